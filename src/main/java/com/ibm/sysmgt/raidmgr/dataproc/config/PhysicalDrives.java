package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The container of the channels of one adapter, each holding the physical devices attached to it;
 * a child of the adapter.
 */
public abstract class PhysicalDrives extends RaidObject {

    static final long serialVersionUID = -5396043591622508466L;

    private Adapter adapter;

    public PhysicalDrives(Adapter adapterIN) {
        adapter = adapterIN;
    }

    /** Adds a channel; its devices become part of the adapter's physical devices. */
    public void add(ChannelBase channel) {
        super.add(channel);
    }

    public int compareTo(Object object) throws ClassCastException {
        return Integer.compare(Arrays.containerRank(this), Arrays.containerRank(object));
    }

    /** Enumerates the channels, in child order. */
    public Enumeration enumerateChannels() {
        Vector channels = new Vector();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            Object object = e.nextElement();
            if (object instanceof ChannelBase) {
                channels.addElement(object);
            }
        }
        return channels.elements();
    }

    /** Containers are equal when they are of the same class and belong to equal adapters. */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        Adapter other = ((PhysicalDrives) object).getAdapter();
        return adapter == null ? other == null : adapter.equals(other);
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    public String getDisplayName() {
        return JCRMUtil.nls("infoPhysDriveName");
    }

    public int hashCode() {
        return 101 * super.hashCode() + (adapter == null ? 0 : adapter.hashCode());
    }
}
