package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

import java.util.Vector;

/**
 * Class to depict an EXP200 EnclosureDevice. This class should be used when the model reports itself as
 * an "EXP200 EnclosureDevice". This is used because it has many rules which are specific to the EXP200.
 */
public class Enclosure_EXP200 extends EnclosureDevice implements MaxViewConstants {

    static final long serialVersionUID = -8236244700026331804L;

    /**
     * Enclosure_EXP200 class constructor.
     */
    public Enclosure_EXP200(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN,
            SafteStatus safteStatusIN, String serialNumberIN, String firmwareLevelIN, boolean isRespondingIN,
            int enclosureIDIN, Vector vVPDDataIN) {
        // Vendor and model are fixed here rather than taken from the device. The last constructor
        // flag is false only when the device ID is 14 and true for every other ID.
        super(adapterIN, channelIN, deviceIDIN, safteConfigIN, safteStatusIN, "IBM", "EXP200", serialNumberIN, //$NON-NLS-1$ //$NON-NLS-2$
              firmwareLevelIN, isRespondingIN, enclosureIDIN, vVPDDataIN, true, true, (14 != deviceIDIN));
    }

    /**
     * Combines the status of both power supplies into one overall power supply status.
     */
    @Override
    public int getPowerSupplyStatus() {
        // Supply 0 at 1 gives degraded (3) only if supply 1 is at 2. Supply 0 at 2 gives failed
        // (4) if supply 1 is at 2 or 3, else degraded. Supply 0 at 3 gives failed if supply 1 is
        // at 2 or 3, else normal.
        if (getPowerSupplyStatus(0) == 1) {
            switch (getPowerSupplyStatus(1)) {
                case 2:
                    return 3; // degraded
                case 3:
                    return 1; // normal
                default:
                    return 1; // normal
            }
        } else if (getPowerSupplyStatus(0) == 2) {
            switch (getPowerSupplyStatus(1)) {
                case 2:
                    return 4; // failed
                case 3:
                    return 4; // failed
                default:
                    return 3; // degraded
            }
        } else if (getPowerSupplyStatus(0) == 3) {
            switch (getPowerSupplyStatus(1)) {
                case 2:
                    return 4; // failed
                case 3:
                    return 4; // failed
                default:
                    return 1; // normal
            }
        }
    
        // Any supply 0 status other than 1, 2 or 3 reports normal, whatever supply 1 reports.
        return 1; // normal
    }

    /**
     * Checks the slot count reported by the SAF-TE configuration.
     * 
     * @return true if the enclosure reports exactly 10 device slots
     */
    public boolean hasValidSlotInfo() {
        // Without a SAF-TE config the slot count cannot be read, so the slot info counts as
        // invalid.
        if (getSafteConfig() == null) {
            return false;
        }
    
        // This is an exact match: 9 or 11 slots both fail.
        return getSafteConfig().getsDeviceSlotCount() == 10;
    }

}
