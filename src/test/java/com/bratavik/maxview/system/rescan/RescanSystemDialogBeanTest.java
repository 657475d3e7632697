/*
 * Checks that a system rescan on a selected host sends one rescan request for each controller the
 * user ticked. The operation is initialised from a click on the "rescanSystem" link, every listed
 * controller is selected, and the run must record exactly one request naming the context's
 * controller.
 */
package com.bratavik.maxview.system.rescan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.controller.rescan.RescanOperation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RescanSystemDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void rescanOfAHostRescansEachChosenController() throws Exception {
        context = new ControllerTestContext();
        context.selectHost();
        RescanSystemDialogBean bean = new RescanSystemDialogBean();
        context.beans.put("rescanSystemDialogBean", bean);
        RescanOperation operation = new RescanOperation();
        // init reads the clicked link and fills the dialog bean registered above with the host's
        // controllers.
        operation.init(context.click("rescanSystem"));
        bean.getControllerList().forEach(controller -> controller.setSelected(true));

        operation.operation();

        // The request list is passed as the failure message so a mismatch shows every request
        // sent.
        assertEquals(1, context.requests.stream().filter(r -> r.startsWith("RescanController "
                + context.controller.getDisplayName())).count(), context.requests.toString());
    }
}
