/*
 * Builds the rows of a physical-device summary table from the tree node the user has selected, and
 * lets a row move the selection back to its node in that tree. getInitRequest takes the selected
 * node from the "treeBean" backing bean and walks its Connectors and Enclosure children down to
 * each "pdisks" node. For each such node it turns the drive's raid object and PDiskHelper into one
 * PhysicalDevicesResourceNode in physicalDeviceList. The list is built once and reused until
 * clearPhysicalDeviceList empties it, so clearing must come before getInitRequest whenever a fresh
 * build is wanted. isSmartArrayController and navigateToNodeOnTree read the same selected node:
 * the first reports whether its parent adapter passes supports(203), and the second selects the
 * pdisks node whose id matches a row.
 */
package com.bratavik.maxview.pdgroup;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

/**
 * This class is meant to be used as a backing bean for PhysicalDeviceGroup
 * Summary view.
 * 
 */
public class PhysicalDeviceGroupSummaryBean {

	/**
	 * List of physical Device Nodes of PhysicalDevices Group.
	 */
	private List<PhysicalDevicesResourceNode> physicalDeviceList = new ArrayList<PhysicalDevicesResourceNode>();

	/**
	 * Value returned whenever the initial request is received for the Bean.
	 */
	private String initRequest;

	/**
	 * Last answer computed by isSmartArrayController. It stays false until that method finds an
	 * Adapter, and it keeps its old value when the current selection does not qualify.
	 */
	private boolean isSmartArrayController;

	/**
	 * Receives the interface-type errors and every caught exception; no method here rethrows after
	 * logging.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	
	/*
	* Clears the list of physical devices.
	*/
	public void clearPhysicalDeviceList() {
		// Emptying the list makes the next getInitRequest call walk the tree again; without it,
		// the rows built for the earlier selection keep being returned.
		physicalDeviceList.clear();
	}

	/**
	 * @return Performs processing on initial request to the bean from a
	 *         PhysicalDeviceGroupSummaryView, walks the selected
	 *         PhysicalDevices tree node and fills the physical device list
	 *         with a PhysicalDevicesResourceNode per physical disk.
	 */
	public String getInitRequest() {

		// Only the exception types listed in the catch are logged; any other, such as a
		// NullPointerException from a node without data, leaves the method. Rows added before a
		// failure stay in the list, so it is no longer empty and later calls skip the rebuild
		// until it is cleared.
		try {
			// This guard makes the walk run once per fill, so repeated calls from the view return
			// at once with the cached rows.
			if (physicalDeviceList.isEmpty()) {
				EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
						.getBackingBean("treeBean");
				TreeNode selectedNode = treeBean.getSelectedNode();
				// Rows are built only when the selected node's type is PhysicalDevices, compared
				// ignoring case. For any other selection the list stays empty and initRequest is
				// returned unchanged.
				if (selectedNode.getType()
						.equalsIgnoreCase("PhysicalDevices")) {
					TreeNode pdsNode = selectedNode;
					for (int deviceIndex = 0; deviceIndex < pdsNode
							.getChildCount(); deviceIndex++) {

						TreeNode pdsChildNode = (TreeNode) pdsNode
								.getChildren().get(deviceIndex);
						// Each child of the group is handled in one of two shapes: a Connectors
						// node holding enclosures or disks directly, or an Enclosure node holding
						// disks. Children of any other type are skipped.
						if (pdsChildNode.getType().equalsIgnoreCase(
								"Connectors")) {
							for (int deviceNodeIndex = 0; deviceNodeIndex < pdsChildNode
									.getChildCount(); deviceNodeIndex++) {
								TreeNode pdNode = (TreeNode) pdsChildNode
										.getChildren().get(deviceNodeIndex);
								// Unlike the outer checks, this test and the pdisks test on the
								// direct-attached branch compare types case-sensitively, so a node
								// typed "enclosure" in lower case is not matched here.
								if (pdNode.getType().equals(
										"Enclosure")) {
									for (int pdIndex = 0; pdIndex < pdNode
											.getChildCount(); pdIndex++) {
										TreeNode pd = (TreeNode) pdNode
												.getChildren().get(pdIndex);
										if (pd.getType().equalsIgnoreCase(
												"pdisks")) {
											// The node's data must be a Node whose raid object is
											// a CcodeHardDrive and whose helper is a PDiskHelper.
											// Any other type throws ClassCastException, which the
											// outer catch logs, ending the walk.
											CcodeHardDrive drive = (CcodeHardDrive) ((Node) pd
													.getData()).getRaidObject();
											PDiskHelper helper = (PDiskHelper) ((Node) pd
													.getData()).getHelper();
											String state = null;
											String protocol = null;
											// The numeric sizes feed setUiTotalSize and
											// setUiFreeSize, while the _With_String variants give
											// the formatted text shown in the table.
											double uiTotalSize = helper
													.getTotalSize();
											double uiFreeSize = helper
													.getUnusedSize();
											String totalSize = helper
													.getTotalSize_With_String();
											String unusedSize = helper
													.getUnusedSize_With_String();
											String progressString = drive
													.getProgress()
													.getProgressString();
											// This is the same supports(203) test that
											// isSmartArrayController uses. Together with a drive
											// state of exactly 255, it makes getSmartArrayPDStatus
											// the whole state text, and progress is then ignored.
											if (drive.getAdapter().supports(
													203)
													&& drive.getState() == 255) {
												state = drive
														.getSmartArrayPDStatus();
											} else {
												// When a progress string exists, the state becomes a
												// comma list of display state, progress and a
												// channel_device pair. For example, display state X,
												// progress P, channel 0 and device 3 give "X,P,0_3".
												if (!progressString.isEmpty()) {
													state = drive
															.getDisplayState()
															+ ","
															+ progressString
															+ ","
															+ drive.getChannelID()
															+ "_"
															+ drive.getDeviceID();
												} else {
													state = drive
															.getDisplayState();
												}
											}

											int interfaceType = drive
													.getInterfaceType();
											// Seed value kept when interfaceType is below 1. It
											// then goes through the same substring matching as a
											// real display type.
											protocol = "0";

											if (interfaceType >= 1) {
												protocol = Channel
														.getDisplayType(interfaceType);
											} else {
												// The problem is logged, not thrown, so the row is
												// still built with whatever protocol text the
												// matching below produces.
												LOGGER.error(new Object[] { "The Interface type value is Not Available. Current value of interfaceType is "
														+ interfaceType });
											}

											// Matching is by substring against text from the
											// message bundle, so the label depends on the active
											// locale's strings. A missing key throws
											// MissingResourceException, caught at the end. Text
											// containing the smallComputerSystemInterface string
											// becomes "SAS", text containing the
											// adavancedTechnologyAttachment string becomes "SATA",
											// the nvme string maps to the deviceInterfaceNVMeSSD
											// label, and anything else becomes an empty string.
											if (protocol
													.contains(MaxviewUtil
															.getMsgNls()
															.getString(
																	"smallComputerSystemInterface"))) {
												protocol = "SAS";
											} else if (protocol
													.contains(MaxviewUtil
															.getMsgNls()
															.getString(
																	"adavancedTechnologyAttachment"))) {
												protocol = "SATA";
											} else if (protocol
													.contains(MaxviewUtil
															.getMsgNls()
															.getString("nvme"))) {
												protocol = MaxviewUtil
														.getMsgNls()
														.getString(
																"deviceInterfaceNVMeSSD");
											} else {
												protocol = "";
											}

											String blockSize = drive
													.getBlockSizeAsString();
											// Only two block sizes are recognised. "512" becomes
											// "512 Bytes"; "4K" loses its last character and gains
											// a unit, so "4" + " KB" gives "4 KB". Every other
											// value shows as "Unknown".
											if (blockSize.equals("512")) {
												blockSize = blockSize
														+ " Bytes";
											} else if (blockSize.equals("4K")) {
												blockSize = blockSize
														.substring(
																0,
																blockSize
																		.length() - 1)
														+ " KB";
											} else {
												blockSize = "Unknown";
											}
											// On this Connectors-to-Enclosure path the connector
											// name always comes from the drive, with no
											// supports(203) choice, and the enclosure id is the
											// drive's enclosure id turned into text.
											PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
											physicalDevicesResourceNode
													.setImageURL(((Node) pd
															.getData())
															.getImgURL());

											physicalDevicesResourceNode
													.setConnectorName(drive
															.getConnectorName());
											physicalDevicesResourceNode
													.setEnclosureID(String
															.valueOf(drive
																	.getEnclosureID()));
											physicalDevicesResourceNode
													.setPhysicalDeviceName(((Node) pd
															.getData())
															.getDisplayName());
											physicalDevicesResourceNode
													.setState(state);
											physicalDevicesResourceNode
													.setInterfaceType(protocol);
											physicalDevicesResourceNode
													.setBlockSize(blockSize);
											physicalDevicesResourceNode
													.setTotalSize(totalSize);
											physicalDevicesResourceNode
													.setFreeSize(unusedSize);
											physicalDevicesResourceNode
													.setModel(drive.getModel());
											physicalDevicesResourceNode
													.setId(((Node) pd.getData())
															.getId());
											// The id set just above is the value
											// navigateToNodeOnTree compares, ignoring case, when
											// this row is passed to it.
											physicalDevicesResourceNode
													.setNavigationLink(true);
											physicalDevicesResourceNode
													.setUiFreeSize(uiFreeSize);
											physicalDevicesResourceNode
													.setUiTotalSize(uiTotalSize);
											physicalDeviceList
													.add(physicalDevicesResourceNode);
										}

									}
								} else if (pdNode.getType().equals(
										"pdisks")) {
									CcodeHardDrive drive = (CcodeHardDrive) ((Node) pdNode
											.getData()).getRaidObject();
									PDiskHelper helper = (PDiskHelper) ((Node) pdNode
											.getData()).getHelper();
									String state = null;
									String protocol = null;
									double uiTotalSize = helper.getTotalSize();
									double uiFreeSize = helper.getUnusedSize();
									String totalSize = helper
											.getTotalSize_With_String();
									String unusedSize = helper
											.getUnusedSize_With_String();
									String progressString = drive
											.getProgress().getProgressString();
									if (drive.getAdapter().supports(
											203)
											&& drive.getState() == 255) {
										state = drive.getSmartArrayPDStatus();
									} else {
										if (!progressString.isEmpty()) {
											state = drive.getDisplayState()
													+ "," + progressString
													+ ","
													+ drive.getChannelID()
													+ "_" + drive.getDeviceID();
										} else {
											state = drive.getDisplayState();
										}
									}

									int interfaceType = drive
											.getInterfaceType();
									protocol = "0";

									if (interfaceType >= 1) {
										protocol = Channel
												.getDisplayType(interfaceType);
									} else {
										LOGGER.error(new Object[] { "The Interface type value is Not Available. Current value of interfaceType is "
												+ interfaceType });
									}

									if (protocol
											.contains(MaxviewUtil
													.getMsgNls()
													.getString(
															"smallComputerSystemInterface"))) {
										protocol = "SAS";
									} else if (protocol
											.contains(MaxviewUtil
													.getMsgNls()
													.getString(
															"adavancedTechnologyAttachment"))) {
										protocol = "SATA";
									} else if (protocol
											.contains(MaxviewUtil.getMsgNls()
													.getString("nvme"))) {
										protocol = MaxviewUtil.getMsgNls()
												.getString(
														"deviceInterfaceNVMeSSD");
									} else {
										protocol = "";
									}

									String blockSize = drive
											.getBlockSizeAsString();
									if (blockSize.equals("512")) {
										blockSize = blockSize + " Bytes";
									} else if (blockSize.equals("4K")) {
										blockSize = blockSize.substring(0,
												blockSize.length() - 1)
												+ " KB";
									} else {
										blockSize = "Unknown";
									}
									PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
									physicalDevicesResourceNode.setImageURL(((Node) pdNode
											.getData()).getImgURL());
									// For adapters passing supports(203), the drive's own
									// connector name is used. Otherwise the name is the
									// connectorDisplayName text followed directly by the first
									// entry of getConnectorIDVec.
									if (drive.getAdapter().supports(
											203)) {
										physicalDevicesResourceNode
												.setConnectorName(drive
														.getConnectorName());
									} else {
										physicalDevicesResourceNode
												.setConnectorName((MaxviewUtil
														.getMsgNls()
														.getString(
																"connectorDisplayName"))
														+ ""
														+ drive.getConnectorIDVec()
																.get(0));
									}
									// Direct-attached drives get the localized directAttached text
									// in place of an enclosure number.
									physicalDevicesResourceNode
											.setEnclosureID(MaxviewUtil
													.getMsgNls().getString(
															"directAttached"));
									physicalDevicesResourceNode
											.setPhysicalDeviceName(((Node) pdNode
													.getData()).getDisplayName());
									physicalDevicesResourceNode.setState(state);
									physicalDevicesResourceNode
											.setInterfaceType(protocol);
									physicalDevicesResourceNode
											.setBlockSize(blockSize);
									physicalDevicesResourceNode
											.setTotalSize(totalSize);
									physicalDevicesResourceNode
											.setFreeSize(unusedSize);
									physicalDevicesResourceNode.setModel(drive
											.getModel());
									physicalDevicesResourceNode
											.setId(((Node) pdNode.getData())
													.getId());
									physicalDevicesResourceNode
											.setNavigationLink(true);
									physicalDevicesResourceNode
											.setUiFreeSize(uiFreeSize);
									physicalDevicesResourceNode
											.setUiTotalSize(uiTotalSize);
									physicalDeviceList
											.add(physicalDevicesResourceNode);
								}
							}
						} else if (pdsChildNode.getType().equals(
								"Enclosure")) {
							for (int pdIndex = 0; pdIndex < pdsChildNode
									.getChildCount(); pdIndex++) {
								TreeNode pd = (TreeNode) pdsChildNode
										.getChildren().get(pdIndex);
								if (pd.getType().equalsIgnoreCase(
										"pdisks")) {
									CcodeHardDrive drive = (CcodeHardDrive) ((Node) pd
											.getData()).getRaidObject();
									PDiskHelper helper = (PDiskHelper) ((Node) pd
											.getData()).getHelper();
									String state = null;
									String protocol = null;
									double uiTotalSize = helper.getTotalSize();
									double uiFreeSize = helper.getUnusedSize();
									String totalSize = helper
											.getTotalSize_With_String();
									String unusedSize = helper
											.getUnusedSize_With_String();
									String progressString = drive
											.getProgress().getProgressString();
									if (drive.getAdapter().supports(
											203)
											&& drive.getState() == 255) {
										state = drive.getSmartArrayPDStatus();
									} else {
										if (!progressString.isEmpty()) {
											state = drive.getDisplayState()
													+ "," + progressString
													+ ","
													+ drive.getChannelID()
													+ "_" + drive.getDeviceID();
										} else {
											state = drive.getDisplayState();
										}
									}

									int interfaceType = drive
											.getInterfaceType();
									protocol = "0";

									if (interfaceType >= 1) {
										protocol = Channel
												.getDisplayType(interfaceType);
									} else {
										LOGGER.error(new Object[] { "The Interface type value is Not Available. Current value of interfaceType is "
												+ interfaceType });
									}

									if (protocol
											.contains(MaxviewUtil
													.getMsgNls()
													.getString(
															"smallComputerSystemInterface"))) {
										protocol = "SAS";
									} else if (protocol
											.contains(MaxviewUtil
													.getMsgNls()
													.getString(
															"adavancedTechnologyAttachment"))) {
										protocol = "SATA";
									} else if (protocol
											.contains(MaxviewUtil.getMsgNls()
													.getString("nvme"))) {
										protocol = MaxviewUtil.getMsgNls()
												.getString(
														"deviceInterfaceNVMeSSD");
									} else {
										protocol = "";
									}

									String blockSize = drive
											.getBlockSizeAsString();
									if (blockSize.equals("512")) {
										blockSize = blockSize + " Bytes";
									} else if (blockSize.equals("4K")) {
										blockSize = blockSize.substring(0,
												blockSize.length() - 1)
												+ " KB";
									} else {
										blockSize = "Unknown";
									}
									PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
									physicalDevicesResourceNode.setImageURL(((Node) pd
											.getData()).getImgURL());
									if (drive.getAdapter().supports(
											203)) {
										physicalDevicesResourceNode
												.setConnectorName(drive
														.getConnectorName());
									} else {
										physicalDevicesResourceNode
												.setConnectorName((MaxviewUtil
														.getMsgNls()
														.getString(
																"connectorDisplayName"))
														+ ""
														+ drive.getConnectorIDVec()
																.get(0));
									}
									physicalDevicesResourceNode
											.setEnclosureID(String.valueOf(drive
													.getEnclosureID()));
									physicalDevicesResourceNode
											.setPhysicalDeviceName(((Node) pd
													.getData()).getDisplayName());
									physicalDevicesResourceNode.setState(state);
									physicalDevicesResourceNode
											.setInterfaceType(protocol);
									physicalDevicesResourceNode
											.setBlockSize(blockSize);
									physicalDevicesResourceNode
											.setTotalSize(totalSize);
									physicalDevicesResourceNode
											.setFreeSize(unusedSize);
									physicalDevicesResourceNode.setModel(drive
											.getModel());
									physicalDevicesResourceNode
											.setId(((Node) pd.getData()).getId());
									physicalDevicesResourceNode
											.setNavigationLink(true);
									physicalDevicesResourceNode
											.setUiFreeSize(uiFreeSize);
									physicalDevicesResourceNode
											.setUiTotalSize(uiTotalSize);
									physicalDeviceList
											.add(physicalDevicesResourceNode);
								}
							}
						}
					}
				}

			}
		} catch (IndexOutOfBoundsException | MissingResourceException
				| ClassCastException | UnsupportedOperationException
				| IllegalArgumentException e) {
			LOGGER.error(new Object[] { e });
		}

		// Nothing in this method assigns initRequest, so the value returned is whatever
		// setInitRequest last stored, null by default. The useful result of the call is the filled
		// list.
		return initRequest;
	}

	/**
	 * @return List<PhysicalDevicesResourceNode> PhysicalDevicesResourceNode is
	 *         object and contain Physical Device attributes
	 */
	public List<PhysicalDevicesResourceNode> getPhysicalDeviceList() {
		// Returns the field itself rather than a copy, so callers see later additions and clears.
		return physicalDeviceList;
	}

	/**
	 * @return True if the controller is smart array.
	 */
	public boolean isSmartArrayController() {
		// The answer is recomputed from the current selection on every call; the field only keeps
		// the last result.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		TreeNode selectedNode = treeBean.getSelectedNode();
		Adapter adapter = null;
		// Only a PhysicalDevices selection is examined, and its parent's data must hold an
		// Adapter. Otherwise the field is left as it was, and its earlier value, or false, is
		// returned.
		if (selectedNode.getType().equalsIgnoreCase("PhysicalDevices")) {
			TreeNode controllerNode = selectedNode.getParent();
			// A parent whose data is not a Node throws ClassCastException, and this method does
			// not catch it.
			Node cdisplayNode = (Node) controllerNode.getData();
			Object object = cdisplayNode.getRaidObject();
			if (object instanceof Adapter) {
				adapter = (Adapter) object;
				if (adapter.supports(203)) {
					setSmartArrayController(true);
				} else {
					setSmartArrayController(false);
				}
			}
		}

		return isSmartArrayController;
	}

	/**
	 * Moves the tree selection to the pdisks node whose Node id equals physicalDevice's id,
	 * ignoring case, searching the same three shapes that getInitRequest walks. On a match it
	 * deselects the old node, selects the new one, expands its ancestors and calls
	 * renderFromTabToTree. If nothing matches, the selection is left unchanged.
	 */
	public void navigateToNodeOnTree(
			PhysicalDevicesResourceNode physicalDevice) {
		try {
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean");

			TreeNode selectedTreeNode = treeBean.getSelectedNode();
			TreeNode devicesNode = null;
			Node deviceNode = null;

			// Unlike getInitRequest, this test is case-sensitive, so only an exact
			// "PhysicalDevices" type starts the search.
			if (selectedTreeNode.getType().equals("PhysicalDevices")) {

				for (int groupCount = 0; groupCount < selectedTreeNode
						.getChildCount(); groupCount++) {

					TreeNode childGroupNode = (TreeNode) selectedTreeNode
							.getChildren().get(groupCount);

					if (childGroupNode.getType().equalsIgnoreCase(
							"Connectors")) {
						for (int deviceNodeCount = 0; deviceNodeCount < childGroupNode
								.getChildCount(); deviceNodeCount++) {
							TreeNode enclosureNode = (TreeNode) childGroupNode
									.getChildren().get(deviceNodeCount);
							if (enclosureNode.getType().equalsIgnoreCase(
									"Enclosure")) {
								for (int pdCount = 0; pdCount < enclosureNode
										.getChildCount(); pdCount++) {
									TreeNode pdNode = (TreeNode) enclosureNode
											.getChildren().get(pdCount);
									if (pdNode.getType().equalsIgnoreCase(
											"pdisks")) {
										devicesNode = (TreeNode) enclosureNode
												.getChildren().get(pdCount);
										if (devicesNode != null) {
											deviceNode = (Node) devicesNode
													.getData();
										}
										// The checks skip nodes with null data or a null id before
										// comparing. If physicalDevice.getId() is null,
										// equalsIgnoreCase returns false and nothing matches.
										if (deviceNode != null
												&& deviceNode.getId() != null
												&& deviceNode
														.getId()
														.equalsIgnoreCase(
																physicalDevice
																		.getId())) {
											// The old node is cleared through getSelectedNode
											// before setSelectedNode replaces it, and the new node
											// is then marked selected through the same getter.
											treeBean.getSelectedNode()
													.setSelected(false);
											treeBean.setSelectedNode(
													devicesNode, "");
											treeBean.getSelectedNode()
													.setSelected(true);
											// Expands the enclosure and then its Connectors node
											// so the chosen disk is visible; the group node itself
											// is expanded a few steps later.
											devicesNode.getParent().setExpanded(
													true);
											devicesNode.getParent().getParent()
													.setExpanded(true);
											treeBean.renderFromTabToTree();
											selectedTreeNode.setExpanded(true);
											// This break leaves only the innermost loop over the
											// enclosure's children; the outer loops continue over
											// the remaining children.
											break;
										}
									}
								}
							} else if (((TreeNode) childGroupNode.getChildren()
									.get(deviceNodeCount)).getType()
									.equalsIgnoreCase("pdisks")) {
								devicesNode = (TreeNode) childGroupNode
										.getChildren().get(deviceNodeCount);
								if (devicesNode != null) {
									deviceNode = (Node) devicesNode.getData();
								}
								if (deviceNode != null
										&& deviceNode.getId() != null
										&& deviceNode
												.getId()
												.equalsIgnoreCase(
														physicalDevice.getId())) {
									treeBean.getSelectedNode().setSelected(
											false);
									treeBean.setSelectedNode(devicesNode, "");
									treeBean.getSelectedNode()
											.setSelected(true);
									// A direct-attached disk sits directly under Connectors, so
									// only that parent is expanded here; the group is expanded two
									// steps later.
									devicesNode.getParent().setExpanded(true);
									treeBean.renderFromTabToTree();
									selectedTreeNode.setExpanded(true);
									break;
								}
							}
						}
					} else {

						// Any child group other than Connectors, such as an Enclosure, is scanned
						// for pdisks children directly. On a match, the parent and grandparent of
						// the disk node are expanded.
						for (int childCount = 0; childCount < childGroupNode
								.getChildCount(); childCount++) {

							TreeNode pdNode = (TreeNode) childGroupNode
									.getChildren().get(childCount);

							if (pdNode.getType().equalsIgnoreCase(
									"pdisks")) {
								devicesNode = (TreeNode) childGroupNode
										.getChildren().get(childCount);
								if (devicesNode != null) {
									deviceNode = (Node) devicesNode.getData();
								}
								if (deviceNode != null
										&& deviceNode.getId() != null
										&& deviceNode
												.getId()
												.equalsIgnoreCase(
														physicalDevice.getId())) {
									treeBean.getSelectedNode().setSelected(
											false);
									treeBean.setSelectedNode(devicesNode, "");
									treeBean.getSelectedNode()
											.setSelected(true);
									devicesNode.getParent().setExpanded(true);
									devicesNode.getParent().getParent()
											.setExpanded(true);
									treeBean.renderFromTabToTree();
									selectedTreeNode.setExpanded(true);
									break;
								}
							}
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException | ClassCastException
				| SecurityException e) {
			// Only these exception types are logged; any other raised during the search, such as a
			// NullPointerException, leaves the method.
			LOGGER.error(new Object[] { e });
		}
	}

	/**
	 * Stores the value that getInitRequest returns; it has no effect on how the list is built.
	 */
	public void setInitRequest(String initRequest) {
		this.initRequest = initRequest;
	}

	/**
	 * Replaces the list that getInitRequest appends to. Passing a non-empty list makes the next
	 * getInitRequest skip its rebuild.
	 */
	public void setPhysicalDeviceList(
			List<PhysicalDevicesResourceNode> physicalDeviceList) {
		this.physicalDeviceList = physicalDeviceList;
	}

	/**
	 * Overwritten by the next isSmartArrayController call whenever the selection is a
	 * PhysicalDevices node whose parent holds an Adapter.
	 */
	public void setSmartArrayController(boolean isSmartArrayController) {
		this.isSmartArrayController = isSmartArrayController;
	}

}
