/*
 * Checks the maxCache Pro summary counts against the adapter of a shared test context. The
 * "maxCachePro" node is selected, given a helper built on the same adapter, and a new summary bean
 * then reports volume, pool and logical-device totals. The context is closed after each test.
 */
package com.bratavik.maxview.maxcachepro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.virtualpool.McpTestContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaxCacheProSummaryBeanTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void passThroughDevicesCountAsVolumes() {
        Node node = (Node) context.select("maxCachePro", context.adapter, "maxCache Pro").getData();
        node.setHelper(new MaxCacheProHelper(context.adapter));
        MaxCacheProSummaryBean summary = new MaxCacheProSummaryBean();

        // one virtual volume and the one logical device that no pool contains
        assertEquals(2, summary.getNumberOfVirtualVolumes());
        assertEquals(2, summary.getNumberOfVirtualPools());
        assertEquals(3, summary.getNumberOfLogicalDevices());
        // The first volume state-count entry is compared as the string "2", the same figure as the
        // volume total above.
        assertEquals("2", summary.getVirtualVolumeStateCountsProp().get(0).getValue());
    }
}
