package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayFilterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The container of the arrays of one adapter; a child of the adapter.
 * <p>
 * The four containers of an adapter sort in this order: arrays, logical drives, hot spares,
 * physical drives.
 */
public abstract class Arrays extends RaidObject implements ArrayCollectionIntf {

    static final long serialVersionUID = 2630717346203584310L;

    private Adapter adapter;

    public Arrays(Adapter adapterIN) {
        adapter = adapterIN;
    }

    /** The place of a container among its adapter's children; a non-container throws ClassCastException. */
    static int containerRank(Object object) {
        if (object instanceof Arrays) {
            return 0;
        }
        if (object instanceof LogicalDrives) {
            return 1;
        }
        if (object instanceof HotSpareDrives) {
            return 2;
        }
        if (object instanceof PhysicalDrives) {
            return 3;
        }
        throw new ClassCastException("Object of type " + (object == null ? "null" : object.getClass().getName())
                + " is not an adapter container");
    }

    public void add(SmartArray array) {
        super.add(array);
    }

    public int compareTo(Object object) throws ClassCastException {
        return Integer.compare(containerRank(this), containerRank(object));
    }

    /** Enumerates the arrays, in child order. */
    public Enumeration enumerateArrays() {
        return getArrayCollection(null).elements();
    }

    /** Containers are equal when they are of the same class and belong to equal adapters. */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        Adapter other = ((Arrays) object).getAdapter();
        return adapter == null ? other == null : adapter.equals(other);
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    public Vector getArrayCollection(ArrayFilterIntf filter) {
        Vector arrays = new Vector();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            Object object = e.nextElement();
            if (object instanceof SmartArray && (filter == null || filter.accept((SmartArray) object))) {
                arrays.addElement(object);
            }
        }
        return arrays;
    }

    public String getDisplayName() {
        return JCRMUtil.nls("infoArrayName");
    }

    public int hashCode() {
        return 101 * super.hashCode() + (adapter == null ? 0 : adapter.hashCode());
    }
}
