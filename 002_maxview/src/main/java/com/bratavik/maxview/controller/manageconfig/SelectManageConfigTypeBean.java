/*
 * Builds the list of choices shown on the manage-configuration step of a wizard and records which
 * one the user picked. customNext reads the node held by the shared wizardBean and, by its type
 * (host, enter or Controller), fills selectedTypeList with OperationTypeList entries and picks an
 * initial selectedType. onSelect then maps the chosen entry's localized label onto the wizard's
 * save, restore, export and import flags and sets a matching context help page. Tooltip texts and
 * the export and logical-drive flags are kept here for the page to read.
 */
package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 * Extends WizBackingBean, whose visited and changed flags both customNext and onSelect set;
 * customNext overrides the base class hook.
 */
public class SelectManageConfigTypeBean extends WizBackingBean {

    /**
     * Static logger used by the setters; the other methods go through getLogger() and check it for
     * null first.
     */
    private static final MaxViewLogger LOGGER;
    static {
        LOGGER = JCRMLogger.getMaxViewLogger();
    }

    /**
     * Entry currently chosen; onSelect reads its getType() and needs it to be non-null.
     */
    private OperationTypeList selectedType;
    /**
     * Rebuilt from scratch on each customNext call and stays null until the first one.
     */
    private List<OperationTypeList> selectedTypeList;
    private WizardBean wizardBean;
    /**
     * Only changed through its setter; nothing in this class sets it.
     */
    private boolean hasEncryptedLogicals;

    /**
     * Fetches the MaxView logger again on every call rather than returning the cached LOGGER.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Both tooltips start empty and are replaced only in the branches of customNext that set them.
     */
    private volatile String infoToolTip = "";
    private volatile String restoreConfigToolTip = "";
    /**
     * Only the enter branch of customNext sets this; it becomes true when there are no managed
     * systems.
     */
    private boolean disableExport = false;
    /**
     * customNext sets this to true when any child adapter has a logical drive, but never sets it
     * back to false.
     */
    private boolean hasLogicals;

    @Override
    public void customNext() {
        try {
            setVisited(true);
            setChanged(true);
            // A new list on each call, so running customNext again does not pile up duplicate
            // entries.
            this.selectedTypeList = new ArrayList<>();
            this.wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            // Node types are matched ignoring case; a type other than host, enter or Controller
            // leaves the list empty and selectedType unchanged.
            if (wizardBean.getNode().getType().equalsIgnoreCase("host")) {

                // ArrayList.add always returns true, so the trace line depends only on the logger
                // being present. Save is always entry 0 in this branch.
                if (selectedTypeList.add(new OperationTypeList(0, MaxviewUtil.getMsgNls().getString("saveConfig"),MaxviewUtil.getMsgNls().getString("saveConfigMsg"), false)) && getLogger() != null) {
                    getLogger().trace("Added the element to list");
                }

                // Each child's data is cast to MaxViewNode, and its raid object to Adapter. One
                // child with any logical drive is enough to set hasLogicals.
                Iterator<TreeNode> ctlItr = wizardBean.getNode().getChildren()
                        .iterator();
                while (ctlItr.hasNext()) {
                    TreeNode adapterNode = ctlItr.next();
                    if (((Adapter) ((MaxViewNode) adapterNode.getData()).getRaidObject())
                            .getLogicalDriveCount() > 0) {
                        hasLogicals = true;
                    }
                }

                // The restore entry's boolean argument follows hasLogicals: true with logical
                // drives present, false without. Only the first case sets the restore tooltip.
                if (hasLogicals) {
                    if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"),MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), true)) && getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                    this.setRestoreConfigToolTip(MaxviewUtil.getMsgNls().getString("restoreConfigToolTip"));
                } else {
                    if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"), MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), false)) && getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                }
                // Export and import are offered only outside Redfish local mode, so the host list
                // holds either two or four entries.
                if(!(ServerFacade.getInstance().isRedfishLocalMode())) {
                    if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("exportSystem"), MaxviewUtil.getMsgNls().getString("exportSystemMsg"), true)) && getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                    if (selectedTypeList.add(new OperationTypeList(3, MaxviewUtil.getMsgNls().getString("importSystem"), MaxviewUtil.getMsgNls().getString("importSystemMsg"), true)) && getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                }
                // Index 0 is always the save entry here, and setSaveConfig(true) keeps the wizard
                // in step with that default choice.
                selectedType = selectedTypeList.get(0);
                wizardBean.setSaveConfig(true);
                this.setInfoToolTip(MaxviewUtil.getMsgNls().getString("enterpriseLevelToolTip"));
            } else if (wizardBean.getNode().getType()
                            .equalsIgnoreCase("enter")) {
                // At enterprise level, save and restore are both added with the boolean argument
                // true.
                if (selectedTypeList.add(new OperationTypeList(0, MaxviewUtil.getMsgNls().getString("saveConfig"), MaxviewUtil.getMsgNls().getString("saveConfigMsg"), true)) && getLogger() != null) {
                    getLogger().trace("Added the element to list");
                }
                if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"), MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), true)) && getLogger() != null) {
                    getLogger().trace("Added the element to list");
                }

                // In Redfish local mode the list holds only save and restore, and the selection
                // loop below is skipped, so selectedType keeps its earlier value.
                if(!(ServerFacade.getInstance().isRedfishLocalMode())) {
                    // Example: with zero managed systems, export is added with true, disableExport
                    // becomes true and the wizard's export flag is left alone. With one or more
                    // systems, export gets false and the wizard's export flag is set.
                    if (Launch.getLaunch().getManagedSystems().size() >= 1L) {
                        if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("exportSystem"), MaxviewUtil.getMsgNls().getString("exportSystemMsg"), false)) && getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                        setDisableExport(false);
                        wizardBean.setExportSystem(true);
                    } else {
                        if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("exportSystem"), MaxviewUtil.getMsgNls().getString("exportSystemMsg"), true)) && getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                        setDisableExport(true);
                    }
                    if (selectedTypeList.add(new OperationTypeList(3, MaxviewUtil.getMsgNls().getString("importSystem"), MaxviewUtil.getMsgNls().getString("importSystemMsg"), false)) && getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }


                    // The first enabled option becomes the selection
                    for (OperationTypeList operation : selectedTypeList) {
                        // If every entry reports isDisabled() as true, no assignment happens and
                        // selectedType keeps its previous value.
                        if (!operation.isDisabled()) {
                            selectedType = operation;
                            break;
                        }

                    }
                }

                // Both tooltips get the same system-level text.
                this.setInfoToolTip(MaxviewUtil.getMsgNls().getString("systemLevelTooltip"));
                this.setRestoreConfigToolTip(MaxviewUtil.getMsgNls().getString("systemLevelTooltip"));
            } else if (wizardBean.getNode().getType()
                    .equalsIgnoreCase("Controller")) {
                RaidObject raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                CcodeAdapter ccodeAdapter = null;
                // Only a CcodeAdapter gets entries. For any other raid object the list stays
                // empty, get(0) below throws, and the catch logs it.
                if (raidObject instanceof CcodeAdapter) {
                    ccodeAdapter = (CcodeAdapter) raidObject;
                    // With capability 203, clear configuration is offered when there is at least
                    // one array, or failing that when either boot volume is something other than
                    // "None". Example: zero arrays, primary "None", secondary anything else, and
                    // the entry is added.
                    if (ccodeAdapter.supports(203)) {
                        if (ccodeAdapter.getArrayCount() >= 1) {
                            if (selectedTypeList.add(new OperationTypeList(2,
                                    MaxviewUtil.getMsgNls().getString("clearConfig"),MaxviewUtil.getMsgNls().getString("clearConfigMsg"), false)) && getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        } else {
                            if (!ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None") ||  !ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")){
                                if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("clearConfig"), MaxviewUtil.getMsgNls().getString("clearConfigMsg"), false)) && getLogger() != null) {
                                    getLogger().trace("Added the element to list");
                                }
                            }
                        }
                    }
                    // Clearing encryption needs capabilities 203 and 222 together, plus a
                    // configured crypto officer password.
                    if ((ccodeAdapter.supports(203)) && (ccodeAdapter.supports(222))){
                        if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()){
                            if (selectedTypeList.add(new OperationTypeList(3, MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"), MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfigurationMessage"), false)) && getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        }
                    }

                    // Under capability 259, add-slot (entry 4) and remove-slot (entry 5) each
                    // depend on their own capability, so either, both or neither may appear.
                    if (ccodeAdapter.supports(259)) {
                        if (ccodeAdapter.supports(301)) {
                            if (selectedTypeList.add(new OperationTypeList(4, MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"), MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddMessage"), false)) && getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        }
                        if (ccodeAdapter.supports(302)) {
                            // Starts true and flips to false as soon as one drive passes every
                            // test. The loop never breaks, and no later drive can set it back.
                            boolean isRemoveSlotNotSupported = true; // Assume Deactivating NVMe device not supported
                            // Physical devices are gathered through a type filter built with 0.
                            Vector<CcodeHardDrive> ccodeHardDrives = ccodeAdapter
                                    .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(
                                            0));
                            for (CcodeHardDrive eachCcodeHardDrive : ccodeHardDrives) {
                                // A drive qualifies when its status is not "Failed Due To PSA", it
                                // has no OS partition or only a reserved one, and its state is not
                                // 8. It also needs a PCI address and slot that are both set and
                                // not "Not Applicable". Finally it must be Unassigned, in state
                                // 129, or HBA. The null checks come before each equalsIgnoreCase,
                                // and the && short-circuit is what keeps those calls from running
                                // on null.
                                if ((!(eachCcodeHardDrive.getSmartArrayPDStatus()
                                        .equalsIgnoreCase("Failed Due To PSA")))
                                        && ((!eachCcodeHardDrive.isContainsOSPartition()) || eachCcodeHardDrive.isContainsOnlyReservedPartition())
                                        && (!(eachCcodeHardDrive.getState() == 8))
                                        && (!(eachCcodeHardDrive.getPciAddress() == null))
                                        && (!(eachCcodeHardDrive.getPciAddress().equalsIgnoreCase("Not Applicable")))
                                        && (!(eachCcodeHardDrive.getPciSlot() == null))
                                        && (!(eachCcodeHardDrive.getPciSlot().equalsIgnoreCase("Not Applicable")))
                                        && ((!eachCcodeHardDrive.isContainsOSPartition()) || eachCcodeHardDrive.isContainsOnlyReservedPartition())
                                        && ((eachCcodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned"))
                                        || (eachCcodeHardDrive.getState() == 129)
                                        || (eachCcodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("HBA")))) {
                                    isRemoveSlotNotSupported = false;
                                    // Supported if any NVMe device satisfied all above conditions
                                }
                            }
                            // The remove entry is always added once capability 302 is supported,
                            // with isRemoveSlotNotSupported as its boolean argument.
                            if (selectedTypeList.add(new OperationTypeList(5, MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"), MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemoveMessage"), isRemoveSlotNotSupported)) && getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                            // When no drive qualifies, the info tooltip is replaced with the text
                            // explaining why remove is disabled.
                            if (isRemoveSlotNotSupported) {
                                this.setInfoToolTip(MaxviewUtil.getMsgNls()
                                        .getString("xlrManagedNVMeRemoveNVMeSlotOptionDisabledReason"));
                            }
                        }
                    }
                }
                // Picks whichever entry was added first, for example clear configuration when it
                // qualified. On an empty list this throws IndexOutOfBoundsException.
                selectedType = selectedTypeList.get(0);
            }
        } catch (java.util.NoSuchElementException | java.lang.IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    public String getInfoToolTip() {
        return this.infoToolTip;
    }

    public String getRestoreConfigToolTip() {
        return this.restoreConfigToolTip;
    }

    public OperationTypeList getSelectedType() {
        return selectedType;
    }

    /**
     * Before the first customNext, returns a fresh empty list that is not stored, so anything
     * added to it is lost.
     */
    public List<OperationTypeList> getSelectedTypeList() {
        if (selectedTypeList == null) {
            return new ArrayList<>();
        }
        return selectedTypeList;
    }

    public boolean isDisableExport() {
        return disableExport;
    }

    public boolean isHasEncryptedLogicals() {
        return hasEncryptedLogicals;
    }

    public boolean isHasLogicals() {
        return hasLogicals;
    }

    /**
     * Runs when the user changes the selection. It clears later wizard progress and then points
     * the wizard flags and help page at the chosen operation.
     */
    public void onSelect() {
        try {
            wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            HelpBean helpBean = (HelpBean) BackingBean
                    .getBackingBean("helpBean");
            // Every page after the current one is marked unvisited and its navigation image is
            // hidden, so a new choice makes the user pass through those pages again.
            for (int beanCount = wizardBean.getCurrentPageIndex() + 1; beanCount < wizardBean
                    .getCurrentBackingBeans().size(); beanCount++) {
                if (((WizBackingBean) wizardBean.getCurrentBackingBeans().get(beanCount)).isVisited()) {
                    ((WizBackingBean) wizardBean.getCurrentBackingBeans().get(beanCount))
                            .setVisited(false);
                }
                ((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
            }

            // The selected entry's getType() is compared exactly with the localized labels
            // customNext used. Each of the four flags is set to true only on a match and to false
            // otherwise, so at most one of them ends up true.
            if (getSelectedType().getType().equals(
                    MaxviewUtil.getMsgNls().getString("saveConfig"))) {
                wizardBean.setSaveConfig(true);
                helpBean.setContextHelpURLForSmart(helpBean
                        .getHelpId("SaveConfDialog"));
            } else {
                wizardBean.setSaveConfig(false);
            }

            if (getSelectedType().getType().equals(
                    MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
                wizardBean.setRestoreConfig(true);
                helpBean.setContextHelpURLForSmart(helpBean
                        .getHelpId("RestoreConfDialog"));
            } else {
                wizardBean.setRestoreConfig(false);
            }

            if (getSelectedType().getType().equals(
                    MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                wizardBean.setExportSystem(true);
                helpBean.setContextHelpURLForSmart(helpBean
                        .getHelpId("ExportSystemDialog"));
            } else {
                wizardBean.setExportSystem(false);
            }

            if (getSelectedType().getType().equals(
                    MaxviewUtil.getMsgNls().getString("importSystem"))) {
                wizardBean.setImportSystem(true);
                helpBean.setContextHelpURLForSmart(helpBean
                        .getHelpId("ImportSystemDialog"));
            } else {
                wizardBean.setImportSystem(false);
            }

            // Unlike customNext, which matches the literal "Controller" ignoring case, this check
            // compares exactly against the localized "controller" string. For a Smart Array
            // controller, clear configuration gets its own help page and any other choice gets the
            // encryption help key.
            if (wizardBean.isSmartArrayController() && MaxviewUtil.getMsgNls().getString("controller").equals(wizardBean.getNode().getType())) {
                if (getSelectedType().getType().equals(
                                MaxviewUtil.getMsgNls().getString("clearConfig"))) {
                    helpBean.setContextHelpURLForSmart(helpBean
                            .getHelpId("ClearConfDialog"));
                } else {
                    helpBean.setContextHelpURLForSmart(helpBean
                            .getHelpId(MaxviewUtil.getMsgNls()
                                    .getString("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto")));
                }
            }

            // Marks the page as changed so the base class sees that the selection was updated.
            setChanged(true);
        } catch (IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    /**
     * Each setter stores its value unconditionally; the trace line only records a true flag or a
     * null value.
     */
    public void setDisableExport(boolean disableExport) {
        if (disableExport == true)
            LOGGER.trace("disableExport value is true");
        this.disableExport = disableExport;
    }

    public void setHasEncryptedLogicals(boolean hasEncryptedLogicals) {
        if (hasEncryptedLogicals == true)
            LOGGER.trace("hasEncryptedLogicals value is true");
        this.hasEncryptedLogicals = hasEncryptedLogicals;
    }

    public void setHasLogicals(boolean hasLogicals) {
        if (hasLogicals == true)
            LOGGER.trace("hasLogicals value is true");
        this.hasLogicals = hasLogicals;
    }

    public void setInfoToolTip(String infoToolTip) {
        if (infoToolTip == null)
            LOGGER.trace("infoToolTip is null");
        this.infoToolTip = infoToolTip;
    }

    public void setRestoreConfigToolTip(String restoreConfigToolTip) {
        if (restoreConfigToolTip == null)
            LOGGER.trace("restoreConfigToolTip is null");
        this.restoreConfigToolTip = restoreConfigToolTip;
    }

    /**
     * Unlike the other setters, this one logs through getLogger() and checks it for null first.
     */
    public void setSelectedType(OperationTypeList selectedType) {
        if (selectedType == null && getLogger() != null)
            getLogger().trace("selectedType is null");
        this.selectedType = selectedType;
    }

    /**
     * Replaces the whole list, so the next customNext call will overwrite it with a fresh one.
     */
    public void setSelectedTypeList(List<OperationTypeList> selectedTypeList) {
        if (selectedTypeList == null)
            LOGGER.trace("selectedTypeList is null");
        this.selectedTypeList = selectedTypeList;
    }
}
