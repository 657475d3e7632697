/*
 * Backs a dialog that turns off maxCache for the node selected in the enterprise tree. An action
 * listener on a command link records the link id, points the shared dialog bean at the dialog page
 * at a fixed size, and stores the selected tree node with a matching icon and display name. The
 * disable action then sends that node's RAID object to the server communicator and fills the
 * status dialog bean with a success or failure message. Node, icon and name are kept in fields, so
 * the link listener has to run before the disable action.
 */
package com.bratavik.maxview.controller.disablemaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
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

public class DisableMaxCacheBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private String deviceIcon;
	private String deviceType;
	private String optId;
	private boolean disabled;
	private TreeNode node;

	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Runs only when both a node and an opt id are present. The display name always comes from the
	 * node, while the icon is matched case-insensitively on the node type. A type outside the five
	 * listed keeps whatever icon was set before.
	 */
	private void assignDeviceLogo(String optId) {
		if ((node != null) && (optId != null)) {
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
	}

	/**
	 * The source is cast to CommandLink before the null check. A null source is only logged, and
	 * the state from an earlier call stays in place.
	 */
	public void currentOpt(ActionEvent evt) {
		CommandLink source = (CommandLink) evt.getSource();
		String id;
		if (source == null) {
			LOGGER.error(new Object[] { "evt.getSource() method returns null value" });
		} else {
			id = source.getId();
			optId = id;
			init();
		}
	}

	public void disableMaxCache(ActionEvent evt) {
		try {
			StorRet status;
			String logVerifyContents;

			ServerCommunicator communicator = getCommunicator();

			// The cast of the node's RAID object can throw ClassCastException, which the handler
			// below logs.
			status = communicator.disableMaxCache((RaidObject) ((Node) node.getData()).getRaidObject());

			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

			// If the message key is absent, MissingResourceException is caught below and no status
			// dialog is filled.
			logVerifyContents = MaxviewUtil.getMsgNls().getString("disableMaxCacheAll");

			if (status.isSuccessful()) {
				statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
						logVerifyContents, deviceIcon, deviceType, logVerifyContents + " operation successful");
			} else {
				statusDialogBean.setStatusDialog("../resource/images/maxcache_disable_wrtcache.png",
						logVerifyContents, deviceIcon, deviceType, logVerifyContents + " operation failed");
				// On failure the communicator's return-code text is shown as the optional part of
				// the message.
				statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
			}
		} catch (MissingResourceException | ClassCastException e) {
			// This fetches the logger again rather than using the static field.
			if (DisableMaxCacheBean.getLogger() != null) {
				DisableMaxCacheBean.getLogger().error(new Object[] { e });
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

	public String getOptId() {
		return optId;
	}

	private void init() {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/controller/disablemaxcache/DisableMaxCache.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The node has to be stored before assignDeviceLogo runs, because that method reads the
		// field, not a parameter.
		node = treeBean.getSelectedNode();
		assignDeviceLogo(optId);
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void onClose() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			LOGGER.error(new Object[] { "FacesContext.getCurrentInstance method returns null value" });
		} else {
			// Sets the bean expression to null, which clears that dialog bean from its scope.
			facesContext.getApplication().createValueBinding("#{clearConfDialogBean}").setValue(facesContext, null);
		}
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}
}
