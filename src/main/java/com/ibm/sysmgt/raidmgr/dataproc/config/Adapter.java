package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASLaneInfo;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.AdapterLimits;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.SortedSet;
import java.util.Vector;

/**
 * A storage controller of a RAID system: its identity (ID, type, status, versions, slot, limits) and
 * the four containers that hold its configuration, which are its children: the logical drives, the
 * arrays, the hot spares and the physical drives (grouped by channel). The collections, counts and
 * look-ups over those containers live here; the controller-specific answers (features, limits,
 * defaults, display) come from the subclass.
 * <p>
 * Physical device states used here: 129 ready, 137 online, 133 hot spare. Device type 0 is a hard
 * drive.
 */
public abstract class Adapter extends RaidObject implements PhysicalDeviceCollectionIntf, LogicalDriveCollectionIntf,
        ArrayCollectionIntf {

    static final long serialVersionUID = 3577010843725411954L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private RaidSystem system;

    private int adapterType;

    private int adapterID;

    private volatile int status;

    private String biosVersion;

    private String firmwareVersion;

    private String driverVersion;

    private int physicalSlot;

    private AdapterLimits limits;

    private LogicalDrives logicalDrivesContainer;

    private SmartArrays arraysContainer;

    private HotSpareDrives hotSpareDrivesContainer;

    private PhysicalDrives physicalDrivesContainer;

    private volatile int maxCacheDirtyPageThreshold;

    // Counts reported per controller; the drive and logical drive objects set them while the
    // configuration is read.
    private volatile int readySASSSDDriveCount;
    private volatile int readySATASSDDriveCount;
    private volatile int readyNVMe4kDriveCount;
    private volatile int readyNVMe512DriveCount;
    private volatile boolean readySSDAvailable;
    private volatile int bootConnectorSSDDriveCount;
    private volatile int bootConnectorNVMESSDDriveCount;
    private volatile int predictiveFailureSSDDriveCount;
    private volatile int predictiveFailureNVMESSDDriveCount;
    private volatile int totalSEDPhysicalDeviceCount;
    private volatile int splitMirroredOrphanLogicalCount;
    private volatile int ssdIOBypassEnabledLogicalDeviceCount;
    private volatile int maxCachedLogicalDeviceCount;
    private volatile boolean logicalWithControllerCachingEnabledAvailable;
    private volatile boolean smrLogical;
    private volatile boolean smrWithPMRLogical;

    public Adapter(RaidSystem systemIN, int adapterTypeIN, int adapterIDIN, int adapterStatusIN, String biosVersionIN,
            String firmwareVersionIN, String driverVersionIN, int physicalSlotIN, AdapterLimits limitsIN) {
        if (systemIN == null) {
            LOGGER.trace("systemIN is null");
        }
        system = systemIN;
        adapterType = adapterTypeIN;
        adapterID = adapterIDIN;
        status = adapterStatusIN;
        biosVersion = biosVersionIN != null ? biosVersionIN : "";
        firmwareVersion = firmwareVersionIN != null ? firmwareVersionIN : "";
        driverVersion = driverVersionIN != null ? driverVersionIN : "";
        physicalSlot = physicalSlotIN;
        limits = limitsIN;
    }

    // Identity //////////////////////////////////////////////////////////////

    /** An adapter is its own adapter. */
    public Adapter getAdapter() {
        return this;
    }

    public final int getID() {
        return adapterID;
    }

    /** The controller number shown to the user: the ID counted from 1. */
    public int getAdjustedID() {
        return Math.addExact(adapterID, 1);
    }

    public String getDisplayID() {
        return String.valueOf(getAdjustedID());
    }

    public TAddr getAddr() {
        return new TAddr(adapterID);
    }

    public final int getAdapterType() {
        return adapterType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int statusIN) {
        status = statusIN;
    }

    public final String getBIOSVersion() {
        return biosVersion;
    }

    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final String getDriverVersion() {
        return driverVersion;
    }

    public final int getPhysicalSlot() {
        return physicalSlot;
    }

    public final AdapterLimits getLimits() {
        return limits;
    }

    public final RaidSystem getRaidSystem() {
        return system;
    }

    public RaidSystem getSystem() {
        return system;
    }

    /**
     * The interface type of the controller's channels when they all share one, else
     * Integer.MAX_VALUE (also without channels).
     */
    public int getInterfaceType() {
        int type = Integer.MAX_VALUE;
        boolean first = true;
        for (Enumeration e = enumerateChannels(); e.hasMoreElements();) {
            int channelType = ((ChannelBase) e.nextElement()).getType();
            if (first) {
                type = channelType;
                first = false;
            } else if (channelType != type) {
                return Integer.MAX_VALUE;
            }
        }
        return type;
    }

    // Containers ////////////////////////////////////////////////////////////

    public final LogicalDrives getLogicalDrivesContainer() {
        return logicalDrivesContainer;
    }

    public final SmartArrays getArraysContainer() {
        return arraysContainer;
    }

    public final HotSpareDrives getHotSpareDrivesContainer() {
        return hotSpareDrivesContainer;
    }

    public final PhysicalDrives getPhysicalDrivesContainer() {
        return physicalDrivesContainer;
    }

    /** Replaces the logical drives container; the container becomes a child of this adapter. */
    protected final void setLogicalDrivesContainer(LogicalDrives container) {
        remove(logicalDrivesContainer);
        logicalDrivesContainer = container;
        addContainer(container);
    }

    protected final void setArraysContainer(SmartArrays container) {
        remove(arraysContainer);
        arraysContainer = container;
        addContainer(container);
    }

    protected final void setHotSpareDrivesContainer(HotSpareDrives container) {
        remove(hotSpareDrivesContainer);
        hotSpareDrivesContainer = container;
        addContainer(container);
    }

    protected final void setPhysicalDrivesContainer(PhysicalDrives container) {
        remove(physicalDrivesContainer);
        physicalDrivesContainer = container;
        addContainer(container);
    }

    private void addContainer(RaidObject container) {
        if (container != null) {
            container.setParent(this);
            add(container);
        }
    }

    // Channels and physical devices /////////////////////////////////////////

    /** Enumerates the channels held by the physical drives container. */
    public Enumeration enumerateChannels() {
        return physicalDrivesContainer == null ? new Vector().elements() : physicalDrivesContainer.enumerateChannels();
    }

    /** Returns the channel with the given ID, or null. */
    public ChannelBase getChannel(int channelID) {
        for (Enumeration e = enumerateChannels(); e.hasMoreElements();) {
            ChannelBase channel = (ChannelBase) e.nextElement();
            if (channel.getID() == channelID) {
                return channel;
            }
        }
        return null;
    }

    /** All physical devices on all channels that the filter accepts (null accepts all), channel by channel. */
    public Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filter) {
        Vector devices = new Vector();
        for (Enumeration e = enumerateChannels(); e.hasMoreElements();) {
            devices.addAll(((ChannelBase) e.nextElement()).getPhysicalDeviceCollection(filter));
        }
        return devices;
    }

    public Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filter) {
        Vector ids = new Vector();
        for (Enumeration e = getPhysicalDeviceCollection(filter).elements(); e.hasMoreElements();) {
            PhysicalDevice device = (PhysicalDevice) e.nextElement();
            ids.addElement(new DeviceID(device.getAdapterID(), device.getChannelID(), device.getDeviceID()));
        }
        return ids;
    }

    /** Enumerates the hard drives (physical devices of type 0) of this adapter. */
    public Enumeration enumerateHardDrives() {
        return getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
    }

    /** Returns the device at the given channel and device ID, or null. */
    public PhysicalDevice getPhysicalDeviceByDeviceID(int channelID, int deviceID) {
        ChannelBase channel = getChannel(channelID);
        return channel == null ? null : channel.getDriveWithDeviceID(deviceID);
    }

    /** Returns the device the ID names, or null when the ID names another adapter or no device. */
    public PhysicalDevice getPhysicalDevice(DeviceID id) {
        if (id == null || id.getAdapterID() != getID()) {
            return null;
        }
        return getPhysicalDeviceByDeviceID(id.getChannelID(), id.getDeviceID());
    }

    /** Hard drives in the ready state (129). */
    public int getReadyDriveCount() {
        return getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129, new PhysicalDeviceTypeFilter(0))).size();
    }

    public boolean hasReadyDrives() {
        return getReadyDriveCount() > 0;
    }

    /** Hard drives in the online state (137), that is, members of an array or a logical drive. */
    public int getConfiguredDriveCount() {
        return getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(137, new PhysicalDeviceTypeFilter(0))).size();
    }

    public int getHotSpareDriveCount() {
        return hotSpareDrivesContainer == null ? 0 : hotSpareDrivesContainer.getChildCount();
    }

    /** The number of hot spares the controller allows (limit 36). */
    public int getMaxHotSpares() {
        return getLimit(36);
    }

    public int getTotalPhysicalDriveCount() {
        return getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size();
    }

    /** Hard drives that are ready (129) and not spares; the candidates for a new logical drive. */
    public Vector getReadyDriveCollection() {
        Vector drives = getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129, new PhysicalDeviceTypeFilter(0)));
        for (Iterator i = drives.iterator(); i.hasNext();) {
            if (((HardDrive) i.next()).isSpare()) {
                i.remove();
            }
        }
        return drives;
    }

    /** Hard drives that are online (137). */
    public Vector getOptimalDriveCollection() {
        return getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(137, new PhysicalDeviceTypeFilter(0)));
    }

    /** Hard drives that carry a RAID configuration (reserved information sectors). */
    public Vector getRISConfigDriveCollection() {
        Vector drives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
        for (Iterator i = drives.iterator(); i.hasNext();) {
            if (!((HardDrive) i.next()).hasRISConfig()) {
                i.remove();
            }
        }
        return drives;
    }

    /**
     * The SAF-TE enclosure devices of this adapter grouped by enclosure ID, each group a Vector, in
     * the order the enclosures are first met.
     */
    public Enumeration enumerateEnclosurePeerGroups() {
        LinkedHashMap groups = new LinkedHashMap();
        for (Enumeration e = getPhysicalDeviceCollection(null).elements(); e.hasMoreElements();) {
            Object device = e.nextElement();
            if (device instanceof EnclosureDevice) {
                Integer key = Integer.valueOf(((EnclosureDevice) device).getEnclosureID());
                Vector group = (Vector) groups.get(key);
                if (group == null) {
                    group = new Vector();
                    groups.put(key, group);
                }
                group.addElement(device);
            }
        }
        return new Vector(groups.values()).elements();
    }

    /** The name of the connector with the given ID, or null when there is none. */
    public String getSASConnectorName(Integer connectorID) {
        if (connectorID == null) {
            return null;
        }
        for (SASConnector connector : getSASConnectors()) {
            if (connector.getConnectorID() == connectorID.intValue()) {
                return connector.getConnectorName();
            }
        }
        return null;
    }

    // Logical drives ////////////////////////////////////////////////////////

    public Vector getLogicalDriveCollection(LogicalDriveFilterIntf filter) {
        return logicalDrivesContainer == null ? new Vector() : logicalDrivesContainer.getLogicalDriveCollection(filter);
    }

    public Enumeration enumerateLogicalDrives() {
        return getLogicalDriveCollection(null).elements();
    }

    public int getLogicalDriveCount() {
        return getLogicalDriveCollection(null).size();
    }

    /** Returns the logical drive with the given ID, or null. */
    public LogicalDrive getLogicalDrive(int logicalDriveID) {
        for (Enumeration e = enumerateLogicalDrives(); e.hasMoreElements();) {
            LogicalDrive drive = (LogicalDrive) e.nextElement();
            if (drive.getID() == logicalDriveID) {
                return drive;
            }
        }
        return null;
    }

    /** The number of basic (array-based) logical drives. */
    public int getBasicLogicalDriveCount() {
        int count = 0;
        for (Enumeration e = enumerateLogicalDrives(); e.hasMoreElements();) {
            if (e.nextElement() instanceof BasicLogicalDrive) {
                count++;
            }
        }
        return count;
    }

    /** Returns the basic (array-based) logical drive with the given ID, or null. */
    public BasicLogicalDrive getBasicLogicalDrive(int logicalDriveID) {
        LogicalDrive drive = getLogicalDrive(logicalDriveID);
        return drive instanceof BasicLogicalDrive ? (BasicLogicalDrive) drive : null;
    }

    /** The logical drive with the lowest ID, or null without logical drives. */
    public LogicalDrive getFirstLogicalDrive() {
        LogicalDrive first = null;
        for (Enumeration e = enumerateLogicalDrives(); e.hasMoreElements();) {
            LogicalDrive drive = (LogicalDrive) e.nextElement();
            if (first == null || drive.getID() < first.getID()) {
                first = drive;
            }
        }
        return first;
    }

    /** The logical drive with exactly the given name, or null. */
    public LogicalDrive getLogicalDriveByName(String name) {
        if (name == null) {
            return null;
        }
        for (Enumeration e = enumerateLogicalDrives(); e.hasMoreElements();) {
            LogicalDrive drive = (LogicalDrive) e.nextElement();
            if (name.equals(drive.getLogicalDriveName())) {
                return drive;
            }
        }
        return null;
    }

    /** The lowest logical drive ID, from 0 up, that no logical drive uses. */
    public int getLowestFreeLogicalDriveID() {
        int id = 0;
        while (getLogicalDrive(id) != null) {
            id++;
        }
        return id;
    }

    // Arrays ////////////////////////////////////////////////////////////////

    public Vector getArrayCollection(ArrayFilterIntf filter) {
        return arraysContainer == null ? new Vector() : arraysContainer.getArrayCollection(filter);
    }

    public Enumeration enumerateArrays() {
        return getArrayCollection(null).elements();
    }

    public int getArrayCount() {
        return getArrayCollection(null).size();
    }

    /** Returns the array with the given ID, or null. */
    public SmartArray getArray(int arrayID) {
        for (Enumeration e = getArrayCollection(null).elements(); e.hasMoreElements();) {
            SmartArray array = (SmartArray) e.nextElement();
            if (array.getID() == arrayID) {
                return array;
            }
        }
        return null;
    }

    /** Returns the array with exactly the given name, or null. */
    public SmartArray getArrayByName(String name) {
        if (name == null) {
            return null;
        }
        for (Enumeration e = getArrayCollection(null).elements(); e.hasMoreElements();) {
            SmartArray array = (SmartArray) e.nextElement();
            if (name.equals(array.getArrayName())) {
                return array;
            }
        }
        return null;
    }

    // Creation rules ////////////////////////////////////////////////////////

    /**
     * Whether one more object of the given kind fits on this controller: a logical drive while a
     * logical drive slot is free, an array while fewer than getMaxArrays exist, a hard drive (as a
     * hot spare) while hot spares may be added.
     */
    public boolean canSupportAdditionOf(RaidObject object) {
        if (object instanceof LogicalDrive) {
            return hasLogicalDriveSlotAvailable();
        }
        if (object instanceof Array) {
            return getArrayCount() < getMaxArrays();
        }
        if (object instanceof HardDrive) {
            return getMaxAdditionalHotSpares() > 0;
        }
        return false;
    }

    /**
     * Whether a hot spare can be dedicated to the logical drive: it is one of this adapter's, it can
     * be rebuilt (fault tolerant) and access to it is not blocked.
     */
    public boolean supportsAssignedSparesFor(LogicalDrive drive) {
        return drive != null && equals(drive.getAdapter()) && drive.hasFaultTolerance() && !drive.isBlocked();
    }

    /**
     * The limit with the given code, from the controller limits: 1 logical drives, 2 arrays, 6 drives
     * per array, 12 dedicated spares. Any other code, or no limits, gives -1.
     */
    public int getLimit(int limit) {
        if (limits == null) {
            return -1;
        }
        switch (limit) {
        case 1:
            return limits.getiMaxLogicalDrives();
        case 2:
            return limits.getiMaxArrays();
        case 6:
            return limits.getiMaxDevicesPerArray();
        case 12:
            return limits.getiMaxDedicatedSpares();
        default:
            return -1;
        }
    }

    /** Write back (1) when the cache is protected by a battery or backup unit, else write through (0). */
    public int getDefaultWriteCacheMode() {
        return (isBatteryCacheInstalled() || isBLBUPresent()) ? 1 : 0;
    }

    public int getMaxCacheDirtyPageThreshold() {
        return maxCacheDirtyPageThreshold;
    }

    public void setMaxCacheDirtyPageThreshold(int threshold) {
        maxCacheDirtyPageThreshold = threshold;
    }

    /**
     * Data stripes in one major stripe cycle of a leg of numDrives drives: all drives for RAID 0 and
     * spans, half for mirrors (1, 1E, 10, 1E0), one drive less for single parity (3, 4, 5, 50, 5E),
     * two less for 5EE; 0 for an unknown level.
     */
    public int getMinorDataStripesPerMajorCycle(int numDrives, int raidLevel) {
        switch (raidLevel) {
        case 0:
        case 100:
            return numDrives;
        case 1:
        case 11:
        case 110:
        case 111:
            return numDrives / 2;
        case 3:
        case 4:
        case 5:
        case 94:
        case 150:
            return Math.max(numDrives - 1, 0);
        case 52:
            return Math.max(numDrives - 2, 0);
        default:
            return 0;
        }
    }

    /** Parity (or mirror) stripes in one major stripe cycle, matching getMinorDataStripesPerMajorCycle. */
    public int getMinorParityStripesPerMajorCycle(int numDrives, int raidLevel) {
        switch (raidLevel) {
        case 1:
        case 11:
        case 110:
        case 111:
            return numDrives - numDrives / 2;
        case 3:
        case 4:
        case 5:
        case 52:
        case 94:
        case 150:
            return numDrives > 0 ? 1 : 0;
        default:
            return 0;
        }
    }

    /** Distributed spare stripes in one major stripe cycle: one for RAID 5EE, none otherwise. */
    public int getMinorSpareStripesPerMajorCycle(int numDrives, int raidLevel) {
        return (raidLevel == 52 && numDrives > 0) ? 1 : 0;
    }

    // Counts set by the drive and logical drive objects /////////////////////

    public int getReadySASSSDDriveCount() {
        return readySASSSDDriveCount;
    }

    public void setReadySASSSDDriveCount(int count) {
        readySASSSDDriveCount = count;
    }

    public int getReadySATASSDDriveCount() {
        return readySATASSDDriveCount;
    }

    public void setReadySATASSDDriveCount(int count) {
        readySATASSDDriveCount = count;
    }

    /** Ready NVMe drives of both sector sizes. */
    public int getReadyNVMeDriveCount() {
        return Math.addExact(readyNVMe4kDriveCount, readyNVMe512DriveCount);
    }

    public void setReadyNVMe4kDriveCount(int count) {
        readyNVMe4kDriveCount = count;
    }

    public void setReadyNVMe512DriveCount(int count) {
        readyNVMe512DriveCount = count;
    }

    public void setReadySSDAvailable(boolean available) {
        readySSDAvailable = available;
    }

    public void setBootConnectorSSDDriveCount(int count) {
        bootConnectorSSDDriveCount = count;
    }

    public void setBootConnectorNVMESSDDriveCount(int count) {
        bootConnectorNVMESSDDriveCount = count;
    }

    public void setPredictiveFailureSSDDriveCount(int count) {
        predictiveFailureSSDDriveCount = count;
    }

    public void setPredictiveFailureNVMESSDDriveCount(int count) {
        predictiveFailureNVMESSDDriveCount = count;
    }

    public int getTotalSEDPhysicalDeviceCount() {
        return totalSEDPhysicalDeviceCount;
    }

    public void setTotalSEDPhysicalDeviceCount(int count) {
        totalSEDPhysicalDeviceCount = count;
    }

    public int getSplitMirroredOrphanLogicalCount() {
        return splitMirroredOrphanLogicalCount;
    }

    public void setSplitMirroredOrphanLogicalCount(int count) {
        splitMirroredOrphanLogicalCount = count;
    }

    public int getSSDIOBypassEnabledLogicalDeviceCount() {
        return ssdIOBypassEnabledLogicalDeviceCount;
    }

    public void setSSDIOBypassEnabledLogicalDeviceCount(int count) {
        ssdIOBypassEnabledLogicalDeviceCount = count;
    }

    public int getMaxCachedLogicalDeviceCount() {
        return maxCachedLogicalDeviceCount;
    }

    public void setMaxCachedLogicalDeviceCount(int count) {
        maxCachedLogicalDeviceCount = count;
    }

    public boolean isLogicalWithControllerCachingEnabledAvailable() {
        return logicalWithControllerCachingEnabledAvailable;
    }

    public void setLogicalWithControllerCachingEnabledAvailable(boolean available) {
        logicalWithControllerCachingEnabledAvailable = available;
    }

    public void setSMRLogical(boolean value) {
        smrLogical = value;
    }

    public void setSMRWithPMRLogical(boolean value) {
        smrWithPMRLogical = value;
    }

    // XML ///////////////////////////////////////////////////////////////////

    protected void getXMLElements(HashMap map) {
        super.getXMLElements(map);
        map.put("ID", XMLUtilities.makeIntArg("ID", adapterID));
        map.put("type", XMLUtilities.makeIntArg("type", adapterType));
        map.put("status", XMLUtilities.makeIntArg("status", status));
        map.put("biosVersion", XMLUtilities.makeStringArg("biosVersion", biosVersion));
        map.put("firmwareVersion", XMLUtilities.makeStringArg("firmwareVersion", firmwareVersion));
        map.put("driverVersion", XMLUtilities.makeStringArg("driverVersion", driverVersion));
        map.put("physicalSlot", XMLUtilities.makeIntArg("physicalSlot", physicalSlot));
    }

    protected String getXMLQName() {
        return "ac:adapter";
    }

    // Object ////////////////////////////////////////////////////////////////

    /** Orders adapters by ID, before the maxCache Pro that share their system. */
    public int compareTo(Object object) throws ClassCastException {
        if (object instanceof McpAdapter) {
            return -1;
        }
        if (!(object instanceof Adapter)) {
            throw new ClassCastException("Object of type " + (object == null ? "null" : object.getClass().getName())
                    + " may not be compared to " + getClass().getName());
        }
        return Integer.compare(adapterID, ((Adapter) object).getID());
    }

    /** Adapters are equal when they are of the same class and have the same ID and type. */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        Adapter adapter = (Adapter) object;
        return adapterID == adapter.getID() && adapterType == adapter.getAdapterType();
    }

    public int hashCode() {
        return 101 * (101 * super.hashCode() + adapterID) + adapterType;
    }

    // Controller-specific answers ///////////////////////////////////////////

    public abstract RaidObject emptyClone();

    public abstract String getAdapterTypeKey();

    public abstract String getAdapterTypeName();

    public abstract int getBatteryStatus();

    public abstract int getBLBUStatus();

    public abstract String getConfigWizardName();

    public abstract int getDefaultITPReadCacheMode();

    public abstract int getDefaultLDTaskPriority();

    public abstract int getDefaultMaxCacheWriteCacheMode();

    public abstract int getDefaultReadCacheMode();

    public abstract int getDefaultStripeUnitSize();

    public abstract String getDisplayFirmwareVersion();

    public abstract int getInstalledMemorySize();

    public abstract int getLogicalDriveState(int ID, boolean isSLDIndex);

    public abstract String getManufacturer();

    public abstract int getMaxAdditionalConfiguredDrives();

    public abstract int getMaxAdditionalHotSpares();

    public abstract int getMaxArrays();

    public abstract int getMaxChunksAllowedIn(LogicalDrive drive);

    public abstract int getMaxLogicalDrives();

    public abstract int getMaxLogicalDriveSize();

    public abstract int getMaxLogicalDrivesPerArray();

    public abstract int getMaxNameSize();

    public abstract int getMaxPhysicalDrivesPerArray();

    public abstract int getMinPhysicalDrivesPerArray();

    public abstract int getOEMID();

    public abstract SortedSet getOnboardExpanderAddresses();

    public abstract int getPCIDeviceID();

    public abstract int getPCISubDeviceID();

    public abstract int getPCISubVendorID();

    public abstract int getPCIVendorID();

    public abstract Iterator getPhys();

    public abstract Vector getReadyDrives();

    public abstract SortedSet<SASConnector> getSASConnectors();

    public abstract SortedSet<SASLaneInfo> getSASLanes();

    public abstract String getSerialNumber();

    public abstract int getVersionMatching();

    public abstract boolean hasEnabled(int feature);

    public abstract boolean hasJBODSlotAvailable();

    public abstract boolean hasLogicalDriveSlotAvailable();

    public abstract boolean isBatteryCacheInstalled();

    public abstract boolean isBatteryOverTemperature();

    public abstract boolean isBLBUPresent();

    public abstract boolean isConfigured();

    public abstract boolean isOverTemperature();

    public abstract boolean isPowerManagementSupported();

    protected abstract void setDisplayName(String name);

    public abstract boolean supportedButNotKeyed(int feature);

    public abstract boolean supports(int feature);
}
