package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.login.LoginBean;
import com.bratavik.maxview.maxcache.MaxCacheRibbonBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.ControllerConnector;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import com.bratavik.maxview.util.PhysicalLinkRate;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicInteger;
import org.primefaces.model.TreeNode;

/**
 * Backing bean for the controller or connector Set Properties dialog. init() rebuilds its lists,
 * flags and tooltips from the node currently selected in the tree bean.
 */
public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private volatile String optId;

    /**
     * This array is static, so all bean instances share it. The connector branch rewrites the same
     * three values on every init.
     */
    private static final String[] connectorModeValues = new String[3];
    private TreeNode node; // Keeps track of the selected node

    private volatile String consistencyCheckStr;

    private AtomicInteger consistencyCheckPeriod = new AtomicInteger();

    private volatile String powerManagementStr;

    private volatile String enableStayAwakePeriodStr;

    private volatile boolean isReset;

    boolean connectorNotInRaidMode;

    private DialogTemplateBean dlgTemplateBean;

    /** Parameter to store the current Adapter, which has to be configured. */
    private CcodeAdapter adapter;

    /** Map with the different modes of power mode. */
    private Map<String, String> powerModeSelectList = null;

    /** List with connectors. */
    private List<ControllerConnector> connectorList = new ArrayList<ControllerConnector>();

    /**
     * This holds the current mode of the selected connector. init() clears it on every call.
     */
    private List<String> connectorModeChange = new ArrayList<String>();

    /** Pending changes in connector tab. */
    private volatile boolean connectorPendingChanges;

    /** Pending changes in the controller property tabs. */
    private volatile boolean controllerPropertyTabsPendingChanges;

    private volatile boolean dataProtectionPendingChanges;

    private volatile boolean powerManagementPendingChanges;

    private volatile String tabName = "";

    private List<String> sanitizeLockOption = new ArrayList<String>();

    private volatile boolean disableReadAndWriteCacheRatio;

    /**
     * This list is not cleared by init(). It is only appended on the 234-supported path of the
     * connector branch.
     */
    private List<Boolean> dualPathList = new ArrayList<Boolean>();

    ControllerConnector connectorUtil = null;

    private volatile boolean renderInformationIconForNoBatteryWriteCache;

    private volatile boolean renderInformationIconForWaitForCacheRoom;

    private volatile String cachePropertiesInformationToolTip;

    private volatile boolean cachePropertiesChangeable;

    private volatile boolean isRecoveryModule;

    private volatile boolean connectorConfiguredWithBootableDevice = false;

    private volatile boolean connectorConfiguredWithPartitionedDevice;

    private volatile boolean adapterContainsLogicalWithImproperlyConnectedDrive;

    private AtomicInteger hbaConnectorCount = new AtomicInteger();

    private volatile boolean controllerModechangeOperationSupported;

    private List<DiscoveryProtocol> protocolList = new ArrayList<DiscoveryProtocol>();

    private List<PhysicalLinkRate> physicalLinkRateList = new ArrayList<PhysicalLinkRate>();

    private List<PCIeDataRate> pcieDataRateList = new ArrayList<PCIeDataRate>();

    Map<String, String> discoveryProtocolArguments = new HashMap<String, String>();

    private volatile boolean renderGeneralProperties;

    private volatile String disableNoBatteryWriteCacheDisabledTooltip;

    private volatile String disableWriteCacheByPassThresholdToolTip = "";

    private volatile boolean renderMNPDelay;

    Map<String, String> physicalLinkRateArguments = new HashMap<String, String>();

    Map<String, String> pcieDataRateArguments = new HashMap<String, String>();

    /** Initialises the dialog state for the selected controller or connector node. **/
    private void init() {
        // The bean keeps its lists between dialog openings, so they are cleared before the
        // selected node is read again.
        connectorList.clear();
        protocolList.clear();
        pcieDataRateList.clear();
        physicalLinkRateList.clear();
        connectorModeChange.clear();

        this.renderMNPDelay = JCRMAgentParameters.isEnableMNPDelay();
        this.dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        // get Help Bean
        HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        // The help URL map is cleared before the three pages are added, so repeated openings do
        // not pile up entries.
        helpBean.clearContextHelpURLMap();
        // add pages for context sensitive help
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlgeneral");
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrldataprotect");
        helpBean.addContextHelpURLMap("SetPropertiesControllerDialog-ctrlpowermanagement");

        // Get the selected node from treeBean
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Everything below depends on this node. Its type string decides between the connector and
        // controller branches and, at the end, which abnormal-state rules apply.
        this.node = treeBean.getSelectedNode();

        this.tabName = "";

        setDiscoveryProtocolChanged(false);

        setPcieDataRateChanged(false);

        setPhysicalLinkRateChanged(false);

        discoveryProtocolArguments.clear();
        physicalLinkRateArguments.clear();
        pcieDataRateArguments.clear();
        setRenderPCIeDataRateTab(false);
        setRenderPhyLinkRateTab(false);
        setRenderLinkRateTab(false);
        setDiscoveryProtocolArgumentsString(null);
        setPhysicalLinkRateArgumentsString(null);
        setPcieDataRateArgumentsString(null);

        this.connectorPendingChanges = false;

        this.controllerPropertyTabsPendingChanges = false;

        this.dataProtectionPendingChanges = false;

        this.powerManagementPendingChanges = false;

        setRenderConnectorTabForConnector(false);
        setConnectorModeChanged(false);

        setSanitizeSupport(false);
        setRenderProtocolTab(false);
        setRenderPhyLinkRate(false);
        setRenderPCIeDataRate(false);
        setRenderAutoDetectOptionForAllConnectors(false);
        setRenderUBMOptionForAllConnectors(false);
        setRenderSGPIOOptionForAllConnectors(false);
        setRenderUBMPCIeOptionForAllConnectors(false);
        setRenderDirectAttachedOptionForAllConnectors(false);
        setRenderVPPOptionForAllConnectors(false);

        setRenderSpindownSpares(false);

        setRenderConsistencyCheckInconsistencyNotify(false);

        // These flags are set by the connector loop of either branch. They are read once, after
        // both branches, to decide the backplane target count.
        boolean[] hasValidTargetCount = { false };
        boolean[] atleastOneConnectorSupportDirectAttachProtocol = { false };

        // This is only set in the controller branch when 203 and 260 are supported. In the
        // abnormal-state block it decides whether the protocol tab stays rendered.
        boolean isBackPlaneAndAtleastOneOperationSupported = false;

        setRenderPersistentEventLogPolicy(false);

        // *** Get Controller or Connector adapter depending upon Node type***

        if (this.node.getType().equalsIgnoreCase("Connectors")) {
            setConnectorNodeStyleClass(true);

            // ** Connector property dialog **
            setRenderConnectorTabForConnector(true);
            // Get device logo for selected node
            assignDeviceLogo(optId);
            // Get helper from the selected node
            ConnectorHelper contHelper = (ConnectorHelper) ((MaxViewNode) this.node.getData()).getHelper();
            this.adapter = contHelper.getAdapter();

            setDisableGeneralTabProp(false);
            setDisableDataProtectionTab(false);
            setDisableConnectorTab(false);
            setDisablePerformanceTab(false);
            setDisableCacheTab(false);
            setDisablePowerManagementTab(false);
            setDisableConnectorTab(false);
            setAlarmSupported(false);

            setDisableTaskPriority(false);

            setDisablePerformanceModeInGeneralTab(false);
            setNcqSupported(false);
            setDisableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab(false);

            setGlobalMaxSASPhyLinkRateSupported(false);
            setDisablePostPromptTimeout(false);

            setDisableRebuildPriority(false);
            setDisableExpandPriority(false);
            setDisableBootController(false);

            setDisableExpanderMinimumScan(false);

            setAdvancedStatisticsSupported(false);

            setDisableAllConnectorMode(false);
            setDisplayTabName(MaxviewUtil.getMsgNls().getString("general"));

            // A connector dialog always opens on the first tab, with the mode set to
            // "Independent".
            setSelectedIndex(0);

            setSelectedMode("Independent");

            /** Array with the different modes of connector. */
            connectorModeValues[0] = "RAID";
            // The array order is RAID, HBA, Mixed, while the per-connector lists put the current
            // mode first.
            connectorModeValues[1] = "HBA";
            connectorModeValues[2] = "Mixed";

            // Each populate call gets the full connector set with a null second argument. Whether
            // the protocol tab renders is decided separately, from the selected connector only.
            SortedSet<SASConnector> connectors = adapter.getSASConnectors();
            Iterator connectorsItr = connectors.iterator();

            populateProtocolList(connectors, null);
            populatePCIeDataRate(connectors, null);
            populatePhysicalLinkRate(connectors, null);

            if (adapter.supports(303)) {
                setRenderPhyLinkRate(true);
            }

            if (adapter.supports(307)) {
                setRenderPCIeDataRate(true);
            }

            // The link rate tab is shown when either the phy link rate (303) or the PCIe data rate
            // (307) column is.
            if ((adapter.supports(303)) || (adapter.supports(307))) {
                setRenderLinkRateTab(true);
            }

            SASConnector conn = ((SASConnector) ((MaxViewNode) node.getData()).getRaidObject());

            // The protocol tab needs both adapter support for 260 and the selected connector's own
            // support. The abnormal-state block repeats this test so the tab survives there.
            if (adapter.supports(260) && conn.isDiscoveryProtocolChangeOperationSupport()) {
                setRenderProtocolTab(true);
            }

            // With only one connector mode, the tab is disabled, but the loop below still builds
            // the row for display.
            if (adapter.isConnectorHasOneMode()) {

                setDisableConnectorTab(true);

            }

            // A null iterator just skips the loop. The later steps then run with no rows and unset
            // target flags.
            while (connectorsItr != null && connectorsItr.hasNext()) {

                SASConnector connector = (SASConnector) connectorsItr.next();

                // One connector with at least one valid direct-attached target is enough to set
                // the shared flag.
                if (getValidDirectAttachedTargets(connector).size() > 0) {
                    hasValidTargetCount[0] = true;
                }

                if (connector.isDiscoveryProtocolDirectAttachSupported()) {
                    atleastOneConnectorSupportDirectAttachProtocol[0] = true;
                }

                // Modes offered for a connector, depending on whether it holds the boot device or the OS partition
                ArrayList<String> connectorModeListWithBootDevice = new ArrayList<String>();
                ArrayList<String> connectorModeListWithOSPartition = new ArrayList<String>();

                // Mode list for the boot connector: in HBA mode it is [HBA, Mixed]; in Mixed mode
                // it is [Mixed] plus HBA when phy information is known; in any other mode the list
                // stays empty. RAID is never offered to the connector that holds the boot device.
                // Every other connector gets the full list, starting with its current mode.
                if (adapter.getPhysicalDeviceBootTypeConnectorName() != null) {

                    // The name match is case-insensitive. The flag is set true here but only
                    // cleared when no boot connector name is reported, so a connector can inherit
                    // the value left by an earlier loop pass.
                    if (adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                        connectorConfiguredWithBootableDevice = true;
                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "HBA")) {

                            if (connectorModeListWithBootDevice.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                .equalsIgnoreCase("Mixed")) {
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");

                            // HBA is offered as a target mode only when the adapter has the
                            // connector phy information. A connector already in HBA mode always
                            // lists it first.
                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithBootDevice.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                        }
                    } else {

                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "HBA")) {

                            if (connectorModeListWithBootDevice.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "Mixed")) {
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithBootDevice.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                            if (connectorModeListWithBootDevice.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else {

                            if (connectorModeListWithBootDevice.add("RAID"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithBootDevice.add("Mixed"))
                                LOGGER.trace("Added the element");
                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithBootDevice.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                        }
                    }
                } else {
                    // When no boot connector name is reported, the flag is cleared on every pass,
                    // so no row is marked as holding a bootable device.
                    connectorConfiguredWithBootableDevice = false;
                }

                // These rules mirror the boot-device list, keyed on the OS partition connector:
                // RAID is never offered to that connector, and HBA is offered only when phy
                // information is known unless the connector is already in HBA mode.
                if (adapter.getPhysicalDeviceOSPartitionConnectorName() != null) {

                    if (adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                        connectorConfiguredWithPartitionedDevice = true;
                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                .equalsIgnoreCase("HBA")) {

                            if (connectorModeListWithOSPartition.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                .equalsIgnoreCase("Mixed")) {
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithOSPartition.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }
                        }
                    } else {

                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "HBA")) {

                            if (connectorModeListWithOSPartition.add("HBA"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                "Mixed")) {
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithOSPartition.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }

                            if (connectorModeListWithOSPartition.add("RAID"))
                                LOGGER.trace("Added the element");

                        } else {

                            if (connectorModeListWithOSPartition.add("RAID"))
                                LOGGER.trace("Added the element");
                            if (connectorModeListWithOSPartition.add("Mixed"))
                                LOGGER.trace("Added the element");

                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                if (connectorModeListWithOSPartition.add("HBA"))
                                    LOGGER.trace("Added the element");
                            }
                        }
                    }
                } else {
                    // The same applies to the OS partition flag when no partition connector name
                    // is reported.
                    connectorConfiguredWithPartitionedDevice = false;
                }

                // The connector ID is a short. Only the connector whose ID equals the selected
                // node's connector is turned into a row.
                short connectorID = connector.getConnectorID();

                ArrayList<String> connectorModeListForControllerWithEncryptionSupport = new ArrayList<String>();

                // Only the connector behind the selected tree node gets a row in connectorList.
                // The other connectors in the loop only feed the target, protocol and
                // boot/partition flags.
                if (conn.getConnectorID() == connectorID) {

                    // The connector property is found by comparing its name with the localized
                    // "connectorFunctionMode" text. The helper's property names and this lookup
                    // must use the same message bundle, or no row is built.
                    for (int connectorPropCount = 0; connectorPropCount < contHelper.getConnectorProp().size(); connectorPropCount++) {

                        if (((Property) contHelper.getConnectorProp().get(connectorPropCount)).getName().equalsIgnoreCase(
                                MaxviewUtil.getMsgNls().getString("connectorFunctionMode"))) {

                            if (adapter.supports(234)) {
                                // When the property value equals the connector's current
                                // functional mode, the mode list comes from the encryption rules
                                // or the boot/partition lists. When it differs, the property value
                                // may be shown as the row's mode instead.
                                if (((Property) contHelper.getConnectorProp().get(connectorPropCount)).getValue().toString()
                                        .equalsIgnoreCase(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {

                                    if (adapter.supports(222)) {

                                        if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                                .equalsIgnoreCase("HBA")) {
                                            // Every encryption-aware list starts with the
                                            // connector's current mode. RAID is added only when
                                            // this connector holds neither the boot device nor the
                                            // OS partition.
                                            connectorModeListForControllerWithEncryptionSupport.clear();
                                            if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                                LOGGER.trace("Added the element");
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                            if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("RAID"))
                                                        LOGGER.trace("Added the element");
                                                }
                                            }
                                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                                .equalsIgnoreCase("Mixed")) {
                                            connectorModeListForControllerWithEncryptionSupport.clear();

                                            // With a crypto officer password configured and every
                                            // connector but one in HBA mode, HBA is left out of
                                            // the targets. Otherwise HBA is added when phy
                                            // information is known.
                                            if (adapter.supports(222)
                                                    && adapter.isEncryptionCryptoOfficerPasswordConfigured() && isAllConnectorsAreInHBAModeExceptOne()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");
                                                if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                            || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                    connector.getConnectorName())) {

                                                        if (connectorModeListForControllerWithEncryptionSupport
                                                                .add("RAID"))
                                                            LOGGER.trace("Added the element");
                                                    }
                                                }
                                            } else {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");
                                                if (!adapter.isConnectorPhyInformationUnknown()) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("HBA"))
                                                        LOGGER.trace("Added the element");
                                                }

                                                if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                            || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                    connector.getConnectorName())) {

                                                        if (connectorModeListForControllerWithEncryptionSupport
                                                                .add("RAID"))
                                                            LOGGER.trace("Added the element");
                                                    }
                                                }
                                            }
                                        } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())
                                                .equalsIgnoreCase("RAID")) {
                                            // A connector mode other than HBA, Mixed or RAID
                                            // reaches none of these branches, so its
                                            // encryption-aware list stays empty.
                                            connectorModeListForControllerWithEncryptionSupport.clear();

                                            // For a RAID connector under the same encryption
                                            // condition the list is [RAID, Mixed]. Without it, the
                                            // list is RAID, then HBA if phy information is known,
                                            // then Mixed.
                                            if (adapter.supports(222)
                                                    && adapter.isEncryptionCryptoOfficerPasswordConfigured() && isAllConnectorsAreInHBAModeExceptOne()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                    LOGGER.trace("Added the element");
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");

                                            } else {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                    LOGGER.trace("Added the element");
                                                if (!adapter.isConnectorPhyInformationUnknown()) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("HBA"))
                                                        LOGGER.trace("Added the element");
                                                }
                                                if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                    LOGGER.trace("Added the element");
                                            }
                                        }

                                        // Row label format: the localized "connector" text, the
                                        // ID, and the name in brackets. With the text "Connector",
                                        // ID 2 and name "CN2" this gives "Connector 2 (CN2)".
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil.getConnectorFunctionalModeInString(connector
                                                .getFunctionalMode()), false, connectorModeListForControllerWithEncryptionSupport);
                                        // This marks the row as built from the encryption-aware
                                        // list, which is used instead of the boot and partition
                                        // lists.
                                        connectorUtil.setEncryptionConfigured(true);
                                    } else {
                                        // The boot-device list wins over the OS partition list
                                        // when both flags are set. The three-argument constructor
                                        // is used when neither applies, and its row gets no mode
                                        // list from here.
                                        if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {
                                            connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                    + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                    .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                    connectorModeListWithBootDevice);
                                            connectorUtil.setContainsBootableDevice(true);
                                        } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {
                                            connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                    + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                    .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                    connectorModeListWithOSPartition);
                                            connectorUtil.setContainsPartitionedDevice(true);
                                        } else {
                                            connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                    + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                    .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);
                                        }
                                    }

                                    // On the path that supports 234, the row takes its dual domain
                                    // path from the connector, and the same value is appended to
                                    // dualPathList.
                                    connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
                                    connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                    if (this.connectorList.add(connectorUtil))
                                        LOGGER.trace("Added the element");
                                    if (this.dualPathList.add(connector.isConnectorIsInDualDomainPath()))
                                        LOGGER.trace("Added the element");
                                } else {
                                    // Here the row's mode text comes from the property value,
                                    // except for the OS partition case, which uses the connector's
                                    // functional mode.
                                    if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", ((Property) contHelper.getConnectorProp().get(
                                                connectorPropCount)).getValue().toString(), false, connectorModeListWithBootDevice);
                                        connectorUtil.setContainsBootableDevice(true);
                                    } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                connectorModeListWithOSPartition);
                                        connectorUtil.setContainsPartitionedDevice(true);
                                    } else {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", ((Property) contHelper.getConnectorProp().get(
                                                connectorPropCount)).getValue().toString(), false);
                                    }

                                    connectorUtil.setConnectorDualDomainPath(connector.isConnectorIsInDualDomainPath());
                                    connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                    if (this.connectorList.add(connectorUtil))
                                        LOGGER.trace("Added the element");
                                    if (this.dualPathList.add(connector.isConnectorIsInDualDomainPath()))
                                        LOGGER.trace("Added the element");
                                }
                            } else if (((Property) contHelper.getConnectorProp().get(connectorPropCount)).getValue().toString()
                                    .equalsIgnoreCase(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()))) {

                                if (adapter.supports(222)) {
                                    if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                            "HBA")) {
                                        connectorModeListForControllerWithEncryptionSupport.clear();
                                        if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                            LOGGER.trace("Added the element");
                                        if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                            LOGGER.trace("Added the element");
                                        if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
                                            if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                    LOGGER.trace("Added the element");
                                            }
                                        }
                                    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                            "Mixed")) {
                                        connectorModeListForControllerWithEncryptionSupport.clear();

                                        if (adapter.supports(222)
                                                && adapter.isEncryptionCryptoOfficerPasswordConfigured()
                                                && isAllConnectorsAreInHBAModeExceptOne()) {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                            if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("RAID"))
                                                        LOGGER.trace("Added the element");
                                                }
                                            }
                                        } else {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                                    LOGGER.trace("Added the element");
                                            }

                                            if ((adapter.getPhysicalDeviceBootTypeConnectorName() == null)
                                                    || !adapter.getPhysicalDeviceBootTypeConnectorName().equalsIgnoreCase(
                                                            connector.getConnectorName())) {
                                                if ((adapter.getPhysicalDeviceOSPartitionConnectorName() == null)
                                                        || !adapter.getPhysicalDeviceOSPartitionConnectorName().equalsIgnoreCase(
                                                                connector.getConnectorName())) {
                                                    if (connectorModeListForControllerWithEncryptionSupport
                                                            .add("RAID"))
                                                        LOGGER.trace("Added the element");
                                                }
                                            }
                                        }
                                    } else if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase(
                                            "RAID")) {
                                        connectorModeListForControllerWithEncryptionSupport.clear();

                                        if (adapter.supports(222)
                                                && adapter.isEncryptionCryptoOfficerPasswordConfigured()
                                                && isAllConnectorsAreInHBAModeExceptOne()) {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                LOGGER.trace("Added the element");
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");

                                        } else {
                                            if (connectorModeListForControllerWithEncryptionSupport.add("RAID"))
                                                LOGGER.trace("Added the element");
                                            if (!adapter.isConnectorPhyInformationUnknown()) {
                                                if (connectorModeListForControllerWithEncryptionSupport.add("HBA"))
                                                    LOGGER.trace("Added the element");
                                            }
                                            if (connectorModeListForControllerWithEncryptionSupport.add("Mixed"))
                                                LOGGER.trace("Added the element");
                                        }
                                    }

                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", MaxviewUtil.getConnectorFunctionalModeInString(connector
                                            .getFunctionalMode()), false, connectorModeListForControllerWithEncryptionSupport);
                                    connectorUtil.setEncryptionConfigured(true);
                                } else {
                                    if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {

                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                connectorModeListWithBootDevice);
                                        connectorUtil.setContainsBootableDevice(true);
                                    } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false,
                                                connectorModeListWithOSPartition);
                                        connectorUtil.setContainsPartitionedDevice(true);
                                    } else {
                                        connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID
                                                + " (" + connector.getConnectorName() + ")", MaxviewUtil
                                                .getConnectorFunctionalModeInString(connector.getFunctionalMode()), false);
                                    }
                                }

                                // Without 234 support, the row's dual domain path is always false,
                                // and nothing is appended to dualPathList.
                                connectorUtil.setConnectorDualDomainPath(false);
                                connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                if (this.connectorList.add(connectorUtil))
                                    LOGGER.trace("Added the element");

                            } else {
                                if (((adapter.getPhysicalDeviceBootTypeConnectorName() != null) && connectorConfiguredWithBootableDevice)) {

                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", ((Property) contHelper.getConnectorProp().get(connectorPropCount))
                                            .getValue().toString(), false, connectorModeListWithBootDevice);
                                    connectorUtil.setContainsBootableDevice(true);
                                } else if (((adapter.getPhysicalDeviceOSPartitionConnectorName() != null) && connectorConfiguredWithPartitionedDevice)) {

                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", MaxviewUtil.getConnectorFunctionalModeInString(connector
                                            .getFunctionalMode()), false, connectorModeListWithOSPartition);
                                    connectorUtil.setContainsPartitionedDevice(true);
                                } else {
                                    connectorUtil = new ControllerConnector(MaxviewUtil.getMsgNls().getString("connector") + " " + connectorID + " ("
                                            + connector.getConnectorName() + ")", ((Property) contHelper.getConnectorProp().get(connectorPropCount))
                                            .getValue().toString(), false);
                                }

                                connectorUtil.setConnectorDualDomainPath(false);
                                connectorUtil.setConnectorModeChangeSupported(connector.isConnectorModechangeSupported());

                                if (this.connectorList.add(connectorUtil))
                                    LOGGER.trace("Added the element");
                            }
                        }
                    }
                    // This records the selected connector's current mode once per init. init()
                    // clears the list first, so stale modes from an earlier node do not remain.
                    if (this.connectorModeChange.add(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode())))
                        LOGGER.trace("Added the element");
                }
            }
        }
        // *** Controller Node ****
        else {

            setConnectorNodeStyleClass(false);

            // get Device logo for selected node
            assignDeviceLogo(optId);

            // This is reset before the feature checks, so the SW performance tab stays hidden
            // unless at least one of 295, 294 or 292 is supported.
            setRenderSWPerformanceTabBasedOnFeatureBit(false);

            ControllerHelper ctlrHelper = null;
            ctlrHelper = (ControllerHelper) ((MaxViewNode) this.node.getData()).getHelper();
            adapter = ctlrHelper.getAdapter();

            // Returning here also skips the shared checks at the end of the method, which call the
            // adapter with no null guard. The connector branch does not make this check before
            // using its adapter.
            if (adapter == null) {

                LOGGER.debug("Adapter is null");

                return;

            }

            if (adapter.supports(295)) {
                setRenderSWPerformanceTabBasedOnFeatureBit(true);

            }

            if (adapter.supports(294)) {
                setRenderSWPerformanceTabBasedOnFeatureBit(true);

            }
            if (adapter.supports(292)) {
                setRenderSWPerformanceTabBasedOnFeatureBit(true);

            }

            if (adapter.supports(303)) {
                setRenderPhyLinkRateTab(true);
            }

            if (adapter.supports(307)) {
                setRenderPCIeDataRateTab(true);
            }

            // General properties are not rendered without logical drives or with logical drives in abnormal state
            if (adapter.getBasicLogicalDriveCount() == 0) {
                this.renderGeneralProperties = false;
            } else {
                this.renderGeneralProperties = true;
                if (adapter.isContainsLogicalDeviceInAbnormalState()) {
                    this.renderGeneralProperties = false;
                }
            }

            if (adapter.supports(274)) {
                setRenderPersistentEventLogPolicy(true);
            }

            // The backplane rendering, sanitize support, UEFI health reporting and persistent
            // event log value are only evaluated with 203 support. Otherwise they keep the false
            // values set at the start of init().
            if (adapter.supports(203)) {
                if (adapter.supports(260)) {

                    // Each nonzero connector count both renders its option for all connectors and
                    // marks that at least one backplane operation is supported. That mark keeps
                    // the protocol tab in the abnormal-state case.
                    if (adapter.getDiscoveryProtocolChangeOperationSupportCount() > 0) {
                        setRenderProtocolTab(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithAutoDetectProtocolSupport() > 0) {
                        setRenderAutoDetectOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithSGPIOProtocolSupport() > 0) {
                        setRenderSGPIOOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithUBMProtocolSupport() > 0) {
                        setRenderUBMOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithUBMPCIeProtocolSupport() > 0) {
                        setRenderUBMPCIeOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    // Direct attach also needs feature 266, unlike the other protocol options.
                    if (adapter.supports(266) && adapter.getConnectorCountWithDirectAttachProtocolSupport() > 0) {
                        setRenderDirectAttachedOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }

                    if (adapter.getConnectorCountWithVPPProtocolSupport() > 0) {
                        setRenderVPPOptionForAllConnectors(true);
                        isBackPlaneAndAtleastOneOperationSupported = true;
                    }
                }

                // Sanitize support is decided only with 226 support and without 259. A controller
                // mode string other than HBA, RAID or Mixed leaves it false from the reset at the
                // start.
                if (adapter.supports(226)
                        && !adapter.supports(259)) {

                    if (ctlrHelper.getControllerModeStr().equalsIgnoreCase("HBA")) {

                        if (adapter.supports(227)) {
                            setSanitizeSupport(true);
                        } else {
                            setSanitizeSupport(false);
                        }

                    } else if (ctlrHelper.getControllerModeStr().equalsIgnoreCase("RAID")) {

                        if (adapter.supports(229)) {
                            setSanitizeSupport(true);
                        } else {
                            setSanitizeSupport(false);
                        }

                    } else if (ctlrHelper.getControllerModeStr().equalsIgnoreCase("Mixed")) {

                        if (adapter.supports(228)) {
                            setSanitizeSupport(true);
                        } else {
                            setSanitizeSupport(false);
                        }
                    }
                }

                // This is reset before the 279 check so a value from an earlier node cannot leave
                // the UEFI field rendered.
                setRenderUEFIHealthReportingMode(false);

                if (adapter.supports(279)) {
                    setRenderUEFIHealthReportingMode(true);
                    setUefiHealthReportingModeValue(ctlrHelper.getUefiHealthReportingModeValue());

                }

                if (adapter.supports(274)) {
                    setPersistentEventLogPolicyStr(ctlrHelper.getPersistentEventLogPolicyStr());
                }
            }

            // These flags are reset on every init because a controller without the matching
            // feature never assigns them below.
            this.adapterContainsLogicalWithImproperlyConnectedDrive = false;
            this.controllerModechangeOperationSupported = false;
            this.cachePropertiesChangeable = false;
            this.renderInformationIconForNoBatteryWriteCache = false;
            this.renderInformationIconForWaitForCacheRoom = false;

            this.disableReadAndWriteCacheRatio = false;

            // This is a single space, not an empty string. The trim check after the cache chain
            // treats it as "no message", so any branch that writes a real message keeps the cache
            // properties read-only.
            this.cachePropertiesInformationToolTip = " ";

            if (adapter.supports(259)) {

                setWriteCachePolicyForUnconfiguredDrives(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives());
                setWriteCachePolicyForHBADrives(ctlrHelper.getWriteCachePolicyForHBADrives());
            }

            if (adapter.supports(255)) {

            }

            if (adapter.supports(252) && adapter.isDriverSupportsOnlineFirmwareActivation()) {
                setOFASupported(true);
            } else {
                setOFASupported(false);
            }

            // The defaults before the cache chain are: wait-for-cache-room icon shown, no-battery
            // icon hidden, and both options enabled. The chain and the editable check below may
            // change them.
            this.renderInformationIconForNoBatteryWriteCache = false;
            this.renderInformationIconForWaitForCacheRoom = true;
            setDisableNoBatteryWriteCacheOption(false);

            setDisableWriteCacheByPassThresholdOption(false);

            // The cache checks form one if-else chain, and only the first matching condition
            // applies, so their order decides which message is shown. Function mode 2 is tested
            // first and puts the same all-connector HBA message in all three tooltips.
            if (adapter.getFuncMode() == 2) {

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("allConnectorInHBAModeTooltip");

            }

            // Disabling controller cache options based on following
            // conditions
            else if (adapter.getLogicalDriveCollection(null).size() == 0) {

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("noLogicalDeviceCreatedNoBatteryWriteCache");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("noLogicalDeviceCreatedWaitforCacheRoom");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("noLogicalDeviceWriteCacheBypassThreshold");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == adapter.getSSDIOBypassEnabledLogicalDeviceCount()
                    && adapter.getCacheStatus() == 0 && adapter.getSplitMirroredArrayCount() == 0) {

                // This applies only when every data logical has SSD IO bypass, the cache status is
                // 0 and there are no split mirrored arrays. With a nonzero status the chain falls
                // through to the later count and status tests.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypass");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypass");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypass");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == adapter.getMaxCachedLogicalDeviceCount()
                    && adapter.getSplitMirroredArrayCount() == 0) {

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyMaxCachedLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyMaxCachedLogicals");

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyMaxCachedLogicals");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == (adapter.getMaxCachedLogicalDeviceCount() + adapter
                    .getSSDIOBypassEnabledLogicalDeviceCount()) && adapter.getSplitMirroredArrayCount() == 0) {

                // Example: 4 data logical drives, 3 max-cached, 1 with SSD IO bypass and no split
                // mirrored arrays. The two earlier tests fail (4 != 1 and 4 != 3) and this one
                // matches (4 == 3 + 1). Only the no-battery write cache option is disabled here;
                // the bypass threshold option keeps its enabled state.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == 0 && adapter.getSplitMirroredOrphanLogicalCount() != 0
                    && adapter.getSplitMirroredArrayCount() == adapter.getSplitMirroredOrphanLogicalCount()) {

                // This matches only when there are no data logicals, at least one split mirrored
                // orphan logical, and every split mirrored array is counted as an orphan logical.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyOrphanLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerIsConfiguredWithOnlyOrphanLogicals");

            } else if (adapter.getDataLogicalDriveCollection(null).size() == (adapter.getMaxCachedLogicalDeviceCount() + adapter
                    .getSSDIOBypassEnabledLogicalDeviceCount())
                    && adapter.getSplitMirroredOrphanLogicalCount() != 0
                    && adapter.getSplitMirroredArrayCount() == adapter.getSplitMirroredOrphanLogicalCount()) {

                // This is the same count test as the max-cache plus SSD IO bypass branch above,
                // but it accepts orphan logicals as long as every split mirrored array is one.
                // Only the no-battery write cache option is disabled.
                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("allLogicalsAreConfiguredWithSSDIOBypassOrMaxCacheOrOrphanLogicals");

            } else if (adapter.getCacheStatus() == 0) {

                // Cache status 0 gets here only when none of the logical-count conditions matched.
                // Only the bypass threshold option is disabled; the no-battery write cache option
                // keeps its enabled state.
                setDisableWriteCacheByPassThresholdOption(true);

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheDisabledInformation");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheDisabledInformation");

            } else if (adapter.getCacheStatus() == 1 || adapter.getCacheStatus() == 0) {

                // The battery message takes priority. The not-recovered message is used only when
                // the battery test fails and both 242 and 243 are supported. If neither applies,
                // the tooltip stays blank, so the properties can still become editable.
                if (adapter.getNoBatteryWriteCache() == false && adapter.isOverallBatteryBackupOk() == false) {

                    cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("cachePropertiesInformationToolTioWhenBatteryNotOk");
                }

                else if (adapter.supports(242) && adapter.supports(243)) {
                    cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("informationForCacheRelatedPropertiesWhenCacheNotRecovered");
                }

            }

            else if (adapter.getCacheStatus() == 3) {

                // Status 3 and status 2 both disable the no-battery and bypass threshold options.
                // They differ only in the message key written to all three tooltips.
                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerCacheTemporarilyDisabled");
            } else if (adapter.getCacheStatus() == 2) {

                this.renderInformationIconForNoBatteryWriteCache = true;

                setDisableNoBatteryWriteCacheOption(true);

                setDisableWriteCacheByPassThresholdOption(true);

                disableNoBatteryWriteCacheDisabledTooltip = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");

                cachePropertiesInformationToolTip = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");

                disableWriteCacheByPassThresholdToolTip = MaxviewUtil.getMsgNls().getString("controllerCachePermanentlyDisabled");
            }

            // The tooltip starts as a single space, so a blank value here means none of the cache
            // conditions above wrote a message. Only then, and only if the adapter also reports
            // the cache properties as changeable, are they made editable and the
            // wait-for-cache-room icon hidden.
            if (cachePropertiesInformationToolTip.trim().isEmpty() && adapter.isCachePropertiesChangeable()) {

                this.cachePropertiesChangeable = true;
                this.renderInformationIconForWaitForCacheRoom = false;
            }

            // The read/write cache ratio stays enabled only when the cache status is 0 or 1, or
            // no-battery write cache is on, and then only if some logical has controller caching,
            // not every logical is a split mirrored orphan, the battery state is acceptable and
            // the adapter reports the properties as changeable. Every other case disables it.
            if ((adapter.getCacheStatus() == 1 || adapter.getCacheStatus() == 0)
                    || adapter.getNoBatteryWriteCache() == true) {
                if (adapter.isLogicalWithControllerCachingEnabledAvailable() == false) {

                    this.disableReadAndWriteCacheRatio = true;

                }

                else if (adapter.getLogicalDriveCollection(null).size() == adapter.getSplitMirroredOrphanLogicalCount()) {

                    this.disableReadAndWriteCacheRatio = true;

                }

                else if (adapter.isOverallBatteryBackupOk() == false && adapter.getNoBatteryWriteCache() == false) {
                    this.disableReadAndWriteCacheRatio = true;
                } else if (adapter.isCachePropertiesChangeable() == false) {
                    this.disableReadAndWriteCacheRatio = true;
                }

            } else {
                this.disableReadAndWriteCacheRatio = true;
            }

            // Both flags need 203 support. Without it they stay false from the reset above.
            if (adapter.supports(203)
                    && adapter.isContainsLogicalWithImproperlyConnectedDrive()) {

                this.adapterContainsLogicalWithImproperlyConnectedDrive = true;
            }

            if (adapter.supports(203) && adapter.isControllerModeChangeSupported()) {
                this.controllerModechangeOperationSupported = true;
            }

            setDisplayTabName(MaxviewUtil.getMsgNls().getString("connector"));
            // *** Set values to the Controller Properties ***
            // set power mode reboot flag to false
            setPowerModeRebootRequired(false);
            setAlarmStr(ctlrHelper.getAlarmStr());
            setBootDisk(ctlrHelper.getBootDisk());
            setTaskPriority(ctlrHelper.getTaskPriority());
            setPerformanceModes(ctlrHelper.getPerformanceModes());
            setPerformanceModeStr(ctlrHelper.getPerformanceModeStr());
            setNcqStr(ctlrHelper.getNcqStr());
            setLdisks(ctlrHelper.getLdisks());
            setAutomaticFailoverStr(ctlrHelper.getAutomaticFailoverStr());
            setCopyBackStr(ctlrHelper.getCopyBackStr());
            setPreserveCacheStr(ctlrHelper.getPreserveCacheStr());
            setConsistencyCheckStr(ctlrHelper.getConsistencyCheckStr());
            setVerifyWriteStr(ctlrHelper.getVerifyWriteStr());

            // One calendar is reused for both times. The start instant must be converted before
            // the stop time is written into the same calendar.
            Calendar currentCalendar = Calendar.getInstance();
            // set the new stay awake period start time by
            // setting the time value with current offset value
            setTime(currentCalendar, adapter.getPowerMgtBlackoutStart());
            // The calendar's instant is expressed in UTC, so the wall-clock fields differ from the
            // calendar's by the default zone offset. For example, 10:00 local at +05:30 becomes
            // 04:30 in the UTC value.
            setStayAwakePeriodStart(ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentCalendar.getTimeInMillis()), ZoneOffset.UTC));
            // set the new stay awake period stop time by
            // setting the time value with current offset value
            setTime(currentCalendar, adapter.getPowerMgtBlackoutStop());
            setStayAwakePeriodStop(ZonedDateTime.ofInstant(Instant.ofEpochMilli(currentCalendar.getTimeInMillis()), ZoneOffset.UTC));

            setWeekDaysSelected(ctlrHelper.getWeekDaysSelected());

            // The mode is fixed to "Independent" here, so the comparison below only enables the
            // connector tab change when the helper's controller mode string equals "Independent".
            setSelectedMode("Independent");

            setInconsistencyRepairPolicySupport(false);

            // Inconsistency repair policy needs 241 and at least one logical drive. It is reset
            // just above, so a drive-less controller never shows it.
            if (adapter.supports(241) && (adapter.getLogicalDriveCollection(null).size() > 0)) {
                setInconsistencyRepairPolicySupport(true);
            }

            // The notification is rendered with 296, or with 241 on a controller without 259, and
            // only when logical drives exist. Its value is filled in further down under 203
            // without the drive count check.
            if ((adapter.supports(296)
                    || (!adapter.supports(259) && adapter.supports(241)))
                            && (adapter.getLogicalDriveCollection(null).size() > 0)) {
                setRenderConsistencyCheckInconsistencyNotify(true);
            }

            if (adapter.supports(244)) {

                if (adapter.supports(245)) {
                    setWriteCachePolicyForConfiguredDrives(ctlrHelper.getWriteCachePolicyForConfiguredDrives());
                }

                if (adapter.supports(246)) {
                    setWriteCachePolicyForUnconfiguredDrives(ctlrHelper.getWriteCachePolicyForUnconfiguredDrives());
                }

                if (adapter.supports(247)) {
                    setWriteCachePolicyForHBADrives(ctlrHelper.getWriteCachePolicyForHBADrives());
                }
            }

            if (getSelectedMode().equals(ctlrHelper.getControllerModeStr())) {
                setDisableConnectorTabOnChange(false);
            } else {
                setDisableConnectorTabOnChange(true);
            }

            // The sanitize lock options are rebuilt from the feature bits below, so they are
            // cleared here to avoid duplicates across openings.
            this.sanitizeLockOption.clear();

            setStatsStr(ctlrHelper.getStatsStr());

            setDisableGeneralTabProp(false);

            setDisablePowerManagementTab(false);
            setDisablePerformanceTab(false);
            setDisableCacheTab(false);
            setDisableDataProtectionTab(false);
            setDisableConnectorTab(false);

            setConnectorModes(ctlrHelper.getConnectorModes());

            this.isReset = false;
            this.isRecoveryModule = false;

            // This starts as true and is cleared below when every connector counts as HBA, there
            // are no arrays, or 190 is supported in function mode 2. Without 203 support it stays
            // true.
            this.connectorNotInRaidMode = true;

            if (adapter.supports(261)) {

                setExpanderMinimumScanDuration(String.valueOf(adapter.getExpanderMinimumScanDuration()));
                setExpanderScanTimeout(adapter.getExpanderScanTimeout());
                setExpanderMaximumScanDurationTooltip(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationRangeTooltip") + " "
                        + adapter.getExpanderScanTimeout() + " seconds. " + MaxviewUtil.getMsgNls().getString("expanderMinimumScanDurationTooltip"));

                // The expander minimum scan flag is set true only when 261 is supported. It is
                // also written as false at the start of the connector branch.
                setDisableExpanderMinimumScan(true);
            } else {
                setDisableExpanderMinimumScan(false);
            }

            // The AtomicInteger starts at 0, so a period that has never been set defaults to 30. A
            // value already set from an earlier opening is kept.
            if (this.consistencyCheckPeriod.get() == 0) {
                setConsistencyCheckPeriod(30);
            }

            setPowerManagementStr(ctlrHelper.getPowerManagementStr());
            setEnableStayAwakePeriodStr(ctlrHelper.getEnableStayAwakePeriodStr());

            // These checks read the fields filled in by the setters above. The comparisons ignore
            // case, so "disabled" also matches.
            if (this.consistencyCheckStr.equalsIgnoreCase("Disabled")) {
                setDisableConsistency(true);
                setDisableSlider(true);

            } else {
                setDisableConsistency(false);
                setDisableSlider(false);

            }

            if (this.powerManagementStr.equalsIgnoreCase("Disabled")) {
                setDisableStayAwake(true);
                setDisableStayAwakeInput(true);

            } else {
                setDisableStayAwake(false);
                setDisableStayAwakeInput(false);

            }

            // After this, the stay-awake input follows only the stay-awake period flag. The
            // function mode 2 check further down can still force it disabled.
            if (this.enableStayAwakePeriodStr.equalsIgnoreCase("Disabled")) {

                setDisableStayAwakeInput(true);

            } else {

                setDisableStayAwakeInput(false);

            }

            if (getPowerManagementStr().equalsIgnoreCase("Disabled")) {
                setEnablePowerManagement(false);
            } else {
                setEnablePowerManagement(true);
            }

            // Java evaluates && before ||, so this reads as (190 and 197) or not 199.
            if (adapter.supports(190) && adapter.supports(197)
                    || !adapter.supports(199))

            {
                setEnablePreserveCache(false);

            } else {
                setEnablePreserveCache(true);
            }

            // Preserve cache is disabled together with performance mode only when 199 is
            // supported, enabled, and the preserve cache state is 1.
            if (adapter.supports(199) && adapter.hasEnabled(199)

                    && adapter.getPreserveCacheState() == 1) {

                setDisablePerformanceMode(true);

                setDisablePreserveCache(true);

            } else {

                setDisablePreserveCache(false);

                setDisablePerformanceMode(false);

            }

            setDisableVerifyWrite(false);

            // disable Preserve Cache Drop down if MaxCache is associated with
            // any Logical Device
            MaxCacheRibbonBean ribbonBean = new MaxCacheRibbonBean();

            // This result replaces the preserve cache state set just above. Performance mode keeps
            // the value from the earlier check.
            if (ribbonBean.hasMaxCacheContainer(adapter)) {

                setDisablePreserveCache(true);
            } else {
                setDisablePreserveCache(false);
            }

            if (adapter.supports(197)) {

                setSmartHBASupported(true);

            } else {

                setSmartHBASupported(false);

            }

            // With 190 and function mode 2, the properties, slider and stay-awake controls are
            // disabled, and so is the smart cache option, whatever the adapter reports about smart
            // cache.
            if (adapter.supports(190) && adapter.getFuncMode() == 2) {

                setDisablePropertiesOnHbaMode(true);
                setDisableSlider(true);
                setDisableStayAwake(true);
                setDisableStayAwakeInput(true);

                setDisableOnHasSmartCache(true);

            } else {

                if (adapter.hasSmartCache()) {

                    setDisableOnHasSmartCache(true);

                } else {

                    setDisableOnHasSmartCache(false);

                }

                setDisablePropertiesOnHbaMode(false);
            }

            // Alarms are hidden only on smart HBA (197) without 198. The 203 block further down
            // still forces alarm support off.
            if (isSmartHBASupported() && !adapter.supports(198)) {

                setAlarmSupported(false);

            } else {

                setAlarmSupported(true);

            }

            if (adapter.supports(59)) {
                setCopyBackSupported(true);
            } else {
                setCopyBackSupported(false);
            }

            if (adapter.supports(203)) {

                // The HBA connector count is reset before the connector list is populated. It is
                // compared with the connector total right after, and a match clears
                // connectorNotInRaidMode.
                this.hbaConnectorCount.set(0);

                SortedSet<SASConnector> connectors = adapter.getSASConnectors();

                for (SASConnector eachConnector : connectors) {

                    if (getValidDirectAttachedTargets(eachConnector).size() > 0) {
                        hasValidTargetCount[0] = true;
                    }

                    if (eachConnector.isDiscoveryProtocolDirectAttachSupported()) {
                        atleastOneConnectorSupportDirectAttachProtocol[0] = true;
                    }
                }

                populateConnectorListForSmart(connectors);
                populateProtocolList(connectors, null);
                populatePCIeDataRate(connectors, null);
                populatePhysicalLinkRate(connectors, null);

                if (this.hbaConnectorCount.get() == connectors.size()) {

                    this.connectorNotInRaidMode = false;

                }

                // No arrays, or 190 with function mode 2, also clears the flag, whatever the
                // connector modes are.
                if (adapter.getArrayCount() == 0
                        || (adapter.supports(190) && adapter.getFuncMode() == 2)) {

                    this.connectorNotInRaidMode = false;
                }

                // When the flag is false, the help text adds the note about rebooting after a mode
                // change.
                if (!connectorNotInRaidMode) {

                    setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt") + ". "
                            + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));

                } else {

                    setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));

                }

                // Any of 274, 271, 279 or 261 disables the general tab properties outright.
                // Otherwise they follow connectorNotInRaidMode.
                if (!(adapter.supports(274) || adapter.supports(271)
                        || adapter.supports(279) || adapter.supports(261))) {

                    setDisableGeneralTabProp(connectorNotInRaidMode);

                } else {
                    setDisableGeneralTabProp(true);
                }

                // The data protection, performance and cache tabs follow connectorNotInRaidMode
                // here. The logical drive checks further down may change them again.
                setDisableDataProtectionTab(connectorNotInRaidMode);

                setDisablePerformanceTab(connectorNotInRaidMode);

                setDisableCacheTab(connectorNotInRaidMode);

                // The lowercase match on "thor" covers any casing of that name. Such controllers
                // never disable the power management tab at this step.
                if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                    if (adapter.supports(233) || adapter.supports(236)) {
                        if (adapter.isSurvivalModeConfigurable() == true) {
                            setDisablePowerManagementTab(true);

                        } else {
                            setDisablePowerManagementTab(false);

                        }
                    } else {
                        setDisablePowerManagementTab(false);
                    }
                } else {
                    setDisablePowerManagementTab(false);
                }
            }

            setInternalDriveSpinUpLimit(adapter.getPowerMgtSpinupInternal());
            setExternalDriveSpinUpLimit(adapter.getPowerMgtSpinupExternal());

            setRebootReq(false);
            // The power mode reboot flag is reset earlier in this branch and set here from the
            // adapter. The other reboot flags always start false.
            setPowerModeRebootRequired(adapter.isPowerModeRebootRequired());
            this.setConnectorRebootReq(false);
            setControllerRebootRequired(false);

            setAlertInHelpText(false);

            if (adapter.supports(203)) {

                // The context help key depends on the controller kind and on whether logical
                // drives exist. When there are none, it can also depend on the current sub-tab.
                if (isPureHBAController()) {
                    if (adapter.supports(274) || adapter.supports(271)
                            || adapter.supports(279) || adapter.supports(261)) {
                        setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"));
                    } else {
                        setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogCacheTab"));
                    }

                } else {

                    if (adapter.getLogicalDriveCollection(null).size() == 0) {
                        if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                            if (adapter.supports(261) || adapter.supports(279)) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"));
                            } else {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartPowerMngtTab"));
                            }
                        } else {
                            // The sub-tab is matched against localized tab names. Any unmatched
                            // sub-tab falls back to the connector tab help.
                            if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));
                            } else if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab"));
                            } else if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"));
                            } else if (getCurrentSubTab().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"))) {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"));
                            } else {
                                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));
                            }
                        }
                    } else {

                        setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"));

                    }
                }
            }

            setSelectedIndex(0);
            setErrorMessage(false);

            setGlobalPhysicalDevicesWriteCachePolicyStr(ctlrHelper.getGlobalPhysicalDevicesWriteCachePolicyStr());

            setGlobalMaxSASPhyLinkRateStr(ctlrHelper.getGlobalMaxSASPhyLinkRateStr());

            setNcqSupported(true);
            setGlobalMaxSASPhyLinkRateSupported(ctlrHelper.isGlobalMaxSASPhyLinkRateSupported());
            setGlobalPhysicalDevicesWriteCachePolicySupported(ctlrHelper.isGlobalPhysicalDevicesWriteCachePolicySupported());

            if (adapter.supports(203)) {

                setSmartArrayController(true);
                if (adapter.supports(244)) {
                    this.setDriveWriteCachePolicySupported(true);

                    if (adapter.supports(245)) {
                        if (adapter.supports(263)) {
                            this.setDriveWriteCachePolicyUnchangedSupported(true);
                        } else {
                            this.setDriveWriteCachePolicyUnchangedSupported(false);
                        }

                        this.setDriveWriteCachePolicyForConfiguredDrivesSupported(true);
                    } else {
                        this.setDriveWriteCachePolicyForConfiguredDrivesSupported(false);
                    }

                    if (adapter.supports(246)) {
                        this.setDriveWriteCachePolicyForUnconfiguredDrivesSupported(true);
                    } else {
                        this.setDriveWriteCachePolicyForUnconfiguredDrivesSupported(false);
                    }

                    if (adapter.supports(247)) {
                        this.setDriveWriteCachePolicyForHBADrivesSupported(true);
                    } else {
                        this.setDriveWriteCachePolicyForHBADrivesSupported(false);
                    }

                    // This runs after the individual feature checks, so a pure HBA controller
                    // never offers the configured or unconfigured drive write cache policies, even
                    // with 245 or 246.
                    if (isPureHBAController()) {
                        this.setDriveWriteCachePolicyForUnconfiguredDrivesSupported(false);
                        this.setDriveWriteCachePolicyForConfiguredDrivesSupported(false);
                    }
                } else {
                    this.setDriveWriteCachePolicySupported(false);
                }
                // Advanced statistics and the reset counter start off. 181 enables statistics, 182
                // also enables the reset counter, and 259 turns statistics back off.
                setAdvancedStatisticsSupported(false);
                setDisableAdvancedStatisticsResetCounter(true);
                if (adapter.supports(181)) {
                    setAdvancedStatisticsSupported(true);

                    if (adapter.supports(182)) {
                        setDisableAdvancedStatisticsResetCounter(false);
                    }
                }

                if (adapter.supports(259)) {
                    setAdvancedStatisticsSupported(false);
                }
                // Preserve cache, NCQ and alarm are always off on the 203 path, replacing the
                // values chosen above.
                setEnablePreserveCache(false);

                setNcqSupported(false);

                setAlarmSupported(false);

                setDisableAutomaticFailover(false);

                setDisableDriveSpecificOption(false);

                setDisableConnectorTab(false);

                if (adapter.supports(271)) {
                    setRenderMaximumReadRequestSize(true);
                } else {
                    setRenderMaximumReadRequestSize(false);
                }
                if (adapter.supports(295)) {
                    setDisableQueueDepth(true);
                } else {
                    setDisableQueueDepth(false);
                }
                setDisablePostPromptTimeout(false);

                if (adapter.supports(203) && adapter.supports(50)) {
                    setDisableWaitForCacheRoom(true);
                    setDisableNoBatteryWriteCache(true);
                    if (adapter.supports(218)) {
                        setDisableWriteCacheBypassThreshold(true);
                    } else {
                        setDisableWriteCacheBypassThreshold(false);
                    }
                    setDisableCacheRatio(true);
                } else {
                    setDisableWaitForCacheRoom(false);
                    setDisableNoBatteryWriteCache(false);
                    setDisableWriteCacheBypassThreshold(false);
                    setDisableCacheRatio(false);
                }

                setDisableTaskPriority(false);
                setDisablePerformanceModeInGeneralTab(false);
                setDisablePerformanceModeInPerformanceTab(false);

                setDisableGlobalPhysicalDevicesWriteCachePolicyInGeneralTab(false);

                if (adapter.supports(193)) {
                    setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(true);
                } else {
                    setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(false);
                }
                setDisableConsistency(false);

                if (adapter.supports(271)) {
                    setMaximumReadRequestSizeRebootToolTipMessage(ctlrHelper.getMaximumReadRequestSizeRebootToolTipMessage());
                    // An active size of 65535 or below zero hides the field. Otherwise a pending
                    // size of 65535 shows the active size with no pending icon, and any other
                    // pending size is shown with the icon.
                    if (adapter.getActiveMaximumReadRequestSize() == 65535 || adapter.getActiveMaximumReadRequestSize() < 0) {
                        setRenderMaximumReadRequestSize(false);
                    } else {
                        if (adapter.getPendingMaximumReadRequestSize() == 65535) {
                            setMaximumReadRequestSize(ctlrHelper.getActiveMaximumReadRequestSize());
                            setRenderMaximumReadRequestSizeIconTooltip(false);
                        } else {
                            setRenderMaximumReadRequestSizeIconTooltip(true);
                            setMaximumReadRequestSize(ctlrHelper.getPendingMaximumReadRequestSize());
                        }
                    }
                }

                setQueueDepthStr(ctlrHelper.getQueueDepthStr());

                setPostPromptTimeout(ctlrHelper.getPostPromptTimeout());
                // The post prompt timeout range is 0 to 255.
                setPostPromptTimeoutMinValue(0);
                setPostPromptTimeoutMaxValue(255);

                // The option order is Freeze, then Anti-Freeze, then None, with None always last.
                // 231 adds Freeze and 230 adds Anti-Freeze.
                if (adapter.supports(231) && adapter.supports(230)) {
                    if (this.sanitizeLockOption.add("Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("Anti-Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("None"))
                        LOGGER.trace("Added the element");
                    setSanitizeLockPolicyToolTipMessage(ctlrHelper.getSanitizeLockPolicyToolTipMessage());
                    setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());

                    // A pending value other than null or "Not Applicable" is shown in place of the
                    // current value, with the pending information icon.
                    if (ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals("Not Applicable")) {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockPendingValue());
                        setRenderSanitizePendingInformationIcon(true);
                    } else {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());
                        setRenderSanitizePendingInformationIcon(false);
                    }

                } else if (adapter.supports(231)) {
                    if (this.sanitizeLockOption.add("Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("None"))
                        LOGGER.trace("Added the element");

                    if (ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals("Not Applicable")) {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockPendingValue());
                        setRenderSanitizePendingInformationIcon(true);
                    } else {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());
                        setRenderSanitizePendingInformationIcon(false);
                    }

                } else if (adapter.supports(230)) {
                    if (this.sanitizeLockOption.add("Anti-Freeze"))
                        LOGGER.trace("Added the element");
                    if (this.sanitizeLockOption.add("None"))
                        LOGGER.trace("Added the element");

                    if (ctlrHelper.getSanitizeLockPendingValue() != null && !ctlrHelper.getSanitizeLockPendingValue().equals("Not Applicable")) {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockPendingValue());
                        setRenderSanitizePendingInformationIcon(true);
                    } else {
                        setSanitizeLockValue(ctlrHelper.getSanitizeLockValue());
                        setRenderSanitizePendingInformationIcon(false);
                    }
                }

                // Function mode 2 takes the first branch. Any other mode gets the full set of
                // delay, priority, cache and consistency check values from the helper.
                if (adapter.getFuncMode() == 2) {
                    setDisableMonitorAndPerformanceDelay(false);
                    setDisableElevatorSort(false);
                    setDisableDegradedPerformanceOptimization(false);
                    setDisableDriveWriteCache(false);
                    setDisableRedundantController(false);
                    setDisableRebuildPriority(false);
                    setDisableExpandPriority(false);
                    if (adapter.supports(233)) {
                        setDisablePowerMode(true);

                    } else {
                        setDisablePowerMode(false);
                    }
                    setPowerMode(ctlrHelper.getPowerModeOperational());

                    setSurvivalMode(ctlrHelper.getSurvivalMode());

                    setSpindownSpares(ctlrHelper.getSpindownSpares());

                    // The power mode map is rebuilt on each init. It holds only the modes the
                    // adapter reports as supported, so it can be empty.
                    powerModeSelectList = new HashMap<String, String>();

                    ArrayList<String> powerModeListKeys = new ArrayList<String>();
                    if (powerModeListKeys.add("Minimum Power"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Balanced"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Maximum Performance"))
                        LOGGER.trace("Added the element");

                    // The values list is the keys list itself, so each entry maps a label to
                    // itself, for example "Balanced" to "Balanced". A HashMap does not keep
                    // insertion order.
                    ArrayList<String> powerModeListValues = powerModeListKeys;
                    if (adapter.isPerformantPowerModeSupport()) {
                        this.powerModeSelectList.put(powerModeListKeys.get(2), powerModeListValues.get(2));
                    }

                    if (adapter.isLowAutomatedPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(1), powerModeListValues.get(1));
                    }

                    if (adapter.isLowPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(0), powerModeListValues.get(0));
                    }

                    // A configurable survival mode sets the disable flag.
                    if (adapter.supports(236)) {
                        if (adapter.isSurvivalModeConfigurable() == true) {
                            setDisableSurvivalMode(true);

                        } else {
                            setDisableSurvivalMode(false);

                        }
                    } else {
                        setDisableSurvivalMode(false);
                    }

                    setDisableParallelConsistencyCheckCount(false);

                    setHideSpareActivationMode(false);
                    setDisableConsistencyCheckMode(false);
                    setDisableConsistencyCheckDelay(false);

                    setDisableBootController(false);

                    setDisableLatency(false);
                    // 231 or 230 disables the data protection tab but leaves its consistency check
                    // controls enabled.
                    if ((adapter.supports(231)) || (adapter.supports(230))) {

                        setDisableDataProtectionTab(true);
                        setDisableConsistencyCheckMode(false);
                        setDisableConsistencyCheckDelay(false);
                        setDisableParallelConsistencyCheckCount(false);
                        setHideSpareActivationMode(false);
                    }
                } else {
                    setDisableMonitorAndPerformanceDelay(true);
                    setDisableElevatorSort(true);
                    // Elevator sort stays disabled only when 333 is supported without 259.
                    if (adapter.supports(259)
                            || !adapter.supports(333)) {
                        setDisableElevatorSort(false);
                    }

                    setDisableDegradedPerformanceOptimization(adapter.supports(294));
                    setDisableDriveWriteCache(true);
                    setDisableRedundantController(true);
                    setDisableRebuildPriority(true);

                    // An expand priority of "Not Applicable" leaves this flag false. Any other
                    // value sets it.
                    if (ctlrHelper.getExpandPriorityStr().equalsIgnoreCase("Not Applicable")) {
                        setDisableExpandPriority(false);
                    } else {
                        setDisableExpandPriority(true);
                    }

                    if (adapter.supports(233)) {
                        setDisablePowerMode(true);

                    } else {
                        setDisablePowerMode(false);
                    }

                    if (adapter.supports(236)) {
                        if (adapter.isSurvivalModeConfigurable() == true) {
                            setDisableSurvivalMode(true);

                        } else {
                            setDisableSurvivalMode(false);

                        }
                    } else {
                        setDisableSurvivalMode(false);
                    }

                    // The parallel consistency check count range is 1 to 16.
                    setDisableParallelConsistencyCheckCount(true);
                    setParallelConsistencyCheckCountMinValue(1);
                    setParallelConsistencyCheckCountMaxValue(16);

                    setHideSpareActivationMode(true);
                    setDisableConsistencyCheckMode(true);

                    setBootController(ctlrHelper.isBootController());

                    setMonitorAndPerformanceDelay(String.valueOf(ctlrHelper.getMonitorAndPerformanceDelay()));
                    // The monitor and performance delay range is 0 to 1440.
                    setMonitorAndPerformanceDelayMinValue(0);
                    setMonitorAndPerformanceDelayMaxValue(1440);

                    setElevatorSortStr(ctlrHelper.getElevatorSortStr());

                    setDegradedPerformanceOptimizationStr(ctlrHelper.getDegradedPerformanceOptimizationStr());

                    setWaitForCacheRoomStr(ctlrHelper.getWaitForCacheRoomStr());
                    setNoBatteryWriteCacheStr(ctlrHelper.getNoBatteryWriteCacheStr());

                    // The write cache bypass threshold range is 16 to 1040.
                    setWriteCacheBypassThresholdMinValue(16);
                    setWriteCacheBypassThresholdMaxValue(1040);

                    setParallelConsistencyCheckCountStr(ctlrHelper.getParallelConsistencyCheckCountStr());
                    setSpareActivationModeStr(ctlrHelper.getSpareActivationModeStr());
                    setRebuildPriorityStr(ctlrHelper.getRebuildPriorityStr());
                    setExpandPriorityStr(ctlrHelper.getExpandPriorityStr());
                    setPersistentEventLogPolicyStr(ctlrHelper.getPersistentEventLogPolicyStr());

                    setPowerMode(ctlrHelper.getPowerModeOperational());
                    powerModeSelectList = new HashMap<String, String>();

                    ArrayList<String> powerModeListKeys = new ArrayList<String>();
                    if (powerModeListKeys.add("Minimum Power"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Balanced"))
                        LOGGER.trace("Added the element");
                    if (powerModeListKeys.add("Maximum Performance"))
                        LOGGER.trace("Added the element");

                    ArrayList<String> powerModeListValues = powerModeListKeys;

                    if (adapter.isPerformantPowerModeSupport()) {
                        this.powerModeSelectList.put(powerModeListKeys.get(2), powerModeListValues.get(2));
                    }

                    if (adapter.isLowAutomatedPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(1), powerModeListValues.get(1));
                    }

                    if (adapter.isLowPowerModeSupport()) {
                        powerModeSelectList.put(powerModeListKeys.get(0), powerModeListValues.get(0));
                    }

                    setSurvivalMode(ctlrHelper.getSurvivalMode());

                    // Spindown spares is rendered only with 288 support. Inside this branch the
                    // function mode is never 2, so the flag is set true.
                    if (adapter.supports(288)) {
                        setSpindownSpares(ctlrHelper.getSpindownSpares());
                        if (adapter.getFuncMode() != 2) {
                            setRenderSpindownSpares(true);
                        } else {
                            setRenderSpindownSpares(false);
                        }
                    }
                    setConsistencyCheckModeStr(ctlrHelper.getConsistencyCheckModeStr());
                    // An "Idle" consistency check mode (any case) disables the delay setting.
                    if (ctlrHelper.getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
                        setDisableConsistencyCheckDelay(true);
                    } else {
                        setDisableConsistencyCheckDelay(false);
                    }

                    setConsistencyCheckDelayStr(ctlrHelper.getConsistencyCheckDelayStr());

                    final LoginBean loginBean = (LoginBean) BackingBean.getBackingBean("loginBean");

                    // In DVD mode the boot controller option is disabled. The value itself is
                    // still loaded.
                    if (loginBean.isDvdMode()) {
                        setDisableBootController(true);
                    } else {
                        setDisableBootController(false);
                    }

                    setBootController(ctlrHelper.isBootController());

                    setReadCacheRatio(ctlrHelper.getReadCachePercentage());
                    setWriteCacheRatio(ctlrHelper.getWriteCachePercentage());

                    setWriteCacheBypassThreshold(ctlrHelper.getWriteCacheBypassThreshold());

                    // Without 292, the latency text is set to "Not Applicable".
                    if (adapter.supports(292)) {
                        setDisableLatency(true);
                        setLatencyStr(ctlrHelper.getLatencyStr());
                    } else {
                        setDisableLatency(false);
                        setLatencyStr("Not Applicable");
                    }

                }

                // These tab rules run after the function mode settings and read the cache disable
                // flags set there, so they must stay below them.
                if (adapter.getLogicalDriveCollection(null).size() > 0) {

                    if (adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                        if (adapter.supports(193)
                                || adapter.supports(244)) {
                            setDisableCacheTab(true);
                        } else {
                            setDisableCacheTab(false);
                        }
                        setDisablePowerManagementTab(false);
                        setDisableGeneralTabProp(true);
                        setDisableDataProtectionTab(true);
                        if (adapter.supports(259)) {
                            if (isRenderSWPerformanceTabBasedOnFeatureBit() == true) {
                                setDisablePerformanceTab(true);
                            } else {
                                setDisablePerformanceTab(false);
                            }
                        } else {
                            setDisablePerformanceTab(true);
                        }
                        setDisableConnectorTab(false);
                    } else {
                        setDisableGeneralTabProp(true);
                        setDisableDataProtectionTab(true);
                        if (adapter.supports(259)) {
                            if (isRenderSWPerformanceTabBasedOnFeatureBit() == true) {
                                setDisablePerformanceTab(true);
                            } else {
                                setDisablePerformanceTab(false);
                            }
                        } else {
                            setDisablePerformanceTab(true);
                        }

                        // The cache tab is disabled when any cache option is disabled or 242 or
                        // 244 is supported.
                        if (isDisableCacheRatio() || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache() || isDisableWaitForCacheRoom()
                                || isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab()
                                || adapter.supports(242)
                                || adapter.supports(244)) {
                            setDisableCacheTab(true);
                        } else {
                            setDisableCacheTab(false);
                        }

                        if (adapter.supports(233) || adapter.supports(236)) {
                            setDisablePowerManagementTab(true);
                        } else {
                            setDisablePowerManagementTab(false);
                        }

                        setDisableConnectorTab(false);
                    }
                } else {

                    // A pure HBA controller that is not a "thor" controller, has no logical drives
                    // and is in function mode 2 gets its own tab layout. Within it, 233 decides
                    // most tabs.
                    if (!adapter.getExtendedControllerName().toLowerCase().contains("thor") && isPureHBAController()
                            && adapter.getFuncMode() == 2) {

                        if (adapter.supports(233)) {

                            if (isPureHBAController()) {
                                if (adapter.supports(274) || adapter.supports(271)
                                        || adapter.supports(279) || adapter.supports(261)) {
                                    setDisableGeneralTabProp(true);
                                } else {
                                    setDisableGeneralTabProp(false);
                                }
                            } else {
                                setDisableGeneralTabProp(false);
                            }
                            setDisableDataProtectionTab(true);
                            setDisablePerformanceTab(false);
                            setDisableCacheTab(false);

                            setDisablePowerManagementTab(true);
                            if (isDisableCacheRatio() || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache() || isDisableWaitForCacheRoom()
                                    || isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab()
                                    || adapter.supports(242)
                                    || adapter.supports(244)) {
                                setDisableCacheTab(true);
                            } else {
                                setDisableCacheTab(false);
                            }
                        } else {
                            setDisableGeneralTabProp(false);
                            setDisableDataProtectionTab(false);
                            setDisableConnectorTab(true);

                            setDisablePerformanceTab(false);
                            setDisableCacheTab(false);
                            setDisablePowerManagementTab(false);
                        }
                    } else {
                        if (adapter.supports(242)
                                && adapter.supports(242) && adapter.getFuncMode() != 2) {
                            setDisableCacheTab(true);
                            setDisableCacheRatio(false);
                            setDisableNoBatteryWriteCache(false);
                            setDisableWriteCacheBypassThreshold(false);
                            setDisableWaitForCacheRoom(false);
                            setDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab(false);
                        }
                        // Status 14 keeps the data protection tab as decided above, even when 230
                        // or 231 is supported.
                        if (!adapter.supports(259)
                                && ((adapter.supports(231) || adapter.supports(230)))
                                && (adapter.getStatus() != 14)) {
                            setDisableDataProtectionTab(true);
                            setDisableConsistencyCheckMode(false);
                            setDisableConsistencyCheckDelay(false);
                            setDisableParallelConsistencyCheckCount(false);
                            setHideSpareActivationMode(false);
                        }

                        if (isDisableCacheRatio() || isDisableWriteCacheBypassThreshold() || isDisableNoBatteryWriteCache() || isDisableWaitForCacheRoom()
                                || isDisableGlobalPhysicalDevicesWriteCachePolicyInCacheTab()
                                || adapter.supports(242)) {
                            setDisableCacheTab(true);
                        }
                        if (adapter.supports(244)) {
                            setDisableCacheTab(true);
                        } else {
                            setDisableCacheTab(false);
                        }

                    }

                }
                // The connector tab is disabled for a single connector mode or for 259, after all
                // the tab rules above, so these two checks decide its final state on this path.
                if (adapter.isConnectorHasOneMode()) {
                    setDisableConnectorTab(true);
                    LOGGER.info("Controller Set Properties connector tab is disabled due to connector has one mode +" + adapter.isConnectorHasOneMode());
                }
                if (adapter.supports(259)) {
                    setDisableConnectorTab(true);
                    LOGGER.info("Controller Set Properties connector tab as it is not supported by SW RAID controller");
                }
                // The notification and repair policy strings are "Enabled" or "Disabled", taken
                // straight from the adapter's booleans.
                if (adapter.supports(296)
                        || (!adapter.supports(259) && adapter.supports(241))) {
                    if (adapter.isConsistencyCheckInconsistencyNotification()) {
                        setConsistencyCheckInconsistencyNotification("Enabled");
                    } else {
                        setConsistencyCheckInconsistencyNotification("Disabled");
                    }
                }

                if ((adapter.supports(241))) {
                    if (adapter.isInconsistencyRepairPolicy()) {
                        setInconsistencyRepairPolicy("Enabled");
                    } else {
                        setInconsistencyRepairPolicy("Disabled");
                    }
                }

            }

        }

        // The backplane target count is shown only when some connector has a valid direct-attached
        // target, 266 is supported, and at least one connector supports the direct-attach
        // protocol.
        if ((hasValidTargetCount[0]) && adapter.supports(266)) {

            setHasBackplaneTargetCount(false);

            if (atleastOneConnectorSupportDirectAttachProtocol[0]) {
                setHasBackplaneTargetCount(true);
            }

        } else {
            setHasBackplaneTargetCount(false);
        }

        // This block runs after both the controller and the connector branch, so when the adapter
        // has a logical device in abnormal state, its tab settings replace whatever the branch
        // decided. A node whose type is neither "Controller" nor "Connectors" is left as the
        // branch set it.
        if (adapter.isContainsLogicalDeviceInAbnormalState()) {

            if (node.getType().equalsIgnoreCase("Controller")) {
                setDisableGeneralTabProp(true);
                setDisableCacheTab(false);
                setDisableDataProtectionTab(false);

                setDisablePerformanceTab(false);

                // Either way the connector tab is disabled. The protocol tab stays rendered only
                // if some backplane operation was found supported.
                if (isBackPlaneAndAtleastOneOperationSupported) {

                    setDisableConnectorTab(true);
                } else {
                    setRenderProtocolTab(false);
                    setDisableConnectorTab(true);
                }

            } else if (node.getType().equalsIgnoreCase("Connectors")) {

                // For a connector node, the protocol tab is rendered again under the same test as
                // in the connector branch. The connector tab is always disabled.
                SASConnector conn = ((SASConnector) ((MaxViewNode) node.getData()).getRaidObject());

                if (adapter.supports(260) && conn.isDiscoveryProtocolChangeOperationSupport()) {
                    setRenderProtocolTab(true);
                }

                setDisableConnectorTab(true);
            }
        }
    }

}
