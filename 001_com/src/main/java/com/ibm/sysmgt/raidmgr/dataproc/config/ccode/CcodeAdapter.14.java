package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Adapter model for a ccode controller. Most fields are volatile, so a value written by one thread
 * is seen by the next read on any other thread. Most setters only store when the new value differs
 * from the stored one. The String setters fall into two groups: some clear the field on null,
 * while setBuildVersions keeps the old value on null.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private volatile boolean automaticFailover;
    private volatile boolean copyBack;
    private volatile int blbuStatus = 0;
    private volatile int bsuperCapBUFuelLifeTimeMaxTemperature;
    private volatile int bsuperCapBUFuelVoltage;
    private volatile int bsuperCapBUFuelLifeTimeMaxVoltage;
    private volatile int bsuperCapBUFuelCurrentDraw;
    private volatile int bsuperCapBUHealth;
    private volatile boolean isBLBUPresent = false;
    private volatile String fsaBuildNum;
    private String driverBuildNum;
    private String firmwareBuildNum;
    private String biosBuildNum;
    private volatile int oemID;
    private volatile int pciVendorID;
    private volatile int pciDeviceID;
    private volatile int pciSubVendorID;
    private volatile int pciSubDeviceID;
    private volatile int versionMatching;
    private volatile boolean batteryOverTemperature;
    private volatile int scrubPeriod;
    /**
     * Initial value 2 must stay the same as the value readObject restores. Otherwise new and
     * deserialized adapters start out differently.
     */
    private volatile int sataHDCacheMode = 2;
    private volatile int sasHDCacheMode = 2;
    private volatile int defaultLDTaskPriority;
    private volatile boolean sataNCQStatus;
    private volatile boolean sataNCQSupported;
    private volatile boolean advancedIOMonitoringStatus;
    private volatile boolean smartStatsSupport;
    private volatile boolean isSuperCap;
    private volatile boolean isSuperCapTempThreshold;
    private volatile int backgroundCoherencyCheckStatus;
    private volatile int bsuperCapBUFuelChargeLevel;
    private volatile int bsuperCapBUFuelLifeTimeEstimate;
    private volatile boolean runTimeBIOSEnabled;
    private volatile boolean arrayBBSSupportEnabled;
    private volatile int backplaneMode;
    private volatile int biosHaltOnMissingDriveCount;
    private volatile String cacheBackupPowerSource;
    private volatile int batteryOrCapacitorCount;
    private volatile String batteryOrCapacitorStatus;
    private volatile boolean bootController;
    private volatile boolean spareActivationMode;
    private volatile boolean isBlinking;
    private volatile boolean temperatureSensorSupported;
    private volatile int cacheArrayCount;
    private volatile int cacheLogicalDriveCount;
    private volatile int cachePhysicalDriveCount;
    private volatile boolean cacheHasBatteryBackedWriteCache;
    private volatile boolean smartCacheEnabled;
    private volatile boolean ssdCachingRaid5WriteBackEnabled;
    private volatile boolean allowPlainTextVolumes;
    private volatile boolean sanitizeLockSettingChanged;
    private volatile long cacheMemoryInMB;
    private volatile int associatedLogicalDeviceIdOfLastMaxCache;
    private volatile boolean survivalModeConfigurable;
    private volatile boolean cachePropertiesChangeable;
    /**
     * Keyed by event code. removeWarningAndErrorEvent and isWarningAndErrorEventMapEmpty rely on
     * one entry per code, because a second put with the same code replaces the first.
     */
    Map<Integer, RaidEvent> warningAndErrorEventMap = new HashMap<Integer, RaidEvent>();
    /**
     * The active out-of-band and SMBus values start at -1 until a setter stores something else.
     * Passing -1 later is stored like any other value.
     */
    private volatile int activeI2CAddress = -1;
    private volatile int activeOutOfBandInterface = -1;
    /**
     * "Unknown" holds only until setActiveI2CClockSpeed is first called. After that, a null
     * argument leaves null, not "Unknown".
     */
    private volatile String activeI2CClockSpeed = "Unknown";
    private volatile int activeI2CClockStretchingStatus = -1;
    private volatile int activeSMBusDeviceType = -1;
    private volatile int activeSMBusChannel = -1;
    private volatile int activeStaticEID = -1;
    private volatile int activeVDMNotification = -1;
    private volatile boolean supportsGetCurrentDiscoveryProtocol;
    private volatile boolean supportsGetDefaultDiscoveryProtocol;
    private volatile boolean supportsGetnextRebootForDiscoveryProtocol;
    private volatile boolean supportsSetnextRebootForDiscoveryProtocol;
    private volatile int batteryBackedCacheSize;
    private volatile boolean cacheMemoryNotFullyBatteryBacked;
    private volatile int cacheRatioMaxWritePercentage;
    private volatile boolean takingSEDOwnershipOnControllerApplicable;
    private volatile int activeMaximumReadRequestSize;

    /**
     * Returns whether the run time BIOS is enabled.
     * @return runTimeBIOSEnabled
     */
    public boolean isRunTimeBIOSEnabled() {
        return runTimeBIOSEnabled;
    }

    public boolean isSanitizeLockSettingChanged() {
        return sanitizeLockSettingChanged;
    }

    public boolean isSataNCQStatusEnabled() {
        return sataNCQStatus;
    }

    public boolean isSataNCQSupported() {
        return sataNCQSupported;
    }

    public boolean isSmartCacheEnabled() {
        return smartCacheEnabled;
    }

    /**
     * Returns whether SmartStats is supported.
     *
     * @return smartStatsSupport
     */
    public boolean isSmartStatsSupported() {
        return smartStatsSupport;
    }

    public boolean isSpareActivationMode() {
        return spareActivationMode;
    }

    /**
     * True as soon as any drive of configuration type "Spare" is blinking. An empty collection
     * gives false.
     */
    public boolean isSpareDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives;
        ccodeHardDrives = getPhysicalDeviceCollectionByDriveConfigurationType("Spare");
        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            if (ccodeHardDrive.isBlinking()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSSDCachingRaid5WriteBackEnabled() {
        return ssdCachingRaid5WriteBackEnabled;
    }

    public boolean isSuperCap() {
        return isSuperCap;
    }
    
    public boolean isSuperCapTempThreshold() {
        return isSuperCapTempThreshold;
    }

    public boolean isSupportsGetCurrentDiscoveryProtocol() {
        return supportsGetCurrentDiscoveryProtocol;
    }

    public boolean isSupportsGetDefaultDiscoveryProtocol() {
        return supportsGetDefaultDiscoveryProtocol;
    }

    public boolean isSupportsGetnextRebootForDiscoveryProtocol() {
        return supportsGetnextRebootForDiscoveryProtocol;
    }

    public boolean isSupportsSetnextRebootForDiscoveryProtocol() {
        return supportsSetnextRebootForDiscoveryProtocol;
    }

    public boolean isSurvivalModeConfigurable() {
        return survivalModeConfigurable;
    }

    public boolean isTakingSEDOwnershipOnControllerApplicable() {
        return takingSEDOwnershipOnControllerApplicable;
    }

    public boolean isTemperatureSensorSupport() {
        return temperatureSensorSupported;
    }

    /**
     * Same rule as isSpareDriveBlinking, applied to drives of configuration type "Unassigned". No
     * such drives gives false.
     */
    public boolean isUnassignedDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives;
        ccodeHardDrives = getPhysicalDeviceCollectionByDriveConfigurationType("Unassigned");
        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            if (ccodeHardDrive.isBlinking()) {
                return true;
            }
        }
        return false;
    }

    public boolean isWarningAndErrorEventMapEmpty() {
        return warningAndErrorEventMap.isEmpty();
    }

    /**
     * Only CcodeLogicalDrive children are checked, and any other LogicalDrive type is skipped. The
     * first one whose write cache setting is 1 makes the result true. No logical drives gives
     * false.
     */
    public boolean logicalDriveWriteCacheEnabled() {
        Enumeration logicalDrive;
        LogicalDrive currentLogicalDrive;
        logicalDrive = getLogicalDrivesContainer().enumerateChildren();
        while (logicalDrive.hasMoreElements()) {
            currentLogicalDrive = (LogicalDrive) logicalDrive.nextElement();
            if (currentLogicalDrive instanceof CcodeLogicalDrive) {
                if (((CcodeLogicalDrive) currentLogicalDrive).getWriteCacheSetting() == 1) {
                    // write cache enabled
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Restores default values before reading the serialized fields.
     *
     * @param in
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java deserialization does not run field initializers for this class. Fields missing from
        // an older stream would come back as 0, false or null. These assignments set the defaults
        // first, and defaultReadObject then overwrites every field the stream does contain.
        // sataHDCacheMode and sasHDCacheMode are set to 2 here to match their initializers, so the
        // two places must be changed together.
        versionMatching = 2;
        oemID = 0;
        // The PCI ids stay at Integer.MAX_VALUE when the stream has no value for them, so they can
        // be told apart from a real id read back as 0.
        pciVendorID = Integer.MAX_VALUE;
        pciDeviceID = Integer.MAX_VALUE;
        pciSubVendorID = Integer.MAX_VALUE;
        pciSubDeviceID = Integer.MAX_VALUE;
        copyBack = false;
        scrubPeriod = 0;
        sataHDCacheMode = 2;
        sasHDCacheMode = 2;
        defaultLDTaskPriority = 0;

        // With a null stream the defaults above are kept and nothing is read.
        if (in == null) {
            LOGGER.trace("in is negative");
            return;
        }
        ObjectInputStream[] objectInputStreams = {in};
        // Reads this class's non-static, non-transient fields from the stream in the default way.
        // It must run after the defaults are set, or it would overwrite the values just read.
        objectInputStreams[0].defaultReadObject();

    }

    /**
     * Returns a localized model name in place of "2410SA" when the OEM type is 1. Any other model
     * comes back unchanged. A null model gives null. The vendor argument is only logged.
     */
    private String rebrandModel(String model, String vendor) {
        if (model == null) {
            LOGGER.trace("model is null");
        }
        if (model == null) {
            LOGGER.info("model is null");
            return null;
        }
        if (vendor == null) {
            LOGGER.trace("vendor is null");
        }
        // At this point the model is known to be non-null, so equals can be called on it directly.
        if (model.equals("2410SA") && (JCRMUtil.getOEMParameters().getOEMType() == 1)) {
            return JCRMUtil.nls("infoControllerRAID7T");
        }
        return model;
    }

    /**
     * Gives the localized manufacturer name for the same model and OEM case that rebrandModel
     * renames. Otherwise it returns the vendor as passed, which may be null.
     */
    private String rebrandVendor(String model, String vendor) {
        if (model == null) {
            LOGGER.trace("model is null");
        }
        if (vendor == null) {
            LOGGER.trace("vendor is null");
        }
        String[] models = {model};

        if (models[0].equals("2410SA") && (JCRMUtil.getOEMParameters().getOEMType() == 1)) {
            return JCRMUtil.nls("manufacturerIBM");
        }
        return vendor;
    }

    /**
     * Removes the physical drives attached to a connector in transit mode.
     *
     * @param connectedDrives
     * @return
     */
    public Vector removePhysicalDevicesOfConnectorInTransitMode(Vector connectedDrives) {
        if (connectedDrives == null) {
            LOGGER.trace("connectedDrives is null");
            return null;
        }
        Vector[] vectors = {connectedDrives};

        Iterator iter = vectors[0].iterator();
        // Removal goes through the iterator. Calling remove on the Vector while iterating would
        // throw ConcurrentModificationException on the next step.
        while (iter.hasNext()) {
            boolean remove = false;
            HardDrive drive = (HardDrive) iter.next();

            ArrayList<Integer> hardDriveConnectorIDs = drive.getConnectorIDVec();
            // Every connector is checked even after a match is found. The result is the same as
            // stopping at the first match.
            for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
                if (isConnectorInTransitMode(hardDriveConnectorIDs.get(index))) {
                    remove = true;
                }
            }

            if (remove) {
                iter.remove();
            }
        }
        return vectors[0];

    }

    /**
     * Removes the physical drives that have dead metadata.
     *
     * @param drivesWithoutDeadMetaData
     * @return
     */
    public Vector removePhysicalDevicesWithDeadMetaData(Vector drivesWithoutDeadMetaData) {
        if (drivesWithoutDeadMetaData == null) {
            LOGGER.trace("drivesWithoutDeadMetaData is null");
            return null;
        }
        Vector[] drivesWithoutDeadMetaDataArray = {drivesWithoutDeadMetaData};

        Iterator iter = drivesWithoutDeadMetaDataArray[0].iterator();
        while (iter.hasNext()) {
            boolean remove = false;
            HardDrive drive = (HardDrive) iter.next();
            if (drive.hasDeadMetaData()) {
                remove = true;
            }
            if (remove) {
                iter.remove();
            }
        }
        return drivesWithoutDeadMetaDataArray[0];
    }

    /**
     * Remove warning and error event from map
     *
     * @param eventCode
     */
    public void removeWarningAndErrorEvent(int eventCode) {
        // A negative code is only logged and is still passed to remove. Removing a code that is
        // not in the map leaves the map unchanged. The int is boxed to Integer to match the map's
        // key type.
        if (eventCode < 0) {
            LOGGER.trace("eventCode value is in negative");
        }
        warningAndErrorEventMap.remove(eventCode);
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeI2CAddress
     */
    public void setActiveI2CAddress(int activeI2CAddress) {

        // Storing only on a difference ends in the same state as a plain assignment. It just skips
        // the volatile write when the value is unchanged. The other int and boolean setters in
        // this class follow the same rule.
        if (this.activeI2CAddress != activeI2CAddress) {
            this.activeI2CAddress = activeI2CAddress;
        }
    }

    /**
     * Sets the adapter data attribute to passed value, or to null when no
     * value is passed.
     *
     * @param activeI2CClockSpeed
     */
    public void setActiveI2CClockSpeed(String activeI2CClockSpeed) {
        // The field is cleared first and then set when a value is given. Passing null therefore
        // leaves the field null rather than keeping the previous speed.
        this.activeI2CClockSpeed = null;
        if (activeI2CClockSpeed != null) {
            this.activeI2CClockSpeed = activeI2CClockSpeed;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeI2CClockStretchingStatus
     */
    public void setActiveI2CClockStretchingStatus(int activeI2CClockStretchingStatus) {
        if (this.activeI2CClockStretchingStatus != activeI2CClockStretchingStatus) {
            this.activeI2CClockStretchingStatus = activeI2CClockStretchingStatus;
        }
    }

    public void setActiveMaximumReadRequestSize(int activeMaximumReadRequestSize) {
        if (this.activeMaximumReadRequestSize != activeMaximumReadRequestSize) {
            this.activeMaximumReadRequestSize = activeMaximumReadRequestSize;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeOutOfBandInterface
     */
    public void setActiveOutOfBandInterface(int activeOutOfBandInterface) {
        if (this.activeOutOfBandInterface != activeOutOfBandInterface) {
            this.activeOutOfBandInterface = activeOutOfBandInterface;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeSMBusChannel
     */
    public void setActiveSMBusChannel(int activeSMBusChannel) {
        if (this.activeSMBusChannel != activeSMBusChannel) {
            this.activeSMBusChannel = activeSMBusChannel;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeSMBusDeviceType
     */
    public void setActiveSMBusDeviceType(int activeSMBusDeviceType) {
        if (this.activeSMBusDeviceType != activeSMBusDeviceType) {
            this.activeSMBusDeviceType = activeSMBusDeviceType;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeStaticEID
     */
    public void setActiveStaticEID(int activeStaticEID) {
        if (this.activeStaticEID != activeStaticEID) {
            this.activeStaticEID = activeStaticEID;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeVDMNotification
     */
    public void setActiveVDMNotification(int activeVDMNotification) {
        if (this.activeVDMNotification != activeVDMNotification) {
            this.activeVDMNotification = activeVDMNotification;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param updateAdvancedIOMonitoringStatus
     */
    public void setAdvancedIOMonitoringStatus(boolean updateAdvancedIOMonitoringStatus) {
        if (advancedIOMonitoringStatus != updateAdvancedIOMonitoringStatus) {
            advancedIOMonitoringStatus = (updateAdvancedIOMonitoringStatus);
        }
    }

    /**
     * if stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param allowPlainTextVolumes
     */
    public void setAllowPlainTextVolumes(boolean allowPlainTextVolumes) {
        if (this.allowPlainTextVolumes != allowPlainTextVolumes) {
            this.allowPlainTextVolumes = allowPlainTextVolumes;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param arrayBBSSupportEnabled
     */
    public void setArrayBBSSupportEnabled(boolean arrayBBSSupportEnabled) {
        if (this.arrayBBSSupportEnabled != arrayBBSSupportEnabled) {
            this.arrayBBSSupportEnabled = arrayBBSSupportEnabled;
        }
    }

    /**
     * Stores the logical device Id of the last logical drive for which max
     * cache properties were set or got.
     * @param associatedLogicalDeviceIdOfLastMaxCache
     * logical device Id of the last logical drive for which max cache
     * properties were set or got.
     */
    public void setAssociatedLogicalDeviceIdOfLastMaxCache(int associatedLogicalDeviceIdOfLastMaxCache) {
        // Holds only the id of the most recent logical drive whose max cache properties were set
        // or read. Each call replaces the earlier id.
        if (this.associatedLogicalDeviceIdOfLastMaxCache != associatedLogicalDeviceIdOfLastMaxCache) {
            this.associatedLogicalDeviceIdOfLastMaxCache = associatedLogicalDeviceIdOfLastMaxCache;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param automaticFailover
     */
    public void setAutomaticFailover(boolean automaticFailover) {
        if (this.automaticFailover != automaticFailover) {
            this.automaticFailover = automaticFailover;
        }
    }

    /**
     * Sets the status of background coherency checker.
     */
    public void setBackgroundCoherencyCheckStatus(int backgroundCoherencyCheckStatus) {
        if (this.backgroundCoherencyCheckStatus != backgroundCoherencyCheckStatus) {
            this.backgroundCoherencyCheckStatus = backgroundCoherencyCheckStatus;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param backplaneMode
     */
    public void setBackplaneMode(int backplaneMode) {
        if (this.backplaneMode != backplaneMode) {
            this.backplaneMode = backplaneMode;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param batteryBackedCacheSize
     */
    public void setBatteryBackedCacheSize(int batteryBackedCacheSize) {
        if (this.batteryBackedCacheSize != batteryBackedCacheSize) {
            this.batteryBackedCacheSize = batteryBackedCacheSize;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param batteryOrCapacitorCount
     */
    public void setBatteryOrCapacitorCount(int batteryOrCapacitorCount) {
        if (this.batteryOrCapacitorCount != batteryOrCapacitorCount) {
            this.batteryOrCapacitorCount = batteryOrCapacitorCount;
        }
    }

    /**
     * Sets the adapter data attribute to passed value, or to null when no
     * value is passed.
     *
     * @param batteryOrCapacitorStatus
     */
    public void setBatteryOrCapacitorStatus(String batteryOrCapacitorStatus) {
        // Null clears any earlier status. There is no fallback value, so readers must allow for
        // null.
        this.batteryOrCapacitorStatus = null;
        if (batteryOrCapacitorStatus != null) {
            this.batteryOrCapacitorStatus = batteryOrCapacitorStatus;
        }
    }

    /**
     * sets the flag if battery is over temperature, depending upon given
     * parameter i.e. true or false.
     *
     * @param b
     */
    public void setBatteryOverTemperature(boolean b) {
        // The stored flag only changes when the new value differs. Repeating the same value leaves
        // the field as it is.
        if (batteryOverTemperature != b) {
            batteryOverTemperature = b;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param biosHaltOnMissingDriveCount
     */
    public void setBiosHaltOnMissingDriveCount(int biosHaltOnMissingDriveCount) {
        if (this.biosHaltOnMissingDriveCount != biosHaltOnMissingDriveCount) {
            this.biosHaltOnMissingDriveCount = biosHaltOnMissingDriveCount;
        }
    }

    public void setBLBUPresent(boolean isBLBUPresentIN) {
        if (isBLBUPresent != isBLBUPresentIN) {
            isBLBUPresent = isBLBUPresentIN;
        }
    }
    
    public void setBLBUStatus(int blbuStatusIN) {
        if (blbuStatus != blbuStatusIN) {
            blbuStatus = blbuStatusIN;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param isBlinking
     */
    public void setBlinking(boolean isBlinking) {
        if (this.isBlinking != isBlinking) {
            this.isBlinking = isBlinking;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bootController
     */
    public void setBootController(boolean bootController) {
        if (this.bootController != bootController) {
            this.bootController = bootController;
        }
    }

    /**
     * Sets the charge level of the backup unit fuel gauge.
     * @param chargeLevel
     */
    public void setBsuperCapBUFuelChargeLevel(int chargeLevel) {
        if (bsuperCapBUFuelChargeLevel != chargeLevel) {
            bsuperCapBUFuelChargeLevel = chargeLevel;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelCurrentDraw
     */
    public void setBsuperCapBUFuelCurrentDraw(int bsuperCapBUFuelCurrentDraw) {
        if (this.bsuperCapBUFuelCurrentDraw != bsuperCapBUFuelCurrentDraw) {
            this.bsuperCapBUFuelCurrentDraw = bsuperCapBUFuelCurrentDraw;
        }
    }

    /**
     * Sets the lifetime estimate of the backup unit fuel gauge.
     * @param lifeTimeEst
     */
    public void setBsuperCapBUFuelLifeTimeEstimate(int lifeTimeEst) {
        if (bsuperCapBUFuelLifeTimeEstimate != lifeTimeEst) {
            bsuperCapBUFuelLifeTimeEstimate = lifeTimeEst;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelLifeTimeMaxTemperature
     */
    public void setBsuperCapBUFuelLifeTimeMaxTemperature(int bsuperCapBUFuelLifeTimeMaxTemperature) {
        if (this.bsuperCapBUFuelLifeTimeMaxTemperature != bsuperCapBUFuelLifeTimeMaxTemperature) {
            this.bsuperCapBUFuelLifeTimeMaxTemperature = bsuperCapBUFuelLifeTimeMaxTemperature;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelLifeTimeMaxVoltage
     */
    public void setBsuperCapBUFuelLifeTimeMaxVoltage(int bsuperCapBUFuelLifeTimeMaxVoltage) {
        if (this.bsuperCapBUFuelLifeTimeMaxVoltage != bsuperCapBUFuelLifeTimeMaxVoltage) {
            this.bsuperCapBUFuelLifeTimeMaxVoltage = bsuperCapBUFuelLifeTimeMaxVoltage;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelVoltage
     */
    public void setBsuperCapBUFuelVoltage(int bsuperCapBUFuelVoltage) {
        if (this.bsuperCapBUFuelVoltage != bsuperCapBUFuelVoltage) {
            this.bsuperCapBUFuelVoltage = bsuperCapBUFuelVoltage;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUHealth
     */
    public void setBsuperCapBUHealth(int bsuperCapBUHealth) {
        if (this.bsuperCapBUHealth != bsuperCapBUHealth) {
            this.bsuperCapBUHealth = bsuperCapBUHealth;
        }
    }

    /**
     * Sets build versions
     * @param fsaBuildNumIN
     * @param driverBuildNumIN
     * @param firmwareBuildNumIN
     * @param biosBuildNumIN
     */
    public void setBuildVersions(String fsaBuildNumIN, String driverBuildNumIN, String firmwareBuildNumIN, String biosBuildNumIN) {
        // Each argument is applied on its own, and a null leaves that build number as it was. A
        // caller can update one version, for example only the firmware build, by passing null for
        // the other three.
        if (fsaBuildNumIN != null) {
            fsaBuildNum = fsaBuildNumIN;
        }
        if (driverBuildNumIN != null) {
            driverBuildNum = driverBuildNumIN;
        }
        if (firmwareBuildNumIN != null) {
            firmwareBuildNum = firmwareBuildNumIN;
        }
        if (biosBuildNumIN != null) {
            biosBuildNum = biosBuildNumIN;
        }

    }

    public void setCacheArrayCount(int cacheArrayCount) {
        if (this.cacheArrayCount != cacheArrayCount) {
            this.cacheArrayCount = cacheArrayCount;
        }
    }

    public void setCacheBackupPowerSource(String cacheBackupPowerSource) {
        // Null clears the power source, unlike setBuildVersions, where null keeps the old value.
        this.cacheBackupPowerSource = null;
        if (cacheBackupPowerSource != null) {
            this.cacheBackupPowerSource = cacheBackupPowerSource;
        }
    }

    public void setCacheHasBatteryBackedWriteCache(boolean cacheHasBatteryBackedWriteCache) {
        if (this.cacheHasBatteryBackedWriteCache != cacheHasBatteryBackedWriteCache) {
            this.cacheHasBatteryBackedWriteCache = cacheHasBatteryBackedWriteCache;
        }
    }

    public void setCacheLogicalDriveCount(int cacheLogicalDriveCount) {
        if (this.cacheLogicalDriveCount != cacheLogicalDriveCount) {
            this.cacheLogicalDriveCount = cacheLogicalDriveCount;
        }
    }

    /**
     * Held as a long so sizes in MB are not cut down to int.
     */
    public void setCacheMemoryInMB(long cacheMemoryInMB) {
        if (this.cacheMemoryInMB != cacheMemoryInMB) {
            this.cacheMemoryInMB = cacheMemoryInMB;
        }
    }

    public void setCacheMemoryNotFullyBatteryBacked(boolean cacheMemoryNotFullyBatteryBacked) {
        if (this.cacheMemoryNotFullyBatteryBacked != cacheMemoryNotFullyBatteryBacked) {
            this.cacheMemoryNotFullyBatteryBacked = cacheMemoryNotFullyBatteryBacked;
        }
    }

    public void setCachePhysicalDriveCount(int cachePhysicalDriveCount) {
        if (this.cachePhysicalDriveCount != cachePhysicalDriveCount) {
            this.cachePhysicalDriveCount = cachePhysicalDriveCount;
        }
    }
    /**
     * Sets the cachePropertiesChangeable.
     *
     * @param cachePropertiesChangeable
     */
    public void setCachePropertiesChangeable(boolean cachePropertiesChangeable) {
        if (this.cachePropertiesChangeable !=cachePropertiesChangeable) {
            this.cachePropertiesChangeable = cachePropertiesChangeable;
        }
    }

    /**
     * The value is stored as passed, with no range check. It is not clamped to a percentage
     * between 0 and 100.
     */
    public void setCacheRatioMaxWritePercentage(int cacheRatioMaxWritePercentage) {
        if (this.cacheRatioMaxWritePercentage != cacheRatioMaxWritePercentage) {
            this.cacheRatioMaxWritePercentage = cacheRatioMaxWritePercentage;
        }
    }
}
