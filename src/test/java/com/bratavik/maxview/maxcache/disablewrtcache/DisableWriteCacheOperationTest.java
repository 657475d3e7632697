/*
 * Tests turning off the write cache of maxCache device 2. With no mount point the operation sends
 * one call setting the device's preferred write cache; with a mount point it is refused with the
 * mountedVDDel message and no call. setUp builds the controller and drive, registers a dialog
 * template, selects the drive and runs init with the disablemaxcache click, so each test only sets
 * the mount point and calls operation().
 */
package com.bratavik.maxview.maxcache.disablewrtcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.virtualpool.McpTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DisableWriteCacheOperationTest {

    private final McpTestContext context = new McpTestContext();
    private final DisableWriteCacheOperation operation = new DisableWriteCacheOperation();
    private CcodeLogicalDrive cache;

    @BeforeEach
    void setUp() {
        CcodeAdapter controller = new CcodeAdapter(context.system, 1280, 0, 0, "1.0", "2.0", "3.0", 1, false, false, null, null,
                null, null, "Vendor", "Model", 4096, 4096, 1, 100, 0, 0, "9.9", "SN1");
        context.system.add(controller);
        controller.setParent(context.system);
        // The drive is only selected in the tree, not added to the controller's container.
        cache = new CcodeLogicalDrive(controller, 2, 0, 1, 1000, 1000, "", false, 0, 0, false, new BitSet(),
                new int[0], 0, new BitSet());
        context.beans.put("dialogTemplateBean", new DialogTemplateBean());
        context.select("vdisks", cache, "maxCache 2");
        // init runs once here, so both tests share the same prepared operation state.
        operation.init(context.click("disablemaxcache"));
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void okSetsThePreferredWriteCacheOfTheCacheDevice() {
        // The value "none" counts as unmounted and lets the call through.
        cache.setUnixMountPoint("none");

        operation.operation();

        // The call names controller 0, drive 2 and the value 1.
        assertEquals(List.of("setMaxCacheWriteCachePreferredSettings 0 2 1"), context.calls);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }

    @Test
    void aMountedDeviceIsRefused() {
        // A real mount path blocks the change.
        cache.setUnixMountPoint("/data");

        operation.operation();

        // The refusal comes before any call reaches the processor, and the status message is the
        // mount notice.
        assertTrue(context.calls.isEmpty());
        assertEquals(MaxviewUtil.getMsgNls().getString("mountedVDDel"), context.statusMessages.get(0));
    }
}
