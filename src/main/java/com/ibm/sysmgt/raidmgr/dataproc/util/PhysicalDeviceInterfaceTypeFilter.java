/*
 * Accepts a PhysicalDevice whose interface type equals a fixed integer, optionally intersected
 * with another PhysicalDeviceFilterIntf. The chained filter must accept first, so chains behave as
 * an AND.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDeviceInterfaceTypeFilter.java <br>
 */

public class PhysicalDeviceInterfaceTypeFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The interface type to be used for filtering
    private int                        filterType;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * The type is kept as passed; the positive check only writes a trace message and rejects
     * nothing.
     */
    public PhysicalDeviceInterfaceTypeFilter(int type)
    {
        if (type > 0) {
            LOGGER.trace("type is not negative");
        }
        this.filterType = type;
        this.nextFilter = null;
    }

    /**
     * Wraps an existing filter; a null filter is allowed and simply leaves this filter standalone.
     */
    public PhysicalDeviceInterfaceTypeFilter(int type, PhysicalDeviceFilterIntf filter)
    {
        if (type < 0) {
            LOGGER.trace("type is negative");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterType = type;
        this.nextFilter = filter;
    }

    /**
     * Null device gives false; a rejection by the chained filter returns false before the
     * interface type is compared.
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

        return (device.getInterfaceType() == filterType);
    }

    /**
     * Reports 0 regardless of the filtered interface type.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
