/*
 * Tests the rescan operation on a controller. Running it must send one RescanController request
 * and report success. Initialising it for a controller with remote key management support must add
 * a second choice to the dialog template bean, which the test reads back from the context's beans.
 */
package com.bratavik.maxview.controller.rescan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RescanOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void rescanOfAControllerIsSentToItsAgent() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        RescanOperation operation = new RescanOperation();
        operation.init(context.click("rescanSystem"));

        operation.operation();

        assertEquals(1, context.requests.size());
        // startsWith allows further arguments after the controller's display name.
        assertTrue(context.requests.get(0).startsWith("RescanController " + context.controller.getDisplayName()),
                context.requests.get(0));
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }

    @Test
    void aControllerWithRemoteKeyManagementIsOfferedTheKeyRescan() throws Exception {
        context = new ControllerTestContext();
        // Feature value 1 turns on remote key management support for this controller before it is
        // selected.
        context.controller.getFeatures().setFeatMaxCryptoRemoteKeyManagementSupport(1);
        context.selectController();

        // Only init runs here; the second choice must already be set on the dialog without the
        // operation being run.
        new RescanOperation().init(context.click("rescanSystem"));

        DialogTemplateBean dialog = (DialogTemplateBean) context.beans.get("dialogTemplateBean");
        assertTrue(dialog.isMoreOperation());
        // The second operation's label must be the localised maxCryptoRescanKeys text.
        assertEquals(MaxviewUtil.getMsgNls().getString("maxCryptoRescanKeys"), dialog.getOperationTwo());
    }
}
