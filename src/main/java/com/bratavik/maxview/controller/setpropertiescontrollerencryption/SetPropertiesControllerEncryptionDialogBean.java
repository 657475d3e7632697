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
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import jakarta.faces.event.AjaxBehaviorEvent;
import java.util.ArrayList;
import java.util.Vector;
import jakarta.faces.component.UIComponent;
import org.primefaces.PrimeFaces;
import org.primefaces.event.TabChangeEvent;
import jakarta.faces.component.html.HtmlSelectOneMenu;
import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;

public final class SetPropertiesControllerEncryptionDialogBean {

    /**
     * Receives trace and debug notes about null events and missing objects, and the errors caught
     * while applying settings or while raising the logout alert.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();


    /**
     * Lower bound on controller password length; CONTROLLER_PASSWORD_RULE_PATTERN and the live
     * length check in isControllerPasswordAdditionalSettingsLengthSatisfied both use it, so a
     * 7-character entry fails both.
     */
    private static final int CONTROLLER_PASSWORD_MIN_LENGTH = 8;


    /**
     * Upper bound on controller password length; a 33-character entry fails both the rule pattern
     * and the live length check.
     */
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
     * Controller being configured, taken from the ControllerHelper in init. getRecoverQuestion,
     * isDisableFirmwareLockForUpdate, isUserConfigured and the general-tab listeners dereference
     * it directly, so they rely on init having found an adapter.
     */
    private CcodeAdapter adapter;


    /**
     * Only stored and returned by its accessors.
     */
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


    /**
     * Active tab index: 0 initial setup, 1 login, 2 general, 3 account, 4 additional settings.
     * init chooses the starting value, and the help-text, validation and submit logic all branch
     * on it.
     */
    private volatile int selectedIndex;


    // check whether User login or Crytpo login
    private volatile boolean normalUserLogin;


    /**
     * Cached result of isEncryptionUserLogin: true when the login status is exactly "User",
     * ignoring case. The master key and tooltip methods read this field directly, so it is only
     * current after that getter has run.
     */
    private volatile boolean encryptionUserLogin;


    /**
     * Last OK-button state set through setDisableOkButton, which also pushes the value to the
     * template bean; listeners read it back through isDisableOkButton when later checks build on
     * earlier ones.
     */
    private volatile boolean disableOkButton;


    /**
     * Only stored and returned by its accessors.
     */
    private volatile boolean showPassword;


    /**
     * Set by init: true when the crypto officer password is reported as "Configured", false
     * otherwise. validateInputs treats false as the signal to check the initial password and
     * master key fields.
     */
    private volatile boolean initialSetupTab = true;


    /**
     * Set by init: false only when the login status is "Not Logged In" or "Timeout" and a crypto
     * officer password is configured; validateInputs then checks the login form.
     */
    private volatile boolean loginTab = true;


    /**
     * Starts false and is changed only through its accessors.
     */
    private volatile boolean accountTab = false;


    /**
     * Starts true and is changed only through its accessors.
     */
    private volatile boolean generalTab = true;


    /**
     * valueChanged sets it true for the full setup type and false for any other;
     * setDisableControllerDlgOkBtnGenaralTab reads it to decide which fields count as required
     * before OK is enabled.
     */
    private volatile boolean disableFullSetupConfigurationFields = true;


    /**
     * Chosen setup type; valueChanged calls equals on it against the localized full setup label,
     * so it must be non-null when that listener runs.
     */
    private volatile String encryptionSetType;


    /**
     * Initial setup password. validateInputs requires 8 to 16 characters with a digit, a lowercase
     * and an uppercase letter, no whitespace and at least one listed special character; after a
     * successful initial setup it is used for the role 0 login.
     */
    private volatile String initialPassword = "";


    /**
     * Must equal initialPassword exactly; the initial-tab listener enables OK only once this is
     * non-empty.
     */
    private volatile String reEnterInitialPassword = "";


    /**
     * "Enabled" or "Disabled", set by the certificate agree and disagree handlers on the initial
     * tab; the initial-tab listener calls equalsIgnoreCase on it, so it must be set before that
     * listener runs.
     */
    private volatile String encryptionMode;


    /**
     * Filled with "Encrypt Existing Plaintext Data" by valueChanged for any setup type other than
     * full setup; the general listener only checks it for null.
     */
    private volatile String encryptExistingPlainTextData;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean disableKeyManagementMode;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean disableKeyManagementModeDropDown;


    /**
     * Initial master key: 10 to 32 characters from space to tilde, not only spaces. After a
     * successful initial setup it is handed to the status dialog so it can be shown back.
     */
    private volatile String initialMasterKey = "";


    /**
     * Initial key management choice; "Remote" makes the initial-tab listener show a reboot notice
     * when the adapter supports 276.
     */
    private volatile String initialKeyManagementMode;


    /**
     * Mixed-volume choice on the initial tab; the initial-tab listener forces it to "Disabled"
     * whenever the encryption mode is "Disabled".
     */
    private volatile String initialEncryptionMixedVolume;


    /**
     * Starts true, so the mixed-volume choice stays locked until the certificate agree handler or
     * the initial-tab listener sees encryption mode enabled.
     */
    private volatile boolean disableInitialEncryptionMixedVolume = true;


    // get selected loginrole. possible values are crypto and User
    private volatile String loginRole = "Crypto";


    /**
     * Password for the plain login path of the login tab; OK is enabled as soon as it is
     * non-empty, and submit sends it with the role number.
     */
    private volatile String loginPassword = "";


    /**
     * Re-entered new password on the recovery path; validateInputs requires it to equal
     * newLoginPassword exactly.
     */
    private volatile String reEnterLoginPassword = "";


    /**
     * Stored by its accessors only; the recovery request sends the adapter's question from
     * getRecoverQuestion, not this value.
     */
    private volatile String loginRecoveryQuestion;


    /**
     * Answer typed on the recovery path; validateInputs rejects an empty answer before looking at
     * the new password.
     */
    private volatile String loginRecoveryAnswer;


    /**
     * New password set through password recovery; validated with the same 8-to-16 character rule
     * as the initial password.
     */
    private volatile String newLoginPassword = "";


    /**
     * Tooltip text for the forgot-password icon: the crypto hint when no recovery parameters are
     * set, the user hint for the User role, or empty.
     */
    private volatile String forgotPasswordInfomationIcon;


    /**
     * Reset to "Crypto" by init; otherwise only its accessors touch it.
     */
    private volatile String role = "Crypto";


    /**
     * When true, the general tab demands a new master key: validateInputs requires one on tab 2
     * unless the controller is locked, and the OK checks enable OK only when one is typed. The key
     * management mode listener sets it true when the chosen mode differs from the controller's.
     */
    private volatile boolean disableChangeMasterKey;


    /**
     * New master key typed on the general tab; submit sends it through setMasterKey when
     * non-empty, general settings are not disabled and the controller is not locked, and it is
     * shown in the status dialog on success.
     */
    private volatile String newMasterKey = "";


    /**
     * Encryption toggle as edited: "Enabled" or "Disabled", seeded from the helper in init and
     * compared with the helper's value to tell whether the user changed it.
     */
    private volatile String enableEncryption;


    /**
     * Recomputed by its getter from the adapter's toggle value every time it is read, so a value
     * stored through the setter does not survive the next read.
     */
    private volatile boolean disableFirmwareLockForUpdate;


    /**
     * Set by init: true when encryption is enabled and some logical drive is not plaintext, or
     * when encryption is disabled and no master key is configured.
     */
    private volatile boolean disableEnableEncryption;


    /**
     * Foreign master key to import; any non-empty value enables OK when the adapter has encrypted
     * logical drives without a key, and submit sends it after the other general requests.
     */
    private volatile String importMasterKey;


    /**
     * Starts true; init clears it only for a controller with encrypted logical drives lacking a
     * key, encryption enabled, and a login status other than "Logged-in as User".
     */
    private volatile boolean disableImportMasterKey = true;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean renderChangeMasterKeyInformationIcon;


    /**
     * "Crypto" or "User"; selects which password messages and which account requests apply on the
     * account tab.
     */
    private volatile String accountRole = "Crypto";


    /**
     * Account password: 8 to 16 characters with a digit, a lowercase and an uppercase letter, a
     * listed special character and no whitespace.
     */
    private volatile String password = "";


    /**
     * Must equal password exactly, case included.
     */
    private volatile String reEnterPassword = "";


    /**
     * Recovery question for the account tab: 16 to 256 printable ASCII characters, and at least 16
     * after trimming.
     */
    private volatile String recoveryQuestion = "";


    /**
     * Recovery answer: 16 to 64 printable ASCII characters, and at least 16 after trimming.
     */
    private volatile String recoveryAnswer = "";


    /**
     * Changed only through its accessors.
     */
    private volatile boolean disableCryptoPasswordCheck;


    /**
     * True selects the password recovery path on the login tab: the recovery fields are rendered,
     * validation checks the answer and new password, and submit sends a recovery request instead
     * of a login.
     */
    private volatile boolean disableRecoveryQuestionCheck;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean disableUserPasswordCheck;


    /**
     * Feeds isSetMasterKeyTextDisabled, where true disables the new master key text.
     */
    private volatile boolean renderMasterKey = true;


    /**
     * Set true by valueChanged; otherwise only its accessors touch it.
     */
    private volatile boolean renderKeyManagementMode;


    /**
     * Disables the general tab; init sets it when starting on the login or initial tab, or when a
     * remote configuration reboot is pending.
     */
    private volatile boolean disableGeneralTab = false;


    /**
     * Plaintext-volume setting as edited; init forces "Disabled" when encryption is disabled, and
     * the OK checks compare it with the helper's value.
     */
    private volatile String allowPlainTextVolumes;


    /**
     * Account-tab controller password. validateInputs checks it only for the Crypto role when the
     * password, re-entry, recovery question and answer are all empty, and then requires a match
     * with CONTROLLER_PASSWORD_RULE_PATTERN.
     */
    private volatile String controllerPassword = "";


    /**
     * Must equal controllerPassword; an entry in only one of the two fields fails validation.
     */
    private volatile String reEnterControllerPassword = "";


    /**
     * Changed only through its accessors.
     */
    private volatile boolean disableControllerPassword;


    /**
     * Value of the controller password operation drop-down; init resets it to "Suspend Password"
     * on each open.
     */
    private volatile String controllerPasswordOperations;


    /**
     * False when the adapter reports a configured controller password, true otherwise; starts
     * true.
     */
    private volatile boolean disablePasswordOperations = true;


    /**
     * Either this flag or passwordOperationChanged being true makes submit call
     * changeControllerPassword; init resets it to false.
     */
    private volatile boolean controllerPasswordChange;


    /**
     * Second trigger for changeControllerPassword on submit; only its accessors change it.
     */
    private volatile boolean passwordOperationChanged;


    /**
     * Changed only through its accessors.
     */
    private volatile String encodeData;


    /**
     * Latched true once an Ajax event arrives from the component with id encodeDataValue; later
     * events cannot clear it, only init or the setter can.
     */
    private volatile boolean encodeDataChanged;


    /**
     * Changed only through its accessors.
     */
    private volatile String preserveData;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean disabelPreserveData;


    /**
     * Shows the recovery answer and new password fields; set by onRecoveryPasswordCheckChange and
     * cleared by onChangeUserRole.
     */
    private volatile boolean renderRecoverPasswordField;


    /**
     * Changed only through its accessors.
     */
    private volatile String recoveryPasswordQuestion;


    /**
     * Firmware lock setting as edited; set to "Unlocked" when encryption is switched off, and
     * compared with the helper's value to detect a change.
     */
    private volatile String lockFrimware;


    /**
     * True locks the account role to User; init sets it when the login status is "User".
     */
    private volatile boolean disableAccountRole = false;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean recoverPasswordCheck;


    /**
     * Cache refreshed from the adapter on every getRecoverQuestion call; the stored value is
     * overwritten before it is ever read back.
     */
    private volatile String recoverQuestion;


    /**
     * Options for the password operation drop-down, label to value; init rebuilds it on each open.
     * HashMap keeps no insertion order, so iteration order is not fixed by this code.
     */
    Map<String, String> controllerPasswordList;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean masterKeyColor;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean newMasterKeyColor;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean controllerPasswordColor;


    /**
     * Changed only through its accessors.
     */
    private volatile boolean controllerRePasswordColor;


    /**
     * True while the selected login role is locked out after using up its attempts; set and
     * cleared by onChangeUserRole.
     */
    private volatile boolean disableLockedPassword;


    /**
     * Reset to false at the start of each submit and set true when the recovery path runs; the
     * failure branch reads it to show the recovery failure message.
     */
    private volatile boolean theOperationForRecoveryQuestion;


    /**
     * Starts true; the account-tab checks set it false only when the recovery question length lies
     * within 16 to 256, and true again on any question error or when all account fields are
     * cleared.
     */
    private volatile boolean inValidRecoveryQuestion = true;


    /**
     * Changed only through its accessors.
     */
    private volatile String dummyInputText = "";


    /**
     * Helper of the selected controller node, set in init; supplies the controller's current
     * values that edits are compared against, and the login status strings.
     */
    private ControllerHelper ctlrHelper;


    /**
     * Reused map that getAccountRoleOptions clears and refills on every call.
     */
    private Map<String, String> accountRoleOptions = new HashMap<>();


    /**
     * "Local" or "Remote"; init maps adapter value 0 to Local, 1 to Remote and any other to Local.
     * A difference from the helper's mode sends a mode change request on submit.
     */
    private volatile String keyManagementMode;


    /**
     * Set in init when the adapter supports 276.
     */
    private volatile boolean maxCryptoRemoteKeyManagementModeSupport;


    /**
     * Set in init when the adapter supports both 276 and 277.
     */
    private volatile boolean localKeyCacheSupport;


    /**
     * "Enabled" or "Disabled"; without support it stays "Disabled". While disabled its two
     * sub-values are forced to "0".
     */
    private volatile String localKeyCache;


    /**
     * Attempts before the cache is cleared, kept as text; while the cache is enabled the
     * general-tab check requires an integer from 0 to 10.
     */
    private volatile String attemptsRemainingBeforeClearingLocalKeyCache;


    /**
     * Retry interval in minutes, kept as text; while the cache is enabled it must be an integer
     * from 1 to 15, and it defaults to "1" when the cache is newly enabled.
     */
    private volatile String retryIntervalInMinutes;


    /**
     * Seeded "Disabled" and replaced by the helper's value when local key cache is supported.
     */
    private volatile String persistentKeyCache;


    /**
     * True while the local key cache is "Disabled", so its two sub-values cannot be edited.
     */
    private volatile boolean disableLocalKeyCacheSubProperties;


    /**
     * True when the chosen key management mode differs from the controller's; it disables the
     * other general settings and skips the master key request on submit.
     */
    private volatile boolean disableAllGeneralTabSettings;


    /**
     * Chosen additional-settings operation: "Select" for none, otherwise the localized label of
     * set or change, remove, or unlock. The three checked flags are derived from it.
     */
    private volatile String controllerPasswordAdditionalSettingsOperation = "Select";


    /**
     * Password for the chosen additional-settings operation; cleared whenever a check box changes
     * or init runs, so it never carries over between operations.
     */
    private volatile String controllerPasswordAdditionalSettingsPassword = "";


    /**
     * Confirmation, required only for set or change, and it must equal the password.
     */
    private volatile String controllerPasswordAdditionalSettingsConfirmPassword = "";


    /**
     * True while the set or change operation is chosen; kept in step with the operation by
     * syncControllerPasswordAdditionalSettingsCheckedStates.
     */
    private volatile boolean controllerPasswordAdditionalSettingsSetChecked;


    /**
     * True while the remove operation is chosen; kept in step with the operation by the same sync.
     */
    private volatile boolean controllerPasswordAdditionalSettingsRemoveChecked;


    /**
     * True while the unlock operation is chosen; kept in step with the operation by the same sync.
     */
    private volatile boolean controllerPasswordAdditionalSettingsUnlockChecked;


    /**
     * Tooltip for the disabled general tab; init clears it and fills it when a remote
     * configuration reboot is pending.
     */
    private volatile String generalTabDisabledTooltip = "";


    /**
     * Assigns device logo based on the controller being configured.
     *
     * @param optId parameter holding the current operation related details.
     */
    private void assignDeviceLogo(final String optId) {
        // Nothing is assigned when either value is null, so the icon and name from an earlier open
        // stay.
        if (node != null && optId != null) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();
            // Only a node typed "Controller", in any case, supplies its own image; any other node
            // type gets the warning icon, while the display name always comes from the node.
            if (node.getType().equalsIgnoreCase("Controller")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }


    /**
     * Action listener for the link that opens the dialog; it must run before the other listeners
     * because init sets the node, helper and adapter they use.
     */
    public void currentOpt(final ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("event is null");
            return;
        }

        final Object source = evt.getSource();
        if (source == null) {
            LOGGER.error("source object is null.");
            return;
        }

        // The source is cast to CommandLink, so an event from another component type throws
        // ClassCastException.
        final String id = ((CommandLink) source).getId();

        String operationIDModified = id;

        // strip the "simplified-" prefix from the operation id
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            // Removes every case-insensitive "simplified-" occurrence, so "Simplified-encryption"
            // becomes "encryption"; if "simplified" appears without a hyphen after it, replaceAll
            // leaves the id as it is.
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
            this.optId = operationIDModified;
        } else {
            this.optId = id;
        }

        // optId is stored first because init passes it to assignDeviceLogo.
        init();
    }


    /**
     * Logs the controller out of its encryption session and shows the outcome in the status
     * dialog, using node, deviceIcon and deviceType from the last init.
     */
    public void encryptionLogout(final ActionEvent evt) {
        StorRet ret = null;
        boolean failure = false;
        final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        final ServerCommunicator communicator = ServerCommunicator.getInstance();
        // The adapter comes from the node's raid object on each call, not from the adapter field.
        final CcodeAdapter adapter = (CcodeAdapter) ((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
        final RaidSystem system = adapter.getRaidSystem();
        // Without the data processor stored under "dp" the method returns before logging out and
        // sets no status dialog.
        final AbstractDataProc dp = (AbstractDataProc) system.getGUIfield("dp");
        if (dp == null) {
            LOGGER.debug("abstract data proc object is null.");
            return;
        }
        // Sends the logout; its result alone decides success or failure below.
        ret = communicator.encryptionLogout(adapter);
        // A null result fails both success tests and ends in the failure branch, where no return
        // code detail can be added.
        if (ret != null && ret.isSuccessful()) {
            failure = false;
        } else if (ret != null && ret.getCcodeReturnCodeString().equalsIgnoreCase(JCRMUtil.nls("ccodeApi1003"))) {
            // A result whose code string matches the localized text under key ccodeApi1003 also
            // counts as success; the configuration is refreshed and a client alert is queued.
            failure = false;
            // A failed refresh is only traced; the logout is still reported as successful.
            if (!communicator.systemRefreshConfiguration(dp.getManagedSystem())) {
                LOGGER.trace("Unable to refreshconfiguration");
            }
            try {
                // Arguments for the localized logout message: display id, adapter type name,
                // serial number and physical slot, in that order.
                final Object[] stringArgs = {adapter.getDisplayID(), adapter.getAdapterTypeName(), adapter.getSerialNumber(),
                        adapter.getPhysicalSlot()};
                final RaidSystem cachedConfig = dp.getCachedConfig();
                // Returning here skips the status dialog even though the logout counted as
                // successful.
                if (cachedConfig == null) {
                    LOGGER.debug("cacheConfig object is null.");
                    return;
                }
                // The alert carries the cached configuration's server name, the adapter display
                // name twice and the localized rebootSystem text.
                final RaidEvent raidEvent = new ClientRaidEvent(cachedConfig.getServerName(), 1, "ALERT_EVENT",
                        null, JCRMUtil.nls("maxcryptoLogoutOperationSuccessful", stringArgs), -1, false,
                        adapter.getDisplayName(), adapter.getDisplayName(), MaxviewUtil.getMsgNls().getString("rebootSystem"));
                // Queues the alert with the event processor's collection.
                RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
            } catch (MissingResourceException | ClassCastException t) {
                // A missing message key or a wrong cast is only logged; the success status dialog
                // is still shown.
                LOGGER.error("Error occured while genearing the client generated alert", t);
            }
        } else {
            failure = true;
        }
        if (!failure) {
            // Success uses the blue settings icon and the localized operation name followed by a
            // fixed English suffix.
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
                    MaxviewUtil.getMsgNls().getString("encryptionLogoutOperationName") + " operation failed"
            );
            // The controller's return code text is added to the failure status when a result
            // exists.
            if (ret != null) {
                statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
            }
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
        // Rebuilt on every call. The crypto officer entry is left out while normalUserLogin is
        // true, a value refreshed only by isNormalUserLogin or its setter, so that getter must
        // have run first for a fresh answer.
        accountRoleOptions.clear();
        if (!normalUserLogin) {
            accountRoleOptions.put("Crypto Officer(Admin)", "Crypto");
        }
        accountRoleOptions.put("User", "User");
        return accountRoleOptions;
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
        // Returns a new empty map when init has not built the list, so callers never see null;
        // changes made to that empty map are not kept.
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
        return dlgTemplateBean;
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
        // Reads the adapter on each call and caches the result; the adapter's "Not Applicable" is
        // shown as "Not Configured", the exact value the login-tab checks and validateInputs test
        // for.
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


	/**
	 * Resets dialog state for the selected controller and chooses the opening tab. Called from
	 * currentOpt; it returns early when the helper has no adapter.
	 */
	private void init() {
		// Fetched first because setContextHelpURLName and the other forwarding setters used later
		// write through this bean.
		this.dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
		// Clears the help map left by any earlier dialog and registers the three controller help
		// pages.
		helpBean.clearContextHelpURLMap();
		helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlgeneral");
		helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrldataprotect");
		helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlpowermanagement");
		// These resets run before the adapter check, so they apply even when init returns early.
		setDisableChangeMasterKey(false);
		setRenderMasterKey(false);
		setDisableGeneralTab(false);
		setGeneralTabDisabledTooltip("");
		this.role = "Crypto";
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The node comes from the tree's current selection; its data must be a MaxViewNode whose
		// helper is a ControllerHelper.
		this.node = treeBean.getSelectedNode();
		assignDeviceLogo(this.optId);
		this.ctlrHelper = (ControllerHelper) ((MaxViewNode) this.node.getData()).getHelper();
		setEnableEncryption(this.ctlrHelper.getEnableEncryption());
		this.adapter = this.ctlrHelper.getAdapter();
		// Without an adapter the remaining state keeps the values from the last open.
		if (this.adapter == null) {
			LOGGER.debug("adpter is null");
			return;
		} else {
			// Defaults for controllers without the optional key features; the supports checks that
			// follow replace them where support exists.
			this.disableAllGeneralTabSettings = false;
			setMaxCryptoRemoteKeyManagementModeSupport(false);
			setLocalKeyCacheSupport(false);
			setLocalKeyCache("Disabled");
			setPersistentKeyCache("Disabled");
			// Remote key management support is tied to 276; local key cache support additionally
			// needs 277.
			if (this.adapter.supports(276)) {
				setMaxCryptoRemoteKeyManagementModeSupport(true);
				if (this.adapter.supports(277)) {
					setLocalKeyCacheSupport(true);
					setLocalKeyCache(this.ctlrHelper.getLocalKeyCache());
					setPersistentKeyCache(this.ctlrHelper.getPersistentKeyCache());
					// A disabled cache forces both sub-values to "0"; an enabled one shows the
					// adapter's current retry attempts and interval. Any other helper value leaves
					// the sub-values as they were.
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
			// Adapter value 0 maps to "Local", 1 to "Remote"; any other value also shows "Local".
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
			// Import of a foreign master key is allowed only for a controller with encrypted
			// logical drives lacking a key, encryption enabled, and a login status other than
			// "Logged-in as User".
			setDisableImportMasterKey(true);
			if (this.adapter.isEncryptedLogicalWithoutKey()
					&& "Enabled".equalsIgnoreCase(this.ctlrHelper.getEnableEncryptionString())) {
				if (this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Logged-in as User")) {
					setDisableImportMasterKey(true);
				} else {
					setDisableImportMasterKey(false);
				}
			}
			// Overwrites the earlier value with the helper's string form, which the later
			// comparisons against the helper use.
			setEnableEncryption(this.ctlrHelper.getEnableEncryptionString());
			// A null helper string leaves allowPlainTextVolumes from the last open; "Disabled"
			// encryption forces "Disabled" regardless of the helper's plaintext value.
			if (this.ctlrHelper.getEnableEncryptionString() != null) {
				if (this.ctlrHelper.getEnableEncryptionString().equalsIgnoreCase("Disabled")) {
					setAllowPlainTextVolumes("Disabled");
				} else {
					setAllowPlainTextVolumes(this.ctlrHelper.getAllowPlainTextVolumes());
				}
			}
			// Per-open reset of the change flags, the password operation drop-down and the
			// additional-settings inputs.
			setControllerPasswordChange(false);
			setEncodeDataChanged(false);
			setControllerPasswordOperations("Suspend Password");
			setControllerPasswordAdditionalSettingsOperation("Select");
			resetControllerPasswordAdditionalSettingsInputs();
			setLockFrimware(this.ctlrHelper.getLockFirmware());
			// Fresh map for each open, built from the four labels at indexes 0 Select, 1 Resume, 2
			// Remove, 3 Suspend.
			this.controllerPasswordList = new HashMap<>();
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
			// Same list object, so every map entry maps a label to itself, for example "Remove" to
			// "Remove".
			ArrayList<String> passwordOperationsValues = passwordOperationsKeys;
			// Password operations are enabled only when a controller password is configured.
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
			// Each open starts on the plain login path, not the recovery path.
			setDisableRecoveryQuestionCheck(false);
			// The login step counts as passed unless the status is "Not Logged In" or "Timeout",
			// compared ignoring case.
			if (!this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Not Logged In")
					&& !this.ctlrHelper.getLoginStatus().equalsIgnoreCase("Timeout")) {
				setLoginTab(true);
			} else {
				setLoginTab(false);
				setInitialSetupTab(true);
			}
			// Without a configured crypto officer password the initial setup form is used, and the
			// login flag is forced true so the login form is not chosen.
			if (this.ctlrHelper.getCryptoOfficerPasswordConfigured().equalsIgnoreCase("Configured")) {
				setInitialSetupTab(true);
			} else {
				setInitialSetupTab(false);
				setLoginTab(true);
			}
			// Example: logged in with a configured crypto password opens the general tab (2); if
			// the adapter supports 276 and its reboot status contains the remote configuration
			// text, the account tab (3) opens instead, with the general tab disabled and given an
			// explanatory tooltip.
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
				// Not logged in with a configured password: login tab (1), general tab disabled.
				setSelectedIndex(1);
				setDisableGeneralTab(true);
			} else if (!isInitialSetupTab()) {
				// No crypto officer password yet: initial setup tab (0), general tab disabled.
				setSelectedIndex(0);
				setDisableGeneralTab(true);
			}
			// The forgot-password tooltip appears only when recovery parameters are not set.
			if (!this.adapter.isEncryptionPasswordRecoveryParametersSet()) {
				setForgotPasswordInfomationIcon(
						MaxviewUtil.getMsgNls().getString("cryptoRecoveryQuestionAnswerSetInformationTooltip"));
			} else {
				setForgotPasswordInfomationIcon("");
			}
			// A status of exactly "User" forces the account role to User, locks it and moves to
			// the general tab (2), overriding the choice made above, including the reboot case.
			if (this.ctlrHelper.getLoginStatus().equalsIgnoreCase("User")) {
				setAccountRole("User");
				setDisableAccountRole(true);
				setSelectedIndex(2);
			} else {
				setAccountRole("Crypto");
				setDisableAccountRole(false);
			}
			// The encryption toggle is disabled while encrypted data exists, or while encryption
			// is off and no master key is configured.
			setDisableEnableEncryption(false);
			if ("Enabled".equalsIgnoreCase(this.ctlrHelper.getEnableEncryptionString())) {
				// The search stops at the first logical drive that is not plaintext, which is
				// enough to disable the toggle.
				boolean hasEncryptedLogical = false;
				// Arrays and their logical drives are fetched with a null argument and iterated
				// directly.
				Vector<CcodeArray> ccodeArrays = this.adapter.getArrayCollection(null);
				for (CcodeArray ccodeArray : ccodeArrays) {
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
			// Only indexes 0 to 3 come out of the selection above, so each gets its own context
			// help key here.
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


	public boolean isDisableFirmwareLockForUpdate() {
		// Recomputed from the adapter on every read: a toggle value of 0 disables the firmware
		// lock control, any other value enables it.
		if (this.adapter.getEnryptionToggleSettingValue() == 0) {
			this.disableFirmwareLockForUpdate = true;
		} else {
			this.disableFirmwareLockForUpdate = false;
		}
		return this.disableFirmwareLockForUpdate;
	}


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


	public boolean isEncryptionUserLogin() {
		// Recomputes and caches the flag; a null login status returns false and leaves the cache
		// as it was. Only "User" matches, not "Logged-in as User", which isNormalUserLogin covers.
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


	public boolean isAdditionalSettingsTab() {
		// Derived only from the selected index, so the additional settings tab is the one at index
		// 4.
		return getSelectedIndex() == 4;
	}


	public boolean isMasterKeyColor() {
		return this.masterKeyColor;
	}


	public boolean isNewMasterKeyColor() {
		return this.newMasterKeyColor;
	}


	public boolean isNormalUserLogin() {
		// Recomputes and caches normalUserLogin, which getAccountRoleOptions and the master key
		// checks read; a null status returns false and leaves the cache as it was.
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


	public boolean isPasswordColor() {
		// True only on the account tab (3) while the help text equals one of three localized
		// messages about the password field: empty, not matching, or not meeting the rules.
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


	public boolean isRePasswordColor() {
		// Same test as isPasswordColor, except that the third message is the re-enter field being
		// empty instead of the rules not being met.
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
		// Direct pass-through of the adapter's user password configured flag.
		if (this.adapter.isEncryptionUserPasswordConfigured()) {
			return true;
		}
		return false;
	}


	/**
	 * Ajax listener on the change master key control; updates the master key text state and then
	 * the OK state. Its checks run in order, and each later check may override the OK state set by
	 * the earlier ones.
	 */
	public void onChangeMasterKey(AjaxBehaviorEvent evt) {
		// renderMasterKey feeds isSetMasterKeyTextDisabled, so clearing it here lets the master
		// key text be edited; setting it disables the text, resets the help and drops any typed
		// key.
		if (!isDisableChangeMasterKey()) {
			setRenderMasterKey(false);
		} else {
			this.dlgTemplateBean
					.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneratTabOperationName"));
			// Error styling is cleared along with the help text.
			this.dlgTemplateBean.setErrorMessage(false);
			setRenderMasterKey(true);
			setNewMasterKey("");
		}
		// With encryption, plaintext volumes and firmware lock all equal to the controller's
		// values there is nothing to apply, so OK is disabled.
		if (getEnableEncryption().equals(this.ctlrHelper.getEnableEncryptionString())
				&& getAllowPlainTextVolumes().equals(this.ctlrHelper.getAllowPlainTextVolumes())
				&& getLockFrimware().equals(this.ctlrHelper.getLockFirmware())) {
			setDisableOkButton(true);
		} else if (getEnableEncryption().equals(this.ctlrHelper.getEnableEncryptionString())
				&& this.ctlrHelper.getEnableEncryptionString().equalsIgnoreCase("Disabled")) {
			// Encryption still disabled, as on the controller: OK stays off only when the
			// controller reports "Not Applicable" for plaintext volumes.
			if (this.ctlrHelper.getAllowPlainTextVolumes().equalsIgnoreCase("Not Applicable")) {
				setDisableOkButton(true);
			} else {
				setDisableOkButton(false);
			}
		} else {
			setDisableOkButton(false);
		}
		// A typed new master key decides OK by itself: enabled unless the controller is locked.
		if (isDisableChangeMasterKey() && getNewMasterKey().length() > 0) {
			if (getNewMasterKey() != null && getNewMasterKey().length() > 0) {
				if (!getNewMasterKey().isEmpty() && !isMaxCryptoGeneralControllerLocked()) {
					setDisableOkButton(false);
				} else {
					setDisableOkButton(true);
				}
			} else {
				setDisableOkButton(true);
			}
		}
		// For a controller with encrypted drives lacking a key, a typed import key enables OK,
		// overriding the checks above.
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

	
	/**
	 * Ajax listener for the login role choice; shows a lockout message when the chosen role has no
	 * unlock attempts left, and updates the forgot-password tooltip.
	 */
	public void onChangeUserRole(AjaxBehaviorEvent evt) {
		if(getLoginRole().equalsIgnoreCase("Crypto")){
			if(ctlrHelper.getCryptoPasswordUnlockAttemptsRemaining()==0){
				int cryptoLockoutSeconds=adapter.getEncryptionCryptoLockoutSecondsRemaining();
				// Seconds are rounded up to whole minutes: 61 seconds shows 2, 60 shows 1, 0 shows
				// 0.
				int cryptoLockoutMinutes = (int)Math.ceil(cryptoLockoutSeconds / 60.0);
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")+" "+cryptoLockoutMinutes+" "+MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
				// Error styling marks the lockout message.
				dlgTemplateBean.setErrorMessage(true);
				// A locked role disables the password input and OK and hides the recovery fields.
				setDisableLockedPassword(true);
				setDisableRecoveryQuestionCheck(false);
				setDisableOkButton(true);
				setRenderRecoverPasswordField(false);
			}else {
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
				dlgTemplateBean.setErrorMessage(false);			
				setDisableRecoveryQuestionCheck(false);
				setDisableLockedPassword(false);
			}
			// The crypto tooltip depends on whether recovery parameters exist; the User role
			// always gets its own tooltip.
			if(!adapter.isEncryptionPasswordRecoveryParametersSet()){				
				setForgotPasswordInfomationIcon(MaxviewUtil.getMsgNls().getString("cryptoRecoveryQuestionAnswerSetInformationTooltip"));			
			}else{				
				setForgotPasswordInfomationIcon("");			
			}
		}else{
			if(ctlrHelper.getUserPasswordUnlockAttemptsRemaining()==0){
				int cryptoLockoutSeconds=adapter.getEncryptionUserLockoutSecondsRemaining();
				int cryptoLockoutMinutes = (int)Math.ceil(cryptoLockoutSeconds / 60.0);
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoAccountLocked")+" "+cryptoLockoutMinutes+" "+MaxviewUtil.getMsgNls().getString("maxCryptoLoginMinutes"));
				dlgTemplateBean.setErrorMessage(true);
				setDisableLockedPassword(true);
				setDisableOkButton(true);
				setRenderRecoverPasswordField(false);
			}else {
				setRenderRecoverPasswordField(false);
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionLoginTabOperationName"));
				dlgTemplateBean.setErrorMessage(false);			
				setDisableLockedPassword(false);
				setDisableRecoveryQuestionCheck(false);
			}
			setForgotPasswordInfomationIcon(MaxviewUtil.getMsgNls().getString("userRecoveryQuestionAnswerSetInformationTooltip"));
		}
		// Refreshes the panel whose id ends with forgotPasswordInfoPanel so the new tooltip shows
		// without a full update.
		PrimeFaces.current().ajax().update(new String[] { "@([id$=forgotPasswordInfoPanel])" });
	}

	/**
	 * On Click Agree Certificate
	 */
	public void onClickAgreeCertificate(){
		// Accepting on the initial tab enables encryption mode and the mixed-volume choice; on any
		// other tab it enables OK and sets the general toggle to "Enabled".
		if(getSelectedIndex() == 0){
			setEncryptionMode("Enabled");
			setDisableInitialEncryptionMixedVolume(false);
		}
		else{
			setDisableOkButton(false);
			// Refreshes the component whose id ends with setPropertiesEncryptionDlgOkBtn so the
			// new OK state shows at once.
			PrimeFaces.current().ajax().update(new String[] { "@([id$=setPropertiesEncryptionDlgOkBtn])" });
			setEnableEncryption("Enabled");
		}
	}

	/**
	 * On Click Disagree Certificate
	 */
	public void onClickDisAgreeCertificate(){
		// Declining on the initial tab disables encryption mode and locks the mixed-volume choice;
		// elsewhere OK is disabled and the toggle returns to "Disabled".
		if(getSelectedIndex() == 0){
			setEncryptionMode("Disabled");
			setDisableInitialEncryptionMixedVolume(true);
			// Encrypted drives lacking a key need encryption mode on, so declining here blocks OK
			// with a warning.
			if(adapter.isEncryptedLogicalWithoutKey()){
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("enableMaxCryptoModeForEncryptedLogicalDeviceWarningMessage"));
				dlgTemplateBean.setErrorMessage(true);
				setDisableOkButton(true);
			}
		}
		else{
			setDisableOkButton(true);
			PrimeFaces.current().ajax().update(new String[] { "@([id$=setPropertiesEncryptionDlgOkBtn])" });
			setEnableEncryption("Disabled");
		}
	}

	/**
	 * On Recovery Password Check Change
	 */
	public void onRecoveryPasswordCheckChange(AjaxBehaviorEvent evt){
		// True selects the recovery path: the recovery fields appear and the help explains
		// recovery, or says it is not configured. False returns to the general help text with
		// alert styling.
		if(isDisableRecoveryQuestionCheck()){
			setRenderRecoverPasswordField(true);
			setAlertInHelpText(false);
			setErrorMessage(true);
			// The help wording depends on whether the controller already holds recovery
			// parameters.
			if(adapter.isEncryptionPasswordRecoveryParametersSet()){
				setHelpText(MaxviewUtil.getMsgNls().getString("recoverPasswordHelpText"));	
			}
			else{
				setHelpText(MaxviewUtil.getMsgNls().getString("recoverPasswordNotConfiguredHelpText"));
			}
		}
		else{
			 setRenderRecoverPasswordField(false);
			 setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneralTabHelpText"));
			 setAlertInHelpText(true);
			 setErrorMessage(false);
		}
	}

	/**
	 * On Tab Change
	 */
	public void onTabChange(TabChangeEvent event) {
		if(event==null){
			LOGGER.trace("event is null");
		}
		final TabChangeEvent tabChangeEvent=event;
		// Tab titles are matched against localized labels, so the titles must come from the same
		// message bundle.
		String currentTab =tabChangeEvent.getTab().getTitle();
		String contextHelpKey = "";

		// Help text is replaced only when no error message is showing, so a pending error survives
		// a tab switch; the context help key always follows the tab, and an unknown title sets an
		// empty key.
		if(!this.isErrorMessage()){
			if(currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))){			
				setHelpText(MaxviewUtil.getMsgNls().getString("encryptionGeneralTabHelpText"));
			}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("account"))){
				setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
				setAlertInHelpText(false); 
			}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("additionalSettings"))){
				setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAdditionalSettingsHelpText"));
			}
		}
		if(currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))){			
			contextHelpKey = MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartGeneralTab");
		}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("account"))){
			contextHelpKey = MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartAccountTab"); 
		}else if(currentTab.equals(MaxviewUtil.getMsgNls().getString("additionalSettings"))){			
			contextHelpKey = MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartAdditionalSettingsTab");
		}

		// setContextHelpURLName also forwards the key to the template bean.
		setContextHelpURLName(contextHelpKey );
	}

	/**
	 * @param accountRole the accountRole to set
	 */
	public void setAccountRole(String accountRole) {
		this.accountRole = null;
		if (accountRole != null) {
			this.accountRole = accountRole;
		}
	}

	/**Set the accountTab value. 
	 * @param accountTab the accountTab to set
	 */
	public void setAccountTab(boolean accountTab) {
		if (this.accountTab != accountTab) {
			this.accountTab = accountTab;
		}
	}

	/**Set the alertInHelpText value. 
	 * @param alertInHelpText the alertInHelpText to set
	 */
	public void setAlertInHelpText(boolean alertInHelpText) {
		if (this.alertInHelpText != alertInHelpText) {
			this.alertInHelpText = alertInHelpText;
		}
	}

	/**
	 * @param allowPlainTextVolumes the allowPlainTextVolumes to set
	 */
	public void setAllowPlainTextVolumes(String allowPlainTextVolumes) {
		this.allowPlainTextVolumes = null;
		if (allowPlainTextVolumes != null) {
			this.allowPlainTextVolumes = allowPlainTextVolumes;
		}
	}

	/**
	 * @param contextHelpURLName the contextHelpURLName to set
	 */
	public void setContextHelpURLName(String contextHelpURLName) {
		this.contextHelpURLName = null;
		if (contextHelpURLName != null) {
			this.contextHelpURLName = contextHelpURLName;
		}
		// The template bean receives the argument even when it is null.
		dlgTemplateBean.setContextHelp(contextHelpURLName);
	}

	/**
	 * @param controllerPassword the controllerPassword to set
	 */
	public void setControllerPassword(String controllerPassword) {
		this.controllerPassword = null;
		if (controllerPassword != null) {
			this.controllerPassword = controllerPassword;
		}
	}

	/**Set the controllerPasswordChange value. 
	 * @param controllerPasswordChange the controllerPasswordChange to set
	 */
	public void setControllerPasswordChange(boolean controllerPasswordChange) {
		if (this.controllerPasswordChange != controllerPasswordChange) {
			this.controllerPasswordChange = controllerPasswordChange;
		}
	}

	/**Set the controllerPasswordColor value. 
	 * @param controllerPasswordColor the controllerPasswordColor to set
	 */
	public void setControllerPasswordColor(boolean controllerPasswordColor) {
		if (this.controllerPasswordColor != controllerPasswordColor) {
			this.controllerPasswordColor = controllerPasswordColor;
		}
	}

	/**
	 * @param controllerPasswordOperations the controllerPasswordOperations to set
	 */
	public void setControllerPasswordOperations(String controllerPasswordOperations) {
		this.controllerPasswordOperations = null;
		if (controllerPasswordOperations != null) {
			this.controllerPasswordOperations = controllerPasswordOperations;
		}
	}

	/**Set the controllerRePasswordColor value. 
	 * @param controllerRePasswordColor the controllerRePasswordColor to set
	 */
	public void setControllerRePasswordColor(boolean controllerRePasswordColor) {
		if (this.controllerRePasswordColor != controllerRePasswordColor) {
			this.controllerRePasswordColor = controllerRePasswordColor;
		}
	}

	/**
	 * @param deviceIcon the deviceIcon to set
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}

	/**Set the disabelPreserveData value. 
	 * @param disabelPreserveData the disabelPreserveData to set
	 */
	public void setDisabelPreserveData(boolean disabelPreserveData) {
		if (this.disabelPreserveData != disabelPreserveData) {
			this.disabelPreserveData = disabelPreserveData;
		}
	}

	/**Set the disableAccountRole value. 
	 * @param disableAccountRole the disableAccountRole to set
	 */
	public void setDisableAccountRole(boolean disableAccountRole) {
		if (this.disableAccountRole != disableAccountRole) {
			this.disableAccountRole = disableAccountRole;
		}
	}

	/**Set the disableChangeMasterKey value. 
	 * @param disableChangeMasterKey the disableChangeMasterKey to set
	 */
	public void setDisableChangeMasterKey(boolean disableChangeMasterKey) {
		if (this.disableChangeMasterKey != disableChangeMasterKey) {
			this.disableChangeMasterKey = disableChangeMasterKey;
		}
	}

	
	/**
	 * Set Disable Controller Dialog OK Button for the general tab
	 */
	public void setDisableControllerDlgOkBtnGenaralTab(AjaxBehaviorEvent evt) {
		// Ajax listener on general setup fields. The later blocks override the earlier ones, so OK
		// ends enabled when encryption, plaintext volumes or firmware lock differ from the
		// controller, or when a password is typed.
		if(evt==null){
			LOGGER.trace("evt is null");
		}
		final AjaxBehaviorEvent ajaxBehaviorEvent=evt;
		// Which fields count as required depends on the setup type chosen in valueChanged.
		if(!isDisableFullSetupConfigurationFields()){
			if(getEncryptExistingPlainTextData()!=null){
				setDisableOkButton(false);
			}
			else{
				setDisableOkButton(true);
			}
		}
		else{
			if(getEncryptionMode()!=null && getEncryptionSetType()!=null && getPassword()!=null){
				setDisableOkButton(false);
			}
			else{
				setDisableOkButton(true);
			}
		}
		// Replaces the result above: unchanged settings disable OK, any change enables it.
		if(getEnableEncryption().equals(ctlrHelper.getEnableEncryptionString()) && getAllowPlainTextVolumes().equals(ctlrHelper.getAllowPlainTextVolumes()) && getLockFrimware().equals(ctlrHelper.getLockFirmware())){
			setDisableOkButton(true);
		}
		else{
			setDisableOkButton(false);
		}
		// A typed password enables OK; otherwise the state from the comparison stays.
		if((getPassword()!=null && !getPassword().isEmpty()) || !isDisableOkButton()){
			setDisableOkButton(false);
		}
		else{
			setDisableOkButton(true);
		}
		if((getPassword()!=null && !getPassword().isEmpty()) || !isDisableOkButton()){
			setDisableOkButton(false);
		}
		else{
			setDisableOkButton(true);
		}
		// Latches encodeDataChanged when this event came from the encodeDataValue component; once
		// set it is not rechecked.
		if(!isEncodeDataChanged()){
			if(ajaxBehaviorEvent.getComponent()==null){
				LOGGER.trace("component is null");
			}
			final UIComponent uiComponent =ajaxBehaviorEvent.getComponent();
			if(uiComponent!=null){
				final String uiComponentId=uiComponent.getId();
				if(uiComponentId!=null && uiComponentId.equalsIgnoreCase("encodeDataValue")){
					setEncodeDataChanged(true);
				}
				else{
					setEncodeDataChanged(false);
				}
			}
			else{
				setEncodeDataChanged(false);
			}
		}
	}


    /**
     * This method disables/enables "OK" button according needed parameters
     *
     * @param evt the ajax event that triggered the validation
     */
    public void setDisableControllerEncryptionDlgOkBtnAccountTab(AjaxBehaviorEvent evt) {
        // The account-tab checks that follow pick one of five cases from which of password,
        // re-entered password, recovery question and answer are filled, and stop at the first
        // problem, highlighting that field, showing its message and disabling OK.
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        // The event is read again when the encode-data flag is decided at the end.

        /* This "if" is used to disable/enable OK button and borders color
         * of the password and re-enter password text fields according some needed parameters
         * and only if the recovery question and answer text fields are empty.
         */
        if (getRecoveryQuestion().isEmpty() && getRecoveryAnswer().isEmpty()) {
            /* These "if/else if/else" are used to disable/enable OK button and borders colors
             * of the password and re-enter password text fields according some needed parameters.
             */
            if (!getPassword().isEmpty() && getPassword().length() >= 8) {
                // Reached with a password of at least 8 characters; over 16 is rejected before the
                // rule check, so 17 characters gives the length warning.
                if (getPassword().length() > 16) {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                    dlgTemplateBean
                        .setHelpText(MaxviewUtil.getMsgNls().getString("greaterPasswordLengthWarning"));
                    dlgTemplateBean.setErrorMessage(true);
                    setDisableOkButton(true);
                }
                else {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').removeClass('showColor')");
                    // Rule: 8 to 16 characters with at least one digit, one lowercase and one
                    // uppercase letter and one of the listed symbols, and no whitespace.
                    // "Abcdef1!" passes; "abcdef1!" fails for lack of an uppercase letter.
                    if (getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")
                            && getPassword().matches("\\S+")) {
                        // The re-entered password is checked only after the first one passes the
                        // rule; under 8 characters it gets the same warning as a wrong value.
                        if (!getReEnterPassword().isEmpty() && getReEnterPassword()
                            .length() >= 8) {
                            if (getReEnterPassword().length() > 16) {
                                dlgTemplateBean
                                    .setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                                dlgTemplateBean.setErrorMessage(true);
                                setDisableOkButton(true);
                            }
                            else {
                                // Exact, case-sensitive comparison; only a match clears the error
                                // and enables OK.
                                if (!getPassword().equals(getReEnterPassword())) {
                                    dlgTemplateBean
                                        .setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                                    PrimeFaces.current().executeScript(
                                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                                    dlgTemplateBean.setErrorMessage(true);
                                    setDisableOkButton(true);
                                }
                                else {
                                    dlgTemplateBean
                                        .setHelpText(
                                            MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                                    PrimeFaces.current().executeScript(
                                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').removeClass('showColor')");
                                    dlgTemplateBean.setErrorMessage(false);
                                    setDisableOkButton(false);
                                }
                            }
                        }
                        else {
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                            PrimeFaces.current().executeScript(
                                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                            dlgTemplateBean.setErrorMessage(true);
                            setDisableOkButton(true);
                        }
                    }
                    else {
                        // The rule message is chosen by the account role being configured.
                        if (getAccountRole().equalsIgnoreCase("Crypto")) {
                            dlgTemplateBean
                                .setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                        }
                        else {
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                        }
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                }
            }
            else {
                // An empty password or one shorter than 8 characters gets the rule message on the
                // password field.
                if (getAccountRole().equalsIgnoreCase("Crypto")) {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                }
                else {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                }
                PrimeFaces.current().executeScript(
                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                dlgTemplateBean.setErrorMessage(true);
                setDisableOkButton(true);
            }
            
        }
        else if (getPassword().isEmpty() && getReEnterPassword().isEmpty()) {

            // Case where both password fields are empty, so only the recovery pair is checked:
            // question 16 to 256 characters, answer 16 to 64. A 20-character question with a
            // 10-character answer shows the answer warning and leaves OK disabled.
            if (!getRecoveryQuestion().isEmpty()
                    && getRecoveryQuestion().length() >= 16) {
                if (getRecoveryQuestion().length() > 256) {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                    dlgTemplateBean.setHelpText(
                        MaxviewUtil.getMsgNls().getString("greaterRecoveryQuestionLengthWarning"));
                    dlgTemplateBean.setErrorMessage(true);
                    setInValidRecoveryQuestion(true);
                    setDisableOkButton(true);
                }
                else {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').removeClass('showColor')");
                    dlgTemplateBean
                        .setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                    dlgTemplateBean.setErrorMessage(false);
                    // The question is marked valid before the answer is checked, so
                    // inValidRecoveryQuestion can be false while OK stays disabled.
                    setInValidRecoveryQuestion(false);
                    if (getRecoveryAnswer().isEmpty() || getRecoveryAnswer().length() < 16) {
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerWarning"));
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                    else if (getRecoveryAnswer().length() > 64) {
                        dlgTemplateBean
                            .setHelpText(MaxviewUtil.getMsgNls().getString("greaterRecoveryAnswerLengthWarning"));
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                    else {
                        dlgTemplateBean
                            .setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').removeClass('showColor')");
                        dlgTemplateBean.setErrorMessage(false);
                        setDisableOkButton(false);
                    }
                }
            }
            else {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionWarning"));
                PrimeFaces.current().executeScript(
                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                dlgTemplateBean.setErrorMessage(true);
                setDisableOkButton(true);
                setInValidRecoveryQuestion(true);
            }
        }
        else if ((!getPassword().isEmpty()) && (!getRecoveryQuestion().isEmpty())) {
            // Case where a password and a recovery question are both typed: the password pair must
            // pass first, then the question and the answer, with the same limits as the single
            // cases.
            if (!getPassword().isEmpty() && getPassword().length() >= 8) {
                if (getPassword().length() > 16) {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                    dlgTemplateBean
                        .setHelpText(MaxviewUtil.getMsgNls().getString("greaterPasswordLengthWarning"));
                    dlgTemplateBean.setErrorMessage(true);
                    setDisableOkButton(true);
                }
                else {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').removeClass('showColor')");
                    if (getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")
                            && getPassword().matches("\\S+")) {
                        // Re-entered length is checked here without a separate emptiness test; an
                        // empty entry fails the 8-character minimum.
                        if (getReEnterPassword().length() >= 8) {
                            if (getReEnterPassword().length() > 16) {
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                                dlgTemplateBean
                                    .setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                                dlgTemplateBean.setErrorMessage(true);
                                setDisableOkButton(true);
                            }
                            else if (!getPassword().equals(getReEnterPassword())) {
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                                dlgTemplateBean
                                    .setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                                dlgTemplateBean.setErrorMessage(true);
                                setDisableOkButton(true);
                            }
                            else {
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').removeClass('showColor')");
                                dlgTemplateBean
                                    .setHelpText(
                                        MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                                dlgTemplateBean.setErrorMessage(false);
                                // The question is reached only after the password pair matches.
                                if (getRecoveryQuestion()
                                    .length() >= 16) {
                                    if (getRecoveryQuestion()
                                        .length() > 256) {
                                        PrimeFaces.current().executeScript(
                                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                                        dlgTemplateBean.setHelpText(
                                            MaxviewUtil.getMsgNls().getString("greaterRecoveryQuestionLengthWarning"));
                                        dlgTemplateBean.setErrorMessage(true);
                                        setDisableOkButton(true);
                                        setInValidRecoveryQuestion(true);
                                    }
                                    else {
                                        PrimeFaces.current().executeScript(
                                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').removeClass('showColor')");
                                        dlgTemplateBean.setHelpText(
                                            MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                                        dlgTemplateBean.setErrorMessage(false);
                                        setInValidRecoveryQuestion(false);
                                        if (getRecoveryAnswer()
                                            .length() >= 16) {
                                            if (getRecoveryAnswer()
                                                .length() > 64) {
                                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls()
                                                    .getString("greaterRecoveryAnswerLengthWarning"));
                                                PrimeFaces.current().executeScript(
                                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').addClass('showColor')");
                                                dlgTemplateBean.setErrorMessage(true);
                                                setDisableOkButton(true);
                                            }
                                            else {
                                                PrimeFaces.current().executeScript(
                                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').removeClass('showColor')");
                                                dlgTemplateBean.setHelpText(
                                                    MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                                                dlgTemplateBean.setErrorMessage(false);
                                                setDisableOkButton(false);
                                            }
                                        }
                                        else {
                                            PrimeFaces.current().executeScript(
                                                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').addClass('showColor')");
                                            dlgTemplateBean.setHelpText(
                                                MaxviewUtil.getMsgNls().getString("recoveryAnswerWarning"));
                                            dlgTemplateBean.setErrorMessage(true);
                                            setDisableOkButton(true);
                                        }
                                    }
                                }
                                else {
                                    PrimeFaces.current().executeScript(
                                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                                    dlgTemplateBean
                                        .setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionWarning"));
                                    dlgTemplateBean.setErrorMessage(true);
                                    setDisableOkButton(true);
                                    setInValidRecoveryQuestion(true);
                                }
                            }
                        }
                        else {
                            PrimeFaces.current().executeScript(
                                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                            dlgTemplateBean.setErrorMessage(true);
                            setDisableOkButton(true);
                        }
                    }
                    else {
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                        if (getAccountRole().equalsIgnoreCase("Crypto")) {
                            dlgTemplateBean
                                .setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                        }
                        else {
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                        }
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                }
            }
            else {
                if (getAccountRole().equalsIgnoreCase("Crypto")) {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                }
                else {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                }
                PrimeFaces.current().executeScript(
                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                dlgTemplateBean.setErrorMessage(true);
                setDisableOkButton(true);
            }
            
        }
        else if ((!getReEnterPassword().isEmpty()) && (!getRecoveryAnswer().isEmpty())) {
            // Case where the re-entered password and the answer are typed: the password length is
            // checked, then the re-entered length and match, and only then the rule.
            if (!getPassword().isEmpty() && getPassword().length() >= 8) {
                if (getPassword().length() > 16) {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("greaterPasswordLengthWarning"));
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                    dlgTemplateBean.setErrorMessage(true);
                    setDisableOkButton(true);
                }
                else {
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').removeClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                    dlgTemplateBean.setErrorMessage(false);
                    // An empty re-entry or one under 8 characters gets the mismatch warning.
                    if (getReEnterPassword().isEmpty() || getReEnterPassword()
                        .length() < 8) {
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                    else if (getReEnterPassword().length() > 16) {
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                    else if (!getPassword().equals(getReEnterPassword())) {
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                    else if (getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")
                            && getPassword().matches("\\S+")) {
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').removeClass('showColor')");
                        dlgTemplateBean
                            .setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                        dlgTemplateBean.setErrorMessage(false);
                        // Question and answer limits match the other cases: 16 to 256 and 16 to
                        // 64.
                        if (getRecoveryQuestion()
                            .length() >= 16) {
                            if (getRecoveryQuestion()
                                .length() > 256) {
                                dlgTemplateBean
                                    .setHelpText(
                                        MaxviewUtil.getMsgNls()
                                            .getString("greaterRecoveryQuestionLengthWarning"));
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                                dlgTemplateBean.setErrorMessage(true);
                                setDisableOkButton(true);
                                setInValidRecoveryQuestion(true);
                            }
                            else {
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').removeClass('showColor')");
                                dlgTemplateBean
                                    .setHelpText(
                                        MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                                dlgTemplateBean.setErrorMessage(false);
                                setInValidRecoveryQuestion(false);
                                if (getRecoveryAnswer()
                                    .length() >= 16) {
                                    if (getRecoveryAnswer()
                                        .length() > 64) {
                                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls()
                                            .getString("greaterRecoveryAnswerLengthWarning"));
                                        PrimeFaces.current().executeScript(
                                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').addClass('showColor')");
                                        dlgTemplateBean.setErrorMessage(true);
                                        setDisableOkButton(true);
                                    }
                                    else {
                                        PrimeFaces.current().executeScript(
                                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').removeClass('showColor')");
                                        dlgTemplateBean.setHelpText(
                                            MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                                        dlgTemplateBean.setErrorMessage(false);
                                        setDisableOkButton(false);
                                    }
                                }
                                else {
                                    PrimeFaces.current().executeScript(
                                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').addClass('showColor')");
                                    dlgTemplateBean
                                        .setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerWarning"));
                                    dlgTemplateBean.setErrorMessage(true);
                                    setDisableOkButton(true);
                                }
                            }
                        }
                        else {
                            PrimeFaces.current().executeScript(
                                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                            dlgTemplateBean
                                .setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionWarning"));
                            dlgTemplateBean.setErrorMessage(true);
                            setDisableOkButton(true);
                            setInValidRecoveryQuestion(true);
                        }
                    }
                    else {
                        PrimeFaces.current().executeScript(
                            "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                        if (getAccountRole().equalsIgnoreCase("Crypto")) {
                            dlgTemplateBean
                                .setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                        }
                        else {
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                        }
                        dlgTemplateBean.setErrorMessage(true);
                        setDisableOkButton(true);
                    }
                }
            }
            else {
                if (getAccountRole().equalsIgnoreCase("Crypto")) {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                }
                else {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                }
                PrimeFaces.current().executeScript(
                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').addClass('showColor')");
                dlgTemplateBean.setErrorMessage(true);
                setDisableOkButton(true);
            }
            
        }
        else {

            // Any other mix, for example a password with an answer but no re-entry or question,
            // clears every highlight, restores the default help and disables OK.
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').removeClass('showColor')");
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').removeClass('showColor')");
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').removeClass('showColor')");
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').removeClass('showColor')");

            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
            dlgTemplateBean.setErrorMessage(false);
            setDisableOkButton(true);
        }

        /* Remember whether this event came from the encode data field,
         * unless a change there has already been recorded.
         */
        if (!isEncodeDataChanged()) {
            // Same latch as in the general-tab listener: once set it is not rechecked.
            UIComponent uiComponent = evt.getComponent();
            if (uiComponent != null) {
                String uiComponentID = uiComponent.getId();
                if (uiComponentID != null && uiComponentID.equalsIgnoreCase("encodeDataValue")) {
                    setEncodeDataChanged(true);
                }
                else {
                    setEncodeDataChanged(false);
                }
            }
            else {
                setEncodeDataChanged(false);
            }
        }

        // With all four fields empty nothing is highlighted and the question is marked invalid; OK
        // stays disabled, as the first case set it for an empty password.
        if ((getPassword().isEmpty()) && (getReEnterPassword().isEmpty()) && (getRecoveryQuestion()
            .isEmpty()) && (getRecoveryAnswer().isEmpty())) {
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt').removeClass('showColor')");
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').removeClass('showColor')");
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').removeClass('showColor')");
            PrimeFaces.current().executeScript(
                "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt').removeClass('showColor')");
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
            dlgTemplateBean.setErrorMessage(false);
            setInValidRecoveryQuestion(true);
            
        }
    }


    /** Called by the drop down menus of the maxCrypto general tab on change to determine
     * the help text and the state of the OK button.
     * @param evt AjaxBehavior event object */
    public void setDisableControllerEncryptionDlgOkBtnGenaralTab(AjaxBehaviorEvent evt) {

        // Listens to the general tab's menus and fields. It sets help text by the change made,
        // applies the side effects of the key management mode and local key cache menus, then
        // decides OK, returning early for an additional-settings operation or an invalid cache
        // value.
        if (evt == null) {
            LOGGER.trace("evt is null");
        }

        if (evt.getSource() == null) {
            LOGGER.trace("event source is null");
        }

        HtmlSelectOneMenu htmlSelectOneMenu = null;

        Object source = evt.getSource();

        String htmlSelectOneMenuId = null;

        // The menu id is known only for select-one menu events; for other components the
        // id-specific blocks are skipped.
        if (evt.getComponent() instanceof HtmlSelectOneMenu) {

            htmlSelectOneMenu =
                    (HtmlSelectOneMenu) source;

            if (htmlSelectOneMenu != null) {
                htmlSelectOneMenuId = htmlSelectOneMenu.getId();
                if (htmlSelectOneMenuId != null) {

                    // Turning encryption on for a controller where it is off opens the license
                    // dialog before the change can be applied.
                    if (getEnableEncryption().equalsIgnoreCase("Enabled")
                            && !(getEnableEncryption().equals(ctlrHelper.
                                    getEnableEncryptionString()))) {
                        if (htmlSelectOneMenuId != null && htmlSelectOneMenuId.
                                equals("encryptionEnabledDisabledMode")) {

                            // Shows the client-side widget registered as licenseDlg.
                            PrimeFaces.current().
                                    executeScript("PF('licenseDlg').show()");
                        }
                    }
                } else {
                    LOGGER.debug("htmlSelectOneMenuId is null");
                }
            } else {
                LOGGER.debug("evt.getSource() returns null value");
            }
        }

        /** set helpText according to Selection */
        if (getEnableEncryption().equalsIgnoreCase("Disabled")
                && !(getEnableEncryption().equalsIgnoreCase(ctlrHelper.
                        getEnableEncryptionString()))) {

            // Turning encryption off resets the dependent settings to their off values and clears
            // the demand for a new master key.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("encryptionModeDisabledHelpMessage"));
            dlgTemplateBean.setErrorMessage(true);
            /** settings properties to default value*/
            setAllowPlainTextVolumes("Disabled");
            setLockFrimware("Unlocked");
            setLocalKeyCache("Disabled");
            setPersistentKeyCache("Disabled");
            setAttemptsRemainingBeforeClearingLocalKeyCache(String.valueOf(0));
            setRetryIntervalInMinutes(String.valueOf(0));
            // Direct field writes, so nothing is forwarded to the template bean for these two.
            disableChangeMasterKey = false;
            renderMasterKey = true;
        } else if (getNewMasterKey().length() > 0) {
            // A typed master key shows the key information help, prefixed by the reboot notice
            // when switching to Remote mode.
            if (getKeyManagementMode() != null && getKeyManagementMode().
                    equalsIgnoreCase("Remote") && !(getKeyManagementMode().
                    equalsIgnoreCase(ctlrHelper.getKeyManagementMode()))) {

                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                        "maxCryptoRemoteKeyModeRebootMessage")
                        + " " + MaxviewUtil.getMsgNls().getString(
                                "masterKeyInformationHelpText"));
            } else {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                        "masterKeyInformationHelpText"));
            }
            // Either master key message is shown with error styling.
            dlgTemplateBean.setErrorMessage(true);
        } else {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("encryptionGeneratTabOperationName"));
            dlgTemplateBean.setErrorMessage(false);
        }

        // Key management mode menu: a change to Local clears the help, a change to Remote shows
        // the reboot notice.
        if (htmlSelectOneMenuId != null
                && htmlSelectOneMenuId.equalsIgnoreCase(
                        "keyManagementModeSetTypeMode")) {
            if (getKeyManagementMode() != null && getKeyManagementMode().
                    equalsIgnoreCase("Local") && !(getKeyManagementMode().
                    equalsIgnoreCase(ctlrHelper.getKeyManagementMode()))) {

                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                        getString("encryptionGeneratTabOperationName"));
                dlgTemplateBean.setErrorMessage(false);
            } else if (getKeyManagementMode() != null && getKeyManagementMode().
                    equalsIgnoreCase("Remote") && !(getKeyManagementMode().
                    equalsIgnoreCase(ctlrHelper.getKeyManagementMode()))) {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                        "maxCryptoRemoteKeyModeRebootMessage"));
                dlgTemplateBean.setErrorMessage(true);
            }
            // Reset assuming the mode matches the controller; the block that follows re-locks the
            // settings when it does not.
            disableAllGeneralTabSettings = false;
            disableChangeMasterKey = false;
            renderMasterKey = true;

            /** Disable other controls if the key management mode differs from the controller's */
            if (!getKeyManagementMode().equalsIgnoreCase(ctlrHelper.
                    getKeyManagementMode())) {
                // A mode different from the controller's needs a new master key: other settings
                // are disabled and, if no key is typed yet, the key fields are highlighted and
                // validation is reported as failed to the client.
                disableAllGeneralTabSettings = true;

                disableChangeMasterKey = true;
                renderMasterKey = false;

                /** Empty MasterKey message in Help Text */
                if (getNewMasterKey().isEmpty()) {
                    PrimeFaces.current().ajax().
                            addCallbackParam("validSetPropEncCtrl", false);
                    // Highlights both the visible and the dummy master key fields through the
                    // showColor class.
                    PrimeFaces.current().executeScript("$("
                            + "'#setPropertiesControllerEncryptionForm_"
                            + "setPropertiesEncryptionTab_"
                            + "setMasterKeytxt').addClass('showColor')");

                    PrimeFaces.current().executeScript("$("
                            + "'#setPropertiesControllerEncryptionForm_"
                            + "setPropertiesEncryptionTab_"
                            + "generalDummySetMasterKeyTextID')"
                            + ".addClass('showColor')");

                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                            getString("changeMasterKeyFieldEmpty"));
                    dlgTemplateBean.setErrorMessage(true);
                }
            }
        }

        // In Remote mode, enabling encryption on a controller where it is off shows the reboot
        // notice; leaving it off, as the controller has it, restores the default help.
        if (htmlSelectOneMenuId != null && htmlSelectOneMenuId.
                equalsIgnoreCase("encryptionEnabledDisabledMode") && getKeyManagementMode().
                equalsIgnoreCase("Remote")) {
            if (getEnableEncryption().equalsIgnoreCase("Enabled")
                    && !(getEnableEncryption().equalsIgnoreCase(ctlrHelper.
                            getEnableEncryptionString()))) {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                        "maxCryptoRemoteKeyModeRebootMessage"));
                dlgTemplateBean.setErrorMessage(true);
            } else if (getEnableEncryption().equalsIgnoreCase("Disabled")
                    && getEnableEncryption().equalsIgnoreCase(ctlrHelper.
                            getEnableEncryptionString())) {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                        getString("encryptionGeneratTabOperationName"));
                dlgTemplateBean.setErrorMessage(false);
            }
        }

        // setting local cache sub properties to default values
        if (htmlSelectOneMenuId != null && htmlSelectOneMenuId.equalsIgnoreCase(
                "localKeyCacheValueID")) {
            // Disabling the cache forces both sub-values to "0"; enabling restores the
            // controller's values when it was already enabled there, or else the defaults of 0
            // attempts and 1 minute.
            if (getLocalKeyCache().equalsIgnoreCase("Disabled")) {
                setDisableLocalKeyCacheSubProperties(true);
                setAttemptsRemainingBeforeClearingLocalKeyCache(String.valueOf(
                        0));
                setRetryIntervalInMinutes(String.valueOf(0));
            } else if (getLocalKeyCache().equalsIgnoreCase("Enabled")) {
                setDisableLocalKeyCacheSubProperties(false);

                if (getLocalKeyCache().equalsIgnoreCase(ctlrHelper.
                        getLocalKeyCache())) {
                    // on reopen of Dialog conditon
                    // restoring local cache sub properties to the controller's values

                    setAttemptsRemainingBeforeClearingLocalKeyCache(String.
                            valueOf(ctlrHelper.
                                    getAttemptsRemainingBeforeClearingLocalKeyCache()));

                    setRetryIntervalInMinutes(String.valueOf(ctlrHelper.
                            getLocalKeyCacheRetryIntervalInMinutes()));

                } else {
                    // setting default value 1 on field retryIntervalInMinutes
                    //setting deafult value 0 on field attemptsRemainingBeforeClearingLocalKeyCache
                    setAttemptsRemainingBeforeClearingLocalKeyCache(String.
                            valueOf(0));
                    // Integer.parseInt of "1" yields 1, so the interval default is the text "1".
                    setRetryIntervalInMinutes(String.valueOf(
                            Integer.parseInt("1")));
                }
            }
        }

        // With an additional-settings operation chosen, OK depends only on its required fields
        // being non-empty, and the method returns before the general checks.
        if (isControllerPasswordAdditionalSettingsOperationSelected()) {
            boolean requiredFieldsFilled = true;

            if (isControllerPasswordAdditionalSettingsPasswordRequired()
                    && isControllerPasswordValueEmpty(
                            getControllerPasswordAdditionalSettingsPassword())) {
                requiredFieldsFilled = false;
            }

            if (isControllerPasswordAdditionalSettingsConfirmPasswordRequired()
                    && isControllerPasswordValueEmpty(
                            getControllerPasswordAdditionalSettingsConfirmPassword())) {
                requiredFieldsFilled = false;
            }

            // Only presence is checked here; the rule and match checks run on key press and at
            // submit.
            setDisableOkButton(!requiredFieldsFilled);
            // Replaces the help with the operation's selection help.
            updateControllerPasswordAdditionalSettingsSelectionHelpText();
            return;
        }

        // Nothing changed: toggle, plaintext volumes, firmware lock and key mode equal the
        // controller's, and the cache is either enabled with the same sub-values or disabled on
        // both sides.
        if ((getEnableEncryption().equals(ctlrHelper.getEnableEncryptionString()))
                && (getAllowPlainTextVolumes().equals(ctlrHelper.
                        getAllowPlainTextVolumes()))
                && (getLockFrimware().equals(ctlrHelper.getLockFirmware()))
                && (getKeyManagementMode() != null && getKeyManagementMode().equalsIgnoreCase(
                ctlrHelper.getKeyManagementMode()))
                && ((getLocalKeyCache().equalsIgnoreCase("Enabled")
                && getLocalKeyCache().equalsIgnoreCase(ctlrHelper.getLocalKeyCache())
                && getAttemptsRemainingBeforeClearingLocalKeyCache().
                        equalsIgnoreCase(ctlrHelper.
                                getAttemptsRemainingBeforeClearingLocalKeyCache())
                && getRetryIntervalInMinutes().equalsIgnoreCase(ctlrHelper.
                        getLocalKeyCacheRetryIntervalInMinutes()))
                || (getLocalKeyCache().equalsIgnoreCase("Disabled")
                && getLocalKeyCache().equalsIgnoreCase(ctlrHelper.
                                getLocalKeyCache())))) {
            // No change to apply, so OK is disabled.
            setDisableOkButton(true);
        } else if (getEnableEncryption().equals(ctlrHelper.
                getEnableEncryptionString())
                && ctlrHelper.getEnableEncryptionString().equalsIgnoreCase(
                    "Disabled")) {
            // Encryption disabled on both sides: OK stays off only when the controller reports
            // "Not Applicable" for plaintext volumes.
            if (ctlrHelper.getAllowPlainTextVolumes().equalsIgnoreCase(
                    "Not Applicable")) {
                setDisableOkButton(true);
            } else {
                setDisableOkButton(false);
            }
        } else {
            setDisableOkButton(false);
        }

        // When a new master key is demanded, it decides OK alone: enabled when typed and the
        // controller is not locked.
        if (isDisableChangeMasterKey()) {

            if (getNewMasterKey() != null) {

                if (!getNewMasterKey().isEmpty() && !(
                        isMaxCryptoGeneralControllerLocked())) {
                    setDisableOkButton(false);
                } else {
                    setDisableOkButton(true);
                }

            } else {
                setDisableOkButton(true);
            }
        }
        // A typed import key enables OK for a controller with encrypted drives lacking a key.
        if (adapter.isEncryptedLogicalWithoutKey() && getImportMasterKey()
                != null && getImportMasterKey().length() > 0) {
            if (!getImportMasterKey().isEmpty()) {
                setDisableOkButton(false);
            } else {
                setDisableOkButton(true);
            }
        }

        // Cache value checks in order, each returning early: blank interval, blank attempts,
        // attempts outside 0 to 10, interval outside 1 to 15. Attempts "11" or interval "0"
        // disable OK with the matching message; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        if (getLocalKeyCache().equalsIgnoreCase("Enabled")
                && getRetryIntervalInMinutes().trim().isEmpty()) {
            setDisableOkButton(true);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                    "retryIntervalInMinutesInvalidMessage"));

            dlgTemplateBean.setErrorMessage(true);

            // Returning keeps the error help from being replaced.
            return;
        } else if (getLocalKeyCache().equalsIgnoreCase("Enabled")
                && getAttemptsRemainingBeforeClearingLocalKeyCache().trim().
                        isEmpty()) {
            setDisableOkButton(true);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString(
                            "attemptsRemainingBeforeClearingLocalKeyCacheInvalidMessage"));

            dlgTemplateBean.setErrorMessage(true);

            return;
        } else if (getLocalKeyCache().equalsIgnoreCase("Enabled")
                && (Integer.valueOf(getAttemptsRemainingBeforeClearingLocalKeyCache()) > 10
                || Integer.valueOf(getAttemptsRemainingBeforeClearingLocalKeyCache()) < 0)) {
            setDisableOkButton(true);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString(
                            "attemptsRemainingBeforeClearingLocalKeyCacheInvalidMessage"));
            dlgTemplateBean.setErrorMessage(true);

            return;
        } else if (getLocalKeyCache().equalsIgnoreCase("Enabled")
                && (Integer.valueOf(getRetryIntervalInMinutes()) > 15
                || Integer.valueOf(getRetryIntervalInMinutes()) < 1)) {
            setDisableOkButton(true);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                    "retryIntervalInMinutesInvalidMessage"));

            dlgTemplateBean.setErrorMessage(true);

            return;
        }
    }


    /** set helpText according to selection (maxCrypto Initial Tab)*/
    public void setDisableControllerEncryptionDlgOkBtnInitialTab(AjaxBehaviorEvent evt) {

        // Listens to the initial tab: sets help text from the typed master key and password, then
        // the OK state, then the key management notice.
        if (evt.getSource() == null) {
            LOGGER.trace("event source is null");
        }


        HtmlSelectOneMenu htmlSelectOneMenu = null;

        Object source = evt.getSource();

        String htmlSelectOneMenuId = null;

        // For the encryption mode menu, choosing "Enabled" opens the license dialog.
        if (evt.getComponent() instanceof HtmlSelectOneMenu) {

            htmlSelectOneMenu = (HtmlSelectOneMenu) source;

            if (htmlSelectOneMenu != null) {

                htmlSelectOneMenuId = htmlSelectOneMenu.getId();

                if (htmlSelectOneMenuId != null) {

                    if (getEncryptionMode().equalsIgnoreCase("Enabled")) {
                        if (htmlSelectOneMenuId.equals("encryptionSelectMode")) {
                            PrimeFaces.current().executeScript(
                                    "PF('licenseDlg').show()");
                        }
                    }
                } else {
                    LOGGER.debug("htmlSelectOneMenuId is null");
                }
            } else {
                LOGGER.debug("evt.getSource() returns null value");
            }
        }

        /** set helpText for Master Key Tooltip*/
        if ((getInitialMasterKey().isEmpty())
                && (getInitialPassword().isEmpty())) {
            // Both empty gives the default help. Key length errors are tested before the password,
            // so a 5-character key with a bad password reports the key.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("encryptionInitialTabOperationName"));
            dlgTemplateBean.setErrorMessage(false);
        } else if ((getInitialMasterKey().length() < 10)
                && (getInitialMasterKey().length() > 0)) {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("masterKeyLengthNotSatisfies"));

            dlgTemplateBean.setErrorMessage(true);
        } else if ((getInitialMasterKey().length() > 32)) {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("greaterMasterKeyLengthWarning"));

            dlgTemplateBean.setErrorMessage(true);
        } else if ((getInitialMasterKey().length() > 9)
                && (getInitialPassword().isEmpty())) {
            // A key of 10 to 32 characters with no password yet shows the key information help.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("masterKeyInformationHelpText"));
            dlgTemplateBean.setErrorMessage(true);
        } else if ((getInitialMasterKey().length() < 33)
                && (getInitialPassword().isEmpty())) {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("masterKeyInformationHelpText"));
            dlgTemplateBean.setErrorMessage(true);
        } else if ((getInitialPassword().length() < 8)
                && (getInitialPassword().length() > 0)) {
            // Reached once the key is empty or 10 to 32 characters and a password is typed: 1 to 7
            // characters gives the rule message, over 16 the length warning.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("cryptoPasswordNotSatisfies"));

            dlgTemplateBean.setErrorMessage(true);
        } else if ((getInitialPassword().length() > 16)) {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("greaterPasswordLengthWarning"));

            dlgTemplateBean.setErrorMessage(true);
        } else {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("encryptionInitialTabOperationName"));
            dlgTemplateBean.setErrorMessage(false);
        }

        // Disabled encryption mode forces the mixed-volume choice to "Disabled" and locks it.
        if (getEncryptionMode().equalsIgnoreCase("Disabled")) {
            setDisableInitialEncryptionMixedVolume(true);
            setInitialEncryptionMixedVolume("Disabled");
        } else {
            setDisableInitialEncryptionMixedVolume(false);
        }

        // Encrypted drives lacking a key need encryption mode on, so disabling it blocks OK.
        if (adapter.isEncryptedLogicalWithoutKey() && "Disabled".
                equalsIgnoreCase(getEncryptionMode())) {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                    "enableMaxCryptoModeForEncryptedLogicalDeviceWarningMessage"));
            dlgTemplateBean.setErrorMessage(true);
            setDisableOkButton(true);
        } else if (((getInitialMasterKey().length() > 9)
                && (getInitialMasterKey().length() < 33)
                && (getInitialPassword().length() > 7)
                && (getInitialPassword().length() < 17)
                && (getReEnterInitialPassword().length() > 0))) {
            // OK is enabled only for a 10 to 32 character key, an 8 to 16 character password and a
            // non-empty re-entry; matching and the full rules are left to validateInputs.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("masterKeyInformationHelpText"));
            dlgTemplateBean.setErrorMessage(true);
            setDisableOkButton(false);
        } else {
            setDisableOkButton(true);
        }

        // With 276 supported, choosing Remote in the initial key management menu shows a reboot
        // notice.
        if (adapter.supports(276)) {
            if (htmlSelectOneMenuId != null && htmlSelectOneMenuId.
                    equalsIgnoreCase("initialKeyManagementModeSetTypeMode")) {
                if (getInitialKeyManagementMode() != null && getInitialKeyManagementMode().
                        equalsIgnoreCase("Remote")) {
                    // This notice is a fixed English string, not a bundle message.
                    dlgTemplateBean.setHelpText(
                            "A reboot is required to enable maxCrypto with Remote Key Management");
                    dlgTemplateBean.setErrorMessage(true);
                } else {
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                            "encryptionInitialTabOperationName"));
                    dlgTemplateBean.setErrorMessage(false);
                }
            }
        }
    }


    /**
     * Called on change of the login tab fields to determine the state of OK button
     * @param evt AjaxBehavior event object
     */
    public void setDisableControllerEncryptionDlgOkBtnLoginTab(AjaxBehaviorEvent evt) {

        // Login tab listener. On the recovery path, OK needs a configured question, a new password
        // and re-entry of at least 8 characters and a non-empty answer, and the help explains the
        // first shortfall; on the plain path a non-empty password is enough.
        if (isDisableRecoveryQuestionCheck()) {

            // An unconfigured question blocks recovery entirely.
            if (getRecoverQuestion().equalsIgnoreCase("Not Configured")) {
                setDisableOkButton(true);
            } else if ((getNewLoginPassword() != null)
                    && (getReEnterLoginPassword() != null)
                    && (getLoginRecoveryAnswer() != null)) {

                if (getNewLoginPassword().isEmpty()
                        || getReEnterLoginPassword().isEmpty()
                        || getLoginRecoveryAnswer().isEmpty()) {

                    // With any field empty the help reflects the new password's length: over 16 or
                    // under 8 gives a warning, otherwise the recovery help.
                    if (getNewLoginPassword().length() > 16) {
                        setHelpText(MaxviewUtil.getMsgNls().
                                getString("greaterPasswordLengthWarning"));

                        setErrorMessage(true);
                    } else if (getNewLoginPassword().length() < 8) {
                        setHelpText(MaxviewUtil.getMsgNls().
                                getString("cryptoPasswordNotSatisfies"));

                        setErrorMessage(true);
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls().
                                getString("recoverPasswordHelpText"));
                        setErrorMessage(true);
                    }

                    // Any empty field keeps OK off, whatever the help says.
                    setDisableOkButton(true);
                } else if ((getNewLoginPassword().length() >= 8)
                        && (getReEnterLoginPassword().length() >= 8)
                        && (getLoginRecoveryAnswer().length() > 0)) {
                    // No upper length is checked here, so a 20-character password with a re-entry
                    // of at least 8 enables OK; validateInputs applies the 16-character limit on
                    // submit.
                    setHelpText(MaxviewUtil.getMsgNls().
                            getString("recoverPasswordHelpText"));
                    setErrorMessage(true);
                    setDisableOkButton(false);
                } else {

                    if (getNewLoginPassword().length() > 16) {
                        setHelpText(MaxviewUtil.getMsgNls().
                                getString("greaterPasswordLengthWarning"));

                        setErrorMessage(true);
                    } else if (getNewLoginPassword().length() < 8) {
                        setHelpText(MaxviewUtil.getMsgNls().
                                getString("cryptoPasswordNotSatisfies"));

                        setErrorMessage(true);
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls().
                                getString("recoverPasswordHelpText"));
                        setErrorMessage(true);
                    }
                    setDisableOkButton(true);
                }

            } else {
                setDisableOkButton(true);
            }
        } else {
            // Plain login path: OK follows whether a password is typed.
            if (getLoginPassword() != null) {
                if (!getLoginPassword().isEmpty()) {
                    setDisableOkButton(false);
                } else {
                    setDisableOkButton(true);
                }
            } else {
                setDisableOkButton(true);
            }
        }
    }


    public void setDisableControllerEncryptionDlgOkBtnOnSelect(AjaxBehaviorEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        // Enables OK unconditionally for any selection.
        setDisableOkButton(false);
    }


    public void setDisableControllerEncryptionDlgOkBtnSettingTab(AjaxBehaviorEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        // Delegates to the additional-settings OK logic.
        updateControllerPasswordAdditionalSettingsOkButtonState();
    }


    /**
     * With an operation chosen, refreshes the live help and enables OK only when the operation's
     * inputs are ready; with none chosen, OK is disabled and the default additional-settings help
     * is shown.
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
     * The template bean is told every time, even when the value is unchanged, so its button
     * follows this bean.
     */
    public void setDisableOkButton(boolean disableOkButton) {
        if (this.disableOkButton != disableOkButton) {
            this.disableOkButton = disableOkButton;
        }
        dlgTemplateBean.setDisableOperationBtn(disableOkButton);
    }


    public boolean isRenderControllerPasswordAdditionalSettingsControl() {
        // Local copies read each field once for the whole check.
        CcodeAdapter currentAdapter = adapter;
        ControllerHelper currentCtlrHelper = ctlrHelper;
        // The controls show only when the adapter supports 223, has a crypto officer password
        // configured, the login status is other than "Not Logged In", and the toggle value is 1.
        return currentAdapter != null && currentCtlrHelper != null
                && currentAdapter.supports(223)
                && currentAdapter.isEncryptionCryptoOfficerPasswordConfigured()
                && !"Not Logged In".equalsIgnoreCase(currentCtlrHelper.getLoginStatus())
                && currentAdapter.getEnryptionToggleSettingValue() == 1;// enabled
    }


    public boolean isRenderControllerPasswordAdditionalSettingsTab() {
        return isRenderControllerPasswordAdditionalSettingsControl();
    }


    private boolean isControllerPasswordAdditionalSettingsCryptoSession() {
        ControllerHelper currentCtlrHelper = ctlrHelper;
        if (currentCtlrHelper == null) {
            return false;
        }

        String loginStatus = currentCtlrHelper.getLoginStatus();
        // Accepts both the short and the "Logged-in as" forms of the status, ignoring case.
        return loginStatus != null && ("Crypto".equalsIgnoreCase(loginStatus)
                || "Logged-in as Crypto".equalsIgnoreCase(loginStatus));
    }


    private boolean isControllerPasswordAdditionalSettingsUserSession() {
        ControllerHelper currentCtlrHelper = ctlrHelper;
        if (currentCtlrHelper == null) {
            return false;
        }

        String loginStatus = currentCtlrHelper.getLoginStatus();
        // Accepts both the short and the "Logged-in as" forms of the user status, ignoring case.
        return loginStatus != null
                && ("User".equalsIgnoreCase(loginStatus) || "Logged-in as User".equalsIgnoreCase(loginStatus));
    }


    /**
     * Disabled only where the tab is rendered at all; a pending switch of the toggle to "Disabled"
     * disables it for every role.
     */
    public boolean isDisableControllerPasswordAdditionalSettingsTab() {
        // User sessions are disabled unless the controller is locked.
        return isRenderControllerPasswordAdditionalSettingsControl()
                && (isAdditionalSettingsTabDisabledForPendingMaxCryptoDisable()
                        || (isControllerPasswordAdditionalSettingsUserSession()
                        && !isControllerPasswordAdditionalSettingsLockedState()));
    }


    public String getControllerPasswordAdditionalSettingsTabDisabledReason() {
        // The pending-disable reason takes precedence over the user-session reason; an enabled tab
        // gets an empty string.
        if (isAdditionalSettingsTabDisabledForPendingMaxCryptoDisable()) {
            return MaxviewUtil.getMsgNls().getString("controllerPasswordAdditionalSettingsTabMaxCryptoDisabledReason");
        }
        return isDisableControllerPasswordAdditionalSettingsTab()
                ? MaxviewUtil.getMsgNls().getString("controllerPasswordAdditionalSettingsTabDisabledReason") : "";
    }


    private boolean isAdditionalSettingsTabDisabledForPendingMaxCryptoDisable() {
        // Uses the toggle as edited in the dialog, so the tab disables before the change is
        // applied.
        return "Disabled".equalsIgnoreCase(getEnableEncryption());
    }


    public boolean isRenderControllerPasswordAdditionalSettingsSetCheckBox() {
        CcodeAdapter currentAdapter = adapter;
        // Set or change shows only for a crypto session on a controller that is neither locked nor
        // holding a suspended password.
        return isRenderControllerPasswordAdditionalSettingsControl()
                && currentAdapter != null
                && !currentAdapter.isEncryptionHasSuspendedControllerPassword()
                && !isControllerPasswordAdditionalSettingsLockedState()
                && isControllerPasswordAdditionalSettingsCryptoSession();
    }


    public boolean isRenderControllerPasswordAdditionalSettingsRemoveCheckBox() {
        CcodeAdapter currentAdapter = adapter;
        // Remove shows only for a crypto session with a configured, unsuspended controller
        // password; unlike set, it also shows while locked.
        return currentAdapter != null
                && isRenderControllerPasswordAdditionalSettingsControl()
                && currentAdapter.isEncryptionControllerPasswordConfigured()
                && !currentAdapter.isEncryptionHasSuspendedControllerPassword()
                && isControllerPasswordAdditionalSettingsCryptoSession();
    }


    public boolean isRenderControllerPasswordAdditionalSettingsUnlockCheckBox() {
        // Unlock shows only in the locked states.
        return isRenderControllerPasswordAdditionalSettingsControl()
                && adapter != null
                && isControllerPasswordAdditionalSettingsLockedState();
    }


    private boolean isControllerPasswordAdditionalSettingsLockedState() {
        // Locked means the controller itself is locked or a logical drive is locked for lack of
        // the controller password.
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


    public boolean isDisableControllerPasswordAdditionalSettingsSetCheckBox() {
        // Disabled when another operation is chosen, or for a user session, since set and remove
        // need the crypto role.
        return isControllerPasswordAdditionalSettingsCheckBoxDisabled(
                getControllerPasswordAdditionalSettingsSetOperationLabel())
                || isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation();
    }


    public String getControllerPasswordAdditionalSettingsSetLabel() {
        // The label follows the configured state: the change label when a password exists, the set
        // label otherwise.
        return getControllerPasswordAdditionalSettingsSetOperationLabel();
    }


    public boolean isDisableControllerPasswordAdditionalSettingsRemoveCheckBox() {
        // Same rules as the set check box.
        return isControllerPasswordAdditionalSettingsCheckBoxDisabled(
                getControllerPasswordAdditionalSettingsRemoveOperationLabel())
                || isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation();
    }


    public boolean isDisableControllerPasswordAdditionalSettingsUnlockCheckBox() {
        // Unlock is disabled once no unlock attempts remain or another operation is chosen; the
        // session role is not checked.
        return isControllerPasswordAdditionalSettingsUnlockAttemptExhausted()
                || isControllerPasswordAdditionalSettingsCheckBoxDisabled(
                getControllerPasswordAdditionalSettingsUnlockOperationLabel());
    }


    public String getControllerPasswordAdditionalSettingsSetDisabledReason() {
        // The set label serves both to compare and to display; the crypto-only flag allows the
        // role reason.
        return getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
                getControllerPasswordAdditionalSettingsSetOperationLabel(),
                getControllerPasswordAdditionalSettingsSetOperationLabel(),
                true);
    }


    public String getControllerPasswordAdditionalSettingsRemoveDisabledReason() {
        // Remove shows its longer display label in the role reason.
        return getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
                getControllerPasswordAdditionalSettingsRemoveOperationLabel(),
                getControllerPasswordAdditionalSettingsRemoveDisplayLabel(),
                true);
    }


    public String getControllerPasswordAdditionalSettingsUnlockDisabledReason() {
        // Unlock passes false, so no role reason is ever given for it.
        return getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
                getControllerPasswordAdditionalSettingsUnlockOperationLabel(),
                getControllerPasswordAdditionalSettingsUnlockOperationLabel(),
                false);
    }


    public String getControllerPasswordAdditionalSettingsOperation() {
        return controllerPasswordAdditionalSettingsOperation;
    }


    public void setControllerPasswordAdditionalSettingsOperation(String controllerPasswordAdditionalSettingsOperation) {
        // Stores the value, null included, then re-derives the three checked flags so only the
        // chosen operation's check box stays ticked.
        this.controllerPasswordAdditionalSettingsOperation = null;
        if (controllerPasswordAdditionalSettingsOperation != null) {
            this.controllerPasswordAdditionalSettingsOperation = controllerPasswordAdditionalSettingsOperation;
        }
        syncControllerPasswordAdditionalSettingsCheckedStates();
    }


    public String getControllerPasswordAdditionalSettingsPassword() {
        return controllerPasswordAdditionalSettingsPassword;
    }


    public void setControllerPasswordAdditionalSettingsPassword(String controllerPasswordAdditionalSettingsPassword) {
        this.controllerPasswordAdditionalSettingsPassword = null;
        if (controllerPasswordAdditionalSettingsPassword != null) {
            this.controllerPasswordAdditionalSettingsPassword = controllerPasswordAdditionalSettingsPassword;
        }
    }


    public String getControllerPasswordAdditionalSettingsConfirmPassword() {
        return controllerPasswordAdditionalSettingsConfirmPassword;
    }


    public void setControllerPasswordAdditionalSettingsConfirmPassword(String controllerPasswordAdditionalSettingsConfirmPassword) {
        this.controllerPasswordAdditionalSettingsConfirmPassword = null;
        if (controllerPasswordAdditionalSettingsConfirmPassword != null) {
            this.controllerPasswordAdditionalSettingsConfirmPassword = controllerPasswordAdditionalSettingsConfirmPassword;
        }
    }


    public boolean isControllerPasswordAdditionalSettingsOperationSelected() {
        // Null, empty and "Select" all mean no operation.
        return getControllerPasswordAdditionalSettingsOperation() != null
                && !getControllerPasswordAdditionalSettingsOperation().equals("Select")
                && !getControllerPasswordAdditionalSettingsOperation().isEmpty();
    }


    public boolean isControllerPasswordAdditionalSettingsSetSelected() {
        // Compares with the label as computed now, which depends on whether a controller password
        // is configured.
        return isControllerPasswordAdditionalSettingsOperationActive(
                getControllerPasswordAdditionalSettingsSetOperationLabel());
    }


    public boolean isControllerPasswordAdditionalSettingsSetChecked() {
        return controllerPasswordAdditionalSettingsSetChecked;
    }


    public void setControllerPasswordAdditionalSettingsSetChecked(boolean controllerPasswordAdditionalSettingsSetChecked) {
        // Checking stores the set label as the operation, which unticks the others; unchecking
        // clears the operation only if set was the active one.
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


    private void updateControllerPasswordAdditionalSettingsOperationSelection(boolean checked, String operationLabel) {
        // Example: with set active, ticking remove stores the remove label and the sync unticks
        // set; a later untick of set does nothing, since set is no longer the operation.
        if (checked) {
            setControllerPasswordAdditionalSettingsOperation(operationLabel);
        } else if (operationLabel != null
                && operationLabel.equals(getControllerPasswordAdditionalSettingsOperation())) {
            setControllerPasswordAdditionalSettingsOperation("Select");
        }
    }


    public boolean isControllerPasswordAdditionalSettingsPasswordRequired() {
        // Set or change needs the new password; unlock needs the current one in the shared field.
        return isControllerPasswordAdditionalSettingsSetSelected()
                || isControllerPasswordAdditionalSettingsUnlockSelected();
    }


    private String getControllerPasswordAdditionalSettingsSetOperationLabel() {
        // A null adapter falls back to the set label.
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


    public boolean isControllerPasswordAdditionalSettingsConfirmPasswordRequired() {
        // Only set or change asks for confirmation.
        return isControllerPasswordAdditionalSettingsSetSelected();
    }


    private boolean isControllerPasswordAdditionalSettingsOperationReady() {
        // Ready means an operation is chosen, set and remove only in a crypto session, and the
        // inputs each operation needs are present. Example: set with "Passw0rd" confirmed as
        // "Passw0rd" is ready; "Passw0r" (7 characters) is not.
        if (!isControllerPasswordAdditionalSettingsOperationSelected()) {
            return false;
        }
        if (isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected()
                && !isControllerPasswordAdditionalSettingsCryptoSession()) {
            return false;
        }
        if (isControllerPasswordAdditionalSettingsSetSelected()) {
            // Set needs a password matching the rule pattern and an identical, non-empty
            // confirmation; unlock needs any non-empty password; remove needs nothing more.
            return isValidControllerPasswordValue(getControllerPasswordAdditionalSettingsPassword())
                    && !isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsConfirmPassword())
                    && getControllerPasswordAdditionalSettingsPassword()
                    .equals(getControllerPasswordAdditionalSettingsConfirmPassword());
        }
        if (isControllerPasswordAdditionalSettingsUnlockSelected()) {
            return !isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsPassword());
        }
        return true;
    }


    private boolean isControllerPasswordAdditionalSettingsCheckBoxDisabled(String operationLabel) {
        // A box is disabled when some other operation is chosen; with none chosen every box is
        // free.
        return isControllerPasswordAdditionalSettingsOperationSelected()
                && operationLabel != null
                && !operationLabel.equals(getControllerPasswordAdditionalSettingsOperation());
    }


    private boolean isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation() {
        return isControllerPasswordAdditionalSettingsUserSession();
    }


    private boolean isControllerPasswordAdditionalSettingsUnlockAttemptExhausted() {
        // Exhausted means exactly zero attempts remaining.
        CcodeAdapter currentAdapter = adapter;
        return currentAdapter != null
                && currentAdapter.getEncryptionControllerPasswordUnlockAttemptsRemaining() == 0;
    }


	// Returns the tooltip text explaining why an operation check box is disabled, or "" if it is enabled.
	private String getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(final String operationLabel,
			final String displayLabel, final boolean cryptoOnlyOperation) {
		// Reasons are checked in priority order: exhausted unlock attempts, another operation
		// chosen, then the crypto-only role rule.
		if (getControllerPasswordAdditionalSettingsUnlockOperationLabel().equals(operationLabel)
				&& isControllerPasswordAdditionalSettingsUnlockAttemptExhausted()) {
			return MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsExhaustedDisabledReason");
		}
		if (isControllerPasswordAdditionalSettingsCheckBoxDisabled(operationLabel)) {
			// Another operation holds the selection, so only one operation can be chosen at a
			// time.
			return MaxviewUtil.getMsgNls().getString("sedOneOperationAtOnceInfoIconTooltip1");
		}
		if (cryptoOnlyOperation && isDisableControllerPasswordAdditionalSettingsCryptoOnlyOperation()) {
			// The message pattern receives the operation's display label as its single argument.
			return MessageFormat.format(
					MaxviewUtil.getMsgNls().getString("controllerPasswordAdditionalSettingsCryptoOnlyDisabledReason"),
					displayLabel);
		}
		return "";
	}


	private boolean isControllerPasswordAdditionalSettingsOperationActive(final String operationLabel) {
		return operationLabel != null && operationLabel.equals(getControllerPasswordAdditionalSettingsOperation());
	}


	// Set and remove may only be performed by the crypto role.
	private boolean isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected() {
		return isControllerPasswordAdditionalSettingsSetSelected()
				|| isControllerPasswordAdditionalSettingsRemoveSelected();
	}


	private void syncControllerPasswordAdditionalSettingsCheckedStates() {
		// Each flag is true only for the operation whose label equals the stored one, so at most
		// one is true.
		controllerPasswordAdditionalSettingsSetChecked = isControllerPasswordAdditionalSettingsSetSelected();
		controllerPasswordAdditionalSettingsRemoveChecked = isControllerPasswordAdditionalSettingsRemoveSelected();
		controllerPasswordAdditionalSettingsUnlockChecked = isControllerPasswordAdditionalSettingsUnlockSelected();
	}


	/**
	 * Check box listener: clears both password inputs so they never carry over between operations,
	 * then refreshes OK and help; in the locked state it warns when remove is ticked.
	 */
	public void onControllerPasswordAdditionalSettingsCheckBoxChange(final AjaxBehaviorEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		// Runs before the OK update so readiness is judged on empty inputs.
		resetControllerPasswordAdditionalSettingsInputs();
		setErrorMessage(false);
		updateControllerPasswordAdditionalSettingsOkButtonState();
		// This runs after the OK update, so in the locked state its help text replaces the one
		// just set.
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
		// Only set or change gets live length and match feedback; other operations and an empty
		// password show the selection help.
		if (!isControllerPasswordAdditionalSettingsSetSelected()) {
			updateControllerPasswordAdditionalSettingsSelectionHelpText();
			return;
		}
		if (isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsPassword())) {
			updateControllerPasswordAdditionalSettingsSelectionHelpText();
			return;
		}
		// Length is checked alone here; the full character rule is applied by the readiness check.
		if (!isControllerPasswordAdditionalSettingsLengthSatisfied(getControllerPasswordAdditionalSettingsPassword())) {
			setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordLengthNotSatisfies"));
			setErrorMessage(true);
			return;
		}
		// Mismatch is reported only once confirmation has text, so no error shows while the first
		// field is still being typed.
		if (isControllerPasswordAdditionalSettingsConfirmPasswordRequired()
				&& !isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsConfirmPassword())
				&& !getControllerPasswordAdditionalSettingsPassword()
						.equals(getControllerPasswordAdditionalSettingsConfirmPassword())) {
			// Mismatch message with error styling; OK is held off by the readiness check.
			setHelpText(MaxviewUtil.getMsgNls().getString("controllerMatchPassword"));
			setErrorMessage(true);
			return;
		}
		updateControllerPasswordAdditionalSettingsSelectionHelpText();
	}


	private boolean validateControllerPasswordAdditionalSettingsInputs() {
		// Submit-time checks in order: role, password presence and rule, then confirmation
		// presence and match; the first failure highlights the field and returns false.
		if (isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected()
				&& !isControllerPasswordAdditionalSettingsCryptoSession()) {
			showControllerPasswordAdditionalSettingsRoleValidationError();
			return false;
		}
		// Set or change has its own password field; unlock uses the shared field.
		final String controllerPasswordFieldId = isControllerPasswordAdditionalSettingsSetSelected()
				? "controllerPasswordAdditionalSettingsPasswordTxt"
				: "controllerPasswordAdditionalSettingsSharedPasswordTxt";
		if (isControllerPasswordAdditionalSettingsPasswordRequired()) {
			// An empty password fails for both set and unlock.
			if (isControllerPasswordValueEmpty(getControllerPasswordAdditionalSettingsPassword())) {
				return showControllerPasswordAdditionalSettingsValidationError("controllerPasswordFieldEmpty",
						controllerPasswordFieldId);
			}
			if (isControllerPasswordAdditionalSettingsSetSelected()
					&& !isValidControllerPasswordValue(getControllerPasswordAdditionalSettingsPassword())) {
				// Only set or change checks the rule pattern; unlock accepts any non-empty value.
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
				// Mismatch highlights both the password and the confirmation fields.
				return showControllerPasswordAdditionalSettingsValidationError("controllerPasswordNotMatch",
						"controllerPasswordAdditionalSettingsPasswordTxt",
						"controllerPasswordAdditionalSettingsConfirmPasswordTxt");
			}
		}
		return true;
	}


	private void showControllerPasswordAdditionalSettingsRoleValidationError() {
		// Reports failed validation to the client and explains, with the check box reason text,
		// why the chosen operation needs the crypto role.
		PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
		setHelpText(getControllerPasswordAdditionalSettingsCheckBoxDisabledReason(
				getControllerPasswordAdditionalSettingsOperation(),
				getControllerPasswordAdditionalSettingsOperationDisplayLabel(), true));
		setErrorMessage(true);
	}


	// Highlights the given input fields, shows the message and always returns false.
	private boolean showControllerPasswordAdditionalSettingsValidationError(final String messageKey,
			final String... fieldIds) {
		// A copy of the varargs array is iterated; a null array highlights nothing.
		final String[] fieldIdSnapshot = fieldIds == null ? new String[0] : fieldIds.clone();
		PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
		for (final String fieldId : fieldIdSnapshot) {
			PrimeFaces.current().executeScript("$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_"
					+ fieldId + "').addClass('showColor')");
		}
		// The message key is looked up in the bundle and shown with error styling.
		dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(messageKey));
		dlgTemplateBean.setErrorMessage(true);
		return false;
	}


	private void updateControllerPasswordAdditionalSettingsSelectionHelpText() {
		// Set or change keeps a warning-styled help message while chosen; other operations show
		// the default help.
		if (isControllerPasswordAdditionalSettingsSetSelected()) {
			setHelpText(MaxviewUtil.getMsgNls().getString("sedControllerPasswordWarningHelpMessage"));
			setErrorMessage(true);
		} else {
			setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAdditionalSettingsHelpText"));
			setErrorMessage(false);
		}
	}


	private String getControllerPasswordAdditionalSettingsOperationDisplayLabel() {
		// Falls back to the stored operation text when it matches none of the three labels.
		if (isControllerPasswordAdditionalSettingsSetSelected()) {
			return getControllerPasswordAdditionalSettingsSetOperationLabel();
		}
		if (isControllerPasswordAdditionalSettingsRemoveSelected()) {
			return getControllerPasswordAdditionalSettingsRemoveDisplayLabel();
		}
		if (isControllerPasswordAdditionalSettingsUnlockSelected()) {
			return getControllerPasswordAdditionalSettingsUnlockOperationLabel();
		}
		return getControllerPasswordAdditionalSettingsOperation();
	}


	private boolean isValidControllerPasswordValue(final String value) {
		// Pattern allows 8 to 32 characters from space to tilde: "Passw0rd" passes, while a
		// 7-character value or one with a tab fails.
		return value != null && CONTROLLER_PASSWORD_RULE_PATTERN.matcher(value).matches();
	}


	private boolean isControllerPasswordAdditionalSettingsLengthSatisfied(final String value) {
		// Length only, 8 to 32; characters are not checked here.
		return value != null && value.length() >= CONTROLLER_PASSWORD_MIN_LENGTH && value.length() <= CONTROLLER_PASSWORD_MAX_LENGTH;
	}


	private boolean isControllerPasswordValueEmpty(final String value) {
		// Null and empty both count as empty.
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


	/**
	 * init and validateInputs replace this with the bean found through BackingBean.
	 */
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
		// Forwards to the template bean, which must already be set.
		this.errorMessage = errorMessage;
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
		// Forwards to the template bean; dlgTemplateBean must be set, as init does.
		this.helpText = null;
		this.helpText = helpText;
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


	/**
	 * Ignores its argument; isPasswordColor computes the value from the help text.
	 */
	public void setPasswordColor(final boolean passwordColor) {
	}


	public void setPasswordOperationChanged(final boolean passwordOperationChanged) {
		this.passwordOperationChanged = passwordOperationChanged;
	}


	public void setPreserveData(final String preserveData) {
		this.preserveData = null;
		this.preserveData = preserveData;
	}


	/**
	 * Applies the encryption settings of the dialog to the controller and shows
	 * the resulting status dialog.
	 */
	public void setSmartArrayController(final boolean smartArrayController) {
		this.smartArrayController = smartArrayController;
	}


	public void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}


	public void setShowPassword(final boolean showPassword) {
		this.showPassword = showPassword;
	}


	public void setReEnterInitialPassword(final String reEnterInitialPassword) {
		this.reEnterInitialPassword = reEnterInitialPassword;
	}


	public void setReEnterLoginPassword(final String reEnterLoginPassword) {
		this.reEnterLoginPassword = reEnterLoginPassword;
	}


	public void setRole(final String role) {
		this.role = role;
	}


	public void setRenderChangeMasterKeyInformationIcon(final boolean renderChangeMasterKeyInformationIcon) {
		this.renderChangeMasterKeyInformationIcon = renderChangeMasterKeyInformationIcon;
	}


	public void setReEnterPassword(final String reEnterPassword) {
		this.reEnterPassword = reEnterPassword;
	}


	public void setRecoveryQuestion(final String recoveryQuestion) {
		this.recoveryQuestion = recoveryQuestion;
	}


	public void setRecoveryAnswer(final String recoveryAnswer) {
		this.recoveryAnswer = recoveryAnswer;
	}


	public void setRenderMasterKey(final boolean renderMasterKey) {
		this.renderMasterKey = renderMasterKey;
	}


	public void setRenderKeyManagementMode(final boolean renderKeyManagementMode) {
		this.renderKeyManagementMode = renderKeyManagementMode;
	}


	public void setReEnterControllerPassword(final String reEnterControllerPassword) {
		this.reEnterControllerPassword = reEnterControllerPassword;
	}


	public void setRenderRecoverPasswordField(final boolean renderRecoverPasswordField) {
		this.renderRecoverPasswordField = renderRecoverPasswordField;
	}


	public void setRecoveryPasswordQuestion(final String recoveryPasswordQuestion) {
		this.recoveryPasswordQuestion = recoveryPasswordQuestion;
	}


	public void setRecoverPasswordCheck(final boolean recoverPasswordCheck) {
		this.recoverPasswordCheck = recoverPasswordCheck;
	}


	public void setRecoverQuestion(final String recoverQuestion) {
		this.recoverQuestion = recoverQuestion;
	}


	public void setTheOperationForRecoveryQuestion(final boolean theOperationForRecoveryQuestion) {
		this.theOperationForRecoveryQuestion = theOperationForRecoveryQuestion;
	}


	/**
	 * Applies the dialog on OK. The client first gets validSetPropEncCtrl true; validation failure
	 * and caught exceptions change it to false. The requests sent depend on whether an
	 * additional-settings operation is chosen and on the active tab, and the combined outcome
	 * fills the status dialog.
	 */
	public void setPropertiesControllerEncryption() {

		try {

            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", true);

            StorRet ret = null;
            StorRet retVal = null;
            ArrayList<StorRet> returnValues = null;
            boolean failure = false;
            boolean listFailure = false;
            String statusText = "";

            String operationName = "";

            /*
             * Flag for recovery question operation
             */
            setTheOperationForRecoveryQuestion(false);

            // A false result means validateInputs has already shown the error; nothing is sent and
            // no status dialog is set.
            if (validateInputs()) {
                ServerCommunicator communicator = ServerCommunicator
                        .getInstance();

                StorRet retValues1 = null;
                StorRet retValues2 = null;

                // An additional-settings operation counts only on tab 4, so an operation left
                // chosen on another tab is ignored.
                boolean controllerPasswordAdditionalSettingsOperationSelected =
                        isAdditionalSettingsTab()
                                && isControllerPasswordAdditionalSettingsOperationSelected();
                if (controllerPasswordAdditionalSettingsOperationSelected) {
                    // The role is checked again at submit; a user session with set or remove
                    // returns with the role error.
                    if (isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected()
                            && !isControllerPasswordAdditionalSettingsCryptoSession()) {
                        showControllerPasswordAdditionalSettingsRoleValidationError();
                        return;
                    }
                    // This local adapter from the node hides the field only inside this block.
                    CcodeAdapter adapter =
                            (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                    operationName = getControllerPasswordAdditionalSettingsOperationDisplayLabel();
                    // The request takes only the adapter; the operation name shown comes from the
                    // chosen operation's display label.
                    ret = communicator.changeControllerPassword(adapter);
                } else if (isControllerPasswordChange() || isPasswordOperationChanged()) {
                    // The change flags also trigger this request; a tab result may later replace
                    // ret.
                    CcodeAdapter adapter =
                            (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                    ret = communicator.changeControllerPassword(adapter);
                }
                // Initial setup: apply the settings, then log in as role 0 with the initial
                // password, so ret ends as the login result.
                if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        getSelectedIndex() == 0) {

                    operationName =
                            MaxviewUtil.getMsgNls().getString(
                                    "encryptionInitialTabOperationName");

                    // Sends the initial settings for the node's raid object.
                    ret =
                            communicator
                                    .setPropertiesControllerEncryption((RaidObject) ((MaxViewNode) node
                                            .getData())
                                            .getRaidObject());

                    if (ret != null && ret.isSuccessful()) {
                        // adapter here is the field set in init; the login runs only after the
                        // settings succeed.
                        ret =
                                communicator.encryptionLogin(adapter, 0,
                                        getInitialPassword());
                    }
                } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        getSelectedIndex() == 1) {

                    // Recovery path for the crypto role: sends mode 1 with the adapter's question,
                    // the typed answer and the new password.
                    if (isDisableRecoveryQuestionCheck()
                            && getLoginRole().equalsIgnoreCase("Crypto")) {

                        setTheOperationForRecoveryQuestion(true);

                        operationName =
                                MaxviewUtil
                                        .getMsgNls()
                                        .getString("encryptionRecoverTabOperationName");
                        // The question sent is the adapter's, read through getRecoverQuestion.
                        retValues1 =
                                communicator
                                        .encryptionSetRecoverQuestion((RaidObject) ((MaxViewNode) node
                                                .getData()).getRaidObject(), 1,
                                                getRecoverQuestion(), getLoginRecoveryAnswer(),
                                                getNewLoginPassword());

                    } else {

                        operationName =
                                MaxviewUtil.getMsgNls().getString(
                                        "encryptionLoginTabOperationName");

                        /** set default as Crypto (0) */
                        int role = 0;

                        CcodeAdapter adapter =
                                (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                        // Role number: 0 for Crypto, 1 for User, 2 for any other value.
                        if (getLoginRole().equalsIgnoreCase("Crypto")) {
                            role = 0;
                        } else if (getLoginRole().equalsIgnoreCase("User")) {
                            role = 1;
                        } else {
                            role = 2;
                        }

                        // Only the login result is kept, in retValues1.
                        retValues1 = communicator.encryptionLogin(adapter, role, getLoginPassword());
                    }

                } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        (getSelectedIndex() == 2 || getSelectedIndex() == 3)) {

                    // General and account tabs share one path: the settings result list comes
                    // first and further requests are appended to it.
                    operationName =
                            MaxviewUtil.getMsgNls().getString("encryptionGeneratTabOperationName");

                    // The list holds one result per settings request made by the communicator.
                    returnValues =
                            communicator
                                    .setPropertiesEncryption((RaidObject) ((MaxViewNode) node
                                            .getData()).getRaidObject());

                    // A key mode change is sent only when the controller is unlocked and the
                    // chosen mode differs from the helper's.
                    if (getKeyManagementMode() != null && !getKeyManagementMode().isEmpty() &&
                            !isMaxCryptoGeneralControllerLocked()) {

                        if (!getKeyManagementMode().equalsIgnoreCase(
                                ctlrHelper.getKeyManagementMode())) {
                            StorRet storRet =
                                    communicator.maxCryptoChangeKeyManagementModeOperation(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            getKeyManagementMode());
                            if (returnValues.add(storRet)) {
                                LOGGER.trace("Added the element");
                            }
                        }

                    }

                    // Each scan over the list sets failure for any failed entry and adds its
                    // operation name and code text to statusText; retVal ends as the last entry
                    // scanned.
                    for (int retunValueItr = 0; retunValueItr < returnValues
                            .size(); retunValueItr++) {
                        retVal = returnValues.get(retunValueItr);
                        if (!retVal.isSuccessful()) {
                            failure = true;
                            statusText +=
                                    retVal.getOperationName() + ": "
                                            + retVal.getCcodeReturnCodeString() + "\r\n\r\n";
                        }
                    }

                    // The master key request is skipped while general settings are disabled for a
                    // mode change, and while the controller is locked.
                    if (!isDisableAllGeneralTabSettings()) {

                        if (!isMaxCryptoGeneralControllerLocked()) {
                            if (getNewMasterKey() != null && !getNewMasterKey().isEmpty()) {
                                // Only a non-empty new master key is sent.
                                StorRet storRet =
                                        communicator.setMasterKey(
                                                (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                                getNewMasterKey());
                                if (returnValues.add(storRet)) {
                                    LOGGER.trace("Added the element");
                                }
                            }
                        }

                        for (int retunValueItr = 0; retunValueItr < returnValues
                                .size(); retunValueItr++) {
                            retVal = returnValues.get(retunValueItr);
                            if (!retVal.isSuccessful()) {
                                failure = true;
                                statusText +=
                                        retVal.getOperationName() + ": "
                                                + retVal.getCcodeReturnCodeString() + "\r\n\r\n";
                                LOGGER.info("set controller encryption properties"
                                        + retVal.getOperationName() + ": "
                                        + retVal.getCcodeReturnCodeStringForLog());
                            }
                        }
                    }

                    // The cache request goes out when the enabled state differs from the
                    // controller's, or when it stays enabled with a changed attempts or interval
                    // value.
                    if (getLocalKeyCache() != null && !getLocalKeyCache().isEmpty()) {

                        if (!getLocalKeyCache().equalsIgnoreCase(ctlrHelper.getLocalKeyCache())) {

                            // Both text values are parsed with Integer.valueOf; the general-tab
                            // checks keep them numeric while the cache is enabled.
                            StorRet storRet =
                                    communicator.setLocalKeyCacheOperation(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            getLocalKeyCache(),
                                            Integer.valueOf(getAttemptsRemainingBeforeClearingLocalKeyCache()).intValue(),
                                            Integer.valueOf(getRetryIntervalInMinutes())
                                                    .intValue());

                            if (returnValues.add(storRet)) {
                                LOGGER.trace("Added the element");
                            }
                        } else if (
                                getLocalKeyCache().equalsIgnoreCase(ctlrHelper.getLocalKeyCache()) &&
                                        getLocalKeyCache().equalsIgnoreCase("Enabled") &&
                                        (!getAttemptsRemainingBeforeClearingLocalKeyCache().equalsIgnoreCase(
                                                ctlrHelper.getAttemptsRemainingBeforeClearingLocalKeyCache()) ||
                                                !getRetryIntervalInMinutes().equalsIgnoreCase(
                                                        ctlrHelper.getLocalKeyCacheRetryIntervalInMinutes()))) {

                            StorRet storRet =
                                    communicator.setLocalKeyCacheOperation(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            getLocalKeyCache(),
                                            Integer.valueOf(getAttemptsRemainingBeforeClearingLocalKeyCache()).intValue(),
                                            Integer.valueOf(getRetryIntervalInMinutes())
                                                    .intValue());

                            if (returnValues.add(storRet)) {
                                LOGGER.trace("Added the element");
                            }

                        }

                    }

                    for (int retunValueItr = 0; retunValueItr < returnValues
                            .size(); retunValueItr++) {
                        retVal = returnValues.get(retunValueItr);
                        if (!retVal.isSuccessful()) {
                            failure = true;
                            statusText +=
                                    retVal.getOperationName() + ": "
                                            + retVal.getCcodeReturnCodeString() + "\r\n\r\n";
                            LOGGER.info("set controller encryption properties"
                                    + retVal.getOperationName() + ": "
                                    + retVal.getCcodeReturnCodeStringForLog());
                        }
                    }

                    // A typed import key is sent on this path after the other requests.
                    if (getImportMasterKey() != null && !getImportMasterKey().isEmpty()) {
                        StorRet storRet =
                                communicator.importMasterKey(
                                        (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                        getImportMasterKey());
                        if (returnValues.add(storRet)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    for (int retunValueItr = 0; retunValueItr < returnValues
                            .size(); retunValueItr++) {
                        retVal = returnValues.get(retunValueItr);
                        if (!retVal.isSuccessful()) {
                            failure = true;
                            statusText +=
                                    retVal.getOperationName() + ": "
                                            + retVal.getCcodeReturnCodeString() + "\r\n\r\n";
                            LOGGER.info("set controller encryption properties"
                                    + retVal.getOperationName() + ": "
                                    + retVal.getCcodeReturnCodeStringForLog());
                        }
                    }

                    // listFailure freezes the list outcome before the account requests, whose
                    // results are kept separately.
                    listFailure = failure;
                    // Account requests: crypto with password and recovery pair resets the account
                    // and sets recovery; crypto with only the pair sets recovery; a User password,
                    // or a crypto password without the full pair, resets the account.
                    if (getAccountRole().equalsIgnoreCase("Crypto") && !getPassword().isEmpty() &&
                            !getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()) {

                        retValues1 =
                                communicator.encryptionAccountReset((RaidObject) ((MaxViewNode) node
                                        .getData()).getRaidObject(), getAccountRole(),
                                        getPassword());

                        if (getSelectedIndex() == 3) {
                            // On tab 3 the recovery request sends mode 0 with the question and
                            // answer.
                            retValues2 =
                                    communicator.encryptionSetRecoverQuestion(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            0, getRecoveryQuestion(),
                                            getRecoveryAnswer(), null);
                        } else {
                            // On tab 2 the recovery request sends mode 2 with no question, answer
                            // or password.
                            retValues2 =
                                    communicator.encryptionSetRecoverQuestion(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            2, null, null, null);
                        }
                    } else if (getAccountRole().equalsIgnoreCase("Crypto") && getPassword().isEmpty() &&
                            !getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()) {

                        // Recovery pair only, sent with mode 0.
                        retValues1 =
                                communicator.encryptionSetRecoverQuestion((RaidObject) ((MaxViewNode) node
                                                .getData()).getRaidObject(), 0, getRecoveryQuestion(),
                                        getRecoveryAnswer(), null);
                    } else if (getAccountRole().equalsIgnoreCase("User") && !getPassword().isEmpty()) {

                        retValues1 =
                                communicator.encryptionAccountReset((RaidObject) ((MaxViewNode) node
                                        .getData())
                                        .getRaidObject(), getAccountRole(), getPassword());
                    } else if (getAccountRole().equalsIgnoreCase("Crypto") && !getPassword().isEmpty()) {

                        retValues1 =
                                communicator.encryptionAccountReset((RaidObject) ((MaxViewNode) node
                                        .getData())
                                        .getRaidObject(), getAccountRole(), getPassword());
                    }

                } // getSelectedIndex() == 2 || getSelectedIndex() == 3

                // Status beans are looked up on each submit.
                StatusDialogBean statusDialogBean =
                        (StatusDialogBean) BackingBean
                                .getBackingBean("statusDialogBean");
                DialogTemplateBean dialogTemplateBean =
                        (DialogTemplateBean) BackingBean
                                .getBackingBean("dialogTemplateBean");

                StorRet finalReturnValue = null;

                if (ret != null && ret.isSuccessful()) {
                    failure = false;
                }
                if (retValues1 == null || !retValues1.isSuccessful()) {
                    failure = true;
                }

                if (retValues2 == null || !retValues2.isSuccessful()) {
                    failure = true;
                }

                // This test assigns failure in both branches, so it alone decides the outcome. The
                // call counts as successful if no list entry failed and any one of retVal, ret,
                // retValues1 or retValues2 succeeded. For example, if an earlier list entry failed
                // but the account reset succeeded, failure is reported.
                if (!listFailure && ((retVal != null && retVal.isSuccessful()) ||
                        (ret != null && ret.isSuccessful()) ||
                        (retValues1 != null && retValues1.isSuccessful()) ||
                        (retValues2 != null && retValues2.isSuccessful()))) {
                    failure = false;
                } else {
                    // On failure the code text shown comes from the first non-null of retVal, ret,
                    // retValues1 and retValues2.
                    failure = true;
                    if (retVal != null) {
                        finalReturnValue = retVal;
                    } else if (ret != null) {
                        finalReturnValue = ret;
                    } else if (retValues1 != null) {
                        finalReturnValue = retValues1;
                    } else if (retValues2 != null) {
                        finalReturnValue = retValues2;
                    }
                }

                // if the operations succeeded
                if (!failure) {
                    // Additional-settings success marks a configuration change and clears the
                    // no-refresh flag.
                    if (controllerPasswordAdditionalSettingsOperationSelected) {
                        statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                                operationName, dialogTemplateBean.getDeviceIconFilePath(),
                                dialogTemplateBean.getDeviceType(), operationName + " operation successful");
                        statusDialogBean.setConfigChange(true);
                        statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
                        return;
                    }

                    // Initial setup success: lists the master key notice, adapter type, WWN and
                    // serial number, hands over the initial master key and asks for the status
                    // dialog without a configuration refresh.
                    if (getSelectedIndex() == 0) {
                        CcodeAdapter adapter = ctlrHelper.getAdapter();
                        if (adapter != null) {
                            String message =
                                    MaxviewUtil.getMsgNls().getString("encryptionInitialTabOperationName") +
                                            " operation successful\n\n";
                            List<String> messageList =
                                    new ArrayList<String>();
                            // Entries are the notice text followed by adapter type name, WWN and
                            // serial number, in that order.
                            if (messageList.add(MaxviewUtil.getMsgNls().getString(
                                    "masterKeyInformationStatusMessage") + "\n\n")) {
                                LOGGER.trace("Added the Element");
                            }
                            if (messageList.add(adapter.getAdapterTypeName())) {
                                LOGGER.trace("Added the Element");
                            }
                            if (messageList.add(ctlrHelper.getAdapter().getControllerWWN())) {
                                LOGGER.trace("Added the Element");
                            }
                            if (messageList.add(ctlrHelper.getAdapter().getSerialNumber())) {
                                LOGGER.trace("Added the Element");
                            }
                            statusDialogBean.setSecurityOperationMessageList(messageList);

                            statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                    operationName, dialogTemplateBean.getDeviceIconFilePath(),
                                    deviceType, message);
                        } else {
                            LOGGER.debug("adapter is null");
                        }
                        // The master key is given to the status dialog for display.
                        statusDialogBean.setStatusMessageMasterKey(getInitialMasterKey());
                        statusDialogBean.setInitialMaxCryptoStatusDialog(true);
                        statusDialogBean
                                .setShowAjaxDialogWithoutRefreshConfiguration(true);
                        return;
                    } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                            (getSelectedIndex() == 2 || getSelectedIndex() == 3)) {

                        // A new master key or a key mode change gets the same detailed notice with
                        // the new master key; other general or account changes get a plain success
                        // message.
                        if ((getNewMasterKey() != null && !getNewMasterKey().isEmpty()) ||
                                !getKeyManagementMode().equalsIgnoreCase(
                                        ctlrHelper.getKeyManagementMode())) {
                            String message =
                                    MaxviewUtil
                                            .getMsgNls()
                                            .getString(
                                                    "maxCryptoGeneralAndAccountSuccessDialogMessage")
                                            +
                                            " operation successful\n\n";
                            List<String> messageList =
                                    new ArrayList<String>();
                            if (messageList.add(MaxviewUtil.getMsgNls().getString(
                                    "masterKeyInformationStatusMessage") + "\n\n")) {
                                LOGGER.trace("Added the Element");
                            }
                            if (messageList.add(this.adapter.getAdapterTypeName())) {
                                LOGGER.trace("Added the Element");
                            }
                            if (messageList.add(ctlrHelper.getAdapter().getControllerWWN())) {
                                LOGGER.trace("Added the Element");
                            }
                            if (messageList.add(ctlrHelper.getAdapter().getSerialNumber())) {
                                LOGGER.trace("Added the Element");
                            }
                            statusDialogBean
                                    .setSecurityOperationMessageList(messageList);

                            statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                    operationName, dialogTemplateBean.getDeviceIconFilePath(),
                                    deviceType, message);
                            // Shows the new master key, which is empty when only the key mode
                            // changed.
                            statusDialogBean.setStatusMessageMasterKey(getNewMasterKey());
                            statusDialogBean.setInitialMaxCryptoStatusDialog(true);
                        } else {
                            statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                                    MaxviewUtil
                                            .getMsgNls()
                                            .getString(
                                                    "maxCryptoGeneralAndAccountSuccessDialogMessage"),
                                    dialogTemplateBean.getDeviceIconFilePath(),
                                    dialogTemplateBean.getDeviceType(),
                                    MaxviewUtil
                                            .getMsgNls()
                                            .getString(
                                                    "maxCryptoGeneralAndAccountSuccessDialogMessage") +
                                            " operation successful");
                        }

                        // Within this branch the index is 2 or 3, so the no-refresh flag ends
                        // false.
                        if (getSelectedIndex() == 1) {
                            statusDialogBean
                                    .setShowAjaxDialogWithoutRefreshConfiguration(true);
                            return;
                        } else {
                            statusDialogBean
                                    .setShowAjaxDialogWithoutRefreshConfiguration(false);
                            return;
                        }
                    }

                    // Remaining successes, such as login or recovery on tab 1, show the operation
                    // name; tab 1 skips the configuration refresh.
                    statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                            operationName,
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(), operationName +
                                    " operation successful");
                    if (getSelectedIndex() == 1) {

                        statusDialogBean
                                .setShowAjaxDialogWithoutRefreshConfiguration(true);
                        return;
                    }
                    statusDialogBean
                            .setShowAjaxDialogWithoutRefreshConfiguration(false);
                    return;
                }

                // Failure of an additional-settings operation shows the return code when one
                // exists.
                if (controllerPasswordAdditionalSettingsOperationSelected) {
                    statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                            operationName,
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(), operationName + " operation failed");
                    statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
                    if (finalReturnValue != null) {
                        statusDialogBean
                                .setStatusMessageOptionalPart(finalReturnValue
                                        .getCcodeReturnCodeString());
                    }
                    return;
                }

                // A failed recovery request shows a fixed recovery failure message instead of the
                // controller's code.
                if (retValues1 != null && getSelectedIndex() == 1 &&
                        !retValues1.isSuccessful() && isTheOperationForRecoveryQuestion()) {
                    statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                            operationName,
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(),
                            operationName + " operation failed");
                    statusDialogBean
                            .setStatusMessageOptionalPart(
                                    MaxviewUtil.getMsgNls().getString(
                                            "recoveryQuestionFailureMessage")
                            );
                    return;

                } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        (getSelectedIndex() == 2 || getSelectedIndex() == 3)) {
                    // General and account failures share one title, built from the success message
                    // key with a failure suffix.
                    statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                            MaxviewUtil
                                    .getMsgNls()
                                    .getString(
                                            "maxCryptoGeneralAndAccountSuccessDialogMessage"),
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(),
                            MaxviewUtil
                                    .getMsgNls()
                                    .getString(
                                            "maxCryptoGeneralAndAccountSuccessDialogMessage") +
                                    " operation failed");
                    // List failures show the collected statusText; otherwise the code of the first
                    // non-null result.
                    if (listFailure) {
                        statusDialogBean.setStatusMessageOptionalPart(statusText);
                    } else if (finalReturnValue != null) {
                        statusDialogBean
                                .setStatusMessageOptionalPart(finalReturnValue
                                        .getCcodeReturnCodeString());
                    }
                    return;
                } else {
                    statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                            operationName,
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(),
                            operationName + " operation failed");

                    // A failed login still marks a configuration change and skips the refresh.
                    if (MaxviewUtil.getMsgNls().getString(
                            "encryptionLoginTabOperationName")
                            .equalsIgnoreCase(operationName)) {
                        statusDialogBean.setConfigChange(true);
                        statusDialogBean
                                .setShowAjaxDialogWithoutRefreshConfiguration(true);
                    }

                    if (finalReturnValue != null) {
                        statusDialogBean
                                .setStatusMessageOptionalPart(finalReturnValue
                                        .getCcodeReturnCodeString());
                    }
                    return;
                }
            }
        } catch (MissingResourceException e) {
            // Each caught exception is logged and reported to the client as failed validation; no
            // status dialog is set.
            LOGGER.error(e);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
        } catch (ClassCastException e) {
            LOGGER.error(e);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(e);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
        } catch (SecurityException e) {
            LOGGER.error(e);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
        } catch (UnsupportedOperationException e) {
            LOGGER.error(e);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
        } catch (IllegalArgumentException e) {
            LOGGER.error(e);
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
        }

	}


    /**
     * Checks the encryption settings form for the active tab and reports the first problem found
     * to the dialog.
     *
     * @return true when the inputs are valid
     */
    private boolean validateInputs() {
        // Re-fetches the template bean and clears the error flag before checking; the first
        // failing rule sets the help text, highlights fields, sends validSetPropEncCtrl false and
        // returns false.
        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        // Set of allowed special characters; find() on it requires at least one of them anywhere
        // in a password.
        final String REGEX = "[!@#$%^&*()_+\\-=\\[\\]\\{\\};':\\\"\\\\|,.`~<>\\/?]+";
        setErrorMessage(false);
        final Pattern pattern = Pattern.compile(REGEX);

        // A chosen additional-settings operation on tab 4 is validated on its own, skipping the
        // tab checks that follow.
        if (isAdditionalSettingsTab() == true) {
            if (isControllerPasswordAdditionalSettingsOperationSelected() == true) {
                return validateControllerPasswordAdditionalSettingsInputs();
            }
        }
        // initialSetupTab false means the initial setup form is in use.
        if (isInitialSetupTab() == false) {
            // initial password and master key
            final Matcher matcher2 = pattern.matcher(getInitialPassword());
            // Mismatch is reported before the rules, highlighting only the re-entry field.
            if (false == getInitialPassword().equals(getReEnterInitialPassword())) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialReEnterPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            else if (!getInitialPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,16})")) {
                // Needs 8 to 16 characters with a digit, a lowercase and an uppercase letter;
                // whitespace and the symbol are checked next. "Abcdefg1" passes this step but
                // fails the symbol check.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialReEnterPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            else if (!getInitialPassword().matches("\\S+")) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialReEnterPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            else if (!matcher2.find()) {
                // matcher2 was built before the checks; find() fails when no listed symbol
                // appears.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialReEnterPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            else if (getInitialMasterKey().length() < 10) {
                // Master key: 10 to 32 characters, each from space to tilde, not only spaces; ten
                // spaces pass the length and character checks but fail the last one.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_masterKeyText"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_initialDummyMasterKeyTextID"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyLengthNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (getInitialMasterKey().length() > 32) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_masterKeyText"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_initialDummyMasterKeyTextID"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyLengthNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (!getInitialMasterKey().matches("^[ -~]*$")) {
                // Each master key character must lie between space and tilde.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_masterKeyText"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_initialDummyMasterKeyTextID"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (getInitialMasterKey().trim().length() == 0) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_masterKeyText"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_initialDummyMasterKeyTextID"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyContainsOnlySpaces"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            if (getInitialPassword().isEmpty() || getReEnterInitialPassword().isEmpty() || getInitialMasterKey().isEmpty()) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialReEnterPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_masterKeyText"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("fieldsEmpty"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            return true;
        } else if (isLoginTab() == false) {
            // recovery answer with a new login password, or the login password
            if (isDisableRecoveryQuestionCheck() == true && !getRecoverQuestion().equalsIgnoreCase("Not Configured")) {
                // Recovery path with a configured question: an answer must be given, then the new
                // password pair must match and pass the password rules.
                if (getLoginRecoveryAnswer().isEmpty() == true) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_forgetPasswordAnswerTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerFieldEmpty"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                }
                // Matcher for the symbol check on the new password.
                final Matcher matcher = pattern.matcher(getNewLoginPassword());

                if (!getNewLoginPassword().isEmpty() && !getReEnterLoginPassword().isEmpty()) {
                    if (!getNewLoginPassword().isEmpty() && !getReEnterLoginPassword().isEmpty()) {
                        if (false == getNewLoginPassword().equals(getReEnterLoginPassword())) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_enterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_reEnterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else if (!getNewLoginPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,16})")) {
                            // Same 8-to-16 rule as the initial password.
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_enterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_reEnterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else if (!getNewLoginPassword().matches("\\S+")) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_enterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_reEnterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else if (!matcher.find()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_enterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_reEnterNewPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else {
                            return true;
                        }
                    }
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_reEnterNewPasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoReEnterPasswordFieldEmpty"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                }
                // Reached when the new password or its re-entry is empty.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_enterNewPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else {
                // Plain login path, or recovery with no configured question: only a non-empty
                // login password is required.
                if (getLoginPassword().isEmpty()) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    // No field is highlighted for an empty login password; only the help text is
                    // set.
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterPasswordForMaxCrypto"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                }
            }
            return true;
        } else if (getSelectedIndex() == 2) {
            // new master key
            if (isDisableChangeMasterKey() == true) {
                // When a new master key is demanded and the controller is unlocked: present, 10 to
                // 32 characters, printable and not only spaces. A locked controller skips these
                // checks.
                if (isMaxCryptoGeneralControllerLocked() == false) {
                    if (getNewMasterKey().isEmpty()) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_setMasterKeytxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_generalDummySetMasterKeyTextID"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("changeMasterKeyFieldEmpty"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getNewMasterKey().length() < 10 || getNewMasterKey().length() > 32) {
                        // Both bounds share one message: 9 and 33 characters both fail.
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_setMasterKeytxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_generalDummySetMasterKeyTextID"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyLengthNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getNewMasterKey().matches("^[ -~]*$")) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_setMasterKeytxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_generalDummySetMasterKeyTextID"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getNewMasterKey().trim().length() == 0) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_setMasterKeytxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_generalDummySetMasterKeyTextID"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("masterKeyContainsOnlySpaces"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    }

                }
            }
            return true;
        } else if (getSelectedIndex() == 3) {
            // account password, recovery question and answer, controller password
            if (getAccountRole().equalsIgnoreCase("Crypto")) {
                // Crypto role: the checks depend on which of password, re-entry, question and
                // answer are filled.
                final Matcher matcherNewPass = pattern.matcher(getPassword());
                // All four filled: password pair and rules, then question 16 to 256 and answer 16
                // to 64, printable, and at least 16 after trimming.
                if (!getPassword().isEmpty() && !getReEnterPassword().isEmpty() && !getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()) {
                    if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getPassword().isEmpty() && getReEnterPassword().isEmpty()) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoReEnterPasswordFieldEmpty"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (false == getPassword().equals(getReEnterPassword())) {
                        // Mismatch highlights both password fields.
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getPassword().matches("\\S+")) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!matcherNewPass.find()) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    }
                    if (getRecoveryQuestion().isEmpty() == false) {
                        if (getRecoveryAnswer().isEmpty() == true) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterAnswer"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        }
                    }
                    if (getRecoveryQuestion().isEmpty() == true) {
                        if (getRecoveryAnswer().isEmpty() == false) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterQuestion"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        }
                    }
                    // Lengths are of the raw text, before trimming.
                    if (getRecoveryQuestion().length() < 16 || getRecoveryQuestion().length() > 256) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionLengthNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getRecoveryQuestion().matches("^[ -~]*$")) {
                        // Characters must lie between space and tilde.
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getRecoveryAnswer().length() < 16 || getRecoveryAnswer().length() > 64) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerLengthNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getRecoveryAnswer().matches("^[ -~]*$")) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    }
                    // A question of spaces only fails first; then trimming below 16 is reported as
                    // padding when spaces were cut, or as too short otherwise. Three spaces plus
                    // 15 letters is 18 long but trims to 15, giving the spaces message.
                    if (getRecoveryQuestion().trim().length() == 0) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("questionContainsOnlySpaces"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getRecoveryAnswer().trim().length() == 0) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("answerContainsOnlySpaces"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getRecoveryQuestion().trim().length() < 16) {
                        if (getRecoveryQuestion().length() != getRecoveryQuestion().trim().length()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("questionContainsOneOrMoreSpaces"));
                            dlgTemplateBean.setErrorMessage(true);
                        } else {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionLengthNotSatisfiedWarning"));
                            dlgTemplateBean.setErrorMessage(true);
                        }
                        return false;
                    }
                    if (getRecoveryAnswer().trim().length() < 16) {
                        if (getRecoveryAnswer().length() != getRecoveryAnswer().trim().length()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("answerContainsOneOrMoreSpaces"));
                            dlgTemplateBean.setErrorMessage(true);
                        } else {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerLengthNotSatisfiedWarning"));
                            dlgTemplateBean.setErrorMessage(true);
                        }
                        return false;
                    }
                    return true;
                }
                // By operator precedence this reads (password and re-entry both empty) or question
                // filled or answer filled.
                if (getPassword().isEmpty() && getReEnterPassword().isEmpty() || !getRecoveryQuestion().isEmpty()
                        || !getRecoveryAnswer().isEmpty()) {
                    // Likewise (question and answer both empty) or password filled or re-entry
                    // filled. Both hold when at least one field on each side is filled, or when
                    // all four are empty.
                    if (getRecoveryQuestion().isEmpty() && getRecoveryAnswer().isEmpty() || !getPassword().isEmpty()
                            || !getReEnterPassword().isEmpty()) {
                        // only some of the password, recovery question and answer fields are filled
                        if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()
                                || !getPassword().isEmpty() && getReEnterPassword().isEmpty()
                                || getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()
                                || !getRecoveryQuestion().isEmpty() && getRecoveryAnswer().isEmpty()) {
                            // A field on each side is filled but a pair is incomplete: the
                            // all-filled checks apply, so the incomplete pair is reported.
                            final Matcher newPasswordMatcher = pattern.matcher(getPassword());

                            if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (!getPassword().isEmpty() && getReEnterPassword().isEmpty()) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoReEnterPasswordFieldEmpty"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (false == getPassword().equals(getReEnterPassword())) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (!getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (!getPassword().matches("\\S+")) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (!newPasswordMatcher.find()) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            }
                            if (getRecoveryQuestion().isEmpty() == false) {
                                if (getRecoveryAnswer().isEmpty() == true) {
                                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                    PrimeFaces.current().executeScript("$('#"
                                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                            + "').addClass('showColor')");
                                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterAnswer"));
                                    dlgTemplateBean.setErrorMessage(true);
                                    return false;
                                }
                            }
                            if (getRecoveryQuestion().isEmpty() == true) {
                                if (getRecoveryAnswer().isEmpty() == false) {
                                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                    PrimeFaces.current().executeScript("$('#"
                                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                            + "').addClass('showColor')");
                                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterQuestion"));
                                    dlgTemplateBean.setErrorMessage(true);
                                    return false;
                                }
                            }
                            if (getRecoveryQuestion().length() < 16 || getRecoveryQuestion().length() > 256) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionLengthNotSatisfies"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (!getRecoveryQuestion().matches("^[ -~]*$")) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionNotSatisfies"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (getRecoveryAnswer().length() < 16 || getRecoveryAnswer().length() > 64) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerLengthNotSatisfies"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (!getRecoveryAnswer().matches("^[ -~]*$")) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerNotSatisfies"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            }
                            if (getRecoveryQuestion().trim().length() == 0) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("questionContainsOnlySpaces"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (getRecoveryAnswer().trim().length() == 0) {
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                PrimeFaces.current().executeScript("$('#"
                                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                        + "').addClass('showColor')");
                                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("answerContainsOnlySpaces"));
                                dlgTemplateBean.setErrorMessage(true);
                                return false;
                            } else if (getRecoveryQuestion().trim().length() < 16) {
                                if (getRecoveryQuestion().length() != getRecoveryQuestion().trim().length()) {
                                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                    PrimeFaces.current().executeScript("$('#"
                                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                            + "').addClass('showColor')");
                                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("questionContainsOneOrMoreSpaces"));
                                    dlgTemplateBean.setErrorMessage(true);
                                } else {
                                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                    PrimeFaces.current().executeScript("$('#"
                                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                            + "').addClass('showColor')");
                                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionLengthNotSatisfiedWarning"));
                                    dlgTemplateBean.setErrorMessage(true);
                                }
                                return false;
                            }
                            if (getRecoveryAnswer().trim().length() < 16) {
                                if (getRecoveryAnswer().length() != getRecoveryAnswer().trim().length()) {
                                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                    PrimeFaces.current().executeScript("$('#"
                                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                            + "').addClass('showColor')");
                                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("answerContainsOneOrMoreSpaces"));
                                    dlgTemplateBean.setErrorMessage(true);
                                } else {
                                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                                    PrimeFaces.current().executeScript("$('#"
                                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                            + "').addClass('showColor')");
                                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerLengthNotSatisfiedWarning"));
                                    dlgTemplateBean.setErrorMessage(true);
                                }
                                return false;
                            }
                            return true;
                        }

                        // Only the all-empty account case reaches here, where the controller
                        // password pair is checked: both empty is accepted, one empty is reported,
                        // then match, then CONTROLLER_PASSWORD_RULE_PATTERN.
                        if (getControllerPassword().isEmpty() && getReEnterControllerPassword().isEmpty()) {
                            return true;
                        } else if (getControllerPassword().isEmpty() && !getReEnterControllerPassword().isEmpty()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_controllerPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("controllerPasswordFieldEmpty"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else if (!getControllerPassword().isEmpty() && getReEnterControllerPassword().isEmpty()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recontrollerPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("controllerReEnterPasswordFieldEmpty"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else if (false == getControllerPassword().equals(getReEnterControllerPassword())) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_controllerPasswordTxt"
                                    + "').addClass('showColor')");
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recontrollerPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("controllerPasswordNotMatch"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        } else if (isValidControllerPasswordValue(getControllerPassword()) == false) {
                            // Controller password rule: 8 to 32 characters from space to tilde.
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_controllerPasswordTxt"
                                    + "').addClass('showColor')");
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recontrollerPasswordTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("controllerPasswordNotSatisfies"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        }
                        return true;
                    }
                    // only the recovery question and answer are filled
                    if (getRecoveryQuestion().isEmpty() == false) {
                        if (getRecoveryAnswer().isEmpty() == true) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterAnswer"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        }
                    }
                    if (getRecoveryQuestion().isEmpty() == true) {
                        if (getRecoveryAnswer().isEmpty() == false) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterQuestion"));
                            dlgTemplateBean.setErrorMessage(true);
                            return false;
                        }
                    }
                    // Recovery side filled with both passwords empty: same length, character and
                    // trim rules as the all-filled case.
                    if (getRecoveryQuestion().length() < 16 || getRecoveryQuestion().length() > 256) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionLengthNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getRecoveryQuestion().matches("^[ -~]*$")) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getRecoveryAnswer().length() < 16 || getRecoveryAnswer().length() > 64) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerLengthNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (!getRecoveryAnswer().matches("^[ -~]*$")) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerNotSatisfies"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    }
                    if (getRecoveryQuestion().trim().length() == 0) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("questionContainsOnlySpaces"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getRecoveryAnswer().trim().length() == 0) {
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                        PrimeFaces.current().executeScript("$('#"
                                + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                + "').addClass('showColor')");
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("answerContainsOnlySpaces"));
                        dlgTemplateBean.setErrorMessage(true);
                        return false;
                    } else if (getRecoveryQuestion().trim().length() < 16) {
                        if (getRecoveryQuestion().length() != getRecoveryQuestion().trim().length()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("questionContainsOneOrMoreSpaces"));
                            dlgTemplateBean.setErrorMessage(true);
                        } else {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionLengthNotSatisfiedWarning"));
                            dlgTemplateBean.setErrorMessage(true);
                        }
                        return false;
                    }
                    if (getRecoveryAnswer().trim().length() < 16) {
                        if (getRecoveryAnswer().length() != getRecoveryAnswer().trim().length()) {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("answerContainsOneOrMoreSpaces"));
                            dlgTemplateBean.setErrorMessage(true);
                        } else {
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                            PrimeFaces.current().executeScript("$('#"
                                    + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryAnswerTxt"
                                    + "').addClass('showColor')");
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerLengthNotSatisfiedWarning"));
                            dlgTemplateBean.setErrorMessage(true);
                        }
                        return false;
                    }
                    return true;
                }
                // only the password fields are filled
                final Matcher newPasswordMatcher = pattern.matcher(getPassword());

                // Password side filled with the recovery side empty: only the pair and password
                // rules apply.
                if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                } else if (!getPassword().isEmpty() && getReEnterPassword().isEmpty()) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoReEnterPasswordFieldEmpty"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                } else if (false == getPassword().equals(getReEnterPassword())) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                } else if (!getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                } else if (!getPassword().matches("\\S+")) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                } else if (!newPasswordMatcher.find()) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotSatisfies"));
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                }
                return true;
            }
            // User role: the recovery side is ignored and both passwords empty is accepted;
            // otherwise the same pair and rules apply with user messages.
            if (getPassword().isEmpty() && getReEnterPassword().isEmpty()) {
                return true;
            }
            final Matcher passwordMatcher = pattern.matcher(getPassword());

            if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordFieldEmpty"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (!getPassword().isEmpty() && getReEnterPassword().isEmpty()) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userReEnterPasswordFieldEmpty"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (false == getPassword().equals(getReEnterPassword())) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotMatch"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (!getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                        + "').addClass('showColor')");
                // Same rule pattern as for the crypto role.
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (!getPassword().matches("\\S+")) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else if (!passwordMatcher.find()) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                        + "').addClass('showColor')");
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("userPasswordNotSatisfies"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            return true;
        }
        // Any other tab, including tab 4 with no operation chosen, passes.
        return true;

    }


    /*
     * Updates the dependent fields when the encryption setup type changes
     */
    public void valueChanged(AjaxBehaviorEvent evt) {
        // Full setup locks the full-setup fields and sets the mode; any other type unlocks them
        // and preselects encrypting existing plaintext data. Either way the key management choice
        // shows and OK is enabled.
        if (getEncryptionSetType().equals(MaxviewUtil.getMsgNls().getString("encryptionFullSetup"))) {
            this.setDisableFullSetupConfigurationFields(true);
            this.setEncryptionMode("maxCrypto Mode");
        } else {
            this.setDisableFullSetupConfigurationFields(false);
            this.setEncryptExistingPlainTextData("Encrypt Existing Plaintext Data");
        }
        this.setRenderKeyManagementMode(true);

        // Re-enable the OK button if it was disabled
        if (isDisableOkButton()) {
            // Enables OK whenever it was disabled.
            this.setDisableOkButton(false);
        }
    }


    public String getKeyManagementMode() {
        return keyManagementMode;
    }


    public void setKeyManagementMode(String keyManagementMode) {
        this.keyManagementMode = null;
        if (keyManagementMode != null) {
            this.keyManagementMode = keyManagementMode;
        }
    }


    public boolean isMaxCryptoRemoteKeyManagementModeSupport() {
        return maxCryptoRemoteKeyManagementModeSupport;
    }


    public void setMaxCryptoRemoteKeyManagementModeSupport(boolean maxCryptoRemoteKeyManagementModeSupport) {
        if (this.maxCryptoRemoteKeyManagementModeSupport != maxCryptoRemoteKeyManagementModeSupport) {
            this.maxCryptoRemoteKeyManagementModeSupport = maxCryptoRemoteKeyManagementModeSupport;
        }
    }


    public String getLocalKeyCache() {
        return localKeyCache;
    }


    public void setLocalKeyCache(String localKeyCache) {
        // Stores the value even when null; the check only traces.
        if (localKeyCache != null) {
            LOGGER.trace("localKeyCache is not null");
        }
        this.localKeyCache = localKeyCache;
    }


    public boolean isLocalKeyCacheSupport() {
        return localKeyCacheSupport;
    }


    public void setLocalKeyCacheSupport(boolean localKeyCacheSupport) {
        if (this.localKeyCacheSupport != localKeyCacheSupport) {
            this.localKeyCacheSupport = localKeyCacheSupport;
        }
    }


    public String getAttemptsRemainingBeforeClearingLocalKeyCache() {
        return attemptsRemainingBeforeClearingLocalKeyCache;
    }


    public void setAttemptsRemainingBeforeClearingLocalKeyCache(String attemptsRemainingBeforeClearingLocalKeyCache) {
        this.attemptsRemainingBeforeClearingLocalKeyCache = null;
        if (attemptsRemainingBeforeClearingLocalKeyCache != null) {
            this.attemptsRemainingBeforeClearingLocalKeyCache = attemptsRemainingBeforeClearingLocalKeyCache;
        }
    }


    public String getRetryIntervalInMinutes() {
        return retryIntervalInMinutes;
    }


    public void setRetryIntervalInMinutes(String retryIntervalInMinutes) {
        this.retryIntervalInMinutes = null;
        if (retryIntervalInMinutes != null) {
            this.retryIntervalInMinutes = retryIntervalInMinutes;
        }
    }


    public String getPersistentKeyCache() {
        return persistentKeyCache;
    }


    public void setPersistentKeyCache(String persistentKeyCache) {
        this.persistentKeyCache = null;
        if (persistentKeyCache != null) {
            this.persistentKeyCache = persistentKeyCache;
        }
    }


    public boolean isDisableLocalKeyCacheSubProperties() {
        return disableLocalKeyCacheSubProperties;
    }


    public void setDisableLocalKeyCacheSubProperties(boolean disableLocalKeyCacheSubProperties) {
        if (this.disableLocalKeyCacheSubProperties != disableLocalKeyCacheSubProperties) {
            this.disableLocalKeyCacheSubProperties = disableLocalKeyCacheSubProperties;
        }
    }


    public boolean isDisableAllGeneralTabSettings() {
        return disableAllGeneralTabSettings;
    }


    public void setDisableAllGeneralTabSettings(boolean disableAllGeneralTabSettings) {
        if (this.disableAllGeneralTabSettings != disableAllGeneralTabSettings) {
            this.disableAllGeneralTabSettings = disableAllGeneralTabSettings;
        }
    }


    public boolean isChangeMasterKeyCheckboxDisabled() {
        // Snapshots fields once; the login flags are the values cached by the login getters.
        final String enableEncryption = this.enableEncryption;
        final boolean userRole = normalUserLogin;
        final boolean encryptionUserRole = encryptionUserLogin;

        final boolean importForeignMasterKeyNotAllowed = disableImportMasterKey;

        final boolean disableAllGeneralTabSettings = this.disableAllGeneralTabSettings;

        // && binds tighter than ||, so it is disabled when encryption is off with a master key,
        // for either user login, when import is allowed, when general settings are disabled, or
        // when the controller is locked.
        return "Disabled".equalsIgnoreCase(enableEncryption)
                && adapter.isEncryptionMasterKeyConfigured()
                || userRole
                || encryptionUserRole
                || !importForeignMasterKeyNotAllowed
                || disableAllGeneralTabSettings
                || isMaxCryptoGeneralControllerLocked();
    }


    public boolean isSetMasterKeyTextDisabled() {
        final boolean renderMasterKey = this.renderMasterKey;
        final boolean disableGeneralTab = this.disableGeneralTab;

        // Disabled when renderMasterKey is set or the general tab is disabled.
        return renderMasterKey || disableGeneralTab;
    }


    public boolean isImportMasterKeyTextDisabled() {
        final boolean importForeignMasterKeyNotAllowed = disableImportMasterKey;

        final boolean disableAllGeneralTabSettings = this.disableAllGeneralTabSettings;

        // Disabled when import is not allowed, the controller is locked, or general settings are
        // disabled.
        return importForeignMasterKeyNotAllowed || isImportForeignLocalMasterKeyControllerLocked()
                || disableAllGeneralTabSettings;
    }


    public String getImportMasterKeyInfoTooltip() {
        final boolean userRole = normalUserLogin;
        final boolean encryptionUserRole = encryptionUserLogin;

        // Tooltips in priority order: user roles, locked controller, encrypted drives without a
        // key while encryption is off, import not allowed, and otherwise the crypto-role hint.
        if (userRole || encryptionUserRole) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyUserRoleTooltip");
        } else if (isImportForeignLocalMasterKeyControllerLocked()) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyControllerLockedTooltip");
        } else if (adapter.isEncryptedLogicalWithoutKey() && "Disabled".equalsIgnoreCase(
                ctlrHelper.getEnableEncryptionString())) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyEncryptionDisabledTooltip");
        } else if (disableImportMasterKey) {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyCryptoRoleTooltip");
        } else {
            return MaxviewUtil.getMsgNls().getString("importForeignMasterKeyCryptoRoleWithoutKeyTooltip");
        }
    }


    public String getChangeMasterKeyInfoTooltip() {
        // Priority: locked controller, then encryption off with a key configured, then a pending
        // key mode change that demands a new key, else the default hint.
        if (isMaxCryptoGeneralControllerLocked()) {
            return MaxviewUtil.getMsgNls().getString("maxCryptoGeneralControllerLockedTooltip");
        } else if ("Disabled".equalsIgnoreCase(this.enableEncryption)
                && adapter.isEncryptionMasterKeyConfigured()) {
            return MaxviewUtil.getMsgNls().getString("changeMasterKeyEncryptionDisabledTooltip");
        } else if (!getKeyManagementMode().equalsIgnoreCase(ctlrHelper.
                getKeyManagementMode())
                && disableChangeMasterKey) {
            return MaxviewUtil.getMsgNls().
                    getString("maxCryptoGeneralNewMasterKeyRequiredForChangeKeyManagementModeTooltip");
        } else {
            return MaxviewUtil.getMsgNls().getString("changeMasterKeyLogicalDeviceWithoutKeyTooltip");
        }
    }


    public boolean isUserPrivilegeHelpRendered() {
        final boolean genTabDisabled = disableEnableEncryption;
        final boolean userRole = normalUserLogin;
        final boolean encryptionUserRole = encryptionUserLogin;

        // Shown when the encryption toggle is disabled, for either user login, or when a
        // controller password is configured or the controller is locked.
        return genTabDisabled || userRole || encryptionUserRole || isMaxCryptoGeneralControllerPasswordConfigured()
                || isMaxCryptoGeneralControllerLocked();
    }


    public String getUserPrivilegeHelpTooltip() {
        final boolean genTabDisabled = disableEnableEncryption;
        final boolean encryptionUserRole = encryptionUserLogin;

        // Priority: normal user, missing master key with encryption off, disabled toggle or
        // encryption user, configured controller password, and otherwise the locked-controller
        // tooltip.
        if (normalUserLogin) {
            return MaxviewUtil.getMsgNls().getString("userPrivilageHelpTextToolTip");
        } else if ("Disabled".equalsIgnoreCase(ctlrHelper.
                getEnableEncryptionString()) && !adapter.isEncryptionMasterKeyConfigured() && genTabDisabled) {
            return MaxviewUtil.getMsgNls().
                    getString("maxCryptoGeneralMasterKeyNotConfiguredTooltip");
        } else if (genTabDisabled || encryptionUserRole) {
            return MaxviewUtil.getMsgNls().getString("clearMaxCryptoLogicalEncryptedHelpText");
        } else if (isMaxCryptoGeneralControllerPasswordConfigured()) {
            return MaxviewUtil.getMsgNls().
                    getString("maxCryptoGeneralControllerPasswordConfiguredTooltip");
        } else {
            return MaxviewUtil.getMsgNls().getString("maxCryptoGeneralControllerLockedTooltip");
        }
    }


    public String getGeneralTabDisabledTooltip() {
        return generalTabDisabledTooltip;
    }


    public void setGeneralTabDisabledTooltip(String generalTabDisabledTooltip) {
        this.generalTabDisabledTooltip = null;
        if (generalTabDisabledTooltip != null) {
            this.generalTabDisabledTooltip = generalTabDisabledTooltip;
        }
    }
}
