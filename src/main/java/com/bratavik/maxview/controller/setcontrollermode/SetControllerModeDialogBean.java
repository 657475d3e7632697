/*
 * Backs a dialog that chooses a controller mode and sends it to the server. currentOpt stores the
 * clicked link's id and calls init. init resets the three modes with "Default RAID" selected,
 * configures the shared dialogBean, captures the selected tree node and picks the device icon.
 * setControllerMode then either sends at once or, for "HBA Mode", fills messageDialogBean, whose
 * confirm action later calls sendOptRequest here. node, selectedMode, deviceIcon and deviceType
 * are shared between these calls, so init must run before any request is sent.
 */
package com.bratavik.maxview.controller.setcontrollermode;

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

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class SetControllerModeDialogBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	private String selectedMode;
	private List<String> availableModes = new ArrayList<String>();

	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Assign device's logo according to selected operation and the type of device.
	 * 
	 * @param optId
	 */
	private void assignDeviceLogo(final String optId) {

		// With no node or no operation id nothing is assigned, so deviceType and deviceIcon keep
		// whatever an earlier call left in them.
		if (node != null && optId != null) {

			deviceType = ((Node) node.getData()).getDisplayName();

			// Types are compared case-insensitively and tested with separate ifs; the strings are
			// distinct, so at most one matches, and an unmatched type such as "Connectors" leaves
			// deviceIcon unchanged.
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

	public void closeDialog() {

	}

	public void currentOpt(final ActionEvent evt) {

		// The source is cast to CommandLink, so this throws ClassCastException if the event came
		// from any other component.
		final String id = ((CommandLink) evt.getSource()).getId();
		this.optId = id;
		init();

	}

	public List<String> getAvailableModes() {
		// Callers get a read-only view and cannot add modes through it, and a null list yields a
		// new empty list; setAvailableModes stores whatever list it is given.
		return availableModes != null ? Collections.unmodifiableList(availableModes) : new ArrayList<>();
	}

	/*
	 * return communicator to communicate with server side
	 */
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

	public String getSelectedMode() {
		return selectedMode;
	}

	/**
	 * Handle cancel button and closing dialog operations.
	 * 
	 */
	public void handleClose() {
		closeDialog();
	}

	/**
	 * assign available modes, dialog source and size, selected node and device logo.
	 * 
	 */
	private void init() {

		// A fresh list is built on every open, so reopening the dialog never duplicates entries,
		// and the selection is reset to "Default RAID".
		availableModes = new ArrayList<>();
		availableModes.add("Default RAID");
		availableModes.add("HBA Mode");
		availableModes.add("Auto Volume");
		selectedMode = "Default RAID";

		final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");

		dialogBean.setSource("com/bratavik/maxview/controller/setcontrollermode/SetControllerModeDialog.xhtml");

		dialogBean.setHeight("200");
		dialogBean.setWidth("400");

		dialogBean.setClosable(true);

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		// The node is captured when the dialog opens; changing the tree selection later does not
		// change the device that sendOptRequest targets.
		node = treeBean.getSelectedNode();

		assignDeviceLogo(optId);

	}

	public void onClose(final ActionEvent evt) {
		closeDialog();
	}

	// sends request for selected operation after user confirmation
	public void sendOptRequest() {

		// Mapping: "Auto Volume" gives 0, "Default RAID" gives 1, and anything else, including
		// "HBA Mode", gives 2. A null selectedMode throws NullPointerException at the first
		// equals.
		int mode = 0;

		if (selectedMode.equals("Auto Volume")) {
			mode = 0;

		} else if (selectedMode.equals("Default RAID")) {
			mode = 1;
		} else
			mode = 2;

		final ServerCommunicator communicator = getCommunicator();
		// node must already have been set by init; its data is cast to Node and its raid object to
		// RaidObject before the call.
		final StorRet status = communicator.setControllerMode((RaidObject) ((Node) node.getData()).getRaidObject(),
				mode);

		final String setContMode = MaxviewUtil.getMsgNls().getString("SetControllerMode");

		StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

		// Both outcomes use the same image, title, icon and type and differ only in the suffix; on
		// failure the return code string is also added as the optional part of the status message.
		if (status.isSuccessful()) { // assign status of the operation acc. to MaxView
										// storret.

			statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", setContMode, deviceIcon, deviceType,
					setContMode + " operation successful");
		} else {
			statusDialogBean.setStatusDialog("../resource/images/vd_erase.png", setContMode, deviceIcon, deviceType,
					setContMode + " operation failed");

			statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());

		}

	}

	public void setAvailableModes(List<String> availableModes) {
		this.availableModes = availableModes;
	}

	// Changes Controller Mode based on option selected
	public void setControllerMode(ActionEvent evt) {
		try {
			// The client receives warningMsg as true for every mode except "HBA Mode", where it is
			// set to false before the message dialog is filled.
			PrimeFaces.current().ajax().addCallbackParam("warningMsg", true);

			String setContMode = MaxviewUtil.getMsgNls().getString("SetControllerMode");

			if (selectedMode.equals("HBA Mode")) {
				PrimeFaces.current().ajax().addCallbackParam("warningMsg", false);

				MessageDialogBean messageDialogBean = (MessageDialogBean) BackingBean
						.getBackingBean("messageDialogBean");

				// No request is sent for HBA Mode here; it goes out only when the user confirms
				// and MessageDialogBean.setControllerMode calls sendOptRequest.
				messageDialogBean.setMessage("../resource/images/vd_erase.png", setContMode, deviceIcon, deviceType);

			} else {
				sendOptRequest();
			}
		} catch (MissingResourceException | ClassCastException e) {
			if (getLogger() != null)
				getLogger().error(new Object[] { e });
		}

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

	public void setSelectedMode(String selectedMode) {
		this.selectedMode = selectedMode;
	}

}
