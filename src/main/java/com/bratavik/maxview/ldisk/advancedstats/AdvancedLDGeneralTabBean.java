/*
 * Collects advanced statistics for the logical drive selected in the tree and exposes them as two
 * row lists plus a flag that tells which layout was built. getInitRequest replaces both lists,
 * clears the shared statistics sync flag in GUIDataModel, requests fresh statistics through
 * ServerCommunicator, polls the flag, then finds the matching drive in the refreshed CcodeAdapter.
 * If the adapter reports support for 203, twenty-two single-value rows are built and
 * smartArrayController is set. Otherwise one single-value row and five read/write rows are built
 * and the flag is cleared. The getters hand out read-only views of whatever the last load
 * produced.
 */
package com.bratavik.maxview.ldisk.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AdvancedStatsData;
import com.bratavik.maxview.helper.AdvancedStatsLDRWData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.model.TreeNode;

/**
 * Bean for showing the logical disk advanced stats
 */
public class AdvancedLDGeneralTabBean {
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Read/write rows, filled only when the adapter does not support 203. It starts as an empty
	 * list so the getter's wrapper has something to wrap before the first load.
	 */
	private List<AdvancedStatsLDRWData> ldAdvancedStatsParamterRW = new ArrayList<AdvancedStatsLDRWData>();
	/**
	 * Single-value rows. They hold all twenty-two counters on one layout and only the current disk
	 * failures row on the other.
	 */
	private List<AdvancedStatsData>  ldAdvancedStatsParamterValue= new ArrayList<AdvancedStatsData>();
	/**
	 * Set on each load whose refreshed data is a CcodeAdapter: true for the twenty-two-row layout,
	 * false for the other. It is left unchanged when no adapter arrives.
	 */
	private boolean smartArrayController;

	public AdvancedLDGeneralTabBean() {
		// EMPTY
	}

	public String getInitRequest() {
		LogicalDrive lDrive;
		try {
			// Both lists are replaced rather than cleared, so a view handed out earlier keeps
			// showing the old rows. A load that gets no adapter leaves both new lists empty.
			ldAdvancedStatsParamterRW = new ArrayList<AdvancedStatsLDRWData>();
			ldAdvancedStatsParamterValue = new ArrayList<AdvancedStatsData>();
			EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean"));
			TreeNode node = treeBean.getSelectedNode();
			Object raidObject = ((Node) node.getData()).getRaidObject();

			if (raidObject instanceof LogicalDrive) {

				lDrive = (LogicalDrive) raidObject;

				// Clearing the flag before the request means only a sync after this request can
				// end the wait early; a flag left true from an earlier load cannot.
				GUIDataModel.getInstance().setStatDataSync(false);

				ServerCommunicator.getInstance().getStatisticsData(lDrive);

				// Wait up to five seconds for the statistics data to arrive
				int tryCnt = 0;
				// The flag is checked before each sleep: there is no sleep if the model is already
				// synced. There are at most five one-second sleeps, since tryCnt values 0 to 4
				// pass and 5 stops. After that, GUIDataModel is read whether or not the flag
				// turned true.
				while (tryCnt++ < 5
						&& (!GUIDataModel.getInstance().isStatDataSync())) {
					Thread.sleep(1000L);
				}

				raidObject = GUIDataModel.getInstance().getStatDataObj();

				if (raidObject instanceof CcodeAdapter) {
					// Time-unit suffix for the latency values, with a leading space so a value of
					// 12 shows as "12" followed by a space and the localized text. A missing key
					// throws here, before any row is added.
					String hundredsOfMilliSeconds = " "
							+ MaxviewUtil.getMsgNls().getString(
									"hundredsOfMilliSeconds");
					CcodeAdapter adapter = (CcodeAdapter) raidObject;
					LogicalDrive logicalDrive;

					for (Enumeration e = adapter.enumerateLogicalDrives(); e
							.hasMoreElements();) {
						logicalDrive = (LogicalDrive) e.nextElement();
						// Replaces the tree's copy with the refreshed drive of the same ID. If
						// none matches, the counters come from the tree's drive object. With
						// duplicate IDs the last match wins.
						if (logicalDrive.getID() == lDrive.getID()) {
							lDrive = logicalDrive;
						}
					}
				// Support for 203 alone chooses the layout. Both branches number their rows from 0
				// in display order.
				if (adapter.supports(203)) {
						setSmartArrayController(true);
						 // Rows 0 to 21 each pair a localized label with one counter. Only the
						 // average read, average write and maximum write request latencies carry
						 // the time-unit suffix; maximum request latency is shown as a bare
						 // number.
						 ldAdvancedStatsParamterValue.add(new AdvancedStatsData(0,
								MaxviewUtil.getMsgNls().getString(
										"averageQueueDepth"), Integer
										.toString(lDrive.getAverageQueueDepth())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(1,
								MaxviewUtil.getMsgNls().getString(
										"averageReadLatency"), Integer
										.toString(lDrive.getAverageReadLatency())
										+ hundredsOfMilliSeconds));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(2,
								MaxviewUtil.getMsgNls().getString(
										"averageWriteLatency"), Integer
										.toString(lDrive.getAverageWriteLatency())
										+ hundredsOfMilliSeconds));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(3,
								MaxviewUtil.getMsgNls().getString("cacheHits"),
								Integer.toString(lDrive.getCacheHits())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(4,
								MaxviewUtil.getMsgNls().getString("cacheMisses"),
								Integer.toString(lDrive.getCacheMisses())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(5,
								MaxviewUtil.getMsgNls().getString(
										"coalsescedRequests"), Integer
										.toString(lDrive.getCoalescedRequests())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(6,
								MaxviewUtil.getMsgNls().getString(
										"flushReadRequest"), Integer
										.toString(lDrive.getFlushReadRequests())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(7,
								MaxviewUtil.getMsgNls().getString(
										"flushWriteRequest"), Integer
										.toString(lDrive.getFlushWriteRequests())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(8,
								MaxviewUtil.getMsgNls().getString("logicalReads"),
								Integer.toString(lDrive.getLogicalReads())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(9,
								MaxviewUtil.getMsgNls().getString("logicalWrites"),
								Integer.toString(lDrive.getLogicalWrites())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(10,
								MaxviewUtil.getMsgNls().getString(
										"maximumRequestLatency"), Integer
										.toString(lDrive.getMaxRequestLatency())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(11,
								MaxviewUtil.getMsgNls().getString(
										"maximumWriteRequestLatency"), Integer
										.toString(lDrive
												.getMaxWriteRequestLatency())
										+ hundredsOfMilliSeconds));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(12,
								MaxviewUtil.getMsgNls().getString(
										"nonSequentialReads"), Integer
										.toString(lDrive.getNonSeqReads())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(13,
								MaxviewUtil.getMsgNls().getString(
										"nonSequentialWrites"), Integer
										.toString(lDrive.getNonSeqWrites())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(14,
								MaxviewUtil.getMsgNls().getString("postedWrites"),
								Integer.toString(lDrive.getPostedWrites())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(15,
								MaxviewUtil.getMsgNls().getString(
										"readAheadSectorCount"), Integer
										.toString(lDrive.getReadAheadSectorCount())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(16,
								MaxviewUtil.getMsgNls().getString("sectorsFlushed"),
								Integer.toString(lDrive.getSectorsFlushed())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(17,
								MaxviewUtil.getMsgNls().getString("sectorsRead"),
								Integer.toString(lDrive.getSectorsRead())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(18,
								MaxviewUtil.getMsgNls().getString(
										"sectorsWriteen"), Integer
										.toString(lDrive.getSectorsWritten())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(19,
								MaxviewUtil.getMsgNls().getString(
										"unalignedReads"), Integer
										.toString(lDrive.getUnalignedReads())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(20,
								MaxviewUtil.getMsgNls().getString(
										"unalignedWrites"), Integer
										.toString(lDrive.getUnalignedWrites())));
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(21,
								MaxviewUtil.getMsgNls().getString("volumeFlags"),
								Integer.toString(lDrive.getVolumeFlags())));

					} else {
						// The flag is set before the rows, so it is already false even if a label
						// lookup below fails.
						setSmartArrayController(false);
						// On this layout the value list gets a single row. The read/write list
						// gets five rows pairing a read counter in the first column with a write
						// counter in the second: host I/Os, the total block counts under the
						// overallMb label, DRAM cache hits, SSD cache hits and uncached I/Os.
						ldAdvancedStatsParamterValue.add(new AdvancedStatsData(0,
								MaxviewUtil.getMsgNls().getString(
										"currentDiskFailures"), Integer
										.toString(lDrive.getOverAllDiskFailures())));
						ldAdvancedStatsParamterRW.add(new AdvancedStatsLDRWData(0,
								MaxviewUtil.getMsgNls().getString("overallHostIos"),
								Integer.toString(lDrive.getNumReads()), Integer
										.toString(lDrive.getNumWrites())));
						ldAdvancedStatsParamterRW.add(new AdvancedStatsLDRWData(1,
								MaxviewUtil.getMsgNls().getString("overallMb"),
								Integer.toString(lDrive.getTtlBlkRead()),
								Integer.toString(lDrive.getTtlBlkWrite())));
						ldAdvancedStatsParamterRW.add(new AdvancedStatsLDRWData(2,
								MaxviewUtil.getMsgNls().getString("dramCacheHits"),
								Integer.toString(lDrive.getDramFullHitReads()),
								Integer.toString(lDrive.getDramCacheWrites())));
						ldAdvancedStatsParamterRW.add(new AdvancedStatsLDRWData(3,
								MaxviewUtil.getMsgNls().getString("ssdCacheHits"),
								Integer.toString(lDrive.getSsdHitReads()),
								Integer.toString(lDrive.getSsdHitWrites())));
						ldAdvancedStatsParamterRW.add(new AdvancedStatsLDRWData(4,
								MaxviewUtil.getMsgNls().getString("uncachedIOs"),
								Integer.toString(lDrive.getUnCachedReads()),
								Integer.toString(lDrive.getUnCachedWrites())));
					}
				}
			}

		} catch (MissingResourceException | IllegalArgumentException
				| InterruptedException | NoSuchElementException
				| UnsupportedOperationException e) {
			// These failures are only logged. Rows added before the failure stay in the lists, so
			// a missing message key partway through leaves a partial table, with
			// smartArrayController already set for that layout.
			LOGGER.error(new Object[] { e });
		}
		// Always returns null; the call matters only for the lists and flag it sets.
		return null;
	}

	/**
	 * @return the ldAdvancedStatsParamterRW
	 */
	public List<AdvancedStatsLDRWData> getLdAdvancedStatsParamterRW() {
		// Callers cannot change rows through this view. It wraps whatever list the field holds, so
		// a null passed to the setter makes this getter throw NullPointerException.
		return Collections.unmodifiableList(ldAdvancedStatsParamterRW);
	}

	/**
	 * @return the ldAdvancedStatsParamterValue
	 */
	public List<AdvancedStatsData> getLdAdvancedStatsParamterValue() {
		return Collections.unmodifiableList(ldAdvancedStatsParamterValue);
	}

	public void setInitRequest(String initRequest) {
		// EMPTY
	}

	/**
	 * @param ldAdvancedStatsParamterRW
	 *            the ldAdvancedStatsParamterRW to set
	 */
	public void setLdAdvancedStatsParamterRW(
			List<AdvancedStatsLDRWData> ldAdvancedStatsParamterRW) {
		// The given list is stored as is, not copied, so later changes by the caller show through
		// the getter's view until the next getInitRequest replaces it.
		this.ldAdvancedStatsParamterRW = ldAdvancedStatsParamterRW;
	}

	/**
	 * @param ldAdvancedStatsParamterValue
	 *            the ldAdvancedStatsParamterValue to set
	 */
	public void setLdAdvancedStatsParamterValue(
			List<AdvancedStatsData> ldAdvancedStatsParamterValue) {
		this.ldAdvancedStatsParamterValue = ldAdvancedStatsParamterValue;
	}

	/**
	 * @return the smartArrayController
	 */
	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	/**
	 * @param smartArrayController the smartArrayController to set
	 */
	public void setSmartArrayController(boolean smartArrayController) {
		// getInitRequest calls this on every adapter-backed load, so a value set from outside
		// lasts only until the next such load.
		this.smartArrayController = smartArrayController;
	}

}
