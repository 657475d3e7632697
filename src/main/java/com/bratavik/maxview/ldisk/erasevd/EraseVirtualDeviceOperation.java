/*
 * An erase operation for the selected tree node, driven by a dialog, for either a logical drive or
 * an array. init fills the shared "dialogTemplateBean" with texts, ids and icons, and stores the
 * selected node in a field. It chooses crypto-erase or plain-erase wording from the object type
 * and from whether the adapter supports(222). operation reads that same node and bean, so init
 * must run first. For a logical drive it makes one cryptoEraseVD or eraseVD call. For an array it
 * crypto-erases each logical drive that is not a plain-text volume, collects the results, and
 * writes one combined outcome into "statusDialogBean".
 */
package com.bratavik.maxview.ldisk.erasevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Vector;

import org.primefaces.model.TreeNode;

public class EraseVirtualDeviceOperation implements DialogIntf {

    /**
     * Set by init and read by operation for the device icon and type; it stays null until init
     * runs.
     */
    private DialogTemplateBean dialogTemplateBean;
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * The tree node selected when init ran. operation acts on this node, not on whatever is
     * selected later.
     */
    private TreeNode node;

    /**
     * The init method initializes the dialogbean variables.
     * Cryptographic operations are shown only when the adapter supports them.
     */
    @Override
    public void init(ActionEvent evt) {
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        // Set to "EraseVDDialog" first; only the crypto logical drive branch below replaces it.
        dialogTemplateBean.setContextHelp("EraseVDDialog");
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");
        dialogTemplateBean.setClosable(true);
        dialogTemplateBean.setMoreOperation(false);
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        // For a logical drive, the wording depends on supports(222): crypto-erase texts when it is
        // supported, plain erase texts otherwise. Each check fetches the raid object again through
        // the node.
        if ((RaidObject) ((MaxViewNode) node.getData()).getRaidObject() instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((RaidObject) ((MaxViewNode) node.getData())
                    .getRaidObject());
            if (ccodeLogicalDrive.getAdapter().supports(222)) {
                dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("cryptoEraseLD"));
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("stillWantCryptoErase"));
                dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("erase"));
                dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeyMaxCryptoCryptoEraseDialogSmart"));
            } else {
                dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("eraseLD"));
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("stillWantErase"));
                dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("erase"));
            }
        } else if ((RaidObject) ((MaxViewNode) node.getData()).getRaidObject() instanceof CcodeArray) {
            CcodeArray ccodeArray = (CcodeArray) ((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
            if (ccodeArray.getAdapter().supports(222)) {
                dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("cryptoEraseArray"));
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls()
                        .getString("stillWantCryptoEraseAllEncryptedLogical"));
                dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("erase"));
            }
        }
        // The settings from here on apply to every object type, including objects that are neither
        // a drive nor an array.
        dialogTemplateBean.setOperationIconName("../resource/images/vd_erase.png");
        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnLoseData"));
        dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
        dialogTemplateBean.setFormID("eraseVDForm");
        dialogTemplateBean.setOptOperationsID("unavailable");
        dialogTemplateBean.setDialogBodyMsgID("dlgBody");
        dialogTemplateBean.setOperationBtnID("eraseVDDlgEraseBtn");
        dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
        dialogTemplateBean.setCancelBtnID("eraseVDDlgCancelBtn");
        dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
        dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        // Combines the form and button ids, giving "eraseVDForm_eraseVDDlgEraseBtn".
        dialogTemplateBean
                .setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getOperationBtnID());
    }

    /**
     * The operation method performs operation of the dialogbean.
     */
    @Override
    public void operation() {
        // Both stay empty until a branch below picks the crypto or plain wording.
        String eraseVD = "";
        String eraseLDStatusDlgTxt = "";
        // Looked up on every call, even on paths that never show these messages.
        String remPartitionsErase = JCRMUtil.nls("logicalDriveCannotClear");
        String mountVDErase = MaxviewUtil.getMsgNls().getString("mountVDErase");
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        ServerCommunicator communicator = ServerCommunicator.getInstance();
        // Starts as StorRet(-9), so the checks below never read null when no erase call runs. This
        // happens for an array whose adapter fails supports(222); eraseVD and the status text then
        // stay empty.
        StorRet status = new StorRet(-9);
        // Filled only in the array branch, with one entry for each logical drive it crypto-erases.
        ArrayList<StorRet> returnValues = new ArrayList<>();

        if (((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()) instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((RaidObject) ((MaxViewNode) node.getData())
                    .getRaidObject());
            if (ccodeLogicalDrive.getAdapter().supports(222)) {
                eraseVD = MaxviewUtil.getMsgNls().getString("cryptoEraseLD");
                eraseLDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(eraseVD);
                // Crypto-erases the drive when the adapter supports(222); otherwise the else
                // branch issues a plain eraseVD.
                status = communicator.cryptoEraseVD((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
            } else {
                eraseVD = MaxviewUtil.getMsgNls().getString("eraseLD");
                eraseLDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(eraseVD);
                status = communicator.eraseVD((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
            }

            // Codes 5 and 6 are checked before isSuccessful, so they take priority. Only the
            // success branch sets setConfigChange(true).
            if (status.getiReturnCode() == 5) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                        remPartitionsErase);
                statusDialogBean.setStatusMessageOptionalPart(JCRMUtil.nls("logicalDriveRemovePartition"));
            } else if (status.getiReturnCode() == 6) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), mountVDErase);
            } else if (status.isSuccessful()) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                        eraseLDStatusDlgTxt + " operation successful");
                statusDialogBean.setConfigChange(true);

            } else {
                String statusText = "";
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                        eraseLDStatusDlgTxt + " operation failed");
                // On failure, the controller's return code string, followed by a blank line, is
                // shown as the optional part with the "50px" argument.
                statusText = statusText + status.getCcodeReturnCodeString() + "\r\n\r\n";
                statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");
            }
        } else if (((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()) instanceof CcodeArray) {
            CcodeArray ccodeArray = (CcodeArray) ((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
            if (ccodeArray.getAdapter().supports(222)) {
                eraseVD = MaxviewUtil.getMsgNls().getString("cryptoEraseArray");
                eraseLDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(eraseVD);

                // Logical drives that are plain-text volumes are skipped. Each remaining drive
                // gets its own cryptoEraseVD call, and status is overwritten with each result.
                Vector<CcodeLogicalDrive> ccodeLogicalDevices = ccodeArray.getLogicalDeviceCollection(null);

                for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDevices) {
                    if (!ccodeLogicalDrive.isPlainTextVolume()) {
                        status = communicator.cryptoEraseVD(ccodeLogicalDrive);

                        if (returnValues.add(status)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }
            }

            // failure becomes true if any collected result is unsuccessful, and each such result
            // adds "operation: code" plus a blank line to statusText. For example, with three
            // drives where only the second fails, statusText holds one entry and failure is true.
            boolean failure = false;
            String statusText = "";
            for (int retunValueItr = 0; retunValueItr < returnValues.size(); retunValueItr++) {
                StorRet ret = returnValues.get(retunValueItr);
                if (!ret.isSuccessful()) {
                    failure = true;
                    statusText = statusText + ret.getOperationName() + ": " + ret.getCcodeReturnCodeString()
                            + "\r\n\r\n";
                    LOGGER.info("Erase virtual device operation" + ret.getOperationName() + ": "
                            + ret.getCcodeReturnCodeStringForLog());
                }
            }

            // status holds only the last erase result, so codes 5 and 6 are read from the last
            // drive erased. Failures of all drives are listed through statusText.
            if (status.getiReturnCode() == 5) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                        remPartitionsErase);
                // The per-drive failures listed in statusText come before the partition-removal
                // hint.
                statusDialogBean.setStatusMessageOptionalPart(statusText + JCRMUtil.nls("logicalDriveRemovePartition"));
            } else if (status.getiReturnCode() == 6) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), mountVDErase);
                // With code 6, the failure list is shown only if at least one drive failed.
                if (failure) {
                    statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");
                }
            } else if (!failure) {
                // Also reached when returnValues is empty, because the array has no encrypted
                // drives or the adapter lacks support. In that case failure stays false, so unless
                // status reports 5 or 6 the success text is built from the empty eraseVD.
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                        eraseLDStatusDlgTxt + " operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD,
                        dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                        eraseLDStatusDlgTxt + " operation failed");
                // The appended code string comes from status, which holds the last result. It can
                // differ from the failing drives already listed in statusText.
                statusText = statusText + status.getCcodeReturnCodeString() + "\r\n\r\n";
                statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");
            }
        }

    }
}
