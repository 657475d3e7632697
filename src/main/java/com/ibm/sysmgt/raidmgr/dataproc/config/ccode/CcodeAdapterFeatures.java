/*
 * Holds one adapter's feature capabilities as a flat set of volatile int fields, plus two long
 * option fields and one boolean, each read and written through its own getter and setter. An
 * instance starts from one of two constructors. The no-argument constructor leaves every
 * capability at 0. The int constructor fills in a fixed default profile in which some RAID,
 * expand, morph, stripe, build and cache items are 1 and the rest 0. Callers then overwrite single
 * values through the setters, which store any value without a range check. clone gives an
 * independent copy because every instance field is primitive, and toDebugString renders a selected
 * subset of the fields as labelled lines.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

/**
 * Class that represents feature support bits associated with an
 * adapter.
 */
public class CcodeAdapterFeatures  implements Cloneable, MaxViewConstants, Debuggable { 

	/**
	 * Shared by every instance and used only by the int constructor, to trace an adapter type
	 * other than Integer.MAX_VALUE. Being static, it is not part of the per-instance state that
	 * clone copies.
	 */
	private static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Integer.MAX_VALUE after the no-argument constructor, otherwise whatever the int constructor
	 * or setAdapterType stored. No default of any other field depends on it, so the int
	 * constructor builds the same profile for every type value.
	 */
	private volatile int adapterType;
	/**
	 * The RAID level fields carry explicit 0 initializers, which run before either constructor
	 * body. The no-argument constructor keeps them at 0, and the int constructor then overwrites
	 * most of them. raid1ADM and raid10ADM are never assigned by a constructor, so they stay 0
	 * until their setters run. Each field is volatile on its own, so a reader sees the latest
	 * write to that field but gets no consistent snapshot across several fields being updated in
	 * turn.
	 */
	private volatile int raid0 = 0;
	private volatile int raid1 = 0;
	/**
	 * raid1ADM and raid10ADM have setters and getters but no line in toDebugString, so their
	 * values show only through the getters.
	 */
	private volatile int raid1ADM = 0;
	private volatile int raid1E = 0;
	private volatile int raid5 = 0;
	private volatile int raid5EE = 0;
	private volatile int raid6 = 0;
	private volatile int raid6RS = 0;
	private volatile int raid10 = 0;
	private volatile int raid10ADM = 0;
	private volatile int raid50 = 0;
	private volatile int raid60 = 0;
	private volatile int raid60RS = 0;
	/**
	 * jbod and hbaMode are not assigned by either constructor and start at 0. toDebugString prints
	 * jbod under "JBOD Firmware" but has no line for hbaMode.
	 */
	private volatile int jbod;
	private volatile int hbaMode;
	/**
	 * jbodDriver is the one field outside the RAID, expand, morph, stripe, build and cache groups
	 * that the int constructor sets to 1.
	 */
	private volatile int jbodDriver;
	/**
	 * Both ultra fields are set to 0 explicitly by the int constructor and printed by
	 * toDebugString.
	 */
	private volatile int ultra160scsi;
	private volatile int ultra320scsi;
	/**
	 * Expand flags are kept apart from the level flags. The int constructor sets expandRaid5EE and
	 * expandRaid6 to 1 while raid5EE and raid6 stay 0, so one cannot be derived from the other.
	 * expandRaid6RS and expandRaid60RS are never assigned by a constructor.
	 */
	private volatile int expandRaid0;
	private volatile int expandRaid1;
	private volatile int expandRaid1E;
	private volatile int expandRaid5;
	private volatile int expandRaid5EE;
	private volatile int expandRaid6;
	private volatile int expandRaid6RS;
	private volatile int expandRaid10;
	private volatile int expandRaid50;
	private volatile int expandRaid60RS;
	/**
	 * Morph flags are named source level to target level, with one field per listed pair. A pair
	 * with no field, such as 10 to 1, has no getter to ask. The pairs 5 to 6RS, 6 to 6RS, 6RS to 5
	 * and 6RS to 6RS are not assigned by either constructor and start at 0.
	 */
	private volatile int morphRaid0ToRaid0;
	private volatile int morphRaid0ToRaid1;
	private volatile int morphRaid0ToRaid5;
	private volatile int morphRaid0ToRaid10;
	private volatile int morphRaid1ToRaid0;
	private volatile int morphRaid1ToRaid1;
	private volatile int morphRaid1ToRaid5;
	private volatile int morphRaid1ToRaid10;
	private volatile int morphRaid1EToRaid1E;
	private volatile int morphRaid5ToRaid0;
	private volatile int morphRaid5ToRaid5;
	private volatile int morphRaid5ToRaid10;
	private volatile int morphRaid5ToRaid5EE;
	private volatile int morphRaid5ToRaid6;
	private volatile int morphRaid5ToRaid6RS;
	private volatile int morphRaid5EEToRaid5;
	private volatile int morphRaid5EEToRaid5EE;
	private volatile int morphRaid6ToRaid5;
	private volatile int morphRaid6ToRaid6;
	private volatile int morphRaid6ToRaid6RS;
	private volatile int morphRaid6RSToRaid5;
	private volatile int morphRaid6RSToRaid6RS;
	private volatile int morphRaid10ToRaid0;
	private volatile int morphRaid10ToRaid5;
	private volatile int morphRaid10ToRaid10;
	private volatile int morphRaid50ToRaid0;
	private volatile int morphRaid50ToRaid5;
	private volatile int morphRaid50ToRaid10;
	private volatile int morphRaid50ToRaid50;
	/**
	 * One flag per stripe size, from 8 up to 1024, with each size double the one before. The int
	 * constructor sets every size except stripe8 to 1.
	 */
	private volatile int stripe8;
	private volatile int stripe16;
	private volatile int stripe32;
	private volatile int stripe64;
	private volatile int stripe128;
	private volatile int stripe256;
	private volatile int stripe512;
	private volatile int stripe1024;
	/**
	 * recalibrateBattery and clustering are set to 0 by the int constructor and printed by
	 * toDebugString.
	 */
	private volatile int recalibrateBattery;
	private volatile int clustering;
	/**
	 * The three build flags are all set to 1 by the int constructor and are independent of one
	 * another.
	 */
	private volatile int buildClear;
	private volatile int buildNormal;
	private volatile int buildQuick;
	/**
	 * cacheSupport and readCacheChangeable are separate from featCacheSupport and
	 * featReadCacheChangeable, which are declared further down. The int constructor sets only this
	 * pair to 1, and toDebugString prints only this pair.
	 */
	private volatile int cacheSupport;
	private volatile int readCacheChangeable;
	/**
	 * The only long fields. Neither constructor sets them and toDebugString does not print them,
	 * so they read 0 until their setters store a 64-bit value.
	 */
	private volatile long fsaSupportedOptions1;
	private volatile long fsaSupportedOptions2;
	/**
	 * The int constructor sets the fields from falcon down to longSerialNumber to 0 explicitly,
	 * which matches the default the no-argument constructor already leaves.
	 */
	private volatile int falcon;
	private volatile int snapshot;
	private volatile int snapshotMap;
	private volatile int mixedTechnologyArrays;
	private volatile int sataProtectSasArrays;
	private volatile int sasProtectSataArrays;
	private volatile int copyBack;
	private volatile int preserveCache;
	private volatile int tb512;
	private volatile int addFeature;
	private volatile int secureErase;
	private volatile int heatSensor;
	private volatile int mirrorFastInit;
	private volatile int longSerialNumber;
	private volatile int enableHDDCache;
	/**
	 * Named as a day count rather than a flag. Neither constructor sets it, so it reads 0 until
	 * setDataScrubbingRateInDays stores a value, and no check limits it to positive numbers.
	 */
	private volatile int dataScrubbingRateInDays;
	/**
	 * forceOnline, noBuild and monitorArchive are never assigned by a constructor, but
	 * toDebugString prints all three.
	 */
	private volatile int forceOnline;
	private volatile int noBuild;
	private volatile int monitorArchive;
	/**
	 * Distinct from featPhysicalDeviceTemperatureSupport declared below. The int constructor sets
	 * this one to 0, and toDebugString's temperature line reads the feat-prefixed field instead.
	 */
	private volatile int physicalDeviceTemperatureSupport;
	/**
	 * The only boolean field. It is false after both constructors, is read through
	 * isHasLockedFeature, and is not printed by toDebugString.
	 */
	private volatile boolean hasLockedFeature;
	/**
	 * Holds a value rather than a yes or no flag by its name. It is 0 after both constructors, and
	 * its setter stores any int unchanged.
	 */
	private volatile int defaultLDTaskPriority;
	private volatile int performanceMode;
	private volatile int fwRawBlink;
	private volatile int ioStatistics;
	private volatile int powerMgt;
	/**
	 * multiinit and protectUnprotect are set to 0 by the int constructor and printed by
	 * toDebugString as "Multi-INIT" and "IO Protect and Unprotect".
	 */
	private volatile int multiinit;
	private volatile int protectUnprotect;
	private volatile int maxCacheFlushAndFetchRate;
	private volatile int downgradeFirmwareSupported;
	private volatile int advancedIOMonitoringSupported;
	private volatile int advancedIOMonitoringResetSupported;
	/**
	 * maxCacheReadCachePoolSizeSupported is the one field in this group that the int constructor
	 * does not assign and that toDebugString does not print.
	 */
	private volatile int maxCacheSupported;
	private volatile int maxCacheWriteCacheSupported;
	private volatile int maxCacheReadCachePoolSizeSupported;
	/**
	 * The mc3 fields and mcC3ForceOnline are never assigned by a constructor, so they start at 0,
	 * and none of them appears in toDebugString.
	 */
	private volatile int mc3Supported;
	private volatile int mc3NRWBCSupported;
	private volatile int mc3Raid0;
	private volatile int mc3Raid1;
	private volatile int mc3Raid1E;
	private volatile int mc3Raid5;
	private volatile int mc3PowerManagement;
	private volatile int mcC3ForceOnline;
	private volatile int userdefinedSPM;
	private volatile int superCapLifeEstimationSupported;
	/**
	 * These two global fields are the only feat-prefixed fields that the int constructor assigns,
	 * both to 0. toDebugString prints both.
	 */
	private volatile int featGlobalPhysicalDevicesWriteCachePolicy;
	private volatile int featGlobalMaxSASPhyLinkRate;
	private volatile int featPhysicalDeviceTemperatureSupport;
	private volatile int block4K;
	/**
	 * smartHistoryLog, alarmSupport and block4K are never assigned by a constructor and are not
	 * printed by toDebugString.
	 */
	private volatile int smartHistoryLog;
	/**
	 * simpleVolumeMode and smartHBASupport are set to 0 by the int constructor and printed by
	 * toDebugString under their field names.
	 */
	private volatile int simpleVolumeMode;
	private volatile int smartHBASupport;
	private volatile int alarmSupport;
	private volatile int cpldUpdateFeature;
	/**
	 * An int value rather than a flag by its name. It is 0 after both constructors and is printed
	 * by toDebugString.
	 */
	private volatile int seepromVersion;
	/**
	 * From here on, every field is left at 0 by both constructors and changes only through its
	 * setter. Of these, toDebugString prints only the latency, NVMe PCI info, degraded
	 * performance, queue depth, inconsistency event notification, over-provisioning and logical
	 * drive move fields.
	 */
	private volatile int featSmartArrayController;
	private volatile int featSmartArrayRapidParityInitSupport;
	private volatile int featVerifyWriteSupport;
	private volatile int featI2CGetSupport;
	private volatile int featHBAModeLEDSupport;
	private volatile int featGreenBackupSupport;
	private volatile int featSupercapPropertySupport;
	private volatile int featWriteCacheBypassThresholdSupport;
	/**
	 * featSmartCacheSupport and the per-level smart cache fields are independent ints. A level
	 * flag can be 1 while featSmartCacheSupport stays 0, as no code here links them.
	 */
	private volatile int featSmartCacheSupport;
	private volatile int featSmartCacheRaid1;
	private volatile int featSmartCacheRaid10;
	private volatile int featSmartCacheRaid5;
	private volatile int featSmartCacheRaid50;
	private volatile int featSmartCacheRaid6;
	private volatile int featSmartCacheRaid60;
	private volatile int featCacheSupport;
	private volatile int featReadCacheChangeable;
	private volatile int featTemperatureSensorSupport;
	/**
	 * Each encryption field has its own setter. Enabling featEncryptionSupport does not change the
	 * password, remote key management, express mode, key cache or volatile key fields.
	 */
	private volatile int featEncryptionSupport;
	private volatile int featEncryptionControllerPasswordSupport;
	private volatile int featEncryptionRemoteKeyManagementSupport;
	private volatile int featEncryptionExpressModeSupport;
	/**
	 * Sanitize support is split into a controller flag, per-mode flags and lock flags. All of them
	 * start at 0 and are set separately.
	 */
	private volatile int featControllerSanitizeSupport;
	private volatile int featSanitizeOnHBAModeSupport;
	private volatile int featSanitizeOnMixedModeSupport;
	private volatile int featSanitizeOnRAIDModeSupport;
	private volatile int featSanitizeLockAntiFreezeSupport;
	private volatile int featSanitizeLockFreezeSupport;
	private volatile int featSSDIOBypassDriverSupport;
	private volatile int featSmartPoll;
	private volatile int featPowerModeSupport;
	private volatile int featDualDomainPathSupported;
	private volatile int featRunTimeConnectorModeChangeSupport;
	private volatile int featSurvivalModeSupport;
	/**
	 * The general cache line flag and the 64KB, 128KB and 256KB size flags are stored separately,
	 * with no rule tying a size flag to the general one.
	 */
	private volatile int featSSDCachingCacheLineSupport;
	private volatile int featSSDCaching64KBCacheLineSupport;
	private volatile int featSSDCaching128KBCacheLineSupport;
	private volatile int featSSDCaching256KBCacheLineSupport;
	private volatile int featInconsistencyRepairPolicySupport;
	private volatile int featRecoverCacheModuleSupport;
	private volatile int featRecoverCacheOperationSupport;
	/**
	 * featDriveWCPolicySupport and its Configured, Unconfigured, HBA, SAS, SATA and NVME variants
	 * are independent ints. Setting the general flag leaves every variant as it was.
	 */
	private volatile int featDriveWCPolicySupport;
	private volatile int featDriveWCPolicySupportConfigured;
	private volatile int featDriveWCPolicySupportUnconfigured;
	private volatile int featDriveWCPolicySupportHBA;
	private volatile int featDriveWCPolicySupportSAS;
	private volatile int featDriveWCPolicySupportSATA;
	private volatile int featDriveWCPolicySupportNVME;
	private volatile int featBootConnectorSupport;
	private volatile int featOFASupport;
	private volatile int featNVMeSupport;
	private volatile int featNVMeConfigurationSupport;
	private volatile int featOOBInterfaceSettingSupport;
	private volatile int featDriveErrorCounterSupport;
	private volatile int featSoftwareRAIDSupport;
	private volatile int featBackplaneDiscoveryProtocolSupport;
	private volatile int featExpanderMinimumScanDurationSupport;
	private volatile int featPersistentEventLog;
	private volatile int featDriveWCPolicyUnchangedSupport;
	private volatile int featSedRefreshSecurityStatusSupport;
	private volatile int featSEDInfoSupported;
	private volatile int featBackplaneDirectAttachSupport;
	/**
	 * featSEDEncryptionSupport, its local and remote mode fields and
	 * featSEDEncryptionRKMRekeySupport declared further down are each set by their own call.
	 */
	private volatile int featSEDEncryptionSupport;
	private volatile int featSEDEncryptionLocalModeSupport;
	private volatile int featSEDEncryptionRemoteModeSupport;
	private volatile int featPowerLessTransformationSupport;
	private volatile int featMaxReadRequestSizeSupport;
	private volatile int featMaxPayloadSizeSupport;
	private volatile int featLastVolumeSurfaceScanDateTimeSupport;
	private volatile int featMaxCryptoRemoteKeyManagementSupport;
	private volatile int featEncryptionKeyCacheSupport;
	private volatile int featPersistentEventLogPolicySettingSupport;
	private volatile int featMultiActuatorSupport;
	private volatile int featEncryptionVolatileKeySupport;
	private volatile int featUEFIHealthReportingModeSupport;
	/**
	 * Six SPDM capability fields, each with its own getter and setter and no link between them.
	 */
	private volatile int featControllerSPDMGetControllerInfoSupported;
	private volatile int featControllerSPDMGetSlotInfoSupported;
	private volatile int featControllerSPDMGetCertificateChainSupported;
	private volatile int featControllerSPDMSetSecurityCertificateSupported;
	private volatile int featControllerSPDMInvalidateSlotSupported;
	private volatile int featControllerSPDMAuthorityKeySupported;	
	private volatile int featControllerSpinDownSparesPolicySupported;
	private volatile int featNvmeSmartDataSupported;
	private volatile int featControllerNANDFlashTypeSupport;
	private volatile int featControllerNORFlashTypeSupport;
	private volatile int featLatencySupport;
	private volatile int featNVMePCIInfoSupport;
	private volatile int featDegradedPerformanceOptimizationSupport;
	private volatile int featQueueDepthSupport;
	private volatile int featInconsistencyEventNotificationSupport;
	private volatile int featOverProvisioningOptimizationSupport;
	private volatile int featControllerSupportsLogicalDriveMove;
	/**
	 * Four XLR fields follow, for slot info and for slot get, add and remove. Together with the
	 * PCI slot label field further down, each is read and written through its own accessor pair.
	 */
	private volatile int featControllerSupportsXLRManagedNVMeSlotInfo;
	private volatile int featControllerXLRManagedSlotGetSupported;
	private volatile int featControllerXLRManagedSlotAddSupported;
	private volatile int featControllerXLRManagedSlotRemoveSupported;
	/**
	 * One general PHY link rate flag plus three maximum rate flags. A rate flag can be 1 whatever
	 * the general flag holds.
	 */
	private volatile int featControllerSupportsPHYLinkRates;
	private volatile int featControllerSupportsMaxPhyLinkRate6G;
	private volatile int featControllerSupportsMaxPhyLinkRate12G;
	private volatile int featControllerSupportsMaxPhyLinkRate24G;
	/**
	 * One general PCIe data rate flag plus internal and external flags for Gen3 to Gen5, six rate
	 * flags in all, each stored separately.
	 */
	private volatile int featControllerSupportsPCIeDataRates;
	private volatile int featControllerSupportsInternalPCIeDataRateGen3;
	private volatile int featControllerSupportsInternalPCIeDataRateGen4;
	private volatile int featControllerSupportsInternalPCIeDataRateGen5;
	private volatile int featControllerSupportsExternalPCIeDataRateGen3;
	private volatile int featControllerSupportsExternalPCIeDataRateGen4;
	private volatile int featControllerSupportsExternalPCIeDataRateGen5;
	private volatile int featControllerSupportsArrayMiddleVolumeDelete;
	private volatile int featControllerDriverSerialOutputBufferSupport;
	/**
	 * The array operation fields, from drive removal to drive swap, are independent of the morph
	 * and expand flags above. Setting one changes nothing else.
	 */
	private volatile int featControllerSupportsArrayDriveRemoval;
	private volatile int featControllerSupportsArrayDriveAdd;
	private volatile int featControllerSupportsStripeMigration;
	private volatile int featControllerSupportsRAIDMigration;
	private volatile int featControllerSupportsLogicalDriveExtension;
	private volatile int featControllerSupportsArrayHeal;
	private volatile int featControllerSupportsArrayDriveSwap;
	private volatile int featControllerSupportsXLRManagedPCISlotLabelChange;
	private volatile int featControllerSupportsDriverLastCrashDumpLog;
	private volatile int featControllerManualFreeSpaceConsolidationSupport;
	private volatile int featNVMeMaximumDataTransferSizeSupport;
	private volatile int featUnmanagedOSBootDriveSupport;
	private volatile int featControllerSupportsNumberOfRemainingNVMeConfigUpdate;
	private volatile int featControllerSupportsNUMANode;
	private volatile int featControllerSupportsNVMeDriveNUMANodeInfo;
	private volatile int featControllerSupportsPhysicalDriveDepopulationStatus;
	private volatile int featSEDEncryptionRKMRekeySupport;
	private volatile int featControllerSupportsElevatorSort;
	
	/**
	 * Leaves every capability at 0 or false and marks the type as Integer.MAX_VALUE, so each
	 * feature stays unsupported until a setter raises it. This differs from the int constructor,
	 * which turns on a default profile.
	 */
	public CcodeAdapterFeatures() {
		adapterType = Integer.MAX_VALUE;
	}
	
	/**
	 * Constructor
	 * @param adapterTypeIN  adapter type; Integer.MAX_VALUE (not defined) is the expected value
	 */
	public CcodeAdapterFeatures (int adapterTypeIN){
		// Any value other than Integer.MAX_VALUE is only traced. It is still stored below, and the
		// defaults that follow are the same for every type. Example: new CcodeAdapterFeatures(3)
		// logs one trace line, then sets adapterType to 3 and raid0 to 1, exactly as a call with
		// Integer.MAX_VALUE would, apart from the log.
		if (adapterTypeIN != Integer.MAX_VALUE){
			LOGGER.trace("adapterTypeIN is not NOT_DEFINED");
				
		}

		adapterType = adapterTypeIN;
		// Level defaults: 0, 1, 5, 10 and 50 are marked 1, while 1E, 5EE, 6, 6RS, 60 and 60RS are
		// 0. raid1ADM and raid10ADM are not listed and keep their 0 initializers.
		raid0 = 1;
		raid1 = 1;
		raid1E = 0;
		raid5 = 1;
		raid5EE = 0;
		raid6 = 0;
		raid6RS = 0;
		raid10 = 1;
		raid50 = 1;
		raid60 = 0;
		raid60RS = 0;
        ultra160scsi = 0;
        ultra320scsi = 0;
        // Expansion defaults: 0, 1, 5, 5EE and 6 are 1, and 1E, 10 and 50 are 0. 6RS and 60RS are
        // not assigned and stay 0.
        expandRaid0 = 1;
        expandRaid1 = 1;
        expandRaid1E = 0;
        expandRaid5 = 1;
        expandRaid5EE = 1;
        expandRaid6 = 1;
        expandRaid10 = 0;
        expandRaid50 = 0;
        // Morph defaults allow 0 to 0, 5 and 10; 1 to 0, 5 and 10; 5 to 0, 5 and 10; and 10 to 0,
        // 5 and 10. Every other pair assigned here, including 0 to 1, 1 to 1 and all four 50
        // sources, is 0.
        morphRaid0ToRaid0 = 1;
        morphRaid0ToRaid1 = 0;
        morphRaid0ToRaid5 = 1;
        morphRaid0ToRaid10 = 1;
        morphRaid1ToRaid0 = 1;
        morphRaid1ToRaid1 = 0;
        morphRaid1ToRaid5 = 1;
        morphRaid1ToRaid10 = 1;
        morphRaid1EToRaid1E = 0;
        morphRaid5ToRaid0 = 1;
        morphRaid5ToRaid5 = 1;
        morphRaid5ToRaid10 = 1;
        morphRaid5ToRaid5EE = 0;
        morphRaid5ToRaid6 = 0;
        morphRaid5EEToRaid5 = 0;
        morphRaid5EEToRaid5EE = 0;
        morphRaid6ToRaid5 = 0;
        morphRaid6ToRaid6 = 0;
        morphRaid10ToRaid0 = 1;
        morphRaid10ToRaid5 = 1;
        morphRaid10ToRaid10 = 1;
        morphRaid50ToRaid0 = 0;
        morphRaid50ToRaid5 = 0;
        morphRaid50ToRaid10 = 0;
        morphRaid50ToRaid50 = 0;
        // Stripe defaults: sizes 16 through 1024 are 1, and stripe8 alone is 0.
        stripe8 = 0;
        stripe16 = 1;
        stripe32 = 1;
        stripe64 = 1;
        stripe128 = 1;
        stripe256 = 1;
        stripe512 = 1;
        stripe1024 = 1;
        // The assignments from here to the end set 0, except the three build flags, cacheSupport,
        // readCacheChangeable and jbodDriver, which set 1.
        recalibrateBattery = 0;
        clustering = 0;
        buildClear = 1;
        buildNormal = 1;
        buildQuick = 1;
        cacheSupport = 1;
        readCacheChangeable = 1;
        // The 0 assignments repeat the Java default for an int field, so removing one would not
        // change the resulting object.
        falcon = 0;
        snapshot = 0;
        snapshotMap = 0;
        mixedTechnologyArrays = 0;
        sataProtectSasArrays  = 0;
        sasProtectSataArrays = 0;
        copyBack = 0;
        preserveCache = 0;
        tb512 = 0;
        addFeature = 0;
        secureErase = 0;
        heatSensor = 0;
        physicalDeviceTemperatureSupport = 0;
        mirrorFastInit = 0;
        longSerialNumber = 0;
        enableHDDCache = 0;
        defaultLDTaskPriority = 0;
        performanceMode = 0;
        fwRawBlink = 0;
        // jbodDriver is turned on here while jbod is never assigned, so after this constructor
        // getJbodDriver returns 1 and getJbod returns 0.
        jbodDriver = 1;
        ioStatistics = 0;
        powerMgt = 0;
        multiinit = 0;
        protectUnprotect = 0;
        maxCacheSupported = 0;
        maxCacheWriteCacheSupported = 0;
        downgradeFirmwareSupported = 0;
        advancedIOMonitoringSupported = 0;
        advancedIOMonitoringResetSupported = 0;
        maxCacheFlushAndFetchRate = 0;
        // These two are the only feat-prefixed fields this constructor names. Every other feat
        // field, along with jbod, hbaMode, hasLockedFeature and the two long option fields, keeps
        // its default.
        featGlobalPhysicalDevicesWriteCachePolicy = 0;
        featGlobalMaxSASPhyLinkRate = 0;
        simpleVolumeMode = 0;
        smartHBASupport = 0;
        cpldUpdateFeature = 0;
        seepromVersion = 0;
        
        // rest of defaults are 0.
	}

	/**
	 * Relies on Object.clone, which copies every instance field by value. Since all of them are
	 * primitives, the copy shares no mutable state with the source and later setter calls on
	 * either object leave the other alone. The class implements Cloneable, so the declared
	 * exception is not raised by Object.clone here. Callers must cast the returned Object back to
	 * this class.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns Integer.MAX_VALUE after the no-argument constructor unless changed. No check
	 * compares it against a list of known types.
	 */
	public int getAdapterType() {
		return adapterType;
	}

	/**
	 * Each getter reads its volatile field directly, so a call sees the latest write from any
	 * thread. addFeature is 0 after both constructors.
	 */
	public int getAddFeature() {
		return addFeature;
	}
	
	/**
	 * Both advanced IO monitoring fields are 0 after both constructors, and the two are set by
	 * separate setters.
	 */
	public int getAdvancedIOMonitoringResetSupported() {
		return advancedIOMonitoringResetSupported;
	}

	public int getAdvancedIOMonitoringSupported() {
		return advancedIOMonitoringSupported;
	}
	
	/**
	 * 0 after both constructors, and not printed by toDebugString.
	 */
	public int getAlarmSupport() {
		return alarmSupport;
	}

	/**
	 * 0 after both constructors, since neither assigns block4K.
	 */
	public int getBlock4K() {
		return block4K;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getBuildClear() {
		return buildClear;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getBuildNormal() {
		return buildNormal;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getBuildQuick() {
		return buildQuick;
	}

	/**
	 * 1 after the int constructor. This is distinct from getFeatCacheSupport, which still returns
	 * 0 on the same object.
	 */
	public int getCacheSupport() {
		return cacheSupport;
	}

	/**
	 * 0 after both constructors.
	 */
	public int getClustering() {
		return clustering;
	}

	public int getCopyBack() {
		return copyBack;
	}
	
	/**
	 * 0 after both constructors, set explicitly by the int one.
	 */
	public int getCpldUpdateFeature() {
		return cpldUpdateFeature;
	}
	/**
	 * Returns the stored count as is, 0 when no setter has run. The class applies no minimum or
	 * unit conversion.
	 */
	public int getDataScrubbingRateInDays() {
		return dataScrubbingRateInDays;
	}

	/**
	 * 0 after both constructors. Any int passed to the setter comes back unchanged.
	 */
	public int getDefaultLDTaskPriority() {
		return defaultLDTaskPriority;
	}

	public int getDowngradeFirmwareSupported() {
		return downgradeFirmwareSupported;
	}

	public int getEnableHDDCache() {
		return enableHDDCache;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getExpandRaid0() {
		return expandRaid0;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getExpandRaid1() {
		return expandRaid1;
	}

	/**
	 * 0 after both constructors, even though getRaid10 returns 1 after the int one.
	 */
	public int getExpandRaid10() {
		return expandRaid10;
	}

	/**
	 * 0 after both constructors.
	 */
	public int getExpandRaid1E() {
		return expandRaid1E;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getExpandRaid5() {
		return expandRaid5;
	}

	/**
	 * 0 after both constructors, even though getRaid50 returns 1 after the int one.
	 */
	public int getExpandRaid50() {
		return expandRaid50;
	}

	/**
	 * 1 after the int constructor even though getRaid5EE returns 0 there.
	 */
	public int getExpandRaid5EE() {
		return expandRaid5EE;
	}

	/**
	 * 1 after the int constructor even though getRaid6 returns 0 there.
	 */
	public int getExpandRaid6() {
		return expandRaid6;
	}

	/**
	 * 0 after both constructors, since neither assigns it.
	 */
	public int getExpandRaid60RS() {
		return expandRaid60RS;
	}

	/**
	 * 0 after both constructors, since neither assigns it.
	 */
	public int getExpandRaid6RS() {
		return expandRaid6RS;
	}

	public int getFalcon() {
		return falcon;
	}
	
	/**
	 * The feat getters from here on return 0 on a new object of either kind, until the matching
	 * setter stores another value.
	 */
	public int getFeatBackplaneDirectAttachSupport() {
		return featBackplaneDirectAttachSupport;
	}

	public int getFeatBackplaneDiscoveryProtocolSupport() {
		return featBackplaneDiscoveryProtocolSupport;
	}
	
	public int getFeatBootConnectorSupport() {
		return featBootConnectorSupport;
	}

	/**
	 * Separate from getCacheSupport. On an object from the int constructor this returns 0 while
	 * getCacheSupport returns 1.
	 */
	public int getFeatCacheSupport() {
		return featCacheSupport;
	}

	/**
	 * NAND and NOR flash type flags are independent, so both can be 1, both 0, or one of each.
	 */
	public int getFeatControllerNANDFlashTypeSupport() {
		return featControllerNANDFlashTypeSupport;
	}
	
	public int getFeatControllerNORFlashTypeSupport() {
		return featControllerNORFlashTypeSupport;
	}
	
	public int getFeatControllerSanitizeSupport() {
		return featControllerSanitizeSupport;
	}	

	/**
	 * The SPDM getters read through this, which is the same field read as the other getters.
	 */
	public int getFeatControllerSPDMAuthorityKeySupported(){
		return this.featControllerSPDMAuthorityKeySupported;
	}
	
	public int getFeatControllerSPDMGetCertificateChainSupported(){
		return this.featControllerSPDMGetCertificateChainSupported;
	}
	
	public int getFeatControllerSPDMGetControllerInfoSupported(){
		return this.featControllerSPDMGetControllerInfoSupported;
	}
	
	public int getFeatControllerSPDMGetSlotInfoSupported(){
		return this.featControllerSPDMGetSlotInfoSupported;
	}
	
	public int getFeatControllerSPDMInvalidateSlotSupported(){
		return this.featControllerSPDMInvalidateSlotSupported;
	}
	
	public int getFeatControllerSPDMSetSecurityCertificateSupported(){
		return this.featControllerSPDMSetSecurityCertificateSupported;
	}
	
	public int getFeatControllerSpinDownSparesPolicySupported(){
		return this.featControllerSpinDownSparesPolicySupported;
	}
	
	/**
	 * Check support of logical drive move
	 * @return
	 */
	public int getFeatControllerSupportsLogicalDriveMove() {
		// Read by toDebugString under "Controller Supports Logical Drive Move", and 0 on a new
		// object.
		return featControllerSupportsLogicalDriveMove;
	}

	/**
	 * 0 on a new object, and printed by toDebugString.
	 */
	public int getFeatDegradedPerformanceOptimizationSupport() {
		return this.featDegradedPerformanceOptimizationSupport;
	}

	public int getFeatDriveErrorCounterSupport() {
		return featDriveErrorCounterSupport;
	}
	
	/**
	 * Returns only the general flag. Each of the Configured, HBA, NVME, SAS, SATA and Unconfigured
	 * variants below has to be read through its own getter.
	 */
	public int getFeatDriveWCPolicySupport() {
		return featDriveWCPolicySupport;
	}

	public int getFeatDriveWCPolicySupportConfigured() {
		return featDriveWCPolicySupportConfigured;
	}

	public int getFeatDriveWCPolicySupportHBA() {
		return featDriveWCPolicySupportHBA;
	}

	public int getFeatDriveWCPolicySupportNVME() {
		return featDriveWCPolicySupportNVME;
	}
	
	public int getFeatDriveWCPolicySupportSAS() {
		return featDriveWCPolicySupportSAS;
	}

	public int getFeatDriveWCPolicySupportSATA() {
		return featDriveWCPolicySupportSATA;
	}

	public int getFeatDriveWCPolicySupportUnconfigured() {
		return featDriveWCPolicySupportUnconfigured;
	}

	/**
	 * 0 on a new object, and set independently of featDriveWCPolicySupport.
	 */
	public int getFeatDriveWCPolicyUnchangedSupport() {
		return featDriveWCPolicyUnchangedSupport;
	}

	public int getFeatDualDomainPathSupported() {
		return featDualDomainPathSupported;
	}

	public int getFeatEncryptionControllerPasswordSupport() {
		return featEncryptionControllerPasswordSupport;
	}
	
	public int getFeatEncryptionExpressModeSupport() {
		return featEncryptionExpressModeSupport;
	}

	public int getFeatEncryptionKeyCacheSupport() {
		return featEncryptionKeyCacheSupport;
	}

	public int getFeatEncryptionRemoteKeyManagementSupport() {
		return featEncryptionRemoteKeyManagementSupport;
	}	
	
	/**
	 * The general encryption flag. A return of 0 here says nothing about the more specific
	 * encryption getters around it, which are stored separately.
	 */
	public int getFeatEncryptionSupport() {
		return featEncryptionSupport;
	}
	
	public int getFeatEncryptionVolatileKeySupport() {
		return featEncryptionVolatileKeySupport;
	}
	
	public int getFeatExpanderMinimumScanDurationSupport() {
		return featExpanderMinimumScanDurationSupport;
	}

	/**
	 * The int constructor sets this to 0 explicitly, and the no-argument constructor reaches the
	 * same 0 by default.
	 */
	public int getFeatGlobalMaxSASPhyLinkRate() {
		return featGlobalMaxSASPhyLinkRate;
	}

	/**
	 * The int constructor sets this to 0 explicitly, and toDebugString prints it as
	 * "GlobalPhysicalDevicesWriteCachePolicy".
	 */
	public int getFeatGlobalPhysicalDevicesWriteCachePolicy() {
		return featGlobalPhysicalDevicesWriteCachePolicy;
	}

	public int getFeatGreenBackupSupport() {
		return featGreenBackupSupport;
	}

	public int getFeatHBAModeLEDSupport() {
		return featHBAModeLEDSupport;
	}

	public int getFeatI2CGetSupport() {
		return featI2CGetSupport;
	}
	
	/**
	 * 0 on a new object, and printed by toDebugString as "Inconsistency Event Notification".
	 */
	public int getFeatInconsistencyEventNotificationSupport() {
		return featInconsistencyEventNotificationSupport;
	}
	
	public int getFeatInconsistencyRepairPolicySupport() {
		return this.featInconsistencyRepairPolicySupport;
	}
	
	public int getFeatLastVolumeSurfaceScanDateTimeSupport() {
		return featLastVolumeSurfaceScanDateTimeSupport;
	}

	/**
	 * 0 on a new object, and printed by toDebugString as "Latency Support".
	 */
	public int getFeatLatencySupport() {
		return featLatencySupport;
	}

	public int getFeatMaxCryptoRemoteKeyManagementSupport() {
		return featMaxCryptoRemoteKeyManagementSupport;
	}
	
	public int getFeatMaxPayloadSizeSupport() {
		return featMaxPayloadSizeSupport;
	}
	
	public int getFeatMaxReadRequestSizeSupport() {
		return featMaxReadRequestSizeSupport;
	}
	
	public int getFeatMultiActuatorSupport() {
		return featMultiActuatorSupport;
	}

	public int getFeatNVMeConfigurationSupport() {
		return featNVMeConfigurationSupport;
	}

	/**
	 * 0 on a new object, and printed by toDebugString.
	 */
	public int getFeatNVMePCIInfoSupport() {
		return featNVMePCIInfoSupport;
	}

	public int getFeatNvmeSmartDataSupported() {
		return featNvmeSmartDataSupported;
	}

	/**
	 * 0 on a new object. The other NVMe getters do not depend on this value.
	 */
	public int getFeatNVMeSupport() {
		return this.featNVMeSupport;
	}

	public int getFeatOFASupport() {
		return this.featOFASupport;
	}
	
	public int getFeatOOBInterfaceSettingSupport() {
		return featOOBInterfaceSettingSupport;
	}
	
	/**
	 * 0 on a new object, and printed by toDebugString.
	 */
	public int getFeatOverProvisioningOptimizationSupport() {
		return this.featOverProvisioningOptimizationSupport;
	}
	
	public int getFeatPersistentEventLog() {
		return featPersistentEventLog;
	}

	public int getFeatPersistentEventLogPolicySettingSupport() {
		return featPersistentEventLogPolicySettingSupport;
	}

	/**
	 * Reads the feat-prefixed field, not physicalDeviceTemperatureSupport. The two are set by
	 * different setters and can differ, and this is the one toDebugString shows.
	 */
	public int getFeatPhysicalDeviceTemperatureSupport() {
		return featPhysicalDeviceTemperatureSupport;
	}	
	
	public int getFeatPowerLessTransformationSupport() {
		return featPowerLessTransformationSupport;
	}	
	
	public int getFeatPowerModeSupport() {
		return featPowerModeSupport;
	}

	/**
	 * 0 on a new object, and printed by toDebugString as "Queue Depth Support".
	 */
	public int getFeatQueueDepthSupport() {
		return featQueueDepthSupport;
	}

	/**
	 * Separate from getReadCacheChangeable. After the int constructor this returns 0 while the
	 * other returns 1.
	 */
	public int getFeatReadCacheChangeable() {
		return featReadCacheChangeable;
	}

	public int getFeatRecoverCacheModuleSupport() {
		return featRecoverCacheModuleSupport;
	}

	public int getFeatRecoverCacheOperationSupport() {
		return featRecoverCacheOperationSupport;
	}	
	
	public int getFeatRunTimeConnectorModeChangeSupport() {
		return featRunTimeConnectorModeChangeSupport;
	}

	public int getFeatSanitizeLockAntiFreezeSupport() {
		return featSanitizeLockAntiFreezeSupport;
	}

	public int getFeatSanitizeLockFreezeSupport() {
		return featSanitizeLockFreezeSupport;
	}	
	
	public int getFeatSanitizeOnHBAModeSupport() {
		return featSanitizeOnHBAModeSupport;
	}

	public int getFeatSanitizeOnMixedModeSupport() {
		return featSanitizeOnMixedModeSupport;
	}	
	
	public int getFeatSanitizeOnRAIDModeSupport() {
		return featSanitizeOnRAIDModeSupport;
	}
	
	public int getFeatSEDEncryptionLocalModeSupport() {
		return featSEDEncryptionLocalModeSupport;
	}

	public int getFeatSEDEncryptionRemoteModeSupport() {
		return featSEDEncryptionRemoteModeSupport;
	}
	
	public int getFeatSEDEncryptionSupport() {
		return featSEDEncryptionSupport;
	}
	
	public int getFeatSEDInfoSupported() {
		return featSEDInfoSupported;
	}
	
	public int getFeatSedRefreshSecurityStatusSupport() {
		return featSedRefreshSecurityStatusSupport;
	}
	
	public int getFeatSmartArrayController() {
		return featSmartArrayController;
	}

	public int getFeatSmartArrayRapidParityInitSupport() {
		return featSmartArrayRapidParityInitSupport;
	}

	/**
	 * The per-level smart cache getters return their own field only and do not consult
	 * getFeatSmartCacheSupport.
	 */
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

	/**
	 * 0 on a new object. Its value does not gate the per-level smart cache getters above.
	 */
	public int getFeatSmartCacheSupport() {
		return featSmartCacheSupport;
	}

	public int getFeatSmartPoll() {
		return featSmartPoll;
	}
	
	public int getFeatSoftwareRAIDSupport() {
		return featSoftwareRAIDSupport;
	}	
	
	public int getFeatSSDCaching128KBCacheLineSupport() {
		return featSSDCaching128KBCacheLineSupport;
	}

	public int getFeatSSDCaching256KBCacheLineSupport() {
		return featSSDCaching256KBCacheLineSupport;
	}	
	
	public int getFeatSSDCaching64KBCacheLineSupport() {
		return featSSDCaching64KBCacheLineSupport;
	}	
	
	/**
	 * The general cache line flag, stored apart from the 64KB, 128KB and 256KB flags around it.
	 */
	public int getFeatSSDCachingCacheLineSupport() {
		return featSSDCachingCacheLineSupport;
	}

	public int getFeatSSDIOBypassDriverSupport() {
		return featSSDIOBypassDriverSupport;
	}

	public int getFeatSupercapPropertySupport() {
		return featSupercapPropertySupport;
	}

	public int getFeatSurvivalModeSupport() {
		return featSurvivalModeSupport;
	}
	
	public int getFeatTemperatureSensorSupport() {
		return featTemperatureSensorSupport;
	}
	
	public int getFeatUEFIHealthReportingModeSupport() {
		return featUEFIHealthReportingModeSupport;
	}
	
	public int getFeatVerifyWriteSupport() {
		return featVerifyWriteSupport;
	}

	public int getFeatWriteCacheBypassThresholdSupport() {
		return featWriteCacheBypassThresholdSupport;
	}	
	
	/**
	 * 0 after both constructors, and printed by toDebugString as "Force online".
	 */
	public int getForceOnline() {
		return forceOnline;
	}

	/**
	 * Returns the whole 64-bit value, 0 on a new object. The class offers no per-bit accessor for
	 * it.
	 */
	public long getFsaSupportedOptions1() {
		return fsaSupportedOptions1;
	}

	/**
	 * Returns the whole 64-bit value, 0 on a new object, independent of getFsaSupportedOptions1.
	 */
	public long getFsaSupportedOptions2() {
		return fsaSupportedOptions2;
	}
	
	public int getFwRawBlink() {
		return fwRawBlink;
	}

	/**
	 * 0 after both constructors and absent from toDebugString, so its value shows only through
	 * this getter.
	 */
	public int getHbaMode() {
		return hbaMode;
	}

	public int getHeatSensor() {
		return heatSensor;
	}

	/**
	 * 0 after both constructors, and printed by toDebugString as "IO statistics".
	 */
	public int getIoStatistics() {
		return this.ioStatistics;
	}

	/**
	 * 0 after both constructors, while getJbodDriver returns 1 after the int one.
	 */
	public int getJbod() {
		return jbod;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getJbodDriver() {
		return jbodDriver;
	}

	public int getLongSerialNumber() {
		return longSerialNumber;
	}

	public int getMaxCacheFlushAndFetchRate() {
		return maxCacheFlushAndFetchRate;
	}

	/**
	 * 0 after both constructors, since neither assigns it, and not printed by toDebugString.
	 */
	public int getMaxCacheReadCachePoolSizeSupported() {
		return maxCacheReadCachePoolSizeSupported;
	}

	/**
	 * 0 after both constructors, and printed by toDebugString as "MaxCache Support".
	 */
	public int getMaxCacheSupported() {
		return maxCacheSupported;
	}

	public int getMaxCacheWriteCacheSupported() {
		return maxCacheWriteCacheSupported;
	}
	
	/**
	 * The mc3 getters all return 0 on a new object of either kind, because no constructor assigns
	 * them.
	 */
	public int getMc3NRWBCSupported() {
		return mc3NRWBCSupported;
	}

	public int getMc3PowerManagement() {
		return mc3PowerManagement;
	}

	public int getMc3Raid0() {
		return mc3Raid0;
	}

	public int getMc3Raid1() {
		return mc3Raid1;
	}

	public int getMc3Raid1E() {
		return mc3Raid1E;
	}

	public int getMc3Raid5() {
		return mc3Raid5;
	}
	
	public int getMc3Supported() {
		return mc3Supported;
	}
	
	/**
	 * 0 on a new object, and set apart from forceOnline by its own setter.
	 */
	public int getMcC3ForceOnline() {
		return mcC3ForceOnline;
	}
	
	public int getMirrorFastInit() {
		return mirrorFastInit;
	}	
	
	public int getMixedTechnologyArrays() {
		return mixedTechnologyArrays;
	}

	public int getMonitorArchive() {
		return monitorArchive;
	}	
	
	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getMorphRaid0ToRaid0() {
		return morphRaid0ToRaid0;
	}

	/**
	 * 0 after both constructors, while 0 to 5 and 0 to 10 are 1 after the int one.
	 */
	public int getMorphRaid0ToRaid1() {
		return morphRaid0ToRaid1;
	}

	public int getMorphRaid0ToRaid10() {
		return morphRaid0ToRaid10;
	}

	public int getMorphRaid0ToRaid5() {
		return morphRaid0ToRaid5;
	}

	/**
	 * getMorphRaid10ToRaid0, getMorphRaid10ToRaid10 and getMorphRaid10ToRaid5 each return 1 after
	 * the int constructor.
	 */
	public int getMorphRaid10ToRaid0() {
		return morphRaid10ToRaid0;
	}

	public int getMorphRaid10ToRaid10() {
		return morphRaid10ToRaid10;
	}

	public int getMorphRaid10ToRaid5() {
		return morphRaid10ToRaid5;
	}

	/**
	 * 0 after both constructors.
	 */
	public int getMorphRaid1EToRaid1E() {
		return morphRaid1EToRaid1E;
	}

	public int getMorphRaid1ToRaid0() {
		return morphRaid1ToRaid0;
	}

	public int getMorphRaid1ToRaid1() {
		return morphRaid1ToRaid1;
	}

	public int getMorphRaid1ToRaid10() {
		return morphRaid1ToRaid10;
	}

	public int getMorphRaid1ToRaid5() {
		return morphRaid1ToRaid5;
	}

	/**
	 * The four RAID 50 source getters return 0 after both constructors.
	 */
	public int getMorphRaid50ToRaid0() {
		return morphRaid50ToRaid0;
	}

	public int getMorphRaid50ToRaid10() {
		return morphRaid50ToRaid10;
	}

	public int getMorphRaid50ToRaid5() {
		return morphRaid50ToRaid5;
	}

	public int getMorphRaid50ToRaid50() {
		return morphRaid50ToRaid50;
	}

	public int getMorphRaid5EEToRaid5() {
		return morphRaid5EEToRaid5;
	}

	public int getMorphRaid5EEToRaid5EE() {
		return morphRaid5EEToRaid5EE;
	}

	/**
	 * getMorphRaid5ToRaid0, getMorphRaid5ToRaid10 and getMorphRaid5ToRaid5 return 1 after the int
	 * constructor, while 5 to 5EE, 5 to 6 and 5 to 6RS return 0.
	 */
	public int getMorphRaid5ToRaid0() {
		return morphRaid5ToRaid0;
	}

	public int getMorphRaid5ToRaid10() {
		return morphRaid5ToRaid10;
	}

	public int getMorphRaid5ToRaid5() {
		return morphRaid5ToRaid5;
	}

	public int getMorphRaid5ToRaid5EE() {
		return morphRaid5ToRaid5EE;
	}

	public int getMorphRaid5ToRaid6() {
		return morphRaid5ToRaid6;
	}

	/**
	 * 0 after both constructors, since neither assigns it.
	 */
	public int getMorphRaid5ToRaid6RS() {
		return morphRaid5ToRaid6RS;
	}
	
	/**
	 * 0 after both constructors, since neither assigns the 6RS morph fields.
	 */
	public int getMorphRaid6RSToRaid5() {
		return morphRaid6RSToRaid5;
	}

	public int getMorphRaid6RSToRaid6RS() {
		return morphRaid6RSToRaid6RS;
	}

	/**
	 * 0 after both constructors.
	 */
	public int getMorphRaid6ToRaid5() {
		return morphRaid6ToRaid5;
	}

	public int getMorphRaid6ToRaid6() {
		return morphRaid6ToRaid6;
	}

	public int getMorphRaid6ToRaid6RS() {
		return morphRaid6ToRaid6RS;
	}

	public int getMultiinit() {
		return multiinit;
	}
	
	/**
	 * 0 after both constructors, and printed by toDebugString as "No build".
	 */
	public int getNoBuild() {
		return noBuild;
	}

	public int getPerformanceMode() {
		return performanceMode;
	}

	/**
	 * Reads the plain field that the int constructor sets to 0. toDebugString shows the
	 * feat-prefixed one instead.
	 */
	public int getPhysicalDeviceTemperatureSupport() {
		return physicalDeviceTemperatureSupport;
	}

	public int getPowerMgt() {
		return powerMgt;
	}

	public int getPreserveCache() {
		return preserveCache;
	}

	public int getProtectUnprotect() {
		return protectUnprotect;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getRaid0() {
		return raid0;
	}

	public int getRaid1() {
		return raid1;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getRaid10() {
		return raid10;
	}

	/**
	 * 0 after both constructors, since only its field initializer ever sets it.
	 */
	public int getRaid10ADM() {
		return raid10ADM;
	}

	/**
	 * 0 after both constructors, since only its field initializer ever sets it.
	 */
	public int getRaid1ADM() {
		return raid1ADM;
	}
	
	public int getRaid1E() {
		return raid1E;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getRaid5() {
		return raid5;
	}
	
	public int getRaid50() {
		return raid50;
	}
	/**
	 * 0 after both constructors.
	 */
	public int getRaid5EE() {
		return raid5EE;
	}

	/**
	 * 0 after both constructors.
	 */
	public int getRaid6() {
		return raid6;
	}

	public int getRaid60() {
		return raid60;
	}

	public int getRaid60RS() {
		return raid60RS;
	}

	public int getRaid6RS() {
		return raid6RS;
	}

	/**
	 * 1 after the int constructor, 0 after the no-argument one.
	 */
	public int getReadCacheChangeable() {
		return readCacheChangeable;
	}

	public int getRecalibrateBattery() {
		return recalibrateBattery;
	}

	public int getSasProtectSataArrays() {
		return sasProtectSataArrays;
	}
	
	/**
	 * sataProtectSasArrays and sasProtectSataArrays are 0 after both constructors and neither has
	 * a line in toDebugString.
	 */
	public int getSataProtectSasArrays() {
		return sataProtectSasArrays;
	}

	public int getSecureErase() {
		return secureErase;
	}
	
	/**
	 * Returns the stored value as is, 0 after both constructors.
	 */
	public int getSeepromVersion() {
		return seepromVersion;
	}
	
	public int getSimpleVolumeMode() {
		return simpleVolumeMode;
	}
	
	public int getSmartHBASupport() {
		return smartHBASupport;
	}
	
	public int getSmartHistoryLog() {
		return smartHistoryLog;
	}
	
	public int getSnapshot() {
		return snapshot;
	}

	public int getSnapshotMap() {
		return snapshotMap;
	}

	/**
	 * getStripe1024, getStripe128, getStripe16, getStripe256, getStripe32, getStripe512 and
	 * getStripe64 return 1 after the int constructor.
	 */
	public int getStripe1024() {
		return stripe1024;
	}

	public int getStripe128() {
		return stripe128;
	}

	public int getStripe16() {
		return stripe16;
	}

	public int getStripe256() {
		return stripe256;
	}

	public int getStripe32() {
		return stripe32;
	}

	public int getStripe512() {
		return stripe512;
	}

	public int getStripe64() {
		return stripe64;
	}
	
	/**
	 * 0 after both constructors, the one stripe size the int constructor leaves off.
	 */
	public int getStripe8() {
		return stripe8;
	}

	/**
	 * 0 after both constructors, and not printed by toDebugString.
	 */
	public int getSuperCapLifeEstimationSupported() {
		return superCapLifeEstimationSupported;
	}

	public int getTb512() {
		return tb512;
	}

	public int getUltra160scsi() {
		return ultra160scsi;
	}

	public int getUltra320scsi() {
		return ultra320scsi;
	}	
	
	/**
	 * 0 after both constructors, and not printed by toDebugString.
	 */
	public int getUserdefinedSPM() {
		return userdefinedSPM;
	}
	
	/**
	 * false after both constructors, changed only through setHasLockedFeature.
	 */
	public boolean isHasLockedFeature() {
		return hasLockedFeature;
	}
	

	/**
	 * Like every setter here, it writes only when the new value differs. The end state equals a
	 * plain assignment, and an unchanged value costs only a volatile read. No range check is made,
	 * so Integer.MAX_VALUE can be stored again to return to the value the javadoc calls not
	 * defined.
	 */
	public void setAdapterType(int adapterType) {
		if (this.adapterType != adapterType) {
			this.adapterType = adapterType;
		}
	}

	/**
	 * Accepts any int. The constructors only ever use 0 and 1, but other values are stored
	 * unchanged and returned by the getter.
	 */
	public void setAddFeature(int addFeature) {
		if (this.addFeature != addFeature) {
			this.addFeature = addFeature;
		}
	}
	
	public void setAdvancedIOMonitoringResetSupported(int advancedIOMonitoringResetSupported) {
		if (this.advancedIOMonitoringResetSupported != advancedIOMonitoringResetSupported) {
			this.advancedIOMonitoringResetSupported = advancedIOMonitoringResetSupported;
		}
	}
	
	public void setAdvancedIOMonitoringSupported(int advancedIOMonitoringSupported) {
		if (this.advancedIOMonitoringSupported != advancedIOMonitoringSupported) {
			this.advancedIOMonitoringSupported = advancedIOMonitoringSupported;
		}
	}
	
	public void setAlarmSupport(int alarmSupport) {
		if (this.alarmSupport != alarmSupport) {
			this.alarmSupport = alarmSupport;
		}
	}

	/**
	 * The parameter block4k and the field block4K differ only in letter case, so the unqualified
	 * names here refer to two different variables.
	 */
	public void setBlock4K(int block4k) {
		if (block4K != block4k) {
			block4K = block4k;
		}
	}	
	
	/**
	 * Passing 0 overrides the 1 the int constructor set. The other two build flags are left as
	 * they were.
	 */
	public void setBuildClear(int buildClear) {
		if (this.buildClear != buildClear) {
			this.buildClear = buildClear;
		}
	}

	public void setBuildNormal(int buildNormal) {
		if (this.buildNormal != buildNormal) {
			this.buildNormal = buildNormal;
		}
	}

	public void setBuildQuick(int buildQuick) {
		if (this.buildQuick != buildQuick) {
			this.buildQuick = buildQuick;
		}
	}	
	
	/**
	 * Changes only cacheSupport. featCacheSupport keeps its own value.
	 */
	public void setCacheSupport(int cacheSupport) {
		if (this.cacheSupport != cacheSupport) {
			this.cacheSupport = cacheSupport;
		}
	}
	
	public void setClustering(int clustering) {
		if (this.clustering != clustering) {
			this.clustering = clustering;
		}
	}
	
	public void setCopyBack(int copyBack) {
		if (this.copyBack != copyBack) {
			this.copyBack = copyBack;
		}
	}
	
	public void setCpldUpdateFeature(int cpldUpdateFeature) {
		if (this.cpldUpdateFeature != cpldUpdateFeature) {
			this.cpldUpdateFeature = cpldUpdateFeature;
		}
	}
	
	/**
	 * Zero and negative values are stored as given.
	 */
	public void setDataScrubbingRateInDays(int dataScrubbingRateInDays) {
		if (this.dataScrubbingRateInDays != dataScrubbingRateInDays) {
			this.dataScrubbingRateInDays = dataScrubbingRateInDays;
		}
	}	
	
	public void setDefaultLDTaskPriority(int defaultLDTaskPriority) {
		if (this.defaultLDTaskPriority != defaultLDTaskPriority) {
			this.defaultLDTaskPriority = defaultLDTaskPriority;
		}
	}
	
	public void setDowngradeFirmwareSupported(int downgradeFirmwareSupported) {
		if (this.downgradeFirmwareSupported != downgradeFirmwareSupported) {
			this.downgradeFirmwareSupported = downgradeFirmwareSupported;
		}
	}
	
	public void setEnableHDDCache(int enableHDDCache) {
		if (this.enableHDDCache != enableHDDCache) {
			this.enableHDDCache = enableHDDCache;
		}
	}
	
	/**
	 * Changes only the expand flag. raid0 and the morph flags for level 0 are untouched.
	 */
	public void setExpandRaid0(int expandRaid0) {
		if (this.expandRaid0 != expandRaid0) {
			this.expandRaid0 = expandRaid0;
		}
	}
	
	public void setExpandRaid1(int expandRaid1) {
		if (this.expandRaid1 != expandRaid1) {
			this.expandRaid1 = expandRaid1;
		}
	}
	
	public void setExpandRaid10(int expandRaid10) {
		if (this.expandRaid10 != expandRaid10) {
			this.expandRaid10 = expandRaid10;
		}
	}
	
	public void setExpandRaid1E(int expandRaid1E) {
		if (this.expandRaid1E != expandRaid1E) {
			this.expandRaid1E = expandRaid1E;
		}
	}
	
	public void setExpandRaid5(int expandRaid5) {
		if (this.expandRaid5 != expandRaid5) {
			this.expandRaid5 = expandRaid5;
		}
	}
	
	public void setExpandRaid50(int expandRaid50) {
		if (this.expandRaid50 != expandRaid50) {
			this.expandRaid50 = expandRaid50;
		}
	}
	
	public void setExpandRaid5EE(int expandRaid5EE) {
		if (this.expandRaid5EE != expandRaid5EE) {
			this.expandRaid5EE = expandRaid5EE;
		}
	}
	
	/**
	 * Can be called without raid6 being 1; the two fields are not checked against each other.
	 */
	public void setExpandRaid6(int expandRaid6) {
		if (this.expandRaid6 != expandRaid6) {
			this.expandRaid6 = expandRaid6;
		}
	}

	public void setExpandRaid60RS(int expandRaid60RS) {
		if (this.expandRaid60RS != expandRaid60RS) {
			this.expandRaid60RS = expandRaid60RS;
		}
	}

	public void setExpandRaid6RS(int expandRaid6RS) {
		if (this.expandRaid6RS != expandRaid6RS) {
			this.expandRaid6RS = expandRaid6RS;
		}
	}
	
	public void setFalcon(int falcon) {
		if (this.falcon != falcon) {
			this.falcon = falcon;
		}
	}

	/**
	 * The feat setters from here on follow the same compare-then-write form. None of them touches
	 * any other field.
	 */
	public void setFeatBackplaneDirectAttachSupport(int featBackplaneDirectAttachSupport) {
		if(this.featBackplaneDirectAttachSupport != featBackplaneDirectAttachSupport) {
			this.featBackplaneDirectAttachSupport = featBackplaneDirectAttachSupport;
		}
	}
	
	public void setFeatBackplaneDiscoveryProtocolSupport(int featBackplaneDiscoveryProtocolSupport) {
		if(this.featBackplaneDiscoveryProtocolSupport != featBackplaneDiscoveryProtocolSupport) {
			this.featBackplaneDiscoveryProtocolSupport = featBackplaneDiscoveryProtocolSupport;
		}
	}	

	public void setFeatBootConnectorSupport(int featBootConnectorSupport) {
		if (this.featBootConnectorSupport != featBootConnectorSupport) {
			this.featBootConnectorSupport = featBootConnectorSupport;
		}
	}	

	public void setFeatCacheSupport(int featCacheSupport) {
		if (this.featCacheSupport != featCacheSupport) {
			this.featCacheSupport = featCacheSupport;
		}
	}	

	/**
	 * Each flash type flag has its own setter, so setting NAND support leaves the NOR flag as it
	 * was.
	 */
	public void setFeatControllerNANDFlashTypeSupport(int featControllerNANDFlashTypeSupport) {
		if (this.featControllerNANDFlashTypeSupport != featControllerNANDFlashTypeSupport) {
			this.featControllerNANDFlashTypeSupport = featControllerNANDFlashTypeSupport;
		}
	}
	
	public void setFeatControllerNORFlashTypeSupport(int featControllerNORFlashTypeSupport) {
		if (this.featControllerNORFlashTypeSupport != featControllerNORFlashTypeSupport) {
			this.featControllerNORFlashTypeSupport = featControllerNORFlashTypeSupport;
		}
	}

	public void setFeatControllerSanitizeSupport(int featControllerSanitizeSupport) {
		if (this.featControllerSanitizeSupport != featControllerSanitizeSupport) {
			this.featControllerSanitizeSupport = featControllerSanitizeSupport;
		}
	}
	
	/**
	 * Each SPDM setter changes its own field only. For example, enabling certificate chain support
	 * does not enable slot info.
	 */
	public void setFeatControllerSPDMAuthorityKeySupported(int featControllerSPDMAuthorityKeySupported){
		if(this.featControllerSPDMAuthorityKeySupported != featControllerSPDMAuthorityKeySupported){
			this.featControllerSPDMAuthorityKeySupported = featControllerSPDMAuthorityKeySupported;
		}
	}

	public void setFeatControllerSPDMGetCertificateChainSupported(int featControllerSPDMGetCertificateChainSupported){
		if(this.featControllerSPDMGetCertificateChainSupported != featControllerSPDMGetCertificateChainSupported){
			this.featControllerSPDMGetCertificateChainSupported = featControllerSPDMGetCertificateChainSupported;
		}
	}
	
	public void setFeatControllerSPDMGetControllerInfoSupported(int featControllerSPDMGetControllerInfoSupported){
		if(this.featControllerSPDMGetControllerInfoSupported != featControllerSPDMGetControllerInfoSupported){
			this.featControllerSPDMGetControllerInfoSupported = featControllerSPDMGetControllerInfoSupported;
		}
	}
	
	public void setFeatControllerSPDMGetSlotInfoSupported(int featControllerSPDMGetSlotInfoSupported){
		if(this.featControllerSPDMGetSlotInfoSupported != featControllerSPDMGetSlotInfoSupported){
			this.featControllerSPDMGetSlotInfoSupported = featControllerSPDMGetSlotInfoSupported;
		}
	}
	
	public void setFeatControllerSPDMInvalidateSlotSupported(int featControllerSPDMInvalidateSlotSupported){
		if(this.featControllerSPDMInvalidateSlotSupported != featControllerSPDMInvalidateSlotSupported){
			this.featControllerSPDMInvalidateSlotSupported = featControllerSPDMInvalidateSlotSupported;
		}
	}
	
	public void setFeatControllerSPDMSetSecurityCertificateSupported(int featControllerSPDMSetSecurityCertificateSupported){
		if(this.featControllerSPDMSetSecurityCertificateSupported != featControllerSPDMSetSecurityCertificateSupported){
			this.featControllerSPDMSetSecurityCertificateSupported = featControllerSPDMSetSecurityCertificateSupported;
		}
	}
	
	public void setFeatControllerSpinDownSparesPolicySupported(int featControllerSpinDownSparesPolicySupported){
		if(this.featControllerSpinDownSparesPolicySupported != featControllerSpinDownSparesPolicySupported){
			this.featControllerSpinDownSparesPolicySupported = featControllerSpinDownSparesPolicySupported;
		}
	}
	
	/**
	 * Set logical drive move support flag
	 * @param logicalDriveMoveSupported
	 *  support logical drive move flag
	 */
	public void setFeatControllerSupportsLogicalDriveMove(
			int logicalDriveMoveSupported) {
		// Changes the value that toDebugString prints, so the next dump reflects it.
		if (this.featControllerSupportsLogicalDriveMove != logicalDriveMoveSupported) {
			this.featControllerSupportsLogicalDriveMove = logicalDriveMoveSupported;
		}
	}
	
	public void setFeatDegradedPerformanceOptimizationSupport(int featDegradedPerformanceOptimizationSupport){
		if (this.featDegradedPerformanceOptimizationSupport != featDegradedPerformanceOptimizationSupport) {
			this.featDegradedPerformanceOptimizationSupport = featDegradedPerformanceOptimizationSupport;
		}
	}

	public void setFeatDriveErrorCounterSupport(int featDriveErrorCounterSupport) {
		if (this.featDriveErrorCounterSupport != featDriveErrorCounterSupport) {
			this.featDriveErrorCounterSupport = featDriveErrorCounterSupport;
		}
	}
	
	/**
	 * Does not change the Configured, Unconfigured, HBA, SAS, SATA or NVME variants. Each needs
	 * its own call.
	 */
	public void setFeatDriveWCPolicySupport(int featDriveWCPolicySupport) {
		if (this.featDriveWCPolicySupport != featDriveWCPolicySupport) {
			this.featDriveWCPolicySupport = featDriveWCPolicySupport;
		}
	}
	
	public void setFeatDriveWCPolicySupportConfigured(int featDriveWCPolicySupportConfigured) {
		if (this.featDriveWCPolicySupportConfigured != featDriveWCPolicySupportConfigured) {
			this.featDriveWCPolicySupportConfigured = featDriveWCPolicySupportConfigured;
		}
	}
	
	public void setFeatDriveWCPolicySupportHBA(int featDriveWCPolicySupportHBA) {
		if (this.featDriveWCPolicySupportHBA != featDriveWCPolicySupportHBA) {
			this.featDriveWCPolicySupportHBA = featDriveWCPolicySupportHBA;
		}
	}
	public void setFeatDriveWCPolicySupportNVME(int featDriveWCPolicySupportNVME) {
		if (this.featDriveWCPolicySupportNVME != featDriveWCPolicySupportNVME) {
			this.featDriveWCPolicySupportNVME = featDriveWCPolicySupportNVME;
		}
	}
	
	public void setFeatDriveWCPolicySupportSAS(int featDriveWCPolicySupportSAS) {
		if (this.featDriveWCPolicySupportSAS != featDriveWCPolicySupportSAS) {
			this.featDriveWCPolicySupportSAS = featDriveWCPolicySupportSAS;
		}
	}
	
	public void setFeatDriveWCPolicySupportSATA(int featDriveWCPolicySupportSATA) {
		if (this.featDriveWCPolicySupportSATA != featDriveWCPolicySupportSATA) {
			this.featDriveWCPolicySupportSATA = featDriveWCPolicySupportSATA;
		}
	}
	
	public void setFeatDriveWCPolicySupportUnconfigured(int featDriveWCPolicySupportUnconfigured) {
		if (this.featDriveWCPolicySupportUnconfigured != featDriveWCPolicySupportUnconfigured) {
			this.featDriveWCPolicySupportUnconfigured = featDriveWCPolicySupportUnconfigured;
		}
	}
	
	public void setFeatDriveWCPolicyUnchangedSupport(int featDriveWCPolicyUnchangedSupport) {
		if (this.featDriveWCPolicyUnchangedSupport != featDriveWCPolicyUnchangedSupport) {
			this.featDriveWCPolicyUnchangedSupport = featDriveWCPolicyUnchangedSupport;
		}
	}

	public void setFeatDualDomainPathSupported(int featDualDomainPathSupported) {
		if (this.featDualDomainPathSupported != featDualDomainPathSupported) {
			this.featDualDomainPathSupported = featDualDomainPathSupported;
		}
	}
	
	public void setFeatEncryptionControllerPasswordSupport(int featEncryptionControllerPasswordSupport) {
		if (this.featEncryptionControllerPasswordSupport != featEncryptionControllerPasswordSupport ) {
			this.featEncryptionControllerPasswordSupport = featEncryptionControllerPasswordSupport;
		}
	}
	
	public void setFeatEncryptionExpressModeSupport(int featEncryptionExpressModeSupport) {
		if (this.featEncryptionExpressModeSupport != featEncryptionExpressModeSupport ) {
			this.featEncryptionExpressModeSupport = featEncryptionExpressModeSupport;
		}
	}

	public void setFeatEncryptionKeyCacheSupport(int featEncryptionKeyCacheSupport) {
		if (this.featEncryptionKeyCacheSupport != featEncryptionKeyCacheSupport ) {
			this.featEncryptionKeyCacheSupport = featEncryptionKeyCacheSupport;
		}
	}

	public void setFeatEncryptionRemoteKeyManagementSupport(int featEncryptionRemoteKeyManagementSupport) {
		if (this.featEncryptionRemoteKeyManagementSupport != featEncryptionRemoteKeyManagementSupport ) {
			this.featEncryptionRemoteKeyManagementSupport = featEncryptionRemoteKeyManagementSupport;
		}
	}
	
	/**
	 * Sets only the general encryption flag, with no effect on the more specific encryption flags.
	 */
	public void setFeatEncryptionSupport(int featEncryptionSupport) {
		if (this.featEncryptionSupport != featEncryptionSupport ) {
			this.featEncryptionSupport = featEncryptionSupport;
		}
	}
	
	public void setFeatEncryptionVolatileKeySupport(int featEncryptionVolatileKeySupport) {
		if (this.featEncryptionVolatileKeySupport != featEncryptionVolatileKeySupport ) {
			this.featEncryptionVolatileKeySupport = featEncryptionVolatileKeySupport;
		}
	}	

	public void setFeatExpanderMinimumScanDurationSupport(int featExpanderMinimumScanDurationSupport) {
		if (this.featExpanderMinimumScanDurationSupport != featExpanderMinimumScanDurationSupport) {
			this.featExpanderMinimumScanDurationSupport = featExpanderMinimumScanDurationSupport;
		}
	}

	/**
	 * Overrides the explicit 0 of the int constructor. toDebugString prints the new value.
	 */
	public void setFeatGlobalMaxSASPhyLinkRate(int featGlobalMaxSASPhyLinkRate) {
		if (this.featGlobalMaxSASPhyLinkRate != featGlobalMaxSASPhyLinkRate) {
			this.featGlobalMaxSASPhyLinkRate = featGlobalMaxSASPhyLinkRate;
		}
	}

	/**
	 * Overrides the explicit 0 of the int constructor. toDebugString prints the new value.
	 */
	public void setFeatGlobalPhysicalDevicesWriteCachePolicy(int featGlobalPhysicalDevicesWriteCachePolicy) {
		if (this.featGlobalPhysicalDevicesWriteCachePolicy != featGlobalPhysicalDevicesWriteCachePolicy) {
			this.featGlobalPhysicalDevicesWriteCachePolicy = featGlobalPhysicalDevicesWriteCachePolicy;
		}
	}	
	
	public void setFeatGreenBackupSupport(int featGreenBackupSupport) {
		if (this.featGreenBackupSupport != featGreenBackupSupport) {
			this.featGreenBackupSupport = featGreenBackupSupport;
		}
	}

	public void setFeatHBAModeLEDSupport(int featHBAModeLEDSupport) {
		if (this.featHBAModeLEDSupport != featHBAModeLEDSupport) {
			this.featHBAModeLEDSupport = featHBAModeLEDSupport;
		}
	}
	
	public void setFeatI2CGetSupport(int featI2CGetSupport) {
		if (this.featI2CGetSupport != featI2CGetSupport) {
			this.featI2CGetSupport = featI2CGetSupport;
		}
	}
	
	public void setFeatInconsistencyEventNotificationSupport(int featInconsistencyEventNotificationSupport) {
		if (this.featInconsistencyEventNotificationSupport != featInconsistencyEventNotificationSupport) {
			this.featInconsistencyEventNotificationSupport = featInconsistencyEventNotificationSupport;
		}
	}
	
	public void setFeatInconsistencyRepairPolicySupport(int featInconsistencyRepairPolicySupport) {
		if (this.featInconsistencyRepairPolicySupport != featInconsistencyRepairPolicySupport) {
			this.featInconsistencyRepairPolicySupport = featInconsistencyRepairPolicySupport;
		}
	}
	
	public void setFeatLastVolumeSurfaceScanDateTimeSupport(int featLastVolumeSurfaceScanDateTimeSupport) {
		if (this.featLastVolumeSurfaceScanDateTimeSupport != featLastVolumeSurfaceScanDateTimeSupport) {
			this.featLastVolumeSurfaceScanDateTimeSupport = featLastVolumeSurfaceScanDateTimeSupport;
		}
	}
	
	public void setFeatLatencySupport(int featLatencySupport) {
		if (this.featLatencySupport != featLatencySupport) {
			this.featLatencySupport = featLatencySupport;
		}
	}
	
	public void setFeatMaxCryptoRemoteKeyManagementSupport(int featMaxCryptoRemoteKeyManagementSupport) {
		if (this.featMaxCryptoRemoteKeyManagementSupport != featMaxCryptoRemoteKeyManagementSupport) {
			this.featMaxCryptoRemoteKeyManagementSupport = featMaxCryptoRemoteKeyManagementSupport;
		}	
	}
	
	public void setFeatMaxPayloadSizeSupport(int featMaxPayloadSizeSupport) {
		if (this.featMaxPayloadSizeSupport != featMaxPayloadSizeSupport) {
			this.featMaxPayloadSizeSupport = featMaxPayloadSizeSupport;
		}		
	}

	public void setFeatMaxReadRequestSizeSupport(int featMaxReadRequestSizeSupport) {
		if (this.featMaxReadRequestSizeSupport != featMaxReadRequestSizeSupport) {
			this.featMaxReadRequestSizeSupport = featMaxReadRequestSizeSupport;
		}		
	}	
	
	public void setFeatMultiActuatorSupport(int featMultiActuatorSupport) {
		if (this.featMultiActuatorSupport != featMultiActuatorSupport) {
			this.featMultiActuatorSupport = featMultiActuatorSupport;
		}
	}	

	public void setFeatNVMeConfigurationSupport(int featNVMeConfigurationSupport) {
		if (this.featNVMeConfigurationSupport != featNVMeConfigurationSupport) {
			this.featNVMeConfigurationSupport = featNVMeConfigurationSupport;
		}
	}	

	public void setFeatNVMePCIInfoSupport(int featNVMePCIInfoSupport) {
		if (this.featNVMePCIInfoSupport != featNVMePCIInfoSupport) {
			this.featNVMePCIInfoSupport = featNVMePCIInfoSupport;
		}
	}

	public void setFeatNvmeSmartDataSupported(int featNvmeSmartDataSupported) {
		if (this.featNvmeSmartDataSupported != featNvmeSmartDataSupported) {
			this.featNvmeSmartDataSupported = featNvmeSmartDataSupported;
		}
	}

	public void setFeatNVMeSupport(int featNVMeSupport) {
		if (this.featNVMeSupport != featNVMeSupport) {
			this.featNVMeSupport = featNVMeSupport;
		}
	}
	
	public void setFeatOFASupport(int featOFASupport) {
		if (this.featOFASupport != featOFASupport) {
			this.featOFASupport = featOFASupport;
		}
	}
	
	public void setFeatOOBInterfaceSettingSupport(int featOOBInterfaceSettingSupport) {
		if (this.featOOBInterfaceSettingSupport != featOOBInterfaceSettingSupport) {
			this.featOOBInterfaceSettingSupport = featOOBInterfaceSettingSupport;
		}
	}	
	
	public void setFeatOverProvisioningOptimizationSupport(int featOverProvisioningOptimizationSupport) {
		if (this.featOverProvisioningOptimizationSupport != featOverProvisioningOptimizationSupport) {
			this.featOverProvisioningOptimizationSupport = featOverProvisioningOptimizationSupport;
		}
	}		

	public void setFeatPersistentEventLog(int featPersistentEventLog) {
		if (this.featPersistentEventLog != featPersistentEventLog) {
			this.featPersistentEventLog = featPersistentEventLog;
		}
	}

	public void setFeatPersistentEventLogPolicySettingSupport(int featPersistentEventLogPolicySettingSupport) {
		if (this.featPersistentEventLogPolicySettingSupport != featPersistentEventLogPolicySettingSupport) {
			this.featPersistentEventLogPolicySettingSupport = featPersistentEventLogPolicySettingSupport;
		}
	}

	/**
	 * Only this setter feeds toDebugString's temperature line. setPhysicalDeviceTemperatureSupport
	 * changes the other field.
	 */
	public void setFeatPhysicalDeviceTemperatureSupport(int featPhysicalDeviceTemperatureSupport) {
		if (this.featPhysicalDeviceTemperatureSupport != featPhysicalDeviceTemperatureSupport) {
			this.featPhysicalDeviceTemperatureSupport = featPhysicalDeviceTemperatureSupport;
		}
	}
	
	public void setFeatPowerLessTransformationSupport(int featPowerLessTransformationSupport) {
		if (this.featPowerLessTransformationSupport != featPowerLessTransformationSupport) {
			this.featPowerLessTransformationSupport = featPowerLessTransformationSupport;
		}
	}
	
	public void setFeatPowerModeSupport(int featPowerModeSupport) {
		if (this.featPowerModeSupport != featPowerModeSupport) {
			this.featPowerModeSupport = featPowerModeSupport;
		}
	}

	public void setFeatQueueDepthSupport(int featQueueDepthSupport) {
		if (this.featQueueDepthSupport != featQueueDepthSupport) {
			this.featQueueDepthSupport = featQueueDepthSupport;
		}
	}
	
	/**
	 * Changes only the feat-prefixed field. readCacheChangeable and toDebugString's "Read cache
	 * chbl" line are unaffected.
	 */
	public void setFeatReadCacheChangeable(int featReadCacheChangeable) {
		if (this.featReadCacheChangeable != featReadCacheChangeable) {
			this.featReadCacheChangeable = featReadCacheChangeable;
		}
	}

	public void setFeatRecoverCacheModuleSupport(int featRecoverCacheModuleSupport) {
		if (this.featRecoverCacheModuleSupport != featRecoverCacheModuleSupport) {
			this.featRecoverCacheModuleSupport = featRecoverCacheModuleSupport;
		}
	}	
	
	public void setFeatRecoverCacheOperationSupport(int featRecoverCacheOperationSupport) {
		if (this.featRecoverCacheOperationSupport != featRecoverCacheOperationSupport) {
			this.featRecoverCacheOperationSupport = featRecoverCacheOperationSupport;
		}
	}
	

	public void setFeatRunTimeConnectorModeChangeSupport(int featRunTimeConnectorModeChangeSupport) {
		if (this.featRunTimeConnectorModeChangeSupport != featRunTimeConnectorModeChangeSupport) {
			this.featRunTimeConnectorModeChangeSupport = featRunTimeConnectorModeChangeSupport;
		}
	}

	public void setFeatSanitizeLockAntiFreezeSupport(int featSanitizeLockAntiFreezeSupport) {
		if (this.featSanitizeLockAntiFreezeSupport != featSanitizeLockAntiFreezeSupport) {
			this.featSanitizeLockAntiFreezeSupport = featSanitizeLockAntiFreezeSupport;
		}
	}
	
	public void setFeatSanitizeLockFreezeSupport(int featSanitizeLockFreezeSupport) {
		if (this.featSanitizeLockFreezeSupport != featSanitizeLockFreezeSupport) {
			this.featSanitizeLockFreezeSupport = featSanitizeLockFreezeSupport;
		}
	}
	
	public void setFeatSanitizeOnHBAModeSupport(int featSanitizeOnHBAModeSupport) {
		if (this.featSanitizeOnHBAModeSupport != featSanitizeOnHBAModeSupport) {
			this.featSanitizeOnHBAModeSupport = featSanitizeOnHBAModeSupport;
		}
	}
	
	public void setFeatSanitizeOnMixedModeSupport(int featSanitizeOnMixedModeSupport) {
		if (this.featSanitizeOnMixedModeSupport != featSanitizeOnMixedModeSupport) {
			this.featSanitizeOnMixedModeSupport = featSanitizeOnMixedModeSupport;
		}
	}
	
	public void setFeatSanitizeOnRAIDModeSupport(int featSanitizeOnRAIDModeSupport) {
		if (this.featSanitizeOnRAIDModeSupport != featSanitizeOnRAIDModeSupport) {
			this.featSanitizeOnRAIDModeSupport = featSanitizeOnRAIDModeSupport;
		}
	}
	
	public void setFeatSEDEncryptionLocalModeSupport(int featSEDEncryptionLocalModeSupport) {
		if (this.featSEDEncryptionLocalModeSupport != featSEDEncryptionLocalModeSupport) {
			this.featSEDEncryptionLocalModeSupport = featSEDEncryptionLocalModeSupport;
		}
	}	
	public void setFeatSEDEncryptionRemoteModeSupport(int featSEDEncryptionRemoteModeSupport) {
		if (this.featSEDEncryptionRemoteModeSupport != featSEDEncryptionRemoteModeSupport) {
			this.featSEDEncryptionRemoteModeSupport = featSEDEncryptionRemoteModeSupport;
		}
	}
	
	public void setFeatSEDEncryptionSupport(int featSEDEncryptionSupport) {
		if (this.featSEDEncryptionSupport != featSEDEncryptionSupport) {
			this.featSEDEncryptionSupport = featSEDEncryptionSupport;
		}
	}
	
	public void setFeatSEDInfoSupported(int featSEDInfoSupported) {
		if (this.featSEDInfoSupported != featSEDInfoSupported) {
			this.featSEDInfoSupported = featSEDInfoSupported;
		}
	}	

	public void setFeatSedRefreshSecurityStatusSupport(int featSedRefreshSecurityStatusSupport) {
		if (this.featSedRefreshSecurityStatusSupport != featSedRefreshSecurityStatusSupport) {
			this.featSedRefreshSecurityStatusSupport = featSedRefreshSecurityStatusSupport;
		}
	}
	
	public void setFeatSmartArrayController(int featSmartArrayController) {
		if (this.featSmartArrayController != featSmartArrayController) {
			this.featSmartArrayController = featSmartArrayController;
		}
	}

	public void setFeatSmartArrayRapidParityInitSupport(int featSmartArrayRapidParityInitSupport) {
		if (this.featSmartArrayRapidParityInitSupport != featSmartArrayRapidParityInitSupport) {
			this.featSmartArrayRapidParityInitSupport = featSmartArrayRapidParityInitSupport;
		}
	}
	

	/**
	 * Setting a per-level smart cache flag does not raise featSmartCacheSupport.
	 */
	public void setFeatSmartCacheRaid1(int featSmartCacheRaid1) {
		if (this.featSmartCacheRaid1 != featSmartCacheRaid1 ) {
			this.featSmartCacheRaid1 = featSmartCacheRaid1;
		}
	}

	public void setFeatSmartCacheRaid10(int featSmartCacheRaid10) {
		if (this.featSmartCacheRaid10 != featSmartCacheRaid10 ) {
			this.featSmartCacheRaid10 = featSmartCacheRaid10;
		}
	}

	public void setFeatSmartCacheRaid5(int featSmartCacheRaid5) {
		if (this.featSmartCacheRaid5 != featSmartCacheRaid5 ) {
			this.featSmartCacheRaid5 = featSmartCacheRaid5;
		}		
	}

	public void setFeatSmartCacheRaid50(int featSmartCacheRaid50) {
		if (this.featSmartCacheRaid50 != featSmartCacheRaid50 ) {
			this.featSmartCacheRaid50 = featSmartCacheRaid50;
		}		
	}

	public void setFeatSmartCacheRaid6(int featSmartCacheRaid6) {
		if (this.featSmartCacheRaid6 != featSmartCacheRaid6 ) {
			this.featSmartCacheRaid6 = featSmartCacheRaid6;
		}		
	}

	public void setFeatSmartCacheRaid60(int featSmartCacheRaid60) {
		if (this.featSmartCacheRaid60 != featSmartCacheRaid60 ) {
			this.featSmartCacheRaid60 = featSmartCacheRaid60;
		}		
	}

	/**
	 * Does not clear or set the per-level smart cache flags above.
	 */
	public void setFeatSmartCacheSupport(int featSmartCacheSupport) {
		if (this.featSmartCacheSupport != featSmartCacheSupport ) {
			this.featSmartCacheSupport = featSmartCacheSupport;
		}			
	}

	public void setFeatSmartPoll(int featSmartPoll) {
		if (this.featSmartPoll != featSmartPoll ) {
			this.featSmartPoll = featSmartPoll;
		}			
	}

	public void setFeatSoftwareRAIDSupport(int featSoftwareRAIDSupport) {
		if (this.featSoftwareRAIDSupport != featSoftwareRAIDSupport) {
			this.featSoftwareRAIDSupport = featSoftwareRAIDSupport;
		}
	}	
	
	public void setFeatSSDCaching128KBCacheLineSupport(int featSSDCaching128KBCacheLineSupport) {
		if (this.featSSDCaching128KBCacheLineSupport != featSSDCaching128KBCacheLineSupport) {
			this.featSSDCaching128KBCacheLineSupport = featSSDCaching128KBCacheLineSupport;
		}
	}

	public void setFeatSSDCaching256KBCacheLineSupport(int featSSDCaching256KBCacheLineSupport) {
		if (this.featSSDCaching256KBCacheLineSupport != featSSDCaching256KBCacheLineSupport) {
			this.featSSDCaching256KBCacheLineSupport = featSSDCaching256KBCacheLineSupport;
		}
	}	
	
	public void setFeatSSDCaching64KBCacheLineSupport(int featSSDCaching64KBCacheLineSupport) {
		if (this.featSSDCaching64KBCacheLineSupport != featSSDCaching64KBCacheLineSupport) {
			this.featSSDCaching64KBCacheLineSupport = featSSDCaching64KBCacheLineSupport;
		}
	}	
	
	public void setFeatSSDCachingCacheLineSupport(int featSSDCachingCacheLineSupport) {
		if (this.featSSDCachingCacheLineSupport != featSSDCachingCacheLineSupport) {
			this.featSSDCachingCacheLineSupport = featSSDCachingCacheLineSupport;
		}
	}
	
	public void setFeatSSDIOBypassDriverSupport(int featSSDIOBypassDriverSupport) {
		if (this.featSSDIOBypassDriverSupport != featSSDIOBypassDriverSupport) {
			this.featSSDIOBypassDriverSupport = featSSDIOBypassDriverSupport;
		}
	}
	
	public void setFeatSupercapPropertySupport(int featSupercapPropertySupport) {
		if (this.featSupercapPropertySupport != featSupercapPropertySupport) {
			this.featSupercapPropertySupport = featSupercapPropertySupport;
		}
	}

	public void setFeatSurvivalModeSupport(int featSurvivalModeSupport) {
		if (this.featSurvivalModeSupport != featSurvivalModeSupport) {
			this.featSurvivalModeSupport = featSurvivalModeSupport;
		}
	}	
	
	public void setFeatTemperatureSensorSupport(int featTemperatureSensorSupport){
		if(this.featTemperatureSensorSupport != featTemperatureSensorSupport) {
			this.featTemperatureSensorSupport = featTemperatureSensorSupport;
		}
	}
	
	public void setFeatUEFIHealthReportingModeSupport(int featUEFIHealthReportingModeSupport) {
		if (this.featUEFIHealthReportingModeSupport != featUEFIHealthReportingModeSupport) {
			this.featUEFIHealthReportingModeSupport = featUEFIHealthReportingModeSupport;
		}
	}
	
	public void setFeatVerifyWriteSupport(int featVerifyWriteSupport) {
		if (this.featVerifyWriteSupport != featVerifyWriteSupport) {
			this.featVerifyWriteSupport = featVerifyWriteSupport;
		}
	}

	public void setFeatWriteCacheBypassThresholdSupport(int featWriteCacheBypassThresholdSupport) {
		if (this.featWriteCacheBypassThresholdSupport != featWriteCacheBypassThresholdSupport) {
			this.featWriteCacheBypassThresholdSupport = featWriteCacheBypassThresholdSupport;
		}
	}
	
	public void setForceOnline(int forceOnline) {
		if (this.forceOnline != forceOnline) {
			this.forceOnline = forceOnline;
		}
	}

	/**
	 * Takes the full 64-bit value and stores it without narrowing. The same applies to
	 * setFsaSupportedOptions2.
	 */
	public void setFsaSupportedOptions1(long fsaSupportedOptions1) {
		if (this.fsaSupportedOptions1 != fsaSupportedOptions1) {
			this.fsaSupportedOptions1 = fsaSupportedOptions1;
		}
	}

	public void setFsaSupportedOptions2(long fsaSupportedOptions2) {
		if (this.fsaSupportedOptions2 != fsaSupportedOptions2) {
			this.fsaSupportedOptions2 = fsaSupportedOptions2;
		}
	}

	public void setFwRawBlink(int fwRawBlink) {
		if (this.fwRawBlink != fwRawBlink) {
			this.fwRawBlink = fwRawBlink;
		}
	}

	/**
	 * The boolean counterpart of the int setters, with the same skip when the value is unchanged.
	 */
	public void setHasLockedFeature(boolean hasLockedFeature) {
		if (this.hasLockedFeature != hasLockedFeature) {
			this.hasLockedFeature = hasLockedFeature;
		}
	}

	/**
	 * The stored value is not printed by toDebugString, so only getHbaMode reveals it.
	 */
	public void setHbaMode(int hbaMode) {
		if (this.hbaMode != hbaMode) {
			this.hbaMode = hbaMode;
		}
	}

	public void setHeatSensor(int heatSensor) {
		if (this.heatSensor != heatSensor) {
			this.heatSensor = heatSensor;
		}
	}

	public void setIoStatistics(int ioStatistics) {
		if (this.ioStatistics != ioStatistics) {
			this.ioStatistics = ioStatistics;
		}
	}

	/**
	 * Independent of jbodDriver. Raising jbod leaves the driver flag as it was.
	 */
	public void setJbod(int jbod) {
		if (this.jbod != jbod) {
			this.jbod = jbod;
		}
	}
	
	public void setJbodDriver(int jbodDriver) {
		if (this.jbodDriver != jbodDriver) {
			this.jbodDriver = jbodDriver;
		}
	}
	
	public void setLongSerialNumber(int longSerialNumber) {
		if (this.longSerialNumber != longSerialNumber) {
			this.longSerialNumber = longSerialNumber;
		}
	}

	public void setMaxCacheFlushAndFetchRate(int maxCacheFlushAndFetchRate) {
		if (this.maxCacheFlushAndFetchRate != maxCacheFlushAndFetchRate) {
			this.maxCacheFlushAndFetchRate = maxCacheFlushAndFetchRate;
		}
	}

	public void setMaxCacheReadCachePoolSizeSupported(int maxCacheReadCachePoolSizeSupported) {
		if (this.maxCacheReadCachePoolSizeSupported != maxCacheReadCachePoolSizeSupported) {
			this.maxCacheReadCachePoolSizeSupported = maxCacheReadCachePoolSizeSupported;
		}
	}

	public void setMaxCacheSupported(int maxCacheSupported) {
		if (this.maxCacheSupported != maxCacheSupported) {
			this.maxCacheSupported = maxCacheSupported;
		}
	}

	public void setMaxCacheWriteCacheSupported(int maxCacheWriteCacheSupported) {
		if (this.maxCacheWriteCacheSupported != maxCacheWriteCacheSupported) {
			this.maxCacheWriteCacheSupported = maxCacheWriteCacheSupported;
		}
	}

	/**
	 * The parameter mc3nrwbcSupported and the field mc3NRWBCSupported differ only in case, so the
	 * unqualified comparison still reads the field against the argument.
	 */
	public void setMc3NRWBCSupported(int mc3nrwbcSupported) {
		if (mc3NRWBCSupported != mc3nrwbcSupported) {
			mc3NRWBCSupported = mc3nrwbcSupported;
		}
	}
	
	public void setMc3PowerManagement(int mc3PowerManagement) {
		if (this.mc3PowerManagement != mc3PowerManagement) {
			this.mc3PowerManagement = mc3PowerManagement;
		}
	}

	public void setMc3Raid0(int mc3Raid0) {
		if (this.mc3Raid0 != mc3Raid0) {
			this.mc3Raid0 = mc3Raid0;
		}
	}

	public void setMc3Raid1(int mc3Raid1) {
		if (this.mc3Raid1 != mc3Raid1) {
			this.mc3Raid1 = mc3Raid1;
		}
	}

	public void setMc3Raid1E(int mc3Raid1E) {
		if (this.mc3Raid1E != mc3Raid1E) {
			this.mc3Raid1E = mc3Raid1E;
		}
	}

	public void setMc3Raid5(int mc3Raid5) {
		if (this.mc3Raid5 != mc3Raid5) {
			this.mc3Raid5 = mc3Raid5;
		}
	}

	public void setMc3Supported(int mc3Supported) {
		if (this.mc3Supported != mc3Supported) {
			this.mc3Supported = mc3Supported;
		}
	}	
	
	public void setMcC3ForceOnline(int mcC3ForceOnline) {
		if (this.mcC3ForceOnline != mcC3ForceOnline) {
			this.mcC3ForceOnline = mcC3ForceOnline;
		}
	}
	
	public void setMirrorFastInit(int mirrorFastInit) {
		if (this.mirrorFastInit != mirrorFastInit) {
			this.mirrorFastInit = mirrorFastInit;
		}
	}	
	
	public void setMixedTechnologyArrays(int mixedTechnologyArrays) {
		if (this.mixedTechnologyArrays != mixedTechnologyArrays) {
			this.mixedTechnologyArrays = mixedTechnologyArrays;
		}
	}

	public void setMonitorArchive(int monitorArchive) {
		if (this.monitorArchive != monitorArchive) {
			this.monitorArchive = monitorArchive;
		}
	}	
	
	
	/**
	 * Each morph setter changes one source and target pair only. Allowing 0 to 5, for example,
	 * does not allow 5 to 0.
	 */
	public void setMorphRaid0ToRaid0(int morphRaid0ToRaid0) {
		if (this.morphRaid0ToRaid0 != morphRaid0ToRaid0) {
			this.morphRaid0ToRaid0 = morphRaid0ToRaid0;
		}
	}
	
	public void setMorphRaid0ToRaid1(int morphRaid0ToRaid1) {
		if (this.morphRaid0ToRaid1 != morphRaid0ToRaid1) {
			this.morphRaid0ToRaid1 = morphRaid0ToRaid1;
		}
	}
	
	public void setMorphRaid0ToRaid10(int morphRaid0ToRaid10) {
		if (this.morphRaid0ToRaid10 != morphRaid0ToRaid10) {
			this.morphRaid0ToRaid10 = morphRaid0ToRaid10;
		}
	}
	
	public void setMorphRaid0ToRaid5(int morphRaid0ToRaid5) {
		if (this.morphRaid0ToRaid5 != morphRaid0ToRaid5) {
			this.morphRaid0ToRaid5 = morphRaid0ToRaid5;
		}
	}
	
	public void setMorphRaid10ToRaid0(int morphRaid10ToRaid0) {
		if (this.morphRaid10ToRaid0 != morphRaid10ToRaid0) {
			this.morphRaid10ToRaid0 = morphRaid10ToRaid0;
		}
	}
	
	public void setMorphRaid10ToRaid10(int morphRaid10ToRaid10) {
		if (this.morphRaid10ToRaid10 != morphRaid10ToRaid10) {
			this.morphRaid10ToRaid10 = morphRaid10ToRaid10;
		}
	}
	
	public void setMorphRaid10ToRaid5(int morphRaid10ToRaid5) {
		if (this.morphRaid10ToRaid5 != morphRaid10ToRaid5) {
			this.morphRaid10ToRaid5 = morphRaid10ToRaid5;
		}
	}
	
	public void setMorphRaid1EToRaid1E(int morphRaid1EToRaid1E) {
		if (this.morphRaid1EToRaid1E != morphRaid1EToRaid1E) {
			this.morphRaid1EToRaid1E = morphRaid1EToRaid1E;
		}
	}
	
	public void setMorphRaid1ToRaid0(int morphRaid1ToRaid0) {
		if (this.morphRaid1ToRaid0 != morphRaid1ToRaid0) {
			this.morphRaid1ToRaid0 = morphRaid1ToRaid0;
		}
	}
	
	public void setMorphRaid1ToRaid1(int morphRaid1ToRaid1) {
		if (this.morphRaid1ToRaid1 != morphRaid1ToRaid1) {
			this.morphRaid1ToRaid1 = morphRaid1ToRaid1;
		}
	}
	
	public void setMorphRaid1ToRaid10(int morphRaid1ToRaid10) {
		if (this.morphRaid1ToRaid10 != morphRaid1ToRaid10) {
			this.morphRaid1ToRaid10 = morphRaid1ToRaid10;
		}
	}
	
	public void setMorphRaid1ToRaid5(int morphRaid1ToRaid5) {
		if (this.morphRaid1ToRaid5 != morphRaid1ToRaid5) {
			this.morphRaid1ToRaid5 = morphRaid1ToRaid5;
		}
	}
	
	public void setMorphRaid50ToRaid0(int morphRaid50ToRaid0) {
		if (this.morphRaid50ToRaid0 != morphRaid50ToRaid0) {
			this.morphRaid50ToRaid0 = morphRaid50ToRaid0;
		}
	}
	
	public void setMorphRaid50ToRaid10(int morphRaid50ToRaid10) {
		if (this.morphRaid50ToRaid10 != morphRaid50ToRaid10) {
			this.morphRaid50ToRaid10 = morphRaid50ToRaid10;
		}
	}
	
	public void setMorphRaid50ToRaid5(int morphRaid50ToRaid5) {
		if (this.morphRaid50ToRaid5 != morphRaid50ToRaid5) {
			this.morphRaid50ToRaid5 = morphRaid50ToRaid5;
		}
	}

	public void setMorphRaid50ToRaid50(int morphRaid50ToRaid50) {
		if (this.morphRaid50ToRaid50 != morphRaid50ToRaid50) {
			this.morphRaid50ToRaid50 = morphRaid50ToRaid50;
		}
	}

	public void setMorphRaid5EEToRaid5(int morphRaid5EEToRaid5) {
		if (this.morphRaid5EEToRaid5 != morphRaid5EEToRaid5) {
			this.morphRaid5EEToRaid5 = morphRaid5EEToRaid5;
		}
	}

	public void setMorphRaid5EEToRaid5EE(int morphRaid5EEToRaid5EE) {
		if (this.morphRaid5EEToRaid5EE != morphRaid5EEToRaid5EE) {
			this.morphRaid5EEToRaid5EE = morphRaid5EEToRaid5EE;
		}
	}

	public void setMorphRaid5ToRaid0(int morphRaid5ToRaid0) {
		if (this.morphRaid5ToRaid0 != morphRaid5ToRaid0) {
			this.morphRaid5ToRaid0 = morphRaid5ToRaid0;
		}
	}
	
	public void setMorphRaid5ToRaid10(int morphRaid5ToRaid10) {
		if (this.morphRaid5ToRaid10 != morphRaid5ToRaid10) {
			this.morphRaid5ToRaid10 = morphRaid5ToRaid10;
		}
	}
	
	public void setMorphRaid5ToRaid5(int morphRaid5ToRaid5) {
		if (this.morphRaid5ToRaid5 != morphRaid5ToRaid5) {
			this.morphRaid5ToRaid5 = morphRaid5ToRaid5;
		}
	}
	
	public void setMorphRaid5ToRaid5EE(int morphRaid5ToRaid5EE) {
		if (this.morphRaid5ToRaid5EE != morphRaid5ToRaid5EE) {
			this.morphRaid5ToRaid5EE = morphRaid5ToRaid5EE;
		}
	}

	public void setMorphRaid5ToRaid6(int morphRaid5ToRaid6) {
		if (this.morphRaid5ToRaid6 != morphRaid5ToRaid6) {
			this.morphRaid5ToRaid6 = morphRaid5ToRaid6;
		}
	}

	/**
	 * Both constructors leave this pair at 0, so calling this setter is the only way it becomes
	 * nonzero.
	 */
	public void setMorphRaid5ToRaid6RS(int morphRaid5ToRaid6RS) {
		if (this.morphRaid5ToRaid6RS != morphRaid5ToRaid6RS) {
			this.morphRaid5ToRaid6RS = morphRaid5ToRaid6RS;
		}
	}
	
	public void setMorphRaid6RSToRaid5(int morphRaid6RSToRaid5) {
		if (this.morphRaid6RSToRaid5 != morphRaid6RSToRaid5) {
			this.morphRaid6RSToRaid5 = morphRaid6RSToRaid5;
		}
	}

	public void setMorphRaid6RSToRaid6RS(int morphRaid6RSToRaid6RS) {
		if (this.morphRaid6RSToRaid6RS != morphRaid6RSToRaid6RS) {
			this.morphRaid6RSToRaid6RS = morphRaid6RSToRaid6RS;
		}
	}

	public void setMorphRaid6ToRaid5(int morphRaid6ToRaid5) {
		if (this.morphRaid6ToRaid5 != morphRaid6ToRaid5) {
			this.morphRaid6ToRaid5 = morphRaid6ToRaid5;
		}
	}

	public void setMorphRaid6ToRaid6(int morphRaid6ToRaid6) {
		if (this.morphRaid6ToRaid6 != morphRaid6ToRaid6) {
			this.morphRaid6ToRaid6 = morphRaid6ToRaid6;
		}
	}

	public void setMorphRaid6ToRaid6RS(int morphRaid6ToRaid6RS) {
		if (this.morphRaid6ToRaid6RS != morphRaid6ToRaid6RS) {
			this.morphRaid6ToRaid6RS = morphRaid6ToRaid6RS;
		}
	}

	public void setMultiinit(int multiinit) {
		if (this.multiinit != multiinit) {
			this.multiinit = multiinit;
		}
	}

	public void setNoBuild(int noBuild) {
		if (this.noBuild != noBuild) {
			this.noBuild = noBuild;
		}
	}

	public void setPerformanceMode(int performanceMode) {
		if (this.performanceMode != performanceMode) {
			this.performanceMode = performanceMode;
		}
	}

	/**
	 * Changes the plain field, which toDebugString does not print.
	 */
	public void setPhysicalDeviceTemperatureSupport(int physicalDeviceTemperatureSupport) {
		if (this.physicalDeviceTemperatureSupport != physicalDeviceTemperatureSupport) {
			this.physicalDeviceTemperatureSupport = physicalDeviceTemperatureSupport;
		}
	}
	
	public void setPowerMgt(int powerMgt) {
		if (this.powerMgt != powerMgt) {
			this.powerMgt = powerMgt;
		}
	}

	public void setPreserveCache(int preserveCache) {
		if (this.preserveCache != preserveCache) {
			this.preserveCache = preserveCache;
		}
	}

	public void setProtectUnprotect(int protectUnprotect) {
		if (this.protectUnprotect != protectUnprotect) {
			this.protectUnprotect = protectUnprotect;
		}
	}

	/**
	 * Changing a level flag does not change the expand or morph flags for that level.
	 */
	public void setRaid0(int raid0) {
		if (this.raid0 != raid0) {
			this.raid0 = raid0;
		}
	}

	public void setRaid1(int raid1) {
		if (this.raid1 != raid1) {
			this.raid1 = raid1;
		}
	}

	public void setRaid10(int raid10) {
		if (this.raid10 != raid10) {
			this.raid10 = raid10;
		}
	}

	/**
	 * The parameter name differs from the field only in case; this. makes the field explicit.
	 */
	public void setRaid10ADM(int raid10adm) {
		if (this.raid10ADM != raid10adm) {
			this.raid10ADM = raid10adm;
		}	
	}
	public void setRaid1ADM(int raid1adm) {
		if (this.raid1ADM != raid1adm) {
			this.raid1ADM = raid1adm;
		}	
	}

	/**
	 * The parameter raid1e differs from the field raid1E only in case, and the write goes to the
	 * field through this.
	 */
	public void setRaid1E(int raid1e) {
		if (this.raid1E != raid1e) {
			this.raid1E= raid1e;
		}	
	}
	
	public void setRaid5(int raid5) {
		if (this.raid5 != raid5) {
			this.raid5 = raid5;
		}
	}
	
	public void setRaid50(int raid50) {
		if (this.raid50 != raid50) {
			this.raid50 = raid50;
		}
	}

	public void setRaid5EE(int raid5ee) {
		if (this.raid5EE != raid5ee) {
			this.raid5EE = raid5ee;
		}	
	}

	public void setRaid6(int raid6) {
		if (this.raid6 != raid6) {
			this.raid6 = raid6;
		}
	}

	public void setRaid60(int raid60) {
		if (this.raid60 != raid60) {
			this.raid60 = raid60;
		}
	}

	public void setRaid60RS(int raid60rs) {
		if (this.raid60RS != raid60rs) {
			this.raid60RS = raid60rs;
		}	
	}

	/**
	 * The parameter raid6rs differs from the field raid6RS only in case, and the write goes to the
	 * field through this.
	 */
	public void setRaid6RS(int raid6rs) {
		if (this.raid6RS != raid6rs) {
			this.raid6RS = raid6rs;
		}	
		
	}

	public void setReadCacheChangeable(int readCacheChangeable) {
		if (this.readCacheChangeable != readCacheChangeable) {
			this.readCacheChangeable = readCacheChangeable;
		}
	}

	public void setRecalibrateBattery(int recalibrateBattery) {
		if (this.recalibrateBattery != recalibrateBattery) {
			this.recalibrateBattery = recalibrateBattery;
		}
	}

	public void setSasProtectSataArrays(int sasProtectSataArrays) {
		if (this.sasProtectSataArrays != sasProtectSataArrays) {
			this.sasProtectSataArrays = sasProtectSataArrays;
		}
	}

	public void setSataProtectSasArrays(int sataProtectSasArrays) {
		if (this.sataProtectSasArrays != sataProtectSasArrays) {
			this.sataProtectSasArrays = sataProtectSasArrays;
		}
	}

	public void setSecureErase(int secureErase) {
		if (this.secureErase != secureErase) {
			this.secureErase = secureErase;
		}
	}
	
	/**
	 * Stores any int unchanged. toDebugString prints it as "SEEPROM Version".
	 */
	public void setSeepromVersion(int seepromVersion){
		if (this.seepromVersion != seepromVersion) {
			this.seepromVersion = seepromVersion;
		}
	}
	
	/**
	 * Simply volume mode is supported or not
	 * @param simpleVolumeMode simpleVolumeMode support
	 */
	public void setSimpleVolumeMode(int simpleVolumeMode){
		// Stores the value toDebugString prints under "simpleVolumeMode".
		if (this.simpleVolumeMode != simpleVolumeMode) {
			this.simpleVolumeMode = simpleVolumeMode;
		}
	}
	
	/**
	 * Smart HBA support
	 * @param smartHBASupport
	 */
	public void setSmartHBASupport(int smartHBASupport) {
		// Stores the value toDebugString prints under "smartHBASupport".
		if (this.smartHBASupport != smartHBASupport) {
			this.smartHBASupport = smartHBASupport;
		}
	}
	
	public void setSmartHistoryLog(int smartHistoryLog) {
		if (this.smartHistoryLog != smartHistoryLog) {
			this.smartHistoryLog = smartHistoryLog;
		}
	}
	
	public void setSnapshot(int snapshot) {
		if (this.snapshot != snapshot) {
			this.snapshot = snapshot;
		}
	}

	public void setSnapshotMap(int snapshotMap) {
		if (this.snapshotMap != snapshotMap) {
			this.snapshotMap = snapshotMap;
		}
	}

	/**
	 * The stripe setters change one size each. Clearing one size leaves the others available.
	 */
	public void setStripe1024(int stripe1024) {
		if (this.stripe1024 != stripe1024) {
			this.stripe1024 = stripe1024;
		}
	}

	public void setStripe128(int stripe128) {
		if (this.stripe128 != stripe128) {
			this.stripe128 = stripe128;
		}
	}

	public void setStripe16(int stripe16) {
		if (this.stripe16 != stripe16) {
			this.stripe16 = stripe16;
		}
	}

	public void setStripe256(int stripe256) {
		if (this.stripe256 != stripe256) {
			this.stripe256 = stripe256;
		}
	}

	public void setStripe32(int stripe32) {
		if (this.stripe32 != stripe32) {
			this.stripe32 = stripe32;
		}
	}

	public void setStripe512(int stripe512) {
		if (this.stripe512 != stripe512) {
			this.stripe512 = stripe512;
		}
	}

	public void setStripe64(int stripe64) {
		if (this.stripe64 != stripe64) {
			this.stripe64 = stripe64;
		}
	}

	/**
	 * Raising this to 1 is the only way stripe8 becomes nonzero, as both constructors leave it 0.
	 */
	public void setStripe8(int stripe8) {
		if (this.stripe8 != stripe8) {
			this.stripe8 = stripe8;
		}
	}

	public void setSuperCapLifeEstimationSupported(int superCapLifeEstimationSupported) {
		if (this.superCapLifeEstimationSupported != superCapLifeEstimationSupported) {
			this.superCapLifeEstimationSupported = superCapLifeEstimationSupported;
		}
	}
	
	public void setTb512(int tb512) {
		if (this.tb512 != tb512) {
			this.tb512 = tb512;
		}
	}	
	
	public void setUltra160scsi(int ultra160scsi) {
		if (this.ultra160scsi != ultra160scsi) {
			this.ultra160scsi = ultra160scsi;
		}
	}

	public void setUltra320scsi(int ultra320scsi) {
		if (this.ultra320scsi != ultra320scsi) {
			this.ultra320scsi = ultra320scsi;
		}
	}	
	
	public void setUserdefinedSPM(int userdefinedSPM) {
		if (this.userdefinedSPM != userdefinedSPM) {
			this.userdefinedSPM = userdefinedSPM;
		}
	}
	
	/**
	 * Builds one labelled line per selected field in a fixed order, joined by the platform line
	 * separator, and returns the text without its final separator. Fields with no line here, such
	 * as hbaMode, the mc3 fields and the fsa option fields, never appear in the dump. A field only
	 * shows up once it has its own append.
	 */
	@Override
	public String toDebugString(){
		// Fields are read one at a time, so a dump taken while setters run on another thread can
		// mix old and new values.
		StringBuffer buffer = new StringBuffer();
		// Read once per call. trim later strips whichever separator the platform uses from the end
		// of the text.
		String sep = System.getProperty("line.separator");

		buffer.append("CcodeAdapterFeatures").append(sep);
		// Prints 2147483647 when the no-argument constructor set the type and no setter changed
		// it.
		buffer.append("Type:            ").append(adapterType).append(sep);
		// Labels are padded with spaces so most values line up in one column. Longer labels
		// further down break the alignment without changing the values.
		buffer.append("Raid 0  :        ").append(raid0).append(sep);
		buffer.append("Raid 1  :        ").append(raid1).append(sep);
		buffer.append("Raid 1E :        ").append(raid1E).append(sep);
		buffer.append("Raid 5  :        ").append(raid5).append(sep);
		buffer.append("Raid 5EE:        ").append(raid5EE).append(sep);
		buffer.append("Raid 6  :        ").append(raid6).append(sep);
		buffer.append("Raid 6RS:        ").append(raid6RS).append(sep);
		buffer.append("Raid 10 :        ").append(raid10).append(sep);
		buffer.append("Raid 50 :        ").append(raid50).append(sep);
		buffer.append("Raid 60 :        ").append(raid60).append(sep);
		buffer.append("Raid 60RS:       ").append(raid60RS).append(sep);
		// jbod appears under "JBOD Firmware" and jbodDriver under "JBOD Driver".
		buffer.append("JBOD Firmware:   ").append(jbod).append(sep);
		buffer.append("JBOD Driver:     ").append(jbodDriver).append(sep);
		buffer.append("Expand Raid 0:   ").append(expandRaid0).append(sep);
		buffer.append("Expand Raid 1:   ").append(expandRaid1).append(sep);
		buffer.append("Expand Raid 1E:  ").append(expandRaid1E).append(sep);
		buffer.append("Expand Raid 5:   ").append(expandRaid5).append(sep);
		buffer.append("Expand Raid 5EE: ").append(expandRaid5EE).append(sep);
		buffer.append("Expand Raid 6:   ").append(expandRaid6).append(sep);
        buffer.append("Expand Raid 6RS: ").append(expandRaid6RS).append(sep);
		buffer.append("Expand Raid 10:  ").append(expandRaid10).append(sep);
		buffer.append("Expand Raid 50:  ").append(expandRaid50).append(sep);
		buffer.append("Expand Raid 60RS:").append(expandRaid60RS).append(sep);
		// The morph lines group by source level, 0 first, then 1, 1E, 5, 5EE, 6, 6RS, 10 and 50.
		buffer.append("Morph 0 -> 0:    ").append(morphRaid0ToRaid0).append(sep);
		buffer.append("Morph 0 -> 1:    ").append(morphRaid0ToRaid1).append(sep);
		buffer.append("Morph 0 -> 5:    ").append(morphRaid0ToRaid5).append(sep);
		buffer.append("Morph 0 -> 10:   ").append(morphRaid0ToRaid10).append(sep);
		buffer.append("Morph 1 -> 0:    ").append(morphRaid1ToRaid0).append(sep);
		buffer.append("Morph 1 -> 1:    ").append(morphRaid1ToRaid1).append(sep);
		buffer.append("Morph 1 -> 5:    ").append(morphRaid1ToRaid5).append(sep);
		buffer.append("Morph 1 -> 10:   ").append(morphRaid1ToRaid10).append(sep);
		buffer.append("Morph 1E -> 1E:  ").append(morphRaid1EToRaid1E).append(sep);
		buffer.append("Morph 5 -> 0:    ").append(morphRaid5ToRaid0).append(sep);
		buffer.append("Morph 5 -> 5:    ").append(morphRaid5ToRaid5).append(sep);
		// Within the RAID 5 sources, the 5EE, 6 and 6RS targets print before the 10 target, an
		// order unlike the field declarations.
		buffer.append("Morph 5 -> 5EE:  ").append(morphRaid5ToRaid5EE).append(sep);
		buffer.append("Morph 5 -> 6:    ").append(morphRaid5ToRaid6).append(sep);
		buffer.append("Morph 5 -> 6RS:  ").append(morphRaid5ToRaid6RS).append(sep);
		buffer.append("Morph 5 -> 10:   ").append(morphRaid5ToRaid10).append(sep);
		buffer.append("Morph 5EE -> 5EE:").append(morphRaid5EEToRaid5EE).append(sep);
		buffer.append("Morph 5EE -> 5:  ").append(morphRaid5EEToRaid5).append(sep);
		buffer.append("Morph 6 -> 5:    ").append(morphRaid6ToRaid5).append(sep);
		buffer.append("Morph 6 -> 6:    ").append(morphRaid6ToRaid6).append(sep);
		buffer.append("Morph 6 -> 6RS:  ").append(morphRaid6ToRaid6RS).append(sep);
		buffer.append("Morph 6RS -> 5:  ").append(morphRaid6RSToRaid5).append(sep);
		buffer.append("Morph 6RS -> 6RS:").append(morphRaid6RSToRaid6RS).append(sep);
		buffer.append("Morph 10 -> 0:   ").append(morphRaid10ToRaid0).append(sep);
		buffer.append("Morph 10 -> 5:   ").append(morphRaid10ToRaid5).append(sep);
		buffer.append("Morph 10 -> 10:  ").append(morphRaid10ToRaid10).append(sep);
		buffer.append("Morph 50 -> 0:   ").append(morphRaid50ToRaid0).append(sep);
		buffer.append("Morph 50 -> 5:   ").append(morphRaid50ToRaid5).append(sep);
		buffer.append("Morph 50 -> 10:  ").append(morphRaid50ToRaid10).append(sep);
		buffer.append("Morph 50 -> 50:  ").append(morphRaid50ToRaid50).append(sep);
		buffer.append("Ultra160:        ").append(ultra160scsi).append(sep);
		buffer.append("Ultra320:        ").append(ultra320scsi).append(sep);
		buffer.append("Stripe8:         ").append(stripe8).append(sep);
		buffer.append("Stripe16:        ").append(stripe16).append(sep);
		buffer.append("Stripe32:        ").append(stripe32).append(sep);
		buffer.append("Stripe64:        ").append(stripe64).append(sep);
		buffer.append("Stripe128:       ").append(stripe128).append(sep);
		buffer.append("Stripe256:       ").append(stripe256).append(sep);
		buffer.append("Stripe512:       ").append(stripe512).append(sep);
		buffer.append("Stripe1024:      ").append(stripe1024).append(sep);
		buffer.append("Recal. battery:  ").append(recalibrateBattery).append(sep);
		buffer.append("Clustering:      ").append(clustering).append(sep);
		buffer.append("Build clear:     ").append(buildClear).append(sep);
		buffer.append("Build normal:    ").append(buildNormal).append(sep);
		buffer.append("Build quick:     ").append(buildQuick).append(sep);
		// Prints the plain cache fields. featCacheSupport and featReadCacheChangeable have no
		// line.
		buffer.append("Cache support:   ").append(cacheSupport).append(sep);
		buffer.append("Read cache chbl: ").append(readCacheChangeable).append(sep);
		buffer.append("Falcon:          ").append(falcon).append(sep);
		buffer.append("Snapshot:        ").append(snapshot).append(sep);
		buffer.append("Snapshot map:    ").append(snapshotMap).append(sep);
		buffer.append("Copyback:        ").append(copyBack).append(sep);
		buffer.append("PreserveCache:   ").append(preserveCache).append(sep);		
		// mixedTechnologyArrays is printed under "SAS/SATA arrays". sataProtectSasArrays and
		// sasProtectSataArrays have no line.
		buffer.append("SAS/SATA arrays: ").append(mixedTechnologyArrays).append(sep);
		// tb512 is printed under "512 TB arrays".
		buffer.append("512 TB arrays:   ").append(tb512).append(sep);
		buffer.append("Add feature:     ").append(addFeature).append(sep);
		buffer.append("Secure erase:    ").append(secureErase).append(sep);
		buffer.append("Heat sensor:     ").append(heatSensor).append(sep);
		buffer.append("Mirror fast init:").append(mirrorFastInit).append(sep);
		buffer.append("HD cache control:").append(enableHDDCache).append(sep);
		buffer.append("Scrub rate days: ").append(dataScrubbingRateInDays).append(sep);
		buffer.append("Force online:    ").append(forceOnline).append(sep);
		buffer.append("No build:        ").append(noBuild).append(sep);
		buffer.append("Monitor archive: ").append(monitorArchive).append(sep);
		buffer.append("Def LD Task Priority: ").append(defaultLDTaskPriority).append(sep);
		buffer.append("PerformanceMode: ").append(performanceMode).append(sep);
		buffer.append("FW Raw Blink:    ").append(fwRawBlink).append(sep);
		buffer.append("IO statistics:   ").append(ioStatistics).append(sep);
		buffer.append("Power Management: ").append(powerMgt).append(sep);
		buffer.append("Multi-INIT:      ").append(multiinit).append(sep);
		buffer.append("IO Protect and Unprotect: ").append(protectUnprotect).append(sep);
		buffer.append("Advanced IO Monitoring: ").append(advancedIOMonitoringSupported).append(sep);
		buffer.append("advanced IO Monitoring Reset: ").append(advancedIOMonitoringResetSupported).append(sep);
		buffer.append("Downgrade Firmware: ").append(downgradeFirmwareSupported).append(sep);
		buffer.append("MaxCacheFlushAndFetchRate: ").append(maxCacheFlushAndFetchRate).append(sep);
		buffer.append("MaxCache Support: ").append(maxCacheSupported).append(sep);
		buffer.append("MaxCache Write Cache Support: ").append(maxCacheWriteCacheSupported).append(sep);
		// The two global feat fields are the only ones the int constructor assigns, and both print
		// 0 on such an object unless changed.
		buffer.append("GlobalPhysicalDevicesWriteCachePolicy: ").append(featGlobalPhysicalDevicesWriteCachePolicy).append(sep);
		buffer.append("globalMaxSASPhyLinkRate: ").append(featGlobalMaxSASPhyLinkRate).append(sep);
		buffer.append("simpleVolumeMode: ").append(simpleVolumeMode).append(sep);
		buffer.append("smartHBASupport: ").append(smartHBASupport).append(sep);
		// Prints featPhysicalDeviceTemperatureSupport. physicalDeviceTemperatureSupport has no
		// line.
		buffer.append("Physical Device Current Temperature: ").append(featPhysicalDeviceTemperatureSupport).append(sep);
		buffer.append("CPLD Update: ").append(cpldUpdateFeature).append(sep);	
		buffer.append("SEEPROM Version: ").append(seepromVersion).append(sep);
		// From here the dump covers seven of the later feat fields, ending with the logical drive
		// move flag.
		buffer.append("Latency Support: ").append(featLatencySupport).append(sep);
		buffer.append("NVMe PCI Info Support").append(featNVMePCIInfoSupport).append(sep);
		buffer.append("Degraded Performance Optimization Support: ").append(featDegradedPerformanceOptimizationSupport ).append(sep);
		buffer.append("Queue Depth Support: ").append(featQueueDepthSupport).append(sep);
		buffer.append("Inconsistency Event Notification: ").append(featInconsistencyEventNotificationSupport).append(sep);
		buffer.append("Over Provisioning Optimization Support: ").append(featOverProvisioningOptimizationSupport).append(sep);
		buffer.append("Controller Supports Logical Drive Move: ").append(featControllerSupportsLogicalDriveMove).append(sep);
		
		// trim drops the final separator. The first line starts with the class name and the last
		// with a label, so only trailing whitespace is affected. For a new no-argument object the
		// result ends with "Controller Supports Logical Drive Move: 0".
		return buffer.toString().trim();
	}

	
	/**
	 * The accessor pairs from here to the end keep the same compare-then-write form, with each
	 * getter placed next to its setter. Their fields start at 0 under both constructors, and none
	 * is printed by toDebugString.
	 */
	public int getFeatControllerXLRManagedSlotGetSupported() {
		return featControllerXLRManagedSlotGetSupported;
	}
	
	public void setFeatControllerXLRManagedSlotGetSupported( int featControllerXLRManagedSlotGetSupported){
		if( this.featControllerXLRManagedSlotGetSupported != featControllerXLRManagedSlotGetSupported){
			this.featControllerXLRManagedSlotGetSupported = featControllerXLRManagedSlotGetSupported;
		}
	}

	/**
	 * 0 on a new object, and independent of the XLR slot get, add and remove flags.
	 */
	public int getFeatControllerSupportsXLRManagedNVMeSlotInfo() {
		return featControllerSupportsXLRManagedNVMeSlotInfo;
	}
	
	public void setFeatControllerSupportsXLRManagedNVMeSlotInfo( int featControllerSupportsXLRManagedNVMeSlotInfo){
		if( this.featControllerSupportsXLRManagedNVMeSlotInfo != featControllerSupportsXLRManagedNVMeSlotInfo){
			this.featControllerSupportsXLRManagedNVMeSlotInfo = featControllerSupportsXLRManagedNVMeSlotInfo;
		}
	}	
	
	
	public int getFeatControllerXLRManagedSlotAddSupported() {
		return featControllerXLRManagedSlotAddSupported;
	}
	
	/**
	 * Each XLR slot operation flag has its own setter, so enabling add does not enable remove.
	 */
	public void setFeatControllerXLRManagedSlotAddSupported( int featControllerXLRManagedSlotAddSupported){
		if( this.featControllerXLRManagedSlotAddSupported != featControllerXLRManagedSlotAddSupported){
			this.featControllerXLRManagedSlotAddSupported= featControllerXLRManagedSlotAddSupported;
		}
	}
	
	public int getFeatControllerXLRManagedSlotRemoveSupported() {
		return featControllerXLRManagedSlotRemoveSupported;
	}
	
	public void setFeatControllerXLRManagedSlotRemoveSupported( int featControllerXLRManagedSlotRemoveSupported){
		if( this.featControllerXLRManagedSlotRemoveSupported != featControllerXLRManagedSlotRemoveSupported){
			this.featControllerXLRManagedSlotRemoveSupported= featControllerXLRManagedSlotRemoveSupported;
		}
	}	
	
	/**
	 * The general PHY link rate flag and the 6G, 12G and 24G flags below are set by separate
	 * calls, and none implies another.
	 */
	public int getFeatControllerSupportsPHYLinkRates() {
		return featControllerSupportsPHYLinkRates;
	}
	
	public void setFeatControllerSupportsPHYLinkRates( int featControllerSupportsPHYLinkRates) {
		if( this.featControllerSupportsPHYLinkRates!= featControllerSupportsPHYLinkRates){
			this.featControllerSupportsPHYLinkRates= featControllerSupportsPHYLinkRates;
		}
	}	
	
	public int getFeatControllerSupportsMaxPhyLinkRate6G() {
		return featControllerSupportsMaxPhyLinkRate6G;
	}
	
	/**
	 * Storing 1 here leaves the 12G and 24G flags as they were.
	 */
	public void setFeatControllerSupportsMaxPhyLinkRate6G(int featControllerSupportsMaxPhyLinkRate6G) {
		if( this.featControllerSupportsMaxPhyLinkRate6G!= featControllerSupportsMaxPhyLinkRate6G){
			this.featControllerSupportsMaxPhyLinkRate6G= featControllerSupportsMaxPhyLinkRate6G;
		}
	}	
	
	public int getFeatControllerSupportsMaxPhyLinkRate12G() {
		return featControllerSupportsMaxPhyLinkRate12G;
	}	
	
	public void setFeatControllerSupportsMaxPhyLinkRate12G(int featControllerSupportsMaxPhyLinkRate12G) {
		if( this.featControllerSupportsMaxPhyLinkRate12G!= featControllerSupportsMaxPhyLinkRate12G){
			this.featControllerSupportsMaxPhyLinkRate12G= featControllerSupportsMaxPhyLinkRate12G;
		}
	}		
	
	public int getFeatControllerSupportsMaxPhyLinkRate24G() {
		return featControllerSupportsMaxPhyLinkRate24G;
	}	
	
	public void setFeatControllerSupportsMaxPhyLinkRate24G(int featControllerSupportsMaxPhyLinkRate24G) {
		if( this.featControllerSupportsMaxPhyLinkRate24G!= featControllerSupportsMaxPhyLinkRate24G){
			this.featControllerSupportsMaxPhyLinkRate24G= featControllerSupportsMaxPhyLinkRate24G;
		}
	}

	/**
	 * A general flag followed by internal and external flags for Gen3 to Gen5. Each of the six
	 * rate flags is stored separately.
	 */
	public int getFeatControllerSupportsPCIeDataRates() {
		return featControllerSupportsPCIeDataRates;
	}	
	
	public void setFeatControllerSupportsPCIeDataRates(int featControllerSupportsPCIeDataRates) {
		if( this.featControllerSupportsPCIeDataRates!= featControllerSupportsPCIeDataRates){
			this.featControllerSupportsPCIeDataRates= featControllerSupportsPCIeDataRates;
		}
	}
	
	public int getFeatControllerSupportsInternalPCIeDataRateGen3() {
		return featControllerSupportsInternalPCIeDataRateGen3;
	}	
	
	/**
	 * Internal and external rates of the same generation are separate fields. Setting one does not
	 * set the other.
	 */
	public void setFeatControllerSupportsInternalPCIeDataRateGen3(int featControllerSupportsInternalPCIeDataRateGen3) {
		if( this.featControllerSupportsInternalPCIeDataRateGen3!= featControllerSupportsInternalPCIeDataRateGen3){
			this.featControllerSupportsInternalPCIeDataRateGen3= featControllerSupportsInternalPCIeDataRateGen3;
		}
	}	
	
	public int getFeatControllerSupportsInternalPCIeDataRateGen4() {
		return featControllerSupportsInternalPCIeDataRateGen4;
	}	
	
	public void setFeatControllerSupportsInternalPCIeDataRateGen4(int featControllerSupportsInternalPCIeDataRateGen4) {
		if( this.featControllerSupportsInternalPCIeDataRateGen4!= featControllerSupportsInternalPCIeDataRateGen4){
			this.featControllerSupportsInternalPCIeDataRateGen4= featControllerSupportsInternalPCIeDataRateGen4;
		}
	}

	public int getFeatControllerSupportsInternalPCIeDataRateGen5() {
		return featControllerSupportsInternalPCIeDataRateGen5;
	}	
	
	public void setFeatControllerSupportsInternalPCIeDataRateGen5(int featControllerSupportsInternalPCIeDataRateGen5) {
		if( this.featControllerSupportsInternalPCIeDataRateGen5!= featControllerSupportsInternalPCIeDataRateGen5){
			this.featControllerSupportsInternalPCIeDataRateGen5= featControllerSupportsInternalPCIeDataRateGen5;
		}
	}

	public int getFeatControllerSupportsExternalPCIeDataRateGen3() {
		return featControllerSupportsExternalPCIeDataRateGen3;
	}	
	
	public void setFeatControllerSupportsExternalPCIeDataRateGen3(int featControllerSupportsExternalPCIeDataRateGen3) {
		if( this.featControllerSupportsExternalPCIeDataRateGen3!= featControllerSupportsExternalPCIeDataRateGen3){
			this.featControllerSupportsExternalPCIeDataRateGen3= featControllerSupportsExternalPCIeDataRateGen3;
		}
	}
	
	public int getFeatControllerSupportsExternalPCIeDataRateGen4() {
		return featControllerSupportsExternalPCIeDataRateGen4;
	}	
	
	public void setFeatControllerSupportsExternalPCIeDataRateGen4(int featControllerSupportsExternalPCIeDataRateGen4) {
		if( this.featControllerSupportsExternalPCIeDataRateGen4!= featControllerSupportsExternalPCIeDataRateGen4){
			this.featControllerSupportsExternalPCIeDataRateGen4= featControllerSupportsExternalPCIeDataRateGen4;
		}
	}	
	
	public int getFeatControllerSupportsExternalPCIeDataRateGen5() {
		return featControllerSupportsExternalPCIeDataRateGen5;
	}	
	
	/**
	 * 0 on a new object, and set by its own setter placed after the external Gen5 setter.
	 */
	public int getFeatControllerSupportsArrayMiddleVolumeDelete() {
		return featControllerSupportsArrayMiddleVolumeDelete;
	}
	public void setFeatControllerSupportsExternalPCIeDataRateGen5(int featControllerSupportsExternalPCIeDataRateGen5) {
		if( this.featControllerSupportsExternalPCIeDataRateGen5!= featControllerSupportsExternalPCIeDataRateGen5){
			this.featControllerSupportsExternalPCIeDataRateGen5= featControllerSupportsExternalPCIeDataRateGen5;
		}
	}
	public void setFeatControllerSupportsArrayMiddleVolumeDelete(int featControllerSupportsArrayMiddleVolumeDelete) {
		if(this.featControllerSupportsArrayMiddleVolumeDelete != featControllerSupportsArrayMiddleVolumeDelete){
			this.featControllerSupportsArrayMiddleVolumeDelete  = featControllerSupportsArrayMiddleVolumeDelete;
		}
	}
	
	public int getFeatControllerDriverSerialOutputBufferSupport() {
		return featControllerDriverSerialOutputBufferSupport;
	}	
	
	public void setFeatControllerDriverSerialOutputBufferSupport(int featControllerDriverSerialOutputBufferSupport) {
		if( this.featControllerDriverSerialOutputBufferSupport!= featControllerDriverSerialOutputBufferSupport){
			this.featControllerDriverSerialOutputBufferSupport= featControllerDriverSerialOutputBufferSupport;
		}
	}


	/**
	 * The array drive removal and add flags are independent, so one can be 1 while the other is 0.
	 */
	public int getFeatControllerSupportsArrayDriveRemoval() {
		return featControllerSupportsArrayDriveRemoval;
	}


	public void setFeatControllerSupportsArrayDriveRemoval(int featControllerSupportsArrayDriveRemoval) {
		if(this.featControllerSupportsArrayDriveRemoval != featControllerSupportsArrayDriveRemoval){
			this.featControllerSupportsArrayDriveRemoval = featControllerSupportsArrayDriveRemoval;
		}
	}


	public int getFeatControllerSupportsArrayDriveAdd() {
		return featControllerSupportsArrayDriveAdd;
	}


	public void setFeatControllerSupportsArrayDriveAdd(int featControllerSupportsArrayDriveAdd) {
		if(this.featControllerSupportsArrayDriveAdd != featControllerSupportsArrayDriveAdd){
			this.featControllerSupportsArrayDriveAdd = featControllerSupportsArrayDriveAdd;
		}
	}


	/**
	 * Separate from the per-size stripe flags and the morph flags. Setting it changes neither.
	 */
	public int getFeatControllerSupportsStripeMigration() {
		return featControllerSupportsStripeMigration;
	}


	public void setFeatControllerSupportsStripeMigration(int featControllerSupportsStripeMigration) {
		if(this.featControllerSupportsStripeMigration != featControllerSupportsStripeMigration){
			this.featControllerSupportsStripeMigration = featControllerSupportsStripeMigration;
		}
	}


	/**
	 * Independent of every morph flag. A caller that needs both must read both.
	 */
	public int getFeatControllerSupportsRAIDMigration() {
		return featControllerSupportsRAIDMigration;
	}


	public void setFeatControllerSupportsRAIDMigration(int featControllerSupportsRAIDMigration) {
		if(this.featControllerSupportsRAIDMigration != featControllerSupportsRAIDMigration){
			this.featControllerSupportsRAIDMigration = featControllerSupportsRAIDMigration;
		}
	}


	/**
	 * 0 on a new object. It is not linked to the expand flags for any RAID level.
	 */
	public int getFeatControllerSupportsLogicalDriveExtension() {
		return featControllerSupportsLogicalDriveExtension;
	}


	public void setFeatControllerSupportsLogicalDriveExtension(int featControllerSupportsLogicalDriveExtension) {
		if(this.featControllerSupportsLogicalDriveExtension != featControllerSupportsLogicalDriveExtension){
			this.featControllerSupportsLogicalDriveExtension = featControllerSupportsLogicalDriveExtension;
		}
	}


	public int getFeatControllerSupportsArrayHeal() {
		return featControllerSupportsArrayHeal;
	}


	public void setFeatControllerSupportsArrayHeal(int featControllerSupportsArrayHeal) {
		if(this.featControllerSupportsArrayHeal != featControllerSupportsArrayHeal){
			this.featControllerSupportsArrayHeal = featControllerSupportsArrayHeal;
		}
	}


	public int getFeatControllerSupportsArrayDriveSwap() {
		return featControllerSupportsArrayDriveSwap;
	}


	public void setFeatControllerSupportsArrayDriveSwap(int featControllerSupportsArrayDriveSwap) {
		if(this.featControllerSupportsArrayDriveSwap != featControllerSupportsArrayDriveSwap){
			this.featControllerSupportsArrayDriveSwap = featControllerSupportsArrayDriveSwap;
		}
	}


	/**
	 * Part of the XLR group by name, but stored and set on its own like every other field.
	 */
	public int getFeatControllerSupportsXLRManagedPCISlotLabelChange() {
		return featControllerSupportsXLRManagedPCISlotLabelChange;
	}


	public void setFeatControllerSupportsXLRManagedPCISlotLabelChange(int featControllerSupportsXLRManagedPCISlotLabelChange) {
		if(this.featControllerSupportsXLRManagedPCISlotLabelChange != featControllerSupportsXLRManagedPCISlotLabelChange){
			this.featControllerSupportsXLRManagedPCISlotLabelChange = featControllerSupportsXLRManagedPCISlotLabelChange;
		}
	}


	public int getFeatControllerSupportsDriverLastCrashDumpLog() {
		return featControllerSupportsDriverLastCrashDumpLog;
	}


	public void setFeatControllerSupportsDriverLastCrashDumpLog(int featControllerSupportsDriverLastCrashDumpLog) {
		if(this.featControllerSupportsDriverLastCrashDumpLog != featControllerSupportsDriverLastCrashDumpLog){
			this.featControllerSupportsDriverLastCrashDumpLog = featControllerSupportsDriverLastCrashDumpLog;
		}
	}


	/**
	 * 0 on a new object, and stored as given by its setter.
	 */
	public int getFeatControllerManualFreeSpaceConsolidationSupport() {
		return featControllerManualFreeSpaceConsolidationSupport;
	}


	public void setFeatControllerManualFreeSpaceConsolidationSupport(int featControllerManualFreeSpaceConsolidationSupport) {
		if(this.featControllerManualFreeSpaceConsolidationSupport != featControllerManualFreeSpaceConsolidationSupport){
			this.featControllerManualFreeSpaceConsolidationSupport = featControllerManualFreeSpaceConsolidationSupport;
		}
	}
	
	/**
	 * Holds whatever int the setter stores, 0 on a new object, with no unit or range applied here.
	 */
	public int getFeatNVMeMaximumDataTransferSizeSupport() {
		return featNVMeMaximumDataTransferSizeSupport;
	}
	
	public void setFeatNVMeMaximumDataTransferSizeSupport(int featNVMeMaximumDataTransferSizeSupport) {
		if(this.featNVMeMaximumDataTransferSizeSupport != featNVMeMaximumDataTransferSizeSupport){
			this.featNVMeMaximumDataTransferSizeSupport = featNVMeMaximumDataTransferSizeSupport;
		}
	}
	
	
	public int getFeatUnmanagedOSBootDriveSupport() {
		return featUnmanagedOSBootDriveSupport;
	}


	public void setFeatUnmanagedOSBootDriveSupport(int featUnmanagedOSBootDriveSupport) {
		if(this.featUnmanagedOSBootDriveSupport != featUnmanagedOSBootDriveSupport){
			this.featUnmanagedOSBootDriveSupport = featUnmanagedOSBootDriveSupport;
		}
	}


	/**
	 * 0 on a new object. The setter stores any int unchanged.
	 */
	public int getFeatControllerSupportsNumberOfRemainingNVMeConfigUpdate() {
		return featControllerSupportsNumberOfRemainingNVMeConfigUpdate;
	}


	public void setFeatControllerSupportsNumberOfRemainingNVMeConfigUpdate(int featControllerSupportsNumberOfRemainingNVMeConfigUpdate) {
		if(this.featControllerSupportsNumberOfRemainingNVMeConfigUpdate != featControllerSupportsNumberOfRemainingNVMeConfigUpdate){
			this.featControllerSupportsNumberOfRemainingNVMeConfigUpdate = featControllerSupportsNumberOfRemainingNVMeConfigUpdate;
		}
	}


	/**
	 * The controller NUMA node flag and the NVMe drive NUMA node info flag below are set
	 * separately.
	 */
	public int getFeatControllerSupportsNUMANode() {
		return featControllerSupportsNUMANode;
	}


	public void setFeatControllerSupportsNUMANode(int featControllerSupportsNUMANode) {
		if(this.featControllerSupportsNUMANode != featControllerSupportsNUMANode){
			this.featControllerSupportsNUMANode = featControllerSupportsNUMANode;
		}
	}


	public int getFeatControllerSupportsNVMeDriveNUMANodeInfo() {
		return featControllerSupportsNVMeDriveNUMANodeInfo;
	}


	public void setFeatControllerSupportsNVMeDriveNUMANodeInfo(int featControllerSupportsNVMeDriveNUMANodeInfo) {
		if(this.featControllerSupportsNVMeDriveNUMANodeInfo != featControllerSupportsNVMeDriveNUMANodeInfo){
			this.featControllerSupportsNVMeDriveNUMANodeInfo = featControllerSupportsNVMeDriveNUMANodeInfo;
		}
	}


	/**
	 * 0 on a new object, and changed only through the setter below.
	 */
	public int getFeatControllerSupportsPhysicalDriveDepopulationStatus() {
		return featControllerSupportsPhysicalDriveDepopulationStatus;
	}


	public void setFeatControllerSupportsPhysicalDriveDepopulationStatus(int featControllerSupportsPhysicalDriveDepopulationStatus) {
		if(this.featControllerSupportsPhysicalDriveDepopulationStatus != featControllerSupportsPhysicalDriveDepopulationStatus){
			this.featControllerSupportsPhysicalDriveDepopulationStatus = featControllerSupportsPhysicalDriveDepopulationStatus;
		}
	}


	/**
	 * Separate from featSEDEncryptionSupport and featSEDEncryptionRemoteModeSupport. No setter
	 * here keeps them consistent.
	 */
	public int getFeatSEDEncryptionRKMRekeySupport() {
		return featSEDEncryptionRKMRekeySupport;
	}


	public void setFeatSEDEncryptionRKMRekeySupport(int featSEDEncryptionRKMRekeySupport) {
		if(this.featSEDEncryptionRKMRekeySupport != featSEDEncryptionRKMRekeySupport){
			this.featSEDEncryptionRKMRekeySupport = featSEDEncryptionRKMRekeySupport;
		}
	}


	/**
	 * 0 on a new object. Like the other later feat fields, it is not part of toDebugString.
	 */
	public int getFeatControllerSupportsElevatorSort() {
		return featControllerSupportsElevatorSort;
	}


	/**
	 * Writes only when the value differs, matching every other setter in the class.
	 */
	public void setFeatControllerSupportsElevatorSort(int featControllerSupportsElevatorSort) {
		if(this.featControllerSupportsElevatorSort != featControllerSupportsElevatorSort){
			this.featControllerSupportsElevatorSort = featControllerSupportsElevatorSort;
		}
	}
}
