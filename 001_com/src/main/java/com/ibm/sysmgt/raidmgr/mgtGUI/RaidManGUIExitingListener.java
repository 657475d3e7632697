package com.ibm.sysmgt.raidmgr.mgtGUI;
public interface RaidManGUIExitingListener { void raidManGUIExiting(); }
