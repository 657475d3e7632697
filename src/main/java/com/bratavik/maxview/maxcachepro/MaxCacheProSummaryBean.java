/*
 * Serves summary data for the node currently selected in the enterprise tree to a page. Each
 * getter looks up the selection's helper afresh through getHelper and delegates to it, so the
 * values follow whatever node is selected at the time of the call; no state is kept in this bean.
 */
package com.bratavik.maxview.maxcachepro;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;

import java.util.List;

import org.primefaces.model.TreeNode;
import org.primefaces.model.chart.PieChartModel;

public class MaxCacheProSummaryBean {

	/**
	 * Takes the helper stored on the selected node. When the node's data is null or holds some
	 * other helper type, a newly created MaxCacheProHelper is returned instead, so callers never
	 * get null from here.
	 */
	private MaxCacheProHelper getHelper() {
		TreeNode treeNode = ((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode();
		Node selectedNode = (Node)treeNode.getData();
		Object helperObj = null;
		if(selectedNode!=null){
			helperObj = selectedNode.getHelper();
			if(helperObj instanceof MaxCacheProHelper)
				return (MaxCacheProHelper) helperObj;
			else
				return new MaxCacheProHelper();
		}else
			return new MaxCacheProHelper();
	}

	public List<Property> getMaxCacheProInfoProp(){
		return getHelper().getMaxCacheProInfoProps();
	}

	public List<Property> getFeatureProp(){
		return getHelper().getFeatureProps();
	}
	/*
	 * Get virtual volume state counts
	 */
	public List<Property> getVirtualVolumeStateCountsProp(){
		// The helper is looked up again on every call, not cached.
		return getHelper().getVirtualVolumeStateCountsProps();
	}

	/*
	 * Get virtual pool state counts
	 */
	public List<Property> getVirtualPoolStateCountsProp(){
		return getHelper().getVirtualPoolStateCountsProps();
	}

	/*
	 * Get logical device state counts
	 */
	public List<Property> getLogicalDeviceStateCountsProp(){
		return getHelper().getLogicalDeviceStateCountsProps();
	}

	/*
	 * Get number of virtual volumes.
	 */
	public int getNumberOfVirtualVolumes(){
		return getHelper().getVirtualVolumesCount();
	}

	/*
	 * Get number of virtual pools.
	 */
	public int getNumberOfVirtualPools(){
		return getHelper().getVirtualPoolsCount();
	}

	/*
	 * Get number of logical device.
	 */
	public int getNumberOfLogicalDevices(){
		return getHelper().getLogicalDevicesCount();
	}

	/*
	 * Get pie chart model.
	 */
	public PieChartModel getPieModel(){
		return getHelper().getPieModel();
	}
}
