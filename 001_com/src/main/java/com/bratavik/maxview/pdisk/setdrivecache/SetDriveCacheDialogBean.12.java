package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;

/**
 * Dialog state for NVMe drive selection. Every selection event rebuilds the operation flags, the
 * counts, the OK-button state and the help text from totalNVMeDrivesList.
 */
public final class SetDriveCacheDialogBean {


    /**
     * The static LOCK below serializes list passes across all instances of this bean, not just
     * one.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private volatile String helpText;
    private CcodeAdapter ccodeAdapter;
    /**
     * Object to lock the NVMe related operation.
     */
    private static final Object LOCK = new Object();
	private List<PhysicalDevicesResourceNode> totalNVMeDrivesList = new ArrayList<>();

    /**
     * Set when at least one selected NVMe drive is to be configured.
     */
    private volatile boolean nvmeDriveConfigured;
    /**
     * Set when at least one selected NVMe drive is to be unconfigured.
     */
    private volatile boolean nvmeDriveUnconfigured;

    /**
     * Set when at least one selected NVMe drive is to get its label updated.
     */
    private volatile boolean nvmeDriveLabelUpdated;

    /**
     * variable for maintaining controller level NVMe drives with non-empty label.
     */
    private volatile int controllerLevelValidConfiguredNVMeDrivesCount;

    /**
     * variable for maintaining controller level NVMe un-configured drives count.
     */
    private volatile int controllerLevelValidUnConfiguredNVMeDrivesCount;

    /**
     * The row-select handler sets this to the number of selected drives under the current
     * operation. The toggle handler sets it to 0 or to the full list size.
     */
    private volatile int selectedNVMeDriveCount;

    public void onNVMeDrivesRowSelect(AjaxBehaviorEvent event) {
        if (event == null) {
            return;
        }
        AjaxBehaviorEvent ajaxBehaviorEvent = (new AjaxBehaviorEvent[]{event})[0];
        //Get the component where the event comes from

        UIComponent uiComponent1 = ajaxBehaviorEvent.getComponent();
        boolean isMissingDriveUnconfigured = false;

        if (uiComponent1 != null) {
            //Get the parent of the component

            UIComponent uiComponent2 = uiComponent1.getParent();

            if (uiComponent2 != null) {
                //Get the parent of the parent
                UIComponent uiComponent3 = uiComponent2.getParent();

                if (uiComponent3 instanceof DataTable) {
                    DataTable dataTable = (DataTable) uiComponent3;
                    // The checkbox sits two levels below the table, so the table's current row
                    // data is the drive whose checkbox fired.
                    PhysicalDevicesResourceNode  selectedDrive=(PhysicalDevicesResourceNode) dataTable.getRowData();

                    //To select the selected drive from the drive list
                    for(int count=0 ; count<totalNVMeDrivesList.size(); count++) {

                        PhysicalDevicesResourceNode  physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
                        // The selection is copied onto the matching list entry, found through
                        // equals, because every later count reads totalNVMeDrivesList and not the
                        // row object.
                        if(physicalDevicesResourceNode.equals(selectedDrive)) {
                            physicalDevicesResourceNode.setSelected(selectedDrive.isSelected());
                        }
                    }
                    // Selecting an already-configured drive again restores its original label.
                    // Deselecting it clears the label under Configure, or restores the original
                    // label under Update Label.
                    if (selectedDrive.isSelected()) {
                        if (selectedDrive.isNvmeDriveAlreadyConfigured()) {
                            selectedDrive.setPciSlotLabel(selectedDrive.getPciSlotLabelOriginal());
                        }
                    } else {
                        if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                            selectedDrive.setPciSlotLabel("");
                        } else if (getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                            selectedDrive.setPciSlotLabel(selectedDrive.getPciSlotLabelOriginal());
                        }
                        if ("Missing".equalsIgnoreCase(selectedDrive.getState())) {
                            isMissingDriveUnconfigured = true;
                        }
                    }
                }
            }
        }

        // The flags are reset before the recount so they reflect only the current selection.
        nvmeDriveUnconfigured = false;
        nvmeDriveConfigured = false;
        nvmeDriveLabelUpdated = false;

        int selectedDriveCount = 0;
        // Counts are built in locals and written to the volatile fields together at line 133, so
        // readers never see a half-finished count.
        int controllerLevelValidConfiguredNVMeDrivesCountLocal = 0;
        int controllerLevelValidUnConfiguredNVMeDrivesCountLocal = 0;
        for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
            PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
            if (physicalDevicesResourceNode.isSelected()) {
                if (getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    nvmeDriveConfigured = true;
                    // incrementExact throws ArithmeticException on overflow instead of wrapping.
                    selectedDriveCount = Math.incrementExact(selectedDriveCount);
                    //increment valid configured drives count
                    if (physicalDevicesResourceNode.getPciSlotLabel() !=null && physicalDevicesResourceNode.getPciSlotLabel().trim().length()>0) {
                        // Only selected drives with a non-blank label count as valid here. For
                        // example, 3 selected with 2 labelled gives 3 > 2 at line 178, so OK is
                        // disabled with the add-label warning.
                        controllerLevelValidConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidConfiguredNVMeDrivesCountLocal);
                    }
                }
                 if (getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                     nvmeDriveUnconfigured=true;
                     selectedDriveCount = Math.incrementExact(selectedDriveCount);
                     controllerLevelValidUnConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidUnConfiguredNVMeDrivesCountLocal);
                }

                if(getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                    nvmeDriveLabelUpdated= true;
                    selectedDriveCount= Math.incrementExact(selectedDriveCount);
                }
            }
        }

        controllerLevelValidConfiguredNVMeDrivesCount = controllerLevelValidConfiguredNVMeDrivesCountLocal;
        controllerLevelValidUnConfiguredNVMeDrivesCount = controllerLevelValidUnConfiguredNVMeDrivesCountLocal;
        selectedNVMeDriveCount = selectedDriveCount;

        // The header checkbox follows whether every listed drive is selected. An empty list with
        // nothing selected gives 0 == 0, which sets select-all to true.
        if (totalNVMeDrivesList.size()==selectedDriveCount) {
            setSelectAll(true);
        } else {
            setSelectAll(false);
        }

        boolean atleastOneSEDOperationCheckboxChecked = false;
        if (isControllerLevelSEDTakeOwnershipCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        //In case of any SED and NVMe check box are checked then enable OK button.
        if (isDeviceErrorCounters() || isSedRefreshSecurityStatus() || ((getSelectedSEDDrivesList().size() > 0) && atleastOneSEDOperationCheckboxChecked) || isAnyDriveConfiguredOrUnconfiguredCountIsGreater() || isNvmeDriveLabelUpdated()) {
            setDisableOKButton(false);
            StringBuilder helpTextBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
            if (!ccodeAdapter.supports(328)) {
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
            }
            //append missing drive warning message
            if(isMissingDriveUnconfigured){
                helpTextBuilder.append(" ");
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("unconfiguringMissingNVMeDriveWarningMessage"));
            }
            // The icon and help text are applied only when configure or unconfigure counts are
            // non-zero. For device-error, SED or label-only selections, OK is enabled but the
            // existing help text is left in place.
            if(isAnyDriveConfiguredOrUnconfiguredCountIsGreater()) {
                setWarningIcon("../resource/images/warning-icon.png");
                setHelpText(helpTextBuilder.toString());
            }
        }
        /*
         * Disable the OK button and show the default help text when all of the following are true:
         * 1. Device Errors Counters checkbox is unchecked.
         * 2. Refresh Security Status of All SEDs checkbox is unchecked.
         * 3. No SED is selected.
         * 4. No NVMe drive is selected to be configured or unconfigured.
         * 5. No NVMe drive is selected for a label update.
         */
        if (!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size() == 0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured() && isBothDriveConfiguredOrUnconfigureCountIsZero() && !isNvmeDriveLabelUpdated()) {
            setDisableOKButton(true);
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
        }
        if ("Configure".equalsIgnoreCase(getSelectedNVMeOperationType())) {
            if (selectedDriveCount > controllerLevelValidConfiguredNVMeDrivesCount) {
                setDisableOKButton(true);
                setWarningIcon("../resource/images/warning-icon.png");
                String helpText = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage");
                setHelpText(helpText);
            }
        }
        if(selectedDriveCount==0) {
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
        }
        // disable ok button on label validation when NVMe operations are selected
        if((controllerLevelValidConfiguredNVMeDrivesCount>0) || ("Update Label".equalsIgnoreCase(getSelectedNVMeOperationType()) && selectedDriveCount>0)){
            disableOkButtonOnInvalidNVMeLabel();
        }
    }

    public void onNVMeDrivesRowToggleSelect(AjaxBehaviorEvent event) {
        if (event == null) {
            return;
        }
        boolean selectAll = false;
        AjaxBehaviorEvent[] ajaxBehaviorEvents = {event};
        Object source = ajaxBehaviorEvents[0].getSource();
        if (source == null) {
            LOGGER.debug("source object is null");
            return;
        }
        // Only a SelectBooleanCheckbox source with a non-null value can select all rows. Any other
        // source, or a null value, is treated as unchecked and clears the selection.
        if (source instanceof SelectBooleanCheckbox) {
            Object value = ((SelectBooleanCheckbox) source).getValue();
            boolean checkBoxSelected = false;
            if (value != null) {
                checkBoxSelected = (Boolean) value;
                selectAll = checkBoxSelected;
            }
        }

        setSelectAll(selectAll);
        boolean isMissingDriveUnconfigured=false;
        synchronized (LOCK) {
            for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
                PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
                // Rows with selection disabled keep their current selected state.
                if(!physicalDevicesResourceNode.isDisableSelection()) {
                    physicalDevicesResourceNode.setSelected(selectAll);
                }
                // Under Configure, the "Not Applicable" placeholder is cleared so it is counted as
                // a missing label.
                if (physicalDevicesResourceNode.getPciSlotLabel().equalsIgnoreCase("Not Applicable")
                        && getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    physicalDevicesResourceNode.setPciSlotLabel("");
                }
                // Deselecting all rewrites the labels of every drive, including rows whose
                // selection is disabled.
                if(!selectAll) {
                    if(getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                        physicalDevicesResourceNode.setPciSlotLabel("");
                    }
                    else if(getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                        physicalDevicesResourceNode.setPciSlotLabel(physicalDevicesResourceNode.getPciSlotLabelOriginal());
                    }
                }
            }
        }
        nvmeDriveUnconfigured=false;
        nvmeDriveConfigured=false;
        nvmeDriveLabelUpdated=false;

        int controllerLevelValidConfiguredNVMeDrivesCountLocal = 0;
        int controllerLevelValidUnConfiguredNVMeDrivesCountLocal = 0;
        for (int count = 0; count < totalNVMeDrivesList.size(); count++) {
            PhysicalDevicesResourceNode physicalDevicesResourceNode = totalNVMeDrivesList.get(count);
            // Selected rows whose selection is disabled are left out of the counts and flags.
            if(physicalDevicesResourceNode.isSelected() && !physicalDevicesResourceNode.isDisableSelection()) {
                if(getSelectedNVMeOperationType().equalsIgnoreCase("Configure")) {
                    nvmeDriveConfigured=true;
                    //increment configured drives count
                    controllerLevelValidConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidConfiguredNVMeDrivesCountLocal);
                }
                if(getSelectedNVMeOperationType().equalsIgnoreCase("Unconfigure")) {
                    nvmeDriveUnconfigured=true;
                    //increment un-configured drives count
                    controllerLevelValidUnConfiguredNVMeDrivesCountLocal = Math.incrementExact(controllerLevelValidUnConfiguredNVMeDrivesCountLocal);
                }
                if(getSelectedNVMeOperationType().equalsIgnoreCase("Update Label")) {
                    nvmeDriveLabelUpdated = true;
                }
            }

            // This flag is set for any drive in the list whose state is Missing, whether it is
            // selected or not.
            if("Missing".equalsIgnoreCase(physicalDevicesResourceNode.getState())){
                isMissingDriveUnconfigured=true;
            }
        }
        controllerLevelValidConfiguredNVMeDrivesCount=controllerLevelValidConfiguredNVMeDrivesCountLocal;
        controllerLevelValidUnConfiguredNVMeDrivesCount=controllerLevelValidUnConfiguredNVMeDrivesCountLocal;
        // Select-all counts every listed drive, including rows whose selection is disabled.
        // Deselecting all gives 0.
        selectedNVMeDriveCount=0;
        if(selectAll) {
            selectedNVMeDriveCount=totalNVMeDrivesList.size();
        }
        boolean atleastOneSEDOperationCheckboxChecked = false;
        if (isControllerLevelSEDTakeOwnershipCheckboxChecked() || isControllerLevelSEDRevertToOFSCheckboxChecked() || isControllerLevelSEDImportForeignSEDsCheckboxChecked()) {
            atleastOneSEDOperationCheckboxChecked = true;
        }
        // Enable OK button when any SED or NVMe operation is selected.
        if (isDeviceErrorCounters() || isSedRefreshSecurityStatus() || ((getSelectedSEDDrivesList().size() > 0) && atleastOneSEDOperationCheckboxChecked) || isAnyDriveConfiguredOrUnconfiguredCountIsGreater() || isNvmeDriveLabelUpdated()) {
            setDisableOKButton(false);
            setWarningIcon("../resource/images/warning-icon.png");
            StringBuilder helpTextBuilder = new StringBuilder(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));
            if (!ccodeAdapter.supports(328)) {
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveRebootTabMessage"));
            }
            //append missing drive warning message
            if(isMissingDriveUnconfigured){
                helpTextBuilder.append(" ");
                helpTextBuilder.append(MaxviewUtil.getMsgNls().getString("unconfiguringMissingNVMeDriveWarningMessage"));
            }
            setHelpText(helpTextBuilder.toString());
        }
        /*
         * Disable the OK button and show the default help text when all of the following are true:
         * 1. Device Errors Counters checkbox is unchecked.
         * 2. Refresh Security Status of All SEDs checkbox is unchecked.
         * 3. No SED is selected.
         * 4. No NVMe drive is selected to be configured or unconfigured.
         * 5. No NVMe drive is selected for a label update.
         */
        if (!isDeviceErrorCounters() && !isSedRefreshSecurityStatus() && getSelectedSEDDrivesList().size() == 0 && !isNvmeDriveConfigured() && !isNvmeDriveUnconfigured() && !isNvmeDriveLabelUpdated()) {
            setDisableOKButton(true);
            setWarningIcon("");
            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
        }
        // validate labels when NVMe drives are selected for configure or label update
        if (isNvmeDriveConfigured() || isNvmeDriveLabelUpdated()) {
            disableOkButtonOnInvalidNVMeLabel();
        }
    }

    /**
     * To disable Ok button for invalid NVMe label.
     */
    public void disableOkButtonOnInvalidNVMeLabel(){
        String warningMessage = "";
        if ("Configure".equalsIgnoreCase(getSelectedNVMeOperationType())) {
            synchronized (LOCK) {
                int maxConfigurableNVMeDriveLimit = ccodeAdapter.getMaxPhysicalDriveCountSupported();
                //to get count of already configured drives and drives which are to be configured
                int selectedCount = ccodeAdapter.getTotalXLRConfiguredDriveCount();
                int validConfiguredDrivesCount = 0;
                for (PhysicalDevicesResourceNode configuredNode : totalNVMeDrivesList) {
                    if (!configuredNode.isSelected()) {
                        continue;
                    }
                    // Every selected drive adds to the total used by the limit check, whether or
                    // not its label is valid.
                    selectedCount = Math.incrementExact(selectedCount);
                    if (configuredNode.getPciSlotLabel() == null || configuredNode.getPciSlotLabel().trim().length() == 0) {
                        setDisableOKButton(true);
                        // A label made only of spaces gets its own message. A null or empty label
                        // gets the add-label message.
                        if (configuredNode.getPciSlotLabel() != null && !configuredNode.getPciSlotLabel().isEmpty()) {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelContainsOnlySpaceWarningMessage");
                        }
                        else {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage");
                        }
                    } else {
                        validConfiguredDrivesCount = Math.incrementExact(validConfiguredDrivesCount);
                    }
                }
                // This replaces the count from the caller with the number of selected drives whose
                // labels are non-blank.
                controllerLevelValidConfiguredNVMeDrivesCount = validConfiguredDrivesCount;
                // A limit of -1 means no limit, so the check is skipped. When the limit is
                // exceeded, this message replaces any label warning, but a disable set by the
                // label loop stays in force.
                if (selectedCount > maxConfigurableNVMeDriveLimit && maxConfigurableNVMeDriveLimit != -1) {
                    setDisableOKButton(true);
                    setWarningIcon("../resource/images/warning-icon.png");
                    // The headroom is the limit minus the drives the controller already has
                    // configured.
                    int validNVMeDriveToConfigureCount = (maxConfigurableNVMeDriveLimit - ccodeAdapter.getTotalXLRConfiguredDriveCount());
                    // When nothing is left to configure (for example, 8 of 8 already configured),
                    // only the limit is reported, with the arguments {8}.
                    if (validNVMeDriveToConfigureCount <= 0) {
                        Integer[] args = new Integer[] { maxConfigurableNVMeDriveLimit };
                        setHelpText(MaxviewUtil.getMsgNls("nvmeMaxConfigurableDriveWarningMessage", args));
                    }
                    else {
                        Integer[] args = new Integer[] { maxConfigurableNVMeDriveLimit, ccodeAdapter.getTotalXLRConfiguredDriveCount(), validNVMeDriveToConfigureCount };
                        setHelpText(MaxviewUtil.getMsgNls("nvmeMaxConfigurableDriveWithSuggestionWarningMessage", args));
                    }
                } else {
                    // Only the warning from the last invalid selected drive is kept. OK is enabled
                    // again only when no label warning was set and a drive is still marked for
                    // configuration.
                    if (warningMessage.isEmpty()) {
                        if (nvmeDriveConfigured) {
                            StringBuilder warningMessageBuilder = new StringBuilder();
                            if (ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredWithoutRebootWarningMessage")).append(" ");
                            } else {
                                warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotConfiguredWarningMessage")).append(" ");
                            }
                            warningMessageBuilder.append(MaxviewUtil.getMsgNls().getString("xlrManagementUnconfiguredDynamicDeviceIdChangeWarningMessage"));

                            if (!ccodeAdapter.supports(328)) {
                                warningMessageBuilder.append(" ").append(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRebootTabMessage"));
                            }
                            setWarningIcon("../resource/images/warning-icon.png");
                            setHelpText(warningMessageBuilder.toString());
                            setDisableOKButton(false);
                        }
                    } else {
                        setWarningIcon("../resource/images/warning-icon.png");
                        setHelpText(warningMessage);
                    }
                }
            }
        }
        else if ("Update Label".equalsIgnoreCase(getSelectedNVMeOperationType())){
            synchronized (LOCK) {
                for (PhysicalDevicesResourceNode configuredNode : totalNVMeDrivesList) {
                    // only selected drives are validated
                    if(!configuredNode.isSelected()){
                        continue;
                    }
                    if (configuredNode.getPciSlotLabel() == null || configuredNode.getPciSlotLabel().trim().length() == 0) {
                        if (configuredNode.getPciSlotLabel() != null && !configuredNode.getPciSlotLabel().isEmpty()) {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelContainsOnlySpaceWarningMessage");
                        }
                        else {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedAllNVMeDriveAddLabelWarningMessage");
                        }
                    } else {
                        // A new label equal to the current one, ignoring case, is rejected.
                        if (configuredNode.getPciSlotLabel().equalsIgnoreCase(configuredNode.getPciSlotLabelOriginal())) {
                            warningMessage = MaxviewUtil.getMsgNls().getString("xlrManagedNVMeDriveAddLabelSameAsCurrentWarningMessage");
                        }
                    }
                }
                // With no warning but no label update flagged, the OK state and help text are left
                // unchanged.
                if (warningMessage.isEmpty()) {
                    if (nvmeDriveLabelUpdated) {
                        if (!ccodeAdapter.supports(328)) {
                            setWarningIcon("../resource/images/warning-icon.png");
                            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedLabelUpdateRebootReason"));
                        }
                        else{
                            setWarningIcon("");
                            setHelpText(MaxviewUtil.getMsgNls().getString("xlrManagedNVMeSlotAddRemoveDefaultTabMessage"));
                        }
                        setDisableOKButton(false);
                    }
                }
                else {
                    setWarningIcon("../resource/images/warning-icon.png");
                    setHelpText(warningMessage);
                    setDisableOKButton(true);
                }
            }
        }
    }
}
