package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.event.EventBeanHelper;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * The Class ControllerSummaryBean.
 * 
 */
public class ControllerSummaryBean implements EventBeanHelper {

	/**
	 * Each summary getter calls getHelper every time, so values follow the node currently selected
	 * in the "treeBean" bean. The list fields only hold the last value fetched.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile boolean thorSmartArrayController;

	private volatile boolean renderControllerModeInformationIcon;

	private volatile boolean renderNVRAMWarningMessage;
	/**
	 * Controller Status tooltip Contains the Controller status fail information
	 * tooltip.
	 */
	private volatile String controllerStatusInformationToolTip;

	/**
	 * driveWriteCachePolicySupport Contains a true or false.
	 */
	private volatile boolean driveWriteCachePolicySupport;

	private volatile boolean smartArrayController;

	private volatile boolean onlineFirmwareActivationSupported;

	private List<Property> arrayAndLdSumm;

	private List<Property> ctlrhighProp;

	private List<Property> ldstatesumm;

	private List<Property> PDCountsInfo;

	private List<Property> pdstateinfo;

	private List<Property> totalLogicalDevice;

	private List<Property> pdCountsInfoByState;

	private ControllerHelper controllerHelper;

	private volatile String freeSpace;

	private volatile String usedSpace;

	private volatile Double freeSpaceInDouble;

	private volatile Double usedSpaceInDouble;

	/**
	 * This lock is static, so every instance of this bean shares it, and the synchronized getters
	 * wait on each other across all instances. getHelper may be entered while the lock is already
	 * held, since Java monitors are reentrant.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Contains Failed Devices.
	 * 
	 * @return the boolean
	 */
	public boolean containsFailedLogicalDevices() {
		// A count of zero or less gives false.
		return getHelper().getFaliedLogicalDeviceCount() > 0;
	}

	/**
	 * Method getArrayAndLdSumm.
	 * 
	 * @return List<Property> arrayAndLdSumm
	 */
	public List<Property> getArrayAndLdSumm() {
		arrayAndLdSumm = getHelper().getArrayAndLdSumm();
		// The field's list itself is returned. The caller gets the same list the
		// helper returned, and the field keeps that list too.
		return arrayAndLdSumm;
	}

	/**
	 * Method getControllerHelper.
	 * 
	 * @return ControllerHelper controllerHelper
	 */
	public ControllerHelper getControllerHelper() {
		// Returns only the injected field, which stays null until setControllerHelper receives a
		// non-null helper. getHelper is the method that follows the tree selection.
		return controllerHelper;
	}

	/**
	 * Gets the controller status information tool tip.
	 * 
	 * @return the controller status information tool tip
	 */
	public String getControllerStatusInformationToolTip() {
		// Precondition: the tree bean, its selected node and the node data are all non-null. The
		// same chain appears in the other adapter checks below.
		final Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		// Only a CcodeAdapter with status 9 through 14 updates the field. Anything else returns
		// the tooltip left by the previous call or by the setter.
		if (raidObject instanceof CcodeAdapter) {
			final CcodeAdapter adapter = (CcodeAdapter) raidObject;
			// Status 14: controller failed, the adapter state gives the reason
			if (adapter.getStatus() == 14) {
				switch (adapter.getAdapterState()) {
				case 0:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("unknown");
					break;
				case 1:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("cacheProblem");
					break;
				case 2:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("incompatibleCacheModule");
					break;
				case 3:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("communicationError");
					break;
				case 4:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("HBAHasNoAccessId");
					break;
				case 5:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("unsupportedGreenBackupModule");
					break;
				case 6:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerNotRecognized");
					break;
				case 7:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("unsupportedControllerMode");
					break;
				case 8:
					// The three lines are joined with "<br></br>", which relies on the tooltip
					// rendering this markup rather than showing it as text.
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerNeedUpdatedStorageModeVersionToolTipLine1") + "<br></br>" + MaxviewUtil.getMsgNls().getString("controllerNeedUpdatedStorageModeVersionToolTipLine2") + "<br></br>"
							+ MaxviewUtil.getMsgNls().getString("controllerNeedUpdatedStorageModeVersionToolTipLine3");
					break;
				// State 255, state 0 and any unlisted state all give the "unknown" text.
				case 255:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("unknown");
					break;
				default:
					controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("unknown");
					break;
				}
			} else if (adapter.getStatus() == 9) {
				controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerLockupErrorToolTip");
			} else if (adapter.getStatus() == 10) {
				controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerDriverConflictToolTip");
			} else if (adapter.getStatus() == 11) {
				controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerMissingNodetoolTip");
			} else if (adapter.getStatus() == 12) {
				controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerPoweredOffToolTip");
			} else if (adapter.getStatus() == 13) {
				controllerStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCommunicationErrorToolTip");
			}
		}
		return controllerStatusInformationToolTip;
	}

	/**
	 * Method getCtlrhighProp.
	 * 
	 * @return List<Property> ctlrhighProp
	 */
	public List<Property> getCtlrhighProp() {
		ctlrhighProp = getHelper().getCtlrhighProp();
		return ctlrhighProp;
	}

	/**
	 * Gets the event code.
	 * 
	 * @param id
	 *            the id
	 * @return the event code
	 */
	@Override
	public List<Integer> getEventCode(String id) {
		// Each call builds a new list. A null or unmatched id yields an empty list, never null.
		final List<Integer> list = new ArrayList<Integer>();
		if (id != null) {
			switch (id) {
			case "controllerPropTemperatureWarning":
				// ArrayList.add always returns true, so the trace runs on every match.
				if (list.add(213)) {
					LOGGER.trace("Added the element");
				}
				break;
			case "controllerPropSuperCapStatusWarning":
				if (list.add(906)) {
					LOGGER.trace("Added the element");
				}
				break;
			// This id maps to three event codes, added in the order 907, 909, 911.
			case "controllerPropSuperCapTemperatureWarning":
				if (list.add(907)) {
					LOGGER.trace("Added the element");
				}
				if (list.add(909)) {
					LOGGER.trace("Added the element");
				}
				if (list.add(911)) {
					LOGGER.trace("Added the element");
				}
				break;
			default:
				break;
			}
		}
		return list;
	}

	/**
	 * Method getHddCount.
	 * 
	 * @return List<Property> hddCount
	 */
	public List<Property> getHddCount() {
		synchronized (LOCK) {
			return getHelper().getHddCount();
		}
	}

	/**
	 * Gets the helper.
	 * 
	 * @return the helper
	 */
	public ControllerHelper getHelper() {
		// Lookup order: a ControllerHelper attached to the selected node comes first, then the
		// helper given to setControllerHelper, then a new ControllerHelper with a null adapter.
		// That last one is never stored, so each call without a helper builds a fresh instance.
		// Precondition: the "treeBean" bean exists.
		synchronized (LOCK) {
			final TreeNode treeNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
			if (treeNode == null) {
				if (controllerHelper == null) {
					CcodeAdapter adapter = null;
					// Declaring the null as CcodeAdapter fixes which constructor is chosen by
					// parameter type.
					return new ControllerHelper(adapter);
				}
				return controllerHelper;
			} else {
				final MaxViewNode selectedNode = (MaxViewNode) treeNode.getData();
				Object helperObj = null;
				if (selectedNode == null) {
					if (controllerHelper == null) {
						CcodeAdapter adapter = null;
						return new ControllerHelper(adapter);
					}
					return controllerHelper;
				}

				helperObj = selectedNode.getHelper();

				if (helperObj instanceof ControllerHelper) {
					return (ControllerHelper) helperObj;
				} else {
					if (controllerHelper == null) {
						CcodeAdapter adapter = null;
						return new ControllerHelper(adapter);
					}
					return controllerHelper;
				}
			}
		}
	}

	/**
	 * Method getKeyFeaturesMaxCache.
	 * 
	 * @return List<Property> keyFeaturesMaxCache
	 */
	public List<Property> getKeyFeaturesMaxCache() {
		return getHelper().getKeyFeaturesMaxCache();
	}

	/**
	 * Method getLdstatesumm.
	 * 
	 * @return List<Property> ldstatesumm
	 */
	public List<Property> getLdstatesumm() {
		ldstatesumm = getHelper().getLdstatesumm();
		return ldstatesumm;
	}

	/**
	 * Method getPDCountsInfo.
	 * 
	 * @return List<Property> PDCountsInfo
	 */
	public List<Property> getPDCountsInfo() {
		// Only the fetch and the field store run under LOCK; the return below reads the field
		// again after the lock is released. The two pd state getters below do the same.
		synchronized (LOCK) {
			PDCountsInfo = getHelper().getPDCountsInfo();
		}
		return PDCountsInfo;
	}

	/**
	 * Gets the pd counts info by state.
	 * 
	 * @return the pd counts info by state
	 */
	public List<Property> getPdCountsInfoByState() {
		synchronized (LOCK) {
			pdCountsInfoByState = getHelper().getPdCountsInfoByState();
		}
		return pdCountsInfoByState;
	}

	/**
	 * Gets the pdstateinfo.
	 * 
	 * @return the pdstateinfo
	 */
	public List<Property> getPdstateinfo() {
		synchronized (LOCK) {
			pdstateinfo = getHelper().getPdstateinfo();
		}

		return pdstateinfo;
	}

	/**
	 * Method getSsdCount.
	 * 
	 * @return List<Property> ssdCount
	 */
	public List<Property> getSsdCount() {
		synchronized (LOCK) {
			return getHelper().getSsdCount();
		}
	}

	/**
	 * Method getTemperatureSensorList.
	 * 
	 * @return List<TemperatureSensor> temperatureSensorList
	 */
	public List<TemperatureSensor> getTemperatureSensorList() {
		return getHelper().getTemperatureSensors();
	}

	/**
	 * Method getTotalArrays.
	 * 
	 * @return String totalArrays
	 */
	public String getTotalArrays() {
		return getHelper().getTotalArrays();
	}

	/**
	 * Method getTotalLogicalDevice.
	 * 
	 * @return List<Property> totalLogicalDevice
	 */
	public List<Property> getTotalLogicalDevice() {
		totalLogicalDevice = getHelper().getTotalLogicalDevice();
		return totalLogicalDevice;
	}

	/**
	 * Method getTotalPDs.
	 * 
	 * @return String totalPDs
	 */
	public String getTotalPDs() {
		return getHelper().getTotalPDs();
	}

	/**
	 * Method getTotHdd.
	 * 
	 * @return String totHdd
	 */
	public String getTotHdd() {
		return getHelper().getTotHdd();
	}

	/**
	 * Method getTotLDs.
	 * 
	 * @return String totLDs
	 */
	public String getTotLDs() {
		return getHelper().getTotLDs();
	}

	/**
	 * Method getTotSsd.
	 * 
	 * @return String totSsd
	 */
	public String getTotSsd() {
		return getHelper().getTotSsd();
	}

	/**
	 * Method isAbnormalState.
	 * 
	 * @return boolean abnormalState
	 */
	public boolean isAbnormalState() {
		return getHelper().isControllerAbnormalState();
	}

	/**
	 * Method isAbnormalStatus.
	 * 
	 * @return boolean abnormalStatus
	 */
	public boolean isAbnormalStatus() {
		return getHelper().isAbnormalStatus();
	}

	/**
	 * Method isAduReportSupported.
	 * 
	 * @return boolean aduReportSupported
	 */
	public boolean isAduReportSupported() {
		return getHelper().isAduReportSupported();
	}

	/**
	 * Method isAdvancedStatisticsSupported.
	 * 
	 * @return boolean advancedStatisticsSupported
	 */
	public boolean isAdvancedStatisticsSupported() {
		return getHelper().isAdvancedStatisticsSupported();
	}

	/**
	 * Method isDisableAdvancedStats.
	 * 
	 * @return boolean disableAdvancedStats
	 */
	public boolean isDisableAdvancedStats() {
		// Returns true (disabled) when there is no tree bean or no selection, when the selection
		// is not a CcodeAdapter, or when the adapter has no logical drives.
		synchronized (LOCK) {
			final EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			if (enterPriseTreeBean != null) {
				final TreeNode selectedNode = enterPriseTreeBean.getSelectedNode();

				if (selectedNode != null) {
					final MaxViewNode maxViewNode = (MaxViewNode) selectedNode.getData();
					// Precondition: the selected node carries non-null MaxViewNode data.
					final RaidObject raidObject = (RaidObject) maxViewNode.getRaidObject();

					CcodeAdapter adapter = null;
					if (raidObject instanceof CcodeAdapter) {
						adapter = (CcodeAdapter) raidObject;
						if (adapter.getLogicalDriveCollection(null).size() < 1) {
							return true;
						} else {
							// A non-null stats string from the helper overrides the adapter's own
							// advanced I/O monitoring flag.
							if (getHelper().getStatsStr() == null) {
								return adapter.isAdvancedIOMonitoringStatusEnabled() ? false : true;
							} else {
								// The match ignores case, so "enabled" or "ENABLED" gives false
								// (not disabled). Any other value, such as "Disabled", gives true.
								return getHelper().getStatsStr().equalsIgnoreCase("Enabled") ? false : true;
							}
						}

					} else {
						return true;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		}
	}

	/**
	 * Method isDisplayControllerTemperatureEvent.
	 * 
	 * @return boolean displayControllerTemperatureEvent
	 */
	public boolean isDisplayControllerTemperatureEvent() {
		return false;
	}

	/**
	 * Method isDriveWriteCachePolicySupport.
	 * 
	 * @return boolean driveWriteCachePolicySupport
	 */
	public boolean isDriveWriteCachePolicySupport() {
		// When the selection is not a CcodeAdapter, the previously computed value is returned
		// unchanged.
		final Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		// check if DWC supported
		if (raidObject instanceof CcodeAdapter) {
			final CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
			if (ccodeAdapter.supports(244)) {
				driveWriteCachePolicySupport = true;
			} else {
				driveWriteCachePolicySupport = false;
			}
		}
		return driveWriteCachePolicySupport;
	}

	/**
	 * Method isHBAController.
	 * 
	 * @return boolean hbaController
	 */
	public boolean isHBAController() {
		final MaxViewNode selectedNode = (MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData();
		final Object raidObject = selectedNode.getRaidObject();
		if (raidObject instanceof CcodeAdapter) {
			final CcodeAdapter adapter = (CcodeAdapter) raidObject;
			// Checks the same capability 203 as isSmartArrayController, but a function mode of 2
			// makes the result false.
			return adapter.supports(203) && adapter.getFuncMode() != 2;
		}
		return false;
	}

	/**
	 * Checks if is online firmware activation supported.
	 * 
	 * @return true, if is online firmware activation supported
	 */
	public boolean isOnlineFirmwareActivationSupported() {
		// The adapter comes through getHelper, so a fallback helper with no adapter leaves the
		// field as it was (false until first set).
		final CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			if (adapter.supports(252) && adapter.isDriverSupportsOnlineFirmwareActivation()) {

				setOnlineFirmwareActivationSupported(true);
			} else {
				setOnlineFirmwareActivationSupported(false);
			}
		}
		return onlineFirmwareActivationSupported;
	}

	/**
	 * Checks if the controller mode information icon is rendered.
	 * 
	 * @return the render controller mode information icon
	 */
	public boolean isRenderControllerModeInformationIcon() {
		return renderControllerModeInformationIcon;
	}

	/**
	 * Gets the render NVRAM warning message.
	 * 
	 * @return the render NVRAM warning message
	 */
	public boolean isRenderNVRAMWarningMessage() {
		final Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		if (raidObject instanceof CcodeAdapter) {
			final CcodeAdapter adapter = (CcodeAdapter) raidObject;
			// Statuses 1, 2 and 3 are the same three that showNVRAMChecksumStatusDialog turns into
			// messages. Any other status sets the field back to false.
			if ((adapter.getControllerNVRAMChecksumStatus() == 1)
					|| (adapter.getControllerNVRAMChecksumStatus() == 2)
					|| (adapter.getControllerNVRAMChecksumStatus() == 3)) {
				renderNVRAMWarningMessage = true;
			} else {
				renderNVRAMWarningMessage = false;
			}
		}
		return renderNVRAMWarningMessage;
	}

	/**
	 * Method isSmartArrayController.
	 * 
	 * @return boolean smartArrayController
	 */
	public boolean isSmartArrayController() {
		final CcodeAdapter adapter = getHelper().getAdapter();
		// A missing adapter counts as not a smart array controller.
		if (adapter != null && adapter.supports(203)) {
			smartArrayController = true;
		} else {
			smartArrayController = false;
		}
		return smartArrayController;
	}

	/**
	 * Method isSoftwareRaidSupported.
	 * 
	 * @return boolean softwareRaidSupported
	 */
	public boolean isSoftwareRaidSupported() {
		final CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			if (adapter.supports(259)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Method isTemperatureSensorSupport.
	 * 
	 * @return boolean temperatureSensorSupport
	 */
	public boolean isTemperatureSensorSupport() {
		final Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		if (raidObject instanceof CcodeAdapter) {
			final CcodeAdapter adapter = (CcodeAdapter) raidObject;
			// True only when the support flag is set and the sensor list is non-null and
			// non-empty.
			return adapter.isTemperatureSensorSupport() && (adapter.getTemperatureSensorList() != null) && (adapter.getTemperatureSensorList().size() > 0);
		}
		return false;
	}

	/**
	 * Checks if is thor smart array controller.
	 * 
	 * @return true, if is thor smart array controller
	 */
	public boolean isThorSmartArrayController() {
		final Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();
		if (raidObject instanceof CcodeAdapter) {
			final CcodeAdapter adapter = (CcodeAdapter) raidObject;
			// Order matters. Capability 203 with a name lacking "thor" gives false. Capability 203
			// with "thor" in any letter case gives true. No 203 gives false. When 203 is
			// supported, the extended name must be non-null.
			if (adapter.supports(203) && !adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
				thorSmartArrayController = false;
			} else if (adapter.supports(203)) {
				thorSmartArrayController = true;
			} else {
				thorSmartArrayController = false;
			}
		} else {
			thorSmartArrayController = false;
		}
		return thorSmartArrayController;
	}

	/**
	 * Method setAbnormalState.
	 * 
	 * @param abnormalState
	 *            the abnormal state to set boolean
	 */
	public void setAbnormalState(boolean abnormalState) {

	}

	/**
	 * Method setArrayAndLdSumm.
	 * 
	 * @param arrayAndLdSumm
	 *            List<Property> to set
	 */
	public void setArrayAndLdSumm(List<Property> arrayAndLdSumm) {
		// Clearing the field and then assigning only when non-null ends the same as a plain
		// assignment, because a null argument leaves the field null. The other list and String
		// setters follow this pattern.
		this.arrayAndLdSumm = null;
		if (arrayAndLdSumm != null) {
			this.arrayAndLdSumm = arrayAndLdSumm;
		}
	}

	/**
	 * Method setControllerHelper.
	 * 
	 * @param controllerHelper
	 *            ControllerHelper to set
	 */
	public void setControllerHelper(ControllerHelper controllerHelper) {
		// The helper set here is the fallback in getHelper and the only source for the space
		// getters.
		this.controllerHelper = null;
		if (controllerHelper != null) {
			this.controllerHelper = controllerHelper;
		}
	}

	/**
	 * Sets the controller status information tool tip.
	 * 
	 * @param controllerStatusInformationToolTip
	 *            the new controller status information tool tip
	 */
	public void setControllerStatusInformationToolTip(String controllerStatusInformationToolTip) {
		this.controllerStatusInformationToolTip = null;
		if (controllerStatusInformationToolTip != null) {
			this.controllerStatusInformationToolTip = controllerStatusInformationToolTip;
		}
	}

	/**
	 * Method setCtlrhighProp.
	 * 
	 * @param ctlrhighProp
	 *            List<Property> to set
	 */
	public void setCtlrhighProp(List<Property> ctlrhighProp) {
		this.ctlrhighProp = null;
		if (ctlrhighProp != null) {
			this.ctlrhighProp = ctlrhighProp;
		}
	}

	/**
	 * Method setDisableAdvancedStats.
	 * 
	 * @param disableAdvancedStats
	 *            the disable advanced stats to set boolean
	 */
	public void setDisableAdvancedStats(boolean disableAdvancedStats) {

	}

	/**
	 * Method setDriveWriteCachePolicySupport.
	 * 
	 * @param driveWriteCachePolicySupport
	 *            the drive write cache policy support to set boolean
	 */
	public void setDriveWriteCachePolicySupport(boolean driveWriteCachePolicySupport) {
		// Comparing before writing only skips a redundant volatile write, so the result equals a
		// plain assignment. The other boolean setters do the same.
		if (this.driveWriteCachePolicySupport != driveWriteCachePolicySupport) {
			this.driveWriteCachePolicySupport = driveWriteCachePolicySupport;
		}
	}

	/**
	 * Method setHBAController.
	 * 
	 * @param hbaController
	 *            the hba controller to set boolean
	 */
	public void setHBAController(boolean hbaController) {

	}

	/**
	 * Method setLdstatesumm.
	 * 
	 * @param ldstatesumm
	 *            List<Property> to set
	 */
	public void setLdstatesumm(List<Property> ldstatesumm) {
		this.ldstatesumm = null;
		if (ldstatesumm != null) {
			this.ldstatesumm = ldstatesumm;
		}
	}

	/**
	 * Sets the online firmware activation supported.
	 * 
	 * @param onlineFirmwareActivationSupported
	 *            the new online firmware activation supported
	 */
	public void setOnlineFirmwareActivationSupported(boolean onlineFirmwareActivationSupported) {
		if (this.onlineFirmwareActivationSupported != onlineFirmwareActivationSupported) {
			this.onlineFirmwareActivationSupported = onlineFirmwareActivationSupported;
		}
	}

	/**
	 * Method setPDCountsInfo.
	 * 
	 * @param PDCountsInfo
	 *            List<Property> to set
	 */
	public void setPDCountsInfo(List<Property> PDCountsInfo) {
		this.PDCountsInfo = null;
		if (PDCountsInfo != null) {
			this.PDCountsInfo = PDCountsInfo;
		}
	}

	/**
	 * Sets the pd counts info by state.
	 * 
	 * @param pdCountsInfoByState
	 *            the new pd counts info by state
	 */
	public void setPdCountsInfoByState(List<Property> pdCountsInfoByState) {
		this.pdCountsInfoByState = null;
		if (pdCountsInfoByState != null) {
			this.pdCountsInfoByState = pdCountsInfoByState;
		}
	}

	/**
	 * Sets the pdstateinfo.
	 * 
	 * @param pdstateinfo
	 *            the new pdstateinfo
	 */
	public void setPdstateinfo(List<Property> pdstateinfo) {
		this.pdstateinfo = null;
		if (pdstateinfo != null) {
			this.pdstateinfo = pdstateinfo;
		}
	}

	/**
	 * Sets the render controller mode information icon.
	 * 
	 * @param renderControllerModeInformationIcon
	 *            the new render controller mode information icon
	 */
	public void setRenderControllerModeInformationIcon(boolean renderControllerModeInformationIcon) {
		if (this.renderControllerModeInformationIcon != renderControllerModeInformationIcon) {
			this.renderControllerModeInformationIcon = renderControllerModeInformationIcon;
		}
	}

	/**
	 * Sets the render NVRAM warning message.
	 * 
	 * @param renderNVRAMWarningMessage
	 *            the new render NVRAM warning message
	 */
	public void setRenderNVRAMWarningMessage(boolean renderNVRAMWarningMessage) {
		if (this.renderNVRAMWarningMessage != renderNVRAMWarningMessage) {
			this.renderNVRAMWarningMessage = renderNVRAMWarningMessage;
		}
	}

	/**
	 * Method setSmartArrayController.
	 * 
	 * @param smartArrayController
	 *            the smart array controller to set boolean
	 */
	public void setSmartArrayController(boolean smartArrayController) {
		if (this.smartArrayController != smartArrayController) {
			this.smartArrayController = smartArrayController;
		}
	}

	/**
	 * Method setSoftwareRaidSupported.
	 * 
	 * @param softwareRaidSupported
	 *            the software raid supported to set boolean
	 */
	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {

	}

	/**
	 * Method setTemperatureSensorSupport.
	 * 
	 * @param temperatureSensorSupport
	 *            the temperature sensor support to set boolean
	 */
	public void setTemperatureSensorSupport(boolean temperatureSensorSupport) {

	}

	/**
	 * Sets the thor smart array controller.
	 * 
	 * @param thorSmartArrayController
	 *            the new thor smart array controller
	 */
	public void setThorSmartArrayController(boolean thorSmartArrayController) {
		if (this.thorSmartArrayController != thorSmartArrayController) {
			this.thorSmartArrayController = thorSmartArrayController;
		}
	}

	/**
	 * Method setTotalLogicalDevice.
	 * 
	 * @param totalLogicalDevice
	 *            List<Property> to set
	 */
	public void setTotalLogicalDevice(List<Property> totalLogicalDevice) {
		this.totalLogicalDevice = null;
		if (totalLogicalDevice != null) {
			this.totalLogicalDevice = totalLogicalDevice;
		}
	}

	/**
	 * Method showDetailDialog. This method displays the icons for the selected
	 * object property.
	 * 
	 * @param event
	 *            ActionEvent to catch the right click event.
	 */
	public void showDetailDialog(ActionEvent event) {
		// A null event is only traced and no dialog opens.
		if (event != null) {
			getHelper().showDetailDialog(event);
		} else {
			LOGGER.trace("event object is null");
		}
	}

	/**
	 * Show NVRAM checksum status dialog.
	 * 
	 * @param event
	 *            the event
	 */
	public void showNVRAMChecksumStatusDialog(ActionEvent event) {
		synchronized (LOCK) {
			final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			final TreeNode node = treeBean.getSelectedNode();
			final String deviceIcon = "../resource/images/ctlr_blue_warning.png";
			final String deviceType = ((MaxViewNode) node.getData()).getDisplayName();
			String warningMessage = "";

			// Each check calls getHelper again. A status outside 1 to 3 leaves the message empty,
			// and the dialog is still filled in with it.
			if (getHelper().getControllerNVRAMChecksumStatus() == 1) {
				warningMessage = MaxviewUtil.getMsgNls().getString("nvramChecksumStatusNoBoardIdWarningMessage");
			}
			if (getHelper().getControllerNVRAMChecksumStatus() == 2) {
				warningMessage = MaxviewUtil.getMsgNls().getString("nvramChecksumStatusUsingBackupWarningMessage");
			}
			if (getHelper().getControllerNVRAMChecksumStatus() == 3) {
				warningMessage = MaxviewUtil.getMsgNls().getString("nvramChecksumStatusFailedWarningMessage");
			}

			// deviceIcon is passed as both the first and the third argument.
			statusDialogBean.setStatusDialog(deviceIcon, MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"), deviceIcon, deviceType, warningMessage);

			statusDialogBean.setHelpRequired(false);
		}
	}

	/**
	 * Method showTemperatureSensorDialog.
	 * 
	 * @param event
	 *            ActionEvent
	 */
	public void showTemperatureSensorDialog(ActionEvent event) {

		final ControllerHelper helper = getHelper();
		final CcodeAdapter adapter = helper.getAdapter();
		// With no adapter, nothing is shown and nothing is logged.
		if (adapter != null) {
			helper.showTemperatureSensorDialog(adapter);
		}
	}

	/**
	 * Gets the free space.
	 * 
	 * @return freeSpace.
	 */
	public String getFreeSpace() {
		// Reads the helper set through setControllerHelper, not the one getHelper finds from the
		// tree selection. A non-null helper must have been set first. The used-space getter and
		// both Double getters below work the same way.
		freeSpace = getControllerHelper().getFreeSpace();
		return freeSpace;
	}

	/**
	 * Sets the free space.
	 * 
	 * @param freeSpace
	 *            the new free space
	 */
	public void setFreeSpace(String freeSpace) {
		this.freeSpace = null;
		if (freeSpace != null) {
			this.freeSpace = freeSpace;
		}
	}

	/**
	 * Gets the used space.
	 * 
	 * @return usedSpace.
	 */
	public String getUsedSpace() {
		usedSpace = getControllerHelper().getUsedSpace();
		return usedSpace;
	}

	/**
	 * Sets the used space.
	 * 
	 * @param usedSpace
	 *            the new used space
	 */
	public void setUsedSpace(String usedSpace) {
		this.usedSpace = null;
		if (usedSpace != null) {
			this.usedSpace = usedSpace;
		}
	}

	/**
	 * Gets the free space in double.
	 * 
	 * @return freeSpaceInDouble.
	 */
	public Double getFreeSpaceInDouble() {
		freeSpaceInDouble = getControllerHelper().getFreeSpaceInDouble();
		return freeSpaceInDouble;
	}

	/**
	 * Sets the free space in double.
	 * 
	 * @param freeSpaceInDouble
	 *            the new free space in double
	 */
	public void setFreeSpaceInDouble(Double freeSpaceInDouble) {
		// The check only traces, so zero and negative values are stored too. The argument must be
		// non-null, because the comparison unboxes it.
		if (freeSpaceInDouble > 0) {
			LOGGER.trace("freeSpaceInDouble value is not negative");
		}
		this.freeSpaceInDouble = freeSpaceInDouble;
	}

	/**
	 * Gets the used space in double.
	 * 
	 * @return usedSpaceInDouble.
	 */
	public Double getUsedSpaceInDouble() {
		usedSpaceInDouble = getControllerHelper().getUsedSpaceInDouble();
		return usedSpaceInDouble;
	}

	/**
	 * Sets the used space in double.
	 * 
	 * @param usedSpaceInDouble
	 *            the new used space in double
	 */
	public void setUsedSpaceInDouble(Double usedSpaceInDouble) {
		// As with free space, any value is stored, and a null argument fails when unboxed.
		if (usedSpaceInDouble > 0) {
			LOGGER.trace("usedSpaceInDouble value is not negative");
		}
		this.usedSpaceInDouble = usedSpaceInDouble;
	}

}
