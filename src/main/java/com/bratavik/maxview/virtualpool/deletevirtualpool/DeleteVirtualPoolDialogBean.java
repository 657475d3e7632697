/*
 * Backs the confirmation dialog for deleting a virtual pool. currentOpt() is the entry point from
 * a command link: it stores the link id, configures the shared dialog bean, captures the selected
 * tree node and derives the icon and label for it. delete() then asks the server communicator to
 * delete the pool held by that captured node and reports progress and outcome through the status
 * dialog bean.
 */
package com.bratavik.maxview.virtualpool.deletevirtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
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

public class DeleteVirtualPoolDialogBean {
    private String deviceIcon;
    private String deviceType;
    private String optId;
    /**
     * Captured when the dialog opens; delete() acts on this node even if the tree selection
     * changes afterwards.
     */
    private TreeNode node;
    private boolean showWarning;

    public void currentOpt(ActionEvent evt) {
        try {
            // Any source other than a CommandLink throws here; the error is only printed and the
            // dialog stays unconfigured.
            CommandLink link = (CommandLink) evt.getSource();
            String id = link.getId();
            optId = id;
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialogBean.setSource("com/bratavik/maxview/virtualpool/deletevirtualpool/DeleteVirtualPoolDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setContextHelp("DeleteVirtualPoolDlg");
        dialogBean.setClosable(true);
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);
        showWarning = true;
    }

    private void assignDeviceLogo(String optId) {
        // Without a node or link id, the icon and label keep whatever values they already had.
        if (node != null && optId != null) {
            deviceType = ((Node) node.getData()).getDisplayName();
            // Only a Virtualpool node gets the pool icon; any other node type shows the warning
            // icon.
            if (node.getType().equals("Virtualpool")) {
                deviceIcon = "../resource/images/vp.png";
            } else
                deviceIcon = "../resource/images/warning-icon.png";
        }
    }

    public void handleClose() {
        closeDialog();
    }

    public void onClose(ActionEvent event) {
        closeDialog();
    }

    /**
     * Sets the value under #{deleteVirtualPoolDialogBean} to null; handleClose() and onClose()
     * both end here.
     */
    public void closeDialog() {
        FacesContext.getCurrentInstance().getApplication().createValueBinding("#{deleteVirtualPoolDialogBean}")
                .setValue(FacesContext.getCurrentInstance(), null);
    }

    public void delete() {
        try {
            String delVirtualPool = MaxviewUtil.getMsgNls().getString("deletevirtualpool");
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            // The status dialog first shows just the operation name before the server call; the
            // outcome branches below overwrite it.
            statusDialogBean.setStatusDialog("../resource/images/maxcache_delete.png", delVirtualPool, deviceIcon,
                    deviceType, delVirtualPool);
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            // The node's object must be an McpVirtualPool; if currentOpt() never ran, node is
            // null, this throws, and the catch reports failure.
            StorRet result = communicator.deleteVirtualPool((McpVirtualPool) ((Node) node.getData()).getRaidObject());
            if (result != null && result.isSuccessful()) {
                statusDialogBean.setStatusDialog("../resource/images/vp_delete.png", delVirtualPool, deviceIcon,
                        deviceType, delVirtualPool + " " + "Operation Successful");
            } else {
                statusDialogBean.setStatusDialog("../resource/images/vp_delete.png", delVirtualPool, deviceIcon,
                        deviceType, delVirtualPool + " " + "Operation Failed");
            }
        } catch (Exception e) {
            // Any exception, including a failed cast, ends in the same Failed message as an
            // unsuccessful or null result.
            e.printStackTrace();
            String delVirtualPool = MaxviewUtil.getMsgNls().getString("deletevirtualpool");
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            statusDialogBean.setStatusDialog("../resource/images/vp_delete.png", delVirtualPool, deviceIcon,
                    deviceType, delVirtualPool + " " + "Operation Failed");
        }
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public void setShowWarning(boolean showWarning) {
        this.showWarning = showWarning;
    }

    public boolean isShowWarning() {
        return showWarning;
    }
}
