package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the set-properties dialog of the selected tree node. init() fills every render,
 * disable and tooltip flag. For a controller node this covers the general, SED operations and NVMe
 * drive management tabs. For a drive node it covers write cache, boot, error counters, SED and
 * NVMe options. Many flags are assigned more than once, and the last assignment in init() wins, so
 * the order of the checks is part of the rules.
 */
public final class SetDriveCacheDialogBean {
    /**
     * LOGGER to log information, warning and severe messages.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * lock object for synchronized blocks.
     */
    private static final Object LOCK = new Object();

    private volatile String optId;

    /**
     * Dialog template bean.
     */
    private DialogTemplateBean dlgTemplateBean;

    /**
     * selected Tree node.
     */
    private TreeNode node;

    /** Valid for Taking ownership SED drives list. */
    private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList = new ArrayList<>();

    /** Selected SED drives list. */
    private List<PhysicalDevicesResourceNode> selectedSEDDrivesList = new ArrayList<>();

    /** The Self Encrypting Drive take ownership checkbox disabled reason tooltip. */
    private volatile String takingSEDOwnershipCheckboxDisabledReasonTooltip;

    /** Valid for SSED Revert To OFS drives list. */
    private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList = new ArrayList<>();

    /** The selected SED operation type. */
    private volatile String selectedSEDOperationType;

    /** Current hard drive. */
    private CcodeHardDrive ccodeHardDrive;
    /** Self Encrypting Drive revert to original factory state disabled reason tooltip. */
    private volatile String revertToOFSCheckboxDisabledReasonTooltip;

    /** The Self Encrypting Drive operation tab disabled reason. */
    private volatile String sedOperationTabDisabledReason;

    /**
     * The foreign SED checkbox disabled reason tooltip.
     */
    private volatile String foreignSEDCheckboxDisabledReasonTooltip;

    /**
     * The foreign SED reset key checkbox disabled reason tooltip.
     */
    private volatile String foreignSEDResetKeyCheckboxDisabledReasonTooltip;

    /**
     * The valid foreign SED drives to import foreign key list.
     */
    private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList = new ArrayList<>();

    /**
     * The valid physical device list for the selected operation.
     */
    private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList = new ArrayList<>();
    /**
     * Adapter of the selected controller.
     */
    private CcodeAdapter ccodeAdapter;

    /** The failed drive count. */
    private volatile AtomicLong failedDriveCount = new AtomicLong();

    /** The SED locked drive count. */
    private volatile long sedLockedDriveCount;

    /**
     * Stores the values of the controller level SED refresh security status drop
     * down list: { "All SEDs", "Locked SEDs Only" }.
     */
    private List<String> refreshSEDSecurityStatusList = new ArrayList<>();

    /** The total NVMe drive objects list. */
    private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();

    /** The configured NVMe drive count. */
    private volatile int configuredNVMeDriveCount;

    /** The unconfigured NVMe drive count. */
    private volatile int unconfiguredNVMeDriveCount;

    /** The select all selection checkbox. */
    private volatile boolean selectAll;

    /** The all selected NVMe drives to configure. */
    private volatile boolean nvmeDriveConfigured;

    /** The all selected NVMe drives to unconfigure. */
    private volatile boolean nvmeDriveUnconfigured;

    /** The NVMe drive label updated. */
    private volatile boolean nvmeDriveLabelUpdated;

    /** The total unconfigurable configured NVMe drive objects list. */
    private List<PhysicalDevicesResourceNode> originalUnconfigurableConfiguredNVMeDrivesList = new ArrayList<>();

    /** The total unconfigured NVMe drive objects list. */
    private List<PhysicalDevicesResourceNode> originalUnconfiguredNVMeDrivesList = new ArrayList<>();

    /** The total configured NVMe drive objects list. */
    private List<PhysicalDevicesResourceNode> originalConfiguredNVMeDrivesList = new ArrayList<>();
    /** The menu state. */
    private volatile String xlrConfigurationState;

    /** The drive level NVMe drive configuration changed. */
    private volatile boolean driveLevelNVMeDriveConfigurationChanged;

    /** The drive level NVMe drive label updated. */
    private volatile boolean driveLevelNVMeDriveLabelUpdated;

    /** The tab name. */
    private volatile String tabName;

    /** The selected NVMe operation type. */
    private volatile String selectedNVMeOperationType;

    /** The list of xlr configuration states available from the menu. */
    private List<String> xlrConfigurationStateList = new ArrayList<>();

    /** The selected NVMe drive count. */
    private volatile int selectedNVMeDriveCount;

    /** The disable label. */
    private volatile boolean disableLabel;

    /** The NVMe drive tab disable reason. */
    private volatile String manageNVMeDrivesTabDisableReason = "";

    /**
     * Invoked when this class is initialized.
     */
    private void init() {
        // LOCK is static, so init() calls from every instance of this bean run one at a time, not
        // only calls on the same instance. Steps like the get-then-set on failedDriveCount rely on
        // this lock rather than on being atomic.
        synchronized (LOCK) {

            // Both beans are looked up by name. The tree bean's selected node decides which branch
            // runs.
            dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

            final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            node = treeBean.getSelectedNode();
            assignDeviceLogo(optId);
            // Every flag and text is reset before branching, so each branch only sets what differs
            // and no value carries over from an earlier call.
            setDeviceErrorCounters(false);
            CcodeAdapter codeAdapter = null;
            int cache = 0;
            setRenderClearDeviceErrorCountersOption(true);
            setRenderControllerSEDRefreshSecurityStatus(false);
            setRenderSEDRefreshSecurityStatus(false);
            setSedRefreshSecurityStatus(false);
            setRenderSEDImportForeignResetKeySEDPasswordText(false);
            setControllerSEDRefreshSecurityStatusValue("All SEDs");
            setBootTypeDisabledTooltip("");
            setTabIndexSelected(0);
            setSedRevertDriveToOriginalFactoryStateCheckboxChecked(false);
            sedOperationTabDisabledReason = "";
            setSedImportForeignSEDCheckboxChecked(false);
            setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
            setControllerLevelSEDRevertToOFSCheckboxChecked(false);
            setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
            setSedPhysicalSecurityID("");
            setForeignSEDMasterKey("");
            setForeignSEDResetKey("");
            setControllerLevelSEDImportForeignKey("");
            setControllerLevelSEDImportForeignResetKey("");
            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip("");
            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip("");
            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip("");
            clearRefreshSEDSecurityStatusList();
            sedLockedDriveCount = 0;
            failedDriveCount.set(0);
            setRenderManagedNVMeDrivesTab(false);
            setRenderManageXLRConfiguration(false);
            setXlrConfigurationState("");
            setRenderGeneralTabForSoftwareRaid(true);
            setTabName(MaxviewUtil.getMsgNls().getString("general"));
            setSelectedNVMeOperationType("");
            setDisableGeneralTab(false);
            setGeneralTabDisabledReason("");

            // Only a node whose type is "controller" (any case) takes this branch. Every other
            // node is treated as a drive, and its raid object is cast to CcodeHardDrive, which
            // throws ClassCastException for any other object.
            if (node.getType().equalsIgnoreCase("controller")) {
                setRenderGeneralTabForSoftwareRaid(true);
                codeAdapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                ccodeAdapter = codeAdapter;

                // Feature 259 makes NVMe drive management the default tab; without it the general
                // tab stays the default.
                if (codeAdapter.supports(259)) {
                    setSoftwareRaidSupported(true);
                    setRenderManagedNVMeDrivesTab(true);
                    setTabName(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"));
                } else {
                    setSoftwareRaidSupported(false);
                    setTabName(MaxviewUtil.getMsgNls().getString("general"));
                }

                // The name is lower-cased, so the substring test ignores case. Controllers whose
                // name contains "thor" skip the counting below and hide Clear Device Error
                // Counters. Their failed and locked counts therefore stay 0, and "Locked SEDs
                // Only" is never offered.
                if (!codeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                    setClearDeviceErrorCounterToolTip(MaxviewUtil.getMsgNls().getString("clearDeviceErrorCounterTooltip"));
                    setRenderBootType(false);
                    setDisableBootDevice(true);
                    setDisableOKButton(true);
                    setDisableClearDeviceErrorCounter(false);

                    final Vector<CcodeHardDrive> ccodeHardDrives = codeAdapter
                            .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

                    // This counts drives in state 8 and drives whose SED security status is 1.
                    // Math.addExact throws ArithmeticException on long overflow instead of
                    // wrapping.
                    for (final CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
                        if (ccodeHardDrive.getState() == 8) {
                            failedDriveCount.set(Math.addExact(failedDriveCount.get(), 1L));
                        }
                        if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                            sedLockedDriveCount = Math.addExact(sedLockedDriveCount, 1L);
                        }
                    }

                    // With feature 259, the general tab is hidden when no NVMe drive is
                    // XLR-managed.
                    if (codeAdapter.supports(259)) {
                        if (!ccodeAdapter.isAtleastOneXLRManagedNVMeDrive()) {
                            setRenderGeneralTabForSoftwareRaid(false);
                        }
                    }
                } else {
                    setRenderClearDeviceErrorCountersOption(false);
                }

                // "All SEDs" is offered only with feature 264 and at least one SED. It is added
                // before "Locked SEDs Only", so it comes first when both are present. The locked
                // option below depends only on the locked count, not on feature 264.
                if (codeAdapter.supports(264)
                        && codeAdapter.getTotalSEDPhysicalDeviceCount() > 0) {
                    setRenderControllerSEDRefreshSecurityStatus(true);
                    final boolean eachSetListAdded = refreshSEDSecurityStatusList.add("All SEDs");
                    if (eachSetListAdded) {
                        LOGGER.trace("Added the element");
                    }
                }

                if (sedLockedDriveCount > 0) {
                    final boolean eachSetListAdded = refreshSEDSecurityStatusList.add("Locked SEDs Only");
                    if (eachSetListAdded) {
                        LOGGER.trace("Added the element");
                    }
                }
                // The SED operations tab stays hidden unless the controller has SED encryption.
                setRenderSEDOperationsTab(false);
                if (codeAdapter.isControllerSEDEncryption()) {
                    // Drive lists, the selection and the operation type from any earlier call are
                    // dropped before the tab is rebuilt.
                    validDrivesForSelectedOperationList.clear();
                    validSEDDrivesForRevertingToOFSList.clear();
                    validForeignSEDDrivesToImportForeignKeyList.clear();
                    validSEDDrivesForTakingOwnershipList.clear();
                    selectedSEDDrivesList.clear();
                    selectedSEDOperationType = null;
                    setRenderSEDOperationsTab(true);
                    // The tab starts disabled and is enabled only when at least one of the three
                    // controller-level operations applies.
                    setDisableSEDOperationsTab(true);
                    setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(false);
                    setRenderControllerLevelSEDTakeOwnershipCheckbox(true);
                    setRenderControllerLevelSEDRevertToOFSCheckbox(true);
                    setRenderControllerLevelSEDImportForeignSEDsCheckbox(true);
                    setControllerLevelSEDRevertToOFSCheckboxChecked(false);
                    setControllerLevelSEDTakeOwnershipCheckboxChecked(false);
                    setControllerLevelSEDImportForeignSEDsCheckboxChecked(false);
                    if (codeAdapter.isTakingSEDOwnershipOnControllerApplicable()
                            || codeAdapter.isRevertingToOFSOnControllerApplicable()
                            || codeAdapter.isImportForeignSEDOnControllerApplicable()) {
                        setDisableSEDOperationsTab(false);
                        generateSEDPhysicalDevice(node, codeAdapter);
                        // Each checkbox starts disabled. It is enabled only when its own operation
                        // applies and the encryption status contains neither "Waiting On
                        // Controller Password" nor "Waiting On Master Key" (case ignored).
                        setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
                        setDisableControllerLevelSEDRevertToOFSCheckbox(true);
                        setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
                        if (codeAdapter.isTakingSEDOwnershipOnControllerApplicable() &&
                                !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())
                                && !MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                            setDisableControllerLevelSEDTakeOwnershipCheckbox(false);
                        }
                        if (codeAdapter.isRevertingToOFSOnControllerApplicable() &&
                                !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())
                                && !MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                            setDisableControllerLevelSEDRevertToOFSCheckbox(false);
                        }
                        if (codeAdapter.isImportForeignSEDOnControllerApplicable() &&
                                !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())
                                && !MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                            setDisableControllerLevelSEDImportForeignSEDsCheckbox(false);
                        }
                    }
                    // The waiting statuses override the enabling done above. They are tested in
                    // this order, so a status containing several of these phrases gets the
                    // controller password reason first, then rekey, then master key. Per-operation
                    // tooltips are set only when none of them matches.
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableSEDOperationsTab(true);
                        sedOperationTabDisabledReason = MaxviewUtil
                                .getSEDWaitingOnPasswordDisabledReason(codeAdapter.getControllerSEDEncryptionStatus());
                    } else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", codeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableSEDOperationsTab(true);
                        sedOperationTabDisabledReason = MaxviewUtil.getMsgNls()
                                .getString("remoteKMSSEDRekeyOperationDisabledReason");
                    } else if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableSEDOperationsTab(true);
                        sedOperationTabDisabledReason = MaxviewUtil.getMsgNls().getString("pdSetPropertiesSEDOperationTabWaitingOnControllerPasswordExistDisabledReason");
                    } else {
                        if (!codeAdapter.isTakingSEDOwnershipOnControllerApplicable()) {
                            setDisableControllerLevelSEDTakeOwnershipCheckbox(true);
                            setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelTakeOwnershipDisabledTooltip"));
                        }
                        if (!codeAdapter.isRevertingToOFSOnControllerApplicable()) {
                            setDisableControllerLevelSEDRevertToOFSCheckbox(true);
                            setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelRevertToOFSDisabledTooltip"));
                        }
                        if (!codeAdapter.isImportForeignSEDOnControllerApplicable()) {
                            setDisableControllerLevelSEDImportForeignSEDsCheckbox(true);
                            setControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerLevelImportForeignSEDDisabledTooltip"));
                        }
                        // When none of the three operations applies, the tab stays disabled with
                        // the "no operation" reason.
                        if (!codeAdapter.isTakingSEDOwnershipOnControllerApplicable()
                                && !codeAdapter.isRevertingToOFSOnControllerApplicable()
                                && !codeAdapter.isImportForeignSEDOnControllerApplicable()) {
                            setDisableSEDOperationsTab(true);
                            sedOperationTabDisabledReason = MaxviewUtil.getMsgNls().getString("pdSetPropertiesSEDOperationTabNoOperationExistDisabledReason");
                        }
                    }
                }

                selectedSEDDrivesList.clear();
                setRenderSEDTakeOwnershipCheckbox(false);
                clearSelectedSEDDrivesList();
                setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                setRenderSEDImportForeignSEDCheckbox(false);

                // The NVMe lists are rebuilt from scratch in local lists and copied into the
                // fields further down.
                totalNVMeDrivesList.clear();
                selectedNVMeDriveCount = 0;
                final List<PhysicalDevicesResourceNode> unconfigurableConfiguredNVMeDrivesList = new ArrayList<>();
                final List<PhysicalDevicesResourceNode> unconfiguredNVMeDrivesList = new ArrayList<>();
                final List<PhysicalDevicesResourceNode> configuredNVMeDrivesList = new ArrayList<>();
                // This is true here only when the controller has feature 259. Without it all three
                // lists stay empty, and only the per-list conditions below decide the offered
                // operations.
                if (isSoftwareRaidSupported()) {
                    selectAll = false;
                    final Vector<CcodeHardDrive> ccodeHardDrives = codeAdapter
                            .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
                    for (final CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
                        final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                        physicalDevicesResourceNode.setPciAddress(ccodeHardDrive.getPciAddress());
                        physicalDevicesResourceNode.setParentPCIAddress(ccodeHardDrive.getParentPCIAddress());
                        // The label goes into both the editable slot label and its original copy.
                        // Only the editable one is blanked below when it reads "Not Applicable".
                        physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
                        physicalDevicesResourceNode.setPciSlotLabelOriginal(ccodeHardDrive.getXlrLabel());
                        // The decimal address stays blank unless the system reports Windows and
                        // the drive has a decimal address.
                        physicalDevicesResourceNode.setPciAddressInDecimal("");
                        final RaidSystem raidSystem = ccodeHardDrive.getSystem();
                        if (raidSystem != null) {
                            final String operationSystem = raidSystem.getOperatingSystem();
                            if ((operationSystem != null) && (operationSystem.equalsIgnoreCase("Windows"))) {
                                if (ccodeHardDrive.getPciAddressInDecimal() != null) {
                                    final String pciAddress = ccodeHardDrive.getPciAddress();
                                    // The address is split on ':' and '.'. For example,
                                    // "0000:3b:00.0" gives ["0000", "3b", "00", "0"], and these
                                    // are passed as the format arguments of the
                                    // "windowsBusDeviceFunction" message.
                                    final String[] pciAddressParts = pciAddress.split("[:.]");
                                    final String pciAddressInDecimal = MaxviewUtil.getMsgNls("windowsBusDeviceFunction", pciAddressParts);
                                    physicalDevicesResourceNode.setPciAddressInDecimal(pciAddressInDecimal);
                                }
                            }
                        }
                        // A label of "Not Applicable" (any case) is shown as an empty label.
                        if (physicalDevicesResourceNode.getPciSlotLabel().equalsIgnoreCase("Not Applicable")) {
                            physicalDevicesResourceNode.setPciSlotLabel("");
                        }
                        physicalDevicesResourceNode.setNvmeDriveConfiguredStatus(ccodeHardDrive.getXlrConfigurationState());
                        physicalDevicesResourceNode.setDeviceID(ccodeHardDrive.getDeviceID());
                        physicalDevicesResourceNode.setSoftwareRaidPhysicalDeviceDisplayName(
                                JCRMUtil.nls("sasConnectorLane") + " " + ccodeHardDrive.getDeviceID());
                        // The flag matters only for configured drives. Other drives keep true but
                        // are never put in the unconfigure list.
                        boolean isValidForUnconfigure = true;
                        //Determine if the NVMe drive is valid for unconfigure
                        if (ccodeHardDrive.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
                            // A configured drive cannot be unconfigured in any of these cases: its
                            // status is "Failed Due To PSA", it holds an OS partition other than
                            // only a reserved one, or it is in state 8.
                            if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA") ||
                                    (ccodeHardDrive.isContainsOSPartition() &&
                                    !ccodeHardDrive.isContainsOnlyReservedPartition()) ||
                                    ccodeHardDrive.getState() == 8) {
                                isValidForUnconfigure = false;
                            }
                            if (ccodeHardDrive.isContainsOSPartition() &&
                                    !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                                isValidForUnconfigure = false;
                            }
                            // It must also be Unassigned, HBA, or in state 129.
                            if (!(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned") ||
                                    ccodeHardDrive.getState() == 129 ||
                                    ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")
                                    )) {
                                isValidForUnconfigure = false;
                            }
                            // An SED whose status is "Data Locked" while the controller waits on
                            // its password is excluded as well.
                            if (ccodeHardDrive.isSelfEncryptingDrive() &&
                                    MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus()) &&
                                    "Data Locked".equals(ccodeHardDrive.getSmartArrayPDStatus())) {
                                isValidForUnconfigure = false;
                            }
                        }
                        // Every configured drive goes into the configured list, which is used for
                        // Update Label. Eligible ones also go into the unconfigure list, and both
                        // lists then hold the same node object.
                        if (ccodeHardDrive.getXlrConfigurationState().equalsIgnoreCase("Configured")) {
                            //NVMe Drive which is configured
                            physicalDevicesResourceNode.setNvmeDriveAlreadyConfigured(true);
                            physicalDevicesResourceNode.setPciSlotLabelOriginal(ccodeHardDrive.getXlrLabel());
                            if (isValidForUnconfigure) {
                                final boolean eachSetListAdded = unconfigurableConfiguredNVMeDrivesList.add(physicalDevicesResourceNode);
                                if (eachSetListAdded) {
                                    LOGGER.trace("Element added to list");
                                }
                            }
                            final boolean eachSetListAdded = configuredNVMeDrivesList.add(physicalDevicesResourceNode);
                            if (eachSetListAdded) {
                                LOGGER.trace("Element added to list");
                            }
                        } else {
                            // if NVMe Drive is configured as os boot drive, do not allow to configure it.
                            if (ccodeAdapter.supports(327) && ccodeHardDrive.isUnmanagedOSBootDrive()) {
                                // This skips the rest of the loop body. The drive ends up in no
                                // list and is counted in neither drive count.
                                continue;
                            }
                            final boolean eachSetListAdded1 = unconfiguredNVMeDrivesList.add(physicalDevicesResourceNode);
                            if (eachSetListAdded1) {
                                LOGGER.trace("Element added to list");
                            }
                        }
                    }
                }
                // Operations are added in a fixed order: Configure, Unconfigure, Update Label. The
                // first one present becomes the default selection below.
                xlrConfigurationStateList.clear();
                // Configure is offered only while the controller has room. For example, with 4
                // drives XLR-configured and a supported maximum of 4, it is left out even if
                // unconfigured drives exist.
                if (!unconfiguredNVMeDrivesList.isEmpty()
                        && ccodeAdapter.getTotalXLRConfiguredDriveCount() < ccodeAdapter.getMaxPhysicalDriveCountSupported()) {
                    final boolean eachSetListAdded = xlrConfigurationStateList.add("Configure");
                    if (eachSetListAdded) {
                        LOGGER.trace("Element added to the list");
                    }
                }

                if (!unconfigurableConfiguredNVMeDrivesList.isEmpty()) {
                    final boolean eachSetListAdded = xlrConfigurationStateList
                            .add("Unconfigure");
                    if (eachSetListAdded) {
                        LOGGER.trace("Element added to the list");
                    }
                }

                // Update Label needs feature 323, no label change waiting on a reboot, and at
                // least one configured drive.
                if (ccodeAdapter.supports(323) && (!codeAdapter.isNvmeDriveLabelModifiedRebootReason()) && !configuredNVMeDrivesList.isEmpty()) {
                    final boolean eachList1Added = xlrConfigurationStateList.add("Update Label");
                    if (eachList1Added) {
                        LOGGER.trace("Element added to the list");
                    }
                }

                // With an empty list, the selected type keeps its reset value. The drive list
                // below then falls back to the unconfigured drives.
                if (!xlrConfigurationStateList.isEmpty()) {
                    selectedNVMeOperationType = xlrConfigurationStateList.get(0);
                }
                // The NVMe tab is disabled when there is nothing to do: no operation offered, a
                // label change waiting on a reboot, or, with feature 328, zero remaining
                // configuration updates. The reason prefers the zero-updates message, then the
                // label-reboot message, and uses the generic message only when the operation list
                // was simply empty.
                if (isSoftwareRaidSupported()
                        && (xlrConfigurationStateList.isEmpty()
                        || ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()
                        || (ccodeAdapter.supports(328)
                        && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0))) {
                    setDisableManagedNVMeTab(true);
                    setTabIndexSelected(1);
                    setTabName(MaxviewUtil.getMsgNls().getString("general"));
                    if (ccodeAdapter.supports(328)
                            && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                        manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredDisabledReason");
                    } else if (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
                        manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason");
                    } else {
                        manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("manageNVMeDrivesTabDisableReason");
                    }
                } else {
                    setDisableManagedNVMeTab(false);
                    manageNVMeDrivesTabDisableReason = "";
                }

                // The drive list shown matches the default operation. Unconfigure shows the
                // eligible configured drives, Update Label shows all configured drives, and
                // anything else (Configure or nothing) shows the unconfigured drives.
                if (selectedNVMeOperationType
                        .equalsIgnoreCase("Unconfigure")) {
                    totalNVMeDrivesList = new ArrayList<>(
                            unconfigurableConfiguredNVMeDrivesList);
                } else if (selectedNVMeOperationType.equalsIgnoreCase("Update Label")) {
                    totalNVMeDrivesList = new ArrayList<>(
                            configuredNVMeDrivesList);
                } else {
                    totalNVMeDrivesList = new ArrayList<>(
                            unconfiguredNVMeDrivesList);
                }

                // The original lists are separate copies, so changes to the shown list leave them
                // intact. The copies are shallow, so the node objects are shared.
                originalUnconfigurableConfiguredNVMeDrivesList = new ArrayList<>(
                        unconfigurableConfiguredNVMeDrivesList);
                originalUnconfiguredNVMeDrivesList = new ArrayList<>(
                        unconfiguredNVMeDrivesList);
                originalConfiguredNVMeDrivesList = new ArrayList<>(
                        configuredNVMeDrivesList);

                // This counts only configured drives that are eligible for unconfigure, not every
                // configured drive.
                configuredNVMeDriveCount = unconfigurableConfiguredNVMeDrivesList.size();
                unconfiguredNVMeDriveCount = unconfiguredNVMeDrivesList.size();

                nvmeDriveConfigured = false;
                nvmeDriveUnconfigured = false;
                nvmeDriveLabelUpdated = false;
                // This runs after the tab state above, so a controller additional status of 0
                // disables the NVMe tab even when operations are available.
                if (codeAdapter.supports(259)
                        && ccodeAdapter.getControllerAdditionalStatus() == 0) {
                    setDisableManagedNVMeTab(true);
                    manageNVMeDrivesTabDisableReason = MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason");
                    setTabIndexSelected(1);
                }
            } else {
                setRenderSEDOperationsTab(false);
                setSedTakeOwnershipCheckboxChecked(false);
                setSedTakeOwnershipCheckboxChecked(false);
                setSedRevertDriveToOriginalFactoryStateCheckboxChecked(false);
                setSedImportForeignSEDCheckboxChecked(false);
                setSedPhysicalSecurityID("");
                ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
                cache = ccodeHardDrive.getWriteCacheEnableStatus();
                codeAdapter = (CcodeAdapter) ccodeHardDrive.getAdapter();
                ccodeAdapter = codeAdapter;
                // Drive-level NVMe state is handled only with feature 259. Both change flags start
                // false on each call.
                if (codeAdapter.supports(259)) {
                    driveLevelNVMeDriveConfigurationChanged = false;
                    driveLevelNVMeDriveLabelUpdated = false;
                    final PDiskHelper pDiskHelper = (PDiskHelper) ((MaxViewNode) node.getData()).getHelper();
                    setXlrConfigurationState(pDiskHelper.getXlrConfigurationState());
                    // This test ignores case, while the label branches below compare exact
                    // strings.
                    setNvmeDriveAlreadyConfigured(pDiskHelper.getXlrConfigurationState().equalsIgnoreCase("Configured"));
                    if (isNvmeDriveAlreadyConfigured()) {
                        setAddNVMeDriveLabel(pDiskHelper.getXlrLabel());
                    } else {
                        setAddNVMeDriveLabel("");
                    }
                    // Label editing is disabled for unconfigured drives. For configured drives it
                    // is disabled when feature 323 is missing, when feature 328 reports zero
                    // remaining updates, or when a label change is waiting on a reboot. The first
                    // match sets the tooltip; otherwise the label is editable.
                    if (xlrConfigurationState.equals("Unconfigured")) {
                        disableLabel = true;
                        setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelConfigureTooltip"));
                    } else if (xlrConfigurationState.equals("Configured")) {


                        if (isNvmeDriveAlreadyConfigured() && !ccodeAdapter.supports(323)) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateFeatureNotSupportedTooltip"));
                        } else if (isNvmeDriveAlreadyConfigured() && ccodeAdapter.supports(328)
                                && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredTooltip"));

                        } else if (isNvmeDriveAlreadyConfigured() && (ccodeAdapter.isNvmeDriveLabelModifiedRebootReason())) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedLabelCannotChangeRequiresRebootDisabledReason"));
                        } else {
                            disableLabel = false;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelTooltipMessage"));
                        }
                    }
                    setSoftwareRaidSupported(true);
                    setDisablexlrConfigurationStateOption(false);
                    // Feature 301 or 302 shows the XLR configuration option. For a drive that is
                    // not unconfigured, the checks below run in order and the first match disables
                    // the option. The last four checks share the part-of-array reason.
                    if (ccodeAdapter.supports(301) || ccodeAdapter.supports(302)) {
                        setRenderManageXLRConfiguration(true);
                        if (!xlrConfigurationState.equals("Unconfigured")) {
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", codeAdapter.getControllerSEDEncryptionStatus()) &&
                                    "Data Locked".equals(ccodeHardDrive.getSmartArrayPDStatus())) {
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                                setDisablexlrConfigurationStateOption(true);
                            } else if (ccodeAdapter.supports(328)
                                    && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString(
                                        "xlrRemainingNVMeConfigCountZeroRebootRequiredTooltip"));
                                setDisablexlrConfigurationStateOption(true);
                            } else if (codeAdapter.isNvmeDriveLabelModifiedRebootReason()) {
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString(
                                        "xlrManagedLabelCannotChangeRequiresRebootDisabledReason"));
                                setDisablexlrConfigurationStateOption(true);
                            } else if (ccodeHardDrive.getSmartArrayPDStatus()
                                    .equalsIgnoreCase("Failed Due To PSA")) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            } else if (ccodeHardDrive.getState() == 8) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            } else if (!(ccodeHardDrive.getDriveConfigurationType()
                                    .equalsIgnoreCase("Unassigned")
                                    || ccodeHardDrive.getState() == 129)) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            } else if (ccodeHardDrive.isContainsOSPartition() &&
                                    !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                                setDisablexlrConfigurationStateOption(true);
                                setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("xlrManagedControllerPartOfArrayDisabledReason"));
                            }
                        } else {
                            // Unconfigured drives hide Clear Device Error Counters.
                            setRenderClearDeviceErrorCountersOption(false);
                        }
                        // This runs last, so a controller additional status of 0 overrides the
                        // label and option state set above.
                        if (ccodeAdapter
                                .getControllerAdditionalStatus() == 0) {
                            disableLabel = true;
                            setPciSlotLabelTooltip(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                            setDisablexlrConfigurationStateOption(true);
                            setXlrConfigurationStateOptionDisabledReason(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                        }
                    }

                } else {
                    setSoftwareRaidSupported(false);
                }
                setRenderBootType(true);
                // Only a write cache status of 4 shows as enabled; any other value shows as
                // disabled.
                if (cache == 4) {
                    setWritebackCache(JCRMUtil.nls("enabled"));
                } else {
                    setWritebackCache(JCRMUtil.nls("disabled"));
                }
                setDisableOKButton(true);
                setSmartArraySupported(true);
                setClearDeviceErrorCounterToolTip(MaxviewUtil.getMsgNls().getString("physicalDeviceErrorCounterTooltip"));

                // Feature 203 makes write-back cache editable, disables the boot device and clears
                // the Smart Array flag. The boot and counter rules below apply only with this
                // feature.
                if (codeAdapter.supports(203)) {
                    final PDiskHelper pDiskHelper = (PDiskHelper) ((MaxViewNode) node.getData()).getHelper();
                    setDisableWriteBackCache(false);
                    setSmartArraySupported(false);
                    setDisableBootDevice(true);
                    setBootDeviceStr(pDiskHelper.getBootDeviceStr());
                    // Disable Clear Device Error Counters for THOR
                    if (codeAdapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                        setRenderClearDeviceErrorCountersOption(false);
                    }
                    // Encryption support is reported only with feature 222 and an encryption
                    // toggle setting of 1.
                    if (codeAdapter.supports(222)
                            && codeAdapter.getEnryptionToggleSettingValue() == 1) {
                        setControllerEncryptionSupport(true);
                    } else {
                        setControllerEncryptionSupport(false);
                    }
                    setDisableClearDeviceErrorCounter(false);
                    setClearDeviceErrorCounterDisabledReasonTooltip("");
                    // Hide Set Boot and disable Clear Device Error Counters if SED is locked or
                    // the drive has failed
                    if (codeAdapter.supports(259)) {
                        setRenderBootType(false);
                        if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                            setDisableClearDeviceErrorCounter(true);
                            setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                    "physicalDeviceBootTypeDisabledTooltip"));
                        } else if (ccodeHardDrive.getState() == 8
                                || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                || ccodeHardDrive.getPredictiveFailureCount() > 0
                                || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                            setDisableClearDeviceErrorCounter(true);
                            // The tooltip shows the drive status, or the display state when the
                            // status is blank after trimming. For example, a status of "  " shows
                            // the display state.
                            final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty() ? ccodeHardDrive.getDisplayState()
                                    : ccodeHardDrive.getSmartArrayPDStatus()};
                            setClearDeviceErrorCounterDisabledReasonTooltip(
                                    MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                        }
                        // Do not show Set Boot Device option, if RIS is configured
                    } else {
                        // The mode is read for the drive's first connector only. An empty
                        // connector ID vector makes Vector.get throw
                        // ArrayIndexOutOfBoundsException.
                        final int connectorMode = ((CcodeAdapter) ccodeHardDrive.getAdapter())
                                .getConnectorMode((Integer) ccodeHardDrive.getConnectorIDVec().get(0));
                        // Mode 2, or a functional mode reading "RAID", hides Set Boot.
                        if (connectorMode == 2
                                || MaxviewUtil.getConnectorFunctionalModeInString(connectorMode)
                                        .equalsIgnoreCase("RAID")) {
                            setRenderBootType(false);
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableClearDeviceErrorCounter(true);
                                setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                        "physicalDeviceBootTypeDisabledTooltip"));
                            } else if (ccodeHardDrive.getState() == 8
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                    || ccodeHardDrive.getPredictiveFailureCount() > 0
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                setDisableClearDeviceErrorCounter(true);
                                final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty()
                                        ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus()};
                                setClearDeviceErrorCounterDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                            }
                        } else if (ccodeHardDrive.hasRISConfig()) {
                            // A drive with RIS configuration hides Set Boot and leaves the counter
                            // state as set above.
                            setRenderBootType(false);
                        } else if (connectorMode == 1) {
                            // Set Boot stays shown only for the drive state expected in this connector mode
                            if (ccodeHardDrive.getState() != 130) {
                                setRenderBootType(false);
                            }
                            // The locked and failing rules for the counters repeat unchanged in
                            // each connector mode.
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableClearDeviceErrorCounter(true);
                                setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                        "physicalDeviceBootTypeDisabledTooltip"));
                            } else if (ccodeHardDrive.getState() == 8
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                    || ccodeHardDrive.getPredictiveFailureCount() > 0
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                setDisableClearDeviceErrorCounter(true);
                                final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty()
                                        ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus()};
                                setClearDeviceErrorCounterDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                            }
                        } else if (connectorMode == 3) {
                            // Mode 3 keeps Set Boot only for state 129. Any mode not handled here
                            // keeps it shown.
                            if (ccodeHardDrive.getState() != 129) {
                                setRenderBootType(false);
                            }
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableClearDeviceErrorCounter(true);
                                setClearDeviceErrorCounterDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
                                        "physicalDeviceBootTypeDisabledTooltip"));
                            } else if (ccodeHardDrive.getState() == 8
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
                                    || ccodeHardDrive.getPredictiveFailureCount() > 0
                                    || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
                                setDisableClearDeviceErrorCounter(true);
                                final Object[] args = {ccodeHardDrive.getSmartArrayPDStatus().trim().isEmpty()
                                        ? ccodeHardDrive.getDisplayState() : ccodeHardDrive.getSmartArrayPDStatus()};
                                setClearDeviceErrorCounterDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls("clearDeviceErrorCounterDisabledTooltip", args));
                            }
                        }
                    }
                    // When Set Boot is still shown, a locked SED enables the boot device with a
                    // tooltip. A failed SED qualification ("Failed Locking Enabled" or "Failed
                    // Range Length Set") disables it.
                    if (isRenderBootType()) {
                        if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                            setDisableBootDevice(false);
                            setBootTypeDisabledTooltip(
                                    MaxviewUtil.getMsgNls().getString("physicalDeviceBootTypeDisabledTooltip"));
                        } else if (ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
                                || ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")) {
                            setDisableBootDevice(true);
                        }
                    }
                    // check for SED Refresh Security Status
                    if (codeAdapter.supports(264)
                            && ccodeHardDrive.isSelfEncryptingDrive()) {
                        setRenderSEDRefreshSecurityStatus(true);
                        setDisableSEDRefreshSecurityStatus(false);
                    }

                    // A locked SED disables the counters whatever the connector-mode branches
                    // above decided.
                    if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                        setDisableClearDeviceErrorCounter(true);
                    }
                }
                // Drive SED options start hidden with take ownership disabled. Only the branches
                // below can show them.
                setRenderSEDTakeOwnershipCheckbox(false);
                setDisableSEDTakeOwnershipCheckbox(true);
                setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                setRenderSEDImportForeignSEDCheckbox(false);
                revertToOFSCheckboxDisabledReasonTooltip = null;
                // Drive-level SED options are computed only when the controller has SED encryption
                // and the drive is self-encrypting. Otherwise the hidden defaults above stay,
                // apart from the feature 267 case further down.
                if (codeAdapter.isControllerSEDEncryption() && ccodeHardDrive.isSelfEncryptingDrive()) {
                    takingSEDOwnershipCheckboxDisabledReasonTooltip = null;
                    revertToOFSCheckboxDisabledReasonTooltip = null;
                    foreignSEDCheckboxDisabledReasonTooltip = null;
                    foreignSEDResetKeyCheckboxDisabledReasonTooltip = null;
                    // check if Controller is locked
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                            codeAdapter.getControllerSEDEncryptionStatus())) {
                        // While the controller waits on its password, only revert can stay
                        // enabled. Take ownership and import are shown but disabled.
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setRenderClearDeviceErrorCountersOption(true);
                        setDisableSEDTakeOwnershipCheckbox(true);
                        setDisableSEDImportForeignSEDCheckbox(true);
                        setDisableSEDImportForeignResetKeySEDPasswordText(true);
                        setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        // Revert is disabled for "Failed Due To PSA", "Data Locked", or a
                        // configuration type outside Unassigned, Unsupported for RAID
                        // Configuration, HBA, or state 129.
                        if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                                || "Data Locked".equals(ccodeHardDrive.getSmartArrayPDStatus())
                                || (!(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                        || ccodeHardDrive.getDriveConfigurationType()
                                                .equalsIgnoreCase("Unsupported for RAID Configuration")
                                        || ccodeHardDrive.getState() == 129
                                        || ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")))) {
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                            setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                        }
                        // This partition check runs after the one above, so its tooltip replaces
                        // the earlier one.
                        if (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                            setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));
                        }
                        // Only consider other options if state is valid
                    } else if (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                        // For an OS partition other than only a reserved one, take ownership and
                        // revert are shown but disabled, both with the partition reason.
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setDisableSEDTakeOwnershipCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                                MaxviewUtil.getMsgNls().getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));
                        setRevertToOFSCheckboxDisabledReasonTooltip(
                                MaxviewUtil.getMsgNls().getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));

                    } else if (!ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                            && (ccodeHardDrive.getState() != 132)
                            && (ccodeHardDrive.getState() != 131) && (ccodeHardDrive
                                    .getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                    || ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unsupported for RAID Configuration")
                                    || ccodeHardDrive.getState() == 129
                                    || ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA"))) {
                        // This point is reached only when all of the following hold: the status is
                        // not "Failed Due To PSA", the state is neither 132 nor 131, and the drive
                        // is Unassigned, Unsupported for RAID Configuration, HBA, or in state 129.
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setRenderSEDImportForeignResetKeySEDPasswordText(false);
                        // On a drive in original factory state, take ownership is enabled and then
                        // narrowed in turn. It is disabled for a locked drive, for an unsupported
                        // security state, for a controller waiting on its password or master key,
                        // for a pending rekey, and for "Queued For Erase". Each later match
                        // replaces the tooltip.
                        if (ccodeHardDrive.isOriginalFactoryState()) {
                            setDisableSEDTakeOwnershipCheckbox(false);
                            if (ccodeHardDrive.getSedSecurityStatus() == 1) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("sedSecurityStatusLockedDisabledReason"));
                            }

                            if (ccodeHardDrive.getUnSupportedReason()
                                    .equalsIgnoreCase("Drive security state is not supported")) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("sedSecurityUnsupportedReasonTooltip"));
                            }
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                                    codeAdapter.getControllerSEDEncryptionStatus())
                                    || MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString(
                                                "sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                            } else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason"));
                            } else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase")) {
                                setDisableSEDTakeOwnershipCheckbox(true);
                                setTakingSEDOwnershipCheckboxDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls().getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                            }
                            // A drive in original factory state is never offered import, because
                            // it is not foreign.
                            setDisableSEDImportForeignSEDCheckbox(true);
                            setDisableSEDImportForeignResetKeySEDPasswordText(true);
                            setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                            setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                        }
                        // check for Foreign SED Options here
                        if (!ccodeHardDrive.isOriginalFactoryState()) {
                            // Only the tooltip changes here. Take ownership stays disabled from
                            // the default set before this block.
                            setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("sedTakeOwnershipDriveNotOFSDisabledReason"));
                        }
                        // Revert is enabled for every drive that reaches this valid-state branch.
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                        // Import needs the ownership status to contain "Foreign" or the other
                        // owner marker tested here (case ignored). Otherwise both the import
                        // checkbox and the reset key text are disabled.
                        if (!(MaxviewUtil.containsIgnoreCase("MCHP",
                                ccodeHardDrive.getSedOwnershipStatus()) ||
                                MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus()))) {
                            setDisableSEDImportForeignSEDCheckbox(true);
                            setDisableSEDImportForeignResetKeySEDPasswordText(true);
                            setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                            setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                    .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                        } else {
                            // Import and reset key text start enabled and are then narrowed.
                            // Waiting statuses or a pending rekey disable both. An owner marker
                            // without "Foreign" disables import. A reset key identifier of "Not
                            // Applicable" hides the reset key text, and a null identifier is
                            // skipped.
                            setDisableSEDImportForeignSEDCheckbox(false);
                            setDisableSEDImportForeignResetKeySEDPasswordText(false);
                            setRenderSEDImportForeignResetKeySEDPasswordText(true);
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                                    codeAdapter.getControllerSEDEncryptionStatus())
                                    || MaxviewUtil.containsIgnoreCase("Waiting On Master Key", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDImportForeignSEDCheckbox(true);
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString(
                                                "sedOperationDisabledReasonWaitingForControllerPasswordTooltip"));
                                if (ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
                                        ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
                                    setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                    setRenderSEDImportForeignResetKeySEDPasswordText(false);
                                    setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                            .getString(
                                                    "importForeignSEDResetKeyNotRequiredMessage"));
                                }
                            } else if (MaxviewUtil.containsIgnoreCase("Waiting On ReKey", codeAdapter.getControllerSEDEncryptionStatus())) {
                                setDisableSEDImportForeignSEDCheckbox(true);
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setForeignSEDCheckboxDisabledReasonTooltip(
                                        MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason"));
                            }
                            if (MaxviewUtil.containsIgnoreCase("MCHP",
                                    ccodeHardDrive.getSedOwnershipStatus()) &&
                                    !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
                                setDisableSEDImportForeignSEDCheckbox(true);
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("importForeignSEDMasterKeyNotForeignSEDDisabledReason"));
                            }
                            if (ccodeHardDrive.getForeignResetKeyIdentifier() != null &&
                                    ccodeHardDrive.getForeignResetKeyIdentifier().equalsIgnoreCase("Not Applicable")) {
                                setDisableSEDImportForeignResetKeySEDPasswordText(true);
                                setRenderSEDImportForeignResetKeySEDPasswordText(false);
                                setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                        .getString("importForeignSEDResetKeyNotRequiredMessage"));
                            }
                        }
                    } else {
                        // state of drive is not valid for SED operations
                        if ((ccodeHardDrive.getState() == 132)
                                || (ccodeHardDrive.getState() == 131)
                                || (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Queued For Erase"))
                                ) {
                            // In this invalid-state branch, revert stays enabled only for state
                            // 132, state 131, or "Queued For Erase". Every other drive gets it
                            // disabled with the not-ready reason.
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                        } else {
                            setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                            setRevertToOFSCheckboxDisabledReasonTooltip(
                                    MaxviewUtil.getMsgNls().getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                        }
                        setRenderSEDTakeOwnershipCheckbox(true);
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRenderSEDImportForeignSEDCheckbox(true);
                        setDisableSEDTakeOwnershipCheckbox(true);
                        setDisableSEDImportForeignSEDCheckbox(true);
                        setDisableSEDImportForeignResetKeySEDPasswordText(true);
                        setTakingSEDOwnershipCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                        setForeignSEDCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedTakeOwnershipDriveNotValidStateDisabledReason"));
                        setForeignSEDResetKeyCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedTakeOwnershipDriveNotValidStateDisabledReason"));
                    }
                }

                // check if the drive is not SED. Then remove all SED Options.
                if (!ccodeHardDrive.isSelfEncryptingDrive()) {
                    setRenderSEDTakeOwnershipCheckbox(false);
                    setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                    setRenderSEDImportForeignSEDCheckbox(false);
                } else if (codeAdapter.supports(267)
                        && !codeAdapter.isControllerSEDEncryption()) {
                    // With feature 267 and no controller encryption, only revert is shown. It is
                    // disabled for an OS partition, for "Failed Due To PSA", or for a
                    // configuration type outside the allowed ones; otherwise it is enabled.
                    if (ccodeHardDrive.isContainsOSPartition() && !ccodeHardDrive.isContainsOnlyReservedPartition()) {
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("sedTakeOwnershipDriveHasPartitionDisabledReason"));
                    } else if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")
                            || (!ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                    && !ccodeHardDrive.getDriveConfigurationType()
                                            .equalsIgnoreCase("Unsupported for RAID Configuration")
                                    && !(ccodeHardDrive.getState() == 129)
                                    && !ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA"))) {
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setRevertToOFSCheckboxDisabledReasonTooltip(MaxviewUtil.getMsgNls()
                                .getString("driveNotInReadyOrUnassignedStateDisabledTooltip"));
                    } else {
                        setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(true);
                        setDisableSEDRevertDriveToOriginalFactoryStateCheckbox(false);
                    }
                }
                // This runs after all the SED checks. A controller waiting on its password enables
                // the boot device and replaces any boot tooltip set earlier.
                if (isRenderBootType()) {
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                        setDisableBootDevice(false);
                        setBootTypeDisabledTooltip(MaxviewUtil.getMsgNls().getString("controllerWaitingOnPassword"));
                    }
                }
            }
            setWarningIcon(""); //$NON-NLS-1$

            // The tab name is compared with the localized strings it was set from. A name matching
            // neither leaves the help text and context help unchanged.
            if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general"))) {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
                this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
            } else if (this.tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
                this.setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                this.dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
            }
        }

    }

}
