package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class LogicalDrives extends RaidObject {
    public LogicalDrives(Adapter adapterIN) {
    }
}
