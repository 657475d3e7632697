package com.ibm.sysmgt.raidmgr.mgtGUI;

/**
 * Told by Launch when the GUI is about to exit.
 */
public interface RaidManGUIExitingListener {

    void raidManGUIExiting();
}
