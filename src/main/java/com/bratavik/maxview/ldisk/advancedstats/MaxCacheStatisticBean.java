/*
 * Backs a dialog that shows read and write cache statistics for the logical drive selected in the
 * enterprise tree. A command link's action calls currentOpt, which records an operation id taken
 * from the link and then calls init. init points the shared dialog bean at the statistics page,
 * captures the selected node, sets the icon and device type, and asks the server to refresh that
 * drive's system configuration. The page then reads getMaxCacheStatisticPropList, which rebuilds
 * the property list from the currently selected node on every call rather than from the node that
 * init stored.
 */
package com.bratavik.maxview.ldisk.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

@SuppressWarnings({
		"PMD.CyclomaticComplexity",
		"PMD.NPathComplexity"
})
public class MaxCacheStatisticBean {

	// Returns the same shared logger as LOGGER, looked up anew on each call.
	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile String deviceIcon;

	// Link id with any "simplified-" text removed; currentOpt sets it before init runs.
	private volatile String optId;

	// Tree node captured by init; assignDeviceLogo reads it, so it must be set first.
	private TreeNode node;

	private volatile String helpText;

	private volatile String deviceType;

	private volatile String generalTab;
	// Scratch holder reused for each row while the property list is built.
	private Property prop;
	// Replaced by a new list on each currentOpt call and on each getter call.
	private List<Property> maxCacheStatisticPropList = new ArrayList<>();

	/**
	 * @param currentId String
	 */
	private void assignDeviceLogo(String currentId) {
		if (node != null && currentId != null) {
			// The device type is the node's display name. The icon is set only for "vdisks" nodes;
			// otherwise it keeps whatever value it had before.
			setDeviceType(((MaxViewNode) node.getData()).getDisplayName());

			if (node.getType().equalsIgnoreCase("vdisks")) {
				deviceIcon = "../resource/images/maxcache.png";
			}
		}
	}

	/**
	 * Current Opt Method.
	 * @param event jakarta.faces.event.ActionEvent
	 */

	public void currentOpt(ActionEvent event) {

		// A null event or a null source returns without changing optId or the list.
		if (event == null) {
			LOGGER.trace("event is null");
			return;

		}

		ActionEvent[] events = {
				event
		};
		if (events[0].getSource() == null) {

			if (getLogger() != null) {
				getLogger().info("Event source is null");
			}

			return;
		}
		maxCacheStatisticPropList = new ArrayList<>();

		String id = ((CommandLink) events[0].getSource()).getId();
		String operationIDModified = id;

		if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
			// The regex ignores case and removes every occurrence; for example, the id
			// "Simplified-stats" becomes "stats".
			operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			optId = operationIDModified;
		}
		else {
			optId = id;
		}

		// init must come after optId is set, because it passes optId to assignDeviceLogo.
		init();
	}

	/**
	 * @return deviceIcon
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}

	/**
	 * @return deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @return generalTab
	 */
	public String getGeneralTab() {
		return generalTab;
	}

	/**
	 * @return helpText
	 */
	public String getHelpText() {
		return helpText;
	}

	public List<Property> getMaxCacheStatisticPropList() {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();
		// Reads the tree selection at call time, so switching nodes changes what the page shows
		// even without a new currentOpt.
		Object raidObject = ((MaxViewNode) node.getData()).getRaidObject();

		maxCacheStatisticPropList = new ArrayList<>();

		if (raidObject instanceof CcodeLogicalDrive) {
			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;

			// Only a drive whose type reads "Cache", in any letter case, gets the six rows;
			// anything else yields an empty list, not null.
			if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {

				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheReadCacheHits"));
				prop.setValue(ccodeLogicalDrive.getMaxCacheReadCacheHits());
				prop.setToolTip("");
				if (maxCacheStatisticPropList.add(prop)) {
					LOGGER.trace("Added the element");
				}

				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheReadCacheMissesTotal"));
				prop.setValue(ccodeLogicalDrive.getMaxCacheReadCacheMissesTotal());
				prop.setToolTip("");
				if (maxCacheStatisticPropList.add(prop)) {
					LOGGER.trace("Added the element");
				}

				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheReadCacheHitRate"));
				// The rate is printed with six decimals in the default locale, followed by a
				// percent sign; for example, 12.5 becomes "12.500000 %".
				prop.setValue(String.format("%.6f", ccodeLogicalDrive.getMaxCacheReadCacheHitRate()) + " %");

				prop.setToolTip("");
				if (maxCacheStatisticPropList.add(prop)) {
					LOGGER.trace("Added the element");
				}

				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheHits"));
				prop.setValue(ccodeLogicalDrive.getMaxCacheWriteCacheHits());
				prop.setToolTip("");
				if (maxCacheStatisticPropList.add(prop)) {
					LOGGER.trace("Added the element");
				}

				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheMissesTotal"));
				prop.setValue(ccodeLogicalDrive.getMaxCacheWriteCacheMissesTotal());
				prop.setToolTip("");
				if (maxCacheStatisticPropList.add(prop)) {
					LOGGER.trace("Added the element");
				}

				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheHitRate"));
				prop.setValue(String.format("%.6f", ccodeLogicalDrive.getMaxCacheWriteCacheHitRate()) + " %");

				prop.setToolTip("");
				if (maxCacheStatisticPropList.add(prop)) {
					LOGGER.trace("Added the element");
				}

			}
		}

		List[] maxCacheStatisticPropListArray = new List[] {
				maxCacheStatisticPropList
		};
		return maxCacheStatisticPropListArray[0];

	}

	/**
	 * @return optId
	 */
	public String getOptId() {
		return optId;
	}

	private void init() {

		try {

			// The dialog bean is shared, so these calls choose which page it shows and set its
			// size to 650 by 450.
			DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
			dialogBean.setSource("com/bratavik/maxview/ldisk/advancedstats/MaxCacheStatistic.xhtml");
			dialogBean.setHeight("450");
			dialogBean.setWidth("650");
			dialogBean.setClosable(true);

			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			node = treeBean.getSelectedNode();
			assignDeviceLogo(optId);
			setHelpText("");

			ServerCommunicator communicator = ServerCommunicator.getInstance();
			// Automatic refresh is turned off before the explicit configuration refresh below for
			// the drive's system.
			communicator.setRefresh(false);

			// Throws a ClassCastException, caught below, if the node data is not a RaidObject.
			RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
			RaidSystem system = raidObject.getSystem();

			if (system != null) {

				// A false result is only traced, and init carries on.
				if (!communicator.systemRefreshConfiguration(MaxviewUtil.getManagedSystem(system))) {
					LOGGER.trace("return value is false");
				}

			}
			else {
				LOGGER.debug("raidObject.getSystem() returns null value");
			}
		}
		catch (SecurityException | UnsupportedOperationException | IllegalArgumentException | MissingResourceException | ClassCastException e) {
			// Failures are only logged; fields set before the failure keep their new values.
			LOGGER.error(e);
		}
	}

	/**
	 * set the deviceIcon.
	 * @param deviceIcon String
	 */
	public void setDeviceIcon(String deviceIcon) {
		// As with the other setters here, a null argument leaves the field null.
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}

	}

	/**
	 * @param deviceType String
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;

		}

	}

	/**
	 * @param generalTab String
	 */
	public void setGeneralTab(String generalTab) {
		this.generalTab = null;
		if (generalTab != null) {

			this.generalTab = generalTab;

		}
	}

	/**
	 * @param helpText String
	 */
	public void setHelpText(String helpText) {
		this.helpText = null;
		if (helpText != null) {

			this.helpText = helpText;

		}
	}

	public void setMaxCacheStatisticPropList(List<Property> maxCacheStatisticPropList) {
		// A null list is stored as null, though the getter replaces it with a fresh list on its
		// next call.
		this.maxCacheStatisticPropList = null;
		if (maxCacheStatisticPropList != null) {

			this.maxCacheStatisticPropList = maxCacheStatisticPropList;

		}

	}

	/**
	 * @param optId String
	 */
	public void setOptId(String optId) {
		this.optId = null;
		if (optId != null) {

			this.optId = optId;

		}
	}

}
