/*
 * Builds the rows of a summary table for a group node in the tree, one row per child node. The
 * constructor stores the group node and fills the table at once, so each instance holds the
 * children as they were when it was made. Each child's data must be a Node whose raid object is an
 * McpVirtualPool. A row holds the pool's name, its tier level as text, its chunk size converted
 * from sectors by MaxviewUtil, and its display size.
 */
package com.bratavik.maxview.virtualpoolsgroup;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.VirtualPoolsGroupSummaryTable;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

public class VirtualPoolsGroupHelper extends BasicHelper implements IHelper
{

	private static final long serialVersionUID = -6689144815417942427L;

	private List<VirtualPoolsGroupSummaryTable> virtualPoolsGroupTableDetails;
	private TreeNode virtualPoolsGroupNode;

	public VirtualPoolsGroupHelper(TreeNode groupNode)
	{
		this.virtualPoolsGroupNode = groupNode;
		initVirtualPoolGroupSummaryTable();
	}

	public void initVirtualPoolGroupSummaryTable()
	{
		try
		{
			List<TreeNode> virtualPoolNodes = this.virtualPoolsGroupNode.getChildren();
			McpVirtualPool virtualPool;
			// The list exists before the loop starts, so if a child fails the cast, the rows
			// already added are kept and the remaining children are skipped once the catch prints
			// the error.
			this.virtualPoolsGroupTableDetails = new ArrayList<VirtualPoolsGroupSummaryTable>();
			for (int virtualPollNodesIndex = 0; virtualPollNodesIndex < virtualPoolNodes.size(); virtualPollNodesIndex++) {

				virtualPool = (McpVirtualPool) ((Node) virtualPoolNodes.get(virtualPollNodesIndex).getData()).getRaidObject();
				VirtualPoolsGroupSummaryTable virtualPoolsGroupSummaryTable = new VirtualPoolsGroupSummaryTable(virtualPool.getName(),
																												String.valueOf(virtualPool.getTierLevel()),
																												MaxviewUtil.convertChunkSizeInSectorsToUserValue(virtualPool.getChunkSize()),
																												(virtualPool.getSizeForDisplay()));
				this.virtualPoolsGroupTableDetails.add(virtualPoolsGroupSummaryTable);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public List<VirtualPoolsGroupSummaryTable> getVirtualPoolsGroupTableDetails()
	{
		return virtualPoolsGroupTableDetails;
	}

	public void setVirtualPoolsGroupTableDetails(List<VirtualPoolsGroupSummaryTable> virtualPoolDetails)
	{
		this.virtualPoolsGroupTableDetails = virtualPoolDetails;
	}
}
