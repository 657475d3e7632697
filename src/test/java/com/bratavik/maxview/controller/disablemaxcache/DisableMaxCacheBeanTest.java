/*
 * Tests disabling maxCache on a controller in two harnesses, and the ribbon rule for when the link
 * is offered. The first test uses McpTestContext with a hand-built adapter and checks the recorded
 * call. The second uses DeviceTestSupport and checks the agent request sent for its sample
 * adapter. The third changes maxCache, the selected node and the access level in turn, and checks
 * the ribbon's disabled flag after each change. DeviceTestSupport.clear is static, so tearDown
 * calls it after every test.
 */
package com.bratavik.maxview.controller.disablemaxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.controller.CtrlRibbonBean;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.virtualpool.McpTestContext;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DisableMaxCacheBeanTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own context.
     */
    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
        DeviceTestSupport.clear();
    }

    @Test
    void okDisablesMaxCacheOnTheSelectedController() {
        CcodeAdapter controller = new CcodeAdapter(context.system, 1280, 3, 0, "1.0", "2.0", "3.0", 1, false, false, null, null,
                null, null, "Vendor", "Model", 4096, 4096, 1, 100, 0, 0, "9.9", "SN1");
        context.system.add(controller);
        controller.setParent(context.system);
        // The dialog bean is registered before the controller is selected and the link is clicked.
        context.beans.put("dialogBean", new DialogBean());
        context.select("Controller", controller, "Controller 3");
        DisableMaxCacheBean bean = new DisableMaxCacheBean();
        bean.currentOpt(context.click("disableMaxCache"));

        bean.disableMaxCache(null);

        // The call log must contain only the disable call for this controller's ID.
        assertEquals(List.of("disableMaxCache " + controller.getID()), context.calls);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }

    @Test
    void okAsksTheAgentOfTheControllerForThePreferredWriteCacheOfItsMaxCaches() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        DisableMaxCacheBean bean = devices.bean("disableMaxCacheBean");
        bean.currentOpt(devices.link("disableMaxCache"));

        bean.disableMaxCache(null);

        // The request targets Controllers/0 and sets setPreferredMaxCacheWriteCache to 1; the
        // one-element list means no other request may be sent.
        assertEquals(List.of("SetProperties Controllers/0 {setPreferredMaxCacheWriteCache=1}"), devices.requests);
        assertTrue(devices.status().getStatusMessage().endsWith("operation successful"));
    }

    @Test
    void theControllerRibbonOffersDisableMaxCacheToAnAdministratorOfAControllerWithAMaxCache() throws Exception {
        ControllerTestContext controller = new ControllerTestContext();
        CtrlRibbonBean ribbon = new CtrlRibbonBean();
        // The test calls assignDisabledReason again after each change, so each check sees the
        // state as of that call.
        ribbon.assignDisabledReason(controller.selectController());
        assertTrue(ribbon.isDisableDisableMaxCacheLink());   // no maxCache

        ((CcodeLogicalDrive) controller.controller.getLogicalDrive(1)).setMaxCache(true);
        ribbon.assignDisabledReason(controller.selectController());
        assertFalse(ribbon.isDisableDisableMaxCacheLink());

        // Selecting a logical drive instead of the controller disables the link again, even though
        // the maxCache is still set.
        ribbon.assignDisabledReason(controller.select("vdisks", controller.controller.getLogicalDrive(1), null, null));
        assertTrue(ribbon.isDisableDisableMaxCacheLink());   // not a controller
        // Access level 3 stands for a non-administrator here, which disables the link even on the
        // controller node.
        controller.dataProc.setAccesLevel(3);
        ribbon.assignDisabledReason(controller.selectController());
        assertTrue(ribbon.isDisableDisableMaxCacheLink());   // not an administrator
        // This local context is not the one tearDown sees, so the test closes it itself.
        controller.close();
    }
}
