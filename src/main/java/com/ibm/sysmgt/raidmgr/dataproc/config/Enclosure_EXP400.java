package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

import java.util.Vector;

/**
 * Class to depict an EXP400 EnclosureDevice. This class should be used when the model reports itself as
 * an "EXP400 EnclosureDevice". This is used becuase it has many rules which are specific to the EXP400.
 */
public class Enclosure_EXP400 extends EnclosureDevice {

    static final long serialVersionUID = -5829421993614125357L;

    /**
     * Enclosure_EXP400 class constructor.
     */
    public Enclosure_EXP400(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN,
            SafteStatus safteStatusIN, String serialNumberIN, String firmwareLevelIN, boolean isRespondingIN,
            int enclosureIDIN, Vector vVPDDataIN) {
        // Vendor and model are fixed here. The last constructor flag is false only when the device
        // ID is 14.
        super(adapterIN, channelIN, deviceIDIN, safteConfigIN, safteStatusIN, "IBM", "EXP400", serialNumberIN, //$NON-NLS-1$ //$NON-NLS-2$
              firmwareLevelIN, isRespondingIN, enclosureIDIN, vVPDDataIN, true, true, (14 != deviceIDIN));
    }

    /**
     * Enclosure_EXP400 class constructor without extended properties via a safte config
     */
    public Enclosure_EXP400(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, String vendorIN, String modelIN,
            String serialNumberIN, String firmwareLevelIN) {
        // This path passes null SAF-TE config and status, no VPD data and enclosure ID -1, and
        // treats the device as responding. hasValidSlotInfo() always returns false for objects
        // built this way.
        super(adapterIN, channelIN, deviceIDIN, null, null, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, true,
              -1, null, true, true, (14 != deviceIDIN));
    }

    /**
     * Returns the device identification that can be displayed to the user.
     * 
     * @return the device identification that can be displayed to the user
     */
    public String getDisplayID() {
        return super.getDisplayID();
    }

    /**
     * Returns the name that can be displayed to the user.
     * 
     * @return the name that can be displayed to the user
     */
    public String getDisplayName() {
        return super.getDisplayName();
    }

    /**
     * The hard drive orientation differs based on the EXP type so it must be queried on an individual device
     * basis.
     * 
     * @return the orientation of the hard drives in the enclosure
     */
    public int getHardDriveOrientation() {
        // Fixed at 1 for every EXP400, whatever the reported configuration.
        return 1;
    }

    /**
     * Method to get the RaidObject specific ID key.
     */
    protected String getIDKey() {
        return super.getIDKey();
    }

    /**
     * How many controllers can be connected to this enclosure device.
     * 
     * @return how many controllers can be connected to this enclosure device.
     */
    public int getMaximumControllersSupported() {
        // Always 0 for this model.
        return 0;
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
    
        // At least 13 slots are required; 12 fails. A missing config has already returned false.
        return getSafteConfig().getsDeviceSlotCount() >= 13;
    }

    /**
     * Override the supports method if we need to depict more or less capabilities of this enclosure.
     * 
     * @return true if the parameter is supported
     */
    public boolean supports(int feature) {
        // Only feature 1 can be supported, and only when the adapter is not a CcodeAdapter. Every
        // other feature number is reported as unsupported.
        switch (feature) {
            case 1:
                if (this.getAdapter() instanceof CcodeAdapter) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }
}
