/*
 * Parses the bundled JSON configuration of sim-host2 into a new RaidSystem and checks the
 * McpAdapter's logical devices, pools and volumes. The second test runs CcodeSmartStatsParser over
 * the same system and checks that the CcodeAdapter still comes before the McpAdapter among the
 * children. Both tests read the same resource; a missing resource would make the stream null, and
 * readAllBytes would then throw NullPointerException.
 */
package com.ibm.sysmgt.raidmgr.redfishclient.dataproc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSmartStatsParser;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.apache.wink.json4j.JSONException;
import org.junit.jupiter.api.Test;

class JsonConfigParserMcpTest {

    @Test
    void maxCacheProOfTheSampleHostHasItsPoolsAndVolumes() throws IOException, JSONException {
        RaidSystem system = new RaidSystem("sim-host2", "", "");
        try (InputStream in = getClass().getResourceAsStream("/simulator/Storlib/arcconfig-sim-host2.json")) {
            JsonConfigParser.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), system, true);
        }
        // Picks the first child that is an McpAdapter, because the system's children also include
        // a CcodeAdapter.
        McpAdapter mcp = (McpAdapter) Collections.list(system.enumerateChildren()).stream()
                .filter(McpAdapter.class::isInstance).findFirst().get();
        // getAdapterCount reports 1, even though the children include an McpAdapter besides the
        // CcodeAdapter.
        assertEquals(1, system.getAdapterCount());
        assertEquals(5, mcp.getLogicalDevices().size());
        assertEquals(2, mcp.getVirtualPoolsCount());
        McpVirtualVolume volume = mcp.getVirtualVolumes().get(0);
        // The volume's pool IDs come back in the order 2 then 1.
        assertArrayEquals(new long[] { 2, 1 }, volume.getAssociatedVPIDs());
        assertEquals("2048", volume.getAdvancedStatsData().get("VD_ChunkSize"));
        // The parsed volume refers back to the same RaidSystem object that was passed to parse.
        assertSame(system, volume.getRaidSystem());
        // The SSD pool's used space is the volume's part of it.
        McpVirtualPool ssdPool = mcp.getVirtualPools().get(0);
        // 200 × 2097152 = 419430400 sectors used, and 600 × 2097152 = 1258291200 sectors free on
        // the same pool.
        assertEquals(200L * 2097152, ssdPool.getUsedCapacityInSectors());
        assertEquals(600L * 2097152, ssdPool.getFreeCapacityInSectors());
    }

    @Test
    void afterTheSmartDataTheControllerStillPrecedesTheMaxCachePro() throws Exception {
        RaidSystem system = new RaidSystem("sim-host2", "", "");
        try (InputStream in = getClass().getResourceAsStream("/simulator/Storlib/arcconfig-sim-host2.json")) {
            JsonConfigParser.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), system, true);
        }

        // Runs with null for the first and last arguments, on the system already filled by parse.
        CcodeSmartStatsParser.parse(null, system, true, null);   // sorts the system's children

        // The expected order is the children's classes, CcodeAdapter first and McpAdapter second.
        assertEquals(Arrays.asList(CcodeAdapter.class, McpAdapter.class),
                Collections.list(system.enumerateChildren()).stream().map(Object::getClass).collect(Collectors.toList()));
    }
}
