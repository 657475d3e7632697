package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.Vector;

/**
 * Backing bean for the controller Set Properties dialog. It keeps render flags, pending-change
 * flags per tab, and the connector and protocol models. Most fields are volatile, so each read
 * sees the latest write, but updates that span several fields are not atomic.
 */
public class SetPropertiesControllerDialogBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/** The is reset Clicked */
	private volatile boolean isReset = false;

	/** The is reboot required */
	private volatile boolean rebootReq;

	/** The is power mode reboot required */
	private volatile boolean powerModeRebootRequired;

	/** The Is NCQ supported */
	private volatile boolean ncqSupported;

	/** The is phy Link Rate RebootReq required */
	private volatile boolean phyLinkRateRebootReq;
	/** The Is smartHBASupported */
	private volatile boolean smartHBASupported;
	/** The is render maximum read request size */
	private volatile boolean renderMaximumReadRequestSize;
	/** The is render Maximum Read Request Size Icon Tooltip */
	private volatile boolean renderMaximumReadRequestSizeIconTooltip;

	/** The is hide spare activation mode boolean */
	private volatile boolean hideSpareActivationMode;

	/** The is Supports lowAutomatedPowerMode variable */
	private volatile boolean lowAutomatedPowerModeSupport;

	/** The is Supports lowPowerMode variable */
	private volatile boolean lowPowerModeSupport;
	/** The is Supports performantPowerMode variable */
	private volatile boolean performantPowerModeSupport;
	/** The adapter */
	private CcodeAdapter adapter;
	/** The isSmartArray controller */
	private volatile boolean smartArrayController;
	/**
	 * Power mode select list to show in UI
	 */
	private Map<String, String> powerModeSelectList = null;
	/** The connector List as JSF Model */
	private List<ControllerConnector> connectorList = new ArrayList<>();
	/** The connector Pending changes */
	private volatile boolean connectorPendingChanges = false;

	/** The controller property tabs Pending changes */
	private volatile boolean controllerPropertyTabsPendingChanges;
	/** The data protection Pending changes */
	private volatile boolean dataProtectionPendingChanges;
	/** The power Management Pending changes */
	private volatile boolean powerManagementPendingChanges;
	/** The tabName */
	private volatile String tabName = "";
	/** The power mode changed */
	private volatile boolean powerModeChanged;
	/**
	 * Render Sanitize Pending Information Icon
	 */
	private volatile boolean renderSanitizePendingInformationIcon;

	/**
	 * The disable Read and Write Cache Ratio
	 */
	private volatile boolean disableReadAndWriteCacheRatio;

	/**
	 * The render InforamtionIconForCacheRatio Property
	 */
	private volatile boolean renderInforamtionIconForCacheRatio;
	/**
	 * The refreshRequired Property
	 */
	private volatile boolean refreshRequired;
	/**
	 * The render Information Icon for NoBatteryWriteCache
	 */
	private volatile boolean renderInformationIconForNoBatteryWriteCache;

	/**
	 * The render Information Icon for waitForCacheRoom
	 */
	private volatile boolean renderInformationIconForWaitForCacheRoom;
	/**
	 * The InconsistencyRepairPolicySupport Property
	 */
	private volatile boolean inconsistencyRepairPolicySupport;
	/**
	 * The isRecoveryModule Property
	 */
	private volatile boolean isRecoveryModule;
	/**
	 * The Is OFA Supported
	 */
	private volatile boolean ofaSupported;
	/**
	 * The Invalid I2C Address Property
	 */
	private volatile boolean invalidI2CAddress;
	/**
	 * Flag to check sanitize supported
	 */
	private volatile boolean sanitizeSupport;
	/**
	 * The discovery protocol list as JSF Model
	 */
	private List<DiscoveryProtocol> protocolList = new ArrayList<>();
	/**
	 * The render Software Performance Tab
	 */
	private volatile boolean renderSWPerformanceTabBasedOnFeatureBit;
	/**
	 * The selectedProtocol as JSF Model
	 */
	private volatile String selectedProtocol;

	/** The Discovery Protocol callback Arguments */
	Map<String, String> discoveryProtocolArguments = new HashMap<>();
	/**
	 * The render Connector Tab
	 */
	private volatile boolean renderConnectorTabForConnector;
	/**
	 * The render Protocol Tab
	 */
	private volatile boolean renderProtocolTab;
	/**
	 * The render GeneralProperties
	 */
	private volatile boolean renderGeneralProperties;
	/**
	 * The render AutoDetectOptionForAllConnectors
	 */
	private volatile boolean renderAutoDetectOptionForAllConnectors;
	/**
	 * The render UBMOptionForAllConnectors
	 */
	private volatile boolean renderUBMOptionForAllConnectors;
	/**
	 * The render SGPIOOptionForAllConnectors
	 */
	private volatile boolean renderSGPIOOptionForAllConnectors;
	/**
	 * The render UBMPCIeOptionForAllConnectors
	 */
	private volatile boolean renderUBMPCIeOptionForAllConnectors;
	/**
	 * The render DirectAttachedOptionForAllConnectors
	 */
	private volatile boolean renderDirectAttachedOptionForAllConnectors;
	/**
	 * The render VPPOptionForAllConnectors
	 */
	private volatile boolean renderVPPOptionForAllConnectors;
	/**
	 * The hasBackplaneTargetCount
	 */
	private volatile boolean hasBackplaneTargetCount;
	/**
	 * The renderUEFIHealthReportingMode.
	 */
	private volatile boolean renderUEFIHealthReportingMode;
	/**
	 * Condition to render the Power Mode Single Option information Icon
	 */
	private volatile boolean renderPowerModeSingleOptionInfoIcon;
	/**
	 * The Render spindown Spares
	 */
	private volatile boolean renderSpindownSpares;

	/**
	 * Flag to know if MNP Delay can be rendered
	 */
	private volatile boolean renderMNPDelay;
	/**
	 * Render inconsistency check notification option
	 */
	private volatile boolean renderConsistencyCheckInconsistencyNotify;
	/**
	 * if physical link rate is changed.
	 */
	private volatile boolean physicalLinkRateChanged;
	/**
	 * The Link Rate Callback Arguments
	 */
	Map<String, String> physicalLinkRateArguments = new HashMap<>();

	/**
	 * The pcie Data Rate Callback Arguments
	 */
	Map<String, String> pcieDataRateArguments = new HashMap<>();
	/**
	 * Flag to render pcie data rate tab
	 */
	private volatile boolean renderPCIeDataRateTab;
	/**
	 * Flag to render phy link rate tab
	 */
	private volatile boolean renderPhyLinkRateTab;

	/**
	 * if PCIe data rate is changed.
	 */
	private volatile boolean pcieDataRateChanged;
	/**
	 * Flag to render renderPhyLinkRate
	 */
	private volatile boolean renderPhyLinkRate;
	/**
	 * Flag to render PCIe Data Rate
	 */
	private volatile boolean renderPCIeDataRate;

	/**
	 * Flag LinkRate Tab
	 */
	private volatile boolean renderLinkRateTab;
	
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
		final  CcodeAdapter[] adapters = {adapter};
		final  SASConnector[] connectors = {connector};
		final  Enumeration<?> en = adapters[0].enumerateHardDrives();  
		// The counter is shared by all drives and never reset between them. It returns true when
		// the running total equals the current drive's number of connector IDs. Example: a drive
		// on [3] alone with connector 3 gives 1 == 1, so true. If that drive is on [3, 5] and is
		// the first match, 1 != 2 and the scan goes on.
		int connectorIDCount = 0;
		while (en.hasMoreElements()) {
			HardDrive drive = (HardDrive) en.nextElement();
			ArrayList<Integer> hardDriveConnectorIDs = drive.getConnectorIDVec();
			for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
				if (connectors[0].getConnectorID() == hardDriveConnectorIDs.get(index).intValue()) {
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
		final CcodeAdapter[] adapters = {adapter};
		final SASConnector[] connectors = {connector};
		int connectorIDCount = 0;
		// Only drives that appear as physical chunks of some array are examined. Chunks whose
		// target is not a CcodeHardDrive are skipped.
		final Vector arrays = adapters[0].getArrayCollection(null);
		
			for (final Iterator iter = arrays.iterator(); iter.hasNext();) {
				final CcodeArray array = (CcodeArray) iter.next();
				final Enumeration arrayEnum = array.enumeratePhysicalDriveChunks();
				while (arrayEnum.hasMoreElements()) {
					final Chunk thisChunk = (Chunk) arrayEnum.nextElement();
					if (thisChunk.getTarget() instanceof CcodeHardDrive) {
						CcodeHardDrive childDrive = (CcodeHardDrive) thisChunk.getTarget();
						 final ArrayList<Integer> hardDriveConnectorIDs = childDrive.getConnectorIDVec();
						   for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
					            if (connectors[0].getConnectorID() == hardDriveConnectorIDs.get(index).intValue()) {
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
		boolean isModeChanged = true;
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

						// The &= makes isModeChanged sticky. Once any connector fails the RAID or
						// mixed test, it stays false, and no later connector can set either flag.
						// A bitmap of 0 passes both tests.
						if (isModeChanged &= (((connector.getSupportedBitMap() & 1) != 0) || connector.getSupportedBitMap() == 0)) {
							changeableToRAIDMode = true;
						}

						if (isModeChanged &= (((connector.getSupportedBitMap() & 4) != 0) || (connector.getSupportedBitMap() == 0))) {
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
		final  CcodeAdapter[] adapters = {adapter};
		final  SASConnector[] connectors = {connector};
		int  connectorIDCount = 0;
		// Every element of the filtered collection is cast to CcodeHardDrive.
		for (Object eachHardDrive : adapters[0].getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))) {
			final  CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) eachHardDrive;
            	// Only drives whose Smart Array status is "Transient Data Drive", ignoring case,
            	// are counted.
            	if (ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Transient Data Drive")) {
					final ArrayList<Integer> hardDriveConnectorIDs = ccodeHardDrive.getConnectorIDVec();
					for (int index = 0; index < hardDriveConnectorIDs.size(); index++) {
						if (connectors[0].getConnectorID() == hardDriveConnectorIDs.get(index).intValue()) {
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
}
