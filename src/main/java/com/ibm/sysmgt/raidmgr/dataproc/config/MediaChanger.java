/*
 * Represents a media changer as a physical device on an adapter channel. It differs from its base
 * only in the resource key that names its device type and in how it shows an empty vendor.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * Media changer (tape or disc library) attached to a channel of an adapter.
 */
public class MediaChanger extends PhysicalDevice {

    static final long serialVersionUID = 1424472328897453539L;

    public MediaChanger(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN,
            String serialNumberIN, String firmwareLevelIN) {
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveMediaChanger";
    }

    /**
     * An empty vendor string shows the localized text for infoPhysDriveEncUnknown instead.
     * getVendor must not return null here, because equals is called on it.
     */
    public Object getDisplayVendorString() {
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }
}
