/*
 * Sets up and runs the delete-logical-devices dialog through the DialogIntf interface. init first
 * initializes DeleteLogicalDevicesDialogBean. It then configures the shared DialogTemplateBean
 * with the page, size, labels and control IDs, plus the help text, icon and device type that bean
 * just computed. operation passes the actual deletion to that same bean, so init must be called
 * first.
 */
package com.bratavik.maxview.controller.deletelogicaldevices;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * <code> DeleteLogicalDevicesOperation </code> implements the operation for deletion of
 * logical drive from the controller.
 */
public class DeleteLogicalDevicesOperation implements DialogIntf {

	/**
	 * Shared dialog template, fetched in init and configured for this operation.
	 */
	private DialogTemplateBean dlgTemplateBean;

	/**
	 * Dialog bean captured in init and reused by operation.
	 */
	private DeleteLogicalDevicesDialogBean deleteLogicalDevicesDialogBean;

	/**
	 * Initialize the bean of delete LogicalDevices and template dialog box.
	 */
	@Override
	public void init(final ActionEvent evt) {
		// initialize the delete Ldrives dialogbean
		deleteLogicalDevicesDialogBean = (DeleteLogicalDevicesDialogBean) BackingBean.getBackingBean("deleteLogicalDevicesDialogBean");
		// Must run before the template calls below, which read the help text, device icon and
		// device type that this call sets.
		deleteLogicalDevicesDialogBean.init(evt);

		// initialize the deletelogicaldevices dialogbox bean
		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("deleteLogicalDevices"));
		dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
		dlgTemplateBean.setContextHelp("deleteAllLogicalDevices");
		dlgTemplateBean.setDisplayPage("../controller/deleteLogicalDevices/DeleteLogicalDrivesDialog.xhtml");
		dlgTemplateBean.setHeight("500");
		dlgTemplateBean.setWidth("700");
		dlgTemplateBean.setClosable(true);
		dlgTemplateBean.setOperationIconName("../resource/images/vd_delete.png");
		dlgTemplateBean.setHelpText(deleteLogicalDevicesDialogBean.getHelpText());
		dlgTemplateBean.setDeviceIconFilePath(deleteLogicalDevicesDialogBean.getDeviceIcon());
		dlgTemplateBean.setDeviceType(deleteLogicalDevicesDialogBean.getDeviceType());
		dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
		dlgTemplateBean.setFormID("deleteLogicalsAtControllerForm");
		dlgTemplateBean.setOperationBtnID("deleteLogicalDevicesDlgOkBtn");
		dlgTemplateBean.setCancelBtnID("deleteLogicalDevicesDlgCancelBtn");
		dlgTemplateBean.setHeaderPanelID("setDeleteLogicalsHelpTextPanel");
		dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
		dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
		dlgTemplateBean.setErrorMessage(false);
		// Opens with the OK button disabled in the template, whatever state the bean's init left
		// behind.
		dlgTemplateBean.setDisableOperationBtn(true);
		// Matches the validDeletelogical callback parameter that delete() adds after it sets the
		// status dialog.
		dlgTemplateBean.setValidationSuccessful("validDeletelogical");
	}

	/**
	 * invoke operation from DeleteLogicalDevicesDialogBean.
	 */
	@Override
	public void operation() {
		// Depends on init having stored the bean; before init this field is null.
		deleteLogicalDevicesDialogBean.delete();
	}

}
