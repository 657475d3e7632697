/*
 * Builds the DRAM cache read and write statistics rows for the logical drive selected in the tree.
 * getInitRequest resets the row list and clears the shared statistics sync flag in GUIDataModel.
 * It then asks ServerCommunicator for fresh statistics, polls the flag, reads the refreshed
 * adapter back from GUIDataModel and turns the matching drive's counters into four rows.
 * ldAdvancedDramRW has no initializer, so getLdAdvancedDramRW returns null until getInitRequest
 * has run once.
 */
package com.bratavik.maxview.ldisk.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AdvancedStatsLDRWData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import java.util.ArrayList;
import java.util.Enumeration;

import org.primefaces.model.TreeNode;

public class AdvancedLDDramTabBean {
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private ArrayList<AdvancedStatsLDRWData> ldAdvancedDramRW;

	public AdvancedLDDramTabBean() {

	}

	public String getInitRequest() {
		LogicalDrive lDrive;
		try {
			ldAdvancedDramRW = new ArrayList<AdvancedStatsLDRWData>();
			EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean"));
			TreeNode node = treeBean.getSelectedNode();
			Object raidObject = ((Node) node.getData()).getRaidObject();

			if (raidObject instanceof LogicalDrive) {
				lDrive = (LogicalDrive) raidObject;
				// The flag must be cleared before the request is sent. Otherwise a flag left true
				// by an earlier fetch would end the wait at once and the old statistics object
				// would be read.
				GUIDataModel.getInstance().setStatDataSync(false);
				ServerCommunicator.getInstance().getStatisticsData(lDrive);
				// Wait up to five seconds for the statistics data to arrive
				int tryCnt = 0;
				// The flag is checked before each sleep, so an already synced model causes no
				// sleep at all. tryCnt values 0 to 4 pass and 5 stops, so there are at most five
				// sleeps. After that the code goes on with whatever GUIDataModel holds, synced or
				// not.
				while (tryCnt++ < 5
						&& (!GUIDataModel.getInstance().isStatDataSync())) {
					Thread.sleep(1000);
				}

				// The refreshed statistics arrive as a separate object; if it is not a
				// CcodeAdapter, no rows are added and the list stays empty.
				raidObject = GUIDataModel.getInstance().getStatDataObj();

				if (raidObject instanceof CcodeAdapter) {
					CcodeAdapter adapter = (CcodeAdapter) raidObject;
					LogicalDrive logicalDrive;

					for (Enumeration e = adapter.enumerateLogicalDrives(); e
							.hasMoreElements();) {
						logicalDrive = (LogicalDrive) e.nextElement();
						// Swaps the tree's copy for the refreshed drive with the same ID. If none
						// matches, the counters come from the tree's own drive object. The loop
						// does not stop at a match, so with duplicate IDs the last one wins.
						if (logicalDrive.getID() == lDrive.getID()) {
							lDrive = logicalDrive;
						}
					}

					// Each row holds an index, a label, a read value and a write value; "--" fills
					// the column that has no counter for that row.
					ldAdvancedDramRW.add(new AdvancedStatsLDRWData(0,
							"Dram Cache Full Hits", Integer.toString(lDrive
									.getDramFullHitReads()), Integer
									.toString(lDrive.getDramCacheWrites())));
					ldAdvancedDramRW.add(new AdvancedStatsLDRWData(1,
							"Dram Cache fetch/flush wait", Integer
									.toString(lDrive.getDramWaitHitReads()),
							Integer.toString(lDrive.getDramFlushWaitWrites())));
					ldAdvancedDramRW.add(new AdvancedStatsLDRWData(2,
							"Dram Cache Hybrid Reads", Integer
									.toString(lDrive.getDramHybridHitReads()),
							"--"));
					ldAdvancedDramRW.add(new AdvancedStatsLDRWData(3,
							"Dram cache Flushes", "--", Integer
									.toString(lDrive.getDramCacheFlushes())));
				}
			}
		} catch (InterruptedException e) {
			// An interrupt can only come from the sleep, which happens before any row is added, so
			// the list is left empty and the interrupt is only logged.
			LOGGER.error(new Object[] { e });
		}
		// Always returns null; the call matters only because it fills ldAdvancedDramRW.
		return null;
	}

	public ArrayList<AdvancedStatsLDRWData> getLdAdvancedDramRW() {
		return ldAdvancedDramRW;
	}

	public void setInitRequest(String initRequest) {
	}

	/**
	 * @param ldAdvancedDramRW
	 *            the ldAdvancedDramRW to set
	 */
	public void setLdAdvancedDramRW(
			ArrayList<AdvancedStatsLDRWData> ldAdvancedDramRW) {
		this.ldAdvancedDramRW = ldAdvancedDramRW;
	}

}
