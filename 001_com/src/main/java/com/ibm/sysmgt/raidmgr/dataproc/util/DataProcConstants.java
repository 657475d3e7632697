package com.ibm.sysmgt.raidmgr.dataproc.util;

public class DataProcConstants {
}
