package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.system.Property;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.primefaces.model.chart.PieChartModel;

public class ControllerHelper extends BasicHelper implements IHelper {

	/**
	 * Fixed day counts with no calendar or leap-day adjustment. A period of 3 months is 3 * 30 =
	 * 90 days, and 2 years is 2 * 365 = 730 days.
	 */
	private static final int DAYS_A_MONTH		= 30;
	private static final int DAYS_A_YEAR		= 365;
	/**
	 * Each alert-code list groups the event codes tied to one controller attribute. The lists are
	 * public and static, so every instance shares them. Because they are unmodifiable, add, remove
	 * or set throws UnsupportedOperationException instead of changing the grouping for all
	 * callers. Lookups use List.contains, which compares with equals, so a code must be passed as
	 * an Integer. A Long of the same value never matches.
	 */
	public static final List<Integer> backupPowerStatusAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(263),Integer.valueOf(772),Integer.valueOf(981)));
	public static final List<Integer> cacheArrayCountAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(813)));
	public static final List<Integer> cacheStatusAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(262),Integer.valueOf(303),Integer.valueOf(305),Integer.valueOf(323),
         Integer.valueOf(324),Integer.valueOf(325),Integer.valueOf(346),Integer.valueOf(347),
         Integer.valueOf(733),Integer.valueOf(771),Integer.valueOf(773),Integer.valueOf(774),
         Integer.valueOf(784),Integer.valueOf(788),Integer.valueOf(789),Integer.valueOf(790),
         Integer.valueOf(791),Integer.valueOf(792),Integer.valueOf(793),Integer.valueOf(794),
         Integer.valueOf(809),Integer.valueOf(822),Integer.valueOf(823),Integer.valueOf(824),
         Integer.valueOf(825),Integer.valueOf(826),Integer.valueOf(827),Integer.valueOf(828),
         Integer.valueOf(830),Integer.valueOf(856),Integer.valueOf(857)));
	public static final List<Integer> consistencyCheckAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(732)));
	public static final List<Integer> statusAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(283),Integer.valueOf(285),Integer.valueOf(290),Integer.valueOf(720),
		    Integer.valueOf(721),Integer.valueOf(722),Integer.valueOf(723),Integer.valueOf(724),
		    Integer.valueOf(725),Integer.valueOf(726),Integer.valueOf(727),Integer.valueOf(728),
		    Integer.valueOf(729),Integer.valueOf(731),Integer.valueOf(851),Integer.valueOf(858),
		    Integer.valueOf(859),Integer.valueOf(860),Integer.valueOf(861),Integer.valueOf(862),
		    Integer.valueOf(863),Integer.valueOf(975),Integer.valueOf(979)));
	public static final List<Integer> currentPowerModeAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(841),Integer.valueOf(842),Integer.valueOf(843),Integer.valueOf(844),
		    Integer.valueOf(845),Integer.valueOf(846),Integer.valueOf(847),Integer.valueOf(848),
		    Integer.valueOf(849)));
	public static final List<Integer> modeAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(964),Integer.valueOf(965)));
	public static final List<Integer> nvramAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(250),Integer.valueOf(251),Integer.valueOf(252)));
	public static final List<Integer> physicalDeviceCountAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(267)));
	/**
	 * One logger shared by all instances.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	private CcodeAdapter adapter = null;
	private String id = null;

    /**
     * Property lists start empty rather than null, so a helper made with the no-arg constructor
     * can be iterated before it is populated. The copy constructor replaces them with the source's
     * references, which are null if the source's were.
     */
    private List<Property> ctlrstatusProps = new ArrayList<Property>();
    private List<Property> maxCache = new ArrayList<Property>();
    private List<Property> controllerCache = new ArrayList<Property>();
    private List<Property> preserveCache = new ArrayList<Property>();
    private List<Property> ctlrdeviceProps = new ArrayList<Property>();
    private List<Property> ctlrversions = new ArrayList<Property>();
    private List<Property> spinuplims = new ArrayList<Property>();
    private List<Property> powerSettings = new ArrayList<Property>();
    private List<Property> phys = new ArrayList<Property>();
    private List<Property> superCapa = new ArrayList<Property>();
    private List<Property> connectors = new ArrayList<Property>();
    private List<Property> encryptionInformationProps = new ArrayList<Property>();
    private List<Property> encryptionProps = new ArrayList<Property>();
    private List<Property> encryptionAccountProps = new ArrayList<Property>();
    private List<Property> ctlrhighProp = new ArrayList<Property>();
    private List<Property> keyFeatures = new ArrayList<Property>();
    private List<Property> ldstatesumm = new ArrayList<Property>();
    private List<Property> keyFeaturesMaxCache = new ArrayList<Property>();
    private List<Property> hddCount = new ArrayList<Property>();
    private List<Property> ssdCount = new ArrayList<Property>();
    private List<Property> pdstateinfo = new ArrayList<Property>();
    private List<Property> pdCountsInfo = new ArrayList<Property>();
    private List<Property> pdCountsInfoByState = new ArrayList<Property>();
    private List<Property> stayAwake = new ArrayList<Property>();
    private List<Property> arrayAndLdSumm = new ArrayList<Property>();
    private List<Property> totalLogicalDevice = new ArrayList<Property>();
    private List<Property> driveWriteCachePolicyPropertyList = new ArrayList<Property>();
    private List<Property> onlineFirmwareActivationProperties = new ArrayList<Property>();
    private List<Property> outOfBandInterfaceProperties = new ArrayList<Property>();

    /**
     * Counts are kept as display strings. They start at "0" so an unpopulated helper shows zero
     * rather than null.
     */
    private String totalArrays = "0";
    private String totLDs = "0";
    private String totHdd = "0";
	private String totalSMRDevices = "0";
    private String totalPDs = "0";
    private String totSsd = "0";

    private PieChartModel pieModel;
    
    private Property prop;
    private String stayAwakeStet = "2";
    private String superCap = "AFM";
    
    private String alarmStr;
    private String bootDisk;
    private String taskPriority;
    private String performanceModeStr;
    private ArrayList<String> performanceModes = new ArrayList<String>();
    private String ncqStr;
    private String statsStr;
    private List<LDisksList> ldisks = new ArrayList<LDisksList>();
    
    private String automaticFailoverStr;
    private String copyBackStr;
    private String preserveCacheStr;
    private String consistencyCheckStr;
    private String verifyWriteStr;
    private int consistencyCheckPeriod;
    
    private String powerManagementStr;
    private String enableStayAwakePeriodStr;
    private String stayAwakePeriodStart;
    private String stayAwakePeriodStop;
    private List<String> weekDaysSelected = new ArrayList<String>();
    

	private boolean displayBlockSize;
	private boolean displayControllerTemperatureEvent;
	private boolean displaySuperCapStatusEvent;
	private boolean displaySuperCapTemperatureEvent;
    private boolean displayGreenBackupStaus;
    private String serverName = "";
    
    private double  maxCachePoolSize = 0.0; 
    private boolean globalPhysicalDevicesWriteCachePolicySupported;
    private boolean globalMaxSASPhyLinkRateSupported;
    private String globalPhysicalDevicesWriteCachePolicyStr;
    private String globalMaxSASPhyLinkRateStr;
	
	private List<String> connectorModes = new ArrayList<String>();
	private boolean smartHBASupported;
	/**
	 * Connectors 0 to 3 start as empty strings, while 4 to 7 start null. Code reading the upper
	 * four must allow for null until they are assigned.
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
	private String waitForCacheRoomStr;
	private String noBatteryWriteCacheStr;
	private String rebuildPriorityStr;
	private String expandPriorityStr;
	private String spareActivationModeStr;
	private String consistencyCheckModeStr;
	private String consistencyCheckDelayStr;
	private String parallelConsistencyCheckCountStr;
	private boolean bootController;
	private String powerMode;
	private String powerModeOperational;
	private String survivalMode;
	private int readCachePercentage;
	private int writeCachePercentage;
	private int writeCacheBypassThreshold;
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
	private String userPasswordConfigured;
	private String passwordRecoveryParametersConfigured;
	private int cryptoPasswordUnlockAttemptsRemaining;
	private int userPasswordUnlockAttemptsRemaining;
	private int controllerNVRAMChecksumStatus;
	private boolean abnormalStatus;
	private int state;
	private String sanitizeLockValue;
	private String sanitizeLockPendingValue;
	private String inConsistencyRepairPolicy;
	private String consistencyCheckInconsistencyNotification;
	private String writeCachePolicyForConfiguredDrives;
	private String writeCachePolicyForUnconfiguredDrives;
	private String writeCachePolicyForHBADrives;
	private int faliedLogicalDeviceCount;
	private ManagedSystem managedSystem;
	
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
	private String smBusDeviceType;
	private String pendingSMBusDeviceType;
	private String smBusChannel;
	private String pendingSMBusChannel;
	private String vdmDiscovery;
	private String pendingVDMDiscovery;
	private String staticEID;
	private String pendingStaticEID;
	private long   expanderMinimumScanDuration;
	private String encryptionLegendName;

	private boolean maxCryptoAndSEDSupported;
	private boolean controllerSEDEncryptionSupported;
	private boolean maxCryptoSupported;
	
    private List<Property> sedEncryptionProps = new ArrayList<Property>();
    
	/**
	 * Leaves every field at its declared default and reads nothing from an adapter.
	 */
	public ControllerHelper() {
	}

	/**
	 * Copies every field of the given helper; lists and other references are shared, not cloned.
	 */
	@Deprecated
	public ControllerHelper(ControllerHelper controllerHelper) {
		// Fields are assigned directly and init is not called, so no adapter is queried. The copy
		// shows the source's state at this moment. Reassigning a string or number on either helper
		// afterwards stays local. A change to a shared list, or to the shared adapter, pie model
		// or managed system, is seen by both helpers.
		adapter = controllerHelper.adapter;
		id = controllerHelper.id;
		ctlrstatusProps = controllerHelper.ctlrstatusProps;
		maxCache = controllerHelper.maxCache;
		controllerCache = controllerHelper.controllerCache;
		preserveCache = controllerHelper.preserveCache;
		ctlrdeviceProps = controllerHelper.ctlrdeviceProps;
		ctlrversions = controllerHelper.ctlrversions;
		spinuplims = controllerHelper.spinuplims;
		powerSettings = controllerHelper.powerSettings;
		phys = controllerHelper.phys;
		superCapa = controllerHelper.superCapa;
		connectors = controllerHelper.connectors;
		encryptionInformationProps = controllerHelper.encryptionInformationProps;
		encryptionProps = controllerHelper.encryptionProps;
		encryptionAccountProps = controllerHelper.encryptionAccountProps;
		ctlrhighProp = controllerHelper.ctlrhighProp;
		keyFeatures = controllerHelper.keyFeatures;
		ldstatesumm = controllerHelper.ldstatesumm;
		keyFeaturesMaxCache = controllerHelper.keyFeaturesMaxCache;
		hddCount = controllerHelper.hddCount;
		ssdCount = controllerHelper.ssdCount;
		pdstateinfo = controllerHelper.pdstateinfo;
		pdCountsInfo = controllerHelper.pdCountsInfo;
		pdCountsInfoByState = controllerHelper.pdCountsInfoByState;
		stayAwake = controllerHelper.stayAwake;
		arrayAndLdSumm = controllerHelper.arrayAndLdSumm;
		totalLogicalDevice = controllerHelper.totalLogicalDevice;
		driveWriteCachePolicyPropertyList = controllerHelper.driveWriteCachePolicyPropertyList;
		onlineFirmwareActivationProperties = controllerHelper.onlineFirmwareActivationProperties;
		outOfBandInterfaceProperties = controllerHelper.outOfBandInterfaceProperties;

		totalArrays = controllerHelper.totalArrays;
		totLDs = controllerHelper.totLDs;
		totHdd = controllerHelper.totHdd;
		totalSMRDevices = controllerHelper.totalSMRDevices;
		totalPDs = controllerHelper.totalPDs;
		totSsd = controllerHelper.totSsd;

		pieModel = controllerHelper.pieModel;
		prop = controllerHelper.prop;
		stayAwakeStet = controllerHelper.stayAwakeStet;
		superCap = controllerHelper.superCap;

		alarmStr = controllerHelper.alarmStr;
		bootDisk = controllerHelper.bootDisk;
		taskPriority = controllerHelper.taskPriority;
		performanceModeStr = controllerHelper.performanceModeStr;
		performanceModes = controllerHelper.performanceModes;
		ncqStr = controllerHelper.ncqStr;
		statsStr = controllerHelper.statsStr;
		ldisks = controllerHelper.ldisks;

		automaticFailoverStr = controllerHelper.automaticFailoverStr;
		copyBackStr = controllerHelper.copyBackStr;
		preserveCacheStr = controllerHelper.preserveCacheStr;
		consistencyCheckStr = controllerHelper.consistencyCheckStr;
		verifyWriteStr = controllerHelper.verifyWriteStr;
		consistencyCheckPeriod = controllerHelper.consistencyCheckPeriod;

		powerManagementStr = controllerHelper.powerManagementStr;
		enableStayAwakePeriodStr = controllerHelper.enableStayAwakePeriodStr;
		stayAwakePeriodStart = controllerHelper.stayAwakePeriodStart;
		stayAwakePeriodStop = controllerHelper.stayAwakePeriodStop;
		weekDaysSelected = controllerHelper.weekDaysSelected;

		displayBlockSize = controllerHelper.displayBlockSize;
		displayControllerTemperatureEvent = controllerHelper.displayControllerTemperatureEvent;
		displaySuperCapStatusEvent = controllerHelper.displaySuperCapStatusEvent;
		displaySuperCapTemperatureEvent = controllerHelper.displaySuperCapTemperatureEvent;
		displayGreenBackupStaus = controllerHelper.displayGreenBackupStaus;
		serverName = controllerHelper.serverName;

		maxCachePoolSize = controllerHelper.maxCachePoolSize;

		globalPhysicalDevicesWriteCachePolicySupported = controllerHelper.globalPhysicalDevicesWriteCachePolicySupported;
		globalMaxSASPhyLinkRateSupported = controllerHelper.globalMaxSASPhyLinkRateSupported;
		globalPhysicalDevicesWriteCachePolicyStr = controllerHelper.globalPhysicalDevicesWriteCachePolicyStr;
		globalMaxSASPhyLinkRateStr = controllerHelper.globalMaxSASPhyLinkRateStr;

		connectorModes = controllerHelper.connectorModes;
		smartHBASupported = controllerHelper.smartHBASupported;
		connector0Str = controllerHelper.connector0Str;
		connector1Str = controllerHelper.connector1Str;
		connector2Str = controllerHelper.connector2Str;
		connector3Str = controllerHelper.connector3Str;
		connector4Str = controllerHelper.connector4Str;
		connector5Str = controllerHelper.connector5Str;
		connector6Str = controllerHelper.connector6Str;
		connector7Str = controllerHelper.connector7Str;
		advancedStatisticsSupported = controllerHelper.advancedStatisticsSupported;
		aduReportSupported = controllerHelper.aduReportSupported;
		controllerModeStr = controllerHelper.controllerModeStr;
		queueDepthStr = controllerHelper.queueDepthStr;
		monitorAndPerformanceDelay = controllerHelper.monitorAndPerformanceDelay;
		elevatorSortStr = controllerHelper.elevatorSortStr;
		degradedPerformanceOptimizationStr = controllerHelper.degradedPerformanceOptimizationStr;
		postPromptTimeout = controllerHelper.postPromptTimeout;
		waitForCacheRoomStr = controllerHelper.waitForCacheRoomStr;
		noBatteryWriteCacheStr = controllerHelper.noBatteryWriteCacheStr;
		rebuildPriorityStr = controllerHelper.rebuildPriorityStr;
		expandPriorityStr = controllerHelper.expandPriorityStr;
		spareActivationModeStr = controllerHelper.spareActivationModeStr;
		consistencyCheckModeStr = controllerHelper.consistencyCheckModeStr;
		consistencyCheckDelayStr = controllerHelper.consistencyCheckDelayStr;
		parallelConsistencyCheckCountStr = controllerHelper.parallelConsistencyCheckCountStr;
		bootController = controllerHelper.bootController;
		powerMode = controllerHelper.powerMode;
		powerModeOperational = controllerHelper.powerModeOperational;
		survivalMode = controllerHelper.survivalMode;
		readCachePercentage = controllerHelper.readCachePercentage;
		writeCachePercentage = controllerHelper.writeCachePercentage;
		writeCacheBypassThreshold = controllerHelper.writeCacheBypassThreshold;
		controllerPendingMode = controllerHelper.controllerPendingMode;
		latencyStr = controllerHelper.latencyStr;
		recoverQuestion = controllerHelper.recoverQuestion;
		loginStatus = controllerHelper.loginStatus;
		controllerConfigured = controllerHelper.controllerConfigured;
		enableEncryption = controllerHelper.enableEncryption;
		enableEncryptionString = controllerHelper.enableEncryptionString;
		allowPlainTextVolumes = controllerHelper.allowPlainTextVolumes;
		keyManagementMode = controllerHelper.keyManagementMode;
		lockFirmware = controllerHelper.lockFirmware;
		passwordOperations = controllerHelper.passwordOperations;
		cryptoOfficerPasswordConfigured = controllerHelper.cryptoOfficerPasswordConfigured;
		userPasswordConfigured = controllerHelper.userPasswordConfigured;
		passwordRecoveryParametersConfigured = controllerHelper.passwordRecoveryParametersConfigured;
		cryptoPasswordUnlockAttemptsRemaining = controllerHelper.cryptoPasswordUnlockAttemptsRemaining;
		userPasswordUnlockAttemptsRemaining = controllerHelper.userPasswordUnlockAttemptsRemaining;
		controllerNVRAMChecksumStatus = controllerHelper.controllerNVRAMChecksumStatus;
		abnormalStatus = controllerHelper.abnormalStatus;
		state = controllerHelper.state;
		sanitizeLockValue = controllerHelper.sanitizeLockValue;
		sanitizeLockPendingValue = controllerHelper.sanitizeLockPendingValue;
		inConsistencyRepairPolicy = controllerHelper.inConsistencyRepairPolicy;
		consistencyCheckInconsistencyNotification = controllerHelper.consistencyCheckInconsistencyNotification;
		writeCachePolicyForConfiguredDrives = controllerHelper.writeCachePolicyForConfiguredDrives;
		writeCachePolicyForUnconfiguredDrives = controllerHelper.writeCachePolicyForUnconfiguredDrives;
		writeCachePolicyForHBADrives = controllerHelper.writeCachePolicyForHBADrives;
		faliedLogicalDeviceCount = controllerHelper.faliedLogicalDeviceCount;
		managedSystem = controllerHelper.managedSystem;

		controllerAbnormalState = controllerHelper.controllerAbnormalState;
		onlineFirmwareActivationSupported = controllerHelper.onlineFirmwareActivationSupported;
		driverOnlineFirmwareActivationSupported = controllerHelper.driverOnlineFirmwareActivationSupported;
		onlineFirmwareActivationStatus = controllerHelper.onlineFirmwareActivationStatus;
		onlineFirmwareActivationPercentage = controllerHelper.onlineFirmwareActivationPercentage;
		onlineFirmwareActivationDelayTimeRemaining = controllerHelper.onlineFirmwareActivationDelayTimeRemaining;
		renderOFAAbortOption = controllerHelper.renderOFAAbortOption;
		oobInterface = controllerHelper.oobInterface;
		pendingOOBInterface = controllerHelper.pendingOOBInterface;
		i2cAddress = controllerHelper.i2cAddress;
		pendingI2CAddress = controllerHelper.pendingI2CAddress;
		i2cClockSpeed = controllerHelper.i2cClockSpeed;
		pendingI2CClockSpeed = controllerHelper.pendingI2CClockSpeed;
		i2cClockStretching = controllerHelper.i2cClockStretching;
		pendingI2CClockStretching = controllerHelper.pendingI2CClockStretching;
		smBusDeviceType = controllerHelper.smBusDeviceType;
		pendingSMBusDeviceType = controllerHelper.pendingSMBusDeviceType;
		smBusChannel = controllerHelper.smBusChannel;
		pendingSMBusChannel = controllerHelper.pendingSMBusChannel;
		vdmDiscovery = controllerHelper.vdmDiscovery;
		pendingVDMDiscovery = controllerHelper.pendingVDMDiscovery;
		staticEID = controllerHelper.staticEID;
		pendingStaticEID = controllerHelper.pendingStaticEID;
		expanderMinimumScanDuration = controllerHelper.expanderMinimumScanDuration;
		encryptionLegendName = controllerHelper.encryptionLegendName;
		maxCryptoAndSEDSupported = controllerHelper.maxCryptoAndSEDSupported;
		controllerSEDEncryptionSupported = controllerHelper.controllerSEDEncryptionSupported;
		maxCryptoSupported = controllerHelper.maxCryptoSupported;
		sedEncryptionProps = controllerHelper.sedEncryptionProps;
	}

	/**
	 * All population from the adapter is delegated to init.
	 */
	public ControllerHelper(CcodeAdapter adapter) {
		init(adapter);
	}

	/**
	 * Maps the adapter's cache status code onto prop. Codes 0 to 3 have labels, and any other
	 * value keeps "Not Applicable". Unlike the consistency-check mode, the result is written only
	 * to prop and not kept in a field.
	 */
	private void addCacheStatusProperty(CcodeAdapter adapter, Property prop) {
		String cacheStatus = "Not Applicable";
		switch (adapter.getCacheStatus()) {
		case 0:
			cacheStatus = "Not Configured";
			break;
		case 1:
			cacheStatus = "Ok";
			break;
		case 2:
			cacheStatus = "Permanently Disabled";
			break;
		case 3:
			cacheStatus = "Temporarily Disabled";
			break;
		}
		prop.setValue(cacheStatus);
	}
	/**
	 * Sets both the consistencyCheckModeStr field and prop's value, so the field always holds the
	 * result of the last call. Codes outside 0 to 2 fall to "Not Applicable".
	 */
	private void addConsistencyCheckModeProperty(CcodeAdapter adapter, Property prop) {
		switch (adapter.getConsistencyCheckMode()) {
		case 0:
			consistencyCheckModeStr = "Disabled";
			break;
		case 1:
			consistencyCheckModeStr = "Idle";
			break;
		case 2:
			consistencyCheckModeStr = "High";
			break;
		default:
			consistencyCheckModeStr = "Not Applicable";
		}
		// This check runs after the switch so that it overrides whatever mode the adapter reports.
		// With zero logical drives the mode shows as "Not Applicable" even if the code was 1 or 2.
		// If it ran before the switch, the switch would overwrite it.
		if (adapter.getLogicalDriveCount() == 0)
			consistencyCheckModeStr = "Not Applicable";

		prop.setValue(consistencyCheckModeStr);
	}
	/**
	 * Lower codes mean higher priority: 0 is High and 2 is Low. When the feature check fails, the
	 * value is "Not Supported". When the check passes but the code is outside 0 to 2, prop is not
	 * written and keeps the value it held before the call.
	 */
	private void addDefaultLDTaskPriorityProperty(CcodeAdapter adapter, Property prop) {
		// getDefaultLDTaskPriority is called only when feature 167 is reported as supported;
		// otherwise the adapter is never asked for the priority.
		if (adapter.supports(167)) {
			switch (adapter.getDefaultLDTaskPriority()) {
			case 0:
				prop.setValue("High");
				break;
			case 1:
				prop.setValue("Medium");
				break;
			case 2:
				prop.setValue("Low");
				break;
			}
		} else
			prop.setValue("Not Supported");
	}
}
