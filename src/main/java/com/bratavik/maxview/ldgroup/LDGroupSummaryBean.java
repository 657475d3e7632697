/*
 * Backs a summary table of the logical drives under the tree node currently selected in the
 * "treeBean" backing bean, and moves the tree selection when a table row is picked. Table rows
 * come from an LDGroupHelper built for the selected node, so they follow the selection at the time
 * of each call. Both navigation methods match a row's node ID, ignoring case, against the IDs of
 * the selected node's children. On a match they unselect the old node, select the matching child,
 * expand the parent and call renderFromTabToTree.
 */
package com.bratavik.maxview.ldgroup;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.LDGroupSummaryTable;
import com.bratavik.maxview.helper.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

/**
 * 
 * Helps in managing the values for the summary table of a logical device
 * group
 *
 */
public class LDGroupSummaryBean {
	
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	
	/**
	 * Row picked in the table. onSelectLogicalDevice reads it and clears it after a successful
	 * move.
	 */
	private LDGroupSummaryTable selectedLogicalDevice;
	
	private List<LDGroupSummaryTable> details = new ArrayList<>();
	
	/**
	 * @return unmodifiable view of the helper's details
	 */
	public List<LDGroupSummaryTable> getDetails() {
		// Overwrites the field with the helper's rows each time, so the field only holds the
		// result of the latest read.
		details = getHelper().getDetails();
		return Collections.unmodifiableList(details);
	}

	/**
	 * A new helper is built on every call and none is kept.
	 */
	private LDGroupHelper getHelper() {
		return new LDGroupHelper(((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
	}

	public void navigateToNodeOnTree(LDGroupSummaryTable selectedNode) {
		try {
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean");
			TreeNode	selectedTreeNode = treeBean.getSelectedNode();
			TreeNode devicesNode = null;
			// A child is only tested when both the node type and its display name are
			// "LogicalDevices".
			if (selectedTreeNode.getType().equalsIgnoreCase("LogicalDevices")) {
				for (int devicesCount = 0; devicesCount < selectedTreeNode.getChildCount(); devicesCount++) {
					if (((Node)selectedTreeNode.getData()).getDisplayName().equals("LogicalDevices")) {
						devicesNode = (TreeNode) selectedTreeNode.getChildren()
								.get(devicesCount);
						Node logicalDeviceNode = ((Node) devicesNode.getData());
						if (logicalDeviceNode.getId() != null && logicalDeviceNode.getId().equalsIgnoreCase(selectedNode.getNodeID())) {
							// The old node is unselected before the switch so that only one node
							// stays flagged as selected.
							treeBean.getSelectedNode().setSelected(false);
							selectedTreeNode.setExpanded(true);
							treeBean.setSelectedNode(devicesNode, "");
							devicesNode.setSelected(true);
							treeBean.renderFromTabToTree();
							return;
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			LOGGER.info("EXCEPTION - LDGroupSummaryBean - onSelectLogicalDevice - " + e.getMessage());
		}
	}
	
	public void onSelectLogicalDevice(SelectEvent event) {
		try {
			// With no row set, the event does nothing.
			if(selectedLogicalDevice!=null){
				EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
						.getBackingBean("treeBean");
				TreeNode	thisNode = treeBean.getSelectedNode();
				if (thisNode.getChildCount()>0) {// code just finds the logical device node based on the nodeID 
					for (int driveCount = 0; driveCount < thisNode.getChildCount(); driveCount++) {
						TreeNode logicalDeviceTreeNode = (TreeNode) thisNode.getChildren().get(driveCount);
						Node logicalDeviceNode = ((Node) logicalDeviceTreeNode.getData());
						if (logicalDeviceNode.getId() != null && logicalDeviceNode.getId().equalsIgnoreCase(selectedLogicalDevice.getNodeID())) {
							treeBean.getSelectedNode().setSelected(false);
							treeBean.setSelectedNode(logicalDeviceTreeNode, "");
							treeBean.getSelectedNode().setSelected(true);
							thisNode.setExpanded(true);
							treeBean.renderFromTabToTree();
							// If no child matches, the row stays set.
							setSelectedLogicalDevice(null);
							return;
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// Index errors from the child lookup are logged, and the tree selection stays as it
			// was.
			LOGGER.info("EXCEPTION - LDGroupSummaryBean - onSelectLogicalDevice - " + e.getMessage());
		}
	}

	public void setDetails(List<LDGroupSummaryTable> details) {
		getHelper().setDetails(details);
	}

	public LDGroupSummaryTable getSelectedLogicalDevice() {
		return selectedLogicalDevice;
	}

	public void setSelectedLogicalDevice(LDGroupSummaryTable selectedLogicalDevice) {
		this.selectedLogicalDevice = selectedLogicalDevice;		
	}

}
