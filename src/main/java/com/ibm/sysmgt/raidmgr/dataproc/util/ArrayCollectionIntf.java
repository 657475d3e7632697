package com.ibm.sysmgt.raidmgr.dataproc.util;

import java.util.Vector;

/**
 * An object that owns arrays and hands out those a filter accepts.
 */
public interface ArrayCollectionIntf {
    /**
     * @param filter selects the arrays; null accepts every array
     * @return the SmartArray objects that pass the filter, empty if none
     */
    public Vector getArrayCollection(ArrayFilterIntf filter);
}
