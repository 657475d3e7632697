/*
 * Describes an enclosure's capabilities as counts and presence flags, plus reserved and vendor
 * bytes, and serializes the counts and flags to an XML fragment. Values arrive through the setters
 * or by copying another instance. SafteStatus reads the fan, power supply, slot and sensor counts
 * here to size its status arrays and to bound its own XML loops. Those counts must therefore not
 * exceed the lengths of the status arrays it holds.
 */
package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * This bean defines the structure which describes SAF-TE based hardware.
 * <p/>
 */

public class SafteConfig implements Cloneable,XMLSourceIntf {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    /* The number of fans in the enclosure. */
    private volatile short sFanCount;
    /* The number of power supplies in the enclosure. */
    private volatile short sPowerSupplyCount;
    /* The number of disk/sensor slots in the enclosure. */
    private volatile short sDeviceSlotCount;
    /* The door lock presence indicator. */
    private volatile short sDoorLockPresent;
    /* The number of temperature sensors in the enclosure. */
    private volatile short sTempSensorCount;
    /* The audible alarm presence indicator. */
    private volatile short sAudibleAlarmPresent;
    /* Reserved bytes. */
    private volatile byte[] bReserved;
    /* Vendor specific values. */
    private volatile short sVendorUniqueBytes;

    // --------------------------------------------------
	public SafteConfig() {
        // Only the reserved buffer is allocated; every count and flag starts at 0 until a setter
        // runs.
        bReserved = new byte[57];
    }

	// --------------------------------------------------
    public SafteConfig(SafteConfig safteConfig) {
        // A null argument leaves every field at its Java default, including a null reserved array,
        // unlike the no-arg constructor's 57-byte buffer.
        if (safteConfig != null) {
            this.sFanCount = safteConfig.sFanCount;
            this.sPowerSupplyCount = safteConfig.sPowerSupplyCount;
            this.sDeviceSlotCount = safteConfig.sDeviceSlotCount;
            this.sDoorLockPresent = safteConfig.sDoorLockPresent;
            this.sTempSensorCount = safteConfig.sTempSensorCount;
            this.sAudibleAlarmPresent = safteConfig.sAudibleAlarmPresent;
            // Shares the reserved array with the source instead of copying it, so byte changes
            // through either instance show in both.
            this.bReserved = safteConfig.bReserved;
            this.sVendorUniqueBytes = safteConfig.sVendorUniqueBytes;
        }
    }

	// --------------------------------------------------
	public Object clone() throws CloneNotSupportedException
	{
		// Shallow copy: the clone and the original refer to the same reserved array.
		return super.clone();
	}

	// --------------------------------------------------
	public byte[] getbReserved() {
        // Wrapping the field in a one-element array and reading it back yields the field's own
        // reference, so callers can modify the stored bytes directly.
        byte[][] bValueArray = {bReserved};
        return bValueArray[0];
    }

	public short getsAudibleAlarmPresent() {
        return sAudibleAlarmPresent;
    }

	public short getsDeviceSlotCount() {
        return sDeviceSlotCount;
    }

	public short getsDoorLockPresent() {
        return sDoorLockPresent;
    }

	public short getsFanCount() {
        return sFanCount;
    }

	public short getsPowerSupplyCount() {
        return sPowerSupplyCount;
    }

	public short getsTempSensorCount() {
        return sTempSensorCount;
    }

	public short getsVendorUniqueBytes() {
        return sVendorUniqueBytes;
    }

	/**
	 * A null input is logged at trace level and ignored, keeping the previous buffer. Any other
	 * array is stored by reference, whatever its length.
	 */
	public void setbReserved(byte[] bValueIN) {
        if (bValueIN == null) {
        	LOGGER.trace("bReserved is null");
            return;
        }
        this.bReserved = bValueIN;
    }

	/**
	 * This setter and the ones below compare before writing, which only skips a redundant volatile
	 * write. The result equals a plain assignment, and no range check is applied.
	 */
	public void setsAudibleAlarmPresent(short sAudibleAlarmPresentIN) {
        if (sAudibleAlarmPresent != sAudibleAlarmPresentIN)
            sAudibleAlarmPresent = sAudibleAlarmPresentIN;
    }

	public void setsDeviceSlotCount(short sDeviceSlotCountIN) {
        if (sDeviceSlotCount != sDeviceSlotCountIN)
            sDeviceSlotCount = sDeviceSlotCountIN;
    }

	public void setsDoorLockPresent(short sDoorLockPresentIN) {
        if (sDoorLockPresent != sDoorLockPresentIN)
            sDoorLockPresent = sDoorLockPresentIN;
    }

	public void setsFanCount(short sFanCountIN) {
        if (sFanCount != sFanCountIN)
            sFanCount = sFanCountIN;
    }

	public void setsPowerSupplyCount(short sPowerSupplyCountIN) {
        if (sPowerSupplyCount != sPowerSupplyCountIN)
            sPowerSupplyCount = sPowerSupplyCountIN;
    }

	public void setsTempSensorCount(short sTempSensorCountIN) {
        if (sTempSensorCount != sTempSensorCountIN)
            sTempSensorCount = sTempSensorCountIN;
    }

	public void setsVendorUniqueBytes(short sVendorUniqueBytesIN) {
        if (sVendorUniqueBytes != sVendorUniqueBytesIN)
            sVendorUniqueBytes = sVendorUniqueBytesIN;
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
    	StringBuffer raw = new StringBuffer(128);
    	
    	// The XML declaration is prepended only when tags is true; printNil has no effect on the
    	// output.
    	if (tags) {
    		raw.append("<?xml version=\"1.0\" ?>");
    	}
    	
    	// The element order below fixes the serialized layout; the reserved and vendor bytes are
    	// not written.
    	raw.append("<ac:safteConfig xsi:type=\"o:SafteConfig\">");
    	
    	// Each count goes out through XMLUtilities.makeIntArg under its own tag name; for example,
    	// a fan count of 3 is written under "fanCount" with value 3.
    	raw.append(XMLUtilities.makeIntArg("fanCount", sFanCount));
    	raw.append(XMLUtilities.makeIntArg("powerSupplyCount", sPowerSupplyCount));
    	// Tag names differ from field names here and for the audible alarm: the device slot count
    	// becomes "slotCount" and the alarm flag becomes "speakerPresent".
    	raw.append(XMLUtilities.makeIntArg("slotCount", sDeviceSlotCount));
    	raw.append(XMLUtilities.makeIntArg("doorLockPresent", sDoorLockPresent));
    	raw.append(XMLUtilities.makeIntArg("tempSensorCount", sTempSensorCount));
    	raw.append(XMLUtilities.makeIntArg("speakerPresent", sAudibleAlarmPresent));
    	
    	raw.append("</ac:safteConfig>");
    	
    	return(raw.toString());
    }
}
