package com.ibm.sysmgt.raidmgr.dataproc.config.mcp;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * maxCache Pro on a host: its version and limits, and as children the logical devices it sees,
 * the virtual pools built from them and the virtual volumes built on the pools. Features are keyed
 * MCP_FEATURE_CACHE / MCP_FEATURE_TIER (1 = enabled); the maximum volume size is keyed by the chunk
 * size in sectors, as a string.
 */
public class McpAdapter extends RaidObject
{
    static final long serialVersionUID = -5102662540951760208L;

    private final int id;
    private final String name;
    private final int majorRev;
    private final int minorRev;
    private final int buildNumber;
    private final int maxTierLevels;
    private final int maxTiers;
    private final int maxVolumes;
    private final int maxLogicalDrivesPerVirtualPool;
    private final long minimumTotalPoolSizeInSectors;
    private final Hashtable<String, Integer> supportedFeatures;
    private final Hashtable<String, Long> supportedMaxVolumeSizeInSectors;

    public McpAdapter(int idIN, String nameIN, int majorRevIN, int minorRevIN, int buildNumberIN, int maxTierLevelsIN,
                      int maxTiersIN, int maxVolumesIN, int maxLogicalDrivesPerVirtualPoolIN,
                      long minimumTotalPoolSizeInSectorsIN, Hashtable<String, Integer> supportedFeaturesIN,
                      Hashtable<String, Long> supportedMaxVolumeSizeInSectorsIN)
    {
        id = idIN;
        name = nameIN == null ? "" : nameIN;
        majorRev = majorRevIN;
        minorRev = minorRevIN;
        buildNumber = buildNumberIN;
        maxTierLevels = maxTierLevelsIN;
        maxTiers = maxTiersIN;
        maxVolumes = maxVolumesIN;
        maxLogicalDrivesPerVirtualPool = maxLogicalDrivesPerVirtualPoolIN;
        minimumTotalPoolSizeInSectors = minimumTotalPoolSizeInSectorsIN;
        supportedFeatures = supportedFeaturesIN == null ? new Hashtable<String, Integer>() : supportedFeaturesIN;
        supportedMaxVolumeSizeInSectors = supportedMaxVolumeSizeInSectorsIN == null ? new Hashtable<String, Long>()
            : supportedMaxVolumeSizeInSectorsIN;
    }

    /** Adds a logical device, virtual pool or virtual volume of this maxCache Pro. */
    public void addChild(RaidObject child)
    {
        child.setParent(this);
        add(child);
    }

    private <T> ArrayList<T> childrenOf(Class<T> type)
    {
        ArrayList<T> list = new ArrayList<T>();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();)
        {
            Object child = e.nextElement();
            if (type.isInstance(child))
            {
                list.add(type.cast(child));
            }
        }
        return list;
    }

    public ArrayList<McpLogicalDevice> getLogicalDevices()
    {
        return childrenOf(McpLogicalDevice.class);
    }

    public ArrayList<McpVirtualPool> getVirtualPools()
    {
        return childrenOf(McpVirtualPool.class);
    }

    public ArrayList<McpVirtualVolume> getVirtualVolumes()
    {
        return childrenOf(McpVirtualVolume.class);
    }

    public int getVirtualPoolsCount()
    {
        return getVirtualPools().size();
    }

    public int getVirtualVolumesCount()
    {
        return getVirtualVolumes().size();
    }

    /** "VirtualPool" with the lowest number from 1 that no pool is named yet. */
    public String getValidDefaultVirtualPoolName()
    {
        ArrayList<String> names = new ArrayList<String>();
        for (McpVirtualPool pool : getVirtualPools())
        {
            names.add(pool.getName());
        }
        return firstFreeName("VirtualPool", names);
    }

    /** "VirtualVolume" with the lowest number from 1 that no volume is named yet. */
    public String getValidDefaultVirtualVolumeName()
    {
        ArrayList<String> names = new ArrayList<String>();
        for (McpVirtualVolume volume : getVirtualVolumes())
        {
            names.add(volume.getName());
        }
        return firstFreeName("VirtualVolume", names);
    }

    private static String firstFreeName(String prefix, ArrayList<String> names)
    {
        int number = 1;
        while (names.contains(prefix + number))
        {
            number++;
        }
        return prefix + number;
    }

    public int getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getMajorRev()
    {
        return majorRev;
    }

    public int getMinorRev()
    {
        return minorRev;
    }

    public int getBuildNumber()
    {
        return buildNumber;
    }

    public int getMaxTierLevels()
    {
        return maxTierLevels;
    }

    /** The most virtual pools (one per tier) this maxCache Pro holds. */
    public int getMaxTiers()
    {
        return maxTiers;
    }

    public int getMaxVolumes()
    {
        return maxVolumes;
    }

    public int getMaxLogicalDrivesPerVirtualPool()
    {
        return maxLogicalDrivesPerVirtualPool;
    }

    public long getMinimumTotalPoolSizeInSectors()
    {
        return minimumTotalPoolSizeInSectors;
    }

    public Hashtable<String, Integer> getSupportedFeatures()
    {
        return supportedFeatures;
    }

    public Hashtable<String, Long> getSupportedMaxVolumeSizeInSectors()
    {
        return supportedMaxVolumeSizeInSectors;
    }

    public String getDisplayName()
    {
        return name;
    }

    /** The order of the kinds of children: logical devices, virtual pools, virtual volumes. */
    static int childRank(Object child)
    {
        return child instanceof McpLogicalDevice ? 0 : child instanceof McpVirtualPool ? 1 : 2;
    }

    /** Orders by ID; a maxCache Pro sorts after the controllers, its siblings under the system. */
    public int compareTo(Object object)
    {
        if (object instanceof Adapter)
        {
            return 1;
        }
        return Integer.compare(id, ((McpAdapter) object).id);
    }

    public boolean equals(Object object)
    {
        return super.equals(object) && ((McpAdapter) object).id == id;
    }

    public int hashCode()
    {
        return id;
    }
}
