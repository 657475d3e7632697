package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;

/**
 * This class represents any SAF-TE capable enclosure that is not known to JCRM. A class of this type will be
 * constructed if the adapter has the safte interfaces for a device that is reported by the adapter, but we
 * do not have a matching class for it.
 */
public class Enclosure_GenericSafte extends EnclosureDevice {

    static final long serialVersionUID = 8804783617012831313L;

    /**
     * Enclosure_GenericSafte class constructor. Constructs a class that represents any other SAF-TE
     * capable enclosure (other than the ones JCRM already has code for).
     */
    public Enclosure_GenericSafte(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, String vendorIN,
            String modelIN, String serialNumberIN, String firmwareLevelIN) {
        // Built with no SAF-TE config or status, no VPD data and enclosure ID -1. Unlike the model
        // classes, the first of the three flags is false and the last is true for every device ID.
        super(adapterIN, channelIN, deviceIDIN, null, null, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, true,
              -1, null, false, true, true);
    }

    /**
     * Get the FAN status severity.
     * 
     * @param fanIndex
     *            the fan ID
     * @return the severity of the fan
     */
    public int getFanSeverity(int fanIndex) {
        // Fan status 2 maps to critical (4). Every other value, including 3, maps to normal.
        switch (getFanStatus(fanIndex)) {
            case 2:
                return 4; // critical
            case 3:
                return 1; // normal
            default:
                return 1; // normal
        }
    }

    /**
     * Get the overall FAN status of the enclosure.
     * 
     * @return the fan status
     */
    public int getFanStatus() {
        SafteStatus _safteStatus = getSafteStatus();
        SafteConfig _safteConfig = getSafteConfig();
        // Without both status and config there is nothing to count, so the fans are reported as
        // normal rather than failed.
        if (_safteStatus == null || _safteConfig == null) {
            return 1; // normal
        }
    
        int deadFans = 0;
        int value = 1; // normal
        // The loop runs to the config's fan count and reads that many status entries. Only bit 0
        // of each status byte marks a fan as dead.
        for (int fan = 0; fan < _safteConfig.getsFanCount(); fan++) {
            if ((_safteStatus.getbFanStatus()[fan] & 1) == 1) {
                deadFans++;
                // Example with getFanCount() of 3: one or two dead fans give degraded (3), and a
                // third gives failed (4). deadFans only grows, so the value never drops back.
                if (deadFans < this.getFanCount()) {
                    value = 3; // degraded
                } else {
                    value = 4; // failed
                }
            }
        }
        return value;
    }

    /**
     * Returns the set of display properties for this RaidObject. The properties returned ultimately
     * dictate what will be displayed by the user interface for this RaidObject.
     * 
     * @return this RaidObject's property set object
     */
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        // The inherited set is returned unchanged whether or not SAF-TE data is present.
        RaidObjectPropertySet props = super.getRaidObjectPropertySet();
        SafteStatus _safteStatus = getSafteStatus();
        SafteConfig _safteConfig = getSafteConfig();
        if (_safteStatus == null || _safteConfig == null) {
            return props;
        }
        return props;
    }

}
