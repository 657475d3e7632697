/*
 * Backs a dialog that forces a selected logical drive back online. Clicking a link calls
 * currentOpt, which records the link id and runs init: init points the shared dialog bean at this
 * dialog's page, reads the selected tree node and its LogicalDrive, and prepares the warning text
 * and icon. forceOnline then sends the request for that drive through the server communicator and
 * reports the result in the status dialog. Because forceOnline reads the drive that init stores,
 * currentOpt must run first.
 */
package com.bratavik.maxview.maxcache.forceonline;

import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class ForceOnlineMaxCacheDeviceDialogBean {

	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	private LogicalDrive logicalDrive;
	private String forceOnlineMessageFirstLine;
	private String forceOnlineMessageSecondLine;
	
	/**
	 * Sets deviceType from the node's display name whenever a node and an option id exist, but
	 * sets the icon only for "vdisks" nodes; other types keep whatever deviceIcon already held.
	 */
	private void assignDeviceLogo(String opt) {
		if(node != null && opt != null) {
			deviceType = ((Node) node.getData()).getDisplayName();
			if(node.getType().equalsIgnoreCase("vdisks"))
				deviceIcon="../resource/images/vd_create.png";			
		}
	}

	public void currentOpt(ActionEvent evt) {
		String id = ((CommandLink) evt.getSource()).getId();
		optId = id;
		init();
	}

	public void forceOnline(ActionEvent evt) {
		try {
			String forceOnline = MaxviewUtil.getMsgNls().getString("forceOnline");
			String forceOnlineSentenceCase = MaxviewUtil.convertStringToSentenceCase(forceOnline);
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			ServerCommunicator communicator = ServerCommunicator.getInstance();
			// The request names the drive by its adapter, array and drive ids, all read from the
			// LogicalDrive stored by init.
			LogicalDriveParms logicalDriveParms = new LogicalDriveParms(logicalDrive.getAdapterID(), logicalDrive.getArrayID(),
					logicalDrive.getID());
			logicalDriveParms.setCommand(0);
			StorRet storRet = communicator.forceOnlineLogicalDevice(logicalDrive, logicalDriveParms);
			if (storRet.isSuccessful()) {
				statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline,
						deviceIcon, deviceType, forceOnlineSentenceCase + " operation successful");
				// Only a successful result flags a configuration change; a failure shows its
				// message without it.
				statusDialogBean.setConfigChange(true);
			} else
				statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline,
						deviceIcon, deviceType, forceOnlineSentenceCase + " operation failed");
		} catch (ClassCastException | MissingResourceException exception) {
			// A failed bean cast or a missing message key is only printed, so no status dialog is
			// shown for that click.
			exception.printStackTrace();
		}
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getForceOnlineMessageFirstLine() {
		return forceOnlineMessageFirstLine;
	}

	public String getForceOnlineMessageSecondLine() {
		return forceOnlineMessageSecondLine;
	}

	public String getOptId() {
		return optId;
	}

	private void init() {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		// Each open reconfigures the one shared dialog bean, so these settings replace those left
		// by any other dialog.
		dialogBean.setSource("com/bratavik/maxview/maxcache/forceonline/ForceOnlineMaxCacheDeviceDialog.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		dialogBean.setContextHelp("forceOnlineLogicalDevice");
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = enterPriseTreeBean.getSelectedNode();
		// The selected node's raid object must be a LogicalDrive; this cast sits outside any
		// catch.
		logicalDrive = (LogicalDrive) ((Node) node.getData()).getRaidObject();
		setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineWarningMessage"));
		// Cleared on each open so that text from an earlier use does not carry over.
		setForceOnlineMessageSecondLine("");
		assignDeviceLogo(optId);
		}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setForceOnlineMessageFirstLine(String forceOnlineMessageFirstLine) {
		this.forceOnlineMessageFirstLine = forceOnlineMessageFirstLine;
	}

	public void setForceOnlineMessageSecondLine(String forceOnlineMessageSecondLine) {
		this.forceOnlineMessageSecondLine = forceOnlineMessageSecondLine;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}

}
