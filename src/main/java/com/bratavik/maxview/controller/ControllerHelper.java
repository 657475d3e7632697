/*
 * Turns one CcodeAdapter's readings into display-ready name/value Property lists and summary
 * strings for a controller properties page. init(adapter) stores the adapter and fills the setting
 * strings (alarm, performance modes, write cache policy, stay-awake period). initProperties then
 * empties its property lists and runs one of two builder chains, chosen by whether the adapter
 * supports 259, followed by the optional encryption, online firmware activation, drive write cache
 * and SED sections, and finally calls swap on the property factory. Builders share the prop field
 * as scratch space and pass state to one another through fields, so init must run before
 * initProperties, and the getters read what the last run left behind. The pie chart and space
 * getters recompute sizes from GUIDataModel on every call, and the dialog actions look up backing
 * beans by name.
 */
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
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.util.MaxviewUtil;
import java.text.DecimalFormat;
import java.util.Enumeration;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import org.primefaces.model.TreeNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import java.util.Iterator;
import java.util.SortedSet;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import java.util.MissingResourceException;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.event.EventPanBean;
import jakarta.faces.event.ActionEvent;
import org.primefaces.component.commandlink.CommandLink;


/**
 * State lives in plain instance fields with no synchronization: the adapter reference, about
 * thirty property lists that initProperties refills, and display strings that init and the
 * builders set. To reuse a helper for another adapter, call init and then initProperties again;
 * initProperties clears its lists first, but scalar strings that a run does not touch keep their
 * earlier values.
 */
public class ControllerHelper extends BasicHelper implements IHelper {

	/**
	 * Read only by getDisplayStrForEstimatedLifeTime, which counts every month as 30 days, so 60
	 * days reads as 2 Months and 59 days as 1 Month.
	 */
	private static final int DAYS_A_MONTH		= 30;

	/**
	 * Year length for the same conversion; leap days are ignored, so 730 days gives 2 Years, 0
	 * Month.
	 */
	private static final int DAYS_A_YEAR		= 365;

	/**
	 * Alert codes passed with the backup power status row to MaxviewUtil.getDeviceAlertDetails in
	 * initControllerPowerProps; superCapa keeps the Property that call returns, not the row built
	 * here. The list is unmodifiable, so changing the codes means editing this declaration.
	 */
	public static final List<Integer> backupPowerStatusAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(263),Integer.valueOf(772),Integer.valueOf(981)));

	/**
	 * Codes matched against the cache array count row in initControllerLDProps; only adapters
	 * supporting 203 reach that row.
	 */
	public static final List<Integer> cacheArrayCountAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(813)));

	/**
	 * Codes matched against the cache status row that initControllerStatusProps adds to
	 * controllerCache for adapters supporting both 203 and 80.
	 */
	public static final List<Integer> cacheStatusAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(262),Integer.valueOf(303),Integer.valueOf(305),Integer.valueOf(323),
         Integer.valueOf(324),Integer.valueOf(325),Integer.valueOf(346),Integer.valueOf(347),
         Integer.valueOf(733),Integer.valueOf(771),Integer.valueOf(773),Integer.valueOf(774),
         Integer.valueOf(784),Integer.valueOf(788),Integer.valueOf(789),Integer.valueOf(790),
         Integer.valueOf(791),Integer.valueOf(792),Integer.valueOf(793),Integer.valueOf(794),
         Integer.valueOf(809),Integer.valueOf(822),Integer.valueOf(823),Integer.valueOf(824),
         Integer.valueOf(825),Integer.valueOf(826),Integer.valueOf(827),Integer.valueOf(828),
         Integer.valueOf(830),Integer.valueOf(856),Integer.valueOf(857)));

	/**
	 * Codes for the consistency check priority row, used by both the standard and the software
	 * RAID status builders.
	 */
	public static final List<Integer> consistencyCheckAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(732)));

	/**
	 * Codes for the controller status row in the highlights; the standard builder applies them
	 * only with 203, the software RAID builder applies them on every run.
	 */
	public static final List<Integer> statusAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(283),Integer.valueOf(285),Integer.valueOf(290),Integer.valueOf(720),
		    Integer.valueOf(721),Integer.valueOf(722),Integer.valueOf(723),Integer.valueOf(724),
		    Integer.valueOf(725),Integer.valueOf(726),Integer.valueOf(727),Integer.valueOf(728),
		    Integer.valueOf(729),Integer.valueOf(731),Integer.valueOf(851),Integer.valueOf(858),
		    Integer.valueOf(859),Integer.valueOf(860),Integer.valueOf(861),Integer.valueOf(862),
		    Integer.valueOf(863),Integer.valueOf(975),Integer.valueOf(979)));

	/**
	 * Codes for the current power mode row, applied only when the adapter supports 233; without
	 * 233 the plain row goes into powerSettings.
	 */
	public static final List<Integer> currentPowerModeAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(841),Integer.valueOf(842),Integer.valueOf(843),Integer.valueOf(844),
		    Integer.valueOf(845),Integer.valueOf(846),Integer.valueOf(847),Integer.valueOf(848),
		    Integer.valueOf(849)));

	/**
	 * Codes for the controller mode row in both highlight builders.
	 */
	public static final List<Integer> modeAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(964),Integer.valueOf(965)));

	/**
	 * Codes for the NVRAM checksum status row, which is built only for adapters supporting 203.
	 */
	public static final List<Integer> nvramAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(250),Integer.valueOf(251),Integer.valueOf(252)));

	/**
	 * Code for the total physical device count row on adapters supporting 203.
	 */
	public static final List<Integer> physicalDeviceCountAlertCode = Collections.unmodifiableList(Arrays
			.asList(Integer.valueOf(267)));

	/**
	 * Shared logger; createPieModel, init and initControllerStatusProps write their caught
	 * exceptions here and continue instead of rethrowing.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();


	/**
	 * Adapter every builder reads. It stays null on the no-argument constructor until init runs,
	 * and most methods call it without a null check, so init with a non-null adapter is a
	 * precondition for them.
	 */
	private CcodeAdapter adapter = null;

	/**
	 * Set only through setId or the copy constructor; nothing else in this class reads it apart
	 * from getId.
	 */
	private String id = null;


    /**
     * Controller settings rows from initControllerStatusProps or
     * initSoftwareRaidControllerStatusProps; setSanitizeLockValueInProperties appends two more
     * rows to this same list.
     */
    private List<Property> ctlrstatusProps = new ArrayList<Property>();

    /**
     * Rows from addMaxCacheProperties followed by the SSD caching version row that
     * initControllerStatusProps appends afterwards.
     */
    private List<Property> maxCache = new ArrayList<Property>();

    /**
     * Cache rows: status, ratio, bypass threshold, no-battery and wait-for-room on adapters
     * supporting 203 and 80; ratio and read/write cache sizes for software RAID controllers.
     */
    private List<Property> controllerCache = new ArrayList<Property>();

    /**
     * Preserve cache status, state and percentage rows, built only for adapters that do not
     * support 203.
     */
    private List<Property> preserveCache = new ArrayList<Property>();

    /**
     * Holds the physical slot row; the other device information is added to ctlrversions instead.
     */
    private List<Property> ctlrdeviceProps = new ArrayList<Property>();

    /**
     * Version, bus, PCI address, port and manufacturing rows, shown in the order the device
     * builders add them.
     */
    private List<Property> ctlrversions = new ArrayList<Property>();

    /**
     * Internal and external drive spin-up limit rows, in that order.
     */
    private List<Property> spinuplims = new ArrayList<Property>();

    /**
     * Current power mode, pending power mode and survival mode rows.
     */
    private List<Property> powerSettings = new ArrayList<Property>();

    /**
     * One row per SAS phy, named from its phy ID and valued with its negotiated link rate.
     */
    private List<Property> phys = new ArrayList<Property>();

    /**
     * Backup unit rows: super capacitor details, green backup power details, or a single Not
     * Supported row, chosen in initControllerPowerProps.
     */
    private List<Property> superCapa = new ArrayList<Property>();

    /**
     * Filled only through setConnectors or the copy constructor; initProperties empties it on
     * every run.
     */
    private List<Property> connectors = new ArrayList<Property>();

    /**
     * Local key cache rows (with 224) and the two mixing-support rows for controller based
     * encryption.
     */
    private List<Property> encryptionInformationProps = new ArrayList<Property>();

    /**
     * Encryption status, key, firmware lock and encrypted device count rows from
     * initEncryptionProps.
     */
    private List<Property> encryptionProps = new ArrayList<Property>();

    /**
     * Login status, password and unlock attempt rows from initEncryptionAccountProps.
     */
    private List<Property> encryptionAccountProps = new ArrayList<Property>();

    /**
     * Highlight rows (model, status, serial number, WWN, firmware and more); getCtlrhighProp
     * filters them when the controller is in an abnormal state.
     */
    private List<Property> ctlrhighProp = new ArrayList<Property>();

    /**
     * Key feature rows; getKeyFeatures returns an empty list instead while the controller is in an
     * abnormal state.
     */
    private List<Property> keyFeatures = new ArrayList<Property>();

    /**
     * Logical device counts by state, headed by the total row and followed by optimal, impacted,
     * failed, degraded, rebuilding and clearing.
     */
    private List<Property> ldstatesumm = new ArrayList<Property>();

    /**
     * Four MaxCache placeholder rows with empty values from initControllerMaxcacheProps.
     */
    private List<Property> keyFeaturesMaxCache = new ArrayList<Property>();

    /**
     * HDD counts, the SAS row then the SATA row; SMR drives are counted separately and not
     * included.
     */
    private List<Property> hddCount = new ArrayList<Property>();

    /**
     * SSD counts, the SAS row then the SATA row; NVMe drives are not included.
     */
    private List<Property> ssdCount = new ArrayList<Property>();

    /**
     * Physical device counts by state after an empty "by state" header row.
     */
    private List<Property> pdstateinfo = new ArrayList<Property>();

    /**
     * Total physical device count, then the counts by type after a header row.
     */
    private List<Property> pdCountsInfo = new ArrayList<Property>();

    /**
     * Counts by assignment (data, spare, unassigned, transient, erase completed) after a header
     * row; most rows exist only for adapters supporting 203.
     */
    private List<Property> pdCountsInfoByState = new ArrayList<Property>();

    /**
     * Stay-awake status row, plus start, stop and days rows when the period is enabled.
     */
    private List<Property> stayAwake = new ArrayList<Property>();

    /**
     * Array counts: total and data, plus the cache count on the standard path.
     */
    private List<Property> arrayAndLdSumm = new ArrayList<Property>();

    /**
     * Logical device totals: total and data, plus the cache count on the standard path.
     */
    private List<Property> totalLogicalDevice = new ArrayList<Property>();

    /**
     * Write cache policy rows for configured, unconfigured and HBA drives;
     * initDriveWriteCachePolicyProp builds them only when the adapter supports 244.
     */
    private List<Property> driveWriteCachePolicyPropertyList = new ArrayList<Property>();

    /**
     * Online firmware activation status, percentage and remaining delay rows.
     */
    private List<Property> onlineFirmwareActivationProperties = new ArrayList<Property>();

    /**
     * Out-of-band interface rows in the order initOutOfBandInterfaceProp adds them, active and
     * pending settings mixed.
     */
    private List<Property> outOfBandInterfaceProperties = new ArrayList<Property>();


    /**
     * Changed only through setTotalArrays and reset to "0" by clear; no builder writes it.
     */
    private String totalArrays = "0";

    /**
     * Written by the LD builders only when the adapter reports at least one logical drive, so with
     * zero drives it keeps its earlier value, which is "0" on a new helper or after clear.
     */
    private String totLDs = "0";

    /**
     * HDD count over SATA and SAS without SMR drives, stored as text by initControllerPDProps.
     */
    private String totHdd = "0";

	/**
	 * Count of SATA and SAS SMR hard drives, stored as text.
	 */
	private String totalSMRDevices = "0";

    /**
     * Sum of all typed drive counts plus the adapter's other-device count; initControllerPDProps
     * parses it back to an int to derive the data-drive row.
     */
    private String totalPDs = "0";

    /**
     * SSD count over SATA and SAS; NVMe drives are counted in their own row.
     */
    private String totSsd = "0";


    /**
     * Replaced by a fresh chart on every createPieModel call, which getPieModel and the four space
     * getters trigger.
     */
    private PieChartModel pieModel;
    /** Free and used space of the controller, as createPieModel counts them. */
    private Double freeSpaceInDouble;
    /**
     * Gigabyte values from RaidObjectSize.getGigaBytes; both stay null until createPieModel has
     * completed once.
     */
    private Double usedSpaceInDouble;
    /**
     * Size text with unit from getDisplayStringWithUnit, for the same free and used sizes.
     */
    private String freeSpace;
    private String usedSpace;
    /** Rows of the SPDM capabilities dialog (showSPDMCapabilitiesDialog). */
    private List<Property> spdmCapabilitiesResponseList = new ArrayList<Property>();

    
    /**
     * Scratch reference that nearly every builder reuses for the row it is building; after a run
     * it points at the last row created and means nothing by itself.
     */
    private Property prop;

    /**
     * Default "2", restored by clear; read only through getStayAwakeStet.
     */
    private String stayAwakeStet = "2";

    /**
     * Default "AFM", restored by clear; read only through getSuperCap.
     */
    private String superCap = "AFM";

    
    /**
     * Alarm text that init chooses from the smart HBA state, support for 198 and the adapter's
     * alarm flag.
     */
    private String alarmStr;

    /**
     * Set only through setBootDisk.
     */
    private String bootDisk;

    /**
     * Default LD task priority text set by init for priorities 0, 1 and 2; any other priority
     * leaves the previous text.
     */
    private String taskPriority;

    /**
     * Current performance mode text; init sets it only for codes 0, 3, 11, 20, 21, 22 and 29.
     */
    private String performanceModeStr;

    /**
     * Names of the performance modes the adapter supports, in a fixed order; init clears and
     * refills it.
     */
    private ArrayList<String> performanceModes = new ArrayList<String>();

    /**
     * NCQ text from hasEnabled(177), set by init.
     */
    private String ncqStr;

    /**
     * Advanced statistics text, set by init and set again by initControllerStatusProps for
     * adapters without 203.
     */
    private String statsStr;

    /**
     * Set only through setLdisks or the copy constructor.
     */
    private List<LDisksList> ldisks = new ArrayList<LDisksList>();

    
    /**
     * Automatic failover text from isAutomaticFailover, set by init.
     */
    private String automaticFailoverStr;

    private String copyBackStr;

    /**
     * Preserve cache text from hasEnabled(199), set by init.
     */
    private String preserveCacheStr;

    private String consistencyCheckStr;

    /**
     * Verify write text; init sets it only for adapters without 203 that support 205, otherwise it
     * keeps its earlier value.
     */
    private String verifyWriteStr;

    /**
     * Scrub period copied by init only while the consistency check is enabled; otherwise it keeps
     * its earlier value.
     */
    private int consistencyCheckPeriod;

    
    /**
     * "Enabled" when the adapter supports 173, set by init.
     */
    private String powerManagementStr;

    /**
     * Compared case-insensitively with "Enabled" in initControllerPowerProps, which decides
     * whether the start, stop and days rows are built.
     */
    private String enableStayAwakePeriodStr;

    /**
     * Start of the stay-awake period as minutes in text form; the setter turns "0" into "0000",
     * and formatTime later renders it as HHMM.
     */
    private String stayAwakePeriodStart;

    private String stayAwakePeriodStop;

    /**
     * Day names parsed from the adapter's day string by init; initControllerPowerProps abbreviates
     * them for the days row.
     */
    private List<String> weekDaysSelected = new ArrayList<String>();

    

	/**
	 * True when the adapter supports 192, set by init.
	 */
	private boolean displayBlockSize;

	/**
	 * Set by initControllerHighlightsProps when event 213 is on record and the adapter reports
	 * over-temperature; any set display flag makes initControllerPowerProps recompute the
	 * adapter's highest severity.
	 */
	private boolean displayControllerTemperatureEvent;

	/**
	 * Set in initControllerPowerProps when the super capacitor status is 1.
	 */
	private boolean displaySuperCapStatusEvent;

	/**
	 * Set and cleared in initControllerPowerProps from the super capacitor temperature and its
	 * threshold.
	 */
	private boolean displaySuperCapTemperatureEvent;

    private boolean displayGreenBackupStaus;

    /**
     * Server name of the adapter's RAID system; createPieModel builds its GUIDataModel keys from
     * it.
     */
    private String serverName = "";

    
    /**
     * MaxCache pool size in GB, the container's data space divided by 1024; 0.0 until computed and
     * again after clear.
     */
    private double  maxCachePoolSize = 0.0;

 
    /**
     * Set by init from support for 193 and the reported policy; an unrecognized policy sets it
     * back to false.
     */
    private boolean globalPhysicalDevicesWriteCachePolicySupported;

    /**
     * Set by init from support for 194 and the reported rate; a rate other than 6 or 12 sets it
     * back to false.
     */
    private boolean globalMaxSASPhyLinkRateSupported;

    private String globalPhysicalDevicesWriteCachePolicyStr;

    private String globalMaxSASPhyLinkRateStr;

	
	/**
	 * Set only through setConnectorModes or the copy constructor.
	 */
	private List<String> connectorModes = new ArrayList<String>();

	/**
	 * True when the adapter supports 197 and its function mode is 5; init uses it to choose the
	 * alarm text.
	 */
	private boolean smartHBASupported;

	/**
	 * Connector strings 0 to 3 start empty and 4 to 7 start null; all are changed only through
	 * their setters or the copy constructor.
	 */
	private String connector0Str = "";

	private String connector1Str = "";

	private String connector2Str = "";

	private String connector3Str = "";

	private String connector4Str;

	private String connector5Str;

	private String connector6Str;

	private String connector7Str;

	/**
	 * Set by init to the opposite of aduReportSupported: false with 203, true without.
	 */
	private boolean advancedStatisticsSupported;

	private boolean aduReportSupported;

	/**
	 * Controller mode text from the function mode switch in either highlight builder.
	 */
	private String controllerModeStr;

	/**
	 * Queue depth text from addQueueDepthProperty.
	 */
	private String queueDepthStr;

	/**
	 * Monitor and performance delay in minutes, stored even when its row reads Not Applicable
	 * because there are no logical drives.
	 */
	private int monitorAndPerformanceDelay;

	private String elevatorSortStr;

	private String degradedPerformanceOptimizationStr;

	/**
	 * Post prompt timeout in seconds, stored by either status builder.
	 */
	private int postPromptTimeout;

	private String waitForCacheRoomStr;

	private String noBatteryWriteCacheStr;

	private String rebuildPriorityStr;

	private String expandPriorityStr;

	private String spareActivationModeStr;

	private String consistencyCheckModeStr;

	private String consistencyCheckDelayStr;

	private String parallelConsistencyCheckCountStr;

	/**
	 * Set only through setBootController or the copy constructor.
	 */
	private boolean bootController;

	/**
	 * Current power mode text from initControllerPowerProps; the pending mode row is compared
	 * against it.
	 */
	private String powerMode;

	private String powerModeOperational;

	private String survivalMode;

	/**
	 * Read and write cache percentages stored by the standard status builder on adapters
	 * supporting 203.
	 */
	private int readCachePercentage;

	private int writeCachePercentage;

	/**
	 * Bypass threshold as the adapter value times 16, shown under a KB label; an adapter value of
	 * 4 is stored as 64.
	 */
	private int writeCacheBypassThreshold;

    /**
     * Pending mode of the last connector in transit mode that initControllerHighlightsProps
     * visited.
     */
    private String controllerPendingMode;

	private String latencyStr;

	/**
	 * Re-read from the adapter on every getRecoverQuestion call.
	 */
	private String recoverQuestion;

	private String loginStatus;

	/**
	 * Mirrors whether the crypto officer password is configured, set by
	 * initEncryptionAccountProps.
	 */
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

	/**
	 * Refreshed from the adapter on every getControllerNVRAMChecksumStatus call.
	 */
	private int controllerNVRAMChecksumStatus;

	/**
	 * Copied from adapter.isAbnormalState near the end of initProperties; getCtlrhighProp and
	 * getKeyFeatures read it.
	 */
	private boolean abnormalStatus;

	/**
	 * Adapter status stored at the end of initProperties; getAbnormalStatus maps it to text.
	 */
	private int state;

	private String sanitizeLockValue;

	private String sanitizeLockPendingValue;

	private String inConsistencyRepairPolicy;

	private String consistencyCheckInconsistencyNotification;

	private String writeCachePolicyForConfiguredDrives;

	private String writeCachePolicyForUnconfiguredDrives;

	private String writeCachePolicyForHBADrives;

	/**
	 * Failed logical device count, written only when the adapter enumerates at least one logical
	 * drive.
	 */
	private int faliedLogicalDeviceCount;

	/**
	 * Optional managed system set by init(adapter, managedSystem); getManagedSystem prefers it
	 * over the tree lookup.
	 */
	private ManagedSystem managedSystem;

	
	/**
	 * Mirrors abnormalStatus, set at the same point in initProperties.
	 */
	private boolean controllerAbnormalState;

	private boolean onlineFirmwareActivationSupported;

	private boolean driverOnlineFirmwareActivationSupported;

	private String onlineFirmwareActivationStatus;

	private String onlineFirmwareActivationPercentage;

	private String onlineFirmwareActivationDelayTimeRemaining;

	/**
	 * True when the remaining online firmware activation delay is non-zero; reset to false at the
	 * start of intOnlineFirmwareActivationProp.
	 */
	private boolean renderOFAAbortOption;

	/**
	 * Active and pending out-of-band settings as text, written by initOutOfBandInterfaceProp.
	 */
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

	/**
	 * Expander minimum scan duration in seconds, stored when the adapter supports 261.
	 */
	private long   expanderMinimumScanDuration;

	/**
	 * Legend title chosen in initProperties from support for 222 and 267; with neither it keeps
	 * its earlier value.
	 */
	private String encryptionLegendName;


	/**
	 * True only when the adapter supports both 222 and 267.
	 */
	private boolean maxCryptoAndSEDSupported;

	private boolean controllerSEDEncryptionSupported;

	private boolean maxCryptoSupported;

	
    /**
     * SED encryption rows from initSEDEncryptionProps, built when the adapter supports 267.
     */
    private List<Property> sedEncryptionProps = new ArrayList<Property>();

    
	/**
	 * Leaves the adapter null and every list empty; call init before any method that reads the
	 * adapter.
	 */
	public ControllerHelper() {
	}


	/**
	 * Copies every field of the given helper; lists and other references are shared, not cloned.
	 */
	@Deprecated
	public ControllerHelper(ControllerHelper controllerHelper) {
		// Because the lists are shared, a later initProperties on either helper clears and refills
		// the lists both helpers see.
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
	 * Runs init only; the property lists stay empty until initProperties is called.
	 */
	public ControllerHelper(CcodeAdapter adapter) {
		init(adapter);
	}


	/**
	 * Maps cache status codes 0 to 3 to text and keeps "Not Applicable" for any other code; only
	 * the row is written, no field.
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
	 * Writes the text into consistencyCheckModeStr as well as the row, so the field and the row
	 * always match.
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
		// The logical drive check runs after the switch and overrides any mode: mode 1 (Idle) with
		// 0 logical drives shows Not Applicable.
		if (adapter.getLogicalDriveCount() == 0)
			consistencyCheckModeStr = "Not Applicable";

		prop.setValue(consistencyCheckModeStr);
	}

	/**
	 * Needs support for 167; a supported priority outside 0 to 2 leaves the row value untouched by
	 * this method.
	 */
	private void addDefaultLDTaskPriorityProperty(CcodeAdapter adapter, Property prop) {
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


	// ----------------------------------------------------------
	// Adds the Expand Priority property
	// ----------------------------------------------------------
	private void addExpandPriorityProperty(final CcodeAdapter adapter, final Property prop) {
		// Also stores the text in expandPriorityStr; unlike the rebuild, latency and queue depth
		// helpers, it does not check the logical drive count.
		switch (adapter.getExpandPriority()) {
		case 0:
			expandPriorityStr = "High";
			break;
		case 1:
			expandPriorityStr = "Medium";
			break;
		case 2:
			expandPriorityStr = "Low";
			break;
		default:
			expandPriorityStr = "Not Applicable";
			break;
		}
		prop.setValue(expandPriorityStr);
	}


	// ----------------------------------------------------------
	// Adds the Global Maximum PHY Link Rate property
	// ----------------------------------------------------------
	private void addGlobalMaxSASPhyLinkRateProperty(final CcodeAdapter adapter, final Property prop) {
		// When 194 is supported only rates 6 and 12 are named; any other rate reads Not Supported,
		// the same text as an adapter without 194.
		if (adapter.supports(194)) {
			if (adapter.getGlobalMaxSASPhyLinkRate() == 6) {
				prop.setValue("6 Gb/s");
			} else if (adapter.getGlobalMaxSASPhyLinkRate() == 12) {
				prop.setValue("12 Gb/s");
			} else {
				prop.setValue("Not Supported");
			}
		} else {
			prop.setValue("Not Supported");
		}

	}


	// ----------------------------------------------------------
	// Adds the Global Physical Devices Write Cache Policy property
	// ----------------------------------------------------------
	private void addGlobalPhysicalDevicesWriteCachePolicyProperty(final CcodeAdapter adapter, final Property prop) {
		// The row wording here ("Disabled All", "Enabled All") is independent of the text init
		// stores in globalPhysicalDevicesWriteCachePolicyStr ("Disable All", "Enable All");
		// changing one leaves the other as it is.
		if (adapter.supports(193)) {
			if (adapter.getGlobalPhysicalDevicesWriteCachePolicy() == 0) {
				prop.setValue("Disabled All");
			} else if (adapter.getGlobalPhysicalDevicesWriteCachePolicy() == 1) {
				prop.setValue("Enabled All");
			} else if (adapter.getGlobalPhysicalDevicesWriteCachePolicy() == 2) {
				prop.setValue("Drive Specific");
			} else {
				prop.setValue("Not Supported");
			}
		} else {
			prop.setValue("Not Supported");
		}
	}


	// ----------------------------------------------------------
	// Adds the Latency property
	// ----------------------------------------------------------
	private void addLatencyProperty(final CcodeAdapter adapter, final Property prop) {
		// Also stores the text in latencyStr; codes 4 and 5 carry their millisecond targets in the
		// label.
		switch (adapter.getLatency()) {
		case 0:
			latencyStr = "Disabled";
			break;
		case 1:
			latencyStr = "Low";
			break;
		case 2:
			latencyStr = "Medium";
			break;
		case 3:
			latencyStr = "High";
			break;
		case 4:
			latencyStr = "Aggressive level-1 (30ms)";
			break;
		case 5:
			latencyStr = "Aggressive level-2 (10ms)";
			break;
		default:
			latencyStr = "Not Applicable";
			break;
		}

		// Applied after the switch, so with no logical drives any latency code reads Not
		// Applicable in both the field and the row.
		if (adapter.getLogicalDriveCount() == 0) {
			latencyStr = "Not Applicable";
		}

		prop.setValue(latencyStr);
	}


	// ----------------------------------------------------------
	// Adds the Max Cache Status property, Max Cache Status & Pool Size properties
	// ----------------------------------------------------------
	private void addMaxCacheProperties(final CcodeAdapter adapter, final PropertyObjectFactory propertyObjectFactory) {
		// Set only on the 184 path, where the first MaxCache logical drive found provides state,
		// size and RAID level.
		CcodeLogicalDrive maxContainer = null;
		boolean maxCaheContainerAvailable = false;
		// If both smart cache capabilities are supported
		// then display the smart cache section
		if (adapter.supports(203) && adapter.supports(209)) {

			// With both 203 and 209 only the status row is added, Enabled or Disabled from
			// hasSmartCache; no pool rows follow.
			final Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));

			if (adapter.hasSmartCache()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
			maxCache.add(prop);
		} else if (adapter.supports(196) && !adapter.isControllerModeSupportsMaxCache()) {

			// The adapter supports 196 but its current controller mode does not allow MaxCache, so
			// a single Not Supported row is added.
			final Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
			prop.setValue("Not Supported");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
			maxCache.add(prop);
		}

		else {
			// 184 is tried before 176, so an adapter supporting both takes this container-based
			// path.
			if (adapter.supports(184)) {
				final LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
				final Enumeration<?> e = lDrives.enumerateChildren();

				// Walks the logical drive container and stops at the first CcodeLogicalDrive
				// flagged isMaxCache; any later MaxCache drives are ignored.
				while (e.hasMoreElements()) {
					final Object obj = e.nextElement();
					if (obj instanceof CcodeLogicalDrive && ((CcodeLogicalDrive) obj).isMaxCache()) {
						maxContainer = (CcodeLogicalDrive) obj;
						break;
					}
				}

				if (maxContainer != null) {
					maxCaheContainerAvailable = true;
				} else {
					maxCaheContainerAvailable = false;
				}

				// Three rows follow in fixed order (status, pool size, pool type); without a
				// container they read "Supported, Not Present", Not Applicable and Not Applicable.
				Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
				if (maxCaheContainerAvailable) {
					prop.setValue("" + maxContainer.getDisplayState());
				} else {
					prop.setValue("Supported, Not Present");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("poolsize"));
				if (maxCaheContainerAvailable) {
					final DecimalFormat maxCacheSizeFormat = new DecimalFormat("#.###");
					// Example: a data space of 2560 gives maxCachePoolSize 2.5, printed as "2.5
					// GB"; the "#.###" pattern keeps at most three decimals and drops trailing
					// zeros.
					maxCachePoolSize = (maxContainer.getDataSpace() / 1024.0);
					prop.setValue(maxCacheSizeFormat.format(maxCachePoolSize) + " GB");
				} else {
					prop.setValue("Not Applicable");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("poolType"));
				if (maxCaheContainerAvailable) {
					prop.setValue("" + maxContainer.getDisplayRaidLevel());
				} else {
					prop.setValue("Not Applicable");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);
			} else if (adapter.supports(176) && !adapter.supports(184)) {

				Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
				// With 176 but not 184 the status depends only on whether any drive is assigned to
				// the cache: 0 drives gives Not Configured, 1 or more gives Available.
				if (adapter.getNumOfITPCacheAssignedDrives() > 0) {
					prop.setValue("Available");
				} else {
					prop.setValue("Not Configured");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxDrivesAllowed"));
				prop.setValue(String.valueOf(adapter.getMaxNumOfITPCacheAssignedDrives()));
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("drivesAssigned"));
				// The count is read once here for the drives-assigned row; zero or a negative
				// count prints as "0".
				final int numOfITPCacheAssignedDrives = adapter.getNumOfITPCacheAssignedDrives();
				if (numOfITPCacheAssignedDrives > 0) {
					prop.setValue(String.valueOf(numOfITPCacheAssignedDrives));
				} else {
					prop.setValue("0");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("poolsize"));
				// The pool size starts from the adapter's reported size, and the loop below adds
				// each qualifying drive's usable bytes.
				long maxCacheSize = adapter.getMaxCachePoolSize();
				final Enumeration<?> physicalDeviceItr = adapter.getPhysicalDeviceCollection(null).elements();
				while (physicalDeviceItr.hasMoreElements()) {
					final Object obj = physicalDeviceItr.nextElement();
					if (obj instanceof CcodeHardDrive) {
						final CcodeHardDrive hDrive = (CcodeHardDrive) obj;
						// A drive adds to the total only when it is cache capable, assigned, has
						// no running progress, and the adapter does not support a read cache pool
						// size; for example 1,000,000 sectors minus 1,000 reserved at 512 bytes
						// adds 511,488,000.
						if (hDrive.isITPCacheCapable() && !hDrive.hasProgress() && hDrive.isITPCacheAssigned() && !adapter.isMaxCacheReadCachePoolSizeSupported()) {
							// add the usable capacity of each assigned cache drive
							maxCacheSize += ((hDrive.getLongSectorCount() - hDrive.getReservedSectorCount()) * hDrive.getBlockSize());
						}
					}
				}
				// When the user's display unit is automatic the size is forced to gigabytes;
				// otherwise the user's chosen unit is used.
				final RaidObjectSize maxCacheSizeObject = new RaidObjectSize(maxCacheSize);
				if (JCRMUtil.getGUIParameters().getDisplayUnits() == RaidObjectSize.AUTOBYTES) {
					prop.setValue(maxCacheSizeObject.getDisplayStringWithUnit(RaidObjectSize.GIGABYTES));
				} else {
					prop.setValue(maxCacheSizeObject.getDisplayStringWithUnit(JCRMUtil.getGUIParameters().getDisplayUnits()));
				}

				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

			} else {
				// Neither 184 nor 176 is supported, so a single Not Supported status row is added.
				final Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
				prop.setValue("Not Supported");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
				maxCache.add(prop);
			}
		}
	}


	// ----------------------------------------------------------
	// Adds the Performance Mode property
	// ----------------------------------------------------------
	private void addPerformanceModeProperty(final CcodeAdapter adapter, final Property prop) {
		// Needs support for 168; codes 29 to 31 all read User defined, and any unlisted code
		// leaves the row value unset by this method.
		if (adapter.supports(168)) {
			switch (adapter.getPerformanceMode()) {
			case 0:
				prop.setValue("Dynamic");
				break;
			case 1:
				prop.setValue("Media / application server");
				break;
			case 2:
				prop.setValue("Media capture / virtual tape library");
				break;
			case 3:
				prop.setValue("OLTP / database");
				break;
			case 4:
				prop.setValue("Email / decision support systems");
				break;
			case 5:
				prop.setValue("Web services");
				break;
			case 6:
				prop.setValue("Content creation / backup / reference data");
				break;
			case 7:
				prop.setValue("File / print server");
				break;
			case 8:
				prop.setValue("Workstation / business productivity");
				break;
			case 9:
				prop.setValue("Gaming");
				break;
			case 10:
				prop.setValue("Benchmarking");
				break;
			case 11:
				prop.setValue("Big Block Bypass");
				break;
			case 29:
				prop.setValue("User defined");
				break;
			case 30:
				prop.setValue("User defined");
				break;
			case 31:
				prop.setValue("User defined");
				break;
			default:
				break;
			}
		} else {
			prop.setValue("Not Supported");
		}
	}


	// ----------------------------------------------------------
	// Adds the Queue Depth property
	// ----------------------------------------------------------
	private void addQueueDepthProperty(final CcodeAdapter adapter, final Property prop) {
		// Only 0 (Automatic) and the powers of two from 2 to 32 are named; any other depth, such
		// as 64, reads Not Applicable, as does every depth when there are no logical drives.
		switch (adapter.getQueueDepth()) {
		case 0:
			queueDepthStr = "Automatic";
			break;
		case 2:
			queueDepthStr = "2";
			break;
		case 4:
			queueDepthStr = "4";
			break;
		case 8:
			queueDepthStr = "8";
			break;
		case 16:
			queueDepthStr = "16";
			break;
		case 32:
			queueDepthStr = "32";
			break;
		default:
			queueDepthStr = "Not Applicable";
			break;
		}

		if (adapter.getLogicalDriveCount() == 0) {
			queueDepthStr = "Not Applicable";
		}

		prop.setValue(queueDepthStr);
	}


	// ----------------------------------------------------------
	// Adds the Rebuild Priority Status property
	// ----------------------------------------------------------
	private void addRebuildPriorityProperty(final CcodeAdapter adapter, final Property prop) {
		// Code 3 maps to Medium High, so the codes are not in priority order; the text is also
		// stored in rebuildPriorityStr.
		switch (adapter.getRebuildPriority()) {
		case 0:
			rebuildPriorityStr = "High";
			break;
		case 1:
			rebuildPriorityStr = "Medium";
			break;
		case 2:
			rebuildPriorityStr = "Low";
			break;
		case 3:
			rebuildPriorityStr = "Medium High";
			break;
		default:
			rebuildPriorityStr = "Not Applicable";
			break;
		}

		if (adapter.getLogicalDriveCount() == 0) {
			rebuildPriorityStr = "Not Applicable";
		}

		prop.setValue(rebuildPriorityStr);

	}


	// ----------------------------------------------------------
	// Adds the NCQ Supported property
	// ----------------------------------------------------------
	private void addSataNCQSupportedProperty(final CcodeAdapter adapter, final Property prop) {
		// The enabled flag (177) is consulted only when the adapter reports NCQ support; otherwise
		// the row reads Not Supported.
		if (adapter.isSataNCQSupported()) {
			if (adapter.hasEnabled(177)) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
		} else {
			prop.setValue("Not Supported");
		}
	}


	// ----------------------------------------------------------
	// Adds the Smart Poll Setting property
	// ----------------------------------------------------------
	private void addSmartPollSettingProperty(final CcodeAdapter adapter, final Property prop) {
		// -1 means Not Supported and 1 is Reserved; 255 and every unlisted code read Unknown.
		final int smartPoll = adapter.getSmartPollSetting();

		switch (smartPoll) {
		case -1:
			prop.setValue("Not Supported");
			break;
		case 0:
			prop.setValue("Enabled");
			break;
		case 1:
			prop.setValue("Reserved");
			break;
		case 2:
			prop.setValue("Disabled for RAW drives");
			break;
		case 3:
			prop.setValue("Disabled for all drives");
			break;
		case 255:
			prop.setValue("Unknown");
			break;
		default:
			prop.setValue("Unknown");
			break;
		}

	}


	// ----------------------------------------------------------
	// Adds the Verify Write Setting property
	// ----------------------------------------------------------
	private void addVerifyWriteSettingProperty(final CcodeAdapter adapter, final Property prop) {
		// Three outcomes: without 205 Not Supported; with 205 but without 196 or outside function
		// modes 4 and 1 Not Applicable; otherwise a setting of 0 reads Disabled and any other
		// value Enabled.
		if (adapter.supports(205)) {
			if (adapter.supports(196) && (adapter.getFuncMode() == 4 || adapter.getFuncMode() == 1)) {
				if (adapter.getVerifyWriteSetting() == 0L) {
					prop.setValue("Disabled");
				} else {
					prop.setValue("Enabled");
				}
			} else {
				prop.setValue("Not Applicable");
			}
		} else {
			prop.setValue("Not Supported");
		}
	}


	// ----------------------------------------------------------
	// Clears the data in the helper
	// ----------------------------------------------------------
	@Override
	public void clear() {
		// The IHelper default runs first; then only the counters and the two defaults are reset
		// here. The property lists are not touched here; initProperties clears them at the start
		// of each run.
		IHelper.super.clear();
		maxCachePoolSize = 0;
		totalArrays = "0";
		totLDs = "0";
		totHdd = "0";
		totSsd = "0";
		totalSMRDevices = "0";
		totalPDs = "0";
		stayAwakeStet = "2";
		superCap = "AFM";
	}


	// ----------------------------------------------------------
	// Creates Alert when nothing is found in the event log about
	// the super Cap battery backup not available.
	// ----------------------------------------------------------
	public AlertData createNotDefinedAlert() {
		// Fills five of the six AlertData fields with the "event not found" text and the
		// description field with the super capacitor removal message; showDetailDialog uses it
		// when no matching event is found.
		final String eventNotFound = JCRMUtil.nls("agentEventNotFound");
		final String eventDescription = MaxviewUtil.getMsgNls().getString("superCapBackUpUnitRemoved");
		return new AlertData(eventNotFound, eventNotFound, eventDescription, eventNotFound, eventNotFound, eventNotFound);
	}


	// ----------------------------------------------------------
	// Creates the pie chart model for the controller space usage
	// ----------------------------------------------------------
	public void createPieModel() {
		// create pie chart
		try {
			// Colors, data labels, legend position and extender are set the same way in the
			// fallback below, so both charts look alike.
			pieModel = new PieChartModel();
			pieModel.setSeriesColors("a6acaf, 3498db"); // Colors of slices
			pieModel.setShowDataLabels(true); // to show percentages
			pieModel.setShowDatatip(false);
			pieModel.setShadow(false); // no shadow
			pieModel.setLegendPosition("s");
			pieModel.setExtender("ext");
			// Keys join the prefix, serverName and adjusted ID, for example "used_srv_2"; init
			// must have set serverName and adapter before this runs, or the lookup uses the wrong
			// name.
			final String usedKey = "used_" + serverName + "_" + adapter.getAdjustedID();
			final String unusedKey = "unused_" + serverName + "_" + adapter.getAdjustedID();
			Double used = new Double(0);
			Double unused = new Double(0);

			// A missing key leaves the value at 0, so a controller with no recorded sizes yields
			// two zero slices.
			if (GUIDataModel.getSizeData().containsKey(usedKey)) {
				used = GUIDataModel.getSizeData().get(usedKey);
			}
			if (GUIDataModel.getSizeData().containsKey(unusedKey)) {
				unused = GUIDataModel.getSizeData().get(unusedKey);
			}

			// need to format the size values to display correct size value in GUI.
			try {
				// Truncates to three decimals by cutting the string rather than rounding: 12.34567
				// becomes "12.345", and values with three or fewer decimals pass through
				// unchanged.
				String usedStr = Double.toString(used);
				if (usedStr.contains(".") && usedStr.length() - usedStr.indexOf(".") > 4) {
					usedStr = usedStr.substring(0, usedStr.indexOf(".") + 4);
				}
				used = Double.valueOf(usedStr);
				String unusedStr = Double.toString(unused);
				if (unusedStr.contains(".") && unusedStr.length() - unusedStr.indexOf(".") > 4) {
					unusedStr = unusedStr.substring(0, unusedStr.indexOf(".") + 4);
				}
				unused = Double.valueOf(unusedStr);
			} catch (final NumberFormatException ex) {
				LOGGER.error(new Object[] { "Unable to get the used and unused size to form the controller pie chart: " + ex });
			}

			// With 203 the used slice is total minus free instead of the stored used value: a
			// total of 100.0 and free space of 40.0 give a used slice of 60.0, and used is updated
			// so the space fields agree with the chart.
			if (adapter.supports(203)) {
				final String totalKey = "total_" + serverName + "_" + adapter.getAdjustedID();
				Double total = GUIDataModel.getSizeData().get(totalKey);
				// A missing total key counts as 0.0.
				if (total == null) {
					total = 0.0;
				}

				String totalStr = Double.toString(total);
				if (totalStr.contains(".") && totalStr.length() - totalStr.indexOf(".") > 4) {
					totalStr = totalStr.substring(0, totalStr.indexOf(".") + 4);
				}
				// This parse is outside the inner try, so a NumberFormatException here falls to
				// the outer catch and produces the zero chart.
				total = Double.valueOf(totalStr);
				// The slice labels carry the formatted size, computed from the value times 1024,
				// while the slice value itself stays in the stored unit.
				pieModel.set("Free Space (" + new RaidObjectSize(unused * 1024).getDisplayStringWithUnit() + ")", unused);
				pieModel.set("Used Space (" + new RaidObjectSize((total - unused) * 1024).getDisplayStringWithUnit() + ")", (total - unused));
				used = total - unused;
			} else {
				pieModel.set("Free Space (" + new RaidObjectSize((unused * 1024)).getDisplayStringWithUnit() + ")", unused);
				pieModel.set("Used Space (" + new RaidObjectSize((used * 1024)).getDisplayStringWithUnit() + ")", used);
			}
			// The four space fields are refreshed only when this point is reached; on the fallback
			// path they keep the values from the previous call.
			freeSpaceInDouble = new RaidObjectSize(unused * 1024).getGigaBytes();
			usedSpaceInDouble = new RaidObjectSize(used * 1024).getGigaBytes();
			freeSpace = new RaidObjectSize(unused * 1024).getDisplayStringWithUnit();
			usedSpace = new RaidObjectSize(used * 1024).getDisplayStringWithUnit();

		} catch (final NumberFormatException e) {
			// Fallback chart: same styling, two zero slices and labels without sizes.
			LOGGER.error(new Object[] { "Unable to create the controller pie chart: " + e });
			pieModel = new PieChartModel();
			pieModel.setSeriesColors("a6acaf, 3498db"); // Colors of slices
			pieModel.setShowDataLabels(true); // to show percentages
			pieModel.setShowDatatip(false);
			pieModel.setShadow(false); // no shadow
			pieModel.setLegendPosition("s");
			pieModel.setExtender("ext");
			pieModel.set("Free Space", 0);
			pieModel.set("Used Space", 0);
		}
	}


	// ----------------------------------------------------------
	// Formats the time value.
	// Argument - min in minutes string
	// Return - time in HHMM format.
	// ----------------------------------------------------------
	private String formatTime(String minute) {
		// Converts a minute count to HHMM: "90" gives "0130" and "615" gives "1015"; input that is
		// not a number throws NumberFormatException to the caller.
		final StringBuffer fmtTime = new StringBuffer();
		final int totalMin = Integer.parseInt(minute);

		final int hour = totalMin / 60;
		final int min = totalMin % 60;

		// Single digits are padded with one zero and 0 becomes "00"; hours above 99 print in full,
		// so "6000" gives "10000".
		fmtTime.append(hour == 0 ? "00" : (hour < 10 ? "0" + hour : hour));
		fmtTime.append(min == 0 ? "00" : (min < 10 ? "0" + min : min));

		return fmtTime.toString();
	}


	// ----------------------------------------------------------
	// Returns the representation of the cache abnormal status.
	// ----------------------------------------------------------
	private String getAbnormalStatus() {
		// Codes 9 to 14 map to text; any other state gives an empty string, which getCtlrhighProp
		// writes into the status row.
		switch (state) {
		case 9:
			return "Lockup Error";
		case 10:
			return "PQI Driver Conflict";
		case 11:
			return "Missing Node";
		case 12:
			return "Powered Off";
		case 13:
			return "Communication Failed";
		case 14:
			return "Not Ok";
		default:
			return "";

		}
	}


	// ----------------------------------------------------------
	// Gets the adapter object
	// ----------------------------------------------------------
	public CcodeAdapter getAdapter() {
		return adapter;
	}


	// ----------------------------------------------------------
	// Get the alarm string for the controller
	// ----------------------------------------------------------
	public String getAlarmStr() {
		return alarmStr;
	}


	// ----------------------------------------------------------
	// Get the allow plain text string
	// ----------------------------------------------------------
	public String getAllowPlainTextVolumes() {
		return allowPlainTextVolumes;
	}


	// ----------------------------------------------------------
	// Gets the array summary information
	// ----------------------------------------------------------
	public List<Property> getArrayAndLdSumm() {
		// Guarded list getter: a null field yields a new, modifiable empty list; otherwise an
		// unmodifiable view that still reflects later changes the builders make to the list.
		return arrayAndLdSumm == null ? new ArrayList<Property>() : Collections.unmodifiableList(arrayAndLdSumm);
	}


	// ----------------------------------------------------------
	// Get the automatic fail-over status
	// ----------------------------------------------------------
	public String getAutomaticFailoverStr() {
		return automaticFailoverStr;
	}


	// ----------------------------------------------------------
	// Gets the boot disk information
	// ----------------------------------------------------------
	public String getBootDisk() {
		return bootDisk;
	}


	// ----------------------------------------------------------
	// Gets the String status of the cache backup unit.
	// ----------------------------------------------------------
	private String getCacheBackupUnitStatus(final int status) {
		// Code 0 and any unlisted code return the same unknown text.
		switch (status) {
		case 0:
			return "ZMM Staus Unknow";
		case 1:
			return "ZMM Optimal";
		case 2:
			return "ZMM Charging / Not Ready";
		case 3:
			return "ZMM Failed";
		case 4:
			return "ZMM Not Installed";
		default:
			return "ZMM Staus Unknow";

		}
	}


	// ----------------------------------------------------------
	// Gets the return code for the event type
	// ----------------------------------------------------------
	private List<Integer> getCodeForEvent(final String eventType) {
		// Maps a CommandLink id to the event codes behind it; an unknown id gives an empty list,
		// which leads showDetailDialog to the not-defined alert.
		final List<Integer> returnCode = new ArrayList<Integer>();

		if ("controllerPropTemperatureWarning".equals(eventType)) {
			returnCode.add(213);
		}
		if ("controllerPropSuperCapStatusWarning".equals(eventType)) {
			returnCode.add(907);
			returnCode.add(909);
			returnCode.add(911);
		}
		if ("controllerPropSuperCapTemperatureWarning".equals(eventType)) {
			returnCode.add(906);
		}
		return returnCode;
	}


	public String getConnector0Str() {
		return connector0Str;
	}


	public String getConnector1Str() {
		return connector1Str;
	}


	public String getConnector2Str() {
		return connector2Str;
	}


	public String getConnector3Str() {
		return connector3Str;
	}


	
	public String getConnector4Str() {
		return connector4Str;
	}


	public String getConnector5Str() {
		return connector5Str;
	}


	public String getConnector6Str() {
		return connector6Str;
	}


	public String getConnector7Str() {
		return connector7Str;
	}


	public List<String> getConnectorModes() {
		// Same guard as getArrayAndLdSumm: null gives a new empty list, otherwise an unmodifiable
		// view.
		return connectorModes == null ? new ArrayList<String>() : Collections.unmodifiableList(connectorModes);
	}


	public List<Property> getConnectors() {
		return connectors == null ? new ArrayList<Property>() : Collections.unmodifiableList(connectors);
	}


	public String getConsistencyCheckDelayStr() {
		return consistencyCheckDelayStr;
	}


	public String getConsistencyCheckInconsistencyNotification() {
		return consistencyCheckInconsistencyNotification;
	}


	public String getConsistencyCheckModeStr() {
		return consistencyCheckModeStr;
	}


	public int getConsistencyCheckPeriod() {
		return consistencyCheckPeriod;
	}


	public String getConsistencyCheckStr() {
		return consistencyCheckStr;
	}


	public List<Property> getControllerCache() {
		return controllerCache == null ? new ArrayList<Property>() : Collections.unmodifiableList(controllerCache);
	}


	public String getControllerConfigured() {
		return controllerConfigured;
	}


	public String getControllerModeStr() {
		return controllerModeStr;
	}

	
	public int getControllerNVRAMChecksumStatus() {
		// Reads the status from the adapter on each call and caches it in the field, so it needs a
		// non-null adapter.
		controllerNVRAMChecksumStatus = adapter.getControllerNVRAMChecksumStatus();
		return controllerNVRAMChecksumStatus;
	}


	public String getControllerPendingMode() {
		return controllerPendingMode;
	}


	public String getCopyBackStr() {
		return copyBackStr;
	}


	public String getCryptoOfficerPasswordConfigured() {
		return cryptoOfficerPasswordConfigured;
	}


	public int getCryptoPasswordUnlockAttemptsRemaining() {
		return cryptoPasswordUnlockAttemptsRemaining;
	}


	public List<Property> getCtlrdeviceProps() {
		return Collections.unmodifiableList(ctlrdeviceProps);
	}


	public List<Property> getCtlrhighProp() {
		// In the normal state the stored rows are returned as a view; in the abnormal state a new
		// list is built with only the status and identity rows.
		if(!abnormalStatus) {
			return Collections.unmodifiableList(ctlrhighProp);
		} else {
			List<Property> abnormalList = new ArrayList<Property>();
			for(Property property : ctlrhighProp) {
				// The status row is rewritten in place, so the Property held in ctlrhighProp now
				// carries the abnormal text as well, for example state 12 gives "Powered Off".
				if(property.getName().equals(MaxviewUtil.getMsgNls().getString("status"))) {
					property.setValue(getAbnormalStatus());
					abnormalList.add(property);
				} else if(property.getName().equals(MaxviewUtil.getMsgNls().getString("slot")) ||
						property.getName().equals(MaxviewUtil.getMsgNls().getString("mode")) || 
						property.getName().equals(MaxviewUtil.getMsgNls().getString("model")) || 
						property.getName().equals(MaxviewUtil.getMsgNls().getString("serialnumber")) ||
						property.getName().equals(MaxviewUtil.getMsgNls().getString("wwn"))) {
					// Kept rows stay in ctlrhighProp order; names are matched against the
					// localized text of the message keys, so the match depends on those keys
					// giving the same text the builders used.
					abnormalList.add(property);
				}
			}
			return abnormalList;
		}
	}


	public List<Property> getCtlrstatusProps() {
		return ctlrstatusProps == null ? new ArrayList<Property>() : Collections.unmodifiableList(ctlrstatusProps);
	}


	public List<Property> getCtlrversions() {
		return ctlrversions == null ? new ArrayList<Property>() : Collections.unmodifiableList(ctlrversions);
	}


	public String getDegradedPerformanceOptimizationStr() {
		return degradedPerformanceOptimizationStr;
	}


	private String getDisplayStrForEstimatedLifeTime(int days) {
		int year = 0;
		int month = 0;
		// Under a year only months are counted: 200 days gives 0 Year, 6 Months.
		if( days >= DAYS_A_YEAR ) {
			year = days / DAYS_A_YEAR;
			month = ( days % DAYS_A_YEAR ) / DAYS_A_MONTH; // each month considered as 30 days
		} else
			month = days / DAYS_A_MONTH;
		String y_str;
		// Plural only above 1: 0 and 1 both read "Year", 2 reads "Years"; the month label follows
		// the same rule.
		if (year > 1)
			y_str = "Years";
		else
			y_str = "Year";
		String m_str;
		if (month > 1)
			m_str = "Months";
		else
			m_str = "Month";
		// Example: 400 days gives year 1 and month (400 % 365) / 30 = 1, so "1 Year, 1 Month";
		// 2920 days gives "8 Years, 0 Month".
		return (year + " " + y_str + ", " + month + " " + m_str );
	}


	private String getDisplayStrForTemperature(CcodeAdapter adapter) {

		String temperatureUnitInCelcius = "\u00B0";
		StringBuffer tempStr = new StringBuffer();
		// A current temperature of 35 with a recorded maximum of 60 gives "35°C (60°C)".
		tempStr.append(adapter.getSuperCapBUFuelCurrentTemp() + temperatureUnitInCelcius + "C");
		int maxRecordedTemp = adapter.getBsuperCapBUFuelLifeTimeMaxTemperature();
		// 65535 means no maximum temperature has been recorded
		if (maxRecordedTemp != 65535)
			tempStr.append(" (" + maxRecordedTemp + temperatureUnitInCelcius + "C)");
		return tempStr.toString();
	}

	
	private String getDisplayStringForSuperCap( int data ) {
		String displayStr = "";
		// Codes 0 to 9 are named; any other code returns an empty string. keyFeatures passes only
		// non-zero statuses, the power builder only non-negative ones.
		switch ( data ) {
			case 0: displayStr="Not Present"; break;
			case 1: displayStr="Not Ready"; break;
			case 2: displayStr="Ready"; break;
			case 3: displayStr="Failed"; break;
			case 4: displayStr="Fatal"; break;
			case 5: displayStr="Preparing"; break;
			case 6: displayStr="Health Normal"; break;
			case 7: displayStr="Health Low"; break;
			case 8: displayStr="Health Dead"; break;
			case 9: displayStr="Not Supported"; break;
			
			default: break;
		}
		return displayStr;
	}


	public List<Property> getDriveWriteCachePolicyPropertyList() {
		return Collections.unmodifiableList(driveWriteCachePolicyPropertyList);
	}


	public String getElevatorSortStr() {
		return elevatorSortStr;
	}


	public String getEnableEncryption() {
		return enableEncryption;
	}


	public String getEnableEncryptionString() {
		return enableEncryptionString;
	}


	public String getEnableStayAwakePeriodStr() {
		return enableStayAwakePeriodStr;
	}


	public List<Property> getEncryptionAccountProps() {
		return Collections.unmodifiableList(encryptionAccountProps);
	}


	public List<Property> getEncryptionInformationProps() {
		return Collections.unmodifiableList(encryptionInformationProps);
	}


	public String getEncryptionLegendName() {
		return encryptionLegendName;
	}


	public List<Property> getEncryptionProps() {
		return Collections.unmodifiableList(encryptionProps);
	}

	
	public long getExpanderMinimumScanDuration() {
		return expanderMinimumScanDuration;
	}

	
	public String getExpandPriorityStr() {
		return expandPriorityStr;
	}


	public int getFaliedLogicalDeviceCount() {
		return faliedLogicalDeviceCount;
	}


	public String getGlobalMaxSASPhyLinkRateStr() {
		return globalMaxSASPhyLinkRateStr;
	}


	public String getGlobalPhysicalDevicesWriteCachePolicyStr() {
		return globalPhysicalDevicesWriteCachePolicyStr;
	}


	public List<Property> getHddCount() {
		return Collections.unmodifiableList(hddCount);
	}


	public String getI2CAddress() {
		return i2cAddress;
	}


	public String getI2CClockSpeed() {
		return i2cClockSpeed;
	}


	public String getI2CClockStretching() {
		return i2cClockStretching;
	}


	public String getId() {
		return id;
	}


	public String getInConsistencyRepairPolicy() {
		return inConsistencyRepairPolicy;
	}


	public List<Property> getKeyFeatures() {
		// In the abnormal state a new empty list replaces the key features, so the page shows
		// none.
		if(!abnormalStatus) {
			return Collections.unmodifiableList(keyFeatures);
		} else {
			return new ArrayList<Property>();
		}
	}


	public List<Property> getKeyFeaturesMaxCache() {
		return Collections.unmodifiableList(keyFeaturesMaxCache);
	}


	public String getKeyManagementMode() {
		return keyManagementMode;
	}


	public String getLatencyStr() {
		return latencyStr;
	}


	private RaidEvent getLatestEvent(List<RaidEvent> eventListIn) {
		// Returns null for an empty list; otherwise the event with the latest date, where equal
		// dates keep the one earlier in the list.
		RaidEvent latestEvent = null;
		int eventCount;
		if (!eventListIn.isEmpty())
			latestEvent = eventListIn.get(0);
		for (eventCount = 1; eventCount < eventListIn.size(); eventCount++) {
			RaidEvent nextEvent = eventListIn.get(eventCount);
			if (nextEvent.getEventDate().isAfter(latestEvent.getEventDate()))
				latestEvent = eventListIn.get(eventCount);
		}
		return latestEvent;
	}


	public List<LDisksList> getLdisks() {
		return Collections.unmodifiableList(ldisks);
	}


	public List<Property> getLdstatesumm() {
		return Collections.unmodifiableList(ldstatesumm);
	}


	public String getLockFirmware() {
		return lockFirmware;
	}


	public String getLoginStatus() {
		return loginStatus;
	}


	/**
	 * A stored managedSystem takes priority. That same reference is returned, not a copy.
	 */
	public ManagedSystem getManagedSystem() {
		if(managedSystem != null)
			return managedSystem;
		
		// The fallback takes the tree root's first child, then that node's first child, and casts
		// its RaidObject to ManagedSystem; this fixed tree shape is a precondition, and an empty
		// level throws IndexOutOfBoundsException.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode systemNode = treeBean.getRoot();
		return (ManagedSystem) ((Node) ((TreeNode) ((TreeNode) (systemNode.getChildren().get(0))).getChildren().get(0)).getData()).getRaidObject();
	}


	public List<Property> getMaxCache() {
		return Collections.unmodifiableList(maxCache);
	}

	
	public int getMonitorAndPerformanceDelay() {
		return monitorAndPerformanceDelay;
	}


	public String getNcqStr() {
		return ncqStr;
	}


	public String getNoBatteryWriteCacheStr() {
		return noBatteryWriteCacheStr;
	}

	
	public String getOnlineFirmwareActivationDelayTimeRemaining() {
		return onlineFirmwareActivationDelayTimeRemaining;
	}


	public String getOnlineFirmwareActivationPercentage() {
		return onlineFirmwareActivationPercentage;
	}


	public List<Property> getOnlineFirmwareActivationProperties() {
		return Collections.unmodifiableList(onlineFirmwareActivationProperties);
	}


	public String getOnlineFirmwareActivationStatus() {
		return onlineFirmwareActivationStatus;
	}


	public String getOOBInterface() {
		return oobInterface;
	}

	
	private String getOOBPropertyValueInString(int propertyValue) {
		// 255 reads Not Applicable, 1 Enabled and 0 Disabled; any other value, including
		// negatives, reads Unknown.
		switch(propertyValue) {
		case 255: return "Not Applicable";
		case 1: return "Enabled";
		case 0: return "Disabled";
		}
		
		return "Unknown";
	}


	public List<Property> getOutOfBandInterfaceProperties() {
		return Collections.unmodifiableList(outOfBandInterfaceProperties);
	}


	public String getParallelConsistencyCheckCountStr() {
		return parallelConsistencyCheckCountStr;
	}


	public String getPasswordOperations() {
		return passwordOperations;
	}


	public String getPasswordRecoveryParametersConfigured() {
		return passwordRecoveryParametersConfigured;
	}


	public List<Property> getPDCountsInfo() {
		return Collections.unmodifiableList(pdCountsInfo);
	}


	public List<Property> getPdCountsInfoByState() {
		return Collections.unmodifiableList(pdCountsInfoByState);
	}

	
	public List<Property> getPdstateinfo() {
		return Collections.unmodifiableList(pdstateinfo);
	}


	public String getPendingI2CAddress() {
		return pendingI2CAddress;
	}


	public String getPendingI2CClockSpeed() {
		return pendingI2CClockSpeed;
	}


	public String getPendingI2CClockStretching() {
		return pendingI2CClockStretching;
	}


	public String getPendingOOBInterface() {
		return pendingOOBInterface;
	}


	public String getPendingSMBusChannel() {
		return pendingSMBusChannel;
	}


	public String getPendingSMBusDeviceType() {
		return pendingSMBusDeviceType;
	}


	public String getPendingStaticEID() {
		return pendingStaticEID;
	}


	public String getPendingVDMDiscovery() {
		return pendingVDMDiscovery;
	}


	public List<String> getPerformanceModes() {
		return Collections.unmodifiableList(performanceModes);
	}


	public String getPerformanceModeStr() {
		return performanceModeStr;
	}


	public List<Property> getPhys() {
		return Collections.unmodifiableList(phys);
	}


	public PieChartModel getPieModel() {
		// The chart is rebuilt on every call, so each render reflects the current counts. The
		// field's chart itself is returned.
		createPieModel();
		return this.pieModel;
	}


	public int getPostPromptTimeout() {
		return postPromptTimeout;
	}


	public String getPowerManagementStr() {
		return powerManagementStr;
	}


	public String getPowerMode() {
		return powerMode;
	}


	public String getPowerModeOperational() {
		return powerModeOperational;
	}


	public List<Property> getPowerSettings() {
		return Collections.unmodifiableList(powerSettings);
	}


	public List<Property> getPreserveCache() {
		return Collections.unmodifiableList(preserveCache);
	}


	public String getPreserveCacheStr() {
		return preserveCacheStr;
	}


	public String getQueueDepthStr() {
		return queueDepthStr;
	}


	public int getReadCachePercentage() {
		return readCachePercentage;
	}


	public String getRebuildPriorityStr() {
		return rebuildPriorityStr;
	}


	public String getRecoverQuestion() {
		// Re-reads the recovery question from the adapter on every call and caches it in the
		// field.
		recoverQuestion = adapter.getEncryptionPasswordRecoveryQuestion();
		return recoverQuestion;
	}


	public String getSanitizeLockPendingValue() {
		return sanitizeLockPendingValue;
	}


	public String getSanitizeLockValue() {
		return sanitizeLockValue;
	}


	public List<Property> getSedEncryptionProps() {
		return Collections.unmodifiableList(sedEncryptionProps);
	}


	public String getSMBusChannel() {
		return smBusChannel;
	}


	public String getSMBusDeviceType() {
		return smBusDeviceType;
	}


	public String getSpareActivationModeStr() {
		return spareActivationModeStr;
	}


	public List<Property> getSpinuplims() {
		return Collections.unmodifiableList(spinuplims);
	}


	public List<Property> getSsdCount() {
		return Collections.unmodifiableList(ssdCount);
	}


	public String getStaticEID() {
		return staticEID;
	}

	
	public String getStatsStr() {
		return statsStr;
	}


	public List<Property> getStayAwake() {
		return Collections.unmodifiableList(stayAwake);
	}


	public String getStayAwakePeriodStart() {
		return stayAwakePeriodStart;
	}


	public String getStayAwakePeriodStop() {
		return stayAwakePeriodStop;
	}


	public String getStayAwakeStet() {
		return stayAwakeStet;
	}


	public String getSuperCap() {
		return superCap;
	}


	public List<Property> getSuperCapa() {
		return Collections.unmodifiableList(superCapa);
	}


	public String getSurvivalMode() {
		return survivalMode;
	}


	public String getTaskPriority() {
		return taskPriority;
	}

	
	public List<TemperatureSensor> getTemperatureSensors() {
		// Returns whatever list the adapter gives, without wrapping it in an unmodifiable view.
		return adapter.getTemperatureSensorList();
	}

	
	public String getTotalArrays() {
		return totalArrays;
	}

	
	public List<Property> getTotalLogicalDevice() {
		return Collections.unmodifiableList(totalLogicalDevice);
	}


	public String getTotalPDs() {
		return totalPDs;
	}


	public String getTotalSMRDevices() {
		return totalSMRDevices;
	}


	
	public String getTotHdd() {
		return totHdd;
	}


	
	public String getTotLDs() {
		return totLDs;
	}


	
	public String getTotSsd() {
		return totSsd;
	}


	
	public String getUserPasswordConfigured() {
		return userPasswordConfigured;
	}


	
	public int getUserPasswordUnlockAttemptsRemaining() {
		return userPasswordUnlockAttemptsRemaining;
	}


	
	public String getVDMDiscovery() {
		return vdmDiscovery;
	}


	
	public String getVerifyWriteStr() {
		return verifyWriteStr;
	}


	
	public String getWaitForCacheRoomStr() {
		return waitForCacheRoomStr;
	}


	
	public List<String> getWeekDaysSelected() {
		return Collections.unmodifiableList(weekDaysSelected);
	}


	
	public int getWriteCacheBypassThreshold() {
		return writeCacheBypassThreshold;
	}


	
	public int getWriteCachePercentage() {
		return writeCachePercentage;
	}


	
	public String getWriteCachePolicyForConfiguredDrives() {
		return writeCachePolicyForConfiguredDrives;
	}


	
	public String getWriteCachePolicyForHBADrives() {
		return writeCachePolicyForHBADrives;
	}


	
	public String getWriteCachePolicyForUnconfiguredDrives() {
		return writeCachePolicyForUnconfiguredDrives;
	}


	/**
	 * Initializes the controller settings and keeps the managed system.
	 * 
	 * @param adapter
	 * @param managedSystem
	 */

	public void init(CcodeAdapter adapter, ManagedSystem managedSystem) {
		// init runs first and the managed system is stored after it; init does not call
		// getManagedSystem, so this order does not change what init produces, and later builders
		// use the stored system instead of the tree lookup.
		this.init(adapter);
		this.managedSystem = managedSystem;
	}


	/**
	 * This method will initialize the various controller settings from the adapter.
	 * 
	 * @param adapter
	 */

	public void init(CcodeAdapter adapter) {

		// The adapter is stored before the null check, so init(null) clears the reference and
		// leaves every other field as it was.
		this.adapter = adapter;
		if (adapter == null) {
			return;
		}

		// Cleared here because the adds below append; without it each repeated init would
		// duplicate the mode names.
		performanceModes.clear();
		// createPieModel needs this name for its GUIDataModel keys.
		serverName = adapter.getRaidSystem().getServerName();

		// The chart is reset here; its slices are filled later by createPieModel.
		pieModel = new PieChartModel();
		try {
			String weekDays = null;

			CcodeAdapter controller = adapter;
			// controller and adapter refer to the same object; the two names are used
			// interchangeably below.
			if (controller.supports(192)) {
				setDisplayBlockSize(true);
			} else {
				setDisplayBlockSize(false);
			}

			// Smart HBA means support for 197 combined with function mode 5.
			if (controller.supports(197) && controller.getFuncMode() == 5) {
				setSmartHBASupported(true);
			} else {
				setSmartHBASupported(false);
			}
			// Precedence: smart HBA without 198 reads Not Supported, smart HBA with 198 reads
			// Disabled whatever the alarm flag says, and otherwise the alarm flag decides.
			if (isSmartHBASupported() && !adapter.supports(198)) {
				setAlarmStr("Not Supported");
			} else if (isSmartHBASupported()) {
				setAlarmStr("Disabled");
			} else if (adapter.isAlarmEnabled()) {
				setAlarmStr("Enabled");
			} else {
				setAlarmStr("Disabled");
			}

			// These are independent ifs on the same code, so only codes 0, 3, 11, 29, 20, 21 and
			// 22 set the text; any other code keeps the previous performanceModeStr.
			if (controller.getPerformanceMode() == 0) {
				setPerformanceModeStr("Dynamic");
			}

			if (controller.getPerformanceMode() == 3) {
				setPerformanceModeStr("OLTP / database");
			}

			if (controller.getPerformanceMode() == 11) {
				setPerformanceModeStr("Big Block Bypass");
			}
			if (controller.getPerformanceMode() == 29) {
				setPerformanceModeStr("User defined");
			}
			if (controller.getPerformanceMode() == 20) {
				setPerformanceModeStr("Default setting");
			}
			if (controller.getPerformanceMode() == 21) {
				setPerformanceModeStr("Video on demand");
			}
			if (controller.getPerformanceMode() == 22) {
				setPerformanceModeStr("Custom setting");
			}

			// The list order follows these checks: Dynamic, OLTP / database, Big Block Bypass,
			// User defined, Default setting, Video on demand, Custom setting.
			if (adapter.supportsPerformanceMode(0)) {
				performanceModes.add("Dynamic");
			}
			if (adapter.supportsPerformanceMode(3)) {
				performanceModes.add("OLTP / database");
			}

			if (adapter.supportsPerformanceMode(11)) {
				performanceModes.add("Big Block Bypass");
			}

			if (adapter.supportsPerformanceMode(29)) {
				performanceModes.add("User defined");
			}

			if (adapter.supportsPerformanceMode(20)) {
				performanceModes.add("Default setting");
			}
			if (adapter.supportsPerformanceMode(21)) {
				performanceModes.add("Video on demand");
			}
			if (adapter.supportsPerformanceMode(22)) {
				performanceModes.add("Custom setting");
			}

			// Assigns the same list object back to the field; nothing is copied.
			setPerformanceModes(performanceModes);

			// Copy back, preserve cache and NCQ texts come from hasEnabled with codes 59, 199 and
			// 177.
			if (controller.hasEnabled(59)) {
				setCopyBackStr("Enabled");
			} else {
				setCopyBackStr("Disabled");
			}

			if (controller.hasEnabled(199)) {
				setPreserveCacheStr("Enabled");
			} else {
				setPreserveCacheStr("Disabled");
			}

			if (controller.hasEnabled(177)) {
				setNcqStr("Enabled");
			} else {
				setNcqStr("Disabled");
			}

			// Support for 193 sets the flag, but a policy other than 0, 1 or 2 sets it back to
			// false with Not Supported text.
			if (controller.supports(193)) {

				setGlobalPhysicalDevicesWriteCachePolicySupported(true);

				if (controller.getGlobalPhysicalDevicesWriteCachePolicy() == 0) {
					setGlobalPhysicalDevicesWriteCachePolicyStr("Disable All");
				} else if (controller.getGlobalPhysicalDevicesWriteCachePolicy() == 1) {
					setGlobalPhysicalDevicesWriteCachePolicyStr("Enable All");
				} else if (controller.getGlobalPhysicalDevicesWriteCachePolicy() == 2) {
					setGlobalPhysicalDevicesWriteCachePolicyStr("Drive Specific");
				} else {
					setGlobalPhysicalDevicesWriteCachePolicySupported(false);
					setGlobalPhysicalDevicesWriteCachePolicyStr("Not Supported");
				}

			} else {
				setGlobalPhysicalDevicesWriteCachePolicySupported(false);
				setGlobalPhysicalDevicesWriteCachePolicyStr("Not Supported");
			}

			// The link rate is handled the same way: with 194 only 6 and 12 keep the flag true.
			if (controller.supports(194)) {

				setGlobalMaxSASPhyLinkRateSupported(true);

				if (controller.getGlobalMaxSASPhyLinkRate() == 6) {
					setGlobalMaxSASPhyLinkRateStr("6 Gb/s");
				} else if (controller.getGlobalMaxSASPhyLinkRate() == 12) {
					setGlobalMaxSASPhyLinkRateStr("12 Gb/s");
				} else {
					setGlobalMaxSASPhyLinkRateSupported(false);
					setGlobalMaxSASPhyLinkRateStr("Not Supported");
				}

			} else {
				setGlobalMaxSASPhyLinkRateSupported(false);
				setGlobalMaxSASPhyLinkRateStr("Not Supported");
			}

			// The scrub period is copied only while the check is enabled; when it is disabled the
			// previous period stays in the field.
			if (controller.hasEnabled(2)) {
				setConsistencyCheckStr("Enabled");
				setConsistencyCheckPeriod(controller.getScrubPeriod());
			} else {
				setConsistencyCheckStr("Disabled");
			}

			if (controller.supports(173)) {
				setPowerManagementStr("Enabled");
			} else {
				setPowerManagementStr("Disabled");
			}

			// Stay-awake enabled text comes from the blackout flag; initControllerPowerProps reads
			// it later.
			if (controller.getPowerMgtBlackoutEnabled()) {
				setEnableStayAwakePeriodStr("Enabled");
			} else {
				setEnableStayAwakePeriodStr("Disabled");
			}
			// Advanced statistics text; initControllerStatusProps may set it again for adapters
			// without 203.
			if (controller.isAdvancedIOMonitoringStatusEnabled()) {
				statsStr = "Enabled";
			} else {
				statsStr = "Disabled";
			}

			// Start and stop minutes are converted to text; the setters turn "0" into "0000".
			setStayAwakePeriodStart(Integer.toString(controller.getPowerMgtBlackoutStart()));
			setStayAwakePeriodStop(Integer.toString(controller.getPowerMgtBlackoutStop()));
			// A null day string leaves weekDaysSelected as it was.
			weekDays = controller.getPowerMgtBlackoutDaysString();
			if (weekDays != null) {
				// Days are separated by ", "
				String weekdaysCopy = weekDays;
				int index;
				// Splits on ", " by skipping two characters after each comma. For example, "Mon,
				// Wed, Fri" yields "Mon", "Wed", "Fri". A string with no comma becomes one entry,
				// and an empty string becomes one empty entry. Entries are appended to
				// weekDaysSelected, which is cleared first.
				weekDaysSelected.clear();
				while ((index = weekdaysCopy.indexOf(",")) != -1) {
					weekDaysSelected.add(weekdaysCopy.substring(0, index));
					weekdaysCopy = weekdaysCopy.substring(index + 2);
				}
				weekDaysSelected.add(weekdaysCopy);
			}

			// Priorities 0, 2 and 1 map to High, Low and Medium; any other value keeps the
			// previous taskPriority.
			if (controller.getDefaultLDTaskPriority() == 0) {
				setTaskPriority("High");
			}
			if (controller.getDefaultLDTaskPriority() == 2) {
				setTaskPriority("Low");
			}
			if (controller.getDefaultLDTaskPriority() == 1) {
				setTaskPriority("Medium");
			}
			if (controller.isAutomaticFailover()) {
				setAutomaticFailoverStr("Enabled");
			} else {
				setAutomaticFailoverStr("Disabled");
			}
			// Only for adapters without 203 that support 205; there, outside function modes 4 and
			// 1 the text is Disabled, whereas addVerifyWriteSettingProperty shows Not Applicable
			// in the row for the same case.
			if (!(adapter.supports(203))) {
				if (adapter.supports(205)) {
					if (adapter.supports(196) && (adapter.getFuncMode() == 4 || adapter.getFuncMode() == 1)) {
						if (controller.getVerifyWriteSetting() == 0) {
							setVerifyWriteStr("Disabled");
						} else {
							setVerifyWriteStr("Enabled");
						}
					} else {
						setVerifyWriteStr("Disabled");
					}
				}

			}
			// The two flags are exclusive: with 203 only the ADU report is supported, without it
			// only advanced statistics.
			if (controller.supports(203)) {
				setAdvancedStatisticsSupported(false);
				setAduReportSupported(true);
			} else {
				setAdvancedStatisticsSupported(true);
				setAduReportSupported(false);
			}

		} catch (UnsupportedOperationException e) {
			// An UnsupportedOperationException stops init at the failing call; fields set before
			// it keep their new values and the rest keep their old ones.
			LOGGER.error(e);
		}
	}


	/**
	 * Initialize controller devices properties.
	 */

	private void initControllerDeviceProps() {

		// Rows go to ctlrversions in the order added here, except the physical slot rows, which go
		// to ctlrdeviceProps.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		// BIOS version row only for adapters without 203.
		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("biosVersion"));
			prop.setValue(adapter.getDisplayBIOSVersion());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBIOSVersionToolTip").toString());
			ctlrversions.add(prop);
		}

		// The row appears when either the adapter supports 252 or the driver supports activation,
		// but its value comes from the driver alone, so 252 without driver support shows Not
		// Supported.
		if (adapter.supports(252) || adapter.isDriverSupportsOnlineFirmwareActivation()) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDriverSupport"));
			if (adapter.isDriverSupportsOnlineFirmwareActivation()) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDriverSupportTooltip"));
			ctlrversions.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("driverVersion"));
		prop.setValue(adapter.getDisplayDriverVersion());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDriverVersionToolTip").toString());
		ctlrversions.add(prop);

		// CPLD and SEEPROM rows show loaded and flash versions as "loaded/flash", for example
		// "3/4", or Not Supported without 201 or 202.
		if (!adapter.supports(203)) {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("CPLDVersion"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCPLDVersionToolTip").toString());
			if (adapter.supports(201)) {
				String CPLDLoadVersion = String.valueOf(adapter.getCpldVersionLoaded());
				String CPLDFlashVersion = String.valueOf(adapter.getCpldVersionInFlash());
				prop.setValue(CPLDLoadVersion + "/" + CPLDFlashVersion);
			} else {
				prop.setValue("Not Supported");
			}
			ctlrversions.add(prop);
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("SEEPROMVersion"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropSEEPROMVersionToolTip").toString());
			if (adapter.supports(202)) {
				String SEEPROMLoadVersion = String.valueOf(adapter.getSeepromVersionLoaded());
				String SEEPROMFlashVersion = String.valueOf(adapter.getSeepromVersionInFlash());
				prop.setValue(SEEPROMLoadVersion + "/" + SEEPROMFlashVersion);
			} else {
				prop.setValue("Not Supported");
			}
			ctlrversions.add(prop);

		}

		if (adapter.supports(203)) {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("driverName"));
			prop.setValue(adapter.getDriverName());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoDriverNameToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(JCRMUtil.nls("infoControllerSlot"));
			int physicalSlot = adapter.getPhysicalSlot();
			// An unknown slot (Integer.MAX_VALUE) is shown as 255 on this path, while the path
			// without 203 below shows "Unknown" for the same value.
			if (physicalSlot == Integer.MAX_VALUE) {
				physicalSlot = 255;
			}
			// With 259 the slot text reported by the adapter is preferred, and the number is the
			// fallback when that text is null.
			if (adapter.supports(259)) {
				// Prefer the slot text when the controller reports one.
				if (adapter.getPhysicalSlotInString() != null) {
					prop.setValue(adapter.getPhysicalSlotInString());
				} else {
					prop.setValue(Integer.toString(physicalSlot));
				}
			} else {
				prop.setValue(Integer.toString(physicalSlot));
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalSlotToolTip").toString());
			ctlrdeviceProps.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("negotiatedPCIeDataRate"));

			// The bus type label is compared case-insensitively; for a PCIe bus with version 3,
			// width 8 and speed 7880 the value reads "<bus type> 3.0 x8 (7880 MB/s)", since the
			// version is printed through a Double.
			if (adapter.getDisplayPCIBusType().equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE"))) {

				prop.setValue(adapter.getDisplayPCIBusType() + " " + new Double(adapter.getHostBusTypeVersion()) + " x" + adapter.getPCIBusWidth() + " (" + Integer.toString(adapter.getPCIBusSpeed()) + " MB/s)");
			} else if (adapter.getDisplayPCIBusType().equalsIgnoreCase("Unknown")) {
				prop.setValue("Not Available");
			} else {
				prop.setValue(adapter.getDisplayPCIBusType());
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("negotiatedPCIeDataRateTooltip").toString());
			ctlrversions.add(prop);
		}

		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("physicalSlot"));
			// On adapters without 203 an unknown slot reads "Unknown" rather than 255.
			if (adapter.getPhysicalSlot() != Integer.MAX_VALUE) {
				prop.setValue(Integer.toString(adapter.getPhysicalSlot()));
			} else {
				prop.setValue("Unknown");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalSlotToolTip").toString());
			ctlrdeviceProps.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hostBusType"));
			prop.setValue(adapter.getDisplayPCIBusType());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeTypeToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hostBusSpeed"));
			prop.setValue(Integer.toString(adapter.getPCIBusSpeed()) + " " + JCRMUtil.nls("infoControllerHostBusSpeedUnit"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeSpeedToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hostBusLinkWidth"));
			prop.setValue(Integer.toString(adapter.getPCIBusWidth()) + " " + JCRMUtil.nls("infoControllerHostBusLinkWidthUnit"));
			// Two tooltips are set on this row; only the text of the later call remains.
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModelToolTip").toString());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeSpeedToolTip").toString());
			ctlrversions.add(prop);
		}

		if (adapter.supports(203)) {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			long membersCount = 0L;
			// Counts ':' characters in the PCI address; an address such as "a:b:c:d" with three
			// colons gets the with-domain label, anything else the without-domain label.
			for (char ch : adapter.getPciAddress().toCharArray()) {
				if (ch == ':') {
					membersCount++;
				}
			}
			// Three colons mean the address includes the domain part
			if (membersCount == 3) {
				prop.setName(MaxviewUtil.getMsgNls().getString("pciAddressWithDomain"));
			} else {
				prop.setName(MaxviewUtil.getMsgNls().getString("pciAddressWithoutDomain"));
			}
			prop.setValue(adapter.getPciAddress());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoPCIAddressToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName("I2C Address");
			if (adapter.supports(206)) {
				// The address is printed as uppercase hex with a 0x prefix: 171 becomes "0xAB".
				// Without 206 the row reads Not Applicable.
				prop.setValue("0x" + Integer.toHexString(adapter.getI2CAddress()).toUpperCase());
			} else {
				prop.setValue("Not Applicable");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoI2CAddressToolTip"));
			ctlrversions.add(prop);
			// The clock speed and clock stretching rows exist only when the adapter supports 206
			// and I2C is enabled.
			if (adapter.supports(206) && adapter.isI2cEnabled()) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockSpeed"));
				prop.setValue(adapter.getI2cClockSpeed());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoI2CClockSpeedToolTip"));
				ctlrversions.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockStretchingStatus"));
				if (adapter.isI2cClockStretchingStatus()) {
					prop.setValue("Enabled");
				} else {
					prop.setValue("Disabled");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoI2CStretchingStatusToolTip"));
				ctlrversions.add(prop);
			}
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(JCRMUtil.nls("actionNCQSettings"));
			if (adapter.isSataNCQSupported()) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerNCQToolTip").toString());
			ctlrversions.add(prop);
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("numberOfPorts"));
			// No external ports gives "<total> Internal Only", no internal ports gives "<total>
			// External Only", otherwise both counts are shown; with both at zero the first case
			// applies.
			if (adapter.getNumberOfExternalPorts() == 0) {
				prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " Internal Only");
			} else if (adapter.getNumberOfInternalPorts() == 0) {
				prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " External Only");
			} else {
				prop.setValue(Integer.toString(adapter.getNumberOfInternalPorts()) + " Internal and " + Integer.toString(adapter.getNumberOfExternalPorts()) + " External");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoNumberOfPortsToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("nvmeConfigurationSupported"));
			// NVMe configuration support comes from 254, with localized Supported or Not Supported
			// text.
			if (adapter.supports(254)) {
				prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
			} else {
				prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvmeConfigurationSupportToolTip"));
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerManufacturingModel"));
			prop.setValue(adapter.getManufacturingModel());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerManufacturingModelToolTip"));
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerManufacturingCardSKU"));
			prop.setValue(adapter.getManufacturingCardSKU());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerManufacturingSKUNumberToolTip"));

			ctlrversions.add(prop);

			// The boot connector row exists only with 251 and always reads "True".
			if (adapter.supports(251)) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("bootConnectorSupported"));
				prop.setValue("True");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsBootControllerToolTip").toString());
				ctlrversions.add(prop);
			}
		} else {

			// Adapters without 203 get only the PCI device ID here, printed as a decimal number.
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("pciDeviceID"));
			prop.setValue(Integer.toString(adapter.getPciDeviceID()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIDeviceIDToolTip"));
			ctlrversions.add(prop);

		}

	}

	
	public void initControllerHighlightsProps() {
		// Rows are appended in fixed order: model, status, serial, WWN, firmware, the 203-only
		// revision and manufacturing rows, memory, cache memory, mode and pending mode,
		// temperature, then the 203-only power and NVRAM rows.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("model"));

		// A null, empty or single-space model name reads Unknown.
		if (adapter.getAdapterTypeName() == null || adapter.getAdapterTypeName().isEmpty() || adapter.getAdapterTypeName().equalsIgnoreCase(" "))
			prop.setValue("Unknown");
		else {
			// A model name containing the localized driver-update text reads Not Available instead
			// of the name.
			if (adapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
				prop.setValue("Not Available");
			} else {
				prop.setValue(adapter.getAdapterTypeName());
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModelToolTip").toString());
		ctlrhighProp.add(prop);
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		// Status precedence: 1 Not responding, 8 Driver update required, then preserved cache (199
		// supported and enabled with state 1), then 14 Not Ok, else Optimal; so a status of 14
		// with preserved cache shows Cache Preserved.
		prop.setName(MaxviewUtil.getMsgNls().getString("status"));

		if (adapter.getStatus() == 1)
			prop.setValue("Not responding");
		else if (adapter.getStatus() == 8)
			prop.setValue("Driver update required");
		else if (adapter.supports(199) && adapter.hasEnabled(199)
				&& adapter.getPreserveCacheState() == 1)
			prop.setValue("Cache Preserved");
		else if (adapter.getStatus() == 14)
			prop.setValue("Not Ok");
		else
			prop.setValue("Optimal");

		// With 203 the list keeps the Property returned by getDeviceAlertDetails for
		// statusAlertCode, not the row built above.
		if (adapter.supports(203)) {
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
			ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.statusAlertCode));
		} else {
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
			ctlrhighProp.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("serialNumber"));
		// Whitespace is removed only for the comparison; the row shows the adapter's serial number
		// with its spaces. "NA" or "UNKNOWN" in any case, or an all-blank value, reads Unknown.
		String serialNumber = adapter.getSerialNumber().replaceAll("\\s+", "");
		if (serialNumber == null
				|| serialNumber.equals("")
				|| serialNumber.equalsIgnoreCase("NA")
				|| serialNumber.equalsIgnoreCase("UNKNOWN"))
			prop.setValue("Unknown");
		else
			prop.setValue(adapter.getSerialNumber());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropSerialNumberToolTip").toString());
		ctlrhighProp.add(prop);
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
		// A null, empty or single-space WWN reads Unknown.
		if (adapter.getControllerWWN() == null || adapter.getControllerWWN().isEmpty() || adapter.getControllerWWN().equalsIgnoreCase(" "))
			prop.setValue("Unknown");
		else
			prop.setValue(adapter.getControllerWWN());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropWorldWideNameTooltip").toString());
		ctlrhighProp.add(prop);
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
		prop.setValue(adapter.getDisplayFirmwareVersion());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropFirmWareToolTip").toString());
		ctlrhighProp.add(prop);
		if (adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hardwareRevision"));
			prop.setValue(adapter.getHardwareRevision());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayHardwareRevisionToolTip").toString());
			ctlrhighProp.add(prop);
			// The minor revision row is added only when the adapter reports a non-null value.
			if (adapter.getHardwareMinorRevision() != null) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("hardwareMinorRevision"));
				prop.setValue(adapter.getHardwareMinorRevision());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayHardwareMinorRevisionToolTip").toString());
				ctlrhighProp.add(prop);
			}
			// Part numbers and the wellness log follow the serial number pattern: blank, "Not
			// Available" or "Unknown" (any case) read Not Applicable, otherwise the original text.
			String manufacturingPartNumber = adapter.getManufacturingPartNumber().replaceAll("\\s+", "");
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("manufacturingPartNumber"));
			if (manufacturingPartNumber == null || manufacturingPartNumber.equals(""))
				prop.setValue("Not Applicable");
			else if (adapter.getManufacturingPartNumber().equalsIgnoreCase("Not Available") || 
					adapter.getManufacturingPartNumber().equalsIgnoreCase("Unknown"))
				prop.setValue("Not Applicable");
			else
				prop.setValue(adapter.getManufacturingPartNumber());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayManufacturingPartNumberToolTip").toString());
			ctlrhighProp.add(prop);

			String manufacturingSparePartNumber = adapter.getManufacturingSparePartNumber().replaceAll("\\s+", "");
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("manufacturingSparePartNumber"));
			if (manufacturingSparePartNumber == null || manufacturingSparePartNumber.equals(""))
				prop.setValue("Not Applicable");
			else if (adapter.getManufacturingSparePartNumber().equalsIgnoreCase("Not Available") || 
					adapter.getManufacturingSparePartNumber().equalsIgnoreCase("Unknown"))
				prop.setValue("Not Applicable");
			else
				prop.setValue(adapter.getManufacturingSparePartNumber());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayManufacturingSparePartNumberToolTip").toString());
			ctlrhighProp.add(prop);

			String manufacturingWellnessLog = adapter.getManufacturingWellnessLog().replaceAll("\\s+", "");
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("manufacturingWellnessLog"));
			if (manufacturingWellnessLog == null || manufacturingWellnessLog.equals(""))
				prop.setValue("Not Applicable");
			else if (adapter.getManufacturingWellnessLog().equalsIgnoreCase("Not Available") || 
					adapter.getManufacturingWellnessLog().equalsIgnoreCase("Unknown"))
				prop.setValue("Not Applicable");
			else
				prop.setValue(adapter.getManufacturingWellnessLog());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayManufacturingWellnessLogToolTip").toString());
			ctlrhighProp.add(prop);
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("installedMemory"));
		// With 203 in function mode 2 installed memory reads Not Applicable; otherwise the size in
		// MB.
		if (adapter.supports(203) && adapter.getFuncMode() == 2)
			prop.setValue("Not Applicable");
		else
			prop.setValue(adapter.getInstalledMemorySize() + " MB");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMemoryToolTip").toString());
		ctlrhighProp.add(prop);
		// The cache memory row needs both 203 and 80.
		if (adapter.supports(203) && adapter.supports(80)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheMemory"));
			prop.setValue(adapter.getCacheMemorySize() + " MB");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCacheMemoryToolTip").toString());
			ctlrhighProp.add(prop);
		}
		// The mode and pending mode rows are built when the adapter supports any of 190, 197 or
		// 203.
		if (adapter.supports(190) || adapter.supports(197) || adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("mode"));
			switch (adapter.getFuncMode()) {
			case 0: {
				controllerModeStr = "RAID (Expose RAW)";
				prop.setValue(controllerModeStr);
				break;
			}
			case 1: {
				controllerModeStr = "Auto volume";
				prop.setValue(controllerModeStr);
				break;
			}
			case 2: {
				controllerModeStr = "HBA";
				prop.setValue(controllerModeStr);
				break;
			}
			// Function mode 3 reads "RAID" with 203 and "RAID (Hide RAW)" without it.
			case 3: {
				if (adapter.supports(203)) {
					controllerModeStr = "RAID";
				} else {
					controllerModeStr = "RAID (Hide RAW)";
				}
				prop.setValue(controllerModeStr);
				break;
			}
			case 4: {
				controllerModeStr = "Simple Volume";
				prop.setValue(controllerModeStr);
				break;
			}
			case 5: {
				controllerModeStr = "Mixed";
				prop.setValue(controllerModeStr);
				break;
			}
			default:
				controllerModeStr = "Not Applicable";
				prop.setValue(controllerModeStr);
				break;
			}
			if (adapter.supports(203)) {
				// In the abnormal state the row shows the localized unknown text, while
				// controllerModeStr keeps the mapped mode.
				if (adapter.isAbnormalState()) {
					prop.setValue(MaxviewUtil.getMsgNls().getString("unknown"));
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModeToolTip").toString());
				ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.modeAlertCode));
			} else {
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModeToolTip").toString());
				ctlrhighProp.add(prop);
			}
			// A pending mode is shown only when every connector is in transit mode
			int count = 0;
			// Each connector in transit mode overwrites controllerPendingMode, so the last such
			// connector in the set's iteration order decides the text.
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			Iterator connectorsItr = connectors.iterator();
			while (connectorsItr != null && connectorsItr.hasNext()) {
				SASConnector connector = (SASConnector) connectorsItr.next();
				if (connector.isInTransitMode()) {
					count++;
					setControllerPendingMode(JCRMUtil.getConnectorFunctionalModeFromInt(connector.getPendingFunctionalMode()));
				}
			}
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerPendingMode"));
			// With no connectors both counts are 0, so the row shows whatever
			// controllerPendingMode already holds.
			if (count == adapter.getSASConnectors().size()) {
				prop.setValue(getControllerPendingMode());
			} else 
				prop.setValue("Not Applicable");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModePendingToolTip").toString());
			ctlrhighProp.add(prop);
		}
		String degree = "\u00b0";
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("infoControllerTemperature"));
		if (adapter.supports(136)) {
			// tempStatus is 3 when the first CPU value is at or above the second, else 1; only the
			// text without 203 uses it.
			int tempStatus = adapter.getCPUTemperatureInfo()[0] >= adapter.getCPUTemperatureInfo()[1] ? 3 : 1;
			if (adapter.supports(203)) {
				// With 203 the conditions are tested in this order and the first that holds picks
				// the suffix; if none holds, the row value is left unset.
				if (adapter.getCPUTemperatureInfo()[0] == 
						adapter.getControllerTemperatureInfo()[0]) {
					// Fahrenheit is 32 + C × 1.8 truncated to an int: 45 gives 113, and 41 gives
					// 105 because 105.8 is truncated.
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Max continues)");
				} else if (adapter.getCPUTemperatureInfo()[0] >= 
						adapter.getCPUTemperatureInfo()[1] && adapter.getCPUTemperatureInfo()[0] < 
						adapter.getControllerTemperatureInfo()[1]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Cautious)"));
				} else if (adapter.getCPUTemperatureInfo()[0] > 
						adapter.getControllerTemperatureInfo()[0] && adapter.getCPUTemperatureInfo()[0] < 
						adapter.getControllerTemperatureInfo()[2]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Abnormal)"));
				} else if (adapter.getCPUTemperatureInfo()[0] < 
						adapter.getControllerTemperatureInfo()[0]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (" + 
							MaxviewUtil.getMsgNls().getString("normal") +")"));
				} else if (adapter.getCPUTemperatureInfo()[0] >= 
						adapter.getControllerTemperatureInfo()[1]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Dead)"));
				} else if (adapter.getCPUTemperatureInfo()[0] > 
						adapter.getControllerTemperatureInfo()[2] && adapter.getCPUTemperatureInfo()[0] < 
						adapter.getCPUTemperatureInfo()[1]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, (int) (32 + 
							(adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Warning)");
				}
			} else {
				// Without 203 the text chooses Normal or Abnormal from tempStatus.
				// getManagedSystem runs here, so the tree lookup happens when no managed system
				// was stored.
				Object[] objs = { 
						tempStatus == 1 ? "Normal" : "Abnormal", new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
						(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
				prop.setValue(JCRMUtil.nls("infoTemperatureStatus", objs));
				// The temperature event flag is set only when event 213 is on record and the
				// adapter reports over-temperature; it is never cleared here.
				if (getManagedSystem().getEventByCode(adapter.getID(), 213) != null) {
					if (adapter.isOverTemperature()) {
						setDisplayControllerTemperatureEvent(true);
					}
				}		
			}
		} else {
			prop.setValue("Not Supported");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerTemperatureToolTip").toString());
		ctlrhighProp.add(prop);

		if (adapter.supports(203)) {
			// The power row is skipped when the extended controller name contains "thor" in any
			// case; a consumption of 0 reads Not Available, otherwise the value in milliWatts.
			if (!(adapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("powerConsumption"));
				if (adapter.getPowerConsumption() == 0) {
					prop.setValue("Not Available");
				} else {
					prop.setValue(String.valueOf(adapter.getPowerConsumption()) + " milliWatts");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("powerConsumption"));
				ctlrhighProp.add(prop);
			}
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"));
			// Checksum codes 0 to 3 are named; 255 and any other code read Unknown. The row goes
			// through getDeviceAlertDetails with nvramAlertCode.
			int NVRAMChecksumStatus = adapter.getControllerNVRAMChecksumStatus();
			switch (NVRAMChecksumStatus) {
			case 0: {
				prop.setValue("Passed");
				break;
			}
			case 1: {
				prop.setValue("No Board ID");
				break;
			}
			case 2: {
				prop.setValue("Using Backup");
				break;
			}
			case 3: {
				prop.setValue("Failed");
				break;
			}
			case 255:
			default: {
				prop.setValue("Unknown");
				break;
			}
			}
			if (adapter.supports(203)) {
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"));
				ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.nvramAlertCode));
			} else {
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"));
				ctlrhighProp.add(prop);
			}
		}
	}


	public void initControllerKeyProps() {
		// Rows: MaxCache status, then power management and backup unit for adapters without 203,
		// then encryption, online firmware activation and NVMe support for adapters with 203 whose
		// name lacks "thor".
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		/** Key features **/

		/** MaxCache Feature Status **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("maxCache1"));
		// With 203 MaxCache reads Enabled when 209 is supported and the function mode is not 2.
		if (adapter.supports(203)) {
			if (adapter.supports(209) && adapter.getFuncMode() != 2) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Not Supported");
			}
		} else {
			if (adapter.supports(196) && !adapter.isControllerModeSupportsMaxCache()) {
				prop.setValue("Not Supported");
			} else {
				// Without 203: 196 without controller mode support gives Not Supported; otherwise
				// 176 decides by assigned drive count, then 184 by the presence of a MaxCache
				// logical drive, and with neither it is Not Supported.
				if (adapter.supports(176)) {
					// Any assigned drive reads Enabled: 0 gives Disabled, 1 gives
					// Enabled.
					if (adapter.getNumOfITPCacheAssignedDrives() > 0) {
						prop.setValue("Enabled");
					} else {
						prop.setValue("Disabled");
					}
				} else {
					if (adapter.supports(184)) {
						prop.setValue("Disabled");
						LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
						Enumeration<?> e = lDrives.enumerateChildren();
						for (; e.hasMoreElements();) {
							// Every element is cast to LogicalDrive, so the container must
							// enumerate only LogicalDrive objects; the value starts Disabled and
							// switches on the first MaxCache drive.
							LogicalDrive ldrive = (LogicalDrive) e.nextElement();

							// Enabled as soon as one logical drive is a MaxCache drive
							if (ldrive instanceof CcodeLogicalDrive) {
								if (((CcodeLogicalDrive) ldrive).isMaxCache()) {
									prop.setValue("Enabled");
									break;
								}
							}
						}
					} else {
						prop.setValue("Not Supported");
					}
				}
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheToolTip").toString());
		keyFeatures.add(prop);

		/** Power Management **/
		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("powerManag"));
			prop.setValue(adapter.supports(173) ? "Enabled" : "Disabled");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPowerManagementToolTip").toString());
			keyFeatures.add(prop);
		}

		/** Cache Backup unit Status **/
		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheBackupUnit"));
			// A BLBU takes precedence over a super capacitor: a negative BLBU status reads Not
			// Available, and a super capacitor status of 0 also reads Not Available.
			if (adapter.isBLBUPresent()) {
				int BLBUStatus = adapter.getBLBUStatus();
				if (BLBUStatus >= 0) {
					prop.setValue(getCacheBackupUnitStatus(BLBUStatus));
				} else {
					prop.setValue("Not Available");
				}
			} else {
				if (adapter.isSuperCap()) {
					int superCapBUStatus = adapter.getSuperCapBUStatus();
					if (superCapBUStatus != 0) {
						prop.setValue(getDisplayStringForSuperCap(superCapBUStatus));
					} else {
						prop.setValue("Not Available");
					}
				} else {
					prop.setValue("Not Available");
				}
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString());

			keyFeatures.add(prop);
		}

		/** Encryption **/
		if (adapter.supports(203) && !adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("encryption"));
			if (adapter.supports(222)) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoFeatureTooltip"));

			keyFeatures.add(prop);


			// This row appears when 252 or driver support is present, but reads Supported only
			// with 252; driver support alone gives a Not Supported row.
			if(adapter.supports(252) || adapter.isDriverSupportsOnlineFirmwareActivation() ){
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationSupport"));
			if (adapter.supports(252)) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationSupportTooltip"));

			keyFeatures.add(prop);
			}

			// NVMe support comes from 253, with localized Supported or Not Supported text.
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("nvmeSupported"));
			if (adapter.supports(253)) {
				prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
			} else {
				prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvmeSupportToolTip"));

			keyFeatures.add(prop);
		}
	}


	public void initControllerLDProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		// Counters for the six state rows; each logical drive adds to at most one of them.
		int optCnt, failCnt, degCnt, rbldCnt, clrCnt, impact;
		failCnt = degCnt = rbldCnt = clrCnt = impact = optCnt = 0;

		Property propOpt = null, propImpact = null, propFail = null, propDeg = null, propRbld = null, propClr = null;

		// totLDs is written only for a positive count, so a controller without logical drives
		// keeps the previous text.
		int logicalDriveCount = adapter.getLogicalDriveCount();
		if (logicalDriveCount > 0)
			totLDs = String.valueOf(logicalDriveCount);

		// With 203 the array and logical device totals are split into data and cache counts.
		if (adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("arrayOrS"));
			prop.setValue(Integer.toString(adapter.getArrayCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataArrayToolTip"));
			arrayAndLdSumm.add(prop);

			Enumeration<?> arrayEnumerate = adapter.enumerateArrays();
			int dataArrayCount = 0;
			int cacheArrayCount = 0;

			while (arrayEnumerate.hasMoreElements()) {
				Array arrays = (Array) arrayEnumerate.nextElement();

				if (arrays instanceof CcodeArray) {
					CcodeArray ccodeArray = (CcodeArray) arrays;
					// Arrays are classified by comparing their type with the localized "data" and
					// "cache" text, so the counts depend on that text matching what the adapter
					// reports; other types count only in the total.
					if (ccodeArray.getArrayType().equals(MaxviewUtil.getMsgNls().getString("data"))) {
						dataArrayCount++;
					} else if (ccodeArray.getArrayType().equals(MaxviewUtil.getMsgNls().getString("cache"))) {
						cacheArrayCount++;
					}
				}
			}

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("dataArrayOrS"));
			prop.setValue(Integer.toString(dataArrayCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataArrayToolTip"));
			arrayAndLdSumm.add(prop);
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheArrayOrS"));
			prop.setValue(Integer.toString(cacheArrayCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCacheArrayToolTip"));

			// The cache array count row goes through getDeviceAlertDetails with
			// cacheArrayCountAlertCode.
			if (adapter.supports(203))
				arrayAndLdSumm.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, cacheArrayCountAlertCode));
			else
				arrayAndLdSumm.add(prop);

			// Logical device counts by type
			Enumeration<?> logicalEnumerate = adapter.enumerateLogicalDrives();
			int dataLogicalCount = 0;
			int cacheLogicalCount = 0;
			while (logicalEnumerate.hasMoreElements()) {

				LogicalDrive drive = (LogicalDrive) logicalEnumerate.nextElement();
				if (drive instanceof CcodeLogicalDrive) {
					CcodeLogicalDrive ccodeLogical = (CcodeLogicalDrive) drive;

					if (ccodeLogical.getDriveType().equals(MaxviewUtil.getMsgNls().getString("data"))) {
						dataLogicalCount++;
					} else if (ccodeLogical.getDriveType().equals(MaxviewUtil.getMsgNls().getString("cache"))) {
						cacheLogicalCount++;
					}
				}
			}
			// totalLogicalDevice gets the total, data and cache counts in that order.
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));
			prop.setValue(Integer.toString(logicalDriveCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceTotalToolTip").toString());
			totalLogicalDevice.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("dataLogicalDeviceOrS"));
			prop.setValue(Integer.toString(dataLogicalCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataLogicalDeviceToolTip").toString());
			totalLogicalDevice.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheLogicalDeviceOrS"));
			prop.setValue(Integer.toString(cacheLogicalCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCacheLogicalDeviceToolTip").toString());
			totalLogicalDevice.add(prop);
		}

		// The six state rows are created with names and tooltips here; their values are filled
		// after the enumeration below.
		propOpt = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propOpt.setName(MaxviewUtil.getMsgNls().getString("optimal"));
		propOpt.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceOptimalToolTip").toString());

		propImpact = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propImpact.setName(MaxviewUtil.getMsgNls().getString("impacted"));
		propImpact.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceImpactedToolTip").toString());

		propFail = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propFail.setName(MaxviewUtil.getMsgNls().getString("failed"));
		propFail.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceFailedToolTip").toString());

		propDeg = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propDeg.setName(MaxviewUtil.getMsgNls().getString("enclosureStatusDegraded"));
		propDeg.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceDegradedToolTip").toString());

		propRbld = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propRbld.setName(MaxviewUtil.getMsgNls().getString("rebuilding"));
		propRbld.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceRebuildingToolTip").toString());

		propClr = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propClr.setName(MaxviewUtil.getMsgNls().getString("clearing"));
		propClr.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceClaringToolTip").toString());

		// The total row leads ldstatesumm, ahead of the six state rows.
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));
		prop.setValue(Integer.toString(logicalDriveCount));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceTotalToolTip").toString());
		ldstatesumm.add(prop);

		Enumeration<?> ldEnum = adapter.enumerateLogicalDrives();
		// A null or empty enumeration takes the zero branch below, which adds the same six rows
		// with "0".
		if (ldEnum != null && ldEnum.hasMoreElements()) {
			LogicalDrive ld;
			int state = 0;
			while (ldEnum.hasMoreElements()) {
				ld = (LogicalDrive) ldEnum.nextElement();
				state = ld.getState();
				// Example: three drives in states 3 without the impacted flag, 4 and 11 give
				// optimal 1, degraded 1 and failed 1; states not listed here count in none of the
				// rows.
				switch (state) {
				case 2:
					if (ld.isStateFlagSet(LogicalDrive.INITIALIZING)) {
						clrCnt++;
					} else {
						failCnt++;
					}
					break;
				case 3:
					if (ld.isStateFlagSet(LogicalDrive.IMPACTED)) {
						impact++;
					} else {
						optCnt++;
					}
					break;
				case 4:
				case 36:
					degCnt++;
					break;
				case 5:
				case 13:
				case 20:
					rbldCnt++;
					break;
				case 6:
				case 8:
				case 9:
				case 10:
					optCnt++;
					break;
				case 11:
					failCnt++;
					break;
				}
			}
			propOpt.setValue(Integer.toString(optCnt));
			propImpact.setValue(Integer.toString(impact));
			propFail.setValue(Integer.toString(failCnt));
			// faliedLogicalDeviceCount is updated only on this branch; with no logical drives it
			// keeps its previous value.
			setFaliedLogicalDeviceCount(failCnt);
			propDeg.setValue(Integer.toString(degCnt));
			propRbld.setValue(Integer.toString(rbldCnt));
			propClr.setValue(Integer.toString(clrCnt));

			ldstatesumm.add(propOpt);
			ldstatesumm.add(propImpact);
			ldstatesumm.add(propFail);
			ldstatesumm.add(propDeg);
			ldstatesumm.add(propRbld);
			ldstatesumm.add(propClr);
		} else {
			// The zero rows keep the same order as the counted rows: optimal, impacted, failed,
			// degraded, rebuilding, clearing.
			propOpt.setValue("0");
			ldstatesumm.add(propOpt);

			propImpact.setValue("0");
			ldstatesumm.add(propImpact);

			propFail.setValue("0");
			ldstatesumm.add(propFail);

			propDeg.setValue("0");
			ldstatesumm.add(propDeg);

			propRbld.setValue("0");
			ldstatesumm.add(propRbld);

			propClr.setValue("0");
			ldstatesumm.add(propClr);
		}
	}


	/**
	 * Adds four fixed rows named State, Mode, LD(s) and SSD(s), all with empty values.
	 */
	public void initControllerMaxcacheProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		/** MaxCache Properties **/

		/** MaxCache Feature State **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("State");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);

		/** MaxCache Feature Mode **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Mode");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);

		/** MaxCache Logical Devices **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("LD(s)");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);

		/** MaxCache SSDs **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("SSD(s)");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);
	}


	public void initControllerPDProps() {
		// Type counters and state counters are filled independently for each drive in the same
		// loop.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		int hddSasCnt = 0;
		int hddSataCnt = 0;
		int ssdSasCnt = 0;
		int ssdSataCnt = 0;
		int hddSASSMRCount = 0;
		int hddSATASMRCount = 0;
		int failedCnt = 0;
		int optimalCnt = 0;
		int readyCnt = 0;
		int spareCnt = 0;
		int rawCnt = 0;
		int otherDeviceCount = 0;
		int nvmeDrivesCount = 0;
		int transientDataDriveCount = 0;
		int readyPredictiveFailureDriveCount = 0;

		Enumeration<?> en = adapter.enumerateHardDrives();
		// Each drive is classified once by type and once by state, so a drive can appear in a type
		// count and in at most one state count.
		while (en.hasMoreElements()) { // cycle for each HDD
			HardDrive drive = (HardDrive) en.nextElement();

			// interface types: 2 = SATA, 5 = SAS, 8 = NVMe
			if (drive.isNonSpinning()) {
				// An SSD with an interface other than 2, 5 or 8 lands in no type counter and is
				// therefore missing from totalPDs.
				if (drive.getInterfaceType() == 2) {
					ssdSataCnt++;
				} else if (drive.getInterfaceType() == 5) {
					ssdSasCnt++;
				} else if (drive.getInterfaceType() == 8){
					nvmeDrivesCount++;
				}
			} else {
				// HDDs on SATA or SAS are split by SMR type, where a value above 0 counts as SMR;
				// the cast assumes every such drive is a CcodeHardDrive, and HDDs on other
				// interfaces are not counted by type.
				if (drive.getInterfaceType() == 2) {
					if (((CcodeHardDrive) drive).getSMRDriveType() > 0)
						hddSATASMRCount++;
					else
						hddSataCnt++;
				} else if (drive.getInterfaceType() == 5) {
					if (((CcodeHardDrive) drive).getSMRDriveType() > 0)
						hddSASSMRCount++;
					else
						hddSasCnt++;
				}
			}

			int state = drive.getState();

			if (drive.getAdapter().supports(203)) {
				// With 203 a drive whose display state contains the localized transient text
				// counts as a transient data drive, in addition to its state count.
				if (drive.getDisplayState().contains(JCRMUtil.nls("treeStateTransientDrive"))) {
					transientDataDriveCount++;
				}

				else if (drive.getDisplayState().contains("Predictive Failure")) {

				}
			}

			// state 0xff with a "Data" configuration type also counts as optimal
			if (state == 0x89 || (drive.getAdapter().supports(203) && drive.getState() == 0xff
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equals("Data")))
			{
				// Optimal covers state 0x89 and, with 203, state 0xff with configuration type
				// exactly "Data"; the else-if chain stops at the first match.
				optimalCnt++;

			} else if (state == 0x81) {
				// State 0x81 counts as ready.
				readyCnt++;
			} else if ((state == 0x04) || (state == 0x85) || (drive.getAdapter().supports(203)
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equals("Spare")))
			{

				// Spare covers states 0x04 and 0x85 and, with 203, any drive configured as "Spare"
				// that did not match an earlier branch.
				spareCnt++;
			} else if (state == 0x08) {
				failedCnt++;
			} else if (state == 0x82) {
				rawCnt++;

			} else if ((drive.getAdapter().supports(203) && state == 0xff
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equalsIgnoreCase("Unassigned"))) {
				// With 203, state 0xff with configuration "Unassigned" (any case) counts as ready
				// with predictive failure.
				readyPredictiveFailureDriveCount++;
			}

		}
		// The other-device count comes only from the adapter; the loop never adds to it.
		otherDeviceCount = otherDeviceCount + adapter.getOtherPhysicalDeviceCount();

		// Example: 3 SATA and 2 SAS HDDs give totHdd "5"; SMR drives go to totalSMRDevices
		// instead.
		totHdd = Integer.toString(hddSataCnt + hddSasCnt);
		totSsd = Integer.toString(ssdSataCnt + ssdSasCnt);
		totalSMRDevices = Integer.toString(hddSATASMRCount + hddSASSMRCount);

		// The total sums every typed counter and the other devices, so it can differ from the
		// number of drives enumerated when some fall outside every type.
		totalPDs = Integer.toString(hddSataCnt + hddSasCnt + ssdSataCnt + ssdSasCnt + hddSATASMRCount + hddSASSMRCount
				+ nvmeDrivesCount + otherDeviceCount);

		// hddCount and ssdCount each get a SAS row followed by a SATA row.
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName("SAS");
		prop.setValue(Integer.toString(hddSasCnt));
		hddCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("SATA");
		prop.setValue(Integer.toString(hddSataCnt));
		hddCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName("SAS");
		prop.setValue(Integer.toString(ssdSasCnt));
		ssdCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName("SATA");
		prop.setValue(Integer.toString(ssdSataCnt));
		ssdCount.add(prop);

		// pdstateinfo starts with an empty header row, then the optimal, ready, spare, failed and
		// raw counts.
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("byState"));
		prop.setValue("");
		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Optimal");
		prop.setValue(Integer.toString(optimalCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceOptimalToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Ready");
		prop.setValue(Integer.toString(readyCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceReadyToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Spare");
		prop.setValue(Integer.toString(spareCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSpareToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Failed");
		prop.setValue(Integer.toString(failedCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceFailedToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Raw");
		prop.setValue(Integer.toString(rawCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceRawToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		// The total row reuses the totalPDs text set above.
		prop.setName(MaxviewUtil.getMsgNls().getString("physicalDeviceOrS"));
		prop.setValue(getTotalPDs());
		prop.setToolTip(
				MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceTotalToolTip").toString());

		// With 203 the total row goes through getDeviceAlertDetails with
		// physicalDeviceCountAlertCode.
		if (adapter.supports(203)) {
			pdCountsInfo.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, physicalDeviceCountAlertCode));
		} else {
			pdCountsInfo.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("byType"));
		prop.setValue("");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceByTypeToolTip").toString());

		pdCountsInfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("hardDiskDriveOrS"));
		prop.setValue(totHdd);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceHDDToolTip").toString());

		pdCountsInfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("solidStateDriveOrS"));
		prop.setValue(totSsd);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSSDToolTip").toString());

		pdCountsInfo.add(prop);

		// NVMe counts are shown only with 203 and SMR counts only without it.
		if (adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

			prop.setName(JCRMUtil.nls("infoNVMEInterface"));
			prop.setValue(Integer.toString(nvmeDrivesCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceNVMEToolTip"));

			pdCountsInfo.add(prop);
		}

		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

			prop.setName(MaxviewUtil.getMsgNls().getString("smrDrives"));
			prop.setValue(totalSMRDevices);
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSMRToolTip"));

			pdCountsInfo.add(prop);
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("others"));
		prop.setValue("" + otherDeviceCount);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceOthersToolTip").toString());

		pdCountsInfo.add(prop);

		// byState
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("byState"));
		prop.setValue("");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceByStateToolTip").toString());

		pdCountsInfoByState.add(prop);

		// The data and spare rows need 203 and a function mode other than 2; the unassigned,
		// transient and erase rows need 203 alone.
		if (adapter.supports(203)) {
			if (adapter.getFuncMode() != 0x02) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("dataDriveOrS"));
				// Data drives are total minus spare, ready, raw, other and ready-predictive
				// drives: 10 total with 1 spare, 2 ready, 1 raw, 0 other and 1 predictive gives 5.
				prop.setValue(Integer.toString(Integer.parseInt(totalPDs) - (spareCnt + readyCnt + rawCnt + otherDeviceCount + readyPredictiveFailureDriveCount)));
				prop.setToolTip(
						MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceOptimalToolTip").toString());

				pdCountsInfoByState.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("spareDriveOrS"));

				prop.setValue(Integer.toString(spareCnt));
				prop.setToolTip(
						MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSpareToolTip").toString());

				pdCountsInfoByState.add(prop);
			}

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("unAssignedDriveOrS"));
			// Unassigned is ready + raw + other + ready-predictive minus transient and
			// erase-completed drives: 2 + 1 + 0 + 1 − (1 + 1) = 2.
			prop.setValue(Integer.toString(readyCnt + rawCnt + otherDeviceCount + readyPredictiveFailureDriveCount - (transientDataDriveCount + adapter.getEnableEraseDriveCount())));
			prop.setToolTip(
					MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceReadyToolTip").toString());

			pdCountsInfoByState.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("transientDataDrives"));
			prop.setValue(Integer.toString(transientDataDriveCount));
			prop.setToolTip(
					MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceTransientDataDrivesToolTip"));

			pdCountsInfoByState.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("eraseCompletedDrives"));
			// The erase-completed count is taken straight from the adapter.
			prop.setValue(Integer.toString(adapter.getEnableEraseDriveCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("eraseCompletedDrivesToolTip"));

			pdCountsInfoByState.add(prop);
		}

	}


	private void initControllerPhyProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		// With a null phy collection no rows are added; otherwise one row per phy in the
		// collection's iteration order.
		if (adapter.getSasPhys() != null) {
			Iterator<?> iter = adapter.getSasPhys().iterator();
			while (iter.hasNext()) { // Cycle on each Phy
				SASPhy phy = (SASPhy) iter.next();

				// The row name is the phyID message with the phy number as its argument.
				String phyString = JCRMUtil.nls("phyID", new String[] { Integer.toString(phy.getPhyID()) });
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(phyString);
				prop.setValue(phy.getDisplayNegotiatedLinkRate());
				phys.add(prop);
			}

		}
	}


	private void initControllerPowerProps() {
		// Reads enableStayAwakePeriodStr, weekDaysSelected and the start and stop strings that
		// init set, so init must have run first.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("internalDriveSpinUpLimit")); //$NON-NLS-1$
		prop.setValue(String.valueOf(adapter.getPowerMgtSpinupInternal()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerInternalDriveSpinToolTip").toString()); //$NON-NLS-1$
		spinuplims.add(prop);

		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("externalDriveSpinUpLimit")); //$NON-NLS-1$
		prop.setValue(String.valueOf(adapter.getPowerMgtSpinupExternal()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerExternalDriveSpinToolTip").toString()); //$NON-NLS-1$
		spinuplims.add(prop);

		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("status")); //$NON-NLS-1$
		// The stay-awake status row is added on every run; the detail rows depend on the same text
		// below.
		prop.setValue((getEnableStayAwakePeriodStr().equalsIgnoreCase("Enabled")) ? "Enabled" //$NON-NLS-1$
				: "Disabled"); //$NON-NLS-1$
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakePeriodToolTip").toString()); //$NON-NLS-1$
		stayAwake.add(prop);

		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("currentPowerMode")); //$NON-NLS-1$
		// With 233 the current mode maps 1 Minimum Power, 2 Balanced, 3 Maximum Performance and
		// anything else to Unknown.
		if (adapter.supports(233)) {
			switch (adapter.getPowerMode()) {
				case 1:
					powerMode = "Minimum Power"; //$NON-NLS-1$
					break;
				case 2:
					powerMode = "Balanced"; //$NON-NLS-1$
					break;
				case 3:
					powerMode = "Maximum Performance"; //$NON-NLS-1$
					break;
				default:
					powerMode = "Unknown"; //$NON-NLS-1$
					break;
			}
			prop.setValue(powerMode);
		} else {
			prop.setValue("Not Supported"); //$NON-NLS-1$
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeMinimumPowerToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsPowerModeMaximumPerformanceToolTip")); //$NON-NLS-1$
		if (adapter.supports(233)) {
			// With 233 the current mode row goes through getDeviceAlertDetails with
			// currentPowerModeAlertCode.
			powerSettings.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.currentPowerModeAlertCode));
		} else {
			powerSettings.add(prop);
		}
		// Pending Power Mode
		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("pendingPowerMode")); //$NON-NLS-1$
		if (adapter.supports(233)) {
			switch (adapter.getPowerModeOperational()) {
				case 1:
					powerModeOperational = "Minimum Power"; //$NON-NLS-1$
					break;
				case 2:
					powerModeOperational = "Balanced"; //$NON-NLS-1$
					break;
				case 3:
					powerModeOperational = "Maximum Performance"; //$NON-NLS-1$
					break;
				default:
					powerModeOperational = "Unknown"; //$NON-NLS-1$
					break;
			}
			// The pending row shows Not Applicable when it equals the current mode, for example
			// both Balanced; current Balanced with pending Minimum Power shows Minimum Power.
			if (getPowerMode().equalsIgnoreCase(powerModeOperational)) {
				prop.setValue("Not Applicable"); //$NON-NLS-1$
			} else {
				prop.setValue(powerModeOperational);
			}
		} else {
			prop.setValue("Not Applicable"); //$NON-NLS-1$
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeOperationalToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeMinimumPowerToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsPowerModeMaximumPerformanceToolTip")); //$NON-NLS-1$
		powerSettings.add(prop);

		// Survival Mode
		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("survivalMode")); //$NON-NLS-1$
		// With 236 survival mode maps 1 Enabled, 0 Disabled and anything else to Unknown; the text
		// is also stored in survivalMode.
		if (adapter.supports(236)) {
			if (adapter.getSurvivalMode() == 1) {
				survivalMode = "Enabled"; //$NON-NLS-1$
			} else if (adapter.getSurvivalMode() == 0) {
				survivalMode = "Disabled"; //$NON-NLS-1$
			} else {
				survivalMode = "Unknown"; //$NON-NLS-1$
			}
			prop.setValue(survivalMode);
		} else {
			prop.setValue("Not Supported"); //$NON-NLS-1$
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsSurvivalToolTip").toString()); //$NON-NLS-1$
		powerSettings.add(prop);

		// Start, stop and days rows exist only while the stay-awake period is enabled.
		if (getEnableStayAwakePeriodStr().equalsIgnoreCase("Enabled")) { //$NON-NLS-1$
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("start")); //$NON-NLS-1$
			// The start "0000" parses to 0 and prints "0000"; a start of "90" prints "0130".
			prop.setValue(formatTime(getStayAwakePeriodStart()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakeStartTimeToolTip").toString()); //$NON-NLS-1$
			stayAwake.add(prop);

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("stop")); //$NON-NLS-1$
			prop.setValue(formatTime(getStayAwakePeriodStop()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakeStopTimeToolTip").toString()); //$NON-NLS-1$
			stayAwake.add(prop);

			String stayAwakeDaysInShortForm = "";
			// Day abbreviations are added in fixed Monday-to-Sunday order whatever order the
			// adapter listed them in; an empty list gives "None".
			if (!getWeekDaysSelected().isEmpty()) {
				if (getWeekDaysSelected().contains("Mon"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "M, ";

				if (getWeekDaysSelected().contains("Tue"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Tu, ";

				if (getWeekDaysSelected().contains("Wed"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "W, ";

				if (getWeekDaysSelected().contains("Thu"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Th, ";

				if (getWeekDaysSelected().contains("Fri"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "F, ";

				if (getWeekDaysSelected().contains("Sat"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Sa, ";

				if (getWeekDaysSelected().contains("Sun"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Su, ";
			} else {
				stayAwakeDaysInShortForm = "None";
			}

			// The trailing ", " is cut off: Mon and Wed build "M, W, " and end as "M, W".
			if (!stayAwakeDaysInShortForm.equals("None"))
				stayAwakeDaysInShortForm = stayAwakeDaysInShortForm.substring(0, stayAwakeDaysInShortForm.length() - 2);

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("days")); //$NON-NLS-1$
			prop.setValue(stayAwakeDaysInShortForm);
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakeDaysToolTip").toString()); //$NON-NLS-1$
			stayAwake.add(prop);
		}

		// Backup unit precedence: a super capacitor with a non-zero status, then 208 (green
		// backup), then 203 without 208, then a generic Not Supported row.
		if ((adapter.isSuperCap() == true) && (adapter.getSuperCapBUStatus() != 0)) {
			if (!adapter.supports(203)) {
				prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("cacheBackUpUnitType")); //$NON-NLS-1$
				prop.setValue(MaxviewUtil.getMsgNls().getString("afm700")); //$NON-NLS-1$
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString()); //$NON-NLS-1$
				superCapa.add(prop);
			}

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("overrallbackupunitstatus")); //$NON-NLS-1$

			// Any non-negative status is mapped through getDisplayStringForSuperCap; a negative
			// status reads Not Applicable.
			int cacheStatus = adapter.getSuperCapBUStatus();
			if (cacheStatus >= 0) {
				prop.setValue(getDisplayStringForSuperCap(cacheStatus));
			} else {
				prop.setValue("Not Applicable");
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitStatusToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);

			// The status event flag is set when the status is 1, whether or not one of the three
			// events is on record.
			if ((getManagedSystem().getEventByCode(adapter.getID(), 0x38b) != null)
					|| (getManagedSystem().getEventByCode(adapter.getID(), 0x38d) != null)
					|| (getManagedSystem().getEventByCode(adapter.getID(), 0x38f) != null)) {
				if (adapter.getSuperCapBUStatus() == 1) {
					this.setDisplaySuperCapStatusEvent(true);
				}
			} else {
				if (adapter.getSuperCapBUStatus() == 1) {
					this.setDisplaySuperCapStatusEvent(true);
				}
			}

			// The temperature row is built when the fuel status is neither 0 nor 4.
			if ((adapter.getSuperCapBUFuelStatus() != 0) && (adapter.getSuperCapBUFuelStatus() != 4)) {
				prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("temperatureandmax")); //$NON-NLS-1$
				prop.setValue(getDisplayStrForTemperature(adapter));
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitTempratureToolTip").toString()); //$NON-NLS-1$
				superCapa.add(prop);

				// Taken together with the check below, the temperature event flag ends true
				// exactly when the current temperature is at or above the threshold.
				if ((getManagedSystem().getEventByCode(adapter.getID(), 0x38a) != null)
						|| (adapter.getSuperCapBUFuelCurrentTemp() >= adapter.getSuperCapBUFuelTempThreshold())) {
					this.setDisplaySuperCapTemperatureEvent(true);
				}

				if (adapter.getSuperCapBUFuelCurrentTemp() < adapter.getSuperCapBUFuelTempThreshold()) {
					this.setDisplaySuperCapTemperatureEvent(false);
				}
			}

			// Charge level needs 191 on an adapter without 203 and a status other than 1, 3 or 4.
			if (!adapter.supports(203) && adapter.supports(191)) {
				if ((adapter.getSuperCapBUStatus() != 1) && (adapter.getSuperCapBUStatus() != 3)
						&& (adapter.getSuperCapBUStatus() != 4)) {
					prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("chargeLevel")); //$NON-NLS-1$
					prop.setValue(adapter.getBsuperCapBUFuelChargeLevel() + " %");
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitChargeLevelToolTip").toString()); //$NON-NLS-1$
					superCapa.add(prop);

					// The life estimate row appears only for estimates from 30 to 2920 days
					// inclusive.
					if ((adapter.getBsuperCapBUFuelLifeTimeEstimate() >= 30)
							&& (adapter.getBsuperCapBUFuelLifeTimeEstimate() <= 2920)) {
						prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
						prop.setName(MaxviewUtil.getMsgNls().getString("estimatedLifeTime")); //$NON-NLS-1$
						prop.setValue(getDisplayStrForEstimatedLifeTime(adapter.getBsuperCapBUFuelLifeTimeEstimate()));
						prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitLifeTimeToolTip").toString()); //$NON-NLS-1$
						superCapa.add(prop);
					}
				}
			}
		}
		else if (adapter.supports(208)) {
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupPowerStatus")); //$NON-NLS-1$
			// "Disconnected" and "Hot Removed" are matched case-insensitively; any other power
			// status shows the battery status text.
			if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Disconnected");
			} else if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")) {
				prop.setValue("Disconnected(Hot Removed)");
			} else if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Battery Not Connected");
			} else {
				prop.setValue(adapter.getGreenBackupBatteryStatus());
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitStatusToolTip").toString()); //$NON-NLS-1$
			// The green backup status row goes through getDeviceAlertDetails with
			// backupPowerStatusAlertCode.
			superCapa.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.backupPowerStatusAlertCode));

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupBatteryPackCount")); //$NON-NLS-1$
			prop.setValue(Integer.toString(adapter.getGreenBackupBatteryPackCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitBatteryPackCountTimeToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupHardwareError")); //$NON-NLS-1$
			prop.setValue(adapter.getGreenBackupHardWareError());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitHardwareErrorToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);
		} else if ((adapter.supports(203)) && !(adapter.supports(208))) {
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupPowerStatus")); //$NON-NLS-1$
			prop.setValue("Not Supported");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);
		} else {
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheBackupStatus")); //$NON-NLS-1$
			prop.setValue("Not Supported");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);
		}

		// Any set display flag recomputes the adapter's highest severity from its event map.
		// initProperties calls this builder before initControllerHighlightsProps, so the
		// controller temperature flag seen here is the one left by an earlier run.
		if ((isDisplayControllerTemperatureEvent() == true) || (isDisplaySuperCapStatusEvent() == true)
				|| (isDisplaySuperCapTemperatureEvent() == true)) {
			adapter.setHighestSeverity(adapter.getHighestSeverityFromEventMap());
		}
	}


	/**
	 * Populates the controller status properties list
	 */
	private void initControllerStatusProps() {
		// Three exclusive branches: HBA mode (190 in function mode 2) without 203, other adapters
		// without 203, and adapters with 203; the MaxCache, SSD caching and preserve cache rows
		// follow all three.
		try {
			PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
			// In HBA mode most settings read Not Applicable; only performance mode and, with 257,
			// smart poll carry real values.
			if (!adapter.supports(203) && adapter.supports(190)
					&& adapter.getFuncMode() == 2) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerAutomaticFailover"));
				prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerFailOverToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerConsistencyCheck"));
				prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerRAIDConsistencyToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerCopyBack"));
				prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerCopyBackToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerTaskPriority"));
				prop.setValue("Not Applicable");
				// The tooltip is set after add, which still reaches the row because the list holds
				// the same object.
				ctlrstatusProps.add(prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerTaskPriorityToolTip")
						.toString());

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerPerfMode"));
				addPerformanceModeProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPerformanceModeToolTip")
						.toString());
				ctlrstatusProps.add(prop);
				if (adapter.supports(257)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("smartPoll"));
					addSmartPollSettingProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("smartPoll"));
					ctlrstatusProps.add(prop);
				}

			} else if (!adapter.supports(203)) {
				// The alarm row exists only with 198.
				if (adapter.supports(198)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("alarm"));
					prop.setValue(adapter.isAlarmEnabled() ? "Enabled" : "Disabled");
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerAlarmToolTip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("taskPriority"));
				addDefaultLDTaskPriorityProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerTaskPriorityToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("performanceMode"));
				addPerformanceModeProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPerformanceModeToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("ncq"));
				addSataNCQSupportedProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerNCQToolTip").toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("globalPhysicalDevicesWriteCachePolicy"));
				addGlobalPhysicalDevicesWriteCachePolicyProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerGlobalWriteCachetoolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("automaticFailover"));
				prop.setValue(adapter.isAutomaticFailover() ? "Enabled" : "Disabled");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerFailOverToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("copyBackString"));
				// Copy back shows its state only when 59 is supported and hasEnabled(4) is false;
				// otherwise Not Supported.
				if (adapter.supports(59) && !adapter.hasEnabled(4)) {
					prop.setValue(adapter.hasEnabled(59) ? "Enabled" : "Disabled");
				} else {
					prop.setValue("Not Supported");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerCopyBackToolTip").toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckString"));
				prop.setValue(adapter.hasEnabled(2) ? "Enabled" : "Disabled");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerRAIDConsistencyToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckPeriod"));
				// The period row shows the scrub period only while the consistency check is
				// enabled.
				if (adapter.hasEnabled(2))
					prop.setValue(Integer.toString(adapter.getScrubPeriod()));
				else
					prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerRaidConsistencyPeriodToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("globalMaxSASPhyLinkRate"));
				addGlobalMaxSASPhyLinkRateProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerGlobalMaxSASPhyLinkRateToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("advanceStatistics"));
				// statsStr is updated here as well as the row.
				if (!adapter.isAdvancedIOMonitoringStatusEnabled()) {
					statsStr = "Disabled";
				} else {
					statsStr = "Enabled";
				}
				prop.setValue(statsStr);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerAdvancedStatsticsToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("verifyWrite"));
				addVerifyWriteSettingProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsVerifyWriteToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				if (adapter.supports(257)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("smartPoll"));
					addSmartPollSettingProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("smartPoll"));
					ctlrstatusProps.add(prop);
				}

			} else if (adapter.supports(203)) {
				// Adapters with 203 get the post prompt, priority, consistency check, queue,
				// delay, latency, cache and boot volume settings.
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("postPromptTimeout"));
				// The timeout is stored in the field and shown with " sec", for example 5 becomes
				// "5 sec".
				postPromptTimeout = adapter.getPostPromptTimeout();
				String postPromptTimeoutStr = Integer.toString(adapter.getPostPromptTimeout());
				prop.setValue(postPromptTimeoutStr + " sec");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPostPromptTimeoutToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("rebuildPriority"));
				addRebuildPriorityProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsRebuildPriorityToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("expandPriority"));
				addExpandPriorityProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsExpandPriorityToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckPriority"));
				addConsistencyCheckModeProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsConsistencyCheckModeToolTip").toString());
				ctlrstatusProps
						.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, consistencyCheckAlertCode));

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckDelay"));
				// The delay shows only when the mode is not 2 and logical drives exist: mode 1
				// with a delay of 60 gives "60 sec", mode 2 gives Not Applicable.
				if (adapter.getConsistencyCheckMode() != 2
						&& adapter.getLogicalDriveCount() != 0) {
					consistencyCheckDelayStr = Integer.toString(adapter.getConsistencyCheckDelay());
					prop.setValue(consistencyCheckDelayStr + " sec");
				} else {
					consistencyCheckDelayStr = "Not Applicable";
					prop.setValue(consistencyCheckDelayStr);
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsConsistencyCheckDelayToolTip")
						.toString());
				ctlrstatusProps.add(prop);
				
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("parallelConsistencyCheckCount"));
				// With no logical drives the row reads Not Applicable; the field set further down
				// still gets the adapter's count.
				if (adapter.getLogicalDriveCount() == 0) {
					prop.setValue("Not Applicable");
				} else {
					prop.setValue(Integer.toString(adapter.getParallelConsistencyCheckCount()));
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
				ctlrstatusProps.add(prop);

				// With 241 the row shows Not Applicable when there are no logical drives, but the
				// field still keeps Enabled or Disabled.
				if (adapter.supports(241)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls()
							.getString("raid6Or60AlternateInconsistencyRepairPolicy"));
					if (adapter.isInconsistencyRepairPolicy()) {
						prop.setValue("Enabled");
						this.setInConsistencyRepairPolicy("Enabled");
					} else {
						prop.setValue("Disabled");
						this.setInConsistencyRepairPolicy("Disabled");
					}
					if (adapter.getLogicalDriveCount() == 0) {
						prop.setValue("Not Applicable");
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("raid6Or60AlternateInconsistencyRepairPolicyTooltip")
							.toString());
					ctlrstatusProps.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckInconsistencyNotify"));
					if (adapter.isConsistencyCheckInconsistencyNotification()) {
						prop.setValue("Enabled");
						this.setConsistencyCheckInconsistencyNotification("Enabled");
					} else {
						prop.setValue("Disabled");
						this.setConsistencyCheckInconsistencyNotification("Disabled");
					}
					if (adapter.getLogicalDriveCount() == 0) {
						prop.setValue("Not Applicable");
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("consistencyCheckInconsistencyNotifyTooltip").toString());
					ctlrstatusProps.add(prop);
				} else {
					// Without 241 both rows read Not Supported and reuse the parallel consistency
					// check tooltip.
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls()
							.getString("raid6Or60AlternateInconsistencyRepairPolicy"));
					prop.setValue("Not Supported");
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
					ctlrstatusProps.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckInconsistencyNotify"));
					prop.setValue("Not Supported");
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
					ctlrstatusProps.add(prop);
				}

				// Spare activation mode is shown unless the function mode is 2: Predictive when
				// isSpareActivationMode is true, else Failure.
				if (adapter.getFuncMode() != 2) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("spareActivationMode"));
					if (adapter.isSpareActivationMode()) {
						spareActivationModeStr = "Predictive";
					} else {
						spareActivationModeStr = "Failure";
					}
					prop.setValue(spareActivationModeStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsSpareActivationModeToolTip").toString());
					ctlrstatusProps.add(prop);
				}

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maximumDriveRequestQueueDepth"));
				addQueueDepthProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsQueueDepthToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("monitorAndPerformanceMode"));
				if (adapter.getLogicalDriveCount() == 0) {
					prop.setValue("Not Applicable");
				} else {
					String monitorAndPerformanceDelayStr = Integer.toString(adapter.getMonitorAndPerformanceDelay());
					prop.setValue(monitorAndPerformanceDelayStr + " min");
				}
				// The delay is stored even when the row shows Not Applicable.
				monitorAndPerformanceDelay = adapter.getMonitorAndPerformanceDelay();
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsMonitorAndPerformanceDelayToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				// Elevator sort and degraded performance rows are skipped in function mode 2; with
				// no logical drives both read Not Applicable.
				if (adapter.getFuncMode() != 2) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("physicalDriveRequestElevatorSort"));
					if (adapter.getElevatorSort()) {
						elevatorSortStr = "Enabled";
					} else {
						elevatorSortStr = "Disabled";
					}
					if (adapter.getLogicalDriveCount() == 0) {
						elevatorSortStr = "Not Applicable";
					}
					prop.setValue(elevatorSortStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsElevatorSortToolTip").toString());
					ctlrstatusProps.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("degradedModePerformanceOptimization"));
					if (adapter.getDegradedPerformanceOptimization()) {
						degradedPerformanceOptimizationStr = "Enabled";
					} else {
						degradedPerformanceOptimizationStr = "Disabled";
					}
					if (adapter.getLogicalDriveCount() == 0) {
						degradedPerformanceOptimizationStr = "Not Applicable";
					}
					prop.setValue(degradedPerformanceOptimizationStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsDegradedPerformanceOptimizationToolTip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("HDDFlexibleLatencyOptimization"));
				addLatencyProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsLatencyToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				/* global physical drive write cache policy */
				if (!adapter.supports(244)) {
					// Skipped with 244, because initDriveWriteCachePolicyProp then builds the
					// write cache policy rows instead.
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("globalPhysicalDevicesWriteCachePolicy"));
					addGlobalPhysicalDevicesWriteCachePolicyProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerGlobalWriteCachetoolTip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				// The cache rows go into controllerCache and need support for 80.
				if (adapter.supports(80)) {

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("cacheStatus"));
					addCacheStatusProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsCacheStatusToolTip")
							.toString());
					controllerCache.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, cacheStatusAlertCode));

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("cacheRatio"));
					// A cache status of 0 shows the ratio as Not Applicable; otherwise 25 and 75
					// give "25% Read / 75% Write".
					if (adapter.getCacheStatus() == 0) {
						prop.setValue("Not Applicable");
					} else {
						String cacheRatio = Integer.toString(adapter.getReadCachePercentage()) + "% Read"
								+ " / " + Integer.toString(adapter.getWriteCachePercentage()) + "% Write";
						prop.setValue(cacheRatio);
					}
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsCacheRatioToolTip")
							.toString());
					controllerCache.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("writeCacheBypassThreshold") + " (KB)");
					// The threshold times 16 is stored even when 218 is unsupported and the row
					// reads Not Supported.
					setWriteCacheBypassThreshold(adapter.getWriteCacheBypassThreshold() * 16);
					if (adapter.supports(218)) {
						prop.setValue(Integer.toString(getWriteCacheBypassThreshold()));
					} else {
						prop.setValue("Not Supported");
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsWriteCacheBypassThresholdToolTip"));
					controllerCache.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("noBatteryWriteCache"));
					if (adapter.getNoBatteryWriteCache()) {
						noBatteryWriteCacheStr = "Enabled";
					} else {
						noBatteryWriteCacheStr = "Disabled";
					}
					prop.setValue(noBatteryWriteCacheStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsNoBatteryWriteCacheToolTip"));
					controllerCache.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("waitForCacheRoom"));
					if (adapter.getWaitForCacheRoom()) {
						waitForCacheRoomStr = "Enabled";
					} else {
						waitForCacheRoomStr = "Disabled";
					}
					prop.setValue(waitForCacheRoomStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsWaitForCacheRoomToolTip").toString());
					controllerCache.add(prop);

				}
				// The count and percentages are stored whether or not the cache rows were built.
				this.setParallelConsistencyCheckCountStr(Integer.toString(adapter.getParallelConsistencyCheckCount()));
				readCachePercentage = adapter.getReadCachePercentage();
				writeCachePercentage = adapter.getWriteCachePercentage();

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("primaryBootVolume"));
				prop.setValue(adapter.getPrimaryBootVolume());
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsPrimaryBootVolumeToolTip").toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("secondaryBootVolume"));
				prop.setValue(adapter.getSecondaryBootVolume());
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsSecondaryBootVolumeToolTip").toString());
				ctlrstatusProps.add(prop);

				// The sanitize lock rows need 226 plus the support code for the current function
				// mode: 227 in mode 2, 229 in mode 3, 228 in mode 5.
				if (adapter.supports(226)) {
					if (adapter.getFuncMode() == 2) {
						if (adapter.supports(227)) {
							this.setSanitizeLockValueInProperties();
						}
					} else if (adapter.getFuncMode() == 3) {
						if (adapter.supports(229)) {
							this.setSanitizeLockValueInProperties();
						}
					} else if (adapter.getFuncMode() == 5) {
						if (adapter.supports(228)) {
							this.setSanitizeLockValueInProperties();
						}
					}
				}
				// With 261 the scan duration is shown in seconds and also stored in the field.
				if (adapter.supports(261)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDuration"));
					prop.setValue(adapter.getExpanderMinimumScanDuration() + " sec");
					this.setExpanderMinimumScanDuration(adapter.getExpanderMinimumScanDuration());
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("expanderMinimumScanDurationTooltip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				// A null reboot status reads the localized not-available text.
				if (adapter.isRebootReasonSupport()) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("rebootRequiredReason"));
					if (adapter.getRebootStatus() != null) {
						prop.setValue(adapter.getRebootStatus());
					} else {
						prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("rebootRequiredReasonToolTip"));
					ctlrstatusProps.add(prop);
				}

			}

			// Runs after every branch, so the MaxCache rows are added for all adapters that reach
			// this point.
			addMaxCacheProperties(adapter, propertyObjectFactory);

			//SSD caching version
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("version"));
			// "Not Applicable" or "NA" from the adapter reads Not Applicable; this row comes after
			// the MaxCache rows in maxCache.
			if (adapter.getSsdCachingVersion().equals("Not Applicable")
					|| adapter.getSsdCachingVersion().equals("NA")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(adapter.getSsdCachingVersion());
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoSSDCachingVersionToolTip")
					.toString());
			maxCache.add(prop);

			//preserve cache
			if (!adapter.supports(203)) {
				// Preserve cache rows only without 203; the status needs 199 and hasEnabled(4)
				// false.
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("preserveCacheStatus"));
				if (adapter.supports(199) && !adapter.hasEnabled(4))
					prop.setValue(adapter.hasEnabled(199) ? "Enabled" : "Disabled");
				else
					prop.setValue("Not Supported");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPreserveCacheToolTip")
						.toString());
				preserveCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("preserveCacheState"));

				// The state reads Preserved only when preserve cache is enabled and its state is
				// 1.
				if (adapter.hasEnabled(199) && (adapter.getPreserveCacheState() == 1))
					prop.setValue("Preserved");
				else
					prop.setValue("Normal");
				prop.setToolTip(
						MaxviewUtil.getMsgNls().getString("controllerPropPreserveCacheStateToolTip")
								.toString());
				preserveCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("preserveCachePercentage"));
				// The percentage uses the same condition, so a normal state shows "0%".
				if (adapter.hasEnabled(199) && (adapter.getPreserveCacheState() == 1))
					prop.setValue(String.valueOf(adapter.getPreserveCachePercentage()) + "%");
				else
					prop.setValue("0%");

				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPreserveCachePercentageToolTip").toString());
				preserveCache.add(prop);
			}
		} catch (UnsupportedOperationException | IllegalArgumentException | MissingResourceException e) {
			// Rows added before the exception stay in their lists, and the rows that would have
			// followed are missing until the next run.
			LOGGER.error(new Object[] { e });
			e.printStackTrace();
		}
	}

			
	/**
	 * Initialize Drive Write Cache Policy Property
	 */
	public void initDriveWriteCachePolicyProp() {
		// initProperties calls this only when the adapter supports 244.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		// isPureHBAController looks at the tree's selected node rather than this.adapter, so a
		// node must be selected and the rows follow that selection.
		if (!isPureHBAController()) {	// Write Cache Policy for Configured Devices
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyConfigured"));
			// With 245 codes 0 to 3 are named and stored in the field; any other code reads
			// Unknown in both.
			if (adapter.supports(245)) {
				switch (adapter.getWriteCachePolicyForConfiguredDrives()) {
					case 0:
						prop.setValue("Default");
						this.setWriteCachePolicyForConfiguredDrives("Default");
						break;
					case 1:
						prop.setValue("Enabled");
						this.setWriteCachePolicyForConfiguredDrives("Enabled");
						break;
					case 2:
						prop.setValue("Disabled");
						this.setWriteCachePolicyForConfiguredDrives("Disabled");
						break;
					case 3:
						prop.setValue("Unchanged");
						this.setWriteCachePolicyForConfiguredDrives("Unchanged");
						break;
					default:
						prop.setValue("Unknown");
						this.setWriteCachePolicyForConfiguredDrives("Unknown");
				}
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyForConfiguredDrivesTooltip"));
			driveWriteCachePolicyPropertyList.add(prop);
		}
		
		// Unconfigured and HBA policies are shown only when the adapter does not hide them
		if (!adapter.supports(259)) {
			// Unconfigured and HBA rows exist only without 259; for unconfigured drives an unknown
			// code shows Unknown but leaves the field unchanged.
			if (!isPureHBAController()) {	// Write Cache Policy for Unconfigured Devices
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyUnconfigured"));
				if (adapter.supports(246)) {
					switch (adapter.getWriteCachePolicyForUnconfiguredDrives()) {
						case 0:
							prop.setValue("Default");
							this.setWriteCachePolicyForUnconfiguredDrives("Default");
							break;
						case 1:
							prop.setValue("Enabled");
							this.setWriteCachePolicyForUnconfiguredDrives("Enabled");
							break;
						case 2:
							prop.setValue("Disabled");
							this.setWriteCachePolicyForUnconfiguredDrives("Disabled");
							break;
						default:
							prop.setValue("Unknown");
					}
				} else {
					prop.setValue("Not Supported");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyForUnconfiguredDrivesTooltip"));
				driveWriteCachePolicyPropertyList.add(prop);
			}
			
			// The HBA row is added even for a pure HBA controller, as long as 259 is not
			// supported; an unknown code leaves its field unchanged.
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("writeCachePolicyHBA"));	// Flush Write Cache Policy for HBA mode disks
			if (adapter.supports(247)) {
				switch (adapter.getWriteCachePolicyForHBADrives()) {
					case 0:
						prop.setValue("Default");
						this.setWriteCachePolicyForHBADrives("Default");
						break;
					case 1:
						prop.setValue("Enabled");
						this.setWriteCachePolicyForHBADrives("Enabled");
						break;
					case 2:
						prop.setValue("Disabled");
						this.setWriteCachePolicyForHBADrives("Disabled");
						break;
					default:
						prop.setValue("Unknown");	
				}
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyForHBADrivesTooltip"));
			driveWriteCachePolicyPropertyList.add(prop);
		}
	}

	
	/**
	 * Initialize Encryption Account Properties
	 */
	public void initEncryptionAccountProps() {
		// Rows: login status, crypto officer and user passwords, their unlock attempts, recovery
		// parameters, and with 223 three controller password rows.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("loginStatus"));
		String loginStatusString;
		// Without a crypto officer password the login reads Not Configured; "Crypto" and "User"
		// (any case) get a "Logged-in as" prefix, anything else is shown as reported.
		if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			loginStatusString = "Not Configured";
		} else if(adapter.getEncryptionLoginStatus().equalsIgnoreCase("Crypto")) {
			loginStatusString = "Logged-in as Crypto";
		} else if(adapter.getEncryptionLoginStatus().equalsIgnoreCase("User")) {
			loginStatusString = "Logged-in as User";
		} else {
			loginStatusString = adapter.getEncryptionLoginStatus();
		}
		
		this.setLoginStatus(loginStatusString);
		prop.setValue(loginStatusString);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoLoginStatusTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("cryptoOfficerPassword"));
		// controllerConfigured follows the crypto officer password state, so both fields hold the
		// same text.
		if (adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			prop.setValue("Configured");
			this.setCryptoOfficerPasswordConfigured("Configured");
			this.setControllerConfigured("Configured");
		} else {
			prop.setValue("Not Configured");
			this.setCryptoOfficerPasswordConfigured("Not Configured");
			this.setControllerConfigured("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("cryptoOfficerPasswordTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("userPassword"));
		if (adapter.isEncryptionUserPasswordConfigured()) {
			prop.setValue("Configured");
			this.setUserPasswordConfigured("Configured");
		} else {
			prop.setValue("Not Configured");
			this.setUserPasswordConfigured("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("userPasswordTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("cryptoPasswordUnlockAttemptsRemaining"));
		// Attempts are stored as an int and shown as text, read from the adapter twice.
		prop.setValue(""+adapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining());
		this.setCryptoPasswordUnlockAttemptsRemaining(adapter.getEncryptionCryptoPasswordUnlockAttemptsRemaining());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("cryptoPasswordUnlockAttemptsRemainingTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("userPasswordUnlockAttemptsRemaining"));
		prop.setValue(""+adapter.getEncryptionUserPasswordUnlockAttemptsRemaining());
		this.setUserPasswordUnlockAttemptsRemaining(adapter.getEncryptionUserPasswordUnlockAttemptsRemaining());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("userPasswordUnlockAttemptsRemainingTooltip"));
		encryptionAccountProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("passwordRecoveryParametersSet"));
		if (adapter.isEncryptionPasswordRecoveryParametersSet()) {
			prop.setValue("Configured");
			this.setPasswordRecoveryParametersConfigured("Configured");
		} else {
			prop.setValue("Not Configured");
			this.setPasswordRecoveryParametersConfigured("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("cryptoOfficerPasswordRecoveryParametersTooltip"));
		encryptionAccountProps.add(prop);
		
		// With 223 three controller password rows follow, each with an empty tooltip.
		if (adapter.supports(223)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerPassword"));
			if (adapter.isEncryptionControllerPasswordConfigured()) {
				prop.setValue("Configured");
			} else {
				prop.setValue("Not Configured");
			}
			prop.setToolTip("");
			encryptionAccountProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsRemaining"));
			prop.setValue(""+adapter.getEncryptionControllerPasswordUnlockAttemptsRemaining());
			prop.setToolTip("");
			encryptionAccountProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("skipControllerPasswordEnabled"));
			if (adapter.isEncryptionSkipControllerPwdEnabled()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionAccountProps.add(prop);
		}
	}

	
	/**
	 * Initialize Encryption Information Properties
	 */
	public void initEncryptionInformationProps() {
		// With 224 the local key cache rows come first; the two mixing-support rows are added for
		// every call.
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		if (adapter.supports(224)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("localKeyCacheSupported"));
			if (adapter.isEncryptionLocalKeyCacheSupported()) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip("");
			encryptionInformationProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("localKeyCacheEnabled"));
			if (adapter.isEncryptionLocalKeyCacheEnabled()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
			prop.setToolTip("");
			encryptionInformationProps.add(prop);
		}
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("encryptionSsdSmartPathMixingSupported"));
		if (adapter.isEncryptionSSDSmartPathMixingSupported()) {
			prop.setValue("Supported");
		} else {
			prop.setValue("Not Supported");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoSSDIOBypassMixingTooltip"));
		encryptionInformationProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("encryptionSmartCacheMixingSupported"));
		if (adapter.isEncryptionSmartCacheMixingSupported()) {
			prop.setValue("Supported");
		} else {
			prop.setValue("Not Supported");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoMaxCacheMixingTooltip"));
		encryptionInformationProps.add(prop);
	}

	
	/**
	 * Initialize Encryption Properties
	 */
	public void initEncryptionProps() {
		// Rows: status, express local encryption (225), plaintext volumes, key mode (224), master
		// key, firmware lock, device counts, controller lock rows (223) and master key mismatch
		// (224).
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("encryptionStatus"));
		// Without a crypto officer password the status reads Not Configured and
		// enableEncryptionString is not touched.
		if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			prop.setValue("Not Configured");
		} else {
			// A toggle value other than 0 or 1 leaves both the row value and
			// enableEncryptionString unset.
			if (adapter.getEnryptionToggleSettingValue() == 1) {
				prop.setValue("Enabled");
				this.setEnableEncryptionString("Enabled");
			} else if (adapter.getEnryptionToggleSettingValue() == 0) {
				prop.setValue("Disabled");
				this.setEnableEncryptionString("Disabled");
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoStatusTooltip"));
		encryptionProps.add(prop);
		
		if (adapter.supports(225)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("expressLocalEncryption"));
			if (adapter.isExpressLocalEncryptionEnabled()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("allowPlaintextVolumes"));
		// Plaintext volumes read Not Applicable when no password is configured or encryption is
		// toggled off; otherwise the mixed-volume value 1 or 0 decides.
		if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
			prop.setValue("Not Applicable");
			this.setAllowPlainTextVolumes("Not Applicable");
		} else {
			if (adapter.getEnryptionToggleSettingValue() == 0) {
				prop.setValue("Not Applicable");
				this.setAllowPlainTextVolumes("Not Applicable");
			} else if (adapter.getEncryptionMixedVolumesValue() == 1) {
				prop.setValue("Enabled");
				this.setAllowPlainTextVolumes("Enabled");
			} else if (adapter.getEncryptionMixedVolumesValue() == 0) {
				prop.setValue("Disabled");
				this.setAllowPlainTextVolumes("Disabled");
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("allowNewPlaintextLogicalDeviceTooltip"));
		encryptionProps.add(prop);
		
		if (adapter.supports(224)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("keyManagementMode"));
			// Key management mode 0 is Local, 1 is Remote and anything else Unknown, stored in the
			// field too.
			if (adapter.getEncryptionKeyManagementModeValue() == 0) {
				prop.setValue("Local");
				this.setKeyManagementMode("Local");
			} else if (adapter.getEncryptionKeyManagementModeValue() == 1) {
				prop.setValue("Remote");
				this.setKeyManagementMode("Remote");
			} else {
				prop.setValue("Unknown");
				this.setKeyManagementMode("Unknown");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("masterKey"));
		if (adapter.isEncryptionMasterKeyConfigured()) {
			prop.setValue("Configured");
		} else {
			prop.setValue("Not Configured");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("masterKeyTooltip"));
		encryptionProps.add(prop);
		
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("firmwareLockedForUpdate"));
		if (adapter.isEncryptionFWLockedForUpdate()) {
			prop.setValue("Locked");
			this.setLockFirmware("Locked");
		} else {
			prop.setValue("Unlocked");
			this.setLockFirmware("Unlocked");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("firmwareLockedForUpdateTooltip"));
		encryptionProps.add(prop);
		
		// Number of Encrypted Logical Device - those without a MaxCrypto key
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("numberOfMaxCryptoLogicalDevice"));
		// Encrypted devices here exclude those without a key: 5 encrypted with 2 lacking a key
		// shows 3, and the next row shows the 2 foreign ones.
		prop.setValue(""+(adapter.getEncryptedLogicalDriveCount()-adapter.getEncryptedLogicalDeviceWithoutKeyCount()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptedLogicalDeviceCountTooltip"));
		encryptionProps.add(prop);
		
		// Number of Foreign Encrypted LogicalDevice - no MaxCrypto keys
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("numberOfEncryptedForeignLogicalDevice"));
		prop.setValue(""+adapter.getEncryptedLogicalDeviceWithoutKeyCount());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptedForeignLogicalDeviceCountTooltip"));
		encryptionProps.add(prop);
		
		// Number of MaxCrypto enabled Physical Device
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("numberOfMaxCryptoPhysicalDevice"));
		prop.setValue(""+adapter.getEncryptedPhysicalDriveCount());	
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptedPhysicalDeviceCountTooltip"));
		encryptionProps.add(prop);
		
		// With 223 the controller lock and password state rows are added with empty tooltips.
		if (adapter.supports(223)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerLocked"));
			if (adapter.isEncryptionControllerLocked()) {
				prop.setValue("Locked");
			} else {
				prop.setValue("Unlocked");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hasSuspendedControllerPassword"));
			if (adapter.isEncryptionHasSuspendedControllerPassword()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
			
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("logicalDriveLockedForMissingControllerPassword"));
			if (adapter.isEncryptionLDLockedMissingControllerPwd()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}
		
		if (adapter.supports(224)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("remoteModeMaseterKeyMisMatch"));
			if (adapter.isEncryptionRemoteModeMasterKeyMismatch()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip("");
			encryptionProps.add(prop);
		}
	}


    private void initOutOfBandInterfaceProp()
    {
         // Rows alternate between active and pending settings in a fixed order, and each value is
         // also stored in its field.
         PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("outOfBandInterface"));
         // Interface codes 0, 1 and 2 are named, 255 is Not Applicable and anything else Unknown;
         // the pending switch below uses the same mapping.
         switch(adapter.getActiveOutOfBandInterface())
         {
         case 0:
             setOOBInterface("PBSI");
             break;
         case 1:
             setOOBInterface("MCTP");
             break;
         case 2:
             setOOBInterface("Disabled");
             break;
         case 255:
             setOOBInterface("Not Applicable");
             break;
         default:
             setOOBInterface("Unknown");
             break;
         }

         prop.setValue(getOOBInterface());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("outOfBandInterface"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("pendingOutOfBandInterface"));
         switch(adapter.getPendingOutOfBandInterface())
         {
         case 0:
             setPendingOOBInterface("PBSI");
             break;
         case 1:
             setPendingOOBInterface("MCTP");
             break;
         case 2:
             setPendingOOBInterface("Disabled");
             break;
         case 255:
             setPendingOOBInterface("Not Applicable");
             break;
         default:
             setPendingOOBInterface("Unknown");
             break;
         }

         prop.setValue(getPendingOOBInterface());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingOutOfBandInterface"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cAddress"));
         // Active address 0 reads Not Applicable, -1 falls back to adapter.getI2CAddress, and any
         // other value prints as uppercase hex.
         int i2cAddress = adapter.getActiveI2CAddress();
         if(i2cAddress == 0 ) {
       	  setI2CAddress("Not Applicable");
         } else if (i2cAddress == -1) {
       	  setI2CAddress("0x" + Integer.toHexString(adapter.getI2CAddress()).toUpperCase());
         } else  {
       	  setI2CAddress("0x" + Integer.toHexString(i2cAddress).toUpperCase());
         }

         prop.setValue(getI2CAddress());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cAddress"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cAddressPending"));
         // A pending address of 0 or -1 reads Not Applicable.
         if(adapter.getPendingI2CAddress() == 0 || adapter.getPendingI2CAddress() == -1) {
       	  setPendingI2CAddress("Not Applicable");
         } else {
      	   setPendingI2CAddress("0x" + Integer.toHexString(adapter.getPendingI2CAddress()).toUpperCase());
         }

         prop.setValue(getPendingI2CAddress());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cAddressPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockSpeed"));
         // Clock speeds are passed through as the adapter's strings, without mapping.
         setI2CClockSpeed(adapter.getActiveI2CClockSpeed());
         prop.setValue(adapter.getActiveI2CClockSpeed());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockSpeed"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockStretchingStatus"));
         // Active clock stretching goes through getOOBPropertyValueInString without a sign check,
         // so -1 reads Unknown.
         setI2CClockStretching(getOOBPropertyValueInString(adapter.getActiveI2CClockStretchingStatus()));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveI2CClockStretchingStatus()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockStretchingStatus"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending"));
         setPendingI2CClockSpeed(adapter.getPendingI2CClockSpeed());
         prop.setValue(adapter.getPendingI2CClockSpeed());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"));
         // Pending values are checked for a negative number first, which reads Not Available
         // instead of Unknown.
         int i2cClockStatus = adapter.getPendingI2CClockStretchingStatus();
         if (i2cClockStatus >= 0) {
         	setPendingI2CClockStretching(getOOBPropertyValueInString(i2cClockStatus));
         	prop.setValue(getOOBPropertyValueInString(i2cClockStatus));
         } else {
         	setPendingI2CClockStretching("Not Available");
         	prop.setValue("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusDeviceType"));
         // SMBus device type 0 Default, 1 Fixed, 2 ARP, 255 Not Applicable, anything else Unknown.
         switch(adapter.getActiveSMBusDeviceType())
         {
         case 0:
             setSMBusDeviceType("Default");
             break;
         case 1:
             setSMBusDeviceType("Fixed");
             break;
         case 2:
             setSMBusDeviceType("ARP");
             break;
         case 255:
             setSMBusDeviceType("Not Applicable");
             break;
         default:
             setSMBusDeviceType("Unknown");
             break;
         }
         prop.setValue(getSMBusDeviceType());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusDeviceType"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusChannel"));
         // Active channel, static EID and VDM notification use getOOBPropertyValueInString
         // directly, so a negative value reads Unknown.
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveSMBusChannel()));
         setSMBusChannel(getOOBPropertyValueInString(adapter.getActiveSMBusChannel()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusChannel"));
         outOfBandInterfaceProperties.add(prop);

         
         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("staticEid"));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveStaticEID()));
         setStaticEID(getOOBPropertyValueInString(adapter.getActiveStaticEID()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("staticEid"));
         outOfBandInterfaceProperties.add(prop);
         
         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("vdmNotification"));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveVDMNotification()));
         // The VDM notification value is stored in the vdmDiscovery field.
         setVDMDiscovery(getOOBPropertyValueInString(adapter.getActiveVDMNotification()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("vdmNotification"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending"));
         switch(adapter.getPendingSMBusDeviceType())
         {
         case 0:
             setPendingSMBusDeviceType("Default");
             break;
         case 1:
             setPendingSMBusDeviceType("Fixed");
             break;
         case 2:
             setPendingSMBusDeviceType("ARP");
             break;
         case 255:
             setPendingSMBusDeviceType("Not Applicable");
             break;
         default:
             setPendingSMBusDeviceType("Unknown");
             break;
         }
         prop.setValue(getPendingSMBusDeviceType());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusChannelPending"));
         // Pending channel, static EID and VDM notification read Not Available for negative
         // values.
         int smbusChannel = adapter.getPendingSMBusChannel();
         if (smbusChannel >= 0) {
        	 prop.setValue(getOOBPropertyValueInString(smbusChannel));
        	 setPendingSMBusChannel(getOOBPropertyValueInString(smbusChannel));
         } else {
        	 prop.setValue("Not Available");
        	 setPendingSMBusChannel("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusChannelPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("staticEidPending"));
         int staticEidPending = adapter.getPendingStaticEID();
         if (staticEidPending >= 0) {
         	 prop.setValue(getOOBPropertyValueInString(staticEidPending));
         	 setPendingStaticEID(getOOBPropertyValueInString(staticEidPending));
         } else {
        	 prop.setValue("Not Available");
        	 setPendingStaticEID("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("staticEidPending"));
         outOfBandInterfaceProperties.add(prop);
         
         prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("vdmNotificationPending"));
         int vdmNotificationPending = adapter.getPendingVDMNotification();
         if (vdmNotificationPending >= 0) {
        	 prop.setValue(getOOBPropertyValueInString(vdmNotificationPending));
         	 setPendingVDMDiscovery(getOOBPropertyValueInString(vdmNotificationPending));
         } else {
        	 prop.setValue("Not Available");
         	 setPendingVDMDiscovery("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("vdmNotificationPending"));
         outOfBandInterfaceProperties.add(prop);

    }


    public void initProperties() 
    {
        // Calls adapter.supports directly, so init with a non-null adapter must have run first.
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        // Every list below is emptied before any builder appends, so one run never mixes with the
        // rows of an earlier run; spdmCapabilitiesResponseList is not cleared here.
        ctlrstatusProps.clear();
        maxCache.clear();
        controllerCache.clear();
        preserveCache.clear();
        ctlrdeviceProps.clear();
        ctlrversions.clear();
        spinuplims.clear();
        powerSettings.clear();
        phys.clear();
        superCapa.clear();
        connectors.clear();
        encryptionInformationProps.clear();
        encryptionProps.clear();
        encryptionAccountProps.clear();
        ctlrhighProp.clear();
        keyFeatures.clear();
        ldstatesumm.clear();
        keyFeaturesMaxCache.clear();
        hddCount.clear();
        ssdCount.clear();
        pdstateinfo.clear();
        pdCountsInfo.clear();
        pdCountsInfoByState.clear();
        stayAwake.clear();
        arrayAndLdSumm.clear();
        totalLogicalDevice.clear();
        driveWriteCachePolicyPropertyList.clear();
        onlineFirmwareActivationProperties.clear();
        outOfBandInterfaceProperties.clear();
        sedEncryptionProps.clear();
        // Both flags are reset so they reflect only this run's support checks.
        setControllerSEDEncryptionSupported(false);
        setMaxCryptoSupported(false);
        // Software RAID controllers (259) get their own device, status, highlight and LD builders
        // plus the shared PD builder; no phy, power, key feature, MaxCache placeholder or
        // out-of-band rows are built for them.
        if (adapter.supports(259))
        {
            initSoftwareRaidControllerDeviceProps();
            initSoftwareRaidControllerStatusProps();
            initSoftwareRaidControllerHighlightsProps();
            initSoftwareRaidControllerLDProps();
            initControllerPDProps();
        }
        else
        {
            // Order matters: the power builder runs before the highlights builder, so the
            // controller temperature flag it checks comes from an earlier run.
            initControllerDeviceProps();
            initControllerStatusProps();
            initControllerPhyProps();
            initControllerPowerProps();
            initControllerHighlightsProps();
            initControllerKeyProps();
            initControllerLDProps();
            initControllerPDProps();
            initControllerMaxcacheProps();
            initOutOfBandInterfaceProp();
        }

        // Encryption sections need 203 and 222; the raw login status set here is then overwritten
        // by initEncryptionAccountProps with its own text.
        if (adapter.supports(203) && adapter.supports(222))
        {
            setMaxCryptoSupported(true);
            setLoginStatus(adapter.getEncryptionLoginStatus());
            initEncryptionInformationProps();
            initEncryptionProps();
            initEncryptionAccountProps();
        }

        // Same condition as the online firmware activation rows in the device and key feature
        // builders.
        if (adapter.supports(252) || adapter.isDriverSupportsOnlineFirmwareActivation())
            intOnlineFirmwareActivationProp();

        // With 244 the drive write cache rows are built, which requires a selected tree node
        // through isPureHBAController.
        if (adapter.supports(244))
            initDriveWriteCachePolicyProp();

        // The abnormal flag is read after the builders, so during this run's builders it still
        // held the previous value.
        abnormalStatus = adapter.isAbnormalState();
        if (abnormalStatus)
            controllerAbnormalState = true;
        else
            controllerAbnormalState = false;
        // state is stored last, for getAbnormalStatus used by getCtlrhighProp.
        state = adapter.getStatus();

        // The combined flag starts false on every run and is set again below only when both 222
        // and 267 are supported.
        setMaxCryptoAndSEDSupported(false);
        if (adapter.supports(267))
        {
            setControllerSEDEncryptionSupported(true);
            initSEDEncryptionProps();
        }
        
        // Legend title: both features give encryptionInformation, SED only
        // sedEncryptionInformation, crypto only encryptionInfo; with neither the legend keeps its
        // earlier value.
        if (adapter.supports(222) && adapter.supports(267))
        {
            setMaxCryptoAndSEDSupported(true);
            setEncryptionLegendName(MaxviewUtil.getMsgNls().getString("encryptionInformation"));
        }
        else if (!adapter.supports(222) && adapter.supports(267))
        {
            setEncryptionLegendName(MaxviewUtil.getMsgNls().getString("sedEncryptionInformation"));
        }
        else if (adapter.supports(222) && !adapter.supports(267))
        {
            setEncryptionLegendName(MaxviewUtil.getMsgNls().getString("encryptionInfo"));
        }
        // swap runs once, after every builder of this run has taken its rows from the factory.
        propertyObjectFactory.swap(PropertyObjectType.CONTROLLER);
    }


    private void initSEDEncryptionProps() {
        // Rows: SED state, key mode, status, operational status, master key identifier, controller
        // password, attempts left and countdown timer.
        PropertyObjectFactory propObjFactory = PropertyObjectFactory.INSTANCE;
        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("sedEncryption"));
        // isControllerSEDEncryption decides both this row and whether the status row shows the
        // adapter's status text.
        if (adapter.isControllerSEDEncryption()) {
            prop.setValue("Enabled");
        } else {
            prop.setValue("Disabled");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedManagementTooltip"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("keyMode"));
        // Key mode 0 None, 1 Local, 2 Remote, 255 Not Applicable, anything else Unknown.
        switch (adapter.getControllerSEDEncryptionMode()) {
            case 0:
                prop.setValue("None");
                break;
            case 1:
                prop.setValue("Local");
                break;
            case 2:
                prop.setValue("Remote");
                break;
            case 255:
                prop.setValue("Not Applicable");
                break;
            default:
                prop.setValue("Unknown");
                break;
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedKeyManagementMode"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("status"));
        if (adapter.isControllerSEDEncryption()) {
            prop.setValue(adapter.getControllerSEDEncryptionStatus());
        } else {
            prop.setValue("Not Applicable");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedKeyManagementMode"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("operationalStatus"));
        // Operational status codes 0 to 4 name an operation in progress, 255 is Not Applicable and
        // anything else Unknown.
        switch (adapter.getControllerSEDEncryptionOperationalStatus()) {
            case 0:
                prop.setValue("Unlock Import in Progress");
                break;
            case 1:
                prop.setValue("Rekey in Progress");
                break;
            case 2:
                prop.setValue("Securing Logival Device in Progress");
                break;
            case 3:
                prop.setValue("Taking Ownership in Progress");
                break;
            case 4:
                prop.setValue("Revert SED Disablement in Progress");
                break;
            case 255:
                prop.setValue("Not Applicable");
                break;
            default:
                prop.setValue("Unknown");
                break;
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedKeyManagementMode"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("masterKeyIdentifier"));
        prop.setValue(adapter.getControllerSEDEncryptionMasterKeyIdentifier());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("sedMasterKeyIdentifierLabelTooltip"));
        sedEncryptionProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("controllerPassword"));
        if (adapter.isControllerPasswordStatusSEDEncryption()) {
            prop.setValue("Configured");
        } else {
            prop.setValue("Not Configured");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordStatusTooltip"));
        sedEncryptionProps.add(prop);

        // With a controller password the attempts and countdown rows carry values; without one
        // both read Not Applicable.
        if (adapter.isControllerPasswordStatusSEDEncryption()) {
            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsLeft"));
            int attemptsLeftVal = adapter.getControllerPasswordAttemptsLeftSEDEncryption();
            // A negative attempt count reads Not Applicable; the timer is shown in seconds, for
            // example 30 becomes "30 sec".
            if (attemptsLeftVal >= 0) {
                prop.setValue(attemptsLeftVal + "");
            } else {
                prop.setValue("Not Applicable");
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsRemainingTooltip"));
            sedEncryptionProps.add(prop);

            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimer"));
            prop.setValue(adapter.getControllerPasswordCountDownTimerSEDEncryption() + " sec");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimerTooltip"));
            sedEncryptionProps.add(prop);
        } else {
            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsLeft"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordUnlockAttemptsRemainingTooltip"));
            sedEncryptionProps.add(prop);

            prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
            prop.setName(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimer"));
            prop.setValue("Not Applicable");
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPasswordCountDownTimerTooltip"));
            sedEncryptionProps.add(prop);
        }
    }



    private void initSoftwareRaidControllerDeviceProps() {
        // Strings that only the standard builders fill are blanked so a software RAID run does not
        // show values left from another controller; two of them become a single space rather than
        // empty.
        this.setExpandPriorityStr("");
        this.setStatsStr("");
        this.setDegradedPerformanceOptimizationStr("");
        this.setQueueDepthStr("");
        this.setWriteCachePolicyForUnconfiguredDrives("");
        this.setWriteCachePolicyForHBADrives(" ");
        this.setNoBatteryWriteCacheStr(" ");

        PropertyObjectFactory propObjFactory = PropertyObjectFactory.INSTANCE;
        // Add the versions properties of the controller
        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("driverVersion"));
        prop.setValue(adapter.getDisplayDriverVersion());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDriverVersionToolTip")
                .toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("driverName"));
        prop.setValue(adapter.getDriverName());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString(
                "controllerPropertiesInfoDriverNameToolTip").toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("physicalSlot"));
        // An unknown slot (Integer.MAX_VALUE) shows as 255.
        int phySlotVal = adapter.getPhysicalSlot();
        if (phySlotVal == Integer.MAX_VALUE) {
            phySlotVal = 255;
        }
        prop.setValue(Integer.toString(phySlotVal));
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalSlotToolTip")
                .toString());
        ctlrdeviceProps.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("hostBusType"));
        // For PCIe the version is appended through a Double, for example "<bus type> 3.0"; no
        // width or speed is added here.
        if (adapter.getDisplayPCIBusType().equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE")) == true) {
            prop.setValue(adapter.getDisplayPCIBusType() + " " + new Double(adapter.getHostBusTypeVersion()));
        } else {
            prop.setValue(adapter.getDisplayPCIBusType());
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeTypeToolTip")
                .toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        // Three colons in the PCI address mean it includes the domain
        long colonsCount = 0;
        // Same colon count as the standard builder: three colons select the with-domain label.
        for (char chTemp : adapter.getPciAddress().toCharArray()) {
            if (chTemp == ':') {
                colonsCount++;
            }
        }
        if (colonsCount == 3) {
            prop.setName(MaxviewUtil.getMsgNls().getString(
                    "pciAddressWithDomain"));
        } else {
            prop.setName(MaxviewUtil.getMsgNls().getString(
                    "pciAddressWithoutDomain"));
        }
        prop.setValue(adapter.getPciAddress());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString(
                "controllerPropertiesInfoPCIAddressToolTip").toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("ncq"));
        // NCQ reads Supported or Not Supported from isSataNCQSupported.
        if (adapter.isSataNCQSupported()) {
            prop.setValue("Supported");
        } else {
            prop.setValue("Not Supported");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerNCQToolTip")
                .toString());
        ctlrversions.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("numberOfPorts"));
        // Port text follows the same three cases as the standard builder.
        if (adapter.getNumberOfExternalPorts() == 0) {
            prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " Internal Only");
        } else if (adapter.getNumberOfInternalPorts() == 0) {
            prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " External Only");
        } else {
            prop.setValue(Integer.toString(adapter.getNumberOfInternalPorts()) + " Internal and "
                    + Integer.toString(adapter.getNumberOfExternalPorts()) + " External");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoNumberOfPortsToolTip").toString());
        ctlrversions.add(prop);
    }


    private void initSoftwareRaidControllerHighlightsProps() {
        // Six rows only: model, status, WWN, firmware, hardware revision and mode; there is no
        // serial number, memory, temperature or pending mode row.
        PropertyObjectFactory propObjFactory = PropertyObjectFactory.INSTANCE;
        // Add Controller model, status, WWN, firmware version, hardware revision and mode
        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("model"));
        if (adapter.getAdapterTypeName() == null || adapter.getAdapterTypeName().isEmpty()
                || adapter.getAdapterTypeName().equalsIgnoreCase(" ")) {
            // A missing or blank adapter type name is reported as an unknown model
            prop.setValue("Unknown");
        } else if (adapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
            prop.setValue("Not Available");
        } else {
            prop.setValue(adapter.getAdapterTypeName());
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModelToolTip")
                .toString());
        ctlrhighProp.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("status"));
        // The first matching condition decides the reported status
        if (adapter.getStatus() == 1) {
            prop.setValue("Not responding");
        } else if (adapter.getStatus() == 8) {
            prop.setValue("Driver update required");
        } else if (adapter.supports(199)
                && adapter.hasEnabled(199) &&
                adapter.getPreserveCacheState() == 1) {
            prop.setValue("Cache Preserved");
        } else if (adapter.getStatus() == 14) {
            prop.setValue("Not Ok");
        } else {
            prop.setValue("Optimal");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
        // Unlike the standard builder, the status row goes through getDeviceAlertDetails without a
        // 203 check.
        ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop,
                statusAlertCode));

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
        if (adapter.getControllerWWN() != null && !adapter.getControllerWWN().isEmpty() && !adapter.getControllerWWN().equalsIgnoreCase(" ")) {
            prop.setValue(adapter.getControllerWWN());
        } else {
            prop.setValue("Unknown");
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropWorldWideNameTooltip").toString());
        ctlrhighProp.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
        prop.setValue(adapter.getDisplayFirmwareVersion());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropFirmWareToolTip").toString());
        ctlrhighProp.add(prop);

        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("hardwareRevision"));
        prop.setValue(adapter.getHardwareRevision());
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayHardwareRevisionToolTip").toString());
        ctlrhighProp.add(prop);


        prop = propObjFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
        prop.setName(MaxviewUtil.getMsgNls().getString("mode"));
        // Same mode mapping as the standard builder, including the 203 check for mode 3; there is
        // no abnormal-state override here.
        int controllerFPGAmode = adapter.getFuncMode();
        switch (controllerFPGAmode) {
            case 0:
                controllerModeStr = "RAID (Expose RAW)";
                prop.setValue(controllerModeStr);
                break;

            case 1:
                controllerModeStr = "Auto volume";
                prop.setValue(controllerModeStr);
                break;

            case 2:
                controllerModeStr = "HBA";
                prop.setValue(controllerModeStr);
                break;

            case 3:
                if (adapter.supports(203)) {
                    controllerModeStr = "RAID";
                } else {
                    controllerModeStr = "RAID (Hide RAW)";
                }
                prop.setValue(controllerModeStr);
                break;

            case 4:
                controllerModeStr = "Simple Volume";
                prop.setValue(controllerModeStr);
                break;

            case 5:
                controllerModeStr = "Mixed";
                prop.setValue(controllerModeStr);
                break;

            default:
                controllerModeStr = "Not Applicable";
                prop.setValue(controllerModeStr);
                break;
        }
        prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModeToolTip").toString());

        // The mode row goes through getDeviceAlertDetails with modeAlertCode.
        ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop,
                modeAlertCode));
    }


	private void initSoftwareRaidControllerLDProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		int optimalCount = 0, failedCount = 0, degradedCount = 0, rebuildingCount = 0, initializingCount = 0,impactedCount=0;
		int logicalDriveCount = adapter.getLogicalDriveCount();
		// As on the standard path, totLDs changes only when at least one logical drive exists.
		if (logicalDriveCount > 0) {
			totLDs = String.valueOf(logicalDriveCount);
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("arrayOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(adapter.getArrayCount()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataArrayToolTip"));

		arrayAndLdSumm.add(prop);
		int dataArrayCount = 0;
		Enumeration<?> arrayEnumerate = adapter.enumerateArrays();
		while (arrayEnumerate.hasMoreElements()) {
			Array arrays = (Array) arrayEnumerate.nextElement();
			if (arrays instanceof CcodeArray) {
				CcodeArray ccodeArray = (CcodeArray) arrays;
				// Only data arrays are counted; software RAID summaries have no cache array or
				// cache logical device rows.
				if (ccodeArray.getArrayType()
						.equals(MaxviewUtil.getMsgNls().getString("data")))
					dataArrayCount++;
			}
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("dataArrayOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(dataArrayCount));
		prop.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropDataArrayToolTip"));//$NON-NLS-1$

		arrayAndLdSumm.add(prop);

		int dataLogicalCount = 0;

		Enumeration<?> logicalEnumerate = adapter.enumerateLogicalDrives();
		while (logicalEnumerate.hasMoreElements()) {
			LogicalDrive drive = (LogicalDrive) logicalEnumerate
					.nextElement();
			if (drive instanceof CcodeLogicalDrive) {
				CcodeLogicalDrive ccodeLogical = (CcodeLogicalDrive) drive;
				if (ccodeLogical.getDriveType()
						.equals(MaxviewUtil.getMsgNls().getString("data")))
					dataLogicalCount++;
			}
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(logicalDriveCount));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceTotalToolTip").toString());//$NON-NLS-1$
		totalLogicalDevice.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("dataLogicalDeviceOrS"));
		prop.setValue(Integer.toString(dataLogicalCount));
		prop.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropDataLogicalDeviceToolTip").toString());//$NON-NLS-1$
		totalLogicalDevice.add(prop);
		Property propOpt = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propOpt.setName(MaxviewUtil.getMsgNls().getString("optimal"));//$NON-NLS-1$
		propOpt.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceOptimalToolTip").toString());//$NON-NLS-1$

		Property propImpact = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propImpact.setName(MaxviewUtil.getMsgNls().getString("impacted"));//$NON-NLS-1$
		propImpact.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceImpactedToolTip").toString());//$NON-NLS-1$

		Property propFail = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propFail.setName(MaxviewUtil.getMsgNls().getString("failed"));//$NON-NLS-1$
		propFail.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceFailedToolTip").toString());//$NON-NLS-1$

		Property propDeg = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propDeg.setName(MaxviewUtil.getMsgNls().getString("enclosureStatusDegraded"));//$NON-NLS-1$
		propDeg.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceDegradedToolTip").toString());//$NON-NLS-1$

		Property propRbld = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propRbld.setName(MaxviewUtil.getMsgNls().getString("rebuilding"));//$NON-NLS-1$
		propRbld.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceRebuildingToolTip")
				.toString());//$NON-NLS-1$

		Property propClr = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propClr.setName(MaxviewUtil.getMsgNls().getString("clearing"));//$NON-NLS-1$
		propClr.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceClaringToolTip")
				.toString());//$NON-NLS-1$

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(logicalDriveCount));
		prop.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceTotalToolTip")
				.toString());// $NON-NLS-1$
		ldstatesumm.add(prop);

		// The state mapping matches initControllerLDProps, so both paths count the same states
		// into the same rows.
		Enumeration<?> ldEnum = adapter.enumerateLogicalDrives();
		if (ldEnum != null && ldEnum.hasMoreElements()) {
			int state = 0;
			while (ldEnum.hasMoreElements()) {
				LogicalDrive drive = (LogicalDrive) ldEnum
						.nextElement();
				state = drive.getState();
				switch (state) {
					case 2:
						// a drive in state 2 that is still clearing counts as initializing
						if (drive.isStateFlagSet(LogicalDrive.INITIALIZING)) {
							initializingCount++;
						} else {
							failedCount++;
						}
						break;
					case 3:
						if (drive.isStateFlagSet(LogicalDrive.IMPACTED)) {
							impactedCount++;
						} else {
							optimalCount++;
						}
						break;
					case 4:
					case 36:
						degradedCount++;
						break;
					case 5:
					case 13:
					case 20:
						rebuildingCount++;
						break;
					case 6:
					case 8:
					case 9:
					case 10:
						optimalCount++;
						break;
					case 11:
						failedCount++;
						break;
					default:
						break;
				}
			}
			propOpt.setValue(Integer.toString(optimalCount));
			propImpact.setValue(Integer.toString(impactedCount));
			propFail.setValue(Integer.toString(failedCount));
			this.setFaliedLogicalDeviceCount(failedCount);
			propDeg.setValue(Integer.toString(degradedCount));
			propRbld.setValue(Integer.toString(rebuildingCount));
			propClr.setValue(Integer.toString(initializingCount));
			ldstatesumm.add(propOpt);
			ldstatesumm.add(propImpact);
			ldstatesumm.add(propFail);
			ldstatesumm.add(propDeg);
			ldstatesumm.add(propRbld);
			ldstatesumm.add(propClr);
		} else {
			propOpt.setValue("0");
			ldstatesumm.add(propOpt);

			propImpact.setValue("0");
			ldstatesumm.add(propImpact);
			
			propFail.setValue("0");
			ldstatesumm.add(propFail);
			propDeg.setValue("0");
			ldstatesumm.add(propDeg);
			propRbld.setValue("0");
			ldstatesumm.add(propRbld);

			propClr.setValue("0");
			ldstatesumm.add(propClr);
		}
	}


	private void initSoftwareRaidControllerStatusProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("postPromptTimeout"));//$NON-NLS-1$
		postPromptTimeout=adapter.getPostPromptTimeout();
		String postPromptTimeoutStr=Integer.toString(adapter.getPostPromptTimeout());
		prop.setValue(postPromptTimeoutStr + " sec");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPostPromptTimeoutToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("rebuildPriority"));//$NON-NLS-1$
		// The same mapping as addRebuildPriorityProperty, written inline, with the same zero-drive
		// override.
		switch (adapter.getRebuildPriority()) {
		case 0:
			rebuildPriorityStr=("High");
			break;
		case 1:
			rebuildPriorityStr=("Medium");
			break;
		case 2:
			rebuildPriorityStr=("Low");
			break;
		case 3:
			rebuildPriorityStr=("Medium High");
			break;
		default:
			rebuildPriorityStr=("Not Applicable");
			break;
		}
		if (adapter.getLogicalDriveCount() == 0) {
			rebuildPriorityStr=("Not Applicable");
		}
		prop.setValue(rebuildPriorityStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsRebuildPriorityToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckPriority"));//$NON-NLS-1$
		// The same mode mapping as addConsistencyCheckModeProperty, and the row likewise goes
		// through getDeviceAlertDetails.
		switch (adapter.getConsistencyCheckMode()) {
		case 0:
			consistencyCheckModeStr=("Disabled");
			break;
		case 1:
			consistencyCheckModeStr=("Idle");
			break;
		case 2:
			consistencyCheckModeStr=("High");
			break;
		default:
			consistencyCheckModeStr=("Not Applicable");
			break;
		}
		if (adapter.getLogicalDriveCount() == 0) {
			consistencyCheckModeStr=("Not Applicable");
		}
		prop.setValue(consistencyCheckModeStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsConsistencyCheckModeToolTip").toString());
		ctlrstatusProps.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, consistencyCheckAlertCode));

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckDelay"));//$NON-NLS-1$

		// Mode 2 or no logical drives gives Not Applicable; mode 1 with a delay of 60 gives "60
		// sec".
		if (adapter.getConsistencyCheckMode() == 2 || adapter.getLogicalDriveCount() == 0) {
			consistencyCheckDelayStr=("Not Applicable");
			prop.setValue(consistencyCheckDelayStr);
		} else {
			consistencyCheckDelayStr=Integer.toString(adapter.getConsistencyCheckDelay());
			prop.setValue(consistencyCheckDelayStr + " sec");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsConsistencyCheckDelayToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("parallelConsistencyCheckCount"));//$NON-NLS-1$
		if (adapter.getLogicalDriveCount() == 0) {
			prop.setValue("Not Applicable");
		} else {
			prop.setValue(Integer.toString(adapter.getParallelConsistencyCheckCount()));
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
		ctlrstatusProps.add(prop);

		// The count is stored even when the row shows Not Applicable.
		this.setParallelConsistencyCheckCountStr(Integer
				.toString(adapter.getParallelConsistencyCheckCount()));
		
		// Spare activation mode is skipped in function mode 2.
		if(adapter.getFuncMode()!=2){
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("spareActivationMode"));//$NON-NLS-1$
		if (adapter.isSpareActivationMode())
		{
			spareActivationModeStr=("Predictive");
		}else{
			spareActivationModeStr=("Failure");
		}
		prop.setValue(spareActivationModeStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsSpareActivationModeToolTip").toString());
		ctlrstatusProps.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("monitorAndPerformanceMode"));//$NON-NLS-1$
		if (adapter.getLogicalDriveCount() == 0) { 
			prop.setValue("Not Applicable");
		} else {
			String monitorAndPerformanceDelayStr=Integer.toString(adapter.getMonitorAndPerformanceDelay());
			prop.setValue(monitorAndPerformanceDelayStr + " min");
		}
		// The delay is stored even when its row shows Not Applicable.
		this.monitorAndPerformanceDelay=adapter.getMonitorAndPerformanceDelay(); 
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsMonitorAndPerformanceDelayToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("physicalDriveRequestElevatorSort"));//$NON-NLS-1$
		if (adapter.getElevatorSort()){
			elevatorSortStr=("Enabled"); 
		}else{
			elevatorSortStr=("Disabled");
		}
		if (adapter.getLogicalDriveCount() == 0) {
			elevatorSortStr=("Not Applicable");
		}
		prop.setValue(elevatorSortStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsElevatorSortToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("HDDFlexibleLatencyOptimization"));//$NON-NLS-1$
		// The same latency mapping as addLatencyProperty, with the same zero-drive override.
		switch (adapter.getLatency()) {
		case 0:
			latencyStr=("Disabled");
			break;
		case 1:
			latencyStr=("Low");
			break;
		case 2:
			latencyStr=("Medium");
			break;
		case 3:
			latencyStr=("High");
			break;
		case 4:
			latencyStr=("Aggressive level-1 (30ms)");
			break;
		case 5:
			latencyStr=("Aggressive level-2 (10ms)");
			break;
		default:
			latencyStr=("Not Applicable");
			break;
		}
		if (adapter.getLogicalDriveCount() == 0) {
			latencyStr=("Not Applicable");
		}
		prop.setValue(latencyStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsLatencyToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("cacheRatio"));//$NON-NLS-1$
		String cacheRatio;
		// Unlike the standard path, the ratio is always shown here and the read and write
		// percentage fields are not updated.
		cacheRatio = Integer.toString(adapter.getReadCachePercentage())
				+ "% Read / " + Integer.toString(adapter.getWriteCachePercentage()) + "% Write";
		prop.setValue(cacheRatio);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsCacheRatioToolTip").toString());
		controllerCache.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("controllerReadCacheSize"));//$NON-NLS-1$
		// Read and write cache sizes are shown as reported, followed by " MB".
		prop.setValue(adapter.getReadCacheSize() + " MB");//$NON-NLS-1$ 
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerReadCacheTooltip").toString());//$NON-NLS-1$
		controllerCache.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("controllerWriteCacheSize"));//$NON-NLS-1$
		prop.setValue(adapter.getWriteCacheSize() + " MB");//$NON-NLS-1$ 
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerWriteCacheTooltip").toString());//$NON-NLS-1$
		controllerCache.add(prop);

	}


	private void intOnlineFirmwareActivationProp() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		// Reset first so the abort option reflects only the delay read in this run.
		renderOFAAbortOption = false;
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("status"));
		// The status code is turned into text by JCRMUtil.getOFAStatusInString.
		prop.setValue(JCRMUtil.getOFAStatusInString(adapter.getOnlineFirmwareActivationStatus()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationStatusTooltip").toString());

		onlineFirmwareActivationProperties.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationPercentage"));//$NON-NLS-1$
		int onlineFirmwareActivationPercentage = adapter.getOnlineFirmwareActivationPercentage();
		// Integer.MAX_VALUE or 255 means no percentage, shown as Not Applicable; otherwise the
		// number without a percent sign.
		if (onlineFirmwareActivationPercentage == Integer.MAX_VALUE || onlineFirmwareActivationPercentage == 255)
			prop.setValue("Not Applicable");
		else
			prop.setValue( "" + onlineFirmwareActivationPercentage);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationPercentageTooltip").toString());
		onlineFirmwareActivationProperties.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationDelayRemaining"));//$NON-NLS-1$
		int onlineFirmwareActivationDelayTimeRemaining = adapter.getOnlineFirmwareActivationDelayTimeRemaining();
		// A remaining delay of 0 reads Not Applicable; any other value is shown and enables the
		// abort option.
		if (onlineFirmwareActivationDelayTimeRemaining == 0)
			prop.setValue("Not Applicable");
		else {
			renderOFAAbortOption = true;
			prop.setValue( "" + onlineFirmwareActivationDelayTimeRemaining);
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationDelayRemainingTooltip").toString());
		onlineFirmwareActivationProperties.add(prop);
	}


	public boolean isAbnormalStatus() {
		return abnormalStatus;
	}


	public boolean isAduReportSupported() {
		return aduReportSupported;
	}




	public boolean isAdvancedStatisticsSupported() {
		return advancedStatisticsSupported;
	}




	public boolean isBootController() {
		return bootController;
	}




	public boolean isControllerAbnormalState() {
		return controllerAbnormalState;
	}



	public boolean isControllerSEDEncryptionSupported() {
		return controllerSEDEncryptionSupported;
	}



	public boolean isDisplayBlockSize() {
		return displayBlockSize;
	}



	public boolean isDisplayControllerTemperatureEvent() {
		return displayControllerTemperatureEvent;
	}




	public boolean isDisplayGreenBackupStaus() {
		return displayGreenBackupStaus;
	}




	public boolean isDisplaySuperCapStatusEvent() {
		return displaySuperCapStatusEvent;
	}




	public boolean isDisplaySuperCapTemperatureEvent() {
		return displaySuperCapTemperatureEvent;
	}




	public boolean isDriverOnlineFirmwareActivationSupported() {
		return driverOnlineFirmwareActivationSupported;
	}




	public boolean isGlobalMaxSASPhyLinkRateSupported() {
		return globalMaxSASPhyLinkRateSupported;
	}


	public boolean isGlobalPhysicalDevicesWriteCachePolicySupported() {
		return globalPhysicalDevicesWriteCachePolicySupported;
	}


	public boolean isGreenBackupSupported() {
		// Null-safe: true when the adapter supports 203 or 208 and not 259; a null adapter gives
		// false.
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
		boolean rValue = false;
		boolean changeableToRAIDMode = false;
		boolean changeableToMixedMode = false;
		// Holds the latest test only, so each connector and each test counts on its own.
		boolean modeSupported = true;
		Iterator connectorsItr;
		// Reads the tree's selected node, not this.adapter, so a node must be selected; anything
		// other than a CcodeAdapter, or one without 203 or outside function mode 2, gives false.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		Object obj = ((Node) treeBean.getSelectedNode().getData()).getRaidObject();

		if (obj instanceof CcodeAdapter) {
			CcodeAdapter adapterObj = (CcodeAdapter) obj;
			SortedSet<SASConnector> connectors = adapterObj.getSASConnectors();
			connectorsItr = connectors.iterator();
			if (adapterObj.supports(203)) {
				if(adapterObj.getFuncMode() == 0x02)
				{
					while (connectorsItr != null && connectorsItr.hasNext()) {
						// Connectors are visited in the set's sorted order.
						SASConnector connector = (SASConnector) connectorsItr.next();
						// Bit 0x01 or a zero bitmap makes the connector changeable to RAID: 0x05
						// allows both modes, 0x02 neither, and 0 both.
						if (modeSupported = ((connector.getSupportedBitMap() & 0x01) != 0
							|| connector.getSupportedBitMap() == 0)) {
							changeableToRAIDMode = true;
						}
						// Bit 0x04 or a zero bitmap marks it as changeable to mixed mode.
						if (modeSupported = ((connector.getSupportedBitMap() & 0x04) != 0
							|| connector.getSupportedBitMap() == 0)) {
							changeableToMixedMode = true;
						}
					}
					// One connector allowing either mode is enough to return false; with no
					// connectors both flags stay false and the result is true.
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


	public void setSanitizeLockValueInProperties() {
		// Public, and each call appends two more rows to ctlrstatusProps;
		// initControllerStatusProps calls it once per run when the sanitize lock support checks
		// pass.
		PropertyObjectFactory objectFactoryIn = 	PropertyObjectFactory.INSTANCE;

		// Sanitize Lock Setting
		prop = objectFactoryIn.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("sanitizeLockSetting"));
		//Set the Sanitize Lock Value
		  final int sanitizeLock = adapter.getSanitizeLockSetting();
		  // Codes 0 to 2 are named and stored in sanitizeLockValue; any other code shows Unknown
		  // and leaves the field unchanged.
		  switch (sanitizeLock) {
		  case 0:
			  prop.setValue("None");
			  setSanitizeLockValue("None");
			break;
		  case 1:
			  prop.setValue("Freeze");
			  setSanitizeLockValue("Freeze");
			break;
		  case 2:
			  prop.setValue("Anti-Freeze");
			  setSanitizeLockValue("Anti-Freeze");
			break;
		default:
			prop.setValue("Unknown");
			break;
		  }
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("sanitizeLockTooltip"));
		this.ctlrstatusProps.add(prop);

		 //Pending Sanitize Lock Setting
		prop = objectFactoryIn.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("pendingSanitizeLockSetting"));
		// Equal current and pending settings read Not Applicable; otherwise the pending code is
		// mapped like the current one.
		if(adapter.getSanitizeLockSetting() == adapter.getPendingSanitizeLockSetting())
		{
			prop.setValue("Not Applicable");
			setSanitizeLockPendingValue("Not Applicable");
		}
		else
	   {
		final int pendingSanitizeLock = adapter.getPendingSanitizeLockSetting();
		  switch (pendingSanitizeLock) {
		  case 0:
			  prop.setValue("None");
			  setSanitizeLockPendingValue("None");
			break;
		  case 1:
			  prop.setValue("Freeze");
			  setSanitizeLockPendingValue("Freeze");
			break;
		  case 2:
			  prop.setValue("Anti-Freeze");
			  setSanitizeLockPendingValue("Anti-Freeze");
			break;
		default:
			prop.setValue("Unknown");
			break;
		  }
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingSanitizeLockToolTip"));
		this.ctlrstatusProps.add(prop);

	}


	public void setSedEncryptionProps(List<Property> sedEncryptionProps) {
		this.sedEncryptionProps = sedEncryptionProps;
	}


	public void setSmartHBASupported(boolean smartHBASupported) {
		this.smartHBASupported = smartHBASupported;
	}


	public void setSMBusChannel(String smBusChannel) {
		this.smBusChannel = smBusChannel;
	}


	public void setSMBusDeviceType(String smBusDeviceType) {
		this.smBusDeviceType = smBusDeviceType;
	}


	public void setSpareActivationModeStr(String spareActivationModeStr) {
		this.spareActivationModeStr = spareActivationModeStr;
	}


	public void setStaticEID(String staticEID) {
		this.staticEID = staticEID;
	}


	public void setStatsStr(String statsStrValue) {
		this.statsStr = statsStrValue;
	}


	public void setStayAwake(List<Property> stayAwake) {
		this.stayAwake = stayAwake;
	}


	public void setStayAwakePeriodStart(String stayAwakePeriodStart) {
		// Only the exact text "0" becomes "0000"; other values such as "90" are stored unchanged,
		// and formatTime later parses both forms.
		if(stayAwakePeriodStart.equals("0"))
		{
		    stayAwakePeriodStart	="0000";
		}
		this.stayAwakePeriodStart = stayAwakePeriodStart;
	}


	public void setStayAwakePeriodStop(String stayAwakePeriodStop) {
		// Same rule as the start time: "0" becomes "0000".
		if(stayAwakePeriodStop.equals("0"))
		{
			stayAwakePeriodStop	="0000";
		}

		this.stayAwakePeriodStop = stayAwakePeriodStop;
	}


	public void setSurvivalMode(String survivalMode) {
		this.survivalMode = survivalMode;
	}


	public void setTaskPriority(String taskPriority) {
		this.taskPriority = taskPriority;
	}


	public void setTotalArrays(String totalArrays) {
		this.totalArrays = totalArrays;
	}


	public void setTotalSMRDevices(String totalSMRDevices) {
		this.totalSMRDevices = totalSMRDevices;
	}



	public void setUserPasswordConfigured(String userPasswordConfigured) {
		this.userPasswordConfigured = userPasswordConfigured;
	}


	public void setUserPasswordUnlockAttemptsRemaining(
			int userPasswordUnlockAttemptsRemaining) {
		this.userPasswordUnlockAttemptsRemaining = userPasswordUnlockAttemptsRemaining;
	}


	public void setVDMDiscovery(String vdmDiscovery) {
		this.vdmDiscovery = vdmDiscovery;
	}


	public void setVerifyWriteStr(String verifyWriteStr) {
		this.verifyWriteStr = verifyWriteStr;
	}


	public void setWaitForCacheRoomStr(String waitForCacheRoomStr) {
		this.waitForCacheRoomStr = waitForCacheRoomStr;
	}


	public void setWeekDaysSelected(List<String> weekDaysSelected) {
		this.weekDaysSelected = weekDaysSelected;
	}


	public void setWriteCacheBypassThreshold(int writeCacheBypassThreshold) {
		this.writeCacheBypassThreshold = writeCacheBypassThreshold;
	}


	public void setWriteCachePercentage(int writeCachePercentage) {
		this.writeCachePercentage = writeCachePercentage;
	}


	public void setWriteCachePolicyForConfiguredDrives(
			String writeCachePolicyForConfiguredDrives) {
		this.writeCachePolicyForConfiguredDrives = writeCachePolicyForConfiguredDrives;
	}


	public void setWriteCachePolicyForHBADrives(
			String writeCachePolicyForHBADrives) {
		this.writeCachePolicyForHBADrives = writeCachePolicyForHBADrives;
	}


	public void setWriteCachePolicyForUnconfiguredDrives(
			String writeCachePolicyForUnconfiguredDrives) {
		this.writeCachePolicyForUnconfiguredDrives = writeCachePolicyForUnconfiguredDrives;
	}



	/**
	 * Opens Event Log Dialog
	 *
	 * @param event
	 *            Faces Event
	 */
	public void showDetailDialog(ActionEvent event) {
		// Configures the shared dialog for the event log page and disables paging until an event
		// is found.
		DialogBean dialogBean = (DialogBean) BackingBean
				.getBackingBean("dialogBean");
		EventPanBean eventPanBean = (EventPanBean) BackingBean
				.getBackingBean("eventPanBean");
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
		dialogBean.setHeight("448");
		dialogBean.setWidth("650");
		dialogBean.setClosable(true);
		eventPanBean.setEnablePrev(false);
		eventPanBean.setEnableNext(false);
		dialogBean.setContextHelp("eventDialog");
		// The selected node's RaidObject must be an Adapter for this cast; the local adapter hides
		// the field of the same name.
		TreeNode selectedNode = treeBean.getSelectedNode();
		Object data = ((Node) selectedNode.getData()).getRaidObject();
		Adapter adapter = (Adapter) data;
		RaidEvent selectedEvent = null;
		List<RaidEvent> eventList = new ArrayList<RaidEvent>();
		// For an adapter that is not a CcodeAdapter no lookup happens, so the not-defined alert is
		// shown.
		if (adapter instanceof CcodeAdapter) {
			// The clicked link's component id selects the event codes through getCodeForEvent.
			List<Integer> eventCode = getCodeForEvent(((CommandLink) event.getSource())
					.getId());
			// With no warning and error map, every code is queried and the latest found event is
			// chosen; an empty result leaves selectedEvent null.
			if(getManagedSystem().getWarningAndErrorEventMap() ==null || getManagedSystem().getWarningAndErrorEventMap().isEmpty())
			{
				for(int eventCount=0;eventCount<eventCode.size();eventCount++)
				{
					if(getManagedSystem()
							.getEventByCode(adapter.getID(),eventCode.get(eventCount).intValue()) !=null)
					{
				   eventList.add(getManagedSystem()
							.getEventByCode(Integer.valueOf(adapter.getID()),eventCode.get(eventCount).intValue()));
					}
				}

				if (!eventList.isEmpty())
				{
					selectedEvent = getLatestEvent(eventList);
				}
			}
			else if (eventCode.size() == 1) {
				// A single code is looked up directly, and the result may be null.
				selectedEvent = getManagedSystem()
						.getEventByCode(adapter.getID(), eventCode.get(0).intValue());
			} else if (eventCode.size() > 1) {
				// Several codes are collected like the first branch and the latest is chosen.
				for(int eventCount=0;eventCount<eventCode.size();eventCount++)
				{
					if(getManagedSystem()
							.getEventByCode(adapter.getID(),eventCode.get(eventCount).intValue()) !=null)
					{
				   eventList.add(getManagedSystem()
							.getEventByCode(Integer.valueOf(adapter.getID()),eventCode.get(eventCount).intValue()));
					}
				}
			   // getLatestEvent returns null for an empty list, which leads to the not-defined
			   // alert below.
			   selectedEvent = getLatestEvent(eventList);
			}
		}
		// A found event becomes an AlertData with server, severity, text, date, source and
		// component.
		if (selectedEvent != null) {
		    int eventType =selectedEvent.getEventType();
			AlertData alertEvent =null;
			// Event types of 1 or more get their severity text from GUIDataModel; 0 or negative
			// types show Not Available.
			if (eventType >=1)
			  {
				alertEvent= new AlertData(
						selectedEvent.getServerName(),

                         GUIDataModel.getInstance().getSeverityStr(eventType),
						selectedEvent.getEventString(),
						selectedEvent.getEventDate(),
						selectedEvent.getSource(),
						selectedEvent.getComponent());
			}
			else
			{
				 alertEvent= new AlertData(
							selectedEvent.getServerName(),
	                         "Not Available",
							selectedEvent.getEventString(),
							selectedEvent.getEventDate(),
							selectedEvent.getSource(),
							selectedEvent.getComponent());
			}
		    // Paging is enabled only when an event was found.
		    eventPanBean.setSelectedEvent(alertEvent);
		    eventPanBean.updateEventPropertiesTables();
			eventPanBean.setEnableNext(true);
			eventPanBean.setEnablePrev(true);
		} else {
			// The not-defined alert goes to the eventPanBean that is looked up again here.
			EventPanBean eventBean = (EventPanBean) BackingBean
					.getBackingBean("eventPanBean");
			eventBean.setSelectedEvent(createNotDefinedAlert());
			eventBean.updateEventPropertiesTables();
		}
	}


	public void showTemperatureSensorDialog(CcodeAdapter adapter) {
		// Points the shared dialog at the temperature sensor page and fills its bean from the
		// adapter's sensors.
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/controller/sensor/TemperatureSensorDialog.xhtml");
		dialogBean.setClosable(true);
		dialogBean.setHeight("250");
		dialogBean.setWidth("400");
		TemperatureSensorDialogBean temperatureSensorBean = (TemperatureSensorDialogBean)  BackingBean.getBackingBean("temperatureSensorDialogBean");
		// The bean gets the adapter's sensor list, so the edits below change the same sensor
		// objects the bean shows.
		List<TemperatureSensor> sensorList = adapter.getTemperatureSensorList();
		temperatureSensorBean.setSensorList(sensorList);

		String heatThresholdToolTipString = MaxviewUtil.getMsgNls().getString("temperatureSensorThresholdToolTip");

		String degree = "\u2103";  //degree symbol
		// The degree sign is stripped first so values that already carry it from an earlier call
		// are not doubled.
		for(TemperatureSensor sensor:sensorList){
			if(sensor.getCurrentValue().contains(degree))
				sensor.setCurrentValue(sensor.getCurrentValue().replaceAll(degree,""));

			if(sensor.getMaxValueSincePowerOn().contains(degree)){
				sensor.setMaxValueSincePowerOn(sensor.getMaxValueSincePowerOn().replaceAll(degree, ""));
			}

			// The current value must be an integer after trimming, otherwise NumberFormatException
			// escapes this method.
			int currentValue = Integer.parseInt(sensor.getCurrentValue().trim());

			// Thresholds are checked from highest to lowest, so the first one reached sets the
			// tooltip; below the warning threshold no tooltip is set and any earlier tooltip
			// stays.
			if( currentValue >= adapter.getHeatSensorThresholdDead()){	//critical
				String thresholdName = MaxviewUtil.getMsgNls().getString("temperatureDead");
				String tooltip = String.format(heatThresholdToolTipString, thresholdName, adapter.getHeatSensorThresholdDead());
				sensor.setToolTipMessage(tooltip);
			}else if(currentValue >= adapter.getHeatSensorThresholdHi()){	//high
				String thresholdName = MaxviewUtil.getMsgNls().getString("high");
				String tooltip = String.format(heatThresholdToolTipString, thresholdName, adapter.getHeatSensorThresholdHi());
				sensor.setToolTipMessage(tooltip);
			}else if(currentValue >= adapter.getHeatSensorThresholdWarning()){ 		//warning
				String thresholdName = MaxviewUtil.getMsgNls().getString("warning");
				String tooltip = String.format(heatThresholdToolTipString, thresholdName, adapter.getHeatSensorThresholdWarning());
				sensor.setToolTipMessage(tooltip);
			}

			// The degree sign is added back to both values: "45℃" becomes "45", is compared as 45,
			// and ends as "45℃" again.
			sensor.setCurrentValue(sensor.getCurrentValue() + degree);
			sensor.setMaxValueSincePowerOn(sensor.getMaxValueSincePowerOn() + degree);
		}
	}

	/**
	 * The space getters count the sizes anew (createPieModel); without an adapter they stay null.
	 */
	public Double getFreeSpaceInDouble() {
		// Each of the four space getters rebuilds the whole chart, so a page reading all four
		// triggers four rebuilds.
		if (adapter != null) {
			createPieModel();
		}
		return freeSpaceInDouble;
	}

	public Double getUsedSpaceInDouble() {
		if (adapter != null) {
			createPieModel();
		}
		return usedSpaceInDouble;
	}

	public String getFreeSpace() {
		if (adapter != null) {
			createPieModel();
		}
		return freeSpace;
	}

	public String getUsedSpace() {
		if (adapter != null) {
			createPieModel();
		}
		return usedSpace;
	}

	/** UEFI health reporting mode as the controller properties show it (0 Enabled, 1 Disabled). */
	public String getUefiHealthReportingModeValue() {
		// Needs a non-null adapter; any code other than 0 or 1 reads Not Available.
		switch (adapter.getUefiHealthReportingMode()) {
		case 0:
			return "Enabled";
		case 1:
			return "Disabled";
		default:
			return "Not Available";
		}
	}

	/** Persistent event log policy (0 Oldest, 1 Newest). */
	public String getPersistentEventLogPolicyStr() {
		// Needs a non-null adapter; any code other than 0 or 1 reads Not Applicable.
		switch (adapter.getPersistentEventLogPolicy()) {
		case 0:
			return "Oldest";
		case 1:
			return "Newest";
		default:
			return "Not Applicable";
		}
	}

	/** Active maximum read request size, e.g. "512 Bytes"; a negative value or 0xFFFF is not applicable. */
	public String getActiveMaximumReadRequestSize() {
		final int size = adapter.getActiveMaximumReadRequestSize();
		// For example 512 gives "512 Bytes", while -1 or 0xFFFF gives Not Applicable.
		return (size < 0 || size == 0xFFFF) ? "Not Applicable" : size + " Bytes";
	}

	/** Pending maximum read request size; 0 is "Default", a negative value or 0xFFFF not applicable. */
	public String getPendingMaximumReadRequestSize() {
		final int size = adapter.getPendingMaximumReadRequestSize();
		if (size < 0 || size == 0xFFFF) {
			return "Not Applicable";
		}
		// A pending size of 0 means the default, so it reads Default rather than "0 Bytes".
		return size == 0 ? "Default" : size + " Bytes";
	}

	public String getMaximumReadRequestSizeRebootToolTipMessage() {
		return MaxviewUtil.getMsgNls().getString("maximumReadRequestSizeRebootWarningMessage");
	}

	public String getSanitizeLockPolicyToolTipMessage() {
		return MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage");
	}

	/** Spin down of spares, "Enabled" or "Disabled". */
	public String getSpindownSpares() {
		// Needs a non-null adapter.
		return adapter.isSpindownSpares() ? "Enabled" : "Disabled";
	}

	/**
	 * The controller settings that stand in no other group: maximum read request size (271),
	 * persistent event log policy (274), UEFI health reporting mode (279), spin down of spares (288).
	 */
	public List<Property> getAdditionalCtlrstatusProps() {
		// A new list is built on every call and not stored, so initProperties neither clears nor
		// keeps it; a null adapter gives an empty list.
		final List<Property> props = new ArrayList<Property>();
		if (adapter == null) {
			return props;
		}
		if (adapter.supports(271)) {
			// The active and pending sizes come as a pair under 271, and the row order follows
			// these checks.
			props.add(newControllerProperty(JCRMUtil.nls("activeMaximumReadRequestSize"), getActiveMaximumReadRequestSize()));
			props.add(newControllerProperty(JCRMUtil.nls("pendingMaximumReadRequestSize"), getPendingMaximumReadRequestSize()));
		}
		if (adapter.supports(274)) {
			props.add(newControllerProperty(JCRMUtil.nls("persistentEventLogPolicy"), getPersistentEventLogPolicyStr()));
		}
		if (adapter.supports(279)) {
			props.add(newControllerProperty(JCRMUtil.nls("uefiHealthReportingMode"), getUefiHealthReportingModeValue()));
		}
		if (adapter.supports(288)) {
			props.add(newControllerProperty(JCRMUtil.nls("infoControllerSpindownSpares"), getSpindownSpares()));
		}
		return props;
	}

	/** Local key cache of controller based encryption, "Enabled" or "Disabled". */
	public String getLocalKeyCache() {
		// These encryption getters read the adapter directly on each call and need a non-null
		// adapter.
		return adapter.isEncryptionLocalKeyCacheEnabled() ? "Enabled" : "Disabled";
	}

	public String getPersistentKeyCache() {
		return adapter.isEncryptionPersistentKeyCacheEnabled() ? "Enabled" : "Disabled";
	}

	public String getAttemptsRemainingBeforeClearingLocalKeyCache() {
		return String.valueOf(adapter.getCurrentKeyCacheRetryAttempts());
	}

	public String getLocalKeyCacheRetryIntervalInMinutes() {
		return String.valueOf(adapter.getCurrentKeyCacheRetryInterval());
	}

	/** SPDM (feature 282). */
	public boolean isSpdmSupported() {
		// Null-safe: false without an adapter.
		return adapter != null && adapter.supports(282);
	}

	/** SPDM version, endpoint, crypto timeout exponent and authority key. */
	public List<Property> getSpdmInfoProp() {
		final List<Property> props = new ArrayList<Property>();
		// Without SPDM support the list is empty.
		if (!isSpdmSupported()) {
			return props;
		}
		props.add(newControllerProperty("Version", adapter.getSpdmVersion()));
		props.add(newControllerProperty("Endpoint ID", adapter.getSpdmEndpointID()));
		// A negative exponent or Integer.MAX_VALUE reads the localized not-available text; any
		// other value is shown as a number.
		final int exponent = adapter.getSpdmCryptoTimeoutExponent();
		props.add(newControllerProperty("Crypto Timeout Exponent", (exponent < 0 || exponent == Integer.MAX_VALUE)
				? MaxviewUtil.getMsgNls().getString("notAvailable") : String.valueOf(exponent)));
		props.add(newControllerProperty("Authority Key ID", adapter.getSpdmAuthorityKeyIdentifier()));
		return props;
	}

	/** Status of each SPDM certificate slot (feature 283). */
	public List<Property> getSpdmSettingProp() {
		final List<Property> props = new ArrayList<Property>();
		// Slot rows need both 282 and 283 and follow the iteration order of the adapter's map.
		if (isSpdmSupported() && adapter.supports(283)) {
			for (java.util.Map.Entry<String, String> slot : adapter.getSpdmSlotStatusMap().entrySet()) {
				props.add(newControllerProperty(slot.getKey(), slot.getValue()));
			}
		}
		return props;
	}

	/** The supported SPDM capabilities, comma separated, or null when there are none. */
	public String getSpdmCapabilities() {
		// Names are joined with a bare comma, for example "Challenge,Measurements Fresh".
		final List<String> names = new ArrayList<String>();
		for (Property property : buildSpdmCapabilities()) {
			names.add(property.getName());
		}
		return names.isEmpty() ? null : String.join(",", names);
	}

	public boolean isSpdmCapabilitiesSupported() {
		// Rebuilds the capability list on every call.
		return getSpdmCapabilities() != null;
	}

	public List<Property> getSpdmCapabilitiesResponseList() {
		// Returns the field itself, not a view; showSPDMCapabilitiesDialog replaces it.
		return spdmCapabilitiesResponseList;
	}

	/** Opens the dialog listing the SPDM capabilities of the controller. */
	public void showSPDMCapabilitiesDialog(CcodeAdapter ccodeAdapter) {
		// Replaces the helper's adapter for every later call, while the property lists still
		// describe the previous adapter until initProperties runs again.
		this.adapter = ccodeAdapter;
		spdmCapabilitiesResponseList = buildSpdmCapabilities();
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/controller/spdm/SPDMCapabilitiesDialog.xhtml");
		dialogBean.setClosable(true);
		dialogBean.setHeight("250");
		dialogBean.setWidth("400");
	}

	/** The capabilities the controller reports, as the controller properties list them. */
	private List<Property> buildSpdmCapabilities() {
		final List<Property> props = new ArrayList<Property>();
		// Empty when SPDM is unsupported, or when the adapter supports 259 and its additional
		// status is 0.
		if (!isSpdmSupported() || (adapter.supports(259) && adapter.getControllerAdditionalStatus() == 0)) {
			return props;
		}
		// All eight flags are read when the table is built, and the table order becomes the row
		// order.
		final Object[][] capabilities = {
				{ adapter.isSpdmCapabilitiesCacheNegotiatedState(), "Cache Negotiated State" },
				{ adapter.isSpdmCapabilitiesDigestsAndCertificate(), "Digests And Certificate" },
				{ adapter.isSpdmCapabilitieSupportChallenges(), "Challenge" },
				{ adapter.isSpdmMeasuresSupportFresh(), "Measurements Fresh" },
				{ adapter.isSpdmMeasuresSupportWithSignature(), "Measurements With Signature" },
				{ adapter.isSpdmMeasuresSupportWithoutSignature(), "Measurements Without Signature" },
				{ adapter.isSpdmSupportpreSharedKeyDerivedKey(), "Pre-Shared Key and Derived Key" },
				{ adapter.isSpdmSupportPreSharedKeySingleKey(), "Pre-Shared Key and Single Key" } };
		for (Object[] capability : capabilities) {
			if ((Boolean) capability[0]) {
				props.add(newControllerProperty((String) capability[1], "Supported"));
			}
		}
		return props;
	}

	/**
	 * Rows built here carry an empty tooltip and come from the same CONTROLLER factory type as the
	 * builder rows.
	 */
	private Property newControllerProperty(String name, String value) {
		final Property property = PropertyObjectFactory.INSTANCE.getPropertyObject(PropertyObjectType.CONTROLLER);
		property.setName(name);
		property.setValue(value);
		property.setToolTip("");
		return property;
	}
}
