package com.ibm.sysmgt.raidmgr.dataproc.util;

/**
 * An object that can describe its whole state in a multi-line text for debug logs.
 */
public interface Debuggable {
    public String toDebugString();
}
