/*
 * Serves summary values for the virtual pool selected in the enterprise tree bean. The four list
 * getters delegate to the VirtualPoolHelper attached to the selected node. The two count getters
 * read the pool object from the node directly, compute their numbers on each call and return them
 * as strings.
 */
package com.bratavik.maxview.virtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

public class VirtualPoolSummaryBean {

	/**
	 * Returns null when the selected node carries no Node data or its helper is not a
	 * VirtualPoolHelper.
	 */
	private VirtualPoolHelper getHelper() {
		TreeNode treeNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		Node selectedNode = (Node) treeNode.getData();
		Object helperObj = null;
		if (selectedNode != null) {
			helperObj = selectedNode.getHelper();
			if (helperObj instanceof VirtualPoolHelper) {
				return (VirtualPoolHelper) helperObj;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public List<Property> getVirtualPoolProp() {
		return getHelper().getVirtualPoolProp();
	}

	public List<Property> getStatusProp() {
		return getHelper().getStatusProp();
	}

	public List<Property> getVirtualVolumes() {
		return getHelper().getVirtualVolumesProp();
	}

	public List<Property> getLogicalDevices() {
		return getHelper().getLogicalDevicesProp();
	}

	/**
	 * Counts the adapter volumes whose associated pool IDs include this pool, and a volume listing
	 * the pool ID twice is counted twice. For example, volumes with IDs {1}, {1,2} and {2} give
	 * "2" for pool 1. With no volumes on the adapter the result is "0".
	 */
	public String getNumberOfVirtualVolumes() {
		TreeNode treeNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		Node selectedNode = (Node) treeNode.getData();
		McpVirtualPool virtualPool = (McpVirtualPool) selectedNode.getRaidObject();

		ArrayList<McpVirtualVolume> vvList = ((McpAdapter) (Object) virtualPool.getParent()).getVirtualVolumes();
		if (vvList == null || vvList.size() == 0) {
			return "0";
		}

		// count only the VVs of the adapter that reference this pool
		ArrayList<McpVirtualVolume> associatedVVs = new ArrayList<McpVirtualVolume>();
		for (McpVirtualVolume vv : vvList) {
			long[] vpIds = vv.getAssociatedVPIDs();
			if (vpIds == null || vpIds.length == 0) {
				continue;
			}
			for (long id : vpIds) {
				if (id == virtualPool.getID()) {
					associatedVVs.add(vv);
				}
			}
		}
		return String.valueOf(associatedVVs.size());
	}

	/**
	 * Counts the pool's contained device IDs directly, without matching them against the adapter's
	 * devices. The result can therefore differ from the size of getLogicalDevices when an ID has
	 * no matching device. A null or empty array gives "0".
	 */
	public String getNumberOfLogicalDevices() {
		TreeNode treeNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode();
		Node selectedNode = (Node) treeNode.getData();
		McpVirtualPool virtualPool = (McpVirtualPool) selectedNode.getRaidObject();
		int[] ldIDs = virtualPool.getContainedLogicalDevicesIDs();

		if (ldIDs == null || ldIDs.length == 0) {
			return "0";
		}
		return String.valueOf(ldIDs.length);

	}

}
