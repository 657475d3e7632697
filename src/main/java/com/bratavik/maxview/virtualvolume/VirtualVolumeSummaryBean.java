/*
 * Serves summary data for the selected virtual volume by forwarding each getter to the
 * VirtualVolumeHelper attached to the tree's selected node. The helper is looked up again on every
 * call, so the values always follow the current selection.
 */
package com.bratavik.maxview.virtualvolume;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.VirtualVolumeResourceTable;
import com.bratavik.maxview.system.Property;

import java.util.List;

import org.primefaces.model.TreeNode;

public class VirtualVolumeSummaryBean
{
	/**
	 * Returns null when the node has no data or its helper is not a VirtualVolumeHelper.
	 */
	private VirtualVolumeHelper getHelper() {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode selectedNode = treeBean.getSelectedNode();
		Node node = (Node) selectedNode.getData();
		Object helper = null;
		if (node != null) {
			helper = node.getHelper();
			if (helper instanceof VirtualVolumeHelper) {
				return (VirtualVolumeHelper) helper;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}
	
	public List<Property> getVirtualVolumeProp() {
		return getHelper().getVirtualVolumeProp();
	}
	public List<Property> getStatusProp() {
		return getHelper().getStatusProp();
	}
	public List<VirtualVolumeResourceTable> getResourceList() {
		return getHelper().getResourceList();
	}
	public List<Property> getVirtualPools() {
		// Pool details come from the helper's virtual-volume resource properties.
		return getHelper().getVirtualVolumesResourceProp();
	}
	public String getNumberOfVirtualPools() {
		// The helper's pool count is turned into text for display.
		return String.valueOf(getHelper().getNumberOfPools());
	}
}
