package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import com.bratavik.maxview.util.PhysicalLinkRate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.wink.json4j.JSONArray;

public class SetPropertiesControllerDialogBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile String deviceIcon;
	private volatile String deviceType;
	private volatile String optId;
	private volatile String taskPriority;
	private volatile String performanceModeStr;
	private volatile String ncqStr;
	private List<LDisksList> ldisks = new ArrayList<>();
	private volatile String preserveCacheStr;
	private volatile String powerManagementStr;
	private volatile String enableStayAwakePeriodStr;
	private ZonedDateTime stayAwakePeriodStart;
	private ZonedDateTime stayAwakePeriodStop;
	private List<String> weekDaysSelected = new ArrayList<>();
	private AtomicInteger internalDriveSpinUpLimit = new AtomicInteger();
	private AtomicInteger externalDriveSpinUpLimit = new AtomicInteger();
	private volatile String statsStr;
	private volatile String validationMessage;
	private volatile String helpText;
	private volatile int selectedIndex;
	private List<String> performanceModes = new ArrayList<>();
	private volatile String globalPhysicalDevicesWriteCachePolicyStr;
	private volatile String globalMaxSASPhyLinkRateStr;
	private volatile boolean disableDriveSpecificOption;
	private volatile String queueDepthStr;
	private volatile String monitorAndPerformanceDelay;
	private volatile int monitorAndPerformanceDelayMinValue;
	private volatile int monitorAndPerformanceDelayMaxValue;
	private volatile String parallelConsistencyCheckCountStr;
	private AtomicInteger parallelConsistencyCheckCountMinValue = new AtomicInteger();
	private AtomicInteger parallelConsistencyCheckCountMaxValue = new AtomicInteger();
	private volatile int writeCacheBypassThreshold;
	private volatile int writeCacheBypassThresholdMinValue;
	private volatile int writeCacheBypassThresholdMaxValue;
	private volatile String elevatorSortStr;
	private volatile String degradedPerformanceOptimizationStr;
	private volatile int postPromptTimeout;
	private volatile int postPromptTimeoutMinValue;
	private volatile int postPromptTimeoutMaxValue;
	private volatile String waitForCacheRoomStr;
	private volatile String noBatteryWriteCacheStr;
	private volatile String rebuildPriorityStr;
	private volatile String expandPriorityStr;
	private volatile String spareActivationModeStr;
	private volatile String powerMode;
	private volatile String survivalMode;
	private volatile int readCacheRatio;
	private volatile String latencyStr;
	private volatile String verifyWriteStr;
	private Map<String, String> powerModeSelectList = null;
	private volatile String selectedMode;
	private volatile String tabName = "";
	private List<String> sanitizeLockOption = new ArrayList<String>();
	private volatile String sanitizeLockValue;
	private volatile String displayTabName = "";
	private AtomicInteger failedDriveCountInAdapter = new AtomicInteger();
	private AtomicInteger totalDriveCountInAdapter = new AtomicInteger();
	private List<Boolean> dualPathList = new ArrayList<>();
	private volatile String inconsistencyRepairPolicy;
	private volatile String writeCachePolicyForConfiguredDrives;
	private volatile String writeCachePolicyForHBADrives;
	private AtomicInteger hbaConnectorCount = new AtomicInteger();
	private volatile String spareActivationModeToolTip;
	private List<DiscoveryProtocol> protocolList = new ArrayList<>();
	private List<PhysicalLinkRate> physicalLinkRateList = new ArrayList<>();
	private volatile String sanitizeLockPolicyToolTipMessage;
	private volatile String maximumReadRequestSizeRebootToolTipMessage;
	private List<String> supportedDiscoveryProtocols;
	private volatile String discoveryProtocolTooltipInformationMessage;
	private List<PCIeDataRate> pcieDataRateList = new ArrayList<>();
	private volatile String selectedProtocol;
	private volatile String discoveryProtocolArgumentsString;
	private volatile String expanderMinimumScanDuration;
	private volatile long expanderScanTimeout;
	private volatile String expanderMaximumScanDurationTooltip;
	private volatile String discoveryProtocolTooltip;
	/**
	 * The sub-tab starts on the connector-mode tab label taken from the message bundle.
	 */
	private volatile String currentSubTab = MaxviewUtil.getMsgNls().getString("connectorModeTab");
	private volatile String disableNoBatteryWriteCacheDisabledTooltip;
	private volatile String disableWriteCacheByPassThresholdToolTip = "";
	private List<String> globalPhysicalDevicesWriteCachePolicyOptions = new ArrayList<String>();
	private volatile String maximumReadRequestSize;
	private volatile String persistentEventLogPolicyStr;
	private volatile boolean renderPersistentEventLogPolicy;
	private volatile String uefiHealthReportingModeValue;
	private volatile String spindownSpares;
	/**
	 * Monitor shared by the two drive-count getters so that a recount and the read of its result
	 * happen as one step.
	 */
	private final Object LOCK = new Object();
	Map<String, String> physicalLinkRateArguments = new HashMap<>();
	private volatile String selectedPhyLinkRate;
	private volatile String selectedPCIeDataRate;
	private volatile JSONArray physicalLinkRateArgumentsString;
	private volatile JSONArray pcieDataRateArgumentsString;
	public String getCurrentSubTab() {
		return this.currentSubTab;
	}

	public String getDegradedPerformanceOptimizationStr() {
		return degradedPerformanceOptimizationStr;
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDisableNoBatteryWriteCacheDisabledTooltip() {
		return disableNoBatteryWriteCacheDisabledTooltip;
	}

	public String getDisableWriteCacheByPassThresholdToolTip() {
		return disableWriteCacheByPassThresholdToolTip;
	}
	public String getDiscoveryProtocolArgumentsString() {
		return discoveryProtocolArgumentsString;
	}

	/**
	 * The field is reassigned from the message bundle on every call, so any value stored in it
	 * earlier is replaced.
	 */
	public String getDiscoveryProtocolTooltip() {
		this.discoveryProtocolTooltip = MaxviewUtil.getMsgNls().getString("");
		return discoveryProtocolTooltip;
	}

	public String getDiscoveryProtocolTooltipInformationMessage() {
		return discoveryProtocolTooltipInformationMessage;
	}

	public String getDisplayTabName() {
		return displayTabName;
	}
	/**
	 * When the list is null, a fresh empty list is returned. Items added to that list are not kept
	 * by the bean.
	 */
	public List<Boolean> getDualPathList() {
		if (dualPathList == null) {
			return new ArrayList<Boolean>();
		}
		return dualPathList;
	}

	public String getElevatorSortStr() {
		return elevatorSortStr;
	}

	public String getEnableStayAwakePeriodStr() {
		return enableStayAwakePeriodStr;
	}

	public String getExpanderMaximumScanDurationTooltip() {
		return expanderMaximumScanDurationTooltip;
	}

	public String getExpanderMinimumScanDuration() {
		return expanderMinimumScanDuration;
	}

	public long getExpanderScanTimeout() {
		return expanderScanTimeout;
	}
	
	public String getExpandPriorityStr() {
		return expandPriorityStr;
	}
	public int getExternalDriveSpinUpLimit() {
        return externalDriveSpinUpLimit.get();
    }
	/**
	 * Recounts drives on the adapter selected in the tree bean and returns the failed count. Both
	 * counters are reset and refilled only when the selected object is a CcodeAdapter. For any
	 * other selection, the values from the last recount are returned unchanged. Only
	 * CcodeHardDrive entries are counted. Math.addExact throws ArithmeticException instead of
	 * wrapping on overflow.
	 */
	public int getfailedDriveCountInAdapter() 
	{
		// The counters are reset and then incremented in separate steps. Holding LOCK stops two
		// recounts from interleaving and doubling the totals.
		synchronized (LOCK) {
			MaxViewNode selnode = (MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData();
		Object raidObject = selnode.getRaidObject();
		if (raidObject instanceof CcodeAdapter) {
			failedDriveCountInAdapter.set(0);
			totalDriveCountInAdapter.set(0);
			CcodeAdapter currentAdapter = (CcodeAdapter) raidObject;
			Vector<HardDrive> drivesCollection = currentAdapter.getPhysicalDeviceCollection(null);
			for (Object device : drivesCollection) {
				PhysicalDevice physicalDevice = (PhysicalDevice) device;
				if (physicalDevice instanceof CcodeHardDrive) {
					totalDriveCountInAdapter.set(Math.addExact(totalDriveCountInAdapter.get(), 1));
					CcodeHardDrive pdrive = (CcodeHardDrive) physicalDevice;
					// state 8 marks a failed drive
					if (pdrive.getState() == 8) {
						failedDriveCountInAdapter.set(Math.addExact(failedDriveCountInAdapter.get(), 1));
					}
				}
			}

		}
		return failedDriveCountInAdapter.get();
		}
		
	}
	

	public String getGlobalMaxSASPhyLinkRateStr() {
		return globalMaxSASPhyLinkRateStr;
	}
	

	/**
	 * Rebuilds the list on every call. Clearing first keeps repeated reads from piling up
	 * duplicate entries. The same list instance is returned each time, so callers see later
	 * rebuilds. "Drive Specific" is appended only while disableDriveSpecificOption is true.
	 */
	public List<String> getGlobalPhysicalDevicesWriteCachePolicyOptions() {
		this.globalPhysicalDevicesWriteCachePolicyOptions.clear();
		if(globalPhysicalDevicesWriteCachePolicyOptions.add("Enable All"))
		{
			LOGGER.trace("Added the element");
		}
		if(globalPhysicalDevicesWriteCachePolicyOptions.add("Disable All"))
		{
			LOGGER.trace("Added the element");
		}
		if ((disableDriveSpecificOption) && (globalPhysicalDevicesWriteCachePolicyOptions.add("Drive Specific"))) {
			LOGGER.trace("Added the element");
		}
		return globalPhysicalDevicesWriteCachePolicyOptions;
	}
	
	public String getGlobalPhysicalDevicesWriteCachePolicyStr() {
		return globalPhysicalDevicesWriteCachePolicyStr;
	}

	public int getHbaConnectorsCount() {
		return hbaConnectorCount.get();
	}

	public String getHelpText() {
		return helpText;
	}

	public String getInconsistencyRepairPolicy() {
		return inconsistencyRepairPolicy;
	}

	public int getInternalDriveSpinUpLimit() {
        return internalDriveSpinUpLimit.get();
    }
	
	public String getLatencyStr() {
		return latencyStr;
	}

	/**
	 * When ldisks is null, a new empty list is returned and is not stored back.
	 */
	public List<LDisksList> getLdisks() {
		if (ldisks == null) {
			return new ArrayList<LDisksList>();
		}
		return ldisks;
	}
	public String getMaximumReadRequestSize() {
		return maximumReadRequestSize;
	}

	public String getMaximumReadRequestSizeRebootToolTipMessage() {
		return maximumReadRequestSizeRebootToolTipMessage;
	}

	public String getMonitorAndPerformanceDelay() {
		return monitorAndPerformanceDelay;
	}

	public int getMonitorAndPerformanceDelayMaxValue() {
		return monitorAndPerformanceDelayMaxValue;
	}

	public int getMonitorAndPerformanceDelayMinValue() {
		return monitorAndPerformanceDelayMinValue;
	}

	public String getNcqStr() {
		return ncqStr;
	}

	public String getNoBatteryWriteCacheStr() {
		return noBatteryWriteCacheStr;
	}

	public String getOptId() {
		return optId;
	}

	public int getParallelConsistencyCheckCountMaxValue() {
        return parallelConsistencyCheckCountMaxValue.get();
    }

	public int getParallelConsistencyCheckCountMinValue() {
        return parallelConsistencyCheckCountMinValue.get();
    }

	public String getParallelConsistencyCheckCountStr() {
		return parallelConsistencyCheckCountStr;
	}

	public JSONArray getPcieDataRateArgumentsString() {
		return pcieDataRateArgumentsString;
	}

	/**
	 * Returns the live list, not a copy. Callers that modify it change the bean's state.
	 */
	public List<PCIeDataRate> getPcieDataRateList() {
		return pcieDataRateList;
	}

	public List<String> getPerformanceModes() {
		if (performanceModes == null) {
			return new ArrayList<>();
		}
		return performanceModes;
	}

	public String getPerformanceModeStr() {
		return performanceModeStr;
	}
	
	public String getPersistentEventLogPolicyStr() {
		return persistentEventLogPolicyStr;
	}
	public Map<String, String> getPhysicalLinkRateArguments() {
		return physicalLinkRateArguments;
	}

	public JSONArray getPhysicalLinkRateArgumentsString() {
		return physicalLinkRateArgumentsString;
	}

	public List<PhysicalLinkRate> getPhysicalLinkRateList() {
		return physicalLinkRateList;
	}

	public int getPostPromptTimeout() {
		return postPromptTimeout;
	}

	public int getPostPromptTimeoutMaxValue() {
		return postPromptTimeoutMaxValue;
	}

	public int getPostPromptTimeoutMinValue() {
		return postPromptTimeoutMinValue;
	}

	public String getPowerManagementStr() {
		return powerManagementStr;
	}

	public String getPowerMode() {
		return powerMode;
	}

	/**
	 * Callers get a read-only view, so the stored map cannot be changed through this getter. When
	 * no map is set, a new empty map is returned instead of null.
	 */
	public Map<String, String> getPowerModeSelectList() {
		return (powerModeSelectList == null) ? new HashMap<String, String>()
				: Collections.unmodifiableMap(powerModeSelectList);
	}

	/**
	 * Joins the three power-mode tooltips with newlines, always in the order operational, minimum
	 * power, maximum performance.
	 */
	public String getPowerModeString() {
		StringBuilder sb = new StringBuilder();
		sb.append(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeOperationalToolTip"));
		sb.append("\n" + MaxviewUtil.getMsgNls()
				.getString("controllerPropertiesSettingsPowerModeMinimumPowerToolTip"));
		sb.append("\n" + MaxviewUtil.getMsgNls()
				.getString("controllerPropertiesSettingsPowerModeMaximumPerformanceToolTip"));
		return sb.toString();
	}

	public String getPreserveCacheStr() {
		return preserveCacheStr;
	}

	/**
	 * When protocolList is null, the empty list returned here is a new instance and is not kept.
	 */
	public List<DiscoveryProtocol> getProtocolList() {
		if (protocolList == null) {
			return new ArrayList<DiscoveryProtocol>();
		}
		return protocolList;
	}

	public String getQueueDepthStr() {
		return queueDepthStr;
	}

	public int getReadCacheRatio() {
		return readCacheRatio;
	}

	public String getRebuildPriorityStr() {
		return rebuildPriorityStr;
	}

	public boolean getRenderPersistentEventLogPolicy() {
		return renderPersistentEventLogPolicy;
	}

	/**
	 * Returns a fresh empty list when unset. Otherwise the live list is returned, so changes made
	 * by the caller affect the bean.
	 */
	public List<String> getSanitizeLockOption() {
		if (sanitizeLockOption == null) {
			return new ArrayList<String>();
		}
		return sanitizeLockOption;
	}

	public String getSanitizeLockPolicyToolTipMessage() {
		return sanitizeLockPolicyToolTipMessage;
	}

	public String getSanitizeLockValue() {
		return sanitizeLockValue;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getSelectedMode() {
		return selectedMode;
	}

	public String getSelectedPCIeDataRate() {
		return selectedPCIeDataRate;
	}

	public String getSelectedPhyLinkRate() {
		return selectedPhyLinkRate;
	}

	public String getSelectedProtocol() {
		return selectedProtocol;
	}
	
	public String getSpareActivationModeStr() {
		return spareActivationModeStr;
	}

	public String getSpareActivationModeToolTip() {
		return spareActivationModeToolTip;
	}

	public String getSpindownSpares() {
		return spindownSpares;
	}
	
	public String getStatsStr() {
		return statsStr;
	}

	public ZonedDateTime getStayAwakePeriodStart() {
		return stayAwakePeriodStart;
	}

	/**
	 * Minutes past midnight, in the range 0 to 1439. The hour and minute are read in the JVM
	 * default time zone, not the zone stored in the ZonedDateTime. For example, 13:45 gives 13 *
	 * 60 + 45 = 825. An unset start also returns 0, which cannot be told apart from midnight.
	 */
	public int getStayAwakePeriodStartInMinutes() {
		if (getStayAwakePeriodStart() != null) {
			Calendar selectedCalender = Calendar.getInstance();
			selectedCalender.setTimeInMillis(getStayAwakePeriodStart().toInstant().toEpochMilli());
			return Math.addExact(Math.multiplyExact(selectedCalender.get(Calendar.HOUR_OF_DAY), 60),
					selectedCalender.get(Calendar.MINUTE));
		}
		return 0;
	}

	public ZonedDateTime getStayAwakePeriodStop() {
		return stayAwakePeriodStop;
	}

	/**
	 * Same conversion as the start time: 22:30 in the default zone gives 1350. An unset stop
	 * returns 0.
	 */
	public int getStayAwakePeriodStopInMinutes() {
		if (getStayAwakePeriodStop() != null) {
			Calendar selectedCalender = Calendar.getInstance();
			selectedCalender.setTimeInMillis(getStayAwakePeriodStop().toInstant().toEpochMilli());
			return Math.addExact(Math.multiplyExact(selectedCalender.get(Calendar.HOUR_OF_DAY), 60),
					selectedCalender.get(Calendar.MINUTE));
		}
		return 0;
	}

	/**
	 * supportedDiscoveryProtocols has no initial value, so this getter returns an empty list
	 * rather than null until the field is assigned.
	 */
	public List<String> getSupportedDiscoveryProtocols() {
		if (supportedDiscoveryProtocols == null) {
			return new ArrayList<String>();
		}
		return supportedDiscoveryProtocols;
	}

	public String getSurvivalMode() {
		return survivalMode;
	}

	public String getTabName() {
		return tabName;
	}

	public String getTaskPriority() {
		return taskPriority;
	}

	/**
	 * The total is only refreshed as a side effect of the failed-drive recount, so that call must
	 * come before the read. The nested synchronized block on the same LOCK does not deadlock
	 * because Java monitors are reentrant. A negative failed count is only logged and does not
	 * change the result.
	 */
	public int getTotalDriveCountInAdapter() {
		synchronized (LOCK) {
			int failDriveCount = getfailedDriveCountInAdapter();
			if (failDriveCount < 0) {
				LOGGER.trace("failDriveCount is negative");
			}
			
			return totalDriveCountInAdapter.get();
		}
	}

	public String getUefiHealthReportingModeValue() {
		return uefiHealthReportingModeValue;
	}

	public String getValidationMessage() {
		return validationMessage;
	}

	/**
	 * Returns one target count per supported port link width, computed as phy count divided by
	 * width, in the order widths 4, 2, 1. With 8 phys and widths 4 and 1 supported, the result is
	 * [2, 8]. Division truncates, so 6 phys at width 4 gives 1. A connector with zero phys, or
	 * with no supported width, yields an empty list.
	 */
	private List<Integer> getValidDirectAttachedTargets(SASConnector sasConnector) {
		List<Integer> validTargets = new ArrayList<Integer>();
		boolean hasValidTargets = false;
		if (sasConnector.getPhyCount() != 0) {
			if (sasConnector.isPortLinkWidth4Supported()) {
				int validTarget = sasConnector.getPhyCount() / 4;
				hasValidTargets = true;
				if (validTargets.add(Integer.valueOf(validTarget)))
				{
					LOGGER.trace("Added the element");
				}
			}

			if (sasConnector.isPortLinkWidth2Supported()) {
				int validTarget = sasConnector.getPhyCount() / 2;
				hasValidTargets = true;
				if (validTargets.add(Integer.valueOf(validTarget)))
				{
					LOGGER.trace("Added the element");
				}
			}

			if (sasConnector.isPortLinkWidth1Supported()) {
				int validTarget = sasConnector.getPhyCount() / 1;
				hasValidTargets = true;
				if (validTargets.add(Integer.valueOf(validTarget)))
				{
					LOGGER.trace("Added the element");
				}
			}

		}
		// The backplane-target flag is set on every call, so it reflects only the connector passed
		// in most recently.
		if (hasValidTargets) {
			setHasBackplaneTargetCount(true);
		} else {
			setHasBackplaneTargetCount(false);
		}
		return validTargets;
	}

	public String getVerifyWriteStr() {
		return verifyWriteStr;
	}

	public String getWaitForCacheRoomStr() {
		return waitForCacheRoomStr;
	}
	
	public List<String> getWeekDaysSelected() {
		if (weekDaysSelected == null) {
			return new ArrayList<String>();
		}
		return weekDaysSelected;
	}
	
	public int getWriteCacheBypassThreshold() {
		return writeCacheBypassThreshold;
	}

	public int getWriteCacheBypassThresholdMaxValue() {
		return writeCacheBypassThresholdMaxValue;
	}

	public int getWriteCacheBypassThresholdMinValue() {
		return writeCacheBypassThresholdMinValue;
	}


	public String getWriteCachePolicyForConfiguredDrives() {
		return writeCachePolicyForConfiguredDrives;
	}

	/**
	 * Rebuilt from scratch on each call, in the order Default, Enabled, Disabled. "Unchanged" is
	 * appended last and only when driveWriteCachePolicyUnchangedSupported is true.
	 */
	public List<String> getWriteCachePolicyForConfiguredDrivesOptions() {
		
			writeCachePolicyForConfiguredDrivesOptions.clear();
			if(writeCachePolicyForConfiguredDrivesOptions.add("Default"))
			{
				LOGGER.trace("Added the element");
			}
			if(writeCachePolicyForConfiguredDrivesOptions.add("Enabled"))
			{
				LOGGER.trace("Added the element");
			}
			
			if(writeCachePolicyForConfiguredDrivesOptions.add("Disabled"))
			{
				LOGGER.trace("Added the element");
			}
			if ((driveWriteCachePolicyUnchangedSupported) && (writeCachePolicyForConfiguredDrivesOptions.add("Unchanged"))) 
			{
				LOGGER.trace("Added the element");
			}
	
		return this.writeCachePolicyForConfiguredDrivesOptions;
	}

	public String getWriteCachePolicyForHBADrives() {
		return writeCachePolicyForHBADrives;
	}

	public String getWriteCachePolicyForUnconfiguredDrives() {
		return writeCachePolicyForUnconfiguredDrives;
	}

	public int getWriteCacheRatio() {
		return writeCacheRatio;
	}
}
