package com.ibm.sysmgt.raidmgr.dataproc.util;

/**
 * Marks a controller whose firmware the program can update (flash).
 */
public interface FlashableAdapterIntf {
}
