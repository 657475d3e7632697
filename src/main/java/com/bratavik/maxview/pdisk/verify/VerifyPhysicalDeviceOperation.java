/*
 * Runs verify, or verify with fix, on the physical drive selected in the enterprise tree through
 * the shared dialog template. init stores the selected node and the template bean, then fills the
 * template with its page, labels, two operation choices and component ids, with plain verify
 * preselected. operation later reads which choice is current and calls the server for that
 * variant. If the drive already reports progress, operation calls the server for neither variant
 * and reports the ongoing task instead. It then posts the result to the status dialog bean.
 * operation assumes init has already stored both fields.
 */
package com.bratavik.maxview.pdisk.verify;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

/**
 * This class is used for verify PD operation.
 * It has properties and methods that are used for verify PD.
 */
public class VerifyPhysicalDeviceOperation implements DialogIntf {

	/**
	 * A static logger shared by every instance; operation's catch blocks use it directly without a
	 * null check.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();


	private TreeNode node;
	/**
	 * Fetched in init. operation reads the current choice, device icon and device type from it, so
	 * both methods must see the same template instance.
	 */
	DialogTemplateBean dialogTemplateBean;

	/* (non-Javadoc)
	 * @see com.bratavik.maxview.dialog.DialogIntf#init(jakarta.faces.event.ActionEvent)
	 */
	@Override
	public void init(ActionEvent evt) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean
				.getBackingBean("treeBean");		
		dialogTemplateBean=(DialogTemplateBean) BackingBean
				.getBackingBean("dialogTemplateBean");
		node = treeBean.getSelectedNode();
		dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
		dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("verifyPD"));
		dialogTemplateBean.setWidth("400");
		dialogTemplateBean.setHeight("200");
		dialogTemplateBean.setClosable(true);
		dialogTemplateBean.setMoreOperation(true);
		// Both operation choices start enabled.
		dialogTemplateBean.setDisableOperationOne(false);
		dialogTemplateBean.setDisableOperationTwo(false);
		dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("verifyPD"));
		dialogTemplateBean.setOperationIconName("../resource/images/pd_verify.png");
		dialogTemplateBean.setCurrentOperationName("Verify"); // by default verify is selected for this dialogtemplate
		// These value strings are tested in operation, where any value other than "Verify" is
		// treated as verify with fix.
		dialogTemplateBean.setOperationOne("Verify");
		dialogTemplateBean.setOperationOneLabel(MaxviewUtil.getMsgNls().getString("verify"));
		dialogTemplateBean.setOperationTwo("Verify with fix");
		dialogTemplateBean.setOperationTwoLabel(MaxviewUtil.getMsgNls().getString("verifywithfix"));
		dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnVerifyPDLengthyProcess"));
		dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
		dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("sureVerifyPD"));
		dialogTemplateBean.setFormID("delteVDformVFPD");
		dialogTemplateBean.setOptOperationsID("verifyPDOptions");
		dialogTemplateBean.setDialogBodyMsgID("dlgBody");
		dialogTemplateBean.setOperationBtnID("verifyPageVerifyBtn");
		dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
		dialogTemplateBean.setCancelBtnID("verifyPageCancelBtn");
		dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
		dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("verify"));
		dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
		// The focus id joins the form id and button id with an underscore, giving
		// "delteVDformVFPD_verifyPageVerifyBtn", so it depends on both ids being set above.
		dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID()+"_"+dialogTemplateBean.getOperationBtnID());
	}

	
	/* (non-Javadoc)
	 * @see com.bratavik.maxview.dialog.DialogIntf#operation()
	 */
	@Override
	public void operation() {
		try {
			StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean
					.getBackingBean("statusDialogBean");
			ServerCommunicator communicator = ServerCommunicator.getInstance();
			// If the node's object is not a Ccode hard drive, this throws ClassCastException,
			// which is caught below and only logged.
			CcodeHardDrive physicalDevice=  (CcodeHardDrive)((Node)node.getData()).getRaidObject();
			String verifyMsg="";
			// Any choice other than "Verify" selects the fix variant, for both the message title
			// and the server call.
			if(dialogTemplateBean.getCurrentOperationName().equals("Verify")){
				verifyMsg = MaxviewUtil.getMsgNls().getString("verifyPD");
			}else{
				verifyMsg = MaxviewUtil.getMsgNls().getString("verifyFixPD");	
			}

			// A drive already running a task gets the ongoing-task message, and no server call is
			// made.
			if (physicalDevice.hasProgress()) {
				String ongoingTask = MaxviewUtil.getMsgNls()
						.getString("ongoingTask");
				statusDialogBean.setStatusDialog(
						"../resource/images/pd_verify.png", verifyMsg, dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),
						ongoingTask);
			} else {
				StorRet ret;
				if(dialogTemplateBean.getCurrentOperationName().equals("Verify")){
					ret = communicator.verifyPD(physicalDevice);
				}else{
					ret = communicator.verifyFixPD(physicalDevice);	
				}
				String verifyMsgStatusDlgTxt = MaxviewUtil .convertStringToSentenceCase(verifyMsg);
				if (ret.isSuccessful()) {
					statusDialogBean.setStatusDialog(
							"../resource/images/pd_verify.png", verifyMsg,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), verifyMsgStatusDlgTxt
									+ " operation successful");
					// Only a successful run marks a configuration change.
					statusDialogBean.setConfigChange(true);
				} else {
					statusDialogBean.setStatusDialog(
							"../resource/images/pd_verify.png", verifyMsg,
							dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(), verifyMsgStatusDlgTxt
									+ " operation failed");
					// On failure, the controller return code text is added as extra detail.
					statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
					
				}
			}
		}catch (MissingResourceException e) {
			// Missing message keys and cast failures are only logged, and no status is posted.
			LOGGER.error(e);
		} catch (ClassCastException e) {
			LOGGER.error(e);
		}
	}

}
