package com.bratavik.maxview.ldisk.verifyfix;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.el.ValueBinding;
import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Backs the verify and fix dialog for the node selected in the enterprise tree; the device name
 * and icon are captured when the dialog's link is clicked.
 */
public class VerifyFixDialogBean {
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private String deviceType;
	private String deviceIcon;
	private String optId;
	private TreeNode node;
	/**
	 * Get the logger for this class
	 * 
	 * @return myLogger Logger
	 */
	public static Logger getLogger() {
		Logger myLogger = JCRMLogger.getMaxViewLogger();
		return myLogger;
	}

	
	/**
	 * Does nothing unless both the node and the operation id are set. A node type outside the five
	 * listed leaves deviceIcon at its previous value.
	 */
	private void assignDeviceLogo(String optId){
		if (node != null && optId != null) {
			deviceType = ((Node) node.getData()).getDisplayName();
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
	
	
	/**
	 * Closes the dialog by clearing this bean's value binding.
	 */
	public void closeDialog() {
		FacesContext facesContext;

		facesContext = FacesContext.getCurrentInstance();

		if (facesContext != null) {

			// the parameter used for the value binding must match the name
			// of the bean
			ValueBinding vb = facesContext.getApplication().createValueBinding("#{verifyFixDialogBean}");
			vb.setValue(facesContext, null);
		}
		else {
			if (VerifyFixDialogBean.getLogger() != null) {
				VerifyFixDialogBean.getLogger().error("faces context is null");
			}
		}
	}
	
	/**
	 * Method to get current operation ID once user clicks on the link.
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public void currentOpt(ActionEvent event) {
		// The clicked link's component id becomes the operation id.
		CommandLink backupLogLink = (CommandLink) event.getSource();
		optId = backupLogLink.getId();
		// Must follow the optId assignment, since assignDeviceLogo skips all work while optId is
		// null.
		init();
	}
	/**
	 * @return the deviceIcon
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}


	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}


	/**
	 * @return the optId
	 */
	public String getOptId() {
		return optId;
	}

	/**
	 * Process the close button.
	 */
	public void handleClose() {
		closeDialog();
	}

	/**
	 * Method to initialize the dialog.
	 */
	private void init() {
		// Points the shared dialog at the verify and fix page, sized 400 wide by 200 high.
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/ldisk/verifyfix/VerifyFix.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// Keeps the node selected at click time, so later tree selections do not change what
		// verifyFix acts on.
		node = treeBean.getSelectedNode();
		assignDeviceLogo(optId);
	}

	/**
	 * Method to handle the "onClose" event of the dialog.
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public void onClose(ActionEvent event) {
		closeDialog();
	}

	

	/**
	 * @param deviceIcon
	 *            the deviceIcon to set
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}


	/**
	 * @param deviceType
	 *            the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}


	/**
	 * @param optId
	 *            the optId to set
	 */
	public void setOptId(String optId) {
		this.optId = optId;
	}

	/**
	 * Shows the verify and fix status of the selected logical disk.
	 */
	public void verifyFix() {
		try {
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) node.getData()).getRaidObject();
		String verifyFixVD = MaxviewUtil.getMsgNls().getString("verifyFixVD");
		StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
		// A drive with a task in progress gets the ongoing-task message instead of a result.
		if(lDrive.hasProgress()) {
			String ongoingTask = MaxviewUtil.getMsgNls().getString("ongoingTask");
			statusDialogBean.setStatusDialog("../resource/images/vd_delete.png", 
					verifyFixVD, deviceIcon, deviceType, ongoingTask);
		} else {

			StorRet ret = new StorRet(0);		
			if (ret.isSuccessful()) {
				statusDialogBean.setStatusDialog("../resource/images/vd_delete.png", 
						verifyFixVD, deviceIcon, deviceType, verifyFixVD+" operation successful");			
			} else {
				statusDialogBean.setStatusDialog("../resource/images/vd_delete.png", 
						verifyFixVD, deviceIcon, deviceType, verifyFixVD+" operation failed");

				statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
			}
		}
		} catch (MissingResourceException | ClassCastException e) {
			if (VerifyFixDialogBean.getLogger() != null) {
				VerifyFixDialogBean.getLogger().error(e);
			}
		} catch (SecurityException e) {
			if (VerifyFixDialogBean.getLogger() != null) {
				VerifyFixDialogBean.getLogger().error(e);
			}
		}
	}
	
}
