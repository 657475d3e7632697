/*
 * Runs the delete-system operation from the home ribbon against a host that the test context
 * manages and selects. It then checks that Launch lists no managed system and that the first
 * status message reports success.
 */
package com.bratavik.maxview.enterprise.deletesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeleteSystemDialogOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void removeOnAHostNoLongerManagesIt() throws Exception {
        // catalina.base is set only when it is absent, so a value the environment already gives is
        // kept; the test context is created only after this.
        if (System.getProperty("catalina.base") == null) {
            System.setProperty("catalina.base", Files.createTempDirectory("run").resolve("tomcat").toString());
        }
        context = new ControllerTestContext();
        context.manageHost();
        context.selectHost();
        // The operation's dialog bean is put into the context's bean map before init, so it is
        // already there when the ribbon click is handed over.
        context.beans.put("deleteSystemDialogBean", new DeleteSystemDialogBean());
        DeleteSystemDialogOperation operation = new DeleteSystemDialogOperation();
        operation.init(context.click("homeDeleteRibbon"));

        operation.operation();

        // The managed-system count must fall to zero after the single delete.
        assertEquals(0, Launch.getLaunch().getManagedSystems().size());
        // The status list is passed as the failure message, so a failing run shows what was
        // reported instead.
        assertTrue(context.statusMessages.get(0).contains("successful"), context.statusMessages.toString());
    }
}
