/*
 * Checks that confirming clear configuration on the selected controller sends one
 * ClearConfiguration request without parameters and reports success in the status dialog. The
 * operation is initialised from a click on the clrConfCtrl link.
 */
package com.bratavik.maxview.controller.clearconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClearCtrlConfigOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void okClearsTheConfigurationOfTheSelectedController() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        ClearCtrlConfigOperation operation = new ClearCtrlConfigOperation();
        operation.init(context.click("clrConfCtrl"));

        operation.operation();

        // Comparing the whole list proves that only this one request was sent.
        assertEquals(List.of("ClearConfiguration " + context.controller.getDisplayName() + " {}"), context.requests);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }
}
