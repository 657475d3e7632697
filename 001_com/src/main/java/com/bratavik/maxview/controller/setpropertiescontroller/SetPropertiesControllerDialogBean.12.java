package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PhysicalLinkRate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import org.primefaces.model.TreeNode;

/**
 * Dialog bean that builds and refreshes one row per SAS connector for the discovery protocol and
 * physical link rate settings, plus the "all connectors" summary flags shown alongside them.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * The selected tree node.
     */
    private TreeNode node;
    /**
     * The controller adapter.
     */
    private CcodeAdapter adapter;
    /**
     * This attribute is for list of discovery protocol entries.
     */
    private List<DiscoveryProtocol> protocolList = new ArrayList<>();
    /**
     * This attribute is for list of physical link rate entries.
     */
    private List<PhysicalLinkRate> physicalLinkRateList = new ArrayList<>();
    /**
     * This attribute is used to store the discovery protocol string list.
     */
    private List<String> supportedDiscoveryProtocols;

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
        // Only element 0 is ever read, so the array just wraps the set.
        SortedSet<SASConnector>[] connectorsArray = new SortedSet[1];
        connectorsArray[0] = connectors;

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
            Iterator<SASConnector> connectorsItr = connectorsArray[0].iterator();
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
        SortedSet<SASConnector>[] connectorsArray = new SortedSet[1];
        connectorsArray[0] = connectors;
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
            Iterator<SASConnector> connectorsItr = connectorsArray[0].iterator();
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
}
