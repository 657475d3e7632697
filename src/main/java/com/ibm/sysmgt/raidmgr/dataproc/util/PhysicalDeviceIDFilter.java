/*
 * Accepts a PhysicalDevice whose integer device ID equals a fixed value, optionally ANDed with
 * another PhysicalDeviceFilterIntf. The chained filter is tested first, and any rejection
 * short-circuits the ID check.
 */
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
     * Stores the ID unchanged; the check before it only logs, so zero or negative IDs are kept as
     * they are.
     */
    public PhysicalDeviceIDFilter(int ID)
    {
        if (ID > 0) {
            LOGGER.trace("ID is non negative");
        }
        this.filterID = ID;
        this.nextFilter = null;
    }

    public PhysicalDeviceIDFilter(int ID, PhysicalDeviceFilterIntf filter)
    {
        if (ID > 0) {
            LOGGER.trace("ID is non negative");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterID = ID;
        this.nextFilter = filter;
    }

    /**
     * Null device returns false; e.g. with filter ID 4, a device with ID 4 passes only if the
     * chained filter, when present, also accepts it.
     */
    @Override
    public boolean accept(PhysicalDevice device)
    {
        if (device == null) {
            LOGGER.info("device is null, returning");
            return false;
        }

        if (nextFilter != null && nextFilter.accept(device) == false) {
            return false;
        }

        return (device.getDeviceID() == filterID);
    }

    /**
     * Always 0 here, whatever ID is filtered on; only the state filter reports a real value.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
