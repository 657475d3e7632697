/*
 * Opens the security settings dialog for a controller with only SPDM on. It checks that the SPDM
 * page is shown with the sample's free slots and a disabled OK button. It then uploads an
 * in-memory certificate for slot 2 and runs the operation. The upload enables OK, and the
 * ImportSPDMCertificate request carries the slot and the file's text. The certificate helper
 * builds an UploadedFile over a fixed byte array, so the test needs no multipart request.
 */
package com.bratavik.maxview.controller.spdm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogOperation;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerSEDEncryptionDialogBean;
import com.bratavik.maxview.dialog.DialogTemplateBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.component.fileupload.FileUpload;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.file.UploadedFile;

/**
 * SPDM certificate management (security settings of a controller whose only security feature is
 * SPDM): the uploaded certificate goes into the chosen slot.
 */
class SetPropertiesControllerSPDMDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void uploadedCertificateIsImportedIntoTheChosenSlot() throws Exception {
        context = new ControllerTestContext();
        context.controller.getFeatures().setFeatControllerSPDMGetControllerInfoSupported(1);
        context.controller.getFeatures().setFeatEncryptionSupport(0);
        context.controller.getFeatures().setFeatSEDEncryptionSupport(0);
        context.selectController();
        SetPropertiesControllerSPDMDialogBean bean = new SetPropertiesControllerSPDMDialogBean();
        // All three dialog beans are registered as in the encryption tests; the SPDM bean is kept
        // to drive the upload.
        context.beans.put("setPropertiesControllerEncryptionDialogBean", new SetPropertiesControllerEncryptionDialogBean());
        context.beans.put("setPropertiesControllerSEDEncryptionDialogBean", new SetPropertiesControllerSEDEncryptionDialogBean());
        context.beans.put("setPropertiesControllerSPDMDialogBean", bean);
        SetPropertiesControllerEncryptionDialogOperation operation = new SetPropertiesControllerEncryptionDialogOperation();
        operation.init(context.click("setPropertiesControllerEncryption"));
        DialogTemplateBean dialog = (DialogTemplateBean) context.beans.get("dialogTemplateBean");
        assertEquals("../controller/spdm/SetPropertiesControllerSPDMDialog.xhtml", dialog.getDisplayPage());
        // the free slots of the sample controller's configuration
        assertEquals(List.of("1", "2", "3"), bean.getSlotList());
        // OK stays disabled until a certificate has been uploaded.
        assertTrue(dialog.isDisableOperationBtn());

        bean.setSelectedSlot("2");
        // The upload event is built through context.outside around an empty FileUpload component.
        FileUploadEvent upload = context.outside(() -> new FileUploadEvent(new FileUpload(), certificate("ca.pem", "CERT")));
        bean.handleCertificateUpload(upload);
        assertEquals("ca.pem", bean.getCertificateFileName());
        assertFalse(dialog.isDisableOperationBtn());

        operation.operation();

        // The request carries the chosen slot in braces, followed by the file's content, CERT.
        assertEquals(List.of("ImportSPDMCertificate " + context.controller.getDisplayName() + " {slot=2} CERT"),
                context.requests);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"), context.statusMessages.toString());
    }

    /**
     * Each getInputStream call returns a new stream over the same bytes, so the content can be
     * read more than once; write and delete do nothing.
     */
    private static UploadedFile certificate(String name, String text) {
        byte[] content = text.getBytes(StandardCharsets.UTF_8);
        return new UploadedFile() {
            @Override
            public String getFileName() {
                return name;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(content);
            }

            @Override
            public byte[] getContent() {
                return content;
            }

            @Override
            public String getContentType() {
                return "application/x-pem-file";
            }

            @Override
            public long getSize() {
                // The UTF-8 byte count, 4 for CERT.
                return content.length;
            }

            @Override
            public void write(String filePath) {
            }

            @Override
            public void delete() {
            }
        };
    }
}
