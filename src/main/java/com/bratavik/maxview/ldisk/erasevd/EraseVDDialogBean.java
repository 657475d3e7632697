/*
 * A backing bean for the erase dialog that records which link opened it, sets up the shared dialog
 * bean, and reports the result of a crypto erase. The flow is: currentOpt takes the id from the
 * clicked CommandLink, strips any "simplified-" prefix, and stores the result in optId. It then
 * calls init, which points the shared "dialogBean" at the dialog page, reads the selected tree
 * node, and derives deviceType and deviceIcon from it. erase reads node, so currentOpt must run
 * before it.
 */
package com.bratavik.maxview.ldisk.erasevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class EraseVDDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    private TreeNode node;

    private volatile String optId;

    private volatile String deviceType;

    private volatile String deviceIcon;

    /**
     * Returns early, leaving deviceType and deviceIcon unchanged, when no node has been selected
     * or optId is null. The optId value is only checked for null. If the node type matches none of
     * the five strings, deviceIcon keeps its earlier value. The comparisons are case-sensitive.
     */
    private void assignDeviceLogo(String optId) {
        if (node == null) {
            return;
        } else {
            if (optId == null) {
                return;
            }
        }

        // The node's data must be a MaxViewNode, or this cast throws ClassCastException.
        deviceType = ((MaxViewNode) node.getData()).getDisplayName();

        if (node.getType().equals("pdisks")) {
            deviceIcon = "../resource/images/sas_pd.png";
        }

        if (node.getType().equals("vdisks")) {
            deviceIcon = "../resource/images/vd_create.png";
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

    /**
     * Has an empty body; handleClose and onClose both delegate here.
     */
    public void closeDialog() {

    }

    public void currentOpt(ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
            return;
        }


        if (evt.getSource() == null) {
            if (getLogger() != null) {
                getLogger().info("Event source is null");
            }

            return;
        }

        // The event source must be a CommandLink; any other source throws ClassCastException,
        // which this method does not catch.
        String id = ((CommandLink) evt.getSource()).getId();

        String operationIDModified = id;

        // replaceAll removes every "simplified-" case-insensitively, so an id of
        // "Simplified-eraseVD" becomes "eraseVD". An id that contains "simplified" without a
        // following hyphen is stored unchanged.
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
            optId = operationIDModified;
        } else {
            optId = id;
        }

        // Runs after optId is set, because assignDeviceLogo skips all work when optId is null.
        init();
    }

    public void erase(ActionEvent evt) {

        try {
            // All message lookups run before the server call, so a missing resource key is caught
            // below and the erase is never sent.
            String eraseVD = MaxviewUtil.getMsgNls().getString("eraseLD");
            String eraseLDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(eraseVD);
            String remPartitionsErase = JCRMUtil.nls("logicalDriveCannotClear");
            String mountVDErase = MaxviewUtil.getMsgNls().getString("mountVDErase");
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

            ServerCommunicator communicator = ServerCommunicator.getInstance();

            // Reads node, which init set; if no earlier currentOpt call set it, this line throws a
            // NullPointerException, which neither catch block handles.
            StorRet status = communicator.cryptoEraseVD(((RaidObject) ((MaxViewNode) node.getData()).getRaidObject()));
            if (status.isSuccessful()) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD, deviceIcon, deviceType,
                        eraseLDStatusDlgTxt + " operation successful");
            } else if (status.getiReturnCode() == 5) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD, deviceIcon, deviceType,
                        remPartitionsErase);
                statusDialogBean.setStatusMessageOptionalPart(JCRMUtil.nls("logicalDriveRemovePartition"));
            } else if (status.getiReturnCode() == 6) {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD, deviceIcon, deviceType,
                        mountVDErase);
            } else {
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", eraseVD, deviceIcon, deviceType,
                        eraseLDStatusDlgTxt + " operation failed");
            }

        } catch (MissingResourceException mre) {
            LOGGER.error(mre);
        } catch (ClassCastException ce) {
            LOGGER.error(ce);
        }
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOptId() {
        return optId;
    }

    public void handleClose() {
        closeDialog();
    }

    private void init() {
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");

        dialogBean.setSource("com/bratavik/maxview/ldisk/erasevd/EraseVDDialog.xhtml");
        // Height and width are passed as strings: a 400 by 200 dialog.
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);

    }

    public void onClose(ActionEvent evt) {
        closeDialog();
    }

    public void setDeviceIcon(String deviceIcon) {
        // Clearing the field and then assigning when the argument is non-null has the same effect
        // as a plain assignment, so a null argument stores null. The other two setters follow the
        // same pattern.
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    public void setOptId(String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;
        }
    }

}
