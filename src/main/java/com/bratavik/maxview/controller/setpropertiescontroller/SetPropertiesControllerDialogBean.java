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
import jakarta.faces.event.ActionEvent;
import java.util.Arrays;
import org.primefaces.component.commandlink.CommandLink;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.login.LoginBean;
import com.bratavik.maxview.maxcache.MaxCacheRibbonBean;
import com.bratavik.maxview.system.Property;
import java.time.Instant;
import java.time.ZoneOffset;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import java.util.Enumeration;
import jakarta.faces.application.FacesMessage;
import jakarta.faces.component.UIInput;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.AjaxBehaviorEvent;
import org.primefaces.event.TabChangeEvent;
import jakarta.faces.component.UIComponent;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import java.util.MissingResourceException;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;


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


    private String getInvalidConnectorModeChangeRaidToHBALogicalDriveMessage() {
        SASConnector invalidConnector = getInvalidConnectorModeChangeRaidToHBALogicalDriveConnector();
        if (invalidConnector == null) {
            return null;
        }

        return buildInvalidConnectorModeChangeRaidToHBALogicalDriveMessage(invalidConnector);
    }


    /**
     * Returns the first connector whose selected mode would turn it to HBA while it is in
     * functional mode 2 or 3 and still holds logical drives. Returns null when nothing conflicts
     * or when the selection list is null or empty.
     */
    private SASConnector getInvalidConnectorModeChangeRaidToHBALogicalDriveConnector() {
        List<ControllerConnector> localConnectorList = connectorList;
        if (localConnectorList != null && localConnectorList.size() > 0) {
            // A "Connectors" node (compared ignoring case) means the dialog edits one connector.
            // Only the first list entry is then checked, against the node's own connector.
            if (node.getType().equalsIgnoreCase("Connectors")) {
                SASConnector connector = (SASConnector) ((MaxViewNode) node.getData()).getRaidObject();
                ControllerConnector selectedConnector = localConnectorList.get(0);
                int connectorFunctionalMode = connector.getFunctionalMode();
                boolean logicalDrivesExist = isLogicalDrivesExistOnConnector(adapter, connector);
                if (isInvalidConnectorModeChangeRaidToHBALogicalDrive(selectedConnector.getValue(), connectorFunctionalMode, logicalDrivesExist)) {
                    return connector;
                }
                return null;
            } else {
                // For a controller node, list entries are matched by position to the adapter's
                // sorted connector set, in iteration order. The order of connectorList must
                // therefore match that set.
                SortedSet<SASConnector> connectors = adapter.getSASConnectors();
                int connectorIndex = 0;
                for (SASConnector connector : connectors) {
                    // Stops at the shorter of the two collections. Connectors beyond the end of
                    // the list are never checked.
                    if (connectorIndex >= localConnectorList.size()) {
                        break;
                    }

                    ControllerConnector selectedConnector = localConnectorList.get(connectorIndex);
                    // A null entry means no choice for that connector. The index still advances,
                    // so later entries stay aligned with their connectors.
                    if (selectedConnector == null) {
                        // incrementExact throws ArithmeticException on overflow instead of
                        // wrapping to a negative index.
                        connectorIndex = Math.incrementExact(connectorIndex);
                        continue;
                    }

                    int connectorFunctionalMode = connector.getFunctionalMode();
                    boolean logicalDrivesExist = isLogicalDrivesExistOnConnector(adapter, connector);
                    if (isInvalidConnectorModeChangeRaidToHBALogicalDrive(selectedConnector.getValue(), connectorFunctionalMode, logicalDrivesExist)) {
                        return connector;
                    }
                    connectorIndex = Math.incrementExact(connectorIndex);
                }
            }
        }
        return null;
    }


    /**
     * A null selected mode counts as a valid change. The mode comparison ignores case, so "hba"
     * also triggers the check.
     */
    private boolean isInvalidConnectorModeChangeRaidToHBALogicalDrive(String selectedMode, int connectorFunctionalMode, boolean logicalDrivesExist) {
        if (selectedMode == null) {
            LOGGER.trace("String is null");
            return false;
        }
        return selectedMode.equalsIgnoreCase("HBA") &&
                (connectorFunctionalMode == 2 ||
                        connectorFunctionalMode == 3)
                &&
                logicalDrivesExist;
    }


    /**
     * The event source must be a CommandLink, because the cast below throws otherwise. When evt is
     * null, the null is only logged, and the next dereference still runs.
     */
    public void currentOpt(ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        Object source = evt.getSource();
        if (source == null) {
            LOGGER.error("Source value is null.");
            return;
        }
        String id = ((CommandLink) source).getId();
        String operationIDModified = id;
        /*
         * Add the following check for Simplified Smart RAID controller as some id's are being passed with prefix Simplified e.g. Simplified-cacheRatio, but
         * operation ID doesn't have it and such case causes navigation problem.
         */
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
            optId = operationIDModified;
        } else {
            optId = id;
        }
        // init() runs after optId is assigned, so it sees the id of the link that was just
        // clicked.
        init();
    }


    public String getAlarmStr() {
        return alarmStr;
    }


    public String getAllConnectorPCIeDataRateValue() {
        return allConnectorPCIeDataRateValue;
    }


    public String getAllConnectorPhyLinkRateValue() {
        return allConnectorPhyLinkRateValue;
    }


    public String getAllConnectorProtocolValue() {
        return allConnectorProtocolValue;
    }


    public String getAllControllerModeRaidModeDisabledReasonTooltip() {
        return allControllerModeRaidModeDisabledReasonTooltip;
    }


    public String getAutomaticFailoverStr() {
        return automaticFailoverStr;
    }


    /**
     * A null field yields a new empty list that is not stored, so anything added to it is lost.
     * This getter and the other list getters never return null.
     */
    public List<String> getAvailableModes() {
        if (availableModes == null) {
            return new ArrayList<>();
        }
        return availableModes;
    }


    public String getBootDisk() {
        return bootDisk;
    }


    public String getCachePropertiesInformationToolTip() {
        return cachePropertiesInformationToolTip;
    }


    /**
     * The first matching condition wins, so the message for no logical drives takes precedence
     * over the others. When no branch matches, the field is not reset, and the value from the
     * previous call is returned, or null if none was ever set.
     */
    public String getCacheRatioInformation() {
        if (adapter.getCacheStatus() == 1 || adapter.getCacheStatus() == 0
                || adapter.getNoBatteryWriteCache()) {
            if (adapter.getLogicalDriveCollection(null).size() == 0) {
                cacheRatioInformation = MaxviewUtil.getMsgNls().getString("noLogicalDeviceCreatedCacheRatio");
            } else if (!adapter.isLogicalWithControllerCachingEnabledAvailable()) {
                cacheRatioInformation = MaxviewUtil.getMsgNls().getString("controllerCacheDisabledInformation");
            } else if (adapter.getLogicalDriveCollection(null).size() == adapter.getSplitMirroredOrphanLogicalCount()) {
                cacheRatioInformation = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyOrphanLogicals");
            } else if (adapter.getArrayCollection(null).size() == adapter.getSplitMirroredArrayCount()) {
                cacheRatioInformation = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlySplitMirrorLogicals");
            } else if (!adapter.isOverallBatteryBackupOk() && !adapter.getNoBatteryWriteCache()) {
                cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery");
            }
        } else if (adapter.getCacheStatus() == 3) {
            cacheRatioInformation = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");
        } else if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled") && !adapter.isOverallBatteryBackupOk()) {
            cacheRatioInformation = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");
        }

        return cacheRatioInformation;
    }


    public List<ControllerConnector> getConnectorList() {
        if (connectorList == null) {
            return new ArrayList<>();
        }
        return connectorList;
    }


    public List<String> getConnectorModeChange() {
        if (connectorModeChange == null) {
            return new ArrayList<>();
        }
        return connectorModeChange;
    }


    public List<String> getConnectorModes() {
        if (connectorModes == null) {
            return new ArrayList<>();
        }
        return connectorModes;
    }


    /**
     * A fixed-size view over the shared static array. Writes through it change the array for every
     * instance, and adding or removing entries throws.
     */
    public List<String> getConnectorModeValues() {
        return Arrays.asList(connectorModeValues);
    }


    public String getConsistencyCheckDelayStr() {
        return consistencyCheckDelayStr;
    }


    public String getConsistencyCheckInconsistencyNotification() {
        return consistencyCheckInconsistencyNotification;
    }


    public String getConsistencyCheckModeStr() {
        return consistencyCheckModeStr;
    }


    public int getConsistencyCheckPeriod() {
        return consistencyCheckPeriod.get();
    }


    public String getConsistencyCheckStr() {
        return consistencyCheckStr;
    }


    public String getContextHelpURLName() {
        return contextHelpURLName;
    }


    public String getControllerCacheInformation() {
        return controllerCacheInformation;
    }


    public String getControllerMode() {
        return controllerMode;
    }


    public String getCopyBackStr() {
        return copyBackStr;
    }


    /**
     * Rebuilt on every call, with "Independent" always first. A generation counts for a connector
     * when its allowed-rate string contains that digit or its maximum rate equals it. Each
     * generation is counted only when its own supports() flag is set.
     */
    public List<String> getCtrlPCIeDataRateOptions() {
        List<String> ctrlInternalPCIeDataRateOptions = new ArrayList<>();
        List<String> ctrlExternalPCIeDataRateOptions = new ArrayList<>();
        ctrlPCIeDataRateOptions.clear();
        ctrlInternalPCIeDataRateOptions.clear();
        ctrlExternalPCIeDataRateOptions.clear();
        // Adding Independent option:
        if (ctrlPCIeDataRateOptions.add("Independent")) {
            LOGGER.trace("Added the elemet");
        }

        int internalPCIeDataRateGen3Support = 0;
        int internalPCIeDataRateGen4Support = 0;
        int internalPCIeDataRateGen5Support = 0;

        int externalPCIeDataRateGen3Support = 0;
        int externalPCIeDataRateGen4Support = 0;
        int externalPCIeDataRateGen5Support = 0;
        for (SASConnector connector : adapter.getSASConnectors()) {
            if (connector.getConnectorLocation().equalsIgnoreCase("Internal")) {
                if (adapter.supports(308)) {
                    // A null or "Not Available" allowed-rate string short-circuits, so only the
                    // maximum-rate comparison can count the connector. The contains test is a
                    // substring match on the digit.
                    if ((connector.getAllowedConnectorInternalPCIeDataRate() != null &&
                            !connector.getAllowedConnectorInternalPCIeDataRate().equalsIgnoreCase("Not Available")
                            && connector.getAllowedConnectorInternalPCIeDataRate().contains(String.valueOf(3)))
                            || String.valueOf(connector.getMaximumPCIeDataRate())
                                    .equalsIgnoreCase(String.valueOf(3))) {
                        internalPCIeDataRateGen3Support = Math.addExact(internalPCIeDataRateGen3Support, 1);
                    }
                }
                if (adapter.supports(309)) {
                    if ((connector.getAllowedConnectorInternalPCIeDataRate() != null &&
                            !connector.getAllowedConnectorInternalPCIeDataRate().equalsIgnoreCase("Not Available")
                            && connector.getAllowedConnectorInternalPCIeDataRate().contains(String.valueOf(4)))
                            || String.valueOf(connector.getMaximumPCIeDataRate())
                                    .equalsIgnoreCase(String.valueOf(4))) {
                        internalPCIeDataRateGen4Support = Math.addExact(internalPCIeDataRateGen4Support, 1);
                    }
                }
                if (adapter.supports(310)) {
                    if ((connector.getAllowedConnectorInternalPCIeDataRate() != null &&
                            !connector.getAllowedConnectorInternalPCIeDataRate().equalsIgnoreCase("Not Available")
                            && connector.getAllowedConnectorInternalPCIeDataRate().contains(String.valueOf(5)))
                            || String.valueOf(connector.getMaximumPCIeDataRate())
                                    .equalsIgnoreCase(String.valueOf(5))) {
                        internalPCIeDataRateGen5Support = Math.addExact(internalPCIeDataRateGen5Support, 1);
                    }
                }
            } else if (connector.getConnectorLocation().equalsIgnoreCase("External")) {
                if (adapter.supports(311)) {
                    if ((connector.getAllowedConnectorExternalPCIeDataRate() != null &&
                            !connector.getAllowedConnectorExternalPCIeDataRate().equalsIgnoreCase("Not Available")
                            && connector.getAllowedConnectorExternalPCIeDataRate().contains(String.valueOf(3)))
                            || String.valueOf(connector.getMaximumPCIeDataRate())
                                    .equalsIgnoreCase(String.valueOf(3))) {
                        externalPCIeDataRateGen3Support = Math.addExact(externalPCIeDataRateGen3Support, 1);
                    }
                }
                if (adapter.supports(312)) {
                    if ((connector.getAllowedConnectorExternalPCIeDataRate() != null &&
                            !connector.getAllowedConnectorExternalPCIeDataRate().equalsIgnoreCase("Not Available")
                            && connector.getAllowedConnectorExternalPCIeDataRate().contains(String.valueOf(4)))
                            || String.valueOf(connector.getMaximumPCIeDataRate())
                                    .equalsIgnoreCase(String.valueOf(4))) {
                        externalPCIeDataRateGen4Support = Math.addExact(externalPCIeDataRateGen4Support, 1);
                    }
                }
                if (adapter.supports(313)) {
                    if ((connector.getAllowedConnectorExternalPCIeDataRate() != null &&
                            !connector.getAllowedConnectorExternalPCIeDataRate().equalsIgnoreCase("Not Available")
                            && connector.getAllowedConnectorExternalPCIeDataRate().contains(String.valueOf(5)))
                            || String.valueOf(connector.getMaximumPCIeDataRate())
                                    .equalsIgnoreCase(String.valueOf(5))) {
                        externalPCIeDataRateGen5Support = Math.addExact(externalPCIeDataRateGen5Support, 1);
                    }
                }
            }
        }

        // The whole preferred-generation list depends on this flag. A generation is offered only
        // when its count equals the number of ports. For example, with 4 internal ports and Gen4
        // counted on all 4 connectors, Gen4 is added. With 3 of 4, it is not.
        if (adapter.supports(307)) {
            // Now if internal count is > 0 and all connectors having support for single generation add it to prefered generation option list
            if (Integer.valueOf(adapter.getNumberOfInternalPorts()).intValue() > 0) {
                if (adapter.supports(308) &&
                        (internalPCIeDataRateGen3Support == adapter.getNumberOfInternalPorts())) {
                    if (ctrlInternalPCIeDataRateOptions.add(MaxviewUtil.getPCIeDataRateInString(3, adapter))) {
                        LOGGER.trace("Added the elemet");
                    }
                }
                if (adapter.supports(309) &&
                        (internalPCIeDataRateGen4Support == adapter.getNumberOfInternalPorts())) {
                    if (ctrlInternalPCIeDataRateOptions.add(MaxviewUtil.getPCIeDataRateInString(4, adapter))) {
                        LOGGER.trace("Added the elemet");
                    }
                }
                if (adapter.supports(310) &&
                        (internalPCIeDataRateGen5Support == adapter.getNumberOfInternalPorts())) {
                    if (ctrlInternalPCIeDataRateOptions.add(MaxviewUtil.getPCIeDataRateInString(5, adapter))) {
                        LOGGER.trace("Added the elemet");
                    }
                }

            }
            if (Integer.valueOf(adapter.getNumberOfExternalPorts()).intValue() > 0) {
                if (adapter.supports(311) &&
                        (externalPCIeDataRateGen3Support == adapter.getNumberOfExternalPorts())) {
                    if (ctrlExternalPCIeDataRateOptions.add(MaxviewUtil.getPCIeDataRateInString(3, adapter))) {
                        LOGGER.trace("Added the elemet");
                    }
                }
                if (adapter.supports(312) &&
                        (externalPCIeDataRateGen4Support == adapter.getNumberOfExternalPorts())) {
                    if (ctrlExternalPCIeDataRateOptions.add(MaxviewUtil.getPCIeDataRateInString(4, adapter))) {
                        LOGGER.trace("Added the elemet");
                    }
                }
                if (adapter.supports(313) &&
                        (externalPCIeDataRateGen5Support == adapter.getNumberOfExternalPorts())) {
                    if (ctrlExternalPCIeDataRateOptions.add(MaxviewUtil.getPCIeDataRateInString(5, adapter))) {
                        LOGGER.trace("Added the elemet");
                    }
                }
            }
        }

        // With both internal and external ports, only rates present in both lists are added, in
        // the order of the internal list. With no ports of either kind, the result is just
        // "Independent".
        if (adapter.getNumberOfInternalPorts() > 0 && adapter.getNumberOfExternalPorts() > 0) {
            for (String pcieDataRateOption : ctrlInternalPCIeDataRateOptions) {
                if (ctrlExternalPCIeDataRateOptions.contains(pcieDataRateOption)) {
                    if (ctrlPCIeDataRateOptions.add(pcieDataRateOption)) {
                        LOGGER.trace("Added the elemet");
                    }
                }
            }
        } else if (adapter.getNumberOfInternalPorts() > 0) {
            for (String pcieDataRateOption : ctrlInternalPCIeDataRateOptions) {
                if (ctrlPCIeDataRateOptions.add(pcieDataRateOption)) {
                    LOGGER.trace("Added the elemet");
                }
            }
        } else if (adapter.getNumberOfExternalPorts() > 0) {
            for (String pcieDataRateOption : ctrlExternalPCIeDataRateOptions) {
                if (ctrlPCIeDataRateOptions.add(pcieDataRateOption)) {
                    LOGGER.trace("Added the elemet");
                }
            }
        }
        // Returns the field itself, not a copy. A caller holding this list sees it cleared and
        // refilled by the next call.
        return ctrlPCIeDataRateOptions;
    }


    /**
     * Same scheme as the PCIe options, but compared against the size of the connector set rather
     * than a port count. For example, if 2 of 3 connectors allow 12 Gb/s, that rate is not
     * offered. With no connectors, every count is 0 and equals the size 0, so each supported rate
     * is offered.
     */
    public List<String> getCtrlPhyLinkRateOptions() {
        ctrlPhyLinkRateOptions.clear();
        // Adding Independent option:
        if (ctrlPhyLinkRateOptions.add("Independent")) {
            LOGGER.trace("Added the elemet");
        }
        int phyLinkRateSixGSupport = 0;
        int phyLinkRateTwelveGSupport = 0;
        int phyLinkRateTwentyFourGSupport = 0;

        for (SASConnector connector : adapter.getSASConnectors()) {
            if (adapter.supports(304)) {
                // && binds tighter than ||. A connector whose maximum rate maps to the same text
                // therefore counts even when its allowed-rate string is null or "Not Available".
                // The null test guards only the contains call.
                if ((connector.getAllowedConnectorPhyLinkRates() != null &&
                        !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available"))
                        && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(6))
                        || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate())
                                .equalsIgnoreCase("6 Gb/s")) {
                    phyLinkRateSixGSupport = Math.addExact(phyLinkRateSixGSupport, 1);
                }
            }
            if (adapter.supports(305)) {
                if ((connector.getAllowedConnectorPhyLinkRates() != null &&
                        !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available"))
                        && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(12))
                        || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate())
                                .equalsIgnoreCase("12 Gb/s")) {
                    phyLinkRateTwelveGSupport = Math.addExact(phyLinkRateTwelveGSupport, 1);
                }
            }
            if (adapter.supports(306)) {
                if ((connector.getAllowedConnectorPhyLinkRates() != null &&
                        !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available"))
                        && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(24))
                        || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate())
                                .equalsIgnoreCase("24 Gb/s")) {
                    phyLinkRateTwentyFourGSupport = Math.addExact(phyLinkRateTwentyFourGSupport, 1);
                }
            }
        }

        if (adapter.supports(303)) {
            // Now if all connectors having support for single generation add it to prefered generation option list
            if (adapter.supports(304) &&
                    (phyLinkRateSixGSupport == adapter.getSASConnectors().size())) {
                if (ctrlPhyLinkRateOptions.add("6 Gb/s")) {
                    LOGGER.trace("Added the elemet");
                }
            }
            if (adapter.supports(305) &&
                    (phyLinkRateTwelveGSupport == adapter.getSASConnectors().size())) {
                if (ctrlPhyLinkRateOptions.add("12 Gb/s")) {
                    LOGGER.trace("Added the elemet");
                }

            }
            if (adapter.supports(306) &&
                    (phyLinkRateTwentyFourGSupport == adapter.getSASConnectors().size())) {
                if (ctrlPhyLinkRateOptions.add("24 Gb/s")) {
                    LOGGER.trace("Added the elemet");
                }
            }
        }

        return ctrlPhyLinkRateOptions;
    }


    /**
     * Menu order follows the order of the add calls below. Each option depends only on the render
     * flag as it stands at call time.
     */
    public List<String> getCtrlProtocolOptions() {
        ctrlProtocolOptions.clear();
        // Adding Independent option:
        if (ctrlProtocolOptions.add("Independent")) {
            LOGGER.trace("Added the elemet");
        }
        // For auto detect:
        if (renderAutoDetectOptionForAllConnectors) {
            if (ctrlProtocolOptions.add("Auto Detect")) {
                LOGGER.trace("Added the element");
            }
        }
        // For UBM:
        if (renderUBMOptionForAllConnectors) {
            if (ctrlProtocolOptions.add("UBM")) {
                LOGGER.trace("Added the element");
            }
        }

        // For SGPIO:
        if (renderSGPIOOptionForAllConnectors) {
            if (ctrlProtocolOptions.add("SGPIO")) {
                LOGGER.trace("Added the element");
            }
        }
        // For UBM PCIe::
        if (renderUBMPCIeOptionForAllConnectors) {
            if (ctrlProtocolOptions.add("UBM PCIe")) {
                LOGGER.trace("Added the element");
            }
        }
        // For VPP::
        if (renderVPPOptionForAllConnectors) {
            if (ctrlProtocolOptions.add("VPP")) {
                LOGGER.trace("Added the element");
            }
        }
        // For Direct-Attached Cable:
        if (renderDirectAttachedOptionForAllConnectors) {
            if (ctrlProtocolOptions.add("Direct-Attached Cable")) {
                LOGGER.trace("Added the element to the list");
            }
        }
        return ctrlProtocolOptions;
    }

	public String getCurrentSubTab() {
		return this.currentSubTab;
	}


	public String getDegradedPerformanceOptimizationStr() {
		return degradedPerformanceOptimizationStr;
	}


	public String getDeviceIcon() {
		return deviceIcon;
	}


	public String getDeviceType() {
		return deviceType;
	}


	public String getDisableNoBatteryWriteCacheDisabledTooltip() {
		return disableNoBatteryWriteCacheDisabledTooltip;
	}


	public String getDisableWriteCacheByPassThresholdToolTip() {
		return disableWriteCacheByPassThresholdToolTip;
	}

	public String getDiscoveryProtocolArgumentsString() {
		return discoveryProtocolArgumentsString;
	}


	/**
	 * The field is reassigned from the message bundle on every call, so any value stored in it
	 * earlier is replaced.
	 */
	public String getDiscoveryProtocolTooltip() {
		this.discoveryProtocolTooltip = MaxviewUtil.getMsgNls().getString("");
		return discoveryProtocolTooltip;
	}


	public String getDiscoveryProtocolTooltipInformationMessage() {
		return discoveryProtocolTooltipInformationMessage;
	}


	public String getDisplayTabName() {
		return displayTabName;
	}

	/**
	 * When the list is null, a fresh empty list is returned. Items added to that list are not kept
	 * by the bean.
	 */
	public List<Boolean> getDualPathList() {
		if (dualPathList == null) {
			return new ArrayList<Boolean>();
		}
		return dualPathList;
	}


	public String getElevatorSortStr() {
		return elevatorSortStr;
	}


	public String getEnableStayAwakePeriodStr() {
		return enableStayAwakePeriodStr;
	}


	public String getExpanderMaximumScanDurationTooltip() {
		return expanderMaximumScanDurationTooltip;
	}


	public String getExpanderMinimumScanDuration() {
		return expanderMinimumScanDuration;
	}


	public long getExpanderScanTimeout() {
		return expanderScanTimeout;
	}

	
	public String getExpandPriorityStr() {
		return expandPriorityStr;
	}

	public int getExternalDriveSpinUpLimit() {
        return externalDriveSpinUpLimit.get();
    }

	/**
	 * Recounts drives on the adapter selected in the tree bean and returns the failed count. Both
	 * counters are reset and refilled only when the selected object is a CcodeAdapter. For any
	 * other selection, the values from the last recount are returned unchanged. Only
	 * CcodeHardDrive entries are counted. Math.addExact throws ArithmeticException instead of
	 * wrapping on overflow.
	 */
	public int getfailedDriveCountInAdapter() 
	{
		// The counters are reset and then incremented in separate steps. Holding LOCK stops two
		// recounts from interleaving and doubling the totals.
		synchronized (LOCK) {
			MaxViewNode selnode = (MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData();
		Object raidObject = selnode.getRaidObject();
		if (raidObject instanceof CcodeAdapter) {
			failedDriveCountInAdapter.set(0);
			totalDriveCountInAdapter.set(0);
			CcodeAdapter currentAdapter = (CcodeAdapter) raidObject;
			Vector<HardDrive> drivesCollection = currentAdapter.getPhysicalDeviceCollection(null);
			for (Object device : drivesCollection) {
				PhysicalDevice physicalDevice = (PhysicalDevice) device;
				if (physicalDevice instanceof CcodeHardDrive) {
					totalDriveCountInAdapter.set(Math.addExact(totalDriveCountInAdapter.get(), 1));
					CcodeHardDrive pdrive = (CcodeHardDrive) physicalDevice;
					// state 8 marks a failed drive
					if (pdrive.getState() == 8) {
						failedDriveCountInAdapter.set(Math.addExact(failedDriveCountInAdapter.get(), 1));
					}
				}
			}

		}
		return failedDriveCountInAdapter.get();
		}
		
	}

	

	public String getGlobalMaxSASPhyLinkRateStr() {
		return globalMaxSASPhyLinkRateStr;
	}

	

	/**
	 * Rebuilds the list on every call. Clearing first keeps repeated reads from piling up
	 * duplicate entries. The same list instance is returned each time, so callers see later
	 * rebuilds. "Drive Specific" is appended only while disableDriveSpecificOption is true.
	 */
	public List<String> getGlobalPhysicalDevicesWriteCachePolicyOptions() {
		this.globalPhysicalDevicesWriteCachePolicyOptions.clear();
		if(globalPhysicalDevicesWriteCachePolicyOptions.add("Enable All"))
		{
			LOGGER.trace("Added the element");
		}
		if(globalPhysicalDevicesWriteCachePolicyOptions.add("Disable All"))
		{
			LOGGER.trace("Added the element");
		}
		if ((disableDriveSpecificOption) && (globalPhysicalDevicesWriteCachePolicyOptions.add("Drive Specific"))) {
			LOGGER.trace("Added the element");
		}
		return globalPhysicalDevicesWriteCachePolicyOptions;
	}

	
	public String getGlobalPhysicalDevicesWriteCachePolicyStr() {
		return globalPhysicalDevicesWriteCachePolicyStr;
	}


	public int getHbaConnectorsCount() {
		return hbaConnectorCount.get();
	}


	public String getHelpText() {
		return helpText;
	}


	public String getInconsistencyRepairPolicy() {
		return inconsistencyRepairPolicy;
	}


	public int getInternalDriveSpinUpLimit() {
        return internalDriveSpinUpLimit.get();
    }

	
	public String getLatencyStr() {
		return latencyStr;
	}


	/**
	 * When ldisks is null, a new empty list is returned and is not stored back.
	 */
	public List<LDisksList> getLdisks() {
		if (ldisks == null) {
			return new ArrayList<LDisksList>();
		}
		return ldisks;
	}

	public String getMaximumReadRequestSize() {
		return maximumReadRequestSize;
	}


	public String getMaximumReadRequestSizeRebootToolTipMessage() {
		return maximumReadRequestSizeRebootToolTipMessage;
	}


	public String getMonitorAndPerformanceDelay() {
		return monitorAndPerformanceDelay;
	}


	public int getMonitorAndPerformanceDelayMaxValue() {
		return monitorAndPerformanceDelayMaxValue;
	}


	public int getMonitorAndPerformanceDelayMinValue() {
		return monitorAndPerformanceDelayMinValue;
	}


	public String getNcqStr() {
		return ncqStr;
	}


	public String getNoBatteryWriteCacheStr() {
		return noBatteryWriteCacheStr;
	}


	public String getOptId() {
		return optId;
	}


	public int getParallelConsistencyCheckCountMaxValue() {
        return parallelConsistencyCheckCountMaxValue.get();
    }


	public int getParallelConsistencyCheckCountMinValue() {
        return parallelConsistencyCheckCountMinValue.get();
    }


	public String getParallelConsistencyCheckCountStr() {
		return parallelConsistencyCheckCountStr;
	}


	public JSONArray getPcieDataRateArgumentsString() {
		return pcieDataRateArgumentsString;
	}


	/**
	 * Returns the live list, not a copy. Callers that modify it change the bean's state.
	 */
	public List<PCIeDataRate> getPcieDataRateList() {
		return pcieDataRateList;
	}


	public List<String> getPerformanceModes() {
		if (performanceModes == null) {
			return new ArrayList<>();
		}
		return performanceModes;
	}


	public String getPerformanceModeStr() {
		return performanceModeStr;
	}

	
	public String getPersistentEventLogPolicyStr() {
		return persistentEventLogPolicyStr;
	}

	public Map<String, String> getPhysicalLinkRateArguments() {
		return physicalLinkRateArguments;
	}


	public JSONArray getPhysicalLinkRateArgumentsString() {
		return physicalLinkRateArgumentsString;
	}


	public List<PhysicalLinkRate> getPhysicalLinkRateList() {
		return physicalLinkRateList;
	}


	public int getPostPromptTimeout() {
		return postPromptTimeout;
	}


	public int getPostPromptTimeoutMaxValue() {
		return postPromptTimeoutMaxValue;
	}


	public int getPostPromptTimeoutMinValue() {
		return postPromptTimeoutMinValue;
	}


	public String getPowerManagementStr() {
		return powerManagementStr;
	}


	public String getPowerMode() {
		return powerMode;
	}


	/**
	 * Callers get a read-only view, so the stored map cannot be changed through this getter. When
	 * no map is set, a new empty map is returned instead of null.
	 */
	public Map<String, String> getPowerModeSelectList() {
		return (powerModeSelectList == null) ? new HashMap<String, String>()
				: Collections.unmodifiableMap(powerModeSelectList);
	}


	/**
	 * Joins the three power-mode tooltips with newlines, always in the order operational, minimum
	 * power, maximum performance.
	 */
	public String getPowerModeString() {
		StringBuilder sb = new StringBuilder();
		sb.append(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeOperationalToolTip"));
		sb.append("\n" + MaxviewUtil.getMsgNls()
				.getString("controllerPropertiesSettingsPowerModeMinimumPowerToolTip"));
		sb.append("\n" + MaxviewUtil.getMsgNls()
				.getString("controllerPropertiesSettingsPowerModeMaximumPerformanceToolTip"));
		return sb.toString();
	}


	public String getPreserveCacheStr() {
		return preserveCacheStr;
	}


	/**
	 * When protocolList is null, the empty list returned here is a new instance and is not kept.
	 */
	public List<DiscoveryProtocol> getProtocolList() {
		if (protocolList == null) {
			return new ArrayList<DiscoveryProtocol>();
		}
		return protocolList;
	}


	public String getQueueDepthStr() {
		return queueDepthStr;
	}


	public int getReadCacheRatio() {
		return readCacheRatio;
	}


	public String getRebuildPriorityStr() {
		return rebuildPriorityStr;
	}


	public boolean getRenderPersistentEventLogPolicy() {
		return renderPersistentEventLogPolicy;
	}


	/**
	 * Returns a fresh empty list when unset. Otherwise the live list is returned, so changes made
	 * by the caller affect the bean.
	 */
	public List<String> getSanitizeLockOption() {
		if (sanitizeLockOption == null) {
			return new ArrayList<String>();
		}
		return sanitizeLockOption;
	}


	public String getSanitizeLockPolicyToolTipMessage() {
		return sanitizeLockPolicyToolTipMessage;
	}


	public String getSanitizeLockValue() {
		return sanitizeLockValue;
	}


	public int getSelectedIndex() {
		return selectedIndex;
	}


	public String getSelectedMode() {
		return selectedMode;
	}


	public String getSelectedPCIeDataRate() {
		return selectedPCIeDataRate;
	}


	public String getSelectedPhyLinkRate() {
		return selectedPhyLinkRate;
	}


	public String getSelectedProtocol() {
		return selectedProtocol;
	}

	
	public String getSpareActivationModeStr() {
		return spareActivationModeStr;
	}


	public String getSpareActivationModeToolTip() {
		return spareActivationModeToolTip;
	}


	public String getSpindownSpares() {
		return spindownSpares;
	}

	
	public String getStatsStr() {
		return statsStr;
	}


	public ZonedDateTime getStayAwakePeriodStart() {
		return stayAwakePeriodStart;
	}


	/**
	 * Minutes past midnight, in the range 0 to 1439. The hour and minute are read in the JVM
	 * default time zone, not the zone stored in the ZonedDateTime. For example, 13:45 gives 13 *
	 * 60 + 45 = 825. An unset start also returns 0, which cannot be told apart from midnight.
	 */
	public int getStayAwakePeriodStartInMinutes() {
		if (getStayAwakePeriodStart() != null) {
			Calendar selectedCalender = Calendar.getInstance();
			selectedCalender.setTimeInMillis(getStayAwakePeriodStart().toInstant().toEpochMilli());
			return Math.addExact(Math.multiplyExact(selectedCalender.get(Calendar.HOUR_OF_DAY), 60),
					selectedCalender.get(Calendar.MINUTE));
		}
		return 0;
	}


	public ZonedDateTime getStayAwakePeriodStop() {
		return stayAwakePeriodStop;
	}


	/**
	 * Same conversion as the start time: 22:30 in the default zone gives 1350. An unset stop
	 * returns 0.
	 */
	public int getStayAwakePeriodStopInMinutes() {
		if (getStayAwakePeriodStop() != null) {
			Calendar selectedCalender = Calendar.getInstance();
			selectedCalender.setTimeInMillis(getStayAwakePeriodStop().toInstant().toEpochMilli());
			return Math.addExact(Math.multiplyExact(selectedCalender.get(Calendar.HOUR_OF_DAY), 60),
					selectedCalender.get(Calendar.MINUTE));
		}
		return 0;
	}


	/**
	 * supportedDiscoveryProtocols has no initial value, so this getter returns an empty list
	 * rather than null until the field is assigned.
	 */
	public List<String> getSupportedDiscoveryProtocols() {
		if (supportedDiscoveryProtocols == null) {
			return new ArrayList<String>();
		}
		return supportedDiscoveryProtocols;
	}


	public String getSurvivalMode() {
		return survivalMode;
	}


	public String getTabName() {
		return tabName;
	}


	public String getTaskPriority() {
		return taskPriority;
	}


	/**
	 * The total is only refreshed as a side effect of the failed-drive recount, so that call must
	 * come before the read. The nested synchronized block on the same LOCK does not deadlock
	 * because Java monitors are reentrant. A negative failed count is only logged and does not
	 * change the result.
	 */
	public int getTotalDriveCountInAdapter() {
		synchronized (LOCK) {
			int failDriveCount = getfailedDriveCountInAdapter();
			if (failDriveCount < 0) {
				LOGGER.trace("failDriveCount is negative");
			}
			
			return totalDriveCountInAdapter.get();
		}
	}


	public String getUefiHealthReportingModeValue() {
		return uefiHealthReportingModeValue;
	}


	public String getValidationMessage() {
		return validationMessage;
	}


	/**
	 * Returns one target count per supported port link width, computed as phy count divided by
	 * width, in the order widths 4, 2, 1. With 8 phys and widths 4 and 1 supported, the result is
	 * [2, 8]. Division truncates, so 6 phys at width 4 gives 1. A connector with zero phys, or
	 * with no supported width, yields an empty list.
	 */
	private List<Integer> getValidDirectAttachedTargets(SASConnector sasConnector) {
		List<Integer> validTargets = new ArrayList<Integer>();
		boolean hasValidTargets = false;
		if (sasConnector.getPhyCount() != 0) {
			if (sasConnector.isPortLinkWidth4Supported()) {
				int validTarget = sasConnector.getPhyCount() / 4;
				hasValidTargets = true;
				if (validTargets.add(Integer.valueOf(validTarget)))
				{
					LOGGER.trace("Added the element");
				}
			}

			if (sasConnector.isPortLinkWidth2Supported()) {
				int validTarget = sasConnector.getPhyCount() / 2;
				hasValidTargets = true;
				if (validTargets.add(Integer.valueOf(validTarget)))
				{
					LOGGER.trace("Added the element");
				}
			}

			if (sasConnector.isPortLinkWidth1Supported()) {
				int validTarget = sasConnector.getPhyCount() / 1;
				hasValidTargets = true;
				if (validTargets.add(Integer.valueOf(validTarget)))
				{
					LOGGER.trace("Added the element");
				}
			}

		}
		// The backplane-target flag is set on every call, so it reflects only the connector passed
		// in most recently.
		if (hasValidTargets) {
			setHasBackplaneTargetCount(true);
		} else {
			setHasBackplaneTargetCount(false);
		}
		return validTargets;
	}


	public String getVerifyWriteStr() {
		return verifyWriteStr;
	}


	public String getWaitForCacheRoomStr() {
		return waitForCacheRoomStr;
	}

	
	public List<String> getWeekDaysSelected() {
		if (weekDaysSelected == null) {
			return new ArrayList<String>();
		}
		return weekDaysSelected;
	}

	
	public int getWriteCacheBypassThreshold() {
		return writeCacheBypassThreshold;
	}


	public int getWriteCacheBypassThresholdMaxValue() {
		return writeCacheBypassThresholdMaxValue;
	}


	public int getWriteCacheBypassThresholdMinValue() {
		return writeCacheBypassThresholdMinValue;
	}



	public String getWriteCachePolicyForConfiguredDrives() {
		return writeCachePolicyForConfiguredDrives;
	}


	/**
	 * Rebuilt from scratch on each call, in the order Default, Enabled, Disabled. "Unchanged" is
	 * appended last and only when driveWriteCachePolicyUnchangedSupported is true.
	 */
	public List<String> getWriteCachePolicyForConfiguredDrivesOptions() {
		
			writeCachePolicyForConfiguredDrivesOptions.clear();
			if(writeCachePolicyForConfiguredDrivesOptions.add("Default"))
			{
				LOGGER.trace("Added the element");
			}
			if(writeCachePolicyForConfiguredDrivesOptions.add("Enabled"))
			{
				LOGGER.trace("Added the element");
			}
			
			if(writeCachePolicyForConfiguredDrivesOptions.add("Disabled"))
			{
				LOGGER.trace("Added the element");
			}
			if ((driveWriteCachePolicyUnchangedSupported) && (writeCachePolicyForConfiguredDrivesOptions.add("Unchanged"))) 
			{
				LOGGER.trace("Added the element");
			}
	
		return this.writeCachePolicyForConfiguredDrivesOptions;
	}


	public String getWriteCachePolicyForHBADrives() {
		return writeCachePolicyForHBADrives;
	}


	public String getWriteCachePolicyForUnconfiguredDrives() {
		return writeCachePolicyForUnconfiguredDrives;
	}


	public int getWriteCacheRatio() {
		return writeCacheRatio;
	}


    /** Initialises the dialog state for the selected controller or connector node. **/
    private void init() {
        // The bean keeps its lists between dialog openings, so they are cleared before the
        // selected node is read again.
        connectorList.clear();
        protocolList.clear();
        pcieDataRateList.clear();
        physicalLinkRateList.clear();
        connectorModeChange.clear();

        this.renderMNPDelay = JCRMAgentParameters.isEnableMNPDelay();
        this.dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        // get Help Bean
        HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        // The help URL map is cleared before the three pages are added, so repeated openings do
        // not pile up entries.
        helpBean.clearContextHelpURLMap();
        // add pages for context sensitive help
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlgeneral");
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrldataprotect");
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlpowermanagement");

        // Get the selected node from treeBean
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Everything below depends on this node. Its type string decides between the connector and
        // controller branches and, at the end, which abnormal-state rules apply.
        this.node = treeBean.getSelectedNode();

        this.tabName = "";

        setDiscoveryProtocolChanged(false);

        setPcieDataRateChanged(false);

        setPhysicalLinkRateChanged(false);

        discoveryProtocolArguments.clear();
        physicalLinkRateArguments.clear();
        pcieDataRateArguments.clear();
        setRenderPCIeDataRateTab(false);
        setRenderPhyLinkRateTab(false);
        setRenderLinkRateTab(false);
        setDiscoveryProtocolArgumentsString(null);
        setPhysicalLinkRateArgumentsString(null);
        setPcieDataRateArgumentsString(null);

        this.connectorPendingChanges = false;

        this.controllerPropertyTabsPendingChanges = false;

        this.dataProtectionPendingChanges = false;

        this.powerManagementPendingChanges = false;

        setRenderConnectorTabForConnector(false);
        setConnectorModeChanged(false);

        setSanitizeSupport(false);
        setRenderProtocolTab(false);
        setRenderPhyLinkRate(false);
        setRenderPCIeDataRate(false);
        setRenderAutoDetectOptionForAllConnectors(false);
        setRenderUBMOptionForAllConnectors(false);
        setRenderSGPIOOptionForAllConnectors(false);
        setRenderUBMPCIeOptionForAllConnectors(false);
        setRenderDirectAttachedOptionForAllConnectors(false);
        setRenderVPPOptionForAllConnectors(false);

        setRenderSpindownSpares(false);

        setRenderConsistencyCheckInconsistencyNotify(false);

        // These flags are set by the connector loop of either branch. They are read once, after
        // both branches, to decide the backplane target count.
        boolean[] hasValidTargetCount = { false };
        boolean[] atleastOneConnectorSupportDirectAttachProtocol = { false };

        // This is only set in the controller branch when 203 and 260 are supported. In the
        // abnormal-state block it decides whether the protocol tab stays rendered.
        boolean isBackPlaneAndAtleastOneOperationSupported = false;

        setRenderPersistentEventLogPolicy(false);

        // *** Get Controller or Connector adapter depending upon Node type***

        if (this.node.getType().equalsIgnoreCase("Connectors")) {
            setConnectorNodeStyleClass(true);

            // ** Connector property dialog **
            setRenderConnectorTabForConnector(true);
            // Get device logo for selected node
            assignDeviceLogo(optId);
            // Get helper from the selected node
            ConnectorHelper contHelper = (ConnectorHelper) ((MaxViewNode) this.node.getData()).getHelper();
            this.adapter = contHelper.getAdapter();

            setDisableGeneralTabProp(false);
            setDisableDataProtectionTab(false);
            setDisableConnectorTab(false);
            setDisablePerformanceTab(false);
            setDisableCacheTab(false);
            setDisablePowerManagementTab(false);
            setDisableConnectorTab(false);
            setAlarmSupported(false);

            setDisableTaskPriority(false);

            setDisablePerformanceModeInGeneralTab(false);
            setNcqSupported(false);
            setDisableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab(false);

            setGlobalMaxSASPhyLinkRateSupported(false);
            setDisablePostPromptTimeout(false);

            setDisableRebuildPriority(false);
            setDisableExpandPriority(false);
            setDisableBootController(false);

            setDisableExpanderMinimumScan(false);

            setAdvancedStatisticsSupported(false);

            setDisableAllConnectorMode(false);
            setDisplayTabName(MaxviewUtil.getMsgNls().getString("general"));

            // A connector dialog always opens on the first tab, with the mode set to
            // "Independent".
            setSelectedIndex(0);

            setSelectedMode("Independent");

            /** Array with the different modes of connector. */
            connectorModeValues[0] = "RAID";
            // The array order is RAID, HBA, Mixed, while the per-connector lists put the current
            // mode first.
            connectorModeValues[1] = "HBA";
            connectorModeValues[2] = "Mixed";

            // Each populate call gets the full connector set with a null second argument. Whether
            // the protocol tab renders is decided separately, from the selected connector only.
            SortedSet<SASConnector> connectors = adapter.getSASConnectors();
            Iterator connectorsItr = connectors.iterator();

            populateProtocolList(connectors, null);
            populatePCIeDataRate(connectors, null);
            populatePhysicalLinkRate(connectors, null);

            if (adapter.supports(303)) {
                setRenderPhyLinkRate(true);
            }

            if (adapter.supports(307)) {
                setRenderPCIeDataRate(true);
            }

            // The link rate tab is shown when either the phy link rate (303) or the PCIe data rate
            // (307) column is.
            if ((adapter.supports(303)) || (adapter.supports(307))) {
                setRenderLinkRateTab(true);
            }

            SASConnector conn = ((SASConnector) ((MaxViewNode) node.getData()).getRaidObject());

            // The protocol tab needs both adapter support for 260 and the selected connector's own
            // support. The abnormal-state block repeats this test so the tab survives there.
            if (adapter.supports(260) && conn.isDiscoveryProtocolChangeOperationSupport()) {
                setRenderProtocolTab(true);
            }

            // With only one connector mode, the tab is disabled, but the loop below still builds
            // the row for display.
            if (adapter.isConnectorHasOneMode()) {

                setDisableConnectorTab(true);

            }

            // A null iterator just skips the loop. The later steps then run with no rows and unset
            // target flags.
            while (connectorsItr != null && connectorsItr.hasNext()) {

                SASConnector connector = (SASConnector) connectorsItr.next();

                // One connector with at least one valid direct-attached target is enough to set
                // the shared flag.
                if (getValidDirectAttachedTargets(connector).size() > 0) {
                    hasValidTargetCount[0] = true;
                }

                if (connector.isDiscoveryProtocolDirectAttachSupported()) {
                    atleastOneConnectorSupportDirectAttachProtocol[0] = true;
                }

                // Modes offered for a connector, depending on whether it holds the boot device or the OS partition
                ArrayList<String> connectorModeListWithBootDevice = new ArrayList<String>();
                ArrayList<String> connectorModeListWithOSPartition = new ArrayList<String>();

                // Mode list for the boot connector: in HBA mode it is [HBA, Mixed]; in Mixed mode
                // it is [Mixed] plus HBA when phy information is known; in any other mode the list
                // stays empty. RAID is never offered to the connector that holds the boot device.
                // Every other connector gets the full list, starting with its current mode.
                if (adapter.getPhysicalDeviceBootTypeConnectorName() != null) {

                    // The name match is case-insensitive. The flag is set true here but only
                    // cleared when no boot connector name is reported, so a connector can inherit
                    // the value left by an earlier loop pass.
                    if (adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                        connectorConfiguredWithBootableDevice = true;
                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "HBA")) {

                            if (connectorModeListWithBootDevice.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                .equalsIgnoreCase("Mixed")) {
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");

                            // HBA is offered as a target mode only when the adapter has the
                            // connector phy information. A connector already in HBA mode always
                            // lists it first.
                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithBootDevice.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                        }
                    } else {

                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "HBA")) {

                            if (connectorModeListWithBootDevice.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "Mixed")) {
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithBootDevice.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                            if (connectorModeListWithBootDevice.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else {

                            if (connectorModeListWithBootDevice.add("RAID"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");
                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithBootDevice.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                        }
                    }
                } else {
                    // When no boot connector name is reported, the flag is cleared on every pass,
                    // so no row is marked as holding a bootable device.
                    connectorConfiguredWithBootableDevice = false;
                }

                // These rules mirror the boot-device list, keyed on the OS partition connector:
                // RAID is never offered to that connector, and HBA is offered only when phy
                // information is known unless the connector is already in HBA mode.
                if (adapter.getPhysicalDeviceOSPartitionConnectorName() != null) {

                    if (adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                        connectorConfiguredWithPartitionedDevice = true;
                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                .equalsIgnoreCase("HBA")) {

                            if (connectorModeListWithOSPartition.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                .equalsIgnoreCase("Mixed")) {
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithOSPartition.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }
                        }
                    } else {

                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "HBA")) {

                            if (connectorModeListWithOSPartition.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "Mixed")) {
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithOSPartition.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                            if (connectorModeListWithOSPartition.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else {

                            if (connectorModeListWithOSPartition.add("RAID"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithOSPartition.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }
                        }
                    }
                } else {
                    // The same applies to the OS partition flag when no partition connector name
                    // is reported.
                    connectorConfiguredWithPartitionedDevice = false;
                }

                // The connector ID is a short. Only the connector whose ID equals the selected
                // node's connector is turned into a row.
                short connectorID = connector.getConnectorID();

                ArrayList<String> connectorModeListForControllerWithEncryptionSupport = new ArrayList<String>();

                // Only the connector behind the selected tree node gets a row in connectorList.
                // The other connectors in the loop only feed the target, protocol and
                // boot/partition flags.
                if (conn.getConnectorID() == connectorID) {

                    // The connector property is found by comparing its name with the localized
                    // "connectorFunctionMode" text. The helper's property names and this lookup
                    // must use the same message bundle, or no row is built.
                    for (int connectorPropCount = 0; connectorPropCount < contHelper.getConnectorProp().size(); connectorPropCount++) {

                        if (contHelper.getConnectorProp().get(connectorPropCount).getName().equalsIgnoreCase(
                                MaxviewUtil.getMsgNls().getString("connectorFunctionMode"))) {

                            if (adapter.supports(234)) {
                                // When the property value equals the connector's current
                                // functional mode, the mode list comes from the encryption rules
                                // or the boot/partition lists. When it differs, the property value
                                // may be shown as the row's mode instead.
                                if (contHelper.getConnectorProp().get(connectorPropCount).getValue().toString()
                                        .equalsIgnoreCase(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {

                                    if (adapter.supports(222)) {

                                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                                .equalsIgnoreCase("HBA")) {
                                            // Every encryption-aware list starts with the
                                            // connector's current mode. RAID is added only when
                                            // this connector holds neither the boot device nor the
                                            // OS partition.
                                            connectorModeListForControllerWithEncryptionSupport.clear();
                                            if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                                LOGGER.trace("Added the element");
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                            if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("RAID"))
                                                        LOGGER.trace("Added the element");
                                                }
                                            }
                                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                                .equalsIgnoreCase("Mixed")) {
                                            connectorModeListForControllerWithEncryptionSupport.clear();

                                            // With a crypto officer password configured and every
                                            // connector but one in HBA mode, HBA is left out of
                                            // the targets. Otherwise HBA is added when phy
                                            // information is known.
                                            if (adapter.supports(222)
                                                    && adapter.isEncryptionCryptoOfficerPasswordConfigured() && isAllConnectorsAreInHBAModeExceptOne()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");
                                                if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                            || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                    connector.getConnectorName())) {

                                                        if (connectorModeListForControllerWithEncryptionSupport
                                                                .add("RAID"))
                                                            LOGGER.trace("Added the element");
                                                    }
                                                }
                                            } else {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");
                                                if (!adapter.isConnectorPhyInformationUnknown()) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("HBA"))
                                                        LOGGER.trace("Added the element");
                                                }

                                                if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                            || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                    connector.getConnectorName())) {

                                                        if (connectorModeListForControllerWithEncryptionSupport
                                                                .add("RAID"))
                                                            LOGGER.trace("Added the element");
                                                    }
                                                }
                                            }
                                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                                .equalsIgnoreCase("RAID")) {
                                            // A connector mode other than HBA, Mixed or RAID
                                            // reaches none of these branches, so its
                                            // encryption-aware list stays empty.
                                            connectorModeListForControllerWithEncryptionSupport.clear();

                                            // For a RAID connector under the same encryption
                                            // condition the list is [RAID, Mixed]. Without it, the
                                            // list is RAID, then HBA if phy information is known,
                                            // then Mixed.
                                            if (adapter.supports(222)
                                                    && adapter.isEncryptionCryptoOfficerPasswordConfigured() && isAllConnectorsAreInHBAModeExceptOne()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                    LOGGER.trace("Added the element");
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");

                                            } else {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                    LOGGER.trace("Added the element");
                                                if (!adapter.isConnectorPhyInformationUnknown()) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("HBA"))
                                                        LOGGER.trace("Added the element");
                                                }
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");
                                            }
                                        }

                                        // Row label format: the localized "connector" text, the
                                        // ID, and the name in brackets. With the text "Connector",
                                        // ID 2 and name "CN2" this gives "Connector 2 (CN2)".
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil.getConnectorFunctionalModeInString(connector
                                                .getFunctionalMode()), false, connectorModeListForControllerWithEncryptionSupport);
                                        // This marks the row as built from the encryption-aware
                                        // list, which is used instead of the boot and partition
                                        // lists.
                                        connectorUtil.setEncryptionConfigured(true);
                                    } else {
                                        // The boot-device list wins over the OS partition list
                                        // when both flags are set. The three-argument constructor
                                        // is used when neither applies, and its row gets no mode
                                        // list from here.
                                        if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {
                                            connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                    + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                    .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                    connectorModeListWithBootDevice);
                                            connectorUtil.setContainsBootableDevice(true);
                                        } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {
                                            connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                    + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                    .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                    connectorModeListWithOSPartition);
                                            connectorUtil.setContainsPartitionedDevice(true);
                                        } else {
                                            connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                    + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                    .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);
                                        }
                                    }

                                    // On the path that supports 234, the row takes its dual domain
                                    // path from the connector, and the same value is appended to
                                    // dualPathList.
                                    connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
                                    connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                    if (this.connectorList.add(connectorUtil))
                                        LOGGER.trace("Added the element");
                                    if (this.dualPathList.add(connector.isConnectorIsInDualDomainPath()))
                                        LOGGER.trace("Added the element");
                                } else {
                                    // Here the row's mode text comes from the property value,
                                    // except for the OS partition case, which uses the connector's
                                    // functional mode.
                                    if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", (contHelper.getConnectorProp().get(
                                                connectorPropCount)).getValue().toString(), false, connectorModeListWithBootDevice);
                                        connectorUtil.setContainsBootableDevice(true);
                                    } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                connectorModeListWithOSPartition);
                                        connectorUtil.setContainsPartitionedDevice(true);
                                    } else {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", (contHelper.getConnectorProp().get(
                                                connectorPropCount)).getValue().toString(), false);
                                    }

                                    connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
                                    connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                    if (this.connectorList.add(connectorUtil))
                                        LOGGER.trace("Added the element");
                                    if (this.dualPathList.add(connector.isConnectorIsInDualDomainPath()))
                                        LOGGER.trace("Added the element");
                                }
                            } else if (contHelper.getConnectorProp().get(connectorPropCount).getValue().toString()
                                    .equalsIgnoreCase(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {

                                if (adapter.supports(222)) {
                                    if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                            "HBA")) {
                                        connectorModeListForControllerWithEncryptionSupport.clear();
                                        if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                            LOGGER.trace("Added the element");
                                        if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                            LOGGER.trace("Added the element");
                                        if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                                            if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                    LOGGER.trace("Added the element");
                                            }
                                        }
                                    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                            "Mixed")) {
                                        connectorModeListForControllerWithEncryptionSupport.clear();

                                        if (adapter.supports(222)
                                                && adapter.isEncryptionCryptoOfficerPasswordConfigured()
                                                && isAllConnectorsAreInHBAModeExceptOne()) {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                            if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("RAID"))
                                                        LOGGER.trace("Added the element");
                                                }
                                            }
                                        } else {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                                    LOGGER.trace("Added the element");
                                            }

                                            if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("RAID"))
                                                        LOGGER.trace("Added the element");
                                                }
                                            }
                                        }
                                    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                            "RAID")) {
                                        connectorModeListForControllerWithEncryptionSupport.clear();

                                        if (adapter.supports(222)
                                                && adapter.isEncryptionCryptoOfficerPasswordConfigured()
                                                && isAllConnectorsAreInHBAModeExceptOne()) {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                LOGGER.trace("Added the element");
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");

                                        } else {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                LOGGER.trace("Added the element");
                                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                                    LOGGER.trace("Added the element");
                                            }
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                        }
                                    }

                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", MaxviewUtil.getConnectorFunctionalModeInString(connector
                                            .getFunctionalMode()), false, connectorModeListForControllerWithEncryptionSupport);
                                    connectorUtil.setEncryptionConfigured(true);
                                } else {
                                    if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {

                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                connectorModeListWithBootDevice);
                                        connectorUtil.setContainsBootableDevice(true);
                                    } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                connectorModeListWithOSPartition);
                                        connectorUtil.setContainsPartitionedDevice(true);
                                    } else {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);
                                    }
                                }

                                // Without 234 support, the row's dual domain path is always false,
                                // and nothing is appended to dualPathList.
                                connectorUtil.setConnectorDualDomainPath(false);
                                connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                if (this.connectorList.add(connectorUtil))
                                    LOGGER.trace("Added the element");

                            } else {
                                if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {

                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", contHelper.getConnectorProp().get(connectorPropCount)
                                            .getValue().toString(), false, connectorModeListWithBootDevice);
                                    connectorUtil.setContainsBootableDevice(true);
                                } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {

                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", MaxviewUtil.getConnectorFunctionalModeInString(connector
                                            .getFunctionalMode()), false, connectorModeListWithOSPartition);
                                    connectorUtil.setContainsPartitionedDevice(true);
                                } else {
                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", contHelper.getConnectorProp().get(connectorPropCount)
                                            .getValue().toString(), false);
                                }

                                connectorUtil.setConnectorDualDomainPath(false);
                                connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                if (this.connectorList.add(connectorUtil))
                                    LOGGER.trace("Added the element");
                            }
                        }
                    }
                    // This records the selected connector's current mode once per init. init()
                    // clears the list first, so stale modes from an earlier node do not remain.
                    if (this.connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())))
                        LOGGER.trace("Added the element");
                }
            }
        }
        // *** Controller Node ****
        else {

            setConnectorNodeStyleClass(false);

            // get Device logo for selected node
            assignDeviceLogo(optId);

            // This is reset before the feature checks, so the SW performance tab stays hidden
            // unless at least one of 295, 294 or 292 is supported.
            setRenderSWPerformanceTabBasedOnFeatureBit(false);

            ControllerHelper ctlrHelper = null;
            ctlrHelper = (ControllerHelper) ((MaxViewNode) this.node.getData()).getHelper();
            adapter = ctlrHelper.getAdapter();

            // Returning here also skips the shared checks at the end of the method, which call the
            // adapter with no null guard. The connector branch does not make this check before
            // using its adapter.
            if (adapter == null) {

                LOGGER.debug("Adapter is null");

                return;

            }

            if (adapter.supports(295)) {
                setRenderSWPerformanceTabBasedOnFeatureBit(true);

            }

            if (adapter.supports(294)) {
                setRenderSWPerformanceTabBasedOnFeatureBit(true);

            }
            if (adapter.supports(292)) {
                setRenderSWPerformanceTabBasedOnFeatureBit(true);

            }

            if (adapter.supports(303)) {
                setRenderPhyLinkRateTab(true);
            }

            if (adapter.supports(307)) {
                setRenderPCIeDataRateTab(true);
            }

            // General properties are not rendered without logical drives or with logical drives in abnormal state
            if (adapter.getBasicLogicalDriveCount() == 0) {
                this.renderGeneralProperties = false;
            } else {
                this.renderGeneralProperties = true;
                if (adapter.isContainsLogicalDeviceInAbnormalState()) {
                    this.renderGeneralProperties = false;
                }
            }

            if (adapter.supports(274)) {
                setRenderPersistentEventLogPolicy(true);
            }

            // The backplane rendering, sanitize support, UEFI health reporting and persistent
            // event log value are only evaluated with 203 support. Otherwise they keep the false
            // values set at the start of init().
            if (adapter.supports(203)) {
                if (adapter.supports(260)) {

                    // Each nonzero connector count both renders its option for all connectors and
                    // marks that at least one backplane operation is supported. That mark keeps
                    // the protocol tab in the abnormal-state case.
                    if (adapter.getDiscoveryProtocolChangeOperationSupportCount() > 0) {
                        setRenderProtocolTab(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithAutoDetectProtocolSupport() > 0) {
                        setRenderAutoDetectOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithSGPIOProtocolSupport() > 0) {
                        setRenderSGPIOOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithUBMProtocolSupport() > 0) {
                        setRenderUBMOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithUBMPCIeProtocolSupport() > 0) {
                        setRenderUBMPCIeOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    // Direct attach also needs feature 266, unlike the other protocol options.
                    if (adapter.supports(266) && adapter.getConnectorCountWithDirectAttachProtocolSupport() > 0) {
                        setRenderDirectAttachedOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithVPPProtocolSupport() > 0) {
                        setRenderVPPOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }
                }

                // Sanitize support is decided only with 226 support and without 259. A controller
                // mode string other than HBA, RAID or Mixed leaves it false from the reset at the
                // start.
                if (adapter.supports(226)
                        && !adapter.supports(259)) {

                    if (ctlrHelper.getControllerModeStr().equalsIgnoreCase("HBA")) {

                        if (adapter.supports(227)) {
                            setSanitizeSupport(true);
                        } else {
                            setSanitizeSupport(false);
                        }

                    } else if (ctlrHelper.getControllerModeStr().equalsIgnoreCase("RAID")) {

                        if (adapter.supports(229)) {
                            setSanitizeSupport(true);
                        } else {
                            setSanitizeSupport(false);
                        }

                    } else if (ctlrHelper.getControllerModeStr().equalsIgnoreCase("Mixed")) {

                        if (adapter.supports(228)) {
                            setSanitizeSupport(true);
                        } else {
                            setSanitizeSupport(false);
                        }
                    }
                }

                // This is reset before the 279 check so a value from an earlier node cannot leave
                // the UEFI field rendered.
                setRenderUEFIHealthReportingMode(false);

                if (adapter.supports(279)) {
                    setRenderUEFIHealthReportingMode(true);
                    setUefiHealthReportingModeValue(ctlrHelper.getUefiHealthReportingModeValue());

                }

                if (adapter.supports(274)) {
                    setPersistentEventLogPolicyStr(ctlrHelper.getPersistentEventLogPolicyStr());
                }
            }

            // These flags are reset on every init because a controller without the matching
            // feature never assigns them below.
            this.adapterContainsLogicalWithImproperlyConnectedDrive = false;
            this.controllerModechangeOperationSupported = false;
            this.cachePropertiesChangeable = false;
            this.renderInformationIconForNoBatteryWriteCache = false;
            this.renderInformationIconForWaitForCacheRoom = false;

            this.disableReadAndWriteCacheRatio = false;

            // This is a single space, not an empty string. The trim check after the cache chain
            // treats it as "no message", so any branch that writes a real message keeps the cache
            // properties read-only.
            this.cachePropertiesInformationToolTip = " ";

            if (adapter.supports(259)) {

                setWriteCachePolicyForUnconfiguredDrives(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives());
                setWriteCachePolicyForHBADrives(ctlrHelper.getWriteCachePolicyForHBADrives());
            }

            if (adapter.supports(255)) {
                initOutOfBandInterfaceValues(adapter);
            }

            if (adapter.supports(252) && adapter.isDriverSupportsOnlineFirmwareActivation()) {
                setOFASupported(true);
            } else {
                setOFASupported(false);
            }

            // The defaults before the cache chain are: wait-for-cache-room icon shown, no-battery
            // icon hidden, and both options enabled. The chain and the editable check below may
            // change them.
            this.renderInformationIconForNoBatteryWriteCache = false;
            this.renderInformationIconForWaitForCacheRoom = true;
            setDisableNoBatteryWriteCacheOption(false);

            setDisableWriteCacheByPassThresholdOption(false);

            // The cache checks form one if-else chain, and only the first matching condition
            // applies, so their order decides which message is shown. Function mode 2 is tested
            // first and puts the same all-connector HBA message in all three tooltips.
            if (adapter.getFuncMode() == 2) {

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip");

            }

            // Disabling controller cache options based on following
            // conditions
            else if (adapter.getLogicalDriveCollection(null).size() == 0) {

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("noLogicalDeviceCreatedNoBatteryWriteCache");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("noLogicalDeviceCreatedWaitforCacheRoom");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("noLogicalDeviceWriteCacheBypassThreshold");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == adapter.getSSDIOBypassEnabledLogicalDeviceCount()
                    && adapter.getCacheStatus() == 0 && adapter.getSplitMirroredArrayCount() == 0) {

                // This applies only when every data logical has SSD IO bypass, the cache status is
                // 0 and there are no split mirrored arrays. With a nonzero status the chain falls
                // through to the later count and status tests.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypass");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypass");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypass");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == adapter.getMaxCachedLogicalDeviceCount()
                    && adapter.getSplitMirroredArrayCount() == 0) {

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyMaxCachedLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyMaxCachedLogicals");

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyMaxCachedLogicals");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == (adapter.getMaxCachedLogicalDeviceCount() + adapter
                    .getSSDIOBypassEnabledLogicalDeviceCount()) && adapter.getSplitMirroredArrayCount() == 0) {

                // Example: 4 data logical drives, 3 max-cached, 1 with SSD IO bypass and no split
                // mirrored arrays. The two earlier tests fail (4 != 1 and 4 != 3) and this one
                // matches (4 == 3 + 1). Only the no-battery write cache option is disabled here;
                // the bypass threshold option keeps its enabled state.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == 0 && adapter.getSplitMirroredOrphanLogicalCount() != 0
                    && adapter.getSplitMirroredArrayCount() == adapter.getSplitMirroredOrphanLogicalCount()) {

                // This matches only when there are no data logicals, at least one split mirrored
                // orphan logical, and every split mirrored array is counted as an orphan logical.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyOrphanLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyOrphanLogicals");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == (adapter.getMaxCachedLogicalDeviceCount() + adapter
                    .getSSDIOBypassEnabledLogicalDeviceCount())
                    && adapter.getSplitMirroredOrphanLogicalCount() != 0
                    && adapter.getSplitMirroredArrayCount() == adapter.getSplitMirroredOrphanLogicalCount()) {

                // This is the same count test as the max-cache plus SSD IO bypass branch above,
                // but it accepts orphan logicals as long as every split mirrored array is one.
                // Only the no-battery write cache option is disabled.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

            } else if (adapter.getCacheStatus() == 0) {

                // Cache status 0 gets here only when none of the logical-count conditions matched.
                // Only the bypass threshold option is disabled; the no-battery write cache option
                // keeps its enabled state.
                setDisableWriteCacheByPassThresholdOption(true);

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheDisabledInformation");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheDisabledInformation");

            } else if (adapter.getCacheStatus() == 1 || adapter.getCacheStatus() == 0) {

                // The battery message takes priority. The not-recovered message is used only when
                // the battery test fails and both 242 and 243 are supported. If neither applies,
                // the tooltip stays blank, so the properties can still become editable.
                if (adapter.getNoBatteryWriteCache() == false && adapter.isOverallBatteryBackupOk() == false) {

                    cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("cachePropertiesInformationToolTioWhenBatteryNotOk");
                }

                else if (adapter.supports(242) && adapter.supports(243)) {
                    cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("informationForCacheRelatedPropertiesWhenCacheNotRecovered");
                }

            }

            else if (adapter.getCacheStatus() == 3) {

                // Status 3 and status 2 both disable the no-battery and bypass threshold options.
                // They differ only in the message key written to all three tooltips.
                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");
            } else if (adapter.getCacheStatus() == 2) {

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");
            }

            // The tooltip starts as a single space, so a blank value here means none of the cache
            // conditions above wrote a message. Only then, and only if the adapter also reports
            // the cache properties as changeable, are they made editable and the
            // wait-for-cache-room icon hidden.
            if (cachePropertiesInformationToolTip.trim().isEmpty() && adapter.isCachePropertiesChangeable()) {

                this.cachePropertiesChangeable = true;
                this.renderInformationIconForWaitForCacheRoom = false;
            }

            // The read/write cache ratio stays enabled only when the cache status is 0 or 1, or
            // no-battery write cache is on, and then only if some logical has controller caching,
            // not every logical is a split mirrored orphan, the battery state is acceptable and
            // the adapter reports the properties as changeable. Every other case disables it.
            if ((adapter.getCacheStatus() == 1 || adapter.getCacheStatus() == 0)
                    || adapter.getNoBatteryWriteCache() == true) {
                if (adapter.isLogicalWithControllerCachingEnabledAvailable() == false) {

                    this.disableReadAndWriteCacheRatio = true;

                }

                else if (adapter.getLogicalDriveCollection(null).size() == adapter.getSplitMirroredOrphanLogicalCount()) {

                    this.disableReadAndWriteCacheRatio = true;

                }

                else if (adapter.isOverallBatteryBackupOk() == false && adapter.getNoBatteryWriteCache() == false) {
                    this.disableReadAndWriteCacheRatio = true;
                } else if (adapter.isCachePropertiesChangeable() == false) {
                    this.disableReadAndWriteCacheRatio = true;
                }

            } else {
                this.disableReadAndWriteCacheRatio = true;
            }

            // Both flags need 203 support. Without it they stay false from the reset above.
            if (adapter.supports(203)
                    && adapter.isContainsLogicalWithImproperlyConnectedDrive()) {

                this.adapterContainsLogicalWithImproperlyConnectedDrive = true;
            }

            if (adapter.supports(203) && adapter.isControllerModeChangeSupported()) {
                this.controllerModechangeOperationSupported = true;
            }

            setDisplayTabName(MaxviewUtil.getMsgNls().getString("connector"));
            // *** Set values to the Controller Properties ***
            // set power mode reboot flag to false
            setPowerModeRebootRequired(false);
            setAlarmStr(ctlrHelper.getAlarmStr());
            setBootDisk(ctlrHelper.getBootDisk());
            setTaskPriority(ctlrHelper.getTaskPriority());
            setPerformanceModes(ctlrHelper.getPerformanceModes());
            setPerformanceModeStr(ctlrHelper.getPerformanceModeStr());
            setNcqStr(ctlrHelper.getNcqStr());
            setLdisks(ctlrHelper.getLdisks());
            setAutomaticFailoverStr(ctlrHelper.getAutomaticFailoverStr());
            setCopyBackStr(ctlrHelper.getCopyBackStr());
            setPreserveCacheStr(ctlrHelper.getPreserveCacheStr());
            setConsistencyCheckStr(ctlrHelper.getConsistencyCheckStr());
            setVerifyWriteStr(ctlrHelper.getVerifyWriteStr());

            // One calendar is reused for both times. The start instant must be converted before
            // the stop time is written into the same calendar.
            Calendar currentCalendar = Calendar.getInstance();
            // set the new stay awake period start time by
            // setting the time value with current offset value
            setTime(currentCalendar, adapter.getPowerMgtBlackoutStart());
            // The calendar's instant is expressed in UTC, so the wall-clock fields differ from the
            // calendar's by the default zone offset. For example, 10:00 local at +05:30 becomes
            // 04:30 in the UTC value.
            setStayAwakePeriodStart(ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentCalendar.getTimeInMillis()), ZoneOffset.UTC));
            // set the new stay awake period stop time by
            // setting the time value with current offset value
            setTime(currentCalendar, adapter.getPowerMgtBlackoutStop());
            setStayAwakePeriodStop(ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentCalendar.getTimeInMillis()), ZoneOffset.UTC));

            setWeekDaysSelected(ctlrHelper.getWeekDaysSelected());

            // The mode is fixed to "Independent" here, so the comparison below only enables the
            // connector tab change when the helper's controller mode string equals "Independent".
            setSelectedMode("Independent");

            setInconsistencyRepairPolicySupport(false);

            // Inconsistency repair policy needs 241 and at least one logical drive. It is reset
            // just above, so a drive-less controller never shows it.
            if (adapter.supports(241) && (adapter.getLogicalDriveCollection(null).size() > 0)) {
                setInconsistencyRepairPolicySupport(true);
            }

            // The notification is rendered with 296, or with 241 on a controller without 259, and
            // only when logical drives exist. Its value is filled in further down under 203
            // without the drive count check.
            if ((adapter.supports(296)
                    || (!adapter.supports(259) && adapter.supports(241)))
                            && (adapter.getLogicalDriveCollection(null).size() > 0)) {
                setRenderConsistencyCheckInconsistencyNotify(true);
            }

            if (adapter.supports(244)) {

                if (adapter.supports(245)) {
                    setWriteCachePolicyForConfiguredDrives(ctlrHelper.getWriteCachePolicyForConfiguredDrives());
                }

                if (adapter.supports(246)) {
                    setWriteCachePolicyForUnconfiguredDrives(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives());
                }

                if (adapter.supports(247)) {
                    setWriteCachePolicyForHBADrives(ctlrHelper.getWriteCachePolicyForHBADrives());
                }
            }

            if (getSelectedMode().equals(ctlrHelper.getControllerModeStr())) {
                setDisableConnectorTabOnChange(false);
            } else {
                setDisableConnectorTabOnChange(true);
            }

            // The sanitize lock options are rebuilt from the feature bits below, so they are
            // cleared here to avoid duplicates across openings.
            this.sanitizeLockOption.clear();

            setStatsStr(ctlrHelper.getStatsStr());

            setDisableGeneralTabProp(false);

            setDisablePowerManagementTab(false);
            setDisablePerformanceTab(false);
            setDisableCacheTab(false);
            setDisableDataProtectionTab(false);
            setDisableConnectorTab(false);

            setConnectorModes(ctlrHelper.getConnectorModes());

            this.isReset = false;
            this.isRecoveryModule = false;

            // This starts as true and is cleared below when every connector counts as HBA, there
            // are no arrays, or 190 is supported in function mode 2. Without 203 support it stays
            // true.
            this.connectorNotInRaidMode = true;

            if (adapter.supports(261)) {

                setExpanderMinimumScanDuration(String.valueOf(adapter.getExpanderMinimumScanDuration()));
                setExpanderScanTimeout(adapter.getExpanderScanTimeout());
                setExpanderMaximumScanDurationTooltip(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationRangeTooltip") + " "
                        + adapter.getExpanderScanTimeout() + " seconds. " + MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationTooltip"));

                // The expander minimum scan flag is set true only when 261 is supported. It is
                // also written as false at the start of the connector branch.
                setDisableExpanderMinimumScan(true);
            } else {
                setDisableExpanderMinimumScan(false);
            }

            // The AtomicInteger starts at 0, so a period that has never been set defaults to 30. A
            // value already set from an earlier opening is kept.
            if (this.consistencyCheckPeriod.get() == 0) {
                setConsistencyCheckPeriod(30);
            }

            setPowerManagementStr(ctlrHelper.getPowerManagementStr());
            setEnableStayAwakePeriodStr(ctlrHelper.getEnableStayAwakePeriodStr());

            // These checks read the fields filled in by the setters above. The comparisons ignore
            // case, so "disabled" also matches.
            if (this.consistencyCheckStr.equalsIgnoreCase("Disabled")) {
                setDisableConsistency(true);
                setDisableSlider(true);

            } else {
                setDisableConsistency(false);
                setDisableSlider(false);

            }

            if (this.powerManagementStr.equalsIgnoreCase("Disabled")) {
                setDisableStayAwake(true);
                setDisableStayAwakeInput(true);

            } else {
                setDisableStayAwake(false);
                setDisableStayAwakeInput(false);

            }

            // After this, the stay-awake input follows only the stay-awake period flag. The
            // function mode 2 check further down can still force it disabled.
            if (this.enableStayAwakePeriodStr.equalsIgnoreCase("Disabled")) {

                setDisableStayAwakeInput(true);

            } else {

                setDisableStayAwakeInput(false);

            }

            if (getPowerManagementStr().equalsIgnoreCase("Disabled")) {
                setEnablePowerManagement(false);
            } else {
                setEnablePowerManagement(true);
            }

            // Java evaluates && before ||, so this reads as (190 and 197) or not 199.
            if (adapter.supports(190) && adapter.supports(197)
                    || !adapter.supports(199))

            {
                setEnablePreserveCache(false);

            } else {
                setEnablePreserveCache(true);
            }

            // Preserve cache is disabled together with performance mode only when 199 is
            // supported, enabled, and the preserve cache state is 1.
            if (adapter.supports(199) && adapter.hasEnabled(199)

                    && adapter.getPreserveCacheState() == 1) {

                setDisablePerformanceMode(true);

                setDisablePreserveCache(true);

            } else {

                setDisablePreserveCache(false);

                setDisablePerformanceMode(false);

            }

            setDisableVerifyWrite(false);

            // disable Preserve Cache Drop down if MaxCache is associated with
            // any Logical Device
            MaxCacheRibbonBean ribbonBean = new MaxCacheRibbonBean();

            // This result replaces the preserve cache state set just above. Performance mode keeps
            // the value from the earlier check.
            if (ribbonBean.hasMaxCacheContainer(adapter)) {

                setDisablePreserveCache(true);
            } else {
                setDisablePreserveCache(false);
            }

            if (adapter.supports(197)) {

                setSmartHBASupported(true);

            } else {

                setSmartHBASupported(false);

            }

            // With 190 and function mode 2, the properties, slider and stay-awake controls are
            // disabled, and so is the smart cache option, whatever the adapter reports about smart
            // cache.
            if (adapter.supports(190) && adapter.getFuncMode() == 2) {

                setDisablePropertiesOnHbaMode(true);
                setDisableSlider(true);
                setDisableStayAwake(true);
                setDisableStayAwakeInput(true);

                setDisableOnHasSmartCache(true);

            } else {

                if (adapter.hasSmartCache()) {

                    setDisableOnHasSmartCache(true);

                } else {

                    setDisableOnHasSmartCache(false);

                }

                setDisablePropertiesOnHbaMode(false);
            }

            // Alarms are hidden only on smart HBA (197) without 198. The 203 block further down
            // still forces alarm support off.
            if (isSmartHBASupported() && !adapter.supports(198)) {

                setAlarmSupported(false);

            } else {

                setAlarmSupported(true);

            }

            if (adapter.supports(59)) {
                setCopyBackSupported(true);
            } else {
                setCopyBackSupported(false);
            }

            if (adapter.supports(203)) {

                // The HBA connector count is reset before the connector list is populated. It is
                // compared with the connector total right after, and a match clears
                // connectorNotInRaidMode.
                this.hbaConnectorCount.set(0);

                SortedSet<SASConnector> connectors = adapter.getSASConnectors();

                for (SASConnector eachConnector : connectors) {

                    if (getValidDirectAttachedTargets(eachConnector).size() > 0) {
                        hasValidTargetCount[0] = true;
                    }

                    if (eachConnector.isDiscoveryProtocolDirectAttachSupported()) {
                        atleastOneConnectorSupportDirectAttachProtocol[0] = true;
                    }
                }

                populateConnectorListForSmart(connectors);
                populateProtocolList(connectors, null);
                populatePCIeDataRate(connectors, null);
                populatePhysicalLinkRate(connectors, null);

                if (this.hbaConnectorCount.get() == connectors.size()) {

                    this.connectorNotInRaidMode = false;

                }

                // No arrays, or 190 with function mode 2, also clears the flag, whatever the
                // connector modes are.
                if (adapter.getArrayCount() == 0
                        || (adapter.supports(190) && adapter.getFuncMode() == 2)) {

                    this.connectorNotInRaidMode = false;
                }

                // When the flag is false, the help text adds the note about rebooting after a mode
                // change.
                if (!connectorNotInRaidMode) {

                    setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt") + ". "
                            + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));

                } else {

                    setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));

                }

                // Any of 274, 271, 279 or 261 disables the general tab properties outright.
                // Otherwise they follow connectorNotInRaidMode.
                if (!(adapter.supports(274) || adapter.supports(271)
                        || adapter.supports(279) || adapter.supports(261))) {

                    setDisableGeneralTabProp(connectorNotInRaidMode);

                } else {
                    setDisableGeneralTabProp(true);
                }

                // The data protection, performance and cache tabs follow connectorNotInRaidMode
                // here. The logical drive checks further down may change them again.
                setDisableDataProtectionTab(connectorNotInRaidMode);

                setDisablePerformanceTab(connectorNotInRaidMode);

                setDisableCacheTab(connectorNotInRaidMode);

                // The lowercase match on "thor" covers any casing of that name. Such controllers
                // never disable the power management tab at this step.
                if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                    if (adapter.supports(233) || adapter.supports(236)) {
                        if (adapter.isSurvivalModeConfigurable() == true) {
                            setDisablePowerManagementTab(true);

                        } else {
                            setDisablePowerManagementTab(false);

                        }
                    } else {
                        setDisablePowerManagementTab(false);
                    }
                } else {
                    setDisablePowerManagementTab(false);
                }
            }

            setInternalDriveSpinUpLimit(adapter.getPowerMgtSpinupInternal());
            setExternalDriveSpinUpLimit(adapter.getPowerMgtSpinupExternal());

            setRebootReq(false);
            // The power mode reboot flag is reset earlier in this branch and set here from the
            // adapter. The other reboot flags always start false.
            setPowerModeRebootRequired(adapter.isPowerModeRebootRequired());
            this.setConnectorRebootReq(false);
            setControllerRebootRequired(false);

            setAlertInHelpText(false);

            if (adapter.supports(203)) {

                // The context help key depends on the controller kind and on whether logical
                // drives exist. When there are none, it can also depend on the current sub-tab.
                if (isPureHBAController()) {
                    if (adapter.supports(274) || adapter.supports(271)
                            || adapter.supports(279) || adapter.supports(261)) {
                        setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"));
                    } else {
                        setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogCacheTab"));
                    }

                } else {

                    if (adapter.getLogicalDriveCollection(null).size() == 0) {
                        if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                            if (adapter.supports(261) || adapter.supports(279)) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"));
                            } else {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartPowerMngtTab"));
                            }
                        } else {
                            // The sub-tab is matched against localized tab names. Any unmatched
                            // sub-tab falls back to the connector tab help.
                            if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));
                            } else if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab"));
                            } else if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"));
                            } else if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"));
                            } else {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));
                            }
                        }
                    } else {

                        setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"));

                    }
                }
            }

            setSelectedIndex(0);
            setErrorMessage(false);

            setGlobalPhysicalDevicesWriteCachePolicyStr(ctlrHelper.getGlobalPhysicalDevicesWriteCachePolicyStr());

            setGlobalMaxSASPhyLinkRateStr(ctlrHelper.getGlobalMaxSASPhyLinkRateStr());

            setNcqSupported(true);
            setGlobalMaxSASPhyLinkRateSupported(ctlrHelper.isGlobalMaxSASPhyLinkRateSupported());
            setGlobalPhysicalDevicesWriteCachePolicySupported(ctlrHelper.isGlobalPhysicalDevicesWriteCachePolicySupported());

            if (adapter.supports(203)) {

                setSmartArrayController(true);
                if (adapter.supports(244)) {
                    this.setDriveWriteCachePolicySupported(true);

                    if (adapter.supports(245)) {
                        if (adapter.supports(263)) {
                            this.setDriveWriteCachePolicyUnchangedSupported(true);
                        } else {
                            this.setDriveWriteCachePolicyUnchangedSupported(false);
                        }

                        this.setDriveWriteCachePolicyForConfiguredDrivesSupported(true);
                    } else {
                        this.setDriveWriteCachePolicyForConfiguredDrivesSupported(false);
                    }

                    if (adapter.supports(246)) {
                        this.setDriveWriteCachePolicyForUnconfiguredDrivesSupported(true);
                    } else {
                        this.setDriveWriteCachePolicyForUnconfiguredDrivesSupported(false);
                    }

                    if (adapter.supports(247)) {
                        this.setDriveWriteCachePolicyForHBADrivesSupported(true);
                    } else {
                        this.setDriveWriteCachePolicyForHBADrivesSupported(false);
                    }

                    // This runs after the individual feature checks, so a pure HBA controller
                    // never offers the configured or unconfigured drive write cache policies, even
                    // with 245 or 246.
                    if (isPureHBAController()) {
                        this.setDriveWriteCachePolicyForUnconfiguredDrivesSupported(false);
                        this.setDriveWriteCachePolicyForConfiguredDrivesSupported(false);
                    }
                } else {
                    this.setDriveWriteCachePolicySupported(false);
                }
                // Advanced statistics and the reset counter start off. 181 enables statistics, 182
                // also enables the reset counter, and 259 turns statistics back off.
                setAdvancedStatisticsSupported(false);
                setDisableAdvancedStatisticsResetCounter(true);
                if (adapter.supports(181)) {
                    setAdvancedStatisticsSupported(true);

                    if (adapter.supports(182)) {
                        setDisableAdvancedStatisticsResetCounter(false);
                    }
                }

                if (adapter.supports(259)) {
                    setAdvancedStatisticsSupported(false);
                }
                // Preserve cache, NCQ and alarm are always off on the 203 path, replacing the
                // values chosen above.
                setEnablePreserveCache(false);

                setNcqSupported(false);

                setAlarmSupported(false);

                setDisableAutomaticFailover(false);

                setDisableDriveSpecificOption(false);

                setDisableConnectorTab(false);

                if (adapter.supports(271)) {
                    setRenderMaximumReadRequestSize(true);
                } else {
                    setRenderMaximumReadRequestSize(false);
                }
                if (adapter.supports(295)) {
                    setDisableQueueDepth(true);
                } else {
                    setDisableQueueDepth(false);
                }
                setDisablePostPromptTimeout(false);

                if (adapter.supports(203) && adapter.supports(50)) {
                    setDisableWaitForCacheRoom(true);
                    setDisableNoBatteryWriteCache(true);
                    if (adapter.supports(218)) {
                        setDisableWriteCacheBypassThreshold(true);
                    } else {
                        setDisableWriteCacheBypassThreshold(false);
                    }
                    setDisableCacheRatio(true);
                } else {
                    setDisableWaitForCacheRoom(false);
                    setDisableNoBatteryWriteCache(false);
                    setDisableWriteCacheBypassThreshold(false);
                    setDisableCacheRatio(false);
                }

                setDisableTaskPriority(false);
                setDisablePerformanceModeInGeneralTab(false);
                setDisablePerformanceModeInPerformanceTab(false);

                setDisableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab(false);

                if (adapter.supports(193)) {
                    setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(true);
                } else {
                    setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(false);
                }
                setDisableConsistency(false);

                if (adapter.supports(271)) {
                    setMaximumReadRequestSizeRebootToolTipMessage(ctlrHelper.getMaximumReadRequestSizeRebootToolTipMessage());
                    // An active size of 65535 or below zero hides the field. Otherwise a pending
                    // size of 65535 shows the active size with no pending icon, and any other
                    // pending size is shown with the icon.
                    if (adapter.getActiveMaximumReadRequestSize() == 65535 || adapter.getActiveMaximumReadRequestSize() < 0) {
                        setRenderMaximumReadRequestSize(false);
                    } else {
                        if (adapter.getPendingMaximumReadRequestSize() == 65535) {
                            setMaximumReadRequestSize(ctlrHelper.getActiveMaximumReadRequestSize());
                            setRenderMaximumReadRequestSizeIconTooltip(false);
                        } else {
                            setRenderMaximumReadRequestSizeIconTooltip(true);
                            setMaximumReadRequestSize(ctlrHelper.getPendingMaximumReadRequestSize());
                        }
                    }
                }

                setQueueDepthStr(ctlrHelper.getQueueDepthStr());

                setPostPromptTimeout(ctlrHelper.getPostPromptTimeout());
                // The post prompt timeout range is 0 to 255.
                setPostPromptTimeoutMinValue(0);
                setPostPromptTimeoutMaxValue(255);

                // The option order is Freeze, then Anti-Freeze, then None, with None always last.
                // 231 adds Freeze and 230 adds Anti-Freeze.
                if (adapter.supports(231) && adapter.supports(230)) {
                    if (this.sanitizeLockOption.add("Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("Anti-Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("None"))
                        LOGGER.trace("Added the element");
                    setSanitizeLockPolicyToolTipMessage(ctlrHelper.getSanitizeLockPolicyToolTipMessage());
                    setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());

                    // A pending value other than null or "Not Applicable" is shown in place of the
                    // current value, with the pending information icon.
                    if (ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals("Not Applicable")) {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockPendingValue());
                        setRenderSanitizePendingInformationIcon(true);
                    } else {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());
                        setRenderSanitizePendingInformationIcon(false);
                    }

                } else if (adapter.supports(231)) {
                    if (this.sanitizeLockOption.add("Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("None"))
                        LOGGER.trace("Added the element");

                    if (ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals("Not Applicable")) {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockPendingValue());
                        setRenderSanitizePendingInformationIcon(true);
                    } else {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());
                        setRenderSanitizePendingInformationIcon(false);
                    }

                } else if (adapter.supports(230)) {
                    if (this.sanitizeLockOption.add("Anti-Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("None"))
                        LOGGER.trace("Added the element");

                    if (ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals("Not Applicable")) {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockPendingValue());
                        setRenderSanitizePendingInformationIcon(true);
                    } else {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());
                        setRenderSanitizePendingInformationIcon(false);
                    }
                }

                // Function mode 2 takes the first branch. Any other mode gets the full set of
                // delay, priority, cache and consistency check values from the helper.
                if (adapter.getFuncMode() == 2) {
                    setDisableMonitorAndPerformanceDelay(false);
                    setDisableElevatorSort(false);
                    setDisableDegradedPerformanceOptimization(false);
                    setDisableDriveWriteCache(false);
                    setDisableRedundantController(false);
                    setDisableRebuildPriority(false);
                    setDisableExpandPriority(false);
                    if (adapter.supports(233)) {
                        setDisablePowerMode(true);

                    } else {
                        setDisablePowerMode(false);
                    }
                    setPowerMode(ctlrHelper.getPowerModeOperational());

                    setSurvivalMode(ctlrHelper.getSurvivalMode());

                    setSpindownSpares(ctlrHelper.getSpindownSpares());

                    // The power mode map is rebuilt on each init. It holds only the modes the
                    // adapter reports as supported, so it can be empty.
                    powerModeSelectList = new HashMap<String, String>();

                    ArrayList<String> powerModeListKeys = new ArrayList<String>();
                    if (powerModeListKeys.add("Minimum Power"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Balanced"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Maximum Performance"))
                        LOGGER.trace("Added the element");

                    // The values list is the keys list itself, so each entry maps a label to
                    // itself, for example "Balanced" to "Balanced". A HashMap does not keep
                    // insertion order.
                    ArrayList<String> powerModeListValues = powerModeListKeys;
                    if (adapter.isPerformantPowerModeSupport()) {
                        this.powerModeSelectList.put(powerModeListKeys.get(2), powerModeListValues.get(2));
                    }

                    if (adapter.isLowAutomatedPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(1), powerModeListValues.get(1));
                    }

                    if (adapter.isLowPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(0), powerModeListValues.get(0));
                    }

                    // A configurable survival mode sets the disable flag.
                    if (adapter.supports(236)) {
                        if (adapter.isSurvivalModeConfigurable() == true) {
                            setDisableSurvivalMode(true);

                        } else {
                            setDisableSurvivalMode(false);

                        }
                    } else {
                        setDisableSurvivalMode(false);
                    }

                    setDisableParallelConsistencyCheckCount(false);

                    setHideSpareActivationMode(false);
                    setDisableConsistencyCheckMode(false);
                    setDisableConsistencyCheckDelay(false);

                    setDisableBootController(false);

                    setDisableLatency(false);
                    // 231 or 230 disables the data protection tab but leaves its consistency check
                    // controls enabled.
                    if ((adapter.supports(231)) || (adapter.supports(230))) {

                        setDisableDataProtectionTab(true);
                        setDisableConsistencyCheckMode(false);
                        setDisableConsistencyCheckDelay(false);
                        setDisableParallelConsistencyCheckCount(false);
                        setHideSpareActivationMode(false);
                    }
                } else {
                    setDisableMonitorAndPerformanceDelay(true);
                    setDisableElevatorSort(true);
                    // Elevator sort stays disabled only when 333 is supported without 259.
                    if (adapter.supports(259)
                            || !adapter.supports(333)) {
                        setDisableElevatorSort(false);
                    }

                    setDisableDegradedPerformanceOptimization(adapter.supports(294));
                    setDisableDriveWriteCache(true);
                    setDisableRedundantController(true);
                    setDisableRebuildPriority(true);

                    // An expand priority of "Not Applicable" leaves this flag false. Any other
                    // value sets it.
                    if (ctlrHelper.getExpandPriorityStr().equalsIgnoreCase("Not Applicable")) {
                        setDisableExpandPriority(false);
                    } else {
                        setDisableExpandPriority(true);
                    }

                    if (adapter.supports(233)) {
                        setDisablePowerMode(true);

                    } else {
                        setDisablePowerMode(false);
                    }

                    if (adapter.supports(236)) {
                        if (adapter.isSurvivalModeConfigurable() == true) {
                            setDisableSurvivalMode(true);

                        } else {
                            setDisableSurvivalMode(false);

                        }
                    } else {
                        setDisableSurvivalMode(false);
                    }

                    // The parallel consistency check count range is 1 to 16.
                    setDisableParallelConsistencyCheckCount(true);
                    setParallelConsistencyCheckCountMinValue(1);
                    setParallelConsistencyCheckCountMaxValue(16);

                    setHideSpareActivationMode(true);
                    setDisableConsistencyCheckMode(true);

                    setBootController(ctlrHelper.isBootController());

                    setMonitorAndPerformanceDelay(String.valueOf(ctlrHelper.getMonitorAndPerformanceDelay()));
                    // The monitor and performance delay range is 0 to 1440.
                    setMonitorAndPerformanceDelayMinValue(0);
                    setMonitorAndPerformanceDelayMaxValue(1440);

                    setElevatorSortStr(ctlrHelper.getElevatorSortStr());

                    setDegradedPerformanceOptimizationStr(ctlrHelper.getDegradedPerformanceOptimizationStr());

                    setWaitForCacheRoomStr(ctlrHelper.getWaitForCacheRoomStr());
                    setNoBatteryWriteCacheStr(ctlrHelper.getNoBatteryWriteCacheStr());

                    // The write cache bypass threshold range is 16 to 1040.
                    setWriteCacheBypassThresholdMinValue(16);
                    setWriteCacheBypassThresholdMaxValue(1040);

                    setParallelConsistencyCheckCountStr(ctlrHelper.getParallelConsistencyCheckCountStr());
                    setSpareActivationModeStr(ctlrHelper.getSpareActivationModeStr());
                    setRebuildPriorityStr(ctlrHelper.getRebuildPriorityStr());
                    setExpandPriorityStr(ctlrHelper.getExpandPriorityStr());
                    setPersistentEventLogPolicyStr(ctlrHelper.getPersistentEventLogPolicyStr());

                    setPowerMode(ctlrHelper.getPowerModeOperational());
                    powerModeSelectList = new HashMap<String, String>();

                    ArrayList<String> powerModeListKeys = new ArrayList<String>();
                    if (powerModeListKeys.add("Minimum Power"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Balanced"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Maximum Performance"))
                        LOGGER.trace("Added the element");

                    ArrayList<String> powerModeListValues = powerModeListKeys;

                    if (adapter.isPerformantPowerModeSupport()) {
                        this.powerModeSelectList.put(powerModeListKeys.get(2), powerModeListValues.get(2));
                    }

                    if (adapter.isLowAutomatedPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(1), powerModeListValues.get(1));
                    }

                    if (adapter.isLowPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(0), powerModeListValues.get(0));
                    }

                    setSurvivalMode(ctlrHelper.getSurvivalMode());

                    // Spindown spares is rendered only with 288 support. Inside this branch the
                    // function mode is never 2, so the flag is set true.
                    if (adapter.supports(288)) {
                        setSpindownSpares(ctlrHelper.getSpindownSpares());
                        if (adapter.getFuncMode() != 2) {
                            setRenderSpindownSpares(true);
                        } else {
                            setRenderSpindownSpares(false);
                        }
                    }
                    setConsistencyCheckModeStr(ctlrHelper.getConsistencyCheckModeStr());
                    // An "Idle" consistency check mode (any case) disables the delay setting.
                    if (ctlrHelper.getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                        setDisableConsistencyCheckDelay(true);
                    } else {
                        setDisableConsistencyCheckDelay(false);
                    }

                    setConsistencyCheckDelayStr(ctlrHelper.getConsistencyCheckDelayStr());

                    final LoginBean loginBean = (LoginBean) BackingBean.getBackingBean("loginBean");

                    // In DVD mode the boot controller option is disabled. The value itself is
                    // still loaded.
                    if (loginBean.isDvdMode()) {
                        setDisableBootController(true);
                    } else {
                        setDisableBootController(false);
                    }

                    setBootController(ctlrHelper.isBootController());

                    setReadCacheRatio(ctlrHelper.getReadCachePercentage());
                    setWriteCacheRatio(ctlrHelper.getWriteCachePercentage());

                    setWriteCacheBypassThreshold(ctlrHelper.getWriteCacheBypassThreshold());

                    // Without 292, the latency text is set to "Not Applicable".
                    if (adapter.supports(292)) {
                        setDisableLatency(true);
                        setLatencyStr(ctlrHelper.getLatencyStr());
                    } else {
                        setDisableLatency(false);
                        setLatencyStr("Not Applicable");
                    }

                }

                // These tab rules run after the function mode settings and read the cache disable
                // flags set there, so they must stay below them.
                if (adapter.getLogicalDriveCollection(null).size() > 0) {

                    if (adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                        if (adapter.supports(193)
                                || adapter.supports(244)) {
                            setDisableCacheTab(true);
                        } else {
                            setDisableCacheTab(false);
                        }
                        setDisablePowerManagementTab(false);
                        setDisableGeneralTabProp(true);
                        setDisableDataProtectionTab(true);
                        if (adapter.supports(259)) {
                            if (isRenderSWPerformanceTabBasedOnFeatureBit() == true) {
                                setDisablePerformanceTab(true);
                            } else {
                                setDisablePerformanceTab(false);
                            }
                        } else {
                            setDisablePerformanceTab(true);
                        }
                        setDisableConnectorTab(false);
                    } else {
                        setDisableGeneralTabProp(true);
                        setDisableDataProtectionTab(true);
                        if (adapter.supports(259)) {
                            if (isRenderSWPerformanceTabBasedOnFeatureBit() == true) {
                                setDisablePerformanceTab(true);
                            } else {
                                setDisablePerformanceTab(false);
                            }
                        } else {
                            setDisablePerformanceTab(true);
                        }

                        // The cache tab is disabled when any cache option is disabled or 242 or
                        // 244 is supported.
                        if (isDisableCacheRatio() || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache() || isDisableWaitForCacheRoom()
                                || isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab()
                                || adapter.supports(242)
                                || adapter.supports(244)) {
                            setDisableCacheTab(true);
                        } else {
                            setDisableCacheTab(false);
                        }

                        if (adapter.supports(233) || adapter.supports(236)) {
                            setDisablePowerManagementTab(true);
                        } else {
                            setDisablePowerManagementTab(false);
                        }

                        setDisableConnectorTab(false);
                    }
                } else {

                    // A pure HBA controller that is not a "thor" controller, has no logical drives
                    // and is in function mode 2 gets its own tab layout. Within it, 233 decides
                    // most tabs.
                    if (!adapter.getExtendedControllerName().toLowerCase().contains("thor") && isPureHBAController()
                            && adapter.getFuncMode() == 2) {

                        if (adapter.supports(233)) {

                            if (isPureHBAController()) {
                                if (adapter.supports(274) || adapter.supports(271)
                                        || adapter.supports(279) || adapter.supports(261)) {
                                    setDisableGeneralTabProp(true);
                                } else {
                                    setDisableGeneralTabProp(false);
                                }
                            } else {
                                setDisableGeneralTabProp(false);
                            }
                            setDisableDataProtectionTab(true);
                            setDisablePerformanceTab(false);
                            setDisableCacheTab(false);

                            setDisablePowerManagementTab(true);
                            if (isDisableCacheRatio() || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache() || isDisableWaitForCacheRoom()
                                    || isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab()
                                    || adapter.supports(242)
                                    || adapter.supports(244)) {
                                setDisableCacheTab(true);
                            } else {
                                setDisableCacheTab(false);
                            }
                        } else {
                            setDisableGeneralTabProp(false);
                            setDisableDataProtectionTab(false);
                            setDisableConnectorTab(true);

                            setDisablePerformanceTab(false);
                            setDisableCacheTab(false);
                            setDisablePowerManagementTab(false);
                        }
                    } else {
                        if (adapter.supports(242)
                                && adapter.supports(242) && adapter.getFuncMode() != 2) {
                            setDisableCacheTab(true);
                            setDisableCacheRatio(false);
                            setDisableNoBatteryWriteCache(false);
                            setDisableWriteCacheBypassThreshold(false);
                            setDisableWaitForCacheRoom(false);
                            setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(false);
                        }
                        // Status 14 keeps the data protection tab as decided above, even when 230
                        // or 231 is supported.
                        if (!adapter.supports(259)
                                && ((adapter.supports(231) || adapter.supports(230)))
                                && (adapter.getStatus() != 14)) {
                            setDisableDataProtectionTab(true);
                            setDisableConsistencyCheckMode(false);
                            setDisableConsistencyCheckDelay(false);
                            setDisableParallelConsistencyCheckCount(false);
                            setHideSpareActivationMode(false);
                        }

                        if (isDisableCacheRatio() || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache() || isDisableWaitForCacheRoom()
                                || isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab()
                                || adapter.supports(242)) {
                            setDisableCacheTab(true);
                        }
                        if (adapter.supports(244)) {
                            setDisableCacheTab(true);
                        } else {
                            setDisableCacheTab(false);
                        }

                    }

                }
                // The connector tab is disabled for a single connector mode or for 259, after all
                // the tab rules above, so these two checks decide its final state on this path.
                if (adapter.isConnectorHasOneMode()) {
                    setDisableConnectorTab(true);
                    LOGGER.info("Controller Set Properties connector tab is disabled due to connector has one mode +" + adapter.isConnectorHasOneMode());
                }
                if (adapter.supports(259)) {
                    setDisableConnectorTab(true);
                    LOGGER.info("Controller Set Properties connector tab as it is not supported by SW RAID controller");
                }
                // The notification and repair policy strings are "Enabled" or "Disabled", taken
                // straight from the adapter's booleans.
                if (adapter.supports(296)
                        || (!adapter.supports(259) && adapter.supports(241))) {
                    if (adapter.isConsistencyCheckInconsistencyNotification()) {
                        setConsistencyCheckInconsistencyNotification("Enabled");
                    } else {
                        setConsistencyCheckInconsistencyNotification("Disabled");
                    }
                }

                if ((adapter.supports(241))) {
                    if (adapter.isInconsistencyRepairPolicy()) {
                        setInconsistencyRepairPolicy("Enabled");
                    } else {
                        setInconsistencyRepairPolicy("Disabled");
                    }
                }

            }

        }

        // The backplane target count is shown only when some connector has a valid direct-attached
        // target, 266 is supported, and at least one connector supports the direct-attach
        // protocol.
        if ((hasValidTargetCount[0]) && adapter.supports(266)) {

            setHasBackplaneTargetCount(false);

            if (atleastOneConnectorSupportDirectAttachProtocol[0]) {
                setHasBackplaneTargetCount(true);
            }

        } else {
            setHasBackplaneTargetCount(false);
        }

        // This block runs after both the controller and the connector branch, so when the adapter
        // has a logical device in abnormal state, its tab settings replace whatever the branch
        // decided. A node whose type is neither "Controller" nor "Connectors" is left as the
        // branch set it.
        if (adapter.isContainsLogicalDeviceInAbnormalState()) {

            if (node.getType().equalsIgnoreCase("Controller")) {
                setDisableGeneralTabProp(true);
                setDisableCacheTab(false);
                setDisableDataProtectionTab(false);

                setDisablePerformanceTab(false);

                // Either way the connector tab is disabled. The protocol tab stays rendered only
                // if some backplane operation was found supported.
                if (isBackPlaneAndAtleastOneOperationSupported) {

                    setDisableConnectorTab(true);
                } else {
                    setRenderProtocolTab(false);
                    setDisableConnectorTab(true);
                }

            } else if (node.getType().equalsIgnoreCase("Connectors")) {

                // For a connector node, the protocol tab is rendered again under the same test as
                // in the connector branch. The connector tab is always disabled.
                SASConnector conn = ((SASConnector) ((MaxViewNode) node.getData()).getRaidObject());

                if (adapter.supports(260) && conn.isDiscoveryProtocolChangeOperationSupport()) {
                    setRenderProtocolTab(true);
                }

                setDisableConnectorTab(true);
            }
        }
    }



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

	
	/**
	 * Check whether the hard drives on the connector contain an OS partition
	 * @param adapter
	 * @param connector
	 * @return true if the hard drives on the connector contain an OS partition
	 */

	public boolean isHardDriveConnectedHasOSPartition(final CcodeAdapter adapter, final SASConnector connector) {
		// A null adapter or connector is only traced, not rejected, and the code below still
		// dereferences it.
		if (adapter == null) {
		    LOGGER.trace("adapter is null");
		}
		if (connector == null) {
		    LOGGER.trace("connector is null");
		}
		final  Enumeration<?> en = adapter.enumerateHardDrives();  
		// The counter is shared by all drives and never reset between them. It returns true when
		// the running total equals the current drive's number of connector IDs. Example: a drive
		// on [3] alone with connector 3 gives 1 == 1, so true. If that drive is on [3, 5] and is
		// the first match, 1 != 2 and the scan goes on.
		int connectorIDCount = 0;
		while (en.hasMoreElements()) {
			HardDrive drive = (HardDrive) en.nextElement();
			ArrayList<Integer> hardDriveConnectorIDs = drive.getConnectorIDVec();
			for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
				if (connector.getConnectorID() == hardDriveConnectorIDs.get(index).intValue()) {
					// Only drives that hold an OS partition count, and a drive whose partitions
					// are all reserved does not.
					if ((((CcodeHardDrive) drive).isContainsOSPartition()) && !(((CcodeHardDrive) drive).isContainsOnlyReservedPartition())) {
						connectorIDCount++;
						if (connectorIDCount == hardDriveConnectorIDs.size()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * @return the hasBackplaneTargetCount
	 */
	public boolean isHasBackplaneTargetCount() {
		return hasBackplaneTargetCount;
	}


	/**
	 * The hide spare activation mode
	 * 
	 * @return boolean
	 */
	public boolean isHideSpareActivationMode() {
		return hideSpareActivationMode;
	}

	
	/**
	 * Property to render the RepairPolicy
	 */

	public boolean isInconsistencyRepairPolicySupport() {
		return inconsistencyRepairPolicySupport;
	}


	/**
	 * Check whether any connector's mode differs from the selected mode
	 */
	private boolean isIndividualConnectorModeChanged() {
		// True as soon as any connector's functional mode differs from the selected mode, ignoring
		// case. An adapter with no connectors gives false.
		SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		Iterator listIt = connectors.iterator();
		while ((listIt != null) && (listIt.hasNext())) {
			SASConnector connector = (SASConnector) listIt.next();
			if (!getSelectedMode().equalsIgnoreCase(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Check whether controller has any Connector Mode pending changes 
	 */

    private boolean hasConnectorModePendingChanges() {
		List<ControllerConnector> localConnectorList = this.connectorList;
		if (localConnectorList != null && !localConnectorList.isEmpty()) {
			final SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			final Iterator<SASConnector> connectorsItr = connectors.iterator();
			int i = 0;
			// Entries in connectorList are paired by position with the adapter's sorted
			// connectors, so both must list connectors in the same order. A null value in the list
			// is never reported as a change.
			while (connectorsItr.hasNext() && (i < localConnectorList.size())) {
				SASConnector connector = connectorsItr.next();
				String connectorModeValue = localConnectorList.get(i).getValue();
				String currentConnectorMode = MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode());
				if (connectorModeValue != null && !connectorModeValue.equalsIgnoreCase(currentConnectorMode)) {
					return true;
				}
				i = Math.incrementExact(i);

			}
			
			
			// Both sequences ran out together with no mismatch, so nothing is pending. When the
			// counts differ, the answer comes from isConnectorModeChanged instead.
			if (!connectorsItr.hasNext() && (i == localConnectorList.size())) {
				   return false;
				   }

			else {
				return isConnectorModeChanged();
			}

		}
		// With a null or empty connectorList, the per-connector values cannot be compared.
		return isConnectorModeChanged();
	}


	/**
	 * Check whether a direct-attached connector has a target count differing from its expected one
	 */
	private boolean hasConnectorTargetCountPendingChanges() {
		SortedSet<SASConnector> connectors = this.adapter.getSASConnectors();
		if (connectors == null || connectors.isEmpty()) {
			return false;
		}
		for (DiscoveryProtocol protocol : this.protocolList) {
			// Only protocol rows with a non-negative connector ID are checked. A row whose ID
			// matches no adapter connector is skipped.
			if (protocol != null && protocol.getConnectorID() >= 0) {
				SASConnector matchingConnector = null;
				for (SASConnector connector : connectors) {
					if (connector != null && connector.getConnectorID() == protocol.getConnectorID()) {
						matchingConnector = connector;
						break;
					}
				}
				if (matchingConnector == null) {
					continue;
				}
				String selectedProtocol = protocol.getValue();
				// A target count is compared only when the row selects Direct-Attached Cable and
				// the connector's effective protocol is also Direct-Attached Cable.
				if (!("Direct-Attached Cable".equalsIgnoreCase(selectedProtocol))) {
					continue;
				}
				// The pending protocol replaces the current one unless its string form is
				// "Unknown".
				int effectiveDiscoveryProtocol = matchingConnector.getCurrentDiscoveryProtocol();
				if (!MaxviewUtil.getDiscoveryProtocolInString(matchingConnector.getPendingDiscoveryProtocol()).equalsIgnoreCase("Unknown")) {
					effectiveDiscoveryProtocol = matchingConnector.getPendingDiscoveryProtocol();
				}
				if (!"Direct-Attached Cable".equalsIgnoreCase(MaxviewUtil.getDiscoveryProtocolInString(effectiveDiscoveryProtocol))) {
					continue;
				}
				String expectedTargetCount = String.valueOf(matchingConnector.getPendingTargetCount());
				// When both the pending and the current target count are 255, the expected value
				// becomes the first valid direct-attached target count. If that list is empty, it
				// stays "255".
				if (matchingConnector.getPendingTargetCount() == 255 && matchingConnector.getCurrentTargetCount() == 255) {
					List<Integer> validTargetCounts = getValidDirectAttachedTargets(matchingConnector);
					if (!validTargetCounts.isEmpty()) {
						expectedTargetCount = String.valueOf((validTargetCounts.get(0)));
					}
				}
				// A row with no target count entered never counts as a change. The comparison
				// ignores case because both values are strings.
				if (protocol.getTargetCount() != null && !protocol.getTargetCount().equalsIgnoreCase(expectedTargetCount)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Check whether the connector tab has any pending changes
	 */
	private boolean hasConnectorPendingChanges() {
		// Mode changes are checked first, and the evaluation stops at the first true term.
		// Discovery protocol, link rate and data rate changes count only when their callback
		// arguments map is non-empty.
		return hasConnectorModePendingChanges() || isConnectorTargetCountChanged() || (isDiscoveryProtocolChanged() && (discoveryProtocolArguments.size() != 0)) || (isPhysicalLinkRateChanged() && (physicalLinkRateArguments.size() != 0)) || (isPcieDataRateChanged() && (pcieDataRateArguments.size() != 0));
	}


	/**
	 * Enable the OK button only when there are valid pending changes
	 */
	private void recomputeOkButtonState() {
		// An invalid RAID-to-HBA mode change disables OK ahead of every other check, even when
		// changes are pending.
		if (getInvalidConnectorModeChangeRaidToHBALogicalDriveConnector() != null) {
			setDisableOKButton(true);
			return;
		}
		// The expander scan duration is checked only when the adapter supports feature 261 and a
		// value is present. An empty string, a non-numeric string, or a value outside 0 to
		// getExpanderScanTimeout() inclusive is invalid. Example: with a timeout of 60, "60"
		// passes, while "61", "-1" and "abc" fail.
		if (adapter != null && adapter.supports(261) && getExpanderMinimumScanDuration() != null) {
			String expanderMinimumScanDurationValue = getExpanderMinimumScanDuration();
			boolean invalidExpanderMinimumScanDuration = expanderMinimumScanDurationValue.isEmpty();
			if (!invalidExpanderMinimumScanDuration) {
				try {
					int expanderMinimumScanValue = Integer.parseInt(expanderMinimumScanDurationValue);
					invalidExpanderMinimumScanDuration = expanderMinimumScanValue > adapter.getExpanderScanTimeout() || expanderMinimumScanValue < 0;
				} catch (NumberFormatException nfe) {
					invalidExpanderMinimumScanDuration = true;
				}
			}
			// An invalid duration disables OK and shows the allowed maximum in seconds. It returns
			// before the pending flags are looked at.
			if (invalidExpanderMinimumScanDuration) {
				setDisableOKButton(true);
				setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanInvalidRangeWarningMessage") + " " + adapter.getExpanderScanTimeout() + " seconds");
				setAlertInHelpText(false);
				setErrorMessage(true);
				return;
			}
		}
		// Each volatile flag is read once. OK stays enabled if any of the four tabs has pending
		// changes.
		boolean connectorHasPendingChanges = connectorPendingChanges;
		boolean dataProtectionHasPendingChanges = dataProtectionPendingChanges;
		boolean controllerPropertyTabsHavePendingChanges = controllerPropertyTabsPendingChanges;
		boolean powerManagementHasPendingChanges = powerManagementPendingChanges;
		setDisableOKButton(!connectorHasPendingChanges && !dataProtectionHasPendingChanges && !controllerPropertyTabsHavePendingChanges && !powerManagementHasPendingChanges);
	}


	/**
	 * Refresh the connector pending change state and the OK button
	 */
	private void updateConnectorPendingChanges() {
		// The target count flag must be stored first, because hasConnectorPendingChanges reads it
		// through isConnectorTargetCountChanged. The OK state is then recomputed from the new
		// connector flag.
		setConnectorTargetCountChanged(hasConnectorTargetCountPendingChanges());
		connectorPendingChanges = hasConnectorPendingChanges();
		recomputeOkButtonState();
	}


	/**
	 * @return the invalidI2CAddress
	 */
	public boolean isInvalidI2CAddress() {
		return invalidI2CAddress;
	}


	/**
	 * Method will Check disk is exists in selected Connector
	 * 
	 * @param adapter
	 * @param connector
	 * @return true if hard drive is connected to connector
	 */
	
	public boolean isLogicalDrivesExistOnConnector(
			final CcodeAdapter adapter, final SASConnector connector) {
		if (adapter == null) {
			LOGGER.trace("adapter is null");
		}
		if (connector == null) {
			LOGGER.trace("connector is null");
		}
		int connectorIDCount = 0;
		// Only drives that appear as physical chunks of some array are examined. Chunks whose
		// target is not a CcodeHardDrive are skipped.
		final Vector arrays = adapter.getArrayCollection(null);
		
			for (final Iterator iter = arrays.iterator(); iter.hasNext();) {
				final CcodeArray array = (CcodeArray) iter.next();
				final Enumeration arrayEnum = array.enumeratePhysicalDriveChunks();
				while (arrayEnum.hasMoreElements()) {
					final Chunk thisChunk = (Chunk) arrayEnum.nextElement();
					if (thisChunk.getTarget() instanceof CcodeHardDrive) {
						CcodeHardDrive childDrive = (CcodeHardDrive) thisChunk.getTarget();
						 final ArrayList<Integer> hardDriveConnectorIDs = childDrive.getConnectorIDVec();
						   for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
					            if (connector.getConnectorID() == hardDriveConnectorIDs.get(index).intValue()) {
	                                    // This counter is shared across all arrays and drives,
	                                    // like the one in isHardDriveConnectedHasOSPartition. True
	                                    // requires the running total to equal the current drive's
	                                    // number of connector IDs.
	                                    connectorIDCount++;
	                                    if (connectorIDCount == hardDriveConnectorIDs.size()) {
	                                          return true;
	                                      }
	                               }
					            }
					        }
					    }
					}
		
		return false;

	}


	/**
	 * 
	 * @return the lowAutomatedPowerMode
	 */

	public boolean isLowAutomatedPowerModeSupport() {
		return lowAutomatedPowerModeSupport;
	}


	/**
	 * 
	 * @return the lowPowerMode
	 */
	public boolean isLowPowerModeSupport() {
		return lowPowerModeSupport;
	}


	/**
	 * @return the ncqSupported
	 */
	public boolean isNcqSupported() {
		return ncqSupported;
	}


	/**
	 * @return the ofaSupported
	 */
	public boolean isOFASupported() {
		return ofaSupported;
	}

	
	/**
	 * OOB properties are never reported as changed
	 */
	private boolean isOOBPropertiesChanged() {
		return false;
	}


	/**
	 * @return the pcieDataRateChanged
	 */
	public boolean isPcieDataRateChanged() {
		return pcieDataRateChanged;
	}

	/**
	 * Flag indicates is current controller supports for performantPowerMode
	 * variable
	 */
	public boolean isPerformantPowerModeSupport() {
		return performantPowerModeSupport;
	}


	/**
	 * @return the phyLinkRateRebootReq
	 */
	public boolean isPhyLinkRateRebootReq() {
		return phyLinkRateRebootReq;
	}


	/**
	 * @return the physicalLinkRateChanged
	 */
	public boolean isPhysicalLinkRateChanged() {
		return physicalLinkRateChanged;
	}

	/**
	 * @return the powerModeChanged
	 */
	public boolean isPowerModeChanged() {
		return powerModeChanged;
	}


	/**
	 * 
	 * @return the powerModeRebootRequired
	 */
	public boolean isPowerModeRebootRequired() {
		return powerModeRebootRequired;
	}


	/**
         * To check whether controller is having pure HBA mode
         * @return <code>true</code> if controller is pure hba. otherwise, <code>false</code>.
         */
	public boolean isPureHBAController() {
		boolean changeableToRAIDMode = false;
		boolean changeableToMixedMode = false;
		boolean modeSupported = true;
		// Reads the adapter from the node selected in the tree, not from the adapter field. This
		// adapter is local and hides that field.
		Object raidObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getRaidObject();

		if (raidObject instanceof CcodeAdapter) {
			CcodeAdapter adapter = (CcodeAdapter) raidObject;
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			Iterator listIt = connectors.iterator();
			// Only an adapter that supports feature 203 and reports function mode 2 can give true.
			// Every other case gives false.
			if (adapter.supports(203)) {
				if (adapter.getFuncMode() == 2) {
					while ((listIt != null) && (listIt.hasNext())) {
						SASConnector connector = (SASConnector) listIt.next();

						// modeSupported holds the latest test only, so each connector and each
						// test counts on its own. A bitmap of 0 passes both tests.
						if (modeSupported = (((connector.getSupportedBitMap() & 1) != 0) || connector.getSupportedBitMap() == 0)) {
							changeableToRAIDMode = true;
						}

						if (modeSupported = (((connector.getSupportedBitMap() & 4) != 0) || (connector.getSupportedBitMap() == 0))) {
							changeableToMixedMode = true;
						}
					}
					// True only when no connector set either flag, which includes an adapter with
					// no connectors. Example: one connector with bitmap 2 fails both tests, so the
					// result is true. Bitmap 1 sets changeableToRAIDMode, so the result is false.
					if (!changeableToMixedMode && !changeableToRAIDMode) {
						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * @return the rebootReq
	 */
	public boolean isRebootReq() {
		return rebootReq;
	}


	/**
	 * @return the isRecoveryModule
	 */
	public boolean isRecoveryModuleClicked() {
		return isRecoveryModule;
	}


	/**
	 * return the refreshRequired Property value
	 */

	public boolean isRefreshRequired() {
		// Recomputed on every call and stored in the field. It is true only while a connector mode
		// change is recorded and the open tab's name matches the localized "connector" label.
		if (!(getConnectorModeChange().isEmpty()) && tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connector"))) {
			refreshRequired = true;

		} else {
			refreshRequired = false;

		}
		return refreshRequired;

	}

	/**
         * Property to render the AutoDetect Option in Property->Connector
         * @return the renderAutoDetectOptionForAllConnectors
         */
	public boolean isRenderAutoDetectOptionForAllConnectors() {
		return renderAutoDetectOptionForAllConnectors;
	}

	/**
	 * 
	 * @return renderConnectorTabForConnector.
	 */
	public boolean isRenderConnectorTabForConnector() {
		return renderConnectorTabForConnector;
	}

	/**
        * Property to render the inconsistency check notification option
        * @return the ConsistencyCheckInconsistencyNotify property
        */
	public boolean isRenderConsistencyCheckInconsistencyNotify() {
		return renderConsistencyCheckInconsistencyNotify;
	}


	/**
        * Property to render the DirectAttachedOption in Property->Connector
        * @return the renderDirectAttachedOptionForAllConnectors
        */
	public boolean isRenderDirectAttachedOptionForAllConnectors() {
		return renderDirectAttachedOptionForAllConnectors;
	}


	/**
	 * Property to render the general properties
	 * 
	 * @return the renderGeneralProperties
	 */
	public boolean isRenderGeneralProperties() {
		return renderGeneralProperties;
	}


	/**
	 * Property to render the Information Icon for Cache ratio
	 */
	public boolean isRenderInforamtionIconForCacheRatio() {
		// The info icon is shown exactly when the read/write cache ratio is disabled.
		if (disableReadAndWriteCacheRatio) {
			renderInforamtionIconForCacheRatio = true;
		} else {
			renderInforamtionIconForCacheRatio = false;
		}
		return renderInforamtionIconForCacheRatio;
	}


	/**
	 * Property to render the InformationIconForNoBatteryWriteCache for Read and
	 * Write Cache Ratio
	 */
	public boolean isRenderInformationIconForNoBatteryWriteCache() {
		return renderInformationIconForNoBatteryWriteCache;

	}


	/**
	 * Property to render the InformationIconForWaitForCacheRoom for Read and
	 * Write Cache Ratio
	 */

	public boolean isRenderInformationIconForWaitForCacheRoom() {
		return renderInformationIconForWaitForCacheRoom;
	}

	/**
        * @return to render link rate tab
        */
	public boolean isRenderLinkRateTab() {
		return renderLinkRateTab;
	}

	/**
	 * 
	 * @return true if maximum read request size can be rendered.
	 */
	public boolean isRenderMaximumReadRequestSize() {
		return renderMaximumReadRequestSize;
	}

	/**
	 * 
	 * @return The render Maximum Read Request Size Icon Tooltip
	 */
	public boolean isRenderMaximumReadRequestSizeIconTooltip() {
		return renderMaximumReadRequestSizeIconTooltip;
	}

	/**
	 * @return the renderMNPDelay
	 */
	public boolean isRenderMNPDelay() {
		return renderMNPDelay;
	}

	
	/**
	 * @return to render the PCIe Data Rate
	 */
	public boolean isRenderPCIeDataRate() {
		return renderPCIeDataRate;
	}


	/**
	 * @return to render the PCIe Data Rate Tab
	 */
	public boolean isRenderPCIeDataRateTab() {
		return renderPCIeDataRateTab;
	}

	/**
        * @return to render phy link rate 
        */
	public boolean isRenderPhyLinkRate() {
		return renderPhyLinkRate;
	}


	/**
        * @return to render phy link rate tab
        */
	public boolean isRenderPhyLinkRateTab() {
		return renderPhyLinkRateTab;
	}

	
	
	
	/**
	 * Method returns Boolean value for render PowerMode Single Option
	 * when only one power mode is available.
	 * @return renderPowerModeSingleOptionInfoIcon.
	 */
	
	public boolean isRenderPowerModeSingleOptionInfoIcon() {
		
		// powerModeSelectList starts as null, so it must be assigned before this getter runs. The
		// icon shows only when exactly one power mode is offered.
		renderPowerModeSingleOptionInfoIcon = false;
		if(powerModeSelectList.size()==1){
			renderPowerModeSingleOptionInfoIcon = true;
		}
		return renderPowerModeSingleOptionInfoIcon;

	}

	/**
        * Property to render the protocol Tab to render the protocol Option on connector 
        * Property->Connector
        * @return the renderProtocolTab property
        */
	public boolean isRenderProtocolTab() {
		return renderProtocolTab;
	}

	/**
         * Get attribute for open the Information Icon 
         * @return
         */
	public boolean isRenderSanitizePendingInformationIcon() {
		return renderSanitizePendingInformationIcon;
	}


	
	/**
        * Property to render the SGPIOOption in Property->Connector
        * @return the renderSGPIOOptionForAllConnectors
        */
	public boolean isRenderSGPIOOptionForAllConnectors() {
		return renderSGPIOOptionForAllConnectors;
	}


	/**
	 * 
	 * @return the render spindown spare
	 */
	public boolean isRenderSpindownSpares() {
		return renderSpindownSpares;
	}

	/**
	 * @return the renderSWPerformanceTabBasedOnFeatureBit
	 */
	public boolean isRenderSWPerformanceTabBasedOnFeatureBit() {
		return renderSWPerformanceTabBasedOnFeatureBit;
	}


	
	/**
         * Property to render the UBMOption in Property->Connector
         * @return the renderUBMOptionForAllConnectors
         */
	public boolean isRenderUBMOptionForAllConnectors() {
		return renderUBMOptionForAllConnectors;
	}


	/**
        * Property to render the UBMPCIeOption in Property->Connector
        * @return the renderUBMPCIeOptionForAllConnectors
        */
	public boolean isRenderUBMPCIeOptionForAllConnectors() {
		return renderUBMPCIeOptionForAllConnectors;
	}

	/**
        * @return the renderUEFIHealthReportingMode
        */
	public boolean isRenderUEFIHealthReportingMode() {
		return renderUEFIHealthReportingMode;
	}

	/**
        * Property to render the VPPOption in Property->Connector
        * @return the renderVPPOptionForAllConnectors
        */
	public boolean isRenderVPPOptionForAllConnectors() {
		return renderVPPOptionForAllConnectors;
	}

	/**
	 * @return the isReset
	 */
	public boolean isResetClicked() {
		return isReset;
	}


	/**
	 * Flag to check sanitize supported
	 * 
	 * @return
	 */
	public boolean isSanitizeSupport() {
		return sanitizeSupport;
	}


	/**
	 * 
	 * @return the isSmartArrayController
	 */
	public boolean isSmartArrayController() {
		return smartArrayController;
	}


	/**
	 * 
	 * @return the isSmartHBASupported
	 */
	public boolean isSmartHBASupported() {
		return smartHBASupported;
	}


    /**
     * Method Check drive is having the transient data
     * @param adapter
     * @param connector
     * @return true if drive is containing transient data
     */

	public boolean isTransientDrivesExistOnConnector(
			final CcodeAdapter adapter, final SASConnector connector) {
		if (adapter == null) {
			LOGGER.trace("adapter is null");
		}
		if (connector == null) {
			LOGGER.trace("connector is null");
		}	
		int  connectorIDCount = 0;
		// Every element of the filtered collection is cast to CcodeHardDrive.
		for (Object eachHardDrive : adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))) {
			final  CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) eachHardDrive;
            	// Only drives whose Smart Array status is "Transient Data Drive", ignoring case,
            	// are counted.
            	if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Transient Data Drive")) {
					final ArrayList<Integer> hardDriveConnectorIDs = ccodeHardDrive.getConnectorIDVec();
					for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
						if (connector.getConnectorID() == hardDriveConnectorIDs.get(index).intValue()) {
							// The running count is shared across drives and compared with the
							// current drive's connector ID count, as in the other connector
							// checks.
							connectorIDCount++;
							if (connectorIDCount == hardDriveConnectorIDs.size()) {
								return true;
							}
						}
	
					}				
				}
			
		}
		return false;

	}


    /**
     * Link rate change listener.
     *
     * @param event
     *            the event
     */
    public void linkRateChangeListener(final ValueChangeEvent event) {

        if (event == null) {
            LOGGER.trace("event is null");
        }
        // The OK button is re-rendered because this listener can change its disabled state. The
        // selector matches any id ending with the button's id.
        PrimeFaces.current().ajax().update(new String[] { "@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])" });
        SortedSet<SASConnector> connectors = null;
        String id, actualID;
        Object connectorName;
        int connectorIndex = 0;
        SASConnector[] connector = { null };

        connectors = adapter.getSASConnectors();

        // Gather the information from the property
        Object source = event.getSource();
        if (source == null) {
            LOGGER.debug("source value is null.");
            return;
        }

        id = ((HtmlSelectOneMenu) source).getClientId();
        actualID = ((HtmlSelectOneMenu) source).getId();
        UIInput cc = (UIInput) source;
        connectorName = cc.getAttributes().get("connectorName");
        try {
            // The connector index is the fifth underscore-separated part of the client id (for
            // "a_b_c_d_2" that is 2); if that part is not numeric, the fourth part is used. If
            // neither is numeric, the NumberFormatException from the fallback propagates.
            connectorIndex = Integer.parseInt(id.split("_")[4]);
        } catch (NumberFormatException e) {
            connectorIndex = Integer.parseInt(id.split("_")[3]);
            LOGGER.error("Exception occured while retriving the index from the id", e);
        }

        for (SASConnector eachConnector : adapter.getSASConnectors()) {

            // Matching uses contains(), so the last connector whose name is in the component's
            // connectorName attribute wins. If none matches, connector[0] stays null.
            if (connectorName.toString().contains(eachConnector.getConnectorName()))
                connector[0] = eachConnector;

        }

        // The list must be repopulated before it is indexed by connectorIndex below, so the index
        // has to be within its range.
        populatePhysicalLinkRate(connectors, connectorName.toString());

        String currentPhysicalLinkRate = MaxviewUtil.getPhyLinkRateInString(connector[0].getMaximumPhyLinkRate());

        // The selected value is compared, ignoring case, with the connector's current maximum rate
        // as a string. Picking a different value enables OK and marks the rate as changed.
        if (!currentPhysicalLinkRate.equalsIgnoreCase((String) event.getNewValue())) {
            setPhysicalLinkRateChanged(true);
            setDisableOKButton(false);

            if (actualID != null) {
                // Only menus with the id "conID" record a pending change. The key is the connector
                // ID as a string, so selecting again for the same connector overwrites the earlier
                // value.
                if (actualID.equalsIgnoreCase("conID")) {
                    // put id and new link rate
                    physicalLinkRateArguments.put(String.valueOf(physicalLinkRateList.get(connectorIndex).getConnectorID()), (String) event
                            .getNewValue());
                }
            }

        }
        else {
            // Reselecting the current rate drops that connector's pending entry.
            if (physicalLinkRateArguments.containsKey(String.valueOf(physicalLinkRateList.get(connectorIndex).getConnectorID()))) {
                physicalLinkRateArguments.remove(String.valueOf(physicalLinkRateList.get(connectorIndex).getConnectorID()));
            }
        }

        // If all link rates are reverted to the old ones, mark the link rate as unchanged
        if (physicalLinkRateArguments.size() == 0) {
            // The rate is unchanged only once every pending entry has been reverted.
            setPhysicalLinkRateChanged(false);
        }

        // Pending-change state is refreshed only after the argument map is final for this event.
        updateConnectorPendingChanges();

    }


    /**
     * On close.
     */
    public void onClose() {
        final FacesContext currentInstance = FacesContext.getCurrentInstance();
        if (currentInstance == null) {
            LOGGER.debug("current instance value is null.");
            return;
        }
        // Setting the bean expression to null discards the clearConfDialogBean instance when the
        // dialog closes.
        currentInstance.getApplication().createValueBinding("#{clearConfDialogBean}").setValue(currentInstance, null);
    }


    /**
     * On connector tab change.
     *
     * @param event
     *            the event
     */
    public void onConnectorTabChange(final TabChangeEvent event) {
        if (event == null) {
            LOGGER.trace("TabChangeEvent value is null.");
        }
        final String currentTab = event.getTab().getTitle();
        currentSubTab = currentTab;

        // Invoke the script that loads the connector style sheet
        PrimeFaces.current().executeScript("invokeConnectorStyleSheet()");

        // Tabs are told apart by their localized titles, so these keys must match the titles used
        // in the tab view.
        if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));

            // Without this adapter capability, the help text adds a reboot notice and is shown as
            // an alert.
            if (adapter.supports(235)) {
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }
            else {
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt") + ". "
                        + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
        }
        else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"));
            setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
            setAlertInHelpText(false);
            setErrorMessage(false);
        }
        else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"));
            // The reboot warning appears only with pending PCIe changes and an enabled OK button.
            if (pcieDataRateArguments.size() > 0 && !isDisableOKButton()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
            else {
                setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }

        }
        else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab"));
            // The combined protocol-and-target-count message is checked first. Only then is the
            // protocol-only message chosen.
            if (discoveryProtocolArguments.size() > 0 && isConnectorTargetCountChanged()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolAndTragetCountRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
            else if (discoveryProtocolArguments.size() > 0 && !isConnectorTargetCountChanged() && !isDisableOKButton()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);

            }
            else {
                setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }
        }
    }


    /**
     * On key up data protection tab.
     */
    public void onKeyUpDataProtectionTab() {
        setDisableControllerDlgOkBtnDataProtectionTab();
    }


    /**
     * On key up power tab.
     *
     * @param evt
     *            the evt
     */
    public void onKeyUpPowerTab(final AjaxBehaviorEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt value is null.");
        }

        final Object source = evt.getSource();
        if (source == null) {
            LOGGER.debug("Source value is null.");
            return;
        }
        // The source is cast to a PrimeFaces Calendar, so any other component causes a
        // ClassCastException.
        final String id = ((org.primefaces.component.calendar.Calendar) source).getId();
        if (id == null) {
            LOGGER.debug("Id value is null.");
            return;
        }

        // Only the stay-awake start and stop fields are checked. An empty value shows the warning
        // text as an alert.
        if ((id.equalsIgnoreCase("stayStart")) || (id.equalsIgnoreCase("stayStop"))) {
            if (((org.primefaces.component.calendar.Calendar) source).getValue() == null) {
                setAlertInHelpText(true);
                setHelpText(MaxviewUtil.getMsgNls().getString("stayAwakePeriodWarningText"));
                setErrorMessage(true);
            }
            else {
                setAlertInHelpText(false);
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
                setErrorMessage(false);
            }
        }
        // OK-button state is recomputed for every power tab calendar, not only the stay-awake
        // fields.
        setDisableControllerDlgOkBtnPowerMgtTab();
    }


    /**
     * On slide end.
     *
     * @param event
     *            the event
     */
    public void onSlideEnd(final SlideEndEvent event) {
        if (event == null) {
            LOGGER.trace("SlideEndEvent value is null.");
        }
        final FacesMessage message = new FacesMessage("Slide Ended", "Value: " + event.getValue());
        final FacesContext currentInstance = FacesContext.getCurrentInstance();
        if (currentInstance == null) {
            LOGGER.debug("current instance value is null.");
            return;
        }
        // A null client id adds the message as a global message rather than one tied to a
        // component.
        currentInstance.addMessage(null, message);
    }


    /**
     * Handles tab-change events and works out which help text, error state and context help key
     * to show for the selected tab, based on the adapter's capabilities and the current values.
     */
    public void onTabChange(TabChangeEvent event) {

        // Tab titles are compared with localised bundle strings, so every branch depends on the
        // title matching the bundle text exactly.
        String currentTab = event.getTab().getTitle();

        // This is re-read from the agent parameters on every tab change, so the flag follows the
        // current agent setting whenever a tab is selected.
        renderMNPDelay = JCRMAgentParameters.isEnableMNPDelay();

        // The connector style-sheet script runs for controller and connector nodes alike, before
        // any validation.
        if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connector"))) {
            PrimeFaces.current().executeScript("invokeConnectorStyleSheet()");
        }
        // Nodes of type "Connectors", in any case, take the connector-only branches at the end of
        // the method. Every other node is treated as a controller.
        if (!node.getType().equalsIgnoreCase("Connectors")) {
            // Recorded only for controller nodes. Tab changes on a connector node leave tabName as
            // it was.
            tabName = currentTab;
            String helpKey = "";
            // The node data must be a MaxViewNode whose helper is a ControllerHelper, or the casts
            // throw ClassCastException. The helper supplies the pending and active values that the
            // selections are compared with.
            ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node.getData()).getHelper();
            if (currentTab.equals(MaxviewUtil.getMsgNls().getString("outOfBandInterfaceTabName"))) {
            }
            // The current error flag chooses between two nearly parallel trees. In this first tree
            // no error is showing, so valid paths set help text and mostly leave the flag alone.
            // In the else tree an error is already showing, and most valid paths clear it with
            // setErrorMessage(false).
            if (!isErrorMessage()) {
                if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
                    if (adapter.supports(203)) {
                        // Only a duration that differs from the adapter's current value is
                        // examined here. An unchanged duration, or no support for 261, falls
                        // through to the read-request-size check.
                        if (adapter.supports(261)
                                && Integer.valueOf(getExpanderMinimumScanDuration()) != adapter
                                        .getExpanderMinimumScanDuration()) {
                            // The valid range is 0 up to the adapter's scan timeout, inclusive.
                            // Example: with a timeout of 60, values 0..60 are accepted, while 61
                            // or -1 shows the range message ending in " 60 seconds".
                            if (Integer.valueOf(getExpanderMinimumScanDuration()) <= adapter
                                    .getExpanderScanTimeout()
                                    && Integer.valueOf(getExpanderMinimumScanDuration()) >= 0) {
                                if (Integer.valueOf(getExpanderMinimumScanDuration()) != adapter
                                        .getExpanderMinimumScanDuration()) {
                                    // An in-range change still raises the error flag. Here the
                                    // flag carries a notice about the new duration rather than
                                    // blocking input, and the alert style stays off.
                                    setHelpText(MaxviewUtil.getMsgNls()
                                            .getString("expanderMinimumScanDurationWarningMessage"));
                                    setAlertInHelpText(false);
                                    setErrorMessage(true);
                                }
                            } else {
                                setHelpText(MaxviewUtil.getMsgNls().getString(
                                        "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                        + adapter.getExpanderScanTimeout() + " seconds");
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                            }
                        } else if (adapter.supports(271)) {
                            // The selected size is compared with the pending size when one exists.
                            // A pending value of "Not Applicable" makes the active size the
                            // reference instead. Any difference keeps OK enabled and shows the
                            // reboot warning.
                            if (((!ctlrHelper.getPendingMaximumReadRequestSize()
                                    .equalsIgnoreCase("Not Applicable")
                                    && !ctlrHelper.getPendingMaximumReadRequestSize()
                                            .equals(getMaximumReadRequestSize()))
                                    || (ctlrHelper.getPendingMaximumReadRequestSize()
                                            .equalsIgnoreCase("Not Applicable")
                                            && !ctlrHelper.getActiveMaximumReadRequestSize()
                                                    .equals(getMaximumReadRequestSize())))) {
                                setDisableOKButton(false);
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("maximumReadRequestSizeRebootWarningMessage"));
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                            } else {
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("ctlrPropertyDialogGeneralTabHelperTxt"));
                            }
                        } else {
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogGeneralTabHelperTxt"));
                        }
                    }
                }

                else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("dataProtect"))) {
                    // With no logical drives, the consistency-check fields are not validated on
                    // this tab and only the sanitize lock is considered.
                    if (adapter.supports(203) && adapter.getLogicalDriveCollection(null).size() > 0) {
                        // The delay accepts 0 through 30, plus "01" to "09" with a leading zero.
                        // "00", "31", empty text and any string containing a letter fail. A mode
                        // other than "Idle" passes without looking at the delay. The delay and
                        // mode strings are dereferenced here without a null check, so both must be
                        // non-null.
                        if ((getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                && !getConsistencyCheckDelayStr()
                                        .matches(".*[a-zA-Z].*"))
                                || !getConsistencyCheckModeStr()
                                        .equalsIgnoreCase("Idle")) {
                            // The parallel count accepts 1 through 16, plus "01" to "09". "0",
                            // "00", "17" and empty text are rejected.
                            if (!getParallelConsistencyCheckCountStr().equals("0")
                                    && getParallelConsistencyCheckCountStr()
                                            .matches("[1-9]|1[0-6]|0[1-9]")) {
                                // The expander range check is repeated on most tabs, so an
                                // out-of-range duration stays visible whichever tab is selected.
                                if (adapter.supports(261)
                                        && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter
                                                .getExpanderScanTimeout()
                                                || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                                    setHelpText(MaxviewUtil.getMsgNls().getString(
                                            "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                            + adapter.getExpanderScanTimeout() + " seconds");
                                    setAlertInHelpText(false);
                                    setErrorMessage(true);
                                } else if (adapter.supports(226)) {
                                    // "Not Applicable" means no change is pending, so the
                                    // selection is compared with the current sanitize lock.
                                    // Otherwise it is compared with the pending value. Any
                                    // difference shows the reboot notice.
                                    if (ctlrHelper.getSanitizeLockPendingValue()
                                            .equalsIgnoreCase("Not Applicable")) {
                                        if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
                                            setDisableOKButton(false);
                                            setHelpText(MaxviewUtil.getMsgNls()
                                                    .getString("sanitizeLockRebootMessage"));
                                            setAlertInHelpText(false);
                                            setErrorMessage(true);
                                            // Returning here skips the help-link update at the end
                                            // of the method, so the context help keeps the value
                                            // set for the previously selected tab. The OK button
                                            // stays enabled because a sanitize lock difference is
                                            // shown as a reboot notice, not an input error.
                                            return;
                                        } else {
                                            setErrorMessage(false);
                                            setAlertInHelpText(false);
                                            setHelpText(MaxviewUtil.getMsgNls().getString(
                                                    "ctlrPropertyDialogDataProtectTabHelperTxt"));
                                        }
                                    } else {
                                        if (!ctlrHelper.getSanitizeLockPendingValue()
                                                .equals(getSanitizeLockValue())) {
                                            setDisableOKButton(false);
                                            setHelpText(MaxviewUtil.getMsgNls()
                                                    .getString("sanitizeLockRebootMessage"));
                                            setAlertInHelpText(false);
                                            setErrorMessage(true);
                                            // Same early return as above: the help link is not
                                            // updated for this tab.
                                            return;
                                        } else {
                                            setErrorMessage(false);
                                            setAlertInHelpText(false);
                                            setHelpText(MaxviewUtil.getMsgNls().getString(
                                                    "ctlrPropertyDialogDataProtectTabHelperTxt"));
                                        }
                                    }
                                } else {
                                    // Without sanitize support only the default help text is set,
                                    // and the error flag is left as it was.
                                    setHelpText(MaxviewUtil.getMsgNls()
                                            .getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
                                    setAlertInHelpText(false);
                                }
                            } else {
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("invalidParallelConsistencyCheck"));
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                            }
                        } else {
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("invalidConsistencyCheckDelay"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                        }
                    } else if (adapter.supports(226)) {
                        if (ctlrHelper.getSanitizeLockPendingValue()
                                .equalsIgnoreCase("Not Applicable")) {
                            if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
                                setDisableOKButton(false);
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("sanitizeLockRebootMessage"));
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                                // Same early return as above: the help link is not updated for
                                // this tab.
                                return;
                            } else {
                                setErrorMessage(false);
                                setAlertInHelpText(false);
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
                            }
                        } else {
                            if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
                                setDisableOKButton(false);
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("sanitizeLockRebootMessage"));
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                                // Same early return as above: the help link is not updated for
                                // this tab.
                                return;
                            } else {
                                setErrorMessage(false);
                                setAlertInHelpText(false);
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
                            }
                        }
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
                        setAlertInHelpText(false);
                    }
                } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("performance"))) {
                    // Integer.parseInt throws NumberFormatException on non-numeric text. The
                    // emptiness test covers only the empty case, and a null value is not checked
                    // here.
                    if (!getMonitorAndPerformanceDelay().isEmpty()
                            && Integer.parseInt(getMonitorAndPerformanceDelay()) >= getMonitorAndPerformanceDelayMinValue()
                            && Integer.parseInt(getMonitorAndPerformanceDelay()) <= getMonitorAndPerformanceDelayMaxValue()) {
                        if (adapter.supports(261)
                                && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter
                                        .getExpanderScanTimeout()
                                        || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                            setHelpText(MaxviewUtil.getMsgNls().getString(
                                    "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                    + adapter.getExpanderScanTimeout() + " seconds");
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                        } else {
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogPerformanceTabHelperTxt"));
                            setAlertInHelpText(false);
                        }
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("invalidMonitorAndPerformanceDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    }
                } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connector"))) {
                    // The connector tab re-validates fields from every tab and shows only the
                    // first failure. The order is: monitor delay, consistency-check delay,
                    // parallel count, write cache bypass threshold, cache ratios, I2C address,
                    // expander scan duration. A null monitor delay skips its check. This tab title
                    // is compared ignoring case.
                    if (getMonitorAndPerformanceDelay() != null
                            && (getMonitorAndPerformanceDelay().isEmpty()
                                    || Integer.parseInt(getMonitorAndPerformanceDelay()) < getMonitorAndPerformanceDelayMinValue()
                                    || Integer.parseInt(
                                            getMonitorAndPerformanceDelay()) > getMonitorAndPerformanceDelayMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else if (getConsistencyCheckDelayStr() != null
                            && (!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                    || getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*"))
                            && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount() != 0
                            && (getParallelConsistencyCheckCountStr().equals("0")
                                    || !getParallelConsistencyCheckCountStr()
                                            .matches("[1-9]|1[0-6]|0[1-9]"))) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    }

                    else if (adapter.supports(208) && adapter.supports(50)
                            && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue()
                                    || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else if (adapter.supports(208) && adapter.supports(50)
                            && (((adapter.isCacheMemoryNotFullyBatteryBacked()
                                    && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
                                    && getWriteCacheRatio() != adapter.getWriteCachePercentage())
                                    || getReadCacheRatio() < 0) || getReadCacheRatio() > 100)) {
                        // The write share is taken as 100 minus the read ratio. Example: a read
                        // ratio of 30 gives a write share of 70; with a maximum write percentage
                        // of 50, the split-cache warning is shown followed by " 50". If the outer
                        // test matched but neither inner test does, the help text and flags stay
                        // as they were.
                        if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
                                && adapter.isCacheMemoryNotFullyBatteryBacked()
                                && (100 - getReadCacheRatio()) > adapter.getCacheRatioMaxWritePercentage()) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
                                    + adapter.getCacheRatioMaxWritePercentage());
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                        } else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                        }
                    } else if (isInvalidI2CAddress()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                        setAlertInHelpText(false);
                    }
                } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("cache"))) {
                    // The cache tab checks, in order: bypass threshold, cache ratios, expander
                    // scan duration.
                    if (adapter.supports(208) && adapter.supports(50)
                            && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue()
                                    || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else if (adapter.supports(208) && adapter.supports(50)
                            && (((adapter.isCacheMemoryNotFullyBatteryBacked()
                                    && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage())
                                    && getWriteCacheRatio() != adapter.getWriteCachePercentage())
                                    || getReadCacheRatio() < 0 || getReadCacheRatio() > 100)) {
                        if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
                                && adapter.isCacheMemoryNotFullyBatteryBacked()
                                && (100 - getReadCacheRatio()) > adapter.getCacheRatioMaxWritePercentage()) {
                            // Cache-ratio errors on the cache tab are the only place that disables
                            // the OK button. The early return also skips the help-link update at
                            // the end.
                            setDisableOKButton(true);
                            setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
                                    + adapter.getCacheRatioMaxWritePercentage());
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                            return;
                        } else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
                            setDisableOKButton(true);
                            setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                            // A read ratio outside 0..100 disables OK and returns before the
                            // help-link update, as in the split-cache case.
                            return;
                        } else {
                            setErrorMessage(false);
                            setAlertInHelpText(false);
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogCacheTabHelperTxt"));
                        }
                    } else if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogCacheTabHelperTxt"));
                        setAlertInHelpText(false);
                    }
                } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("powerManag"))) {
                    if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
                        setAlertInHelpText(false);
                    }
                }
                // This replaces the help text chosen above for the connector tab but leaves the
                // alert and error flags as they were. Without support for 235, the
                // reboot-after-mode-change text is appended after ". ".
                if (isSmartHBASupported()
                        && currentTab.equals(MaxviewUtil.getMsgNls().getString("connector"))) {
                    if (adapter.supports(235)) {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogConnectorTabHelperTxt") + ". "
                                + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                    }
                }
            } else {
                // Entered when an error is already showing. Valid paths here clear it, so
                // switching tabs after a correction removes the old message.
                if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
                    if (adapter.supports(203)) {
                        if (adapter.supports(261)
                                && Integer.valueOf(getExpanderMinimumScanDuration()) != adapter
                                        .getExpanderMinimumScanDuration()) {
                            if (Integer.valueOf(getExpanderMinimumScanDuration()) <= adapter
                                    .getExpanderScanTimeout()
                                    && Integer.valueOf(getExpanderMinimumScanDuration()) >= 0) {
                                if (Integer.valueOf(getExpanderMinimumScanDuration()) != adapter
                                        .getExpanderMinimumScanDuration()) {
                                    setHelpText(MaxviewUtil.getMsgNls()
                                            .getString("expanderMinimumScanDurationWarningMessage"));
                                    setAlertInHelpText(false);
                                    setErrorMessage(true);
                                }
                            } else {
                                setHelpText(MaxviewUtil.getMsgNls().getString(
                                        "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                        + adapter.getExpanderScanTimeout() + " seconds");
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                            }
                        } else if (adapter.supports(271)) {
                            // When the selected size equals the reference size, the help text and
                            // flags are not changed here.
                            if (!ctlrHelper.getPendingMaximumReadRequestSize()
                                    .equalsIgnoreCase("Not Applicable")) {
                                if (!ctlrHelper.getPendingMaximumReadRequestSize()
                                        .equals(getMaximumReadRequestSize())) {
                                    setDisableOKButton(false);
                                    setHelpText(MaxviewUtil.getMsgNls()
                                            .getString("maximumReadRequestSizeRebootWarningMessage"));
                                    setAlertInHelpText(false);
                                    setErrorMessage(true);
                                }
                            } else {
                                if (!ctlrHelper.getActiveMaximumReadRequestSize()
                                        .equals(getMaximumReadRequestSize())) {
                                    setDisableOKButton(false);
                                    setHelpText(MaxviewUtil.getMsgNls()
                                            .getString("maximumReadRequestSizeRebootWarningMessage"));
                                    setAlertInHelpText(false);
                                    setErrorMessage(true);
                                }
                            }
                        } else {
                            // A previous error is cleared only when neither the scan-duration path
                            // nor the read-request-size path applies.
                            setErrorMessage(false);
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogGeneralTabHelperTxt"));
                        }
                    }
                }

                else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("dataProtect"))) {
                    // Unlike the first tree, logical drives are not required to enter this block
                    // and the sanitize lock is not checked. The parallel count is checked only
                    // when the adapter has logical drives.
                    if (adapter.supports(203)) {
                        if ((getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                && !getConsistencyCheckDelayStr()
                                        .matches(".*[a-zA-Z].*"))
                                || !getConsistencyCheckModeStr()
                                        .equalsIgnoreCase("Idle")) {
                            if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount() != 0
                                    && (getParallelConsistencyCheckCountStr().equals("0")
                                            || !getParallelConsistencyCheckCountStr()
                                                    .matches("[1-9]|1[0-6]|0[1-9]"))) {
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("invalidParallelConsistencyCheck"));
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                            } else if (adapter.supports(261)
                                    && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter
                                            .getExpanderScanTimeout()
                                            || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                                setHelpText(MaxviewUtil.getMsgNls().getString(
                                        "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                        + adapter.getExpanderScanTimeout() + " seconds");
                                setAlertInHelpText(false);
                                setErrorMessage(true);
                            } else {
                                setErrorMessage(false);
                                setHelpText(MaxviewUtil.getMsgNls()
                                        .getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
                                setAlertInHelpText(false);
                            }
                        } else {
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("invalidConsistencyCheckDelay"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                        }

                    }
                } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("performance"))) {
                    if (!getMonitorAndPerformanceDelay().isEmpty()
                            && Integer.parseInt(getMonitorAndPerformanceDelay()) >= getMonitorAndPerformanceDelayMinValue()
                            && Integer.parseInt(getMonitorAndPerformanceDelay()) <= getMonitorAndPerformanceDelayMaxValue()) {
                        if (adapter.supports(261)
                                && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter
                                        .getExpanderScanTimeout()
                                        || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                            setHelpText(MaxviewUtil.getMsgNls().getString(
                                    "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                    + adapter.getExpanderScanTimeout() + " seconds");
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                        } else {
                            setErrorMessage(false);
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogPerformanceTabHelperTxt"));
                            setAlertInHelpText(false);
                        }
                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("invalidMonitorAndPerformanceDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    }
                } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connector"))) {
                    if (getMonitorAndPerformanceDelay() != null
                            && (getMonitorAndPerformanceDelay().isEmpty()
                                    || Integer.parseInt(getMonitorAndPerformanceDelay()) < getMonitorAndPerformanceDelayMinValue()
                                    || Integer.parseInt(
                                            getMonitorAndPerformanceDelay()) > getMonitorAndPerformanceDelayMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (getConsistencyCheckDelayStr() != null
                            && (!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                    || getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*"))
                            && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount() != 0
                            && (getParallelConsistencyCheckCountStr().equals("0")
                                    || !getParallelConsistencyCheckCountStr()
                                            .matches("[1-9]|1[0-6]|0[1-9]"))) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    }

                    else if (adapter.supports(208) && adapter.supports(50)
                            && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue()
                                    || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (adapter.supports(208) && adapter.supports(50)
                            && (((adapter.isCacheMemoryNotFullyBatteryBacked()
                                    && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage())
                                    && getWriteCacheRatio() != adapter.getWriteCachePercentage())
                                    || getReadCacheRatio() < 0 || getReadCacheRatio() > 100)) {
                        if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
                                && adapter.isCacheMemoryNotFullyBatteryBacked()
                                && (100 - getReadCacheRatio()) > adapter.getCacheRatioMaxWritePercentage()) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
                                    + adapter.getCacheRatioMaxWritePercentage());
                            setAlertInHelpText(false);
                            setErrorMessage(true);

                        } else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);

                        }
                    } else if (isInvalidI2CAddress()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                        setAlertInHelpText(false);
                        setErrorMessage(false);
                    }
                } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("cache"))) {
                    if (adapter.supports(208) && adapter.supports(50)
                            && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue()
                                    || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (adapter.supports(208) && adapter.supports(50)
                            && (((adapter.isCacheMemoryNotFullyBatteryBacked()
                                    && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage())
                                    && getWriteCacheRatio() != adapter.getWriteCachePercentage())
                                    || getReadCacheRatio() < 0 || getReadCacheRatio() > 100)) {
                        if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
                                && adapter.isCacheMemoryNotFullyBatteryBacked()
                                && (100 - getReadCacheRatio()) > adapter.getCacheRatioMaxWritePercentage()) {
                            setDisableOKButton(true);
                            setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
                                    + adapter.getCacheRatioMaxWritePercentage());
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                            return;

                        } else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
                            setDisableOKButton(true);
                            setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);
                            return;

                        } else {
                            setErrorMessage(false);
                            setAlertInHelpText(false);
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogCacheTabHelperTxt"));

                        }
                    } else if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else {
                        setErrorMessage(false);
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogCacheTabHelperTxt"));
                        setAlertInHelpText(false);

                    }
                } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("powerManag"))) {
                    if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else {
                        setErrorMessage(false);
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
                        setAlertInHelpText(false);

                    }
                }
                // With SmartHBA support, this tree re-runs every field check on any tab, not only
                // the connector tab, and then picks a message for the connector sub-tabs. The phy
                // link rate and PCIe data rate tabs are matched before pending discovery-protocol
                // changes, and those changes outrank the backplane help text. When nothing
                // matches, the messages set above remain.
                if (isSmartHBASupported()) {
                    if (getMonitorAndPerformanceDelay() != null
                            && (getMonitorAndPerformanceDelay().isEmpty()
                                    || Integer.parseInt(getMonitorAndPerformanceDelay()) < getMonitorAndPerformanceDelayMinValue()
                                    || Integer.parseInt(
                                            getMonitorAndPerformanceDelay()) > getMonitorAndPerformanceDelayMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (getConsistencyCheckDelayStr() != null
                            && (!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                    || getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*"))
                            && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount() != 0
                            && (getParallelConsistencyCheckCountStr().equals("0")
                                    || !getParallelConsistencyCheckCountStr()
                                            .matches("[1-9]|1[0-6]|0[1-9]"))) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    }

                    else if (adapter.supports(208) && adapter.supports(50)
                            && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue()
                                    || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (adapter.supports(208) && adapter.supports(50)
                            && (((adapter.isCacheMemoryNotFullyBatteryBacked()
                                    && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage())
                                    && getWriteCacheRatio() != adapter.getWriteCachePercentage())
                                    || getReadCacheRatio() < 0 || getReadCacheRatio() > 100)) {
                        if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
                                && adapter.isCacheMemoryNotFullyBatteryBacked()
                                && (100 - getReadCacheRatio()) > adapter.getCacheRatioMaxWritePercentage()) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
                                    + adapter.getCacheRatioMaxWritePercentage());
                            setAlertInHelpText(false);
                            setErrorMessage(true);

                        } else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                            setAlertInHelpText(false);
                            setErrorMessage(true);

                        }
                    } else if (isInvalidI2CAddress()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (adapter.supports(261)
                            && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
                                    || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString(
                                "expanderMinimumScanInvalidRangeWarningMessage") + " "
                                + adapter.getExpanderScanTimeout() + " seconds");
                        setAlertInHelpText(false);
                        setErrorMessage(true);

                    } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
                        // Mode sub-tab: with support for 235 the plain connector help is shown and
                        // the flags are cleared.
                        if (adapter.supports(235)) {
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                            setAlertInHelpText(false);
                            setErrorMessage(false);
                        } else {
                            setHelpText(MaxviewUtil.getMsgNls()
                                    .getString("ctlrPropertyDialogConnectorTabHelperTxt")
                                    + ". "
                                    + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                            // The alert style is switched on only for reboot notices on connector
                            // sub-tabs.
                            setAlertInHelpText(true);
                            setErrorMessage(true);
                        }
                    } else if (currentTab
                            .equals(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"))) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
                        setAlertInHelpText(false);
                        setErrorMessage(false);
                    } else if (currentTab
                            .equals(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"))) {
                        // The PCIe reboot notice appears only when data-rate changes are queued
                        // and the OK button is enabled. Otherwise the plain tab help is shown and
                        // the flags are cleared.
                        if (pcieDataRateArguments.size() > 0 && !isDisableOKButton()) {
                            setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
                            setAlertInHelpText(true);
                            setErrorMessage(true);
                        } else {
                            setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
                            setAlertInHelpText(false);
                            setErrorMessage(false);
                        }
                    } else if (discoveryProtocolArguments.size() > 0 && isConnectorTargetCountChanged()) {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("discoveryProtocolAndTragetCountRebootMessage"));
                        setAlertInHelpText(true);
                        setErrorMessage(true);
                    } else if (discoveryProtocolArguments.size() > 0 && !isConnectorTargetCountChanged()) {
                        setHelpText(MaxviewUtil.getMsgNls()
                                .getString("discoveryProtocolRebootMessage"));
                        setAlertInHelpText(true);
                        setErrorMessage(true);
                    } else if (currentTab
                            .equals(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
                        setAlertInHelpText(false);
                        setErrorMessage(false);
                    }
                }
            }

            // The general, data protection and power management tabs get a help key only with
            // support for 203. Otherwise helpKey keeps its initial value, as it does for any tab
            // not listed here, unless the SmartHBA connector rule below sets one.
            if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
                if (adapter.supports(203)) {
                    helpKey = MaxviewUtil.getMsgNls()
                            .getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab");
                }
            } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("dataProtect"))) {
                if (adapter.supports(203)) {
                    helpKey = MaxviewUtil.getMsgNls()
                            .getString("contextHelpKeyCtlrSetPropertiesDialogSmartDataProtectTab");
                }
            } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("powerManag"))) {
                if (adapter.supports(203)) {
                    helpKey = MaxviewUtil.getMsgNls()
                            .getString("contextHelpKeyCtlrSetPropertiesDialogSmartPowerMngtTab");
                }
            } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("performance"))) {
                helpKey = MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeyCtlrSetPropertiesDialogPerformanceTab");
            } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("cache"))) {
                helpKey = MaxviewUtil.getMsgNls()
                        .getString("contextHelpKeyCtlrSetPropertiesDialogCacheTab");
            }
            if (isSmartHBASupported()
                    && currentTab.equals(MaxviewUtil.getMsgNls().getString("connector"))) {
                // The selected connector sub-tab decides the help key, and an unrecognised sub-tab
                // falls back to the connector key. The phy link rate and PCIe data rate sub-tabs
                // use their own title bundle value as the key.
                if (getCurrentSubTab()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
                    helpKey = MaxviewUtil.getMsgNls()
                            .getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab");
                } else if (getCurrentSubTab()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
                    helpKey = MaxviewUtil.getMsgNls()
                            .getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab");
                } else if (getCurrentSubTab()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"))) {
                    helpKey = MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate");
                } else if (getCurrentSubTab()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"))) {
                    helpKey = MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate");
                } else {
                    helpKey = MaxviewUtil.getMsgNls()
                            .getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab");
                }
            }
            // Reached on every controller path except the early returns above, so the help link
            // follows the tab only when no blocking or reboot case returned first.
            setContextHelpURLName(helpKey);
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls()
                    .getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));
            // Without support for 235, changing the mode is shown as needing a reboot, with the
            // alert style and the error flag set.
            if (adapter.supports(235)) {
                setHelpText(MaxviewUtil.getMsgNls()
                        .getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            } else {
                setHelpText(
                        MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt")
                                + ". "
                                + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
        } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
            // On a connector node the general tab uses its own title value as the help key.
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("general"));
            // The PCIe reboot notice here follows the same rule as on the controller side: queued
            // changes and an enabled OK button.
            if (pcieDataRateArguments.size() > 0 && !isDisableOKButton()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            } else {
                setHelpText(MaxviewUtil.getMsgNls()
                        .getString("connectorPropertyDialogGeneralTabHelperTxt"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }
        } else {
            // Every other connector-node tab, including the phy link and PCIe tabs, gets the
            // backplane help key. When no discovery change is pending and the tab is not the
            // backplane tab, the help text and flags are left unchanged.
            setContextHelpURLName(MaxviewUtil.getMsgNls()
                    .getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab"));
            if (discoveryProtocolArguments.size() > 0 && isConnectorTargetCountChanged()) {
                setHelpText(MaxviewUtil.getMsgNls()
                        .getString("discoveryProtocolAndTragetCountRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            } else if (discoveryProtocolArguments.size() > 0 && !isConnectorTargetCountChanged()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            } else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
                setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
                setAlertInHelpText(false);
                setErrorMessage(false);

            }
        }

    }


	public void pcieDataRateChangeListener(ValueChangeEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		// Re-renders the OK button so the enable state set below reaches the page.
		PrimeFaces.current().ajax().update("@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])");
		SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		String id = null;
		String actualID= null;
		Object connectorName = null;
		Object source = event.getSource();
		if (source == null) {
			LOGGER.debug("source value is null.");
			return;
		}
		id = ((HtmlSelectOneMenu) source).getClientId();
		actualID= ((HtmlSelectOneMenu) source).getId();
		connectorName = ((UIInput) source).getAttributes().get("connectorName");
		int connectorIndex = 0;
		// the connector index is taken from the client id, at the fifth or else the fourth segment
		try{
			connectorIndex = Integer.parseInt(id.split("_")[4]);
		}catch(NumberFormatException e){
			connectorIndex = Integer.parseInt(id.split("_")[3]);
			LOGGER.error("Exception occured while retriving the index from the id",e);
		}
		populatePCIeDataRate(connectors, connectorName.toString());
		// populatePCIeDataRate rebuilds the list just before this lookup, so the index parsed from
		// the client id must follow the list order of the adapter's connectors.
		String currentPCIeDataRate = pcieDataRateList.get(connectorIndex).getValue();
		if (!currentPCIeDataRate.equalsIgnoreCase((String) event.getNewValue())) {
			setPcieDataRateChanged(true);
			setDisableOKButton(false);
			if(actualID!=null && actualID.equalsIgnoreCase("conID")){
			 // Only the menu whose component id is "conID" records a pending rate, keyed by
			 // connector ID; a later change to the same connector overwrites it.
			 pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(connectorIndex).getConnectorID()),(String)event.getNewValue());
			}
			// The reboot notice stays while any connector has a pending rate, not only this one.
			if(pcieDataRateArguments.size() > 0){
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
				setAlertInHelpText(true);
				setErrorMessage(true);
			}else{
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
				setAlertInHelpText(false);
				setErrorMessage(false);
			}
			
		}else{
			// Choosing the current rate again drops this connector's pending entry.
			if(pcieDataRateArguments.containsKey(String.valueOf(pcieDataRateList.get(connectorIndex).getConnectorID()))){
				pcieDataRateArguments.remove(String.valueOf(pcieDataRateList.get(connectorIndex).getConnectorID()));
			}
			if(pcieDataRateArguments.size() == 0){
				setErrorMessage(false);
				setAlertInHelpText(false);
				 if(node.getType().equalsIgnoreCase("Connectors")){
				   setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
			   }else{
				   setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
			   }
			}
		}
		if(pcieDataRateArguments.size() == 0){
			setPcieDataRateChanged(false);
		}
		updateConnectorPendingChanges();
	}


    /**
     * Rebuilds the connector rows from the given set, in the set's iteration order. On null only a
     * trace is logged, and connectorList, connectorModeChange and the tooltip keep their earlier
     * values. An empty set clears connectorList and connectorModeChange and adds no rows.
     */
    private void populateConnectorListForSmart(SortedSet<SASConnector> connectors) {
    if (connectors == null) {
        LOGGER.trace("connectors is null");
    }else{
	// The given set itself is iterated, not a copy.
	setDisableAllConnectorMode(true);

	final Iterator<SASConnector> connectorsItr;
	SASConnector connector = null;

	short connectorID = 0;
	connectorList.clear();
	connectorModeChange.clear();

	connectorsItr = connectors.iterator();

	// The array is static, so these three names are shared by every instance and rewritten on each
	// call.
	connectorModeValues[0] = "RAID";
	connectorModeValues[1] = "HBA";
	connectorModeValues[2] = "Mixed";

	// Get the boot device connector name
	if (null != adapter.getPhysicalDeviceBootTypeConnectorName()) {
	    setControllerConfiguredWithBootDevice(true);
	} else {
	    setControllerConfiguredWithBootDevice(false);
	}

	// Get the OS Partition connector name
	if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()) {
	    setControllerConfiguredWithPartitionedDevice(true);
	} else {
	    setControllerConfiguredWithPartitionedDevice(false);
	}

	// Disable the all raid mode if the controller is configured with
	// boot or partitioned device.
	if (isConnectorConfiguredWithBootableDevice() && isControllerConfiguredWithPartitionedDevice()) {
	    setAllControllerModeRaidModeDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
		    "allControllerModeRaidModePartitionAndBootDeviceDisabledTooltip"));
	} else if (isConnectorConfiguredWithBootableDevice()) {
	    setAllControllerModeRaidModeDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
		    "allControllerModeRaidModeBootDeviceDisabledTooltip"));
	} else if (isControllerConfiguredWithPartitionedDevice()) {
	    setAllControllerModeRaidModeDisabledReasonTooltip(MaxviewUtil.getMsgNls().getString(
		    "allControllerModeRaidModePartitionDisabledTooltip"));
	} else {
	    setAllControllerModeRaidModeDisabledReasonTooltip("");
	}

	// populate connector list
	while (null != connectorsItr && connectorsItr.hasNext()) {

	    connector = connectorsItr.next();
	    // Both lists are rebuilt for every connector and are filled even for a connector that does
	    // not hold the device. They are only handed to a ControllerConnector when the matching
	    // device flag is set.
	    final ArrayList<String> connectorModeListWithBootDevice = new ArrayList<String>();
	    final ArrayList<String> connectorModeListWithOSPartition = new ArrayList<String>();
	    // Populate the combobox model based on connector modes for
	    // boot device.
	    if (null != adapter.getPhysicalDeviceBootTypeConnectorName()) {

		// Names are compared ignoring case. The connector holding the boot device is never offered
		// RAID: HBA gives [HBA, Mixed], Mixed gives [Mixed] plus HBA when phy information is
		// known, and any other mode gives an empty list.
		if (adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
		    connectorConfiguredWithBootableDevice = true;
		    if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
			    "HBA")) {
			if (connectorModeListWithBootDevice.add("HBA")) {
			    LOGGER.trace("Added the element");
			}

			if (connectorModeListWithBootDevice.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}

		    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
			    .equalsIgnoreCase("Mixed")) {
			if (connectorModeListWithBootDevice.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			// If phy information present add HBA mode
			if (!adapter.isConnectorPhyInformationUnknown()) {
			    if (connectorModeListWithBootDevice.add("HBA")) {
				LOGGER.trace("Added the element");
			    }
			}
		    }
		} else {
		    // A connector without the boot device lists its current mode first, then the others.
		    // HBA is left out when phy information is unknown, except when HBA is already the
		    // current mode.
		    if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
			    "HBA")) {

			if (connectorModeListWithBootDevice.add("HBA")) {
			    LOGGER.trace("Added the element");
			}

			if (connectorModeListWithBootDevice.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeListWithBootDevice.add("RAID")) {
			    LOGGER.trace("Added the element");
			}

		    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
			    .equalsIgnoreCase("Mixed")) {
			if (connectorModeListWithBootDevice.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (!adapter.isConnectorPhyInformationUnknown()) {
			    if (connectorModeListWithBootDevice.add("HBA")) {
				LOGGER.trace("Added the element");
			    }
			}
			if (connectorModeListWithBootDevice.add("RAID")) {
			    LOGGER.trace("Added the element");
			}

		    } else {
			if (connectorModeListWithBootDevice.add("RAID")) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeListWithBootDevice.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (!adapter.isConnectorPhyInformationUnknown()) {
			    if (connectorModeListWithBootDevice.add("HBA")) {
				LOGGER.trace("Added the element");
			    }
			}
		    }

		}
	    } else {
		connectorConfiguredWithBootableDevice = false;
	    }

	    // Populate the combobox model based on connector modes for OS
	    // partition.
	    if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()) {
		// Same rules as the boot-device list above, keyed on the OS partition connector name.
		if (adapter.getPhysicalDeviceOSPartitionConnectorName()
			.equalsIgnoreCase(connector.getConnectorName())) {
		    connectorConfiguredWithPartitionedDevice = true;
		    if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
			    "HBA")) {

			if (connectorModeListWithOSPartition.add("HBA")) {
			    LOGGER.trace("Added the element");
			}

			if (connectorModeListWithOSPartition.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}

		    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
			    .equalsIgnoreCase("Mixed")) {
			if (connectorModeListWithOSPartition.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (!adapter.isConnectorPhyInformationUnknown()) {
			    if (connectorModeListWithOSPartition.add("HBA")) {
				LOGGER.trace("Added the element");
			    }
			}
		    }
		} else {
		    if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
			    "HBA")) {

			if (connectorModeListWithOSPartition.add("HBA")) {
			    LOGGER.trace("Added the element");
			}

			if (connectorModeListWithOSPartition.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeListWithOSPartition.add("RAID")) {
			    LOGGER.trace("Added the element");
			}

		    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
			    .equalsIgnoreCase("Mixed")) {
			if (connectorModeListWithOSPartition.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (!adapter.isConnectorPhyInformationUnknown()) {
			    if (connectorModeListWithOSPartition.add("HBA")) {
				LOGGER.trace("Added the element");
			    }
			}
			if (connectorModeListWithOSPartition.add("RAID")) {
			    LOGGER.trace("Added the element");
			}

		    } else {
			if (connectorModeListWithOSPartition.add("RAID")) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeListWithOSPartition.add("Mixed")) {
			    LOGGER.trace("Added the element");
			}
			if (!adapter.isConnectorPhyInformationUnknown()) {
			    if (connectorModeListWithOSPartition.add("HBA")) {
				LOGGER.trace("Added the element");
			    }
			}
		    }

		}
	    } else {
		connectorConfiguredWithPartitionedDevice = false;
	    }

	    // The ID is only used in the row label.
	    connectorID = connector.getConnectorID();
	    ArrayList<String> connectorModeListForControllerWithEncryptionSupport = new ArrayList<String>();

	    // Feature 234 decides whether the connector's own dual domain path flag reaches its
	    // ControllerConnector. In the other branch the flag passed to the row is always false.
	    if (adapter.supports(234)) {

		// The match on "thor" is case-insensitive and can occur anywhere in the extended
		// controller name.
		if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {

		    // Controllers supporting feature 222 offer mode choices
		    // built from the current connector mode.
		    if (adapter.supports(222)) {

			if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
				.equalsIgnoreCase("HBA")) {
			    connectorModeListForControllerWithEncryptionSupport.clear();

			    if (connectorModeListForControllerWithEncryptionSupport.add("HBA")) {
				LOGGER.trace("Added the element");
			    }

			    if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				LOGGER.trace("Added the element");
			    }

			    // RAID is offered only when the connector holds neither the boot device nor the OS
			    // partition. A null connector name from the adapter counts as not holding that
			    // device.
			    if (((null == adapter.getPhysicalDeviceBootTypeConnectorName()) || (!adapter
				    .getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
					    connector.getConnectorName())))
				    && ((null == adapter.getPhysicalDeviceOSPartitionConnectorName()) || (!adapter
				    .getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
					    connector.getConnectorName())))) {
				if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
				    LOGGER.trace("Added the element");
				}
			    }

			} else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
				.equalsIgnoreCase("Mixed")) {
			    connectorModeListForControllerWithEncryptionSupport.clear();
			    // With a crypto officer password configured and all other
			    // connectors in HBA mode, HBA is not offered.

			    if (adapter.supports(222)
				    && adapter.isEncryptionCryptoOfficerPasswordConfigured()
				    && isAllConnectorsAreInHBAModeExceptOne()) {

				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}

				if (((null == adapter.getPhysicalDeviceBootTypeConnectorName()) || (!adapter
					.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))
					&& ((null == adapter.getPhysicalDeviceOSPartitionConnectorName()) || (!adapter
					.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
					LOGGER.trace("Added the element");
				    }
				}
			    } else {
				// Otherwise the order is Mixed, then HBA when phy information is known, then RAID
				// under the same boot and partition test.
				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}
				// If phy information present add HBA mode
				if (!adapter.isConnectorPhyInformationUnknown()) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("HBA")) {
					LOGGER.trace("Added the element");
				    }
				}

				if (((null == adapter.getPhysicalDeviceBootTypeConnectorName()) || (!adapter
					.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))
					&& ((null == adapter.getPhysicalDeviceOSPartitionConnectorName()) || (!adapter
					.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
					LOGGER.trace("Added the element");
				    }
				}

			    }
			} else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
				.equalsIgnoreCase("RAID")) {

			    connectorModeListForControllerWithEncryptionSupport.clear();

			    // Under the same condition a RAID connector is offered RAID and Mixed but never
			    // HBA. RAID is not gated on boot or partition here because it is the current mode.
			    if (adapter.supports(222)
				    && adapter.isEncryptionCryptoOfficerPasswordConfigured()
				    && isAllConnectorsAreInHBAModeExceptOne()) {

				if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
				    LOGGER.trace("Added the element");
				}
				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}

			    } else {

				// Otherwise the order is RAID, then HBA when phy information is known, then Mixed.
				if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
				    LOGGER.trace("Added the element");
				}
				// If phy information present add HBA mode
				if (!adapter.isConnectorPhyInformationUnknown()) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("HBA")) {
					LOGGER.trace("Added the element");
				    }
				}

				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}

			    }

			}

			// The label joins the localized "connector" text, the ID and the name. For example, ID
			// 2 and name "CN1" give "<connector text> 2 (CN1)". In this branch the row always
			// carries the current mode with false.
			connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				+ connectorID + " (" + connector.getConnectorName() + ")",
				MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				connectorModeListForControllerWithEncryptionSupport);

			connectorUtil.setEncryptionConfigured(true);

		    } else {

			// Boot device and partitioned connectors get their
			// restricted mode lists.
			if (null != adapter.getPhysicalDeviceBootTypeConnectorName()
				&& connectorConfiguredWithBootableDevice) {
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithBootDevice);

			    connectorUtil.setContainsBootableDevice(true);

			} else if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()
				&& connectorConfiguredWithPartitionedDevice) {

			    // Disable the OS partition associated connector
			    // mode switching.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithOSPartition);

			    connectorUtil.setContainsPartitionedDevice(true);

			} else {

			    // A connector holding neither device is built without a mode list.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);

			}
		    }

		    // Each connector adds exactly one entry to connectorList, connectorModeChange and
		    // dualPathList, in the same order.
		    connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
		    connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());
		    if (connectorList.add(connectorUtil)) {
			LOGGER.trace("Added the element");
		    }
		    if (connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector
			    .getFunctionalMode()))) {
			LOGGER.trace("Added the element");
		    }
		    if (dualPathList.add(connector.isConnectorIsInDualDomainPath())) {
			LOGGER.trace("Added the element");
		    }

		} else {
		    // For thor, a pending functional mode that differs from
		    // the current one is a mode change.
		    if (connector.getFunctionalMode() == connector.getPendingFunctionalMode()) {
			if (null != adapter.getPhysicalDeviceBootTypeConnectorName()
				&& connectorConfiguredWithBootableDevice) {

			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithBootDevice);

			    connectorUtil.setContainsBootableDevice(true);

			} else if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()
				&& connectorConfiguredWithPartitionedDevice) {

			    // Disable the OS partition associated connector
			    // mode switching.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithOSPartition);

			    connectorUtil.setContainsPartitionedDevice(true);

			} else {
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);

			}
			connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
			connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());
			if (connectorList.add(connectorUtil)) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector
				.getFunctionalMode()))) {
			    LOGGER.trace("Added the element");
			}
			if (dualPathList.add(connector.isConnectorIsInDualDomainPath())) {
			    LOGGER.trace("Added the element");
			}

		    } else {

			if (null != adapter.getPhysicalDeviceBootTypeConnectorName()
				&& connectorConfiguredWithBootableDevice) {

			    // When the pending mode differs, the boot-device row and the plain row carry the
			    // pending mode with true. The partition row still carries the current mode with
			    // false. connectorModeChange records the pending mode in all three cases.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getPendingFunctionalMode()),
				    true, connectorModeListWithBootDevice);

			    connectorUtil.setContainsBootableDevice(true);

			} else if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()
				&& connectorConfiguredWithPartitionedDevice) {

			    // Disable the OS partition associated connector
			    // mode switching.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithOSPartition);

			    connectorUtil.setContainsPartitionedDevice(true);

			} else {

			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getPendingFunctionalMode()),
				    true);

			}
			connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
			connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());
			if (connectorList.add(connectorUtil)) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector
				.getPendingFunctionalMode()))) {
			    LOGGER.trace("Added the element");
			}
			if (dualPathList.add(connector.isConnectorIsInDualDomainPath())) {
			    LOGGER.trace("Added the element");
			}
		    }
		}
	    } else {
		// Without feature 234 the connector is never shown as dual
		// domain path.
		if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {

		    // The mode lists here follow the same rules as in the feature 234 branch above; only
		    // the dual domain path handling differs.
		    if (adapter.supports(222)) {
			if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
				.equalsIgnoreCase("HBA")) {
			    connectorModeListForControllerWithEncryptionSupport.clear();

			    if (connectorModeListForControllerWithEncryptionSupport.add("HBA")) {
				LOGGER.trace("Added the element");
			    }

			    if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				LOGGER.trace("Added the element");
			    }

			    if (((null == adapter.getPhysicalDeviceBootTypeConnectorName()) || (!adapter
				    .getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
					    connector.getConnectorName())))
				    && ((null == adapter.getPhysicalDeviceOSPartitionConnectorName()) || (!adapter
				    .getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
					    connector.getConnectorName())))) {
				if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
				    LOGGER.trace("Added the element");
				}
			    }
			} else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
				.equalsIgnoreCase("Mixed")) {
			    connectorModeListForControllerWithEncryptionSupport.clear();
			    // With a crypto officer password configured and all other
			    // connectors in HBA mode, HBA is not offered.

			    if (adapter.supports(222)
				    && adapter.isEncryptionCryptoOfficerPasswordConfigured()
				    && isAllConnectorsAreInHBAModeExceptOne()) {

				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}

				if (((null == adapter.getPhysicalDeviceBootTypeConnectorName()) || (!adapter
					.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))
					&& ((null == adapter.getPhysicalDeviceOSPartitionConnectorName()) || (!adapter
					.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
					LOGGER.trace("Added the element");
				    }
				}

			    } else {
				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}
				// If phy information present add HBA mode
				if (!adapter.isConnectorPhyInformationUnknown()) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("HBA")) {
					LOGGER.trace("Added the element");
				    }
				}

				if (((null == adapter.getPhysicalDeviceBootTypeConnectorName()) || (!adapter
					.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))
					&& ((null == adapter.getPhysicalDeviceOSPartitionConnectorName()) || (!adapter
					.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
						connector.getConnectorName())))) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
					LOGGER.trace("Added the element");
				    }
				}

			    }

			} else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
				.equalsIgnoreCase("RAID")) {

			    connectorModeListForControllerWithEncryptionSupport.clear();
			    if (adapter.supports(222)
				    && adapter.isEncryptionCryptoOfficerPasswordConfigured()
				    && isAllConnectorsAreInHBAModeExceptOne()) {

				if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
				    LOGGER.trace("Added the element");
				}
				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}

			    } else {

				if (connectorModeListForControllerWithEncryptionSupport.add("RAID")) {
				    LOGGER.trace("Added the element");
				}
				// If phy information present add HBA mode
				if (!adapter.isConnectorPhyInformationUnknown()) {
				    if (connectorModeListForControllerWithEncryptionSupport.add("HBA")) {
					LOGGER.trace("Added the element");
				    }
				}

				if (connectorModeListForControllerWithEncryptionSupport.add("Mixed")) {
				    LOGGER.trace("Added the element");
				}

			    }

			}

			connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				+ connectorID + " (" + connector.getConnectorName() + ")",
				MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				connectorModeListForControllerWithEncryptionSupport);

			connectorUtil.setEncryptionConfigured(true);

		    } else {

			// Boot device and partitioned connectors get their
			// restricted mode lists.
			if (null != adapter.getPhysicalDeviceBootTypeConnectorName()
				&& connectorConfiguredWithBootableDevice) {
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithBootDevice);

			    connectorUtil.setContainsBootableDevice(true);

			} else if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()
				&& connectorConfiguredWithPartitionedDevice) {

			    // Disable the OS partition associated connector
			    // mode switching.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithOSPartition);

			    connectorUtil.setContainsPartitionedDevice(true);

			} else {

			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);

			}
		    }
		    // The ControllerConnector gets false here, but dualPathList still records the
		    // connector's own flag.
		    connectorUtil.setConnectorDualDomainPath(false);
		    connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());
		    if (connectorList.add(connectorUtil)) {
			LOGGER.trace("Added the element");
		    }
		    if (connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector
			    .getFunctionalMode()))) {
			LOGGER.trace("Added the element");
		    }
		    if (dualPathList.add(connector.isConnectorIsInDualDomainPath())) {
			LOGGER.trace("Added the element");
		    }

		} else {
		    // A pending functional mode that differs from the current
		    // one is a mode change.
		    if (connector.getFunctionalMode() == connector.getPendingFunctionalMode()) {
			if (null != adapter.getPhysicalDeviceBootTypeConnectorName()
				&& connectorConfiguredWithBootableDevice) {

			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithBootDevice);

			    connectorUtil.setContainsBootableDevice(true);

			} else if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()
				&& connectorConfiguredWithPartitionedDevice) {

			    // Disable the OS partition associated connector
			    // mode switching.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithOSPartition);

			    connectorUtil.setContainsPartitionedDevice(true);

			} else {
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);

			}

			connectorUtil.setConnectorDualDomainPath(false);
			connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());
			if (connectorList.add(connectorUtil)) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector
				.getFunctionalMode()))) {
			    LOGGER.trace("Added the element");
			}
			if (dualPathList.add(connector.isConnectorIsInDualDomainPath())) {
			    LOGGER.trace("Added the element");
			}

		    } else {

			if (null != adapter.getPhysicalDeviceBootTypeConnectorName()
				&& connectorConfiguredWithBootableDevice) {

			    // In this branch the boot-device row and the plain row carry the current mode with
			    // true, and the partition row carries it with false. connectorModeChange still
			    // records the pending mode.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), true,
				    connectorModeListWithBootDevice);

			    connectorUtil.setContainsBootableDevice(true);

			} else if (null != adapter.getPhysicalDeviceOSPartitionConnectorName()
				&& connectorConfiguredWithPartitionedDevice) {

			    // Disable the OS partition associated connector
			    // mode switching.
			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
				    connectorModeListWithOSPartition);

			    connectorUtil.setContainsPartitionedDevice(true);

			} else {

			    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " "
				    + connectorID + " (" + connector.getConnectorName() + ")",
				    MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()), true);

			}
			connectorUtil.setConnectorDualDomainPath(false);
			connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());
			if (connectorList.add(connectorUtil)) {
			    LOGGER.trace("Added the element");
			}
			if (connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector
				.getPendingFunctionalMode()))) {
			    LOGGER.trace("Added the element");
			}
			if (dualPathList.add(connector.isConnectorIsInDualDomainPath())) {
			    LOGGER.trace("Added the element");
			}
		    }
		}

	    }
	    // Count connectors that are or will be in HBA mode
	    if (connector.getFunctionalMode() == 1 || connector.getPendingFunctionalMode() == 1) {
		// Math.addExact throws ArithmeticException instead of wrapping past Integer.MAX_VALUE. A
		// connector counts once even when both its current and pending modes match the test.
		hbaConnectorCount.set(Math.addExact(hbaConnectorCount.get(), 1));
	    }
	}
    }
    }


    /**
     * Fills the list of PCIe data rate entries for connectors, either for a single connector node or for a
     * set of connectors, and updates the shared PCIe data rate state.
     */
    private void populatePCIeDataRate(SortedSet<SASConnector> connectors, String connectorName) {
        // Returns before the node type is checked, so even a single connector node is skipped when
        // the set is null, and no state is reset.
        if (connectors == null) {
            LOGGER.trace("connectors is null");
            return;
        }

        // A null name is only logged. It selects the append path below instead of the refresh
        // path.
        if (connectorName == null) {
            LOGGER.trace("connectorName is null");
        }

        if (node.getType().equalsIgnoreCase("Connectors")) {

            // A "Connectors" node must carry a MaxViewNode whose raid object is a SASConnector,
            // otherwise the casts throw ClassCastException. This branch ignores the connectors set
            // apart from the null check above.
            SASConnector sasCon = (SASConnector) ((MaxViewNode) node.getData()).getRaidObject();

            short connectorID = sasCon.getConnectorID();
            List<String> newAllowedConnectorPCIeDataRates = new ArrayList<>();

            // By default selecting the independent option
            setSelectedPCIeDataRate("Independent");

            // A rate is offered when its feature is supported and either the allowed string
            // contains its digit or the maximum rate equals it. Because contains() is a substring
            // test, an allowed string of "3,4" offers 3 and 4, and a maximum of 5 adds 5 as well
            // when its feature is supported. Rates are always added in ascending order 3, 4, 5. A
            // null or "Not Available" allowed string falls back to the maximum-only test. A
            // location that is neither Internal nor External gets an empty list.
            if (adapter.supports(307)) {
                if (sasCon.getConnectorLocation().equalsIgnoreCase("Internal")) {
                    if (adapter.supports(308)) {
                        if ((sasCon.getAllowedConnectorInternalPCIeDataRate() != null
                                && !sasCon.getAllowedConnectorInternalPCIeDataRate().equalsIgnoreCase("Not Available")
                                && sasCon.getAllowedConnectorInternalPCIeDataRate().contains(String.valueOf(3)))
                                || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                        .equalsIgnoreCase(String.valueOf(3))) {
                            if (newAllowedConnectorPCIeDataRates
                                    .add(MaxviewUtil.getPCIeDataRateInString(3, adapter))) {
                                LOGGER.trace("Added the elemet");
                            }
                        }
                    }

                    if (adapter.supports(309)) {
                        if ((sasCon.getAllowedConnectorInternalPCIeDataRate() != null
                                && !sasCon.getAllowedConnectorInternalPCIeDataRate().equalsIgnoreCase("Not Available")
                                && sasCon.getAllowedConnectorInternalPCIeDataRate().contains(String.valueOf(4)))
                                || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                        .equalsIgnoreCase(String.valueOf(4))) {
                            if (newAllowedConnectorPCIeDataRates
                                    .add(MaxviewUtil.getPCIeDataRateInString(4, adapter))) {
                                LOGGER.trace("Added the elemet");
                            }
                        }
                    }

                    if (adapter.supports(310)) {
                        if ((sasCon.getAllowedConnectorInternalPCIeDataRate() != null
                                && !sasCon.getAllowedConnectorInternalPCIeDataRate().equalsIgnoreCase("Not Available")
                                && sasCon.getAllowedConnectorInternalPCIeDataRate().contains(String.valueOf(5)))
                                || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                        .equalsIgnoreCase(String.valueOf(5))) {
                            if (newAllowedConnectorPCIeDataRates
                                    .add(MaxviewUtil.getPCIeDataRateInString(5, adapter))) {
                                LOGGER.trace("Added the elemet");
                            }
                        }
                    }
                } else {
                    if (sasCon.getConnectorLocation().equalsIgnoreCase("External")) {
                        if (adapter.supports(311)) {
                            if ((sasCon.getAllowedConnectorExternalPCIeDataRate() != null
                                    && !sasCon.getAllowedConnectorExternalPCIeDataRate().equalsIgnoreCase("Not Available")
                                    && sasCon.getAllowedConnectorExternalPCIeDataRate().contains(String.valueOf(3)))
                                    || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                            .equalsIgnoreCase(String.valueOf(3))) {
                                if (newAllowedConnectorPCIeDataRates
                                        .add(MaxviewUtil.getPCIeDataRateInString(3, adapter))) {
                                    LOGGER.trace("Added the elemet");
                                }
                            }
                        }

                        if (adapter.supports(312)) {
                            if ((sasCon.getAllowedConnectorExternalPCIeDataRate() != null
                                    && !sasCon.getAllowedConnectorExternalPCIeDataRate().equalsIgnoreCase("Not Available")
                                    && sasCon.getAllowedConnectorExternalPCIeDataRate().contains(String.valueOf(4)))
                                    || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                            .equalsIgnoreCase(String.valueOf(4))) {
                                if (newAllowedConnectorPCIeDataRates
                                        .add(MaxviewUtil.getPCIeDataRateInString(4, adapter))) {
                                    LOGGER.trace("Added the elemet");
                                }
                            }
                        }

                        if (adapter.supports(313)) {
                            if ((sasCon.getAllowedConnectorExternalPCIeDataRate() != null
                                    && !sasCon.getAllowedConnectorExternalPCIeDataRate().equalsIgnoreCase("Not Available")
                                    && sasCon.getAllowedConnectorExternalPCIeDataRate().contains(String.valueOf(5)))
                                    || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                            .equalsIgnoreCase(String.valueOf(5))) {
                                if (newAllowedConnectorPCIeDataRates
                                        .add(MaxviewUtil.getPCIeDataRateInString(5, adapter))) {
                                    LOGGER.trace("Added the elemet");
                                }
                            }
                        }
                    }
                }
            }

            String newConfigurablePCIeDataRateValue;
            // A pending rate takes precedence over the maximum. When the pending rate maps to
            // "Unknown", the current maximum is shown instead.
            if (!MaxviewUtil.getPCIeDataRateInString(sasCon.getMaximumPendingPCIeDataRate(), adapter)
                    .equalsIgnoreCase("Unknown")) {
                newConfigurablePCIeDataRateValue = MaxviewUtil.getPCIeDataRateInString(
                        sasCon.getMaximumPendingPCIeDataRate(), adapter);
            } else {
                newConfigurablePCIeDataRateValue = MaxviewUtil
                        .getPCIeDataRateInString(sasCon.getMaximumPCIeDataRate(), adapter);
            }

            // With a connectorName and an existing list, only the first entry's value is updated,
            // and only when its name matches this connector. The match is a substring test, so
            // connectorName may carry extra text around the name. Otherwise a new entry is
            // appended, so a null connectorName adds a further entry on every call.
            if (connectorName != null && !pcieDataRateList.isEmpty()) {
                if (connectorName.contains(sasCon.getConnectorName())
                        && pcieDataRateList.get(0).getConnectorName().equalsIgnoreCase(sasCon.getConnectorName())) {
                    pcieDataRateList.get(0).setValue(newConfigurablePCIeDataRateValue);
                }
            } else {

                // The label joins the localized "connector" text, the ID and the name. For
                // example, ID 2 with name "CN1" gives "<connector text> 2 (CN1)".
                PCIeDataRate pcieDataRate = new PCIeDataRate(
                        MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                + sasCon.getConnectorName() + ")",
                        newConfigurablePCIeDataRateValue,
                        newAllowedConnectorPCIeDataRates, sasCon.getConnectorID());

                // The bare connector name is stored separately because the refresh paths match on
                // it, not on the display label.
                pcieDataRate.setConnectorName(sasCon.getConnectorName());

                if (pcieDataRateList.add(pcieDataRate)) {
                    LOGGER.trace("Added the element");
                }
            }
        } else {
            // Starts from "all the same" with an empty shared value. The loop below only ever
            // clears the flag.
            setAllConnectorsSetToSamePCIeDataRate(true);
            setAllConnectorPCIeDataRateValue("");
            Iterator<SASConnector> connectorsItr = connectors.iterator();

            // By default selecting the independent option
            setSelectedPCIeDataRate("Independent");

            // Position of the current connector within the set, used to index pcieDataRateList on
            // refresh.
            int sasConnectorCount = 0;
            // Becomes true once any connector in the set receives at least one allowed rate. It
            // decides whether the data rate tab stays visible.
            boolean pcieLinkRateAvailable = false;
            while (connectorsItr != null && connectorsItr.hasNext()) {
                // A new list per connector, so each PCIeDataRate keeps its own allowed rates.
                List<String> newAllowedConnectorPCIeDataRates = new ArrayList<>();
                newAllowedConnectorPCIeDataRates.clear();
                SASConnector sasCon = connectorsItr.next();
                short connectorID = sasCon.getConnectorID();

                if (adapter.supports(307)) {
                    if (sasCon.getConnectorLocation().equalsIgnoreCase("Internal")) {
                        if (adapter.supports(308)) {
                            if ((sasCon.getAllowedConnectorInternalPCIeDataRate() != null
                                    && !sasCon.getAllowedConnectorInternalPCIeDataRate()
                                            .equalsIgnoreCase("Not Available")
                                    && sasCon.getAllowedConnectorInternalPCIeDataRate()
                                            .contains(String.valueOf(3)))
                                    || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                            .equalsIgnoreCase(String.valueOf(3))) {
                                if (newAllowedConnectorPCIeDataRates
                                        .add(MaxviewUtil.getPCIeDataRateInString(3, adapter))) {
                                    LOGGER.trace("Added the elemet");

                                    if (!pcieLinkRateAvailable) {
                                        pcieLinkRateAvailable = true;
                                    }
                                }
                            }
                        }

                        if (adapter.supports(309)) {
                            if ((sasCon.getAllowedConnectorInternalPCIeDataRate() != null
                                    && !sasCon.getAllowedConnectorInternalPCIeDataRate()
                                            .equalsIgnoreCase("Not Available")
                                    && sasCon.getAllowedConnectorInternalPCIeDataRate()
                                            .contains(String.valueOf(4)))
                                    || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                            .equalsIgnoreCase(String.valueOf(4))) {
                                if (newAllowedConnectorPCIeDataRates
                                        .add(MaxviewUtil.getPCIeDataRateInString(4, adapter))) {
                                    LOGGER.trace("Added the elemet");

                                    if (!pcieLinkRateAvailable) {
                                        pcieLinkRateAvailable = true;
                                    }
                                }
                            }
                        }

                        if (adapter.supports(310)) {
                            if ((sasCon.getAllowedConnectorInternalPCIeDataRate() != null
                                    && !sasCon.getAllowedConnectorInternalPCIeDataRate()
                                            .equalsIgnoreCase("Not Available")
                                    && sasCon.getAllowedConnectorInternalPCIeDataRate()
                                            .contains(String.valueOf(5)))
                                    || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                            .equalsIgnoreCase(String.valueOf(5))) {
                                if (newAllowedConnectorPCIeDataRates
                                        .add(MaxviewUtil.getPCIeDataRateInString(5, adapter))) {
                                    LOGGER.trace("Added the elemet");

                                    if (!pcieLinkRateAvailable) {
                                        pcieLinkRateAvailable = true;
                                    }
                                }
                            }
                        }
                    } else {
                        if (sasCon.getConnectorLocation().equalsIgnoreCase("External")) {
                            if (adapter.supports(311)) {
                                if ((sasCon.getAllowedConnectorExternalPCIeDataRate() != null
                                        && !sasCon.getAllowedConnectorExternalPCIeDataRate()
                                                .equalsIgnoreCase("Not Available")
                                        && sasCon.getAllowedConnectorExternalPCIeDataRate()
                                                .contains(String.valueOf(3)))
                                        || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                                .equalsIgnoreCase(String.valueOf(3))) {
                                    if (newAllowedConnectorPCIeDataRates
                                            .add(MaxviewUtil.getPCIeDataRateInString(3, adapter))) {
                                        LOGGER.trace("Added the elemet");

                                        if (!pcieLinkRateAvailable) {
                                            pcieLinkRateAvailable = true;
                                        }
                                    }
                                }
                            }

                            if (adapter.supports(312)) {
                                if ((sasCon.getAllowedConnectorExternalPCIeDataRate() != null
                                        && !sasCon.getAllowedConnectorExternalPCIeDataRate()
                                                .equalsIgnoreCase("Not Available")
                                        && sasCon.getAllowedConnectorExternalPCIeDataRate()
                                                .contains(String.valueOf(4)))
                                        || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                                .equalsIgnoreCase(String.valueOf(4))) {
                                    if (newAllowedConnectorPCIeDataRates
                                            .add(MaxviewUtil.getPCIeDataRateInString(4, adapter))) {
                                        LOGGER.trace("Added the elemet");

                                        if (!pcieLinkRateAvailable) {
                                            pcieLinkRateAvailable = true;
                                        }
                                    }
                                }
                            }

                            if (adapter.supports(313)) {
                                if ((sasCon.getAllowedConnectorExternalPCIeDataRate() != null
                                        && !sasCon.getAllowedConnectorExternalPCIeDataRate()
                                                .equalsIgnoreCase("Not Available")
                                        && sasCon.getAllowedConnectorExternalPCIeDataRate()
                                                .contains(String.valueOf(5)))
                                        || String.valueOf(sasCon.getMaximumPCIeDataRate())
                                                .equalsIgnoreCase(String.valueOf(5))) {
                                    if (newAllowedConnectorPCIeDataRates
                                            .add(MaxviewUtil.getPCIeDataRateInString(5, adapter))) {
                                        LOGGER.trace("Added the elemet");

                                        if (!pcieLinkRateAvailable) {
                                            pcieLinkRateAvailable = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                String newConfigurablePCIeDataRateValue;
                if (!MaxviewUtil.getPCIeDataRateInString(sasCon.getMaximumPendingPCIeDataRate(), adapter)
                        .equalsIgnoreCase("Unknown")) {
                    newConfigurablePCIeDataRateValue = MaxviewUtil.getPCIeDataRateInString(
                            sasCon.getMaximumPendingPCIeDataRate(), adapter);
                } else {
                    newConfigurablePCIeDataRateValue = MaxviewUtil
                            .getPCIeDataRateInString(sasCon.getMaximumPCIeDataRate(), adapter);
                }

                // This is the refresh path. An empty connectorName updates every connector, and a
                // non-empty one updates only connectors whose name is a substring of it. An entry
                // is rewritten only when the entry at the same position carries the same name
                // (case-insensitive). The allowed-rate list built above is dropped here, so only
                // the value changes.
                if (connectorName != null && !pcieDataRateList.isEmpty()) {
                    if (connectorName.isEmpty()) {
                        if (pcieDataRateList.get(sasConnectorCount).getConnectorName()
                                .equalsIgnoreCase(sasCon.getConnectorName())) {
                            pcieDataRateList.get(sasConnectorCount).setValue(newConfigurablePCIeDataRateValue);
                        }
                    } else if (connectorName.isEmpty() || connectorName.contains(sasCon.getConnectorName())) {
                        if (pcieDataRateList.get(sasConnectorCount).getConnectorName()
                                .equalsIgnoreCase(sasCon.getConnectorName())) {
                            pcieDataRateList.get(sasConnectorCount).setValue(newConfigurablePCIeDataRateValue);
                        }
                    }
                } else {

                    PCIeDataRate pcieDataRate = new PCIeDataRate(
                            MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                    + sasCon.getConnectorName() + ")",
                            newConfigurablePCIeDataRateValue,
                            newAllowedConnectorPCIeDataRates, sasCon.getConnectorID());

                    pcieDataRate.setConnectorName(sasCon.getConnectorName());

                    if (pcieDataRateList.add(pcieDataRate)) {
                        LOGGER.trace("Added the element");
                    }
                }
                // addExact throws on overflow instead of wrapping to a negative index.
                sasConnectorCount = Math.addExact(sasConnectorCount, 1);
            }

            // All connectors count as the same rate only if every value equals the first one,
            // ignoring case. The shared value is still set to the first entry's value even when
            // they differ. An empty list clears the same-rate flag.
            if (pcieDataRateList.size() > 0) {
                String comparingString = pcieDataRateList.get(0).getValue();
                setAllConnectorPCIeDataRateValue(comparingString);

                for (int physicalLinkRateCount = 1; physicalLinkRateCount < pcieDataRateList
                        .size(); physicalLinkRateCount++) {
                    if (!pcieDataRateList.get(physicalLinkRateCount).getValue().equalsIgnoreCase(comparingString)) {
                        setAllConnectorsSetToSamePCIeDataRate(false);
                    }
                }
            } else {
                setAllConnectorsSetToSamePCIeDataRate(false);
            }

            // This method only ever hides the tab, never shows it again. The tab stays hidden when
            // no connector in the set was offered a single rate.
            if (!pcieLinkRateAvailable) {
                setRenderPCIeDataRateTab(false);
            }
        }
    }


    /**
     * Populate the physical link rate entries.
     *
     * @param connectors The SASConnector(s) containing information on the SAS interface on the controller.
     * @param connectorName The connector name.
     */
    private void populatePhysicalLinkRate(SortedSet<SASConnector> connectors, final String connectorName) {
        // A null set returns before any flag or list is touched.
        if (connectors == null) {
            LOGGER.trace("connectors is null");
            return;
        }
        // A null name is allowed. It selects the build path, which adds new rows instead of
        // refreshing existing ones.
        if (connectorName == null) {
            LOGGER.trace("connectorName is null");
        }
        // For a single "Connectors" node the connector comes from the node itself, and the passed
        // set is not iterated.
        if (node.getType().equalsIgnoreCase("Connectors")) {
            SASConnector connector = (SASConnector) ((MaxViewNode) node.getData()).getRaidObject();
            short connectorID = connector.getConnectorID();
            List<String> maximumPhyLinkRateList = new ArrayList<>();
            setSelectedPhyLinkRate("Independent");
            maximumPhyLinkRateList.clear();
            // Feature 303 gates every rate option, and 304, 305 and 306 gate 6, 12 and 24 Gb/s. A
            // rate is offered if the allowed-rates text contains its number or if it is the
            // connector's current maximum. For example, with all features, allowed text holding
            // "12" and maximum "6 Gb/s", the list is ["6 Gb/s", "12 Gb/s"]. The order is always 6,
            // 12, 24.
            if (adapter.supports(303)) {
                if (adapter.supports(304) && ((connector.getAllowedConnectorPhyLinkRates() != null && !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available") && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(6)))
                        || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()).equalsIgnoreCase("6 Gb/s"))) {
                    if (maximumPhyLinkRateList.add("6 Gb/s")) {
                        LOGGER.trace("Added the elemet");
                    }
                }
                if (adapter.supports(305) && ((connector.getAllowedConnectorPhyLinkRates() != null && !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available") && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(12)))
                        || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()).equalsIgnoreCase("12 Gb/s"))) {
                    if (maximumPhyLinkRateList.add("12 Gb/s")) {
                        LOGGER.trace("Added the elemet");
                    }
                }
                if (adapter.supports(306) && ((connector.getAllowedConnectorPhyLinkRates() != null && !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available") && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(24)))
                        || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()).equalsIgnoreCase("24 Gb/s"))) {
                    if (maximumPhyLinkRateList.add("24 Gb/s")) {
                        LOGGER.trace("Added the elemet");
                    }
                }
            }
            // A row is added only when building (null name) or when no row exists yet. Otherwise
            // this branch refreshes nothing, and the rate list built above is discarded.
            if (connectorName == null || physicalLinkRateList.isEmpty()) {
                PhysicalLinkRate physicalLinkRate = new PhysicalLinkRate(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " (" + connector.getConnectorName() + ")", MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()), maximumPhyLinkRateList, connector.getConnectorID());
                physicalLinkRate.setConnectorName(connector.getConnectorName());
                if (physicalLinkRateList.add(physicalLinkRate)) {
                    LOGGER.trace("Added the element");
                }
            }
        } else {
            // Start by assuming all connectors share a rate. The loop below can only clear this
            // flag.
            setAllConnectorsSetToSamePhyLinkRate(true);
            setAllConnectorPhyLinkRateValue("");
            Iterator<SASConnector> connectorsItr = connectors.iterator();
            // This becomes true once any connector offers at least one rate. If none does, the tab
            // is hidden. Nothing here sets it visible again.
            boolean phyDataRateAvailable = false;
            setSelectedPhyLinkRate("Independent");
            int sasConnectorCount = 0;
            while (connectorsItr != null && connectorsItr.hasNext()) {
                List<String> maximumPhyLinkRateList = new ArrayList<>();
                maximumPhyLinkRateList.clear();
                SASConnector connector = connectorsItr.next();
                short connectorID = connector.getConnectorID();
                if (adapter.supports(303)) {
                    if (adapter.supports(304) && ((connector.getAllowedConnectorPhyLinkRates() != null && !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available") && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(6)))
                            || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()).equalsIgnoreCase("6 Gb/s"))) {
                        if (maximumPhyLinkRateList.add("6 Gb/s")) {
                            LOGGER.trace("Added the elemet");
                            if (!phyDataRateAvailable) {
                                phyDataRateAvailable = true;
                            }
                        }
                    }
                    if (adapter.supports(305) && ((connector.getAllowedConnectorPhyLinkRates() != null && !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available") && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(12)))
                            || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()).equalsIgnoreCase("12 Gb/s"))) {
                        if (maximumPhyLinkRateList.add("12 Gb/s")) {
                            LOGGER.trace("Added the elemet");
                            if (!phyDataRateAvailable) {
                                phyDataRateAvailable = true;
                            }
                        }
                    }
                    if (adapter.supports(306) && ((connector.getAllowedConnectorPhyLinkRates() != null && !connector.getAllowedConnectorPhyLinkRates().equalsIgnoreCase("Not Available") && connector.getAllowedConnectorPhyLinkRates().contains(String.valueOf(24)))
                            || MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()).equalsIgnoreCase("24 Gb/s"))) {
                        if (maximumPhyLinkRateList.add("24 Gb/s")) {
                            LOGGER.trace("Added the elemet");
                            if (!phyDataRateAvailable) {
                                phyDataRateAvailable = true;
                            }
                        }
                    }
                }
                // Refresh mode matches rows by position: sasConnectorCount must index the row
                // built for the same connector on the first pass, so list order has to follow the
                // sorted set's iteration order. Only the value is refreshed; the offered rate list
                // is left as first built. Fewer rows than connectors makes get() throw
                // IndexOutOfBoundsException.
                if (connectorName != null && !physicalLinkRateList.isEmpty()) {
                    // An empty connectorName refreshes every row whose name matches. A non-empty
                    // one refreshes only connectors whose name is a substring of it, so "A1"
                    // inside "A10" also counts.
                    if (connectorName.isEmpty()) {
                        if (physicalLinkRateList.get(sasConnectorCount).getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                            physicalLinkRateList.get(sasConnectorCount).setValue(MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()));
                        }
                    } else {
                        if (connectorName.contains(connector.getConnectorName()) && physicalLinkRateList.get(sasConnectorCount).getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                            physicalLinkRateList.get(sasConnectorCount).setValue(MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()));
                        }
                    }
                } else {
                    PhysicalLinkRate physicalLinkRate = new PhysicalLinkRate(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " (" + connector.getConnectorName() + ")", MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate()), maximumPhyLinkRateList, connector.getConnectorID());
                    physicalLinkRate.setConnectorName(connector.getConnectorName());
                    if (physicalLinkRateList.add(physicalLinkRate)) {
                        LOGGER.trace("Added the element");
                    }
                }
                // addExact throws on overflow instead of wrapping to a negative index.
                sasConnectorCount = Math.addExact(sasConnectorCount, 1);
            }
            if (!phyDataRateAvailable) {
                setRenderPhyLinkRateTab(false);
            }
            // Every value is compared to the first, ignoring case. For example, "12 Gb/s", "12
            // Gb/s", "6 Gb/s" leaves the summary value "12 Gb/s" with the same-rate flag false. An
            // empty list also reports false.
            if (physicalLinkRateList.size() > 0) {
                String physicalLinkRateValue = physicalLinkRateList.get(0).getValue();
                setAllConnectorPhyLinkRateValue(physicalLinkRateValue);
                for (int physicalLinkRateCount = 1; physicalLinkRateCount < physicalLinkRateList.size(); physicalLinkRateCount++) {
                    if (!physicalLinkRateList.get(physicalLinkRateCount).getValue().equalsIgnoreCase(physicalLinkRateValue)) {
                        setAllConnectorsSetToSamePhyLinkRate(false);
                    }
                }
            } else {
                setAllConnectorsSetToSamePhyLinkRate(false);
            }
        }
    }


    /**
     * Populate the discovery protocol entries.
     *
     * @param connectors The SASConnector(s) containing information on SAS
     *                   interface on the controller.
     * @param connectorName The connector name.
     */
    private void populateProtocolList(SortedSet<SASConnector> connectors, final String connectorName) {
        if (connectors == null) {
            LOGGER.trace("connectors is null");
            return;
        }
        if (connectorName == null) {
            LOGGER.trace("connectorName is null");
        }
        // Cleared on every call, so it is true afterwards only if a row built in this call has
        // valid direct-attached targets.
        setHasBackplaneTargetCount(false);

        if (node.getType().equalsIgnoreCase("Connectors")) {
            ArrayList<String> discoveryProtocolList = new ArrayList<>();
            setSelectedProtocol("Independent");
            discoveryProtocolList.clear();
            SASConnector connector = (SASConnector) ((MaxViewNode) node.getData()).getRaidObject();
            short connectorID = connector.getConnectorID();
            // Options are always added in this order: Auto Detect, UBM, SGPIO, UBM PCIe,
            // Direct-Attached Cable (only with feature 266), VPP.
            if (connector.isDiscoveryProtocolAutoDetectSupported() && discoveryProtocolList.add("Auto Detect")) {
                LOGGER.trace("Added the element");
            }
            if (connector.isDiscoveryProtocolUBMSupported() && discoveryProtocolList.add("UBM")) {
                LOGGER.trace("Added the element");
            }
            if (connector.isDiscoveryProtocolSGPIOSupported() && discoveryProtocolList.add("SGPIO")) {
                LOGGER.trace("Added the element");
            }
            if (connector.isDiscoveryProtocolUBMPCIeSupported() && discoveryProtocolList.add("UBM PCIe")) {
                LOGGER.trace("Added the element");
            }
            if (adapter.supports(266) && connector.isDiscoveryProtocolDirectAttachSupported() && discoveryProtocolList.add("Direct-Attached Cable")) {
                LOGGER.trace("Added the element");
            }
            if (connector.isDiscoveryProtocolVPPSupported() && discoveryProtocolList.add("VPP")) {
                LOGGER.trace("Added the element");
            }
            // Working on a copy keeps discoveryProtocolList intact for the row built below. The
            // field afterwards holds every protocol except the last one.
            supportedDiscoveryProtocols = new ArrayList<>(discoveryProtocolList);
            // Builds the tooltip text. ["Auto Detect", "UBM", "SGPIO"] gives "Auto Detect, UBM and
            // SGPIO", ["UBM"] gives "UBM", and an empty list gives "".
            String lastProtocol = supportedDiscoveryProtocols.isEmpty() ? "" : supportedDiscoveryProtocols.remove(supportedDiscoveryProtocols.size() - 1);
            String protocolsString = String.join(", ", supportedDiscoveryProtocols);
            if (!protocolsString.isEmpty() && !lastProtocol.isEmpty()) {
                protocolsString += " and " + lastProtocol;
            } else if (!lastProtocol.isEmpty()) {
                protocolsString = lastProtocol;
            }
            Object[] args = {protocolsString};
            setDiscoveryProtocolTooltipInformationMessage(MaxviewUtil.getMsgNls("supportedBackplaneDiscoveryProtocolTooltip", args));
            String protocolValue;
            // The pending protocol wins unless it reads "Unknown", in which case the current one
            // is shown.
            if (!MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase("Unknown")) {
                protocolValue = MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol());
            } else {
                protocolValue = MaxviewUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol());
            }
            // Single-connector refresh touches only row 0, and only when its name matches and
            // appears in connectorName. A "Direct-Attached Cable" value keeps its earlier target
            // count.
            if (connectorName != null && !protocolList.isEmpty()) {
                if (connectorName.contains(connector.getConnectorName()) && protocolList.get(0).getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                    protocolList.get(0).setValue(protocolValue);
                    if (!protocolValue.equalsIgnoreCase("Direct-Attached Cable")) {
                        protocolList.get(0).setTargetCount(String.valueOf(connector.getPendingTargetCount()));
                        // When both the pending and current target counts are 255, the first valid
                        // direct-attached target is shown instead, if there is one.
                        if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255 && !getValidDirectAttachedTargets(connector).isEmpty()) {
                            protocolList.get(0).setTargetCount("" + String.valueOf(getValidDirectAttachedTargets(connector).get(0)));
                        }
                    }
                }
            } else {
                DiscoveryProtocol discoveryProtocol = new DiscoveryProtocol(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " (" + connector.getConnectorName() + ")", protocolValue, discoveryProtocolList, connector.getConnectorID());
                List<Integer> validTargetCountList = getValidDirectAttachedTargets(connector);
                if (discoveryProtocol.getDirectAttachedTargetCountList().addAll(validTargetCountList)) {
                    LOGGER.trace("Added the element");
                }
                // With direct attach offered, the flag is true only when no valid targets exist.
                // Without it, the flag is always true.
                if (adapter.supports(266) && connector.isDiscoveryProtocolDirectAttachSupported()) {
                    discoveryProtocol.setRenderDirectAttachedTargetCount(validTargetCountList.isEmpty());
                } else {
                    discoveryProtocol.setRenderDirectAttachedTargetCount(true);
                }
                discoveryProtocol.setConnectorName(connector.getConnectorName());
                discoveryProtocol.setTargetCount("" + connector.getPendingTargetCount());
                if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255 && !validTargetCountList.isEmpty()) {
                    discoveryProtocol.setTargetCount("" + String.valueOf(validTargetCountList.get(0)));
                }
                if (protocolList.add(discoveryProtocol)) {
                    LOGGER.trace("Added the element");
                }
                // True only when direct attach is offered and at least one valid target exists.
                if (adapter.supports(266) && connector.isDiscoveryProtocolDirectAttachSupported()) {
                    setHasBackplaneTargetCount(validTargetCountList.size() != 0);
                } else {
                    setHasBackplaneTargetCount(false);
                }
            }
        } else {
            setAllConnectorsSetToSameProtocol(true);
            setAllConnectorProtocolValue("");
            Iterator<SASConnector> connectorsItr = connectors.iterator();
            setSelectedProtocol("Independent");
            int sasConnectorCount = 0;
            while (connectorsItr != null && connectorsItr.hasNext()) {
                ArrayList<String> discoveryProtocolList = new ArrayList<>();
                SASConnector connector = connectorsItr.next();
                // Connectors without change-operation support get no row, but sasConnectorCount
                // still advances for them at the end of the loop.
                if (connector.isDiscoveryProtocolChangeOperationSupport()) {
                    short connectorID = connector.getConnectorID();
                    if (connector.isDiscoveryProtocolAutoDetectSupported() && discoveryProtocolList.add("Auto Detect")) {
                        LOGGER.trace("Added the element");
                    }
                    if (connector.isDiscoveryProtocolUBMSupported() && discoveryProtocolList.add("UBM")) {
                        LOGGER.trace("Added the element");
                    }
                    if (connector.isDiscoveryProtocolSGPIOSupported() && discoveryProtocolList.add("SGPIO")) {
                        LOGGER.trace("Added the element");
                    }
                    if (connector.isDiscoveryProtocolUBMPCIeSupported() && discoveryProtocolList.add("UBM PCIe")) {
                        LOGGER.trace("Added the element");
                    }
                    if (adapter.supports(266) && connector.isDiscoveryProtocolDirectAttachSupported() && discoveryProtocolList.add("Direct-Attached Cable")) {
                        LOGGER.trace("Added the element");
                    }
                    if (connector.isDiscoveryProtocolVPPSupported() && discoveryProtocolList.add("VPP")) {
                        LOGGER.trace("Added the element");
                    }
                    String protocolValue;
                    if (!MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase("Unknown")) {
                        protocolValue = MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol());
                    } else {
                        protocolValue = MaxviewUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol());
                    }
                    // Computed once and reused by both the build path and the empty-name refresh.
                    List<Integer> validTargetCountList = getValidDirectAttachedTargets(connector);

                    // The empty-name refresh also resets the render flag. The named refresh leaves
                    // the target count alone when the value is "Direct-Attached Cable", as the
                    // single-connector path does.
                    if (connectorName != null && !protocolList.isEmpty()) {
                        if (connectorName.isEmpty()) {
                            if (protocolList.get(sasConnectorCount).getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                                protocolList.get(sasConnectorCount).setValue(protocolValue);
                                protocolList.get(sasConnectorCount).setTargetCount(String.valueOf(connector.getPendingTargetCount()));
                                if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255 && !validTargetCountList.isEmpty()) {
                                    protocolList.get(sasConnectorCount).setTargetCount(String.valueOf(validTargetCountList.get(0)));
                                }
                                if (adapter.supports(266) && connector.isDiscoveryProtocolDirectAttachSupported()) {
                                    protocolList.get(sasConnectorCount).setRenderDirectAttachedTargetCount(validTargetCountList.isEmpty());
                                } else {
                                    protocolList.get(sasConnectorCount).setRenderDirectAttachedTargetCount(true);
                                }
                            }
                        } else {
                            if (connectorName.contains(connector.getConnectorName()) && protocolList.get(sasConnectorCount).getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                                protocolList.get(sasConnectorCount).setValue(protocolValue);
                                if (!protocolValue.equalsIgnoreCase("Direct-Attached Cable")) {
                                    protocolList.get(sasConnectorCount).setTargetCount(String.valueOf(connector.getPendingTargetCount()));
                                    if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255 && !getValidDirectAttachedTargets(connector).isEmpty()) {
                                        protocolList.get(sasConnectorCount).setTargetCount("" + String.valueOf(getValidDirectAttachedTargets(connector).get(0)));
                                    }
                                }
                            }
                        }
                    } else {
                        DiscoveryProtocol discoveryProtocol = new DiscoveryProtocol(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " (" + connector.getConnectorName() + ")", protocolValue, discoveryProtocolList, connector.getConnectorID());
                        if (discoveryProtocol.getDirectAttachedTargetCountList().addAll(validTargetCountList)) {
                            LOGGER.trace("Added the element");
                        }
                        discoveryProtocol.setConnectorName(connector.getConnectorName());
                        discoveryProtocol.setTargetCount("" + connector.getPendingTargetCount());
                        if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255 && !validTargetCountList.isEmpty()) {
                            discoveryProtocol.setTargetCount("" + String.valueOf(validTargetCountList.get(0)));
                        }
                        // hasBackplaneTargetCount is overwritten for each new row, so after the
                        // loop it reflects the last connector that was added.
                        if (adapter.supports(266) && connector.isDiscoveryProtocolDirectAttachSupported()) {
                            discoveryProtocol.setRenderDirectAttachedTargetCount(validTargetCountList.isEmpty());
                            setHasBackplaneTargetCount(validTargetCountList.size() != 0);
                        } else {
                            discoveryProtocol.setRenderDirectAttachedTargetCount(true);
                            setHasBackplaneTargetCount(false);
                        }
                        if (protocolList.add(discoveryProtocol)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }
                sasConnectorCount = Math.addExact(sasConnectorCount, 1);
            }
            // Same summary rule as for link rates: every value must equal the first, ignoring
            // case, and an empty list reports not-same.
            if (protocolList.size() > 0) {
                String protocolValue = protocolList.get(0).getValue();
                setAllConnectorProtocolValue(protocolValue);
                for (int protocolCount = 1; protocolCount < protocolList.size(); protocolCount++) {
                    if (!protocolList.get(protocolCount).getValue().equalsIgnoreCase(protocolValue)) {
                        setAllConnectorsSetToSameProtocol(false);
                    }
                }
            } else {
                setAllConnectorsSetToSameProtocol(false);
            }
        }
    }


    /**
     * Listener for the protocol drop down
     */
    public void protocolChangeListener(final ValueChangeEvent event) {
		if (event == null) {
		    LOGGER.trace("event is null");
		}
		// The OK button is refreshed before any early return, so it re-renders even when the
		// source is null.
		PrimeFaces.current().ajax().update("@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])");
		SASConnector[] connector = new SASConnector[1];
		connector[0] = null;
		final SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		final Object source = event.getSource();
		if (source == null) {
		    LOGGER.debug("source value is null.");
		    return;
		}
		final String id = ((HtmlSelectOneMenu) source).getClientId();
		final String actualID = ((HtmlSelectOneMenu) source).getId();
		final Object connectorName = ((UIInput) source).getAttributes().get("connectorName");
		int connectorIndex = 0;
		try {
		    // The connector index is the fifth '_'-separated part of the client id, or the fourth
		    // if the fifth is not numeric. For example, "a_b_c_2_x" fails on "x" and falls back to
		    // "2". The index is then used as a position in protocolList, so the rendered row order
		    // must match that list.
		    connectorIndex = Integer.parseInt(id.split("_")[4]);
		} catch (final NumberFormatException e) {
		    connectorIndex = Integer.parseInt(id.split("_")[3]);
		    LOGGER.error("Exception occured while retriving the index from the id", e);
		}

		// protocolList is indexed right after this call, so the call must come first.
		populateProtocolList(connectors, connectorName.toString());

		final String currentDiscoveryProtocol = protocolList.get(connectorIndex).getValue();
		// Names match by containment, and the last match in the set's iteration order wins. A
		// connector name that contains another connector's name can therefore match both.
		for (final SASConnector eachConnector : connectors) {
		    if (connectorName.toString().contains(eachConnector.getConnectorName())) {
			connector[0] = eachConnector;
		    }
		}

		// The new value is compared case-insensitively with the connector's current protocol.
		// Choosing the current value again takes the else branch and drops the pending entry.
		if (!currentDiscoveryProtocol.equalsIgnoreCase((String) event.getNewValue())) {
		    setDiscoveryProtocolChanged(true);
		    setDisableOKButton(false);

		    // Only the drop-down with id "conProtocolID" records a pending protocol. Other sources
		    // set the changed flag but add nothing to the map.
		    if (actualID != null && actualID.equalsIgnoreCase("conProtocolID")) {
			discoveryProtocolArguments.put(String.valueOf(protocolList.get(connectorIndex).getConnectorID()),
				(String) event.getNewValue());
			// For any protocol other than Direct-Attached Cable, the row's target count is reset
			// to the connector's pending target count.
			if (!"Direct-Attached Cable".equalsIgnoreCase((String) event.getNewValue()))
			    protocolList.get(connectorIndex).setTargetCount("" + connector[0].getPendingTargetCount());
		    }

		    // This message lasts only when the loop below does not run, which means when the map
		    // is empty and a target count changed.
		    if (discoveryProtocolArguments.size() > 0 && !isConnectorTargetCountChanged())
			setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolRebootMessage"));
		    else if (discoveryProtocolArguments.size() == 0 && isConnectorTargetCountChanged())
			setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolTragetCountRebootMessage"));

		    // When the map is not empty, this loop overrides the message chosen just above. The
		    // last entry visited decides the text, and HashMap iteration order is unspecified, so
		    // with several connectors the shown message depends on that order.
		    for (final Map.Entry<String, String> entry : discoveryProtocolArguments.entrySet()) {
			if (entry.getValue().equalsIgnoreCase("Direct-Attached Cable"))
			    setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolAndTragetCountRebootMessage"));
			else
			    setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolRebootMessage"));
		    }
		    setAlertInHelpText(true);
		    setErrorMessage(true);
		} else {
		    if (discoveryProtocolArguments.containsKey(String.valueOf(protocolList.get(connectorIndex).getConnectorID()))) {
			discoveryProtocolArguments.remove(String.valueOf(protocolList.get(connectorIndex).getConnectorID()));
		    }
		    // The default help text returns only when no connector has a pending change. Otherwise
		    // the earlier warning stays.
		    if (discoveryProtocolArguments.size() == 0) {
			setErrorMessage(false);
			setAlertInHelpText(false);
			// The node type picks the default help text, connector or backplane.
			if (node.getType().equalsIgnoreCase("Connectors"))
			    setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
			else
			    setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
		    }
		}

		// Target-count edits also put entries in this map, so they keep the changed flag set too.
		if (discoveryProtocolArguments.size() == 0)
		    setDiscoveryProtocolChanged(false);

		// This runs last so it sees the map after this change.
		updateConnectorPendingChanges();
    }


    /**
     * Listener for the Target count textbox
     */
    public void protocolTargetCountChangeListener(final ValueChangeEvent event) {
		if (event == null) {
            LOGGER.trace("event is null");
		}
		final Object source = event.getSource();
		if (source == null) {
            LOGGER.debug("source value is null.");
		    return;
		}

		final String id = ((HtmlSelectOneMenu) source).getClientId();
		final Object connectorName = ((UIInput) source).getAttributes().get("connectorName");
		int connectorIndex = 0;
		try {
		    // This uses the same index rule as protocolChangeListener. With "a_b_c_2_x" the index
		    // falls back to 2.
		    connectorIndex = Integer.parseInt(id.split("_")[4]);
		} catch (final NumberFormatException e) {
		    connectorIndex = Integer.parseInt(id.split("_")[3]);
            LOGGER.error("Exception occured while retriving the index from the id", e);
		}

		final SASConnector[] connector = new SASConnector[1];
		connector[0] = null;
		for (final SASConnector eachConnector : adapter.getSASConnectors()) {
		    // This uses the same containment match as protocolChangeListener, with the last match
		    // winning.
		    if (connectorName.toString().contains(eachConnector.getConnectorName())) {
			connector[0] = eachConnector;
		    }
		}

		// Only the row at connectorIndex is changed. The other iterations only compute the
		// effective protocol.
		for (int protocolCount = 0; protocolCount < getProtocolList().size(); protocolCount++) {
		    int discoveryProtocolValue = connector[0].getCurrentDiscoveryProtocol();
		    // The effective protocol is the pending one unless it reads as "Unknown", in which
		    // case the current one is used.
		    if (!MaxviewUtil.getDiscoveryProtocolInString(connector[0].getPendingDiscoveryProtocol()).equalsIgnoreCase("Unknown"))
			discoveryProtocolValue = connector[0].getPendingDiscoveryProtocol();
		    if (connectorIndex == protocolCount) {
			final String newTargetCount = (String) event.getNewValue();
			// This is a case-insensitive string comparison with the pending count, so "08" and
			// pending 8 count as different.
			final boolean targetCountMatchesPending =
                String.valueOf(connector[0].getPendingTargetCount()).equalsIgnoreCase(newTargetCount);
			// The flag is captured before the row is updated and the flag is recomputed, so the
			// help-text choice below sees the state from before this edit.
			final boolean previousConnectorTargetCountChanged = isConnectorTargetCountChanged();
			getProtocolList().get(protocolCount).setTargetCount(newTargetCount);
			final boolean connectorTargetCountPendingChanges = hasConnectorTargetCountPendingChanges();
			setConnectorTargetCountChanged(connectorTargetCountPendingChanges);
			// A change counts only when the count differs from the pending one and either the
			// row's protocol equals the effective protocol or the selected protocol is not "All".
			if ((!targetCountMatchesPending)
			    && (MaxviewUtil.getDiscoveryProtocolInInt(getProtocolList().get(protocolCount).getValue()) == discoveryProtocolValue || !getSelectedProtocol().equalsIgnoreCase("All"))) {
			    setDiscoveryProtocolChanged(true);
			    setDisableOKButton(false);
			    if (discoveryProtocolArguments.size() > 0 && !previousConnectorTargetCountChanged)
				setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolRebootMessage"));
			    else if (discoveryProtocolArguments.size() == 0 && previousConnectorTargetCountChanged)
				setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolTragetCountRebootMessage"));
			    setAlertInHelpText(true);
			    setErrorMessage(true);
			} else {
			    setDisableOKButton(true);
			    setErrorMessage(false);
			    setAlertInHelpText(false);
			    if (node.getType().equalsIgnoreCase("Connectors"))
				setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
			    else
				setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
			}
			// This block runs after the one above under the same condition and always sets the
			// help text, so its message is the one shown. The messages picked earlier in this
			// branch never survive the call.
			if (!targetCountMatchesPending) {
			    discoveryProtocolArguments.put("" + getProtocolList().get(protocolCount).getConnectorID(),
				    getProtocolList().get(protocolCount).getValue());

			    setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolAndTragetCountRebootMessage"));

			} else {
			    // A target count that matches the pending one removes the connector's whole entry,
			    // including a protocol change recorded earlier by protocolChangeListener for that
			    // connector.
			    discoveryProtocolArguments.remove("" + getProtocolList().get(protocolCount).getConnectorID());
			    if (node.getType().equalsIgnoreCase("Connectors"))
				setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
			    else
				setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
			}
			// This runs after the map has been updated for this row.
			updateConnectorPendingChanges();
		    }
		}
		// The OK button is refreshed once, after the loop.
		PrimeFaces.current().ajax().update("@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])");
    }


    /**
     * Method perform the functionality for Recover Cache module
     */
    public void recoverCacheModuleClicked(final ActionEvent evt) {
        if (!isRecoveryModule) {
            // The click and unclick classes are swapped so the button shows its pressed state.
            PrimeFaces.current()
                    .executeScript("$('#setPropertiesCtlrForm_setPropertiesCtrlTab_recoverCacheModuleButton').addClass('click')");
            PrimeFaces.current()
                    .executeScript("$('#setPropertiesCtlrForm_setPropertiesCtrlTab_recoverCacheModuleButton').removeClass('unclick')");
            isRecoveryModule = true;
            setHelpText(MaxviewUtil.getMsgNls().getString("recoverCacheModuleWarningMessage"));
            setAlertInHelpText(false);
            setErrorMessage(true);
            // The pending-changes flag is set before the OK button state is recomputed.
            controllerPropertyTabsPendingChanges = true;
            recomputeOkButtonState();
        } else {
            // The classes are swapped back to show the released state.
            PrimeFaces.current()
                    .executeScript("$('#setPropertiesCtlrForm_setPropertiesCtrlTab_recoverCacheModuleButton').addClass('unclick')");
            PrimeFaces.current()
                    .executeScript("$('#setPropertiesCtlrForm_setPropertiesCtrlTab_recoverCacheModuleButton').removeClass('click')");
            isRecoveryModule = false;
            setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
            setAlertInHelpText(false);
            setErrorMessage(false);
            // Turning the toggle off clears the pending-changes flag for all controller tabs, not
            // only the cache tab.
            controllerPropertyTabsPendingChanges = false;
            recomputeOkButtonState();
        }
    }


    /**
     * Method to set the help text
     */
    private void renderCacheWarningMessage(ControllerHelper ctlrHelper) {
        // The warning is shown only when one of the cache controls is disabled and a value differs
        // from ctlrHelper. The cache ratio counts only if it is not disabled because of smart
        // cache. Wait-for-cache-room and no-battery write cache count only when changed to
        // "Enabled". The bypass threshold and read cache ratio count on any difference.
        if (((isDisableCacheRatio() && !isDisableOnHasSmartCache())
                || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache()
                || isDisableWaitForCacheRoom())
                && ((!getWaitForCacheRoomStr().equalsIgnoreCase(ctlrHelper.getWaitForCacheRoomStr())
                && getWaitForCacheRoomStr().equalsIgnoreCase("Enabled"))
                || (!getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())
                && getNoBatteryWriteCacheStr().equalsIgnoreCase("Enabled"))
                || (getWriteCacheBypassThreshold() != ctlrHelper.getWriteCacheBypassThreshold())
                || (getReadCacheRatio() != ctlrHelper.getReadCachePercentage()))) {
            // If the condition fails, the help text is left as it was.
            setHelpText(MaxviewUtil.getMsgNls().getString("noBatteryWriteCacheWarning"));
            setAlertInHelpText(false);
            setErrorMessage(true);
        }
    }


    /**
     * Method that the reset button will use to set the limits to default
     */
    public void resetClicked(final ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        // This only marks the reset and enables OK. No field value is changed here.
        isReset = true;
        setDisableOKButton(false);
    }


    public void setAdapterContainsLogicalWithImproperlyConnectedDrive(final boolean adapterContainsLogicalWithImproperlyConnectedDrive) {
        // Comparing before assigning gives the same result as assigning directly.
        if (this.adapterContainsLogicalWithImproperlyConnectedDrive != adapterContainsLogicalWithImproperlyConnectedDrive) {
            this.adapterContainsLogicalWithImproperlyConnectedDrive = adapterContainsLogicalWithImproperlyConnectedDrive;
        }
    }


    public void setAdvancedStatisticsSupported(final boolean advancedStatisticsSupported) {
        if (this.advancedStatisticsSupported != advancedStatisticsSupported) {
            this.advancedStatisticsSupported = advancedStatisticsSupported;
        }
    }


    /**
     * @param alarmStr the alarmStr to set
     */
    public void setAlarmStr(final String alarmStr) {

        // A null argument leaves the field null.
        this.alarmStr = null;

        if (alarmStr != null) {
            this.alarmStr = alarmStr;
        }
    }


    public void setAlarmSupported(final boolean alarmSupported) {
        if (this.alarmSupported != alarmSupported) {
            this.alarmSupported = alarmSupported;
        }
    }


    public void setAlertInHelpText(final boolean alertInHelpText) {
        if (this.alertInHelpText != alertInHelpText) {
            this.alertInHelpText = alertInHelpText;
        }
    }


    /**
     * @param allConnectorPCIeDataRateValue the allConnectorPCIeDataRateValue to
     * set
     */
    public void setAllConnectorPCIeDataRateValue(final String allConnectorPCIeDataRateValue) {
        // A null argument leaves the field null.
        this.allConnectorPCIeDataRateValue = null;

        if (allConnectorPCIeDataRateValue != null) {
            this.allConnectorPCIeDataRateValue = allConnectorPCIeDataRateValue;
        }
    }


    /**
     * @param allConnectorPhyLinkRateValue the allConnectorPhyLinkRateValue to
     * set
     */
    public void setAllConnectorPhyLinkRateValue(final String allConnectorPhyLinkRateValue) {
        this.allConnectorPhyLinkRateValue = null;

        if (allConnectorPhyLinkRateValue != null) {
            this.allConnectorPhyLinkRateValue = allConnectorPhyLinkRateValue;
        }
    }


    /**
     * @param allConnectorProtocolValue the allConnectorProtocolValue to set
     */
    public void setAllConnectorProtocolValue(final String allConnectorProtocolValue) {
        this.allConnectorProtocolValue = null;

        if (allConnectorProtocolValue != null) {
            this.allConnectorProtocolValue = allConnectorProtocolValue;
        }
    }


    public void setAllConnectorsSetToSamePCIeDataRate(final boolean allConnectorsSetToSamePCIeDataRate) {
        if (this.allConnectorsSetToSamePCIeDataRate != allConnectorsSetToSamePCIeDataRate) {
            this.allConnectorsSetToSamePCIeDataRate = allConnectorsSetToSamePCIeDataRate;
        }
    }


    /**
     * @param allConnectorsSetToSamePhyLinkRate the
     * allConnectorsSetToSamePhyLinkRate to set
     */
    public void setAllConnectorsSetToSamePhyLinkRate(final boolean allConnectorsSetToSamePhyLinkRate) {
        if (this.allConnectorsSetToSamePhyLinkRate != allConnectorsSetToSamePhyLinkRate) {
            this.allConnectorsSetToSamePhyLinkRate = allConnectorsSetToSamePhyLinkRate;
        }
    }


    public void setAllConnectorsSetToSameProtocol(final boolean allConnectorsSetToSameProtocol) {
        if (this.allConnectorsSetToSameProtocol != allConnectorsSetToSameProtocol) {
            this.allConnectorsSetToSameProtocol = allConnectorsSetToSameProtocol;
        }
    }


    /**
     * @param allControllerModeRaidModeDisabledReasonTooltip the
     * allControllerModeRaidModeDisabledReasonTooltip to set
     */
    public void setAllControllerModeRaidModeDisabledReasonTooltip(final String allControllerModeRaidModeDisabledReasonTooltip) {

        this.allControllerModeRaidModeDisabledReasonTooltip = null;

        if (allControllerModeRaidModeDisabledReasonTooltip != null) {
            this.allControllerModeRaidModeDisabledReasonTooltip = allControllerModeRaidModeDisabledReasonTooltip;
        }

    }


    /**
     * @param automaticFailoverStr the automaticFailoverStr to set
     */
    public void setAutomaticFailoverStr(final String automaticFailoverStr) {

        this.automaticFailoverStr = null;

        if (automaticFailoverStr != null) {
            this.automaticFailoverStr = automaticFailoverStr;
        }
    }


    /**
     * Setter for the available modes
     */
    public void setAvailableModes(final ArrayList<String> availableModes) {
        if (availableModes == null) {
            LOGGER.trace("availableModes is null");
        }
        // The given list itself is stored, so later changes by the caller show through. A null is
        // logged and stored as null.
        this.availableModes = availableModes;
    }


    /**
     * @param bootController the bootController to set
     */
    public void setBootController(final boolean bootController) {
        if (this.bootController != bootController) {
            this.bootController = bootController;
        }
    }


    /**
     * @param bootDisk the bootDisk to set
     */
    public void setBootDisk(final String bootDisk) {

        this.bootDisk = null;

        if (bootDisk != null) {
            this.bootDisk = bootDisk;
        }
    }


    public void setCachePropertiesChangeable(final boolean cachePropertiesChangeable) {
        if (cachePropertiesChangeable != this.cachePropertiesChangeable) {
            this.cachePropertiesChangeable = cachePropertiesChangeable;
        }
    }


    public void setCachePropertiesInformationToolTip(final String cachePropertiesInformationToolTip) {

        this.cachePropertiesInformationToolTip = null;

        if (cachePropertiesInformationToolTip != null) {
            this.cachePropertiesInformationToolTip = cachePropertiesInformationToolTip;
        }
    }


    /**
     * Setter method for cacheRatioInformation string
     */
    public void setCacheRatioInformation(final String cacheRatioInformation) {

        this.cacheRatioInformation = null;

        if (cacheRatioInformation != null) {
            this.cacheRatioInformation = cacheRatioInformation;
        }
    }


    public void setConnectorConfiguredWithBootableDevice(final boolean connectorConfiguredWithBootableDevice) {
        if (connectorConfiguredWithBootableDevice != this.connectorConfiguredWithBootableDevice) {
            this.connectorConfiguredWithBootableDevice = connectorConfiguredWithBootableDevice;
        }
    }


    public void setConnectorConfiguredWithPartitionedDevice(final boolean connectorConfiguredWithPartitionedDevice) {
        if (connectorConfiguredWithPartitionedDevice != this.connectorConfiguredWithPartitionedDevice) {
            this.connectorConfiguredWithPartitionedDevice = connectorConfiguredWithPartitionedDevice;
        }
    }


    public void setConnectorHasOneMode(final boolean connectorHasOneMode) {
        if (this.connectorHasOneMode != connectorHasOneMode) {
            this.connectorHasOneMode = connectorHasOneMode;
        }
    }


    /**
     * @param connectorList the connectorList to set
     */
    public void setConnectorList(final List<ControllerConnector> connectorList) {

        this.connectorList = null;

        if (connectorList != null) {
            // The given list itself is stored. A null replaces the initial empty list with null.
            this.connectorList = connectorList;
        }
    }


    /**
     * @param connectorModeChange the connectorModeChange to set
     */
    public void setConnectorModeChange(final List<String> connectorModeChange) {

        this.connectorModeChange = null;

        if (connectorModeChange != null) {
            // The given list itself is stored. A null replaces the initial empty list with null.
            this.connectorModeChange = connectorModeChange;
        }
    }


    public void setConnectorModeChanged(final boolean connectorModeChanged) {
        if (this.connectorModeChanged != connectorModeChanged) {
            this.connectorModeChanged = connectorModeChanged;
        }
    }


    /**
     * @param connectorModes the connectorModes to set
     */
    public void setConnectorModes(final List<String> connectorModes) {

        this.connectorModes = null;

        if (connectorModes != null) {
            // The given list itself is stored. A null replaces the initial empty list with null.
            this.connectorModes = connectorModes;
        }
    }


    /**
     * @param connectorNodeStyleClass the connectorNodeStyleClass to set
     */
    public void setConnectorNodeStyleClass(final boolean connectorNodeStyleClass) {
        if (this.connectorNodeStyleClass != connectorNodeStyleClass) {
            this.connectorNodeStyleClass = connectorNodeStyleClass;
        }
    }


    /**
     * @param connectorRebootReq the connectorRebootReq to set
     */
    public void setConnectorRebootReq(final boolean connectorRebootReq) {
        if (this.connectorRebootReq != connectorRebootReq) {
            this.connectorRebootReq = connectorRebootReq;
        }
    }


    /**
     * @param connectorTargetCountChanged the connectorTargetCountChanged to set
     */
    public void setConnectorTargetCountChanged(final boolean connectorTargetCountChanged) {
        if (this.connectorTargetCountChanged != connectorTargetCountChanged) {
            this.connectorTargetCountChanged = connectorTargetCountChanged;
        }
    }


    /**
     * @param consistencyCheckDelayStr the consistencyCheckDelayStr to set
     */
    public void setConsistencyCheckDelayStr(final String consistencyCheckDelayStr) {

        this.consistencyCheckDelayStr = null;

        if (consistencyCheckDelayStr != null) {
            this.consistencyCheckDelayStr = consistencyCheckDelayStr;
        }
    }


    /**
     * @param consistencyCheckInconsistencyNotification the
     * consistencyCheckInconsistencyNotification to set
     */
    public void setConsistencyCheckInconsistencyNotification(final String consistencyCheckInconsistencyNotification) {

        this.consistencyCheckInconsistencyNotification = null;

        if (consistencyCheckInconsistencyNotification != null) {
            this.consistencyCheckInconsistencyNotification = consistencyCheckInconsistencyNotification;
        }
    }


    /**
     * Sets the selected consistency check mode.
     * 
     * @param consistencyCheckModeStr - String which indicates selected consistency check mode in dropdown
     */
    public void setConsistencyCheckModeStr(String consistencyCheckModeStr) {
        // The net effect is a plain assignment, and a null argument leaves the field null. Between
        // the two writes, a reader of this volatile field can briefly see null even when the
        // argument is non-null.
        this.consistencyCheckModeStr = null;
        if (consistencyCheckModeStr != null) {
            this.consistencyCheckModeStr = consistencyCheckModeStr;
        }
    }


    /**
     * Sets the consistency check period, kept within 10 and 365.
     * 
     * @param consistencyCheckPeriod the requested period
     */
    public void setConsistencyCheckPeriod(int consistencyCheckPeriod) {
        // Out-of-range input is clamped, not rejected: 5 becomes 10, 400 becomes 365, and 30 stays
        // 30.
        if (consistencyCheckPeriod < 10)
            this.consistencyCheckPeriod.set(10); //not allowed below min
        else if (consistencyCheckPeriod > 365)
            this.consistencyCheckPeriod.set(365); //not allowed above max
        else
            this.consistencyCheckPeriod.set(consistencyCheckPeriod);
    }


    /**
     * This set method is used to set consistencyCheckStr for ConsistencyCheck
     * 
     * @param consistencyCheckStr
     */
    public void setConsistencyCheckStr(String consistencyCheckStr) {
        this.consistencyCheckStr = null;
        if (consistencyCheckStr != null) {
            this.consistencyCheckStr = consistencyCheckStr;
        }
    }


    public void setContextHelpURLName(String contextHelpURLName) {
        this.contextHelpURLName = null;
        if (contextHelpURLName != null) {
            this.contextHelpURLName = contextHelpURLName;
        }

        // dlgTemplateBean must already be set, or this throws. It receives the argument unchanged,
        // including null.
        dlgTemplateBean.setContextHelp(contextHelpURLName);
    }


    /**
     * This API is used to set the status of cache memory
     * 
     * @param controllerCacheDisabled
     */
    public void setControllerCacheDisabled(boolean controllerCacheDisabled) {
        // The comparison only skips a redundant write; the field always ends up equal to the
        // argument.
        if (this.controllerCacheDisabled != controllerCacheDisabled) {
            this.controllerCacheDisabled = controllerCacheDisabled;
        }
    }


    /**
     * Sets the cache status information.
     * 
     * @param controllerCacheInformation - Information about cache status
     */
    public void setControllerCacheInformation(String controllerCacheInformation) {
        // The field always ends up equal to the argument, including null.
        if (this.controllerCacheInformation != null) {
            this.controllerCacheInformation = null;
        }
        if (controllerCacheInformation != null) {
            this.controllerCacheInformation = controllerCacheInformation;
        }
    }


    /**
     * @param controllerConfiguredWithBootDevice the controllerConfiguredWithBootDevice to set
     */
    public void setControllerConfiguredWithBootDevice(boolean controllerConfiguredWithBootDevice) {
        if (this.controllerConfiguredWithBootDevice != controllerConfiguredWithBootDevice) {
            this.controllerConfiguredWithBootDevice = controllerConfiguredWithBootDevice;
        }
    }


    /**
     * @param controllerConfiguredWithPartitionedDevice the controllerConfiguredWithPartitionedDevice to set
     */
    public void setControllerConfiguredWithPartitionedDevice(boolean controllerConfiguredWithPartitionedDevice) {
        if (this.controllerConfiguredWithPartitionedDevice != controllerConfiguredWithPartitionedDevice) {
            this.controllerConfiguredWithPartitionedDevice = controllerConfiguredWithPartitionedDevice;
        }
    }


    /**
     * @param controllerEncryptionSupported the controllerEncryptionSupported to set
     */
    public void setControllerEncryptionSupported(boolean controllerEncryptionSupported) {
        if (this.controllerEncryptionSupported != controllerEncryptionSupported) {
            this.controllerEncryptionSupported = controllerEncryptionSupported;
        }
    }


    /**
     * Sets the controller mode.
     * 
     * @param controllerMode - controller mode in string format
     */
    public void setControllerMode(String controllerMode) {
        this.controllerMode = null;
        if (controllerMode != null) {
            this.controllerMode = controllerMode;
        }
    }


    /**
     * @param controllerModechangeOperationSupported the controllerModechangeOperationSupported to set
     */
    public void setControllerModechangeOperationSupported(boolean controllerModechangeOperationSupported) {
        if (this.controllerModechangeOperationSupported != controllerModechangeOperationSupported) {
            this.controllerModechangeOperationSupported = controllerModechangeOperationSupported;
        }
    }


    /**
     * @param controllerRebootRequired the controllerRebootRequired to set
     */
    public void setControllerRebootRequired(boolean controllerRebootRequired) {
        if (this.controllerRebootRequired != controllerRebootRequired) {
            this.controllerRebootRequired = controllerRebootRequired;
        }
    }


    /**
     * Sets the copy back setting.
     * 
     * @param copyBackStr - copy back operation in string format
     */
    public void setCopyBackStr(String copyBackStr) {
        this.copyBackStr = null;
        if (copyBackStr != null) {
            this.copyBackStr = copyBackStr;
        }
    }


    /**
     * Sets whether copy back is supported.
     * 
     * @param copyBackSupported
     */
    public void setCopyBackSupported(boolean copyBackSupported) {
        if (this.copyBackSupported != copyBackSupported) {
            this.copyBackSupported = copyBackSupported;
        }
    }


    /**
     * Stores the caller's list itself, so later changes to that list show through. A null argument
     * leaves the field null rather than an empty list.
     */
    public void setCtrlPCIeDataRateOptions(List<String> ctrlPCIeDataRateOptions) {
        this.ctrlPCIeDataRateOptions = null;
        if (ctrlPCIeDataRateOptions != null) {
            this.ctrlPCIeDataRateOptions = ctrlPCIeDataRateOptions;
        }
    }


    public void setCtrlPhyLinkRateOptions(List<String> ctrlPhyLinkRateOptions) {
        this.ctrlPhyLinkRateOptions = null;
        if (ctrlPhyLinkRateOptions != null) {
            this.ctrlPhyLinkRateOptions = ctrlPhyLinkRateOptions;
        }
    }


    public void setCtrlProtocolOptions(List<String> ctrlProtocolOptions) {
        this.ctrlProtocolOptions = null;
        if (ctrlProtocolOptions != null) {
            this.ctrlProtocolOptions = ctrlProtocolOptions;
        }
    }


    /**
     * @param currentSubTab the currentSubTab to set
     */
    public void setCurrentSubTab(String currentSubTab) {
        this.currentSubTab = null;
        if (currentSubTab != null) {
            this.currentSubTab = currentSubTab;
        }
    }


    public void setDegradedPerformanceOptimizationStr(String degradedPerformanceOptimizationStr) {
        this.degradedPerformanceOptimizationStr = null;
        if (degradedPerformanceOptimizationStr != null) {
            this.degradedPerformanceOptimizationStr = degradedPerformanceOptimizationStr;
        }
    }


    /**
     * Sets the device icon.
     * 
     * @param deviceIcon
     */
    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }


    public void setDeviceType(String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }


    public void setDisableAdvancedStatisticsResetCounter(boolean disableAdvancedStatisticsResetCounter) {
        if (this.disableAdvancedStatisticsResetCounter != disableAdvancedStatisticsResetCounter) {
            this.disableAdvancedStatisticsResetCounter = disableAdvancedStatisticsResetCounter;
        }
    }


    /**
     * Sets whether the mode selection for all connectors is disabled.
     * 
     * @param disableAllConnectorMode
     */
    public void setDisableAllConnectorMode(boolean disableAllConnectorMode) {
        if (this.disableAllConnectorMode != disableAllConnectorMode) {
            this.disableAllConnectorMode = disableAllConnectorMode;
        }
    }


    public void setDisableAutomaticFailover(boolean disableAutomaticFailover) {
        if (this.disableAutomaticFailover != disableAutomaticFailover) {
            this.disableAutomaticFailover = disableAutomaticFailover;
        }
    }


    public void setDisableBootController(boolean disableBootController) {
        if (this.disableBootController != disableBootController) {
            this.disableBootController = disableBootController;
        }
    }


    public void setDisableCacheRatio(boolean disableCacheRatio) {
        if (this.disableCacheRatio != disableCacheRatio) {
            this.disableCacheRatio = disableCacheRatio;
        }
    }


    public void setDisableCacheTab(boolean disableCacheTab) {
        if (this.disableCacheTab != disableCacheTab) {
            this.disableCacheTab = disableCacheTab;
        }
    }


    /**
     * Applies the selected connector mode to the connectors and validates the dialog's
     * settings, disabling the OK button and showing a help message for an invalid value.
     *
     * @param evt the ajax event
     */
    public void setDisableConnectorDlgOkBtnGeneralTab(AjaxBehaviorEvent evt) {
        // Fetched inside the last else-if condition, so it is computed once, and only when every
        // earlier check has passed.
        String invalidConnectorModeChangeRaidToHBALogicalDriveMessage = null;
        // Both branches apply the selected mode and run the same validation chain. Only this
        // branch also updates the error flag and help text for the selected mode and for
        // independent mode.
        if (adapter.supports(234) == true) {
            // getSelectedMode() must be non-null here, because equalsIgnoreCase is called on it.
            if (!(getSelectedMode().equalsIgnoreCase("Independent"))) {
                // Every connector gets the same value. The flag and text set inside the loop are
                // identical on each pass. With an empty connectorList, none of them are touched.
                for (int connectorCount = 0; connectorCount < connectorList.size(); connectorCount++) {

                    if (getSelectedMode().equalsIgnoreCase("RAID")) {
                        // RAID only raises a warning: the OK button stays enabled unless a later
                        // check fails, and a failing check replaces this text.
                        setErrorMessage(true);
                        setHelpText(MaxviewUtil.getMsgNls().getString("connectorRAIDModeWarningMessage"));
                        connectorList.get(connectorCount).setValue("RAID");
                    } else {
                        setErrorMessage(false);
                        setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                        // A mode other than RAID, HBA or Mixed leaves each connector's value
                        // unchanged.
                        if (getSelectedMode().equalsIgnoreCase("HBA"))
                            connectorList.get(connectorCount).setValue("HBA");
                        else if (getSelectedMode().equalsIgnoreCase("Mixed"))
                            connectorList.get(connectorCount).setValue("Mixed");
                    }
                }

                // The first failing check wins, so only one message is shown at a time. Every
                // failure sets the help text, clears the alert, raises the error flag and disables
                // OK. This method never re-enables the OK button. The isEmpty test runs before
                // parseInt and so avoids parsing ""; other non-numeric text makes parseInt throw.
                // A null delay skips this check.
                if (getMonitorAndPerformanceDelay() != null && (getMonitorAndPerformanceDelay().isEmpty()
                        || Integer.parseInt(getMonitorAndPerformanceDelay()) < getMonitorAndPerformanceDelayMinValue()
                        || Integer.parseInt(getMonitorAndPerformanceDelay()) > getMonitorAndPerformanceDelayMaxValue())) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (getConsistencyCheckDelayStr() != null
                        && (!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                || getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*"))
                        && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                    // The accepted delay is 0..30, with a leading zero allowed only for 1..9: "7",
                    // "07" and "30" pass, while "31", "00" and " 5" fail. The check applies only
                    // in Idle mode, and then getConsistencyCheckModeStr() must be non-null.
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount() != 0 && (getParallelConsistencyCheckCountStr().equals("0")
                        || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
                    // The accepted count is 1..16, with a leading zero allowed only for 1..9: "16"
                    // and "08" pass, while "0" and "17" fail. The check is skipped when the
                    // adapter has no logical drives.
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue() || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (adapter.supports(208) && adapter.supports(50)
                        && ((adapter.isCacheMemoryNotFullyBatteryBacked() && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage() && getWriteCacheRatio() != adapter.getWriteCachePercentage()) || (getReadCacheRatio() < 0) || (getReadCacheRatio() > 100))) {
                    // Example: with a maximum write percentage of 30, a read ratio of 60 leaves 40
                    // for write, which is above 30, so this message is shown with " 30" appended.
                    // If neither inner test holds, no message is set, OK is not disabled, and the
                    // I2C, expander and connector checks are skipped, along with
                    // updateConnectorPendingChanges.
                    if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled") && adapter.isCacheMemoryNotFullyBatteryBacked() && 100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " " + adapter.getCacheRatioMaxWritePercentage());
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                        setDisableOKButton(true);
                    } else if ((getReadCacheRatio() < 0) || (getReadCacheRatio() > 100)) {
                        // A read ratio outside 0..100 is reported here, unless the split-cache
                        // message above took precedence.
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                        setDisableOKButton(true);
                    }
                } else if (isInvalidI2CAddress()) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (adapter.supports(261) && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout() || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                    // The scan duration must parse as an integer, or Integer.valueOf throws. The
                    // accepted range is 0..timeout, inclusive: with a timeout of 120, 120 passes
                    // and 121 fails. " seconds" is appended as literal text, not from the bundle.
                    setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanInvalidRangeWarningMessage") + " " + adapter.getExpanderScanTimeout() + " seconds");
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if ((invalidConnectorModeChangeRaidToHBALogicalDriveMessage = getInvalidConnectorModeChangeRaidToHBALogicalDriveMessage()) != null) {
                    // Pending connector changes are recorded even though OK is then disabled. The
                    // help text is set after this call, so this message is the one left showing.
                    updateConnectorPendingChanges();
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setHelpText(invalidConnectorModeChangeRaidToHBALogicalDriveMessage);
                    setDisableOKButton(true);
                } else {
                    // Reached only when every check passes. The warning text set for RAID above is
                    // still in place.
                    updateConnectorPendingChanges();
                }
            } //not independent
            else { //independent mixed mode scenario
                // get the adapter's current connectors.
                SortedSet<SASConnector> connectors = adapter.getSASConnectors();

                // store current mixed connector configuration info in cached list.
                populateConnectorListForSmart(connectors);

                updateConnectorPendingChanges();

                // Clears any earlier error flag and restores the default help text, but leaves the
                // OK button state as it was.
                setErrorMessage(false);
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt"));

            } // end independent mode scenario
        }
        // if adapter does not support per connector mode change support.
        else {
            // Same flow as the branch above, except that the loop never touches the error flag or
            // help text, so selecting RAID shows no warning.
            if (!(getSelectedMode().equalsIgnoreCase("Independent"))) {
                for (int connectorCount = 0; connectorCount < connectorList.size(); connectorCount++) {

                    if (getSelectedMode().equalsIgnoreCase("RAID")) {
                        connectorList.get(connectorCount).setValue("RAID");
                    } else {
                        if (getSelectedMode().equalsIgnoreCase("HBA"))
                            connectorList.get(connectorCount).setValue("HBA");
                        else if (getSelectedMode().equalsIgnoreCase("Mixed"))
                            connectorList.get(connectorCount).setValue("Mixed");
                    }
                }

                // Same validation chain as above, in the same order, with the same
                // first-failure-wins rule.
                if (getMonitorAndPerformanceDelay() != null && (getMonitorAndPerformanceDelay().isEmpty()
                        || Integer.parseInt(getMonitorAndPerformanceDelay()) < getMonitorAndPerformanceDelayMinValue()
                        || Integer.parseInt(getMonitorAndPerformanceDelay()) > getMonitorAndPerformanceDelayMaxValue())) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (getConsistencyCheckDelayStr() != null
                        && (!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]")
                                || getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*"))
                        && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount() != 0 && (getParallelConsistencyCheckCountStr().equals("0")
                        || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold() < getWriteCacheBypassThresholdMinValue() || getWriteCacheBypassThreshold() > getWriteCacheBypassThresholdMaxValue())) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (adapter.supports(208) && adapter.supports(50)
                        && ((adapter.isCacheMemoryNotFullyBatteryBacked() && getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage() && getWriteCacheRatio() != adapter.getWriteCachePercentage()) || (getReadCacheRatio() < 0) || (getReadCacheRatio() > 100))) {
                    if (getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled") && adapter.isCacheMemoryNotFullyBatteryBacked() && 100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage()) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " " + adapter.getCacheRatioMaxWritePercentage());
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                        setDisableOKButton(true);
                    } else if ((getReadCacheRatio() < 0) || (getReadCacheRatio() > 100)) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
                        setAlertInHelpText(false);
                        setErrorMessage(true);
                        setDisableOKButton(true);
                    }
                } else if (isInvalidI2CAddress()) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if (adapter.supports(261) && (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout() || Integer.valueOf(getExpanderMinimumScanDuration()) < 0)) {
                    setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanInvalidRangeWarningMessage") + " " + adapter.getExpanderScanTimeout() + " seconds");
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setDisableOKButton(true);
                } else if ((invalidConnectorModeChangeRaidToHBALogicalDriveMessage = getInvalidConnectorModeChangeRaidToHBALogicalDriveMessage()) != null) {
                    updateConnectorPendingChanges();
                    setAlertInHelpText(false);
                    setErrorMessage(true);
                    setHelpText(invalidConnectorModeChangeRaidToHBALogicalDriveMessage);
                    setDisableOKButton(true);
                } else {
                    updateConnectorPendingChanges();
                }
            } //not independent
            else { //independent mixed mode scenario
                // get the adapter's current connectors.
                SortedSet<SASConnector> connectors = adapter.getSASConnectors();

                // store current mixed connector configuration info in cached list.
                populateConnectorListForSmart(connectors);

                // Unlike the branch above, this leaves the error flag and help text unchanged, so
                // a message from an earlier call stays visible.
                updateConnectorPendingChanges();

            } // end independent mode scenario

        } // not capable
        // Runs on every path, including after a failed check, so controllerMode follows the
        // selection even while OK is disabled.
        setControllerMode(getSelectedMode());

    }

    
    /**
     * Disable OK button if None of the connector properties are changed in PCIe Data Rate Tab of Connector Dialog Window.
     * @param evt
     */
    public void setDisableConnectorDlgOkBtnPCIeDataRateTab(AjaxBehaviorEvent evt) {
        boolean canChangePCIeDataRate = true;
		// This is computed before the loop overwrites row values. The value is false only when all
		// connectors already share a rate equal to the selection (case-insensitive), meaning
		// nothing would change.
		if (isAllConnectorsSetToSamePCIeDataRate()
				&& getAllConnectorPCIeDataRateValue().equalsIgnoreCase(getSelectedPCIeDataRate())) {
			canChangePCIeDataRate = false;
		}
		
		if (!getSelectedPCIeDataRate().equalsIgnoreCase("Independent")) {
			pcieDataRateArguments.clear();
			int connectorCount = 0;

			// Only rows whose maximum-rate list contains the selected rate get their value
			// overwritten and an argument entry. Other rows keep their current value and are left
			// out of the map.
			for (int pcieDataRateCount = 0; pcieDataRateCount < pcieDataRateList.size(); pcieDataRateCount++) {
				/** Pre-selecting the drop down value across the connectors */
				if (pcieDataRateList.get(pcieDataRateCount).getMaximumPCIeDataRateList()
							.contains(MaxviewUtil.getPCIeDataRateInString(3, adapter))
						&& (getSelectedPCIeDataRate().equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(3, adapter)))) {

					pcieDataRateList.get(pcieDataRateCount).setValue(MaxviewUtil.getPCIeDataRateInString(3, adapter));
					// Math.addExact throws ArithmeticException on int overflow instead of
					// wrapping.
					connectorCount = Math.addExact(connectorCount, 1);
					pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(pcieDataRateCount).getConnectorID()),
							getSelectedPCIeDataRate());

				} else if (pcieDataRateList.get(pcieDataRateCount).getMaximumPCIeDataRateList()
							.contains(MaxviewUtil.getPCIeDataRateInString(4, adapter))
						&& (getSelectedPCIeDataRate().equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(4, adapter)))) {

					pcieDataRateList.get(pcieDataRateCount).setValue(MaxviewUtil.getPCIeDataRateInString(4, adapter));
					connectorCount = Math.addExact(connectorCount, 1);
					pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(pcieDataRateCount).getConnectorID()),
							getSelectedPCIeDataRate());

				} else if (pcieDataRateList.get(pcieDataRateCount).getMaximumPCIeDataRateList()
							.contains(MaxviewUtil.getPCIeDataRateInString(5, adapter))
						&& (getSelectedPCIeDataRate().equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(5, adapter)))) {

					pcieDataRateList.get(pcieDataRateCount).setValue(MaxviewUtil.getPCIeDataRateInString(5, adapter));
					connectorCount = Math.addExact(connectorCount, 1);
					pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(pcieDataRateCount).getConnectorID()),
							getSelectedPCIeDataRate());

				}

			}

			// The map collapses to "All" only when every matched connector produced its own key
			// and that count equals the adapter's connector count. For example, with 4 connectors
			// all listing the selected rate, 4 entries become one "All" entry. If one connector
			// lacks the rate, the other 3 stay as separate entries. Two rows with the same
			// connector ID share one key, so the sizes differ and no collapse happens.
			if (connectorCount == pcieDataRateArguments.size() && connectorCount == adapter.getSASConnectors().size()) {
				pcieDataRateArguments.clear();
				// Instead of adding every connector one by one directly mark all.
				pcieDataRateArguments.put("All", getSelectedPCIeDataRate());

			}

			// A real change enables OK and shows the reboot message as an alert. Otherwise the
			// normal tab help text returns, and the OK button is left as it is.
			if (canChangePCIeDataRate) {
				setPcieDataRateChanged(true);
				setDisableOKButton(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
				setAlertInHelpText(true);
				setErrorMessage(true);
				
			} else {
				setPcieDataRateChanged(false);
				setErrorMessage(false);
				setAlertInHelpText(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
				
			}

			updateConnectorPendingChanges();
		} else {
			pcieDataRateArguments.clear();
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			populatePCIeDataRate(connectors, "");
			setPcieDataRateChanged(false);
			setErrorMessage(false);
			setAlertInHelpText(false);
			setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
			 
			updateConnectorPendingChanges();
		}

    }


    /**
     * Disable OK button if None of the connector properties are changed in Phy Link Rate Tab of Connector Dialog Window.
     * @param evt
     */
    public void setDisableConnectorDlgOkBtnPhyLinkRateTab(AjaxBehaviorEvent evt) {
        boolean canChangeProtocol = true;
		if (isAllConnectorsSetToSamePhyLinkRate()
				&& getAllConnectorPhyLinkRateValue().equalsIgnoreCase(getSelectedPhyLinkRate())) {
			canChangeProtocol = false;
		}
		if (!getSelectedPhyLinkRate().equalsIgnoreCase("Independent")) {
			physicalLinkRateArguments.clear();
			int connectorCount = 0;

			for (int phyLinkRateCount = 0; phyLinkRateCount < physicalLinkRateList.size(); phyLinkRateCount++) {
				/** Pre-selecting the drop down value across the connectors */
				if (physicalLinkRateList.get(phyLinkRateCount).getMaximumPhyLinkRateList().contains("6 Gb/s")
						&& (getSelectedPhyLinkRate().equalsIgnoreCase("6 Gb/s"))) {

					physicalLinkRateList.get(phyLinkRateCount).setValue("6 Gb/s");
					connectorCount = Math.addExact(connectorCount, 1);
					physicalLinkRateArguments.put(
							String.valueOf(physicalLinkRateList.get(phyLinkRateCount).getConnectorID()),
							getSelectedPhyLinkRate());

				} else if (physicalLinkRateList.get(phyLinkRateCount).getMaximumPhyLinkRateList().contains("12 Gb/s")
						&& (getSelectedPhyLinkRate().equalsIgnoreCase("12 Gb/s"))) {

					physicalLinkRateList.get(phyLinkRateCount).setValue("12 Gb/s");

					connectorCount = Math.addExact(connectorCount, 1);
					physicalLinkRateArguments.put(
							String.valueOf(physicalLinkRateList.get(phyLinkRateCount).getConnectorID()),
							getSelectedPhyLinkRate());

				} else if (physicalLinkRateList.get(phyLinkRateCount).getMaximumPhyLinkRateList().contains("24 Gb/s")
						&& (getSelectedPhyLinkRate().equalsIgnoreCase("24 Gb/s"))) {

					physicalLinkRateList.get(phyLinkRateCount).setValue("24 Gb/s");

					connectorCount = Math.addExact(connectorCount, 1);
					physicalLinkRateArguments.put(
							String.valueOf(physicalLinkRateList.get(phyLinkRateCount).getConnectorID()),
							getSelectedPhyLinkRate());

				}

			}

			if (connectorCount == physicalLinkRateList.size() && connectorCount == adapter.getSASConnectors().size()) {
				physicalLinkRateArguments.clear();
				// Instead of adding every connector one by one directly mark all.
				physicalLinkRateArguments.put("All", getSelectedPhyLinkRate());

			}

			// Unlike the PCIe and protocol tabs, a change here only sets the changed flag. The OK
			// button, help text and alert flags stay as they were.
			if (canChangeProtocol) {
				setPhysicalLinkRateChanged(true);
				
			} else {
				setPhysicalLinkRateChanged(false);
				setErrorMessage(false);
				setAlertInHelpText(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
				
			}

			updateConnectorPendingChanges();
		} else {
			physicalLinkRateArguments.clear();
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			populatePhysicalLinkRate(connectors, "");
			setPhysicalLinkRateChanged(false);
			setErrorMessage(false);
			setAlertInHelpText(false);
			setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
			
			updateConnectorPendingChanges();
		}

    }


    /**
     * Disable OK button if None of the connector properties are changed in Protocol Tab of Connector Dialog Window.
     * @param evt
     */
    public void setDisableConnectorDlgOkBtnProtocolTab(AjaxBehaviorEvent evt) {
    	 boolean canChangeProtocol = true;
         if (isAllConnectorsSetToSameProtocol()
                 && getAllConnectorProtocolValue().equalsIgnoreCase(getSelectedProtocol())) {
             canChangeProtocol = false;
         }
         if (!getSelectedProtocol().equalsIgnoreCase("Independent")) {
             discoveryProtocolArguments.clear();
             int connectorCount = 0;
             List<Boolean> supportedTargetCountList = new ArrayList<>();
             for (int protocolCount = 0; protocolCount < protocolList.size(); protocolCount++) {
                 DiscoveryProtocol protocol = protocolList.get(protocolCount);
                 if (protocol != null) {
                     SASConnector connector = null;
                     // This is a linear search for the connector with the row's ID. Rows with no
                     // matching connector are skipped entirely: they get no value, no argument and
                     // no target count.
                     for (SASConnector eachConnector : adapter.getSASConnectors()) {
                         if (eachConnector.getConnectorID() == protocol.getConnectorID()) {
                             connector = eachConnector;
                             break;
                         }
                     }
                     if (connector != null) {
                         List<Integer> validTargetCountList = getValidDirectAttachedTargets(connector);
                         /**
                          * Pre-selecting the drop down value across the connectors
                          */
                         if (protocol.getDiscoveryProtocolList().contains("Auto Detect")
                                 && (getSelectedProtocol().equalsIgnoreCase("Auto Detect"))) {

                             protocol.setValue("Auto Detect");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("UBM")
                                 && (getSelectedProtocol().equalsIgnoreCase("UBM"))) {

                             protocol.setValue("UBM");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("SGPIO")
                                 && (getSelectedProtocol().equalsIgnoreCase("SGPIO"))) {

                             protocol.setValue("SGPIO");
                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("UBM PCIe")
                                 && (getSelectedProtocol().equalsIgnoreCase("UBM PCIe"))) {

                             protocol.setValue("UBM PCIe");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("Direct-Attached Cable")
                                 && (getSelectedProtocol().equalsIgnoreCase("Direct-Attached Cable"))) {

                             protocol.setValue("Direct-Attached Cable");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("VPP")
                                 && (getSelectedProtocol().equalsIgnoreCase("VPP"))) {

                             protocol.setValue("VPP");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         }
                         // For any protocol other than Direct-Attached Cable, the row shows the
                         // connector's pending target count. When both pending and current counts
                         // are 255, the first valid direct-attached target is shown instead, if
                         // one exists.
                         if (!getSelectedProtocol().equalsIgnoreCase("Direct-Attached Cable")) {
                             protocol.setTargetCount(String.valueOf(connector.getPendingTargetCount()));
                             if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255) {
                                 if (!validTargetCountList.isEmpty()) {
                                     protocol.setTargetCount(String.valueOf(validTargetCountList.get(0)));
                                 }
                             }
                         }
                         // A false is added for every matched connector, plus a true when that row
                         // has direct-attached target counts. The list therefore has one distinct
                         // value only when no row offers direct-attached counts.
                         if (supportedTargetCountList.add(false)) {
                        	 LOGGER.trace("Added the element");
                         }
                         if (!protocol.getDirectAttachedTargetCountList().isEmpty()) {
                             if (supportedTargetCountList.add(true)) {
                            	 LOGGER.trace("Added the element");
                             }
                         }

                     }
                 }

             }

             // Rows skipped for a null protocol or a missing connector are not counted, so any
             // such row keeps the map per-connector. Every branch below stores the same single
             // "All" entry.
             if (connectorCount == protocolList.size() && connectorCount == adapter.getSASConnectors().size()) {
                 discoveryProtocolArguments.clear();
                 // Instead of adding every connector one by one directly mark all.
                 if (getSelectedProtocol().equalsIgnoreCase("Direct-Attached Cable")) {
                     if (supportedTargetCountList.stream().distinct().count() == 1) {
                         discoveryProtocolArguments.put("All", getSelectedProtocol());
                     } else {
                         discoveryProtocolArguments.put("All", getSelectedProtocol());
                     }
                 } else {
                     discoveryProtocolArguments.put("All", getSelectedProtocol());
                 }
             }
             // The OK button is not set here. Only the changed flag, help text and alert flags
             // differ between the two branches.
             if (canChangeProtocol) {
                 setDiscoveryProtocolChanged(true);
                 setHelpText(MaxviewUtil.getMsgNls().getString("backplaneRebootWarningMessage"));
                 setAlertInHelpText(true);
                 setErrorMessage(true);
                 
                 updateConnectorPendingChanges();
             } else {
                 setDiscoveryProtocolChanged(false);
                 setErrorMessage(false);
                 setAlertInHelpText(false);
                 setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
                 
                 updateConnectorPendingChanges();
             }
          } else {
        	  // Each flag becomes true if at least one connector meets its condition. Both are
        	  // false when the adapter has no connectors.
        	  boolean[] hasValidTargetCount = {false};
        	  boolean[] atleastOneConnectorSupportsDirectAttachedProtocol = {false};
          	
              discoveryProtocolArguments.clear();
              SortedSet<SASConnector> connectors = adapter.getSASConnectors();
              
              for(SASConnector eachConnector : connectors) {
                	if(getValidDirectAttachedTargets(eachConnector).size() > 0) {
                		hasValidTargetCount[0] = true;
                	}
                	if(eachConnector.isDiscoveryProtocolDirectAttachSupported()) {
                		atleastOneConnectorSupportsDirectAttachedProtocol[0] = true;
                	}
            }
              
              populateProtocolList(connectors, "");
              setDiscoveryProtocolChanged(false);
              setErrorMessage(false);
              setAlertInHelpText(false);
              setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
              
              updateConnectorPendingChanges();
              
              // Show the backplane target count only when valid targets exist and a connector supports direct attach
              if(hasValidTargetCount[0] && adapter.supports(266)) {
                  // This is reset first, so it ends true only when all three conditions hold.
                  setHasBackplaneTargetCount(false);
            	  if(atleastOneConnectorSupportsDirectAttachedProtocol[0]) {
            		  setHasBackplaneTargetCount(true);
            	  }
              } else {
            	  setHasBackplaneTargetCount(false);
              }
          
          }
        
        
    }


    /**
     * Description:Set Connector Mode
     * @param disableConnectorMode
     */
    public void setDisableConnectorMode(boolean disableConnectorMode) {
        // The field is written only when the value differs. The field is volatile, so a change is
        // visible to other threads.
        if (this.disableConnectorMode != disableConnectorMode) {
            this.disableConnectorMode = disableConnectorMode;
        }
    }


    /**
     * Description:Set Connector Tab
     * @param disableConnectorTab
     */
    public void setDisableConnectorTab(boolean disableConnectorTab) {
        if (this.disableConnectorTab != disableConnectorTab) {
            this.disableConnectorTab = disableConnectorTab;
        }
    }


    /**
     * Description:On Change Disabling Connector Tab 
     * @param disableConnectorTabOnChange
     */
    public void setDisableConnectorTabOnChange(boolean disableConnectorTabOnChange) {
        if (this.disableConnectorTabOnChange != disableConnectorTabOnChange) {
            this.disableConnectorTabOnChange = disableConnectorTabOnChange;
        }

    }


    /**
     * Description:Set Consistency
     * @param disableConsistency
     */
    public void setDisableConsistency(boolean disableConsistency) {
        if (this.disableConsistency != disableConsistency) {
            this.disableConsistency = disableConsistency;
        }
    }


    /**
     * Description:Set  Consistency Check Delay
     * @param disableConsistencyCheckDelay
     */
    public void setDisableConsistencyCheckDelay(boolean disableConsistencyCheckDelay) {
        if (this.disableConsistencyCheckDelay != disableConsistencyCheckDelay) {
            this.disableConsistencyCheckDelay = disableConsistencyCheckDelay;
        }

    }


    /**
     * Description:Set Consistency CheckMode
     * @param disableConsistencyCheckMode
     */
    public void setDisableConsistencyCheckMode(boolean disableConsistencyCheckMode) {
        if (this.disableConsistencyCheckMode != disableConsistencyCheckMode) {
            this.disableConsistencyCheckMode = disableConsistencyCheckMode;
        }
    }



    /**
     *
     * This method will disable the OK button in Controller Dialog Window when
     * there is no change in property values in the Data Protection tab.
     */
    public void setDisableControllerDlgOkBtnDataProtectionTab() {
        // The selected tree node must carry a MaxViewNode whose helper is a ControllerHelper.
        // Otherwise the cast throws, and a null node throws as well.
        ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node.getData()).getHelper();

        // The slider follows the consistency check setting. Values other than "Enabled" or
        // "Disabled" leave it unchanged.
        if (getConsistencyCheckStr().equalsIgnoreCase("Disabled") && !disableSlider) {
            setDisableSlider(true);
        }
        if (getConsistencyCheckStr().equalsIgnoreCase("Enabled") && disableSlider) {
            setDisableSlider(false);
        }

        // When the adapter supports 205, the verify-write setting is also compared against the
        // helper's stored values.
        if (adapter.supports(205)) {
            if (getAutomaticFailoverStr().equals(ctlrHelper.getAutomaticFailoverStr())
                    && getCopyBackStr().equals(ctlrHelper.getCopyBackStr())
                    && getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                    && getPreserveCacheStr().equals(ctlrHelper.getPreserveCacheStr())
                    && getVerifyWriteStr().equals(ctlrHelper.getVerifyWriteStr())) {

                // When every compared string matches the stored value, the only remaining change
                // that enables OK is a different check period while consistency check is enabled.
                if (getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                        && getConsistencyCheckStr().equalsIgnoreCase("Enabled")
                        && getConsistencyCheckPeriod() != ctlrHelper.getConsistencyCheckPeriod()) {
                    setDisableOKButton(false);
                } else {
                    setDisableOKButton(true);
                }
            } else {
                setDisableOKButton(false);
            }
        } else {
            if (getAutomaticFailoverStr().equals(ctlrHelper.getAutomaticFailoverStr())
                    && getCopyBackStr().equals(ctlrHelper.getCopyBackStr())
                    && getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                    && getPreserveCacheStr().equals(ctlrHelper.getPreserveCacheStr())) {

                if (getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                        && getConsistencyCheckStr().equalsIgnoreCase("Enabled")
                        && getConsistencyCheckPeriod() != ctlrHelper.getConsistencyCheckPeriod()) {
                    setDisableOKButton(false);
                } else {
                    setDisableOKButton(true);
                }
            } else {
                setDisableOKButton(false);
            }
        }

        // This records this tab's result from the OK state just set, before recomputeOkButtonState
        // runs.
        dataProtectionPendingChanges = !isDisableOKButton();

        recomputeOkButtonState();
    }

	
	// Validates the pending values of the controller property dialog against the controller's
	// current values and enables or disables the OK button, updating the help text.
	public void setDisableControllerDlgOkBtnGenaralTab(AjaxBehaviorEvent evt) {

		// Each validation failure disables OK, sets an error help text and returns; the finally
		// block still records the outcome.
		try {
			String currentTabId = "";
			UIComponent component = evt.getComponent();

			// The tab id comes from the event component's grandparent. If that chain is incomplete
			// it stays empty and matches none of the tab-id substring checks.
			if(component != null && component.getParent() != null && component.getParent().getParent() != null) {
			currentTabId = component.getParent().getParent().getId();
			}
			// ControllerHelper to get the updated value that we need to
			// compare.
			ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node
					.getData()).getHelper();

			// This flag is read only in the final decision. When the broad comparison finds a
			// difference, a true value here still keeps OK disabled unless out-of-band properties
			// changed.
			boolean propertiesValueNotChanged = false;
			boolean writeCachePolicyNotChanged = true;
			boolean sanitizePropertiesValueNotChanged = true;
			boolean maximumReadRequestSizeChanged = false;
			boolean persistentEventLogPolicyChanged = false;
			boolean uefiHealthModeChanged = false;
			boolean spinDownSparesValueChanged = false;
			boolean expanderMinimumScanDurationAndMRRSValueChanged = false;
			// Shadows the field of the same name. The field is written only through
			// this.powerModeChanged on the power management tab.
			boolean powerModeChanged = false;
			boolean survivalModeChanged = false;
			boolean consistencyCheckModeStrValueChanged = false;
			boolean consistencyCheckDelayStrValueChanged = false;

			// Pure HBA controllers take a separate path that makes its own OK decision and
			// returns.
			if (isPureHBAController()) {
				boolean driveWriteCachePolicyChanged = false;
				boolean expanderMinimumScanDurationChanged = false;
				boolean sanitizePropertiesChanged = false;
				if (adapter.supports(271)) {
					String pendingMaximumReadRequestSize = ctlrHelper
							.getPendingMaximumReadRequestSize();
					// Shadows the field; the value comes from the getter.
					String maximumReadRequestSize = getMaximumReadRequestSize();
					if (pendingMaximumReadRequestSize != null
							&& maximumReadRequestSize != null) {
						// A pending value of "Not Applicable" means no change is pending, so the
						// dialog value is compared with the active value instead.
						if (!pendingMaximumReadRequestSize
								.equalsIgnoreCase("Not Applicable")) {
							if (!pendingMaximumReadRequestSize
									.equals(maximumReadRequestSize)) {
								maximumReadRequestSizeChanged = true;
							}
						} else {
							if (ctlrHelper.getActiveMaximumReadRequestSize() != null
									&& !ctlrHelper
											.getActiveMaximumReadRequestSize()
											.equals(maximumReadRequestSize)) {
								maximumReadRequestSizeChanged = true;
							}
						}
					}
				}
				if (adapter.supports(274) && getPersistentEventLogPolicyStr()!= null && ctlrHelper
						.getPersistentEventLogPolicyStr() != null && !getPersistentEventLogPolicyStr()
						.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
					persistentEventLogPolicyChanged = true;
				}
				if (adapter.supports(279) && getUefiHealthReportingModeValue()!= null && ctlrHelper
						.getUefiHealthReportingModeValue() != null && !getUefiHealthReportingModeValue()
						.equalsIgnoreCase(ctlrHelper.getUefiHealthReportingModeValue())) {
					uefiHealthModeChanged = true;
				}
				// Empty, non-numeric and out-of-range input all give the same message and return
				// before the final decision. One invalid field therefore leaves OK disabled
				// whatever else changed.
				if (adapter.supports(261) && getExpanderMinimumScanDuration()!= null) {
					if (getExpanderMinimumScanDuration().isEmpty()) { 
						setDisableOKButton(true); 
						setHelpText(MaxviewUtil .getMsgNls() 
								.getString("expanderMinimumScanInvalidRangeWarningMessage") 
								+ " "+ adapter.getExpanderScanTimeout() + " " + "seconds");
						setAlertInHelpText(false); 
						setErrorMessage(true); 
						return; 
					}
					int expanderMinimumScanValue = 0;
					// A non-numeric entry disables OK with the range message instead of letting
					// NumberFormatException leave the handler.
					try {
						expanderMinimumScanValue = Integer.parseInt(getExpanderMinimumScanDuration());
					} catch (NumberFormatException e) {
						setDisableOKButton(true);
						setHelpText(MaxviewUtil.getMsgNls()
								.getString("expanderMinimumScanInvalidRangeWarningMessage")
								+ " " + adapter.getExpanderScanTimeout() + " " + "seconds");
						setAlertInHelpText(false);
						setErrorMessage(true);
						return;
					}
					// The valid range is 0 through the adapter's expander scan timeout, inclusive.
					// With a timeout of 60, "60" passes and "61" or "-1" is rejected, with the
					// timeout appended in seconds.
					if (expanderMinimumScanValue > adapter .getExpanderScanTimeout() || expanderMinimumScanValue < 0) { 
						setDisableOKButton(true); 
						setHelpText(MaxviewUtil .getMsgNls() 
								.getString("expanderMinimumScanInvalidRangeWarningMessage") 
								+ " " + adapter.getExpanderScanTimeout() + " " + "seconds");
						setAlertInHelpText(false); 
						setErrorMessage(true); 
						return; 
						} 
					if (expanderMinimumScanValue != adapter .getExpanderMinimumScanDuration()) { 
						expanderMinimumScanDurationChanged = true; 
					}
				}
				// This first pass only counts values that are non-null on both sides. The
				// tab-specific passes below compare again.
				if (adapter.supports(233) && getPowerMode() != null && ctlrHelper
						.getPowerMode() != null && !getPowerMode().equals(ctlrHelper.getPowerMode())) {
					powerModeChanged = true;
				}
				if (adapter.supports(236) &&  getSurvivalMode() != null && ctlrHelper
						.getSurvivalMode() != null && !getSurvivalMode().equals(ctlrHelper.getSurvivalMode())) {
					survivalModeChanged = true;
				}
				if (adapter.supports(244) && adapter.supports(247) && getWriteCachePolicyForHBADrives() != null && ctlrHelper
						.getWriteCachePolicyForHBADrives() != null && !getWriteCachePolicyForHBADrives()
						.equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives())) {
					driveWriteCachePolicyChanged = true;					
				}				
				if (adapter.supports(226) && getSanitizeLockValue()!=null) {
					// comparing old sanitize lock value with new sanitize lock value which is selected from GUI in pending status
					if (ctlrHelper.getSanitizeLockPendingValue() != null && ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
						if(ctlrHelper.getSanitizeLockValue() != null && !ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue()))	{
							sanitizePropertiesChanged = true;
						}											
					} else if(ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())){
						sanitizePropertiesChanged = true;
					}							
				}
				
				// The general tab counts as current when no tab name is set, when the tab id
				// contains "general", or when the tab name equals the localized "general" label.
				if (currentTabId != null && (tabName.isEmpty() || currentTabId.contains("general") || tabName
						.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general")))) {
					setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
					// Compares the read request size again so the general tab can show the reboot
					// warning. A changed size enables OK here and is still counted in the final
					// decision.
					if(adapter.supports(271)) {
						if(!ctlrHelper.getPendingMaximumReadRequestSize().equalsIgnoreCase("Not Applicable")) {
							if (!ctlrHelper.getPendingMaximumReadRequestSize().equals(getMaximumReadRequestSize())){
								maximumReadRequestSizeChanged = true;
							}
						} else if (!ctlrHelper.getActiveMaximumReadRequestSize().equals(getMaximumReadRequestSize())) {
							maximumReadRequestSizeChanged = true;
						}
						if(maximumReadRequestSizeChanged) {
							setDisableOKButton(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("maximumReadRequestSizeRebootWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
						} else {
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
						}
					} 
					if (adapter.supports(274) && getPersistentEventLogPolicyStr() != null && !getPersistentEventLogPolicyStr()
							.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
							persistentEventLogPolicyChanged = true;
					}
					if (adapter.supports(279) && getUefiHealthReportingModeValue() != null && !getUefiHealthReportingModeValue()
							.equalsIgnoreCase(ctlrHelper.getUefiHealthReportingModeValue())) {
						uefiHealthModeChanged = true;
					}
					if(adapter.supports(261)) {
						if (getExpanderMinimumScanDuration().isEmpty()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls()
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
									+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						int expanderMinimumScanValue = Integer.parseInt(getExpanderMinimumScanDuration());
						if (expanderMinimumScanValue > adapter.getExpanderScanTimeout() || expanderMinimumScanValue < 0) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls()
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
									+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (!maximumReadRequestSizeChanged) {	
							setAlertInHelpText(false);
							setErrorMessage(false);
						}
						
						if(expanderMinimumScanValue != adapter.getExpanderMinimumScanDuration()) {
							expanderMinimumScanDurationChanged = true;
						}
					}
				}
				// Tab ids are matched by case-sensitive substring: "power", "Cache" and "data".
				if (currentTabId != null && currentTabId.contains("power")) {
					setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
					if(adapter.supports(233) && !getPowerMode().equals(ctlrHelper.getPowerMode())){
						powerModeChanged = true;
					}
					if(adapter.supports(236) && !getSurvivalMode().equals(ctlrHelper.getSurvivalMode())) {
						survivalModeChanged = true;
					}
				}
				if (currentTabId != null && currentTabId.contains("Cache")) {
					setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
					if(adapter.supports(244) && adapter.supports(247)) {
						if (!getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives())){
							driveWriteCachePolicyChanged = true;
							if (getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")) {
								setHelpText(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyEnabledHelpText"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							} else {
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
								setAlertInHelpText(false);
								setErrorMessage(false);
							}
						} 
					}					
				}
				if (currentTabId != null && currentTabId.contains("data")) {
					if(adapter.supports(226)) {
						if(ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
							if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
								setDisableOKButton(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
						} else {
							if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
								setDisableOKButton(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}	
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));						
						}
					} else {
						setErrorMessage(false);
						setAlertInHelpText(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
					}
				}
				// OK is enabled only when at least one tracked property differs. The return means
				// the checks below never run for pure HBA controllers.
				if (!powerModeChanged && !survivalModeChanged && !driveWriteCachePolicyChanged 
						&& !maximumReadRequestSizeChanged && !persistentEventLogPolicyChanged && !uefiHealthModeChanged
						&& !expanderMinimumScanDurationChanged && !sanitizePropertiesChanged) {
					setDisableOKButton(true);
				} else {
					setDisableOKButton(false);
				}
				return;
			}

			// Adapters that are neither pure HBA nor support 203 leave the OK state untouched,
			// apart from the finally block.
			if (adapter.supports(203)) { 
				if (tabName .equalsIgnoreCase(MaxviewUtil
						.getMsgNls().getString("outOfBandInterfaceTabName"))) {
				}
				boolean expanderMinimumScanDurationChanged = false; 
				if(adapter.supports(261)) { 
					if (getExpanderMinimumScanDuration().isEmpty()) { 
							setDisableOKButton(true); 
							setHelpText(MaxviewUtil.getMsgNls()
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false); 
							setErrorMessage(true); 
							return; 
							}
					int expanderMinimumScanValue = Integer.parseInt(getExpanderMinimumScanDuration());
					if (expanderMinimumScanValue > adapter.getExpanderScanTimeout() || expanderMinimumScanValue < 0) { 
							setDisableOKButton(true); 
							setHelpText(MaxviewUtil .getMsgNls() 
									.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
									+ adapter.getExpanderScanTimeout() + " " + "seconds");
							setAlertInHelpText(false); 
							setErrorMessage(true); 
							return; 
							}
					if (expanderMinimumScanValue != adapter .getExpanderMinimumScanDuration()) { 
							expanderMinimumScanDurationChanged = true; 
							expanderMinimumScanDurationAndMRRSValueChanged = true;
							}
					}
				if (adapter.supports(271)) {
					if(!ctlrHelper.getPendingMaximumReadRequestSize().equalsIgnoreCase("Not Applicable")) {
						if (!ctlrHelper.getPendingMaximumReadRequestSize().equals(getMaximumReadRequestSize())){
							maximumReadRequestSizeChanged = true;
						}
					} else if (!ctlrHelper.getActiveMaximumReadRequestSize().equals(getMaximumReadRequestSize())) {
						maximumReadRequestSizeChanged = true;
					}
					if(maximumReadRequestSizeChanged) {
						expanderMinimumScanDurationAndMRRSValueChanged = true;
						setDisableOKButton(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("maximumReadRequestSizeRebootWarningMessage"));
						setAlertInHelpText(false);
						setErrorMessage(true);
					} else {
						setErrorMessage(false);
						setAlertInHelpText(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
					}
				}
				if (adapter.supports(274) && getPersistentEventLogPolicyStr() != null && !getPersistentEventLogPolicyStr()
						.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
						persistentEventLogPolicyChanged = true;
				}
				if (adapter.supports(279) && getUefiHealthReportingModeValue() != null && !getUefiHealthReportingModeValue()
						.equalsIgnoreCase(ctlrHelper.getUefiHealthReportingModeValue())) {
					uefiHealthModeChanged = true;
				}				
				// The full per-tab validation runs only when the adapter has logical drives;
				// otherwise the else branch runs a reduced set.
				if (adapter.getLogicalDriveCollection(null).size() > 0) {
					if (adapter.supports(50)) {
						// When either ratio differs from the helper's percentages, the write ratio
						// is recomputed so the two add up to 100. For example, a read ratio of 70
						// sets the write ratio to 30.
						if (getReadCacheRatio() != ctlrHelper.getReadCachePercentage()
								|| getWriteCacheRatio() != ctlrHelper.getWriteCachePercentage()) {
							setWriteCacheRatio(100 - getReadCacheRatio());
						}
						if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
							// With battery backup not OK, switching no-battery write cache to
							// Disabled locks both ratio fields at 100 read and 0 write and sets a
							// tooltip. If the setting is unchanged and the adapter already allows
							// no-battery write cache, the fields are unlocked.
							if (adapter.supports(208) && !adapter.hasSmartCache() && !adapter.getOptimalDriveCollection().isEmpty() && !adapter.isOverallBatteryBackupOk()) { 
								if(!getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())) {
									if (getNoBatteryWriteCacheStr() .equalsIgnoreCase("Disabled")) {
										disableReadAndWriteCacheRatio = true;
										cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRatioInformationToolTipWhenBatteryNotOk");
										setReadCacheRatio(100);
										setWriteCacheRatio(0);
									} 
								} else if(adapter.getNoBatteryWriteCache()) {
									disableReadAndWriteCacheRatio = false;
								}
							}
						}
					}
					if (tabName .isEmpty() || tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls( ).getString( "general" ).toLowerCase() )) {
						if (adapter.supports(181) && ctlrHelper.getStatsStr().equalsIgnoreCase("Enabled")) {
							if (getStatsStr().equalsIgnoreCase("Disabled")) {
								// Switching statistics from Enabled to Disabled drops a pending
								// counter reset and disables the reset control.
								if (isReset) {
									isReset = false;
								}
								setDisableAdvancedStatisticsResetCounter(true);
							} else {
								setDisableAdvancedStatisticsResetCounter(false);
							}
						}
						if(adapter.supports(261)) {
							if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
									|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						}
						
						// An empty delay is rejected before parseInt runs. Otherwise the value
						// must lie between the min and max bounds, inclusive.
						if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
								getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
								getMonitorAndPerformanceDelayMaxValue()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						// Accepts 0 through 30, plus 01 to 09 with one leading zero. "30" and "05"
						// pass; "31", "030" and "" fail. The check applies only in Idle mode, so
						// "Not Applicable" set for other modes is never rejected.
						if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
								getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						// Accepts 1 through 16, plus 01 to 09, and is checked only when the
						// adapter reports logical drives. A null count string skips the check.
						if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0") || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						// && binds tighter than ||, so this reads as: (cache not fully battery
						// backed and write ratio above the allowed maximum and different from the
						// adapter's current write percentage) or read ratio below 0 or read ratio
						// above 100. A read ratio outside 0..100 enters this block even when the
						// battery part is false.
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							// This only blocks when no-battery write cache is Disabled. With it
							// Enabled, an over-limit write ratio falls through to the read-range
							// check. Example: with a maximum write percentage of 50 and a read
							// ratio of 40, 100 - 40 = 60 is above 50, so OK is disabled and 50 is
							// appended to the message.
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						} else if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}else {
							// A changed scan duration shows a warning but does not return, so
							// later checks still decide OK.
							if (adapter.supports(261) && Integer.valueOf(getExpanderMinimumScanDuration())!= adapter.getExpanderMinimumScanDuration()) {
								expanderMinimumScanDurationChanged = true;
								setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							} else if(!expanderMinimumScanDurationAndMRRSValueChanged) {
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
							}
						}
						if (adapter.supports(274)) {
							// Both branches enable OK for a changed event log policy string,
							// whatever the adapter value is. Neither changes the help text.
							if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) == 255) {
								if (!getPersistentEventLogPolicyStr().equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
								} 
							} else {
								if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) != 255
										&& !getPersistentEventLogPolicyStr()
												.equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
								} 
							}
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("dataProtect").toLowerCase())) {	
						if (!ctlrHelper.getConsistencyCheckModeStr().equals(getConsistencyCheckModeStr())) {
							consistencyCheckModeStrValueChanged = true;
						}
						
						if (!ctlrHelper.getConsistencyCheckDelayStr().equals(getConsistencyCheckDelayStr())) {
							consistencyCheckDelayStrValueChanged = true;
						}
						
						// In Idle mode, when only the mode changed and the event did not come from
						// the delay field, the delay defaults to "3". The client-id test keeps a
						// value the user is typing. Other modes set the delay to "Not Applicable"
						// when the adapter's mode is 2 and to "0" otherwise.
						if(getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableConsistencyCheckDelay(true);
							UIComponent componentConsistencyCheck = evt.getComponent();
							
							if(consistencyCheckModeStrValueChanged && !consistencyCheckDelayStrValueChanged) {
								if(componentConsistencyCheck != null &&!componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")) {
									setConsistencyCheckDelayStr("3");
								}
							}
							
						} else {
							setDisableConsistencyCheckDelay(false);
							if (adapter.getConsistencyCheckMode()==2) {
								setConsistencyCheckDelayStr("Not Applicable");
							} else {
								setConsistencyCheckDelayStr("0");
							}
						}
						
						// Runs after the defaults above, so a defaulted delay is validated as
						// well.
						if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
								getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0") || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
						}
						
						if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
								getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
								getMonitorAndPerformanceDelayMaxValue()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
						} else if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						} else {						
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							
							// The spare activation warning does not return, and it skips the
							// sanitize lock check.
							if (adapter.hasRaid0ArrayWithSpare() && getSpareActivationModeStr()
									.equalsIgnoreCase("Failure")) {
								setHelpText(
										MaxviewUtil.getMsgNls().getString("spareActivationModeFailureWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							} else if (adapter.supports(226)) {
								// With no pending sanitize lock value ("Not Applicable"), the
								// selection is compared with the active value, otherwise with the
								// pending one. Any difference enables OK, shows the reboot message
								// and returns.
								if (ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
									if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
										setDisableOKButton(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
										setAlertInHelpText(false);
										setErrorMessage(true);
										return;
									}
									UIComponent componentConsistencyCheck = evt.getComponent();
									// Entering "0" in the delay field shows the delay help. If the
									// adapter's mode is 0, the already-disabled text is appended
									// and the properties are treated as unchanged.
									if(componentConsistencyCheck != null && componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")
											&& getConsistencyCheckDelayStr().equals("0")) {
										setHelpTextForConsistencyCheckDelay();
										if(adapter.getConsistencyCheckMode()==0) {
											setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage") + " "
													+ MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessageForAlreadyDisabledState"));	
											propertiesValueNotChanged = true;
										}
									} else {
										setErrorMessage(false);
										setAlertInHelpText(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
									}
								} else {
									if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
										setDisableOKButton(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
										setAlertInHelpText(false);
										setErrorMessage(true);
										return;
									}
									UIComponent componentConsistencyCheck = evt.getComponent();
									if(componentConsistencyCheck != null && componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")
											&& getConsistencyCheckDelayStr().equals("0")) {
										setHelpTextForConsistencyCheckDelay();
										if(adapter.getConsistencyCheckMode()==0) {
											setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage") + " "
													+ MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessageForAlreadyDisabledState"));
											propertiesValueNotChanged = true;
										}
									} else {
										setErrorMessage(false);
										setAlertInHelpText(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
									}
								}
							} else {
								UIComponent componentConsistencyCheck = evt.getComponent();
								if(componentConsistencyCheck != null && componentConsistencyCheck.getClientId().equalsIgnoreCase("setPropertiesCtlrForm_setPropertiesCtrlTab_consistencyCheckDelay")
										&& getConsistencyCheckDelayStr().equals("0")) {
									setHelpTextForConsistencyCheckDelay();
									if(adapter.getConsistencyCheckMode()==0) {
										setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage") + " "
											+ MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessageForAlreadyDisabledState"));
										propertiesValueNotChanged = true;	
									}
								} else {
									setErrorMessage(false);
									setAlertInHelpText(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
								}
							}
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("performance"))) {
						if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
								getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
								getMonitorAndPerformanceDelayMaxValue()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
					
						if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
								getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0")|| !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) { 
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck")); 
							setAlertInHelpText(false); setErrorMessage( true );
							return;
							}
						
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
						}  else if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						else {
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPerformanceTabHelperTxt"));
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cache"))) {
						if (adapter.supports(208) && adapter.supports(50) && (getWriteCacheBypassThreshold()< getWriteCacheBypassThresholdMinValue() ||
								 getWriteCacheBypassThreshold()>getWriteCacheBypassThresholdMaxValue() )) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWriteCacheBypassThreshold"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (adapter.supports(208) && adapter.supports(50) && (adapter.isCacheMemoryNotFullyBatteryBacked()
								&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
								&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
								|| getReadCacheRatio() > 100)) {
							if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
									&& adapter.isCacheMemoryNotFullyBatteryBacked() 
									&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
										+ adapter.getCacheRatioMaxWritePercentage());
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							} 
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
						} else {
							if((!getConsistencyCheckDelayStr().matches("[0-9]|1[0-9]|2[0-9]|3[0]|0[1-9]") ||
									getConsistencyCheckDelayStr().matches(".*[a-zA-Z].*")) && getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidConsistencyCheckDelay"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							if (getParallelConsistencyCheckCountStr() != null && adapter.getLogicalDriveCount()!=0 && (getParallelConsistencyCheckCountStr().equals("0") || !getParallelConsistencyCheckCountStr().matches("[1-9]|1[0-6]|0[1-9]"))) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							if (getMonitorAndPerformanceDelay().isEmpty() || Integer.parseInt(getMonitorAndPerformanceDelay())<
									getMonitorAndPerformanceDelayMinValue() || Integer.parseInt(getMonitorAndPerformanceDelay())>
									getMonitorAndPerformanceDelayMaxValue()) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("invalidMonitorAndPerformanceDelay"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							else if (isInvalidI2CAddress()) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							else {
								if(adapter.supports(261)) {
									if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
											|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
										setDisableOKButton(true);
										setHelpText(MaxviewUtil.getMsgNls()
												.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
												+ adapter.getExpanderScanTimeout() + " " + "seconds");
										setAlertInHelpText(false);
										setErrorMessage(true);
										return;
									}
								}
								// With battery backup not OK, only switching no-battery write
								// cache to Enabled gives a warning and a return. The drive
								// write-cache check in the else-if is then not reached.
								if (adapter.supports(208) && adapter.supports(50) && !adapter.isOverallBatteryBackupOk()) { 
									if(!ctlrHelper.getNoBatteryWriteCacheStr().equalsIgnoreCase(getNoBatteryWriteCacheStr())) {
										if (getNoBatteryWriteCacheStr() .equalsIgnoreCase("Enabled")) {
											setDisableOKButton(false);
											setHelpText(MaxviewUtil.getMsgNls().getString("noBatteryWriteCacheWarning"));
											setAlertInHelpText(false);
											setErrorMessage(true);
											return;
										} 
									}
								}
								else if(adapter.supports(244) && ((!getWriteCachePolicyForConfiguredDrives().
										equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForConfiguredDrives()) && 
										getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Enabled")) || 
										(getWriteCachePolicyForUnconfiguredDrives()!=null && 
										!getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives()) && 
										getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Enabled")) ||
										(getWriteCachePolicyForHBADrives()!=null && 
										!getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives()) && 
										getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")))) {
									setDisableOKButton(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyEnabledHelpText"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
								else {
									if(!getGlobalPhysicalDevicesWriteCachePolicyStr().equals(ctlrHelper.getGlobalPhysicalDevicesWriteCachePolicyStr())) {
										setWarningTextForWriteCache();
									} 
									else {
										setErrorMessage(false);
										setAlertInHelpText(false);
										setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));	
									}
								}
							}	
						}
						
						// Without 208 support and with battery backup not OK, switching no-battery
						// write cache to Disabled locks the ratio fields. Switching it to Enabled
						// unlocks them only when the current tooltip is the nonfunctional-battery
						// warning. With the setting unchanged, the fields lock and reset to the
						// adapter's ratios if the adapter has no-battery write cache off;
						// otherwise they unlock.
						if(!adapter.supports(208) && !adapter.isOverallBatteryBackupOk()) {
							if(!getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())) {
								if (getNoBatteryWriteCacheStr() .equalsIgnoreCase("Enabled")) {
									if(getCacheRatioInformation().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery"))) {
										disableReadAndWriteCacheRatio = false;
									}
								} else {
									disableReadAndWriteCacheRatio = true;
									cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery");							
								}
							} else if(!adapter.getNoBatteryWriteCache()){
								disableReadAndWriteCacheRatio = true;
								cacheRatioInformation = MaxviewUtil.getMsgNls().getString("cacheRationWarningWithNonfunctionalBattery");
								setReadCacheRatio(adapter.getReadCachePercentage());
								setWriteCacheRatio(adapter.getWriteCachePercentage());
							} else {
								disableReadAndWriteCacheRatio = false;
							}
						}
					}
					
					// Skipped for controllers whose extended name contains "thor", in any case.
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("powerManag")) && !adapter.getExtendedControllerName().toLowerCase().contains("thor") ) {
						if(adapter.supports(233)) {
							if (isInvalidI2CAddress()) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							if (adapter.supports(208) && adapter.supports(50) 
									&& (adapter.isCacheMemoryNotFullyBatteryBacked()
									&& getWriteCacheRatio() > adapter.getCacheRatioMaxWritePercentage()
									&& getWriteCacheRatio() != adapter.getWriteCachePercentage() || getReadCacheRatio() < 0
									|| getReadCacheRatio() > 100)) {
								if(getNoBatteryWriteCacheStr().equalsIgnoreCase("Disabled")
										&& adapter.isCacheMemoryNotFullyBatteryBacked() 
										&& (100 - getReadCacheRatio() > adapter.getCacheRatioMaxWritePercentage())) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls().getString("splitCacheWarningMessage") + " "
											+ adapter.getCacheRatioMaxWritePercentage());
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								} else if (getReadCacheRatio() < 0 || getReadCacheRatio() > 100) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls().getString("invalidReadCacheRatio"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								} 
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
								
							} else if (adapter.supports(288) && !getSpindownSpares().equals(ctlrHelper.getSpindownSpares())) {
								spinDownSparesValueChanged = true;
								setDisableOKButton(false);
							}
							// If the selected power mode equals the operational one, or no reboot
							// is flagged, the field is cleared and the power help is shown.
							// Otherwise the field records the change, and the return keeps OK
							// enabled and skips the final comparison.
							if (getPowerMode().equals(ctlrHelper.getPowerModeOperational())
									|| !powerModeRebootRequired) {
								this.powerModeChanged = false;
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
							} else {
								this.powerModeChanged = true;
								setDisableOKButton(false);
								return;
							}
						}
					}
				} else {
					// Without logical drives, a difference found by the broad comparison below
					// cannot enable OK by itself; an out-of-band change can.
					propertiesValueNotChanged = true;
					if (tabName .isEmpty() || tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("general").toLowerCase())) {
						if(adapter.supports(261)) {
							if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
									|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						}
						
						if(adapter.supports(261)) {
							if(Integer.valueOf(getExpanderMinimumScanDuration())!= adapter.getExpanderMinimumScanDuration()) {
								expanderMinimumScanDurationAndMRRSValueChanged = true;
								expanderMinimumScanDurationChanged = true;
								setHelpText(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationWarningMessage"));
								setAlertInHelpText(false);
								setErrorMessage(true);
							}
						}
						if (adapter.supports(274)) {
							if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) == 255) {
								if (!getPersistentEventLogPolicyStr().equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
									setErrorMessage(true);
								}
							} else {
								if (Integer.valueOf(adapter.getPersistentEventLogPolicy()) != 255 &&
										!getPersistentEventLogPolicyStr().equals(ctlrHelper.getPersistentEventLogPolicyStr())) {
									setDisableOKButton(false);
									setAlertInHelpText(false);
									setErrorMessage(true);
								}
							}
						}
						if (!expanderMinimumScanDurationAndMRRSValueChanged) {
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
						}
					}
					
					if (currentTabId != null && currentTabId.contains("data")) {
						if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						}
						if (adapter.supports(261)) {
							if (Integer.valueOf(getExpanderMinimumScanDuration()) > adapter.getExpanderScanTimeout()
									|| Integer.valueOf(getExpanderMinimumScanDuration()) < 0) {
								setDisableOKButton(true);
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
										+ adapter.getExpanderScanTimeout() + " " + "seconds");
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
						}
						if (adapter.supports(226)) {
							if (ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
								if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
									setDisableOKButton(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								} 
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
							} else {
								if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
									setDisableOKButton(false);
									setHelpText(MaxviewUtil.getMsgNls().getString("sanitizeLockRebootMessage"));
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}	
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
								}
						} else {
							setErrorMessage(false);
							setAlertInHelpText(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogDataProtectTabHelperTxt"));
						}
					}
					
					if (tabName .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cache"))) {
						if (isInvalidI2CAddress()) {
							setDisableOKButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("i2cAddressWarningMessage"));
							setAlertInHelpText(false);
							setErrorMessage(true);
							return;
						} else {
							if(adapter.supports(261)) {
								if (Integer.valueOf(getExpanderMinimumScanDuration())>adapter.getExpanderScanTimeout()
										|| Integer.valueOf(getExpanderMinimumScanDuration())<0) {
									setDisableOKButton(true);
									setHelpText(MaxviewUtil.getMsgNls()
											.getString("expanderMinimumScanInvalidRangeWarningMessage") + " "
											+ adapter.getExpanderScanTimeout() + " " + "seconds");
									setAlertInHelpText(false);
									setErrorMessage(true);
									return;
								}
							}
							// Only switching a supported drive category to "Enabled" shows the
							// warning and returns. Any other change falls through to the plain
							// cache help.
							if (adapter.supports(244) && (
									(adapter.supports(245) && !getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForConfiguredDrives()) && 
										getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Enabled")) || 
									(adapter.supports(246) && getWriteCachePolicyForUnconfiguredDrives() != null && 
										!getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives()) && 
										getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Enabled")) ||
									(adapter.supports(247) && getWriteCachePolicyForHBADrives() != null && 
										!getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives()) && 
										getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")))) {
								setDisableOKButton(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("driveWriteCachePolicyEnabledHelpText"));
								setAlertInHelpText(false);
								setErrorMessage(true);
								return;
							}
							else {
								setErrorMessage(false);
								setAlertInHelpText(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogCacheTabHelperTxt"));
							}
						}
					}
				}
				// Any difference in these general settings, a recovery-module flag or a discovery
				// protocol change leads here. With function mode 2, the per-feature checks in the
				// else branch decide instead.
				if (adapter.getFuncMode() != 2 && (!getGlobalPhysicalDevicesWriteCachePolicyStr().equals(ctlrHelper.getGlobalPhysicalDevicesWriteCachePolicyStr()) ||
						!getQueueDepthStr().equals(ctlrHelper.getQueueDepthStr()) ||
						Integer.parseInt(getMonitorAndPerformanceDelay()) != ctlrHelper.getMonitorAndPerformanceDelay() || 
						!getElevatorSortStr().equals(ctlrHelper.getElevatorSortStr()) || 
						!getDegradedPerformanceOptimizationStr().equals(ctlrHelper.getDegradedPerformanceOptimizationStr()) || 
						getPostPromptTimeout() != ctlrHelper.getPostPromptTimeout() || 
						!getRebuildPriorityStr().equals(ctlrHelper.getRebuildPriorityStr()) || 
						!getExpandPriorityStr().equals(ctlrHelper.getExpandPriorityStr()) || 
						isBootController() != ctlrHelper.isBootController() || 
						!getConsistencyCheckDelayStr().equals(ctlrHelper.getConsistencyCheckDelayStr()) ||
						(adapter.getLogicalDriveCount()!=0 && (!getParallelConsistencyCheckCountStr().equals(ctlrHelper.getParallelConsistencyCheckCountStr()))) ||
						!getSpareActivationModeStr().equals(ctlrHelper.getSpareActivationModeStr())  ||
						!getConsistencyCheckModeStr().equals(ctlrHelper.getConsistencyCheckModeStr()) ||
						!getLatencyStr().equals(ctlrHelper.getLatencyStr()) ||
						!getStatsStr().equals(ctlrHelper.getStatsStr()) || isRecoveryModule || isDiscoveryProtocolChanged())) {
						if (adapter.getFuncMode() != 2) {
							if (propertiesValueNotChanged && !isOOBPropertiesChanged()) {
								setDisableOKButton(true);
							} else {
								setDisableOKButton(false);
							}
						} else {
							setDisableOKButton(true);
						}
					} else {
						// Starts the per-feature checks from "nothing changed"; each difference
						// clears this flag or sets its own flag.
						propertiesValueNotChanged = true;
						if (adapter.supports(233) && !getPowerMode().equals(ctlrHelper.getPowerModeOperational())) {
							powerModeChanged = true;
						}
						// propertiesValueNotChanged is always true at this point.
						if (propertiesValueNotChanged && adapter.supports(236) && !getSurvivalMode().equals(ctlrHelper.getSurvivalMode())) {
							survivalModeChanged = true;
						}
						if (adapter.supports(226)) {
							if (ctlrHelper.getSanitizeLockPendingValue().equalsIgnoreCase("Not Applicable")) {
								if (!ctlrHelper.getSanitizeLockValue().equals(getSanitizeLockValue())) {
									sanitizePropertiesValueNotChanged = false;
								}
							} else if (!ctlrHelper.getSanitizeLockPendingValue().equals(getSanitizeLockValue())) {
								sanitizePropertiesValueNotChanged = false;
							}
						}
						if (adapter.supports(288) && !getSpindownSpares().equals(ctlrHelper.getSpindownSpares())) {
							spinDownSparesValueChanged = true;
						}
						// Each drive category is compared only when its own feature is supported;
						// null dialog values count as unchanged.
						if (adapter.supports(244)) {
							if (adapter.supports(245)
									&& !getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForConfiguredDrives())) {
								writeCachePolicyNotChanged = false;
							}
							if (adapter.supports(246) && getWriteCachePolicyForUnconfiguredDrives() != null
									&& !getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives())) {
								writeCachePolicyNotChanged = false;
							}
							if (adapter.supports(247) && getWriteCachePolicyForHBADrives() != null
									&& !getWriteCachePolicyForHBADrives().equalsIgnoreCase(ctlrHelper.getWriteCachePolicyForHBADrives())) {
								writeCachePolicyNotChanged = false;
							}
						}
						
						if (adapter.getLogicalDriveCollection(null).size() > 0) {
							if (propertiesValueNotChanged && adapter.supports(241)
									&& !getInconsistencyRepairPolicy().equalsIgnoreCase(ctlrHelper.getInConsistencyRepairPolicy())) {
								propertiesValueNotChanged = false;
							}
							// Precedence groups this as (propertiesValueNotChanged and 296
							// supported) or (259 not supported and 241 supported). The second
							// group is tested whatever propertiesValueNotChanged holds.
							if ((propertiesValueNotChanged && adapter.supports(296) || !adapter.supports(259) && adapter.supports(241))
									&& !getConsistencyCheckInconsistencyNotification()
											.equalsIgnoreCase(ctlrHelper.getConsistencyCheckInconsistencyNotification())) {
								propertiesValueNotChanged = false;
							}
							if (propertiesValueNotChanged && adapter.supports(50) && (!getWaitForCacheRoomStr().equalsIgnoreCase(ctlrHelper.getWaitForCacheRoomStr())
									   || !getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelper.getNoBatteryWriteCacheStr())
									   || getWriteCacheBypassThreshold() != ctlrHelper.getWriteCacheBypassThreshold()
									   || getReadCacheRatio() != ctlrHelper.getReadCachePercentage())) {
								// The cache warning is rendered only for adapters without 208
								// support; the change still counts either way.
								if(!adapter.supports(208)) {
									renderCacheWarningMessage(ctlrHelper);
								}
								
								propertiesValueNotChanged = false;
							}
						}
						// OK is enabled when any flag shows a change or out-of-band properties
						// changed.
						if (!propertiesValueNotChanged || !writeCachePolicyNotChanged || !sanitizePropertiesValueNotChanged
								|| isOOBPropertiesChanged() || expanderMinimumScanDurationChanged || maximumReadRequestSizeChanged
								|| persistentEventLogPolicyChanged || uefiHealthModeChanged
								|| spinDownSparesValueChanged || powerModeChanged || survivalModeChanged) {
							setDisableOKButton(false);
						} else {
							setDisableOKButton(true);
						}
					}

					// Runs after the OK decision and changes only the help text. Enabling
					// statistics shows the tooltip, using the OFA variant when supported, and
					// returns. Disabling statistics restores the general help with the alert flag
					// set.
					if (!getStatsStr().equals(ctlrHelper.getStatsStr())) {
						if (getStatsStr().equalsIgnoreCase("Enabled")) {
							if (isOFASupported()) {
								setHelpText(MaxviewUtil.getMsgNls()
										.getString("advancedStatisticInformationTooltipWithOFA"));
							} 
							else {
								setHelpText(
										MaxviewUtil.getMsgNls().getString("advancedStatisticInformationTooltip"));
							}
							setErrorMessage(true);
							setAlertInHelpText(false);
							return;
						} else {
							setAlertInHelpText(true);
							setErrorMessage(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
						}
					}
				 }
		}finally {
				// Runs on every exit, including each early return and any exception from the
				// checks above. The pending-changes flag therefore always matches the OK state the
				// method ended with. It is read before recomputeOkButtonState is called.
				controllerPropertyTabsPendingChanges = !isDisableOKButton();
				recomputeOkButtonState();
			}
		}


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

    

    /**
     * @param enableStayAwakePeriodStr the enableStayAwakePeriodStr to set
     */
    public void setEnableStayAwakePeriodStr(String enableStayAwakePeriodStr) {
    	// The field is cleared first and written back only for a non-null argument, so it ends up
    	// equal to the argument. Another thread can briefly read null in between, even when a
    	// non-null value is passed.
    	this.enableStayAwakePeriodStr = null;
        if (enableStayAwakePeriodStr != null) {
            this.enableStayAwakePeriodStr = enableStayAwakePeriodStr;
        }
    }


    /**
     * @param isErrorMessage the errorMessage flag to set
     */
    public void setErrorMessage(boolean isErrorMessage) {
        // Writing only on a change leaves the same result as a plain assignment. The compare and
        // the write are separate volatile accesses, not one atomic step.
        if (this.errorMessage != isErrorMessage) {
            this.errorMessage = isErrorMessage;
        }
        // The template is updated on every call, even when the stored flag already held this
        // value, so the template and the flag agree after any call.
        dlgTemplateBean.setErrorMessage(isErrorMessage);
    }


    /**
	 * @param expanderMaximumScanDurationTooltip
	 *            the expanderMaximumScanDurationTooltip to set
	 */
	public void setExpanderMaximumScanDurationTooltip(String expanderMaximumScanDurationTooltip) {
    	this.expanderMaximumScanDurationTooltip = null;
		if (expanderMaximumScanDurationTooltip != null) {
			this.expanderMaximumScanDurationTooltip = expanderMaximumScanDurationTooltip;
		}
	}

	
	/**
     * @param expanderMinimumScanDuration
     */
	public void setExpanderMinimumScanDuration(String expanderMinimumScanDuration) {
    	this.expanderMinimumScanDuration = null;
		if (expanderMinimumScanDuration != null) {
			this.expanderMinimumScanDuration = expanderMinimumScanDuration;
		}
	}

	
	public void setExpanderScanTimeout(long expanderScanTimeout) {
        // Because the field is volatile, reads and writes of this long are atomic, so no thread
        // sees half of an old value and half of a new one.
        if (this.expanderScanTimeout != expanderScanTimeout) {
            this.expanderScanTimeout = expanderScanTimeout;
        }
    }


    /**
     * @param expandPriorityStr the expandPriorityStr to set
     */
    public void setExpandPriorityStr(String expandPriorityStr) {
        this.expandPriorityStr = null;
        if (expandPriorityStr != null) {
            this.expandPriorityStr = expandPriorityStr;
        }
    }


    public void setExternalDriveSpinUpLimit(int externalDriveSpinUpLimit) {
        // A negative limit is only traced at trace level. It is not rejected or clamped and is
        // stored as given.
        if(externalDriveSpinUpLimit < 0 ){
            LOGGER.trace("externalDriveSpinUpLimit is in Negaive Value");
        }
        this.externalDriveSpinUpLimit.set(externalDriveSpinUpLimit);
    }


    
    /**
     * @param failedDriveCountInAdapter the failedDriveCountInAdapter to set
     */
    public void setfailedDriveCountInAdapter(int failedDriveCountInAdapter) {
        // A negative count is traced and still stored unchanged, so readers must allow for values
        // below zero.
        if(failedDriveCountInAdapter < 0 ){
            LOGGER.trace("failedDriveCountInAdapter is in Negaive Value");
        }
        this.failedDriveCountInAdapter.set(failedDriveCountInAdapter);
    }



    /**
     * @param globalMaxSASPhyLinkRateStr the globalMaxSASPhyLinkRateStr to set
     */
    public void setGlobalMaxSASPhyLinkRateStr(String globalMaxSASPhyLinkRateStr) {
        this.globalMaxSASPhyLinkRateStr = null;
        if (globalMaxSASPhyLinkRateStr != null) {
            this.globalMaxSASPhyLinkRateStr = globalMaxSASPhyLinkRateStr;
        }
    }


    /**
     * @param globalMaxSASPhyLinkRateSupported the globalMaxSASPhyLinkRateSupported to set
     */
    public void setGlobalMaxSASPhyLinkRateSupported(boolean globalMaxSASPhyLinkRateSupported) {
        // Only changes the flag when it differs. The visible result is the same as a direct
        // assignment.
        if (this.globalMaxSASPhyLinkRateSupported != globalMaxSASPhyLinkRateSupported) {
            this.globalMaxSASPhyLinkRateSupported = globalMaxSASPhyLinkRateSupported;
        }
    }



    /**
     * @param globalPhysicalDevicesWriteCachePolicyOptions the globalPhysicalDevicesWriteCachePolicyOptions to set
     */
    public void setGlobalPhysicalDevicesWriteCachePolicyOptions(java.util.List<String> globalPhysicalDevicesWriteCachePolicyOptions) {
        // The default empty list is discarded first, so a null argument leaves null rather than an
        // empty list.
        this.globalPhysicalDevicesWriteCachePolicyOptions = null;
        if (globalPhysicalDevicesWriteCachePolicyOptions != null) {
            this.globalPhysicalDevicesWriteCachePolicyOptions = globalPhysicalDevicesWriteCachePolicyOptions;
        }
    }


    /**
     * @param globalPhysicalDevicesWriteCachePolicyStr the globalPhysicalDevicesWriteCachePolicyStr to set
     */
    public void setGlobalPhysicalDevicesWriteCachePolicyStr(String globalPhysicalDevicesWriteCachePolicyStr) {
        this.globalPhysicalDevicesWriteCachePolicyStr = null;
        if (globalPhysicalDevicesWriteCachePolicyStr != null) {
            this.globalPhysicalDevicesWriteCachePolicyStr = globalPhysicalDevicesWriteCachePolicyStr;
        }
    }


    /**
     * @param globalPhysicalDevicesWriteCachePolicySupported the globalPhysicalDevicesWriteCachePolicySupported to set
     */
    public void setGlobalPhysicalDevicesWriteCachePolicySupported(boolean globalPhysicalDevicesWriteCachePolicySupported) {
        if (this.globalPhysicalDevicesWriteCachePolicySupported != globalPhysicalDevicesWriteCachePolicySupported) {
            this.globalPhysicalDevicesWriteCachePolicySupported = globalPhysicalDevicesWriteCachePolicySupported;
        }
    }



    public void setGreenBackupModuleSupported(boolean greenBackupModuleSupported) {
        if(this.greenBackupModuleSupported != greenBackupModuleSupported){
            this.greenBackupModuleSupported = greenBackupModuleSupported;
        }
    }


    /**
     * @param greenBackupUnitStatusNotOk the greenBackupUnitStatusNotOk to set
     */
    public void setGreenBackupUnitStatusNotOk(boolean greenBackupUnitStatusNotOk) {
        if (this.greenBackupUnitStatusNotOk != greenBackupUnitStatusNotOk) {
            this.greenBackupUnitStatusNotOk = greenBackupUnitStatusNotOk;
        }
    }


	public void setHasBackplaneTargetCount(boolean hasBackplaneTargetCount) {
		if (this.hasBackplaneTargetCount != hasBackplaneTargetCount) {
			this.hasBackplaneTargetCount = hasBackplaneTargetCount;
		}
	}


    /**
     * @param hbaConnectorsCount the HBA connector count to set
     */
    public void setHbaConnectorsCount(int hbaConnectorsCount) {
        // A negative connector count is traced and still stored. The parameter name differs from
        // the field it sets, hbaConnectorCount.
        if(hbaConnectorsCount < 0){
            LOGGER.trace("hbaConnectorsCount is is Negative value");
        }
        hbaConnectorCount.set(hbaConnectorsCount);
    }


    /**
     * To set the help text.
     * 
     * @param helpText
     *                a String which is also passed on to the dialog template
     */
    public void setHelpText(String helpText) {
        // Same clear-then-assign pattern as the other string setters, so a null argument stores
        // null.
        this.helpText = null;
        if (helpText != null) {
            this.helpText = helpText;
        }
        // The argument itself goes to the template, so a null help text reaches the template as
        // null too, just as it is stored here.
        dlgTemplateBean.setHelpText(helpText);
    }


    /**
     * Warn the user to make sure that the delay value is between the min/max
     * range.
     */
    private void setHelpTextForConsistencyCheckDelay() {
        // Help text is set before the error flag. setHelpText and setErrorMessage both forward to
        // the dialog template, so the template must be in place before this runs.
        this.setHelpText(MaxviewUtil.getMsgNls().getString("consistencyCheckDelayWarningMessage"));
        this.setAlertInHelpText(false);
        this.setErrorMessage(true);
    }


    /**
     * @param hideSpareActivationMode
     *            the hideSpareActivationMode to set
     */
    public void setHideSpareActivationMode(boolean hideSpareActivationMode) {
        if (this.hideSpareActivationMode != hideSpareActivationMode) {
            this.hideSpareActivationMode = hideSpareActivationMode;
        }
    }


    /**
     * @param inconsistencyRepairPolicy the inconsistencyRepairPolicy to set
     */
    public void setInconsistencyRepairPolicy(String inconsistencyRepairPolicy) {
        this.inconsistencyRepairPolicy = null;
        if (inconsistencyRepairPolicy != null) {
            this.inconsistencyRepairPolicy = inconsistencyRepairPolicy;
        }
    }


    /**
     * @param inconsistencyRepairPolicySupport the inconsistencyRepairPolicySupport to set
     */
    public void setInconsistencyRepairPolicySupport(
            boolean inconsistencyRepairPolicySupport) {
        if (this.inconsistencyRepairPolicySupport != inconsistencyRepairPolicySupport) {
            this.inconsistencyRepairPolicySupport = inconsistencyRepairPolicySupport;  
        }
    }


    public void setInternalDriveSpinUpLimit(int internalDriveSpinUpLimit) {
        // As with the external limit, a negative value is traced and then stored as given.
        if(internalDriveSpinUpLimit < 0){
            LOGGER.trace("internalDriveSpinUpLimit is in Negative Value");
        }
        this.internalDriveSpinUpLimit.set(internalDriveSpinUpLimit);;
    }


    public void setInvalidI2CAddress(boolean invalidI2CAddress) {
        if (this.invalidI2CAddress != invalidI2CAddress) {
            this.invalidI2CAddress = invalidI2CAddress;
        }
    }


    /**
     * @param latencyStr the latencyStr to set
     */
    public void setLatencyStr(String latencyStr) {
        this.latencyStr = null;
        if (latencyStr != null) {
            this.latencyStr = latencyStr;
        }
    }


    /**
     * To set the LDisks information.
     * 
     * @param ldisks
     *                a List&lt;LDisksList&gt; of logical drives
     */
    public void setLdisks(List<LDisksList> ldisks) {
        // Keeps the caller's list by reference, so later edits to that list are seen through this
        // bean.
        this.ldisks = null;
        if (ldisks != null) {
            this.ldisks = ldisks;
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

    
	public void setMaximumReadRequestSize(String maximumReadRequestSize) {
        this.maximumReadRequestSize = null;
   	 	if (maximumReadRequestSize != null) {
            this.maximumReadRequestSize = maximumReadRequestSize;
        }
	}


	public void setMaximumReadRequestSizeRebootToolTipMessage(String maximumReadRequestSizeRebootToolTipMessage) {
        this.maximumReadRequestSizeRebootToolTipMessage = null;
        if (maximumReadRequestSizeRebootToolTipMessage != null) {
            this.maximumReadRequestSizeRebootToolTipMessage = maximumReadRequestSizeRebootToolTipMessage;
        }

    }

    
	/**
     * @param monitorAndPerformanceDelay
     *                the monitorAndPerformanceDelay to set
     */
    public void setMonitorAndPerformanceDelay(String monitorAndPerformanceDelay) {
        this.monitorAndPerformanceDelay = null;
        if (monitorAndPerformanceDelay != null) {
            this.monitorAndPerformanceDelay = monitorAndPerformanceDelay;
        }
    }


    /**
     * The maximum is kept apart from the minimum, and no ordering between the two is enforced
     * here.
     */
    public void setMonitorAndPerformanceDelayMaxValue(
            int monitorAndPerformanceDelayMaxValue) {
        if(this.monitorAndPerformanceDelayMaxValue != monitorAndPerformanceDelayMaxValue){
            this.monitorAndPerformanceDelayMaxValue = monitorAndPerformanceDelayMaxValue;
         }
    }


    /**
     * The minimum is stored without checking it against the maximum or against
     * monitorAndPerformanceDelay.
     */
    public void setMonitorAndPerformanceDelayMinValue(
            int monitorAndPerformanceDelayMinValue) {
        if (this.monitorAndPerformanceDelayMinValue != monitorAndPerformanceDelayMinValue) {
            this.monitorAndPerformanceDelayMinValue = monitorAndPerformanceDelayMinValue;
        }
    }


    /**
     * @param ncqStr the ncqStr to set
     */
    public void setNcqStr(String ncqStr) {
        this.ncqStr = null;
        if (ncqStr != null) {
            this.ncqStr = ncqStr;
        }
    }


    /**
     * @param ncqSupported the ncqSupported to set
     */
    public void setNcqSupported(boolean ncqSupported) {
        if (this.ncqSupported != ncqSupported) {
            this.ncqSupported = ncqSupported;
        }
    }


    /**
     * @param noBatteryWriteCacheStr the noBatteryWriteCacheStr to set
     */
    public void setNoBatteryWriteCacheStr(String noBatteryWriteCacheStr) {
        this.noBatteryWriteCacheStr = null;
        if (noBatteryWriteCacheStr != null) {
            this.noBatteryWriteCacheStr = noBatteryWriteCacheStr;
        }
    }


    /**
	 * @param ofaSupported
	 *            the ofaSupported to set
	 */
	public void setOFASupported(boolean ofaSupported) {
		if (this.ofaSupported != ofaSupported) {
			this.ofaSupported = ofaSupported;
		}
	}


    /**
     * @param optId
     *                the optId to set
     */
    public void setOptId(String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;
        }
    }


    /**
     * @param parallelConsistencyCheckCountMaxValue
     *            the parallelConsistencyCheckCountMaxValue to set
     */
    public void setParallelConsistencyCheckCountMaxValue(
    		int parallelConsistencyCheckCountMaxValue) {
        // The maximum is stored without comparing it to the minimum, so min greater than max can
        // be held.
        if(parallelConsistencyCheckCountMaxValue < 0){
            LOGGER.trace("parallelConsistencyCheckCountMaxValue is Negative");
        }
        this.parallelConsistencyCheckCountMaxValue.set(parallelConsistencyCheckCountMaxValue);;
    }


    /**
     * @param parallelConsistencyCheckCountMinValue
     *            the parallelConsistencyCheckCountMinValue to set
     */
    public void setParallelConsistencyCheckCountMinValue(
    		int parallelConsistencyCheckCountMinValue) {
        // A negative minimum is traced and stored, with no check against the stored maximum.
        if(parallelConsistencyCheckCountMinValue < 0){
            LOGGER.trace("parallelConsistencyCheckCountMinValue is Negative");
        }
        this.parallelConsistencyCheckCountMinValue.set(parallelConsistencyCheckCountMinValue);;
    }


    /**
     * @param parallelConsistencyCheckCountStr the parallelConsistencyCheckCountStr to set
     */
    public void setParallelConsistencyCheckCountStr(
            String parallelConsistencyCheckCountStr) {
        this.parallelConsistencyCheckCountStr = null;
        if (parallelConsistencyCheckCountStr != null) {
            this.parallelConsistencyCheckCountStr = parallelConsistencyCheckCountStr;
        }
    }


    /**
     * @param pcieDataRateArgumentsString the pcieDataRateArgumentsString to set
     */
    public void setPcieDataRateArgumentsString(
            JSONArray pcieDataRateArgumentsString) {
        // The JSONArray is kept by reference, and null is stored when null is passed.
        this.pcieDataRateArgumentsString = null;
        if (pcieDataRateArgumentsString != null) {
            this.pcieDataRateArgumentsString = pcieDataRateArgumentsString;
        }
    }


    /**
     * @param pcieDataRateChanged the pcieDataRateChanged to set
     */
    public void setPcieDataRateChanged(boolean pcieDataRateChanged) {
        // Kept separately from pcieDataRateList, so setting the list does not mark it changed.
        if (this.pcieDataRateChanged != pcieDataRateChanged) {
            this.pcieDataRateChanged = pcieDataRateChanged;
        }
    }


    /**
     * @param pcieDataRateList the pcieDataRateList to set
     */
    public void setPcieDataRateList(java.util.List<PCIeDataRate> pcieDataRateList) {
        // A null argument leaves the field null instead of the initial empty list.
        this.pcieDataRateList = null;
        if (pcieDataRateList != null) {
            this.pcieDataRateList = pcieDataRateList;
        }
    }


    /**
     * To set the performance modes list.
     * 
     * @param performanceModes
     *                a List&lt;String&gt; of performance modes
     */
    public void setPerformanceModes(List<String> performanceModes) {
        // The caller's list is stored as is, and null replaces the initial empty list.
        this.performanceModes = null;
        if (performanceModes != null) {
            this.performanceModes = performanceModes;
        }
    }


    /**
     * @param performanceModeStr
     *                the performanceModeStr to set
     */
    public void setPerformanceModeStr(String performanceModeStr) {
        this.performanceModeStr = null;
        if (performanceModeStr != null) {
            this.performanceModeStr = performanceModeStr;
        }
    }


    public void setPerformantPowerModeSupport(boolean performantPowerModeSupport) {
        if (this.performantPowerModeSupport != performantPowerModeSupport) {
            this.performantPowerModeSupport = performantPowerModeSupport;
        }
    }


    public void setPersistentEventLogPolicyStr(java.lang.String persistentEventLogPolicyStr) {
    	this.persistentEventLogPolicyStr = null;
        if (persistentEventLogPolicyStr != null) {
            this.persistentEventLogPolicyStr = persistentEventLogPolicyStr;
        }

    }


    /**
     * @param phyLinkRateRebootReq the phyLinkRateRebootReq to set
     */
    public void setPhyLinkRateRebootReq(boolean phyLinkRateRebootReq) {
        if (this.phyLinkRateRebootReq != phyLinkRateRebootReq) {
            this.phyLinkRateRebootReq = phyLinkRateRebootReq;
        }
    }


    /**
     * @param physicalLinkRateArgumentsString the physicalLinkRateArgumentsString to set
     */
    public void setPhysicalLinkRateArgumentsString(
            JSONArray physicalLinkRateArgumentsString) {
        // As with the PCIe arguments, the array is stored by reference and may end up null.
        this.physicalLinkRateArgumentsString = null;
        if (physicalLinkRateArgumentsString != null) {
            this.physicalLinkRateArgumentsString = physicalLinkRateArgumentsString;
        }

    }


    /**
     * @param physicalLinkRateChanged the physicalLinkRateChanged to set
     */
    public void setPhysicalLinkRateChanged(boolean physicalLinkRateChanged) {
        // This flag is not updated by setPhysicalLinkRateList or
        // setPhysicalLinkRateArgumentsString; it changes only through this call.
        if (this.physicalLinkRateChanged != physicalLinkRateChanged) {
            this.physicalLinkRateChanged = physicalLinkRateChanged;
        }

    }


    /**
     * @param physicalLinkRateList the physicalLinkRateList to set
     */
    public void setPhysicalLinkRateList(java.util.List<PhysicalLinkRate> physicalLinkRateList) {
        // The list is stored by reference without a copy, and null replaces the empty default.
        this.physicalLinkRateList = null;
        if (physicalLinkRateList != null) {
            this.physicalLinkRateList = physicalLinkRateList;
        }

    }


    /**
     * @param postPromptTimeout the postPromptTimeout to set
     */
    public void setPostPromptTimeout(int postPromptTimeout) {
        // The timeout is stored without checking it against postPromptTimeoutMinValue or
        // postPromptTimeoutMaxValue.
        if (this.postPromptTimeout != postPromptTimeout) {
            this.postPromptTimeout = postPromptTimeout;
        }
    }

    /**
     * @param postPromptTimeoutMaxValue the postPromptTimeoutMaxValue to set
     */
    public void setPostPromptTimeoutMaxValue(int postPromptTimeoutMaxValue) {
        if (this.postPromptTimeoutMaxValue != postPromptTimeoutMaxValue) {
            this.postPromptTimeoutMaxValue = postPromptTimeoutMaxValue;
        }
    }

    /**
     * @param postPromptTimeoutMinValue the postPromptTimeoutMinValue to set
     */
    public void setPostPromptTimeoutMinValue(int postPromptTimeoutMinValue) {
        if (this.postPromptTimeoutMinValue != postPromptTimeoutMinValue) {
            this.postPromptTimeoutMinValue = postPromptTimeoutMinValue;
        }
    }


    /**
     * @param powerManagementStr
     *                the powerManagementStr to set
     */
    public void setPowerManagementStr(String powerManagementStr) {
        this.powerManagementStr = null;
        if (powerManagementStr != null) {
            this.powerManagementStr = powerManagementStr;
        }
    }


    /**
	 * @param powerMode
	 *            the powerMode to set
	 */
	public void setPowerMode(String powerMode) {
		this.powerMode = null;
		if (powerMode != null) {
			this.powerMode = powerMode;
		}
	}


    /**
     * @param powerModeChanged the powerModeChanged to set
     */
    public void setPowerModeChanged(boolean powerModeChanged) {
        // Set apart from setPowerMode, so changing the mode string does not raise this flag.
        if (this.powerModeChanged != powerModeChanged) {
            this.powerModeChanged = powerModeChanged;
        }
    }


    /**
     * @param powerModeRebootRequired the powerModeRebootRequired to set
     */
    public void setPowerModeRebootRequired(boolean powerModeRebootRequired) {
        if (this.powerModeRebootRequired != powerModeRebootRequired) {
            this.powerModeRebootRequired = powerModeRebootRequired;
        }
    }


    /**
     * @param preserveCacheStr the preserveCacheStr to set
     */
    public void setPreserveCacheStr(String preserveCacheStr) {
        this.preserveCacheStr = null;
        if (preserveCacheStr != null) {
            this.preserveCacheStr = preserveCacheStr;
        }
    }


    /**
     * This method performs common set properties controller operation
     *
     */
    public void setPropertiesController() {
        try {
            // Added before any work is done, so the response carries this flag even when a later
            // step throws and the exception is caught and logged at the end of the method.
            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", true);
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            // Every map entry becomes one {connectorID, maxPhyLinkRate} object. An entry that
            // raises JSONException is skipped and the rest are still sent. When the map is empty,
            // the arguments string is not set here at all.
            if (this.physicalLinkRateArguments.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, String> entry : this.physicalLinkRateArguments.entrySet()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("connectorID", entry.getKey());
                        jsonObject.put("maxPhyLinkRate", MaxviewUtil.getPhyLinkRateInInt(entry.getValue()));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        LOGGER.trace("JSONException Occurred while setting physicalLinkRate");
                    }
                }
                this.setPhysicalLinkRateArgumentsString(jsonArray);
            }

            // Same layout as the link rate array, but the numeric value is resolved against the
            // current adapter. Entries that fail are skipped.
            if (this.pcieDataRateArguments.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, String> entry : this.pcieDataRateArguments.entrySet()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("connectorID", entry.getKey());
                        jsonObject.put("maxPCIeDataRate", MaxviewUtil.getPCIeDataRateInInt(entry.getValue(), this.adapter));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        LOGGER.trace("JSONException Occurred while setting pcieDataRate");
                    }

                }
                this.setPcieDataRateArgumentsString(jsonArray);
            }

            // This is discovery protocol changed
            if (this.isDiscoveryProtocolChanged()) {
                if (this.discoveryProtocolArguments.size() > 0) {
                    if (this.discoveryProtocolArguments.containsKey("All")) {
                        // For "Direct-Attached Cable" on all connectors, the single "All" choice
                        // becomes one entry per connector whose direct-attached target count list
                        // is not empty. Each entry is "id:n", or "id:n-count" when the target
                        // count is not "0", where n comes from getDiscoveryProtocolInInt, and the
                        // entries are separated by commas. For example, connector 2 with target
                        // count 4 gives "2:n-4".
                        if (this.discoveryProtocolArguments.get("All").equalsIgnoreCase("Direct-Attached Cable")) {//Direct Attached Cable
                            StringBuilder stringBuilder = new StringBuilder("");
                            for (DiscoveryProtocol eachProtocol : this.getProtocolList()) {
                                if (!eachProtocol.getDirectAttachedTargetCountList().isEmpty()) {
                                    // A target count of "0" produces no "-count" suffix on the
                                    // entry.
                                    if (eachProtocol.getTargetCount().equalsIgnoreCase("0")) {
                                        //Discovery protocol for all the connector is unique if only single DA cable supported is only one
                                        if (eachProtocol.getDirectAttachedTargetCountList().stream().distinct()
                                                .count() == 1) {
                                            // A comma follows every entry, whatever the number of
                                            // distinct values in the connector's target count
                                            // list; the last one is trimmed below.
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append(",");
                                        } else {
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append(",");
                                        }
                                    } else {
                                        //Discovery protocol for all the connector is unique if only single DA cable supported is only one
                                        if (eachProtocol.getDirectAttachedTargetCountList().stream().distinct()
                                                .count() == 1) {
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append("-")
                                                    .append(eachProtocol.getTargetCount())
                                                    .append(",");
                                        } else {
                                            stringBuilder.append(eachProtocol.getConnectorID()).append(":")
                                                    .append(MaxviewUtil.getDiscoveryProtocolInInt(
                                                            this.discoveryProtocolArguments.get("All")))
                                                    .append("-")
                                                    .append(eachProtocol.getTargetCount())
                                                    .append(",");
                                        }
                                    }
                                }
                            }
                            //Remove the last ","
                            if (stringBuilder.lastIndexOf(",") == (stringBuilder.length() - 1)) {
                                // Only the one trailing comma is removed. Commas between entries
                                // stay as separators.
                                stringBuilder.replace(stringBuilder.lastIndexOf(","), stringBuilder.length(), "");
                            }
                            this.setDiscoveryProtocolArgumentsString(stringBuilder.toString());
                        } else {
                            // Any other protocol chosen for all connectors is sent as a single
                            // "All:n" entry, with no per-connector expansion.
                            this.setDiscoveryProtocolArgumentsString(
                                    "All:" + MaxviewUtil.getDiscoveryProtocolInInt(this.discoveryProtocolArguments.get("All")));
                        }
                    } else {
                        StringBuilder stringBuilder = new StringBuilder("");
                        // With exactly one connector changed, no separator is appended. With
                        // several, each entry ends in a comma and the last one is trimmed below.
                        if (this.discoveryProtocolArguments.size() == 1) {
                            for (Map.Entry<String, String> entry : this.discoveryProtocolArguments.entrySet()) {
                                // For a direct-attached cable, the target count comes from the
                                // protocol list entry with the same connector ID. If no entry
                                // matches, nothing is appended for that connector.
                                if (entry.getValue().equalsIgnoreCase(("Direct-Attached Cable"))) {
                                    for (DiscoveryProtocol eachProtocol : this.getProtocolList()) {
                                        // Keys of discoveryProtocolArguments other than "All" must
                                        // be decimal connector IDs. A non-numeric key throws
                                        // NumberFormatException, which is caught at the end, so
                                        // nothing further is applied or shown.
                                        if (eachProtocol.getConnectorID() == Integer.parseInt(entry.getKey())) {
                                            if (eachProtocol.getTargetCount().equalsIgnoreCase("0")) {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()));
                                            } else {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()))
                                                        .append("-")
                                                        .append(eachProtocol.getTargetCount());
                                            }
                                        }
                                    }
                                } else {
                                    stringBuilder
                                            .append(entry.getKey() + ":" + MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()));
                                }

                            }
                        } else {
                            for (Map.Entry<String, String> entry : this.discoveryProtocolArguments.entrySet()) {
                                if (entry.getValue().equalsIgnoreCase(("Direct-Attached Cable"))) {
                                    for (DiscoveryProtocol eachProtocol : this.getProtocolList()) {
                                        if (eachProtocol.getConnectorID() == Integer.parseInt(entry.getKey())) {
                                            if (eachProtocol.getTargetCount().equalsIgnoreCase("0")) {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()))
                                                        .append(",");
                                            } else {
                                                stringBuilder
                                                        .append(entry.getKey())
                                                        .append(":")
                                                        .append(MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()))
                                                        .append("-")
                                                        .append(eachProtocol.getTargetCount())
                                                        .append(",");
                                            }
                                        }
                                    }
                                } else {
                                    stringBuilder
                                            .append(entry.getKey() + ":" + MaxviewUtil.getDiscoveryProtocolInInt(entry.getValue()) + ",");
                                }

                            }
                        }
                        //Remove the last "," in case of multiple DA cables per connector         
                        if (stringBuilder.lastIndexOf(",") == (stringBuilder.length() - 1)) {
                            stringBuilder.replace(stringBuilder.lastIndexOf(","), stringBuilder.length(), "");
                        }
                        this.setDiscoveryProtocolArgumentsString(stringBuilder.toString());
                    }
                }
            }

            // Any node type other than "Connectors" is applied through a single
            // setPropertiesController call on the node's RAID object. A connector node instead
            // goes through the per-setting calls in the else branch.
            if (!node.getType().equalsIgnoreCase("Connectors")) {
                if (this.validateInputs()) {

                    // Returns one StorRet per sub-operation. Only results that are not successful
                    // affect the dialog below.
                    ArrayList<StorRet> retValues = communicator
                            .setPropertiesController(((RaidObject) ((MaxViewNode) this.node.getData()).getRaidObject()));

                    ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) this.node.getData()).getHelper();
                    String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
                    String setPropertiesStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(setProperties);
                    String changeNCQ = MaxviewUtil.getMsgNls().getString("changeNCQ");
                    String changeConnectorMode = MaxviewUtil.getMsgNls().getString("changeConnectorMode");
                    String changeControllerMode = MaxviewUtil.getMsgNls().getString("changeControllerMode");
                    StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

                    // The advanced properties panel is re-rendered only when the stats string in
                    // the dialog differs from the helper's current value.
                    if (!ctlrHelper.getStatsStr().equals(this.getStatsStr())) {

                        //update right side properties div
                        PrimeFaces.current().ajax().update("@([id$=advancedDivId])");

                    }

                    boolean failure = false;
                    String statusText = "";
                    int numberOfFailures = 0;
                    StringBuffer statusTextBuffer = new StringBuffer();
                    for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {

                        StorRet ret = retValues.get(retunValueItr);

                        if (!ret.isSuccessful()) {
                            failure = true;
                            // The operation name prefix is used only when one is present. Each
                            // message is followed by a blank line so that several failures read as
                            // separate paragraphs.
                            if (ret.getOperationName() != null) {
                                statusTextBuffer.append(ret.getOperationName());
                                statusTextBuffer.append(": ");
                                statusTextBuffer.append(ret.getCcodeReturnCodeString());
                                statusTextBuffer.append("\r\n");
                                statusTextBuffer.append("\r\n");
                                LOGGER.info(ret.getOperationName() + ": " + ret.getCcodeReturnCodeStringForLog());
                            } else {
                                statusTextBuffer.append(ret.getCcodeReturnCodeString());
                                statusTextBuffer.append("\r\n");
                                statusTextBuffer.append("\r\n");
                                LOGGER.info(ret.getCcodeReturnCodeStringForLog());
                                LOGGER.info(ret.getCcodeReturnCodeStringForLog());
                            }

                            // addExact throws ArithmeticException rather than wrapping on
                            // overflow. That exception is not among those caught at the end of the
                            // method.
                            numberOfFailures = Math.addExact(numberOfFailures, 1);

                        }
                    }

                    // Create statusText string from above StringBuffer
                    statusText = statusTextBuffer.toString();

                    if (!failure) {

                        // On success, no status dialog is set at all unless the adapter reports
                        // supports(203).
                        if (this.adapter.supports(203)) {

                            // Only one success message is shown, checked in this order: NCQ change
                            // reboot, connector mode reboot, controller mode reboot, plain
                            // success.
                            if (isRebootReq()) {

                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        setPropertiesStatusDlgTxt + " " + changeNCQ);
                                // Cleared after the message is shown, so the next apply does not
                                // repeat the reboot notice.
                                this.setRebootReq(false);

                            } else if (isConnectorRebootReq()) {
                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        changeConnectorMode);
                                statusDialogBean.setStatusMessageOptionalPart(
                                        MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                                this.setConnectorRebootReq(false);
                            } else if (isControllerRebootRequired()) {
                                // Unlike the other two reboot flags, the controller reboot flag is
                                // not reset here.
                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        changeControllerMode);
                                statusDialogBean.setStatusMessageOptionalPart(
                                        MaxviewUtil.getMsgNls().getString("rebootAfterControllerModeChange"));
                            }else {

                                statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png",
                                        setProperties, this.deviceIcon, this.deviceType,
                                        setPropertiesStatusDlgTxt + " operation successful");
                            }

                            // Set configuration change, so the left tree is refreshed.
                            if (this.isRefreshRequired()) {
                                statusDialogBean.setConfigChange(true);
                            }

                        }
                    } else {
                        statusDialogBean.setStatusDialog("../resource/images/ctlr_settings.png",
                                setProperties, this.deviceIcon, this.deviceType,
                                setPropertiesStatusDlgTxt + " operation failed");
                        // The height of the failure detail area grows with the number of failures:
                        // 1 gives 50px, 2 gives 100px, and 3 or more gives 136px.
                        if (numberOfFailures == 1) {
                            statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");
                        } else if (numberOfFailures == 2) {
                            statusDialogBean.setStatusMessageOptionalPart(statusText, "100px");
                        } else {
                            statusDialogBean.setStatusMessageOptionalPart(statusText, "136px");
                        }

                    }

                }
            } else { //if selected node is connector

                if (this.validateInputs()) {
                    // For a connector node, each changed setting is sent as its own call in a
                    // fixed order: discovery protocol, PHY link rate, PCIe data rate, connector
                    // mode. Every selected call is made even if an earlier one fails, and all
                    // results are reported together.
                    ArrayList<StorRet> retValues = new ArrayList<>();
                    StorRet ret;
                    // This is discovery protocol changed
                    if (this.isDiscoveryProtocolChanged()) {
                        ret = communicator.setBackplaneDiscoveryProtocol(this.adapter,
                                ((MaxViewNode) this.node.getData()).getRaidObject());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }

                    }

                    if (this.isPhysicalLinkRateChanged()) {
                        ret = communicator.setPhyLinkRate(this.adapter, ((MaxViewNode) this.node.getData()).getRaidObject());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    if (this.isPcieDataRateChanged()) {
                        ret = communicator.setPCIeDataRate(this.adapter, ((MaxViewNode) this.node.getData()).getRaidObject());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    if (this.connectorModeChanged) {
                        ret = communicator.setConnectorMode(this.adapter,
                                ((MaxViewNode) this.node.getData()).getRaidObject(),
                                this.getConnectorList().get(0).getValue().toString());
                        if (retValues.add(ret)) {
                            LOGGER.trace("Added the element");
                        }

                    }

                    StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
                    String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
                    String statusDialogText = MaxviewUtil.convertStringToSentenceCase(setProperties);
                    String changeConnectorMode = MaxviewUtil.getMsgNls().getString("changeConnectorMode");
                    boolean failure = false;
                    String statusText = "";
                    for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
                        StorRet returnValue = retValues.get(retunValueItr);
                        if (!returnValue.isSuccessful()) {
                            failure = true;
                            statusText += returnValue.getOperationName() + ": "
                                    + returnValue.getCcodeReturnCodeString()
                                    + "\r\n" + "\r\n";
                            LOGGER.info(returnValue.getOperationName() + ": "
                                    + returnValue.getCcodeReturnCodeStringForLog());
                        }

                    }

                    if (!failure) {
                        // If the connector mode change needs a reboot, that message takes priority
                        // over the generic success text. The flag is then cleared so the notice is
                        // shown once.
                        if (this.isConnectorRebootReq()) {
                            statusDialogBean.setStatusDialog("../resource/images/ctlr_blue_settings.png", setProperties, this.deviceIcon
                                    ,
                                    this.deviceType,
                                    changeConnectorMode);
                            statusDialogBean.setStatusMessageOptionalPart(
                                    MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                            this.setConnectorRebootReq(false);
                        } else {
                            statusDialogBean.setStatusDialog("../resource/images/ctlr_settings.png", setProperties,
                                    this.deviceIcon, this.deviceType, statusDialogText + " operation successful");
                        }
                    } else {
                        statusDialogBean.setStatusDialog("../resource/images/ctlr_settings.png", setProperties,
                                this.deviceIcon, this.deviceType, statusText + " operation failed");
                    }
                }

            }

        } catch (IllegalStateException | NumberFormatException
                | MissingResourceException | ClassCastException
                | IndexOutOfBoundsException exception) {
            // Any of these exceptions ends the operation here. It is logged, and no status dialog
            // is set by this call beyond what was already set before the exception.
            LOGGER.error(exception);

        }

    }


    /**
     * This is setter method for setting protocol list
     * 
     * 
     * @param protocolList
     *            - protocol list
     * 
     * 
     */
    public void setProtocolList(List<DiscoveryProtocol> protocolList) {
        // A null argument leaves the field null rather than restoring the initial empty list.
        this.protocolList = null;
        if (protocolList != null) {
            this.protocolList = protocolList;
        }
    }


    /**
     * This is setter method for setting queue depth string
     * 
     * 
     * @param queueDepthStr
     *            - queue depth string
     * 
     * 
     */
    public void setQueueDepthStr(String queueDepthStr) {
        // The net effect is a plain assignment: null is stored as null.
        this.queueDepthStr = null;
        if (queueDepthStr != null) {
            this.queueDepthStr = queueDepthStr;
        }

    }


    /**
     * This is setter method for setting read cache ratio
     * 
     * 
     * @param readCacheRatio
     *            - read cache ratio
     * 
     */
    public void setReadCacheRatio(int readCacheRatio) {
        // Writing only when the value differs has the same result as an unconditional assignment.
        // The same pattern is used by the boolean setters below.
        if (this.readCacheRatio != readCacheRatio) {
            this.readCacheRatio = readCacheRatio;
        }
    }


    /**
     * This is setter method for setting the reboot requirement
     * 
     * 
     * @param rebootReq
     *            - this flag is used to specify that does operation requires the reboot or not
     * 
     * 
     */
    public void setRebootReq(boolean rebootReq) {
        if (this.rebootReq != rebootReq) {
            this.rebootReq = rebootReq;
        }
    }


    /**
     * This is setter method for setting rebuild priority string
     * 
     * 
     * @param rebuildPriorityStr
     *            - rebuild priority
     * 
     * 
     */
    public void setRebuildPriorityStr(String rebuildPriorityStr) {
        // The net effect is a plain assignment: null is stored as null.
        this.rebuildPriorityStr = null;
        if (rebuildPriorityStr != null) {
            this.rebuildPriorityStr = rebuildPriorityStr;
        }
    }


    /**
     * This is setter method for deciding the refresh requirement
     * 
     * 
     * @param refreshRequired
     *            - this flag is used to specify that does operation requires the refresh or not
     * 
     * 
     */
    public void setRefreshRequired(boolean refreshRequired) {
        if (this.refreshRequired != refreshRequired) {
            this.refreshRequired = refreshRequired;
        }
    }


    /**
     * This is setter method for deciding does to render auto detect option for connectors or not
     * 
     * 
     * @param renderAutoDetectOptionForAllConnectors
     *            - this flag is used specify that does to render auto detect option for connectors
     * 
     * 
     */
    public void setRenderAutoDetectOptionForAllConnectors(boolean renderAutoDetectOptionForAllConnectors) {
        if (this.renderAutoDetectOptionForAllConnectors != renderAutoDetectOptionForAllConnectors) {
            this.renderAutoDetectOptionForAllConnectors = renderAutoDetectOptionForAllConnectors;
        }

    }


    /**
     * This method is used to decide render connector tab for connectors
     * 
     * @param renderConnectorTabForConnector
     *            - this flag is used to specify that does to render connector
     * 
     * 
     */
    public void setRenderConnectorTabForConnector(boolean renderConnectorTabForConnector) {
        if (this.renderConnectorTabForConnector != renderConnectorTabForConnector) {
            this.renderConnectorTabForConnector = renderConnectorTabForConnector;
        }

    }


    /**
     * This method is used to decide render consistency check inconsistency notify option or not
     * 
     * @param renderConsistencyCheckInconsistencyNotify
     * 
     */
    public void setRenderConsistencyCheckInconsistencyNotify(boolean renderConsistencyCheckInconsistencyNotify) {
        if (this.renderConsistencyCheckInconsistencyNotify != renderConsistencyCheckInconsistencyNotify) {
            this.renderConsistencyCheckInconsistencyNotify = renderConsistencyCheckInconsistencyNotify;
        }
    }


    /**
     * This is setter method for deciding does to render direct attached option for connectors or not
     *
     * @param renderDirectAttachedOptionForAllConnectors
     *            - this flag is used specify that does to render direct attached option for connectors
     *
     */
    public void setRenderDirectAttachedOptionForAllConnectors(boolean renderDirectAttachedOptionForAllConnectors) {
        if (this.renderDirectAttachedOptionForAllConnectors != renderDirectAttachedOptionForAllConnectors) {
            this.renderDirectAttachedOptionForAllConnectors = renderDirectAttachedOptionForAllConnectors;
        }

    }


    /**
     * This method is used to decide render general properties tab for controller/device
     * 
     * @param renderGeneralProperties
     *            - this flag is used to specify that does to render general properties tab for controller
     */
    public void setRenderGeneralProperties(boolean renderGeneralProperties) {
        if (this.renderGeneralProperties != renderGeneralProperties) {
            this.renderGeneralProperties = renderGeneralProperties;
        }
    }


    /**
     * This is setter method for deciding does to information icon for caceh ratio or not
     * 
     * 
     * @param renderInforamtionIconForCacheRatio
     *            - this flag is used specify that does to information icon for caceh ratio
     * 
     * 
     */
    public void setRenderInforamtionIconForCacheRatio(boolean renderInforamtionIconForCacheRatio) {
        if (this.renderInforamtionIconForCacheRatio != renderInforamtionIconForCacheRatio) {
            this.renderInforamtionIconForCacheRatio = renderInforamtionIconForCacheRatio;
        }
    }


    /**
     * This is setter method for deciding does to render information icon for telling user that no battery write cache
     * is available
     * 
     * 
     * @param renderInformationIconForNoBatteryWriteCache
     *            - this flag is used specify that does to render information icon
     * 
     * 
     */
    public void setRenderInformationIconForNoBatteryWriteCache(boolean renderInformationIconForNoBatteryWriteCache) {
        if (this.renderInformationIconForNoBatteryWriteCache != renderInformationIconForNoBatteryWriteCache) {
            this.renderInformationIconForNoBatteryWriteCache = renderInformationIconForNoBatteryWriteCache;
        }
    }

    
    /**
     * This setter method is for controlling the wait for cache room visibility
     *
     *
     * @param renderInformationIconForWaitForCacheRoom
     *            - this flag is used to specify that does to changing the wait for cache visibility
     *
     */
    public void setRenderInformationIconForWaitForCacheRoom(boolean renderInformationIconForWaitForCacheRoom) {
        if (this.renderInformationIconForWaitForCacheRoom != renderInformationIconForWaitForCacheRoom) {
            this.renderInformationIconForWaitForCacheRoom = renderInformationIconForWaitForCacheRoom;
        }

    }


    /**
     * This is setter method for deciding does to render link rate tab or not
     * 
     * 
     * @param renderLinkRateTab
     *            - this flag is used specify that does to render link rate tab or not
     * 
     * 
     */
    public void setRenderLinkRateTab(boolean renderLinkRateTab) {
        if (this.renderLinkRateTab != renderLinkRateTab) {
            this.renderLinkRateTab = renderLinkRateTab;
        }
    }


    /**
     * This is setter method for setting maximum read request size
     * 
     * 
     * @param renderMaximumReadRequestSize
     *            - this flag is used to specify that does to render maximum read request size value or not
     * 
     * 
     */
    public void setRenderMaximumReadRequestSize(boolean renderMaximumReadRequestSize) {
        if (this.renderMaximumReadRequestSize != renderMaximumReadRequestSize) {
            this.renderMaximumReadRequestSize = renderMaximumReadRequestSize;
        }
    }


    /**
     * This is setter method for setting maximum read request size tooltip
     * 
     * 
     * @param renderMaximumReadRequestSizeIconTooltip
     *            - this flag is used to specify that does to do tooltip value or not
     * 
     * 
     */
    public void setRenderMaximumReadRequestSizeIconTooltip(boolean renderMaximumReadRequestSizeIconTooltip) {
        if (this.renderMaximumReadRequestSizeIconTooltip != renderMaximumReadRequestSizeIconTooltip) {
            this.renderMaximumReadRequestSizeIconTooltip = renderMaximumReadRequestSizeIconTooltip;
        }
    }


    /**
     * This is setter method for decide does to render MNP delay or not
     * 
     * 
     * @param renderMNPDelay
     *            - this flag is used iff to render MNP delay
     * 
     * 
     */
    public void setRenderMNPDelay(boolean renderMNPDelay) {
        if (this.renderMNPDelay != renderMNPDelay) {
            this.renderMNPDelay = renderMNPDelay;
        }
    }


    /**
     * This is setter method used to set the render of the PCIe Data rate
     * combo box to set the data rate
     *
     * @param renderPCIeDataRate
     *            - to set the data rate is supported or not
     *
     */
    public void setRenderPCIeDataRate(boolean renderPCIeDataRate) {
        if (this.renderPCIeDataRate != renderPCIeDataRate) {
            this.renderPCIeDataRate = renderPCIeDataRate;
        }
    }


    {
        // Starts as an empty list, so reads before the first set see no null.
        // setWeekDaysSelected(null) still makes it null.
        weekDaysSelected = new ArrayList<>();
    }


    public void setRenderPCIeDataRateTab(boolean renderPCIeDataRateTab)
    {
        // Writes only when the value changes, so the outcome equals a plain assignment. The other
        // boolean and int setters follow the same pattern.
        if (this.renderPCIeDataRateTab != renderPCIeDataRateTab)
        {
            this.renderPCIeDataRateTab = renderPCIeDataRateTab;
        }
    }


    public void setRenderPersistentEventLogPolicy(final boolean renderPersistentEventLogPolicy) {
        if (this.renderPersistentEventLogPolicy != renderPersistentEventLogPolicy) {
            this.renderPersistentEventLogPolicy = renderPersistentEventLogPolicy;
        }
    }


    public void setRenderPhyLinkRate(boolean renderPhyLinkRate)
    {
        if (this.renderPhyLinkRate != renderPhyLinkRate)
        {
            this.renderPhyLinkRate = renderPhyLinkRate;
        }
    }


    public void setRenderPhyLinkRateTab(boolean renderPhyLinkRateTab)
    {
        if (this.renderPhyLinkRateTab != renderPhyLinkRateTab)
        {
            this.renderPhyLinkRateTab = renderPhyLinkRateTab;
        }
    }


    public void setRenderPowerModeSingleOptionInfoIcon(boolean renderPowerModeSingleOptionInfoIcon)
    {
        if (this.renderPowerModeSingleOptionInfoIcon != renderPowerModeSingleOptionInfoIcon)
        {
            this.renderPowerModeSingleOptionInfoIcon = renderPowerModeSingleOptionInfoIcon;
        }
    }


    public void setRenderProtocolTab(boolean renderProtocolTab) {
        if (this.renderProtocolTab != renderProtocolTab) {
            this.renderProtocolTab = renderProtocolTab;
        }
    }


    public void setRenderSanitizePendingInformationIcon(boolean renderSanitizePendingInformationIcon) {
        if (this.renderSanitizePendingInformationIcon != renderSanitizePendingInformationIcon) {
            this.renderSanitizePendingInformationIcon = renderSanitizePendingInformationIcon;
        }
    }


    public void setRenderSGPIOOptionForAllConnectors(final boolean renderSGPIOOptionForAllConnectors) {
        if (this.renderSGPIOOptionForAllConnectors != renderSGPIOOptionForAllConnectors) {
            this.renderSGPIOOptionForAllConnectors = renderSGPIOOptionForAllConnectors;
        }
    }


    public void setRenderSpindownSpares(boolean renderSpindownSpares)
    {
        if (this.renderSpindownSpares != renderSpindownSpares)
        {
            this.renderSpindownSpares = renderSpindownSpares;
        }
    }


    public void setRenderSWPerformanceTabBasedOnFeatureBit(boolean renderSWPerformanceTabBasedOnFeatureBit) {
        if (this.renderSWPerformanceTabBasedOnFeatureBit != renderSWPerformanceTabBasedOnFeatureBit) {
            this.renderSWPerformanceTabBasedOnFeatureBit = renderSWPerformanceTabBasedOnFeatureBit;
        }
    }


    public void setRenderUBMOptionForAllConnectors(final boolean renderUBMOptionForAllConnectors) {
        if (this.renderUBMOptionForAllConnectors != renderUBMOptionForAllConnectors) {
            this.renderUBMOptionForAllConnectors = renderUBMOptionForAllConnectors;
        }
    }


    public void setRenderUBMPCIeOptionForAllConnectors(boolean renderUBMPCIeOptionForAllConnectors)
    {
        if (this.renderUBMPCIeOptionForAllConnectors != renderUBMPCIeOptionForAllConnectors)
        {
            this.renderUBMPCIeOptionForAllConnectors = renderUBMPCIeOptionForAllConnectors;
        }
    }


    public void setRenderUEFIHealthReportingMode(boolean renderUEFIHealthReportingMode)
    {
        if (this.renderUEFIHealthReportingMode != renderUEFIHealthReportingMode)
        {
            this.renderUEFIHealthReportingMode = renderUEFIHealthReportingMode;
        }
    }


    public void setRenderVPPOptionForAllConnectors(boolean renderVPPOptionForAllConnectors)
    {
        if (this.renderVPPOptionForAllConnectors != renderVPPOptionForAllConnectors)
        {
            this.renderVPPOptionForAllConnectors = renderVPPOptionForAllConnectors;
        }
    }


    public void setSanitizeLockOption(List<String> sanitizeLockOption) {
        // Setting null first and then assigning only a non-null argument leaves the field equal to
        // the argument, so null replaces the initial empty list with null. The other String and
        // list setters follow the same rule.
        this.sanitizeLockOption = null;
        if (sanitizeLockOption != null) {
            this.sanitizeLockOption = sanitizeLockOption;
        }
    }


    public void setSanitizeLockPolicyToolTipMessage(final String sanitizeLockPolicyToolTipMessage) {
        this.sanitizeLockPolicyToolTipMessage = null;
        if (sanitizeLockPolicyToolTipMessage != null) {
            this.sanitizeLockPolicyToolTipMessage = sanitizeLockPolicyToolTipMessage;
        }
    }


    public void setSanitizeLockValue(String sanitizeLockValue) {
        this.sanitizeLockValue = null;
        if (sanitizeLockValue != null) {
            this.sanitizeLockValue = sanitizeLockValue;
        }
    }


    public void setSanitizeSupport(final boolean sanitizeSupport) {
        if (this.sanitizeSupport != sanitizeSupport) {
            this.sanitizeSupport = sanitizeSupport;
        }
    }


    public void setSelectedIndex(final int selectedIndex) {
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }


    public void setSelectedMode(final String selectedMode) {
        this.selectedMode = null;
        if (selectedMode != null) {
            this.selectedMode = selectedMode;
        }
    }


    public void setSelectedPCIeDataRate(String selectedPCIeDataRate)
    {
        this.selectedPCIeDataRate = null;
        if (selectedPCIeDataRate != null)
        {
            this.selectedPCIeDataRate = selectedPCIeDataRate;
        }
    }


    public void setSelectedPhyLinkRate(String selectedPhyLinkRate)
    {
        this.selectedPhyLinkRate = null;
        if (selectedPhyLinkRate != null)
        {
            this.selectedPhyLinkRate = selectedPhyLinkRate;
        }
    }


    public void setSelectedProtocol(String selectedProtocol) {
        this.selectedProtocol = null;
        if (selectedProtocol != null) {
            this.selectedProtocol = selectedProtocol;
        }
    }


    public void setSmartArrayController(final boolean smartArrayController) {
        if (this.smartArrayController != smartArrayController) {
            this.smartArrayController = smartArrayController;
        }
    }


    public void setSmartHBASupported(final boolean smartHBASupported) {
        if (this.smartHBASupported != smartHBASupported) {
            this.smartHBASupported = smartHBASupported;
        }
    }


    public void setSpareActivationModeStr(final String spareActivationModeStr) {
        this.spareActivationModeStr = null;
        if (spareActivationModeStr != null) {
            this.spareActivationModeStr = spareActivationModeStr;
        }
    }


    public void setSpareActivationModeToolTip(final String spareActivationModeToolTip) {
        this.spareActivationModeToolTip = null;
        if (spareActivationModeToolTip != null) {
            this.spareActivationModeToolTip = spareActivationModeToolTip;
        }
    }


    public void setSpindownSpares(String spindownSpares)
    {
        this.spindownSpares = null;
        if (spindownSpares != null)
        {
            this.spindownSpares = spindownSpares;
        }
    }


    public void setStatsStr(String stats) {
        statsStr = null;
        if (stats != null) {
            this.statsStr = stats;
        }

    }


    public void setStayAwakeEnablement() {
        // The getter must not return null here, or equalsIgnoreCase throws. "Disabled" matches in
        // any letter case, and disabling also clears the help text.
        if (getEnableStayAwakePeriodStr().equalsIgnoreCase("Disabled")) {
            setHelpText("");
            setDisableStayAwakeInput(true);

        } else {
            setDisableStayAwakeInput(false);
        }

        // Runs in both branches, after the stay-awake input state has been set.
        setDisableControllerDlgOkBtnPowerMgtTab();

    }


    public void setStayAwakePeriodStart(ZonedDateTime stayAwakePeriodStart) {
        // Null clears the start time. The start is not checked against the stop time.
        this.stayAwakePeriodStart = null;
        if (stayAwakePeriodStart != null) {
            this.stayAwakePeriodStart = stayAwakePeriodStart;
        }

    }


    public void setStayAwakePeriodStop(ZonedDateTime stayAwakePeriodStop) {
        this.stayAwakePeriodStop = null;
        if (stayAwakePeriodStop != null) {
            this.stayAwakePeriodStop = stayAwakePeriodStop;
        }

    }


    public void setSupportedDiscoveryProtocols(ArrayList<String> supportedDiscoveryProtocols) {
        // A null list is only logged. It is still stored below, so readers of the field must
        // handle null.
        if (supportedDiscoveryProtocols == null) {
            LOGGER.trace("supportedDiscoveryProtocols is null");
        }
        // The field holds the caller's list itself, with null kept as null.
        this.supportedDiscoveryProtocols = supportedDiscoveryProtocols;
    }


    public void setSurvivalMode(String survivalMode) {
        this.survivalMode = null;
        if (survivalMode != null) {
            this.survivalMode = survivalMode;
        }
    }


    public void setTabName(String tabName) {
        this.tabName = null;
        if (tabName != null) {
            this.tabName = tabName;
        }
    }


    public void setTaskPriority(final String taskPriority) {
        this.taskPriority = null;
        if (taskPriority != null) {
            this.taskPriority = taskPriority;
        }
    }


    // Sets the calendar's hour of day and minute from a time given in minutes.
    private void setTime(final Calendar calendar, final int time) {
        // Both set calls change the Calendar the caller passed. Seconds and milliseconds are left
        // as they were.

        // Time counts minutes past midnight: 135 gives hour 2 and minute 15, and 0 gives 00:00. A
        // value of 1440 or more yields hour 24 or beyond, which a lenient Calendar rolls into the
        // next day.
        final int hours = time / 60;
        final int minutes = time % 60;
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);

    }


    public void setTotalDriveCountInAdapter(final int totalDriveCountInAdapter) {
        // A negative count is logged but still stored; no range is enforced here.
        if (totalDriveCountInAdapter < 0) {
            LOGGER.trace("totalDriveCountInAdapter is in Negative");
        }
        this.totalDriveCountInAdapter.set(totalDriveCountInAdapter);
    }


    public void setUefiHealthReportingModeValue(String uefiHealthReportingModeValue)
    {
        this.uefiHealthReportingModeValue = null;
        if (uefiHealthReportingModeValue != null)
        {
            this.uefiHealthReportingModeValue = uefiHealthReportingModeValue;
        }
    }


    public void setValidationMessage(String validationMessage) {
        this.validationMessage = null;
        if (validationMessage != null) {
            this.validationMessage = validationMessage;
        }

    }


    public void setVerifyWriteStr(final String verifyWriteStr) {
        this.verifyWriteStr = null;
        if (verifyWriteStr != null) {
            this.verifyWriteStr = verifyWriteStr;
        }
    }


    public void setWaitForCacheRoomStr(final String waitForCacheRoomStr) {
        this.waitForCacheRoomStr = null;
        if (waitForCacheRoomStr != null) {
            this.waitForCacheRoomStr = waitForCacheRoomStr;
        }
    }


    public void setWarningTextForWriteCache() {
        // Only "Enable All" or "Disable All", ignoring case, raise the error and alert flags with
        // a warning text. Every other value, including an empty string, restores the general tab
        // help text and clears both flags. The getter is read up to twice and must not return
        // null.
        if (getGlobalPhysicalDevicesWriteCachePolicyStr().equalsIgnoreCase("Enable All")) {
            setErrorMessage(true);
            setHelpText(MaxviewUtil.getMsgNls().getString("dataLossOnPowerOutage"));
            setAlertInHelpText(true);
        } else if (getGlobalPhysicalDevicesWriteCachePolicyStr().equalsIgnoreCase("Disable All")) {
            setErrorMessage(true);
            setHelpText(MaxviewUtil.getMsgNls().getString("performanceImpact"));
            setAlertInHelpText(true);
        } else {
            setErrorMessage(false);
            setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
            setAlertInHelpText(false);
        }

    }


    public void setWeekDaysSelected(final List<String> weekDaysSelected) {
        // The caller's list is kept, not copied, so later changes made through that reference show
        // here. Passing null clears the selection to null.
        this.weekDaysSelected = null;
        if (weekDaysSelected != null) {
            this.weekDaysSelected = weekDaysSelected;
        }

    }


    public void setWriteCacheBypassThreshold(final int writeCacheBypassThreshold) {
        if (this.writeCacheBypassThreshold != writeCacheBypassThreshold) {
            this.writeCacheBypassThreshold = writeCacheBypassThreshold;
        }
    }


    public void setWriteCacheBypassThresholdMaxValue(final int writeCacheBypassThresholdMaxValue) {
        if (this.writeCacheBypassThresholdMaxValue != writeCacheBypassThresholdMaxValue) {
            this.writeCacheBypassThresholdMaxValue = writeCacheBypassThresholdMaxValue;
        }
    }


    public void setWriteCacheBypassThresholdMinValue(final int writeCacheBypassThresholdMinValue) {
        if (this.writeCacheBypassThresholdMinValue != writeCacheBypassThresholdMinValue) {
            this.writeCacheBypassThresholdMinValue = writeCacheBypassThresholdMinValue;
        }
    }


    public void setWriteCachePolicyForConfiguredDrives(final String writeCachePolicyForConfiguredDrives) {
        this.writeCachePolicyForConfiguredDrives = null;
        if (writeCachePolicyForConfiguredDrives != null) {
            this.writeCachePolicyForConfiguredDrives = writeCachePolicyForConfiguredDrives;
        }
    }


    public void setWriteCachePolicyForConfiguredDrivesOptions(List<String> writeCachePolicyForConfiguredDrivesOptions) {
        this.writeCachePolicyForConfiguredDrivesOptions = null;
        if (writeCachePolicyForConfiguredDrivesOptions != null) {
            this.writeCachePolicyForConfiguredDrivesOptions = writeCachePolicyForConfiguredDrivesOptions;
        }
    }


    public void setWriteCachePolicyForHBADrives(final String writeCachePolicyForHBADrives) {
        this.writeCachePolicyForHBADrives = null;
        if (writeCachePolicyForHBADrives != null) {
            this.writeCachePolicyForHBADrives = writeCachePolicyForHBADrives;
        }
    }


    public void setWriteCachePolicyForUnconfiguredDrives(final String writeCachePolicyForUnconfiguredDrives) {
        this.writeCachePolicyForUnconfiguredDrives = null;
        if (writeCachePolicyForUnconfiguredDrives != null) {
            this.writeCachePolicyForUnconfiguredDrives = writeCachePolicyForUnconfiguredDrives;
        }
    }


    public void setWriteCacheRatio(final int writeCacheRatio) {
        if (this.writeCacheRatio != writeCacheRatio) {
            this.writeCacheRatio = writeCacheRatio;
        }
    }


    /**
     * Returns false at the first failing check, so the user sees one message at a time, chosen by
     * the order of the checks below. A "Connectors" node only gets the connector mode checks; any
     * other node gets the property checks.
     */
    private boolean validateInputs() {
        synchronized (LOCK) {
            if (node.getType().equalsIgnoreCase("Connectors")) {
                // Without both features the connector branch runs no checks and the method returns
                // true.
                if ((adapter.supports(203)) && (adapter.supports(197))) {
                    SortedSet<SASConnector> connectors = adapter.getSASConnectors();
                    Iterator connectorsItr = connectors.iterator();
                    // The node's data must be a MaxViewNode whose raid object is a SASConnector,
                    // or this cast throws ClassCastException.
                    SASConnector connector = (SASConnector) ((MaxViewNode) node.getData()).getRaidObject();
                    int connectorCount = 0;
                    // Both flags are computed up front because the message text below depends on
                    // which of the two is set.
                    boolean isLogicalDeviceExist = isLogicalDrivesExistOnConnector(adapter, connector);
                    boolean isTransientDriveExist = isTransientDrivesExistOnConnector(adapter, connector);
                    if (connector.getFunctionalMode() == 1 && connectorList.get(connectorCount).getValue().equalsIgnoreCase("RAID")) {
                        // Switching from HBA to RAID is refused if a connected hard drive has an OS partition
                        if (isHardDriveConnectedHasOSPartition(adapter, connector)) {
                            String invalidConnectorModeChangeHBAToRaid = MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeHBAToRaid");
                            this.setHelpText(invalidConnectorModeChangeHBAToRaid);
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                            setErrorMessage(true);
                            return false;
                        }
                    }
                    // With no logical drives on the controller, the mode 2 or 3 to HBA check is
                    // skipped entirely.
                    if (adapter.getLogicalDriveCount() == 0) {
                        // No logical drives on the controller
                    } else if ((connector.getFunctionalMode() == 2 || connector.getFunctionalMode() == 3) && connectorList.get(connectorCount).getValue().equalsIgnoreCase("HBA")) {
                        // The message depends on which kinds of drive exist: both, transient only,
                        // or logical only.
                        if (isLogicalDeviceExist || isTransientDriveExist) {
                            Object[] args = new Object[]{connector.getConnectorID()};
                            String connectorID = JCRMUtil.nls("treeConnector", args);
                            String invalidConnectorModeChangeRaidToHBA = null;
                            if (isLogicalDeviceExist && isTransientDriveExist) {
                                invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBALogicalAndTransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                            } else if (isTransientDriveExist) {
                                invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBATransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                            } else {
                                invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA1") + connectorID + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA2") + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                            }
                            this.setHelpText(invalidConnectorModeChangeRaidToHBA);
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                            setErrorMessage(true);
                            return false;
                        }

                    }
                    // This repeats the check above but tests the dialog-wide selected mode instead
                    // of the connector list entry. Either one alone is enough to reject the
                    // change.
                    if (adapter.getLogicalDriveCount() == 0) {
                        // No logical drives on the controller
                    } else if ((connector.getFunctionalMode() == 2 || connector.getFunctionalMode() == 3) && (getSelectedMode().equalsIgnoreCase("HBA"))) {
                        if (isLogicalDeviceExist || isTransientDriveExist) {
                            Object[] args = new Object[]{connector.getConnectorID()};
                            String connectorID = JCRMUtil.nls("treeConnector", args);
                            String invalidConnectorModeChangeRaidToHBA = null;
                            if (isLogicalDeviceExist && isTransientDriveExist) {
                                invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBALogicalAndTransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                            } else if (isTransientDriveExist) {
                                invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBATransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                            } else {
                                invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA1") + connectorID + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA2") + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                            }
                            this.setHelpText(invalidConnectorModeChangeRaidToHBA);
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                            setErrorMessage(true);
                            return false;
                        }
                    }
                }
            } else {
                // Clears any earlier error flag before the property checks. The connector branch
                // does not clear it.
                setErrorMessage(false);
                if (enableStayAwakePeriodStr.equalsIgnoreCase("Enabled")) {
                    // Equal start and stop times are also rejected; the stop time must be strictly
                    // later than the start time.
                    if (getStayAwakePeriodStartInMinutes() >= getStayAwakePeriodStopInMinutes()) {
                        String StayAwakeStopGreaterThanStayAwakeStart = MaxviewUtil.getMsgNls().getString("errStayAwakeStopGreaterThanStayAwakeStart");
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        this.setHelpText(StayAwakeStopGreaterThanStayAwakeStart);
                        setErrorMessage(true);
                        return false;
                    } else if (getWeekDaysSelected() == null) {
                        String selAnyWeekDay = MaxviewUtil.getMsgNls().getString("selAnyWeekDay");
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        this.setHelpText(selAnyWeekDay);
                        setErrorMessage(true);
                        return false;
                    } else if (getWeekDaysSelected().isEmpty()) {
                        String selAnyWeekDay = MaxviewUtil.getMsgNls().getString("selAnyWeekDay");
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        this.setHelpText(selAnyWeekDay);
                        setErrorMessage(true);
                        return false;
                    }
                }

                if (consistencyCheckStr.equalsIgnoreCase("Enabled")) {
                    // An enabled check period must be between 10 and 365 inclusive. For example, 9
                    // and 366 are rejected and 10 is accepted.
                    if ((consistencyCheckPeriod.get() > 365) || (consistencyCheckPeriod.get() < 10)) {
                        String invalidConChkPeriod = MaxviewUtil.getMsgNls().getString("consistencycheckperiod");
                        this.setHelpText(invalidConChkPeriod);
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        setErrorMessage(true);
                        return false;
                    }
                }
                if (adapter.supports(203)) {

                    // A null count skips this check.
                    if (parallelConsistencyCheckCountStr != null) {
                        try {
                            // The range applies only in Idle mode. In any other mode the count is
                            // never parsed, because of short-circuit evaluation, so any text
                            // passes.
                            if (consistencyCheckModeStr.equalsIgnoreCase("Idle") && ((Integer.parseInt(parallelConsistencyCheckCountStr) > parallelConsistencyCheckCountMaxValue.get()) || (Integer.parseInt(parallelConsistencyCheckCountStr) < parallelConsistencyCheckCountMinValue.get()))) {
                                String invalidParallelConsistencyCheck = MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck");
                                this.setHelpText(invalidParallelConsistencyCheck);
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                                setErrorMessage(true);
                                return false;
                            }
                        } catch (NumberFormatException | ClassCastException | MissingResourceException e) {
                            String invalidParallelConsistencyCheck = MaxviewUtil.getMsgNls().getString("invalidParallelConsistencyCheck");
                            this.setHelpText(invalidParallelConsistencyCheck);
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                            setErrorMessage(true);
                            return false;
                        }
                    }

                    // The read cache ratio must be 0 to 100 (0x64) and a multiple of 5. For
                    // example, 35 passes, 37 fails the step check and 105 fails the range check.
                    if (getReadCacheRatio() < 0x00 || getReadCacheRatio() > 0x64) {

                        String readCacheRatioRangeWarningMessage = MaxviewUtil.getMsgNls().getString("readCacheRatioRangeWarningMessage");
                        this.setHelpText(readCacheRatioRangeWarningMessage);
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        setErrorMessage(true);
                        return false;

                    } else if ((getReadCacheRatio() % 5) != 0) {

                        String readCacheRatioWarningMessage = MaxviewUtil.getMsgNls().getString("readCacheRatioWarningMessage");
                        this.setHelpText(readCacheRatioWarningMessage);
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        setErrorMessage(true);
                        return false;
                    }

                    // A threshold of 0 skips both checks. Any other value must be 16 to 1040 (0x10
                    // to 0x410) and a multiple of 16. For example, 1040 = 65 * 16 passes, 1050
                    // fails the step check and 8 fails the range check.
                    if (getWriteCacheBypassThreshold() != 0x00) {
                        if (getWriteCacheBypassThreshold() < 0x10 || getWriteCacheBypassThreshold() > 0x410) {
                            String writeCacheBypassThresholdRangeWarningMessage = MaxviewUtil.getMsgNls().getString("writeCacheBypassThresholdRangeWarningMessage");
                            this.setHelpText(writeCacheBypassThresholdRangeWarningMessage);
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                            setErrorMessage(true);
                            return false;
                        } else if ((getWriteCacheBypassThreshold() % 16) != 0) {
                            String writeCacheBypassThresholdWarningMessage = MaxviewUtil.getMsgNls().getString("writeCacheBypassThresholdWarningMessage");
                            this.setHelpText(writeCacheBypassThresholdWarningMessage);
                            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                            setErrorMessage(true);
                            return false;
                        }
                    }
                }
                // The combined case is tested first, so when both limits are above 20 (0x14) the
                // user gets one message naming both. Only the upper bound is checked here.
                if ((internalDriveSpinUpLimit.get() > 0x14) && (externalDriveSpinUpLimit.get() > 0x14)) {
                    String invalidDriveSpinUpLimits = MaxviewUtil.getMsgNls().getString("invalidDriveSpinUpLimits");
                    this.setHelpText(invalidDriveSpinUpLimits);
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                    setErrorMessage(true);
                    return false;
                } else if (internalDriveSpinUpLimit.get() > 0x14) {
                    String invalidInternalDriveSpinUpLimit = MaxviewUtil.getMsgNls().getString("invalidInternalDriveSpinUpLimit");
                    this.setHelpText(invalidInternalDriveSpinUpLimit);
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                    setErrorMessage(true);
                    return false;
                } else if (externalDriveSpinUpLimit.get() > 0x14) {
                    String invalidExternalDriveSpinUpLimit = MaxviewUtil.getMsgNls().getString("invalidExternalDriveSpinUpLimit");
                    this.setHelpText(invalidExternalDriveSpinUpLimit);
                    PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                    setErrorMessage(true);
                    return false;
                }

                // Walks the sorted connector set and connectorList in step. connectorList must
                // hold at least as many entries as there are connectors, in the same order, or get
                // throws IndexOutOfBoundsException.
                if (isSmartHBASupported()) {

                    SortedSet<SASConnector> connectors = adapter.getSASConnectors();
                    Iterator connectorsItr = connectors.iterator();
                    int connectorCount = 0;
                    int HBAConnectorsCount = 0;
                    while ((connectorsItr != null) && connectorsItr.hasNext()) {
                        SASConnector connector = (SASConnector) connectorsItr.next();
                        boolean isLogicalDeviceExist = isLogicalDrivesExistOnConnector(adapter, connector);
                        boolean isTransientDriveExist = isTransientDrivesExistOnConnector(adapter, connector);
                        if (connectorList.get(connectorCount).getValue().equalsIgnoreCase("HBA")) {
                            // addExact throws ArithmeticException on int overflow instead of
                            // wrapping.
                            HBAConnectorsCount = Math.addExact(HBAConnectorsCount, 1);
                        }

                        // Same HBA to RAID rule as in the connector branch, applied here to every
                        // connector.
                        if (connector.getFunctionalMode() == 1 && connectorList.get(connectorCount).getValue().equalsIgnoreCase("RAID")) {
                            // Switching from HBA to RAID is refused if a connected hard drive has an OS partition
                            if (isHardDriveConnectedHasOSPartition(adapter, connector)) {
                                String invalidConnectorModeChangeHBAToRaid = MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeHBAToRaid");
                                this.setHelpText(invalidConnectorModeChangeHBAToRaid);
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                                setErrorMessage(true);
                                return false;
                            }
                        }
                        if (adapter.getLogicalDriveCount() == 0) {
                            // No logical drives on the controller
                        } else if ((connector.getFunctionalMode() == 2 || connector.getFunctionalMode() == 3) && connectorList.get(connectorCount).getValue().equalsIgnoreCase("HBA")) {
                            if (isLogicalDeviceExist || isTransientDriveExist) {
                                Object[] args = new Object[]{connector.getConnectorID()};
                                String connectorID = JCRMUtil.nls("treeConnector", args);
                                String invalidConnectorModeChangeRaidToHBA = null;
                                if (isLogicalDeviceExist && isTransientDriveExist) {
                                    invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBALogicalAndTransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                                } else if (isTransientDriveExist) {
                                    invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBATransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                                } else {
                                    invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA1") + connectorID + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA2") + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                                }
                                this.setHelpText(invalidConnectorModeChangeRaidToHBA);
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                                setErrorMessage(true);
                                return false;
                            }
                        }
                        // This second test uses the dialog-wide selected mode, so it can reject a
                        // connector whose own list entry is not HBA.
                        if (adapter.getLogicalDriveCount() == 0) {
                            // No logical drives on the controller
                        } else if ((connector.getFunctionalMode() == 2 || connector.getFunctionalMode() == 3) && (getSelectedMode().equalsIgnoreCase("HBA"))) {
                            if (isLogicalDeviceExist || isTransientDriveExist) {
                                Object[] args = new Object[]{connector.getConnectorID()};
                                String connectorID = JCRMUtil.nls("treeConnector", args);
                                String invalidConnectorModeChangeRaidToHBA = null;
                                if (isLogicalDeviceExist && isTransientDriveExist) {
                                    invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBALogicalAndTransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                                } else if (isTransientDriveExist) {
                                    invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("connectorModeToHBATransientDriveExistWarningMessage") + " " + connectorID + ". " + MaxviewUtil.getMsgNls().getString("connectorModeCannotChangeFromMessage") + " " + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                                } else {
                                    invalidConnectorModeChangeRaidToHBA = MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA1") + connectorID + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeRaidToHBA2") + MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()) + " " + MaxviewUtil.getMsgNls().getString("invalidConnectorModeChangeToHBA");
                                }
                                this.setHelpText(invalidConnectorModeChangeRaidToHBA);
                                PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                                setErrorMessage(true);
                                return false;
                            }
                        }
                        // Advanced only after a connector passes every check, keeping the list
                        // index aligned with the iterator.
                        connectorCount = Math.addExact(connectorCount, 1);
                    }
                    // Rejected only when every connector is set to HBA, feature 222 is supported
                    // and a crypto officer password is configured. It runs after the loop, so any
                    // per-connector error is reported first.
                    if (adapter.supports(222) && adapter.isEncryptionCryptoOfficerPasswordConfigured() && (HBAConnectorsCount == connectors.size())) {
                        String HBAConnectorModeWarningWhenEncryptionEnabled = MaxviewUtil.getMsgNls().getString("HBAConnectorModeWarningWhenEncryptionEnabled");
                        this.setHelpText(HBAConnectorModeWarningWhenEncryptionEnabled);
                        PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                        setErrorMessage(true);
                        return false;
                    }

                }
                return true;
            }
            // Reached only from the connector branch when no check failed or the required features
            // are missing.
            return true;
        }
    }


    /**
     * Listener for the stay awake setting. It rechecks the start and stop times as soon as the
     * setting becomes "Enabled", instead of waiting for the full validation.
     */
    public void valueChange(ValueChangeEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }

        // The new value is cast to String, so a value of any other type throws ClassCastException.
        if (((String) event.getNewValue()).equalsIgnoreCase("Enabled")) {
            if (getStayAwakePeriodStartInMinutes() >= getStayAwakePeriodStopInMinutes()) {
                String StayAwakeStopGreaterThanStayAwakeStart = MaxviewUtil.getMsgNls().
                        getString("errStayAwakeStopGreaterThanStayAwakeStart");
                PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                this.setHelpText(StayAwakeStopGreaterThanStayAwakeStart);
                setErrorMessage(true);
            } else {
                // validSetPropCtrl is sent as false in every branch. The branches differ only in
                // help text and in whether the error flag is set.
                PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
                this.setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
                setErrorMessage(false);
            }
        } else {
            // Any value other than "Enabled" restores the default power management help text and
            // clears the error flag.
            String StayAwakeStopGreaterThanStayAwakeStart = MaxviewUtil.getMsgNls().
                    getString("ctlrPropertyDialogPowerMgmtTabHelperTxt");
            PrimeFaces.current().ajax().addCallbackParam("validSetPropCtrl", false);
            this.setHelpText(StayAwakeStopGreaterThanStayAwakeStart);
            setErrorMessage(false);
        }
    }

	/**
	 * Out-of-band interface settings of the dialog (feature 255) as the communicator sends them:
	 * the chosen values and the controller's pending ("current") values they are compared with.
	 */
	private volatile String outOfBandInterfaceValue = "";
	private volatile String i2cAddressValue = "";
	private volatile String i2cClockSpeedValue = "";
	private volatile String i2cClockStretchingValue = "";
	private volatile String smBusDeviceTypeValue = "";
	private volatile String smBusChannelValue = "";
	private volatile String vdmDiscoveryValue = "";
	private volatile String staticEIDValue = "";
	private volatile String currentOutOfBandInterfaceValue = "";
	private volatile String currentI2CClockSpeedValue = "";
	private volatile String currentI2CClockStretchingValue = "";
	private volatile String currentSMBusDeviceTypeValue = "";
	private volatile String currentSMBusChannelValue = "";
	private volatile String currentVDMDiscoveryValue = "";
	private volatile String currentStaticEIDValue = "";

	/**
	 * Starts every out-of-band value at the controller's pending setting: interface 0 PBSI, 1 MCTP,
	 * 2 Disable; SMBus device type 0 Default, 1 Fixed, 2 ARP; the switches 1 Enabled, 0 Disabled;
	 * the I2C address as hexadecimal digits without prefix.
	 */
	private void initOutOfBandInterfaceValues(CcodeAdapter ccodeAdapter) {
		final String[] interfaces = { "PBSI", "MCTP", "Disable" };
		final String[] smBusDeviceTypes = { "Default", "Fixed", "ARP" };
		final int pendingInterface = ccodeAdapter.getPendingOutOfBandInterface();
		currentOutOfBandInterfaceValue = (pendingInterface >= 0 && pendingInterface < interfaces.length)
				? interfaces[pendingInterface] : "";
		currentI2CClockSpeedValue = String.valueOf(ccodeAdapter.getPendingI2CClockSpeed());
		currentI2CClockStretchingValue = enabledOrDisabled(ccodeAdapter.getPendingI2CClockStretchingStatus());
		final int pendingDeviceType = ccodeAdapter.getPendingSMBusDeviceType();
		currentSMBusDeviceTypeValue = (pendingDeviceType >= 0 && pendingDeviceType < smBusDeviceTypes.length)
				? smBusDeviceTypes[pendingDeviceType] : "";
		currentSMBusChannelValue = enabledOrDisabled(ccodeAdapter.getPendingSMBusChannel());
		currentVDMDiscoveryValue = enabledOrDisabled(ccodeAdapter.getPendingVDMNotification());
		currentStaticEIDValue = enabledOrDisabled(ccodeAdapter.getPendingStaticEID());
		outOfBandInterfaceValue = currentOutOfBandInterfaceValue;
		i2cAddressValue = Integer.toHexString(ccodeAdapter.getPendingI2CAddress());
		i2cClockSpeedValue = currentI2CClockSpeedValue;
		i2cClockStretchingValue = currentI2CClockStretchingValue;
		smBusDeviceTypeValue = currentSMBusDeviceTypeValue;
		smBusChannelValue = currentSMBusChannelValue;
		vdmDiscoveryValue = currentVDMDiscoveryValue;
		staticEIDValue = currentStaticEIDValue;
	}

	private static String enabledOrDisabled(int value) {
		return value == 1 ? "Enabled" : (value == 0 ? "Disabled" : "");
	}

	/** True when a PBSI setting (I2C clock speed or clock stretching) differs from the controller's. */
	public boolean isPBSIPropertyModified() {
		return !i2cClockSpeedValue.equalsIgnoreCase(currentI2CClockSpeedValue)
				|| !i2cClockStretchingValue.equalsIgnoreCase(currentI2CClockStretchingValue);
	}

	/** True when an MCTP setting (SMBus device type or channel, VDM discovery, static EID) differs. */
	public boolean isMCTPPropertyModified() {
		return !smBusDeviceTypeValue.equalsIgnoreCase(currentSMBusDeviceTypeValue)
				|| !smBusChannelValue.equalsIgnoreCase(currentSMBusChannelValue)
				|| !vdmDiscoveryValue.equalsIgnoreCase(currentVDMDiscoveryValue)
				|| !staticEIDValue.equalsIgnoreCase(currentStaticEIDValue);
	}

	public String getOutOfBandInterfaceValue() {
		return outOfBandInterfaceValue;
	}

	public void setOutOfBandInterfaceValue(String outOfBandInterfaceValue) {
		this.outOfBandInterfaceValue = outOfBandInterfaceValue;
	}

	public String getI2cAddressValue() {
		return i2cAddressValue;
	}

	public void setI2cAddressValue(String i2cAddressValue) {
		this.i2cAddressValue = i2cAddressValue;
	}

	public String getI2cClockSpeedValue() {
		return i2cClockSpeedValue;
	}

	public void setI2cClockSpeedValue(String i2cClockSpeedValue) {
		this.i2cClockSpeedValue = i2cClockSpeedValue;
	}

	public String getI2cClockStretchingValue() {
		return i2cClockStretchingValue;
	}

	public void setI2cClockStretchingValue(String i2cClockStretchingValue) {
		this.i2cClockStretchingValue = i2cClockStretchingValue;
	}

	public String getSmBusDeviceTypeValue() {
		return smBusDeviceTypeValue;
	}

	public void setSmBusDeviceTypeValue(String smBusDeviceTypeValue) {
		this.smBusDeviceTypeValue = smBusDeviceTypeValue;
	}

	public String getSmBusChannelValue() {
		return smBusChannelValue;
	}

	public void setSmBusChannelValue(String smBusChannelValue) {
		this.smBusChannelValue = smBusChannelValue;
	}

	public String getVdmDiscoveryValue() {
		return vdmDiscoveryValue;
	}

	public void setVdmDiscoveryValue(String vdmDiscoveryValue) {
		this.vdmDiscoveryValue = vdmDiscoveryValue;
	}

	public String getStaticEIDValue() {
		return staticEIDValue;
	}

	public void setStaticEIDValue(String staticEIDValue) {
		this.staticEIDValue = staticEIDValue;
	}

	public String getCurrentOutOfBandInterfaceValue() {
		return currentOutOfBandInterfaceValue;
	}

	public String getCurrentI2CClockSpeedValue() {
		return currentI2CClockSpeedValue;
	}

	public String getCurrentI2CClockStretchingValue() {
		return currentI2CClockStretchingValue;
	}

	public String getCurrentSMBusDeviceTypeValue() {
		return currentSMBusDeviceTypeValue;
	}

	public String getCurrentSMBusChannelValue() {
		return currentSMBusChannelValue;
	}

	public String getCurrentVDMDiscoveryValue() {
		return currentVDMDiscoveryValue;
	}

	public String getCurrentStaticEIDValue() {
		return currentStaticEIDValue;
	}
}
