/*
 * Holds one reading of an enclosure's status: per-fan, per-power-supply, per-slot and per-sensor
 * bytes, plus single-byte door, speaker and temperature flags, and serializes them to XML. Array
 * sizes come either from fixed defaults (4, 4, 16, 4) or from the counts in a SafteConfig passed
 * to the constructor. toXML loops over those same counts, so arrays set later through the setters
 * must be at least that long. Getters hand out copies of the arrays, while the setters and the
 * copy constructor store references.
 */
package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * This bean defines the structure which describes current status information
 * from SAF-TE based hardware.
 * <p/>
 */

public class SafteStatus implements Cloneable,XMLSourceIntf {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    /* The fan status. */
    volatile byte[] bFanStatus;
    /* The power supply status. */
    volatile byte[] bPowerSupplyStatus;
    /* The disk/sensor slot SCSI IDs. */
    volatile byte[] bSlotScsiId;
    /* The door lock status. */
    volatile byte bDoorLockStatus;
    /* The audible alarm status. */
    volatile byte bSpeakerStatus;
    /* The temperature sensor status. */
    volatile byte[] bTempSensorStatus;
    /* The temperature out-of-range indicator. */
    volatile byte bTempOutOfRangeFlag1;
    /* The temperature out-of-range indicator. */
    volatile byte bTempOutOfRangeFlag2;
    /* The number of vendor specific values contained in the byte array. */
    volatile byte bVendorUniqueByteCount;
    /* The vendor specific byte array. */
    byte[] bVendorUniqueBytes;
    /* The SafteConfig object describing the SAF-TE device; its counts size the arrays. */
    SafteConfig safteConfig;

    // --------------------------------------------------
	public SafteStatus() {
        // These sizes match the fallback counts in toXML, so an instance built without a config
        // serializes exactly the elements it allocated.
        bFanStatus = new byte[4];
        bPowerSupplyStatus = new byte[4];
        bSlotScsiId = new byte[16];
        bTempSensorStatus = new byte[4];
        // One vendor byte is allocated regardless of bVendorUniqueByteCount; neither vendor field
        // is written by toXML.
        bVendorUniqueBytes = new byte[1];
    }

	// --------------------------------------------------
    public SafteStatus(SafteConfig safteConfigIN) {
        // With a null config nothing is allocated and the arrays stay null. toXML then needs the
        // array setters to supply arrays before it can index them.
        if (safteConfigIN != null) {
            safteConfig = safteConfigIN;
            // Each array length equals the matching count; for example, a config with 2 fans gives
            // a 2-byte fan array. A negative count makes Java throw NegativeArraySizeException.
            bFanStatus = new byte[safteConfig.getsFanCount()];
            bPowerSupplyStatus = new byte[safteConfig.getsPowerSupplyCount()];
            bSlotScsiId = new byte[safteConfig.getsDeviceSlotCount()];
            bTempSensorStatus = new byte[safteConfig.getsTempSensorCount()];
            bVendorUniqueBytes = new byte[1];
        }
    }

	// --------------------------------------------------
    public SafteStatus(SafteStatus safteStatusIN) {
    	// A null source leaves all arrays and the config null and every byte 0.
    	if (safteStatusIN != null) {
    		// Arrays and the config are shared with the source, so a later updatebSlotScsiId on
    		// either instance changes both.
    		this.bFanStatus = safteStatusIN.bFanStatus;
            this.bPowerSupplyStatus = safteStatusIN.bPowerSupplyStatus;
            this.bSlotScsiId = safteStatusIN.bSlotScsiId;
            this.bDoorLockStatus = safteStatusIN.bDoorLockStatus;
            this.bSpeakerStatus = safteStatusIN.bSpeakerStatus;
            this.bTempSensorStatus = safteStatusIN.bTempSensorStatus;
            this.bTempOutOfRangeFlag1 = safteStatusIN.bTempOutOfRangeFlag1;
            this.bTempOutOfRangeFlag2 = safteStatusIN.bTempOutOfRangeFlag2;
            this.bVendorUniqueByteCount = safteStatusIN.bVendorUniqueByteCount;
            this.bVendorUniqueBytes = safteStatusIN.bVendorUniqueBytes;
            this.safteConfig = safteStatusIN.safteConfig;
    	}
    }

	// --------------------------------------------------
    public Object clone() throws CloneNotSupportedException
    {
        // Shallow copy: the clone shares every array and the SafteConfig with the original.
        return super.clone();
    }

	// --------------------------------------------------
    public byte getbDoorLockStatus() {
        return bDoorLockStatus;
    }

    /**
     * Returns an empty array when the field is unset and a copy otherwise, so callers cannot alter
     * the stored status; the other array getters follow the same pattern.
     */
    public byte[] getbFanStatus() {
        if (bFanStatus == null)
            return new byte[0];
        return bFanStatus.clone();
    }

    public byte[] getbPowerSupplyStatus() {
        if (bPowerSupplyStatus == null)
            return new byte[0];
        return bPowerSupplyStatus.clone();
    }

    public byte[] getbSlotScsiId() {
        if (bSlotScsiId == null)
            return new byte[0];
        return bSlotScsiId.clone();
    }

    public byte getbSpeakerStatus() {
        return bSpeakerStatus;
    }

    public byte getbTempOutOfRangeFlag1() {
        return bTempOutOfRangeFlag1;
    }

    public byte getbTempOutOfRangeFlag2() {
        return bTempOutOfRangeFlag2;
    }

    public byte[] getbTempSensorStatus() {
        if (bTempSensorStatus == null)
            return new byte[0];
        return bTempSensorStatus.clone();
    }

    public byte getbVendorUniqueByteCount() {
        return bVendorUniqueByteCount;
    }

    public void setbDoorLockStatus(byte bDoorLockStatusIN) {
        if (bDoorLockStatus != bDoorLockStatusIN)
            bDoorLockStatus = bDoorLockStatusIN;
    }

    /**
     * Null is logged at trace level and ignored, keeping the old array. Otherwise the caller's
     * array is stored without copying or a length check, so it must cover the fan count that toXML
     * will use.
     */
    public void setbFanStatus(byte[] bFanStatusIN) {
        if (bFanStatusIN == null) {
        	LOGGER.trace( "bFanStatus is null");
            return;
        }
        bFanStatus = bFanStatusIN;
    }

    public void setbPowerSupplyStatus(byte[] bPowerSupplyStatusIN) {
        if (bPowerSupplyStatusIN == null) {
        	LOGGER.trace("bPowerSupplyStatus is null");
            return;
        }
        bPowerSupplyStatus = bPowerSupplyStatusIN;
    }

    public void setbSlotScsiId(byte[] bSlotScsiIdIN) {
        if (bSlotScsiIdIN == null) {
        	LOGGER.trace("bSlotScsiId is null");
            return;
        }
        bSlotScsiId = bSlotScsiIdIN;
    }

    public void setbSpeakerStatus(byte bSpeakerStatusIN) {
        if (bSpeakerStatus != bSpeakerStatusIN)
            bSpeakerStatus = bSpeakerStatusIN;
    }

    public void setbTempOutOfRangeFlag1(byte bTempOutOfRangeFlag1IN) {
        if (bTempOutOfRangeFlag1 != bTempOutOfRangeFlag1IN)
            bTempOutOfRangeFlag1 = bTempOutOfRangeFlag1IN;
    }

    public void setbTempOutOfRangeFlag2(byte bTempOutOfRangeFlag2IN) {
        if (bTempOutOfRangeFlag2 != bTempOutOfRangeFlag2IN)
            bTempOutOfRangeFlag2 = bTempOutOfRangeFlag2IN;
    }

    public void setbTempSensorStatus(byte[] bTempSensorStatusIN) {
        if (bTempSensorStatusIN == null) {
        	LOGGER.trace("bTempSensorStatus is null");
            return;
        }
        bTempSensorStatus = bTempSensorStatusIN;
    }

    public void setbVendorUniqueByteCount(byte bVendorUniqueByteCountIN) {
        if (bVendorUniqueByteCount != bVendorUniqueByteCountIN)
            bVendorUniqueByteCount = bVendorUniqueByteCountIN;
    }

	/**
	 * Writes one slot entry in place; for example, value 5 at index 2 sets the third slot. Because
	 * byte is signed, values from -128 to -1 are rejected with a trace message and the slot keeps
	 * its old value.
	 */
	public void updatebSlotScsiId(int index, byte value){
		if(value < 0){
			LOGGER.trace("value is negative");
			return;
		}else{
			// The index is not checked here. Outside the array, Java throws
			// ArrayIndexOutOfBoundsException, and on a null array it throws NullPointerException.
			bSlotScsiId[index] = value;
		}
	}

	/**
	 * Get this structure's serialized data in String form.
	 * 
	 * @param tags
	 *			whether the XML header should be added to the output or not.
	 * @param printNil
	 *			not used here.
	 * @return The bean's data in String form.
	 */
    public String toXML(boolean tags, boolean printNil) {
    	// These fallback counts are used when no config is attached and equal the no-arg
    	// constructor's array sizes.
    	int fanCount = 4;
    	int psCount = 4;
    	int slotCount = 16;
    	int sensorCount = 4;
    	
    	// The config's counts are read afresh on each call. Changing the config after construction
    	// therefore changes how many elements are emitted, while the arrays keep their constructed
    	// size.
    	if (safteConfig != null) {
    		fanCount = safteConfig.getsFanCount();
    		psCount = safteConfig.getsPowerSupplyCount();
    		slotCount = safteConfig.getsDeviceSlotCount();
    		sensorCount = safteConfig.getsTempSensorCount();
    	}
    	
    	StringBuffer raw = new StringBuffer(128);
    	
    	if (tags) {
    		raw.append("<?xml version=\"1.0\" ?>");
    	}
    	
    	raw.append("<ac:safteStatus xsi:type=\"o:SafteStatus\">");
    	
    	// Tag names carry the index; with 2 fans the loop emits "fanStatus0" and "fanStatus1". An
    	// array shorter than the count throws ArrayIndexOutOfBoundsException.
    	for (int i = 0; i < fanCount; i++) {
    		raw.append(XMLUtilities.makeIntArg("fanStatus" + i, bFanStatus[i]));
    	}
    	
    	for (int i = 0; i < psCount; i++) {
    		raw.append(XMLUtilities.makeIntArg("powerSupplyStatus" + i, bPowerSupplyStatus[i]));
    	}
    	
    	// Slot entries are written under "slotBusDeviceID" plus the index, a name that differs
    	// from the field's.
    	for (int i = 0; i < slotCount; i++) {
    		raw.append(XMLUtilities.makeIntArg("slotBusDeviceID" + i, bSlotScsiId[i]));
    	}
    	
    	for (int i = 0; i < sensorCount; i++) {
    		raw.append(XMLUtilities.makeIntArg("tempSensorStatus" + i, bTempSensorStatus[i]));
    	}
    	
    	// The four single-byte fields follow the arrays; the vendor byte count and vendor bytes
    	// are not serialized.
    	raw.append(XMLUtilities.makeIntArg("doorLockStatus", bDoorLockStatus));
    	raw.append(XMLUtilities.makeIntArg("speakerStatus", bSpeakerStatus));
    	raw.append(XMLUtilities.makeIntArg("tempFlags1", bTempOutOfRangeFlag1));
    	raw.append(XMLUtilities.makeIntArg("tempFlags2", bTempOutOfRangeFlag2));
    	
    	raw.append("</ac:safteStatus>");
    	
    	return(raw.toString());
    }
}
