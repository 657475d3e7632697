/*
 * Accepts a PhysicalDevice whose DeviceID appears in a stored Vector, optionally ANDed with
 * another PhysicalDeviceFilterIntf. The chained filter is checked first and its rejection
 * short-circuits the membership test.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Vector;

/**
 * Title: PhysicalDevice_DeviceIDsFilter.java <br>
 */

public class PhysicalDevice_DeviceIDsFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The IDs to be used for filtering
    private Vector                     filterIDs;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * The Vector reference is stored, not copied, so later changes to that Vector change what this
     * filter accepts.
     */
    public PhysicalDevice_DeviceIDsFilter(Vector IDs)
    {
        if (IDs == null) {
            LOGGER.trace("IDs is null");
        }
        this.filterIDs = IDs;
        this.nextFilter = null;
    }

    public PhysicalDevice_DeviceIDsFilter(Vector IDs, PhysicalDeviceFilterIntf filter)
    {
        if (IDs == null) {
            LOGGER.trace("IDs is null");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterIDs = IDs;
        this.nextFilter = filter;
    }

    /**
     * A null device returns false before any lookup or chained check.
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

        // Vector.contains tests each element with equals against the device's DeviceID, so an
        // empty Vector accepts no device.
        return (filterIDs.contains(device.toDeviceID()));
    }

    /**
     * Reports 0 regardless of the stored IDs.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
