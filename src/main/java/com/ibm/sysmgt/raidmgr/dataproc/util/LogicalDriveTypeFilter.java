/*
 * Accepts a LogicalDrive only when its type equals a fixed integer, optionally intersected with
 * another LogicalDriveFilterIntf given at construction. A rejection anywhere in the chain rejects
 * the drive, so chained filters act as a logical AND.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: LogicalDriveTypeFilter.java
 * 
 */

public class LogicalDriveTypeFilter implements LogicalDriveFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The type to be used for filtering
    private int                        filterType;
    // In case of intersection
    private LogicalDriveFilterIntf     nextFilter;
    
    /**
     * The type is stored as given and only logged, so any int is accepted, including negative
     * values.
     */
    public LogicalDriveTypeFilter(int type)
    {
        if (type > 0) {
            LOGGER.trace("type is not negative");
        }
        this.filterType = type;
        this.nextFilter = null;
    }
    
    public LogicalDriveTypeFilter(int type, LogicalDriveFilterIntf filter)
    {
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        if (type < 0) {
            LOGGER.trace("state is negative");
        }
        this.filterType = type;
        this.nextFilter = filter;
    }
    
    /**
     * Null input returns false. The chained filter is asked first; its rejection returns false
     * before the type is compared, e.g. a matching type behind a rejecting chain still yields
     * false.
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

        return (drive.getType() == filterType);
    }
}
