package com.ibm.sysmgt.raidmgr.dataproc.util;

public interface FlashableAdapterIntf {
}
