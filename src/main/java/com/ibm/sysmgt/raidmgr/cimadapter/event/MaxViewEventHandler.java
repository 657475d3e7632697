package com.ibm.sysmgt.raidmgr.cimadapter.event;

import com.ibm.sysmgt.raidmgr.cimadapter.model.DataModel;

/**
 * The event handler of one managed host. It holds the host's data model (job keys and running
 * jobs) that the task monitor fills.
 */
public class MaxViewEventHandler extends EventHandler {

    private final DataModel dataModel;

    private MaxViewEventHandler(String hostName) {
        super(hostName);
        dataModel = DataModel.create(hostName);
    }

    /**
     * Returns the handler of the host, creating it on first use.
     */
    public static MaxViewEventHandler getInstance(String hostName) {
        return (MaxViewEventHandler) HANDLERS.computeIfAbsent(String.valueOf(hostName), MaxViewEventHandler::new);
    }

    public DataModel getDataModel() {
        return dataModel;
    }
}
