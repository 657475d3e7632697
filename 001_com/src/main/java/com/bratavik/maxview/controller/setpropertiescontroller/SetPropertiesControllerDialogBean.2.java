package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.MaxviewUtil;
import jakarta.faces.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the set-properties dialog of a controller or of its connectors. currentOpt
 * records which operation link was clicked, then calls init(). The getters rebuild option lists
 * from the adapter on every call.
 */
public class SetPropertiesControllerDialogBean {
    private static final String[] connectorModeValues = new String[3];
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Volatile makes each field visible across threads on its own. It does not keep related
     * fields, such as a mode and its tooltip, consistent with each other.
     */
    private volatile String optId;
    private TreeNode node;
    private volatile String alarmStr;
    private volatile String bootDisk;
    private volatile String automaticFailoverStr;
    private volatile String copyBackStr;
    private volatile String consistencyCheckStr;
    private AtomicInteger consistencyCheckPeriod = new AtomicInteger();
    private volatile String contextHelpURLName;
    private List<String> connectorModes = new ArrayList<>();
    private volatile String consistencyCheckModeStr;
    private volatile String consistencyCheckDelayStr;
    private volatile String controllerMode = "";
    private CcodeAdapter adapter;
    private List<String> availableModes;
    private volatile String controllerCacheInformation;
    private List<ControllerConnector> connectorList = new ArrayList<>();
    private List<String> connectorModeChange = new ArrayList<>();
    private volatile String cacheRatioInformation;
    private volatile String cachePropertiesInformationToolTip;
    private volatile String consistencyCheckInconsistencyNotification;
    /* keep track of connector capabilities */
    private volatile boolean renderAutoDetectOptionForAllConnectors;
    private volatile boolean renderUBMOptionForAllConnectors;
    private volatile boolean renderSGPIOOptionForAllConnectors;
    private volatile String allConnectorProtocolValue;
    private volatile boolean renderUBMPCIeOptionForAllConnectors;
    // Direct-Attached Cable option
    private volatile boolean renderDirectAttachedOptionForAllConnectors;
    private volatile boolean renderVPPOptionForAllConnectors;
    private volatile String allControllerModeRaidModeDisabledReasonTooltip;
    private List<String> ctrlProtocolOptions = new ArrayList<>();
    private List<String> ctrlPhyLinkRateOptions = new ArrayList<>();
    private List<String> ctrlPCIeDataRateOptions = new ArrayList<>();
    private volatile String allConnectorPhyLinkRateValue;
    private volatile String allConnectorPCIeDataRateValue;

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
        final ActionEvent[] evts = { evt };
        Object source = evts[0].getSource();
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
        final List[] availableModesArray = { availableModes };
        if (availableModesArray[0] == null) {
            return new ArrayList<>();
        }
        return availableModesArray[0];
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
        final List[] connectorListArray = { connectorList };
        if (connectorListArray[0] == null) {
            return new ArrayList<>();
        }
        return connectorListArray[0];
    }

    public List<String> getConnectorModeChange() {
        final List[] connectorModeChangeArray = { connectorModeChange };
        if (connectorModeChangeArray[0] == null) {
            return new ArrayList<>();
        }
        return connectorModeChangeArray[0];
    }

    public List<String> getConnectorModes() {
        final List[] connectorModesArray = { connectorModes };
        if (connectorModesArray[0] == null) {
            return new ArrayList<>();
        }
        return connectorModesArray[0];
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

            } else if (Integer.valueOf(adapter.getNumberOfExternalPorts()).intValue() > 0) {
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
        final List[] ctrlPCIeDataRateOptionsArr = { ctrlPCIeDataRateOptions };
        return ctrlPCIeDataRateOptionsArr[0];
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

        final List[] ctrlPhyLinkRateOptionsArr = { ctrlPhyLinkRateOptions };
        return ctrlPhyLinkRateOptionsArr[0];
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
        final List[] ctrlProtocolOptionsArr = { ctrlProtocolOptions };
        return ctrlProtocolOptionsArr[0];
    }

}
