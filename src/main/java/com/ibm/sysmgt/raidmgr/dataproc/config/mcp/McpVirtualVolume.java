package com.ibm.sysmgt.raidmgr.dataproc.config.mcp;

import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

import java.util.Hashtable;

/**
 * A maxCache Pro virtual volume, built on the virtual pools it lists. Types: 1 tiered, 2 cached,
 * 3 cached logical device; fetch/flush modes: 1 aggressive, 2 normal, 3 passive; states: 0
 * offline, 1 online, 2 sub-optimal. The size is in 512-byte sectors.
 */
public class McpVirtualVolume extends RaidObject
{
    static final long serialVersionUID = 7718036426043391705L;

    private final long id;
    private final String name;
    private final String description;
    private final int type;
    private final int fetchFlushMode;
    private final long capacityInSectors;
    private final long[] associatedVPIDs;
    private final int state;
    private volatile Hashtable<String, String> advancedStatsData = new Hashtable<String, String>();
    /** Device number of the logical device a cached logical device volume caches, else -1. */
    private volatile int cachedLogicalDevice = -1;

    public McpVirtualVolume(long idIN, String nameIN, String descriptionIN, int typeIN, int fetchFlushModeIN,
                            long capacityInSectorsIN, long[] associatedVPIDsIN, int stateIN)
    {
        id = idIN;
        name = nameIN == null ? "" : nameIN;
        description = descriptionIN == null ? "" : descriptionIN;
        type = typeIN;
        fetchFlushMode = fetchFlushModeIN;
        capacityInSectors = capacityInSectorsIN;
        associatedVPIDs = associatedVPIDsIN == null ? new long[0] : associatedVPIDsIN.clone();
        state = stateIN;
    }

    public long getID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public int getType()
    {
        return type;
    }

    public int getFetchFlushMode()
    {
        return fetchFlushMode;
    }

    /** IDs of the virtual pools the volume takes its space from. */
    public long[] getAssociatedVPIDs()
    {
        return associatedVPIDs.clone();
    }

    public int getState()
    {
        return state;
    }

    public long getCapacityInSectors()
    {
        return capacityInSectors;
    }

    public String getSizeForDisplay()
    {
        String unit = MaxviewUtil.getUnitOfSize(capacityInSectors);
        return MaxviewUtil.getDisplaySize(capacityInSectors, unit) + " " + unit;
    }

    public int getCachedLogicalDevice()
    {
        return cachedLogicalDevice;
    }

    public void setCachedLogicalDevice(int deviceNumber)
    {
        cachedLogicalDevice = deviceNumber;
    }

    /** The volume's counters by name (SSD_VDTotalChunks, ReadIO_Count, VD_ChunkSize, ...). */
    public Hashtable<String, String> getAdvancedStatsData()
    {
        return advancedStatsData;
    }

    public void setAdvancedStatsData(Hashtable<String, String> data)
    {
        advancedStatsData = data == null ? new Hashtable<String, String>() : data;
    }

    /** Online is optimal (1), offline failed (4), any other state degraded (3). */
    public void updateOverallStatus(boolean recurse)
    {
        setOverallStatus(state == 1 ? 1 : state == 0 ? 4 : 3);
    }

    public String getDisplayName()
    {
        return name;
    }

    /** Orders by ID among its kind, and the kinds of children of a maxCache Pro as childRank does. */
    public int compareTo(Object object)
    {
        if (!(object instanceof McpVirtualVolume))
        {
            return Integer.compare(McpAdapter.childRank(this), McpAdapter.childRank(object));
        }
        return Long.compare(id, ((McpVirtualVolume) object).id);
    }

    public boolean equals(Object object)
    {
        return super.equals(object) && ((McpVirtualVolume) object).id == id;
    }

    public int hashCode()
    {
        return Long.hashCode(id);
    }
}
