package com.bratavik.maxview.controller.setpropertiescontroller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.AjaxBehaviorEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backing bean for the controller set-properties dialog. Each field is volatile or atomic, so a
 * single write is visible to other threads, but a check followed by a write is not atomic.
 */
public class SetPropertiesControllerDialogBean {

    private volatile String deviceIcon;

    private volatile String deviceType;

    private volatile String copyBackStr;

    private volatile boolean copyBackSupported;

    private volatile String consistencyCheckStr;

    /**
     * Starts at 0 until setConsistencyCheckPeriod is called; after that the setter keeps it within
     * 10..365.
     */
    private AtomicInteger consistencyCheckPeriod = new AtomicInteger();

    private volatile String contextHelpURLName;

    //Controller Dialog Connector Mode Tab attributes
    private volatile boolean disableAllConnectorMode;

    private volatile boolean controllerRebootRequired;

    private volatile boolean disableAutomaticFailover;

    private volatile boolean disableBootController;

    private volatile String degradedPerformanceOptimizationStr;

    private volatile boolean disableCacheTab;

    private volatile String consistencyCheckModeStr;

    private volatile boolean disableCacheRatio;

    /**
     * Starts as an empty string, but setControllerMode(null) leaves it null, so readers cannot
     * rely on it being non-null.
     */
    private volatile String controllerMode = "";

    //Dialog template bean of this dialog
    private DialogTemplateBean dlgTemplateBean;

    //Ccode/Adapter of the controller being edited.
    private CcodeAdapter adapter;

    private volatile boolean controllerCacheDisabled;

    private volatile String controllerCacheInformation;

    private List<ControllerConnector> connectorList = new ArrayList<ControllerConnector>();

    private volatile boolean controllerEncryptionSupported;

    private volatile boolean controllerModechangeOperationSupported;

    private volatile boolean controllerConfiguredWithBootDevice;

    private volatile boolean controllerConfiguredWithPartitionedDevice;

    private volatile boolean disableAdvancedStatisticsResetCounter;

    /**
     * The default tab label comes from the message bundle when the bean is constructed, so the
     * bundle must be available at that time.
     */
    private volatile String currentSubTab = MaxviewUtil.getMsgNls().getString("connectorModeTab");

    private List<String> ctrlProtocolOptions = new ArrayList<>();

    private List<String> ctrlPhyLinkRateOptions = new ArrayList<>();

    private List<String> ctrlPCIeDataRateOptions = new ArrayList<>();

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

}
