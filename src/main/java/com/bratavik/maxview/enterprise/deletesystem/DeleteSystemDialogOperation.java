/*
 * Configures the shared dialog template for the delete-system operation and runs the deletion when
 * the operation is confirmed. init first lets DeleteSystemDialogBean record the opening link and
 * rebuild its state. It then lays out dialogTemplateBean in one of two ways, chosen by the
 * selected tree node's type: a small confirmation dialog for a host node, or a big dialog that
 * embeds the system-table page for any other node. operation hands off to the bean kept from init,
 * so init must have run first.
 */
package com.bratavik.maxview.enterprise.deletesystem;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

/**
 * This class implements DialogIntf and overrides the init and operation method
 * of Delete System
 */
public class DeleteSystemDialogOperation implements DialogIntf {

    /**
     * Bean fetched in init and reused by operation.
     */
    private DeleteSystemDialogBean deleteSystemDialogBean;

    public DeleteSystemDialogOperation() {
    }

    @Override
    public void init(ActionEvent evt) {

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        TreeNode node = treeBean.getSelectedNode();

        deleteSystemDialogBean = (DeleteSystemDialogBean) BackingBean
                .getBackingBean("deleteSystemDialogBean");
        // Runs before the template is configured so the bean's init has already set the device
        // icon and type that the big-dialog branch copies. That init also writes help text and a
        // disabled Delete button to the template, which the branches below may overwrite.
        deleteSystemDialogBean.currentOpt(evt);
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean
                .getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString(
                "delSystem"));
        dlgTemplateBean.setOperationIconName("../resource/images/host_del.png");
        // A node typed exactly "host" gets the small confirmation layout with fixed message and
        // button ids.
        if ("host".equals(node.getType())) {
            dlgTemplateBean
                    .setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
            dlgTemplateBean.setContextHelp("DeleteSystemDialog");
            dlgTemplateBean.setWidth("400");
            dlgTemplateBean.setHeight("200");
            dlgTemplateBean.setClosable(true);
            dlgTemplateBean.setMoreOperation(false);
            // A plain confirmation: nothing to select, so Delete is enabled at once.
            dlgTemplateBean.setDisableOperationBtn(false);
            dlgTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls()
                    .getString("deleteSystemConfirmation"));
            dlgTemplateBean
                    .setOperationIconName("../resource/images/host_del.png");
            dlgTemplateBean
                    .setMessageIconName("../resource/images/alert_24.png");
            dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString(
                    "attentionDeleteSystem"));

            dlgTemplateBean.setFormID("delteSystemform");
            dlgTemplateBean.setOptOperationsID("unavailable");
            
            dlgTemplateBean.setDialogBodyMsgID("dlgBody");
            dlgTemplateBean.setOperationBtnID("deleteSystemID");
            dlgTemplateBean.setNoStatusOperationBtnID("deleteSystemNoStatusOperationBtn");
            dlgTemplateBean.setCancelBtnID("deleteSystemCancelBtn");
            dlgTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
            dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls()
                    .getString("delete"));
            dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString(
                    "cancel"));
            // Focus goes to the client id joined from form and button ids, here
            // delteSystemform_deleteSystemID.
            dlgTemplateBean.setFocusButton(dlgTemplateBean.getFormID() + "_"
                    + dlgTemplateBean.getOperationBtnID());

        } else {
            // Any other node type gets the big layout, with the table page as its body.
            dlgTemplateBean.setHeight("500");
            dlgTemplateBean.setWidth("700");
            dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
            dlgTemplateBean
                    .setDisplayPage("../enterprise/deletesystem/DeleteSystemDialog.xhtml");

            dlgTemplateBean.setContextHelp("DeleteSystemDialog");
            dlgTemplateBean.setClosable(true);
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                    "managedSys"));
            // Copies the type and icon that currentOpt's init just set on the bean.
            dlgTemplateBean.setDeviceType(deleteSystemDialogBean
                    .getDeviceType());
            dlgTemplateBean
                    .setHelpMsgIconName("../resource/images/warning-icon.png");
            dlgTemplateBean.setDeviceIconFilePath(deleteSystemDialogBean
                    .getDeviceIcon());

            dlgTemplateBean.setFormID("deleteSystemForm");
            dlgTemplateBean.setOperationBtnID("deleteSystemDlgDeleteBtn");
            dlgTemplateBean.setCancelBtnID("cancelDelDlgButton");
            dlgTemplateBean.setHeaderPanelID("deleteSysHelpTextPanel");
            dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls()
                    .getString("delete"));
            dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString(
                    "cancel"));
            dlgTemplateBean.setErrorMessage(false);
            // Ties this dialog's validation to the validDeleteSystem callback parameter that
            // validateOpt sets true or false.
            dlgTemplateBean.setValidationSuccessful("validDeleteSystem");

        }

    }

    /*
     * operation method for delete a system
     */
    @Override
    public void operation() {

        // Hands off to the bean, which picks the host or the table selection from the node it
        // stored in init.
        deleteSystemDialogBean.deleteSystem();

    }
}
