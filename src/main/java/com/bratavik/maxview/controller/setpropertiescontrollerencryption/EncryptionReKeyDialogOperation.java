/*
 * Sets up a small confirmation dialog for re-keying encryption, then passes the confirmed action
 * to EncryptionReKeyDialogBean. init fills the shared dialog template bean with size, messages,
 * icons, labels and element IDs. operation calls the bean's encryptionReKey, which acts on the
 * tree node selected at that moment. init must run first so that the bean field is set.
 */
package com.bratavik.maxview.controller.setpropertiescontrollerencryption;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

public class EncryptionReKeyDialogOperation implements DialogIntf {

    private DialogTemplateBean dialogTemplateBean;

    private EncryptionReKeyDialogBean encryptionReKeyDialogBean;

    @Override
    public void init(final ActionEvent evt) {

        encryptionReKeyDialogBean = (EncryptionReKeyDialogBean) BackingBean
                .getBackingBean("encryptionReKeyDialogBean");
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        // Uses the small dialog layout with a fixed 400 by 200 size.
        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");

        dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("rekeyOperation"));
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");
        dialogTemplateBean.setClosable(true);

        dialogTemplateBean.setMoreOperation(false);

        dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("rekeyOperationDialogBodyMessage"));
        dialogTemplateBean.setConfirmMessage("");

        dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("reKey"));
        dialogTemplateBean.setOperationIconName("../resource/images/sys_config.png");
        dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");

        dialogTemplateBean.setFormID("rekey");
        dialogTemplateBean.setOptOperationsID("unavailable");
        dialogTemplateBean.setDialogBodyMsgID("dlgBody");
        // The regular operation button gets a placeholder ID, while the re-key button is
        // registered as the no-status operation button.
        dialogTemplateBean.setOperationBtnID("notRegularOperationBtn");
        dialogTemplateBean.setNoStatusOperationBtnID("reKeyDialogButtonID");
        dialogTemplateBean.setCancelBtnID("reKeyDialogCancelBtn");
        dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");

        dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("reKey"));
        dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

        // Focus goes to the form-prefixed button ID, for example "rekey_reKeyDialogButtonID".
        dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_"
                + dialogTemplateBean.getNoStatusOperationBtnID());

        // The re-key button is enabled from the start, so the user can confirm at once.
        dialogTemplateBean.setDisableOperationBtn(false);
    }

    /**
     * Needs init to have run first; otherwise encryptionReKeyDialogBean is still null.
     */
    @Override
    public void operation() {
        encryptionReKeyDialogBean.encryptionReKey();
    }

}
