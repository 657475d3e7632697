/*
 * Runs the firmware update wizard against ControllerTestContext. Each test registers new wizard,
 * device-type, files, attributes, device, summary and enterprise device beans in the context's
 * bean map under their names, then calls FWUpdateOperation.init. The tests then set the page beans
 * as a user would. They check the update request, the devices handed to the summary, where a
 * second upload lands, and on which page Finish is enabled. Uploaded files live in JUnit temporary
 * folders, so the files the wizard removes or writes stay inside them.
 */
package com.bratavik.maxview.system.fwupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.enterprise.fwupdate.EnterpriseSelectDeviceBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.wizard.WizardBean;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.internal.InternalImageFilter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.primefaces.component.fileupload.FileUpload;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.file.NIOUploadedFile;

/**
 * Firmware update wizard on a controller: the chosen image is flashed into the active ROM.
 */
class FWUpdateOperationTest {

    /**
     * Each test creates the context itself, and tearDown closes it after every test.
     */
    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    /**
     * A new temporary folder for each test, used as the wizard's upload folder.
     */
    @TempDir
    Path uploads;

    @Test
    void theImageIsFlashedIntoTheActiveRomOfTheController() throws Exception {
        context = new ControllerTestContext();
        WizardBean wizardBean = new WizardBean();
        context.beans.put("wizardBean", wizardBean);
        context.beans.put("selectDeviceTypeBean", new SelectDeviceTypeBean());
        SelectFilesBean filesBean = new SelectFilesBean();
        context.beans.put("selectFilesBean", filesBean);
        AttributesBean attributesBean = new AttributesBean();
        context.beans.put("attributesBean", attributesBean);
        context.beans.put("selectDeviceBean", new SelectDeviceBean());
        FWUpdateSummaryBean summaryBean = new FWUpdateSummaryBean();
        context.beans.put("fwUpdateSummaryBean", summaryBean);
        context.beans.put("enterpriseSelectDeviceBean", new EnterpriseSelectDeviceBean());
        context.selectController();
        FWUpdateOperation operation = new FWUpdateOperation();
        // On a controller the wizard opens on the attributes page.
        operation.init();
        assertEquals("system/fwupdate/Attributes.xhtml", wizardBean.getDisplayPage());
        // Flashing the active ROM alone leads to FlashTwice=false and Toggle=false in the request.
        attributesBean.setFlashModeType("Flash Active ROM");
        // The upload page keeps the image in a folder of its own.
        Path image = Files.writeString(uploads.resolve("ctrl.bin"), "image");
        // The folder, the name pair and the count together describe one uploaded image. The pair
        // holds a label and the file name.
        filesBean.setFilePath(uploads.toString());
        filesBean.setFileNames(List.of(new Property("image", "ctrl.bin")));
        filesBean.setFileCount(1);
        // What the verification of the uploaded image leaves (the image's identifiers and version).
        filesBean.setFilter(new InternalImageFilter(0, 0, 0, 0, 0, "9.99"));
        // The summary page's customNext runs before finish, which then sends what has been
        // gathered.
        summaryBean.customNext();

        // finish() answers false on every path (the wizard closes on the status dialog).
        operation.finish();

        // The request count is printed if this check fails.
        assertEquals(1, context.requests.size(), context.requests.toString());
        String request = context.requests.get(0);
        // The file part is the upload folder, two separators and the file name, followed by a
        // space. For a folder /tmp/u this reads /tmp/u//ctrl.bin followed by the parameters.
        assertTrue(request.startsWith("UpdateFirmware " + context.controller.getDisplayName() + " " + uploads
                + File.separator + File.separator + "ctrl.bin "), request);
        assertTrue(request.contains("FlashTwice=false") && request.contains("Toggle=false"), request);
        assertEquals(1, context.statusMessages.size(), context.statusMessages.toString());
        // The uploaded image is removed after the update.
        assertFalse(Files.exists(image));
        // The files bean's path is reset to null along with the removal of the image.
        assertEquals(null, filesBean.getFilePath());
    }
    @Test
    void aDriveChosenOnTheHostPassesTheDevicePageToTheSummary() throws Exception {
        context = new ControllerTestContext();
        WizardBean wizardBean = new WizardBean();
        context.beans.put("wizardBean", wizardBean);
        SelectDeviceTypeBean typeBean = new SelectDeviceTypeBean();
        context.beans.put("selectDeviceTypeBean", typeBean);
        context.beans.put("selectFilesBean", new SelectFilesBean());
        context.beans.put("attributesBean", new AttributesBean());
        SelectDeviceBean deviceBean = new SelectDeviceBean();
        context.beans.put("selectDeviceBean", deviceBean);
        FWUpdateSummaryBean summaryBean = new FWUpdateSummaryBean();
        context.beans.put("fwUpdateSummaryBean", summaryBean);
        context.beans.put("enterpriseSelectDeviceBean", new EnterpriseSelectDeviceBean());
        // Here the host, not the controller, is the wizard node, so a device type and devices are
        // chosen.
        wizardBean.setNode(context.selectHost());
        FWUpdateOperation operation = new FWUpdateOperation();
        operation.init();
        typeBean.setDeviceType("Disk Drive");
        // customNext runs before the rows are set by hand, so the rows below are the ones validate
        // and the summary see.
        deviceBean.customNext();
        // The device page lists the host's drives as rows; the user ticks one (onSelect marks it).
        CcodeHardDrive drive = (CcodeHardDrive) context.controller.getPhysicalDeviceByDeviceID(0, 0);
        // The same row object is put both in the device list and in the selection.
        DeviceList row = new DeviceList(drive, "Slot 1", "", drive.getModel(), drive.getFirmwareLevel(), true, true);
        deviceBean.setDeviceList(new ArrayList<>(List.of(row)));
        deviceBean.setSelectedDeviceList(new ArrayList<>(List.of(row)));

        // validate(1) is called with page index 1, and the wizard's help text is shown if it
        // answers false.
        assertTrue(operation.validate(1), wizardBean.getHelpText());
        summaryBean.customNext();
        // The summary holds exactly the row selected on the device page.
        assertEquals(List.of(row), summaryBean.getSelectedDevices());
    }
    @Test
    void aSecondImageIsUploadedBesideTheFirst(@TempDir Path sent, @TempDir Path othersFolder) throws Exception {
        context = new ControllerTestContext();
        WizardBean wizardBean = new WizardBean();
        context.beans.put("wizardBean", wizardBean);
        context.beans.put("selectDeviceTypeBean", new SelectDeviceTypeBean());
        SelectFilesBean filesBean = new SelectFilesBean();
        context.beans.put("selectFilesBean", filesBean);
        context.beans.put("attributesBean", new AttributesBean());
        context.beans.put("selectDeviceBean", new SelectDeviceBean());
        context.beans.put("fwUpdateSummaryBean", new FWUpdateSummaryBean());
        context.beans.put("enterpriseSelectDeviceBean", new EnterpriseSelectDeviceBean());
        context.selectController();
        new FWUpdateOperation().init();
        // The first image is listed already, in the upload folder.
        Files.writeString(uploads.resolve("ctrl.bin"), "image");
        filesBean.setFilePath(uploads.toString());
        // The list is mutable because the upload adds a second name to it.
        filesBean.setFileNames(new ArrayList<>(List.of(new Property("Delete ctrl.bin", "ctrl.bin"))));
        filesBean.setFileCount(1);
        // The firmware wizard of another user's session keeps its images in a folder of its own.
        new SelectFilesBean().setFilePath(othersFolder.toString());
        Path second = Files.writeString(sent.resolve("ctrl2.bin"), "image 2");

        // The event is created inside context.outside and carries a file from a separate temporary
        // folder.
        filesBean.handleFileUpload(context.outside(() -> new FileUploadEvent(new FileUpload(),
                new NIOUploadedFile(second, "ctrl2.bin", "application/octet-stream"))));

        // The folder is unchanged, ctrl2.bin is written beside ctrl.bin, and the count rises from
        // 1 to 2.
        assertEquals(uploads.toString(), filesBean.getFilePath());
        assertTrue(Files.exists(uploads.resolve("ctrl2.bin")));
        assertEquals(2, filesBean.getFileCount());
    }

    @Test
    void onAControllerTheSummaryIsTheLastPageOfTheNavigation() throws Exception {
        context = new ControllerTestContext();
        WizardBean wizardBean = new WizardBean();
        context.beans.put("wizardBean", wizardBean);
        context.beans.put("selectDeviceTypeBean", new SelectDeviceTypeBean());
        context.beans.put("selectFilesBean", new SelectFilesBean());
        context.beans.put("attributesBean", new AttributesBean());
        context.beans.put("selectDeviceBean", new SelectDeviceBean());
        context.beans.put("fwUpdateSummaryBean", new FWUpdateSummaryBean());
        context.beans.put("enterpriseSelectDeviceBean", new EnterpriseSelectDeviceBean());
        context.selectController();
        FWUpdateOperation operation = new FWUpdateOperation();
        operation.init();

        // Navigation entry 1 is the Select Files page, and Finish stays disabled there.
        wizardBean.setSelectedListIndex((WizNavigation) wizardBean.getNavList().get(1));
        assertTrue(operation.handleListSelection());
        assertTrue(wizardBean.isDisableFinish(), "Finish on Select Files");
        // Entry 2 is the summary, and moving there enables Finish.
        wizardBean.setSelectedListIndex((WizNavigation) wizardBean.getNavList().get(2));
        assertTrue(operation.handleListSelection());
        assertFalse(wizardBean.isDisableFinish(), "Finish on the Summary");
    }
}
