package com.ibm.sysmgt.raidmgr.dataproc.config;

public abstract class Array extends RaidObject {
}
