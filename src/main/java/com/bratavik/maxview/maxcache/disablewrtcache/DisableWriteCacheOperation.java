/*
 * Supplies the disable write cache operation to the shared dialog template through DialogIntf.
 * init takes the node selected in the enterprise tree and fills the template bean with page, size,
 * texts, icons, element ids and button labels. operation later uses the stored node and template
 * bean, so init must run first. It refuses drives that are mounted or hold partitions, otherwise
 * asks the server communicator to disable the cache, and reports the refusal or the result through
 * the status dialog bean.
 */
package com.bratavik.maxview.maxcache.disablewrtcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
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

import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

public class DisableWriteCacheOperation implements DialogIntf {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Both fields are set by init and read by operation.
     */
    private TreeNode node;
    private DialogTemplateBean dialogTemplateBean;

    /**
     * Initialize TreeNode ,DialogTemplateBean with required all parameters.
     */
    @Override
    public void init(ActionEvent evt) {

        // The selection is captured when the dialog opens, so a later change of selection in the
        // tree does not change which drive operation acts on.
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dialogTemplateBean.setContextHelp("DisableWriteCacheDialog");
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");
        dialogTemplateBean.setClosable(true);
        dialogTemplateBean.setMoreOperation(false);

        // Texts come from the message bundle; a missing key raises MissingResourceException, which
        // init does not catch.
        dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("disablewrtcache"));
        dialogTemplateBean.setOperationIconName("../resource/images/maxcache_disable_wrtcache.png");
        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("disablewcwarn"));
        dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("disableconfirm"));
        dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");

        dialogTemplateBean.setFormID("disableWriteCacheform");
        dialogTemplateBean.setOptOperationsID("unavailable");
        dialogTemplateBean.setDialogBodyMsgID("dlgBody");
        dialogTemplateBean.setOperationBtnID("disableWriteCacheBtn");
        dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
        dialogTemplateBean.setCancelBtnID("disableWriteCacheDlgCancelBtn");
        dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");

        //set label for both operation and cancel buttons
        dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

        // Joins form id and button id with an underscore, giving
        // "disableWriteCacheform_disableWriteCacheBtn", which names the operation button.
        dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getOperationBtnID());

    }

    @Override
    public void operation() {
        try {
            String disableWC = MaxviewUtil.getMsgNls().getString("disablewrtcache");
            String disableWriteCacheStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(disableWC);
            String mountedVDDel = MaxviewUtil.getMsgNls().getString("mountedVDDel");
            String remPartitionsDel = MaxviewUtil.getMsgNls().getString("remPartitionsDel");
            // A raid object that is not a CcodeLogicalDrive throws ClassCastException, handled by
            // the catch below.
            CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
            StatusDialogBean statusDialogBean = (StatusDialogBean) (BackingBean.getBackingBean("statusDialogBean"));
            // "Empty" blocks only with partitions and otherwise falls through; any value other
            // than "none" or "unknown" in any letter case, such as "/mnt/vd1", counts as mounted
            // and blocks; "none" or "unknown" blocks only with partitions. Each block returns
            // before the server call.
            if (lDrive.getUnixMountPoint().equalsIgnoreCase("Empty")) {
                if (lDrive.getContainPartition() != 0) {
                    // The device icon and type shown come from the template bean rather than from
                    // fields of this class.
                    statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                            disableWC,
                            dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(),
                            remPartitionsDel);
                    return;
                }
            } else if (!lDrive.getUnixMountPoint().equalsIgnoreCase("None".toLowerCase()) && !lDrive.getUnixMountPoint().equalsIgnoreCase("Unknown")) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        mountedVDDel);
                return;
            } else if (lDrive.getContainPartition() != 0) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        remPartitionsDel);
                return;
            }
            // Only an unmounted drive without partitions gets here, for example mount point
            // "unknown" with partition count 0.
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            StorRet status = communicator.disableWriteCache(lDrive);
            if (status.isSuccessful()) {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        disableWriteCacheStatusDlgTxt +" operation successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
                        disableWC,
                        dialogTemplateBean.getDeviceIconFilePath(),
                        dialogTemplateBean.getDeviceType(),
                        disableWriteCacheStatusDlgTxt +" operation failed");
                // Failure adds the controller return code string as the optional part of the
                // status message.
                statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
            }
        } catch (ClassCastException | MissingResourceException e) {
            LOGGER.error(e);
        }
    }

}
