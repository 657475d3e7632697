package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * This is a class to represent a EnclosureDevices that are not supported for various reasons.
 */
public class Enclosure_Unsupported extends EnclosureDevice {

    static final long serialVersionUID = -5726887035828049904L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Enclosure_Unsupported class constructor.
     */
    public Enclosure_Unsupported(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, String vendorIN,
            String modelIN, String serialNumberIN, String firmwareLevelIN, boolean isRespondingIN, int enclosureIDIN) {
        // No SAF-TE config, status or VPD data is kept, and all three flags are false, unlike the
        // model classes.
        super(adapterIN, channelIN, deviceIDIN, null, null, vendorIN, modelIN, serialNumberIN, firmwareLevelIN,
              isRespondingIN, enclosureIDIN, null, false, false, false);
    }

    /**
     * EnclosureDevices that are of this class type will have empty status, so the empty status group is
     * removed from the returned property set and is not displayed in the GUI.
     * 
     */
    public RaidObjectPropertySet getPhysicalDevicePropertySet() {
        RaidObjectPropertySet props = super.getPhysicalDevicePropertySet();
        RaidObjectPropertyGroup group = null;
        String groupName = JCRMUtil.nls("status");
        // The inherited set must hold a group under the localized "status" name, because the group
        // is dereferenced at once.
        group = props.getGroup(groupName);
        if (group.isEmpty()) {
            // The group is dropped only when it has no rows. The trace is logged only when the
            // removal reports success.
            if (props.removeGroup(group)) {
                LOGGER.trace("Removed the group");
            }
        }
    
        return props;
    }

}
