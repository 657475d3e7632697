package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class SCSIChannel extends Channel {
    public SCSIChannel(Adapter adapterIN, int channelIDIN, int initiatorIDIN, int transferSpeedIN) {
        super(adapterIN, channelIDIN);
    }
}
