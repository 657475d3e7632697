package com.bratavik.maxview.ldgroup;

import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.LDGroupSummaryTable;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.primefaces.model.TreeNode;

/**
 * 
 * Helps in managing values for the 'Logical Device Information' dialog for
 * LDGroup
 *
 */
public class LDGroupHelper extends BasicHelper implements IHelper {

	// Summary table rows for the logical drives of the group
	private List<LDGroupSummaryTable> details = new ArrayList<>();

	private TreeNode ldGroupNode;

	/**
	 * A null node leaves this helper with an empty table.
	 */
	public LDGroupHelper(TreeNode groupNode) {
		init(groupNode);
	}

	/**
	 * @return unmodifiable view of <code>details</code>
	 */
	public List<LDGroupSummaryTable> getDetails() {
		return Collections.unmodifiableList(details);
	}

	/**
	 * initialize ldGroupNode and calls initLDGroupSummaryTable to load the table
	 */
	public void init(TreeNode groupNode) {
		// With a null node, the previous node and table rows are kept.
		if (groupNode == null) {
			return;
		}
		this.ldGroupNode = groupNode;
		initLDGroupSummaryTable();
	}

	/**
	 * All the table entries are clear and reloaded by looping thru childs of
	 * ldGroupNode
	 */
	public void initLDGroupSummaryTable() {
		String statusStr = "";
		String raidLevelStr = null;
		try {
			// Clearing first makes a reload replace the rows instead of appending to them. If
			// setDetails supplied a list that cannot be changed, the failure is caught below and
			// the rows are left unchanged.
			details.clear();

			List<TreeNode> ldNodes = ldGroupNode.getChildren();
			for (TreeNode node : ldNodes) {
				LogicalDrive ld = (LogicalDrive) ((Node) node.getData()).getRaidObject();
				if (ld == null) {
					continue;
				}

				statusStr = "";

				// In state 3 only the display state is shown; otherwise the overall status is
				// combined with it.
				if (ld.getState() == 3) {
					statusStr = ld.getDisplayState();
				} else {
					statusStr = new StatusString(ld.getDisplayState(), ld.getOverallStatus()).toString();
				}

				raidLevelStr = null;
				int raidLevel = ld.getRaidLevel();
				// Drives whose RAID level is below -1 get no row.
				if (raidLevel >= -1) {
					raidLevelStr = MaxviewUtil.getRaidLevel(raidLevel);
					LDGroupSummaryTable table = new LDGroupSummaryTable(statusStr, String.valueOf(ld.getAdjustedID()),
							ld.getLogicalDriveName(), raidLevelStr, ld.getDataSpaceSizeObject().toString());
					table.setNodeID(((Node) node.getData()).getId());

					details.add(table);
				}
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
			// Rows added before a failure stay in the table.
			ex.printStackTrace();
		}
	}

	public void setDetails(List<LDGroupSummaryTable> ldDetails) {
		this.details = ldDetails;
	}
}
