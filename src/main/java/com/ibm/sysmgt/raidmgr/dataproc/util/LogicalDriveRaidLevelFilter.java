/*
 * Accepts a logical drive whose RAID level equals the level given at construction, after any
 * chained filter has accepted it. A null drive is rejected before the chain is asked.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDriveRaidLevelFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private int filterLevel;
    private LogicalDriveFilterIntf nextFilter;

    public LogicalDriveRaidLevelFilter(final int level)
    {
        // Only a positive level is logged. Zero and negative levels are stored as given and
        // compared as plain ints.
        if (level > 0)
        {
            LOGGER.trace("level is not negative");
        }
    	
        this.filterLevel = level;
        this.nextFilter = null;
    }

    public LogicalDriveRaidLevelFilter(final int level, final LogicalDriveFilterIntf filter)
    {
        if (filter == null)
        {
            LOGGER.trace("filter is null");
        }
        
        if (level < 0)
        {
            LOGGER.trace("level is negative");
        }

        this.filterLevel = level;
        this.nextFilter = filter;
    }

    public boolean accept(final LogicalDrive drive)
    {
    	if(drive == null)
        {
    		LOGGER.info("drive is null, returning");
            return false;
        }
    	
        // The chain runs first, so its rejection ends the test before the level is read.
        if (this.nextFilter != null && !this.nextFilter.accept(drive))
        {
            return false;
        }

        // With filterLevel 5, a drive reporting level 5 passes, and one reporting 1 or 10 fails.
        // There is no range matching.
        return (drive.getRaidLevel() == this.filterLevel);
    }

}
