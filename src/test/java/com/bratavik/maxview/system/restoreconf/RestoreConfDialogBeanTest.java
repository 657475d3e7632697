/*
 * Checks the older restore-configuration dialog. An uploaded file is forwarded to the host's agent
 * as one request holding the system name, file name and file text. Closing the dialog removes only
 * its own bean from the context's bean map.
 */
package com.bratavik.maxview.system.restoreconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.bratavik.maxview.controller.ControllerTestContext;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.primefaces.model.file.NIOUploadedFile;

/**
 * Restoring a saved configuration on a host (the older dialog): the uploaded file goes to the
 * system's agent with the chosen options.
 */
class RestoreConfDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theUploadedFileIsRestoredOnTheSystem(@TempDir Path dir) throws Exception {
        context = new ControllerTestContext();
        context.selectHost();
        RestoreConfDialogBean bean = new RestoreConfDialogBean();
        // Opening the dialog from the "systemRestoreConf" link binds it to the selected host; this
        // has to come before the upload is handled.
        bean.currentOpt(context.click("systemRestoreConf"));
        // Written into JUnit's temporary folder, so the upload reads a real file whose text is
        // "saved".
        Path file = Files.writeString(dir.resolve("ControllerConf.xml"), "saved");
        bean.setConfFile(new NIOUploadedFile(file, "ControllerConf.xml", "text/xml"));
        bean.setForceOption("1");

        bean.fileUploadListener(null);

        assertEquals(List.of("RestoreConfiguration " + context.system.getDisplayName() + " ControllerConf.xml saved"), context.requests);
    }

    @Test
    void closingTheDialogDiscardsItsOwnBeanOnly() throws Exception {
        context = new ControllerTestContext();
        RestoreConfDialogBean bean = new RestoreConfDialogBean();
        context.beans.put("systemRestoreConfDialogBean", bean);
        // A different dialog's bean that must survive the close.
        Object clearConf = new Object();
        context.beans.put("clearConfDialogBean", clearConf);

        bean.onClose();

        assertNull(context.beans.get("systemRestoreConfDialogBean"));
        assertSame(clearConf, context.beans.get("clearConfDialogBean"));
    }
}
