package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class PhysicalDrives extends RaidObject {
    public PhysicalDrives(Adapter adapterIN) {
    }
}
