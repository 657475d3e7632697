/*
 * Builds three PrimeFaces tree models for the array selected in the enterprise tree: the physical
 * drives the array uses, the spare drives assigned to it, and its logical devices. getInitRequest
 * does all of this building as a side effect, so it must run before getPdisks, getSpareDisks or
 * getLdiskTree can return current trees. Every method reads the current selection from the
 * "treeBean" backing bean and finds the controller two levels above the array node.
 * navigateToNodeOnTree works in the other direction: it moves the enterprise tree's selection to
 * the node whose id matches a clicked resource node.
 */
package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class ArrayResourceBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Root of the used-drives tree. getInitRequest replaces it on every call.
	 */
	private TreeNode pdisks;
	/**
	 * Controller node, taken as the grandparent of the selected array node. It is set only when
	 * the selection is an Array.
	 */
	private TreeNode ctrlNode;
	private TreeNode ldiskTree;
	/**
	 * getInitRequest returns this value unchanged. Only setInitRequest writes it.
	 */
	private String initRequest;
	private TreeNode spareDisks;
	/**
	 * Keeps its last value whenever the selection is not a CcodeArray.
	 */
	private boolean renderSpareDrivesTreeTable = false;
	/**
	 * Like the spare-table flag, this keeps the previous header when the selection is not a
	 * CcodeArray.
	 */
	private String ldiskTreeHeader;

	/**
	 * gets the helper of array
	 * 
	 * @return helper
	 */
	private ArrayHelper getHelper() {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		TreeNode selectTreeNode = treeBean.getSelectedNode();
		Node node = (Node) selectTreeNode.getData();
		Object obj = node.getHelper();
		// When the selected node carries a helper of any other type, a new ArrayHelper is built
		// around a null array.
		if (obj instanceof ArrayHelper)
			return (ArrayHelper) obj;
		CcodeArray array = null;
		return new ArrayHelper(array);

	}

	/**
	 * @return the initRequest
	 */
	public String getInitRequest() {
		// pdisks is reset on every call, but spareDisks is rebuilt only inside the Array branch
		// below. A non-Array selection therefore gives an empty drive tree while the previous
		// spare tree stays in place.
		pdisks = new DefaultTreeNode("root", null);

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode selectTreeNode = treeBean.getSelectedNode();
		TreeNode tmpNode = null;
		if (selectTreeNode.getType().equalsIgnoreCase("Array")) {
			pdisks.setExpanded(true);

			// Assumes the array node sits exactly two levels below its controller.
			ctrlNode = selectTreeNode.getParent().getParent();

			// The PhysicalDevices group is expected at child index 1. Otherwise index 2 is used
			// without checking its type.
			TreeNode pds = (TreeNode) ctrlNode.getChildren().get(1);
			if (!pds.getType().equalsIgnoreCase("PhysicalDevices")) {
				pds = (TreeNode) ctrlNode.getChildren().get(2);
			}

			// get the node of type physical devices
			Node physicalDeviceNode = (Node) pds.getData();

			Vector hardDrives = getHelper().getPhysicalDevices();
			// These two lists run in parallel: the index of a parent Node in pdParentNodes gives
			// its output tree node in pdParentTreeNodes. Each enclosure or group therefore appears
			// once, however many of the array's drives it holds.
			ArrayList<Node> pdParentNodes = new ArrayList<Node>();
			ArrayList<TreeNode> pdParentTreeNodes = new ArrayList<TreeNode>();

			TreeNode physicalDeviceTreeNode = null;
			if (hardDrives != null) {
				TreeNode childNode = null;
				for (int i = 0; i < hardDrives.size(); i++) {
					CcodeHardDrive hardDrive = (CcodeHardDrive) hardDrives.get(i);
					// For each drive, searchNode rescans the controller's physical-device tree and
					// matches by equals on the RAID object. Drives it cannot find are left out of
					// the tree.
					tmpNode = searchNode(selectTreeNode, hardDrive);

					if (tmpNode != null) {
						Node pdParentNode = (Node) tmpNode.getParent().getData();
						ResourceNode pdParentResourceNode = new ResourceNode(pdParentNode, null);
						pdParentResourceNode.setNavigationLink(true);

						if (!pdParentNodes.contains(pdParentNode)) {
							pdParentNodes.add(pdParentNode);

							// When the drive's parent is an enclosure, two levels are added: the
							// enclosure's parent (the connector) goes under the root, and the
							// enclosure goes under the connector.
							if (tmpNode.getParent().getType().equalsIgnoreCase("Enclosure")) {

								Node connectorNode = (Node) tmpNode.getParent().getParent().getData();
								ResourceNode connectorResourceNode = new ResourceNode(connectorNode, null);
								connectorResourceNode.setNavigationLink(true);
								connectorResourceNode.setId(((Node) tmpNode.getParent().getParent().getData()).getId());
								physicalDeviceTreeNode = new DefaultTreeNode(tmpNode.getParent().getParent().getType(),
										connectorResourceNode, pdisks);
								physicalDeviceTreeNode.setExpanded(true);

								pdParentResourceNode.setId(((Node) tmpNode.getParent().getData()).getId());

								childNode = new DefaultTreeNode(tmpNode.getParent().getType(), pdParentResourceNode, physicalDeviceTreeNode);
								childNode.setExpanded(true);
							} else {
								pdParentResourceNode.setId(((Node) tmpNode.getParent().getData()).getId());
								physicalDeviceTreeNode = new DefaultTreeNode(tmpNode.getParent().getType(), pdParentResourceNode, pdisks);
								physicalDeviceTreeNode.setExpanded(true);
								childNode = physicalDeviceTreeNode;
							}
							pdParentTreeNodes.add(childNode);
						}
						// Finds the output node for this parent, whether it was just created or
						// made for an earlier drive. For example, with drives A and B in enclosure
						// E, A creates the connector and E entries, and B is attached under that
						// same E entry.
						childNode = pdParentTreeNodes.get(pdParentNodes.indexOf(pdParentNode));

						// Drives are added only when the PhysicalDevices group node has data.
						if (physicalDeviceNode != null) {
							Node pdNode = (Node) tmpNode.getData();
							PDiskHelper helper = (PDiskHelper) pdNode.getHelper();

							String totalSize = Double.toString(helper.getTotalSize().doubleValue());
							if (totalSize.contains(".") && (totalSize.length() - totalSize.indexOf(".") > 4)) {
								totalSize = totalSize.substring(0, totalSize.indexOf(".") + 4);
							}
							String unusedSize = Double.toString(helper.getUnusedSize().doubleValue());
							if (unusedSize.contains(".") && (unusedSize.length() - unusedSize.indexOf(".") > 4)) {
								unusedSize = unusedSize.substring(0, unusedSize.indexOf(".") + 4);
							}
							ResourceNode physicalDeviceResourceNode = new ResourceNode(pdNode, null);
							physicalDeviceResourceNode.setNavigationLink(true);
							physicalDeviceResourceNode.setId(((Node) tmpNode.getData()).getId());
							if (childNode != null) {
								TreeNode pdChildNode = new DefaultTreeNode(tmpNode.getType(), physicalDeviceResourceNode, childNode);
								pdChildNode.setExpanded(true);
							} else {
								TreeNode pdChildNode = new DefaultTreeNode(tmpNode.getType(), physicalDeviceResourceNode,
										physicalDeviceTreeNode);
								pdChildNode.setExpanded(true);
							}
						}
					}
				}
			}

			// Spare tree is rebuilt from scratch. It mirrors the controller's group, then
			// enclosure, then drive layout, keeping only the drives assigned to this array as
			// spares.
			spareDisks = new DefaultTreeNode("root", null);

			// The selected node's RAID object supplies the assigned spares as an Iterator.
			Array array = (Array) ((Node) selectTreeNode.getData()).getRaidObject();

			// get the node of type physical devices
			TreeNode pdsChildNode = (TreeNode) ctrlNode.getChildren().get(1);
			// Same index 1 or 2 rule as above for locating the PhysicalDevices group.
			if (!pdsChildNode.getType().equalsIgnoreCase("PhysicalDevices")) {
				pdsChildNode = (TreeNode) ctrlNode.getChildren().get(2);
			}
			for (int driveGroupCount = 0; driveGroupCount < pdsChildNode.getChildCount(); driveGroupCount++) {

				TreeNode pdGroupNode = (TreeNode) pdsChildNode.getChildren().get(driveGroupCount);

				ResourceNode pdGroupResourceNode = new ResourceNode((Node) pdGroupNode.getData(), null);
				pdGroupResourceNode.setNavigationLink(true);
				pdGroupResourceNode.setId(((Node) pdGroupNode.getData()).getId());
				// A group node is added before its children are known. It is removed again below
				// if no spare ends up under it.
				TreeNode spareDriveGroupNode = new DefaultTreeNode(pdGroupNode.getType(), pdGroupResourceNode, spareDisks);
				spareDriveGroupNode.setExpanded(true);

				for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {

					TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount);

					ResourceNode physicalDeviceResourceNode = new ResourceNode((Node) pdNode.getData(), null);
					physicalDeviceResourceNode.setNavigationLink(true);
					physicalDeviceResourceNode.setId(((Node) pdNode.getData()).getId());

					if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
						// Enclosure node is added tentatively, and its children are then filtered
						// against the spare list.
						TreeNode parentNode = new DefaultTreeNode(pdNode.getType(), physicalDeviceResourceNode, spareDriveGroupNode);
						parentNode.setExpanded(true);

						for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {

							TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);

							if (((Node) childNode.getData()).getRaidObject() != null) {
								// A fresh iterator is taken for each child because the previous
								// one is used up. The match uses reference identity (==), unlike
								// searchNode, which uses equals.
								Iterator spareDrivesItr = array.getAssignedSpares();

								while (spareDrivesItr.hasNext()) {
									CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
									if (((CcodeHardDrive) ((Node) childNode.getData()).getRaidObject()) == spareDrive) {
										ResourceNode childResourceNode = new ResourceNode((Node) childNode.getData(), null);
										childResourceNode.setNavigationLink(true);
										childResourceNode.setId(((Node) childNode.getData()).getId());
										new DefaultTreeNode(childNode.getType(), childResourceNode, parentNode);
									}
								}
							}
						}
						// Removes the enclosure again when none of its drives is a spare, so only
						// enclosures holding at least one spare remain.
						if (parentNode.getChildCount() == 0) {
							parentNode.getParent().getChildren().remove(parentNode);
						}
					} else if (((Node) pdNode.getData()).getRaidObject() != null) {
						Iterator spareDrivesItr = array.getAssignedSpares();

						while (spareDrivesItr.hasNext()) {
							CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
							// Only RAID objects that are CcodeHardDrive instances are compared
							// here, again by reference identity.
							if (((Node) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive
									&& ((CcodeHardDrive) ((Node) pdNode.getData()).getRaidObject()) == spareDrive) {
								physicalDeviceResourceNode.setNavigationLink(true);
								physicalDeviceResourceNode.setId(((Node) pdNode.getData()).getId());
								new DefaultTreeNode(pdNode.getType(), physicalDeviceResourceNode, spareDriveGroupNode);
							}
						}
					}
				}
				// Drops a drive group that collected neither spares nor enclosures with spares.
				if (spareDriveGroupNode.getChildCount() == 0) {
					spareDriveGroupNode.getParent().getChildren().remove(spareDriveGroupNode);
				}
			}

		}

		// Logical-device tree is rebuilt on every call and is left empty when the selection is not
		// an Array.
		ldiskTree = new DefaultTreeNode("root", null);
		treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		selectTreeNode = treeBean.getSelectedNode();

		if (selectTreeNode.getType().equalsIgnoreCase("Array")) {

			// Copies only the array node's direct children into a flat list. Anything nested
			// deeper is not shown.
			for (int i = 0; i < selectTreeNode.getChildCount(); i++) {

				TreeNode ldiskNode = (TreeNode) selectTreeNode.getChildren().get(i);

				ResourceNode logicalDeviceResourceNode = new ResourceNode((Node) ldiskNode.getData(), null);
				logicalDeviceResourceNode.setNavigationLink(true);
				logicalDeviceResourceNode.setId(((Node) ldiskNode.getData()).getId());
				new DefaultTreeNode(ldiskNode.getType(), logicalDeviceResourceNode, ldiskTree);
			}
		}

		// The returned value plays no part in the building. Reading this property is what
		// refreshes the three trees.
		return initRequest;
	}

	/**
	 * @return the ldiskTree
	 */
	public TreeNode getLdiskTree() {
		// The DefaultTreeNode wrapper holds ldiskTree as its data, so this returns the stored root
		// itself.
		return (TreeNode) new DefaultTreeNode(ldiskTree).getData();
	}

	/**
	 * @return the ldiskTreeHeader
	 */
	public String getLdiskTreeHeader() {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode selectTreeNode = treeBean.getSelectedNode();
		Node node = (Node) selectTreeNode.getData();
		Object raidObject = node.getRaidObject();
		if (raidObject instanceof CcodeArray) {
			CcodeArray array = (CcodeArray) raidObject;
			// A "Cache" array gets the maxCache device heading. Every other array type gets the
			// logical device heading, read from the message bundle.
			if (array.getArrayType().equalsIgnoreCase("Cache"))
				setLdiskTreeHeader(MaxviewUtil.getMsgNls().getString("maxCacheDeviceOrS"));
			else
				setLdiskTreeHeader(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));
		}
		return ldiskTreeHeader;
	}

	/**
	 * @return the pdisks
	 */
	public TreeNode getPdisks() {
		// Returns the stored pdisks root itself, via the wrapper's data.
		return (TreeNode) new DefaultTreeNode(pdisks).getData();
	}

	/**
	 * @return the spareDisks
	 */
	public TreeNode getSpareDisks() {
		// Returns the stored spareDisks root itself, via the wrapper's data.
		return (TreeNode) new DefaultTreeNode(spareDisks).getData();
	}

	/**
	 * @return the renderSpareDrivesTable
	 */
	public boolean isRenderSpareDrivesTable() {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode selectedNode = treeBean.getSelectedNode();
		if (selectedNode != null) {
			Node node = (Node) selectedNode.getData();
			Object raidObject = node.getRaidObject();
			if (raidObject instanceof CcodeArray) {
				CcodeArray array = (CcodeArray) raidObject;
				// Only "Data" arrays show the spare-drive table. A null selection or a non-array
				// object leaves the previous flag.
				if (array.getArrayType().equalsIgnoreCase("Data"))
					setRenderSpareDrivesTreeTable(true);
				else
					setRenderSpareDrivesTreeTable(false);
			}
		}
		return renderSpareDrivesTreeTable;
	}

	/**
	 * Selects, in the enterprise tree, the node whose id matches selectedNode's id (ignoring
	 * case). It searches under the controller's Arrays or PhysicalDevices group, chosen by
	 * nodeGroupType. It does nothing if the grandparent is not a Controller, the group is missing,
	 * or no id matches.
	 */
	public void navigateToNodeOnTree(ResourceNode selectedNode, String nodeGroupType) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode selectedTreeNode = treeBean.getSelectedNode();

		// get the controller node from the hierarchical order to locate the devices tree
		TreeNode controllerNode = selectedTreeNode.getParent().getParent();

		boolean nodeFound;
		TreeNode devicesNode = null;

		if (controllerNode.getType().equalsIgnoreCase("Controller")) {

			for (int devicesCount = 0; devicesCount < controllerNode.getChildCount(); devicesCount++) {
				// The caller passes "Physical Devices" with a space, while the tree node type is
				// "PhysicalDevices" without one.
				if (nodeGroupType.equalsIgnoreCase("Arrays")
						&& ((TreeNode) controllerNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("Arrays")) {
					devicesNode = (TreeNode) controllerNode.getChildren().get(devicesCount);
					break;
				} else if (nodeGroupType.equalsIgnoreCase("Physical Devices")
						&& ((TreeNode) controllerNode.getChildren().get(devicesCount)).getType().equalsIgnoreCase("PhysicalDevices")) {
					devicesNode = (TreeNode) controllerNode.getChildren().get(devicesCount);
					break;
				}
			}

			if (devicesNode != null) {
				// in the case of arrays try to locate from the selected array node
				if (nodeGroupType.equalsIgnoreCase("Arrays")) {
					// For arrays, the search runs over the selected array node's own children,
					// such as its logical devices, rather than the Arrays group. devicesNode is
					// used only to be expanded on a match.
					nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, selectedTreeNode, devicesNode, selectedTreeNode);
					if (nodeFound) {
						return;
					}
				} else {
					// in the case of devices please try to locate from devicesnode
					for (int groupCount = 0; groupCount < devicesNode.getChildCount(); groupCount++) {
						TreeNode deviceGroupNode = (TreeNode) devicesNode.getChildren().get(groupCount);
						// Each drive group is searched first through the helper, which covers
						// drives placed directly in the group and drives inside enclosures.
						nodeFound = setSelectionOnEnterpriseTree(selectedNode.getId(), treeBean, deviceGroupNode, devicesNode, selectedTreeNode);
						if (nodeFound) {
							return;
						}

						// Next, the group node itself and its direct children are compared. The
						// group's own id is checked inside this loop, so a group with no children
						// can never be matched.
						for (int nodeCount = 0; nodeCount < deviceGroupNode.getChildCount(); nodeCount++) {

							Node deviceNode = (Node) deviceGroupNode.getData();

							if (deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNode.getId())) {
								// The old selection is cleared before the new node is selected, so
								// only one node carries the selected flag. Unlike the helper, this
								// path does not reset the tab index.
								treeBean.getSelectedNode().setSelected(false);
								treeBean.setSelectedNode(deviceGroupNode, "");
								treeBean.getSelectedNode().setSelected(true);
								treeBean.renderFromTabToTree();
								deviceGroupNode.setExpanded(true);
								devicesNode.setExpanded(true);
								return;
							}

							TreeNode childTreeNode = (TreeNode) deviceGroupNode.getChildren().get(nodeCount);
							deviceNode = (Node) childTreeNode.getData();
							if (deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNode.getId())) {
								treeBean.getSelectedNode().setSelected(false);
								treeBean.setSelectedNode(childTreeNode, "");
								treeBean.getSelectedNode().setSelected(true);
								treeBean.renderFromTabToTree();
								deviceGroupNode.setExpanded(true);
								childTreeNode.setExpanded(true);
								devicesNode.setExpanded(true);
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * searches for the physical device node on tree
	 * 
	 * @param selectTreeNode
	 *            source node
	 * @param hardDrive
	 *            physical device to search
	 * @return node
	 */
	private TreeNode searchNode(TreeNode selectTreeNode, CcodeHardDrive hardDrive) {
		// Same controller lookup and index 1 or 2 rule as getInitRequest.
		TreeNode ctrl = selectTreeNode.getParent().getParent();
		TreeNode pds = (TreeNode) ctrl.getChildren().get(1);
		if (!pds.getType().equalsIgnoreCase("PhysicalDevices")) {
			pds = (TreeNode) ctrl.getChildren().get(2);
		}

		// Walks from group to drive, or from group to enclosure to drive. Nothing deeper is
		// searched. It returns the first node whose RAID object equals the drive, or null when
		// there is no match.
		List<TreeNode> list = pds.getChildren();
		/** Checking with drive groups */
		if (list != null) {
			int i;
			for (i = 0; i < list.size(); i++) {
				/** Checking with drive */
				List<TreeNode> currentList = list.get(i).getChildren();
				if (currentList != null) {
					int j;
					for (j = 0; j < currentList.size(); j++) {
						TreeNode driveNode = currentList.get(j);
						if (driveNode.getType().equalsIgnoreCase("Enclosure")) {
							for (int k = 0; k < driveNode.getChildCount(); k++) {
								TreeNode childNode = (TreeNode) driveNode.getChildren().get(k);
								Object obj = ((Node) childNode.getData()).getRaidObject();
								// Nodes without a RAID object are skipped.
								if (obj != null && obj.equals(hardDrive)) {
									return childNode;
								}
							}
						} else {
							TreeNode hardDriveNode = driveNode;
							Object obj = ((Node) hardDriveNode.getData()).getRaidObject();
							if (obj != null && obj.equals(hardDrive)) {
								return hardDriveNode;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * @param initRequest
	 *            the initRequest to set
	 */
	public void setInitRequest(String initRequest) {
		this.initRequest = initRequest;
	}

	/**
	 * @param ldiskTree
	 *            the ldiskTree to set
	 */
	public void setLdiskTree(TreeNode ldiskTree) {
		this.ldiskTree = ldiskTree;
	}

	/**
	 * @param ldiskTreeHeader
	 *            the ldiskTreeHeader to set
	 */
	public void setLdiskTreeHeader(String ldiskTreeHeader) {
		this.ldiskTreeHeader = ldiskTreeHeader;
	}

	/**
	 * @param pdisks
	 *            the pdisks to set
	 */
	public void setPdisks(TreeNode pdisks) {
		this.pdisks = pdisks;
	}

	/**
	 * @param renderSpareDrivesTable
	 *            the renderSpareDrivesTable to set
	 */
	public void setRenderSpareDrivesTreeTable(boolean renderSpareDrivesTable) {
		this.renderSpareDrivesTreeTable = renderSpareDrivesTable;
	}

	/**
	 * Searches one group's children, and the children of any enclosure among them, for the first
	 * node whose id equals selectedNodeID ignoring case. Nodes with null data or null ids are
	 * skipped.
	 */
	private boolean setSelectionOnEnterpriseTree(String selectedNodeID, EnterPriseTreeBean treeBean, TreeNode deviceGroupNode,
			TreeNode devicesNode, TreeNode selectedTreeNode) {
		if (deviceGroupNode != null) {
			for (int deviceCount = 0; deviceCount < deviceGroupNode.getChildCount(); deviceCount++) {
				// the device sits either directly in the group or under an enclosure node
				TreeNode deviceTreeNode = (TreeNode) deviceGroupNode.getChildren().get(deviceCount);
				if (deviceTreeNode.getType().equalsIgnoreCase("Enclosure")) {
					for (int childCount = 0; childCount < deviceTreeNode.getChildCount(); childCount++) {
						TreeNode childTreeNode = (TreeNode) deviceTreeNode.getChildren().get(childCount);
						Node deviceNode = (Node) childTreeNode.getData();
						if (deviceNode != null && deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNodeID)) {
							// On a match, the old node is unselected before the new one is
							// selected. The path is expanded from the enclosure up through the
							// group, and selectedTreeNode is expanded too. The tab index is then
							// reset to 0.
							treeBean.getSelectedNode().setSelected(false);
							treeBean.setSelectedNode(childTreeNode, "");
							treeBean.getSelectedNode().setSelected(true);
							deviceTreeNode.setExpanded(true);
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
				} else {
					Node deviceNode = (Node) deviceTreeNode.getData();
					if (deviceNode != null && deviceNode.getId() != null && deviceNode.getId().equalsIgnoreCase(selectedNodeID)) {
						treeBean.getSelectedNode().setSelected(false);
						treeBean.setSelectedNode(deviceTreeNode, "");
						treeBean.getSelectedNode().setSelected(true);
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
		// Returns false for a null group or no match, which lets the caller go on to other groups
		// or its own checks.
		return false;
	}

	/**
	 * @param spareDisks
	 *            the spareDisks to set
	 */
	public void setSpareDisks(TreeNode spareDisks) {
		this.spareDisks = spareDisks;
	}

}
