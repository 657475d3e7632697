package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.component.UIInput;
import jakarta.faces.component.html.HtmlSelectOneMenu;
import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.ValueChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Holds the state of the set-properties dialog for a controller and its connectors, and reacts to
 * changes in its protocol, target-count and cache controls. Scalar fields are volatile. The lists
 * and the map are not.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * String representing automatic failover
     */
    private volatile String automaticFailoverStr;
    /**
     * String representing the alarm setting
     */
    private volatile String alarmStr;

    /**
     * String representing the consistency check delay
     */
    private volatile String consistencyCheckDelayStr;

    /**
     * Flag indicating if the recover cache module button is selected
     */
    private volatile boolean isRecoveryModule;
    /**
     * Flag indicating if the controller was chosen as the boot controller
     */
    private volatile boolean bootController;

    /**
     * Flag indicating if the user decides to reset the to default values
     */
    private volatile boolean isReset;
    /**
     * String representing the boot disk
     */
    private volatile String bootDisk;
    /**
     * String representing the way a warning on consistency check should be
     * notified.
     */
    private volatile String consistencyCheckInconsistencyNotification;
    /**
     * List of Connector modes
     */
    private List<String> connectorModes = new ArrayList<String>();

    /**
     * Flag indicating if all of the connectors have the same protocol.
     */
    private volatile boolean allConnectorsSetToSameProtocol;

    /**
     * This string will contain the all connector protocol option value for all
     * connectors. If all connectors have the same protocol then this value will
     * be used to show the selection of the protocol
     */
    private volatile String allConnectorProtocolValue;

    /**
     * Flag indicating if all of the connectors have the same PCIe Data Rate.
     */
    private volatile boolean allConnectorsSetToSamePCIeDataRate;

    /**
     * This string will contain the all connector PCIe Data Rate option value
     * for all connectors. If all connectors have the same PCIe data rate then
     * this value will be used to show the selection of the PCIe data rate
     */
    private volatile String allConnectorPCIeDataRateValue;

    /**
     * Flag indicating if all of the connectors have the same PhyLinkRates.
     */
    private volatile boolean allConnectorsSetToSamePhyLinkRate;

    /**
     * This string will contain the all connector PhyLinkRates option value for
     * all connectors. If all connectors have the same Link rate then this value
     * will be used to show the selection of the link rate
     */
    private volatile String allConnectorPhyLinkRateValue;

    /**
     * Flag indicating if advanced statistics are supported
     */
    private volatile boolean advancedStatisticsSupported;
    /**
     * Flag indicating if the alarm is supported
     */
    private volatile boolean alarmSupported;
    /**
     * List of the controller's connectors
     */
    private List<ControllerConnector> connectorList = new ArrayList<ControllerConnector>();
    /**
     * The selected tree node
     */
    private TreeNode node;
    /**
     * Flag indicating if setting the mode of connector requires a reboot
     */
    private volatile boolean connectorRebootReq;
    /**
     * List of Strings describing the desired connector modes
     */
    private List<String> connectorModeChange = new ArrayList<String>();
    /**
     * Flag indicating if there are property tab changes that are pending
     */
    private volatile boolean controllerPropertyTabsPendingChanges;
    /**
     * The Ccode Adapter
     */
    private CcodeAdapter adapter;
    /**
     * The list of available modes this controller has for use with enclosures
     */
    private List<String> availableModes;
    /**
     * String containing the information on the cache ratio
     */
    private volatile String cacheRatioInformation;
    /**
     * String representing the tooltip message for cache properties
     */
    private volatile String cachePropertiesInformationToolTip;
    /**
     * Flag indicating if the connector has only one mode
     */
    private volatile boolean connectorHasOneMode;
    /**
     * Flag to check and display the alert message
     */
    private volatile boolean alertInHelpText;
    /**
     * The boolean that represents if users want change a connector's mode
     */
    private volatile boolean connectorModeChanged;
    /**
     * Flag for the connector node style class
     */
    private volatile boolean connectorNodeStyleClass;
    /**
     * Flag to see if the selected Controller's cache properties are able to be
     * modified by the user
     */
    private volatile boolean cachePropertiesChangeable;
    /**
     * Flag to see if the selected Controller's connector is configured with a
     * bootable device
     */
    private volatile boolean connectorConfiguredWithBootableDevice = false;
    /**
     * Flag to see if the selected Controller's connector is configured with a
     * partitioned Physical Device
     */
    private volatile boolean connectorConfiguredWithPartitionedDevice;
    /**
     * Flag to see if the adapter contains a logical drive with an improperly
     * connected drive
     */
    private volatile boolean adapterContainsLogicalWithImproperlyConnectedDrive;

    /**
     * List to store List of all protocol type for each connectors
     */
    private List<DiscoveryProtocol> protocolList = new ArrayList<DiscoveryProtocol>();
    /**
     * Map of connector ID to the pending protocol for connectors with a
     * protocol or target count change
     */
    Map<String, String> discoveryProtocolArguments = new HashMap<String, String>();

    /**
     * Flag indicating if the connectorTargetcount has changed
     */
    private volatile boolean connectorTargetCountChanged;
    /**
     * TooltipString for controller mode options disabled reason
     */
    private volatile String allControllerModeRaidModeDisabledReasonTooltip;

    /**
     * Listener for the protocol drop down
     */
    public void protocolChangeListener(final ValueChangeEvent event) {
		if (event == null) {
		    LOGGER.trace("event is null");
		}
		final ValueChangeEvent[] events = {event};
		// The OK button is refreshed before any early return, so it re-renders even when the
		// source is null.
		PrimeFaces.current().ajax().update("@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])");
		SASConnector[] connector = new SASConnector[1];
		connector[0] = null;
		final SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		final Object source = events[0].getSource();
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
		if (!currentDiscoveryProtocol.equalsIgnoreCase((String) events[0].getNewValue())) {
		    setDiscoveryProtocolChanged(true);
		    setDisableOKButton(false);

		    // Only the drop-down with id "conProtocolID" records a pending protocol. Other sources
		    // set the changed flag but add nothing to the map.
		    if (actualID != null && actualID.equalsIgnoreCase("conProtocolID")) {
			discoveryProtocolArguments.put(String.valueOf(protocolList.get(connectorIndex).getConnectorID()),
				(String) events[0].getNewValue());
			// For any protocol other than Direct-Attached Cable, the row's target count is reset
			// to the connector's pending target count.
			if (!"Direct-Attached Cable".equalsIgnoreCase((String) events[0].getNewValue()))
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
		final ValueChangeEvent[] events = {event};
		final Object source = events[0].getSource();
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
			final String newTargetCount = (String) events[0].getNewValue();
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
    	ControllerHelper[] ctlrHelpers = {ctlrHelper};
        // The warning is shown only when one of the cache controls is disabled and a value differs
        // from ctlrHelper. The cache ratio counts only if it is not disabled because of smart
        // cache. Wait-for-cache-room and no-battery write cache count only when changed to
        // "Enabled". The bypass threshold and read cache ratio count on any difference.
        if (((isDisableCacheRatio() && !isDisableOnHasSmartCache())
                || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache()
                || isDisableWaitForCacheRoom())
                && ((!getWaitForCacheRoomStr().equalsIgnoreCase(ctlrHelpers[0].getWaitForCacheRoomStr())
                && getWaitForCacheRoomStr().equalsIgnoreCase("Enabled"))
                || (!getNoBatteryWriteCacheStr().equalsIgnoreCase(ctlrHelpers[0].getNoBatteryWriteCacheStr())
                && getNoBatteryWriteCacheStr().equalsIgnoreCase("Enabled"))
                || (getWriteCacheBypassThreshold() != ctlrHelpers[0].getWriteCacheBypassThreshold())
                || (getReadCacheRatio() != ctlrHelpers[0].getReadCachePercentage()))) {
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
        final ArrayList[] availableModesArray = {availableModes};
        // The given list itself is stored, so later changes by the caller show through. A null is
        // logged and stored as null.
        this.availableModes = availableModesArray[0];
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

}
