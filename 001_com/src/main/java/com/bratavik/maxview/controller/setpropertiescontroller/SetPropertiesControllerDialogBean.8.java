package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.HashMap;
import java.util.Map;
import org.primefaces.PrimeFaces;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.model.TreeNode;

/**
 * Controller bean for the set-properties dialog.
 */
public class SetPropertiesControllerDialogBean {
    /**
     * The tree node the dialog was opened for. Its type decides between controller and connector
     * handling.
     */
    private TreeNode node;
    /**
     * Queried for supported features and current limits: scan timeout, cache percentages and
     * logical drives.
     */
    private CcodeAdapter adapter;
    /**
     * Empty until a tab is selected on a controller node.
     */
    private volatile String tabName = "";
    /**
     * A non-empty map is read as pending discovery-protocol changes and switches the help text to
     * a reboot notice.
     */
    Map<String, String> discoveryProtocolArguments = new HashMap<String, String>();
    /**
     * Refreshed from the agent parameters on each tab change.
     */
    private volatile boolean renderMNPDelay;
    /**
     * A non-empty map is read as pending PCIe data-rate changes. While OK is enabled it triggers
     * the PCIe reboot notice.
     */
    Map<String, String> pcieDataRateArguments = new HashMap<String, String>();

    /**
     * Handles tab-change events and works out which help text, error state and context help key
     * to show for the selected tab, based on the adapter's capabilities and the current values.
     */
    public void onTabChange(TabChangeEvent event) {

        TabChangeEvent[] events = { event };
        // Tab titles are compared with localised bundle strings, so every branch depends on the
        // title matching the bundle text exactly.
        String currentTab = events[0].getTab().getTitle();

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
}
