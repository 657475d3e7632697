package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.Progress;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * An <code>Adapter</code> object whose function is implemented by C-Code.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {


    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile int preserveCacheState;
    private volatile int preserveCachePercentage;
    private transient Progress progress;
    private volatile int pciBusType;
    private volatile int pciBusSpeed;
    private volatile int pciBusWidth;
    private volatile int pciVendorID;
    private volatile int pciDeviceID;
    private volatile int pciSubVendorID;
    private volatile int pciSubDeviceID;
    private TreeSet sasPhys = null;
    private String partNumber;
    private volatile int performanceMode;
    private volatile int powerMgtSpinupInternal;
    private volatile int powerMgtSpinupExternal;
    private volatile boolean powerMgtBlackoutEnabled;
    private volatile int powerMgtBlackoutStart;
    private volatile int powerMgtBlackoutStop;
    private volatile boolean powerMgtBlackoutDaysSupported;
    private BitSet pmStayAwakeDays;
    private volatile int pmStayAwakeStart;
    private volatile int pmStayAwakeStop;
    private volatile boolean raid6ADGStatus;
    private volatile boolean parallelConsistencyCheck;
    private volatile int queueDepth;
    private volatile int postPromptTimeout;
    private volatile String primaryBootVolume;
    private volatile String pciAddress;
    private volatile int parallelConsistencyCheckCount;
    private volatile int powerMode;
    private volatile int powerModeOperational;
    private volatile int powerConsumption;
    private volatile int pendingSanitizeLockSetting;
    private volatile String physicalDeviceBootTypeConnectorName;
    private Object primaryBootDevice;
    private Object primaryAndSecondaryBootDevice;
    private volatile String physicalDeviceOSPartitionConnectorName;
    /**
     * Pending out-of-band settings start at -1, and the clock speed at "Unknown", until a value is
     * set.
     */
    private volatile int pendingI2CAddress = -1;
    private volatile int pendingOutOfBandInterface = -1;
    private volatile String pendingI2CClockSpeed = "Unknown";
    private volatile int pendingI2CClockStretchingStatus = -1;
    private volatile int pendingSMBusDeviceType = -1;
    private volatile int pendingSMBusChannel = -1;
    private volatile int pendingStaticEID = -1;
    private volatile int pendingVDMNotification = -1;
    private volatile String physicalSlotInString;
    private volatile int predictiveFailureSATASSDDriveCount;
    private volatile int predictiveFailureSASSSDDriveCount;
    private volatile int pendingMaximumReadRequestSize;
    private volatile int persistentEventLogPolicy;
    /**
     * Shared by all instances, so it serializes property set building across every adapter.
     */
    private static final Object LOCK = new Object();

    public int getOriginalBlinkLedDuration() {
        String originalDurationString = "";
        int originalDuration = 0;

        try {
            // A zero duration skips parsing and returns 0.
            if (getIdentifyLEDsBlinkingOriginalDuration() != 0) {
                originalDurationString = originalDurationString + getIdentifyLEDsBlinkingOriginalDuration();
                // drop the last digit and convert the remainder to hours
                if ((originalDurationString.length()) > 1) {
                    originalDuration = (Integer
                            .parseInt(originalDurationString.substring(0, originalDurationString.length() - 1)))
                            / 3600;
                } else {
                    originalDuration = getIdentifyLEDsBlinkingOriginalDuration();
                }
            }
        } catch (NumberFormatException e) {
            LOGGER.error("Exception occured during manuplation of OriginalBlinkLedDuration due to ", e);
        }
        return originalDuration;
    }

    public boolean getParallelConsistencyCheck() {
        return parallelConsistencyCheck;
    }

    public int getParallelConsistencyCheckCount() {
        return parallelConsistencyCheckCount;
    }

    /**
     * A null or empty part number is reported as "", so callers never get null here.
     */
    public String getPartNumber() {
        if ((partNumber == null) || (partNumber.length() <= 0)) {
            return "";
        } else {
            return partNumber;
        }
    }

    public String getPciAddress() {
        return pciAddress;
    }

    public int getPCIBusSpeed() {
        return pciBusSpeed;
    }

    public int getPCIBusType() {
        return pciBusType;
    }

    public int getPCIBusWidth() {
        return pciBusWidth;
    }

    /**
     * Returns the same field as getPCIDeviceID.
     */
    public int getPciDeviceID() {
        return pciDeviceID;
    }

    @Override
    public int getPCIDeviceID() {
        return pciDeviceID;
    }

    @Override
    public int getPCISubDeviceID() {
        return pciSubDeviceID;
    }

    @Override
    public int getPCISubVendorID() {
        return pciSubVendorID;
    }

    /**
     * Returns the same field as getPCIVendorID.
     */
    public int getPciVendorID() {
        return pciVendorID;
    }

    @Override
    public int getPCIVendorID() {
        return pciVendorID;
    }

    public int getPendingI2CAddress() {
        return pendingI2CAddress;
    }

    public String getPendingI2CClockSpeed() {
        return pendingI2CClockSpeed;
    }

    public int getPendingI2CClockStretchingStatus() {
        return pendingI2CClockStretchingStatus;
    }

    public int getPendingMaximumReadRequestSize() {
        return pendingMaximumReadRequestSize;
    }

    public int getPendingOutOfBandInterface() {
        return pendingOutOfBandInterface;
    }

    public int getPendingSanitizeLockSetting() {
        return pendingSanitizeLockSetting;
    }

    public int getPendingSMBusChannel() {
        return pendingSMBusChannel;
    }

    public int getPendingSMBusDeviceType() {
        return pendingSMBusDeviceType;
    }

    public int getPendingStaticEID() {
        return pendingStaticEID;
    }

    public int getPendingVDMNotification() {
        return pendingVDMNotification;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public int getPersistentEventLogPolicy() {
        return persistentEventLogPolicy;
    }

    @Override
    public Iterator getPhys() {
        // With no phys recorded, callers get an empty iterator rather than null.
        if (this.sasPhys == null) {
            return new TreeSet<>().iterator();
        }
        // The iterator runs over the stored set itself, so removing through it changes this
        // adapter's phys.
        SortedSet[] sasPhysArray = { this.sasPhys };
        return sasPhysArray[0].iterator();
    }

    public String getPhysicalDeviceBootTypeConnectorName() {
        return physicalDeviceBootTypeConnectorName;
    }

    /**
     * Returns only CcodeHard Drive entries whose configuration type equals the given type; other
     * device kinds are skipped, and no match gives an empty list, never null.
     */
    public List<CcodeHardDrive> getPhysicalDeviceCollectionByDriveConfigurationType(String type) {

        // check inputs
        if (type == null) {
            LOGGER.trace("type is null");
        }

        List<CcodeHardDrive> hardDrivesByType = new ArrayList<>();

        // Passing null asks for the whole physical device collection, not a filtered subset.
        Vector physicalDevices = getPhysicalDeviceCollection(null);

        // iterate over all physical devices associated with adapter
        for (int deviceCount = 0; deviceCount < physicalDevices.size(); deviceCount++) {
            // if device HardDrive,
            // if drive Type is configuration type passed in,
            // add device to collection to return
            Object physicalDevice = physicalDevices.get(deviceCount);
            if (physicalDevice instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) physicalDevice;
                if (hardDrive.getDriveConfigurationType().equals(type)) {
                    if (hardDrivesByType.add(hardDrive)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        }

        return hardDrivesByType;

    }

    public String getPhysicalDeviceOSPartitionConnectorName() {
        return physicalDeviceOSPartitionConnectorName;
    }

    public String getPhysicalSlotInString() {
        return physicalSlotInString;
    }

    public int getPMStayAwakeStart() {
        return pmStayAwakeStart;
    }

    public int getPMStayAwakeStop() {
        return pmStayAwakeStop;
    }

    public int getPostPromptTimeout() {
        return postPromptTimeout;
    }

    public int getPowerConsumption() {
        return powerConsumption;
    }

    public BitSet getPowerMgtBlackoutDays() {
        // Returns a copy, so callers can change the returned days without altering this adapter.
        return (BitSet) pmStayAwakeDays.clone();
    }

    public String getPowerMgtBlackoutDaysString() {
        String tmpString = "";
        String delim = (", ");

        // No day set at all yields an empty string rather than a list.
        if (pmStayAwakeDays == null) {
            return "";
        }

        // Bits 1 to 6 are Monday to Saturday and bit 0 is Sunday, which is listed last; for
        // example bits 0 and 1 give "Mon, Sun".
        if (pmStayAwakeDays.get(1)) {
            tmpString = tmpString.concat(("Mon")) + delim;
        }
        if (pmStayAwakeDays.get(2)) {
            tmpString = tmpString.concat(("Tue")) + delim;
        }
        if (pmStayAwakeDays.get(3)) {
            tmpString = tmpString.concat(("Wed")) + delim;
        }
        if (pmStayAwakeDays.get(4)) {
            tmpString = tmpString.concat(("Thu")) + delim;
        }
        if (pmStayAwakeDays.get(5)) {
            tmpString = tmpString.concat(("Fri")) + delim;
        }
        if (pmStayAwakeDays.get(6)) {
            tmpString = tmpString.concat(("Sat")) + delim;
        }
        if (pmStayAwakeDays.get(0)) {
            tmpString = tmpString.concat(("Sun")) + delim;
        }

        // Each day name is followed by ", ", so the last two characters are trimmed; no set bit
        // leaves the string empty and returns "".
        if ((tmpString == null) || (tmpString.length() < 1)) {
            return "";
        } else {
            return tmpString.substring(0, (tmpString.length() - 2));
        }
    }

    public boolean getPowerMgtBlackoutDaysSupported() {
        return powerMgtBlackoutDaysSupported;
    }

    public boolean getPowerMgtBlackoutEnabled() {
        return powerMgtBlackoutEnabled;
    }

    public String getPowerMgtBlackoutEnabledString() {
        if (powerMgtBlackoutEnabled) {
            return JCRMUtil.nls("enabled");
        }
        return JCRMUtil.nls("disabled");
    }

    public int getPowerMgtBlackoutStart() {
        return powerMgtBlackoutStart;
    }

    /**
     * The value is split into hours and minutes; 90 becomes "01:30" and 605 becomes "10:05".
     */
    public String getPowerMgtBlackoutStartString() {
        NumberFormat formatter = new DecimalFormat("00");
        return formatter.format(powerMgtBlackoutStart / 60) + ":" + formatter.format(powerMgtBlackoutStart % 60);
    }

    public int getPowerMgtBlackoutStop() {
        return powerMgtBlackoutStop;
    }

    /**
     * Same split as the start time; 1439 becomes "23:59".
     */
    public String getPowerMgtBlackoutStopString() {
        NumberFormat formatter = new DecimalFormat("00");
        return formatter.format(powerMgtBlackoutStop / 60) + ":" + formatter.format(powerMgtBlackoutStop % 60);
    }

    public int getPowerMgtSpinupExternal() {
        return powerMgtSpinupExternal;
    }

    public int getPowerMgtSpinupInternal() {
        return powerMgtSpinupInternal;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public int getPowerModeOperational() {
        return powerModeOperational;
    }

    public int getPredictiveFailureSASSSDDriveCount() {
        return predictiveFailureSASSSDDriveCount;
    }

    public int getPredictiveFailureSATASSDDriveCount() {
        return predictiveFailureSATASSDDriveCount;
    }

    public int getPreserveCachePercentage() {
        return preserveCachePercentage;
    }

    public int getPreserveCacheState() {
        return preserveCacheState;
    }

    /**
     * Cloning the one-element array copies only the reference, so the caller gets the same stored
     * object, not a copy of it.
     */
    public Object getPrimaryAndSecondaryBootDevice() {
        Object[] objects = new Object[1];
        objects[0] = primaryAndSecondaryBootDevice;
        return ((Object[]) objects.clone())[0];
    }

    /**
     * As with the primary-and-secondary device, the returned object is the stored instance itself.
     */
    public Object getPrimaryBootDevice() {
        Object[] objects = new Object[1];
        objects[0] = primaryBootDevice;
        return ((Object[]) objects.clone())[0];
    }

    public String getPrimaryBootVolume() {
        return primaryBootVolume;
    }

    /**
     * Returns the stored progress reference itself; it is transient and so is not kept when this
     * adapter is serialized.
     */
    public final Progress getProgress() {
        Progress[] progressArray = { progress };
        return progressArray[0];
    }

    public int getQueueDepth() {
        return queueDepth;
    }

    public boolean getRaid6ADGStatus() {
        return raid6ADGStatus;
    }

    /**
     * Gets the <code>Adapter</code> object's RAID object property set.
     *
     * @return this <code>CcodeAdapter</code> object's RAID object property
     *         set.
     * @see RaidObjectPropertySet
     */
    @Override
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        // Locks on a class-wide object, so building the property set for any one adapter blocks
        // every other adapter doing the same until this set is finished.
        synchronized (LOCK) {
            RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());

            RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
            RaidObjectPropertyGroup versionsGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("versions"));
            RaidObjectPropertyGroup statusGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("status"));
            RaidObjectPropertyGroup powerMgtGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("powerMgt"));
            RaidObjectPropertyGroup connectorGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("connectors"));
            // Group for out-of-band details
            RaidObjectPropertyGroup oobPropertyGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("OOB"));
            RaidObjectPropertyGroup spdmPropertyGroup = new RaidObjectPropertyGroup(
                    JCRMUtil.nls("securityProtocolAndDataModel"));
            RaidObjectPropertyGroup acceleratorsPropertyGroup = new RaidObjectPropertyGroup(
                    JCRMUtil.nls("accelerators"));

            // Device, versions and status groups are always attached; the power management group
            // is attached only when feature 173 is supported.
            set.addGroup(deviceGroup);
            set.addGroup(versionsGroup);
            set.addGroup(statusGroup);

            if (supports(173)) {
                set.addGroup(powerMgtGroup);
            }

            // Only the first matching status branch applies, and only the last, optimal branch
            // adds the detailed rows, so a failed, locked-up or driver-update controller shows
            // nothing but its status lines.
            if (getStatus() == 1) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString(JCRMUtil.nls("infoControllerNotWork"), 4) });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoRecommendedAction"),
                        new StatusString(JCRMUtil.nls("infoControllerMessage"), 4) });
            } else if (getStatus() == 9) {

                // read and display lockup codes
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString(JCRMUtil.nls("infoControllerLockupError"), 4) });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerLockupCode"),
                        getFailedControllerLockupCode() });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoRecommendedAction"),
                        new StatusString(JCRMUtil.nls("infoControllerMessage"), 4) });

            } else if (getStatus() == 8) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString(JCRMUtil.nls("infoControllerUpdateDriver"), 4) });

            } else if (supports(199)
                    && hasEnabled(199)
                    && getPreserveCacheState() == 1) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString("Cache Preserved", 4) });
            } else if (getStatus() == 14) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString("Not Ok", 4) });
            } else {
                // Rows are added in call order, so moving any call below changes where its row
                // sits in the device group.
                deviceGroup.addElement(
                        new Object[] { new ToolTipString("infoControllerStatus"), JCRMUtil.nls("valueControllerOptimal") });
                controllerModeRaidObjectPropertySet(deviceGroup);
                controllerInformationRaidObjectPropertySet(deviceGroup);

                if (!supports(259)) {

                    controllerTemperatureRaidObjectPropertySet(deviceGroup);
                    controllerHostBusAndPortRaidObjectPropertySet(deviceGroup);
                }
                controllerFailedDriveRaidObjectPropertySet(deviceGroup);
                // Everything from here down to the connector and accelerator groups is shown only
                // when feature 203 is supported.
                if (supports(203)) {
                    if (!supports(259)) {
                        if (isSataNCQSupported()) {
                            deviceGroup.addElement(new Object[] { new ToolTipString("sataNCQStatus"), JCRMUtil.nls("enabled") });
                        } else {
                            deviceGroup.addElement(new Object[] { new ToolTipString("sataNCQStatus"), JCRMUtil.nls("disabled") });
                        }
                    }
                    performanceTabRaidObjectPropertySet(deviceGroup);

                    bootControllerAndBootVolumeRaidObjectPropertySet(deviceGroup);
                    if (!supports(259)) {
                        // The SSD I/O bypass row is also left out when the functional mode is 2.
                        if (getFuncMode() != 2) {
                            if (supports(256)) {
                                deviceGroup.addElement(new Object[] { new ToolTipString("Driver Supports SSD I/O Bypass"), "Yes" });
                            } else {
                                deviceGroup.addElement(new Object[] { new ToolTipString("Driver Supports SSD I/O Bypass"), "No" });
                            }
                        }

                        String nvmeSupported;
                        String nvmeConfigurationSupported;

                        nvmeSupported = (supports(253)) ? "Yes" : "No";

                        nvmeConfigurationSupported = (supports(254))
                                ? "Yes"
                                : "No";

                        deviceGroup.addElement(new Object[] { new ToolTipString("infoNVMESupported"), nvmeSupported });
                        deviceGroup.addElement(
                                new Object[] { new ToolTipString("infoNVMEConfigurationSupported"), nvmeConfigurationSupported });
                        manufacturingDetailsRaidObjectPropertySet(deviceGroup);

                        if (supports(290)) {
                            deviceGroup.addElement(
                                    new Object[] { new ToolTipString(JCRMUtil.nls("nandFlashType")), getNANDFlashType() });
                        }

                        if (supports(291)) {
                            deviceGroup.addElement(
                                    new Object[] { new ToolTipString(JCRMUtil.nls("norFlashType")), getNORFlashType() });
                        }

                    }
                    nvramChecksumStatusRaidObjectPropertySet(deviceGroup);
                    if (!supports(259)) {
                        sanitizeLockRaidObjectPropertySet(deviceGroup);
                    }

                    if (supports(261)) {
                        expanderScanDurationRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(271)) {
                        maximumReadRequestSizeRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(272)) {
                        maximumPayloadSizeRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(274)) {
                        persistentEventLogPolicyRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(279)) {
                        uefiHealthReportingModeRaidObjectPropertySet(deviceGroup);
                    }
                    if (isRebootReasonSupport()) {
                        deviceGroup.addElement(
                                new Object[] { new ToolTipString(JCRMUtil.nls("rebootRequiredReason")), getRebootStatus() });
                    }
                    // If NVMeConfigurationUpdates are supported
                    if (supports(328)) {
                        deviceGroup.addElement(new Object[] { new ToolTipString("NVMe Config Update Remaining Count"),
                                getNumberOfRemainingNVMeConfigUpdates() });
                    }
                    // Power management rows are added only when feature 173 is supported and
                    // feature 259 is not.
                    if (!supports(259)) {
                        if (supports(173)) {
                            powerManagementRaidObjectPropertySet(deviceGroup);
                        }
                    }

                    if (supports(216)) {
                        controllerCacheRaidObjectPropertySet(deviceGroup);
                    }

                    if (supports(208)) {
                        greenBackupRaidObjectPropertySet(deviceGroup);
                    }

                    deviceGroup.addElement(new Object[] {
                            new ToolTipString("-------------------------------------------------------------------"), "##1" });
                    deviceGroup.addElement(new Object[] { new ToolTipString("Physical Drive Write Cache Policy Information"),
                            "##1" });
                    deviceGroup.addElement(new Object[] {
                            new ToolTipString("-------------------------------------------------------------------"), "##1" });
                    if (supports(245)) {
                        driveWriteCacheConfiguredDriveRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(246)) {
                        driveWriteCacheUnConfiguredDriveRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(247)) {
                        driveWriteCacheHBADriveRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(209)) {
                        maxCacheVersionRaidObjectPropertySet(deviceGroup);
                    }
                    // Data protection and general rows are left out when the functional mode is 2.
                    if (!(getFuncMode() == 2)) {
                        dataProtectionTabRaidObjectPropertySet(deviceGroup);
                        generalTabRaidObjectPropertySet(deviceGroup);
                    }

                    versionInfoRaidObjectPropertySet(deviceGroup);

                    // Online Firmware Activation
                    if (supports(252)
                            || isDriverSupportsOnlineFirmwareActivation()) {
                        onlineFirmwareActivationRaidObjectPropertySet(deviceGroup);
                    }

                    // SED encryption details
                    if (supports(267)) {
                        sedEncryptionDetailsRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(222)) {
                        maxCryptoDetailsRaidObjectPropertySet(deviceGroup);
                    }

                    if (!supports(259)) {
                        if (supports(221)) {
                            temperatureSensorRaidObjectPropertySet(deviceGroup);
                        }
                    }

                    if (supports(255)) {
                        outOfBandRaidObjectPropertySet(set, oobPropertyGroup);
                    }
                    // SPDM details
                    if (supports(282)) {
                        spdmRaidObjectPropertySet(set, spdmPropertyGroup);
                    }
                    // if supported feature = 259, we do not have connector infomation.
                    if (!supports(259)) {
                        connectorInfoRaidObjectPropertySet(set, connectorGroup);
                    }
                    if (supports(259)) {
                        acceleratorInfoRaidPropertySet(set, acceleratorsPropertyGroup);
                    }
                }
            }

            // return the Property Set
            return set;
        }
    }

    private void bootControllerAndBootVolumeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {

        // A null group is logged and no rows are added.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        // The array holds the very same group, so every row still lands in deviceGroup.
        RaidObjectPropertyGroup[] raidObjectPropertyGroups = { deviceGroup };

        // The boot controller row appears only with feature 251; the boot volume rows appear only
        // without feature 259, while the driver name row is always added.
        if (supports(251)) {
            if (getBootController()) {
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("bootControllerStatus"), "True" });
            } else {
                raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("bootControllerStatus"), "False" });
            }
        }
        if (!supports(259)) {
            raidObjectPropertyGroups[0].addElement(
                    new Object[] { new ToolTipString("PrimaryBootVolumeStatus"), getPrimaryBootVolume() });

            raidObjectPropertyGroups[0].addElement(
                    new Object[] { new ToolTipString("secondaryBootVolumeStatus"), getSecondaryBootVolume() });
        }

        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Driver Name"), getDriverName() });

    }

}
