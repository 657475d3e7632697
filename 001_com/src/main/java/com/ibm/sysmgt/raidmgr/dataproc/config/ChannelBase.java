package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class ChannelBase extends RaidObject {
    public ChannelBase(Adapter adapterIN, int channelIDIN) {
    }
}
