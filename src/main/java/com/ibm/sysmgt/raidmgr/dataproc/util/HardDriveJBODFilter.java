/*
 * Accepts a physical device only when it is a HardDrive whose JBOD flag equals the flag given at
 * construction, and only after the optional chained filter has accepted it. Each filter asks its
 * nextFilter before running its own test, so wrapping filters inside one another makes a chain
 * that accepts a device only if every link accepts it.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class HardDriveJBODFilter implements PhysicalDeviceFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private boolean isJBOD;
    private PhysicalDeviceFilterIntf nextFilter;

    public HardDriveJBODFilter(final boolean jbod)
    {
        if (jbod)
        {
            LOGGER.trace("jbod is true");
        }
        
        this.isJBOD = jbod;
        this.nextFilter = null;
    }

    public HardDriveJBODFilter(final boolean jbod, final PhysicalDeviceFilterIntf filter)
    {
        if (jbod)
        {
            LOGGER.trace("jbod is true");
        }
        
        if (filter == null)
        {
            LOGGER.trace("filter is null");
        }
        
        
        this.isJBOD = jbod;
        this.nextFilter = filter;
    }

    public boolean accept(final PhysicalDevice device)
    {
    	if (device == null)
		{
			LOGGER.info("device is null, returning");
			return false;
		}
    	
        // The chained filter is asked before the type check. A rejection there ends the test,
        // whatever kind of device this is.
        if (this.nextFilter != null && !this.nextFilter.accept(device))
        {
            return false;
        }

        if (!(device instanceof HardDrive))
        {
            return false;
        }

        final HardDrive hd = (HardDrive) device;
        // With isJBOD false, a non-JBOD hard drive passes and a JBOD disk fails.
        return (hd.isJBODDisk() == this.isJBOD);
    }
    
    public int getFilterState()
    {
    	// Always returns 0, whatever isJBOD holds.
    	return 0;
    }

}
