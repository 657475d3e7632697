/*
 * Implements the shared dialog-template interface for initializing or uninitializing a physical
 * device. init reads the node selected in the enterprise tree and forwards a controller selection
 * to the wizard. For any other node it fills the dialog template bean with labels, messages,
 * enabled options and component ids, chosen from the adapter's capabilities and the drive state.
 * operation then runs the matching server request and reports the result through the status dialog
 * bean. Both fields are set only in init's non-controller branch, so operation depends on that
 * call.
 */
package com.bratavik.maxview.pdisk.initpd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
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
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Dialog operation for initializing or uninitializing a physical device. It
 * is used when user selects Initialize Physical Device on the context menu.
 */
public class InitPhysicalDeviceOperation implements DialogIntf {

    //The JCRM logger
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Selected tree node stored by init and read back by operation.
     */
    private TreeNode node;
    /**
     * Template bean captured by init; operation reads the preselected operation name and the
     * device icon and type back from it.
     */
    DialogTemplateBean dialogTemplateBean;

    /**
     * decide if we pop up the dialog or open the wizard page for PD
     * initialization
     *
     * @param evt event object
     */
    @Override
    public void init(ActionEvent evt) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        dialogTemplateBean = (DialogTemplateBean) BackingBean
                .getBackingBean("dialogTemplateBean");
        node = treeBean.getSelectedNode();
        // A controller sends the 'initPDevices' callback parameter as false and is handled by the
        // wizard; every other node sends true and gets the small dialog configured below.
        if ("Controller".equalsIgnoreCase(node.getType())) {

            PrimeFaces.current().ajax().addCallbackParam("initPDevices", false);

            WizardBean wizardBean = (WizardBean) BackingBean
                    .getBackingBean("wizardBean");
            wizardBean.currentOpt(evt);
        } else {
            PrimeFaces.current().ajax().addCallbackParam("initPDevices", true);

            // The raid object is cast to CcodeHardDrive in the checks below, so this branch
            // expects the selected node to hold a drive.
            RaidObject pd = (RaidObject) ((Node) node
                    .getData()).getRaidObject();
            dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
            dialogTemplateBean.setContextHelp("InitPDDialog");
            dialogTemplateBean.setWidth("400");
            dialogTemplateBean.setHeight("200");
            dialogTemplateBean.setClosable(true);
            dialogTemplateBean.setMoreOperation(true);
            dialogTemplateBean.setOperationIconName("../resource/images/pd_init.png");
            dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("initializePhysicalDisk"));
            // When supports(203) is true, the dialog offers a choice of two operations, and the
            // default and enabled state of each come from the drive; otherwise it uses the plain
            // initialize layout.
            if (pd.getAdapter().supports(203)) {
                // supports(259) also sets the one-option flag on the template.
                if (pd.getAdapter().supports(259)) {
                    dialogTemplateBean.setOneOption(true);
                }

                // State 131 preselects initialize and any other state preselects uninitialize; the
                // body message chosen below follows that preselection.
                if (((CcodeHardDrive) pd).getState() == 131) {
                    dialogTemplateBean.setCurrentOperationName("Initialize Physical Device");
                } else {
                    dialogTemplateBean.setCurrentOperationName("Uninitialize Physical Device");
                }

                dialogTemplateBean.setOperationOne("Initialize Physical Device");
                dialogTemplateBean.setOperationOneLabel(MaxviewUtil.getMsgNls().getString("initializePDLabelForSmart"));
                dialogTemplateBean.setOperationTwo("Uninitialize Physical Device");
                dialogTemplateBean.setOperationTwoLabel(MaxviewUtil.getMsgNls().getString("uninitializePDLabelForSmart"));

                if (dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Initialize Physical Device")) {
                    dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("initializePDBodyMessageForSmart"));
                } else {
                    dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("uninitializePDbodyMessageForSmart"));

                }

                dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("surePerform"));
                dialogTemplateBean.setMoreOperation(true);
                // Initialize is enabled only in state 131, so a drive in state 130 has it
                // disabled; uninitialize is enabled only when hasRISConfig returns true.
                if (((CcodeHardDrive) pd).getState() != 131) {
                    dialogTemplateBean.setDisableOperationOne(true);
                } else {
                    dialogTemplateBean.setDisableOperationOne(false);
                }

                if (!((CcodeHardDrive) pd).hasRISConfig()) {
                    dialogTemplateBean.setDisableOperationTwo(true);
                } else {
                    dialogTemplateBean.setDisableOperationTwo(false);
                }
            } else {
                // Without 203, initialize is always preselected, and uninitialize is enabled only
                // when the state is not 130 and supports(190) is true, the same rule
                // InitPDDialogBean.init applies.
                dialogTemplateBean.setCurrentOperationName("Initialize Physical Device");
                dialogTemplateBean.setOperationOne("Initialize Physical Device");
                dialogTemplateBean.setOperationOneLabel(MaxviewUtil.getMsgNls().getString("initializePD"));
                dialogTemplateBean.setOperationTwo("Uninitialize Physical Device");
                dialogTemplateBean.setOperationTwoLabel(MaxviewUtil.getMsgNls().getString("uninit"));
                dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnInitializingEraseMetadata"));
                dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("surePerform"));

                if (((CcodeHardDrive) pd).getState() != 130
                        && pd.getAdapter().supports(190)) {
                    dialogTemplateBean.setDisableOperationTwo(false);
                } else {
                    dialogTemplateBean.setDisableOperationTwo(true);
                }
            }

            // These ids name components on the shared small-dialog page; the focus button id joins
            // the form and button ids, giving 'initPDForm_initPDButton'.
            dialogTemplateBean.setFormID("initPDForm");
            dialogTemplateBean.setOptOperationsID("initializeOptions");
            dialogTemplateBean.setDialogBodyMsgID("dlgBody");
            dialogTemplateBean.setOperationBtnID("initPDButton");
            dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
            dialogTemplateBean.setCancelBtnID("cancelButton");
            dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
            dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
            dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getOperationBtnID());

        }
    }

    /**
     * initialize or uninitialize the physical disk, depending on the
     * selected operation.
     */
    @Override
    public void operation() {
        try {
            // ret starts as a StorRet built from 0 and is replaced by whichever request runs
            // below.
            StorRet ret = new StorRet(0);
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            // get physical disk object

            RaidObject pd = (RaidObject) ((Node) node
                    .getData()).getRaidObject();
            String initPD = MaxviewUtil.getMsgNls().getString("initPD");
            String initPDHeaderString = MaxviewUtil
                    .convertStringToSentenceCase(initPD);
            // The selected name is compared with operation one, the initialize option set by init.
            // A match initializes, through enableEraseDrive when supports(203) is true and
            // initializePD otherwise; anything else uninitializes and switches the status text to
            // the 'uninitPD' message.
            if (dialogTemplateBean.getCurrentOperationName().equals(dialogTemplateBean.getOperationOne())) {
                if (pd.getAdapter().supports(203)) {
                    ret = communicator.enableEraseDrive(pd);
                } else {
                    ret = communicator.initializePD(pd);
                }
            } else {
                initPD = MaxviewUtil.getMsgNls().getString("uninitPD");
                initPDHeaderString = MaxviewUtil
                        .convertStringToSentenceCase(initPD);
                ret = communicator.uninitializePD(pd);
            }
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
                    .getBackingBean("statusDialogBean");
            if (ret.isSuccessful()) {
                statusDialogBean.setStatusDialog(
                        "../resource/images/pd_init.png", initPD, dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        initPDHeaderString + " operation successful");
                // Only success marks a configuration change on the status dialog; a failure adds
                // the ccode return code string instead.
                statusDialogBean.setConfigChange(true);

            } else {
                statusDialogBean.setStatusDialog(
                        "../resource/images/pd_init.png", initPD, dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        initPDHeaderString + " operation failed");
                statusDialogBean.setStatusMessageOptionalPart(ret
                        .getCcodeReturnCodeString());
            }
        } catch (ClassCastException | MissingResourceException ex) {
            // A failed cast of the node data or raid object, or a missing message key, is only
            // logged, and no status dialog is set for that attempt.
            LOGGER.error(new Object[]{ex});
        }
    }
}
