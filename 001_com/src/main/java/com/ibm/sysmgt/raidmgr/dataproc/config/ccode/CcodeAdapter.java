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

/**
 * This file holds a section of the CcodeAdapter class: its constants and
 * state fields, which describe a storage controller's identity, firmware,
 * cache, power, encryption and sensor settings.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf
{
	/**
	 * Serialized adapters can only be read back by a class with this same value. Changing it makes
	 * previously written instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 832597519548232997L;
	private static final MaxViewLogger LOGGER=JCRMLogger.getRaidLogger();
	
	/**
     * OEM id for Missing00
     */
	public static final int OEM_MISSING_00 = (int) 0x00;
	
	/**
     * OEM id for Adaptec
     */
	public static final int OEM_ADAPTEC = (int) 0x10;
	
	/**
     * OEM id for ICP
     */
	public static final int OEM_ICP = (int) 0x18;
	
	/**
     * OEM id for FSC
     */
	public static final int OEM_FSC = (int) 0x20;
	
	/**
     * OEM id for DWS
     */
	public static final int OEM_DWS = (int) 0x30;
	
	/**
     * OEM id for DELL
     */
	public static final int OEM_DELL = (int) 0x40;
	
	/**
     * OEM id for HP
     */
	public static final int OEM_HP = (int) 0x50;
	
	/**
     * OEM id for IBM
     */
	public static final int OEM_IBM = (int) 0x60;
	
	/**
     * OEM id for LEGEND
     */
	public static final int OEM_LEGEND = (int) 0x70;
	
	/**
     * OEM id for HITACHI
     */
	public static final int OEM_HITACHI = (int) 0x80;
	
	/**
     * OEM id for ESG
     */
	public static final int OEM_ESG = (int) 0x90;
	
	/**
     * OEM id for SUN
     */
	public static final int OEM_SUN = (int) 0xA0;
	
	/**
     * OEM id for MISSING FF
     */
	public static final int OEM_MISSING_FF = (int) 0xff;
	
	 /**
	  * Volatile makes each single read or write visible across threads. A read followed by a
	  * dependent write, such as a toggle or an increment, is still not atomic.
	  */
	 private volatile boolean   automaticFailover;
	 private volatile boolean   unattended;
	 private boolean   clustering;
	 private volatile boolean   copyBack;
	 private volatile boolean   preserveCache;
	 private volatile int preserveCacheState;        		// a la enum setting integer
	 private volatile int preserveCachePercentage;
		
	    private String adapterTypeKey;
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
	     * Starts at -1, not the int default 0. A check for -1 finds the value before any
	     * assignment.
	     */
	    private   volatile int     funcMode                             = -1;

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
	    private   volatile boolean  isBLBUPresent           = false;
	    
		private   int     batteryPercentCharged;
		private   int	  batteryMinutesRemaining;
		private volatile boolean dataScrubbingActive;
	
		private          volatile String displayName                           = null;
		private   int     alarmState;
		private   String  serialNumber;
		private volatile    String  controllerWWN;
		private   String  fsaVersion;
		private volatile	String  fsaBuildNum;
		private   String  driverBuildNum;
		private   String  firmwareBuildNum;
		private   String  biosBuildNum;
		private volatile	String cpldVersionLoaded;
		private volatile    int cpldVersionInFlash;
		private volatile    String seepromVersionLoaded;
		private volatile    int seepromVersionInFlash;
		
		private volatile    int      oemID;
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
	    private   Vector                 dddLog;                             // for Defective Data Descriptor Log
	    private   String partNumber;
	    private   String FRU;
	    private   String batteryFRU;
	    private   String ecVersion;
	    
	    private volatile   boolean batteryOverTemperature;
	    private volatile   int     cpuTemperature;
	    private volatile   int     cpuTempThresholdHi;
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
		 * Both drive cache modes start at 2, not 0, so code must not assume a fresh adapter holds
		 * 0 here.
		 */
		private   volatile int     sataHDCacheMode = 2;
		private   volatile int     sasHDCacheMode = 2;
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
		private   volatile int superCapBUStatus;
		private   volatile int superCapBUStorageStatus;
		private   volatile int superCapBUFuelStatus;
		private   volatile int superCapBUFuelCurrentTemp;
		private   volatile int superCapBUFuelTempThreshold;
		private   volatile boolean isSuperCap;
		private   volatile boolean isSuperCapTempThreshold;
		private   volatile int backgroundCoherencyCheckStatus;
		private	  volatile boolean maxCacheDirtyStatus;
		private	  volatile int bsuperCapBUFuelChargeLevel; 
		private	  volatile int bsuperCapBUFuelLifeTimeEstimate; 
		private   volatile int 	featSuperCapLifeEstimation; 
		private   volatile int highestSeverity;
		private volatile int globalPhysicalDevicesWriteCachePolicy;
		private volatile int globalMaxSASPhyLinkRate;
		private volatile int featSmartHistoryLog;
		private volatile boolean	controllerModeSupportsMaxCache;
		private volatile int taskPriority;
		private volatile int pmStayAwakeStart;
    	private volatile int pmStayAwakeStop;
    	private volatile	int fsaOemId;
    	private volatile	String fsaApiVersion;
    	private volatile String fsaPCIBusID;
    	private volatile String vpdECVersion;
    	private volatile boolean pmStayAwakeEnabled;
    	private volatile boolean copyBackEnabled;
    	private volatile int featSmartHBASupport;
    	private volatile int featAlarmSupport;
    	private volatile boolean runTimeBIOSEnabled;
    	private volatile boolean arrayBBSSupportEnabled;
    	private volatile boolean physicalDrivesDisplayedDuringPOSTEnabled;
    	private volatile int backplaneMode;
    	private volatile int biosHaltOnMissingDriveCount;
    	private volatile String superCapSerialNumber;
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
	    private volatile boolean waitForCacheRoom;
	    private volatile int postPromptTimeout;
	    private volatile int readCachePercentage;
	    private volatile int writeCachePercentage;
	    private volatile boolean noBatteryWriteCache;
	    private volatile String ssdCachingVersion;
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
		private volatile String	cacheState;	
		private volatile boolean encryptionEnabled;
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
		private volatile boolean encryptionControllerLocked;
		private volatile boolean encryptionHasSuspendedControllerPassword;
		private volatile int	 encryptionControllerPasswordUnlockAttemptsRemaining;
		private volatile int	 encryptionCryptoPasswordUnlockAttemptsRemaining;
		private volatile int	 encryptionUserPasswordUnlockAttemptsRemaining;
		private volatile boolean encryptionLDLockedMissingControllerPwd;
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
		private volatile int encryptedLogicalDeviceWithoutKeyCount=0;
		private volatile String wwn;
		private volatile String physicalDeviceBootTypeConnectorName;
		private volatile boolean containsLogicalWithImproperlyConnectedDrive = false;
		private volatile boolean containsLogicalDeviceInAbnormalState;
		private volatile  boolean connectorPhyInformationUnknown;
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
		private volatile  String physicalDeviceOSPartitionConnectorName;
		private volatile  boolean nativeDataOfNVMe;
		private volatile  int nameSpaceCountOfNVMe;

		private volatile int maxNVMeStripeSizeKB;
		private volatile int hostBusTypeVersion;
		private volatile int transformationCacheSize;

		/**
		 * Every active/pending pair from here on starts at the same value. Code that compares the
		 * two to detect a pending change sees none until one side is assigned.
		 */
		private volatile int activeI2CAddress=-1;
		private volatile int pendingI2CAddress=-1;
		private volatile int activeOutOfBandInterface=-1;
		private volatile int pendingOutOfBandInterface=-1;
		/**
		 * The clock speed pair starts at the string "Unknown" instead of null, so it can be
		 * compared or shown before a real speed is stored.
		 */
		private volatile String activeI2CClockSpeed="Unknown";
		private volatile String pendingI2CClockSpeed="Unknown";
		
		private volatile int activeI2CClockStretchingStatus=-1;
		private volatile int pendingI2CClockStretchingStatus=-1;
		private volatile int activeSMBusDeviceType=-1;
		private volatile int pendingSMBusDeviceType=-1;
		
		private volatile int activeSMBusChannel=-1;
		private volatile int pendingSMBusChannel=-1;
		private volatile  int  activeStaticEID=-1;
		private volatile int pendingStaticEID=-1;
		
		private volatile int activeVDMNotification=-1;
		private volatile int pendingVDMNotification=-1;
		private volatile int discoveryProtocolChangeOperationSupportCount;
		private volatile boolean rebootRequiredForBackplaneDiscoveryProtocol;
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
		
		// SED Encryption at Controller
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
		private List<String> spdmValidAndSealedSlotStatusList= new ArrayList<String>();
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
		private String  norFlashType;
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
	
}
