/*
 * Serves controller property tables and display flags to a PrimeFaces view for the node currently
 * selected in the enterprise tree. Nearly every getter goes through getHelper(), which reads the
 * tree bean's selected node on each call, so results follow the current selection rather than
 * anything captured earlier. List getters copy the helper's list into a matching field before
 * returning it. Most boolean getters recompute a flag from the adapter's support bits and store it
 * in a volatile field. init() sets the flags read by isDisablePowerManagement,
 * isDisablePreserveCache and getRoot, and getPowerSettings() sets the flag read by
 * isPowerModeRebootRequired.
 */
package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.NodeExpandEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * This class is used to display the result tables for controller nodes
 */
public class ControllerPropBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Created only by init() when the helper has an adapter, so it stays null until then and after
	 * an init() that found no adapter.
	 */
	private TreeNode root;
	/**
	 * These flags hold the last value computed or set; the is-getters that recompute from the
	 * adapter overwrite whatever a setter stored.
	 */
	private volatile boolean disablePreserveCache;
	private volatile boolean disablePowerManagement;
	private volatile boolean luxorSupported;
	private volatile boolean controllerCacheStatus;
	private volatile String controllerStateInformation;
	private volatile boolean sanitizeSupported;
	private volatile boolean powerModeRebootRequired;
	private volatile boolean smartArrayController;
	private volatile boolean renderOFAAbortOption;
	private volatile boolean softwareRaidSupported;

	/**
	 * The list fields mirror the helper's lists; each matching getter reassigns its field on every
	 * call, so values passed to the setters last only until the next read.
	 */
	private List<Property> ctlrdeviceProps; // storing ctlr device props results
	private List<Property> ctlrversions; // storing ctlr versions
	private volatile boolean greenBackupSupported;

	private List<Property> superCapa;
	private volatile boolean displaySuperCapStatusEvent;
	private volatile boolean displaySuperCapTemperatureEvent;
	private volatile boolean displayGreenBackupStatus;

	private List<Property> ctlrSetting;
	private List<Property> stayAwake;
	private List<Property> powerSettings;
	private List<Property> controllerCache;
	private List<Property> maxCache;
	private List<Property> preserveCache;
	private List<Property> driveWriteCachePolicyPropertyList;

	private List<Property> onlineFirmwareActivationProperties;

	public List<Property> getControllerCache() {
        // The field is overwritten from the helper on every read, so a list passed to the setter
        // is replaced on the next get. The field's list itself is returned.
        controllerCache = getHelper().getControllerCache();
		return controllerCache;
    }

	public String getControllerStateInformation() {
		// Adding cache reason to Controller State Information
		String cacheStateDisabledReason = "";
		// When the adapter is null, the field is left untouched and the previous value, initially
		// null, is returned.
		CcodeAdapter adapter = getHelper().getAdapter();

		if (adapter != null) {
			if (adapter.getCacheStateDisabledReason() != null) {
				// A null reason stays as the empty string, so the result is never the text "null".
				// For example, with reason "R" and both support bits set, the result is
				// "R<br></br>" followed by the localized tooltip.
				cacheStateDisabledReason = adapter.getCacheStateDisabledReason();
			}

			// append the recovery action tool tip only when both support bits are set
			if (adapter.supports(242) == true) {
				if (adapter.supports(243) == true) {
					controllerStateInformation = cacheStateDisabledReason + "<br></br>" + MaxviewUtil.getMsgNls()
							.getString("controllerCacheRecoveryActionToolTip");
				} else {
					controllerStateInformation = cacheStateDisabledReason;
				}
			} else {
				controllerStateInformation = cacheStateDisabledReason;
			}
		} else {
			if (JCRMLogger.getMaxViewLogger() != null)
				JCRMLogger.getMaxViewLogger().debug("Adapter is null");
		}

		return controllerStateInformation;
	}

	public List<Property> getCtlrdeviceProps() {
        ctlrdeviceProps = getHelper().getCtlrdeviceProps();
		return ctlrdeviceProps;
	}

	public List<Property> getCtlrSetting() {
        ctlrSetting = getHelper().getCtlrstatusProps();
		return ctlrSetting;
	}

	public List<Property> getCtlrStatus() {
		// filtering out all except the first two properties of ctlrstatusProps
		List<Property> returnStatus = new ArrayList<>();
		// The helper's list must hold at least two entries, since get(0) and get(1) throw
		// IndexOutOfBoundsException otherwise. The returned list is new, so changing it does not
		// affect the helper's list.
		List<Property> ctlrStatus = getHelper().getCtlrstatusProps();

		// ArrayList.add always returns true, so each trace line is written once per added entry.
		if (returnStatus.add(ctlrStatus.get(0))) {
			LOGGER.trace("Added the element");
		}

		if (returnStatus.add(ctlrStatus.get(1))) {
			LOGGER.trace("Added the element");
		}

		return returnStatus;
	}

	/**
	 * Returns the helper's full status list without storing it; getCtlrSetting returns the same
	 * list but also keeps it in ctlrSetting.
	 */
	public List<Property> getCtlrstatusProps() {
		return getHelper().getCtlrstatusProps();
	}

	public List<Property> getCtlrversions() {
		ctlrversions = getHelper().getCtlrversions();
		return ctlrversions;
	}

	public boolean getDisplayGreenBackupStatus() {
		displayGreenBackupStatus = getHelper().isDisplayGreenBackupStaus();
		return displayGreenBackupStatus;
	}

	public List<Property> getDriveWriteCachePolicyPropertyList() {
        driveWriteCachePolicyPropertyList = getHelper().getDriveWriteCachePolicyPropertyList();
        return driveWriteCachePolicyPropertyList;
	}

	/**
	 * Requires a selected tree node whose data is a MaxViewNode; a null selection or other data
	 * type throws. Each call repeats the lookup through the "treeBean" backing bean.
	 */
	private ControllerHelper getHelper() {
		TreeNode selectedNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		Object helperObj = ((MaxViewNode) selectedNode.getData()).getHelper();
		if (helperObj instanceof ControllerHelper) {
			return (ControllerHelper) helperObj;
		} else {
			// When the node's helper is not a ControllerHelper, a fresh helper is built with a
			// null adapter on every call, so nothing set on it persists between calls.
			CcodeAdapter	adp		=	null;
			return new ControllerHelper(adp);
		}
	}

	public List<Property> getMaxCache() {
	    maxCache = getHelper().getMaxCache();
		return maxCache;
	}

	public List<Property> getOnlineFirmwareActivationProperties() {
	    onlineFirmwareActivationProperties = getHelper().getOnlineFirmwareActivationProperties();
		return onlineFirmwareActivationProperties;
	}

	public List<Property> getPowerSettings() {

		// Refreshes powerModeRebootRequired as a side effect, so isPowerModeRebootRequired
		// reflects the adapter only after this getter has run. A null adapter leaves the previous
		// flag value.
		CcodeAdapter adapter = getHelper().getAdapter();

		if (adapter != null) {
			this.setPowerModeRebootRequired(adapter.isPowerModeRebootRequired());
		}

        powerSettings = getHelper().getPowerSettings();
		return powerSettings;
	}

	public List<Property> getPreserveCache() {
		preserveCache = getHelper().getPreserveCache();
		return preserveCache;
	}

	public TreeNode getRoot() {
		// DefaultTreeNode stores its constructor argument as data, so this returns the root field
		// itself, which is null before init() has created it.
		return (TreeNode) new DefaultTreeNode(root).getData();
	}

	public List<Property> getSpinuplims() {
		return getHelper().getSpinuplims();
	}

	public List<Property> getStayAwake() {
		stayAwake = getHelper().getStayAwake();
		return stayAwake;
	}

	/**
	 * These stay-awake getters return the helper's values directly without caching them in fields.
	 */
	public String getStayAwakeStartValue() {
		return getHelper().getStayAwakePeriodStart();
	}

	public String getStayAwakeStet() {
		return getHelper().getStayAwakeStet();
	}

	public String getStayAwakeStopValue() {
		return getHelper().getStayAwakePeriodStop();
	}

	public String getSuperCap() {
		return getHelper().getSuperCap();
	}

	public List<Property> getSuperCapa() {
        superCapa = getHelper().getSuperCapa();
		return superCapa;
	}

	public void init() {
		CcodeAdapter	adp	=	getHelper().getAdapter();

		if (adp != null) {
			this.root = new DefaultTreeNode("root", null);
			// The same check as isPowerSettingsSupported: supports(203) with an extended name that
			// does not contain "thor" in any letter case. This branch only ever sets the flag to
			// true, so a false result keeps the previous value.
			if ((adp.supports(203))
					&& (!adp.getExtendedControllerName().toLowerCase().contains("thor"))) {
				this.setDisablePowerManagement(true);
			}

			// Both branches assign a value, so unlike power management this flag is recomputed on
			// each init(). For example, a supports(203) adapter whose name contains "THOR" keeps
			// power management enabled but still disables preserve cache.
			if ((adp.supports(203)) || (getHelper().isSmartHBASupported())) {
				this.setDisablePreserveCache(true);
			} else {
				this.setDisablePreserveCache(false);
			}
		} else {
			if (JCRMLogger.getMaxViewLogger() != null)
				JCRMLogger.getMaxViewLogger().debug("Adapter is null");
		}
	}

	public boolean isControllerCacheStatus() {

		CcodeAdapter adapter = getHelper().getAdapter();

		if (adapter != null) {
			// True only for cache status 2 or 3. Any other status, or a missing adapter, gives
			// false.
			if ((adapter.getCacheStatus() == 2)
					|| (adapter.getCacheStatus() == 3)) {
				controllerCacheStatus = true;
			} else {
				controllerCacheStatus = false;
			}
		} else {
			controllerCacheStatus = false;
		}
		return controllerCacheStatus;
	}

	public boolean isDisablePowerManagement() {
		return disablePowerManagement;
	}

	public boolean isDisablePreserveCache() {
		return disablePreserveCache;
	}

	public boolean isDisplaySuperCapStatusEvent() {
		displaySuperCapStatusEvent = getHelper().isDisplaySuperCapStatusEvent();
		return displaySuperCapStatusEvent;
	}

	public boolean isDisplaySuperCapTemperatureEvent() {
		displaySuperCapTemperatureEvent = getHelper().isDisplaySuperCapTemperatureEvent();
		return displaySuperCapTemperatureEvent;
	}

	public boolean isGreenBackupSupported() {
		greenBackupSupported = getHelper().isGreenBackupSupported();
		return greenBackupSupported;
	}

	public boolean isLuxorSupported() {

		CcodeAdapter adapter = getHelper().getAdapter();

		if (adapter != null) {
			// Requires the power-settings condition used by isPowerSettingsSupported plus
			// supports(50). A name containing "Thor" therefore yields false even when both support
			// bits are set.
			if ((adapter.supports(203))
					&& (!adapter.getExtendedControllerName().toLowerCase().contains("thor"))
					&& (adapter.supports(50))) {
				luxorSupported = true;
			} else {
				luxorSupported = false;
			}
		} else {
			luxorSupported = false;
		}

		return luxorSupported;
	}

	public boolean isPowerModeRebootRequired() {
		return powerModeRebootRequired;
	}

	/**
	 * @return true if Power setting group is supported for controller
	 */
	public boolean isPowerSettingsSupported() {

		CcodeAdapter ccodeAdapter = getHelper().getAdapter();

		if (ccodeAdapter == null) {
			return false;
		}

		// The name is lowercased before the substring test, so "THOR" and "Thor" both exclude the
		// controller.
		if ((ccodeAdapter.supports(203))
				&& (!ccodeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRenderOFAAbortOption() {

		renderOFAAbortOption = getHelper().isRenderOFAAbortOption();
		return renderOFAAbortOption;
	}

	public boolean isSanitizeSupported() {

		CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			// both support bits have to be set
			if ((adapter.supports(203))
					&& (adapter.supports(226))) {
				sanitizeSupported = true;
			} else {
				sanitizeSupported = false;
			}
		} else {
			sanitizeSupported = false;
		}

		return sanitizeSupported;
	}

	public boolean isSmartArrayController() {
		// Uses the Adapter supertype and only calls supports(203), so it is true for any adapter
		// with that bit, including ones whose names contain "thor".
		Adapter	adpAdapter	=	getHelper().getAdapter();

		if ((adpAdapter !=  null) && (adpAdapter.supports(203) == true)) {
			smartArrayController = true;
		} else {
			smartArrayController = false;
		}
		return smartArrayController;
	}

	public boolean isSmartHBASupported() {
		// return true if the controller is Smart HBA
		return getHelper().isSmartHBASupported();
	}

	public boolean isSoftwareRaidSupported() {

		CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			// Depends on supports(259) alone, independent of the 203 bit checked by most other
			// flags here.
			if (adapter.supports(259)) {
				softwareRaidSupported = true;
			} else {
				softwareRaidSupported = false;
			}
		} else {
			softwareRaidSupported = false;
		}
		return softwareRaidSupported;
	}

	public void onNodeCollapse(NodeCollapseEvent event) {
		if (event == null) {
			LOGGER.trace("NodeCollapseEvent is null");
		}
		// Collapse records the state on the node itself; a null node is skipped.
		TreeNode	currentTreeNode	=	event.getTreeNode();
		if(currentTreeNode!=null)
		currentTreeNode.setExpanded(false);
	}

	public void onNodeExpand(NodeExpandEvent event) {
		if (event == null) {
			LOGGER.trace("NodeExpandEvent is null");
		}
		// Marks the event's node expanded so the tree model keeps that state.
		TreeNode	currentTreeNode	=	event.getTreeNode();
		currentTreeNode.setExpanded(true);
	}

	public void setControllerCache(List<Property> controllerCache) {
		// Net effect is a plain assignment: a null argument leaves the field null and any other
		// argument is stored as given. The other list setters follow the same pattern.
		this.controllerCache = null;
		if (controllerCache != null) {
			this.controllerCache = controllerCache;
		}
	}

	public void setControllerCacheStatus(boolean controllerCacheStatus) {
		// The comparison only skips redundant writes; the result is the same as assigning
		// directly. The other boolean setters follow this pattern.
		if (this.controllerCacheStatus != controllerCacheStatus) {
			this.controllerCacheStatus = controllerCacheStatus;
		}
	}

	public void setControllerStateInformation(String controllerStateInformation) {
		// Any value stored here is replaced on the next getControllerStateInformation call that
		// finds an adapter.
		this.controllerStateInformation = null;
		if (controllerStateInformation != null) {
			this.controllerStateInformation = controllerStateInformation;
		}
	}

	public void setCtlrdeviceProps(List<Property> ctlrdeviceProps) {
		this.ctlrdeviceProps = null;
		if (ctlrdeviceProps != null) {
			this.ctlrdeviceProps = ctlrdeviceProps;
		}
	}

	public void setCtlrSetting(List<Property> ctlrSetting) {
		this.ctlrSetting = null;
		if (ctlrSetting != null) {
			this.ctlrSetting = ctlrSetting;
		}
	}

	public void setCtlrversions(List<Property> ctlrversions) {
		this.ctlrversions = null;
		if (ctlrversions != null) {
			this.ctlrversions = ctlrversions;
		}
	}

	public void setDisablePowerManagement(boolean disablePowerManagement) {
		if (this.disablePowerManagement != disablePowerManagement) {
			this.disablePowerManagement = disablePowerManagement;
		}
	}

	public void setDisablePreserveCache(boolean disablePreserveCache) {
		if (this.disablePreserveCache != disablePreserveCache) {
			this.disablePreserveCache = disablePreserveCache;
		}
	}

	public void setDisplayGreenBackupStatus(boolean displayGreenBackupStatus) {
		if (this.displayGreenBackupStatus != displayGreenBackupStatus) {
			this.displayGreenBackupStatus = displayGreenBackupStatus;
		}
	}

	public void setDisplaySuperCapStatusEvent(boolean displaySuperCapStatusEvent) {
		if (this.displaySuperCapStatusEvent != displaySuperCapStatusEvent) {
			this.displaySuperCapStatusEvent = displaySuperCapStatusEvent;
		}
	}

	public void setDisplaySuperCapTemperatureEvent(boolean displaySuperCapTemperatureEvent) {
		if (this.displaySuperCapTemperatureEvent != displaySuperCapTemperatureEvent) {
			this.displaySuperCapTemperatureEvent = displaySuperCapTemperatureEvent;
		}
	}

	public void setDriveWriteCachePolicyPropertyList(List<Property> driveWriteCachePolicyPropertyList) {
		this.driveWriteCachePolicyPropertyList = null;
		if (driveWriteCachePolicyPropertyList != null) {
			this.driveWriteCachePolicyPropertyList = driveWriteCachePolicyPropertyList;
		}
	}

	public void setGreenBackupSupported(boolean greenBackupSupported) {
		if (this.greenBackupSupported != greenBackupSupported) {
			this.greenBackupSupported = greenBackupSupported;
		}
	}

	public void setLuxorSupported(boolean luxorSupported) {
		if (this.luxorSupported != luxorSupported) {
			this.luxorSupported = luxorSupported;
		}
	}

	public void setMaxCache(List<Property> maxCache) {
		this.maxCache = null;
		if (maxCache != null) {
			this.maxCache = maxCache;
		}
	}

	public void setOnlineFirmwareActivationProperties(List<Property> onlineFirmwareActivationProperties) {
		this.onlineFirmwareActivationProperties = null;
		if (onlineFirmwareActivationProperties != null) {
			this.onlineFirmwareActivationProperties = onlineFirmwareActivationProperties;
		}
	}

	public void setPowerModeRebootRequired(boolean powerModeRebootRequired) {
		// getPowerSettings also calls this setter with the adapter's reboot-required value.
		if (this.powerModeRebootRequired != powerModeRebootRequired) {
			this.powerModeRebootRequired = powerModeRebootRequired;
		}
	}

	public void setPreserveCache(List<Property> preserveCache) {
		this.preserveCache = null;
		if (preserveCache != null) {
			this.preserveCache = preserveCache;
		}
	}

	public void setRenderOFAAbortOption(boolean renderOFAAbortOption) {
		if (this.renderOFAAbortOption != renderOFAAbortOption) {
			this.renderOFAAbortOption = renderOFAAbortOption;
		}
	}

	public void setSanitizeSupported(boolean sanitizeSupported) {
		if (this.sanitizeSupported != sanitizeSupported) {
			this.sanitizeSupported = sanitizeSupported;
		}
	}

	public void setSmartArrayController(boolean smartArrayController) {
		if (this.smartArrayController != smartArrayController) {
			this.smartArrayController = smartArrayController;
		}
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}

	public void setStayAwake(List<Property> stayAwake) {
		this.stayAwake = null;
		if (stayAwake != null) {
			this.stayAwake = stayAwake;
		}
	}

	public void setSuperCapa(List<Property> superCapa) {
		this.superCapa = null;
		if (superCapa != null) {
			this.superCapa = superCapa;
		}
	}

	public void showDetailDialog(ActionEvent event) {
		if (event == null) {
			// A null event is only traced; it is still passed on to the helper.
			LOGGER.trace("superCapa is null");
		}
		// Delegates to the helper resolved for the current selection, which may be a new
		// null-adapter helper when the node has none.
		getHelper().showDetailDialog(event);
	}
}
