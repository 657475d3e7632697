package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.AjaxBehaviorEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the controller encryption properties dialog. init() rebuilds its state from the
 * controller selected in the enterprise tree, and the getters derive tab, field and button states
 * from that state.
 */
public final class SetPropertiesControllerEncryptionDialogBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	private DialogTemplateBean dlgTemplateBean;
	private volatile String optId;
	private TreeNode node;
	private CcodeAdapter adapter;
	private volatile boolean smartArrayController;
	private volatile boolean errorMessage;
	private volatile boolean normalUserLogin;
	private volatile boolean encryptionUserLogin;
	private volatile boolean disableOkButton;
	private volatile boolean showPassword;
	private volatile boolean initialSetupTab = true;
	private volatile boolean loginTab = true;
	private volatile boolean accountTab = false;
	private volatile boolean generalTab = true;
	private volatile boolean disableKeyManagementMode;
	private volatile boolean disableKeyManagementModeDropDown;
	private volatile boolean disableInitialEncryptionMixedVolume = true;
	private volatile String role = "Crypto";
	private volatile boolean disableChangeMasterKey;
	private volatile boolean disableFirmwareLockForUpdate;
	private volatile boolean disableEnableEncryption;
	private volatile boolean disableImportMasterKey = true;
	private volatile boolean renderChangeMasterKeyInformationIcon;
	private volatile boolean disableCryptoPasswordCheck;
	private volatile boolean disableRecoveryQuestionCheck;
	private volatile boolean disableUserPasswordCheck;
	private volatile boolean renderMasterKey = true;
	private volatile boolean renderKeyManagementMode;
	private volatile boolean disableGeneralTab = false;
	private volatile boolean disableControllerPassword;
	private volatile boolean disablePasswordOperations = true;
	private volatile boolean controllerPasswordChange;
	private volatile boolean passwordOperationChanged;
	private volatile boolean encodeDataChanged;
	private volatile boolean disabelPreserveData;
	private volatile boolean renderRecoverPasswordField;
	private volatile boolean disableAccountRole = false;
	private volatile boolean recoverPasswordCheck;
	Map<String, String> controllerPasswordList;
	private volatile boolean masterKeyColor;
	private volatile boolean newMasterKeyColor;
	private volatile boolean controllerPasswordColor;
	private volatile boolean controllerRePasswordColor;
	private volatile boolean disableLockedPassword;
	private volatile boolean theOperationForRecoveryQuestion;
	private volatile boolean inValidRecoveryQuestion = true;
	private ControllerHelper ctlrHelper;
	private volatile boolean disableAllGeneralTabSettings;

	/**
	 * Needs a selected tree node whose data is a MaxViewNode carrying a ControllerHelper, or the
	 * casts below throw. When the adapter is null it returns early, so the tabs, the selected
	 * index and the password list keep their earlier values.
	 */
	private void init() {
		this.dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
		helpBean.clearContextHelpURLMap();
		helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlgeneral");
		helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrldataprotect");
		helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlpowermanagement");
		setDisableChangeMasterKey(false);
		setRenderMasterKey(false);
		setDisableGeneralTab(false);
		setGeneralTabDisabledTooltip("");
		this.role = "Crypto";
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		this.node = treeBean.getSelectedNode();
		assignDeviceLogo(this.optId);
		this.ctlrHelper = (ControllerHelper) ((MaxViewNode) this.node.getData()).getHelper();
		setEnableEncryption(this.ctlrHelper.getEnableEncryption());
		this.adapter = this.ctlrHelper.getAdapter();
		if (this.adapter == null) {
			LOGGER.debug("adpter is null");
			return;
		} else {
			// These defaults are reset on every open. A controller that does not report the
			// support checks below therefore shows Disabled instead of the previous controller's
			// values.
			this.disableAllGeneralTabSettings = false;
			setMaxCryptoRemoteKeyManagementModeSupport(false);
			setLocalKeyCacheSupport(false);
			setLocalKeyCache("Disabled");
			setPersistentKeyCache("Disabled");
			if (this.adapter.supports(276)) {
				setMaxCryptoRemoteKeyManagementModeSupport(true);
				if (this.adapter.supports(277)) {
					setLocalKeyCacheSupport(true);
					setLocalKeyCache(this.ctlrHelper.getLocalKeyCache());
					setPersistentKeyCache(this.ctlrHelper.getPersistentKeyCache());
					// A cache value other than Enabled or Disabled leaves the sub-property flag
					// and the retry counts unchanged.
					if (getLocalKeyCache().equalsIgnoreCase("Disabled")) {
						setDisableLocalKeyCacheSubProperties(true);
						setAttemptsRemainingBeforeClearingLocalKeyCache(String.valueOf(0));
						setRetryIntervalInMinutes(String.valueOf(0));
					} else if (getLocalKeyCache().equalsIgnoreCase("Enabled")) {
						setDisableLocalKeyCacheSubProperties(false);
						setAttemptsRemainingBeforeClearingLocalKeyCache(
								String.valueOf(this.adapter.getCurrentKeyCacheRetryAttempts()));
						setRetryIntervalInMinutes(
								String.valueOf(this.adapter.getCurrentKeyCacheRetryInterval()));
					}
				}
			}
			// Mode 0 maps to Local and 1 to Remote. Any other value also falls back to Local.
			switch (this.adapter.getEncryptionKeyManagementModeValue()) {
			case 0: {
				setKeyManagementMode("Local");
				break;
			} case 1: {
				setKeyManagementMode("Remote");
				break;
			}
			default: {
				setKeyManagementMode("Local");
			}
			}
			// Import stays disabled unless a logical drive is encrypted without its key and
			// encryption is Enabled. Even then, a "Logged-in as User" session keeps it disabled.
			setDisableImportMasterKey(true);
			if (this.adapter.isEncryptedLogicalWithoutKey()
					&& "Enabled".equalsIgnoreCase(this.ctlrHelper.getEnableEncryptionString())) {
				if (this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Logged-in as User")) {
					setDisableImportMasterKey(true);
				} else {
					setDisableImportMasterKey(false);
				}
			}
			// This replaces the value set from getEnableEncryption() above with the string form.
			setEnableEncryption(this.ctlrHelper.getEnableEncryptionString());
			// A null encryption string leaves the plain-text volume setting untouched.
			if (this.ctlrHelper.getEnableEncryptionString() != null) {
				if (this.ctlrHelper.getEnableEncryptionString().equalsIgnoreCase("Disabled")) {
					setAllowPlainTextVolumes("Disabled");
				} else {
					setAllowPlainTextVolumes(this.ctlrHelper.getAllowPlainTextVolumes());
				}
			}
			setControllerPasswordChange(false);
			setEncodeDataChanged(false);
			setControllerPasswordOperations("Suspend Password");
			setControllerPasswordAdditionalSettingsOperation("Select");
			resetControllerPasswordAdditionalSettingsInputs();
			setLockFrimware(this.ctlrHelper.getLockFirmware());
			this.controllerPasswordList = new HashMap<>();
			// The index order is fixed because the map below picks entries by position: 0 Select,
			// 1 Resume, 2 Remove, 3 Suspend.
			ArrayList<String> passwordOperationsKeys = new ArrayList<>();
			if(passwordOperationsKeys.add("Select")) {
				LOGGER.trace("Added the element");
			}
			if(passwordOperationsKeys.add("Resume")) {
				LOGGER.trace("Added the element");
			}
			if(passwordOperationsKeys.add("Remove")) {
				LOGGER.trace("Added the element");
			}
			if(passwordOperationsKeys.add("Suspend")) {
				LOGGER.trace("Added the element");
			}
			// Values alias the keys list, so every map entry maps an operation name to itself. The
			// map is a HashMap, so it does not keep insertion order.
			ArrayList<String> passwordOperationsValues = passwordOperationsKeys;
			if (this.adapter.isEncryptionControllerPasswordConfigured()) {
				setDisablePasswordOperations(false);
			} else {
				setDisablePasswordOperations(true);
			}
			// A suspended controller password offers Resume instead of Suspend
			this.controllerPasswordList.put(passwordOperationsKeys.get(2), passwordOperationsValues.get(2));
			this.controllerPasswordList.put(passwordOperationsKeys.get(3), passwordOperationsValues.get(3));
			this.controllerPasswordList.put(passwordOperationsKeys.get(0), passwordOperationsKeys.get(0));
			if (this.adapter.isEncryptionHasSuspendedControllerPassword()) {
				this.controllerPasswordList.clear();
				this.controllerPasswordList.put(passwordOperationsKeys.get(1), passwordOperationsValues.get(1));
				this.controllerPasswordList.put(passwordOperationsKeys.get(2), passwordOperationsValues.get(2));
				this.controllerPasswordList.put(passwordOperationsKeys.get(0), passwordOperationsKeys.get(0));
			}
			setDisableRecoveryQuestionCheck(false);
			// Any status other than "Not Logged In" or "Timeout" counts as logged in.
			if (!this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Not Logged In")
					&& !this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Timeout")) {
				setLoginTab(true);
			} else {
				setLoginTab(false);
				setInitialSetupTab(true);
			}
			// This check runs second and wins. An unconfigured crypto officer password always
			// hides initial setup and forces the login tab on, whatever the login status.
			if (this.ctlrHelper.getCryptoOfficerPasswordConfigured().equalsIgnoreCase("Configured")) {
				setInitialSetupTab(true);
			} else {
				setInitialSetupTab(false);
				setLoginTab(true);
			}
			// The tab indexes match the help keys chosen at the end: 0 initial setup, 1 login, 2
			// general, 3 account. A pending reboot for remote maxCrypto configuration sends the
			// user to the account tab and locks the general tab with a tooltip.
			if (isLoginTab() && isInitialSetupTab()) {
				if (this.adapter.supports(276)
						&& null != this.adapter.getRebootStatus() && MaxviewUtil.containsIgnoreCase(
								"Enabled remote maxCrypto configuration", this.adapter.getRebootStatus())) {
					setSelectedIndex(3);
					setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
					setAlertInHelpText(false);
					setDisableGeneralTab(true);
					setGeneralTabDisabledTooltip(MaxviewUtil.getMsgNls()
							.getString("maxCryptoGeneralTabRemoteRebootRequiredDisabledReason"));
				} else {
					setSelectedIndex(2);
				}
			} else if (!isLoginTab()) {
				setSelectedIndex(1);
				setDisableGeneralTab(true);
			} else if (!isInitialSetupTab()) {
				setSelectedIndex(0);
				setDisableGeneralTab(true);
			}
			if (!this.adapter.isEncryptionPasswordRecoveryParametersSet()) {
				setForgotPasswordInfomationIcon(
						MaxviewUtil.getMsgNls().getString("cryptoRecoveryQuestionAnswerSetInformationTooltip"));
			} else {
				setForgotPasswordInfomationIcon("");
			}
			// This runs after tab selection. A "User" status overrides the chosen index with the
			// general tab and fixes the role to User.
			if (this.ctlrHelper.getLoginStatus().equalsIgnoreCase("User")) {
				setAccountRole("User");
				setDisableAccountRole(true);
				setSelectedIndex(2);
			} else {
				setAccountRole("Crypto");
				setDisableAccountRole(false);
			}
			// With encryption Enabled, the toggle locks once any logical drive is not plain text.
			// With it Disabled, the toggle locks while no master key is configured.
			setDisableEnableEncryption(false);
			if ("Enabled".equalsIgnoreCase(this.ctlrHelper.getEnableEncryptionString())) {
				boolean hasEncryptedLogical = false;
				Vector<CcodeArray> ccodeArrays = this.adapter.getArrayCollection(null);
				for (CcodeArray ccodeArray : ccodeArrays) {
					// This stops scanning further arrays once one non-plain-text drive is found.
					if (hasEncryptedLogical) {
						break;
					}
					Vector<CcodeLogicalDrive> ccodeLogicalDevices = ccodeArray.getLogicalDeviceCollection(null);
					for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDevices) {
						if (!ccodeLogicalDrive.isPlainTextVolume()) {
							setDisableEnableEncryption(true);
							hasEncryptedLogical = true;
							break;
						}
					}
				}
			} else if ("Disabled".equalsIgnoreCase(this.ctlrHelper.getEnableEncryptionString())
					&& !this.adapter.isEncryptionMasterKeyConfigured()) {
				setDisableEnableEncryption(true);
			}
			// The help key follows the final selected index. Index 4 gets no key here.
			if (getSelectedIndex() == 0) {
				setContextHelpURLName(
						MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartInitialTab"));
			} else if (getSelectedIndex() == 1) {
				setContextHelpURLName(
						MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartLoginTab"));
			} else if (getSelectedIndex() == 2) {
				setContextHelpURLName(
						MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartGeneralTab"));
			} else if (getSelectedIndex() == 3) {
				setContextHelpURLName(
						MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartAccountTab"));
			}
		}
	}

	public boolean isAccountTab() {
		return this.accountTab;
	}

	public boolean isControllerPasswordChange() {
		return this.controllerPasswordChange;
	}

	public boolean isControllerPasswordColor() {
		return this.controllerPasswordColor;
	}

	public boolean isControllerRePasswordColor() {
		return this.controllerRePasswordColor;
	}

	public boolean isDisabelPreserveData() {
		return this.disabelPreserveData;
	}

	public boolean isDisableAccountRole() {
		return this.disableAccountRole;
	}

	public boolean isDisableChangeMasterKey() {
		return this.disableChangeMasterKey;
	}

	public boolean isDisableControllerPassword() {
		return this.disableControllerPassword;
	}

	public boolean isDisableCryptoPasswordCheck() {
		return this.disableCryptoPasswordCheck;
	}

	public boolean isDisableEnableEncryption() {
		return this.disableEnableEncryption;
	}

	/**
	 * This is recomputed from the adapter on each call and needs init() to have set a non-null
	 * adapter. A toggle setting value of 0 disables the firmware lock field.
	 */
	public boolean isDisableFirmwareLockForUpdate() {
		if (this.adapter.getEnryptionToggleSettingValue() == 0) {
			this.disableFirmwareLockForUpdate = true;
		} else {
			this.disableFirmwareLockForUpdate = false;
		}
		return this.disableFirmwareLockForUpdate;
	}

	private volatile boolean disableFullSetupConfigurationFields = true;

	public boolean isDisableFullSetupConfigurationFields() {
		return this.disableFullSetupConfigurationFields;
	}

	public boolean isDisableGeneralTab() {
		return this.disableGeneralTab;
	}

	public boolean isDisableImportMasterKey() {
		return this.disableImportMasterKey;
	}

	public boolean isDisableInitialEncryptionMixedVolume() {
		return this.disableInitialEncryptionMixedVolume;
	}

	public boolean isDisableKeyManagementMode() {
		return this.disableKeyManagementMode;
	}

	public boolean isDisableKeyManagementModeDropDown() {
		return this.disableKeyManagementModeDropDown;
	}

	public boolean isDisableLockedPassword() {
		return this.disableLockedPassword;
	}

	public boolean isDisableOkButton() {
		return this.disableOkButton;
	}

	public boolean isDisablePasswordOperations() {
		return this.disablePasswordOperations;
	}

	public boolean isDisableRecoveryQuestionCheck() {
		return this.disableRecoveryQuestionCheck;
	}

	public boolean isDisableUserPasswordCheck() {
		return this.disableUserPasswordCheck;
	}

	public boolean isEncodeDataChanged() {
		return this.encodeDataChanged;
	}

	/**
	 * True only for status "User", unlike isNormalUserLogin, which matches "Logged-in as User". A
	 * null status returns false without updating the cached field.
	 */
	public boolean isEncryptionUserLogin() {
		if (this.ctlrHelper.getLoginStatus() != null) {
			if (this.ctlrHelper.getLoginStatus().equalsIgnoreCase("User")) {
				this.encryptionUserLogin = true;
			} else {
				this.encryptionUserLogin = false;
			}
			return this.encryptionUserLogin;
		}
		return false;
	}

	public boolean isErrorMessage() {
		return this.errorMessage;
	}

	public boolean isGeneralTab() {
		return this.generalTab;
	}

	public boolean isInitialSetupTab() {
		return this.initialSetupTab;
	}

	public boolean isInValidRecoveryQuestion() {
		return this.inValidRecoveryQuestion;
	}

	public boolean isLoginTab() {
		return this.loginTab;
	}

	/**
	 * Index 4 is the additional settings tab.
	 */
	public boolean isAdditionalSettingsTab() {
		return getSelectedIndex() == 4;
	}

	public boolean isMasterKeyColor() {
		return this.masterKeyColor;
	}

	public boolean isNewMasterKeyColor() {
		return this.newMasterKeyColor;
	}

	public boolean isNormalUserLogin() {
		if (this.ctlrHelper.getLoginStatus() != null) {
			if (this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Logged-in as User")) {
				this.normalUserLogin = true;
			} else {
				this.normalUserLogin = false;
			}
			return this.normalUserLogin;
		}
		return false;
	}

	/**
	 * Highlights the password field only on the account tab, by comparing the current help text
	 * with the localized messages. Changing those bundle strings changes the result.
	 */
	public boolean isPasswordColor() {
		if (getSelectedIndex() == 3) {
			if (getHelpText().equals(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"))
					|| getHelpText().equals(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"))
					|| getHelpText().equals(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"))) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isPasswordOperationChanged() {
		return this.passwordOperationChanged;
	}

	public boolean isRecoverPasswordCheck() {
		return this.recoverPasswordCheck;
	}

	public boolean isRenderChangeMasterKeyInformationIcon() {
		return this.renderChangeMasterKeyInformationIcon;
	}

	public boolean isRenderKeyManagementMode() {
		return this.renderKeyManagementMode;
	}

	public boolean isRenderMasterKey() {
		return this.renderMasterKey;
	}

	public boolean isRenderRecoverPasswordField() {
		return this.renderRecoverPasswordField;
	}

	/**
	 * Same as isPasswordColor, except the third message is the empty re-enter field instead of the
	 * unsatisfied rule.
	 */
	public boolean isRePasswordColor() {
		if (getSelectedIndex() == 3) {
			if (getHelpText().equals(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"))
					|| getHelpText().equals(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"))
					|| getHelpText().equals(MaxviewUtil.getMsgNls().getString("cryptoReEnterPasswordFieldEmpty"))) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isShowPassword() {
		return this.showPassword;
	}

	public boolean isSmartArrayController() {
		return this.smartArrayController;
	}

	public boolean isTheOperationForRecoveryQuestion() {
		return this.theOperationForRecoveryQuestion;
	}

	public boolean isUserConfigured() {
		if (this.adapter.isEncryptionUserPasswordConfigured()) {
			return true;
		}
		return false;
	}

	/**
	 * Recomputes master key field visibility and the OK button. Each later block can override the
	 * earlier ones, so their order decides the result.
	 */
	public void onChangeMasterKey(AjaxBehaviorEvent evt) {
		// When disableChangeMasterKey is set, the new key field is shown and cleared and the help
		// text is reset.
		if (!isDisableChangeMasterKey()) {
			setRenderMasterKey(false);
		} else {
			this.dlgTemplateBean
					.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneratTabOperationName"));
			this.dlgTemplateBean.setErrorMessage(false);
			setRenderMasterKey(true);
			setNewMasterKey("");
		}
		// Example: if encryption, plain-text volumes and firmware lock all still equal the
		// controller values, OK is disabled. A non-empty new master key below can enable it again.
		if (getEnableEncryption().equals(this.ctlrHelper.getEnableEncryptionString())
				&& getAllowPlainTextVolumes().equals(this.ctlrHelper.getAllowPlainTextVolumes())
				&& getLockFrimware().equals(this.ctlrHelper.getLockFirmware())) {
			setDisableOkButton(true);
		} else if (getEnableEncryption().equals(this.ctlrHelper.getEnableEncryptionString())
				&& this.ctlrHelper.getEnableEncryptionString().equalsIgnoreCase("Disabled")) {
			// With encryption still Disabled, a plain-text setting of "Not Applicable" keeps OK
			// disabled even if other fields differ.
			if (this.ctlrHelper.getAllowPlainTextVolumes().equalsIgnoreCase("Not Applicable")) {
				setDisableOkButton(true);
			} else {
				setDisableOkButton(false);
			}
		} else {
			setDisableOkButton(false);
		}
		if (isDisableChangeMasterKey() && getNewMasterKey().length() > 0) {
			if (getNewMasterKey() != null && getNewMasterKey().length() > 0) {
				// A locked maxCrypto general controller keeps OK disabled despite a new key.
				if (!getNewMasterKey().isEmpty() && !isMaxCryptoGeneralControllerLocked()) {
					setDisableOkButton(false);
				} else {
					setDisableOkButton(true);
				}
			} else {
				setDisableOkButton(true);
			}
		}
		// This is checked last, so a non-empty import key enables OK over every earlier rule. An
		// empty import key leaves the earlier result as it is.
		if (this.adapter.isEncryptedLogicalWithoutKey()) {
			if (getImportMasterKey() != null && getImportMasterKey().length() > 0) {
				if (!getImportMasterKey().isEmpty()) {
					setDisableOkButton(false);
				} else {
					setDisableOkButton(true);
				}
			}
		}
	}
}
