package com.ibm.sysmgt.raidmgr.cimadapter.facade;
public class ServerFacade {}
