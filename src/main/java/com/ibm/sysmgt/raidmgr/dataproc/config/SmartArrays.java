package com.ibm.sysmgt.raidmgr.dataproc.config;

/**
 * The container of the SmartArray objects of one adapter.
 */
public abstract class SmartArrays extends Arrays {

    static final long serialVersionUID = -1208547360981315671L;

    public SmartArrays(Adapter adapterIN) {
        super(adapterIN);
    }
}
