/*
 * Runs the initialize operation on drive 0_6 of the DeviceTestSupport sample and checks the single
 * request it sends. Run through the support's initPD link, it sends Uninitialize. Opened under the
 * German resource bundle with the dialog's first operation chosen, it must send EnableErasedDrive
 * whatever language labels that choice.
 */
package com.bratavik.maxview.pdisk.initpd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InitPhysicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void aDriveNotInStateInitializedIsUninitialized() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 6));

        devices.run(new InitPhysicalDeviceOperation(), "initPD");

        assertEquals(List.of("Uninitialize Controllers/0/PhysicalDevices/0_6 {}"), devices.requests);
    }

    @Test
    void initializeChosenInAnotherLanguageInitializes() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 6));
        InitPhysicalDeviceOperation operation = new InitPhysicalDeviceOperation();
        // The bundle is switched before init, so the dialog's operation names are built in German.
        MaxviewUtil.setResourceBundle(Locale.GERMAN);
        try {
            operation.init(devices.link("initPD"));
            DialogTemplateBean dialog = devices.bean("dialogTemplateBean");
            // getOperationOne gives the label of the first choice in the active language. The
            // request sent therefore cannot depend on the English wording.
            dialog.setCurrentOperationName(dialog.getOperationOne());
            operation.operation();
        } finally {
            // The bundle is set through a static call, so the default is restored even if the
            // operation throws; otherwise it would carry into other tests.
            MaxviewUtil.setResourceBundle(Locale.getDefault());
        }

        assertEquals(List.of("EnableErasedDrive Controllers/0/PhysicalDevices/0_6 {}"), devices.requests);
    }
}
