/*
 * Accepts a PhysicalDevice whose state equals a fixed integer, optionally ANDed with another
 * PhysicalDeviceFilterIntf. Unlike its sibling device filters, it exposes its filter value through
 * getFilterState.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDeviceStateFilter.java <br>
 */

public class PhysicalDeviceStateFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The state to be used for filtering
    private int                        filterState;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * Any int is stored; the positive check only logs and never rejects a value.
     */
    public PhysicalDeviceStateFilter(int state)
    {
        if (state > 0) {
            LOGGER.trace("state is not negative");
        }
        this.filterState = state;
        this.nextFilter = null;
    }

    public PhysicalDeviceStateFilter(int state, PhysicalDeviceFilterIntf filter)
    {
        if (state < 0) {
            LOGGER.trace("state is negative");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterState = state;
        this.nextFilter = filter;
    }

    /**
     * Null device yields false. The chained filter is consulted first, and its rejection returns
     * false before the state test, e.g. state 8 matching 8 still fails behind a rejecting chain.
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

        return (device.getState() == filterState);
    }

    /**
     * Returns the configured state, so callers can read which state this filter selects.
     */
    @Override
    public int getFilterState()
    {
        return filterState;
    }
}
