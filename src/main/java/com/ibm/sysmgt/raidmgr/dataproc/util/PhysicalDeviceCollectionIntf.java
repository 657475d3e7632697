package com.ibm.sysmgt.raidmgr.dataproc.util;

import java.util.Vector;

/**
 * An object that owns physical devices and hands out those a filter accepts.
 */
public interface PhysicalDeviceCollectionIntf {
    /**
     * @param filter selects the devices; null accepts every device
     * @return the PhysicalDevice objects that pass the filter, empty if none
     */
    public Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filter);

    /**
     * @param filter selects the devices; null accepts every device
     * @return the DeviceID objects of the devices that pass the filter, empty if none
     */
    public Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filter);
}
