/*
 * Builds a PrimeFaces tree of logical devices that may join a new virtual pool and tracks which
 * ones the user selects. customNext resolves the McpAdapter behind the wizard's selected node and
 * gets its available devices from MaxviewUtil. Devices whose serial number matches a logical drive
 * of a CcodeAdapter go under a Controller node for that adapter, and the rest go under one Others
 * node. onSelect sums the selected devices into totalCapacity and a display string, which the
 * summary bean reads; getSelectedLogicalDevices, also used by the attributes bean, walks exactly
 * two levels below the root.
 */
package com.bratavik.maxview.virtualpool.createvirtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class SelectVirtualPoolLogicalDeviceMembersBean extends WizBackingBean {
	/**
	 * Rebuilt by every customNext, so customNext must run before onSelect or
	 * getSelectedLogicalDevices read it.
	 */
	private TreeNode			LogicalDeviceTree;
	/**
	 * Sum of selected capacities in sectors, reset to zero at the start of each onSelect.
	 */
	private long				totalCapacity	= 0;
	/**
	 * Empty string when the selection totals zero sectors, otherwise the scaled size followed by
	 * its unit.
	 */
	private String				displayTotalSize;
	
	@SuppressWarnings("unchecked")
	@Override
	public void customNext() {
		try {
			setVisited(true);
			setChanged(true);
			WizardBean wizardBean = (WizardBean) BackingBean
			        .getBackingBean("wizardBean");
			TreeNode selectedNode = wizardBean.getNode();
			LogicalDeviceTree = new DefaultTreeNode("root", null);
			LogicalDeviceTree.setExpanded(true);
			TreeNode parentNode = null;
			McpAdapter mcpAdapter = null;
			
			// The wizard may start from the adapter node itself or from its Virtualpoolsgroup
			// child; for any other node type mcpAdapter stays null.
			if (selectedNode.getType().equals("maxCachePro")) {
				mcpAdapter = (McpAdapter) ((Node) selectedNode
				        .getData()).getRaidObject();
				parentNode = selectedNode;
			} else if (selectedNode.getType().equals(
			        "Virtualpoolsgroup")) {
				parentNode = selectedNode.getParent();
				mcpAdapter = (McpAdapter) ((Node) parentNode
				        .getData()).getRaidObject();
			}
			
			ArrayList<McpLogicalDevice> availLogicalDevices = MaxviewUtil
			        .getAvailableLogicalDevicesForPoolCreation(mcpAdapter);
			// Shallow copy: entries are removed from it as they are placed under a controller, so
			// what remains feeds the Others node, while the original list stays whole for matching
			// against every adapter.
			ArrayList<McpLogicalDevice> clonedAvailLogicalDevices = (ArrayList<McpLogicalDevice>) availLogicalDevices
			        .clone();
			
			ManagedSystems managedSystems = GUIDataModel.getInstance()
			        .getManagedSystems();
			Vector<ManagedSystem> managedSystemList = managedSystems
			        .getManagedSystems();
			// Declared once for all managed systems; after the loops it holds the last CcodeAdapter
			// seen, or null, and becomes the raid object of the Others node.
			CcodeAdapter adapter = null;
			for (ManagedSystem managedSystem : managedSystemList) {
				if (managedSystem != null) {
					RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
					Enumeration<RaidSystem> adapters = raidSystem
					        .enumerateChildren();
					while (adapters.hasMoreElements()) {
						Object obj = adapters.nextElement();
						// Only CcodeAdapter children are matched; any other child of the raid
						// system is skipped.
						if (obj != null && (obj instanceof CcodeAdapter)) {
							adapter = (CcodeAdapter) obj;
							// can return empty arraylist if no matching devices
							ArrayList<McpLogicalDevice> logicalDeviceList = findMatchedLogicalDevices(
							        adapter, availLogicalDevices);
							// A Controller node is added only when at least one available device
							// matched that adapter.
							if (!logicalDeviceList.isEmpty()) {
								TreeNode adapterNode = new DefaultTreeNode(
								        "Controller",
								        new RaidMemberList(
								                adapter,
								                "../resource/images/ctlr_ok.png",
								                adapter.getDisplayName(), "", "",
								                "", false, false,""),
								        LogicalDeviceTree);
								for (McpLogicalDevice logicalDevice : logicalDeviceList) {
									TreeNode ldNode = new DefaultTreeNode(
									        "McpLD",
									        new RaidMemberList(
									                logicalDevice,
									                "../resource/images/vd_ok.png",
									                logicalDevice.getLogicalDeviceName(),
									                MaxviewUtil.getStringValueForState(logicalDevice.getState()),
									                logicalDevice.getRaidLevel(),
									                String.valueOf(
															logicalDevice.getSizeForDisplay()), false, true),
									        adapterNode);
									ldNode.setExpanded(true);
									ldNode.setSelectable(true);
									// Removal is by ID; when the device is already gone from the
									// copy, for example after an earlier adapter matched it, the
									// helper returns the list size and nothing is removed.
									int index = getIndexOfLogicalDevice(clonedAvailLogicalDevices, logicalDevice);
									if (index < clonedAvailLogicalDevices.size()) {
										clonedAvailLogicalDevices.remove(index);
									}
								}
							}
						}
					}
				}
			}
					// Runs once after all managed systems, against the copy shared by all systems.
					if (!clonedAvailLogicalDevices.isEmpty()) {
						TreeNode othersNode = new DefaultTreeNode(
						        "Others",
						        new RaidMemberList(
						                adapter,
						                "../resource/images/otherdevice_ok.png",
						                MaxviewUtil
						                        .getMsgNls()
						                        .getString(
						                                "others"),
						                "", "", "", false, false, ""),
						        LogicalDeviceTree);
						for (McpLogicalDevice logicalDevice : clonedAvailLogicalDevices) {
							// Under Others, a device whose state is 0 gets no node, so the Others
							// node can end up with no children.
							if (logicalDevice.getState() != 0) {
							TreeNode ldNode = new DefaultTreeNode(
							        "McpLD",
									new RaidMemberList(logicalDevice,
							                "../resource/images/vd_ok.png",
							                logicalDevice.getName(),
									        MaxviewUtil.getStringValueForState(logicalDevice.getState()),
									        logicalDevice.getRaidLevel(), String.valueOf(logicalDevice.getSizeForDisplay()),
									        false, true),
							        othersNode);
							ldNode.setExpanded(true);
							ldNode.setSelectable(true);
							}
						}
					}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any selection change clears the visited flag and hides the navigation image of every page
	 * after the current one, so later pages are rebuilt when reached again.
	 */
	public void onSelect() {

		try {
			WizardBean wizardBean = (WizardBean) BackingBean
			        .getBackingBean("wizardBean");
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i)
					        .setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
			totalCapacity = 0;
			ArrayList<McpLogicalDevice> selectedLogicalDevices = getSelectedLogicalDevices();
			for (McpLogicalDevice logicalDevice : selectedLogicalDevices) {
				// Example: selected devices of 1000 and 2000 sectors give a totalCapacity of 3000.
				totalCapacity += logicalDevice.getCapacityInSectors();
			}
			// An empty selection, or one whose capacities sum to zero, shows an empty size.
			if (totalCapacity == 0) {
				setDisplayTotalSize("");
			} else {
				setDisplayTotalSize(MaxviewUtil.getUserFaceSize(totalCapacity)
				        + " " + MaxviewUtil.getUnitOfSize(totalCapacity));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<McpLogicalDevice> getSelectedLogicalDevices() {
		ArrayList<McpLogicalDevice> selectedLDs = new ArrayList<McpLogicalDevice>();
		List<TreeNode> logicalDevicesChildrenNodes = LogicalDeviceTree
		        .getChildren();
		if (logicalDevicesChildrenNodes != null
		        && !logicalDevicesChildrenNodes.isEmpty()) {
			for (TreeNode treeNode : logicalDevicesChildrenNodes) {
				List<TreeNode> logicalDeviceNodes = treeNode.getChildren();
				// Only the second level is examined, and each leaf's raid object is cast to
				// McpLogicalDevice, so the tree must keep the group-then-device shape.
				for (TreeNode logicalDeviceNode : logicalDeviceNodes) {
					if (((RaidMemberList) logicalDeviceNode.getData())
					        .isSelected()) {
						selectedLDs
						        .add((McpLogicalDevice) ((RaidMemberList) logicalDeviceNode
						                .getData()).getRaidObject());
					}
				}
			}
		}
		return selectedLDs;
	}
	
	public TreeNode getLogicalDeviceTree() {
		return LogicalDeviceTree;
	}
	
	public void setLogicalDeviceTree(TreeNode LogicalDeviceTree) {
		this.LogicalDeviceTree = LogicalDeviceTree;
	}
	
	public long getTotalCapacity() {
		return totalCapacity;
	}
	
	public void setTotalCapacity(long totalCapacity) {
		this.totalCapacity = totalCapacity;
	}
	
	public String getDisplayTotalSize() {
		return displayTotalSize;
	}
	
	public void setDisplayTotalSize(String size) {
		this.displayTotalSize = size;
	}

	/**
	 * For each available device in input order, scans all logical drives of the adapter and keeps
	 * the device when a CcodeLogicalDrive has an equal serial number; the result is empty when
	 * nothing matches.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList<McpLogicalDevice> findMatchedLogicalDevices(
	        CcodeAdapter adapter,
	        ArrayList<McpLogicalDevice> LogicalDeviceList) {
		ArrayList<McpLogicalDevice> matchedLogicalDeviceList = new ArrayList<McpLogicalDevice>();
		
		for (McpLogicalDevice logicalDevice : LogicalDeviceList) {
			LogicalDrives logicalDrives = adapter.getLogicalDrivesContainer();
			Enumeration<LogicalDrive> logicalDriveEnum = logicalDrives
			        .enumerateChildren();
			while (logicalDriveEnum.hasMoreElements()) {
				LogicalDrive logicalDrive = logicalDriveEnum.nextElement();
				if (logicalDrive instanceof CcodeLogicalDrive) {
					CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) logicalDrive;
					if (ccodeLogicalDrive.getSerialNumber().equals(
					        logicalDevice.getSerialNumber())) {
						matchedLogicalDeviceList.add(logicalDevice);
					}
				}
			}
		}
		return matchedLogicalDeviceList;
	}
	
	/**
	 * Linear search by ID; returns the position of the first match, or the list size when there is
	 * none, e.g. 3 for a three-entry list without a match.
	 */
	private int getIndexOfLogicalDevice(
			ArrayList<McpLogicalDevice> logicalDevicesList,
			McpLogicalDevice logicalDevice) {
		int index = 0;
		for (McpLogicalDevice maxCachePlusLogicalDevice : logicalDevicesList) {
			if(logicalDevice.getID() == maxCachePlusLogicalDevice.getID()){
				break;
			}
			index++;
		}
		return index;
	}

	/**
	 * True when any selected device's usage status is exactly "OS Partition"; an empty selection
	 * gives false.
	 */
	public boolean hasOSPartitionLogicalDevice() {
		ArrayList<McpLogicalDevice> selectedLogicalDevices = getSelectedLogicalDevices();
		for (McpLogicalDevice logicalDevice : selectedLogicalDevices) {
			if("OS Partition".equals(logicalDevice.getUsageStatus())){
				return true;
			}
		}
		return false;
	}
}
