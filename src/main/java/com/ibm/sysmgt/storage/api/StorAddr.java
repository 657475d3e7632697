package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;

/**
 * This class defines a storage addressing scheme made of the IDs of the
 * objects a storage object is associated with.
 * <p/>
 */
public class StorAddr implements Cloneable,Debuggable {
    /* The ID of the SystemObject representing the system with which this
       object is associated. */
    private int iSystemID;
    /* The ID of the SystemObject representing the subsystem with which
       this object is associated. */
    private int iSubSysID;
    /* The ID of the SystemObject representing the SCSI loop or channel
       with which this object is associated. */
    private int iLoopID;
    /* The ID of the SystemObject representing the adapter with which this
       object is associated. */
    private int iAdapterID;
    /* The ID of the SystemObject representing a virtual device with
       which this object is associated. */
    private int iVirtDevID;
    /* The ID of the SystemObject representing an array with which this
       object is associated. */
    private int iArrayID;
    /* The ID of the SystemObject representing a channel with which
       this object is associated. */
    private int iChannelID;
    /* The ID of the SystemObject representing a physical drive.*/
    private int iPhysDevID;
    /* The logical Unit ID of an object. */
    private int iLunID;

    // --------------------------------------------------
    public StorAddr(StorAddr storAddr) {
        // A null source leaves every ID at 0.
        if (storAddr != null) {
            this.iSystemID = storAddr.iSystemID;
            this.iSubSysID = storAddr.iSubSysID;
            this.iLoopID = storAddr.iLoopID;
            this.iAdapterID = storAddr.iAdapterID;
            this.iVirtDevID = storAddr.iVirtDevID;
            this.iArrayID = storAddr.iArrayID;
            this.iChannelID = storAddr.iChannelID;
            this.iPhysDevID = storAddr.iPhysDevID;
            this.iLunID = storAddr.iLunID;
        }
    }

	// --------------------------------------------------
	public Object clone() throws CloneNotSupportedException 
	{
		// Every field is an int, so this shallow copy carries all the values and shares no state.
		return super.clone();
	}

	// --------------------------------------------------
   /**
    * Compose a string representation of the object.
    */

   public String toDebugString()
   {
		StringBuffer ret = new StringBuffer();

       String sep = System.getProperty("line.separator");

       ret.append("StorAddr").append(sep);
       ret.append("System ID:        ").append(iSystemID).append(sep);
       ret.append("Subsystem ID:     ").append(iSubSysID).append(sep);
       ret.append("Loop ID:          ").append(iLoopID).append(sep);
       ret.append("Adapter ID:       ").append(iAdapterID).append(sep);
       // This label stands for iVirtDevID, and "Device ID" below stands for iPhysDevID.
       ret.append("Logical drive ID: ").append(iVirtDevID).append(sep);
       ret.append("Array ID:         ").append(iArrayID).append(sep);
       ret.append("Channel ID:       ").append(iChannelID).append(sep);
       ret.append("Device ID:        ").append(iPhysDevID).append(sep);
       ret.append("LUN ID:           ").append(iLunID).append(sep);

       // The trim drops the separator appended after the last line.
       return ret.toString().trim();
   }
}
