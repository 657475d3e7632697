/*
 * Wizard page bean that lists NVMe drive PCI slots of the controller chosen in the wizard and
 * tracks which slots the user selects. customNext resets the page state and reads
 * selectManageConfigTypeBean's selected type to set the add or remove flag. It then rebuilds the
 * table with generateNVMeSlotDataTable, which walks the controller's tree node to its physical
 * devices child and keeps drives that pass several filters. The row select, unselect and toggle
 * handlers, and the slot-info change handler, enable or disable the wizard's Next button. They use
 * the wizardBean that customNext looks up, so customNext must have run first.
 */
package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

public class SelectNVMeSlotsBean extends WizBackingBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * After customNext at most one of this flag and removeNVMeSlotOperation is true. Both stay
     * false when no type is selected or the type matches neither message.
     */
    private boolean addNVMeSlotOperation;
    private boolean removeNVMeSlotOperation;
    private WizardBean wizardBean;
    private SelectManageConfigTypeBean selectManageConfigTypeBean;

    /**
     * Reset to an empty string by customNext. onNVMePCISlotInfoChange checks its trimmed length.
     */
    private String nvmePCISlotInfo;

    /**
     * Only changed through its setter; nothing else in this class reads or writes it.
     */
    private boolean disableNVMeSlotsDataTableCheckbox;
    /**
     * Rebuilt by generateNVMeSlotDataTable. Each entry carries a drive's PCI address and slot and
     * an id joining the two.
     */
    private List<PhysicalDevicesResourceNode> nvmeSlotsList = new ArrayList<>();
    /**
     * Cleared on each rebuild. The selection handlers read only whether it is empty.
     */
    private List<PhysicalDevicesResourceNode> selectedNVMeSlotsList = new ArrayList<>();

    public SelectNVMeSlotsBean() {
    }

    @Override
    public void customNext() {
        setVisited(true);
        setChanged(true);
        addNVMeSlotOperation = false;
        removeNVMeSlotOperation = false;
        nvmePCISlotInfo = "";

        // Both beans are fetched by name on each call, so wizardBean stays null until customNext
        // has run once.
        wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean.getBackingBean("selectManageConfigTypeBean");

        if (selectManageConfigTypeBean != null && selectManageConfigTypeBean.getSelectedType() != null) {
            final OperationTypeList operationTypeList = selectManageConfigTypeBean.getSelectedType();
            if (operationTypeList != null) {
                // The type is compared case-insensitively with localized message strings, so it
                // must match the display text of the current locale.
                if (operationTypeList.getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAdd"))) {
                    addNVMeSlotOperation = true;
                } else if (operationTypeList.getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotRemove"))) {
                    removeNVMeSlotOperation = true;
                }
            }
        }

        generateNVMeSlotDataTable();
    }

    /**
     * Generates data table for NVMe PCIe slots, of a particular controller
     */
    private void generateNVMeSlotDataTable() {
        // Clearing both lists first makes each call start fresh, and drops any selection made on
        // an earlier pass.
        nvmeSlotsList.clear();
        selectedNVMeSlotsList.clear();
        final TreeNode controllerNode = wizardBean.getSelectedNode();
        if (controllerNode != null) {
            final MaxViewNode controllerNvp = (MaxViewNode) controllerNode.getData();
            if (controllerNvp != null) {
                final RaidObject raidObject = (RaidObject) controllerNvp.getRaidObject();
                if (raidObject instanceof CcodeAdapter) {
                    TreeNode resourceNode = null;
                    // The second child is taken first. If its type is not "PhysicalDevices" and a
                    // third child exists, the third is used. Example: children [X,
                    // "LogicalDevices", "PhysicalDevices"] resolve to index 2. A controller with
                    // one child leaves resourceNode null and the table empty. With two children,
                    // index 1 is used whatever its type.
                    if (controllerNode.getChildCount() > 1) {
                        resourceNode = (TreeNode) controllerNode.getChildren().get(1);
                        if (resourceNode != null && !resourceNode.getType().equalsIgnoreCase("PhysicalDevices")
                                && controllerNode.getChildCount() > 2) {
                            resourceNode = (TreeNode) controllerNode.getChildren().get(2);
                        }
                    }
                    if (resourceNode != null) {
                        for (int j = 0; j < resourceNode.getChildCount(); j++) {
                            final TreeNode physicalDevice = (TreeNode) resourceNode.getChildren().get(j);
                            // Only tree children whose data holds a CcodeHardDrive are considered.
                            if (physicalDevice != null && ((MaxViewNode) physicalDevice.getData()).getRaidObject() instanceof CcodeHardDrive) {
                                final CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) physicalDevice.getData()).getRaidObject();
                                // Skips drives with status "Failed Due To PSA". Also skips drives
                                // holding an OS partition, unless that drive holds only a reserved
                                // partition.
                                if (!drive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA") && !(drive.isContainsOSPartition() && !drive.isContainsOnlyReservedPartition())) {
                                    // The drive state must differ from 8. The PCI address and slot
                                    // must both be present and not "Not Applicable".
                                    if (drive.getState() != 8 && (drive.getPciAddress() != null) && (!drive.getPciAddress().equalsIgnoreCase("Not Applicable"))
                                            && (drive.getPciSlot() != null) && (!drive.getPciSlot().equalsIgnoreCase("Not Applicable"))) {
                                        if (!(drive.isContainsOSPartition() && !drive.isContainsOnlyReservedPartition())) {
                                            // A drive is listed when its configuration type is
                                            // "Unassigned" or "HBA" (case-insensitive), or when
                                            // its state is 129.
                                            if (drive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")
                                                    || drive.getState() == 129
                                                    || drive.getDriveConfigurationType().equalsIgnoreCase("HBA")) {
                                                final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
                                                physicalDevicesResourceNode.setPciAddress(drive.getPciAddress());
                                                physicalDevicesResourceNode.setPciSlot(drive.getPciSlot());
                                                // The id joins address and slot with a space. For
                                                // example, address "0000:3b:00.0" and slot "5" give
                                                // "0000:3b:00.0 5".
                                                physicalDevicesResourceNode.setId(drive.getPciAddress() + " " + drive.getPciSlot());
                                                if (nvmeSlotsList.add(physicalDevicesResourceNode)) {
                                                    LOGGER.trace("Added the element");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the NVMe PCI slot information.
     *
     * @return NVMe PCI slot information
     */
    public String getNvmePCISlotInfo() {
        return nvmePCISlotInfo;
    }

    /**
     * Gets the NVMe Slots list
     *
     * @return the NVMe Slots list
     */
    public List<PhysicalDevicesResourceNode> getNvmeSlotsList() {
        return this.nvmeSlotsList;
    }

    /**
     * Gets the selected NVMe Slots list
     *
     * @return the selected NVMe Slots list
     */
    public List<PhysicalDevicesResourceNode> getSelectedNVMeSlotsList() {
        return this.selectedNVMeSlotsList;
    }

    /**
     * @return the addNVMeSlotOperation
     */
    public boolean isAddNVMeSlotOperation() {
        return addNVMeSlotOperation;
    }

    public boolean isDisableNVMeSlotsDataTableCheckbox() {
        return disableNVMeSlotsDataTableCheckbox;
    }

    /**
     * @return the removeNVMeSlotOperation
     */
    public boolean isRemoveNVMeSlotOperation() {
        return removeNVMeSlotOperation;
    }

    public void onNVMePCISlotInfoChange(AjaxBehaviorEvent evt) {
        try {
            // Every page after the current one loses its visited flag and its nav image, so a
            // change here forces the later pages to be visited again. The same index is used for
            // the backing beans and navList. If navList is shorter, the exception is logged and
            // the Next button is left unchanged.
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
            // Trimming means a value of only spaces counts as empty and keeps Next disabled.
            if (nvmePCISlotInfo.trim().length() == 0) {
                /*
                 * No slot information is entered here.
                 * Make sure that Next Page button is not active.
                 */
                wizardBean.setDisableNext(true);

            } else if (nvmePCISlotInfo.trim().length() != 0) {
                wizardBean.setDisableNext(false);
            }
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(e);
        }
    }

    public void onRowSelect(SelectEvent<?> event) {
        // Next is enabled only while at least one slot is selected.
        if (selectedNVMeSlotsList.isEmpty()) {
            /*
             * No NVMe slot is selected.
             * Make sure that Next Page button is not active.
             */
            wizardBean.setDisableNext(true);
        } else {
            wizardBean.setDisableNext(false);
        }
    }

    public void onRowToggleSelect(ToggleSelectEvent event) {
        // Same rule as onRowSelect, applied after select-all or unselect-all.
        if (selectedNVMeSlotsList.isEmpty()) {
            /*
             * No NVMe slot is selected.
             * Make sure that Next Page button is not active.
             */
            wizardBean.setDisableNext(true);
        } else {
            wizardBean.setDisableNext(false);
        }
    }

    /**
     * Updates the Next Page button after a row is unselected
     *
     * @param event
     */
    public void onRowUnSelect(UnselectEvent<?> event) {
        // Same rule as onRowSelect.
        if (selectedNVMeSlotsList.isEmpty()) {
            /*
             * No NVMe slot is selected.
             * Make sure that Next Page button is not active.
             */
            wizardBean.setDisableNext(true);
        } else {
            wizardBean.setDisableNext(false);
        }
    }

    /**
     * @param addNVMeSlotOperation the addNVMeSlotOperation to set
     */
    public void setAddNVMeSlotOperation(boolean addNVMeSlotOperation) {
        if (addNVMeSlotOperation) {
            LOGGER.trace("addNVMeSlotOperation is true");
        }
        this.addNVMeSlotOperation = addNVMeSlotOperation;
    }

    public void setDisableNVMeSlotsDataTableCheckbox(boolean disableNVMeSlotsDataTableCheckbox) {
        if (disableNVMeSlotsDataTableCheckbox) {
            LOGGER.trace("disableNVMeSlotsDataTableCheckbox is true");
        }
        this.disableNVMeSlotsDataTableCheckbox = disableNVMeSlotsDataTableCheckbox;
    }

    /**
     * Sets the NVMe PCI slot information
     *
     * @param nvmePCISlotInfo
     */
    public void setNvmePCISlotInfo(String nvmePCISlotInfo) {
        // A null value is logged and then stored as given.
        if (nvmePCISlotInfo == null) {
            LOGGER.trace("nvmePCISlotInfo is null");
        }
        this.nvmePCISlotInfo = nvmePCISlotInfo;
    }

    public void setNvmeSlotsList(List<PhysicalDevicesResourceNode> nvmeSlotsList) {
        if (nvmeSlotsList != null) {
            LOGGER.trace("nvmeSlotsList is null");
        }
        this.nvmeSlotsList = nvmeSlotsList;
    }

    /**
     * @param removeNVMeSlotOperation the removeNVMeSlotOperation to set
     */
    public void setRemoveNVMeSlotOperation(boolean removeNVMeSlotOperation) {
        if (removeNVMeSlotOperation) {
            LOGGER.trace("removeNVMeSlotOperation is true");
        }
        this.removeNVMeSlotOperation = removeNVMeSlotOperation;
    }

    public void setSelectedNVMeSlotsList(List<PhysicalDevicesResourceNode> selectedNVMeSlotsList) {
        if (selectedNVMeSlotsList != null) {
            LOGGER.trace("selectedNVMeSlotsList is null");
        }
        this.selectedNVMeSlotsList = selectedNVMeSlotsList;
    }
}
