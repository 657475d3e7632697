package com.bratavik.maxview.wizard;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.array.modifyarray.ModifyArrayActionTypeBean;
import com.bratavik.maxview.array.modifyarray.SelectArrayMembersBean;
import com.bratavik.maxview.controller.createvd.SelectArraysBean;
import com.bratavik.maxview.controller.createvd.SelectCreationTypeBean;
import com.bratavik.maxview.controller.createvd.SelectRaidLevelBean;
import com.bratavik.maxview.controller.createvd.SelectRaidMembersBean;
import com.bratavik.maxview.controller.initpds.SelectPhysicalDevicesBean;
import com.bratavik.maxview.controller.manageconfig.ManageSystemSelectBean;
import com.bratavik.maxview.controller.manageconfig.SelectConfigFileBean;
import com.bratavik.maxview.controller.manageconfig.SelectManageConfigTypeBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean;
import com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean;
import com.bratavik.maxview.ldisk.migratevd.SelectSmartArrayMembersBean;
import com.bratavik.maxview.maxcache.SelectMaxCacheRaidLevelBean;
import com.bratavik.maxview.maxcache.SelectMaxCacheRaidMembersBean;
import com.bratavik.maxview.maxcache.SelectMaxCachedLogicalBean;
import com.bratavik.maxview.maxcache.SetMaxCacheRaidAttributesBean;
import com.bratavik.maxview.pdisk.assignspare.SelectArraysSPBean;
import com.bratavik.maxview.pdisk.assignspare.SelectPhysicalDeviceSpareBean;
import com.bratavik.maxview.pdisk.assignspare.SelectSpareTypeBean;
import com.bratavik.maxview.system.fwupdate.FWUpdateSummaryBean;
import com.bratavik.maxview.system.fwupdate.SelectDeviceBean;
import com.bratavik.maxview.system.fwupdate.SelectDeviceTypeBean;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;
import org.primefaces.model.TreeNode;

/**
 * Controller class holding the operations which are common to all the wizards.
 */
public class WizardBean implements IWizard {

    /**
     * Holds one WizNavigation per step, indexed the same as currentOptPages. currentPageIndex must
     * stay a valid index into both lists.
     */
    private List navList = new ArrayList<>();

    /**
     * Page ids for the running operation. The last index is the summary page, where Finish is
     * enabled.
     */
    private List<String> currentOptPages;

    private volatile String displayPage;

    /**
     * Zero-based step index. Many checks below compare it with fixed page numbers, so adding or
     * reordering pages changes their meaning.
     */
    private volatile int currentPageIndex;

    private volatile String optId;

    private IWizard currentOperation;

    private WizNavigation selectedListIndex;

    private volatile String helpText;

    private TreeNode node;

    private volatile boolean exceedLimit;

    private volatile boolean restoreConfig;

    private volatile boolean clearConfig;

    private volatile boolean onExistingArray = false;

    private volatile boolean importSystem;

    /**
     * Set while building modify-array help and read by later steps. It stays null until a
     * modify-array step on a Smart controller has run.
     */
    private CcodeArray ccodeArray = null;

    /**
     * Static, so every instance and session shares this lock.
     */
    private static final Object LOCK = new Object();

    /**
     * Moves the wizard to the next step and updates the navigation buttons,
     * the help text and the context help for the new step.
     */
    @Override
    public boolean next() {
        // All instances share one static lock, so next() calls from every session run one at a
        // time. The body mixes field updates with lookups of shared backing beans, and the lock
        // keeps each transition from interleaving with another.
        synchronized(LOCK) {
            setExpandHelpTextArea(false);
            // Every step bean is looked up by its managed-bean name on each call, whether the
            // current wizard uses it or not. A lookup that returns another type fails the cast.
            SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean.getBackingBean((String) "selectCreationTypeBean");
            com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean selectOperationTypeBean = (com.bratavik.maxview.ldisk.migratevd.SelectOperationTypeBean) BackingBean.getBackingBean((String) "selectOperationTypeBean");
            SelectRaidMembersBean selectRaidMembersBean = (SelectRaidMembersBean) BackingBean.getBackingBean((String) "selectRaidMembersBean");
            SelectArraysBean selectArraysBean = (SelectArraysBean) BackingBean.getBackingBean((String) "selectArraysBean");
            SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean((String) "selectDeviceBean");
            SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.getBackingBean((String) "selectFilesBean");
            SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean((String) "selectDeviceTypeBean");
            SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean.getBackingBean((String) "selectArrayMembersBean");
            ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean.getBackingBean((String) "modifyArrayActionTypeBean");
            com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean selectNewRaidLevelBean = (com.bratavik.maxview.ldisk.migratevd.SelectNewRaidLevelBean) BackingBean.getBackingBean((String) "selectNewRaidLevelBean");
            SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean.getBackingBean((String) "selectMaxCacheRaidLevelBean");
            SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean.getBackingBean((String) "selectMaxCacheRaidMembersBean");
            SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean.getBackingBean((String) "selectMaxCachedLogicalBean");
            SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean((String) "selectManageConfigTypeBean");
            SelectConfigFileBean selectConfigFileBean = (SelectConfigFileBean) BackingBean.getBackingBean((String) "selectConfigFileBean");
            ManageSystemSelectBean manageSystemSelectBean = (ManageSystemSelectBean) BackingBean.getBackingBean((String) "manageSystemSelectBean");
            SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean.getBackingBean((String) "selectSpareTypeBean");
            SelectPhysicalDevicesBean selectPhysicalDevicesBean = (SelectPhysicalDevicesBean) BackingBean.getBackingBean((String) "selectPhysicalDevicesBean");
            SelectPhysicalDeviceSpareBean selectPhysicalDeviceSpareBean = (SelectPhysicalDeviceSpareBean) BackingBean.getBackingBean((String) "selectPhysicalDeviceSpareBean");
            SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean.getBackingBean((String) "selectArraysSPBean");
            SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean.getBackingBean((String) "setMaxCacheRaidAttributesBean");
            FWUpdateSummaryBean fwUpdateSummaryBean = (FWUpdateSummaryBean) BackingBean.getBackingBean((String) "fwUpdateSummaryBean");
            // Help text is cleared up front so each branch below starts from empty. Branches that
            // set nothing leave the page without help until the default lookup further down.
            this.clearHelpText();
            boolean physicalDeviceChunkHelpText = false;
            // When validation fails, the index and buttons stay as they were. The help text has
            // already been cleared above, and the expanded help area has been collapsed.
            if (this.validate(this.currentPageIndex)) {
                ((WizNavigation) this.navList.get(this.currentPageIndex)).setShowImage(true);
                // The operation's own next() returns true when it handled the step without leaving
                // the page, so the index stays put. When it returns false, the index moves forward
                // one. Math.addExact throws on int overflow instead of wrapping. navList.get
                // throws if the new index is past the end of the list.
                if (!this.currentOperation.next()) {
                    this.currentPageIndex = Math.addExact(this.currentPageIndex, 1);
                    this.selectedListIndex = (WizNavigation) this.navList.get(this.currentPageIndex);
                } else {
                    this.selectedListIndex = (WizNavigation) this.navList.get(this.currentPageIndex);
                }
                // On the last page, or once exceedLimit is set, only Back and Finish are enabled.
                // Everywhere else Finish stays disabled, and Next depends on the wizard and page.
                if (this.currentPageIndex != this.getCurrentOptPages().size() - 1 && !this.exceedLimit) {
                    if (this.isSmartArrayController()) {
                        if (this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 3 && selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array")) {
                            if (selectRaidMembersBean.getSelectedDrives() != null && selectRaidMembersBean.getSelectedDrives().size() > 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            } else {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 1 && !selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array")) {
                            if (selectArraysBean.getSelectedLDrives() != null && selectArraysBean.getSelectedLDrives().size() > 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            } else {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("moveVD") && this.currentPageIndex == 2 && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("To a new array")) {
                            // Arriving on these move pages always disables Next.
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        } else if (this.optId.equalsIgnoreCase("moveVD") && this.currentPageIndex == 1 && !selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("To a new array")) {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        } else if (this.optId.equalsIgnoreCase("modifyArray") && this.currentPageIndex == 2) {
                            // The node data must be a MaxViewNode wrapping a CcodeArray, or the
                            // cast throws.
                            CcodeArray array = (CcodeArray) ((MaxViewNode) this.node.getData()).getRaidObject();
                            CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
                            // Returns before displayPage, help text and context help are
                            // refreshed. The index advance and nav image change above stay in
                            // effect.
                            if (creationModeList == null) {
                                if (WizardBean.getLogger() != null) {
                                    WizardBean.getLogger().info("creationModeList is null");
                                }
                                return false;
                            }
                            if (creationModeList.getType().equalsIgnoreCase("Heal Array")) {
                                // Heal Array disables Next whenever the array has any physical
                                // device entries. Next is enabled only when the collection is
                                // empty.
                                if (array.getPhysicalDeviceCollection(null).size() > 0) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (creationModeList.getType().equalsIgnoreCase("Remove Drive(s)")) {
                                // Next is blocked when every member is selected for removal. For
                                // example, with 4 members, selecting 4 blocks Next and selecting 3
                                // allows it.
                                if (array.getPhysicalDeviceCollection(null).size() == selectArrayMembersBean.getSelectedDrives().size()) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (creationModeList.getType().equalsIgnoreCase("Change Drive Type")) {
                                // Change Drive Type is the reverse of removal: Next is enabled
                                // only when all members are selected. With 4 members, selecting 3
                                // blocks Next.
                                if (array.getPhysicalDeviceCollection(null).size() != selectArrayMembersBean.getSelectedDrives().size()) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (creationModeList.getType().equalsIgnoreCase("Move Drive(s)")) {
                                long selectedOptimalDriveCount = 0;
                                for (CcodeHardDrive eachHarddrive : selectArrayMembersBean.getSelectedDrives()) {
                                    // Counts a selected drive when its state is 0x89, or when it
                                    // is a Data drive with state 0xFF. Every other drive is
                                    // skipped.
                                    if (eachHarddrive.getState() != 0x89L && (!eachHarddrive.getDriveConfigurationType().equalsIgnoreCase("Data") || eachHarddrive.getState() != 0xFFL)) continue;
                                    ++selectedOptimalDriveCount;
                                }
                                // Next is blocked when the counted drives equal the array's member
                                // count. For example, with 4 members, counting 4 blocks Next and
                                // counting 2 allows it.
                                if (selectedOptimalDriveCount == (long) array.getPhysicalDeviceCollection(null).size()) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (array.getPhysicalDeviceCollection(null).size() == selectArrayMembersBean.getSelectedDrives().size()) {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            } else {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("expandVD") && this.currentPageIndex == 2) {
                            // The node must wrap a CcodeLogicalDrive for this wizard.
                            CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
                            // Only Migrate changes the buttons here. For other operation types the
                            // button states from the previous page remain.
                            if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Migrate")) {
                                // Migrating to the RAID level the logical drive already has keeps
                                // Next disabled.
                                if (selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == logicalDrive.getRaidLevel()) {
                                    this.setDisableNext(true);
                                    this.setDisableBack(false);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableNext(false);
                                    this.setDisableBack(false);
                                    this.setDisableFinish(true);
                                }
                            }
                        } else if (this.optId.equalsIgnoreCase("systemManageConfig")) {
                            // Only Next and Finish are touched for this wizard, so Back keeps its
                            // prior state. "No file selected" is the file bean's placeholder name,
                            // meaning nothing was uploaded.
                            if (this.currentPageIndex == 1) {
                                if (selectConfigFileBean.getConfigFileName().equalsIgnoreCase("No file selected")) {
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            } else if (this.currentPageIndex == 2) {
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("initPD")) {
                            // Only the Controller node's selection page is checked.
                            if ("Controller".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 1) {
                                if (selectPhysicalDevicesBean.getSelectedPhysicalDeviceList().isEmpty()) {
                                    this.setDisableNext(true);
                                } else {
                                    this.setDisableNext(false);
                                }
                                this.setDisableFinish(true);
                            }
                        } else if (this.optId.equalsIgnoreCase("assignSp") && this.currentPageIndex == 1) {
                            // Array nodes choose drives for the spare, and pdisks nodes choose
                            // arrays.
                            if ("Array".equals(this.node.getType())) {
                                CcodeArray array = (CcodeArray) ((MaxViewNode) this.node.getData()).getRaidObject();
                                CreationModeList selectedAssignSpareOperation = selectSpareTypeBean.getSelectedAssignSpareOperation();
                                if (selectSpareTypeBean.isAssignSpare() && selectedAssignSpareOperation != null) {
                                    String spareType = selectedAssignSpareOperation.getType();
                                    if (spareType.equalsIgnoreCase("Dedicated") || spareType.equalsIgnoreCase("Auto Replace")) {
                                        // When the array already has spares and the chosen type
                                        // differs from its current rebuild mode, Next is enabled
                                        // so the mode can change. With the same mode, Next is
                                        // enabled only in spare activation mode and when more
                                        // drives are selected than the non-predictive spares
                                        // already assigned.
                                        if (array.getAssignedSpareCount() > 0) {
                                            if (!array.getSpareRebuildMode().equals(spareType)) {
                                                this.setDisableBack(false);
                                                this.setDisableNext(false);
                                                this.setDisableFinish(true);
                                            } else if (!((CcodeAdapter) array.getAdapter()).isSpareActivationMode() || selectPhysicalDeviceSpareBean.getSelectedDrives().size() <= array.getAssignedSpareCount() - array.getPredictiveSpareDriveCount()) {
                                                this.setDisableBack(false);
                                                this.setDisableNext(true);
                                                this.setDisableFinish(true);
                                            } else {
                                                this.setDisableBack(false);
                                                this.setDisableNext(false);
                                                this.setDisableFinish(true);
                                            }
                                        } else if (selectPhysicalDeviceSpareBean.getSelectedDrives().size() == 0) {
                                            this.setDisableBack(false);
                                            this.setDisableNext(true);
                                            this.setDisableFinish(true);
                                        } else {
                                            this.setDisableBack(false);
                                            this.setDisableNext(false);
                                            this.setDisableFinish(true);
                                        }
                                    }
                                }
                                // This runs after the assign block. When an Un-Assign operation is
                                // also selected, its result replaces the button states set above.
                                CreationModeList selectedUnassignSpareOperation = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                                if (selectSpareTypeBean.isShowUnassignSpare() && selectedUnassignSpareOperation != null && "Un-Assign".equalsIgnoreCase(selectedUnassignSpareOperation.getType())) {
                                    if (selectPhysicalDeviceSpareBean.getSelectedDrives().size() == 0) {
                                        this.setDisableBack(false);
                                        this.setDisableNext(true);
                                        this.setDisableFinish(true);
                                    } else {
                                        this.setDisableBack(false);
                                        this.setDisableNext(false);
                                        this.setDisableFinish(true);
                                    }
                                }
                            }
                            // A pdisks node chooses target arrays instead of drives, so Next waits
                            // for at least one array.
                            if ("pdisks".equals(this.node.getType())) {
                                if (selectArraysSPBean.getSelectedArrays() != null && selectArraysSPBean.getSelectedArrays().size() > 0) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                }
                            }
                        } else if (this.optId.equalsIgnoreCase("ctrlConfig") && this.currentPageIndex == 1) {
                            // With no operation type chosen yet, Next stays enabled.
                            if (selectManageConfigTypeBean.getSelectedType() == null || selectManageConfigTypeBean.getSelectedType().getType() == null) {
                                this.setDisableBack(false);
                                this.setDisableNext(false);
                                this.setDisableFinish(true);
                            } else {
                                String operationType = selectManageConfigTypeBean.getSelectedType().getType();
                                // The add and remove NVMe slot types are matched against localized
                                // bundle strings. The selected type text must come from the same
                                // bundle, or these never match. For those two types, Next is
                                // disabled.
                                if (operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd")) || operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
                                    this.setDisableBack(false);
                                    this.setDisableNext(true);
                                    this.setDisableFinish(true);
                                } else {
                                    this.setDisableBack(false);
                                    this.setDisableNext(false);
                                    this.setDisableFinish(true);
                                }
                            }
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        }
                    } else if (this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 2) {
                        if (selectRaidMembersBean.getSelectedDrives() != null && selectRaidMembersBean.getSelectedDrives().size() > 0) {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        }
                    } else {
                        this.setDisableBack(false);
                        this.setDisableNext(false);
                        this.setDisableFinish(true);
                    }
                    // This runs after both controller branches and replaces their button states.
                    // It applies to the firmware update device-selection page on host and
                    // enterprise nodes.
                    if (this.optId.equalsIgnoreCase("fwUpdate") && ("host".equals(this.node.getType()) || "enter".equals(this.node.getType())) && this.currentPageIndex == 1) {
                        if (selectDeviceBean.getDevicesSelected() != null && selectDeviceBean.getDevicesSelected().size() > 0) {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        }
                    }
                } else {
                    this.setDisableBack(false);
                    this.setDisableNext(true);
                    this.setDisableFinish(false);
                }
                // These checks run after the general defaults and only tighten them. For a
                // Controller node, the Next state already chosen stays unless a page's own
                // selection is empty.
                if (this.optId.equalsIgnoreCase("createmaxcache")) {
                    if ("Controller".equals(this.node.getType())) {
                        if (this.currentPageIndex == 1) {
                            if (selectMaxCacheRaidMembersBean.getSelectedDrives().size() == 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.currentPageIndex == 2 && this.isSmartArrayController()) {
                            if (selectMaxCachedLogicalBean.getSelectedLogicalDeviceCount() == 0) {
                                this.setDisableBack(false);
                                this.setDisableNext(true);
                                this.setDisableFinish(true);
                            }
                        } else if (this.currentPageIndex == 3 && this.isSmartArrayController() && !setMaxCacheRaidAttributesBean.isMaxSize() && !setMaxCacheRaidAttributesBean.validateSizeTextbox()) {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        }
                    }
                    if (this.currentPageIndex == 2 && "Array".equals(this.node.getType())) {
                        if (selectMaxCachedLogicalBean.getSelectedLogicalDeviceCount() == 0) {
                            this.setDisableNext(true);
                            this.setDisableBack(false);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableNext(false);
                            this.setDisableBack(false);
                            this.setDisableFinish(true);
                        }
                    }
                    // The same size-entry rule applies on page 3 for Array nodes and on page 2 for
                    // vdisks nodes.
                    if (this.currentPageIndex == 3 && "Array".equals(this.node.getType()) && !setMaxCacheRaidAttributesBean.isMaxSize() && !setMaxCacheRaidAttributesBean.validateSizeTextbox()) {
                        this.setDisableBack(false);
                        this.setDisableNext(true);
                        this.setDisableFinish(true);
                    }
                    if (this.currentPageIndex == 2 && "vdisks".equals(this.node.getType()) && !setMaxCacheRaidAttributesBean.isMaxSize() && !setMaxCacheRaidAttributesBean.validateSizeTextbox()) {
                        this.setDisableBack(false);
                        this.setDisableNext(true);
                        this.setDisableFinish(true);
                    }
                    // The vdisks flow picks cache members on page 1.
                    if ("vdisks".equals(this.node.getType()) && this.currentPageIndex == 1) {
                        if (selectMaxCacheRaidMembersBean.getSelectedDrives().size() == 0) {
                            this.setDisableBack(false);
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                        } else {
                            this.setDisableBack(false);
                            this.setDisableNext(false);
                            this.setDisableFinish(true);
                        }
                    }
                }
                // The page id is taken only after the index is final, so it always matches
                // selectedListIndex.
                this.displayPage = this.currentOptPages.get(this.currentPageIndex);
                // physicalDeviceChunkHelpText is false throughout this method. The default
                // per-page help is therefore skipped only for the modify-array and
                // spare-management wizards.
                if (!this.isModifyArrayWizard() && !this.isArraySpareManagementWizard() && !physicalDeviceChunkHelpText) {
                    this.setHelpText((String) this.getCurrentPageHelpText().get(this.currentPageIndex));
                }
                // The order here matters. restoreConfig being false clears the icon, and
                // clearConfig then sets it. The last check clears it again unless one of its
                // exceptions holds. helpText must be non-null at this point.
                if (!this.optId.equalsIgnoreCase("assignSp")) {
                    if (!this.restoreConfig) {
                        this.setWarningIcon(false);
                    }
                    if (this.clearConfig) {
                        this.setWarningIcon(true);
                    }
                    if (!this.importSystem && !this.optId.equalsIgnoreCase("ctrlConfig") && !this.helpText.equals(MaxviewUtil.getMsgNls().getString("restoreCofigFalconStepFirstSummaryHelpText")) && !this.helpText.equals(MaxviewUtil.getMsgNls().getString("restoreCofigFalconStepFirstWithoutRebootSummaryHelpText"))) {
                        this.setWarningIcon(false);
                    }
                }
                if (this.optId.equalsIgnoreCase("createVD") && this.isSmartArrayController()) {
                    com.bratavik.maxview.controller.createvd.SelectRaidLevelBean selectRaidLevelBean = (com.bratavik.maxview.controller.createvd.SelectRaidLevelBean) BackingBean.getBackingBean((String) "selectRaidLevelBean");
                    if (this.currentPageIndex == 5) {
                        if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 5) {
                            // && binds tighter than ||. The warning appears for RAID 5 on a new
                            // array with more than 14 selected drives, or on an existing array
                            // with more than 14 members and no assigned spare. For example, 15 new
                            // drives warn and 14 do not. The existing-array case reads the first
                            // selected entry as a CcodeArray.
                            if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && selectRaidMembersBean.getSelectedDrives().size() > 14 || !selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && ((CcodeArray) selectArraysBean.getSelectedLDrives().get(0)).getPhysicalDeviceCollection(null).size() > 14 && ((CcodeArray) selectArraysBean.getSelectedLDrives().get(0)).getAssignedSpareCount() == 0) {
                                // When connector mixed mode is also present, both warnings are
                                // shown and the help area is expanded to fit them.
                                if (selectRaidMembersBean.isSelectedDriveInMixedMode()) {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning") + " " + MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning"));
                                    this.setExpandHelpTextArea(true);
                                } else {
                                    this.setHelpText(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning"));
                                }
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                            } else if (selectRaidMembersBean.isSelectedDriveInMixedMode()) {
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " " + MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                            } else {
                                this.setWarningIcon(false);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                            }
                        } else if (selectRaidMembersBean.isSelectedDriveInMixedMode()) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " " + MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                        } else {
                            this.setWarningIcon(false);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                        }
                    }
                    // On an existing array, page 3 uses the cached array. When the field is null,
                    // the RAID 5 warning is skipped and the summary help is shown.
                    if (this.onExistingArray && this.currentPageIndex == 3) {
                        if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 5 && this.ccodeArray != null && this.ccodeArray.getPhysicalDeviceCollection(null).size() > 14 && this.ccodeArray.getAssignedSpareCount() == 0) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        } else {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"));
                        }
                    }
                    if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && this.currentPageIndex == 4) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                    }
                    // The local ccodeArray here hides the field of the same name.
                    if (!selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On New Array") && this.currentPageIndex == 4) {
                        CcodeArray ccodeArray = (CcodeArray) selectArraysBean.getSelectedLDrives().get(0);
                        if (ccodeArray != null) {
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
                            // The gap message is added only when the adapter supports capability
                            // 0x145 and the array reports gaps as the text "True", compared
                            // without case.
                            if (ccodeAdapter != null && ccodeAdapter.supports(0x145) && "True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                                this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning") + "<br />" + MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
                            }
                        }
                    }
                }
                // The action indices follow the switch below: 0 is Add Drive(s), 1 is Move
                // Drive(s), 2 is Remove Drive(s), 3 is Change Drive Type, and 4 is Heal Array.
                // Changing that order in the action bean changes which warnings show.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 2 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1 && this.isSmartArrayController()) {
                    CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.getNode().getData()).getRaidObject();
                    // A move on an SED-encrypting controller warns when the array mixes SED and
                    // non-SED types and its members do not share one interface and SED type.
                    if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption() && ccodeArray.isConfiguredMixedSEDTypeOrNonSED() && !ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 2 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3 && this.isSmartArrayController()) {
                    CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.getNode().getData()).getRaidObject();
                    // A type change on an SED-encrypted array warns when the chosen interface type
                    // does not contain "SED".
                    if (((CcodeAdapter) ccodeArray.getAdapter()).isControllerSEDEncryption() && ccodeArray.isSedBasedEncryptedArray() && !MaxviewUtil.containsIgnoreCase("SED", selectArrayMembersBean.getSelectedInterfaceType())) {
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                        this.setWarningIcon(true);
                    }
                }
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 3 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2) {
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Remove Drive(s) : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                    this.setWarningIcon(false);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                // Only indices 0, 1 and 3 reach the switch, so its default never runs here.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 3 && modifyArrayActionTypeBean.getSelectedAction() != null && (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3 || modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1 || modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0)) {
                    String operation = null;
                    switch (modifyArrayActionTypeBean.getSelectedAction().getIndex()) {
                        case 0: {
                            operation = "Add Drive(s)";
                            break;
                        }
                        case 1: {
                            operation = "Move Drive(s)";
                            break;
                        }
                        case 3: {
                            operation = "Change Drive Type";
                            break;
                        }
                        default: {
                            operation = "";
                        }
                    }
                    // Set only for Add Drive(s). The flag is passed to the summary warning
                    // builder.
                    boolean addDriveraid5MultipleDriveFailureWarning = false;
                    if (modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0) {
                        CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.getNode().getData()).getRaidObject();
                        // Adding more than 14 drives to an array that holds a RAID 5 logical
                        // device adds the multiple-drive-failure warning to the summary.
                        if (selectArrayMembersBean.getSelectedDrives().size() > 14 && ccodeArray.hasRaid5Logical(ccodeArray)) {
                            addDriveraid5MultipleDriveFailureWarning = true;
                        }
                    }
                    this.modifyArraySummaryPageWarningMessage(selectArrayMembersBean, operation, addDriveraid5MultipleDriveFailureWarning);
                }
                // Index 4 is the Heal Array action (see its help text). It reads this.ccodeArray,
                // which is filled in the help-URL section of an earlier next() call, not from the
                // current node. When that field is null, the fault-tolerance check is skipped. The
                // getDrivePredictiveFailureAndSEDDrive call below is still passed the field.
                if (this.optId.equals("modifyArray") && this.currentPageIndex == 3 && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 4 && this.isSmartArrayController()) {
                    boolean minimumFaultTolerantDriveCountExceeded = false;
                    // Flags the case where more members have failed than the least tolerant
                    // logical device can survive. For example, 2 failed drives against a minimum
                    // tolerance of 1 appends the all-members-failed warning.
                    if (this.ccodeArray != null && this.ccodeArray.getFailedHardDriveCount() > this.ccodeArray.getMinimumFaultTolerantDriveCountOfAllLogicalDevice()) {
                        minimumFaultTolerantDriveCountExceeded = true;
                    }
                    boolean mixedCapacityDrivesSelected = false;
                    // int sizes compare exactly, so drives that differ by any amount count as
                    // mixed.
                    int physicalDriveSize = 0;
                    List<RaidMemberList> raidMemberLists = selectArrayMembersBean.getSelectedPDiskList();
                    for (RaidMemberList raidMemberList : raidMemberLists) {
                        CcodeHardDrive drive = (CcodeHardDrive) raidMemberList.getRaidObject();
                        // Zero means no reference size yet, so the first selected drive sets it.
                        // Any later drive of a different size marks the selection as mixed
                        // capacity. For example, sizes 500, 500, 1000 give true.
                        if (physicalDriveSize == 0) {
                            physicalDriveSize = drive.getSize();
                        }
                        if (physicalDriveSize == drive.getSize()) continue;
                        mixedCapacityDrivesSelected = true;
                    }
                    this.setModifyArrayWizard(true);
                    // The map must hold a Boolean under "Predictive". Unboxing a missing entry
                    // throws NullPointerException.
                    boolean isPredictiveFailureDrive = (Boolean) selectArrayMembersBean.getDrivePredictiveFailureAndSEDDrive(this.ccodeArray).get("Predictive");
                    // All four branches set the warning icon. They differ only in which warnings
                    // come before the summary text, and the fault-tolerance warning is added in
                    // each.
                    if (isPredictiveFailureDrive && mixedCapacityDrivesSelected) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else if (isPredictiveFailureDrive) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("predictiveFailureWarningMessage") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else if (mixedCapacityDrivesSelected) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + MaxviewUtil.getMsgNls().getString("selectDevicesOfDifferentSizes") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold") + "Heal Array : " + MaxviewUtil.getMsgNls().getString("tagEndBold") + (minimumFaultTolerantDriveCountExceeded ? MaxviewUtil.getMsgNls().getString("healArrayAllMemberFailedWarningMessage") : "") + MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                if (this.optId.equalsIgnoreCase("moveVD") && this.currentPageIndex == 2 && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("To a new array")) {
                    SelectSmartArrayMembersBean selectSmartArrayMembersBean = (SelectSmartArrayMembersBean) BackingBean.getBackingBean((String) "selectSmartArrayMembersBean");
                    CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
                    // A null members bean skips the check, so the cast and lookup above may run
                    // without showing a warning.
                    if (((CcodeAdapter) ccodeLogicalDrive.getAdapter()).isControllerSEDEncryption() && ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice() && selectSmartArrayMembersBean != null && !MaxviewUtil.containsIgnoreCase("SED", selectSmartArrayMembersBean.getSelectedInterfaceType())) {
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("moveLogicalDeviceFromEncryptedLDToNewNonSEDDrive"));
                    }
                }
                if (this.optId.equalsIgnoreCase("systemManageConfig")) {
                    // setHelpText is called twice in a row here, so only the second text is shown.
                    if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Restore Configuration") && selectConfigFileBean.getConfFileContent() != null) {
                        if (selectConfigFileBean.getConfigFileName().equalsIgnoreCase("No file selected")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
                            this.setWarningIcon(false);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            this.setDisableNext(true);
                        } else if (!selectConfigFileBean.getConfigFileName().contains(".xml")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setDisableNext(true);
                        }
                    }
                    if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Import System(s)")) {
                        if (this.currentPageIndex == 2 && manageSystemSelectBean.isSystemDisabled()) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("importSystemInfoMessage"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if (this.currentPageIndex == 2 && !manageSystemSelectBean.isSystemDisabled()) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            this.setWarningIcon(false);
                        }
                        // This placeholder check runs on every page of the import flow, and on
                        // every page it disables Next.
                        if (selectConfigFileBean.getConfigFileName().equalsIgnoreCase("No file selected")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
                            this.setWarningIcon(false);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("selectSystemHelp"));
                            this.setDisableNext(true);
                        } else if (this.currentPageIndex == 1 && selectConfigFileBean.isInvalidFile()) {
                            this.setDisableNext(true);
                            this.setDisableFinish(true);
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("invalidFile"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if (this.currentPageIndex == 4) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("importSystemSummaryHelp"));
                        }
                    } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("exportSystem")) && this.currentPageIndex == 4) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("exportSystemSummaryHelp"));
                    }
                }
                if (this.onExistingArray && this.optId.equalsIgnoreCase("createVD") && this.currentPageIndex == 2) {
                    this.setWarningIcon(true);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("createVD") && this.getNode().getType().equalsIgnoreCase("Controller") && this.currentPageIndex == 4) {
                    this.setWarningIcon(true);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                // The warning icon goes on different pages depending on node type and whether the
                // cache RAID level is 0. Only the icon changes, and help text is left alone.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("createmaxcache")) {
                    if (this.getNode().getType().equalsIgnoreCase("Controller")) {
                        if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (this.currentPageIndex == 2 || this.currentPageIndex == 3) {
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        } else if (this.currentPageIndex == 2) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (this.currentPageIndex == 4) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    } else if (this.getNode().getType().equalsIgnoreCase("Array")) {
                        if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                            if (this.currentPageIndex == 2 || this.currentPageIndex == 3) {
                                this.setWarningIcon(true);
                                this.setHelpImageURL("../resource/images/warning-icon.png");
                            }
                        } else if (this.currentPageIndex == 2) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (this.currentPageIndex == 4) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    } else {
                        if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0 && this.currentPageIndex == 2) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (this.currentPageIndex == 3) {
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }
                }
                // Enclosure and disk drive updates show a vendor-manual warning on the host file
                // page.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 2) {
                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure") || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManualForEnclosure"));
                        } else {
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("chunkSizeHelpTextReferVendorUserManual"));
                        }
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && this.currentPageIndex == 3) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        // An empty image URL hides the warning image once at least one file is
                        // chosen.
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else {
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Backplane")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForBackplane") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                        // With no file chosen, Next stays disabled whatever the device type. Only
                        // the matching device type replaces the help text.
                        this.setDisableNext(true);
                    }
                }
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(this.node.getType()) && this.currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else if ("Controller".equals(this.node.getType())) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForController") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    } else if ("Accelerator".equals(this.node.getType())) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                    // On a non-Smart controller, this replaces the text set above with the summary
                    // help and disables Next even when files are chosen.
                    if (!this.isSmartArrayController()) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                        this.setWarningIcon(false);
                        this.setDisableNext(true);
                    }
                }
                // Accelerator nodes choose files on page 0.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(this.node.getType()) && this.currentPageIndex == 0) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else if ("Accelerator".equals(this.node.getType())) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForAccelerator") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                    if (!this.isSmartArrayController()) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                        this.setWarningIcon(false);
                        this.setDisableNext(true);
                    }
                }
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(this.node.getType()) && this.currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessageForEnclosure") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                if (this.optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(this.node.getType()) && this.currentPageIndex == 1) {
                    if (selectFilesBean.getFileCount() >= 1) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("ClickNextHelp"));
                        this.setWarningIcon(false);
                        this.setHelpImageURL("");
                        this.setDisableNext(false);
                    } else {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("fwUpdateWarningMessage") + " " + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSelectFilesHelp"));
                        this.setWarningIcon(true);
                        this.setDisableNext(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 4) {
                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller") || selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        for (DeviceList deviceList : fwUpdateSummaryBean.getSelectedDevices()) {
                            if (!(deviceList.getRaidObject() instanceof CcodeAdapter)) continue;
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) deviceList.getRaidObject();
                            // An adapter is skipped unless it meets all four conditions: it
                            // supports capability 0x10D, has SED encryption on, has encryption
                            // mode 2, and is marked for Downgrade. The first adapter that
                            // qualifies sets the warning, and the loop stops.
                            if (!ccodeAdapter.supports(0x10D) || !ccodeAdapter.isControllerSEDEncryption() || ccodeAdapter.getControllerSEDEncryptionMode() != 2 || !deviceList.getType().equalsIgnoreCase("Downgrade")) continue;
                            this.setHelpText(MaxviewUtil.getMsgNls().getString("controllersSupports255CharacterMasterKeyIdentifierWarningMessage") + "<br />" + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                            this.setWarningIcon(true);
                            this.setHelpImageURL("../resource/images/warning-icon.png");
                            break;
                        }
                    }
                }
                // && binds tighter than ||, so this reads as (fwUpdate and Controller node and
                // page 2) or (Accelerator node and page 1). The Accelerator half applies whatever
                // the wizard id is. In both halves, the node's raid object must be a CcodeAdapter
                // or the cast fails.
                if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 2 || "Accelerator".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 1) {
                    CcodeAdapter ccodeAdapter = (CcodeAdapter) ((MaxViewNode) this.node.getData()).getRaidObject();
                    if (ccodeAdapter.supports(0x10D) && ccodeAdapter.isControllerSEDEncryption() && ccodeAdapter.getControllerSEDEncryptionMode() == 2 && fwUpdateSummaryBean.getActionType().equalsIgnoreCase("Downgrade")) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("controllerSupports255CharacterMasterKeyIdentifierWarningMessage") + "<br />" + MaxviewUtil.getMsgNls().getString("firmwareUpgradeSummaryHelp"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                if (this.optId.equalsIgnoreCase("assignSp")) {
                    if ("Array".equals(this.node.getType()) && this.currentPageIndex == 1 && selectSpareTypeBean.isDisableUnassignSpareOption()) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("assignArrayPredictiveSpareDriveWarningTooltip"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // A spare summary for drives in connector mixed mode needs a spare type for its
                // message. When no assign type is selected, the un-assign type is used instead.
                if (this.optId.equalsIgnoreCase("assignSp") && "Array".equals(this.node.getType()) && this.currentPageIndex == 2 && selectPhysicalDeviceSpareBean.isSelectedDriveInMixedMode() && selectSpareTypeBean.isAssignSpare()) {
                    CreationModeList selectedSpareType = selectSpareTypeBean.getSelectedAssignSpareOperation();
                    if (selectedSpareType == null && selectSpareTypeBean.isShowUnassignSpare()) {
                        selectedSpareType = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                    }
                    if (selectedSpareType == null) {
                        if (WizardBean.getLogger() != null) {
                            WizardBean.getLogger().error("selectedSpareType is null");
                        }
                        // Returns before the context help is updated. Every step up to this one,
                        // including the index advance, stays in effect.
                        return false;
                    }
                    String spareType = selectedSpareType.getType();
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                    this.setWarningIcon(true);
                    this.setExpandHelpTextArea(true);
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("connectorInMixedModeWarning") + " " + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryHelp") + " '" + spareType + "' " + MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryEndHelp"));
                }
                // Migrating to RAID 0 warns when the drive has assigned spares and the adapter is
                // not in spare activation mode.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("expandVD") && this.currentPageIndex == 1) {
                    CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
                    CcodeAdapter adapter = (CcodeAdapter) logicalDrive.getAdapter();
                    if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Migrate") && !adapter.isSpareActivationMode() && logicalDrive.getAssignedSpareCount() > 0 && selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
                        this.setHelpText(MaxviewUtil.getMsgNls().getString("migrateLogicalDeviceRaid0WarningMessage"));
                        this.setWarningIcon(true);
                        this.setHelpImageURL("../resource/images/warning-icon.png");
                    }
                }
                // Expand always shows the size optimization warning.
                if (this.isSmartArrayController() && this.optId.equalsIgnoreCase("expandVD") && this.currentPageIndex == 2 && selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                    this.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
                    this.setWarningIcon(true);
                    this.setHelpImageURL("../resource/images/warning-icon.png");
                }
                HelpBean helpBean = (HelpBean) BackingBean.getBackingBean((String) "helpBean");
                // Fetches the bean again, so the variable refers to whatever the lookup returns
                // now.
                selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean((String) "selectManageConfigTypeBean");
                EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean((String) "treeBean");
                // Smart controllers use help ids with "-Smart-" and mostly
                // setContextHelpURLForSmart. Host firmware updates call setContextHelpURL in both
                // cases.
                if (this.isSmartArrayController()) {
                    if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && "Enclosure".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-Enclosure-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && "Backplane".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-Smart-Backplane-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-Enclosure-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Backplane".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-Backplane-0"));
                    } else if (this.optId.equals("assignSp") && "Array".equalsIgnoreCase(this.node.getType())) {
                        CreationModeList assignCreationModeList = selectSpareTypeBean.getSelectedAssignSpareOperation();
                        CreationModeList unassignCreationModeList = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                // Spare and maxCache help ids are one higher than the nav step id,
                                // while the others use it as is. For example, nav id 1 gives
                                // "assignSp-Smart-2", but "moveVD-Smart-1".
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + (this.selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("autoReplaceAssignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("unassignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                        }
                    } else if (this.optId.equals("assignSp") && "pdisks".equalsIgnoreCase(this.node.getType())) {
                        CreationModeList assignCreationModeList = selectSpareTypeBean.getSelectedAssignSpareOperation();
                        CreationModeList unassignCreationModeList = selectSpareTypeBean.getSelectedUnassignSpareOperation();
                        if (assignCreationModeList != null) {
                            if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Dedicated")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + (this.selectedListIndex.getId() + 1)));
                            } else if (assignCreationModeList.getType() != null && assignCreationModeList.getType().equalsIgnoreCase("Auto Replace")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("autoReplaceAssignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                            }
                        } else if (unassignCreationModeList != null && unassignCreationModeList.getType() != null && unassignCreationModeList.getType().equalsIgnoreCase("Un-Assign")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("unassignSp-Smart-" + (this.selectedListIndex.getId() + 1)));
                        }
                    } else if (this.optId.equals("createmaxcache") && "Controller".equalsIgnoreCase(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + (this.selectedListIndex.getId() + 1)));
                    } else if (this.optId.equals("systemManageConfig") && "host".equals(this.node.getType())) {
                        if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Save Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase("Restore Configuration")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("RestoreConfDialog"));
                        }
                    } else if (this.optId.equals("systemManageConfig") && "enter".equals(this.node.getType())) {
                        if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("importSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
                        } else if (selectManageConfigTypeBean.getSelectedType().getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ExportSystemDialog"));
                        }
                    } else if (this.optId.equals("ctrlConfig") && "Controller".equalsIgnoreCase(this.node.getType())) {
                        // Every path except a "Clear maxCrypto" selection falls back to the
                        // clear-configuration help, including when no type or operation has been
                        // chosen.
                        OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
                        if (operationTypeList != null) {
                            String selectedType = operationTypeList.getType();
                            if (selectedType != null) {
                                if (selectedType.equalsIgnoreCase("Clear maxCrypto")) {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"));
                                } else {
                                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                                }
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                            }
                        } else {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                        }
                    } else if (this.optId.equals("moveVD") && "vdisks".equalsIgnoreCase(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + this.selectedListIndex.getId()));
                    } else if (this.optId.equals("createVD")) {
                        if ("Controller".equalsIgnoreCase(this.node.getType())) {
                            if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase("On Existing Array")) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-1"));
                            } else {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-2"));
                            }
                        } else if (this.node.getType().equalsIgnoreCase("Array")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-1"));
                        }
                    } else if (this.optId.equals("modifyArray")) {
                        if (modifyArrayActionTypeBean.getSelectedAction() != null) {
                            // Indices 0 and 2 use the add-drive help, and 1 and 3 use the
                            // move-or-change help. Index 4 sets nothing here.
                            if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                            }
                            if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("moveOrChangeDriveType-Smart-1"));
                            } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("moveOrChangeDriveType-Smart-1"));
                            } else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
                            }
                        }
                        Object object = ((MaxViewNode) this.node.getData()).getRaidObject();
                        if (object instanceof CcodeArray) {
                            // This caches the selected array in a field. The Heal Array summary
                            // and the createVD existing-array check on later pages read the field,
                            // so it must be set during an earlier transition. Moving or removing
                            // this assignment leaves those checks seeing null or a stale array.
                            this.ccodeArray = (CcodeArray) object;
                            // On adapters supporting capability 0x103, Add Drive(s) replaces the
                            // help chosen above with the falcon help.
                            if (this.ccodeArray.getAdapter().supports(0x103) && modifyArrayActionTypeBean.getSelectedAction() != null && modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0) {
                                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("falconModifyArray-Smart-1"));
                            }
                        }
                    } else if (this.optId.equals("expandVD") && "vdisks".equalsIgnoreCase(this.node.getType())) {
                        // Expand and migrate share this wizard id, so the help id prefix follows
                        // the chosen operation.
                        if (selectOperationTypeBean.getSelectedType().getType().equalsIgnoreCase("Expand")) {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + this.selectedListIndex.getId()));
                        } else {
                            helpBean.setContextHelpURLForSmart(helpBean.getHelpId("migrateVD-Smart-" + this.selectedListIndex.getId()));
                        }
                    } else {
                        // Any other wizard uses its id and the nav step id, for example
                        // "initPD-Smart-1".
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-Smart-" + this.selectedListIndex.getId()));
                    }
                } else {
                    if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Accelerator")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "host".equals(this.node.getType()) && "Enclosure / Expander".contains(selectDeviceTypeBean.getDeviceType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-0"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Controller".equals(this.node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-4"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Accelerator".equals(this.node.getType())) {
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-7"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "pdisks".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-1"));
                    } else if (this.optId.equalsIgnoreCase("fwUpdate") && "Enclosure".equals(this.node.getType())) {
                        helpBean.setContextHelpURLForSmart(helpBean.getHelpId(this.optId + "-0"));
                    } else {
                        // The non-Smart default has no "Smart" part, for example "createVD-2".
                        helpBean.setContextHelpURL(helpBean.getHelpId(this.optId + "-" + this.selectedListIndex.getId()));
                    }
                    // Only the non-Smart branch sets the initialize-devices buttons here. The
                    // Smart path sets them in the button section above.
                    if (this.optId.equalsIgnoreCase("initPD") && "Controller".equalsIgnoreCase(this.node.getType()) && this.currentPageIndex == 1) {
                        if (selectPhysicalDevicesBean.getSelectedPhysicalDeviceList().size() > 0) {
                            this.setDisableNext(false);
                        } else {
                            this.setDisableNext(true);
                        }
                        this.setDisableFinish(true);
                    }
                }
                // Reached only after validation passed, whether or not the index moved.
                return true;
            }
            // Validation failed, so the index and buttons are left unchanged.
            return false;
        }
    }
}
