package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.primefaces.PrimeFaces;

/**
 * Validation for the controller encryption properties dialog. validateInputs picks one group of
 * fields from the active tab, operation and account role, stops at the first rule that fails, and
 * reports it three ways: a PrimeFaces callback parameter for the client, a jQuery class on the
 * offending fields, and help text plus an error flag on the dialog template bean.
 */
public final class SetPropertiesControllerEncryptionDialogBean {

    /**
     * Assigned from the backing-bean lookup at the start of validateInputs and null until then.
     * Every failure path writes its help text and error flag through this field.
     */
    private DialogTemplateBean dlgTemplateBean;

    /**
     * Checks the encryption settings form for the active tab and reports the first problem found
     * to the dialog.
     *
     * @return true when the inputs are valid
     */
    private boolean validateInputs() {
        // The bean is looked up by name on every call rather than once, so messages always go to
        // whichever dialogTemplateBean the lookup returns for the current request.
        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        // Matches one or more of the listed ASCII symbols. It is only ever used with find(), so a
        // password satisfies it when it contains at least one such symbol anywhere. The + does not
        // require the symbols to be adjacent.
        final String REGEX = "[!@#$%^&*()_+\\-=\\[\\]\\{\\};':\\\"\\\\|,.`~<>\\/?]+";
        // This is the class's own setErrorMessage, not the dialog bean's. Each failure below
        // raises the dialog bean's flag separately.
        setErrorMessage(false);
        // Compiled once per call. Each branch builds its own Matcher from it because a Matcher is
        // bound to a single input string.
        final Pattern pattern = Pattern.compile(REGEX);

        // Only the controller-password operation on the additional-settings tab is delegated, and
        // its result is returned unchanged. Any other operation on that tab falls through to the
        // tab tests below.
        if (isAdditionalSettingsTab() == true) {
            if (isControllerPasswordAdditionalSettingsOperationSelected() == true) {
                return validateControllerPasswordAdditionalSettingsInputs();
            }
        }
        // The tab tests run in order. The initial-password checks run whenever isInitialSetupTab()
        // returns false. The login checks run when it returns true and isLoginTab() returns false.
        // The index 2 and index 3 checks run only when both return true.
        if (isInitialSetupTab() == false) {
            // initial password and master key
            final Matcher matcher2 = pattern.matcher(getInitialPassword());
            // The mismatch is checked first, so a mismatched pair is reported as such even when
            // the first entry would also fail the strength rules. Only the re-enter field is
            // highlighted here.
            if (false == getInitialPassword().equals(getReEnterInitialPassword())) {
                // Every failure path follows the same order: set the callback parameter to false,
                // highlight the fields, set the help text, raise the error flag, return false. The
                // return-true statements in this method add no callback parameter. The ids are
                // rendered client ids, so if a component id changes the selector matches nothing
                // and the field is silently left unmarked.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_encryptionInitialReEnterPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordNotMatch"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            }
            else if (!getInitialPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[ -~]).{8,16})")) {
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
            // The passwords match and the key is 10 to 32 printable characters and not all spaces.
            return true;
        } else if (isLoginTab() == false) {
            // recovery answer with a new login password, or the login password
            if (isDisableRecoveryQuestionCheck() == true && !getRecoverQuestion().equalsIgnoreCase("Not Configured")) {
                // This block runs only when isDisableRecoveryQuestionCheck() is true and the
                // recovery question is not "Not Configured", compared ignoring case. In that case
                // an answer and a new login password pair are required. Otherwise only the login
                // password below is checked.
                if (getLoginRecoveryAnswer().isEmpty() == true) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    PrimeFaces.current().executeScript("$('#"
                            + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_forgetPasswordAnswerTxt"
                            + "').addClass('showColor')");
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryAnswerFieldEmpty"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                }
                // Built before the emptiness test and only used by find() after the pair has
                // matched and passed the pattern and whitespace checks.
                final Matcher matcher = pattern.matcher(getNewLoginPassword());

                // Both new-password fields must be non-empty to reach the strength checks. These
                // use the same rules and order as the initial password: match, pattern, no
                // whitespace, at least one symbol.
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
                // Reached when either new-password field is empty, including when only the
                // re-enter field is empty. The new-password field is highlighted with the
                // password-empty message in both cases.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_enterNewPasswordTxt"
                        + "').addClass('showColor')");
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("cryptoPasswordFieldEmpty"));
                dlgTemplateBean.setErrorMessage(true);
                return false;
            } else {
                // The login password only has to be non-empty. No field is highlighted on this
                // failure; only the message is shown.
                if (getLoginPassword().isEmpty()) {
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("pleaseEnterPasswordForMaxCrypto"));
                    dlgTemplateBean.setErrorMessage(true);
                    return false;
                }
            }
            // Reached only from the else branch with a non-empty login password, because the
            // recovery branch above returns on every path.
            return true;
        } else if (getSelectedIndex() == 2) {
            // new master key
            if (isDisableChangeMasterKey() == true) {
                // When isDisableChangeMasterKey() is false, or the controller reports itself
                // locked, nothing on this tab is checked and the method returns true.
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
            // Also reached when the change-master-key checks are skipped.
            return true;
        } else if (getSelectedIndex() == 3) {
            // account password, recovery question and answer, controller password
            if (getAccountRole().equalsIgnoreCase("Crypto")) {
                // Only an account whose role equals "Crypto", ignoring case, gets the
                // recovery-question and controller-password rules. Other roles fall through to the
                // plain password checks after this block.
                final Matcher matcherNewPass = pattern.matcher(getPassword());
                // All four account fields are filled. Password, question and answer are validated
                // together in this order, and the controller password is not looked at on this
                // path.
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
                    // The question must be 16 to 256 characters and the answer 16 to 64, both
                    // counted before trimming. Example: "What is your pet" is exactly 16
                    // characters and passes.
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
                    // A question of 16 or more spaces passes the length and ASCII tests and is
                    // caught here.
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
                        // Example: "What is my pet?" has 15 characters. With one trailing space it
                        // has 16 and passes the range test, but trims back to 15 and gets the
                        // contains-spaces message.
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
                    // The same padding rule for the answer. It runs only after the question has
                    // passed its own padding test.
                    if (getRecoveryAnswer().trim().length() < 16) {
                        // Example: a 15-character answer with one leading space passes the 16 to
                        // 64 test and is rejected here.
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
                    // All four fields meet their rules.
                    return true;
                }
                // && binds tighter than ||. This block is entered when both password fields are
                // empty or any recovery field is filled. When a password field is filled and both
                // recovery fields are empty, control goes to the password-only checks after this
                // block.
                if (getPassword().isEmpty() && getReEnterPassword().isEmpty() || !getRecoveryQuestion().isEmpty()
                        || !getRecoveryAnswer().isEmpty()) {
                    // && binds tighter than ||. This is entered when both recovery fields are
                    // empty or a password field is filled. When both password fields are empty and
                    // a recovery field is filled, control goes to the recovery-only checks after
                    // this block.
                    if (getRecoveryQuestion().isEmpty() && getRecoveryAnswer().isEmpty() || !getPassword().isEmpty()
                            || !getReEnterPassword().isEmpty()) {
                        // only some of the password, recovery question and answer fields are filled
                        if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()
                                || !getPassword().isEmpty() && getReEnterPassword().isEmpty()
                                || getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()
                                || !getRecoveryQuestion().isEmpty() && getRecoveryAnswer().isEmpty()) {
                            // Reached when one pair, either password and re-enter or question and
                            // answer, has exactly one field filled. The password pair is checked
                            // first, so the first half-filled or invalid field is the one
                            // reported.
                            final Matcher newPasswordMatcher = pattern.matcher(getPassword());

                            // A half-filled password pair is reported here before the recovery
                            // fields are considered.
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
                            // With the password pair valid, a half-filled recovery pair is
                            // reported by this test or the next.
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

                        // This is reached only when all four account fields are empty. The
                        // controller password is then optional: two empty fields are accepted,
                        // otherwise both must be filled, match, and pass
                        // isValidControllerPasswordValue.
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
                        // The controller password pair is filled, matching, and accepted by
                        // isValidControllerPasswordValue.
                        return true;
                    }
                    // only the recovery question and answer are filled
                    if (getRecoveryQuestion().isEmpty() == false) {
                        // Both password fields are empty here and at least one recovery field is
                        // filled. This test and the next report the field missing from a
                        // half-filled pair.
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
                    // The same question and answer rules, in the same order, as in the all-fields
                    // branch: length, printable ASCII, all spaces, then padding.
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
                    // As above, an answer padded to 16 characters fails here.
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
                    // The recovery pair is valid. The password and controller password are not
                    // checked on this path.
                    return true;
                }
                // only the password fields are filled
                final Matcher newPasswordMatcher = pattern.matcher(getPassword());

                // Here at least one password field is filled and both recovery fields are empty.
                // Only the account password rules apply, and the controller password is not
                // checked.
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
                // The account password pair is valid.
                return true;
            }
            // For roles other than "Crypto" the password is optional. Two empty fields are
            // accepted, and there are no recovery or controller checks.
            if (getPassword().isEmpty() && getReEnterPassword().isEmpty()) {
                return true;
            }
            final Matcher passwordMatcher = pattern.matcher(getPassword());

            if (getPassword().isEmpty() && !getReEnterPassword().isEmpty()) {
                PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", false);
                PrimeFaces.current().executeScript("$('#"
                        + "setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountPasswordTxt"
                        + "').addClass('showColor')");
                // This path uses the user* message keys instead of the crypto* keys of the
                // "Crypto" branch, although the highlighted fields are the same.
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
            // The non-"Crypto" password pair is valid.
            return true;
        }
        // Any other tab index is accepted without checks.
        return true;

    }
}
