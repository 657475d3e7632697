package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The enclosure management device (device type 3) of a disk enclosure, on a channel of an adapter.
 * A SAF-TE device reports its configuration (slot, fan, power supply, sensor counts) and status
 * (per-element status bytes, the SCSI ID in each slot); both are null when the device gives none.
 * <p>
 * Element status values returned here: 1 normal, 2 failed, 3 not installed, 0 unknown.
 * Severities: 1 normal, 3 degraded, 4 failed.
 */
public abstract class EnclosureDevice extends PhysicalDevice {

    static final long serialVersionUID = 1958357370414063377L;

    private SafteConfig safteConfig;

    private SafteStatus safteStatus;

    private volatile boolean responding;

    private boolean vpdSupported;

    private boolean safteSupported;

    private boolean displayed;

    /**
     * @param vpdSupportedIN the device reports vital product data
     * @param safteSupportedIN the device answers SAF-TE requests
     * @param displayedIN the device is shown as an enclosure
     */
    public EnclosureDevice(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN,
            SafteStatus safteStatusIN, String vendorIN, String modelIN, String serialNumberIN, String firmwareLevelIN,
            boolean isRespondingIN, int enclosureIDIN, Vector vVPDDataIN, boolean vpdSupportedIN, boolean safteSupportedIN,
            boolean displayedIN) {
        super(adapterIN, channelIN, deviceIDIN, 3, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
        safteConfig = safteConfigIN;
        safteStatus = safteStatusIN;
        responding = isRespondingIN;
        setEnclosureID(enclosureIDIN);
        vpdSupported = vpdSupportedIN;
        safteSupported = safteSupportedIN;
        displayed = displayedIN;
    }

    public final SafteConfig getSafteConfig() {
        return safteConfig;
    }

    public final SafteStatus getSafteStatus() {
        return safteStatus;
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveEnclosure";
    }

    public Object getDisplayVendorString() {
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }

    public boolean isEnclosureDeviceDisplayed() {
        return displayed;
    }

    // Element counts from the SAF-TE configuration (0 without one) //////////

    public int getSlotCount() {
        return safteConfig == null ? 0 : safteConfig.getsDeviceSlotCount();
    }

    public int getFanCount() {
        return safteConfig == null ? 0 : safteConfig.getsFanCount();
    }

    public int getPowerSupplyCount() {
        return safteConfig == null ? 0 : safteConfig.getsPowerSupplyCount();
    }

    public int getTemperatureSensorCount() {
        return safteConfig == null ? 0 : safteConfig.getsTempSensorCount();
    }

    /** 1 when the enclosure has an audible alarm, else 0. */
    public int getSpeakerCount() {
        return (safteConfig != null && safteConfig.getsAudibleAlarmPresent() != 0) ? 1 : 0;
    }

    /** True when the configuration reports the slots (at least one). */
    public boolean hasValidSlotInfo() {
        return getSlotCount() > 0;
    }

    // Element status ////////////////////////////////////////////////////////

    /**
     * The status of one fan from its SAF-TE byte: 0x00 operational gives 1, 0x01 malfunctioning 2,
     * 0x02 not installed 3; anything else, or no status, 0.
     */
    public int getFanStatus(int fanIndex) {
        if (safteStatus == null || safteStatus.getbFanStatus() == null || fanIndex < 0
                || fanIndex >= safteStatus.getbFanStatus().length) {
            return 0;
        }
        switch (safteStatus.getbFanStatus()[fanIndex] & 0xff) {
        case 0x00:
            return 1;
        case 0x01:
            return 2;
        case 0x02:
            return 3;
        default:
            return 0;
        }
    }

    /**
     * The status of one power supply from its SAF-TE byte: operational (on or off, 0x00 and 0x01)
     * gives 1, malfunctioning (0x10 and 0x11) 2, not present (0x20) 3; anything else, or no status, 0.
     */
    public int getPowerSupplyStatus(int supplyIndex) {
        if (safteStatus == null || safteStatus.getbPowerSupplyStatus() == null || supplyIndex < 0
                || supplyIndex >= safteStatus.getbPowerSupplyStatus().length) {
            return 0;
        }
        switch (safteStatus.getbPowerSupplyStatus()[supplyIndex] & 0xff) {
        case 0x00:
        case 0x01:
            return 1;
        case 0x10:
        case 0x11:
            return 2;
        case 0x20:
            return 3;
        default:
            return 0;
        }
    }

    /** The severity of the fans: 4 when every fan failed, 3 when some did, else 1. */
    public int getFanStatus() {
        int failed = 0;
        for (int fan = 0; fan < getFanCount(); fan++) {
            if (getFanStatus(fan) == 2) {
                failed++;
            }
        }
        return severity(failed, getFanCount());
    }

    /** The severity of the power supplies: 4 when every supply failed, 3 when some did, else 1. */
    public int getPowerSupplyStatus() {
        int failed = 0;
        for (int supply = 0; supply < getPowerSupplyCount(); supply++) {
            if (getPowerSupplyStatus(supply) == 2) {
                failed++;
            }
        }
        return severity(failed, getPowerSupplyCount());
    }

    private static int severity(int failed, int count) {
        if (failed == 0) {
            return 1;
        }
        return failed < count ? 3 : 4;
    }

    // Slots /////////////////////////////////////////////////////////////////

    /** The number of the first slot of this device; slots are numbered from 0. */
    public int getFirstSlot() {
        return 0;
    }

    /**
     * The hard drives in the slots, keyed by slot number (first slot up): the drive on this device's
     * channel whose device ID is the SCSI ID the status reports for the slot. Empty slots have no
     * entry.
     */
    public Map getDriveMap() {
        Map map = new HashMap();
        if (safteStatus == null || safteStatus.getbSlotScsiId() == null || getChannel() == null) {
            return map;
        }
        byte[] slotIDs = safteStatus.getbSlotScsiId();
        for (int i = 0; i < getSlotCount() && i < slotIDs.length; i++) {
            PhysicalDevice device = getChannel().getDriveWithDeviceID(slotIDs[i] & 0xff);
            if (device instanceof HardDrive) {
                map.put(Integer.valueOf(getFirstSlot() + i), device);
            }
        }
        return map;
    }

    /** The drives are shown in slot order; subclasses reorder the vector for other layouts. */
    public void reorderHardDrivesForDisplay(Vector hardDrives) {
    }

    /** The drives stand side by side (Enclosure.HORIZONTAL). */
    public int getHardDriveOrientation() {
        return 2;
    }

    /** All slots form one row. */
    public int getHardDriveStackSize() {
        return getSlotCount();
    }

    /** The number of controllers the enclosure can hold; 0 unless the device reports vital product data. */
    public int getMaximumControllersSupported() {
        return vpdSupported ? 1 : 0;
    }

    /** The place of the enclosure's controller (Enclosure.LEFT). */
    public int getControllerLocation() {
        return 1;
    }

    /** Enclosure capabilities beyond SAF-TE; the base device has none. */
    public boolean supports(int feature) {
        return false;
    }

    /** The severity of the enclosure: the worse of its fans and power supplies; 4 when it does not respond. */
    public void updateOverallStatus(boolean recurse) {
        if (safteSupported && !responding) {
            setOverallStatus(4);
        } else {
            setOverallStatus(Math.max(getFanStatus(), getPowerSupplyStatus()));
        }
    }
}
