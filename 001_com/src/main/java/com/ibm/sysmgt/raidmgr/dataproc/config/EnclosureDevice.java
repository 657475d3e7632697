package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.storage.api.SafteConfig;
import com.ibm.sysmgt.storage.api.SafteStatus;
import java.util.Vector;

public abstract class EnclosureDevice extends PhysicalDevice {
    public EnclosureDevice(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, SafteConfig safteConfigIN,
            SafteStatus safteStatusIN, String vendorIN, String modelIN, String serialNumberIN, String firmwareLevelIN,
            boolean isRespondingIN, int enclosureIDIN, Vector vVPDDataIN, boolean a, boolean b, boolean c) {
        super(adapterIN, channelIN, deviceIDIN, 0, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }
}
