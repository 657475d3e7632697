/*
 * Drives the confirm dialog and the execution step for securely erasing the physical drive
 * selected in the enterprise tree. init reads the selected node and builds one of two dialog
 * layouts, depending on whether the drive's adapter reports capability 203. operation runs later
 * against the same node and dialog beans. It sends either an ATA secure erase or a plain secure
 * erase through ServerCommunicator, then fills the status dialog with the result. init must run
 * before operation, because the node and dialogTemplateBean fields are only set there.
 */
package com.bratavik.maxview.pdisk.secerasepd;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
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

import jakarta.faces.event.ActionEvent;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import org.primefaces.model.TreeNode;

public class SecureErasePhysicalDeviceOperation implements DialogIntf {

    /**
     * Used only to log exceptions caught in operation.
     */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Set by init from the tree selection and read again by operation; if init has not run,
     * operation fails on it and the exception is only logged.
     */
    private TreeNode node;

    /**
     * Filled by init; operation reads the chosen operation name, operation two, device icon path
     * and device type back from it.
     */
    private DialogTemplateBean dialogTemplateBean;

    /**
     * Fetched only on the capability-203 path; operation looks it up again rather than relying on
     * this field.
     */
    private SecureErasePDDialogBean secureErasePDDialogBean;

    @Override
    public void init(ActionEvent evt) {

        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        node = treeBean.getSelectedNode();

        // The casts assume the selected node wraps a hard drive on a CcodeAdapter; any other
        // object throws ClassCastException, which init does not catch.
        CcodeHardDrive physicalDevice = (CcodeHardDrive) ((Node) node.getData()).getRaidObject();
        CcodeAdapter adapter = (CcodeAdapter) physicalDevice.getAdapter();

        // Without capability 203 the small dialog offers two fixed erase options; with it, the
        // pattern dialog page is shown instead.
        if (!adapter.supports(203)) {
            dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
            dialogTemplateBean.setContextHelp("SecureErasePDDialog");
            dialogTemplateBean.setWidth("400");
            dialogTemplateBean.setHeight("200");
            dialogTemplateBean.setClosable(true);
            dialogTemplateBean.setMoreOperation(true);
            dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("secureErasePD"));
            dialogTemplateBean.setOperationIconName("../resource/images/pd_erase.png");
            dialogTemplateBean.setCurrentOperationName(MaxviewUtil.getMsgNls().getString("secureErase"));
            // Operation one and two are fixed English values, while their labels are localized;
            // operation compares the current operation name against operation two, so these
            // literals must match what the form writes back.
            dialogTemplateBean.setOperationOne("Secure Erase");
            dialogTemplateBean.setOperationOneLabel(MaxviewUtil.getMsgNls().getString("secureErase"));
            dialogTemplateBean.setOperationTwo("ATA Secure Erase");
            dialogTemplateBean.setOperationTwoLabel(MaxviewUtil.getMsgNls().getString("ataSecureErase"));
            dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("secureEraseLongProcessWarning") + " " + MaxviewUtil.getMsgNls().getString("attnLoseDataPDisk") + "  " + MaxviewUtil.getMsgNls().getString(
                    "legacySecureEraseWarning") + " ");
            dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
            dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("stillWantErasePDisk"));
            dialogTemplateBean.setFormID("secureErasePhysicalDeviceForm");
            dialogTemplateBean.setOptOperationsID("secureEraseOptions");
            dialogTemplateBean.setDialogBodyMsgID("dlgBody");
            dialogTemplateBean.setOperationBtnID("secureErasePDDlgEraseBtn");
            dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
            dialogTemplateBean.setCancelBtnID("secureErasePDDlgCancelBtn");
            dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
            dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("erase"));
            dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            // The focus target joins form and button IDs with an underscore, giving
            // "secureErasePhysicalDeviceForm_secureErasePDDlgEraseBtn".
            dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getOperationBtnID());

            // The standard erase option stays enabled in both cases; the ATA option is enabled
            // only when the drive reports ATA security support.
            if (physicalDevice.isAtaSecuritySupport()) {
                dialogTemplateBean.setDisableOperationOne(false);
                dialogTemplateBean.setDisableOperationTwo(false);
            } else {
                dialogTemplateBean.setDisableOperationOne(false);
                dialogTemplateBean.setDisableOperationTwo(true);
            }
        } else {
            secureErasePDDialogBean = (SecureErasePDDialogBean) BackingBean.getBackingBean("secureErasePDDialogBean");
            // Passes the triggering event so the pattern dialog bean can set up its own option
            // state before the page is shown.
            secureErasePDDialogBean.currentOpt(evt);
            // Looked up under the same name as the dialogTemplateBean field set at the top of
            // init.
            DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("secureErasePD"));
            dlgTemplateBean.setHeight("200");
            dlgTemplateBean.setWidth("400");
            dlgTemplateBean.setSource("com/bratavik/maxview/dialog/DialogTemplate.xhtml");
            dlgTemplateBean.setContextHelp("SecureErasePDDialog-Smart");
            dlgTemplateBean.setDisplayPage("../pdisk/secerasepd/SecureEraseWithPatternDialog.xhtml");
            dlgTemplateBean.setClosable(true);
            dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("secureEraseLongProcessWarning") + " " + MaxviewUtil.getMsgNls().getString("attnLoseDataPDisk") + "  " + MaxviewUtil.getMsgNls().getString(
                    "legacySecureEraseWarning") + " ");
            dlgTemplateBean.setMessageIconName("../resource/images/alert_24.png");
            dlgTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("stillWantErasePDisk"));
            dlgTemplateBean.setDialogBodyMsgID("dlgBody");
            dlgTemplateBean.setOperationIconName("../resource/images/pd_erase.png");
            dlgTemplateBean.setDeviceIconFilePath("../resource/images/vd.png");
            // The node's display name becomes the device type, which operation later passes to the
            // status dialog.
            dlgTemplateBean.setDeviceType(((Node) node.getData()).getDisplayName());
            dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
            dlgTemplateBean.setFormID("secureErasePDForm");
            dlgTemplateBean.setOperationBtnID("secureErasePDDlgEraseBtn");
            dlgTemplateBean.setCancelBtnID("secureErasePDDlgCancelBtn");
            dlgTemplateBean.setHeaderPanelID("locateArrayHelpTextPanel");
            dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("erase"));
            dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            dlgTemplateBean.setErrorMessage(false);

            // Applies the same ATA-support rule as the small-dialog branch, through the
            // dialogTemplateBean field.
            if (physicalDevice.isAtaSecuritySupport()) {
                dialogTemplateBean.setDisableOperationOne(false);
                dialogTemplateBean.setDisableOperationTwo(false);
            } else {
                dialogTemplateBean.setDisableOperationOne(false);
                dialogTemplateBean.setDisableOperationTwo(true);
            }
        }
    }

    @Override
    public void operation() {
        try {
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            // Starts as StorRet(0); every branch below replaces it with the communicator's result.
            StorRet ret = new StorRet(0);

            CcodeHardDrive disk = (CcodeHardDrive) ((Node) node.getData()).getRaidObject();

            // Repeats the capability check from init, so the branch taken here matches the dialog
            // that was built.
            if (!disk.getAdapter().supports(203)) {
                // The choice is recognized by comparing with operation two, the ATA secure erase
                // option set by init. The pattern argument is fixed at 1 on this path.
                if (dialogTemplateBean.getCurrentOperationName().equals(dialogTemplateBean.getOperationTwo())) {
                    ret = communicator.ataSecureErasePD((RaidObject) ((Node) node.getData()).getRaidObject(), "ATA_ERASE_PASSWORD", 1);
                } else {
                    ret = communicator.secureErasePD((RaidObject) ((Node) node.getData()).getRaidObject(), 1, false);
                }
            } else {
                secureErasePDDialogBean = (SecureErasePDDialogBean) BackingBean.getBackingBean("secureErasePDDialogBean");
                String erasePattern = secureErasePDDialogBean.getErasePattern();
                // The pattern stays 0 when the field is null, empty or not an integer; for example
                // "3" yields 3 and "abc" yields 0.
                int secureErasePattern = 0;
                if (erasePattern != null && !erasePattern.equals("")) {
                    try {
                        secureErasePattern = Integer.parseInt(erasePattern);
                    } catch (NumberFormatException nfe) {
                        // keep the default pattern on invalid input
                    }
                }
                // The operation type is compared with the localized ATA label, so it only matches
                // when the dialog bean used the same message bundle.
                if (secureErasePDDialogBean.getOpType().equals(MaxviewUtil.getMsgNls().getString("ataSecureErase"))) {
                    ret = communicator.ataSecureErasePD((RaidObject) ((Node) node.getData()).getRaidObject(), "ATA_ERASE_PASSWORD", secureErasePattern);
                } else {
                    // Any type other than the ATA label falls through to the plain secure erase,
                    // with the parsed pattern and the dialog's sanitize-unrestricted setting.
                    ret = communicator.secureErasePD(
                            (RaidObject) ((Node) node.getData()).getRaidObject(),
                            secureErasePattern, Boolean.valueOf(secureErasePDDialogBean.getSanitizeUnrestricted()));
                }
            }

            // The localized title is used as the status heading and, in sentence case, as the
            // start of the result text.
            String secureErasePD = MaxviewUtil.getMsgNls().getString("secureErasePD");

            // Produces the prefix for messages such as "<title> operation successful" and "<title>
            // operation failed".
            String secureErasePDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(secureErasePD);

            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

            if (ret.isSuccessful()) {
                // The device icon and type come from dialogTemplateBean as init left them.
                statusDialogBean.setStatusDialog(
                        "../resource/images/pd_erase.png",
                        secureErasePD,
                        dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        secureErasePDStatusDlgTxt + " operation successful");

                // The configuration-change flag is set only on success.
                statusDialogBean.setConfigChange(true);

            } else {
                statusDialogBean.setStatusDialog(
                        "../resource/images/pd_erase.png",
                        secureErasePD,
                        dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        secureErasePDStatusDlgTxt + " operation failed");

                // On failure, the controller's return-code string is added as the optional part of
                // the status message.
                statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
            }
        } catch (Exception e) {
            // Any exception, including a missing selection or a failed cast, is logged only; the
            // status dialog is not updated in that case.
            LOGGER.error(e);
        }
    }

}
