/*
 * Represents an optical drive on an adapter channel as a physical device, giving its device-type
 * resource key and a vendor text that falls back to localized text when the vendor is empty.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * CD-ROM or DVD drive attached to a channel of an adapter.
 */
public class CDRomDrive extends PhysicalDevice {

    static final long serialVersionUID = 3578234610912394442L;

    public CDRomDrive(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN,
            String serialNumberIN, String firmwareLevelIN) {
        // The state is fixed at 1 and no FRU number is passed, while the device type comes from
        // the caller.
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveCDROM";
    }

    public Object getDisplayVendorString() {
        // An empty vendor shows the localized unknown-vendor text from the enclosure key.
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }
}
