/*
 * Backs a dialog that deletes a JBOD from the drive selected in the enterprise tree. currentOpt
 * stores the clicked link's id and calls init, which points the shared dialog bean at the delete
 * page, captures the tree's selected node, and derives a display name and icon from it. deletejbod
 * later acts on that stored node: it asks the server communicator to delete the drive on its
 * adapter, then reports the result through the status dialog bean using the captured name and
 * icon. currentOpt must therefore run before deletejbod.
 */
package com.bratavik.maxview.pdisk.deletejbod;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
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

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class DeleteJBODBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    private String deviceIcon;
    private String deviceType;
    /**
     * Id of the command link that opened the dialog; assignDeviceLogo does nothing while it is
     * null.
     */
    private String optId;
    /**
     * Set by init and read by deletejbod, so it reflects the selection at dialog-open time, not
     * any later tree click.
     */
    private TreeNode node;

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Each type is checked by exact, case-sensitive equality, so a type matching none of them,
     * such as "pdisk", leaves deviceIcon at its previous value while deviceType is still updated.
     */
    private void assignDeviceLogo(String optId) {
        if (node != null && optId != null) {
            deviceType = ((Node) node.getData()).getDisplayName();
            if (node.getType().equals("pdisks")) {
                deviceIcon = "../resource/images/pd.png";
            }
            if (node.getType().equals("vdisks")) {
                deviceIcon = "../resource/images/vd.png";
            }
            if (node.getType().equals("Controller")) {
                deviceIcon = "../resource/images/ctlr.png";
            }
            if (node.getType().equals("host")) {
                deviceIcon = "../resource/images/host.png";
            }
            if (node.getType().equals("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    public void closeDialog() {

    }

    public void currentOpt(ActionEvent evt) {
        String id = ((CommandLink) evt.getSource()).getId();
        // Stored before init because init passes optId on to assignDeviceLogo.
        optId = id;
        init();
    }

    public void deletejbod(ActionEvent evt) {
        try {
            // The raid object must be a CcodeHardDrive; otherwise the ClassCastException is caught
            // below and logged, and no status dialog is set.
            CcodeHardDrive hdrive = (CcodeHardDrive) ((Node) node.getData()).getRaidObject();
            ServerCommunicator communicator = getCommunicator();
            StorRet status = communicator.deletejbod((CcodeAdapter) hdrive.getAdapter(), hdrive);
            // This lookup runs after the delete call, so a missing key skips the status dialog
            // even though the deletion was already requested.
            String deleteJbod = MaxviewUtil.getMsgNls().getString("deleteJbod");
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            // Both branches use the same image and title; only the message suffix differs, for
            // example the deleteJbod text followed by " operation failed".
            if (status.isSuccessful()) {
                // delete jbod successfully
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", deleteJbod, deviceIcon, deviceType, deleteJbod + " operation successful");
            } else {
                // delete jbod unsuccessfully
                statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", deleteJbod, deviceIcon, deviceType, deleteJbod + " operation failed");
            }

        } catch (MissingResourceException | ClassCastException e) {
            if (getLogger() != null) {
                // The exception is wrapped in an Object array to match the logger's error
                // signature.
                getLogger().error(new Object[]{e});
            }
        }

    }

    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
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
        // The dialog bean is shared, so its page, 400 by 200 size and closable flag are set on
        // each open.
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialogBean.setSource("com/bratavik/maxview/pdisk/deletejbod/DeleteJBOD.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        this.node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);
    }

    public void onClose(ActionEvent evt) {
        closeDialog();
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

}
