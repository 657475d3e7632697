package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.AdapterLimits;
import com.ibm.sysmgt.storage.api.InitiatorIDs;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Each getter reads one volatile field on its own. A caller combining several getters may see
 * values from different updates.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private CcodeAdapterFeatures features;
    private InitiatorIDs initiatorIDs;
    private String model;
    private int installedMemory;
    private volatile int oemID;
    private TreeSet onboardExpanderAddresses = null;
    private volatile int numITPCacheAssignedDrives;
    private volatile int maxNumITPCacheAssignedDrives;
    private volatile int maxCacheFlushAndFetchRate;
    private volatile long maxCachePoolSize;
    private volatile long maxCacheDirtyPageCount;
    private volatile int highestSeverity;
    private volatile int monitorAndPerformanceDelay;
    private volatile boolean noBatteryWriteCache;
    private volatile int numberOfPorts;
    private volatile int numberOfInternalPorts;
    private volatile int numberOfExternalPorts;
    private volatile String hostSerialNumber;
    private volatile int latency;
    private volatile int numberOfLEDsOn;
    private volatile int identifyLEDsBlinkingOriginalDuration;
    private volatile int identifyLEDsBlinkingElapsedDuration;
    private volatile int i2cAddress;
    private volatile int lastGreenBackuptTime;
    private volatile String i2cClockSpeed;
    private volatile String manufacturingPartNumber;
    private volatile String manufacturingSparePartNumber;
    private volatile String manufacturingWellnessLog;
    private volatile int maximumSafeFullStripeSizeInKB;
    private volatile long maxCacheUsedSize;
    private volatile long maxCacheUnusedSize;
    private volatile String maxCacheAlgoInfoValues;
    /**
     * Events are keyed by Integer and read by getHighestSeverityFromEventMap. The map is
     * package-visible and is not synchronized.
     */
    Map<Integer, RaidEvent> warningAndErrorEventMap = new HashMap();
    private volatile int onlineFirmwareActivationStatus;
    private volatile int onlineFirmwareActivationDelayTimeRemaining;
    private volatile int onlineFirmwareActivationPercentage;
    private volatile int nameSpaceCountOfNVMe;
    private volatile int maxNVMeStripeSizeKB;
    private volatile int hostBusTypeVersion;
    private volatile int minimumRaid01StripeSize;
    private volatile int minimumRaidParityStripeSize;
    private volatile int maxRaid01StripeSize;
    private volatile int maxRaid5ParityStripeSize;
    private volatile int maxRaid6ParityStripeSize;
    private volatile int nonBatteryBackedCacheSize;
    private volatile String manufacturingModel;
    private volatile String manufacturingCardSKU;
    private volatile int maximumPayloadSize;

    public int getHighestSeverity() {
        int highestSeverityFound = 1;
        LogicalDrives lDrives = getLogicalDrivesContainer();
        PhysicalDrives drives = getPhysicalDrivesContainer();

        // The stored severity only raises the starting floor of 1. It never lowers it.
        if (highestSeverity > highestSeverityFound) {
            highestSeverityFound = highestSeverity;
        }

        // These checks assign rather than raise, and only the first match applies. A match
        // replaces any higher stored severity with 4, or with 3 for the cache case.
        if (getStatus() == 14) {
            highestSeverityFound = 4;
        } else if (getStatus() == 1) {
            highestSeverityFound = 4;
        } else if (isAbnormalState()) {
            // abnormal state severity
            highestSeverityFound = 4;
        } else if (getSuperCapBUStatus() == 1) {
            // Supercap error severity
            highestSeverityFound = 4;
        } else if (isOverTemperature()) {
            highestSeverityFound = 4;
        } else if (getSuperCapBUFuelCurrentTemp() > getSuperCapBUFuelTempThreshold()) {
            highestSeverityFound = 4;
        } else if (getCacheStatus() == 3 || getCacheStatus() == 2) {
            // Supercap warning severity
            highestSeverityFound = 3;
        }

        // With feature 203, the controller-wide status takes the running value and its result
        // replaces it. Every check after this point can only raise the value.
        if (supports(203)) {
            highestSeverityFound = getSmartControllerOverAllStatus(highestSeverityFound);
        }

        Enumeration logicalDriveEnum = lDrives.enumerateChildren();

        while (logicalDriveEnum.hasMoreElements()) {
            LogicalDrive lDrive = (LogicalDrive) logicalDriveEnum.nextElement();

            if (lDrive instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ld = (CcodeLogicalDrive) lDrive;

                // MaxCache logical drives are skipped here
                if (!ld.isMaxCache()) {
                    if (ld.getOverallStatus() > highestSeverityFound) {
                        highestSeverityFound = ld.getOverallStatus();
                    }
                }
            }
        }

        Enumeration channelEnum = drives.enumerateChannels();

        while (channelEnum.hasMoreElements()) {
            ChannelBase ch = (ChannelBase) channelEnum.nextElement();
            Enumeration physicalDriveEnum = ch.getPhysicalDrives();

            while (physicalDriveEnum.hasMoreElements()) {
                // Every device on a channel is cast to CcodeHardDrive, so any other drive type
                // here throws ClassCastException.
                CcodeHardDrive drive =
                        (CcodeHardDrive) physicalDriveEnum.nextElement();

                if (drive.getOverallStatus() > highestSeverityFound) {
                    highestSeverityFound = drive.getOverallStatus();
                }
            }
        }

        // Filter type 3 selects enclosures, and each one is cast to SESEnclosureDevice.
        Vector enclosureDevices = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
        Enumeration enclosureEnum = enclosureDevices.elements();

        while (enclosureEnum.hasMoreElements()) {
            SESEnclosureDevice enclosure = (SESEnclosureDevice) enclosureEnum.nextElement();

            if (enclosure.getOverallStatus() > highestSeverityFound) {
                highestSeverityFound = enclosure.getOverallStatus();
            }
        }

        Iterator connectorsItr = getSASConnectors().iterator();

        while (connectorsItr != null && connectorsItr.hasNext()) {
            SASConnector connector = (SASConnector) connectorsItr.next();

            // Null connectors are skipped. The connector is given this adapter so it can judge its
            // own severity.
            if (connector != null && connector.getHighestSeverity(this) > highestSeverityFound) {
                highestSeverityFound = connector.getHighestSeverity(this);
            }
        }

        return highestSeverityFound;
    }

    /**
     * The result is either 4 or 2. It is 4 as soon as any recorded event type exceeds the stored
     * severity. An empty map, or one with no such event, gives 2.
     */
    public int getHighestSeverityFromEventMap() {
        // any recorded event above the stored severity makes the result failed
        if (!warningAndErrorEventMap.isEmpty()) {
            Iterator eventsIterator = warningAndErrorEventMap.entrySet().iterator();

            while (eventsIterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) eventsIterator.next();

                if (((RaidEvent) mapEntry.getValue()).getEventType() > highestSeverity) {
                    return 4;
                }
            }
        }

        return 2;
    }

    public int getHLogDrvId(int sldId) {
        return -1;
    }

    public int getHostBusTypeVersion() {
        return hostBusTypeVersion;
    }

    public String getHostSerialNumber() {
        return hostSerialNumber;
    }

    public int getI2CAddress() {
        return i2cAddress;
    }

    public String getI2cClockSpeed() {
        return i2cClockSpeed;
    }

    public int getIdentifyLEDsBlinkingElapsedDuration() {
        return identifyLEDsBlinkingElapsedDuration;
    }

    public int getIdentifyLEDsBlinkingOriginalDuration() {
        return identifyLEDsBlinkingOriginalDuration;
    }

    public final InitiatorIDs getInitiatorIDs() {
        //return a copy of InitiatorIDs
        return new InitiatorIDs(initiatorIDs);
    }

    @Override
    public int getInstalledMemorySize() {
        return installedMemory;
    }

    public int getLastGreenBackuptTime() {
        return lastGreenBackuptTime;
    }

    public int getLatency() {
        return latency;
    }

    @Override
    public int getLimit(int limit) {

        // A negative code is only traced; it still falls through to the switch and, from there, to
        // the superclass.
        if (limit < 0) {
            LOGGER.trace("limit is negative");
        }

        AdapterLimits adapterLimits = getLimits();

        // When the limits are not CcodeAdapterLimits, every code returns -1, including codes the
        // superclass would answer.
        if (!(adapterLimits instanceof CcodeAdapterLimits)) {
            return -1;
        }

        CcodeAdapterLimits limits = (CcodeAdapterLimits) getLimits();

        switch (limit) {
            case 14:
                return limits.getiMaxArraysPerDrive();

            case 15:
                // Code 15 is answered with a fixed 20, whatever the controller reports.
                return 20;

            case 16:
                return limits.getiMaxSnapshots();

            case 18:
                return limits.getiMaxDiskXtasks();

            case 20:
                return limits.getiMaxJBODDisks();

            case 22:
                return limits.getiExtendedLimitVersion();

            case 23:
                return limits.getiMaxRaid0PerAdapter();

            case 24:
                return limits.getiMaxRaid1PerAdapter();

            case 25:
                return limits.getiMaxRaid10PerAdapter();

            case 26:
                return limits.getiMaxRaid1EPerAdapter();

            case 27:
                return limits.getiMaxRaid5PerAdapter();

            case 28:
                return limits.getiMaxRaid50PerAdapter();

            case 29:
                return limits.getiMaxRaid6PerAdapter();

            case 30:
                return limits.getiMaxRaid60PerAdapter();

            case 31:
                return limits.getiMaxRaidCapableDrivesPerAdapter();

            case 32:
                return limits.getiMaxDrivesPerAdapter();

            case 33:
                return limits.getiMaxRaidConnectorDrives();

            case 34:
                return limits.getiMaxHbaConnectorDrives();

            case 35:
                return limits.getiMaxExpanders();

            case 36:
                return limits.getiMaxSpares();

            case 37:
                return limits.getiMaxDedicatedSpares();

            case 38:
                return limits.getiMaxPooledSpares();

            default:
                return super.getLimit(limit);
        }
    }

    /**
     * Returns value(total logical devices/failed/degraded) for the adapter
     * @return String
     */
    public String getLogicalDeviceFailedAndDegraded() {
        // get number of logical drives
        Adapter adapter = super.getAdapter();

        // create initial total string
        String strCount = "0";
        int logicalDriveCount = 0;

        if (adapter != null) {
            logicalDriveCount = adapter.getLogicalDriveCount();
        }

        if (logicalDriveCount > 0) {
            strCount = String.valueOf(logicalDriveCount);
        }

        // iterate logical drives checking for failed and degraded
        int failCount = 0;
        int degradCount = 0;

        if (adapter != null) {
            Enumeration logicalDriveEnum = adapter.enumerateLogicalDrives();

            while (logicalDriveEnum.hasMoreElements()) {
                LogicalDrive logicalDrive =
                        (LogicalDrive) logicalDriveEnum.nextElement();

                // States 4, 20 and 36 count as degraded and state 2 as failed. Any other state is
                // counted in the total only.
                if (logicalDrive.getState() == 4 ||
                        logicalDrive.getState() == 20 ||
                        logicalDrive.getState() == 36) {
                    // addExact throws ArithmeticException instead of letting the count wrap.
                    degradCount = Math.addExact(degradCount, 1);
                }

                if (logicalDrive.getState() == 2) {
                    failCount = Math.addExact(failCount, 1);
                }
            }
        }

        // The format is "total/failed/degraded", e.g. "3/1/0". With no parent adapter the result
        // is "0/0/0".
        return strCount + "/" + failCount + "/" + degradCount;
    }

    /**
     * Returns state of logical device
     * @param ID ID for logical drive or sub logical drive
     * @param isSLDIndex whether the ID is a SLD ID (true) or LD ID (false)
     * @return State for logical drive
     */
    @Override
    public int getLogicalDriveState(int ID, boolean isSLDIndex) {
        if (ID < 0) {
            LOGGER.trace("ID is negative");
        }

        if (isSLDIndex == true) {
            LOGGER.trace("ID is true");
        }

        // The flag does not change the lookup. An ID with no matching drive gives state 0.
        LogicalDrive drive = getBasicLogicalDrive(ID);

        return drive != null ? drive.getState() : 0;
    }

    @Override
    public String getManufacturer() {
        return JCRMUtil.nls("manufacturerAdaptec");
    }

    public String getManufacturingCardSKU() {
        return manufacturingCardSKU;
    }

    public String getManufacturingModel() {
        return manufacturingModel;
    }

    public String getManufacturingPartNumber() {
        return manufacturingPartNumber;
    }

    public String getManufacturingSparePartNumber() {
        return manufacturingSparePartNumber;
    }

    public String getManufacturingWellnessLog() {
        return manufacturingWellnessLog;
    }

    /********************************************************************************
     * Returns the number of additional drives that can be configured on this adapter.
     *
     * @return number of additional drives that can be configured
     ********************************************************************************/

    @Override
    public int getMaxAdditionalConfiguredDrives() {
        // Every term cancels but total minus configured, so the first branch returns min(ready,
        // totalDriveCount - configured). With a limit of 10, 12 drives and 4 configured: 10 - (10
        // - (12 - 4)) = 8, then capped by the ready count. Within the limit, the headroom is limit
        // minus configured instead, e.g. 10 - 4 = 6.
        int totalDriveCount =
                getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size();

        if (totalDriveCount > getLimits().getiMaxConfiguredDrives()) {
            return Math.min(getReadyDriveCount(), getLimits().getiMaxConfiguredDrives() -
                    (getLimits().getiMaxConfiguredDrives() -
                    (totalDriveCount - getConfiguredDriveCount())));
        } else {
            return Math.min(getReadyDriveCount(), getLimits().getiMaxConfiguredDrives() -
                    getConfiguredDriveCount());
        }
    }

    /********************************************************************************************************************
     * Returns the number of additional hot spares that can be created on this adapter
     * @return the number of additional hot spares that can be created
     *******************************************************************************************************************/

    @Override
    public int getMaxAdditionalHotSpares() {
        // The result is the free spare slots, capped by the number of ready drives. subtractExact
        // throws on int overflow rather than wrapping.
        return Math.min(getReadyDriveCount(), Math.subtractExact(getMaxHotSpares(),
                                                                 getHotSpareDriveCount()));
    }

    /********************************************************************************
     * The maximum number of arrays or logical drives or logical sub-drives that can be configured on an adapter. This
     * number should be used in determining whether additional arrays, logical drives or logical sub-drives can be
     * physically added to an adapter.
     * @return maximum number of logical drives and/or arrays that can be configured on this adapter
     ********************************************************************************/

    @Override
    public int getMaxArrays() {
        return getLimit(2);
    }

    /**
     * Returns Max Cache information values as a String.
     * @return String.
     */
    public String getMaxCacheAlgoInfoValues() {
        return maxCacheAlgoInfoValues;
    }

    /********************************************************************************************************************
     * Returns the Max Cache dirty page count
     * @return the Max Cache dirty page count
     ******************************************************************************************************************/

    public long getMaxCacheDirtyPageCount() {
        return maxCacheDirtyPageCount;
    }

    /**
     * Returns the maximum configurable cache utilization.
     *
     * @return Maximum cache utilization as a percentage value
     */
    @Override
    public int getMaxCacheDirtyPageThreshold() {
        return super.getMaxCacheDirtyPageThreshold();
    }

    public int getMaxCacheFlushAndFetchRate() {
        return maxCacheFlushAndFetchRate;
    }

    /**
     * Returns max cache flush and fetch rate as a string
     * @return the rate label, or an empty string for an unknown rate
     */
    public String getMaxCacheFlushAndFetchRateInString() {
        String maxCacheFlushAndFetchRateString = "";

        // Only the rates 50, 100 and 200 have labels. Any other rate gives an empty string.
        switch (maxCacheFlushAndFetchRate) {
            case 50:
                maxCacheFlushAndFetchRateString =
                        JCRMUtil.nls("flushAndFetchRateLow");
                break;

            case 100:
                maxCacheFlushAndFetchRateString =
                        JCRMUtil.nls("flushAndFetchRateMedium");
                break;

            case 200:
                maxCacheFlushAndFetchRateString =
                        JCRMUtil.nls("flushAndFetchRateHigh");
                break;

            default:
                break;
        }

        return maxCacheFlushAndFetchRateString;
    }

    public long getMaxCachePoolSize() {
        return maxCachePoolSize;
    }

    public long getMaxCacheUnusedSize() {
        return maxCacheUnusedSize;
    }

    public long getMaxCacheUsedSize() {
        return maxCacheUsedSize;
    }

    @Override
    public int getMaxChunksAllowedIn(LogicalDrive driveIN) {
        // A null drive allows 0 chunks.
        if (driveIN == null) {
            LOGGER.info("driveID is null");
            return 0;
        }

        LogicalDrive[] logicalDrives = new LogicalDrive[] {driveIN};
        // This cast throws if the limits object is not a CcodeAdapterLimits, unlike getLimit,
        // which returns -1 in that case.
        CcodeAdapterLimits limits = (CcodeAdapterLimits) getLimits();

        // this represents the total number of drives
        switch (logicalDrives[0].getRaidLevel()) {
            case 0:
                return limits.getiMaxRaid0Members();

            case 1:
                return 2;

            case 5:
                return limits.getiMaxRaid5Members();

            case 6:
            case 18:
                return limits.getiMaxRaid6Members();

            case 11:
                return limits.getiMaxRaid1EMembers();

            case 13:
                return 128;

            case 19:
            // For spanned levels the member count is sub-drives times the per-span maximum, capped
            // at the per-array device limit. For example, 3 sub-drives times 16 members gives 48,
            // capped to 32 if that is the device limit. multiplyExact throws ArithmeticException
            // on int overflow.
            case 160:
                return Math.min(limits.getiMaxDevicesPerArray(), Math.multiplyExact(logicalDrives[0].getSubLogicalDriveCount(),
                                                                                    limits.getiMaxRaid60Members()));

            case 52:
                return limits.getiMaxRaid5EEMembers();

            case 110:
                return limits.getiMaxDevicesPerArray();

            case 150:
                return Math.min(limits.getiMaxDevicesPerArray(), Math.multiplyExact(logicalDrives[0].getSubLogicalDriveCount(),
                                                                                    limits.getiMaxRaid5Members()));

            // RAID levels not listed here allow no chunks.
            default:
                return 0;
        }
    }

    /**
     * Returns the Maximum PCIE payload size supported by the controller.
     * @return maximum payload size
     */
    public int getMaximumPayloadSize() {
        return maximumPayloadSize;
    }

    public int getMaximumSafeFullStripeSizeInKB() {
        return maximumSafeFullStripeSizeInKB;
    }

    @Override
    public int getMaxLogicalDrives() {
        return getLimit(1);
    }

    @Override
    public int getMaxLogicalDriveSize() {
        // The reported maximum depends only on whether feature tb512 is above zero. features must
        // be set before this is called.
        if (features.getTb512() > 0) {
            return 0x1fffffff;
        } else {
            return 0x1fffff;
        }
    }

    /********************************************************************************************************************
     * This method will simply return a int representing the maximum number of sub-drives that can exist for a single
     * configured array
     * @return the maximum number of sub-drives that can exist for a single configured array
     ********************************************************************************************************************/

    @Override
    public int getMaxLogicalDrivesPerArray() {
        return 1;
    }

    /********************************************************************************
     * Maximum length of the logical drive name
     * @return Maximum length of the logical drive name
     ********************************************************************************/

    @Override
    public int getMaxNameSize() {
        return 16;
    }

    /**
     * Gets the maximum limit of ITP cache destage assigned drives that the controller supports.
     *
     * @return maximum limit
     */
    public int getMaxNumOfITPCacheAssignedDrives() {
        return maxNumITPCacheAssignedDrives;
    }

    /**
     * Returns the maximum stripe size in KB supported by the NVMe controller.
     * @return stripe size
     */
    public int getMaxNVMeStripeSizeKB() {
        return maxNVMeStripeSizeKB;
    }

    @Override
    public int getMaxPhysicalDrivesPerArray() {
        return getLimit(6);
    }

    public int getMaxRaid01StripeSize() {
        return maxRaid01StripeSize;
    }

    public int getMaxRaid5ParityStripeSize() {
        return maxRaid5ParityStripeSize;
    }

    public int getMaxRaid6ParityStripeSize() {
        return maxRaid6ParityStripeSize;
    }

    public int getMinimumRaid01StripeSize() {
        return minimumRaid01StripeSize;
    }

    public int getMinimumRaidParityStripeSize() {
        return minimumRaidParityStripeSize;
    }

    @Override
    public int getMinorDataStripesPerMajorCycle(int numDrives, int raidLevel) {
        if (numDrives < 0) {
            LOGGER.trace("numDrives is negative");
        }

        if (raidLevel < 0) {
            LOGGER.trace("raidLevel is negative");
        }

        switch (raidLevel) {
            case 6:
            case 160:

                if (!supports(100)) {
                    return 0;
                }

                try {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    if (limits != null) {
                        // Each row is read as {drive count, parity stripes, data stripes}. The
                        // first row whose drive count equals numDrives decides the result. With no
                        // matching row the result is 0, and so is a row shorter than three
                        // entries.
                        for (int[] iRaid6DriveCount :
                                limits.iRaid6DriveCounts) {
                            if (iRaid6DriveCount[ 0 ] == numDrives) {
                                return iRaid6DriveCount[ 2 ];
                            }
                        }
                    }

                    return 0;
                } catch (IndexOutOfBoundsException ex) {
                    return 0;
                }

            case 18:
            case 19:

                if (!supports(151)) {
                    return 0;
                }

                // With feature 203 no table is used: data stripes are numDrives minus two. For
                // example, 8 drives give 6 data and 2 parity. Without it, the RS table is read the
                // same way as the RAID 6 table above.
                if (supports(203)) {
                    return Math.subtractExact(numDrives, 2);
                } else {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    for (int[] iRaid6RSDriveCount :
                            limits.iRaid6RSDriveCounts) {
                        if (iRaid6RSDriveCount[ 0 ] == numDrives) {
                            return iRaid6RSDriveCount[ 2 ];
                        }
                    }

                    return 0;
                }

            default:
                return super.getMinorDataStripesPerMajorCycle(numDrives,
                        raidLevel);
        }
    }

    @Override
    public int getMinorParityStripesPerMajorCycle(int numDrives, int raidLevel) {
        if (numDrives < 0) {
            LOGGER.trace("numDrives is negative");
        }

        if (raidLevel < 0) {
            LOGGER.trace("raidLevel is negative");
        }

        switch (raidLevel) {
            case 6:
            case 160:

                if (!supports(100)) {
                    return 0;
                }

                try {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    if (limits != null) {
                        // This reads the same rows as getMinorDataStripesPerMajorCycle, but takes
                        // index 1 for parity, so the two methods must agree on the row layout.
                        for (int[] iRaid6DriveCount :
                                limits.iRaid6DriveCounts) {
                            if (iRaid6DriveCount[ 0 ] == numDrives) {
                                return iRaid6DriveCount[ 1 ];
                            }
                        }
                    }

                    return 0;
                } catch (IndexOutOfBoundsException ex) {
                    return 0;
                }

            case 18:
            case 19:

                if (!supports(151)) {
                    return 0;
                }

                // The parity count is fixed at 2 here, matching numDrives - 2 data stripes in
                // getMinorDataStripesPerMajorCycle.
                if (supports(203)) {
                    return 2;
                } else {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    for (int[] iRaid6RSDriveCount :
                            limits.iRaid6RSDriveCounts) {
                        if (iRaid6RSDriveCount[ 0 ] == numDrives) {
                            return iRaid6RSDriveCount[ 1 ];
                        }
                    }

                    return 0;
                }

            default:
                return super.getMinorParityStripesPerMajorCycle(numDrives,
                        raidLevel);
        }
    }

    @Override
    public int getMinPhysicalDrivesPerArray() {
        return 1;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returns the monitor and performance delay.
     *
     * @return the monitor and performance delay
     */
    public int getMonitorAndPerformanceDelay() {
        return monitorAndPerformanceDelay;
    }

    /**
     * Returns the total number of Namespace supported by the controller.
     * @return Namespaces count
     */
    public int getNameSpaceCountOfNVMe() {
        return nameSpaceCountOfNVMe;
    }

    public boolean getNoBatteryWriteCache() {
        return noBatteryWriteCache;
    }

    /**
     * Returns the non battery backed cache size.
     * @return non battery backed cache size.
     */
    public int getNonBatteryBackedCacheSize() {
        return nonBatteryBackedCacheSize;
    }

    public int getNumberOfExternalPorts() {
        return numberOfExternalPorts;
    }

    public int getNumberOfInternalPorts() {
        return numberOfInternalPorts;
    }

    public int getNumberOfLEDsOn() {
        return numberOfLEDsOn;
    }

    public int getNumberOfPorts() {
        return numberOfPorts;
    }

    /**
     * Gets the number of ITP cache assigned drives.
     *
     * @return number of current ITP cache assigned drives
     */
    public int getNumOfITPCacheAssignedDrives() {
        return numITPCacheAssignedDrives;
    }

    @Override
    public int getOEMID() {
        return oemID;
    }

    /**
     * This returns the stored set itself, not a copy, so a caller that changes it changes this
     * adapter's set. When nothing is stored, a new empty set is returned each time.
     */
    @Override
    public SortedSet getOnboardExpanderAddresses() {
        if (onboardExpanderAddresses == null) {
            return new TreeSet();
        }

        SortedSet[] onboardExpanderAddressesArray =
                new SortedSet[] {onboardExpanderAddresses};

        return onboardExpanderAddressesArray[ 0 ];
    }

    public int getOnlineFirmwareActivationDelayTimeRemaining() {
        return onlineFirmwareActivationDelayTimeRemaining;
    }

    public int getOnlineFirmwareActivationPercentage() {
        return onlineFirmwareActivationPercentage;
    }

    public int getOnlineFirmwareActivationStatus() {
        return onlineFirmwareActivationStatus;
    }

    /**
     * Types 0, 1, 2 and 255 have fixed labels. Every other value maps to the "Unknown" resource
     * key.
     */
    public String getOobInterface(int interfaceType) {
        if (interfaceType == 0) {
            return JCRMUtil.nls("outOfBandInterfacePBSI");
        }

        if (interfaceType == 1) {
            return JCRMUtil.nls("outOfBandInterfaceMCTP");
        }

        if (interfaceType == 2) {
            return JCRMUtil.nls("disabled");
        }

        if (interfaceType == 255) {
            return JCRMUtil.nls("notApplicable");
        }

        return JCRMUtil.nls("Unknown");
    }

    /**
     * The resource key for unmatched values is "unknown", which differs in case from the key in
     * getOobInterface.
     */
    private String getOOBPropertyValueInString(int propertyValue) {
        switch (propertyValue) {
            case 0:
                return JCRMUtil.nls("disabled");

            case 1:
                return JCRMUtil.nls("enabled");

            case 255:
                return JCRMUtil.nls("notApplicable");

            default:
                return JCRMUtil.nls("unknown");
        }
    }
}
