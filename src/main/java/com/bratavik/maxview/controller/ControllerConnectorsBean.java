/*
 * Builds the rows of a controller's connector table for a JSF page, and moves the selection on the
 * enterprise tree when a row is picked. The build runs from the initRequest getter against the
 * adapter of the controller currently selected on the tree bean. It makes either one row per lane,
 * filled through the private phy lookups, or one row per connector with transit, drive-count and
 * discovery-protocol data. The navigation methods walk the selected controller's children by node
 * type, select the matching group node and switch the tree bean to its first tab. The adapter
 * field is shared: the build and the two-argument navigation overload refresh it, and the drive
 * scan only reads it.
 */
package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASLaneInfo;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ConnectorResourceNode;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.NodeExpandEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class ControllerConnectorsBean {
	/*
	 * variables declaration
	 * 
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Replaced by a fresh empty root node on every build; getRoot hands back this same reference.
	 */
	private TreeNode root; // root of our tree
	private TreeNode selectedConnectorNode;
	/**
	 * Only echoed back by getInitRequest; its value does not steer the build.
	 */
	private volatile String initRequest;
	private volatile boolean navigationLink;
	/**
	 * Holds the adapter fetched last by getInitRequest or the two-argument navigation overload.
	 * setSelectionOnEnterpriseTree reads this field instead of fetching its own, so it sees
	 * whichever of those ran last.
	 */
	private CcodeAdapter adapter;
	/**
	 * Chooses the row layout of the build, and is exposed so the page can pick matching columns.
	 */
	private volatile boolean smartArrayController;

	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Filled in place by getInitRequest; the page reads it through getConnectorsList.
	 */
	private List<ConnectorResourceNode> connectorsList = new ArrayList<ConnectorResourceNode>();
	private ConnectorResourceNode selectedConnector;
	/**
	 * True after a build when at least one connector is in transit with a pending functional mode
	 * that differs from its current one.
	 */
	private volatile boolean connectorInTransitMode;
	/**
	 * Any connector that passes one of the discovery-protocol checks raises it, and it is never
	 * lowered again within the same build.
	 */
	private volatile boolean discoveryProtocolSupport;

	/*
	 * end of variable declaration
	 * 
	 * 
	 */

	/**
	 * get attached phyID to a connector
	 * 
	 * @param {phyID}
	 * 
	 * @return {string}
	 * 
	 */

	private String getAttachedPhyID(Short phyID) {
		// Each phy lookup fetches the adapter afresh through getHelper. One lane row therefore
		// costs four lookups: link rate, attached address, attached phy ID, and the check inside
		// isAttachedSASAddress.
		CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			SASPhy phy = adapter.getPhy(phyID.shortValue());
			// The phy ID is returned only when isAttachedSASAddress agrees. A missing phy and the
			// fixed address string both fall through to the localized no-device text.
			if ((null != phy) && isAttachedSASAddress(phyID)) {
				return Integer.toString(phy.getAttachedPhyID());
			}
		} else {
			LOGGER.debug("Adpter is null");
		}
		return MaxviewUtil.getMsgNls().getString("noDeviceAttached");
	}

	/**
	 * get attached SAS address to a connector
	 * 
	 * @param {phyID}
	 * 
	 * @return {string}
	 * 
	 */
	private String getAttachedSASAddress(Short phyId) {
		CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			SASPhy phy = adapter.getPhy(phyId.shortValue());
			// Returns the phy's attached address as it is; otherwise returns the localized
			// no-device text, which also covers a missing phy.
			if ((null != phy)
					&& !(phy.getAttachedSASAddress()
							.equalsIgnoreCase("0000000000000000"))) {
				return phy.getAttachedSASAddress();
			}
		} else {
			LOGGER.debug("Adapter is null");
		}
		return MaxviewUtil.getMsgNls().getString("noDeviceAttached");
	}

	/**
	 * returns the connectors list, or an empty list if none is set
	 * 
	 * @return {list}
	 * 
	 */
	public List<ConnectorResourceNode> getConnectorsList() {
		// After setConnectorsList(null) the field is null, so each call yields a new empty list
		// and clearing it has no lasting effect.
		return connectorsList == null ? new ArrayList<ConnectorResourceNode>()
				: connectorsList;
	}

	/**
	 * returns the controller helper of the node selected on the tree
	 * 
	 * @return {ControllerHelper}
	 * 
	 */
	private ControllerHelper getHelper() {
		// Expects the tree bean to have a selected node whose data is a MaxViewNode; the casts
		// fail otherwise.
		final Object helperObj = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean")).getSelectedNode().getData())
				.getHelper();
		if (helperObj instanceof ControllerHelper) {
			return (ControllerHelper) helperObj;
		}
		// Any other helper type falls back to a ControllerHelper built with a null adapter, so
		// callers still get an object to ask for an adapter.
		final CcodeAdapter adapter = null;
		return new ControllerHelper(adapter);

	}

	/**
	 * builds the connector list of the selected controller
	 * 
	 * @return {string}
	 * 
	 */

	public String getInitRequest() {
		// Reading this property rebuilds the connector rows as a side effect. The returned value
		// is only what setInitRequest stored. The root, the transit flag and the rows are reset
		// even when the adapter is null.
		root = new DefaultTreeNode("root", null);
		setConnectorInTransitMode(false);
		adapter = getHelper().getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error("Adapter is null");
			}
			getConnectorsList().clear();
			return initRequest;

		} else {
			final SortedSet<SASConnector> connectors = adapter
					.getSASConnectors();
			Iterator<SASConnector> connectorsItr = connectors.iterator();
			connectorsList.clear();
			// Capability 203 switches the build to one row per connector. The flag is set on
			// every build from the current adapter.
			setSmartArrayController(adapter.supports(203));
			// Must be reset before the loop, because the checks below only ever set it to true.
			setDiscoveryProtocolSupport(false);
			while ((connectorsItr != null) && connectorsItr.hasNext()) {
				SASConnector connector = connectorsItr.next();
				String connectorFunctionalMode = MaxviewUtil
						.getConnectorFunctionalModeInString(connector
								.getFunctionalMode());
				if (!smartArrayController) {

					// Lane layout: a connector with four lanes yields four rows. Each row is keyed
					// by its lane's phy ID and carries that phy's link rate, attached address and
					// attached phy ID.
					SortedSet<SASLaneInfo> lanes = connector.getSASLanes();
					Iterator<SASLaneInfo> lanesItr = lanes.iterator();
					while ((lanesItr != null) && lanesItr.hasNext()) {
						SASLaneInfo laneInfo = lanesItr.next();
						ConnectorResourceNode connectorResourceNode = new ConnectorResourceNode(
								connector.getConnectorName(),
								Integer.toString(laneInfo.getPhyID()),
								Integer.toString(laneInfo.getLaneID()),
								getLinkRateForPhy(Short.valueOf(laneInfo
										.getPhyID())),
								Integer.toString(laneInfo
										.getLaneFunctionalMode()),
								getAttachedSASAddress(Short.valueOf(laneInfo
										.getPhyID())),
								Integer.toString(laneInfo.getConnectorID()),
								false);
						// The attached phy ID is not a constructor argument, so it is set
						// separately once the row exists.
						connectorResourceNode
								.setAttachedPhyID(getAttachedPhyID(laneInfo
										.getPhyID()));
						if (connectorsList.add(connectorResourceNode)) {
							LOGGER.trace("Added the element");
						}
					}
				} else {
					ConnectorResourceNode connectorResourceNode = new ConnectorResourceNode(
							connector.getConnectorName(),
							"",
							"",
							"",
							connectorFunctionalMode,
							connector.getSASAddress(),
							Integer.toString(connector.getConnectorID()), true);
					connectorResourceNode.setConnectorLocation(connector
							.getConnectorLocation());
					// Both conditions are needed. A connector marked in transit whose pending mode
					// equals its current mode gets no pending mode and no reboot action, and does
					// not raise the page-wide transit flag.
					if (connector.isInTransitMode()
							&& (connector.getFunctionalMode() != connector
									.getPendingFunctionalMode())) {
						setConnectorInTransitMode(true);
						connectorResourceNode
								.setPendingFunctionalMode(MaxviewUtil
										.getConnectorFunctionalModeInString(connector
												.getPendingFunctionalMode()));
						connectorResourceNode.setAction(MaxviewUtil
								.getMsgNls().getString("reboot"));
					}
					// Every row in the connector layout gets a drive count and a navigation link,
					// whether or not the connector is in transit.
					connectorResourceNode.setAttachedDriveCount(Integer
							.toString(adapter
									.getAttachedDriveCount(connector)));
					connectorResourceNode.setNavigationLink(true);
					// Three separate checks can raise the discovery-protocol flag: a known pending
					// protocol with default-protocol support, a known current protocol with
					// current-protocol support, or a known pending protocol with next-reboot
					// support.
					if (adapter.supports(260)) {
						if (!(MaxviewUtil
								.getDiscoveryProtocolInString(connector
										.getPendingDiscoveryProtocol())
								.equalsIgnoreCase("Unknown"))
								&& adapter.isSupportsGetDefaultDiscoveryProtocol()) {
							setDiscoveryProtocolSupport(true);
						}
						if (!(MaxviewUtil
								.getDiscoveryProtocolInString(connector
										.getCurrentDiscoveryProtocol())
								.equalsIgnoreCase("Unknown"))
								&& adapter.isSupportsGetCurrentDiscoveryProtocol()) {
							setDiscoveryProtocolSupport(true);
						}
						if (!(MaxviewUtil
								.getDiscoveryProtocolInString(connector
										.getPendingDiscoveryProtocol())
								.equalsIgnoreCase("Unknown"))
								&& adapter.isSupportsGetnextRebootForDiscoveryProtocol()) {
							setDiscoveryProtocolSupport(true);
						}
						// Protocol text and the warning icon are filled only when the adapter
						// reports both current and next-reboot support. Otherwise the row keeps
						// whatever ConnectorResourceNode sets by default.
						if (adapter.isSupportsGetCurrentDiscoveryProtocol()
								&& adapter.isSupportsGetnextRebootForDiscoveryProtocol()) {

							connectorResourceNode
									.setDiscoveryProtocol(MaxviewUtil
											.getDiscoveryProtocolInString(connector
													.getCurrentDiscoveryProtocol()));
							connectorResourceNode
									.setRenderDiscoveryProtocolWarningIcon(false);
							// The display strings are compared, not the codes, ignoring case. If
							// current and pending map to the same text, no icon shows; if they
							// differ, the icon shows with a tooltip built from the pending
							// protocol text.
							if (!MaxviewUtil
									.getDiscoveryProtocolInString(
											connector
													.getCurrentDiscoveryProtocol())
									.equalsIgnoreCase(
											MaxviewUtil
													.getDiscoveryProtocolInString(connector
															.getPendingDiscoveryProtocol()))) {
								connectorResourceNode
										.setRenderDiscoveryProtocolWarningIcon(true);
								final Object[] args = { MaxviewUtil.getDiscoveryProtocolInString(connector
										.getPendingDiscoveryProtocol()) };
								connectorResourceNode
										.setDiscoveryProtocolWarningTooltip(MaxviewUtil
												.getMsgNls(
														"pendingPortDiscoveryProtocolWarningTooltip",
														args));
							}
						}
					}

					if (connectorsList.add(connectorResourceNode)) {
						LOGGER.trace("Added the element");
					}
				}

			}

		}
		return initRequest;
	}

	/**
	 * get link rate of a physical device
	 * 
	 * @param {phyId}
	 * 
	 * @return {string}
	 * 
	 */
	private String getLinkRateForPhy(Short phyId) {
		CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			SASPhy phy = adapter.getPhy(phyId.shortValue());
			// A phy whose display rate equals the localized no-device text is treated like a
			// missing phy, so the page shows this class's own no-device text instead.
			if ((null != phy)
					&& !(phy.getDisplayNegotiatedLinkRate()
							.equals(JCRMUtil.nls("phyNoDeviceAttached")))) {
				return phy.getDisplayNegotiatedLinkRate();

			}
		} else {
			if (getLogger() != null) {
				getLogger().error("Adapter is null");
			}
		}
		return MaxviewUtil.getMsgNls().getString("noDeviceAttached");
	}

	/**
	 * returns the navigation link status
	 * 
	 * @return {boolean} navigationLink
	 * 
	 */
	public boolean getNavigationLink() {
		return navigationLink;
	}

	/**
	 * returns the root
	 * 
	 * @return {TreeNode} root
	 * 
	 */
	public TreeNode getRoot() {
		// The temporary DefaultTreeNode only holds root as its data, so this returns the stored
		// root itself.
		return (TreeNode) (DefaultTreeNode) new DefaultTreeNode(root).getData();
	}

	/**
	 * returns the currently selected connector
	 * 
	 * @return {ConnectorResourceNode} selectedConnector
	 * 
	 */
	public ConnectorResourceNode getSelectedConnector() {
		// A fresh empty node stands in when nothing is selected, so page bindings always have an
		// object to read.
		if (selectedConnector == null) {
			return new ConnectorResourceNode();
		}
		return selectedConnector;

	}

	/**
	 * returns the currently selected connector tree node
	 * 
	 * @return {TreeNode} selectedConnectorNode
	 * 
	 */

	public TreeNode getSelectedConnectorNode() {
		// Uses the same holder pattern as getRoot: the stored node itself comes back, or null if
		// none was set.
		return (TreeNode) (DefaultTreeNode) new DefaultTreeNode(
				selectedConnectorNode).getData();
	}

	/**
	 * Returns true both when the adapter is null and when no phy exists. Only a phy whose attached
	 * address equals the fixed string gives false.
	 */
	private boolean isAttachedSASAddress(Short phyId) {
		CcodeAdapter adapter = getHelper().getAdapter();
		if (adapter != null) {
			SASPhy phy = adapter.getPhy(phyId.shortValue());
			if ((null != phy)
					&& (phy.getAttachedSASAddress()
							.equals("0000000000000000"))) {

				return false;

			}
		} else {
			if (getLogger() != null) {
				getLogger().error("Adapter is null");
			}
		}
		return true;
	}

	public boolean isConnectorInTransitMode() {
		return connectorInTransitMode;
	}

	public boolean isDiscoveryProtocolSupport() {
		return discoveryProtocolSupport;
	}

	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	/**
	 * navigate to currently selected node on enterprise tree
	 * 
	 */

	public void navigateToNodeOnTree(ConnectorResourceNode selectedNode) {
		if (selectedNode == null) {
			LOGGER.trace("selectedNode is null");
		}
		// Matches rows by connector ID, unlike the two-argument overload, which matches by SAS
		// address.
		final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		final TreeNode selectedTreeNode = treeBean.getSelectedNode();
		TreeNode devicesNode = null;
		// Walks from the Controller node to its PhysicalDevices children, then to their Connectors
		// children. Any other selected node type does nothing.
		if (selectedTreeNode.getType().equalsIgnoreCase("Controller")) {
			for (int count = 0; count < selectedTreeNode.getChildCount(); count++) {
				devicesNode = (TreeNode) selectedTreeNode
						.getChildren().get(count);
				if (devicesNode.getType().equalsIgnoreCase("PhysicalDevices")) {
					for (int deviceCount = 0; deviceCount < devicesNode
							.getChildCount(); deviceCount++) {
						final TreeNode groupNode = (TreeNode) devicesNode
								.getChildren().get(deviceCount);
						if (groupNode.getType().equalsIgnoreCase("Connectors")) {
							final ConnectorHelper connectorHelper = (ConnectorHelper) ((MaxViewNode) groupNode
									.getData()).getHelper();
							final SASConnector connector = connectorHelper
									.getConnector();
							final String connectorId = Integer
									.toString(connector.getConnectorID());
							// IDs are compared as decimal strings, ignoring case. For example,
							// connector ID 3 becomes "3" and matches a row whose connector ID is
							// "3".
							if ((connectorId != null)
									&& connectorId
											.equalsIgnoreCase(selectedNode
													.getConnectorID())) {

								treeBean.getSelectedNode()
										.setSelected(false);
								treeBean.setSelectedNode(groupNode, "");
								treeBean.getSelectedNode()
										.setSelected(true);
								// Expands the parent and grandparent of the found connector node
								// so it is visible once the tree is rendered.
								groupNode.getParent().setExpanded(
										true);
								groupNode.getParent().getParent()
										.setExpanded(true);
								treeBean.renderFromTabToTree();
								selectedTreeNode.setExpanded(true);
								treeBean.setTabIndexSelected(0);
								// Leaves only the inner loop; the outer loop keeps scanning the
								// remaining controller children.
								break;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Selects the tree node that holds a row's attached SAS address, inside the group named by
	 * nodeGroupType.
	 */
	public void navigateToNodeOnTree(ConnectorResourceNode selectedNode,
			String nodeGroupType) {
		
		if ((selectedNode == null) || (nodeGroupType == null)) {
			LOGGER.trace("selectedNode or nodeGroupType is null");
		} else {
			final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean");
			final TreeNode selectedTreeNode = treeBean.getSelectedNode();
			TreeNode devicesNode = null;
			// Refreshes the shared adapter field before the drive scan in
			// setSelectionOnEnterpriseTree, which reads only the field.
			adapter = getHelper().getAdapter();
			if (selectedTreeNode.getType().equalsIgnoreCase("Controller")) {
				for (int devicesCount = 0; devicesCount < selectedTreeNode
						.getChildCount(); devicesCount++) {
					// Maps page labels to node types: "maxCache Device" to MaxCachePool, "Logical
					// Devices" to LogicalDevices and "Physical Devices" to PhysicalDevices. The
					// first matching child wins, and any other label leaves devicesNode null.
					if (nodeGroupType.equalsIgnoreCase("maxCache Device")
							&& (((TreeNode) selectedTreeNode.getChildren().get(
									devicesCount)).getType()
									.equalsIgnoreCase("MaxCachePool"))) {
						devicesNode = (TreeNode) selectedTreeNode
								.getChildren().get(devicesCount);
						break;
					} else if (nodeGroupType.equalsIgnoreCase("Logical Devices")
							&& ((TreeNode) selectedTreeNode.getChildren().get(
									devicesCount)).getType()
									.equalsIgnoreCase("LogicalDevices")) {

						devicesNode = (TreeNode) selectedTreeNode
								.getChildren().get(devicesCount);
						break;
					} else if (nodeGroupType
							.equalsIgnoreCase("Physical Devices")
							&& ((TreeNode) selectedTreeNode.getChildren().get(
									devicesCount)).getType()
									.equalsIgnoreCase("PhysicalDevices")) {
						devicesNode = (TreeNode) selectedTreeNode
								.getChildren().get(devicesCount);
						break;
					}

				}

			}
			// Tries each group under the chosen devices node in order and stops at the first one
			// the drive scan selects.
			if (devicesNode != null) {
				boolean nodeFound = false;
				for (int groupCount = 0; groupCount < devicesNode
						.getChildCount(); groupCount++) {
					final TreeNode deviceGroupNode = (TreeNode) devicesNode
							.getChildren().get(groupCount);
					nodeFound = setSelectionOnEnterpriseTree(
							selectedNode.getAttachedSASPhyAddress(),
							treeBean, deviceGroupNode, devicesNode,
							selectedTreeNode);
					if (nodeFound) {

						break;
					}

				}
			}
		}

	}

	/**
	 * collapse the tree node
	 * 
	 */

	public void onNodeCollapse(NodeCollapseEvent event) {
		if (event == null) {
			LOGGER.trace("NodeCollapseEvent is null");
		}
		// The expanded flag is kept on the node itself, so the tree model follows what the user
		// toggled.
		final TreeNode currentTreeNode = event.getTreeNode();
		if (currentTreeNode != null) {
			currentTreeNode.setExpanded(false);
		}
	}

	/**
	 * expand the tree node
	 * 
	 */

	public void onNodeExpand(NodeExpandEvent event) {
		if (event == null) {
			LOGGER.trace("NodeExpandEvent is null");
		}
		final TreeNode currentTreeNode = event.getTreeNode();
		currentTreeNode.setExpanded(true);
	}

	/**
	 * Writing the same value again changes nothing, so the comparison only skips a redundant
	 * write; the other boolean setters do the same.
	 */
	public void setConnectorInTransitMode(boolean connectorInTransitMode) {
		if (this.connectorInTransitMode != connectorInTransitMode) {
			this.connectorInTransitMode = connectorInTransitMode;
		}
	}

	/**
	 * set connectors list
	 * 
	 */
	public void setConnectorsList(List<ConnectorResourceNode> connectorsList) {
		// Passing null leaves the field null rather than keeping the old list.
		this.connectorsList = null;
		if (connectorsList != null) {
			this.connectorsList = connectorsList;
		}
	}

	public void setDiscoveryProtocolSupport(boolean discoveryProtocolSupport) {
		if (this.discoveryProtocolSupport != discoveryProtocolSupport) {
			this.discoveryProtocolSupport = discoveryProtocolSupport;
		}
	}

	public void setInitRequest(String initRequest) {
		// Null clears the stored value; anything else replaces it.
		this.initRequest = null;
		if (initRequest != null) {
			this.initRequest = initRequest;
		}
	}

	/**
	 * set navigation link
	 * 
	 * @param navigationLink
	 * 
	 */

	public void setNavigationLink(boolean navigationLink) {
		if (this.navigationLink != navigationLink) {
			this.navigationLink = navigationLink;
		}
	}

	/**
	 * set selected connector
	 * 
	 * param {ConnectorResourceNode} selectedConnector
	 * 
	 */
	public void setSelectedConnector(ConnectorResourceNode selectedConnector) {
		// Null clears the selection, after which getSelectedConnector returns an empty
		// placeholder.
		this.selectedConnector = null;
		if (selectedConnector != null) {
			this.selectedConnector = selectedConnector;
		}
	}

	/**
	 * set selected connector node
	 * 
	 * params{TreeNode} selectedConnectorNode
	 * 
	 */

	public void setSelectedConnectorNode(TreeNode selectedConnectorNode) {
		// Null clears the stored node, and getSelectedConnectorNode then returns null.
		this.selectedConnectorNode = null;
		if (selectedConnectorNode != null) {
			this.selectedConnectorNode = selectedConnectorNode;
		}

	}

	/**
	 * method to highlight selected device on Expand Tree
	 * params {String} selectedNodeID
	 * params {EnterPriseTreeBean}
	 * params {TreeNode} deviceGroupNode
	 * params {TreeNode} devicesNode
	 * params {TreeNode} selectedTreeNode
	 * 
	 */

	private boolean setSelectionOnEnterpriseTree(String selectedNodeID,
			EnterPriseTreeBean treeBean, TreeNode deviceGroupNode,
			TreeNode devicesNode, TreeNode selectedTreeNode) {
		// These null checks only log; execution continues with the same arguments.
		if (selectedNodeID == null) {
			LOGGER.trace("selectedNodeID is null");
		}
		if (treeBean == null) {
			LOGGER.trace("treeBean is null");
		}
		if (deviceGroupNode == null) {
			LOGGER.trace("deviceGroupNode is null");
		}
		if (devicesNode == null) {
			LOGGER.trace("devicesNode is null");
		}
		if (selectedTreeNode == null) {
			LOGGER.trace("selectedTreeNode is null");
		}
		if (adapter != null) {
			// Scans every phy of every hard drive on the adapter. Whether a phy matches depends on
			// the group's type and on which of its addresses is compared.
			final Enumeration<?> driveEnum = adapter.enumerateHardDrives();
			while (driveEnum.hasMoreElements()) {
				final HardDrive drive = (HardDrive) driveEnum.nextElement();
				final Iterator physIterator = drive.getPhys();
				while (physIterator.hasNext()) {
					final SASPhy phy = (SASPhy) physIterator.next();
					if (deviceGroupNode != null) {
						// Enclosure groups match on the address the phy is attached to, while
						// Connectors groups match on the phy's own SAS address.
						if (deviceGroupNode.getType()
								.equalsIgnoreCase("Enclosure")
								&& phy.getAttachedSASAddress().equals(
										selectedNodeID)) {

							// The old selection is cleared before the new node is set, so only one
							// node stays marked selected.
							treeBean.getSelectedNode()
									.setSelected(false);
							treeBean.setSelectedNode(
									deviceGroupNode, "");
							treeBean.getSelectedNode()
									.setSelected(true);
							deviceGroupNode.setExpanded(true);
							if (devicesNode != null) {
								devicesNode.setExpanded(true);
							}
							selectedTreeNode.setExpanded(true);
							treeBean.renderFromTabToTree();
							treeBean.setTabIndexSelected(0);
							return true;
						} else if (deviceGroupNode.getType()
								.equalsIgnoreCase("Connectors")
								&& phy.getSASAddress().equals(selectedNodeID)) {
							treeBean.getSelectedNode()
									.setSelected(false);
							treeBean.setSelectedNode(
									deviceGroupNode, "");
							treeBean.getSelectedNode()
									.setSelected(true);
							deviceGroupNode.setExpanded(true);
							if (devicesNode != null) {
								devicesNode.setExpanded(true);
							}
							selectedTreeNode.setExpanded(true);
							treeBean.renderFromTabToTree();
							treeBean.setTabIndexSelected(0);
							return true;
						}
					}
				}
			}
		} else {
			if (getLogger() != null) {
				getLogger().error("adapter is null");
			}
		}

		// Also reached when the adapter is null or no phy address matches this group, which lets
		// the caller try the next group.
		return false;
	}

	/**
	 * set boolean to indicate the status of smart array controller
	 * 
	 * @param smartArrayController
	 *            {boolean}
	 */
	public void setSmartArrayController(boolean smartArrayController) {
		if (this.smartArrayController != smartArrayController) {
			this.smartArrayController = smartArrayController;
		}
	}

	/**
	 * shows the detail dialog for the given event
	 * 
	 * @param event
	 *            {ActionEvent}
	 */

	public void showDetailDialog(ActionEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		// Delegates to the helper of the currently selected tree node, or to the fallback helper
		// from getHelper.
		getHelper().showDetailDialog(event);
	}

}
