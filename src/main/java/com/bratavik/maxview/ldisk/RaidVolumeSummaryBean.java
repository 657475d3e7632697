/*
 * Exposes the device, power and status property lists of the node selected in the tree bean. Each
 * getter looks up a RaidVolumeHelper from that node again on every call and delegates to it.
 */
package com.bratavik.maxview.ldisk;

import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;

import java.util.List;

/**
 * RaidVolumeSummaryBean
 */
public class RaidVolumeSummaryBean
{

    // Information
    public List<Property> getDeviceProps()
    {
        return getHelper().getDeviceProps();
    }

    public RaidVolumeHelper getHelper()
    {
        // Get helper from selected node
        Object helperObj = ((Node)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getHelper();
        if (helperObj instanceof RaidVolumeHelper)
        {
            return (RaidVolumeHelper)helperObj;
        }
        
        // If the selected node's helper is not a RaidVolumeHelper, a new helper built with null is
        // returned, so the getters still go through a helper instead of failing a cast.
        return new RaidVolumeHelper(null);
    }

    // Power information
    public List<Property> getPowerProp()
    {
        return getHelper().getPowerProp();
    }

    // Status information
    public List<Property> getStatusProp()
    {
        return getHelper().getStatusProp();
    }
}
