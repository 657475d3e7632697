/*
 * Models a scanner as a physical device on an adapter channel. Only the device type key and the
 * fallback for an empty vendor differ from PhysicalDevice.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * Scanner attached to a channel of an adapter.
 */
public class Scanner extends PhysicalDevice {

    static final long serialVersionUID = 2440645397935872635L;

    public Scanner(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN,
            String serialNumberIN, String firmwareLevelIN) {
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveScanner";
    }

    /**
     * When the vendor string is empty, the localized infoPhysDriveEncUnknown text is returned
     * instead. A null vendor would throw here.
     */
    public Object getDisplayVendorString() {
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }
}
