package com.ibm.sysmgt.raidmgr.dataproc.config;

public class SATAID {
}
