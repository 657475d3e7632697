package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A disk drive (device type 0) on a channel of an adapter: its size, its chunks (the extents that
 * arrays, logical drives and spare areas use), its free space (holes, the gaps between the used
 * chunks), and the objects it is a dedicated hot spare for.
 * <p>
 * Sizes are in 512-byte sectors (getLongSectorCount); getSize gives megabytes (2048 sectors).
 * A plain HardDrive also stands for an empty enclosure slot.
 * Drive states used here: 133 hot spare, 8 defunct.
 */
public class HardDrive extends PhysicalDevice {

    static final long serialVersionUID = -4031457330452718856L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile long sectorCount;

    private volatile boolean pfaError;

    private volatile int writeCacheEnable;

    private volatile boolean writeCacheEnableSupported;

    private Vector chunks = new Vector();

    private Vector sparedObjects = new Vector();

    private volatile boolean newHotspare;

    private volatile boolean nonSpinning;

    private volatile boolean itpCacheCapable;

    private volatile boolean itpCacheAssigned;

    private volatile String smartArrayPDStatus = "";

    private volatile boolean risConfig;

    /**
     * @param sizeIN the size of the drive in 512-byte sectors
     * @param writeCacheEnableIN the write cache setting of the drive (see getWriteCacheEnableStatus)
     */
    public HardDrive(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, long sizeIN, int stateIN, String vendorIN,
            String modelIN, String serialNumberIN, String firmwareLevelIN, boolean pfaErrorIN, int writeCacheEnableIN,
            boolean writeCacheEnableSupportedIN, boolean selfTestSupportedIN, String fruNumberIN) {
        super(adapterIN, channelIN, deviceIDIN, 0, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, stateIN, fruNumberIN);
        if (sizeIN < 0) {
            LOGGER.trace("sizeIN is negative");
        }
        sectorCount = sizeIN;
        pfaError = pfaErrorIN;
        writeCacheEnable = writeCacheEnableIN;
        writeCacheEnableSupported = writeCacheEnableSupportedIN;
    }

    // Size //////////////////////////////////////////////////////////////////

    /** The size of the drive in 512-byte sectors. */
    public long getLongSectorCount() {
        return sectorCount;
    }

    /** The size of the drive in megabytes. */
    public int getSize() {
        return (int) (sectorCount / 2048L);
    }

    // Chunks ////////////////////////////////////////////////////////////////

    /** Records a chunk (an extent) of this drive. */
    public void addChunk(Chunk chunk) {
        if (chunk != null && !chunks.contains(chunk)) {
            chunks.addElement(chunk);
        }
    }

    /**
     * The chunks on this drive: those recorded on the drive and the member chunks of the adapter's
     * arrays that lie on it.
     */
    public Vector getChunks() {
        Vector result = new Vector(chunks);
        for (Object chunk : getArrayChunks()) {
            if (!result.contains(chunk)) {
                result.addElement(chunk);
            }
        }
        return result;
    }

    public Enumeration enumerateChunks() {
        return getChunks().elements();
    }

    /** The member chunks of the adapter's arrays that lie on this drive. */
    public Vector getArrayChunks() {
        Vector result = new Vector();
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return result;
        }
        for (Enumeration e = adapter.getArrayCollection(null).elements(); e.hasMoreElements();) {
            SmartArray array = (SmartArray) e.nextElement();
            for (Enumeration e2 = array.enumeratePhysicalDriveChunks(); e2.hasMoreElements();) {
                Chunk chunk = (Chunk) e2.nextElement();
                if (chunk.getTarget() == this) {
                    result.addElement(chunk);
                }
            }
        }
        return result;
    }

    /** The number of chunks in use by arrays or logical drives (neither free space nor spare area). */
    public int getChunkCount() {
        int count = 0;
        for (Object object : getChunks()) {
            if (isUsedForData((Chunk) object)) {
                count++;
            }
        }
        return count;
    }

    private static boolean isUsedForData(Chunk chunk) {
        int type = chunk.getType();
        return type != Chunk.CHUNK_TYPE_AVAILABLE && type != Chunk.CHUNK_TYPE_SPARE && type != Chunk.CHUNK_TYPE_METADATA;
    }

    /** The array this drive is a member of (the first of the adapter's arrays with a chunk on it), or null. */
    public SmartArray getArray() {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }
        for (Enumeration e = adapter.getArrayCollection(null).elements(); e.hasMoreElements();) {
            SmartArray array = (SmartArray) e.nextElement();
            for (Enumeration e2 = array.enumeratePhysicalDriveChunks(); e2.hasMoreElements();) {
                if (((Chunk) e2.nextElement()).getTarget() == this) {
                    return array;
                }
            }
        }
        return null;
    }

    /**
     * The free extents of the drive: the gaps between the chunks in use (every chunk that is not
     * free space), from sector 0 to the end of the drive, in sector order.
     */
    public Enumeration enumerateHoles() {
        List used = new ArrayList();
        for (Object object : getChunks()) {
            Chunk chunk = (Chunk) object;
            if (chunk.getType() != Chunk.CHUNK_TYPE_AVAILABLE && chunk.getLongSectorCount() > 0) {
                used.add(chunk);
            }
        }
        Collections.sort(used, new Comparator() {
            public int compare(Object a, Object b) {
                return Long.compare(((Chunk) a).getLongStartSector(), ((Chunk) b).getLongStartSector());
            }
        });
        Vector holes = new Vector();
        long next = 0;
        for (Object object : used) {
            Chunk chunk = (Chunk) object;
            if (chunk.getLongStartSector() > next) {
                holes.addElement(newChunk(next, chunk.getLongStartSector() - next, Chunk.CHUNK_TYPE_AVAILABLE));
            }
            next = Math.max(next, Math.addExact(chunk.getLongStartSector(), chunk.getLongSectorCount()));
        }
        if (sectorCount > next) {
            holes.addElement(newChunk(next, sectorCount - next, Chunk.CHUNK_TYPE_AVAILABLE));
        }
        return holes.elements();
    }

    /** The largest free extent, or null when the drive has no free space. */
    public Chunk getLargestHole() {
        return largest(enumerateHoles());
    }

    /**
     * The spare areas of the drive: its spare chunks, or for a hot spare without any, the whole
     * drive.
     */
    public Enumeration enumerateSpares() {
        Vector spares = new Vector();
        for (Object object : getChunks()) {
            if (((Chunk) object).getType() == Chunk.CHUNK_TYPE_SPARE) {
                spares.addElement(object);
            }
        }
        if (spares.isEmpty() && isSpare()) {
            spares.addElement(newChunk(0, sectorCount, Chunk.CHUNK_TYPE_SPARE));
        }
        return spares.elements();
    }

    /** The largest spare area, or null when the drive has none. */
    public Chunk getLargestSpare() {
        return largest(enumerateSpares());
    }

    /** True when a chunk in use on this drive is defunct (state 8). */
    public boolean hasDeadChunks() {
        for (Object object : getChunks()) {
            Chunk chunk = (Chunk) object;
            if (isUsedForData(chunk) && chunk.getState() == 8) {
                return true;
            }
        }
        return false;
    }

    /** True when the configuration area (metadata chunk) of this drive is defunct (state 8). */
    public boolean hasDeadMetaData() {
        for (Object object : getChunks()) {
            Chunk chunk = (Chunk) object;
            if (chunk.getType() == Chunk.CHUNK_TYPE_METADATA && chunk.getState() == 8) {
                return true;
            }
        }
        return false;
    }

    /** A defunct drive (state 8) is failed (status 4); otherwise the status follows the children. */
    public void updateOverallStatus(boolean recurse) {
        super.updateOverallStatus(recurse);
        if (getState() == 8) {
            setOverallStatus(4);
        }
    }

    private Chunk newChunk(long start, long count, int type) {
        return new Chunk(getChannel(), this, start, count, 0, type);
    }

    private static Chunk largest(Enumeration e) {
        Chunk largest = null;
        while (e.hasMoreElements()) {
            Chunk chunk = (Chunk) e.nextElement();
            if (largest == null || chunk.getLongSectorCount() > largest.getLongSectorCount()) {
                largest = chunk;
            }
        }
        return largest;
    }

    // Hot spare /////////////////////////////////////////////////////////////

    /** Records an array or logical drive this drive is a dedicated hot spare for. */
    public void addSparedObject(RaidObject object) {
        if (object != null && !sparedObjects.contains(object)) {
            sparedObjects.addElement(object);
        }
    }

    /** The arrays and logical drives this drive is a dedicated hot spare for. */
    public Iterator getSparedObjects() {
        return new Vector(sparedObjects).iterator();
    }

    public int getSparedObjectsCount() {
        return sparedObjects.size();
    }

    public boolean isSpareForObject(RaidObject object) {
        return object != null && sparedObjects.contains(object);
    }

    /** A hot spare (state 133), or a drive just made one. */
    public boolean isSpare() {
        return getState() == 133 || newHotspare;
    }

    /** A hot spare for any array or logical drive (dedicated to none). */
    public boolean isGlobalSpare() {
        return isSpare() && sparedObjects.isEmpty();
    }

    /** A hot spare dedicated to at least one array or logical drive. */
    public boolean isAssignedSpare() {
        return isSpare() && !sparedObjects.isEmpty();
    }

    /** True while this drive has been made a hot spare and the configuration has not yet shown it. */
    public boolean getNewHotspare() {
        return newHotspare;
    }

    public void setNewHotspare(boolean value) {
        newHotspare = value;
    }

    /**
     * Whether this drive can be a hot spare for an array or logical drive of the given interface
     * type: the same type, or a SAS or SATA drive for a mixed SAS/SATA (6) one.
     */
    public boolean validHSPInterfaceType(int interfaceType) {
        int type = getInterfaceType();
        if (type == interfaceType) {
            return true;
        }
        return interfaceType == 6 && (type == 2 || type == 5);
    }

    // Drive attributes //////////////////////////////////////////////////////

    /** True when the drive reports a predictive failure. */
    public boolean hasPFAError() {
        return pfaError;
    }

    /** The write cache setting of the drive; 0 means not reported. */
    public int getWriteCacheEnableStatus() {
        return writeCacheEnable;
    }

    public boolean supportsWriteCacheEnable() {
        return writeCacheEnableSupported;
    }

    /** True for a drive without spinning media (an SSD). */
    public boolean isNonSpinning() {
        return nonSpinning;
    }

    public void setNonSpinning(boolean value) {
        nonSpinning = value;
    }

    public boolean isITPCacheCapable() {
        return itpCacheCapable;
    }

    public void setITPCacheCapable(boolean value) {
        itpCacheCapable = value;
    }

    public boolean isITPCacheAssigned() {
        return itpCacheAssigned;
    }

    public void setITPCacheAssigned(boolean value) {
        itpCacheAssigned = value;
    }

    /** A drive exposed to the host as it is, outside any array. */
    public boolean isJBODDisk() {
        return getJbod().booleanValue();
    }

    /** The drive status text a Smart Array controller reports ("OK", "Failed", ...); "" when none. */
    public String getSmartArrayPDStatus() {
        return smartArrayPDStatus;
    }

    public void setSmartArrayPDStatus(String status) {
        smartArrayPDStatus = status != null ? status : "";
    }

    /** The power management state: 1 active, 2 standby, 3 off, 4 verify, 5 stay awake; 0 not reported. */
    public int getPowerMgtState() {
        return getPMState();
    }

    public String getPowerMgtStateString() {
        return powerMgtStateName(getPowerMgtState());
    }

    /**
     * The names of the power states the drive supports, from the supported-state bit mask (bit 0
     * active, bit 1 standby, bit 2 off, bit 3 verify, bit 4 stay awake), joined by ", ".
     */
    public String getPowerMgtSupportedStatesString() {
        StringBuilder names = new StringBuilder();
        for (int state = 1; state <= 5; state++) {
            if ((getPmSupportedState() & (1 << (state - 1))) != 0) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(powerMgtStateName(state));
            }
        }
        return names.length() == 0 ? JCRMUtil.nls("unknown") : names.toString();
    }

    private static String powerMgtStateName(int state) {
        switch (state) {
        case 1:
            return JCRMUtil.nls("pmLdStateActive");
        case 2:
            return JCRMUtil.nls("pmLdStateStandby");
        case 3:
            return JCRMUtil.nls("pmLdStateOff");
        case 4:
            return JCRMUtil.nls("pmLdStateVerify");
        case 5:
            return JCRMUtil.nls("pmLdStateStayAwake");
        default:
            return JCRMUtil.nls("unknown");
        }
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveHardDrive";
    }

    public Object getDisplayVendorString() {
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }

    // Answers a controller gives; a plain drive has none of these ///////////

    /** The disk set the drive belongs to; 0 for a plain drive. */
    public int getDiskSetID() {
        return 0;
    }

    public boolean hasDeferredData() {
        return false;
    }

    public boolean hasOSPartition() {
        return false;
    }

    /** True when the drive holds RAID configuration data (reserved information sectors). */
    public boolean hasRISConfig() {
        return risConfig;
    }

    public void setHasRISConfig(boolean value) {
        risConfig = value;
    }

    // Association ///////////////////////////////////////////////////////////

    /**
     * Highlights this drive (type 1) when the given object is the array, or one of its logical
     * drives, that this drive is a member of, or an object this drive is a dedicated spare for.
     */
    public void setAssociation(RaidObject object) {
        SmartArray array = getArray();
        if (array != null && (array.equals(object)
                || (object instanceof LogicalDrive && array.equals(((LogicalDrive) object).getArray())))) {
            setHighlightedType(false, 1);
        } else if (object instanceof RaidObject && isSpareForObject(object)) {
            setHighlightedType(false, 1);
        }
    }
}
