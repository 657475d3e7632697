package com.ibm.sysmgt.raidmgr.dataproc.config;

public class SATAChannel extends ChannelBase {
    public SATAChannel(Adapter adapterIN, int channelIDIN) {
        super(adapterIN, channelIDIN);
    }
    public String getDisplayName() { return null; }
}
