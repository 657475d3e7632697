package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class Scanner extends PhysicalDevice {
    public Scanner(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN, String serialNumberIN, String firmwareLevelIN) {
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }
}
