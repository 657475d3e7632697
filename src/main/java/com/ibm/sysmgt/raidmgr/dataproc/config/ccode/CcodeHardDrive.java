/*
 * Holds the reported state of one physical drive on a controller and turns it into property-view
 * rows, XML elements, a status string and an overall status. Refresh code fills the many fields
 * through setters after construction. getRaidObjectPropertySet then builds one of two layouts: a
 * rebuilt device group when the adapter supports 203, and rows added to the inherited capacity and
 * status groups otherwise. updateOverallStatus layers drive-level checks on top of the superclass
 * result, and setSanitizEraseMethods rebuilds the ordered list of erase methods that
 * removeSanitizeMethodList later indexes into. One static ReentrantLock, taken with tryLock, is
 * shared by every instance; the guarded body runs whether or not tryLock succeeded, and several
 * display paths call methods on string fields, so the matching setters must run first.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectStatisticsGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.util.MaxviewUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * Represents a physical disk attached to the given adapter.
 */
public final class CcodeHardDrive extends HardDrive {

    /**
     * Boot type codes read by the property view. STRIPED is shown there as "None", and code 4,
     * which has no constant here, as "Primary and Secondary".
     */
    public static final int PRIMARY = 0x01;
    public static final int SECONDARY = 0x02;
    public static final int STRIPED = 0x03;
    /**
     * Shared by every instance. The argument checks in this class write to it at trace level and
     * then either carry on or return as each method shows. setAssociation is the one place that
     * logs at error level, when the launch object is missing.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    /**
     * Static, so one lock is shared by every CcodeHardDrive. objLock, by contrast, is per instance
     * and is used only by equals.
     */
    private static final Lock LOCK = new ReentrantLock();
    private final Object objLock = new Object();

    /**
     * 0 is unlocked, 1 is locked, and every other value, 0xFF included, is not applicable.
     */
    public static String getSEDSecurityStatusInString(int sedSecurityStatus) {
        // Each case returns text looked up by key through JCRMUtil.nls, so the words shown depend
        // on the loaded message bundle. The 0xFF case and the default return the same key. The
        // property view calls this only for codes other than 255 and adds its own not-applicable
        // text for 255. For example, 1 gives the "sedSecurityStatusLocked" text and 7 gives
        // "notApplicable".
        switch (sedSecurityStatus) {
            case 0:
                return JCRMUtil.nls("sedSecurityStatusUnlocked");
            case 1:
                return JCRMUtil.nls("sedSecurityStatusLocked");
            case 0xFF:
                return JCRMUtil.nls("notApplicable");
            default:
                return JCRMUtil.nls("notApplicable");
        }

    }

    /**
     * Set by the constructor and, on a simulated adapter only, by setOSPartition. getXMLElements
     * writes it as "hasOSPartition", the layout without 203 shows it in state 253, and
     * hasChangesRelativeTo counts a difference in it as a change. The separate containsOSPartition
     * field, not this one, decides the mount-point row of the 203 layout.
     */
    private volatile boolean hasOSPartition;
    /**
     * Transient, so Java serialization skips it and a deserialised drive holds null here. The
     * constructor stores it even when null, and afterwards only getSparedLogicalDrives returns it.
     */
    private transient String sparedLogicalDrives;
    /**
     * Also transient, so it is null after deserialization until setSparedArrays runs again. It is
     * a plain string, and the 203 layout does not consult it when it lists the arrays this drive
     * spares; it finds those by scanning the adapter's arrays instead.
     */
    private transient volatile String sparedArrays;
    /**
     * Written by the constructor and, on a simulated adapter only, by setDiskSetID. Negative ids
     * are stored as given; only getXMLElements maps them to Integer.MAX_VALUE when writing.
     */
    private volatile int diskSetID;
    /**
     * Fixed at construction, with no setter in this class. It picks the SMART support text in the
     * 203 layout, decides whether the layout without 203 shows a PFA row, and feeds the
     * "smartError" and "pfaSupported" XML values.
     */
    private boolean supportsPfa;
    /**
     * Fixed at construction. Apart from its getter, only getXMLElements uses it, where false with
     * PFA supported gives the smartError value "notEnabled" whatever the PFA error flag says.
     */
    private boolean hasEnabledPfa;
    /**
     * Stored as given at construction and written to XML as "clusterState"; nothing in this class
     * changes it later.
     */
    private int clusterState;
    private boolean supportsInitialize;
    /**
     * Drives the spare tests. isSpare counts any non-zero type, isGlobalSpare tests type 1 and
     * isAssignedSpare tests type 2, and each also allows a new hot spare. Set by the constructor
     * and setSpareType.
     */
    private volatile int spareType;
    /**
     * Count shown as a number in the status group of the layout without 203. The 203 layout does
     * not show it.
     */
    private volatile int smartWarnings;
    /**
     * Read directly in the layout without 203 and through isSataNCQStatusEnabled elsewhere. Both
     * views show it only for interface type 2, while getXMLElements writes it as "sataNCQEnabled"
     * for every drive.
     */
    private volatile boolean sataNCQStatus;
    private volatile boolean ataSecuritySupport;
    /**
     * Cached cast of getAdapter(), reassigned each time the layout without 203 is built and read
     * only there. The cast throws ClassCastException if the adapter is not a CcodeAdapter.
     */
    private CcodeAdapter ccodeadapter;
    /**
     * -1 means not reported, and the property view omits these rows while they hold -1.
     */
    private volatile double longevityPowerOnHours = -1;
    private volatile double longevityFutureWrites = -1;
    private volatile int previousWearOut;
    /**
     * -1 means not reported, and the wear-out row is omitted while it holds -1.
     */
    private volatile int wearOutIndicator = -1;
    /**
     * Set through setWearOutCritical. When true, updateOverallStatus sets status 3 at its first
     * check, although the XLR rule that follows with 203 and 259 can still lower it to 1. The
     * wear-out row of the layout without 203 then also carries status 3.
     */
    private volatile boolean isCritical = false;
    /**
     * These are map keys used to read SMART rows, not display text.
     */
    private String name = "name";
    private String id = "id";
    /**
     * Holds one HashMap per SMART attribute, read with fixed keys in the layout without 203. Null
     * means nothing was set, and both the SMART table and the SSD wear-out and longevity rows are
     * then skipped. setSmartStatsInfo stores the caller's vector, while getSmartStatsInfo hands
     * out a copy.
     */
    private Vector smartStatsInfo;
    /**
     * Selects the SMART table shape in the layout without 203: true gives seven columns with a
     * name column, false gives six without it. The header names and each row must agree on this.
     */
    private volatile boolean isDescriptionAvailable;
    /**
     * Logical block size in bytes, 0 until setBlockSize runs. Every size derived from the sector
     * count uses it. While it is 0, getSizeInMB, the GB and MB doubles and getReservedSectorCount
     * all give 0, and the block size shows as UNKNOWN.
     */
    private volatile long blockSize;
    /**
     * Must be non-null for a spinning drive when the 203 layout is built, because equalsIgnoreCase
     * is called on it there.
     */
    private volatile String rotationalSpeed;
    /**
     * Reported text, parsed as a float for display and for the threshold comparison in
     * updateOverallStatus. Both paths call methods on it, so it must be non-null before either
     * runs. "Not Available" and "Not Applicable" are recognised as text and skip the comparison.
     */
    private volatile String currentTemperature;
    private volatile String maximumTemperature;
    /**
     * A decimal count kept as a string. The 203 layout shows it raw in the PHY Count row, and it
     * also parses it with Integer.parseInt to decide whether per-phy rows follow.
     */
    private volatile String phyCount;
    private volatile String driveAuthenticationStatus;
    private volatile String usageRemaining;
    /**
     * Shown raw for SSDs in the 203 layout. The value "0" together with 259 replaces the usage and
     * life rows with "Not Available".
     */
    private volatile String powerOnHours;
    private volatile String estimatedLifeRemainingBasedOnWorkloadToDate;
    /**
     * Read as a boolean through Boolean.valueOf, so only "true" in any letter case counts as set.
     * updateOverallStatus then gives an SSD status 3 unless an earlier rule already decided. The
     * 203 layout capitalises its first letter and needs it non-empty.
     */
    private volatile String ssdSmartTripWearout;
    private volatile boolean hasRISConfig;
    private volatile boolean isBlinking;
    private volatile int temperatureStatus;
    private volatile int recentTemperature;
    /**
     * Starts empty. addParentLogicalDeviceList appends to it, and setParentLogicalDeviceList swaps
     * in the caller's vector or null. No getter in this class returns it.
     */
    private Vector<CcodeLogicalDrive> parentLogicalDeviceList = new Vector<>();
    private volatile int bootType;
    private volatile String mountPoints;
    private volatile boolean containsOSPartition;
    private volatile int smrDriveType;
    private volatile String operatingSystemDiskName;
    private volatile String lastFailureReason;
    /**
     * Kept as a string even though it acts as a flag. The 203 layout and updateOverallStatus both
     * treat it as true only when Boolean.valueOf reads "true", ignoring case. Its getter is
     * isFiftySixDaysWarning, which returns this string.
     */
    private volatile String fiftySixDaysWarning;
    private volatile String driveConfigurationType;
    private volatile boolean driveExposedToOs;
    private volatile boolean sanitizeEraseSupport;
    /**
     * Compared with the current temperature in updateOverallStatus and shown in the 203 layout.
     * Once the current temperature is neither "Not Available" nor "Not Applicable",
     * updateOverallStatus calls equalsIgnoreCase on this value, so it must be non-null by then.
     */
    private volatile String thresholdTemperature;
    private volatile String driveUniqueID;
    private volatile boolean ncqSupported;
    /**
     * Physical block size in bytes, 0 until set. Only 512, 4096 and 16384 have names. Anything
     * else shows as UNKNOWN and then as "Not Available" in the 203 layout.
     */
    private volatile long physicalBlockSize;
    /**
     * This run of counters, through scsiBusFaultCount, is printed under "Device Error Counters" in
     * the 203 layout by string concatenation. Each has a plain getter and a change-only setter,
     * and nothing else in this class reads them.
     */
    private volatile int abortedCommandCount;
    private volatile int badTargetErrorCount;
    private volatile int ECCRecoveredReadErrorCount;
    private volatile int failedReadRecoverCount;
    private volatile int failedWriteRecoverCount;
    private volatile int formatErrorCount;
    private volatile int hardwareErrorCount;
    private volatile int hardReadErrorCount;
    private volatile int hardWriteErrorCount;
    private volatile int hotPlugCount;
    private volatile int mediaFailureCount;
    private volatile int notReadyErrorCount;
    private volatile int timeOutErrorCount;
    private volatile int predictiveFailureCount;
    private volatile int retryRecoveredReadErrorCount;
    private volatile int retryRecoveredWriteErrorCount;
    private volatile int scsiBusFaultCount;
    private volatile boolean encryptedDrive;
    /**
     * Null until the first setSanitizEraseMethods call with a non-null argument, and each such
     * call replaces it with a new ArrayList. The two helper methods fill it, getSanitizeMethodList
     * returns it as is, and removeSanitizeMethodList removes entries from it by position.
     */
    private List<SanitizeMethod> sanitizeMethodList;
    private volatile boolean sanitizeLockFreezeSupport;
    private volatile boolean sanitizeLockAntiFreezeSupport;
    private volatile boolean sanitizeLockFreezeError;
    private volatile boolean sanitizeLockAntiFreezeError;
    private volatile boolean requiresFirmwareUpdate;
    private volatile int sanitizeLockSetting;
    private volatile int erasePattern;
    private volatile boolean sanitizeUnrestrictedSupport;
    /**
     * Matched ignoring case against the names of the adapter's SAS connectors. The match is used
     * both to find this drive's connector object and to pick the connector id shown in Reported
     * Location.
     */
    private volatile String connectorName;
    private volatile int serviceHours;
    private volatile String sectorsWritten;
    private volatile String sectorsRead;
    private volatile boolean driveOnBootConnector;
    private volatile int deviceAlertCount;
    private volatile int mediumErrorCount;
    private volatile int parityErrorCount;
    private volatile int linkFailureCount;
    /**
     * Separate from abortedCommandCount above, with its own getter and setter. The error counter
     * section of the 203 layout shows abortedCommandCount, not this one.
     */
    private volatile int abortedCmdCount;
    private volatile boolean selfEncryptingDrive;
    private volatile int sedSecurityStatus;
    private volatile String unsupportedReason;
    /**
     * Read back through getNumOfUsableBlocks and written by setNumOfUsableSize. The two accessor
     * names differ, but both address this one field.
     */
    private volatile long numOfUsableSize;
    private volatile String skuNumber;
    private volatile String partNumber;
    private volatile String sedQualStatus;
    /**
     * Numeric SED type; the 203 layout maps 0, 1 and 2 to names itself. sedTypeInString is a
     * separate stored string and is not derived from this value.
     */
    private volatile int sedType;
    private volatile String sedOwnershipStatus;
    private volatile String markedBadBlocks;
    private volatile boolean containsOnlyReservedPartition;
    private volatile String foreignKeyIdentifier;
    private volatile String foreignResetKeyIdentifier;
    private volatile boolean originalFactoryState;
    private volatile String sedTypeInString;
    private volatile int multiActuatorDriveLUNCount;
    private volatile boolean sedOperationsInProgress;
    private volatile boolean sedDeviceManagedByRemoteKMS;
    private volatile boolean sedDeviceDataLocked;
    /**
     * PCI address text in hex, with or without a leading domain field. Whenever 293 is supported,
     * the 203 layout calls toCharArray on it, so it must be non-null then. getPciAddressInDecimal
     * converts the four-field form.
     */
    private volatile String pciAddress;
    private volatile String pciSlot;
    private volatile boolean oemExtendedDriveDataSupport;
    private volatile String xlrConfigurationState;
    private volatile String xlrLabel;
    private volatile String defaultXLRLabel;
    /**
     * Overwritten by each getPciAddressInDecimal call that finds four fields;
     * setPciAddressInDecimal can also set it directly.
     */
    private volatile String pciAddressInDecimal;
    private volatile boolean driveResponseOnWriteCacheIsUnknown;
    /**
     * Same form as pciAddress. With 293 support the 203 layout counts its separators, so it must
     * be non-null whenever that row is built.
     */
    private volatile String parentPCIAddress;
    /**
     * Unlike pciAddressInDecimal, only its setter writes it; nothing in this class derives it from
     * parentPCIAddress.
     */
    private volatile String parentPCIAddressInDecimal;
    private volatile int associatedActiveSpare;
    private volatile boolean unmanagedOSBootDrive;
    private volatile boolean unmanagedOSBootDrivePresentInJsonConfig;
    private volatile int maximumDataTransferSizeInKB;
    private volatile int numaNode;
    private volatile boolean driveDepopulationSupported;
    private volatile String driveDepopulationStatus;

    /**
     * Hardware fields go to HardDrive, and the remaining arguments are kept here.
     */
    public CcodeHardDrive(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, long sizeIN, int stateIN, String vendorIN,
                          String modelIN, String serialnumIN, String fwlevelIN, boolean pfaErrorIN, int writeCacheEnableIN,
                          boolean writeCacheEnableSupportedIN, boolean selfTestSupportedIN, String fruNumberIN,
                          boolean hasOSPartitionIN, String sparedLogicalDrivesIN, int diskSetIDIN, boolean supportsPfaIN,
                          boolean hasEnabledPfaIN, int clusterStateIN, int spareTypeIN) {

        // Passes the first fourteen arguments to HardDrive unchanged. stateIN is also read below
        // to fix supportsInitialize, and the remaining seven arguments are stored in this class's
        // fields.
        super(adapterIN, channelIN, deviceIDIN, sizeIN, stateIN, vendorIN, modelIN, serialnumIN, fwlevelIN, pfaErrorIN,
              writeCacheEnableIN, writeCacheEnableSupportedIN, selfTestSupportedIN, fruNumberIN);
        // These checks only trace. Every argument is stored as given, including negative ids and
        // states and a null spared-drive list.
        if (hasOSPartitionIN) {
            LOGGER.trace("hasOSPartitionIN is true");
        }
        if (sparedLogicalDrivesIN == null) {
            LOGGER.trace("hasOSPartitionIN is null");
        }
        if (diskSetIDIN < 0) {
            LOGGER.trace("diskSetIDIN is in negative");
        }
        if (supportsPfaIN) {
            LOGGER.trace("hasOSPartitionIN is true");
        }
        if (hasEnabledPfaIN) {
            LOGGER.trace("hasOSPartitionIN is true");
        }
        if (clusterStateIN < 0) {
            LOGGER.trace("hasOSPartitionIN is in negative");
        }
        if (stateIN < 0) {
            LOGGER.trace("hasOSPartitionIN is in negative");
        }
        if (spareTypeIN < 0) {
            LOGGER.trace("hasOSPartitionIN is in negative");
        }
        hasOSPartition = hasOSPartitionIN;
        sparedLogicalDrives = sparedLogicalDrivesIN;
        diskSetID = diskSetIDIN;
        supportsPfa = supportsPfaIN;
        hasEnabledPfa = hasEnabledPfaIN;
        clusterState = clusterStateIN;
        // Fixed at construction from the initial state; later setState calls do not change it.
        supportsInitialize = (stateIN != 2);
        spareType = spareTypeIN;
    }

    /**
     * Null is ignored. Duplicates are kept, since Vector.add always appends and returns true.
     */
    public void addParentLogicalDeviceList(CcodeLogicalDrive logicalDrive) {
        if (logicalDrive == null) {
            LOGGER.trace("logicalDrive is null");
            return;
        }
        if (this.parentLogicalDeviceList.add(logicalDrive)) {
            LOGGER.trace("Added the element");
        }
    }

    /**
     * Equality is decided entirely by HardDrive.equals, and null is never equal. hashCode also
     * returns the superclass value, which keeps the two consistent.
     */
    @Override
    public boolean equals(final Object object) {
        // Synchronises on this instance's objLock only, so comparisons on different drives do not
        // wait for one another, and the static LOCK is not involved. The argument's own lock is
        // not taken.
        synchronized (objLock) {
            if (object == null) {
                LOGGER.trace("object is null");
                return false;
            }
            if (this == object) {
                return true;
            }
            if (!super.equals(object)) {
                return false;
            }
            return true;
        }
    }

    public int getAbortedCmdCount() {
        return this.abortedCmdCount;
    }

    public int getAbortedCommandCount() {
        return abortedCommandCount;
    }

    public int getBadTargetErrorCount() {
        return badTargetErrorCount;
    }

    public long getBlockSize() {
        return this.blockSize;
    }

    /**
     * Only 4096 and 512 have names. Any other block size, including 0 before setBlockSize is
     * called, gives "UNKNOWN", and the property view compares against these exact strings.
     */
    public String getBlockSizeAsString() {
        String blockSizeInString = "UNKNOWN";
        if (getBlockSize() == 4096) {
            blockSizeInString = "4K";
        }
        if (getBlockSize() == 512) {
            blockSizeInString = "512";
        }
        return blockSizeInString;
    }

    /**
     * Compared with PRIMARY, SECONDARY, STRIPED and 4 only in the 203 layout, and only when 259 is
     * not supported.
     */
    public int getBootType() {
        return bootType;
    }

    public int getClusterState() {
        return this.clusterState;
    }

    /**
     * Compares names ignoring case and keeps the last match, so with two connectors named alike
     * the later one in the set wins. Returns null when none matches. That includes the case where
     * this drive's connectorName is null, since equalsIgnoreCase(null) is false.
     */
    public SASConnector getConnectorByConnectorName() {
        SASConnector currentSASConnector = null;
        // getSASConnectors() must return a non-null set, and each connector must have a non-null
        // name, because equalsIgnoreCase is called on that name. Every connector is visited, even
        // after a match.
        SortedSet<SASConnector> sasConnectors = getAdapter().getSASConnectors();//Get the connector details.
        for (SASConnector connector : sasConnectors) {
            if (connector.getConnectorName().equalsIgnoreCase(getConnectorName())) {
                currentSASConnector = connector;
            }
        }
        return currentSASConnector;
    }

    @Override
    public String getConnectorName() {
        // Returns the name stored by setConnectorName, which may be null. The connector lookups
        // then match nothing, so the disk name and mount point rows are left out and the connector
        // id stays Integer.MAX_VALUE.
        return this.connectorName;
    }

    public String getCurrentTemperature() {
        // Read by the 203 layout, by updateOverallStatus and, under the "recentTemperature" key,
        // by getXMLElements when 203 is supported.
        return this.currentTemperature;
    }

    public int getDeviceAlertCount() {
        return deviceAlertCount;
    }

    @Override
    public int getDiskSetID() {
        return this.diskSetID;
    }

    public String getDriveAuthenticationStatus() {
        return this.driveAuthenticationStatus;
    }

    public String getDriveConfigurationType() {
        return driveConfigurationType;
    }

    public String getDriveUniqueID() {
        return (this.driveUniqueID);
    }

    public int getECCRecoveredReadErrorCount() {
        return ECCRecoveredReadErrorCount;
    }

    public int getErasePattern() {
        return erasePattern;
    }

    public String getEstimatedLifeRemainingBasedOnWorkloadToDate() {
        return estimatedLifeRemainingBasedOnWorkloadToDate;
    }

    public int getFailedReadRecoverCount() {
        return failedReadRecoverCount;
    }

    public int getFailedWriteRecoverCount() {
        return failedWriteRecoverCount;
    }

    public String getForeignKeyIdentifier() {
        return this.foreignKeyIdentifier;
    }

    public String getForeignResetKeyIdentifier() {
        return this.foreignResetKeyIdentifier;
    }

    public int getFormatErrorCount() {
        return formatErrorCount;
    }

    public int getHardReadErrorCount() {
        return hardReadErrorCount;
    }

    public int getHardwareErrorCount() {
        return hardwareErrorCount;
    }

    public int getHardWriteErrorCount() {
        return hardWriteErrorCount;
    }

    public int getHotPlugCount() {
        return hotPlugCount;
    }

    public String getLastFailureReason() {
        return this.lastFailureReason;
    }

    /**
     * Appends the three legacy methods to the existing list in a fixed order: ZERO, RANDOM_ZERO,
     * RANDOM_RANDOM_ZERO. Nothing is returned; the result is the appended entries. Does nothing
     * while setSanitizEraseMethods has not yet created the list.
     */
    private void getLegacyEraseMethodList() {
        // tryLock returns at once. The body runs whether or not it succeeded, and the finally
        // block unlocks only when isHeldByCurrentThread is true. Because the lock is reentrant, a
        // call made while setSanitizEraseMethods holds it takes it a second time and gives back
        // only that second hold. The same pattern guards every locked method in this class.
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            if (this.sanitizeMethodList == null) {
                LOGGER.trace("sanitizeMethodList is null");
                return;
            }
            if (this.sanitizeMethodList.add(SanitizeMethod.ZERO)) {
                LOGGER.trace("Added the element");
            }
            if (this.sanitizeMethodList.add(SanitizeMethod.RANDOM_ZERO)) {
                LOGGER.trace("Added the element");
            }
            if (this.sanitizeMethodList.add(SanitizeMethod.RANDOM_RANDOM_ZERO)) {
                LOGGER.trace("Added the element");
            }
        } finally {
            // The cast is needed because isHeldByCurrentThread belongs to ReentrantLock, not to
            // the Lock interface. Checking first avoids the IllegalMonitorStateException that
            // unlock throws when the current thread holds nothing.
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public int getLinkFailureCount() {
        return this.linkFailureCount;
    }

    public double getLongevityFutureWrites() {
        return longevityFutureWrites;
    }

    public double getLongevityPowerOnHours() {
        return longevityPowerOnHours;
    }

    public String getMaximumTemperature() {
        return this.maximumTemperature;
    }

    public int getMediaFailureCount() {
        return mediaFailureCount;
    }

    public int getMediumErrorCount() {
        return this.mediumErrorCount;
    }

    public String getMountPoints() {
        return this.mountPoints;
    }

    public int getMultiActuatorDriveLUNCount() {
        return this.multiActuatorDriveLUNCount;
    }

    public int getNotReadyErrorCount() {
        return notReadyErrorCount;
    }

    public long getNumOfUsableBlocks() {
        // Returns the numOfUsableSize field set by setNumOfUsableSize; no unit conversion is done
        // despite the different name.
        return this.numOfUsableSize;
    }

    public String getOperatingSystemDiskName() {
        return this.operatingSystemDiskName;
    }

    public int getParityErrorCount() {
        return parityErrorCount;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public String getPhyCount() {
        // The 203 layout shows this raw and also parses it with Integer.parseInt, so there it must
        // be a decimal integer such as "2".
        return this.phyCount;
    }

    public long getPhysicalBlockSize() {
        return this.physicalBlockSize;
    }

    /**
     * Same rule as getBlockSizeAsString, with 16384 added as "16K".
     */
    public String getPhysicalBlockSizeAsString() {
        String physicalBlockSizeInString = "UNKNOWN";
        if (getPhysicalBlockSize() == 4096) {
            physicalBlockSizeInString = "4K";
        }
        if (getPhysicalBlockSize() == 16384) {
            physicalBlockSizeInString = "16K";
        }
        if (getPhysicalBlockSize() == 512) {
            physicalBlockSizeInString = "512";
        }
        return physicalBlockSizeInString;
    }

    public String getPowerOnHours() {
        return this.powerOnHours;
    }

    public int getPredictiveFailureCount() {
        return predictiveFailureCount;
    }

    public int getPreviousWearOut() {
        return previousWearOut;
    }

    /**
     * Builds the property view for this drive as rows of two elements, a label and a value, with
     * labels given either as ToolTipString keys or as plain text. Adapters supporting 203 get a
     * new set holding one rebuilt device group, cut short for two XLR states under 259. Other
     * adapters get rows added to the capacity and status groups of the base set, plus SMART,
     * optional power and statistics groups. The rows reflect the fields at the moment of the call,
     * and the overall status is read as updateOverallStatus last left it.
     */
    @Override
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            // Base set from the superclass. The branch without 203 adds rows to its capacity and
            // status groups, so getGroup must find them there. The 203 branch replaces the set.
            RaidObjectPropertySet set = getPhysicalDevicePropertySet();

            // The icon is set on the base set. The 203 branch gives its new set the same large
            // icon through the constructor.
            set.setDisplayIconFilename(getLargeDisplayIconFilename());

            // These groups belong to the set from getPhysicalDevicePropertySet and are fetched
            // before set may be replaced below. Only the final else branch fills them.
            RaidObjectPropertyGroup capacityGroup = set.getGroup(JCRMUtil.nls("capacity"));
            RaidObjectPropertyGroup statusGroup = set.getGroup(JCRMUtil.nls("status"));
            // Created in both branches but attached only in the branch without 203, and there only
            // with 173 support.
            RaidObjectPropertyGroup powerMgtGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("powerMgt"));
            // With 203 the view is rebuilt from scratch. set is replaced by a new property set, so
            // the capacity, status and power groups fetched above stay unused in this branch, and
            // only deviceGroup is filled.
            if (getAdapter().supports(203)) {
                set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
                RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
                set.addGroup(deviceGroup);
                boolean isUnconfiguredDrive = false;
                if (getAdapter().supports(259)) {
                    // The XLR state is compared ignoring case. "Configured Requires Reboot" and
                    // "Unconfigured" take the short view. "Unconfigured Requires Reboot", and any
                    // other value, take the full view. Without 259 the state is not consulted and
                    // the full view is used.
                    if ("Configured Requires Reboot".equalsIgnoreCase(getXlrConfigurationState())) {
                        isUnconfiguredDrive = true;
                    } else if ("Unconfigured Requires Reboot".equalsIgnoreCase(getXlrConfigurationState())) {
                        isUnconfiguredDrive = false;
                    } else if ("Unconfigured".equalsIgnoreCase(getXlrConfigurationState())) {
                        isUnconfiguredDrive = true;
                    }
                }
                // The short view shows only identity, PCI, NUMA, XLR and boot-drive rows, then
                // returns before the state, size, SMART, phy and counter rows.
                if (getAdapter().supports(259) && isUnconfiguredDrive) {
                    // First row of the short view; the full view adds its own opening row in the
                    // else branch below.
                    deviceGroup.addElement(new Object[]{"", "##2"});
                    // The channel line has the form "display id,device(device:lun )", for example
                    // "0,5(5:0 )". The LUN reads 1 only for a multi-actuator drive at LUN 1 with
                    // 275 supported; otherwise it is 0.
                    if (!(getAdapter().supports(275) && isMultiActuatorDrive() &&
                          getLunID() == 1)) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("infoReportedChannel"),
                                                            getChannel().getDisplayID() + "," + getDeviceID() + "(" +
                                                            getDeviceID() + ":0 )"});
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("infoReportedChannel"),
                                                            getChannel().getDisplayID() + "," + getDeviceID() + "(" +
                                                            getDeviceID() + ":1 )"});
                    }
                    if (getAdapter().supports(293)) {
                        long membersCount = 0;
                        // Counts ':' and '.' to tell the two address forms apart. "0000:3b:00.0"
                        // has two colons and one dot, giving 3 and the domain label. "3b:00.0"
                        // gives 2 and the bus label, and any count other than 3 also takes the bus
                        // label. getPciAddress() must be non-null here. Math.addExact would only
                        // throw ArithmeticException past Long.MAX_VALUE separators.
                        for (char ch : getPciAddress().toCharArray()) {
                            if (ch == ':') {
                                membersCount = Math.addExact(membersCount, 1);
                            } else if (ch == '.') {
                                membersCount = Math.addExact(membersCount, 1);
                            }
                        }
                        if (membersCount == 3) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("PCI Address (Domain:Bus:Device" + "" +
                                                                                  ".Function)"),
                                                                getPciAddress()});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString("PCI Address (Bus:Device.Function)"),
                                                                getPciAddress()});
                        }
                    } else {
                        // Without 293 the address is not read, and the row shows "Not Applicable"
                        // under the domain-form label.
                        deviceGroup.addElement(new Object[]{new ToolTipString("PCI Address (Domain:Bus:Device.Function)"),
                                                            "Not Applicable"});
                    }
                    if (getAdapter().supports(293)) {
                        long membersCount = 0;
                        // Same separator count, applied to the parent address, which must also be
                        // non-null.
                        for (char ch : getParentPCIAddress().toCharArray()) {
                            if (ch == ':') {
                                membersCount = Math.addExact(membersCount, 1);
                            } else if (ch == '.') {
                                membersCount = Math.addExact(membersCount, 1);
                            }
                        }
                        if (membersCount == 3) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Parent PCI Address (Domain:Bus:Device" +
                                                                                  ".Function)"),
                                                                getParentPCIAddress()});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Parent PCI Address (Bus:Device" +
                                                                                  ".Function)"),
                                                                getParentPCIAddress()});
                        }
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Parent PCI Address (Domain:Bus:Device" +
                                                                              ".Function)"),
                                                            "Not Applicable"});
                    }
                    if (getAdapter().supports(329) && getAdapter().supports(330)) {
                        // Both -1 and Short.MAX_VALUE * 2 + 1, which is 65535 (0xFFFF, the largest
                        // unsigned 16-bit value), show "Not Available". Any other value, 0
                        // included, is shown as a number. The row needs both 329 and 330.
                        int numaNode = getNumaNode();
                        deviceGroup.addElement(new Object[]{new ToolTipString("NUMA Node"),
                                                            (numaNode != -1) && (numaNode != Short.MAX_VALUE * 2 + 1) ?
                                                            numaNode : "Not Available"});
                    }
                    // Starts from the raw state, so any value other than the relabelled one, null
                    // included, is shown unchanged.
                    String xlrConfigurationState = getXlrConfigurationState();
                    // Only the short view ever sees "Configured Requires Reboot", so it is
                    // relabelled here. The full view relabels "Unconfigured Requires Reboot"
                    // instead. Both relabels need 328.
                    if (getAdapter().supports(328) && "Configured Requires Reboot"
                            .equalsIgnoreCase(getXlrConfigurationState())) {
                        xlrConfigurationState = "Configuration in progress";
                    }
                    deviceGroup.addElement(new Object[]{new ToolTipString("XLR Configuration state"),
                                                        xlrConfigurationState});
                    // The label is shown as stored, with no substitute for null.
                    deviceGroup.addElement(new Object[]{new ToolTipString("Label"), getXlrLabel()});

                    if (getAdapter().supports(327)) {
                        // Three-way value: "notAvailable" when the JSON config has no entry for
                        // the drive, otherwise "True" or "False" from the flag.
                        deviceGroup.addElement(new Object[]{new ToolTipString("Unmanaged OS Boot Drive"),
                                                            isUnmanagedOSBootDrivePresentInJsonConfig() ? (
                                                                    isUnmanagedOSBootDrive() ? "True" : "False") :
                                                            "notAvailable"});
                    }
                    // Returning here skips every later row. The finally block still runs, so the
                    // lock is given back.
                    return set;
                } else {
                    // Opening row of the full view, which goes on through the state, size, SMART,
                    // phy and counter rows below.
                    deviceGroup.addElement(new Object[]{new ToolTipString("Device is a Hard drive"), "##3"});
                }
                // State 137 is shown as "Online" instead of the display state, and 255 shows the
                // smart-array status string.
                if (getState() == 137) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("State"), "Online"});
                } else if (getState() == 255) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("State"), getSmartArrayPDStatus()});
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString("State"), getDisplayState()});
                }

                // Hidden when null, or when equal (ignoring case) to the localised not-applicable
                // text.
                if ((getUnSupportedReason() != null) &&
                    (!getUnSupportedReason().equalsIgnoreCase(JCRMUtil.nls("notApplicable")))) {
                    deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("unsupportedReason")),
                                                        getUnSupportedReason()});
                }
                // The RIS row is always present in the full view, as "True" or "False".
                deviceGroup.addElement(new Object[]{new ToolTipString("Drive has stale RIS data"),
                                                    hasRISConfig() ? "True" : "False"});
                // Depopulation status is shown only when the drive supports depopulation.
                if (getAdapter().supports(331)) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Depopulation/Restoration Supported"),
                                                        isDriveDepopulationSupported() ? "True" : "False"});
                    if (isDriveDepopulationSupported()) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Depopulation/Restoration Status"),
                                                            getDriveDepopulationStatus()});
                    }
                }
                // Read once before the connector test and shown as stored, so a null name still
                // gets a row when the connector allows it.
                String diskName = getOperatingSystemDiskName();
                // The disk name row needs a connector matched by name whose functional mode is not
                // 2. A drive with no matching connector gets no row.
                if (!(getConnectorByConnectorName() == null)) {
                    // Each getConnectorByConnectorName call scans the adapter's connectors again,
                    // so the null check and this mode test work on two separate scans.
                    if (!(getConnectorByConnectorName().getFunctionalMode() == 2)) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Disk Name"), diskName});
                    }
                }
                // "512" shows as "512 Bytes". "4K" drops its trailing K and gains "K Bytes",
                // giving "4K Bytes". The "UNKNOWN" of any other size shows "Not Available".
                if (getBlockSizeAsString().equals("512")) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Block Size"),
                                                        (getBlockSizeAsString() + " Bytes")});
                } else if (getBlockSizeAsString().equals("4K")) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Block Size"),
                                                        (getBlockSizeAsString().substring(0,
                                                                                          (getBlockSizeAsString()
                                                                                                      .length() -
                                                                                           1)) + "K Bytes")});
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Block Size"), "Not Available"});
                }
                // Same rule for the physical size, which also accepts "16K" and shows it as "16K
                // Bytes".
                if (getPhysicalBlockSizeAsString().equals("512")) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Physical Block Size"),
                                                        (getPhysicalBlockSizeAsString() + " Bytes")});
                } else if (getPhysicalBlockSizeAsString().equals("4K") ||
                           getPhysicalBlockSizeAsString().equals("16K")) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Physical Block Size"),
                                                        (getPhysicalBlockSizeAsString().substring(0,
                                                                                                  (getPhysicalBlockSizeAsString()
                                                                                                              .length() -
                                                                                                   1)) + "K Bytes")});
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Physical Block Size"), "Not Available"});
                }
                // Null until the switch assigns it. Codes without a case, such as 7, take their
                // name from ChannelBase.getDisplayType. Codes 1, 3, 4 and 6 use localised names
                // from nls keys, while SATA, SAS and NVMe SSD are fixed text.
                String physicalDeviceInterfaceType = null;
                // The interface name is used only as the prefix of the negotiated speed row.
                switch (getInterfaceType()) {
                    case 1:
                        physicalDeviceInterfaceType = JCRMUtil.nls("infoScsiInterface");
                        break;
                    case 2:
                        physicalDeviceInterfaceType = "SATA";
                        break;
                    case 3:
                        physicalDeviceInterfaceType = JCRMUtil.nls("infoIDEInterface");
                        break;
                    case 4:
                        physicalDeviceInterfaceType = JCRMUtil.nls("infoFcInterface");
                        break;
                    case 5:
                        physicalDeviceInterfaceType = "SAS";
                        break;
                    case 6:
                        physicalDeviceInterfaceType = JCRMUtil.nls("infoSasSataInterface");
                        break;
                    case 8:
                        physicalDeviceInterfaceType = "NVMe SSD";
                        break;
                    default:
                        physicalDeviceInterfaceType = ChannelBase.getDisplayType(getInterfaceType());
                }
                // A speed of -1 means no value. A positive speed is shown after the interface
                // name, such as "SAS " plus the mapped rate. A speed of 0 falls back to the
                // fastest phy link rate; if that reads "no device attached" or "unknown", the
                // mapped speed is shown instead. With no phys, or an empty phy list, no speed row
                // is added.
                if (getNegotiatedDeviceSpeed() == -1) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Negotiated Transfer Speed"), "Not Available"});
                } else if (getNegotiatedDeviceSpeed() > 0) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Negotiated Transfer Speed"),
                                                        (physicalDeviceInterfaceType + " " + ChannelBase
                                                                .mapTransferSpeedForConfigTxt(getNegotiatedDeviceSpeed()))});
                } else if (!(getSasPhys() == null)) {
                    if (getSasPhys().size() > 0) {
                        // The fastest negotiated link rate among the drive's phys, already as
                        // display text.
                        String rateFromPhys = SASPhy.getDisplayFastestNegotiatedLinkRate(getSasPhys());
                        // The comparison uses localised strings, so the result depends on the
                        // message bundle. In the fallback, the speed passed on is the same 0 or
                        // negative value that led here.
                        if (rateFromPhys.equalsIgnoreCase(JCRMUtil.nls("phyNoDeviceAttached")) ||
                            rateFromPhys.equalsIgnoreCase(JCRMUtil.nls("unknown"))) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Negotiated Transfer Speed"),
                                                                ChannelBase.mapTransferSpeedForConfigTxt(
                                                                        getNegotiatedDeviceSpeed())});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Negotiated Transfer Speed"),
                                                                rateFromPhys});
                        }
                    }
                }
                // The connector id stays Integer.MAX_VALUE (2147483647) when no connector name
                // matches, and that number is printed as is in Reported Location. This loop stops
                // at the first match, whereas getConnectorByConnectorName keeps the last one.
                int connectorID = Integer.MAX_VALUE;
                SortedSet<SASConnector> connectors = getAdapter().getSASConnectors();
                Iterator connectorsItr = connectors.iterator();
                while ((!(connectorsItr == null)) && (connectorsItr.hasNext())) {
                    SASConnector connector = (SASConnector) connectorsItr.next();
                    if (connector.getConnectorName().equalsIgnoreCase(getConnectorName())) {
                        connectorID = connector.getConnectorID();
                        break;
                    }
                }
                // Same channel line and LUN rule as the short view.
                if (!(getAdapter().supports(275) && isMultiActuatorDrive() &&
                      getLunID() == 1)) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoReportedChannel"),
                                                        getChannel().getDisplayID() + "," + getDeviceID() + "(" +
                                                        getDeviceID() + ":0 )"});
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoReportedChannel"),
                                                        getChannel().getDisplayID() + "," + getDeviceID() + "(" +
                                                        getDeviceID() + ":1 )"});
                }
                // Without 259, one Reported Location row is built from the enclosure id, the slot
                // text and the connector id and name found above. With 259 no location row is
                // added.
                if (!getAdapter().supports(259)) {
                    // An enclosure id of Integer.MAX_VALUE means no enclosure, and the drive is
                    // reported as "Direct Attached".
                    if (!(getEnclosureID() == Integer.MAX_VALUE)) {
                        // For example, enclosure 1, slot 3 and a connector with id 0 named "CN0"
                        // give "Enclosure 1, Slot 3(Connector 0:CN0)".
                        deviceGroup.addElement(new Object[]{
                                new ToolTipString("Reported Location"), ("Enclosure " + getEnclosureID() + ", " +
                                                                         getDisplayNameForSmartArrayControllerForSaveSupportArchive() +
                                                                         "(Connector " + connectorID + ":" +
                                                                         getConnectorName() + ")")});
                    } else {
                        deviceGroup.addElement(new Object[]{
                                new ToolTipString("Reported Location"),
                                ("Direct Attached , " + getDisplayNameForSmartArrayControllerForSaveSupportArchive() +
                                 "(Connector " + connectorID + ":" + getConnectorName() + ")")});
                    }
                }


                // Same separator count and labels as the short view, applied to this drive's own
                // address.
                if (getAdapter().supports(293)) {
                    long membersCount = 0;
                    for (char ch : getPciAddress().toCharArray()) {
                        if (ch == ':') {
                            membersCount = Math.addExact(membersCount, 1);
                        } else if (ch == '.') {
                            membersCount = Math.addExact(membersCount, 1);
                        }
                    }
                    if (membersCount == 3) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("PCI Address (Domain:Bus:Device" + ".Function)"),
                                                            getPciAddress()});
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("PCI Address (Bus:Device.Function)"),
                                                            getPciAddress()});
                    }
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString("PCI Address (Domain:Bus:Device.Function)"),
                                                        "Not Applicable"});
                }
                // The Windows mapping, parent PCI, NUMA and XLR rows appear only with 259. Here
                // only "Unconfigured Requires Reboot" is relabelled, and only with 328.
                if (getAdapter().supports(259)) {
                    // With no system, a system that is not Windows, or no decimal address, the
                    // mapping row is left out.
                    RaidSystem raidSystem = getSystem();
                    if (raidSystem != null) {
                        String operationSystem = raidSystem.getOperatingSystem();
                        if ((operationSystem != null) && operationSystem.equalsIgnoreCase("Windows") &&
                            getPciAddressInDecimal() != null) {
                            // The decimal address, such as "0:59:0.0", is split on ':' and '.'
                            // into four parts that fill the "windowsBusDeviceFunction" message.
                            // getPciAddressInDecimal is null unless pciAddress has four fields.
                            String[] pciAddressParts = this.getPciAddressInDecimal().split("[:.]");
                            // For example, "0:59:0.0" splits into "0", "59", "0" and "0", which
                            // are passed to the message in that order.
                            deviceGroup.addElement(new Object[]{new ToolTipString("Windows PCI Mapping"),
                                                                MaxviewUtil.getMsgNls("windowsBusDeviceFunction",
                                                                                      pciAddressParts)});
                        }
                    }
                    // Parent address row, with the same separator count and labels as the short
                    // view.
                    if (getAdapter().supports(293)) {
                        long membersCount = 0;
                        for (char ch : getParentPCIAddress().toCharArray()) {
                            if (ch == ':') {
                                membersCount = Math.addExact(membersCount, 1);
                            } else if (ch == '.') {
                                membersCount = Math.addExact(membersCount, 1);
                            }
                        }
                        if (membersCount == 3) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Parent PCI Address (Domain:Bus:Device" +
                                                                                  ".Function)"),
                                                                getParentPCIAddress()});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Parent PCI Address (Bus:Device" +
                                                                                  ".Function)"),
                                                                getParentPCIAddress()});
                        }
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Parent PCI Address (Domain:Bus:Device" +
                                                                              ".Function)"),
                                                            "Not Applicable"});
                    }
                    if (getAdapter().supports(329) && getAdapter().supports(330)) {
                        int numaNode = getNumaNode();
                        deviceGroup.addElement(new Object[]{new ToolTipString("NUMA Node"),
                                                            (numaNode != -1) && (numaNode != Short.MAX_VALUE * 2 + 1) ?
                                                            numaNode : "Not Available"});
                    }
                    String xlrConfigurationState = getXlrConfigurationState();
                    if (getAdapter().supports(328)) {
                        if ("Unconfigured Requires Reboot".equalsIgnoreCase(getXlrConfigurationState())) {
                            xlrConfigurationState = "Unconfiguration in progress";
                        }
                    }
                    deviceGroup.addElement(new Object[]{new ToolTipString("XLR Configuration state"),
                                                        xlrConfigurationState});
                    deviceGroup.addElement(new Object[]{new ToolTipString("Label"), getXlrLabel()});
                }

                // Drives are matched by device id only. Each array holding this drive as an
                // assigned spare adds its index to the list shown once below. Each array with a
                // real index (not -1) that holds the drive as a member gets its own "Array" row.
                Vector<CcodeArray> ccodeArrays = getAdapter().getArrayCollection(null);
                // Array indexes kept as strings, so that String.join can combine them below.
                ArrayList arrays = new ArrayList();
                for (CcodeArray ccodeArray : ccodeArrays) {
                    Iterator spareDrivesItr = ccodeArray.getAssignedSpares();
                    while (spareDrivesItr.hasNext()) {
                        CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
                        // The && short-circuits, so add runs only for a matching spare.
                        // ArrayList.add always returns true, so each match is logged. A drive
                        // listed twice in one array's spares adds that index twice.
                        if ((spareDrive.getDeviceID() == this.getDeviceID()) && arrays.add("" + ccodeArray.getArrayIndex
                                ())) {
                            LOGGER.trace("Added the element");
                        }
                    }
                    List<CcodeHardDrive> ccodeHardDrives = ccodeArray.getPhysicalDeviceCollection(null);
                    for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
                        // A drive that is a member of several arrays gets one "Array" row per
                        // array rather than a joined list. For these member rows, arrays with
                        // index -1 are passed over.
                        if (ccodeHardDrive.getDeviceID() == this.getDeviceID() && ccodeArray.getArrayIndex() != -1) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("Array"), ccodeArray.getArrayIndex()});
                        }
                    }
                }

                // The joined spare list, such as "0,2", appears only when this drive is a spare.
                if (!arrays.isEmpty() && this.isSpare()) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Array"), String.join(",", arrays)});
                }


                // The vendor must be non-null, and an empty vendor shows "Not Available".
                if (getVendor().isEmpty()) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoPhysDriveVendor"), "Not Available"});
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoPhysDriveVendor"),
                                                        getDisplayVendorString()});
                }
                // getModel() must be non-null, since equals is called on it. An empty model shows
                // "Not Available".
                deviceGroup
                        .addElement(new Object[]{new ToolTipString("infoPhysDriveModel"), getModel().equals("") ?
                                                                                          "Not Available" :
                                                                                          getModel()});
                // "NA", ignoring case, shows "Not Available". A null firmware level adds no row.
                if (getFirmwareLevel() != null) {
                    if (getFirmwareLevel().equalsIgnoreCase("NA")) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Firmware"), "Not Available"});
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Firmware"), getFirmwareLevel()});
                    }
                }
                // The null test uses the display serial, while the emptiness test uses the raw
                // serial number.
                if (!(getDisplaySerialNumber() == null)) {
                    if (getSerialNumber().isEmpty()) {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString("Serial number"), "Not Available"});
                    } else {
                        // Trims leading and trailing spaces from the display serial before showing
                        // it.
                        deviceGroup.addElement(new Object[]{new ToolTipString("Serial number"),
                                                            getDisplaySerialNumber().trim()});
                    }
                }
                // The world-wide name row needs both no 259 support and a non-null name.
                if (!getAdapter().supports(259)) {
                    if (!(getWorldWideName() == null)) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("World-wide name"), getWorldWideName()});
                    }
                }

                // Total size in whole MB: sector count times block size, divided by 1,048,576 with
                // the remainder dropped. For example, 1,953,525,168 sectors of 512 bytes are
                // 1,000,204,886,016 bytes, or 953,869 MB. The product is formed in long before the
                // division, and a block size of 0 (not yet set) gives 0.
                long size = ((getLongSectorCount() * getBlockSize()) / (1024 * 1024));
                // A fixed 32 is taken off getSizeInMB() for the reserved area. In state 137 or 133
                // the rest counts as used and unused is 0. In every other state the rest counts as
                // unused and used is 0, so at most one of the two rows is non-zero. A drive under
                // 32 MB gives a negative figure.
                long reservedSize = 32;
                long usedSize = 0;
                long unUsedSize = 0;
                if ((getState() == 137) ||
                    (getState() == 133)) {
                    usedSize = getSizeInMB() - reservedSize;
                    unUsedSize = 0;
                } else {
                    unUsedSize = getSizeInMB() - reservedSize;
                    usedSize = 0;
                }
                // State 8 hides the reserved, used and unused rows, and state 130 hides only used
                // and unused. Total Size is shown in every state. Commas are stripped from all the
                // formatted sizes.
                if (!(getState() == 8)) {
                    // The reserved figure is formatted with argument -1, and the used and unused
                    // figures with 0, each through RaidObjectSize.
                    String reservedSizeInKB = new RaidObjectSize(reservedSize).getDisplayStringWithUnit(-1);
                    String usedSizeInMB = new RaidObjectSize(usedSize).getDisplayStringWithUnit(0);
                    String unUsedSizeInMB = new RaidObjectSize(unUsedSize).getDisplayStringWithUnit(0);
                    deviceGroup.addElement(new Object[]{new ToolTipString("Reserved Size"),
                                                        reservedSizeInKB.replace(",", "")});
                    if (!(getState() == 130)) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Used Size"),
                                                            usedSizeInMB.replace(",", "")});
                        deviceGroup.addElement(new Object[]{new ToolTipString("Unused Size"),
                                                            unUsedSizeInMB.replace(",", "")});
                    }
                }
                String totalSizeInMB = new RaidObjectSize(size).getDisplayStringWithUnit(0);
                // Total Size uses the size computed above, which matches getSizeInMB because both
                // use the same formula.
                deviceGroup.addElement(new Object[]{new ToolTipString("Total Size"), totalSizeInMB.replace(",", "")});
                // The maximum transfer size appears only with 326 and interface type 8, which the
                // switch above names NVMe SSD.
                if (getAdapter().supports(326) && (
                        getInterfaceType() == 8)) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("NVMe Maximum Data Transfer Size"),
                                                        getMaximumDataTransferSizeInKB() + " KB"});
                }
                // The unknown-response flag takes precedence over the cached status. Codes 0 and 4
                // map to write-through and write-back, 2 to "Not Supported", and 1 or any other
                // code to "Not Available". A drive without write cache support shows "Unknown".
                if (getAdapter().supports(203)) {
                    if (isDriveResponseOnWriteCacheIsUnknown()) {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")), "Unknown"});
                    } else if (supportsWriteCacheEnable()) {
                        switch (getWriteCacheEnableStatus()) {
                            case 0:
                                deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")),
                                                                    "Disabled (write-through)"});
                                break;
                            case 1:
                                deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")),
                                                                    "Not Available"});
                                break;
                            case 2:
                                deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")),
                                                                    "Not Supported"});
                                break;
                            case 4:
                                deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")),
                                                                    "Enabled (write-back)"});
                                break;
                            default:
                                deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")),
                                                                    "Not Available"});
                                break;
                        }
                    } else {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString(JCRMUtil.nls("writeCache")), "Unknown"});
                    }
                }
                // Both texts are prepared up front. The SMART poll settings below decide whether
                // these texts or not-applicable are shown.
                String pfaSupportString = null;
                if (supportsPfa) {
                    pfaSupportString = JCRMUtil.nls("supported");
                } else {
                    pfaSupportString = JCRMUtil.nls("notSupported");
                }
                String pfaString = null;
                if (hasPFAError()) {
                    pfaString = JCRMUtil.nls("yes");
                } else {
                    pfaString = JCRMUtil.nls("no");
                }
                // The SMART rows show not-applicable when the smart poll setting is 3, or when it
                // is 2 and the drive is in state 130. Otherwise support and warning come from
                // supportsPfa and hasPFAError.
                if (((CcodeAdapter) getAdapter()).supports(257)) {
                    if ((((CcodeAdapter) getAdapter()).getSmartPollSetting() == 3) || (
                                ((CcodeAdapter) getAdapter()).getSmartPollSetting() == 2 &&
                                getState() == 130)) {
                        deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("infoSmartString")),
                                                            JCRMUtil.nls("notApplicable")});
                        deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("infoSmartWarningString")),
                                                            JCRMUtil.nls("notApplicable")});
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("infoSmartString")),
                                                            pfaSupportString});
                        deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("infoSmartWarningString")),
                                                            pfaString});
                    }
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("infoSmartString")),
                                                        pfaSupportString});
                    deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("infoSmartWarningString")),
                                                        pfaString});
                }

                deviceGroup.addElement(new Object[]{new ToolTipString("SSD"), (isNonSpinning() ? "Yes" : "No")});

                // The NCQ rows appear only for interface type 2, named SATA above.
                if (getInterfaceType() == 2) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("NCQ supported"),
                                                        (isNCQSupported() ? "Supported" : "Not Supported")});
                    deviceGroup.addElement(new Object[]{new ToolTipString("NCQ status"),
                                                        (isSataNCQStatusEnabled() ? "Enabled" : "Disabled")});

                }
                // The multi-actuator rows need 275 and appear only for such drives, with the LUN
                // count shown as a number.
                if (getAdapter().supports(275)) {
                    if (isMultiActuatorDrive()) {
                        deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("multiActuatorSupport")),
                                                            "Yes"});
                        int multiActuatorDriveLUNCount = getMultiActuatorDriveLUNCount();
                        deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls(
                                "multiActuatorDriveLUNCount")), multiActuatorDriveLUNCount});
                    }
                }
                // Boot type is shown only without 259: 1 is Primary, 2 Secondary, 3 (STRIPED)
                // shows "None", 4 both, and anything else "Unknown".
                if (!getAdapter().supports(259)) {
                    // Starts as "Unknown", which stays for any code the chain does not name, such
                    // as 0 or 5.
                    String bootDeviceStr = "Unknown";
                    if (getBootType() == PRIMARY) {
                        bootDeviceStr = "Primary";
                    } else if (getBootType() == SECONDARY) {
                        bootDeviceStr = "Secondary";
                    } else if (getBootType() == STRIPED) {
                        bootDeviceStr = "None";
                    } else if (getBootType() == 4) {
                        bootDeviceStr = "Primary and Secondary";
                    }
                    deviceGroup.addElement(new Object[]{new ToolTipString("Boot Type"), bootDeviceStr});
                }
                if (!isNonSpinning()) {
                    // Rotational speed must be non-null for spinning drives. "Not Applicable" is
                    // shown as is, and other values get " RPM" appended.
                    if (getRotationalSpeed().equalsIgnoreCase("Not Applicable")) {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString("Rotational Speed "), getRotationalSpeed()});
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Rotational Speed "),
                                                            (getRotationalSpeed() + " RPM")});
                    }
                }

                // The current temperature must be non-null. "Not Applicable" or "NA" is reported
                // as "Not Supported". A number is cut to whole degrees, so "38.7" shows "38 deg
                // C". Any other text gives "Not Available".
                if ((getCurrentTemperature().equals("Not Applicable")) || (getCurrentTemperature().equals("NA"))) {
                    deviceGroup
                            .addElement(new Object[]{new ToolTipString("Current Temperature"), "Not Supported"});
                } else {
                    try {
                        float temp = Float.parseFloat(getCurrentTemperature());
                        deviceGroup.addElement(new Object[]{new ToolTipString("Current Temperature"),
                                                            (int) temp + " deg C"});
                    } catch (NumberFormatException ex) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Current Temperature"), "Not Available"});
                    }
                }
                // The maximum temperature is always shown, and any non-number, "NA" included,
                // gives "Not Available". On null, Float.parseFloat throws NullPointerException
                // rather than NumberFormatException, so this catch does not handle it.
                try {
                    float temp = Float.parseFloat(getMaximumTemperature());
                    deviceGroup.addElement(new Object[]{new ToolTipString("Maximum Temperature"),
                                                        (int) temp + " deg C"});
                } catch (NumberFormatException ex) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Maximum Temperature"), "Not Available"});
                }
                // The threshold row is shown unless both current and maximum read "Not Available",
                // ignoring case.
                if (!((getCurrentTemperature().equalsIgnoreCase("Not Available")) &&
                      (getMaximumTemperature().equalsIgnoreCase("Not Available")))) {
                    try {
                        // getThresholdTemperature() must be non-null here. parseFloat throws
                        // NullPointerException on null, and this catch does not handle it.
                        float temp = Float.parseFloat(getThresholdTemperature());
                        deviceGroup.addElement(new Object[]{new ToolTipString("Threshold Temperature"),
                                                            (int) temp + " deg C"});
                    } catch (NumberFormatException ex) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("Threshold Temperature"),
                                                            "Not Available"});
                    }
                }
                // Shown as stored, with no parsing at this point.
                deviceGroup.addElement(new Object[]{new ToolTipString("PHY Count"), getPhyCount()});
                if (!(getDriveConfigurationType() == null)) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Drive Configuration Type"),
                                                        getDriveConfigurationType()});
                }

                //Display SED information
                if (this.isSelfEncryptingDrive()) {
                    deviceGroup.addElement(
                            new Object[]{new ToolTipString("infoSelfEncryptionDriveCapability"), JCRMUtil.nls(
                                    "selfEncryptionDrive")});
                    // 255 is handled here directly; getSEDSecurityStatusInString would return the
                    // same not-applicable key for it.
                    int sedSecurityStatus = this.getSedSecurityStatus();
                    if (sedSecurityStatus != 255) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("infoSelfEncryptionDriveStatus"),
                                                            getSEDSecurityStatusInString(sedSecurityStatus)});
                    } else {
                        deviceGroup.addElement(new Object[]{new ToolTipString("infoSelfEncryptionDriveStatus"),
                                                            JCRMUtil.nls("notApplicable")});
                    }
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoSEDQualificationStatus"),
                                                        this.getSedQualStatus()});
                    // This row and the remaining SED rows use plain String labels rather than
                    // ToolTipString.
                    deviceGroup.addElement(new Object[]{"SED Ownership status", this.getSedOwnershipStatus()});
                    String sedTypeInString = null;
                    // 0 is Opal, 1 Enterprise, 2 InCompatible, and everything else, 255 included,
                    // is "Not Applicable".
                    switch (this.getSedType()) {
                        case 0:
                            sedTypeInString = "Opal";
                            break;
                        case 1:
                            sedTypeInString = "Enterprise";
                            break;
                        case 2:
                            sedTypeInString = "InCompatible";
                            break;
                        case 255:
                            sedTypeInString = "Not Applicable";
                            break;
                        default:
                            sedTypeInString = "Not Applicable";
                            break;
                    }
                    deviceGroup.addElement(new Object[]{"SED Type", sedTypeInString});
                    // Both key identifiers are shown as stored and may be null.
                    deviceGroup.addElement(new Object[]{"Foreign Key Identifier", getForeignKeyIdentifier()});
                    deviceGroup.addElement(
                            new Object[]{"Foreign Reset Key Identifier", getForeignResetKeyIdentifier()});
                    if (isOriginalFactoryState()) {
                        deviceGroup.addElement(new Object[]{"Original Factory State(OFS)", "True"});
                    } else {
                        deviceGroup.addElement(new Object[]{"Original Factory State(OFS)", "False"});
                    }

                }
                // The mount point row needs a connector matched by name whose functional mode is
                // not 2, and a state that is neither 137 nor 133. With no OS partition, or a
                // mount-point value equal to the localised not-applicable text, it shows "Not
                // Mounted".
                if (!(getConnectorByConnectorName() == null)) {
                    if (!(getConnectorByConnectorName().getFunctionalMode() == 2)) {
                        if (!((getState() == 137) ||
                              (getState() == 133))) {
                            if (isContainsOSPartition()) {
                                // getMountPoints() must be non-null once the drive contains an OS
                                // partition.
                                if (getMountPoints().equalsIgnoreCase(JCRMUtil.nls("notApplicable"))) {
                                    deviceGroup.addElement(new Object[]{new ToolTipString("hardDriveMountPoint"),
                                                                        "Not Mounted"});
                                } else {
                                    deviceGroup.addElement(new Object[]{new ToolTipString("hardDriveMountPoint"),
                                                                        getMountPoints()});
                                }
                            } else {
                                deviceGroup.addElement(
                                        new Object[]{new ToolTipString("hardDriveMountPoint"), "Not Mounted"});
                            }
                        }
                    }
                }
                // The OS exposure row appears only without 259.
                if (!getAdapter().supports(259)) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("Drive Exposed to OS"),
                                                        (isDriveExposedToOs() ? "True" : "False")});
                }

                // The sanitize erase support row is always present in the full view, and the lock
                // rows below depend on it.
                deviceGroup.addElement(new Object[]{new ToolTipString("Sanitize Erase Support"),
                                                    (isSanitizeEraseSupport() ? "True" : "False")});
                // The freeze and anti-freeze rows appear only without 259 and with sanitize erase
                // support. Lock setting 0 is none, 1 freeze, 2 anti-freeze, and anything else not
                // applicable.
                if (!getAdapter().supports(259)) {
                    if (isSanitizeEraseSupport()) {
                        if (isSanitizeLockFreezeSupport()) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("sanitizeLockFreezeSupport"),
                                                                JCRMUtil.nls("true")});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString("sanitizeLockFreezeSupport"),
                                                                JCRMUtil.nls("false")});
                        }
                        if (isSanitizeLockAntiFreezeSupport()) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("sanitizeLockAntiFreezeSupport"),
                                                                JCRMUtil.nls("true")});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString("sanitizeLockAntiFreezeSupport"),
                                                                JCRMUtil.nls("false")});
                        }
                        if (getSanitizeLockSetting() == 0) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("sanitizeLockSetting"),
                                                                JCRMUtil.nls("none")});
                        } else if (getSanitizeLockSetting() == 1) {
                            deviceGroup
                                    .addElement(new Object[]{new ToolTipString("sanitizeLockSetting"),
                                                             JCRMUtil.nls("freeze")});
                        } else if (getSanitizeLockSetting() == 2) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("sanitizeLockSetting"),
                                                                JCRMUtil.nls("antiFreeze")});
                        } else {
                            deviceGroup
                                    .addElement(new Object[]{new ToolTipString("sanitizeLockSetting"),
                                                             JCRMUtil.nls("notApplicable")});
                        }
                    }
                }
                if (isNonSpinning()) {
                    // Power-on hours is shown raw, with no unit added.
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoPowerOnHours"), getPowerOnHours()});

                    // An SSD reporting "0" power-on hours with 259 gets "Not Available" for both
                    // usage and life remaining.
                    if (("0".equals(getPowerOnHours())) && getAdapter().supports(259)) {
                        deviceGroup.addElement(new Object[]{new ToolTipString("infoUsageRemaining"), "Not Available"});
                        deviceGroup.addElement(
                                new Object[]{new ToolTipString("infoEstimatedLifeRemaining"), "Not Available"});
                    } else {
                        try {
                            // Usage is cut to a whole percent, so "97.6" shows "97 percent", and a
                            // non-number is shown raw. A null string throws NullPointerException
                            // from parseFloat, which this catch does not handle.
                            int ssdUsageRemaining = (int) Float.parseFloat(getUsageRemaining());
                            deviceGroup.addElement(new Object[]{new ToolTipString("infoUsageRemaining"),
                                                                ssdUsageRemaining + " percent"});
                        } catch (NumberFormatException e) {
                            deviceGroup.addElement(new Object[]{new ToolTipString("infoUsageRemaining"),
                                                                getUsageRemaining()});
                        }

                        // A numeric life estimate gets " day(s)" appended; anything else is shown
                        // as is.
                        if (!MaxviewUtil.isNumeric(getEstimatedLifeRemainingBasedOnWorkloadToDate())) {
                            deviceGroup.addElement(new Object[]{new ToolTipString(
                                    "infoEstimatedLifeRemaining"), getEstimatedLifeRemainingBasedOnWorkloadToDate()});
                        } else {
                            deviceGroup.addElement(new Object[]{new ToolTipString(
                                    "infoEstimatedLifeRemaining"), (getEstimatedLifeRemainingBasedOnWorkloadToDate() +
                                                                    " day(s)")});
                        }
                    }
                    // Capitalises the first letter, so "false" shows "False". The trip-wearout
                    // string must be non-null and non-empty, because substring(0, 1) on "" throws
                    // StringIndexOutOfBoundsException.
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoSSDSmartTripWearout"),
                                                        getSsdSmartTripWearout().substring(0, 1).toUpperCase() +
                                                        getSsdSmartTripWearout().substring(1)});
                    // True only when the 56-day warning string is "true", ignoring case. The
                    // isNonSpinning test always holds inside this block.
                    deviceGroup
                            .addElement(new Object[]{new ToolTipString("info56DayWarningPresent"), (isNonSpinning()) &&
                                                                                                (Boolean
                                                                                                         .valueOf(
                                                                                                                 isFiftySixDaysWarning()))});
                }
                // A null or empty id shows "Not Applicable".
                if (getDriveUniqueID() != null && getDriveUniqueID().length() > 0) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoDriveUniqueID"), getDriveUniqueID()});
                } else {
                    deviceGroup
                            .addElement(new Object[]{new ToolTipString("infoDriveUniqueID"), "Not Applicable"});
                }

                // The SKU and part number rows need OEM extended drive data support.
                if (this.isOemExtendedDriveDataSupport()) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoDriveSKUNumber"), getSKUNumber()});
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoDrivePartNumber"), getPartNumber()});
                }
                // "Unknown", ignoring case, shows "Not Available". A null reason adds no row.
                if (getLastFailureReason() != null) {
                    if (getLastFailureReason().equalsIgnoreCase("Unknown")) {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString("Last Failure Reason"), "Not Available"});
                    } else {
                        deviceGroup.addElement(
                                new Object[]{new ToolTipString("Last Failure Reason"), getLastFailureReason()});
                    }
                }
                // The encrypted row needs 222 and appears only when the drive is encrypted; a
                // false flag adds no row.
                if (getAdapter().supports(222) && isEncryptedDrive()) {
                    deviceGroup.addElement(new Object[]{new ToolTipString("infoEncrypted"), "True"});
                }
                // Both branches add the same three-row header before any phy rows.
                if (!(this.getSasPhys() == null)) {
                    deviceGroup.addElement(new Object[]{new ToolTipString(
                            "----------------------------------------------------------------"), "##2"});
                    deviceGroup.addElement(new Object[]{new ToolTipString("Device Phy Information"), "##2"});
                    deviceGroup.addElement(new Object[]{new ToolTipString(
                            "----------------------------------------------------------------"), "##2"});

                    // The phy count string must be a decimal integer. Integer.parseInt throws
                    // NumberFormatException on null or on text such as "NA", and this method does
                    // not catch it. A count of zero adds the "No Phy information" row.
                    if (Integer.parseInt(getPhyCount()) == 0) {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString("No Phy information available"), "##3"});
                    } else {
                        // phy info about the device.
                        Iterator iter = getPhys();
                        while (iter.hasNext()) {
                            SASPhy phy = (SASPhy) iter.next();
                            // The label is a localised message with "#" plus the phy id as its
                            // argument, for example "#0" for phy 0.
                            String phyString = JCRMUtil.nls("phyID", new String[]{"#" +
                                                                                  Integer.toString(phy.getPhyID())});
                            deviceGroup.addElement(new Object[]{new ToolTipString(phyString), ""});
                            if (phy.getDisplayNegotiatedPhyForConfigTxt(phy.getNegPhyLinkRate()) ==
                                JCRMUtil.nls("unknown")) {
                                deviceGroup.addElement(new Object[]{new ToolTipString("   Physical Link Rate"),
                                                                    "unknown"});
                            } else {
                                deviceGroup.addElement(new Object[]{new ToolTipString("   Physical Link Rate"),
                                                                    phy.getDisplayNegotiatedPhyForConfigTxt(
                                                                            phy.getNegPhyLinkRate())});
                            }
                            if (phy.getDisplayNegotiatedPhyForConfigTxt(phy.getNegotiatedLogicalLinkRate()) ==
                                JCRMUtil.nls("unknown")) {
                                deviceGroup.addElement(new Object[]{new ToolTipString("   Logical Link Rate"),
                                                                    "unknown"});
                            } else {
                                deviceGroup.addElement(new Object[]{new ToolTipString("   Logical Link Rate"),
                                                                    phy.getDisplayNegotiatedPhyForConfigTxt(
                                                                            phy.getNegotiatedLogicalLinkRate())});
                            }
                            if (phy.getDisplayNegotiatedPhyForConfigTxt(phy.getProgMaxPhyLinkRate()) ==
                                JCRMUtil.nls("unknown")) {
                                deviceGroup.addElement(new Object[]{new ToolTipString("   Maximum Link Rate"),
                                                                    "unknown"});
                            } else {
                                deviceGroup.addElement(new Object[]{new ToolTipString("   Maximum Link Rate"),
                                                                    phy.getDisplayNegotiatedPhyForConfigTxt(
                                                                            phy.getProgMaxPhyLinkRate())});
                            }
                        }
                    }
                } else {
                    deviceGroup.addElement(new Object[]{new ToolTipString(
                            "----------------------------------------------------------------"), "##2"});
                    deviceGroup.addElement(new Object[]{new ToolTipString("Device Phy Information"), "##2"});
                    deviceGroup.addElement(new Object[]{new ToolTipString(
                            "----------------------------------------------------------------"), "##2"});
                    // Without phys, the header is always added, but only a zero count adds the
                    // message; a non-zero count adds no phy rows.
                    if (Integer.parseInt(getPhyCount()) == 0) {
                        deviceGroup
                                .addElement(new Object[]{new ToolTipString("No Phy information available"), "##3"});
                    }


                }
                // The counter section is added for every drive in the full view, and each value is
                // turned into text by concatenation.
                deviceGroup.addElement(new Object[]{new ToolTipString(
                        "----------------------------------------------------------------"), "##2"});
                deviceGroup.addElement(new Object[]{new ToolTipString("Device Error Counters"), "##2"});
                deviceGroup.addElement(new Object[]{new ToolTipString(
                        "----------------------------------------------------------------"), "##2"});

                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Aborted Commands"), "" + getAbortedCommandCount()});
                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Bad Target Errors"), "" + getBadTargetErrorCount()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Ecc Recovered Read Errors"),
                                                    "" + getECCRecoveredReadErrorCount()});
                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Failed Read Recovers"), "" + getFailedReadRecoverCount()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Failed Write Recovers"),
                                                    "" + getFailedWriteRecoverCount()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Format Errors"), "" + getFormatErrorCount()});
                deviceGroup
                        .addElement(new Object[]{new ToolTipString("   Hardware Errors"), "" + getHardwareErrorCount()});
                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Hard Read Errors"), "" + getHardReadErrorCount()});
                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Hard Write Errors"), "" + getHardWriteErrorCount()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Hot Plug Count"), "" + getHotPlugCount()});
                deviceGroup
                        .addElement(new Object[]{new ToolTipString("   Media Failures"), "" + getMediaFailureCount()});
                deviceGroup
                        .addElement(new Object[]{new ToolTipString("   Not Ready Errors"), "" + getNotReadyErrorCount()});
                deviceGroup
                        .addElement(new Object[]{new ToolTipString("   Other Time Out Errors"), "" + getTimeOutErrorCount()});
                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Predictive Failures"), "" + getPredictiveFailureCount()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Retry Recovered Read Errors"),
                                                    "" + getRetryRecoveredReadErrorCount()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Retry Recovered Write Errors"),
                                                    "" + getRetryRecoveredWriteErrorCount()});
                deviceGroup.addElement(
                        new Object[]{new ToolTipString("   Scsi Bus Faults"), "" + getScsiBusFaultCount()});
                // Sectors read and written are stored strings, so a null one prints as "null"
                // through the concatenation.
                deviceGroup.addElement(new Object[]{new ToolTipString("   Sectors Reads"), "" + getSectorsRead()});
                deviceGroup.addElement(new Object[]{new ToolTipString("   Sectors Written"), "" + getSectorsWritten()});
                deviceGroup
                        .addElement(new Object[]{new ToolTipString("   Service Hours"), "" + getServiceHours()});
                // Marked bad blocks is added as stored, without the concatenation used for the
                // counters.
                deviceGroup.addElement(new Object[]{new ToolTipString("   Marked Bad Blocks"), getMarkedBadBlocks()});
                // Returns the new set, not the base set from getPhysicalDevicePropertySet.
                return set;

            } else {
                // Layout without 203, which fills the groups taken from
                // getPhysicalDevicePropertySet. The power group is attached only with 173. Its
                // rows are added only for spinning drives, so an SSD gets an empty group.
                if (getAdapter().supports(173)) {
                    set.addGroup(powerMgtGroup);
                }
                // The SMART group is attached in every case here, even when no table is added to
                // it below.
                RaidObjectPropertyGroup smartGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("smart"));
                set.addGroup(smartGroup);
                // Same whole-MB formula as getSizeInMB, shown with the default RaidObjectSize
                // formatting.
                long size = ((getLongSectorCount() * getBlockSize()) / (1024 * 1024));

                capacityGroup.addElement(new Object[]{new ToolTipString(
                        "infoPhysDriveSize"), new RaidObjectSize(size).getDisplayStringWithUnit()});
                capacityGroup
                        .addElement(new Object[]{new ToolTipString("infoPhysDrivesSectorSize"), getBlockSizeAsString()});

                // Pairs the state text with the overall status as updateOverallStatus last left
                // it.
                statusGroup.addElement(new Object[]{new ToolTipString(
                        "infoPhysDriveState"), new StatusString(getDisplayState(), getOverallStatus())});

                // Bit flags: 1 is data corruption and 2 is sector size, both shown with status 3.
                // A reason of 3 adds both rows, and other bits add nothing.
                if (!(getUnsupportedDeviceReason() == 0)) {
                    int reason = getUnsupportedDeviceReason();
                    if ((reason & 1) != 0) {
                        statusGroup.addElement(new Object[]{new ToolTipString("infoPhysDriveUnsupported"),
                                                            new StatusString(JCRMUtil.nls(
                                                                    "infoPhysDriveUnsupportedDataCorruption"),
                                                                             3)});
                    }
                    if ((reason & 2) != 0) {
                        statusGroup.addElement(new Object[]{new ToolTipString("infoPhysDriveUnsupported"),
                                                            new StatusString(JCRMUtil.nls(
                                                                    "infoPhysDriveUnsupportedSectorSize"),
                                                                             3)});
                    }
                }

                // One row per spared object, by short display name, and only for an assigned
                // spare. getSparedObjects must return a non-null iterator of RaidObject.
                if (isAssignedSpare()) {
                    for (Iterator i = getSparedObjects(); i.hasNext(); ) {
                        RaidObject sparedObject = (RaidObject) i.next();
                        statusGroup.addElement(new Object[]{new ToolTipString("infoPhysDriveSparedObject"),
                                                            sparedObject.getShortDisplayName()});
                    }
                }

                // The PFA row appears only when PFA is supported: "yes" with status 3 on an error,
                // otherwise "no" through the one-argument StatusString.
                if (supportsPfa) {
                    StatusString pfaString = null;
                    if (hasPFAError()) {
                        pfaString = new StatusString(JCRMUtil.nls("yes"), 3);
                    } else {
                        pfaString = new StatusString(JCRMUtil.nls("no"));
                    }

                    statusGroup.addElement(new Object[]{new ToolTipString("infoPhysDrivePFA"), pfaString});
                }

                // The OS partition row appears only in state 253.
                if (getState() == 253) {
                    StatusString partitionString = null;
                    if (hasOSPartition()) {
                        partitionString = new StatusString(JCRMUtil.nls("yes"));
                    } else {
                        partitionString = new StatusString(JCRMUtil.nls("no"));
                    }
                    statusGroup.addElement(new Object[]
                                                   {new ToolTipString("infoPhysDriveOSPartition"), partitionString});
                }

                // Here 0 is write-through, 1 not available and 4 write-back. Other codes, 2
                // included, add no row.
                switch (getWriteCacheEnableStatus()) {
                    case 0:
                        statusGroup.addElement(new Object[]
                                                       {new ToolTipString("infoPhysDriveWCE"),
                                                        JCRMUtil.nls("infoPhysDriveWriteThru")});
                        break;

                    case 1:
                        statusGroup.addElement(new Object[]
                                                       {new ToolTipString("infoPhysDriveWCE"), JCRMUtil.nls(
                                                               "notAvailable")});
                        break;

                    case 4:
                        statusGroup.addElement(new Object[]
                                                       {new ToolTipString("infoPhysDriveWCE"),
                                                        JCRMUtil.nls("infoPhysDriveWriteBack")});
                        break;

                    default:
                        break;
                }

                // Dead chunks add a "yes" row with status 3; otherwise nothing is added.
                if (hasDeadChunks()) {
                    StatusString deadChunkString = new StatusString(JCRMUtil.nls("yes"), 3);
                    statusGroup.addElement(new Object[]
                                                   {new ToolTipString("infoPhysDriveDeadChunks"), deadChunkString});
                }

                // Error log entries are looked up by serial number and appended as they are, so
                // each entry must already be an Object[] row.
                ArrayList driveErrors = ((CcodeAdapter) getAdapter()).getDriveErrorLog()
                                                                     .getRaidObjectProperties(getSerialNumber());
                for (Iterator iter = driveErrors.iterator(); iter.hasNext(); ) {
                    statusGroup.addElement((Object[]) iter.next());
                }

                // The SMART warning count and the non-spinning flag are always added, the flag as
                // the text "true" or "false".
                statusGroup
                        .addElement(new Object[]{new ToolTipString("infoPhysDriveSMARTWarn"), new Integer(smartWarnings)});

                statusGroup.addElement(new Object[]{new ToolTipString(
                        "itpNonSpinning"), new Boolean(isNonSpinning()).toString()});

                // The ITP cache rows need 176 and show the flags held by HardDrive as "true" or
                // "false".
                if (getAdapter().supports(176)) {
                    statusGroup.addElement(new Object[]{new ToolTipString(
                            "itpCacheCapable"), new Boolean(isITPCacheCapable()).toString()});
                    statusGroup.addElement(new Object[]{new ToolTipString(
                            "itpCacheAssigned"), new Boolean(isITPCacheAssigned()).toString()});
                }
                if (getInterfaceType() == 2) {
                    if (sataNCQStatus) {
                        statusGroup.addElement(new Object[]{new ToolTipString("sataNCQStatus"), JCRMUtil.nls("enabled")});
                    } else {
                        statusGroup.addElement(new Object[]{new ToolTipString("sataNCQStatus"), JCRMUtil.nls("disabled")});
                    }
                }
                if (getAdapter().supports(173) && !isNonSpinning()) {
                    powerMgtGroup.addElement(
                            new Object[]{new ToolTipString("infoPowerMgtHdDrvState"), getPowerMgtStateString()});
                    powerMgtGroup.addElement(new Object[]{new ToolTipString(
                            "infoPowerMgtSupportList"), getPowerMgtSupportedStatesString()});
                }
                // The SMART table appears only for interface type 2 or 5, named SATA and SAS in
                // the 203 layout. It also needs adapter SMART stats support and a non-null stats
                // vector.
                ccodeadapter = (CcodeAdapter) getAdapter();
                if (((getInterfaceType() == 2) ||
                     (getInterfaceType() == 5)) &&
                    ccodeadapter.isSmartStatsSupported()) {
                    if (smartStatsInfo != null) {
                        // The header names must match the row width built below: seven names with
                        // the name column, six without it.
                        if (isDescriptionAvailable()) {
                            smartGroup.setDisplayDataSetNames(new String[]
                                                                      {JCRMUtil.nls("smartTableHeaderID"),
                                                                       JCRMUtil.nls("smartTableHeaderName"),
                                                                       JCRMUtil.nls(
                                                                               "smartTableHeaderNormalizedCurrent"),
                                                                       JCRMUtil.nls("smartTableHeaderNormalizedWorst")
                                                                      , JCRMUtil.nls("smartTableHeaderThreshold"),
                                                                       JCRMUtil.nls("status"),
                                                                       JCRMUtil.nls("smartTableHeaderRawValue")});
                        } else {
                            smartGroup.setDisplayDataSetNames(new String[]
                                                                      {JCRMUtil.nls("smartTableHeaderID"),
                                                                       JCRMUtil.nls(
                                                                               "smartTableHeaderNormalizedCurrent"),
                                                                       JCRMUtil.nls("smartTableHeaderNormalizedWorst")
                                                                      , JCRMUtil.nls("smartTableHeaderThreshold"),
                                                                       JCRMUtil.nls("status"),
                                                                       JCRMUtil.nls("smartTableHeaderRawValue")});
                        }
                        // Enumerates the stored vector itself, so rows appear in the order the
                        // caller supplied.
                        Enumeration e = smartStatsInfo.elements();
                        while (e.hasMoreElements()) {
                            // Each element must be a HashMap. Its rows are read with the keys held
                            // in the name and id fields, "name" and "id", plus the fixed keys that
                            // follow.
                            HashMap smartStatshash = (HashMap) e.nextElement();
                            if (isDescriptionAvailable()) {
                                // A key missing from a row gives a null cell, since HashMap.get
                                // returns null for it.
                                smartGroup.addElement(new Object[]{smartStatshash.get(id),
                                                                   smartStatshash.get(name),
                                                                   smartStatshash.get("normalizedCurrent"),
                                                                   smartStatshash.get("normalizedWorst"),
                                                                   smartStatshash.get("thresholdValue"),
                                                                   smartStatshash.get("Status"),
                                                                   smartStatshash.get("rawValue")});
                            } else {
                                smartGroup.addElement(new Object[]{smartStatshash.get(id),
                                                                   smartStatshash.get("normalizedCurrent"),
                                                                   smartStatshash.get("normalizedWorst"),
                                                                   smartStatshash.get("thresholdValue"),
                                                                   smartStatshash.get("Status"),
                                                                   smartStatshash.get("rawValue")});
                            }
                        }

                        if (isNonSpinning()) {
                            // -1 is the initial, unreported value, so the wear-out and longevity
                            // rows appear only after they have been set. The wear-out row carries
                            // status 3 when marked critical, otherwise 1.
                            if (getWearOutIndicator() != -1) {
                                // For example, an indicator of 95 shows "95" with status 1, or
                                // with status 3 once setWearOutCritical(true) has run.
                                statusGroup.addElement(new Object[]{new ToolTipString("infoMediaWearoutindicator"),
                                                                    new StatusString(
                                                                            new Integer(getWearOutIndicator()).toString(),
                                                                            (isWearOutCritical() ? 3 : 1))});
                            }
                            if (getLongevityPowerOnHours() != -1) {
                                statusGroup.addElement(new Object[]
                                                               {new ToolTipString("infoLongevityPowerOnHours"),
                                                                new Double(getLongevityPowerOnHours())});
                            }
                            if (getLongevityFutureWrites() != -1) {
                                statusGroup.addElement(new Object[]
                                                               {new ToolTipString("infoLongevityBasedonFutureWrites"),
                                                                new Double(getLongevityFutureWrites())});
                            }
                        }
                    }
                }

                ccodeadapter = (CcodeAdapter) getAdapter();
                // The statistics rows need 181, and getStatGroup must find a group under the
                // localised "General" name.
                if (ccodeadapter.supports(181)) {
                    // Header names come from one localised comma-separated string, split on ",".
                    RaidObjectStatisticsGroup generalGroup = set.getStatGroup(JCRMUtil.nls("General"));
                    // Splitting on "," keeps any spaces around the commas, since split does not
                    // trim.
                    generalGroup.setDisplayDataSetNames(JCRMUtil.nls("PhysicaldiskGeneralTableHeader").split(","));
                    // The values come from getAbortedCmdCnt and similar getters, which are
                    // separate from this class's own counter fields such as abortedCmdCount.
                    generalGroup.addElement(new Object[]
                                                    {new ToolTipString("infoAdvancedIOCmdErr"),
                                                     String.valueOf(getAbortedCmdCnt())});
                    generalGroup.addElement(new Object[]
                                                    {new ToolTipString("infoAdvancedIOLinkErr"),
                                                     String.valueOf(getLinkFailCnt())});
                    generalGroup.addElement(new Object[]
                                                    {new ToolTipString("infoAdvancedIOMedErr"),
                                                     String.valueOf(getMediumErrCnt())});
                    generalGroup.addElement(new Object[]
                                                    {new ToolTipString("infoAdvancedIOParErr"),
                                                     String.valueOf(getParityErrCnt())});
                    generalGroup.addElement(new Object[]
                                                    {new ToolTipString("infoAdvancedIOHWErr"),
                                                     String.valueOf(getSenseKeyForCnt())});
                    generalGroup.addElement(new Object[]
                                                    {new ToolTipString("infoAdvancedIOSMARTErr"),
                                                     String.valueOf(getSmartWarnCnt())});
                }
                return set;
            }
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public int getRecentTemperature() {
        return recentTemperature;
    }

    public int getRetryRecoveredReadErrorCount() {
        return retryRecoveredReadErrorCount;
    }

    public int getRetryRecoveredWriteErrorCount() {
        return retryRecoveredWriteErrorCount;
    }

    public String getRotationalSpeed() {
        return this.rotationalSpeed;
    }

    /**
     * Appends the sanitize methods named in eraseMethod to the list that setSanitizEraseMethods
     * has just created. It has no result, and a null argument or a missing list returns without
     * change.
     */
    private void getSanitizeEraseMethodList(String eraseMethod) {
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            if (eraseMethod == null) {
                LOGGER.trace("eraseMethod is null");
                return;
            }
            if (this.sanitizeMethodList == null) {
                LOGGER.trace("sanitizeMethodList is null");
                return;
            }
            if (eraseMethod == null || eraseMethod.trim().equals("")) {
                return;
            }
            // The comma list is split and each entry trimmed. "4", "5" and "6" map to
            // CRYPTO_SCRAMBLE, BLOCK_ERASE and OVERWRITE, and any other entry is ignored. For
            // example, "4, 6, 9" adds CRYPTO_SCRAMBLE then OVERWRITE, in input order. A repeated
            // id is added again, since the list keeps duplicates. An empty or blank string adds
            // nothing.
            String[] methodList = eraseMethod.split(",");
            if (methodList == null || methodList.length <= 0) {
                return;
            }

            for (String id : methodList) {
                switch (id.trim()) {
                    case "4":
                        if (this.sanitizeMethodList.add(SanitizeMethod.CRYPTO_SCRAMBLE)) {
                            LOGGER.trace("Added the element");
                        }
                        break;
                    case "5":
                        if (this.sanitizeMethodList.add(SanitizeMethod.BLOCK_ERASE)) {
                            LOGGER.trace("Added the element");
                        }
                        break;
                    case "6":
                        if (this.sanitizeMethodList.add(SanitizeMethod.OVERWRITE)) {
                            LOGGER.trace("Added the element");
                        }
                        break;
                    default:
                        break;
                }
            }
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public int getSanitizeLockSetting() {
        return this.sanitizeLockSetting;
    }

    public List<SanitizeMethod> getSanitizeMethodList() {
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            // Returns the stored list itself, not a copy, so changes made by the caller change
            // this drive's list. It is null until setSanitizEraseMethods has been called with a
            // non-null argument.
            List[] sanitizeMethodListArray = new List[]{sanitizeMethodList};
            return sanitizeMethodListArray[0];
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public int getScsiBusFaultCount() {
        return scsiBusFaultCount;
    }

    public String getSectorsRead() {
        return this.sectorsRead;
    }

    public String getSectorsWritten() {
        return this.sectorsWritten;
    }

    public String getSedOwnershipStatus() {
        return sedOwnershipStatus;
    }

    public String getSedQualStatus() {
        return sedQualStatus;
    }

    public int getSedSecurityStatus() {
        return sedSecurityStatus;
    }

    public int getSedType() {
        return this.sedType;
    }

    public String getSedTypeInString() {
        // Returns the stored string. The property view builds its own SED type text from
        // getSedType instead.
        return this.sedTypeInString;
    }

    public int getServiceHours() {
        return this.serviceHours;
    }

    /**
     * The BigInteger step gives the same double as a direct cast of the long. For example,
     * 1,953,525,168 sectors of 512 bytes, divided by 1,073,741,824, give about 931.51.
     */
    public double getSizeInGBInDouble() {
        final double longSectorCount = new BigInteger(String.valueOf(this.getLongSectorCount())).doubleValue();
        return ((longSectorCount * getBlockSize()) / (1024.0 * 1024 * 1024));
    }

    /**
     * Whole MB, with the remainder dropped: 1,953,525,168 sectors of 512 bytes give 953,869. The
     * product is formed in long, and the range check only logs.
     */
    public long getSizeInMB() {
        // A block size of 0 gives 0. The 203 layout subtracts a fixed 32 from this value for its
        // used and unused rows.
        long result = ((getLongSectorCount() * getBlockSize()) / (1024 * 1024));
        if (result <= Long.MIN_VALUE || result >= Long.MAX_VALUE) {
            LOGGER.trace("int value overflow");
        }
        return result;
    }

    /**
     * Same as getSizeInMB without truncation: the example above gives about 953,869.71.
     */
    public double getSizeInMBInDouble() {
        final double longSectorCount = new BigInteger(String.valueOf(this.getLongSectorCount())).doubleValue();
        return ((longSectorCount * getBlockSize()) / (1024.0 * 1024));
    }

    public String getSKUNumber() {
        return skuNumber;
    }

    /**
     * Returns a shallow copy, so callers can add or remove rows without touching the stored
     * vector, but the HashMap rows themselves are shared. Null gives a new empty vector.
     */
    public Vector getSmartStatsInfo() {

        if (this.smartStatsInfo == null) {
            return new Vector();
        }
        return (Vector) this.smartStatsInfo.clone();
    }

    public int getSmartWarnings() {
        return smartWarnings;
    }

    public int getSMRDriveType() {
        return smrDriveType;
    }

    public String getSparedArrays() {
        return this.sparedArrays;
    }

    public String getSparedLogicalDrives() {
        return this.sparedLogicalDrives;
    }

    /**
     * Package-private. Outside the package, the spare tests isSpare, isGlobalSpare and
     * isAssignedSpare are the way to read it.
     */
    int getSpareType() {
        return spareType;
    }

    public String getSsdSmartTripWearout() {
        return this.ssdSmartTripWearout;
    }

    /**
     * Works on the argument, not on this drive. With 203 and state 255 it returns the smart-array
     * status. Otherwise it returns the display state, followed by ",progress,channel_device" when
     * a progress string exists, for example "<state>,<progress>,0_5" for channel 0, device 5. A
     * null argument returns the localised unknown state.
     */
    public String getStatusString(CcodeHardDrive ccodeHardDrive) {
        if (ccodeHardDrive == null) {
            LOGGER.trace("ccodeHardDrive is null");
            return JCRMUtil.nls("treeStateUnknown");
        }
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            String state = null;
            // getProgress() and its progress string must be non-null, since isEmpty is called on
            // the string. The string is read even when the 255 branch does not use it.
            String progressString = ccodeHardDrive.getProgress().getProgressString();
            if (ccodeHardDrive.getAdapter().supports(203) &&
                ccodeHardDrive.getState() == 255) {

                state = ccodeHardDrive.getSmartArrayPDStatus();

            } else {
                if (!progressString.isEmpty()) {
                    state = ccodeHardDrive.getDisplayState() + "," + progressString + "," +
                            ccodeHardDrive.getChannelID() + "_" + ccodeHardDrive.getDeviceID();

                } else {
                    state = ccodeHardDrive.getDisplayState();
                }
            }
            return state;
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public int getTemperatureStatus() {
        return (temperatureStatus);
    }

    public String getThresholdTemperature() {
        return this.thresholdTemperature;
    }

    public int getTimeOutErrorCount() {
        return timeOutErrorCount;
    }

    public String getUnSupportedReason() {
        return this.unsupportedReason;
    }

    public String getUsageRemaining() {
        return this.usageRemaining;
    }

    public int getWearOutIndicator() {
        return wearOutIndicator;
    }

    /**
     * Adds this drive's fields to the map after the superclass has filled it. Each value is built
     * by XMLUtilities under its own key name, so a maintainer adding a field adds one put here.
     */
    @Override
    protected void getXMLElements(final HashMap map) {
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            String pfa = null;

            // The smartError value has three outcomes. "notSupported" wins over everything, then
            // "notEnabled". Only when PFA is both supported and enabled does it carry the error
            // flag as "true" or "false". The separate pfaError entry always carries the raw flag.
            if (!supportsPfa) {
                pfa = "notSupported";
            } else if (!hasEnabledPfa) {
                pfa = "notEnabled";
            } else {
                pfa = (hasPFAError()
                       ? "true"
                       : "false");
            }

            // The superclass fills the map first, and the puts below replace any entries it wrote
            // under the same keys.
            super.getXMLElements(map);
            map.put("smartError", (XMLUtilities.makeStringArg("smartError", pfa)));
            map.put("sataNCQEnabled",
                            (XMLUtilities.makeBooleanArg("sataNCQEnabled", isSataNCQStatusEnabled())));
            map.put("hasOSPartition", (XMLUtilities.makeBooleanArg("hasOSPartition", hasOSPartition)));
            map.put("pfaError", (XMLUtilities.makeBooleanArg("pfaError", hasPFAError())));
            int diskSetId = getDiskSetID();
            // A negative disk set id is written as Integer.MAX_VALUE (2147483647) instead of the
            // raw value.
            if (diskSetId >= 0) {
                map.put("diskSetID", (XMLUtilities.makeIntArg("diskSetID", diskSetId)));
            } else {
                map.put("diskSetID", (XMLUtilities.makeIntArg("diskSetID", Integer.MAX_VALUE)));
            }
            map.put("pfaSupported", (XMLUtilities.makeBooleanArg("pfaSupported", supportsPfa())));
            map.put("clusterState", (XMLUtilities.makeIntArg("clusterState", getClusterState())));
            // Both branches write the state itself, because the else branch runs only when it is
            // 0.
            int powerMgtState = getPowerMgtState();
            if (powerMgtState != 0) {
                map.put("pmState", (XMLUtilities.makeIntArg("pmState", powerMgtState)));
            } else {
                map.put("pmState", (XMLUtilities.makeIntArg("pmState", 0)));
            }
            map.put("pmSupportedState",
                            (XMLUtilities.makeStringArg("pmSupportedState", getPowerMgtSupportedStatesString())));
            if (getAdapter().supports(203)) {
                map.put("smartArrayPDStatus",
                                (XMLUtilities.makeStringArg("smartArrayPDStatus", getSmartArrayPDStatus())));
                // The "recentTemperature" key carries the current temperature string, not the
                // recentTemperature int field.
                map.put("recentTemperature",
                                (XMLUtilities.makeStringArg("recentTemperature", getCurrentTemperature())));
            }
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    @Override
    protected String getXMLQType() {
        return "o:CcodeHardDrive";
    }

    @Override
    public boolean hasChangesRelativeTo(final RaidObject object) {
        // A null object is reported as unchanged before the lock is tried.
        if (object == null) {
            LOGGER.trace("raidObject is null");
            return false;
        }
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            // A different drive is reported as unchanged (false), not as changed. Only for an
            // equal drive are the OS-partition flag and JBOD status compared, and no other field
            // counts as a change.
            if (!equals(object)) {
                return false;
            }
            // Reached only after equals holds. An object equal by HardDrive.equals that is not a
            // CcodeHardDrive would make this cast throw ClassCastException.
            CcodeHardDrive drive = (CcodeHardDrive) object;
            // For example, the same drive that has gained an OS partition, or that has become a
            // JBOD disk, reports true.
            if ((hasOSPartition != drive.hasOSPartition) || (isJBODDisk() != drive.isJBODDisk())) {
                return true;
            }
            return false;
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    @Override
    public boolean hasDeferredData() {
        return false;
    }

    @Override
    public boolean hasDynamicData() {
        return false;
    }

    public boolean hasEnabledPfa() {
        return hasEnabledPfa;
    }

    @Override
    public int hashCode() {
        // XOR with 0 leaves super.hashCode() unchanged, matching equals, which also defers to the
        // superclass.
        int result = 0;
        result = result ^ super.hashCode();
        return result;
    }

    @Override
    public boolean hasOSPartition() {
        return hasOSPartition;
    }

    @Override
    public boolean hasProgress() {
        return super.hasProgress();
    }

    @Override
    public boolean hasRISConfig() {
        return this.hasRISConfig;
    }

    /**
     * Refreshes this drive's status only, without recursing.
     */
    public void indicateWarning() {
        updateOverallStatus(false);
    }

    @Override
    public boolean isAssignedSpare() {
        // An assigned spare has spare type 2, or is a new hot spare, and currently spares at least
        // one object. isGlobalSpare takes type 1, or a new hot spare, with none. A new hot spare
        // therefore moves between the two as objects are assigned, and a type-2 spare sparing
        // nothing is neither.
        return ((spareType == 2) || (getNewHotspare())) && (getSparedObjectsCount() != 0);
    }

    public boolean isAtaSecuritySupport() {
        return (ataSecuritySupport);
    }

    public boolean isBlinking() {
        return (this.isBlinking);
    }

    public boolean isContainsOnlyReservedPartition() {
        return (this.containsOnlyReservedPartition);
    }

    public boolean isContainsOSPartition() {
        return containsOSPartition;
    }

    public boolean isDescriptionAvailable() {
        return (this.isDescriptionAvailable);
    }

    public boolean isDriveExposedToOs() {
        return (driveExposedToOs);
    }

    public boolean isDriveOnBootConnector() {
        return (driveOnBootConnector);
    }

    public boolean isEncryptedDrive() {
        return (this.encryptedDrive);
    }

    public String isFiftySixDaysWarning() {
        // Despite the is prefix, it returns the stored string, which callers turn into a flag with
        // Boolean.valueOf.
        return this.fiftySixDaysWarning;
    }

    @Override
    public boolean isGlobalSpare() {
        // For example, a type-1 drive that is not a new hot spare is global while it spares
        // nothing. With one spared object it is neither global nor assigned, since isAssignedSpare
        // wants type 2.
        return ((spareType == 1) || (getNewHotspare())) && (getSparedObjectsCount() == 0);
    }

    @Override
    public boolean isITPCacheAssigned() {
        return super.isITPCacheAssigned();
    }

    @Override
    public boolean isITPCacheCapable() {
        return super.isITPCacheCapable();
    }

    public boolean isNCQSupported() {
        return (ncqSupported);
    }

    @Override
    public boolean isNonSpinning() {
        return super.isNonSpinning();
    }

    public boolean isOriginalFactoryState() {
        return (originalFactoryState);
    }

    public boolean isRequiresFirmwareUpdate() {
        return requiresFirmwareUpdate;
    }

    public boolean isSanitizeEraseSupport() {
        return sanitizeEraseSupport;
    }

    public boolean isSanitizeLockAntiFreezeError() {
        return sanitizeLockAntiFreezeError;
    }

    public boolean isSanitizeLockAntiFreezeSupport() {
        return this.sanitizeLockAntiFreezeSupport;
    }

    public boolean isSanitizeLockFreezeError() {
        return sanitizeLockFreezeError;
    }

    public boolean isSanitizeLockFreezeSupport() {
        return this.sanitizeLockFreezeSupport;
    }

    public boolean isSanitizeUnrestrictedSupport() {
        return sanitizeUnrestrictedSupport;
    }

    public boolean isSataNCQStatusEnabled() {
        return (sataNCQStatus);
    }

    public boolean isSelfEncryptingDrive() {
        return selfEncryptingDrive;
    }

    public boolean isSharedDedicatedSpare() {
        // More than one spared object makes a shared dedicated spare; exactly one does not.
        return getSparedObjectsCount() > 1;
    }

    @Override
    public boolean isSpare() {
        // Any non-zero spare type, or a new hot spare, counts as a spare, whether or not it spares
        // anything.
        return ((spareType != 0) || getNewHotspare());
    }

    public boolean isWearOutCritical() {
        return isCritical;
    }

    /**
     * Removes by position, following the order built by setSanitizEraseMethods. A negative index
     * is only logged, after which List.remove throws IndexOutOfBoundsException, as it also does
     * for an index at or past the size. A list that was never built gives NullPointerException.
     */
    public void removeSanitizeMethodList(int index) {
        if (index < 0) {
            LOGGER.trace("index is in negative");
        }
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            sanitizeMethodList.remove(index);
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public void setAbortedCmdCount(int abortedCmdCount) {
        // Writes only on change, so afterwards the field always equals the argument. Every int,
        // long and boolean setter in this class follows this pattern.
        if (!(this.abortedCmdCount == abortedCmdCount)) {
            this.abortedCmdCount = abortedCmdCount;
        }
    }

    public void setAbortedCommandCount(int abortedCommandCount) {
        if (!(this.abortedCommandCount == abortedCommandCount)) {
            this.abortedCommandCount = abortedCommandCount;
        }
    }

    @Override
    public void setAssociation(final RaidObject object) {
        // A null object returns before the superclass sees it, so no association is stored.
        if (object == null) {
            LOGGER.trace("object is null");
            return;
        }
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            super.setAssociation(object);
            if (getHighlightedType() != 1) {
                return;
            }
            // The highlight is refreshed only for highlight type 1, after the superclass has
            // stored the association. With power management highlighting on, power state 3 sets
            // highlight 8 and state 2 sets 7, and other states leave it unchanged. The launch
            // object comes from the system's GUI fields and may be null, which is logged.
            Launch launch = (Launch) getAdapter().getRaidSystem().getGUIfield("launch");
            if (launch != null) {
                if (getAdapter().isPowerManagementSupported() && launch.isShowPowerManagementHighlighting()) {
                    // Power states 3 and 2 are tested separately. Since the state has one value at
                    // a time, at most one highlight is set.
                    if (getPowerMgtState() == 3) {
                        setHighlightedType(false, 8);
                    }
                    if (getPowerMgtState() == 2) {
                        setHighlightedType(false, 7);
                    }
                }
            } else {
                LOGGER.error("lunch object is null");
            }
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public void setAtaSecuritySupport(boolean ataSecuritySupport) {
        if (!(this.ataSecuritySupport == ataSecuritySupport)) {
            this.ataSecuritySupport = ataSecuritySupport;
        }
    }

    public void setBadTargetErrorCount(int badTargetErrorCount) {
        if (!(this.badTargetErrorCount == badTargetErrorCount)) {
            this.badTargetErrorCount = badTargetErrorCount;
        }
    }

    public void setBlockSize(long blockSize) {
        // Changes every size derived from the sector count, including getSizeInMB,
        // getReservedSectorCount and the property view sizes.
        if (!(this.blockSize == blockSize)) {
            this.blockSize = blockSize;
        }
    }

    public void setBootType(int bootType) {
        if (!(this.bootType == bootType)) {
            this.bootType = bootType;
        }
    }

    @Override
    public void setConnectorName(final String connectorName) {
        // Clearing to null and then copying a non-null argument amounts to plain assignment, so
        // null clears the value. Every String setter in this class follows this pattern.
        this.connectorName = null;
        if (!(connectorName == null)) {
            this.connectorName = connectorName;
        }
    }

    public void setContainsOnlyReservedPartition(boolean containsOnlyReservedPartition) {
        if (!(this.containsOnlyReservedPartition == containsOnlyReservedPartition)) {
            this.containsOnlyReservedPartition = containsOnlyReservedPartition;
        }
    }

    public void setContainsOSPartition(boolean containsOSPartition) {
        if (!(this.containsOSPartition == containsOSPartition)) {
            this.containsOSPartition = containsOSPartition;
        }
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = null;
        if (!(currentTemperature == null)) {
            this.currentTemperature = currentTemperature;
        }
    }

    public void setDescriptionAvailable(boolean isDescriptionAvailable) {
        if (!(this.isDescriptionAvailable == isDescriptionAvailable)) {
            this.isDescriptionAvailable = isDescriptionAvailable;
        }
    }

    public void setDeviceAlertCount(int deviceAlertCount) {
        if (!(this.deviceAlertCount == deviceAlertCount)) {
            this.deviceAlertCount = deviceAlertCount;
        }
    }

    /**
     * Allowed only on a simulated adapter; otherwise it throws IllegalStateException. A negative
     * id is logged before that check and is then stored as given.
     */
    public void setDiskSetID(final int ID) {
        if (ID < 0) {
            LOGGER.trace("ID is in negative");
        }
        if (!getAdapter().isSimulated()) {
            throw new IllegalStateException("Not simulated");
        }
        diskSetID = ID;
    }

    public void setDriveAuthenticationStatus(String driveAuthenticationStatus) {
        this.driveAuthenticationStatus = null;
        if (!(driveAuthenticationStatus == null)) {
            this.driveAuthenticationStatus = driveAuthenticationStatus;
        }
    }

    public void setDriveConfigurationType(String driveConfigurationType) {
        this.driveConfigurationType = null;
        if (!(driveConfigurationType == null)) {
            this.driveConfigurationType = driveConfigurationType;
        }
    }

    public void setDriveExposedToOs(boolean driveExposedToOs) {
        if (!(this.driveExposedToOs == driveExposedToOs)) {
            this.driveExposedToOs = driveExposedToOs;
        }
    }

    public void setDriveOnBootConnector(boolean driveOnBootConnector) {
        if (!(this.driveOnBootConnector == driveOnBootConnector)) {
            this.driveOnBootConnector = driveOnBootConnector;
        }
    }

    public void setDriveUniqueID(String driveUniqueID) {
        this.driveUniqueID = null;
        if (!(driveUniqueID == null)) {
            this.driveUniqueID = driveUniqueID;
        }
    }

    public void setECCRecoveredReadErrorCount(int eCCRecoveredReadErrorCount) {
        if (!(this.ECCRecoveredReadErrorCount == eCCRecoveredReadErrorCount)) {
            this.ECCRecoveredReadErrorCount = eCCRecoveredReadErrorCount;
        }
    }

    public void setEncryptedDrive(boolean encryptedDrive) {
        if (!(this.encryptedDrive == encryptedDrive)) {
            this.encryptedDrive = encryptedDrive;
        }
    }

    public void setErasePattern(int erasePattern) {
        if (!(this.erasePattern == erasePattern)) {
            this.erasePattern = erasePattern;
        }
    }

    public void setEstimatedLifeRemainingBasedOnWorkloadToDate(String estimatedLifeRemainingBasedOnWorkloadToDate) {
        this.estimatedLifeRemainingBasedOnWorkloadToDate = null;
        if (!(estimatedLifeRemainingBasedOnWorkloadToDate == null)) {
            this.estimatedLifeRemainingBasedOnWorkloadToDate = estimatedLifeRemainingBasedOnWorkloadToDate;
        }
    }

    public void setFailedReadRecoverCount(int failedReadRecoverCount) {
        if (!(this.failedReadRecoverCount == failedReadRecoverCount)) {
            this.failedReadRecoverCount = failedReadRecoverCount;
        }
    }

    public void setFailedWriteRecoverCount(int failedWriteRecoverCount) {
        if (!(this.failedWriteRecoverCount == failedWriteRecoverCount)) {
            this.failedWriteRecoverCount = failedWriteRecoverCount;
        }
    }

    public void setFiftySixDaysWarning(String fiftySixDayWarning) {
        this.fiftySixDaysWarning = null;
        if (!(fiftySixDayWarning == null)) {
            this.fiftySixDaysWarning = fiftySixDayWarning;
        }
    }

    public void setForeignKeyIdentifier(String foreignKeyIdentifier) {
        this.foreignKeyIdentifier = null;
        if (!(foreignKeyIdentifier == null)) {
            this.foreignKeyIdentifier = foreignKeyIdentifier;
        }
    }

    public void setForeignResetKeyIdentifier(String foreignResetKeyIdentifier) {
        this.foreignResetKeyIdentifier = null;
        if (!(foreignResetKeyIdentifier == null)) {
            this.foreignResetKeyIdentifier = foreignResetKeyIdentifier;
        }
    }

    public void setFormatErrorCount(int formatErrorCount) {
        if (!(this.formatErrorCount == formatErrorCount)) {
            this.formatErrorCount = formatErrorCount;
        }
    }

    public void setHardReadErrorCount(int hardReadErrorCount) {
        if (!(this.hardReadErrorCount == hardReadErrorCount)) {
            this.hardReadErrorCount = hardReadErrorCount;
        }
    }

    public void setHardwareErrorCount(int hardwareErrorCount) {
        if (!(this.hardwareErrorCount == hardwareErrorCount)) {
            this.hardwareErrorCount = hardwareErrorCount;
        }
    }

    public void setHardWriteErrorCount(int hardWriteErrorCount) {
        if (!(this.hardWriteErrorCount == hardWriteErrorCount)) {
            this.hardWriteErrorCount = hardWriteErrorCount;
        }
    }

    @Override
    public void setHasRISConfig(boolean hasRISConfig) {
        if (!(this.hasRISConfig == hasRISConfig)) {
            this.hasRISConfig = hasRISConfig;
        }
    }

    public void setHotPlugCount(int hotPlugCount) {
        if (!(this.hotPlugCount == hotPlugCount)) {
            this.hotPlugCount = hotPlugCount;
        }
    }

    public void setIsBlinking(boolean isBlinking) {
        if (!(this.isBlinking == isBlinking)) {
            this.isBlinking = isBlinking;
        }
    }

    /**
     * Logs a true value, then leaves storing to HardDrive. setITPCacheCapable and setNonSpinning
     * below follow the same pattern.
     */
    @Override
    public void setITPCacheAssigned(boolean driveITPCacheAssigned) {
        if (driveITPCacheAssigned) {
            LOGGER.trace("driveITPCacheAssigned is true");
        }
        super.setITPCacheAssigned(driveITPCacheAssigned);
    }

    @Override
    public void setITPCacheCapable(boolean driveITPCacheCapable) {
        if (driveITPCacheCapable) {
            LOGGER.trace("driveITPCacheCapable is true");
        }
        super.setITPCacheCapable(driveITPCacheCapable);
    }

    public void setLastFailureReason(String lastFailureReason) {
        this.lastFailureReason = null;
        if (!(lastFailureReason == null)) {
            this.lastFailureReason = lastFailureReason;
        }
    }

    public void setLinkFailureCount(int linkFailureCount) {
        if (!(this.linkFailureCount == linkFailureCount)) {
            this.linkFailureCount = linkFailureCount;
        }
    }

    /**
     * A null leaves the previous value in place. The primitive setLongevityPowerOnHours cannot
     * receive null at all.
     */
    public void setLongevityFutureWrites(Double d) {
        if (d == null) {
            LOGGER.trace("d is in negative");
            return;
        }
        // Auto-unboxes the Double into the primitive field, with no change check.
        this.longevityFutureWrites = d;
    }

    public void setLongevityPowerOnHours(double d) {
        if (!(this.longevityPowerOnHours == d)) {
            this.longevityPowerOnHours = d;
        }
    }

    public void setMaximumTemperature(String maximumTemperature) {
        this.maximumTemperature = null;
        if (!(maximumTemperature == null)) {
            this.maximumTemperature = maximumTemperature;
        }
    }

    public void setMediaFailureCount(int mediaFailureCount) {
        if (!(this.mediaFailureCount == mediaFailureCount)) {
            this.mediaFailureCount = mediaFailureCount;
        }
    }

    public void setMediumErrorCount(int mediumErrorCount) {
        if (!(this.mediumErrorCount == mediumErrorCount)) {
            this.mediumErrorCount = mediumErrorCount;
        }
    }

    public void setMountPoints(String mountPoints) {
        this.mountPoints = null;
        if (!(mountPoints == null)) {
            this.mountPoints = mountPoints;
        }
    }

    public void setMultiActuatorDriveLUNCount(int multiActuatorDriveLUNCount) {
        if (!(this.multiActuatorDriveLUNCount == multiActuatorDriveLUNCount)) {
            this.multiActuatorDriveLUNCount = multiActuatorDriveLUNCount;
        }
    }

    public void setNCQSupported(boolean ncqSupported) {
        if (!(this.ncqSupported == ncqSupported)) {
            this.ncqSupported = ncqSupported;
        }
    }

    @Override
    public void setNonSpinning(final boolean driveNonSpinning) {
        if (driveNonSpinning) {
            LOGGER.trace("driveNonSpinning is true");
        }
        super.setNonSpinning(driveNonSpinning);
    }

    public void setNotReadyErrorCount(int notReadyErrorCount) {
        if (!(this.notReadyErrorCount == notReadyErrorCount)) {
            this.notReadyErrorCount = notReadyErrorCount;
        }
    }

    public void setNumOfUsableSize(long numOfUsableSize) {
        if (!(this.numOfUsableSize == numOfUsableSize)) {
            this.numOfUsableSize = numOfUsableSize;
        }
    }

    public void setOperatingSystemDiskName(String operatingSystemDiskName) {
        this.operatingSystemDiskName = null;
        if (!(operatingSystemDiskName == null)) {
            this.operatingSystemDiskName = operatingSystemDiskName;
        }
    }

    public void setOriginalFactoryState(boolean originalFactoryState) {
        if (!(this.originalFactoryState == originalFactoryState)) {
            this.originalFactoryState = originalFactoryState;
        }
    }

    /**
     * Same simulated-only rule as setDiskSetID.
     */
    public void setOSPartition(final boolean b) {
        if (!getAdapter().isSimulated()) {
            throw new IllegalStateException("Not simulated");
        }
        if (!(hasOSPartition == b)) {
            hasOSPartition = b;
        }
    }

    /**
     * A null list is stored as null, and addParentLogicalDeviceList on this drive would then throw
     * NullPointerException.
     */
    public void setParentLogicalDeviceList(Vector<CcodeLogicalDrive> parentLogicalDeviceList) {
        this.parentLogicalDeviceList = null;
        if (!(parentLogicalDeviceList == null)) {
            this.parentLogicalDeviceList = parentLogicalDeviceList;
        }
    }

    public void setParityErrorCount(int parityErrorCount) {
        if (!(this.parityErrorCount == parityErrorCount)) {
            this.parityErrorCount = parityErrorCount;
        }
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = null;
        if (!(partNumber == null)) {
            this.partNumber = partNumber;
        }
    }

    public void setPhyCount(String phyCount) {
        // For the 203 layout this must be a decimal integer string, since it is parsed there.
        this.phyCount = null;
        if (!(phyCount == null)) {
            this.phyCount = phyCount;
        }
    }

    public void setPhysicalBlockSize(long physicalBlockSize) {
        if (!(this.physicalBlockSize == physicalBlockSize)) {
            this.physicalBlockSize = physicalBlockSize;
        }
    }

    public void setPowerOnHours(String powerOnHours) {
        this.powerOnHours = null;
        if (!(powerOnHours == null)) {
            this.powerOnHours = powerOnHours;
        }
    }

    public void setPredictiveFailureCount(int predictiveFailureCount) {
        if (!(this.predictiveFailureCount == predictiveFailureCount)) {
            this.predictiveFailureCount = predictiveFailureCount;
        }
    }

    public void setPreviousWearOut(int previousWearOut) {
        if (!(this.previousWearOut == previousWearOut)) {
            this.previousWearOut = previousWearOut;
        }
    }

    public void setRecentTemperature(int recentTemperature) {
        if (!(this.recentTemperature == recentTemperature)) {
            this.recentTemperature = recentTemperature;
        }
    }

    public void setRequiresFirmwareUpdate(boolean requiresFirmwareUpdate) {
        if (!(this.requiresFirmwareUpdate == requiresFirmwareUpdate)) {
            this.requiresFirmwareUpdate = requiresFirmwareUpdate;
        }
    }

    public void setRetryRecoveredReadErrorCount(int retryRecoveredReadErrorCount) {
        if (!(this.retryRecoveredReadErrorCount == retryRecoveredReadErrorCount)) {
            this.retryRecoveredReadErrorCount = retryRecoveredReadErrorCount;
        }
    }

    public void setRetryRecoveredWriteErrorCount(int retryRecoveredWriteErrorCount) {
        if (!(this.retryRecoveredWriteErrorCount == retryRecoveredWriteErrorCount)) {
            this.retryRecoveredWriteErrorCount = retryRecoveredWriteErrorCount;
        }
    }

    public void setRotationalSpeed(String rotationalSpeed) {
        this.rotationalSpeed = null;
        if (!(rotationalSpeed == null)) {
            this.rotationalSpeed = rotationalSpeed;
        }
    }

    public void setSanitizeEraseSupport(boolean sanitizeEraseSupport) {
        if (!(this.sanitizeEraseSupport == sanitizeEraseSupport)) {
            this.sanitizeEraseSupport = sanitizeEraseSupport;
        }
    }

    public void setSanitizeLockAntiFreezeError(boolean sanitizeLockAntiFreezeError) {
        if (!(this.sanitizeLockAntiFreezeError == sanitizeLockAntiFreezeError)) {
            this.sanitizeLockAntiFreezeError = sanitizeLockAntiFreezeError;
        }
    }

    public void setSanitizeLockAntiFreezeSupport(boolean sanitizeLockAntiFreezeSupport) {
        if (!(this.sanitizeLockAntiFreezeSupport == sanitizeLockAntiFreezeSupport)) {
            this.sanitizeLockAntiFreezeSupport = sanitizeLockAntiFreezeSupport;
        }
    }

    public void setSanitizeLockFreezeError(boolean sanitizeLockFreezeError) {
        if (!(this.sanitizeLockFreezeError == sanitizeLockFreezeError)) {
            this.sanitizeLockFreezeError = sanitizeLockFreezeError;
        }
    }

    public void setSanitizeLockFreezeSupport(boolean sanitizeLockFreezeSupport) {
        if (!(this.sanitizeLockFreezeSupport == sanitizeLockFreezeSupport)) {
            this.sanitizeLockFreezeSupport = sanitizeLockFreezeSupport;
        }
    }

    public void setSanitizeLockSetting(int sanitizeLockSetting) {
        if (!(this.sanitizeLockSetting == sanitizeLockSetting)) {
            this.sanitizeLockSetting = sanitizeLockSetting;
        }
    }

    /**
     * Rebuilds the offered erase methods from a comma-separated id string and the modes of the
     * drive's connectors. When it obtains the static lock, both helpers re-enter it.
     */
    public void setSanitizEraseMethods(String methods) {
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            if (methods == null) {
                return;
            }

            // A fresh list replaces the old one on every non-null call, so methods never pile up
            // across refreshes. It must be created before the helper calls, because both helpers
            // return without adding anything while the list is null. A null methods argument
            // returns before this point and keeps the previous list.
            this.sanitizeMethodList = new ArrayList<>();
            // getConnectorIDVec() must return a non-null list.
            ArrayList<Integer> hardDriveConnectorIDs = getConnectorIDVec();
            int controllerMode = 0;
            // Each pass overwrites controllerMode, so only the mode of the last connector in
            // getConnectorIDVec() decides and earlier connectors have no effect. An empty list
            // leaves 0, and a mode other than 1, 2 or 3 becomes 6. Both cases fall to the final
            // else, which offers legacy and sanitize methods together.
            for (int idIndex = 0; idIndex < hardDriveConnectorIDs.size(); idIndex++) {
                // For example, connectors with modes 2 and then 1 end with controllerMode 1, so
                // only the rules for mode 1 apply.
                if (((CcodeAdapter) this.getAdapter()).getConnectorMode(hardDriveConnectorIDs.get(idIndex)) ==
                    2) {
                    controllerMode = 2;
                } else if (((CcodeAdapter) this.getAdapter()).getConnectorMode(hardDriveConnectorIDs.get(idIndex)) ==
                           1) {
                    controllerMode = 1;
                } else if (((CcodeAdapter) this.getAdapter()).getConnectorMode(hardDriveConnectorIDs.get(idIndex)) ==
                           3) {
                    controllerMode = 3;
                } else {
                    controllerMode = 6;
                }
            }

            // Modes 1, 3 and 2 follow the same pattern, using 227, 228 and 229 with the matching
            // erase-mode flag. When sanitize erase is supported and the adapter supports the
            // number, a set flag gives legacy then sanitize methods, and a clear flag gives
            // sanitize methods only. Every other combination gives the three legacy methods alone.
            // Legacy entries always come first, so indexes 0 to 2 hold ZERO, RANDOM_ZERO and
            // RANDOM_RANDOM_ZERO, followed by the parsed methods. removeSanitizeMethodList depends
            // on this order.
            if (controllerMode == 1) {
                // For example, with sanitize support, 227 supported, the flag set and methods
                // "4,5", the list becomes ZERO, RANDOM_ZERO, RANDOM_RANDOM_ZERO, CRYPTO_SCRAMBLE,
                // BLOCK_ERASE.
                if ((this.isSanitizeEraseSupport()) && ((CcodeAdapter) this.getAdapter()).supports(227) &&
                    ((CcodeAdapter) this.getAdapter()).isDriveEraseOnHBAMode()) {
                    this.getLegacyEraseMethodList();
                    this.getSanitizeEraseMethodList(methods);
                } else if ((this.isSanitizeEraseSupport()) && ((CcodeAdapter) this.getAdapter()).supports(227) &&
                           !((CcodeAdapter) this.getAdapter()).isDriveEraseOnHBAMode()) {
                    // This branch adds no legacy entries, so the parsed methods start at index 0.
                    this.getSanitizeEraseMethodList(methods);
                } else if (!(((CcodeAdapter) this.getAdapter()).supports(227)) &&
                           ((CcodeAdapter) this.getAdapter()).isDriveEraseOnHBAMode()) {
                    this.getLegacyEraseMethodList();
                } else {
                    this.getLegacyEraseMethodList();
                }
            } else if (controllerMode == 3) {
                if ((this.isSanitizeEraseSupport()) && ((CcodeAdapter) this.getAdapter()).supports(228) &&
                    ((CcodeAdapter) this.getAdapter()).isDriveEraseOnMixedMode()) {
                    this.getLegacyEraseMethodList();
                    this.getSanitizeEraseMethodList(methods);
                } else if ((this.isSanitizeEraseSupport()) && ((CcodeAdapter) this.getAdapter()).supports(228) &&
                           !((CcodeAdapter) this.getAdapter()).isDriveEraseOnMixedMode()) {
                    this.getSanitizeEraseMethodList(methods);
                } else if (!(((CcodeAdapter) this.getAdapter()).supports(228)) &&
                           ((CcodeAdapter) this.getAdapter()).isDriveEraseOnMixedMode()) {
                    this.getLegacyEraseMethodList();
                } else {
                    this.getLegacyEraseMethodList();
                }
            } else if (controllerMode == 2) {
                if ((this.isSanitizeEraseSupport()) && ((CcodeAdapter) this.getAdapter()).supports(229) &&
                    ((CcodeAdapter) this.getAdapter()).isDriveEraseOnRAIDMode()) {
                    this.getLegacyEraseMethodList();
                    this.getSanitizeEraseMethodList(methods);
                } else if ((this.isSanitizeEraseSupport()) && ((CcodeAdapter) this.getAdapter()).supports(229) &&
                           !((CcodeAdapter) this.getAdapter()).isDriveEraseOnRAIDMode()) {
                    this.getSanitizeEraseMethodList(methods);
                } else if (!(((CcodeAdapter) this.getAdapter()).supports(229)) &&
                           ((CcodeAdapter) this.getAdapter()).isDriveEraseOnRAIDMode()) {
                    this.getLegacyEraseMethodList();
                } else {
                    this.getLegacyEraseMethodList();
                }
            } else {
                // An empty connector list or an unrecognised mode offers both the legacy and the
                // sanitize methods.
                this.getLegacyEraseMethodList();
                this.getSanitizeEraseMethodList(methods);
            }
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }

        }

    }

    public void setSanitizeUnrestrictedSupport(boolean sanitizeUnrestrictedSupport) {
        if (!(this.sanitizeUnrestrictedSupport == sanitizeUnrestrictedSupport)) {
            this.sanitizeUnrestrictedSupport = sanitizeUnrestrictedSupport;
        }
    }

    public void setSataNCQStatus(boolean updateNCQStatus) {
        if (!(sataNCQStatus == updateNCQStatus)) {
            sataNCQStatus = updateNCQStatus;
        }
    }

    public void setScsiBusFaultCount(int scsiBusFaultCount) {
        if (!(this.scsiBusFaultCount == scsiBusFaultCount)) {
            this.scsiBusFaultCount = scsiBusFaultCount;
        }
    }

    public void setSectorsRead(String sectorsRead) {
        this.sectorsRead = null;
        if (!(sectorsRead == null)) {
            this.sectorsRead = sectorsRead;
        }
    }

    public void setSectorsWritten(String sectorsWritten) {
        this.sectorsWritten = null;
        if (!(sectorsWritten == null)) {
            this.sectorsWritten = sectorsWritten;
        }
    }

    public void setSedOwnershipStatus(String sedOwnershipStatus) {
        this.sedOwnershipStatus = null;
        if (!(sedOwnershipStatus == null)) {
            this.sedOwnershipStatus = sedOwnershipStatus;
        }
    }

    public void setSedQualStatus(String sedQualStatus) {
        this.sedQualStatus = null;
        if (!(sedQualStatus == null)) {
            this.sedQualStatus = sedQualStatus;
        }
    }

    public void setSedSecurityStatus(int sedSecurityStatus) {
        if (!(this.sedSecurityStatus == sedSecurityStatus)) {
            this.sedSecurityStatus = sedSecurityStatus;
        }
    }

    public void setSedType(int sedType) {
        if (!(this.sedType == sedType)) {
            this.sedType = sedType;
        }
    }

    public void setSedTypeInString(String sedTypeInString) {
        this.sedTypeInString = null;
        if (!(sedTypeInString == null)) {
            this.sedTypeInString = sedTypeInString;
        }
    }

    public void setSelfEncryptingDrive(boolean selfEncryptingDrive) {
        if (!(this.selfEncryptingDrive == selfEncryptingDrive)) {
            this.selfEncryptingDrive = selfEncryptingDrive;
        }
    }

    public void setServiceHours(int serviceHours) {
        if (!(this.serviceHours == serviceHours)) {
            this.serviceHours = serviceHours;
        }
    }

    /**
     * Shared status is derived from the spared-object count in isSharedDedicatedSpare, so this
     * setter stores nothing.
     */
    public void setSharedDedicatedSpare(final boolean sharedDedicatedSpare) {
    }

    public void setSKUNumber(String skuNumber) {
        this.skuNumber = null;
        if (!(skuNumber == null)) {
            this.skuNumber = skuNumber;
        }
    }

    /**
     * Stores the caller's vector itself, not a copy, so later changes by the caller show in the
     * property view.
     */
    public void setSmartStatsInfo(Vector smartsStatsInfo) {
        this.smartStatsInfo = null;
        if (!(smartsStatsInfo == null)) {
            this.smartStatsInfo = smartsStatsInfo;
        }
    }

    public void setSmartWarnings(int noOfSmartWarnings) {
        if (!(this.smartWarnings == noOfSmartWarnings)) {
            this.smartWarnings = noOfSmartWarnings;
        }
    }

    public void setSMRDriveType(int smrDriveType) {
        if (!(this.smrDriveType == smrDriveType)) {
            this.smrDriveType = smrDriveType;
        }
    }

    public void setSparedArrays(String sparedArrays) {
        this.sparedArrays = null;
        if (!(sparedArrays == null)) {
            this.sparedArrays = sparedArrays;
        }
    }

    public void setSpareType(final int type) {
        // Changing the type changes what isSpare, isGlobalSpare and isAssignedSpare return on
        // their next call.
        if (!(spareType == type)) {
            spareType = type;
        }
    }

    public void setSsdSmartTripWearout(String ssdSmartTripWearout) {
        this.ssdSmartTripWearout = null;
        if (!(ssdSmartTripWearout == null)) {
            this.ssdSmartTripWearout = ssdSmartTripWearout;
        }
    }

    /**
     * Final. It logs a negative state, then passes every value, negatives included, to HardDrive.
     */
    @Override
    public final void setState(final int newState) {
        if (newState < 0) {
            LOGGER.trace("newState is in negative");
        }
        super.setState(newState);
    }

    public void setTemperatureStatus(int temperatureStatus) {
        if (!(this.temperatureStatus == temperatureStatus)) {
            this.temperatureStatus = temperatureStatus;
        }
    }

    public void setThresholdTemperature(String thresholdTemperature) {
        this.thresholdTemperature = null;
        if (!(thresholdTemperature == null)) {
            this.thresholdTemperature = thresholdTemperature;
        }
    }

    public void setTimeOutErrorCount(int timeOutErrorCount) {
        if (!(this.timeOutErrorCount == timeOutErrorCount)) {
            this.timeOutErrorCount = timeOutErrorCount;
        }
    }

    public void setUnSupportedReason(String unSupportedReason) {
        this.unsupportedReason = null;
        if (!(unSupportedReason == null)) {
            this.unsupportedReason = unSupportedReason;
        }
    }

    public void setUsageRemaining(String usageRemaining) {
        this.usageRemaining = null;
        if (!(usageRemaining == null)) {
            this.usageRemaining = usageRemaining;
        }
    }

    public void setWearOutCritical(boolean isCritical) {
        // Takes effect on the next updateOverallStatus call, where true gives status 3 at the
        // first check.
        if (!(this.isCritical == isCritical)) {
            this.isCritical = isCritical;
        }
    }

    public void setWearOutIndicator(int wearOutIndicator) {
        // Setting -1 hides the wear-out row again in the layout without 203.
        if (!(this.wearOutIndicator == wearOutIndicator)) {
            this.wearOutIndicator = wearOutIndicator;
        }
    }

    public boolean supportsInitialize() {
        return supportsInitialize;
    }

    public boolean supportsPfa() {
        return supportsPfa;
    }

    /**
     * Recomputes this drive's overall status from the inherited result, the drive-level checks and
     * the XLR state, storing each step through setOverallStatus. indicateWarning calls it without
     * recursion.
     */
    @Override
    public void updateOverallStatus(boolean recurse) {
        if (recurse) {
            LOGGER.trace("recurse is true");
        }
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            super.updateOverallStatus(recurse);

            try {
                // super.updateOverallStatus runs first so that every setOverallStatus below
                // overrides the inherited result. Status 3 is set when any of these holds, checked
                // in this order: wear-out is critical; the current temperature is at or above the
                // threshold ("70" against "70" counts); the state is 2, 139, 3, 255, 131 or 132;
                // or an SSD's trip-wearout or 56-day warning string reads as true. If none holds,
                // the inherited status stands. The current and threshold temperature strings must
                // be non-null, because equalsIgnoreCase is called on them.
                if (isWearOutCritical()) {
                    setOverallStatus(3);
                } else if (!getCurrentTemperature().equalsIgnoreCase("Not Available") &&
                           !getCurrentTemperature().equalsIgnoreCase("Not Applicable") &&
                           !getThresholdTemperature().equalsIgnoreCase("Not Available") &&
                           !getThresholdTemperature().equalsIgnoreCase("Not Applicable") && (
                                   Float.parseFloat(getCurrentTemperature()) >=
                                   Float.parseFloat(getThresholdTemperature()))) {
                    setOverallStatus(3);
                } else if (getState() == 2 ||
                           getState() == 139 ||
                           getState() == 3 ||
                           getState() == 255) {
                    setOverallStatus(3);
                } else if ((getState() == 131) ||
                           (getState() == 132)) {
                    setOverallStatus(3);
                } else if (isNonSpinning() && getOverallStatus() < 3 &&
                           Boolean.valueOf(getSsdSmartTripWearout()) == true) {
                    setOverallStatus(3);
                } else if (isNonSpinning() && getOverallStatus() < 3 &&
                           Boolean.valueOf(isFiftySixDaysWarning()) == true) {
                    setOverallStatus(3);
                }
                // Runs after the drive-level checks and can lower the status as well as raise it.
                // With 259, an XLR state matching both "Unconfigured" and "Requires Reboot" gives
                // 3. "Unconfigured" alone gives 1, even if a check above set 3. Any other state
                // passes the current status through getSmartControllerOverAllStatus.
                if (getAdapter().supports(203)) {
                    if (getAdapter().supports(259) && JCRMUtil
                            .containsIgnoreCase("Unconfigured", getXlrConfigurationState()) && JCRMUtil
                                .containsIgnoreCase("Requires Reboot", getXlrConfigurationState())) {
                        setOverallStatus(3);
                    } else if (getAdapter().supports(259) && JCRMUtil
                            .containsIgnoreCase("Unconfigured", getXlrConfigurationState()) && !JCRMUtil
                                       .containsIgnoreCase("Requires Reboot", getXlrConfigurationState())) {
                        setOverallStatus(1);
                    } else {
                        // getSmartControllerOverAllStatus receives the status reached so far,
                        // including any 3 set above, and its result replaces it.
                        setOverallStatus(getSmartControllerOverAllStatus(getOverallStatus()));
                    }
                }
            } catch (NumberFormatException ex) {
                // Reached only when a temperature string is not a number, such as "38C". Nothing
                // was set in the try before the throw, because parseFloat sits inside the
                // condition. The same chain is therefore repeated here without the temperature
                // comparison, and a new rule must be added to both chains.
                if (isWearOutCritical()) {
                    setOverallStatus(3);
                } else if (getState() == 2 ||
                           getState() == 139 ||
                           getState() == 3 ||
                           getState() == 255 ||
                           getState() == 131 ||
                           getState() == 132) {
                    setOverallStatus(3);
                } else if (isNonSpinning() && getOverallStatus() < 3 &&
                           Boolean.valueOf(getSsdSmartTripWearout()) == true) {
                    setOverallStatus(3);
                } else if (isNonSpinning() && getOverallStatus() < 3 &&
                           Boolean.valueOf(isFiftySixDaysWarning()) == true) {
                    setOverallStatus(3);
                }
                if (getAdapter().supports(203)) {
                    // Same XLR rule as in the try block.
                    if (getAdapter().supports(259) && JCRMUtil
                            .containsIgnoreCase("Unconfigured", getXlrConfigurationState()) && JCRMUtil
                                .containsIgnoreCase("Requires Reboot", getXlrConfigurationState())) {
                        setOverallStatus(3);
                    } else if (getAdapter().supports(259) && JCRMUtil
                            .containsIgnoreCase("Unconfigured", getXlrConfigurationState()) && !JCRMUtil
                                       .containsIgnoreCase("Requires Reboot", getXlrConfigurationState())) {
                        setOverallStatus(1);
                    } else {
                        setOverallStatus(getSmartControllerOverAllStatus(getOverallStatus()));
                    }
                }
            }
        } finally {
            if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public boolean isSedOperationsInProgress() {
        return sedOperationsInProgress;
    }

    public void setSedOperationsInProgress(boolean sedOperationsInProgress) {
        if (!(this.sedOperationsInProgress == sedOperationsInProgress)) {
            this.sedOperationsInProgress = sedOperationsInProgress;
        }
    }

    public boolean isSedDeviceManagedByRemoteKMS() {
        return sedDeviceManagedByRemoteKMS;
    }

    public void setSedDeviceManagedByRemoteKMS(boolean sedDeviceManagedByRemoteKMS) {
        if (!(this.sedDeviceManagedByRemoteKMS == sedDeviceManagedByRemoteKMS)) {
            this.sedDeviceManagedByRemoteKMS = sedDeviceManagedByRemoteKMS;
        }
    }

    public boolean isSedDeviceDataLocked() {
        return sedDeviceDataLocked;
    }

    public void setSedDeviceDataLocked(boolean sedDeviceDataLocked) {
        if (!(this.sedDeviceDataLocked == sedDeviceDataLocked)) {
            this.sedDeviceDataLocked = sedDeviceDataLocked;
        }
    }

    public String getMarkedBadBlocks() {
        return this.markedBadBlocks;
    }

    public void setMarkedBadBlocks(final String markedBadBlocks) {
        this.markedBadBlocks = null;
        if (!(markedBadBlocks == null)) {
            this.markedBadBlocks = markedBadBlocks;
        }
    }

    public String getPciAddress() {
        return pciAddress;
    }

    public void setPciAddress(String pciAddress) {
        // getPciAddressInDecimal recomputes its result from this value on each call.
        this.pciAddress = null;
        if (!(pciAddress == null)) {
            this.pciAddress = pciAddress;
        }
    }

    public String getPciSlot() {
        return pciSlot;
    }

    public void setPciSlot(String pciSlot) {
        this.pciSlot = null;
        if (!(pciSlot == null)) {
            this.pciSlot = pciSlot;
        }
    }

    public boolean isOemExtendedDriveDataSupport() {
        return oemExtendedDriveDataSupport;
    }

    public void setOemExtendedDriveDataSupport(boolean oemExtendedDriveDataSupport) {
        if (!(this.oemExtendedDriveDataSupport == oemExtendedDriveDataSupport)) {
            this.oemExtendedDriveDataSupport = oemExtendedDriveDataSupport;
        }
    }

    public String getXlrConfigurationState() {
        // May be null. The property view compares it through a literal's equalsIgnoreCase, so null
        // matches none of the states there.
        return xlrConfigurationState;
    }

    public void setXlrConfigurationState(final String xlrConfigurationState) {
        this.xlrConfigurationState = null;
        if (!(xlrConfigurationState == null)) {
            this.xlrConfigurationState = xlrConfigurationState;
        }
    }

    public String getXlrLabel() {
        return xlrLabel;
    }

    public void setXlrLabel(final String xlrLabel) {
        this.xlrLabel = null;
        if (!(xlrLabel == null)) {
            this.xlrLabel = xlrLabel;
        }
    }

    public String getDefaultXLRLabel() {
        return defaultXLRLabel;
    }

    public void setDefaultXLRLabel(final String defaultXLRLabel) {
        this.defaultXLRLabel = null;
        if (!(defaultXLRLabel == null)) {
            this.defaultXLRLabel = defaultXLRLabel;
        }
    }

    /**
     * Expects pciAddress as four hex fields, domain:bus:device.function, and rewrites each field
     * in decimal. For example, "0000:3b:00.0" becomes "0:59:0.0". A null address or one without
     * four fields, such as a three-field bus:device.function address, gives null. A non-hex
     * field throws NumberFormatException. Each conversion also overwrites the stored
     * pciAddressInDecimal, so a value given to setPciAddressInDecimal is replaced by the
     * recomputed one.
     */
    public String getPciAddressInDecimal() {
        String[] pciAddressParts = (pciAddress == null) ? new String[0] : pciAddress.split("[:.]");
        if (pciAddressParts.length != 4) {
            return null;
        }
        int domain = Integer.parseInt(pciAddressParts[0], 16);
        int bus = Integer.parseInt(pciAddressParts[1], 16);
        int device = Integer.parseInt(pciAddressParts[2], 16);
        // Integer.parseInt with radix 16 accepts values up to 7fffffff. An eight-digit field
        // starting with 8 or higher throws NumberFormatException.
        int function = Integer.parseInt(pciAddressParts[3], 16);
        pciAddressInDecimal = String.format("%d:%d:%d.%d", domain, bus, device, function);

        return pciAddressInDecimal;
    }

    public void setPciAddressInDecimal(final String pciAddressInDecimal) {
        // The next getPciAddressInDecimal call replaces this value when pciAddress has four
        // fields. Otherwise that call returns null and leaves the value as set here.
        this.pciAddressInDecimal = null;
        if (!(pciAddressInDecimal == null)) {
            this.pciAddressInDecimal = pciAddressInDecimal;
        }
    }

    public boolean isDriveResponseOnWriteCacheIsUnknown() {
        return driveResponseOnWriteCacheIsUnknown;
    }

    public void setDriveResponseOnWriteCacheIsUnknown(boolean driveResponseOnWriteCacheIsUnknown) {
        if (!(this.driveResponseOnWriteCacheIsUnknown == driveResponseOnWriteCacheIsUnknown)) {
            this.driveResponseOnWriteCacheIsUnknown = driveResponseOnWriteCacheIsUnknown;
        }
    }

    public String getParentPCIAddress() {
        return parentPCIAddress;
    }

    public void setParentPCIAddress(String parentPCIAddress) {
        this.parentPCIAddress = null;
        if (!(parentPCIAddress == null)) {
            this.parentPCIAddress = parentPCIAddress;
        }
    }

    public String getParentPCIAddressInDecimal() {
        return parentPCIAddressInDecimal;
    }

    public void setParentPCIAddressInDecimal(final String parentPCIAddressInDecimal) {
        this.parentPCIAddressInDecimal = null;
        if (!(parentPCIAddressInDecimal == null)) {
            this.parentPCIAddressInDecimal = parentPCIAddressInDecimal;
        }
    }

    public void setAssociatedActiveSpare(int associatedActiveSpare) {
        if (!(this.associatedActiveSpare == associatedActiveSpare)) {
            this.associatedActiveSpare = associatedActiveSpare;
        }
    }

    public int getAssociatedActiveSpare() {
        return associatedActiveSpare;
    }

    public boolean isUnmanagedOSBootDrive() {
        return unmanagedOSBootDrive;
    }

    public void setUnmanagedOSBootDrive(boolean unmanagedOSBootDrive) {
        if (this.unmanagedOSBootDrive != unmanagedOSBootDrive) {
            this.unmanagedOSBootDrive = unmanagedOSBootDrive;
        }
    }

    public boolean isUnmanagedOSBootDrivePresentInJsonConfig() {
        return unmanagedOSBootDrivePresentInJsonConfig;
    }

    public void setUnmanagedOSBootDrivePresentInJsonConfig(boolean unmanagedOSBootDrivePresentInJsonConfig) {
        if (this.unmanagedOSBootDrivePresentInJsonConfig != unmanagedOSBootDrivePresentInJsonConfig) {
            this.unmanagedOSBootDrivePresentInJsonConfig = unmanagedOSBootDrivePresentInJsonConfig;
        }
    }

    public int getMaximumDataTransferSizeInKB() {
        return this.maximumDataTransferSizeInKB;
    }

    public void setMaximumDataTransferSizeInKB(int maximumDataTransferSizeInKB) {
        if (!(this.maximumDataTransferSizeInKB == maximumDataTransferSizeInKB)) {
            this.maximumDataTransferSizeInKB = maximumDataTransferSizeInKB;
        }
    }

    public int getNumaNode() {
        return this.numaNode;
    }

    public void setNumaNode(int numaNode) {
        if (!(this.numaNode == numaNode)) {
            this.numaNode = numaNode;
        }
    }

    public boolean isDriveDepopulationSupported() {
        return driveDepopulationSupported;
    }

    public void setDriveDepopulationSupported(boolean driveDepopulationSupported) {
        if (this.driveDepopulationSupported != driveDepopulationSupported) {
            this.driveDepopulationSupported = driveDepopulationSupported;
        }
    }

    public String getDriveDepopulationStatus() {
        return this.driveDepopulationStatus;
    }

    public void setDriveDepopulationStatus(final String driveDepopulationStatus) {
        this.driveDepopulationStatus = null;
        if (!(driveDepopulationStatus == null)) {
            this.driveDepopulationStatus = driveDepopulationStatus;
        }
    }

    /** The drive's place for display on controllers that name drives by slot. */
    public String getDisplayNameForSmartArrayControllerForSaveSupportArchive() {
        return "Slot " + getSlotID();
    }

    /** The slot name, then " - " and the drive's display name; the text before " - " is its tree name. */
    public String getDisplayNameForSmartArrayController() {
        return getDisplayNameForSmartArrayControllerForSaveSupportArchive() + " - " + getDisplayName();
    }

    /** Sectors of the 32 MB reserved area at the start of the drive, 0 while the block size is unknown. */
    public long getReservedSectorCount() {
        // For example, a block size of 512 gives 33,554,432 / 512 = 65,536 sectors, and 4096 gives
        // 8,192.
        return getBlockSize() > 0 ? (32L * 1024 * 1024) / getBlockSize() : 0;
    }

    /**
     * True when the drive is ready (129) or online (137) and can take another chunk: none at all
     * without feature 81, else fewer than the adapter's chunks-per-drive limit.
     */
    public boolean validDrive(CcodeHardDrive drive) {
        // Checks the argument, not this drive. Any state other than the two cases returns false.
        // For example, with 81 supported and a limit of 4, three chunks pass and four do not.
        switch (drive.getState()) {
            case 129:
            case 137:
                if (!drive.getAdapter().supports(81)) {
                    return drive.getChunkCount() == 0;
                }
                return drive.getChunkCount() < drive.getAdapter().getLimit(14);
            default:
                return false;
        }
    }
}
