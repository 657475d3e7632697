/*
 * Supplies the summary rows for whatever node is currently selected in the tree bean, by building
 * a fresh helper on every get or set.
 */
package com.bratavik.maxview.virtualvolumesgroup;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.VirtualVolumesGroupSummaryTable;

import java.util.List;

public class VirtualVolumesGroupSummaryBean {

	public VirtualVolumesGroupSummaryBean() {
	}

	/**
	 * Looks up the tree bean by the name "treeBean" on each call, so the rows follow the latest
	 * selection and are rebuilt each time.
	 */
	private VirtualVolumesGroupHelper getHelper() {
		return new VirtualVolumesGroupHelper(
				((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
						.getSelectedNode());
	}

	public List<VirtualVolumesGroupSummaryTable> getVirtualVolumesGroupSummaryTableDetails() {
		return getHelper().getVirtualVolumesGroupSummaryTableDetails();
	}

	public void setVirtualVolumesGroupSummaryTableDetails(
			List<VirtualVolumesGroupSummaryTable> virtualVolumesGroupSummaryTableDetails) {
		getHelper().setVirtualVolumesGroupSummaryTableDetails(
				virtualVolumesGroupSummaryTableDetails);
	}
}
