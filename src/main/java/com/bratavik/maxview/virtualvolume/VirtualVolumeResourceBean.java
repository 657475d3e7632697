/*
 * Supplies the resource table for the selected tree node, reusing the helper attached to that node
 * when it is a VirtualVolumeHelper; otherwise an empty helper is used, so the page gets an empty
 * list.
 */
package com.bratavik.maxview.virtualvolume;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.VirtualVolumeResourceTable;

import java.util.List;

public class VirtualVolumeResourceBean {
	private VirtualVolumeHelper getHelper() {
		EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		Object helper = ((Node) enterPriseTreeBean.getSelectedNode().getData()).getHelper();
		if (helper instanceof VirtualVolumeHelper) {
			return (VirtualVolumeHelper) helper;
		}
		else {
			return new VirtualVolumeHelper(null);
		}
	}

	public List<VirtualVolumeResourceTable> getResouceDataList() {
		return getHelper().getResourceList();
	}
}
