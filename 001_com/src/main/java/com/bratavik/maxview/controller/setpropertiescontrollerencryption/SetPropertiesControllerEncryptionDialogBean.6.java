package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.AjaxBehaviorEvent;

/**
 * Backing bean for the controller encryption properties dialog. The Additional Settings tab has
 * three check boxes: Set, Remove and Unlock. They share a single operation string, so at most one
 * of them is active at a time.
 */
public final class SetPropertiesControllerEncryptionDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private DialogTemplateBean dlgTemplateBean;
    private CcodeAdapter adapter;
    private volatile boolean disableOkButton;
    private volatile boolean disableFullSetupConfigurationFields = true;
    private volatile boolean disableKeyManagementMode;
    private volatile boolean disableKeyManagementModeDropDown;
    private volatile boolean disableInitialEncryptionMixedVolume = true;
    private volatile boolean disableFirmwareLockForUpdate;
    private volatile boolean disableEnableEncryption;
    private volatile boolean disableImportMasterKey = true;
    private volatile boolean disableCryptoPasswordCheck;
    private volatile boolean disableGeneralTab = false;
    private volatile boolean disableControllerPassword;
    private volatile boolean disableLockedPassword;
    private ControllerHelper ctlrHelper;
    /**
     * "Select" is the placeholder that means no operation is chosen. Null and the empty string are
     * treated the same way.
     */
    private volatile String controllerPasswordAdditionalSettingsOperation = "Select";
    private volatile String controllerPasswordAdditionalSettingsPassword = "";
    private volatile String controllerPasswordAdditionalSettingsConfirmPassword = "";
    private volatile boolean controllerPasswordAdditionalSettingsSetChecked;
    private volatile boolean controllerPasswordAdditionalSettingsRemoveChecked;
    private volatile boolean controllerPasswordAdditionalSettingsUnlockChecked;

    /**
     * A null event is only traced. The OK button is still enabled.
     */
    public void setDisableControllerEncryptionDlgOkBtnOnSelect(AjaxBehaviorEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        setDisableOkButton(false);
    }

    /**
     * A null event is only traced. The OK button state is still recomputed from the current
     * operation and password fields.
     */
    public void setDisableControllerEncryptionDlgOkBtnSettingTab(AjaxBehaviorEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        updateControllerPasswordAdditionalSettingsOkButtonState();
    }

    /**
     * The help text is refreshed before the OK state is set. With no operation chosen, the button
     * is disabled, the generic help text is restored and any error message is cleared.
     */
    private void updateControllerPasswordAdditionalSettingsOkButtonState() {
        if (isControllerPasswordAdditionalSettingsOperationSelected()) {
            updateControllerPasswordAdditionalSettingsKeyPressHelpText();
            setDisableOkButton(!isControllerPasswordAdditionalSettingsOperationReady());
        } else {
            setDisableOkButton(true);
            setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAdditionalSettingsHelpText"));
            setErrorMessage(false);
        }
    }

    public void setDisableControllerPassword(boolean disableControllerPassword) {
        if (this.disableControllerPassword != disableControllerPassword) {
            this.disableControllerPassword = disableControllerPassword;
        }
    }

    public void setDisableCryptoPasswordCheck(boolean disableCryptoPasswordCheck) {
        if (this.disableCryptoPasswordCheck != disableCryptoPasswordCheck) {
            this.disableCryptoPasswordCheck = disableCryptoPasswordCheck;
        }
    }

    public void setDisableEnableEncryption(boolean disableEnableEncryption) {
        if (this.disableEnableEncryption != disableEnableEncryption) {
            this.disableEnableEncryption = disableEnableEncryption;
        }
    }

    public void setDisableFirmwareLockForUpdate(boolean disableFirmwareLockForUpdate) {
        if (this.disableFirmwareLockForUpdate != disableFirmwareLockForUpdate) {
            this.disableFirmwareLockForUpdate = disableFirmwareLockForUpdate;
        }
    }

    /**
     * @param disableFullSetupConfigurationFields
     *            the disableFullSetupConfigurationFields to set
     */
    public void setDisableFullSetupConfigurationFields(boolean disableFullSetupConfigurationFields) {
        if (this.disableFullSetupConfigurationFields != disableFullSetupConfigurationFields) {
            this.disableFullSetupConfigurationFields = disableFullSetupConfigurationFields;
        }
    }

    public void setDisableGeneralTab(boolean disableGeneralTab) {
        if (this.disableGeneralTab != disableGeneralTab) {
            this.disableGeneralTab = disableGeneralTab;
        }
    }

    public void setDisableImportMasterKey(boolean disableImportMasterKey) {
        if (this.disableImportMasterKey != disableImportMasterKey) {
            this.disableImportMasterKey = disableImportMasterKey;
        }
    }

    public void setDisableInitialEncryptionMixedVolume(boolean disableInitialEncryptionMixedVolume) {
        if (this.disableInitialEncryptionMixedVolume != disableInitialEncryptionMixedVolume) {
            this.disableInitialEncryptionMixedVolume = disableInitialEncryptionMixedVolume;
        }
    }

    public void setDisableKeyManagementMode(boolean disableKeyManagementMode) {
        if (this.disableKeyManagementMode != disableKeyManagementMode) {
            this.disableKeyManagementMode = disableKeyManagementMode;
        }
    }

    public void setDisableKeyManagementModeDropDown(boolean disableKeyManagementModeDropDown) {
        if (this.disableKeyManagementModeDropDown != disableKeyManagementModeDropDown) {
            this.disableKeyManagementModeDropDown = disableKeyManagementModeDropDown;
        }
    }

    public void setDisableLockedPassword(boolean disableLockedPassword) {
        if (this.disableLockedPassword != disableLockedPassword) {
            this.disableLockedPassword = disableLockedPassword;
        }
    }

    /**
     * The template's button is updated on every call, even when the flag did not change, so it
     * never drifts from this bean. This needs dlgTemplateBean to be non-null.
     */
    public void setDisableOkButton(boolean disableOkButton) {
        if (this.disableOkButton != disableOkButton) {
            this.disableOkButton = disableOkButton;
        }
        dlgTemplateBean.setDisableOperationBtn(disableOkButton);
    }

    /**
     * The adapter and helper are read into locals once, so the null checks and the later calls use
     * the same references. All five conditions must hold. A toggle value other than 1 hides the
     * control.
     */
    public boolean isRenderControllerPasswordAdditionalSettingsControl() {
        CcodeAdapter currentAdapter = adapter;
        ControllerHelper currentCtlrHelper = ctlrHelper;
        return currentAdapter != null && currentCtlrHelper != null
                && currentAdapter.supports(223)
                && currentAdapter.isEncryptionCryptoOfficerPasswordConfigured()
                && !"Not Logged In".equalsIgnoreCase(currentCtlrHelper.getLoginStatus())
                && currentAdapter.getEnryptionToggleSettingValue() == 1;// enabled
    }

    public boolean isRenderControllerPasswordAdditionalSettingsTab() {
        return isRenderControllerPasswordAdditionalSettingsControl();
    }

    /**
     * The status is matched against both its short form and its "Logged-in as" form, ignoring
     * case. A null helper or null status counts as no crypto session.
     */
    private boolean isControllerPasswordAdditionalSettingsCryptoSession() {
        ControllerHelper currentCtlrHelper = ctlrHelper;
        if (currentCtlrHelper == null) {
            return false;
        }

        String loginStatus = currentCtlrHelper.getLoginStatus();
        return loginStatus != null && ("Crypto".equalsIgnoreCase(loginStatus)
                || "Logged-in as Crypto".equalsIgnoreCase(loginStatus));
    }

    /**
     * This matches the same two forms as the crypto check, for the user role. A null helper or
     * null status counts as no user session.
     */
    private boolean isControllerPasswordAdditionalSettingsUserSession() {
        ControllerHelper currentCtlrHelper = ctlrHelper;
        if (currentCtlrHelper == null) {
            return false;
        }

        String loginStatus = currentCtlrHelper.getLoginStatus();
        return loginStatus != null
                && ("User".equalsIgnoreCase(loginStatus) || "Logged-in as User".equalsIgnoreCase(loginStatus));
    }

    /**
     * The tab can only be disabled while it is rendered. A pending "Disabled" encryption setting
     * disables it for every session.
     */
    public boolean isDisableControllerPasswordAdditionalSettingsTab() {
        // User sessions are disabled unless the controller is locked.
        return isRenderControllerPasswordAdditionalSettingsControl()
                && (isAdditionalSettingsTabDisabledForPendingMaxCryptoDisable()
                        || (isControllerPasswordAdditionalSettingsUserSession()
                        && !isControllerPasswordAdditionalSettingsLockedState()));
    }

    /**
     * The pending-disable reason is checked first and wins. It is returned even when the control
     * is not rendered, because that check does not depend on rendering. Otherwise the result is
     * empty whenever the tab is enabled.
     */
    public String getControllerPasswordAdditionalSettingsTabDisabledReason() {
        if (isAdditionalSettingsTabDisabledForPendingMaxCryptoDisable()) {
            return MaxviewUtil.getMsgNls().getString("controllerPasswordAdditionalSettingsTabMaxCryptoDisabledReason");
        }
        return isDisableControllerPasswordAdditionalSettingsTab()
                ? MaxviewUtil.getMsgNls().getString("controllerPasswordAdditionalSettingsTabDisabledReason") : "";
    }

    private boolean isAdditionalSettingsTabDisabledForPendingMaxCryptoDisable() {
        return "Disabled".equalsIgnoreCase(getEnableEncryption());
    }

    /**
     * Set is offered only in a crypto session, when the controller is not locked and has no
     * suspended password.
     */
    public boolean isRenderControllerPasswordAdditionalSettingsSetCheckBox() {
        CcodeAdapter currentAdapter = adapter;
        return isRenderControllerPasswordAdditionalSettingsControl()
                && currentAdapter != null
                && !currentAdapter.isEncryptionHasSuspendedControllerPassword()
                && !isControllerPasswordAdditionalSettingsLockedState()
                && isControllerPasswordAdditionalSettingsCryptoSession();
    }

    public boolean isRenderControllerPasswordAdditionalSettingsRemoveCheckBox() {
        CcodeAdapter currentAdapter = adapter;
        return currentAdapter != null
                && isRenderControllerPasswordAdditionalSettingsControl()
                && currentAdapter.isEncryptionControllerPasswordConfigured()
                && !currentAdapter.isEncryptionHasSuspendedControllerPassword()
                && isControllerPasswordAdditionalSettingsCryptoSession();
    }

    /**
     * Unlock is offered only in the locked state. This is the case where a user session can still
     * use the tab.
     */
    public boolean isRenderControllerPasswordAdditionalSettingsUnlockCheckBox() {
        return isRenderControllerPasswordAdditionalSettingsControl()
                && adapter != null
                && isControllerPasswordAdditionalSettingsLockedState();
    }

    /**
     * The locked state here is broader than isEncryptionControllerLocked alone. It also covers the
     * case reported by isEncryptionLDLockedMissingControllerPwd. The dialog-specific getters below
     * check only the controller lock.
     */
    private boolean isControllerPasswordAdditionalSettingsLockedState() {
        return adapter != null && (adapter.isEncryptionControllerLocked()
                || adapter.isEncryptionLDLockedMissingControllerPwd());
    }

    /**
     * Whether the controller is locked, for the Import Foreign Local and Master Key dialog.
     */
    public boolean isImportForeignLocalMasterKeyControllerLocked() {
        return adapter != null && adapter.isEncryptionControllerLocked();
    }

    /**
     * Whether the controller is locked, for the MaxCrypto dialog.
     */
    public boolean isMaxCryptoGeneralControllerLocked() {
        return adapter != null && adapter.isEncryptionControllerLocked();
    }

    /**
     * Whether a controller password is configured, for the MaxCrypto dialog.
     */
    public boolean isMaxCryptoGeneralControllerPasswordConfigured() {
        return adapter != null && adapter.isEncryptionControllerPasswordConfigured();
    }

    /**
     * Set is disabled when another operation is already chosen, and always in a user session.
     */
    public boolean isDisableControllerPasswordAdditionalSettingsSetCheckBox() {
        return isControllerPasswordAdditionalSettingsCheckBoxDisabled(
                getControllerPasswordAdditionalSettingsSetOperationLabel())
                || isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation();
    }

    public String getControllerPasswordAdditionalSettingsSetLabel() {
        return getControllerPasswordAdditionalSettingsSetOperationLabel();
    }

    public boolean isDisableControllerPasswordAdditionalSettingsRemoveCheckBox() {
        return isControllerPasswordAdditionalSettingsCheckBoxDisabled(
                getControllerPasswordAdditionalSettingsRemoveOperationLabel())
                || isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation();
    }

    /**
     * When no unlock attempts remain, Unlock is disabled even while it is the chosen operation.
     * Unlock has no user-session restriction.
     */
    public boolean isDisableControllerPasswordAdditionalSettingsUnlockCheckBox() {
        return isControllerPasswordAdditionalSettingsUnlockAttemptExhausted()
                || isControllerPasswordAdditionalSettingsCheckBoxDisabled(
                getControllerPasswordAdditionalSettingsUnlockOperationLabel());
    }

    /**
     * Set uses its operation label as its display label. Remove displays its label joined to the
     * controller-password text, for example "Remove" + " " + "Controller Password".
     */
    public String getControllerPasswordAdditionalSettingsSetDisabledReason() {
        return getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
                getControllerPasswordAdditionalSettingsSetOperationLabel(),
                getControllerPasswordAdditionalSettingsSetOperationLabel(),
                true);
    }

    public String getControllerPasswordAdditionalSettingsRemoveDisabledReason() {
        return getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
                getControllerPasswordAdditionalSettingsRemoveOperationLabel(),
                getControllerPasswordAdditionalSettingsRemoveDisplayLabel(),
                true);
    }

    public String getControllerPasswordAdditionalSettingsUnlockDisabledReason() {
        return getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
                getControllerPasswordAdditionalSettingsUnlockOperationLabel(),
                getControllerPasswordAdditionalSettingsUnlockOperationLabel(),
                false);
    }

    public String getControllerPasswordAdditionalSettingsOperation() {
        return controllerPasswordAdditionalSettingsOperation;
    }

    /**
     * A null argument leaves the field null rather than keeping the old value.
     * isControllerPasswordAdditionalSettingsOperationSelected treats that as no operation.
     */
    public void setControllerPasswordAdditionalSettingsOperation(String controllerPasswordAdditionalSettingsOperation) {
        this.controllerPasswordAdditionalSettingsOperation = null;
        if (controllerPasswordAdditionalSettingsOperation != null) {
            this.controllerPasswordAdditionalSettingsOperation = controllerPasswordAdditionalSettingsOperation;
        }
        syncControllerPasswordAdditionalSettingsCheckedStates();
    }

    public String getControllerPasswordAdditionalSettingsPassword() {
        return controllerPasswordAdditionalSettingsPassword;
    }

    /**
     * A null argument stores null. It does not keep the previous password.
     */
    public void setControllerPasswordAdditionalSettingsPassword(String controllerPasswordAdditionalSettingsPassword) {
        this.controllerPasswordAdditionalSettingsPassword = null;
        if (controllerPasswordAdditionalSettingsPassword != null) {
            this.controllerPasswordAdditionalSettingsPassword = controllerPasswordAdditionalSettingsPassword;
        }
    }

    public String getControllerPasswordAdditionalSettingsConfirmPassword() {
        return controllerPasswordAdditionalSettingsConfirmPassword;
    }

    /**
     * A null argument stores null. It does not keep the previous confirmation.
     */
    public void setControllerPasswordAdditionalSettingsConfirmPassword(String controllerPasswordAdditionalSettingsConfirmPassword) {
        this.controllerPasswordAdditionalSettingsConfirmPassword = null;
        if (controllerPasswordAdditionalSettingsConfirmPassword != null) {
            this.controllerPasswordAdditionalSettingsConfirmPassword = controllerPasswordAdditionalSettingsConfirmPassword;
        }
    }

    public boolean isControllerPasswordAdditionalSettingsOperationSelected() {
        return getControllerPasswordAdditionalSettingsOperation() != null
                && !getControllerPasswordAdditionalSettingsOperation().equals("Select")
                && !getControllerPasswordAdditionalSettingsOperation().isEmpty();
    }

    /**
     * Operations are compared by their localized label text. The Set label changes when the
     * adapter reports that a password is configured. After that change, a stored Set label no
     * longer matches.
     */
    public boolean isControllerPasswordAdditionalSettingsSetSelected() {
        return isControllerPasswordAdditionalSettingsOperationActive(
                getControllerPasswordAdditionalSettingsSetOperationLabel());
    }

    public boolean isControllerPasswordAdditionalSettingsSetChecked() {
        return controllerPasswordAdditionalSettingsSetChecked;
    }

    /**
     * The operation selection is updated even when the checked state did not change.
     */
    public void setControllerPasswordAdditionalSettingsSetChecked(boolean controllerPasswordAdditionalSettingsSetChecked) {
        if (this.controllerPasswordAdditionalSettingsSetChecked != controllerPasswordAdditionalSettingsSetChecked) {
            this.controllerPasswordAdditionalSettingsSetChecked = controllerPasswordAdditionalSettingsSetChecked;
        }
        updateControllerPasswordAdditionalSettingsOperationSelection(
                this.controllerPasswordAdditionalSettingsSetChecked,
                getControllerPasswordAdditionalSettingsSetOperationLabel());
    }

    public boolean isControllerPasswordAdditionalSettingsRemoveSelected() {
        return isControllerPasswordAdditionalSettingsOperationActive(
                getControllerPasswordAdditionalSettingsRemoveOperationLabel());
    }

    public boolean isControllerPasswordAdditionalSettingsRemoveChecked() {
        return controllerPasswordAdditionalSettingsRemoveChecked;
    }

    public void setControllerPasswordAdditionalSettingsRemoveChecked(boolean controllerPasswordAdditionalSettingsRemoveChecked) {
        if (this.controllerPasswordAdditionalSettingsRemoveChecked != controllerPasswordAdditionalSettingsRemoveChecked) {
            this.controllerPasswordAdditionalSettingsRemoveChecked = controllerPasswordAdditionalSettingsRemoveChecked;
        }
        updateControllerPasswordAdditionalSettingsOperationSelection(
                this.controllerPasswordAdditionalSettingsRemoveChecked,
                getControllerPasswordAdditionalSettingsRemoveOperationLabel());
    }

    public boolean isControllerPasswordAdditionalSettingsUnlockSelected() {
        return isControllerPasswordAdditionalSettingsOperationActive(
                getControllerPasswordAdditionalSettingsUnlockOperationLabel());
    }

    public boolean isControllerPasswordAdditionalSettingsUnlockChecked() {
        return controllerPasswordAdditionalSettingsUnlockChecked;
    }

    public void setControllerPasswordAdditionalSettingsUnlockChecked(boolean controllerPasswordAdditionalSettingsUnlockChecked) {
        if (this.controllerPasswordAdditionalSettingsUnlockChecked != controllerPasswordAdditionalSettingsUnlockChecked) {
            this.controllerPasswordAdditionalSettingsUnlockChecked = controllerPasswordAdditionalSettingsUnlockChecked;
        }
        updateControllerPasswordAdditionalSettingsOperationSelection(
                this.controllerPasswordAdditionalSettingsUnlockChecked,
                getControllerPasswordAdditionalSettingsUnlockOperationLabel());
    }

    /**
     * Unchecking a box resets the operation to "Select" only if that box's label is the current
     * operation. Unchecking a stale box therefore leaves another box's selection in place.
     */
    private void updateControllerPasswordAdditionalSettingsOperationSelection(boolean checked, String operationLabel) {
        if (checked) {
            setControllerPasswordAdditionalSettingsOperation(operationLabel);
        } else if (operationLabel != null
                && operationLabel.equals(getControllerPasswordAdditionalSettingsOperation())) {
            setControllerPasswordAdditionalSettingsOperation("Select");
        }
    }

    /**
     * Set and Unlock take a password. Remove does not.
     */
    public boolean isControllerPasswordAdditionalSettingsPasswordRequired() {
        return isControllerPasswordAdditionalSettingsSetSelected()
                || isControllerPasswordAdditionalSettingsUnlockSelected();
    }

    /**
     * The label reads "change" when a password is already configured and "set" otherwise. A null
     * adapter gives the "set" label.
     */
    private String getControllerPasswordAdditionalSettingsSetOperationLabel() {
        if (adapter != null && adapter.isEncryptionControllerPasswordConfigured()) {
            return MaxviewUtil.getMsgNls().getString("changeControllerPassword");
        }

        return MaxviewUtil.getMsgNls().getString("controllerSetControllerPassword");
    }

    private String getControllerPasswordAdditionalSettingsRemoveOperationLabel() {
        return MaxviewUtil.getMsgNls().getString("remove");
    }

    private String getControllerPasswordAdditionalSettingsRemoveDisplayLabel() {
        return getControllerPasswordAdditionalSettingsRemoveOperationLabel() + " "
                + MaxviewUtil.getMsgNls().getString("controllerPassword");
    }

    private String getControllerPasswordAdditionalSettingsUnlockOperationLabel() {
        return MaxviewUtil.getMsgNls().getString("unlockSEDControllerPassword");
    }

    /**
     * Only Set asks for a confirmation.
     */
    public boolean isControllerPasswordAdditionalSettingsConfirmPasswordRequired() {
        return isControllerPasswordAdditionalSettingsSetSelected();
    }

    /**
     * The crypto-session check comes before the per-operation field checks. A crypto-only
     * operation therefore cannot become ready in a user session, whatever the fields hold.
     */
    private boolean isControllerPasswordAdditionalSettingsOperationReady() {
        if (!isControllerPasswordAdditionalSettingsOperationSelected()) {
            return false;
        }
        if (isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected()
                && !isControllerPasswordAdditionalSettingsCryptoSession()) {
            return false;
        }
        // Set needs a valid password and a non-empty confirmation, and the two must be equal.
        if (isControllerPasswordAdditionalSettingsSetSelected()) {
            return isValidControllerPasswordValue(getControllerPasswordAdditionalSettingsPassword())
                    && !isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsConfirmPassword())
                    && getControllerPasswordAdditionalSettingsPassword()
                    .equals(getControllerPasswordAdditionalSettingsConfirmPassword());
        }
        // Unlock needs only a non-empty password.
        if (isControllerPasswordAdditionalSettingsUnlockSelected()) {
            return !isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsPassword());
        }
        // Any other selected operation, such as Remove, needs no input.
        return true;
    }

    /**
     * With nothing chosen, every box is enabled. Once an operation is chosen, only its own box
     * stays enabled, so the user can still uncheck it.
     */
    private boolean isControllerPasswordAdditionalSettingsCheckBoxDisabled(String operationLabel) {
        return isControllerPasswordAdditionalSettingsOperationSelected()
                && operationLabel != null
                && !operationLabel.equals(getControllerPasswordAdditionalSettingsOperation());
    }

    /**
     * The crypto-only operations, Set and Remove, are blocked in any user session.
     */
    private boolean isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation() {
        return isControllerPasswordAdditionalSettingsUserSession();
    }

    /**
     * Attempts are exhausted only at exactly zero remaining. A null adapter never counts as
     * exhausted.
     */
    private boolean isControllerPasswordAdditionalSettingsUnlockAttemptExhausted() {
        CcodeAdapter currentAdapter = adapter;
        return currentAdapter != null
                && currentAdapter.getEncryptionControllerPasswordUnlockAttemptsRemaining() == 0;
    }
}
