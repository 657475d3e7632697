/*
 * Accepts a logical drive whose ID equals the one given at construction, after any chained filter
 * has accepted it. A null drive is rejected before the chain is asked.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDriveIDFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private int filterID;
    private LogicalDriveFilterIntf nextFilter;

    public LogicalDriveIDFilter(final int ID)
    {
        if (ID > 0)
        {
            LOGGER.trace("ID is not negative");
        }
        
        this.filterID = ID;
        this.nextFilter = null;
    }

    public LogicalDriveIDFilter(final int ID, final LogicalDriveFilterIntf filter)
    {
        if (ID < 0)
        {
            LOGGER.trace("ID is negative");
        }
        
        if (filter == null)
        {
            LOGGER.trace("filter is negative");
        }
        
        this.filterID = ID;
        this.nextFilter = filter;
    }

    public boolean accept(final LogicalDrive drive)
    {
    	if (drive == null)
		{
			LOGGER.info("drive is null, returning");
			return false;
		}
    	
        // The chain is asked first, so a rejection there ends the test before the ID comparison
        // runs.
        if (this.nextFilter != null && !this.nextFilter.accept(drive))
        {
            return false;
        }

        // With filterID 3, only a drive whose getID returns 3 passes. The comparison is exact int
        // equality.
        return (drive.getID() == this.filterID);
    }
}
