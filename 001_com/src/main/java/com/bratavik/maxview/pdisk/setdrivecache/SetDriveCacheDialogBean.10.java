package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Holds the dialog's state: cache and data options, SED render and checkbox flags, tooltip texts
 * for disabled options, and the drive lists for each SED operation. Scalar fields are volatile so
 * a write from one thread is seen by others, but the list fields are not.
 */
public final class SetDriveCacheDialogBean {
    private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private DialogTemplateBean dlgTemplateBean;
    private volatile String optId = null;
    private volatile String writebackCache = null;
    private volatile String helpText = null;
    private volatile String warningIcon = null;
    private volatile boolean smartArraySupported = false;
    private volatile String encodeData = null;
    private volatile String preserveData = null;
    private volatile boolean encodeDataChanged = false;
    private volatile long sedLockedDriveCount = 0;
    private volatile boolean sedRefreshSecurityStatus = false;
    private volatile boolean renderSEDRefreshSecurityStatus = false;
    private volatile boolean renderControllerSEDRefreshSecurityStatus = false;
    private volatile boolean renderBootType = false;
    private volatile boolean renderClearDeviceErrorCountersOption = false;
    private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> selectedSEDDrivesList = new ArrayList<>();;
    private volatile boolean renderSEDOperationsTab = false;
    private volatile boolean renderSEDTakeOwnershipCheckbox = false;
    private volatile boolean sedTakeOwnershipCheckboxChecked = false;
    private volatile String  takingSEDOwnershipCheckboxDisabledReasonTooltip = null;
    private volatile int tabIndexSelected = 0;
    private volatile boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox = false;
    private volatile boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked = false;
    /**
     * Starts as "", but the setter stores null when given null, so readers must handle both null
     * and "" after a set.
     */
    private volatile String sedPhysicalSecurityID = "";
    private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList = new ArrayList<>();
    private volatile String selectedSEDOperationType = null;
    private volatile String revertToOFSCheckboxDisabledReasonTooltip = null;
    private volatile String sedOperationTabDisabledReason = null;
    private volatile boolean renderSEDImportForeignSEDCheckbox = false;
    private volatile boolean sedImportForeignSEDCheckboxChecked = false;
    /**
     * Starts as "", but a null passed to the setter leaves this field null rather than "".
     */
    private volatile String foreignSEDMasterKey = "";
    private volatile String foreignSEDCheckboxDisabledReasonTooltip = null;
    private volatile boolean renderSEDImportForeignResetKeySEDPasswordText = false;
    /**
     * Starts as "", but a null passed to the setter leaves this field null rather than "".
     */
    private volatile String  foreignSEDResetKey = "";
    private volatile String  foreignSEDResetKeyCheckboxDisabledReasonTooltip = null;

    // Controller-level SED option render flags
    private volatile boolean renderControllerLevelSEDTakeOwnershipCheckbox = false;
    private volatile boolean renderControllerLevelSEDRevertToOFSCheckbox = false;
    private volatile boolean renderControllerLevelSEDImportForeignSEDsCheckbox = false;
    private volatile boolean renderControllerLevelSEDImportForeignKeyTextbox = false;
    private volatile boolean renderControllerLevelSEDImportForeignResetKeyTextbox = false;
    private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList = new ArrayList<>();
    private volatile boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel = false;

    /**
     * Written only through set on this same instance, so readers holding the AtomicLong see later
     * updates.
     */
    private volatile AtomicLong failedDriveCount = new AtomicLong();
    //==========================================================================
    //                      utility methods
    //==========================================================================

    private void addDriveToJsonArray(final int deviceID,
            final List<JSONObject> jsonArray,
            final String label,
            final String operation) {

        // These checks only trace and never return, so every argument still flows on to the code
        // below.
        if (jsonArray == null) {
            LOGGER.trace("jsonArray is null");
        }

        if (label == null) {
            LOGGER.trace("label is null");
        }

        if (operation == null) {
            LOGGER.trace("operation is null");
        }

        // A negative deviceID is still written into the JSON object unchanged.
        if (deviceID < 0) {
            LOGGER.trace("deviceID is negative");
        }

        // The list is reached through a raw one-element array, so the add below is unchecked and
        // any JSONObject is accepted whatever the caller's element type.
        final List[] jsonArrays = {jsonArray};
        try {

            // construct json object for a one drive
            final JSONObject json = new JSONObject();
            json.put("DeviceID", deviceID);

            // make sure it is allowed to change labels
            if ((label != null) && ("Configured".equals(operation) || "Update Label".equals(operation))) {
                json.put("Label", label.trim());
            }

            // add to array
            if (jsonArrays[0].add(json)) {
                LOGGER.trace("Element added to the json array");
            }

        } catch (JSONException e) {
            // log error
            LOGGER.error("JSONException occurred while forming json: " + e.getMessage());
        }
    }

    //==========================================================================
    //                      setters
    //==========================================================================
    public void setEncodeData(String encodeData){
        // Clearing to null and then assigning only when non-null has the same net effect as a
        // plain assignment: null in gives null stored.
        this.encodeData = null;
        if(encodeData != null)
            this.encodeData = encodeData;
    }

    /**
     * The comparison only skips a volatile write when the value is unchanged; the final state is
     * the same as a plain assignment.
     */
    public void setEncodeDataChanged(boolean encodeDataChanged){
        if(this.encodeDataChanged != encodeDataChanged)
            this.encodeDataChanged = encodeDataChanged;
    }

    /**
     * Any value is stored, including a negative one; a negative value is only traced. The
     * AtomicLong itself is kept and updated through set, so the field reference is never replaced
     * here.
     */
    public void setFailedDriveCount(long failedDriveCount){
        if(failedDriveCount < 0)
            LOGGER.trace("failedDriveCount is null");
        this.failedDriveCount.set(failedDriveCount);
    }


    public void setForeignSEDCheckboxDisabledReasonTooltip(String foreignSEDCheckboxDisabledReasonTooltip){
        this.foreignSEDCheckboxDisabledReasonTooltip = null;
        if(null != foreignSEDCheckboxDisabledReasonTooltip){
            this.foreignSEDCheckboxDisabledReasonTooltip = foreignSEDCheckboxDisabledReasonTooltip;
        }
    }

    /**
     * A null argument is stored as null, not restored to the initial "".
     */
    public void setForeignSEDMasterKey(String foreignSEDMasterKey){
        this.foreignSEDMasterKey = null;
        if(null != foreignSEDMasterKey){
            this.foreignSEDMasterKey = foreignSEDMasterKey;
        }
    }

    /**
     * A null argument is stored as null, not restored to the initial "".
     */
    public void setForeignSEDResetKey(String foreignSEDResetKey){
        this.foreignSEDResetKey = null;
        if(null != foreignSEDResetKey){
            this.foreignSEDResetKey = foreignSEDResetKey;
        }
    }

    public void setForeignSEDResetKeyCheckboxDisabledReasonTooltip(String foreignSEDResetKeyCheckboxDisabledReasonTooltip){
        this.foreignSEDResetKeyCheckboxDisabledReasonTooltip = null;
        if(null != foreignSEDResetKeyCheckboxDisabledReasonTooltip){
            this.foreignSEDResetKeyCheckboxDisabledReasonTooltip = foreignSEDResetKeyCheckboxDisabledReasonTooltip;
        }
    }

    public void setHelpText(String helpText){
        this.helpText = null;
        if(helpText != null)
            this.helpText = helpText;
        
        // The raw argument is forwarded, so a null help text reaches the template bean as null.
        // This call dereferences dlgTemplateBean, so that field must hold a bean first.
        dlgTemplateBean.setHelpText(helpText);
    }

    public void setOptId(String optId){
        this.optId = null;
        if(optId != null)
            this.optId = optId;
    }

    public void setPreserveData(String preserveData){
        this.preserveData = null;
        if(preserveData != null)
            this.preserveData = preserveData;
    }

    public void setRenderBootType(boolean renderBootType){
        if(this.renderBootType != renderBootType)
            this.renderBootType = renderBootType;
    }

    public void setRenderClearDeviceErrorCountersOption(boolean renderClearDeviceErrorCountersOption){
        if(this.renderClearDeviceErrorCountersOption != renderClearDeviceErrorCountersOption)
            this.renderClearDeviceErrorCountersOption = renderClearDeviceErrorCountersOption;
    }

        public void setRenderControllerLevelSEDImportForeignKeyTextbox(boolean renderControllerLevelSEDImportForeignKeyTextbox){
        if(this.renderControllerLevelSEDImportForeignKeyTextbox != renderControllerLevelSEDImportForeignKeyTextbox)
            this.renderControllerLevelSEDImportForeignKeyTextbox = renderControllerLevelSEDImportForeignKeyTextbox;
    }

    public void setRenderControllerLevelSEDImportForeignResetKeyOutputPanel(boolean renderControllerLevelSEDImportForeignResetKeyOutputPanel){
        if(this.renderControllerLevelSEDImportForeignResetKeyOutputPanel != renderControllerLevelSEDImportForeignResetKeyOutputPanel)
            this.renderControllerLevelSEDImportForeignResetKeyOutputPanel = renderControllerLevelSEDImportForeignResetKeyOutputPanel;
    }
    
    public void setRenderControllerLevelSEDImportForeignResetKeyTextbox(boolean renderControllerLevelSEDImportForeignResetKeyTextbox){
        if(this.renderControllerLevelSEDImportForeignResetKeyTextbox != renderControllerLevelSEDImportForeignResetKeyTextbox)
            this.renderControllerLevelSEDImportForeignResetKeyTextbox = renderControllerLevelSEDImportForeignResetKeyTextbox;
    }

    public void setRenderControllerLevelSEDImportForeignSEDsCheckbox(boolean renderControllerLevelSEDImportForeignSEDsCheckbox){
        if(this.renderControllerLevelSEDImportForeignSEDsCheckbox != renderControllerLevelSEDImportForeignSEDsCheckbox)
            this.renderControllerLevelSEDImportForeignSEDsCheckbox = renderControllerLevelSEDImportForeignSEDsCheckbox;
    }

    public void setRenderControllerLevelSEDRevertToOFSCheckbox(boolean renderControllerLevelSEDRevertToOFSCheckbox){
        if(this.renderControllerLevelSEDRevertToOFSCheckbox != renderControllerLevelSEDRevertToOFSCheckbox)
            this.renderControllerLevelSEDRevertToOFSCheckbox = renderControllerLevelSEDRevertToOFSCheckbox;
    }

    public void setRenderControllerLevelSEDTakeOwnershipCheckbox(boolean renderControllerLevelSEDTakeOwnershipCheckbox){
        if(this.renderControllerLevelSEDTakeOwnershipCheckbox != renderControllerLevelSEDTakeOwnershipCheckbox)
            this.renderControllerLevelSEDTakeOwnershipCheckbox = renderControllerLevelSEDTakeOwnershipCheckbox;
    }

    public void setRenderControllerSEDRefreshSecurityStatus(boolean renderControllerSEDRefreshSecurityStatus){
        if(this.renderControllerSEDRefreshSecurityStatus != renderControllerSEDRefreshSecurityStatus)
            this.renderControllerSEDRefreshSecurityStatus = renderControllerSEDRefreshSecurityStatus;
    }

    public void setRenderSEDImportForeignResetKeySEDPasswordText(boolean renderSEDImportForeignResetKeySEDPasswordText){
        if(this.renderSEDImportForeignResetKeySEDPasswordText != renderSEDImportForeignResetKeySEDPasswordText){
            this.renderSEDImportForeignResetKeySEDPasswordText = renderSEDImportForeignResetKeySEDPasswordText;
        }
    }

    public void setRenderSEDImportForeignSEDCheckbox(boolean renderSEDImportForeignSEDCheckbox){
        if(this.renderSEDImportForeignSEDCheckbox != renderSEDImportForeignSEDCheckbox)
            this.renderSEDImportForeignSEDCheckbox = renderSEDImportForeignSEDCheckbox;
    }

    public void setRenderSEDOperationsTab(boolean renderSEDOperationsTab){
        if(this.renderSEDOperationsTab != renderSEDOperationsTab)
            this.renderSEDOperationsTab = renderSEDOperationsTab;
    }

    public void setRenderSEDRefreshSecurityStatus(boolean renderSEDRefreshSecurityStatus){
        if(this.renderSEDRefreshSecurityStatus != renderSEDRefreshSecurityStatus)
            this.renderSEDRefreshSecurityStatus = renderSEDRefreshSecurityStatus;
    }

    public void setRenderSEDRevertDriveToOriginalFactoryStateCheckbox(boolean renderSEDRevertDriveToOriginalFactoryStateCheckbox){
        if(this.renderSEDRevertDriveToOriginalFactoryStateCheckbox != renderSEDRevertDriveToOriginalFactoryStateCheckbox)
            this.renderSEDRevertDriveToOriginalFactoryStateCheckbox = renderSEDRevertDriveToOriginalFactoryStateCheckbox;
    }

    public void setRenderSEDTakeOwnershipCheckbox(boolean renderSEDTakeOwnershipCheckbox){
        if(this.renderSEDTakeOwnershipCheckbox != renderSEDTakeOwnershipCheckbox)
            this.renderSEDTakeOwnershipCheckbox = renderSEDTakeOwnershipCheckbox;
    }

    public void setRevertToOFSCheckboxDisabledReasonTooltip(String revertToOFSCheckboxDisabledReasonTooltip){
        this.revertToOFSCheckboxDisabledReasonTooltip = null;
        if(null != revertToOFSCheckboxDisabledReasonTooltip){
            this.revertToOFSCheckboxDisabledReasonTooltip = revertToOFSCheckboxDisabledReasonTooltip;
        }
    }

    public void setSedImportForeignSEDCheckboxChecked(boolean sedImportForeignSEDCheckboxChecked){
        if(this.sedImportForeignSEDCheckboxChecked != sedImportForeignSEDCheckboxChecked)
            this.sedImportForeignSEDCheckboxChecked = sedImportForeignSEDCheckboxChecked;
    }

    /**
     * Any long is accepted, including a negative one; no range check is applied.
     */
    public void setSedLockedDriveCount(long sedLockedDriveCount){
        if(this.sedLockedDriveCount != sedLockedDriveCount)
            this.sedLockedDriveCount = sedLockedDriveCount;
    }

    public void setSedOperationTabDisabledReason(String sedOperationTabDisabledReason){
        this.sedOperationTabDisabledReason = null;
        if(sedOperationTabDisabledReason != null){
            this.sedOperationTabDisabledReason = sedOperationTabDisabledReason;
        }
    }

    /**
     * A null argument is stored as null, not restored to the initial "".
     */
    public void setSedPhysicalSecurityID(String sedPhysicalSecurityID){
        this.sedPhysicalSecurityID = null;
        if(sedPhysicalSecurityID != null){
            this.sedPhysicalSecurityID = sedPhysicalSecurityID;
        }
    }

    public void setSedRefreshSecurityStatus(boolean sedRefreshSecurityStatus){
        if(this.sedRefreshSecurityStatus != sedRefreshSecurityStatus)
            this.sedRefreshSecurityStatus = sedRefreshSecurityStatus;
    }

    public void setSedRevertDriveToOriginalFactoryStateCheckboxChecked(boolean sedRevertDriveToOriginalFactoryStateCheckboxChecked){
        if(this.sedRevertDriveToOriginalFactoryStateCheckboxChecked != sedRevertDriveToOriginalFactoryStateCheckboxChecked)
            this.sedRevertDriveToOriginalFactoryStateCheckboxChecked = sedRevertDriveToOriginalFactoryStateCheckboxChecked;
    }

    public void setSedTakeOwnershipCheckboxChecked(boolean sedTakeOwnershipCheckboxChecked){
        if(this.sedTakeOwnershipCheckboxChecked != sedTakeOwnershipCheckboxChecked)
            this.sedTakeOwnershipCheckboxChecked = sedTakeOwnershipCheckboxChecked;
    }

    /**
     * The caller's list object is stored as is, not copied, so later changes the caller makes to
     * it show through this bean. A null argument leaves the field null in place of the initial
     * empty list.
     */
    public void setSelectedSEDDrivesList(List<PhysicalDevicesResourceNode> selectedSEDDrivesList){
        this.selectedSEDDrivesList = null;
        if(selectedSEDDrivesList != null){
            this.selectedSEDDrivesList = selectedSEDDrivesList;
        }
    }

    public void setSelectedSEDOperationType(String selectedSEDOperationType){
        this.selectedSEDOperationType = null;
        if(selectedSEDOperationType != null){
            this.selectedSEDOperationType = selectedSEDOperationType;
        }
    }

    public void setSmartArraySupported(boolean smartArraySupported){
        if(this.smartArraySupported != smartArraySupported)
            this.smartArraySupported = smartArraySupported;
    }

    /**
     * Any int is accepted; the index is not checked against the number of tabs.
     */
    public void setTabIndexSelected(int tabIndexSelected){
        if(this.tabIndexSelected != tabIndexSelected)
            this.tabIndexSelected = tabIndexSelected;
    }

    public void setTakingSEDOwnershipCheckboxDisabledReasonTooltip(String takingSEDOwnershipCheckboxDisabledReasonTooltip){
        this.takingSEDOwnershipCheckboxDisabledReasonTooltip = null;
        if(null != takingSEDOwnershipCheckboxDisabledReasonTooltip){
            this.takingSEDOwnershipCheckboxDisabledReasonTooltip = takingSEDOwnershipCheckboxDisabledReasonTooltip;
        }
    }

    /**
     * The caller's list object is stored as is, and a null argument replaces the initial empty
     * list with null.
     */
    public void setValidDrivesForSelectedOperationList(List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList){
        this.validDrivesForSelectedOperationList = null;
        if(validDrivesForSelectedOperationList != null){
            this.validDrivesForSelectedOperationList = validDrivesForSelectedOperationList;
        }
    }

    /**
     * The caller's list object is stored as is, and a null argument replaces the initial empty
     * list with null.
     */
    public void setValidForeignSEDDrivesToImportForeignKeyList(List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList){
        this.validForeignSEDDrivesToImportForeignKeyList = null;
        if(validForeignSEDDrivesToImportForeignKeyList != null){
            this.validForeignSEDDrivesToImportForeignKeyList = validForeignSEDDrivesToImportForeignKeyList;
        }
    }

    /**
     * The caller's list object is stored as is, and a null argument replaces the initial empty
     * list with null.
     */
    public void setValidSEDDrivesForRevertingToOFSList(List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList){
        this.validSEDDrivesForRevertingToOFSList = null;
        if(validSEDDrivesForRevertingToOFSList != null){
            this.validSEDDrivesForRevertingToOFSList = validSEDDrivesForRevertingToOFSList;
        }
    }

    /**
     * The caller's list object is stored as is, and a null argument replaces the initial empty
     * list with null.
     */
    public void setValidSEDDrivesForTakingOwnershipList(List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList){
        this.validSEDDrivesForTakingOwnershipList = null;
        if(validSEDDrivesForTakingOwnershipList != null){
            this.validSEDDrivesForTakingOwnershipList = validSEDDrivesForTakingOwnershipList;
        }
    }

    /**
     * The stored field and the template's error flag are set from the same argument, so the two
     * always agree after this call.
     */
    public void setWarningIcon(String warningIcon){
        this.warningIcon = null;
        if(warningIcon != null)
            this.warningIcon = warningIcon;
        
        // Null and "" both clear the template's error flag, and any non-empty icon value sets it.
        // For example, "" gives false and "warn" gives true.
        if(warningIcon != null && !warningIcon.isEmpty()){
            dlgTemplateBean.setErrorMessage(true);
        }else{
            dlgTemplateBean.setErrorMessage(false);
        }
    }

    /**
     * The parameter name differs from the field, but the value passed in is what gets stored in
     * writebackCache.
     */
    public void setWritebackCache(String driveCacheOption){
        this.writebackCache = null;
        if(driveCacheOption != null)
            this.writebackCache = driveCacheOption;
    }
}
