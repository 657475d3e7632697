package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

/**
 * The channel flags a C-Code controller reports for each of its channels.
 */
public interface CcodeChannelIntf
{
    boolean isPaused();

    boolean isClustered();
}
