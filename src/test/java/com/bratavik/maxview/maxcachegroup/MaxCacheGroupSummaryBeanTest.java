/*
 * Checks the maxCache pool summary. A pool node holding one cache array node, which holds its
 * logical device node, gives one array row and one logical device row. The test builds this tree
 * by hand under the controller node that ControllerTestContext selects, then selects the pool, and
 * the summary bean reads its tables from that selection.
 */
package com.bratavik.maxview.maxcachegroup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

class MaxCacheGroupSummaryBeanTest {

    /**
     * Set inside the test, and closed after it.
     */
    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void thePoolListsItsCacheArrayAndTheArraysLogicalDevice() throws Exception {
        context = new ControllerTestContext();
        // the pool node as the tree builds it: under the controller, holding the cache arrays
        TreeNode pool = new DefaultTreeNode("MaxCachePool", new Node(null, "maxCache", "", null, "0_MaxCachePool"),
                context.selectController());
        CcodeArray array = (CcodeArray) context.controller.getArray(1);
        // Marked Cache, so the summary shows this type.
        array.setArrayType("Cache");
        TreeNode arrayNode = new DefaultTreeNode("Array", new Node(array, array.getArrayName(), "", null, "0_A1"), pool);
        // The first logical drive in the array's collection becomes the cached device.
        CcodeLogicalDrive cache = (CcodeLogicalDrive) array.getLogicalDriveCollection(null).get(0);
        new DefaultTreeNode("vdisks", new Node(cache, "Cache LD", "", null, "0_L1"), arrayNode);
        // The summary reads the selected pool when its tables are asked for.
        context.select(pool);
        MaxCacheGroupSummaryBean summary = new MaxCacheGroupSummaryBean();

        List<ResourceNode> arrays = summary.getArrayTable();
        List<ResourceNode> logicalDevices = summary.getMaxcacheLogicalDevicesTable();

        assertEquals(1, arrays.size());
        assertEquals("Cache", arrays.get(0).getType());
        // Counts come back as strings; one logical device node sits under the array.
        assertEquals("1", arrays.get(0).getLogicalDriveCount());
        // The drive count matches the array's hard-drive count.
        assertEquals(String.valueOf(array.getHardDriveCount()), arrays.get(0).getPhysicalDriveCount());
        assertEquals(1, logicalDevices.size());
        // The logical device row names the array it belongs to.
        assertEquals(array.getArrayName(), logicalDevices.get(0).getArrayName());
    }
}
