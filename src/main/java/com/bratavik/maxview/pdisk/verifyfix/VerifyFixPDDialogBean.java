package com.bratavik.maxview.pdisk.verifyfix;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * This backing bean is associated with the Verify & Fix dialog box which is opened from
 * the physical disk page.
 */
public class VerifyFixPDDialogBean {

	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;

	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Checks the type of node from which Verify & Fix dialog box is opened and sets
	 * the device logo accordingly.
	 */
	private void assignDeviceLogo(String id) {

		// The icon is picked by the tree node type, not by id; id only has to be non-null. An
		// unknown type keeps the previous icon, while deviceType is always refreshed from the
		// node's display name.
		if ((node != null) && (id != null)) {

			deviceType = ((Node) node.getData()).getDisplayName();

			if (node.getType().equals("pdisks")) {

				deviceIcon = "../resource/images/sas_pd.png"; //$NON-NLS-1$
			}

			if (node.getType().equals("vdisks")) { //$NON-NLS-1$

				deviceIcon = "../resource/images/vd_create.png"; //$NON-NLS-1$
			}

			if (node.getType().equals("Controller")) { //$NON-NLS-1$

				deviceIcon = "../resource/images/ctlr_ok.png"; //$NON-NLS-1$
			}

			if (node.getType().equals("host")) { //$NON-NLS-1$

				deviceIcon = "../resource/images/host.png"; //$NON-NLS-1$
			}

			if (node.getType().equals("enter")) { //$NON-NLS-1$

				deviceIcon = "../resource/images/enterprise.png"; //$NON-NLS-1$
			}

		}
	}

	/**
	 * Clears the value associated with the bean and closes the verifyFix Dialog.
	 */
	public void closeDialog() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "current instance object is null" }); //$NON-NLS-1$
			}
			return;
		}
		// Sets the value bound to #{verifyFixDialogBean} to null, so this instance's fields are
		// not carried over into the next opening of the dialog.
		facesContext.getApplication().createValueBinding("#{verifyFixDialogBean}").setValue(facesContext, null); //$NON-NLS-1$
	}

	/**
	 * This method is defined for Verify & Fix toolbar. It intializes the value of id specified for the 
	 * toolbar as the OptId which can be used for identifying the device type from which dialog box is opened.
	 * @param event
	 */
	public void currentOpt(ActionEvent event) {

		Object source = event.getSource();

		if (source == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "source object is null" }); //$NON-NLS-1$
			}
			return;
		}

		// Assumes the action came from a CommandLink. Its component id becomes optId.
		CommandLink commandLink = (CommandLink) source;
		String id = commandLink.getId();

		this.optId = id;
		// Must run after optId is set, because init passes optId on to assignDeviceLogo.
		this.init();
	}

	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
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
		this.closeDialog();
	}

	/**
	 * Configures the dialog before opening it.
	 */
	private void init() {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean"); //$NON-NLS-1$
		dialogBean.setSource("com/bratavik/maxview/pdisk/verifyfix/VerifyFix.xhtml"); //$NON-NLS-1$
		dialogBean.setHeight("200"); //$NON-NLS-1$
		dialogBean.setWidth("400"); //$NON-NLS-1$
		dialogBean.setClosable(true);

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"); //$NON-NLS-1$
		// Captures the node selected when the dialog opens. verifyFix later acts on this node,
		// even if the tree selection has changed since.
		node = treeBean.getSelectedNode();

		this.assignDeviceLogo(optId);
	}

	public void onClose(ActionEvent evt) {
		this.closeDialog();
	}


	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}

	public void verifyFix() {

		try {

			// The selected node must wrap a CcodeHardDrive. Otherwise the ClassCastException below
			// is only logged, and no status dialog is shown.
			CcodeHardDrive pDrive = (CcodeHardDrive) ((Node) node.getData()).getRaidObject();

			String verifyFixPD = MaxviewUtil.getMsgNls().getString("verifyFixPD"); //$NON-NLS-1$

			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
                    .getBackingBean("statusDialogBean"); //$NON-NLS-1$


			// A drive with a task already in progress gets the ongoing-task message, and no
			// request is sent to the server.
			if (pDrive.hasProgress()) {

				String ongoingTask = MaxviewUtil.getMsgNls().getString("ongoingTask"); //$NON-NLS-1$
				statusDialogBean.setStatusDialog("../resource/images/vd_delete.png", verifyFixPD, deviceIcon, deviceType, ongoingTask); //$NON-NLS-1$
				return;
			}

			ServerCommunicator communicator = this.getCommunicator();

			StorRet status = communicator.verifyFixPD(pDrive);

			if (status.isSuccessful()) {

				statusDialogBean.setStatusDialog("../resource/images/vd_delete.png", verifyFixPD, deviceIcon, deviceType, verifyFixPD + " operation successful"); //$NON-NLS-1$ //$NON-NLS-2$

			} else {

				statusDialogBean.setStatusDialog("../resource/images/vd_delete.png", verifyFixPD, deviceIcon, deviceType, verifyFixPD + " operation failed"); //$NON-NLS-1$ //$NON-NLS-2$
				// On failure, the controller's return code text is added as the optional part of
				// the status message.
				statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
			}

		} catch (MissingResourceException mre) {
			// A missing message key ends the operation with only a log entry and no status dialog.
			if (getLogger() != null) {
				getLogger().error(new Object[] { mre });
			}
		} catch (ClassCastException cce) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { cce });
			}
		}  
	}
}
