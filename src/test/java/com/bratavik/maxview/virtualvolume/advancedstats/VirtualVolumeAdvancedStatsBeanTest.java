/*
 * Checks the advanced statistics of a virtual volume. The statistics table is set on the context's
 * volume, and the selected tree node gets a VirtualVolumeHelper for it. The bean then turns the
 * entries into named properties. Selecting a pass-through device afterwards hides the statistics.
 */
package com.bratavik.maxview.virtualvolume.advancedstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.virtualpool.McpTestContext;
import com.bratavik.maxview.virtualvolume.VirtualVolumeHelper;

import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VirtualVolumeAdvancedStatsBeanTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void statisticsShowTheVolumeCountersAndChunkSize() {
        Hashtable<String, String> stats = new Hashtable<>();
        stats.put("ReadIO_Count", "42");
        stats.put("VD_ChunkSize", "2048");
        context.volume.setAdvancedStatsData(stats);
        Node node = (Node) context.select("Virtualvolume", context.volume, "VirtualVolume1").getData();
        node.setHelper(new VirtualVolumeHelper(context.volume));
        VirtualVolumeAdvancedStatsBean bean = new VirtualVolumeAdvancedStatsBean();

        // Property names are looked up in the message bundle, so the check does not depend on the
        // display text.
        String readCount = MaxviewUtil.getMsgNls().getString("readIOCount");
        String chunkSize = MaxviewUtil.getMsgNls().getString("virtualVolumeChunkSize");
        for (Property property : bean.getAdvancedStatsData()) {
            if (property.getName().equals(readCount)) {
                assertEquals("42", property.getValue());
            } else if (property.getName().equals(chunkSize)) {
                // The raw VD_ChunkSize of 2048 comes out as 1MB, so the bean converts the chunk
                // size instead of copying it as it does the read count 42.
                assertEquals("1MB", property.getValue());
            }
        }
        // a pass-through logical device has no statistics
        context.select("Virtualvolume", context.passThrough, "HDD2");
        // The same bean answers for the new selection, so it reads the selected node each time it
        // is asked.
        assertFalse(bean.isRenderAdvancedStats());
    }
}
