/*
 * Decides whether a PhysicalDevice passes adapter-capability and location tests after an optional
 * chained filter accepts it. accept checks capabilities in a fixed order: a missing 13 rejects, a
 * present 169 accepts outright, and otherwise any one of three later tests can mark the device
 * accepted.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Title: PhysicalDeviceIdentifiableFilter.java <br>
 */

public class PhysicalDeviceIdentifiableFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter = null;

    public PhysicalDeviceIdentifiableFilter()
    {
    }

    public PhysicalDeviceIdentifiableFilter(PhysicalDeviceFilterIntf filter)
    {
        if (filter != null) {
            nextFilter = filter;
        }
    }

    @Override
    public boolean accept(PhysicalDevice device)
    {
        boolean result = false;
        if (device == null) {
            return false;
        }
        // Read before the chained filter runs, so the adapter lookup happens even for devices the
        // chain then rejects.
        final Adapter a = device.getAdapter();

        if (nextFilter != null && nextFilter.accept(device) == false) {
            return false;
        }

        if (!a.supports(13)) {
            return false;
        }

        // Returns early, so the state, enclosure and channel tests below run only for adapters
        // without 169.
        if (a.supports(169)) {
            return true;
        }

        if ((device.getState() == 8 || device.getState() == 4)
                && a.supports(134)
                && device.getChannel().getType() != 5) {
            result = true;
        }

        // Is this device part of any enclosure?

        Collection c1 = (Collection) a
                .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));

        // Each type-3 device on the adapter is cast to EnclosureDevice; finding this device among
        // a drive map's values sets result true, and the loop does not stop early.
        Iterator enum1 = c1.iterator();

        EnclosureDevice de = null;
        Map map;
        while (enum1.hasNext()) {
            de = (EnclosureDevice) (enum1.next());
            map = de.getDriveMap();
            if (map.containsValue(device)) {
                result = true;
            }
        }

        if (device.getChannel().containsAnySAFTEDevice()) {
            result = true;
        }

        // The tests after the 169 check only ever set result to true, so one passing test
        // suffices; e.g. state 2 but present in an enclosure map returns true.
        return result;
    }

    @Override
    public int getFilterState()
    {
        return 0;
    }
}
