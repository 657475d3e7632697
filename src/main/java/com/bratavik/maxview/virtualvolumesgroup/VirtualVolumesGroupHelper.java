/*
 * Turns the children of one tree node into summary rows for a table, reading the RAID object held
 * in each child's Node data. The constructor stores the node and builds the list at once, so the
 * rows reflect the tree as it was when the helper was made; the getter and setter then only read
 * or replace that list.
 */
package com.bratavik.maxview.virtualvolumesgroup;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.VirtualVolumesGroupSummaryTable;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

public class VirtualVolumesGroupHelper extends BasicHelper implements IHelper {

    
    private static final long serialVersionUID = -6689144815417942427L;
	private List<VirtualVolumesGroupSummaryTable> virtualVolumesGroupSummaryTableDetails;
    private TreeNode vpsGroupNode;
    
    public VirtualVolumesGroupHelper(TreeNode goupNode){
        vpsGroupNode = goupNode;
        initVirtualVolumesGroupSummaryTable();
    }

    public void initVirtualVolumesGroupSummaryTable() {
        try{
            // If the group node is null this throws before the list is created, the catch below
            // swallows it, and the getter then returns null.
            List<TreeNode> ldNodes = vpsGroupNode.getChildren();
            VirtualVolumesGroupSummaryTable table = null;
            virtualVolumesGroupSummaryTableDetails = new ArrayList<VirtualVolumesGroupSummaryTable>();
            for (TreeNode node : ldNodes) {
                // Every child's data must be a Node; a failed cast is caught below, leaving only
                // the rows built before it.
                Object obj = ((Node)node.getData()).getRaidObject();
                if (obj instanceof McpVirtualVolume) {
                    McpVirtualVolume vv = (McpVirtualVolume) obj;
                    table = new VirtualVolumesGroupSummaryTable(vv.getName(), MaxviewUtil
                            .getStringValueForState(vv.getState()), vv.getSizeForDisplay(),
                            MaxviewUtil.getStringValueForVolumeType(vv.getType()));
                } else if (obj instanceof McpLogicalDevice){
                    McpLogicalDevice logicalDevice = (McpLogicalDevice)obj;
                    // For logical devices the type column shows the localized "passthrough"
                    // message in place of a volume type.
                    table = new VirtualVolumesGroupSummaryTable(logicalDevice.getLogicalDeviceName(), MaxviewUtil.getStringValueForState(logicalDevice.getState()), logicalDevice.getSizeForDisplay(), MaxviewUtil.getMsgNls().getString("passthrough"));
                }
                virtualVolumesGroupSummaryTableDetails.add(table);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
    
    public List<VirtualVolumesGroupSummaryTable> getVirtualVolumesGroupSummaryTableDetails(){
        return virtualVolumesGroupSummaryTableDetails;
    }
    
    public void setVirtualVolumesGroupSummaryTableDetails(List<VirtualVolumesGroupSummaryTable> virtualVolumeDetails){
        this.virtualVolumesGroupSummaryTableDetails = virtualVolumeDetails;
    }
}
