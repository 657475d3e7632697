package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

/**
 * Dialog bean that keeps the OK button, help text, warning icon, SED checkbox states and context
 * help in step with the selections on the General, SED Operation and Manage NVMe Drives tabs.
 */
public final class SetDriveCacheDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private TreeNode node;
    /**
     * volatile makes each single write visible to other threads. The read-then-write sequences in
     * the event handlers still run as separate steps.
     */
    private volatile boolean cacheGlobalInformation;
    private DialogTemplateBean dlgTemplateBean;
    private volatile String bootDeviceStr;
    private volatile boolean controllerEncryptionSupport;
    private volatile String clearDeviceErrorCounterToolTip;
    private volatile String clearDeviceErrorCounterDisabledReasonTooltip;
    // Boot Device
    private volatile String bootTypeDisabledTooltip = "";
    private CcodeHardDrive ccodeHardDrive;
    private volatile boolean controllerLevelSEDRevertToOFSCheckboxChecked;
    private volatile boolean controllerLevelSEDImportForeignSEDsCheckboxChecked;
    // Foreign key is used to import Foreign SED
    private volatile String controllerLevelSEDImportForeignKey = "";
    // Foreign reset key is used to reset SED
    private volatile String controllerLevelSEDImportForeignResetKey = "";
    // SED Operation Tab
    private volatile String controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
    private List<PhysicalDevicesResourceNode> allSEDDriveList = new ArrayList<>();
    private CcodeAdapter ccodeAdapter;

    private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();
    // NVMe Drive selection related properties
    private volatile boolean nvmeDriveConfigured;
    private volatile boolean nvmeDriveUnconfigured;
    private volatile boolean nvmeDriveLabelUpdated;
    private volatile String tabName;

    /**
     * This method is invoked when the dialog is closed.
     */
    public void onClose(final ActionEvent evt) {
        closeDialog();
    }

    /**
     * Method Processes row selection events. This method will be invoked when
     * checkbox or radio button in datatable clicked through UI.
     */
    public void onRowSelect(final SelectEvent<?> event) {
        // Set value for OK Button
        boolean atleastOneSEDOperationCheckboxChecked = false;
        // Both counts are taken once, so the enable rule and the disable rule below see the same
        // values.
        boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater = false;
        boolean isBothDriveConfiguredOrUnconfigureCountIsZero = false;

        isAnyDriveConfiguredOrUnconfiguredCountIsGreater = isAnyDriveConfiguredOrUnconfiguredCountIsGreater();

        isBothDriveConfiguredOrUnconfigureCountIsZero = isBothDriveConfiguredOrUnconfigureCountIsZero();

        if (isControllerLevelSEDTakeOwnershipCheckboxChecked()
            || isControllerLevelSEDRevertToOFSCheckboxChecked()
            || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        // If neither this rule nor the one below holds, the OK button keeps whatever state it had
        // before. For example, SED drives may be selected while no SED operation checkbox is
        // checked.
        if (isDeviceErrorCounters()
            || isSedRefreshSecurityStatus()
            || (getSelectedSEDDrivesList().size() > 0 && atleastOneSEDOperationCheckboxChecked)
            || isAnyDriveConfiguredOrUnconfiguredCountIsGreater) {
            setDisableOKButton(false);
        }
        if (!isDeviceErrorCounters()
            && !isSedRefreshSecurityStatus()
            && getSelectedSEDDrivesList().size() == 0
            && isBothDriveConfiguredOrUnconfigureCountIsZero) {
            setDisableOKButton(true);
        }
    }

    /**
     * Method Processes row selection events. This method will be invoked when header
     * checkbox in datatable clicked through UI.
     */
    public void onRowToggleSelect(final ToggleSelectEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        boolean atleastOneSEDOperationCheckboxChecked = false;
        final boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater =
            isAnyDriveConfiguredOrUnconfiguredCountIsGreater();
        final boolean isBothDriveConfiguredOrUnconfigureCountIsZero =
            isBothDriveConfiguredOrUnconfigureCountIsZero();

        ToggleSelectEvent[] toggleSelectEvents = {event};
        // Passing the available SED List when header checkbox clicked with selected Operation Type
        if (toggleSelectEvents[0].isSelected() && getSelectedSEDOperationType() != null) {
            if (getSelectedSEDOperationType().equalsIgnoreCase("Take Ownership")) {
                setSelectedSEDDrivesList(getValidSEDDrivesForTakingOwnershipList());
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Revert to OFS")) {
                setSelectedSEDDrivesList(getValidSEDDrivesForRevertingToOFSList());
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")) {
                setSelectedSEDDrivesList(getValidForeignSEDDrivesToImportForeignKeyList());
            }
        }

        // Set value for OK Button
        if (isControllerLevelSEDTakeOwnershipCheckboxChecked()
            || isControllerLevelSEDRevertToOFSCheckboxChecked()
            || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        if (isDeviceErrorCounters()
            || isSedRefreshSecurityStatus()
            || (getSelectedSEDDrivesList().size() > 0 && atleastOneSEDOperationCheckboxChecked)
            || isAnyDriveConfiguredOrUnconfiguredCountIsGreater
        ) {
            setDisableOKButton(false);
        }
        if (!isDeviceErrorCounters()
            && !isSedRefreshSecurityStatus()
            && getSelectedSEDDrivesList().size() == 0
            && isBothDriveConfiguredOrUnconfigureCountIsZero) {
            setDisableOKButton(true);
        }
    }

    /**
     * Method Processes row un-selection events. This method will be invoked when
     * checkbox or radio button (row selected/checked) in datatable un-clicked through UI.
     */
    public void onRowUnSelect(final UnselectEvent<?> event) {
        // Set value for OK Button
        boolean atleastOneSEDOperationCheckboxChecked = false;
        // These are the same OK button rules as in onRowSelect and onRowToggleSelect. Change all
        // three together, or the button will react differently to row, header and unselect clicks.
        boolean isAnyDriveConfiguredOrUnconfiguredCountIsGreater = false;
        boolean isBothDriveConfiguredOrUnconfigureCountIsZero = false;

        isAnyDriveConfiguredOrUnconfiguredCountIsGreater = isAnyDriveConfiguredOrUnconfiguredCountIsGreater();

        isBothDriveConfiguredOrUnconfigureCountIsZero = isBothDriveConfiguredOrUnconfigureCountIsZero();

        if (isControllerLevelSEDTakeOwnershipCheckboxChecked()
            || isControllerLevelSEDRevertToOFSCheckboxChecked()
            || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }

        if (isDeviceErrorCounters()
            || isSedRefreshSecurityStatus()
            || (getSelectedSEDDrivesList().size() > 0 && atleastOneSEDOperationCheckboxChecked)
            || isAnyDriveConfiguredOrUnconfiguredCountIsGreater) {
            setDisableOKButton(false);
        }
        if (!isDeviceErrorCounters()
            && !isSedRefreshSecurityStatus()
            && getSelectedSEDDrivesList().size() == 0
            && isBothDriveConfiguredOrUnconfigureCountIsZero) {
            setDisableOKButton(true);
        }
    }

    /**
     * Updates help text, warning icon and contextual help for the newly selected tab.
     */
    public void onTabChange(final TabChangeEvent<?> event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        TabChangeEvent[] events = {event};
        final String currentTab = events[0].getTab().getTitle();
        // This keeps the title of the most recently shown tab.
        tabName = currentTab;
        // This starts from flags kept from earlier visits to the NVMe tab, so the General tab can
        // recheck the label after the user has left that tab.
        boolean isNVMeDriveConfiguredOrLabelUpdated = nvmeDriveConfigured;
        if (nvmeDriveLabelUpdated) {
            isNVMeDriveConfiguredOrLabelUpdated = true;
        }
        // Tab titles are compared case-insensitively with localized bundle strings. A title that
        // matches no bundle entry changes nothing here, not even the help text.
        if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
            // node must be set before any tab change on the General, SED Operation or NVMe tab.
            // The help that depends on it applies only to Controller nodes.
            if (node.getType().equalsIgnoreCase("Controller")) {
                // The label is rechecked only while OK is disabled, and the error counter warning
                // is shown only while OK is enabled.
                if (isDisableOKButton()) {
                    if (isNVMeDriveConfiguredOrLabelUpdated) {
                        disableOkButtonOnInvalidNVMeLabel();
                    }
                } else if (isDeviceErrorCounters()) {
                    setWarningIcon("../resource/images/warning-icon.png");
                    setHelpText(MaxviewUtil.getMsgNls().getString("clearAllDeviceErrorCountersWarningMessage"));
                }
                dlgTemplateBean.setContextHelp
                    (MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeyPhysicalDeviceClearErrorCountersDialogSmartGeneralTab"));
            }
        } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("sedOperationTabOperationName"))) {
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("SEDOperationOnMultipleDeviceTabHelp"));

            // Contextual help
            if (node.getType().equalsIgnoreCase("Controller")) {
                // Smart Ctrl Set SED based Operation on Physical Device(s)[SED Operation Tab]
                dlgTemplateBean.setContextHelp
                    (MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeySmartCtlrSEDBasedEncryptionOperationOnPhysicalDevice"));
            }
        } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
            for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
                final PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
                if (!physicalDevicesResourceNode.isSelected()) {
                    continue;
                }
                // The NVMe operation type must be non-null once a selected drive is found.
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    // This method only ever sets the NVMe flags to true. An Unconfigure seen on
                    // one visit therefore still shows its warning on later visits to this tab.
                    nvmeDriveConfigured = true;
                    isNVMeDriveConfiguredOrLabelUpdated = true;
                }
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                    nvmeDriveUnconfigured = true;
                }
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                    nvmeDriveLabelUpdated = true;
                    isNVMeDriveConfiguredOrLabelUpdated = true;
                }
                // Only the first selected NVMe drive decides the operation, and later selected
                // drives are not examined.
                break;
            }
            // Unconfigure takes precedence. Its warning replaces the label check even when
            // Configure or Update Label was also recorded on an earlier visit.
            if (nvmeDriveUnconfigured) {
                setWarningIcon("../resource/images/warning-icon.png");
                final StringBuilder warningMessageBuilder = new StringBuilder
                    (MaxviewUtil.getMsgNls()
                        .getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
                // The reboot note is appended only when the adapter does not report support for
                // 328. ccodeAdapter must be set before Unconfigure reaches this point.
                if (!ccodeAdapter.supports(328)) {
                    warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString
                        ("xlrManagedNVMeSlotAddRebootTabMessage"));
                }
                setHelpText(warningMessageBuilder.toString());
            } else if (isNVMeDriveConfiguredOrLabelUpdated) {
                // The OK state is read before the label is validated, so the boot device control
                // follows the state from before disableOkButtonOnInvalidNVMeLabel ran.
                final boolean isOkButtonDisabled = isDisableOKButton();
                disableOkButtonOnInvalidNVMeLabel();
                setDisableBootDevice(isOkButtonDisabled);
            } else {
                setWarningIcon("");
                setHelpText
                    (MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
            }

            // Contextual help
            if (node.getType().equalsIgnoreCase("Controller")) {
                // Physical Device: Set Properties:Manage NVMe Drives - when Manage NVMe Drives is launched from Controller
                dlgTemplateBean.setContextHelp
                    (MaxviewUtil.getMsgNls().getString
                        ("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
            }
        }
    }

    /**
     * Disables the other SED operation checkboxes while Import Foreign SED is checked.
     */
    private void sedImportForeignSEDCheckboxCheckedDetails() {
        // Unlike the other two operations, Import Foreign SED shows no warning icon and leaves the
        // help text as it was.
        setWarningIcon("");
        // Only one SED operation at a time: disable Revert to OFS and Take Ownership
        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
        setDisableSEDTakeOwnershipCheckbox(true);
        // Tooltips explaining why the checkboxes are disabled
        final Object[] args = {MaxviewUtil.getMsgNls().getString("importForeignSED")};
        // A reason that is already set is kept. The one-operation-at-a-time tooltip only fills a
        // null or blank tooltip.
        if (getRevertToOFSCheckboxDisabledReasonTooltip() == null
            || getRevertToOFSCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setRevertToOFSCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
        if (getTakingSEDOwnershipCheckboxDisabledReasonTooltip() == null
            || getTakingSEDOwnershipCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setTakingSEDOwnershipCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
    }

    /**
     * Shows the Revert to OFS warning and disables the other SED operation checkboxes.
     */
    private void sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails() {
        // Message in the neighbour of the checked checkbox - with warn icon
        setWarningIcon("../resource/images/warning-icon.png");
        setHelpText(MaxviewUtil.getMsgNls().getString("revertToOFSWarningMessage"));
        // Additional warning when the ownership status does not contain the expected owner
        if (!MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())) {
            setHelpText(MaxviewUtil.getMsgNls().getString("revertToOFSWarningMessage")
                + " " + MaxviewUtil.getMsgNls().getString("revertToOFSAdditionalWarningMessage"));
        }

        // Take Ownership checkbox disable
        setDisableSEDTakeOwnershipCheckbox(true);
        // Import Foreign SED(s) checkbox disable
        setDisableSEDImportForeignSEDCheckbox(true);
        // Tooltips explaining why the checkboxes are disabled
        final Object[] args = {MaxviewUtil.getMsgNls().getString("revertToOFS")};
        // The tooltip argument names Revert to OFS, so the disabled checkboxes point at the
        // operation that blocks them.
        if (getTakingSEDOwnershipCheckboxDisabledReasonTooltip() == null
            || getTakingSEDOwnershipCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setTakingSEDOwnershipCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
        if (getForeignSEDCheckboxDisabledReasonTooltip() == null
            || getForeignSEDCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setForeignSEDCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
    }

    /**
     * Shows the Take Ownership warning and disables the other SED operation checkboxes.
     */
    private void sedTakeOwnershipCheckboxCheckedDetails() {
        // Message in the neighbour of the checked checkbox - with warn icon
        setWarningIcon("../resource/images/warning-icon.png");
        setHelpText(MaxviewUtil.getMsgNls().getString("takeSEDOwnsershipTooltip"));

        // Revert Drive to Factory state checkbox disable
        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
        // Import Foreign SED(s) checkbox disable
        setDisableSEDImportForeignSEDCheckbox(true);
        // Tooltips explaining why the checkboxes are disabled
        final Object[] args = {MaxviewUtil.getMsgNls().getString("takeSEDOwnsership")};
        if (getRevertToOFSCheckboxDisabledReasonTooltip() == null
            || getRevertToOFSCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setRevertToOFSCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
        if (getForeignSEDCheckboxDisabledReasonTooltip() == null
            || getForeignSEDCheckboxDisabledReasonTooltip().trim().isEmpty()) {
            setForeignSEDCheckboxDisabledReasonTooltip
                (MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args));
        }
    }

    public void setAllSEDDriveList(final List<PhysicalDevicesResourceNode> allSEDDriveList) {
        // Passing null stores null and replaces the empty initial list, so readers of this list
        // must allow for null.
        this.allSEDDriveList = null;
        if (allSEDDriveList != null) {
            this.allSEDDriveList = allSEDDriveList;
        }
    }

    public void setBootDeviceStr(final String bootDeviceStr) {
        this.bootDeviceStr = null;
        if (bootDeviceStr != null) {
            this.bootDeviceStr = bootDeviceStr;
        }
    }

    public void setBootTypeDisabledTooltip(final String bootTypeDisabledTooltip) {
        // Passing null stores null rather than the empty initial tooltip.
        this.bootTypeDisabledTooltip = null;
        if (bootTypeDisabledTooltip != null) {
            this.bootTypeDisabledTooltip = bootTypeDisabledTooltip;
        }
    }

    public void setCacheGlobalInformation(final boolean cacheGlobalInformation) {
        // Writing only on change has the same effect as a plain assignment. The same holds for the
        // other boolean setters.
        if (this.cacheGlobalInformation != cacheGlobalInformation) {
            this.cacheGlobalInformation = cacheGlobalInformation;
        }
    }

    public void setCcodeAdapter(final CcodeAdapter ccodeAdapter) {
        this.ccodeAdapter = null;
        if (ccodeAdapter != null) {
            this.ccodeAdapter = ccodeAdapter;
        }
    }

    public void setCcodeHardDrive(final CcodeHardDrive ccodeHardDrive) {
        this.ccodeHardDrive = null;
        if (ccodeHardDrive != null) {
            this.ccodeHardDrive = ccodeHardDrive;
        }
    }

    public void setClearDeviceErrorCounterDisabledReasonTooltip(final String clearDeviceErrorCounterDisabledReasonTooltip) {
        this.clearDeviceErrorCounterDisabledReasonTooltip = null;
        if (clearDeviceErrorCounterDisabledReasonTooltip != null) {
            this.clearDeviceErrorCounterDisabledReasonTooltip = clearDeviceErrorCounterDisabledReasonTooltip;
        }
    }

    public void setClearDeviceErrorCounterToolTip(final String clearDeviceErrorCounterToolTip) {
        this.clearDeviceErrorCounterToolTip = null;
        if (clearDeviceErrorCounterToolTip != null) {
            this.clearDeviceErrorCounterToolTip = clearDeviceErrorCounterToolTip;
        }
    }

    public void setControllerEncryptionSupport(final boolean controllerEncryptionSupport) {
        if (this.controllerEncryptionSupport != controllerEncryptionSupport) {
            this.controllerEncryptionSupport = controllerEncryptionSupport;
        }
    }

    public void setControllerLevelSEDImportForeignKey(final String controllerLevelSEDImportForeignKey) {
        // Passing null stores null rather than the empty initial key.
        this.controllerLevelSEDImportForeignKey = null;
        if (controllerLevelSEDImportForeignKey != null) {
            this.controllerLevelSEDImportForeignKey = controllerLevelSEDImportForeignKey;
        }
    }

    public void setControllerLevelSEDImportForeignResetKey(final String controllerLevelSEDImportForeignResetKey) {
        // Passing null stores null rather than the empty initial reset key.
        this.controllerLevelSEDImportForeignResetKey = null;
        if (controllerLevelSEDImportForeignResetKey != null) {
            this.controllerLevelSEDImportForeignResetKey = controllerLevelSEDImportForeignResetKey;
        }
    }

    public void setControllerLevelSEDImportForeignSEDsCheckboxChecked(final boolean controllerLevelSEDImportForeignSEDsCheckboxChecked) {
        if (this.controllerLevelSEDImportForeignSEDsCheckboxChecked != controllerLevelSEDImportForeignSEDsCheckboxChecked) {
            this.controllerLevelSEDImportForeignSEDsCheckboxChecked = controllerLevelSEDImportForeignSEDsCheckboxChecked;
        }
    }

    public void setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip
        (final String controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip) {
        this.controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip = null;
        if (controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip != null) {
            this.controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip =
                controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
        }
    }

    public void setControllerLevelSEDRevertToOFSCheckboxChecked(final boolean controllerLevelSEDRevertToOFSCheckboxChecked) {
        if (this.controllerLevelSEDRevertToOFSCheckboxChecked != controllerLevelSEDRevertToOFSCheckboxChecked) {
            this.controllerLevelSEDRevertToOFSCheckboxChecked = controllerLevelSEDRevertToOFSCheckboxChecked;
        }
    }
}
