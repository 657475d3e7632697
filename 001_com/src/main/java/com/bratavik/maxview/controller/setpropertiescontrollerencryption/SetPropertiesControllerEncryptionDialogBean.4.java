package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.component.UIComponent;
import jakarta.faces.event.AjaxBehaviorEvent;

import org.primefaces.PrimeFaces;

/**
 * Backs the encryption account tab of the controller set-properties dialog. Each Ajax event
 * re-checks all four fields from scratch, then sets the help text, the error flag, the OK button
 * state and the 'showColor' field highlights. Highlights are changed through jQuery calls that
 * PrimeFaces runs on the client.
 */
public final class SetPropertiesControllerEncryptionDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Dialog template that receives the help text and the error flag. Every branch below sets
     * both, so the last call made wins.
     */
    private DialogTemplateBean dlgTemplateBean;

    /**
     * This method disables/enables "OK" button according needed parameters
     *
     * @param evt the ajax event that triggered the validation
     */
    public void setDisableControllerEncryptionDlgOkBtnAccountTab(AjaxBehaviorEvent evt) {
        // Field limits in this method are password and re-entry 8 to 16 characters, recovery
        // question 16 to 256, and recovery answer 16 to 64. A null event is only traced and
        // validation still runs.
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        // The event is read back from this array when the encode-data flag is decided at the end.
        AjaxBehaviorEvent[] eventArray = {evt};

        /* This "if" is used to disable/enable OK button and borders color
         * of the password and re-enter password text fields according some needed parameters
         * and only if the recovery question and answer text fields are empty.
         */
        if (getRecoveryQuestion().isEmpty() && getRecoveryAnswer().isEmpty()) {
            /* These "if/else if/else" are used to disable/enable OK button and borders colors
             * of the password and re-enter password text fields according some needed parameters.
             */
            if (!getPassword().isEmpty() && getPassword().length() >= 8) {
                // Over-long passwords are caught before the pattern check so they get their own
                // message. The pattern also caps the length at 16, so without this check a
                // 17-character password would get the role's complexity message instead.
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
                    // Needs a digit, a lowercase letter, an uppercase letter and one of the listed
                    // symbols, and matches() must cover the whole string. "Abcdef1!" passes and
                    // "abcdef1!" fails for lack of an uppercase letter. "Abc def1!" passes the
                    // first pattern because '.' accepts a space, so the \S+ test is what rejects
                    // whitespace.
                    if (getPassword().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?`~]).{8,16})")
                            && getPassword().matches("\\S+")) {
                        // Reached only with a password that meets every rule. A re-entry shorter
                        // than 8 characters, including an empty one, is flagged in the else below.
                        if (!getReEnterPassword().isEmpty() && getReEnterPassword()
                            .length() >= 8) {
                            // The password is at most 16 characters here, so a longer re-entry can
                            // never equal it and it shares the mismatch message.
                            if (getReEnterPassword().length() > 16) {
                                dlgTemplateBean
                                    .setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                                PrimeFaces.current().executeScript(
                                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                                dlgTemplateBean.setErrorMessage(true);
                                setDisableOkButton(true);
                            }
                            else {
                                // The comparison is exact and case-sensitive.
                                if (!getPassword().equals(getReEnterPassword())) {
                                    dlgTemplateBean
                                        .setHelpText(MaxviewUtil.getMsgNls().getString("reEnterNewPasswordWarning"));
                                    PrimeFaces.current().executeScript(
                                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_accountRePasswordTxt').addClass('showColor')");
                                    dlgTemplateBean.setErrorMessage(true);
                                    setDisableOkButton(true);
                                }
                                else {
                                    // This is the only path that enables OK when just the password
                                    // fields are used.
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
                        // The role is compared ignoring case, so "crypto" also picks the crypto
                        // message. Any other role gets the user message.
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
                // Reached for a password shorter than 8 characters, including an empty one. When
                // all four fields are empty, this is undone by the reset at the end of the method,
                // except for the disabled OK button.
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

            // Reached when both password fields are empty and at least one recovery field is
            // filled. The question must be 16 to 256 characters long.
            if (!getRecoveryQuestion().isEmpty()
                    && getRecoveryQuestion().length() >= 16) {
                // When the question is too long, the answer is not examined and its highlight is
                // left as it was.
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
                    // The question is cleared and marked valid before the answer is checked. A bad
                    // answer therefore leaves the question shown as valid.
                    PrimeFaces.current().executeScript(
                        "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').removeClass('showColor')");
                    dlgTemplateBean
                        .setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                    dlgTemplateBean.setErrorMessage(false);
                    setInValidRecoveryQuestion(false);
                    // For example, a 15-character answer gets recoveryAnswerWarning and a
                    // 65-character answer gets the over-length warning.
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
                // Also covers the case where only the answer is filled, because an empty question
                // fails the length test above.
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("recoveryQuestionWarning"));
                PrimeFaces.current().executeScript(
                    "$('#setPropertiesControllerEncryptionForm_setPropertiesEncryptionTab_recoveryQuestionTxt').addClass('showColor')");
                dlgTemplateBean.setErrorMessage(true);
                setDisableOkButton(true);
                setInValidRecoveryQuestion(true);
            }
        }
        else if ((!getPassword().isEmpty()) && (!getRecoveryQuestion().isEmpty())) {
            // Reached when both the password and the question are filled. The checks run in a
            // fixed order: password length, password pattern, re-entry length, match, question,
            // then answer. The first failure sets the message and stops the checks, and fields
            // after it keep their previous highlight.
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
                        // No empty check is needed here, because an empty re-entry has length 0
                        // and fails this test.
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
                                // The error is cleared before the recovery checks, and each later
                                // step rewrites the help text and error flag again.
                                dlgTemplateBean.setErrorMessage(false);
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
            // Reached when the re-entry and answer are filled but the password or the question is
            // empty, because the branch above takes every case where both are filled. Unlike the
            // branches above, re-entry length and match are checked before the password pattern.
            // So a weak password that also mismatches reports the mismatch first.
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
                    // This provisional success text and flag are overwritten by whichever check
                    // below decides the outcome.
                    dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("encryptionAccountParameter"));
                    dlgTemplateBean.setErrorMessage(false);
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

            // Catches the remaining partial mixes, for example only the password and the answer
            // filled, or only the re-entry and the question. No field is highlighted and no error
            // is shown, but OK stays disabled until a complete combination is entered.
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
            // Only reached while the flag is false, so once an event from the encode-data field
            // sets it, this method never clears it.
            UIComponent uiComponent = eventArray[0].getComponent();
            if (uiComponent != null) {
                String uiComponentID = uiComponent.getId();
                // The id is compared ignoring case. A component with no id, or no component at
                // all, counts as a different field.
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

        // Runs after the branches above. With all four fields empty, the first branch has already
        // flagged the password, and this block removes that highlight and error. This block does
        // not touch the OK button, so it stays disabled as that branch left it.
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
            // The empty form is recorded as having no valid recovery question, even though nothing
            // is highlighted.
            setInValidRecoveryQuestion(true);
            
        }
    }
}
