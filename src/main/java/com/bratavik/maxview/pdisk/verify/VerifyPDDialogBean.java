package com.bratavik.maxview.pdisk.verify;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * This class is used for verify PD dialog bean.
 * It has properties and methods which are used for verifying the PD.
 */

public class VerifyPDDialogBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    private String deviceIcon;

    private String deviceType;

    private String optId;

    private TreeNode node;

    private boolean withFix = false;

    /**
     * This method assigns the device logo based on the selected tree node
     * and displays the device type information in dialog.
     */
    private void assignDeviceLogo(String optId) {
        // Does nothing until both a tree node and an operation id are set. Each type check is
        // separate, so an unmatched type keeps the previous icon, while deviceType is always
        // refreshed.
        if (node != null && optId != null) {
            deviceType = ((Node)node.getData()).getDisplayName();
            if (node.getType().equals("pdisks")) {
                deviceIcon = "../resource/images/pd_ok.png";
            }
            if (node.getType().equals("vdisks")) {
                deviceIcon = "../resource/images/vd.png";
            }
            if (node.getType().equals("Controller")) {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }
            if (node.getType().equals("host")) {
                deviceIcon = "../resource/images/host.png";
            }
            if (node.getType().equals("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    /**
     * This method closes the dialog containing the verify PD operation page.
     * 
     */
    public void closeDialog() {
        // Setting the bean expression to null drops this instance from its scope, so the next
        // opening starts with fresh fields.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext != null) {
            facesContext
                    .getApplication()
                    .createValueBinding("#{verifyPDDialogBean}")
                    .setValue(facesContext, null);
        } else {
            if (getLogger() != null) {
                getLogger().error("faces context is  null");
            }
        }
    }

    /**
     * This method retrieves current operation.
     * 
     * @param evt
     *            An ActionEvent instance.
     */
    public void currentOpt(ActionEvent evt) {
        // The link's component id becomes the operation id and must be stored before init, because
        // assignDeviceLogo skips all work while optId is null.
        CommandLink commandLink = (CommandLink)evt.getSource();
        String id = commandLink.getId();
        optId = id;
        init();
    }

    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    /**
     * This method returns the device icon.
     * @return String device icon
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * This method returns device type.
     * @return String device type
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * This method returns opt id.
     * @return String optId
     */
    public String getOptId() {
        return optId;
    }

    /**
     * This method closes the dialog holding verify PD dialog page.
     */
    public void handleClose() {
        closeDialog();
    }

    /**
     * This method initializes dialog and assign device logo.
     * 
     */
    private void init() {
        // Every opening re-reads the selected tree node and resets withFix, so the dialog always
        // starts in plain verify mode.
        DialogBean dialogBean = (DialogBean)BackingBean
                .getBackingBean("dialogBean");
        dialogBean
                .setSource("com/bratavik/maxview/pdisk/verify/Verify.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean
                .getBackingBean("treeBean");
        node = treeBean.getSelectedNode();

        assignDeviceLogo(optId);
        setWithFix(false);
    }

    public boolean isWithFix() {
        return withFix;
    }

    /**
     * This method closes the dialog holding the verify PD operation page.
     * @param evt
     *            An ActionEvent instance.
     */
    public void onClose(ActionEvent evt) {
        closeDialog();
    }

    /**
     * This method assigns the device icon to declared instance 
     * @param deviceIcon
     *            The device icon.
     */
    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    /**
     * This method assigns the device type to declared instance 
     * @param deviceType
     *            The device type.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * This method sets opt id.
     * @param optId
     *            The id of the operation.
     */
    public void setOptId(String optId) {
        this.optId = optId;
    }

    public void setWithFix(boolean fix) {
        this.withFix = fix;
    }

    /**
     * This method verifies PD.
     */
    public void verify() {
        // Assumes the selected node holds a CcodeHardDrive. Any other object throws
        // ClassCastException, which this method does not catch.
        CcodeHardDrive pDrive = (CcodeHardDrive)((Node)node
                .getData()).getRaidObject();
        StorRet ret;
        StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean
                .getBackingBean("statusDialogBean");
        String verifyMsg;
        // The chosen message serves both as the status title and, sentence-cased, as the start of
        // the result text.
        if (withFix) {
            verifyMsg = MaxviewUtil.getMsgNls()
                    .getString("verifyFixPD");
        } else {
            verifyMsg = MaxviewUtil.getMsgNls().getString("verifyPD");
        }
        // A drive with a task already in progress is not sent a request. The status dialog shows
        // the ongoing-task message instead.
        if (pDrive.hasProgress()) {
            String ongoingTask = MaxviewUtil.getMsgNls()
                    .getString("ongoingTask");
            statusDialogBean.setStatusDialog(
                    "../resource/images/pd_verify.png", verifyMsg, deviceIcon,
                    deviceType, ongoingTask);
        } else {
            ServerCommunicator communicator = getCommunicator();
            if (withFix) {
                ret = communicator.verifyFixPD(pDrive);
            } else {
                ret = communicator.verifyPD(pDrive);
            }

            // Only the result text is sentence-cased; the title keeps the message as loaded.
            String verifyMsgStatusDlgTxt = MaxviewUtil
                    .convertStringToSentenceCase(verifyMsg);
            if (ret.isSuccessful()) {
                statusDialogBean.setStatusDialog(
                        "../resource/images/pd_verify.png", verifyMsg,
                        deviceIcon, deviceType, verifyMsgStatusDlgTxt
                                + " operation successful");
            } else {
                statusDialogBean.setStatusDialog(
                        "../resource/images/pd_verify.png", verifyMsg,
                        deviceIcon, deviceType, verifyMsgStatusDlgTxt
                                + " operation failed");
                // On failure the controller return code string is added as extra detail.
                statusDialogBean.setStatusMessageOptionalPart(ret
                        .getCcodeReturnCodeString());
            }
        }
    }
}
