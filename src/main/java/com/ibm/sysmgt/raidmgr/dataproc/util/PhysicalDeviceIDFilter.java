package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDeviceIDFilter.java <br>
 */

public class PhysicalDeviceIDFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The ID to be used for filtering
    private int                        filterID;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * Matches devices whose device ID equals the given value, with no chained filter. Any int is
     * stored.
     */
    public PhysicalDeviceIDFilter(int ID)
    {
        final int i = ID;
        if (i > 0) {
            LOGGER.trace("ID is non negative");
        }
        this.filterID = i;
        this.nextFilter = null;
    }

    /**
     * Chained form: a device must pass the given filter and have this device ID. A null filter
     * means the ID alone decides.
     */
    public PhysicalDeviceIDFilter(int ID, PhysicalDeviceFilterIntf filter)
    {
        final int i = ID;
        if (i > 0) {
            LOGGER.trace("ID is non negative");
        }
        final PhysicalDeviceFilterIntf fi = filter;
        if (fi == null) {
            LOGGER.trace("filter is null");
        }
        this.filterID = i;
        this.nextFilter = fi;
    }

    @Override
    public boolean accept(PhysicalDevice x)
    {
        final PhysicalDevice d = x;
        if (d == null) {
            LOGGER.info("device is null, returning");
            return false;
        }

        if (nextFilter != null && nextFilter.accept(d) == false) {
            return false;
        }

        // Exact int comparison against getDeviceID, not the device index.
        return (d.getDeviceID() == filterID);
    }

    /**
     * Always 0, because this filter holds no state value.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
