package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import org.primefaces.PrimeFaces;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;
import org.primefaces.model.TreeNode;

/**
 * Dialog state for drive properties. The volatile fields make each single write visible to other
 * threads. The handler's sequences of writes are not applied as one unit.
 */
public final class SetDriveCacheDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private TreeNode node;
    private volatile boolean disableOKButton;
    private DialogTemplateBean dlgTemplateBean;
    private volatile boolean deviceErrorCounters;
    private volatile boolean disableClearDeviceErrorCounter;
    private CcodeAdapter ccodeAdapter;
    /**
     * After an operation-type change, this points at a copy of one of the three original lists
     * below.
     */
    private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> originalUnconfigurableConfiguredNVMeDrivesList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> originalUnconfiguredNVMeDrivesList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> originalConfiguredNVMeDrivesList = new ArrayList<>();
    private volatile String xlrConfigurationState;
    private volatile boolean driveLevelNVMeDriveConfigurationChanged;
    private volatile boolean driveLevelNVMeDriveLabelUpdated;
    private volatile String tabName;
    private volatile int controllerLevelValidConfiguredNVMeDrivesCount;
    private volatile int controllerLevelValidUnConfiguredNVMeDrivesCount;
    private volatile int selectedNVMeDriveCount;
    private volatile boolean disableLabel;

    /**
     * Recomputes the OK button, warning icon, help text and control tooltips after an ajax change.
     * Controllers and drives each get their own path.
     */
    public void setDisableDriveCacheDlgOkBtn(AjaxBehaviorEvent event) {
        // A null event is only traced, and processing goes on.
        if (event == null) {
            LOGGER.trace("event is null");
        }

        AjaxBehaviorEvent[] ajaxBehaviorEvents = {event};
        try {
            // Any node type other than "controller" is handled as a single hard drive.
            if (node.getType().equalsIgnoreCase("controller")) {
                UIComponent eventComponent = ajaxBehaviorEvents[0].getComponent();
                // This local adapter hides the ccodeAdapter field for the whole controller branch.
                // The drive branch further down reads the field through this.ccodeAdapter when it
                // builds the configure warning.
                CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                if (ccodeAdapter.supports(203)) {
                    // Tabs are told apart by their localized titles. A change to the "general" or
                    // "manageNVMeDrives" bundle text must match the titles the page renders.
                    if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                    }

                    boolean isChanged = false;
                    String warningMessage;
                    // Checking clear-error-counters always shows its warning, whether or not
                    // refresh security status is also checked. Refresh on its own shows the
                    // default text. Each of these three cases enables OK and marks isChanged.
                    if (isDeviceErrorCounters() && !isSedRefreshSecurityStatus()) {
                        this.setWarningIcon("../resource/images/warning-icon.png");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("clearAllDeviceErrorCountersWarningMessage"));
                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else if (!isDeviceErrorCounters() && isSedRefreshSecurityStatus()) {
                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else if (isDeviceErrorCounters() && isSedRefreshSecurityStatus()) {
                        this.setWarningIcon("../resource/images/warning-icon.png");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("clearAllDeviceErrorCountersWarningMessage"));
                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else if (this.isAnyDriveConfiguredOrUnconfiguredCountIsGreater()) {
                        if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage");
                            StringBuilder warningMessageBuilder = new StringBuilder(warningMessage);
                            if (!ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                            }

                            warningMessage = warningMessageBuilder.toString();
                            this.setHelpText(warningMessage);
                            this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
                        }

                        this.setDisableOKButton(false);
                    } else if (this.getSelectedSEDDrivesList().size() > 0) {
                        if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                            this.setWarningIcon("");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                        }

                        this.setDisableOKButton(false);
                        isChanged = true;
                    } else {
                        this.setWarningIcon("");
                        if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                            this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
                        } else if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                            this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
                        }

                        this.setDisableOKButton(true);
                    }

                    int count;
                    PhysicalDevicesResourceNode physicalDevicesResourceNode;
                    if (MaxviewUtil.containsIgnoreCase("setDriveCacheDlgNVMeManagementTypeItmValue", eventComponent.getClientId())) {
                        // Copies are taken because totalNVMeDrivesList is cleared just below and
                        // then pointed at one of these lists. Since it only ever points at a copy,
                        // clear() never empties the original lists. The node objects are shared
                        // with the originals, though, so the deselection below also changes them.
                        List<PhysicalDevicesResourceNode> originalUnconfiguredNVMeDrivesListLocal = new ArrayList<>(this.originalUnconfiguredNVMeDrivesList);
                        List<PhysicalDevicesResourceNode> originalUnconfigurableConfiguredNVMeDrivesListLocal = new ArrayList<>(this.originalUnconfigurableConfiguredNVMeDrivesList);
                        List<PhysicalDevicesResourceNode> originalConfiguredNVMeDrivesListLocal = new ArrayList<>(this.originalConfiguredNVMeDrivesList);
                        this.totalNVMeDrivesList.clear();
                        this.selectedNVMeDriveCount = 0;
                        this.controllerLevelValidConfiguredNVMeDrivesCount = 0;
                        this.controllerLevelValidUnConfiguredNVMeDrivesCount = 0;
                        // If the adapter lacks support 259 or no operation type is chosen, the
                        // list stays empty after the clear above. In that case both loops below do
                        // nothing.
                        if (ccodeAdapter.supports(259) && this.getSelectedNVMeOperationType() != null) {
                            // "Unconfigure" lists the configured drives that can be unconfigured,
                            // and "Update Label" lists all configured drives. Any other value,
                            // including "Configure", lists the unconfigured drives.
                            if (this.getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                                this.totalNVMeDrivesList = originalUnconfigurableConfiguredNVMeDrivesListLocal;
                            } else if (this.getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                                this.totalNVMeDrivesList = originalConfiguredNVMeDrivesListLocal;
                            } else {
                                this.totalNVMeDrivesList = originalUnconfiguredNVMeDrivesListLocal;
                            }
                        }

                        // Any earlier selection in the newly chosen list is cleared. For
                        // Configure, the typed slot label is blanked as well.
                        for(count = 0; count < this.totalNVMeDrivesList.size(); ++count) {
                            physicalDevicesResourceNode = this.totalNVMeDrivesList.get(count);
                            if (physicalDevicesResourceNode.isSelected()) {
                                physicalDevicesResourceNode.setSelected(false);
                                if (this.getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                                    physicalDevicesResourceNode.setPciSlotLabel("");
                                }
                            }
                        }

                        // A checkbox change found above keeps OK enabled even after the drive
                        // selections are reset.
                        if (!isChanged) {
                            this.setDisableOKButton(true);
                        }

                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                    }

                    int selectedCount = 0;
                    for(count = 0; count < this.totalNVMeDrivesList.size(); ++count) {
                        physicalDevicesResourceNode = this.totalNVMeDrivesList.get(count);
                        if (physicalDevicesResourceNode.isSelected()) {
                            selectedCount = Math.incrementExact(selectedCount);
                        }
                    }

                    // The literal is the receiver, so a null operation type counts as neither
                    // Configure nor Update Label and takes the first branch. Label checks only run
                    // for those two operations.
                    if (!"Configure".equalsIgnoreCase(this.getSelectedNVMeOperationType()) && !"Update Label".equalsIgnoreCase(this.getSelectedNVMeOperationType())) {
                        if (!isChanged && this.isBothDriveConfiguredOrUnconfigureCountIsZero() && this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                            this.setWarningIcon("");
                            this.setDisableOKButton(true);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                        }
                    } else {
                        // The current text and icon are saved before the label check because that
                        // check may overwrite them. They are put back only when the Manage NVMe
                        // tab is not showing and OK is still enabled, so the other tab keeps its
                        // message.
                        String previousHelpText = this.getHelpText();
                        String previousWarningIcon = this.getWarningIcon();
                        this.disableOkButtonOnInvalidNVMeLabel();
                        if (!this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives")) && !this.disableOKButton) {
                            this.setHelpText(previousHelpText);
                            this.setWarningIcon(previousWarningIcon);
                        }
                    }

                    // Select-all is reset after every controller-level event.
                    this.setSelectAll(false);
                }
            } else {
                CcodeHardDrive drive = (CcodeHardDrive)((MaxViewNode)this.node.getData()).getRaidObject();
                PDiskHelper pDiskHelper = (PDiskHelper)((MaxViewNode)this.node.getData()).getHelper();
                UIComponent eventComponent = ajaxBehaviorEvents[0].getComponent();
                if (drive.getAdapter().supports(203)) {
                    if (drive.getAdapter().supports(259)) {
                        if (drive.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                            // With a valid label, OK is enabled only when the user picked
                            // Configured and the label is not blank. The warning is built from
                            // three parts joined by single spaces: a configure message chosen by
                            // support 328, the dynamic device id warning, and, without 328, the
                            // reboot note.
                            if (this.validateConfigureNVMeDriveLabelTextboxes(this.getAddNVMeDriveLabel())) {
                                if (this.getXlrConfigurationState().equalsIgnoreCase("Configured") && this.getAddNVMeDriveLabel().trim().length() > 0) {
                                    this.setDisableOKButton(false);
                                    this.driveLevelNVMeDriveConfigurationChanged = true;
                                    StringBuilder warningMessageBuilder = new StringBuilder();
                                    if (this.ccodeAdapter.supports(328)) {
                                        warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredSpecificDriveWithoutRebootWarningMessage")).append(" ");
                                    } else {
                                        warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredSpecificDriveWarningMessage")).append(" ");
                                    }

                                    warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
                                    if (!this.ccodeAdapter.supports(328)) {
                                        warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                                    }

                                    String warningMessage = warningMessageBuilder.toString();
                                    this.setHelpText(warningMessage);
                                } else {
                                    this.setDisableOKButton(true);
                                    if (this.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                                        this.dlgTemplateBean.setErrorMessage(false);
                                        this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                                    } else {
                                        this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelContainsOnlySpaceWarningMessage"));
                                    }

                                    if (this.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                                        this.setAddNVMeDriveLabel("");
                                    }
                                }
                            } else {
                                this.setDisableOKButton(true);
                                if (!this.getXlrConfigurationState().equalsIgnoreCase(drive.getXlrConfigurationState())) {
                                    this.disableLabel = false;
                                    this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                                } else {
                                    this.disableLabel = true;
                                    this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelConfigureTooltip"));
                                    this.dlgTemplateBean.setErrorMessage(false);
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                                }
                            }
                            // An unconfigured drive skips the remaining checkbox and boot-device handling
                            return;
                        } else if (this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) && !isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && !isSedTakeOwnershipCheckboxChecked() && !isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !isSedImportForeignSEDCheckboxChecked() && this.getXlrConfigurationState().equalsIgnoreCase(pDiskHelper.getXlrConfigurationState())) {
                            this.setDisableOKButton(true);
                        } else if (!this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) || isDeviceErrorCounters() || isSedRefreshSecurityStatus() || isSedTakeOwnershipCheckboxChecked() || isSedRevertDriveToOriginalFactoryStateCheckboxChecked() || isSedImportForeignSEDCheckboxChecked() || !this.getXlrConfigurationState().equalsIgnoreCase(pDiskHelper.getXlrConfigurationState())) {
                            this.setDisableOKButton(false);
                            this.driveLevelNVMeDriveConfigurationChanged = true;
                            // Switching a configured drive to Unconfigured restores its stored
                            // label. It also unchecks and disables clear-error-counters and shows
                            // a tooltip giving the reason.
                            if (this.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
                                this.setAddNVMeDriveLabel(drive.getXlrLabel());
                                this.disableClearDeviceErrorCounter = true;
                                this.deviceErrorCounters = false;
                                this.setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString("clearDeviceErrorCounterUnconfiguredDisabledTooltip"));
                            }
                        }

                        if (getXlrConfigurationState().equalsIgnoreCase(pDiskHelper.getXlrConfigurationState())) {
                            // Clear-error-counters is re-enabled only when the XLR state selector
                            // itself fired the event and the drive is already configured. It stays
                            // disabled for security status 1, for state 8, for a Failed or
                            // Predictive Failure status, or for any predictive-failure count.
                            if (event != null && "setDriveCacheDlgXLRConfigurationStateItm".equals(event.getComponent().getId())) {
                                if (isNvmeDriveAlreadyConfigured()) {
                                    setAddNVMeDriveLabel(drive.getXlrLabel());
                                    disableClearDeviceErrorCounter = false;
                                    if (drive.getSedSecurityStatus() == 1) {
                                        setDisableClearDeviceErrorCounter(true);
                                        setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString("physicalDeviceBootTypeDisabledTooltip"));
                                    } else if (drive.getState() == 8 || drive.getSmartArrayPDStatus().equalsIgnoreCase("Failed") || drive.getPredictiveFailureCount() > 0 || drive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                        setDisableClearDeviceErrorCounter(true);
                                        // If the status string is blank, the tooltip names the
                                        // display state instead.
                                        Object[] args = { drive.getSmartArrayPDStatus().trim().isEmpty() ? drive.getDisplayState() : drive.getSmartArrayPDStatus() };
                                        setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                                    }
                                }
                            }
                            // Both flags start false on every pass. The label counts as updated
                            // only when its trimmed text differs ignoring case and passes
                            // validation. For example, a stored "Bay1" with " bay1 " typed is no
                            // change.
                            this.driveLevelNVMeDriveConfigurationChanged = false;
                            this.driveLevelNVMeDriveLabelUpdated = false;
                            if (!drive.getXlrLabel().trim().equalsIgnoreCase(this.getAddNVMeDriveLabel().trim())) {
                                if (this.getAddNVMeDriveLabel().trim().isEmpty()) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelContainsOnlySpaceWarningMessage"));
                                }

                                if (!this.validateConfigureNVMeDriveLabelTextboxes(this.getAddNVMeDriveLabel())) {
                                    this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                                } else {
                                    this.driveLevelNVMeDriveLabelUpdated = true;
                                    this.setDisableOKButton(false);
                                }
                            }
                        } else {
                            this.driveLevelNVMeDriveConfigurationChanged = true;
                        }
                    } else {
                        // Adapters without support 259 use the same enable and disable test as
                        // above, but without the XLR state comparison.
                        if (this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) && !isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && !isSedTakeOwnershipCheckboxChecked() && !isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !isSedImportForeignSEDCheckboxChecked()) {
                            this.setDisableOKButton(true);
                        } else if (!this.getBootDeviceStr().equals(pDiskHelper.getBootDeviceStr()) || isDeviceErrorCounters() || isSedRefreshSecurityStatus() || isSedTakeOwnershipCheckboxChecked() || isSedRevertDriveToOriginalFactoryStateCheckboxChecked() || isSedImportForeignSEDCheckboxChecked()) {
                            this.setDisableOKButton(false);
                        }
                    }

                    if (eventComponent != null) {
                        String eventComponentId = eventComponent.getId();
                        if (eventComponentId != null) {
                            // encodeDataChanged is true only for an event from encodeDataValue.
                            // Any other id, a null id or a null component leaves it false.
                            if (eventComponentId.equalsIgnoreCase("encodeDataValue")) {
                                this.setEncodeDataChanged(true);
                            } else {
                                this.setEncodeDataChanged(false);
                            }

                            // Four ids get in here, but only two have a setter. The PSID revert
                            // and master-key import ids fall through to the info log, so their
                            // checkbox values are not stored by this method.
                            if (eventComponentId.equalsIgnoreCase("sedRevertDriveToOFSValueId") || eventComponentId.equalsIgnoreCase("sedRevertDriveToOFSWithPSIDValueId") || eventComponentId.equalsIgnoreCase("sedImportForeignSEDValueId") || eventComponentId.equalsIgnoreCase("sedMasterKeyImportForeignValueID")) {
                                if (eventComponent instanceof SelectBooleanCheckbox) {
                                    SelectBooleanCheckbox selectBooleanCheckbox = (SelectBooleanCheckbox)eventComponent;
                                    // A null checkbox value leaves the stored flag unchanged. Any
                                    // non-null value is unboxed as a Boolean.
                                    if (selectBooleanCheckbox.getValue() != null) {
                                        boolean selectedCheckBoxValue = (Boolean)selectBooleanCheckbox.getValue();
                                        if (eventComponentId.equalsIgnoreCase("sedRevertDriveToOFSValueId")) {
                                            this.setSedRevertDriveToOriginalFactoryStateCheckboxChecked(selectedCheckBoxValue);
                                        } else if (eventComponentId.equalsIgnoreCase("sedImportForeignSEDValueId")) {
                                            this.setSedImportForeignSEDCheckboxChecked(selectedCheckBoxValue);
                                        } else if (this.getLogger() != null) {
                                            this.getLogger().info("The selected checkbox id is not releated to SED");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        this.setEncodeDataChanged(false);
                    }
                }

                // This block rebuilds the warning icon and help text from scratch, so any text set
                // above for a drive is replaced here. The early return for an unconfigured drive
                // is what keeps its label messages visible.
                if (drive.getAdapter().supports(203)) {
                    this.setWarningIcon("");
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                    CcodeAdapter ccodeAdapter = (CcodeAdapter)drive.getAdapter();
                    String primaryBootVolume = "none";
                    String secondaryBootVolume = "none";
                    CcodeHardDrive physicalDevice;
                    CcodeLogicalDrive logicalDevice;
                    // When the adapter reports one device for both roles, both names are that
                    // device. Otherwise each role is looked up on its own. A device that is
                    // neither a hard drive nor a logical drive keeps "none".
                    if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() != null) {
                        if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() instanceof CcodeHardDrive) {
                            physicalDevice = (CcodeHardDrive)ccodeAdapter.getPrimaryAndSecondaryBootDevice();
                            primaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                            secondaryBootVolume = primaryBootVolume;
                        } else if (ccodeAdapter.getPrimaryAndSecondaryBootDevice() instanceof CcodeLogicalDrive) {
                            logicalDevice = (CcodeLogicalDrive)ccodeAdapter.getPrimaryAndSecondaryBootDevice();
                            primaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                            secondaryBootVolume = primaryBootVolume;
                        }
                    } else {
                        if (ccodeAdapter.getPrimaryBootDevice() != null) {
                            if (ccodeAdapter.getPrimaryBootDevice() instanceof CcodeHardDrive) {
                                physicalDevice = (CcodeHardDrive)ccodeAdapter.getPrimaryBootDevice();
                                primaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                            } else if (ccodeAdapter.getPrimaryBootDevice() instanceof CcodeLogicalDrive) {
                                logicalDevice = (CcodeLogicalDrive)ccodeAdapter.getPrimaryBootDevice();
                                primaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                            }
                        }

                        if (ccodeAdapter.getSecondaryBootDevice() != null) {
                            if (ccodeAdapter.getSecondaryBootDevice() instanceof CcodeHardDrive) {
                                physicalDevice = (CcodeHardDrive)ccodeAdapter.getSecondaryBootDevice();
                                secondaryBootVolume = MaxviewUtil.getPhysicalDeviceWarningDisplayString(physicalDevice);
                            } else if (ccodeAdapter.getSecondaryBootDevice() instanceof CcodeLogicalDrive) {
                                logicalDevice = (CcodeLogicalDrive)ccodeAdapter.getSecondaryBootDevice();
                                secondaryBootVolume = MaxviewUtil.getLogicalDeviceWarningDisplayString(logicalDevice);
                            }
                        }
                    }

                    // A boot-type change names the volume that currently holds that role.
                    // Self-encrypting drives also get the SED boot-type warning. SED checkbox
                    // details are shown only when no volume holds the role, with take ownership
                    // first, then revert, then import.
                    if (this.getBootDeviceStr().equalsIgnoreCase("Primary") && !this.getBootDeviceStr().equalsIgnoreCase(pDiskHelper.getBootDeviceStr())) {
                        if (!primaryBootVolume.equalsIgnoreCase("none")) {
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            if (drive.isSelfEncryptingDrive()) {
                                this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryBootDeviceWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                            } else {
                                this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryBootDeviceWarningMessage"));
                            }
                        } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                            sedTakeOwnershipCheckboxCheckedDetails();
                        } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                            sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                        } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                            sedImportForeignSEDCheckboxCheckedDetails();
                        }

                        if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                            allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                        }
                    } else if (this.getBootDeviceStr().equalsIgnoreCase("Secondary") && !this.getBootDeviceStr().equalsIgnoreCase(pDiskHelper.getBootDeviceStr())) {
                        if (!secondaryBootVolume.equalsIgnoreCase("none")) {
                            this.setWarningIcon("../resource/images/warning-icon.png");
                            if (drive.isSelfEncryptingDrive()) {
                                this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootdeviceWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                            } else {
                                this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootdeviceWarningMessage"));
                            }
                        } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                            sedTakeOwnershipCheckboxCheckedDetails();
                        } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                            sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                        } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                            sedImportForeignSEDCheckboxCheckedDetails();
                        }

                        if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                            allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                        }
                    } else if (this.getBootDeviceStr().equalsIgnoreCase("Primary and Secondary") && !this.getBootDeviceStr().equalsIgnoreCase(pDiskHelper.getBootDeviceStr())) {
                        // When both roles are held by the same volume, one name is used. When they
                        // are held by different volumes, both names go into the message.
                        if (!primaryBootVolume.equalsIgnoreCase("none") && !secondaryBootVolume.equalsIgnoreCase("none")) {
                            if (primaryBootVolume.equalsIgnoreCase(secondaryBootVolume)) {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessage"));
                                }
                            } else {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextSecondPart") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextSecondPart"));
                                }
                            }
                        } else {
                            if (!primaryBootVolume.equalsIgnoreCase("none")) {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(primaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryHelpTextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart"));
                                }
                            } else if (!secondaryBootVolume.equalsIgnoreCase("none")) {
                                this.setWarningIcon("../resource/images/warning-icon.png");
                                if (drive.isSelfEncryptingDrive()) {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootDeviceWarningtextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart") + " " + MaxviewUtil.getMsgNls().getString("sedBootTypeChangeWarning"));
                                } else {
                                    this.setHelpText(secondaryBootVolume + " " + MaxviewUtil.getMsgNls().getString("secondaryBootDeviceWarningtextFirstPart") + " " + MaxviewUtil.getMsgNls().getString("primaryAndSecondaryBootDeviceWarningMessageLastPart"));
                                }
                            } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                                sedTakeOwnershipCheckboxCheckedDetails();
                            } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                                sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                            } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                                sedImportForeignSEDCheckboxCheckedDetails();
                            }

                            if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                                allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                            }
                        }
                    } else if (this.isSedTakeOwnershipCheckboxChecked()) {
                        sedTakeOwnershipCheckboxCheckedDetails();
                    } else if (this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked()) {
                        sedRevertDriveToOriginalFactoryStateCheckboxCheckedDetails();
                    } else if (this.isSedImportForeignSEDCheckboxChecked()) {
                        sedImportForeignSEDCheckboxCheckedDetails();
                    } else if (ccodeAdapter.supports(259)) {
                        this.setWarningIcon("../resource/images/warning-icon.png");
                        StringBuilder warningMessageBuilder;
                        if (this.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
                            // A null or blank label for Configured disables OK. Text made only of
                            // spaces gets its own message, and an empty label gets the
                            // missing-label message.
                            if (this.getAddNVMeDriveLabel() != null && this.getAddNVMeDriveLabel().trim().length() != 0) {
                                // A changed label (trimmed, ignoring case) shows the reboot reason
                                // only when the adapter lacks support 328.
                                if (!ccodeAdapter.supports(328) && !drive.getXlrLabel().trim().equalsIgnoreCase(this.getAddNVMeDriveLabel().trim())) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateRebootReason"));
                                } else {
                                    this.dlgTemplateBean.setErrorMessage(false);
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                                }
                            } else {
                                if (this.getAddNVMeDriveLabel() != null && !this.getAddNVMeDriveLabel().isEmpty()) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelContainsOnlySpaceWarningMessage"));
                                } else {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelWarningMessage"));
                                }

                                // This selector must match the rendered client id of the form, tab
                                // and input. If any of them is renamed, the highlight silently
                                // stops working.
                                PrimeFaces.current().executeScript("$('#setDriveCacheForm_setPropertiesPDTab_addNVMeDriveLabelValueID').addClass('showColor')");
                                this.setDisableOKButton(true);
                            }
                        } else {
                            warningMessageBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
                            if (!ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                            }

                            this.setHelpText(warningMessageBuilder.toString());
                        }

                        // Label editability is checked in this order: update not supported (323),
                        // no remaining updates under 328, then a pending reboot. The first match
                        // locks the label. The state is compared case-sensitively here, while the
                        // checks above ignore case.
                        if (this.xlrConfigurationState.equals("Configured")) {
                            if (this.isNvmeDriveAlreadyConfigured() && !ccodeAdapter.supports(323)) {
                                this.disableLabel = true;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateFeatureNotSupportedTooltip"));
                            } else if (this.isNvmeDriveAlreadyConfigured() && ccodeAdapter.supports(328) && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                                this.disableLabel = true;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredDisabledReason"));
                            } else if (this.isNvmeDriveAlreadyConfigured() && ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
                                this.disableLabel = true;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason"));
                            } else {
                                this.disableLabel = false;
                                this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                            }
                        } else if (!this.isNvmeDriveAlreadyConfigured() && this.xlrConfigurationState.equals("Unconfigured")) {
                            this.disableLabel = true;
                            this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelConfigureTooltip"));
                        } else {
                            this.disableLabel = true;
                            this.setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeWhenUnconfiguringDisabledReason"));
                        }
                    } else {
                        this.setWarningIcon("");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
                    }

                    // This runs on every drive path that reaches here, so the boot branches above
                    // may call it a second time under the same condition.
                    if (!this.isSedTakeOwnershipCheckboxChecked() && !this.isSedRevertDriveToOriginalFactoryStateCheckboxChecked() && !this.isSedImportForeignSEDCheckboxChecked()) {
                        allSEDOperationCheckboxNotCheckedDetails(ccodeAdapter);
                    }
                }
            }

        } catch (MissingResourceException | ClassCastException e) {
            // Only missing bundle keys and failed casts are caught. Fields set before the failure
            // keep their new values, and a null logger means nothing is recorded.
            if (this.getLogger() != null) {
                this.getLogger().error(e);
            }

        }
    }

}
