package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import org.primefaces.model.TreeNode;

/**
 * Dialog state for changing connector PCIe data rates. node and adapter must be set before
 * populatePCIeDataRate runs, since it dereferences both without null checks.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger  LOGGER           = JCRMLogger.getMaxViewLogger();
    private TreeNode               node;
    private CcodeAdapter           adapter;
    /**
     * Holds one entry per connector in the iteration order of the connector set it was first built
     * from. The refresh path looks entries up by that position, so the set must keep the same
     * members and order between calls, or get() can return another connector's entry or throw
     * IndexOutOfBoundsException.
     */
    private List<PCIeDataRate>     pcieDataRateList = new ArrayList<>();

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

        @SuppressWarnings("unchecked")
        SortedSet<SASConnector>[] conArray = new SortedSet[] { connectors };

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
            Iterator<SASConnector> connectorsItr = conArray[0].iterator();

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

}
