package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Backing state for the set-drive-cache dialog. Nearly every field is a volatile flag, tooltip or
 * input string for the view, plus lists of drive nodes for the SED and NVMe tabs.
 */
public final class SetDriveCacheDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private static final Object LOCK = new Object();
    private volatile String deviceIcon;
    private volatile String deviceType;
    private volatile String optId;
    private volatile boolean disabled;
    private TreeNode node;
    private volatile String writebackCache;
    private volatile String helpText;
    private volatile String warningIcon;
    private volatile boolean disableWriteBackCache;
    private volatile boolean cacheGlobalInformation;
    private volatile boolean disableOKButton;
    private DialogTemplateBean dlgTemplateBean;
    private volatile boolean disableBootDevice;
    private volatile String bootDeviceStr;
    private volatile boolean smartArraySupported;
    private volatile String encodeData;
    private volatile boolean disableEncodeData;
    private volatile String preserveData;
    private volatile String disablePreserveData;
    private volatile boolean encodeDataChanged;
    private volatile boolean controllerEncryptionSupport;
    private volatile boolean deviceErrorCounters;
    private volatile boolean renderBootType;
    private volatile String clearDeviceErrorCounterToolTip;
    private volatile boolean renderClearDeviceErrorCountersOption;
    private volatile boolean renderSEDRefreshSecurityStatus;
    private volatile boolean sedRefreshSecurityStatus;
    private volatile boolean renderControllerSEDRefreshSecurityStatus;
    private volatile String controllerSEDRefreshSecurityStatusValue;
    private volatile boolean disableClearDeviceErrorCounter;
    private volatile String clearDeviceErrorCounterDisabledReasonTooltip;

    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    private volatile String bootTypeDisabledTooltip = "";
    private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> selectedSEDDrivesList = new ArrayList<>();
    private volatile boolean renderSEDOperationsTab;
    private volatile boolean disableSEDOperationsTab;
    private volatile boolean renderSEDTakeOwnershipCheckbox;
    private volatile boolean disableSEDTakeOwnershipCheckbox;
    private volatile boolean sedTakeOwnershipCheckboxChecked;
    /**
     * Starts as null, not empty. A null reason lets allSEDOperationCheckboxNotCheckedDetails leave
     * this checkbox enabled.
     */
    private volatile String takingSEDOwnershipCheckboxDisabledReasonTooltip;
    private volatile int tabIndexSelected;

    private volatile boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox;
    private volatile boolean disableSEDRevertDriveToOriginalFactoryStateCheckbox;

    private volatile boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked;
    private volatile String sedPhysicalSecurityID = "";
    private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList = new ArrayList<>();

    private volatile String selectedSEDOperationType;
    private CcodeHardDrive ccodeHardDrive;
    private volatile String revertToOFSCheckboxDisabledReasonTooltip;

    private volatile String sedOperationTabDisabledReason;
    private volatile boolean renderSEDImportForeignSEDCheckbox;
    private volatile boolean disableSEDImportForeignSEDCheckbox;
    private volatile boolean sedImportForeignSEDCheckboxChecked;
    /**
     * Key inputs start as empty strings, so a dialog that is opened and never filled in reads ""
     * here, not null.
     */
    private volatile String foreignSEDMasterKey = "";
    private volatile String foreignSEDCheckboxDisabledReasonTooltip;
    private volatile boolean renderSEDImportForeignResetKeySEDPasswordText;
    private volatile boolean disableSEDImportForeignResetKeySEDPasswordText;
    private volatile String foreignSEDResetKey = "";
    private volatile String foreignSEDResetKeyCheckboxDisabledReasonTooltip;
    private volatile boolean renderControllerLevelSEDTakeOwnershipCheckbox;
    private volatile boolean renderControllerLevelSEDRevertToOFSCheckbox;
    private volatile boolean renderControllerLevelSEDImportForeignSEDsCheckbox;
    private volatile boolean disableControllerLevelSEDTakeOwnershipCheckbox;
    private volatile boolean disableControllerLevelSEDRevertToOFSCheckbox;
    private volatile boolean disableControllerLevelSEDImportForeignSEDsCheckbox;

    private volatile boolean controllerLevelSEDTakeOwnershipCheckboxChecked;
    private volatile boolean controllerLevelSEDRevertToOFSCheckboxChecked;
    private volatile boolean controllerLevelSEDImportForeignSEDsCheckboxChecked;
    private volatile String controllerLevelSEDImportForeignKey = "";
    private volatile String controllerLevelSEDImportForeignResetKey = "";
    private volatile boolean renderControllerLevelSEDImportForeignKeyTextbox;
    private volatile boolean renderControllerLevelSEDImportForeignResetKeyTextbox;
    private volatile String controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
    private volatile String controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
    private volatile String controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
    private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> allSEDDriveList = new ArrayList<>();

    private CcodeAdapter ccodeAdapter;

    private volatile boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel;
    private volatile boolean disableControllerLevelSEDTableCheckBox;

    private volatile AtomicLong failedDriveCount = new AtomicLong();

    private volatile long sedLockedDriveCount;

    private List<String> refreshSEDSecurityStatusList = new ArrayList<>();
    private volatile boolean softwareRaidSupported;
    private volatile boolean renderManagedNVMeDrivesTab;
    private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();
    private volatile int configuredNVMeDriveCount;
    private volatile int unconfiguredNVMeDriveCount;
    private volatile boolean selectAll;
    private volatile boolean nvmeDriveConfigured;
    private volatile boolean nvmeDriveUnconfigured;
    private volatile boolean nvmeDriveLabelUpdated;
    private List<PhysicalDevicesResourceNode> originalUnconfigurableConfiguredNVMeDrivesList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> originalUnconfiguredNVMeDrivesList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> originalConfiguredNVMeDrivesList = new ArrayList<>();
    private volatile String addNVMeDriveLabel;

    private volatile boolean disableManagedNVMeTab;
    private volatile String xlrConfigurationState;
    private volatile boolean renderManageXLRConfiguration;
    private volatile boolean nvmeDriveAlreadyConfigured;
    private volatile boolean disablexlrConfigurationStateOption;
    private volatile String xlrConfigurationStateOptionDisabledReason;
    private volatile boolean driveLevelNVMeDriveConfigurationChanged;
    private volatile boolean driveLevelNVMeDriveLabelUpdated;

    private volatile boolean renderGeneralTabForSoftwareRaid;
    private volatile String pciSlotLabelTooltip;
    private volatile String tabName;

    private volatile String selectedNVMeOperationType;
    private List<String> xlrConfigurationStateList = new ArrayList<>();
    private volatile int controllerLevelValidConfiguredNVMeDrivesCount;
    private volatile int controllerLevelValidUnConfiguredNVMeDrivesCount;
    private volatile int selectedNVMeDriveCount;
    private volatile boolean disableLabel;
    private volatile String manageNVMeDrivesTabDisableReason = "";
    private volatile boolean disableSEDRefreshSecurityStatus;
    private volatile String sedRefreshSecurityStatusDisabledReasonTooltip;
    private volatile boolean disableGeneralTab;
    private volatile String generalTabDisabledReason = "";


    /**
     * Re-applies the enabled state of the drive-level SED checkboxes once none of them is checked.
     * A null adapter returns before any flag changes.
     */
    private void allSEDOperationCheckboxNotCheckedDetails(CcodeAdapter ccodeAdapter) {
        if (ccodeAdapter == null) {
            LOGGER.trace("ccodeAdapter is null");
            return;
        }
        // While the controller waits for its password, only take-ownership is disabled with that
        // reason. The import and revert flags keep whatever they held before.
        if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
            setDisableSEDTakeOwnershipCheckbox(true);
            setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                    MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
        } else {
            // All three are enabled first, then the checks below disable them again. Without this
            // reset, a checkbox disabled only by the one-at-a-time rule would stay disabled after
            // the other box is cleared.
            setDisableSEDImportForeignSEDCheckbox(false);
            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
            setDisableSEDTakeOwnershipCheckbox(false);
            // A tooltip that carries a real reason keeps the checkbox disabled. The
            // one-operation-at-a-time tooltip no longer applies here, and a null tooltip leaves
            // the box enabled.
            if (getForeignSEDCheckboxDisabledReasonTooltip() != null && !MaxviewUtil.containsIgnoreCase(
                    MaxviewUtil.getMsgNls().getString("onlyOneOperationCanPerformed"),
                    getForeignSEDCheckboxDisabledReasonTooltip())) {
                setDisableSEDImportForeignSEDCheckbox(true);
            }
            if (getRevertToOFSCheckboxDisabledReasonTooltip() != null && !MaxviewUtil.containsIgnoreCase(
                    MaxviewUtil.getMsgNls().getString("onlyOneOperationCanPerformed"),
                    getRevertToOFSCheckboxDisabledReasonTooltip())) {
                setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
            }
            if (getTakingSEDOwnershipCheckboxDisabledReasonTooltip() != null
                    && !MaxviewUtil.containsIgnoreCase(
                            MaxviewUtil.getMsgNls().getString("onlyOneOperationCanPerformed"),
                            getTakingSEDOwnershipCheckboxDisabledReasonTooltip())) {
                setDisableSEDTakeOwnershipCheckbox(true);
            }
        }
    }

    /**
     * Sets the disabled tooltips for the controller-level SED checkboxes. With a null adapter
     * every operation counts as not applicable.
     */
    private void updateControllerLevelSEDOperationTooltips() {
        boolean anyOperationSelected = isControllerLevelSEDTakeOwnershipCheckboxChecked()
                || isControllerLevelSEDRevertToOFSCheckboxChecked()
                || isControllerLevelSEDImportForeignSEDsCheckboxChecked();
        boolean takeApplicable = ccodeAdapter != null && ccodeAdapter.isTakingSEDOwnershipOnControllerApplicable();
        boolean revertApplicable = ccodeAdapter != null && ccodeAdapter.isRevertingToOFSOnControllerApplicable();
        boolean importApplicable = ccodeAdapter != null && ccodeAdapter.isImportForeignSEDOnControllerApplicable();
        // If more than one box is checked, take ownership wins, then revert, then import. The
        // checked operation's own tooltip is left as it was.
        if (anyOperationSelected) {
            if (isControllerLevelSEDTakeOwnershipCheckboxChecked()) {
                Object[] args = {MaxviewUtil.getMsgNls().getString("takeSEDOwnsership")};
                String oneOperationTooltip = MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args);
                // An applicable operation is blocked only because another one is checked, so it
                // gets the one-at-a-time text naming that operation. Otherwise it gets its
                // not-applicable reason.
                setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(revertApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
                setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(importApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
            } else if (isControllerLevelSEDRevertToOFSCheckboxChecked()) {
                Object[] args = {MaxviewUtil.getMsgNls().getString("revertToOFS")};
                String oneOperationTooltip = MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args);
                setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(takeApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
                setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(importApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
            } else if (isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
                Object[] args = {MaxviewUtil.getMsgNls().getString("importForeignSED")};
                String oneOperationTooltip = MaxviewUtil.getMsgNls("sedOneOperationAtOnceInfoIconTooltip", args);
                setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(takeApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
                setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(revertApplicable ? oneOperationTooltip : MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
            }
            // Returning here keeps the blocked tooltips from being cleared by the resets below.
            return;
        }
        if (!takeApplicable) {
            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
        } else {
            // An empty tooltip means no disabled reason is shown.
            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip("");
        }
        if (!revertApplicable) {
            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
        } else {
            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip("");
        }
        if (!importApplicable) {
            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
        } else {
            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip("");
        }
    }

    /**
     * The parameter shadows the optId field and is used only as a null guard. If node or optId is
     * null, deviceType and deviceIcon keep their previous values. Node data must be a MaxViewNode,
     * or the cast throws.
     */
    private void assignDeviceLogo(String optId) {
        if (node != null && optId != null) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();
            // "pdisks" is matched case-sensitively and "controller" ignoring case. A null node
            // type throws here. Any other type gets the warning icon.
            if (node.getType().equals("pdisks")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else if (node.getType().equalsIgnoreCase("controller")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }

    private void clearSelectedSEDDrivesList() {
        selectedSEDDrivesList.clear();
    }

    private void clearRefreshSEDSecurityStatusList() {
        refreshSEDSecurityStatusList.clear();
    }

    public void closeDialog() {
    }

    /**
     * Bound to a dialog link. A null event or source returns before optId changes, and init() is
     * not called.
     */
    public void currentOpt(ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null, returning");
            return;
        }

        Object source = evt.getSource();
        if (source == null) {
            LOGGER.debug("Source object is null");
            return;
        }

        // The source must be a CommandLink, or this cast throws ClassCastException.
        String id = ((CommandLink) source).getId();
        String operationIDModified = id;
        // Links of the simplified view carry a "simplified-" prefix in their id
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            // Removes every "simplified-" in any case, so "Simplified-abc" becomes "abc". An id
            // that holds "simplified" without the hyphen passes the check but is left unchanged.
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");

            optId = operationIDModified;
        } else {
            optId = id;
        }

        // Called only after optId holds the new link id.
        init();
    }
}
