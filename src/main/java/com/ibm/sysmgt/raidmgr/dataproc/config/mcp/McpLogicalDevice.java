package com.ibm.sysmgt.raidmgr.dataproc.config.mcp;

import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

/**
 * A logical device that maxCache Pro sees on the host: the member it builds virtual pools from,
 * or a pass-through device while no pool or volume uses it. States: 0 offline, 1 online.
 * Capacities are in 512-byte sectors.
 */
public class McpLogicalDevice extends RaidObject
{
    static final long serialVersionUID = 4411290615327742089L;

    private final int id;
    private final int deviceNumber;
    private final String name;
    private final String logicalDeviceName;
    private final String raidLevel;
    private final String serialNumber;
    private final long capacityInSectors;
    private final int state;
    private final String usageStatus;

    public McpLogicalDevice(int idIN, int deviceNumberIN, String nameIN, String logicalDeviceNameIN, String raidLevelIN,
                            String serialNumberIN, long capacityInSectorsIN, int stateIN, String usageStatusIN)
    {
        id = idIN;
        deviceNumber = deviceNumberIN;
        name = nameIN == null ? "" : nameIN;
        logicalDeviceName = logicalDeviceNameIN == null ? "" : logicalDeviceNameIN;
        raidLevel = raidLevelIN == null ? "" : raidLevelIN;
        serialNumber = serialNumberIN == null ? "" : serialNumberIN;
        capacityInSectors = capacityInSectorsIN;
        state = stateIN;
        usageStatus = usageStatusIN == null ? "" : usageStatusIN;
    }

    public int getID()
    {
        return id;
    }

    /** The host's device number, which the virtual pools list as their members. */
    public int getDeviceNumber()
    {
        return deviceNumber;
    }

    /** The host's name of the device, for example its disk name. */
    public String getName()
    {
        return name;
    }

    public String getLogicalDeviceName()
    {
        return logicalDeviceName;
    }

    public String getRaidLevel()
    {
        return raidLevel;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public long getCapacityInSectors()
    {
        return capacityInSectors;
    }

    public int getState()
    {
        return state;
    }

    /** How the host uses the device, "OS Partition" when it holds the operating system. */
    public String getUsageStatus()
    {
        return usageStatus;
    }

    /** "TB" from 1 TiB up, else "GB". */
    public String getSizeUnit()
    {
        return MaxviewUtil.getUnitOfSize(capacityInSectors);
    }

    /** The capacity in the unit of getSizeUnit, two decimals. */
    public double getUserSize()
    {
        return MaxviewUtil.getDisplaySize(capacityInSectors, getSizeUnit());
    }

    public String getSizeForDisplay()
    {
        return getUserSize() + " " + getSizeUnit();
    }

    /** Online is optimal (1), offline failed (4), any other state degraded (3). */
    public void updateOverallStatus(boolean recurse)
    {
        setOverallStatus(state == 1 ? 1 : state == 0 ? 4 : 3);
    }

    public String getDisplayName()
    {
        return logicalDeviceName;
    }

    /** Orders by ID among its kind, and the kinds of children of a maxCache Pro as childRank does. */
    public int compareTo(Object object)
    {
        if (!(object instanceof McpLogicalDevice))
        {
            return Integer.compare(McpAdapter.childRank(this), McpAdapter.childRank(object));
        }
        return Integer.compare(id, ((McpLogicalDevice) object).id);
    }

    public boolean equals(Object object)
    {
        return super.equals(object) && ((McpLogicalDevice) object).id == id;
    }

    public int hashCode()
    {
        return id;
    }
}
