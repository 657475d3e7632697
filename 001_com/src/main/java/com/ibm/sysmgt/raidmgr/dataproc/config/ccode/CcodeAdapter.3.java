package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.Vector;

/**
 * Controller adapter that holds the last values read for one controller. Most fields are volatile,
 * so a read from another thread sees the most recently assigned value. No compound update is made
 * atomic by this.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private volatile boolean copyBack;
    private CcodeAdapterFeatures features;
    /**
     * Stays -1 until a functional mode is assigned, so -1 means no mode has been read yet.
     */
    private volatile int funcMode = -1;
    private volatile String displayName = null;
    private volatile String controllerWWN;
    private String fsaVersion;
    private volatile String fsaBuildNum;
    private String driverBuildNum;
    private String firmwareBuildNum;
    private String biosBuildNum;
    private volatile String cpldVersionLoaded;
    private volatile int cpldVersionInFlash;
    private Vector dddLog;
    private String FRU;
    private String ecVersion;
    private volatile int cpuTemperature;
    private volatile int cpuTempThresholdHi;
    private volatile int cpuTempThresholdLo;
    private volatile int controllerTemperatureMaxContinus;
    private volatile int controllerTemperatureDead;
    private volatile int controllerTemperatureWarning;
    private CcodeDriveErrorTable driveErrorLog;
    private volatile int defaultLDTaskPriority;
    private volatile int featSuperCapLifeEstimation;
    private volatile int globalPhysicalDevicesWriteCachePolicy;
    private volatile int globalMaxSASPhyLinkRate;
    private volatile int featSmartHistoryLog;
    private volatile int fsaOemId;
    private volatile String fsaApiVersion;
    private volatile String fsaPCIBusID;
    private volatile int featSmartHBASupport;
    private volatile int featAlarmSupport;
    private volatile int featSmartArrayController;
    private volatile int featSmartArrayRapidParityInitSupport;
    private volatile int featVerifyWriteSettting;
    private volatile int featHBAModeLEDSupport;
    private volatile int featSmartCacheSupport;
    private volatile int featSmartCacheRaid1;
    private volatile int featSmartCacheRaid10;
    private volatile int featSmartCacheRaid5;
    private volatile int featSmartCacheRaid50;
    private volatile int featSmartCacheRaid6;
    private volatile int featSmartCacheRaid60;
    private volatile int featCacheSupport;
    private volatile int featReadCacheChangeable;
    private volatile int expandPriority;
    private volatile int consistencyCheckDelay;
    private volatile boolean elevatorSort;
    private volatile boolean degradedPerformanceOptimization;
    private volatile int greenBackupSupercapCurrentTemperature;
    private volatile String driverName;
    private volatile boolean driverSupportsHPSSDSmartPath;
    private volatile int consistencyCheckMode;
    private volatile String greenBackupPowerStatus;
    private volatile int greenBackupMajorVersion;
    private volatile int greenBackupMinorVersion;
    private volatile String greenBackupHardWareError;
    private volatile int greenBackupBatteryGoodCount;
    private volatile int greenBackupBatteryPackCount;
    private volatile String greenBackupBatteryStatus;
    private volatile int greenBackupBatteryFailedList;
    private volatile String greenBackupPowerType;
    private volatile int greenBackupSupercapMaxVoltage;
    private volatile int greenBackupSupercapActiveCurrent;
    private volatile int greenBackupSupercapHealthStatus;
    private volatile int greenBackupSupercapRelativeCharge;
    private volatile int greenBackupSupercapMaxTemperature;
    private volatile int dataPhysicalDriveCount;
    private volatile String encryptionLoginStatus;
    private volatile String encryptionRtcSramStatus;
    private volatile int encryptionControllerPasswordUnlockAttemptsRemaining;
    private volatile int encryptionCryptoPasswordUnlockAttemptsRemaining;
    private volatile int encryptionUserPasswordUnlockAttemptsRemaining;
    private volatile int enryptionToggleSettingValue;
    private volatile int encryptionKeyManagementModeValue;
    private volatile String encryptionPasswordRecoveryQuestion;
    private volatile int encryptionMixedVolumesValue;
    private volatile int encryptedLogicalDriveCount;
    private volatile int encryptedPhysicalDriveCount;
    private volatile int encryptionCryptoLockoutSecondsRemaining;
    private volatile int encryptionUserLockoutSecondsRemaining;
    private volatile int controllerNVRAMChecksumStatus;
    // Encrypted Logical Volumes without keys count
    private volatile int encryptedLogicalDeviceWithoutKeyCount = 0;
    /**
     * Maps an event code to its event. This is a plain HashMap with package access and no locking,
     * so writers and getEventByCode must not run at the same time.
     */
    Map<Integer, RaidEvent> warningAndErrorEventMap = new HashMap<Integer, RaidEvent>();
    private volatile String extendedControllerName;
    private volatile int deviceAlertCount;
    private volatile int discoveryProtocolChangeOperationSupportCount;
    private volatile long expanderMinimumScanDuration;
    private volatile long expanderScanTimeout;
    private volatile String controllerSEDEncryptionStatus;
    private volatile int controllerSEDEncryptionMode;
    private volatile int controllerSEDEncryptionOperationalStatus;
    private volatile String controllerSEDEncryptionMasterKeyIdentifier;
    private volatile int controllerPasswordAttemptsLeftSEDEncryption;
    private volatile int controllerPasswordCountDownTimerSEDEncryption;
    private volatile int currentKeyCacheRetryAttempts;
    private volatile int currentKeyCacheRetryInterval;

    /**
     * Return the functional mode of the connector with the requested connector ID, or -1 if
     * no connector matches. Without feature 203, only the connector entry on lane 3 is used.
     */
    public int getConnectorMode(int connectorId) {
        SortedSet<SASConnector> connectors = getSASConnectors();
        Iterator connectorsItr = connectors.iterator();
        // The null test on the iterator only guards the loop. An empty connector set skips the
        // loop and falls through to -1.
        while ((connectorsItr != null) && (connectorsItr.hasNext())) {
            SASConnector connector = (SASConnector) connectorsItr.next();
            // With feature 203, the first connector in sorted order with a matching ID wins,
            // whatever its lane. Later entries with the same ID are never looked at.
            if (supports(203)) {
                if (connector.getConnectorID() == connectorId) {
                    return connector.getFunctionalMode();
                }
            } else {
                if ((connector.getLaneID() == 3) && (connector.getConnectorID() == connectorId)) {
                    return connector.getFunctionalMode();
                }
            }
        }
        return -1;
    }

    /**
     * Return a list of connectors which are in RAID mode or mixed mode, that is, whose
     * current and pending functional modes are both not 1.
     */
    public List<SASConnector> getConnectorsInRaidOrMixedMode() {
        List<SASConnector> connectorsInRaidOrMixedMode = new ArrayList<SASConnector>();
        SortedSet<SASConnector> connectors = getSASConnectors();
        Iterator connectorsItr = connectors.iterator();
        while ((connectorsItr != null) && (connectorsItr.hasNext())) {
            SASConnector connector = (SASConnector) connectorsItr.next();
            // A connector is kept only when both its current and its pending mode differ from 1. A
            // connector that is about to switch to mode 1 is therefore left out, and so is one
            // that is switching away from mode 1.
            if (connector.getFunctionalMode() != 1) {
                if (connector.getPendingFunctionalMode() != 1) {
                    // ArrayList.add always returns true, so this traces once for every connector
                    // added.
                    if (connectorsInRaidOrMixedMode.add(connector)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        }
        return connectorsInRaidOrMixedMode;
    }

    public int getConsistencyCheckDelay() {
        return consistencyCheckDelay;
    }

    public int getConsistencyCheckMode() {
        return consistencyCheckMode;
    }

    public int getControllerNVRAMChecksumStatus() {
        return controllerNVRAMChecksumStatus;
    }

    public int getControllerPasswordAttemptsLeftSEDEncryption() {
        return controllerPasswordAttemptsLeftSEDEncryption;
    }

    public int getControllerPasswordCountDownTimerSEDEncryption() {
        return controllerPasswordCountDownTimerSEDEncryption;
    }

    public String getControllerSEDEncryptionMasterKeyIdentifier() {
        return controllerSEDEncryptionMasterKeyIdentifier;
    }

    public int getControllerSEDEncryptionMode() {
        return controllerSEDEncryptionMode;
    }

    public int getControllerSEDEncryptionOperationalStatus() {
        return controllerSEDEncryptionOperationalStatus;
    }

    public String getControllerSEDEncryptionStatus() {
        return controllerSEDEncryptionStatus;
    }

    /**
     * Returns a new array on each call, in the order max continuous, dead, warning. A caller may
     * change it without affecting this adapter.
     */
    public int[] getControllerTemperatureInfo() {
        return new int[]{controllerTemperatureMaxContinus, controllerTemperatureDead, controllerTemperatureWarning};
    }

    public String getControllerWWN() {
        return controllerWWN;
    }

    /**
     * The stored copy-back flag is reported only when feature 59 is supported. Otherwise the text
     * is "not supported", whatever the flag holds.
     */
    private String getCopyBackString() {
        if (supports(59)) {
            if (copyBack) {
                return JCRMUtil.nls("enabled");
            } else {
                return JCRMUtil.nls("disabled");
            }
        } else {
            return JCRMUtil.nls("notSupported");
        }
    }

    public int getCpldVersionInFlash() {
        return cpldVersionInFlash;
    }

    public String getCpldVersionLoaded() {
        return cpldVersionLoaded;
    }

    /**
     * Returns a new array on each call, in the order current temperature, high threshold, low
     * threshold.
     */
    public int[] getCPUTemperatureInfo() {
        return new int[]{cpuTemperature, cpuTempThresholdHi, cpuTempThresholdLo};
    }

    public int getCurrentKeyCacheRetryAttempts() {
        return currentKeyCacheRetryAttempts;
    }

    public int getCurrentKeyCacheRetryInterval() {
        return currentKeyCacheRetryInterval;
    }

    public int getDataPhysicalDriveCount() {
        return dataPhysicalDriveCount;
    }

    /**
     * The one-element array does not copy anything. A caller gets the backing Vector itself, and
     * changes to it change this adapter's log. When no log is set, a new empty list is returned
     * each time, and additions to it are not kept.
     */
    public List getDDDLog() {
        if (dddLog != null) {
            List[] dddLogs = {dddLog};
            return dddLogs[0];
        } else {
            return new ArrayList();
        }
    }

    @Override
    public int getDefaultITPReadCacheMode() {
        // Example: with feature 176 the default is 2, without it the default is 1.
        return supports(176) ? 2 : 1;
    }

    @Override
    public int getDefaultLDTaskPriority() {
        return defaultLDTaskPriority;
    }

    @Override
    public int getDefaultMaxCacheWriteCacheMode() {
        return 1;
    }

    @Override
    public int getDefaultReadCacheMode() {
        // The mapping is inverted here: feature 80 gives 0 and its absence gives 1.
        return supports(80) ? 0 : 1;
    }

    @Override
    public int getDefaultStripeUnitSize() {
        // Example: feature 39 gives a default stripe unit of 256, otherwise 64.
        return supports(39) ? 256 : 64;
    }

    @Override
    public int getDefaultWriteCacheMode() {
        // Without feature 50 the result is 0 before the OEM type is checked, so the superclass
        // default is never used.
        if (!supports(50)) {
            return 0;
        }
        if (JCRMUtil.getOEMParameters().getOEMType() != 2) {
            return super.getDefaultWriteCacheMode();
        } else {
            // For OEM type 2 the result is 2 when a battery cache is installed or the BLBU status
            // is 1 or 2. It is 1 only when all three conditions fail.
            if (!isBatteryCacheInstalled() && ((getBLBUStatus() != 1) && (getBLBUStatus() != 2))) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Counts drives whose FRU number equals the empty string. A drive with a null FRU number is
     * not counted. When there is no adapter, the error is logged and 0 is returned. Math.addExact
     * throws ArithmeticException instead of wrapping past Integer.MAX_VALUE.
     */
    public int getDefunctDiskDriveCount() {
        int count = 0;
        com.ibm.sysmgt.raidmgr.dataproc.config.Adapter adapter = super.getAdapter();
        if (adapter != null) {
            Enumeration hardDriveEnum = adapter.enumerateHardDrives();
            while (hardDriveEnum.hasMoreElements()) {
                HardDrive harddrive = (HardDrive) hardDriveEnum.nextElement();
                if ("".equals(harddrive.getFruNumber())) {
                    count = Math.addExact(count, 1);
                }
            }
        } else {
            LOGGER.error("adapter object is null, unable to get the all basic arrray");
        }
        return count;
    }

    public boolean getDegradedPerformanceOptimization() {
        return degradedPerformanceOptimization;
    }

    public int getDeviceAlertCount() {
        return deviceAlertCount;
    }

    public int getDiscoveryProtocolChangeOperationSupportCount() {
        return discoveryProtocolChangeOperationSupportCount;
    }

    public String getDisplayBIOSVersion() {
        String displayBIOSVersion = "";
        if (getBIOSVersion() != null) {
            displayBIOSVersion = displayBIOSVersion + getBIOSVersion();
        }
        // Unlike the driver and firmware text, the BIOS build number is appended even with feature
        // 203. Example: version "1.2" with build "300" gives "1.2 (300)". With a null version and
        // build "300", the result is " (300)".
        if ((biosBuildNum != null) && (biosBuildNum.length() > 0)) {
            displayBIOSVersion = displayBIOSVersion + " (" + biosBuildNum + ")";
        }
        return displayBIOSVersion;
    }

    public String getDisplayDriverVersion() {
        String displayDriverVersion = "";
        if (getDriverVersion() != null) {
            displayDriverVersion = displayDriverVersion + getDriverVersion();
        }
        // With feature 203 the build number is left out, so only the version is shown.
        if (!supports(203) && (driverBuildNum != null) && (driverBuildNum.length() > 0)) {
            displayDriverVersion = displayDriverVersion + " (" + driverBuildNum + ")";
        }
        return displayDriverVersion;
    }

    @Override
    public String getDisplayFirmwareVersion() {
        String displayFirmwareVersion = "";
        if (getFirmwareVersion() != null) {
            displayFirmwareVersion = displayFirmwareVersion + getFirmwareVersion();
        }
        // The same rule as for the driver: with feature 203 only the firmware version is shown.
        if (!supports(203) && (firmwareBuildNum != null) && (firmwareBuildNum.length() > 0)) {
            displayFirmwareVersion = displayFirmwareVersion + " (" + firmwareBuildNum + ")";
        }
        return displayFirmwareVersion;
    }

    @Override
    public String getDisplayName() {
        // An assigned display name takes precedence over any status-based text.
        if (this.displayName != null) {
            return this.displayName;
        }

        String propertyName = "treeController";
        switch (this.getStatus()) {
            case 0:
            case 3:
            case 14:
                propertyName = "treeController";
                break;
            case 1:
                propertyName = "treeControllerFailed";
                break;
            case 8:
                propertyName = "treeControllerUpdateDriver";
                break;
            case 9:
                propertyName = "treeControllerLockupError";
                break;
            case 10:
                propertyName = "treeControllerSysPqiDriverConflict";
                break;
            case 11:
                propertyName = "treeControllerMissingNode";
                break;
            case 12:
                propertyName = "treeControllerPoweredOff";
                break;
            case 13:
                propertyName = "treeControllerCommunicationFailed";
                break;
            // An unlisted status gives an empty string rather than localized text. Statuses 0, 3
            // and 14 share the plain controller text.
            default:
                return "";
        }
        // The display ID is passed as the message argument of the chosen property.
        return JCRMUtil.nls(propertyName, new Object[]{this.getDisplayID()});
    }

    public String getDisplayPCIBusType() {
        switch (getPCIBusType()) {
            case 0:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypeUnknown");

            case 1:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypePCI");

            case 2:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypePCIX");

            case 3:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypePCIE");
        }
        // Codes outside 0 to 3 get the same "unknown" text as code 0.
        return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypeUnknown");
    }

    public CcodeDriveErrorTable getDriveErrorLog() {
        // When no table is set, a new empty table is returned on each call and is not stored.
        // Entries added to it are lost.
        return (this.driveErrorLog != null) ? this.driveErrorLog : new CcodeDriveErrorTable();
    }

    public String getDriverBuildNum() {
        if (this.driverBuildNum != null) {
            return this.driverBuildNum;
        } else {
            return "";
        }
    }

    public String getDriverName() {
        return driverName;
    }

    public boolean getDriverSupportsHPSSDSmartPath() {
        return driverSupportsHPSSDSmartPath;
    }

    public boolean getElevatorSort() {
        return elevatorSort;
    }

    public int getEncryptedLogicalDeviceWithoutKeyCount() {
        return encryptedLogicalDeviceWithoutKeyCount;
    }

    public int getEncryptedLogicalDriveCount() {
        return encryptedLogicalDriveCount;
    }

    public int getEncryptedPhysicalDriveCount() {
        return encryptedPhysicalDriveCount;
    }

    public int getEncryptionControllerPasswordUnlockAttemptsRemaining() {
        return encryptionControllerPasswordUnlockAttemptsRemaining;
    }

    public int getEncryptionCryptoLockoutSecondsRemaining() {
        return encryptionCryptoLockoutSecondsRemaining;
    }

    public int getEncryptionCryptoPasswordUnlockAttemptsRemaining() {
        return encryptionCryptoPasswordUnlockAttemptsRemaining;
    }

    public int getEncryptionKeyManagementModeValue() {
        return encryptionKeyManagementModeValue;
    }

    public String getEncryptionLoginStatus() {
        return encryptionLoginStatus;
    }

    public int getEncryptionMixedVolumesValue() {
        return encryptionMixedVolumesValue;
    }

    public String getEncryptionPasswordRecoveryQuestion() {
        return encryptionPasswordRecoveryQuestion;
    }

    public String getEncryptionRtcSramStatus() {
        return encryptionRtcSramStatus;
    }

    public int getEncryptionUserLockoutSecondsRemaining() {
        return encryptionUserLockoutSecondsRemaining;
    }

    public int getEncryptionUserPasswordUnlockAttemptsRemaining() {
        return encryptionUserPasswordUnlockAttemptsRemaining;
    }

    public String getEngineeringChangeVersion() {
        // Both null and empty values come back as "", so callers never receive null.
        if ((this.ecVersion != null) && (this.ecVersion.length() > 0)) {
            return this.ecVersion;
        } else {
            return "";
        }
    }

    public int getEnryptionToggleSettingValue() {
        return enryptionToggleSettingValue;
    }

    public RaidEvent getEventByCode(int eventCodeIn) {
        // The isEmpty test is only a shortcut. A code that is not present also gives null, and the
        // int is boxed to an Integer key for the lookup.
        if (warningAndErrorEventMap.isEmpty()) return null;
        if (warningAndErrorEventMap.containsKey(eventCodeIn)) {
            return (RaidEvent) warningAndErrorEventMap.get(eventCodeIn);

        } else return null;
    }

    public long getExpanderMinimumScanDuration() {
        return expanderMinimumScanDuration;
    }

    public long getExpanderScanTimeout() {
        return expanderScanTimeout;
    }

    public int getExpandPriority() {
        return expandPriority;
    }

    public String getExtendedControllerName() {
        return extendedControllerName;
    }

    public int getFeatAlarmSupport() {
        return featAlarmSupport;
    }

    public int getFeatCacheSupport() {
        return featCacheSupport;
    }

    public int getFeatHBAModeLEDSupport() {
        return featHBAModeLEDSupport;
    }

    public int getFeatReadCacheChangeable() {
        return featReadCacheChangeable;
    }

    public int getFeatSmartArrayController() {
        return featSmartArrayController;
    }

    public int getFeatSmartArrayRapidParityInitSupport() {
        return featSmartArrayRapidParityInitSupport;
    }

    public int getFeatSmartCacheRaid1() {
        return featSmartCacheRaid1;
    }

    public int getFeatSmartCacheRaid10() {
        return featSmartCacheRaid10;
    }

    public int getFeatSmartCacheRaid5() {
        return featSmartCacheRaid5;
    }

    public int getFeatSmartCacheRaid50() {
        return featSmartCacheRaid50;
    }

    public int getFeatSmartCacheRaid6() {
        return featSmartCacheRaid6;
    }

    public int getFeatSmartCacheRaid60() {
        return featSmartCacheRaid60;
    }

    public int getFeatSmartCacheSupport() {
        return featSmartCacheSupport;
    }

    public int getFeatSmartHBASupport() {
        return featSmartHBASupport;
    }

    public int getFeatSmartHistoryLog() {
        return featSmartHistoryLog;
    }

    public int getFeatSuperCapLifeEstimation() {
        return featSuperCapLifeEstimation;
    }

    public CcodeAdapterFeatures getFeatures() {
        CcodeAdapterFeatures[] ccodeAdapterFeatures = new CcodeAdapterFeatures[1];
        ccodeAdapterFeatures[0] = features;
        // Cloning the array is shallow. The returned object is the same features instance held
        // here, and it may be null.
        return ((CcodeAdapterFeatures[]) (ccodeAdapterFeatures.clone()))[0];
    }

    public int getFeatVerifyWriteSettting() {
        return featVerifyWriteSettting;
    }

    public String getFirmwareBuildNum() {
        if (this.firmwareBuildNum != null) {
            return this.firmwareBuildNum;
        } else {
            return "";
        }
    }

    public String getFRU() {
        if ((this.FRU != null) && (this.FRU.length() > 0)) {
            return this.FRU;
        } else {
            return "";
        }
    }

    public String getFsaApiVersion() {
        return fsaApiVersion;
    }

    /**
     * Can return null. getFSABuildNum reads the same field but returns "" in place of null.
     */
    public String getFsaBuildNum() {
        return fsaBuildNum;
    }

    public String getFSABuildNum() {
        if (this.fsaBuildNum != null) {
            return this.fsaBuildNum;
        }

        return "";
    }

    public int getFsaOemId() {
        return fsaOemId;
    }

    public String getFsaPCIBusID() {
        return fsaPCIBusID;
    }

    public String getFSAVersion() {
        // Returns "" in place of null, so the result can be concatenated without a null check.
        if (this.fsaVersion != null) {
            return this.fsaVersion;
        }

        return "";
    }

    public int getFuncMode() {
        return funcMode;
    }

    public int getGlobalMaxSASPhyLinkRate() {
        return globalMaxSASPhyLinkRate;
    }

    public int getGlobalPhysicalDevicesWriteCachePolicy() {
        return globalPhysicalDevicesWriteCachePolicy;
    }

    public int getGreenBackupBatteryFailedList() {
        return greenBackupBatteryFailedList;
    }

    public int getGreenBackupBatteryGoodCount() {
        return greenBackupBatteryGoodCount;
    }

    public int getGreenBackupBatteryPackCount() {
        return greenBackupBatteryPackCount;
    }

    public String getGreenBackupBatteryStatus() {
        return greenBackupBatteryStatus;
    }

    public String getGreenBackupHardWareError() {
        return greenBackupHardWareError;
    }

    public int getGreenBackupMajorVersion() {
        return greenBackupMajorVersion;
    }

    public int getGreenBackupMinorVersion() {
        return greenBackupMinorVersion;
    }

    public String getGreenBackupPowerStatus() {
        return greenBackupPowerStatus;
    }

    public String getGreenBackupPowerType() {
        return greenBackupPowerType;
    }

    public int getGreenBackupSupercapActiveCurrent() {
        return greenBackupSupercapActiveCurrent;
    }

    public int getGreenBackupSupercapCurrentTemperature() {
        return greenBackupSupercapCurrentTemperature;
    }

    public int getGreenBackupSupercapHealthStatus() {
        return greenBackupSupercapHealthStatus;
    }

    public int getGreenBackupSupercapMaxTemperature() {
        return greenBackupSupercapMaxTemperature;
    }

    public int getGreenBackupSupercapMaxVoltage() {
        return greenBackupSupercapMaxVoltage;
    }

    public int getGreenBackupSupercapRelativeCharge() {
        return greenBackupSupercapRelativeCharge;
    }

    public int getGreenBackupSupercapThresholdTemperature() {
        return greenBackupSupercapThresholdTemperature;
    }

    public int getGreenBackupSupercapVoltage() {
        return greenBackupSupercapVoltage;
    }

    public String getHardwareMinorRevision() {
        return hardwareMinorRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public int getHeatSensorThresholdDead() {
        return heatSensorThresholdDead;
    }

    public int getHeatSensorThresholdHi() {
        return heatSensorThresholdHi;
    }

    public int getHeatSensorThresholdWarning() {
        return heatSensorThresholdWarning;
    }
}
