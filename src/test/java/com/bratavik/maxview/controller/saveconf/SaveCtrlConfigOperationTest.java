/*
 * Drives the save-configuration operation through the shared ControllerTestContext. Calling init
 * with the ribbon click sends one GetLogs request to the simulated agent. The returned text is
 * stored as a download on the dialog template bean held in the context's bean map.
 */
package com.bratavik.maxview.controller.saveconf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogTemplateBean;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.StreamedContent;

/**
 * Saving the configuration of a controller: the agent's saved configuration is offered as
 * ControllerConf.xml when the dialog opens.
 */
class SaveCtrlConfigOperationTest {

    /**
     * Set by the test itself; tearDown closes it after the test.
     */
    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theAgentsConfigurationIsOfferedForDownload() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        SaveCtrlConfigOperation operation = new SaveCtrlConfigOperation();

        operation.init(context.click("saveConfCtrl"));

        // Only init has run, with no operation() call, and List equality also rules out any
        // further request.
        assertEquals(List.of("GetLogs SaveConfiguration"), context.requests);
        // The download is read from the shared dialogTemplateBean in the context, not from the
        // operation object.
        StreamedContent file = ((DialogTemplateBean) context.beans.get("dialogTemplateBean")).getConfFile();
        assertEquals("ControllerConf.xml", file.getName());
        assertEquals("log SaveConfiguration", new String(file.getStream().get().readAllBytes(), StandardCharsets.UTF_8));
    }
}
