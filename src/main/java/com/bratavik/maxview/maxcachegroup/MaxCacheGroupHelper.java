package com.bratavik.maxview.maxcachegroup;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.LDGroupSummaryTable;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Class to store data from the model to be displayed in the MaxCache summary
 * page and update the data in its constituent objects
 *
 * @see IHelper
 * @see BasicHelper
 */
public class MaxCacheGroupHelper extends BasicHelper implements IHelper {

    private List<LDGroupSummaryTable> details = new ArrayList<>();
    private TreeNode maxCacheGroupNode;
    private TreeNode maxCacheArraysTree;
    private List<ResourceNode> maxcacheArrayTable = new ArrayList<>();
    private List<ResourceNode> maxcacheLogicalDevicesTable = new ArrayList<>();

    /**
     * Default constructor for MaxCacheGroupHelper
     */
    public MaxCacheGroupHelper() {
    }

    /**
     * Constructor for MaxCacheGroupHelper to initialize attributes from the
     * selected tree node
     *
     * @param groupNode Input parameter as tree node
     */
    public MaxCacheGroupHelper(TreeNode groupNode) {

        this.init(groupNode);
    }

    /**
     * Getter method to return the logical device properties for MaxCache group
     *
     * @return Unmodifiable list of LDGroupSummaryTable objects
     */
    public List<LDGroupSummaryTable> getDetails() {

        return Collections.unmodifiableList(this.details);
    }

    /**
     * Getter method to return maxcache array tree
     *
     * @return TreeNode object
     */
    public TreeNode getMaxCacheArraysTree() {

        // Wrapping in a DefaultTreeNode and reading getData back returns the stored tree instance
        // itself.
        return (TreeNode) new DefaultTreeNode(this.maxCacheArraysTree).getData();
    }

    /**
     * Getter method to return maxcache array table data
     *
     * @return Unmodifiable array table data
     */
    public List<ResourceNode> getMaxcacheArrayTable() {

        return Collections.unmodifiableList(this.maxcacheArrayTable);
    }

    /**
     * Getter method to return logical devices (MaxCache) details
     *
     * @return Unmodifiable logical devices details
     */
    public List<ResourceNode> getMaxcacheLogicalDevicesTable() {

        return Collections.unmodifiableList(this.maxcacheLogicalDevicesTable);
    }

    /**
     * Initializes the MaxCache Group helper attributes according to MaxCache
     * tree node from enterprise tree
     *
     * @param groupNode MaxCache tree node
     */
    public void init(TreeNode groupNode) {

        // A null node keeps the previous group node and the previously built tables.
        if (groupNode == null) {
            return;
        }

        this.maxCacheGroupNode = groupNode;
        this.initLDGroupSummaryTable();
    }

    /**
     * Initializes logical device group summary table
     */
    public void initLDGroupSummaryTable() {

        // The three lists are cleared first so a repeated init does not append duplicate rows.
        // They must be modifiable lists, since clear is called on them.
        try {

            this.maxcacheArrayTable.clear();
            this.maxcacheLogicalDevicesTable.clear();
            // details is only ever cleared here; its rows come solely from setDetails.
            this.details.clear();

            List<TreeNode> maxCacheNode;
            maxCacheNode = this.maxCacheGroupNode.getChildren();

            // The tree is replaced with a fresh root on every call, even when the group has no
            // children.
            this.maxCacheArraysTree = new DefaultTreeNode("root", null);

            if (maxCacheNode.size() > 0) {
                RaidObject raidObject = (RaidObject) ((Node) maxCacheNode.get(0).getData()).getRaidObject();

                // The kind of every child is decided by the first child alone. A mixed set of
                // children fails a cast, is caught below, and leaves the tables partly filled.
                if (raidObject instanceof CcodeArray) {

                    // The array branch fills only the two flat tables. The tree stays an empty
                    // root.
                    List<TreeNode> arrayNodes = this.maxCacheGroupNode.getChildren();

                    for (TreeNode arrayNode : arrayNodes) {

                        ResourceNode arrayResourceNode = new ResourceNode((Node) arrayNode.getData(), null);
                        CcodeArray ccodeArray = (CcodeArray) ((Node) arrayNode.getData()).getRaidObject();

                        arrayResourceNode.setRendered(true);
                        arrayResourceNode.setType(((CcodeArray) ((Node) arrayNode.getData())
                                .getRaidObject()).getArrayType());
                        arrayResourceNode.setNavigationLink(true);
                        arrayResourceNode.setLogicalDriveCount(Integer.toString(ccodeArray.getLogicalDriveCount()));
                        arrayResourceNode.setPhysicalDriveCount(Integer.toString(ccodeArray.getHardDriveCount()));
                        arrayResourceNode.setId(((Node) arrayNode.getData()).getId());

                        this.maxcacheArrayTable.add(arrayResourceNode);

                        // Every child of an array node is treated as a logical drive whose raid
                        // object is a CcodeLogicalDrive.
                        for (int logicalCount = 0; logicalCount
                                < arrayNode.getChildCount(); logicalCount++) {

                            TreeNode logicalDeviceNode
                                    = (TreeNode) arrayNode.getChildren().get(logicalCount);

                            ResourceNode logicalDevice = new ResourceNode((Node) logicalDeviceNode.getData(), null);

                            logicalDevice.setRendered(true);
                            logicalDevice.setNavigationLink(true);
                            logicalDevice.setType(((CcodeLogicalDrive) ((Node) logicalDeviceNode.getData())
                                    .getRaidObject()).getDriveType());
                            logicalDevice.setDisplayName(((Node) logicalDeviceNode.getData()).getDisplayName());
                            logicalDevice.setArrayName(((Node) arrayNode.getData()).getDisplayName());
                            logicalDevice.setArrayImageURL(((Node) arrayNode.getData()).getImgURL());

                            logicalDevice.setId(((Node) logicalDeviceNode.getData()).getId());
                            this.maxcacheLogicalDevicesTable.add(logicalDevice);

                        }
                    }
                } else {

                    // The non-array branch fills only the tree. Both tables stay empty, and every
                    // row gets the localized "cache" type label.
                    List<TreeNode> arrayNodes = this.maxCacheGroupNode.getChildren();

                    for (TreeNode arrayNode : arrayNodes) {

                        ResourceNode arrayResourceNode = new ResourceNode((Node) arrayNode.getData(), null);
                        arrayResourceNode.setRendered(true);
                        arrayResourceNode.setNavigationLink(true);
                        arrayResourceNode.setType(MaxviewUtil.getMsgNls().getString("cache"));
                        arrayResourceNode.setId(((Node) arrayNode.getData()).getId());
                        // Passing the root as parent attaches the new node to the tree, so the
                        // returned reference is not kept.
                        new DefaultTreeNode(arrayNode.getType(), arrayResourceNode,
                                this.maxCacheArraysTree);

                    }
                }

            }
        } catch (IndexOutOfBoundsException | UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
            // Failures are only printed. Rows added before the failure remain in the lists.
            e.printStackTrace();
        }
    }

    /**
     * Setter method to set logical device properties
     *
     * @param details Input parameter for logical device
     */
    public void setDetails(List<LDGroupSummaryTable> details) {

        this.details = details;
    }

    /**
     * Setter method to set logical device details
     *
     * @param maxcacheLogicalDevicesTable Input parameter as logical devices
     * details
     */
    public void setLogicalDevicesTable(List<ResourceNode> maxcacheLogicalDevicesTable) {
        this.maxcacheLogicalDevicesTable = maxcacheLogicalDevicesTable;
    }

    /**
     * Setter method to set array tree
     *
     * @param maxCacheArraysTree Input parameter as array tree
     */
    public void setMaxCacheArraysTree(TreeNode maxCacheArraysTree) {
        this.maxCacheArraysTree = maxCacheArraysTree;
    }

    /**
     * Setter method to set maxcache array details
     *
     * @param maxcacheArrayTable Input parameter as maxcache array details
     */
    public void setMaxcacheArrayTable(List<ResourceNode> maxcacheArrayTable) {
        this.maxcacheArrayTable = maxcacheArrayTable;
    }

}
