package com.ibm.sysmgt.raidmgr.dataproc.config.mcp;

import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

/**
 * A maxCache Pro virtual pool: logical devices of one tier (by device number) pooled into chunks
 * that virtual volumes take their space from. States: 0 offline, 1 online. Sizes are in 512-byte
 * sectors.
 */
public class McpVirtualPool extends RaidObject
{
    static final long serialVersionUID = -2218707263361455630L;

    private final long id;
    private final String name;
    private final String description;
    private final int tierLevel;
    private final long chunkSize;
    private final int[] containedLogicalDevicesIDs;
    private final int state;
    private final long freeCapacityInSectors;
    private final long usedCapacityInSectors;

    public McpVirtualPool(long idIN, String nameIN, String descriptionIN, int tierLevelIN, long chunkSizeIN,
                          int[] containedLogicalDevicesIDsIN, int stateIN, long freeCapacityInSectorsIN,
                          long usedCapacityInSectorsIN)
    {
        id = idIN;
        name = nameIN == null ? "" : nameIN;
        description = descriptionIN == null ? "" : descriptionIN;
        tierLevel = tierLevelIN;
        chunkSize = chunkSizeIN;
        containedLogicalDevicesIDs = containedLogicalDevicesIDsIN == null ? new int[0] : containedLogicalDevicesIDsIN.clone();
        state = stateIN;
        freeCapacityInSectors = freeCapacityInSectorsIN;
        usedCapacityInSectors = usedCapacityInSectorsIN;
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

    public int getTierLevel()
    {
        return tierLevel;
    }

    /** Chunk size in sectors (128 = 64KB, 512 = 256KB, 2048 = 1MB, 8192 = 4MB). */
    public long getChunkSize()
    {
        return chunkSize;
    }

    /** Device numbers of the member logical devices. */
    public int[] getContainedLogicalDevicesIDs()
    {
        return containedLogicalDevicesIDs.clone();
    }

    public int getState()
    {
        return state;
    }

    public long getFreeCapacityInSectors()
    {
        return freeCapacityInSectors;
    }

    public long getUsedCapacityInSectors()
    {
        return usedCapacityInSectors;
    }

    public String getFreeSizeUnit()
    {
        return MaxviewUtil.getUnitOfSize(freeCapacityInSectors);
    }

    /** The free capacity in the unit of getFreeSizeUnit. */
    public double getFreeSize()
    {
        return MaxviewUtil.getDisplaySize(freeCapacityInSectors, getFreeSizeUnit());
    }

    /** The whole capacity, free and used. */
    public String getSizeForDisplay()
    {
        long total = freeCapacityInSectors + usedCapacityInSectors;
        String unit = MaxviewUtil.getUnitOfSize(total);
        return MaxviewUtil.getDisplaySize(total, unit) + " " + unit;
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
        if (!(object instanceof McpVirtualPool))
        {
            return Integer.compare(McpAdapter.childRank(this), McpAdapter.childRank(object));
        }
        return Long.compare(id, ((McpVirtualPool) object).id);
    }

    public boolean equals(Object object)
    {
        return super.equals(object) && ((McpVirtualPool) object).id == id;
    }

    public int hashCode()
    {
        return Long.hashCode(id);
    }
}
