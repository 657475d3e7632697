package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.regex.Pattern;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the controller encryption properties dialog. It holds the field values and the
 * enabled, rendered and tab flags for that dialog, and most of them are volatile.
 */
public final class SetPropertiesControllerEncryptionDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Both length bounds are built into CONTROLLER_PASSWORD_RULE_PATTERN, giving "^[ -~]{8,32}$".
     * Changing either constant changes what the pattern accepts.
     */
    private static final int CONTROLLER_PASSWORD_MIN_LENGTH = 8;

    private static final int CONTROLLER_PASSWORD_MAX_LENGTH = 32;

    // 8 to 32 printable ASCII characters
    private static final Pattern CONTROLLER_PASSWORD_RULE_PATTERN = Pattern.compile(
            "^[ -~]{" + CONTROLLER_PASSWORD_MIN_LENGTH + "," + CONTROLLER_PASSWORD_MAX_LENGTH + "}$");

    /**
     * Reference to the dialog template backing bean.
     */
    private DialogTemplateBean dlgTemplateBean;

    /**
     * Option of the operation.
     */
    private volatile String optId;

    /**
     * Tree node used for this operation.
     */
    private TreeNode node;

    /**
     * Path of the controller logo icon.
     */
    private volatile String deviceIcon;

    /**
     * Controller name used in the dialog.
     */
    private volatile String deviceType;

    /**
     * Adapter used by getRecoverQuestion. encryptionLogout does not use it and takes its adapter
     * from the node instead.
     */
    private CcodeAdapter adapter;

    private volatile boolean smartArrayController;

    /**
     * Help text from menus.
     */
    private volatile String helpText;

    /**
     * Flag that determines whether the error message section of the dialog should be displayed.
     */
    private volatile boolean errorMessage;

    /**
     * Flag to indicate whether alert messages should be visible or not
     */
    private volatile boolean alertInHelpText;

    /**
     * The name of the menu item being presented.
     */
    private volatile String contextHelpURLName;

    private volatile int selectedIndex;

    // check whether User login or Crytpo login
    private volatile boolean normalUserLogin;

    private volatile boolean encryptionUserLogin;

    private volatile boolean disableOkButton;

    private volatile boolean showPassword;

    /**
     * The initial setup, login and general tabs start visible, and the account tab starts hidden.
     */
    private volatile boolean initialSetupTab = true;

    private volatile boolean loginTab = true;

    private volatile boolean accountTab = false;

    private volatile boolean generalTab = true;

    private volatile boolean disableFullSetupConfigurationFields = true;

    private volatile String encryptionSetType;

    private volatile String initialPassword = "";

    private volatile String reEnterInitialPassword = "";

    private volatile String encryptionMode;

    private volatile String encryptExistingPlainTextData;

    private volatile boolean disableKeyManagementMode;

    private volatile boolean disableKeyManagementModeDropDown;

    private volatile String initialMasterKey = "";

    private volatile String initialKeyManagementMode;

    private volatile String initialEncryptionMixedVolume;

    private volatile boolean disableInitialEncryptionMixedVolume = true;

    // get selected loginrole. possible values are crypto and User
    private volatile String loginRole = "Crypto";

    private volatile String loginPassword = "";

    private volatile String reEnterLoginPassword = "";

    private volatile String loginRecoveryQuestion;

    private volatile String loginRecoveryAnswer;

    private volatile String newLoginPassword = "";

    private volatile String forgotPasswordInfomationIcon;

    /**
     * Starts as "Crypto", the same default as loginRole and accountRole.
     */
    private volatile String role = "Crypto";

    private volatile boolean disableChangeMasterKey;

    private volatile String newMasterKey = "";

    private volatile String enableEncryption;

    private volatile boolean disableFirmwareLockForUpdate;

    private volatile boolean disableEnableEncryption;

    private volatile String importMasterKey;

    private volatile boolean disableImportMasterKey = true;

    private volatile boolean renderChangeMasterKeyInformationIcon;

    private volatile String accountRole = "Crypto";

    private volatile String password = "";

    private volatile String reEnterPassword = "";

    private volatile String recoveryQuestion = "";

    private volatile String recoveryAnswer = "";

    private volatile boolean disableCryptoPasswordCheck;

    private volatile boolean disableRecoveryQuestionCheck;

    private volatile boolean disableUserPasswordCheck;

    private volatile boolean renderMasterKey = true;

    private volatile boolean renderKeyManagementMode;

    private volatile boolean disableGeneralTab = false;

    private volatile String allowPlainTextVolumes;

    private volatile String controllerPassword = "";

    private volatile String reEnterControllerPassword = "";

    private volatile boolean disableControllerPassword;

    private volatile String controllerPasswordOperations;

    private volatile boolean disablePasswordOperations = true;

    private volatile boolean controllerPasswordChange;

    private volatile boolean passwordOperationChanged;

    private volatile String encodeData;

    private volatile boolean encodeDataChanged;

    private volatile String preserveData;

    private volatile boolean disabelPreserveData;

    private volatile boolean renderRecoverPasswordField;

    private volatile String recoveryPasswordQuestion;

    private volatile String lockFrimware;

    private volatile boolean disableAccountRole = false;

    private volatile boolean recoverPasswordCheck;

    private volatile String recoverQuestion;

    /**
     * This map is package-private and may stay null; getControllerPasswordList returns an empty
     * map in its place.
     */
    Map<String, String> controllerPasswordList;

    private volatile boolean masterKeyColor;

    private volatile boolean newMasterKeyColor;

    private volatile boolean controllerPasswordColor;

    private volatile boolean controllerRePasswordColor;

    private volatile boolean disableLockedPassword;

    private volatile boolean theOperationForRecoveryQuestion;

    private volatile boolean inValidRecoveryQuestion = true;

    private volatile String dummyInputText = "";

    private ControllerHelper ctlrHelper;

    /**
     * Rebuilt by getAccountRoleOptions on every read, so values put here directly do not last.
     */
    private Map<String, String> accountRoleOptions = new HashMap<>();

    private volatile String keyManagementMode;

    private volatile boolean maxCryptoRemoteKeyManagementModeSupport;

    private volatile boolean localKeyCacheSupport;

    private volatile String localKeyCache;

    private volatile String attemptsRemainingBeforeClearingLocalKeyCache;

    private volatile String retryIntervalInMinutes;

    private volatile String persistentKeyCache;

    private volatile boolean disableLocalKeyCacheSubProperties;

    private volatile boolean disableAllGeneralTabSettings;

    /**
     * Starts at "Select" rather than null, which means no additional settings operation has been
     * chosen yet.
     */
    private volatile String controllerPasswordAdditionalSettingsOperation = "Select";

    private volatile String controllerPasswordAdditionalSettingsPassword = "";

    private volatile String controllerPasswordAdditionalSettingsConfirmPassword = "";

    private volatile boolean controllerPasswordAdditionalSettingsSetChecked;

    private volatile boolean controllerPasswordAdditionalSettingsRemoveChecked;

    private volatile boolean controllerPasswordAdditionalSettingsUnlockChecked;

    private volatile String generalTabDisabledTooltip = "";

    /**
     * Assigns device logo based on the controller being configured.
     *
     * @param optId parameter holding the current operation related details.
     */
    private void assignDeviceLogo(final String optId) {
        // When the node or the operation id is null, the previous icon and display name are left
        // unchanged.
        if (node != null && optId != null) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();
            // Only a node whose type is "Controller", in any letter case, gets its own image. Any
            // other node type shows the warning icon, although its display name is still used.
            if (node.getType().equalsIgnoreCase("Controller")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }

    public void currentOpt(final ActionEvent evt) {
        // A null event or a null source is only logged. optId keeps its old value and init() is
        // not run.
        if (evt == null) {
            LOGGER.trace("event is null");
            return;
        }

        final ActionEvent[] evts = {evt};
        final Object source = evts[0].getSource();
        if (source == null) {
            LOGGER.error("source object is null.");
            return;
        }

        // The event source must be a CommandLink, because its component id is used as the
        // operation id.
        final String id = ((CommandLink) source).getId();

        String operationIDModified = id;

        // strip the "simplified-" prefix from the operation id
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
            this.optId = operationIDModified;
        } else {
            this.optId = id;
        }

        init();
    }

    /**
     * Logs the encryption user out of the controller behind the current tree node and shows the
     * result in the status dialog. The node's data must be a MaxViewNode whose raid object is a
     * CcodeAdapter. This local adapter hides the adapter field.
     */
    public void encryptionLogout(final ActionEvent evt) {
        StorRet ret = null;
        boolean failure = false;
        final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        final ServerCommunicator communicator = ServerCommunicator.getInstance();
        final CcodeAdapter adapter = (CcodeAdapter) ((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
        final RaidSystem system = adapter.getRaidSystem();
        final AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
        // Without a data proc the method returns before the logout call, and no status dialog is
        // shown.
        if (dp == null) {
            LOGGER.debug("abstract data proc object is null.");
            return;
        }
        ret = communicator.encryptionLogout(adapter);
        if (ret != null && ret.isSuccessful()) {
            failure = false;
        } else if (ret.getCcodeReturnCodeString().equalsIgnoreCase(JCRMUtil.nls("ccodeApi1003"))) {
            failure = false;
            // A failed refresh is only traced and does not change the outcome.
            if (!communicator.systemRefreshConfiguration(dp.getManagedSystem())) {
                LOGGER.trace("Unable to refreshconfiguration");
            }
            try {
                // This order is display id, adapter type, serial number, then slot. It fills the
                // placeholders of "maxcryptoLogoutOperationSuccessful" by position.
                final Object[] stringArgs = {adapter.getDisplayID(), adapter.getAdapterTypeName(), adapter.getSerialNumber(),
                        adapter.getPhysicalSlot()};
                final RaidSystem cachedConfig = dp.getCachedConfig();
                // Returning here skips the status dialog, even though the logout itself was
                // treated as successful.
                if (cachedConfig == null) {
                    LOGGER.debug("cacheConfig object is null.");
                    return;
                }
                final RaidEvent raidEvent = new ClientRaidEvent(cachedConfig.getServerName(), 1, "ALERT_EVENT",
                        null, JCRMUtil.nls("maxcryptoLogoutOperationSuccessful", stringArgs), -1, false,
                        adapter.getDisplayName(), adapter.getDisplayName(), MaxviewUtil.getMsgNls().getString("rebootSystem"));
                RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
            } catch (MissingResourceException | ClassCastException t) {
                LOGGER.error("Error occured while genearing the client generated alert", t);
            }
        } else {
            failure = true;
        }
        if (!failure) {
            // The success and failure dialogs differ only in icon and message text.
            statusDialogBean.setStatusDialog(
                    "../resource/images/ctlr_blue_settings.png",
                    MaxviewUtil.getMsgNls().getString("encryptionLogoutOperationName"),
                    deviceIcon,
                    deviceType,
                    MaxviewUtil.getMsgNls().getString("encryptionLogoutOperationName") + " operation successful"
            );
        } else {
            statusDialogBean.setStatusDialog(
                    "../resource/images/ctlr_settings.png",
                    MaxviewUtil.getMsgNls().getString("encryptionLogoutOperationName"),
                    deviceIcon,
                    deviceType,
                    JCRMUtil.nls("ccodeApi1003") + " operation failed"
            );
        }
    }

    /**
     * @return the accountRole
     */
    public String getAccountRole() {
        return accountRole;
    }

    /**
     * @return the accountRoleOptions
     */
    public Map<String, String> getAccountRoleOptions() {
        // The same map instance is cleared and refilled on every call, so a caller holding an
        // earlier result sees its contents change. "User" is always offered. The Crypto Officer
        // entry is offered only when the login is not a normal user login.
        accountRoleOptions.clear();
        if (!normalUserLogin) {
            accountRoleOptions.put("Crypto Officer(Admin)", "Crypto");
        }
        accountRoleOptions.put("User", "User");
        final Map[] accountRoleOptionsArray = {accountRoleOptions};
        return accountRoleOptionsArray[0];
    }

    /**
     * @return the alertInHelpText
     */
    public boolean getAlertInHelpText() {
        return alertInHelpText;
    }

    /**
     * @return the allowPlainTextVolumes
     */
    public String getAllowPlainTextVolumes() {
        return allowPlainTextVolumes;
    }

    /**
     * @return the contextHelpURLName
     */
    public String getContextHelpURLName() {
        return contextHelpURLName;
    }

    /**
     * @return the controllerPassword
     */
    public String getControllerPassword() {
        return controllerPassword;
    }

    /**
     * @return the controllerPasswordList, or an empty map when it is not set
     */
    public Map<String, String> getControllerPasswordList() {
        // When the field is null, a new empty map is returned on each call, and entries put into
        // it are not kept.
        return controllerPasswordList != null ? controllerPasswordList : new HashMap<>();
    }

    /**
     * @return the controllerPasswordOperations
     */
    public String getControllerPasswordOperations() {
        return controllerPasswordOperations;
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
     * @return the dlgTemplateBean
     */
    public DialogTemplateBean getDlgTemplateBean() {
        final DialogTemplateBean[] dialogTemplateBeans = {dlgTemplateBean};
        return dialogTemplateBeans[0];
    }

    /**
     * @return the dummyInputText
     */
    public String getDummyInputText() {
        return dummyInputText;
    }

    /**
     * @return the enableEncryption
     */
    public String getEnableEncryption() {
        return enableEncryption;
    }

    /**
     * @return the encodeData
     */
    public String getEncodeData() {
        return encodeData;
    }

    /**
     * @return the encryptExistingPlainTextData
     */
    public String getEncryptExistingPlainTextData() {
        return encryptExistingPlainTextData;
    }

    /**
     * @return the encryptionMode
     */
    public String getEncryptionMode() {
        return encryptionMode;
    }

    /**
     * @return the encryptionSetType
     */
    public String getEncryptionSetType() {
        return encryptionSetType;
    }

    /**
     * @return the forgotPasswordInfomationIcon
     */
    public String getForgotPasswordInfomationIcon() {
        return forgotPasswordInfomationIcon;
    }

    /**
     * @return the helpText
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * @return the importMasterKey
     */
    public String getImportMasterKey() {
        return importMasterKey;
    }

    /**
     * @return the initialEncryptionMixedVolume
     */
    public String getInitialEncryptionMixedVolume() {
        return initialEncryptionMixedVolume;
    }

    /**
     * @return the initialKeyManagementMode
     */
    public String getInitialKeyManagementMode() {
        return initialKeyManagementMode;
    }

    /**
     * @return the initialMasterKey
     */
    public String getInitialMasterKey() {
        return initialMasterKey;
    }

    /**
     * @return the initialPassword
     */
    public String getInitialPassword() {
        return initialPassword;
    }

    /**
     * @return the lockFrimware
     */
    public String getLockFrimware() {
        return lockFrimware;
    }

    /**
     * @return the loginPassword
     */
    public String getLoginPassword() {
        return loginPassword;
    }

    /**
     * @return the loginRecoveryAnswer
     */
    public String getLoginRecoveryAnswer() {
        return loginRecoveryAnswer;
    }

    /**
     * @return the loginRecoveryQuestion
     */
    public String getLoginRecoveryQuestion() {
        return loginRecoveryQuestion;
    }

    /**
     * @return the loginRole
     */
    public String getLoginRole() {
        return loginRole;
    }

    /**
     * @return the newLoginPassword
     */
    public String getNewLoginPassword() {
        return newLoginPassword;
    }

    /**
     * @return the newMasterKey
     */
    public String getNewMasterKey() {
        return newMasterKey;
    }

    /**
     * @return the optId
     */
    public String getOptId() {
        return optId;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @return the preserveData
     */
    public String getPreserveData() {
        return preserveData;
    }

    /**
     * @return the recoverQuestion
     */
    public String getRecoverQuestion() {
        // This reads the question from the adapter field on every call and overwrites
        // recoverQuestion. The adapter field must already be set. "Not Applicable" in any letter
        // case is shown as "Not Configured".
        recoverQuestion = adapter.getEncryptionPasswordRecoveryQuestion();
        if (recoverQuestion.equalsIgnoreCase("Not Applicable")) {
            return "Not Configured";
        }
        return recoverQuestion;
    }

    /**
     * @return the recoveryAnswer
     */
    public String getRecoveryAnswer() {
        return recoveryAnswer;
    }

    /**
     * @return the recoveryPasswordQuestion
     */
    public String getRecoveryPasswordQuestion() {
        return recoveryPasswordQuestion;
    }

    /**
     * @return the recoveryQuestion
     */
    public String getRecoveryQuestion() {
        return recoveryQuestion;
    }

    /**
     * @return the reEnterControllerPassword
     */
    public String getReEnterControllerPassword() {
        return reEnterControllerPassword;
    }

    /**
     * @return the reEnterInitialPassword
     */
    public String getReEnterInitialPassword() {
        return reEnterInitialPassword;
    }

    /**
     * @return the reEnterLoginPassword
     */
    public String getReEnterLoginPassword() {
        return reEnterLoginPassword;
    }

    /**
     * @return the reEnterPassword
     */
    public String getReEnterPassword() {
        return reEnterPassword;
    }

    /**
     * @return the role
     */
    public String getRole() {
        return role;
    }

    /**
     * @return the selectedIndex
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

}
