/*
 * Checks how a CcodeAdapter turns the features and limits reported by a controller into what it
 * offers: supported operations, chunk limits per logical device, the RAID 6 stripe layout, and the
 * drives offered for new logical devices. Two helpers build the adapter and its drives from fixed
 * values. Each test sets only the features or limits it is about.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.raidmgr.dataproc.config.SASChannel;

import java.util.BitSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CcodeAdapterTest {

    /**
     * The features and limits are the only inputs that vary; every other constructor value is
     * fixed.
     */
    private static CcodeAdapter adapter(CcodeAdapterFeatures features, CcodeAdapterLimits limits) {
        return new CcodeAdapter(null, 1280, 0, 0, "1.0", "2.0", "3.0", 1, false, false, features, null, null, limits,
                "Vendor", "Model", 4096, 4096, 1, 100, 0, 0, "9.9", "SN1");
    }

    /**
     * Creates a 2000000-sector drive in the given state, sets its configuration type text, and
     * adds it to the channel so that the adapter's drive queries find it.
     */
    private static CcodeHardDrive drive(CcodeAdapter adapter, SASChannel channel, int id, int state, String configType) {
        CcodeHardDrive drive = new CcodeHardDrive(adapter, channel, id, 2000000L, state, "V", "M", "S" + id, "F", false, 0,
                false, false, "", false, null, 0, false, false, 0, 0);
        drive.setDriveConfigurationType(configType);
        channel.add(drive);
        return drive;
    }

    @Test
    void raidLevelsOfferedFollowTheReportedFeatures() {
        CcodeAdapterFeatures features = new CcodeAdapterFeatures();
        // Only RAID 6 is switched on; with it, feature 100 is supported and feature 11 is not.
        features.setRaid6(1);
        CcodeAdapter controller = adapter(features, new CcodeAdapterLimits());

        assertTrue(controller.supports(100));
        assertFalse(controller.supports(11));
        // Feature 2 does not depend on the reported features.
        assertTrue(controller.supports(2));
    }

    @Test
    void controllerWithoutFeatureDataSupportsNoFeatureBackedOperation() {
        // Even with null features, getFeatures returns an object, and both feature checks shown
        // read as off.
        CcodeAdapter controller = adapter(null, new CcodeAdapterLimits());

        assertNotNull(controller.getFeatures());
        assertFalse(controller.supports(8));
        assertFalse(controller.supports(100));
    }

    @Test
    void logicalDeviceLimitsComeFromTheControllerLimits() {
        CcodeAdapterLimits limits = new CcodeAdapterLimits();
        limits.setiMaxRaid5Members(16);
        limits.setiMaxRaid0PerAdapter(7);
        CcodeAdapter controller = adapter(new CcodeAdapterFeatures(), limits);

        // The RAID 5 logical drive is capped by the RAID 5 member limit of 16. The RAID 1 drive on
        // the next line gets 2 with no limit set for it.
        assertEquals(16, controller.getMaxChunksAllowedIn(new CcodeLogicalDrive(controller, 0, 0, 5, 1000, 250, "",
                false, 0, 0, false, new BitSet(), new int[0], 0, new BitSet())));
        assertEquals(2, controller.getMaxChunksAllowedIn(new CcodeLogicalDrive(controller, 1, 0, 1, 1000, 1000, "",
                false, 0, 0, false, new BitSet(), new int[0], 0, new BitSet())));
        // Limit code 23 returns the value set with setiMaxRaid0PerAdapter, here 7.
        assertEquals(7, controller.getLimit(23));
        // Arrays per drive (code 15) is fixed at 20 whatever the controller reports.
        assertEquals(20, controller.getLimit(15));
    }

    @Test
    void raid6StripesOfAMajorCycleComeFromTheDriveCountTable() {
        CcodeAdapterFeatures features = new CcodeAdapterFeatures();
        features.setRaid6(1);
        CcodeAdapterLimits limits = new CcodeAdapterLimits();
        // Rows are matched by their first value, the drive count. For 6 drives the row {6, 2, 4}
        // gives 4 data and 2 parity stripes; 5 drives match no row and give 0.
        limits.iRaid6DriveCounts = new int[][] { { 4, 2, 2 }, { 6, 2, 4 } };
        CcodeAdapter controller = adapter(features, limits);

        assertEquals(4, controller.getMinorDataStripesPerMajorCycle(6, 6));
        assertEquals(2, controller.getMinorParityStripesPerMajorCycle(6, 6));
        assertEquals(0, controller.getMinorDataStripesPerMajorCycle(5, 6));
        // Without RAID 6 support the controller reports no RAID 6 layout at all.
        assertEquals(0, adapter(new CcodeAdapterFeatures(), limits).getMinorDataStripesPerMajorCycle(6, 6));
    }

    @Test
    void onlyReadyDrivesAreOfferedForNewLogicalDevices() {
        CcodeAdapterFeatures features = new CcodeAdapterFeatures();
        features.setFeatSmartArrayController(1);
        CcodeAdapter controller = adapter(features, new CcodeAdapterLimits());
        // The channel goes into the adapter's physical drives container, where the drive queries
        // below look.
        SASChannel channel = new SASChannel(controller, 0, 12000);
        controller.getPhysicalDrivesContainer().add(channel);
        // Of the four drives, only this one is both in state 129 and Unassigned. Drive 2 is
        // Assigned, drive 3 is unsupported for RAID, and drive 4 is in state 131.
        CcodeHardDrive ready = drive(controller, channel, 1, 129, "Unassigned");
        drive(controller, channel, 2, 137, "Assigned");
        drive(controller, channel, 3, 129, "Unsupported for RAID Configuration");
        drive(controller, channel, 4, 131, "Unassigned");

        Vector offered = controller.getReadyDrives();

        assertEquals(1, offered.size());
        assertTrue(offered.contains(ready));
        // The erase-completed drive is not offered, but counted as one to enable again.
        assertEquals(1, controller.getEnableEraseDriveCount());
    }
}
