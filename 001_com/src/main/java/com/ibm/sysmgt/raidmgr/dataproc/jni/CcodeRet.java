package com.ibm.sysmgt.raidmgr.dataproc.jni;

public class CcodeRet {
}
