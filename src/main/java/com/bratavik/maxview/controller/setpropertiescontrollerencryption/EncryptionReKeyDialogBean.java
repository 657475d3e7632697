package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

/**
 * Backing bean for the re-key dialog. It holds the display fields and runs the re-key against the
 * selected logical drive or array.
 */
public class EncryptionReKeyDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private TreeNode node;

    private volatile String deviceIcon;

    private volatile String deviceType;

    private volatile String helpText;

    /**
     * These display fields are volatile, so a write from one thread is visible to readers on other
     * threads.
     */
    private volatile boolean disableOKButton;

    private volatile String warningIcon;
    private DialogTemplateBean dialogTemplateBean;

    /**
     * Looks up the logger on every call instead of returning LOGGER.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * This is used to closeDialog.
     */
    public void closeDialog() {
    }

    /**
     * Re-keys the selected logical drive or array and reports the result in
     * the status dialog.
     */

    public void encryptionReKey() {
        ServerCommunicator communicator = getCommunicator();
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

        StorRet ret = null;
        // The template and the selection are read again here, so the target is whatever node is
        // selected when the operation runs.
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();

        // The logical drive is checked before the array. A drive passes its adapter, adapter ID,
        // array ID and its own ID. If the object is neither type, ret stays null.
        if (((MaxViewNode) node.getData()).getRaidObject() instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
            ret = communicator.encryptionRekeyLogicalDrive(ccodeLogicalDrive.getAdapter(), ccodeLogicalDrive
                    .getAdapter().getID(), ccodeLogicalDrive.getArrayID(), ccodeLogicalDrive.getID());
        } else if (((MaxViewNode) node.getData()).getRaidObject() instanceof CcodeArray) {
            CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) node.getData()).getRaidObject();
            ret = communicator.encryptionRekeyArray(ccodeArray.getAdapter(), ccodeArray.getAdapter().getID(), ccodeArray
                    .getID());
        }

        // A null ret sets no status dialog at all.
        if (ret != null) {
            if (ret.isSuccessful()) {
                // The status dialog reuses the device icon and type already held by the template
                // bean.
                statusDialogBean.setStatusDialog("../resource/images/sys_config.png", "Re-Key", dialogTemplateBean
                        .getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), "Re-Key operation successful");
                // Only success marks the configuration as changed. Failure instead appends the
                // controller's return code string.
                statusDialogBean.setConfigChange(true);
            } else {
                statusDialogBean.setStatusDialog("../resource/images/sys_config.png", "Re-Key", dialogTemplateBean
                        .getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), "Re-Key operation failed");
                statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
            }
        }
    }

    /**
     * gets communicator
     *
     * @return ServerCommunicator
     */
    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    /**
     * This is the getter for the Icon displayed on the UI for this process.
     *
     * @return String
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * This is the getter for the type of the device for which the dialog is
     * used.
     *
     * @return String
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * This is the getter for the help text for this dialog.
     *
     * @return String
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * This is the getter for the warning Icon displayed on the UI for this
     * process.
     *
     * @return String
     */
    public String getWarningIcon() {
        return warningIcon;
    }

    public void handleClose() {
        closeDialog();
    }

    /**
     * Looks up the dialog template bean.
     *
     * @param evt ActionEvent
     */

    public void init(final ActionEvent evt) {

        // Only caches the template bean. The event is not read.
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
    }

    /**
     * This is the getter for the disableOKButton if true disables the OK Button
     * else enables the OK Button.
     *
     * @return boolean
     */
    public boolean isDisableOKButton() {
        return disableOKButton;
    }

    /**
     * This is used to call closeDialog.
     *
     * @param event ActionEvent
     */

    public void onClose(final ActionEvent event) {
        closeDialog();
    }

    /**
     * This is the setter for the Icon to be displayed on the UI for this
     * process.
     *
     * @param deviceIcon String
     */

    public void setDeviceIcon(final String deviceIcon) {
        // A null argument clears the stored value. Any other value is stored as given.
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }

    /**
     * This is the setter for the type of the device for which the dialog is
     * used.
     *
     * @param deviceType String
     */

    public void setDeviceType(final String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    /**
     * This is the setter for the disableOKButton if true disables the OK Button
     * else enables the OK Button.
     *
     * @param disableOKButton boolean
     */

    public void setDisableOKButton(final boolean disableOKButton) {
        // The field changes only when the value differs, but the template is updated on every
        // call. dialogTemplateBean must already be set by init or encryptionReKey.
        if (this.disableOKButton != disableOKButton) {
            this.disableOKButton = disableOKButton;
        }
        dialogTemplateBean.setDisableOperationBtn(disableOKButton);
    }

    /**
     * This is the setter for the help text for this dialog.
     *
     * @param helpText String
     */

    public void setHelpText(final String helpText) {
        this.helpText = null;
        if (helpText != null) {
            this.helpText = helpText;
        }
        // The template receives the raw argument, including null.
        dialogTemplateBean.setHelpText(helpText);
    }

    /**
     * This is the setter for the warning Icon to be displayed on the UI for
     * this process.
     *
     * @param warningIcon String
     */

    public void setWarningIcon(final String warningIcon) {
        this.warningIcon = null;
        if (warningIcon != null) {
            this.warningIcon = warningIcon;
        }
    }
}
