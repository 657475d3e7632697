package com.ibm.sysmgt.raidmgr.dataproc.util;

import java.util.Vector;

/**
 * An object that owns logical drives and hands out those a filter accepts.
 */
public interface LogicalDriveCollectionIntf {
    /**
     * @param filter selects the drives; null accepts every drive
     * @return the LogicalDrive objects that pass the filter, empty if none
     */
    public Vector getLogicalDriveCollection(LogicalDriveFilterIntf filter);
}
