package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import java.util.BitSet;

/**
 * Interface for LogicalDrives.
 * 
 */
public interface CcodeLogicalDriveIntf
{
    /* Force Online Flag Constants -
     * use with isForceOnlineFlagSet(int flag)
     */
    public static final int FO_FLAGS_CMD_SIMPLE = 0;
    /**
     * FO_FLAGS_* values, including the one above, are bit indexes into the BitSet from
     * getForceOnlineFlags. They are the values isForceOnlineFlagSet takes.
     */
    public static final int FO_FLAGS_CMD_ADVANCED_FORCE = 1; 

    /**
     * The condition bits sit at 27 through 31, apart from the command bits 0 and 1.
     */
    public static final int FO_FLAGS_MISSING_NON_REDUNDANT = 27;
    public static final int FO_FLAGS_SIMPLE_REMOVE_DRIVES = 28;
    public static final int FO_FLAGS_NOT_ENOUGH_PARTITIONS = 29;
    public static final int FO_FLAGS_NO_PARTITIONS = 30;
    public static final int FO_FLAGS_SPLIT_BRAIN = 31;

    /**
     * FO_CMD_* is a separate numbering from the FO_FLAGS_CMD_* bits. Simple is 1 here but bit 0
     * there, so the two must not be mixed.
     */
    public static final int FO_CMD_LEGACY = 0;
    public static final int FO_CMD_SIMPLE = 1;
    /**
     * Evaluates to 2.
     */
    public static final int FO_CMD_ADVANCED_FORCE = FO_CMD_SIMPLE + 1;

    public boolean containsSecondaryContainer(int convertedNumber);
    
    /**
     * retrieves the force online flags
     * @return  <code>BitSet</code> value 
     */
    public BitSet getForceOnlineFlags();

    public long getBadBlockCount();
    
    /**
     * retrieves the logical drive data space.
     * 
     * @return the logical drive data space
     */
    public int getDataSpace();

    public int[] getSecondaryContainers();
    /**
     * @return  the write cache setting for this array
     */
    public int getWriteCacheSetting();

    public boolean hasMissingMembers();

    public boolean isCurrentBootContainer();

    /**
     * returns <code>true</code> if the input flag is set.
     * 
     * @param flag  the flagname to get
     * 
     * @return  <code>true</code> if set, <code>false</code> otherwise
     */
    public boolean isForceOnlineFlagSet(int flag);

    public void setState(int stateIn);
    public void setStateFlags(BitSet statusFlagsIN);
    
    /**
     * sets the write cache mode for this logical drive.
     * 
     * @param mode  the write cache mode
     */
    public void setWriteCacheMode(int mode);

}
