package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveFilterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The container of the logical drives of one adapter; a child of the adapter.
 */
public abstract class LogicalDrives extends RaidObject implements LogicalDriveCollectionIntf {

    static final long serialVersionUID = 8211097366915306419L;

    private Adapter adapter;

    public LogicalDrives(Adapter adapterIN) {
        adapter = adapterIN;
    }

    public void add(LogicalDrive drive) {
        super.add(drive);
    }

    /** Logical drives by ID, as their compareTo orders them, which refuses a RAID volume among them. */
    protected Comparator childOrder() {
        return Comparator.comparingInt(drive -> ((LogicalDrive) drive).getID());
    }

    public int compareTo(Object object) throws ClassCastException {
        return Integer.compare(Arrays.containerRank(this), Arrays.containerRank(object));
    }

    /** Containers are equal when they are of the same class and belong to equal adapters. */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        Adapter other = ((LogicalDrives) object).getAdapter();
        return adapter == null ? other == null : adapter.equals(other);
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    public String getDisplayIconFilename() {
        return "config/s_lds.gif";
    }

    public String getDisplayName() {
        return JCRMUtil.nls("treeLogicalDrives");
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_lds.gif";
    }

    public Vector getLogicalDriveCollection(LogicalDriveFilterIntf filter) {
        Vector drives = new Vector();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            Object object = e.nextElement();
            if (object instanceof LogicalDrive && (filter == null || filter.accept((LogicalDrive) object))) {
                drives.addElement(object);
            }
        }
        return drives;
    }

    public int hashCode() {
        return 101 * super.hashCode() + (adapter == null ? 0 : adapter.hashCode());
    }
}
