/*
 * Carries the values a data processor needs to create an array or a logical drive on chunks of
 * drives. The three-argument constructor is the base. The fourteen-argument logical-drive
 * constructor chains to it with Integer.MAX_VALUE as the array ID, and the sixteen-argument one
 * chains to that and then adds controller caching and SSD I/O bypass, so every logical-drive
 * instance has Integer.MAX_VALUE as its array ID. Fields without a constructor argument, such as
 * size, block size, maxCache and the maxCrypto values, keep their defaults until their setters are
 * called.
 */
package com.ibm.sysmgt.raidmgr.dataproc.parms;

import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;

import java.util.Vector;

/**
 * Parameters of creating or changing a container: an array (adapter, chunk specs, array ID) or a
 * logical drive on chunks of drives (RAID level, stripe size, name, cache settings, initialization,
 * size). Integer.MAX_VALUE as logical drive ID lets the controller choose the ID. Sizes and block
 * sizes are in sectors and bytes; the maxCrypto password never appears in toDebugString.
 */
public class ContainerParms extends DataProcParms {

    /**
     * Fixed so serialized instances keep matching this class; changing it makes streams written
     * with the old value fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = -2064185566125016451L;

    /**
     * Never null once constructed, because the base constructor puts an empty Vector in place of
     * null; toDebugString iterates it without a check.
     */
    private Vector chunkSpecs;

    /**
     * Every constructor overwrites this: it ends as the given ID for an array and as
     * Integer.MAX_VALUE for a logical drive.
     */
    private int arrayID = Integer.MAX_VALUE;

    /**
     * Only the logical-drive constructors change this, so an array instance keeps
     * Integer.MAX_VALUE.
     */
    private int logicalDriveID = Integer.MAX_VALUE;

    /**
     * Stays -1 on an instance built by the array constructor, which takes no RAID level.
     */
    private int raidLevel = -1;

    private int stripeUnitSize;

    private int subArrayCount;

    /**
     * Never null: the default is "", and the logical-drive constructor replaces a null name with
     * "".
     */
    private String logicalDriveName = "";

    private int writeCacheMode;

    private int readCacheMode;

    private int controllerCachingEnabled;

    private int itpReadCacheMode;

    private int itpCachePreferredSetting;

    private int initPriority;

    private int initMethod;

    private boolean ssdIOBypass;

    private boolean maxCache;

    /**
     * Stays 512 unless setBlockSize is called.
     */
    private long blockSize = 512L;

    private int cacheLineSize;

    private int logicalType;

    private int sectorsPerTrack;

    private long size;

    private boolean allowPlainTextVolumes;

    private boolean ssdOverProvisioningOptimization;

    /**
     * An Integer so that null can mean no role was given; toDebugString then prints "null".
     */
    private Integer maxCryptoRole;

    private String maxCryptoPassword;

    /** An array: its chunk specs (null for none) and ID. */
    public ContainerParms(int adapterID, Vector chunkSpecsIN, int arrayIDIN) {
        super(adapterID);
        // The caller's Vector is kept, not copied, so later changes the caller makes to it show up
        // here.
        chunkSpecs = chunkSpecsIN != null ? chunkSpecsIN : new Vector();
        arrayID = arrayIDIN;
    }

    /**
     * A logical drive.
     *
     * @param unusedIN passed as 0 by every caller and not used
     */
    public ContainerParms(int adapterID, Vector chunkSpecsIN, int logicalDriveIDIN, int raidLevelIN, int stripeUnitSizeIN,
            int subArrayCountIN, String logicalDriveNameIN, int writeCacheModeIN, int readCacheModeIN,
            int controllerCachingEnabledIN, int itpReadCacheModeIN, int itpCachePreferredSettingIN, int unusedIN,
            int initPriorityIN, int initMethodIN, boolean ssdIOBypassIN) {
        this(adapterID, chunkSpecsIN, logicalDriveIDIN, raidLevelIN, stripeUnitSizeIN, subArrayCountIN, logicalDriveNameIN,
                writeCacheModeIN, readCacheModeIN, itpReadCacheModeIN, itpCachePreferredSettingIN, unusedIN, initPriorityIN,
                initMethodIN);
        // Set after the chained call because the fourteen-argument constructor has no parameters
        // for these and leaves them at 0 and false.
        controllerCachingEnabled = controllerCachingEnabledIN;
        ssdIOBypass = ssdIOBypassIN;
    }

    /**
     * A logical drive without controller caching or SSD I/O bypass (a maxCache drive).
     *
     * @param unusedIN passed as 0 by every caller and not used
     */
    public ContainerParms(int adapterID, Vector chunkSpecsIN, int logicalDriveIDIN, int raidLevelIN, int stripeUnitSizeIN,
            int subArrayCountIN, String logicalDriveNameIN, int writeCacheModeIN, int readCacheModeIN,
            int itpReadCacheModeIN, int itpCachePreferredSettingIN, int unusedIN, int initPriorityIN, int initMethodIN) {
        // Reuses the array constructor for the adapter ID and chunk specs, passing
        // Integer.MAX_VALUE as the array ID, then fills in the logical-drive fields.
        this(adapterID, chunkSpecsIN, Integer.MAX_VALUE);
        logicalDriveID = logicalDriveIDIN;
        raidLevel = raidLevelIN;
        stripeUnitSize = stripeUnitSizeIN;
        subArrayCount = subArrayCountIN;
        logicalDriveName = logicalDriveNameIN != null ? logicalDriveNameIN : "";
        writeCacheMode = writeCacheModeIN;
        readCacheMode = readCacheModeIN;
        itpReadCacheMode = itpReadCacheModeIN;
        itpCachePreferredSetting = itpCachePreferredSettingIN;
        initPriority = initPriorityIN;
        initMethod = initMethodIN;
    }

    /**
     * Returns the live Vector, so changes made through it alter this object and its debug output.
     */
    public final Vector getChunkSpecs() {
        return chunkSpecs;
    }

    public final int getArrayID() {
        return arrayID;
    }

    public final int getLogicalDriveID() {
        return logicalDriveID;
    }

    public final int getRaidLevel() {
        return raidLevel;
    }

    public final int getStripeUnitSize() {
        return stripeUnitSize;
    }

    public final int getSubArrayCount() {
        return subArrayCount;
    }

    public final String getLogicalDriveName() {
        return logicalDriveName;
    }

    public final int getWriteCacheMode() {
        return writeCacheMode;
    }

    public final int getReadCacheMode() {
        return readCacheMode;
    }

    /** 1 when the controller cache is used for the drive. */
    public final int getControllerCachingEnabled() {
        return controllerCachingEnabled;
    }

    /** The maxCache write cache mode the drive prefers. */
    public final int getITPCachePreferredSetting() {
        return itpCachePreferredSetting;
    }

    public final int getInitPriority() {
        return initPriority;
    }

    public final int getInitMethod() {
        return initMethod;
    }

    public final boolean isSSDIOBypass() {
        return ssdIOBypass;
    }

    /**
     * No constructor sets this; it stays false until setMaxCache is called.
     */
    public boolean isMaxCache() {
        return maxCache;
    }

    public void setMaxCache(boolean value) {
        maxCache = value;
    }

    public long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(long value) {
        blockSize = value;
    }

    public int getCacheLineSize() {
        return cacheLineSize;
    }

    public void setCacheLineSize(int value) {
        cacheLineSize = value;
    }

    public int getLogicalType() {
        return logicalType;
    }

    public void setLogicalType(int value) {
        logicalType = value;
    }

    public int getSectorsPerTrack() {
        return sectorsPerTrack;
    }

    public void setSectorsPerTrack(int value) {
        sectorsPerTrack = value;
    }

    /** The size in sectors; 0 takes all the free space. */
    public long getSize() {
        return size;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setSize(long value) {
        size = value;
    }

    public boolean isAllowPlainTextVolumes() {
        return allowPlainTextVolumes;
    }

    public void setAllowPlainTextVolumes(boolean value) {
        allowPlainTextVolumes = value;
    }

    public boolean isSSDOverProvisioningOptimization() {
        return ssdOverProvisioningOptimization;
    }

    public void setSSDOverProvisioningOptimization(boolean value) {
        ssdOverProvisioningOptimization = value;
    }

    public void setMaxCryptoRole(Integer role) {
        maxCryptoRole = role;
    }

    public void setMaxCryptoPassword(String password) {
        maxCryptoPassword = password;
    }

    /**
     * Writes a heading line, then one "name : value" line per field in a fixed order, each ended
     * by the platform line separator, then the chunk specs' own text one after another with no
     * separator added. For an array instance built with ID 3, the lines include "arrayID : 3",
     * "logicalDriveID : 2147483647" and "raidLevel : -1".
     */
    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer("ContainerParms").append(sep);
        buffer.append("adapterID : ").append(getAdapterID()).append(sep);
        buffer.append("arrayID : ").append(arrayID).append(sep);
        buffer.append("logicalDriveID : ").append(logicalDriveID).append(sep);
        buffer.append("logicalDriveName : ").append(logicalDriveName).append(sep);
        buffer.append("raidLevel : ").append(raidLevel).append(sep);
        buffer.append("stripeUnitSize : ").append(stripeUnitSize).append(sep);
        buffer.append("subArrayCount : ").append(subArrayCount).append(sep);
        buffer.append("size : ").append(size).append(sep);
        buffer.append("blockSize : ").append(blockSize).append(sep);
        buffer.append("writeCacheMode : ").append(writeCacheMode).append(sep);
        buffer.append("readCacheMode : ").append(readCacheMode).append(sep);
        buffer.append("controllerCachingEnabled : ").append(controllerCachingEnabled).append(sep);
        buffer.append("itpReadCacheMode : ").append(itpReadCacheMode).append(sep);
        buffer.append("itpCachePreferredSetting : ").append(itpCachePreferredSetting).append(sep);
        buffer.append("initPriority : ").append(initPriority).append(sep);
        buffer.append("initMethod : ").append(initMethod).append(sep);
        buffer.append("maxCache : ").append(maxCache).append(sep);
        buffer.append("ssdIOBypass : ").append(ssdIOBypass).append(sep);
        buffer.append("maxCryptoRole : ").append(maxCryptoRole).append(sep);
        // Prints true or false, so the password text itself never reaches a log.
        buffer.append("maxCryptoPassword set : ").append(maxCryptoPassword != null).append(sep);
        for (Object spec : chunkSpecs) {
            // Debuggable specs supply their own text; any other element falls back to
            // String.valueOf, which gives "null" for a null element.
            buffer.append(spec instanceof Debuggable ? ((Debuggable) spec).toDebugString() : String.valueOf(spec));
        }
        return buffer.toString();
    }
}
