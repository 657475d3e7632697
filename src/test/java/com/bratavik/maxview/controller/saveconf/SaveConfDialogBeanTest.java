/*
 * Checks that the saved-configuration download can be read more than once. The test selects the
 * sample controller, opens the dialog bean from its ribbon click, and reads the stream twice.
 */
package com.bratavik.maxview.controller.saveconf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.controller.ControllerTestContext;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.StreamedContent;

class SaveConfDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void aSecondDownloadHoldsTheWholeConfigurationToo() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        SaveConfDialogBean bean = new SaveConfDialogBean();
        bean.currentOpt(context.click("saveConfCtrl"));
        StreamedContent file = bean.getConfFile();

        // Each call to getStream must supply a new stream over the whole text, so the second read
        // below gets the full content again rather than an empty string.
        assertEquals("log SaveConfiguration", new String(file.getStream().get().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("log SaveConfiguration", new String(file.getStream().get().readAllBytes(), StandardCharsets.UTF_8));
    }
}
