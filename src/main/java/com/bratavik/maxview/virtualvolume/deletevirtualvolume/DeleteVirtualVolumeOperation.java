/*
 * Sets up a confirmation dialog for deleting a virtual volume and hands the delete to its dialog
 * bean. init looks up the delete bean and the shared dialog template bean by name and lets the
 * delete bean read the event. It then fills the template with page, size, icons, IDs, texts and
 * button labels. operation reuses the bean that init stored, so init must run first on the same
 * instance.
 */
package com.bratavik.maxview.virtualvolume.deletevirtualvolume;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * Dialog hook of the "Delete virtual volume" ribbon link (deleteVV): a confirmation in the small
 * operation dialog; operation deletes the volume that the bean captured when the dialog opened.
 */
public class DeleteVirtualVolumeOperation implements DialogIntf {

    /**
     * Set only in init. If operation runs before init, this is null and the call throws
     * NullPointerException.
     */
    private DeleteVirtualVolumeDialogBean deleteVirtualVolumeDialogBean;

    @Override
    public void init(ActionEvent evt) {
        deleteVirtualVolumeDialogBean = (DeleteVirtualVolumeDialogBean) BackingBean.getBackingBean("deleteVirtualVolumeDialogBean");
        // Runs before the template is filled, because the device icon, device type and body text
        // below come from this bean.
        deleteVirtualVolumeDialogBean.currentOpt(evt);
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deletevirtualvolume"));
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtuaVolumeDeleteDlg"));
        dlgTemplateBean.setWidth("400");
        dlgTemplateBean.setHeight("200");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setMoreOperation(false);
        dlgTemplateBean.setOperationIconName("../resource/images/maxcache_delete.png");
        dlgTemplateBean.setMessageIconName("../resource/images/alert_24.png");
        dlgTemplateBean.setDeviceIconFilePath(deleteVirtualVolumeDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(deleteVirtualVolumeDialogBean.getDeviceType());
        dlgTemplateBean.setFormID("deleteVirtualVolumeForm");
        dlgTemplateBean.setDialogBodyMsgID("dlgBody");
        // The body and confirm texts are literal strings, not read from the message bundle like
        // the labels. The body embeds the bean's device type string.
        dlgTemplateBean.setBodyMessage("The virtual volume " + deleteVirtualVolumeDialogBean.getDeviceType() + " will be deleted.");
        dlgTemplateBean.setConfirmMessage("Are you sure you want to continue?");
        dlgTemplateBean.setOperationBtnID("deleteVirtualVolumeDlgOkBtn");
        dlgTemplateBean.setCancelBtnID("deleteVirtualVolumeDlgCancelBtn");
        dlgTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("delete"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        // Joins the form ID, an underscore and the OK-button ID read back from the template, e.g.
        // deleteVirtualVolumeForm_deleteVirtualVolumeDlgOkBtn, so it must follow both setters.
        dlgTemplateBean.setFocusButton(dlgTemplateBean.getFormID() + "_" + dlgTemplateBean.getOperationBtnID());
    }

    @Override
    public void operation() {
        deleteVirtualVolumeDialogBean.delete();
    }
}
