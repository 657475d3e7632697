/*
 * Refreshes a managed system's configuration after the user confirms in a small dialog. init takes
 * the shared dialog template, the server communicator and the tree's selected node, then fills the
 * template with icons, localized texts and button IDs. operation reads the ManagedSystem behind
 * the captured node, asks the communicator to refresh it, and reports the outcome through the
 * status dialog bean. init has to run before operation, because operation uses the template,
 * communicator and node that init stores.
 */
package com.bratavik.maxview.system.refresh;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Confirmation dialog that refreshes the configuration of the managed system selected in the tree.
 */
public class SystemRefreshOperation implements DialogIntf {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Holds the shared template bean from init. operation later reads the device icon and type
     * back from it for the status dialog.
     */
    private volatile DialogTemplateBean dialogTemplateBean;

    /**
     * The captured node's data must be a MaxViewNode whose raid object is a ManagedSystem, since
     * both init and operation cast to those types.
     */
    private volatile TreeNode   node;

    /**
     * Taken from ServerCommunicator.getInstance, so its refresh flag is set on the shared
     * communicator.
     */
    private volatile ServerCommunicator communicator;

    public SystemRefreshOperation() {
    }

    public ServerCommunicator getCommunicator() {
        return communicator;
    }

    public DialogTemplateBean getDialogTemplateBean() {
        return dialogTemplateBean;
    }

    /**
     * DefaultTreeNode keeps the given object as its data, so this returns the stored node itself.
     */
    public TreeNode getNode() {
        return (TreeNode) new DefaultTreeNode(node).getData();
    }

    /**
     * The selected node is captured here. operation later refreshes this node even if the tree
     * selection has changed since.
     */
    public void init(final ActionEvent evt) {
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        communicator = ServerCommunicator.getInstance();
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // If no node is selected, node is null and the getData call below throws a
        // NullPointerException.
        node = treeBean.getSelectedNode();

        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");

        dialogTemplateBean.setClosable(true);

        dialogTemplateBean.setMoreOperation(false);

        // The node data must be a MaxViewNode, or the cast throws.
        dialogTemplateBean.setDeviceIconFilePath(((MaxViewNode) node.getData()).getImgURL());

        dialogTemplateBean.setDeviceType(((MaxViewNode) node.getData()).getDisplayName());

        dialogTemplateBean.setOperationIconName("../resource/images/sys-rescan.png");

        dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("systemRefresh"));

        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("systemRefreshMessageInformation"));

        // The template bean is shared across dialogs, so the empty context help and blank confirm
        // message overwrite anything a previous dialog left there.
        dialogTemplateBean.setContextHelp("");

        dialogTemplateBean.setConfirmMessage(" ");

        dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");

        dialogTemplateBean.setFormID("systemRefreshFormID");

        dialogTemplateBean.setDialogBodyMsgID("dlgBody");

        dialogTemplateBean.setOperationBtnID("okButton");

        // The OK button and the button without status output get separate IDs, and the
        // single-close button is given its own ID as well.
        dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");

        dialogTemplateBean.setCancelBtnID("cancelButton");

        dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");

        dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));

        dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
    }

    /**
     * Requires init to have run. The node's raid object must be a ManagedSystem.
     */
    public void operation() {
        dialogTemplateBean = getDialogTemplateBean();
        communicator = getCommunicator();
        boolean ret = false;
        final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        // getNode returns the node captured in init, or the one last passed to setNode.
        final ManagedSystem managedSystem = ((ManagedSystem) ((MaxViewNode) getNode().getData()).getRaidObject());
        // The shared communicator's refresh flag is raised only for the duration of this call.
        communicator.setRefresh(true);
        // A true result counts as success. Any other outcome goes to the failure branch.
        ret = communicator.systemRefreshConfiguration(managedSystem);
        communicator.setRefresh(false);
        if (ret) {
            // The status dialog reuses the device icon and display name that init copied from the
            // node into the template.
            statusDialogBean.setStatusDialog("../resource/images/sys-rescan.png", MaxviewUtil.getMsgNls().getString("systemRefresh"),
                    dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                    MaxviewUtil.getMsgNls().getString("systemRefreshStatusDialogSuccessMessage"));
            statusDialogBean.setStatusIcon("../resource/images/ok_24.png");
            // The config-change flag is cleared only on success. On failure it keeps its previous
            // value.
            statusDialogBean.setConfigChange(false);
        } else {
            // The failure text joins the localized operation name with fixed English, giving
            // "<systemRefresh text> operation failed".
            statusDialogBean.setStatusDialog("../resource/images/sys-rescan.png", MaxviewUtil.getMsgNls().getString("systemRefresh"),
                    dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
                    MaxviewUtil.getMsgNls().getString("systemRefresh") + " " + "operation failed");
            statusDialogBean.setStatusIcon("../resource/images/fail_24.png");
        }
    }

    /**
     * A null argument clears the field.
     */
    public void setCommunicator(final ServerCommunicator communicator) {
        this.communicator = null;
        if (null != communicator) {
            this.communicator = communicator;
        }
    }

    /**
     * Same pattern as setCommunicator: the field is cleared first and replaced only by a non-null
     * argument.
     */
    public void setDialogTemplateBean(final DialogTemplateBean dialogTemplateBean) {
        this.dialogTemplateBean = null;
        if (null != dialogTemplateBean) {
            this.dialogTemplateBean = dialogTemplateBean;
        }
    }

    /**
     * A null argument leaves node null, and a later operation call then fails when it reads the
     * node's data.
     */
    public void setNode(final TreeNode node) {
        this.node = null;
        if (null != node) {
            this.node = node;
        }
    }
}
