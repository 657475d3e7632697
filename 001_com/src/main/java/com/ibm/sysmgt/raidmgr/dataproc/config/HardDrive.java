package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class HardDrive extends PhysicalDevice {
    public HardDrive(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, long sizeIN, int stateIN, String vendorIN,
            String modelIN, String serialNumberIN, String firmwareLevelIN, boolean pfaErrorIN, int writeCacheEnableIN,
            boolean writeCacheEnableSupportedIN, boolean selfTestSupportedIN, String fruNumberIN) {
        super(adapterIN, channelIN, deviceIDIN, 0, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, stateIN, fruNumberIN);
    }
}
