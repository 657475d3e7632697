package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.component.html.HtmlSelectOneMenu;
import jakarta.faces.event.AjaxBehaviorEvent;

import org.primefaces.PrimeFaces;

/**
 * Backs the maxCrypto controller encryption dialog. Each handler recomputes help text, error flag
 * and OK button state on every change, comparing the dialog's values with the controller's current
 * values held in ctlrHelper.
 */
public final class SetPropertiesControllerEncryptionDialogBean {

    /** MaxView logger using the JCRMLogger wrapper class */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private DialogTemplateBean dlgTemplateBean;

    /** Object for issuing native calls via the C Code calls */
    private CcodeAdapter adapter;

    /**
     * Flag to control if the "Change Master Key" option should be disabled
     * or not.
     */
    private volatile boolean disableChangeMasterKey;

    /**
     * This is false only while the chosen key management mode differs from the controller's.
     */
    private volatile boolean renderMasterKey = true;

    /**
     * Holds the controller's current settings, used as the baseline for "nothing changed".
     */
    private ControllerHelper ctlrHelper;

    /** Flag to disable all settings of the maxCrypto dialog general tab */
    private volatile boolean disableAllGeneralTabSettings;

    /** Called by the drop down menus of the maxCrypto general tab on change to determine
     * the help text and the state of the OK button.
     * @param evt AjaxBehavior event object */
    public void setDisableControllerEncryptionDlgOkBtnGenaralTab(AjaxBehaviorEvent evt) {

        if (evt == null) {
            LOGGER.trace("evt is null");
        }

        AjaxBehaviorEvent[] eventArray = { evt };
        if (eventArray[0].getSource() == null) {
            LOGGER.trace("event source is null");
        }

        HtmlSelectOneMenu htmlSelectOneMenu = null;

        Object source = eventArray[0].getSource();

        String htmlSelectOneMenuId = null;

        // The source is read only when the component is a HtmlSelectOneMenu. For any other
        // component htmlSelectOneMenuId stays null, so every id-specific branch below is skipped.
        if (eventArray[0].getComponent() instanceof HtmlSelectOneMenu) {

            htmlSelectOneMenu =
                    (HtmlSelectOneMenu) source;

            if (htmlSelectOneMenu != null) {
                htmlSelectOneMenuId = htmlSelectOneMenu.getId();
                if (htmlSelectOneMenuId != null) {

                    // The license dialog opens only when the encryptionEnabledDisabledMode menu
                    // moves encryption to Enabled from a different controller state.
                    if (getEnableEncryption().equalsIgnoreCase("Enabled")
                            && !(getEnableEncryption().equals(ctlrHelper.
                                    getEnableEncryptionString()))) {
                        if (htmlSelectOneMenuId != null && htmlSelectOneMenuId.
                                equals("encryptionEnabledDisabledMode")) {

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

            // Switching encryption off from a different controller state resets the dependent
            // settings to their off values. Plain-text volumes and both caches become Disabled,
            // firmware becomes Unlocked, and the cache counters become 0.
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
            disableChangeMasterKey = false;
            renderMasterKey = true;
        } else if (getNewMasterKey().length() > 0) {
            // A pending master key switched to Remote key management adds the reboot notice ahead
            // of the master key text.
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
            dlgTemplateBean.setErrorMessage(true);
        } else {
            // With no pending change, the neutral operation text is shown without the error flag.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("encryptionGeneratTabOperationName"));
            dlgTemplateBean.setErrorMessage(false);
        }

        // The help text set above is only a first pass. The blocks below may overwrite it, and the
        // last writer wins, so reordering them changes which message the user sees.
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
            // These flags are reset before the comparison below. That way, choosing the
            // controller's own key management mode again re-enables the controls.
            disableAllGeneralTabSettings = false;
            disableChangeMasterKey = false;
            renderMasterKey = true;

            /** Disable other controls if the key management mode differs from the controller's */
            if (!getKeyManagementMode().equalsIgnoreCase(ctlrHelper.
                    getKeyManagementMode())) {
                // While the chosen key management mode differs from the controller's, the rest of
                // the general tab is locked and the master key field is hidden.
                disableAllGeneralTabSettings = true;

                disableChangeMasterKey = true;
                renderMasterKey = false;

                /** Empty MasterKey message in Help Text */
                if (getNewMasterKey().isEmpty()) {
                    // When the new master key is empty, both key fields are marked with showColor
                    // and the client receives validSetPropEncCtrl=false.
                    PrimeFaces.current().ajax().
                            addCallbackParam("validSetPropEncCtrl", false);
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

        // In Remote mode, enabling encryption warns about the reboot. Returning to Disabled when
        // the controller is also Disabled restores the neutral text.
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
            // Disabling the local key cache locks its sub properties and zeroes them.
            if (getLocalKeyCache().equalsIgnoreCase("Disabled")) {
                setDisableLocalKeyCacheSubProperties(true);
                setAttemptsRemainingBeforeClearingLocalKeyCache(String.valueOf(
                        0));
                setRetryIntervalInMinutes(String.valueOf(0));
            } else if (getLocalKeyCache().equalsIgnoreCase("Enabled")) {
                setDisableLocalKeyCacheSubProperties(false);

                // If the controller already has the cache enabled, its stored values are restored.
                // Otherwise the defaults are attempts 0 and retry 1, which lie inside the ranges
                // checked below (0..10 and 1..15).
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
                    setRetryIntervalInMinutes(String.valueOf(
                            Integer.parseInt("1")));
                }
            }
        }

        // The additional-settings password operation returns early. Its OK state depends only on
        // the required password fields, and none of the encryption comparisons below run.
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

            setDisableOkButton(!requiredFieldsFilled);
            updateControllerPasswordAdditionalSettingsSelectionHelpText();
            return;
        }

        // The OK button stays disabled while nothing differs from the controller's values. The
        // local key cache counts as unchanged only when it is Enabled on both sides with the same
        // attempts and retry values, or Disabled on both sides. Lock firmware and enable
        // encryption use case-sensitive equals here.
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
            setDisableOkButton(true);
        } else if (getEnableEncryption().equals(ctlrHelper.
                getEnableEncryptionString())
                && ctlrHelper.getEnableEncryptionString().equalsIgnoreCase(
                    "Disabled")) {
            // When encryption stays Disabled, the OK button follows the controller's plain-text
            // volume setting: "Not Applicable" keeps it disabled.
            if (ctlrHelper.getAllowPlainTextVolumes().equalsIgnoreCase(
                    "Not Applicable")) {
                setDisableOkButton(true);
            } else {
                setDisableOkButton(false);
            }
        } else {
            setDisableOkButton(false);
        }

        // While the master key change is locked, this overrides the result above. OK is enabled
        // only for a non-empty new master key on a controller that is not locked.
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
        // A non-empty import master key re-enables OK when the adapter reports encrypted logical
        // devices without a key.
        if (adapter.isEncryptedLogicalWithoutKey() && getImportMasterKey()
                != null && getImportMasterKey().length() > 0) {
            if (!getImportMasterKey().isEmpty()) {
                setDisableOkButton(false);
            } else {
                setDisableOkButton(true);
            }
        }

        // These checks run last so that they override every OK decision above. They run in a fixed
        // order: empty retry interval, empty attempts, attempts outside 0..10, then retry outside
        // 1..15. Each returns at the first failure, so only one message shows. For example, retry
        // "0" or "16" is rejected, while "15" with attempts "10" passes. A non-numeric value
        // reaches Integer.valueOf and throws NumberFormatException.
        if (getLocalKeyCache().equalsIgnoreCase("Enabled")
                && getRetryIntervalInMinutes().trim().isEmpty()) {
            setDisableOkButton(true);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                    "retryIntervalInMinutesInvalidMessage"));

            dlgTemplateBean.setErrorMessage(true);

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

        if (evt.getSource() == null) {
            LOGGER.trace("event source is null");
        }

        AjaxBehaviorEvent[] eventArray = { evt };

        HtmlSelectOneMenu htmlSelectOneMenu = null;

        Object source = eventArray[0].getSource();

        String htmlSelectOneMenuId = null;

        if (eventArray[0].getComponent() instanceof HtmlSelectOneMenu) {

            htmlSelectOneMenu = (HtmlSelectOneMenu) source;

            if (htmlSelectOneMenu != null) {

                htmlSelectOneMenuId = htmlSelectOneMenu.getId();

                if (htmlSelectOneMenuId != null) {

                    // Here the license dialog opens on any Enabled choice in encryptionSelectMode,
                    // without comparing against the controller.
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
            // Master key limits are 10..32 characters and password limits are 8..16. Key length is
            // checked before password length. For example, a 3-character key shows the too-short
            // key message whatever the password is.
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

        // Mixed volumes cannot be chosen while encryption mode is Disabled, so the value is forced
        // to Disabled.
        if (getEncryptionMode().equalsIgnoreCase("Disabled")) {
            setDisableInitialEncryptionMixedVolume(true);
            setInitialEncryptionMixedVolume("Disabled");
        } else {
            setDisableInitialEncryptionMixedVolume(false);
        }

        // OK is enabled only for a key of 10..32 characters, a password of 8..16 and a non-empty
        // re-entered password. For example, a 12-character key with an 8-character password
        // qualifies. Encrypted logical devices without a key block a Disabled mode.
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
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().
                    getString("masterKeyInformationHelpText"));
            dlgTemplateBean.setErrorMessage(true);
            setDisableOkButton(false);
        } else {
            setDisableOkButton(true);
        }

        // Only when adapter.supports(276) holds does the initial key management menu override the
        // help text, with Remote giving the reboot notice.
        if (adapter.supports(276)) {
            if (htmlSelectOneMenuId != null && htmlSelectOneMenuId.
                    equalsIgnoreCase("initialKeyManagementModeSetTypeMode")) {
                if (getInitialKeyManagementMode() != null && getInitialKeyManagementMode().
                        equalsIgnoreCase("Remote")) {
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

        // In recovery mode an unconfigured question keeps OK disabled. Otherwise the new password,
        // its re-entry and the recovery answer are all needed.
        if (isDisableRecoveryQuestionCheck()) {

            if (getRecoverQuestion().equalsIgnoreCase("Not Configured")) {
                setDisableOkButton(true);
            } else if ((getNewLoginPassword() != null)
                    && (getReEnterLoginPassword() != null)
                    && (getLoginRecoveryAnswer() != null)) {

                if (getNewLoginPassword().isEmpty()
                        || getReEnterLoginPassword().isEmpty()
                        || getLoginRecoveryAnswer().isEmpty()) {

                    // The message follows the new password length: above 16 is too long, below 8
                    // is too short, and anything else gets the generic recovery text. An empty
                    // password has length 0 and so gets the too-short message.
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
                } else if ((getNewLoginPassword().length() >= 8)
                        && (getReEnterLoginPassword().length() >= 8)
                        && (getLoginRecoveryAnswer().length() > 0)) {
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
            // Without recovery, any non-empty login password enables OK.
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
}
