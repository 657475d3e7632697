/*
 * Supplies resource table rows for the node selected in the enterprise tree by reading them from
 * the virtual pool helper attached to that node.
 */
package com.bratavik.maxview.virtualpool;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.VirtualPoolResourceTable;

import java.util.ArrayList;
import java.util.List;

public class VirtualPoolResourceBean {

	/**
	 * Uses the helper stored on the selected tree node. Any other helper type yields null.
	 */
	private VirtualPoolHelper getHelper() {
		// The tree bean is looked up on every call, so the result follows whichever node is
		// selected at that moment.
		Object helperObj = ((Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode()
				.getData()).getHelper();
		if (helperObj instanceof VirtualPoolHelper) {
			return (VirtualPoolHelper) helperObj;
		} else {
			return null;
		}
	}

	public List<VirtualPoolResourceTable> getResouceDataList() {
		VirtualPoolHelper helper = getHelper();
		// Returning an empty list instead of null lets callers iterate without a check.
		if (helper == null) {
			return new ArrayList<VirtualPoolResourceTable>();
		}
		return helper.getResourceList();
	}
}
