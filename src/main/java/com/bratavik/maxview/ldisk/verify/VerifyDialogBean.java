package com.bratavik.maxview.ldisk.verify;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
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
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the verify dialog; it keeps the selected tree node, device icon and type, and
 * the chosen operation text.
 */
public class VerifyDialogBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	private boolean disableVerify;
	private String operationType;

	/**
	 * To assign the logo for the current device
	 */
	private void assignDeviceLogo(String optId) {
		// Without a node or an operation id, deviceType and deviceIcon keep their previous values.
		// A node type matching none of the strings below leaves deviceIcon unchanged.
		if (node != null && optId != null) {
			deviceType = ((Node) node.getData()).getDisplayName();
			if (node.getType().equals("pdisks")) {
				deviceIcon = "../resource/images/pd_ok.png";
			}
			if (node.getType().equals("vdisks")) {
				deviceIcon = "../resource/images/vd.png";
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

	/**
	 * To assign operation id based on operation selected
	 */
	public void currentOpt(ActionEvent evt) {
		// The event source must be a CommandLink; any other component throws ClassCastException
		// here.
		String id = ((CommandLink) evt.getSource()).getId();
		optId = id;
		init();
	}

	// to get communiator back to talk to server
	public ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}

	/**
	 * Icon to keep the device logo. Possible values can be pd/vd/adapter etc.
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}

	/**
	 * type to keep the device type. Possible values can be pd/vd/adapter etc.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	public TreeNode getNode() {
		// The wrapper's data is the stored node itself, so callers get that node back. The cast
		// fails if the stored node is not a DefaultTreeNode.
		final DefaultTreeNode treeNode = new DefaultTreeNode(node);
		return (DefaultTreeNode) treeNode.getData();
	}

	/**
	 * Operation type -.Possible values can be verify or verify with fix.
	 */
	public String getOperationType() {
		return operationType;
	}

	public String getOptId() {
		return optId;
	}

	public void handleClose() {
		closeDialog();
	}

	private void init() {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/ldisk/verify/Verify.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The node is re-read from the current tree selection before the icon and the verify state
		// are computed.
		node = treeBean.getSelectedNode();
		assignDeviceLogo(optId);
		// verify() chooses its server call by comparing operationType with the "verifyFixLD" text,
		// so these two keys must stay in sync with that check.
		if (isDisableVerify()) {
			setOperationType(MaxviewUtil.getMsgNls().getString("verifyFixLD"));
		} else {
			setOperationType(MaxviewUtil.getMsgNls().getString("verifyLD"));
		}

	}

	// Logical drive to verify the state
	// used to display Operation in disabled mode in verify page.
	/**
	 * Verify stays enabled only if the logical drive is in state 3, has neither
	 * state flag 7 nor 8 set and has no operation in progress.
	 */
	public boolean isDisableVerify() {
		// A null RAID object keeps verify enabled and leaves disableVerify untouched.
		LogicalDrive lDrive = (LogicalDrive) ((Node) getNode().getData()).getRaidObject();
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

	/**
	 * Close the dialog operation
	 *
	 * @param evt
	 */
	public void onClose(ActionEvent evt) {
		closeDialog();
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDisableVerify(boolean df) {
		disableVerify = df;
	}

	public void setNode(TreeNode node) {
		this.node = node;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}

	public void shedule() {

	}

	/**
	 * Starts the verify operation for the logical drive.
	 */
	public void verify() {
		try {
			// Converting the Uppercase strings of operation type to sentence case.
			String verifyLDStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(operationType);
			LogicalDrive lDrive = (LogicalDrive) ((Node) getNode().getData()).getRaidObject();
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			// While another task is in progress, no server call is made and only the ongoing-task
			// message is shown.
			if (lDrive == null) {
				statusDialogBean.setStatusDialog("../resource/images/vd_verify.png", operationType, deviceIcon, deviceType,
						verifyLDStatusDlgTxt + " operation failed");
			} else if (lDrive.hasProgress()) {
				String ongoingTask = MaxviewUtil.getMsgNls().getString("ongoingTask");
				statusDialogBean.setStatusDialog("../resource/images/vd_verify.png", operationType, deviceIcon, deviceType,
						ongoingTask);
			} else {
				ServerCommunicator communicator = getCommunicator();
				StorRet ret;
				if (operationType.equals(MaxviewUtil.getMsgNls().getString("verifyFixLD"))) {
					ret = communicator.verifyFix(lDrive);
				} else {
					ret = communicator.verify(lDrive);
				}
				if (ret.isSuccessful()) {
					statusDialogBean.setStatusDialog("../resource/images/vd_verify.png", operationType, deviceIcon, deviceType,
							verifyLDStatusDlgTxt + " operation successful");
				} else {
					statusDialogBean.setStatusDialog("../resource/images/vd_verify.png", operationType, deviceIcon, deviceType,
							verifyLDStatusDlgTxt + " operation failed");
					// for only unsuccessful response, required to get the error message from
					// return object
					statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
				}
			}
		} catch (MissingResourceException | ClassCastException e) {
			// A missing message key or an unexpected node data type is only logged. No status
			// dialog is set in that case.
			LOGGER.error(e);
		}
	}
}
