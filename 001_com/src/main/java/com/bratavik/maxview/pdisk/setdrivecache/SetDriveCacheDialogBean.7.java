package com.bratavik.maxview.pdisk.setdrivecache;

/**
 * Holds display state for the set drive cache dialog. Every field is volatile, so each single
 * write is seen by other threads, but no two fields are ever updated together atomically.
 */
public final class SetDriveCacheDialogBean {

    /**
     * String fields start as null and may be set back to null; readers must handle null.
     */
    private volatile String deviceIcon;
    private volatile String deviceType;

    private volatile boolean disabled;
    private volatile boolean disableBootDevice;
    private volatile boolean deviceErrorCounters;

    private volatile String controllerSEDRefreshSecurityStatusValue;
    private volatile boolean disableClearDeviceErrorCounter;

    private volatile boolean disableControllerLevelSEDTakeOwnershipCheckbox;
    private volatile boolean disableControllerLevelSEDRevertToOFSCheckbox;
    private volatile boolean disableControllerLevelSEDImportForeignSEDsCheckbox;
    private volatile boolean controllerLevelSEDTakeOwnershipCheckboxChecked;
    private volatile String controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
    private volatile String controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
    private volatile boolean disableControllerLevelSEDTableCheckBox;

    public void setDeviceIcon(String deviceIcon) {
        // The field is cleared before the null check, so it always ends up equal to the argument,
        // null included. Between the two writes another thread can briefly read null even when a
        // non-null value is being set.
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon=deviceIcon;
        }
    }

    public void setDeviceType(String deviceType) {
        // Same clear-then-assign rule as setDeviceIcon: ends equal to the argument, with a
        // possible brief null in between.
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType=deviceType;
        }
    }

    public void setDisabled(boolean disabled) {
        // The write happens only when the value differs, but the field always ends equal to the
        // argument. The read and the write are separate volatile operations, not one atomic step.
        if (this.disabled != disabled) {
            this.disabled=disabled;
        }
    }

    public void setDisableBootDevice(boolean disableBootDevice) {
        if (this.disableBootDevice != disableBootDevice) {
            this.disableBootDevice=disableBootDevice;
        }
    }

    public void setDeviceErrorCounters(boolean deviceErrorCounters) {
        if (this.deviceErrorCounters != deviceErrorCounters) {
            this.deviceErrorCounters=deviceErrorCounters;
        }
    }

    public void setControllerSEDRefreshSecurityStatusValue(String controllerSEDRefreshSecurityStatusValue) {
        // Clear-then-assign, as in setDeviceIcon.
        this.controllerSEDRefreshSecurityStatusValue = null;
        if (controllerSEDRefreshSecurityStatusValue != null) {
            this.controllerSEDRefreshSecurityStatusValue=controllerSEDRefreshSecurityStatusValue;
        }
    }

    public void setDisableClearDeviceErrorCounter(boolean disableClearDeviceErrorCounter) {
        if (this.disableClearDeviceErrorCounter != disableClearDeviceErrorCounter) {
            this.disableClearDeviceErrorCounter=disableClearDeviceErrorCounter;
        }
    }

    public void setDisableControllerLevelSEDTakeOwnershipCheckbox(boolean disableControllerLevelSEDTakeOwnershipCheckbox) {
        if (this.disableControllerLevelSEDTakeOwnershipCheckbox != disableControllerLevelSEDTakeOwnershipCheckbox) {
            this.disableControllerLevelSEDTakeOwnershipCheckbox=disableControllerLevelSEDTakeOwnershipCheckbox;
        }
    }

    public void setDisableControllerLevelSEDRevertToOFSCheckbox(boolean disableControllerLevelSEDRevertToOFSCheckbox) {
        if (this.disableControllerLevelSEDRevertToOFSCheckbox != disableControllerLevelSEDRevertToOFSCheckbox) {
            this.disableControllerLevelSEDRevertToOFSCheckbox=disableControllerLevelSEDRevertToOFSCheckbox;
        }
    }

    public void setDisableControllerLevelSEDImportForeignSEDsCheckbox(boolean disableControllerLevelSEDImportForeignSEDsCheckbox) {
        if (this.disableControllerLevelSEDImportForeignSEDsCheckbox != disableControllerLevelSEDImportForeignSEDsCheckbox) {
            this.disableControllerLevelSEDImportForeignSEDsCheckbox=disableControllerLevelSEDImportForeignSEDsCheckbox;
        }
    }

    public void setControllerLevelSEDTakeOwnershipCheckboxChecked(boolean controllerLevelSEDTakeOwnershipCheckboxChecked) {
        if (this.controllerLevelSEDTakeOwnershipCheckboxChecked != controllerLevelSEDTakeOwnershipCheckboxChecked) {
            this.controllerLevelSEDTakeOwnershipCheckboxChecked=controllerLevelSEDTakeOwnershipCheckboxChecked;
        }
    }

    public void setControllerLevelSEDTakeOwnershipCheckboxDisabledTooltip(String controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip) {
        // Clear-then-assign, as in setDeviceIcon.
        this.controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip = null;
        if (controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip != null) {
            this.controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip=controllerLevelSEDTakeOwnershipCheckboxDisabledTooltip;
        }
    }

    public void setControllerLevelSEDRevertToOFSCheckboxDisabledTooltip(String controllerLevelSEDRevertToOFSCheckboxDisabledTooltip) {
        // Clear-then-assign, as in setDeviceIcon.
        this.controllerLevelSEDRevertToOFSCheckboxDisabledTooltip = null;
        if (controllerLevelSEDRevertToOFSCheckboxDisabledTooltip != null) {
            this.controllerLevelSEDRevertToOFSCheckboxDisabledTooltip=controllerLevelSEDRevertToOFSCheckboxDisabledTooltip;
        }
    }

    public void setDisableControllerLevelSEDTableCheckBox(boolean disableControllerLevelSEDTableCheckBox) {
        if (this.disableControllerLevelSEDTableCheckBox != disableControllerLevelSEDTableCheckBox) {
            this.disableControllerLevelSEDTableCheckBox=disableControllerLevelSEDTableCheckBox;
        }
    }
}
