package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backing state for the controller properties dialog, covering power management, cache, sanitize,
 * connector and link rate settings. Most fields are volatile, so a value set on one thread is seen
 * by readers on another. The non-volatile list and time fields have no such guarantee.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    //===============================================
    // POWER MANAGEMENT
    //===============================================
    private volatile String taskPriority;
    private ZonedDateTime stayAwakePeriodStart;
    private ZonedDateTime stayAwakePeriodStop;
    private List<String> weekDaysSelected;
    private volatile String statsStr;
    private volatile String validationMessage;
    private volatile int selectedIndex;
    private volatile boolean smartHBASupported;
    private volatile int writeCacheBypassThresholdMaxValue;
    private volatile int writeCacheBypassThresholdMinValue;
    private volatile String waitForCacheRoomStr;
    private volatile String spareActivationModeStr;
    private volatile String survivalMode;
    private volatile int writeCacheRatio;
    private volatile int writeCacheBypassThreshold;
    private volatile String verifyWriteStr;
    private volatile boolean smartArrayController;
    private volatile String selectedMode;

    /**
     * Starts as an empty string, but setTabName(null) stores null.
     */
    private volatile String tabName = "";

    private List<String> sanitizeLockOption = new ArrayList<>();
    private volatile String sanitizeLockValue;
    private volatile boolean renderSanitizePendingInformationIcon;
    /**
     * The AtomicInteger itself is never replaced; only its value is set.
     */
    private AtomicInteger totalDriveCountInAdapter = new AtomicInteger();

    private volatile String writeCachePolicyForConfiguredDrives;
    private volatile String writeCachePolicyForUnconfiguredDrives;
    private volatile String writeCachePolicyForHBADrives;

    private volatile String spareActivationModeToolTip;
    private volatile boolean sanitizeSupport;
    private volatile String sanitizeLockPolicyToolTipMessage;

    private List<String> supportedDiscoveryProtocols;

    private volatile boolean renderSWPerformanceTabBasedOnFeatureBit;
    private volatile String selectedProtocol;
    private volatile boolean renderProtocolTab;
    private volatile boolean renderUBMOptionForAllConnectors;
    private volatile boolean renderSGPIOOptionForAllConnectors;
    private volatile boolean renderUBMPCIeOptionForAllConnectors;
    private volatile boolean renderVPPOptionForAllConnectors;

    private List<String> writeCachePolicyForConfiguredDrivesOptions = new ArrayList<>();

    private volatile boolean renderPersistentEventLogPolicy;

    private volatile boolean renderUEFIHealthReportingMode;
    private volatile String uefiHealthReportingModeValue;
    private volatile boolean renderPowerModeSingleOptionInfoIcon;

    private volatile String spindownSpares;
    private volatile boolean renderSpindownSpares;
    private volatile String selectedPhyLinkRate;
    private volatile boolean renderPCIeDataRateTab;
    private volatile boolean renderPhyLinkRateTab;
    private volatile String selectedPCIeDataRate;
    private volatile boolean renderPhyLinkRate;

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
        // The one-element array only passes the argument through, so the field holds the caller's
        // list itself, cast unchecked, with null kept as null.
        @SuppressWarnings("MismatchedReadAndWriteOfArray") final ArrayList[] supportedDiscoveryProtocolsArray = {supportedDiscoveryProtocols};
        this.supportedDiscoveryProtocols = (List<String>) supportedDiscoveryProtocolsArray[0];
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
        // The array holds the same Calendar the caller passed, so both set calls change the
        // caller's object. Seconds and milliseconds are left as they were.
        @SuppressWarnings("MismatchedReadAndWriteOfArray") final Calendar[] calendars = {calendar};

        // Time counts minutes past midnight: 135 gives hour 2 and minute 15, and 0 gives 00:00. A
        // value of 1440 or more yields hour 24 or beyond, which a lenient Calendar rolls into the
        // next day.
        final int hours = time / 60;
        final int minutes = time % 60;
        calendars[0].set(Calendar.HOUR_OF_DAY, hours);
        calendars[0].set(Calendar.MINUTE, minutes);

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

}
