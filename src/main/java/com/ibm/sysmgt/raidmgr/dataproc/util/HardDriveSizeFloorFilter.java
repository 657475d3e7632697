/*
 * Accepts a physical device only when it is a HardDrive whose size is at least the floor given at
 * construction, after any chained filter has accepted it. The floor is inclusive: with minSize
 * 500, a drive of size 500 passes and one of size 499 fails.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class HardDriveSizeFloorFilter implements PhysicalDeviceFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private PhysicalDeviceFilterIntf nextFilter;
    private int minSize;

    public HardDriveSizeFloorFilter(final int size)
    {
        // Only a positive size is logged here. Any value, including zero or a negative one, is
        // stored as the floor as given.
        if (size > 0)
        {
            LOGGER.trace("size is not negative");
        }
        
        this.minSize = size;
        this.nextFilter = null;
    }

    public HardDriveSizeFloorFilter(final int size, final PhysicalDeviceFilterIntf filter)
    {
        if (size < 0)
        {
            LOGGER.trace("size is negative");
        }
        
        if (filter == null)
        {
            LOGGER.trace("filter is null");
        }
        
        this.minSize = size;
        this.nextFilter = filter;
    }

    public boolean accept(final PhysicalDevice device)
    {
    	if (device == null)
		{
			LOGGER.info("device is null, returning");
			return false;
		}
    	
        // The chain runs first, so a device the chain rejects never reaches the type or size
        // checks.
        if (this.nextFilter != null && !this.nextFilter.accept(device))
        {
            return false;
        }

        if (!(device instanceof HardDrive))
        {
            return false;
        }

        final HardDrive hd = (HardDrive) device;
        return (hd.getSize() >= this.minSize);
    }

    public int getFilterState()
    {
    	// Always returns 0, whatever the floor is.
    	return 0;
    }
}
