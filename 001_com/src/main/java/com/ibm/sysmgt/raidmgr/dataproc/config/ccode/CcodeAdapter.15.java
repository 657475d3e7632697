package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import java.util.Vector;

/**
 * Holds controller state set through the setters below. Fields are volatile so a value written on
 * one thread is seen by readers on others. Each field is written on its own, though, so a reader
 * can see part of a multi-field update, such as one of the temperature triples.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile boolean unattended;
    private volatile boolean copyBack;
    private volatile boolean preserveCache;
    private volatile boolean dataScrubbingActive;
    /**
     * This starts null, and setDisplayName never stores null, so once set it cannot return to null
     * through this class.
     */
    private volatile String displayName = null;
    private volatile String controllerWWN;

    private volatile String cpldVersionLoaded;
    private volatile int cpldVersionInFlash;
   
    /**
     * Unlike most fields, this and driveErrorLog are plain fields, so the cross-thread visibility
     * the volatile fields get does not extend to them.
     */
    private Vector dddLog;

    private volatile int cpuTemperature;
    private volatile int cpuTempThresholdHi;
    private volatile int cpuTempThresholdLo;
    private volatile int controllerTemperatureMaxContinus;
    private volatile int controllerTemperatureDead;
    private volatile int controllerTemperatureWarning;
    private   CcodeDriveErrorTable driveErrorLog;

    private volatile int defaultLDTaskPriority;
    private volatile boolean controllerModeSupportsMaxCache;
    private volatile boolean copyBackEnabled;
    private volatile String cacheSerialNumber;

    private volatile int consistencyCheckDelay;
    private volatile boolean elevatorSort;
    private volatile boolean degradedPerformanceOptimization;
    private volatile String driverName;
    private volatile boolean driverSupportsHPSSDSmartPath;
    private volatile int consistencyCheckMode;
    
    private volatile int cacheStatus;
    private volatile int dataPhysicalDriveCount;
    
    private volatile String cacheState;
    private volatile boolean encryptionEnabled;
    private volatile boolean encryptionControllerPasswordConfigured;
    private volatile boolean encryptionCryptoOfficerPasswordConfigured;
    private volatile boolean encryptionControllerLocked;
    private volatile int encryptionControllerPasswordUnlockAttemptsRemaining;
    private volatile int encryptionCryptoPasswordUnlockAttemptsRemaining;
    private volatile int encryptedLogicalDriveCount;
    private volatile int encryptedPhysicalDriveCount;
    private volatile int encryptionCryptoLockoutSecondsRemaining;
    private volatile int controllerNVRAMChecksumStatus;
    private volatile boolean encryptedLogicalWithoutKey;
    private volatile boolean consistencyCheckInconsistencyNotification;
    private volatile boolean disableMaxCryptoTab = false;
    private volatile int encryptedLogicalDeviceWithoutKeyCount= 0;
    private volatile boolean containsLogicalWithImproperlyConnectedDrive = false;
    private volatile boolean containsLogicalDeviceInAbnormalState;
    private volatile boolean connectorPhyInformationUnknown;
    private volatile boolean controllerHasAnArrayInTransformation;
    private volatile boolean controllerModeChangeSupported;
    private volatile boolean driverSupportsOnlineFirmwareActivation;
    private volatile int deviceAlertCount;

    private volatile String cacheStateDisabledReason;

    private volatile int discoveryProtocolChangeOperationSupportCount;
    
    private volatile int connectorCountWithAutoDetectProtocolSupport;
    private volatile int connectorCountWithUBMProtocolSupport;
    private volatile int connectorCountWithSGPIOProtocolSupport;
    private volatile int connectorCountWithUBMPCIeProtocolSupport;
    private volatile int connectorCountWithDirectAttachProtocolSupport;
    private volatile int connectorCountWithVPPProtocolSupport;
    
    private volatile boolean coldBootRequired;

    private volatile boolean controllerSEDEncryption;
    private volatile String controllerSEDEncryptionStatus;
    private volatile int controllerSEDEncryptionMode;
    private volatile int controllerSEDEncryptionOperationalStatus;
    private volatile String controllerSEDEncryptionMasterKeyIdentifier;
    
    private volatile boolean controllerPasswordStatusSEDEncryption;
    private volatile int controllerPasswordAttemptsLeftSEDEncryption;
    private volatile int controllerPasswordCountDownTimerSEDEncryption;

    private volatile int currentKeyCacheRetryAttempts;
    private volatile int currentKeyCacheRetryInterval;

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
        CcodeDriveErrorTable[] temp = { log };
        driveErrorLog = temp[0];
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

}
