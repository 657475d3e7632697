package com.ibm.sysmgt.raidmgr.util;

/**
 * A manager an agent offers to the program (for example its auto-discovery manager).
 */
public interface JCRMRemoteIntf {
}
