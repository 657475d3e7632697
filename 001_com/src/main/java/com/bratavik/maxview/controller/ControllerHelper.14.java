package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Holds the values shown for one controller. Most members are plain setters and flags; the only
 * derived answers are the green backup check and the pure HBA check, which read adapter
 * capabilities.
 */
public class ControllerHelper extends BasicHelper implements IHelper {

	/**
	 * May stay null. isGreenBackupSupported then returns false instead of querying capabilities.
	 */
	private CcodeAdapter adapter = null;
	private String id = null;

	/**
	 * Every list starts empty, not null. The setters can still replace a list with null, since
	 * they store whatever reference they are given.
	 */
	private List<Property> maxCache = new ArrayList<Property>();
	private List<Property> controllerCache = new ArrayList<Property>();
	private List<Property> preserveCache = new ArrayList<Property>();
	private List<Property> connectors = new ArrayList<Property>();

	private List<Property> encryptionInformationProps = new ArrayList<Property>();
	private List<Property> encryptionProps = new ArrayList<Property>();
	private List<Property> encryptionAccountProps = new ArrayList<Property>();

	private List<Property> pdCountsInfoByState = new ArrayList<Property>();

	private List<Property> arrayAndLdSumm = new ArrayList<Property>();

	private List<Property> driveWriteCachePolicyPropertyList = new ArrayList<Property>();

	private List<Property> onlineFirmwareActivationProperties = new ArrayList<Property>();

	private List<Property> outOfBandInterfaceProperties = new ArrayList<Property>();

	private String alarmStr;
	private String bootDisk;
	private String performanceModeStr;
	private ArrayList<String> performanceModes = new ArrayList<String>();
	private String ncqStr;
	private List<LDisksList> ldisks = new ArrayList<LDisksList>();
	private String automaticFailoverStr;
	private String copyBackStr;
	private String preserveCacheStr;
	private String consistencyCheckStr;
	private int consistencyCheckPeriod;
	private String powerManagementStr;
	private String enableStayAwakePeriodStr;
	private boolean displayBlockSize;
	private boolean displayControllerTemperatureEvent;
	private boolean displaySuperCapStatusEvent;
	private boolean displaySuperCapTemperatureEvent;
	private boolean displayGreenBackupStaus;
	private boolean globalPhysicalDevicesWriteCachePolicySupported;
	private boolean globalMaxSASPhyLinkRateSupported;
	private String globalPhysicalDevicesWriteCachePolicyStr;
	private String globalMaxSASPhyLinkRateStr;

	// connector values
	private List<String> connectorModes = new ArrayList<String>();
	private boolean smartHBASupported;
	/**
	 * Connectors 0 to 3 start as empty strings, while 4 to 7 start as null. Callers reading them
	 * before any setter runs must handle both.
	 */
	private String connector0Str = "";
	private String connector1Str = "";
	private String connector2Str = "";
	private String connector3Str = "";
	private String connector4Str;
	private String connector5Str;
	private String connector6Str;
	private String connector7Str;

	private boolean advancedStatisticsSupported;
	private boolean aduReportSupported;

	private String controllerModeStr;
	private String queueDepthStr;
	private int monitorAndPerformanceDelay;
	private String elevatorSortStr;
	private String degradedPerformanceOptimizationStr;
	private int postPromptTimeout;
	private String noBatteryWriteCacheStr;
	private String rebuildPriorityStr;
	private String expandPriorityStr;
	private String consistencyCheckModeStr;
	private String consistencyCheckDelayStr;
	private String parallelConsistencyCheckCountStr;
	private boolean bootController;
	private String powerMode;
	private String powerModeOperational;
	private int readCachePercentage;

	private String controllerPendingMode;
	private String latencyStr;
	private String recoverQuestion;
	private String loginStatus;

	private String controllerConfigured;
	private String enableEncryption;
	private String enableEncryptionString;
	private String allowPlainTextVolumes;
	private String keyManagementMode;
	private String lockFirmware;

	private String passwordOperations;
	private String cryptoOfficerPasswordConfigured;
	private String passwordRecoveryParametersConfigured;
	private int cryptoPasswordUnlockAttemptsRemaining;
	private int controllerNVRAMChecksumStatus;

	private String sanitizeLockValue;
	private String sanitizeLockPendingValue;
	private String inConsistencyRepairPolicy;

	private String consistencyCheckInconsistencyNotification;
	private int faliedLogicalDeviceCount;
	private boolean controllerAbnormalState;

	private boolean onlineFirmwareActivationSupported;
	private boolean driverOnlineFirmwareActivationSupported;
	private String onlineFirmwareActivationStatus;
	private String onlineFirmwareActivationPercentage;
	private String onlineFirmwareActivationDelayTimeRemaining;
	private boolean renderOFAAbortOption;
	private String oobInterface;
	private String pendingOOBInterface;
	private String i2cAddress;
	private String pendingI2CAddress;
	private String i2cClockSpeed;
	private String pendingI2CClockSpeed;
	private String i2cClockStretching;
	private String pendingI2CClockStretching;
	private String pendingSMBusDeviceType;
	private String pendingSMBusChannel;
	private String pendingVDMDiscovery;
	private String pendingStaticEID;
	private long expanderMinimumScanDuration;

	private String encryptionLegendName;

	private boolean maxCryptoAndSEDSupported;
	private boolean controllerSEDEncryptionSupported;
	private boolean maxCryptoSupported;

	public boolean isGlobalPhysicalDevicesWriteCachePolicySupported() {
		return globalPhysicalDevicesWriteCachePolicySupported;
	}

	/**
	 * True only when the adapter reports capability 203 or 208 and does not report 259. Capability
	 * 259 overrides the other two, so it is checked only after one of them is found.
	 */
	public boolean isGreenBackupSupported() {
		if (adapter != null) {
			if (adapter.supports(203)
					|| adapter.supports(208)) {
				if (adapter.supports(259)) {
					return false;
				}
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public boolean isMaxCryptoAndSEDSupported() {
		return maxCryptoAndSEDSupported;
	}

	public boolean isMaxCryptoSupported() {
		return maxCryptoSupported;
	}

	public boolean isOnlineFirmwareActivationSupported() {
		return onlineFirmwareActivationSupported;
	}

	// True when the selected controller is in HBA mode and none of its connectors
	// can be switched to RAID or mixed mode.
	public boolean isPureHBAController() {
		// Defaults to false. A node that is not a CcodeAdapter, a missing capability 203 or a
		// function mode other than 0x02 all return false without looking at connectors.
		boolean rValue = false;
		boolean changeableToRAIDMode = false;
		boolean changeableToMixedMode = false;
		// Starts true and is only ever AND-ed, never reset. Once one connector fails a test,
		// neither flag can be set for that connector or any later one.
		boolean isModeChanged = true;
		Iterator connectorsItr;
		// The adapter checked here comes from the node selected in the enterprise tree, not from
		// the adapter field. The answer follows the current selection.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		Object obj = ((Node) treeBean.getSelectedNode().getData()).getRaidObject();

		if (obj instanceof CcodeAdapter) {
			CcodeAdapter adapterObj = (CcodeAdapter) obj;
			SortedSet<SASConnector> connectors = adapterObj.getSASConnectors();
			connectorsItr = connectors.iterator();
			if (adapterObj.supports(203)) {
				// Connectors are only inspected in function mode 0x02. Any other mode returns
				// false even if capability 203 is present.
				if(adapterObj.getFuncMode() == 0x02)
				{
					// With an empty connector set the loop does nothing, both flags stay false,
					// and the method returns true.
					while (connectorsItr != null && connectorsItr.hasNext()) {
						// Connectors are visited in the set's sorted order. This order matters
						// because the running flag above makes the earliest failing connector stop
						// all later ones from counting.
						SASConnector connector = (SASConnector) connectorsItr.next();
						// A connector counts as changeable to RAID mode when bit 0x01 is set in
						// its bitmap or the bitmap is zero. A zero bitmap counts as supporting
						// every mode. Example: bitmap 0x04 fails this test, bitmap 0x05 passes.
						if (isModeChanged &= ((connector.getSupportedBitMap() & 0x01) != 0
							|| connector.getSupportedBitMap() == 0)) {
							changeableToRAIDMode = true;
						}
						// This test also AND-s into the same running flag, so a connector that
						// failed the 0x01 test cannot pass here either. Bit 0x04 or a zero bitmap
						// marks it as changeable to mixed mode.
						if (isModeChanged &= ((connector.getSupportedBitMap() & 0x04) != 0
							|| connector.getSupportedBitMap() == 0)) {
							changeableToMixedMode = true;
						}
					}
					// The controller is pure HBA only when neither flag was set. One connector
					// that could switch to either mode is enough to return false.
					if(changeableToMixedMode || changeableToRAIDMode)
					{
						rValue=false;
					}
					else
					{
						rValue=true;
					}
				}
			}
		}
		return rValue;
	}

	public boolean isRenderOFAAbortOption() {
		return renderOFAAbortOption;
	}

	public boolean isSmartHBASupported() {
		return smartHBASupported;
	}

	public void setAduReportSupported(boolean aduReportSupported) {
		this.aduReportSupported = aduReportSupported;
	}

	public void setAdvancedStatisticsSupported(boolean advancedStatisticsSupported) {
		this.advancedStatisticsSupported = advancedStatisticsSupported;
	}

	public void setAlarmStr(String alarmStr) {
		this.alarmStr = alarmStr;
	}

	public void setAllowPlainTextVolumes(String allowPlainTextVolumes) {
		this.allowPlainTextVolumes = allowPlainTextVolumes;
	}

	/**
	 * Keeps the caller's list as given, not a copy. Changes the caller makes to it later are seen
	 * here, and the same holds for every list setter.
	 */
	public void setArrayAndLdSumm(List<Property> arrayAndLdSumm) {
		this.arrayAndLdSumm = arrayAndLdSumm;
	}

	public void setAutomaticFailoverStr(String automaticFailoverStr) {
		this.automaticFailoverStr = automaticFailoverStr;
	}

	public void setBootController(boolean bootController) {
		this.bootController = bootController;
	}

	public void setBootDisk(String bootDisk) {
		this.bootDisk = bootDisk;
	}

	public void setConnector0Str(String connector0Str) {
		this.connector0Str = connector0Str;
	}

	public void setConnector1Str(String connector1Str) {
		this.connector1Str = connector1Str;
	}

	public void setConnector2Str(String connector2Str) {
		this.connector2Str = connector2Str;
	}

	public void setConnector3Str(String connector3Str) {
		this.connector3Str = connector3Str;
	}

	public void setConnector4Str(String connector4Str) {
		this.connector4Str = connector4Str;
	}

	public void setConnector5Str(String connector5Str) {
		this.connector5Str = connector5Str;
	}

	public void setConnector6Str(String connector6Str) {
		this.connector6Str = connector6Str;
	}

	public void setConnector7Str(String connector7Str) {
		this.connector7Str = connector7Str;
	}

	public void setConnectorModes(List<String> connectorModes) {
		this.connectorModes = connectorModes;
	}

	public void setConnectors(List<Property> connectors) {
		this.connectors = connectors;
	}

	public void setConsistencyCheckDelayStr(String consistencyCheckDelayStr) {
		this.consistencyCheckDelayStr = consistencyCheckDelayStr;
	}

	public void setConsistencyCheckInconsistencyNotification(String consistencyCheckInconsistencyNotification) {
		this.consistencyCheckInconsistencyNotification = consistencyCheckInconsistencyNotification;
	}

	public void setConsistencyCheckModeStr(String consistencyCheckModeStr) {
		this.consistencyCheckModeStr = consistencyCheckModeStr;
	}

	public void setConsistencyCheckPeriod(int consistencyCheckPeriod) {
		this.consistencyCheckPeriod = consistencyCheckPeriod;
	}

	public void setConsistencyCheckStr(String consistencyCheckStr) {
		this.consistencyCheckStr = consistencyCheckStr;
	}

	public void setControllerAbnormalState(boolean controllerAbnormalState) {
		this.controllerAbnormalState = controllerAbnormalState;
	}

	public void setControllerCache(List<Property> controllerCache) {
		this.controllerCache = controllerCache;
	}

	public void setControllerConfigured(String controllerConfigured) {
		this.controllerConfigured = controllerConfigured;
	}

	public void setControllerModeStr(String controllerModeStr) {
		this.controllerModeStr = controllerModeStr;
	}

	public void setControllerNVRAMChecksumStatus(int controllerNVRAMChecksumStatus) {
		this.controllerNVRAMChecksumStatus = controllerNVRAMChecksumStatus;
	}

	public void setControllerPendingMode(String controllerPendingMode) {
		this.controllerPendingMode = controllerPendingMode;
	}

	public void setControllerSEDEncryptionSupported(boolean controllerSEDEncryptionSupported) {
		this.controllerSEDEncryptionSupported = controllerSEDEncryptionSupported;
	}

	public void setCopyBackStr(String copyBackStr) {
		this.copyBackStr = copyBackStr;
	}

	public void setCryptoOfficerPasswordConfigured(String cryptoOfficerPasswordConfigured) {
		this.cryptoOfficerPasswordConfigured = cryptoOfficerPasswordConfigured;
	}

	public void setCryptoPasswordUnlockAttemptsRemaining(int cryptoPasswordUnlockAttemptsRemaining) {
		this.cryptoPasswordUnlockAttemptsRemaining = cryptoPasswordUnlockAttemptsRemaining;
	}

	public void setDegradedPerformanceOptimizationStr(String degradedPerformanceOptimizationStr) {
		this.degradedPerformanceOptimizationStr = degradedPerformanceOptimizationStr;
	}

	public void setDisplayBlockSize(boolean displayBlockSize) {
		this.displayBlockSize = displayBlockSize;
	}

	public void setDisplayControllerTemperatureEvent(boolean displayControllerTemperatureEvent) {
		this.displayControllerTemperatureEvent = displayControllerTemperatureEvent;
	}

	public void setDisplayGreenBackupStaus(boolean displayGreenBackupStaus) {
		this.displayGreenBackupStaus = displayGreenBackupStaus;
	}

	public void setDisplaySuperCapStatusEvent(boolean displaySuperCapStatusEvent) {
		this.displaySuperCapStatusEvent = displaySuperCapStatusEvent;
	}

	public void setDisplaySuperCapTemperatureEvent(boolean displaySuperCapTemperatureEvent) {
		this.displaySuperCapTemperatureEvent = displaySuperCapTemperatureEvent;
	}

	public void setDriverOnlineFirmwareActivationSupported(boolean driverOnlineFirmwareActivationSupported) {
		this.driverOnlineFirmwareActivationSupported = driverOnlineFirmwareActivationSupported;
	}

	public void setDriveWriteCachePolicyPropertyList(List<Property> driveWriteCachePolicyPropertyList) {
		this.driveWriteCachePolicyPropertyList = driveWriteCachePolicyPropertyList;
	}

	public void setElevatorSortStr(String elevatorSortStr) {
		this.elevatorSortStr = elevatorSortStr;
	}

	public void setEnableEncryption(String enableEncryption) {
		this.enableEncryption = enableEncryption;
	}

	public void setEnableEncryptionString(String enableEncryptionString) {
		this.enableEncryptionString = enableEncryptionString;
	}

	public void setEnableStayAwakePeriodStr(String enableStayAwakePeriodStr) {
		this.enableStayAwakePeriodStr = enableStayAwakePeriodStr;
	}

	public void setEncryptionAccountProps(List<Property> encryptionAccountProps) {
		this.encryptionAccountProps = encryptionAccountProps;
	}

	public void setEncryptionInformationProps(List<Property> encryptionInformationProps) {
		this.encryptionInformationProps = encryptionInformationProps;
	}

	public void setEncryptionLegendName(String encryptionLegendName) {
		this.encryptionLegendName = encryptionLegendName;
	}

	public void setEncryptionProps(List<Property> encryptionProps) {
		this.encryptionProps = encryptionProps;
	}

	public void setExpanderMinimumScanDuration(long expanderMinimumScanDuration) {
		this.expanderMinimumScanDuration = expanderMinimumScanDuration;
	}

	public void setExpandPriorityStr(String expandPriorityStr) {
		this.expandPriorityStr = expandPriorityStr;
	}

	public void setFaliedLogicalDeviceCount(int faliedLogicalDeviceCount) {
		this.faliedLogicalDeviceCount = faliedLogicalDeviceCount;
	}

	public void setGlobalMaxSASPhyLinkRateStr(String globalMaxSASPhyLinkRateStr) {
		this.globalMaxSASPhyLinkRateStr = globalMaxSASPhyLinkRateStr;
	}

	public void setGlobalMaxSASPhyLinkRateSupported(boolean globalMaxSASPhyLinkRateSupported) {
		this.globalMaxSASPhyLinkRateSupported = globalMaxSASPhyLinkRateSupported;
	}

	public void setGlobalPhysicalDevicesWriteCachePolicyStr(String globalPhysicalDevicesWriteCachePolicyStr) {
		this.globalPhysicalDevicesWriteCachePolicyStr = globalPhysicalDevicesWriteCachePolicyStr;
	}

	public void setGlobalPhysicalDevicesWriteCachePolicySupported(
			boolean globalPhysicalDevicesWriteCachePolicySupported) {
		this.globalPhysicalDevicesWriteCachePolicySupported = globalPhysicalDevicesWriteCachePolicySupported;
	}

	public void setI2CAddress(String i2cAddress) {
		this.i2cAddress = i2cAddress;
	}

	public void setI2CClockSpeed(String i2cClockSpeed) {
		this.i2cClockSpeed = i2cClockSpeed;
	}

	public void setI2CClockStretching(String i2cClockStretching) {
		this.i2cClockStretching = i2cClockStretching;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInConsistencyRepairPolicy(String inConsistencyRepairPolicy) {
		this.inConsistencyRepairPolicy = inConsistencyRepairPolicy;
	}

	public void setKeyManagementMode(String keyManagementMode) {
		this.keyManagementMode = keyManagementMode;
	}

	public void setLatencyStr(String latencyStr) {
		this.latencyStr = latencyStr;
	}

	public void setLdisks(List<LDisksList> ldisks) {
		this.ldisks = ldisks;
	}

	public void setLockFirmware(String lockFirmware) {
		this.lockFirmware = lockFirmware;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setMaxCache(List<Property> maxCache) {
		this.maxCache = maxCache;
	}

	public void setMaxCryptoAndSEDSupported(boolean maxCryptoAndSEDSupported) {
		this.maxCryptoAndSEDSupported = maxCryptoAndSEDSupported;
	}

	public void setMaxCryptoSupported(boolean maxCryptoSupported) {
		this.maxCryptoSupported = maxCryptoSupported;
	}

	public void setMonitorAndPerformanceDelay(int monitorAndPerformanceDelay) {
		this.monitorAndPerformanceDelay = monitorAndPerformanceDelay;
	}

	public void setNcqStr(String ncqStr) {
		this.ncqStr = ncqStr;
	}

	public void setNoBatteryWriteCacheStr(String noBatteryWriteCacheStr) {
		this.noBatteryWriteCacheStr = noBatteryWriteCacheStr;
	}

	public void setOnlineFirmwareActivationDelayTimeRemaining(String onlineFirmwareActivationDelayTimeRemaining) {
		this.onlineFirmwareActivationDelayTimeRemaining = onlineFirmwareActivationDelayTimeRemaining;
	}

	public void setOnlineFirmwareActivationPercentage(String onlineFirmwareActivationPercentage) {
		this.onlineFirmwareActivationPercentage = onlineFirmwareActivationPercentage;
	}

	public void setOnlineFirmwareActivationProperties(List<Property> onlineFirmwareActivationProperties) {
		this.onlineFirmwareActivationProperties = onlineFirmwareActivationProperties;
	}

	public void setOnlineFirmwareActivationStatus(String onlineFirmwareActivationStatus) {
		this.onlineFirmwareActivationStatus = onlineFirmwareActivationStatus;
	}

	public void setOnlineFirmwareActivationSupported(boolean onlineFirmwareActivationSupported) {
		this.onlineFirmwareActivationSupported = onlineFirmwareActivationSupported;
	}

	public void setOOBInterface(String oobInterface) {
		this.oobInterface = oobInterface;
	}

	public void setOutOfBandInterfaceProperties(List<Property> outOfBandInterfaceProperties) {
		this.outOfBandInterfaceProperties = outOfBandInterfaceProperties;
	}

	public void setParallelConsistencyCheckCountStr(String parallelConsistencyCheckCountStr) {
		this.parallelConsistencyCheckCountStr = parallelConsistencyCheckCountStr;
	}

	public void setPasswordOperations(String passwordOperations) {
		this.passwordOperations = passwordOperations;
	}

	public void setPasswordRecoveryParametersConfigured(String passwordRecoveryParametersConfigured) {
		this.passwordRecoveryParametersConfigured = passwordRecoveryParametersConfigured;
	}

	public void setPdCountsInfoByState(List<Property> pdCountsInfoByState) {
		this.pdCountsInfoByState = pdCountsInfoByState;
	}

	public void setPendingI2CAddress(String pendingI2CAddress) {
		this.pendingI2CAddress = pendingI2CAddress;
	}

	public void setPendingI2CClockSpeed(String pendingI2CClockSpeed) {
		this.pendingI2CClockSpeed = pendingI2CClockSpeed;
	}

	public void setPendingI2CClockStretching(String pendingI2CClockStretching) {
		this.pendingI2CClockStretching = pendingI2CClockStretching;
	}

	public void setPendingOOBInterface(String pendingOOBInterface) {
		this.pendingOOBInterface = pendingOOBInterface;
	}

	public void setPendingSMBusChannel(String pendingSMBusChannel) {
		this.pendingSMBusChannel = pendingSMBusChannel;
	}

	public void setPendingSMBusDeviceType(String pendingSMBusDeviceType) {
		this.pendingSMBusDeviceType = pendingSMBusDeviceType;
	}

	public void setPendingStaticEID(String pendingStaticEID) {
		this.pendingStaticEID = pendingStaticEID;
	}

	public void setPendingVDMDiscovery(String pendingVDMDiscovery) {
		this.pendingVDMDiscovery = pendingVDMDiscovery;
	}

	/**
	 * Takes an ArrayList rather than a List, matching the field's declared type. A plain List has
	 * to be copied into an ArrayList first.
	 */
	public void setPerformanceModes(ArrayList<String> performanceModes) {
		this.performanceModes = performanceModes;
	}

	public void setPerformanceModeStr(String performanceModeStr) {
		this.performanceModeStr = performanceModeStr;
	}

	public void setPostPromptTimeout(int postPromptTimeout) {
		this.postPromptTimeout = postPromptTimeout;
	}

	public void setPowerManagementStr(String powerManagementStr) {
		this.powerManagementStr = powerManagementStr;
	}

	public void setPowerMode(String powerMode) {
		this.powerMode = powerMode;
	}

	public void setPowerModeOperational(String powerModeOperational) {
		this.powerModeOperational = powerModeOperational;
	}

	public void setPreserveCache(List<Property> preserveCache) {
		this.preserveCache = preserveCache;
	}

	public void setPreserveCacheStr(String preserveCacheStr) {
		this.preserveCacheStr = preserveCacheStr;
	}

	public void setQueueDepthStr(String queueDepthStr) {
		this.queueDepthStr = queueDepthStr;
	}

	public void setReadCachePercentage(int readCachePercentage) {
		this.readCachePercentage = readCachePercentage;
	}

	public void setRebuildPriorityStr(String rebuildPriorityStr) {
		this.rebuildPriorityStr = rebuildPriorityStr;
	}

	public void setRecoverQuestion(String recoverQuestion) {
		this.recoverQuestion = recoverQuestion;
	}

	public void setRenderOFAAbortOption(boolean renderOFAAbortOption) {
		this.renderOFAAbortOption = renderOFAAbortOption;
	}

	public void setSanitizeLockPendingValue(String sanitizeLockPendingValue) {
		this.sanitizeLockPendingValue = sanitizeLockPendingValue;
	}

	public void setSanitizeLockValue(String sanitizeLockValue) {
		this.sanitizeLockValue = sanitizeLockValue;
	}

}
