package com.ibm.sysmgt.raidmgr.cimadapter.event;
public class EventHandler {}
