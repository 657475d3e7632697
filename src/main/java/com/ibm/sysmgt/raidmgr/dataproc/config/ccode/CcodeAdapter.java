package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASLaneInfo;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.InitiatorIDs;
import com.ibm.sysmgt.storage.api.Progress;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.AdapterLimits;
import java.util.concurrent.ConcurrentHashMap;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Collection;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.util.HardDriveJBODFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collections;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import java.util.Hashtable;

/**
 * An <code>Adapter</code> object whose function is implemented by C-Code: a storage controller's
 * identity, firmware, cache, power, encryption and sensor settings, the feature queries answered
 * from its CcodeAdapterFeatures and the property rows shown for it.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf
{
	/**
	 * Serialized adapters can only be read back by a class with this same value. Changing it makes
	 * previously written instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 832597519548232997L;
    // ------------------------------------------------------------------------
    // Private data
    // ------------------------------------------------------------------------
    
    /** The logger for this MaxView object. */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
     * OEM id for Missing00
     */
	public static final int OEM_MISSING_00 = 0x00;
	
	/**
     * OEM id for Adaptec
     */
	public static final int OEM_ADAPTEC = 0x10;
	
	/**
     * OEM id for ICP
     */
	public static final int OEM_ICP = 0x18;
	
	/**
     * OEM id for FSC
     */
	public static final int OEM_FSC = 0x20;
	
	/**
     * OEM id for DWS
     */
	public static final int OEM_DWS = 0x30;
	
	/**
     * OEM id for DELL
     */
	public static final int OEM_DELL = 0x40;
	
	/**
     * OEM id for HP
     */
	public static final int OEM_HP = 0x50;
	
	/**
     * OEM id for IBM
     */
	public static final int OEM_IBM = 0x60;
	
	/**
     * OEM id for LEGEND
     */
	public static final int OEM_LEGEND = 0x70;
	
	/**
     * OEM id for HITACHI
     */
	public static final int OEM_HITACHI = 0x80;
	
	/**
     * OEM id for ESG
     */
	public static final int OEM_ESG = 0x90;
	
	/**
     * OEM id for SUN
     */
	public static final int OEM_SUN = 0xA0;
	
	/**
     * OEM id for MISSING FF
     */
	public static final int OEM_MISSING_FF = 0xff;
	
	 /**
	  * Volatile makes each single read or write visible across threads. A read followed by a
	  * dependent write, such as a toggle or an increment, is still not atomic.
	  */
	 private volatile boolean   automaticFailover;

    private volatile boolean unattended;

    private boolean clustering;

    private volatile boolean copyBack;
	 private volatile boolean   preserveCache;

	/**
	 * Each volatile field makes a completed write visible to other threads. The setters take no
	 * lock, though, so related fields such as a start and stop pair can be seen out of step.
	 */
	private volatile int preserveCacheState;
    private volatile int preserveCachePercentage;

    // ------------------------------------------------- Private Fields -------------------------

    private String adapterTypeKey;

	// The specific features this adapter supports
	private CcodeAdapterFeatures features;
	    private InitiatorIDs initiatorIDs;
	    /**
	     * Transient, so progress is not written out with the adapter. After deserialization it is
	     * null until assigned again, and every reader must allow for that.
	     */
	    private transient Progress progress;
   
   private String vendor;
	    private String model;
    /**
     * funcMode starts at -1 while every other numeric field starts at 0, so it reads -1 until
     * setFuncMode stores a different value. Calling setFuncMode(-1) puts it back to that starting
     * state.
     */
    private volatile int      funcMode        = -1;

	    private   String  typeName;
	    private   int     installedMemory;
		private   int     cacheMemory;
		/**
		 * Starts at 0x01, which the value list below names "ok", so a new adapter reports a good
		 * battery until a real status is stored. By that list, 0 means no battery, not an unknown
		 * state.
		 */
		private   int     batteryStatus                        = 0x01;
		private volatile   int     blbuStatus                          = 0;

		//batteryStatus = 0 no battery
		//batteryStatus = 1 ok
		//batteryStatus = 2 recharging
		//batteryStatus = 3 failt
		//batteryStatus = 4 low voltage
		
	    private   volatile int      bsuperCapBUFuelLifeTimeMaxTemperature;
	    private   volatile int      bsuperCapBUFuelVoltage;
	    private   volatile int      bsuperCapBUFuelLifeTimeMaxVoltage;
	    private   volatile int      bsuperCapBUFuelCurrentDraw;
	    private   volatile int      bsuperCapBUHealth;

    /**
     * Defaults to false until a backup unit is reported.
     */
    private volatile boolean isBLBUPresent = false;
	    
		private   int     batteryPercentCharged;
		private   int	  batteryMinutesRemaining;

    private volatile boolean dataScrubbingActive;
    /**
     * This starts null, and setDisplayName never stores null, so once set it cannot return to null
     * through this class.
     */
    private volatile String displayName = null;
		private   int     alarmState;
		private   String  serialNumber;
		private volatile    String  controllerWWN;
		private   String  fsaVersion;
    private volatile String   fsaBuildNum;
		private   String  driverBuildNum;
		private   String  firmwareBuildNum;
		private   String  biosBuildNum;

    private volatile String cpldVersionLoaded;
		private volatile    int cpldVersionInFlash;
		private volatile    String seepromVersionLoaded;
		private volatile    int seepromVersionInFlash;
  /**
   * Every field is volatile, so a value written by one thread is visible to readers on other
   * threads. Each field is still set on its own, so a reader can see a mix of old and new values
   * across related fields.
   */
  private volatile int oemID;
		private volatile    int      pciBusType;
	    private volatile    int      pciBusSpeed;
	    private volatile    int      pciBusWidth;
	    private volatile    int      pciVendorID;
	    private volatile    int      pciDeviceID;
	    private volatile    int      pciSubVendorID;
	    private volatile    int      pciSubDeviceID;
	    private volatile    int      versionMatching;
	    
	    /**
	     * Starts null rather than empty, so every reader must check for null before iterating. A
	     * TreeSet orders and de-duplicates by compareTo or by its comparator, not by equals. Two
	     * elements that compare equal are kept only once.
	     */
	    private TreeSet             sasPhys = null;
   
    /**
     * Unlike most fields, this and driveErrorLog are plain fields, so the cross-thread visibility
     * the volatile fields get does not extend to them.
     */
    private Vector dddLog;

	// VPD (Vital Product Data) strings
	private String partNumber;
	    private   String FRU;
	    private   String batteryFRU;
	    private   String ecVersion;
	    
	    private volatile   boolean batteryOverTemperature;

    /**
     * This is compared against cpuTempThresholdHi in updateOverallStatus, and only when feature
     * 136 is supported.
     */
    private volatile int cpuTemperature;

    /**
     * A value of 0 leaves the temperature check in updateOverallStatus off.
     */
    private volatile int cpuTempThresholdHi;
	    private volatile   int     cpuTempThresholdLo;
		private volatile   int     controllerTemperatureMaxContinus;
	    private volatile   int     controllerTemperatureDead;
	    private volatile   int     controllerTemperatureWarning;
	    private volatile   int     scrubPeriod;  // or bkgd media scan rate
	   
		
	    /**
	     * Null until assigned, and bound by the same TreeSet rules: compare-equal addresses
	     * collapse into one entry.
	     */
	    private TreeSet             onboardExpanderAddresses = null; 
		/**
		 * Connectors are ordered and de-duplicated by comparison. A set created without a
		 * comparator throws ClassCastException on add unless SASConnector is Comparable.
		 */
		private TreeSet<SASConnector> sasConnectors = null;
		
		private TreeSet<SASLaneInfo> sasLanes = null;
		
		private   CcodeDriveErrorTable	driveErrorLog;
    /**
     * Initial value 2 must stay the same as the value readObject restores. Otherwise new and
     * deserialized adapters start out differently.
     */
    private volatile int sataHDCacheMode = 2;

    /**
     * Starting at 2 makes supports(163) false until another mode is set.
     */
    private volatile int sasHDCacheMode = 2;
	    private   volatile int     defaultLDTaskPriority;
	    private   volatile int     performanceMode;   
	    
	    /**
	     * Each bit index is one flag. A BitSet grows as bits are set, and get on an index past its
	     * length returns false.
	     */
	    private   BitSet           supportedPerformanceModes;
	    
	    private   volatile int     powerMgtSpinupInternal;
	    private   volatile int     powerMgtSpinupExternal;
	    private   volatile boolean powerMgtBlackoutEnabled;
	    private   volatile int     powerMgtBlackoutStart;
	    private   volatile int     powerMgtBlackoutStop;
	    private   volatile boolean powerMgtBlackoutDaysSupported;
	    /**
	     * Days whose bits were never set read as false. The reference is not volatile, unlike most
	     * fields here.
	     */
	    private   BitSet           pmStayAwakeDays;
		private   volatile int numITPCacheAssignedDrives;
		private   volatile int maxNumITPCacheAssignedDrives;
		private   volatile boolean sataNCQStatus;
		private   volatile boolean sataNCQSupported;
		private   volatile int maxCacheFlushAndFetchRate;
		private   volatile boolean advancedIOMonitoringStatus;
		private   volatile boolean smartStatsSupport;
		private	  volatile boolean maxCacheReadCachePoolSizeSupported;
		/**
		 * On long fields, volatile also makes each read and write atomic. Without it, a 64-bit
		 * value may be seen half-written.
		 */
		private   volatile long maxCachePoolSize;
		private   volatile long maxCacheDirtyPageCount;

	/**
	 * These status fields are volatile so that a value written by one thread is seen by readers on
	 * other threads. A pair of fields is not updated atomically.
	 */
	private volatile int superCapBUStatus;
		private   volatile int superCapBUStorageStatus;
		private   volatile int superCapBUFuelStatus;
		private   volatile int superCapBUFuelCurrentTemp;
		private   volatile int superCapBUFuelTempThreshold;

	private volatile boolean isSuperCap = false;

	private volatile boolean isSuperCapTempThreshold = false;

    private volatile int backgroundCoherencyCheckStatus;
		private	  volatile boolean maxCacheDirtyStatus;

    private volatile int bsuperCapBUFuelChargeLevel; 
		private	  volatile int bsuperCapBUFuelLifeTimeEstimate;

    /**
     * Every field is volatile, so a single write is seen by later reads on other threads. Related
     * fields are still written one call at a time with no lock, so a reader can see a group such
     * as the green backup or encryption values part updated.
     */
    private volatile int featSuperCapLifeEstimation; 
		private   volatile int highestSeverity;
    private volatile int globalPhysicalDevicesWriteCachePolicy;
    private volatile int globalMaxSASPhyLinkRate;
    private volatile int featSmartHistoryLog;
    private volatile boolean controllerModeSupportsMaxCache;
   private volatile int taskPriority;
    private volatile int pmStayAwakeStart;
    	private volatile int pmStayAwakeStop;
    	private volatile	int fsaOemId;
    	private volatile	String fsaApiVersion;
    	private volatile String fsaPCIBusID;

	private volatile String vpdECVersion = null;
    	private volatile boolean pmStayAwakeEnabled;
    	private volatile boolean copyBackEnabled;
    	private volatile int featSmartHBASupport;
    	private volatile int featAlarmSupport;
    	private volatile boolean runTimeBIOSEnabled;
    	private volatile boolean arrayBBSSupportEnabled;
    	private volatile boolean physicalDrivesDisplayedDuringPOSTEnabled;
    	private volatile int backplaneMode;
    	private volatile int biosHaltOnMissingDriveCount;
	private volatile String superCapSerialNumber = null;
    	private volatile int featSmartArrayController;
    	private volatile int featSmartArrayRapidParityInitSupport;
    	private volatile int featVerifyWriteSettting;
    	private volatile int featHBAModeLEDSupport;
    private volatile int featSmartCacheSupport;
    private volatile int featSmartCacheRaid1;
    private volatile int featSmartCacheRaid10;
    private volatile int featSmartCacheRaid5;
    private volatile int featSmartCacheRaid50;
    private volatile int featSmartCacheRaid6;
    private volatile int featSmartCacheRaid60;
    private volatile int featCacheSupport;
    private volatile int featReadCacheChangeable;

    private volatile String cacheSerialNumber;
		
		private volatile boolean raid6ADGStatus;
	    private volatile String hardwareRevision;
	    private volatile int rebuildPriority;
    private volatile int expandPriority;
	    private volatile int consistencyCheckDelay;
	    private volatile boolean parallelConsistencyCheck;
	    private volatile int queueDepth;
	    private volatile int monitorAndPerformanceDelay;
	    private volatile boolean elevatorSort;
	    private volatile boolean degradedPerformanceOptimization;

	// OT Cache
	private volatile boolean waitForCacheRoom;
	    private volatile int postPromptTimeout;
	    private volatile int readCachePercentage;
	    private volatile int writeCachePercentage;
	    private volatile boolean noBatteryWriteCache;

	// SSD Caching Variables
	private volatile String ssdCachingVersion = null;
	    private volatile String cacheBackupPowerSource;
	    private volatile int batteryOrCapacitorCount;
	    private volatile String batteryOrCapacitorStatus;
	    private volatile int greenBackupSupercapCurrentTemperature;
	    private volatile int numberOfPorts;
	    private volatile int numberOfInternalPorts;
	    private volatile int numberOfExternalPorts;
	    private volatile boolean bootController;
	    private volatile String primaryBootVolume;
	    private volatile String secondaryBootVolume;
	    private volatile String driverName;
	    private volatile boolean driverSupportsHPSSDSmartPath;
	    private volatile String pciAddress;
	    private volatile String hostSerialNumber;
	    private volatile int parallelConsistencyCheckCount;
    private volatile int consistencyCheckMode;
    private volatile boolean spareActivationMode;
    private volatile int latency;
    private volatile boolean isBlinking;
		private volatile int	numberOfLEDsOn; // number of drives with its identify LED blinking
    private volatile int identifyLEDsBlinkingOriginalDuration;
    private volatile int identifyLEDsBlinkingElapsedDuration;
    private volatile int verifyWriteSetting;
    private volatile int i2cAddress;
    private volatile String greenBackupPowerStatus;
   private volatile int totalNumberOfGreenBackups;
    private volatile int greenBackupMajorVersion;
    private volatile int greenBackupMinorVersion;
    private volatile String greenBackupHardWareError;
    private volatile boolean greenBackupPreservationStatus;
    private volatile boolean greenBackupPreservationSet;
    private volatile int greenBackupBatteryGoodCount;
    private volatile int greenBackupBatteryPackCount;
    private volatile String greenBackupBatteryStatus;
    private volatile int lastGreenBackuptTime;
   private volatile int restoreGreenBackupTime;
    private volatile int greenBackupBatteryFailedList;
    private volatile String greenBackupPowerType;
		private volatile int greenBackupSupercapVoltage;
    private volatile int greenBackupSupercapMaxVoltage;
    private volatile int greenBackupSupercapActiveCurrent;
    private volatile int greenBackupSupercapHealthStatus;
    private volatile int greenBackupSupercapRelativeCharge;
		private volatile int greenBackupSupercapThresholdTemperature;
    private volatile int greenBackupSupercapMaxTemperature;
    private volatile String i2cClockSpeed;
    private volatile boolean i2cClockStretchingStatus;
    private volatile boolean i2cEnabled;
    private volatile int powerMode;
    private volatile int powerModeOperational;
    private volatile int survivalMode;
    private volatile boolean lowAutomatedPowerModeSupport;
    private volatile boolean lowPowerModeSupport;
    private volatile boolean performantPowerModeSupport;
    private volatile boolean powerModeRebootRequired;
    private volatile String manufacturingPartNumber;
    private volatile String manufacturingSparePartNumber;
    private volatile String manufacturingWellnessLog;
   private volatile int writeCacheBypassThreshold;
    private volatile boolean temperatureSensorSupported;

    private volatile int cacheArrayCount;

    private volatile int cacheLogicalDriveCount;

    private volatile int cachePhysicalDriveCount;
    
    private volatile int cacheStatus;
   private volatile int unassignedPhysicalDriveCount;
   private volatile int sparePhysicalDriveCount;
    private volatile int dataPhysicalDriveCount;
		private volatile int heatSensorThresholdHi;
		private volatile int heatSensorThresholdDead;
		private volatile int heatSensorThresholdWarning;
    private volatile boolean cacheHasBatteryBackedWriteCache;
    private volatile boolean smartCacheEnabled;
    private volatile boolean ssdCachingRaid5WriteBackEnabled;
    
    private volatile String cacheState;
    private volatile boolean encryptionEnabled;
    /**
     * Until their setters run, the boolean fields read false, the int and long fields read 0 and
     * the String fields read null.
     */
    private volatile boolean encryptionLicenseInstalled;
    private volatile boolean expressLocalEncryptionEnabled;
    private volatile String encryptionLoginStatus;
    private volatile boolean encryptionControllerPasswordConfigured;
    private volatile boolean encryptionCryptoOfficerPasswordConfigured;
    private volatile boolean encryptionUserPasswordConfigured;
    private volatile boolean allowPlainTextVolumes;
    private volatile boolean keyManagamentModeConfigured;
    private volatile String encryptionRtcSramStatus;
    private volatile boolean encryptionMasterKeyConfigured;
    private volatile boolean encryptionRemoteModeMasterKeyMismatch;
    private volatile boolean encryptionMasterKeyResetInProgress;
    private volatile boolean encryptionLocalKeyCacheEnabled;
    private volatile boolean encryptionFWLockedForUpdate;
    private volatile boolean encryptionLocalKeyCacheSupported;
    /**
     * True if the controller is in the state of Online Firmware Update.
     */
    private volatile boolean encryptionControllerLocked;
    /**
     * True if the controller has the crypto password suspended during an
     * online firmware update. Contains the state of controller password after
     * the firmware update is completed
     */
    private volatile boolean encryptionHasSuspendedControllerPassword;
    private volatile int encryptionControllerPasswordUnlockAttemptsRemaining;
    private volatile int encryptionCryptoPasswordUnlockAttemptsRemaining;
    private volatile int encryptionUserPasswordUnlockAttemptsRemaining;
    /**
     * True if one or more Logical devices are in locked stated as a result of
     * controller firmware reset with a crypto password suspended during an
     * online firmware update.
     */
    private volatile boolean encryptionLDLockedMissingControllerPwd;
    /**
     * True if the password recovery parameters are set on the controller.
     */
    private volatile boolean encryptionPasswordRecoveryParametersSet;
    private volatile boolean encryptionSSDSmartPathMixingSupported;
    private volatile boolean encryptionSmartCacheMixingSupported;
    private volatile boolean encryptionSkipControllerPwdEnabled;
    private volatile int enryptionToggleSettingValue;
    private volatile int encryptionKeyManagementModeValue;
    private volatile String encryptionPasswordRecoveryQuestion;
    private volatile int encryptionMixedVolumesValue;
    private volatile boolean lockFirmWare;
    private volatile int encryptedLogicalDriveCount;
    private volatile int encryptedPhysicalDriveCount;
    private volatile int encryptionCryptoLockoutSecondsRemaining;
    private volatile int encryptionUserLockoutSecondsRemaining;
    private volatile int powerConsumption;
    private volatile int controllerNVRAMChecksumStatus;
    private volatile int sanitizeLockSetting;
    private volatile boolean sanitizeLockSettingChanged;
    private volatile int pendingSanitizeLockSetting;
   private volatile int smartPollSetting;
    private volatile int maximumSafeFullStripeSizeInKB;
		/**
		 * Held as a long in megabytes, apart from the int cacheMemory above. Nothing in these
		 * declarations keeps the two in step.
		 */
		private volatile long cacheMemoryInMB;
    private volatile boolean encryptedLogicalWithoutKey;
    private volatile long maxCacheUsedSize;
    private volatile long maxCacheUnusedSize;

    private volatile int associatedLogicalDeviceIdOfLastMaxCache;
    private volatile String maxCacheAlgoInfoValues;
    private volatile boolean inconsistencyRepairPolicy;
    private volatile boolean consistencyCheckInconsistencyNotification;
   private volatile int writeCachePolicyForConfiguredDrives;
   private volatile int writeCachePolicyForUnconfiguredDrives;
   private volatile int writeCachePolicyForHBADrives;
    private volatile boolean survivalModeConfigurable;
		/**
		 * These explicit starting values equal Java's defaults for the type, so removing the
		 * initializers would not change behaviour.
		 */
		private volatile boolean disableMaxCryptoTab=false;
    // Encrypted Logical Volumes without keys count
    private volatile int encryptedLogicalDeviceWithoutKeyCount = 0;

	private volatile String wwn = null;
    private volatile String physicalDeviceBootTypeConnectorName;
    private volatile boolean containsLogicalWithImproperlyConnectedDrive = false;
    //Flags for detecting the states of the child devices of the controller
    private volatile boolean containsLogicalDeviceInAbnormalState;
    private volatile boolean connectorPhyInformationUnknown;
    private volatile boolean controllerHasAnArrayInTransformation;
    private volatile boolean cachePropertiesChangeable;
		
		/**
		 * A put under a key that is already present replaces the earlier event, so at most one
		 * event is kept per key. It is package-private, so other classes in this package can read
		 * and change it directly.
		 */
		Map<Integer,RaidEvent> warningAndErrorEventMap=new HashMap<Integer,RaidEvent>();

		/**
		 * Created empty at construction, so unlike the TreeSet fields above it can be iterated
		 * without a null check.
		 */
		private List<TemperatureSensor> temperatureSensorList= new ArrayList<TemperatureSensor>();
		
		private volatile boolean controllerModeChangeSupported;
    private volatile String extendedControllerName;
    private volatile boolean driverSupportsOnlineFirmwareActivation;
    private volatile int onlineFirmwareActivationStatus;
    private volatile int onlineFirmwareActivationDelayTimeRemaining;
    private volatile int onlineFirmwareActivationPercentage;
    private volatile int deviceAlertCount;
		
		/**
		 * Typed as Object, so any value can be stored here, and readers must check the runtime
		 * type before casting. When the adapter is serialized, each stored object must be
		 * serializable as well.
		 */
		private Object primaryBootDevice;
   private Object secondaryBootDevice;
    private Object primaryAndSecondaryBootDevice;

    private volatile String cacheStateDisabledReason;
    private volatile String physicalDeviceOSPartitionConnectorName;
    private volatile boolean nativeDataOfNVMe;
    private volatile int nameSpaceCountOfNVMe;
    private volatile int maxNVMeStripeSizeKB;
    private volatile int hostBusTypeVersion;
   private volatile int transformationCacheSize;

		/**
		 * Every active/pending pair from here on starts at the same value. Code that compares the
		 * two to detect a pending change sees none until one side is assigned.
		 */
		private volatile int activeI2CAddress=-1;

	/**
	 * These pending fields start at -1, and the clock speed at "Unknown", until their setters run.
	 * Nothing in this class writes those defaults back later.
	 */
	private volatile int pendingI2CAddress = -1;

    private volatile int activeOutOfBandInterface = -1;
    private volatile int pendingOutOfBandInterface = -1;
    /**
     * "Unknown" holds only until setActiveI2CClockSpeed is first called. After that, a null
     * argument leaves null, not "Unknown".
     */
    private volatile String activeI2CClockSpeed = "Unknown";
    private volatile String pendingI2CClockSpeed = "Unknown";

    private volatile int activeI2CClockStretchingStatus = -1;
    private volatile int pendingI2CClockStretchingStatus = -1;

    private volatile int activeSMBusDeviceType = -1;
    private volatile int pendingSMBusDeviceType = -1;

    private volatile int activeSMBusChannel = -1;
    private volatile int pendingSMBusChannel = -1;

    private volatile int activeStaticEID = -1;
    private volatile int pendingStaticEID = -1;

    private volatile int activeVDMNotification = -1;
    private volatile int pendingVDMNotification = -1;

    private volatile int discoveryProtocolChangeOperationSupportCount;
    private volatile boolean rebootRequiredForBackplaneDiscoveryProtocol;

	//Supports get and put interfaces for Discovery_protocol feature
	private volatile boolean supportsGetCurrentDiscoveryProtocol;
    private volatile boolean supportsGetDefaultDiscoveryProtocol;
    private volatile boolean supportsGetnextRebootForDiscoveryProtocol;
    private volatile boolean supportsSetnextRebootForDiscoveryProtocol;
    private volatile long expanderMinimumScanDuration;
    private volatile long expanderScanTimeout;
    private volatile String physicalSlotInString;
    private volatile boolean minimumStripeSizeEnabled;
    private volatile int minimumRaid01StripeSize;
    private volatile int minimumRaidParityStripeSize;
    private volatile int maxRaid01StripeSize;
    private volatile int maxRaid5ParityStripeSize;
    private volatile int maxRaid6ParityStripeSize;
    
    private volatile int connectorCountWithAutoDetectProtocolSupport;

    private volatile int connectorCountWithUBMProtocolSupport;

    private volatile int connectorCountWithSGPIOProtocolSupport;

    private volatile int connectorCountWithUBMPCIeProtocolSupport;

    private volatile int connectorCountWithDirectAttachProtocolSupport;

    private volatile int connectorCountWithVPPProtocolSupport;
   private volatile int readCacheSize;

	// Write cache size
	private volatile int writeCacheSize;

    private volatile int batteryBackedCacheSize;
    private volatile int nonBatteryBackedCacheSize;
		
		private volatile boolean maxCacheBackgroundCheckEnabled;
    private volatile boolean cacheMemoryNotFullyBatteryBacked;

    private volatile int cacheRatioMaxWritePercentage;
		
		private volatile boolean rebootReasonSupport;
    
    private volatile boolean coldBootRequired;
   
   private volatile String rebootStatus;
    private volatile String manufacturingModel;
    private volatile String manufacturingCardSKU;
   
   private volatile int systemVendorID;
   private volatile int systemDeviceID;
   private volatile int subSystemVendorID;
   private volatile int subSystemDeviceID;
		
		private volatile int predictiveFailureSATASSDDriveCount;
    private volatile int predictiveFailureSASSSDDriveCount;
    //flags for SED disk encryption
    private volatile boolean controllerSEDEncryption;
    private volatile String controllerSEDEncryptionStatus;
    private volatile int controllerSEDEncryptionMode;
    private volatile int controllerSEDEncryptionOperationalStatus;
    private volatile String controllerSEDEncryptionMasterKeyIdentifier;
    
    private volatile boolean controllerPasswordStatusSEDEncryption;
    private volatile int controllerPasswordAttemptsLeftSEDEncryption;
    private volatile int controllerPasswordCountDownTimerSEDEncryption;
    private volatile boolean takingSEDOwnershipOnControllerApplicable;
    private volatile boolean revertingToOFSOnControllerApplicable;
    private volatile boolean importForeignSEDOnControllerApplicable;
    private volatile boolean importSEDForeignResetKeyOnControllerApplicable;
		private volatile String hardwareMinorRevision;
		
		private volatile int activeMaximumReadRequestSize;
    private volatile int pendingMaximumReadRequestSize;
    private volatile int maximumPayloadSize;

    private volatile int currentKeyCacheRetryAttempts;
    private volatile int currentKeyCacheRetryInterval;
    private volatile int persistentEventLogPolicy;
    private volatile boolean encryptionPersistentKeyCacheEnabled;
		
		private volatile int uefiHealthReportingMode;
   private volatile String spdmVersion;
   private volatile String spdmEndpointID;
   private volatile int spdmCryptoTimeoutExponent;
   private volatile String spdmSlotStatus;
		/**
		 * The SPDM slot map and the two lists below start empty, not null. HashMap allows a null
		 * key and null values, so a get that returns null does not prove the key is absent.
		 */
		private Map<String,String> spdmSlotStatusMap=new HashMap<String,String>();
		private List<String> spdmAvailableSlotStatusList= new ArrayList<String>();
	
	/**
	 * Starts empty, so it is non-null until setSpdmValidAndSealedSlotStatusList is given null.
	 */
	private List<String> spdmValidAndSealedSlotStatusList = new ArrayList<String>();

    /**
     * The SPDM flags are volatile, so a value set on one thread is visible to readers on other
     * threads without locking. Each flag is published on its own, not as a group.
     */
    private volatile boolean spdmCapabilitiesCacheNegotiatedState;

    private volatile boolean spdmCapabilitiesDigestsAndCertificate;

    private volatile boolean spdmCapabilitieSupportChallenges;

    private volatile boolean spdmMeasuresSupportFresh;

    private volatile boolean spdmMeasuresSupportWithSignature;

    private volatile boolean spdmMeasuresSupportWithoutSignature;
    private volatile boolean spdmSupportpreSharedKeyDerivedKey;
    private volatile boolean spdmSupportPreSharedKeySingleKey;
    private volatile String spdmAuthorityKeyIdentifier;


    private volatile boolean spindownSpares;
    private volatile boolean controllerNeedsToBeFlashedOnce;
    private volatile boolean dirtyCacheFlushFailures;
    private String nandFlashType;
    private String norFlashType;
    private volatile boolean configuredPCIeNVMeDriveRebootRequired;
    private volatile boolean unconfiguredPCIeNVMeDriveRebootRequired;
    private volatile boolean nvmeDriveCongigurationChangedRebootReason;
		/**
		 * Static, so every CcodeAdapter instance shares this one monitor. A block synchronized on
		 * it excludes all adapters at once, not just the current one. Being static, it is never
		 * part of an adapter's serialized state.
		 */
		private static final Object LOCK = new Object();

    private volatile int defaultMaximumPhylinkRate;

    private volatile int defaultInternalPortPCIeRateLimit;

    private volatile int maxPhysicalDriveCountSupported;

    private String failedControllerLockupCode;

    /**
     * ConcurrentHashMap accepts no null keys or values, so a put with either throws
     * NullPointerException.
     */
    private ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveMap = new ConcurrentHashMap<String, List<CcodeHardDrive>>();

    private Map<String, List<CcodeHardDrive>> dedicatedSpareMap = new ConcurrentHashMap<String, List<CcodeHardDrive>>();

    private List<CcodeHardDrive> secureEraseDriveList = new ArrayList<CcodeHardDrive>();

    private volatile boolean nvmeDriveLabelModifiedRebootReason;

    private volatile boolean atleastOneXLRManagedNVMeDrive;

    public int getDefaultInternalPortPCIeRateLimit() {

        return this.defaultInternalPortPCIeRateLimit;
    }

    public void setDefaultInternalPortPCIeRateLimit(int defaultInternalPortPCIeRateLimit) {

        // The comparison only skips a redundant volatile write. The end state is the same as a
        // plain assignment.
        if (this.defaultInternalPortPCIeRateLimit != defaultInternalPortPCIeRateLimit) {
            this.defaultInternalPortPCIeRateLimit = defaultInternalPortPCIeRateLimit;
        }
    }

    private volatile int controllerAdditionalStatus;

    private volatile int numberOfRemainingNVMeConfigUpdates;

    private volatile int numaNode;

    private volatile int defaultExternalPortPCIeRateLimit;

    public int getDefaultExternalPortPCIeRateLimit() {

        return defaultExternalPortPCIeRateLimit;
    }

    public void setDefaultExternalPortPCIeRateLimit(int defaultExternalPortPCIeRateLimit) {

        if (this.defaultExternalPortPCIeRateLimit != defaultExternalPortPCIeRateLimit) {
            this.defaultExternalPortPCIeRateLimit = defaultExternalPortPCIeRateLimit;
        }
    }

    public int getDefaultMaximumPhylinkRate() {

        return this.defaultMaximumPhylinkRate;
    }

    public void setDefaultMaximumPhylinkRate(int defaultMaximumPhylinkRate) {

        if (this.defaultMaximumPhylinkRate != defaultMaximumPhylinkRate) {
            this.defaultMaximumPhylinkRate = defaultMaximumPhylinkRate;
        }
    }

    public CcodeAdapter(RaidSystem systemIN, int adapterTypeIN, int adapterIDIN, int adapterStatusIN,
            String biosVersionIN, String firmwareVersionIN, String driverVersionIN, int physicalSlotIN,
            boolean unattendedIN, boolean clusteringIN, CcodeAdapterFeatures featuresIN, InitiatorIDs initiatorIDsIN,
            Progress progressIN, AdapterLimits limitsIN, String vendorIN, String modelIN, int installedMemoryIN,
            int cacheMemoryIN, int batteryStatusIN, int batteryPercentChargedIN, int batteryMinutesRemainingIN,
            int alarmStateIN, String fsaVersionIN, String serialNumberIN) {

        // The null and negative checks below only write trace logs. They reject nothing, so a null
        // or negative argument is stored as given.
        super(systemIN, adapterTypeIN, adapterIDIN, adapterStatusIN, biosVersionIN, firmwareVersionIN, driverVersionIN,
                physicalSlotIN, limitsIN);

        if (systemIN == null) {
            CcodeAdapter.LOGGER.trace("systemIN is null");
        }
        if (adapterTypeIN < 0) {
            CcodeAdapter.LOGGER.trace("adapterTypeIN is negative");
        }
        if (adapterIDIN < 0) {
            CcodeAdapter.LOGGER.trace("adapterIDIN is negative");
        }
        if (adapterStatusIN < 0) {
            CcodeAdapter.LOGGER.trace("adapterStatusIN is negative");
        }
        if (biosVersionIN == null) {
            CcodeAdapter.LOGGER.trace("biosVersionIN is null");
        }
        if (firmwareVersionIN == null) {
            CcodeAdapter.LOGGER.trace("firmwareVersionIN is null");
        }
        if (driverVersionIN == null) {
            CcodeAdapter.LOGGER.trace("driverVersionIN is null");
        }
        if (physicalSlotIN < 0) {
            CcodeAdapter.LOGGER.trace("physicalSlotIN is negative");
        }
        if (unattendedIN) {
            CcodeAdapter.LOGGER.trace("unattendedIN is true");
        }
        if (clusteringIN) {
            CcodeAdapter.LOGGER.trace("clusteringIN is true");
        }
        if (featuresIN == null) {
            CcodeAdapter.LOGGER.trace("featuresIN is null");
        }
        if (initiatorIDsIN == null) {
            CcodeAdapter.LOGGER.trace("initiatorIDsIN is null");
        }
        if (progressIN == null) {
            CcodeAdapter.LOGGER.trace("progressIN is null");
        }
        if (limitsIN == null) {
            CcodeAdapter.LOGGER.trace("limitsIN is null");
        }
        if (vendorIN == null) {
            CcodeAdapter.LOGGER.trace("vendorIN is null");
        }
        if (modelIN == null) {
            CcodeAdapter.LOGGER.trace("modelIN is null");
        }
        if (installedMemoryIN < 0) {
            CcodeAdapter.LOGGER.trace("installedMemoryIN is negative");
        }
        if (cacheMemoryIN < 0) {
            CcodeAdapter.LOGGER.trace("cacheMemoryIN is negative");
        }
        if (batteryStatusIN < 0) {
            CcodeAdapter.LOGGER.trace("batteryStatusIN is negative");
        }
        if (batteryPercentChargedIN < 0) {
            CcodeAdapter.LOGGER.trace("batteryPercentChargedIN is negative");
        }
        if (batteryMinutesRemainingIN < 0) {
            CcodeAdapter.LOGGER.trace("batteryMinutesRemainingIN is negative");
        }
        if (alarmStateIN < 0) {
            CcodeAdapter.LOGGER.trace("alarmStateIN is negative");
        }
        if (fsaVersionIN == null) {
            CcodeAdapter.LOGGER.trace("fsaVersionIN is null");
        }
        if (serialNumberIN == null) {
            CcodeAdapter.LOGGER.trace("serialNumberIN is null");
        }

        unattended = unattendedIN;
        clustering = clusteringIN;
        initiatorIDs = initiatorIDsIN;
        progress = progressIN;
        // The feature queries (supports) read features for most IDs, so an adapter built without
        // feature data gets one that reports nothing as supported.
        features = featuresIN != null ? featuresIN : new CcodeAdapterFeatures();
        // Vendor and model are both derived from the raw pair before typeName is built, so
        // typeName must stay after these two calls. With a derived vendor "V" and model "M",
        // typeName is "V M".
        vendor = rebrandVendor(modelIN, vendorIN);
        model = rebrandModel(modelIN, vendorIN);
        typeName = vendor + " " + model;
        installedMemory = installedMemoryIN;
        cacheMemory = cacheMemoryIN;
        batteryStatus = batteryStatusIN;
        batteryPercentCharged = batteryPercentChargedIN;
        batteryMinutesRemaining = batteryMinutesRemainingIN;
        alarmState = alarmStateIN;
        // Alarm state 1 is an alarm that is there and on, as the alarm events report it.
        alarmSupported = alarmStateIN == 1;
        alarmEnabled = alarmStateIN == 1;
        fsaVersion = fsaVersionIN;
        serialNumber = serialNumberIN;

        scrubPeriod = 0;

        // Only type 1280 gets the CCODE key. Every other value falls to the unknown-controller
        // key.
        switch (adapterTypeIN) {
        default:
            adapterTypeKey = "infoControllerAdaptecUnknown";
            break;
        case 1280:
            adapterTypeKey = "infoControllerCCODE";
            break;
        }

        // The containers receive this adapter, so they must be created after super() and the field
        // setup above.
        setLogicalDrivesContainer(new CcodeLogicalDrives(this));
        setArraysContainer(new CcodeArrays(this));
        setHotSpareDrivesContainer(new CcodeHotSpareDrives(this));
        setPhysicalDrivesContainer(new CcodePhysicalDrives(this));

        powerMgtSpinupInternal = 0;
        powerMgtSpinupExternal = 0;
        powerMgtBlackoutEnabled = false;
        powerMgtBlackoutStart = 0;
        powerMgtBlackoutStop = 0;

    }

    /**
     * A null connector is logged but still passed to add. A TreeSet with natural ordering throws
     * NullPointerException on a null element.
     */
    public final void addConnector(SASConnector connector) {

        if (connector == null) {
            CcodeAdapter.LOGGER.trace("connector is null");
        }
        // The set is created on the first add, so sasConnectors stays null until a connector is
        // added.
        if (sasConnectors == null) {
            sasConnectors = new TreeSet<SASConnector>();
        }

        SASConnector[] sasConnectorsArray = new SASConnector[1];
        sasConnectorsArray[0] = connector;

        // TreeSet drops an element that compares equal to one already present. Duplicates are
        // ignored silently, and only new connectors are logged.
        if (sasConnectors.add(sasConnectorsArray[0])) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }

    }

    public final void addLaneInfo(SASLaneInfo laneInfo) {

        if (laneInfo == null) {
            CcodeAdapter.LOGGER.trace("laneInfo si null");
        }
        // Created on the first add. As with connectors, an equal lane entry is ignored and a null
        // is still handed to the set.
        if (sasLanes == null) {
            sasLanes = new TreeSet<SASLaneInfo>();
        }

        SASLaneInfo[] sasLaneInfosArray = new SASLaneInfo[1];
        sasLaneInfosArray[0] = laneInfo;

        if (sasLanes.add(sasLaneInfosArray[0])) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }
    }

    public void addOnboardExpanderAddress(String wwn) {

        // Addresses are kept sorted and unique. Adding the same WWN twice leaves one entry.
        if (onboardExpanderAddresses == null) {
            onboardExpanderAddresses = new TreeSet();
        }
        if (onboardExpanderAddresses.add(wwn)) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }
    }

    public final void addPhy(SASPhy phy) {

        if (phy == null) {
            CcodeAdapter.LOGGER.trace("phy is null");
        }
        // This is a raw TreeSet, so the element type is not checked. The elements must still be
        // mutually comparable, or add throws ClassCastException.
        if (sasPhys == null) {
            sasPhys = new TreeSet();
        }

        SASPhy[] sasPhyArray = new SASPhy[1];
        sasPhyArray[0] = phy;

        if (sasPhys.add(sasPhyArray[0])) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }
    }

    /**
     * Events are keyed by event code. A later event with the same code replaces the earlier one,
     * so one event is kept per code.
     */
    public void addWarningAndErrorEvent(RaidEvent event) {

        // A null event is ignored with an info log rather than stored.
        if (event == null) {
            CcodeAdapter.LOGGER.info("event is null, returning");

            return;

        }

        RaidEvent[] raidEvents = new RaidEvent[1];
        raidEvents[0] = event;

        warningAndErrorEventMap.put(raidEvents[0].getEventCode(), raidEvents[0]);

    }

    @Override
    public boolean canSupportAdditionOf(RaidObject obj) {

        // A null object is only logged. The decision is left entirely to the superclass.
        if (obj == null) {
            CcodeAdapter.LOGGER.trace("obj is null");

        }

        RaidObject[] raidObjects = new RaidObject[1];
        raidObjects[0] = obj;

        return super.canSupportAdditionOf(raidObjects[0]);
    }

    @Override
    public RaidObject emptyClone() {

        // A copy is built only for a non-negative status or -5. For any other status this returns
        // null, and callers must handle that.
        int status = getStatus();
        CcodeAdapter adapter = null;
        if (status >= 0 || status == -5) {
            // hasEnabled(103) and hasEnabled(4) are passed in the unattended and clustering
            // positions. The copy gets its own fresh containers from the constructor.
            adapter = new CcodeAdapter(getRaidSystem(), getAdapterType(), getID(), status, getBIOSVersion(),
                    getFirmwareVersion(), getDriverVersion(), getPhysicalSlot(), hasEnabled(103),
                    hasEnabled(4), features, getInitiatorIDs(), getProgress(), getLimits(), vendor,
                    model, installedMemory, cacheMemory, batteryStatus, batteryPercentCharged, batteryMinutesRemaining, alarmState,
                    fsaVersion, serialNumber);
            if (adapter != null) {
                // remove is called on the new copy with this adapter's containers as arguments.
                // Each successful removal is only trace-logged.
                if (adapter.remove(getLogicalDrivesContainer())) {
                    CcodeAdapter.LOGGER.trace("Removed the element");
                }
                if (adapter.remove(getHotSpareDrivesContainer())) {
                    CcodeAdapter.LOGGER.trace("Removed the element");
                }
                if (adapter.remove(getPhysicalDrivesContainer())) {
                    CcodeAdapter.LOGGER.trace("Removed the element");
                }
            }
        }
        return adapter;
    }

    /**
     * @return the activeI2CAddress
     */
    public int getActiveI2CAddress() {

        return this.activeI2CAddress;
    }

    public String getActiveI2CClockSpeed() {

        return this.activeI2CClockSpeed;
    }

    public int getActiveI2CClockStretchingStatus() {

        return this.activeI2CClockStretchingStatus;
    }

    /**
     * @return the activeMaximumReadRequestSize
     */
    public int getActiveMaximumReadRequestSize() {

        return this.activeMaximumReadRequestSize;
    }

    /**
     * @return the activeOutOfBandInterface
     */
    public int getActiveOutOfBandInterface() {

        return this.activeOutOfBandInterface;
    }

    public int getActiveSMBusChannel() {

        return this.activeSMBusChannel;
    }

    public int getActiveSMBusDeviceType() {

        return this.activeSMBusDeviceType;
    }

    private String getActiveSMBUSDeviceTypeStr(int devType) {

        String activeSMBUSDeviceTypeStr = "";
        // Codes 0, 1, 2 and 255 map to their own localized text. Any other value, including
        // negatives such as the -1 initial value, shows as unknown.
        switch (devType) {
        case 0:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("default");
            break;
        case 1:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("smBusDeviceTypeFixed");
            break;
        case 2:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("smBusDeviceTypeARP");
            break;
        case 255:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("notApplicable");
            break;
        default:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("unknown");
            break;
        }
        return activeSMBUSDeviceTypeStr;
    }

    /**
     * @return the activeStaticEID
     */
    public int getActiveStaticEID() {

        return this.activeStaticEID;
    }

    /**
     * @return the activeVDMNotification
     */
    public int getActiveVDMNotification() {

        return this.activeVDMNotification;
    }

    @Override
    public final String getAdapterTypeKey() {

        return adapterTypeKey;
    }

    @Override
    public final String getAdapterTypeName() {

        // Status 8 replaces the controller name with the driver-update message. Callers that need
        // the model name in every state should read it elsewhere.
        if ((getStatus() == 8)) {
            return JCRMUtil.nls("infoControllerUpdateDriver");
        } else {
            return typeName;
        }
    }

    public int getAlarmState() {

        return alarmState;
    }

    /**
     * Returns a new list holding only the CcodeHardDrive instances that report self-encryption.
     * The list is empty, never null, when none match.
     */
    private List<CcodeHardDrive> getAllSEDPhysicalDevice() {

        List<CcodeHardDrive> sedHardDriveList = new ArrayList<CcodeHardDrive>();

        Vector physicalDeviceCollection = this
                .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

        for (Object object : physicalDeviceCollection) {

            if (object instanceof CcodeHardDrive) {

                CcodeHardDrive eachHardDrive = (CcodeHardDrive) object;

                if (eachHardDrive.isSelfEncryptingDrive()) {

                    if (sedHardDriveList.add(eachHardDrive)) {
                        CcodeAdapter.LOGGER.trace("Added the element");
                    }
                }
            }
        }

        return sedHardDriveList;
    }

    public int getAssociatedLogicalDeviceIdOfLastMaxCache() {
        return associatedLogicalDeviceIdOfLastMaxCache;
    }

    /*
     * Method to know the number of RAID physical drives/HDD attached/connected
     * to given SAS Connector
     *
     * @param connIN - SAS Connector whose drives to be enumerated
     * @return int - number of drives attached to given connector
     */
    public int getAttachedDriveCount(SASConnector connIN) {

        // A null connector yields 0 unless capability 259 is supported, because only that path
        // counts drives without looking at a connector.
        if (connIN == null && !this.supports(259)) {
            CcodeAdapter.LOGGER.trace("connector is null and not softwatre raid, returning");
            return 0;
        }
        SASConnector[] connectorArray = new SASConnector[1];
        connectorArray[0] = connIN;

        int totalDriveCount = 0;
        int driveCount = 0;
        CcodeHardDrive drive;
        // A null filter asks for all physical devices. Only CcodeHardDrive entries are counted.
        Vector drives = getPhysicalDeviceCollection(null);
        RaidObject physicalDevice = null;
        while (driveCount < drives.size()) {
            physicalDevice = (RaidObject) drives.get(driveCount);

            if (physicalDevice instanceof CcodeHardDrive) {
                drive = (CcodeHardDrive) physicalDevice;

                // With 203 and 259 both supported, every drive counts regardless of connector.
                // With 203 alone, drives are matched by connector name. Otherwise they are matched
                // by connector ID.
                if (this.supports(203)) {
                    if (this.supports(259)) {
                        // software RAID
                        totalDriveCount = Math.addExact(totalDriveCount, 1);
                    } else {
                        // Names are compared ignoring case. A drive whose connector name is null
                        // would throw here.
                        if (drive.getConnectorName().equalsIgnoreCase(connectorArray[0].getConnectorName())) {
                            // Math.addExact throws ArithmeticException on int overflow instead of
                            // wrapping to a negative count.
                            totalDriveCount = Math.addExact(totalDriveCount, 1);
                        }
                    }
                } else {
                    // The cast makes the boxed argument an Integer, so contains can match Integer
                    // entries in the vector.
                    if (drive.getConnectorIDVec().contains((int) connectorArray[0].getConnectorID())) {
                        totalDriveCount = Math.addExact(totalDriveCount, 1);
                    }
                }
            }
            driveCount = Math.addExact(driveCount, 1);
        }

        return totalDriveCount;
    }

    /**
     * @return the backgroundCoherencyCheckStatus
     */
    public int getBackgroundCoherencyCheckStatus() {

        return this.backgroundCoherencyCheckStatus;
    }

    /**
     * @return the backplaneMode
     */
    public int getBackplaneMode() {

        return this.backplaneMode;
    }

    public int getBatteryBackedCacheSize() {
        return batteryBackedCacheSize;
    }

    /**
     * @return the batteryFRU
     */
    public String getBatteryFRU() {

        // Both a null and an empty FRU come back as "", so callers never get null.
        if (batteryFRU != null && batteryFRU.length() > 0) { return batteryFRU; }

        return "";
    }

    public int getBatteryMinutesRemaining() {

        return batteryMinutesRemaining;
    }

    /**
     * @return the batteryOrCapacitorCount
     */
    public int getBatteryOrCapacitorCount() {

        return this.batteryOrCapacitorCount;
    }

    /**
     * @return the batteryOrCapacitorStatus
     */
    public String getBatteryOrCapacitorStatus() {

        return this.batteryOrCapacitorStatus;
    }

    public int getBatteryPercentCharged() {

        return batteryPercentCharged;
    }

    @Override
    public int getBatteryStatus() {

        return batteryStatus;
    }

    /**
     * @return the BIOS build number, or an empty string if unknown
     */
    public String getBIOSBuildNum() {

        // A null build number is returned as "".
        return biosBuildNum != null ? biosBuildNum : "";

    }

    /**
     * @return the biosHaltOnMissingDriveCount
     */
    public int getBiosHaltOnMissingDriveCount() {

        return this.biosHaltOnMissingDriveCount;
    }

    @Override
    public int getBLBUStatus() {

        return blbuStatus;
    }

    /**
     * @return the bootController
     */
    public boolean getBootController() {

        return this.bootController;
    }

    public int getBsuperCapBUFuelChargeLevel() {

        return bsuperCapBUFuelChargeLevel;
    }

    public int getBsuperCapBUFuelCurrentDraw() {

        return bsuperCapBUFuelCurrentDraw;
    }

    public int getBsuperCapBUFuelLifeTimeEstimate() {

        return bsuperCapBUFuelLifeTimeEstimate;
    }

    public int getBsuperCapBUFuelLifeTimeMaxTemperature() {

        return bsuperCapBUFuelLifeTimeMaxTemperature;
    }

    public int getBsuperCapBUFuelLifeTimeMaxVoltage() {

        return bsuperCapBUFuelLifeTimeMaxVoltage;
    }

    public int getBsuperCapBUFuelVoltage() {

        return bsuperCapBUFuelVoltage;
    }

    public int getBsuperCapBUHealth() {

        return bsuperCapBUHealth;
    }

    public int getCacheArrayCount() {

        return this.cacheArrayCount;
    }

    /**
     * @return the cacheBackupPowerSource
     */
    public String getCacheBackupPowerSource() {

        return this.cacheBackupPowerSource;
    }

    /**
     * @return the cacheLogicalDriveCount
     */
    public int getCacheLogicalDriveCount() {

        return this.cacheLogicalDriveCount;
    }

    public long getCacheMemoryInMB() {

        return cacheMemoryInMB;
    }

    public int getCacheMemorySize() {

        return cacheMemory;
    }

    /**
     * @return the cachePhysicalDriveCount
     */
    public int getCachePhysicalDriveCount() {

        return this.cachePhysicalDriveCount;
    }

    public int getCacheRatioMaxWritePercentage() {

        return cacheRatioMaxWritePercentage;
    }

    /**
     * @return the cacheSerialNumber
     */
    public String getCacheSerialNumber() {

        return this.cacheSerialNumber;
    }

    public String getCacheState() {

        return this.cacheState;
    }

    /**
     * @return the cacheStateDisabledReason
     */
    public String getCacheStateDisabledReason() {

        return this.cacheStateDisabledReason;
    }

    /**
     * @return the cacheStatus
     */
    public int getCacheStatus() {

        return this.cacheStatus;
    }

    @Override
    public String getConfigWizardName() {

        // This is a fully qualified class name held as a string. Renaming or moving that class
        // needs this string updated to match.
        return "com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.gui.ContainerConfigWizard";
    }

    /**
     * @return the connectorCountWithAutoDetectProtocolSupport
     */
    public int getConnectorCountWithAutoDetectProtocolSupport() {

        return this.connectorCountWithAutoDetectProtocolSupport;
    }

    /**
     * @return the connectorCountWithDirectAttachProtocolSupport
     */
    public int getConnectorCountWithDirectAttachProtocolSupport() {

        return this.connectorCountWithDirectAttachProtocolSupport;
    }

    /**
     * @return the connectorCountWithSGPIOProtocolSupport
     */
    public int getConnectorCountWithSGPIOProtocolSupport() {

        return this.connectorCountWithSGPIOProtocolSupport;
    }

    /**
     * @return the connectorCountWithUBMPCIeProtocolSupport
     */
    public int getConnectorCountWithUBMPCIeProtocolSupport() {

        return this.connectorCountWithUBMPCIeProtocolSupport;
    }

    /**
     * @return the connectorCountWithUBMProtocolSupport
     */
    public int getConnectorCountWithUBMProtocolSupport() {

        return this.connectorCountWithUBMProtocolSupport;
    }

    /**
     * @return the connectorCountWithVPPProtocolSupport
     */
    public int getConnectorCountWithVPPProtocolSupport() {

        return this.connectorCountWithVPPProtocolSupport;
    }

    /**
     * Return the functional mode of the connector with the requested connector ID, or -1 if
     * no connector matches. Without feature 203, only the connector entry on lane 3 is used.
     */
    public int getConnectorMode(int connectorId) {
        SortedSet<SASConnector> connectors = getSASConnectors();
        Iterator connectorsItr = connectors.iterator();
        // The null test on the iterator only guards the loop. An empty connector set skips the
        // loop and falls through to -1.
        while ((connectorsItr != null) && (connectorsItr.hasNext())) {
            SASConnector connector = (SASConnector) connectorsItr.next();
            // With feature 203, the first connector in sorted order with a matching ID wins,
            // whatever its lane. Later entries with the same ID are never looked at.
            if (supports(203)) {
                if (connector.getConnectorID() == connectorId) {
                    return connector.getFunctionalMode();
                }
            } else {
                if ((connector.getLaneID() == 3) && (connector.getConnectorID() == connectorId)) {
                    return connector.getFunctionalMode();
                }
            }
        }
        return -1;
    }

    /**
     * Return a list of connectors which are in RAID mode or mixed mode, that is, whose
     * current and pending functional modes are both not 1.
     */
    public List<SASConnector> getConnectorsInRaidOrMixedMode() {
        List<SASConnector> connectorsInRaidOrMixedMode = new ArrayList<SASConnector>();
        SortedSet<SASConnector> connectors = getSASConnectors();
        Iterator connectorsItr = connectors.iterator();
        while ((connectorsItr != null) && (connectorsItr.hasNext())) {
            SASConnector connector = (SASConnector) connectorsItr.next();
            // A connector is kept only when both its current and its pending mode differ from 1. A
            // connector that is about to switch to mode 1 is therefore left out, and so is one
            // that is switching away from mode 1.
            if (connector.getFunctionalMode() != 1) {
                if (connector.getPendingFunctionalMode() != 1) {
                    // ArrayList.add always returns true, so this traces once for every connector
                    // added.
                    if (connectorsInRaidOrMixedMode.add(connector)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        }
        return connectorsInRaidOrMixedMode;
    }

    public int getConsistencyCheckDelay() {
        return consistencyCheckDelay;
    }

    public int getConsistencyCheckMode() {
        return consistencyCheckMode;
    }

    public int getControllerNVRAMChecksumStatus() {
        return controllerNVRAMChecksumStatus;
    }

    public int getControllerPasswordAttemptsLeftSEDEncryption() {
        return controllerPasswordAttemptsLeftSEDEncryption;
    }

    public int getControllerPasswordCountDownTimerSEDEncryption() {
        return controllerPasswordCountDownTimerSEDEncryption;
    }

    public String getControllerSEDEncryptionMasterKeyIdentifier() {
        return controllerSEDEncryptionMasterKeyIdentifier;
    }

    public int getControllerSEDEncryptionMode() {
        return controllerSEDEncryptionMode;
    }

    public int getControllerSEDEncryptionOperationalStatus() {
        return controllerSEDEncryptionOperationalStatus;
    }

    public String getControllerSEDEncryptionStatus() {
        return controllerSEDEncryptionStatus;
    }

    /**
     * Returns a new array on each call, in the order max continuous, dead, warning. A caller may
     * change it without affecting this adapter.
     */
    public int[] getControllerTemperatureInfo() {
        return new int[]{controllerTemperatureMaxContinus, controllerTemperatureDead, controllerTemperatureWarning};
    }

    public String getControllerWWN() {
        return controllerWWN;
    }

    /**
     * The stored copy-back flag is reported only when feature 59 is supported. Otherwise the text
     * is "not supported", whatever the flag holds.
     */
    private String getCopyBackString() {
        if (supports(59)) {
            if (copyBack) {
                return JCRMUtil.nls("enabled");
            } else {
                return JCRMUtil.nls("disabled");
            }
        } else {
            return JCRMUtil.nls("notSupported");
        }
    }

    public int getCpldVersionInFlash() {
        return cpldVersionInFlash;
    }

    public String getCpldVersionLoaded() {
        return cpldVersionLoaded;
    }

    /**
     * Returns a new array on each call, in the order current temperature, high threshold, low
     * threshold.
     */
    public int[] getCPUTemperatureInfo() {
        return new int[]{cpuTemperature, cpuTempThresholdHi, cpuTempThresholdLo};
    }

    public int getCurrentKeyCacheRetryAttempts() {
        return currentKeyCacheRetryAttempts;
    }

    public int getCurrentKeyCacheRetryInterval() {
        return currentKeyCacheRetryInterval;
    }

    public int getDataPhysicalDriveCount() {
        return dataPhysicalDriveCount;
    }

    /**
     * The one-element array does not copy anything. A caller gets the backing Vector itself, and
     * changes to it change this adapter's log. When no log is set, a new empty list is returned
     * each time, and additions to it are not kept.
     */
    public List getDDDLog() {
        if (dddLog != null) {
            List[] dddLogs = {dddLog};
            return dddLogs[0];
        } else {
            return new ArrayList();
        }
    }

    @Override
    public int getDefaultITPReadCacheMode() {
        // Example: with feature 176 the default is 2, without it the default is 1.
        return supports(176) ? 2 : 1;
    }

    @Override
    public int getDefaultLDTaskPriority() {
        return defaultLDTaskPriority;
    }

    @Override
    public int getDefaultMaxCacheWriteCacheMode() {
        return 1;
    }

    @Override
    public int getDefaultReadCacheMode() {
        // The mapping is inverted here: feature 80 gives 0 and its absence gives 1.
        return supports(80) ? 0 : 1;
    }

    @Override
    public int getDefaultStripeUnitSize() {
        // Example: feature 39 gives a default stripe unit of 256, otherwise 64.
        return supports(39) ? 256 : 64;
    }

    @Override
    public int getDefaultWriteCacheMode() {
        // Without feature 50 the result is 0 before the OEM type is checked, so the superclass
        // default is never used.
        if (!supports(50)) {
            return 0;
        }
        if (JCRMUtil.getOEMParameters().getOEMType() != 2) {
            return super.getDefaultWriteCacheMode();
        } else {
            // For OEM type 2 the result is 2 when a battery cache is installed or the BLBU status
            // is 1 or 2. It is 1 only when all three conditions fail.
            if (!isBatteryCacheInstalled() && ((getBLBUStatus() != 1) && (getBLBUStatus() != 2))) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Counts drives whose FRU number equals the empty string. A drive with a null FRU number is
     * not counted. When there is no adapter, the error is logged and 0 is returned. Math.addExact
     * throws ArithmeticException instead of wrapping past Integer.MAX_VALUE.
     */
    public int getDefunctDiskDriveCount() {
        int count = 0;
        com.ibm.sysmgt.raidmgr.dataproc.config.Adapter adapter = super.getAdapter();
        if (adapter != null) {
            Enumeration hardDriveEnum = adapter.enumerateHardDrives();
            while (hardDriveEnum.hasMoreElements()) {
                HardDrive harddrive = (HardDrive) hardDriveEnum.nextElement();
                if ("".equals(harddrive.getFruNumber())) {
                    count = Math.addExact(count, 1);
                }
            }
        } else {
            LOGGER.error("adapter object is null, unable to get the all basic arrray");
        }
        return count;
    }

    public boolean getDegradedPerformanceOptimization() {
        return degradedPerformanceOptimization;
    }

    public int getDeviceAlertCount() {
        return deviceAlertCount;
    }

    public int getDiscoveryProtocolChangeOperationSupportCount() {
        return discoveryProtocolChangeOperationSupportCount;
    }

    public String getDisplayBIOSVersion() {
        String displayBIOSVersion = "";
        if (getBIOSVersion() != null) {
            displayBIOSVersion = displayBIOSVersion + getBIOSVersion();
        }
        // Unlike the driver and firmware text, the BIOS build number is appended even with feature
        // 203. Example: version "1.2" with build "300" gives "1.2 (300)". With a null version and
        // build "300", the result is " (300)".
        if ((biosBuildNum != null) && (biosBuildNum.length() > 0)) {
            displayBIOSVersion = displayBIOSVersion + " (" + biosBuildNum + ")";
        }
        return displayBIOSVersion;
    }

    public String getDisplayDriverVersion() {
        String displayDriverVersion = "";
        if (getDriverVersion() != null) {
            displayDriverVersion = displayDriverVersion + getDriverVersion();
        }
        // With feature 203 the build number is left out, so only the version is shown.
        if (!supports(203) && (driverBuildNum != null) && (driverBuildNum.length() > 0)) {
            displayDriverVersion = displayDriverVersion + " (" + driverBuildNum + ")";
        }
        return displayDriverVersion;
    }

    @Override
    public String getDisplayFirmwareVersion() {
        String displayFirmwareVersion = "";
        if (getFirmwareVersion() != null) {
            displayFirmwareVersion = displayFirmwareVersion + getFirmwareVersion();
        }
        // The same rule as for the driver: with feature 203 only the firmware version is shown.
        if (!supports(203) && (firmwareBuildNum != null) && (firmwareBuildNum.length() > 0)) {
            displayFirmwareVersion = displayFirmwareVersion + " (" + firmwareBuildNum + ")";
        }
        return displayFirmwareVersion;
    }

    @Override
    public String getDisplayName() {
        // An assigned display name takes precedence over any status-based text.
        if (this.displayName != null) {
            return this.displayName;
        }

        String propertyName = "treeController";
        switch (this.getStatus()) {
            case 0:
            case 3:
            case 14:
                propertyName = "treeController";
                break;
            case 1:
                propertyName = "treeControllerFailed";
                break;
            case 8:
                propertyName = "treeControllerUpdateDriver";
                break;
            case 9:
                propertyName = "treeControllerLockupError";
                break;
            case 10:
                propertyName = "treeControllerSysPqiDriverConflict";
                break;
            case 11:
                propertyName = "treeControllerMissingNode";
                break;
            case 12:
                propertyName = "treeControllerPoweredOff";
                break;
            case 13:
                propertyName = "treeControllerCommunicationFailed";
                break;
            // An unlisted status gives an empty string rather than localized text. Statuses 0, 3
            // and 14 share the plain controller text.
            default:
                return "";
        }
        // The display ID is passed as the message argument of the chosen property.
        return JCRMUtil.nls(propertyName, new Object[]{this.getDisplayID()});
    }

    public String getDisplayPCIBusType() {
        switch (getPCIBusType()) {
            case 0:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypeUnknown");

            case 1:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypePCI");

            case 2:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypePCIX");

            case 3:
                return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypePCIE");
        }
        // Codes outside 0 to 3 get the same "unknown" text as code 0.
        return com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoControllerHostBusTypeUnknown");
    }

    public CcodeDriveErrorTable getDriveErrorLog() {
        // When no table is set, a new empty table is returned on each call and is not stored.
        // Entries added to it are lost.
        return (this.driveErrorLog != null) ? this.driveErrorLog : new CcodeDriveErrorTable();
    }

    public String getDriverBuildNum() {
        if (this.driverBuildNum != null) {
            return this.driverBuildNum;
        } else {
            return "";
        }
    }

    public String getDriverName() {
        return driverName;
    }

    public boolean getDriverSupportsHPSSDSmartPath() {
        return driverSupportsHPSSDSmartPath;
    }

    public boolean getElevatorSort() {
        return elevatorSort;
    }

    public int getEncryptedLogicalDeviceWithoutKeyCount() {
        return encryptedLogicalDeviceWithoutKeyCount;
    }

    public int getEncryptedLogicalDriveCount() {
        return encryptedLogicalDriveCount;
    }

    public int getEncryptedPhysicalDriveCount() {
        return encryptedPhysicalDriveCount;
    }

    public int getEncryptionControllerPasswordUnlockAttemptsRemaining() {
        return encryptionControllerPasswordUnlockAttemptsRemaining;
    }

    public int getEncryptionCryptoLockoutSecondsRemaining() {
        return encryptionCryptoLockoutSecondsRemaining;
    }

    public int getEncryptionCryptoPasswordUnlockAttemptsRemaining() {
        return encryptionCryptoPasswordUnlockAttemptsRemaining;
    }

    public int getEncryptionKeyManagementModeValue() {
        return encryptionKeyManagementModeValue;
    }

    public String getEncryptionLoginStatus() {
        return encryptionLoginStatus;
    }

    public int getEncryptionMixedVolumesValue() {
        return encryptionMixedVolumesValue;
    }

    public String getEncryptionPasswordRecoveryQuestion() {
        return encryptionPasswordRecoveryQuestion;
    }

    public String getEncryptionRtcSramStatus() {
        return encryptionRtcSramStatus;
    }

    public int getEncryptionUserLockoutSecondsRemaining() {
        return encryptionUserLockoutSecondsRemaining;
    }

    public int getEncryptionUserPasswordUnlockAttemptsRemaining() {
        return encryptionUserPasswordUnlockAttemptsRemaining;
    }

    public String getEngineeringChangeVersion() {
        // Both null and empty values come back as "", so callers never receive null.
        if ((this.ecVersion != null) && (this.ecVersion.length() > 0)) {
            return this.ecVersion;
        } else {
            return "";
        }
    }

    public int getEnryptionToggleSettingValue() {
        return enryptionToggleSettingValue;
    }

    public RaidEvent getEventByCode(int eventCodeIn) {
        // The isEmpty test is only a shortcut. A code that is not present also gives null, and the
        // int is boxed to an Integer key for the lookup.
        if (warningAndErrorEventMap.isEmpty()) return null;
        if (warningAndErrorEventMap.containsKey(eventCodeIn)) {
            return warningAndErrorEventMap.get(eventCodeIn);

        } else return null;
    }

    public long getExpanderMinimumScanDuration() {
        return expanderMinimumScanDuration;
    }

    public long getExpanderScanTimeout() {
        return expanderScanTimeout;
    }

    public int getExpandPriority() {
        return expandPriority;
    }

    public String getExtendedControllerName() {
        return extendedControllerName;
    }

    public int getFeatAlarmSupport() {
        return featAlarmSupport;
    }

    public int getFeatCacheSupport() {
        return featCacheSupport;
    }

    public int getFeatHBAModeLEDSupport() {
        return featHBAModeLEDSupport;
    }

    public int getFeatReadCacheChangeable() {
        return featReadCacheChangeable;
    }

    public int getFeatSmartArrayController() {
        return featSmartArrayController;
    }

    public int getFeatSmartArrayRapidParityInitSupport() {
        return featSmartArrayRapidParityInitSupport;
    }

    public int getFeatSmartCacheRaid1() {
        return featSmartCacheRaid1;
    }

    public int getFeatSmartCacheRaid10() {
        return featSmartCacheRaid10;
    }

    public int getFeatSmartCacheRaid5() {
        return featSmartCacheRaid5;
    }

    public int getFeatSmartCacheRaid50() {
        return featSmartCacheRaid50;
    }

    public int getFeatSmartCacheRaid6() {
        return featSmartCacheRaid6;
    }

    public int getFeatSmartCacheRaid60() {
        return featSmartCacheRaid60;
    }

    public int getFeatSmartCacheSupport() {
        return featSmartCacheSupport;
    }

    public int getFeatSmartHBASupport() {
        return featSmartHBASupport;
    }

    public int getFeatSmartHistoryLog() {
        return featSmartHistoryLog;
    }

    public int getFeatSuperCapLifeEstimation() {
        return featSuperCapLifeEstimation;
    }

    public CcodeAdapterFeatures getFeatures() {
        CcodeAdapterFeatures[] ccodeAdapterFeatures = new CcodeAdapterFeatures[1];
        ccodeAdapterFeatures[0] = features;
        // Cloning the array is shallow. The returned object is the same features instance held
        // here, and it may be null.
        return (ccodeAdapterFeatures.clone())[0];
    }

    public int getFeatVerifyWriteSettting() {
        return featVerifyWriteSettting;
    }

    public String getFirmwareBuildNum() {
        if (this.firmwareBuildNum != null) {
            return this.firmwareBuildNum;
        } else {
            return "";
        }
    }

    public String getFRU() {
        if ((this.FRU != null) && (this.FRU.length() > 0)) {
            return this.FRU;
        } else {
            return "";
        }
    }

    public String getFsaApiVersion() {
        return fsaApiVersion;
    }

    /**
     * Can return null. getFSABuildNum reads the same field but returns "" in place of null.
     */
    public String getFsaBuildNum() {
        return fsaBuildNum;
    }

    public String getFSABuildNum() {
        if (this.fsaBuildNum != null) {
            return this.fsaBuildNum;
        }

        return "";
    }

    public int getFsaOemId() {
        return fsaOemId;
    }

    public String getFsaPCIBusID() {
        return fsaPCIBusID;
    }

    public String getFSAVersion() {
        // Returns "" in place of null, so the result can be concatenated without a null check.
        if (this.fsaVersion != null) {
            return this.fsaVersion;
        }

        return "";
    }

    public int getFuncMode() {
        return funcMode;
    }

    public int getGlobalMaxSASPhyLinkRate() {
        return globalMaxSASPhyLinkRate;
    }

    public int getGlobalPhysicalDevicesWriteCachePolicy() {
        return globalPhysicalDevicesWriteCachePolicy;
    }

    public int getGreenBackupBatteryFailedList() {
        return greenBackupBatteryFailedList;
    }

    public int getGreenBackupBatteryGoodCount() {
        return greenBackupBatteryGoodCount;
    }

    public int getGreenBackupBatteryPackCount() {
        return greenBackupBatteryPackCount;
    }

    public String getGreenBackupBatteryStatus() {
        return greenBackupBatteryStatus;
    }

    public String getGreenBackupHardWareError() {
        return greenBackupHardWareError;
    }

    public int getGreenBackupMajorVersion() {
        return greenBackupMajorVersion;
    }

    public int getGreenBackupMinorVersion() {
        return greenBackupMinorVersion;
    }

    public String getGreenBackupPowerStatus() {
        return greenBackupPowerStatus;
    }

    public String getGreenBackupPowerType() {
        return greenBackupPowerType;
    }

    public int getGreenBackupSupercapActiveCurrent() {
        return greenBackupSupercapActiveCurrent;
    }

    public int getGreenBackupSupercapCurrentTemperature() {
        return greenBackupSupercapCurrentTemperature;
    }

    public int getGreenBackupSupercapHealthStatus() {
        return greenBackupSupercapHealthStatus;
    }

    public int getGreenBackupSupercapMaxTemperature() {
        return greenBackupSupercapMaxTemperature;
    }

    public int getGreenBackupSupercapMaxVoltage() {
        return greenBackupSupercapMaxVoltage;
    }

    public int getGreenBackupSupercapRelativeCharge() {
        return greenBackupSupercapRelativeCharge;
    }

    public int getGreenBackupSupercapThresholdTemperature() {
        return greenBackupSupercapThresholdTemperature;
    }

    public int getGreenBackupSupercapVoltage() {
        return greenBackupSupercapVoltage;
    }

    public String getHardwareMinorRevision() {
        return hardwareMinorRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public int getHeatSensorThresholdDead() {
        return heatSensorThresholdDead;
    }

    public int getHeatSensorThresholdHi() {
        return heatSensorThresholdHi;
    }

    public int getHeatSensorThresholdWarning() {
        return heatSensorThresholdWarning;
    }

    public int getHighestSeverity() {
        int highestSeverityFound = 1;
        LogicalDrives lDrives = getLogicalDrivesContainer();
        PhysicalDrives drives = getPhysicalDrivesContainer();

        // The stored severity only raises the starting floor of 1. It never lowers it.
        if (highestSeverity > highestSeverityFound) {
            highestSeverityFound = highestSeverity;
        }

        // These checks assign rather than raise, and only the first match applies. A match
        // replaces any higher stored severity with 4, or with 3 for the cache case.
        if (getStatus() == 14) {
            highestSeverityFound = 4;
        } else if (getStatus() == 1) {
            highestSeverityFound = 4;
        } else if (isAbnormalState()) {
            // abnormal state severity
            highestSeverityFound = 4;
        } else if (getSuperCapBUStatus() == 1) {
            // Supercap error severity
            highestSeverityFound = 4;
        } else if (isOverTemperature()) {
            highestSeverityFound = 4;
        } else if (getSuperCapBUFuelCurrentTemp() > getSuperCapBUFuelTempThreshold()) {
            highestSeverityFound = 4;
        } else if (getCacheStatus() == 3 || getCacheStatus() == 2) {
            // Supercap warning severity
            highestSeverityFound = 3;
        }

        // With feature 203, the controller-wide status takes the running value and its result
        // replaces it. Every check after this point can only raise the value.
        if (supports(203)) {
            highestSeverityFound = getSmartControllerOverAllStatus(highestSeverityFound);
        }

        Enumeration logicalDriveEnum = lDrives.enumerateChildren();

        while (logicalDriveEnum.hasMoreElements()) {
            LogicalDrive lDrive = (LogicalDrive) logicalDriveEnum.nextElement();

            if (lDrive instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ld = (CcodeLogicalDrive) lDrive;

                // MaxCache logical drives are skipped here
                if (!ld.isMaxCache()) {
                    if (ld.getOverallStatus() > highestSeverityFound) {
                        highestSeverityFound = ld.getOverallStatus();
                    }
                }
            }
        }

        Enumeration channelEnum = drives.enumerateChannels();

        while (channelEnum.hasMoreElements()) {
            ChannelBase ch = (ChannelBase) channelEnum.nextElement();
            Enumeration physicalDriveEnum = ch.getPhysicalDrives();

            while (physicalDriveEnum.hasMoreElements()) {
                // Every device on a channel is cast to CcodeHardDrive, so any other drive type
                // here throws ClassCastException.
                CcodeHardDrive drive =
                        (CcodeHardDrive) physicalDriveEnum.nextElement();

                if (drive.getOverallStatus() > highestSeverityFound) {
                    highestSeverityFound = drive.getOverallStatus();
                }
            }
        }

        // Filter type 3 selects enclosures, and each one is cast to SESEnclosureDevice.
        Vector enclosureDevices = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
        Enumeration enclosureEnum = enclosureDevices.elements();

        while (enclosureEnum.hasMoreElements()) {
            SESEnclosureDevice enclosure = (SESEnclosureDevice) enclosureEnum.nextElement();

            if (enclosure.getOverallStatus() > highestSeverityFound) {
                highestSeverityFound = enclosure.getOverallStatus();
            }
        }

        Iterator connectorsItr = getSASConnectors().iterator();

        while (connectorsItr != null && connectorsItr.hasNext()) {
            SASConnector connector = (SASConnector) connectorsItr.next();

            // Null connectors are skipped. The connector is given this adapter so it can judge its
            // own severity.
            if (connector != null && connector.getHighestSeverity(this) > highestSeverityFound) {
                highestSeverityFound = connector.getHighestSeverity(this);
            }
        }

        return highestSeverityFound;
    }

    /**
     * The result is either 4 or 2. It is 4 as soon as any recorded event type exceeds the stored
     * severity. An empty map, or one with no such event, gives 2.
     */
    public int getHighestSeverityFromEventMap() {
        // any recorded event above the stored severity makes the result failed
        if (!warningAndErrorEventMap.isEmpty()) {
            Iterator eventsIterator = warningAndErrorEventMap.entrySet().iterator();

            while (eventsIterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) eventsIterator.next();

                if (((RaidEvent) mapEntry.getValue()).getEventType() > highestSeverity) {
                    return 4;
                }
            }
        }

        return 2;
    }

    public int getHLogDrvId(int sldId) {
        return -1;
    }

    public int getHostBusTypeVersion() {
        return hostBusTypeVersion;
    }

    public String getHostSerialNumber() {
        return hostSerialNumber;
    }

    public int getI2CAddress() {
        return i2cAddress;
    }

    public String getI2cClockSpeed() {
        return i2cClockSpeed;
    }

    public int getIdentifyLEDsBlinkingElapsedDuration() {
        return identifyLEDsBlinkingElapsedDuration;
    }

    public int getIdentifyLEDsBlinkingOriginalDuration() {
        return identifyLEDsBlinkingOriginalDuration;
    }

    public final InitiatorIDs getInitiatorIDs() {
        //return a copy of InitiatorIDs
        return new InitiatorIDs(initiatorIDs);
    }

    @Override
    public int getInstalledMemorySize() {
        return installedMemory;
    }

    public int getLastGreenBackuptTime() {
        return lastGreenBackuptTime;
    }

    public int getLatency() {
        return latency;
    }

    @Override
    public int getLimit(int limit) {

        // A negative code is only traced; it still falls through to the switch and, from there, to
        // the superclass.
        if (limit < 0) {
            LOGGER.trace("limit is negative");
        }

        AdapterLimits adapterLimits = getLimits();

        // When the limits are not CcodeAdapterLimits, every code returns -1, including codes the
        // superclass would answer.
        if (!(adapterLimits instanceof CcodeAdapterLimits)) {
            return -1;
        }

        CcodeAdapterLimits limits = (CcodeAdapterLimits) getLimits();

        switch (limit) {
            case 14:
                return limits.getiMaxArraysPerDrive();

            case 15:
                // Code 15 is answered with a fixed 20, whatever the controller reports.
                return 20;

            case 16:
                return limits.getiMaxSnapshots();

            case 18:
                return limits.getiMaxDiskXtasks();

            case 20:
                return limits.getiMaxJBODDisks();

            case 22:
                return limits.getiExtendedLimitVersion();

            case 23:
                return limits.getiMaxRaid0PerAdapter();

            case 24:
                return limits.getiMaxRaid1PerAdapter();

            case 25:
                return limits.getiMaxRaid10PerAdapter();

            case 26:
                return limits.getiMaxRaid1EPerAdapter();

            case 27:
                return limits.getiMaxRaid5PerAdapter();

            case 28:
                return limits.getiMaxRaid50PerAdapter();

            case 29:
                return limits.getiMaxRaid6PerAdapter();

            case 30:
                return limits.getiMaxRaid60PerAdapter();

            case 31:
                return limits.getiMaxRaidCapableDrivesPerAdapter();

            case 32:
                return limits.getiMaxDrivesPerAdapter();

            case 33:
                return limits.getiMaxRaidConnectorDrives();

            case 34:
                return limits.getiMaxHbaConnectorDrives();

            case 35:
                return limits.getiMaxExpanders();

            case 36:
                return limits.getiMaxSpares();

            case 37:
                return limits.getiMaxDedicatedSpares();

            case 38:
                return limits.getiMaxPooledSpares();

            default:
                return super.getLimit(limit);
        }
    }

    /**
     * Returns value(total logical devices/failed/degraded) for the adapter
     * @return String
     */
    public String getLogicalDeviceFailedAndDegraded() {
        // get number of logical drives
        Adapter adapter = super.getAdapter();

        // create initial total string
        String strCount = "0";
        int logicalDriveCount = 0;

        if (adapter != null) {
            logicalDriveCount = adapter.getLogicalDriveCount();
        }

        if (logicalDriveCount > 0) {
            strCount = String.valueOf(logicalDriveCount);
        }

        // iterate logical drives checking for failed and degraded
        int failCount = 0;
        int degradCount = 0;

        if (adapter != null) {
            Enumeration logicalDriveEnum = adapter.enumerateLogicalDrives();

            while (logicalDriveEnum.hasMoreElements()) {
                LogicalDrive logicalDrive =
                        (LogicalDrive) logicalDriveEnum.nextElement();

                // States 4, 20 and 36 count as degraded and state 2 as failed. Any other state is
                // counted in the total only.
                if (logicalDrive.getState() == 4 ||
                        logicalDrive.getState() == 20 ||
                        logicalDrive.getState() == 36) {
                    // addExact throws ArithmeticException instead of letting the count wrap.
                    degradCount = Math.addExact(degradCount, 1);
                }

                if (logicalDrive.getState() == 2) {
                    failCount = Math.addExact(failCount, 1);
                }
            }
        }

        // The format is "total/failed/degraded", e.g. "3/1/0". With no parent adapter the result
        // is "0/0/0".
        return strCount + "/" + failCount + "/" + degradCount;
    }

    /**
     * Returns state of logical device
     * @param ID ID for logical drive or sub logical drive
     * @param isSLDIndex whether the ID is a SLD ID (true) or LD ID (false)
     * @return State for logical drive
     */
    @Override
    public int getLogicalDriveState(int ID, boolean isSLDIndex) {
        if (ID < 0) {
            LOGGER.trace("ID is negative");
        }

        if (isSLDIndex == true) {
            LOGGER.trace("ID is true");
        }

        // The flag does not change the lookup. An ID with no matching drive gives state 0.
        LogicalDrive drive = getBasicLogicalDrive(ID);

        return drive != null ? drive.getState() : 0;
    }

    @Override
    public String getManufacturer() {
        return JCRMUtil.nls("manufacturerAdaptec");
    }

    public String getManufacturingCardSKU() {
        return manufacturingCardSKU;
    }

    public String getManufacturingModel() {
        return manufacturingModel;
    }

    public String getManufacturingPartNumber() {
        return manufacturingPartNumber;
    }

    public String getManufacturingSparePartNumber() {
        return manufacturingSparePartNumber;
    }

    public String getManufacturingWellnessLog() {
        return manufacturingWellnessLog;
    }

    /********************************************************************************
     * Returns the number of additional drives that can be configured on this adapter.
     *
     * @return number of additional drives that can be configured
     ********************************************************************************/

    @Override
    public int getMaxAdditionalConfiguredDrives() {
        // Every term cancels but total minus configured, so the first branch returns min(ready,
        // totalDriveCount - configured). With a limit of 10, 12 drives and 4 configured: 10 - (10
        // - (12 - 4)) = 8, then capped by the ready count. Within the limit, the headroom is limit
        // minus configured instead, e.g. 10 - 4 = 6.
        int totalDriveCount =
                getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size();

        if (totalDriveCount > getLimits().getiMaxConfiguredDrives()) {
            return Math.min(getReadyDriveCount(), getLimits().getiMaxConfiguredDrives() -
                    (getLimits().getiMaxConfiguredDrives() -
                    (totalDriveCount - getConfiguredDriveCount())));
        } else {
            return Math.min(getReadyDriveCount(), getLimits().getiMaxConfiguredDrives() -
                    getConfiguredDriveCount());
        }
    }

    /********************************************************************************************************************
     * Returns the number of additional hot spares that can be created on this adapter
     * @return the number of additional hot spares that can be created
     *******************************************************************************************************************/

    @Override
    public int getMaxAdditionalHotSpares() {
        // The result is the free spare slots, capped by the number of ready drives. subtractExact
        // throws on int overflow rather than wrapping.
        return Math.min(getReadyDriveCount(), Math.subtractExact(getMaxHotSpares(),
                                                                 getHotSpareDriveCount()));
    }

    /********************************************************************************
     * The maximum number of arrays or logical drives or logical sub-drives that can be configured on an adapter. This
     * number should be used in determining whether additional arrays, logical drives or logical sub-drives can be
     * physically added to an adapter.
     * @return maximum number of logical drives and/or arrays that can be configured on this adapter
     ********************************************************************************/

    @Override
    public int getMaxArrays() {
        return getLimit(2);
    }

    /**
     * Returns Max Cache information values as a String.
     * @return String.
     */
    public String getMaxCacheAlgoInfoValues() {
        return maxCacheAlgoInfoValues;
    }

    /********************************************************************************************************************
     * Returns the Max Cache dirty page count
     * @return the Max Cache dirty page count
     ******************************************************************************************************************/

    public long getMaxCacheDirtyPageCount() {
        return maxCacheDirtyPageCount;
    }

    /**
     * Returns the maximum configurable cache utilization.
     *
     * @return Maximum cache utilization as a percentage value
     */
    @Override
    public int getMaxCacheDirtyPageThreshold() {
        return super.getMaxCacheDirtyPageThreshold();
    }

    public int getMaxCacheFlushAndFetchRate() {
        return maxCacheFlushAndFetchRate;
    }

    /**
     * Returns max cache flush and fetch rate as a string
     * @return the rate label, or an empty string for an unknown rate
     */
    public String getMaxCacheFlushAndFetchRateInString() {
        String maxCacheFlushAndFetchRateString = "";

        // Only the rates 50, 100 and 200 have labels. Any other rate gives an empty string.
        switch (maxCacheFlushAndFetchRate) {
            case 50:
                maxCacheFlushAndFetchRateString =
                        JCRMUtil.nls("flushAndFetchRateLow");
                break;

            case 100:
                maxCacheFlushAndFetchRateString =
                        JCRMUtil.nls("flushAndFetchRateMedium");
                break;

            case 200:
                maxCacheFlushAndFetchRateString =
                        JCRMUtil.nls("flushAndFetchRateHigh");
                break;

            default:
                break;
        }

        return maxCacheFlushAndFetchRateString;
    }

    public long getMaxCachePoolSize() {
        return maxCachePoolSize;
    }

    public long getMaxCacheUnusedSize() {
        return maxCacheUnusedSize;
    }

    public long getMaxCacheUsedSize() {
        return maxCacheUsedSize;
    }

    @Override
    public int getMaxChunksAllowedIn(LogicalDrive driveIN) {
        // A null drive allows 0 chunks.
        if (driveIN == null) {
            LOGGER.info("driveID is null");
            return 0;
        }

        // This cast throws if the limits object is not a CcodeAdapterLimits, unlike getLimit,
        // which returns -1 in that case.
        CcodeAdapterLimits limits = (CcodeAdapterLimits) getLimits();

        // this represents the total number of drives
        switch (driveIN.getRaidLevel()) {
            case 0:
                return limits.getiMaxRaid0Members();

            case 1:
                return 2;

            case 5:
                return limits.getiMaxRaid5Members();

            case 6:
            case 18:
                return limits.getiMaxRaid6Members();

            case 11:
                return limits.getiMaxRaid1EMembers();

            case 13:
                return 128;

            case 19:
            // For spanned levels the member count is sub-drives times the per-span maximum, capped
            // at the per-array device limit. For example, 3 sub-drives times 16 members gives 48,
            // capped to 32 if that is the device limit. multiplyExact throws ArithmeticException
            // on int overflow.
            case 160:
                return Math.min(limits.getiMaxDevicesPerArray(), Math.multiplyExact(driveIN.getSubLogicalDriveCount(),
                                                                                    limits.getiMaxRaid60Members()));

            case 52:
                return limits.getiMaxRaid5EEMembers();

            case 110:
                return limits.getiMaxDevicesPerArray();

            case 150:
                return Math.min(limits.getiMaxDevicesPerArray(), Math.multiplyExact(driveIN.getSubLogicalDriveCount(),
                                                                                    limits.getiMaxRaid5Members()));

            // RAID levels not listed here allow no chunks.
            default:
                return 0;
        }
    }

    /**
     * Returns the Maximum PCIE payload size supported by the controller.
     * @return maximum payload size
     */
    public int getMaximumPayloadSize() {
        return maximumPayloadSize;
    }

    public int getMaximumSafeFullStripeSizeInKB() {
        return maximumSafeFullStripeSizeInKB;
    }

    @Override
    public int getMaxLogicalDrives() {
        return getLimit(1);
    }

    @Override
    public int getMaxLogicalDriveSize() {
        // The reported maximum depends only on whether feature tb512 is above zero. features must
        // be set before this is called.
        if (features.getTb512() > 0) {
            return 0x1fffffff;
        } else {
            return 0x1fffff;
        }
    }

    /********************************************************************************************************************
     * This method will simply return a int representing the maximum number of sub-drives that can exist for a single
     * configured array
     * @return the maximum number of sub-drives that can exist for a single configured array
     ********************************************************************************************************************/

    @Override
    public int getMaxLogicalDrivesPerArray() {
        return 1;
    }

    /********************************************************************************
     * Maximum length of the logical drive name
     * @return Maximum length of the logical drive name
     ********************************************************************************/

    @Override
    public int getMaxNameSize() {
        return 16;
    }

    /**
     * Gets the maximum limit of ITP cache destage assigned drives that the controller supports.
     *
     * @return maximum limit
     */
    public int getMaxNumOfITPCacheAssignedDrives() {
        return maxNumITPCacheAssignedDrives;
    }

    /**
     * Returns the maximum stripe size in KB supported by the NVMe controller.
     * @return stripe size
     */
    public int getMaxNVMeStripeSizeKB() {
        return maxNVMeStripeSizeKB;
    }

    @Override
    public int getMaxPhysicalDrivesPerArray() {
        return getLimit(6);
    }

    public int getMaxRaid01StripeSize() {
        return maxRaid01StripeSize;
    }

    public int getMaxRaid5ParityStripeSize() {
        return maxRaid5ParityStripeSize;
    }

    public int getMaxRaid6ParityStripeSize() {
        return maxRaid6ParityStripeSize;
    }

    public int getMinimumRaid01StripeSize() {
        return minimumRaid01StripeSize;
    }

    public int getMinimumRaidParityStripeSize() {
        return minimumRaidParityStripeSize;
    }

    @Override
    public int getMinorDataStripesPerMajorCycle(int numDrives, int raidLevel) {
        if (numDrives < 0) {
            LOGGER.trace("numDrives is negative");
        }

        if (raidLevel < 0) {
            LOGGER.trace("raidLevel is negative");
        }

        switch (raidLevel) {
            case 6:
            case 160:

                if (!supports(100)) {
                    return 0;
                }

                try {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    if (limits != null) {
                        // Each row is read as {drive count, parity stripes, data stripes}. The
                        // first row whose drive count equals numDrives decides the result. With no
                        // matching row the result is 0, and so is a row shorter than three
                        // entries.
                        for (int[] iRaid6DriveCount :
                                limits.iRaid6DriveCounts) {
                            if (iRaid6DriveCount[ 0 ] == numDrives) {
                                return iRaid6DriveCount[ 2 ];
                            }
                        }
                    }

                    return 0;
                } catch (IndexOutOfBoundsException ex) {
                    return 0;
                }

            case 18:
            case 19:

                if (!supports(151)) {
                    return 0;
                }

                // With feature 203 no table is used: data stripes are numDrives minus two. For
                // example, 8 drives give 6 data and 2 parity. Without it, the RS table is read the
                // same way as the RAID 6 table above.
                if (supports(203)) {
                    return Math.subtractExact(numDrives, 2);
                } else {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    for (int[] iRaid6RSDriveCount :
                            limits.iRaid6RSDriveCounts) {
                        if (iRaid6RSDriveCount[ 0 ] == numDrives) {
                            return iRaid6RSDriveCount[ 2 ];
                        }
                    }

                    return 0;
                }

            default:
                return super.getMinorDataStripesPerMajorCycle(numDrives,
                        raidLevel);
        }
    }

    @Override
    public int getMinorParityStripesPerMajorCycle(int numDrives, int raidLevel) {
        if (numDrives < 0) {
            LOGGER.trace("numDrives is negative");
        }

        if (raidLevel < 0) {
            LOGGER.trace("raidLevel is negative");
        }

        switch (raidLevel) {
            case 6:
            case 160:

                if (!supports(100)) {
                    return 0;
                }

                try {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    if (limits != null) {
                        // This reads the same rows as getMinorDataStripesPerMajorCycle, but takes
                        // index 1 for parity, so the two methods must agree on the row layout.
                        for (int[] iRaid6DriveCount :
                                limits.iRaid6DriveCounts) {
                            if (iRaid6DriveCount[ 0 ] == numDrives) {
                                return iRaid6DriveCount[ 1 ];
                            }
                        }
                    }

                    return 0;
                } catch (IndexOutOfBoundsException ex) {
                    return 0;
                }

            case 18:
            case 19:

                if (!supports(151)) {
                    return 0;
                }

                // The parity count is fixed at 2 here, matching numDrives - 2 data stripes in
                // getMinorDataStripesPerMajorCycle.
                if (supports(203)) {
                    return 2;
                } else {
                    CcodeAdapterLimits limits =
                            (CcodeAdapterLimits) getLimits();

                    for (int[] iRaid6RSDriveCount :
                            limits.iRaid6RSDriveCounts) {
                        if (iRaid6RSDriveCount[ 0 ] == numDrives) {
                            return iRaid6RSDriveCount[ 1 ];
                        }
                    }

                    return 0;
                }

            default:
                return super.getMinorParityStripesPerMajorCycle(numDrives,
                        raidLevel);
        }
    }

    @Override
    public int getMinPhysicalDrivesPerArray() {
        return 1;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returns the monitor and performance delay.
     *
     * @return the monitor and performance delay
     */
    public int getMonitorAndPerformanceDelay() {
        return monitorAndPerformanceDelay;
    }

    /**
     * Returns the total number of Namespace supported by the controller.
     * @return Namespaces count
     */
    public int getNameSpaceCountOfNVMe() {
        return nameSpaceCountOfNVMe;
    }

    public boolean getNoBatteryWriteCache() {
        return noBatteryWriteCache;
    }

    /**
     * Returns the non battery backed cache size.
     * @return non battery backed cache size.
     */
    public int getNonBatteryBackedCacheSize() {
        return nonBatteryBackedCacheSize;
    }

    public int getNumberOfExternalPorts() {
        return numberOfExternalPorts;
    }

    public int getNumberOfInternalPorts() {
        return numberOfInternalPorts;
    }

    public int getNumberOfLEDsOn() {
        return numberOfLEDsOn;
    }

    public int getNumberOfPorts() {
        return numberOfPorts;
    }

    /**
     * Gets the number of ITP cache assigned drives.
     *
     * @return number of current ITP cache assigned drives
     */
    public int getNumOfITPCacheAssignedDrives() {
        return numITPCacheAssignedDrives;
    }

    @Override
    public int getOEMID() {
        return oemID;
    }

    /**
     * This returns the stored set itself, not a copy, so a caller that changes it changes this
     * adapter's set. When nothing is stored, a new empty set is returned each time.
     */
    @Override
    public SortedSet getOnboardExpanderAddresses() {
        if (onboardExpanderAddresses == null) {
            return new TreeSet();
        }

        SortedSet[] onboardExpanderAddressesArray =
                new SortedSet[] {onboardExpanderAddresses};

        return onboardExpanderAddressesArray[ 0 ];
    }

    public int getOnlineFirmwareActivationDelayTimeRemaining() {
        return onlineFirmwareActivationDelayTimeRemaining;
    }

    public int getOnlineFirmwareActivationPercentage() {
        return onlineFirmwareActivationPercentage;
    }

    public int getOnlineFirmwareActivationStatus() {
        return onlineFirmwareActivationStatus;
    }

    /**
     * Types 0, 1, 2 and 255 have fixed labels. Every other value maps to the "Unknown" resource
     * key.
     */
    public String getOobInterface(int interfaceType) {
        if (interfaceType == 0) {
            return JCRMUtil.nls("outOfBandInterfacePBSI");
        }

        if (interfaceType == 1) {
            return JCRMUtil.nls("outOfBandInterfaceMCTP");
        }

        if (interfaceType == 2) {
            return JCRMUtil.nls("disabled");
        }

        if (interfaceType == 255) {
            return JCRMUtil.nls("notApplicable");
        }

        return JCRMUtil.nls("Unknown");
    }

    /**
     * The resource key for unmatched values is "unknown", which differs in case from the key in
     * getOobInterface.
     */
    private String getOOBPropertyValueInString(int propertyValue) {
        switch (propertyValue) {
            case 0:
                return JCRMUtil.nls("disabled");

            case 1:
                return JCRMUtil.nls("enabled");

            case 255:
                return JCRMUtil.nls("notApplicable");

            default:
                return JCRMUtil.nls("unknown");
        }
    }

    public int getOriginalBlinkLedDuration() {
        String originalDurationString = "";
        int originalDuration = 0;

        try {
            // A zero duration skips parsing and returns 0.
            if (getIdentifyLEDsBlinkingOriginalDuration() != 0) {
                originalDurationString = originalDurationString + getIdentifyLEDsBlinkingOriginalDuration();
                // drop the last digit and convert the remainder to hours
                if ((originalDurationString.length()) > 1) {
                    originalDuration = (Integer
                            .parseInt(originalDurationString.substring(0, originalDurationString.length() - 1)))
                            / 3600;
                } else {
                    originalDuration = getIdentifyLEDsBlinkingOriginalDuration();
                }
            }
        } catch (NumberFormatException e) {
            LOGGER.error("Exception occured during manuplation of OriginalBlinkLedDuration due to ", e);
        }
        return originalDuration;
    }

    public boolean getParallelConsistencyCheck() {
        return parallelConsistencyCheck;
    }

    public int getParallelConsistencyCheckCount() {
        return parallelConsistencyCheckCount;
    }

    /**
     * A null or empty part number is reported as "", so callers never get null here.
     */
    public String getPartNumber() {
        if ((partNumber == null) || (partNumber.length() <= 0)) {
            return "";
        } else {
            return partNumber;
        }
    }

    public String getPciAddress() {
        return pciAddress;
    }

    public int getPCIBusSpeed() {
        return pciBusSpeed;
    }

    public int getPCIBusType() {
        return pciBusType;
    }

    public int getPCIBusWidth() {
        return pciBusWidth;
    }

    /**
     * Returns the same field as getPCIDeviceID.
     */
    public int getPciDeviceID() {
        return pciDeviceID;
    }

    @Override
    public int getPCIDeviceID() {
        return pciDeviceID;
    }

    @Override
    public int getPCISubDeviceID() {
        return pciSubDeviceID;
    }

    @Override
    public int getPCISubVendorID() {
        return pciSubVendorID;
    }

    /**
     * Returns the same field as getPCIVendorID.
     */
    public int getPciVendorID() {
        return pciVendorID;
    }

    @Override
    public int getPCIVendorID() {
        return pciVendorID;
    }

    public int getPendingI2CAddress() {
        return pendingI2CAddress;
    }

    public String getPendingI2CClockSpeed() {
        return pendingI2CClockSpeed;
    }

    public int getPendingI2CClockStretchingStatus() {
        return pendingI2CClockStretchingStatus;
    }

    public int getPendingMaximumReadRequestSize() {
        return pendingMaximumReadRequestSize;
    }

    public int getPendingOutOfBandInterface() {
        return pendingOutOfBandInterface;
    }

    public int getPendingSanitizeLockSetting() {
        return pendingSanitizeLockSetting;
    }

    public int getPendingSMBusChannel() {
        return pendingSMBusChannel;
    }

    public int getPendingSMBusDeviceType() {
        return pendingSMBusDeviceType;
    }

    public int getPendingStaticEID() {
        return pendingStaticEID;
    }

    public int getPendingVDMNotification() {
        return pendingVDMNotification;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public int getPersistentEventLogPolicy() {
        return persistentEventLogPolicy;
    }

    @Override
    public Iterator getPhys() {
        // With no phys recorded, callers get an empty iterator rather than null.
        if (this.sasPhys == null) {
            return new TreeSet<>().iterator();
        }
        // The iterator runs over the stored set itself, so removing through it changes this
        // adapter's phys.
        SortedSet[] sasPhysArray = { this.sasPhys };
        return sasPhysArray[0].iterator();
    }

    public String getPhysicalDeviceBootTypeConnectorName() {
        return physicalDeviceBootTypeConnectorName;
    }

    /**
     * Returns only CcodeHard Drive entries whose configuration type equals the given type; other
     * device kinds are skipped, and no match gives an empty list, never null.
     */
    public List<CcodeHardDrive> getPhysicalDeviceCollectionByDriveConfigurationType(String type) {

        // check inputs
        if (type == null) {
            LOGGER.trace("type is null");
        }

        List<CcodeHardDrive> hardDrivesByType = new ArrayList<>();

        // Passing null asks for the whole physical device collection, not a filtered subset.
        Vector physicalDevices = getPhysicalDeviceCollection(null);

        // iterate over all physical devices associated with adapter
        for (int deviceCount = 0; deviceCount < physicalDevices.size(); deviceCount++) {
            // if device HardDrive,
            // if drive Type is configuration type passed in,
            // add device to collection to return
            Object physicalDevice = physicalDevices.get(deviceCount);
            if (physicalDevice instanceof CcodeHardDrive) {
                CcodeHardDrive hardDrive = (CcodeHardDrive) physicalDevice;
                if (hardDrive.getDriveConfigurationType().equals(type)) {
                    if (hardDrivesByType.add(hardDrive)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        }

        return hardDrivesByType;

    }

    public String getPhysicalDeviceOSPartitionConnectorName() {
        return physicalDeviceOSPartitionConnectorName;
    }

    public String getPhysicalSlotInString() {
        return physicalSlotInString;
    }

    public int getPMStayAwakeStart() {
        return pmStayAwakeStart;
    }

    public int getPMStayAwakeStop() {
        return pmStayAwakeStop;
    }

    public int getPostPromptTimeout() {
        return postPromptTimeout;
    }

    public int getPowerConsumption() {
        return powerConsumption;
    }

    public BitSet getPowerMgtBlackoutDays() {
        // Returns a copy, so callers can change the returned days without altering this adapter.
        return (BitSet) pmStayAwakeDays.clone();
    }

    public String getPowerMgtBlackoutDaysString() {
        String tmpString = "";
        String delim = (", ");

        // No day set at all yields an empty string rather than a list.
        if (pmStayAwakeDays == null) {
            return "";
        }

        // Bits 1 to 6 are Monday to Saturday and bit 0 is Sunday, which is listed last; for
        // example bits 0 and 1 give "Mon, Sun".
        if (pmStayAwakeDays.get(1)) {
            tmpString = tmpString.concat(("Mon")) + delim;
        }
        if (pmStayAwakeDays.get(2)) {
            tmpString = tmpString.concat(("Tue")) + delim;
        }
        if (pmStayAwakeDays.get(3)) {
            tmpString = tmpString.concat(("Wed")) + delim;
        }
        if (pmStayAwakeDays.get(4)) {
            tmpString = tmpString.concat(("Thu")) + delim;
        }
        if (pmStayAwakeDays.get(5)) {
            tmpString = tmpString.concat(("Fri")) + delim;
        }
        if (pmStayAwakeDays.get(6)) {
            tmpString = tmpString.concat(("Sat")) + delim;
        }
        if (pmStayAwakeDays.get(0)) {
            tmpString = tmpString.concat(("Sun")) + delim;
        }

        // Each day name is followed by ", ", so the last two characters are trimmed; no set bit
        // leaves the string empty and returns "".
        if ((tmpString == null) || (tmpString.length() < 1)) {
            return "";
        } else {
            return tmpString.substring(0, (tmpString.length() - 2));
        }
    }

    public boolean getPowerMgtBlackoutDaysSupported() {
        return powerMgtBlackoutDaysSupported;
    }

    public boolean getPowerMgtBlackoutEnabled() {
        return powerMgtBlackoutEnabled;
    }

    public String getPowerMgtBlackoutEnabledString() {
        if (powerMgtBlackoutEnabled) {
            return JCRMUtil.nls("enabled");
        }
        return JCRMUtil.nls("disabled");
    }

    public int getPowerMgtBlackoutStart() {
        return powerMgtBlackoutStart;
    }

    /**
     * The value is split into hours and minutes; 90 becomes "01:30" and 605 becomes "10:05".
     */
    public String getPowerMgtBlackoutStartString() {
        NumberFormat formatter = new DecimalFormat("00");
        return formatter.format(powerMgtBlackoutStart / 60) + ":" + formatter.format(powerMgtBlackoutStart % 60);
    }

    public int getPowerMgtBlackoutStop() {
        return powerMgtBlackoutStop;
    }

    /**
     * Same split as the start time; 1439 becomes "23:59".
     */
    public String getPowerMgtBlackoutStopString() {
        NumberFormat formatter = new DecimalFormat("00");
        return formatter.format(powerMgtBlackoutStop / 60) + ":" + formatter.format(powerMgtBlackoutStop % 60);
    }

    public int getPowerMgtSpinupExternal() {
        return powerMgtSpinupExternal;
    }

    public int getPowerMgtSpinupInternal() {
        return powerMgtSpinupInternal;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public int getPowerModeOperational() {
        return powerModeOperational;
    }

    public int getPredictiveFailureSASSSDDriveCount() {
        return predictiveFailureSASSSDDriveCount;
    }

    public int getPredictiveFailureSATASSDDriveCount() {
        return predictiveFailureSATASSDDriveCount;
    }

    public int getPreserveCachePercentage() {
        return preserveCachePercentage;
    }

    public int getPreserveCacheState() {
        return preserveCacheState;
    }

    /**
     * Cloning the one-element array copies only the reference, so the caller gets the same stored
     * object, not a copy of it.
     */
    public Object getPrimaryAndSecondaryBootDevice() {
        Object[] objects = new Object[1];
        objects[0] = primaryAndSecondaryBootDevice;
        return objects.clone()[0];
    }

    /**
     * As with the primary-and-secondary device, the returned object is the stored instance itself.
     */
    public Object getPrimaryBootDevice() {
        Object[] objects = new Object[1];
        objects[0] = primaryBootDevice;
        return objects.clone()[0];
    }

    public String getPrimaryBootVolume() {
        return primaryBootVolume;
    }

    /**
     * Returns the stored progress reference itself; it is transient and so is not kept when this
     * adapter is serialized.
     */
    public final Progress getProgress() {
        Progress[] progressArray = { progress };
        return progressArray[0];
    }

    public int getQueueDepth() {
        return queueDepth;
    }

    public boolean getRaid6ADGStatus() {
        return raid6ADGStatus;
    }

    /**
     * Gets the <code>Adapter</code> object's RAID object property set.
     *
     * @return this <code>CcodeAdapter</code> object's RAID object property
     *         set.
     * @see RaidObjectPropertySet
     */
    @Override
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        // Locks on a class-wide object, so building the property set for any one adapter blocks
        // every other adapter doing the same until this set is finished.
        synchronized (LOCK) {
            RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());

            RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
            RaidObjectPropertyGroup versionsGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("versions"));
            RaidObjectPropertyGroup statusGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("status"));
            RaidObjectPropertyGroup powerMgtGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("powerMgt"));
            RaidObjectPropertyGroup connectorGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("connectors"));
            // Group for out-of-band details
            RaidObjectPropertyGroup oobPropertyGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("OOB"));
            RaidObjectPropertyGroup spdmPropertyGroup = new RaidObjectPropertyGroup(
                    JCRMUtil.nls("securityProtocolAndDataModel"));
            RaidObjectPropertyGroup acceleratorsPropertyGroup = new RaidObjectPropertyGroup(
                    JCRMUtil.nls("accelerators"));

            // Device, versions and status groups are always attached; the power management group
            // is attached only when feature 173 is supported.
            set.addGroup(deviceGroup);
            set.addGroup(versionsGroup);
            set.addGroup(statusGroup);

            if (supports(173)) {
                set.addGroup(powerMgtGroup);
            }

            // Only the first matching status branch applies, and only the last, optimal branch
            // adds the detailed rows, so a failed, locked-up or driver-update controller shows
            // nothing but its status lines.
            if (getStatus() == 1) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString(JCRMUtil.nls("infoControllerNotWork"), 4) });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoRecommendedAction"),
                        new StatusString(JCRMUtil.nls("infoControllerMessage"), 4) });
            } else if (getStatus() == 9) {

                // read and display lockup codes
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString(JCRMUtil.nls("infoControllerLockupError"), 4) });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerLockupCode"),
                        getFailedControllerLockupCode() });
                deviceGroup.addElement(new Object[] { new ToolTipString("infoRecommendedAction"),
                        new StatusString(JCRMUtil.nls("infoControllerMessage"), 4) });

            } else if (getStatus() == 8) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString(JCRMUtil.nls("infoControllerUpdateDriver"), 4) });

            } else if (supports(199)
                    && hasEnabled(199)
                    && getPreserveCacheState() == 1) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString("Cache Preserved", 4) });
            } else if (getStatus() == 14) {
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerStatus"),
                        new StatusString("Not Ok", 4) });
            } else {
                // Rows are added in call order, so moving any call below changes where its row
                // sits in the device group.
                deviceGroup.addElement(
                        new Object[] { new ToolTipString("infoControllerStatus"), JCRMUtil.nls("valueControllerOptimal") });
                controllerModeRaidObjectPropertySet(deviceGroup);
                controllerInformationRaidObjectPropertySet(deviceGroup);

                if (!supports(259)) {

                    controllerTemperatureRaidObjectPropertySet(deviceGroup);
                    controllerHostBusAndPortRaidObjectPropertySet(deviceGroup);
                }
                controllerFailedDriveRaidObjectPropertySet(deviceGroup);
                // Everything from here down to the connector and accelerator groups is shown only
                // when feature 203 is supported.
                if (supports(203)) {
                    if (!supports(259)) {
                        if (isSataNCQSupported()) {
                            deviceGroup.addElement(new Object[] { new ToolTipString("sataNCQStatus"), JCRMUtil.nls("enabled") });
                        } else {
                            deviceGroup.addElement(new Object[] { new ToolTipString("sataNCQStatus"), JCRMUtil.nls("disabled") });
                        }
                    }
                    performanceTabRaidObjectPropertySet(deviceGroup);

                    bootControllerAndBootVolumeRaidObjectPropertySet(deviceGroup);
                    if (!supports(259)) {
                        // The SSD I/O bypass row is also left out when the functional mode is 2.
                        if (getFuncMode() != 2) {
                            if (supports(256)) {
                                deviceGroup.addElement(new Object[] { new ToolTipString("Driver Supports SSD I/O Bypass"), "Yes" });
                            } else {
                                deviceGroup.addElement(new Object[] { new ToolTipString("Driver Supports SSD I/O Bypass"), "No" });
                            }
                        }

                        String nvmeSupported;
                        String nvmeConfigurationSupported;

                        nvmeSupported = (supports(253)) ? "Yes" : "No";

                        nvmeConfigurationSupported = (supports(254))
                                ? "Yes"
                                : "No";

                        deviceGroup.addElement(new Object[] { new ToolTipString("infoNVMESupported"), nvmeSupported });
                        deviceGroup.addElement(
                                new Object[] { new ToolTipString("infoNVMEConfigurationSupported"), nvmeConfigurationSupported });
                        manufacturingDetailsRaidObjectPropertySet(deviceGroup);

                        if (supports(290)) {
                            deviceGroup.addElement(
                                    new Object[] { new ToolTipString(JCRMUtil.nls("nandFlashType")), getNANDFlashType() });
                        }

                        if (supports(291)) {
                            deviceGroup.addElement(
                                    new Object[] { new ToolTipString(JCRMUtil.nls("norFlashType")), getNORFlashType() });
                        }

                    }
                    nvramChecksumStatusRaidObjectPropertySet(deviceGroup);
                    if (!supports(259)) {
                        sanitizeLockRaidObjectPropertySet(deviceGroup);
                    }

                    if (supports(261)) {
                        expanderScanDurationRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(271)) {
                        maximumReadRequestSizeRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(272)) {
                        maximumPayloadSizeRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(274)) {
                        persistentEventLogPolicyRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(279)) {
                        uefiHealthReportingModeRaidObjectPropertySet(deviceGroup);
                    }
                    if (isRebootReasonSupport()) {
                        deviceGroup.addElement(
                                new Object[] { new ToolTipString(JCRMUtil.nls("rebootRequiredReason")), getRebootStatus() });
                    }
                    // If NVMeConfigurationUpdates are supported
                    if (supports(328)) {
                        deviceGroup.addElement(new Object[] { new ToolTipString("NVMe Config Update Remaining Count"),
                                getNumberOfRemainingNVMeConfigUpdates() });
                    }
                    // Power management rows are added only when feature 173 is supported and
                    // feature 259 is not.
                    if (!supports(259)) {
                        if (supports(173)) {
                            powerManagementRaidObjectPropertySet(deviceGroup);
                        }
                    }

                    if (supports(216)) {
                        controllerCacheRaidObjectPropertySet(deviceGroup);
                    }

                    if (supports(208)) {
                        greenBackupRaidObjectPropertySet(deviceGroup);
                    }

                    deviceGroup.addElement(new Object[] {
                            new ToolTipString("-------------------------------------------------------------------"), "##1" });
                    deviceGroup.addElement(new Object[] { new ToolTipString("Physical Drive Write Cache Policy Information"),
                            "##1" });
                    deviceGroup.addElement(new Object[] {
                            new ToolTipString("-------------------------------------------------------------------"), "##1" });
                    if (supports(245)) {
                        driveWriteCacheConfiguredDriveRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(246)) {
                        driveWriteCacheUnConfiguredDriveRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(247)) {
                        driveWriteCacheHBADriveRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(209)) {
                        maxCacheVersionRaidObjectPropertySet(deviceGroup);
                    }
                    // Data protection and general rows are left out when the functional mode is 2.
                    if (!(getFuncMode() == 2)) {
                        dataProtectionTabRaidObjectPropertySet(deviceGroup);
                        generalTabRaidObjectPropertySet(deviceGroup);
                    }

                    versionInfoRaidObjectPropertySet(deviceGroup);

                    // Online Firmware Activation
                    if (supports(252)
                            || isDriverSupportsOnlineFirmwareActivation()) {
                        onlineFirmwareActivationRaidObjectPropertySet(deviceGroup);
                    }

                    // SED encryption details
                    if (supports(267)) {
                        sedEncryptionDetailsRaidObjectPropertySet(deviceGroup);
                    }
                    if (supports(222)) {
                        maxCryptoDetailsRaidObjectPropertySet(deviceGroup);
                    }

                    if (!supports(259)) {
                        if (supports(221)) {
                            temperatureSensorRaidObjectPropertySet(deviceGroup);
                        }
                    }

                    if (supports(255)) {
                        outOfBandRaidObjectPropertySet(set, oobPropertyGroup);
                    }
                    // SPDM details
                    if (supports(282)) {
                        spdmRaidObjectPropertySet(set, spdmPropertyGroup);
                    }
                    // if supported feature = 259, we do not have connector infomation.
                    if (!supports(259)) {
                        connectorInfoRaidObjectPropertySet(set, connectorGroup);
                    }
                    if (supports(259)) {
                        acceleratorInfoRaidPropertySet(set, acceleratorsPropertyGroup);
                    }
                }
            }

            // return the Property Set
            return set;
        }
    }

    private void bootControllerAndBootVolumeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {

        // A null group is logged and no rows are added.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        // The boot controller row appears only with feature 251; the boot volume rows appear only
        // without feature 259, while the driver name row is always added.
        if (supports(251)) {
            if (getBootController()) {
                deviceGroup.addElement(new Object[] { new ToolTipString("bootControllerStatus"), "True" });
            } else {
                deviceGroup.addElement(new Object[] { new ToolTipString("bootControllerStatus"), "False" });
            }
        }
        if (!supports(259)) {
            deviceGroup.addElement(
                    new Object[] { new ToolTipString("PrimaryBootVolumeStatus"), getPrimaryBootVolume() });

            deviceGroup.addElement(
                    new Object[] { new ToolTipString("secondaryBootVolumeStatus"), getSecondaryBootVolume() });
        }

        deviceGroup.addElement(new Object[] { new ToolTipString("Driver Name"), getDriverName() });

    }

    /**
     * Adds the performance rows, which depend on whether any logical drive exists and on the
     * controller mode. Funct mode 2 is the mode this class labels "HBA", so mode-specific rows are
     * skipped there. A null group is logged and ignored.
     */
    private void performanceTabRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        // return if the parameter is null
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        /* the following performance methods attributes are not applicable for HBA mode */
        if (getLogicalDriveCount() == 0) {
            /*
             * no logical Device exists.
             */
            /* ===== QUEUE DEPTH ===== */
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("queueDepthStatus"),
                    JCRMUtil.nls("notApplicable")});

            // Mode 2 is shown as "HBA" in controllerModeRaidObjectPropertySet. In that mode the
            // delay, elevator sort and degraded-optimization rows are left out entirely rather
            // than shown as not applicable.
            if (getFuncMode() != 2) {
                /* ===== MONITOR AND PERFORMANCE DELAY ===== */
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("monitorandPerformanceDelayStatus"),
                        JCRMUtil.nls("notApplicable")});

                /* ==== ELEVATOR SORT ====*/
                if (!supports(259)) {
                    // With feature 333 the row reads the localized not-applicable text. Without it
                    // the row uses the fixed, unlocalized "Not Supported" text, matching the
                    // branch for drives that exist.
                    if (supports(333)) {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                JCRMUtil.nls("notApplicable")});
                    } else {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                "Not Supported"});
                    }
                }

                /* ==== DEGRADED PERFORMANCE OPTIMIZATION ====*/
                if (supports(294)) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("degradedPerformanceOptimazationStatus"),
                            JCRMUtil.nls("notApplicable")});
                }
            }
        } else {
            /*
             * at least one logical device exists
             */
            /* ====== QUEUE DEPTH ==== */
            if (supports(295)) {
                // Queue depth 0 means "Automatic" and -1 means "Unknown". Any other value is shown
                // as the raw number, boxed as an Integer.
                if (getQueueDepth() == 0) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("queueDepthStatus"),
                            "Automatic"});
                } else if (getQueueDepth() == -1) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("queueDepthStatus"),
                            "Unknown"});
                } else {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("queueDepthStatus"),
                            getQueueDepth()});
                }
            }

            /* ===== MONITOR AND PERFORMANCE DELAY ===== */
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("monitorandPerformanceDelayStatus"),
                    getMonitorAndPerformanceDelay() + "minutes"});

            /* ==== ELEVATOR SORT ====*/
            if (!supports(259)) {
                if (supports(333)) {
                    if (getElevatorSort() == true) {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                JCRMUtil.nls("enabled")});
                    } else {
                        raidObjectPropertyGroups[0].addElement(new Object[]{
                                new ToolTipString("elevatorSortStatus"),
                                JCRMUtil.nls("disabled")});
                    }
                } else {

                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("elevatorSortStatus"),
                            "Not Supported"});
                }
            }
            /* ==== DEGRADED PERFORMANCE OPTIMIZATION ====*/
            if (supports(294)) {
                if (getDegradedPerformanceOptimization()) {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("degradedPerformanceOptimazationStatus"),
                            JCRMUtil.nls("enabled")});
                } else {
                    raidObjectPropertyGroups[0].addElement(new Object[]{
                            new ToolTipString("degradedPerformanceOptimazationStatus"),
                            JCRMUtil.nls("disabled")});
                }
            }
        }

        // Both the latency row and the post prompt timeout row need feature 292. The timeout row
        // also needs feature 259 to be absent.
        if (supports(292)) {
            /* ===== LATENCY STATUS ===== */
            String latencyStatusString;
            // Values 0 to 5 map to labels; anything else shows "Unknown". Levels 4 and 5 use fixed
            // English text with a number in parentheses.
            switch (getLatency()) {
                case 0:
                    latencyStatusString = JCRMUtil.nls("disabled");
                    break;
                case 1:
                    latencyStatusString = JCRMUtil.nls("infoControllerLow");
                    break;
                case 2:
                    latencyStatusString = JCRMUtil.nls("infoControllerMedium");
                    break;
                case 3:
                    latencyStatusString = JCRMUtil.nls("infoControllerHigh");
                    break;
                case 4:
                    latencyStatusString = "Aggressive level-1" + " (" + "30" + ")";
                    break;
                case 5:
                    latencyStatusString = "Aggressive level-2" + " (" + "10" + ")";
                    break;
                default:
                    latencyStatusString = "Unknown";
                    break;
            }

            // This replaces whatever the switch chose, so with no logical drives every latency
            // value reads "Not Applicable".
            if (getLogicalDriveCount() == 0) {
                latencyStatusString = "Not Applicable";
            }

            // The latency row is hidden in mode 2 even though the value was computed above.
            if (getFuncMode() != 2) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("latencyStatus"), latencyStatusString});
            }

            // The timeout value is shown with a " seconds" suffix, for example 15 becomes "15
            // seconds".
            if (!supports(259)) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Post Prompt Timeout"),
                        getPostPromptTimeout() + " seconds"});
            }
        }
    }

    /**
     * Constructs a failed drive status for the controller.
     *
     * @param deviceGroup The <code>RaidObjectPropertyGroup</code> to be added to.
     */
    private void controllerFailedDriveRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        // Counts the drives in state 8 and adds that count under the defunct drive label. The
        // count is 0 when no drive matches.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};
        int defunctCount = 0;

        Collection pdCollection
                = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

        // Only CcodeHardDrive entries are counted; any other object in the collection is skipped.
        for (final Object object : pdCollection) {
            if (!(object instanceof CcodeHardDrive)) {
                continue;
            }
            final CcodeHardDrive eachHardDrive = (CcodeHardDrive) object;
            if (eachHardDrive.getState() == 8) {
                // addExact throws ArithmeticException instead of wrapping if the count passes
                // Integer.MAX_VALUE.
                defunctCount = Math.addExact(defunctCount, 1);
            }

        }


        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoDefunctDiskDriveCount"),
                defunctCount}
        );

    }

    /**
     * Constructs Host Bus and Port information for the controller.
     *
     * @param deviceGroup The <code>RaidObjectPropertyGroup</code> to be added to.
     */
    private void controllerHostBusAndPortRaidObjectPropertySet(
            RaidObjectPropertyGroup deviceGroup) {
        // Adds PCIe, phy rate, bus address and port count rows. Which rows appear depends on
        // features 307, 203 and 303.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        if (supports(307)) {
            // The maximum rate rows appear only when at least one port of that kind exists.
            if (Integer.valueOf(getNumberOfInternalPorts()) > 0) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Maximum Internal Port PCIe Date Rate"),
                        MaxviewUtil.getPCIeDataRateInString(getDefaultInternalPortPCIeRateLimit(),
                                (CcodeAdapter) getAdapter())}
                );
            }
        }

        if (supports(307)) {
            if (Integer.valueOf(getNumberOfExternalPorts()) > 0) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Maximum External Port PCIe Date Rate"),
                        MaxviewUtil.getPCIeDataRateInString(getDefaultExternalPortPCIeRateLimit(),
                                (CcodeAdapter) getAdapter())}
                );
            }
        }

        if (supports(203)) {
            // The version is cast to double so that 3 prints as "3.0". Width and speed follow as "
            // x8 (7880 MB/s)".
            final String negotiatedPCIeDataRate = getDisplayPCIBusType() + " "
                    + (double) getHostBusTypeVersion() + " x" + getPCIBusWidth() + " ("
                    + Integer.toString(getPCIBusSpeed()) + " MB/s)";

            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Negotiated PCIe Data Rate"), negotiatedPCIeDataRate}
            );
        } else {
            // Without feature 203, the bus type, speed and width are shown as three separate rows
            // instead of one combined string.
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Host bus type"), getDisplayPCIBusType()}
            );
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Host bus speed"), getPCIBusSpeed() + " MBps"}
            );
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Host bus link width"),
                    getPCIBusWidth() + " bit(s)/link(s)"}
            );
        }

        if (supports(303)) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Maximum Phy Link Rate"),
                    MaxviewUtil.getPhyLinkRateInString(getDefaultMaximumPhylinkRate())}
            );

        }

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoControllerHostBusAddress"), getPciAddress()}
        );

        // The two counts are added as ints before boxing, so 4 internal and 4 external ports show
        // as 8, not "44".
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoControllerNumberofPorts"),
                getNumberOfExternalPorts() + getNumberOfInternalPorts()}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Internal Port Count"),
                getNumberOfInternalPorts()}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("External Port Count"),
                getNumberOfExternalPorts()}
        );
    }

    /**
     * Constructs Temperature Information for the controller.
     *
     * @param deviceGroup The <code>RaidObjectPropertyGroup</code> to add to.
     */
    private void controllerTemperatureRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        // Adds one temperature row, and only when feature 136 is supported.
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        int statusFlag = 1;

        // Returns before anything is added, so the group gets no temperature row at all.
        if (supports(136) == false) {
            return;
        }

        // The threshold is inclusive: a temperature equal to the high threshold already counts as
        // abnormal.
        if (cpuTemperature >= cpuTempThresholdHi) {
            statusFlag = 3;
        } else {
            statusFlag = 1;
        }

        StringBuilder temperatureStringBuilder = new StringBuilder();

        temperatureStringBuilder.append(cpuTemperature);
        temperatureStringBuilder.append(" ");

        // Append Celsius temperature
        temperatureStringBuilder.append("C");
        temperatureStringBuilder.append("/");

        // Convert Celsius to Fahrenheit and append the value to the string builder
        temperatureStringBuilder.append(Math.addExact((9 * cpuTemperature / 5), 32));
        temperatureStringBuilder.append(" ");

        // Append Fahrenheit temperature
        temperatureStringBuilder.append("F");
        temperatureStringBuilder.append(" ");

        temperatureStringBuilder.append("(");
        // Only flag 1 reads as normal; the value 3 set above selects the abnormal text.
        temperatureStringBuilder.append(statusFlag == 1 ? JCRMUtil.nls("infoTempNormal")
                : JCRMUtil.nls("infoTempAbnormal"));
        temperatureStringBuilder.append(")");

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("infoEnclosureTemperature"),
                temperatureStringBuilder.toString()}
        );
    }

    /**
     * Adds the channel, model, PCI ID, serial number, WWN and slot rows. Everything after the
     * model row is skipped when feature 259 is supported.
     */
    private void controllerInformationRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};
        String serialNumber;
        String worldWideNumber;

        int iType = getInterfaceType();
        // An interface type below 1 is only logged, and no channel row is added.
        if (iType >= 1) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Channel description"),
                    ChannelBase.getDisplayType(iType)}
            );
        } else {
            LOGGER.error("The Interface Type values in Channel description are Not Available. "
                    + "Current value of Interface Type is " + iType);
        }

        /* Controller Model name */
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Controller Model"),
                getAdapterTypeName()}
        );

        if (!supports(259)) {
            if (supports(203)) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Vendor ID"),
                        String.format("0x%04X", getSystemVendorID())});
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Device ID"),
                        String.format("0x%04X", getSystemDeviceID())});
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Subsystem Vendor ID"),
                        String.format("0x%04X", getSubSystemVendorID())});
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Subsystem Device ID"),
                        String.format("0x%04X", getSubSystemDeviceID())});
            }
            // This local variable shadows the serialNumber field, so the field is neither read nor
            // changed here.
            if ((serialNumber = getSerialNumber()) == null || serialNumber.isEmpty()
                    || serialNumber.equals("NA")
                    || serialNumber.equals("UNKNOWN")) {
                serialNumber = "Unknown";
            }

            // The check uses the raw getter value, not the substituted text, so an empty serial
            // number leaves out the row.
            if (!getSerialNumber().equals("")) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("infoSerialNumber"),
                        serialNumber}
                );
            }

            if ((worldWideNumber = getControllerWWN()) == null || worldWideNumber.isEmpty()) {
                worldWideNumber = "Unknown";
            }

            // As with the serial number, the row depends on the raw WWN being non-empty.
            if (!getControllerWWN().equals("")) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("Controller World Wide Name"),
                        worldWideNumber}
                );
            }

            // Slot values of 4095 and above are not shown.
            if (getPhysicalSlot() < 4095) {
                raidObjectPropertyGroups[0].addElement(new Object[]{
                        new ToolTipString("infoControllerSlot"),
                        getPhysicalSlot()}
                );
            }
        }
    }


    /**
     * Adds the controller mode row. A mode outside 0 to 5 shows an empty string.
     */
    private void controllerModeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};
        String functionalModeStr = "";

        switch (getFuncMode()) {
            case 3:
                functionalModeStr = "RAID (Hide RAW)";
                break;
            case 2:
                functionalModeStr = "HBA";
                break;
            case 5:
                functionalModeStr = "Mixed";
                break;
            case 1:
                functionalModeStr = "Auto volume";
                break;
            case 0:
                functionalModeStr = "RAID (Expose RAW)";
                break;
            case 4:
                functionalModeStr = "Simple Volume";
                break;
            default:
                break;
        }

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Controller Mode"),
                functionalModeStr}
        );
    }

    /**
     * Adds a titled version block framed by two separator rows. All three rows carry "##1" as
     * their value.
     */
    private void versionInfoRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
        if (deviceGroup == null) {
            LOGGER.info("deviceGroup is null");
            return;
        }

        /* Cheat with arrays to get final variables */
        final RaidObjectPropertyGroup[] raidObjectPropertyGroups =
                new RaidObjectPropertyGroup[]{deviceGroup};

        /* Labels for version section */
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("-------------------------------------------------------------------"),
                "##1"}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Controller Version Information"),
                "##1"}
        );

        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("-------------------------------------------------------------------"),
                "##1"}
        );

        /* Values for version section */
        int statusFlag = 1;
        // A version-matching value of 1 sets flag 3. This flag is shared by the firmware and
        // driver rows.
        if (getVersionMatching() == 1) {
            statusFlag = 3;
        } else {
            statusFlag = 1;
        }

        if (!supports(259)) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("infoControllerFirmware"),
                    new StatusString(getDisplayFirmwareVersion(), statusFlag)}
            );
        }

        // The driver row is added even when feature 259 is supported, unlike the firmware and
        // hardware rows.
        raidObjectPropertyGroups[0].addElement(new Object[]{
                new ToolTipString("Driver"),
                new StatusString(getDisplayDriverVersion(), statusFlag)}
        );

        if (!supports(259)) {
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("Hardware Revision"),
                    getHardwareRevision()}
            );

            // Unlike the other labels, this one is localized before it is wrapped.
            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString(JCRMUtil.nls("hardwareMinorRevision")),
                    getHardwareMinorRevision()}
            );

            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("seepromVersionLoaded"),
                    getSeepromVersionLoaded()

            });

            raidObjectPropertyGroups[0].addElement(new Object[]{
                    new ToolTipString("cpldVersionLoaded"),
                    getCpldVersionLoaded()

            });
        }

    }

	/**
	 * Appends a connector header, then per-connector rows and per-lane rows, to poGroup, and
	 * finally adds that group to the set. If either argument is null it logs and returns with
	 * nothing added to either.
	 */
	private void connectorInfoRaidObjectPropertySet(RaidObjectPropertySet raidObjectPropertySet, RaidObjectPropertyGroup poGroup) {
		RaidObjectPropertySet[] ros = new RaidObjectPropertySet[1];
		RaidObjectPropertyGroup[] po = new RaidObjectPropertyGroup[1];
		if (raidObjectPropertySet == null) {
			LOGGER.info("set is null");
			return;
		}

		if (poGroup == null) {
			LOGGER.info("connectorGroup is null");
			return;
		}
		ros[0] = raidObjectPropertySet;
		po[0] = poGroup;

		SortedSet<SASConnector> connectors = getSASConnectors();
		Iterator it = connectors.iterator();
		String functionalMode = "";

		po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("Connector Information"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
		while (it != null) {
			if (!it.hasNext()) {
				break;
			}
			SASConnector connector = (SASConnector) it.next();
			Object[] connectorIDargs = new Object[1];
			connectorIDargs[0] = "#" + connector.getConnectorID();

			po[0].addElement(new Object[] {JCRMUtil.nls("connectorID", connectorIDargs), "##2"});
			po[0].addElement(new Object[] {"", "##3"});
			
			switch (connector.getFunctionalMode()) {
				case 0 : // RAID
					functionalMode = "RAID";
					break;
				case 1 : // HBA
					functionalMode = "HBA";
					break;
				case 2 : // RAID (Hide RAW)
					functionalMode = "RAID (Hide RAW)";
					break;
				case 3 : // Mixed
					functionalMode = "Mixed";
					break;
			}
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorName"), connector.getConnectorName()});
			po[0].addElement(new Object[] {"Connection Number", connector.getConnectorConnectionNumber()});
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorFunctionalMode"), functionalMode});
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorLocation"), connector.getConnectorLocation()});
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorSASAddress"), connector.getSASAddress()});

			if(supports(260)){
				// The current protocol row appears only when its text is not the localized
				// "unknown" string (compared ignoring case) and the adapter reports this
				// capability.
				if(!(JCRMUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol()).equalsIgnoreCase(JCRMUtil.nls("unknown")))
						&& isSupportsGetCurrentDiscoveryProtocol()){
					po[0].addElement(new Object[] {JCRMUtil.nls("currentDiscoveryProtocol"), JCRMUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol())});
				}
				if(!(JCRMUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase(JCRMUtil.nls("unknown")))
						&& isSupportsGetnextRebootForDiscoveryProtocol()){
					// When pending equals current, "not applicable" is shown instead of repeating
					// the same protocol.
					if(connector.getCurrentDiscoveryProtocol() == connector.getPendingDiscoveryProtocol()){
						po[0].addElement(new Object[] {JCRMUtil.nls("pendingDiscoveryProtocol"), JCRMUtil.nls("notApplicable")});
					}
					else{
						po[0].addElement(new Object[] {JCRMUtil.nls("pendingDiscoveryProtocol"), JCRMUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol())});
					}
				}
				if(supports(266)){
					// 255 means the current target count is not reported
					if(connector.getCurrentTargetCount() != 255){
						po[0].addElement(new Object[]{"Current Number of Targets", connector.getCurrentTargetCount()});
			            // The pending count row is added only when it differs from the current
			            // count, and only when the current count is reported at all.
			            if ((connector.getCurrentTargetCount() != connector.getPendingTargetCount())) {
			            	po[0].addElement(new Object[]{"Pending Number of Targets", connector.getPendingTargetCount()});
			            }
					}
				}
			}
			
			if (supports(303)){
	            po[0].addElement(new Object[] {"Maximum Phy Link Rate", MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate())});
			}
			
			if (supports(307)){
	            po[0].addElement(new Object[] {"Maximum PCIe Date Rate", MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPCIeDataRate(),(CcodeAdapter)getAdapter())});
				String pendingPCIeRate;
				// This compares the rendered strings, not the raw rates, so two raw values that
				// render to the same text count as equal and show "Not Applicable".
				if((MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPendingPCIeDataRate(),(CcodeAdapter)getAdapter())).equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPCIeDataRate(),(CcodeAdapter)getAdapter()))){
					pendingPCIeRate = "Not Applicable";
				}else{
					pendingPCIeRate = MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPendingPCIeDataRate(),(CcodeAdapter)getAdapter());
				}
				po[0].addElement(new Object[] {"Pending Maximum PCIe Date Rate", pendingPCIeRate});
			}
			
			po[0].addElement(new Object[] {new ToolTipString("      "), ""});

			List<SASLaneInfo> sasLaneSet = connector.getSASLanesSortedByLaneID();
			boolean phyInfo;
			// A null or empty lane list skips the whole lane section.
			if (sasLaneSet != null && sasLaneSet.size() > 0) {
				po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
				po[0].addElement(new Object[] {new ToolTipString("laneInformation"), ""});
				po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
				for (SASLaneInfo lane : sasLaneSet) {
					po[0].addElement(new Object[] {JCRMUtil.nls("laneID", new Object[] {"#"+lane.getLaneID()}), ""});

					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("channelID"), lane.getChannelID()});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("deviceID"), lane.getDeviceID()});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("connectorSASAddress"), lane.getSASAddress()});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("physicalIdentifier"), lane.getPhyID()});

					po[0].addElement(new Object[] {new ToolTipString("   ------------------------------------------------------------"), ""});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("lanePhysicalInformation"), ""});
					po[0].addElement(new Object[] {new ToolTipString("   ------------------------------------------------------------"), ""});

					// The lane's address row is added only when the connector has a non-empty SAS
					// address. Otherwise the "no physical info" line is added instead.
					phyInfo = false;
					if (connector.getSASAddress() != null && !connector.getSASAddress().equals("")) {
						po[0].addElement(new Object[] {"      " + JCRMUtil.nls("connectorSASAddress"), lane.getSASAddress()});
						phyInfo = true;
					}

					if (!phyInfo) {
						po[0].addElement(new Object[] {"      " + JCRMUtil.nls("infoNoPhysicalInfoAvailable"), ""});
					}
				}
				po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
			} else {
				// With no lanes, the closing separator is drawn only when capability 203 is not
				// supported.
				if (!supports(203)){
					po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
				}
			}

		} 
		// The group is added after the loop, so with no connectors it still carries the three
		// header rows.
		ros[0].addGroup(po[0]);
	}

	/**
	 * Appends SPDM settings, slot statuses and supported capabilities to poGroup, then adds the
	 * group to the set. If either argument is null it logs and returns with nothing added.
	 */
	private void spdmRaidObjectPropertySet(RaidObjectPropertySet raidObjectPropertySet, RaidObjectPropertyGroup poGroup) {
		RaidObjectPropertySet[] ros = new RaidObjectPropertySet[1];
		RaidObjectPropertyGroup[] po = new RaidObjectPropertyGroup[1];
		if (raidObjectPropertySet == null) {
			LOGGER.info("set is null");
			return;
		}

		if (poGroup == null) {
			LOGGER.info("spdmPropertyGroup is null");
			return;
		}

		ros[0] = raidObjectPropertySet;
		po[0] = poGroup;
		
        po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("Controller SPDM Setting Information"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});

		po[0].addElement(new Object[] {new ToolTipString("Version"), getSpdmVersion()});
		po[0].addElement(new Object[] {new ToolTipString("Endpoint ID"), getSpdmEndpointID()});
		// A negative value or Integer.MAX_VALUE is shown as "not available" rather than as a
		// number.
		if(getSpdmCryptoTimeoutExponent() < 0 || getSpdmCryptoTimeoutExponent() == Integer.MAX_VALUE){
			po[0].addElement(new Object[] {new ToolTipString("Crypto Timeout Exponent"), MaxviewUtil.getMsgNls().getString("notAvailable")});
		}else{
			po[0].addElement(new Object[] {new ToolTipString("Crypto Timeout Exponent"), getSpdmCryptoTimeoutExponent()});
		}
		po[0].addElement(new Object[] {new ToolTipString("Authority Key ID"), getSpdmAuthorityKeyIdentifier()});

		if(supports(283)){
			if(!getSpdmSlotStatusMap().isEmpty()){
				// Each map entry becomes one row, keyed by its string key, in the map's iteration
				// order.
				for (Map.Entry<String, String> val : getSpdmSlotStatusMap().entrySet()){
					String key  = val.getKey();
					String status = val.getValue();
					po[0].addElement(new Object[] {new ToolTipString(key), status});
				}
			}
		}
		
		// Supported Capabilities
		if (!supports(259)
		    || getControllerAdditionalStatus() != 0) {
			// This section appears when capability 259 is unsupported or the additional status is
			// nonzero. It is skipped only when both 259 is supported and the status is 0.
			po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
			po[0].addElement(new Object[] {new ToolTipString("Capabilities"), "##1"});
			po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});

			po[0].addElement(new Object[] {"", "##2"});
			// Only supported capabilities get a row, and unsupported ones are left out rather than
			// listed as unsupported. If none are supported, only the header and the "##2" row
			// remain.
			if(isSpdmCapabilitiesCacheNegotiatedState()){
				po[0].addElement(new Object[] {new ToolTipString("Cache Negotiated State"), "Supported"});
			}
			if(isSpdmCapabilitiesDigestsAndCertificate()){
				po[0].addElement(new Object[] {new ToolTipString("Digests And Certificate"), "Supported"});
			}
			if(isSpdmCapabilitieSupportChallenges()){
				po[0].addElement(new Object[] {new ToolTipString("Challenge"), "Supported"});
			}
			if(isSpdmMeasuresSupportFresh()){
				po[0].addElement(new Object[] {new ToolTipString("Measurements Fresh"), "Supported"});
			}
			if(isSpdmMeasuresSupportWithSignature()){
				po[0].addElement(new Object[] {new ToolTipString("Measurements With Signature"), "Supported"});
			}
			if(isSpdmMeasuresSupportWithoutSignature()){
				po[0].addElement(new Object[] {new ToolTipString("Measurements Without Signature"), "Supported"});
			}
			if(isSpdmSupportpreSharedKeyDerivedKey()){
				po[0].addElement(new Object[] {new ToolTipString("Pre-Shared Key and Derived Key"), "Supported"});
			}
			if(isSpdmSupportPreSharedKeySingleKey()){
				po[0].addElement(new Object[] {new ToolTipString("Pre-Shared Key and Single Key"), "Supported"});
			}
		}
		ros[0].addGroup(po[0]);
	}

    /**
     * Appends the out-of-band interface, PBSI and MCTP sections to oobPropertyGroup, then adds the
     * group to set. A null set or group is logged and the method returns with nothing added to
     * either.
     */
    private void outOfBandRaidObjectPropertySet(RaidObjectPropertySet set, RaidObjectPropertyGroup oobPropertyGroup) {
        String interfaceType;
        String pendingInterface;

        if (set == null) {
            LOGGER.info("set is null");
            return;
        }

        if (oobPropertyGroup == null) {
            LOGGER.info("oobPropertyGroup is null");
            return;
        }

        // Both arrays hold the caller's own objects. Every element added through index 0 lands in
        // oobPropertyGroup itself, and set receives that same group.
        RaidObjectPropertySet[] raidObjectPropertySets = new RaidObjectPropertySet[1];
        raidObjectPropertySets[0] = set;

        RaidObjectPropertyGroup[] raidObjectPropertyGroups = new RaidObjectPropertyGroup[1];
        raidObjectPropertyGroups[0] = oobPropertyGroup;

        // Rows are label/value pairs, and the divider and heading rows here use "##1" as their
        // value.
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("Out Of Band Interface Settings"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });

        interfaceType = getOobInterface(getActiveOutOfBandInterface());
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("OOB Interface"), interfaceType });

        pendingInterface = this.getOobInterface(getPendingOutOfBandInterface());

        // A pending row is always added, so the row count does not depend on state. It shows the
        // pending interface only when it differs from the active one ignoring case; otherwise it
        // shows "Not Applicable". interfaceType must not be null, as it is dereferenced here.
        if (!interfaceType.equalsIgnoreCase(pendingInterface)) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending OOB Interface"),
                pendingInterface });
        }else{
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("Pending OOB Interface"),
                "Not Applicable"});
        }

        // The raw active address picks the display: 0 shows "Not Applicable", -1 falls back to
        // getI2CAddress(), and any other value is shown as uppercase hex with a "0x" prefix. For
        // example, 222 gives "0xDE".
        int i2cAddress=getActiveI2CAddress();
        if(i2cAddress == 0){
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("I2C Address"),
                "Not Applicable" });
        }else if(i2cAddress == -1){
            raidObjectPropertyGroups[0].addElement(new Object[]{new ToolTipString("I2C Address"),
                "0x" + Integer.toHexString(getI2CAddress()).toUpperCase()});
        }else {
            raidObjectPropertyGroups[0].addElement(new Object[]{new ToolTipString("I2C Address"),
                "0x" + Integer.toHexString(i2cAddress).toUpperCase()});
        }
        int pendingI2cAddress=getPendingI2CAddress();
        // This compares against the raw active value, not the fallback shown above. An active -1
        // with a pending -1 counts as equal. A pending 0 or -1 always shows "Not Applicable".
        if (i2cAddress != pendingI2cAddress) { // Pending I2C Address
            if (pendingI2cAddress == 0 || pendingI2cAddress == -1) {
                raidObjectPropertyGroups[0].addElement(new Object[] {
                        new ToolTipString("Pending I2C Address"), "Not Applicable" });
            } else {
                raidObjectPropertyGroups[0].addElement(new Object[] {
                        new ToolTipString("Pending I2C Address"),
                        "0x" + Integer.toHexString(pendingI2cAddress).toUpperCase() });
            }
        }else{
            raidObjectPropertyGroups[0].addElement(new Object[] {
                    new ToolTipString("Pending I2C Address"),
                    "Not Applicable" });
        }


        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("PBSI"), "##1"});
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });

        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("I2C Clock Speed"), getActiveI2CClockSpeed() });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("i2cClockStretching"),
            getOOBPropertyValueInString(getActiveI2CClockStretchingStatus()) });

        // getActiveI2CClockSpeed() must not return null, as it is dereferenced here. Only the
        // pending speed is uppercased for display.
        if (!getActiveI2CClockSpeed().equalsIgnoreCase(getPendingI2CClockSpeed())) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("i2cClockSpeedPending"),
                getPendingI2CClockSpeed().toUpperCase() });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("i2cClockSpeedPending"),
                "Not Applicable" });
        }

        // The comparison is on the string forms, so two raw values with the same text ignoring
        // case count as unchanged.
        if (!getOOBPropertyValueInString(getActiveI2CClockStretchingStatus()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingI2CClockStretchingStatus()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("pendingi2cClockStretching"),
                getOOBPropertyValueInString(getPendingI2CClockStretchingStatus()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("pendingi2cClockStretching"),
                "Not Applicable" });
        }

        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("MCTP"), "##1"});
        raidObjectPropertyGroups[0].addElement(new Object[] {
                new ToolTipString("-------------------------------------------------------------------"), "##1" });

        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusDeviceType"),
            getActiveSMBUSDeviceTypeStr(getActiveSMBusDeviceType()) });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusChannel"),
            getOOBPropertyValueInString(getActiveSMBusChannel()) });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("staticEids"),
            getOOBPropertyValueInString(getActiveStaticEID()) });
        raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("vdmNotification"),
            getOOBPropertyValueInString(getActiveVDMNotification()) });

        // Both sides go through getActiveSMBUSDeviceTypeStr, so active and pending are compared as
        // the same display text, ignoring case.
        if (!getActiveSMBUSDeviceTypeStr(getActiveSMBusDeviceType()).equalsIgnoreCase(
            getActiveSMBUSDeviceTypeStr(getPendingSMBusDeviceType()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusDeviceTypePending"),
                getActiveSMBUSDeviceTypeStr(getPendingSMBusDeviceType()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusDeviceTypePending"),
                "Not Applicable" });
        }

        if (!getOOBPropertyValueInString(getActiveSMBusChannel()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingSMBusChannel()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusChannelPending"),
                getOOBPropertyValueInString(getPendingSMBusChannel()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("smBusChannelPending"),
                "Not Applicable" });
        }

        if (!getOOBPropertyValueInString(getActiveStaticEID()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingStaticEID()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("staticEidsPending"),
                getOOBPropertyValueInString(getPendingStaticEID()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("staticEidsPending"),
                "Not Applicable" });
        }

        if (!getOOBPropertyValueInString(getActiveVDMNotification()).equalsIgnoreCase(
            getOOBPropertyValueInString(getPendingVDMNotification()))) {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("vdmNotificationPending"),
                getOOBPropertyValueInString(getPendingVDMNotification()) });
        } else {
            raidObjectPropertyGroups[0].addElement(new Object[] { new ToolTipString("vdmNotificationPending"),
                "Not Applicable" });
        }

        // The group is attached to the set only after all rows are in place; the early returns
        // leave the set untouched.
        raidObjectPropertySets[0].addGroup(raidObjectPropertyGroups[0]);
    }

    /**
     * Method to show all sensor present in a controller
     */
    private void temperatureSensorRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {

        // A null group is logged and nothing is added.
        if(deviceGroup == null){
            LOGGER.info("deviceGroup is null");
            return;
        }
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("Temperature Sensors Information"), "" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });

        // getTemperatureSensorList() must not return null. An empty list leaves only the three
        // heading rows.
        List<TemperatureSensor> sensorList = getTemperatureSensorList();

        Iterator<TemperatureSensor> sensorItr = sensorList.iterator();

        // Each sensor adds four rows in a fixed order: ID, current value, maximum since power on,
        // and location. Both temperatures get " deg C" appended.
        while(sensorItr.hasNext()){
            TemperatureSensor sensor = sensorItr.next();
            deviceGroup.addElement(new Object[] { new ToolTipString("Sensor ID "), sensor.getSensorId() });
            deviceGroup.addElement(new Object[] { new ToolTipString("Current Value"), sensor.getCurrentValue()+" deg C" });
            deviceGroup.addElement(new Object[] { new ToolTipString("Max Value Since Powered On"), sensor.getMaxValueSincePowerOn()+" deg C" });
            deviceGroup.addElement(new Object[] { new ToolTipString("Location"), sensor.getLocation() });
        }

    }

    /**
     * Method to show encryption/MaxCrypto details
     *
     * @param deviceGroup RaidObjectPropertyGroup that holds the translated
     *        values.
     */
    private void maxCryptoDetailsRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {

        // A null group is logged and nothing is added. Otherwise the maxCrypto rows are appended
        // in a fixed order to the caller's group.
        if(deviceGroup == null){
            LOGGER.info("deviceGroup is null");
            return;
        }

        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("Controller maxCrypto Information"), "" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });

        // This row is added unconditionally whenever the method runs past the null check.
        deviceGroup.addElement(new Object[] { new ToolTipString("maxCrypto Supported"), "Yes" });

        // A toggle value other than 1 or 0 adds no status row at all.
        if (getEnryptionToggleSettingValue() == 1) {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCrypto Status"), "Enabled" });
        } else if (getEnryptionToggleSettingValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCrypto Status"), "Disabled" });
        }

        if (isEncryptionLicenseInstalled()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("License Installed"), "Installed" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("License Installed"), "Not Installed" });
        }

        if(supports(225)) {
        	if (isExpressLocalEncryptionEnabled())
        		deviceGroup.addElement(new Object[] { new ToolTipString("expressLocalEncryption"), "Configured" });
        } else {
        	deviceGroup.addElement(new Object[] { new ToolTipString("expressLocalEncryption"), "Not Configured" });
    	}

        if (supports(223)) {
            if (isEncryptionControllerPasswordConfigured())
                deviceGroup.addElement(new Object[] { new ToolTipString("controllerPassword"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("controllerPassword"), "Not Configured" });
        }

        if (isEncryptionCryptoOfficerPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Crypto Officer Password"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Crypto Officer Password"), "Not Configured" });
        }

        if (isEncryptionUserPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("User Password"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("User Password"), "Not Configured" });
        }

        // Order matters here. No crypto officer password wins first, then a toggle of 0; only
        // after those does the mixed-volumes value 1 or 0 give yes or no. Any other mixed-volumes
        // value adds no row.
        if (!isEncryptionCryptoOfficerPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("notApplicable") });
        } else if (getEnryptionToggleSettingValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("notApplicable") });
        } else if (getEncryptionMixedVolumesValue() == 1) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("yes") });
        } else if (getEncryptionMixedVolumesValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Allow New Plaintext Logical device(s)"),
                JCRMUtil.nls("no") });
        }

        // Mode 0 is "Local" and 1 is "Remote". For any other value, feature 276 gives "Not
        // Configured". Without 276 the value depends on the crypto officer password, and the
        // configured case adds the Integer 0 rather than a string.
        if (getEncryptionKeyManagementModeValue() == 0) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Local" });
        } else if (getEncryptionKeyManagementModeValue() == 1) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Remote" });
        } else if (supports(276)) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Not Configured" });
        } else {
            if (!isEncryptionCryptoOfficerPasswordConfigured()) {
                deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), "Not Configured" });
            } else {
                deviceGroup.addElement(new Object[] { new ToolTipString("Key Management Mode"), Integer
                    .valueOf(0) });
            }
        }

        if (isEncryptionMasterKeyConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Master Key"), "Configured" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Master Key"), "Not Configured" });
        }

        if (supports(224)) {
            if (isEncryptionRemoteModeMasterKeyMismatch())
                deviceGroup.addElement(new Object[] { new ToolTipString("remoteModeMaseterKeyMisMatch"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("remoteModeMaseterKeyMisMatch"), "No" });
        }

        if (isEncryptionMasterKeyResetInProgress()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("encryptionMasterKeyResetInProgress"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("encryptionMasterKeyResetInProgress"), "No" });
        }

        // Feature 277 is checked only when a crypto officer password is configured; otherwise the
        // row is always "Not Configured".
        if (!isEncryptionCryptoOfficerPasswordConfigured()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Not Configured" });
        } else {
            if (supports(277)) {
                if (isEncryptionLocalKeyCacheEnabled()) {
                    deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Enabled" });
                } else {
                    deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Disabled" });
                }
            } else {
                deviceGroup.addElement(new Object[] { new ToolTipString("localKeyCache"), "Not Supported" });
            }
        }

        if (isEncryptionFWLockedForUpdate()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("FW Locked for Update"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("FW Locked for Update"), "No" });
        }

        if (supports(223)) {
            if (isEncryptionControllerLocked()) {
                deviceGroup.addElement(new Object[] { new ToolTipString("Controller Locked"), "Yes" });
            }

            if (isEncryptionHasSuspendedControllerPassword()) {
            	deviceGroup.addElement(new Object[] { new ToolTipString("hasSuspendedControllerPassword"), "Yes" });
            }

            if (isEncryptionLDLockedMissingControllerPwd()) {
                deviceGroup.addElement(new Object[] {
                    new ToolTipString("logicalDriveLockedForMissingControllerPassword"), "Yes" });
            }
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Controller Locked"), "No" });
            deviceGroup.addElement(new Object[] { new ToolTipString("hasSuspendedControllerPassword"), "No" });
            deviceGroup.addElement(new Object[] { new ToolTipString("logicalDriveLockedForMissingControllerPassword"), "No" });
        }

        if (isEncryptionPasswordRecoveryParametersSet()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("Password Recovery Parameters Set"), "Yes" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("Password Recovery Parameters Set"), "No" });
        }

        if (isEncryptionSSDSmartPathMixingSupported()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("SSD I/O Bypass Mixing"), "Supported" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("SSD I/O Bypass Mixing"), "Not Supported" });
        }

        if (isEncryptionSmartCacheMixingSupported()) {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Mixing"), "Supported" });
        } else {
            deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Mixing"), "Not Supported" });
        }

        if (supports(223)) {
			if (isEncryptionSkipControllerPwdEnabled()) {
				deviceGroup.addElement(new Object[] { new ToolTipString("skipControllerPassword"), "Enabled" });
			}
		} else {
			deviceGroup.addElement(new Object[] { new ToolTipString("skipControllerPassword"), "Disabled" });
		}

        /* Add remaining unlock attempts details */
        deviceGroup.addElement(new Object[]{new ToolTipString("controllerPasswordUnlockAttemptsRemaining"),
            "" + getEncryptionControllerPasswordUnlockAttemptsRemaining()});
        // Each unlock-attempt count is concatenated onto "" so the row value is a String rather
        // than a number.
        deviceGroup.addElement(new Object[]{new ToolTipString("Crypto Account Password Unlock Attempts Remaining"),
            "" + getEncryptionCryptoPasswordUnlockAttemptsRemaining()});
        deviceGroup.addElement(new Object[]{new ToolTipString("User Account Password Unlock Attempts Remaining"),
            "" + getEncryptionUserPasswordUnlockAttemptsRemaining()});

        // Counts logical drives whose status matches either maxCrypto-off text, ignoring case.
        // Math.addExact throws ArithmeticException instead of wrapping past Integer.MAX_VALUE.
        int infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff = 0;

        // Only CcodeLogicalDrive entries are counted; any other object in the collection is
        // skipped. getSmartArrayLDStatus() must not return null, since it is dereferenced for the
        // comparison.
        for (Object object : getLogicalDriveCollection(null)) {
            if (object instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive logicalDraive = (CcodeLogicalDrive) object;

                /*
                 * If its LD status is "Encrypted Logical Device With MaxCrypto Off" OR
                 * "Encryption off on encrypted Logical Device"
                 * increment the count
                 */
                if (logicalDraive.getSmartArrayLDStatus().equalsIgnoreCase("encrypted logical device with maxcrypto off") ||
                    logicalDraive.getSmartArrayLDStatus().equalsIgnoreCase("Encryption off on encrypted logical device"))
                    infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff =
                        Math
                            .addExact(infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff,1);
            }
        }

        // Like the other counts below, the value is turned into a String before being added.
        deviceGroup.addElement(new Object[] { new ToolTipString("infoNumberOfMaxCryptoPhysicalDevices"),
            "" + getEncryptedPhysicalDriveCount() });

        deviceGroup.addElement(new Object[] { new ToolTipString("infoNumberOfMaxCryptoDataLogicalDevices"),
            "" + getEncryptedLogicalDriveCount() });

        // When the controller is locked, the count is reported as 0 and
        // getEncryptedLogicalDeviceWithoutKeyCount() is not called.
        deviceGroup.addElement(new Object[] {
                new ToolTipString("infoNumberOfMaxCryptoForeignLogicalDevicesWithoutKey"),
                "" + (isEncryptionControllerLocked() ? 0 : getEncryptedLogicalDeviceWithoutKeyCount()) });

        /*
         * Add attribute infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff
         */
        deviceGroup.addElement(new Object[] {
                new ToolTipString("infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff"),
                "" + infoNumberOfMaxCryptoLogicalDevicesWithMaxCryptoOff });
    }
 
 
    /**
     * Always adds the same row sequence: header block, SED on/off, key mode, encryption status,
     * operation in progress, master key identifier, then exactly three password rows. The password
     * rows appear whether or not a controller password is configured.
     */
    private void sedEncryptionDetailsRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) 
    	{
    	if (deviceGroup == null)
    	{
    		LOGGER.info("deviceGroup is null");
    		return;
    	}
    	
    	String sedEncryptionMode = "Not Applicable";
    	String sedEncryptionOperationalStatus = "Not Applicable";

    	deviceGroup.addElement(new Object[] {
               new ToolTipString("-------------------------------------------------------------------"),"##1"});

    	deviceGroup.addElement(new Object[] {
    			new ToolTipString("SED Encryption Properties"),""});

    	deviceGroup.addElement(new Object[] {
    			new ToolTipString("-------------------------------------------------------------------"),"##1"});
    	
    	deviceGroup.addElement(new Object[] {
                new ToolTipString("SED Encryption"),
                isControllerSEDEncryption() ? "On" : "Off"});
    	
    	// Key mode codes: 0 None, 1 Local, 2 Remote, 255 Not Applicable. Any other code shows
    	// "Unknown", so a new firmware code still produces a row.
    	switch (getControllerSEDEncryptionMode()) {
        case 0:
        	sedEncryptionMode = "None";
        	break;
        case 1:
        	sedEncryptionMode = "Local";
        	break;
        case 2:
        	sedEncryptionMode = "Remote";
        	break;
        case 255:
        	sedEncryptionMode = "Not Applicable";
        	break;
        default:
        	sedEncryptionMode = "Unknown";
        }
    	
    	deviceGroup.addElement(new Object[] {
                new ToolTipString("Key Mode"),
                sedEncryptionMode});
    
    	
    	deviceGroup.addElement(new Object[] {
                new ToolTipString("SED Encryption Status"),
                getControllerSEDEncryptionStatus()});
    	
    	// Operation codes run 0 to 4, and 255 means Not Applicable. Any other value shows
    	// "Unknown".
    	switch (getControllerSEDEncryptionOperationalStatus()) {
        case 0:
        	sedEncryptionOperationalStatus = "Enabled";
        	break;
        case 1:
        	sedEncryptionOperationalStatus = "Waiting On Controller Password";
        	break;
        case 2:
        	sedEncryptionOperationalStatus = "Foreign SED Present";
        	break;
        case 3:
        	sedEncryptionOperationalStatus = "Taking Ownership in Progress";
        	break;
        case 4:
        	sedEncryptionOperationalStatus = "Revert SED Disablement in Progress";
        	break;
        case 255:
        	sedEncryptionOperationalStatus = "Not Applicable";
        	break;
        default:
        	sedEncryptionOperationalStatus = "Unknown";
        }
    	
    	deviceGroup.addElement(new Object[] {
                new ToolTipString("SED Operation In Progress"),
                sedEncryptionOperationalStatus});
    	
    	
    	deviceGroup.addElement(new Object[] {
                new ToolTipString("Master Key Identifier"),
                getControllerSEDEncryptionMasterKeyIdentifier()});
    	
    	if (isControllerPasswordStatusSEDEncryption()) {
    		deviceGroup.addElement(new Object[] {
                    new ToolTipString("SED Controller Password Status"),
                    "Configured"});
    		// The timer value gets " sec" appended as is; a timer of 30 shows "30 sec".
    		deviceGroup.addElement(new Object[] {
                    new ToolTipString("Countdown Timer"),
                    getControllerPasswordCountDownTimerSEDEncryption()+ " sec"});
    		deviceGroup.addElement(new Object[] {
                    new ToolTipString("Attempts Left"),
                    getControllerPasswordAttemptsLeftSEDEncryption() });
    		
    	}
    	else {
    		// With no password configured, the timer and attempts rows still appear with "Not
    		// Applicable", so the row count matches the configured case.
    		deviceGroup.addElement(new Object[] {
                    new ToolTipString("SED Controller Password Status"),
                    "Not Configured"});
    		
    		deviceGroup.addElement(new Object[] {
                    new ToolTipString("Countdown Timer"),
                    "Not Applicable"});
    		
    		deviceGroup.addElement(new Object[] {
                    new ToolTipString("Attempts Left"),
                    "Not Applicable" });
    	}
    	
    }
 
    /**
     * Adds a three-row header, then firmware support (capability 252), driver support and the
     * activation status. The status text comes from JCRMUtil.getOFAStatusInString.
     */
    private void onlineFirmwareActivationRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) 
	{
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
		deviceGroup.addElement(new Object[] {
	               new ToolTipString("-------------------------------------------------------------------"),"##1"});

		deviceGroup.addElement(new Object[] {
				new ToolTipString("Online Firmware Activation Information"),"##1"});

		deviceGroup.addElement(new Object[] {
			   new ToolTipString("-------------------------------------------------------------------"),"##1"});
		
		/* Firmware support for Online Firmware Activation */
		if(supports(252))
		{
			deviceGroup.addElement(new Object[] {
		               new ToolTipString("Firmware Supports Online Firmware Activation"),"Supported"});
		}
		else
		{
			deviceGroup.addElement(new Object[] {
		               new ToolTipString("Firmware Supports Online Firmware Activation"),"Not Supported"});
		}
		
		/* Driver support for Online Firmware Activation */
		if (this.isDriverSupportsOnlineFirmwareActivation()) {
			deviceGroup.addElement(new Object[] {
		               new ToolTipString("Driver Supports Online Firmware Activation"),"Supported"});
		}
		else {
			deviceGroup.addElement(new Object[] {
		               new ToolTipString("Driver Supports Online Firmware Activation"),"Not Supported"});
		}
		
		deviceGroup.addElement(new Object[] {
                new ToolTipString("Status"),
                JCRMUtil.getOFAStatusInString(this.getOnlineFirmwareActivationStatus())});

		
	}

	/**
     * Generates the expander minimum scan duration.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void expanderScanDurationRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		// Both values get " seconds" appended with no sentinel check, so 0 shows "0 seconds".
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	// Expander Minimum Scan Duration.
    	deviceGroup.addElement(new Object[] {
                new ToolTipString(JCRMUtil.nls("expanderMinimumScanDuration")),
                getExpanderMinimumScanDuration() + " seconds"});
    	
    	// Expander Scan Timeout
    	deviceGroup.addElement(new Object[] {
            	new ToolTipString(JCRMUtil.nls("infoExpanderScanTimeout")),
                getExpanderScanTimeout() + " seconds"});

    }
    
    /**
     * Generates UEFI health reporting mode.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void uefiHealthReportingModeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	String uefiHealthReportingMode;
    	
    	// Code 0 means Enabled and 1 means Disabled. Anything else shows "Not Available".
    	switch(this.getUefiHealthReportingMode())
    	{
    	case 0:
    		uefiHealthReportingMode = "Enabled";
    		break;
    	case 1:
    		uefiHealthReportingMode = "Disabled";
    		break;
    	default:
    		uefiHealthReportingMode = "Not Available";
    		break;
    	}
    	
    	// UEFI health reporting mode
    	deviceGroup.addElement(new Object[] {
            	new ToolTipString(JCRMUtil.nls("uefiHealthReportingMode")),
            	uefiHealthReportingMode});
    }
    
    /**
     * Generates the persistent event log policy.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void persistentEventLogPolicyRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	String persistentEventLogPolicy;
    	
    	// Code 0 shows Oldest and 1 shows Newest. Every other code shows "Not Applicable".
    	switch(this.getPersistentEventLogPolicy())
    	{
    	case 0:
    		persistentEventLogPolicy="Oldest";
    		break;
    	case 1:
    		persistentEventLogPolicy="Newest";
    		break;
    	default:
    		persistentEventLogPolicy="Not Applicable";
    		break;
    	}
    	
    	// Persistent event log policy
        deviceGroup.addElement(new Object[] {
            	new ToolTipString(JCRMUtil.nls("persistentEventLogPolicy")),
            	persistentEventLogPolicy});   
    }
    
    /**
     * Generates the maximum payload size property.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void maximumPayloadSizeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
        int maxPayloadSize = getMaximumPayloadSize();

        // 0xFFFF is 65535. Zero is not treated as a sentinel here, so it shows "0 Bytes", and 512
        // shows "512 Bytes".
        if (maxPayloadSize < 0 || maxPayloadSize == 0xFFFF)
        {       
            // A negative value or 0xFFFF means that it's not applicable.
            deviceGroup.addElement(new Object[] {
                            new ToolTipString("maximumPayloadSize"),
                            "Not Applicable"});
        }
            else
        {
            deviceGroup.addElement(new Object[] {
                            new ToolTipString("maximumPayloadSize"),
                            Integer.toString(maxPayloadSize) + " Bytes"});
        }
    }
    
    /**
     * Generates the property set for Active & Pending Maximum Read Request Size.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void maximumReadRequestSizeRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
        int activeMaxReadRequestSize = getActiveMaximumReadRequestSize();
        int pendingMaximumReadRequestSize = getPendingMaximumReadRequestSize();
        String activeMaxReadRequestSizeStr, pendingMaximumReadRequestSizeStr;

        // For the active size, zero falls through to "0 Bytes". Only the pending size below maps
        // zero to "Default".
        if (activeMaxReadRequestSize < 0 || activeMaxReadRequestSize == 0xFFFF)
        {
            // A negative value or 0xFFFF means that it's not applicable.
            deviceGroup.addElement(new Object[] {
                            new ToolTipString("activeMaximumReadRequestSize"),
                            "Not Applicable"});
        }
            else
        {
            activeMaxReadRequestSizeStr = Integer.toString(activeMaxReadRequestSize);
            deviceGroup.addElement(new Object[] {
                            new ToolTipString("activeMaximumReadRequestSize"),
                            activeMaxReadRequestSizeStr + " Bytes"});
        }
        // Adding Pending Maximum Read Request Size.
        if (pendingMaximumReadRequestSize < 0 || pendingMaximumReadRequestSize == 0xFFFF)
        {
            // A negative value or 0xFFFF means that it's not applicable.
            deviceGroup.addElement(new Object[] {
                            new ToolTipString("pendingMaximumReadRequestSize"),
                            "Not Applicable"});
        }
            else
        {
            pendingMaximumReadRequestSizeStr = Integer.toString(pendingMaximumReadRequestSize);
            // A pending size of zero shows "Default" with no unit. Any other valid value, for
            // example 4096, shows "4096 Bytes".
            if (pendingMaximumReadRequestSize == 0){
            	pendingMaximumReadRequestSizeStr = "Default";
            	deviceGroup.addElement(new Object[] {
                        new ToolTipString("pendingMaximumReadRequestSize"),
                        pendingMaximumReadRequestSizeStr});
            }
            else
            	deviceGroup.addElement(new Object[] {
                        new ToolTipString("pendingMaximumReadRequestSize"),
                        pendingMaximumReadRequestSizeStr + " Bytes"});
        }
    }

    /**
     * Generates the manufacturing details of the controller.
     *
     * @param  deviceGroup
     *             the current device group
     */
    private void manufacturingDetailsRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		// The part number, spare part number and wellness log rows are skipped when null or empty.
		// The SKU and model rows are always added, whatever their value.
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
        // Skip the part number when it is not set
        if(getManufacturingPartNumber() != null && !getManufacturingPartNumber().equals(""))
        {
	        	deviceGroup.addElement(new Object[] {
	        			new ToolTipString("infoControllerManufacturingPartNumber"),
	        			new StatusString(getManufacturingPartNumber())});
        }
        
        if (getManufacturingSparePartNumber() != null && !getManufacturingSparePartNumber().equals(""))
        {
        	deviceGroup.addElement(new Object[] {
        			new ToolTipString("infoControllerManufacturingSparePartNumber"),
        			new StatusString(getManufacturingSparePartNumber())});
        }
        
        if(getManufacturingWellnessLog() != null && !getManufacturingWellnessLog().equals(""))
        {
        	deviceGroup.addElement(new Object[] {
        			new ToolTipString("infoControllerManufacturingWellnessLog"),
        			new StatusString(getManufacturingWellnessLog())});
        }
        
        deviceGroup.addElement(new Object[] {
            	new ToolTipString("infoManufacturingSKUNumber"),
            	new StatusString(getManufacturingCardSKU())});       
        
        deviceGroup.addElement(new Object[] {
            	new ToolTipString("infoManufacturingModel"),
            	new StatusString(getManufacturingModel())});
    }

    /**
     * Generates the physical accelerator info property set.
     *
     * @param  set
     *             the property set used to drive the RAID object
     *             property page
     * @param  acceleratorGroup 
     *             the current accelerator information group
     */
    private void acceleratorInfoRaidPropertySet(RaidObjectPropertySet set ,RaidObjectPropertyGroup acceleratorGroup)
    {
		// The group is checked before the set, so a null group logs only that message. Nothing is
		// added to either object unless both are non-null.
		if (acceleratorGroup == null)
		{
			LOGGER.info("acceleratorGroup is null");
			return;
		}
		
        if (set == null){
        	LOGGER.info("set is null");
        	return;
        }
        
        // Declarations.
        String acceleratorGroupid = "0";
        String worldWideName, serialNumber;        
        
        // Adding the accelerator information header.
        acceleratorGroup.addElement(new Object[] {
               new ToolTipString("-------------------------------------------------------------------"),"##1"});

        acceleratorGroup.addElement(new Object[] {
               new ToolTipString("Controller Accelerator(XLR) Information"),""});
        
        acceleratorGroup.addElement(new Object[] {
               new ToolTipString("-------------------------------------------------------------------"),"##1"});        
        
        // The accelerator ID is fixed at "0". The header shows it as "#0" through the
        // acceleratorWithID text.
        Object[] acceleratorIDargs = { "#" + acceleratorGroupid};
        acceleratorGroup.addElement(new Object[] {
              JCRMUtil.nls("acceleratorWithID", acceleratorIDargs),"##1"});
        
        acceleratorGroup.addElement(new Object[] {
               "","##2"});

      // Status.
      switch (this.getControllerAdditionalStatus())
      {
          // Status codes: 0 Offline, 1 OK, anything else Not Available. These labels are plain
          // strings rather than ToolTipString.
          case 0:
              acceleratorGroup.addElement(new Object[] {"Status", "Offline"});
              break;

          case 1:
              acceleratorGroup.addElement(new Object[] {"Status", "OK"});
              break;
              
          default:
              acceleratorGroup.addElement(new Object[] {"Status", "Not Available"});

      }
     // Accelerator ID.
     acceleratorGroup.addElement(new Object[] {
             JCRMUtil.nls("acceleratorID"), acceleratorGroupid});
  
     // Vendor ID.
     acceleratorGroup.addElement(new Object[] {
             new ToolTipString("Vendor ID"),
             String.format("0x%04X", getSystemVendorID())});
     
     // Device ID.
     acceleratorGroup.addElement(new Object[] {
             new ToolTipString("Device ID"),
             String.format("0x%04X", getSystemDeviceID())});
     
     // Sub System Vendor ID.
     acceleratorGroup.addElement(new Object[] {
             new ToolTipString("Subsystem Vendor ID"),
             String.format("0x%04X", getSubSystemVendorID())});
     
     // Sub System Device ID.
     acceleratorGroup.addElement(new Object[] {
             new ToolTipString("Subsystem Device ID"),
             String.format("0x%04X", getSubSystemDeviceID())});
     
     // "NA" and "UNKNOWN" are matched case-sensitively. Those values, null and empty all display
     // as "Unknown".
     serialNumber = (getSerialNumber() == null || getSerialNumber().isEmpty() || getSerialNumber().equals("NA") || getSerialNumber().equals("UNKNOWN")) ?
     "Unknown" : getSerialNumber();

     // This tests the raw serial rather than the normalized one, so a serial of "NA" still adds a
     // row reading "Unknown".
     if (!getSerialNumber().equals(""))
     {
        // Serial number.
        acceleratorGroup.addElement(new Object[] {
              new ToolTipString("Accelerator Serial Number"),
              serialNumber});
     }

     // A null or empty WWN displays as "Unknown". The row is always added.
     worldWideName = (getControllerWWN() == null || getControllerWWN().isEmpty()) ? 
      "Unknown" : getControllerWWN();
     // WorldWide Name.
     acceleratorGroup.addElement(new Object[] {
            new ToolTipString("Accelerator World Wide Name"),
            worldWideName});

     
     // The string form of the slot is preferred. The raw getPhysicalSlot() value is used only when
     // that string is null.
     if (getPhysicalSlotInString() != null) 
     {
        // Physical Slot.
         acceleratorGroup.addElement(new Object[] {
                 new ToolTipString("infoControllerSlot"),
                 getPhysicalSlotInString()});
     }
     else 
     {
         acceleratorGroup.addElement(new Object[] {
                new ToolTipString("infoControllerSlot"),
                 getPhysicalSlot()});
     }

     // Controller Temperature.
     controllerTemperatureRaidObjectPropertySet(acceleratorGroup);
     // A reading of zero is shown as "Not Available". Otherwise the value is followed by the
     // milliWatts unit text, so 9500 shows "9500 " plus that text.
     if(getPowerConsumption() == 0){
        acceleratorGroup.addElement(new Object[] {
             new ToolTipString("Power Consumption"), "Not Available"});    
     }
     else{
         acceleratorGroup.addElement(new Object[] {
             new ToolTipString("Power Consumption"),
             getPowerConsumption() + " " + JCRMUtil.nls("milliWatts")});
     }
     // Negotiated PCIe Data Rate
     String negotiatedPCIeDataRate = getDisplayPCIBusType() + " " +
                                     (double) getHostBusTypeVersion() + " x" +
                                     getPCIBusWidth() + " (" +
                                     Integer.toString(getPCIBusSpeed()) + " MB/s)";

     // The version is cast to double before joining, so a version of 3 with width 8 and speed 7880
     // reads "… 3.0 x8 (7880 MB/s)".
     acceleratorGroup.addElement(new Object[] {
                       new ToolTipString("Negotiated PCIe Data Rate"),
                       negotiatedPCIeDataRate});       
     // PCI Location.
     acceleratorGroup.addElement(new Object[] {
        new ToolTipString("infoControllerHostBusAddress"),
        getPciAddress()});
     
   // Adding NUMA Node.
     if(supports(329) && supports(330))
     {
    	 // This local hides the numaNode field inside this block. The row is added only when
    	 // capabilities 329 and 330 are both supported.
    	 int numaNode = getNumaNode();
    	 // -1 and 65535 show "Not Available". Any other node number is stored as an Integer, not
    	 // as text.
    	 acceleratorGroup.addElement(new Object[] {
                 new ToolTipString("NUMA Node"),
                 (numaNode == -1 || numaNode == 65535) ? "Not Available" : numaNode});
     }

     // The NAND and NOR flash type rows depend on separate capabilities, 290 and 291, so either
     // can appear without the other.
     if (supports(290))
     {
         acceleratorGroup.addElement(new Object[] {
        		 new ToolTipString(JCRMUtil.nls("nandFlashType")),
        		 getNANDFlashType()});
     }
     if (supports(291))
     {
         acceleratorGroup.addElement(new Object[] {
        		 new ToolTipString(JCRMUtil.nls("norFlashType")),
        		 getNORFlashType()});
     }
     // Firmware Version.
     acceleratorGroup.addElement(new Object[] {
          JCRMUtil.nls("acceleratorFirmware"), getDisplayFirmwareVersion()});
     
     // Hardware Revision.     
     acceleratorGroup.addElement(new Object[] {
          new ToolTipString("Hardware Revision"), getHardwareRevision()});
     
        // Hardware Minor Revision.     
        acceleratorGroup.addElement(new Object[] {
            new ToolTipString(JCRMUtil.nls("hardwareMinorRevision")), getHardwareMinorRevision()});

     // CPLD Version Loaded     
     acceleratorGroup.addElement(new Object[] {
          new ToolTipString("cpldVersionLoaded"), getCpldVersionLoaded()});
     
     // Without capability 259, the sensors are always listed. With it, they are listed only when
     // the additional status is not 0, the code shown above as Offline.
     if(!supports(259) || 
         (getControllerAdditionalStatus() != 0))
     {
         // Temperature Sensor Information
         temperatureSensorRaidObjectPropertySet(acceleratorGroup);
     }           
     
        // Add the accelerator group to the accelerator set.
       set.addGroup(acceleratorGroup);         
    }
    
    private void nvramChecksumStatusRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup)
    {
		if (deviceGroup == null)
		{
			LOGGER.info("deviceGroup is null");
			return;
		}
		
    	// Codes 0 to 3 each map to their own message. Code 255 and any unlisted code both display
    	// the "unknown" text.
    	int NVRAMChecksumStatus = getControllerNVRAMChecksumStatus();
    	
    	switch(NVRAMChecksumStatus)
    	{
    	case 0:
    		deviceGroup.addElement(new Object[] {
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("passed")});
    		break;
    	case 1:
    		deviceGroup.addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("nvramChecksumStatusNoBoardId")});
    		break;
    	case 2:
    		deviceGroup.addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("nvramChecksumStatusUsingBackup")});
    		break;
    	case 3:
    		deviceGroup.addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("nvramChecksumStatusFailed")});
    		break;	
    	case 255:
    		deviceGroup.addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("unknown")});
    		break;	
    	default:
    		deviceGroup.addElement(new Object[]{
    				new ToolTipString("NVRAM Checksum Status"),
    				JCRMUtil.nls("unknown")});
    		break;
    	}
    }

    private void sanitizeLockRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        // A null group is logged and the method adds nothing. Every property method here starts
        // with the same guard.
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        
        // Nothing is added unless feature 226 is supported. Codes map as 0 none, 1 freeze, 2
        // anti-freeze, and anything else unknown; the pending value below uses the same table.
        if (supports(226))
        {
	        final int sanitizeLockSetting = getSanitizeLockSetting();
	        final int pendingSanitizeLockSetting = getPendingSanitizeLockSetting();
	        
	        String sanitizeLockSettingValue = JCRMUtil.EMPTY_STRING;
	        switch (sanitizeLockSetting) {
	        case 0:
	        	sanitizeLockSettingValue = JCRMUtil.nls("none");
	        	break;
	        case 1:
	        	sanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingFreeze");
	        	break;
	        case 2:
	        	sanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingAntiFreeze");
	        	break;
	        default:
	        	sanitizeLockSettingValue = JCRMUtil.nls("unknown");
	        	break;
	        	}

	        deviceGroup.addElement(new Object[] { new ToolTipString("sanitizeLockSetting"), sanitizeLockSettingValue });

	        String PendingSanitizeLockSettingValue = JCRMUtil.EMPTY_STRING;
	        switch (pendingSanitizeLockSetting) {
	        case 0:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("none");
	        	break;
	        case 1:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingFreeze");
	        	break;
	        case 2:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("sanitizeLockSettingAntiFreeze");
	        	break;
	        default:
	        	PendingSanitizeLockSettingValue = JCRMUtil.nls("unknown");
	        	break;
	        }
	        // The pending lock row is added only when it differs from the current setting. Current
	        // 1 with pending 1 adds no row; current 0 with pending 2 adds the anti-freeze label as
	        // pending.
	        if (sanitizeLockSetting != pendingSanitizeLockSetting)
	        	deviceGroup.addElement(new Object[] { new ToolTipString("Pending Sanitize Lock Setting"), PendingSanitizeLockSettingValue });
        }
    }

    private void powerManagementRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        // Each section opens with three rows whose value is "##1": a dashed line, the title, and
        // another dashed line. The cache, maxCache and RAID sections follow the same pattern, so
        // keep the rows and their order matched across them.
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("Power Settings"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        long powerConsumptionValue;
        
        // Controllers whose extended name contains "thor" (any case) get no power consumption row
        // at all. The mode and survival rows below are still added.
        if(!JCRMUtil.containsIgnoreCase("thor", getExtendedControllerName())){
        	powerConsumptionValue=getPowerConsumption() ;
        
        // A consumption of exactly 0 is shown as "Not Available" rather than as "0 milliWatts".
        if(powerConsumptionValue==0)
        deviceGroup.addElement(new Object[] { new ToolTipString("Power Consumption"),"Not Available" });
        else
        	deviceGroup.addElement(new Object[] { new ToolTipString("Power Consumption"),getPowerConsumption() + " " + JCRMUtil.nls("milliWatts") });
        
        }

        String powerModeString = "";
        // Power mode codes 1 to 3 are named. Any other value, including 0, is shown as "Unknown".
        switch (getPowerMode()) {
            case 1:
                powerModeString = "Minimum Power";
                break;
            case 2:
                powerModeString = "Balanced";
                break;
            case 3:
                powerModeString = "Maximum Performance";
                break;
            default:
                powerModeString = "Unknown";

        }
        deviceGroup.addElement(new Object[] { new ToolTipString("Current Power Mode"), powerModeString });

        String powerModeOperationalString = "";
        switch (getPowerModeOperational()) {
            case 1:
                powerModeOperationalString = "Minimum Power";
                break;
            case 2:
                powerModeOperationalString = "Balanced";
                break;
            case 3:
                powerModeOperationalString = "Maximum Performance";
                break;
            default:
                powerModeOperationalString = "Unknown";
        }
        // Current and pending modes are compared by their display strings, not their codes. Any
        // two codes outside 1 to 3 both map to "Unknown", so they count as equal and the pending
        // row reads "Not Applicable".
        if (powerModeString.equalsIgnoreCase(powerModeOperationalString))
            deviceGroup.addElement(new Object[] { new ToolTipString("Pending Power Mode"), "Not Applicable" });
        else
            deviceGroup.addElement(new Object[] { new ToolTipString("Pending Power Mode"), powerModeOperationalString });

        // Only a value of exactly 1 reads as enabled; any other value is shown as disabled.
        if (getSurvivalMode() == 1)
            deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerSurvivalMode"), JCRMUtil.nls("enabled") });
        else
            deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerSurvivalMode"), JCRMUtil.nls("disabled") });

        // The power section ends by appending the spindown row, so the order here sets where that
        // row appears. That call adds nothing when feature 288 is missing or the function mode is
        // 2.
        spindownSparesPolicyRaidObjectPropertySet(deviceGroup);
    }

    private void controllerCacheRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("Cache Properties"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });


        // For controllers whose extended name contains "thor" (any case), everything after the
        // section header is skipped. Those controllers get only the three header rows in this
        // section.
        if(!JCRMUtil.containsIgnoreCase("thor", getExtendedControllerName())){
        final int cacheStatus = getCacheStatus();
        switch (cacheStatus) {
            case 0:
                deviceGroup.addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("notConfigured") });
                break;
            case 1:
                deviceGroup.addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("statusOk") });
                break;
            case 2:
                deviceGroup.addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("permanentlyDisabled") });
                break;
            case 3:
                deviceGroup.addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("temporarilyDisabled") });
                break;
            default:
                deviceGroup.addElement(new Object[] { new ToolTipString("Cache Status"), JCRMUtil.nls("valueAddressNotApplicable") });
                break;
        }
        
        deviceGroup.addElement( new Object[] { new ToolTipString("Cache Serial Number"), getCacheSerialNumber()});
        
        // In function mode 2, cache memory is shown as "Not Applicable" instead of a size in MB.
        if (getFuncMode() != 2)
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("Cache memory"), getCacheMemoryInMB() + "  " + "MB" });
        }
        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("Cache memory"), "Not Applicable" });
        }
    
        // Write share is derived as the complement of the read share: read 30 gives write 70. It
        // is computed even when the cache status is 0, but in that case both rows show "Not
        // Applicable" and the value goes unused.
        final int writeCacheRatio = (100 - getReadCachePercentage());

        // Status 0 is the not-configured case, where neither percentage is meaningful.
        if (getCacheStatus() == 0)
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("Read Cache Percentage"), "Not Applicable" });
            deviceGroup.addElement(new Object[] { new ToolTipString("Write Cache Percentage"), "Not Applicable" });
        }
        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("Read Cache Percentage"), getReadCachePercentage() + " " + "percent" });
            deviceGroup.addElement(new Object[] { new ToolTipString("Write Cache Percentage"), writeCacheRatio + " " + "percent" });
        }

        if (getNoBatteryWriteCache())
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("noBatteryWriteCache"), JCRMUtil.nls("enabled") });
        }
        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("noBatteryWriteCache"), JCRMUtil.nls("disabled") });
        }
        
        if (getWaitForCacheRoom())
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("waitforCacheRoom"), JCRMUtil.nls("enabled") });
        }
        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("waitforCacheRoom"), JCRMUtil.nls("disabled") });
        }

        
        // The raw bypass threshold is scaled by 16 to give kilobytes, so a value of 4 is shown as
        // "64 KB". Keep the multiplier and the " KB" suffix together if the unit ever changes.
        deviceGroup.addElement(new Object[] { new ToolTipString("infoWriteCacheBypassThresholdSize"), (getWriteCacheBypassThreshold() * 16) + " KB" });

        // Separate read and write cache sizes in megabytes are shown only with feature 259.
        // Without it, these two rows are omitted.
        if (supports(259))
        {
        	deviceGroup.addElement(new Object[] { new ToolTipString("controllerReadCacheSize"), getReadCacheSize() + " " + JCRMUtil.nls("megaBytes") });
        	deviceGroup.addElement(new Object[] { new ToolTipString("controllerWriteCacheSize"), getWriteCacheSize() + " " + JCRMUtil.nls("megaBytes") });
        }
        }
    }
    
    
    private void maxCacheVersionRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Properties"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        // maxCache details need all three conditions: feature 209, a function mode other than 2,
        // and battery backup reported OK. If any one fails, a single "not supported" row replaces
        // both the version and the RAID 5 write-back rows.
        if (supports(209) && getFuncMode() != 2 && isOverallBatteryBackupOk()) {
            // Both "Not Applicable" and "NA" from the adapter are normalised to the localized
            // not-applicable text. Any other string is shown as returned.
            if (getSsdCachingVersion().equals("Not Applicable") || getSsdCachingVersion().equals("NA"))
                deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Version"), JCRMUtil.nls("notApplicable") });
            else
                deviceGroup.addElement(new Object[] { new ToolTipString("maxCache Version"), getSsdCachingVersion() });
            final String maxCacheRaid5Enabled = isSSDCachingRaid5WriteBackEnabled() ? "Enabled" : "Disabled";
            deviceGroup.addElement(new Object[] { new ToolTipString("infoMaxCacheRAID5WriteBackEnabled"), maxCacheRaid5Enabled });
        } else {
        	deviceGroup.addElement(new Object[] { new ToolTipString("maxCache"), JCRMUtil.nls("notSupported") });
        }    
    }

    private void generalTabRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        String rebuildPriority = JCRMUtil.EMPTY_STRING;
        // Rebuild priority has four known codes, with 3 meaning medium-high. Expand priority below
        // knows only 0 to 2, so an expand code of 3 is shown as "Unknown".
        switch (getRebuildPriority()) {
            case 0:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityHigh");
                break;
            case 1:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityMedium");
                break;
            case 2:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityLow");
                break;
            case 3:
                rebuildPriority = JCRMUtil.nls("actionChgTaskPriorityMediumHigh");
                break;
            default:
                rebuildPriority = "Unknown";
        }

        // With no logical drives, the priority read from the adapter is discarded and "Not
        // Applicable" is shown instead.
        if(getLogicalDriveCount() == 0 )
			rebuildPriority = "Not Applicable";

        deviceGroup.addElement(new Object[] { new ToolTipString("rebuildPriorityStatus"), rebuildPriority });
        String expandPriority = JCRMUtil.EMPTY_STRING;
        switch (getExpandPriority()) {
            case 0:
                expandPriority = JCRMUtil.nls("actionChgTaskPriorityHigh");
                break;
            case 1:
                expandPriority = JCRMUtil.nls("actionChgTaskPriorityMedium");
                break;
            case 2:
                expandPriority = JCRMUtil.nls("actionChgTaskPriorityLow");
                break;
            default:
                expandPriority = "Unknown";
        }
        deviceGroup.addElement(new Object[] { new ToolTipString("expandPriorityStatus"), expandPriority });
    }

    private void spindownSparesPolicyRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        // The spindown row needs feature 288 and a function mode other than 2. Otherwise no row is
        // added, not even a "not supported" one.
        if (supports(288) && getFuncMode() != 2)
        {

            if (isSpindownSpares())
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerSpindownSpares"), JCRMUtil.nls("enabled") });
            else
                deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerSpindownSpares"), JCRMUtil.nls("disabled") });
        }
        
    }

    private void dataProtectionTabRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("RAID Properties"), "##1" });
        deviceGroup.addElement(new Object[] { new ToolTipString("-------------------------------------------------------------------"), "##1" });
        
        deviceGroup.addElement(new Object[] { new ToolTipString("Logical devices/Failed/Degraded"), getLogicalDeviceFailedAndDegraded() });
        
        // The spare activation row is left out entirely in function mode 2. Otherwise a true flag
        // means predictive activation and false means activation on failure.
        if (getFuncMode() != 2)
        {
            if (isSpareActivationMode())
                deviceGroup.addElement(new Object[] { new ToolTipString("Spare Activation Mode"), "Predictive" });
            else
                deviceGroup.addElement(new Object[] { new ToolTipString("Spare Activation Mode"), "Failure" });
        }
        

        // With no logical drives, all six consistency-check labels are still added, each as not
        // applicable. In the other branch, the repair-policy and notify rows depend on feature
        // checks, so the row count can differ between the two branches.
        if(getLogicalDriveCount() == 0)
			{
        	deviceGroup.addElement(new Object[] { new ToolTipString("Background consistency check"), JCRMUtil.nls("notApplicable") });
        	deviceGroup.addElement(new Object[] { new ToolTipString("Consistency Check Delay"), JCRMUtil.nls("notApplicable") });
	        deviceGroup.addElement(new Object[] { new ToolTipString("Parallel Consistency Check Supported "), JCRMUtil.nls("notApplicable") });
        	deviceGroup.addElement(new Object[] { new ToolTipString("Parallel Consistency Check Count"), JCRMUtil.nls("notApplicable") });
        	deviceGroup.addElement(new Object[] { new ToolTipString("Inconsistency Repair Policy"), JCRMUtil.nls("notApplicable") });
        	deviceGroup.addElement(new Object[] { new ToolTipString("Consistency Check Inconsistency Notify"), JCRMUtil.nls("notApplicable") });
       
			}
        
        else
        {

        switch (getConsistencyCheckMode()) {
            case 0:
                deviceGroup.addElement(new Object[] { new ToolTipString("Background consistency check"), "Disabled" });
                break;
            case 1:
                deviceGroup.addElement(new Object[] { new ToolTipString("Background consistency check"), "Idle" });
                break;
            case 2:
                deviceGroup.addElement(new Object[] { new ToolTipString("Background consistency check"), "High" });
                break;
            default:
            	deviceGroup.addElement(new Object[] { new ToolTipString("Background consistency check"), JCRMUtil.nls("notApplicable") });
        }

        // The delay is shown for every mode except 2, including unknown codes. Mode 2 ("High")
        // gets "Not Applicable" instead of a seconds value.
        if (getConsistencyCheckMode() == 2)
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("Consistency Check Delay"), JCRMUtil.nls("notApplicable") });
        }

        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("Consistency Check Delay"), getConsistencyCheckDelay() + " " + "seconds" });

        }
        if (getParallelConsistencyCheck())
            deviceGroup.addElement(new Object[] { new ToolTipString("Parallel Consistency Check Supported "), "Enabled" });
        else
            deviceGroup.addElement(new Object[] { new ToolTipString("Parallel Consistency Check Supported "), "Disabled" });

        deviceGroup.addElement(new Object[] { new ToolTipString("Parallel Consistency Check Count"), getParallelConsistencyCheckCount() });

        if (supports(241))

        {
            if (isInconsistencyRepairPolicy())
                deviceGroup.addElement(new Object[] { new ToolTipString("Inconsistency Repair Policy"), JCRMUtil.nls("enabled") });
            else
                deviceGroup.addElement(new Object[] { new ToolTipString("Inconsistency Repair Policy"), JCRMUtil.nls("disabled") });
        }

        // The notify row appears when feature 296 is supported, or when 241 is supported without
        // 259. In any other case the row is left out entirely.
        if ((supports(296) || (!supports(259) && (supports(241)))))

        {
            if (isConsistencyCheckInconsistencyNotification())
                deviceGroup.addElement(new Object[] { new ToolTipString("Consistency Check Inconsistency Notify"), JCRMUtil.nls("enabled") });
            else
                deviceGroup.addElement(new Object[] { new ToolTipString("Consistency Check Inconsistency Notify"), JCRMUtil.nls("disabled") });
        }

        }

    }

    private void driveWriteCacheHBADriveRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        // Policy codes are 0 default, 1 enabled, 2 disabled, and anything else unknown. Without
        // feature 247 the row is still added, marked not supported, so the label always appears.
        if (supports(247))
        {
            switch (getWriteCachePolicyForHBADrives()) {
                case 0:
                    deviceGroup.addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("default") });
                    break;
                case 1:
                    deviceGroup.addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("enabled") });
                    break;
                case 2:
                    deviceGroup.addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("disabled") });
                    break;
                default:
                    deviceGroup.addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("unknown") });
                    break;
            }
        }
        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("HBADrives"), JCRMUtil.nls("notSupported") });
        }

    }

    private void driveWriteCacheUnConfiguredDriveRaidObjectPropertySet(final RaidObjectPropertyGroup deviceGroup)
    {
        if (deviceGroup == null)
        {
            LOGGER.info("deviceGroup is null");
            return;
        }
        // This uses the same code table as the HBA policy but is gated by feature 246. When the
        // feature is missing, a "not supported" row is still added.
        if (supports(246))
        {
            switch (getWriteCachePolicyForUnconfiguredDrives()) {
                case 0:
                    deviceGroup.addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("default") });
                    break;
                case 1:
                    deviceGroup.addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("enabled") });
                    break;
                case 2:
                    deviceGroup.addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("disabled") });
                    break;
                default:
                    deviceGroup.addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("unknown") });
                    break;
            }
        }
        else
        {
            deviceGroup.addElement(new Object[] { new ToolTipString("UnconfiguredDrives"), JCRMUtil.nls("notSupported") });
        }

    }

   /**
    * Adds exactly one "ConfiguredDrives" row to the group, chosen from the configured-drive policy
    * when feature 245 is supported. A null group is logged and nothing is added.
    */
   private void driveWriteCacheConfiguredDriveRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
      // check if deviceGroup is not null
      if (deviceGroup == null) {
         LOGGER.info("deviceGroup is null");
         return;
      }

      // check if drive write cache policy is supported - get policy setting
      if (supports(245)) {
         switch (getWriteCachePolicyForConfiguredDrives()) {
            case 0:
               deviceGroup.addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("default")});
               break;
            case 1:
               deviceGroup.addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("enabled")});
               break;
            case 2:
               deviceGroup.addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("disabled")});
               break;
            case 3:
               deviceGroup.addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  "Unchanged"});
               break;
            // Any policy value outside 0 to 3 is shown as unknown.
            default:
               deviceGroup.addElement(new Object[]{
                  new ToolTipString("ConfiguredDrives"),
                  JCRMUtil.nls("unknown")});
               break;
         }
      } else {
         deviceGroup.addElement(new Object[]{
            new ToolTipString("ConfiguredDrives"),
            JCRMUtil.nls("notSupported")});
      }
   } // end of driveWriteCacheConfiguredDriveRaidObjectPropertySet method

   /**
    * Adds a header block and the backup status rows, then the supercap rows when feature 281 is
    * supported. A null group is logged and nothing is added.
    */
   private void greenBackupRaidObjectPropertySet(RaidObjectPropertyGroup deviceGroup) {
      // check if deviceGroup is not null
      if (deviceGroup == null) {
         LOGGER.info("deviceGroup is null");
         return;
      }

      // Green Backup Information
      deviceGroup.addElement(new Object[]{
         new ToolTipString("-------------------------------------------------------------------"), "##1"});
      deviceGroup.addElement(new Object[]{
         new ToolTipString("Green Backup Information"), "##1"});
      deviceGroup.addElement(new Object[]{
         new ToolTipString("-------------------------------------------------------------------"), "##1"});
      // When the power status is "Disconnected", in any letter case, the status row shows that
      // text instead of the battery status.
      if (getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
         deviceGroup.addElement(new Object[]{
            new ToolTipString("infoControllerBackupStatus"), "Disconnected"});
      } else {
         deviceGroup.addElement(new Object[]{
            new ToolTipString("infoControllerBackupStatus"),
            getGreenBackupBatteryStatus()});
      }
      deviceGroup.addElement(new Object[]{
         new ToolTipString("infoControllerBatteryPackCount"), getGreenBackupBatteryPackCount()});
      deviceGroup.addElement(new Object[]{
         new ToolTipString("infoControllerBackupHardwareError"), getGreenBackupHardWareError()});

      // GreenBackup general hardware properties - Supercap
      if (supports(281)) {
         deviceGroup.addElement(new Object[]{
            new ToolTipString("greenBackupPowerType"), getGreenBackupPowerType()});
         // Both branches add the same eight keys in the same order, so the group layout is the
         // same whether or not power is connected.
         if (getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapCurrentTemperature"),
               JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxTemperature"), JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapThresholdTemperature"),
               JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapVoltage"), JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxVoltage"), JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapActiveCurrent"), JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapHealthStatus"), JCRMUtil.nls("notApplicable")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapRelativeCharge"), JCRMUtil.nls("notApplicable")});
         } else {
            // Readings are formatted as text with a unit. For example, a temperature of 35 becomes
            // "35 deg C", and the voltage takes its unit from the "milliVolts" message.
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapCurrentTemperature"),
               Integer.toString(getGreenBackupSupercapCurrentTemperature()) + " deg C"});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxTemperature"),
               Integer.toString(getGreenBackupSupercapMaxTemperature()) + " deg C"});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapThresholdTemperature"),
               Integer.toString(getGreenBackupSupercapThresholdTemperature()) + " deg C"});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapVoltage"),
               Integer.toString(getGreenBackupSupercapVoltage()) + " " +
               MaxviewUtil.getMsgNls().getString("milliVolts")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapMaxVoltage"),
               Integer.toString(getGreenBackupSupercapMaxVoltage()) + " " + 
                  MaxviewUtil.getMsgNls().getString("milliVolts")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapActiveCurrent"),
               Integer.toString(getGreenBackupSupercapActiveCurrent()) + " " +
                  MaxviewUtil.getMsgNls().getString("milliAmps")});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapHealthStatus"),
               Integer.toString(getGreenBackupSupercapHealthStatus()) + " percent"});
            deviceGroup.addElement(new Object[]{
               new ToolTipString("greenBackupSupercapRelativeCharge"),
               Integer.toString(getGreenBackupSupercapRelativeCharge()) + " percent"});
         }
      } // if supercap properties are supported
   } // end of greenBackupRaidObjectPropertySet method

   public int getReadCachePercentage() {
      return readCachePercentage;
   }

   public int getReadCacheSize() {
      return readCacheSize;
   }

   @Override
   public Vector getReadyDrives() {
      // Drives are removed from this vector in place, through the iterator. Calling remove on the
      // vector itself inside the loop would make the iterator throw
      // ConcurrentModificationException.
      Vector drives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
      Iterator iter = drives.iterator();

      // loop thru drives looking for drives that cannot be used
      while (iter.hasNext()) {
         boolean remove = false;
         HardDrive drive = (HardDrive)iter.next();

         // The test asks the drive's own adapter, not this one, which rule set applies.
         if (drive.getAdapter().supports(203)) {
            // In this branch a drive is kept only if its state is exactly 129 and its
            // configuration type is not the unsupported text. The cast requires every drive here
            // to be a CcodeHardDrive, or it throws ClassCastException.
            if (drive.getState() != 129 ||
               ((CcodeHardDrive)drive).getDriveConfigurationType().equalsIgnoreCase("Unsupported for RAID Configuration")) {
               remove = true;
            }
         } else {
            // States not listed leave the flag false, but the free space check below still runs
            // for every drive in this branch.
            switch (drive.getState()) {
               case 2:
               case 3:
               case 4:
               case 8:
               case 130:
               case 133:
               case 139:
                  remove = true;
                  break;
            }
            Chunk chunk = drive.getLargestHole();
            // A drive with no free chunk is dropped. So is one whose largest chunk is under 10240
            // sectors: 10239 is removed and 10240 is kept.
            if (chunk == null || chunk.getLongSectorCount() < 10240) {
               remove = true;
            }
         }

         if (remove) {
            iter.remove();
         }
      } // end of while (iter.hasNext() )

      return drives;
   } // end of getReadyDrives method

   public String getRebootStatus() {
      return rebootStatus;
   }

   public int getRebuildPriority() {
      return rebuildPriority;
   }

   public int getRestoreGreenBackupTime() {
      return restoreGreenBackupTime;
   }

   public int getSanitizeLockSetting() {
      return sanitizeLockSetting;
   }

   @Override
   public SortedSet<SASConnector> getSASConnectors() {
      if (sasConnectors == null) {
         return new TreeSet<>();
      } else {
         // This returns the stored set itself, not a copy, so changes made by the caller change
         // this adapter's connectors. The empty set for the null case is new on every call and is
         // never stored.
         final SortedSet[] sasConnectorsArray = {this.sasConnectors};
         
         return sasConnectorsArray[0];
      }
   }

   public int getSasHDCacheMode() {
      return sasHDCacheMode;
   }

   @Override
   public SortedSet<SASLaneInfo> getSASLanes() {
      if (sasLanes == null) {
         return new TreeSet<>();
      } else {
         // Like the connectors, this returns the stored lane set itself. The empty set for null is
         // never stored.
         final SortedSet[] sasLanesArray = {this.sasLanes};
         
         return sasLanesArray[0];
      }
   }

   public TreeSet getSasPhys() {
      if (sasPhys == null) {
         return new TreeSet<>();
      } else {
         // Unlike connectors and lanes, phys are returned as a shallow clone. Adding or removing
         // entries leaves this adapter's set alone, but the elements are shared.
         return (TreeSet)sasPhys.clone();
      }
   }

   public int getSataHDCacheMode() {
      return sataHDCacheMode;
   }

   public final int getScrubPeriod() {
      return scrubPeriod;
   }

   public Object getSecondaryBootDevice() {
      final Object[] objects = new Object[1]; 
      objects[0] = this.secondaryBootDevice;
      
      // Cloning the one-element array copies only the reference, so this returns the stored object
      // itself.
      return objects.clone()[0];
   }

   public String getSecondaryBootVolume() {
      return secondaryBootVolume;
   }
   
   public int getSEDEncryptedArrayCount() {
      int arrayCount = 0;
      Vector<CcodeArray> ccodeArrayVector = getArrayCollection(null);

      for (CcodeArray ccodeArray : ccodeArrayVector) {
         if (ccodeArray.isSedBasedEncryptedArray()) {
            // addExact throws ArithmeticException on overflow instead of wrapping to a negative
            // count.
            arrayCount = Math.addExact(arrayCount, 1);
         }
      }

      return arrayCount;
   }

   public int getSeepromVersionInFlash() {
      return seepromVersionInFlash;
   }

   public String getSeepromVersionLoaded() {
      return seepromVersionLoaded;
   }

   @Override
   public String getSerialNumber() {
      return serialNumber;
   }

   @Override
   public String getShortDisplayName() {
      // The display ID is the only argument given to the "treeController" message.
      Object[] args = { getDisplayID() };

      return JCRMUtil.nls("treeController", args);
   }

   public int getSmartPollSetting() {
      return smartPollSetting;
   }

   public int getSparePhysicalDriveCount() {
      return sparePhysicalDriveCount;
   }

   public List<String> getSpdmAvailableSlotStatusList() {
      // This returns the stored list itself. Callers that change it change this adapter's state.
      final List[] spdmAvailableSlotStatusListArray = {this.spdmAvailableSlotStatusList};
      
      return spdmAvailableSlotStatusListArray[0];
   }

   public int getSpdmCryptoTimeoutExponent() {
      return spdmCryptoTimeoutExponent;
   }

   public String getSpdmEndpointID() {
      return spdmEndpointID;
   }

   public String getSpdmSlotStatus() {
      return spdmSlotStatus;
   }

   public Map<String, String> getSpdmSlotStatusMap() {
      // This returns the stored map itself, not a copy.
      final Map[] spdmSlotStatusMapList = {this.spdmSlotStatusMap};
      
      return spdmSlotStatusMapList[0];
   }

   public List<String> getSpdmValidAndSealedSlotStatusList() {
      final List[] spdmValidAndSealedSlotStatusListArray = {this.spdmValidAndSealedSlotStatusList};
      
      return spdmValidAndSealedSlotStatusListArray[0];
   }

   public String getSpdmVersion() {
      return spdmVersion;
   }

   public String getSsdCachingVersion() {
      return ssdCachingVersion;
   }

   public int getSubSystemDeviceID() {
      return subSystemDeviceID;
   }

   public int getSubSystemVendorID() {
      return subSystemVendorID;
   }

   public int getSuperCapBUFuelCurrentTemp() {
      return superCapBUFuelCurrentTemp;
   }

   public int getSuperCapBUFuelStatus() {
      return superCapBUFuelStatus;
   }

   public int getSuperCapBUFuelTempThreshold() {
      return superCapBUFuelTempThreshold;
   }

   public int getSuperCapBUStatus() {
      return superCapBUStatus;
   }

   public int getSuperCapBUStorageStatus() {
      return superCapBUStorageStatus;
   }

   public String getSuperCapSerialNumber() {
      return superCapSerialNumber;
   }

   public BitSet getSupportedPerformanceModes() {
      // A fresh empty BitSet is returned when none is set and is not stored, so bits set on it are
      // lost. Otherwise the stored BitSet itself is returned.
      return supportedPerformanceModes == null ? new BitSet() : supportedPerformanceModes;
   }

   public int getSurvivalMode() {
      return survivalMode;
   }

   public int getSystemDeviceID() {
      return systemDeviceID;
   }

   public int getSystemVendorID() {
      return systemVendorID;
   }

   public int getTaskPriority() {
      return taskPriority;
   }

   public List<TemperatureSensor> getTemperatureSensorList() {
      // This returns the stored sensor list itself. Changes made by the caller show up in this
      // adapter.
      final List[] temperatureSensorListArray = {this.temperatureSensorList};
      
      return temperatureSensorListArray[0];
   }

   public int getTotalNumberOfGreenBackups() {
      return totalNumberOfGreenBackups;
   }

   public int getTransformationCacheSize() {
      return transformationCacheSize;
   }

   public int getUefiHealthReportingMode() {
      return uefiHealthReportingMode;
   }

   public int getUnassignedPhysicalDriveCount() {
      return unassignedPhysicalDriveCount;
   }

   public String getVendor() {
      return vendor;
   }

   public int getVerifyWriteSetting() {
      return verifyWriteSetting;
   }

   @Override
   public int getVersionMatching() {
      return versionMatching;
   }

   public String getVpdECVersion() {
      return vpdECVersion;
   }

   public boolean getWaitForCacheRoom() {
      return waitForCacheRoom;
   }

   /**
    * @return the warning and error events, or an empty map if none is set
    */
   public Map<Integer, RaidEvent> getWarningAndErrorEventMap() {
      if (warningAndErrorEventMap == null) {
         return new HashMap<>();
      } else {
         // When set, the stored map itself is returned. The empty map for null is new on every
         // call, so entries put into it are lost.
         final Map[] warningAndErrorEventMapArray = {this.warningAndErrorEventMap};

         return warningAndErrorEventMapArray[0];
      }
   }

   public int getWriteCacheBypassThreshold() {
      return writeCacheBypassThreshold;
   }

   public int getWriteCachePercentage() {
      return writeCachePercentage;
   }

   public int getWriteCachePolicyForConfiguredDrives() {
      return writeCachePolicyForConfiguredDrives;
   }

   /**
    * @return the writeCachePolicyForHBADrives
    */
   public int getWriteCachePolicyForHBADrives() {
      return writeCachePolicyForHBADrives;
   }

   /**
    * @return the writeCachePolicyForUnconfiguredDrives
    */
   public int getWriteCachePolicyForUnconfiguredDrives() {
      return writeCachePolicyForUnconfiguredDrives;
   }

   public int getWriteCacheSize() {
      return writeCacheSize;
   }

   public String getWwn() {
      return wwn;
   }

    /**
     * Fills the map with this controller's values, keyed by the same name passed to each
     * XMLUtilities call. Several keys are optional: a negative getter result (or zero, for
     * cachePhysicalDriveCount) means that key is absent, so readers must allow for missing
     * entries.
     */
    @Override
    protected void getXMLElements(HashMap map) {
        // Holding the class-wide lock keeps the base-class entries and these entries from being
        // interleaved with another export on the same map.
        synchronized (LOCK) {
            //@formatter:off
            if (map == null) {
                LOGGER.trace("map is null");
            }
            // A null map is only logged above, and execution still reaches this point.
                // The base class fills its entries first. Any key put below that it also set is
                // replaced, because HashMap.put overwrites on a duplicate key.
                super.getXMLElements(map);
                map.put("controllerWWN",          XMLUtilities.makeStringArg("controllerWWN",getControllerWWN()));
                
                // This local and the others named after fields (funcMode, performanceMode,
                // versionMatching and so on) shadow the fields. Each value exported is the
                // getter's result, not the field.
                int blbuStatus = getBLBUStatus();
                // A negative status leaves the key out entirely. Otherwise the value reported is 4
                // whenever the isBLBUPresent field is false, whatever the real status is. For
                // example, a status of 2 with the field false is sent as 4.
                if (blbuStatus >= 0)
                    map.put("blbuStatus",             XMLUtilities.makeIntArg("blbuStatus",isBLBUPresent ? blbuStatus : 4));
                    
                map.put("batteryStatus",          XMLUtilities.makeIntArg("batteryStatus",getBatteryStatus()));
                map.put("unattended",             XMLUtilities.makeBooleanArg("unattended",unattended));
                // The progress object is stored through makeObjectArg rather than a named
                // argument, unlike every other entry.
                map.put("progress",               XMLUtilities.makeObjectArg(progress));
                map.put("partNumber",             XMLUtilities.makeStringArg("partNumber",getPartNumber()));
                map.put("fruNumber",              XMLUtilities.makeStringArg("fruNumber",getFRU()));
                map.put("batteryFruNumber",       XMLUtilities.makeStringArg("batteryFruNumber",getBatteryFRU()));
                map.put("fsaHostBusSpeed",        XMLUtilities.makeIntArg("fsaHostBusSpeed",getPCIBusSpeed()));
                map.put("fsaHostBusWidth",        XMLUtilities.makeIntArg("fsaHostBusWidth",getPCIBusWidth())); 
                int performanceMode = getPerformanceMode();
                if (performanceMode >= 0)
                    map.put("performanceMode",        XMLUtilities.makeIntArg("performanceMode",performanceMode));
                int numOfITPCacheAssignedDrives = getNumOfITPCacheAssignedDrives();
                // Counts of zero or below are all sent as 0. For example, -1 becomes 0.
                map.put("numMaxCacheAssignedDrives", (numOfITPCacheAssignedDrives > 0) ? XMLUtilities.makeIntArg("numMaxCacheAssignedDrives",numOfITPCacheAssignedDrives) : XMLUtilities.makeIntArg("numMaxCacheAssignedDrives", 0 ));
                map.put("maxNumMaxCacheAssignedDrives", XMLUtilities.makeIntArg("maxNumMaxCacheAssignedDrives",getMaxNumOfITPCacheAssignedDrives()));
                map.put("sataNCQSupported",             XMLUtilities.makeBooleanArg("sataNCQSupported",isSataNCQSupported()));   
                map.put("sataNCQEnabled",               XMLUtilities.makeBooleanArg("sataNCQEnabled",isSataNCQStatusEnabled()));                
                map.put("controllerStatsEnabled",       XMLUtilities.makeBooleanArg("controllerStatsEnabled",isAdvancedIOMonitoringStatusEnabled()));
                // The fields cpuTemperature, scrubPeriod, backplaneMode,
                // biosHaltOnMissingDriveCount and superCapSerialNumber are read directly rather
                // than through getters. They report whatever was last stored in them.
                map.put("heatSensorTemperature",        XMLUtilities.makeIntArg("heatSensorTemperature",cpuTemperature));
    
                // The priority is converted by DataProcConstants.taskPriority_JCRMToRaidLib before
                // export, so the value sent is the converted one, not the raw getter result.
                map.put("defaultLDtaskPriority"    ,    XMLUtilities.makeIntArg("defaultLDtaskPriority",DataProcConstants.taskPriority_JCRMToRaidLib(getDefaultLDTaskPriority())));
                map.put("pmSpinupLimitInternal"    ,    XMLUtilities.makeIntArg("pmSpinupLimitInternal",getPowerMgtSpinupInternal()));
                map.put("pmSpinupLimitExternal"    ,    XMLUtilities.makeIntArg("pmSpinupLimitExternal",getPowerMgtSpinupExternal()));
                map.put("pmStayAwakeEnabled"       ,    XMLUtilities.makeBooleanArg("pmStayAwakeEnabled",getPowerMgtBlackoutEnabled()));
                // Removing the colon turns a string such as "22:30" into 2230 before parsing. Text
                // that still has non-digits after that makes parseInt throw NumberFormatException.
                // The exception leaves the map partly filled, though the lock is still released.
                map.put("pmStayAwakeStart"         ,    XMLUtilities.makeIntArg("pmStayAwakeStart",Integer.parseInt(getPowerMgtBlackoutStartString().replace(":", "")))); 
                map.put("pmStayAwakeStop"          ,    XMLUtilities.makeIntArg("pmStayAwakeStop",Integer.parseInt(getPowerMgtBlackoutStopString().replace(":", ""))));
    
                map.put("automaticFailover"        ,    XMLUtilities.makeBooleanArg("automaticFailover",isAutomaticFailover()));
    
                map.put("copyBackEnabled"          ,    XMLUtilities.makeStringArg("copyBackEnabled",getCopyBackString()));
                int funcMode = getFuncMode();
                // The test is >= -1, not >= 0, so -1 (the field's initial value) is still
                // exported. Only values below -1 leave the key out.
                if (funcMode >= -1)
                    map.put("funcMode"                   ,    XMLUtilities.makeIntArg("funcMode",funcMode));
                map.put("cacheMemory"              ,    XMLUtilities.makeIntArg("cacheMemory",getCacheMemorySize()));
                map.put("bsuperCapBUFuelLifeTimeMaxTemperature" , XMLUtilities.makeIntArg("bsuperCapBUFuelLifeTimeMaxTemperature",getBsuperCapBUFuelLifeTimeMaxTemperature())); 
                map.put("bsuperCapBUFuelVoltage"                , XMLUtilities.makeIntArg("bsuperCapBUFuelVoltage",getBsuperCapBUFuelVoltage())); 
                map.put("bsuperCapBUFuelCurrentDraw"            , XMLUtilities.makeIntArg("bsuperCapBUFuelCurrentDraw",getBsuperCapBUFuelCurrentDraw()));
                map.put("bsuperCapBUHealth"                     , XMLUtilities.makeIntArg("bsuperCapBUHealth",getBsuperCapBUHealth()));
                // This uses the isBLBUPresent() method, while the blbuStatus value above tests the
                // field of the same name directly.
                map.put("blbuPresent"                           , XMLUtilities.makeBooleanArg("blbuPresent",isBLBUPresent())); 
                map.put("bsuperCapBUFuelChargeLevel"            , XMLUtilities.makeIntArg("bsuperCapBUFuelChargeLevel",getBsuperCapBUFuelChargeLevel())); 
                map.put("alarmState"              ,    XMLUtilities.makeIntArg("alarmState",getAlarmState()));
                map.put("fsaApiVersion"              ,    XMLUtilities.makeStringArg("fsaApiVersion",getFsaApiVersion()));
                map.put("fsaBuildNum"              ,    XMLUtilities.makeStringArg("fsaBuildNum",getFsaBuildNum()));    
                
                // Whether supports(203) is true decides where driverBuildNum comes from. It also
                // decides whether dataScrubbingActive is the fixed text "Not Supported" or the
                // getter's boolean as text.
                if ( supports(203) ) {
                    map.put("driverBuildNum"           , XMLUtilities.makeStringArg("driverBuildNum",getDisplayDriverVersion()));
                    map.put("dataScrubbingActive"      , XMLUtilities.makeStringArg("dataScrubbingActive","Not Supported")); 
                    // Types 1 and 2 pass through unchanged. Type 3 is sent as 3 only when
                    // getHostBusTypeVersion() is 0 or -1, and as 4 for any other version. Any
                    // other bus type puts no fsaHostBusType key in this branch.
                    switch (getPCIBusType()) {
                        case 1: {
                            map.put("fsaHostBusType",        XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                            break;
                        }
                        case 2: {
                            map.put("fsaHostBusType",        XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                            break;
                        }
                        case 3: {
                            // The getter is called twice here, so both reads must return the same
                            // value for the condition to hold as written.
                            if (getHostBusTypeVersion() == 0 || getHostBusTypeVersion() == -1) {
                                map.put("fsaHostBusType",     XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                            }
                            else {
                                map.put("fsaHostBusType",     XMLUtilities.makeIntArg("fsaHostBusType",4));
                            }
                            break;
                        }
                    }
                }
                else {
                    map.put("fsaHostBusType",     XMLUtilities.makeIntArg("fsaHostBusType",getPCIBusType()));
                    map.put("driverBuildNum"      ,  XMLUtilities.makeStringArg("driverBuildNum",getDriverBuildNum()));  
                    // The boolean is sent as the string "true" or "false", to match the string
                    // type of the "Not Supported" value in the other branch.
                    map.put("dataScrubbingActive" ,  XMLUtilities.makeStringArg("dataScrubbingActive",String.valueOf(isDataScrubbingActive())));   
                }
                map.put("firmwareBuildNum"        ,    XMLUtilities.makeStringArg("firmwareBuildNum",getFirmwareBuildNum()));
                map.put("biosBuildNum"            ,    XMLUtilities.makeStringArg("biosBuildNum",getBIOSBuildNum()));
                map.put("fsaOemId"                ,    XMLUtilities.makeIntArg("fsaOemId",getAlarmState()));
                map.put("fsaPCIBusID"             ,    XMLUtilities.makeStringArg("fsaPCIBusID",getFsaPCIBusID()));
                map.put("pciVendorID"             ,    XMLUtilities.makeIntArg("pciVendorID",getPciVendorID()));
                map.put("pciDeviceID"             ,    XMLUtilities.makeIntArg("pciDeviceID",getPciDeviceID()));
                map.put("pciSubVendor"            ,    XMLUtilities.makeIntArg("pciSubVendor",getPCISubVendorID()));
                map.put("pciSubDevice"            ,    XMLUtilities.makeIntArg("pciSubDevice",getPCISubDeviceID()));
                int versionMatching                       =    getVersionMatching();
                // A negative result leaves versionMatchStatus out of the map.
                if (versionMatching >= 0)
                    map.put("versionMatchStatus"      ,    XMLUtilities.makeIntArg("versionMatchStatus",versionMatching));  
                map.put("vpdECVersion"            ,    XMLUtilities.makeStringArg("vpdECVersion",getVpdECVersion()));
                map.put("sataHDCacheMode"         ,    XMLUtilities.makeIntArg("sataHDCacheMode",getSataHDCacheMode()));
                map.put("sasHDCacheMode"          ,    XMLUtilities.makeIntArg("sasHDCacheMode",getSasHDCacheMode()));    
                // performanceMode was already put above. This put replaces it with a second read
                // of the getter, and a negative result keeps the earlier entry.
                performanceMode = getPerformanceMode();
                if (performanceMode >= 0)
                    map.put("performanceMode",        XMLUtilities.makeIntArg("performanceMode",performanceMode));                
                map.put("maxCacheFlushAndFetchRate",XMLUtilities.makeIntArg("maxCacheFlushAndFetchRate",getMaxCacheFlushAndFetchRate()));                 
                map.put("bsuperCapBUFuelLifeTimeEstimate" , XMLUtilities.makeIntArg("bsuperCapBUFuelLifeTimeEstimate",getBsuperCapBUFuelLifeTimeEstimate()));
                map.put("featSuperCapLifeEstimation" , XMLUtilities.makeIntArg("featSuperCapLifeEstimation",getFeatSuperCapLifeEstimation()));
                int globalPhysicalDevicesWriteCachePolicy = getGlobalPhysicalDevicesWriteCachePolicy();
                // A negative policy leaves the key out of the map.
                if (globalPhysicalDevicesWriteCachePolicy >= 0)
                    map.put("globalPhysicalDevicesWriteCachePolicy", XMLUtilities.makeIntArg("globalPhysicalDevicesWriteCachePolicy",globalPhysicalDevicesWriteCachePolicy));
                int globalMaxSASPhyLinkRate = getGlobalMaxSASPhyLinkRate();
                // Rates of zero or below are sent as 0, so a negative rate never reaches the
                // output.
                map.put("globalMaxSASPhyLinkRate", XMLUtilities.makeIntArg("globalMaxSASPhyLinkRate",globalMaxSASPhyLinkRate > 0 ? globalMaxSASPhyLinkRate : 0));
                map.put("controllerModeSupportsMaxCache",XMLUtilities.makeBooleanArg("controllerModeSupportsMaxCache",isControllerModeSupportsMaxCache()));                    

                map.put("featSmartHBASupport", XMLUtilities.makeIntArg("featSmartHBASupport",getFeatSmartHBASupport()));
                map.put("featAlarmSupport", XMLUtilities.makeIntArg("featAlarmSupport",getFeatAlarmSupport()));
                
                int superCapBUStatus = getSuperCapBUStatus();
                // A negative status leaves superCapBUStatus out of the map.
                if (superCapBUStatus >= 0)
                    map.put("superCapBUStatus"        , XMLUtilities.makeIntArg("superCapBUStatus",superCapBUStatus));  
                map.put("superCapBUFuelCurrentTemp", XMLUtilities.makeIntArg("superCapBUFuelCurrentTemp",getSuperCapBUFuelCurrentTemp()));
                map.put("dataScrubRate"           ,    XMLUtilities.makeIntArg("dataScrubRate",scrubPeriod));
                map.put("runTimeBIOSEnabled"      ,    XMLUtilities.makeBooleanArg("runTimeBIOSEnabled",isRunTimeBIOSEnabled()));
                map.put("arrayBBSSupportEnabled"  ,    XMLUtilities.makeBooleanArg("arrayBBSSupportEnabled",isArrayBBSSupportEnabled()));
                map.put("physicalDrivesDisplayedDuringPOSTEnabled"  ,    XMLUtilities.makeBooleanArg("physicalDrivesDisplayedDuringPOSTEnabled",isPhysicalDrivesDisplayedDuringPOSTEnabled()));               
                
                map.put("backplaneMode", XMLUtilities.makeIntArg("backplaneMode",backplaneMode));
                
                map.put("biosHaltOnMissingDriveCount"     , XMLUtilities.makeIntArg("biosHaltOnMissingDriveCount",biosHaltOnMissingDriveCount));  
    
                map.put("bsuperCapSerialNumber"     , XMLUtilities.makeStringArg("bsuperCapSerialNumber",superCapSerialNumber));  
                map.put("featSmartArrayController"  ,    XMLUtilities.makeIntArg("featSmartArrayController",getFeatSmartArrayController()));
                map.put("featSmartArrayRapidParityInitSupport", XMLUtilities.makeIntArg("featSmartArrayRapidParityInitSupport",getFeatSmartArrayRapidParityInitSupport()));
    
                int verifyWriteSetting       =  getVerifyWriteSetting();
                // The int is widened to long for this comparison, so the test behaves the same as
                // >= 0.
                if (verifyWriteSetting >= 0L)
                    map.put("featVerifyWriteSetting", XMLUtilities.makeIntArg("featVerifyWriteSetting",verifyWriteSetting));
    
                map.put("featHBAModeLEDSupport" , XMLUtilities.makeIntArg("featHBAModeLEDSupport",getFeatHBAModeLEDSupport()));
    
                map.put("greenBackupBatteryStatus" , XMLUtilities.makeStringArg("greenBackupBatteryStatus",getGreenBackupBatteryStatus()));
                map.put("greenBackupPowerStatus" , XMLUtilities.makeStringArg("greenBackupPowerStatus",getGreenBackupPowerStatus()));
                map.put("totalNumberOfGreenBackups" , XMLUtilities.makeIntArg("totalNumberOfGreenBackups",getTotalNumberOfGreenBackups()));
                map.put("lastGreenBackupTime" , XMLUtilities.makeIntArg("lastGreenBackupTime",getLastGreenBackuptTime()));
                map.put("restoreGreenBackupTime" , XMLUtilities.makeIntArg("restoreGreenBackupTime",getRestoreGreenBackupTime()));
                map.put("greenBackupMajorVersion" , XMLUtilities.makeIntArg("greenBackupMajorVersion",getGreenBackupMajorVersion()));
                map.put("greenBackupMinorVersion" , XMLUtilities.makeIntArg("greenBackupMinorVersion",getGreenBackupMinorVersion()));
                map.put("greenBackupPreservationStatus",XMLUtilities.makeBooleanArg("greenBackupPreservationStatus",isGreenBackupPreservationStatus()));
                map.put("greenBackupPreservationSet",XMLUtilities.makeBooleanArg("greenBackupPreservationSet",isGreenBackupPreservationSet()));
                map.put("greenBackupBatteryGoodCount" , XMLUtilities.makeIntArg("greenBackupBatteryGoodCount",getGreenBackupBatteryGoodCount()));
                map.put("greenBackupBatteryPackCount" , XMLUtilities.makeIntArg("greenBackupBatteryPackCount",getGreenBackupBatteryPackCount()));
                map.put("greenBackupBatteryFailedList" , XMLUtilities.makeIntArg("greenBackupBatteryFailedList",getGreenBackupBatteryFailedList()));
                map.put("powerMode" , XMLUtilities.makeIntArg("powerMode",getPowerMode()));
                map.put("powerModeOperational" , XMLUtilities.makeIntArg("powerModeOperational",getPowerMode()));  // same value as powerMode

                int survivalMode = getSurvivalMode();
                // A negative mode leaves survivalMode out of the map.
                if (survivalMode >= 0)
                    map.put("survivalMode" , XMLUtilities.makeIntArg("survivalMode",survivalMode));

                map.put("i2cClockSpeed" , XMLUtilities.makeStringArg("i2cClockSpeed",getI2cClockSpeed()));
                map.put("i2cClockStretchingStatus" , XMLUtilities.makeBooleanArg("i2cClockStretchingStatus",isI2cClockStretchingStatus()));
                map.put("i2cEnabled" , XMLUtilities.makeBooleanArg("i2cEnabled",isI2cEnabled()));
                map.put("featSmartCacheSupport", XMLUtilities.makeIntArg("featSmartCacheSupport",getFeatSmartCacheSupport()));

                map.put("featSmartCacheRaid1", XMLUtilities.makeIntArg("featSmartCacheRaid1",getFeatSmartCacheRaid1()));
                map.put("featSmartCacheRaid10", XMLUtilities.makeIntArg("featSmartCacheRaid10",getFeatSmartCacheRaid10()));
                map.put("featSmartCacheRaid5", XMLUtilities.makeIntArg("featSmartCacheRaid5",getFeatSmartCacheRaid5()));
                map.put("featSmartCacheRaid50", XMLUtilities.makeIntArg("featSmartCacheRaid50",getFeatSmartCacheRaid50()));
                map.put("featSmartCacheRaid6", XMLUtilities.makeIntArg("featSmartCacheRaid6",getFeatSmartCacheRaid6()));
                map.put("featSmartCacheRaid60", XMLUtilities.makeIntArg("featSmartCacheRaid60",getFeatSmartCacheRaid60()));
                map.put("featCacheSupport",XMLUtilities.makeIntArg("featCacheSupport", getFeatCacheSupport()) );
                map.put("featReadCacheChangeable", XMLUtilities.makeIntArg("featReadCacheChangeable",getFeatReadCacheChangeable()));
                map.put("cacheArrayCount", XMLUtilities.makeIntArg("cacheArrayCount",getCacheArrayCount()));
                map.put("cacheLogicalDriveCount", XMLUtilities.makeIntArg("cacheLogicalDriveCount",getCacheLogicalDriveCount()));
                
                int cachePhysicalDriveCount = getCachePhysicalDriveCount();
                // Unlike the other optional keys, only zero is left out here. A negative count is
                // still exported.
                if (cachePhysicalDriveCount != 0)
                    map.put("cachePhysicalDriveCount", XMLUtilities.makeIntArg("cachePhysicalDriveCount",cachePhysicalDriveCount)); 

                int cacheStatus = getCacheStatus();                
                // A negative status leaves cacheStatus out of the map.
                if (cacheStatus >= 0)
                    map.put("cacheStatus", XMLUtilities.makeIntArg("cacheStatus", cacheStatus) ); 

                map.put("readCachePercentage", XMLUtilities.makeIntArg("readCachePercentage",getReadCachePercentage()));
                map.put("writeCachePercentage", XMLUtilities.makeIntArg("writeCachePercentage",getWriteCachePercentage()));
                map.put("manufacturingPartNumber", XMLUtilities.makeStringArg("manufacturingPartNumber",getManufacturingPartNumber()));
                map.put("manufacturingSparePartNumber", XMLUtilities.makeStringArg("manufacturingSparePartNumber",getManufacturingSparePartNumber()));
                map.put("manufacturingWellnessLog", XMLUtilities.makeStringArg("manufacturingWellnessLog",getManufacturingWellnessLog()));
                map.put("rebootRequiredReason", XMLUtilities.makeStringArg("rebootRequiredReason",getRebootStatus()));                
            //@formatter:on
        }
    }

    @Override
    protected String getXMLQType() {
        return "o:CcodeAdapter";
    }

    /**
     * Verify if logical device that are built of SED drive with SED based
     * encryption.
     *
     * @return true if the logical device is present as SED based encryption,
     * false otherwise.
     */
    public boolean hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption() {

        boolean atleastOneEncryptedLogicalDeviceWithSEDBasedEncryption = false;

        // A RAID volume (CcodeRaidVolume) of the collection is skipped: its members are the drives.
        for (Object object : getLogicalDriveCollection(null)) {

            // Stops at the first SED-encrypted logical drive. With no logical drives the result is
            // false.
            if (object instanceof CcodeLogicalDrive && ((CcodeLogicalDrive) object).isSedBasedEncryptedLogicalDevice()) {
                atleastOneEncryptedLogicalDeviceWithSEDBasedEncryption = true;
                break;
            }

        }

        return atleastOneEncryptedLogicalDeviceWithSEDBasedEncryption;
    }

    /**
     * Test for state differences between this object and the passed in object.
     *
     * @param object this object is compared to
     * @return true if differences were found. false otherwise
     */
    @Override
    public boolean hasChangesRelativeTo(RaidObject object) {
        // A null argument is only logged. Execution continues, and the equals check below then
        // returns false.
        if (object == null) {
            LOGGER.trace("object is null");
        }

        // types must be the same
        if (!this.equals(object)) {
            // A non-equal object, including null (by the equals contract), is reported as having
            // no changes rather than as different.
            return false;
        }

        // The cast relies on equals returning true only for a CcodeAdapter; if equals ever matched
        // another type, this line would throw ClassCastException.
        CcodeAdapter adapter = (CcodeAdapter) object;
        // Only the logical drive count and the alarm state are compared, so a change in any other
        // field is reported as no change. For example, 3 drives on both sides with the same alarm
        // state gives false, even if every other flag differs.
        if (getLogicalDriveCount() == adapter.getLogicalDriveCount()
                && getAlarmState() == adapter.getAlarmState()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasEnabled(int feature) {
        // A negative feature is only logged. It falls to the default branch and returns false.
        if (feature < 0) {
            LOGGER.trace("feature is negative");
        }
        switch (feature) {
            case 2:
                return dataScrubbingActive;

            // Features 3 and 101 are always reported as enabled, whatever the adapter state.
            case 3:
                return true;

            case 4:
                return clustering;

            case 59:
                return copyBack;

            case 101:
                return true;

            case 103:
                return unattended;

            case 177:
                return sataNCQStatus;

            case 199:
                return preserveCache;
            // Unlisted feature codes report as not enabled rather than failing.
            default:
                return false;
        }
    }

    @Override
    public boolean hasJBODSlotAvailable() {
        int jbodCount = getPhysicalDeviceCollection(new HardDriveJBODFilter(true)).size();
        // Both conditions must hold: the capability flag and a JBOD count strictly below the
        // limit. With a limit of 8 and 8 JBOD drives, no slot is available.
        return (supports(13) && jbodCount < getLimit(20));
    }

    /**
     * Checks to see whether the adapter can have more logical drives.
     *
     * @return True if adapter can have more logical drives.
     */
    @Override
    public boolean hasLogicalDriveSlotAvailable() {
        // Strictly less than: with a maximum of 64 and 64 logical drives, no slot is available.
        return (getLogicalDriveCount() < getMaxLogicalDrives());
    }

    /**
     * Determine if adapter has RAID 0 with one or more auto replace. Note only
     * a single RAID 0 LD can be configured in an array and only data chunks can
     * be configured as RAID0 LDs.
     *
     * @return True if array with 1 RAID0 has 1 or more auto replace spares are
     * configured, false otherwise.
     */
    public boolean hasRaid0ArrayWithAutoReplaceSpare() {
        // check for spares on raid0 arrays
        Vector<CcodeArray> arrays = getArrayCollection(null);
        // check raid 0's assigned spare value
        for (CcodeArray array : arrays) {
            // Only "data" arrays with at least one assigned spare are checked. The array must also
            // use the auto-replace rebuild mode and hold a RAID 0 logical device.
            if (array.getArrayType().equalsIgnoreCase("data")
                    && array.getAssignedSpareCount() > 0) {
                // check the spare's replace mode. should either be AUTOMATIC or NONE
                if (array.getSpareRebuildMode().equalsIgnoreCase(JCRMUtil.nls("treeStateAutoReplace"))) {
                    if (array.hasRaid0LogicalDevice()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Determine if adapter has RAID 0 with one or more spares. Note only a
     * single RAID 0 LD can be configured in an array and only data chunks can
     * be configured as RAID0 LDs.
     *
     * @return True if array with 1 RAID0 has 1 or more spares are configured,
     * false otherwise.
     */
    public boolean hasRaid0ArrayWithSpare() {
        // check for spares on raid0 arrays
        Vector<CcodeArray> arrays = getArrayCollection(null);
        // check raid 0's assigned spare value
        for (CcodeArray array : arrays) {
            // Like hasRaid0ArrayWithAutoReplaceSpare, but the rebuild mode of the spare is
            // ignored.
            if (array.getArrayType().equalsIgnoreCase("data")
                    && array.getAssignedSpareCount() > 0) {
                if (array.hasRaid0LogicalDevice()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasSEDBasedEncrypttionMixedLogicalDevice() {

        boolean isMixedLogicalDevice = false;
        Vector<CcodeArray> ccodeArrayVector = this.getArrayCollection(null);

        // There is no early exit. The result is true if any array fails the same-interface/SED
        // check, and false for an empty collection.
        for (CcodeArray ccodeArray : ccodeArrayVector) {
            // if there is no Mixed Logical Device, the method just returns false.
            if (!ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
                isMixedLogicalDevice = true;
            }

        }
        return isMixedLogicalDevice;
    }

    public boolean hasSmartCache() {
        // search for Cache configuration
        Enumeration e1 = this.getArraysContainer().enumerateChildren();
        while (e1.hasMoreElements()) {
            // Every child of the arrays container is cast to SmartArray, so a child of any other
            // type would throw ClassCastException. Non-Ccode arrays are skipped.
            SmartArray array = (SmartArray) e1.nextElement();
            if (array instanceof CcodeArray ccodearray) {
                // The comparison ignores case, so "cache" and "CACHE" also count.
                if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether a SSD drive is available or not
     *
     * @return true if SSD drive available else false.
     */
    public boolean hasSSDDrivesAvailable() {
        boolean available = false;

        Vector drives;
        drives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
        Enumeration en = drives.elements();
        while (en.hasMoreElements()) {

            HardDrive drive = (HardDrive) en.nextElement();
            // Check if SSD drive supports ITP (Cache)
            if (drive.isITPCacheCapable()) {
                available = true;
            }
        }
        return available;
    }

    /**
     * Determine if the adapter's is in a known abnormal state. Note: this state
     * does not imply that the adapter cannot attain a normal state.
     *
     * @return true if adapter is in an abnormal state, false otherwise.
     */
    public boolean isAbnormalState() {
        // Statuses 9 to 13 are always abnormal. Status 14 is abnormal unless the adapter state is
        // 1 or 2. Every other status is normal.
        switch (getStatus()) {
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                // adapter states 1 and 2 are reported as working states
                if (this.getAdapterState() == 1) {
                    return false;
                }
                if (this.getAdapterState() == 2) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    public boolean isAdvancedIOMonitoringStatusEnabled() {
        return advancedIOMonitoringStatus;
    }

    //method to determine whether attribute "Allow Plain Text Volumes is enabled for Manager and User"
    public boolean isAllowPlainTextVolumes() {
        return allowPlainTextVolumes;
    }

    public boolean isAllSEDDrivesInOriginalFactoryStateOrOtherwiseOwned() {

        for (CcodeHardDrive eachHardDrive : this.getAllSEDPhysicalDevice()) {
            // A drive passes if it is in the original factory state or its ownership status equals
            // "Otherwise Owned", ignoring case. A null status fails the second test. With no SED
            // drives this returns true.
            if (!eachHardDrive.isOriginalFactoryState() && !"Otherwise Owned".equalsIgnoreCase(eachHardDrive.getSedOwnershipStatus())) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllSEDDrivesOwnedByMCHP() {
        // Starts true, so with no SED drives this reports all owned while
        // hasAtLeastOneSEDDrivesOwnedByMCHP reports false. Callers must not treat the two as
        // implying each other.
        boolean allSEDOwnedByMCHP = true;
        for (CcodeHardDrive eachHardDrive : this.getAllSEDPhysicalDevice()) {

            if (!JCRMUtil.containsIgnoreCase("MCHP", eachHardDrive.getSedOwnershipStatus())) {
                allSEDOwnedByMCHP = false;
                break;
            }
        }

        return allSEDOwnedByMCHP;
    }

    public boolean hasAtLeastOneSEDDrivesOwnedByMCHP() {
        // Uses the same containment test as isAllSEDDrivesOwnedByMCHP, so the two stay consistent
        // when a drive matches. An empty drive list gives false.
        for (CcodeHardDrive eachHardDrive : getAllSEDPhysicalDevice()) {

            if (JCRMUtil.containsIgnoreCase("MCHP", eachHardDrive.getSedOwnershipStatus())) {
                return true;
            }
        }

        return false;
    }

    public boolean isArrayBBSSupportEnabled() {
        return arrayBBSSupportEnabled;
    }

    public boolean isAutomaticFailover() {
        return automaticFailover;
    }

    /**
     * Check whether a backed-up cache is installed, judged by the battery
     * status.
     *
     * @return true if the battery status reports an installed cache backup,
     * false otherwise
     */
    @Override
    public boolean isBatteryCacheInstalled() {
        // Statuses 2 and 5 through 10 mean a backed-up cache is present. The initial value of 1
        // therefore reports no cache until the status is updated.
        switch (batteryStatus) {
            case 2:
                // fall through
            case 5:
                // fall through
            case 6:
                // fall through
            case 7:
                // fall through
            case 8:
                // fall through
            case 9:
                // fall through
            case 10:
                return true;
            default:
        }

        return false;
    }

    @Override
    public boolean isBatteryOverTemperature() {
        return batteryOverTemperature;
    }

    @Override
    public boolean isBLBUPresent() {
        return isBLBUPresent;
    }

    public boolean isBlinking() {
        return isBlinking;
    }

    public boolean isCacheDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives = this.getPhysicalDeviceCollectionByDriveConfigurationType("Cache");

        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            // Only the first chunk's parent decides which array the drive belongs to. Drives whose
            // first chunk is not under a CcodeArray are skipped.
            if (ccodeHardDrive.getArrayChunks() != null && !ccodeHardDrive.getArrayChunks().isEmpty() && ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent() instanceof CcodeArray) {

                CcodeArray ccodeArray = (CcodeArray) ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent();

                if (ccodeArray != null && ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

                    if (ccodeHardDrive.isBlinking()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isCacheHasBatteryBackedWriteCache() {
        return cacheHasBatteryBackedWriteCache;
    }

    public boolean isCacheMemoryNotFullyBatteryBacked() {
        return cacheMemoryNotFullyBatteryBacked;
    }

    public boolean isCachePropertiesChangeable() {
        return cachePropertiesChangeable;
    }

    public boolean isColdBootRequired() {
        return coldBootRequired;
    }

    /**
     * Check for whether the controller has been configured.
     *
     * @return true if the controller has at least one logical drive
     */
    @Override
    public boolean isConfigured() {
        // An adapter with arrays but no logical drives still counts as unconfigured.
        return getLogicalDriveCount() > 0;
    }

    /**
     * Checks if a connector is in transit mode
     *
     * @param connectorId -- the SAS Connector ID (0/1/2..)
     *
     * @return true/false -- if the connector is in Transit mode or not
     */
    public boolean isConnectorInTransitMode(int connectorId) {
        SortedSet<SASConnector> connectors = this.getSASConnectors();

        Iterator connectorsItr = connectors.iterator();

        // The null check on the iterator guards the loop; an empty set returns false.
        while (connectorsItr != null && connectorsItr.hasNext()) {
            SASConnector connector = (SASConnector) connectorsItr.next();

            // Only connectors with lane ID 3 are considered. An entry with the same connector ID
            // but another lane never matches.
            if (connector.getLaneID() == 3
                    && connector.getConnectorID() == connectorId
                    && connector.isInTransitMode()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns whether connector Phy information is unknown or not
     *
     * @return true, if connector Phy information is unknown. false, if
     * connector Phy information is known
     */
    public boolean isConnectorPhyInformationUnknown() {
        return connectorPhyInformationUnknown;
    }

    public boolean isConsistencyCheckInconsistencyNotification() {
        return consistencyCheckInconsistencyNotification;
    }

    /**
     * Returns whether a logical device of the controller is in an abnormal
     * state
     *
     * @return true, if any logical device is in an abnormal state. false, if no
     * logical devices of the controller are in abnormal state
     */
    public boolean isContainsLogicalDeviceInAbnormalState() {
        return containsLogicalDeviceInAbnormalState;
    }

    public boolean isContainsLogicalWithImproperlyConnectedDrive() {
        return containsLogicalWithImproperlyConnectedDrive;
    }

    /**
     * Returns whether one of array of the controller is in transformation state
     *
     * @return true, if any one array is in transformation state. false, if no
     * arrays of the controller are in transformation
     */
    public boolean isControllerHasAnArrayInTransformation() {
        return controllerHasAnArrayInTransformation;
    }

    public boolean isControllerModeChangeSupported() {
        return controllerModeChangeSupported;
    }

    public boolean isControllerModeSupportsMaxCache() {
        return controllerModeSupportsMaxCache;
    }

    public boolean isControllerPasswordStatusSEDEncryption() {
        return controllerPasswordStatusSEDEncryption;
    }

    public boolean isControllerSEDEncryption() {
        return controllerSEDEncryption;
    }

    public boolean isCopyBackEnabled() {
        return copyBackEnabled;
    }

    public boolean isDataDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives = this.getPhysicalDeviceCollectionByDriveConfigurationType("Data");

        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            // Same first-chunk rule as isCacheDriveBlinking. Here any array whose type is not
            // "Cache" counts as a data array.
            if (ccodeHardDrive.getArrayChunks() != null && !ccodeHardDrive.getArrayChunks().isEmpty() && ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent() instanceof CcodeArray) {

                CcodeArray ccodeArray = (CcodeArray) ((Chunk) ccodeHardDrive.getArrayChunks().get(0)).getParent();

                if (ccodeArray != null && !ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

                    if (ccodeHardDrive.isBlinking()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isDataScrubbingActive() {
        return dataScrubbingActive;
    }

    /*
     * This is a feature flag that will disable ALL max crypto UI. This includes Crypto Direct Attach,
     * Crypto Volume Groups and crypto configurations for mixed encryption. THIS IS MEANT TO
     * COMPLETELY TURN OFF ALL CRYPTO SUPPORT. Only use when absolutely necessary.
     */

    public boolean isDisableMaxCryptoTab() {
        return disableMaxCryptoTab;
    }

    /**
     * Gets the driverSupportsOnlineFirmwareActivation flag.
     *
     * @return <b>this.driverSupportsOnlineFirmwareActivation</b> flag returned -
     * a boolean value to indicate whether the controller supports Online
     * Firmware Flash (true indicates online firmware activation supported,
     * false indicates it's not).
     *
     */
    public boolean isDriverSupportsOnlineFirmwareActivation() {
        return driverSupportsOnlineFirmwareActivation;
    }

    public boolean isEncryptedLogicalWithoutKey() {
        return encryptedLogicalWithoutKey;
    }

    public boolean isEncryptionControllerLocked() {
        return encryptionControllerLocked;
    }

    public boolean isEncryptionControllerPasswordConfigured() {
        return encryptionControllerPasswordConfigured;
    }

    public boolean isEncryptionCryptoOfficerPasswordConfigured() {
        return encryptionCryptoOfficerPasswordConfigured;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public boolean isEncryptionFWLockedForUpdate() {
        return encryptionFWLockedForUpdate;
    }

    public boolean isEncryptionHasSuspendedControllerPassword() {
        return encryptionHasSuspendedControllerPassword;
    }

    public boolean isEncryptionLDLockedMissingControllerPwd() {
        return encryptionLDLockedMissingControllerPwd;
    }

    public boolean isEncryptionLicenseInstalled() {
        return encryptionLicenseInstalled;
    }

    public boolean isEncryptionLocalKeyCacheEnabled() {
        return encryptionLocalKeyCacheEnabled;
    }

    public boolean isEncryptionLocalKeyCacheSupported() {
        return encryptionLocalKeyCacheSupported;
    }

    public boolean isEncryptionMasterKeyConfigured() {
        return encryptionMasterKeyConfigured;
    }

    public boolean isEncryptionMasterKeyResetInProgress() {
        return encryptionMasterKeyResetInProgress;
    }

    /**
     * This method returns the flag indicating whether password recovery
     * parameters are set
     *
     * @return boolean indicating password recovery parameters are set or not
     */
    public boolean isEncryptionPasswordRecoveryParametersSet() {
        return encryptionPasswordRecoveryParametersSet;
    }

    /**
     * This method returns the flag indicating whether Option Rom Persistent Key
     * is supported
     *
     * @return boolean Option Rom Persistent Key is supported or not
     */
    public boolean isEncryptionPersistentKeyCacheEnabled() {
        return encryptionPersistentKeyCacheEnabled;
    }

    public boolean isEncryptionRemoteModeMasterKeyMismatch() {
        return encryptionRemoteModeMasterKeyMismatch;
    }

    public boolean isEncryptionSkipControllerPwdEnabled() {
        return encryptionSkipControllerPwdEnabled;
    }

    public boolean isEncryptionSmartCacheMixingSupported() {
        return encryptionSmartCacheMixingSupported;
    }

    public boolean isEncryptionSSDSmartPathMixingSupported() {
        return encryptionSSDSmartPathMixingSupported;
    }

    public boolean isEncryptionUserPasswordConfigured() {
        return encryptionUserPasswordConfigured;
    }

    //method to determine whether attribute "Express Local Key Management" will be enabled for Manager and User
    public boolean isExpressLocalEncryptionEnabled() {
        return expressLocalEncryptionEnabled;
    }

    public boolean isGreenBackupPreservationSet() {
        return greenBackupPreservationSet;
    }

    public boolean isGreenBackupPreservationStatus() {
        return greenBackupPreservationStatus;
    }

    public boolean isI2cClockStretchingStatus() {
        return i2cClockStretchingStatus;
    }

    public boolean isI2cEnabled() {
        return i2cEnabled;
    }

    /**
     * This method returns the flag indicating whether foreign key import on
     * controller is applicable for SED drive in the controller
     *
     * @return boolean indicating whether import of SED Foreign key applicable
     * or not
     */
    public boolean isImportForeignSEDOnControllerApplicable() {
        return importForeignSEDOnControllerApplicable;
    }

    /**
     * This method returns the flag indicating whether foreign reset key import
     * on controller is applicable for SED drive in the controller
     *
     * @return boolean indicating whether import of SED Foreign reset key
     * applicable or not
     */
    public boolean isImportSEDForeignResetKeyOnControllerApplicable() {
        return importSEDForeignResetKeyOnControllerApplicable;
    }

    public boolean isInconsistencyRepairPolicy() {
        return inconsistencyRepairPolicy;
    }

    public boolean isKeyManagamentModeConfigured() {
        return keyManagamentModeConfigured;
    }

    public boolean isLockFirmWare() {
        return lockFirmWare;
    }

    public boolean isLowAutomatedPowerModeSupport() {
        return lowAutomatedPowerModeSupport;
    }

    public boolean isLowPowerModeSupport() {
        return lowPowerModeSupport;
    }

    public boolean isMaxCacheBackgroundCheckEnabled() {
        return maxCacheBackgroundCheckEnabled;
    }

    public boolean isMaxCacheDirtyStatus() {
        return maxCacheDirtyStatus;
    }

    public boolean isMaxCacheReadCachePoolSizeSupported() {
        return maxCacheReadCachePoolSizeSupported;
    }

    /**
     * Verify if MaxCache array that are built of SED drive with SED based
     * encryption.
     *
     * @return true if a cache array uses SED based encryption, false otherwise
     */
    public boolean isMaxCacheSEDEncrypted() {

        Vector<CcodeArray> ccodeArrayVector = this.getArrayCollection(null);

        for (CcodeArray ccodeArray : ccodeArrayVector) {

            // Only "Cache" arrays are examined. The first one with SED-based encryption returns
            // true.
            if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {

                if (ccodeArray.isSedBasedEncryptedArray()) {
                    return true;
                }
            }

        }
        return false;

    }

    public boolean isMinimumStripeSizeEnabled() {
        return minimumStripeSizeEnabled;
    }

    public boolean isNativeDataOfNVMe() {
        return nativeDataOfNVMe;
    }

    public boolean isOverallBatteryBackupOk() {
        // When feature 208 is unsupported, the backup is reported as OK, so an adapter without
        // this feature is never flagged.
        if (!supports(208)) {

            return true;
        }

        // Both conditions must hold: a battery status of "ok" with a power status other than
        // "charged" is not OK.
        if (getGreenBackupBatteryStatus().equalsIgnoreCase("ok")
                && getGreenBackupPowerStatus().equalsIgnoreCase("charged")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean isOverTemperature() {
        if (supports(136)) {
            // The threshold is inclusive: 95 against a limit of 95 counts as over temperature. If
            // neither value has been set, both are 0 and this returns true whenever feature 136 is
            // supported.
            return cpuTemperature >= cpuTempThresholdHi;
        }
        return false;
    }

    public boolean isPerformantPowerModeSupport() {
        return performantPowerModeSupport;
    }

    public boolean isPhysicalDrivesDisplayedDuringPOSTEnabled() {
        return physicalDrivesDisplayedDuringPOSTEnabled;
    }

    public boolean isPMStayAwakeEnabled() {
        return pmStayAwakeEnabled;
    }

    @Override
    public boolean isPowerManagementSupported() {
        // Only a value of exactly 1 counts as supported. This dereferences features, so it must be
        // set before the call.
        if (features.getPowerMgt() == 1) {
            return true;
        }
        return false;
    }

    public boolean isPowerModeRebootRequired() {
        return powerModeRebootRequired;
    }

    public boolean isRebootReasonSupport() {
        return rebootReasonSupport;
    }

    public boolean isRebootRequiredForBackplaneDiscoveryProtocol() {
        return rebootRequiredForBackplaneDiscoveryProtocol;
    }

    public boolean isRevertingToOFSOnControllerApplicable() {
        return revertingToOFSOnControllerApplicable;
    }

    /**
     * Returns whether the run time BIOS is enabled.
     * @return runTimeBIOSEnabled
     */
    public boolean isRunTimeBIOSEnabled() {
        return runTimeBIOSEnabled;
    }

    public boolean isSanitizeLockSettingChanged() {
        return sanitizeLockSettingChanged;
    }

    public boolean isSataNCQStatusEnabled() {
        return sataNCQStatus;
    }

    public boolean isSataNCQSupported() {
        return sataNCQSupported;
    }

    public boolean isSmartCacheEnabled() {
        return smartCacheEnabled;
    }

    /**
     * Returns whether SmartStats is supported.
     *
     * @return smartStatsSupport
     */
    public boolean isSmartStatsSupported() {
        return smartStatsSupport;
    }

    public boolean isSpareActivationMode() {
        return spareActivationMode;
    }

    /**
     * True as soon as any drive of configuration type "Spare" is blinking. An empty collection
     * gives false.
     */
    public boolean isSpareDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives;
        ccodeHardDrives = getPhysicalDeviceCollectionByDriveConfigurationType("Spare");
        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            if (ccodeHardDrive.isBlinking()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSSDCachingRaid5WriteBackEnabled() {
        return ssdCachingRaid5WriteBackEnabled;
    }

    public boolean isSuperCap() {
        return isSuperCap;
    }
    
    public boolean isSuperCapTempThreshold() {
        return isSuperCapTempThreshold;
    }

    public boolean isSupportsGetCurrentDiscoveryProtocol() {
        return supportsGetCurrentDiscoveryProtocol;
    }

    public boolean isSupportsGetDefaultDiscoveryProtocol() {
        return supportsGetDefaultDiscoveryProtocol;
    }

    public boolean isSupportsGetnextRebootForDiscoveryProtocol() {
        return supportsGetnextRebootForDiscoveryProtocol;
    }

    public boolean isSupportsSetnextRebootForDiscoveryProtocol() {
        return supportsSetnextRebootForDiscoveryProtocol;
    }

    public boolean isSurvivalModeConfigurable() {
        return survivalModeConfigurable;
    }

    public boolean isTakingSEDOwnershipOnControllerApplicable() {
        return takingSEDOwnershipOnControllerApplicable;
    }

    public boolean isTemperatureSensorSupport() {
        return temperatureSensorSupported;
    }

    /**
     * Same rule as isSpareDriveBlinking, applied to drives of configuration type "Unassigned". No
     * such drives gives false.
     */
    public boolean isUnassignedDriveBlinking() {
        List<CcodeHardDrive> ccodeHardDrives;
        ccodeHardDrives = getPhysicalDeviceCollectionByDriveConfigurationType("Unassigned");
        for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
            if (ccodeHardDrive.isBlinking()) {
                return true;
            }
        }
        return false;
    }

    public boolean isWarningAndErrorEventMapEmpty() {
        return warningAndErrorEventMap.isEmpty();
    }

    /**
     * Only CcodeLogicalDrive children are checked, and any other LogicalDrive type is skipped. The
     * first one whose write cache setting is 1 makes the result true. No logical drives gives
     * false.
     */
    public boolean logicalDriveWriteCacheEnabled() {
        Enumeration logicalDrive;
        LogicalDrive currentLogicalDrive;
        logicalDrive = getLogicalDrivesContainer().enumerateChildren();
        while (logicalDrive.hasMoreElements()) {
            currentLogicalDrive = (LogicalDrive) logicalDrive.nextElement();
            if (currentLogicalDrive instanceof CcodeLogicalDrive) {
                if (((CcodeLogicalDrive) currentLogicalDrive).getWriteCacheSetting() == 1) {
                    // write cache enabled
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Restores default values before reading the serialized fields.
     *
     * @param in
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java deserialization does not run field initializers for this class. Fields missing from
        // an older stream would come back as 0, false or null. These assignments set the defaults
        // first, and defaultReadObject then overwrites every field the stream does contain.
        // sataHDCacheMode and sasHDCacheMode are set to 2 here to match their initializers, so the
        // two places must be changed together.
        versionMatching = 2;
        oemID = 0;
        // The PCI ids stay at Integer.MAX_VALUE when the stream has no value for them, so they can
        // be told apart from a real id read back as 0.
        pciVendorID = Integer.MAX_VALUE;
        pciDeviceID = Integer.MAX_VALUE;
        pciSubVendorID = Integer.MAX_VALUE;
        pciSubDeviceID = Integer.MAX_VALUE;
        copyBack = false;
        scrubPeriod = 0;
        sataHDCacheMode = 2;
        sasHDCacheMode = 2;
        defaultLDTaskPriority = 0;

        // With a null stream the defaults above are kept and nothing is read.
        if (in == null) {
            LOGGER.trace("in is negative");
            return;
        }
        // Reads this class's non-static, non-transient fields from the stream in the default way.
        // It must run after the defaults are set, or it would overwrite the values just read.
        in.defaultReadObject();

    }

    /**
     * Returns a localized model name in place of "2410SA" when the OEM type is 1. Any other model
     * comes back unchanged. A null model gives null. The vendor argument is only logged.
     */
    private String rebrandModel(String model, String vendor) {
        if (model == null) {
            LOGGER.trace("model is null");
        }
        if (model == null) {
            LOGGER.info("model is null");
            return null;
        }
        if (vendor == null) {
            LOGGER.trace("vendor is null");
        }
        // At this point the model is known to be non-null, so equals can be called on it directly.
        if (model.equals("2410SA") && (JCRMUtil.getOEMParameters().getOEMType() == 1)) {
            return JCRMUtil.nls("infoControllerRAID7T");
        }
        return model;
    }

    /**
     * Gives the localized manufacturer name for the same model and OEM case that rebrandModel
     * renames. Otherwise it returns the vendor as passed, which may be null.
     */
    private String rebrandVendor(String model, String vendor) {
        if (model == null) {
            LOGGER.trace("model is null");
        }
        if (vendor == null) {
            LOGGER.trace("vendor is null");
        }

        if (model.equals("2410SA") && (JCRMUtil.getOEMParameters().getOEMType() == 1)) {
            return JCRMUtil.nls("manufacturerIBM");
        }
        return vendor;
    }

    /**
     * Removes the physical drives attached to a connector in transit mode.
     *
     * @param connectedDrives
     * @return
     */
    public Vector removePhysicalDevicesOfConnectorInTransitMode(Vector connectedDrives) {
        if (connectedDrives == null) {
            LOGGER.trace("connectedDrives is null");
            return null;
        }

        Iterator iter = connectedDrives.iterator();
        // Removal goes through the iterator. Calling remove on the Vector while iterating would
        // throw ConcurrentModificationException on the next step.
        while (iter.hasNext()) {
            boolean remove = false;
            HardDrive drive = (HardDrive) iter.next();

            ArrayList<Integer> hardDriveConnectorIDs = drive.getConnectorIDVec();
            // Every connector is checked even after a match is found. The result is the same as
            // stopping at the first match.
            for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
                if (isConnectorInTransitMode(hardDriveConnectorIDs.get(index))) {
                    remove = true;
                }
            }

            if (remove) {
                iter.remove();
            }
        }
        return connectedDrives;

    }

    /**
     * Removes the physical drives that have dead metadata.
     *
     * @param drivesWithoutDeadMetaData
     * @return
     */
    public Vector removePhysicalDevicesWithDeadMetaData(Vector drivesWithoutDeadMetaData) {
        if (drivesWithoutDeadMetaData == null) {
            LOGGER.trace("drivesWithoutDeadMetaData is null");
            return null;
        }

        Iterator iter = drivesWithoutDeadMetaData.iterator();
        while (iter.hasNext()) {
            boolean remove = false;
            HardDrive drive = (HardDrive) iter.next();
            if (drive.hasDeadMetaData()) {
                remove = true;
            }
            if (remove) {
                iter.remove();
            }
        }
        return drivesWithoutDeadMetaData;
    }

    /**
     * Remove warning and error event from map
     *
     * @param eventCode
     */
    public void removeWarningAndErrorEvent(int eventCode) {
        // A negative code is only logged and is still passed to remove. Removing a code that is
        // not in the map leaves the map unchanged. The int is boxed to Integer to match the map's
        // key type.
        if (eventCode < 0) {
            LOGGER.trace("eventCode value is in negative");
        }
        warningAndErrorEventMap.remove(eventCode);
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeI2CAddress
     */
    public void setActiveI2CAddress(int activeI2CAddress) {

        // Storing only on a difference ends in the same state as a plain assignment. It just skips
        // the volatile write when the value is unchanged. The other int and boolean setters in
        // this class follow the same rule.
        if (this.activeI2CAddress != activeI2CAddress) {
            this.activeI2CAddress = activeI2CAddress;
        }
    }

    /**
     * Sets the adapter data attribute to passed value, or to null when no
     * value is passed.
     *
     * @param activeI2CClockSpeed
     */
    public void setActiveI2CClockSpeed(String activeI2CClockSpeed) {
        // The field is cleared first and then set when a value is given. Passing null therefore
        // leaves the field null rather than keeping the previous speed.
        this.activeI2CClockSpeed = null;
        if (activeI2CClockSpeed != null) {
            this.activeI2CClockSpeed = activeI2CClockSpeed;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeI2CClockStretchingStatus
     */
    public void setActiveI2CClockStretchingStatus(int activeI2CClockStretchingStatus) {
        if (this.activeI2CClockStretchingStatus != activeI2CClockStretchingStatus) {
            this.activeI2CClockStretchingStatus = activeI2CClockStretchingStatus;
        }
    }

    public void setActiveMaximumReadRequestSize(int activeMaximumReadRequestSize) {
        if (this.activeMaximumReadRequestSize != activeMaximumReadRequestSize) {
            this.activeMaximumReadRequestSize = activeMaximumReadRequestSize;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeOutOfBandInterface
     */
    public void setActiveOutOfBandInterface(int activeOutOfBandInterface) {
        if (this.activeOutOfBandInterface != activeOutOfBandInterface) {
            this.activeOutOfBandInterface = activeOutOfBandInterface;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeSMBusChannel
     */
    public void setActiveSMBusChannel(int activeSMBusChannel) {
        if (this.activeSMBusChannel != activeSMBusChannel) {
            this.activeSMBusChannel = activeSMBusChannel;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeSMBusDeviceType
     */
    public void setActiveSMBusDeviceType(int activeSMBusDeviceType) {
        if (this.activeSMBusDeviceType != activeSMBusDeviceType) {
            this.activeSMBusDeviceType = activeSMBusDeviceType;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeStaticEID
     */
    public void setActiveStaticEID(int activeStaticEID) {
        if (this.activeStaticEID != activeStaticEID) {
            this.activeStaticEID = activeStaticEID;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param activeVDMNotification
     */
    public void setActiveVDMNotification(int activeVDMNotification) {
        if (this.activeVDMNotification != activeVDMNotification) {
            this.activeVDMNotification = activeVDMNotification;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param updateAdvancedIOMonitoringStatus
     */
    public void setAdvancedIOMonitoringStatus(boolean updateAdvancedIOMonitoringStatus) {
        if (advancedIOMonitoringStatus != updateAdvancedIOMonitoringStatus) {
            advancedIOMonitoringStatus = (updateAdvancedIOMonitoringStatus);
        }
    }

    /**
     * if stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param allowPlainTextVolumes
     */
    public void setAllowPlainTextVolumes(boolean allowPlainTextVolumes) {
        if (this.allowPlainTextVolumes != allowPlainTextVolumes) {
            this.allowPlainTextVolumes = allowPlainTextVolumes;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param arrayBBSSupportEnabled
     */
    public void setArrayBBSSupportEnabled(boolean arrayBBSSupportEnabled) {
        if (this.arrayBBSSupportEnabled != arrayBBSSupportEnabled) {
            this.arrayBBSSupportEnabled = arrayBBSSupportEnabled;
        }
    }

    /**
     * Stores the logical device Id of the last logical drive for which max
     * cache properties were set or got.
     * @param associatedLogicalDeviceIdOfLastMaxCache
     * logical device Id of the last logical drive for which max cache
     * properties were set or got.
     */
    public void setAssociatedLogicalDeviceIdOfLastMaxCache(int associatedLogicalDeviceIdOfLastMaxCache) {
        // Holds only the id of the most recent logical drive whose max cache properties were set
        // or read. Each call replaces the earlier id.
        if (this.associatedLogicalDeviceIdOfLastMaxCache != associatedLogicalDeviceIdOfLastMaxCache) {
            this.associatedLogicalDeviceIdOfLastMaxCache = associatedLogicalDeviceIdOfLastMaxCache;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param automaticFailover
     */
    public void setAutomaticFailover(boolean automaticFailover) {
        if (this.automaticFailover != automaticFailover) {
            this.automaticFailover = automaticFailover;
        }
    }

    /**
     * Sets the status of background coherency checker.
     */
    public void setBackgroundCoherencyCheckStatus(int backgroundCoherencyCheckStatus) {
        if (this.backgroundCoherencyCheckStatus != backgroundCoherencyCheckStatus) {
            this.backgroundCoherencyCheckStatus = backgroundCoherencyCheckStatus;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param backplaneMode
     */
    public void setBackplaneMode(int backplaneMode) {
        if (this.backplaneMode != backplaneMode) {
            this.backplaneMode = backplaneMode;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param batteryBackedCacheSize
     */
    public void setBatteryBackedCacheSize(int batteryBackedCacheSize) {
        if (this.batteryBackedCacheSize != batteryBackedCacheSize) {
            this.batteryBackedCacheSize = batteryBackedCacheSize;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param batteryOrCapacitorCount
     */
    public void setBatteryOrCapacitorCount(int batteryOrCapacitorCount) {
        if (this.batteryOrCapacitorCount != batteryOrCapacitorCount) {
            this.batteryOrCapacitorCount = batteryOrCapacitorCount;
        }
    }

    /**
     * Sets the adapter data attribute to passed value, or to null when no
     * value is passed.
     *
     * @param batteryOrCapacitorStatus
     */
    public void setBatteryOrCapacitorStatus(String batteryOrCapacitorStatus) {
        // Null clears any earlier status. There is no fallback value, so readers must allow for
        // null.
        this.batteryOrCapacitorStatus = null;
        if (batteryOrCapacitorStatus != null) {
            this.batteryOrCapacitorStatus = batteryOrCapacitorStatus;
        }
    }

    /**
     * sets the flag if battery is over temperature, depending upon given
     * parameter i.e. true or false.
     *
     * @param b
     */
    public void setBatteryOverTemperature(boolean b) {
        // The stored flag only changes when the new value differs. Repeating the same value leaves
        // the field as it is.
        if (batteryOverTemperature != b) {
            batteryOverTemperature = b;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param biosHaltOnMissingDriveCount
     */
    public void setBiosHaltOnMissingDriveCount(int biosHaltOnMissingDriveCount) {
        if (this.biosHaltOnMissingDriveCount != biosHaltOnMissingDriveCount) {
            this.biosHaltOnMissingDriveCount = biosHaltOnMissingDriveCount;
        }
    }

    public void setBLBUPresent(boolean isBLBUPresentIN) {
        if (isBLBUPresent != isBLBUPresentIN) {
            isBLBUPresent = isBLBUPresentIN;
        }
    }
    
    public void setBLBUStatus(int blbuStatusIN) {
        if (blbuStatus != blbuStatusIN) {
            blbuStatus = blbuStatusIN;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param isBlinking
     */
    public void setBlinking(boolean isBlinking) {
        if (this.isBlinking != isBlinking) {
            this.isBlinking = isBlinking;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bootController
     */
    public void setBootController(boolean bootController) {
        if (this.bootController != bootController) {
            this.bootController = bootController;
        }
    }

    /**
     * Sets the charge level of the backup unit fuel gauge.
     * @param chargeLevel
     */
    public void setBsuperCapBUFuelChargeLevel(int chargeLevel) {
        if (bsuperCapBUFuelChargeLevel != chargeLevel) {
            bsuperCapBUFuelChargeLevel = chargeLevel;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelCurrentDraw
     */
    public void setBsuperCapBUFuelCurrentDraw(int bsuperCapBUFuelCurrentDraw) {
        if (this.bsuperCapBUFuelCurrentDraw != bsuperCapBUFuelCurrentDraw) {
            this.bsuperCapBUFuelCurrentDraw = bsuperCapBUFuelCurrentDraw;
        }
    }

    /**
     * Sets the lifetime estimate of the backup unit fuel gauge.
     * @param lifeTimeEst
     */
    public void setBsuperCapBUFuelLifeTimeEstimate(int lifeTimeEst) {
        if (bsuperCapBUFuelLifeTimeEstimate != lifeTimeEst) {
            bsuperCapBUFuelLifeTimeEstimate = lifeTimeEst;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelLifeTimeMaxTemperature
     */
    public void setBsuperCapBUFuelLifeTimeMaxTemperature(int bsuperCapBUFuelLifeTimeMaxTemperature) {
        if (this.bsuperCapBUFuelLifeTimeMaxTemperature != bsuperCapBUFuelLifeTimeMaxTemperature) {
            this.bsuperCapBUFuelLifeTimeMaxTemperature = bsuperCapBUFuelLifeTimeMaxTemperature;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelLifeTimeMaxVoltage
     */
    public void setBsuperCapBUFuelLifeTimeMaxVoltage(int bsuperCapBUFuelLifeTimeMaxVoltage) {
        if (this.bsuperCapBUFuelLifeTimeMaxVoltage != bsuperCapBUFuelLifeTimeMaxVoltage) {
            this.bsuperCapBUFuelLifeTimeMaxVoltage = bsuperCapBUFuelLifeTimeMaxVoltage;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUFuelVoltage
     */
    public void setBsuperCapBUFuelVoltage(int bsuperCapBUFuelVoltage) {
        if (this.bsuperCapBUFuelVoltage != bsuperCapBUFuelVoltage) {
            this.bsuperCapBUFuelVoltage = bsuperCapBUFuelVoltage;
        }
    }

    /**
     * If stored value and passed value differ, sets the adapter data attribute
     * to passed value.
     *
     * @param bsuperCapBUHealth
     */
    public void setBsuperCapBUHealth(int bsuperCapBUHealth) {
        if (this.bsuperCapBUHealth != bsuperCapBUHealth) {
            this.bsuperCapBUHealth = bsuperCapBUHealth;
        }
    }

    /**
     * Sets build versions
     * @param fsaBuildNumIN
     * @param driverBuildNumIN
     * @param firmwareBuildNumIN
     * @param biosBuildNumIN
     */
    public void setBuildVersions(String fsaBuildNumIN, String driverBuildNumIN, String firmwareBuildNumIN, String biosBuildNumIN) {
        // Each argument is applied on its own, and a null leaves that build number as it was. A
        // caller can update one version, for example only the firmware build, by passing null for
        // the other three.
        if (fsaBuildNumIN != null) {
            fsaBuildNum = fsaBuildNumIN;
        }
        if (driverBuildNumIN != null) {
            driverBuildNum = driverBuildNumIN;
        }
        if (firmwareBuildNumIN != null) {
            firmwareBuildNum = firmwareBuildNumIN;
        }
        if (biosBuildNumIN != null) {
            biosBuildNum = biosBuildNumIN;
        }

    }

    public void setCacheArrayCount(int cacheArrayCount) {
        if (this.cacheArrayCount != cacheArrayCount) {
            this.cacheArrayCount = cacheArrayCount;
        }
    }

    public void setCacheBackupPowerSource(String cacheBackupPowerSource) {
        // Null clears the power source, unlike setBuildVersions, where null keeps the old value.
        this.cacheBackupPowerSource = null;
        if (cacheBackupPowerSource != null) {
            this.cacheBackupPowerSource = cacheBackupPowerSource;
        }
    }

    public void setCacheHasBatteryBackedWriteCache(boolean cacheHasBatteryBackedWriteCache) {
        if (this.cacheHasBatteryBackedWriteCache != cacheHasBatteryBackedWriteCache) {
            this.cacheHasBatteryBackedWriteCache = cacheHasBatteryBackedWriteCache;
        }
    }

    public void setCacheLogicalDriveCount(int cacheLogicalDriveCount) {
        if (this.cacheLogicalDriveCount != cacheLogicalDriveCount) {
            this.cacheLogicalDriveCount = cacheLogicalDriveCount;
        }
    }

    /**
     * Held as a long so sizes in MB are not cut down to int.
     */
    public void setCacheMemoryInMB(long cacheMemoryInMB) {
        if (this.cacheMemoryInMB != cacheMemoryInMB) {
            this.cacheMemoryInMB = cacheMemoryInMB;
        }
    }

    public void setCacheMemoryNotFullyBatteryBacked(boolean cacheMemoryNotFullyBatteryBacked) {
        if (this.cacheMemoryNotFullyBatteryBacked != cacheMemoryNotFullyBatteryBacked) {
            this.cacheMemoryNotFullyBatteryBacked = cacheMemoryNotFullyBatteryBacked;
        }
    }

    public void setCachePhysicalDriveCount(int cachePhysicalDriveCount) {
        if (this.cachePhysicalDriveCount != cachePhysicalDriveCount) {
            this.cachePhysicalDriveCount = cachePhysicalDriveCount;
        }
    }
    /**
     * Sets the cachePropertiesChangeable.
     *
     * @param cachePropertiesChangeable
     */
    public void setCachePropertiesChangeable(boolean cachePropertiesChangeable) {
        if (this.cachePropertiesChangeable !=cachePropertiesChangeable) {
            this.cachePropertiesChangeable = cachePropertiesChangeable;
        }
    }

    /**
     * The value is stored as passed, with no range check. It is not clamped to a percentage
     * between 0 and 100.
     */
    public void setCacheRatioMaxWritePercentage(int cacheRatioMaxWritePercentage) {
        if (this.cacheRatioMaxWritePercentage != cacheRatioMaxWritePercentage) {
            this.cacheRatioMaxWritePercentage = cacheRatioMaxWritePercentage;
        }
    }

    public void setCacheSerialNumber(String value) {
		// Clearing first and then storing a non-null value has the same end state as a plain
		// assignment. A null argument leaves the field null rather than the old value. The other
		// String setters follow the same pattern.
		this.cacheSerialNumber = null;
		if (value != null)
			this.cacheSerialNumber = value;
	}

    public void setCacheState(String value) {
		this.cacheState = null;
		if (value != null)
			this.cacheState = value;
	}

    public void setCacheStateDisabledReason(String value) {
		this.cacheStateDisabledReason = null;
		if (value != null)
			this.cacheStateDisabledReason = value;
	}

    public void setCacheStatus(int newStatus) {
        // The compare skips a volatile store when the value is unchanged, and the end state equals
        // a plain assignment. The other int and boolean setters follow the same pattern.
        if (this.cacheStatus != newStatus)
            this.cacheStatus = newStatus;
    }

    public void setColdBootRequired(boolean value) {
        if (this.coldBootRequired != value)
            this.coldBootRequired = value;
    }

    public void setConnectorCountWithAutoDetectProtocolSupport(int value) {
        if (this.connectorCountWithAutoDetectProtocolSupport != value)
            this.connectorCountWithAutoDetectProtocolSupport = value;
    }

    public void setConnectorCountWithDirectAttachProtocolSupport(int value) {
        if (this.connectorCountWithDirectAttachProtocolSupport != value)
            this.connectorCountWithDirectAttachProtocolSupport = value;
    }

    public void setConnectorCountWithSGPIOProtocolSupport(int value) {
        if (this.connectorCountWithSGPIOProtocolSupport != value)
            this.connectorCountWithSGPIOProtocolSupport = value;
    }

    public void setConnectorCountWithUBMPCIeProtocolSupport(int value) {
        if (this.connectorCountWithUBMPCIeProtocolSupport != value)
            this.connectorCountWithUBMPCIeProtocolSupport = value;
    }

    public void setConnectorCountWithUBMProtocolSupport(int value) {
        if (this.connectorCountWithUBMProtocolSupport != value)
            this.connectorCountWithUBMProtocolSupport = value;
    }

    public void setConnectorCountWithVPPProtocolSupport(int value) {
        if (this.connectorCountWithVPPProtocolSupport != value)
            this.connectorCountWithVPPProtocolSupport = value;
    }

    public void setConnectorPhyInformationUnknown(boolean value) {
        if (this.connectorPhyInformationUnknown != value)
            this.connectorPhyInformationUnknown = value;
    }

    public void setConsistencyCheckDelay(int value) {
        if (consistencyCheckDelay != value)
            consistencyCheckDelay = value;
    }

    public void setConsistencyCheckInconsistencyNotification(
            boolean inconsistencyNotification) {
        if (this.consistencyCheckInconsistencyNotification != inconsistencyNotification)
            this.consistencyCheckInconsistencyNotification = inconsistencyNotification;
    }

    public void setConsistencyCheckMode(int newConsistencyCheckMode) {
        if (consistencyCheckMode != newConsistencyCheckMode)
            consistencyCheckMode = newConsistencyCheckMode;
    }

    public void setContainsLogicalDeviceInAbnormalState(boolean value) {
        if (this.containsLogicalDeviceInAbnormalState != value)
            this.containsLogicalDeviceInAbnormalState = value;
    }

    public void setContainsLogicalWithImproperlyConnectedDrive(boolean value) {
        if (this.containsLogicalWithImproperlyConnectedDrive != value) {
            this.containsLogicalWithImproperlyConnectedDrive = value;
        }
    }

    public void setControllerHasAnArrayInTransformation(boolean value) {
        if (this.controllerHasAnArrayInTransformation != value)
            this.controllerHasAnArrayInTransformation = value;
    }

    public void setControllerModeChangeSupported(boolean value) {
        if (this.controllerModeChangeSupported != value)
            this.controllerModeChangeSupported = value;
    }

    public void setControllerModeSupportsMaxCache(boolean b) {
        if (this.controllerModeSupportsMaxCache != b)
            this.controllerModeSupportsMaxCache = b;
    }

    public void setControllerNVRAMChecksumStatus(int value) {
        if (this.controllerNVRAMChecksumStatus != value) {
            this.controllerNVRAMChecksumStatus = value;
        }
    }

    public void setControllerPasswordAttemptsLeftSEDEncryption(int value) {
        if (this.controllerPasswordAttemptsLeftSEDEncryption != value)
            this.controllerPasswordAttemptsLeftSEDEncryption = value;
    }

    public void setControllerPasswordCountDownTimerSEDEncryption(int value) {
        if (this.controllerPasswordCountDownTimerSEDEncryption != value)
            this.controllerPasswordCountDownTimerSEDEncryption = value;
    }

    public void setControllerPasswordStatusSEDEncryption(boolean value) {
        if (this.controllerPasswordStatusSEDEncryption != value)
            this.controllerPasswordStatusSEDEncryption = value;
    }

    public void setControllerSEDEncryption(boolean value) {
        if (this.controllerSEDEncryption != value)
            this.controllerSEDEncryption = value;
    }

    public void setControllerSEDEncryptionMasterKeyIdentifier(String value) {
        this.controllerSEDEncryptionMasterKeyIdentifier = null;
		if (value != null)
			this.controllerSEDEncryptionMasterKeyIdentifier = value;
    }

    public void setControllerSEDEncryptionMode(int value) {
        if (this.controllerSEDEncryptionMode != value)
            this.controllerSEDEncryptionMode = value;
    }

    public void setControllerSEDEncryptionOperationalStatus(int value) {
        if (this.controllerSEDEncryptionOperationalStatus != value)
            this.controllerSEDEncryptionOperationalStatus = value;
    }

    public void setControllerSEDEncryptionStatus(String value) {
        this.controllerSEDEncryptionStatus = null;
		if (value != null)
			this.controllerSEDEncryptionStatus = value;
    }

    public void setControllerTemperatureInfo(int maxContinus, int dead,
            int warning) {
        // Negative values are only traced, then stored as given. Nothing checks that warning,
        // max-continuous and dead values are in any order.
        if (maxContinus < 0)
            LOGGER.trace("maxContinus is in negative");
        if (dead < 0)
            LOGGER.trace("dead is in negative");
        if (warning < 0)
            LOGGER.trace("warning is in negative");
        this.controllerTemperatureMaxContinus = maxContinus;
        this.controllerTemperatureDead = dead;
        this.controllerTemperatureWarning = warning;
    }

    public void setControllerWWN(String controllerWWN) {
		this.controllerWWN = null;
		if (controllerWWN != null)
			this.controllerWWN = controllerWWN;
	}

    public void setCopyBackEnabled(boolean b) {
        if (copyBackEnabled != b)
            copyBackEnabled = b;
    }

    public void setCpldVersionInFlash(final int value){
        if (this.cpldVersionInFlash != value)
            this.cpldVersionInFlash = value;
    }

    public void setCpldVersionLoaded(final String value) {
		this.cpldVersionLoaded = null;
		if (value != null)
			this.cpldVersionLoaded = value;
	}

    public void setCPUTemperatureInfo(int temperature, int temperatureHigh,
            int temperatureLow) {
        // As with the controller triple, negative readings are traced and kept, and the low
        // threshold is not checked against the high one. The three fields are written one by one,
        // so a concurrent reader may pair a new temperature with old thresholds.
        if (temperature < 0)
            LOGGER.trace("temperature is in negative");
        if (temperatureHigh < 0)
            LOGGER.trace("temperatureHigh is in negative");
        if (temperatureLow < 0)
            LOGGER.trace("temperatureLow is in negative");
        this.cpuTemperature = temperature;
        this.cpuTempThresholdHi = temperatureHigh;
        this.cpuTempThresholdLo = temperatureLow;
    }

    public void setCurrentKeyCacheRetryAttempts(int value) {
        if (this.currentKeyCacheRetryAttempts != value)
            this.currentKeyCacheRetryAttempts = value;
    }

    public void setCurrentKeyCacheRetryInterval(int value) {
        if (this.currentKeyCacheRetryInterval != value)
            this.currentKeyCacheRetryInterval = value;
    }

    public void setDataPhysicalDriveCount(int newdataPhysicalDriveCount) {
        if (this.dataPhysicalDriveCount != newdataPhysicalDriveCount)
            this.dataPhysicalDriveCount = newdataPhysicalDriveCount;
    }

    public void setDDDLog(Vector log) {
		// The caller's Vector is stored as is, not copied, so later changes to it show through.
		// Null clears the log.
		dddLog = null;
		if (log != null)
			dddLog = log;
	}

    public void setDefaultLDTaskPriority(int newPriority) {
		if (defaultLDTaskPriority != newPriority)
			defaultLDTaskPriority = newPriority;
	}

    public void setDegradedPerformanceOptimization(
            boolean degradedPerformanceOptimization) {
        if (this.degradedPerformanceOptimization != degradedPerformanceOptimization)
            this.degradedPerformanceOptimization = degradedPerformanceOptimization;
    }

    public void setDeviceAlertCount(int value) {
        if (deviceAlertCount != value)
            deviceAlertCount = value;
    }

    public void setDisableMaxCryptoTab(boolean value) {
        if (this.disableMaxCryptoTab != value)
            this.disableMaxCryptoTab = value;
    }

    public void setDiscoveryProtocolChangeOperationSupportCount(int value) {
        if (this.discoveryProtocolChangeOperationSupportCount != value)
            this.discoveryProtocolChangeOperationSupportCount = value;
    }

    @Override
    protected final void setDisplayName(String name) {
        // A null name is only traced and the previous display name is kept. This differs from the
        // other String setters, which clear the field on null.
        if (name == null)
            LOGGER.trace("displayName is null");
        else
            displayName = name;
    }

    public void setDriveErrorLog(CcodeDriveErrorTable log) {
        // A null table is traced and skipped, and any earlier log stays in place. Unlike the
        // String setters, null never clears this field.
        if (log == null) {
            LOGGER.trace("log is null, returning");
            return;
        }

        // driveErrorLog ends up holding the caller's table itself, not a copy. The sort below
        // therefore reorders the stored log, and later changes made by the caller show through
        // here.
        driveErrorLog = log;
        // The sort runs after the store, so a reader that picks up the table in between may see it
        // unordered.
        log.sort();
    }

    public void setDriverName(String value) {
        this.driverName = null;
		if (value != null)
			this.driverName = value;
	}

    public void setDriverSupportsHPSSDSmartPath(boolean value) {
        if (this.driverSupportsHPSSDSmartPath != value)
            this.driverSupportsHPSSDSmartPath = value;
    }

    public void setDriverSupportsOnlineFirmwareActivation(boolean value) {
        if (this.driverSupportsOnlineFirmwareActivation != value)
            this.driverSupportsOnlineFirmwareActivation = value;
    }

    public void setElevatorSort(boolean value) {
        if (this.elevatorSort != value)
            this.elevatorSort = value;
    }

    public void setEnabled(int feature, boolean b) {
        if (feature < 0)
            LOGGER.trace("feature is negative");
        if (b)
            LOGGER.trace("b is true");
        // Only feature codes 2, 103, 59 and 199 change state. Any other code, negative ones
        // included, matches no case and is ignored without error. Passing false clears the
        // matching flag, so one call both sets and unsets a feature.
        switch (feature) {
        case 2:
            dataScrubbingActive = b;
            break;
        case 103:
            unattended = b;
            break;
        case 59:
            copyBack = b;
            break;
        case 199:
            preserveCache = b;
            break;
        }
    }

    public void setEncryptedLogicalDeviceWithoutKeyCount(int value) {
        if (this.encryptedLogicalDeviceWithoutKeyCount != value)
            this.encryptedLogicalDeviceWithoutKeyCount = value;
    }

    public void setEncryptedLogicalDriveCount(int encryptedLogicalDriveCount) {
        if (this.encryptedLogicalDriveCount != encryptedLogicalDriveCount)
            this.encryptedLogicalDriveCount = encryptedLogicalDriveCount;
    }

    public void setEncryptedLogicalWithoutKey(boolean encryptedLogicalWithoutKey) {
        if (this.encryptedLogicalWithoutKey != encryptedLogicalWithoutKey)
            this.encryptedLogicalWithoutKey = encryptedLogicalWithoutKey;
    }

    public void setEncryptedPhysicalDriveCount(int encryptedPhysicalDriveCount) {
        if (this.encryptedPhysicalDriveCount != encryptedPhysicalDriveCount)
            this.encryptedPhysicalDriveCount = encryptedPhysicalDriveCount;
    }

    public void setEncryptionControllerLocked(boolean b) {
        if (this.encryptionControllerLocked != b)
            this.encryptionControllerLocked = b;
    }

    public void setEncryptionControllerPasswordConfigured(boolean b) {
        if (this.encryptionControllerPasswordConfigured != b)
            this.encryptionControllerPasswordConfigured = b;
    }

    public void setEncryptionControllerPasswordUnlockAttemptsRemaining(int value) {
        if (this.encryptionControllerPasswordUnlockAttemptsRemaining != value)
            this.encryptionControllerPasswordUnlockAttemptsRemaining = value;
    }

    public void setEncryptionCryptoLockoutSecondsRemaining(int value) {
        if (this.encryptionCryptoLockoutSecondsRemaining != value)
            this.encryptionCryptoLockoutSecondsRemaining = value;
    }

    public void setEncryptionCryptoOfficerPasswordConfigured(boolean value) {
        if (this.encryptionCryptoOfficerPasswordConfigured != value)
            this.encryptionCryptoOfficerPasswordConfigured = value;
    }

    public void setEncryptionCryptoPasswordUnlockAttemptsRemaining(int value) {
        if (this.encryptionCryptoPasswordUnlockAttemptsRemaining != value)
            this.encryptionCryptoPasswordUnlockAttemptsRemaining = value;
    }

    public void setEncryptionEnabled(boolean b) {
        if (this.encryptionEnabled != b)
            this.encryptionEnabled = b;
    }

    /**
     * The inequality check only skips writing a value equal to the one already held. The field
     * ends up equal to the argument either way, so dropping the check would not change what is
     * stored. The other boolean, int and long setters below follow the same pattern.
     */
    public void setEncryptionFWLockedForUpdate (boolean value) {
        if (this.encryptionFWLockedForUpdate != value) {
            this.encryptionFWLockedForUpdate = value;
        }
    }

    public void setEncryptionHasSuspendedControllerPassword (boolean value) {
        if (this.encryptionHasSuspendedControllerPassword != value) {
            this.encryptionHasSuspendedControllerPassword = value;
        }
    }

    public void setEncryptionKeyManagementModeValue (int value) {
        if (this.encryptionKeyManagementModeValue != value) {
            this.encryptionKeyManagementModeValue = value;
        }
    }

    public void setEncryptionLDLockedMissingControllerPwd (boolean value) {
        if (this.encryptionLDLockedMissingControllerPwd != value) {
            this.encryptionLDLockedMissingControllerPwd = value;
        }
    }

    public void setEncryptionLicenseInstalled (boolean value) {
        if (this.encryptionLicenseInstalled != value) {
            this.encryptionLicenseInstalled = value;
        }
    }

    public void setEncryptionLocalKeyCacheEnabled (boolean value) {
        if (this.encryptionLocalKeyCacheEnabled != value) {
            this.encryptionLocalKeyCacheEnabled = value;
        }
    }

    public void setEncryptionLocalKeyCacheSupported (boolean value) {
        if (this.encryptionLocalKeyCacheSupported != value) {
            this.encryptionLocalKeyCacheSupported = value;
        }
    }

    /**
     * This clears the field to null and then stores the argument if it is not null. The end state
     * is the same as a plain assignment, and a null argument leaves null. Because the volatile
     * field is written twice, another thread reading between the two writes sees null even when a
     * non-null value is being stored. The other String setters behave the same way.
     */
    public void setEncryptionLoginStatus (String value) {
        encryptionLoginStatus = null;
        if (value != null) {
            encryptionLoginStatus = value;
        }
    }

    public void setEncryptionMasterKeyConfigured (boolean value) {
        if (this.encryptionMasterKeyConfigured != value) {
            this.encryptionMasterKeyConfigured = value;
        }
    }

    public void setEncryptionMasterKeyResetInProgress (boolean value) {
        if (this.encryptionMasterKeyResetInProgress != value) {
            this.encryptionMasterKeyResetInProgress = value;
        }
    }

    public void setEncryptionMixedVolumesValue (int value) {
        if (this.encryptionMixedVolumesValue != value) {
            this.encryptionMixedVolumesValue = value;
        }
    }

    public void setEncryptionPasswordRecoveryParametersSet (boolean value) {
        if (this.encryptionPasswordRecoveryParametersSet != value) {
            this.encryptionPasswordRecoveryParametersSet = value;
        }
    }

    public void setEncryptionPasswordRecoveryQuestion (String value) {
        encryptionPasswordRecoveryQuestion = null;
        if (value != null) {
            encryptionPasswordRecoveryQuestion = value;
        }
    }

    public void setEncryptionPersistentKeyCacheEnabled (boolean value) {
        if (this.encryptionPersistentKeyCacheEnabled != value) {
            this.encryptionPersistentKeyCacheEnabled = value;
        }
    }

    public void setEncryptionRemoteModeMasterKeyMismatch (boolean value) {
        if (this.encryptionRemoteModeMasterKeyMismatch != value) {
            this.encryptionRemoteModeMasterKeyMismatch = value;
        }
    }

    public void setEncryptionRtcSramStatus (String value) {
        encryptionRtcSramStatus = null;
        if (value != null) {
            encryptionRtcSramStatus = value;
        }
    }

    public void setEncryptionSkipControllerPwdEnabled (boolean value) {
        if (this.encryptionSkipControllerPwdEnabled != value) {
            this.encryptionSkipControllerPwdEnabled = value;
        }
    }

    public void setEncryptionSmartCacheMixingSupported (boolean value) {
        if (this.encryptionSmartCacheMixingSupported != value) {
            this.encryptionSmartCacheMixingSupported = value;
        }
    }

    public void setEncryptionSSDSmartPathMixingSupported (boolean value) {
        if (this.encryptionSSDSmartPathMixingSupported != value) {
            this.encryptionSSDSmartPathMixingSupported = value;
        }
    }

    /**
     * The remaining lockout seconds are stored exactly as passed in. Nothing here counts them
     * down, so the value is only as current as the last call.
     */
    public void setEncryptionUserLockoutSecondsRemaining (int value) {
        if (this.encryptionUserLockoutSecondsRemaining != value) {
            this.encryptionUserLockoutSecondsRemaining = value;
        }
    }

    public void setEncryptionUserPasswordConfigured (boolean value) {
        if (this.encryptionUserPasswordConfigured != value) {
            this.encryptionUserPasswordConfigured = value;
        }
    }

    /**
     * Like the lockout seconds, the remaining unlock attempts are stored as passed in. Zero and
     * negative values are accepted without a check.
     */
    public void setEncryptionUserPasswordUnlockAttemptsRemaining (int value) {
        if (this.encryptionUserPasswordUnlockAttemptsRemaining != value) {
            this.encryptionUserPasswordUnlockAttemptsRemaining = value;
        }
    }

    public void setEnryptionToggleSettingValue (int value) {
        if (this.enryptionToggleSettingValue != value) {
            this.enryptionToggleSettingValue = value;
        }
    }

    /**
     * This accepts any long, including 0 and negative values. The same holds for
     * setExpanderScanTimeout, and no relation between the two values is enforced.
     */
    public void setExpanderMinimumScanDuration (long value) {
        if (this.expanderMinimumScanDuration != value) {
            this.expanderMinimumScanDuration = value;
        }
    }

    public void setExpanderScanTimeout (long value) {
        if (this.expanderScanTimeout != value) {
            this.expanderScanTimeout = value;
        }
    }

    public void setExpandPriority (int value) {
        if (this.expandPriority != value) {
            this.expandPriority = value;
        }
    }

    public void setExpressLocalEncryptionEnabled (boolean value) {
        if (this.expressLocalEncryptionEnabled != value) {
            this.expressLocalEncryptionEnabled = value;
        }
    }

    public void setExtendedControllerName (String value) {
        extendedControllerName = null;
        if (value != null) {
            extendedControllerName = value;
        }
    }

    public void setFeatAlarmSupport (int value) {
        if (this.featAlarmSupport != value) {
            this.featAlarmSupport = value;
        }
    }

    public void setFeatCacheSupport (int value) {
        if (this.featCacheSupport != value) {
            this.featCacheSupport = value;
        }
    }

    public void setFeatHBAModeLEDSupport (int value) {
        if (this.featHBAModeLEDSupport != value) {
            this.featHBAModeLEDSupport = value;
        }
    }

    public void setFeatReadCacheChangeable (int value) {
        if (this.featReadCacheChangeable != value) {
            this.featReadCacheChangeable = value;
        }
    }

    public void setFeatSmartArrayController (int value) {
        if (this.featSmartArrayController != value) {
            this.featSmartArrayController = value;
        }
    }

    public void setFeatSmartArrayRapidParityInitSupport (int value) {
        if (this.featSmartArrayRapidParityInitSupport != value) {
            this.featSmartArrayRapidParityInitSupport = value;
        }
    }

    public void setFeatSmartCacheRaid1 (int value) {
        if (this.featSmartCacheRaid1 != value) {
            this.featSmartCacheRaid1 = value;
        }
    }

    public void setFeatSmartCacheRaid10 (int value) {
        if (this.featSmartCacheRaid10 != value) {
            this.featSmartCacheRaid10 = value;
        }
    }

    public void setFeatSmartCacheRaid5 (int value) {
        if (this.featSmartCacheRaid5 != value) {
            this.featSmartCacheRaid5 = value;
        }
    }

    public void setFeatSmartCacheRaid50 (int value) {
        if (this.featSmartCacheRaid50 != value) {
            this.featSmartCacheRaid50 = value;
        }
    }

    public void setFeatSmartCacheRaid6 (int value) {
        if (this.featSmartCacheRaid6 != value) {
            this.featSmartCacheRaid6 = value;
        }
    }

    public void setFeatSmartCacheRaid60 (int value) {
        if (this.featSmartCacheRaid60 != value) {
            this.featSmartCacheRaid60 = value;
        }
    }

    public void setFeatSmartCacheSupport (int value) {
        if (this.featSmartCacheSupport != value) {
            this.featSmartCacheSupport = value;
        }
    }

    public void setFeatSmartHBASupport (int value) {
        if (this.featSmartHBASupport != value) {
            this.featSmartHBASupport = value;
        }
    }

    public void setFeatSmartHistoryLog (int value) {
        if (this.featSmartHistoryLog != value) {
            this.featSmartHistoryLog = value;
        }
    }

    public void setFeatSuperCapLifeEstimation (int value) {
        if (this.featSuperCapLifeEstimation != value) {
            this.featSuperCapLifeEstimation = value;
        }
    }

    public void setFeatVerifyWriteSettting (int value) {
        if (this.featVerifyWriteSettting != value) {
            this.featVerifyWriteSettting = value;
        }
    }

    public void setFsaApiVersion (String value) {
        fsaApiVersion = null;
        if (value != null) {
            fsaApiVersion = value;
        }
    }

    public void setFsaBuildNum (String value) {
        this.fsaBuildNum = null;
        if (value != null) {
            this.fsaBuildNum = value;
        }
    }

    public void setFsaOemId (int value) {
        if (this.fsaOemId != value) {
            this.fsaOemId = value;
        }
    }

    public void setFsaPCIBusID (String value) {
        fsaPCIBusID = null;
        if (value != null) {
            fsaPCIBusID = value;
        }
    }

    public void setFuncMode (int funcmode) {
        if (this.funcMode != funcmode) {
            this.funcMode = funcmode;
        }
    }

    public void setGlobalMaxSASPhyLinkRate (int value) {
        if (this.globalMaxSASPhyLinkRate != value) {
            this.globalMaxSASPhyLinkRate = value;
        }
    }

    public void setGlobalPhysicalDevicesWriteCachePolicy (int value) {
        if (this.globalPhysicalDevicesWriteCachePolicy != value) {
            this.globalPhysicalDevicesWriteCachePolicy = value;
        }
    }

    /**
     * The failed list is held as a single int and stored as given. No decoding or validation
     * happens here.
     */
    public void setGreenBackupBatteryFailedList (int value) {
        if (this.greenBackupBatteryFailedList != value) {
            this.greenBackupBatteryFailedList = value;
        }
    }

    public void setGreenBackupBatteryGoodCount (int value) {
        if (this.greenBackupBatteryGoodCount != value) {
            this.greenBackupBatteryGoodCount = value;
        }
    }

    /**
     * The pack count and good count are set by separate calls, and nothing keeps the good count at
     * or below the pack count. A reader between the two calls can see, for example, a good count
     * of 2 against a pack count still at its old value of 1.
     */
    public void setGreenBackupBatteryPackCount (int value) {
        if (this.greenBackupBatteryPackCount != value) {
            this.greenBackupBatteryPackCount = value;
        }
    }

    public void setGreenBackupBatteryStatus (String value) {
        greenBackupBatteryStatus = null;
        if (value != null) {
            greenBackupBatteryStatus = value;
        }
    }

    /**
     * The parameter has the same name as the field, so "this." is required to reach the field.
     * Without it, both lines would assign the parameter to itself and leave the field unchanged.
     */
    public void setGreenBackupHardWareError (String greenBackupHardWareError) {
        this.greenBackupHardWareError = null;
        if (greenBackupHardWareError != null) {
            this.greenBackupHardWareError = greenBackupHardWareError;
        }
    }

    /**
     * The major and minor versions are stored by separate calls. A reader between them can pair a
     * new major version with the old minor one, for example 3 with a minor of 0 left over from a
     * previous 2.0.
     */
    public void setGreenBackupMajorVersion (int value) {
        if (this.greenBackupMajorVersion != value) {
            this.greenBackupMajorVersion = value;
        }
    }

    public void setGreenBackupMinorVersion (int value) {
        if (this.greenBackupMinorVersion != value) {
            this.greenBackupMinorVersion = value;
        }
    }

    public void setGreenBackupPowerStatus (String value) {
        greenBackupPowerStatus = null;
        if (value != null) {
            greenBackupPowerStatus = value;
        }
    }

    public void setGreenBackupPowerType (String value) {
        greenBackupPowerType = null;
        if (value != null) {
            greenBackupPowerType = value;
        }
    }

    /**
     * The preservation flag is set independently of the preservation status in the next setter,
     * and no ordering between the two is enforced here.
     */
    public void setGreenBackupPreservationSet (boolean value) {
        if (this.greenBackupPreservationSet != value) {
            this.greenBackupPreservationSet = value;
        }
    }

    public void setGreenBackupPreservationStatus (boolean value) {
        if (this.greenBackupPreservationStatus != value) {
            this.greenBackupPreservationStatus = value;
        }
    }

    public void setGreenBackupSupercapActiveCurrent (int value) {
        if (this.greenBackupSupercapActiveCurrent != value) {
            this.greenBackupSupercapActiveCurrent = value;
        }
    }

    public void setGreenBackupSupercapCurrentTemperature (int value) {
        if (this.greenBackupSupercapCurrentTemperature != value) {
            this.greenBackupSupercapCurrentTemperature = value;
        }
    }

    public void setGreenBackupSupercapHealthStatus (int value) {
        if (this.greenBackupSupercapHealthStatus != value) {
            this.greenBackupSupercapHealthStatus = value;
        }
    }

    public void setGreenBackupSupercapMaxTemperature (int value) {
        if (this.greenBackupSupercapMaxTemperature != value) {
            this.greenBackupSupercapMaxTemperature = value;
        }
    }

    public void setGreenBackupSupercapMaxVoltage (int value) {
        if (this.greenBackupSupercapMaxVoltage != value) {
            this.greenBackupSupercapMaxVoltage = value;
        }
    }

    public void setGreenBackupSupercapRelativeCharge (int value) {
        if (this.greenBackupSupercapRelativeCharge != value) {
            this.greenBackupSupercapRelativeCharge = value;
        }
    }
  
  /**
   * The write happens only when the value differs, which skips a volatile write for an unchanged
   * value. The stored result is the same as an unconditional assignment. Most int, long and
   * boolean setters below follow this pattern.
   */
  public void setGreenBackupSupercapThresholdTemperature(int greenBackupSupercapThresholdTemperature) {
    // The compare and the assignment are two separate volatile accesses, not one atomic step.
    if (this.greenBackupSupercapThresholdTemperature != greenBackupSupercapThresholdTemperature) {
      this.greenBackupSupercapThresholdTemperature = greenBackupSupercapThresholdTemperature;
    }
  }
  
  public void setGreenBackupSupercapVoltage(int greenBackupSupercapVoltage) {
    if (this.greenBackupSupercapVoltage != greenBackupSupercapVoltage) {
      this.greenBackupSupercapVoltage = greenBackupSupercapVoltage;
    }
  }
  
  /**
   * The field is cleared to null first and then assigned when the argument is non-null. The net
   * result equals a plain assignment, and null clears it. A concurrent reader can briefly see null
   * between the two volatile writes even when a non-null value is passed. The other String setters
   * follow the same pattern.
   */
  public void setHardwareMinorRevision(String hardwareMinorRevision) {
    this.hardwareMinorRevision = null;
    if (hardwareMinorRevision != null) {
      this.hardwareMinorRevision = hardwareMinorRevision;
    }
  }
  
  public void setHardwareRevision(String hardwareRevision) {
    this.hardwareRevision = null;
    if (hardwareRevision != null) {
      this.hardwareRevision = hardwareRevision;
    }
  }
  
  /**
   * Both modes are stored even when negative; a negative value only produces a trace message.
   * There is no upper bound check, and the two modes are written one after the other, so a
   * concurrent reader can see the new SATA mode with the old SAS mode.
   */
  public void setHDCacheMode(int sataHDCacheModeIN, int sasHDCacheModeIN) {
    if (sataHDCacheModeIN < 0) {
      LOGGER.trace("sataHDCacheModeIN is in negative");
    }
    if (sasHDCacheModeIN < 0) {
      LOGGER.trace("sasHDCacheModeIN is in negative");

    }
    sataHDCacheMode = sataHDCacheModeIN;
    sasHDCacheMode = sasHDCacheModeIN;
  }
  
  public void setHeatSensorThresholdDead(int heatSensorThresholdDead) {
    if (this.heatSensorThresholdDead != heatSensorThresholdDead) {
      this.heatSensorThresholdDead = heatSensorThresholdDead;
    }
  }
  
  public void setHeatSensorThresholdHi(int heatSensorThresholdHi) {
    if (this.heatSensorThresholdHi != heatSensorThresholdHi) {
      this.heatSensorThresholdHi = heatSensorThresholdHi;
    }
  }
  
  /**
   * The warning, hi and dead thresholds are set separately, and no ordering among them is checked.
   */
  public void setHeatSensorThresholdWarning(int heatSensorThresholdWarning) {
    if (this.heatSensorThresholdWarning != heatSensorThresholdWarning) {
      this.heatSensorThresholdWarning = heatSensorThresholdWarning;
    }
  }
  
  public void setHighestSeverity(int highestSeverityIn) {
    if (highestSeverity != highestSeverityIn) {
      highestSeverity = highestSeverityIn;
    }
  }

  public void setHostBusTypeVersion(int hostBusTypeVersion) {
    if (this.hostBusTypeVersion != hostBusTypeVersion) {
      this.hostBusTypeVersion = hostBusTypeVersion;
    }
  }
  
  public void setHostSerialNumber(String hostSerialNumber) {
    this.hostSerialNumber = null;
    if (hostSerialNumber != null) {
      this.hostSerialNumber = hostSerialNumber;
    }
  }

  public void setI2CAddress(int i2cAddress) {
    if (this.i2cAddress != i2cAddress) {
      this.i2cAddress = i2cAddress;
    }
  }

  public void setI2cClockSpeed(String i2cClockSpeed) {
    this.i2cClockSpeed = null;
    if (i2cClockSpeed != null) {
      this.i2cClockSpeed = i2cClockSpeed;
    }
  }

  public void setI2cClockStretchingStatus(boolean i2cClockStretchingStatus) {
    if (this.i2cClockStretchingStatus != i2cClockStretchingStatus) {
      this.i2cClockStretchingStatus = i2cClockStretchingStatus;
    }
  }

  public void setI2cEnabled(boolean i2cEnabled) {
    if (this.i2cEnabled != i2cEnabled) {
      this.i2cEnabled = i2cEnabled;
    }
  }

  /**
   * Elapsed and original blink durations are independent here. Only the original duration gets the
   * special handling for 1.
   */
  public void setIdentifyLEDsBlinkingElapsedDuration(int identifyLEDsBlinkingElapsedDuration) {
    if (this.identifyLEDsBlinkingElapsedDuration != identifyLEDsBlinkingElapsedDuration) {
      this.identifyLEDsBlinkingElapsedDuration = identifyLEDsBlinkingElapsedDuration;
    }
  }

  /**
   * Negative durations are logged at trace level but not rejected, so they are stored as given.
   * Examples: 1 is stored as 0, 5 as 5, and -3 as -3 after a trace message.
   */
  public void setIdentifyLEDsBlinkingOriginalDuration(int identifyLEDsBlinkingOriginalDurationIN) {
    if (identifyLEDsBlinkingOriginalDurationIN < 0) {
      LOGGER.trace("identifyLEDsBlinkingOriginalDuration is in negative");

    }

    // a duration of 1 is stored as 0
    if (identifyLEDsBlinkingOriginalDurationIN == 1) {
      identifyLEDsBlinkingOriginalDurationIN = 0;
    }
    // Any value other than 1 reaches the field unchanged, including 0 and negatives.
    this.identifyLEDsBlinkingOriginalDuration = identifyLEDsBlinkingOriginalDurationIN;
  }

  public void setImportForeignSEDOnControllerApplicable(boolean importForeignSEDOnControllerApplicable) {
    if (this.importForeignSEDOnControllerApplicable != importForeignSEDOnControllerApplicable) {
      this.importForeignSEDOnControllerApplicable = importForeignSEDOnControllerApplicable;
    }
  }

  public void setImportSEDForeignResetKeyOnControllerApplicable(boolean importSEDForeignResetKeyOnControllerApplicable) {
    if (this.importSEDForeignResetKeyOnControllerApplicable != importSEDForeignResetKeyOnControllerApplicable) {
      this.importSEDForeignResetKeyOnControllerApplicable = importSEDForeignResetKeyOnControllerApplicable;
    }
  }

  public void setInconsistencyRepairPolicy(boolean inconsistencyRepairPolicy) {
    if (this.inconsistencyRepairPolicy != inconsistencyRepairPolicy) {
      this.inconsistencyRepairPolicy = inconsistencyRepairPolicy;
    }
  }

  public void setKeyManagamentModeConfigured(boolean keyManagamentModeConfigured) {
    if (this.keyManagamentModeConfigured != keyManagamentModeConfigured) {
      this.keyManagamentModeConfigured = keyManagamentModeConfigured;
    }
  }

  public void setLastGreenBackuptTime(int lastGreenBackuptTime) {
    if (this.lastGreenBackuptTime != lastGreenBackuptTime) {
      this.lastGreenBackuptTime = lastGreenBackuptTime;
    }
  }

  public void setLatency(int latency) {
    if (this.latency != latency) {
      this.latency = latency;
    }
  }

  public void setLockFirmWare(boolean lockFirmWare) {
    if (this.lockFirmWare != lockFirmWare) {
      this.lockFirmWare = lockFirmWare;
    }
  }

  public void setLowAutomatedPowerModeSupport(boolean lowAutomatedPowerModeSupport) {
    if (this.lowAutomatedPowerModeSupport != lowAutomatedPowerModeSupport) {
      this.lowAutomatedPowerModeSupport = lowAutomatedPowerModeSupport;
    }
  }

  public void setLowPowerModeSupport(boolean lowPowerModeSupport) {
    if (this.lowPowerModeSupport != lowPowerModeSupport) {
      this.lowPowerModeSupport = lowPowerModeSupport;
    }
  }
  public void setManufacturingCardSKU(String manufacturingCardSKU) {
    this.manufacturingCardSKU = null;
    if (manufacturingCardSKU != null) {
      this.manufacturingCardSKU = manufacturingCardSKU;
    }
  }

  public void setManufacturingModel(String manufacturingModel) {
    this.manufacturingModel = null;
    if (manufacturingModel != null) {
      this.manufacturingModel = manufacturingModel;
    }
  }

  public void setManufacturingPartNumber(String manufacturingPartNumber) {
    this.manufacturingPartNumber = null;
    if (manufacturingPartNumber != null) {
      this.manufacturingPartNumber = manufacturingPartNumber;
    }
  }

  public void setManufacturingSparePartNumber(String manufacturingSparePartNumber) {
    this.manufacturingSparePartNumber = null;
    if (manufacturingSparePartNumber != null) {
      this.manufacturingSparePartNumber = manufacturingSparePartNumber;
    }
  }

  public void setManufacturingWellnessLog(String manufacturingWellnessLog) {
    this.manufacturingWellnessLog = null;
    if (manufacturingWellnessLog != null) {
      this.manufacturingWellnessLog = manufacturingWellnessLog;
    }
  }

  public void setMaxCacheAlgoInfoValues(String maxCacheAlgoInfoValues) {
    this.maxCacheAlgoInfoValues = null;
    if (maxCacheAlgoInfoValues != null) {
      this.maxCacheAlgoInfoValues = maxCacheAlgoInfoValues;
    }
  }

  public void setMaxCacheBackgroundCheckEnabled(boolean maxCacheBackgroundCheckEnabled) {
    if (this.maxCacheBackgroundCheckEnabled != maxCacheBackgroundCheckEnabled) {
      this.maxCacheBackgroundCheckEnabled = maxCacheBackgroundCheckEnabled;
    }
  }

  /**
   * The value is a long, so page counts above the int range are kept without truncation.
   */
  public void setMaxCacheDirtyPageCount(long dirtyPageCount) {
    if (maxCacheDirtyPageCount != dirtyPageCount) {
      maxCacheDirtyPageCount = dirtyPageCount;
    }
  }

  /**
   * Negative thresholds are logged at trace level and still passed to the superclass, which holds
   * the value; this class keeps no copy of its own.
   */
  @Override
  public void setMaxCacheDirtyPageThreshold(int maxCacheDirtyPageThresholdIN) {
    if (maxCacheDirtyPageThresholdIN < 0) {
      LOGGER.trace("maxCacheDirtyPageThresholdIN value is in negative");
    }
    super.setMaxCacheDirtyPageThreshold(maxCacheDirtyPageThresholdIN);
  }

  public void setMaxCacheDirtyStatus(boolean maxCacheDirtyStatus) {
    if (this.maxCacheDirtyStatus != maxCacheDirtyStatus) {
      this.maxCacheDirtyStatus = maxCacheDirtyStatus;
    }
  }

  public void setMaxCacheFlushAndFetchRate(int maxCacheFlushAndFetchRate) {
    if (this.maxCacheFlushAndFetchRate != maxCacheFlushAndFetchRate) {
      this.maxCacheFlushAndFetchRate = maxCacheFlushAndFetchRate;
    }
  }

  /**
   * Pool, used and unused sizes are separate longs, and used plus unused is not checked against
   * the pool size.
   */
  public void setMaxCachePoolSize(long maxCachePoolSize) {
    if (this.maxCachePoolSize != maxCachePoolSize) {
      this.maxCachePoolSize = maxCachePoolSize;
    }
  }

  /**
   * This setter writes maxCacheReadCachePoolSizeSupported, and the setter name does not match that
   * field name.
   */
  public void setMaxCachePoolSizeSupported(boolean maxCacheReadCachePoolSizeSupported) {
    if (this.maxCacheReadCachePoolSizeSupported != maxCacheReadCachePoolSizeSupported) {
      this.maxCacheReadCachePoolSizeSupported = maxCacheReadCachePoolSizeSupported;
    }
  }

  public void setMaxCacheUnusedSize(long maxCacheUnusedSize) {
    if (this.maxCacheUnusedSize != maxCacheUnusedSize) {
      this.maxCacheUnusedSize = maxCacheUnusedSize;
    }
  }

  public void setMaxCacheUsedSize(long maxCacheUsedSize) {
    if (this.maxCacheUsedSize != maxCacheUsedSize) {
      this.maxCacheUsedSize = maxCacheUsedSize;
    }
  }

  public void setMaximumPayloadSize(int maximumPayloadSize) {
    if (this.maximumPayloadSize != maximumPayloadSize) {
      this.maximumPayloadSize = maximumPayloadSize;
    }
  }

  public void setMaximumSafeFullStripeSizeInKB(int maximumSafeFullStripeSizeInKB) {
    if (this.maximumSafeFullStripeSizeInKB != maximumSafeFullStripeSizeInKB) {
      this.maximumSafeFullStripeSizeInKB = maximumSafeFullStripeSizeInKB;
    }
  }

  /**
   * This value and numITPCacheAssignedDrives are set independently, and nothing here keeps the
   * assigned count at or below this maximum.
   */
  public void setMaxNumOfITPCacheAssignedDrives(int noOfdrives) {
    if (maxNumITPCacheAssignedDrives != noOfdrives) {
      maxNumITPCacheAssignedDrives = noOfdrives;
    }
  }

  public void setMaxNVMeStripeSizeKB(int maxNVMeStripeSizeKB) {
    if (this.maxNVMeStripeSizeKB != maxNVMeStripeSizeKB) {
      this.maxNVMeStripeSizeKB = maxNVMeStripeSizeKB;
    }
  }

  public void setMaxRaid01StripeSize(int maxRaid01StripeSize) {
    if (this.maxRaid01StripeSize != maxRaid01StripeSize) {
      this.maxRaid01StripeSize = maxRaid01StripeSize;
    }
  }

  public void setMaxRaid5ParityStripeSize(int maxRaid5ParityStripeSize) {
    if (this.maxRaid5ParityStripeSize != maxRaid5ParityStripeSize) {
      this.maxRaid5ParityStripeSize = maxRaid5ParityStripeSize;
    }
  }

  public void setMaxRaid6ParityStripeSize(int maxRaid6ParityStripeSize) {
    if (this.maxRaid6ParityStripeSize != maxRaid6ParityStripeSize) {
      this.maxRaid6ParityStripeSize = maxRaid6ParityStripeSize;
    }
  }

  /**
   * Minimum and maximum stripe sizes are set independently, and no min-to-max ordering is enforced
   * here.
   */
  public void setMinimumRaid01StripeSize(int minimumRaid01StripeSize) {
    if (this.minimumRaid01StripeSize != minimumRaid01StripeSize) {
      this.minimumRaid01StripeSize = minimumRaid01StripeSize;
    }
  }

  public void setMinimumRaidParityStripeSize(int minimumRaidParityStripeSize) {
    if (this.minimumRaidParityStripeSize != minimumRaidParityStripeSize) {
      this.minimumRaidParityStripeSize = minimumRaidParityStripeSize;
    }
  }

  /**
   * This flag is stored separately from the minimum sizes it sits beside, and setting it does not
   * change those sizes.
   */
  public void setMinimumStripeSizeEnabled(boolean minimumStripeSizeEnabled) {
    if (this.minimumStripeSizeEnabled != minimumStripeSizeEnabled) {
      this.minimumStripeSizeEnabled = minimumStripeSizeEnabled;
    }
  }

  public void setMonitorAndPerformanceDelay(int monitorAndPerformanceDelay) {
    if (this.monitorAndPerformanceDelay != monitorAndPerformanceDelay) {
      this.monitorAndPerformanceDelay = monitorAndPerformanceDelay;
    }
  }

  public void setNameSpaceCountOfNVMe(int nameSpaceCountOfNVMe) {
    if (this.nameSpaceCountOfNVMe != nameSpaceCountOfNVMe) {
      this.nameSpaceCountOfNVMe = nameSpaceCountOfNVMe;
    }
  }

  public void setNativeDataOfNVMe(boolean nativeDataOfNVMe) {
    if (this.nativeDataOfNVMe != nativeDataOfNVMe) {
      this.nativeDataOfNVMe = nativeDataOfNVMe;
    }
  }

  public void setNoBatteryWriteCache(boolean noBatteryWriteCache) {
    if (this.noBatteryWriteCache != noBatteryWriteCache) {
      this.noBatteryWriteCache = noBatteryWriteCache;
    }
  }

  public void setNonBatteryBackedCacheSize(int nonBatteryBackedCacheSize) {
    if (this.nonBatteryBackedCacheSize != nonBatteryBackedCacheSize) {
      this.nonBatteryBackedCacheSize = nonBatteryBackedCacheSize;
    }
  }

  public void setNumberOfExternalPorts(int numberOfExternalPorts) {
    if (this.numberOfExternalPorts != numberOfExternalPorts) {
      this.numberOfExternalPorts = numberOfExternalPorts;
    }
  }

  public void setNumberOfInternalPorts(int numberOfInternalPorts) {
    if (this.numberOfInternalPorts != numberOfInternalPorts) {
      this.numberOfInternalPorts = numberOfInternalPorts;
    }
  }

  public void setNumberOfLEDsOn(int numberOfLEDsOn) {
    if (this.numberOfLEDsOn != numberOfLEDsOn) {
      this.numberOfLEDsOn = numberOfLEDsOn;
    }
  }
  /**
   * The total is stored independently of numberOfInternalPorts and numberOfExternalPorts, and no
   * sum relation is enforced here.
   */
  public void setNumberOfPorts(int numberOfPorts) {
    if (this.numberOfPorts != numberOfPorts) {
      this.numberOfPorts = numberOfPorts;
    }
  }

  /**
   * The count is not compared with maxNumITPCacheAssignedDrives.
   */
  public void setNumOfITPCacheAssignedDrives(int noOfDrives) {
    if (numITPCacheAssignedDrives != noOfDrives) {
      numITPCacheAssignedDrives = noOfDrives;
    }
  }

  public void setOEMID(int id) {
    if (oemID != id) {
      oemID = id;
    }
  }

  /**
   * The remaining time, percentage and status of online firmware activation are separate fields,
   * and they can be observed out of step with each other.
   */
  public void setOnlineFirmwareActivationDelayTimeRemaining(int onlineFirmwareActivationDelayTimeRemaining) {
    if (this.onlineFirmwareActivationDelayTimeRemaining != onlineFirmwareActivationDelayTimeRemaining) {
      this.onlineFirmwareActivationDelayTimeRemaining = onlineFirmwareActivationDelayTimeRemaining;
    }
  }

  public void setOnlineFirmwareActivationPercentage(int onlineFirmwareActivationPercentage) {
    if (this.onlineFirmwareActivationPercentage != onlineFirmwareActivationPercentage) {
      this.onlineFirmwareActivationPercentage = onlineFirmwareActivationPercentage;
    }
  }

  public void setOnlineFirmwareActivationStatus(int onlineFirmwareActivationStatus) {
    if (this.onlineFirmwareActivationStatus != onlineFirmwareActivationStatus) {
      this.onlineFirmwareActivationStatus = onlineFirmwareActivationStatus;
    }
  }

  public void setParallelConsistencyCheck(boolean parallelConsistencyCheck) {
    if (this.parallelConsistencyCheck != parallelConsistencyCheck) {
      this.parallelConsistencyCheck = parallelConsistencyCheck;
    }
  }

  public void setParallelConsistencyCheckCount(int parallelConsistencyCheckCount) {
    if (this.parallelConsistencyCheckCount != parallelConsistencyCheckCount) {
      this.parallelConsistencyCheckCount = parallelConsistencyCheckCount;
    }
  }

  /**
   * Stored as given, with no format check on the address text.
   */
  public void setPciAddress(String pciAddress) {
    this.pciAddress = null;
    if (pciAddress != null) {
      this.pciAddress = pciAddress;
    }
  }

  /**
   * Bus type, speed and width are independent ints, and each is stored without range checks.
   */
  public void setPCIBusSpeed(int busSpeed) {
    if (pciBusSpeed != busSpeed) {
      pciBusSpeed = busSpeed;
    }
  }
  public void setPCIBusType(int busType) {
    if (pciBusType != busType) {
      pciBusType = busType;
    }
  }
  public void setPCIBusWidth(int busWidth) {
    if (pciBusWidth != busWidth) {
      pciBusWidth = busWidth;
    }
  }

  public void setPciDeviceID(int pciDeviceID) {
    if (this.pciDeviceID != pciDeviceID) {
      this.pciDeviceID = pciDeviceID;
    }
  }

	/**
	 * Set the PCI IDs.
	 *
	 * @param vendor
	 *            The PCI Vendor ID of the adapter.
	 * @param device
	 *            The PCI Device ID of the adapter.
	 * @param subVendor
	 *            The PCI Sub Vendor ID of the adapter.
	 * @param subDevice
	 *            The PCI Sub Device ID of the adapter.
	 */
	public void setPCIIDs(final int vendor, final int device, final int subVendor, final int subDevice) {

		// These sign checks only trace. All four IDs are stored below even when negative.
		if (vendor < 0) {
			LOGGER.trace("vendor value is in negative");
		}

		if (device < 0) {
			LOGGER.trace("device value is in negative");
		}
		if (subVendor < 0) {
			LOGGER.trace("subVendor value is in negative");
		}
		if (subDevice < 0) {
			LOGGER.trace("subDevice value is in negative");
		}
		// The four IDs are separate volatile writes with no lock, so a concurrent reader can see
		// some new IDs next to old ones.
		pciVendorID = vendor;
		pciDeviceID = device;
		pciSubVendorID = subVendor;
		pciSubDeviceID = subDevice;
	}

	/**
	 * Set the pciVendorID of the adapter.
	 */
	public void setPciVendorID(final int pciVendorIDIN) {

		// The comparison only skips writing an equal value. The result is the same as a plain
		// assignment, and nothing is logged or notified on change. The other primitive setters
		// below follow the same pattern.
		if (pciVendorID != pciVendorIDIN) {
			pciVendorID = pciVendorIDIN;
		}
	}

	public void setPendingI2CAddress(final int pendingI2CAddress) {

		if (this.pendingI2CAddress != pendingI2CAddress) {
			this.pendingI2CAddress = pendingI2CAddress;
		}
	}

	public void setPendingI2CClockSpeed(final String pendingI2CClockSpeed) {

		// Clearing first and then copying a non-null argument leaves the field equal to the
		// argument in every case. A null argument therefore clears the speed instead of keeping
		// the previous value, and "Unknown" is not restored.
		this.pendingI2CClockSpeed = null;
		if (pendingI2CClockSpeed != null) {
			this.pendingI2CClockSpeed = pendingI2CClockSpeed;
		}
	}

	public void setPendingI2CClockStretchingStatus(final int pendingI2CClockStretchingStatus) {

		if (this.pendingI2CClockStretchingStatus != pendingI2CClockStretchingStatus) {
			this.pendingI2CClockStretchingStatus = pendingI2CClockStretchingStatus;
		}
	}

	public void setPendingMaximumReadRequestSize(final int pendingMaximumReadRequestSize) {

		if (this.pendingMaximumReadRequestSize != pendingMaximumReadRequestSize) {
			this.pendingMaximumReadRequestSize = pendingMaximumReadRequestSize;
		}
	}

	public void setPendingOutOfBandInterface(final int pendingOutOfBandInterface) {

		if (this.pendingOutOfBandInterface != pendingOutOfBandInterface) {
			this.pendingOutOfBandInterface = pendingOutOfBandInterface;
		}
	}

	public void setPendingSanitizeLockSetting(final int pendingSanitizeLockSetting) {
		if (this.pendingSanitizeLockSetting != pendingSanitizeLockSetting) {
			this.pendingSanitizeLockSetting = pendingSanitizeLockSetting;
		}
	}

	public void setPendingSMBusChannel(final int pendingSMBusChannel) {
		if (this.pendingSMBusChannel != pendingSMBusChannel) {
			this.pendingSMBusChannel = pendingSMBusChannel;
		}
	}

	public void setPendingSMBusDeviceType(final int pendingSMBusDeviceType) {
		if (this.pendingSMBusDeviceType != pendingSMBusDeviceType) {
			this.pendingSMBusDeviceType = pendingSMBusDeviceType;
		}
	}

	/**
	 * Set the pendingStaticEID of the adapter.
	 */
	public void setPendingStaticEID(final int pendingStaticEID) {

		if (this.pendingStaticEID != pendingStaticEID) {
			this.pendingStaticEID = pendingStaticEID;
		}
	}

	/**
	 * Set the pendingVDMNotification of the adapter.
	 */
	public void setPendingVDMNotification(final int pendingVDMNotification) {

		if (this.pendingVDMNotification != pendingVDMNotification) {
			this.pendingVDMNotification = pendingVDMNotification;
		}
	}

	public void setPerformanceMode(final int performanceModeIN) {

		if (performanceMode != performanceModeIN) {
			performanceMode = performanceModeIN;
		}

	}

	public void setPerformantPowerModeSupport(final boolean performantPowerModeSupport) {

		if (this.performantPowerModeSupport != performantPowerModeSupport) {
			this.performantPowerModeSupport = performantPowerModeSupport;
		}
	}

	/**
	 * Set the persistentEventLogPolicy of the adapter.
	 */
	public void setPersistentEventLogPolicy(final int persistentEventLogPolicy) {

		if (this.persistentEventLogPolicy != persistentEventLogPolicy) {
			this.persistentEventLogPolicy = persistentEventLogPolicy;
		}
	}

	public void setPhysicalDeviceBootTypeConnectorName(final String physicalDeviceBootTypeConnectorName) {

		// The same clearing pattern applies to the other String setters below: null always
		// overwrites the stored value.
		this.physicalDeviceBootTypeConnectorName = null;
		if (physicalDeviceBootTypeConnectorName != null) {
			this.physicalDeviceBootTypeConnectorName = physicalDeviceBootTypeConnectorName;
		}
	}

	public void setPhysicalDeviceOSPartitionConnectorName(final String physicalDeviceOSPartitionConnectorName) {

		this.physicalDeviceOSPartitionConnectorName = null;
		if (physicalDeviceOSPartitionConnectorName != null) {
			this.physicalDeviceOSPartitionConnectorName = physicalDeviceOSPartitionConnectorName;
		}
	}

	public void setPhysicalDrivesDisplayedDuringPOSTEnabled(final boolean physicalDrivesDisplayedDuringPOSTEnabled) {

		if (this.physicalDrivesDisplayedDuringPOSTEnabled != physicalDrivesDisplayedDuringPOSTEnabled) {
			this.physicalDrivesDisplayedDuringPOSTEnabled = physicalDrivesDisplayedDuringPOSTEnabled;
		}
	}

	public void setPhysicalSlotInString(final String physicalSlotInString) {

		this.physicalSlotInString = null;
		if (physicalSlotInString != null) {
			this.physicalSlotInString = physicalSlotInString;
		}
	}

	public void setPMStayAwakeEnabled(final boolean pmStayAwakeEnabled) {
		if (this.pmStayAwakeEnabled != pmStayAwakeEnabled) {
			this.pmStayAwakeEnabled = pmStayAwakeEnabled;
		}
	}

	public void setPMStayAwakeStart(final int pmStayAwakeStart) {
		if (this.pmStayAwakeStart != pmStayAwakeStart) {

			this.pmStayAwakeStart = pmStayAwakeStart;

		}

	}

	public void setPMStayAwakeStop(final int pmStayAwakeStop) {
		if (this.pmStayAwakeStop != pmStayAwakeStop) {
			this.pmStayAwakeStop = pmStayAwakeStop;

		}

	}

	public void setPostPromptTimeout(final int postPromptTimeout) {
		if (this.postPromptTimeout != postPromptTimeout) {
			this.postPromptTimeout = postPromptTimeout;
		}
	}

	public void setPowerConsumption(final int powerConsumption) {

		if (this.powerConsumption != powerConsumption) {
			this.powerConsumption = powerConsumption;
		}
	}

	/**
	 * @param pmStayAwakeDaysIN
	 *            the pmStayAwakeDays to set
	 */
	public void setPowerMgtBlackoutDays(final BitSet pmStayAwakeDaysIN) {
		// Clearing first means a null argument leaves no days set at all. Otherwise the caller's
		// BitSet object is kept, and this field is not volatile, unlike most fields here.
		pmStayAwakeDays = null;
		if (pmStayAwakeDaysIN != null) {
			pmStayAwakeDays = pmStayAwakeDaysIN;
		}
	}

	/**
	 * @param powerMgtBlackoutDaysSupportedIN
	 *            the powerMgtBlackoutDaysSupported to set
	 */
	public void setPowerMgtBlackoutDaysSupported(final boolean powerMgtBlackoutDaysSupportedIN) {
		if (powerMgtBlackoutDaysSupported != powerMgtBlackoutDaysSupportedIN) {
			powerMgtBlackoutDaysSupported = powerMgtBlackoutDaysSupportedIN;
		}
	}

	/**
	 * @param bEnabled
	 *            the powerMgtBlackoutEnabled to set
	 */
	public void setPowerMgtBlackoutEnabled(final boolean bEnabled) {
		if (powerMgtBlackoutEnabled != bEnabled) {
			powerMgtBlackoutEnabled = bEnabled;
		}
	}

	/**
	 * @param powerMgtBlackoutStartIN
	 *            the powerMgtBlackoutStart to set
	 */
	public void setPowerMgtBlackoutStart(final int powerMgtBlackoutStartIN) {

		// A negative start is only traced. It still passes the range check below and is stored.
		if (powerMgtBlackoutStartIN < 0) {
			LOGGER.trace("powerMgtBlackoutStartIN value is in negative");
		}
		// Only values below 1439 are stored, so 1439 itself is dropped here even though the stop
		// setter accepts it. An out-of-range start leaves the previous start in place and writes
		// no log entry.
		if (powerMgtBlackoutStartIN < 1439) {
			powerMgtBlackoutStart = powerMgtBlackoutStartIN;

		}
	}

	/**
	 * @param powerMgtBlackoutStopIN
	 *            the powerMgtBlackoutStop to set
	 */
	public void setPowerMgtBlackoutStop(final int powerMgtBlackoutStopIN) {

		if (powerMgtBlackoutStopIN < 0) {
			LOGGER.trace("powerMgtBlackoutStopIN value is in negative");
		}
		// Any value up to and including 1439 is stored, and that includes the negative values
		// traced above. Larger values are ignored without a log entry, so the earlier stop
		// remains.
		if (powerMgtBlackoutStopIN <= 1439) {
			powerMgtBlackoutStop = powerMgtBlackoutStopIN;
		}
	}

	/**
	 * @param powerMgtSpinupExternalIN
	 *            the powerMgtSpinupExternal to set
	 */
	public void setPowerMgtSpinupExternal(final int powerMgtSpinupExternalIN) {
		if (powerMgtSpinupExternal != powerMgtSpinupExternalIN) {
			powerMgtSpinupExternal = powerMgtSpinupExternalIN;
		}
	}

	/**
	 * @param powerMgtSpinupInternalIN
	 *            the powerMgtSpinupInternal to set
	 */
	public void setPowerMgtSpinupInternal(final int powerMgtSpinupInternalIN) {
		if (powerMgtSpinupInternal != powerMgtSpinupInternalIN) {
			powerMgtSpinupInternal = powerMgtSpinupInternalIN;
		}
	}

	public void setPowerMode(final int powerMode) {

		if (this.powerMode != powerMode) {
			this.powerMode = powerMode;
		}

	}

	public void setPowerModeOperational(final int powerModeOperational) {
		if (this.powerModeOperational != powerModeOperational) {
			this.powerModeOperational = powerModeOperational;
		}
	}

	public void setPowerModeRebootRequired(final boolean powerModeRebootRequired) {
		if (this.powerModeRebootRequired != powerModeRebootRequired) {
			this.powerModeRebootRequired = powerModeRebootRequired;
		}
	}

	public void setPredictiveFailureSASSSDDriveCount(final int predictiveFailureSASSSDDriveCount) {

		if (this.predictiveFailureSASSSDDriveCount != predictiveFailureSASSSDDriveCount) {
			this.predictiveFailureSASSSDDriveCount = predictiveFailureSASSSDDriveCount;
		}
	}

	public void setPredictiveFailureSATASSDDriveCount(final int predictiveFailureSATASSDDriveCount) {

		if (this.predictiveFailureSATASSDDriveCount != predictiveFailureSATASSDDriveCount) {
			this.predictiveFailureSATASSDDriveCount = predictiveFailureSATASSDDriveCount;
		}
	}

	public void setPreserveCachePercentage(final int preserveCachePercentage) {
		if (this.preserveCachePercentage != preserveCachePercentage) {
			this.preserveCachePercentage = preserveCachePercentage;
		}
	}

	public void setPreserveCacheState(final int preserveCacheState) {

		if (this.preserveCacheState != preserveCacheState) {
			this.preserveCacheState = preserveCacheState;
		}
	}

	public void setPrimaryAndSecondaryBootDevice(final Object primaryAndSecondaryBootDevice) {

		if (primaryAndSecondaryBootDevice == null) {
			LOGGER.trace("primaryAndSecondaryBootDevice is null");
		}
		// A null device is stored after being traced, and it replaces any earlier device.
		this.primaryAndSecondaryBootDevice = primaryAndSecondaryBootDevice;
	}

	public void setPrimaryBootDevice(final Object primaryBootDevice) {
		if (primaryBootDevice == null) {
			LOGGER.trace("primaryBootDevice is null");
		}
		// As with the combined boot device, a null primary device is traced and then stored,
		// replacing the previous one.
		this.primaryBootDevice = primaryBootDevice;
	}

	public void setPrimaryBootVolume(final String primaryBootVolume) {

		this.primaryBootVolume = null;
		if (primaryBootVolume != null) {
			this.primaryBootVolume = primaryBootVolume;
		}
	}

	/**
	 * Sets the progress object.
	 *
	 * @param p
	 *            the progress to set
	 */
	public final void setProgress(final Progress p) {
		// A null argument clears any earlier progress object.
		progress = null;
		if (p != null) {
			progress = p;
		}
	}

	public void setQueueDepth(final int queueDepth) {

		if (this.queueDepth != queueDepth) {
			this.queueDepth = queueDepth;
		}
	}

	/**
	 * Set the raid6ADGStatus of the adapter.
	 */
	public void setRaid6ADGStatus(final boolean raid6adgStatus) {

		if (raid6ADGStatus != raid6adgStatus) {
			raid6ADGStatus = raid6adgStatus;
		}

	}

	public void setReadCachePercentage(final int readCachePercentage) {

		if (this.readCachePercentage != readCachePercentage) {
			this.readCachePercentage = readCachePercentage;
		}
	}

	public void setReadCacheSize(final int readCacheSize) {
		if (this.readCacheSize != readCacheSize) {
			this.readCacheSize = readCacheSize;
		}
	}

	public void setRebootReasonSupport(final boolean rebootReasonSupport) {

		if (this.rebootReasonSupport != rebootReasonSupport) {
			this.rebootReasonSupport = rebootReasonSupport;
		}
	}

	public void setRebootRequiredForBackplaneDiscoveryProtocol(final boolean rebootRequiredForBackplaneDiscoveryProtocol) {

		if (this.rebootRequiredForBackplaneDiscoveryProtocol != rebootRequiredForBackplaneDiscoveryProtocol) {
			this.rebootRequiredForBackplaneDiscoveryProtocol = rebootRequiredForBackplaneDiscoveryProtocol;
		}
	}

	public void setRebootStatus(final String rebootStatus) {

		this.rebootStatus = null;
		if (rebootStatus != null) {
			this.rebootStatus = rebootStatus;
		}
	}

	public void setRebuildPriority(final int rebuildPriority) {

		if (this.rebuildPriority != rebuildPriority) {
			this.rebuildPriority = rebuildPriority;
		}
	}

	public void setRestoreGreenBackupTime(final int restoreGreenBackupTime) {
		if (this.restoreGreenBackupTime != restoreGreenBackupTime) {
			this.restoreGreenBackupTime = restoreGreenBackupTime;
		}
	}

	public void setRevertingToOFSOnControllerApplicable(final boolean revertingToOFSOnControllerApplicable) {
		if (this.revertingToOFSOnControllerApplicable != revertingToOFSOnControllerApplicable) {
			this.revertingToOFSOnControllerApplicable = revertingToOFSOnControllerApplicable;
		}
	}

	public void setRunTimeBIOSEnabled(final boolean runTimeBIOSEnabled) {
		if (this.runTimeBIOSEnabled != runTimeBIOSEnabled) {
			this.runTimeBIOSEnabled = runTimeBIOSEnabled;
		}
	}

	public void setSanitizeLockSetting(final int sanitizeLockSetting) {

		if (this.sanitizeLockSetting != sanitizeLockSetting) {
			this.sanitizeLockSetting = sanitizeLockSetting;
		}
	}

	/**
	 * Set the sanitizeLockSettingChanged of the adapter.
	 */
	public void setSanitizeLockSettingChanged(final boolean sanitizeLockSettingChanged) {

		if (this.sanitizeLockSettingChanged != sanitizeLockSettingChanged) {
			this.sanitizeLockSettingChanged = sanitizeLockSettingChanged;
		}
	}

	public void setSataNCQStatus(final boolean updateNCQStatus) {

		if (sataNCQStatus != updateNCQStatus) {
			sataNCQStatus = updateNCQStatus;
		}
	}

	public void setSataNCQSupported(final boolean sataNCQSupported) {
		if (this.sataNCQSupported != sataNCQSupported) {
			this.sataNCQSupported = sataNCQSupported;
		}
	}

	/**
	 * The value is stored with no range check, so zero and negative day counts are accepted.
	 */
	public final void setScrubPeriod(final int days) {

		if (scrubPeriod != days) {
			scrubPeriod = days;
		}
	}

	public void setSecondaryBootDevice(final Object secondaryBootDevice) {
		if (secondaryBootDevice == null) {
			LOGGER.trace("secondaryBootDevice is null");
		}
		// A null secondary device is traced and then stored, replacing the previous one.
		this.secondaryBootDevice = secondaryBootDevice;
	}

	public void setSecondaryBootVolume(final String secondaryBootVolume) {

		this.secondaryBootVolume = null;
		if (secondaryBootVolume != null) {
			this.secondaryBootVolume = secondaryBootVolume;
		}
	}

	public void setSeepromVersionInFlash(final int seepromVersionInFlash) {
		if (this.seepromVersionInFlash != seepromVersionInFlash) {
			this.seepromVersionInFlash = seepromVersionInFlash;
		}
	}

	public void setSeepromVersionLoaded(final String seepromVersionLoaded) {

		this.seepromVersionLoaded = null;
		if (seepromVersionLoaded != null) {
			this.seepromVersionLoaded = seepromVersionLoaded;
		}
	}

	public void setSimulated() {

		// This always passes true; no method in this class clears the simulated flag.
		super.setSimulated(true);
	}

	public void setSmartCacheEnabled(final boolean smartCacheEnabled) {
		if (this.smartCacheEnabled != smartCacheEnabled) {
			this.smartCacheEnabled = smartCacheEnabled;
		}
	}

	public void setSmartPollSetting(final int smartPollSetting) {
		if (this.smartPollSetting != smartPollSetting) {
			this.smartPollSetting = smartPollSetting;
		}
	}

	/**
	 *
	 * @param isSupported
	 *            sets the smartStatsSupport Bit.
	 */
	public void setSmartStatsSupported(final boolean isSupported) {
		if (smartStatsSupport != isSupported) {
			smartStatsSupport = isSupported;
		}
	}

	public void setSpareActivationMode(final boolean spareActivationMode) {

		if (this.spareActivationMode != spareActivationMode) {
			this.spareActivationMode = spareActivationMode;
		}
	}

	public void setSparePhysicalDriveCount(final int sparePhysicalDriveCount) {
		if (this.sparePhysicalDriveCount != sparePhysicalDriveCount) {
			this.sparePhysicalDriveCount = sparePhysicalDriveCount;
		}
	}

	public void setSpdmAvailableSlotStatusList(final List<String> spdmAvailableSlotStatusList) {
		// A null argument replaces the initial empty list with null, so readers cannot rely on a
		// list being present after this call. A non-null list is kept as the caller's own object.
		this.spdmAvailableSlotStatusList = null;
		if (spdmAvailableSlotStatusList != null) {
			this.spdmAvailableSlotStatusList = spdmAvailableSlotStatusList;
		}
	}

	public void setSpdmCryptoTimeoutExponent(final int spdmCryptoTimeoutExponent) {

		if (this.spdmCryptoTimeoutExponent != spdmCryptoTimeoutExponent) {
			this.spdmCryptoTimeoutExponent = spdmCryptoTimeoutExponent;
		}
	}

	public void setSpdmEndpointID(final String spdmEndpointID) {
		this.spdmEndpointID = null;
		if (spdmEndpointID != null) {
			this.spdmEndpointID = spdmEndpointID;
		}
	}

	public void setSpdmSlotStatus(final String spdmSlotStatus) {

		this.spdmSlotStatus = null;
		if (spdmSlotStatus != null) {
			this.spdmSlotStatus = spdmSlotStatus;
		}
	}

	public void setSpdmSlotStatusMap(final Map<String, String> spdmSlotStatusMap) {

		if (spdmSlotStatusMap == null) {
			LOGGER.trace("spdmSlotStatusMap is null");
		}
		// The caller's map itself is stored, null included, and it replaces the initial empty map.
		// Later changes the caller makes to that map show through this field.
		this.spdmSlotStatusMap = spdmSlotStatusMap;
	}

	/**
	 * Keeps the caller's list reference and replaces the empty list created at construction. Null
	 * is stored after a trace, so readers must allow for a null list.
	 */
	public void setSpdmValidAndSealedSlotStatusList(List<String> spdmValidAndSealedSlotStatusList) {
		if(spdmValidAndSealedSlotStatusList == null)
			LOGGER.trace("spdmValidAndSealedSlotStatusList is null");
		this.spdmValidAndSealedSlotStatusList = spdmValidAndSealedSlotStatusList;
	}
	
	/**
	 * The field is cleared first and then set only for a non-null argument. The end state always
	 * equals the argument. Because the field is volatile, another thread may briefly read null
	 * between the two writes.
	 */
	public void setSpdmVersion(String spdmVersion) {
		this.spdmVersion = null;
		if(spdmVersion != null)
			this.spdmVersion = spdmVersion;
		return;
	}
	
	/**
	 * Setters of this form write only when the value differs. The final value is the same as with
	 * a plain assignment; only a redundant volatile write is skipped.
	 */
	public void setSSDCachingRaid5WriteBackEnabled(boolean ssdCachingRaid5WriteBackEnabled)
	{	
		if (this.ssdCachingRaid5WriteBackEnabled != ssdCachingRaid5WriteBackEnabled) {
			this.ssdCachingRaid5WriteBackEnabled = ssdCachingRaid5WriteBackEnabled;
		}
	}

	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setSsdCachingVersion(String ssdCachingVersion) {
		this.ssdCachingVersion = null;
		if (ssdCachingVersion != null)
			this.ssdCachingVersion = ssdCachingVersion;
		return;
	}
	public void setSubSystemDeviceID(int subSystemDeviceID) {
		if(this.subSystemDeviceID != subSystemDeviceID) 
		{
			this.subSystemDeviceID = subSystemDeviceID;
		}
	}

	public void setSubSystemVendorID(int subSystemVendorID) {
		if(this.subSystemVendorID != subSystemVendorID) 
		{
			this.subSystemVendorID = subSystemVendorID;
		}
	}
	
	public void setSuperCap(boolean isSuperCap) 
	{
		if (this.isSuperCap != isSuperCap) 
		{
			this.isSuperCap = isSuperCap;
		}
	}

	public void setSuperCapBUFuelCurrentTemp(int superCapBUFuelCurrentTemp) 
	{
		if(this.superCapBUFuelCurrentTemp != superCapBUFuelCurrentTemp) 
		{
			this.superCapBUFuelCurrentTemp = superCapBUFuelCurrentTemp;
		}
	}

	public void setSuperCapBUFuelStatus(int superCapBUFuelStatus) 
	{
		if(this.superCapBUFuelStatus != superCapBUFuelStatus) 
		{
			this.superCapBUFuelStatus = superCapBUFuelStatus;
		}
	}

	public void setSuperCapBUFuelTempThreshold(int superCapBUFuelTempThreshold) 
	{
		if (this.superCapBUFuelTempThreshold != superCapBUFuelTempThreshold) 
		{
			this.superCapBUFuelTempThreshold = superCapBUFuelTempThreshold;
		}
	}
	public void setSuperCapBUStatus(int superCapBUStatus) 
	{
		if (this.superCapBUStatus != superCapBUStatus) 
		{
			this.superCapBUStatus = superCapBUStatus;
		}
	}

	public void setSuperCapBUStorageStatus(int superCapBUStorageStatus) 
	{
		if (this.superCapBUStorageStatus != superCapBUStorageStatus) 
		{
			this.superCapBUStorageStatus = superCapBUStorageStatus;
		}
	}

	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setSuperCapSerialNumber(String superCapSerialNumber) {
		this.superCapSerialNumber = null;
		if (superCapSerialNumber != null)
			this.superCapSerialNumber = superCapSerialNumber;
		return;
	}

	public void setSuperCapTempThreshold(boolean isSuperCapTempThreshold) 
	{
		if (this.isSuperCapTempThreshold != isSuperCapTempThreshold) 
		{
			this.isSuperCapTempThreshold = isSuperCapTempThreshold;
		}
	}
	/**
	 * Stores the caller's BitSet itself, not a copy, so later changes to it show through. Null is
	 * accepted and only traced.
	 */
	public void setSupportedPerformanceModes(BitSet supportedPerformanceModesIN) {
		if(supportedPerformanceModesIN == null)
			LOGGER.trace("supportedPerformanceModesIN is null");
		supportedPerformanceModes = supportedPerformanceModesIN;
	}	

	/**
	 * Only bits 0 to 62 are copied into the BitSet, so bit 63, the sign bit, is never set. A
	 * negative value is only traced: its low 63 bits are still kept, and bit 63 is dropped. For
	 * example, 5 (binary 101) sets bits 0 and 2.
	 */
	public void setSupportedPerformanceModes(long l) {
		if(l<0) {
			LOGGER.trace("l value is in negative");
		}
		BitSet b = new BitSet();
		for(int loop = 0; loop < 63; loop++) {
		      // The 1L literal keeps the shift in 64-bit arithmetic. An int 1 shifted by 32 or
		      // more would wrap and test a low bit again.
		      if ((l & (1L << loop)) != 0)
		         b.set(loop);
		}
		supportedPerformanceModes = b;
	}	
	public void setSupportsGetCurrentDiscoveryProtocol(boolean supportsGetCurrentDiscoveryProtocol) 
	{
		if (this.supportsGetCurrentDiscoveryProtocol != supportsGetCurrentDiscoveryProtocol) 
		{
			this.supportsGetCurrentDiscoveryProtocol = supportsGetCurrentDiscoveryProtocol;
		}
	}

	public void setSupportsGetDefaultDiscoveryProtocol(boolean supportsGetDefaultDiscoveryProtocol) 
	{
		if (this.supportsGetDefaultDiscoveryProtocol != supportsGetDefaultDiscoveryProtocol) 
		{
			this.supportsGetDefaultDiscoveryProtocol = supportsGetDefaultDiscoveryProtocol;
		}
	}

	public void setSupportsGetnextRebootForDiscoveryProtocol(boolean supportsGetnextRebootForDiscoveryProtocol) 
	{
		if (this.supportsGetnextRebootForDiscoveryProtocol != supportsGetnextRebootForDiscoveryProtocol) 
		{
			this.supportsGetnextRebootForDiscoveryProtocol = supportsGetnextRebootForDiscoveryProtocol;
		}
	}

	public void setSupportsSetnextRebootForDiscoveryProtocol(boolean supportsSetnextRebootForDiscoveryProtocol)
	{
		if (this.supportsSetnextRebootForDiscoveryProtocol != supportsSetnextRebootForDiscoveryProtocol) 
		{
			this.supportsSetnextRebootForDiscoveryProtocol = supportsSetnextRebootForDiscoveryProtocol;
		}
	}
	
	public void setSurvivalMode(int survivalMode) 
	{
		if (this.survivalMode != survivalMode) 
		{
			this.survivalMode = survivalMode;
		}
	}
	
	public void setSurvivalModeConfigurable(boolean survivalModeConfigurable) 
	{
		if (this.survivalModeConfigurable != survivalModeConfigurable) 
		{
			this.survivalModeConfigurable = survivalModeConfigurable;
		}
	}
	
	public void setSystemDeviceID(int systemDeviceID) {
		if(this.systemDeviceID != systemDeviceID) {
			this.systemDeviceID = systemDeviceID;
		}
	}
	public void setSystemVendorID(int systemVendorID) {
		if(this.systemVendorID != systemVendorID) {
			this.systemVendorID = systemVendorID;
		}
	}	
	public void setTakingSEDOwnershipOnControllerApplicable(boolean takingSEDOwnershipOnControllerApplicable) {
		if(this.takingSEDOwnershipOnControllerApplicable != takingSEDOwnershipOnControllerApplicable)
		{
			this.takingSEDOwnershipOnControllerApplicable = takingSEDOwnershipOnControllerApplicable;
		}
	}

	
	public void setTaskPriority(int taskPriority) {
		if (this.taskPriority != taskPriority)
			this.taskPriority = taskPriority;
	}

	/**
	 * Appends to the sensor list and ignores null. ArrayList.add always returns true, so the trace
	 * always runs for a non-null sensor. The same sensor can be added more than once, and nothing
	 * here ever removes sensors.
	 */
	public void setTemperatureSensor(TemperatureSensor sensor)
	{
		if((sensor) != null)
		{
			if( temperatureSensorList.add(sensor) == true)
				LOGGER.trace("Added the element");
		}
		return;
	}
	
	public void setTemperatureSensorSupport(boolean temperatureSensorSupport) {
		if (this.temperatureSensorSupported != temperatureSensorSupport) {
			this.temperatureSensorSupported = temperatureSensorSupport;
		}
	}
	
	public void setTotalNumberOfGreenBackups(int totalNumberOfGreenBackups)
	{
		if (this.totalNumberOfGreenBackups != totalNumberOfGreenBackups) 
			this.totalNumberOfGreenBackups = totalNumberOfGreenBackups;
	}
	public void setTransformationCacheSize(int transformationCacheSize) {
		if (this.transformationCacheSize != transformationCacheSize)
			this.transformationCacheSize = transformationCacheSize;
	}

	public void setUefiHealthReportingMode(int uefiHealthReportingMode) {
		if (this.uefiHealthReportingMode != uefiHealthReportingMode)
			this.uefiHealthReportingMode = uefiHealthReportingMode;
	}
	
	public void setUnassignedPhysicalDriveCount(int unassignedPhysicalDriveCount) {
		if (this.unassignedPhysicalDriveCount != unassignedPhysicalDriveCount) {
			this.unassignedPhysicalDriveCount = unassignedPhysicalDriveCount;
		}
	}
	
	public void setVerifyWriteSetting(int verifyWriteSetting)
	{
		if (this.verifyWriteSetting != verifyWriteSetting) 
		{
			this.verifyWriteSetting = verifyWriteSetting;
		}
		
	}
	public void setVersionMatching(int match) 
	{
		if(this.versionMatching != match)
			versionMatching = match;
	}
	
	public void setVPD(String partNumberIN, String FRUIN, String batteryFRUIN, String ecVersionIN) 
	{
		// Each VPD string is trimmed of leading and trailing whitespace, and a null argument
		// leaves that field null. All four fields are overwritten on every call.
		partNumber = (partNumberIN == null) ? null : partNumberIN.trim();
		FRU = (FRUIN == null) ? null : FRUIN.trim();
		batteryFRU = (batteryFRUIN == null) ? null :  batteryFRUIN.trim();
		ecVersion = (ecVersionIN == null) ? null : ecVersionIN.trim();
	}
	
	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setVpdECVersion(String vpdECVersion) 
	{
		this.vpdECVersion = null;

		if (vpdECVersion != null)
			this.vpdECVersion = vpdECVersion;

		return;
	}
	
	
	public void setWaitForCacheRoom(boolean waitForCacheRoom)
	{
		if (this.waitForCacheRoom != waitForCacheRoom)
			this.waitForCacheRoom = waitForCacheRoom;
	}
	
	/**
	 * Replaces the map reference, null included, after a trace. The field is package-private and
	 * not volatile, unlike most fields here.
	 */
	public void setWarningAndErrorEventMap(Map<Integer, RaidEvent> warningAndErrorEventMap) {
		if(warningAndErrorEventMap == null)
			LOGGER.trace("warningAndErrorEventMap is null");
		this.warningAndErrorEventMap = warningAndErrorEventMap;
	}
	
	public void setWriteCacheBypassThreshold(int writeCacheBypassThreshold)
	{
		if (this.writeCacheBypassThreshold != writeCacheBypassThreshold) {
			this.writeCacheBypassThreshold = writeCacheBypassThreshold;
		}
	}
	public void setWriteCachePercentage(int writeCachePercentage) {
		if (this.writeCachePercentage != writeCachePercentage) 
			this.writeCachePercentage = writeCachePercentage;
	}
	
	public void setWriteCachePolicyForConfiguredDrives(int writeCachePolicyForConfiguredDrives) 
	{
		if (this.writeCachePolicyForConfiguredDrives != writeCachePolicyForConfiguredDrives)
			this.writeCachePolicyForConfiguredDrives = writeCachePolicyForConfiguredDrives;
	}
	
	public void setWriteCachePolicyForHBADrives(int writeCachePolicyForHBADrives)
	{
		if (this.writeCachePolicyForHBADrives != writeCachePolicyForHBADrives)
			this.writeCachePolicyForHBADrives = writeCachePolicyForHBADrives;
	}

	public void setWriteCachePolicyForUnconfiguredDrives(int writeCachePolicyForUnconfiguredDrives) {
		if (this.writeCachePolicyForUnconfiguredDrives != writeCachePolicyForUnconfiguredDrives)
			this.writeCachePolicyForUnconfiguredDrives = writeCachePolicyForUnconfiguredDrives;
	}
	
	public void setWriteCacheSize(int writeCacheSize) {
		if (this.writeCacheSize != writeCacheSize)
			this.writeCacheSize = writeCacheSize;
	}

	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setWwn(String wwn) {
		this.wwn = null;

		if (wwn != null)
			this.wwn = wwn;

		return;
	}
	/**
	 * While adapter is in paused state, we should block all the actions.
	 * Returns false for this adapter.
	 * 
	 *	overrides Adapter
	 * */
	@Override
	public boolean shouldBlockAllActions() {
		return false;
	}

	/**
	 * checks this adapter for a feature that is supported but not keyed
	 *	param feature feature to check
	 *	return true if supported but not keyed, false otherwise 
	 */ 
	@Override
	public boolean supportedButNotKeyed ( int feature ) {
		// Feature codes are matched as raw ints. For a listed code, a getter result of -1 means
		// supported but not keyed. features must have been set before a listed code is checked, or
		// this throws NullPointerException.
		switch ( feature ) {
			case 114:
				return ( features.getSnapshot() == -1 );
			case 10:
				return ( features.getRaid1E() == -1 );
			case 29:
				return ( features.getRaid5EE() == -1 );
			case 100:
				return ( features.getRaid6() == -1 );
			case 119:
				return ( features.getRaid60() == -1 );
			case 59:
				return ( features.getCopyBack() == -1 );
			case 168:
				return ( features.getPerformanceMode() == -1 );
			case 152:
				return ( features.getRaid60RS() == -1 );
			case 151:
				return ( features.getRaid6RS() == -1 );
			// Unlisted codes return false without reading features.
			default:
				return false;
		}
	}

    /**
     * Determines if feature is supported.
     *
     * @param featureID feature ID
     * @return true if feature is supported
     */
    @Override
    public boolean supports(final int featureID) {
        // Each feature ID maps either to a constant or to a value read from features. A value
        // greater than zero means supported, so 0 and negative values both mean unsupported. Any
        // ID not listed, including gaps such as 1, 3, 232 or 280, falls through to default and
        // returns false. The feature-backed cases dereference features, so they throw
        // NullPointerException if it has not been set.
        switch (featureID) {
            case 2:
                return true;
            case 4:
                // Cases 4 and 94 both read the clustering value, and cases 50 and 80 both read the
                // cache support value, so each pair always answers alike.
                return features.getClustering() > 0;
            case 6:
                return true;
            case 8:
                return features.getRaid0() > 0;
            case 9:
                return features.getRaid1() > 0;
            case 10:
                return features.getRaid1E() > 0;
            case 11:
                return features.getRaid5() > 0;
            case 13:
                return true;
            case 16:
                return features.getFalcon() > 0;
            case 17:
                return true;
            case 18:
                // This is true when any one of the four values is positive. It stays true even
                // when only getRaid60RS reports support.
                return features.getRaid10() > 0 || features.getRaid50() > 0 || features.getRaid60() > 0
                        || features.getRaid60RS() > 0;
            case 20:
                return features.getRaid10() > 0;
            case 22:
                return features.getRaid50() > 0;
            case 24:
                return features.getUltra160scsi() > 0;
            case 28:
                return features.getUltra320scsi() > 0;
            case 29:
                return features.getRaid5EE() > 0;
            case 34:
                return features.getStripe8() > 0;
            case 35:
                return features.getStripe16() > 0;
            case 36:
                return features.getStripe32() > 0;
            case 37:
                return features.getStripe64() > 0;
            case 38:
                return features.getStripe128() > 0;
            case 39:
                return features.getStripe256() > 0;
            case 43:
                return true;
            case 47:
                return true;
            case 48:
                return true;
            case 49:
                return true;
            case 50:
                return features.getCacheSupport() > 0;
            case 51:
                return true;
            case 55:
                return true;
            case 59:
                return features.getCopyBack() > 0;
            case 60:
                return features.getForceOnline() > 0;
            case 67:
                return true;
            case 68:
                // This delegates to isAlarmSupported() rather than the alarm value read by case
                // 198, so IDs 68 and 198 can give different answers.
                return isAlarmSupported();
            case 69:
                return true;
            case 70:
                return true;
            case 72:
                return features.getRecalibrateBattery() > 0;
            case 74:
                return true;
            case 75:
                return true;
            case 76:
                return true;
            case 80:
                return features.getCacheSupport() > 0;
            case 81:
                return true;
            case 84:
                return true;
            case 88:
                return true;
            case 94:
                return features.getClustering() > 0;
            case 96:
                // This is always false for this adapter, whatever the features report.
                return false;
            case 97:
                return features.getStripe512() > 0;
            case 98:
                return features.getStripe1024() > 0;
            case 100:
                return features.getRaid6() > 0;
            case 105:
                return true;
            case 106:
                return true;
            case 110:
                return true;
            case 111:
                // This is decided by a limit rather than a feature value: true when getLimit(12)
                // returns a positive number.
                return getLimit(12) > 0;
            case 112:
                return true;
            case 113:
                return true;
            case 114:
                return features.getSnapshot() > 0;
            case 119:
                return features.getRaid60() > 0;
            case 120:
                return true;
            case 121:
                return true;
            case 124:
                return features.getSnapshotMap() > 0;
            case 125:
                return features.getMixedTechnologyArrays() > 0;
            case 126:
                return features.getSataProtectSasArrays() > 0;
            case 127:
                return features.getSasProtectSataArrays() > 0;
            case 128:
                // Both conditions must hold: a positive add-feature value and a reported locked
                // feature.
                return features.getAddFeature() > 0 &&
                        features.isHasLockedFeature();
            case 135:
                return features.getSecureErase() > 0;
            case 136:
                return features.getHeatSensor() > 0;
            case 148:
                return features.getEnableHDDCache() > 0;
            case 150:
                return features.getDataScrubbingRateInDays() > 0;
            case 151:
                return features.getRaid6RS() > 0;
            case 152:
                return features.getRaid60RS() > 0;
            case 159:
                return features.getNoBuild() > 0;
            case 160:
                return features.getMonitorArchive() > 0;
            case 161:
                return true;
            case 162:
                // Cache mode 2 is the initial value of both cache mode fields. Cases 162 and 163
                // therefore report false until a different mode is stored.
                return sataHDCacheMode != 2;
            case 163:
                return sasHDCacheMode != 2;
            case 167:
                return features.getDefaultLDTaskPriority() > 0;
            case 168:
                return features.getPerformanceMode() > 0;
            case 169:
                return features.getFwRawBlink() > 0;
            case 170:
                return features.getJbod() > 0;
            case 171:
                return features.getJbodDriver() > 0;
            case 172:
                return features.getIoStatistics() > 0;
            case 173:
                return features.getPowerMgt() > 0;
            case 174:
                return features.getMultiinit() > 0;
            case 175:
                return features.getProtectUnprotect() > 0;
            case 176:
                return features.getMaxCacheSupported() > 0;
            case 179:
                return features.getDowngradeFirmwareSupported() > 0;
            case 180:
                return features.getMaxCacheFlushAndFetchRate() > 0;
            case 181:
                return features.getAdvancedIOMonitoringSupported() > 0;
            case 182:
                return features.getAdvancedIOMonitoringResetSupported() > 0;
            case 183:
                return features.getMaxCacheWriteCacheSupported() > 0;
            case 184:
                return features.getMc3Supported() > 0;
            case 185:
                return features.getMc3Raid0() > 0;
            case 186:
                return features.getMc3Raid1() > 0;
            case 187:
                return features.getMc3Raid5() > 0;
            case 188:
                return features.getMc3Raid1E() > 0;
            case 190:
                return features.getHbaMode() > 0;
            case 191:
                return features.getSuperCapLifeEstimationSupported() > 0;
            case 192:
                return features.getBlock4K() > 0;
            case 193:
                return features.getFeatGlobalPhysicalDevicesWriteCachePolicy() > 0;
            case 194:
                return features.getFeatGlobalMaxSASPhyLinkRate() > 0;
            case 195:
                return features.getSmartHistoryLog() > 0;
            case 196:
                return features.getSimpleVolumeMode() > 0;
            case 197:
                return features.getSmartHBASupport() > 0;
            case 198:
                return features.getAlarmSupport() > 0;
            case 199:
                return features.getPreserveCache() > 0;
            case 200:
                return features.getPhysicalDeviceTemperatureSupport() > 0;
            case 201:
                return features.getCpldUpdateFeature() > 0;
            case 202:
                return features.getSeepromVersion() > 0;
            case 203:
                return features.getFeatSmartArrayController() > 0;
            case 204:
                return features.getFeatSmartArrayRapidParityInitSupport() > 0;
            case 205:
                return features.getFeatVerifyWriteSupport() > 0;
            case 206:
                return features.getFeatI2CGetSupport() > 0;
            case 207:
                return features.getFeatHBAModeLEDSupport() > 0;
            case 208:
                return features.getFeatGreenBackupSupport() > 0;
            case 209:
                return features.getFeatSmartCacheSupport() > 0;
            case 210:
                return features.getFeatSmartCacheRaid1() > 0;
            case 211:
                return features.getFeatSmartCacheRaid10() > 0;
            case 212:
                return features.getFeatSmartCacheRaid5() > 0;
            case 213:
                return features.getFeatSmartCacheRaid50() > 0;
            case 214:
                return features.getFeatSmartCacheRaid6() > 0;
            case 215:
                return features.getFeatSmartCacheRaid60() > 0;
            case 216:
                return features.getFeatCacheSupport() > 0;
            case 217:
                return features.getFeatReadCacheChangeable() > 0;
            case 218:
                return features.getFeatWriteCacheBypassThresholdSupport() > 0;
            case 219:
                return features.getRaid1ADM() > 0;
            case 220:
                return features.getRaid10ADM() > 0;
            case 221:
                return features.getFeatTemperatureSensorSupport() > 0;
            case 222:
                return features.getFeatEncryptionSupport() > 0;
            case 223:
                return features.getFeatEncryptionControllerPasswordSupport() > 0;
            case 224:
                return features.getFeatEncryptionRemoteKeyManagementSupport() > 0;
            case 225:
                return features.getFeatEncryptionExpressModeSupport() > 0;
            case 226:
                return features.getFeatControllerSanitizeSupport() > 0;
            case 227:
                return features.getFeatSanitizeOnHBAModeSupport() > 0;
            case 228:
                return features.getFeatSanitizeOnMixedModeSupport() > 0;
            case 229:
                return features.getFeatSanitizeOnRAIDModeSupport() > 0;
            case 230:
                return features.getFeatSanitizeLockAntiFreezeSupport() > 0;
            case 231:
                return features.getFeatSanitizeLockFreezeSupport() > 0;
            case 233:
                return features.getFeatPowerModeSupport() > 0;
            case 234:
                return features.getFeatDualDomainPathSupported() > 0;
            case 235:
                return features.getFeatRunTimeConnectorModeChangeSupport() > 0;
            case 236:
                return features.getFeatSurvivalModeSupport() > 0;
            case 237:
                return features.getFeatSSDCachingCacheLineSupport() > 0;
            case 238:
                return features.getFeatSSDCaching64KBCacheLineSupport() > 0;
            case 239:
                return features.getFeatSSDCaching128KBCacheLineSupport() > 0;
            case 240:
                return features.getFeatSSDCaching256KBCacheLineSupport() > 0;
            case 241:
                return features.getFeatInconsistencyRepairPolicySupport() > 0;
            case 242:
                return features.getFeatRecoverCacheModuleSupport() > 0;
            case 243:
                return features.getFeatRecoverCacheOperationSupport() > 0;
            case 244:
                return features.getFeatDriveWCPolicySupport() > 0;
            case 245:
                return features.getFeatDriveWCPolicySupportConfigured() > 0;
            case 246:
                return features.getFeatDriveWCPolicySupportUnconfigured() > 0;
            case 247:
                return features.getFeatDriveWCPolicySupportHBA() > 0;
            case 248:
                return features.getFeatDriveWCPolicySupportSAS() > 0;
            case 249:
                return features.getFeatDriveWCPolicySupportSATA() > 0;
            case 250:
                return features.getFeatDriveWCPolicySupportNVME() > 0;
            case 251:
                return features.getFeatBootConnectorSupport() > 0;
            case 252:
                return features.getFeatOFASupport() > 0;
            case 253:
                return features.getFeatNVMeSupport() > 0;
            case 254:
                return features.getFeatNVMeConfigurationSupport() > 0;
            case 255:
                return features.getFeatOOBInterfaceSettingSupport() > 0;
            case 256:
                return features.getFeatSSDIOBypassDriverSupport() > 0;
            case 257:
                return features.getFeatSmartPoll() > 0;
            case 258:
                return features.getFeatDriveErrorCounterSupport() > 0;
            case 259:
                return features.getFeatSoftwareRAIDSupport() > 0;
            case 260:
                return features.getFeatBackplaneDiscoveryProtocolSupport() > 0;
            case 261:
                return features.getFeatExpanderMinimumScanDurationSupport() > 0;
            case 262:
                return features.getFeatPersistentEventLog() > 0;
            case 263:
                return features.getFeatDriveWCPolicyUnchangedSupport() > 0;
            case 264:
                return features.getFeatSedRefreshSecurityStatusSupport() > 0;
            case 265:
                return features.getFeatSEDInfoSupported() > 0;
            case 266:
                return features.getFeatBackplaneDirectAttachSupport() > 0;
            case 267:
                return features.getFeatSEDEncryptionSupport() > 0;
            case 268:
                return features.getFeatSEDEncryptionLocalModeSupport() > 0;
            case 269:
                return features.getFeatSEDEncryptionRemoteModeSupport() > 0;
            case 270:
                return features.getFeatPowerLessTransformationSupport() > 0;
            case 271:
                return features.getFeatMaxReadRequestSizeSupport() > 0;
            case 272:
                return features.getFeatMaxPayloadSizeSupport() > 0;
            case 273:
                return features.getFeatLastVolumeSurfaceScanDateTimeSupport() > 0;
            case 274:
                return features.getFeatPersistentEventLogPolicySettingSupport() > 0;
            case 275:
                return features.getFeatMultiActuatorSupport() > 0;
            case 276:
                return features.getFeatMaxCryptoRemoteKeyManagementSupport() > 0;
            case 277:
                return features.getFeatEncryptionKeyCacheSupport() > 0;
            case 278:
                return features.getFeatEncryptionVolatileKeySupport() > 0;
            case 279:
                return features.getFeatUEFIHealthReportingModeSupport() > 0;
            case 281:
                return features.getFeatSupercapPropertySupport() > 0;
            case 282:
                return features.getFeatControllerSPDMGetControllerInfoSupported() > 0;
            case 283:
                return features.getFeatControllerSPDMGetSlotInfoSupported() > 0;
            case 284:
                return features.getFeatControllerSPDMGetCertificateChainSupported() > 0;
            case 285:
                return features.getFeatControllerSPDMSetSecurityCertificateSupported() > 0;
            case 286:
                return features.getFeatControllerSPDMInvalidateSlotSupported() > 0;
            case 287:
                return features.getFeatControllerSPDMAuthorityKeySupported() > 0;
            case 288:
                return features.getFeatControllerSpinDownSparesPolicySupported() > 0;
            case 289:
                return features.getFeatNvmeSmartDataSupported() > 0;
            case 290:
                return features.getFeatControllerNANDFlashTypeSupport() > 0;
            case 291:
                return features.getFeatControllerNORFlashTypeSupport() > 0;
            case 292:
                return features.getFeatLatencySupport() > 0;
            case 293:
                return features.getFeatNVMePCIInfoSupport() > 0;
            case 294:
                return features.getFeatDegradedPerformanceOptimizationSupport() > 0;
            case 295:
                return features.getFeatQueueDepthSupport() > 0;
            case 296:
                return features.getFeatInconsistencyEventNotificationSupport() > 0;
            case 297:
                return features.getFeatOverProvisioningOptimizationSupport() > 0;
            case 298:
                return features.getFeatControllerSupportsLogicalDriveMove() > 0;
            case 299:
                return features.getFeatControllerSupportsXLRManagedNVMeSlotInfo() > 0;
            case 300:
                return features.getFeatControllerXLRManagedSlotGetSupported() > 0;
            case 301:
                return features.getFeatControllerXLRManagedSlotAddSupported() > 0;
            case 302:
                return features.getFeatControllerXLRManagedSlotRemoveSupported() > 0;
            case 303:
                return features.getFeatControllerSupportsPHYLinkRates() > 0;
            case 304:
                return features.getFeatControllerSupportsMaxPhyLinkRate6G() > 0;
            case 305:
                return features.getFeatControllerSupportsMaxPhyLinkRate12G() > 0;
            case 306:
                return features.getFeatControllerSupportsMaxPhyLinkRate24G() > 0;
            case 307:
                return features.getFeatControllerSupportsPCIeDataRates() > 0;
            case 308:
                return features.getFeatControllerSupportsInternalPCIeDataRateGen3() > 0;
            case 309:
                return features.getFeatControllerSupportsInternalPCIeDataRateGen4() > 0;
            case 310:
                return features.getFeatControllerSupportsInternalPCIeDataRateGen5() > 0;
            case 311:
                return features.getFeatControllerSupportsExternalPCIeDataRateGen3() > 0;
            case 312:
                return features.getFeatControllerSupportsExternalPCIeDataRateGen4() > 0;
            case 313:
                return features.getFeatControllerSupportsExternalPCIeDataRateGen5() > 0;
            case 314:
                return features.getFeatControllerSupportsArrayMiddleVolumeDelete() > 0;
            case 315:
                return features.getFeatControllerDriverSerialOutputBufferSupport() > 0;
            case 316:
                return features.getFeatControllerSupportsArrayDriveRemoval() > 0;
            case 317:
                return features.getFeatControllerSupportsArrayDriveAdd() > 0;
            case 318:
                return features.getFeatControllerSupportsStripeMigration() > 0;
            case 319:
                return features.getFeatControllerSupportsRAIDMigration() > 0;
            case 320:
                return features.getFeatControllerSupportsLogicalDriveExtension() > 0;
            case 321:
                return features.getFeatControllerSupportsArrayHeal() > 0;
            case 322:
                return features.getFeatControllerSupportsArrayDriveSwap() > 0;
            case 323:
                return features.getFeatControllerSupportsXLRManagedPCISlotLabelChange() > 0;
            case 324:
                return features.getFeatControllerSupportsDriverLastCrashDumpLog() > 0;
            case 325:
                return features.getFeatControllerManualFreeSpaceConsolidationSupport() > 0;
            case 326:
                return features.getFeatNVMeMaximumDataTransferSizeSupport() > 0;
            case 327:
                return features.getFeatUnmanagedOSBootDriveSupport() > 0;
            case 328:
                return features.getFeatControllerSupportsNumberOfRemainingNVMeConfigUpdate() > 0;
            case 329:
                return features.getFeatControllerSupportsNUMANode() > 0;
            case 330:
                return features.getFeatControllerSupportsNVMeDriveNUMANodeInfo() > 0;
            case 331:
                return features.getFeatControllerSupportsPhysicalDriveDepopulationStatus() > 0;
            case 332:
                return features.getFeatSEDEncryptionRKMRekeySupport() > 0;
            case 333:
                return features.getFeatControllerSupportsElevatorSort() > 0;
            default:
                return false;
        }
    }

    /**
     * supportsPerformanceMode
     *
     * @param performanceMode
     * @return true if the performance mode is supported
     */
    public final boolean supportsPerformanceMode(final int performanceMode) {
        // A negative mode is only traced, not rejected. BitSet.get then throws
        // IndexOutOfBoundsException, which the catch below turns into false.
        if (performanceMode < 0) {
            LOGGER.trace("performanceMode is negative");
        }
        // Creating an empty set here means a missing mode table reads as no modes supported
        // instead of throwing.
        if (supportedPerformanceModes == null)
            supportedPerformanceModes = new BitSet();
        try {
            return supportedPerformanceModes.get(performanceMode);
        } catch (final IndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        // The type key is passed through JCRMUtil.nls before it is shown, while the display ID and
        // physical slot are appended as returned.
        return "Adapter " + getDisplayID() + " : type=" + JCRMUtil.nls(adapterTypeKey) + " : slot=" +
               getPhysicalSlot();
    }

    /**
     * tweakSimulatorFeatures
     */
    public void tweakSimulatorFeatures() {
        // modify adapter features here if you need to for testing purposes
        getFeatures().setRaid1E(1);
        // Each nonzero value below turns on the matching supports() case: RAID 5EE enables 29,
        // RAID 6 enables 100, and RAID 60 enables both 119 and 18.
        getFeatures().setRaid5EE(1);
        getFeatures().setRaid6(1);
        getFeatures().setRaid60(1);
        // supports() does not read the morph settings, so these two calls change no answer given
        // by that method.
        getFeatures().setMorphRaid5ToRaid5EE(1);
        getFeatures().setMorphRaid5ToRaid6(1);

        // Copy-back set to 1 enables supports(59).
        getFeatures().setCopyBack(1);
        // supports() only tests the snapshot value for greater than zero, so 2 enables case 114
        // just as 1 would.
        getFeatures().setSnapshot(2);
    }

    @Override
    public void updateOverallStatus(final boolean recurse) {
        // LOCK is static, so this serializes status updates across every CcodeAdapter instance,
        // not just this one. The superclass update and the adjustments below therefore run as one
        // unit, and no other thread can run them on any adapter at the same time.
        synchronized (LOCK) {
            // The recurse flag is only traced here and is passed to the superclass unchanged.
            if(recurse)
                LOGGER.trace("recurse is true");

            // The superclass computes the base status first, and each check below only refines
            // that result. Calling it after the checks would overwrite their adjustments.
            super.updateOverallStatus(recurse);

            // degrade overall status if the battery status is 6
            if ((getOverallStatus() == 1) && (batteryStatus == 6)) {
                // Each of the three degradations to 3 applies only while the status is still 1. A
                // worse status from the superclass is never lowered back to 3, and once one check
                // fires the later ones are skipped.
                setOverallStatus(3);
            }

            // degrade overall status if a version mismatch is detected
            if ((getOverallStatus() == 1) && (getVersionMatching() == 1)) {
                setOverallStatus(3);
            }

            // The temperature check needs feature 136 and a nonzero threshold, so a threshold of 0
            // turns it off. The comparison is inclusive: with a threshold of 95, a reading of 95
            // already degrades the status to 3.
            if ((getOverallStatus() == 1) && supports(136) &&
                cpuTempThresholdHi != 0 && cpuTemperature >= cpuTempThresholdHi) {
                setOverallStatus(3);
            }

            // Unlike the checks above, this one is not gated on status 1. An abnormal state forces
            // 4 over whatever the superclass or the earlier checks set.
            if (isAbnormalState()) {
                setOverallStatus(4);
            }

            // This runs last so the smart-controller mapping sees the fully adjusted status,
            // including any 3 or 4 from the steps above, and its result is the one kept.
            if (supports(203)) {
                setOverallStatus(getSmartControllerOverAllStatus(getOverallStatus()));
            }
        }
    }

    /**
     * @return the spdmCapabilitiesCacheNegotiatedState
     */
    public boolean isSpdmCapabilitiesCacheNegotiatedState() {
        return spdmCapabilitiesCacheNegotiatedState;
    }

    /**
     * @param spdmCapabilitiesCacheNegotiatedState the spdmCapabilitiesCacheNegotiatedState to set
     */
    public void setSpdmCapabilitiesCacheNegotiatedState(final boolean spdmCapabilitiesCacheNegotiatedState) {
        // The comparison only skips writing a value that is already stored; the end state is the
        // same as a plain assignment.
        if (this.spdmCapabilitiesCacheNegotiatedState != spdmCapabilitiesCacheNegotiatedState) {
            this.spdmCapabilitiesCacheNegotiatedState = spdmCapabilitiesCacheNegotiatedState;
        }
    }

    /**
     * @return the spdmCapabilitiesDigestsAndCertificate
     */
    public boolean isSpdmCapabilitiesDigestsAndCertificate() {
        return spdmCapabilitiesDigestsAndCertificate;
    }

    /**
     * @param spdmCapabilitiesDigestsAndCertificate the spdmCapabilitiesDigestsAndCertificate to set
     */
    public void setSpdmCapabilitiesDigestsAndCertificate(final boolean spdmCapabilitiesDigestsAndCertificate) {
        if (this.spdmCapabilitiesDigestsAndCertificate != spdmCapabilitiesDigestsAndCertificate) {
            this.spdmCapabilitiesDigestsAndCertificate = spdmCapabilitiesDigestsAndCertificate;
        }
    }

    /**
     * @return the spdmCapabilitieSupportChallenges
     */
    public boolean isSpdmCapabilitieSupportChallenges() {
        return spdmCapabilitieSupportChallenges;
    }

    /**
     * @param spdmCapabilitieSupportChallenges the spdmCapabilitieSupportChallenges to set
     */
    public void setSpdmCapabilitieSupportChallenges(final boolean spdmCapabilitieSupportChallenges) {
        if (this.spdmCapabilitieSupportChallenges != spdmCapabilitieSupportChallenges) {
            this.spdmCapabilitieSupportChallenges = spdmCapabilitieSupportChallenges;
        }
    }

    /**
     * @return the spdmMeasuresSupportFresh
     */
    public boolean isSpdmMeasuresSupportFresh() {
        return spdmMeasuresSupportFresh;
    }

    /**
     * @param spdmMeasuresSupportFresh the spdmMeasuresSupportFresh to set
     */
    public void setSpdmMeasuresSupportFresh(final boolean spdmMeasuresSupportFresh) {
        if (this.spdmMeasuresSupportFresh != spdmMeasuresSupportFresh) {
            this.spdmMeasuresSupportFresh = spdmMeasuresSupportFresh;
        }
    }

    /**
     * @return the spdmMeasuresSupportWithSignature
     */
    public boolean isSpdmMeasuresSupportWithSignature() {
        return spdmMeasuresSupportWithSignature;
    }

    /**
     * @param spdmMeasuresSupportWithSignature the spdmMeasuresSupportWithSignature to set
     */
    public void setSpdmMeasuresSupportWithSignature(final boolean spdmMeasuresSupportWithSignature) {
        if (this.spdmMeasuresSupportWithSignature != spdmMeasuresSupportWithSignature) {
            this.spdmMeasuresSupportWithSignature = spdmMeasuresSupportWithSignature;
        }
    }

    /**
     * @return the spdmMeasuresSupportWithoutSignature
     */
    public boolean isSpdmMeasuresSupportWithoutSignature() {
        return spdmMeasuresSupportWithoutSignature;
    }


    /**
     * Setters of this form write only when the value changes; the end state is the same as a plain
     * assignment.
     */
    public void setSpdmMeasuresSupportWithoutSignature(boolean spdmMeasuresSupportWithoutSignature) {
		if (this.spdmMeasuresSupportWithoutSignature != spdmMeasuresSupportWithoutSignature)
		{
			this.spdmMeasuresSupportWithoutSignature = spdmMeasuresSupportWithoutSignature;
		}
	}
    public boolean isSpdmSupportpreSharedKeyDerivedKey() {
        return spdmSupportpreSharedKeyDerivedKey;
    }

    public void setSpdmSupportpreSharedKeyDerivedKey(boolean spdmSupportpreSharedKeyDerivedKey) {
		if (this.spdmSupportpreSharedKeyDerivedKey != spdmSupportpreSharedKeyDerivedKey)
		{
			this.spdmSupportpreSharedKeyDerivedKey = spdmSupportpreSharedKeyDerivedKey;
		}
	}
    public boolean isSpdmSupportPreSharedKeySingleKey() {
        return spdmSupportPreSharedKeySingleKey;
    }

    public void setSpdmSupportPreSharedKeySingleKey(boolean spdmSupportPreSharedKeySingleKey) {
		if (this.spdmSupportPreSharedKeySingleKey != spdmSupportPreSharedKeySingleKey)
		{
			this.spdmSupportPreSharedKeySingleKey = spdmSupportPreSharedKeySingleKey;
		}
	}
    public String getSpdmAuthorityKeyIdentifier()
	{
		return this.spdmAuthorityKeyIdentifier;
	}

	/**
	 * The field is briefly null before the new value is stored, so a concurrent reader may see
	 * null. Passing null clears it.
	 */
	public void setSpdmAuthorityKeyIdentifier(String spdmAuthorityKeyIdentifier) {
        this.spdmAuthorityKeyIdentifier = null;
        if(spdmAuthorityKeyIdentifier!=null) {
        this.spdmAuthorityKeyIdentifier = spdmAuthorityKeyIdentifier;
        }
    }

    public boolean isSpindownSpares()
	{
		return this.spindownSpares;
	}

	public void setSpindownSpares(boolean spindownSpares)
	{
		if (this.spindownSpares != spindownSpares)
		{
			this.spindownSpares = spindownSpares;
		}
	}

    public boolean isControllerNeedsToBeFlashedOnce()
	{
		return this.controllerNeedsToBeFlashedOnce;
	}

	public void setControllerNeedsToBeFlashedOnce(boolean controllerNeedsToBeFlashedOnce)
	{
		if (this.controllerNeedsToBeFlashedOnce != controllerNeedsToBeFlashedOnce)
		{
			this.controllerNeedsToBeFlashedOnce = controllerNeedsToBeFlashedOnce;
		}
	}

    public boolean isDirtyCacheFlushFailures()
	{
		return this.dirtyCacheFlushFailures;
	}

	public void setDirtyCacheFlushFailures(boolean dirtyCacheFlushFailures)
	{
		if (this.dirtyCacheFlushFailures != dirtyCacheFlushFailures)
		{
			this.dirtyCacheFlushFailures = dirtyCacheFlushFailures;
		}
	}

    public String getNANDFlashType()
	{
		return this.nandFlashType;
	}

	public void setNANDFlashType(String nandFlashType)
	{
        this.nandFlashType = null;
        if(nandFlashType!=null) {
			this.nandFlashType = nandFlashType;
        }
	}

    public String getNORFlashType()
	{
		return this.norFlashType;
	}

	public void setNORFlashType(String norFlashType)
	{
        this.norFlashType = null;
        if(norFlashType!=null) {
			this.norFlashType = norFlashType;
        }
	}

    public boolean isConfiguredPCIeNVMeDriveRebootRequired()
	{
		return this.configuredPCIeNVMeDriveRebootRequired;
	}

	public void setConfiguredPCIeNVMeDriveRebootRequired(boolean configuredPCIeNVMeDriveRebootRequired)
	{
		if (this.configuredPCIeNVMeDriveRebootRequired != configuredPCIeNVMeDriveRebootRequired)
		{
			this.configuredPCIeNVMeDriveRebootRequired = configuredPCIeNVMeDriveRebootRequired;
		}
	}

    public boolean isUnconfiguredPCIeNVMeDriveRebootRequired()
	{
		return this.unconfiguredPCIeNVMeDriveRebootRequired;
	}

	public void setUnconfiguredPCIeNVMeDriveRebootRequired(boolean unconfiguredPCIeNVMeDriveRebootRequired)
	{
		if (this.unconfiguredPCIeNVMeDriveRebootRequired != unconfiguredPCIeNVMeDriveRebootRequired)
		{
			this.unconfiguredPCIeNVMeDriveRebootRequired = unconfiguredPCIeNVMeDriveRebootRequired;
		}
	}
    /**
     * Returns the first drive whose PCI address matches, ignoring case, or null when none matches.
     * A null address is only logged; no drive can match it, because drives without an address are
     * skipped.
     */
    public CcodeHardDrive getHardDriveByPCIeAddress(String pcieAddress)
	{
        if(pcieAddress==null)
        {
            LOGGER.trace("pcieAddress is null");
        }
		CcodeHardDrive ccodeHardDrive = null;
		Vector<CcodeHardDrive> drives = this.getPhysicalDeviceCollection (new PhysicalDeviceTypeFilter (0));
		Enumeration en = drives.elements();
		while (en.hasMoreElements())
			{
				// The cast assumes every element in the collection is a CcodeHardDrive, while the
				// counting methods below skip other types with instanceof.
				CcodeHardDrive eachCcodeHardDrive = (CcodeHardDrive) en.nextElement ();
                if(eachCcodeHardDrive.getPciAddress()!=null && eachCcodeHardDrive.getPciAddress().equalsIgnoreCase(pcieAddress))
				{
					ccodeHardDrive = eachCcodeHardDrive;
					break;
				}
			}
        return ccodeHardDrive;
	}

    public boolean isNvmeDriveCongigurationChangedRebootReason() {
		return this.nvmeDriveCongigurationChangedRebootReason;
	}

	public void setNvmeDriveCongigurationChangedRebootReason(boolean nvmeDriveCongigurationChangedRebootReason) {
		if(this.nvmeDriveCongigurationChangedRebootReason != nvmeDriveCongigurationChangedRebootReason)
		{
			this.nvmeDriveCongigurationChangedRebootReason = nvmeDriveCongigurationChangedRebootReason;
		}
	}

    public int getMaxPhysicalDriveCountSupported() {
        return this.maxPhysicalDriveCountSupported;
    }

    public void setMaxPhysicalDriveCountSupported(int maxPhysicalDriveCountSupported) {
        if (this.maxPhysicalDriveCountSupported != maxPhysicalDriveCountSupported) {
            this.maxPhysicalDriveCountSupported = maxPhysicalDriveCountSupported;
        }
    }

    public String getFailedControllerLockupCode() {
        return this.failedControllerLockupCode;
    }

    public void setFailedControllerLockupCode(String failedControllerLockupCode) {
        this.failedControllerLockupCode = null;
        if (failedControllerLockupCode != null) {
            this.failedControllerLockupCode = failedControllerLockupCode;
        }
    }

    /**
     * Counts drives whose XLR configuration state equals "Configured", ignoring case. A null state
     * does not count.
     */
    public int getTotalXLRConfiguredDriveCount() {
        int xlrConfiguredDriveCount = 0;
        Vector<CcodeHardDrive> drives  = this.getPhysicalDeviceCollection (new PhysicalDeviceTypeFilter (0));
        for (Object object : drives) {
            if (object instanceof CcodeHardDrive eachHardDrive) {
                if ("Configured".equalsIgnoreCase(eachHardDrive.getXlrConfigurationState())) {
                    // incrementExact throws ArithmeticException on overflow instead of wrapping to
                    // a negative count.
                    xlrConfiguredDriveCount = Math.incrementExact(xlrConfiguredDriveCount);
                }
            }
        }
        return xlrConfiguredDriveCount;

    }

    public int getTotalDepopulatingDriveCount() {
        int depopulatingDriveCount = 0;
        // Returns 0 without scanning when the adapter lacks support for 331.
        if (supports(331)) {
            Vector<CcodeHardDrive> drives = this.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
            for (Object object : drives) {
                if (object instanceof CcodeHardDrive eachHardDrive) {
                    if (eachHardDrive.isDriveDepopulationSupported()) {
                        if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                            depopulatingDriveCount = Math.incrementExact(depopulatingDriveCount);
                        }
                    }
                }
            }
        }
        return depopulatingDriveCount;
    }


	/**
	 * Counts drives in state 131 or 132, the same two states addToReadyDrivesMap rejects.
	 */
	public int getTotalEraseInProgressOrCompletedDriveCount()
	{
		int eraseInProgressDriveorCompletedDriveCount = 0;
		Vector<CcodeHardDrive> drives  = this.getPhysicalDeviceCollection (new PhysicalDeviceTypeFilter (0));
		for (Object object : drives) {
			if( object instanceof CcodeHardDrive eachHardDrive)
			{
				if(eachHardDrive.getState() == 132 || eachHardDrive.getState() == 131)
				{
					eraseInProgressDriveorCompletedDriveCount = Math.incrementExact(eraseInProgressDriveorCompletedDriveCount);
				}
			}
		}
		return eraseInProgressDriveorCompletedDriveCount;
	}

    public boolean isAtleastOneXLRManagedNVMeDrive() {
		return this.atleastOneXLRManagedNVMeDrive;
	}

	public void setAtleastOneXLRManagedNVMeDrive(boolean atleastOneXLRManagedNVMeDrive) {
		if (this.atleastOneXLRManagedNVMeDrive != atleastOneXLRManagedNVMeDrive) {
			this.atleastOneXLRManagedNVMeDrive = atleastOneXLRManagedNVMeDrive;
		}
	}

    /**
     * Returns the live map, so callers see and can change what addToReadyDrivesMap builds.
     */
    public ConcurrentHashMap<String,List<CcodeHardDrive>> getCompleteReadyDriveMap(){
        return this.completeReadyDriveMap;
    }

    /**
     * A null argument leaves the field null rather than keeping the old map, and
     * addToReadyDrivesMap dereferences this field.
     */
    public void setCompleteReadyDriveMap(ConcurrentHashMap<String,List<CcodeHardDrive>> completeReadyDriveMap)
    {
         this.completeReadyDriveMap = null;
         if(completeReadyDriveMap != null)
         {
             this.completeReadyDriveMap = completeReadyDriveMap;
         }
    }

    /**
     * Files a drive under its interface type string in completeReadyDriveMap once it passes every
     * filter below. Null drives are ignored. The filters run in order and the first match returns
     * without adding.
     */
    public void addToReadyDrivesMap(CcodeHardDrive ccodeHardDrive) {
		// LOCK is static, so every adapter instance shares it. The lists inside the maps are plain
		// ArrayLists, and they stay consistent only while all writers hold this lock.
		synchronized (LOCK) {
			if (ccodeHardDrive == null) {
				LOGGER.trace("ccodeHardDrive is null");
				return;
			}
			if(supports(275))
			{
                if (ccodeHardDrive.isMultiActuatorDrive()) {
                    return;
                }
			}
            if (supports(331)) {
                if (ccodeHardDrive.isDriveDepopulationSupported()) {
                    if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                        return;
                    }
                }
            }
			// Failed drives and drives being or already erased are never ready
			if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
					|| ccodeHardDrive.getState() == 8 || ccodeHardDrive.getState() == 132
					|| ccodeHardDrive.getState() == 131) {
				return;
			}
            // Without support for 192, drives reporting a 4K block size are left out.
            if (!supports(192)) {
                if (ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
                    return;
                }
            }
            if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Not Supported")
					|| ccodeHardDrive.getDriveConfigurationType().contains("Unsupported for RAID Configuration")) {
				return;
			}
			// A drive with interface type 8 needs its own adapter to support both 253 and 254.
			if (ccodeHardDrive.getInterfaceType() == 8) {
				if (!ccodeHardDrive.getAdapter().supports(253) || !ccodeHardDrive.getAdapter().supports(254)) {
					return;
				}
			}
			if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed Due To PSA")) {
				return;
			}
			// A drive holding an OS partition is kept only when that partition is the reserved one
			// alone.
			if (ccodeHardDrive.isContainsOSPartition() && ccodeHardDrive.isContainsOnlyReservedPartition() == false) {
					return;
			}
			if (ccodeHardDrive.getSedSecurityStatus() == 1 ||
					ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Data Locked")
					|| ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
					|| ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")
					|| MaxviewUtil.containsIgnoreCase("Otherwise Owned",ccodeHardDrive.getSedOwnershipStatus())
					|| MaxviewUtil.containsIgnoreCase("Foreign",ccodeHardDrive.getSedOwnershipStatus()))
			{
				return;
			}
			// A drive with an operation in progress is not offered as ready.
			if (ccodeHardDrive.hasProgress()) {
				return;
			}
            // Candidates for secure erase are collected before the spare activation check
            if ((ccodeHardDrive.getPredictiveFailureCount() > 0 && ccodeHardDrive.getDriveConfigurationType().equals("Unassigned")) || ccodeHardDrive.getState() == 129
                    || ccodeHardDrive.getState() == 130) {
                if (secureEraseDriveList.add(ccodeHardDrive) == false) {
                    LOGGER.trace("Failed to add ccodeHardDrive to readyDriveList");
                }
            }
			// This return comes after the secure erase step above, so a drive rejected here in
			// spare activation mode can still be in secureEraseDriveList.
			if(isSpareActivationMode() && (ccodeHardDrive.getState() == 0xFF || ccodeHardDrive.getPredictiveFailureCount() > 0))
			{
				return;
			}
            // && binds tighter than ||, so a drive in state 129 reaches the map even in spare
            // activation mode. Otherwise only unassigned drives with a predictive failure count
            // above zero, outside spare activation mode, are added.
            if (!isSpareActivationMode() && ccodeHardDrive.getPredictiveFailureCount() > 0 && ccodeHardDrive.getDriveConfigurationType().equals("Unassigned") || ccodeHardDrive.getState() == 129) {
                String interfaceType = MaxviewUtil.getDriveInterfaceTypeString(ccodeHardDrive);
                // The contains check keeps a drive from being listed twice under one interface
                // type, judged by CcodeHardDrive equality.
                if(completeReadyDriveMap.containsKey(interfaceType))
                {
                    List<CcodeHardDrive> ccodeHardDriveList = completeReadyDriveMap.get(interfaceType);
                    if(ccodeHardDriveList.contains(ccodeHardDrive)==false)
                    {
                        if(ccodeHardDriveList.add(ccodeHardDrive))
                        {
                            LOGGER.trace("Element added to list");
                        }
                    }
                }
                else
                {
                    // The first drive of an interface type creates that type's list.
                    List<CcodeHardDrive> ccodeHardDriveList=new ArrayList<CcodeHardDrive>();
                    if(ccodeHardDriveList.add(ccodeHardDrive)){
                        LOGGER.trace("Element added to list");
                    }
                    completeReadyDriveMap.put(interfaceType,ccodeHardDriveList);
                }
			}
		}

	}

    /**
     * The view is read-only at the map level only; the lists it returns remain mutable. A view
     * taken before setDedicatedSpareMap keeps showing the old map.
     */
    public Map<String,List<CcodeHardDrive>> getDedicatedSpareMap(){
        return Collections.unmodifiableMap(dedicatedSpareMap);
    }

    /**
     * Returns the live list; entries are added by addToReadyDrivesMap without a duplicate check.
     */
    public List<CcodeHardDrive> getSecureEraseDriveList(){
        return this.secureEraseDriveList;
    }

    public void setSecureEraseDriveList(List<CcodeHardDrive> secureEraseDriveList) {
        this.secureEraseDriveList = null;
         if(secureEraseDriveList != null)
         {
             this.secureEraseDriveList = secureEraseDriveList;
         }
    }

    /**
     * Unlike setCompleteReadyDriveMap, a null argument keeps the current map.
     */
    public void setDedicatedSpareMap(Map<String,List<CcodeHardDrive>> dedicatedSpareMap)
    {
        if(dedicatedSpareMap==null)
        {
            LOGGER.trace("dedicatedSpareMap is null");
            return;
        }
        this.dedicatedSpareMap=dedicatedSpareMap;
    }

    /**
     * The null check runs before taking LOCK, so a null drive never contends for the lock.
     */
    public void addToDedicatedSpareMap(CcodeHardDrive ccodeHardDrive){
        if(ccodeHardDrive==null)
        {
            LOGGER.trace("ccodeHardDrive is null");
            return;
        }
        // Uses the same static LOCK as addToReadyDrivesMap, so the two never interleave across any
        // adapter.
        synchronized (LOCK) {
            if (ccodeHardDrive.getState() == 8 || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
                return;
            }
            if (supports(331)) {
                if (ccodeHardDrive.isDriveDepopulationSupported()) {
                    if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Depopulating")) {
                        return;
                    }
                }
            }
            if (!supports(192)) {
                if (ccodeHardDrive.getBlockSizeAsString().equalsIgnoreCase("4K")) {
                    return;
                }
            }
            // Only dedicated spares are collected
            if (ccodeHardDrive.getSpareType()==2) {
                // Spare activation mode rejects state 0xFF or any predictive failure, as for ready
                // drives.
                if(isSpareActivationMode() && (ccodeHardDrive.getState() == 0xFF || ccodeHardDrive.getPredictiveFailureCount() > 0))
                {
                    return;
                }
                if (ccodeHardDrive.hasProgress()) {
                    return;
                }
                if (ccodeHardDrive.getSedSecurityStatus() == 1
                        || ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Data Locked")
                        || ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Locking Enabled")
                        || ccodeHardDrive.getSedQualStatus().equalsIgnoreCase("Failed Range Length Set")
                        || MaxviewUtil.containsIgnoreCase("Otherwise Owned", ccodeHardDrive.getSedOwnershipStatus())
                        || MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
                    return;
                }
                String interfaceType = MaxviewUtil.getDriveInterfaceTypeString(ccodeHardDrive);
                if (dedicatedSpareMap.containsKey(interfaceType)) {
                    List<CcodeHardDrive> ccodeHardDriveList = dedicatedSpareMap.get(interfaceType);
                    if (ccodeHardDriveList.contains(ccodeHardDrive) == false) {
                        if (ccodeHardDriveList.add(ccodeHardDrive)) {
                            LOGGER.trace("Element added to list");
                        }
                    }
                } else {
                    List<CcodeHardDrive> ccodeHardDriveList = new ArrayList<CcodeHardDrive>();
                    if (ccodeHardDriveList.add(ccodeHardDrive)) {
                        LOGGER.trace("Element added to list");
                    }
                    dedicatedSpareMap.put(interfaceType, ccodeHardDriveList);
                }
            }
        }
    }
    public boolean isNvmeDriveLabelModifiedRebootReason() {
		return this.nvmeDriveLabelModifiedRebootReason;
	}

	public void setNvmeDriveLabelModifiedRebootReason(boolean nvmeDriveLabelModifiedRebootReason) {
		if(this.nvmeDriveLabelModifiedRebootReason != nvmeDriveLabelModifiedRebootReason)
		{
			this.nvmeDriveLabelModifiedRebootReason = nvmeDriveLabelModifiedRebootReason;
		}
	}

    public int getControllerAdditionalStatus() {
        return controllerAdditionalStatus;
    }

    public void setControllerAdditionalStatus(int controllerAdditionalStatus) {
        if(this.controllerAdditionalStatus != controllerAdditionalStatus)
        {
            this.controllerAdditionalStatus = controllerAdditionalStatus;
        }
    }

    public int getNumberOfRemainingNVMeConfigUpdates() {
        return numberOfRemainingNVMeConfigUpdates;
    }

    public void setNumberOfRemainingNVMeConfigUpdates(int numberOfRemainingNVMeConfigUpdates) {
        if(this.numberOfRemainingNVMeConfigUpdates != numberOfRemainingNVMeConfigUpdates)
        {
            this.numberOfRemainingNVMeConfigUpdates = numberOfRemainingNVMeConfigUpdates;
        }
    }

    public int getNumaNode() {
        return numaNode;
    }

    public void setNumaNode(int numaNode) {
        if(this.numaNode != numaNode)
        {
            this.numaNode =  numaNode;
        }
    }

    // ------------------------------------------------------------------------
    // Controller state, statistics and counts the views and wizards read
    // ------------------------------------------------------------------------

    /** Why a failed controller (status 14) failed: 0 unknown, else the reason the agent reports. */
    private volatile int adapterState;
    private volatile boolean alarmSupported;
    private volatile boolean alarmEnabled;
    /** Legacy drive erase is allowed for drives on connectors in HBA, mixed or RAID mode. */
    private volatile boolean driveEraseOnHBAMode;
    private volatile boolean driveEraseOnMixedMode;
    private volatile boolean driveEraseOnRAIDMode;
    /** The localized statistics layout name (StatsVersionNull/Two/Three), set by CcodeCallHomeParser. */
    private volatile String statisticsVersion;
    /** Command counts of the statistics log by bucket (cmdCnt0, cmdCnt1, cmdCnt2, cmdCnt4 ... cmdCnt512). */
    private Hashtable cmdCnt = new Hashtable();

    private volatile int averageDirtyCacheLines;
    private volatile int averageFreeLargestXbufSectors;
    private volatile int averageFreeTotalXbufSectors;
    private volatile int averageFreeLogicalRequests;
    private volatile int averageFreePhysicalRequests;
    private volatile int averageFreeProcessorRam;
    private volatile int averageLockedStripes;
    private volatile int averageLockedStripesWaiting;
    private volatile int averageWriteCacheSectorsAvailable;
    private volatile int commandListCount;
    private volatile int commandListLatency;
    private volatile int logicalRequestCount;
    private volatile int maxOutstandingCmdLists;
    private volatile int maxDmaTransferQueueDepth;
    private volatile int percentTimeWaitingForDma;
    private volatile int sampleInterval;
    private volatile int structureVersion;
    private volatile int volumeMask;
    private volatile int SSDCachePages;
    private volatile int pagesOnFetchList;
    private volatile int fetchcandidates;
    private volatile int candidateReplacements;
    private volatile int pagesOnDirtyList;
    private volatile int pagesOnFailedList;
    private volatile long percentActive;
    private volatile long percentBusy;

    public int getAdapterState() {
        return adapterState;
    }

    public void setAdapterState(int adapterStateIN) {
        adapterState = adapterStateIN;
    }

    public boolean isAlarmSupported() {
        return alarmSupported;
    }

    public void setAlarmSupported(boolean alarmSupportedIN) {
        alarmSupported = alarmSupportedIN;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(boolean alarmEnabledIN) {
        alarmEnabled = alarmEnabledIN;
    }

    public boolean isDriveEraseOnHBAMode() {
        return driveEraseOnHBAMode;
    }

    public void setDriveEraseOnHBAMode(boolean value) {
        driveEraseOnHBAMode = value;
    }

    public boolean isDriveEraseOnMixedMode() {
        return driveEraseOnMixedMode;
    }

    public void setDriveEraseOnMixedMode(boolean value) {
        driveEraseOnMixedMode = value;
    }

    public boolean isDriveEraseOnRAIDMode() {
        return driveEraseOnRAIDMode;
    }

    public void setDriveEraseOnRAIDMode(boolean value) {
        driveEraseOnRAIDMode = value;
    }

    /** Never null: before a statistics log was read it is the localized StatsVersionNull text. */
    public String getStatisticsVersion() {
        return statisticsVersion != null ? statisticsVersion : JCRMUtil.nls("StatsVersionNull");
    }

    public void setStatisticsVersion(String version) {
        statisticsVersion = version;
    }

    /** The phy of this adapter with the given ID, or null. */
    public SASPhy getPhy(short phyID) {
        for (Iterator iter = getPhys(); iter.hasNext();) {
            SASPhy phy = (SASPhy) iter.next();
            if (phy.getPhyID() == phyID) {
                return phy;
            }
        }
        return null;
    }

    /** Drives whose erase has completed (state 131) and that wait to be enabled again. */
    public int getEnableEraseDriveCount() {
        int count = 0;
        for (Object drive : getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))) {
            if (drive instanceof CcodeHardDrive && ((CcodeHardDrive) drive).getState() == 131) {
                count++;
            }
        }
        return count;
    }

    /** Enclosures of this adapter, each counted once however many enclosure devices report it. */
    public int getEnclosureCount() {
        return Collections.list(enumerateEnclosurePeerGroups()).size();
    }

    /** Enclosure devices (device type 3) of this adapter. */
    public int getTotalEnclosureCount() {
        return getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3)).size();
    }

    /** UBM backplanes (device type 10) of this adapter. */
    public int getTotalUBMBackplaneCount() {
        return getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(10)).size();
    }

    /** Devices that are neither drives, enclosures nor backplanes (tape drives, CD-ROMs, ...). */
    public int getOtherPhysicalDeviceCount() {
        int count = 0;
        for (Object device : getPhysicalDeviceCollection(null)) {
            int type = ((PhysicalDevice) device).getDeviceType();
            if (type != 0 && type != 3 && type != 10) {
                count++;
            }
        }
        return count;
    }

    /** Arrays holding an activated split mirrored logical device. */
    public int getSplitMirroredArrayCount() {
        int count = 0;
        for (Object array : getArrayCollection(null)) {
            if (array instanceof CcodeArray && ((CcodeArray) array).isArrayContainsActivatedSplitMirroredLogical()) {
                count++;
            }
        }
        return count;
    }

    /** The logical devices that hold data, that is all but the maxCache (cache) devices. */
    public Vector getDataLogicalDriveCollection(LogicalDriveFilterIntf filter) {
        Vector dataDrives = new Vector();
        for (Object drive : getLogicalDriveCollection(filter)) {
            if (!(drive instanceof CcodeLogicalDrive) || !"Cache".equalsIgnoreCase(((CcodeLogicalDrive) drive).getDriveType())) {
                dataDrives.add(drive);
            }
        }
        return dataDrives;
    }

    /** True when no connector can change its mode, so the connectors have one mode only. */
    public boolean isConnectorHasOneMode() {
        for (SASConnector connector : getSASConnectors()) {
            if (connector.isConnectorModechangeSupported()) {
                return false;
            }
        }
        return true;
    }

    public Integer getCmdCnt(String bucket) {
        Object count = cmdCnt.get(bucket);
        return count != null ? (Integer) count : Integer.valueOf(0);
    }

    public void setCmdCnt(Hashtable cmdCntIN) {
        cmdCnt = cmdCntIN == null ? new Hashtable() : cmdCntIN;
    }

    public int getAverageDirtyCacheLines() {
        return averageDirtyCacheLines;
    }

    public void setAverageDirtyCacheLines(int value) {
        averageDirtyCacheLines = value;
    }

    public int getAverageFreeLargestXbufSectors() {
        return averageFreeLargestXbufSectors;
    }

    public void setAverageFreeLargestXbufSectors(int value) {
        averageFreeLargestXbufSectors = value;
    }

    public int getAverageFreeTotalXbufSectors() {
        return averageFreeTotalXbufSectors;
    }

    public void setAverageFreeTotalXbufSectors(int value) {
        averageFreeTotalXbufSectors = value;
    }

    public int getAverageFreeLogicalRequests() {
        return averageFreeLogicalRequests;
    }

    public void setAverageFreeLogicalRequests(int value) {
        averageFreeLogicalRequests = value;
    }

    public int getAverageFreePhysicalRequests() {
        return averageFreePhysicalRequests;
    }

    public void setAverageFreePhysicalRequests(int value) {
        averageFreePhysicalRequests = value;
    }

    public int getAverageFreeProcessorRam() {
        return averageFreeProcessorRam;
    }

    public void setAverageFreeProcessorRam(int value) {
        averageFreeProcessorRam = value;
    }

    public int getAverageLockedStripes() {
        return averageLockedStripes;
    }

    public void setAverageLockedStripes(int value) {
        averageLockedStripes = value;
    }

    public int getAverageLockedStripesWaiting() {
        return averageLockedStripesWaiting;
    }

    public void setAverageLockedStripesWaiting(int value) {
        averageLockedStripesWaiting = value;
    }

    public int getAverageWriteCacheSectorsAvailable() {
        return averageWriteCacheSectorsAvailable;
    }

    public void setAverageWriteCacheSectorsAvailable(int value) {
        averageWriteCacheSectorsAvailable = value;
    }

    public int getCommandListCount() {
        return commandListCount;
    }

    public void setCommandListCount(int value) {
        commandListCount = value;
    }

    public int getCommandListLatency() {
        return commandListLatency;
    }

    public void setCommandListLatency(int value) {
        commandListLatency = value;
    }

    public int getLogicalRequestCount() {
        return logicalRequestCount;
    }

    public void setLogicalRequestCount(int value) {
        logicalRequestCount = value;
    }

    public int getMaxOutstandingCmdLists() {
        return maxOutstandingCmdLists;
    }

    public void setMaxOutstandingCmdLists(int value) {
        maxOutstandingCmdLists = value;
    }

    public int getMaxDmaTransferQueueDepth() {
        return maxDmaTransferQueueDepth;
    }

    public void setMaxDmaTransferQueueDepth(int value) {
        maxDmaTransferQueueDepth = value;
    }

    public int getPercentTimeWaitingForDma() {
        return percentTimeWaitingForDma;
    }

    public void setPercentTimeWaitingForDma(int value) {
        percentTimeWaitingForDma = value;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public void setSampleInterval(int value) {
        sampleInterval = value;
    }

    public int getStructureVersion() {
        return structureVersion;
    }

    public void setStructureVersion(int value) {
        structureVersion = value;
    }

    public int getVolumeMask() {
        return volumeMask;
    }

    public void setVolumeMask(int value) {
        volumeMask = value;
    }

    public int getSSDCachePages() {
        return SSDCachePages;
    }

    public void setSSDCachePages(int value) {
        SSDCachePages = value;
    }

    public int getPagesOnFetchList() {
        return pagesOnFetchList;
    }

    public void setPagesOnFetchList(int value) {
        pagesOnFetchList = value;
    }

    public int getFetchcandidates() {
        return fetchcandidates;
    }

    public void setFetchcandidates(int value) {
        fetchcandidates = value;
    }

    public int getCandidateReplacements() {
        return candidateReplacements;
    }

    public void setCandidateReplacements(int value) {
        candidateReplacements = value;
    }

    public int getPagesOnDirtyList() {
        return pagesOnDirtyList;
    }

    public void setPagesOnDirtyList(int value) {
        pagesOnDirtyList = value;
    }

    public int getPagesOnFailedList() {
        return pagesOnFailedList;
    }

    public void setPagesOnFailedList(int value) {
        pagesOnFailedList = value;
    }

    public long getPercentActive() {
        return percentActive;
    }

    public void setPercentActive(long value) {
        percentActive = value;
    }

    public long getPercentBusy() {
        return percentBusy;
    }

    public void setPercentBusy(long value) {
        percentBusy = value;
    }
}
