package com.ibm.sysmgt.raidmgr.util;

public class JCRMUtil {
}
