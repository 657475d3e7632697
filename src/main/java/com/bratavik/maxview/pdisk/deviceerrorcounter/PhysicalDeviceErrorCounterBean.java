/*
 * Backs the physical-device error counter dialog for the drive selected in the enterprise tree. A
 * command link's action calls currentOpt, which records the link id as optId and then calls init.
 * init points the shared dialog bean at the counter page, caches the selected tree node, and takes
 * the device name and icon from it. Counter rows and configuration refreshes go through the
 * PDiskHelper of whichever node is selected at the time of each call, not through the cached node.
 */
package com.bratavik.maxview.pdisk.deviceerrorcounter;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.List;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class PhysicalDeviceErrorCounterBean {
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	public static MaxViewLogger getLogger() {
		return (JCRMLogger.getMaxViewLogger());
	}
	
	private volatile String deviceIcon;
	private volatile String deviceType;
	private volatile String optId;
	/**
	 * Set only by init; it stays null until currentOpt has run at least once.
	 */
	private TreeNode node;
	private volatile String helpText;
	
	public void close() {
	}
	
	/**
	 * Takes deviceType from the node's display name and, for a "pdisks" node, sets the SAS drive
	 * icon. With no node or a null id, both fields are left untouched. For any other node type,
	 * deviceIcon keeps its previous value.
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
		}
	}
	
	public void currentOpt(ActionEvent evt) {
		String operationID;
		String operationIDModified;

		if (evt == null) {
			if (PhysicalDeviceErrorCounterBean.getLogger() != null) {
				PhysicalDeviceErrorCounterBean.getLogger().info("evt is null, returning");
			}
			return;
		}

		if (evt.getSource() == null) {
			if (PhysicalDeviceErrorCounterBean.getLogger() != null) {
				PhysicalDeviceErrorCounterBean.getLogger().info("Event source is null");
			}
			return;
		}

		// The cast expects the event to come from a PrimeFaces CommandLink; any other source
		// throws ClassCastException here.
		operationID = ((CommandLink) evt.getSource()).getId();

		operationIDModified = operationID;

		if (MaxviewUtil.containsIgnoreCase("simplified", operationID)) {
			// The (?i) flag strips every "simplified-" in any case, so "Simplified-errCounter"
			// becomes "errCounter"; an id with no hyphen after the word passes through unchanged.
			operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			optId = operationIDModified;

		} else {
			optId = operationID;
		}

		// init has to run after optId is set, because assignDeviceLogo returns early when optId is
		// null.
		init();

	}
	
	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}
	
	public List<Property> getDeviceErrorCounterList() {
		return getHelper().getDeviceErrorCounterList();
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}
	public String getDeviceType() {
		return deviceType;
	}

	
	/**
	 * Looks up the tree bean's current selection on every call. When that node's helper is not a
	 * PDiskHelper, it returns a new helper built on a null drive, so callers always get an object
	 * back.
	 */
	private PDiskHelper getHelper() {
		EnterPriseTreeBean srgTreeBean;
		Object ob = null;

		srgTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		ob = ((MaxViewNode) srgTreeBean.getSelectedNode().getData()).getHelper();

		if (ob instanceof PDiskHelper) {
			return (PDiskHelper) ob;
		}

		return (new PDiskHelper((CcodeHardDrive) null));
	}
	
	public String getHelpText() {
		return helpText;
	}
	
	public String getOptId() {
		return optId;
	}
	
	private void init() {
		DialogBean dlgBean;

		dlgBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dlgBean.setSource("com/bratavik/maxview/pdisk/deviceerrorcounter/PhysicalDeviceErrorCounter.xhtml");
		dlgBean.setHeight("450");
		dlgBean.setWidth("650");
		dlgBean.setClosable(true);

		EnterPriseTreeBean srgTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		node = srgTreeBean.getSelectedNode();
		assignDeviceLogo(optId);
		// Clears the help text each time the dialog opens, so text from an earlier drive is not
		// shown.
		setHelpText("");

	}
	
	/**
	 * Refreshes only the managed system of the selected drive when the helper knows it, and
	 * otherwise refreshes the whole configuration. A failed system refresh is only logged at trace
	 * level.
	 */
	public void refreshErrorCounters() {
		ManagedSystem ms;
		if ((getHelper()) != null) {
			ms = getHelper().getManagedSystem();
			if (ms != null) {
				if (!getCommunicator().systemRefreshConfiguration(ms)) {
					LOGGER.trace("Unable to refreshconfiguration from the list");
				}
			} else {
				getCommunicator().refreshConfiguration();
			}
		}
	}
	
	/**
	 * A null argument leaves the field null; any other value is stored as given.
	 */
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
	
	public void setHelpText(String helpText) {
		this.helpText = null;
		if (helpText != null) {
			this.helpText = helpText;
		}
	}
	
	public void setOptId(String optId) {
		this.optId = null;
		if (optId != null) {
			this.optId = optId;
		}
	}

	
	
}
