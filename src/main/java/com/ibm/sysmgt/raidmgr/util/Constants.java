package com.ibm.sysmgt.raidmgr.util;

/**
 * The shared constants under their shorter name (see MaxViewConstants).
 */
public interface Constants extends MaxViewConstants {
}
