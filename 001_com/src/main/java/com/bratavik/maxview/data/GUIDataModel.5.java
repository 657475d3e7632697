package com.bratavik.maxview.data;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.Arrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.CDRomDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.MediaChanger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.RemovableDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.Scanner;
import com.ibm.sysmgt.raidmgr.dataproc.config.TapeDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.RaidVolumeHelper;
import com.bratavik.maxview.pdisk.OtherDeviceHelper;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.system.SystemHelper;
import com.bratavik.maxview.util.HelperObjectPool;
import com.bratavik.maxview.util.HelperObjectType;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Builds the PrimeFaces tree behind the enterprise view. The levels are enterprise, then host,
 * then controller, then group nodes (maxCache pool, arrays or logical devices, physical devices),
 * then connectors and enclosures, then drives. Each node gets a string ID, and expansion state
 * survives a rebuild only while that ID stays the same.
 */
public class GUIDataModel {
	/**
	 * Maps a node ID to whether that node was expanded in the previous tree. An ID that is absent
	 * reads as null, and such a node starts collapsed.
	 */
	private Map<String, Boolean> treeNodeIDMap = new ConcurrentHashMap<>();

	/**
	 * Static, so it is shared by every instance. initRoot only adds hosts here, so within this
	 * method a host keeps the disconnected icon in later rebuilds once it has been added.
	 */
	private static Set<String> disconnectedHosts = new TreeSet<>();

	private TreeNode root = null;

	private ManagedSystems managedSystems = null;

	/**
	 * Static, so it is shared by every instance; the clear in initRoot empties it for all of them.
	 */
	private static Hashtable<String, Double> sizeData = new Hashtable<>();

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Rebuilds the whole tree in place under root. root must already be set, because its children
	 * are read before the try block and cleared inside it. The lock is per instance, while the
	 * static fields are shared by every instance.
	 */
	public synchronized void initRoot(ServerCommunicator serverCommunicator) {
		LOGGER.debug("Landed in initRoot() method and creating Helper object Instance");
		HelperObjectPool helperObjp = HelperObjectPool.INSTANCE;
		LOGGER.debug("Creation of Helper object Instance completed");
		RaidSystem system = null;
		CcodeAdapter controller = null;
		LogicalDrives logicalDriveCollectionOfController = null;
		Arrays arrays = null;
		CcodeLogicalDrive logicalDrive = null;
		PhysicalDrives physicalDriveContainer = null;
		Channel channel = null;
		CcodeHardDrive pd = null;
		String id = "";
		String controllerID = "";
		String hostIP = "";
		String hostName = "localhost-dummy";
		boolean renderTooltip = false;
		LOGGER.debug("Getting the current state of each node whether the node is expanded/collapsed");
		// This must run before the clear below. Otherwise there would be no previous state to
		// read, and every node would come back collapsed.
		this.mapTreeNodeIdWithTreeExpanded(this.root);
		LOGGER.debug("Received and stored the current state of each node whether the node is expanded/collapsed");
		sizeData.clear();
		try {

			// The existing children are removed rather than the root being replaced, so the root
			// instance stays the same.
			this.root.getChildren().clear();
			EnterpriseHelper enterHelper = (EnterpriseHelper) helperObjp.getHelper(HelperObjectType.ENTERPRISE);
			enterHelper.init(this.managedSystems);
			id = this.createId(null, null);
			Node enterPriseNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
			// The same restore pattern repeats for every node below: look up the ID from the
			// previous tree, and default to collapsed when it is absent.
			if (this.treeNodeIDMap.get(id) == null) {
				enterPriseNode.setNodeExpanded(false);
			} else {
				enterPriseNode.setNodeExpanded(this.treeNodeIDMap.get(id));
			}
			// A DefaultTreeNode built with a parent adds itself to that parent's children. Nodes
			// never kept in a variable still appear in the tree, and a node built with a null
			// parent is left unattached.
			TreeNode enterpView = new DefaultTreeNode("enter",
					Node.build(enterPriseNode, null, MaxviewUtil.getMsgNls().getString("enterpriseView"),
							this.getDeviceStatusIcon(0, this.getHighestSeverityForSystem(this.managedSystems), false),
							enterHelper, id),
					this.root);
			// Systems
			if (this.managedSystems == null) {
				LOGGER.info(
						"no systems found, no need to proceed further to fetch the config and populate the view component");
			} else {
				for (int i = 0; i < this.managedSystems.getManagedSystems().size(); i++) {
					ManagedSystem managedSystem = (ManagedSystem) this.managedSystems.getManagedSystems().get(i);
					// Host Node
					system = (RaidSystem) managedSystem.getRaidSystemForTree();
					// hostName is reassigned per system. It is used as the host label and passed
					// to checkProgress, and it is changed further down within this iteration.
					hostName = system.getServerName();
					AbstractDataProc dp = (AbstractDataProc) managedSystem.getRaidSystemForTree()
							.getGUIfield("dp");
					if (dp instanceof GUIDataProc) {
						// Only hosts whose data proc is a GUIDataProc reporting invalid are marked
						// disconnected.
						if (!((GUIDataProc) dp).isDataprocValid() && !disconnectedHosts.contains(hostName)) {
							disconnectedHosts.add(hostName);
						}
					}
					JCRMUtil.getAgentParameters();
					// In simulator mode the managed system's host name stands in for the IP in
					// every node ID of this host.
					if (JCRMAgentParameters.isSimulator()) {
						hostIP = managedSystem.getHostname();
					} else if (managedSystem.getManagedSystemID() != null) {
						if (managedSystem.getManagedSystemID().getHostAddress() != null) {
							hostIP = managedSystem.getManagedSystemID().getHostAddress();
						} else {
							hostIP = this.getManagedSystemIPAddress(managedSystem);
							if (hostIP == null) {
								// Without an address the host is skipped entirely: no host node,
								// no controllers, and no pie model for it.
								continue;
							}
						}
					} else {
						LOGGER.info("ManagedSystemID is null trying with other method");
						hostIP = this.getManagedSystemIPAddress(managedSystem);
						if (hostIP == null) {
							continue;
						}
					}
					SystemHelper systemHelper = (SystemHelper) helperObjp.getHelper(HelperObjectType.SYSTEM);
					systemHelper.init(managedSystem);
					// Host IDs are derived from the address, not the name, so expansion state
					// follows the address.
					id = this.createId(hostIP, null);
					Node managedSystemNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
					if (this.treeNodeIDMap.get(id) == null) {
						managedSystemNode.setNodeExpanded(false);
					} else {
						managedSystemNode.setNodeExpanded(this.treeNodeIDMap.get(id));
					}
					TreeNode node0 = null;
					String statusIcon = this.getDeviceStatusIcon(5, managedSystem.getHighestSeverity(), false);

					// Disconnected hosts always show severity 6, whatever the host's own highest
					// severity is.
					if (disconnectedHosts.contains(hostName)) {
						statusIcon = this.getDeviceStatusIcon(5, 6, false);
					}
					if (hostName.contains("localhost")) {
						hostName += " (" + hostIP + ")";
					}
					node0 = new DefaultTreeNode("host",
							Node.build(managedSystemNode, managedSystem, hostName, statusIcon, systemHelper, id),
							enterpView);
					// Controller/Adapter Node
					if (system.enumerateChildren() != null) {

						TreeNode[] connNodes = null;
						ControllerHelper cntlHelper = null;

						for (Enumeration it = system.enumerateChildren(); it.hasMoreElements();) {
							Object obj = it.nextElement();
							// Only CcodeAdapter children get controller nodes; any other child
							// object is ignored.
							if (obj != null && obj instanceof CcodeAdapter) {
								controller = (CcodeAdapter) obj;
								cntlHelper = (ControllerHelper) helperObjp.getHelper(HelperObjectType.CONTROLLER);
								cntlHelper.init(controller, managedSystem);
								// Group and connector IDs below are this ID plus a fixed suffix
								// such as "_Arrays" or "_Connector1". Changing a suffix resets
								// that node's expansion state on the next rebuild.
								controllerID = this.createId(hostIP, controller.getAddr());
								TreeNode node00 = null;
								Node controllerNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
								if (this.treeNodeIDMap.get(controllerID) == null) {
									controllerNode.setNodeExpanded(false);
								} else {
									controllerNode.setNodeExpanded(this.treeNodeIDMap.get(controllerID));
								}
								// The three branches differ only in the icon kind passed: 20 when
								// 197 is supported without 222, 25 when both are supported, and 3
								// otherwise.
								if (controller.supports(197) && !controller.supports(222)) {
									node00 = new DefaultTreeNode("Controller",
											Node.build(controllerNode, controller, controller.getDisplayName(),
													this.getDeviceStatusIcon(20, controller.getHighestSeverity(),
															controller.supports(222)),
													cntlHelper, controllerID),
											node0);
								} else if (controller.supports(197) && (controller.supports(222))) {
									node00 = new DefaultTreeNode("Controller",
											Node.build(controllerNode, controller, controller.getDisplayName(),
													this.getDeviceStatusIcon(25, controller.getHighestSeverity(),
															controller.supports(222)),
													cntlHelper, controllerID),
											node0);
								} else {
									node00 = new DefaultTreeNode("Controller",
											Node.build(controllerNode, controller, controller.getDisplayName(),
													this.getDeviceStatusIcon(3, controller.getHighestSeverity(),
															controller.supports(222)),
													cntlHelper, controllerID),
											node0);
								}

								// Logical device node
								logicalDriveCollectionOfController = controller.getLogicalDrivesContainer();
								// These containers are read once per controller and reused by the
								// group severities and the drive loop below.
								physicalDriveContainer = controller.getPhysicalDrivesContainer();
								arrays = controller.getArraysContainer();
								TreeNode maxPoolNode = null;
								
								// maxPoolNode stays null unless this block or the one under 203
								// creates it. Cache arrays and maxCache logical drives are
								// attached to it later, and with a null parent they stay
								// unattached.
								if(controller.supports(184)) {
									Node maxCachePoolNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(controllerID + "_MaxCachePool") == null) {
										maxCachePoolNode.setNodeExpanded(false);
									} else {
										maxCachePoolNode
												.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_MaxCachePool"));
									}
									maxPoolNode = new DefaultTreeNode("MaxCachePool",
											Node.build(maxCachePoolNode, null,
													MaxviewUtil.getMsgNls().getString("maxCacheContainer"),
													this.getDeviceStatusIcon(7, this.getHighestSeverityForMaxCacheGroup(
															logicalDriveCollectionOfController), false),
													null, controllerID + "_MaxCachePool"),
											node00);
								}
								
								TreeNode arrayNode = null;
								TreeNode vdNode = null;
								// Controllers supporting 203 get an Arrays group, and vdNode stays
								// null for them. All other controllers get a flat Logical Devices
								// group, and arrayNode stays null. The array and logical-drive
								// loops further down use the matching node.
								if (controller.supports(203)) {
									if(controller.supports(209) 
											&& controller.getFuncMode() != 2) {
										Node maxCachePoolNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
										if (this.treeNodeIDMap.get(controllerID + "_MaxCachePool") == null) {
											maxCachePoolNode.setNodeExpanded(false);
										} else {
											maxCachePoolNode
													.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_MaxCachePool"));
										}
										maxPoolNode = new DefaultTreeNode("MaxCachePool",
												Node.build(maxCachePoolNode, null,
														MaxviewUtil.getMsgNls().getString("maxCacheContainer"),
														this.getDeviceStatusIcon(7, this.getHighestSeverityForMaxCacheGroup(
																logicalDriveCollectionOfController), false),
														null, controllerID + "_MaxCachePool"),
												node00);
									}
									// With functional mode 2 neither the cache pool nor the Arrays
									// group is created here, so array nodes built later have a
									// null parent.
									if (controller.getFuncMode() != 2) {
										Node arrayGroupNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
										if (this.treeNodeIDMap.get(controllerID + "_Arrays") == null) {
											arrayGroupNode.setNodeExpanded(false);
										} else {
											arrayGroupNode.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_Arrays"));
										}
										arrayNode = new DefaultTreeNode("Arrays",
												Node.build(arrayGroupNode, arrays,
														MaxviewUtil.getMsgNls().getString("arrayAndLogicalDevices"),
														this.getDeviceStatusIcon(22,
																this.getHighestSeverityForArrayGroup(arrays), false),
														null, controllerID + "_Arrays"),
												node00);
									}

								} else {
									Node logicalGroupNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(controllerID + "_LogicalDevices") == null) {
										logicalGroupNode.setNodeExpanded(false);
									} else {
										logicalGroupNode
												.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_LogicalDevices"));
									}
									vdNode = new DefaultTreeNode("LogicalDevices",
											Node.build(logicalGroupNode, null,
													MaxviewUtil.getMsgNls().getString("logicalDevices1"),
													this.getDeviceStatusIcon(8,
															this.getHighestSeverityForLDGroup(
																	logicalDriveCollectionOfController),
															false),
													null, controllerID + "_LogicalDevices"),
											node00);
								}

								// Physical devices
								Node physicalGroupNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
								if (this.treeNodeIDMap.get(controllerID + "_PhysicalDevices") == null) {
									physicalGroupNode.setNodeExpanded(false);
								} else {
									physicalGroupNode
											.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_PhysicalDevices"));
								}

								TreeNode pdNode = new DefaultTreeNode("PhysicalDevices",
										Node.build(physicalGroupNode, null,
												MaxviewUtil.getMsgNls().getString("physicalDevices1"),
												this.getDeviceStatusIcon(9, this.getHighestSeverityForPDGroup(controller),
														false),
												null, controllerID + "_PhysicalDevices"),
										node00);

								// Connector nodes are deduplicated by display string. A second
								// connector with the same label gets no node of its own.
								ArrayList<String> connDispList = new ArrayList<>();
								int n = 0;
								int otherDevNode = 0;
								// Collects CD-ROM, tape, removable, media changer and scanner
								// devices. These are placed under the Other devices group at the
								// end.
								Vector otherDev = new Vector();
								SortedSet connectors = controller.getSASConnectors();
								Iterator connectorsItr = connectors.iterator();
								ArrayList<TreeNode> enclsrList = new ArrayList<>();
								// Collect the devices that are neither disks nor enclosures
								Vector physicalDrives = controller.getPhysicalDeviceCollection(null);
								for (int physicalDevices = 0; physicalDevices < physicalDrives.size(); physicalDevices++) {
									Object device = physicalDrives.get(physicalDevices);
									if (device instanceof CDRomDrive || device instanceof TapeDrive
											|| device instanceof RemovableDrive || device instanceof MediaChanger
											|| device instanceof Scanner) {
										otherDev.add(device);
									}
								}
								// With no connectors there is one slot, used by the Other devices
								// group. Otherwise there is one slot per connector plus one per
								// other device. Example: 2 connectors and 1 tape drive give 3
								// slots. Slots are filled in order from index 0, and unused slots
								// stay null.
								connNodes = new TreeNode[connectors.size() == 0 ? 1 : connectors.size() + otherDev.size()];
								if (controller.supports(203)) {
									Vector enclosureDevices = controller
											.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
									Object enclosures[] = enclosureDevices.toArray();
									// sorting from low to high
									for (int k = 0; k < enclosures.length - 1; k++) {
										for (int l = k + 1; l < enclosures.length; l++) {
											SESEnclosureDevice enclsrPrev = null, enclsrNext = null;
											if (enclosures[k] instanceof SESEnclosureDevice) {
												enclsrPrev = (SESEnclosureDevice) enclosures[k];
											}
											if (enclosures[l] instanceof SESEnclosureDevice) {
												enclsrNext = (SESEnclosureDevice) enclosures[l];
											}
											if ((enclsrPrev != null && enclsrNext != null)
													&& enclsrPrev.getEnclosureID() > enclsrNext.getEnclosureID()) {
												enclosures[k] = enclsrNext;
												enclosures[l] = enclsrPrev;
											}
										}
									}
									// Connector nodes
									while (connectorsItr != null && connectorsItr.hasNext()) {
										SASConnector connector = (SASConnector) connectorsItr.next();
										String displayString = JCRMUtil.nls("sasGroupTypeConnector",
												new String[] { String.valueOf(connector.getConnectorID()) });
										String connectorName = "";
										if (controller.supports(203)) {
											// Connector label suffix. Example: connector name
											// "CN0" gives " (CN0)", and a boot connector gets the
											// boot-port text added inside the parentheses.
											if (controller.supports(251)) {
												if (connector.isBootConnector()) {
													connectorName = " (" + connector.getConnectorName() + ": "
															+ MaxviewUtil.getMsgNls().getString("bootPortTree") + " )";
												} else {
													connectorName = " (" + connector.getConnectorName() + ")";
												}
											} else {
												connectorName = " (" + connector.getConnectorName() + ")";
											}
										}
										if (!connDispList.contains(displayString)) {
											ConnectorHelper conntrHelper = (ConnectorHelper) helperObjp
													.getHelper(HelperObjectType.CONNECTOR);
											conntrHelper.init(controller, connector);
											Node connectorsNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											// The one-element array only turns the connector ID
											// into a string. Connector 1 gets the ID controllerID
											// + "_Connector1".
											if (this.treeNodeIDMap.get(controllerID + "_Connector"
													+ (new Object[] { String.valueOf(connector.getConnectorID()) })[0]) == null) {
												connectorsNode.setNodeExpanded(false);
											} else {
												connectorsNode
														.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_Connector"
																+ (new Object[] { String.valueOf(connector.getConnectorID()) })[0]));
											}

											// n counts the slots filled so far, so connNodes[n -
											// 1] below is the connector just added.
											connNodes[n++] = new DefaultTreeNode("Connectors",
													Node.build(connectorsNode, connector, displayString,
															this.getDeviceStatusIcon(10,
																	this.getHighestSeverityForSmartConnector(connector,
																			physicalDriveContainer, controller),
																	false),
															conntrHelper,
															controllerID + "_Connector"
																	+ (new Object[] { String.valueOf(connector.getConnectorID()) })[0],
															connectorName),
													pdNode);
											connDispList.add(displayString);

											// Every enclosure is checked against each connector
											// and attached only under the connector whose name
											// matches. An enclosure matching no connector gets no
											// node here.
											for (Object element : enclosures) {
												// The cast assumes every device returned by the
												// type-3 filter is an SESEnclosureDevice. Any other
												// type throws ClassCastException, which initRoot
												// does not catch.
												SESEnclosureDevice enclosure = (SESEnclosureDevice) element;
												EnclosureHelper enclsrHelper = (EnclosureHelper) helperObjp
														.getHelper(HelperObjectType.ENCLOSURE);
												enclsrHelper.init(enclosure);
												id = this.createId(hostIP, enclosure.getAddr());
												Node enclosureNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
												if (this.treeNodeIDMap.get(id) == null) {
													enclosureNode.setNodeExpanded(false);
												} else {
													enclosureNode.setNodeExpanded(this.treeNodeIDMap.get(id));
												}
												// Enclosures whose model is "Virtual SGPIO" get no
												// node, so their drives fall through to connector
												// matching below.
												if (!enclosure.getModel().equalsIgnoreCase("Virtual SGPIO")) {
													if (!controller.supports(203)) {
														if (((Integer) enclosure.getConnectorIDVec().get(0))
																.intValue() == connector.getConnectorID()) {
															enclsrList.add(new DefaultTreeNode("Enclosure",
																	Node.build(enclosureNode, enclosure,
																			MaxviewUtil.getMsgNls().getString("enclosure") + " "
																					+ enclosure.getEnclosureID(),
																			this.getDeviceStatusIcon(4, this.getHighestSeverityForEnclosure(
																					controller, enclosure, physicalDriveContainer), false),
																			enclsrHelper, id),
																	connNodes[n - 1]));
														}
													} else if (enclosure.getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
														enclsrList.add(new DefaultTreeNode("Enclosure", Node.build(enclosureNode,
																enclosure, MaxviewUtil.getMsgNls().getString("enclosure") + " "
																		+ enclosure.getEnclosureID(),
																this.getDeviceStatusIcon(4, this.getHighestSeverityForEnclosure(
																		controller, enclosure, physicalDriveContainer),
																		false),
																enclsrHelper, id), connNodes[n - 1]));
													}
												}
											}

										}

									}

								} else {
									// Without 203, enclosures hang directly under Physical
									// Devices. They are built before the connectors, so they come
									// first among its children.
									Vector enclosureDevices = controller
											.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
									Object enclosures[] = enclosureDevices.toArray();
									// sorting from low to high
									for (int k = 0; k < enclosures.length - 1; k++) {
										for (int l = k + 1; l < enclosures.length; l++) {
											SESEnclosureDevice enclsrPrev = null, enclsrNext = null;
											if (enclosures[k] instanceof SESEnclosureDevice) {
												enclsrPrev = (SESEnclosureDevice) enclosures[k];
											}
											if (enclosures[l] instanceof SESEnclosureDevice) {
												enclsrNext = (SESEnclosureDevice) enclosures[l];
											}
											if ((enclsrPrev != null && enclsrNext != null)
													&& enclsrPrev.getEnclosureID() > enclsrNext.getEnclosureID()) {
												enclosures[k] = enclsrNext;
												enclosures[l] = enclsrPrev;
											}
										}
									}
									for (Object element : enclosures) {
										SESEnclosureDevice enclosure = (SESEnclosureDevice) element;
										EnclosureHelper enclsrHelper = (EnclosureHelper) helperObjp
												.getHelper(HelperObjectType.ENCLOSURE);
										enclsrHelper.init(enclosure);
										id = this.createId(hostIP, enclosure.getAddr());
										Node enclosureNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
										if (this.treeNodeIDMap.get(id) == null) {
											enclosureNode.setNodeExpanded(false);
										} else {
											enclosureNode.setNodeExpanded(this.treeNodeIDMap.get(id));
										}

										enclsrList.add(new DefaultTreeNode("Enclosure",
												Node.build(enclosureNode, enclosure,
														MaxviewUtil.getMsgNls().getString("enclosure") + " "
																+ enclosure.getEnclosureID(),
														this.getDeviceStatusIcon(4, this.getHighestSeverityForEnclosure(
																controller, enclosure, physicalDriveContainer), false),
														enclsrHelper, id),
												pdNode));

									}

									// Connector nodes
									while (connectorsItr != null && connectorsItr.hasNext()) {
										SASConnector connector = (SASConnector) connectorsItr.next();
										String displayString = MaxviewUtil.getMsgNls("sasGroupTypeConnector",
												new String[] { String.valueOf(connector.getConnectorID()) });
										if (!connDispList.contains(displayString)) {
											ConnectorHelper conntrHelper = (ConnectorHelper) helperObjp
													.getHelper(HelperObjectType.CONNECTOR);
											conntrHelper.init(controller, connector);
											Node connectorsNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(controllerID + "_Connector"
													+ (new Object[] { String.valueOf(connector.getConnectorID()) })[0]) == null) {
												connectorsNode.setNodeExpanded(false);
											} else {
												connectorsNode
														.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_Connector"
																+ (new Object[] { String.valueOf(connector.getConnectorID()) })[0]));
											}
											connNodes[n++] = new DefaultTreeNode("Connectors",
													Node.build(connectorsNode, connector, displayString,
															this.getDeviceStatusIcon(10, this.getHighestSeverityForConnector(
																	connector, physicalDriveContainer), false),
															conntrHelper, controllerID + "_Connector"
																	+ (new Object[] { String.valueOf(connector.getConnectorID()) })[0]),
													pdNode);
											connDispList.add(displayString);
										}

									}
								}

								if (controller.supports(203)) {

									// Arrays are listed in ascending ID order. The subtraction
									// comparator holds as long as the difference of two IDs fits
									// in an int.
									ArrayList<CcodeArray> arrayCollection = Collections
											.list(arrays.enumerateArrays());

									Collections.sort(arrayCollection, new Comparator<CcodeArray>() {
										@Override
										public int compare(CcodeArray array, CcodeArray comparingArray) {
											return array.getID() - comparingArray.getID();
										}
									});

									for (int arrayDevice = 0; arrayDevice < arrayCollection.size(); arrayDevice++) {
										Object arrayObj = arrayCollection.get(arrayDevice);
										Array array = (Array) arrayObj;
										if (array instanceof CcodeArray) {
											CcodeArray ccodearray = (CcodeArray) array;
											id = this.createId(hostIP, array.getAddr());
											Node arrayEachNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												arrayEachNode.setNodeExpanded(false);
											} else {
												arrayEachNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}

											TreeNode node001 = null;
											ArrayHelper helper = (ArrayHelper) helperObjp
													.getHelper(HelperObjectType.ARRAY);
											helper.init(ccodearray);
											
											// Arrays of type "Cache" go under the maxCache pool
											// and all others under the Arrays group. Without
											// controller SED encryption the last icon argument is
											// always true.
											if(ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
												if (controller.isControllerSEDEncryption()) {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(), this
																	.getDeviceStatusIcon(24,
																			array.getOverallStatus(),
																			!ccodearray.isSedBasedEncryptedArray()),
																	helper, id),
															maxPoolNode);
												} else {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(),
																	this.getDeviceStatusIcon(24,
																			array.getOverallStatus(), true),
																	helper, id),
															maxPoolNode);
												}
											} else {
												if (controller.isControllerSEDEncryption()) {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(), this
																	.getDeviceStatusIcon(21,
																			array.getOverallStatus(),
																			!ccodearray.isSedBasedEncryptedArray()),
																	helper, id),
															arrayNode);
												} else {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(),
																	this.getDeviceStatusIcon(21,
																			array.getOverallStatus(), true),
																	helper, id),
															arrayNode);
												}
											}
											
											// Members of the array
											for (Enumeration e11 = ccodearray
													.enumerateLogicalDeviceChunks(); e11.hasMoreElements();) {
												Chunk logicalDriveChunk = (Chunk) e11.nextElement();
												LogicalDrive lDrive = logicalDriveChunk.getTargetLogicalDrive();
												if (lDrive instanceof CcodeLogicalDrive) {
													logicalDrive = (CcodeLogicalDrive) lDrive;
													id = this.createId(hostIP, logicalDrive.getAddr());
													Node logicalNode = (Node) helperObjp
															.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														logicalNode.setNodeExpanded(false);
													} else {
														logicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													boolean logicalDeviceHasProgressTask = false;
													String hostNameWithDomain[];
													// Strips the domain from a host name that is not an
													// IPv4 address, e.g. "host1.lab.local" becomes
													// "host1". The shortened value stays in hostName for
													// the rest of this host, including the drive
													// progress checks.
													if (!JCRMNet.isValidIPV4Address(hostName)
															&& hostName.contains(".")) {
														hostNameWithDomain = hostName.split("\\.");
														hostName = hostNameWithDomain[0];
													}
													// Logical-drive progress queries pass
													// Integer.MAX_VALUE for the channel and device.
													// Physical-drive queries below pass
													// Integer.MAX_VALUE as the logical drive ID instead.
													if (this.checkProgress(hostName, controller.getID(),
															logicalDrive.getID(), Integer.MAX_VALUE,
															Integer.MAX_VALUE, lDrive) == true) {
														logicalDeviceHasProgressTask = true;
													}
													if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
														// getAssociatedLogicalDevice must hold a decimal
														// integer. NumberFormatException is not caught by
														// initRoot.
														LogicalDrive logicalDevice = controller.getLogicalDrive(
																Integer.parseInt(logicalDrive.getAssociatedLogicalDevice()));
														renderTooltip=false;
														// A cache logical drive whose associated logical
														// drive cannot be found gets no node.
														if (logicalDevice != null) {
															String maxCacheLogicalDisplayName = "Cache for " + logicalDevice
																	.getShortDisplayName();
															// Labels over 20 characters enable the tooltip.
															// Since "Cache for " is 10 characters, any
															// associated name longer than 10 characters triggers
															// it.
															if (maxCacheLogicalDisplayName.length() > 20) {
																renderTooltip = true;
															}
															LDiskHelper ldiskHelper = (LDiskHelper) helperObjp
																	.getHelper(HelperObjectType.LD);
															ldiskHelper.init(logicalDrive);
															if (controller.isControllerSEDEncryption()) {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				maxCacheLogicalDisplayName,
																				this.getDeviceStatusIcon(12,
																						logicalDrive
																								.getOverallStatus(),
																						!logicalDrive
																								.isSedBasedEncryptedLogicalDevice()),
																				ldiskHelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															} else {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				maxCacheLogicalDisplayName,
																				this.getDeviceStatusIcon(12,
																						logicalDrive
																								.getOverallStatus(),
																						logicalDrive
																								.isPlainTextVolume()),
																				ldiskHelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															}
														}
													} else {
														renderTooltip = false;
														LDiskHelper ldhelper = (LDiskHelper) helperObjp
																.getHelper(HelperObjectType.LD);
														ldhelper.init(logicalDrive);
														if (logicalDrive.getShortDisplayName().length() > 20) {
															renderTooltip = true;
														}
														if (controller.supports(222)) {
															if (controller.supports(267)
																	&& controller.isControllerSEDEncryption()) {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				logicalDrive.getShortDisplayName(),
																				this.getDeviceStatusIcon(2, logicalDrive
																						.getOverallStatus(),
																						!logicalDrive
																								.isSedBasedEncryptedLogicalDevice()),
																				ldhelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															} else {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				logicalDrive.getShortDisplayName(),
																				this.getDeviceStatusIcon(2, logicalDrive
																						.getOverallStatus(),
																						logicalDrive
																								.isPlainTextVolume()),
																				ldhelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															}
														} else if (controller.supports(267)
															&& controller.isControllerSEDEncryption()) {
															new DefaultTreeNode("vdisks",
																	Node.build(logicalNode, logicalDrive,
																			logicalDrive.getShortDisplayName(),
																			this.getDeviceStatusIcon(2,
																					logicalDrive.getOverallStatus(),
																					!logicalDrive
																							.isSedBasedEncryptedLogicalDevice()),
																			ldhelper, id, "",
																			logicalDeviceHasProgressTask, renderTooltip),
																	node001);
														} else {
															new DefaultTreeNode("vdisks",
																	Node.build(logicalNode, logicalDrive,
																			logicalDrive.getShortDisplayName(),
																			this.getDeviceStatusIcon(2,
																					logicalDrive.getOverallStatus(),
																					true),
																			ldhelper, id, "",
																			logicalDeviceHasProgressTask, renderTooltip),
																	node001);
														}
													}
													// Only CcodeLogicalDrive members are linked back to
													// their array. Raid volumes are not.
													lDrive.setArray(array);
												} else if (lDrive instanceof CcodeRaidVolume) {
													CcodeRaidVolume raidVolume = (CcodeRaidVolume) lDrive;
													RaidVolumeHelper raidvolhelper = (RaidVolumeHelper) helperObjp
															.getHelper(HelperObjectType.RAIDVOLUME);
													raidvolhelper.init(raidVolume);
													id = this.createId(hostIP, raidVolume.getAddr());
													Node raidVolumeNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														raidVolumeNode.setNodeExpanded(false);
													} else {
														raidVolumeNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													// Raid volumes always use this fixed image, not a
													// severity-based icon.
													new DefaultTreeNode("RaidVolume",
															Node.build(raidVolumeNode, raidVolume,
																	raidVolume.getShortDisplayName(),
																	"../resource/images/vd.png", raidvolhelper, id),
															node001);
												}
											}
										}
									}
								} else {

									// Without 203 only the first maxCache logical drive gets a
									// node, under the cache pool. Later maxCache logical drives
									// are not shown.
									boolean hasMaxCache = false;
									for (Enumeration e1 = logicalDriveCollectionOfController
											.enumerateChildren(); e1
													.hasMoreElements();) {
										LogicalDrive lDrive = (LogicalDrive) e1
												.nextElement();
										if (lDrive instanceof CcodeLogicalDrive) {
											logicalDrive = (CcodeLogicalDrive) lDrive;
											id = this.createId(hostIP, logicalDrive.getAddr());
											Node logicalNode = (Node) helperObjp
													.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												logicalNode.setNodeExpanded(false);
											} else {
												logicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											boolean logicalDeviceHasProgressTask = false;
											String hostNameWithDomain[];
											if (!JCRMNet.isValidIPV4Address(hostName)
													&& hostName.contains(".")) {
												hostNameWithDomain = hostName.split("\\.");
												hostName = hostNameWithDomain[0];
											}
											if (this.checkProgress(hostName, controller.getID(),
													logicalDrive.getID(), Integer.MAX_VALUE,
													Integer.MAX_VALUE, lDrive) == true) {
												logicalDeviceHasProgressTask = true;
												// Only this branch sets progress on the logical
												// drive, and nothing here sets it back to false.
												logicalDrive.setProgress(true);
											}
											renderTooltip = false;
											if (logicalDrive.getShortDisplayName().length() > 20) {
												renderTooltip = true;
											}
											if (logicalDrive.isMaxCache()) {
												LDiskHelper ldhelper = (LDiskHelper) helperObjp
														.getHelper(HelperObjectType.LD);
												ldhelper.init(logicalDrive);
												if (!hasMaxCache) {
													new DefaultTreeNode("vdisks",
															Node.build(logicalNode, logicalDrive,
																	logicalDrive.getShortDisplayName(), this
																			.getDeviceStatusIcon(
																					12,
																					logicalDrive
																							.getOverallStatus(),
																					true),
																	ldhelper, id, "", logicalDeviceHasProgressTask,
																	renderTooltip),
															maxPoolNode);
													hasMaxCache = true;
												}
											} else {
												LDiskHelper ldhelper = (LDiskHelper) helperObjp
														.getHelper(HelperObjectType.LD);
												ldhelper.init(logicalDrive);
												new DefaultTreeNode("vdisks",
														Node.build(logicalNode, logicalDrive,
																logicalDrive.getShortDisplayName(), this
																		.getDeviceStatusIcon(
																				2,
																				logicalDrive
																						.getOverallStatus(),
																				true),
																ldhelper, id, "", logicalDeviceHasProgressTask,
																renderTooltip),
														vdNode);

											}

										} else if (lDrive instanceof CcodeRaidVolume) {
											CcodeRaidVolume raidVolume = (CcodeRaidVolume) lDrive;
											RaidVolumeHelper raidvolhelper = (RaidVolumeHelper) helperObjp
													.getHelper(HelperObjectType.RAIDVOLUME);
											raidvolhelper.init(raidVolume);
											id = this.createId(hostIP, raidVolume.getAddr());
											Node raidVolumeNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												raidVolumeNode.setNodeExpanded(false);
											} else {
												raidVolumeNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											new DefaultTreeNode("RaidVolume",
													Node.build(raidVolumeNode, raidVolume,
															raidVolume.getShortDisplayName(),
															"../resource/images/vd.png", raidvolhelper, id),
													vdNode);
										}
									}

								}

								// The Other devices group is created when there are other devices,
								// or when there are no connectors but there are hard drives. In
								// the no-connector case it fills the single slot.
								if ((connectors.size() == 0 && ((controller.enumerateHardDrives().hasMoreElements()))
										|| otherDev.size() > 0)) {
									Node otherDeviceNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(controllerID + "_OtherDevices") == null) {
										otherDeviceNode.setNodeExpanded(false);
									} else {
										otherDeviceNode
												.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_OtherDevices"));
									}
									connNodes[n++] = new DefaultTreeNode("otherdevice",
											Node.build(otherDeviceNode, null,
													JCRMUtil.nls("sasGroupTypeOther"),
													"../resource/images/connector.png", null,
													controllerID + "_OtherDevices"),
											pdNode);
									// Whenever otherDev is non-empty this group exists. The final
									// loop over other devices therefore always has a filled slot.
									otherDevNode = n - 1;
								}
								// Physical drives of each channel
								for (Enumeration e2 = physicalDriveContainer
										.enumerateChannels(); e2.hasMoreElements();) {
									channel = (Channel) e2.nextElement();
									Enumeration channelDrivesEnum = null;
									channelDrivesEnum = channel.getSortedPhysicalDrives();
									while (channelDrivesEnum.hasMoreElements()) {
										pd = (CcodeHardDrive) channelDrivesEnum.nextElement();
										String displayStateStr = pd.getDisplayState();
										// On 203 controllers a drive in state 0xff shows the
										// smart-array status text instead of its display state.
										if (pd.getAdapter().supports(203) && (pd.getState() == 0xff)) {
											displayStateStr = pd.getSmartArrayPDStatus();
										}
										String driveDisplayNameOnTree = "";
										if (pd.getAdapter().supports(203)) {
											driveDisplayNameOnTree = pd.getDisplayNameForSmartArrayController();
										} else {
											driveDisplayNameOnTree = pd.getDisplayName();
										}
										// The last icon argument for drives. With controller SED
										// encryption on 267 controllers it follows
										// isSelfEncryptingDrive, and otherwise it follows
										// isEncryptedDrive.
										boolean nonEncrypted = !pd.isEncryptedDrive();
										if (controller.supports(267) && controller.isControllerSEDEncryption()) {
											nonEncrypted = !pd.isSelfEncryptingDrive();
										}
										renderTooltip = false;
										// The tooltip length counts the name plus getDisplayState,
										// even when displayStateStr holds the smart-array status.
										String displayNameAndState = MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree)
												+ " (" + pd.getDisplayState() + ")";
										if (displayNameAndState.length() > 20) {
											renderTooltip = true;
										}
										boolean physicalDeviceHasProgressTask = false;
										if (this.checkProgress(hostName, controller.getID(), Integer.MAX_VALUE,
												pd.getChannelID(), pd.getDeviceID(), pd) == true) {
											physicalDeviceHasProgressTask = true;
										}
										// Placement order for a drive, with the first match
										// winning. On 203 controllers: the enclosure with the same
										// ID and connector name, then the connector with the same
										// SAS connector ID. Otherwise: the connector first, then
										// an enclosure with the same ID. Next comes the slot
										// indexed by the drive's first connector ID, and finally
										// slot 0.
										boolean drvAdded = false;
										if (controller.supports(203)) {
											int m = 0;
											while (m < enclsrList.size()) {
												PDiskHelper helper = (PDiskHelper) helperObjp
														.getHelper(HelperObjectType.PD);
												helper.init(pd);
												SESEnclosureDevice enclosure = (SESEnclosureDevice) ((Node) enclsrList
														.get(m).getData()).getRaidObject();
												int smrDriveZonedType = pd.getSMRDriveType();

												if ((pd.getEnclosureID() == enclosure.getEnclosureID())
														&& pd.getConnectorName()
																.equalsIgnoreCase(enclosure.getConnectorName())) {
													id = this.createId(hostIP, pd.getAddr());
													Node physicalNode = (Node) helperObjp
															.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														physicalNode.setNodeExpanded(false);
													} else {
														physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													// Icon kinds: 14 for non-spinning drives, 23 for SMR
													// types 1 to 3, and 1 otherwise. The non-spinning
													// check comes first, so a non-spinning SMR drive
													// gets 14.
													if (pd.isNonSpinning()) {
														// The two branches differ only in whether
														// renderTooltip is passed to Node.build.
														if (physicalDeviceHasProgressTask) {
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask),
																	enclsrList.get(m));
														} else {
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														}
													} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
														new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
																MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
																this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																		nonEncrypted),
																helper, id,
																"(" + MaxviewUtil.getTreeNodeName(displayStateStr)
																		+ ")",
																physicalDeviceHasProgressTask, renderTooltip),
																enclsrList.get(m));
													} else {

														new DefaultTreeNode("pdisks",
																Node.build(physicalNode, pd,
																		MaxviewUtil.getTreeNodeName(
																				driveDisplayNameOnTree),
																		this.getDeviceStatusIcon(1,
																				pd.getOverallStatus(), nonEncrypted),
																		helper, id,
																		"(" + MaxviewUtil.getTreeNodeName(
																				displayStateStr) + ")",
																		physicalDeviceHasProgressTask,
																		renderTooltip),
																enclsrList.get(m));
													}
													drvAdded = true;
													break;
												}
												++m;
											}

											if (!drvAdded) {
												// Slots are filled from index 0, so the first null
												// slot ends the scan. The Other devices node carries
												// no raid object and always follows the connector
												// nodes, so reaching it also ends the scan.
												for (TreeNode connNode : connNodes) {
													if (connNode == null) {
														LOGGER.info(
																"While constructing the tree connector object found as empty"
																		+ connNode);
														break;
													}
													Node node = (Node) connNode.getData();
													if (node == null) {
														LOGGER.info(
																"While constructing the tree node object found as empty"
																		+ node);
														break;
													}
													SASConnector conctr = (SASConnector) node.getRaidObject();
													if (conctr == null) {
														LOGGER.info(
																"While constructing the tree SASConnector object found as empty"
																		+ node);
														break;
													}
													// Drives are matched to connectors by the connector
													// ID in their SAS ID.
													if ((conctr.getConnectorID() == pd.getSASID().getConnectorID())) {
														int smrDriveZonedType = pd.getSMRDriveType();
														id = this.createId(hostIP, pd.getAddr());
														Node physicalNode = (Node) helperObjp
																.getHelper(HelperObjectType.NODE);
														if (this.treeNodeIDMap.get(id) == null) {
															physicalNode.setNodeExpanded(false);
														} else {
															physicalNode
																	.setNodeExpanded(this.treeNodeIDMap.get(id));
														}
														if (pd.isNonSpinning()) {
															PDiskHelper helper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	connNode);
														} else if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
															PDiskHelper helper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(23,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	connNode);
														} else {

															PDiskHelper helper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(1,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	connNode);
														}
														drvAdded = true;
														break;
													}
												}
											}
										} else {
											for (TreeNode connNode : connNodes) {
												if (connNode == null) {
													LOGGER.info(
															"While constructing the tree connector object found as empty"
																	+ connNode);
													break;
												}
												Node node = (Node) connNode.getData();
												if (node == null) {
													LOGGER.info(
															"While constructing the tree node object found as empty"
																	+ node);
													break;
												}
												SASConnector conctr = (SASConnector) node.getRaidObject();
												if (conctr == null) {
													LOGGER.info(
															"While constructing the tree SASConnector object found as empty"
																	+ node);
													break;
												}
												if ((conctr.getConnectorID() == pd.getSASID().getConnectorID())) {
													id = this.createId(hostIP, pd.getAddr());
													Node physicalNode = (Node) helperObjp
															.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														physicalNode.setNodeExpanded(false);
													} else {
														physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													int smrDriveZonedType = pd.getSMRDriveType();
													if (pd.isNonSpinning()) {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														helper.init(pd);
														new DefaultTreeNode("pdisks",
																Node.build(physicalNode, pd,
																		MaxviewUtil.getTreeNodeName(
																				driveDisplayNameOnTree),
																		this.getDeviceStatusIcon(14,
																				pd.getOverallStatus(), nonEncrypted),
																		helper, id,
																		"(" + MaxviewUtil.getTreeNodeName(
																				displayStateStr) + ")",
																		physicalDeviceHasProgressTask,
																		renderTooltip),
																connNode);
													} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														helper.init(pd);
														new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
																MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
																this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																		nonEncrypted),
																helper, id,
																"(" + MaxviewUtil.getTreeNodeName(displayStateStr)
																		+ ")",
																physicalDeviceHasProgressTask, renderTooltip),
																connNode);
													} else {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														helper.init(pd);
														new DefaultTreeNode("pdisks",
																Node.build(physicalNode, pd,
																		MaxviewUtil.getTreeNodeName(
																				driveDisplayNameOnTree),
																		this.getDeviceStatusIcon(1,
																				pd.getOverallStatus(), nonEncrypted),
																		helper, id,
																		"(" + MaxviewUtil.getTreeNodeName(
																				displayStateStr) + ")",
																		physicalDeviceHasProgressTask,
																		renderTooltip),
																connNode);
													}
													drvAdded = true;
													break;
												}
											}
											// The fallback for controllers without 203 matches on
											// enclosure ID alone, ignoring the connector name.
											if (!drvAdded) {
												for (int m = 0; m < enclsrList.size(); m++) {
													SESEnclosureDevice enclosure = (SESEnclosureDevice) ((Node) enclsrList
															.get(m).getData()).getRaidObject();
													if (pd.getEnclosureID() == enclosure.getEnclosureID()) {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														id = this.createId(hostIP, pd.getAddr());
														Node physicalNode = (Node) helperObjp
																.getHelper(HelperObjectType.NODE);
														if (this.treeNodeIDMap.get(id) == null) {
															physicalNode.setNodeExpanded(false);
														} else {
															physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
														}
														int smrDriveZonedType = pd.getSMRDriveType();
														if (pd.isNonSpinning()) {
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
															PDiskHelper pdhelper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															pdhelper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(23,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			pdhelper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														} else {
															PDiskHelper pdhelper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															pdhelper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(1,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			pdhelper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														}
														drvAdded = true;
														break;
													}
												}
											}
										}

										if (!drvAdded && pd.getConnectorIDVec() != null
												&& pd.getConnectorIDVec().size() > 0) {
											// The first connector ID picks the connNodes slot by
											// position. Example: ID 1 selects the second node
											// built.
											int connectorId = (Integer) pd.getConnectorIDVec().get(0);
											id = this.createId(hostIP, pd.getAddr());
											Node physicalNode = (Node) helperObjp
													.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												physicalNode.setNodeExpanded(false);
											} else {
												physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											int smrDriveZonedType = pd.getSMRDriveType();
											if (pd.isNonSpinning()) {

												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {

													PDiskHelper helper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													helper.init(pd);

													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	helper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	true, renderTooltip),
															connNodes[connectorId]);

												} else {
													PDiskHelper helper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													helper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	helper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[connectorId]);

												}

											} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													// This variant also passes "channel_device" to
													// Node.build. Example: channel 0 and device 5 give
													// "0_5".
													new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
															MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
															this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																	nonEncrypted),
															pdhelper, id,
															"("
																	+ MaxviewUtil.getTreeNodeName(displayStateStr)
																	+ ")",
															pd.getChannelID() + "_" + pd.getDeviceID(), true,
															renderTooltip),
															connNodes[connectorId]);

												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
															MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
															this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																	nonEncrypted),
															pdhelper, id,
															"("
																	+ MaxviewUtil.getTreeNodeName(displayStateStr)
																	+ ")",
															false, renderTooltip),
															connNodes[connectorId]);
												}
											} else {

												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {

													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	true, renderTooltip),
															connNodes[connectorId]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[connectorId]);
												}

											}
											drvAdded = true;

										}
										// Last resort. Slot 0 holds the first connector, or the
										// Other devices group when the controller has no
										// connectors.
										if (!drvAdded) {
											id = this.createId(hostIP, pd.getAddr());
											Node physicalNode = (Node) helperObjp
													.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												physicalNode.setNodeExpanded(false);
											} else {
												physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											int smrDriveZonedType = pd.getSMRDriveType();
											if (pd.isNonSpinning()) {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	pd.getChannelID() + "_" + pd.getDeviceID(), true,
																	renderTooltip),
															connNodes[0]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[0]);
												}
											} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(23,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	pd.getChannelID() + "_" + pd.getDeviceID(), true,
																	renderTooltip),
															connNodes[0]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(23,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[0]);
												}
											} else {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	pd.getChannelID() + "_" + pd.getDeviceID(), true,
																	renderTooltip),
															connNodes[0]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[0]);
												}
											}
										}
									}
								}
								// Other devices go under the Other devices group, with an icon
								// chosen by device type rather than by severity.
								for (int m = 0; m < otherDev.size(); m++) {
									PhysicalDevice otherDevice = (PhysicalDevice) otherDev.get(m);
									id = this.createId(hostIP, otherDevice.getAddr());
									OtherDeviceHelper pdhelper = (OtherDeviceHelper) helperObjp
											.getHelper(HelperObjectType.OTHER_DEVICE);
									Node otherNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(id) == null) {
										otherNode.setNodeExpanded(false);
									} else {
										otherNode.setNodeExpanded(this.treeNodeIDMap.get(id));
									}
									pdhelper.init(otherDevice);
									new DefaultTreeNode("non-dasd", Node.build(otherNode, otherDevice,
											MaxviewUtil.getTreeNodeName(otherDevice.getDisplayName()),
											this.getOtherDeviceIcon(otherDevice.getDeviceType()), pdhelper, id),
											connNodes[otherDevNode]);
								}
								// Without 203, connector slots that ended up with no children are
								// removed from their parent, and so is an empty Other devices
								// group.
								if (!controller.supports(203)) {
									for (TreeNode connNode : connNodes) {
										if (connNode != null && connNode.getChildCount() == 0) {
											connNode.getParent().getChildren().remove(connNode);
										}
									}
								}
								// force load of info needed for pie chart
								cntlHelper.createPieModel();
							}
						}
					}
					// force load of info needed for pie chart
					systemHelper.createPieModel();

				}
			}
			// force load of info needed for pie chart
			enterHelper.createPieModel();
			LOGGER.debug("Formation of enterprise tree is completed and coming out of initRoot() method");
		} catch (final UnsupportedOperationException e) {
			LOGGER.error("Exception occured while forming/creating the enterprise treeview: ", e);
		} finally {
			// Runs on every exit, including when an exception propagates, and so does the
			// inventory step below.
			helperObjp.swap();
			if(JCRMAgentParameters.isEnablePersonaTab()) {
				createInventoryData();
			}
		}
	}

}
