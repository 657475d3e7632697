package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;

/**
 * Caches controller state such as identity, feature flags, green backup,
 * encryption and expander settings.
 */
public final class CcodeAdapter
    extends Adapter
    implements FlashableAdapterIntf
{
    /**
     * funcMode starts at -1 while every other numeric field starts at 0, so it reads -1 until
     * setFuncMode stores a different value. Calling setFuncMode(-1) puts it back to that starting
     * state.
     */
    private volatile int      funcMode        = -1;
    private volatile String   fsaBuildNum;

    /**
     * Every field is volatile, so a single write is seen by later reads on other threads. Related
     * fields are still written one call at a time with no lock, so a reader can see a group such
     * as the green backup or encryption values part updated.
     */
    private volatile int featSuperCapLifeEstimation;
    private volatile int globalPhysicalDevicesWriteCachePolicy;
    private volatile int globalMaxSASPhyLinkRate;
    private volatile int featSmartHistoryLog;
    private volatile int fsaOemId;
    private volatile String fsaApiVersion;
    private volatile String fsaPCIBusID;
    private volatile int featSmartHBASupport;
    private volatile int featAlarmSupport;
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
    private volatile int expandPriority;
    private volatile int greenBackupSupercapCurrentTemperature;
    private volatile String greenBackupPowerStatus;
    private volatile int greenBackupMajorVersion;
    private volatile int greenBackupMinorVersion;
    private volatile String greenBackupHardWareError;
    private volatile boolean greenBackupPreservationStatus;
    private volatile boolean greenBackupPreservationSet;
    private volatile int greenBackupBatteryGoodCount;
    private volatile int greenBackupBatteryPackCount;
    private volatile String greenBackupBatteryStatus;
    private volatile int greenBackupBatteryFailedList;
    private volatile String greenBackupPowerType;
    private volatile int greenBackupSupercapMaxVoltage;
    private volatile int greenBackupSupercapActiveCurrent;
    private volatile int greenBackupSupercapHealthStatus;
    private volatile int greenBackupSupercapRelativeCharge;
    private volatile int greenBackupSupercapMaxTemperature;
    /**
     * Until their setters run, the boolean fields read false, the int and long fields read 0 and
     * the String fields read null.
     */
    private volatile boolean encryptionLicenseInstalled;
    private volatile boolean expressLocalEncryptionEnabled;
    private volatile String encryptionLoginStatus;
    private volatile boolean encryptionUserPasswordConfigured;
    private volatile String encryptionRtcSramStatus;
    private volatile boolean encryptionMasterKeyConfigured;
    private volatile boolean encryptionRemoteModeMasterKeyMismatch;
    private volatile boolean encryptionMasterKeyResetInProgress;
    private volatile boolean encryptionLocalKeyCacheEnabled;
    private volatile boolean encryptionFWLockedForUpdate;
    private volatile boolean encryptionLocalKeyCacheSupported;
    private volatile boolean encryptionHasSuspendedControllerPassword;
    private volatile int encryptionUserPasswordUnlockAttemptsRemaining;
    private volatile boolean encryptionLDLockedMissingControllerPwd;
    private volatile boolean encryptionPasswordRecoveryParametersSet;
    private volatile boolean encryptionSSDSmartPathMixingSupported;
    private volatile boolean encryptionSmartCacheMixingSupported;
    private volatile boolean encryptionSkipControllerPwdEnabled;
    private volatile int enryptionToggleSettingValue;
    private volatile int encryptionKeyManagementModeValue;
    private volatile String encryptionPasswordRecoveryQuestion;
    private volatile int encryptionMixedVolumesValue;
    private volatile int encryptionUserLockoutSecondsRemaining;
    private volatile String extendedControllerName;
    private volatile long expanderMinimumScanDuration;
    private volatile long expanderScanTimeout;
    private volatile boolean encryptionPersistentKeyCacheEnabled;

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

}
