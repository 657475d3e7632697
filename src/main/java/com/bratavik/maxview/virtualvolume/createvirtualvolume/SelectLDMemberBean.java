/*
 * Wizard page that shows the logical devices available for pool creation as a tree and records
 * what the user selects. customNext finds the controller from the wizard's node and builds a tree
 * with a root, one non-selectable controller node, and one selectable "McpLD" child for each
 * available device. onSelect marks later wizard pages as not visited and copies the size and unit
 * of the first selected device. getSelectedLogicaDevices walks the controller node's children and
 * collects the devices whose RaidMemberList is selected.
 */
package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class SelectLDMemberBean extends WizBackingBean 
{
	/**
	 * Root of the selection tree; customNext replaces it on every call.
	 */
	private TreeNode LogicalDeviceTree;
	/**
	 * Stays 0.0 until onSelect records a selected device's size.
	 */
	private double size=0.0;
	private String sizeUnit;

	public void customNext() {
		try {
				setVisited(true);
				setChanged(true);
				WizardBean wizardBean=(WizardBean) BackingBean.getBackingBean("wizardBean");
				TreeNode selectedNode=wizardBean.getNode();
				// The root is created before the node type is checked, so if a later step fails it
				// is left as an empty tree.
				LogicalDeviceTree =new DefaultTreeNode("root",null);
				LogicalDeviceTree.setExpanded(true);
				TreeNode parentNode=null;
				McpAdapter mcpAdapter=null;
				// A "maxCachePro" node is the controller itself; for a "Virtualvolumesgroup" the
				// controller is its parent. For any other type, parentNode stays null and the
				// exception this causes below is caught and printed.
				if(selectedNode.getType().equals("maxCachePro"))
				{
					mcpAdapter=(McpAdapter) ((Node)selectedNode.getData()).getRaidObject();
					parentNode=selectedNode;
				}
				else if(selectedNode.getType().equals("Virtualvolumesgroup"))
				{
					parentNode=selectedNode.getParent();
					mcpAdapter=(McpAdapter) ((Node)parentNode.getData()).getRaidObject();
				}
				
				ArrayList<McpLogicalDevice> availableLogicalDevices=MaxviewUtil.getAvailableLogicalDevicesForPoolCreation(mcpAdapter);
				// The controller node copies the parent's raid object, image and name, with blank
				// status fields, and is made non-selectable so only devices can be picked.
				TreeNode mcProNode= new DefaultTreeNode(parentNode.getType(), new RaidMemberList(((Node)parentNode.getData()).getRaidObject(), ((Node)parentNode.getData()).getImgURL(), ((Node)parentNode.getData()).getDisplayName(), "", "", "", false, false,""), LogicalDeviceTree);
				mcProNode.setExpanded(true);
				mcProNode.setSelectable(false);		
				for(McpLogicalDevice logicalDevice : availableLogicalDevices)
				{
					// Each device node shows its state as text, its usage status and its display
					// size, and keeps the McpLogicalDevice so selection can return it.
					TreeNode ldNode=new DefaultTreeNode("McpLD",new RaidMemberList(logicalDevice, "../resource/images/vd_ok.png", logicalDevice.getLogicalDeviceName(), MaxviewUtil.getStringValueForState(logicalDevice.getState()), logicalDevice.getUsageStatus(), String.valueOf(logicalDevice.getSizeForDisplay()), false, true, ""), mcProNode);
					ldNode.setExpanded(true);
					ldNode.setSelectable(true);
				}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onSelect()
	{
		try
		{
			WizardBean wizardBean=(WizardBean) BackingBean.getBackingBean("wizardBean");
			// Every page after the current one loses its visited mark and navigation image, so
			// pages that depend on this choice must be visited again; for example, at index 1 of 4
			// pages, pages 2 and 3 are reset.
			for(int i=wizardBean.getCurrentPageIndex()+1;i<wizardBean.getCurrentBackingBeans().size();i++)
			{
				if(wizardBean.getCurrentBackingBeans().get(i).isVisited())
				{
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
			// Each call rebuilds the selected list from the tree, so the list is walked again for
			// each of these reads.
			if (getSelectedLogicaDevices() != null && !getSelectedLogicaDevices().isEmpty()) {
				// Only the first selected device in tree order sets the size; with two selected,
				// the second is ignored here.
				size = getSelectedLogicaDevices().get(0).getUserSize();
				sizeUnit = getSelectedLogicaDevices().get(0).getSizeUnit();
			} else {
				// With nothing selected, size falls back to 0 and the unit to an empty string.
				size = 0;
				sizeUnit = "";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public ArrayList<McpLogicalDevice> getSelectedLogicaDevices() 
	{
		ArrayList<McpLogicalDevice> selectedLogicalDevices = new ArrayList<McpLogicalDevice>();
	        if (LogicalDeviceTree.getChildren() != null) 
	        {
		        // Only the first child of the root, the controller node, is examined; its children
		        // are the device nodes.
		        List<TreeNode> logicalDeviceNodes = ((TreeNode) LogicalDeviceTree.getChildren().get(0)).getChildren();
		        for (TreeNode node : logicalDeviceNodes) 
		        {
		            if (((RaidMemberList) node.getData()).isSelected()) 
		            {
		            	selectedLogicalDevices.add((McpLogicalDevice)((RaidMemberList) node.getData()).getRaidObject());
		            }
		        }
	        }
	        return selectedLogicalDevices;
	}

	public TreeNode getLogicalDeviceTree() {
		return LogicalDeviceTree;
	}

	public void setLogicalDeviceTree(TreeNode LogicalDeviceTree) {
		this.LogicalDeviceTree = LogicalDeviceTree;
	}
	
	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public String getSizeUnit() {
		return sizeUnit;
	}

	public void setSizeUnit(String unit) {
		this.sizeUnit = unit;
	}
}
