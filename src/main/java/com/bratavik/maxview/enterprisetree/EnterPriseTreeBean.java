package com.bratavik.maxview.enterprisetree;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.advancedstats.AdvancedStatsBean;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.NavigationNode;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.home.HomeRibbonBean;
import com.bratavik.maxview.login.LoginBean;
import com.bratavik.maxview.main.MainBean;
import com.bratavik.maxview.pdisk.PDiskPropBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.virtualpool.VirtualPoolRibbonBean;
import com.bratavik.maxview.virtualvolume.VirtualVolumeRibbonBean;
import com.bratavik.maxview.wizard.WizardBean;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.primefaces.PrimeFaces;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.array.ArraySummaryBean;
import com.bratavik.maxview.event.EventPanBean;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SerializablePermission;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipFile;
import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.NodeExpandEvent;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.event.TabChangeEvent;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerPropBean;
import com.bratavik.maxview.controller.ControllerSummaryBean;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enclosure.EnclosureSummaryBean;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.pdisk.PdiskSummaryBean;
import com.bratavik.maxview.system.Property;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.bratavik.maxview.array.ArrayRibbonBean;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.connector.ConnectorSummaryBean;
import com.bratavik.maxview.connectors.ConnectorsBean;
import com.bratavik.maxview.controller.ControllerResourceBean;
import com.bratavik.maxview.controller.CtrlRibbonBean;
import com.bratavik.maxview.enclosure.EnclosureSlotsBean;
import com.bratavik.maxview.encryption.EncryptionBean;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.event.EventBean;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.ldisk.LDRibbonBean;
import com.bratavik.maxview.ldisk.RaidVolumeSummaryBean;
import com.bratavik.maxview.maxcache.MaxCacheRibbonBean;
import com.bratavik.maxview.pdgroup.PhysicalDeviceGroupSummaryBean;
import com.bratavik.maxview.pdisk.OtherDeviceHelper;
import com.bratavik.maxview.pdisk.OtherDeviceSummaryBean;
import com.bratavik.maxview.pdisk.PDRibbonBean;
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
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.bratavik.maxview.system.savearchieve.SaveArchieveDialogBean;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Backing bean for the enterprise tree. Covers node lookup and mapping, tab
 * selection state, device alert counters, and initialization of the tree.
 */
public class EnterPriseTreeBean {
	private TreeNode root;
	private boolean propertyTab;
	private boolean smartTab;
	private boolean eventTab;
	private boolean summaryTab;
	private boolean resourceTab;
	private boolean encryptionTab;
	private boolean errorCounterTab;
	/**
	 * Index of the tab shown for the selected node; getTabIndexSelected may reset it to 0 for
	 * nodes of type "enter".
	 */
	private int tabIndexSelected = 0;
	private boolean tabIndexFixed;
	private TreeNode selectedNode;
	/**
	 * Id-to-node index filled by createIdTreeNodeMap and expandInitialTreeNodes and read by
	 * getTreeNode; it belongs to this instance, and a later node with the same id replaces the
	 * earlier one.
	 */
	private HashMap<String, TreeNode> map = new HashMap<String, TreeNode>();
	/**
	 * Index in the back list of the entry left by the last navigation; the constructor sets it to
	 * -1 for "none", and addToPrevNavigationNodeList updates it.
	 */
	private static int previousNodePosition;
	private static int nextNodePosition;

	private static Date NODE_SELECTION_TIME = new Date();

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Advances the stream to the first entry whose name contains the given name.
	 *
	 * @return the stream positioned at that entry, or null if no entry matches
	 */
	public static ZipInputStream findNestedZipEntry(ZipInputStream zipInputStream, String name) throws IOException {
		// The stream is advanced in place, so entries skipped here cannot be read again; the name
		// test is a substring match, and the first match wins.
		ZipEntry zipEntry = null;
		while ((zipEntry = zipInputStream.getNextEntry()) != null) {
			if (zipEntry.getName().contains(name)) {
				// The caller reads the matched entry's bytes from this same stream, which now sits
				// at the start of that entry.
				return zipInputStream;
			}
		}
		// Reached only after every entry was consumed, so the stream is exhausted at this point.
		return null;
	}

	public static int getNextNodePosition() {
		return nextNodePosition;
	}

	public static int getPreviousNodePosition() {
		return previousNodePosition;
	}

	public static void setNextNodePosition(int nextNodePosition) {
		EnterPriseTreeBean.nextNodePosition = nextNodePosition;
	}

	public static void setPreviousNodePosition(int previousNodePosition) {
		EnterPriseTreeBean.previousNodePosition = previousNodePosition;
	}

	/**
	 * Starts true, unlike the other disable flags, which start false.
	 */
	private boolean disableLink = true;
	private boolean disablePropTab = false;
	private boolean disableResourceTab = false;
	private boolean disableSmartTab = false;
	private boolean disableConnectorsTab = false;
	private boolean disableEventTab = false;
	private boolean disablePanelsSlotTab = false;
	private boolean disableEncryptionTab = false;
	private boolean disableErrorCounterTab = false;
	private HomeRibbonBean homeRibbonBean;

	/**
	 * Back history; init always leaves one entry (the selected node, tab 0), which
	 * addToPrevNavigationNodeList relies on when it reads the last element.
	 */
	private List<NavigationNode> prevNavigationNodeList = new ArrayList<NavigationNode>();
	private List<NavigationNode> nextNavigationNodeList = new ArrayList<NavigationNode>();
	private boolean connectorsTab;
	private boolean slotsTab;
	private boolean arraysTab;
	private boolean logicalDevicesTab;
	/**
	 * Looked up once, when the bean is constructed, not on each use.
	 */
	private LoginBean loginBean = (LoginBean) BackingBean.getBackingBean("loginBean");
	private boolean advanceStaticsTab;
	private boolean disableAdvancedStaticTab;
	private String currentTabName;
	private String tabName;
	private boolean cacheArraysTab;
	private boolean cacheLogicalDevicesTab;
	private boolean interactiveToolTipsEnabled;

	private int deviceAlertCount;
	private List<String> informationalMessageList = new ArrayList<>();
	private List<String> warningMessageList = new ArrayList<>();
	private List<String> criticalMessageList = new ArrayList<>();
	private boolean renderInformationalAlertMessage;
	private boolean renderWarningAlertMessage;
	private boolean renderCriticalAlertMessage;
	private boolean renderDeviceAlert;
	private String showDeviceAlertOverlayColor;
	private int deviceAlertInformationCount;
	private int deviceAlertWarningCount;
	private int deviceAlertCriticalCount;
	private List<DeviceAlerts> deviceAlertList = new ArrayList<DeviceAlerts>();
	private boolean advancedPropertyTab;
	private boolean failedIconNode;
	private boolean warningIconNode;
	private boolean renderUARTTab;
	private boolean renderADUReportTab;
	private String aduReport;

	private List<String> uartLogList = new ArrayList<>();
	private boolean renderUARTConsoleTab;
	private boolean renderDisabledReason;
	private boolean renderPersonaTab;
	private boolean nodeChanged;

	public EnterPriseTreeBean() {
		// init runs before the static positions are reset, so any position change made during init
		// is overwritten with -1 here.
		init(GUIDataModel.getInstance().getManagedSystems());
		previousNodePosition = -1;
		nextNodePosition = -1;
	}



	public void addToNextNavigationNodeList(NavigationNode navigationNode) {
		this.nextNavigationNodeList.add(navigationNode);
	}

	public void addToPrevNavigationNodeList(NavigationNode treeNode) {
		// Compares the node selected now with the last history entry, so selecting the same node
		// again adds no duplicate entry; the back list must not be empty or get(size - 1) throws.
		Node newNode = (Node) this.selectedNode.getData();
		Node currentNode = (Node) this.prevNavigationNodeList.get(prevNavigationNodeList.size() - 1).getNode().getData();

		if (!newNode.getId().equals(currentNode.getId())) {
			// Example: with 3 entries and a different node selected, previousNodePosition becomes
			// 2, entry 2 records the current tab index so it can be restored later, and the list
			// grows to 4.
			previousNodePosition = this.prevNavigationNodeList.size() - 1;
			if (previousNodePosition >= 0) {
				NavigationNode currentNavigationNode = this.prevNavigationNodeList.get(previousNodePosition);
				currentNavigationNode.setTabPosition(getTabIndexSelected());
			}
			this.prevNavigationNodeList.add(treeNode);
		}

	}

	public void ccnPush() {
	}

	/**
	 * Depth-first walk that registers the node and every descendant in this bean's map under its
	 * Node id; a null or empty child list ends the recursion.
	 */
	private synchronized void createIdTreeNodeMap(TreeNode node) {

		LOGGER.debug("Inside the synchornized method createIdTreeNodeMap()");

		Node data = (Node) node.getData();
		map.put(data.getId(), node);
		List<TreeNode> children = node.getChildren();
		if (children != null && children.size() > 0) {
			for (int i = 0; i < children.size(); i++) {
				createIdTreeNodeMap(children.get(i));
			}
		}
	}

	/**
	 * Rebuilds the structure of guiNode under node: each child gets a new DefaultTreeNode with the
	 * same type and data, and passing node as the parent attaches it there, then the walk recurses
	 * into that child.
	 */
	private void createTree(TreeNode guiNode, TreeNode node) {

		if (guiNode != null && guiNode.getChildCount() > 0) {
			for (int i = 0; i < guiNode.getChildCount(); i++) {
				TreeNode childGUINode = (TreeNode) guiNode.getChildren().get(i);
				TreeNode childNode = new DefaultTreeNode(childGUINode.getType(), childGUINode.getData(), node);
				createTree(childGUINode, childNode);
			}
		}
	}

	/**
	 * Registers the given node, maps the whole subtree of each child, and expands each collapsed
	 * child together with its own children. Both the TreeNode flag and the Node nodeExpanded flag
	 * are set so they stay in step.
	 */
	private synchronized void expandInitialTreeNodes(TreeNode node) {

		LOGGER.debug("Inside the synchornized method expandInitialTreeNodes()");

		Node data = (Node) node.getData();
		map.put(data.getId(), node);
		List<TreeNode> rootNodechildren = node.getChildren();
		if (rootNodechildren != null && rootNodechildren.size() > 0) {
			for (int treeNodeLevel1 = 0; treeNodeLevel1 < rootNodechildren.size(); treeNodeLevel1++) {
				createIdTreeNodeMap(rootNodechildren.get(treeNodeLevel1));
				List<TreeNode> descendantsNode = rootNodechildren.get(treeNodeLevel1).getChildren();
				// Grandchildren are expanded only when their parent was still collapsed; the
				// children of a node that was already expanded are left as they are.
				if (!rootNodechildren.get(treeNodeLevel1).isExpanded()) {
					rootNodechildren.get(treeNodeLevel1).setExpanded(true);
					((Node) rootNodechildren.get(treeNodeLevel1).getData()).setNodeExpanded(true);
					for (int treeNodeLevel2 = 0; treeNodeLevel2 < descendantsNode.size(); treeNodeLevel2++) {
						if (!descendantsNode.get(treeNodeLevel2).isExpanded()) {
							descendantsNode.get(treeNodeLevel2).setExpanded(true);
							((Node) descendantsNode.get(treeNodeLevel2).getData()).setNodeExpanded(true);
						}
					}
				}
			}
		}
	}

	/**
	 * This method calls the getUpdatedSmartTable() method if the show/hide smart is
	 * selected through the context menu.
	 * 
	 * @param currentTab the name of the current tab
	 */
	public void fetchSmartData(String currentTab) {
		// The selected node is read from the bean registered as "treeBean", but
		// getUpdatedSmartTable below works on this instance's selectedNode.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean != null) {
			Node selectedTreeNode = ((Node) treeBean.getSelectedNode().getData());
			Object raidObject = selectedTreeNode.getRaidObject();
			if (raidObject instanceof CcodeHardDrive) {
				CcodeHardDrive drive = (CcodeHardDrive) raidObject;
				// The branches are tried in order and only for the "smart" tab on a hard drive. A
				// refresh happens when the adapter supports 203; when it supports neither 203 nor
				// 257; or when it supports 257 with poll setting 0. Otherwise, with 257, drive
				// state 130 refreshes unless the setting is 2 or 3, and any other state refreshes
				// unless it is 3.
				if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smart"))
						&& ((CcodeAdapter) (drive.getAdapter())).supports(203)) {
					this.getUpdatedSmartTable();
				} else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smart"))
						&& !((CcodeAdapter) (drive.getAdapter())).supports(203)
						&& !((CcodeAdapter) (drive.getAdapter())).supports(257)) {
					this.getUpdatedSmartTable();
				} else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smart"))
						&& ((CcodeAdapter) (drive.getAdapter())).supports(257)
						&& ((CcodeAdapter) (drive.getAdapter())).getSmartPollSetting() == 0) {
					this.getUpdatedSmartTable();
				} else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smart"))
						&& ((CcodeAdapter) (drive.getAdapter())).supports(257)) {
					// Example: adapter supports 257 but not 203, setting 2: state 130 gives no
					// refresh, while any other state does refresh.
					if (drive.getState() == 130) {
						if (((CcodeAdapter) (drive.getAdapter())).getSmartPollSetting() != 2
								&& ((CcodeAdapter) (drive.getAdapter())).getSmartPollSetting() != 3) {

							this.getUpdatedSmartTable();
						}
					} else if (((CcodeAdapter) (drive.getAdapter())).getSmartPollSetting() != 3) {
						this.getUpdatedSmartTable();
					}
				}
			}
		} else {
			LOGGER.error("treeBean is null");
		}
	}



	/**
	 * Each list getter below returns a read-only view, so callers cannot change the list but see
	 * later changes made by this bean.
	 */
	public String getAduReport() {
		return aduReport;
	}

	
	/**
	 * @return the criticalMessageList
	 */
	public List<String> getCriticalMessageList() {
		return Collections.unmodifiableList(criticalMessageList);
	}

	public String getCurrentTabName() {
		return currentTabName;
	}


	public int getDeviceAlertCount() {
		return deviceAlertCount;
	}

	/**
	 * @return the deviceAlertCriticalCount
	 */
	public int getDeviceAlertCriticalCount() {
		return deviceAlertCriticalCount;
	}

	/**
	 * @return the deviceAlertInformationCount
	 */
	public int getDeviceAlertInformationCount() {
		return deviceAlertInformationCount;
	}

	/**
	 * @return the deviceAlertList
	 */
	public List<DeviceAlerts> getDeviceAlertList() {
		return Collections.unmodifiableList(deviceAlertList);
	}

	/**
	 * @return the deviceAlertWarningCount
	 */
	public int getDeviceAlertWarningCount() {
		return deviceAlertWarningCount;
	}

	/**
	 * @return the informationalMessageList
	 */
	public List<String> getInformationalMessageList() {
		return Collections.unmodifiableList(informationalMessageList);
	}

	public List<NavigationNode> getNextNavigationNodeList() {
		return Collections.unmodifiableList(this.nextNavigationNodeList);
	}

	/***
	 * Method to handle open dialog and wizard when its parent tree node & selected
	 * tree node is not same
	 */
	private TreeNode getOpenedDialogOrWizardSelectedNode(TreeNode treeNode) {
		// Keeps the node a dialog or wizard was opened for, so a tree click made while it is open
		// does not change its target.
		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (dialogTemplateBean != null && dialogTemplateBean.isDialogOpened()
				&& dialogTemplateBean.getSelectedNode() != null
				&& !treeNode.equals(dialogTemplateBean.getSelectedNode())) {
			LOGGER.info("Selected node is changed when dialog is opened, assigning to original selected node");
			treeNode = dialogTemplateBean.getSelectedNode();
		}
		// Checked after the dialog, so when both are open with different nodes, the wizard's node
		// wins.
		if (wizardBean != null && wizardBean.isWizardOpened()
				&& wizardBean.getSelectedNode() != null
				&& !treeNode.equals(wizardBean.getSelectedNode())) {
			LOGGER.info("Selected node is changed when wizard is opened, assigning to original selected node");
			treeNode = wizardBean.getSelectedNode();
		}
		return treeNode;

	}

	public List<NavigationNode> getPrevNavigationNodeList() {
		return Collections.unmodifiableList(this.prevNavigationNodeList);
	}

	public boolean getpropertyTab() {
		return propertyTab;
	}

	public TreeNode getRoot() {
		// The root is wrapped as the data of a temporary DefaultTreeNode and read back at once, so
		// the caller gets the root object held in this bean.
		TreeNode copy = (DefaultTreeNode) new DefaultTreeNode(this.root).getData();
		return copy;
	}

	private TreeNode getRootNode(TreeNode node) {
		// Follows parent links up to the node that has no parent; a node with no parent is
		// returned as is.
		TreeNode rootNode = node.getParent();
		try {
			if (node.getParent() == null) {
				return node;
			} else {
				while (rootNode.getParent() != null) {
					rootNode = rootNode.getParent();
				}
			}
		} catch (StackOverflowError stackOverflowError) {
			LOGGER.error("StackOverflowError occured while fetching the root node for the enterprise tree node: "
					+ stackOverflowError.getMessage());
		}
		return rootNode;
	}

	public TreeNode getSelectedNode() {
		// Same wrap-and-read pattern as getRoot, giving back the selected node object itself.
		TreeNode copy = (DefaultTreeNode) new DefaultTreeNode(this.selectedNode).getData();
		return copy;
	}

	public String getShowDeviceAlertOverlayColor() {
		return showDeviceAlertOverlayColor;
	}

	/**
	 * @return the tabIndexSelected
	 */
	public int getTabIndexSelected() {
		// Nodes of type "enter" have fewer tabs: with the persona tab the highest valid index is
		// 2, without it 1. A larger index is reset to 0 and kept. Example: persona enabled and
		// index 3 gives 0, while index 2 is kept.
		if (JCRMAgentParameters.isEnablePersonaTab()) {
			if (this.selectedNode != null && this.selectedNode.getType().equalsIgnoreCase("enter") && tabIndexSelected > 2) {
				tabIndexSelected = 0;
			}
		} else {
			if (this.selectedNode != null && this.selectedNode.getType().equalsIgnoreCase("enter") && tabIndexSelected > 1) {
				tabIndexSelected = 0;
			}
		}
		return tabIndexSelected;
	}

	public String getTabName() {
		return tabName;
	}


	/**
	 * Returns null for an id that was never mapped, so callers must check the result.
	 */
	public synchronized TreeNode getTreeNode(String id) {
		if (map == null) {
			return null;
		}
		return (map.containsKey(id)) ? map.get(id) : null;
	}


	public List<String> getUartLogList() {
		return Collections.unmodifiableList(uartLogList);
	}

	/**
	 * This method sets the latest smart data to the smart tables, in case of any
	 * user refresh.
	 */
	public void getUpdatedSmartTable() {
		ServerCommunicator communicator = ServerCommunicator.getInstance();
		Node selectedTreeNode = (Node) selectedNode.getData();
		// Asks the server for fresh SMART data for the selected drive; a null result leaves the
		// disk property bean unchanged.
		CcodeHardDrive newSmartFilledDrive = communicator
				.getSmartStatsForSingleDrive((RaidObject) selectedTreeNode.getRaidObject());
		if (newSmartFilledDrive != null) {
			PDiskPropBean pdiskPropBean = (PDiskPropBean) BackingBean.getBackingBean("pdiskpropBean");
			if (pdiskPropBean != null) {
				pdiskPropBean.setHardDrive(newSmartFilledDrive);
			} else {
				LOGGER.error("Physical disk property bean is null");
			}
		}
		// Runs even when no new data arrived, and updates every component whose id ends in
		// "smartTable".
		PrimeFaces.current().ajax().update("@([id$=smartTable])");
	}


	public List<String> getWarningMessageList() {
		return Collections.unmodifiableList(warningMessageList);
	}


	/**
	 * This method hides the ajax dialog when expected response is not received from
	 * server after specified time period. 
	 */

	public void hideAjaxDialogWhenExpectedEventNotReceived() {
		FacesContext facesContext = null;
		ExternalContext extContext = null;
		try {
			facesContext = FacesContext.getCurrentInstance();
			if (facesContext != null) {
				extContext = facesContext.getExternalContext();
				if (extContext != null) {
					// A request with no parameters returns at once, with nothing logged.
					if (extContext.getRequestParameterMap() == null
							|| extContext.getRequestParameterMap().isEmpty()) {
						return;
					}
					// A missing parameter gives null, which Integer.parseInt rejects with
					// NumberFormatException, handled by the catch below.
					String waitingTimeToClose = extContext.getRequestParameterMap().get("waitingTime");

					MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");
					if (mainBean != null) {
						ZonedDateTime lastOperationPerformedTime = mainBean.getLastOperationPerformedTime();
						if (lastOperationPerformedTime != null) {
							long timeDifference = ChronoUnit.SECONDS.between(lastOperationPerformedTime,
									ZonedDateTime.now());
							// Both limits must be reached: at least 30 seconds since the last
							// operation and at least the requested wait. Example: 45 seconds
							// elapsed with waitingTime "40" closes the dialogs; with "60" it
							// waits.
							if (timeDifference >= 30 && timeDifference >= Integer.parseInt(waitingTimeToClose)) {
								PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
								PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
								
								// After closing the status dialogs, the client scripts refresh the
								// tree, alerts, property tab and task table, then restore the
								// default cursor.
								PrimeFaces.current().executeScript("updateEnterpriseTree()");
								PrimeFaces.current().executeScript("updateAlertFrmServer()");
								PrimeFaces.current().executeScript("updatePropertyTab()");
								PrimeFaces.current().executeScript("updateTaskTable()");
								PrimeFaces.current().executeScript("defaultCursor()");
							}

						} else {
							LOGGER.error("lastOperationPerformedTime is null");
						}
					} else {
						LOGGER.error("mainBean is null");
					}
				} else {
					LOGGER.error("facesContext is null");
				}
			}
		} catch (NumberFormatException | ClassCastException e) {
			LOGGER.error("Exception occured while closing the ajax dialog due to: ", e);
		}
	}

	/**
	 * Rebuilds the tree view from GUIDataModel. An empty root, or a root with no children, leaves
	 * the tab flags, selection and history untouched.
	 */
	public void init(ManagedSystems managedSystems) {
		try {


			AdvancedStatsBean advanceStatBean = (AdvancedStatsBean) BackingBean.getBackingBean("advancedStatsBean");
			setCurrentTabName("");

			if (advanceStatBean != null) {
				// The general tab of the advanced statistics view is hidden on every init.
				advanceStatBean.setRenderGeneralTab(false);
			} else {

				LOGGER.error("advancedStatsBean is null");
			}

			root = GUIDataModel.getInstance().getRoot();

			if (GUIDataModel.getInstance().getRoot() != null
					&& !GUIDataModel.getInstance().getRoot().getChildren().isEmpty()) {
				// Every init opens on the summary tab with the other content tabs off.
				summaryTab = true;
				propertyTab = false;
				eventTab = false;
				resourceTab = false;
				connectorsTab = false;
				slotsTab = false;
				advanceStaticsTab = false;
				setEncryptionTab(false);
				// If map is empty, create key-value pair of node id & tree node objects
				if (GUIDataModel.getInstance().getTreeNodeIDMap().isEmpty()) {
					if (selectedNode == null) {
						// Only on the first build is the first system node chosen, and only if
						// nothing is selected; it is selected and expanded in both flag sets.
						selectedNode = (TreeNode) root.getChildren().get(0);
						selectedNode.setSelected(true);
						selectedNode.setExpanded(true);
						((Node) selectedNode.getData()).setNodeExpanded(true);
					}
					// Maps and expands only the first child of root; other top-level children are
					// not mapped here.
					createIdTreeNodeMap((TreeNode) root.getChildren().get(0));
					expandInitialTreeNodes((TreeNode) root.getChildren().get(0));
					// History is reset to the selected node at tab 0 with an empty forward list,
					// which addToPrevNavigationNodeList needs.
					this.prevNavigationNodeList = new ArrayList<>();
					this.prevNavigationNodeList.add(new NavigationNode(selectedNode, 0));
					this.nextNavigationNodeList = new ArrayList<>();
				} else {
					// On later updates the existing view is restored and the selection always
					// moves back to the first system node, unlike the first build, which keeps a
					// node already selected.
					restoreTreeViewOnUpdate(root);
					// The id map then holds the nodes of this root, the ones updateTree finds the
					// selection among.
					map.clear();
					createIdTreeNodeMap((TreeNode) root.getChildren().get(0));
					selectedNode = (TreeNode) root.getChildren().get(0);
					selectedNode.setSelected(true);
					this.prevNavigationNodeList = new ArrayList<>();
					this.prevNavigationNodeList.add(new NavigationNode(selectedNode, 0));

					this.nextNavigationNodeList = new ArrayList<>();
				}
			}
		} catch (IndexOutOfBoundsException ex) {
			// An index error, for example when get(0) finds no child, falls back to the
			// first-build steps without checking GUIDataModel's id map.
			LOGGER.error("Exception occured with initializing the managed system to form tree. Trying old method : "
					+ ex.getMessage());
			AdvancedStatsBean advanceStatBean = (AdvancedStatsBean) BackingBean.getBackingBean("advancedStatsBean");
			setCurrentTabName("");

			advanceStatBean.setRenderGeneralTab(false);
			root = GUIDataModel.getInstance().getRoot();

			if (GUIDataModel.getInstance().getRoot() != null
					&& !GUIDataModel.getInstance().getRoot().getChildren().isEmpty()) {
				summaryTab = true;
				propertyTab = false;
				eventTab = false;
				resourceTab = false;
				connectorsTab = false;
				slotsTab = false;
				advanceStaticsTab = false;
				setEncryptionTab(false);
				if (selectedNode == null) {
					selectedNode = (TreeNode) root.getChildren().get(0);
					selectedNode.setSelected(true);
					selectedNode.setExpanded(true);
					((Node) selectedNode.getData()).setNodeExpanded(true);
				}
				createIdTreeNodeMap((TreeNode) root.getChildren().get(0));
				expandInitialTreeNodes((TreeNode) root.getChildren().get(0));

				this.prevNavigationNodeList = new ArrayList<>();
				this.prevNavigationNodeList.add(new NavigationNode(selectedNode, 0));

				this.nextNavigationNodeList = new ArrayList<>();
			}
		}
	}

	
	/**
	 * @return the advancedPropertyTab
	 */
	public boolean isAdvancedPropertyTab() {
		// Reading this flag also marks GUIDataModel as having a wizard or dialog open whenever
		// either one is open; nothing here clears that mark.
		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (dialogTemplateBean != null && dialogTemplateBean.isDialogOpened()) {
			GUIDataModel.getInstance().setWizardOrDialogOpened(true);
		}
		if (wizardBean != null && wizardBean.isWizardOpened()) {
			GUIDataModel.getInstance().setWizardOrDialogOpened(true);
		}
		return advancedPropertyTab;
	}

	public boolean isAdvanceStaticsTab() {
		return advanceStaticsTab;
	}

	public boolean isArraysTab() {
		return arraysTab;
	}

	public boolean isCacheArraysTab() {
		return cacheArraysTab;
	}

	public boolean isCacheLogicalDevicesTab() {
		return cacheLogicalDevicesTab;
	}

	public boolean isConnectorsTab() {
		return connectorsTab;
	}

	public boolean isDisableAdvancedStaticTab() {
		return disableAdvancedStaticTab;
	}

	public boolean isDisableConnectorsTab() {
		return disableConnectorsTab;
	}

	public boolean isDisableEncryptionTab() {
		return disableEncryptionTab;
	}

	public boolean isDisableErrorCounterTab() {
		return disableErrorCounterTab;
	}

	public boolean isDisableEventTab() {
		return disableEventTab;
	}

	public boolean isDisableLink() {
		return disableLink;
	}

	public boolean isDisablePanelsSlotTab() {
		return disablePanelsSlotTab;
	}

	public boolean isDisablePropTab() {
		return disablePropTab;
	}

	public boolean isDisableResourceTab() {
		return disableResourceTab;
	}

	/**
	 * @return the disableSmartTab
	 */
	public boolean isDisableSmartTab() {
		return disableSmartTab;
	}

    /**
     * Returns the encryptionTab.
     *
     * @return boolean
     */
    public boolean isEncryptionTab() {
        return encryptionTab;
    }

    /**
     * Returns the errorCounterTab.
     *
     * @return boolean
     */
    public boolean isErrorCounterTab() {
        return errorCounterTab;
    }

    /**
     * Returns the eventTab.
     *
     * @return boolean
     */
    public boolean isEventTab() {
        return eventTab;
    }

    /**
     * This method is used to return the failed icon node.
     * @return failedIconNode The failedIconNode variable holds the boolean value
     */
    public boolean isFailedIconNode() {
        // Recomputed on every call instead of cached, so the value follows whichever node is
        // selected when the page reads it. With no selected node the result is false.
        this.failedIconNode = isIconNameContains("error");
        return failedIconNode;
    }

    /**
     * The isIconNameContains method is used to verify whether the given
     * string value is present in the icon name.
     *
     * @param iconName The iconName variable contains string name
     * @return result It holds the boolean value
     */
    private boolean isIconNameContains(String iconName) {
        boolean result = false;
        // With no selection the result stays false. Otherwise the node data must be a Node, and
        // the test is a case-sensitive substring match on its image URL: a URL containing "error"
        // makes the failed check true.
        if (selectedNode != null) {
            Node node = (Node) selectedNode.getData();
            result = node.getImgURL().contains(iconName);
        }
        return result;
    }

    /**
     * Return the interactiveToolTipsEnabled.
     *
     * @return interactiveToolTipsEnabled true or false.
     */
    public boolean isInteractiveToolTipsEnabled() {
        return interactiveToolTipsEnabled;
    }

    /**
     * Returns the logicalDevicesTab.
     *
     * @return boolean
     */
    public boolean isLogicalDevicesTab() {
        return logicalDevicesTab;
    }

    /**
     * This method is used to return the boolean value of the nodeChanged variable.
     * @return nodeChanged The nodeChanged variable holds the boolean value
     */
    public boolean isNodeChanged() {
        // Reflects only the most recent nodeSelected call; the restore methods and navigation
        // renders change selectedNode without touching this flag.
        return nodeChanged;
    }

    /**
     * Returns the propertyTab.
     *
     * @return boolean
     */
    public boolean isPropertyTab() {
        return propertyTab;
    }

    /**
     * This method is used to return the renderADUReportTab.
     * @return renderADUReportTab The renderADUReportTab variable holds the boolean value
     */
    public boolean isRenderADUReportTab() {
        return renderADUReportTab;
    }

    /**
     * Returns the renderCriticalAlertMessage.
     *
     * @return boolean
     */
    public boolean isRenderCriticalAlertMessage() {
        return renderCriticalAlertMessage;
    }

    /**
     * Returns the renderDeviceAlert.
     *
     * @return boolean
     */
    public boolean isRenderDeviceAlert() {
        //This block executes when the server is simulator
        if (JCRMAgentParameters.isSimulator()) {
            // In simulator mode the alert icon is always reported as shown, whatever the stored
            // flag or the agent setting says.
            return true;
            //This block executes when the server is not simulator
        } else {
            // The return value of this call is discarded; the static isEnableDeviceAlert setting
            // is read right after it.
            JCRMUtil.getAgentParameters();
            // When device alerts are disabled, the stored renderDeviceAlert value is ignored and
            // the result is false. Only with alerts enabled does the field decide.
            if (!JCRMAgentParameters.isEnableDeviceAlert()) {
                return false;
            } else {
                return renderDeviceAlert;
            }

        }
    }

    /**
     * This method is used to return the renderDisabledReason.
     * @return renderDisabledReason The renderDisabledReason variable holds the boolean value
     */
    public boolean isRenderDisabledReason() {
        return renderDisabledReason;
    }

    /**
     * Returns the renderInformationalAlertMessage.
     *
     * @return boolean
     */
    public boolean isRenderInformationalAlertMessage() {
        return renderInformationalAlertMessage;
    }

    /**
     * This method is used to return the renderPersonaTab.
     * @return renderPersonaTab The renderPersonaTab variable holds the boolean value
     */
    public boolean isRenderPersonaTab() {
        return renderPersonaTab;
    }

    /**
    * This method is used to return the renderUARTConsoleTab
    * @return renderUARTConsoleTab The renderUARTConsoleTab variable holds the boolean value
    */
    public boolean isRenderUARTConsoleTab() {
        return renderUARTConsoleTab;
    }

    /**
     * This method is used to return the renderUARTTab
     * @return renderUARTTab The renderUARTTab variable holds the boolean value
     */
    public boolean isRenderUARTTab() {
        return renderUARTTab;
    }

    /**
     * Returns the renderWarningAlertMessage.
     *
     * @return boolean
     */
    public boolean isRenderWarningAlertMessage() {
        return renderWarningAlertMessage;
    }

    /**
     * Returns the resourceTab.
     *
     * @return boolean
     */
    public boolean isResourceTab() {
        return resourceTab;
    }

    /**
     * Returns the slotsTab.
     *
     * @return boolean
     */
    public boolean isSlotsTab() {
        return slotsTab;
    }

    /**
     * Returns the smartTab.
     *
     * @return boolean
     */
    public boolean isSmartTab() {
        return smartTab;
    }

    /**
     * Returns the summaryTab.
     *
     * @return boolean
     */
    public boolean isSummaryTab() {
        return summaryTab;
    }

    /**
     * Returns the tabIndexFixed.
     *
     * @return boolean
     */
    public boolean isTabIndexFixed() {
        // Set true by renderFromNavigationButton and false by nodeSelected and
        // renderFromTabToTree, each through setTabIndexFixed.
        return tabIndexFixed;
    }

    /**
     * This method is used to return the warning icon node.
     * @return warningIconNode The warningIconNode variable holds the boolean value
     */
    public boolean isWarningIconNode() {
        // Follows the same pattern as isFailedIconNode but matches "warning". Both checks can be
        // true at once if an image URL contains both words.
        this.warningIconNode = isIconNameContains("warning");
        return warningIconNode;
    }

    /**
     * This will handle node collapse event.
     * */
    public void nodeCollapse(NodeCollapseEvent evt) {
        // The collapse is stored on the tree node and also in its Node data.
        // restoreTreeViewOnUpdate reads only the data flag, so this keeps a collapsed node from
        // being re-expanded after a rebuild.
        TreeNode expandTreeNode = evt.getTreeNode();
        // A null tree node from the event makes this a no-op.
        if (expandTreeNode != null) {
            expandTreeNode.setExpanded(false);
            Node node = (Node) (expandTreeNode.getData());
            node.setNodeExpanded(false);
        }

    }

    /**
     * This will handle node expand event.
     * */
    public void nodeExpand(NodeExpandEvent evt) {
        // The component state and the Node data flag are both set. After a tree rebuild,
        // restoreTreeViewOnUpdate re-expands nodes from the data flag alone.
        evt.getTreeNode().setExpanded(true);
        Node node = (Node) evt.getTreeNode().getData();
        node.setNodeExpanded(true);
    }

    /**
     * This will handle node select event.
     * */
    public void nodeSelected(NodeSelectEvent evt) {
        // Reset first so that clicking the already-selected node reports false. The flag is true
        // only when the event node is not equal to the previous selection.
        nodeChanged = false;
        if (!evt.getTreeNode().equals(selectedNode)) {
            nodeChanged = true;
        }
        // The change test above uses the raw event node, but the stored selection is whatever
        // getOpenedDialogOrWizardSelectedNode returns for that node.
        selectedNode = getOpenedDialogOrWizardSelectedNode(evt.getTreeNode());
        LOGGER.debug("Enterprise tree node is selected");
        // Overwrites the static timestamp that all instances of this bean share.
        NODE_SELECTION_TIME = new Date();
        // Setting the same selected node in the previous navigation.
        addToPrevNavigationNodeList(new NavigationNode(selectedNode, 0));
        // A tree click clears the fixed tab index, while renderFromNavigationButton sets it.
        // setRendering runs last so that it sees both the new selection and the new flag.
        setTabIndexFixed(false);
        setRendering();
        LOGGER.debug("Finished all the task whcih has to performed after Enterprise tree node is clicked");
    }

    /**
     * This method toggles the expanded state of the selected node on double click in Enterprise view.
     */
    public synchronized void nodeSelectedOnDoubleClick() {
        // selectedNode must be set, since it is dereferenced without a check. Expansion is flipped
        // on both the tree node and its Node data to keep the two in step for the restore methods.
        // The method is synchronized, so concurrent double clicks on one instance run one after
        // another.
        if (!selectedNode.isExpanded()) {
            selectedNode.setExpanded(true);
            ((Node) selectedNode.getData()).setNodeExpanded(true);
        } else {
            selectedNode.setExpanded(false);
            ((Node) selectedNode.getData()).setNodeExpanded(false);
        }
    }

    /**
     * This method will handle tab change event.
     * */
    public void onTabChange(TabChangeEvent event) {
        // Titles are compared case-insensitively against localised message strings, so the
        // branches that match depend on the active bundle. Only "ADU Report" and "UART Log" are
        // fixed literals.
        String currentTab = event.getTab().getTitle();
        setCurrentTabName(currentTab);
        //This block executes when the user enters the smart tab
        if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smart"))) {
            fetchSmartData(event.getTab().getTitle());
            //This block executes when the user enters the events tab
        } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("events"))) {
            // The bean is looked up by name on each tab change. A null lookup is logged and the
            // tab change continues.
            EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
            //This block executes when the event pan bean is not null
            if (eventPanBean != null) {
                // The return value is discarded here.
                eventPanBean.getDeviceFilteredEvents();
                //This block executes when the event pan bean is null
            } else {
                LOGGER.error("EventPanBean is null");
            }
        }

        /*This if block executes when user clicks on advance statics table
        AdvancedStatsBean class will handle all events related to advance statics tab*/
        if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("advancedStats"))
            || currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cacheStatistics"))) {
            // The advanced statistics and cache statistics tabs both re-initialise the same
            // advancedStatsBean, so every visit to either tab runs init again.
            AdvancedStatsBean advanceStaticsBean = (AdvancedStatsBean) BackingBean.getBackingBean("advancedStatsBean");
            //This block executes when the AdvanceStaticsBean class is not null
            if (advanceStaticsBean != null) {
                advanceStaticsBean.init();
                //This block executes when the advance statics bean is null
            } else {
                LOGGER.error("advanceStaticsBean is null");
            }

        }

        //This block executes when the ADU Report tab is triggered
        if (currentTab.equalsIgnoreCase("ADU Report")) {
            // The report is read again on every entry to this tab. aduReport is replaced only when
            // the whole read succeeds.
            readADUReportFromSupportArchive();
        }
        //This block executes when the UART Log tab is triggered
        if (currentTab.equalsIgnoreCase("UART Log")) {
            // The log list is cleared and rebuilt on every entry to this tab.
            readUartLogFromSupportArchive();
        }

    }

    /**
     * The readADUReportFromSupportArchive method is used to read
     * the contents from the ADUReport.htm file present in the support archive
     */
    private void readADUReportFromSupportArchive() {
        // selectedNode must be set, and its display name must have at least two space-separated
        // words. The first two are joined with an underscore: "Controller 1" gives "Controller_1",
        // so the nested archive searched for is "Controller_1_ADUReport.zip".
        String[] nameSplit = (((Node) selectedNode.getData()).getDisplayName()).split(" ");
        String name = nameSplit[0] + "_" + nameSplit[1];
        // The archive is the simulator input file. Try-with-resources closes this file stream when
        // the block exits, including on exception.
        try (FileInputStream fin = new FileInputStream(JCRMAgentParameters.getSimulatorInputFilePath())) {
            ZipInputStream supportZipInputStream = new ZipInputStream(fin);
            // Two levels of nesting are walked as streams: first the per-device ADU zip inside the
            // support archive, then ADUReport.htm inside that zip.
            ZipInputStream aduReportEntryStream = findNestedZipEntry(supportZipInputStream, name + "_ADUReport.zip");
            if (aduReportEntryStream == null) {
                throw new IOException("ADU report archive not found");
            }
            ZipInputStream aduReportZipInputStream = new ZipInputStream(aduReportEntryStream);
            ZipInputStream aduReportHTMZipInputStream = findNestedZipEntry(aduReportZipInputStream, "ADUReport.htm");
            if (aduReportHTMZipInputStream == null) {
                throw new IOException("ADU report file not found");
            }
            InputStreamReader inputStreamReader = new InputStreamReader(aduReportHTMZipInputStream,
                StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;

            // The begin and end flags mark the single line to rewrite. The Done flags make sure
            // only the first opening script tag and the first closing tag are rewritten; later
            // script blocks pass through unchanged.
            boolean beginJavaScriptTag = false;
            boolean endJavaScriptTag = false;

            boolean beginJavaScriptTagDone = false;
            boolean endJavaScriptTagDone = false;

            String lineSeparator = System.getProperty("line.separator");
            // When a security manager is installed and the permission is missing, the
            // SecurityException is caught below and logged, and aduReport keeps its previous
            // value.
            SecurityManager securityPermission = System.getSecurityManager();
            if (securityPermission != null) {
                securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
            }
            // readLine strips line terminators, so every kept line is re-terminated with the
            // platform line separator.
            while ((line = reader.readLine()) != null) {
                /*The body of the first script block is wrapped in
                $(document).ready(function(){ ... });*/
                if (String.valueOf(line).contains("<script language=\"javascript\">") && !beginJavaScriptTagDone) {
                    beginJavaScriptTag = true;
                    beginJavaScriptTagDone = true;
                } else if (String.valueOf(line).contains("</script>") && !endJavaScriptTagDone) {
                    endJavaScriptTag = true;
                    endJavaScriptTagDone = true;
                }
                // The opening tag line is kept and followed by a jQuery ready wrapper. The first
                // closing-tag line is replaced by the wrapper's close and a bare closing tag. For
                // example, the lines `<script language="javascript">`, `init();`, `</script>`
                // become the opening tag, `$(document).ready(function(){`, `init();`, `});` and
                // `</script>`.
                if (beginJavaScriptTag) {
                    stringBuilder.append(line);
                    stringBuilder.append(lineSeparator);
                    stringBuilder.append("$(document).ready(function(){");
                    stringBuilder.append(lineSeparator);
                    beginJavaScriptTag = false;
                } else if (endJavaScriptTag) {
                    stringBuilder.append("});");
                    stringBuilder.append(lineSeparator);
                    stringBuilder.append("</script>");
                    stringBuilder.append(lineSeparator);
                    endJavaScriptTag = false;
                } else {
                    stringBuilder.append(line);
                    stringBuilder.append(lineSeparator);
                }
            }
            // Drops one trailing character, the last character of the final separator; with a
            // newline separator the report ends without a trailing newline.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            reader.close();
            // Assigned only after the whole file has been read, so a failure part way through
            // leaves the previous report in place.
            aduReport = stringBuilder.toString();
        } catch (IOException | SecurityException exception) {
            LOGGER.error("Unable to read ADU Report from Support archive");
        }

    }

    /**
     * The readUartLogFromSupportArchive method reads
     * the contents from the matching _LOG.TXT file present in
     * the support archive
     */
    private void readUartLogFromSupportArchive() {
        // Cleared before any check, so every early exit below leaves an empty list instead of the
        // previous node's log.
        uartLogList.clear();
        //This block executes when selectedNode is not null
        if (selectedNode != null) {
            Object data = selectedNode.getData();
            //This block executes when data is instance of Node
            if (data instanceof Node) {
                String displayName = ((Node) selectedNode.getData()).getDisplayName();
                //This block executes when display name is not null
                if (displayName != null) {
                    // Only a display name of exactly two space-separated words is accepted:
                    // "Controller 1" gives the prefix "Controller_1". Names with more or fewer
                    // words log a message and load nothing.
                    String[] displayNameSplit = displayName.split(" ");
                    //This block executes when the length of the display name split is equal to 2
                    if (displayNameSplit.length == 2) {
                        String name = displayNameSplit[0] + "_" + displayNameSplit[1];
                        //This block executes when the support file is not null
                        if (JCRMAgentParameters.getSimulatorInputFilePath() != null) {
                            // The archive is opened as a ZipFile for random access to its entries.
                            // Try-with-resources closes it even if reading an entry fails.
                            try (ZipFile supportZipFile = new ZipFile(JCRMAgentParameters.getSimulatorInputFilePath())) {
                                Enumeration<? extends ZipEntry> supportZipEntries = supportZipFile.entries();
                                //This block executes when the support zip entries is not null
                                if (supportZipEntries != null) {
                                    // Collections.list copies the entries into a list, which the
                                    // loop then walks in archive order.
                                    List<? extends ZipEntry> supportZipEntriesList = Collections.list(supportZipEntries);
                                    //This block executes when the support zip entry list is not null
                                    if (supportZipEntriesList != null) {
                                        for (ZipEntry zipEntry : supportZipEntriesList) {
                                            //This block executes when the zip entry is not null
                                            if (zipEntry != null) {
                                                String zipEntryName = zipEntry.getName();
                                                //This block executes when the zip entry name is not null
                                                if (zipEntryName != null) {
                                                    /*this block executes when zip entry name
                                                    contains the name and _LOG.TXT in the support archive */
                                                    if (zipEntryName.contains(name)
                                                            && zipEntryName.toUpperCase().contains("_LOG.TXT")) {
                                                        // Every entry whose path contains the prefix
                                                        // (case-sensitive) and whose upper-cased name
                                                        // contains "_LOG.TXT" is read. Several matching logs
                                                        // are therefore appended one after another into the
                                                        // same list.
                                                        try (InputStream inputStream = supportZipFile
                                                            .getInputStream(zipEntry);) {
                                                            //This block executes when the input stream is not null
                                                            if (inputStream != null) {
                                                                BufferedReader reader = new BufferedReader(
                                                                    new InputStreamReader(inputStream,
                                                                        StandardCharsets.UTF_8));
                                                                String line = null;
                                                                // This is the same permission check as in
                                                                // readADUReportFromSupportArchive. A
                                                                // SecurityException ends the scan through the outer
                                                                // catch, and lines already added stay in the list.
                                                                SecurityManager securityPermission = System
                                                                    .getSecurityManager();
                                                                if (securityPermission != null) {
                                                                    securityPermission.checkPermission(
                                                                        new SerializablePermission(
                                                                            "enableSubclassImplementation"));
                                                                }
                                                                /*This block reads the log file line by line
                                                                from the support archive */
                                                                while ((line = reader.readLine()) != null) {
                                                                    // Each line becomes one list element, without its
                                                                    // line terminator.
                                                                    uartLogList.add(line);
                                                                }
                                                                reader.close();
                                                                //This block executes when the input stream is null
                                                            } else {
                                                                LOGGER.info("InputStream variable is null");
                                                            }
                                                        }
                                                    }
                                                    //This block executes when zip entry name is null
                                                } else {
                                                    LOGGER.info("zipEntryName variable is null");
                                                }
                                                //This block executes when zip entry is null
                                            } else {
                                                LOGGER.info("zipEntry variable is null");
                                            }
                                        }
                                        //This block executes when support zip entry list is null
                                    } else {
                                        LOGGER.info("supportZipEntriesList variable is null");
                                    }
                                    //This block executes when support zip entries is null
                                } else {
                                    LOGGER.info("supportZipEntries variable is null");
                                }
                            } catch (IOException | SecurityException exception) {
                                // Failures are printed to standard error instead of the logger,
                                // and the list keeps whatever was added before the failure.
                                exception.printStackTrace();
                            }
                            //This block executes when support file is null
                        } else {
                            LOGGER.info("JCRMAgentParameters.getSimulatorInputFilePath() is null");
                        }
                        //This block executes when display name split length is not equal to 2
                    } else {
                        LOGGER.info("displayNameSplit variable length is not equal to 2");
                    }
                    //This block executes when display name is null
                } else {
                    LOGGER.info("displayName variable is null");
                }
                //This block executes when data is not instance of Node
            } else {
                LOGGER.info("data is not instance of Node");
            }
            //This block executes when selectedNode is null
        } else {
            LOGGER.info("selectedNode is null");
        }
    }

    /* Marks only the selected node as selected in the subtree below the given tree node. */
    private void removeDuplicationSelection(TreeNode<?> treeNode) {
        // Recursive depth-first walk: each descendant equal to selectedNode is marked selected and
        // every other selected descendant is cleared, so only matches of the selection stay
        // selected. selectedNode must be non-null. If a very deep tree causes a
        // StackOverflowError, it is logged and the walk stops.
        try {
            for (TreeNode eachTreeNode : treeNode.getChildren()) {
                if (selectedNode.equals(eachTreeNode)) {
                    eachTreeNode.setSelected(true);
                } else {
                    if (eachTreeNode.isSelected()) {
                        eachTreeNode.setSelected(false);
                    }
                }
                removeDuplicationSelection(eachTreeNode);
            }
        } catch (StackOverflowError stackOverflowError) {
            LOGGER.error("StackOverflowError occured while removing the duplicate selection in the enterprise tree node: "
                + stackOverflowError.getMessage());
        }
    }

    /**
     * This method is used to remove the next navigation.
     * */
    public void removeNextNavigation(int index) {
        // Removes by position; an index outside the list throws IndexOutOfBoundsException to the
        // caller.
        nextNavigationNodeList.remove(index);
    }

    /**
     * This method is used to remove the previous navigation.
     * */
    public void removePrevNavigationNodeList(int index) {
        // Removes by position with the same bounds rule as removeNextNavigation.
        prevNavigationNodeList.remove(index);
    }

    /**
     * This method will render the tab when navigation button is clicked.
     * */
    public void renderFromNavigationButton() {
        // Unlike a tree click, rendering from a navigation button fixes the tab index and adds
        // nothing to the previous navigation list.
        setTabIndexFixed(true);
        setRendering();
    }

    /**
     * This method will render the primefaces tabs from enterprise tree node
     * */
    public void renderFromTabToTree() {
        // Records the current selection with 0 as the second NavigationNode argument, the same
        // value nodeSelected passes, then clears the fixed tab index before setRendering.
        addToPrevNavigationNodeList(new NavigationNode(selectedNode, 0));
        setTabIndexFixed(false);
        setRendering();
    }

    /**
     * This method will retain expanded nodes when there is changes in node.
     * */
    private boolean restoreExpandedView(HashMap<String, TreeNode> prev, HashMap<String, TreeNode> curr) {
        // This is the last fallback of restoreView. A key present in both maps carries expansion
        // and selection from the old tree node to the new one; keys found only in one map are
        // ignored.
        boolean isAnyOneSelected = false;
        //This loop runs over every entry of the current tree node map
        for (Map.Entry<String, TreeNode> currentTreeNodeMapEntry : curr.entrySet()) {
            /*This block executes when the previous tree node map
             * contains the current tree node map entry key */
            if (prev.containsKey(currentTreeNodeMapEntry.getKey())) {
                TreeNode oldobj = prev.get(currentTreeNodeMapEntry.getKey());
                //This block executes when the tree node object is null
                if (oldobj == null) {
                    prev.remove(currentTreeNodeMapEntry.getKey());
                    continue;
                }
                /*This block executes when the tree node object is expanded
                 * or its node is marked as expanded */
                if (oldobj.isExpanded() || (((Node) oldobj.getData()).isNodeExpanded())) {
                    // Either expansion signal on the old node expands the new node and its parent,
                    // and the parent's Node data is marked expanded too. The parent is
                    // dereferenced without a check, so every node in curr needs one.
                    currentTreeNodeMapEntry.getValue().setExpanded(true);
                    TreeNode parentNode = currentTreeNodeMapEntry.getValue().getParent();
                    parentNode.setExpanded(true);
                    ((Node) parentNode.getData()).setNodeExpanded(true);

                }
                //This block executes when the tree node object is selected
                if (oldobj.isSelected()) {
                    // If several old nodes were selected, the last one met in curr's iteration
                    // order becomes selectedNode. HashMap iteration order is unspecified.
                    currentTreeNodeMapEntry.getValue().setSelected(true);
                    selectedNode = currentTreeNodeMapEntry.getValue();
                    isAnyOneSelected = true;
                }
            }
        }
        //This block executes when there is no tree node object selected
        if (!isAnyOneSelected) {
            // When nothing matched, the first child of root becomes the selection, which requires
            // root to have at least one child.
            ((TreeNode) root.getChildren().get(0)).setSelected(true);
            this.selectedNode = (TreeNode) root.getChildren().get(0);
        }

        return true;

    }

    /* This method expands every tree node whose node is marked as expanded */
    private void restoreTreeViewOnUpdate(TreeNode<?> tree) {
        //This for loop executes for every tree node in the tree
        for (TreeNode treeNode : tree.getChildren()) {
            // Only expansion is restored here, never collapse: a node already expanded stays
            // expanded even if its data flag is false. The recursion covers the whole subtree, and
            // every node's data must be a Node.
            Node node = (Node) treeNode.getData();
            //This block executes when the node is expanded
            if (node.isNodeExpanded()) {
                treeNode.setExpanded(true);
            }
            //Restore the children recursively
            restoreTreeViewOnUpdate(treeNode);

        }
    }

    /**
     * This method will restore the previous view when there is update in the tree.
     * @param prev the tree nodes before the update, by key
     * @param curr the tree nodes after the update, by key
     * @return always true
     */
    private boolean restoreView(HashMap<String, TreeNode> prev, HashMap<String, TreeNode> curr) {
        // Tries several steps in order. First it restores the selection by key. Failing that, it
        // selects root's first child. On IndexOutOfBoundsException it retries the first child, and
        // as a last step it calls restoreExpandedView.
        try {
            boolean isAnyOneSelected = false;
            //This loop runs over every entry of the current tree node map
            for (Map.Entry<String, TreeNode> currentTreeNodeMapEntry : curr.entrySet()) {
                /*This block executes when the previous tree node map contains
                 * the current tree node map entry key*/
                if (prev.containsKey(currentTreeNodeMapEntry.getKey())) {
                    TreeNode oldobj = prev.get(currentTreeNodeMapEntry.getKey());
                    //This block executes when the tree node object is null
                    if (oldobj == null) {
                        prev.remove(currentTreeNodeMapEntry.getKey());
                        continue;
                    }
                    //This block executes when the tree node object is selected
                    if (oldobj.isSelected()) {
                        // restoreTreeViewOnUpdate(root) runs once per selected match, walking the
                        // whole tree each time. Expansion comes only from the Node data flags, not
                        // from the old tree nodes.
                        currentTreeNodeMapEntry.getValue().setSelected(true);
                        this.selectedNode = currentTreeNodeMapEntry.getValue();
                        restoreTreeViewOnUpdate(root);
                        isAnyOneSelected = true;
                    }
                }
            }
            //This block executes when there is no tree node object selected
            if (!isAnyOneSelected) {
                // For example, if no key of curr is in prev, or none of the matched old nodes was
                // selected, root's first child is selected and the tree is re-expanded from the
                // data flags.
                ((TreeNode) root.getChildren().get(0)).setSelected(true);
                this.selectedNode = (TreeNode) root.getChildren().get(0);
                restoreTreeViewOnUpdate(root);
            }
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(
                "Exception occured while restoring the treeview on update, "
                    + "setting the selected node as enterprise view: " + e.getMessage());
            try {
                ((TreeNode) root.getChildren().get(0)).setSelected(true);
                this.selectedNode = (TreeNode) root.getChildren().get(0);
                restoreTreeViewOnUpdate(root);
            } catch (IndexOutOfBoundsException ex) {
                LOGGER.error(
                    "Exception occured while setting the selected node as enterprise view: trying old method"
                        + e.getMessage());
                // The last step restores expansion from the old tree nodes' own state as well as
                // from the data flags, and restores the selection from them.
                restoreExpandedView(prev, curr);
            }
        }
        return true;
    }

    /**
     * The setAduReport method is used to set the
     * ADU Report contents
     *
     * @param aduReport The aduReport variable holds the ADU Report contents
     */
    public void setAduReport(String aduReport) {
        // readADUReportFromSupportArchive also fills this field when the ADU Report tab is
        // entered, so a value set here is replaced on the next successful read.
        this.aduReport = aduReport;
    }

    /**
     * It sets the advanced property tab is active
     *
     * @param advancedPropertyTab This variable is used to sets the advanced property tab is Active, else inactive.
     */
    public void setAdvancedPropertyTab(boolean advancedPropertyTab) {
        this.advancedPropertyTab = advancedPropertyTab;
    }

    /**
     * Sets the advanceStaticsTab.
     *
     * @param advanceStaticsTab The advanceStaticsTab to set.
     */
    public void setAdvanceStaticsTab(boolean advanceStaticsTab) {
        this.advanceStaticsTab = advanceStaticsTab;
    }

    /**
     * Sets the arraysTab.
     *
     * @param arraysTab The arraysTab to set.
     */
    public void setArraysTab(boolean arraysTab) {
        this.arraysTab = arraysTab;
    }

    /**
     * This method sets the summary tab warning value whenever it encounters a transformation status, failed logical device, etc.
     */
    public void setArraySummaryTabWarningIcon() {
        // Reset the warning flag before evaluating the current array
        if (PrimeFaces.current() != null) {
            // Sends false first, so the page sees false unless a check below sends true. The
            // parameter is only added when a PrimeFaces request context exists.
            PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
        }
        // The checks read arraySummaryBean's property lists as they stand at call time.
        ArraySummaryBean arraySummaryBean = (ArraySummaryBean) BackingBean.getBackingBean("arraySummaryBean");
        //Invoking this block when the Array Summary bean is not null
        if (arraySummaryBean != null) {
            //Loop iterates to find status is failed
            for (int arraySettingAndStatusPropertiesCount = 0; arraySettingAndStatusPropertiesCount < arraySummaryBean
                .getDeviceSettingsAndStatusProps().size(); arraySettingAndStatusPropertiesCount++) {
                //Getting the transformationStatus if available
                if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                    .getName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("transformationStatus"))
                    && arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("True")
                    && PrimeFaces.current() != null) {
                    // A transformation status property with the value "True" raises the warning
                    // and stops the scan. The property name comes from the localised bundle; the
                    // value is a fixed English literal.
                    PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                    break;
                }
                //Checking the status of the array whether the has initializing logical drive or has failed physical drive
                else if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                    .getName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("status"))) {
                    // Under the status property, any of three values raises the warning, compared
                    // case-insensitively: "Has Initializing Logical Drive", "Has Failed Physical
                    // Drive" or "Failed". Any other status value lets the loop continue.
                    if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("Has Initializing Logical Drive")) {
                        if (PrimeFaces.current() != null) {
                            PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                            // The break sits inside the context check, so without a PrimeFaces
                            // context the loop keeps scanning.
                            break;
                        }
                    } else if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("Has Failed Physical Drive")) {
                        if (PrimeFaces.current() != null) {
                            PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                            break;
                        }
                    } else if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("Failed") && PrimeFaces.current() != null) {
                        // If status is failed, then we need to show the warning icon.
                        PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                        break;
                    }
                }
            }
            //To check if snapshot is orphan or not
            for (int arrayDevicePropertiesCount = 0; arrayDevicePropertiesCount < arraySummaryBean.getDeviceProps()
                .size(); arrayDevicePropertiesCount++) {
                // This second check runs even if the first loop already sent true; sending true
                // again has the same effect. The deviceType name is localised, while "Split Mirror
                // Set Backup Orphan" is a fixed literal.
                if (arraySummaryBean.getDeviceProps().get(arrayDevicePropertiesCount).getName()
                    .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("deviceType"))) {
                    if (arraySummaryBean.getDeviceProps().get(arrayDevicePropertiesCount).getValue().toString()
                        .equalsIgnoreCase("Split Mirror Set Backup Orphan") && PrimeFaces.current() != null) {
                        // An orphaned split mirror backup shows the warning icon.
                        PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                        break;
                    }
                    // Stops after the first deviceType property even when it is not an orphan
                    // backup, so later deviceType entries are never examined.
                    break;
                }
            }

            //Invoking this block when the Array Summary bean is null
        } else {
            // The callback parameter stays at the false sent at the start of the method.
            LOGGER.error("Array Summary Bean is null");
        }
    }

	/**
	 * Flags the summary tab for an array node. The array status and array type alert codes are
	 * merged into one list so that a single getTabLevelIcon call judges them together. An "error"
	 * result sets showSummaryTabError, a "warning" result sets showSummaryTabWarning, and any
	 * other result leaves both false.
	 */
	private void setArrayTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(ArrayHelper.statusAlertCode);
		summaryList.addAll(ArrayHelper.arrayTypeAlertCode);
		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), summaryList);
		// Both flags are first sent as false so the client always receives a definite value for
		// each. At most one branch below then turns one of them on, and error is tested first, so
		// error wins over warning.
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	public void setCacheArraysTab(boolean cacheArraysTab) {
		this.cacheArraysTab = cacheArraysTab;
	}

	public void setCacheLogicalDevicesTab(boolean cacheLogicalDevicesTab) {
		this.cacheLogicalDevicesTab = cacheLogicalDevicesTab;
	}

	public void setConnectorsTab(boolean connectorsTab) {
		this.connectorsTab = connectorsTab;
	}

	/**
	 * Flags only a summary tab warning for a connector. Beyond the initial false, this method
	 * never sets the error flag.
	 */
	private void setConnectorTabIcon(SASConnector connector) {
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
		// A warning is raised when the current target count differs from the pending one, unless
		// the current count is 255. For example, current 8 and pending 10 gives a warning. Current
		// 8 and pending 8, or current 255 with any pending count, gives a warning only when the
		// current and pending discovery protocols differ.
		if ((connector.getCurrentTargetCount() == 255)
				|| (connector.getCurrentTargetCount() == connector.getPendingTargetCount())) {
			if (!(connector.getCurrentDiscoveryProtocol() == connector.getPendingDiscoveryProtocol())) {
				if (PrimeFaces.current() != null) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				}
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	/**
	 * Works from two backing beans looked up by name, controllerSummaryBean and
	 * controllerPropBean, plus the CcodeAdapter held by the selected node. That object must be a
	 * CcodeAdapter, or the cast throws ClassCastException. The method sets the summary and
	 * property warning flags directly and never touches the error flags.
	 */
	private void setControllerPropertyTabWarningIcon() {
		ControllerPropBean controllerPropertyBean = (ControllerPropBean) BackingBean.getBackingBean("controllerPropBean");
		ControllerSummaryBean controllerSummaryBean = (ControllerSummaryBean) BackingBean.getBackingBean("controllerSummaryBean");
		CcodeAdapter ccodeAdapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();
		// The summary warning is true when the summary bean reports a temperature event, an NVRAM
		// warning, any non-null status tooltip, or failed logical devices, or when the adapter is
		// in an abnormal state. The first matching branch sends true; otherwise false is sent. If
		// the summary bean is missing, only the adapter state decides.
		if (controllerSummaryBean != null && (controllerSummaryBean.isDisplayControllerTemperatureEvent() || controllerSummaryBean.isRenderNVRAMWarningMessage() || controllerSummaryBean.getControllerStatusInformationToolTip() != null)) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else if (controllerSummaryBean != null && controllerSummaryBean.containsFailedLogicalDevices()) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else if (ccodeAdapter.isAbnormalState()) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
			}
		}

		// The property warning follows the property bean's super capacitor status or temperature
		// events, its green backup display, or an adapter cache status of 2 or 3. When
		// controllerPropBean is missing the whole condition is false, so the cache status is not
		// checked and false is sent.
		if (controllerPropertyBean != null && (controllerPropertyBean.isDisplaySuperCapStatusEvent() || controllerPropertyBean.isDisplaySuperCapTemperatureEvent() || controllerPropertyBean.getDisplayGreenBackupStatus() || ccodeAdapter.getCacheStatus() == 3 || ccodeAdapter.getCacheStatus() == 2)) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", false);
			}
		}
	}

	/**
	 * Flags both the summary and property tabs for a controller node. One list is built from
	 * ControllerHelper for the summary tab: status, mode, NVRAM, physical device count and cache
	 * array count codes. A second list covers the property tab: backup power, cache status,
	 * consistency check and power mode codes. Each list goes to its own getTabLevelIcon call, so
	 * the two tabs are judged independently.
	 */
	private void setControllerTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(ControllerHelper.statusAlertCode);
		summaryList.addAll(ControllerHelper.modeAlertCode);
		summaryList.addAll(ControllerHelper.nvramAlertCode);
		summaryList.addAll(ControllerHelper.physicalDeviceCountAlertCode);
		summaryList.addAll(ControllerHelper.cacheArrayCountAlertCode);
		
		List<Integer> propertyList = new ArrayList<>();
		propertyList.addAll(ControllerHelper.backupPowerStatusAlertCode);
		propertyList.addAll(ControllerHelper.cacheStatusAlertCode);
		propertyList.addAll(ControllerHelper.consistencyCheckAlertCode);
		propertyList.addAll(ControllerHelper.currentPowerModeAlertCode);

		String summaryTabIcon = MaxviewUtil.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(),
				summaryList);
		String propertyTabIcon = MaxviewUtil.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(),
				propertyList);
		// All four flags start false. Each tab then gets at most one true, and error takes
		// precedence over warning.
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
		PrimeFaces.current().ajax().addCallbackParam("showPropertyTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}

		}
		if (propertyTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabError", true);
			}
		} else if (propertyTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", true);
			}
		}
	}

	/**
	 * Replaces the list reference outright, discarding the list created with the field. Passing
	 * null leaves the field null.
	 */
	public void setCriticalMessageList(List<String> criticalMessageList) {
		this.criticalMessageList = criticalMessageList;
	}

	public void setCurrentTabName(String currentTabName) {
		this.currentTabName = currentTabName;
	}

	public void setDeviceAlertCount(int deviceAlertCount) {
		this.deviceAlertCount = deviceAlertCount;
	}

	public void setDeviceAlertCriticalCount(int deviceAlertCriticalCount) {
		this.deviceAlertCriticalCount = deviceAlertCriticalCount;
	}

	public void setDeviceAlertInformationCount(int deviceAlertInformationCount) {
		this.deviceAlertInformationCount = deviceAlertInformationCount;
	}

	public void setDeviceAlertList(List<DeviceAlerts> deviceAlertList) {
		this.deviceAlertList = deviceAlertList;
	}

	public void setDeviceAlertWarningCount(int deviceAlertWarningCount) {
		this.deviceAlertWarningCount = deviceAlertWarningCount;
	}

	public void setDisableAdvancedStaticTab(boolean disableAdvancedStaticTab) {
		this.disableAdvancedStaticTab = disableAdvancedStaticTab;
	}

	public void setDisableErrorCounterTab(boolean disableErrorCounterTab) {
		this.disableErrorCounterTab = disableErrorCounterTab;
	}

	public void setDisableLink(boolean disableLink) {
		this.disableLink = disableLink;
	}

	public void setDisablePropTab(boolean disablePropTab) {
		this.disablePropTab = disablePropTab;
	}

	/**
	 * Flags the enclosure summary tab from EnclosureHelper.statusAlertCode alone. Only when that
	 * result is neither error nor warning does it fall back to enclosureSummaryBean, and a missing
	 * bean leaves both flags false.
	 */
	private void setEnclosureTabIcon() {
		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), EnclosureHelper.statusAlertCode);
		EnclosureSummaryBean enclosureSummaryBean = (EnclosureSummaryBean) BackingBean.getBackingBean("enclosureSummaryBean");
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else if (enclosureSummaryBean != null) {
			// The fallback warning is raised when the active or redundant path icon is shown for a
			// single status. It is also raised when the first asset property's value equals the
			// localized enclosureStatusDegraded message, ignoring case. That last test calls
			// get(0) and toString directly, so it assumes at least one Property with a non-null
			// value. It is skipped when either path icon check is already true.
			if (enclosureSummaryBean.isActivePathIconRenderForSingleStatus() || enclosureSummaryBean.isRedundantPathIconRenderForSingleStatus()
					|| enclosureSummaryBean.getAssetProps().get(0).getValue().toString()
					.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("enclosureStatusDegraded"))) {
				if (PrimeFaces.current() != null) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				}
			}
		}
	}

	public void setEncryptionTab(boolean encryptionTab) {
		this.encryptionTab = encryptionTab;
	}

	public void setErrorCounterTab(boolean errorCounterTab) {
		this.errorCounterTab = errorCounterTab;
	}

	public void setEventTab(boolean eventTab) {
		this.eventTab = eventTab;
	}

	public void setFailedIconNode(boolean failedIconNode) {
		this.failedIconNode = failedIconNode;
	}

	public void setInformationalMessageList(List<String> informationalMessageList) {
		this.informationalMessageList = informationalMessageList;
	}

	public void setInteractiveToolTipsEnabled(boolean interactiveToolTipsEnabled) {
		this.interactiveToolTipsEnabled = interactiveToolTipsEnabled;
	}

	public void setLogicalDevicesTab(boolean logicalDevicesTab) {
		this.logicalDevicesTab = logicalDevicesTab;
	}

	/**
	 * Flags the logical device summary tab. Eleven LDiskHelper alert code lists are merged so that
	 * one getTabLevelIcon call gives the tab's level. They cover status, cache and acceleration
	 * settings, device type, name, encryption, stripe size, write cache policy and queued parity
	 * initialization.
	 */
	private void setLogicalDeviceTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(LDiskHelper.statusAlertCode);
		summaryList.addAll(LDiskHelper.statusMaxCacheAlertCode);
		summaryList.addAll(LDiskHelper.accelerationMethodAlertCode);
		summaryList.addAll(LDiskHelper.deviceTypeAlertCode);
		summaryList.addAll(LDiskHelper.diskNameAlertCode);		
		summaryList.addAll(LDiskHelper.encryptedAlertCode);
		summaryList.addAll(LDiskHelper.maxCacheStateAlertCode);
		summaryList.addAll(LDiskHelper.maxCacheStatusAlertCode);
		summaryList.addAll(LDiskHelper.stripeSizeAlertCode);
		summaryList.addAll(LDiskHelper.writeCachePolicyAlertCode);
		summaryList.addAll(LDiskHelper.parityInitializationQueuedAlertCode);

		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), summaryList);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	/**
	 * Unlike the helper-driven icon methods, this one is public and driven by another bean, and it
	 * sends only showSummaryTabWarning. The value is true when ldiskSummaryBean reports a SAS/SATA
	 * warning or a task in progress, or when this bean's failed or warning node checks are true.
	 * If ldiskSummaryBean is missing, false is sent even when the node checks would be true,
	 * because the null test guards the whole condition.
	 */
	public void setLogicalSummaryTabWarningIcon() {
		LdiskSummaryBean logicalSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");
		if (logicalSummaryBean != null && (logicalSummaryBean.isDisplaySasSataWarningIcon() || logicalSummaryBean.isDisplayTaskInProgressWarningIcon() || this.isFailedIconNode() || this.isWarningIconNode())) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
			}
		}
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through this bean.
	 */
	public void setNextNavigationNodeList(List<NavigationNode> nextNavigationNodeList) {
		this.nextNavigationNodeList = nextNavigationNodeList;
	}

	public void setNodeChanged(boolean nodeChanged) {
		this.nodeChanged = nodeChanged;
	}

	/**
	 * Flags the physical device summary tab from eight merged PDiskHelper code lists. These
	 * include status, erase pattern, configuration type, firmware level, RIS data, SMART wear-out,
	 * usage remaining and the fifty-six day warning.
	 */
	private void setPhysicalDeviceTabIcon() {
		List<Integer> summaryList = new ArrayList<>();
		summaryList.addAll(PDiskHelper.statusAlertCode);
		summaryList.addAll(PDiskHelper.erasePatternAlertCode);
		summaryList.addAll(PDiskHelper.configurationTypeAlertCode);
		summaryList.addAll(PDiskHelper.fiftySixDaysWarningAlertCode);
		summaryList.addAll(PDiskHelper.firmwareLevelAlertCode);
		summaryList.addAll(PDiskHelper.risDataAlertCode);
		summaryList.addAll(PDiskHelper.smartTripWearOutAlertCode);
		summaryList.addAll(PDiskHelper.usageRemainingAlertCode);		

		String summaryTabIcon = MaxviewUtil
				.getTabLevelIcon((RaidObject) ((Node) selectedNode.getData()).getRaidObject(), summaryList);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", false);
		PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);

		if (summaryTabIcon.equalsIgnoreCase("error")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabError", true);
			}
		} else if (summaryTabIcon.equalsIgnoreCase("warning")) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		}
	}

	/**
	 * Sets the physical summary tab warning icon.
	 */
	public void setPhysicalSummaryTabWarningIcon() {
		// The temperature check below does not need this bean, so a drive over its threshold is
		// flagged even when the bean is missing.
		PdiskSummaryBean physicalSummaryBean = (PdiskSummaryBean) BackingBean.getBackingBean("pdiskSummaryBean");

		Object raidObject = ((Node) selectedNode.getData()).getRaidObject();

		float currentTemperature = 0.0f;
		float thresholdTemperature = 0.0f;
		// The warning defaults to false. Each later rule that matches sends true and returns at
		// once, so the first matching rule wins and later rules are not evaluated.
		if (PrimeFaces.current() != null) {
			PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
		}
		// The temperature rule applies only when the node's RaidObject is a CcodeHardDrive. Other
		// objects go straight to the bean checks.
		if (raidObject instanceof CcodeHardDrive ) {
			CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
			
			// A null temperature is mapped to the text "Not Available", so the exclusion test
			// below treats missing and unavailable readings alike.
			String currentTemperatureInString = hardDrive.getCurrentTemperature() == null ? "Not Available"
				: hardDrive.getCurrentTemperature();
			
			String thresholdTemperatureInString = hardDrive.getThresholdTemperature() == null
				? "Not Available"
				: hardDrive.getThresholdTemperature();
			// Both readings are parsed as floats only when neither is reported as not available or
			// not applicable. Text that still isn't a number makes Float.parseFloat throw
			// NumberFormatException out of this method.
			if (!currentTemperatureInString.equalsIgnoreCase("Not Available")
					&& !thresholdTemperatureInString.equalsIgnoreCase("Not Available")
					&& !currentTemperatureInString.equalsIgnoreCase("Not Applicable")
					&& !thresholdTemperatureInString.equalsIgnoreCase("Not Applicable")) {
				currentTemperature = Float.parseFloat(hardDrive.getCurrentTemperature());
				thresholdTemperature = Float.parseFloat(hardDrive.getThresholdTemperature());
				// The comparison is inclusive. A current 45 against a threshold of 45 warns, as
				// does 50 against 40, while 44.5 against 45 falls through to the bean checks.
				if (PrimeFaces.current() != null && currentTemperature >= thresholdTemperature) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
					return;
				}
			}
		}
		if (physicalSummaryBean != null) {

			/*
			 * A task in progress on the device shows a warning icon on the
			 * summary tab.
			 */
			if (physicalSummaryBean.isDisplayTaskInProgressWarningIcon()) {
				if (PrimeFaces.current() != null) {
					PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
					return;
				}
			} else if (PrimeFaces.current() != null && (physicalSummaryBean.isDisplayDeadChunksWarningIcon()
					|| physicalSummaryBean.isDisplayPredictiveFailureWarningIcon()
					|| physicalSummaryBean.isFailedDisk()
					|| physicalSummaryBean.hasSmartTripWearOutWarningForSSD()
					|| physicalSummaryBean.hasFiftySixDaysWarningForSSD()
			)) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				return;
			} else if (PrimeFaces.current() != null && (physicalSummaryBean.isDisplayRISConfigWarningIcon() || physicalSummaryBean.eraseCompletedDrive())) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				return;
			} else if (PrimeFaces.current() != null && (physicalSummaryBean.isDisplayDeadMetaDataDriveWarningIcon())) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
				return;
			}
		} else {
			// Without the summary bean only the temperature rule can raise the warning. The
			// missing bean is logged as an error rather than thrown.
			LOGGER.error(new Object[]{"physicalSummaryBean is null"});
		}
	}

	/**
	 * Stores the given list reference itself rather than copying it. Changes the caller makes to
	 * that list afterwards are seen as the previous navigation list.
	 */
	public void setPrevNavigationNodeList(List<NavigationNode> navigationNodeList) {
		this.prevNavigationNodeList = navigationNodeList;
	}

	public void setpropertyTab(boolean value) {
		this.propertyTab = value;
	}

	public void setRenderADUReportTab(boolean renderADUReportTab) {
		this.renderADUReportTab = renderADUReportTab;
	}

	public void setRenderCriticalAlertMessage(boolean renderCriticalAlertMessage) {
		this.renderCriticalAlertMessage = renderCriticalAlertMessage;
	}

	public void setRenderDeviceAlert(boolean renderDeviceAlert) {
		this.renderDeviceAlert = renderDeviceAlert;
	}

	public void setRenderDisabledReason(boolean renderDisabledReason) {
		this.renderDisabledReason = renderDisabledReason;
	}

	public void setRenderInformationalAlertMessage(boolean renderInformationalAlertMessage) {
		this.renderInformationalAlertMessage = renderInformationalAlertMessage;
	}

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
			if (selectedNode != null) {
				removeDuplicationSelection(getRootNode(selectedNode));
			}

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

				} else if (type.equals("maxCachePro") || type.equals("Virtualpoolsgroup") || type.equals("Virtualpool")
						|| type.equals("Virtualvolumesgroup") || type.equals("Virtualvolume")) {
					// maxCache Pro node, its virtual pools and virtual volumes groups and their
					// members: a summary tab, and a resources tab except on the two groups. The
					// controller ribbons do not apply to them.
					summaryTab = true;
					resourceTab = !type.endsWith("group");
					advanceStaticsTab = false;
					propertyTab = false;
					eventTab = false;
					smartTab = false;
					connectorsTab = false;
					slotsTab = false;
					setEncryptionTab(false);
					setErrorCounterTab(false);
					setArraysTab(false);
					setLogicalDevicesTab(false);
					setCacheArraysTab(false);
					setCacheLogicalDevicesTab(false);
					if (type.equals("maxCachePro")) {
						summaryBean.setSource("../maxcachepro/MaxCacheProSummary.xhtml");
						resourceBean.setSource("../maxcachepro/MaxCacheProResource.xhtml");
					} else if (type.equals("Virtualpoolsgroup")) {
						summaryBean.setSource("../virtualpoolsgroup/VirtualPoolsGroupSummary.xhtml");
					} else if (type.equals("Virtualpool")) {
						summaryBean.setSource("../virtualpool/VirtualPoolSummary.xhtml");
						resourceBean.setSource("../virtualpool/VirtualPoolResource.xhtml");
					} else if (type.equals("Virtualvolumesgroup")) {
						summaryBean.setSource("../virtualvolumesgroup/VirtualVolumesGroupSummary.xhtml");
					} else {
						summaryBean.setSource("../virtualvolume/VirtualVolumeSummary.xhtml");
						resourceBean.setSource("../virtualvolume/VirtualVolumeResource.xhtml");
					}
					sysRibbonBean.disableAllLinks();
					ctrlRibbonBean.disableAllLinks();
					ldRibbonBean.disableAllLinks();
					pdRibbonBean.disableAllLinks();
					maxcacheRibbonBean.disableAllLinks();
					arrayRibbonBean.disableAllLinks();
				}
				// The virtual pool and virtual volume ribbons follow the selected node: set and
				// delete only on a pool or a volume, create on the maxCache Pro node or its groups.
				Object mcpRaidObject = ((Node) selectedNode.getData()).getRaidObject();
				((VirtualPoolRibbonBean) BackingBean.getBackingBean("virtualPoolRibbonBean"))
						.setDisableLinks(!type.equals("Virtualpool"), mcpRaidObject);
				((VirtualVolumeRibbonBean) BackingBean.getBackingBean("virtualVolumeRibbonBean"))
						.setDisableLinks(!type.equals("Virtualvolume"), mcpRaidObject);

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
					arrayRibbonBean.disableAllLinks();
				}

			}
		}
	}

	public void setRenderPersonaTab(boolean renderPersonaTab) {
		this.renderPersonaTab = renderPersonaTab;
	}
	
	public void setRenderUARTConsoleTab(boolean renderUARTConsoleTab) {
		this.renderUARTConsoleTab = renderUARTConsoleTab;
	}

	public void setRenderUARTTab(boolean renderUARTTab) {
		this.renderUARTTab = renderUARTTab;
	}

	public void setRenderWarningAlertMessage(boolean renderWarningAlertMessage) {
		this.renderWarningAlertMessage = renderWarningAlertMessage;
	}

	public void setResourceTab(boolean resourceTab) {
		this.resourceTab = resourceTab;
	}

	public void setRoot(TreeNode root) {
		this.root = root;
	}

	/**
	 * Leaves the stored selection untouched; selectedNode changes only through the two-argument
	 * overload below.
	 */
	public void setSelectedNode(TreeNode selectedNode) {
	}

	public void setSelectedNode(TreeNode selectedNode, String dummyData) {
		// The node given is replaced by whatever getOpenedDialogOrWizardSelectedNode returns, so
		// the stored selection can differ from the argument.
		selectedNode = getOpenedDialogOrWizardSelectedNode(selectedNode);
		this.selectedNode = selectedNode;
	}

	public void setShowDeviceAlertOverlayColor(String showDeviceAlertOverlayColor) {
		this.showDeviceAlertOverlayColor = showDeviceAlertOverlayColor;
	}

	public void setSlotsTab(boolean slotsTab) {
		this.slotsTab = slotsTab;
	}

	public void setSmartTab(boolean smartTab) {
		this.smartTab = smartTab;
	}

	public void setSummaryTab(boolean summaryTab) {
		this.summaryTab = summaryTab;
	}

	/**
	 * Sends showPropertyTabWarning true when any of the four web server information icons is set
	 * on systemPropBean, and false otherwise, including when that bean cannot be found.
	 */
	public void setSystemPropertyTabWarningIcon() {
		SystemPropBean systemPropBean = (SystemPropBean) BackingBean.getBackingBean("systemPropBean");
		if (systemPropBean != null && (systemPropBean.isRenderInformationIconForWebServerPort()
				|| systemPropBean.isRenderInformationIconForSecureProtocol()
				|| systemPropBean.isRenderInformationIconForWebServerTimeOut()
				|| systemPropBean.isRenderInformationIconForWebServerIP())) {
			// The callback parameter is added only when a PrimeFaces request context exists;
			// otherwise nothing is sent to the client.
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", false);
			}
		}
	}

	/**
	 * Flags the summary tab when the system network status event is displayed or the server is
	 * unreachable; a missing systemSummaryBean sends false.
	 */
	private void setSystemSummaryTabWarningIcon() {
		SystemSummaryBean systemSummaryBean = (SystemSummaryBean) BackingBean.getBackingBean("systemSummaryBean");
		if (systemSummaryBean != null
				&& (systemSummaryBean.isDisplaySystemNetworkStatusWarning() || !systemSummaryBean.isServerReachable())) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
			}
		}
	}

	public void setTabIndexFixed(boolean tabIndexFixed) {
		this.tabIndexFixed = tabIndexFixed;
	}

	public void setTabIndexSelected(int tabIndexSelected) {
		this.tabIndexSelected = tabIndexSelected;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public void setUartLogList(List<String> uartLogList) {
		this.uartLogList = uartLogList;
	}

	public void setWarningIconNode(boolean warningIconNode) {
		this.warningIconNode = warningIconNode;
	}

	public void setWarningMessageList(List<String> warningMessageList) {
		this.warningMessageList = warningMessageList;
	}

	public void showTabWarningIconBasedOnSelectedNode() {
		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");

		// check if opened dialog or wizard is still open. if opened dialog still
		// opened, then do not show tab warning

		if (!((dialogTemplateBean != null && dialogTemplateBean.isDialogOpened())
				|| (wizardBean != null && wizardBean.isWizardOpened())
				|| (mainBean != null && mainBean.isAjaxDialogVisible()))
				|| (GUIDataModel.getInstance().isExpectedEventReceived() || JCRMAgentParameters.isSimulator())) {
			// The guard above passes when none of the dialog template, wizard or ajax dialog is
			// open, and also whenever an expected event has been received or the agent runs as a
			// simulator, which then overrides an open dialog.
			if (getSelectedNode() != null) {
				// Types are matched ignoring case. Each device type sets its summary or property
				// warning first and then, only when the owning adapter reports supports(203), its
				// device tab icon. Host and enter nodes need no raid object, and an unmatched type
				// changes nothing.
				if (getSelectedNode().getType().equalsIgnoreCase("Controller")) {
					setControllerPropertyTabWarningIcon();
					if (getSelectedNode().getData() != null) {
						// The node data is cast to Node and its raid object to the type implied by
						// the node type; a null raid object skips only the tab icon, not the
						// warning already set above.
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
							if (ccodeAdapter.supports(203)) {
								setControllerTabIcon();
							}
						}
					}
				} else if (getSelectedNode().getType().equalsIgnoreCase("vdisks")) {
					setLogicalSummaryTabWarningIcon();
					if (getSelectedNode().getData() != null) {
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
							// For logical drives the capability check is made on the drive's
							// owning adapter, not on the drive itself.
							if (ccodeLogicalDrive.getAdapter().supports(203)) {
								setLogicalDeviceTabIcon();
							}
						}
					}
				} else if (getSelectedNode().getType().equalsIgnoreCase("pdisks")) {
					setPhysicalSummaryTabWarningIcon();
					if (getSelectedNode().getData() != null) {
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
							if (ccodeHardDrive.getAdapter().supports(203)) {
								setPhysicalDeviceTabIcon();
							}
						}
					}
				} else if (getSelectedNode().getType().equalsIgnoreCase("host")) {
					setSystemSummaryTabWarningIcon();
				} else if (getSelectedNode().getType().equalsIgnoreCase("enter")) {
					setSystemPropertyTabWarningIcon();
				} else if (getSelectedNode().getType().equalsIgnoreCase("Array")) {
					// Array nodes set their tab icon with no adapter capability check and no
					// summary warning step.
					setArrayTabIcon();
				} else if (getSelectedNode().getType().equalsIgnoreCase("Enclosure")) {
					// Enclosure nodes have no summary warning step; the tab icon depends only on
					// the enclosure's adapter and a present raid object.
					if (getSelectedNode().getData() != null) {
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) raidObject;
							if (sesEnclosureDevice.getAdapter().supports(203)) {
								setEnclosureTabIcon();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The replacement tree is built off to the side in tempRoot, so the visible root is never left
	 * half-built; synchronized keeps two updates on this instance from interleaving.
	 */
	public synchronized boolean update(ManagedSystems managedSystems) {
		LOGGER.debug("Inside the synchornized method for updating managed system");
		TreeNode tempRoot = null;
		tempRoot = new DefaultTreeNode("root", null);
		if (GUIDataModel.getInstance().getRoot() != null
				&& !GUIDataModel.getInstance().getRoot().getChildren().isEmpty()) {
			// Only the first child of the data model root is copied, as the enterprise view node.
			TreeNode guiEnterpView = (TreeNode) GUIDataModel.getInstance().getRoot().getChildren().get(0);
			if (guiEnterpView != null) {
				// Passing tempRoot as parent attaches enterpView as its child, which the child
				// count checks below rely on.
				TreeNode enterpView = new DefaultTreeNode(guiEnterpView.getType(), guiEnterpView.getData(), tempRoot);
				if (enterpView != null) {
					createTree(guiEnterpView, enterpView);
					// The map is cleared only after createTree has finished and is rebuilt from
					// the new copy, so it indexes nodes of tempRoot even when root is not swapped
					// below.
					map.clear();

					createIdTreeNodeMap((TreeNode) tempRoot.getChildren().get(0));
				}
			}
			// Outcomes: an enterprise copy with children swaps root and returns true; one without
			// children keeps the old root and returns false; a tempRoot with no child returns true
			// without swapping. A null or childless data model root also returns false.
			if (tempRoot.getChildCount() > 0) {
				if (((TreeNode) tempRoot.getChildren().get(0)).getChildCount() > 0) {
					root = tempRoot;
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Levels map as 0 informational, 1 warning, 2 or 3 critical; any other level lands in no list.
	 * For example, alerts of levels 0, 1, 3 and 5 give one message in each list and drop the
	 * fourth.
	 */
	public void updateDeviceAlerts() {
	    System.out.println("Called updateDeviceAlerts()");
	    AtomicInteger informationMessageCount = new AtomicInteger(0);
	    AtomicInteger warningMessageCount = new AtomicInteger(0);
	    AtomicInteger criticalMessageCount = new AtomicInteger(0);
	    // The type is read from the field but the data from this local copy; both refer to the
	    // same node here.
	    TreeNode currentSelectedNode = this.selectedNode;

	    // Clear alert lists
	    this.deviceAlertList.clear();
	    this.criticalMessageList.clear();
	    this.warningMessageList.clear();
	    this.informationalMessageList.clear();
	    this.renderInformationalAlertMessage = false;
	    this.renderWarningAlertMessage = false;
	    this.renderCriticalAlertMessage = false;

	    // The lists and render flags are already reset before this switch, so a type with no
	    // alerts ends with empty lists.
	    switch (selectedNode.getType()) {
	        case "Controller":
	            // Controller alerts are taken without comparing controller IDs, unlike every other
	            // case.
	            CcodeAdapter ccodeAdapter = (CcodeAdapter) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeAdapter.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (deviceAlert.getDeviceAlertLevel() == 0) {
	                    this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                    informationMessageCount.getAndIncrement();
	                }
	                if (deviceAlert.getDeviceAlertLevel() == 1) {
	                    this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                    warningMessageCount.getAndIncrement();
	                }
	                if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                    this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                    criticalMessageCount.getAndIncrement();
	                }
	            }
	            break;

	        case "Array":
	            CcodeArray ccodeArray = (CcodeArray) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeArray.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                // Alerts are kept only when their controller ID equals the array's adapter ID.
	                if (ccodeArray.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }

	            // Alerts of every logical drive in the array are added to the same lists, each
	            // filtered by that drive's adapter ID, so the array's counts are its own plus its
	            // drives'.
	            Vector<CcodeLogicalDrive> ccodeLogicalDrives = ccodeArray.getLogicalDriveCollection(null);
	            for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDrives) {
	                this.deviceAlertList = Collections.list(ccodeLogicalDrive.getDeviceAlerts());
	                for (DeviceAlerts deviceAlert : deviceAlertList) {
	                    if (ccodeLogicalDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                        if (deviceAlert.getDeviceAlertLevel() == 0) {
	                            this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                            informationMessageCount.getAndIncrement();
	                        }
	                        if (deviceAlert.getDeviceAlertLevel() == 1) {
	                            this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                            warningMessageCount.getAndIncrement();
	                        }
	                        if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                            this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                            criticalMessageCount.getAndIncrement();
	                        }
	                    }
	                }
	            }
	            break;

	        case "Enclosure":
	            SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(sesEnclosureDevice.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (sesEnclosureDevice.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }

	            // Physical devices of the enclosure's adapter are narrowed to those whose
	            // enclosure ID matches and whose connector name equals the enclosure's ignoring
	            // case; only those drives' alerts are added.
	            Vector<CcodeHardDrive> ccodeHardDrives = sesEnclosureDevice.getAdapter().getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
	            for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
	                if (ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID() &&
	                    ccodeHardDrive.getConnectorName().equalsIgnoreCase(sesEnclosureDevice.getConnectorName())) {
	                    this.deviceAlertList = Collections.list(ccodeHardDrive.getDeviceAlerts());
	                    for (DeviceAlerts deviceAlert : deviceAlertList) {
	                        if (ccodeHardDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                            if (deviceAlert.getDeviceAlertLevel() == 0) {
	                                this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                                informationMessageCount.getAndIncrement();
	                            }
	                            if (deviceAlert.getDeviceAlertLevel() == 1) {
	                                this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                                warningMessageCount.getAndIncrement();
	                            }
	                            if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                                this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                                criticalMessageCount.getAndIncrement();
	                            }
	                        }
	                    }
	                }
	            }
	            break;

	        case "vdisks":
	            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeLogicalDrive.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (ccodeLogicalDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }
	            break;

	        case "pdisks":
	            // Physical drive alerts are filtered only by the drive's adapter ID; no enclosure
	            // match applies here.
	            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeHardDrive.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (ccodeHardDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }
	            break;

	        // Unknown types leave all lists empty and also clear renderDeviceAlert, which no other
	        // case touches.
	        default:
	            this.renderInformationalAlertMessage = false;
	            this.renderWarningAlertMessage = false;
	            this.renderCriticalAlertMessage = false;
	            this.renderDeviceAlert = false;
	            break;
	    }

	    // Check alert message counts and update accordingly
	    if (getDeviceAlertCount() > 0) {
	        if (informationMessageCount.get() > 0) {
	            this.renderInformationalAlertMessage = true;
	        }		
	        if (warningMessageCount.get() > 0) {
	            this.renderWarningAlertMessage = true;
	        }
	        if (criticalMessageCount.get() > 0) {
	            this.renderCriticalAlertMessage = true;
	        }
	        // Counts are stored even when zero; one critical alert and nothing else stores 0
	        // informational, 0 warning and 1 critical.
	        setDeviceAlertInformationCount(informationMessageCount.get());
	        setDeviceAlertWarningCount(warningMessageCount.get());
	        setDeviceAlertCriticalCount(criticalMessageCount.get());
	    }
	}


	/**
	 * Called once the main page has loaded: marks any dialog or wizard as closed, so the
	 * open-dialog guards in this bean no longer block tab updates, then sets the alert event
	 * received flag on the data model.
	 */
	public void updateOnReload() {
		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		if (dialogTemplateBean != null) {
			dialogTemplateBean.setDialogOpened(false);
		}
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			wizardBean.setWizardOpened(false);
		}
		LOGGER.debug("Main page loaded completely, setting alertEventReceived to true");
		GUIDataModel.getInstance().setAlertEventReceived(true);
	}

	/**
	 * Resets the node-changed flag, recomputes rendering and then the tab warnings, in that order.
	 */
	public void updateSelectedNodeTabView() {

		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");

		// check if dialog is still open. if dialog still
		// opened, then do not update the tab selection

		if (!(dialogTemplateBean != null && (dialogTemplateBean.isDialogOpened()
				|| (wizardBean != null && wizardBean.isWizardOpened())
				|| (mainBean != null && mainBean.isAjaxDialogVisible())))
				|| (GUIDataModel.getInstance().isExpectedEventReceived() || JCRMAgentParameters.isSimulator())) {

			// This guard differs from the one in showTabWarningIconBasedOnSelectedNode: the wizard
			// and ajax dialog are checked only inside the dialogTemplateBean null test, so with no
			// dialogTemplateBean the update always runs.
			setNodeChanged(false);
			setRendering();
			showTabWarningIconBasedOnSelectedNode();
		}
	}
 
    /**
	 * 
	 * Update device tree information
	 */
	public synchronized void updateTree() {
		try {
			// Index 0 is getStackTrace and index 1 is updateTree, so index 2 is its caller; the
			// caller is logged only when its class name contains com.bratavik.
			StackTraceElement[] stackTraceElementList = Thread.currentThread().getStackTrace();
			if (stackTraceElementList != null && stackTraceElementList.length > 2) {
				StackTraceElement stackTraceElement = stackTraceElementList[2];
				String methodName = stackTraceElement.getMethodName();
				String className = stackTraceElement.getClassName();
				if (className.contains("com.bratavik"))
					LOGGER.debug("updateTree() method is called from method: " + methodName
							+ " from the class: " + className);
			}
			else {
				LOGGER.debug("IndexOB in StackTraceElement Array");
			}
		} catch (SecurityException e) {
			LOGGER.error("Unable to get from which method updateTree() method is called: " + e);
		}
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");
		if (mainBean != null) {
			// Each hide flag is reset right after use, so a requested dialog hide happens on one
			// refresh only.
			if (GUIDataModel.getInstance().isHideAjaxProgressDialog()) {
				PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
				GUIDataModel.getInstance().setHideAjaxProgressDialog(false);
				PrimeFaces.current().executeScript("defaultCursor()");
				mainBean.setAjaxDialogVisible(false);
			}
			if (GUIDataModel.getInstance().isHideLocateOperationAjaxProgressDialog()) {
				PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
				GUIDataModel.getInstance().setHideLocateOperationAjaxProgressDialog(false);
				PrimeFaces.current().executeScript("defaultCursor()");
				mainBean.setAjaxDialogVisible(false);
			}

			DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			// For example, with a dialog open, no expected event received and not in simulator
			// mode, the method returns here and the tree is left unchanged under the open dialog.
			if (((dialogTemplateBean != null && dialogTemplateBean.isDialogOpened()) ||
					(wizardBean != null && wizardBean.isWizardOpened()) ||
					(mainBean != null && mainBean.isAjaxDialogVisible())) && 
					(!GUIDataModel.getInstance().isExpectedEventReceived()) && !JCRMAgentParameters.isSimulator()) {
				return;
			}
		}
		else
			LOGGER.error("mainBean is null");
		try {
			// A failed heartbeat shows the alert and does not reload the tree.
			if(!validAgentHeartBeat()){
				PrimeFaces.current().executeScript("PF('errorAlertNotificationDialogVar').show();");
				// Only when the connectivity error begins with the localized driver-or-firmware
				// message are the five named logs archived for the local managed system.
				if (loginBean.getConnectivityError().startsWith(MaxviewUtil.getMsgNls().getString("driverOrFirmwareNotResponding"))) {
					SaveArchieveDialogBean saveArchieveDialogBean = (SaveArchieveDialogBean) BackingBean.getBackingBean("saveArchieveDialogBean");
					ArrayList<String> logNames = new ArrayList<String>();
					logNames.add(MaxviewUtil.getMsgNls().getString("GUI"));
					logNames.add(MaxviewUtil.getMsgNls().getString("Agent"));
					logNames.add(MaxviewUtil.getMsgNls().getString("CIM"));
					logNames.add(MaxviewUtil.getMsgNls().getString("CLI"));
					logNames.add(MaxviewUtil.getMsgNls().getString("Storlib"));
					ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
					if (managedSystem != null) {
						saveArchieveDialogBean.saveArchieveFileToPath(logNames, managedSystem);
					}
					else
						LOGGER.error("managedSystem is null");
				}
			}
			else{
				// Re-initializes the data model from the server communicator before its root is
				// read.
				GUIDataModel.getInstance().init(ServerCommunicator.getInstance());
				HashMap<String, TreeNode> clonedMap = new HashMap<>();
				// Null-valued entries are removed from the map itself; the others are
				// copied so that the previous nodes survive the clear below.
				Iterator<Map.Entry<String, TreeNode>> itr = map.entrySet().iterator();
				while (itr.hasNext()) {
					Map.Entry<String, TreeNode> entry = itr.next();
					String id = entry.getKey();
					TreeNode node = entry.getValue();
					if (node == null) {
						itr.remove();
					} else {
						clonedMap.put(id, node);
					}
				}
				root = GUIDataModel.getInstance().getRoot();
				map.clear();
				// Mapping starts at the root's first child, so the root node itself is never put
				// in the map.
				createIdTreeNodeMap((TreeNode) root.getChildren().get(0));
				if ((clonedMap != null) && (map != null)) {
					restoreView(clonedMap, map);
					setTabIndexFixed(true);
					setRendering();
				}
				// A selected physical disk with tab index 2 gets its SMART data fetched again.
				// Otherwise, with a selection on the Events tab, its filtered events are reloaded.
				if ((getSelectedNode() != null) && (getSelectedNode().getType().equals("pdisks"))
						&& (getTabIndexSelected() == 2))
					fetchSmartData("Smart");
				else if (getSelectedNode() != null) {
					EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
					if ((eventPanBean != null) && (getCurrentTabName().equalsIgnoreCase("Events"))) {
						eventPanBean.getDeviceFilteredEvents();
					}
				}

			}
		} catch (NoSuchElementException | IllegalArgumentException e) {
			// Both hide flags are cleared so that a later refresh does not act on stale requests;
			// the error is only logged.
			GUIDataModel.getInstance().setHideAjaxProgressDialog(false);
			GUIDataModel.getInstance().setHideLocateOperationAjaxProgressDialog(false);
			LOGGER.error(e);
		}

	}

	 /**
	  * 
	  * To check if the local agent is responding.
	  */
    private boolean validAgentHeartBeat() {
    	// In console-only mode the check is skipped and the agent counts as responding, as it also
    	// does when no local managed system is found.
    	if(!ServerFacade.getInstance().getConsoleOnly()){
    		ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
    		if(localManagedSystem != null){
    			String connectionString = localManagedSystem.getResponseStatus();
    			// Any non-empty response status is taken as the error text: login is disabled and
    			// the text is stored for display.
    			if(!connectionString.equals("")){
    				loginBean.setDisableLogin(true);
    				loginBean.setConnectivityError(connectionString);
    				return false;
    			}
    		}
    	}
    	return true;
    }
}
