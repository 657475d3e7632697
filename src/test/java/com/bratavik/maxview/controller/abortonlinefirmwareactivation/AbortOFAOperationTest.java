/*
 * Checks the abort of a pending online firmware activation end to end. The test enables the OFA
 * feature with time remaining and confirms the controller helper offers the abort. It then
 * initialises AbortOFAOperation from a click on its link and runs it. The recorder must get
 * exactly one UpdateFirmware request with the abort parameters, and the status dialog must show
 * the abort success text.
 */
package com.bratavik.maxview.controller.abortonlinefirmwareactivation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.fwupdate.AttributesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Aborting the online firmware activation of a controller: a flash request without an image,
 * with the abort command (3).
 */
class AbortOFAOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void abortIsSentAsAFlashWithoutImage() throws Exception {
        context = new ControllerTestContext();
        // Registers the wizard and attributes beans so bindings to them resolve while the
        // operation runs.
        context.beans.put("wizardBean", new WizardBean());
        context.beans.put("attributesBean", new AttributesBean());
        // The controller properties offer the abort (link abortOFAId) while an activation waits.
        context.controller.getFeatures().setFeatOFASupport(1);
        context.controller.setOnlineFirmwareActivationDelayTimeRemaining(60);
        assertTrue(((ControllerHelper) ((Node) context.selectController().getData()).getHelper()).isRenderOFAAbortOption());
        AbortOFAOperation operation = new AbortOFAOperation();
        operation.init(context.click("abortOFAId"));

        operation.operation();

        // The request list is the failure message, so a mismatch shows what was sent.
        assertEquals(1, context.requests.size(), context.requests.toString());
        String request = context.requests.get(0);
        // The prefix pins the request kind, the target controller and that no path text comes
        // before the sorted parameters.
        assertTrue(request.startsWith("UpdateFirmware " + context.controller.getDisplayName() + "  {"), request);
        assertTrue(request.contains("ofaCommand=3") && request.contains("Toggle=true"), request);
        assertEquals(MaxviewUtil.getMsgNls().getString("OFAAbortSuccessText"), context.statusMessages.get(0));
    }
}
