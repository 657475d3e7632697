package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Holds controller-level properties as plain settable state. Setters do no range validation beyond
 * the trace logging in a few of them, and they never throw.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {
  /**
   * One shared static logger is used for all instances.
   */
  private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
  /**
   * Every field is volatile, so a value written by one thread is visible to readers on other
   * threads. Each field is still set on its own, so a reader can see a mix of old and new values
   * across related fields.
   */
  private volatile int oemID;
  private volatile int pciBusType;
  private volatile int pciBusSpeed;
  private volatile int pciBusWidth;
  private volatile int pciDeviceID;
  /**
   * Both drive cache modes start at 2 instead of the int default of 0, so a reader sees 2 until
   * setHDCacheMode is first called.
   */
  private volatile int sataHDCacheMode = 2;
  private volatile int sasHDCacheMode = 2;
  private volatile int numITPCacheAssignedDrives;
  private volatile int maxNumITPCacheAssignedDrives;
  private volatile int maxCacheFlushAndFetchRate;
  private volatile boolean maxCacheReadCachePoolSizeSupported;
  private volatile long maxCachePoolSize;
  private volatile long maxCacheDirtyPageCount;
  private volatile boolean maxCacheDirtyStatus;
  private volatile int highestSeverity;
  private volatile String hardwareRevision;
  private volatile boolean parallelConsistencyCheck;
  private volatile int monitorAndPerformanceDelay;
  private volatile boolean noBatteryWriteCache;
  private volatile int numberOfPorts;
  private volatile int numberOfInternalPorts;
  private volatile int numberOfExternalPorts;
  private volatile String pciAddress;
  private volatile String hostSerialNumber;
  private volatile int parallelConsistencyCheckCount;
  private volatile int latency;
  private volatile int numberOfLEDsOn;
  private volatile int identifyLEDsBlinkingOriginalDuration;
  private volatile int identifyLEDsBlinkingElapsedDuration;
  private volatile int i2cAddress;
  private volatile int lastGreenBackuptTime;
  private volatile int greenBackupSupercapVoltage;
  private volatile int greenBackupSupercapThresholdTemperature;
  private volatile String i2cClockSpeed;
  private volatile boolean i2cClockStretchingStatus;
  private volatile boolean i2cEnabled;
  private volatile boolean lowAutomatedPowerModeSupport;
  private volatile boolean lowPowerModeSupport;
  private volatile String manufacturingPartNumber;
  private volatile String manufacturingSparePartNumber;
  private volatile String manufacturingWellnessLog;
  private volatile int heatSensorThresholdHi;
  private volatile int heatSensorThresholdDead;
  private volatile int heatSensorThresholdWarning;
  private volatile boolean keyManagamentModeConfigured;
  private volatile boolean lockFirmWare;
  private volatile int maximumSafeFullStripeSizeInKB;
  private volatile long maxCacheUsedSize;
  private volatile long maxCacheUnusedSize;
  private volatile String maxCacheAlgoInfoValues;
  private volatile boolean inconsistencyRepairPolicy;
  private volatile int onlineFirmwareActivationStatus;
  private volatile int onlineFirmwareActivationDelayTimeRemaining;
  private volatile int onlineFirmwareActivationPercentage;
  private volatile boolean nativeDataOfNVMe;
  private volatile int nameSpaceCountOfNVMe;
  private volatile int maxNVMeStripeSizeKB;
  private volatile int hostBusTypeVersion;
  private volatile boolean minimumStripeSizeEnabled;
  private volatile int minimumRaid01StripeSize;
  private volatile int minimumRaidParityStripeSize;
  private volatile int maxRaid01StripeSize;
  private volatile int maxRaid5ParityStripeSize;
  private volatile int maxRaid6ParityStripeSize;
  private volatile int nonBatteryBackedCacheSize;
  private volatile boolean maxCacheBackgroundCheckEnabled;
  private volatile String manufacturingModel;
  private volatile String manufacturingCardSKU;
  private volatile boolean importForeignSEDOnControllerApplicable;
  private volatile boolean importSEDForeignResetKeyOnControllerApplicable;
  private volatile String hardwareMinorRevision;
  private volatile int maximumPayloadSize;
  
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
}
