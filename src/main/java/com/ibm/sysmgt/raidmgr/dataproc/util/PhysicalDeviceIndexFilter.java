package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDeviceIndexFilter.java <br>
 */

public class PhysicalDeviceIndexFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The index to be used for filtering
    private int                        filterID;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * Matches devices whose device index equals index, with no chained filter. The field filterID
     * holds that index.
     */
    public PhysicalDeviceIndexFilter(int index)
    {
        if (index > 0) {
            LOGGER.trace("index is not negative");
        }
        this.filterID = index;
        this.nextFilter = null;
    }

    /**
     * Chained form: the given filter must also accept. A null filter means only the index is
     * compared.
     */
    public PhysicalDeviceIndexFilter(int index, PhysicalDeviceFilterIntf filter)
    {
        if (index < 0) {
            LOGGER.trace("index is negative");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterID = index;
        this.nextFilter = filter;
    }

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

        // Compares getDeviceIndex, not getDeviceID.
        return (device.getDeviceIndex() == filterID);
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
