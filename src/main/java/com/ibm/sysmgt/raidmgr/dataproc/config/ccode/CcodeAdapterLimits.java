/*
 * Holds the controller-reported limits as plain volatile fields, each with a public getter and
 * setter, plus two public RAID 6 stripe-layout tables that callers read and replace directly.
 * Nothing is computed or checked here. Every value stays at its default (0, or an empty table)
 * until the parser calls the matching setter, and any value passed in, including a negative one,
 * is stored as is. Accessor names copy each field name verbatim after get or set, keeping its
 * lowercase prefix and casing.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.storage.api.AdapterLimits;

/**
 * The limits a C-Code controller reports: how many arrays, logical devices, spares and drives it
 * takes, the member counts of each RAID level, and the RAID 6 / RAID 6 RS stripe layout tables.
 * Each row of iRaid6DriveCounts and iRaid6RSDriveCounts is {drive count, parity stripes, data
 * stripes} of one major cycle. The configuration parser fills it through the setters.
 */
public class CcodeAdapterLimits extends AdapterLimits
{
    /**
     * Fixed so that instances serialized with this value still deserialize; changing it makes
     * earlier serialized forms unreadable.
     */
    static final long serialVersionUID = -6530233612405847724L;

    /**
     * Starts as an array with zero rows rather than null, so code that walks the rows of a
     * controller that never reported the table does nothing instead of failing.
     */
    public int[][] iRaid6DriveCounts = new int[0][];
    /**
     * Kept apart from iRaid6DriveCounts with the same empty start, so the two tables are filled
     * and read independently.
     */
    public int[][] iRaid6RSDriveCounts = new int[0][];
    /**
     * Declared as a volatile long, so each read and write of the 64-bit value is atomic and no
     * thread sees half of an update.
     */
    private volatile long lMaxRaid6MajorCycle;

    /**
     * Every int limit below is volatile, so a value one thread sets is visible to the next read in
     * any other thread. No two limits are updated together, so a reader may see one new value next
     * to one old one.
     */
    private volatile int iMaxArraysPerDrive;
    private volatile int iMaxSnapshots;
    private volatile int iMaxDiskXtasks;
    private volatile int iMaxJBODDisks;
    private volatile int iExtendedLimitVersion;
    private volatile int iMaxRaid0PerAdapter;
    private volatile int iMaxRaid1PerAdapter;
    private volatile int iMaxRaid10PerAdapter;
    private volatile int iMaxRaid1EPerAdapter;
    private volatile int iMaxRaid5PerAdapter;
    private volatile int iMaxRaid50PerAdapter;
    private volatile int iMaxRaid6PerAdapter;
    private volatile int iMaxRaid60PerAdapter;
    private volatile int iMaxRaidCapableDrivesPerAdapter;
    private volatile int iMaxDrivesPerAdapter;
    private volatile int iMaxRaidConnectorDrives;
    private volatile int iMaxHbaConnectorDrives;
    private volatile int iMaxExpanders;
    private volatile int iMaxSpares;
    private volatile int iMaxDedicatedSpares;
    private volatile int iMaxPooledSpares;
    private volatile int iMaxLogicalDrives;
    private volatile int iMaxDevicesPerArray;
    private volatile int iMaxRaid0Members;
    private volatile int iMaxRaid1EMembers;
    private volatile int iMaxRaid5Members;
    private volatile int iMaxRaid5EEMembers;
    private volatile int iMaxRaid6Members;
    private volatile int iMaxRaid60Members;
    private volatile int iMAXRAID50Members;
    private volatile int iMaxRaidVolumeMembers;
    private volatile int iMaxSpannedVolumeMembers;

    public long getlMaxRaid6MajorCycle()
    {
        return lMaxRaid6MajorCycle;
    }

    /**
     * Stores the value unchecked; 0 is what a reader gets before the first call.
     */
    public void setlMaxRaid6MajorCycle(long value)
    {
        lMaxRaid6MajorCycle = value;
    }

    /**
     * Returns 0 until setiMaxArraysPerDrive runs, so a reader cannot tell an unset limit from a
     * reported zero.
     */
    public int getiMaxArraysPerDrive()
    {
        return iMaxArraysPerDrive;
    }

    /**
     * Like every setter here it accepts any int and enforces no range.
     */
    public void setiMaxArraysPerDrive(int value)
    {
        iMaxArraysPerDrive = value;
    }

    public int getiMaxSnapshots()
    {
        return iMaxSnapshots;
    }

    public void setiMaxSnapshots(int value)
    {
        iMaxSnapshots = value;
    }

    public int getiMaxDiskXtasks()
    {
        return iMaxDiskXtasks;
    }

    public void setiMaxDiskXtasks(int value)
    {
        iMaxDiskXtasks = value;
    }

    public int getiMaxJBODDisks()
    {
        return iMaxJBODDisks;
    }

    public void setiMaxJBODDisks(int value)
    {
        iMaxJBODDisks = value;
    }

    public int getiExtendedLimitVersion()
    {
        return iExtendedLimitVersion;
    }

    public void setiExtendedLimitVersion(int value)
    {
        iExtendedLimitVersion = value;
    }

    public int getiMaxRaid0PerAdapter()
    {
        return iMaxRaid0PerAdapter;
    }

    public void setiMaxRaid0PerAdapter(int value)
    {
        iMaxRaid0PerAdapter = value;
    }

    public int getiMaxRaid1PerAdapter()
    {
        return iMaxRaid1PerAdapter;
    }

    public void setiMaxRaid1PerAdapter(int value)
    {
        iMaxRaid1PerAdapter = value;
    }

    public int getiMaxRaid10PerAdapter()
    {
        return iMaxRaid10PerAdapter;
    }

    public void setiMaxRaid10PerAdapter(int value)
    {
        iMaxRaid10PerAdapter = value;
    }

    public int getiMaxRaid1EPerAdapter()
    {
        return iMaxRaid1EPerAdapter;
    }

    public void setiMaxRaid1EPerAdapter(int value)
    {
        iMaxRaid1EPerAdapter = value;
    }

    public int getiMaxRaid5PerAdapter()
    {
        return iMaxRaid5PerAdapter;
    }

    public void setiMaxRaid5PerAdapter(int value)
    {
        iMaxRaid5PerAdapter = value;
    }

    public int getiMaxRaid50PerAdapter()
    {
        return iMaxRaid50PerAdapter;
    }

    public void setiMaxRaid50PerAdapter(int value)
    {
        iMaxRaid50PerAdapter = value;
    }

    public int getiMaxRaid6PerAdapter()
    {
        return iMaxRaid6PerAdapter;
    }

    public void setiMaxRaid6PerAdapter(int value)
    {
        iMaxRaid6PerAdapter = value;
    }

    public int getiMaxRaid60PerAdapter()
    {
        return iMaxRaid60PerAdapter;
    }

    public void setiMaxRaid60PerAdapter(int value)
    {
        iMaxRaid60PerAdapter = value;
    }

    public int getiMaxRaidCapableDrivesPerAdapter()
    {
        return iMaxRaidCapableDrivesPerAdapter;
    }

    public void setiMaxRaidCapableDrivesPerAdapter(int value)
    {
        iMaxRaidCapableDrivesPerAdapter = value;
    }

    public int getiMaxDrivesPerAdapter()
    {
        return iMaxDrivesPerAdapter;
    }

    public void setiMaxDrivesPerAdapter(int value)
    {
        iMaxDrivesPerAdapter = value;
    }

    public int getiMaxRaidConnectorDrives()
    {
        return iMaxRaidConnectorDrives;
    }

    public void setiMaxRaidConnectorDrives(int value)
    {
        iMaxRaidConnectorDrives = value;
    }

    public int getiMaxHbaConnectorDrives()
    {
        return iMaxHbaConnectorDrives;
    }

    public void setiMaxHbaConnectorDrives(int value)
    {
        iMaxHbaConnectorDrives = value;
    }

    public int getiMaxExpanders()
    {
        return iMaxExpanders;
    }

    public void setiMaxExpanders(int value)
    {
        iMaxExpanders = value;
    }

    public int getiMaxSpares()
    {
        return iMaxSpares;
    }

    public void setiMaxSpares(int value)
    {
        iMaxSpares = value;
    }

    public int getiMaxDedicatedSpares()
    {
        return iMaxDedicatedSpares;
    }

    public void setiMaxDedicatedSpares(int value)
    {
        iMaxDedicatedSpares = value;
    }

    public int getiMaxPooledSpares()
    {
        return iMaxPooledSpares;
    }

    public void setiMaxPooledSpares(int value)
    {
        iMaxPooledSpares = value;
    }

    public int getiMaxLogicalDrives()
    {
        return iMaxLogicalDrives;
    }

    public void setiMaxLogicalDrives(int value)
    {
        iMaxLogicalDrives = value;
    }

    public int getiMaxDevicesPerArray()
    {
        return iMaxDevicesPerArray;
    }

    public void setiMaxDevicesPerArray(int value)
    {
        iMaxDevicesPerArray = value;
    }

    public int getiMaxRaid0Members()
    {
        return iMaxRaid0Members;
    }

    public void setiMaxRaid0Members(int value)
    {
        iMaxRaid0Members = value;
    }

    public int getiMaxRaid1EMembers()
    {
        return iMaxRaid1EMembers;
    }

    public void setiMaxRaid1EMembers(int value)
    {
        iMaxRaid1EMembers = value;
    }

    public int getiMaxRaid5Members()
    {
        return iMaxRaid5Members;
    }

    public void setiMaxRaid5Members(int value)
    {
        iMaxRaid5Members = value;
    }

    public int getiMaxRaid5EEMembers()
    {
        return iMaxRaid5EEMembers;
    }

    public void setiMaxRaid5EEMembers(int value)
    {
        iMaxRaid5EEMembers = value;
    }

    public int getiMaxRaid6Members()
    {
        return iMaxRaid6Members;
    }

    public void setiMaxRaid6Members(int value)
    {
        iMaxRaid6Members = value;
    }

    public int getiMaxRaid60Members()
    {
        return iMaxRaid60Members;
    }

    public void setiMaxRaid60Members(int value)
    {
        iMaxRaid60Members = value;
    }

    /**
     * The accessor keeps the field's all-capital RAID50 spelling, so callers write
     * getiMAXRAID50Members, unlike the other member-count getters.
     */
    public int getiMAXRAID50Members()
    {
        return iMAXRAID50Members;
    }

    public void setiMAXRAID50Members(int value)
    {
        iMAXRAID50Members = value;
    }

    public int getiMaxRaidVolumeMembers()
    {
        return iMaxRaidVolumeMembers;
    }

    public void setiMaxRaidVolumeMembers(int value)
    {
        iMaxRaidVolumeMembers = value;
    }

    public int getiMaxSpannedVolumeMembers()
    {
        return iMaxSpannedVolumeMembers;
    }

    /**
     * Like the other setters it overwrites the earlier value, so when the parser reports a limit
     * twice the later one wins.
     */
    public void setiMaxSpannedVolumeMembers(int value)
    {
        iMaxSpannedVolumeMembers = value;
    }
}
