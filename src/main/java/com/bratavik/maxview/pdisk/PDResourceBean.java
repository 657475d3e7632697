/*
 * Backs a JSF page about the physical disk selected in the enterprise tree, which it reads from
 * the "treeBean" backing bean. initializeTables reads the selected disk node and chooses the table
 * header and two render flags. It then walks the controller's "Arrays" and "MaxCachePool" subtrees
 * and collects the logical drives of every array the disk belongs to or spares. Those drives go
 * into logicalDeviceList and into a link tree under ldiskTree. navigateToNodeOnTree works the
 * other way, moving the tree selection to the array or logical drive whose id matches a clicked
 * ResourceNode. The mount, segment and smart-array getters ask a PDiskHelper, found from the
 * selected node, on every call.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PDSegmentData;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.MountPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * The header and the member-table flag keep the values written by the last initializeTables call,
 * while the mount, segment, smart-array and partition getters overwrite their fields from the
 * helper each time they are read.
 */
public class PDResourceBean {

	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();
	/**
	 * Root of the link tree rebuilt by initializeTables: each matched array is a child of this
	 * root and its logical drives hang under that child.
	 */
	private TreeNode ldiskTree;

	private volatile String arrayTableHeader;
	private volatile boolean smartArrayController;

	private List<PDSegmentData> pdSegInfo = new ArrayList<PDSegmentData>();

	private List<MountPoint> mountInfo = new ArrayList<MountPoint>();

	/**
	 * Flat copy of the logical-drive ResourceNodes attached under ldiskTree, in the order they
	 * were found.
	 */
	private List<ResourceNode> logicalDeviceList = new ArrayList<ResourceNode>();

	private volatile boolean renderDiskPartition;

	private volatile boolean renderMemberTable;

	public PDResourceBean() {
		super();
	}

	public String getArrayTableHeader() {
		return arrayTableHeader;
	}

	/**
	 * Casts the selected tree node's data to MaxViewNode and returns its helper when that is a
	 * PDiskHelper; otherwise it returns a new PDiskHelper built from a null drive, so this method
	 * itself never returns null.
	 */
	private PDiskHelper getHelper() {
		Object mxNodeHelperObj = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean")).getSelectedNode().getData())
				.getHelper();
		if (mxNodeHelperObj instanceof PDiskHelper) {
			return (PDiskHelper) mxNodeHelperObj;
		} else {
			CcodeHardDrive pdrive = null;
			return new PDiskHelper(pdrive);
		}
	}

	public List<ResourceNode> getLogicalDeviceList() {
		return logicalDeviceList;
	}
	
	public List<MountPoint> getMountInfo() {
		// Replaces the cached list with the helper's current result on every read, so any value
		// given to setMountInfo lasts only until the next read.
		mountInfo = getHelper().getPhysicalMountList();
		return mountInfo;
	}

	public List<PDSegmentData> getPdSegInfo() {
		pdSegInfo = getHelper().getPdSegInfo();
		return pdSegInfo;
	}

	public void initializeTables() {

		// Removing the list's own elements from itself empties it while keeping the same list
		// instance.
		logicalDeviceList.removeAll(logicalDeviceList);
		// A fresh root drops every link node from the previous call.
		ldiskTree = new DefaultTreeNode("root", null);

		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		TreeNode selectedTreeNode = enterPriseTreeBean.getSelectedNode();
		// Only "pdisks" nodes are processed; for any other type the list stays empty, the tree
		// stays childless and the header and flags keep their old values.
		if (selectedTreeNode.getType().equalsIgnoreCase("pdisks")) {
			CcodeHardDrive pdrive = ((CcodeHardDrive) ((MaxViewNode) selectedTreeNode
					.getData()).getRaidObject());
			// A drive state of 0x85 or 4 selects the "protectedArrays" header and any other state
			// selects "memberArray"; the MaxCachePool scan below may later replace it.
			if (pdrive.getState() == 0x85
					|| pdrive.getState() == 4) {
				setArrayTableHeader(MaxviewUtil.getMsgNls().getString(
						"protectedArrays"));

			} else {
				setArrayTableHeader(MaxviewUtil.getMsgNls().getString("memberArray"));
			}

			TreeNode physicalDevicetreeNode = null;
			// Without adapter feature 259 and with at least one SAS connector, the code climbs two
			// levels from the disk node, otherwise one.
			if (!pdrive.getAdapter().supports(259)
					&& pdrive.getAdapter().getSASConnectors().size() != 0) {
				physicalDevicetreeNode = selectedTreeNode.getParent()
						.getParent();
			} else {
				physicalDevicetreeNode = selectedTreeNode.getParent();
			}

			// At most one extra step up is taken to reach the "PhysicalDevices" group.
			if (!physicalDevicetreeNode.getType().equalsIgnoreCase(
					"PhysicalDevices")) {
				physicalDevicetreeNode = physicalDevicetreeNode.getParent();
			}

			// Example: an adapter without 259 and a configuration type of "Raw" gives true, while
			// "Data" or feature 259 gives false. isRenderDiskPartition later replaces this value
			// with the helper's answer whenever it is read.
			if (!pdrive.getAdapter().supports(259)
					&& !"Data".equals(pdrive.getDriveConfigurationType())) {
				setRenderDiskPartition(true);
			} else {
				setRenderDiskPartition(false);
			}

			// When the connector lookup returns null, the flag keeps whatever value an earlier
			// call left.
			if (pdrive.getAdapter().supports(259)) {
				setRenderMemberTable(true);
			} else {
				SASConnector sasConnectorObj = pdrive
						.getConnectorByConnectorName();
				if (sasConnectorObj != null) {
					if (sasConnectorObj.getFunctionalMode() == 1) {
						setRenderMemberTable(false);
					} else {
						setRenderMemberTable(true);
					}
				}
			}

			// The controller node is the parent of the "PhysicalDevices" group, and its children
			// include the "Arrays" and "MaxCachePool" groups scanned below.
			TreeNode controllerTreeNode = physicalDevicetreeNode.getParent();

			if (((MaxViewNode) controllerTreeNode.getData()).getRaidObject() instanceof CcodeAdapter) {
				CcodeAdapter adapter = ((CcodeAdapter) ((MaxViewNode) controllerTreeNode
						.getData()).getRaidObject());
				// Example: an adapter with feature 190, functional mode 2 and no feature 259 fails
				// this test, so nothing is collected and the list stays empty.
				if ((adapter.supports(190)
						&& adapter.getFuncMode() != 2)
						|| adapter.supports(259)) {
					// Children are matched by type ignoring case; types other than "Arrays" and
					// "MaxCachePool" are skipped.
					for (int numchilds = 0; numchilds < controllerTreeNode
							.getChildCount(); numchilds++) {
						if (((TreeNode) controllerTreeNode.getChildren().get(
								numchilds)).getType().equalsIgnoreCase("Arrays")) {
							TreeNode arraysTreeNode = (TreeNode) controllerTreeNode
									.getChildren().get(numchilds);
							for (int i = 0; i < arraysTreeNode.getChildCount(); i++) {
								TreeNode childNodesofArrays = (TreeNode) arraysTreeNode
										.getChildren().get(i);
								// In this branch the spare test and the member scan exclude each
								// other: an array the drive spares is never scanned for
								// membership.
								boolean isSparesForArray = pdrive
										.isSpareForObject((CcodeArray) ((MaxViewNode) childNodesofArrays
												.getData()).getRaidObject());
	
								if (isSparesForArray) {
									ResourceNode arrayResourceNode = new ResourceNode(
											(MaxViewNode) childNodesofArrays
													.getData(), null);
									arrayResourceNode.setNavigationLink(true);
									arrayResourceNode
											.setId(((MaxViewNode) childNodesofArrays
													.getData()).getId());
									TreeNode arrayLinkNode = new DefaultTreeNode(
											childNodesofArrays.getType(),
											arrayResourceNode, ldiskTree);
									arrayLinkNode.setExpanded(true);
	
									for (int count = 0; count < childNodesofArrays
											.getChildCount(); count++) {
										TreeNode childNodesofLds = (TreeNode) childNodesofArrays
												.getChildren().get(count);
	
										CcodeLogicalDrive ldrive = (CcodeLogicalDrive) ((MaxViewNode) childNodesofLds
												.getData()).getRaidObject();
										// Example: with spare activation mode off, a spared array
										// holding a RAID 0 and a RAID 5 logical drive lists only
										// the RAID 5 one; with the mode on, both are listed.
										if (adapter.isSpareActivationMode()
												|| ldrive.getRaidLevel() != 0) {
											ResourceNode ldResourceNode = new ResourceNode(
													(MaxViewNode) childNodesofLds
															.getData(), null);
											ldResourceNode.setNavigationLink(true);
											ldResourceNode
													.setId(((MaxViewNode) childNodesofLds
															.getData()).getId());
	
											ldResourceNode
													.setArrayName((((MaxViewNode) arrayLinkNode
															.getData()).getDisplayName()));
											ldResourceNode
													.setArrayImageURL(((MaxViewNode) arrayLinkNode
															.getData()).getImgURL());
											if (logicalDeviceList
													.add(ldResourceNode)) {
												LOGGER.trace("Added the element");
											}
											new DefaultTreeNode(
													childNodesofLds.getType(),
													ldResourceNode, arrayLinkNode);
										}
									}
	
								} else {
	
									// The collection is a raw Vector, so entries that are not
									// CcodeHardDrive are skipped by the instanceof test.
									Vector devices = ((CcodeArray) ((MaxViewNode) childNodesofArrays
											.getData()).getRaidObject())
											.getPhysicalDeviceCollection(null);
	
									for (int j = 0; j < devices.size(); j++) {
										if (devices.get(j) instanceof CcodeHardDrive) {
											CcodeHardDrive phydrive = (CcodeHardDrive) devices
													.get(j);
											// Drives are matched by device ID rather than object
											// identity. Each matching entry adds the array again,
											// with its own link node and copies of its logical
											// drives.
											if (phydrive.getDeviceID() == pdrive
													.getDeviceID()) {
	
												ResourceNode arrayResourceNode = new ResourceNode(
														(MaxViewNode) childNodesofArrays
																.getData(), null);
												arrayResourceNode.setNavigationLink(true);
												arrayResourceNode
														.setId(((MaxViewNode) childNodesofArrays
																.getData()).getId());
												TreeNode arrayLinkNode = new DefaultTreeNode(
														childNodesofArrays.getType(),
														arrayResourceNode,
														ldiskTree);
												arrayLinkNode.setExpanded(true);
												// Member links are marked selectable, which the
												// spare links above are not.
												arrayLinkNode.setSelectable(true);
		
												for (int count = 0; count < childNodesofArrays
														.getChildCount(); count++) {
													TreeNode childNodesofLds = (TreeNode) childNodesofArrays
															.getChildren().get(count);
		
													ResourceNode ldResourceNode = new ResourceNode(
															(MaxViewNode) childNodesofLds
																	.getData(), null);
													ldResourceNode
															.setNavigationLink(true);
													ldResourceNode
															.setId(((MaxViewNode) childNodesofLds
																	.getData()).getId());
		
													ldResourceNode
															.setArrayName((((MaxViewNode) arrayLinkNode
																	.getData())
																	.getDisplayName()));
													ldResourceNode
															.setArrayImageURL(((MaxViewNode) arrayLinkNode
																	.getData())
																	.getImgURL());
		
													if (logicalDeviceList
															.add(ldResourceNode)) {
														LOGGER.trace("Added the element");
													}
													new DefaultTreeNode(
															childNodesofLds.getType(),
															ldResourceNode,
															arrayLinkNode);
		
												}
											}
										}
									}
								}
							}
						} else if (((TreeNode) controllerTreeNode.getChildren()
								.get(numchilds)).getType().equalsIgnoreCase(
								"MaxCachePool")) {
							TreeNode arraysTreeNode = (TreeNode) controllerTreeNode
									.getChildren().get(numchilds);
							// Same walk over MaxCachePool children. Here every logical drive of a
							// spared pool is listed, with no RAID-level or spare-activation
							// filter.
							for (int i = 0; i < arraysTreeNode.getChildCount(); i++) {
								TreeNode childNodesofArrays = (TreeNode) arraysTreeNode
										.getChildren().get(i);
								boolean isSparesForArray = pdrive
										.isSpareForObject((CcodeArray) ((MaxViewNode) childNodesofArrays
												.getData()).getRaidObject());
	
								if (isSparesForArray) {
									ResourceNode arrayResourceNode = new ResourceNode(
											(MaxViewNode) childNodesofArrays
													.getData(), null);
									arrayResourceNode.setNavigationLink(true);
									arrayResourceNode
											.setId(((MaxViewNode) childNodesofArrays
													.getData()).getId());
									TreeNode arrayLinkNode = new DefaultTreeNode(
											childNodesofArrays.getType(),
											arrayResourceNode, ldiskTree);
									arrayLinkNode.setExpanded(true);
	
									for (int count = 0; count < childNodesofArrays
											.getChildCount(); count++) {
										TreeNode childNodesofLds = (TreeNode) childNodesofArrays
												.getChildren().get(count);
	
										ResourceNode ldResourceNode = new ResourceNode(
												(MaxViewNode) childNodesofLds
														.getData(), null);
										ldResourceNode.setNavigationLink(true);
										ldResourceNode
												.setId(((MaxViewNode) childNodesofLds
														.getData()).getId());
	
										ldResourceNode
												.setArrayName((((MaxViewNode) arrayLinkNode
														.getData()).getDisplayName()));
										ldResourceNode
												.setArrayImageURL(((MaxViewNode) arrayLinkNode
														.getData()).getImgURL());
	
										if (logicalDeviceList.add(ldResourceNode)) {
											LOGGER.trace("Added the element");
										}
										new DefaultTreeNode(
												childNodesofLds.getType(),
												ldResourceNode, arrayLinkNode);
									}
								}
	
								// Unlike the "Arrays" branch, this member scan runs whether or not
								// the spare test passed, so a pool can be linked once from each
								// block.
								Vector devices = ((CcodeArray) ((MaxViewNode) childNodesofArrays
										.getData()).getRaidObject())
										.getPhysicalDeviceCollection(null);
	
								for (int j = 0; j < devices.size(); j++) {
									if (devices.get(j) instanceof CcodeHardDrive) {
										CcodeHardDrive phydrive = (CcodeHardDrive) devices
												.get(j);
										if (phydrive.getDeviceID() == pdrive
												.getDeviceID()) {
	
											ResourceNode arrayResourceNode = new ResourceNode(
													(MaxViewNode) childNodesofArrays
															.getData(), null);
											arrayResourceNode.setNavigationLink(true);
											arrayResourceNode
													.setId(((MaxViewNode) childNodesofArrays
															.getData()).getId());
											TreeNode arrayLinkNode = new DefaultTreeNode(
													childNodesofArrays.getType(),
													arrayResourceNode, ldiskTree);
											arrayLinkNode.setExpanded(true);
											arrayLinkNode.setSelectable(true);
	
											for (int count = 0; count < childNodesofArrays
													.getChildCount(); count++) {
												TreeNode childNodesofLds = (TreeNode) childNodesofArrays
														.getChildren().get(count);
	
												ResourceNode ldResourceNode = new ResourceNode(
														(MaxViewNode) childNodesofLds
																.getData(), null);
												ldResourceNode
														.setNavigationLink(true);
												ldResourceNode
														.setId(((MaxViewNode) childNodesofLds
																.getData()).getId());
	
												// Each logical drive found in a matched pool sets
												// the header to "maxCacheMemberArray". A matched
												// pool with no logical drives leaves the earlier
												// header in place.
												setArrayTableHeader(MaxviewUtil.getMsgNls()
														.getString("maxCacheMemberArray"));
												ldResourceNode
														.setArrayName((((MaxViewNode) arrayLinkNode
																.getData())
																.getDisplayName()));
												ldResourceNode
														.setArrayImageURL(((MaxViewNode) arrayLinkNode
																.getData())
																.getImgURL());
	
												if (logicalDeviceList
														.add(ldResourceNode)) {
													LOGGER.trace("Added the element");
												}
												new DefaultTreeNode(
														childNodesofLds.getType(),
														ldResourceNode,
														arrayLinkNode);
	
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public boolean isSmartArrayController() {
		// Asks the helper on every read, so a value passed to setSmartArrayController is replaced
		// at the next read.
		smartArrayController = (getHelper().isSmartArrayController());
		return smartArrayController;
	}

	/**
	 * A null selectedNode or nodeGroupType is only logged at trace level. A null nodeGroupType
	 * means no group is chosen and nothing changes.
	 */
	public void navigateToNodeOnTree(ResourceNode selectedNode, String nodeGroupType) {
		if(selectedNode == null) {
			LOGGER.trace("selectedNode is null");
		}
		if(nodeGroupType == null) {
			LOGGER.trace("nodeGroupType is null");
		}
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		TreeNode selectedTreeNode = enterPriseTreeBean.getSelectedNode();// physical
		RaidObject raidObject = (RaidObject) ((MaxViewNode) selectedTreeNode.getData())
				.getRaidObject();
		String arrayDeviceType = "";
		// Only a selected hard drive is handled; for any other RAID object nothing happens.
		if (raidObject instanceof CcodeHardDrive) {
			CcodeHardDrive hd = (CcodeHardDrive) raidObject;

			Vector<CcodeLogicalDrive> vector = hd.getAdapter()
					.getLogicalDriveCollection(null);

			// Finds the drive type of a logical drive whose array holds the disk as a member or an
			// assigned spare. Each break exits only the inner loop, so a later matching logical
			// drive overwrites the value, and the type stays "" when none matches.
			for (CcodeLogicalDrive logicalDevice : vector) {
				if (logicalDevice.getArray() != null) {
					Vector<CcodeHardDrive> list = logicalDevice.getArray()
							.getPhysicalDeviceCollection(null);

					for (CcodeHardDrive codeHarddrive : list) {
						if (hd.equals(codeHarddrive)) {
							arrayDeviceType = logicalDevice.getDriveType();
							break;
						}
					}
					
					/*
					 * A spare assigned to the array also takes the drive type
					 * of the array's logical device.
					 */
					
					Iterator spareListIterator = logicalDevice.getArray().getAssignedSpares();
					
					while(spareListIterator.hasNext()) {
						CcodeHardDrive spareDrive = (CcodeHardDrive) spareListIterator.next();
						if(hd.equals(spareDrive)) {
							arrayDeviceType = logicalDevice.getDriveType();
							break;
						}						
					}

				}
			}
			
			// Same climb to the "PhysicalDevices" group as in initializeTables.
			TreeNode physicalDevicetreeNode = null;
			if (!hd.getAdapter().supports(259)
					&& hd.getAdapter().getSASConnectors().size() != 0) {
				physicalDevicetreeNode = selectedTreeNode.getParent()
						.getParent();
			} else {
				physicalDevicetreeNode = selectedTreeNode.getParent();
			}

			TreeNode devicesTreeNode = null;

			if (!physicalDevicetreeNode.getType().equalsIgnoreCase(
					"PhysicalDevices")) {
				physicalDevicetreeNode = physicalDevicetreeNode.getParent();
			}

			TreeNode controllerTreeNode = physicalDevicetreeNode.getParent();

			// Unlike the other type checks, this comparison is case-sensitive.
			if (controllerTreeNode.getType().equals("Controller")) {

				for (int numchilds = 0; numchilds < controllerTreeNode
						.getChildCount(); numchilds++) {
					// Only the "Logical Devices" group is searched. Type "data" picks the "Arrays"
					// child and "cache" picks "MaxCachePool"; the first matching child ends the
					// loop.
					if (nodeGroupType != null && nodeGroupType.equalsIgnoreCase("Logical Devices")) {
						if	(((TreeNode) controllerTreeNode.getChildren().get(
								numchilds)).getType().equalsIgnoreCase(
								"Arrays") && arrayDeviceType.equalsIgnoreCase("data")) {
							devicesTreeNode = (TreeNode) controllerTreeNode
									.getChildren().get(numchilds);
							break;						
						}else if(((TreeNode) controllerTreeNode.getChildren().get(
								numchilds)).getType().equalsIgnoreCase(
										"MaxCachePool") && arrayDeviceType.equalsIgnoreCase("cache")){
							devicesTreeNode = (TreeNode) controllerTreeNode
									.getChildren().get(numchilds);
							break;	
						}						
					}
				}

				// Array nodes and then their logical-drive nodes are compared by id, ignoring
				// case. A match moves the selection, clearing the old node's selected flag first,
				// then calls renderFromTabToTree. The loops keep running after a match, so a later
				// node with the same id becomes the final selection.
				if (devicesTreeNode != null) {
					for (int i = 0; i < devicesTreeNode.getChildCount(); i++) {

						TreeNode arrayTreeNode = (TreeNode) devicesTreeNode
								.getChildren().get(i);// dataVdisk0
						MaxViewNode obj = (MaxViewNode) arrayTreeNode.getData();
						if (obj.getId() != null
								&& obj.getId().equalsIgnoreCase(
										selectedNode.getId())) {

							enterPriseTreeBean.getSelectedNode()
									.setSelected(false);
							enterPriseTreeBean.setSelectedNode(arrayTreeNode,
									"");
							enterPriseTreeBean.getSelectedNode().setSelected(
									true);

							enterPriseTreeBean.renderFromTabToTree();

							devicesTreeNode.setExpanded(true);
							// selectedTreeNode still refers to the disk node captured before the
							// selection moved, so the disk node is what gets expanded.
							selectedTreeNode.setExpanded(true);

						}

						for (int j = 0; j < arrayTreeNode.getChildCount(); j++) {
							TreeNode ldTreeNode = (TreeNode) arrayTreeNode
									.getChildren().get(j);// ldrive
							obj = (MaxViewNode) ldTreeNode.getData();
							if (obj.getId() != null
									&& obj.getId().equalsIgnoreCase(
											selectedNode.getId())) {

								enterPriseTreeBean.getSelectedNode()
										.setSelected(false);
								enterPriseTreeBean.setSelectedNode(ldTreeNode,
										"");
								enterPriseTreeBean.getSelectedNode()
										.setSelected(true);

								enterPriseTreeBean.renderFromTabToTree();

								devicesTreeNode.setExpanded(true);
								arrayTreeNode.setExpanded(true);
								selectedTreeNode.setExpanded(true);

							}
						}

					}
				}
			}
		}
	}

	/**
	 * The field is cleared and then set only for a non-null argument, so it always ends up equal
	 * to the argument, null included. The next three setters follow the same pattern.
	 */
	public void setArrayTableHeader(String arrayTableHeader) {
		this.arrayTableHeader = null;
		if (arrayTableHeader != null) {
			this.arrayTableHeader = arrayTableHeader;
		}
	}

	public void setLdiskTree(TreeNode ldiskTree) {
		this.ldiskTree = null;
		if (ldiskTree != null) {
			this.ldiskTree = ldiskTree;
		}
	}

	public void setLogicalDeviceList(List<ResourceNode> logicalDeviceList) {
		this.logicalDeviceList = null;
		if (logicalDeviceList != null) {
			this.logicalDeviceList = logicalDeviceList;
		}
	}

	public void setMountInfo(List<MountPoint> mountInfo) {
		this.mountInfo = null;
		if (mountInfo != null) {
			this.mountInfo = mountInfo;
		}
	}

	public void setPdSegInfo(List<PDSegmentData> pdSegInfo) {
		this.pdSegInfo = null;
		if (pdSegInfo != null) {
			this.pdSegInfo = pdSegInfo;
		}
	}

	/**
	 * Writes the field only when the value changes; the result matches a plain assignment.
	 */
	public void setSmartArrayController(boolean smartArrayController) {
		if (this.smartArrayController != smartArrayController) {
			this.smartArrayController = smartArrayController;
		}
	}

	/**
	 * getHelper is called twice, and each call looks up the selected tree node again. The helper's
	 * answer replaces the value initializeTables stored.
	 */
	public boolean isRenderDiskPartition() {
		if (getHelper() != null) {
			renderDiskPartition = (getHelper().renderDiskPartition());
		}
		return renderDiskPartition;
	}

	public void setRenderDiskPartition(boolean renderDiskPartition) {
		if (this.renderDiskPartition != renderDiskPartition) {
			this.renderDiskPartition = renderDiskPartition;
		}
	}

	/**
	 * Returns the value from the last initializeTables call, or false before any call that set it.
	 */
	public boolean isRenderMemberTable() {
		return renderMemberTable;
	}

	public void setRenderMemberTable(boolean renderMemberTable) {
		if (this.renderMemberTable != renderMemberTable) {
			this.renderMemberTable = renderMemberTable;
		}
	}
}
