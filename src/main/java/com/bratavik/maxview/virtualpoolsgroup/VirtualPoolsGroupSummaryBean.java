/*
 * Exposes the group summary rows to the page by building a new VirtualPoolsGroupHelper from the
 * tree's currently selected node on every call, so each read reflects the current selection and
 * its children.
 */
package com.bratavik.maxview.virtualpoolsgroup;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.VirtualPoolsGroupSummaryTable;

import java.util.List;

public class VirtualPoolsGroupSummaryBean {

	private VirtualPoolsGroupHelper getHelper() {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		return new VirtualPoolsGroupHelper(treeBean.getSelectedNode());

	}

	public List<VirtualPoolsGroupSummaryTable> getVirtualPoolsGroupTableDetails() {
		return getHelper().getVirtualPoolsGroupTableDetails();
	}

	public void setVirtualPoolsGroupTableDetails(final List<VirtualPoolsGroupSummaryTable> details) {
		this.getHelper().getVirtualPoolsGroupTableDetails();
	}
}
