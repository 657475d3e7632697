package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class SmartArrays extends Arrays {
    public SmartArrays(Adapter adapterIN) {
        super(adapterIN);
    }
}
