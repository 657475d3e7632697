/*
 * Sets up and runs the license key management task for the controller selected in the enterprise
 * tree. init prepares the shared dialog bean through currentOpt, then fills the shared dialog
 * template with this dialog's page, size, labels, icons and element IDs. operation copies the
 * dialog bean and calls applyKey on the copy, so init or the setter must run first.
 */
package com.bratavik.maxview.controller.licensekey;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

/**
 * This class represents the License Key Management task.
 *
 */
public class LicenseKeyMngtOperation implements DialogIntf{
	private LicenseKeyMngtDialogBean licenseKeyMngtDialogBean;
	private DialogTemplateBean dialogTemplateBean;
	
	/**
	 * The copy constructor reads the stored bean's fields, so the stored bean must be set before
	 * this is called; the copy shares its node, template bean, key list and communicator.
	 */
	public LicenseKeyMngtDialogBean getLicenseKeyMngtDialogBean() {
            return new LicenseKeyMngtDialogBean(licenseKeyMngtDialogBean);
	}
	
	/**
	 * Description: This method is used to initialize values for the License Key Management dialog.
	 * 
	 * @param evt
	 * @return void
	 */ 
	@Override
	public void init(ActionEvent evt) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();
				
		this.licenseKeyMngtDialogBean = (LicenseKeyMngtDialogBean) BackingBean.getBackingBean("licenseKeyMngtDialogBean");
		// currentOpt records the clicked link's id, takes the server communicator and rebuilds the
		// key list, so each opening starts with fresh rows.
		this.licenseKeyMngtDialogBean.currentOpt(evt);
		
		this.dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		this.dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("licenseKeyMngt"));
		this.dialogTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
		this.dialogTemplateBean.setDisplayPage("../controller/licensekey/LicenseKeyMngtDialog.xhtml");
		this.dialogTemplateBean.setHeight("500");
		this.dialogTemplateBean.setWidth("700");
		this.dialogTemplateBean.setClosable(true);
		this.dialogTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("licenseKeyHelpText"));
		this.dialogTemplateBean.setOperationIconName("../resource/images/ctrl_key_mgmt_24.png");
		this.dialogTemplateBean.setDeviceIconFilePath("../resource/images/ctlr.png");	
		// The selected node's display name becomes the device type that applyKey shows in its
		// success or failure status.
		this.dialogTemplateBean.setDeviceType(((Node)node.getData()).getDisplayName());
		this.dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
		this.dialogTemplateBean.setFormID("licenseKeyMngtForm");
		this.dialogTemplateBean.setToggleBtnID("licenseKeyMngtBtn");
		this.dialogTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("ok"));
		this.dialogTemplateBean.setCancelBtnID("licenseKeyMngtCancelBtn");
		this.dialogTemplateBean.setHeaderPanelID("licenseKeyMngtHelpTextPanel");
		this.dialogTemplateBean.setOperationBtnID("licenseKeyMngtOperationBtn");
		this.dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));	
		this.dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
		this.dialogTemplateBean.setErrorMessage(false);
		// The OK button starts disabled; the dialog bean's row edit handler enables it when a key
		// of at most 26 characters is saved.
		this.dialogTemplateBean.setDisableOperationBtn(true);
			
	}


	/**
	 * Description: This method applies the entered license key.
	 */
	@Override
	public void operation() {
		
		// The copy holds the same list reference, so applyKey still sees the rows edited in the
		// dialog.
		this.licenseKeyMngtDialogBean= this.getLicenseKeyMngtDialogBean();
		this.licenseKeyMngtDialogBean.applyKey();
	
	}

	public void setLicenseKeyMngtDialogBean(
			LicenseKeyMngtDialogBean licenseKeyMngtDialogBean) {
		this.licenseKeyMngtDialogBean = licenseKeyMngtDialogBean;
	}

}
