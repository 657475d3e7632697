package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class Arrays extends RaidObject {
    public Arrays(Adapter adapterIN) {
    }
}
