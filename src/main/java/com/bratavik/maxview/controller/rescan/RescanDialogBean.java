/*
 * Drives a JSF rescan dialog, mainly for a selected tree node. currentOpt takes the clicked link's
 * id as the operation id and then calls init. init sets the shared dialog bean's page and size,
 * captures the tree's current selection, picks an icon and a device label from the node type, and
 * posts the opening status text. rescan later sends the captured node's raid object to the server
 * communicator and replaces that status text with a success or failure line. Because node and
 * dlgTemplateBean are only filled by init, currentOpt must run before rescan.
 */
package com.bratavik.maxview.controller.rescan;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public   class RescanDialogBean { 	


	/**
	 * Status text posted by init; the two messages below replace it once rescan returns.
	 */
	private static final String INFO_MESSAGE_FIRST = "This operation will scan all the connectors for connected devices. This may take several seconds."; //$NON-NLS-1$

	private static final String INFO_MESSAGE_SUCCESS = "Rescan Complete. You can close Dialog by pressing Cancel button."; //$NON-NLS-1$

	private static final String INFO_MESSAGE_FAILURE = "Rescan Failed."; //$NON-NLS-1$

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile String deviceIcon;

	private volatile String deviceType;

	private volatile String optId;

	private volatile boolean disabled;

	/**
	 * Captured from the tree selection in init; rescan reads its raid object, so it stays null
	 * until init has run.
	 */
	private TreeNode node;

	private volatile String message;

	private volatile boolean disableRescanBut;

	private DialogTemplateBean dlgTemplateBean;

	public RescanDialogBean() {
		super();
	}

	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * deviceType is always taken from the node's display name, while the icon is chosen by a
	 * case-insensitive match on the node type, e.g. "VDISKS" gives vd_create.png. A type matching
	 * none of the five keeps the previous icon. The optId argument is only checked for null.
	 */
	private void assignDeviceLogo(String optId) {
		if(node != null && optId != null) {
			deviceType = ((MaxViewNode)node.getData()).getDisplayName();
			if(node.getType().equalsIgnoreCase("pdisks")) {//$NON-NLS-1$
				deviceIcon = "../resource/images/sas_pd.png"; //$NON-NLS-1$
			}
			if(node.getType().equalsIgnoreCase("vdisks")) {//$NON-NLS-1$
				deviceIcon = "../resource/images/vd_create.png"; //$NON-NLS-1$
			}
			if(node.getType().equalsIgnoreCase("Controller")) {//$NON-NLS-1$
				deviceIcon = "../resource/images/ctlr_ok.png"; //$NON-NLS-1$
			}
			if(node.getType().equalsIgnoreCase("host")) {//$NON-NLS-1$
				deviceIcon = "../resource/images/host.png"; //$NON-NLS-1$
			}
			if(node.getType().equalsIgnoreCase("enter")) {//$NON-NLS-1$
				deviceIcon = "../resource/images/enterprise.png"; //$NON-NLS-1$
			}
		}
	}

	/**
	 * Stores the id of the clicked command link as the current operation
	 * and initializes the dialog.
	 */
	public void currentOpt(ActionEvent evt) {
		if(evt == null) {
			LOGGER.trace("evt is null");//$NON-NLS-1$            				
		}
		// The "(?i)" regex flag removes every "simplified-" in any letter case, so
		// "Simplified-rescanCtrl" becomes "rescanCtrl". An id that contains "simplified" without
		// the hyphen is stored unchanged.
		CommandLink commandLink = (CommandLink)evt.getSource();
		if(commandLink != null) {
			String id = commandLink.getId();
			String operationIDModified = id;
			if(MaxviewUtil.containsIgnoreCase("simplified", id)){
				operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
				optId = operationIDModified;
			}else{
				optId = id; 
			}
			
			// init runs after optId is set because assignDeviceLogo skips all work when optId is
			// null.
			init();
		} else {
			if (getLogger() != null) {
				getLogger().error("(CommandLink)evt.getSource() returns null value");
			}
		}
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

	public String getMessage() {
		return message;
	}

	public String getOptId() {
		return optId;
	}

	/**
	 * Configures the generic dialog to load RescanDialog.xhtml at 400 by 200 and keeps the
	 * template bean for the later status updates in rescan.
	 */
	private void init() {
		DialogBean dialogBean = (DialogBean)BackingBean.getBackingBean("dialogBean");//$NON-NLS-1$
		dlgTemplateBean = (DialogTemplateBean)BackingBean.getBackingBean("dialogTemplateBean");
		dialogBean.setSource("com/bratavik/maxview/controller/rescan/RescanDialog.xhtml");//$NON-NLS-1$
		dialogBean.setHeight("200");//$NON-NLS-1$
		dialogBean.setWidth("400");//$NON-NLS-1$
		dialogBean.setClosable(true);

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");//$NON-NLS-1$
		node = treeBean.getSelectedNode();

		assignDeviceLogo(optId);

		dlgTemplateBean.setStatusID(INFO_MESSAGE_FIRST);
	}

	public boolean isDisabled() {
		return disabled;
	}

	public boolean isDisableRescanBut() {
		return disableRescanBut;
	}

	/**
	 * Sets the "#{clearConfDialogBean}" expression to null in the current faces context; without a
	 * context it only logs.
	 */
	public void onClose() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if(facesContext != null) {
			facesContext.getApplication().createValueBinding("#{clearConfDialogBean}").setValue(facesContext,null);//$NON-NLS-1$
		} else {
			if (getLogger() != null) {
				getLogger().error("faces context is null");
			}
		}
	}

	/**
	 * Uses the node and template bean captured in init. A null return from the communicator is
	 * reported the same way as an unsuccessful one.
	 */
	public void rescan(ActionEvent evt) {
		if(evt == null) {
			LOGGER.trace("actionEvent is Null");//$NON-NLS-1$            				
		}
		ServerCommunicator communicator = getCommunicator();
		StorRet returnValue = communicator.
				rescan(((RaidObject) ((MaxViewNode)node.getData()).getRaidObject()));
		if(returnValue != null && returnValue.isSuccessful()) {
			dlgTemplateBean.setStatusID(INFO_MESSAGE_SUCCESS);
		} else {
			dlgTemplateBean.setStatusID(INFO_MESSAGE_FAILURE);
		}
	}

	/**
	 * Clearing to null first and then copying a non-null value gives the same result as a plain
	 * assignment; the other string setters below follow this pattern.
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if(deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}


	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if(deviceType != null) {
			this.deviceType = deviceType;
		}
	}


	/**
	 * Writes only when the value changes; the other boolean setters use the same check.
	 */
	public void setDisabled(boolean disabled) {
		if(this.disabled != disabled) {
			this.disabled = disabled;
		}
	}

	public void setDisableRescanBut(boolean disableRescanBut) {
		if(this.disableRescanBut != disableRescanBut) {
			this.disableRescanBut = disableRescanBut;
		}
	}


	public void setMessage(String message) {
		this.message = null;
		if(message != null) {
			this.message = message;
		}
	}

	public void setOptId(String optId) {
		this.optId = null;
		if(optId != null) {
			this.optId = optId;
		}
	}

}
