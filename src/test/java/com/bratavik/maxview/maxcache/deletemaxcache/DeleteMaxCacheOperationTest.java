/*
 * Tests deleting a maxCache device through the dialog template, with an McpTestContext that
 * records processor calls and status messages. setUp builds a controller into the context's
 * system, adds logical drive 2 marked as the cache, registers the template and selects the drive.
 * Clicking deletemaxcache then prepares the delete, or shows a one-button notice when another
 * logical drive has its preferred write-cache setting at 2.
 */
package com.bratavik.maxview.maxcache.deletemaxcache;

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

class DeleteMaxCacheOperationTest {

    private final McpTestContext context = new McpTestContext();
    /**
     * The test works this template directly; it is also registered as dialogTemplateBean so the
     * operation finds the same instance.
     */
    private final DialogTemplateBean template = new DialogTemplateBean();
    private CcodeAdapter controller;
    private CcodeLogicalDrive cache;

    @BeforeEach
    void setUp() {
        controller = new CcodeAdapter(context.system, 1280, 0, 0, "1.0", "2.0", "3.0", 1, false, false, null, null,
                null, null, "Vendor", "Model", 4096, 4096, 1, 100, 0, 0, "9.9", "SN1");
        context.system.add(controller);
        controller.setParent(context.system);
        cache = logicalDrive(2);
        cache.setMaxCache(true);
        context.beans.put("dialogTemplateBean", template);
        // Selects the cache device as a vdisks node, the node the click acts on.
        context.select("vdisks", cache, "maxCache 2");
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    /**
     * Creates a logical drive with the given id and adds it to the controller's container, so
     * scans over the controller's drives see it.
     */
    private CcodeLogicalDrive logicalDrive(int id) {
        CcodeLogicalDrive drive = new CcodeLogicalDrive(controller, id, 0, 1, 1000, 1000, "", false, 0, 0, false,
                new BitSet(), new int[0], 0, new BitSet());
        controller.getLogicalDrivesContainer().add(drive);
        return drive;
    }

    @Test
    void deleteRemovesTheSelectedCacheDevice() {
        // The click runs the delete's setup, which fills the template.
        template.currentOpt(context.click("deletemaxcache"));

        // onOperation is the template's OK; it issues the delete.
        template.onOperation();

        // The call names controller 0 and drive 2.
        assertEquals(List.of("deleteLogDrv 0 2"), context.calls);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }

    @Test
    void aDataDeviceWithWriteCacheOnGetsANoticeOnly() {
        // A second drive, 3, with preferred write-cache setting 2, turns the delete into a notice.
        logicalDrive(3).setMaxCacheWriteCachePreferredSetting(2);

        template.currentOpt(context.click("deletemaxcache"));

        // Only one button is offered, so the delete can't be confirmed.
        assertTrue(template.isOneBtn());
        assertEquals(MaxviewUtil.getMsgNls().getString("deletemaxcacheErrormsg"), template.getBodyMessage());
    }
}
