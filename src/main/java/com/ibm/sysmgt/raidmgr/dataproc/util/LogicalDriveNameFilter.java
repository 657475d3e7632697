/*
 * Accepts a logical drive whose name matches the name given at construction, after any chained
 * filter has accepted it. The match is exact when caseSensitive is true and ignores case
 * otherwise. A null filter name matches only a drive whose name is also null, and a null drive is
 * always rejected.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class LogicalDriveNameFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    /**
     * This field may be null. accept then passes only drives that have no name.
     */
    private String filterName;
    private boolean caseSensitive;
    private LogicalDriveFilterIntf nextFilter;

    public LogicalDriveNameFilter(final String name, final boolean caseSensitiveIN)
    {
        if (name == null)
        {
            LOGGER.trace("name is null");
        }
        if (caseSensitiveIN)
        {
            LOGGER.trace("caseSensitiveIN is true");
        }
        
        this.filterName = name;
        this.caseSensitive = caseSensitiveIN;
        this.nextFilter = null;
    }

    public LogicalDriveNameFilter(final String name, final boolean caseSensitiveIN, final LogicalDriveFilterIntf filter)
    {
        if (name == null)
        {
            LOGGER.trace("name is null");
        }
        if (caseSensitiveIN)
        {
            LOGGER.trace("caseSensitiveIN is true");
        }
            
        if (filter == null)
        {
            LOGGER.trace("filter is null");
        }
        
        this.filterName = name;
        this.caseSensitive = caseSensitiveIN;
        this.nextFilter = filter;
    }

    public boolean accept(final LogicalDrive drive)
    {
        // If null passed in, just return.
        if (drive == null)
        {
            LOGGER.info("drive is null, returning");
            return false;
        }
        
        // The chain is asked before any name comparison. A drive the chain rejects fails even when
        // its name would match.
        if (this.nextFilter != null && !this.nextFilter.accept(drive))
        {
            return false;
        }

        final String name = drive.getLogicalDriveName();
        // With a null filterName, any named drive fails, because String.equals and
        // equalsIgnoreCase both return false for a null argument.
        if (name != null)
        {
            if (this.caseSensitive)
            {
                return name.equals(this.filterName);
            }
            else
            {
                // For example, a drive named "Data1" passes a filter for "DATA1" here, but fails
                // it in the case-sensitive branch above.
                return name.equalsIgnoreCase(this.filterName);
            }
        }
        else
        {
            // A drive with no name passes only when the filter name is also null, whatever the
            // case setting.
            return (this.filterName == null);
        }
    }
}
