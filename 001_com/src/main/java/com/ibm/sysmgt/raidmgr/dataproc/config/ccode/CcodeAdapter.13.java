package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.HardDriveJBODFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.Vector;

/**
 * Adapter model that keeps the reported controller state as flags. Most flags are volatile, so a
 * reader on another thread sees the latest write without locking. clustering, features and
 * batteryStatus are not volatile and lack that guarantee.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile boolean automaticFailover;
    private volatile boolean unattended;
    private boolean clustering;

    private volatile boolean copyBack;
    private volatile boolean preserveCache;
    private CcodeAdapterFeatures features;
    /**
     * Starts at 1, which isBatteryCacheInstalled treats as no cache installed.
     */
    private int batteryStatus = 1;

    /**
     * Defaults to false until a backup unit is reported.
     */
    private volatile boolean isBLBUPresent = false;

    private volatile boolean dataScrubbingActive;

    private volatile boolean batteryOverTemperature;
    private volatile int cpuTemperature;
    private volatile int cpuTempThresholdHi;
    private volatile boolean sataNCQStatus;
    private volatile boolean advancedIOMonitoringStatus;
    private volatile boolean maxCacheReadCachePoolSizeSupported;
    private volatile boolean maxCacheDirtyStatus;
    private volatile boolean controllerModeSupportsMaxCache;
    private volatile boolean pmStayAwakeEnabled;
    private volatile boolean copyBackEnabled;
    private volatile boolean arrayBBSSupportEnabled;
    private volatile boolean physicalDrivesDisplayedDuringPOSTEnabled;
    private volatile boolean isBlinking;
    private volatile boolean greenBackupPreservationStatus;
    private volatile boolean greenBackupPreservationSet;
    private volatile boolean i2cClockStretchingStatus;
    private volatile boolean i2cEnabled;
    private volatile boolean lowAutomatedPowerModeSupport;
    private volatile boolean lowPowerModeSupport;
    private volatile boolean performantPowerModeSupport;
    private volatile boolean powerModeRebootRequired;
    private volatile boolean cacheHasBatteryBackedWriteCache;
    private volatile boolean encryptionEnabled;
    private volatile boolean encryptionLicenseInstalled;
    private volatile boolean expressLocalEncryptionEnabled;
    private volatile boolean encryptionControllerPasswordConfigured;
    private volatile boolean encryptionCryptoOfficerPasswordConfigured;
    private volatile boolean encryptionUserPasswordConfigured;
    private volatile boolean allowPlainTextVolumes;
    private volatile boolean keyManagamentModeConfigured;
    private volatile boolean encryptionMasterKeyConfigured;
    private volatile boolean encryptionRemoteModeMasterKeyMismatch;
    private volatile boolean encryptionMasterKeyResetInProgress;
    private volatile boolean encryptionLocalKeyCacheEnabled;
    private volatile boolean encryptionFWLockedForUpdate;
    private volatile boolean encryptionLocalKeyCacheSupported;
    /**
     * True if the controller is in the state of Online Firmware Update.
     */
    private volatile boolean encryptionControllerLocked;
    /**
     * True if the controller has the crypto password suspended during an
     * online firmware update. Contains the state of controller password after
     * the firmware update is completed
     */
    private volatile boolean encryptionHasSuspendedControllerPassword;
    /**
     * True if one or more Logical devices are in locked stated as a result of
     * controller firmware reset with a crypto password suspended during an
     * online firmware update.
     */
    private volatile boolean encryptionLDLockedMissingControllerPwd;
    /**
     * True if the password recovery parameters are set on the controller.
     */
    private volatile boolean encryptionPasswordRecoveryParametersSet;
    private volatile boolean encryptionSSDSmartPathMixingSupported;
    private volatile boolean encryptionSmartCacheMixingSupported;
    private volatile boolean encryptionSkipControllerPwdEnabled;
    private volatile boolean lockFirmWare;
    private volatile boolean encryptedLogicalWithoutKey;
    private volatile boolean inconsistencyRepairPolicy;
    private volatile boolean consistencyCheckInconsistencyNotification;
    /**
     * Defaults to false, so crypto UI stays available unless the flag is set.
     */
    private volatile boolean disableMaxCryptoTab = false;
    private volatile boolean containsLogicalWithImproperlyConnectedDrive = false;
    //Flags for detecting the states of the child devices of the controller
    private volatile boolean containsLogicalDeviceInAbnormalState;
    private volatile boolean connectorPhyInformationUnknown;
    private volatile boolean controllerHasAnArrayInTransformation;
    private volatile boolean cachePropertiesChangeable;
    private volatile boolean controllerModeChangeSupported;
    private volatile boolean driverSupportsOnlineFirmwareActivation;
    private volatile boolean nativeDataOfNVMe;
    private volatile boolean rebootRequiredForBackplaneDiscoveryProtocol;
    private volatile boolean minimumStripeSizeEnabled;
    private volatile boolean maxCacheBackgroundCheckEnabled;
    private volatile boolean cacheMemoryNotFullyBatteryBacked;
    private volatile boolean rebootReasonSupport;
    private volatile boolean coldBootRequired;
    //flags for SED disk encryption
    private volatile boolean controllerSEDEncryption;
    private volatile boolean controllerPasswordStatusSEDEncryption;
    private volatile boolean revertingToOFSOnControllerApplicable;
    private volatile boolean importForeignSEDOnControllerApplicable;
    private volatile boolean importSEDForeignResetKeyOnControllerApplicable;
    private volatile boolean encryptionPersistentKeyCacheEnabled;

    @Override
    protected String getXMLQType() {
        return "o:CcodeAdapter";
    }

    /**
     * Verify if logical device that are built of SED drive with SED based
     * encryption.
     *
     * @return true if the logical device is present as SED based encryption,
     * false otherwise.
     */
    public boolean hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption() {

        boolean atleastOneEncryptedLogicalDeviceWithSEDBasedEncryption = false;

        Vector<CcodeLogicalDrive> logicalDrives = this.getLogicalDriveCollection(null);

        for (CcodeLogicalDrive ccodeLogicalDrive : logicalDrives) {

            // Stops at the first SED-encrypted logical drive. With no logical drives the result is
            // false.
            if (ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()) {
                atleastOneEncryptedLogicalDeviceWithSEDBasedEncryption = true;
                break;
            }

        }

        return atleastOneEncryptedLogicalDeviceWithSEDBasedEncryption;
    }

    /**
     * Test for state differences between this object and the passed in object.
     *
     * @param object this object is compared to
     * @return true if differences were found. false otherwise
     */
    @Override
    public boolean hasChangesRelativeTo(RaidObject object) {
        // A null argument is only logged. Execution continues, and the equals check below then
        // returns false.
        if (object == null) {
            LOGGER.trace("object is null");
        }
        RaidObject[] raidObjects = {object};

        // types must be the same
        if (!this.equals(raidObjects[0])) {
            // A non-equal object, including null (by the equals contract), is reported as having
            // no changes rather than as different.
            return false;
        }

        // The cast relies on equals returning true only for a CcodeAdapter; if equals ever matched
        // another type, this line would throw ClassCastException.
        CcodeAdapter adapter = (CcodeAdapter) raidObjects[0];
        // Only the logical drive count and the alarm state are compared, so a change in any other
        // field is reported as no change. For example, 3 drives on both sides with the same alarm
        // state gives false, even if every other flag differs.
        if (getLogicalDriveCount() == adapter.getLogicalDriveCount()
                && getAlarmState() == adapter.getAlarmState()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasEnabled(int feature) {
        // A negative feature is only logged. It falls to the default branch and returns false.
        if (feature < 0) {
            LOGGER.trace("feature is negative");
        }
        switch (feature) {
            case 2:
                return dataScrubbingActive;

            // Features 3 and 101 are always reported as enabled, whatever the adapter state.
            case 3:
                return true;

            case 4:
                return clustering;

            case 59:
                return copyBack;

            case 101:
                return true;

            case 103:
                return unattended;

            case 177:
                return sataNCQStatus;

            case 199:
                return preserveCache;
            // Unlisted feature codes report as not enabled rather than failing.
            default:
                return false;
        }
    }

    @Override
    public boolean hasJBODSlotAvailable() {
        int jbodCount = getPhysicalDeviceCollection(new HardDriveJBODFilter(true)).size();
        // Both conditions must hold: the capability flag and a JBOD count strictly below the
        // limit. With a limit of 8 and 8 JBOD drives, no slot is available.
        return (supports(13) && jbodCount < getLimit(20));
    }

    /**
     * Checks to see whether the adapter can have more logical drives.
     *
     * @return True if adapter can have more logical drives.
     */
    @Override
    public boolean hasLogicalDriveSlotAvailable() {
        // Strictly less than: with a maximum of 64 and 64 logical drives, no slot is available.
        return (getLogicalDriveCount() < getMaxLogicalDrives());
    }

    /**
     * Determine if adapter has RAID 0 with one or more auto replace. Note only
     * a single RAID 0 LD can be configured in an array and only data chunks can
     * be configured as RAID0 LDs.
     *
     * @return True if array with 1 RAID0 has 1 or more auto replace spares are
     * configured, false otherwise.
     */
    public boolean hasRaid0ArrayWithAutoReplaceSpare() {
        // check for spares on raid0 arrays
        Vector<CcodeArray> arrays = getArrayCollection(null);
        // check raid 0's assigned spare value
        for (CcodeArray array : arrays) {
            // Only "data" arrays with at least one assigned spare are checked. The array must also
            // use the auto-replace rebuild mode and hold a RAID 0 logical device.
            if (array.getArrayType().equalsIgnoreCase("data")
                    && array.getAssignedSpareCount() > 0) {
                // check the spare's replace mode. should either be AUTOMATIC or NONE
                if (array.getSpareRebuildMode().equalsIgnoreCase(JCRMUtil.nls("treeStateAutoReplace"))) {
                    if (array.hasRaid0LogicalDevice()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Determine if adapter has RAID 0 with one or more spares. Note only a
     * single RAID 0 LD can be configured in an array and only data chunks can
     * be configured as RAID0 LDs.
     *
     * @return True if array with 1 RAID0 has 1 or more spares are configured,
     * false otherwise.
     */
    public boolean hasRaid0ArrayWithSpare() {
        // check for spares on raid0 arrays
        Vector<CcodeArray> arrays = getArrayCollection(null);
        // check raid 0's assigned spare value
        for (CcodeArray array : arrays) {
            // Like hasRaid0ArrayWithAutoReplaceSpare, but the rebuild mode of the spare is
            // ignored.
            if (array.getArrayType().equalsIgnoreCase("data")
                    && array.getAssignedSpareCount() > 0) {
                if (array.hasRaid0LogicalDevice()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasSEDBasedEncrypttionMixedLogicalDevice() {

        boolean isMixedLogicalDevice = false;
        Vector<CcodeArray> ccodeArrayVector = this.getArrayCollection(null);

        // There is no early exit. The result is true if any array fails the same-interface/SED
        // check, and false for an empty collection.
        for (CcodeArray ccodeArray : ccodeArrayVector) {
            // if there is no Mixed Logical Device, the method just returns false.
            if (!ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
                isMixedLogicalDevice = true;
            }

        }
        return isMixedLogicalDevice;
    }

    public boolean hasSmartCache() {
        // search for Cache configuration
        Enumeration e1 = this.getArraysContainer().enumerateChildren();
        while (e1.hasMoreElements()) {
            // Every child of the arrays container is cast to SmartArray, so a child of any other
            // type would throw ClassCastException. Non-Ccode arrays are skipped.
            SmartArray array = (SmartArray) e1.nextElement();
            if (array instanceof CcodeArray ccodearray) {
                // The comparison ignores case, so "cache" and "CACHE" also count.
                if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether a SSD drive is available or not
     *
     * @return true if SSD drive available else false.
     */
    public boolean hasSSDDrivesAvailable() {
        boolean available = false;

        Vector drives;
        drives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
        Enumeration en = drives.elements();
        while (en.hasMoreElements()) {

            HardDrive drive = (HardDrive) en.nextElement();
            // Check if SSD drive supports ITP (Cache)
            if (drive.isITPCacheCapable()) {
                available = true;
            }
        }
        return available;
    }

    /**
     * Determine if the adapter's is in a known abnormal state. Note: this state
     * does not imply that the adapter cannot attain a normal state.
     *
     * @return true if adapter is in an abnormal state, false otherwise.
     */
    public boolean isAbnormalState() {
        // Statuses 9 to 13 are always abnormal. Status 14 is abnormal unless the adapter state is
        // 1 or 2. Every other status is normal.
        switch (getStatus()) {
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                // adapter states 1 and 2 are reported as working states
                if (this.getAdapterState() == 1) {
                    return false;
                }
                if (this.getAdapterState() == 2) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    public boolean isAdvancedIOMonitoringStatusEnabled() {
        return advancedIOMonitoringStatus;
    }

    //method to determine whether attribute "Allow Plain Text Volumes is enabled for Manager and User"
    public boolean isAllowPlainTextVolumes() {
        return allowPlainTextVolumes;
    }

    public boolean isAllSEDDrivesInOriginalFactoryStateOrOtherwiseOwned() {

        for (CcodeHardDrive eachHardDrive : this.getAllSEDPhysicalDevice()) {
            // A drive passes if it is in the original factory state or its ownership status equals
            // "Otherwise Owned", ignoring case. A null status fails the second test. With no SED
            // drives this returns true.
            if (!eachHardDrive.isOriginalFactoryState() && !"Otherwise Owned".equalsIgnoreCase(eachHardDrive.getSedOwnershipStatus())) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllSEDDrivesOwnedByMCHP() {
        // Starts true, so with no SED drives this reports all owned while
        // hasAtLeastOneSEDDrivesOwnedByMCHP reports false. Callers must not treat the two as
        // implying each other.
        boolean allSEDOwnedByMCHP = true;
        for (CcodeHardDrive eachHardDrive : this.getAllSEDPhysicalDevice()) {

            if (!JCRMUtil.containsIgnoreCase("MCHP", eachHardDrive.getSedOwnershipStatus())) {
                allSEDOwnedByMCHP = false;
                break;
            }
        }

        return allSEDOwnedByMCHP;
    }

    public boolean hasAtLeastOneSEDDrivesOwnedByMCHP() {
        // Uses the same containment test as isAllSEDDrivesOwnedByMCHP, so the two stay consistent
        // when a drive matches. An empty drive list gives false.
        for (CcodeHardDrive eachHardDrive : getAllSEDPhysicalDevice()) {

            if (JCRMUtil.containsIgnoreCase("MCHP", eachHardDrive.getSedOwnershipStatus())) {
                return true;
            }
        }

        return false;
    }

    public boolean isArrayBBSSupportEnabled() {
        return arrayBBSSupportEnabled;
    }

    public boolean isAutomaticFailover() {
        return automaticFailover;
    }

    /**
     * Check whether a backed-up cache is installed, judged by the battery
     * status.
     *
     * @return true if the battery status reports an installed cache backup,
     * false otherwise
     */
    @Override
    public boolean isBatteryCacheInstalled() {
        // Statuses 2 and 5 through 10 mean a backed-up cache is present. The initial value of 1
        // therefore reports no cache until the status is updated.
        switch (batteryStatus) {
            case 2:
                // fall through
            case 5:
                // fall through
            case 6:
                // fall through
            case 7:
                // fall through
            case 8:
                // fall through
            case 9:
                // fall through
            case 10:
                return true;
            default:
        }

        return false;
    }

    @Override
    public boolean isBatteryOverTemperature() {
        return batteryOverTemperature;
    }

    @Override
    public boolean isBLBUPresent() {
        return isBLBUPresent;
    }

    public boolean isBlinking() {
        return isBlinking;
    }

    public boolean isCacheDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives = this.getPhysicalDeviceCollectionByDriveConfigurationType("Cache");

        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            // Only the first chunk's parent decides which array the drive belongs to. Drives whose
            // first chunk is not under a CcodeArray are skipped.
            if (ccodeHardDrive.getArrayChunks() != null && !ccodeHardDrive.getArrayChunks().isEmpty() && ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent() instanceof CcodeArray) {

                CcodeArray ccodeArray = (CcodeArray) ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent();

                if (ccodeArray != null && ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

                    if (ccodeHardDrive.isBlinking()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isCacheHasBatteryBackedWriteCache() {
        return cacheHasBatteryBackedWriteCache;
    }

    public boolean isCacheMemoryNotFullyBatteryBacked() {
        return cacheMemoryNotFullyBatteryBacked;
    }

    public boolean isCachePropertiesChangeable() {
        return cachePropertiesChangeable;
    }

    public boolean isColdBootRequired() {
        return coldBootRequired;
    }

    /**
     * Check for whether the controller has been configured.
     *
     * @return true if the controller has at least one logical drive
     */
    @Override
    public boolean isConfigured() {
        // An adapter with arrays but no logical drives still counts as unconfigured.
        return getLogicalDriveCount() > 0;
    }

    /**
     * Checks if a connector is in transit mode
     *
     * @param connectorId -- the SAS Connector ID (0/1/2..)
     *
     * @return true/false -- if the connector is in Transit mode or not
     */
    public boolean isConnectorInTransitMode(int connectorId) {
        SortedSet<SASConnector> connectors = this.getSASConnectors();

        Iterator connectorsItr = connectors.iterator();

        // The null check on the iterator guards the loop; an empty set returns false.
        while (connectorsItr != null && connectorsItr.hasNext()) {
            SASConnector connector = (SASConnector) connectorsItr.next();

            // Only connectors with lane ID 3 are considered. An entry with the same connector ID
            // but another lane never matches.
            if (connector.getLaneID() == 3
                    && connector.getConnectorID() == connectorId
                    && connector.isInTransitMode()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whether connector Phy information is unknown or not
     *
     * @return true, if connector Phy information is unknown. false, if
     * connector Phy information is known
     */
    public boolean isConnectorPhyInformationUnknown() {
        return connectorPhyInformationUnknown;
    }

    public boolean isConsistencyCheckInconsistencyNotification() {
        return consistencyCheckInconsistencyNotification;
    }

    /**
     * Returns whether a logical device of the controller is in an abnormal
     * state
     *
     * @return true, if any logical device is in an abnormal state. false, if no
     * logical devices of the controller are in abnormal state
     */
    public boolean isContainsLogicalDeviceInAbnormalState() {
        return containsLogicalDeviceInAbnormalState;
    }

    public boolean isContainsLogicalWithImproperlyConnectedDrive() {
        return containsLogicalWithImproperlyConnectedDrive;
    }

    /**
     * Returns whether one of array of the controller is in transformation state
     *
     * @return true, if any one array is in transformation state. false, if no
     * arrays of the controller are in transformation
     */
    public boolean isControllerHasAnArrayInTransformation() {
        return controllerHasAnArrayInTransformation;
    }

    public boolean isControllerModeChangeSupported() {
        return controllerModeChangeSupported;
    }

    public boolean isControllerModeSupportsMaxCache() {
        return controllerModeSupportsMaxCache;
    }

    public boolean isControllerPasswordStatusSEDEncryption() {
        return controllerPasswordStatusSEDEncryption;
    }

    public boolean isControllerSEDEncryption() {
        return controllerSEDEncryption;
    }

    public boolean isCopyBackEnabled() {
        return copyBackEnabled;
    }

    public boolean isDataDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives = this.getPhysicalDeviceCollectionByDriveConfigurationType("Data");

        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            // Same first-chunk rule as isCacheDriveBlinking. Here any array whose type is not
            // "Cache" counts as a data array.
            if (ccodeHardDrive.getArrayChunks() != null && !ccodeHardDrive.getArrayChunks().isEmpty() && ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent() instanceof CcodeArray) {

                CcodeArray ccodeArray = (CcodeArray) ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent();

                if (ccodeArray != null && !ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

                    if (ccodeHardDrive.isBlinking()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isDataScrubbingActive() {
        return dataScrubbingActive;
    }

    /*
     * This is a feature flag that will disable ALL max crypto UI. This includes Crypto Direct Attach,
     * Crypto Volume Groups and crypto configurations for mixed encryption. THIS IS MEANT TO
     * COMPLETELY TURN OFF ALL CRYPTO SUPPORT. Only use when absolutely necessary.
     */

    public boolean isDisableMaxCryptoTab() {
        return disableMaxCryptoTab;
    }

    /**
     * Gets the driverSupportsOnlineFirmwareActivation flag.
     *
     * @return <b>this.driverSupportsOnlineFirmwareActivation</b> flag returned -
     * a boolean value to indicate whether the controller supports Online
     * Firmware Flash (true indicates online firmware activation supported,
     * false indicates it's not).
     *
     */
    public boolean isDriverSupportsOnlineFirmwareActivation() {
        return driverSupportsOnlineFirmwareActivation;
    }

    public boolean isEncryptedLogicalWithoutKey() {
        return encryptedLogicalWithoutKey;
    }

    public boolean isEncryptionControllerLocked() {
        return encryptionControllerLocked;
    }

    public boolean isEncryptionControllerPasswordConfigured() {
        return encryptionControllerPasswordConfigured;
    }

    public boolean isEncryptionCryptoOfficerPasswordConfigured() {
        return encryptionCryptoOfficerPasswordConfigured;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public boolean isEncryptionFWLockedForUpdate() {
        return encryptionFWLockedForUpdate;
    }

    public boolean isEncryptionHasSuspendedControllerPassword() {
        return encryptionHasSuspendedControllerPassword;
    }

    public boolean isEncryptionLDLockedMissingControllerPwd() {
        return encryptionLDLockedMissingControllerPwd;
    }

    public boolean isEncryptionLicenseInstalled() {
        return encryptionLicenseInstalled;
    }

    public boolean isEncryptionLocalKeyCacheEnabled() {
        return encryptionLocalKeyCacheEnabled;
    }

    public boolean isEncryptionLocalKeyCacheSupported() {
        return encryptionLocalKeyCacheSupported;
    }

    public boolean isEncryptionMasterKeyConfigured() {
        return encryptionMasterKeyConfigured;
    }

    public boolean isEncryptionMasterKeyResetInProgress() {
        return encryptionMasterKeyResetInProgress;
    }

    /**
     * This method returns the flag indicating whether password recovery
     * parameters are set
     *
     * @return boolean indicating password recovery parameters are set or not
     */
    public boolean isEncryptionPasswordRecoveryParametersSet() {
        return encryptionPasswordRecoveryParametersSet;
    }

    /**
     * This method returns the flag indicating whether Option Rom Persistent Key
     * is supported
     *
     * @return boolean Option Rom Persistent Key is supported or not
     */
    public boolean isEncryptionPersistentKeyCacheEnabled() {
        return encryptionPersistentKeyCacheEnabled;
    }

    public boolean isEncryptionRemoteModeMasterKeyMismatch() {
        return encryptionRemoteModeMasterKeyMismatch;
    }

    public boolean isEncryptionSkipControllerPwdEnabled() {
        return encryptionSkipControllerPwdEnabled;
    }

    public boolean isEncryptionSmartCacheMixingSupported() {
        return encryptionSmartCacheMixingSupported;
    }

    public boolean isEncryptionSSDSmartPathMixingSupported() {
        return encryptionSSDSmartPathMixingSupported;
    }

    public boolean isEncryptionUserPasswordConfigured() {
        return encryptionUserPasswordConfigured;
    }

    //method to determine whether attribute "Express Local Key Management" will be enabled for Manager and User
    public boolean isExpressLocalEncryptionEnabled() {
        return expressLocalEncryptionEnabled;
    }

    public boolean isGreenBackupPreservationSet() {
        return greenBackupPreservationSet;
    }

    public boolean isGreenBackupPreservationStatus() {
        return greenBackupPreservationStatus;
    }

    public boolean isI2cClockStretchingStatus() {
        return i2cClockStretchingStatus;
    }

    public boolean isI2cEnabled() {
        return i2cEnabled;
    }

    /**
     * This method returns the flag indicating whether foreign key import on
     * controller is applicable for SED drive in the controller
     *
     * @return boolean indicating whether import of SED Foreign key applicable
     * or not
     */
    public boolean isImportForeignSEDOnControllerApplicable() {
        return importForeignSEDOnControllerApplicable;
    }

    /**
     * This method returns the flag indicating whether foreign reset key import
     * on controller is applicable for SED drive in the controller
     *
     * @return boolean indicating whether import of SED Foreign reset key
     * applicable or not
     */
    public boolean isImportSEDForeignResetKeyOnControllerApplicable() {
        return importSEDForeignResetKeyOnControllerApplicable;
    }

    public boolean isInconsistencyRepairPolicy() {
        return inconsistencyRepairPolicy;
    }

    public boolean isKeyManagamentModeConfigured() {
        return keyManagamentModeConfigured;
    }

    public boolean isLockFirmWare() {
        return lockFirmWare;
    }

    public boolean isLowAutomatedPowerModeSupport() {
        return lowAutomatedPowerModeSupport;
    }

    public boolean isLowPowerModeSupport() {
        return lowPowerModeSupport;
    }

    public boolean isMaxCacheBackgroundCheckEnabled() {
        return maxCacheBackgroundCheckEnabled;
    }

    public boolean isMaxCacheDirtyStatus() {
        return maxCacheDirtyStatus;
    }

    public boolean isMaxCacheReadCachePoolSizeSupported() {
        return maxCacheReadCachePoolSizeSupported;
    }

    /**
     * Verify if MaxCache array that are built of SED drive with SED based
     * encryption.
     *
     * @return true if a cache array uses SED based encryption, false otherwise
     */
    public boolean isMaxCacheSEDEncrypted() {

        Vector<CcodeArray> ccodeArrayVector = this.getArrayCollection(null);

        for (CcodeArray ccodeArray : ccodeArrayVector) {

            // Only "Cache" arrays are examined. The first one with SED-based encryption returns
            // true.
            if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

                if (ccodeArray.isSedBasedEncryptedArray()) {
                    return true;
                }
            }

        }
        return false;

    }

    public boolean isMinimumStripeSizeEnabled() {
        return minimumStripeSizeEnabled;
    }

    public boolean isNativeDataOfNVMe() {
        return nativeDataOfNVMe;
    }

    public boolean isOverallBatteryBackupOk() {
        // When feature 208 is unsupported, the backup is reported as OK, so an adapter without
        // this feature is never flagged.
        if (!supports(208)) {

            return true;
        }

        // Both conditions must hold: a battery status of "ok" with a power status other than
        // "charged" is not OK.
        if (getGreenBackupBatteryStatus().equalsIgnoreCase("ok")
                && getGreenBackupPowerStatus().equalsIgnoreCase("charged")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean isOverTemperature() {
        if (supports(136)) {
            // The threshold is inclusive: 95 against a limit of 95 counts as over temperature. If
            // neither value has been set, both are 0 and this returns true whenever feature 136 is
            // supported.
            return cpuTemperature >= cpuTempThresholdHi;
        }
        return false;
    }

    public boolean isPerformantPowerModeSupport() {
        return performantPowerModeSupport;
    }

    public boolean isPhysicalDrivesDisplayedDuringPOSTEnabled() {
        return physicalDrivesDisplayedDuringPOSTEnabled;
    }

    public boolean isPMStayAwakeEnabled() {
        return pmStayAwakeEnabled;
    }

    @Override
    public boolean isPowerManagementSupported() {
        // Only a value of exactly 1 counts as supported. This dereferences features, so it must be
        // set before the call.
        if (features.getPowerMgt() == 1) {
            return true;
        }
        return false;
    }

    public boolean isPowerModeRebootRequired() {
        return powerModeRebootRequired;
    }

    public boolean isRebootReasonSupport() {
        return rebootReasonSupport;
    }

    public boolean isRebootRequiredForBackplaneDiscoveryProtocol() {
        return rebootRequiredForBackplaneDiscoveryProtocol;
    }

    public boolean isRevertingToOFSOnControllerApplicable() {
        return revertingToOFSOnControllerApplicable;
    }
}
