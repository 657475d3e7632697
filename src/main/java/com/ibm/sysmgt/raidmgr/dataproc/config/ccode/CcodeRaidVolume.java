package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidVolume;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A logical device of a C-Code controller that spans other logical devices (a RAID volume): each
 * member logical device is one group of the volume, index 0 the first. Its own write cache and
 * power management settings are those the controller reports for the volume; spares, missing
 * members, bad blocks and, when the volume has no chunks of its own, the segment layout come from
 * the members.
 */
public class CcodeRaidVolume extends RaidVolume implements CcodeLogicalDriveIntf
{
    static final long serialVersionUID = 2950816243318856105L;

    /** Timer values in minutes and the text key of each, as CcodeLogicalDrive shows them. */
    private static final int[] PM_TIMERS = { 0, 3, 5, 10, 20, 30, 60, 120, 180, 240, 480, 720, 1440 };
    private static final String[] PM_TIMER_KEYS = { "pmTimerNever", "pmTimer3Min", "pmTimer5Min", "pmTimer10Min",
        "pmTimer20Min", "pmTimer30Min", "pmTimer1Hour", "pmTimer2Hour", "pmTimer3Hour", "pmTimer4Hour",
        "pmTimer8Hour", "pmTimer12Hour", "pmTimer24Hour" };

    private final List<CcodeLogicalDrive> subLogicalDrives = new ArrayList<CcodeLogicalDrive>();
    private volatile int writeCacheSetting;
    private volatile boolean powerMgtEnabled;
    private volatile int powerMgtState;
    private volatile int powerMgtStandbyTimer;
    private volatile int powerMgtOffTimer;
    private volatile int powerMgtVerifyTimer;
    private int[] secondaryContainers = new int[0];
    private BitSet forceOnlineFlags = new BitSet();

    public CcodeRaidVolume(Adapter adapter, int logicalDriveID, int state, int raidLevel, int dataSpace, int paritySpace,
                           String dateCreated, boolean blockedAccess, int writeCacheMode, int writeCacheSettingIN,
                           boolean temporaryWriteThrough, BitSet stateFlags)
    {
        super(adapter, null, logicalDriveID, state, raidLevel, dataSpace, paritySpace, dateCreated, blockedAccess,
              writeCacheMode, -1, false, true, temporaryWriteThrough, false, stateFlags);
        writeCacheSetting = writeCacheSettingIN;
    }

    /** Adds the member logical device of the next group. */
    public void addSubLogicalDrive(CcodeLogicalDrive subLogicalDrive)
    {
        synchronized (subLogicalDrives)
        {
            subLogicalDrives.add(subLogicalDrive);
        }
    }

    /** The member logical device of group groupNum, or null when there is none. */
    public CcodeLogicalDrive getSubLogicalDrive(int groupNum)
    {
        synchronized (subLogicalDrives)
        {
            return (groupNum >= 0 && groupNum < subLogicalDrives.size()) ? subLogicalDrives.get(groupNum) : null;
        }
    }

    private List<CcodeLogicalDrive> members()
    {
        synchronized (subLogicalDrives)
        {
            return new ArrayList<CcodeLogicalDrive>(subLogicalDrives);
        }
    }

    /**
     * The segments of the volume by group, as the members lay them out: group i holds the chunks
     * of member i in stripe order.
     */
    public TreeMap getChunksInStripeOrderFromXMLConfig()
    {
        TreeMap<Integer, Chunk[]> result = new TreeMap<Integer, Chunk[]>();
        List<CcodeLogicalDrive> members = members();
        for (int group = 0; group < members.size(); group++)
        {
            TreeMap memberChunks = members.get(group).getChunksInStripeOrder();
            if (memberChunks == null)
            {
                continue;
            }
            List<Chunk> chunks = new ArrayList<Chunk>();
            for (Iterator iter = memberChunks.values().iterator(); iter.hasNext();)
            {
                for (Chunk chunk : (Chunk[]) iter.next())
                {
                    chunks.add(chunk);
                }
            }
            result.put(Integer.valueOf(group), chunks.toArray(new Chunk[chunks.size()]));
        }
        return result;
    }

    /** The spares of all members, each once. */
    public Vector getAllHotSpares()
    {
        Vector spares = new Vector();
        for (CcodeLogicalDrive member : members())
        {
            for (Object spare : member.getAllHotSpares())
            {
                if (!spares.contains(spare))
                {
                    spares.add(spare);
                }
            }
        }
        return spares;
    }

    public boolean hasMissingMembers()
    {
        for (CcodeLogicalDrive member : members())
        {
            if (member.hasMissingMembers())
            {
                return true;
            }
        }
        return false;
    }

    public long getBadBlockCount()
    {
        long count = 0;
        for (CcodeLogicalDrive member : members())
        {
            count += member.getBadBlockCount();
        }
        return count;
    }

    public boolean isCurrentBootContainer()
    {
        LogicalDrive first = ((CcodeAdapter) getAdapter()).getFirstLogicalDrive();
        return first != null && first.getDisplayName().equalsIgnoreCase(getDisplayName());
    }

    public int getWriteCacheSetting()
    {
        return writeCacheSetting;
    }

    public void setWriteCacheSetting(int setting)
    {
        writeCacheSetting = setting;
    }

    public boolean containsSecondaryContainer(int secondaryID)
    {
        for (int id : secondaryContainers)
        {
            if (id == secondaryID)
            {
                return true;
            }
        }
        return false;
    }

    public int[] getSecondaryContainers()
    {
        return secondaryContainers.clone();
    }

    public void setSecondaryContainers(int[] containers)
    {
        secondaryContainers = containers == null ? new int[0] : containers.clone();
    }

    public BitSet getForceOnlineFlags()
    {
        return (BitSet) forceOnlineFlags.clone();
    }

    public void setForceOnlineFlags(BitSet flags)
    {
        forceOnlineFlags = flags == null ? new BitSet() : (BitSet) flags.clone();
    }

    public boolean isForceOnlineFlagSet(int flag)
    {
        return forceOnlineFlags.get(flag);
    }

    public boolean getPowerMgtEnabled()
    {
        return powerMgtEnabled;
    }

    public String getPowerMgtEnabledString()
    {
        return powerMgtEnabled ? JCRMUtil.nls("enabled") : JCRMUtil.nls("disabled");
    }

    public int getPowerMgtStandbyTimer()
    {
        return powerMgtStandbyTimer;
    }

    public int getPowerMgtOffTimer()
    {
        return powerMgtOffTimer;
    }

    public int getPowerMgtVerifyTimer()
    {
        return powerMgtVerifyTimer;
    }

    /** Sets the power management settings the controller reports for the volume. */
    public void setPowerMgt(boolean enabled, int state, int standbyTimer, int offTimer, int verifyTimer)
    {
        powerMgtEnabled = enabled;
        powerMgtState = state;
        powerMgtStandbyTimer = standbyTimer;
        powerMgtOffTimer = offTimer;
        powerMgtVerifyTimer = verifyTimer;
    }

    /**
     * The reported state 1 to 5 by name; otherwise the state of the first member, which follows
     * its drives, and "off" for a volume without members.
     */
    public String getPowerMgtDriveStatesString()
    {
        switch (powerMgtState)
        {
            case 1:
                return JCRMUtil.nls("pmLdStateActive");
            case 2:
                return JCRMUtil.nls("pmLdStateStandby");
            case 3:
                return JCRMUtil.nls("pmLdStateOff");
            case 4:
                return JCRMUtil.nls("pmLdStateVerify");
            case 5:
                return JCRMUtil.nls("pmLdStateStayAwake");
            default:
                CcodeLogicalDrive first = getSubLogicalDrive(0);
                return first != null ? first.getPowerMgtDriveStatesString() : JCRMUtil.nls("pmLdStateOff");
        }
    }

    /** Timer minutes as text, for example 60 gives the one-hour text; unlisted values are unknown. */
    public String pmConvertTimerToString(int value)
    {
        for (int i = 0; i < PM_TIMERS.length; i++)
        {
            if (PM_TIMERS[i] == value)
            {
                return JCRMUtil.nls(PM_TIMER_KEYS[i]);
            }
        }
        return JCRMUtil.nls("unknown");
    }

    protected String getXMLQType()
    {
        return "o:CcodeRaidVolume";
    }
}
