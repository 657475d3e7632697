/*
 * Drives the delete-maxCache dialog through the DialogIntf contract. init fills the shared
 * dialogTemplateBean with text, icons and button ids for one of four layouts, chosen by what the
 * selected tree node holds: a maxCache array, a logical drive on an adapter that supports both
 * capabilities, a one-button error notice, or a standard confirmation. operation then deletes the
 * array or drive and reports the result through statusDialogBean. Both methods share the node and
 * dialogTemplateBean fields, which only init sets, so init must run before operation.
 */
package com.bratavik.maxview.maxcache.deletemaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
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
import java.util.Vector;

import org.primefaces.model.TreeNode;

public class DeleteMaxCacheOperation implements  DialogIntf {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Selected tree node captured by init; operation reads its raid object again instead of
     * looking up the tree a second time.
     */
    private TreeNode node;
    /**
     * Shared template bean configured by init; operation reads the device icon path and device
     * type from it for the status dialog.
     */
    private DialogTemplateBean dialogTemplateBean;

    @Override
    public void init(final ActionEvent evt) {
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node  = treeBean.getSelectedNode();
        dialogTemplateBean = (DialogTemplateBean)BackingBean.getBackingBean("dialogTemplateBean");
        // Generic operation name and icon; the array branch below replaces both.
        dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("delmaxcache"));
        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dialogTemplateBean.setContextHelp("DeleteMaxCacheDialog");
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");
        dialogTemplateBean.setClosable(true);
        dialogTemplateBean.setMoreOperation(false);
        dialogTemplateBean.setOperationIconName("../resource/images/maxcache_delete.png");
        dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
        dialogTemplateBean.setFormID("delteMCform");
        dialogTemplateBean.setOptOperationsID("unavailable");
        dialogTemplateBean.setDialogBodyMsgID("dlgBody");
        dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
        final Object selObj = ((Node) node.getData()).getRaidObject();
        // An array selection deletes the array together with its logical devices, so it gets its
        // own title, icon and body text.
        if (selObj instanceof CcodeArray) {
            dialogTemplateBean.setOperationName("Delete maxCache Array");
            dialogTemplateBean.setOperationIconName("../resource/images/Maxcache-array_delete.png");
            dialogTemplateBean.setBodyMessage("maxCache array and logical device(s) will be deleted");
            dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("delmcconfirm"));
            dialogTemplateBean.setOperationBtnID("delId");
            dialogTemplateBean.setCancelBtnID("deleteMaxCacheDlgCancelBtn");
            dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
            dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
            dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        } else {
            // Set to true only for a logical drive whose adapter supports both capabilities; any
            // other object, or a drive on another adapter, falls through to the one-button or
            // standard layout.
            boolean luxorMaxCache = false;
            if(selObj instanceof CcodeLogicalDrive) {
                final CcodeLogicalDrive logicalDevice = (CcodeLogicalDrive) selObj;
                final Adapter adapter = logicalDevice.getAdapter();

                // Adapter firmware capabilities 203 and 209
                if (adapter.supports(203) &&
                        adapter.supports(209)) {
                    luxorMaxCache = true;
                }
            }
            if(luxorMaxCache) {
                dialogTemplateBean.setBodyMessage("maxCache logical device will be deleted. The logical drive will " +
                        "no longer be accelerated by a maxCache");
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("delmcconfirm"));
                dialogTemplateBean.setOperationBtnID("delId");
                dialogTemplateBean.setCancelBtnID("deleteMaxCacheDlgCancelBtn");
                dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
                dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
                dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            } else if (dialogTemplateBean.isOneBtn()) {
                dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("deletemaxcacheErrormsg"));
                dialogTemplateBean.setConfirmMessage("");
                dialogTemplateBean.setOperationBtnID("delId");
                dialogTemplateBean.setCancelBtnID("deleteMaxCacheDlgCancelBtn");
                dialogTemplateBean.setOneCloseBtnID("deleteMaxCacheDlgOkBtn");
                dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("ok"));
            } else {
                dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("delmcattention"));
                dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("delmcconfirm"));
                dialogTemplateBean.setOperationBtnID("delId");
                dialogTemplateBean.setCancelBtnID("deleteMaxCacheDlgCancelBtn");
                dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
                dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
                dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            }
        }
        // Every branch uses "delId" as the operation button, so focus always goes to
        // "delteMCform_delId".
        dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID()+"_"+dialogTemplateBean.getOperationBtnID());
    }

    @Override
    public void operation() {
        try {
            final String delMC = MaxviewUtil.getMsgNls().getString("delmaxcache");
            // A raid object that is not a RaidObject throws ClassCastException here, caught at the
            // bottom.
            final RaidObject object = (RaidObject) ((Node) node.getData()).getRaidObject();
            final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            StorRet status = null;
            final ServerCommunicator communicator = ServerCommunicator.getInstance();
            // Default error status until a delete call succeeds or fails
            status = new StorRet(-9);
            if(object instanceof CcodeArray) {
                final CcodeArray array = (CcodeArray) ((Node) node.getData()).getRaidObject();
                // deleteArray takes a list of array ids; a single selected array with id 3 sends
                // the list [3] along with its adapter.
                Vector<Integer> arrayIdVector = new Vector<Integer>();
                arrayIdVector.addElement(array.getID());
                status = communicator.deleteArray(arrayIdVector,array.getAdapter());
                if(status.isSuccessful()) {
                    statusDialogBean.setStatusDialog("../resource/images/Maxcache-array_delete.png",
                            delMC, dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(), delMC + " operation successful");
                    // The configuration-change flag is set only after a successful delete; a
                    // failure leaves it unchanged.
                    statusDialogBean.setConfigChange(true);
                } else {
                    statusDialogBean.setStatusDialog("../resource/images/Maxcache-array_delete.png",
                            delMC, dialogTemplateBean.getDeviceIconFilePath(),
                            dialogTemplateBean.getDeviceType(), delMC + " operation failed");
                }
            } else {
                // Anything that is not an array is cast to CcodeLogicalDrive; another type throws
                // ClassCastException, which is logged, and no status dialog is shown.
                final CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
                if (((CcodeAdapter) lDrive.getAdapter()).supports(203)) {
                    // On adapters supporting capability 203, a selected drive of type "Cache" is
                    // deleted directly. For any other drive type, the maxCache device associated
                    // with it is deleted instead, and the selected drive itself is kept.
                    if (lDrive.getDriveType().equalsIgnoreCase("Cache")) {
                        status = communicator.deleteVD(lDrive);
                    } else {
                        final CcodeLogicalDrive ccodeLogicalDrive = lDrive.getAssociatedMaxCacheDevice(lDrive);
                        // With no associated maxCache device, the method logs and returns before
                        // any delete call, so no status dialog appears.
                        if (ccodeLogicalDrive == null) {
                            LOGGER.error(new Object[]{"lDrive.getAssociatedMaxCacheDevice method returns null object"});
                            return;
                        }
                        status = communicator.deleteVD(ccodeLogicalDrive);
                    }

                } else {
                    // Adapters without capability 203 always delete the selected drive itself.
                    status = communicator.deleteVD(lDrive);
                }
                if (status.isSuccessful()) {
                    statusDialogBean.setStatusDialog("../resource/images/maxcache_delete.png", delMC,
                            dialogTemplateBean.getDeviceIconFilePath(),dialogTemplateBean.getDeviceType(),
                            delMC + " operation successful");
                    statusDialogBean.setConfigChange(true);
                } else {
                    statusDialogBean.setStatusDialog("../resource/images/maxcache_delete.png", delMC,
                            dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                            delMC + " operation failed");
                }
            }
        } catch (ClassCastException | MissingResourceException e) {
            // Only casting and missing-message errors are caught; they are logged, and the status
            // dialog is left unset.
            LOGGER.error(new Object[]{e});
        }
    }

}
