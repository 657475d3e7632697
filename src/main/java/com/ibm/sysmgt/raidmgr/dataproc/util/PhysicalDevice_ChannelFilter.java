/*
 * Accepts a PhysicalDevice whose channel equals a given ChannelBase, optionally ANDed with another
 * PhysicalDeviceFilterIntf. Matching relies on the channel's equals method, not on reference
 * identity unless equals itself uses identity.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Title: PhysicalDevice_ChannelFilter.java <br>
 */

public class PhysicalDevice_ChannelFilter implements PhysicalDeviceFilterIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // The channel to be used for filtering
    private ChannelBase                filterChannel;
    // In case of intersection
    private PhysicalDeviceFilterIntf   nextFilter;

    /**
     * A null channel is only logged and stored anyway.
     */
    public PhysicalDevice_ChannelFilter(ChannelBase channel)
    {
        if (channel == null) {
            LOGGER.trace("channel is null");
        }
        this.filterChannel = channel;
        this.nextFilter = null;
    }

    public PhysicalDevice_ChannelFilter(ChannelBase channel, PhysicalDeviceFilterIntf filter)
    {
        if (channel == null) {
            LOGGER.trace("channel is null");
        }
        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        this.filterChannel = channel;
        this.nextFilter = filter;
    }

    /**
     * Null device returns false, and a rejection by the chained filter returns false before the
     * channel comparison.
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

        // Compares the device's channel against the stored one through equals; by the equals
        // contract, a stored null channel matches no device.
        return (device.getChannel().equals(filterChannel));
    }

    /**
     * Reports 0 whatever channel is filtered on.
     */
    @Override
    public int getFilterState()
    {
        return 0;
    }
}
