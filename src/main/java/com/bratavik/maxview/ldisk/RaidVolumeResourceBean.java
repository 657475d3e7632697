/*
 * Supplies the view with the segment rows of the volume selected in the enterprise tree, or an
 * empty list when no volume is selected.
 */
package com.bratavik.maxview.ldisk;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SegmentData;

import java.util.List;

public class RaidVolumeResourceBean
{
	private RaidVolumeHelper getHelper()
	{
        // get selected node in tree
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        Object data = ((Node) treeBean.getSelectedNode().getData()).getHelper();
        if (data instanceof RaidVolumeHelper)
        {
            return (RaidVolumeHelper) data;
        }
		// A node whose helper is not a RaidVolumeHelper gets a fresh helper with no volume, whose
		// segment list is empty.
		return new RaidVolumeHelper(null);
	}


	public List<SegmentData> getSegmentDataList()
	{
		return getHelper().getSegmentList();
	}
}
