package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class Channel extends ChannelBase {
    public Channel(Adapter adapterIN, int channelIDIN) {
        super(adapterIN, channelIDIN);
    }
}
