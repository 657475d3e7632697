/*
 * Accepts a PhysicalDevice whose device type equals a fixed integer, optionally ANDed with another
 * PhysicalDeviceFilterIntf passed in. A rejection anywhere in the chain rejects the device.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDeviceTypeFilter.java <br>
 */

public class PhysicalDeviceTypeFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The device type to be used for filtering
    private int                        filterType;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * Stored unchanged; the positive check writes a trace message only.
     */
    public PhysicalDeviceTypeFilter(int type)
    {
        if (type > 0) {
            LOGGER.trace("type is not negative");
        }
        this.filterType = type;
        this.nextFilter = null;
    }

    public PhysicalDeviceTypeFilter(int type, PhysicalDeviceFilterIntf filter)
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
     * Null device returns false; the chained filter must accept before the type comparison
     * decides, e.g. type 3 matches a device of type 3 only if the chain also accepts.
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

        return (device.getDeviceType() == filterType);
    }

    /**
     * Always 0, independent of the filtered type.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
