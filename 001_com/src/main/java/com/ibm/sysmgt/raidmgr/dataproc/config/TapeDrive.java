package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class TapeDrive extends PhysicalDevice {
    public TapeDrive(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN, String serialNumberIN, String firmwareLevelIN) {
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }
}
