package com.ibm.sysmgt.raidmgr.dataproc.parms;

/**
 * Parameters of a rescan of an adapter for drives: the channel to scan (-1 for all) and whether the
 * scan runs asynchronously.
 */
public class RescanParms extends DataProcParms {

    static final long serialVersionUID = 5260433871297262938L;

    private int channelID;

    private boolean asynchronous;

    public RescanParms(int adapterID, int channelIDIN, boolean asynchronousIN) {
        super(adapterID);
        channelID = channelIDIN;
        asynchronous = asynchronousIN;
    }

    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        return "RescanParms" + sep + "adapterID : " + getAdapterID() + sep + "channelID : " + channelID + sep
                + "asynchronous : " + asynchronous + sep;
    }
}
