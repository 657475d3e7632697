/*
 * Checks that the maxCache verify dialog, set to a coherency check, sends one checkCoherency call
 * for the selected cache device and reports success. The test builds a controller and logical
 * drive 2 in an McpTestContext, registers the template and the verify bean under the names the
 * operation looks up, and selects the drive. It then runs init with the click and sets the
 * operation type before operation().
 */
package com.bratavik.maxview.maxcache.verifymaxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.virtualpool.McpTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VerifyMaxCacheDialogOperationTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void aCoherencyCheckOnceIsSentForTheCacheDevice() {
        CcodeAdapter controller = new CcodeAdapter(context.system, 1280, 0, 0, "1.0", "2.0", "3.0", 1, false, false, null,
                null, null, null, "Vendor", "Model", 4096, 4096, 1, 100, 0, 0, "9.9", "SN1");
        context.system.add(controller);
        controller.setParent(context.system);
        CcodeLogicalDrive cache = new CcodeLogicalDrive(controller, 2, 0, 1, 1000, 1000, "", false, 0, 0, false,
                new BitSet(), new int[0], 0, new BitSet());
        // Adds the drive to the controller's container so it is part of the configuration.
        controller.getLogicalDrivesContainer().add(cache);
        context.beans.put("dialogTemplateBean", new DialogTemplateBean());
        VerifyMaxCacheDialogBean bean = new VerifyMaxCacheDialogBean();
        // Registered so the operation reads the type set on this instance.
        context.beans.put("verifyMaxCacheDialogBean", bean);
        context.select("vdisks", cache, "maxCache 2");
        VerifyMaxCacheDialogOperation operation = new VerifyMaxCacheDialogOperation();
        operation.init(context.click("verifymaxcache"));
        // The type is set after init and before the operation runs, in the order the dialog page
        // would use.
        bean.setOpType("Coherency check");

        operation.operation();

        // The call carries only the value 0, not the drive id 2.
        assertEquals(List.of("checkCoherency 0"), context.calls);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }
}
