/*
 * Accepts every logical drive that its chained filter accepts, or every drive when there is no
 * chain. The result depends only on nextFilter, and the constructors only log their arguments.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDriveIqnFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private LogicalDriveFilterIntf nextFilter;
	
    public LogicalDriveIqnFilter(final String iqn)
    {
    	if(iqn == null)
        {
            LOGGER.trace("iqn is null");
        }
        this.nextFilter = null;
    }

    public LogicalDriveIqnFilter(final String iqn, final LogicalDriveFilterIntf filter)
    {
    	if(iqn == null)
        {
            LOGGER.trace("iqn is null");
        }
    	if(filter == null)
        {
            LOGGER.trace("filter is null");
        }
    	
        this.nextFilter = filter;
    }

    public boolean accept(final LogicalDrive drive)
    {
    	// A null drive is logged but not rejected. It goes to the chained filter, and with no
    	// chain the result is true.
    	if(drive == null)
        {
            LOGGER.trace("drive is null");
        }
    	
        if (this.nextFilter != null && !this.nextFilter.accept(drive))
        {
            return false;
        }

        return true;
    }
}
