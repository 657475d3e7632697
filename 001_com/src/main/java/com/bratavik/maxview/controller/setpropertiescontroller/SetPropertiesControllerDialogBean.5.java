package com.bratavik.maxview.controller.setpropertiescontroller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * Most getters only return a stored flag. The getters that query the adapter reset and rewrite
 * their field on every call, so the field holds only the latest result and is meaningful only
 * after its getter has run.
 */
public class SetPropertiesControllerDialogBean {

	private volatile boolean connectorHasOneMode;
	private volatile boolean disableRecoveryCacheModuleButton;
	private volatile boolean disableHBAModeWhenEncryptionEnabled;
	private volatile boolean controllerEncryptionSupported;


	public boolean isConnectorHasOneMode() {
		connectorHasOneMode = false;
		// True when the adapter reports a single possible mode for all its connectors.
		if (adapter.isConnectorHasOneMode()) {
			connectorHasOneMode = true;
		}
		return connectorHasOneMode;

	}

	/**
	 * Starts disabled, and the button is enabled only when the adapter supports both 242 and 243.
	 */
	public boolean isDisableRecoveryCacheModuleButton() {
		disableRecoveryCacheModuleButton = true;
		if (adapter.supports(242) && adapter.supports(243)) {
			disableRecoveryCacheModuleButton = false;
		}
		return disableRecoveryCacheModuleButton;
	}

	/**
	 * Needs a non-null adapter, because isGreenBackupModuleSupported queries it before the lock
	 * check runs.
	 */
	public boolean isRenderRecoverCacheModuleInCacheTab() {
		return isGreenBackupModuleSupported() && !isEncryptionControllerLocked();
	}
	
	/**
	 * Two independent checks that can only turn the flag on. The first is capability 222 with a
	 * configured crypto officer password. The second is unknown connector phy information, which
	 * disables HBA mode even without capability 222.
	 */
	public boolean isDisableHBAModeWhenEncryptionEnabled() {
		disableHBAModeWhenEncryptionEnabled = false;
		if (adapter.supports(222)) {
			if (adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
				disableHBAModeWhenEncryptionEnabled = true;
			}

		}

		if (adapter.isConnectorPhyInformationUnknown()) {
			disableHBAModeWhenEncryptionEnabled = true;
		}

		return disableHBAModeWhenEncryptionEnabled;
	}

	/**
	 * Uses the same capability 222 that gates the crypto officer check in
	 * isDisableHBAModeWhenEncryptionEnabled.
	 */
	public boolean isControllerEncryptionSupported() {
		controllerEncryptionSupported = false;
				if (adapter.supports(222)) {
					controllerEncryptionSupported = true;
				}
		return controllerEncryptionSupported;
	}


	public boolean isConnectorModeChanged() {
		return connectorModeChanged;
	}
	
	public boolean isDisableAdvancedStatisticsResetCounter() {
		return disableAdvancedStatisticsResetCounter;
	}
	
	public boolean isDriveWriteCachePolicyUnchangedSupported() {
		return driveWriteCachePolicyUnchangedSupported;
	}

	public boolean isDiscoveryProtocolChanged() {
		return discoveryProtocolChanged;
	}

	public boolean isAllConnectorsChangedToSameMode() {

		// Needs at least one entry in getConnectorModeChange(), because an empty list makes get(0)
		// fail. Modes are compared as the ints from JCRMUtil, so two strings that map to the same
		// mode count as equal. With one entry the loop does not run and the result is true.
		int selectedConnectorMode = JCRMUtil
				.getConnectorFunctionalModeFromString(getConnectorModeChange()
						.get(0));
		for (int connectorIndex = 1; connectorIndex < getConnectorModeChange()
				.size(); connectorIndex++) {
			if (selectedConnectorMode != JCRMUtil
					.getConnectorFunctionalModeFromString(getConnectorModeChange()
							.get(connectorIndex))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only when exactly one connector is outside HBA mode. For 4 connectors with 3 in HBA
	 * mode, 3 == 4 - 1 gives true, while all 4 in HBA mode gives false. An empty set compares 0
	 * with -1 and gives false. The mode text is matched ignoring case.
	 */
	private boolean isAllConnectorsAreInHBAModeExceptOne() {
		int HBAConnectorsCount = 0;
		SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		Iterator<SASConnector> connectorsItr = connectors.iterator();
		while (connectorsItr != null && connectorsItr.hasNext()) {
			SASConnector connector = connectorsItr.next();
			if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase("HBA")) {
				HBAConnectorsCount++;
			}
		}
		if (HBAConnectorsCount == connectors.size() - 1) {
			return true;
		}
		return false;
	}

	public boolean isDisableExpanderMinimumScan() {
		return disableExpanderMinimumScan;
	}

	public boolean isDisableBootController() {
		return disableBootController;
	}
	

	public boolean isDisableWriteCacheByPassThresholdOption() {
		return disableWriteCacheByPassThresholdOption;
	}

	public boolean isConnectorConfiguredWithBootableDevice() {
		return connectorConfiguredWithBootableDevice;
	}

	public boolean isConnectorConfiguredWithPartitionedDevice() {
		return connectorConfiguredWithPartitionedDevice;
	}


	public boolean isDisableNoBatteryWriteCacheOption() {
		return disableNoBatteryWriteCacheOption;
	}

    public boolean isGlobalMaxSASPhyLinkRateSupported() {
        return globalMaxSASPhyLinkRateSupported;
    }

	/**
	 * Any status other than "OK", compared ignoring case, counts as not OK. A null status makes
	 * equalsIgnoreCase throw.
	 */
	public boolean isGreenBackupUnitStatusNotOk() {
		if (!adapter.getGreenBackupBatteryStatus().equalsIgnoreCase(
				"OK"))
		{
			greenBackupUnitStatusNotOk = true;
		}
		else
		{
			greenBackupUnitStatusNotOk = false;
		}
		return greenBackupUnitStatusNotOk;
	}

	public boolean isControllerConfiguredWithBootDevice() {
		return controllerConfiguredWithBootDevice;
	}

	public boolean isControllerConfiguredWithPartitionedDevice() {
		return controllerConfiguredWithPartitionedDevice;
	}

	public boolean isControllerModechangeOperationSupported() {
		return controllerModechangeOperationSupported;
	}


	public boolean isDisableConnectorTabOnChange() {
		return disableConnectorTabOnChange;
	}


	public boolean isDisableAutomaticFailover() {
		return disableAutomaticFailover;
	}

	public boolean isDisableVerifyWrite() {
		return disableVerifyWrite;
	}

	public boolean isDisableQueueDepth() {
		return disableQueueDepth;
	}

	public boolean isDisablePostPromptTimeout() {
		return disablePostPromptTimeout;
	}


	/**
	 * Status 2 and status 3 both disable the cache, and each picks the permanent or the temporary
	 * message respectively. For any other status, controllerCacheInformation is not cleared and
	 * keeps the previous call's text.
	 */
	public boolean isControllerCacheDisabled() {
		controllerCacheDisabled = false;
		if (adapter.getCacheStatus() == 2
				|| adapter.getCacheStatus() == 3) {
			controllerCacheDisabled = true;
			if (adapter.getCacheStatus() == 2) {
				controllerCacheInformation = (MaxviewUtil.getMsgNls()
						.getString("controllerCachePermanentlyDisabled"));
			}
			if (adapter.getCacheStatus() == 3) {
				controllerCacheInformation = (MaxviewUtil.getMsgNls()
						.getString("controllerCacheTemporarilyDisabled"));
			}

		}
		return controllerCacheDisabled;
	}

	public boolean isCopyBackSupported() {
		return copyBackSupported;
	}

	public boolean isGlobalPhysicalDevicesWriteCachePolicySupported() {
		return globalPhysicalDevicesWriteCachePolicySupported;
	}

	public boolean isAdvancedStatisticsSupported() {
		return advancedStatisticsSupported;
	}

	public boolean isAlarmSupported() {
		return alarmSupported;
	}

	public boolean isAlertInHelpText() {
		return alertInHelpText;
	}

	public boolean isAllConnectorsSetToSameProtocol()
	{
		return allConnectorsSetToSameProtocol;
	}


	public boolean isControllerRebootRequired() {
		return controllerRebootRequired;
	}

	public boolean isDisableOKButton() {
		return disableOKButton;
	}

	public boolean isDisableConnectorTab() {
		return disableConnectorTab;
	}

	public boolean isErrorMessage() {
		return errorMessage;
	}

	public boolean isDisablePowerManagementTab() {
		return disablePowerManagementTab;
	}

	public boolean isDisableDataProtectionTab() {
		return disableDataProtectionTab;
	}

    /**
     * Render checks pair the stored flag with the lock state, so a locked encryption controller
     * hides this section whatever the flag says.
     */
    public boolean isRenderDataProtectionTab(){
        return disableDataProtectionTab && !isEncryptionControllerLocked();   
    }

	public boolean isDisableTaskPriority() {
		return this.disableTaskPriority;
	}

	public boolean isDisableGeneralTabProp() {
        return disableGeneralTabProp && !isEncryptionControllerLocked();
	}



	public boolean isDisableWaitForCacheRoom() {
		return disableWaitForCacheRoom;
	}

    public boolean isRenderWaitForCacheRoomInCacheTab(){
        return disableWaitForCacheRoom && !isEncryptionControllerLocked();   
    }

	public boolean isDisableOnHasSmartCache() {
		return disableOnHasSmartCache;
	}

	public boolean isDisablePropertiesOnHbaMode() {
		return disablePropertiesOnHbaMode;
	}

	public boolean isDisableStayAwake() {
		return disableStayAwake;
	}

	public boolean isDisableSlider() {
		return disableSlider;
	}

	public boolean isDisableStayAwakeInput() {
		return disableStayAwakeInput;
	}

	public boolean isEnablePowerManagement() {
		return enablePowerManagement;
	}

	public boolean isDisablePreserveCache() {
		return disablePreserveCache;
	}

	public boolean isEnablePreserveCache() {
		return enablePreserveCache;
	}

	public boolean isDisableCacheTab() {
		return disableCacheTab;
	}

    public boolean isRenderCacheTab(){
        return disableCacheTab && !isEncryptionControllerLocked();   
    }

	public boolean isDisableConsistency() {
		return disableConsistency;
	}


	public boolean isDisableConsistencyCheckMode() {
		return disableConsistencyCheckMode;
	}

	public boolean isDisableConsistencyCheckDelay() {
		return disableConsistencyCheckDelay;
	}

	public boolean isDisableParallelConsistencyCheckCount() {
		return disableParallelConsistencyCheckCount;
	}

	public boolean isDisableSurvivalMode() {
		return disableSurvivalMode;
	}

	public boolean isDisablePowerMode() {
		return disablePowerMode;
	}

	public boolean isDisablePerformanceTab() {
		return disablePerformanceTab;
	}

    public boolean isRenderPerformanceTab(){
        return disablePerformanceTab && !isEncryptionControllerLocked();   
    }

	public boolean isDisablePerformanceModeInGeneralTab() {
		return disablePerformanceModeInGeneralTab;
	}

	public boolean isDisablePerformanceModeInPerformanceTab() {
		return disablePerformanceModeInPerformanceTab;
	}

	public boolean isDisableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab() {
		return disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab;
	}

	public boolean isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab() {
		return disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab;
	}

	public boolean isDisableCacheRatio() {
		return disableCacheRatio;
	}

	public boolean isDisableWriteCacheBypassThreshold() {
		return disableWriteCacheBypassThreshold;
	}

	public boolean isRenderWriteCacheBypassThresholdInCacheTab() {
		return disableWriteCacheBypassThreshold && !isEncryptionControllerLocked();
	}

	public boolean isDisableLatency() {
		return disableLatency;
	}

	public boolean isDisablePerformanceMode() {
		return disablePerformanceMode;
	}

	/**
	 * Shown only when the drive write cache policy is not supported, while the three
	 * per-drive-type render methods below require it. For the same state, this method and those
	 * three are never true at the same time.
	 */
	public boolean isRenderGlobalPhysicalDevicesWriteCachePolicyInCacheTab(){
		return disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab && !isDriveWriteCachePolicySupported() && !isEncryptionControllerLocked();
	}

	public boolean isDisableRebuildPriority() {
		return disableRebuildPriority;
	}

	/**
	 * A null adapter counts as not locked, so this check alone never throws. The other
	 * adapter-based getters here dereference adapter directly and need it set.
	 */
	private boolean isEncryptionControllerLocked() {
		return adapter != null && adapter.isEncryptionControllerLocked();
	}

    public boolean isRenderRebuildPriority(){
        return disableRebuildPriority && !isEncryptionControllerLocked();   
    }

	public boolean isDisableExpandPriority() {
		return disableExpandPriority;
	}

    public boolean isRenderExpandPriority() {
		return disableExpandPriority && !isEncryptionControllerLocked();
	}

	public boolean isDisableRedundantController() {
		return disableRedundantController;
	}

	public boolean isBootController() {

		return bootController;
	}

	public boolean isDisableAllConnectorMode() {
		return this.disableAllConnectorMode;
	}

	public boolean isConnectorNodeStyleClass() {
		return connectorNodeStyleClass;
	}

	public boolean isDisableConnectorMode() {
		return disableConnectorMode;
	}

	public boolean isConnectorRebootReq() {
		return connectorRebootReq;
	}

	public boolean isDisableNoBatteryWriteCache() {
		return this.disableNoBatteryWriteCache;
	}

    public boolean isRenderNoBatteryWriteCacheInCacheTab(){
		return this.disableNoBatteryWriteCache && !isEncryptionControllerLocked();
    }

	public boolean isDisableVerifyWriteOnAnyRAIDMode() {
		return this.disableVerifyWriteOnAnyRAIDMode;
	}

	public boolean isDisableDriveWriteCache() {
		return disableDriveWriteCache;
	}

	public boolean isDisableElevatorSort() {
		return disableElevatorSort;
	}

	public boolean isDisableDegradedPerformanceOptimization() {
		return disableDegradedPerformanceOptimization;
	}

	public boolean isDisableMonitorAndPerformanceDelay() {
		return disableMonitorAndPerformanceDelay;
	}

	public boolean isDriveWriteCachePolicyForConfiguredDrivesSupported() {
		return driveWriteCachePolicyForConfiguredDrivesSupported;
	}

    /**
     * Each per-drive-type option needs the general policy support, its own support flag and an
     * unlocked controller.
     */
    public boolean isRenderWriteCachePolicyForConfiguredDrivesInCacheTab(){
		return isDriveWriteCachePolicySupported() && isDriveWriteCachePolicyForConfiguredDrivesSupported() && !isEncryptionControllerLocked();
    }

	public boolean isDriveWriteCachePolicyForUnconfiguredDrivesSupported() {
		return driveWriteCachePolicyForUnconfiguredDrivesSupported;
	}

    public boolean isRenderWriteCachePolicyForUnconfiguredDrivesInCacheTab(){
		return isDriveWriteCachePolicySupported() && isDriveWriteCachePolicyForUnconfiguredDrivesSupported() && !isEncryptionControllerLocked();
    }

	public boolean isDriveWriteCachePolicyForHBADrivesSupported() {
		return driveWriteCachePolicyForHBADrivesSupported;
	}

    public boolean isRenderWriteCachePolicyForHBADrivesInCacheTab(){
		return isDriveWriteCachePolicySupported() && isDriveWriteCachePolicyForHBADrivesSupported() && !isEncryptionControllerLocked();
    }


	public boolean isDisableDriveSpecificOption() {
		return disableDriveSpecificOption;
	}

	public boolean isDriveWriteCachePolicySupported() {
		return driveWriteCachePolicySupported;
	}

	public boolean isDisableReadAndWriteCacheRatio() {
		return disableReadAndWriteCacheRatio;
	}

	public boolean isCachePropertiesChangeable() {
		return cachePropertiesChangeable;
	}

	public boolean isAllConnectorsSetToSamePhyLinkRate() {
		return allConnectorsSetToSamePhyLinkRate;
	}

	public boolean isConnectorTargetCountChanged() {
		return connectorTargetCountChanged;
	}

	public boolean isAllConnectorsSetToSamePCIeDataRate() {
		return allConnectorsSetToSamePCIeDataRate;
	}



	/**
	 * The conditions are checked in this order, and the first match decides both the flag and the
	 * tooltip, so an array in transformation wins over every later reason. When nothing matches,
	 * the flag is false and spareActivationModeToolTip keeps whatever text an earlier call left.
	 */
	public boolean isDisableSpareActivationMode() {
		disableSpareActivationMode = false;
		if (adapter.isControllerHasAnArrayInTransformation()) {
			disableSpareActivationMode = true;
			spareActivationModeToolTip = (MaxviewUtil.getMsgNls()
					.getString("spareActivationModeTooltip"));
		}

		else if((adapter.hasRaid0ArrayWithAutoReplaceSpare() && adapter.isSpareActivationMode())){
			disableSpareActivationMode = true;
			spareActivationModeToolTip = (MaxviewUtil.getMsgNls()
					.getString("spareActivationModeFailureToolTip"));

		}
		else if(adapter.isContainsLogicalDeviceInAbnormalState()){
			disableSpareActivationMode = true;
			if(adapter.isDirtyCacheFlushFailures()){
				spareActivationModeToolTip = (MaxviewUtil.getMsgNls()
						.getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheTooltip"));				
			}
			else{
				spareActivationModeToolTip = (MaxviewUtil.getMsgNls()
						.getString("wrongDriveReplacedWarningTooltip"));
			}
		}		
		else if (adapter.isEncryptedLogicalWithoutKey()) {
			disableSpareActivationMode = true;
			spareActivationModeToolTip = (MaxviewUtil.getMsgNls()
					.getString("spareActivatinModeEncryptedLogicalDeviceWithoutKeyTooltip"));
		}
		return disableSpareActivationMode;

	}

	private volatile boolean copyBackSupported;
	private volatile boolean disableConsistency;
	private volatile boolean disableSlider;
	private volatile boolean disableStayAwake;
	private volatile boolean disableStayAwakeInput;
	private volatile boolean errorMessage;
	private volatile boolean disablePropertiesOnHbaMode;
	private volatile boolean disableOnHasSmartCache;
	private volatile boolean disableGeneralTabProp;
	private volatile boolean disableTaskPriority;
	private volatile boolean disableDataProtectionTab;
	private volatile boolean disablePowerManagementTab;

	private volatile boolean disablePreserveCache = false;
	private volatile boolean advancedStatisticsSupported;
	private volatile boolean disableOKButton;
	private volatile boolean disableAllConnectorMode;
	private volatile boolean disableConnectorTab;
	private volatile boolean alarmSupported;
	private volatile boolean connectorRebootReq;
	private volatile boolean controllerRebootRequired;

	private volatile boolean alertInHelpText;
	private volatile boolean enablePreserveCache;
	private volatile boolean enablePowerManagement;
	private volatile boolean disableAutomaticFailover;
	private volatile boolean disableDriveSpecificOption;
	private volatile boolean disableVerifyWrite;
	private volatile boolean disableBootController;
	private volatile boolean disableQueueDepth;
	private volatile boolean disableMonitorAndPerformanceDelay;
	private volatile boolean disableElevatorSort;
	private volatile boolean disableDegradedPerformanceOptimization;
	private volatile boolean disablePostPromptTimeout;
	private volatile boolean disableWaitForCacheRoom;
	private volatile boolean disableDriveWriteCache;
	private volatile boolean disableNoBatteryWriteCache;
	private volatile boolean disableRedundantController;
	private volatile boolean bootController;
	private volatile boolean disableConnectorMode;
	private volatile boolean disableRebuildPriority;
	private volatile boolean disableExpandPriority;

	private volatile boolean disablePowerMode;
	private volatile boolean disableSurvivalMode;
	private volatile boolean disableConsistencyCheckDelay;
	private volatile boolean disableParallelConsistencyCheckCount;

	
	private boolean disableSpareActivationMode;
	private volatile boolean disableConsistencyCheckMode;

	private volatile boolean disablePerformanceTab;
	private volatile boolean disableCacheTab;
	private volatile boolean disablePerformanceModeInGeneralTab;
	private volatile boolean disablePerformanceModeInPerformanceTab;
	private volatile boolean disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab;
	private volatile boolean disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab;
	private volatile boolean disableCacheRatio;
	private volatile boolean disableWriteCacheBypassThreshold;
	private volatile boolean disableLatency;
	private volatile boolean disablePerformanceMode;
	private CcodeAdapter adapter;
	private boolean disableVerifyWriteOnAnyRAIDMode;
	private volatile boolean disableConnectorTabOnChange;
	private volatile boolean controllerCacheDisabled;
	private volatile String controllerCacheInformation;

	private volatile boolean disableReadAndWriteCacheRatio;

	private volatile boolean connectorNodeStyleClass;

	private volatile boolean driveWriteCachePolicySupported;
	private volatile boolean driveWriteCachePolicyForConfiguredDrivesSupported;
	private volatile boolean driveWriteCachePolicyForUnconfiguredDrivesSupported;
	private volatile boolean driveWriteCachePolicyForHBADrivesSupported;

	private volatile boolean connectorConfiguredWithBootableDevice = false;

	private volatile boolean adapterContainsLogicalWithImproperlyConnectedDrive;
	private volatile boolean controllerModechangeOperationSupported;
	private volatile String spareActivationModeToolTip;
	private volatile boolean cachePropertiesChangeable;


	private volatile boolean connectorConfiguredWithPartitionedDevice;

	private volatile boolean controllerConfiguredWithBootDevice;

	private volatile boolean controllerConfiguredWithPartitionedDevice;

	private volatile boolean discoveryProtocolChanged;
	private volatile boolean connectorModeChanged;
	private volatile boolean disableExpanderMinimumScan;
	private volatile boolean allConnectorsSetToSameProtocol;
	private volatile boolean disableAdvancedStatisticsResetCounter;
	private volatile boolean driveWriteCachePolicyUnchangedSupported;
	private volatile boolean connectorTargetCountChanged;
	private volatile boolean disableNoBatteryWriteCacheOption;
	private volatile boolean disableWriteCacheByPassThresholdOption;
	private volatile boolean allConnectorsSetToSamePhyLinkRate;
	private volatile boolean allConnectorsSetToSamePCIeDataRate;


	public boolean isAdapterContainsLogicalWithImproperlyConnectedDrive() {
		return adapterContainsLogicalWithImproperlyConnectedDrive;
	}

	/**
	 * Capabilities 203 and 208 must both be supported, and 208 alone is not enough.
	 */
	public boolean isGreenBackupModuleSupported() {
		greenBackupModuleSupported = false;
		if (adapter.supports(203)) {
			if (adapter.supports(208)) {
				greenBackupModuleSupported = true;
			}

		}
		return greenBackupModuleSupported;
	}
}
