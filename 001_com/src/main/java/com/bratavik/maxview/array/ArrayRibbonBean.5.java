package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Holds the enabled state and disabled-reason text for the array ribbon icons. Fields are volatile
 * so each read sees the latest write, but a sequence of updates is not atomic.
 */
public class ArrayRibbonBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Starts disabled. The split mirror evaluation re-enables it whenever it ends with no reason.
     */
    private volatile boolean disableSplitMirrorBackupLink = true;
    private volatile String backupRibbonFalconHelp = MaxviewUtil.getMsgNls()
            .getString("splitMirrorBackupRibbonFalconHelp");
    private volatile String setPropertiesArrayDisabledReason = "";
    private volatile String modifyArrayDisabledReason = "";
    private volatile String splitMirrorArrayDisabledReason = "";
    private volatile String deleteArrayDisabledReason = "";
    private volatile String locateArrayDisabledReason = "";
    private volatile boolean softwareRaidSupported;

    /**
     * The field is cleared first, so a null argument leaves it null rather than keeping the
     * previous reason.
     */
    public void setSetPropertiesArrayDisabledReason(String setPropertiesArrayDisabledReason) {
        this.setPropertiesArrayDisabledReason = null;
        if (setPropertiesArrayDisabledReason != null) {
            this.setPropertiesArrayDisabledReason = setPropertiesArrayDisabledReason;
        }
    }

    /**
     * A null argument leaves the field null. The split mirror evaluation tests this field with
     * isEmpty() in its finally block.
     */
    public void setSplitMirrorArrayDisabledReason(String splitMirrorArrayDisabledReason) {
        this.splitMirrorArrayDisabledReason = null;
        if (splitMirrorArrayDisabledReason != null) {
            this.splitMirrorArrayDisabledReason = splitMirrorArrayDisabledReason;
        }
    }

    /**
     * This function determines split mirror ribbon icon disabled or enabled state based on the Array and the Adapter
     * details and sets the disabled reason for the icon.
     *
     * @param ccodeArray array
     */
    private void splitMirrorRibbonIconDisabledReason(CcodeArray ccodeArray) {
        // The reason is reset first so the finally block can tell whether any branch set one. The
        // link flag is not reset, so it carries over from earlier calls until a branch or the
        // finally block changes it.
        splitMirrorArrayDisabledReason = "";
        try {
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
            // Recorded on every call. The non-RAID 1/10 branch below reads it back to choose its
            // message.
            if (ccodeAdapter.supports(259)) {
                softwareRaidSupported = true;
            } else {
                softwareRaidSupported = false;
            }

            boolean associatedSplitMirrorArrayStatusNotOK = false;
            // The flag is set when any array whose name matches getAssociatedSplitMirrorArray,
            // ignoring case, is not OK. Only the "Split Mirror Set Primary" branch reads it.
            Vector<CcodeArray> ccodeArrays = ccodeAdapter.getArrayCollection(null);
            for (CcodeArray array : ccodeArrays) {
                if ((ccodeArray.getAssociatedSplitMirrorArray().equalsIgnoreCase(array.getArrayName())) && !(
                        array.getStatus().equalsIgnoreCase("OK"))) {
                    associatedSplitMirrorArrayStatusNotOK = true;
                }
            }
            // Branches are tested in order and only the first match applies. Adapter-wide
            // conditions therefore win over array status. The generic non-OK status branch must
            // stay below the "Has Offline Logical Drive" and foreign SED status branches, or those
            // would never be reached.
            if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                setDisableSplitMirrorBackupLink(true);
                if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconAbnormalLogicalDisabledReason");
                }
            } else if (ccodeArray.getStatus().equalsIgnoreCase("Has Offline Logical Drive")) {
                setDisableSplitMirrorBackupLink(true);
                // The status is lower-cased for the message argument, so "Has Offline Logical
                // Drive" becomes "has offline logical drive".
                String[] args = {ccodeArray.getStatus().toLowerCase()};
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeAdapter.isEncryptionControllerLocked()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorControllerLockedDisabledReason");
            } else if ((ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil
                        .getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
            } else if ((ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            } else if ((ccodeAdapter.getControllerSEDEncryptionMode() != 2) &&
                    (ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                // Unlike the other SED wait states, the ReKey wait disables the link only when the
                // encryption mode is not 2.
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonSEDStatusReKey");
            } else if ((ccodeArray.isSedBasedEncryptedArray()) &&
                    (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                            ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonSEDStatusCreateKey");
            } else if (!((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption() &&
                    (ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED"))) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconForeignArrayAndDisabledSEDEncryptionDisabledReason");
            } else if (!(ccodeArray.getStatus().equalsIgnoreCase("OK"))) {
                setDisableSplitMirrorBackupLink(true);
                String[] args = {ccodeArray.getStatus().toLowerCase()};
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
            } else if (ccodeArray.getArrayType().equals("Split Mirror Set Backup")) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorArrayDisabledReason1");
            } else if (ccodeAdapter.hasSmartCache()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorArrayDisabledReason2");
            } else if (!ccodeArray.hasUniformRaidLevels()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconNotUniformRaidDisabledReason");
            } else if (ccodeArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayWithoutKeyLogicalDisabledReason");
            } else if (ccodeArray.hasRaid1Or10() &&
                    (ccodeAdapter.getLogicalDriveCount() + ccodeArray.getLogicalDriveCount()) >
                            ccodeAdapter.getMaxLogicalDrives()) {
                // Disabled when this array's logical drives would push the adapter past its
                // maximum. For example, 60 on the adapter plus 5 in the array gives 65, which
                // exceeds a maximum of 64.
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorDisabledReason2");
            } else if (ccodeArray.hasReconfiguringLogical()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconArrayHasReConfiguringLogicalDisabledReason");
            } else if (ccodeArray.getTransformationStatus().equalsIgnoreCase("True")) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconCommonTransformationDisabledReason");
            } else if (ccodeArray.getStatus().equalsIgnoreCase(
                    "One or more logical drives undergoing or failed SED Qualification")) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
            } else if (ccodeArray.hasLogicalDeviceStatusWithSEDLocked()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
            } else if (ccodeArray.hasSEDLockedPhysicalDevice()) {
                setDisableDeleteArrayLink(true);
                deleteArrayDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasSEDLockedPhysicalDeviceDisabledReason");
            } else if (ccodeArray.getArrayType().equals("Split Mirror Set Primary")) {
                // A primary is disabled only when its associated array is not OK. Otherwise the
                // reason stays empty and the finally block leaves the link enabled.
                if (associatedSplitMirrorArrayStatusNotOK) {
                    setDisableSplitMirrorBackupLink(true);
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconSplitMirrorArrayDisabledReason3");
                }
            } else if (ccodeArray.getArrayType().equals("Split Mirror Set Backup Orphan")) {
                if (!(ccodeArray.getStatus().equalsIgnoreCase("OK"))) {
                    String[] args = {ccodeArray.getStatus().toLowerCase()};
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
                }
            } else if (!ccodeArray.hasRaid1Or10()) {
                setDisableSplitMirrorBackupLink(true);
                splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                        .getString("arrayRibbonIconSplitMirrorArrayDisabledReason4");
                // Replaces the message set just above when software RAID is supported.
                if (isSoftwareRaidSupported()) {
                    splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls()
                            .getString("arrayRibbonIconSplitMirrorArrayFalconDisabledReason4");
                }
            }
        } catch (MissingResourceException | ClassCastException e) {
            // A missing message key, or an adapter that is not a CcodeAdapter, skips the remaining
            // branches.
            LOGGER.error("Exception occurred while assigning the disabled reason for array's split mirror ribbon icon: ",
                    e);
            return;
        } finally {
            //to trace split mirror ribbon icon disabled reason
            if (disableSplitMirrorBackupLink && splitMirrorArrayDisabledReason.isEmpty()) {
                setDisableSplitMirrorBackupLink(false);
                LOGGER.debug("Message for developers: Add split mirror ribbon icon disabled reason");
            }
        }
    }

    /**
     * Disables set-properties, modify, split-mirror and delete with one shared reason; locate is
     * left as it was. The reason is computed first, so a MissingResourceException leaves all flags
     * and reasons unchanged.
     */
    private void waitingOnControllerPasswordReason(String controllerSEDEncryptionStatus) {
        try {
            String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
            setDisableSetPropertiesArrayLink(true);
            setDisableModifyArrayLink(true);
            setDisableSplitMirrorBackupLink(true);
            setDisableDeleteArrayLink(true);

            setPropertiesArrayDisabledReason = disabledReason;
            modifyArrayDisabledReason = disabledReason;
            splitMirrorArrayDisabledReason = disabledReason;
            deleteArrayDisabledReason = disabledReason;
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when"
                    + " user is non admin: ", e);
        }
    }

    /**
     * Disables all five links, locate included, with the same reboot message. The flags are set
     * before the messages are looked up, so a missing key leaves the links disabled with their
     * older reasons.
     */
    private void managedNVMeDrivesRebootReason() {
        try {
            setDisableSetPropertiesArrayLink(true);
            setDisableModifyArrayLink(true);
            setDisableSplitMirrorBackupLink(true);
            setDisableLocateArrayLink(true);
            setDisableDeleteArrayLink(true);

            setPropertiesArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            modifyArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            splitMirrorArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            locateArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
            deleteArrayDisabledReason = MaxviewUtil.getMsgNls().getString(
                    "xlrManagedControllerRebootReason");
        } catch (MissingResourceException | ClassCastException e) {
            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when"
                    + " user is non admin: ", e);
        }
    }

    /**
     * Appends the first failing consolidate-space rule to existingMessage, separated by one space.
     * If existingMessage is "Busy.", the result is "Busy. " followed by the rule text. A null or
     * empty existingMessage gets no prefix. A null adapter or array returns existingMessage
     * unchanged.
     */
    private String consolidateSpaceSettingDisabledReason(String existingMessage, CcodeAdapter ccodeAdapter,
                                                                CcodeArray ccodeArray) {
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null, returning with existingMessage");
            return existingMessage;
        }
        if (ccodeArray == null) {
            LOGGER.trace("ccodeArray is null, returning with existingMessage");
            return existingMessage;
        }
        if (existingMessage == null) {
            LOGGER.trace("existingMessage is null");
        }

        String previousExistingMessage = (existingMessage != null && !existingMessage.isEmpty()) ? existingMessage + " "
                : "";
        CcodeAdapter[] ccodeAdapters = {ccodeAdapter};
        CcodeArray[] ccodeArrays = {ccodeArray};

        // The rules are checked only when the adapter supports 325 or the array reports "Logical
        // Drives Not Contiguous".
        if ((ccodeAdapters[0].supports(325))||
                ccodeArrays[0].getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
            if (!"True".equalsIgnoreCase(ccodeArrays[0].getArrayHasGaps())) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString("arraySetPropertiesConsolidateSpaceHasNoGapsDisabledReason");
            }
            if (!ccodeArrays[0].getArrayType().equalsIgnoreCase("Data")) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls()
                                .getString("arraySetPropertiesConsolidateSpaceNotDataDisabledReason");
            }
            // Both "OK" and "Logical Drives Not Contiguous" pass this check.
            if (!ccodeArrays[0].getStatus().equalsIgnoreCase("OK")
                    && !ccodeArrays[0].getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString(
                                "arraySetPropertiesConsolidateSpaceStatusNotOKDisabledReason");
            }
            if (ccodeAdapters[0].hasSmartCache()) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString(
                                "arraySetPropertiesConsolidateSpaceMaxCachePresentDisabledReason");
            }
            if (!(Boolean) MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache(ccodeAdapters[0]).getKey()) {
                return previousExistingMessage +
                        MaxviewUtil.getMsgNls().getString(
                                "arraySetPropertiesConsolidateSpaceTransformationNotPossibleDisabledReason");
            }
        }
        // Reached when no rule fails or the checks were skipped. A null existingMessage comes back
        // as null, not as an empty string.
        return existingMessage;
    }

    /**
     * This is a method check for array Physical devices has Configured Mixed SED Type or NonSED drives
     *
     * @param ccodeArray array whose physical devices are checked
     */
    public boolean isConfiguredMixedSEDTypeOrNonSED(CcodeArray ccodeArray) {
        if (ccodeArray == null) {
            return false;
        }
        CcodeArray[] ccodeArrays = {ccodeArray};
        int opalSEDDriveCount = 0;
        int enterpriseSEDDriveCount = 0;
        int nonSEDDriveCount = 0;
        int sedDriveCount = 0;
        Vector<CcodeHardDrive> ccodeHardDrives =
                ccodeArrays[0].getPhysicalDeviceCollection(null);

        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            if (!ccodeHardDrive.isSelfEncryptingDrive()) {
                // Math.addExact throws ArithmeticException instead of wrapping on overflow.
                nonSEDDriveCount = Math.addExact(nonSEDDriveCount, 1);
            } else if (ccodeHardDrive.isSelfEncryptingDrive()
                    && ccodeHardDrive.getSedType() == 0) {
                opalSEDDriveCount = Math.addExact(opalSEDDriveCount, 1);
                sedDriveCount = Math.addExact(sedDriveCount, 1);
            } else if (ccodeHardDrive.isSelfEncryptingDrive()
                    && ccodeHardDrive.getSedType() == 1) {
                enterpriseSEDDriveCount = Math.addExact(enterpriseSEDDriveCount, 1);
                sedDriveCount = Math.addExact(sedDriveCount, 1);
            }
        }

        if (nonSEDDriveCount == ccodeArrays[0].getHardDriveCount()) {
            return false;
        } else if (sedDriveCount == ccodeArrays[0].getHardDriveCount()) {
            if (opalSEDDriveCount == ccodeArrays[0].getHardDriveCount()) {
                return false;
            } else if (enterpriseSEDDriveCount == ccodeArrays[0].getHardDriveCount()) {
                return false;
            } else {
                return true;
            }
        } else if ((nonSEDDriveCount + sedDriveCount) == ccodeArrays[0].getHardDriveCount()) {
            return true;
        }

        return false;
    }

    public String getBackupRibbonFalconHelp() {
        return backupRibbonFalconHelp;
    }

    /**
     * A null argument leaves the help text null.
     */
    public void setBackupRibbonFalconHelp(String backupRibbonFalconHelp) {
        this.backupRibbonFalconHelp = null;
        if (backupRibbonFalconHelp != null) {
            this.backupRibbonFalconHelp = backupRibbonFalconHelp;
        }
    }

    public boolean isSoftwareRaidSupported() {
        return softwareRaidSupported;
    }

    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
        // The guard only skips redundant writes; the outcome equals a plain assignment.
        if (this.softwareRaidSupported != softwareRaidSupported) {
            this.softwareRaidSupported = softwareRaidSupported;
        }
    }
}
