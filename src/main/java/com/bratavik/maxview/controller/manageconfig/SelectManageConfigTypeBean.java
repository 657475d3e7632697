package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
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
 * <p>
 * The backing bean class for Manage Configuration.
 * </p>
 *
 */
public class SelectManageConfigTypeBean extends WizBackingBean {

    /**
     * The Class Logger.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * The selected type.
     */
    private OperationTypeList selectedType;
    /**
     * The list of type of operation performed.
     */
    private List<OperationTypeList> selectedTypeList;
    /**
     * The object of wizard bean.
     */
    private WizardBean wizardBean;
    /**
     * The has logicals.
     */
    private volatile boolean hasLogicals;
    /**
     * The info tool tip.
     */
    private volatile String infoToolTip = "";
    /**
     * The restore config tool tip.
     */
    private volatile String restoreConfigToolTip = "";
    /**
     * The disable export.
     */
    private volatile boolean disableExport = false;
    /**
     * The has_encryption_configured_volumes option.
     */
    private volatile boolean hasEncryptedLogicals;

    /*
     * (non-Javadoc)
     *
     * @see com.bratavik.maxview.helper.BackingBean#customNext()
     */
    @Override
    public void customNext() {
        try {
            // set as visited
            setVisited(true);
            // set as changed
            setChanged(true);
            // The list is rebuilt on every call, so options from an earlier pass never linger;
            // hasLogicals is cleared before a host's adapters are scanned.
            selectedTypeList = new ArrayList<>();
            wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            // Node types are matched case-insensitively against "host", "enter" and "Controller";
            // any other type leaves the list empty and selectedType unchanged.
            if (wizardBean.getNode().getType().equalsIgnoreCase("host")) {
                // add to the data model
                if (selectedTypeList.add(new OperationTypeList(0, MaxviewUtil.getMsgNls().getString("saveConfig"),
                        MaxviewUtil.getMsgNls().getString("saveConfigMsg"), false))) {
                    if (getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                }
                // Only children whose data is a MaxViewNode holding a CcodeAdapter are inspected;
                // all other children are skipped.
                hasLogicals = false;
                final Iterator ctlItr = wizardBean.getNode().getChildren().iterator();
                boolean isAcceleratorOffline = false;
                boolean isControllerNVNMeWritesRemainingZero = false;
                while (ctlItr.hasNext()) {
                    final TreeNode adapterNode = (TreeNode) ctlItr.next();
                    final MaxViewNode maxViewNode = (MaxViewNode) adapterNode.getData();
                    if (maxViewNode != null) {
                        final RaidObject raidObject = (RaidObject) maxViewNode.getRaidObject();
                        if (raidObject instanceof CcodeAdapter) {
                            final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                            if (ccodeAdapter.getLogicalDriveCount() > 0) {
                                hasLogicals = true;
                            }
                            // For an adapter supporting 259, an additional status of 0 sets
                            // isAcceleratorOffline, and continue skips the remaining-NVMe-updates
                            // check for that adapter only; later adapters are still scanned.
                            if (ccodeAdapter.supports(259)) {
                                if (ccodeAdapter.getControllerAdditionalStatus() == 0) {
                                    isAcceleratorOffline = true;
                                    continue;
                                }
                                if (ccodeAdapter.supports(328)
                                        && ccodeAdapter.getNumberOfRemainingNVMeConfigUpdates() == 0) {
                                    isControllerNVNMeWritesRemainingZero = true;
                                }
                            }
                        }
                    }
                }
                // The restore entry is always index 1, and the branches are checked in priority
                // order: logicals, then accelerator offline, then zero NVMe updates. Only the last
                // branch passes false and sets no tooltip, so restoreConfigToolTip keeps whatever
                // value it had before.
                if (hasLogicals) {
                    // add to the data model
                    if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"),
                            MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), true))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                    setRestoreConfigToolTip(MaxviewUtil.getMsgNls().getString("restoreConfigToolTip"));
                } else if (isAcceleratorOffline) {
                    // add to the data model
                    if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"),
                            MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), true))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                    setRestoreConfigToolTip(
                            MaxviewUtil.getMsgNls().getString("uninitializeRadioButtonAcceleratorOfflineTooltip"));
                } else if (isControllerNVNMeWritesRemainingZero) {
                    // add to the data model
                    if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"),
                            MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), true))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                    setRestoreConfigToolTip(
                            MaxviewUtil.getMsgNls().getString("xlrRemainingNVMeConfigCountZeroRebootRequiredTooltip"));
                } else {
                    // add to the data model
                    if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"),
                            MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), false))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                }
                // Export and import are offered only outside Redfish local mode, so in that mode
                // the host list holds just save and restore.
                if (!(ServerFacade.getInstance().isRedfishLocalMode())) {
                    // add to the data model

                    if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("exportSystem"),
                            MaxviewUtil.getMsgNls().getString("exportSystemMsg"), true))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                    // add to the data model
                    if (selectedTypeList.add(new OperationTypeList(3, MaxviewUtil.getMsgNls().getString("importSystem"),
                            MaxviewUtil.getMsgNls().getString("importSystemMsg"), true))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                }
                // Save was added first at index 0, so this get cannot fail and the default is
                // always save; the next line sets the wizard's save flag to match.
                selectedType = selectedTypeList.get(0);
                wizardBean.setSaveConfig(true);
                setInfoToolTip(MaxviewUtil.getMsgNls().getString("enterpriseLevelToolTip"));
            } else if (wizardBean.getNode().getType().equalsIgnoreCase("enter")) {
                // At enterprise level, save and restore are both added with true, and no tooltip
                // branch applies.
                if (selectedTypeList.add(new OperationTypeList(0, MaxviewUtil.getMsgNls().getString("saveConfig"),
                        MaxviewUtil.getMsgNls().getString("saveConfigMsg"), true))) {
                    if (getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                }
                if (selectedTypeList.add(new OperationTypeList(1, MaxviewUtil.getMsgNls().getString("restoreConfig"),
                        MaxviewUtil.getMsgNls().getString("restoreConfigMsg"), true))) {
                    if (getLogger() != null) {
                        getLogger().trace("Added the element to list");
                    }
                }
                if (!(ServerFacade.getInstance().isRedfishLocalMode())) {
                    // With at least one managed system, export is passed false, disableExport is
                    // cleared and the wizard's export flag is set. With none, export is passed
                    // true and disableExport is set.
                    if (Launch.getLaunch().getManagedSystems().size() >= 1) {
                        // add to the data model
                        if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("exportSystem"),
                                MaxviewUtil.getMsgNls().getString("exportSystemMsg"), false))) {
                            if (getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        }
                        setDisableExport(false);
                        wizardBean.setExportSystem(true);
                    } else {
                        // add to the data model
                        if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("exportSystem"),
                                MaxviewUtil.getMsgNls().getString("exportSystemMsg"), true))) {
                            if (getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        }
                        setDisableExport(true);
                    }
                    // add to the data model
                    if (selectedTypeList.add(new OperationTypeList(3, MaxviewUtil.getMsgNls().getString("importSystem"),
                            MaxviewUtil.getMsgNls().getString("importSystemMsg"), false))) {
                        if (getLogger() != null) {
                            getLogger().trace("Added the element to list");
                        }
                    }
                    // The first entry whose isDisabled() is false wins. For example, with save and
                    // restore true and export and import false, export ends up selected. In
                    // Redfish local mode this loop does not run, so selectedType keeps its earlier
                    // value, which is null on the first call.
                    for (final OperationTypeList operation : selectedTypeList) {
                        if (!(operation.isDisabled())) {
                            selectedType = operation;
                            break;
                        }
                    }
                }
                // At system level both tooltips carry the same message.
                setInfoToolTip(MaxviewUtil.getMsgNls().getString("systemLevelTooltip"));
                setRestoreConfigToolTip(MaxviewUtil.getMsgNls().getString("systemLevelTooltip"));
            } else if (wizardBean.getNode().getType().equalsIgnoreCase("Controller")) {
                // At controller level the adapter comes from the selected node itself, not from
                // its children.
                final RaidObject raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                CcodeAdapter ccodeAdapter = null;
                if (raidObject instanceof CcodeAdapter) {
                    ccodeAdapter = (CcodeAdapter) raidObject;
                    // With 259 support, clear config is always offered. With only 203 support, it
                    // needs at least one array or a boot volume.
                    if (ccodeAdapter.supports(259)) {

                        // add to the data model
                        if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("clearConfig"),
                                MaxviewUtil.getMsgNls().getString("clearConfigMsg"), false))) {
                            if (getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        }
                    } else if (ccodeAdapter.supports(203)) {
                        if (ccodeAdapter.getArrayCount() >= 1) {
                            // add to the data model
                            if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("clearConfig"),
                                    MaxviewUtil.getMsgNls().getString("clearConfigMsg"), false))) {
                                if (getLogger() != null) {
                                    getLogger().trace("Added the element to list");
                                }
                            }
                        } else {
                            // A boot volume counts as set when its name is not "None", compared
                            // case-insensitively. An adapter with no arrays but a primary or
                            // secondary boot volume still gets clear config.
                            if (!ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None")
                                    || !ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")) {
                                // add to the data model
                                if (selectedTypeList.add(new OperationTypeList(2, MaxviewUtil.getMsgNls().getString("clearConfig"),
                                    MaxviewUtil.getMsgNls().getString("clearConfigMsg"), false))) {
                                if (getLogger() != null) {
                                        getLogger().trace("Added the element to list");
                                    }
                                }
                            }
                        }
                    }
                    // This check is separate from the clear-config branches, so an adapter
                    // supporting 259 can also get the encryption entry if it supports 203 and 222
                    // as well.
                    if ((ccodeAdapter.supports(203)) && (ccodeAdapter.supports(222))) {
                        if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                            // break leaves only the current array's drive loop; the outer loop
                            // still visits the remaining arrays, and the flag stays true once set.
                            boolean hasEncryptedLogical = false;
                            final Vector<CcodeArray> ccodeArrays = (ccodeAdapter).getArrayCollection(null);
                            for (final CcodeArray ccodeArray : ccodeArrays) {
                                final Vector<CcodeLogicalDrive> ccodeLogicalDevices = ccodeArray.getLogicalDeviceCollection(null);
                                for (final CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDevices) {
                                    if (!ccodeLogicalDrive.isPlainTextVolume()) {
                                        hasEncryptedLogical = true;
                                        break;
                                    }
                                }
                            }

                            // add to the data list
                            if (selectedTypeList.add(new OperationTypeList(3,
                                    MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfiguration"),
                                    MaxviewUtil.getMsgNls().getString("encryptionClearEncryptionConfigurationMessage"),
                                    hasEncryptedLogical))) {
                                if (getLogger() != null) {
                                    getLogger().trace("Added the element to list");
                                }
                            }
                        }

                    }
                    if (ccodeAdapter.supports(259)) {
                        if (ccodeAdapter.supports(301)) {
                            if (selectedTypeList.add(new OperationTypeList(4, MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"), MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddMessage"), false)) && getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                        }
                        if (ccodeAdapter.supports(302)) {
                            // The remove option starts out disabled and is enabled as soon as one
                            // device passes every check below.
                            boolean isRemoveSlotNotSupported = true; // Assume Deactivating NVMe device not supported
                            Vector<CcodeHardDrive> ccodeHardDrives = ccodeAdapter
                                    .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(
                                            0));
                            for (CcodeHardDrive eachCcodeHardDrive : ccodeHardDrives) {
                                // The null checks on the PCI address and slot come before their
                                // equalsIgnoreCase calls, so the short-circuit && keeps a null
                                // from being dereferenced.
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
                            // The computed flag is passed straight in as the disabled state of the
                            // remove option.
                            if (selectedTypeList.add(new OperationTypeList(5, MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"), MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemoveMessage"), isRemoveSlotNotSupported)) && getLogger() != null) {
                                getLogger().trace("Added the element to list");
                            }
                            // The reason tooltip is set only when the option is disabled.
                            // Otherwise infoToolTip keeps whatever it held before.
                            if (isRemoveSlotNotSupported) {
                                this.setInfoToolTip(MaxviewUtil.getMsgNls()
                                        .getString("xlrManagedNVMeRemoveNVMeSlotOptionDisabledReason"));
                            }
                        }
                    }
                }
                // If no entry qualified, for example the object is not a CcodeAdapter or no
                // condition matched, get(0) throws IndexOutOfBoundsException. It is caught below,
                // and selectedType stays null.
                selectedType = null;
                selectedType = selectedTypeList.get(0);
            }
        } catch (final NoSuchElementException | IndexOutOfBoundsException npe) {
            if (getLogger() != null) {
                getLogger().error(npe);
            }
        }
    }

    /**
     * Gets the info tool tip.
     *
     * @return infoToolTip - A String which represents the tooltip message
     */
    public String getInfoToolTip() {
        return infoToolTip;
    }

    /**
     * Gets the restore config tool tip.
     *
     * @return restoreConfigToolTip - A String which represents the tool tip, based on the state of the hardware
     */
    public String getRestoreConfigToolTip() {
        return restoreConfigToolTip;
    }

    /**
     * Gets the selected type.
     *
     * @return selectedType - the selected manage configuration operation
     */
    public OperationTypeList getSelectedType() {
        // The field itself is returned, including null.
        return selectedType;
    }

    /**
     * Gets the selected type list.
     *
     * @return selectedTypeList - list of the offered operation types
     */
    public List<OperationTypeList> getSelectedTypeList() {
        // Before customNext runs the field is null, and a new empty list is returned but not
        // stored, so items added to it are not kept.
        if (selectedTypeList == null) {
            return new ArrayList();
        }
        return selectedTypeList;
    }

    /**
     * Checks if is disable export.
     *
     * @return true, if is disable export
     */
    public boolean isDisableExport() {
        return disableExport;
    }

    /**
     * Checks if is 'has encrypted logicals'.
     *
     * @return true, if is 'has encrypted logicals'
     */
    public boolean isHasEncryptedLogicals() {
        return hasEncryptedLogicals;
    }

    /**
     * Checks if is 'has logicals'.
     *
     * @return true, if is 'has logicals'
     */
    public boolean isHasLogicals() {
        return hasLogicals;
    }

    /**
     * Handles the selection of an operation type.
     */
    public void onSelect() {
        try {
            // Changing the operation resets every page after the current one to unvisited and
            // hides its navigation image, so those pages must be passed through again.
            wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            final HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");

            // iterate and set the "visited" and "image"
            for (int beanCount = wizardBean.getCurrentPageIndex() + 1; beanCount < wizardBean.getCurrentBackingBeans()
                    .size(); beanCount++) {
                // set as not visited
                if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
                }
                // if hide previous than set hide navigation as true
                ((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
            }
            // Types are compared by exact equals against the same localized labels used to build
            // the entries. Each of the four wizard flags is set only for its own label and cleared
            // otherwise, so at most one is true. A null selectedType causes a
            // NullPointerException, which is not caught here.
            if (getSelectedType().getType().equals(MaxviewUtil.getMsgNls().getString("saveConfig"))) {
                wizardBean.setSaveConfig(true);
                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("SaveConfDialog"));
            } else {
                wizardBean.setSaveConfig(false);
            }
            if (getSelectedType().getType().equals(MaxviewUtil.getMsgNls().getString("restoreConfig"))) {
                wizardBean.setRestoreConfig(true);
                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("RestoreConfDialog"));
            } else {
                wizardBean.setRestoreConfig(false);
            }
            if (getSelectedType().getType().equals(MaxviewUtil.getMsgNls().getString("exportSystem"))) {
                wizardBean.setExportSystem(true);
                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ExportSystemDialog"));
            } else {
                wizardBean.setExportSystem(false);
            }
            if (getSelectedType().getType().equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
                wizardBean.setImportSystem(true);
                helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ImportSystemDialog"));
            } else {
                wizardBean.setImportSystem(false);
            }
            // Here the node type is compared case-sensitively with the localized "controller"
            // text, unlike the case-insensitive "Controller" check in customNext. For these
            // controllers this overrides any help URL set above.
            if ((wizardBean.isSmartArrayController())
                    && MaxviewUtil.getMsgNls().getString("controller").equals(wizardBean.getNode().getType())) {
                if (getSelectedType().getType().equals(MaxviewUtil.getMsgNls().getString("clearConfig"))) {
                    helpBean.setContextHelpURLForSmart(helpBean.getHelpId("ClearConfDialog"));
                } else {
                    helpBean.setContextHelpURLForSmart(helpBean
                            .getHelpId(MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto")));
                }
            }
            // set page as change
            setChanged(true);
        } catch (final IndexOutOfBoundsException ioe) {
            if (getLogger() != null) {
                getLogger().error(ioe);
            }
        }
    }

    /**
     * Sets the disable export.
     *
     * @param disableExport
     *            - A Boolean which represents the state of the field, based on the state of the
     *            disableExport used to set the boolean value for disabling export
     */
    public void setDisableExport(final boolean disableExport) {
        // The write happens only on change; the result is the same as plain assignment.
        if (this.disableExport != disableExport) {
            this.disableExport = disableExport;
        }
    }

    /**
     * Sets the 'has encrypted logicals'.
     *
     * @param hasEncryptedLogicals
     *            - A Boolean which represents the state of the field, based on the state of the logical drives
     */
    public void setHasEncryptedLogicals(final boolean hasEncryptedLogicals) {
        if (this.hasEncryptedLogicals != hasEncryptedLogicals) {
            this.hasEncryptedLogicals = hasEncryptedLogicals;
        }
    }

    /**
     * Sets the 'has logicals'.
     *
     * @param hasLogicals
     *            - A Boolean which represents the state of the field, based on the state of the logical drives
     */
    public void setHasLogicals(final boolean hasLogicals) {
        if (this.hasLogicals != hasLogicals) {
            this.hasLogicals = hasLogicals;
        }
    }

    /**
     * Sets the info tool tip.
     *
     * @param infoToolTip
     *            - A String which represents the tooltip message
     */
    public void setInfoToolTip(final String infoToolTip) {
        // The net effect is plain assignment. A null argument leaves the field null, so the getter
        // can return null despite the "" initializer.
        this.infoToolTip = null;
        if (infoToolTip != null) {
            this.infoToolTip = infoToolTip;
        }
    }

    /**
     * Sets the restore config tool tip.
     *
     * @param restoreConfigToolTip
     *            - A String which represents the tool tip, based on the state of the hardware
     */
    public void setRestoreConfigToolTip(final String restoreConfigToolTip) {
        this.restoreConfigToolTip = null;
        if (restoreConfigToolTip != null) {
            this.restoreConfigToolTip = restoreConfigToolTip;
        }
    }

    /**
     * Sets the selected type.
     *
     * @param selectedType
     *            the new selected type
     */
    public void setSelectedType(final OperationTypeList selectedType) {
        // Null is accepted and stored; it is only traced.
        if (selectedType == null) {
            if (getLogger() != null) {
                getLogger().trace("selectedType is null");
            }
        }
        this.selectedType = selectedType;
    }

    /**
     * Sets the selected type list.
     *
     * @param selectedTypeList
     *            - list of the offered operation types
     */
    public void setSelectedTypeList(final List<OperationTypeList> selectedTypeList) {
        // The net effect is plain assignment, and a null argument leaves the field null. The
        // getter hides that by returning a new empty list.
        this.selectedTypeList = null;
        if (selectedTypeList != null) {
            this.selectedTypeList = selectedTypeList;
        }
    }
}
