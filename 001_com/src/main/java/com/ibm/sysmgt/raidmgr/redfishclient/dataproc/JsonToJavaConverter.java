package com.ibm.sysmgt.raidmgr.redfishclient.dataproc;
public class JsonToJavaConverter {}
