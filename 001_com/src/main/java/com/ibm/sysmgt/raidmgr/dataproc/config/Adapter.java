package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.storage.api.AdapterLimits;

public abstract class Adapter extends RaidObject {
    public Adapter(RaidSystem systemIN, int adapterTypeIN, int adapterIDIN, int adapterStatusIN, String biosVersionIN,
            String firmwareVersionIN, String driverVersionIN, int physicalSlotIN, AdapterLimits limitsIN) {
    }
}
