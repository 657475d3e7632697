/*
 * Sends a logical drive through an optional chained filter, then compares a fixed created value of
 * true with the flag given at construction. With true, it accepts whatever the chain accepts; with
 * false, it rejects every drive.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDriveCreatedFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private boolean filterState;
    private LogicalDriveFilterIntf nextFilter;

    public LogicalDriveCreatedFilter(final boolean created)
    {
        if(created)
        {
            LOGGER.trace("created is true");
        }

        this.filterState = created;
        this.nextFilter = null;
    }

    public LogicalDriveCreatedFilter(final boolean created, final LogicalDriveFilterIntf filter)
    {
    	if (created)
        {
            LOGGER.trace("created is true");
        }

        if (filter == null)
        {
            LOGGER.trace("filter is null");
        }

        this.filterState = created;
        this.nextFilter = filter;
    }

    public boolean accept(final LogicalDrive logicalDrive)
    {
    	// A null drive is only logged, not rejected. It is handed on to the chained filter, and
    	// with no chain it is accepted when filterState is true.
    	if (logicalDrive == null)
        {
            LOGGER.trace("logicalDrive is null");
        }
    	
        if (this.nextFilter != null && !this.nextFilter.accept(logicalDrive))
        {
            return false;
        }
        
        // Every drive is treated as created.
        final boolean created = true;
        // filterState true gives true here, and false gives false.
        return (created == this.filterState);
    }

}
