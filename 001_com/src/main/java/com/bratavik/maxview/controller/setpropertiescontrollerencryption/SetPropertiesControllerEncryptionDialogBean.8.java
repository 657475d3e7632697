package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the controller encryption dialog. The selected tab index and the dialog fields
 * decide which controller calls run and which status dialog is shown afterwards.
 */
public final class SetPropertiesControllerEncryptionDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private TreeNode node;

    private volatile String deviceType;

    private CcodeAdapter adapter;

    /**
     * Starts as "Crypto". Inside the login branch of setPropertiesControllerEncryption a local int
     * named role hides this field.
     */
    private volatile String role = "Crypto";

    private ControllerHelper ctlrHelper;

	/**
	 * Applies the encryption settings of the dialog to the controller and shows
	 * the resulting status dialog.
	 */
	public void setPropertiesControllerEncryption() {

		try {

            // Set to true before validation runs, so the client receives true even when validation
            // fails or an exception below is caught.
            PrimeFaces.current().ajax().addCallbackParam("validSetPropEncCtrl", true);

            StorRet ret = null;
            StorRet retVal = null;
            ArrayList<StorRet> returnValues = null;
            boolean failure = false;
            String statusText = "";

            String operationName = "";

            /*
             * Flag for recovery question operation
             */
            setTheOperationForRecoveryQuestion(false);

            // When validation fails, no controller call is made and no status dialog is set.
            if (validateInputs()) {
                ServerCommunicator communicator = ServerCommunicator
                        .getInstance();

                StorRet retValues1 = null;
                StorRet retValues2 = null;

                boolean controllerPasswordAdditionalSettingsOperationSelected =
                        isAdditionalSettingsTab()
                                && isControllerPasswordAdditionalSettingsOperationSelected();
                // This branch excludes all of the tab-index branches below, because each of them
                // first checks that this flag is false.
                if (controllerPasswordAdditionalSettingsOperationSelected) {
                    if (isControllerPasswordAdditionalSettingsCryptoOnlyOperationSelected()
                            && !isControllerPasswordAdditionalSettingsCryptoSession()) {
                        // The role error is shown and the method returns before any controller
                        // call is made.
                        showControllerPasswordAdditionalSettingsRoleValidationError();
                        return;
                    }
                    CcodeAdapter adapter =
                            (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                    operationName = getControllerPasswordAdditionalSettingsOperationDisplayLabel();
                    ret = communicator.changeControllerPassword(adapter);
                } else if (isControllerPasswordChange() || isPasswordOperationChanged()) {
                    CcodeAdapter adapter =
                            (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
                    // No operationName is set here. When the tab index is 0, the result assigned
                    // to ret below replaces this one.
                    ret = communicator.changeControllerPassword(adapter);
                }
                if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        getSelectedIndex() == 0) {

                    operationName =
                            MaxviewUtil.getMsgNls().getString(
                                    "encryptionInitialTabOperationName");

                    ret =
                            communicator
                                    .setPropertiesControllerEncryption((RaidObject) ((MaxViewNode) node
                                            .getData())
                                            .getRaidObject());

                    // Login is attempted only after the initial setup call succeeds. Its result
                    // replaces ret, so the login result alone decides the outcome for this tab.
                    if (ret != null && ret.isSuccessful()) {
                        ret =
                                communicator.encryptionLogin(adapter, 0,
                                        getInitialPassword());
                    }
                } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        getSelectedIndex() == 1) {

                    // The recovery-question path needs both the checkbox and a login role of
                    // "Crypto", compared without regard to case. Any other role uses the plain
                    // login below.
                    if (isDisableRecoveryQuestionCheck()
                            && getLoginRole().equalsIgnoreCase("Crypto")) {

                        setTheOperationForRecoveryQuestion(true);

                        operationName =
                                MaxviewUtil
                                        .getMsgNls()
                                        .getString("encryptionRecoverTabOperationName");
                        // Mode 1 passes the question, the answer and the new password. The other
                        // calls in this method use mode 0 with a question and answer, or mode 2
                        // with all nulls.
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
                        // The mapping ignores case. "Crypto" maps to 0 and "User" to 1; any other
                        // text, including an unexpected value, maps to 2.
                        if (getLoginRole().equalsIgnoreCase("Crypto")) {
                            role = 0;
                        } else if (getLoginRole().equalsIgnoreCase("User")) {
                            role = 1;
                        } else {
                            role = 2;
                        }

                        retValues1 = communicator.encryptionLogin(adapter, role, getLoginPassword());
                    }

                } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                        (getSelectedIndex() == 2 || getSelectedIndex() == 3)) {

                    operationName =
                            MaxviewUtil.getMsgNls().getString("encryptionGeneratTabOperationName");

                    // The list returned here is appended to by each optional call below, so it
                    // must not be null.
                    returnValues =
                            communicator
                                    .setPropertiesEncryption((RaidObject) ((MaxViewNode) node
                                            .getData()).getRaidObject());

                    // The mode change runs only when a mode is entered, the controller is not
                    // locked, and the mode differs, ignoring case, from the value held in
                    // ctlrHelper.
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

                    // After this loop, retVal holds the last entry of the list. That entry is one
                    // of the four results that decide overall success below.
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

                    // The master key is sent only when general settings are enabled, the
                    // controller is unlocked and a new key is entered. An empty string counts as
                    // no key.
                    if (!isDisableAllGeneralTabSettings()) {

                        if (!isMaxCryptoGeneralControllerLocked()) {
                            if (getNewMasterKey() != null && !getNewMasterKey().isEmpty()) {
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

                    // The cache setting is sent when it differs from the controller's value. If
                    // both values are "Enabled", it is also sent when the attempts or the retry
                    // interval changed.
                    if (getLocalKeyCache() != null && !getLocalKeyCache().isEmpty()) {

                        if (!getLocalKeyCache().equalsIgnoreCase(ctlrHelper.getLocalKeyCache())) {

                            // Integer.valueOf turns the text fields into ints, so "5" and "10" are
                            // sent as 5 and 10. Non-numeric text throws NumberFormatException, an
                            // IllegalArgumentException. That exception is caught at the end of the
                            // method, and no status dialog is set.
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

                    // The master key import is added last, so when it runs, its result becomes the
                    // final retVal.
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

                    // The branch order matters. The Crypto case with password, question and answer
                    // must be tested before the Crypto case with only a password, or the recovery
                    // question would never be set. All four getters must return non-null, because
                    // isEmpty is called on each.
                    if (getAccountRole().equalsIgnoreCase("Crypto") && !getPassword().isEmpty() &&
                            !getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()) {

                        retValues1 =
                                communicator.encryptionAccountReset((RaidObject) ((MaxViewNode) node
                                        .getData()).getRaidObject(), getAccountRole(),
                                        getPassword());

                        // Index 3 stores the entered question and answer with mode 0. Index 2
                        // calls mode 2 with all arguments null.
                        if (getSelectedIndex() == 3) {
                            retValues2 =
                                    communicator.encryptionSetRecoverQuestion(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            0, getRecoveryQuestion(),
                                            getRecoveryAnswer(), null);
                        } else {
                            retValues2 =
                                    communicator.encryptionSetRecoverQuestion(
                                            (RaidObject) ((MaxViewNode) node.getData()).getRaidObject(),
                                            2, null, null, null);
                        }
                    } else if (getAccountRole().equalsIgnoreCase("Crypto") && getPassword().isEmpty() &&
                            !getRecoveryQuestion().isEmpty() && !getRecoveryAnswer().isEmpty()) {

                        // If the password is empty, only the recovery question is stored, and
                        // retValues2 stays null.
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
                // call counts as successful if any one of retVal, ret, retValues1 or retValues2
                // succeeded. For example, if the last list entry failed but the account reset
                // succeeded, success is reported.
                if ((retVal != null && retVal.isSuccessful()) ||
                        (ret != null && ret.isSuccessful()) ||
                        (retValues1 != null && retValues1.isSuccessful()) ||
                        (retValues2 != null && retValues2.isSuccessful())) {
                    failure = false;
                } else {
                    failure = true;
                    // On failure the shown return code comes from the first non-null result, in
                    // the order retVal, ret, retValues1, retValues2. If all four are null,
                    // finalReturnValue stays null and no optional message is added below.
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
                    // On success, the additional-settings path marks the configuration as changed
                    // and returns before the tab-index checks.
                    if (controllerPasswordAdditionalSettingsOperationSelected) {
                        statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                                operationName, dialogTemplateBean.getDeviceIconFilePath(),
                                dialogTemplateBean.getDeviceType(), operationName + " operation successful");
                        statusDialogBean.setConfigChange(true);
                        statusDialogBean.setShowAjaxDialogWithoutRefreshConfiguration(false);
                        return;
                    }

                    // On success for the initial tab, the dialog lists the master-key text, then
                    // the adapter type name, WWN and serial number, taken from ctlrHelper's
                    // adapter.
                    if (getSelectedIndex() == 0) {
                        CcodeAdapter adapter = ctlrHelper.getAdapter();
                        if (adapter != null) {
                            String message =
                                    MaxviewUtil.getMsgNls().getString("encryptionInitialTabOperationName") +
                                            " operation successful\n\n";
                            List<String> messageList =
                                    new ArrayList<String>();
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
                        // These lines run even when the adapter is null, so the initial master key
                        // is still set on the status dialog.
                        statusDialogBean.setStatusMessageMasterKey(getInitialMasterKey());
                        statusDialogBean.setInitialMaxCryptoStatusDialog(true);
                        statusDialogBean
                                .setShowAjaxDialogWithoutRefreshConfiguration(true);
                        return;
                    } else if (!controllerPasswordAdditionalSettingsOperationSelected &&
                            (getSelectedIndex() == 2 || getSelectedIndex() == 3)) {

                        // When no new master key was entered, getKeyManagementMode is called on
                        // its result, so that getter must return non-null here. The master-key
                        // dialog is shown if a key was entered or the mode differs from the
                        // controller's.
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
                            // The adapter type name comes from this bean's adapter field. The WWN
                            // and serial number come from ctlrHelper's adapter.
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

                    // The general success dialog covers the login tab and a password change with
                    // no tab operation. For the password-change case operationName may still be
                    // empty.
                    statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png",
                            operationName,
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(), operationName +
                                    " operation successful");
                    // Only the login tab shows the status without refreshing the configuration.
                    if (getSelectedIndex() == 1) {

                        statusDialogBean
                                .setShowAjaxDialogWithoutRefreshConfiguration(true);
                        return;
                    }
                    statusDialogBean
                            .setShowAjaxDialogWithoutRefreshConfiguration(false);
                    return;
                }

                // An additional-settings failure shows the first non-null return code when one
                // exists, then returns.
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

                // A recovery-question failure on the login tab shows a fixed localized message
                // instead of the controller return code.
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
                    if (finalReturnValue != null) {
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

                    // The operation name is compared with the localized login-tab name. A failed
                    // login still marks the configuration as changed and shows the status without
                    // a refresh.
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
            LOGGER.error(e);
        } catch (ClassCastException e) {
            LOGGER.error(e);
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(e);
        } catch (SecurityException e) {
            LOGGER.error(e);
        } catch (UnsupportedOperationException e) {
            LOGGER.error(e);
        } catch (IllegalArgumentException e) {
            LOGGER.error(e);
        }

	}
}
