/*
 * Implements the DialogIntf force-offline flow on top of the shared dialog template. init runs
 * first: it flags the ajax response to show a status dialog, caches the selected tree node and its
 * drive, and fills the template bean with localized labels, the warning text, button ids and
 * sizing. operation later fails the cached node's RAID object through the server communicator. It
 * reports the outcome through the status dialog bean and marks the configuration as changed only
 * on success. Both methods rely on state set by init, so operation depends on init having run
 * first.
 */
package com.bratavik.maxview.pdisk.forceoffline;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class ForceOfflineOperation implements DialogIntf {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	private TreeNode node;
	/**
	 * The drive behind the selected node; it is read only to choose the warning text.
	 */
	private CcodeHardDrive drive;
	private DialogTemplateBean dialogTemplateBean;
	
	@Override
	public void init(ActionEvent event) {
		// Adds a showStatus callback parameter of true to the current ajax response for
		// client-side handling.
		PrimeFaces.current().ajax().addCallbackParam("showStatus", true);
		EnterPriseTreeBean srgTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = srgTreeBean.getSelectedNode();
		dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("forceOffline"));
		// Throws ClassCastException when the node's RAID object is not a CcodeHardDrive, and init
		// does not catch it.
		drive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
		// A drive whose status reads "Erase Completed" in any case gets only the erase-completed
		// warning. A null drive skips the status call through short-circuiting. That case, like
		// any other status, gets the same warning followed by two line breaks and the data-loss
		// warning.
		if (drive != null && drive.getSmartArrayPDStatus().equalsIgnoreCase("Erase Completed")) {
			dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("forceOfflineWarningMessageOnEraseCompletedDrive"));
		}else{
			dialogTemplateBean.setBodyMessage((MaxviewUtil.getMsgNls().getString("forceOfflineWarningMessageOnEraseCompletedDrive"))+ "<br><br>"+ (MaxviewUtil.getMsgNls().getString("wrnDataLoss")));
		}
		dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
		dialogTemplateBean.setContextHelp("ForceOfflineDialog");
		dialogTemplateBean.setWidth("400");
		dialogTemplateBean.setHeight("200");
		dialogTemplateBean.setClosable(true);
		dialogTemplateBean.setMoreOperation(false);
		dialogTemplateBean.setConfirmMessage((MaxviewUtil.getMsgNls().getString("stillWantForceOfflineDisk")));
		dialogTemplateBean.setOperationIconName("../resource/images/pd_delete_20.png");
		dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");
		dialogTemplateBean.setFormID("forceOfflineForm");
		dialogTemplateBean.setOptOperationsID("unavailable");
		dialogTemplateBean.setDialogBodyMsgID("dlgBody");
		dialogTemplateBean.setOperationBtnID("forceOfflineDlgForceOfflineBtn");
		dialogTemplateBean.setNoStatusOperationBtnID("NoStatusOperationBtn");
		dialogTemplateBean.setCancelBtnID("forceOfflineDlgCancelBtn");
		dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");
		dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("force"));
		dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
		// Joins the form id and button id with an underscore, giving
		// "forceOfflineForm_forceOfflineDlgForceOfflineBtn" with the values set above.
		dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getOperationBtnID());

	}
	
	@Override
	public void operation() {
		StorRet retVal;
	
		try {
			ServerCommunicator cmi = ServerCommunicator.getInstance();
			// Acts on the node cached by init, not on the tree selection at the time of the call.
			retVal = cmi.failPD((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());
			
			String forceOffline = MaxviewUtil.getMsgNls().getString("forceOffline");
			String forceOfflineStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(forceOffline);
			StatusDialogBean statusDlg= (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			if (retVal.isSuccessful()) {
				statusDlg.setStatusDialog("../resource/images/pd_delete_20.png", forceOffline, dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),(forceOfflineStatusDlgTxt + " operation successful"));
				// Only a successful fail marks the configuration as changed; a failure adds the
				// return code string as detail instead.
				statusDlg.setConfigChange(true);
			} else {
				statusDlg.setStatusDialog("../resource/images/pd_delete_20.png", forceOffline, dialogTemplateBean.getDeviceIconFilePath(), dialogTemplateBean.getDeviceType(),(forceOfflineStatusDlgTxt + " operation failed"));
				statusDlg.setStatusMessageOptionalPart(retVal.getCcodeReturnCodeString());

			}
		} catch (ClassCastException | MissingResourceException e) {
			// Errors are only logged. A missing message key is detected after failPD has already
			// run, so the drive may be offline with no status dialog filled.
			LOGGER.error(e);
		}
		
	}

}
