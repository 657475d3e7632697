/*
 * Backs an array-group summary view by filling its two tables and moving the enterprise tree's
 * selection when the user picks a row. Each table getter builds a fresh ArrayGroupHelper, so the
 * data is rescanned on every call. The getters and both navigation methods read the currently
 * selected node from the shared tree bean and expect it to be the Arrays group node.
 * navigateToNodeOnTree matches a row id against array children and their logical-drive children,
 * while onSelectArray matches only direct children against selectedArray and clears it after a
 * match.
 */
package com.bratavik.maxview.arraygroup;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.ResourceNode;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

public class ArrayGroupSummaryBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * The row chosen in the array table. It is set through the setter and reset to null by
     * onSelectArray after a successful match.
     */
    private ResourceNode selectedArray;
    private List<ResourceNode> logicalDevicesTable = new ArrayList<>();
    private List<ResourceNode> arrayTable = new ArrayList<>();

    /**
     * Each call builds a new helper that walks the whole selected subtree, so the table tracks the
     * current tree at the cost of a full walk per call.
     */
    public List<ResourceNode> getArrayTable() {
    	arrayTable = getHelper().getArrayTable();
        return arrayTable;
    }
    
	/**
	 * The helper only null-checks the node passed here and reads the tree bean's selection itself.
	 * If no tree node is selected, a null node yields empty tables.
	 */
	private ArrayGroupHelper getHelper() {
		EnterPriseTreeBean treeBean  = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		return new ArrayGroupHelper(treeBean.getSelectedNode());
	}    

    /**
     * Like getArrayTable, this builds a separate helper, so the two tables come from two
     * independent walks.
     */
    public List<ResourceNode> getLogicalDevicesTable() {
    	logicalDevicesTable = getHelper().getLogicalDevicesTable();
        return logicalDevicesTable;
    }

    public ResourceNode getSelectedArray() {
        return selectedArray;
    }

    /**
     * Searches the selected Arrays node's children for a row id. An array match selects that node
     * and returns at once. A drive match selects the drive, expands it and its array, re-renders
     * the tree and sets tab index 0. The inner break ends only that array's drive scan, so the
     * outer loop keeps going over the remaining arrays.
     */
    public void navigateToNodeOnTree(ResourceNode selectedNodeArray, String groupNodeType) {
        if (selectedNodeArray == null) {
            LOGGER.trace("selectedNodeArray is null");
            return;
        }
        // A null groupNodeType is only logged, and the search below proceeds either way.
        if (groupNodeType == null) {
            LOGGER.trace("groupNodeType is null");
        }
        try {
            EnterPriseTreeBean treeBean
                    = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

            TreeNode selectedTreeNode = treeBean.getSelectedNode();
            TreeNode devicesNode = null;

            // A null selection or type throws NullPointerException, which the
            // IndexOutOfBoundsException catch below does not handle. Any other node type returns
            // without change.
            if (selectedTreeNode.getType().equalsIgnoreCase("Arrays")) {
                for (int devicesCount = 0; devicesCount < selectedTreeNode.getChildCount(); devicesCount++) {
                    devicesNode = (TreeNode) selectedTreeNode.getChildren().get(devicesCount);

                    MaxViewNode arrayDeviceNode = (MaxViewNode) devicesNode.getData();
                    // Ids are compared ignoring case, and a node with a null id is skipped.
                    if (arrayDeviceNode.getId() != null && arrayDeviceNode.getId().equalsIgnoreCase(selectedNodeArray.getId())) {
                        // Clears the old selection before setting the new one, so only one node
                        // stays marked selected.
                        treeBean.getSelectedNode().setSelected(false);
                        selectedTreeNode.setExpanded(true);
                        treeBean.setSelectedNode(devicesNode, "");
                        devicesNode.setSelected(true);
                        treeBean.renderFromTabToTree();
                        return;
                    }

                    for (int logicalCount = 0; logicalCount < devicesNode.getChildCount(); logicalCount++) {
                        TreeNode logicalNode = (TreeNode) devicesNode.getChildren().get(logicalCount);

                        MaxViewNode logicalDeviceNode = (MaxViewNode) logicalNode.getData();
                        if (logicalDeviceNode.getId() != null && logicalDeviceNode.getId().equalsIgnoreCase(selectedNodeArray.getId())) {
                            treeBean.getSelectedNode().setSelected(false);
                            selectedTreeNode.setExpanded(true);
                            treeBean.setSelectedNode(logicalNode, "");
                            logicalNode.setSelected(true);

                            devicesNode.setExpanded(true);
                            logicalNode.setExpanded(true);

                            treeBean.renderFromTabToTree();
                            // Unlike an array match, a drive match also resets the selected tab
                            // index to 0.
                            treeBean.setTabIndexSelected(0);
                            break;
                        }
                    }
                }
            } else {
                return;
            }
        } catch (IndexOutOfBoundsException e) {
            LOGGER.info("EXCEPTION - ArrayGroupSummaryBean - onSelectArray - " + e.getMessage());
        }

    }

    /**
     * Acts only when selectedArray was already set from the table. Each direct child is wrapped in
     * a ResourceNode to read its id, which is compared with the chosen row's id ignoring case. On
     * a match the tree selection moves to that child, the parent is expanded, and selectedArray is
     * cleared so the next pick starts fresh. With no match nothing changes.
     */
    public void onSelectArray(SelectEvent event) {
        if (selectedArray != null) {
            EnterPriseTreeBean treeBean
                    = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode thisNode = treeBean.getSelectedNode();

            List<TreeNode> arrayNodes = thisNode.getChildren();

            for (TreeNode arrayNode : arrayNodes) {
                ResourceNode arrayResourceNode = new ResourceNode((MaxViewNode) arrayNode.getData(), null);
                if (arrayResourceNode.getId() != null && arrayResourceNode.getId().equalsIgnoreCase(selectedArray.getId())) {
                    treeBean.getSelectedNode().setSelected(false);
                    treeBean.setSelectedNode(arrayNode, "");
                    // Marks the new node through the tree bean's getter, which now returns
                    // arrayNode.
                    treeBean.getSelectedNode().setSelected(true);

                    thisNode.setExpanded(true);
                    treeBean.renderFromTabToTree();
                    this.setSelectedArray(null);
                    return;
                }
            }
        }
    }

	/**
	 * Passing null leaves arrayTable null, and any later getter call replaces it with a fresh list
	 * from the helper.
	 */
	public void setArrayTable(List<ResourceNode> arrayTable) {
        this.arrayTable = null;
        if (arrayTable != null) {
            this.arrayTable = arrayTable;
        }
	}

	/**
	 * Same rule as setArrayTable: null leaves the field null until the next getter call.
	 */
	public void setLogicalDevicesTable(List<ResourceNode> logicalDevicesTable) {
        this.logicalDevicesTable = null;
        if (logicalDevicesTable != null) {
            this.logicalDevicesTable = logicalDevicesTable;
        }
	}

    /**
     * Passing null clears the selection, which is how onSelectArray resets it.
     */
    public void setSelectedArray(ResourceNode selectedArray) {
        this.selectedArray = null;
        if (selectedArray != null) {
            this.selectedArray = selectedArray;
        }
    }

}
