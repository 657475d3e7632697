/*
 * Builds the summary rows for the accelerators under an accelerator group tree node. The
 * constructor that takes a node hands it to init, which stores the node and then fills the table
 * in one pass over the node's children. Each child's data is read as a node wrapping a
 * CcodeAdapter, and a row is added only when the adapter supports feature 259, with a status label
 * chosen from the adapter's status code. The getter then returns the filled list, which the setter
 * can replace.
 */
package com.bratavik.maxview.acceleratorgroup;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.ControllerSummaryList;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * Helper that builds the accelerator summary table of an accelerator group node.
 */
public class AcceleratorGroupHelper extends BasicHelper implements IHelper {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private TreeNode acceleratorGroupNode;
    /**
     * Starts empty, so the getter returns an empty list when no usable node was ever given.
     */
    private List<ControllerSummaryList> acceleratorsTable = new ArrayList<>();

    /**
     * Leaves the group node unset and the table empty until init is called.
     */
    public AcceleratorGroupHelper() {
    }

    public AcceleratorGroupHelper(TreeNode groupNode) {
        if (groupNode == null) {
            LOGGER.trace("groupNode is null");
        } else {
            // init is final, so a subclass cannot override it while this constructor is running.
            init(groupNode);
        }
    }

    /**
     * This method is to return accelerators table.
     *
     * @return List of ControllerSummaryList object
     */
    public List<ControllerSummaryList> getAcceleratorsTable() {
        return acceleratorsTable;

    }

    /**
     * This is an initialization method and it used to set accelerator group node value.
     *
     * @param groupNode It holds tree node object.
     */
    public final void init(final TreeNode groupNode) {
        // A null node leaves both the stored node and the current table unchanged.
        if (groupNode == null) {
            return;
        }
        this.acceleratorGroupNode = groupNode;
        initAcceleratorGroupSummaryTable();
    }

    /**
     * It initializes accelerator group summary table. It used to populate accelerator object
     * details into table.
     *
     * @see ControllerSummaryList
     */
    public void initAcceleratorGroupSummaryTable() {
        try {
            // Clearing first means that a repeated call rebuilds the rows instead of appending
            // duplicates.
            acceleratorsTable.clear();
            final List<TreeNode> acceleratorNodeList = acceleratorGroupNode.getChildren();
            for (TreeNode acceleratorNode : acceleratorNodeList) {
                // If a child's data is not a MaxViewNode, or its RAID object is not a
                // CcodeAdapter, a ClassCastException is thrown and caught below, ending the loop
                // early.
                final MaxViewNode node = (MaxViewNode) acceleratorNode.getData();
                final CcodeAdapter adapter = (CcodeAdapter) node.getRaidObject();
                String controllerStatus = "Optimal";
                // Adapters without feature 259 are skipped silently and get no row.
                if (adapter.supports(259)){
                    // Only codes 1 and 8 to 14 change the label, so any other code, for example 2,
                    // keeps the default "Optimal".
                    if (adapter.getStatus() == 1) {
                        controllerStatus = "Failed";
                    } else if (adapter.getStatus() == 8) {
                        controllerStatus = "Driver update required";
                    } else if (adapter.getStatus() == 9) {
                        controllerStatus = "Lockup Error";
                    } else if (adapter.getStatus() == 10) {
                        controllerStatus = "PQI Driver Conflict";
                    } else if (adapter.getStatus() == 11) {
                        controllerStatus = "Missing Node";
                    } else if (adapter.getStatus() == 12) {
                        controllerStatus = "Powered Off";
                    } else if (adapter.getStatus() == 13) {
                        controllerStatus = "Communication Failed";
                    } else if (adapter.getStatus() == 14) {
                        controllerStatus = "Not Ok";
                    }
                    final ControllerSummaryList acceletorSummaryList = new ControllerSummaryList(adapter,
                            node.getImgURL(), node.getDisplayName(), adapter.getAdapterTypeName(),
                            controllerStatus, adapter.getDisplayFirmwareVersion(), "Not Available",
                            adapter.getDisplayDriverVersion(), false, true);
                    acceletorSummaryList.setWwn(adapter.getControllerWWN());
                    acceletorSummaryList.setSerialNumber(adapter.getSerialNumber());
                    if (acceleratorsTable.add(acceletorSummaryList)) {
                        LOGGER.trace("item is added to the list");
                    }
                }
            }
        } catch (IndexOutOfBoundsException | UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
            // Only the message is logged, and the table keeps the rows built before the failure.
            LOGGER.error("Exception Occurred", ex.getMessage());
        }
    }

    /**
     * It used to set accelerators table value.
     *
     * @param acceleratorsTable It holds accelerators table data.
     */
    public void setAcceleratorsTable(List<ControllerSummaryList> acceleratorsTable) {
        if (acceleratorsTable == null) {
            LOGGER.trace("acceleratorsTable is null");
        }
        // A null argument is stored as is, so the getter then returns null instead of a list.
        this.acceleratorsTable = acceleratorsTable;
    }
}
