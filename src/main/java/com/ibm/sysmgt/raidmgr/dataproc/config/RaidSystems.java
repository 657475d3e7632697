package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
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
 * Root collection holding RaidSystem and RaidSystemGroup children. Its system collection reaches
 * one level into groups.
 */
public class RaidSystems extends RaidObject implements MaxViewConstants, RaidSystemCollectionIntf {

    private transient Launch launch;
    /**
     * Captured once when the class loads, unlike the other trace calls, which fetch the logger
     * each time.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    public RaidSystems(Launch launch) {
        if (launch == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("launch is null");
        }
        this.launch = launch;
    }

    /**
     * Adds a system and all of its peers.
     *
     * @param system
     *            RaidSystem to add
     */
    public void add(RaidSystem system) {
        // A null system is only traced. enumeratePeers is then called on it and throws
        // NullPointerException.
        if (system == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("system is null");
        }
        super.add(system);
        // Peers are added as direct children alongside the system, so they appear in
        // getRaidSystemCollection even if never added on their own.
        for (Enumeration e = system.enumeratePeers(); e.hasMoreElements();) {
            super.add((RaidObject) e.nextElement());
        }
    }

    public void add(RaidSystemGroup group) {
        if (group == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("group is null");
        }
        super.add(group);
    }

    /**
     * Comparator to accommodate placing RaidSystems in a collection.
     *
     * @param object
     *            Object to compare
     * @return 0 if the object is a RaidSystems
     * @throws ClassCastException
     *             if the object isn't of type RaidSystems
     */
    public int compareTo(Object object) throws ClassCastException {
        if (object == null) {
            LOGGER.trace("object is null");
        }
        // All RaidSystems compare equal; any other type throws ClassCastException. A null argument
        // reaches getClass() and throws NullPointerException.
        if (!(object instanceof RaidSystems)) {
            throw new ClassCastException("Object of type " + object.getClass().getName() + " may not be compared to " + getClass().getName());
        }
        return 0;
    }

    public boolean equals(Object object) {
        if (object == null && JCRMLogger.getRaidLogger() != null) {
            JCRMLogger.getRaidLogger().trace("object is null");
        }
        // Identity and super.equals are the only checks; this class adds no fields to compare.
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        return true;
    }

    public String[] getDisplayDataSetNames() {
        return new String[] { JCRMUtil.nls("infoSystemsName"), // Display name
                JCRMUtil.nls("infoSystemsValue") }; // Display value
    }

    public String[] getDisplayDataSetToolTips() {
        return new String[] { JCRMUtil.nls("TTinfoSystemsName"), // Display tooltip
                JCRMUtil.nls("TTinfoSystemsValue") }; // Display tooltip
    }

    public String getDisplayIconFilename() {
        return "config/s_mgsys.gif";
    }

    public String getDisplayName() {
        // The title depends on the OEM setting for external storage support.
        return JCRMUtil.getOEMParameters().hasExternalStorageSupport() ? JCRMUtil.nls("treeDirectAttachedStorage") : JCRMUtil.nls("treeManagedSystems");
    }

    public String getHelpContext() {
        return "helpRaidSystems";
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_mgsys.gif";
    }

    public Launch getLaunch() {
        Launch[] launchObj = new Launch[] { launch };
        return launchObj[0];
    }

    /**
     * Uses the same one-bucket-per-system classification as RaidSystemGroup, but across systems
     * held directly and inside groups.
     */
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
        RaidObjectPropertyGroup group = new RaidObjectPropertyGroup(getDisplayName());
        set.addGroup(group);
        // getChildCount counts direct children, groups included. It can therefore differ from the
        // sum of the OK, unknown and problem counts. For example, one group holding three systems
        // gives 1 here and 3 across the buckets.
        group.addElement(new Object[] { new ToolTipString("infoSystemsNumber"), String.valueOf(getChildCount()) });
        // num systems OK, unknown, with problems
        int ok = 0;
        int unknown = 0;
        int critical = 0;
        int fatal = 0;
        Vector v = new Vector();
        RaidSystem s;
        for (Enumeration e = getRaidSystemCollection(null).elements(); e.hasMoreElements();) {
            s = (RaidSystem) e.nextElement();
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
            s.getAllChildrenByStatus(3, v);
            if (!v.isEmpty()) {
                critical = Math.addExact(critical, 1);
                continue;
            }
            ok = Math.addExact(ok, 1);
        }
        group.addElement(new Object[] { new ToolTipString("infoSystemsOK"), Integer.toString(ok) });
        group.addElement(new Object[] { new ToolTipString("infoSystemsUnknown"), Integer.toString(unknown) });
        group.addElement(new Object[] { new ToolTipString("infoSystemsProblems"),
                new StatusString(Integer.toString(critical + fatal), (critical + fatal) > 0 ? 3 : 1) });
        return set;
    }

    /**
     * Accesses all systems that have been added either directly or indirectly and that meets filter criteria. RaidSystem's decide if they meet a filter criteria by presenting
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
            // The filter is applied to direct systems here and passed to each group for its
            // members.
            if (o instanceof RaidSystem) {
                if (filter == null || filter.accept((RaidSystem) o)) {
                    if (systems.add(o) && JCRMLogger.getRaidLogger() != null) {
                        JCRMLogger.getRaidLogger().trace("Added the element");
                    }
                }
            } else if (o instanceof RaidSystemGroup) {
                // Groups return only their direct RaidSystem children, so nesting deeper than one
                // group level is not reached. Vector keeps duplicates, so a system held both
                // directly and in a group is listed twice.
                if (systems.addAll(((RaidSystemGroup) o).getRaidSystemCollection(filter))) {
                    if (JCRMLogger.getRaidLogger() != null) {
                        JCRMLogger.getRaidLogger().trace("Added the element");
                    }
                }
            }
        }
        return systems;
    }

    /**
     * Equals super.hashCode(), since XOR with 0 leaves it unchanged; this matches equals, which
     * adds nothing to super.
     */
    public int hashCode() {
        int result = 0;
        result ^= super.hashCode();
        return result;
    }

    public String toString() {
        return "Systems : " + getDisplayName();
    }

    public void updateOverallStatus(boolean recurse) {
        // Children are refreshed first so the status checks below read current values.
        if (recurse) {
            Enumeration e = enumerateChildren();
            while (e.hasMoreElements()) {
                ((RaidObject) e.nextElement()).updateOverallStatus(recurse);
            }
        }

        // check for any fatal or critical children
        if (!getChildrenByStatus(4).isEmpty()) {
            setOverallStatus(3);
        } else if (!getChildrenByStatus(3).isEmpty()) {
            setOverallStatus(3);
        } else {
            setOverallStatus(1);
        }
    }
}
