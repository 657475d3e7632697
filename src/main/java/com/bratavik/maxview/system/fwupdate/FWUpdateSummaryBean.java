/*
 * Builds the summary step of a firmware-update wizard: customNext reads the selected explorer tree
 * node and the other wizard beans (files, device type, device, enterprise device and attributes)
 * and works out which devices will be updated, the new firmware version to show and the action
 * label. The selected node's type picks the branch: a single controller, a single physical disk, a
 * single enclosure, or a host or enterprise level selection that takes its device list from
 * another bean and, for disk drives, rebuilds a pruned tree of only the selected drives. A second
 * pass then asks the image filter for an update-type code per controller. That code is stored
 * through setActionType as a label, both on this bean and on each selected DeviceList. The getters
 * expose what the last customNext left, so customNext has to run before the page reads them.
 */
package com.bratavik.maxview.system.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.ImageFilterIntf;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal.InternalImageFilter;
import com.bratavik.maxview.enterprise.fwupdate.EnterpriseSelectDeviceBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Holds the results the summary page renders, all recomputed from scratch on every customNext
 * call.
 */
public class FWUpdateSummaryBean extends WizBackingBean {

	/** Maxview logger object. */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/** variable for device list. */
	private List<DeviceList> selectedDevices;

	/** variable for New firmware version. */
	private String newFirmware;

	/** variable for tree node. */
	private TreeNode node;

	/** Represent the current explorer tree node and it's value. */
	private TreeNode currentSystemNode;

	/** Represent the directly selected device node and it's value. */
	private TreeNode deviceTree;

	/** Represent the selected deviceTree node and it's value. */
	private TreeNode selectedDeviceTree;

	/** variable for action type. */
	private String actionType;

	/** variable for render action type. */
	private boolean renderActionType;

	/** variable for render new firmware. */
	private boolean renderNewFirmware;

	/** attributes bean of the wizard. */
	private AttributesBean attributesBean;

	/** device currently examined while building the selected device tree. */
	private DeviceList selectedDevice;

	/** if deviceType is driveLevel type. */
	private boolean driveLevelType;

	/** variable for selected smartController. */
	private boolean multipleSmartControllersSelected;

	/**
	 * This method will check if user selects a controller or physical disk
	 * directly or hosts or logical root and check for their corresponding new
	 * firmware version
	 * 
	 */
	@Override
	public void customNext() {

		// Only the listed runtime exceptions are caught; the catch resets just newFirmware, and
		// any other exception propagates to the caller.
		try {

			// Every flag is cleared at the start of each pass, so a value left by an earlier visit
			// to this step never carries over; the branches below only switch flags on.
			setVisited(true);
			setChanged(true);
			setRenderActionType(false);
			setRenderNewFirmware(false);
			setDriveLevelType(false);
			setMultipleSmartControllersSelected(false);

			// Beans are looked up by name; a bean of the wrong class surfaces as a
			// ClassCastException, which the catch below handles.
			SelectFilesBean selectFilesBean = (SelectFilesBean) BackingBean.
					getBackingBean("selectFilesBean");
			SelectDeviceTypeBean selectDevTypeBean = (SelectDeviceTypeBean) BackingBean.
					getBackingBean("selectDeviceTypeBean");
			EnterpriseSelectDeviceBean enterpriseSelectDeviceBean = (EnterpriseSelectDeviceBean) BackingBean
					.getBackingBean("enterpriseSelectDeviceBean");
			// The single-device branches null-check this filter before casting it to
			// InternalImageFilter to read the image's firmware version.
			ImageFilterIntf filter = selectFilesBean.getFilter();
			SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean
					.getBackingBean("selectDeviceBean");

			attributesBean = (AttributesBean) BackingBean.getBackingBean("attributesBean");
			// Both trees get fresh roots on each pass: deviceTree receives the one directly
			// selected device, and selectedDeviceTree receives the pruned drive tree built in the
			// disk drive path.
			this.deviceTree = new DefaultTreeNode("root", null);
			this.selectedDeviceTree = new DefaultTreeNode("root", null);

			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean");

			// The selected node's type string picks the branch below: "Controller", "pdisks" or
			// "Enclosure", and anything else, including "enter" and "host", goes to the list-based
			// branch.
			this.node = treeBean.getSelectedNode();

			// The single-device branches add one entry to this fresh list, while the list-based
			// branch replaces it with the list held by another bean.
			selectedDevices = new ArrayList<DeviceList>();
			CcodeAdapter ccodeAdapter = null;

			// A directly selected controller starts with code 5, the "Toggle Image" label; the
			// controller blocks near the end of the method may overwrite it with the filter's
			// code.
			if ("Controller".equals(node.getType())) {
				setRenderActionType(true);
				setRenderNewFirmware(true);
				selectDevTypeBean.setDeviceType("Controller");
				setActionType(5);
				// The node's raid object is cast to CcodeAdapter to supply the type name and the
				// displayed current firmware version, so a non-adapter object here ends in the
				// catch.
				this.currentSystemNode = new DefaultTreeNode(node.getType(),
						new DeviceList(((Node) node.getData()).getRaidObject(), ((Node) node.getData()).getDisplayName(),
								((Node) node.getData()).getImgURL(),
								((CcodeAdapter) ((Node) node.getData()).getRaidObject()).getAdapterTypeName(),
								((CcodeAdapter) ((Node) node.getData()).getRaidObject()).getDisplayFirmwareVersion(),
								true, true, "Upgrade"),
						deviceTree);

				// The node's raid object is compared with the one just wrapped in the DeviceList,
				// and only on a match is that DeviceList added as the selected device.
				if (((Node) node.getData()).getRaidObject()
						.equals(((DeviceList) currentSystemNode.getData()).getRaidObject())) {
					selectedDevices.add((DeviceList) currentSystemNode.getData());
				}

				if (selectDevTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {

					// With a filter, the image's version is shown unless toggle image or OFA soft
					// reset is chosen, in which case the "na" text is shown. Without a filter, the
					// "notAvailable" text is shown under the same flags. Example: toggle image
					// chosen with a filter present gives the "na" text.
					if (filter != null) {
						if (!attributesBean.isToggleImage() && !attributesBean.isOFASoftReset()) {
							this.newFirmware = ((InternalImageFilter) filter).getFirmwareVersion();
						} else {
							this.newFirmware = MaxviewUtil.getMsgNls().getString("na");
						}
					} else {

						if (!attributesBean.isToggleImage() && !attributesBean.isOFASoftReset()) {
							this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
						} else {
							this.newFirmware = MaxviewUtil.getMsgNls().getString("na");
						}
					}
				} else {
					this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
				}
				// Physical Device selection directly
			} else if ("pdisks".equals(node.getType())) {
				// A directly selected physical disk hides both the action type and the new
				// firmware columns, and falls back to the "notAvailable" text when the drive
				// reports no model.
				setRenderActionType(false);
				setRenderNewFirmware(false);
				CcodeHardDrive harddrive = (CcodeHardDrive) ((Node) node.getData()).getRaidObject();
				String nomodel = MaxviewUtil.getMsgNls().getString("notAvailable");
				selectDevTypeBean.setDeviceType("pdisks");
				TreeNode currentPhysicalDevice = new DefaultTreeNode(
						node.getType(), new DeviceList(
								((Node) node.getData()).getRaidObject(), ((Node) node.getData()).getDisplayName(),
								((Node) node.getData()).getImgURL(),
								(harddrive.getModel() != null ? harddrive.getModel() : nomodel),
								harddrive.getFirmwareLevel(), false, true, ""),
						deviceTree);

				if (((Node) node.getData()).getRaidObject()
						.equals(((DeviceList) currentPhysicalDevice.getData()).getRaidObject())) {
					selectedDevices.add((DeviceList) currentPhysicalDevice.getData());
				}

				// The device type was set to "pdisks" just above, so the new firmware is always
				// the "notAvailable" text in this branch.
				if (selectDevTypeBean.getDeviceType().equalsIgnoreCase("pdisks")) {
					this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
				}
			} else if (("Enclosure").equals(node.getType())) {
				// An enclosure is added unconditionally, without the raid-object comparison used
				// for controllers and disks.
				setRenderNewFirmware(true);
				setRenderActionType(true);
				selectDevTypeBean.setDeviceType("Enclosure");
				setActionType(4);
				TreeNode currentEnclosureDevice = new DefaultTreeNode(
						node.getType(), new DeviceList(
								((Node) node.getData()).getRaidObject(), ((Node) node.getData()).getDisplayName(),
								((Node) node.getData()).getImgURL(),
								((SESEnclosureDevice) ((Node) node.getData()).getRaidObject()).getModel(),
								((SESEnclosureDevice) ((Node) node.getData()).getRaidObject()).getFirmwareLevel(),
								false, true, ""),
						deviceTree);
				selectedDevices.add((DeviceList) currentEnclosureDevice.getData());

				if (filter != null) {
					this.newFirmware = ((InternalImageFilter) filter).getFirmwareVersion();
				} else {
					this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
				}

			} else {

				// This branch covers host and enterprise level selections, where the devices were
				// picked on an earlier step rather than taken from the tree node.
				setRenderActionType(true);
				setRenderNewFirmware(true);

				// "enter" selections read the enterprise bean's list, and every other node type
				// here reads selectDeviceBean's list.
				if (node.getType().equals("enter")) {
					selectedDevices = enterpriseSelectDeviceBean.getDevicesSelected();
				} else {
					selectedDevices = selectDeviceBean.getDevicesSelected();
				}
				// For disk drives, the device tree is walked from controller to connector or
				// enclosure group, then either to a physical enclosure with drives beneath it or
				// straight to drives. Nodes are copied into selectedDeviceTree only for
				// DeviceLists whose isSelected is true. Example: a controller whose only connector
				// holds two unselected drives loses the empty connector copy and then its own
				// copy.
				if (selectDevTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {
					setDriveLevelType(true);
					if (selectDeviceBean.getDeviceTree().getChildren() != null) {
						Iterator<TreeNode> devices = selectDeviceBean.getDeviceTree().getChildren().iterator();
						while (devices.hasNext()) {
							// Controller level Node
							TreeNode adapterNode = devices.next();
							// Only "Controller" nodes at the top level are copied; the copies
							// share their data objects with the source tree.
							if (adapterNode.getType().equals("Controller")) {
								// creating adapter tree node under the
								// selected device tree
								TreeNode currentAdapterNode = new DefaultTreeNode(adapterNode.getType(),
										adapterNode.getData(), selectedDeviceTree);
								currentAdapterNode.setExpanded(true);
								Iterator<TreeNode> deviceList = adapterNode.getChildren().iterator();

								// deviceGroup(connector/enclosure) tree node
								while (deviceList.hasNext()) {
									TreeNode selectedDeviceNode = deviceList.next();
									// Children of a controller other than "Connectors" or
									// "Enclosure" groups are skipped entirely.
									if (selectedDeviceNode.getType().equals("Connectors")
											|| selectedDeviceNode.getType().equals("Enclosure")) {
										TreeNode pdGroupNode = new DefaultTreeNode(selectedDeviceNode.getType(),
												selectedDeviceNode.getData(), currentAdapterNode);
										pdGroupNode.setExpanded(true);
										Iterator<TreeNode> groupChildNode = selectedDeviceNode.getChildren()
												.iterator();

										while (groupChildNode.hasNext()) {
											TreeNode selectedChildNode = groupChildNode.next();
											// physical level enclosure node
											if (selectedChildNode.getType().equals("Enclosure")) {
												TreeNode pdChildNode = new DefaultTreeNode(selectedChildNode.getType(),
														selectedChildNode.getData(),
														pdGroupNode);
												pdChildNode.setExpanded(true);
												Iterator<TreeNode> enclosureNode = selectedChildNode.getChildren()
														.iterator();

												// physical device under
												// physical enclosure node
												while (enclosureNode.hasNext()) {
													TreeNode selectedPhysicalChildNode = enclosureNode.next();
													// The selectedDevice field serves as a scratch
													// variable for each drive examined; node data that
													// is not a DeviceList throws a ClassCastException,
													// which the catch handles.
													this.selectedDevice = (DeviceList) selectedPhysicalChildNode
															.getData();
													if (selectedDevice.isSelected()) {
														new DefaultTreeNode(selectedPhysicalChildNode.getType(),
																selectedPhysicalChildNode.getData(), pdChildNode);
													}

												}
												// An enclosure copy with no selected drives is
												// removed, so the group-level check below sees only
												// groups that hold something.
												if (pdChildNode.getChildCount() == 0) {
													pdGroupNode.getChildren().remove(pdChildNode);
												}
											} else {
												this.selectedDevice = (DeviceList) selectedChildNode.getData();
												if (selectedDevice.isSelected()) {
													new DefaultTreeNode(selectedChildNode.getType(),
															selectedChildNode.getData(), pdGroupNode);
												}
											}
										}
										// Pruning runs bottom-up, enclosure, then group, then
										// controller, so an empty level is removed before its
										// parent is tested.
										if (pdGroupNode.getChildCount() == 0) {
											currentAdapterNode.getChildren().remove(pdGroupNode);
										}
									}
								}
								if (currentAdapterNode.getChildCount() == 0) {
									selectedDeviceTree.getChildren().remove(currentAdapterNode);
								}
							}

						}
					}
				}

				// Host and enterprise selections start with code 4, the "Unknown" label, unless
				// the device type below switches it.
				this.setActionType(4);

				// The firmware rules here match the direct controller case: the filter's version,
				// the "na" text when toggle image or OFA soft reset is chosen, and the
				// "notAvailable" text when there is no filter.
				if (selectDevTypeBean.getDeviceType().equalsIgnoreCase("Controller")) {
					this.setActionType(5);

					if (filter != null) {
						if (!attributesBean.isToggleImage() && !attributesBean.isOFASoftReset()) {
							this.newFirmware = ((InternalImageFilter) filter).getFirmwareVersion();
						} else {
							this.newFirmware = MaxviewUtil.getMsgNls().getString("na");
						}
					} else {

						if (!attributesBean.isToggleImage() && !attributesBean.isOFASoftReset()) {
							this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
						} else {
							this.newFirmware = MaxviewUtil.getMsgNls().getString("na");
						}
					}
				} else if (selectDevTypeBean.getDeviceType().equals("Enclosure")) {

					if (filter != null) {
						this.newFirmware = ((InternalImageFilter) filter).getFirmwareVersion();

					} else {
						this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
					}

				} else {
					this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
				}

			}
			
			// For each selected enterprise adapter, the filter's update-type code is turned into a
			// label and written onto that DeviceList through setType. The bean's own label ends up
			// holding the last adapter's code. The multiple-controllers flag is set when any
			// adapter supports(203) and more than one device is selected.
			if ("enter".equals(node.getType()) && selectDevTypeBean.getDeviceType().equalsIgnoreCase("Controller") && !attributesBean.isToggleImage() && !attributesBean.isOnlineFirmwareActivation()) {
				for (int systemNodeIndex = 0; systemNodeIndex < enterpriseSelectDeviceBean.getDevicesSelected().size(); systemNodeIndex++) {
					Object adapterObject = enterpriseSelectDeviceBean.getDevicesSelected().get(systemNodeIndex).getRaidObject();
					ccodeAdapter = (CcodeAdapter) adapterObject;
					
					if (ccodeAdapter.supports(203) && enterpriseSelectDeviceBean.getDevicesSelected().size() > 1) {
						setMultipleSmartControllersSelected(true);
					}
					
					if (filter != null) {
						int updatetype = filter.getFirmwareUpdateType(ccodeAdapter);
						this.setActionType(updatetype);
					}
					enterpriseSelectDeviceBean.getDevicesSelected().get(systemNodeIndex).setType(getActionType());
				}
				
			}

			// This host pass works like the enterprise pass, but a code of 1 ("Reflash") also sets
			// newFirmware to that adapter's current displayed version; because newFirmware is a
			// single value, the last adapter with code 1 decides it.
			if ("host".equals(node.getType()) && selectDevTypeBean.getDeviceType().equalsIgnoreCase("Controller") && !attributesBean.isToggleImage() && !attributesBean.isOnlineFirmwareActivation()) {

				for (int systemNodeIndex = 0; systemNodeIndex < selectDeviceBean.getDevicesSelected().size(); systemNodeIndex++) {
					Object adapterObject = selectDeviceBean.getDevicesSelected().get(systemNodeIndex).getRaidObject();
					ccodeAdapter = (CcodeAdapter) adapterObject;

					if (ccodeAdapter.supports(203)	&& selectDeviceBean.getDevicesSelected().size() > 1) {
						setMultipleSmartControllersSelected(true);
					}
					
					if (filter != null) {
	    			int updatetype = filter.getFirmwareUpdateType(ccodeAdapter);
					
					this.setActionType(updatetype);

					// reflash keeps the current firmware version
					if (updatetype == 1) {
						this.newFirmware = ccodeAdapter.getDisplayFirmwareVersion();
					}
					}
					
					selectDeviceBean.getDevicesSelected().get(systemNodeIndex).setType(getActionType());
				}

			}

			// Because the first test matches the earlier enterprise pass, any enterprise selection
			// that reaches this chain skips the host and single-controller cases below.
			if ("enter".equals(node.getType()) && selectDevTypeBean.getDeviceType().equalsIgnoreCase("Controller") && !attributesBean.isToggleImage() && !attributesBean.isOnlineFirmwareActivation() ) {
				for(int systemNodeIndex = 0; systemNodeIndex < enterpriseSelectDeviceBean.getDevicesSelected().size(); systemNodeIndex++){
	                Object adapterObject = enterpriseSelectDeviceBean.getDevicesSelected().get(systemNodeIndex).getRaidObject();
	                ccodeAdapter = (CcodeAdapter)adapterObject;
	                
					if (ccodeAdapter.supports(203)	&& enterpriseSelectDeviceBean.getDevicesSelected().size() > 1) {
						setMultipleSmartControllersSelected(true);
					}
					
				    if (filter != null) {
				        int updatetype = filter.getFirmwareUpdateType(ccodeAdapter);
				        this.setActionType(updatetype);
				    }
	                enterpriseSelectDeviceBean.getDevicesSelected().get(systemNodeIndex).setType(getActionType());
				}
			}else if("host".equals(node.getType()) && selectDevTypeBean.getDeviceType().equalsIgnoreCase("Controller") && attributesBean.isOnlineFirmwareActivation() ){
				for(int systemNodeIndex = 0; systemNodeIndex < selectDeviceBean.getDevicesSelected().size(); systemNodeIndex++){
	                Object adapterObject = selectDeviceBean.getDevicesSelected().get(systemNodeIndex).getRaidObject();
	                ccodeAdapter = (CcodeAdapter)adapterObject;
	                
					if (ccodeAdapter.supports(203)	&& selectDeviceBean.getDevicesSelected().size() > 1) {
						setMultipleSmartControllersSelected(true);
					}
					// With no image files, the label is "OFA Reset" (code 6) when OFA soft reset
					// is chosen, or "Soft Reset" otherwise, because code 0 falls to the default
					// case. With files and no filter, code 0 also yields "Soft Reset".
					if(selectFilesBean.getFileCount() == 0) {
						if(attributesBean.isOFASoftReset()) {
							this.setActionType(6);
						}else {
							this.setActionType(0);
						}
					} else {
						if(filter != null) {
							int updatetype = filter.getFirmwareUpdateType(ccodeAdapter);
						    this.setActionType(updatetype);
						}else {
							this.setActionType(0);
						}
					}
	                selectDeviceBean.getDevicesSelected().get(systemNodeIndex).setType(getActionType());
				}
				
			}else if ("Controller".equals(node.getType()) && !attributesBean.isToggleImage()
					&& !attributesBean.isOnlineFirmwareActivation() && filter != null) {
				ccodeAdapter = (CcodeAdapter) ((Node) this.node.getData()).getRaidObject();
				this.newFirmware = ((InternalImageFilter) filter).getFirmwareVersion();
				String oldFirmare = ccodeAdapter.getDisplayFirmwareVersion();
				int updatetype = filter.getFirmwareUpdateType(ccodeAdapter);
				this.setActionType(updatetype);
				if (updatetype == 1) {
					this.newFirmware = oldFirmare;
				}
			} else if ("Controller".equals(node.getType())&& attributesBean.isOnlineFirmwareActivation()) {
				ccodeAdapter = (CcodeAdapter) ((Node) this.node.getData()).getRaidObject();
				if(selectFilesBean.getFileCount() == 0) {
					if(attributesBean.isOFASoftReset()) {
						this.setActionType(6);
					}else {
						this.setActionType(0);
					}
				} else if (filter != null) {
					this.newFirmware = ((InternalImageFilter) filter).getFirmwareVersion();
					String oldFirmare = ccodeAdapter.getDisplayFirmwareVersion();
					int updatetype = filter.getFirmwareUpdateType(ccodeAdapter);
					this.setActionType(updatetype);
					if (updatetype == 1) {
						this.newFirmware = oldFirmare;

					}
				} else {
					this.setActionType(0);
				}
				
			}
			
			
		} catch (UnsupportedOperationException | IndexOutOfBoundsException | ClassCastException | MissingResourceException | NoSuchElementException e) {
			// Flags, lists and the label already set before the failure are kept, and only the
			// firmware text is reset to the "notAvailable" text.
			this.newFirmware = MaxviewUtil.getMsgNls().getString("notAvailable");
			LOGGER.error(new Object[] { e });

		}

	}
	/**
	 * @return the actionType
	 */
	public String getActionType() {
		// Returns the label string stored by setActionType, or null before the first customNext
		// call.
		return actionType;
	}

	/**
	 * @return the newFirmware
	 */
	public String getNewFirmware() {
		return newFirmware;
	}

	/**
	 * @return the selectedDevices
	 */
	public List<DeviceList> getSelectedDevices() {
		// Returns a read-only view, so the page cannot add or remove entries, while later changes
		// to the underlying list still show through.
		return Collections.unmodifiableList(selectedDevices);
	}
	/**
 	 * @return the selectedDeviceTree
 	 */
	public TreeNode getSelectedDeviceTree() {
		// The DefaultTreeNode built here stores selectedDeviceTree as its data and getData hands
		// that same object back, so the caller receives selectedDeviceTree itself, not a copy.
		return (TreeNode) (new DefaultTreeNode(selectedDeviceTree)).getData();
	}

	/**
	 * @return the driveLevelType
	 */
	public boolean isDriveLevelType() {
		return driveLevelType;
	}

	/**
	 * @return multipleSmartControllersSelected
	 */
	public boolean isMultipleSmartControllersSelected() {
		return multipleSmartControllersSelected;
	}

	/**
	 * @return the renderActionType
	 */
	public boolean isRenderActionType() {
		return renderActionType;
	}

	/**
	 * @return the renderNewFirmware
	 */
	public boolean isRenderNewFirmware() {
		return renderNewFirmware;
	}
	/**
	 * Sets the Action Type.
	 * 
	 * @param actionType
	 *            the actionType to set
	 */
	public void setActionType(int actionType) {
		// Maps the integer codes used by customNext and the image filter to display labels.
		// Example: 3 gives "Downgrade". Code 0, or any code outside 1 to 6 such as 7 or -1, gives
		// "Soft Reset".
		switch (actionType) {
			case 1:
				this.actionType = "Reflash";
				break;
			case 2:
				this.actionType = "Upgrade";
				break;
			case 3:
				this.actionType = "Downgrade";
				break;
			case 4:
				this.actionType = "Unknown";
				break;
			case 5:
				this.actionType = "Toggle Image";
				break;
			case 6:
				this.actionType = "OFA Reset";
				break;
			default:
				this.actionType = "Soft Reset";
				break;
		}
	}

	/**
	 * @param currentSystemNode
	 *            the currentSystemNode to set
	 */
	public void setCurrentSystemNode(TreeNode currentSystemNode) {
		this.currentSystemNode = currentSystemNode;
	}
	/**
 	 * @param driveLevelType
 	 *            the driveLevelType to set
 	 */
	public void setDriveLevelType(boolean driveLevelType) {
		this.driveLevelType = driveLevelType;
	}
	/**
	 * @param multipleSmartControllersSelected
	 *            multipleSmartControllersSelected to set
	 */
	public void setMultipleSmartControllersSelected(boolean multipleSmartControllersSelected) {
		this.multipleSmartControllersSelected = multipleSmartControllersSelected;
	}
	/**
	 * @param newFirmware
	 *            the newFirmware to set
	 */
	public void setNewFirmware(String newFirmware) {
		this.newFirmware = newFirmware;
	}

	/**
	 * @param renderActionType
	 *            the renderActionType to set
	 */
	public void setRenderActionType(boolean renderActionType) {
		this.renderActionType = renderActionType;
	}

	/**
	 * @param renderNewFirmware
	 *            the renderNewFirmware to set
	 */
	public void setRenderNewFirmware(boolean renderNewFirmware) {
		this.renderNewFirmware = renderNewFirmware;
	}

	/**
	 * @param selectedDevices
	 *            the selectedDevices to set
	 */
	public void setSelectedDevices(List<DeviceList> selectedDevices) {
		// Replaces the list that getSelectedDevices wraps; the next customNext call replaces it
		// again.
		this.selectedDevices = selectedDevices;
	}

	/**
	 * @param selectedDeviceTree
	 *            the selectedDeviceTree to set
	 */
	public void setSelectedDeviceTree(TreeNode selectedDeviceTree) {
		// The next customNext call discards this tree and starts over from a fresh root.
		this.selectedDeviceTree = selectedDeviceTree;
	}
}
