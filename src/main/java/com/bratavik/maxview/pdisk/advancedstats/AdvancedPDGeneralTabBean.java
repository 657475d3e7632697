/*
 * Builds the rows of advanced statistics for the physical drive selected in the enterprise tree.
 * Reading initRequest does the work: it asks the server for fresh statistics, polls a shared sync
 * flag in GUIDataModel for up to about five seconds, then finds the matching drive in the returned
 * adapter snapshot and fills the list. Which rows appear depends on whether the adapter's
 * supports(203) is true. A page reads the rows through getPdAdvancedStatsData.
 */
package com.bratavik.maxview.pdisk.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AdvancedStatsData;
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

public class AdvancedPDGeneralTabBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private String initRequest;
	/**
	 * Holds the rows; getInitRequest replaces it on every call, so rows from an earlier selection
	 * never carry over.
	 */
	private List<AdvancedStatsData> pdAdvancedStatsData = new ArrayList<>();

	public String getInitRequest() {
		try {
			pdAdvancedStatsData = new ArrayList<AdvancedStatsData>();
			CcodeHardDrive hdrive = null;
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			TreeNode node = treeBean.getSelectedNode();
			Object raidObject = ((Node) node.getData()).getRaidObject();
			// A node that is not a CcodeHardDrive leaves the list empty.
			if (raidObject instanceof CcodeHardDrive) {
				hdrive = (CcodeHardDrive) raidObject;
				// The flag is cleared before the request so the loop below can tell when
				// isStatDataSync turns true again for this request.
				GUIDataModel.getInstance().setStatDataSync(false);
				ServerCommunicator.getInstance().getStatisticsData(hdrive);
				int tryCnt = 0;
				// tryCnt is tested at 0 through 4, so the loop sleeps at most five times, about
				// five seconds, and stops early once the flag is set. After the loop the code
				// reads getStatDataObj whether or not the flag was set.
				while (tryCnt++ < 5 && !GUIDataModel.getInstance().isStatDataSync()) {
					Thread.sleep(1 * 1000);
				}
				raidObject = GUIDataModel.getInstance().getStatDataObj();
				if (raidObject instanceof CcodeAdapter) {
					CcodeAdapter adapter = (CcodeAdapter) raidObject;
					String hundredsOfMilliSeconds = " (100ths of milliseconds)";
					// Finds the snapshot's copy of the selected drive by device ID. If none
					// matches, hdrive stays the tree's own drive object and the rows take its
					// values.
					Enumeration<CcodeHardDrive> e = adapter.enumerateHardDrives();
					while (e.hasMoreElements()) {
						CcodeHardDrive hDrive = e.nextElement();
						if (hDrive.getDeviceID() == hdrive.getDeviceID()) {
							hdrive = hDrive;
							break;
						}
					}
					// When supports(203) is true, seven rows (indices 0 to 6) show request and
					// latency figures, with latencies suffixed by the unit text. Otherwise six
					// error-counter rows (indices 0 to 5) follow.
					if (hdrive.getAdapter().supports(203)) {
						pdAdvancedStatsData.add(new AdvancedStatsData(0,
								MaxviewUtil.getMsgNls().getString("averageRequestLatency"),
								Integer.toString(hdrive.getAverageRequestLatency()) + hundredsOfMilliSeconds));
						pdAdvancedStatsData.add(new AdvancedStatsData(1,
								MaxviewUtil.getMsgNls().getString("maximumQueueDepth"),
								Integer.toString(hdrive.getMaxQueueDepth())));
						pdAdvancedStatsData.add(new AdvancedStatsData(2,
								MaxviewUtil.getMsgNls().getString("maximumRequestLatency"),
								Integer.toString(hdrive.getMaxRequestLatency()) + hundredsOfMilliSeconds));
						pdAdvancedStatsData.add(new AdvancedStatsData(3,
								MaxviewUtil.getMsgNls().getString("maximumWaitTimeBtwCompletions"),
								Integer.toString(hdrive.getMaxWaitTimeBetweenCompletions()) + hundredsOfMilliSeconds));
						pdAdvancedStatsData.add(new AdvancedStatsData(4,
								MaxviewUtil.getMsgNls().getString("physicalFlags"),
								Integer.toString(hdrive.getPhysicalFlags())));
						pdAdvancedStatsData.add(new AdvancedStatsData(5, MaxviewUtil.getMsgNls().getString("readRequests"),
								Integer.toString(hdrive.getReadRequests())));
						pdAdvancedStatsData.add(new AdvancedStatsData(6,
								MaxviewUtil.getMsgNls().getString("writeRequests"),
								Integer.toString(hdrive.getWriteRequests())));
					} else {
						pdAdvancedStatsData.add(new AdvancedStatsData(0, MaxviewUtil.getMsgNls().getString("abortedCommands"),
								Integer.toString(hdrive.getAbortedCmdCnt())));
						pdAdvancedStatsData.add(new AdvancedStatsData(1, MaxviewUtil.getMsgNls().getString("linkFailures"),
								Integer.toString(hdrive.getLinkFailCnt())));
						pdAdvancedStatsData.add(new AdvancedStatsData(2, MaxviewUtil.getMsgNls().getString("mediumErrors"),
								Integer.toString(hdrive.getMediumErrCnt())));
						pdAdvancedStatsData.add(new AdvancedStatsData(3, MaxviewUtil.getMsgNls().getString("parityErrors"),
								Integer.toString(hdrive.getParityErrCnt())));
						// The hardwareErrors row takes its value from getSenseKeyForCnt.
						pdAdvancedStatsData.add(new AdvancedStatsData(4, MaxviewUtil.getMsgNls().getString("hardwareErrors"),
								Integer.toString(hdrive.getSenseKeyForCnt())));
						pdAdvancedStatsData.add(new AdvancedStatsData(5, MaxviewUtil.getMsgNls().getString("smartErrors"),
								Integer.toString(hdrive.getSmartWarnCnt())));
					}
				}
			}
		} catch (InterruptedException | IllegalArgumentException | MissingResourceException | NoSuchElementException e) {
			// The error is only logged; rows added before the failure stay in the list and
			// initRequest is still returned.
			LOGGER.error(new Object[] { e });
		}
		// initRequest is only ever set through setInitRequest; this method never changes it.
		return initRequest;
	}

	public List<AdvancedStatsData> getPdAdvancedStatsData() {
		// Callers get a read-only view, so edits must go through setPdAdvancedStatsData.
		return Collections.unmodifiableList(pdAdvancedStatsData);
	}

	public void setInitRequest(String initRequest) {
		this.initRequest = initRequest;
	}

	public void setPdAdvancedStatsData(List<AdvancedStatsData> pdAdvancedStatsData) {
		// The given list is stored as is, and the next getInitRequest call replaces it.
		this.pdAdvancedStatsData = pdAdvancedStatsData;
	}

}
