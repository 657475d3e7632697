/*
 * Accepts a PhysicalDevice whose DeviceID, as produced by toDeviceID, equals a stored DeviceID,
 * optionally ANDed with another PhysicalDeviceFilterIntf. The chained filter is checked first and
 * short-circuits on rejection.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDevice_DeviceIDFilter.java <br>
 */

public class PhysicalDevice_DeviceIDFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The ID to be used for filtering
    private DeviceID                   filterID;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * A null ID is only logged and kept; no input is rejected here.
     */
    public PhysicalDevice_DeviceIDFilter(DeviceID ID)
    {
        if (ID == null) {
            LOGGER.trace("ID is null");
        }
        this.filterID = ID;
        this.nextFilter = null;
    }

    public PhysicalDevice_DeviceIDFilter(DeviceID ID, PhysicalDeviceFilterIntf filter)
    {
        if (ID == null) {
            LOGGER.trace("ID is null");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterID = ID;
        this.nextFilter = filter;
    }

    /**
     * Null device gives false; the chained filter must accept before the DeviceID comparison runs.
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

        // Equality depends on DeviceID.equals, so two distinct DeviceID objects describing the
        // same device can match.
        return (device.toDeviceID().equals(filterID));
    }

    /**
     * Always 0 for this filter.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
