package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;

import java.util.Iterator;

/**
 * An array of an adapter: a group of physical drives whose space the adapter's logical drives
 * use. SmartArray carries the state; callers that only need an array use this type.
 */
public abstract class Array extends RaidObject implements PhysicalDeviceCollectionIntf {

    static final long serialVersionUID = -7703355618047811730L;

    public abstract String getArrayName();

    /** The hot spares dedicated to this array. */
    public abstract Iterator getAssignedSpares();
}
