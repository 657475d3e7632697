package com.bratavik.maxview.wizard;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.array.modifyarray.ModifyArrayActionTypeBean;
import com.bratavik.maxview.controller.createvd.SelectArraysBean;
import com.bratavik.maxview.controller.createvd.SelectCreationTypeBean;
import com.bratavik.maxview.controller.manageconfig.ManageSystemSelectBean;
import com.bratavik.maxview.controller.manageconfig.SelectManageConfigTypeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean;
import com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean;
import com.bratavik.maxview.maxcache.SelectMaxCacheRaidLevelBean;
import com.bratavik.maxview.maxcache.SetMaxCacheRaidAttributesBean;
import com.bratavik.maxview.pdisk.assignspare.SelectPhysicalDeviceSpareBean;
import com.bratavik.maxview.pdisk.assignspare.SelectSpareTypeBean;
import com.bratavik.maxview.system.fwupdate.AttributesBean;
import com.bratavik.maxview.system.fwupdate.SelectDeviceTypeBean;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;
import org.primefaces.model.TreeNode;

public class WizardBean implements IWizard {

    /**
     * Holds WizNavigation entries indexed by currentPageIndex, in parallel with currentOptPages.
     */
    private List navList = new ArrayList<>();
    /**
     * Page identifiers indexed by currentPageIndex. The entry at the current index becomes
     * displayPage.
     */
    private List<String> currentOptPages;
    private volatile String displayPage;
    private volatile int currentPageIndex;
    private volatile String optId;
    private IWizard currentOperation;
    /**
     * The navigation entry for the page now shown. Its id is used to build help ids.
     */
    private WizNavigation selectedListIndex;
    private volatile String helpText;

    private TreeNode node;

    private volatile boolean onExistingArray = false;

    private CcodeArray ccodeArray = null;

    /**
     * Shared by all instances, so it serializes wizard navigation across the whole application.
     */
    private static final Object LOCK = new Object();

    /**
     * Steps back through the wizard pages, then works out the warning icon,
     * help text, help image and context help URL for the page now shown.
     */
    @Override
    public boolean back() {

        try {

            // LOCK is static, so back() calls from every WizardBean instance run one at a time,
            // not just calls on this instance.
            synchronized (LOCK) {
                setExpandHelpTextArea(false);
                final SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean
                        .getBackingBean("selectDeviceTypeBean");
                final SelectMaxCacheRaidLevelBean selectMaxCacheRaidAttributesBean = (SelectMaxCacheRaidLevelBean) BackingBean
                        .getBackingBean("selectMaxCacheRaidLevelBean");
                final SetMaxCacheRaidAttributesBean SetMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
                        .getBackingBean("setMaxCacheRaidAttributesBean");
                final SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean
                        .getBackingBean("selectCreationTypeBean");
                final SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean("selectFilesBean");
                final SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
                        .getBackingBean("selectOperationTypeBean");
                final ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
                        .getBackingBean("modifyArrayActionTypeBean");
                final SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
                        .getBackingBean("selectSpareTypeBean");

                boolean showPhysicalDisChunkHelperMsg = false;
                final AttributesBean attributesBean = (AttributesBean) BackingBean.getBackingBean("attributesBean");

                final SelectPhysicalDeviceSpareBean selectPhysicalDeviceSpareBean = (SelectPhysicalDeviceSpareBean) BackingBean
                        .getBackingBean("selectPhysicalDeviceSpareBean");
                // The previous page's help text is cleared so none of it is left when no rule
                // below sets new text.
                clearHelpText();

                // A true result from the current operation means it stepped back within its own
                // sub-pages, so the wizard page index stays the same and only the navigation entry
                // is refreshed. On false the wizard itself moves one page back.
                if (currentOperation.back()) {
                    selectedListIndex = (WizNavigation) navList.get(currentPageIndex);

                } else {
                    // On the first page this gives -1, and navList.get(-1) then throws
                    // IndexOutOfBoundsException, which the catch below turns into a false return.
                    // subtractExact throws ArithmeticException only if the int overflows, and the
                    // catch does not handle that.
                    currentPageIndex = Math.subtractExact(currentPageIndex, 1);
                    selectedListIndex = (WizNavigation) navList.get(currentPageIndex);
                }

                // Going back never enables Finish and always enables Next. Back is disabled only
                // on the first page.
                if (currentPageIndex == 0) {
                    setDisableBack(true);
                    setDisableNext(false);
                    setDisableFinish(true);
                } else {
                    setDisableBack(false);
                    setDisableNext(false);
                    setDisableFinish(true);

                }
                // The warning flag starts off for each page, and the rules below raise it again
                // where needed.
                setWarningIcon(false);

                // For fw update new operation features
                if (optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(node.getType())
                        && currentPageIndex == 2
                        && (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")
                        || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive"))) {
                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                        setHelpImageURL("../resource/images/warning-icon.png");
                        setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManualForEnclosure"));

                    } else {
                        setHelpImageURL("../resource/images/warning-icon.png");
                        setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManual"));
                    }
                    showPhysicalDisChunkHelperMsg = true;
                    setWarningIcon(true);
                    setHelpImageURL("../resource/images/warning-icon.png");
                } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(node.getType())
                        && currentPageIndex == 1
                        && (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")
                        || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive"))) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectDeviceHelp"));
                    showPhysicalDisChunkHelperMsg = true;
                    setWarningIcon(false);
                } else {
                    setWarningIcon(false);
                }

                // Must come after the page index is final, since currentOptPages is indexed by it.
                displayPage = (String) currentOptPages.get(currentPageIndex);

                if (isWarningIcon()) {
                    setHelpImageURL("../resource/images/warning-icon.png");
                } else {
                    setHelpImageURL("");
                }

                final HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");

                // The page's generic help text goes in first, so the specific messages set below
                // overwrite it. The modify-array and spare-management wizards never get the
                // generic text. The same is true when a firmware chunk-size message was chosen
                // above.
                if (!isModifyArrayWizard() && !isArraySpareManagementWizard()
                        && showPhysicalDisChunkHelperMsg == false) {
                    // getCurrentPageHelpText() is indexed the same way as currentOptPages. A
                    // shorter list throws IndexOutOfBoundsException, and the method then returns
                    // false.
                    setHelpText(getCurrentPageHelpText().get(currentPageIndex));
                }
                // Creating a logical drive on an existing array always warns on page 2.
                if (onExistingArray && optId.equalsIgnoreCase("createVD") && currentPageIndex == 2) {
                    setWarningIcon(true);
                    setHelpImageURL("../resource/images/warning-icon.png");
                }

                // Smart Array createVD launched from a controller warns on page 4.
                if (isSmartArrayController() && optId.equalsIgnoreCase("createVD")
                        && getNode().getType().equalsIgnoreCase("Controller")) {
                    if (currentPageIndex == 4) {
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }

                // maxCache warnings: with RAID 0, page 2 always warns and page 3 warns only for a
                // Write-Back policy. Without RAID 0 only page 2 warns. On nodes that are neither
                // Controller nor Array, only RAID 0 with Write-Back on page 2 warns.
                if (isSmartArrayController() && optId.equalsIgnoreCase("createmaxcache")) {
                    if (getNode().getType().equalsIgnoreCase("Controller")) {
                        if (selectMaxCacheRaidAttributesBean.getSelectedLevel() != null
                                && selectMaxCacheRaidAttributesBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else if (currentPageIndex == 3) {
                                // The caching write policy must not be null here, or
                                // equalsIgnoreCase throws a NullPointerException.
                                if (SetMaxCacheRaidAttributesBean.getCachingWritePolicy()
                                        .equalsIgnoreCase("Write-Back")) {
                                    setWarningIcon(true);
                                    setHelpImageURL("../resource/images/warning-icon.png");
                                } else {
                                    setWarningIcon(false);
                                }
                            } else {
                                setWarningIcon(false);
                            }
                        } else {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else {
                                setWarningIcon(false);
                            }
                        }

                    } else if (getNode().getType().equalsIgnoreCase("Array")) {
                        if (selectMaxCacheRaidAttributesBean.getSelectedLevel() != null
                                && selectMaxCacheRaidAttributesBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else if (currentPageIndex == 3) {
                                if (SetMaxCacheRaidAttributesBean.getCachingWritePolicy()
                                        .equalsIgnoreCase("Write-Back")) {
                                    setWarningIcon(true);
                                    setHelpImageURL("../resource/images/warning-icon.png");
                                } else {
                                    setWarningIcon(false);
                                }
                            } else {
                                setWarningIcon(false);
                            }
                        } else {
                            if (currentPageIndex == 2) {
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else {
                                setWarningIcon(false);
                            }
                        }

                    } else {
                        if (selectMaxCacheRaidAttributesBean.getSelectedLevel() != null
                                && selectMaxCacheRaidAttributesBean.getSelectedLevel().getRaidLevel() == 0) {

                            if (currentPageIndex == 2) {
                                if (SetMaxCacheRaidAttributesBean.getCachingWritePolicy()
                                        .equalsIgnoreCase("Write-Back")) {
                                    setWarningIcon(true);
                                    setHelpImageURL("../resource/images/warning-icon.png");
                                } else {
                                    setWarningIcon(false);
                                }
                            } else {
                                setWarningIcon(false);
                            }
                        } else {
                            setWarningIcon(false);
                        }

                    }

                }

                // On the host-level file page, selecting at least one file swaps the device
                // warning for plain "click next" help. Without files the message depends on the
                // device type.
                if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType()) && currentPageIndex == 3) {
                    if (selectFilesBean.getFileCount() >= 1) {

                        setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        setWarningIcon(false);
                        setHelpImageURL("");
                    } else {
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                            setHelpText(
                                    MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil
                                            .getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " "
                                    + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }

                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                            setHelpText(
                                    MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil
                                            .getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                            setHelpText(
                                    MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil
                                            .getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }
                }
                if (optId.equalsIgnoreCase("fwUpdate")
                        && ("Controller".equals(node.getType()) || "Accelerator".equals(node.getType()))
                        && currentPageIndex == 1) {
                    // Online firmware activation takes precedence over the file-count check on
                    // controller and accelerator nodes.
                    if (attributesBean.isOnlineFirmwareActivation()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeOFASelectFilesHelp"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    } else {
                        if (selectFilesBean.getFileCount() >= 1) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                            setWarningIcon(false);
                            setHelpImageURL("");
                        } else {
                            if ("Controller".equals(node.getType())) {
                                setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " "
                                        + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            } else if ("Accelerator".equals(node.getType())) {
                                // Accelerator nodes reuse the controller warning text.
                                setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " "
                                        + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        }
                    }
                }
                if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType()) && currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {

                        setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        setWarningIcon(false);
                        setHelpImageURL("");
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " "
                                + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }

                if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType()) && currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {

                        setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        setWarningIcon(false);
                        setHelpImageURL("");
                    } else {
                        setHelpText(
                                MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls()
                                        .getString("firmwareUpgradeSelectFilesHelp"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }

                // On the spare-type page the predictive-spare warning wins over the
                // self-encrypting-drive warning. The SED warning needs a selected unassign
                // operation whose type is not "Un-Assign".
                if (optId.equalsIgnoreCase("assignSp") && "Array".equals(node.getType()) && currentPageIndex == 1) {
                    if (selectSpareTypeBean.isDisableUnassignSpareOption()) {
                        setHelpText(
                                MaxviewUtil.getMsgNls().getString("assignArrayPredictiveSpareDriveWarningTooltip"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");
                    } else if (selectPhysicalDeviceSpareBean.isAtleastOneSelectedDriveHasSEDCapability(
                            selectPhysicalDeviceSpareBean.getSelectedDrives())) {
                        if (selectSpareTypeBean.getSelectedUnassignSpareOperation() != null && !"Un-Assign"
                                .equalsIgnoreCase(selectSpareTypeBean.getSelectedUnassignSpareOperation().getType())) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSelectedSEDWarning"));
                            setWarningIcon(true);
                            setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }

                }

                // The mixed-mode connector warning names the chosen spare type inside the summary
                // sentence. It is shown only when an assign operation is selected.
                if (optId.equalsIgnoreCase("assignSp") && "Array".equals(node.getType()) && currentPageIndex == 2
                        && selectPhysicalDeviceSpareBean.isSelectedDriveInMixedMode()) {

                    if (selectSpareTypeBean.isAssignSpare()) {

                        final CreationModeList selectedSpareType = selectSpareTypeBean
                                .getSelectedAssignSpareOperation();
                        String spareType = "";
                        if (selectedSpareType != null) {
                            spareType = selectedSpareType.getType();
                            setHelpImageURL("../resource/images/warning-icon.png");
                            setWarningIcon(true);
                            setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " "
                                    + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryHelp")
                                    + " '" + spareType + "' "
                                    + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryEndHelp"));
                        }
                    } else {
                        // The logger may be absent, so the error is logged only when one exists.
                        if (getLogger() != null) {
                            getLogger().error("selectSpareTypeBean.getSelectedAssignSpareOperation() returns null");
                        }
                    }

                }
                if (isSmartArrayController() && optId.equalsIgnoreCase("expandVD") && currentPageIndex == 1) {

                    final SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean
                            .getBackingBean("selectNewRaidLevelBean");
                    // For expandVD the selected tree node must carry a MaxViewNode whose raid
                    // object is a CcodeLogicalDrive. Otherwise the casts throw ClassCastException.
                    final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node.getData())
                            .getRaidObject();
                    final CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
                    // The RAID 0 warning applies only to a migration that keeps spares on a
                    // logical drive while the adapter is not in spare activation mode.
                    if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Migrate")) {
                        if (!adapter.isSpareActivationMode()) {
                            if (logicalDrive.getAssignedSpareCount() > 0
                                    && selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                                setHelpText(
                                        MaxviewUtil.getMsgNls().getString("migrateLogicalDeviceRaid0WarningMessage"));
                                setWarningIcon(true);
                                setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        }
                    }
                }
                // Expanding with optId "VD" on a Smart Array shows the size-optimization warning
                // on page 2.
                if (isSmartArrayController() && optId.equalsIgnoreCase("VD") && currentPageIndex == 2
                        && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                    setWarningIcon(true);
                    setHelpImageURL("../resource/images/warning-icon.png");
                }
                // The new-array test compares against a fixed English label, while the
                // existing-array test below compares against the localized message text.
                if (optId.equalsIgnoreCase("createVD") && currentPageIndex == 4
                        && selectCreationTypeBean.getCreationType().equalsIgnoreCase("On New Array")) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                }
                if (optId.equalsIgnoreCase("createVD") && currentPageIndex == 4
                        && selectCreationTypeBean.getCreationType()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
                    final SelectArraysBean selectArraysBean = (SelectArraysBean) BackingBean
                            .getBackingBean("selectArraysBean");
                    // Only the first selected array is checked. An empty selection throws
                    // IndexOutOfBoundsException, and back() then returns false.
                    final CcodeArray ccodeArray = (CcodeArray) selectArraysBean.getSelectedLDrives().get(0);
                    if (ccodeArray != null) {
                        final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
                        if (ccodeAdapter != null) {
                            if (ccodeAdapter.supports(325)) {
                                // The gap flag is a string, and only a case-insensitive "True"
                                // adds the gap notice after the size-optimization warning.
                                if ("True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                                    setHelpText(
                                            MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
                                                    + "<br />" + MaxviewUtil.getMsgNls()
                                                    .getString("arrayContainsGapInformationMessage"));
                                }
                            }
                        }

                    }

                }

                // On the first firmware page for disk or enclosure nodes, only the warning flag is
                // raised. The help text stays as set above.
                if (currentPageIndex == 0 && optId.equalsIgnoreCase("fwUpdate")
                        && ("pdisks".equals(node.getType()) || "Enclosure".equals(node.getType()))) {
                    setWarningIcon(true);
                }
                // The help image is worked out again here from the warning flag. Any image set in
                // the blocks above only counts through the flag it left, so a block that sets the
                // flag must come before this point.
                if (isWarningIcon()) {
                    setHelpImageURL("../resource/images/warning-icon.png");
                } else {
                    setHelpImageURL("");
                }

                final SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
                        .getBackingBean("selectManageConfigTypeBean");
                final ManageSystemSelectBean manageSystemSelectBean = (ManageSystemSelectBean) BackingBean
                        .getBackingBean("manageSystemSelectBean");

                // Smart Array controllers use help ids with a "-Smart-" part, and most of them go
                // through setContextHelpURLForSmart. The host-level firmware branches are the
                // exception and still use setContextHelpURL.
                if (isSmartArrayController()) {

                    if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && "Enclosure".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-Enclosure-0"));

                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && "Backplane".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-Smart-Backplane-0"));

                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Enclosure-0"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Backplane".equals(node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-Backplane-0"));
                    } else if (optId.equals("assignSp") && "Array".equalsIgnoreCase(node.getType())) {

                        final CreationModeList assignCreationModeList = selectSpareTypeBean
                                .getSelectedAssignSpareOperation();
                        final CreationModeList unassignCreationModeList = selectSpareTypeBean
                                .getSelectedUnassignSpareOperation();

                        // A selected assign operation takes precedence over the unassign one. If
                        // the assign type is neither "Dedicated" nor "Auto Replace", the help URL
                        // is left unchanged.
                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                // Spare-assignment help ids add one to the navigation id. For
                                // example, id 2 gives "assignSp-Smart-3",
                                // "autoReplaceAssignSp-Smart-3" or "unassignSp-Smart-3".
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-"
                                        + (selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(
                                        "autoReplaceAssignSp-Smart-" + (selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null
                                && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(
                                    helpBean.getHelpId("unassignSp-Smart-" + (selectedListIndex.getId() + 1)));
                        }
                    } else if (optId.equals("assignSp") && "pdisks".equalsIgnoreCase(node.getType())) {

                        final CreationModeList assignCreationModeList = selectSpareTypeBean
                                .getSelectedAssignSpareOperation();
                        final CreationModeList unassignCreationModeList = selectSpareTypeBean
                                .getSelectedUnassignSpareOperation();

                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-"
                                        + (selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null
                                    && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(
                                        "autoReplaceAssignSp-Smart-" + (selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null
                                && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(
                                    helpBean.getHelpId("unassignSp-Smart-" + (selectedListIndex.getId() + 1)));
                        }
                    } else if (optId.equals("createmaxcache") && "Controller".equalsIgnoreCase(node.getType())) {
                        // Like spare assignment, maxCache creation adds one to the navigation id.
                        // For example, id 1 gives "createmaxcache-Smart-2".
                        helpBean.setContextHelpURLForSmart(
                                helpBean.getHelpId(optId + "-Smart-" + (selectedListIndex.getId() + 1)));

                    } else if (optId.equals("systemManageConfig") && "enter".equals(node.getType())) {
                        // The import and export labels are compared against localized text, while
                        // the save and restore checks below use fixed English labels.
                        if (selectManageConfigTypeBean.getSelectedType().getType()
                                .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("importSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType()
                                .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ExportSystemDialog"));
                        }
                    } else if (optId.equals("systemManageConfig") && "host".equals(node.getType())) {
                        if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Save Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Restore Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("RestoreConfDialog"));
                        }
                    } else if (optId.equals("ctrlConfig") && "Controller".equalsIgnoreCase(node.getType())) {

                        // A missing operation or type falls back to the clear-configuration help,
                        // as does any type other than "Clear maxCrypto".
                        final OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
                        if (operationTypeList != null) {
                            final String selectedType = operationTypeList.getType();
                            if (selectedType != null) {
                                if (selectedType.equalsIgnoreCase("Clear maxCrypto")) {
                                    helpBean.setContextHelpURLForSmart(
                                            helpBean.getHelpId("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"));
                                } else {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                                }
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                            }

                        } else {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));

                        }
                    } else if (optId.equals("moveVD") && "vdisks".equalsIgnoreCase(node.getType())) {
                        // Unlike the branches above, this id uses the navigation id as it stands.
                        // For example, id 1 gives "moveVD-Smart-1".
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
                    } else if (optId.equals("createVD") && currentPageIndex != 0) {
                        if ("Controller".equalsIgnoreCase(node.getType())) {
                            // From a controller the help page depends on the creation type.
                            // Creating from an array always uses the existing-array help.
                            if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On Existing Array")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-2"));
                            }
                        } else if (node.getType().equalsIgnoreCase("Array")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-1"));
                        }
                    } else if (optId.equals("modifyArray")) {
                        if (modifyArrayActionTypeBean != null) {
                            if (modifyArrayActionTypeBean.getSelectedAction() != null) {
                                // Action indexes 0 and 2 both open the add-drive help and index 3
                                // opens the change-drive-type help. Any other index leaves the
                                // help URL unchanged.
                                if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == (0)) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                                } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == (3)) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("changeDriveType-Smart-1"));

                                } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == (2)) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                                }
                            }
                        }
                    } else if (optId.equals("expandVD") && "vdisks".equalsIgnoreCase(node.getType())) {

                        if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
                        } else {
                            helpBean.setContextHelpURLForSmart(
                                    helpBean.getHelpId("migrateVD-Smart-" + selectedListIndex.getId()));
                        }
                    } else {
                        // Default Smart help id. For example, optId "createVD" with navigation id
                        // 2 gives "createVD-Smart-2".
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(optId + "-Smart-" + selectedListIndex.getId()));
                    }

                } else {

                    if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equals(node.getType())
                            && "Enclosure / Expander".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));

                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-4"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-7"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-1"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));
                    } else if (optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-0"));
                    } else {
                        // Default non-Smart help id. For example, optId "createVD" with navigation
                        // id 2 gives "createVD-2".
                        helpBean.setContextHelpURL(helpBean.getHelpId(optId + "-" + selectedListIndex.getId()));
                    }
                }

                // This block runs after the image was recomputed, so it sets the warning image
                // itself, and its help text replaces any text chosen earlier for page 2 of an
                // import.
                if (optId.equalsIgnoreCase("systemManageConfig") && selectManageConfigTypeBean.getSelectedType()
                        .getType().equalsIgnoreCase("Import System(s)")) {
                    if (currentPageIndex == 2 && manageSystemSelectBean.isSystemDisabled()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("importSystemInfoMessage"));
                        setWarningIcon(true);
                        setHelpImageURL("../resource/images/warning-icon.png");

                    } else if (currentPageIndex == 2 && !manageSystemSelectBean.isSystemDisabled()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                        setWarningIcon(false);
                    }
                }

            } // sync block.
        } catch (final IndexOutOfBoundsException exception) {
            if (getLogger() != null) {
                getLogger().error("Null ponter exception occured", exception.getMessage());
                helpText = "";
            }
            // False tells the caller the back step did not complete.
            return false;
        }
        return true;
    }

}
