package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;

/**
 * Predicate used to select LogicalDrive instances; true keeps the drive.
 */
public interface LogicalDriveFilterIntf {
    public boolean accept(LogicalDrive drive);
}
