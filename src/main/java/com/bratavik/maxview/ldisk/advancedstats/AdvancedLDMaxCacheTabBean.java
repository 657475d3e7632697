/*
 * Builds the SSD cache statistics for the logical drive selected in the enterprise tree: eight
 * named counters plus one row of page-hit counts across seventeen hit-count ranges. getInitRequest
 * clears the sync flag in GUIDataModel and requests statistics through ServerCommunicator. It then
 * polls the flag with one-second sleeps and looks up the matching drive in the returned
 * CcodeAdapter. The getters wrap the fields read-only, so getInitRequest has to run first; before
 * that both fields are null and Collections.unmodifiableList throws NullPointerException.
 */
package com.bratavik.maxview.ldisk.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AdvancedSSDHitDistributionData;
import com.bratavik.maxview.helper.AdvancedStatsData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.primefaces.model.TreeNode;

public class AdvancedLDMaxCacheTabBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Eight rows indexed 0 to 7, each pairing a label with one counter rendered as a string.
     */
    private List<AdvancedStatsData> ldAdvancedMaxCacheStats;
    /**
     * Holds a single row with index 0 whose seventeen strings are the page-hit counts in ascending
     * range order.
     */
    private List<AdvancedSSDHitDistributionData> ldSSDHitDistribution;

    /**
     * Rebuilds both lists and returns null. Each sleep runs its full second, so a sync that lands
     * partway through is only noticed at the next check.
     */
    @SuppressWarnings("SleepWhileInLoop")
    public String getInitRequest() {

        try {
            // New lists are made first, so a non-drive selection or a missing adapter leaves both
            // tables empty instead of showing the previous drive.
            ldAdvancedMaxCacheStats = new ArrayList<AdvancedStatsData>();
            ldSSDHitDistribution = new ArrayList<AdvancedSSDHitDistributionData>();
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            TreeNode node = treeBean.getSelectedNode();
            Node n = (Node) node.getData();
            Object ud = n.getRaidObject();
            LogicalDrive lDrive = null;

            if (ud instanceof LogicalDrive) {

                GUIDataModel.getInstance().setStatDataSync(false);
                lDrive = (LogicalDrive) ud;
                ServerCommunicator.getInstance().getStatisticsData(lDrive);
                // Poll up to five times, one second apart, for the statistics to arrive
                int count = 0;
                // count++ < 5 allows checks at counts 0 to 4, so the polling tops out near five
                // seconds; a flag already set skips the loop entirely.
                while (count++ < 5 && !GUIDataModel.getInstance().isStatDataSync()) {
                    Thread.sleep(1000);
                }

                // Read whether or not the flag was set in time; anything other than a CcodeAdapter
                // leaves the lists empty.
                ud = GUIDataModel.getInstance().getStatDataObj();
                if (ud instanceof CcodeAdapter) {
                    CcodeAdapter cca = (CcodeAdapter) ud;
                    Enumeration e = cca.enumerateLogicalDrives();
                    LogicalDrive ld;
                    // There is no early exit: the last matching ID wins, and with no match the
                    // tree's own drive object supplies the counters.
                    while (e.hasMoreElements()) {
                        ld = (LogicalDrive) e.nextElement();
                        if (ld.getID() == lDrive.getID()) {
                            lDrive = ld;
                        }
                    }

                    // Indices run 0 to 7 in the order the rows are added; Integer.toString turns a
                    // count of 42 into "42".
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(0, "Read hits", Integer.toString(lDrive.getSsdHitReads())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(1, "Write hits", Integer.toString(lDrive.getSsdHitWrites())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(2, "Valid Pages", Integer.toString(lDrive.getSsdCacheValidPages())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(3, "Updates on Writes", Integer.toString(lDrive.getSsdPageUpdates())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(4, "Invalidations by R/W Balance", Integer.toString(lDrive.getSsdInvalidationsRWBalance())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(5, "Invalidations by Updations", Integer.toString(lDrive.getSsdInvalidationsReplace())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(6, "Invalidations by Others", Integer.toString(lDrive.getSsdInvalidationsOther())));
                    ldAdvancedMaxCacheStats.add(new AdvancedStatsData(7, "Page Fetches", Integer.toString(lDrive.getSsdFetches())));

                    // All seventeen ranges go into one object, so the table has exactly one row;
                    // String.valueOf renders each count in the same order as the keys.
                    ldSSDHitDistribution.add(new AdvancedSSDHitDistributionData(0,
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit0")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit1")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit2to3")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit4to7")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit8to15")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit16to31")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit32to63")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit64to127")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit128to255")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit256to511")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit512to1023")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit1Kto2047")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit2Kto4095")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit4Kto9191")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit8Kto16383")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit16Kto32767")),
                            String.valueOf(lDrive.getSsdPagesHit("ssdpageshit32Kplus"))));


                }
            }
        } catch (InterruptedException e) {
            // Only an interrupted sleep is caught. It is logged and the method returns null with
            // both lists still empty, since every sleep comes before the first add.
            LOGGER.error(e);
        }

        return null;
    }

    public List<AdvancedStatsData> getLdAdvancedMaxCacheStats() {
        // Read-only view of the current list; a later getInitRequest swaps in a new list, so views
        // taken earlier keep the old rows.
        return Collections.unmodifiableList(ldAdvancedMaxCacheStats);
    }

    public List<AdvancedSSDHitDistributionData> getLdSSDHitDistribution() {
        return Collections.unmodifiableList(ldSSDHitDistribution);
    }

    /**
     * Ignores its argument; no field backs initRequest.
     */
    public void setInitRequest(String initRequest) {
    }

    public void setLdAdvancedMaxCacheStats(List<AdvancedStatsData> ldAdvancedMaxCacheStats) {
        // Stores the given list as it is; a null stored here makes the matching getter throw.
        this.ldAdvancedMaxCacheStats = ldAdvancedMaxCacheStats;
    }

    public void setLdSSDHitDistribution(List<AdvancedSSDHitDistributionData> ldSSDHitDistribution) {
        this.ldSSDHitDistribution = ldSSDHitDistribution;
    }
}
