/*
 * Builds two flat table models for an array-group summary from the tree bean's currently selected
 * node. Each array child becomes one row, and each logical drive beneath an array becomes one row
 * in a second table. The node-taking constructor runs init, which rebuilds both lists from
 * scratch, so each new instance reflects the tree at construction time. Rows are ResourceNode
 * objects wrapping each child's MaxViewNode, with counts converted to strings for display. If one
 * of the caught runtime exceptions occurs partway through, it is logged and the rows added before
 * the failure remain.
 */
package com.bratavik.maxview.arraygroup;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.ResourceNode;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

public final class ArrayGroupHelper extends BasicHelper implements IHelper {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Rows for the arrays table. Each rebuild replaces this with a fresh list, so a list obtained
     * earlier from the getter does not see later rows.
     */
    private List<ResourceNode> arrayTable = new ArrayList<>();
    /**
     * Rows for the logical-drive table, each tagged with its parent array's display name and image
     * URL.
     */
    private List<ResourceNode> logicalDevicesTable = new ArrayList<>();

    public ArrayGroupHelper() {
        //Default constructor
    }    
    
    /**
     * Only a null check is made on groupNode. A null node leaves both tables empty. Any other node
     * triggers init, which takes the selection from the tree bean rather than from this argument.
     */
    public ArrayGroupHelper(TreeNode groupNode) {
        if (groupNode == null) {
            return;
        }
        init();
    }    
	public List<ResourceNode> getArrayTable() {
		return arrayTable;
	}
	public List<ResourceNode> getLogicalDevicesTable() {
		return logicalDevicesTable;
	}
    public final void init() {
        initArrayGroupSummaryTable(); 
    }
    
    /**
     * Walks two levels when the selected node's type is "Arrays", ignoring case; for any other
     * type both lists stay empty. Example: an Arrays node with two arrays holding 3 and 1 logical
     * drives yields 2 array rows and 4 logical-drive rows.
     */
    public void initArrayGroupSummaryTable() {
        try {
            // New lists are created instead of clearing, so lists already handed out by the
            // getters keep their old contents.
            arrayTable = new ArrayList<ResourceNode>();
            logicalDevicesTable = new ArrayList<ResourceNode>();
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode selectedNode = treeBean.getSelectedNode();

            // Throws NullPointerException if nothing is selected or the type is null, and that
            // exception is not among those caught below.
            if (selectedNode.getType().equalsIgnoreCase("Arrays")) {
                for (int arrayCount = 0; arrayCount < selectedNode.getChildCount(); arrayCount++) {
                    TreeNode arrayNode = (TreeNode) selectedNode.getChildren().get(arrayCount);

                    // Each array child's data must be a MaxViewNode whose RAID object is a
                    // CcodeArray. Otherwise the ClassCastException ends the whole rebuild through
                    // the catch below.
                    CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) arrayNode.getData()).getRaidObject();

                    ResourceNode arrayResourceNode = new ResourceNode((MaxViewNode) arrayNode.getData(), null);
                    arrayResourceNode.setNavigationLink(true);
                    arrayResourceNode.setType(((CcodeArray) ((MaxViewNode) arrayNode.getData()).getRaidObject()).getArrayType());
                    arrayResourceNode.setLogicalDriveCount(Integer.toString(ccodeArray.getLogicalDriveCount()));
                    arrayResourceNode.setPhysicalDriveCount(Integer.toString(ccodeArray.getHardDriveCount()));

                    // Defaults to "0" and is overwritten only by a positive assigned-spare count,
                    // so zero or a negative count shows as "0".
                    arrayResourceNode.setSpareDriveCount(Integer.toString(0));
                    int assignedSpareCount = ccodeArray.getAssignedSpareCount();
                    if (assignedSpareCount > 0) {
                        arrayResourceNode.setSpareDriveCount(Integer.toString(assignedSpareCount));
                    }
                    arrayResourceNode.setId(((MaxViewNode) arrayNode.getData()).getId());

                    // ArrayList.add always returns true, so this trace is written for every row.
                    if (arrayTable.add(arrayResourceNode)) {
                        LOGGER.trace("Added the element");
                    }
                    for (int logicalCount = 0; logicalCount < arrayNode.getChildCount(); logicalCount++) {
                        TreeNode logicalDeviceNode = (TreeNode) arrayNode.getChildren().get(logicalCount);

                        ResourceNode logicalDevice = new ResourceNode((MaxViewNode) logicalDeviceNode.getData(), null);
                        // Each logical child's RAID object must be a CcodeLogicalDrive, or the
                        // cast ends the rebuild.
                        logicalDevice.setType(((CcodeLogicalDrive) (((MaxViewNode) logicalDeviceNode.getData()).getRaidObject())).getDriveType());
                        logicalDevice.setDisplayName(((MaxViewNode) logicalDeviceNode.getData()).getDisplayName());
                        logicalDevice.setNavigationLink(true);
                        // Copies the parent array's name and image onto the drive row, so the
                        // drive table can show its owning array without another lookup.
                        logicalDevice.setArrayName(((MaxViewNode) arrayNode.getData()).getDisplayName());
                        logicalDevice.setArrayImageURL(((MaxViewNode) arrayNode.getData()).getImgURL());
                        logicalDevice.setId(((MaxViewNode) logicalDeviceNode.getData()).getId());
                        if (logicalDevicesTable.add(logicalDevice)) {
                            LOGGER.trace("Added the element");
                        }
                    }
                }
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException ex) {
            // Only these four runtime exception types are caught. Rows added before the failure
            // stay in the lists.
            LOGGER.error("Exception Occurred", ex.getMessage());
        }
    }
	/**
	 * Passing null leaves the field null rather than keeping the previous list. A non-null
	 * argument is stored as given.
	 */
	public void setArrayTable(List<ResourceNode> arrayTable) {
        this.arrayTable = null;
        if (arrayTable != null) {
            this.arrayTable = arrayTable;
        }
	}
	/**
	 * Same null rule as setArrayTable: null leaves the field null.
	 */
	public void setLogicalDevicesTable(List<ResourceNode> logicalDevicesTable) {
        this.logicalDevicesTable = null;
        if (logicalDevicesTable != null) {
            this.logicalDevicesTable = logicalDevicesTable;
        }
	}

	
}
