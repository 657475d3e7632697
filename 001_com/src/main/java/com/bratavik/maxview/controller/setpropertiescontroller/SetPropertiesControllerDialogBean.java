package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import com.bratavik.maxview.util.PhysicalLinkRate;
import jakarta.faces.component.html.HtmlSelectOneMenu;
import jakarta.faces.event.ValueChangeEvent;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.wink.json4j.JSONArray;
import org.primefaces.PrimeFaces;
import org.primefaces.event.SlideEndEvent;
import org.primefaces.model.TreeNode;

public class SetPropertiesControllerDialogBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private volatile String deviceIcon;
	private volatile String deviceType;
	private volatile String optId;
	private TreeNode node;

	private volatile String alarmStr;
	private volatile String bootDisk;
	private volatile String taskPriority;
	private volatile String performanceModeStr;
	private volatile String ncqStr;
	private List<LDisksList> ldisks = new ArrayList<>();
	private volatile String automaticFailoverStr;
	private volatile String copyBackStr;
	private volatile boolean copyBackSupported;
	private volatile String preserveCacheStr;
	private volatile String consistencyCheckStr;
	private AtomicInteger consistencyCheckPeriod = new AtomicInteger();
	private volatile String powerManagementStr;
	private volatile String enableStayAwakePeriodStr;
	private ZonedDateTime stayAwakePeriodStart;
	private ZonedDateTime stayAwakePeriodStop;
	private List<String> weekDaysSelected = new ArrayList<>();
	private volatile boolean disableConsistency;
	private volatile boolean disableSlider;
	private volatile boolean disableStayAwake;
	private volatile boolean disableStayAwakeInput;
	private AtomicInteger internalDriveSpinUpLimit = new AtomicInteger();
	private AtomicInteger externalDriveSpinUpLimit = new AtomicInteger();
	private volatile boolean isReset;
	private volatile String statsStr;
	private volatile String validationMessage;
	private volatile String helpText;
	private volatile boolean rebootReq;
	private volatile boolean powerModeRebootRequired;
	private volatile int selectedIndex;
	private List<String> performanceModes = new ArrayList<>();
	private volatile boolean errorMessage;
	private volatile boolean disablePropertiesOnHbaMode;
	private volatile boolean disableOnHasSmartCache;
	private volatile boolean disableGeneralTabProp;
	private volatile boolean disableTaskPriority;
	private volatile boolean disableDataProtectionTab;
	private volatile boolean disablePowerManagementTab;
	private volatile boolean disablePreserveCache = false;
	private volatile String contextHelpURLName;
	private volatile boolean ncqSupported;
	private volatile boolean globalPhysicalDevicesWriteCachePolicySupported;
	private volatile boolean globalMaxSASPhyLinkRateSupported;
	private volatile boolean advancedStatisticsSupported;
	private volatile String globalPhysicalDevicesWriteCachePolicyStr;
	private volatile String globalMaxSASPhyLinkRateStr;
	private volatile boolean disableOKButton;
	private volatile boolean disableAllConnectorMode;
	private volatile boolean disableConnectorTab;
	private volatile boolean alarmSupported;
	private volatile boolean connectorRebootReq;
	private volatile boolean controllerRebootRequired;
	private volatile boolean phyLinkRateRebootReq;
	private List<String> connectorModes = new ArrayList<>();
	private volatile boolean smartHBASupported;

	private volatile boolean alertInHelpText;

	boolean connectorNotInRaidMode;
	/**
	 * Static, so its three slots are shared by every instance of this dialog bean.
	 */
	private static final String[] connectorModeValues = new String[3];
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
	private volatile boolean renderMaximumReadRequestSize;
	private volatile boolean renderMaximumReadRequestSizeIconTooltip;
	private volatile boolean disableNoBatteryWriteCache;
	private volatile boolean disableRedundantController;
	private volatile boolean bootController;

	private volatile String queueDepthStr;
	private volatile String monitorAndPerformanceDelay;
	private volatile int monitorAndPerformanceDelayMinValue;
	private volatile int monitorAndPerformanceDelayMaxValue;
	private AtomicInteger parallelConsistencyCheckCountMinValue = new AtomicInteger();
	private AtomicInteger parallelConsistencyCheckCountMaxValue = new AtomicInteger();
	private volatile int writeCacheBypassThresholdMinValue;
	private volatile int writeCacheBypassThresholdMaxValue;
	private volatile String elevatorSortStr;
	private volatile String degradedPerformanceOptimizationStr;
	private volatile int postPromptTimeout;
	private volatile int postPromptTimeoutMinValue;
	private volatile int postPromptTimeoutMaxValue;
	private volatile String waitForCacheRoomStr;
	private volatile String noBatteryWriteCacheStr;
	private volatile boolean disableConnectorMode;
	private volatile boolean disableRebuildPriority;
	private volatile boolean disableExpandPriority;
	private volatile boolean disablePowerMode;
	private volatile boolean disableSurvivalMode;
	private volatile boolean disableConsistencyCheckDelay;
	private volatile boolean disableParallelConsistencyCheckCount;
	private boolean disableSpareActivationMode;
	private volatile boolean hideSpareActivationMode;
	private volatile boolean disableConsistencyCheckMode;
	private volatile String rebuildPriorityStr;
	private volatile String expandPriorityStr;
	private volatile String spareActivationModeStr;
	private volatile String powerMode;
	private volatile String survivalMode;
	private volatile boolean lowAutomatedPowerModeSupport;
	private volatile boolean lowPowerModeSupport;
	private volatile boolean performantPowerModeSupport;
	private volatile boolean disablePerformanceTab;
	private volatile boolean disableCacheTab;
	private volatile boolean disablePerformanceModeInGeneralTab;
	private volatile boolean disablePerformanceModeInPerformanceTab;
	private volatile boolean disableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab;
	private volatile boolean disableGlobalPhysicalDevicesWriteCachePolicyInCacheTab;
	private volatile String consistencyCheckModeStr;
	private volatile String consistencyCheckDelayStr;
	private volatile String parallelConsistencyCheckCountStr;
	private volatile boolean disableCacheRatio;
	private volatile int readCacheRatio;
	private volatile int writeCacheRatio;
	private volatile int writeCacheBypassThreshold;
	private volatile boolean disableWriteCacheBypassThreshold;
	/**
	 * Starts as an empty string rather than null, so it can be compared before any mode is loaded.
	 */
	private volatile String controllerMode = "";
	private volatile boolean disableLatency;
	private volatile String latencyStr;
	private DialogTemplateBean dlgTemplateBean;
	private volatile boolean disablePerformanceMode;
	private CcodeAdapter adapter;

	private volatile String verifyWriteStr;
	private boolean disableVerifyWriteOnAnyRAIDMode;
	private volatile boolean smartArrayController;

	private Map<String, String> powerModeSelectList = null;
	private List<String> availableModes;
	private volatile String selectedMode;
	private volatile boolean disableConnectorTabOnChange;
	private volatile boolean controllerCacheDisabled;
	private volatile String controllerCacheInformation;
	private List<ControllerConnector> connectorList = new ArrayList<ControllerConnector>();
	/**
	 * One display mode string per connector, in the order of adapter.getSASConnectors(). It must
	 * be filled before connectorModeChanges runs, because that method calls set() and get() by
	 * position.
	 */
	private List<String> connectorModeChange = new ArrayList<String>();
	private volatile boolean connectorPendingChanges;
	private volatile boolean controllerPropertyTabsPendingChanges;
	private volatile boolean dataProtectionPendingChanges;
	private volatile boolean powerManagementPendingChanges;
	private volatile String tabName = "";
	private volatile boolean powerModeChanged;
	private List<String> sanitizeLockOption = new ArrayList<String>();
	private volatile String sanitizeLockValue;
	private volatile boolean renderSanitizePendingInformationIcon;
	private volatile boolean greenBackupUnitStatusNotOk;
	private volatile boolean disableReadAndWriteCacheRatio;
	private volatile boolean renderInforamtionIconForCacheRatio;
	private volatile String displayTabName = "";
	private volatile boolean connectorNodeStyleClass;
	private volatile String cacheRatioInformation;
	private AtomicInteger failedDriveCountInAdapter = new AtomicInteger();
	private AtomicInteger totalDriveCountInAdapter = new AtomicInteger();

	private List<Boolean> dualPathList = new ArrayList<Boolean>();
	ControllerConnector connectorUtil = null;
	private volatile boolean refreshRequired;
	private volatile boolean renderInformationIconForNoBatteryWriteCache;
	private volatile boolean renderInformationIconForWaitForCacheRoom;
	private volatile boolean connectorHasOneMode;
	private volatile String cachePropertiesInformationToolTip;
	private volatile boolean inconsistencyRepairPolicySupport;
	private volatile String consistencyCheckInconsistencyNotification;
	private volatile String inconsistencyRepairPolicy;
	private volatile boolean isRecoveryModule;
	private volatile boolean disableRecoveryCacheModuleButton;
	private volatile boolean greenBackupModuleSupported;
	private volatile boolean disableHBAModeWhenEncryptionEnabled;
	private volatile boolean controllerEncryptionSupported;
	private volatile String writeCachePolicyForConfiguredDrives;
	
	private volatile String writeCachePolicyForUnconfiguredDrives;
	
	private volatile String writeCachePolicyForHBADrives;
	
	private volatile boolean driveWriteCachePolicySupported;
	private volatile boolean driveWriteCachePolicyForConfiguredDrivesSupported;
	private volatile boolean driveWriteCachePolicyForUnconfiguredDrivesSupported;
	private volatile boolean driveWriteCachePolicyForHBADrivesSupported;
	private volatile boolean connectorConfiguredWithBootableDevice = false;
	private volatile boolean adapterContainsLogicalWithImproperlyConnectedDrive;
	private AtomicInteger hbaConnectorCount = new AtomicInteger();
	private volatile boolean controllerModechangeOperationSupported;
	private volatile String spareActivationModeToolTip;
	private volatile boolean cachePropertiesChangeable;
	private volatile boolean connectorConfiguredWithPartitionedDevice;
	private volatile boolean controllerConfiguredWithBootDevice;
	private volatile boolean controllerConfiguredWithPartitionedDevice;
	private volatile boolean ofaSupported;
	private volatile boolean invalidI2CAddress;
	private volatile boolean sanitizeSupport;
	private List<DiscoveryProtocol> protocolList = new ArrayList<DiscoveryProtocol>();
	private List<PhysicalLinkRate> physicalLinkRateList = new ArrayList<PhysicalLinkRate>();
	private volatile String sanitizeLockPolicyToolTipMessage;
	private volatile String maximumReadRequestSizeRebootToolTipMessage;
	private List<String> supportedDiscoveryProtocols;
	private volatile String discoveryProtocolTooltipInformationMessage;
	private volatile boolean renderSWPerformanceTabBasedOnFeatureBit;
	private List<PCIeDataRate> pcieDataRateList = new ArrayList<PCIeDataRate>();
	private volatile String selectedProtocol;
	private volatile boolean discoveryProtocolChanged;
	Map<String, String> discoveryProtocolArguments = new HashMap<>();
	private volatile String discoveryProtocolArgumentsString;
	private volatile boolean renderConnectorTabForConnector;
	private volatile boolean connectorModeChanged;
	private volatile boolean renderProtocolTab;
	
	private volatile boolean disableExpanderMinimumScan;
	private volatile boolean renderGeneralProperties;
	private volatile String expanderMinimumScanDuration;
	private volatile long expanderScanTimeout;
	private volatile String expanderMaximumScanDurationTooltip;
	
	private volatile boolean renderAutoDetectOptionForAllConnectors;
	private volatile boolean renderUBMOptionForAllConnectors;
	private volatile boolean renderSGPIOOptionForAllConnectors;
	private volatile boolean allConnectorsSetToSameProtocol;
	private volatile String allConnectorProtocolValue;
	private volatile boolean disableAdvancedStatisticsResetCounter;
	private volatile boolean renderUBMPCIeOptionForAllConnectors;
	private volatile boolean renderDirectAttachedOptionForAllConnectors;
	private volatile boolean renderVPPOptionForAllConnectors;
	private volatile boolean driveWriteCachePolicyUnchangedSupported;
	private volatile boolean hasBackplaneTargetCount;
	private volatile boolean connectorTargetCountChanged;
	private volatile String discoveryProtocolTooltip;
	/**
	 * This is resolved from the message bundle when the bean is created. It therefore starts in
	 * the locale active at that moment.
	 */
	private volatile String currentSubTab = MaxviewUtil.getMsgNls().getString("connectorModeTab");
	private volatile boolean disableNoBatteryWriteCacheOption;
	private volatile String disableNoBatteryWriteCacheDisabledTooltip;
	private volatile String allControllerModeRaidModeDisabledReasonTooltip;
	private volatile String disableWriteCacheByPassThresholdToolTip = "";
	private volatile boolean disableWriteCacheByPassThresholdOption;
	private List<String> globalPhysicalDevicesWriteCachePolicyOptions = new ArrayList<String>();	
	private List<String> writeCachePolicyForConfiguredDrivesOptions = new ArrayList<String>();
	private List<String> ctrlProtocolOptions = new ArrayList<String>();
	private volatile String maximumReadRequestSize;

	private volatile String persistentEventLogPolicyStr;
	private volatile boolean renderPersistentEventLogPolicy;

	private volatile boolean renderUEFIHealthReportingMode;
	private volatile String uefiHealthReportingModeValue;

	private volatile boolean renderPowerModeSingleOptionInfoIcon;

	private volatile String spindownSpares;
	private volatile boolean renderSpindownSpares;
	/**
	 * Monitor used while iterating connectorModeChange in connectorModeChanges.
	 */
	private final Object LOCK = new Object();

	private volatile boolean renderMNPDelay;
	
	private volatile boolean renderConsistencyCheckInconsistencyNotify;
	private volatile boolean physicalLinkRateChanged;
	Map<String, String> physicalLinkRateArguments = new HashMap<>();
	private List<String> ctrlPhyLinkRateOptions = new ArrayList<String>();
	private List<String> ctrlPCIeDataRateOptions = new ArrayList<String>();
	private volatile String selectedPhyLinkRate;
	private volatile boolean allConnectorsSetToSamePhyLinkRate;
	private volatile String allConnectorPhyLinkRateValue;
	Map<String, String> pcieDataRateArguments = new HashMap<>();
	private volatile boolean renderPCIeDataRateTab;
	private volatile boolean renderPhyLinkRateTab;
	private volatile String selectedPCIeDataRate;
	private volatile boolean allConnectorsSetToSamePCIeDataRate;
	private volatile String allConnectorPCIeDataRateValue;
	private volatile JSONArray physicalLinkRateArgumentsString;
	private volatile JSONArray pcieDataRateArgumentsString;
	private volatile boolean pcieDataRateChanged;
	private volatile boolean renderPhyLinkRate;
	private volatile boolean renderPCIeDataRate;
	private volatile boolean renderLinkRateTab;
    
    /**
     * Nothing changes when node or optId is null, so the previous icon and type stay. optId only
     * serves as that null check. Any node type other than Controller or Connectors gets the
     * warning icon.
     */
    private void assignDeviceLogo(String optId) {
        if (node != null && optId != null) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();
            if (node.getType().equalsIgnoreCase("Controller")
                    || node.getType().equalsIgnoreCase("Connectors")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }

	/**
	 * A slide end only writes a log line; no property value is updated here.
	 */
	public void change(SlideEndEvent evt, Object ui) {
		LOGGER.info("Slider changed...............\n");
	}

	/**
	 * Updates the Connector modeChange settings for change in Connector drop down
	 * value. Also updates the helperText to display a warning when a connector is
	 * switched to RAID mode.
	 */
	public void connectorModeChanges(ValueChangeEvent event) {
		if (event == null)
			LOGGER.trace("event is null");

		ValueChangeEvent connectorEvents[] = new ValueChangeEvent[] { event };

		// OK is re-enabled on every change. It is disabled again only when the RAID-to-HBA check
		// below yields a message.
		setDisableOKButton(false);

		boolean changed = false;
		PrimeFaces.current().ajax().update("@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])");
		SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		Iterator connectorsItr = connectors.iterator();
		Object source = connectorEvents[0].getSource();
		// The OK button has already been enabled and refreshed above, so this early return leaves
		// it enabled.
		if (source == null) {
			LOGGER.error("source value is null.");
			return;
		}

		// The connector slot is read from the underscore-separated client id. For example,
		// "a_b_c_d_2" with index 4 gives slot 2. The same id on a Connectors node would read
		// segment 3, "d".
		String id = ((HtmlSelectOneMenu) source).getClientId();
		// The flag is cleared before the scan and set again from changed after it. A change event
		// therefore never leaves a stale value from an earlier event.
		setConnectorModeChanged(false);
		List<String> connectorFunctionalModes = new ArrayList<String>();
		int count = 0;
		// position of the connector index within the component client id
		int index = 4;
		if (node.getType().equalsIgnoreCase("Connectors")) {
			index = 3;
		}
		while (null != connectorsItr && connectorsItr.hasNext()) {
			// Matching is by position, not by connector: the slot index parsed from the client id
			// is compared with count before next() is called. connectorModeChange must already
			// hold an entry at that position, or set() throws IndexOutOfBoundsException.
			// Integer.parseInt throws NumberFormatException if that id segment is not numeric.
			if (Integer.parseInt(id.split("_")[index]) == count) {
				connectorModeChange.set(count, (String) connectorEvents[0].getNewValue());
				if (connectorList != null) {
					if (connectorList.size() > count) {
						// connectorList is a parallel list that is updated only when it is long
						// enough. A shorter list leaves connectorModeChange and connectorList out
						// of step.
						connectorList.get(count).setValue((String) connectorEvents[0].getNewValue());
					}
				}
			}
			SASConnector connector = (SASConnector) connectorsItr.next();
			// This collects the current mode of every connector, in iterator order. The final RAID
			// re-check matches it position by position against connectorModeChange.
			if (connectorFunctionalModes
					.add(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {
				LOGGER.trace("Added the elemet");
			}

			if (node.getType().equalsIgnoreCase("Connectors")) {
				ConnectorHelper connectorHelper = ((ConnectorHelper) ((MaxViewNode) node.getData()).getHelper());
				// On a Connectors node, only the connector whose name matches the node's connector
				// (ignoring case) is evaluated. The others only contribute their current mode to
				// connectorFunctionalModes.
				if (connectorHelper.getConnector().getConnectorName()
						.equalsIgnoreCase(connector.getConnectorName())) {
					setDisableConnectorMode(false);
					if (!connectorModeChange.get(count)
							.equals(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {
						if (connectorModeChange.get(count).equalsIgnoreCase("RAID")) {
							setErrorMessage(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("connectorRAIDModeWarningMessage"));
						} else {
							setErrorMessage(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
						}
						changed = true;
					}

					// changed stays true once any connector differs. A later connector with an
					// unchanged mode therefore does not reset the help text back to the neutral
					// one.
					if (!changed) {
						setErrorMessage(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
					}
				}
			} else {

				// Outside a Connectors node, modes are compared only when the adapter supports
				// feature 203 and the extended name does not contain "thor". Otherwise changed
				// stays false and count never moves.
				if (adapter.supports(203) && !adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
					setDisableAllConnectorMode(true);

					if (!connectorModeChange.get(count)
							.equals(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {
						if (connectorModeChange.get(count).equalsIgnoreCase("RAID")) {
							setErrorMessage(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("connectorRAIDModeWarningMessage"));
						} else {
							setErrorMessage(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt"));
						}
						changed = true;
					}

					// Same rule as in the Connectors branch: the neutral help text is written only
					// while no connector so far has a pending mode change.
					if (!changed) {
						setErrorMessage(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt"));
					}
					// count advances only in this branch. On a Connectors node it stays 0, so
					// every comparison there uses entry 0 of connectorModeChange.
					// Math.incrementExact throws ArithmeticException rather than wrapping past
					// Integer.MAX_VALUE.
					count = Math.incrementExact(count) ;
				}

			}
		}
		if (changed == true) {
			int modeCount = 0;
			synchronized (LOCK) {
				// This second pass lets a RAID target on any connector restore the RAID warning,
				// even if a later connector in the first loop set the plain help text. modeCount
				// indexes connectorFunctionalModes, so that list needs at least as many entries as
				// connectorModeChange. Holding LOCK keeps the list stable only against code that
				// also locks on LOCK.
				for (String modeChanged : connectorModeChange) {
					if (modeChanged.equalsIgnoreCase("RAID")
							&& !modeChanged.equals(connectorFunctionalModes.get(modeCount))) {
						setErrorMessage(true);
						setHelpText(MaxviewUtil.getMsgNls().getString("connectorRAIDModeWarningMessage"));
					}
					 modeCount = Math.addExact(modeCount, 1);
				}
			}
		}
		if (changed) {
			setConnectorModeChanged(true);
		} else {
			setConnectorModeChanged(false);
		}
		// This check runs last, so a non-null message overrides every help text set above. It also
		// disables the OK button again after the line that enabled it at the start.
		String invalidConnectorModeChangeRaidToHBALogicalDriveMessage = getInvalidConnectorModeChangeRaidToHBALogicalDriveMessage();
		updateConnectorPendingChanges();
		if (!(null == invalidConnectorModeChangeRaidToHBALogicalDriveMessage)) {
			setAlertInHelpText(false);
			setErrorMessage(true);
			setHelpText(invalidConnectorModeChangeRaidToHBALogicalDriveMessage);
			setDisableOKButton(true);
		}
		// This refreshes the tab view and the mode control so the new help text, error flag and
		// disabled states become visible.
		PrimeFaces.current().ajax().update(
				"@([id$=setPropertiesCtlrForm_setPropertiesCtrlTab], [id$=setPropertiesCtlrForm_ctrlvMode])");

	}

	/**
	 * Builds the message shown when a connector holding logical drives cannot be
	 * changed from RAID to HBA mode.
	 */
	private String buildInvalidConnectorModeChangeRaidToHBALogicalDriveMessage(SASConnector connector) {
		Object[] args = { connector.getConnectorID() };
		String connectorID = JCRMUtil.nls("treeConnector", args);
		return MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA1") + connectorID + " "
				+ MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA2")
				+ MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " "
				+ MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
	}
}
