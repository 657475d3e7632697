/*
 * Accepts a LogicalDrive only when its state equals a fixed integer, optionally intersected with a
 * second LogicalDriveFilterIntf passed to the constructor. Chained filters form an AND: each
 * accept asks its next filter first, so the deepest filter in a chain is tested before the outer
 * ones.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: LogicalDriveStateFilter.java
 * 
 */

public class LogicalDriveStateFilter implements LogicalDriveFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The state to be used for filtering
    private int                        filterState;
    
    // In case of intersection
    private LogicalDriveFilterIntf     nextFilter;
    
    /**
     * The argument is stored unchanged and only logged; no value, negative included, is rejected.
     */
    public LogicalDriveStateFilter(int state)
    {
        if (state > 0) {
            LOGGER.trace("state is not negative");
        }
        this.filterState = state;
        this.nextFilter = null;
    }
    
    public LogicalDriveStateFilter(int state, LogicalDriveFilterIntf filter)
    {
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        if (state < 0) {
            LOGGER.trace("state is negative");
        }
        this.filterState = state;
        this.nextFilter = filter;
    }
    
    /**
     * A null drive gives false. A rejection from the chained filter short-circuits, so the state
     * comparison runs only after the chain accepts; a drive whose state matches still returns
     * false if the chain rejects it.
     */
    @Override
    public boolean accept(LogicalDrive drive)
    {
        if (drive == null) {
            LOGGER.info("drive is null, returning");
            return false;
        }

        if (nextFilter != null && nextFilter.accept(drive) == false) {
            return false;
        }
        return (drive.getState() == filterState);
    }

}
