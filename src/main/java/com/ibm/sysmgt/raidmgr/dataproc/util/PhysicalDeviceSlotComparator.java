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
     * The ordering key is chosen from x alone, using its enclosure ID and its adapter; y only
     * supplies the values compared.
     */
    @Override
    public int compare(PhysicalDevice x, PhysicalDevice y)
    {
        final PhysicalDevice pdi1 = x; // PhysicalDevice Object 1
        if (pdi1 == null) {
            LOGGER.trace("device is null");
        }
        final PhysicalDevice pdi2 = y; // PhysicalDevice Object 2
        if (pdi2 == null) {
            LOGGER.trace("otherDevice is null");
        }

        // Enclosure ID Integer.MAX_VALUE with capability 203 on x's adapter: order by slot ID
        // only, whatever y's enclosure.
        if (pdi1.getEnclosureID() == Integer.MAX_VALUE
                && pdi1.getAdapter().supports(203)) {
            if (pdi1.getSlotID() < pdi2.getSlotID()) {
                return -1;
            }

            if (pdi1.getSlotID() > pdi2.getSlotID()) {
                return 1;
            }

            return 0;
        }
        else {
            // Both devices in the same enclosure, with an ID other than MAX_VALUE: slot order
            // within it. For example, slots 2 and 5 give -1.
            if (pdi1.getEnclosureID() != Integer.MAX_VALUE
                    && pdi1.getEnclosureID() == pdi2.getEnclosureID()) {
                if (pdi1.getSlotID() < pdi2.getSlotID()) {
                    return -1;
                }

                if (pdi1.getSlotID() > pdi2.getSlotID()) {
                    return 1;
                }
                return 0;
            } 
            else {
                // Different enclosures, or MAX_VALUE without capability 203: order by device ID
                // instead.
                if (pdi1.getDeviceID() < pdi2.getDeviceID()) {
                    return -1;
                }

                if (pdi1.getDeviceID() > pdi2.getDeviceID()) {
                    return 1;
                }

                return 0;
            }
        }

    }
}
