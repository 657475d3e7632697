package com.bratavik.maxview.virtualpool;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.VirtualPoolResourceTable;

import java.util.List;

public class VirtualPoolResourceBean {

	/**
	 * Uses the helper stored on the selected tree node. Any other helper type is replaced by a
	 * helper built around a null pool.
	 */
	private VirtualPoolHelper getHelper() {
		Object helperObj = ((Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode()
				.getData()).getHelper();
		if (helperObj instanceof VirtualPoolHelper) {
			return (VirtualPoolHelper) helperObj;
		} else {
			return new VirtualPoolHelper(null);
		}
	}

	public List<VirtualPoolResourceTable> getResouceDataList() {
		return getHelper().getResourceList();
	}
}
