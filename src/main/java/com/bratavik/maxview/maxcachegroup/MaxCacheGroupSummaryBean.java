/*
 * Backs the summary tab of a maxCache group node in the enterprise tree. Each data getter builds a
 * new MaxCacheGroupHelper from the node selected in treeBean and reads one list or tree from it,
 * so nothing is held between calls. getEmptyMessage picks the text for an empty group from the
 * capabilities of the parent controller. Each of the three navigateToNodeOnTree overloads takes a
 * clicked table row and looks under the current selection for a tree node with the same id. On a
 * match it moves the selection in a fixed order: clear the old selection, expand, set the new
 * node, mark it selected, then re-render.
 */
package com.bratavik.maxview.maxcachegroup;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.LDGroupSummaryTable;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

/**
 * Class behind the mcdg summary tab UI
 */
public class MaxCacheGroupSummaryBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * The last computed empty-group message. It is kept between calls and returned unchanged when
     * the parent is not a CcodeAdapter.
     */
    private String emptyMessage;

    /**
     * Getter method for array tree
     *
     * @return TreeNode object
     */
    public TreeNode getArraysTree() {

        return getHelper().getMaxCacheArraysTree();
    }

    /**
     * Getter method to return maxcache array table data
     *
     * @return Unmodifiable array table data
     */
    public List<ResourceNode> getArrayTable() {

        return getHelper().getMaxcacheArrayTable();
    }

    /**
     * Getter method for logical device properties
     *
     * @return Unmodifiable list of LDGroupSummaryTable object
     */
    public List<LDGroupSummaryTable> getDetails() {

        return getHelper().getDetails();
    }

    /**
     * Getter method to return the empty message based on condition of
     * controller
     *
     * @return empty message
     */
    public String getEmptyMessage() {

        // Assumes the selected node has a parent whose data is a Node; the controller is read from
        // that parent, not from the group node itself.
        Object raidObject = ((Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getParent().getData()).getRaidObject();
        if (raidObject instanceof CcodeAdapter) {
            CcodeAdapter adapter = (CcodeAdapter) raidObject;
            // With capability 203, the no-maxCache message is shown only when capability 209 is
            // also supported and the functional mode is not 2; otherwise the no-array message is
            // shown. Without 203, the no-maxCache message is chosen.
            if (adapter.supports(203)) {
                if (adapter.supports(209) && adapter.getFuncMode() != 2) {
                    this.emptyMessage = MaxviewUtil.getMsgNls().getString("noMaxcacheDeviceCreated");
                } else {
                    this.emptyMessage = MaxviewUtil.getMsgNls().getString("noArrayCreated");
                }
            } else {
                this.emptyMessage = MaxviewUtil.getMsgNls().getString("noMaxcacheDeviceCreated");
            }
        }

        return this.emptyMessage;
    }

    /**
     * Getter method to return helper for MaxCache group
     *
     * @return MaxCacheGroupHelper object
     */
    private MaxCacheGroupHelper getHelper() {

        // A fresh helper is built on every call from the current selection, so each getter
        // rebuilds its table from the tree and follows selection changes.
        return new MaxCacheGroupHelper(
                ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
    }

    /**
     * Getter method to return logical device details
     *
     * @return Logical device details
     */
    public List<ResourceNode> getMaxcacheLogicalDevicesTable() {

        return this.getHelper().getMaxcacheLogicalDevicesTable();
    }

    /**
     * Navigates to LogicalDevice node on enterpriseTree from Logical Device
     * Navigation link on Properties page of MaxCache Pool
     *
     * @param selectedNode Selected node
     */
    public void navigateToNodeOnTree(LDGroupSummaryTable selectedNode) {

        try {

            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode selectedTreeNode = treeBean.getSelectedNode();

            TreeNode devicesNode = null;

            // Acts only when the selection's type equals the localized maxCachePool text and its
            // display name equals the localized maxCacheContainer text. The type comparison
            // ignores case; the name comparison does not.
            if (selectedTreeNode.getType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("maxCachePool")) && (((Node) selectedTreeNode.getData()).getDisplayName().equals(MaxviewUtil.getMsgNls().getString("maxCacheContainer")))) {

                // Only the first child is checked against the row's node id. An empty child list
                // throws IndexOutOfBoundsException, which is caught and logged below.
                devicesNode = (TreeNode) selectedTreeNode.getChildren()
                        .get(0);

                Node logicalDeviceNode = (Node) devicesNode.getData();
                if (logicalDeviceNode.getId() != null && logicalDeviceNode.getId()
                        .equalsIgnoreCase(selectedNode.getNodeID())) {
                    // The old selection is cleared before the new node is set, so only one node
                    // shows as selected; renderFromTabToTree then redraws the tree with the new
                    // choice.
                    treeBean.getSelectedNode().setSelected(false);
                    selectedTreeNode.setExpanded(true);
                    treeBean.setSelectedNode(devicesNode, "");
                    devicesNode.setSelected(true);
                    treeBean.renderFromTabToTree();
                }

            }
        } catch (MissingResourceException | ClassCastException | IndexOutOfBoundsException e) {
            // A missing bundle key, an unexpected node data type or a missing child lands here,
            // and the tree selection is left as it was.
            LOGGER.error("EXCEPTION - MaxcacheGroupSummaryBean - onSelectLogicalDevice - ", e.getMessage());
        }
    }

    /**
     * Navigates to the matching child node of the Arrays node on
     * enterpriseTree
     *
     * @param selectedNode Selected node
     */
    public void navigateToNodeOnTree(ResourceNode selectedNode) {

        try {

            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode selectedTreeNode = treeBean.getSelectedNode();

            TreeNode devicesNode = null;
            {
                // This is an exact, case-sensitive match on Arrays. Children are scanned in order,
                // and the first whose id matches the row id, ignoring case, is selected before the
                // loop stops.
                if (selectedTreeNode.getType().equals("Arrays")) {
                    for (int devicesCount = 0; devicesCount < selectedTreeNode.getChildCount(); devicesCount++) {
                        devicesNode = (TreeNode) selectedTreeNode.getChildren()
                                .get(devicesCount);
                        Node arrayDeviceNode = (Node) devicesNode.getData();
                        if (arrayDeviceNode.getId() != null && arrayDeviceNode.getId()
                                .equalsIgnoreCase(selectedNode.getId())) {
                            treeBean.getSelectedNode().setSelected(false);
                            selectedTreeNode.setExpanded(true);
                            treeBean.setSelectedNode(devicesNode, "");
                            devicesNode.setSelected(true);
                            treeBean.renderFromTabToTree();
                            break;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error("EXCEPTION - ArrayGroupSummaryBean - onSelectArray - ", e.getMessage());
        }
    }

    /**
     * Navigates to MaxCache node on enterpriseTree from LogicalDrives table
     *
     * @param selectedNode  Selected node
     * @param nodeGroupType Parent node type
     */
    public void navigateToNodeOnTree(ResourceNode selectedNode, String nodeGroupType) {

        try {

            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode selectedTreeNode = treeBean.getSelectedNode();

            TreeNode devicesNode = null;
            Node maxcacheArrayNode = null;
            // A two-level search under a MaxCachePool selection: each child is compared with the
            // row id first, then each of its own children. A child match selects that child and
            // ends the scan. A grandchild match also expands both the child and the grandchild.
            if (selectedTreeNode.getType().equals("MaxCachePool")) {

                for (int devicesCount = 0; devicesCount
                        < selectedTreeNode.getChildCount(); devicesCount++) {

                    devicesNode = (TreeNode) selectedTreeNode.getChildren()
                            .get(devicesCount);
                    if (devicesNode != null) {
                        maxcacheArrayNode = (Node) devicesNode.getData();
                        if (maxcacheArrayNode != null && maxcacheArrayNode.getId()
                                != null
                                && maxcacheArrayNode.getId()
                                        .equalsIgnoreCase(selectedNode.getId())) {
                            treeBean.getSelectedNode().setSelected(false);
                            selectedTreeNode.setExpanded(true);
                            treeBean.setSelectedNode(devicesNode, "");
                            devicesNode.setSelected(true);
                            treeBean.renderFromTabToTree();
                            break;
                        }
                        TreeNode logicalNode;
                        for (int logicalCount = 0; logicalCount
                                < devicesNode.getChildCount(); logicalCount++) {

                            logicalNode = (TreeNode) devicesNode.getChildren()
                                    .get(logicalCount);

                            Node logicalDeviceNode = (Node) logicalNode.getData();
                            if (logicalDeviceNode != null && logicalDeviceNode.getId()
                                    != null
                                    && logicalDeviceNode.getId()
                                            .equalsIgnoreCase(selectedNode.getId())) {

                                treeBean.getSelectedNode().setSelected(false);
                                selectedTreeNode.setExpanded(true);
                                treeBean.setSelectedNode(logicalNode, "");
                                logicalNode.setSelected(true);
                                devicesNode.setExpanded(true);
                                logicalNode.setExpanded(true);
                                treeBean.renderFromTabToTree();
                                // Tab index 0 is set only on the grandchild path; a direct child
                                // match leaves the current tab unchanged.
                                treeBean.setTabIndexSelected(0);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Only index errors are caught here; any other runtime exception propagates to the
            // caller.
            LOGGER.error("EXCEPTION in MaxCacheGroupSummaryBean - navigateToNodeOnTree - ", e.getMessage());
        }
    }

    /**
     * Setter method to set array tree
     *
     * @param arrayTree Input parameter for array tree
     */
    public void setArraysTree(TreeNode arrayTree) {

        this.getHelper().setMaxCacheArraysTree(arrayTree);
    }

    /**
     * Setter method to set logical device details for MaxCache Group
     *
     * @param details Input parameter as logical device details
     */
    public void setDetails(List<LDGroupSummaryTable> details) {

        this.getHelper().setDetails(details);
    }

    /**
     * Setter method to set empty message
     *
     * @param emptyMessage Input parameter for empty message
     */
    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }
}
