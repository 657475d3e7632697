package com.bratavik.maxview.controller.disablemaxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.virtualpool.McpTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DisableMaxCacheBeanTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void okDisablesMaxCacheOnTheSelectedController() {
        CcodeAdapter controller = new CcodeAdapter(context.system, 1280, 3, 0, "1.0", "2.0", "3.0", 1, false, false, null, null,
                null, null, "Vendor", "Model", 4096, 4096, 1, 100, 0, 0, "9.9", "SN1");
        context.system.add(controller);
        controller.setParent(context.system);
        context.beans.put("dialogBean", new DialogBean());
        context.select("Controller", controller, "Controller 3");
        DisableMaxCacheBean bean = new DisableMaxCacheBean();
        bean.currentOpt(context.click("disableMaxCache"));

        bean.disableMaxCache(null);

        assertEquals(List.of("disableMaxCache " + controller.getID()), context.calls);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }
}
