package com.ibm.sysmgt.raidmgr.mgtGUI;
public interface GUIDataProc {}
