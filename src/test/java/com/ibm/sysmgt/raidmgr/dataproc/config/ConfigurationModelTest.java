/*
 * Builds an adapter model by parsing one JSON controller description into a RaidSystem with
 * JsonConfigParser, then checks the queries that configuration code runs on that model. Every test
 * that needs the model calls parse for a fresh copy, so changes such as one test's status updates
 * never reach another test. Two tests instead build lone HardDrive objects with no adapter or
 * channel, to check chunk, hole and spare rules in isolation.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;

import java.util.Collections;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ConfigurationModelTest {

    /**
     * Closing fields shared by every physical device entry; the text starts with a comma and ends
     * with the device object's closing brace.
     */
    private static final String TEMPERATURE = ", \"CurrentTemperature\": \"32\", \"ThresholdTemperature\": \"55\", \"DriveConfigurationType\": \"Data\", \"SedQualStatus\": \"Not Applicable\"}";

    /** One controller: drives 0-2 form array 0 with logical device 0, drive 3 is ready, drive 4 spares array 0. */
    private static final String CONFIG = "{\"Controllers\": [{\"ID\": 0,"
            + " \"Channels\": [{\"ID\": 0}],"
            + " \"PhysicalDevices\": ["
            + "  {\"Channel\": 0, \"DeviceID\": 0, \"Sectors\": 2048000, \"State\": 137" + TEMPERATURE + ","
            + "  {\"Channel\": 0, \"DeviceID\": 1, \"Sectors\": 2048000, \"State\": 137" + TEMPERATURE + ","
            + "  {\"Channel\": 0, \"DeviceID\": 2, \"Sectors\": 2048000, \"State\": 137" + TEMPERATURE + ","
            + "  {\"Channel\": 0, \"DeviceID\": 3, \"Sectors\": 4096000, \"State\": 129" + TEMPERATURE + ","
            + "  {\"Channel\": 0, \"DeviceID\": 4, \"Sectors\": 2048000, \"State\": 133, \"SpareType\": 2, \"SpareFor\": [0]" + TEMPERATURE + "],"
            + " \"Arrays\": [{\"ID\": 0, \"Members\": [{\"Channel\": 0, \"DeviceID\": 0},"
            + "  {\"Channel\": 0, \"DeviceID\": 1}, {\"Channel\": 0, \"DeviceID\": 2}]}],"
            + " \"LogicalDevices\": [{\"ID\": 0, \"Array\": 0, \"RaidLevel\": 5, \"DataSpace\": 1000, \"ParitySpace\": 500,"
            + "  \"LogicalDriveName\": \"data\"}]}]}";

    /**
     * Each call parses CONFIG into a new RaidSystem and returns its adapter 0.
     */
    private static Adapter parse() throws Exception {
        RaidSystem system = new RaidSystem("host1", "Simulated OS", "Simulated Version");
        JsonConfigParser.parse(CONFIG, system, true);
        return system.getAdapter(0);
    }

    @Test
    void aParsedConfigurationOffersTheDrivesAndLogicalDevicesTheWizardsPick() throws Exception {
        Adapter adapter = parse();

        // State 129 with type filter 0 selects drive 3 only.
        Vector ready = adapter.getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129, new PhysicalDeviceTypeFilter(0)));
        assertEquals(1, ready.size());
        HardDrive readyDrive = (HardDrive) ready.firstElement();
        assertEquals(3, readyDrive.getDeviceID());
        // Three: only the array members 0-2 count as configured, not the ready drive or the spare.
        assertEquals(3, adapter.getConfiguredDriveCount());
        assertEquals(Collections.singletonList(readyDrive), adapter.getReadyDriveCollection());

        SmartArray array = adapter.getArray(0);
        HardDrive member = (HardDrive) adapter.getPhysicalDeviceByDeviceID(0, 1);
        assertSame(array, member.getArray());
        // A member drive used by its array has no hole. The unused ready drive's largest hole is
        // its whole size of 4096000 sectors.
        assertNull(member.getLargestHole());
        assertEquals(4096000L, readyDrive.getLargestHole().getLongSectorCount());

        HardDrive spare = (HardDrive) adapter.getPhysicalDeviceByDeviceID(0, 4);
        assertTrue(spare.isAssignedSpare());
        // SpareType 2 with SpareFor [0] makes drive 4 a spare of array 0 rather than a global
        // spare.
        assertFalse(spare.isGlobalSpare());
        assertTrue(spare.isSpareForObject(array));

        assertSame(adapter.getLogicalDrive(0), adapter.getLogicalDriveByName("data"));
        // Logical device 0 is the only one, so the lowest free ID is 1. Its total space is
        // DataSpace plus ParitySpace: 1000 + 500 = 1500.
        assertEquals(1, adapter.getLowestFreeLogicalDriveID());
        assertEquals(1500, adapter.getLogicalDrive(0).getTotalSpace());
    }

    @Test
    void theSpareAssignedToTheArrayIsAHotSpareOfItsLogicalDevice() throws Exception {
        Adapter adapter = parse();
        LogicalDrive drive = adapter.getLogicalDrive(0);
        drive.setArray(adapter.getArray(0));   // as the tree links it

        // Drive 4 spares array 0, the array just linked to logical device 0, so it is found among
        // that logical device's hot spares.
        assertTrue(drive.getHotSpares().contains(adapter.getPhysicalDeviceByDeviceID(0, 4)));
    }

    @Test
    void theWorstChildStatusRollsUp() throws Exception {
        Adapter adapter = parse();
        ChannelBase channel = adapter.getChannel(0);
        PhysicalDrives drives = adapter.getPhysicalDrivesContainer();
        // All five drives start at status 1, so only the changes below decide the result.
        for (int id = 0; id < 5; id++) {
            adapter.getPhysicalDeviceByDeviceID(0, id).setOverallStatus(1);
        }
        adapter.getPhysicalDeviceByDeviceID(0, 2).setOverallStatus(3);
        // The channel is updated before the container above it. With drive 2 at 3 and the rest at
        // 1, the higher value 3 reaches the container.
        channel.updateOverallStatus(false);
        drives.updateOverallStatus(false);
        assertEquals(3, drives.getOverallStatus());

        // Drive 0 at 4 outranks drive 2 at 3, so the channel takes 4, the highest child value.
        adapter.getPhysicalDeviceByDeviceID(0, 0).setOverallStatus(4);
        channel.updateOverallStatus(false);
        assertEquals(4, channel.getOverallStatus());

        // After all drives return to 1 the channel drops to 1 as well, which shows that the status
        // is recomputed and not only ever raised.
        for (int id = 0; id < 5; id++) {
            adapter.getPhysicalDeviceByDeviceID(0, id).setOverallStatus(1);
        }
        channel.updateOverallStatus(false);
        assertEquals(1, channel.getOverallStatus());
    }

    @Test
    void holesAreTheGapsBetweenTheUsedChunks() {
        // A 10000-sector drive with no adapter or channel. The two numbers given to each Chunk
        // below are its start sector and its sector count.
        HardDrive drive = new HardDrive(null, null, 7, 10000L, 129, "V", "M", "S", "F", false, 0, false, false, "");
        // The data chunk covers sectors 1000-2999 and the spare chunk covers sectors 5000-5999.
        drive.addChunk(new Chunk(null, drive, 1000, 2000, 0, Chunk.CHUNK_TYPE_DATA));
        drive.addChunk(new Chunk(null, drive, 5000, 1000, 0, Chunk.CHUNK_TYPE_SPARE));

        // Only the data chunk counts as a chunk; the spare chunk shows up in getLargestSpare
        // instead.
        assertEquals(1, drive.getChunkCount());
        Vector holes = new Vector(Collections.list(drive.enumerateHoles()));
        // Three holes: 0-999 (1000 sectors), 3000-4999 (2000 sectors) and 6000-9999 (4000
        // sectors), the last being the largest.
        assertEquals(3, holes.size());
        assertEquals(0L, ((Chunk) holes.get(0)).getLongStartSector());
        assertEquals(2000L, ((Chunk) holes.get(1)).getLongSectorCount());
        assertEquals(6000L, drive.getLargestHole().getLongStartSector());
        assertEquals(4000L, drive.getLargestHole().getLongSectorCount());
        assertEquals(1000L, drive.getLargestSpare().getLongSectorCount());
    }

    @Test
    void aHotSpareServesItsOwnInterfaceAndMixedSasSata() {
        // A lone drive in state 133 with no spare assignment counts as a global spare, and its
        // largest spare is its whole size.
        HardDrive sata = new HardDrive(null, null, 1, 2048000L, 133, "V", "M", "S", "F", false, 0, false, false, "");
        sata.setInterfaceType(2);

        // Interface types are compared as codes: 2, the drive's own type, and 6 are accepted,
        // while 5 is not.
        assertTrue(sata.validHSPInterfaceType(2));
        assertTrue(sata.validHSPInterfaceType(6));
        assertFalse(sata.validHSPInterfaceType(5));
        assertTrue(sata.isGlobalSpare());
        assertEquals(2048000L, sata.getLargestSpare().getLongSectorCount());
    }

    @Test
    void stripesPerMajorCycleFollowTheRaidLevel() throws Exception {
        Adapter adapter = parse();

        // 4 drives at RAID 5 give 3 data stripes and 1 parity stripe per major cycle; level 110
        // gives 2 of each.
        assertEquals(3, adapter.getMinorDataStripesPerMajorCycle(4, 5));
        assertEquals(1, adapter.getMinorParityStripesPerMajorCycle(4, 5));
        assertEquals(2, adapter.getMinorDataStripesPerMajorCycle(4, 110));
        assertEquals(2, adapter.getMinorParityStripesPerMajorCycle(4, 110));
        // With 5 drives, level 52 gives one spare stripe per cycle and RAID 5 gives none.
        assertEquals(1, adapter.getMinorSpareStripesPerMajorCycle(5, 52));
        assertEquals(0, adapter.getMinorSpareStripesPerMajorCycle(5, 5));
    }

    @Test
    void theContainersOfAnAdapterSortArraysFirstAndPhysicalDrivesLast() throws Exception {
        Adapter adapter = parse();
        // The order is checked only after sortChildren, so the order in which the parser added the
        // children does not matter.
        adapter.sortChildren();

        assertTrue(adapter.getChildAt(0) instanceof Arrays);
        assertTrue(adapter.getChildAt(1) instanceof LogicalDrives);
        assertTrue(adapter.getChildAt(2) instanceof HotSpareDrives);
        assertTrue(adapter.getChildAt(3) instanceof PhysicalDrives);
    }
}
