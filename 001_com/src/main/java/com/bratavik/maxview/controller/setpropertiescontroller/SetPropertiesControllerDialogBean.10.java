package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds and holds one ControllerConnector row per connector, together with the mode string
 * recorded for each connector and its dual domain path flag.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    // for all connector mode change combo box
    private final static String[] connectorModeValues = new String[3];

    private CcodeAdapter adapter;
    private List<ControllerConnector> connectorList = new ArrayList<ControllerConnector>();
    private List<String> connectorModeChange = new ArrayList<String>();
    private List<Boolean> dualPathList = new ArrayList<Boolean>();

    ControllerConnector connectorUtil = null;
    private volatile boolean connectorConfiguredWithBootableDevice = false;

    private AtomicInteger hbaConnectorCount = new AtomicInteger();
    private volatile boolean connectorConfiguredWithPartitionedDevice;

    /**
     * Rebuilds the connector rows from the given set, in the set's iteration order. On null only a
     * trace is logged, and connectorList, connectorModeChange and the tooltip keep their earlier
     * values. An empty set clears connectorList and connectorModeChange and adds no rows.
     */
    private void populateConnectorListForSmart(SortedSet<SASConnector> connectors) {
    if (connectors == null) {
        LOGGER.trace("connectors is null");
    }else{
	// The array holds a reference to the same set, not a copy, and only element 0 is ever read.
	final SortedSet<SASConnector>[] connectorsArray = new SortedSet[] { connectors };
	setDisableAllConnectorMode(true);

	final Iterator<SASConnector> connectorsItr;
	SASConnector connector = null;

	short connectorID = 0;
	connectorList.clear();
	connectorModeChange.clear();

	connectorsItr = connectorsArray[0].iterator();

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
}
