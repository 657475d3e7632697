/*
 * Drives a confirmation dialog, built on the shared dialog template, for clearing the selected
 * controller's configuration. init must run first: it stores the tree's selected node and fills
 * dialogTemplateBean with page, size, warning and confirm messages, element ids and button labels.
 * operation then sends that node's RAID object to the server and reports the result through
 * statusDialogBean. The two methods share the node and dialogTemplateBean fields; the status
 * dialog's device icon and type come from whatever the template already holds.
 */
package com.bratavik.maxview.controller.clearconf;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

@SuppressWarnings({"serial","rawtypes", "unchecked"})
public class ClearCtrlConfigOperation implements DialogIntf{
    private static final Logger LOGGER=JCRMLogger.getMaxViewLogger();
    private TreeNode  node;
    private DialogTemplateBean dialogTemplateBean;
    
    // Every call replaces the stored node with the tree's current selection, so the dialog always
    // works on the node selected at open time.
    public void init(ActionEvent evt){
        EnterPriseTreeBean ETBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = ETBean.getSelectedNode();
        dialogTemplateBean=(DialogTemplateBean)BackingBean.getBackingBean("dialogTemplateBean");
        dialogTemplateBean.setContextHelp("DeleteVirtualPoolDlg");
        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dialogTemplateBean.setContextHelp("ClearConfDialog");   
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");
        dialogTemplateBean.setClosable(true);
        // The dialog offers one operation and no extra operation choices.
        dialogTemplateBean.setMoreOperation(false);
        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("dataNPartitionLost"));
        dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("dataNPartitionLostConfirm"));
        dialogTemplateBean.setOperationName( MaxviewUtil.getMsgNls().getString("clearConfig"));
        dialogTemplateBean.setOperationIconName("../resource/images/ctlr_clear_config.png");
        dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
        dialogTemplateBean.setFormID("clearConfForm");
        dialogTemplateBean.setOptOperationsID("unavailable");
        dialogTemplateBean.setDialogBodyMsgID("dlgBody");
        dialogTemplateBean.setOperationBtnID("clearButton");
        dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
        dialogTemplateBean.setCancelBtnID("cancelButton");
        dialogTemplateBean.setOneCloseBtnID("Ok");
        dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        // The focus target is the form id and operation button id joined by an underscore, here
        // "clearConfForm_clearButton", so the OK button has focus when the dialog opens.
        dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID()+"_"+dialogTemplateBean.getOperationBtnID());
    }
    
    // Needs init to have set node and dialogTemplateBean; without it both fields are null and the
    // first dereference throws.
    public void operation(){
        ServerCommunicator serverCommunicator = ServerCommunicator.getInstance();
        StorRet status = serverCommunicator.clearConfiguration((RaidObject) ((Node) node.getData()).getRaidObject());
        StatusDialogBean statusDialogBean=(StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
        String StatusAndDialogText=MaxviewUtil.getMsgNls().getString("clearConfig");
        String StatusDlgText=MaxviewUtil.convertStringToSentenceCase(StatusAndDialogText);
        // After a successful clear the operation button is disabled so the same clear cannot be
        // sent again from this dialog. After a failure it stays enabled, and the server
        // return-code string is added to the status message.
        if (status.isSuccessful()) {
            statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", StatusAndDialogText, dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), StatusDlgText + " operation successful");
            dialogTemplateBean.setDisableOperationBtn(true);
        } else {
            statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", StatusAndDialogText, dialogTemplateBean.getDeviceIconFilePath(),dialogTemplateBean.getDeviceType(), StatusDlgText + " operation failed");
            statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
        }           
    }
}
