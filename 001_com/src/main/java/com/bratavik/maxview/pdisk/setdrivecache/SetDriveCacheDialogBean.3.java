package com.bratavik.maxview.pdisk.setdrivecache;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Dialog state for the drive cache, boot type and SED operation views. Scalar fields are volatile,
 * so a read from another thread sees the latest write to that field. Related fields are not
 * updated together atomically.
 */
public final class SetDriveCacheDialogBean {

    private volatile String writebackCache;
    private volatile String optId;
    /**
     * Starts as an empty string rather than null, so a read before any assignment yields "".
     */
    private volatile String sedPhysicalSecurityID = "";
    
    /**
     * The key and reset-key fields start as empty strings, unlike the tooltip fields, which start
     * as null.
     */
    private volatile String foreignSEDMasterKey = "";
    private volatile String foreignSEDCheckboxDisabledReasonTooltip;
    private volatile String foreignSEDResetKey = "";
    private volatile String foreignSEDResetKeyCheckboxDisabledReasonTooltip;
    private volatile String controllerLevelSEDImportForeignKey = "";
    private volatile String controllerLevelSEDImportForeignResetKey = "";
    
    private volatile String bootDeviceStr;
    private volatile String deviceType;
    private volatile String bootTypeDisabledTooltip = "";
    /**
     * The AtomicLong object itself is shared. Only the reference is volatile; the counter value
     * changes through the AtomicLong's own atomic operations.
     */
    private volatile AtomicLong failedDriveCount = new AtomicLong();
    /**
     * Because the field is volatile, a read of this long is atomic and cannot see half of a
     * concurrent write.
     */
    private volatile long sedLockedDriveCount;

    private volatile String helpText;
    private volatile String deviceIcon;
    private volatile String controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
    private volatile String controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
    private volatile String controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
    private volatile String warningIcon;

    private volatile String encodeData;
    private volatile String preserveData;
    private volatile String disablePreserveData;

    /**
     * The list fields are not volatile, unlike the scalar fields. Replacing a whole list carries
     * no cross-thread visibility guarantee from this class.
     */
    private List<PhysicalDevicesResourceNode> allSEDDriveList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> selectedSEDDrivesList = new ArrayList<>();
    private List<PhysicalDevicesResourceNode> validSEDDrivesForTakingOwnershipList = new ArrayList<>();
    private volatile String takingSEDOwnershipCheckboxDisabledReasonTooltip;

    private List<PhysicalDevicesResourceNode> validSEDDrivesForRevertingToOFSList = new ArrayList<>();
    private volatile String revertToOFSCheckboxDisabledReasonTooltip;

    private volatile String sedOperationTabDisabledReason;
    private volatile String controllerSEDRefreshSecurityStatusValue;

    
    /**
     * Defaults to 0 until it is assigned.
     */
    private volatile int tabIndexSelected;
    private List<PhysicalDevicesResourceNode> validForeignSEDDrivesToImportForeignKeyList = new ArrayList<>();
    private volatile String selectedSEDOperationType;
    private volatile String clearDeviceErrorCounterToolTip;
    private volatile String clearDeviceErrorCounterDisabledReasonTooltip;
    private List<PhysicalDevicesResourceNode> validDrivesForSelectedOperationList = new ArrayList<>();
    private CcodeAdapter ccodeAdapter;
    private CcodeHardDrive ccodeHardDrive;

    /**
     * @return the allSEDDriveList
     */
    public List<PhysicalDevicesResourceNode> getAllSEDDriveList() {
        // On null this returns a fresh empty list that is not kept in the field. Callers should
        // not rely on mutating it.
        return allSEDDriveList == null ? new ArrayList<>() : allSEDDriveList;
    }

    /**
     * @return the bootDeviceStr
     */
    public String getBootDeviceStr() {
        return bootDeviceStr;
    }

    /**
     * @return the bootTypeDisabledTooltip
     */
    public String getBootTypeDisabledTooltip() {
        return bootTypeDisabledTooltip;
    }

    /**
     * @return the writebackBootType as Primary=1; Secondary=2; Primary and
     * Secondary=4; None=3;
     */
    private int getBootTypeInInteger() {
        String bootDeviceString = getBootDeviceStr();

        int bootType = 0;

        switch (bootDeviceString.trim()) {
            case "Primary":
                bootType = 1;
                break;
            case "Secondary":
                bootType = 2;
                break;
            case "Primary and Secondary":
                bootType = 4;
                break;
            case "None":
                bootType = 3;
                break;
            default:
                bootType = 0;
                break;
        }

        return bootType;
    }

    /**
     * @return the ccodeAdapter
     */
    public CcodeAdapter getCcodeAdapter() {
        return ccodeAdapter;
    }

    /**
     * @return the ccodeHardDrive
     */
    public CcodeHardDrive getCcodeHardDrive() {
        return ccodeHardDrive;
    }

    /**
     * @return the clearDeviceErrorCounterDisabledReasonTooltip
     */
    public String getClearDeviceErrorCounterDisabledReasonTooltip() {
        return clearDeviceErrorCounterDisabledReasonTooltip;
    }

    /**
     * @return the clearDeviceErrorCounterToolTip
     */
    public String getClearDeviceErrorCounterToolTip() {
        return clearDeviceErrorCounterToolTip;
    }

    /**
     * @return the controllerLevelSEDImportForeignKey
     */
    public String getControllerLevelSEDImportForeignKey() {
        return controllerLevelSEDImportForeignKey;
    }

    /**
     * @return the controllerLevelSEDImportForeignResetKey
     */
    public String getControllerLevelSEDImportForeignResetKey() {
        return controllerLevelSEDImportForeignResetKey;
    }

    /**
     * @return the controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip
     */
    public String getControllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip() {
        return controllerLevelSEDImportForeignSEDsCheckboxDisabledTooltip;
    }

    /**
     * @return the controllerLevelSEDRevertToOFSCheckboxDisabledTooltip
     */
    public String getControllerLevelSEDRevertToOFSCheckboxDisabledTooltip() {
        return controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
    }

    /**
     * @return the
     * controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip
     */
    public String getControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip() {
        return controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
    }

    /**
     * @return the controllerSEDRefreshSecurityStatusValue
     */
    public String getControllerSEDRefreshSecurityStatusValue() {
        return controllerSEDRefreshSecurityStatusValue;
    }

    /**
     * @return the deviceIcon
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @return the disablePreserveData
     */
    public String getDisablePreserveData() {
        return disablePreserveData;
    }

    /**
     * @return the encodeData
     */
    public String getEncodeData() {
        return encodeData;
    }

    /**
     * @return the failedDriveCount
     */
    public long getFailedDriveCount() {
        // Reads a single snapshot of the counter. The value can change right after this returns.
        return failedDriveCount.get();
    }

    /**
     * @return the
     * foreignSEDCheckboxDisabledReasonTooltip
     */
    public String getForeignSEDCheckboxDisabledReasonTooltip() {
        return foreignSEDCheckboxDisabledReasonTooltip;
    }

    /**
     * @return the foreignSEDMasterKey
     */
    public String getForeignSEDMasterKey() {
        return foreignSEDMasterKey;
    }

    /**
     * @return the foreignSEDResetKey
     */
    public String getForeignSEDResetKey() {
        return foreignSEDResetKey;
    }

    /**
     * @return the
     * foreignSEDResetKeyCheckboxDisabledReasonTooltip
     */
    public String getForeignSEDResetKeyCheckboxDisabledReasonTooltip() {
        return foreignSEDResetKeyCheckboxDisabledReasonTooltip;
    }

    /**
     * @return the helpText
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * @return the optId
     */
    public String getOptId() {
        return optId;
    }

    /**
     * @return the preserveData
     */
    public String getPreserveData() {
        return preserveData;
    }

    /**
     * @return the
     * revertToOFSCheckboxDisabledReasonTooltip
     */
    public String getRevertToOFSCheckboxDisabledReasonTooltip() {
        return revertToOFSCheckboxDisabledReasonTooltip;
    }

    /**
     * @return the sedLockedDriveCount
     */
    public long getSedLockedDriveCount() {
        return sedLockedDriveCount;
    }

    /**
     * @return the sedOperationTabDisabledReason
     */
    public String getSedOperationTabDisabledReason() {
        return sedOperationTabDisabledReason;
    }

    /**
     * @return the sedPhysicalSecurityID
     */
    public String getSedPhysicalSecurityID() {
        return sedPhysicalSecurityID;
    }

    /**
     * @return the selectedSEDDrivesList
     */
    public List<PhysicalDevicesResourceNode> getSelectedSEDDrivesList() {
        // Returns the live field, so changes a caller makes to the list are seen by every later
        // reader of this bean.
        return selectedSEDDrivesList;
    }

    /**
     * @return the selectedSEDOperationType
     */
    public String getSelectedSEDOperationType() {
        return selectedSEDOperationType;
    }

    /**
     * @return the tabIndexSelected
     */
    public int getTabIndexSelected() {
        return tabIndexSelected;
    }

    /**
     * @return the
     * takingSEDOwnershipCheckboxDisabledReasonTooltip
     */
    public String getTakingSEDOwnershipCheckboxDisabledReasonTooltip() {
        return takingSEDOwnershipCheckboxDisabledReasonTooltip;
    }

    /**
     * @return the validDrivesForSelectedOperationList
     */
    public List<PhysicalDevicesResourceNode> getValidDrivesForSelectedOperationList() {

        // The operation name picks which list backs the drive table. Names match
        // case-insensitively, so "take ownership" selects the same list as "Take Ownership".
        if (getSelectedSEDOperationType() != null) {
            //1. Get the list of drives for the operation selected by the user
            if (getSelectedSEDOperationType().equalsIgnoreCase("Take Ownership")) {
                // A null list is replaced by a new empty list on each call. That list is not
                // stored, so anything added to it is lost on the next call.
                return validSEDDrivesForTakingOwnershipList == null ? new ArrayList<>() : validSEDDrivesForTakingOwnershipList;
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Revert to OFS")) {
                return validSEDDrivesForRevertingToOFSList == null ? new ArrayList<>() : validSEDDrivesForRevertingToOFSList;
            } else if (getSelectedSEDOperationType().equalsIgnoreCase("Import Foreign Self Encrypting Drive (SED)")) {
                return validForeignSEDDrivesToImportForeignKeyList == null ? new ArrayList<>() : validForeignSEDDrivesToImportForeignKeyList;
            }
        }

        // A null operation type or an unrecognised name falls through to the generic list. The
        // three SED-specific lists are never returned in that case.
        return validDrivesForSelectedOperationList == null ? new ArrayList<>() : validDrivesForSelectedOperationList;
    }

    /**
     * @return the
     * validForeignSEDDrivesToImportForeignKeyList
     */
    public List<PhysicalDevicesResourceNode> getValidForeignSEDDrivesToImportForeignKeyList() {
        // Unlike getValidDrivesForSelectedOperationList, this returns the field as is and does not
        // substitute an empty list for null.
        return validForeignSEDDrivesToImportForeignKeyList;
    }

    /**
     * @return the validSEDDrivesForRevertingToOFSList
     */
    public List<PhysicalDevicesResourceNode> getValidSEDDrivesForRevertingToOFSList() {
        // Returns the field directly with no null substitution. Callers that need a non-null list
        // should go through getValidDrivesForSelectedOperationList.
        return validSEDDrivesForRevertingToOFSList;
    }

    /**
     * @return the validSEDDrivesForTakingOwnershipList
     */
    public List<PhysicalDevicesResourceNode> getValidSEDDrivesForTakingOwnershipList() {
        // Returns the field directly with no null substitution, the same as the other
        // per-operation list getters.
        return validSEDDrivesForTakingOwnershipList;
    }

    /**
     * @return the warningIcon
     */
    public String getWarningIcon() {
        return warningIcon;
    }

    /**
     * @return the writebackCache
     */
    public String getWritebackCache() {
        return writebackCache;
    }

    /**
     * GUI action for 'Close' button.
     */
    public void handleClose() {
        closeDialog();
    }
}
