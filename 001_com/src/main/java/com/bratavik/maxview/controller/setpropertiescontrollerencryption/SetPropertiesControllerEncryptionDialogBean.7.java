package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.text.MessageFormat;
import java.util.regex.Pattern;

import org.primefaces.PrimeFaces;

/**
 * Backing bean for the controller encryption properties dialog; help text and the error flag are
 * shown through the shared DialogTemplateBean.
 */
public final class SetPropertiesControllerEncryptionDialogBean {
	private DialogTemplateBean dlgTemplateBean;

	// Returns the tooltip text explaining why an operation check box is disabled, or "" if it is enabled.
	private String getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(final String operationLabel,
			final String displayLabel, final boolean cryptoOnlyOperation) {
		// The checks run in priority order: an exhausted unlock wins over the
		// one-operation-at-once reason, which wins over the crypto-role reason.
		if (getControllerPasswordAdditionalSettingsUnlockOperationLabel().equals(operationLabel)
				&& isControllerPasswordAdditionalSettingsUnlockAttemptExhausted()) {
			return MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsExhaustedDisabledReason");
		}
		if (isControllerPasswordAdditionalSettingsCheckBoxDisabled(operationLabel)) {
			return MaxviewUtil.getMsgNls().getString("sedOneOperationAtOnceInfoIconTooltip1");
		}
		if (cryptoOnlyOperation && isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation()) {
			return MessageFormat.format(
					MaxviewUtil.getMsgNls().getString("controllerPasswordAdditionalSettingsCryptoOnlyDisabledReason"),
					displayLabel);
		}
		// An empty string means the check box is enabled, so callers can test for emptiness rather
		// than null.
		return "";
	}

	private boolean isControllerPasswordAdditionalSettingsOperationActive(final String operationLabel) {
		// Null-safe, since the operation label may be null.
		return operationLabel != null && operationLabel.equals(getControllerPasswordAdditionalSettingsOperation());
	}

	// Set and remove may only be performed by the crypto role.
	private boolean isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected() {
		return isControllerPasswordAdditionalSettingsSetSelected()
				|| isControllerPasswordAdditionalSettingsRemoveSelected();
	}

	/**
	 * Copies the selected operation into the three checked flags so exactly the selected one shows
	 * as ticked.
	 */
	private void syncControllerPasswordAdditionalSettingsCheckedStates() {
		controllerPasswordAdditionalSettingsSetChecked = isControllerPasswordAdditionalSettingsSetSelected();
		controllerPasswordAdditionalSettingsRemoveChecked = isControllerPasswordAdditionalSettingsRemoveSelected();
		controllerPasswordAdditionalSettingsUnlockChecked = isControllerPasswordAdditionalSettingsUnlockSelected();
	}

	public void onControllerPasswordAdditionalSettingsCheckBoxChange(final AjaxBehaviorEvent event) {
		// A null event is only logged; the handler still runs in full.
		if (event == null) {
			LOGGER.trace("event is null");
		}
		// Both password fields are cleared on every selection change, so a value typed for one
		// operation is never submitted for another.
		resetControllerPasswordAdditionalSettingsInputs();
		setErrorMessage(false);
		updateControllerPasswordAdditionalSettingsOkButtonState();
		// Remove while locked shows its warning as an error; when not locked, the help text and
		// error flag stay as this handler's earlier steps left them.
		if (isControllerPasswordAdditionalSettingsRemoveChecked() && isControllerPasswordAdditionalSettingsLockedState()) {
			dlgTemplateBean.setHelpText(
					MaxviewUtil.getMsgNls().getString("removeControllerPasswordInLockedWarningMessage"));
			dlgTemplateBean.setErrorMessage(true);
		} else if (!isControllerPasswordAdditionalSettingsRemoveChecked()
				&& isControllerPasswordAdditionalSettingsLockedState()) {
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAdditionalSettingsHelpText"));
			dlgTemplateBean.setErrorMessage(false);
		}
	}

	private void resetControllerPasswordAdditionalSettingsInputs() {
		setControllerPasswordAdditionalSettingsPassword("");
		setControllerPasswordAdditionalSettingsConfirmPassword("");
	}

	// Live feedback while the user types a new controller password.
	private void updateControllerPasswordAdditionalSettingsKeyPressHelpText() {
		// Without set selected, or before anything is typed, the help text falls back to the text
		// for the current selection.
		if (!isControllerPasswordAdditionalSettingsSetSelected()) {
			updateControllerPasswordAdditionalSettingsSelectionHelpText();
			return;
		}
		if (isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsPassword())) {
			updateControllerPasswordAdditionalSettingsSelectionHelpText();
			return;
		}
		// Only the length is checked while typing; the full character rule is left to validation
		// on submit.
		if (!isControllerPasswordAdditionalSettingsLengthSatisfied(getControllerPasswordAdditionalSettingsPassword())) {
			setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordLengthNotSatisfies"));
			setErrorMessage(true);
			return;
		}
		// A mismatch is reported only once the confirm field holds text, so the user is not
		// flagged before starting to retype.
		if (isControllerPasswordAdditionalSettingsConfirmPasswordRequired()
				&& !isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsConfirmPassword())
				&& !getControllerPasswordAdditionalSettingsPassword()
						.equals(getControllerPasswordAdditionalSettingsConfirmPassword())) {
			setHelpText(MaxviewUtil.getMsgNls().getString("controllerMatchPassword"));
			setErrorMessage(true);
			return;
		}
		updateControllerPasswordAdditionalSettingsSelectionHelpText();
	}

	private boolean validateControllerPasswordAdditionalSettingsInputs() {
		// The role check runs before any field check and highlights no input, since the fields are
		// not at fault.
		if (isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected()
				&& !isControllerPasswordAdditionalSettingsCryptoSession()) {
			showControllerPasswordAdditionalSettingsRoleValidationError();
			return false;
		}
		// Set has its own password field; remove and unlock share one, so the empty-field error
		// highlights whichever is on screen.
		final String controllerPasswordFieldId = isControllerPasswordAdditionalSettingsSetSelected()
				? "controllerPasswordAdditionalSettingsPasswordTxt"
				: "controllerPasswordAdditionalSettingsSharedPasswordTxt";
		if (isControllerPasswordAdditionalSettingsPasswordRequired()) {
			if (isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsPassword())) {
				return showControllerPasswordAdditionalSettingsValidationError("controllerPasswordFieldEmpty",
						controllerPasswordFieldId);
			}
			// The character rule applies only when setting a new password; other operations only
			// need a non-empty value.
			if (isControllerPasswordAdditionalSettingsSetSelected()
					&& !isValidControllerPasswordValue(getControllerPasswordAdditionalSettingsPassword())) {
				return showControllerPasswordAdditionalSettingsValidationError("controllerPasswordNotSatisfies",
						"controllerPasswordAdditionalSettingsPasswordTxt");
			}
		}
		if (isControllerPasswordAdditionalSettingsConfirmPasswordRequired()) {
			if (isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsConfirmPassword())) {
				return showControllerPasswordAdditionalSettingsValidationError("controllerReEnterPasswordFieldEmpty",
						"controllerPasswordAdditionalSettingsConfirmPasswordTxt");
			}
			if (!getControllerPasswordAdditionalSettingsPassword()
					.equals(getControllerPasswordAdditionalSettingsConfirmPassword())) {
				// Both fields are highlighted because either one may hold the typo.
				return showControllerPasswordAdditionalSettingsValidationError("controllerPasswordNotMatch",
						"controllerPasswordAdditionalSettingsPasswordTxt",
						"controllerPasswordAdditionalSettingsConfirmPasswordTxt");
			}
		}
		return true;
	}

	private void showControllerPasswordAdditionalSettingsRoleValidationError() {
		// Marks the ajax response as failed so the client-side completion handler keeps the dialog
		// open.
		PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
		// Passing true applies the crypto-only rule to the current operation; the role check in
		// validation only calls this for set or remove.
		setHelpText(getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
				getControllerPasswordAdditionalSettingsOperation(),
				getControllerPasswordAdditionalSettingsOperationDisplayLabel(), true));
		setErrorMessage(true);
	}

	// Highlights the given input fields, shows the message and always returns false.
	private boolean showControllerPasswordAdditionalSettingsValidationError(final String messageKey,
			final String... fieldIds) {
		// A null varargs array becomes an empty one, so a call with no field ids still sets the
		// callback flag and message but highlights nothing.
		final String[] fieldIdSnapshot = fieldIds == null ? new String[0] : fieldIds.clone();
		PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
		for (final String fieldId : fieldIdSnapshot) {
			// Field ids must be bare component ids; the prefix ties them to this form and tab, so
			// renaming either stops the highlighting.
			PrimeFaces.current().executeScript("$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_"
					+ fieldId + "').addClass('showColor')");
		}
		// Writes to the template bean directly rather than through setHelpText/setErrorMessage, so
		// the helpText and errorMessage fields of this bean keep their previous values.
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(messageKey));
		dlgTemplateBean.setErrorMessage(true);
		return false;
	}

	private void updateControllerPasswordAdditionalSettingsSelectionHelpText() {
		if (isControllerPasswordAdditionalSettingsSetSelected()) {
			// The warning for setting a password is shown with the error flag on, even before any
			// input is wrong.
			setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordWarningHelpMessage"));
			setErrorMessage(true);
		} else {
			setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAdditionalSettingsHelpText"));
			setErrorMessage(false);
		}
	}

	private String getControllerPasswordAdditionalSettingsOperationDisplayLabel() {
		if (isControllerPasswordAdditionalSettingsSetSelected()) {
			return getControllerPasswordAdditionalSettingsSetOperationLabel();
		}
		if (isControllerPasswordAdditionalSettingsRemoveSelected()) {
			return getControllerPasswordAdditionalSettingsRemoveDisplayLabel();
		}
		if (isControllerPasswordAdditionalSettingsUnlockSelected()) {
			return getControllerPasswordAdditionalSettingsUnlockOperationLabel();
		}
		// With no operation selected, the raw operation value is used as the label.
		return getControllerPasswordAdditionalSettingsOperation();
	}

	private boolean isValidControllerPasswordValue(final String value) {
		// Printable ASCII only, space included, 8 to 32 characters: "pass word" passes, while a
		// tab or a non-ASCII letter fails.
		return value != null && CONTROLLER_PASSWORD_RULE_PATTERN.matcher(value).matches();
	}

	private boolean isControllerPasswordAdditionalSettingsLengthSatisfied(final String value) {
		// Inclusive bounds: 7 characters fail, 8 and 32 pass, 33 fail. These match the pattern's
		// length limits.
		return value != null && value.length() >= 8 && value.length() <= 32;
	}

	/**
	 * Null counts as empty, so fields that were never bound need no separate null check.
	 */
	private boolean isControllerPasswordValueEmpty(final String value) {
		return value == null || value.isEmpty();
	}

	public void setDisablePasswordOperations(final boolean disablePasswordOperations) {
		this.disablePasswordOperations = disablePasswordOperations;
	}

	public void setDisableRecoveryQuestionCheck(final boolean disableRecoveryQuestionCheck) {
		this.disableRecoveryQuestionCheck = disableRecoveryQuestionCheck;
	}

	public void setDisableUserPasswordCheck(final boolean disableUserPasswordCheck) {
		this.disableUserPasswordCheck = disableUserPasswordCheck;
	}

	public void setDlgTemplateBean(final DialogTemplateBean dlgTemplateBean) {
		this.dlgTemplateBean = null;
		this.dlgTemplateBean = dlgTemplateBean;
	}

	public void setDummyInputText(final String dummyInputText) {
		this.dummyInputText = null;
		this.dummyInputText = dummyInputText;
	}

	public void setEnableEncryption(final String enableEncryption) {
		this.enableEncryption = null;
		this.enableEncryption = enableEncryption;
	}

	public void setEncodeData(final String encodeData) {
		this.encodeData = null;
		this.encodeData = encodeData;
	}

	public void setEncodeDataChanged(final boolean encodeDataChanged) {
		this.encodeDataChanged = encodeDataChanged;
	}

	public void setEncryptExistingPlainTextData(final String encryptExistingPlainTextData) {
		this.encryptExistingPlainTextData = null;
		this.encryptExistingPlainTextData = encryptExistingPlainTextData;
	}

	public void setEncryptionMode(final String encryptionMode) {
		this.encryptionMode = null;
		this.encryptionMode = encryptionMode;
	}

	public void setEncryptionSetType(final String encryptionSetType) {
		this.encryptionSetType = null;
		this.encryptionSetType = encryptionSetType;
	}

	public void setEncryptionUserLogin(final boolean encryptionUserLogin) {
		this.encryptionUserLogin = encryptionUserLogin;
	}

	public void setErrorMessage(final boolean errorMessage) {
		this.errorMessage = errorMessage;
		// Mirrored into the template bean, so dlgTemplateBean must be set before this is called or
		// it throws a NullPointerException.
		dlgTemplateBean.setErrorMessage(errorMessage);
	}

	public void setForgotPasswordInfomationIcon(final String forgotPasswordInfomationIcon) {
		this.forgotPasswordInfomationIcon = null;
		this.forgotPasswordInfomationIcon = forgotPasswordInfomationIcon;
	}

	public void setGeneralTab(final boolean generalTab) {
		this.generalTab = generalTab;
	}

	public void setHelpText(final String helpText) {
		this.helpText = null;
		this.helpText = helpText;
		// Mirrored into the template bean, so dlgTemplateBean must be set before this is called.
		dlgTemplateBean.setHelpText(helpText);
	}

	public void setImportMasterKey(final String importMasterKey) {
		this.importMasterKey = null;
		this.importMasterKey = importMasterKey;
	}

	public void setInitialEncryptionMixedVolume(final String initialEncryptionMixedVolume) {
		this.initialEncryptionMixedVolume = null;
		this.initialEncryptionMixedVolume = initialEncryptionMixedVolume;
	}

	public void setInitialKeyManagementMode(final String initialKeyManagementMode) {
		this.initialKeyManagementMode = null;
		this.initialKeyManagementMode = initialKeyManagementMode;
	}

	public void setInitialMasterKey(final String initialMasterKey) {
		this.initialMasterKey = null;
		this.initialMasterKey = initialMasterKey;
	}

	public void setInitialPassword(final String initialPassword) {
		this.initialPassword = null;
		this.initialPassword = initialPassword;
	}

	public void setInitialSetupTab(final boolean initialSetupTab) {
		this.initialSetupTab = initialSetupTab;
	}

	public void setInValidRecoveryQuestion(final boolean inValidRecoveryQuestion) {
		this.inValidRecoveryQuestion = inValidRecoveryQuestion;
	}

	public void setLockFrimware(final String lockFrimware) {
		this.lockFrimware = null;
		this.lockFrimware = lockFrimware;
	}

	public void setLoginPassword(final String loginPassword) {
		this.loginPassword = null;
		this.loginPassword = loginPassword;
	}

	public void setLoginRecoveryAnswer(final String loginRecoveryAnswer) {
		this.loginRecoveryAnswer = null;
		this.loginRecoveryAnswer = loginRecoveryAnswer;
	}

	public void setLoginRecoveryQuestion(final String loginRecoveryQuestion) {
		this.loginRecoveryQuestion = null;
		this.loginRecoveryQuestion = loginRecoveryQuestion;
	}

	public void setLoginRole(final String loginRole) {
		this.loginRole = null;
		this.loginRole = loginRole;
	}

	public void setLoginTab(final boolean loginTab) {
		this.loginTab = loginTab;
	}

	public void setMasterKeyColor(final boolean masterKeyColor) {
		this.masterKeyColor = masterKeyColor;
	}

	public void setNewLoginPassword(final String newLoginPassword) {
		this.newLoginPassword = null;
		this.newLoginPassword = newLoginPassword;
	}

	public void setNewMasterKey(final String newMasterKey) {
		this.newMasterKey = null;
		this.newMasterKey = newMasterKey;
	}

	public void setNewMasterKeyColor(final boolean newMasterKeyColor) {
		this.newMasterKeyColor = newMasterKeyColor;
	}

	public void setNormalUserLogin(final boolean normalUserLogin) {
		this.normalUserLogin = normalUserLogin;
	}

	public void setOptId(final String optId) {
		this.optId = null;
		this.optId = optId;
	}

	public void setPassword(final String password) {
		this.password = null;
		this.password = password;
	}

	public void setPasswordColor(final boolean passwordColor) {
	}

	public void setPasswordOperationChanged(final boolean passwordOperationChanged) {
		this.passwordOperationChanged = passwordOperationChanged;
	}

	public void setPreserveData(final String preserveData) {
		this.preserveData = null;
		this.preserveData = preserveData;
	}

	private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Anchored so the whole value must match, not just a substring.
	 */
	private static final Pattern CONTROLLER_PASSWORD_RULE_PATTERN = Pattern.compile("^[\\x20-\\x7E]{8,32}$");

	private volatile String encodeData;

	private volatile String encryptExistingPlainTextData;

	private volatile String encryptionMode;

	private volatile String encryptionSetType;

	private volatile String enableEncryption;

	private volatile String forgotPasswordInfomationIcon;

	private volatile String helpText;

	private volatile String importMasterKey;

	private volatile String initialEncryptionMixedVolume;

	private volatile String initialKeyManagementMode;

	private volatile String initialMasterKey = "";

	private volatile String initialPassword = "";

	private volatile String loginPassword = "";

	private volatile String loginRecoveryAnswer;

	private volatile String loginRecoveryQuestion;

	/**
	 * The login role starts as the crypto role.
	 */
	private volatile String loginRole = "Crypto";

	private volatile String lockFrimware;

	private volatile String newLoginPassword = "";

	private volatile String newMasterKey = "";

	private volatile String optId;

	private volatile String password = "";

	private volatile String preserveData;

	/**
	 * Password operations start disabled until a caller enables them.
	 */
	private volatile boolean disablePasswordOperations = true;

	private volatile boolean disableRecoveryQuestionCheck;

	private volatile boolean disableUserPasswordCheck;

	private volatile boolean encodeDataChanged;

	private volatile boolean errorMessage;

	private volatile boolean encryptionUserLogin;

	private volatile boolean generalTab = true;

	private volatile boolean initialSetupTab = true;

	private volatile boolean loginTab = true;

	private volatile boolean masterKeyColor;

	private volatile boolean newMasterKeyColor;

	private volatile boolean normalUserLogin;

	private volatile boolean passwordOperationChanged;

	/**
	 * The recovery question starts as invalid, so it must be set before it counts as valid.
	 */
	private volatile boolean inValidRecoveryQuestion = true;

	private volatile String dummyInputText = "";

	private volatile boolean controllerPasswordAdditionalSettingsSetChecked;

	private volatile boolean controllerPasswordAdditionalSettingsRemoveChecked;

	private volatile boolean controllerPasswordAdditionalSettingsUnlockChecked;
}
