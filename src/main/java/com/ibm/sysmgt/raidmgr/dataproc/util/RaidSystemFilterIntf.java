package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;

/**
 * Predicate used to select RaidSystem instances; true keeps the system.
 */
public interface RaidSystemFilterIntf {
    public boolean accept(RaidSystem system);
}
