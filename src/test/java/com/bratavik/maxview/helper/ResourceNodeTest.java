/*
 * Sets an array's block size, usable size and unused space on the test controller. It then checks
 * the total, logical-device and free sizes that a ResourceNode over that array displays.
 */
package com.bratavik.maxview.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ResourceNodeTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void anArraysSizesAreBlocksTimesBlockSizeInMegabytes() throws Exception {
        context = new ControllerTestContext();
        CcodeArray array = (CcodeArray) context.controller.getArray(1);
        // All three values are set as strings of block counts, with 512 bytes per block.
        array.setBlockSize("512");
        // 3000000 blocks of 512 bytes are 1464 MB, 1000000 are 488 MB
        array.setTotalUsableSize("3000000");
        array.setUnUsedSpace("1000000");
        ResourceNode resource = new ResourceNode(new Node(array, array.getArrayName(), "", null, "0_A1"), null);

        // 3000000 × 512 = 1536000000 bytes, divided by 1048576 gives 1464.8, so the expected 1464
        // shows the fraction is dropped, not rounded up.
        assertEquals(new RaidObjectSize(1464L).getDisplayStringWithUnit(), resource.getTotalSpace());
        // The logical-device size is expected to equal the total usable size here.
        assertEquals(new RaidObjectSize(1464L).getDisplayStringWithUnit(), resource.getLdSize());
        // 1000000 × 512 = 512000000 bytes is 488.3 MB, shown as 488.
        assertEquals(new RaidObjectSize(488L).getDisplayStringWithUnit(), resource.getFreeSpace());
    }
}
