package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;

/**
 * Stands in for the data processor of a system whose agent no longer answers. It has no
 * configuration, so the tree shows the system alone; it keeps the processor it replaced, which is
 * put back when the agent answers again, and the client that watches the agent.
 */
public class RedFishNullDataProc extends AbstractDataProc {

    private final AbstractDataProc abstractDataProc;

    private volatile RedfishClientRemote redfishClient;

    public RedFishNullDataProc(ManagedSystem managedSystem, AbstractDataProc replaced) {
        super(managedSystem);
        abstractDataProc = replaced;
    }

    /** The processor this one replaced. */
    public AbstractDataProc getAbstractDataProc() {
        return abstractDataProc;
    }

    public void setRedfishClient(RedfishClientRemote redfishClient) {
        this.redfishClient = redfishClient;
    }

    /** No configuration can be read while the agent does not answer. */
    @Override
    public RaidSystem getConfig() {
        LOGGER.info(getServerName() + " is not reachable" + (redfishClient != null ? ", its agent is being watched" : ""));
        return null;
    }
}
