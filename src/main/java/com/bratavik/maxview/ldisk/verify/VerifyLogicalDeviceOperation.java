/*
 * Runs the verify or verify-with-fix dialog for the logical drive selected in the enterprise tree.
 * init fills the shared dialogTemplateBean with labels, element IDs and button states, and stores
 * the selected tree node. operation later uses that stored node and the template's current
 * operation name to call the server and report the result through the status dialog bean. init
 * must run first, because isDisableVerify and operation both read node, and operation also reads
 * dialogTemplateBean.
 */
package com.bratavik.maxview.ldisk.verify;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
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

public class VerifyLogicalDeviceOperation implements DialogIntf {
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Holds the last result of isDisableVerify; only setDisableVerify writes it.
	 */
	private boolean disableVerify;
	private TreeNode node;
	private DialogTemplateBean dialogTemplateBean;

	@Override
	public void init(ActionEvent evt) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		// The node is captured once here, so a later operation call acts on this node even if the
		// tree selection has changed since.
		node = treeBean.getSelectedNode();
		dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
		dialogTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("verifyLD"));
		dialogTemplateBean.setWidth("400");
		dialogTemplateBean.setHeight("200");
		dialogTemplateBean.setClosable(true);
		dialogTemplateBean.setMoreOperation(true);
		// When verify is blocked, operation one is disabled and "Verify with fix" becomes the
		// current choice; the operation-two flag is left as the template already holds it.
		if (isDisableVerify()) {
			dialogTemplateBean.setDisableOperationOne(true);
			// This literal must match the one compared in operation(), or the fix path would not
			// be taken.
			dialogTemplateBean.setCurrentOperationName("Verify with fix");
		} else {
			dialogTemplateBean.setDisableOperationOne(false);
			dialogTemplateBean.setDisableOperationTwo(false);
			dialogTemplateBean.setCurrentOperationName("Verify");
		}
		dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("verifyVerifyWithFixLogicalDevice"));
		dialogTemplateBean.setOperationIconName("../resource/images/vd_verify.png");
		dialogTemplateBean.setOperationOne("Verify");
		dialogTemplateBean.setOperationOneLabel(MaxviewUtil.getMsgNls().getString("verify"));
		dialogTemplateBean.setOperationTwo("Verify with fix");
		dialogTemplateBean.setOperationTwoLabel(MaxviewUtil.getMsgNls().getString("verifywithfix"));
		dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("attnVerifyLengthyProcess"));
		dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
		dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("sureVerify"));
		dialogTemplateBean.setFormID("verifyLogicalDeviceForm");
		dialogTemplateBean.setSecondOptBtn(true);
		dialogTemplateBean.setSecondOptBtnID("sheduleVerify");
		dialogTemplateBean.setOptOperationsID("verifyLDOptions");
		dialogTemplateBean.setDialogBodyMsgID("dlgBody");
		dialogTemplateBean.setOperationBtnID("verifyId");
		dialogTemplateBean.setCancelBtnID("verifyPageCancelBtn");
		dialogTemplateBean.setSecondOptBtnLabel(MaxviewUtil.getMsgNls().getString("schedule"));
		dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("verify"));
		dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
		dialogTemplateBean.setSecondOptOnComplete("PF('dlgTemplate').hide();PF('secondOptDlgTemplate').show();defaultCursor();");
		dialogTemplateBean.setSecondOptUpdate("_secondOptDialogTemplate");
		// The focus target is formID + "_" + operationBtnID, here
		// "verifyLogicalDeviceForm_verifyId", so both IDs must be set before this line.
		dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getOperationBtnID());
	}

	/**
	 * Verify stays enabled only if the logical drive is in state 3, has neither
	 * state flag 7 nor 8 set and has no operation in progress.
	 */
	public boolean isDisableVerify() {
		// A missing raid object returns false without updating disableVerify. Example: state 3
		// with flags 7 and 8 clear and no progress gives false; state 3 with flag 7 set gives
		// true.
		LogicalDrive lDrive = (LogicalDrive) ((Node) node.getData()).getRaidObject();
		if (lDrive == null) {
			return false;
		}
		if ((lDrive.getState() == 3) && !lDrive.isStateFlagSet(8)
				&& !lDrive.isStateFlagSet(7) && !lDrive.hasProgress()) {
			setDisableVerify(false);

		} else {
			setDisableVerify(true);

		}

		return disableVerify;
	}

	@Override
	public void operation() {
		try {
			LogicalDrive lDrive = (LogicalDrive) ((Node) node.getData()).getRaidObject();
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// A drive that already has a task in progress gets only the ongoingTask message, and
			// no server call is made.
			if (lDrive.hasProgress()) {
				String ongoingTask = MaxviewUtil.getMsgNls().getString("ongoingTask");
				statusDialogBean.setStatusDialog("../resource/images/vd_verify.png", "", "", "", ongoingTask);
			} else {
				ServerCommunicator communicator = ServerCommunicator.getInstance();
				StorRet ret;
				// The template's current name may have been changed by the dialog since init; any
				// name other than exactly "Verify with fix" runs plain verify.
				if (dialogTemplateBean.getCurrentOperationName().equals("Verify with fix")) {
					ret = communicator.verifyFix(lDrive);
				} else {
					ret = communicator.verify(lDrive);
				}
				// The title is the operation name plus this string, for example "Verify " +
				// logicalDeviceStr; the message line uses its lowercase form.
				String logicalDeviceStr = MaxviewUtil.getMsgNls().getString("logicalDevice");
				if (ret.isSuccessful()) {
					statusDialogBean.setStatusDialog("../resource/images/vd_verify.png",
							dialogTemplateBean.getCurrentOperationName() + " " + logicalDeviceStr, "", "",
							dialogTemplateBean.getCurrentOperationName() + " " + logicalDeviceStr.toLowerCase() + " operation successful");
					// A configuration change is flagged only on success.
					statusDialogBean.setConfigChange(true);
				} else {
					statusDialogBean.setStatusDialog("../resource/images/vd_verify.png",
							dialogTemplateBean.getCurrentOperationName() + " " + logicalDeviceStr, "", "",
							dialogTemplateBean.getCurrentOperationName() + " " + logicalDeviceStr.toLowerCase() + " operation failed");
					// for only unsuccessful response, required to get the error message from
					// return object
					statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
				}
			}
		} catch (MissingResourceException | ClassCastException e) {
			// A missing message key or a raid object of another type is logged and not rethrown,
			// so the status dialog may keep its earlier contents.
			LOGGER.error(e);
		}

	}

	public void setDisableVerify(boolean df) {
		disableVerify = df;
	}
}
