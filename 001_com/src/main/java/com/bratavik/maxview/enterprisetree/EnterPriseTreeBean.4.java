/*
 * Turns the node selected in the tree into the state of the surrounding page: which tabs show,
 * which page fragment each tab bean loads, which ribbon actions are enabled and with what disabled
 * reasons, and the device-alert badge. setRendering resets the alert lists, tab flags and client
 * panels, fetches the other view beans by name, then dispatches on the node's type string. Each
 * branch sets tab flags and sources, hands the node's helper to a summary bean and initializes it,
 * and configures six ribbon beans. A shared tail logs ribbon reasons, shows the alert panel with a
 * count-based color, and disables ribbons for disconnected hosts. selectedNode and nodeChanged
 * must be set before the call.
 */
package com.bratavik.maxview.enterprisetree;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.advancedstats.AdvancedStatsBean;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.array.ArrayRibbonBean;
import com.bratavik.maxview.array.ArraySummaryBean;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.connector.ConnectorSummaryBean;
import com.bratavik.maxview.connectors.ConnectorsBean;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerResourceBean;
import com.bratavik.maxview.controller.ControllerSummaryBean;
import com.bratavik.maxview.controller.CtrlRibbonBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enclosure.EnclosureSlotsBean;
import com.bratavik.maxview.enclosure.EnclosureSummaryBean;
import com.bratavik.maxview.encryption.EncryptionBean;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.event.EventBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.home.HomeRibbonBean;
import com.bratavik.maxview.ldisk.LDRibbonBean;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.ldisk.RaidVolumeSummaryBean;
import com.bratavik.maxview.maxcache.MaxCacheRibbonBean;
import com.bratavik.maxview.pdgroup.PhysicalDeviceGroupSummaryBean;
import com.bratavik.maxview.pdisk.OtherDeviceHelper;
import com.bratavik.maxview.pdisk.OtherDeviceSummaryBean;
import com.bratavik.maxview.pdisk.PDRibbonBean;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.pdisk.PdiskSummaryBean;
import com.bratavik.maxview.property.AdvancedPropertiesBean;
import com.bratavik.maxview.property.PropertyBean;
import com.bratavik.maxview.resource.ResourceBean;
import com.bratavik.maxview.slots.SlotsBean;
import com.bratavik.maxview.smart.SmartBean;
import com.bratavik.maxview.summary.SummaryBean;
import com.bratavik.maxview.system.SysRibbonBean;
import com.bratavik.maxview.system.SystemHelper;
import com.bratavik.maxview.system.SystemPropBean;
import com.bratavik.maxview.system.SystemSummaryBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Holds the per-selection view state that the page reads: tab visibility flags, tab-disable flags,
 * alert message lists and the selected node. setRendering rebuilds all of it while holding this
 * instance's monitor.
 */
public class EnterPriseTreeBean {

	/**
	 * Shared logger; setRendering uses it to report view beans or a RaidSystem that turn up null,
	 * and then carries on without them.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Tab visibility flags: true means the tab is shown for the current node. Every handled type
	 * branch of setRendering assigns them, so a node type matched by no branch leaves them as the
	 * previous selection set them.
	 */
	private boolean propertyTab;
	private boolean smartTab;
	private boolean eventTab;

	/**
	 * summaryTab is false only for Arrays group nodes and for MaxCachePool nodes whose adapter
	 * supports feature 203; those show array and logical-device tabs in its place.
	 */
	private boolean summaryTab;
	private boolean resourceTab;
	private boolean errorCounterTab;

	/**
	 * Node that setRendering works on; its type string and its Node data (helper and raid object)
	 * drive every decision. When it is null, setRendering only performs its resets.
	 */
	private TreeNode selectedNode;

	/**
	 * Tab-disable flags, separate from the visibility flags, so a tab can be shown but disabled.
	 * setRendering clears all of them before dispatching; only a controller in abnormal state sets
	 * them all true, and a pdisks node sets disablePropTab from its SMART-statistics check.
	 */
	private boolean disablePropTab = false;
	private boolean disableResourceTab = false;
	private boolean disableSmartTab = false;
	private boolean disableConnectorsTab = false;
	private boolean disableEventTab = false;
	private boolean disablePanelsSlotTab = false;
	private boolean disableEncryptionTab = false;
	private boolean disableErrorCounterTab = false;
	/**
	 * Looked up again on each setRendering call that has a selected node; null until the first
	 * such call.
	 */
	private HomeRibbonBean homeRibbonBean;

	/**
	 * Visibility flags for the connectors, slots and advanced-statistics tabs; the connectors tab
	 * is shown only for controller nodes and the slots tab only for enclosure nodes.
	 */
	private boolean connectorsTab;
	private boolean slotsTab;
	private boolean advanceStaticsTab;
	/**
	 * Message lists by severity, emptied at the start of every setRendering call so the previous
	 * node's messages never linger; setRendering itself adds nothing to them.
	 */
	private List<String> informationalMessageList = new ArrayList<String>();
	private List<String> warningMessageList = new ArrayList<String>();
	private List<String> criticalMessageList = new ArrayList<String>();
	/**
	 * setRendering does not write these fields, because it declares local variables of the same
	 * names; the counts it computes reach the page only through setDeviceAlertCount and the
	 * overlay color.
	 */
	private int deviceAlertInformationCount;
	private int deviceAlertWarningCount;
	private int deviceAlertCriticalCount;	
	/**
	 * Emptied at the start of every setRendering call together with the message lists; nothing
	 * later in that method refills it.
	 */
	private List<DeviceAlerts> deviceAlertList = new ArrayList<>();
	/**
	 * When true, setRendering puts the tab view back on its first tab; setRendering reads it but
	 * never changes it.
	 */
	private boolean nodeChanged;

	/**
	 * Rebuilds all view state for selectedNode in a fixed order: resets, bean lookup, one branch
	 * per node type, then a shared tail. Within most branches every ribbon first has its disabled
	 * reasons cleared and only then gets new reasons through assignDisabledReason or has its links
	 * switched through setDisableLinks or disableAllLinks. The body holds this bean's monitor so
	 * two requests on the same instance cannot interleave the resets with another call's branch
	 * writes.
	 */
	private void setRendering() {
		synchronized (this) {
			// Runs before any state is reset, on the tree root obtained from selectedNode rather
			// than on the node itself.
			removeDuplicationSelection(getRootNode(selectedNode));

			// alert counts of the selected node, kept locally
			int deviceAlertInformationCount = 0;
			int deviceAlertWarningCount = 0;
			int deviceAlertCriticalCount = 0;
			// Alert data of the previous selection is dropped before anything else is computed.
			deviceAlertList.clear();
			criticalMessageList.clear();
			warningMessageList.clear();
			informationalMessageList.clear();

			// Every optional panel starts hidden; only the controller branch (UART and ADU report)
			// and the alert tail turn them back on, so a node without alerts never shows a stale
			// badge.
			setRenderUARTTab(false);
			setRenderADUReportTab(false);
			setRenderDeviceAlert(false);
			// The badge count starts at 0; only the controller, enclosure, vdisks, pdisks and
			// Array branches set a new count, so every other type ends with 0 and skips the alert
			// tail.
			setDeviceAlertCount(0);
			// Hides the alert panel in the browser; it is shown again only at the end, when the
			// count is above zero and the agent parameters allow it.
			PrimeFaces.current().executeScript("hideDeviceAlertOutputPanel()");

			// PrimeFaces search expression with a jQuery selector: every component whose id ends
			// in form_propTab or form_ribbon is re-rendered. The update is queued for the current
			// ajax response, so values set later in this call are what gets rendered.
			PrimeFaces.current().ajax().update("@([id$=form_propTab], [id$=form_ribbon])");

			// Persona and UART console tabs start hidden; the enterprise branch may turn persona
			// back on and the controller branch the UART console.
			setAdvancedPropertyTab(false);
			setRenderUARTConsoleTab(false);
			setRenderPersonaTab(false);
			// The disabled-reason display follows the agent parameter directly; the same parameter
			// later decides whether the ribbons log their reasons.
			if (JCRMUtil.getAgentParameters().isEnableDisabledReason()) {
				setRenderDisabledReason(true);
			} else {
				setRenderDisabledReason(false);
			}
			// With nothing selected the method ends after the resets above, leaving tab flags and
			// bean sources as the last selection left them.
			if (selectedNode != null) {
				// The type string picks the branch. Most tests ignore case, but "virtualSGPIO" and
				// "RaidVolume" use equals, so those types must match exactly; an unmatched type
				// runs no branch, only the shared tail.
				String type = selectedNode.getType();
				// View beans are fetched by name on every call and cast to their types; most
				// branches call them without a null check, so each name must resolve whenever a
				// node is selected.
				SummaryBean summaryBean = (SummaryBean) BackingBean.getBackingBean("summaryBean");
				ConnectorsBean connectorsBean = (ConnectorsBean) BackingBean.getBackingBean("connectorsBean");
				PropertyBean propertyBean = (PropertyBean) BackingBean.getBackingBean("propertyBean");
				SmartBean smartBean = (SmartBean) BackingBean.getBackingBean("smartBean");
				ResourceBean resourceBean = (ResourceBean) BackingBean.getBackingBean("resourceBean");
				EncryptionBean encryptionBean = (EncryptionBean) BackingBean.getBackingBean("encryptionBean");
				SysRibbonBean sysRibbonBean = (SysRibbonBean) BackingBean.getBackingBean("sysRibbonBean");
				CtrlRibbonBean ctrlRibbonBean = (CtrlRibbonBean) BackingBean.getBackingBean("ctrlRibbonBean");
				LDRibbonBean ldRibbonBean = (LDRibbonBean) BackingBean.getBackingBean("ldRibbonBean");
				PDRibbonBean pdRibbonBean = (PDRibbonBean) BackingBean.getBackingBean("pdRibbonBean");
				MaxCacheRibbonBean maxcacheRibbonBean = (MaxCacheRibbonBean) BackingBean.getBackingBean("maxcacheRibbonBean");
				SlotsBean slotsBean = (SlotsBean) BackingBean.getBackingBean("slotsBean");
				AdvancedPropertiesBean advancedPropertiesBean = (AdvancedPropertiesBean) BackingBean
						.getBackingBean("advancedPropertiesBean");
				ArrayRibbonBean arrayRibbonBean = (ArrayRibbonBean) BackingBean.getBackingBean("arrayRibbonBean");
				EventBean evtBean = (EventBean) BackingBean.getBackingBean("eventBean");
				AdvancedStatsBean advanceStaticsBean = (AdvancedStatsBean) BackingBean.getBackingBean("advancedStatsBean");
				homeRibbonBean = (HomeRibbonBean) BackingBean.getBackingBean("homeRibbonBean");
				// Home ribbon links are refreshed for every selection, before any type branch
				// runs.
				homeRibbonBean.setDisableLinks();
				// Default label of the advanced-statistics tab; only a cache logical drive on an
				// adapter with features 203 and 209 replaces it.
				setTabName(MaxviewUtil.getMsgNls().getString("advancedStats"));
				// The host, controller, vdisks, RaidVolume, pdisks and Array branches fill this
				// from their RaidSystem; other types leave it at this initial value. It feeds the
				// disconnected-host check at the end.
				String serverName = "";
				// node changed: select the first tab again
				if (nodeChanged) {
					// Resetting the index before the branch builds the new tab set makes a newly
					// chosen node open on its first tab; when nodeChanged is false the current tab
					// index is kept.
					setTabIndexSelected(0);
				}

				// Interactive tooltips follow the agent parameter on every call, so a change to
				// that parameter takes effect at the next selection.
				if (JCRMUtil.getAgentParameters().getEnableInteractiveToolTips(null)) {
					setInteractiveToolTipsEnabled(true);
				} else {
					setInteractiveToolTipsEnabled(false);
				}

				// Disable flags start cleared for every node type; a branch only sets the ones it
				// wants on.
				disableConnectorsTab = false;
				disablePropTab = false;
				disableResourceTab = false;
				disableEventTab = false;
				disableSmartTab = false;
				disableEncryptionTab = false;
				disablePanelsSlotTab = false;
				disableErrorCounterTab = false;
				// Enterprise root: summary and properties tabs only, with all ribbon links
				// disabled before their disabled reasons are assigned.
				if (type.equalsIgnoreCase("enter")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					summaryTab = true;
					propertyTab = true;
					advanceStaticsTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					disablePropTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					// Render Persona Tab
					if (JCRMAgentParameters.isEnablePersonaTab()) {
						setRenderPersonaTab(true);
					}
					summaryBean.setSource("../enterprise/EnterPriseSummary.xhtml");
					propertyBean.setSource("../system/SystemProperties.xhtml");
					SystemHelper systemHelper = null;
					// Finds a SystemHelper for the properties tab. An enterprise node carries an
					// EnterpriseHelper, so the first child's helper is used when that child is a
					// "host" node; children [hostA, hostB] give hostA's helper. A helper of any
					// other type skips the property-bean setup entirely.
					IHelper helper = ((Node) selectedNode.getData()).getHelper();
					if (helper instanceof SystemHelper || helper instanceof EnterpriseHelper) {
						if (helper instanceof EnterpriseHelper) {
							int enterpriseChildCount = selectedNode.getChildCount();
							if (enterpriseChildCount > 0) {
								TreeNode systemTreeNode = (TreeNode) selectedNode.getChildren().get(0);
								if (systemTreeNode.getType().equalsIgnoreCase("host")) {
									helper = ((Node) systemTreeNode.getData()).getHelper();
								}
							}

						}
						// The cast relies on the swap above having produced a SystemHelper.
						systemHelper = (SystemHelper) helper;

						// The helper is set before init is called; the same set-then-init order is
						// used for every summary and property bean in this method.
						SystemPropBean systemPropBean = (SystemPropBean) BackingBean.getBackingBean("systemPropBean");
						if (systemPropBean != null) {
							systemPropBean.setSystemHelper(systemHelper);
							systemPropBean.init();
						} else {
							LOGGER.error("System Property Bean is null");
						}
					}
					// Every ribbon is switched off first; assignDisabledReason below then runs on
					// the already-disabled ribbons with the enterprise node.
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();

					summaryTab = true;
					// The property-tab warning icon is computed after the property bean has been
					// initialized above.
					setSystemPropertyTabWarningIcon();
					sysRibbonBean.assignDisabledReason(selectedNode);
					ctrlRibbonBean.assignDisabledReason(selectedNode);
					arrayRibbonBean.assignDisabledReason(selectedNode);
					ldRibbonBean.assignDisabledReason(selectedNode);
					pdRibbonBean.assignDisabledReason(selectedNode);
					maxcacheRibbonBean.assignDisabledReason(selectedNode);
					// Reasons are logged here regardless of the agent parameter; the shared tail
					// logs them a second time when that parameter is on.
					sysRibbonBean.logDisabledReasons();
					ctrlRibbonBean.logDisabledReasons();
					arrayRibbonBean.logDisabledReasons();
					ldRibbonBean.logDisabledReasons();
					pdRibbonBean.logDisabledReasons();
					maxcacheRibbonBean.logDisabledReasons();

				} else if (type.equalsIgnoreCase("host")) {

					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Host node: summary, resource and event tabs, with the system summary and
					// property beans bound to this host's SystemHelper.
					summaryTab = true;
					propertyTab = false;
					advanceStaticsTab = false;
					eventTab = true;
					resourceTab = true;
					smartTab = false;
					connectorsTab = false;
					disablePropTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					summaryBean.setSource("../system/SystemSummary.xhtml");
					resourceBean.setSource("../system/SystemResource.xhtml");
					evtBean.setSource("../event/EventTabView.xhtml");

					SystemHelper systemHelper = null;
					// The helper of a host node is cast straight to SystemHelper.
					systemHelper = (SystemHelper) (((Node) selectedNode.getData()).getHelper());
					SystemSummaryBean systemSummaryBean = (SystemSummaryBean) BackingBean.getBackingBean("systemSummaryBean");
					BackingBean.getBackingBean("systemResourceBean");
					SystemPropBean systemPropBean = (SystemPropBean) BackingBean.getBackingBean("systemPropBean");
					// The summary bean is initialized before the property bean;
					// initSystemProperties runs last, through the helper the summary bean now
					// returns, and is skipped when that bean is missing.
					if (systemSummaryBean != null) {
						systemSummaryBean.setSystemHelper(systemHelper);
						systemSummaryBean.init();
					} else {
						LOGGER.error("systemSummaryBean is null");
					}

					if (systemPropBean != null) {
						systemPropBean.setSystemHelper(systemHelper);
						systemPropBean.init();
					} else {
						LOGGER.error("systemPropBean is null");
					}
					if (systemSummaryBean != null) {
						systemSummaryBean.getHelper().initSystemProperties();
					}

					// to create the donut chart
					PrimeFaces.current().executeScript("createDonutChart()");

					sysRibbonBean.assignDisabledReason(selectedNode);
					ctrlRibbonBean.assignDisabledReason(selectedNode);
					ldRibbonBean.assignDisabledReason(selectedNode);
					pdRibbonBean.assignDisabledReason(selectedNode);
					// The maxCache ribbon gets setDisableLinks with true and the host's raid
					// object instead of a disabled reason.
					maxcacheRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					arrayRibbonBean.assignDisabledReason(selectedNode);
					// A host node's raid object is a ManagedSystem; when it yields no RaidSystem
					// the error is logged and serverName keeps its initial value.
					RaidSystem raidSystem = ((ManagedSystem) ((Node) selectedNode.getData()).getRaidObject())
							.getRaidSystemForTree();
					if (raidSystem != null) {
						serverName = raidSystem.getServerName();
					} else {
						LOGGER.error("RaidSystem is null");
					}
					// The summary-tab warning icon is set after the summary and property beans are
					// loaded for this host.
					setSystemSummaryTabWarningIcon();

				} else if (type.equalsIgnoreCase("Controller")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					// Controller node: the widest tab set, plus alert counting, encryption and
					// UART options, each gated by feature codes on the controller's adapter.
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// The UART tab appears only on the simulator; the ADU report tab needs the
					// simulator and its own agent parameter as well.
					if (JCRMAgentParameters.isSimulator()) {
						setRenderUARTTab(true);
						if (JCRMAgentParameters.isEnableMaxViewADUReportTab()) {
							setRenderADUReportTab(true);
						}
					}

					summaryTab = true;
					advanceStaticsTab = true;
					connectorsTab = true;
					propertyTab = true;
					resourceTab = true;
					eventTab = true;
					disablePropTab = false;
					smartTab = false;
					slotsTab = false;
					setErrorCounterTab(false);
					disablePropTab = false;
					disableEventTab = false;
					disableResourceTab = false;
					disableConnectorsTab = false;
					smartTab = false;
					slotsTab = false;
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					// A controller node carries a CcodeAdapter as its raid object; all feature
					// checks below query it.
					CcodeAdapter ccodeAdapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();

					// Feature 203 gates alert counting and the live UART console. Each alert falls
					// into one bucket by level: 0 information, 1 warning, 2 or 3 critical, and any
					// other level counts nowhere. For example, levels [0, 1, 3, 3, 7] give 1, 1
					// and 2, a total of 4.
					if (ccodeAdapter.supports(203)) {
						// Collections.list copies the enumeration into a list, so it can be walked
						// three times.
						List<DeviceAlerts> ccodeAdapterList = Collections.list(ccodeAdapter.getDeviceAlerts());
						deviceAlertInformationCount = 0;
						for (DeviceAlerts deviceAlert : ccodeAdapterList) {
							if (deviceAlert.getDeviceAlertLevel() == 0)
								deviceAlertInformationCount++;
						}
						deviceAlertWarningCount = 0;
						for (DeviceAlerts deviceAlert : ccodeAdapterList) {
							if (deviceAlert.getDeviceAlertLevel() == 1)
								deviceAlertWarningCount++;
						}
						deviceAlertCriticalCount = 0;
						for (DeviceAlerts deviceAlert : ccodeAdapterList) {
							if (deviceAlert.getDeviceAlertLevel() == 2
									|| deviceAlert.getDeviceAlertLevel() == 3)
								deviceAlertCriticalCount++;
						}
						// The live UART console needs both feature 203 and the agent parameter.
						if (JCRMUtil.getAgentParameters().isEnableLiveUART()) {
							setRenderUARTConsoleTab(true);
						}
					}
					// The encryption tab shows when the adapter supports either feature 222 or
					// feature 267.
					if (ccodeAdapter.supports(222)
							|| ccodeAdapter.supports(267)) {
						setEncryptionTab(true);
					} else {
						setEncryptionTab(false);
					}

					summaryBean.setSource("../controller/ControllerSummary.xhtml");
					propertyBean.setSource("../controller/ControllerProp.xhtml");
					resourceBean.setSource("../controller/ControllerResource.xhtml");
					ControllerHelper controllerHelper = null;
					controllerHelper = (ControllerHelper) ((Node) selectedNode.getData()).getHelper();
					ControllerSummaryBean controllerSummaryBean = (ControllerSummaryBean) BackingBean
							.getBackingBean("controllerSummaryBean");
					// The summary bean gets this controller's helper and its properties are
					// loaded; a missing bean is only logged and the rest of the branch still runs.
					if (controllerSummaryBean != null) {
						controllerSummaryBean.setControllerHelper(controllerHelper);
						controllerSummaryBean.getHelper().initProperties();
					} else {
						LOGGER.error("controllerSummaryBean is null");
					}

					// Each resource-bean list is cleared only when present and non-empty, so picks
					// made on a previously shown controller do not carry over; a null list is left
					// alone.
					ControllerResourceBean controllerResourceBean = (ControllerResourceBean) BackingBean
							.getBackingBean("controllerResourceBean");
					if (controllerResourceBean != null) {
						controllerResourceBean.setControllerHelper(controllerHelper);
						if (controllerResourceBean.getPdiskList() != null
								&& controllerResourceBean.getPdiskList().size() > 0) {
							controllerResourceBean.clearPdiskList();
						}
						if (controllerResourceBean.getLdiskList() != null
								&& controllerResourceBean.getLdiskList().size() > 0) {
							controllerResourceBean.clearLdiskList();
						}
						if (controllerResourceBean.getPoolList() != null
								&& controllerResourceBean.getPoolList().size() > 0) {
							controllerResourceBean.clearPoolList();
						}
						if (controllerResourceBean.getSelectedPdisksList() != null
								&& controllerResourceBean.getSelectedPdisksList().size() > 0) {
							controllerResourceBean.clearSelectedPdisksList();
						}
						if (controllerResourceBean.getSelectedLdisksList() != null
								&& controllerResourceBean.getSelectedLdisksList().size() > 0) {
							controllerResourceBean.clearSelectedLdisksList();
						}

						if (controllerResourceBean.getSelectedPoolDisksList() != null
								&& controllerResourceBean.getSelectedPoolDisksList().size() > 0) {
							controllerResourceBean.clearSelectedPoolDisksList();
						}
					} else {
						LOGGER.error("controllerResourceBean is null");
					}
					evtBean.setSource("../event/EventTabView.xhtml");
					connectorsBean.setSource("../controller/ControllerConnectors.xhtml");
					encryptionBean.setSource("../controller/ControllerEncryption.xhtml");
					advancedPropertiesBean.setSource("../controller/ControllerAdvancedProperties.xhtml");
					advanceStaticsBean.setSource("../advancedstats/AdvancedStats.xhtml");

					// With feature 203 every ribbon gets a disabled reason from the node. Without
					// it links are set wholesale: false is passed only for the controller and
					// maxCache ribbons, true for the system, array, logical-device and
					// physical-device ribbons.
					if (ccodeAdapter.supports(203)) {
						sysRibbonBean.assignDisabledReason(selectedNode);
						ctrlRibbonBean.assignDisabledReason(selectedNode);
						arrayRibbonBean.assignDisabledReason(selectedNode);
						ldRibbonBean.assignDisabledReason(selectedNode);
						pdRibbonBean.assignDisabledReason(selectedNode);
						maxcacheRibbonBean.assignDisabledReason(selectedNode);
						arrayRibbonBean.assignDisabledReason(selectedNode);
					} else {
						sysRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						ctrlRibbonBean.setDisableLinks(false, ((Node) selectedNode.getData()).getRaidObject());
						arrayRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						ldRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						pdRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						maxcacheRibbonBean.setDisableLinks(false, ((Node) selectedNode.getData()).getRaidObject());
						arrayRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					}
					// The server name comes from the adapter's RaidSystem and is used by the
					// disconnected-host check at the end.
					serverName = ((CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject()).getRaidSystem()
							.getServerName();
					// The property warning icon is always set; the controller tab icon only with
					// feature 203.
					setControllerPropertyTabWarningIcon();

					if (ccodeAdapter.supports(203)) {
						setControllerTabIcon();
					}

					// An adapter in abnormal state overrides what was set above. Every tab-disable
					// flag goes true and the ribbons are set again; then the firmware-update,
					// create and delete VD, init and locate links are forced off, and the
					// physical-device ribbon is disabled completely. These calls come after the
					// normal ribbon setup, so they take effect last.
					if (ccodeAdapter.isAbnormalState()) {
						disableConnectorsTab = true;
						disablePropTab = true;
						disableResourceTab = true;
						disableEventTab = true;
						disableSmartTab = true;
						disableEncryptionTab = true;
						disablePanelsSlotTab = true;
						disableErrorCounterTab = true;
						Object raidObject = ((Node) selectedNode.getData()).getRaidObject();

						if (ccodeAdapter.supports(203)) {
							sysRibbonBean.assignDisabledReason(selectedNode);
							ctrlRibbonBean.assignDisabledReason(selectedNode);
							arrayRibbonBean.assignDisabledReason(selectedNode);
							ldRibbonBean.assignDisabledReason(selectedNode);
							maxcacheRibbonBean.assignDisabledReason(selectedNode);
							pdRibbonBean.assignDisabledReason(selectedNode);
						} else {
							sysRibbonBean.setDisableLinks(true, raidObject);
							ctrlRibbonBean.setDisableLinks(true, raidObject);
							arrayRibbonBean.setDisableLinks(true, raidObject);
							ldRibbonBean.setDisableLinks(true, raidObject);
							maxcacheRibbonBean.setDisableLinks(true, raidObject);
							pdRibbonBean.setDisableLinks(true, raidObject);
						}
						sysRibbonBean.setDisableFWUpdateLink(true);
						ldRibbonBean.setDisableCreateVDLink(true);
						ldRibbonBean.setDisableDeleteVDLink(true);
						pdRibbonBean.setDisableInitLink(true);
						pdRibbonBean.setDisableLocateLink(true);
						pdRibbonBean.disableAllLinks();
					}
					// The total is the sum of the three buckets; without feature 203 all three
					// stay 0 and the badge stays hidden.
					int deviceAlertCount = deviceAlertInformationCount + deviceAlertWarningCount
							+ deviceAlertCriticalCount;
					setDeviceAlertCount(deviceAlertCount);
				} else if (type.equalsIgnoreCase("MaxCachePool")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					// MaxCache pool node: its adapter is not on the node itself but on the parent
					// node.
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();
					// The parent node's raid object must be a CcodeAdapter.
					CcodeAdapter ccodeAdapter = (CcodeAdapter) ((Node) selectedNode.getParent().getData()).getRaidObject();
					// With feature 203 the summary tab is replaced by cache-array and
					// cache-logical-device tabs; without it the summary tab shows.
					if (ccodeAdapter.supports(203)) {
						summaryTab = false;
						setCacheArraysTab(true);
						setCacheLogicalDevicesTab(true);
					} else {
						summaryTab = true;
						setCacheArraysTab(false);
						setCacheLogicalDevicesTab(false);
						summaryBean.setSource("../maxcachegroup/MaxCacheGroupSummary.xhtml");
					}
					advanceStaticsTab = true;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setErrorCounterTab(false);
					setEncryptionTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					advanceStaticsBean.setSource("../advancedstats/AdvancedStats.xhtml");
					// The summary source is set again outside the feature check, so it points to
					// the cache group summary in both cases.
					summaryBean.setSource("../maxcachegroup/MaxCacheGroupSummary.xhtml");
					// All ribbon links are off for this node, and no disabled reasons are
					// assigned.
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();

				} else if (type.equalsIgnoreCase("LogicalDevices")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Logical-devices group node: summary and advanced-statistics tabs, all ribbon
					// links disabled, no alert count.
					summaryTab = true;
					advanceStaticsTab = true;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					summaryBean.setSource("../ldgroup/LDGroupSummary.xhtml");
					advanceStaticsBean.setSource("../advancedstats/AdvancedStats.xhtml");
					// Disabling all the ribbon links
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();
				} else if (type.equalsIgnoreCase("PhysicalDevices")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Physical-devices group node: summary tab only; the group summary's device
					// list is emptied so the previous group's devices do not show.
					summaryTab = true;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					summaryBean.setSource("../pdGroup/PhysicalDeviceGroupSummary.xhtml");
					// The bean is fetched as Object and cast only after the null check, so a
					// missing bean only logs.
					Object dGroupSummaryBean = BackingBean.getBackingBean("physicalDeviceGroupSummaryBean");
					if (dGroupSummaryBean != null) {
						PhysicalDeviceGroupSummaryBean physicalDeviceGroupSummaryBean = (PhysicalDeviceGroupSummaryBean) dGroupSummaryBean;
						if (physicalDeviceGroupSummaryBean.getPhysicalDeviceList() != null
								&& physicalDeviceGroupSummaryBean.getPhysicalDeviceList().size() > 0) {
							physicalDeviceGroupSummaryBean.clearPhysicalDeviceList();
						}
					} else {
						LOGGER.error("physicalDeviceGroupSummaryBean is null");
					}
					// Disabling all the ribbon links
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();

				} else if (type.equalsIgnoreCase("Connectors")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Connector node: summary tab only. Only the controller ribbon gets a disabled
					// reason; the system ribbon is disabled before the connector summary bean is
					// loaded and the other four after it.
					summaryTab = true;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					summaryBean.setSource("../connector/ConnectorSummary.xhtml");

					sysRibbonBean.disableAllLinks();

					ctrlRibbonBean.assignDisabledReason(selectedNode);
					ConnectorHelper connectorHelper = null;
					connectorHelper = (ConnectorHelper) ((Node) selectedNode.getData()).getHelper();
					// This lookup uses a bean name starting with a capital letter, unlike the
					// other lookups; the name must match exactly.
					ConnectorSummaryBean connectorSummaryBean = (ConnectorSummaryBean) BackingBean
							.getBackingBean("ConnectorSummaryBean");
					if (connectorSummaryBean != null) {
						connectorSummaryBean.setConnectorHelper(connectorHelper);
						connectorSummaryBean.getHelper().initProperties((Node) selectedNode.getData());
						connectorSummaryBean.getHelper().initProps();
					} else {
						LOGGER.error("connectorSummaryBean is null");
					}
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();
					// The connector's raid object must be a SASConnector; it decides the connector
					// tab icon.
					SASConnector connector = (SASConnector) ((Node) selectedNode.getData()).getRaidObject();
					setConnectorTabIcon(connector);
				} else if (type.equalsIgnoreCase("Enclosure")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Enclosure node: summary, resource, slots and event tabs; with feature 203 on
					// its adapter, the badge counts the enclosure's alerts plus those of the
					// drives located in it.
					summaryTab = true;
					advanceStaticsTab = false;
					resourceTab = true;
					slotsTab = true;
					propertyTab = false;
					eventTab = true;
					smartTab = false;
					connectorsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					summaryBean.setSource("../enclosure/EnclosureSummary.xhtml");
					resourceBean.setSource("../enclosure/EnclosureResource.xhtml");
					slotsBean.setSource("../enclosure/EnclosureSlots.xhtml");
					evtBean.setSource("../event/EventTabView.xhtml");

					EnclosureHelper enclosureHelper = null;
					enclosureHelper = (EnclosureHelper) ((Node) selectedNode.getData()).getHelper();
					EnclosureSlotsBean enclosureSlotsBean = (EnclosureSlotsBean) BackingBean
							.getBackingBean("enclosureSlotsBean");
					EnclosureSummaryBean enclosureSummaryBean = (EnclosureSummaryBean) BackingBean
							.getBackingBean("enclosureSummaryBean");
					// This cast runs before any bean null check, so the node's raid object must be
					// an SESEnclosureDevice.
					SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) ((Node) selectedNode.getData()).getRaidObject();
					if (enclosureSummaryBean != null) {
						enclosureSummaryBean.setEnclosureHelper(enclosureHelper);
						enclosureSummaryBean.getHelper().initProps();
						// The slots list is cleared only when the summary bean exists as well.
						if (enclosureSlotsBean != null) {
							if (enclosureSlotsBean.getPhysicalDeviceList() != null
									&& enclosureSlotsBean.getPhysicalDeviceList().size() > 0) {
								enclosureSlotsBean.clearPhysicalDeviceList();
							}
						}
					} else {
						LOGGER.error("enclosureSummaryBean is null");
					}

					// Disabling all the ribbon links
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();

					// Drive alerts count only for drives from the adapter's collection filtered
					// with PhysicalDeviceTypeFilter(0) whose enclosure ID equals this enclosure's
					// and whose connector name matches ignoring case. For example, enclosure
					// alerts [1, 1] and one matching drive with [3] give warning 2, critical 1,
					// total 3; a drive with the same enclosure ID on another connector adds
					// nothing.
					if (sesEnclosureDevice.getAdapter().supports(203)) {
						List<DeviceAlerts> sesEnclosureDeviceList = Collections
								.list(sesEnclosureDevice.getDeviceAlerts());
						deviceAlertInformationCount = 0;
						for (DeviceAlerts deviceAlert : sesEnclosureDeviceList) {
							if (deviceAlert.getDeviceAlertLevel() == 0)
								deviceAlertInformationCount++;
						}
						deviceAlertWarningCount = 0;
						for (DeviceAlerts deviceAlert : sesEnclosureDeviceList) {
							if (deviceAlert.getDeviceAlertLevel() == 1)
								deviceAlertWarningCount++;
						}
						deviceAlertCriticalCount = 0;
						for (DeviceAlerts deviceAlert : sesEnclosureDeviceList) {
							if (deviceAlert.getDeviceAlertLevel() == 2
									|| deviceAlert.getDeviceAlertLevel() == 3)
								deviceAlertCriticalCount++;
						}
						Vector<CcodeHardDrive> ccodeHardDrives = ((Vector<CcodeHardDrive>) sesEnclosureDevice.getAdapter()
								.getPhysicalDeviceCollection(
										new PhysicalDeviceTypeFilter(0)));

						for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
							if (ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID() && ccodeHardDrive
									.getConnectorName().equalsIgnoreCase(sesEnclosureDevice.getConnectorName())) {
								List<DeviceAlerts> ccodeHardDriveList = Collections.list(ccodeHardDrive.getDeviceAlerts());
								for (DeviceAlerts deviceAlert : ccodeHardDriveList) {
									if (deviceAlert.getDeviceAlertLevel() == 0)
										deviceAlertInformationCount++;
								}
								for (DeviceAlerts deviceAlert : ccodeHardDriveList) {
									if (deviceAlert.getDeviceAlertLevel() == 1)
										deviceAlertWarningCount++;
								}
								for (DeviceAlerts deviceAlert : ccodeHardDriveList) {
									if (deviceAlert.getDeviceAlertLevel() == 2
											|| deviceAlert.getDeviceAlertLevel() == 3)
										deviceAlertCriticalCount++;
								}
							}
						}
						// The enclosure tab icon is set only with feature 203.
						setEnclosureTabIcon();
					}
					// Without feature 203 no counting runs, so the total is 0.
					int deviceAlertCount = deviceAlertInformationCount + deviceAlertWarningCount
							+ deviceAlertCriticalCount;
					setDeviceAlertCount(deviceAlertCount);
				} else if (type.equals("virtualSGPIO")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Virtual SGPIO node, matched by exact case: summary tab only, with every
					// ribbon link disabled.
					summaryTab = true;
					advanceStaticsTab = false;
					resourceTab = false;
					slotsTab = false;
					propertyTab = false;
					eventTab = false;
					smartTab = false;
					connectorsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					summaryBean.setSource("../virtualsgpio/VirtualSGPIOSummary.xhtml");

					// Disabling all the ribbon links
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();

				} else if (type.equalsIgnoreCase("vdisks")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// The raid object must be a CcodeLogicalDrive; its adapter answers every
					// feature check in this branch.
					CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) selectedNode.getData()).getRaidObject();
					// Logical drive node: summary, advanced-statistics, event and resource tabs;
					// the ribbons depend on feature 203, the maxCache flag and the parent node's
					// type.
					summaryTab = true;
					advanceStaticsTab = true;
					propertyTab = false;
					eventTab = true;
					resourceTab = true;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					// Same level buckets as the controller branch, over this drive's own alerts
					// only.
					if (lDrive.getAdapter().supports(203)) {
						List<DeviceAlerts> ccodeLogicalDeviceList = Collections.list(lDrive.getDeviceAlerts());
						deviceAlertInformationCount = 0;
						for (DeviceAlerts deviceAlert : ccodeLogicalDeviceList) {
							if (deviceAlert.getDeviceAlertLevel() == 0)
								deviceAlertInformationCount++;
						}
						deviceAlertWarningCount = 0;
						for (DeviceAlerts deviceAlert : ccodeLogicalDeviceList) {
							if (deviceAlert.getDeviceAlertLevel() == 1)
								deviceAlertWarningCount++;
						}
						deviceAlertCriticalCount = 0;
						for (DeviceAlerts deviceAlert : ccodeLogicalDeviceList) {
							if (deviceAlert.getDeviceAlertLevel() == 2
									|| deviceAlert.getDeviceAlertLevel() == 3)
								deviceAlertCriticalCount++;
						}
					}
					// A maxCache drive gets the maxCache summary and has setDisableLinks called on
					// the maxCache ribbon with false; any other drive uses the logical disk
					// summary.
					if (lDrive.isMaxCache()) {
						summaryBean.setSource("../maxcache/MaxCacheDisplaySummary.xhtml");
						maxcacheRibbonBean.setDisableLinks(false, ((Node) selectedNode.getData()).getRaidObject());
					} else {
						summaryBean.setSource("../ldisk/LogicalDiskSummary.xhtml");

						// Features 203 and 209 together give the maxCache ribbon a disabled
						// reason, and a drive of type "Cache" (any case) also renames the
						// advanced-statistics tab. Lacking either feature, the maxCache ribbon
						// gets setDisableLinks with true.
						if (lDrive.getAdapter().supports(203)
								&& lDrive.getAdapter().supports(209)) {

							maxcacheRibbonBean.assignDisabledReason(selectedNode);
							if (lDrive.getDriveType().equalsIgnoreCase("Cache")) {
								setTabName(MaxviewUtil.getMsgNls().getString("cacheStatistics"));
							}

						} else {
							maxcacheRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						}
					}
					resourceBean.setSource("../ldisk/LogicalDiskResource.xhtml");
					evtBean.setSource("../event/EventTabView.xhtml");
					advanceStaticsBean.setSource("../advancedstats/AdvancedStats.xhtml");

					if (lDrive.getAdapter().supports(203)) {
						sysRibbonBean.assignDisabledReason(selectedNode);
						ctrlRibbonBean.assignDisabledReason(selectedNode);
					} else {
						sysRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						ctrlRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					}
					// Under feature 203 both paths assign a disabled reason, so the parent type
					// only matters without it: false is passed when the parent is a LogicalDevices
					// or Array node, true otherwise.
					if (selectedNode.getParent().getType().equalsIgnoreCase("LogicalDevices")
							|| selectedNode.getParent().getType().equalsIgnoreCase("Array")) {
						if (lDrive.getAdapter().supports(203)) {
							ldRibbonBean.assignDisabledReason(selectedNode);
						} else {
							ldRibbonBean.setDisableLinks(false, ((Node) selectedNode.getData()).getRaidObject());
						}
					} else {
						if (lDrive.getAdapter().supports(203)) {
							ldRibbonBean.assignDisabledReason(selectedNode);
						} else {
							ldRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						}
					}
					if (lDrive.getAdapter().supports(203)) {
						pdRibbonBean.assignDisabledReason(selectedNode);
					} else {
						pdRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					}
					LDiskHelper lDiskHelper = null;
					lDiskHelper = (LDiskHelper) ((Node) selectedNode.getData()).getHelper();
					// The logical disk summary bean gets this drive's helper, then initProperties
					// loads its values.
					LdiskSummaryBean ldiskSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");
					ldiskSummaryBean.setLogicalDeviceHelper(lDiskHelper);
					ldiskSummaryBean.getHelper().initProperties();

					if (lDrive.getAdapter().supports(203)) {
						arrayRibbonBean.assignDisabledReason(selectedNode);

					} else {
						arrayRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					}
					// Server name reached through the drive's adapter and its RaidSystem.
					serverName = ((CcodeLogicalDrive) ((Node) selectedNode.getData()).getRaidObject()).getAdapter()
							.getRaidSystem().getServerName();
					// The summary warning icon is always set; the logical-device tab icon only
					// with feature 203.
					setLogicalSummaryTabWarningIcon();
					if (lDrive.getAdapter().supports(203)) {
						setLogicalDeviceTabIcon();
					}
					int deviceAlertCount = deviceAlertInformationCount + deviceAlertWarningCount
							+ deviceAlertCriticalCount;
					setDeviceAlertCount(deviceAlertCount);
				} else if (type.equals("RaidVolume")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// RAID volume node, matched by exact case: summary, resource and event tabs,
					// no alert counting and no feature check. setDisableLinks gets false only for
					// the logical-device ribbon, and only when the parent type is exactly
					// "LogicalDevices".
					summaryTab = true;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = true;
					resourceTab = true;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					summaryBean.setSource("../ldisk/RaidVolumeSummary.xhtml");
					resourceBean.setSource("../ldisk/RaidVolumeResource.xhtml");
					evtBean.setSource("../event/EventTabView.xhtml");
					sysRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					ctrlRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());

					if (selectedNode.getParent().getType().equals("LogicalDevices")) {
						ldRibbonBean.setDisableLinks(false, ((Node) selectedNode.getData()).getRaidObject());
					} else {
						ldRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					}
					pdRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					maxcacheRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					arrayRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					serverName = ((CcodeRaidVolume) ((Node) selectedNode.getData()).getRaidObject()).getAdapter()
							.getRaidSystem().getServerName();
					// No helper is handed to this bean; initProperties runs on the helper it
					// already holds.
					RaidVolumeSummaryBean raidVolumeSummaryBean = (RaidVolumeSummaryBean) BackingBean
							.getBackingBean("raidVolumeSummaryBean");
					raidVolumeSummaryBean.getHelper().initProperties();
				} else if (type.equalsIgnoreCase("pdisks")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Physical drive node: the tab set depends on the drive's state, its interface
					// type and the adapter's SMART-statistics support.
					summaryTab = true;
					advanceStaticsTab = true;
					propertyTab = false;
					eventTab = true;
					resourceTab = true;
					smartTab = true;
					connectorsTab = false;
					setEncryptionTab(false);
					slotsTab = false;
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					PDiskHelper pDiskHelper = null;
					pDiskHelper = (PDiskHelper) ((Node) selectedNode.getData()).getHelper();
					PdiskSummaryBean pdiskSummaryBean = (PdiskSummaryBean) BackingBean.getBackingBean("pdiskSummaryBean");
					pdiskSummaryBean.setPhysicalDeviceHelper(pDiskHelper);
					pdiskSummaryBean.getHelper().initProperties();

					// The raid object must be a CcodeHardDrive; its alerts use the same level
					// buckets as the controller branch.
					CcodeHardDrive drive = (CcodeHardDrive) ((Node) selectedNode.getData()).getRaidObject();
					if (drive.getAdapter().supports(203)) {
						List<DeviceAlerts> ccodeHardDriveList = Collections.list(drive.getDeviceAlerts());
						deviceAlertInformationCount = 0;
						for (DeviceAlerts deviceAlert : ccodeHardDriveList) {
							if (deviceAlert.getDeviceAlertLevel() == 0)
								deviceAlertInformationCount++;
						}
						deviceAlertWarningCount = 0;
						for (DeviceAlerts deviceAlert : ccodeHardDriveList) {
							if (deviceAlert.getDeviceAlertLevel() == 1)
								deviceAlertWarningCount++;
						}
						deviceAlertCriticalCount = 0;
						for (DeviceAlerts deviceAlert : ccodeHardDriveList) {
							if (deviceAlert.getDeviceAlertLevel() == 2
									|| deviceAlert.getDeviceAlertLevel() == 3)
								deviceAlertCriticalCount++;
						}
						// Under feature 203 a drive in state 8 hides the error-counter tab, and
						// the advanced-statistics tab shows only when the adapter has at least one
						// logical drive, replacing the true set above. Without 203 the
						// error-counter tab stays hidden and advanced statistics stays shown.
						if (drive.getState() == 8) {
							setErrorCounterTab(false);
						} else {
							setErrorCounterTab(true);
						}
						if (((CcodeAdapter) drive.getAdapter()).getLogicalDriveCollection(null).size() > 0) {
							setAdvanceStaticsTab(true);
						} else {
							setAdvanceStaticsTab(false);
						}
					}
					// Outside the feature check, state 8 also hides the SMART tab; every other
					// state shows it.
					if (drive.getState() == 8) {
						setSmartTab(false);
					} else {
						setSmartTab(true);
					}
					// disablePropTab is false only for interface type 2 on an adapter with SMART
					// statistics and a drive that has SMART data; every other drive gets that tab
					// disabled.
					if (drive.getInterfaceType() == 2
							&& ((CcodeAdapter) drive.getAdapter()).isSmartStatsSupported()
							&& drive.getSmartStatsInfo() != null) {
						disablePropTab = false;
					} else {
						disablePropTab = true;
					}

					// node changed: select the first tab again
					if (nodeChanged) {
						setTabIndexSelected(0);
					}

					summaryBean.setSource("../pdisk/PhysicalDiskSummary.xhtml");

					// The SMART page depends on the interface: type 2 gets one page and type 5
					// another, both only with adapter SMART-statistics support; in any other case
					// smartBean keeps the source it already had.
					if (drive.getInterfaceType() == 2
							&& ((CcodeAdapter) drive.getAdapter()).isSmartStatsSupported()) {
						smartBean.setSource("../pdisk/PhysicalDiskProperty.xhtml");
					} else if (drive.getInterfaceType() == 5
							&& ((CcodeAdapter) drive.getAdapter()).isSmartStatsSupported()) {
						smartBean.setSource("../pdisk/SASPhysicalDiskProperty.xhtml");
					}

					resourceBean.setSource("../pdisk/PhysicalDiskResource.xhtml");
					evtBean.setSource("../event/EventTabView.xhtml");
					advanceStaticsBean.setSource("../advancedstats/AdvancedStats.xhtml");

					// With feature 203 every ribbon gets a disabled reason; without it
					// setDisableLinks gets false only for the physical-device ribbon.
					if (drive.getAdapter().supports(203)) {
						sysRibbonBean.assignDisabledReason(selectedNode);
						ctrlRibbonBean.assignDisabledReason(selectedNode);
						ldRibbonBean.assignDisabledReason(selectedNode);
						pdRibbonBean.assignDisabledReason(selectedNode);
						maxcacheRibbonBean.assignDisabledReason(selectedNode);
						arrayRibbonBean.assignDisabledReason(selectedNode);
					} else {
						sysRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						ctrlRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						ldRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						pdRibbonBean.setDisableLinks(false, ((Node) selectedNode.getData()).getRaidObject());
						maxcacheRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
						arrayRibbonBean.setDisableLinks(true, ((Node) selectedNode.getData()).getRaidObject());
					}
					serverName = ((CcodeHardDrive) ((Node) selectedNode.getData()).getRaidObject()).getAdapter()
							.getRaidSystem().getServerName();
					// The summary warning icon is always set; the physical-device tab icon only
					// with feature 203.
					setPhysicalSummaryTabWarningIcon();
					if (drive.getAdapter().supports(203)) {
						setPhysicalDeviceTabIcon();
					}
					int deviceAlertCount = deviceAlertInformationCount + deviceAlertWarningCount
							+ deviceAlertCriticalCount;
					setDeviceAlertCount(deviceAlertCount);

				} else if (type.equalsIgnoreCase("non-dasd")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Non-DASD device: summary tab only and every ribbon link disabled; its
					// summary bean is bound to the node's OtherDeviceHelper and initialized.
					summaryTab = true;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					errorCounterTab = false;
					setEncryptionTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);

					summaryBean.setSource("../pdisk/OtherDeviceSummary.xhtml");
					// Disabling all the ribbon links
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();
					OtherDeviceHelper otherDeviceHelper = null;
					otherDeviceHelper = (OtherDeviceHelper) ((Node) selectedNode.getData()).getHelper();
					OtherDeviceSummaryBean otherDeviceSummaryBean = (OtherDeviceSummaryBean) BackingBean
							.getBackingBean("otherDeviceSummaryBean");
					otherDeviceSummaryBean.setOtherDeviceHelper(otherDeviceHelper);
					otherDeviceSummaryBean.getHelper().initProperties();

				} else if (type.equalsIgnoreCase("Array")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Array node: summary, resource and event tabs. Its alert count covers the
					// array's own alerts plus those of every logical drive it holds, with no
					// feature 203 check.
					summaryTab = true;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = true;
					resourceTab = true;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					errorCounterTab = false;
					setEncryptionTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					summaryBean.setSource("../array/ArraySummary.xhtml");
					resourceBean.setSource("../array/ArrayResource.xhtml");
					evtBean.setSource("../event/EventTabView.xhtml");
					sysRibbonBean.assignDisabledReason(selectedNode);
					ctrlRibbonBean.assignDisabledReason(selectedNode);
					ldRibbonBean.assignDisabledReason(selectedNode);
					pdRibbonBean.assignDisabledReason(selectedNode);
					maxcacheRibbonBean.assignDisabledReason(selectedNode);
					serverName = ((CcodeArray) ((Node) selectedNode.getData()).getRaidObject()).getAdapter()
							.getRaidSystem().getServerName();
					arrayRibbonBean.assignDisabledReason(selectedNode);
					ArrayHelper arrayHelper = null;
					arrayHelper = (ArrayHelper) ((Node) selectedNode.getData()).getHelper();
					ArraySummaryBean arraySummaryBean = (ArraySummaryBean) BackingBean.getBackingBean("arraySummaryBean");
					// The summary bean is bound and initialized before the array tab icon is set.
					arraySummaryBean.setArrayHelper(arrayHelper);
					arraySummaryBean.getHelper().initProperties();
					setArrayTabIcon();
					CcodeArray ccodeArray = (CcodeArray) ((Node) selectedNode.getData()).getRaidObject();
					List<DeviceAlerts> ccodeArrayList = Collections.list(ccodeArray.getDeviceAlerts());
					deviceAlertInformationCount = 0;
					for (DeviceAlerts deviceAlert : ccodeArrayList) {
						if (deviceAlert.getDeviceAlertLevel() == 0)
							deviceAlertInformationCount++;
					}
					deviceAlertWarningCount = 0;
					for (DeviceAlerts deviceAlert : ccodeArrayList) {
						if (deviceAlert.getDeviceAlertLevel() == 1)
							deviceAlertWarningCount++;
					}

					deviceAlertCriticalCount = 0;
					for (DeviceAlerts deviceAlert : ccodeArrayList) {
						if (deviceAlert.getDeviceAlertLevel() == 2
								|| deviceAlert.getDeviceAlertLevel() == 3)
							deviceAlertCriticalCount++;
					}
					// For example, array alerts [0] and two drives with [2] and [1, 1] give
					// information 1, warning 2, critical 1, a total of 4 and, at the end, the
					// first overlay color.
					Vector<CcodeLogicalDrive> ccodeLogicalDrives = ccodeArray.getLogicalDriveCollection(null);
					for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDrives) {
						List<DeviceAlerts> ccodeLogicalDriveList = Collections.list(ccodeLogicalDrive.getDeviceAlerts());
						for (DeviceAlerts deviceAlert : ccodeLogicalDriveList) {
							if (deviceAlert.getDeviceAlertLevel() == 0)
								deviceAlertInformationCount++;
						}
						for (DeviceAlerts deviceAlert : ccodeLogicalDriveList) {
							if (deviceAlert.getDeviceAlertLevel() == 1)
								deviceAlertWarningCount++;
						}
						for (DeviceAlerts deviceAlert : ccodeLogicalDriveList) {
							if (deviceAlert.getDeviceAlertLevel() == 2
									|| deviceAlert.getDeviceAlertLevel() == 3)
								deviceAlertCriticalCount++;
						}
					}

					int deviceAlertCount = deviceAlertInformationCount + deviceAlertWarningCount
							+ deviceAlertCriticalCount;
					setDeviceAlertCount(deviceAlertCount);
				} else if ("Arrays".equalsIgnoreCase(type)) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Arrays group node: the summary tab is replaced by arrays and logical-devices
					// tabs. Disabled reasons are assigned first and disableAllLinks runs after
					// them on every ribbon.
					summaryTab = false;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					errorCounterTab = false;
					setEncryptionTab(false);
					setArraysTab(true);
					setLogicalDevicesTab(true);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					sysRibbonBean.assignDisabledReason(selectedNode);
					ctrlRibbonBean.assignDisabledReason(selectedNode);
					ldRibbonBean.assignDisabledReason(selectedNode);
					pdRibbonBean.assignDisabledReason(selectedNode);
					maxcacheRibbonBean.assignDisabledReason(selectedNode);
					arrayRibbonBean.assignDisabledReason(selectedNode);
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();
				} else if (type.equalsIgnoreCase("otherdevice")) {
					// Clearing the disabled reasons of all ribbons.
					sysRibbonBean.setAllDisabledReasonAsEmpty();
					ctrlRibbonBean.setAllDisabledReasonAsEmpty();
					arrayRibbonBean.setAllDisabledReasonAsEmpty();
					ldRibbonBean.setAllDisabledReasonAsEmpty();
					pdRibbonBean.setAllDisabledReasonAsEmpty();
					maxcacheRibbonBean.setAllDisabledReasonAsEmpty();

					// Other-devices group node: summary tab only, with every ribbon link disabled.
					summaryTab = true;
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = false;
					resourceTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					errorCounterTab = false;
					setEncryptionTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					summaryBean.setSource("../pdisk/OtherDevicesGroupNode.xhtml");
					// Disabling all the ribbon links
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();

				}

				// The ribbons log their reasons for the final state of this selection, only when
				// the agent parameter enables disabled reasons.
				if (JCRMUtil.getAgentParameters().isEnableDisabledReason()) {
					sysRibbonBean.logDisabledReasons();
					ctrlRibbonBean.logDisabledReasons();
					arrayRibbonBean.logDisabledReasons();
					ldRibbonBean.logDisabledReasons();
					pdRibbonBean.logDisabledReasons();
					maxcacheRibbonBean.logDisabledReasons();
				}
				// Only branches that set a positive count reach this tail.
				if (getDeviceAlertCount() > 0) {
					// Showing the device alert output panel.
					JCRMUtil.getAgentParameters();
					// The browser panel is shown when device alerts are enabled or on the
					// simulator; the badge itself is marked for rendering either way.
					if (JCRMAgentParameters.isEnableDeviceAlert() || JCRMAgentParameters.isSimulator()) {
						PrimeFaces.current().executeScript("showDeviceAlertOutputPanel()");
					}
					setRenderDeviceAlert(true);
					// The color uses the local counts from this call: any critical alert picks the
					// first color, warnings without criticals the second, otherwise (information
					// only) the third. Counts of 3, 0, 0 give the third; counts of 0, 1, 1 give
					// the first.
					if (deviceAlertCriticalCount > 0) {
						setShowDeviceAlertOverlayColor("#aa191e");
					} else if ((deviceAlertCriticalCount == 0) && deviceAlertWarningCount > 0) {
						setShowDeviceAlertOverlayColor("#f26921");
					} else {
						setShowDeviceAlertOverlayColor("#3498db");
					}
				}
				// Disabling the ribbon links when a host is disconnected.
				GUIDataModel guiDataModel = GUIDataModel.getInstance();
				if (guiDataModel.getDisconnectedHosts().contains(serverName)) {
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
				}

			}
		}
	}

}
