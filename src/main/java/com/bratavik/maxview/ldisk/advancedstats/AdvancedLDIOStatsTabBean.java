/*
 * Builds two tables of read and write request counts for the logical drive selected in the
 * enterprise tree, one by request size and one by LBA zone. getInitRequest drives the whole path.
 * It clears the sync flag in the shared GUIDataModel, asks ServerCommunicator for fresh
 * statistics, and waits on the model's stats lock until the flag is set or five one-second waits
 * pass. It then finds the drive with the same ID in the returned CcodeAdapter and fills the lists.
 * The list getters hand out read-only views of whatever the last call built, so getInitRequest
 * must run before they show current data.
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
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

import org.primefaces.model.TreeNode;

/**
 * Both lists start empty, so the getters return empty views until getInitRequest has filled them.
 */
public class AdvancedLDIOStatsTabBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Sixteen rows, one per zone 0 to 15, each holding that zone's read and write counts as
     * strings.
     */
    private List<AdvancedStatsLDRWData> ldAdvancedRWByZone = new ArrayList<AdvancedStatsLDRWData>();
    /**
     * Twelve rows, one per size bucket, the last covering everything above the 1025-2048 bucket.
     */
    private List<AdvancedStatsLDRWData> ldAdvancedRWBySize = new ArrayList<AdvancedStatsLDRWData>();

    public AdvancedLDIOStatsTabBean() {
    }

    /**
     * Rebuilds both lists from a fresh statistics fetch and always returns null; what a page shows
     * comes from the lists, not from this return value.
     */
    public String getInitRequest() {

        try {
            // Fresh lists are made before anything can fail, so a non-drive selection or an early
            // exception leaves empty tables rather than the previous drive's rows.
            ldAdvancedRWBySize = new ArrayList<AdvancedStatsLDRWData>();
            ldAdvancedRWByZone = new ArrayList<AdvancedStatsLDRWData>();
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode node = treeBean.getSelectedNode();
            Node n = (Node) node.getData();
            Object ud = n.getRaidObject();
            LogicalDrive lDrive = null;
            if (ud instanceof LogicalDrive) {
                // The flag is cleared before the request is sent, so the loop below cannot mistake
                // an earlier sync for this one.
                GUIDataModel.getInstance().setStatDataSync(false);
                lDrive = (LogicalDrive) ud;
                ServerCommunicator.getInstance().getStatisticsData(lDrive);
                Object lock = GUIDataModel.getInstance().getStatsLock();

                // Wait on the stats lock, at most five times a second, until the data model reports
                // the statistics as synced
                int count = 0;
                // count++ < 5 tests the values 0 through 4, so there are at most five waits; if
                // the flag is already set after the request, the loop body never runs. lock.wait
                // releases the monitor, so a notify on the same object can end a wait before its
                // second is up.
                while (count++ < 5 && !GUIDataModel.getInstance().isStatDataSync()) {
                    try {
                        synchronized (lock) {
                            lock.wait(1000);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is printed, the thread's flag is restored and the wait ends.
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break;
                    }
                }

                // After at most about five seconds this reads the model's data object whether or
                // not the flag was set; anything that is not a CcodeAdapter leaves both lists
                // empty.
                ud = GUIDataModel.getInstance().getStatDataObj();
                if (ud instanceof CcodeAdapter) {
                    CcodeAdapter cca = (CcodeAdapter) ud;
                    Enumeration e = cca.enumerateLogicalDrives();
                    LogicalDrive ld;
                    // The whole enumeration is walked with no early exit, so the last drive with a
                    // matching ID wins; if none match, the drive from the tree node supplies its
                    // own counters.
                    while (e.hasMoreElements()) {
                        ld = (LogicalDrive) e.nextElement();
                        if (ld.getID() == lDrive.getID()) {
                            lDrive = ld;
                        }
                    }

                    // Every size row gets index 0 and the bucket key as its label, and both counts
                    // become strings: a drive with 12 reads and 3 writes in size1_2 yields the row
                    // (0, "size1_2", "12", "3").
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size1_2", Integer.toString(lDrive.getReadReqCountBySize("size1_2")), Integer.toString(lDrive.getWriteReqCountBySize("size1_2"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size3_4", Integer.toString(lDrive.getReadReqCountBySize("size3_4")), Integer.toString(lDrive.getWriteReqCountBySize("size3_4"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size5_8", Integer.toString(lDrive.getReadReqCountBySize("size5_8")), Integer.toString(lDrive.getWriteReqCountBySize("size5_8"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size9_16", Integer.toString(lDrive.getReadReqCountBySize("size9_16")), Integer.toString(lDrive.getWriteReqCountBySize("size9_16"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size17_32", Integer.toString(lDrive.getReadReqCountBySize("size17_32")), Integer.toString(lDrive.getWriteReqCountBySize("size17_32"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size33_64", Integer.toString(lDrive.getReadReqCountBySize("size33_64")), Integer.toString(lDrive.getWriteReqCountBySize("size33_64"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size65_128", Integer.toString(lDrive.getReadReqCountBySize("size65_128")), Integer.toString(lDrive.getWriteReqCountBySize("size65_128"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size129_256", Integer.toString(lDrive.getReadReqCountBySize("size129_256")), Integer.toString(lDrive.getWriteReqCountBySize("size129_256"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size257_512", Integer.toString(lDrive.getReadReqCountBySize("size257_512")), Integer.toString(lDrive.getWriteReqCountBySize("size257_512"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size513_1024", Integer.toString(lDrive.getReadReqCountBySize("size513_1024")), Integer.toString(lDrive.getWriteReqCountBySize("size513_1024"))));
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "size1025_2048", Integer.toString(lDrive.getReadReqCountBySize("size1025_2048")), Integer.toString(lDrive.getWriteReqCountBySize("size1025_2048"))));
                    // Here the label differs from the key: the row reads "> size2048" but its
                    // counts come from the key size2048.
                    ldAdvancedRWBySize.add(new AdvancedStatsLDRWData(0, "> size2048", Integer.toString(lDrive.getReadReqCountBySize("size2048")), Integer.toString(lDrive.getWriteReqCountBySize("size2048"))));

                    // Zone rows carry their zone number as index, 0 to 15, and build both the
                    // label and the key from that same number.
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(0, "Zone 0", Integer.toString(lDrive.getReadReqCountByLbaZone("zone0")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone0"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(1, "Zone 1", Integer.toString(lDrive.getReadReqCountByLbaZone("zone1")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone1"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(2, "Zone 2", Integer.toString(lDrive.getReadReqCountByLbaZone("zone2")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone2"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(3, "Zone 3", Integer.toString(lDrive.getReadReqCountByLbaZone("zone3")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone3"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(4, "Zone 4", Integer.toString(lDrive.getReadReqCountByLbaZone("zone4")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone4"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(5, "Zone 5", Integer.toString(lDrive.getReadReqCountByLbaZone("zone5")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone5"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(6, "Zone 6", Integer.toString(lDrive.getReadReqCountByLbaZone("zone6")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone6"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(7, "Zone 7", Integer.toString(lDrive.getReadReqCountByLbaZone("zone7")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone7"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(8, "Zone 8", Integer.toString(lDrive.getReadReqCountByLbaZone("zone8")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone8"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(9, "Zone 9", Integer.toString(lDrive.getReadReqCountByLbaZone("zone9")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone9"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(10, "Zone 10", Integer.toString(lDrive.getReadReqCountByLbaZone("zone10")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone10"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(11, "Zone 11", Integer.toString(lDrive.getReadReqCountByLbaZone("zone11")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone11"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(12, "Zone 12", Integer.toString(lDrive.getReadReqCountByLbaZone("zone12")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone12"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(13, "Zone 13", Integer.toString(lDrive.getReadReqCountByLbaZone("zone13")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone13"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(14, "Zone 14", Integer.toString(lDrive.getReadReqCountByLbaZone("zone14")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone14"))));
                    ldAdvancedRWByZone.add(new AdvancedStatsLDRWData(15, "Zone 15", Integer.toString(lDrive.getReadReqCountByLbaZone("zone15")), Integer.toString(lDrive.getWriteReqCountByLbaZone("zone15"))));
                }
            }
        } catch (NoSuchElementException | UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
            // Only these four unchecked exceptions are caught and logged; the lists then keep
            // whatever rows were added before the failure, and null is still returned.
            LOGGER.error(ex);
        }

        return null;
    }

    public List<AdvancedStatsLDRWData> getLdAdvancedRWBySize() {
        // Read-only view over the current list; callers cannot add rows, and because
        // getInitRequest assigns a new list, a view taken earlier keeps showing the old rows.
        return Collections.unmodifiableList(ldAdvancedRWBySize);
    }

    public List<AdvancedStatsLDRWData> getLdAdvancedRWByZone() {
        return Collections.unmodifiableList(ldAdvancedRWByZone);
    }

    /**
     * Ignores its argument; no field backs initRequest.
     */
    public void setInitRequest(String initRequest) {
    }

    public void setLdAdvancedRWBySize(List<AdvancedStatsLDRWData> ldAdvancedRWBySize) {
        // Stores the caller's list as given; the getter wraps it, and the next getInitRequest
        // replaces it.
        this.ldAdvancedRWBySize = ldAdvancedRWBySize;
    }

    public void setLdAdvancedRWByZone(List<AdvancedStatsLDRWData> ldAdvancedRWByZone) {
        this.ldAdvancedRWByZone = ldAdvancedRWByZone;
    }
}
