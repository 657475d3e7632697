/*
 * Prepares the Save Archive dialog by fetching its backing bean, having the bean load its data,
 * and passing the bean the triggering action event. It then fills the shared dialog template bean
 * with sizes, pages, button ids, labels and flags copied from that bean. The operation and onClose
 * methods delegate to the bean stored by init, so init must run first.
 */
package com.bratavik.maxview.system.savearchieve;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * The <code>SaveArchiveDialogOperation</code> sets up the Save Archive dialog
 * and initializes its bean.
 *
 */

public class SaveArchiveDialogOperation implements DialogIntf {
    /**
     * Set only in init and reused by operation and onClose; before init it is null.
     */
    private SaveArchieveDialogBean saveArchieveDialogBean;
 
    @Override
    public void init(ActionEvent evt) {
        saveArchieveDialogBean = (SaveArchieveDialogBean) BackingBean.getBackingBean("saveArchieveDialogBean");
    	// Runs before the bean is read below.
    	saveArchieveDialogBean.getArchiveDialogData();
        // The event that opened the dialog is handed to the bean before any of its values are
        // copied into the template.
        saveArchieveDialogBean.currentOpt(evt);
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean(
                "dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("saveArchive"));
        dlgTemplateBean.setHeight("500");
        dlgTemplateBean.setWidth("700");
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setContextHelp("SaveArchieveDialog");
        dlgTemplateBean.setDisplayPage("../system/savearchieve/SaveArchieveDialog.xhtml");
        dlgTemplateBean.setClosable(true);
        // The help text, device icon and device type are read after getArchiveDialogData, so they
        // reflect the freshly loaded data.
        dlgTemplateBean.setHelpText(saveArchieveDialogBean.getHelpText());
        dlgTemplateBean.setOperationIconName("../resource/images/logs_diagnose.png");
        dlgTemplateBean.setDeviceIconFilePath(saveArchieveDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(saveArchieveDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
        dlgTemplateBean.setFormID("archiveManagementform");
        dlgTemplateBean.setOperationBtnID("NA");
        dlgTemplateBean.setCancelBtnID("cancelDlgButton");
        dlgTemplateBean.setSecondOptBtnLabel(MaxviewUtil.getMsgNls().getString("clearAllLogs"));
        dlgTemplateBean.setSecondOptBtnID("clearAllLogsButton");
        dlgTemplateBean.setHeaderPanelID("addHelpText");
        dlgTemplateBean.setOperationLabel("NA");
        dlgTemplateBean.setSaveArchiveBtnLabel(MaxviewUtil.getMsgNls().getString("save"));
        dlgTemplateBean.setSaveArchiveBtnID("saveButton");
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        // These are PrimeFaces widget calls: when the second option completes, the widget named
        // dlg is hidden and statusDlg is shown.
        dlgTemplateBean.setSecondOptOnComplete("PF('dlg').hide();PF('statusDlg').show();defaultCursor()");
        dlgTemplateBean.setSecondOptUpdate("_statusDialog");
        // The error and disable flags are copied once here, so later changes inside the bean reach
        // the template only when init runs again.
        dlgTemplateBean.setErrorMessage(saveArchieveDialogBean.isErrorMessage());
        dlgTemplateBean.setDisableOperationBtn(saveArchieveDialogBean.isDisableSaveButton());
    }

    @Override
    public void operation() {
    	saveArchieveDialogBean.onSelect();
    	
    }

    /**
     * Closing only forwards to the bean, so cleanup of the dialog state lives in the bean.
     */
    public void onClose() {
    	saveArchieveDialogBean.closeDialog();
    }
       
}
