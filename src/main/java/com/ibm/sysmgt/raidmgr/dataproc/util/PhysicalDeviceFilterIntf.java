package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;

/**
 * Predicate used to select PhysicalDevice instances; true keeps the device.
 */
public interface PhysicalDeviceFilterIntf {
    public boolean accept(PhysicalDevice device);

    /**
     * The state a state filter selects; filters on other attributes return 0.
     */
    public int getFilterState();
}
