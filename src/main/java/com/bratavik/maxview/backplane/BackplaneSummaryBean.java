/*
 * Supplies backplane property lists to the view by resolving a BackplaneHelper. It first uses the
 * one attached to the tree's selected MaxViewNode, then one injected through the setter, and
 * otherwise a new helper built from a null backplane, whose lists are empty.
 */
package com.bratavik.maxview.backplane;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;

import java.util.List;

public class BackplaneSummaryBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private BackplaneHelper backplaneHelper;

    public BackplaneHelper getBackplaneHelper() {
        return backplaneHelper;
    }

    public List<Property> getBackplaneProp() {
        return getHelper().getBackplaneProp();
    }

    public List<Property> getBackplaneUbmControllerProp() {
        return getHelper().getBackplaneUbmControllerProp();
    }

    /**
     * Resolved again on every call, so a helper attached to the selected node always takes
     * precedence over the injected one. If no node is selected this throws NullPointerException.
     */
    public BackplaneHelper getHelper() {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        Object helperObj = ((MaxViewNode) (treeBean.getSelectedNode().getData())).getHelper();
        if (helperObj instanceof BackplaneHelper) {
            return (BackplaneHelper) helperObj;
        } else if (backplaneHelper != null) {
            return backplaneHelper;
        }
        // The fallback helper is not stored, so each call creates a new empty one.
        BackPlane backplane = null;
        return new BackplaneHelper(backplane);
    }

    /**
     * A null helper is logged and then stored anyway, which sends getHelper back to its empty
     * fallback.
     */
    public void setBackplaneHelper(BackplaneHelper backplaneHelper) {
        if (backplaneHelper == null) {
            LOGGER.trace("backplaneHelper is null");
        }
        this.backplaneHelper = backplaneHelper;
    }

}
