package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Comparator;

/**
 * Title: PhysicalDeviceSlotComparator.java
 * 
 */

public class PhysicalDeviceSlotComparator implements Comparator<PhysicalDevice>
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * The ordering key is chosen from device alone, using its enclosure ID and its adapter;
     * otherDevice only supplies the values compared.
     */
    @Override
    public int compare(PhysicalDevice device, PhysicalDevice otherDevice)
    {
        if (device == null) {
            LOGGER.trace("device is null");
        }
        if (otherDevice == null) {
            LOGGER.trace("otherDevice is null");
        }

        // Enclosure ID Integer.MAX_VALUE with capability 203 on device's adapter: order by slot ID
        // only, whatever otherDevice's enclosure.
        if (device.getEnclosureID() == Integer.MAX_VALUE
                && device.getAdapter().supports(203)) {
            if (device.getSlotID() < otherDevice.getSlotID()) {
                return -1;
            }

            if (device.getSlotID() > otherDevice.getSlotID()) {
                return 1;
            }

            return 0;
        }
        else {
            // Both devices in the same enclosure, with an ID other than MAX_VALUE: slot order
            // within it. For example, slots 2 and 5 give -1.
            if (device.getEnclosureID() != Integer.MAX_VALUE
                    && device.getEnclosureID() == otherDevice.getEnclosureID()) {
                if (device.getSlotID() < otherDevice.getSlotID()) {
                    return -1;
                }

                if (device.getSlotID() > otherDevice.getSlotID()) {
                    return 1;
                }
                return 0;
            } 
            else {
                // Different enclosures, or MAX_VALUE without capability 203: order by device ID
                // instead.
                if (device.getDeviceID() < otherDevice.getDeviceID()) {
                    return -1;
                }

                if (device.getDeviceID() > otherDevice.getDeviceID()) {
                    return 1;
                }

                return 0;
            }
        }

    }
}
