/*
 * Keeps three flags that enable or disable the create, set and delete virtual-volume links,
 * recomputed from the node currently selected in the tree held by the "treeBean" backing bean. The
 * create link is enabled only when that node is a "Virtualvolumesgroup" or "maxCachePro" node
 * whose controller is below its volume limit and has at least one virtual pool. The set and delete
 * links follow the caller's flag, except that a node holding an McpLogicalDevice forces both off.
 * Failures are printed, and any flags not yet reached keep their earlier values.
 */
package com.bratavik.maxview.virtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import org.primefaces.model.TreeNode;

public class VirtualVolumeRibbonBean 
{
	/**
	 * All three flags start as true, so every link stays disabled until setDisableLinks runs.
	 */
	private boolean disableCreateVirtualVolumeLink = true;
	private boolean disableSetVirtualVolumeLink = true;
	private boolean disableDeleteVirtualVolumeLink = true;
	private TreeNode selectedNode;
	
	public void disableAllLinks()
	{
		setDisableCreateVirtualVolumeLink(true);
		setDisableSetVirtualVolumeLink(true);
		setDisableDeleteVirtualVolumeLink(true);
	}
	
	public void setDisableLinks(boolean disableLink, Object raidObject) 
	{
		try
		{
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
			// The selection is read again on each call and kept in the field, replacing the one
			// from the previous call.
			selectedNode = treeBean.getSelectedNode();	
			McpAdapter ctrl = null;
			if ("Virtualvolumesgroup".equals(selectedNode.getType()) || "maxCachePro".equals(selectedNode.getType())) 
			{
				if ("Virtualvolumesgroup".equals(selectedNode.getType())) 
				{
					// A group node does not carry the controller, so it is taken from the parent
					// node's data; a "maxCachePro" node carries it directly.
					ctrl = (McpAdapter) ((Node)(selectedNode.getParent()).getData()).getRaidObject();
				} 
				else 
				{
					ctrl = (McpAdapter) ((Node) selectedNode.getData()).getRaidObject();
				}
				int vpCount = ctrl.getVirtualVolumesCount();
				// Disabled when the controller is full or has no pools: with max 4 and 4 volumes,
				// 4 <= 4 disables; with 3 volumes and 0 pools it is still disabled; with 3 volumes
				// and 2 pools it is enabled.
				setDisableCreateVirtualVolumeLink((ctrl.getMaxVolumes() <= vpCount) || ctrl.getVirtualPoolsCount() == 0);
			} 
			else 
			{
				setDisableCreateVirtualVolumeLink(true);
			}

			// This check runs for every node type, not only the two handled above.
			if (((Node) selectedNode.getData()).getRaidObject() instanceof McpLogicalDevice) {
				setDisableSetVirtualVolumeLink(true);
				setDisableDeleteVirtualVolumeLink(true);
			} else {
				setDisableSetVirtualVolumeLink(disableLink);
				setDisableDeleteVirtualVolumeLink(disableLink);
			}
		}
		catch (Exception e)
		{
			// An exception part-way leaves the flags already set in place, and the remaining flags
			// keep their previous values.
			e.printStackTrace();
		}
	}
	
	public boolean isDisableCreateVirtualVolumeLink() {
		return disableCreateVirtualVolumeLink;
	}
	public void setDisableCreateVirtualVolumeLink(boolean disablecreateVVLink) {
		this.disableCreateVirtualVolumeLink = disablecreateVVLink;
	}
	public boolean isDisableSetVirtualVolumeLink() {
		return disableSetVirtualVolumeLink;
	}
	public void setDisableSetVirtualVolumeLink(boolean disableMaxCacheLink) {
		this.disableSetVirtualVolumeLink = disableMaxCacheLink;
	}
	public boolean isDisableDeleteVirtualVolumeLink() {
		return disableDeleteVirtualVolumeLink;
	}
	public void setDisableDeleteVirtualVolumeLink(boolean disableDeleteMC) {
		this.disableDeleteVirtualVolumeLink = disableDeleteMC;
	}
}
