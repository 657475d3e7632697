package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * A SATA channel of an adapter. Its devices are identified by their SATA port (see SATAID).
 */
public class SATAChannel extends ChannelBase {

    static final long serialVersionUID = -1809744961392214567L;

    public SATAChannel(Adapter adapterIN, int channelIDIN) {
        super(adapterIN, channelIDIN);
    }

    public String getDisplayName() {
        return "SATA " + JCRMUtil.nls("infoChannel") + " " + getDisplayID();
    }

    public int getType() {
        return 2;
    }

    protected String getXMLQType() {
        return "o:SATAChannel";
    }

    public String toString() {
        return "Channel " + getDisplayID() + " : interface=sata";
    }
}
