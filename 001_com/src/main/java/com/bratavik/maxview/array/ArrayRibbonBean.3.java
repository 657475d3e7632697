package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Collections;
import java.util.MissingResourceException;
import java.util.Optional;

/**
 * Holds each array ribbon link's disabled flag and the localized reason shown for it. Fields are
 * volatile so that writes made by one thread are visible to readers on another.
 */
public class ArrayRibbonBean { 

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /* Array properties - START */
    private volatile boolean disableSetPropertiesArrayLink = true;
    /**
     * Every link starts disabled until a check enables it.
     */
    private volatile boolean disableModifyArrayLink = true;
    private volatile boolean disableSplitMirrorBackupLink = true;
    private volatile boolean disableLocateArrayLink = true;
    private volatile boolean disableDeleteArrayLink = true;
    private volatile String backupOperationIcon = "../resource/images/array-split_24.png";
    /**
     * The help strings are resolved when the object is built. A missing key throws
     * MissingResourceException from the constructor.
     */
    private volatile String backupRibbonHelp = MaxviewUtil.getMsgNls().getString("splitMirrorBackupRibbonHelp");
    private volatile String backupRibbonHelpHeader = MaxviewUtil.getMsgNls().getString("splitMirrorBackup");

    // Disabled reason for the array ribbon icons
    private volatile String setPropertiesArrayDisabledReason = "";
    private volatile String modifyArrayDisabledReason = "";
    private volatile String splitMirrorArrayDisabledReason = "";
    private volatile String deleteArrayDisabledReason = "";
    private volatile String locateArrayDisabledReason = "";
    /**
     * Defaults to false, unlike the per-link flags.
     */
    private volatile boolean allLinkDisabled;
    /* Array properties - END */

    private void modifyRibbonIconDisabledReason(CcodeArray ccodeArray) {
        try {
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
            // Only the presence of a device matching filter 129 matters, and findAny stops at the
            // first one.
            Optional<CcodeHardDrive> ccodeHardDriveOptional = Collections.list(
                    ((CcodeAdapter) ccodeArray.getAdapter())
                            .getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129))
                            .elements()).stream().findAny();
            // This is a one-element holder that is true when the adapter's complete ready-drive
            // map is non-empty.
            boolean[] isReadyDrivesInMixedOrRaidMode = { false };
            CcodeAdapter adapter = (CcodeAdapter) ccodeArray.getAdapter();
            if (!((CcodeAdapter) ccodeArray.getAdapter()).getCompleteReadyDriveMap().isEmpty()) {
                isReadyDrivesInMixedOrRaidMode[0] = true;
            }
            // If none of these five features is supported, this reason wins and no later chain
            // branch is tested.
            if (!adapter.supports(317)
                    && !adapter.supports(316)
                    && !adapter.supports(321)
                    && !adapter.supports(298)
                    && !adapter.supports(322)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason4");
            } else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                setDisableModifyArrayLink(true);
                if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            } else if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray.isConfiguredMixedSEDTypeOrNonSED()
                    && !ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("assignSpareMixedSEDTypeOrSEDAndNonSEDDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
                setDisableModifyArrayLink(true);
                // The status text, lower-cased, becomes the message argument.
                String[] args = { ccodeArray.getStatus().toLowerCase() };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeAdapter.isEncryptionControllerLocked()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayControllerLockedDisabledReason");
            } else if (!ccodeHardDriveOptional.isPresent() && !isShrinkOperationAvailable(ccodeArray)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason1");
            } else if (!isModifyArrayAtleastOneOperationAvailable(ccodeArray)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason1");
            } else if (!isReadyDrivesInMixedOrRaidMode[0] && !isShrinkOperationAvailable(ccodeArray)) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason2");
            } else if (isArraySplitMirrorBackup(ccodeArray)) {
                setDisableModifyArrayLink(true);
                // The lower-cased array type becomes the message argument.
                String[] args = { ccodeArray.getArrayType().toLowerCase() };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", args);
            } else if ((ccodeArray.getArrayType().equals("Split Mirror Set Primary"))
                    && (!ccodeArray.hasRaid1Or10())) {
                setDisableModifyArrayLink(true);
                if (!ccodeArray.hasRaid1Or10()) {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconSplitMirrorNonRedundantRaidDisabledReason");
                } else {
                    String[] args = { ccodeArray.getArrayType() };
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconArrayTypeDisabledReason", args);
                }
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Failed Logical Drive")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasFailedLogicalDisabledReason");
            } else if (ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase(
                    "Waiting On Controller Password",
                    ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil
                        .getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
            } else if (ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase(
                    "Waiting On Master Key",
                    ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            } else if (ccodeAdapter.getControllerSEDEncryptionMode() != 2
                    && ccodeArray.isSedBasedEncryptedArray()
                    && MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
                            ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusReKey");
            } else if (ccodeArray.isSedBasedEncryptedArray() && MaxviewUtil.containsIgnoreCase(
                    "Waiting On Create Key",
                    ccodeAdapter.getControllerSEDEncryptionStatus())) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonSEDStatusCreateKey");
            } else if (ccodeArray.hasReconfiguringLogical()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasReConfiguringLogicalDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasInitializingLogicalDisabledReason");
            } else if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonMaxCacheArrayDisabledReason");
            } else if (ccodeAdapter.hasSmartCache()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayDisabledReason3");
            } else if (ccodeArray.getStatus().equals("Ok")
                    && ccodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonTransformationDisabledReason");
            } else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonMaxCryptoKeyDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
                setDisableModifyArrayLink(true);
                // The argument is a fixed phrase rather than the array's status text.
                String[] args = { "not contiguous" };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusArrayDisabledReason1",
                        args);
            }
            // Add the logical status reason if a logical device is in an abnormal state
            else if (((CcodeAdapter) ccodeArray.getAdapter()).isContainsLogicalDeviceInAbnormalState()) {
                setDisableModifyArrayLink(true);
                if (((CcodeAdapter) ccodeArray.getAdapter()).isDirtyCacheFlushFailures()) {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            }
            // SED Qualification Scenarios
            else if (ccodeArray.getStatus().equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED")) {
                setDisableModifyArrayLink(true);
                String[] args = { ccodeArray.getStatus().toLowerCase() };
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
            } else if (ccodeArray.hasSEDLockedPhysicalDevice()) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArrayHasSEDLockedPhysicalDeviceDisabledReason");
            } // End SED Qualification Scenarios
            else if (ccodeAdapter.supports(208)
                    && ccodeAdapter.isOverallBatteryBackupOk()) {
                int cacheStatus = ccodeAdapter.getCacheStatus();
                // Modify stays enabled for cache statuses 4, 0 and 1; firmware validates before initiating the modify
                if (cacheStatus != 4 && cacheStatus != 0 && cacheStatus != 1) {
                    setDisableModifyArrayLink(true);
                    String[] args = { MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconControllerCacheDisabledReason",
                            args);
                }
            }
            else if ((ccodeAdapter.supports(208))
                    && !ccodeAdapter.isOverallBatteryBackupOk()) {
                // Array modification needs a non-0 transformation cache allocated
                if (!ccodeAdapter.supports(270)
                        && ((ccodeAdapter.getTransformationCacheSize() == 0)
                                || (ccodeAdapter.getCacheStatus() == 0))) {
                    setDisableModifyArrayLink(true);
                    modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
                }
            }
            else if (!ccodeAdapter.supports(270)
                    && (ccodeAdapter.getTransformationCacheSize() == 0)) {
                // Array modification is allowed for all array types if we have a non-0 transformation cache allocated
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
            }
            // The three checks below are separate if statements, not part of the chain. They run
            // whatever the chain decided, and each one overwrites any reason set before it, so the
            // last match wins.
            if (isControllerBasedEncryptionLoggedOut(ccodeAdapter)
                    && ccodeArray.getStatus().equals("Has Failed Physical Drive")
                    && (ccodeArray.getPlainTextLogicalCountInArray() > 0)) {
                // Requires all three: encryption logged out, status exactly "Has Failed Physical
                // Drive", and at least one plain-text logical in the array.
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconHealArrayEncryptionLoginRequiredDisabledReason");
            }
            // Status is compared case-sensitively here, unlike the equalsIgnoreCase checks in the
            // chain. A status that differs only in case still counts as "not failed".
            if (((ccodeArray.isMixedDrivesDetected())
                    && (!(ccodeArray.getStatus().equals("Has Failed Physical Drive"))))) {
                setDisableModifyArrayLink(true);
                modifyArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconModifyArrayMixedDriveDisabledReason");
            }
            // Check controller cache status if an array is in the middle of transformation
            if ((ccodeAdapter.supports(270))
                    && ccodeAdapter.isControllerHasAnArrayInTransformation()) {
                int cacheStatus = ccodeAdapter.getCacheStatus();
                // Need to disable modify array unless the cache status is 4, 0 or 1
                if (cacheStatus != 4 && cacheStatus != 0 && cacheStatus != 1) {
                    String[] localizationArgs = {
                            MaxviewUtil.getControllerCacheStatusInString(cacheStatus).toLowerCase() };
                    setDisableModifyArrayLink(true);
                    modifyArrayDisabledReason = MaxviewUtil
                            .getMsgNls("arrayRibbonIconControllerCacheDisabledReason", localizationArgs);
                }
            }
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array's modify ribbon icon: ", e);
        } finally {
            // This is the only place the modify link gets enabled. Reasons are assigned in this
            // method but never cleared, so an enabled result depends on the reason being empty
            // when the method starts, as setAllDisabledReasonAsEmpty leaves it. This also runs
            // after a caught or uncaught exception, so a lookup that fails after the link was
            // disabled re-enables it.
            if (disableModifyArrayLink) {
                if (modifyArrayDisabledReason.isEmpty()) {
                    setDisableModifyArrayLink(false);
                    LOGGER.debug("Message for developers: Add modify array ribbon icon disabled reason");
                }
            }
        }
    }

    /**
     * True only when 222 is supported and the login status is "Not Logged In" or "Timeout",
     * ignoring case. Because equalsIgnoreCase is called on the literal, a null status gives false.
     */
    private boolean isControllerBasedEncryptionLoggedOut(CcodeAdapter ccodeAdapter) {
        // The element in this one-element array is the same adapter passed in.
        CcodeAdapter[] ccodeAdapters = { ccodeAdapter };
        String encryptionLoginStatus = ccodeAdapters[0].getEncryptionLoginStatus();
        return ccodeAdapter.supports(222)
                && (("Not Logged In")
                        .equalsIgnoreCase(encryptionLoginStatus)
                        || ("Timeout").equalsIgnoreCase(encryptionLoginStatus));
    }

    /**
     * Set ribbon icon disable reason for non-admin user
     */
    private void nonAdminDisabledReason() {
        // All links are disabled before any reason is looked up, so a missing key cannot leave a
        // link enabled. Reasons after the failing lookup keep their previous values.
        try {
            setDisableSetPropertiesArrayLink(true);
            setDisableModifyArrayLink(true);
            setDisableSplitMirrorBackupLink(true);
            setDisableLocateArrayLink(true);
            setDisableDeleteArrayLink(true);
            setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
            deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error(
                    "Exception occurred while assigning the disabled reason for array ribbon icon when user is non admin: ",
                    e);
        }

    }

    /**
     * Clears only the reasons and leaves every link flag as it is. The modify check relies on the
     * empty modify reason to re-enable its link.
     */
    public void setAllDisabledReasonAsEmpty() {
        setPropertiesArrayDisabledReason = "";
        modifyArrayDisabledReason = "";
        splitMirrorArrayDisabledReason = "";
        locateArrayDisabledReason = "";
        deleteArrayDisabledReason = "";
    }

    /**
     * @param allLinkDisabled
     *            The allLinkDisabled to set.
     */
    public void setAllLinkDisabled(boolean allLinkDisabled) {
        if (this.allLinkDisabled != allLinkDisabled) {
            this.allLinkDisabled = allLinkDisabled;
        }
    }

    /**
     * Passing null stores null. Other threads may briefly see null between the two volatile
     * writes.
     */
    public void setBackupOperationIcon(String backupOperationIcon) {
        this.backupOperationIcon = null;
        if (backupOperationIcon != null) {
            this.backupOperationIcon = backupOperationIcon;
        }
    }

    public void setBackupRibbonHelp(String backupRibbonHelp) {
        this.backupRibbonHelp = null;
        if (backupRibbonHelp != null) {
            this.backupRibbonHelp = backupRibbonHelp;
        }
    }

    public void setBackupRibbonHelpHeader(String backupRibbonHelpHeader) {
        this.backupRibbonHelpHeader = null;
        if (backupRibbonHelpHeader != null) {
            this.backupRibbonHelpHeader = backupRibbonHelpHeader;
        }
    }

    /**
     * @param deleteArrayDisabledReason
     *            The deleteArrayDisabledReason to set.
     */
    public void setDeleteArrayDisabledReason(String deleteArrayDisabledReason) {
        this.deleteArrayDisabledReason = null;
        if (deleteArrayDisabledReason != null) {
            this.deleteArrayDisabledReason = deleteArrayDisabledReason;
        }
    }

    /**
     * @param disableDeleteArrayLink
     *            The disableDeleteArrayLink to set.
     */
    public void setDisableDeleteArrayLink(boolean disableDeleteArrayLink) {
        if (this.disableDeleteArrayLink != disableDeleteArrayLink) {
            this.disableDeleteArrayLink = disableDeleteArrayLink;
        }
    }

    /**
     * @param disableLocateArrayLink
     *            The disableLocateArrayLink to set.
     */
    public void setDisableLocateArrayLink(boolean disableLocateArrayLink) {
        if (this.disableLocateArrayLink != disableLocateArrayLink) {
            this.disableLocateArrayLink = disableLocateArrayLink;
        }
    }

    /**
     * @param disableModifyArrayLink
     *            The disableModifyArrayLink to set.
     */
    public void setDisableModifyArrayLink(boolean disableModifyArrayLink) {
        // The field is written only when the value changes.
        if (this.disableModifyArrayLink != disableModifyArrayLink) {
            this.disableModifyArrayLink = disableModifyArrayLink;
        }
    }

    /**
     * @param disableSetPropertiesArrayLink
     *            The disableSetPropertiesArrayLink to set.
     */
    public void setDisableSetPropertiesArrayLink(boolean disableSetPropertiesArrayLink) {
        if (this.disableSetPropertiesArrayLink != disableSetPropertiesArrayLink) {
            this.disableSetPropertiesArrayLink = disableSetPropertiesArrayLink;
        }
    }

    /**
     * @param disableSplitMirrorBackupLink
     *            The disableSplitMirrorBackupLink to set.
     */
    public void setDisableSplitMirrorBackupLink(boolean disableSplitMirrorBackupLink) {
        if (this.disableSplitMirrorBackupLink != disableSplitMirrorBackupLink) {
            this.disableSplitMirrorBackupLink = disableSplitMirrorBackupLink;
        }
    }

    /**
     * @param locateArrayDisabledReason
     *            The locateArrayDisabledReason to set.
     */
    public void setLocateArrayDisabledReason(String locateArrayDisabledReason) {
        this.locateArrayDisabledReason = null;
        if (locateArrayDisabledReason != null) {
            this.locateArrayDisabledReason = locateArrayDisabledReason;
        }
    }

    /**
     * @param modifyArrayDisabledReason
     *            The modifyArrayDisabledReason to set.
     */
    public void setModifyArrayDisabledReason(String modifyArrayDisabledReason) {
        // Passing null stores null. The finally block in modifyRibbonIconDisabledReason calls
        // isEmpty on this field, so it needs a non-null value.
        this.modifyArrayDisabledReason = null;
        if (modifyArrayDisabledReason != null) {
            this.modifyArrayDisabledReason = modifyArrayDisabledReason;
        }
    }

}
