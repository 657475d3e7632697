package com.ibm.sysmgt.raidmgr.cimadapter.common;
public class StringValue {}
