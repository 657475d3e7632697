package com.bratavik.maxview.acceleratorgroup;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ControllerSummaryList;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * Bean for the accelerator group view. It provides the accelerators table and navigation from
 * the table to the tree.
 */

public class AcceleratorGroupBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * It provides accelerators table.
     *
     * @return it returns accelerators table.
     */
    public List<ControllerSummaryList> getAcceleratorsTable() {
        // Each call rebuilds the table from the tree's children.
        return getHelper().getAcceleratorsTable();
    }

    /**
     * It returns a {@code AcceleratorGroupHelper} for the node selected in the tree.
     *
     * @return The AcceleratorGroupHelper
     */
    private AcceleratorGroupHelper getHelper() {
        // Builds a new helper on every call, so the table always follows the node currently
        // selected in the tree.
        return new AcceleratorGroupHelper(((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
    }

    /**
     * It used to navigate to a particular node in logical tree based on selected node value.
     *
     * @param selectedNode It holds node object.
     */
    public void navigateToNodeOnTree(ControllerSummaryList selectedNode) {
        if (selectedNode == null) {
            LOGGER.trace("selectedNode is null");
            return;
        }
        try {
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            final TreeNode selectedTreeNode = treeBean.getSelectedNode();

            // This only acts while an "Accelerators" group node is selected. Otherwise the
            // selection is left unchanged.
            if (selectedTreeNode.getType().equals("Accelerators")) {
                final int noOfDevices = selectedTreeNode.getChildCount();
                TreeNode devicesNode = null;
                MaxViewNode acceleratorNode = null;

                for (int devicesCount = 0; devicesCount < noOfDevices; devicesCount++) {
                    devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);
                    if (devicesNode != null) {

                        acceleratorNode = (MaxViewNode) devicesNode.getData();
                        // Rows are matched to tree children by display name, ignoring case. The
                        // first match wins and the loop stops there.
                        if ( acceleratorNode != null && acceleratorNode.getDisplayName()!= null && acceleratorNode.getDisplayName().equalsIgnoreCase(selectedNode.getDisplayName())) {
                            // Clears the old selection before moving it to the matched child. The
                            // group is expanded so the child is visible.
                            treeBean.getSelectedNode().setSelected(false);
                            selectedTreeNode.setExpanded(true);
                            treeBean.setSelectedNode(devicesNode, "");
                            devicesNode.setSelected(true);

                            // navigate to the entity view
                            treeBean.renderFromTabToTree();
                            break;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            // Only index errors from child access are caught. They are logged and leave the
            // selection as it was.
            LOGGER.error("EXCEPTION in AcceleratorGroupNode - navigateToNodeOnTree - ",ex.getMessage());
        }
    }
}
