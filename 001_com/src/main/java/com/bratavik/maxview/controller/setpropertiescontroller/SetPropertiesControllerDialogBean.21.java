package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.ValueChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the controller properties dialog. Checks report failure by setting the help
 * text, raising the error flag and sending the Ajax callback parameter validSetPropCtrl as false.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private TreeNode node;

    private volatile String consistencyCheckStr;
    private AtomicInteger consistencyCheckPeriod = new AtomicInteger();
    private volatile String enableStayAwakePeriodStr;
    private AtomicInteger internalDriveSpinUpLimit = new AtomicInteger();
    private AtomicInteger externalDriveSpinUpLimit = new AtomicInteger();
    private AtomicInteger parallelConsistencyCheckCountMinValue = new AtomicInteger();
    private AtomicInteger parallelConsistencyCheckCountMaxValue = new AtomicInteger();
    private volatile String consistencyCheckModeStr;
    private volatile String parallelConsistencyCheckCountStr;
    private CcodeAdapter adapter;
    private List<ControllerConnector> connectorList = new ArrayList<>();
    /**
     * validateInputs holds this lock for its whole pass, so other code that takes LOCK cannot run
     * while a validation is in progress.
     */
    private final Object LOCK = new Object();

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
        ValueChangeEvent[] events = {event};

        // The new value is cast to String, so a value of any other type throws ClassCastException.
        if (((String) events[0].getNewValue()).equalsIgnoreCase("Enabled")) {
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
}
