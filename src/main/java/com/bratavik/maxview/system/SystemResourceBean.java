/*
 * Backs a view that lists the controllers of the system selected in the enterprise tree and lets
 * the user jump from a listed controller to its node in that tree. Each read of the controller
 * list fetches it again from the SystemHelper attached to the treeBean's selected node, falling
 * back to a helper built with no managed system. navigateToNodeOnTree searches only the direct
 * children of a selected host node for a matching display name. It moves the selection there,
 * expands the host and asks the tree bean to render the change. The expand and collapse handlers
 * keep each node's expanded flag in step with the client tree.
 */
package com.bratavik.maxview.system;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ControllerSummaryList;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.NodeExpandEvent;
import org.primefaces.model.TreeNode;

public class SystemResourceBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Starts as an empty list, but the getter replaces it with the helper's list before returning
     * anything.
     */
    private List<ControllerSummaryList> controllerList = new ArrayList<>();

    private String initRequest;

    /**
     * Replaces the stored list with the helper's list on every call, so a list passed to
     * setControllerList is never what this getter returns.
     */
    public List<ControllerSummaryList> getControllerList() {
        controllerList = getHelper().getCtlrList();
        List<ControllerSummaryList> controllerListArray[] = new ArrayList[1];
        controllerListArray[0] = controllerList;
        return controllerListArray[0];
    }

    /**
     * Returns the helper of the selected tree node, or a helper without a
     * managed system when the node carries no system helper.
     */
    private SystemHelper getHelper() {
        // Requires treeBean to have a selected node whose data is a MaxViewNode; that chain is
        // evaluated before the fallback choice is reached.
        Object helperObject = ((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getHelper();
        SystemHelper controllers = null;
        ManagedSystem mgtSystem = null;
        if (helperObject instanceof SystemHelper) {
            controllers = (SystemHelper) helperObject;
        } else {
            // The fallback helper is a new instance with a null managed system, built again on
            // each call that needs it.
            controllers = new SystemHelper(mgtSystem);
        }
        return controllers;
    }

    public String getInitRequest() {
        return initRequest;
    }

   
    public void navigateToNodeOnTree(ControllerSummaryList selectedNode) {
        try {
            if (selectedNode == null) {
                LOGGER.trace("selectedNode is null");
            }
            ControllerSummaryList[] controllerSummaryLists = new ControllerSummaryList[1];
            controllerSummaryLists[0] = selectedNode;
            int devicesCount;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode mainParentNode = treeBean.getSelectedNode();
            // Only host nodes are searched. For any other selected node type, the method returns
            // without touching the selection.
            if (mainParentNode.getType().equals("host")) {
                TreeNode deviceNode = null;
                // The walk covers direct children only; deeper descendants of the host are never
                // compared.
                for (devicesCount = 0; devicesCount < mainParentNode.getChildCount(); devicesCount++) {
                    deviceNode = (TreeNode) mainParentNode.getChildren().get(devicesCount);
                    MaxViewNode maxViewNode = ((MaxViewNode) deviceNode.getData());
                    // Matching is by exact, case-sensitive display name and stops at the first
                    // matching child; children with a null display name are skipped. A null
                    // selectedNode reaches this comparison only if a child has a non-null name.
                    if ((maxViewNode.getDisplayName() != null) && (maxViewNode.getDisplayName().equals(controllerSummaryLists[0].getDisplayName()))) {
                        // The previously selected node is cleared first, so it is no longer marked
                        // selected once the device node takes over.
                        treeBean.getSelectedNode().setSelected(false);
                        // Expanding the host keeps the newly selected child visible under it in
                        // the tree.
                        mainParentNode.setExpanded(true);
                        treeBean.setSelectedNode(deviceNode, "");
                        deviceNode.setSelected(true);
                        // Rendering runs only after the selection and expansion flags are set, so
                        // the tree shows the final state.
                        treeBean.renderFromTabToTree();
                        break;
                    }
                }
            }

        } catch (IndexOutOfBoundsException ia) {
            // An index error during the child walk is logged, and the tree keeps whatever
            // selection state it had reached.
            LOGGER.error("EXCEPTION - LDGroupSummaryBean - onSelectLogicalDevice - ", ia);
        }
    }

   
    public void onNodeCollapse(NodeCollapseEvent event) {
        if (event == null) {
            LOGGER.trace("event is null, returning");
            return;
        }
        NodeCollapseEvent[] collapseEvent = new NodeCollapseEvent[1];
        collapseEvent[0] = event;
        TreeNode node = collapseEvent[0].getTreeNode();
        // A collapse event without a node is ignored.
        if (node != null) {
            node.setExpanded(false);
        }

    }

    public void onNodeExpand(NodeExpandEvent event) {
        if (event == null) {
            LOGGER.trace("event is null, returning");
            return;
        }
        NodeExpandEvent[] expandEvent = new NodeExpandEvent[1];
        expandEvent[0] = event;
        TreeNode node = expandEvent[0].getTreeNode();
        // The expand event is expected to carry a node; no null check is made here.
        node.setExpanded(true);
    }

    public void setControllerList(List<ControllerSummaryList> controllerList) {
        if (controllerList == null) {
            // A null list is logged but still stored.
            LOGGER.trace("controllerList is null");
        }
        List<ControllerSummaryList> controllerListArray[] = new ArrayList[1];
        controllerListArray[0] = controllerList;
        this.controllerList = controllerListArray[0];
    }

    
    public void setInitRequest(String initRequest) {
        this.initRequest = null;
        if (initRequest != null) {
            this.initRequest = initRequest;
        }
    }

}
