/*
 * Tests that the delete-logical-devices operation, opened from the deleteVD link on a selected
 * controller, sends one delete request for each row chosen in the dialog table and reports
 * success. The test registers the dialog bean, initialises the operation, picks the first of the
 * bean's rows, runs the operation, and checks the recorded requests and status messages.
 */
package com.bratavik.maxview.controller.deletelogicaldevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.helper.SparedDisks;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Deleting logical devices of a controller: each one chosen in the table is deleted.
 */
class DeleteLogicalDevicesOperationTest {

    /**
     * Assigned inside the test rather than in a setup method, so tearDown can close it only after
     * the test has set it.
     */
    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theChosenLogicalDevicesAreDeleted() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        DeleteLogicalDevicesDialogBean bean = new DeleteLogicalDevicesDialogBean();
        // The bean is registered under this name before init, and after init its row list is
        // expected to be non-empty.
        context.beans.put("deleteLogicalDevicesDialogBean", bean);
        DeleteLogicalDevicesOperation operation = new DeleteLogicalDevicesOperation();
        operation.init(context.click("deleteVD"));
        List<SparedDisks> rows = bean.getLdiskSet();
        assertFalse(rows.isEmpty());
        SparedDisks chosen = rows.get(0);
        // Only one row is chosen, so exactly one request is expected below.
        bean.setSelectedDisks(new SparedDisks[] { chosen });

        operation.operation();

        // The request log must hold only the delete of the chosen device, named by its display
        // name; any extra request fails the comparison.
        assertEquals(List.of("DeleteLogicalDevice " + chosen.getRaidObject().getDisplayName()), context.requests);
        assertTrue(context.statusMessages.get(0).contains("successful"), context.statusMessages.toString());
    }
}
