package com.ibm.sysmgt.raidmgr.dataproc;
public abstract class AbstractDataProc {}
