package com.ibm.sysmgt.raidmgr.dataproc.parms;

public class EncryptionParams {
}
