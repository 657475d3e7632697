/*
 * Loads the advanced statistics of the controller selected in the enterprise tree and turns them
 * into display rows for a statistics table and, for some controllers, a command-count table. All
 * loading happens as a side effect of reading getInitRequest. That call must come before the list
 * getters and isShowCtrlAdvancedStatsCmd, which only report what the last call built. The shared
 * GUIDataModel singleton carries the sync flag and the fetched statistics object between the
 * server request and this bean. Which of two row layouts is built depends on what the fetched
 * adapter reports through supports(203).
 */
package com.bratavik.maxview.controller.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AdvancedCommandsData;
import com.bratavik.maxview.helper.AdvancedStatsData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

/**
 * Backing bean for the controller advanced statistics general tab. It fetches
 * the statistics of the selected controller and provides them as
 * AdvancedStatsData and AdvancedCommandsData entries.
 */
public class AdvancedCntrlGeneralTabBean {

	/* This variable is used for debugging and logging. */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Label/value rows for the statistics table, replaced with a new list on every getInitRequest
	 * call and null until the first one.
	 */
	private List<AdvancedStatsData> ctrlAdvancedStatsData;
	/**
	 * Command-count rows, filled only in the layout that sets showCtrlAdvancedStatsCmd to true,
	 * and then with exactly one row.
	 */
	private List<AdvancedCommandsData> ctrlAdvancedStatsCmd;
	/**
	 * Returned unchanged by getInitRequest; only the setter ever assigns it.
	 */
	private String initRequest;
	/**
	 * False by default and after a load that takes the first layout, true after a load that takes
	 * the second.
	 */
	private boolean showCtrlAdvancedStatsCmd;

	/**
	 * Returns a read-only view so callers cannot change the bean's rows; before any load it
	 * returns a new empty list instead of null.
	 */
	public List<AdvancedCommandsData> getCtrlAdvancedStatsCmd() {
		return ctrlAdvancedStatsCmd != null ? Collections.unmodifiableList(ctrlAdvancedStatsCmd) : new ArrayList<>();
	}

	public List<AdvancedStatsData> getCtrlAdvancedStatsData() {
		return ctrlAdvancedStatsData != null ? Collections.unmodifiableList(ctrlAdvancedStatsData) : new ArrayList<>();
	}

	/**
	 * Rebuilds both row lists from the currently selected tree node and returns initRequest, so
	 * simply reading this property refreshes the tab.
	 */
	public String getInitRequest() {

		try {
			// Fresh lists each call keep rows from an earlier selection from lingering; if a
			// caught exception stops the method partway, the rows added so far stay.
			ctrlAdvancedStatsData = new ArrayList<>();
			ctrlAdvancedStatsCmd = new ArrayList<>();
			// Only InterruptedException and MissingResourceException are caught below; any other
			// exception raised while looking up the tree bean or selected node reaches the caller.
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			TreeNode node = treeBean.getSelectedNode();
			Object raidObject = ((Node) node.getData()).getRaidObject();
			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter adapter = (CcodeAdapter) raidObject;
				// Clearing the flag before sending the request means the loop below waits for this
				// request's reply rather than stopping on a true left by an earlier one.
				GUIDataModel.getInstance().setStatDataSync(false);
				ServerCommunicator.getInstance().getStatisticsData(adapter);
				// wait up to five seconds for the statistics data to be synchronized
				for (int tryCnt = 0; tryCnt++ < 5 && !GUIDataModel.getInstance().isStatDataSync();) {
					 Thread.sleep(1000);
				}
				// The model's statistics object replaces the node's object even if the wait timed
				// out, so the rows then show whatever the model last held.
				raidObject = GUIDataModel.getInstance().getStatDataObj();
			}
			// Checked again because the object from the model may not be an adapter; in that case
			// both lists stay empty.
			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter adapter = (CcodeAdapter) raidObject;
				// Unit suffixes start with a space and are appended to raw numbers without
				// scaling, e.g. a latency of 12 becomes "12" followed by the
				// hundredsOfMilliSeconds text.
				String hundredsOfMilliSeconds = " " + MaxviewUtil.getMsgNls().getString("hundredsOfMilliSeconds");
				String tensOfPercent = " " + MaxviewUtil.getMsgNls().getString("tensOfPercent");
				String percentage = " " + MaxviewUtil.getMsgNls().getString("percentage");
				String tensOfSeconds = " " + MaxviewUtil.getMsgNls().getString("tensOfSeconds");
				if (adapter.supports(203)) {

					// This layout fills only the statistics table, so the command table is hidden.
					showCtrlAdvancedStatsCmd = false;

					// The first constructor argument is the row index, running from 0 to 19 in
					// this layout.
					ctrlAdvancedStatsData.add(new AdvancedStatsData(0,
							MaxviewUtil.getMsgNls().getString("averageDirtyCacheLines"),
							Integer.toString(adapter.getAverageDirtyCacheLines())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(1,
							MaxviewUtil.getMsgNls().getString("averageFreeLargestTransferBufferSectors"),
							Integer.toString(adapter.getAverageFreeLargestXbufSectors())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(2,
							MaxviewUtil.getMsgNls().getString("averageFreeTotalTransferBufSectors"),
							Integer.toString(adapter.getAverageFreeTotalXbufSectors())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(3,
							MaxviewUtil.getMsgNls().getString("averageFreeLogicalRequests"),
							Integer.toString(adapter.getAverageFreeLogicalRequests())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(4,
							MaxviewUtil.getMsgNls().getString("averageFreePhysicalRequests"),
							Integer.toString(adapter.getAverageFreePhysicalRequests())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(5,
							MaxviewUtil.getMsgNls().getString("averageFreeProcessorRam"),
							Integer.toString(adapter.getAverageFreeProcessorRam())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(6,
							MaxviewUtil.getMsgNls().getString("averageLockedStripes"),
							Integer.toString(adapter.getAverageLockedStripes())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(7,
							MaxviewUtil.getMsgNls().getString("averageLockedStripesWaiting"),
							Integer.toString(adapter.getAverageLockedStripesWaiting())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(8,
							MaxviewUtil.getMsgNls().getString("averageWriteCacheSectors"),
							Integer.toString(adapter.getAverageWriteCacheSectorsAvailable())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(9,
							MaxviewUtil.getMsgNls().getString("commandListCount"),
							Integer.toString(adapter.getCommandListCount())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(10,
							MaxviewUtil.getMsgNls().getString("commandListLatency"),
							Integer.toString(adapter.getCommandListLatency()) + hundredsOfMilliSeconds));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(11,
							MaxviewUtil.getMsgNls().getString("logicalRequestCount"),
							Integer.toString(adapter.getLogicalRequestCount())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(12,
							MaxviewUtil.getMsgNls().getString("maximumDmaTransferQueueDepth"),
							Integer.toString(adapter.getMaxDmaTransferQueueDepth())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(13,
							MaxviewUtil.getMsgNls().getString("maximumOutStandingCmdList"),
							Integer.toString(adapter.getMaxOutstandingCmdLists())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(14,
							MaxviewUtil.getMsgNls().getString("percentActive"),
							Long.toString(adapter.getPercentActive()) + tensOfPercent));

					// Read as a long so the all-ones 32-bit value can be told apart from real
					// percentages.
					long percentBusy = adapter.getPercentBusy();
					String notAvaialble = null;
					// Long.toHexString(4294967295L) is "ffffffff", so that value shows the
					// notAvailable text; any other value, including a negative one whose hex has
					// sixteen digits, is shown as a number with the percentage suffix.
					if (Long.toHexString(percentBusy).equals("ffffffff")) {
						notAvaialble = MaxviewUtil.getMsgNls().getString("notAvailable");
					}
					ctrlAdvancedStatsData.add(new AdvancedStatsData(15,
							MaxviewUtil.getMsgNls().getString("percentBusy"),
							notAvaialble != null ? notAvaialble : String.valueOf(percentBusy) + percentage));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(16,
							MaxviewUtil.getMsgNls().getString("percetTimeWaitingForDma"),
							Integer.toString(adapter.getPercentTimeWaitingForDma()) + tensOfPercent));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(17,
							MaxviewUtil.getMsgNls().getString("sampleInterval"),
							Integer.toString(adapter.getSampleInterval()) + tensOfSeconds));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(18,
							MaxviewUtil.getMsgNls().getString("structureVersion"),
							Integer.toString(adapter.getStructureVersion())));

					ctrlAdvancedStatsData.add(new AdvancedStatsData(19,
							MaxviewUtil.getMsgNls().getString("volumeMask"),
							Integer.toString(adapter.getVolumeMask())));

				}
				else {

					// This layout adds the command-count table next to the shorter statistics
					// table.
					showCtrlAdvancedStatsCmd = true;

					ctrlAdvancedStatsData.add(new AdvancedStatsData(0,
							MaxviewUtil.getMsgNls().getString("statisticsVersion"),adapter.getStatisticsVersion()));
					ctrlAdvancedStatsData.add(new AdvancedStatsData(1,
							MaxviewUtil.getMsgNls().getString("ssdCacheSize"),Integer.toString(adapter.getSSDCachePages())));
					ctrlAdvancedStatsData.add(new AdvancedStatsData(2,
							MaxviewUtil.getMsgNls().getString("pageOnFetchList"),Integer.toString(adapter.getPagesOnFetchList())));
					ctrlAdvancedStatsData.add(new AdvancedStatsData(2,
							MaxviewUtil.getMsgNls().getString("fetchListCandidates"),Integer.toString(adapter.getFetchcandidates())));
					ctrlAdvancedStatsData.add(new AdvancedStatsData(2,
							MaxviewUtil.getMsgNls().getString("candidateReplacements"),Integer.toString(adapter.getCandidateReplacements())));
					ctrlAdvancedStatsData.add(new AdvancedStatsData(2,
							MaxviewUtil.getMsgNls().getString("pagesOnDirtyList"),Integer.toString(adapter.getPagesOnDirtyList())));
					ctrlAdvancedStatsData.add(new AdvancedStatsData(2,
							MaxviewUtil.getMsgNls().getString("pagesOnFailedList"),Integer.toString(adapter.getPagesOnFailedList())));



					// One row of counts read by key, cmdCnt0 and then cmdCnt1 through cmdCnt512 in
					// ascending powers of two, each converted with intValue before being turned
					// into text.
					ctrlAdvancedStatsCmd.add(new AdvancedCommandsData(0,
							Integer.toString(adapter.getCmdCnt("cmdCnt0").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt1").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt2").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt4").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt8").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt16").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt32").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt64").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt128").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt256").intValue()),
							Integer.toString(adapter.getCmdCnt("cmdCnt512").intValue())));

				}
			}
		} catch (InterruptedException | MissingResourceException ex) {
			// After logging, the method still returns initRequest normally.
			LOGGER.error(ex);
		}
		// The return value is just the stored field; it says nothing about whether loading
		// succeeded.
		return initRequest;
	}

	public boolean isShowCtrlAdvancedStatsCmd() {
		return showCtrlAdvancedStatsCmd;
	}

	/**
	 * A list set here lasts only until the next getInitRequest call replaces it.
	 */
	public void setCtrlAdvancedStatsCmd(List<AdvancedCommandsData> ctrlAdvancedStatsCmd) {
		this.ctrlAdvancedStatsCmd = ctrlAdvancedStatsCmd;
	}

	public void setCtrlAdvancedStatsData(List<AdvancedStatsData> ctrlAdvancedStatsData) {
		this.ctrlAdvancedStatsData = ctrlAdvancedStatsData;
	}

	public void setInitRequest(String initRequest) {
		this.initRequest = initRequest;
	}

	public void setShowCtrlAdvancedStatsCmd(boolean showCtrlAdvancedStatsCmd) {
		this.showCtrlAdvancedStatsCmd = showCtrlAdvancedStatsCmd;
	}

}
