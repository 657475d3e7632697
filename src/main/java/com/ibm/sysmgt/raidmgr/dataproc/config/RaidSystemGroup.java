package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidSystemCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidSystemFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Container for RaidSystem objects under one name. Only direct RaidSystem children are returned by
 * getRaidSystemCollection; other child types are skipped.
 */
public class RaidSystemGroup extends RaidObject implements MaxViewConstants, RaidSystemCollectionIntf {

    public final static int RAID_SYSTEM = 1;
    public final static int SAN = 2;
    /** @serial */private volatile String groupName;
    private int groupType;

    private transient Launch launch;

    /**
     * Bad arguments are only traced, never rejected. The name is trimmed, so " A " and "A" end up
     * equal. A null name stays null, and compareTo, equals and hashCode then throw
     * NullPointerException.
     */
    public RaidSystemGroup(String groupNameIN, Launch launchIN, int groupTypeIN) {
        if (groupNameIN == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("groupNameIN is null");
        }
        if (launchIN == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("launchIN is null");
        }
        if (groupTypeIN < 0 && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("groupTypeIN is in negative");
        }
        if (groupNameIN != null) {
            groupName = groupNameIN.trim();
        }
        launch = launchIN;
        groupType = groupTypeIN;
    }

    /**
     * Method that adds a RaidSystem object and it's parent relationship.
     */
    public void add(RaidSystem object) {
        if (object == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("object is null");
        }
        super.add(object);
    }

    /**
     * Compares this RaidSystemGroup to another object by group name.
     *
     * @param object
     *            the Object to compare to
     * @return a negative # if < , 0 if = and a positive number if > the other group; 1 if the object isn't a RaidSystemGroup
     */
    public int compareTo(Object object) throws ClassCastException {
        if (object == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("object is null");
        }
        // Null and every non-group object return 1 instead of throwing, so this group always sorts
        // after them.
        if (!(object instanceof RaidSystemGroup)) {
            return 1;
        }
        RaidSystemGroup group = (RaidSystemGroup) object;
        // Orders groups by trimmed name using case-sensitive String order.
        return getGroupName().compareTo(group.getGroupName());
    }

    public boolean equals(Object object) {
        if (object == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("object is null");
        }
        if (this == object) {
            return true;
        }
        // The cast below depends on super.equals returning false for anything that is not a
        // RaidSystemGroup; otherwise it throws ClassCastException.
        if (!super.equals(object)) {
            return false;
        }
        RaidSystemGroup group = (RaidSystemGroup) object;
        if (!getGroupName().equals(group.getGroupName())) {
            return false;
        }
        return true;
    }

    public String[] getDisplayDataSetNames() {
        return new String[] { JCRMUtil.nls("infoSystemGroupInfo"), JCRMUtil.nls("infoSystemGroupValue") };
    }

    public String[] getDisplayDataSetToolTips() {
        return new String[] { JCRMUtil.nls("TTinfoSystemGroupInfo"), JCRMUtil.nls("TTinfoSystemGroupValue") };
    }

    public String getDisplayIconFilename() {
        return "config/s_mggrp.gif";
    }

    public String getDisplayName() {
        return groupName;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final int getGroupType() {
        return groupType;
    }

    public String getHelpContext() {
        return "helpRaidSystemGroup";
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_mggrp.gif";
    }

    public final Launch getLaunch() {
        Launch[] launchObj = new Launch[] { launch };
        return launchObj[0];
    }

    public RaidObjectPropertySet getRaidObjectPropertySet() {
        RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
        RaidObjectPropertyGroup group = new RaidObjectPropertyGroup(JCRMUtil.nls("infoSystemGroup"));
        set.addGroup(group);
        group.addElement(new Object[] { new ToolTipString("infoSystemGroupName"), groupName });
        group.addElement(new Object[] { new ToolTipString("infoSystemGroupNumber"), Integer.toString(getChildCount()) });
        // num systems OK, unknown, with problems
        int ok = 0;
        int unknown = 0;
        int critical = 0;
        int fatal = 0;
        Vector v = new Vector();
        RaidSystem s;
        // Each system is counted exactly once, in order of precedence: unknown (6), then fatal
        // (own status 4 or any child at 4), then critical (own status 3 or any child at 3), else
        // OK. Every addExact throws ArithmeticException on int overflow.
        for (Enumeration e = getRaidSystemCollection(null).elements(); e.hasMoreElements();) {
            s = (RaidSystem) e.nextElement();
            // The shared vector is cleared so matches from the previous system are not counted
            // again.
            v.clear();
            if (s.getOverallStatus() == 6) {
                unknown = Math.addExact(unknown, 1);
                continue;
            } else if (s.getOverallStatus() == 4) {
                fatal = Math.addExact(fatal, 1);
                continue;
            }
            s.getAllChildrenByStatus(4, v);
            if (!v.isEmpty()) // check if any have fatal problems
            {
                fatal = Math.addExact(fatal, 1);
                continue;
            }
            if (s.getOverallStatus() == 3) // check if any have critical problems
            {
                critical = Math.addExact(critical, 1);
                continue;
            }
            // The vector is not cleared here because this point is reached only when the fatal
            // search found nothing.
            s.getAllChildrenByStatus(3, v);
            if (!v.isEmpty()) {
                critical = Math.addExact(critical, 1);
                continue;
            }
            ok = Math.addExact(ok, 1);
        }
        group.addElement(new Object[] { new ToolTipString("infoSystemsOK"), Integer.toString(ok) });
        group.addElement(new Object[] { new ToolTipString("infoSystemsUnknown"), Integer.toString(unknown) });
        // Fatal and critical are shown together as problems, with status 3 if any exist and 1
        // otherwise. For example, 2 critical and 1 fatal display "3" with status 3.
        group.addElement(new Object[] { new ToolTipString("infoSystemsProblems"),
                new StatusString(Integer.toString(critical + fatal), (critical + fatal) > 0 ? 3 : 1) });
        return set;
    }

    /**
     * Accesses all systems that have been added directly to this group and that meet filter criteria. RaidSystem's decide if they meet a filter criteria by presenting
     * themselves to filter objects that implement the RaidSystemFilterIntf interface.
     *
     * @param filter
     *            used to select the systems to be returned if the param is valid. No filter if the param is null
     * @return Vector that holds RaidSystem objects that meets the filter criteria. The Vector will be empty if no RaidSystem objects meet the filter criteria.
     * @see RaidSystemFilterIntf
     */
    public Vector getRaidSystemCollection(RaidSystemFilterIntf filter) {
        if (filter == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("filter is null");
        }
        Vector systems = new Vector();
        for (Enumeration enumeration = enumerateChildren(); enumeration.hasMoreElements();) {
            Object o = enumeration.nextElement();
            // A null filter accepts every system.
            if (o instanceof RaidSystem && (filter == null || filter.accept((RaidSystem) o))) {
                if (systems.add(o) && JCRMLogger.getRaidLogger() != null) {
                    JCRMLogger.getRaidLogger().trace("Added the element");
                }
            }
        }
        return systems;
    }

    public final String getShortDisplayName() {
        return groupName;
    }

    public int hashCode() {
        int result = 0;
        result ^= super.hashCode();
        // The first step leaves result equal to super.hashCode(). The group name is then mixed in,
        // matching the fields equals compares. With super hash 2 and name hash 5 the result is
        // 101*2+5 = 207.
        result = 101 * result + getGroupName().hashCode();
        return result;
    }

    public String toString() {
        return "RaidSystemGroup : " + getDisplayName();
    }

}
