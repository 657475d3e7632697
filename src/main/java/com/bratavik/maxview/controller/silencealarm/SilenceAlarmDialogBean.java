/*
 * Backs a dialog that silences the alarm on the device selected in the enterprise tree. A link
 * click enters through currentOpt, which records the link id and runs init. init points the shared
 * dialogBean at this dialog's page, captures the selected node, derives its name and icon, and
 * resets the message and button. silenceAlarm then sends the request for that node's RAID object
 * and reports the outcome through message and silenceButtonDisabled, which the page reads.
 * closeDialog, reached from handleClose or onClose, writes null through this bean's name.
 */
package com.bratavik.maxview.controller.silencealarm;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class SilenceAlarmDialogBean {
	// Message
	private static final String startInfoMessage = "Click the Silence button to turn off the Alarm for this system.";
	private static final String endInfoMessage = "Alarm turned off successfully. Close the dialog by pressing the Close button.";
	/**
	 * Followed by " : " and the server's return code string when silenceAlarm fails.
	 */
	private static final String errorMessage = "Alarm Could not be turned off!";
	//Logger
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	// fields;
	private String deviceIcon;
	private String deviceType;
	/**
	 * Id of the command link that opened the dialog; assignDeviceLogo only checks it for null.
	 */
	private String optId;
	private TreeNode node;
	private String message;
	/**
	 * Becomes true after a successful silence so the action cannot be repeated; init resets it to
	 * false.
	 */
	private boolean silenceButtonDisabled;
	
	/**
	 * @return the logger
	 */
	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Sets deviceType from the node's display name and picks an icon by tree node type, matched
	 * ignoring case. A type outside the five listed leaves deviceIcon as it was. Does nothing when
	 * no node is selected or optId is null.
	 */
	private void assignDeviceLogo(String optId) {
		if (node == null || optId == null)
			return;
		deviceType = ((Node) node.getData()).getDisplayName();
		if (node.getType().equalsIgnoreCase("pdisks")) {
			deviceIcon = "../resource/images/sas_pd.png";
		}
		if (node.getType().equalsIgnoreCase("vdisks")) {
			deviceIcon = "../resource/images/vd_create.png";
		}
		if (node.getType().equalsIgnoreCase("Controller")) {
			deviceIcon = "../resource/images/ctlr_ok.png";
		}
		if (node.getType().equalsIgnoreCase("host")) {
			deviceIcon = "../resource/images/host.png";
		}
		if (node.getType().equalsIgnoreCase("enter")) {
			deviceIcon = "../resource/images/enterprise.png";
		}

	}
	// method of close .
	public void closeDialog() {
		FacesContext context = FacesContext.getCurrentInstance();

		// Writes null through the expression that names this bean, dropping it, with its node and
		// message, under that name.
		if (context != null) {
			// 第二个参数可设为null
			context.getApplication().createValueBinding("#{silenceAlarmDialogBean}").setValue(context, null);
		} else {
			LOGGER.error("faces context is null");
		}
	}

	/**
	 * This is the path that fills node through init, so it must run before silenceAlarm.
	 */
	public void currentOpt(ActionEvent actionEvent) {
		// get operation id.
		String activityId = ((CommandLink) actionEvent.getSource()).getId();
		optId = activityId;
		// init.
		init();
	}
	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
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
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	public String getOptId() {
		return optId;
	}

	public void handleClose() {
		closeDialog();
	}

	/**
	 * Order matters: node has to be read from the tree bean before assignDeviceLogo runs, because
	 * that method returns early on a null node.
	 */
	private void init() {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/controller/silencealarm/SilenceAlarmDialog.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		// get EnterpriseTreeBean
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// get the selected tree node.
		node = treeBean.getSelectedNode();
		
		// init the device logo
		this.assignDeviceLogo(optId);	
		//init the message
		this.setMessage(startInfoMessage);
		this.setSilenceButtonDisabled(false);
	}

	/**
	 * @return the silenceButtonDisabled
	 */
	public boolean isSilenceButtonDisabled() {
		return silenceButtonDisabled;
	}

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
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}

	/**
	 * @param silenceButtonDisabled the silenceButtonDisabled to set
	 */
	public void setSilenceButtonDisabled(boolean silenceButtonDisabled) {
		this.silenceButtonDisabled = silenceButtonDisabled;
	}
	
	/**
	 * Needs node from a prior init. On failure the button stays enabled, allowing another attempt,
	 * and the message becomes errorMessage + " : " + the return code string.
	 */
	public void silenceAlarm() {
		ServerCommunicator communicator = getCommunicator();
		StorRet retValue = communicator.silenceAlarm((RaidObject) ((Node) node.getData()).getRaidObject());
		if(retValue.isSuccessful()){
			this.setMessage(endInfoMessage);
			this.setSilenceButtonDisabled(true);
		} else {
			this.setMessage(errorMessage + " : " + retValue.getCcodeReturnCodeString());
		}
	}
}
