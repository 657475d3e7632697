package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

import java.util.Vector;

/**
 * Class to depict an EXP300 EnclosureDevice. This class should be used when the model reports itself as
 * an "EXP300 EnclosureDevice". This is used becuase it has many rules which are specific to the EXP300.
 */
public class Enclosure_EXP300 extends EnclosureDevice {

    static final long serialVersionUID = 6312350983553616847L;

    /**
     * Enclosure_EXP300 class constructor.
     */
    public Enclosure_EXP300(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN,
            SafteStatus safteStatusIN, String serialNumberIN, String firmwareLevelIN, boolean isRespondingIN,
            int enclosureIDIN, Vector vVPDDataIN) {
        // Vendor and model are fixed here. The last constructor flag is false only when the device
        // ID is 14.
        super(adapterIN, channelIN, deviceIDIN, safteConfigIN, safteStatusIN, "IBM", "EXP300", serialNumberIN, //$NON-NLS-1$ //$NON-NLS-2$
              firmwareLevelIN, isRespondingIN, enclosureIDIN, vVPDDataIN, true, true, (14 != deviceIDIN));
    }

    /**
     * Checks the slot count reported by the SAF-TE configuration.
     * 
     * @return true if the enclosure reports at least 13 device slots
     */
    public boolean hasValidSlotInfo() {
        if (getSafteConfig() == null) {
            return false;
        }
    
        // This is a lower bound, not an exact match: 13 or more slots pass and 12 fails. A missing
        // config has already returned false.
        return getSafteConfig().getsDeviceSlotCount() >= 13;
    }

}
