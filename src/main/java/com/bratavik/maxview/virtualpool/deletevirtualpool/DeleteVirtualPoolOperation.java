/*
 * Sets up a confirmation dialog for deleting a virtual pool and hands the delete to its dialog
 * bean. init looks up the delete bean and the shared dialog template bean by name and lets the
 * delete bean read the event. It then fills the template with page, size, icons, IDs, texts and
 * button labels. operation reuses the bean that init stored, so init must run first on the same
 * instance.
 */
package com.bratavik.maxview.virtualpool.deletevirtualpool;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * Dialog hook of the "Delete virtual pool" ribbon link (deleteVP): a confirmation in the small
 * operation dialog; operation deletes the pool that the bean captured when the dialog opened.
 */
public class DeleteVirtualPoolOperation implements DialogIntf {

    /**
     * Set only in init. If operation runs before init, this is null and the call throws
     * NullPointerException.
     */
    private DeleteVirtualPoolDialogBean deleteVirtualPoolDialogBean;

    @Override
    public void init(ActionEvent evt) {
        deleteVirtualPoolDialogBean = (DeleteVirtualPoolDialogBean) BackingBean.getBackingBean("deleteVirtualPoolDialogBean");
        // Runs before the template is filled, because the device icon, device type and body text
        // below are read from this bean.
        deleteVirtualPoolDialogBean.currentOpt(evt);
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deletevirtualpool"));
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtualPoolDeleteDlg"));
        dlgTemplateBean.setWidth("400");
        dlgTemplateBean.setHeight("200");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setMoreOperation(false);
        dlgTemplateBean.setOperationIconName("../resource/images/vp_delete.png");
        dlgTemplateBean.setMessageIconName("../resource/images/alert_24.png");
        dlgTemplateBean.setDeviceIconFilePath(deleteVirtualPoolDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(deleteVirtualPoolDialogBean.getDeviceType());
        dlgTemplateBean.setFormID("deleteVirtualPoolForm");
        dlgTemplateBean.setDialogBodyMsgID("dlgBody");
        dlgTemplateBean.setBodyMessage("The virtual pool " + deleteVirtualPoolDialogBean.getDeviceType() + " will be deleted.");
        dlgTemplateBean.setConfirmMessage("Are you sure you want to continue?");
        dlgTemplateBean.setOperationBtnID("deleteVirtualPoolDlgOkBtn");
        dlgTemplateBean.setCancelBtnID("deleteVirtualPoolDlgCancelBtn");
        dlgTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        // Builds the focus ID from the form and OK-button IDs read back from the template, e.g.
        // deleteVirtualPoolForm_deleteVirtualPoolDlgOkBtn, so it must follow both setters.
        dlgTemplateBean.setFocusButton(dlgTemplateBean.getFormID() + "_" + dlgTemplateBean.getOperationBtnID());
    }

    @Override
    public void operation() {
        deleteVirtualPoolDialogBean.delete();
    }
}
