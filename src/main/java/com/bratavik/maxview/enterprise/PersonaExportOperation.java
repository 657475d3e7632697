/*
 * Backs the export-inventory dialog. init looks up the shared dialog template and persona beans by
 * name and configures a small closable dialog that offers two choices, exporting the current
 * fields or all fields. operation then runs the chosen export on the persona bean and opens a
 * status dialog that closes itself. init must run first, because operation uses the beans it
 * stores.
 */
package com.bratavik.maxview.enterprise;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

public class PersonaExportOperation implements DialogIntf {
 
	private DialogTemplateBean dialogTemplateBean;
    private PersonaBean personaBean;

    @Override
    public void init(ActionEvent evt) {
        // Both beans are fetched by name and cast, and the references are kept for operation.
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        personaBean = (PersonaBean) BackingBean.getBackingBean("personaBean");
        
        //Configure the dialog
        dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
        dialogTemplateBean.setContextHelp("SecureErasePDDialog");
        dialogTemplateBean.setWidth("400");
        dialogTemplateBean.setHeight("200");
        dialogTemplateBean.setClosable(true);        
        // More-operation mode, together with the OperationOne and OperationTwo settings below,
        // supplies the two export choices. The current operation name starts as "Export Current
        // Fields", so that export runs unless the choice changes.
        dialogTemplateBean.setMoreOperation(true);

        dialogTemplateBean.setOperationName("Export Inventory Operation");
        dialogTemplateBean.setOperationIconName("../resource/images/enterprise.png");
        dialogTemplateBean.setCurrentOperationName("Export Current Fields");
        dialogTemplateBean.setOperationOne("Export Current Fields");
        dialogTemplateBean.setOperationOneLabel("Export Current Fields");
        dialogTemplateBean.setOperationTwo("Export All Fields");
        dialogTemplateBean.setOperationTwoLabel("Export All Fields");
        dialogTemplateBean.setBodyMessage("");
        dialogTemplateBean.setMessageIconName("");

        dialogTemplateBean.setConfirmMessage("");
        dialogTemplateBean.setFormID("exportInventoryForm");
        dialogTemplateBean.setOptOperationsID("exportInventoryOptions");
        dialogTemplateBean.setDialogBodyMsgID("dlgBody");
        dialogTemplateBean.setOperationBtnID("exportInventoryDlgBtn");

        dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");

        dialogTemplateBean.setCancelBtnID("exportInventoryCancelBtn");
        dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");

        dialogTemplateBean.setOperationLabel("Export");
        dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

        //set the btn which will be shown with focus
        dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID()+"_"+dialogTemplateBean.getOperationBtnID());
    }

    @Override
    public void operation() {
       
        //Run the export chosen by the current operation name
        if(dialogTemplateBean.getCurrentOperationName().equalsIgnoreCase("Export Current Fields"))
        {
            personaBean.exportCurrentFields();
        }
        else
        {
            personaBean.exportAllFields();
        }
        
        //show the status dialog after the operation
        StatusDialogBean  statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        // The status dialog reports success after either export returns, using the device type
        // held by the dialog template.
        statusDialogBean.setCloseAjaxDialogAfter5Seconds(true);
        statusDialogBean.setStatusDialog("../resource/images/enterprise.png", 
        		"Export Inventory", "../resource/images/enterprise.png", dialogTemplateBean.getDeviceType(), 
        		"Export inventory data operation successful");
    }

}
