/*
 * Models a tape drive on an adapter channel as a physical device, giving its device-type text key
 * and a vendor string that falls back to localized unknown text when none is reported.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * Tape drive attached to a channel of an adapter.
 */
public class TapeDrive extends PhysicalDevice {

    static final long serialVersionUID = -2423849263701893101L;

    public TapeDrive(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN,
            String serialNumberIN, String firmwareLevelIN) {
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveTape";
    }

    public Object getDisplayVendorString() {
        // An empty vendor shows the localized unknown text; getVendor must not return null here.
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }
}
