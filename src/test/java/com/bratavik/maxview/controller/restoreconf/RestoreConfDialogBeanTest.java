/*
 * Tests the older restore-configuration dialog bean on a selected controller. An upload written to
 * a JUnit temporary directory is set on the bean and passed on by fileUploadListener. Opening the
 * dialog for the sample controller, which has logical devices, disables restore and shows an
 * error.
 */
package com.bratavik.maxview.controller.restoreconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.primefaces.model.file.NIOUploadedFile;

/**
 * Restoring a saved configuration on a controller (the older dialog of the controllers without
 * feature 203).
 */
class RestoreConfDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theUploadedFileGoesToTheControllerUnderItsName(@TempDir Path dir) throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        RestoreConfDialogBean bean = new RestoreConfDialogBean();
        bean.currentOpt(context.click("restoreConfCtrl"));
        // JUnit removes the temporary directory after the test; the file's name and content both
        // appear in the expected request.
        Path file = Files.writeString(dir.resolve("Saved.xml"), "saved");
        bean.setConfFile(new NIOUploadedFile(file, "Saved.xml", "text/xml"));

        // The listener is called directly, so the request is recorded even though opening the
        // dialog for this same sample controller disables restore, as the next test shows.
        bean.fileUploadListener(null);

        // The request carries the controller's display name, the upload's file name Saved.xml and
        // its content saved.
        assertEquals(List.of("RestoreConfiguration " + context.controller.getDisplayName() + " Saved.xml saved"), context.requests);
    }

    @Test
    void aControllerWithLogicalDevicesIsNotRestored() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        RestoreConfDialogBean bean = new RestoreConfDialogBean();

        bean.currentOpt(context.click("restoreConfCtrl"));

        // currentOpt alone sets both flags; no upload is attempted in this test.
        assertTrue(bean.isDisableRestore());
        assertTrue(bean.isErrorMessage());
    }
}
