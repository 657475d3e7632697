package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import java.util.BitSet;

/**
 * Adapter that answers feature queries from its CcodeAdapterFeatures. It folds battery,
 * version-matching, CPU temperature and abnormal-state checks into the overall status.
 */
public final class CcodeAdapter extends Adapter implements
        FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    // ------------------------------------------------- Private Fields -------------------------

    private String adapterTypeKey;

    private CcodeAdapterFeatures features;

    /**
     * Starts at 1. updateOverallStatus degrades the status only when this equals 6.
     */
    private int batteryStatus = 1;

    /**
     * This is compared against cpuTempThresholdHi in updateOverallStatus, and only when feature
     * 136 is supported.
     */
    private volatile int cpuTemperature;

    /**
     * A value of 0 leaves the temperature check in updateOverallStatus off.
     */
    private volatile int cpuTempThresholdHi;

    /**
     * Starting at 2 makes supports(162) false until another mode is set.
     */
    private volatile int sataHDCacheMode = 2;

    /**
     * Starting at 2 makes supports(163) false until another mode is set.
     */
    private volatile int sasHDCacheMode = 2;

    /**
     * This may stay null until supportsPerformanceMode first runs and replaces it with an empty
     * set.
     */
    private BitSet supportedPerformanceModes;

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

    /**
     * Static, so a single lock is shared by all instances of this class.
     */
    private static final Object LOCK = new Object();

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
}
