/*
 * Holds the state behind the enterprise tree of managed systems. It takes the tree built by
 * GUIDataModel, selects and expands the first system node, and indexes every node by its Node id
 * in a static map that all instances share. Each node selection feeds a back/forward history of
 * NavigationNode entries; the tab index in use is saved on the entry being left, and the
 * previous/next positions are kept in static fields. Tab flags, disable flags and device-alert
 * counters are plain fields read by the page, but a few getters also change state as a side
 * effect. Other backing beans (dialog, wizard, main, disk property, advanced stats) are mostly
 * looked up by name through BackingBean on each call.
 */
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
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import java.io.IOException;
import java.time.LocalDateTime;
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
	 * getTreeNode; being static, it is shared by every instance and a later node with the same id
	 * replaces the earlier one.
	 */
	private static HashMap<String, TreeNode> map = new HashMap<String, TreeNode>();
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
	 * Depth-first walk that registers the node and every descendant in the shared map under its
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
	 * @param type the name of the current tab
	 */
	public void fetchSmartData(String type) {
		// The selected node is read from the bean registered as "treeBean", but
		// getUpdatedSmartTable below works on this instance's selectedNode.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean != null) {
			Node selectedTreeNode = ((Node) treeBean.getSelectedNode().getData());
			Object raidObject = selectedTreeNode.getRaidObject();
			String currentTab = type;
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
						LocalDateTime lastOperationPerformedTime = mainBean.getLastOperationPerformedTime();
						if (lastOperationPerformedTime != null) {
							long timeDifference = ChronoUnit.SECONDS.between(lastOperationPerformedTime,
									LocalDateTime.now());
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

}
