package com.ibm.sysmgt.raidmgr.dataproc.util;

import java.util.Vector;

/**
 * An object that owns RAID systems and hands out those a filter accepts.
 */
public interface RaidSystemCollectionIntf {
    /**
     * @param filter selects the systems; null accepts every system
     * @return the RaidSystem objects that pass the filter, empty if none
     */
    public Vector getRaidSystemCollection(RaidSystemFilterIntf filter);
}
