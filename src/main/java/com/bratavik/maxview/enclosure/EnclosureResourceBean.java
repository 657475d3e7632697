/*
 * Serves the enclosure element lists (fans, power supplies, speakers, temperature sensors) of the
 * node selected in the enterprise tree to a view. Each list getter fetches the tree bean again and
 * asks the selected node's helper, so results follow whatever node is selected at call time. When
 * that helper is not an EnclosureHelper, a new EnclosureHelper built with a null device is used
 * instead.
 */
package com.bratavik.maxview.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EnclosureElementsList;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.List;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class EnclosureResourceBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private volatile String initEnclosureElements;
    /** The selected Enclosure resource device node in the table. */
    private TreeNode selectedPhysicalDeviceNode;

    /**
     * @return the enFansInfo
     */
    public List<EnclosureElementsList> getEnFansInfo() {
        return this.getHelper().getEnFansInfo();
    }

    /**
     * @return the enPowerSupplyInfo
     */
    public List<EnclosureElementsList> getEnPowerSupplyInfo() {
        return this.getHelper().getEnPowerSupplyInfo();
    }

    /**
     * @return the enSpeakerInfo
     */
    public List<EnclosureElementsList> getEnSpeakerInfo() {
        return this.getHelper().getEnSpeakerInfo();
    }

    /**
     * @return the enTempSensorsInfo
     */
    public List<EnclosureElementsList> getEnTempSensorsInfo() {
        return this.getHelper().getEnTempSensorsInfo();
    }

    /**
     * @return the EnclosureHelper.
     */
    private EnclosureHelper getHelper() {
        // Get the selected node
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Precondition: a tree node is selected and its data is a MaxViewNode; otherwise this line
        // throws before any helper is returned.
        Object nodeObj = ((MaxViewNode) treeBean.getSelectedNode().getData()).getHelper();

        if (nodeObj instanceof EnclosureHelper) {
            return (EnclosureHelper) nodeObj;
        } else {
            // Fallback for nodes that carry some other helper; a fresh helper is built on every
            // such call, so nothing is cached between getters.
            SESEnclosureDevice eclosure = null;
            return new EnclosureHelper(eclosure);
        }
    }

    /**
     * @return initEnclosureElements
     */
    public String getInitEnclosureElements() {
        // Reading this property runs the helper's element initialisation as a side effect each
        // time; the returned string is just the stored field, unaffected by that call.
        this.getHelper().initEnclosureElements();
        return this.initEnclosureElements;
    }

    /**
     * Get the selectedPhysicalDevice node.
     * 
     * @return the selectedNode
     */
    public TreeNode getSelectedPhysicalDeviceNode() {
        DefaultTreeNode selectedNode;
        if (this.selectedPhysicalDeviceNode != null) {
            // Wrapping the stored node and reading its data back returns that same stored node;
            // null is returned when none has been set.
            selectedNode = new DefaultTreeNode(this.selectedPhysicalDeviceNode);
            return (TreeNode) selectedNode.getData();
        }
        return null;
    }

    /**
     * @param initEnclosureElements the initEnclosureElements to set
     */
    public void setInitEnclosureElements(String initEnclosureElements) {
        // A null argument clears the field; any other value replaces it.
        this.initEnclosureElements = null;
        if (initEnclosureElements != null) {
            this.initEnclosureElements = initEnclosureElements;
        }
    }

    /**
     * Set the selectedPhysicalDevice node.
     * 
     * @param selectedPhysicalDeviceNode the selectedNode to set
     */
    public void setSelectedPhysicalDeviceNode(TreeNode selectedPhysicalDeviceNode) {
        this.selectedPhysicalDeviceNode = null;
        if (selectedPhysicalDeviceNode != null) {
            this.selectedPhysicalDeviceNode = selectedPhysicalDeviceNode;
        }
    }
}
