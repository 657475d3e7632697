/*
 * Backs a force-offline confirmation dialog for a node picked in the enterprise tree. currentOpt
 * takes the clicked command link's id, removes any "simplified-" prefix to form optId, and calls
 * init. init loads the dialog page into the shared dialog bean and caches the selected node along
 * with its icon and display name. forceOffline then asks the server communicator to fail the
 * cached node's RAID object. It reports the outcome through the status dialog bean, adding the
 * return code when the request fails.
 */
package com.bratavik.maxview.pdisk.forceoffline;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class ForceOfflineDialogBean {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	public static MaxViewLogger getLogger() {
		return (JCRMLogger.getMaxViewLogger());
	}
	
	private volatile String deviceIcon;
	private volatile String deviceType;
	private volatile String optId;
	/**
	 * Set only by init; forceOffline dereferences it, and the NullPointerException from calling it
	 * before init is not among the caught exceptions.
	 */
	private TreeNode node;

	/**
	 * Chooses the icon by case-sensitive node type; the literals are all distinct, so at most one
	 * check matches. For example, a "Controller" node gets ctlr_ok.png, and an unlisted type keeps
	 * the previous icon.
	 */
	private void assignDeviceLogo(String currentOptId) {
		if (node != null) {
			if (currentOptId == null) {
				return;
			}

			MaxViewNode maxViewNode;
			maxViewNode = (MaxViewNode) node.getData();
			deviceType = maxViewNode.getDisplayName();

			if (node.getType().equals("pdisks")) {
				deviceIcon = "../resource/images/sas_pd.png";
			}

			if (node.getType().equals("vdisks")) {
				deviceIcon = "../resource/images/vd_create.png";
			}

			if (node.getType().equals("Controller")) {
				deviceIcon = "../resource/images/ctlr_ok.png";
			}

			if (node.getType().equals("host")) {
				deviceIcon = "../resource/images/host.png";
			}

			if (node.getType().equals("enter")) {
				deviceIcon = "../resource/images/enterprise.png";
			}
		}
	}
	
	public void closeDialog() {
	}
	
	public void currentOpt(ActionEvent evt) {
		String operationID;
		String operationIDModified;

		if (evt == null) {
			if (getLogger() != null) {
				getLogger().info("evt is null, returning");
			}
			return;
		}

		if (evt.getSource() == null) {
			if (getLogger() != null) {
				getLogger().info("Event source is null");
			}
			return;
		}

		// The cast expects a PrimeFaces CommandLink as the event source; any other source throws
		// ClassCastException.
		operationID = ((CommandLink) evt.getSource()).getId();

		operationIDModified = operationID;
		
		if (MaxviewUtil.containsIgnoreCase("simplified", operationID)) {
			// The strip is case-insensitive, so "SIMPLIFIED-forceOffline" becomes "forceOffline".
			operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			optId = operationIDModified;
		} else {
			optId = operationID;
		}

		// Must come after optId is set, since assignDeviceLogo does nothing while optId is null.
		init();

	}
	
	public void forceOffline(ActionEvent evt) {
		try {
			StorRet retVal;
			StatusDialogBean statusDlg;
			ServerCommunicator cmi = ServerCommunicator.getInstance();
			// Fails the RAID object of the node captured by init, not the tree's current
			// selection.
			retVal = cmi.failPD((RaidObject) ((MaxViewNode) node.getData()).getRaidObject());

			String forceOffline = MaxviewUtil.getMsgNls().getString("forceOffline");
			// The localized label is used as-is for the dialog title and, in sentence case, as the
			// start of the outcome text, giving "<Label> operation successful" or "<Label>
			// operation failed".
			String forceOfflineStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(forceOffline);
			statusDlg = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			if (retVal.isSuccessful()) {
				statusDlg.setStatusDialog("../resource/images/pd_delete_20.png", forceOffline, deviceIcon, deviceType,
						(forceOfflineStatusDlgTxt + " operation successful"));
			} else {
				statusDlg.setStatusDialog("../resource/images/pd_delete_20.png", forceOffline, deviceIcon, deviceType,
						(forceOfflineStatusDlgTxt + " operation failed"));
				// Only a failure carries the controller return code string as extra detail.
				statusDlg.setStatusMessageOptionalPart(retVal.getCcodeReturnCodeString());

			}
		}catch (MissingResourceException | ClassCastException e) {
			// Errors are only logged. If the message lookup fails, failPD has already run, but no
			// status dialog is filled.
			LOGGER.error(e);
		}
	}
	
	public String getDeviceIcon() {
		return deviceIcon;
	}
	
	public String getDeviceType() {
		return deviceType;
	}
	
	public String getOptId() {
		return optId;
	}
	
	public void handleClose() {
		// closeDialog has an empty body, so this handler and onClose have no effect.
		closeDialog();
	}
	
	private void init() {
		DialogBean dlgBean;
		dlgBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dlgBean.setSource("com/bratavik/maxview/pdisk/forceoffline/ForceOfflineDialog.xhtml");
		dlgBean.setHeight("200");
		dlgBean.setWidth("400");
		dlgBean.setClosable(true);

		EnterPriseTreeBean srgTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		node = srgTreeBean.getSelectedNode();
		assignDeviceLogo(optId);
	}
	
	public void onClose(ActionEvent evt) {
		closeDialog();
	}
	
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}
	
	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}
	
	public void setOptId(String optId) {
		this.optId = null;
		if (optId != null) {
			this.optId = optId;
		}
	}

}
