package com.bratavik.maxview.controller.setpropertiescontroller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/*
 * Dialog bean for the controller set-properties dialog: validates power management
 * settings, updates the OK button state, and holds the dialog's enable/disable
 * flags and tooltips.
 */
public class SetPropertiesControllerDialogBean {

	/*
	 * The data for the dialog
	 */
	private TreeNode node;

	/*
	 * Properties updated from the dialog
	 * */

	private volatile String enableStayAwakePeriodStr;

	private volatile boolean disableSlider;
	private volatile boolean disableStayAwake;
	private volatile boolean disableStayAwakeInput;

	private volatile boolean disablePropertiesOnHbaMode;

	private volatile boolean disableOnHasSmartCache;

	private volatile boolean disableGeneralTabProp;

	private volatile boolean disableTaskPriority;

	private volatile boolean disableDataProtectionTab;

	private volatile boolean disablePowerManagementTab;

	private volatile boolean disablePreserveCache = false;

	private volatile boolean disableOKButton;
	private volatile boolean enablePreserveCache;

	private volatile boolean enablePowerManagement;

	/**
	 * CONTROLLER PROPERTY VARIABLES
	 */

	private volatile boolean disableDriveSpecificOption;
	private volatile boolean disableVerifyWrite;
	private volatile boolean disableQueueDepth;
	private volatile boolean disableMonitorAndPerformanceDelay;
	private volatile boolean disableElevatorSort;
	private volatile boolean disableDegradedPerformanceOptimization;
	private volatile boolean disablePostPromptTimeout;
	private volatile boolean disableWaitForCacheRoom;
	private volatile boolean disableDriveWriteCache;
	private volatile boolean disableNoBatteryWriteCache;
	private volatile boolean disableRedundantController;
	private volatile String elevatorSortStr;
	private volatile boolean disableRebuildPriority;
	private volatile boolean disableExpandPriority;
	private volatile boolean disablePowerMode;
	private volatile boolean disableSurvivalMode;
	private volatile boolean disableParallelConsistencyCheckCount;
	private volatile boolean disablePerformanceTab;
	private volatile boolean disablePerformanceModeInGeneralTab;
	private volatile boolean disablePerformanceModeInPerformanceTab;
	private volatile boolean disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab;
	private volatile boolean disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab;
	private volatile boolean disableWriteCacheBypassThreshold;
	private volatile boolean disableLatency;
	/**
	 * Must be set before setDisableOKButton is called, because every call forwards the state to
	 * it.
	 */
	private DialogTemplateBean dlgTemplateBean;

	private volatile boolean disablePerformanceMode;

	/**
	 * Supplies the controller's current power management values. The dialog values are compared
	 * against these to decide whether anything changed.
	 */
	private CcodeAdapter adapter;

	/**
	 * True only when power management values differ from the controller's values and the stay
	 * awake period is valid. It is recomputed on every call to
	 * setDisableControllerDlgOkBtnPowerMgtTab.
	 */
	private volatile boolean powerManagementPendingChanges;
	private volatile boolean disableReadAndWriteCacheRatio;

	/**
	 * Starts as an empty string, but setDisplayTabName(null) leaves it null rather than empty.
	 */
	private volatile String displayTabName = "";
	/**
	 * Starts as an empty list, but setDualPathList(null) replaces it with null.
	 */
	private List<Boolean> dualPathList = new ArrayList<Boolean>();

	private volatile boolean disableRecoveryCacheModuleButton;

	private volatile boolean disableHBAModeWhenEncryptionEnabled;

	private volatile boolean driveWriteCachePolicySupported;

	private volatile boolean driveWriteCachePolicyForConfiguredDrivesSupported;
	private volatile boolean driveWriteCachePolicyForUnconfiguredDrivesSupported;
	private volatile boolean driveWriteCachePolicyForHBADrivesSupported;

	private volatile String discoveryProtocolTooltipInformationMessage;

	private volatile boolean discoveryProtocolChanged;

	private volatile String discoveryProtocolArgumentsString;

	private volatile boolean disableExpanderMinimumScan;

	private volatile boolean driveWriteCachePolicyUnchangedSupported;

	private volatile String discoveryProtocolTooltip;
	private volatile boolean disableNoBatteryWriteCacheOption;

	private volatile String disableNoBatteryWriteCacheDisabledTooltip;

	private volatile String disableWriteCacheByPassThresholdToolTip = "";

	private volatile boolean disableWriteCacheByPassThresholdOption;

	/*
	 * Enables the OK button when data in the Power Management tab - internal
	 * "Spin Up Delay (seconds)", External "Spin Up Delay (seconds)", "Stay Awake
	 * Period (time)" - is modified, and disables it otherwise or when the stay
	 * awake period is invalid.
	 */
	public void setDisableControllerDlgOkBtnPowerMgtTab() {
		// The node must already be set and hold a MaxViewNode whose helper is a ControllerHelper;
		// otherwise this cast or the getData() call throws before any button state changes.
		ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node.getData()).getHelper();
		Calendar selectedCalender = Calendar.getInstance();
		selectedCalender.getTime();

		// True when any power management value in the dialog differs from the controller's current
		// value, which comes from the adapter or the controller helper.
		// getEnableStayAwakePeriodStr() and getWeekDaysSelected() must not be null here, because
		// equals is called on them.
		boolean powerManagementValuesChanged = getInternalDriveSpinUpLimit() != adapter.getPowerMgtSpinupInternal()
				|| getExternalDriveSpinUpLimit() != adapter.getPowerMgtSpinupExternal()
				|| !getEnableStayAwakePeriodStr().equals(ctlrHelper.getEnableStayAwakePeriodStr())
				|| getStayAwakePeriodStartInMinutes() != adapter.getPowerMgtBlackoutStart()
				|| getStayAwakePeriodStopInMinutes() != adapter.getPowerMgtBlackoutStop()
				|| !getWeekDaysSelected().equals(ctlrHelper.getWeekDaysSelected())
				|| !getEnableStayAwakePeriodStr().equals(ctlrHelper.getEnableStayAwakePeriodStr());

		// Stays false unless stay awake is enabled with a start time that is not before the stop
		// time.
		boolean invalidPowerManagementState = false;
		// The stay awake inputs follow the enable selection on every call, even when nothing has
		// changed. The check ignores case, so "disabled" also locks the inputs.
		if (getEnableStayAwakePeriodStr().equalsIgnoreCase("Disabled")) {
			setDisableStayAwakeInput(true);
		} else {
			setDisableStayAwakeInput(false);
		}

		// When nothing differs, the help text and error flag are left as they were and only the OK
		// button is disabled.
		if (!powerManagementValuesChanged) {
			// values not changed, disable Set Properties
			setDisableOKButton(true);
		} else {
			/* data is changed enable the set properties (OK) button, so it is clickable. */
			setDisableOKButton(false);

			// The range is only checked while stay awake is enabled. Start must be strictly less
			// than stop. For example, start 480 and stop 480 is rejected, and so is start 1320
			// with stop 60, because a period that wraps past midnight is not accepted.
			if (enableStayAwakePeriodStr.equalsIgnoreCase("Enabled")
					&& getStayAwakePeriodStartInMinutes() >= getStayAwakePeriodStopInMinutes()) {
				invalidPowerManagementState = true;
				// This overrides the enable done just above, so an invalid period never leaves the
				// OK button clickable.
				setDisableOKButton(true);
				/*
				 * Stay Awake Stop must be greater than Stay Awake Start: show the error hint.
				 */
				String StayAwakeStopGreaterThanStayAwakeStart = MaxviewUtil.getMsgNls()
						.getString("errStayAwakeStopGreaterThanStayAwakeStart");
				// send data to set properties dialog
				PrimeFaces rcPF = PrimeFaces.current();
				// Tells the client-side dialog, through the ajax callback, that the current input
				// is not valid.
				rcPF.ajax().addCallbackParam("validSetPropCtrl", false);

				// Replaces the tab's help text with the error message. The valid branch puts the
				// normal text back.
				setHelpText(StayAwakeStopGreaterThanStayAwakeStart);

				// Marks the help text as an error so the dialog can show it in error style.
				setErrorMessage(true);

			} else {
				/** Set Properties button is getting enabled **/
				setDisableOKButton(false);

				// Restores the tab's normal helper text after an earlier invalid period has been
				// corrected.
				String StayAwakeStopGreaterThanStayAwakeStart = MaxviewUtil.getMsgNls()
						.getString("ctlrPropertyDialogPowerMgmtTabHelperTxt");

				// send data to set properties dialog
				PrimeFaces rcPF = PrimeFaces.current();
				rcPF.ajax().addCallbackParam("validSetPropCtrl", false);

				setHelpText(StayAwakeStopGreaterThanStayAwakeStart);

				// Clears the error state set by the invalid branch.
				setErrorMessage(false);
			}
		}
		// Only a change that is also valid counts as pending. An invalid stay awake period
		// contributes nothing to the overall OK button state.
		powerManagementPendingChanges = (powerManagementValuesChanged && !invalidPowerManagementState);
		/*
		 * Recompute the overall OK button state.
		 */
		recomputeOkButtonState();
	}

	/**
	 * Like the other boolean setters in this class, this writes the volatile field only when the
	 * value actually differs; writing the same value again would leave the same result.
	 */
	public void setDisableDataProtectionTab(boolean disableDataProtectionTab) {
		if (this.disableDataProtectionTab != disableDataProtectionTab) {
			this.disableDataProtectionTab = disableDataProtectionTab;
		}
	}

	public void setDisableDegradedPerformanceOptimization(boolean disableDegradedPerformanceOptimization) {
		if (this.disableDegradedPerformanceOptimization != disableDegradedPerformanceOptimization) {
			this.disableDegradedPerformanceOptimization = disableDegradedPerformanceOptimization;
		}
	}

	public void setDisableDriveSpecificOption(boolean disableDriveSpecificOption) {
		if (this.disableDriveSpecificOption != disableDriveSpecificOption) {
			this.disableDriveSpecificOption = disableDriveSpecificOption;
		}
	}

	public void setDisableDriveWriteCache(boolean disableDriveWriteCache) {
		if (this.disableDriveWriteCache != disableDriveWriteCache) {
			this.disableDriveWriteCache = disableDriveWriteCache;
		}
	}

	public void setDisableElevatorSort(boolean disableElevatorSort) {
		if (this.disableElevatorSort != disableElevatorSort) {
			this.disableElevatorSort = disableElevatorSort;
		}
	}

	public void setDisableExpanderMinimumScan(boolean disableExpanderMinimumScan) {
		if (this.disableExpanderMinimumScan != disableExpanderMinimumScan) {
			this.disableExpanderMinimumScan = disableExpanderMinimumScan;
		}
	}

	public void setDisableExpandPriority(boolean disableExpandPriority) {
		if (this.disableExpandPriority != disableExpandPriority) {
			this.disableExpandPriority = disableExpandPriority;
		}
	}

	public void setDisableGeneralTabProp(boolean disableGeneralTabProp) {
		if (this.disableGeneralTabProp != disableGeneralTabProp) {
			this.disableGeneralTabProp = disableGeneralTabProp;
		}
	}

	public void setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(
			boolean disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab) {
		if (this.disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab != disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab) {
			this.disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab = disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab;
		}
	}

	public void setDisableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab(
			boolean disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab) {
		if (this.disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab != disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab) {
			this.disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab = disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab;
		}
	}

	public void setDisableHBAModeWhenEncryptionEnabled(boolean disableHBAModeWhenEncryptionEnabled) {
		if (this.disableHBAModeWhenEncryptionEnabled != disableHBAModeWhenEncryptionEnabled) {
			this.disableHBAModeWhenEncryptionEnabled = disableHBAModeWhenEncryptionEnabled;
		}
	}

	public void setDisableLatency(boolean disableLatency) {
		if (this.disableLatency != disableLatency) {
			this.disableLatency = disableLatency;
		}
	}

	public void setDisableMonitorAndPerformanceDelay(boolean disableMonitorAndPerformanceDelay) {
		if (this.disableMonitorAndPerformanceDelay != disableMonitorAndPerformanceDelay) {
			this.disableMonitorAndPerformanceDelay = disableMonitorAndPerformanceDelay;
		}
	}

	public void setDisableNoBatteryWriteCache(boolean disableNoBatteryWriteCache) {
		if (this.disableNoBatteryWriteCache != disableNoBatteryWriteCache) {
			this.disableNoBatteryWriteCache = disableNoBatteryWriteCache;
		}
	}

	public void setDisableNoBatteryWriteCacheDisabledTooltip(String disableNoBatteryWriteCacheDisabledTooltip) {
		// A null argument leaves the field null. Callers that read this tooltip must handle null.
		this.disableNoBatteryWriteCacheDisabledTooltip = null;
		if (disableNoBatteryWriteCacheDisabledTooltip != null) {
			this.disableNoBatteryWriteCacheDisabledTooltip = disableNoBatteryWriteCacheDisabledTooltip;
		}
	}

	public void setDisableNoBatteryWriteCacheOption(boolean disableNoBatteryWriteCacheOption) {
		if (this.disableNoBatteryWriteCacheOption != disableNoBatteryWriteCacheOption) {
			this.disableNoBatteryWriteCacheOption = disableNoBatteryWriteCacheOption;
		}
	}

	/**
	 * Disabling here also disables the operation button of the dialog template. The template is
	 * updated even when the value is unchanged, so both always end up with the same state.
	 */
	public void setDisableOKButton(boolean disableOKButton) {
		if (this.disableOKButton != disableOKButton) {
			this.disableOKButton = disableOKButton;
		}

		// Uses the argument, not the field. The two are equal at this point, so the template
		// receives the requested state.
		dlgTemplateBean.setDisableOperationBtn(disableOKButton);
	}

	public void setDisableOnHasSmartCache(boolean disableOnHasSmartCache) {
		if (this.disableOnHasSmartCache != disableOnHasSmartCache) {
			this.disableOnHasSmartCache = disableOnHasSmartCache;
		}
	}

	public void setDisableParallelConsistencyCheckCount(boolean disableParallelConsistencyCheckCount) {
		if (this.disableParallelConsistencyCheckCount != disableParallelConsistencyCheckCount) {
			this.disableParallelConsistencyCheckCount = disableParallelConsistencyCheckCount;
		}
	}

	public void setDisablePerformanceMode(boolean disablePerformanceMode) {
		if (this.disablePerformanceMode != disablePerformanceMode) {
			this.disablePerformanceMode = disablePerformanceMode;
		}
	}

	public void setDisablePerformanceModeInGeneralTab(boolean disablePerformanceModeInGeneralTab) {
		if (this.disablePerformanceModeInGeneralTab != disablePerformanceModeInGeneralTab) {
			this.disablePerformanceModeInGeneralTab = disablePerformanceModeInGeneralTab;
		}
	}

	public void setDisablePerformanceModeInPerformanceTab(boolean disablePerformanceModeInPerformanceTab) {
		if (this.disablePerformanceModeInPerformanceTab != disablePerformanceModeInPerformanceTab) {
			this.disablePerformanceModeInPerformanceTab = disablePerformanceModeInPerformanceTab;
		}
	}

	public void setDisablePerformanceTab(boolean disablePerformanceTab) {
		if (this.disablePerformanceTab != disablePerformanceTab) {
			this.disablePerformanceTab = disablePerformanceTab;
		}
	}

	public void setDisablePostPromptTimeout(boolean disablePostPromptTimeout) {
		if (this.disablePostPromptTimeout != disablePostPromptTimeout) {
			this.disablePostPromptTimeout = disablePostPromptTimeout;

		}
	}

	public void setDisablePowerManagementTab(boolean disablePowerManagementTab) {
		if (this.disablePowerManagementTab != disablePowerManagementTab) {
			this.disablePowerManagementTab = disablePowerManagementTab;
		}
	}

	public void setDisablePowerMode(boolean disablePowerMode) {
		if (this.disablePowerMode != disablePowerMode) {
			this.disablePowerMode = disablePowerMode;
		}
	}

	public void setDisablePreserveCache(boolean disablePreserveCache) {
		if (this.disablePreserveCache != disablePreserveCache) {
			this.disablePreserveCache = disablePreserveCache;
		}
	}

	public void setDisablePropertiesOnHbaMode(boolean disablePropertiesOnHbaMode) {
		if (this.disablePropertiesOnHbaMode != disablePropertiesOnHbaMode) {
			this.disablePropertiesOnHbaMode = disablePropertiesOnHbaMode;
		}
	}

	public void setDisableQueueDepth(boolean disableQueueDepth) {
		if (this.disableQueueDepth != disableQueueDepth) {
			this.disableQueueDepth = disableQueueDepth;
		}
	}

	public void setDisableReadAndWriteCacheRatio(boolean disableReadAndWriteCacheRatio) {
		if (this.disableReadAndWriteCacheRatio != disableReadAndWriteCacheRatio) {
			this.disableReadAndWriteCacheRatio = disableReadAndWriteCacheRatio;
		}
	}

	public void setDisableRebuildPriority(boolean disableRebuildPriority) {
		if (this.disableRebuildPriority != disableRebuildPriority) {
			this.disableRebuildPriority = disableRebuildPriority;
		}
	}

	public void setDisableRecoveryCacheModuleButton(boolean disableRecoveryCacheModuleButton) {
		if (this.disableRecoveryCacheModuleButton != disableRecoveryCacheModuleButton) {
			this.disableRecoveryCacheModuleButton = disableRecoveryCacheModuleButton;
		}
	}

	public void setDisableRedundantController(boolean disableRedundantController) {
		if (this.disableRedundantController != disableRedundantController) {
			this.disableRedundantController = disableRedundantController;
		}
	}

	public void setDisableSlider(boolean disableSlider) {
		if (this.disableSlider != disableSlider) {
			this.disableSlider = disableSlider;
		}
	}

	public void setDisableStayAwake(boolean disableStayAwake) {
		if (this.disableStayAwake != disableStayAwake) {
			this.disableStayAwake = disableStayAwake;
		}
	}

	public void setDisableStayAwakeInput(boolean disableStayAwakeInput) {
		if (this.disableStayAwakeInput != disableStayAwakeInput) {
			this.disableStayAwakeInput = disableStayAwakeInput;
		}
	}

	public void setDisableSurvivalMode(boolean disableSurvivalMode) {
		if (this.disableSurvivalMode != disableSurvivalMode) {
			this.disableSurvivalMode = disableSurvivalMode;
		}
	}

	public void setDisableTaskPriority(boolean disableTaskPriority) {
		if (this.disableTaskPriority != disableTaskPriority) {
			this.disableTaskPriority = disableTaskPriority;
		}
	}

	public void setDisableVerifyWrite(boolean disableVerifyWrite) {
		if (this.disableVerifyWrite != disableVerifyWrite) {
			this.disableVerifyWrite = disableVerifyWrite;
		}
	}

	public void setDisableWaitForCacheRoom(boolean disableWaitForCacheRoom) {
		if (this.disableWaitForCacheRoom != disableWaitForCacheRoom) {
			this.disableWaitForCacheRoom = disableWaitForCacheRoom;
		}
	}

	public void setDisableWriteCacheBypassThreshold(boolean disableWriteCacheBypassThreshold) {
		if (this.disableWriteCacheBypassThreshold != disableWriteCacheBypassThreshold) {
			this.disableWriteCacheBypassThreshold = disableWriteCacheBypassThreshold;
		}
	}

	public void setDisableWriteCacheByPassThresholdOption(boolean disableWriteCacheByPassThresholdOption) {
		if (this.disableWriteCacheByPassThresholdOption != disableWriteCacheByPassThresholdOption) {
			this.disableWriteCacheByPassThresholdOption = disableWriteCacheByPassThresholdOption;
		}
	}

	public void setDisableWriteCacheByPassThresholdToolTip(String disableWriteCacheByPassThresholdToolTip) {
		// The field starts as an empty string, but a null argument sets it to null, not back to
		// the empty default.
		this.disableWriteCacheByPassThresholdToolTip = null;
		if (disableWriteCacheByPassThresholdToolTip != null) {
			this.disableWriteCacheByPassThresholdToolTip = disableWriteCacheByPassThresholdToolTip;
		}
	}

	public void setDiscoveryProtocolArgumentsString(String discoveryProtocolArgumentsString) {
		// A null argument clears any previously stored arguments string to null.
		this.discoveryProtocolArgumentsString = null;
		if (discoveryProtocolArgumentsString != null) {
			this.discoveryProtocolArgumentsString = discoveryProtocolArgumentsString;
		}
	}

	public void setDiscoveryProtocolChanged(boolean discoveryProtocolChanged) {
		if (this.discoveryProtocolChanged != discoveryProtocolChanged) {
			this.discoveryProtocolChanged = discoveryProtocolChanged;
		}
	}

	public void setDiscoveryProtocolTooltip(String discoveryProtocolTooltip) {
		this.discoveryProtocolTooltip = null;
		if (discoveryProtocolTooltip != null) {
			this.discoveryProtocolTooltip = discoveryProtocolTooltip;
		}

	}

	public void setDiscoveryProtocolTooltipInformationMessage(String discoveryProtocolTooltipInformationMessage) {
		this.discoveryProtocolTooltipInformationMessage = null;
		if (discoveryProtocolTooltipInformationMessage != null) {
			this.discoveryProtocolTooltipInformationMessage = discoveryProtocolTooltipInformationMessage;
		}
	}

	public void setDisplayTabName(String displayTabName) {
		// A null argument sets the tab name to null rather than the initial empty string.
		this.displayTabName = null;
		if (displayTabName != null) {
			this.displayTabName = displayTabName;
		}
	}

	public void setDriveWriteCachePolicyForConfiguredDrivesSupported(
			boolean driveWriteCachePolicyForConfiguredDrivesSupported) {
		if (this.driveWriteCachePolicyForConfiguredDrivesSupported != driveWriteCachePolicyForConfiguredDrivesSupported) {
			this.driveWriteCachePolicyForConfiguredDrivesSupported = driveWriteCachePolicyForConfiguredDrivesSupported;
		}
	}

	public void setDriveWriteCachePolicyForHBADrivesSupported(boolean driveWriteCachePolicyForHBADrivesSupported) {
		if (this.driveWriteCachePolicyForHBADrivesSupported != driveWriteCachePolicyForHBADrivesSupported) {
			this.driveWriteCachePolicyForHBADrivesSupported = driveWriteCachePolicyForHBADrivesSupported;
		}
	}

	public void setDriveWriteCachePolicyForUnconfiguredDrivesSupported(
			boolean driveWriteCachePolicyForUnconfiguredDrivesSupported) {
		if (this.driveWriteCachePolicyForUnconfiguredDrivesSupported != driveWriteCachePolicyForUnconfiguredDrivesSupported) {
			this.driveWriteCachePolicyForUnconfiguredDrivesSupported = driveWriteCachePolicyForUnconfiguredDrivesSupported;
		}
	}

	public void setDriveWriteCachePolicySupported(boolean driveWriteCachePolicySupported) {
		if (this.driveWriteCachePolicySupported != driveWriteCachePolicySupported) {
			this.driveWriteCachePolicySupported = driveWriteCachePolicySupported;
		}
	}

	public void setDriveWriteCachePolicyUnchangedSupported(boolean driveWriteCachePolicyUnchangedSupported) {
		if (this.driveWriteCachePolicyUnchangedSupported != driveWriteCachePolicyUnchangedSupported) {
			this.driveWriteCachePolicyUnchangedSupported = driveWriteCachePolicyUnchangedSupported;
		}
	}

	public void setDualPathList(List<Boolean> dualPathList) {
		// Stores the caller's list itself, not a copy, so later changes the caller makes to that
		// list show up here. A null argument leaves the field null.
		this.dualPathList = null;
		if (dualPathList != null) {
			this.dualPathList = dualPathList;
		}
	}

	public void setElevatorSortStr(String elevatorSortStr) {
		// A null argument clears the stored elevator sort value to null.
		this.elevatorSortStr = null;
		if (elevatorSortStr != null) {
			this.elevatorSortStr = elevatorSortStr;
		}
	}

	public void setEnablePowerManagement(boolean enablePowerManagement) {
		if (this.enablePowerManagement != enablePowerManagement) {
			this.enablePowerManagement = enablePowerManagement;
		}
	}

	public void setEnablePreserveCache(boolean enablePreserveCache) {
		if (this.enablePreserveCache != enablePreserveCache) {
			this.enablePreserveCache = enablePreserveCache;
		}
	}

}
