package com.ibm.sysmgt.raidmgr.dataproc.parms;

import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;

/**
 * Parameters of a dedicated hot spare: the drive and the array or logical drive it spares.
 * Integer.MAX_VALUE in the array ID means the spare is dedicated to the logical drive.
 */
public class AssignedHotSpareParms extends DataProcParms {

    static final long serialVersionUID = 4771391018658436142L;

    private int arrayID;

    private int logicalDriveID;

    private DeviceID deviceID;

    public AssignedHotSpareParms(int adapterID, int arrayIDIN, int logicalDriveIDIN, DeviceID deviceIDIN) {
        super(adapterID);
        arrayID = arrayIDIN;
        logicalDriveID = logicalDriveIDIN;
        deviceID = deviceIDIN;
    }

    public final int getArrayID() {
        return arrayID;
    }

    public final int getLogicalDriveID() {
        return logicalDriveID;
    }

    public final DeviceID getDeviceID() {
        return deviceID;
    }

    /** 1 when the spare is dedicated to an array, 0 when it is dedicated to a logical drive. */
    public int getArraySpareType() {
        return arrayID == Integer.MAX_VALUE ? 0 : 1;
    }

    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        return "AssignedHotSpareParms" + sep + "adapterID : " + getAdapterID() + sep + "arrayID : " + arrayID + sep
                + "logicalDriveID : " + logicalDriveID + sep + "deviceID : "
                + (deviceID == null ? "null" : deviceID.toDebugString()) + sep;
    }
}
