/*
 * Holds the backing state for an enterprise tree view in a PrimeFaces page: the selected TreeNode,
 * tab visibility and disable flags, navigation history lists, and device alert counts and
 * messages, all kept in plain fields set through setters. The private tab icon methods read the
 * RaidObject stored in the selected node's Node data and merge the alert code lists from the
 * helper classes. They pass the merged list to MaxviewUtil.getTabLevelIcon, which returns "error"
 * or "warning", and send the result to the browser as boolean ajax callback parameters such as
 * showSummaryTabError. The public warning icon methods instead ask other backing beans, looked up
 * by name. Every icon method needs selectedNode to be set, with Node data, before it is called.
 */
package com.bratavik.maxview.enterprisetree;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerPropBean;
import com.bratavik.maxview.controller.ControllerSummaryBean;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enclosure.EnclosureSummaryBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.NavigationNode;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.pdisk.PdiskSummaryBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * The tab icon methods report status to the client only through PrimeFaces callback parameters.
 * None of them returns a value or changes this bean's fields.
 */
public class EnterPriseTreeBean {
    /**
     * Shared logger from JCRMLogger. In this class it records a missing pdiskSummaryBean.
     */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /** The property tab. */
	private boolean propertyTab;
	/** The event tab. */
	private boolean eventTab;
	/** The error counter tab. */
	private boolean errorCounterTab;
	/** The selected node. */
	private TreeNode selectedNode;
	/** The disable link. */
	private boolean disableLink = true;
	/** The disable prop tab. */
	private boolean disablePropTab = false;
	/** The disable error counter tab. */
	private boolean disableErrorCounterTab = false;

	/** The prev navigation node list. */
	private List<NavigationNode> prevNavigationNodeList = new ArrayList<>();

	/** The next navigation node list. */
	private List<NavigationNode> nextNavigationNodeList = new ArrayList<>();
	/** The connector tab. */
	private boolean connectorsTab;
	
	/** The encryption tab. */
	private boolean encryptionTab;
	
	/** The logical devices tab. */
	private boolean logicalDevicesTab;
	
	/** The disable advance static tab. */
	private boolean disableAdvancedStaticTab;
	
	/** The current tab name. */
	private String currentTabName;
	
	/** The cache arrays tab. */
	private boolean cacheArraysTab;
	
	/** The cache logical devices tab. */
	private boolean cacheLogicalDevicesTab;
	
	/** interactive tool tips enabled. */
	private boolean interactiveToolTipsEnabled;
	
	/** The device alert count. */
	private int deviceAlertCount;
	
	/** The informational message list. */
	private List<String> informationalMessageList = new ArrayList<>();
	
	/** The critical message list. */
	private List<String> criticalMessageList = new ArrayList<>();
	
	/** The render informational alert message. */
	private boolean renderInformationalAlertMessage;
	
	/** The render critical alert message. */
	private boolean renderCriticalAlertMessage;
	
	/** The render device alert. */
	private boolean renderDeviceAlert;
	
	/** The device alert information count. */
	private int deviceAlertInformationCount;
	
	/** The device alert warning count. */
	private int deviceAlertWarningCount;
	
	/** The device alert critical count. */
	private int deviceAlertCriticalCount;
	
	/** The device alert list. */
	private List<DeviceAlerts> deviceAlertList = new ArrayList<>();
	
	/**
	 * Set through setFailedIconNode. setLogicalSummaryTabWarningIcon reads it through
	 * isFailedIconNode as one of its warning conditions.
	 */
	private boolean failedIconNode;
	
	/** Render ADU Report Tab */
	private boolean renderADUReportTab;
	
	/** Render disabled reason. */
	private boolean renderDisabledReason;
	
	/** The node changed. */
	private boolean nodeChanged;

	/**
	 * Flags the summary tab for an array node. The array status and array type alert codes are
	 * merged into one list so that a single getTabLevelIcon call judges them together. An "error"
	 * result sets showSummaryTabError, a "warning" result sets showSummaryTabWarning, and any
	 * other result leaves both false.
	 */
	private void setArrayTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(ArrayHelper.statusAlertCode);
		summaryList.addAll(ArrayHelper.arrayTypeAlertCode);
		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), summaryList);
		// Both flags are first sent as false so the client always receives a definite value for
		// each. At most one branch below then turns one of them on, and error is tested first, so
		// error wins over warning.
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	public void setCacheArraysTab(boolean cacheArraysTab) {
		this.cacheArraysTab = cacheArraysTab;
	}

	public void setCacheLogicalDevicesTab(boolean cacheLogicalDevicesTab) {
		this.cacheLogicalDevicesTab = cacheLogicalDevicesTab;
	}

	public void setConnectorsTab(boolean connectorsTab) {
		this.connectorsTab = connectorsTab;
	}

	/**
	 * Flags only a summary tab warning for a connector. Beyond the initial false, this method
	 * never sets the error flag.
	 */
	private void setConnectorTabIcon(SASConnector connector) {
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
		// A warning is raised when the current target count differs from the pending one, unless
		// the current count is 255. For example, current 8 and pending 10 gives a warning. Current
		// 8 and pending 8, or current 255 with any pending count, gives a warning only when the
		// current and pending discovery protocols differ.
		if ((connector.getCurrentTargetCount() == 255)
				|| (connector.getCurrentTargetCount() == connector.getPendingTargetCount())) {
			if (!(connector.getCurrentDiscoveryProtocol() == connector.getPendingDiscoveryProtocol())) {
				if (PrimeFaces.current() != null) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				}
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	/**
	 * Works from two backing beans looked up by name, controllerSummaryBean and
	 * controllerPropBean, plus the CcodeAdapter held by the selected node. That object must be a
	 * CcodeAdapter, or the cast throws ClassCastException. The method sets the summary and
	 * property warning flags directly and never touches the error flags.
	 */
	private void setControllerPropertyTabWarningIcon() {
		ControllerPropBean controllerPropertyBean = (ControllerPropBean) BackingBean.getBackingBean("controllerPropBean");
		ControllerSummaryBean controllerSummaryBean = (ControllerSummaryBean) BackingBean.getBackingBean("controllerSummaryBean");
		CcodeAdapter ccodeAdapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();
		// The summary warning is true when the summary bean reports a temperature event, an NVRAM
		// warning, any non-null status tooltip, or failed logical devices, or when the adapter is
		// in an abnormal state. The first matching branch sends true; otherwise false is sent. If
		// the summary bean is missing, only the adapter state decides.
		if (controllerSummaryBean != null && (controllerSummaryBean.isDisplayControllerTemperatureEvent() || controllerSummaryBean.isRenderNVRAMWarningMessage() || controllerSummaryBean.getControllerStatusInformationToolTip() != null)) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else if (controllerSummaryBean != null && controllerSummaryBean.containsFailedLogicalDevices()) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else if (ccodeAdapter.isAbnormalState()) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
			}
		}

		// The property warning follows the property bean's super capacitor status or temperature
		// events, its green backup display, or an adapter cache status of 2 or 3. When
		// controllerPropBean is missing the whole condition is false, so the cache status is not
		// checked and false is sent.
		if (controllerPropertyBean != null && (controllerPropertyBean.isDisplaySuperCapStatusEvent() || controllerPropertyBean.isDisplaySuperCapTemperatureEvent() || controllerPropertyBean.getDisplayGreenBackupStatus() || ccodeAdapter.getCacheStatus() == 3 || ccodeAdapter.getCacheStatus() == 2)) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", false);
			}
		}
	}

	/**
	 * Flags both the summary and property tabs for a controller node. One list is built from
	 * ControllerHelper for the summary tab: status, mode, NVRAM, physical device count and cache
	 * array count codes. A second list covers the property tab: backup power, cache status,
	 * consistency check and power mode codes. Each list goes to its own getTabLevelIcon call, so
	 * the two tabs are judged independently.
	 */
	private void setControllerTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(ControllerHelper.statusAlertCode);
		summaryList.addAll(ControllerHelper.modeAlertCode);
		summaryList.addAll(ControllerHelper.nvramAlertCode);
		summaryList.addAll(ControllerHelper.physicalDeviceCountAlertCode);
		summaryList.addAll(ControllerHelper.cacheArrayCountAlertCode);
		
		List<Integer> propertyList = new ArrayList<>();
		propertyList.addAll(ControllerHelper.backupPowerStatusAlertCode);
		propertyList.addAll(ControllerHelper.cacheStatusAlertCode);
		propertyList.addAll(ControllerHelper.consistencyCheckAlertCode);
		propertyList.addAll(ControllerHelper.currentPowerModeAlertCode);

		String summaryTabIcon = MaxviewUtil.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(),
				summaryList);
		String propertyTabIcon = MaxviewUtil.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(),
				propertyList);
		// All four flags start false. Each tab then gets at most one true, and error takes
		// precedence over warning.
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
		PrimeFaces.current().ajax().addCallbackParam("showPropertyTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}

		}
		if (propertyTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabError", true);
			}
		} else if (propertyTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", true);
			}
		}
	}

	/**
	 * Replaces the list reference outright, discarding the list created with the field. Passing
	 * null leaves the field null.
	 */
	public void setCriticalMessageList(List<String> criticalMessageList) {
		this.criticalMessageList = criticalMessageList;
	}

	public void setCurrentTabName(String currentTabName) {
		this.currentTabName = currentTabName;
	}

	public void setDeviceAlertCount(int deviceAlertCount) {
		this.deviceAlertCount = deviceAlertCount;
	}

	public void setDeviceAlertCriticalCount(int deviceAlertCriticalCount) {
		this.deviceAlertCriticalCount = deviceAlertCriticalCount;
	}

	public void setDeviceAlertInformationCount(int deviceAlertInformationCount) {
		this.deviceAlertInformationCount = deviceAlertInformationCount;
	}

	public void setDeviceAlertList(List<DeviceAlerts> deviceAlertList) {
		this.deviceAlertList = deviceAlertList;
	}

	public void setDeviceAlertWarningCount(int deviceAlertWarningCount) {
		this.deviceAlertWarningCount = deviceAlertWarningCount;
	}

	public void setDisableAdvancedStaticTab(boolean disableAdvancedStaticTab) {
		this.disableAdvancedStaticTab = disableAdvancedStaticTab;
	}

	public void setDisableErrorCounterTab(boolean disableErrorCounterTab) {
		this.disableErrorCounterTab = disableErrorCounterTab;
	}

	public void setDisableLink(boolean disableLink) {
		this.disableLink = disableLink;
	}

	public void setDisablePropTab(boolean disablePropTab) {
		this.disablePropTab = disablePropTab;
	}

	/**
	 * Flags the enclosure summary tab from EnclosureHelper.statusAlertCode alone. Only when that
	 * result is neither error nor warning does it fall back to enclosureSummaryBean, and a missing
	 * bean leaves both flags false.
	 */
	private void setEnclosureTabIcon() {
		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), EnclosureHelper.statusAlertCode);
		EnclosureSummaryBean enclosureSummaryBean = (EnclosureSummaryBean) BackingBean.getBackingBean("enclosureSummaryBean");
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else if (enclosureSummaryBean != null) {
			// The fallback warning is raised when the active or redundant path icon is shown for a
			// single status. It is also raised when the first asset property's value equals the
			// localized enclosureStatusDegraded message, ignoring case. That last test calls
			// get(0) and toString directly, so it assumes at least one Property with a non-null
			// value. It is skipped when either path icon check is already true.
			if (enclosureSummaryBean.isActivePathIconRenderForSingleStatus() || enclosureSummaryBean.isRedundantPathIconRenderForSingleStatus()
					|| ((Property) enclosureSummaryBean.getAssetProps().get(0)).getValue().toString()
					.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("enclosureStatusDegraded"))) {
				if (PrimeFaces.current() != null) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				}
			}
		}
	}

	public void setEncryptionTab(boolean encryptionTab) {
		this.encryptionTab = encryptionTab;
	}

	public void setErrorCounterTab(boolean errorCounterTab) {
		this.errorCounterTab = errorCounterTab;
	}

	public void setEventTab(boolean eventTab) {
		this.eventTab = eventTab;
	}

	public void setFailedIconNode(boolean failedIconNode) {
		this.failedIconNode = failedIconNode;
	}

	public void setInformationalMessageList(List<String> informationalMessageList) {
		this.informationalMessageList = informationalMessageList;
	}

	public void setInteractiveToolTipsEnabled(boolean interactiveToolTipsEnabled) {
		this.interactiveToolTipsEnabled = interactiveToolTipsEnabled;
	}

	public void setLogicalDevicesTab(boolean logicalDevicesTab) {
		this.logicalDevicesTab = logicalDevicesTab;
	}

	/**
	 * Flags the logical device summary tab. Eleven LDiskHelper alert code lists are merged so that
	 * one getTabLevelIcon call gives the tab's level. They cover status, cache and acceleration
	 * settings, device type, name, encryption, stripe size, write cache policy and queued parity
	 * initialization.
	 */
	private void setLogicalDeviceTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(LDiskHelper.statusAlertCode);
		summaryList.addAll(LDiskHelper.statusMaxCacheAlertCode);
		summaryList.addAll(LDiskHelper.accelerationMethodAlertCode);
		summaryList.addAll(LDiskHelper.deviceTypeAlertCode);
		summaryList.addAll(LDiskHelper.diskNameAlertCode);		
		summaryList.addAll(LDiskHelper.encryptedAlertCode);
		summaryList.addAll(LDiskHelper.maxCacheStateAlertCode);
		summaryList.addAll(LDiskHelper.maxCacheStatusAlertCode);
		summaryList.addAll(LDiskHelper.stripeSizeAlertCode);
		summaryList.addAll(LDiskHelper.writeCachePolicyAlertCode);
		summaryList.addAll(LDiskHelper.parityInitializationQueuedAlertCode);

		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), summaryList);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	/**
	 * Unlike the helper-driven icon methods, this one is public and driven by another bean, and it
	 * sends only showSummaryTabWarning. The value is true when ldiskSummaryBean reports a SAS/SATA
	 * warning or a task in progress, or when this bean's failed or warning node checks are true.
	 * If ldiskSummaryBean is missing, false is sent even when the node checks would be true,
	 * because the null test guards the whole condition.
	 */
	public void setLogicalSummaryTabWarningIcon() {
		LdiskSummaryBean logicalSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");
		if (logicalSummaryBean != null && (logicalSummaryBean.isDisplaySasSataWarningIcon() || logicalSummaryBean.isDisplayTaskInProgressWarningIcon() || this.isFailedIconNode() || this.isWarningIconNode())) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
			}
		}
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through this bean.
	 */
	public void setNextNavigationNodeList(List<NavigationNode> nextNavigationNodeList) {
		this.nextNavigationNodeList = nextNavigationNodeList;
	}

	public void setNodeChanged(boolean nodeChanged) {
		this.nodeChanged = nodeChanged;
	}

	/**
	 * Flags the physical device summary tab from eight merged PDiskHelper code lists. These
	 * include status, erase pattern, configuration type, firmware level, RIS data, SMART wear-out,
	 * usage remaining and the fifty-six day warning.
	 */
	private void setPhysicalDeviceTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(PDiskHelper.statusAlertCode);
		summaryList.addAll(PDiskHelper.erasePatternAlertCode);
		summaryList.addAll(PDiskHelper.configurationTypeAlertCode);
		summaryList.addAll(PDiskHelper.fiftySixDaysWarningAlertCode);
		summaryList.addAll(PDiskHelper.firmwareLevelAlertCode);
		summaryList.addAll(PDiskHelper.risDataAlertCode);
		summaryList.addAll(PDiskHelper.smartTripWearOutAlertCode);
		summaryList.addAll(PDiskHelper.usageRemainingAlertCode);		

		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), summaryList);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	/**
	 * Sets the physical summary tab warning icon.
	 */
	public void setPhysicalSummaryTabWarningIcon() {
		// The temperature check below does not need this bean, so a drive over its threshold is
		// flagged even when the bean is missing.
		PdiskSummaryBean physicalSummaryBean = (PdiskSummaryBean) BackingBean.getBackingBean("pdiskSummaryBean");

		Object raidObject = ((Node) selectedNode.getData()).getRaidObject();

		float currentTemperature = 0.0f;
		float thresholdTemperature = 0.0f;
		// The warning defaults to false. Each later rule that matches sends true and returns at
		// once, so the first matching rule wins and later rules are not evaluated.
		if (PrimeFaces.current() != null) {
			PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
		}
		// The temperature rule applies only when the node's RaidObject is a CcodeHardDrive. Other
		// objects go straight to the bean checks.
		if (raidObject instanceof CcodeHardDrive ) {
			CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
			
			// A null temperature is mapped to the text "Not Available", so the exclusion test
			// below treats missing and unavailable readings alike.
			String currentTemperatureInString = hardDrive.getCurrentTemperature() == null ? "Not Available"
				: hardDrive.getCurrentTemperature();
			
			String thresholdTemperatureInString = hardDrive.getThresholdTemperature() == null
				? "Not Available"
				: hardDrive.getThresholdTemperature();
			// Both readings are parsed as floats only when neither is reported as not available or
			// not applicable. Text that still isn't a number makes Float.parseFloat throw
			// NumberFormatException out of this method.
			if (!currentTemperatureInString.equalsIgnoreCase("Not Available")
					&& !thresholdTemperatureInString.equalsIgnoreCase("Not Available")
					&& !currentTemperatureInString.equalsIgnoreCase("Not Applicable")
					&& !thresholdTemperatureInString.equalsIgnoreCase("Not Applicable")) {
				currentTemperature = Float.parseFloat(hardDrive.getCurrentTemperature());
				thresholdTemperature = Float.parseFloat(hardDrive.getThresholdTemperature());
				// The comparison is inclusive. A current 45 against a threshold of 45 warns, as
				// does 50 against 40, while 44.5 against 45 falls through to the bean checks.
				if (PrimeFaces.current() != null && currentTemperature >= thresholdTemperature) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
					return;
				}
			}
		}
		if (physicalSummaryBean != null) {

			/*
			 * A task in progress on the device shows a warning icon on the
			 * summary tab.
			 */
			if (physicalSummaryBean.isDisplayTaskInProgressWarningIcon()) {
				if (PrimeFaces.current() != null) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
					return;
				}
			} else if (PrimeFaces.current() != null && (physicalSummaryBean.isDisplayDeadChunksWarningIcon()
					|| physicalSummaryBean.isDisplayPredictiveFailureWarningIcon()
					|| physicalSummaryBean.isFailedDisk()
					|| physicalSummaryBean.hasSmartTripWearOutWarningForSSD()
					|| physicalSummaryBean.hasFiftySixDaysWarningForSSD()
			)) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				return;
			} else if (PrimeFaces.current() != null && (physicalSummaryBean.isDisplayRISConfigWarningIcon() || physicalSummaryBean.eraseCompletedDrive())) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				return;
			} else if (PrimeFaces.current() != null && (physicalSummaryBean.isDisplayDeadMetaDataDriveWarningIcon())) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				return;
			}
		} else {
			// Without the summary bean only the temperature rule can raise the warning. The
			// missing bean is logged as an error rather than thrown.
			LOGGER.error(new Object[]{"physicalSummaryBean is null"});
		}
	}

	/**
	 * Stores the given list reference itself rather than copying it. Changes the caller makes to
	 * that list afterwards are seen as the previous navigation list.
	 */
	public void setPrevNavigationNodeList(List<NavigationNode> navigationNodeList) {
		this.prevNavigationNodeList = navigationNodeList;
	}

	public void setpropertyTab(boolean value) {
		this.propertyTab = value;
	}

	public void setRenderADUReportTab(boolean renderADUReportTab) {
		this.renderADUReportTab = renderADUReportTab;
	}

	public void setRenderCriticalAlertMessage(boolean renderCriticalAlertMessage) {
		this.renderCriticalAlertMessage = renderCriticalAlertMessage;
	}

	public void setRenderDeviceAlert(boolean renderDeviceAlert) {
		this.renderDeviceAlert = renderDeviceAlert;
	}

	public void setRenderDisabledReason(boolean renderDisabledReason) {
		this.renderDisabledReason = renderDisabledReason;
	}

	public void setRenderInformationalAlertMessage(boolean renderInformationalAlertMessage) {
		this.renderInformationalAlertMessage = renderInformationalAlertMessage;
	}
}
