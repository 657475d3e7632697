/*
 * Implements the silence-alarm action for the generic dialog template. init captures the node
 * selected in the enterprise tree and fills the shared dialogTemplateBean with its page, size,
 * localized texts, icons and component ids. operation then sends the silence request for that
 * node's RAID object and rewrites the template's body message and button state from the result.
 * Both methods use the node and template stored by init, so init must run first.
 */
package com.bratavik.maxview.controller.silencealarm;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

public class SilenceAlarmOperation implements DialogIntf {
	/*
	 * Field
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Set by init and read by operation, so it holds the tree selection at dialog open, not at
	 * click time.
	 */
	private TreeNode node;
	private DialogTemplateBean dialogTemplateBean;

	/**
	 * @return the logger
	 */
	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}

	@Override
	public void init(ActionEvent event) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();

		dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
		dialogTemplateBean.setContextHelp("silenceAlarm");
		dialogTemplateBean.setWidth("400");
		dialogTemplateBean.setHeight("200");
		dialogTemplateBean.setClosable(true);
		dialogTemplateBean.setMoreOperation(false);

		dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("startSilenceAlarm"));
		// Cleared so a return code left by an earlier failed operation is not displayed.
		dialogTemplateBean.setConfirmMessage("");

		dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("silenceAlarm"));
		dialogTemplateBean.setOperationIconName("../resource/images/ctlr_silence_alarm.png");
		dialogTemplateBean.setMessageIconName("../resource/images/alert_24.png");

		dialogTemplateBean.setFormID("silenceAlarmForm");
		dialogTemplateBean.setOptOperationsID("unavailable");
		dialogTemplateBean.setDialogBodyMsgID("dlgBody");
		dialogTemplateBean.setOperationBtnID("notRegularOperationBtn");
		dialogTemplateBean.setNoStatusOperationBtnID("silenceAlarmButton");
		dialogTemplateBean.setCancelBtnID("silenceAlarmDlgCloseBtn");
		dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");

		dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("silence"));
		dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("close"));

		// The focus target is the form id joined to the button id, here
		// "silenceAlarmForm_silenceAlarmButton".
		dialogTemplateBean
				.setFocusButton(dialogTemplateBean.getFormID() + "_" + dialogTemplateBean.getNoStatusOperationBtnID());

		// Re-enables the button that a previous success disabled.
		dialogTemplateBean.setDisableOperationBtn(false);
	}

	/**
	 * On success the button is disabled. On failure it stays enabled and the server's return code
	 * string is shown as the confirm message alongside the localized failure text.
	 */
	@Override
	public void operation() {
		ServerCommunicator communicator = getCommunicator();
		StorRet retValue = communicator.silenceAlarm((RaidObject) ((Node) node.getData()).getRaidObject());
		if (retValue.isSuccessful()) {
			dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("endSilenceAlarm"));
			dialogTemplateBean.setDisableOperationBtn(true);
		} else {
			dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("silenceAlarmFailed"));
			dialogTemplateBean.setConfirmMessage(retValue.getCcodeReturnCodeString());
		}
	}
}
