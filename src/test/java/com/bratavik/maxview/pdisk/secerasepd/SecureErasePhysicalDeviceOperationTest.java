/*
 * Checks secure erase of drive 0_6 from two entry points, the operation and the dialog bean alone.
 * It also checks that the ribbon offers the erase for a ready drive behind a RAID-mode connector.
 * The erase cases empty the drive's sanitize methods, choose entry 1 of the method list and expect
 * one SecureErase request with erasePattern=2. The ribbon case builds its own
 * ControllerTestContext and closes it in finally.
 */
package com.bratavik.maxview.pdisk.secerasepd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.pdisk.PDRibbonBean;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SecureErasePhysicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void erasesTheDriveWithTheChosenPattern() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        CcodeHardDrive drive = (CcodeHardDrive) devices.adapter.getPhysicalDeviceByDeviceID(0, 6);
        // The erase methods the agent reports for the drive: the legacy patterns only.
        drive.setSanitizEraseMethods("");
        devices.selectInTree(drive);
        SecureErasePhysicalDeviceOperation operation = new SecureErasePhysicalDeviceOperation();
        operation.init(devices.link("secureErasePD"));
        SecureErasePDDialogBean bean = devices.bean("secureErasePDDialogBean");
        // The pattern is set as the string form of the entry's id, and entry 1 of the list is sent
        // as erasePattern=2.
        bean.setErasePattern(String.valueOf(bean.getSanitizeMethodList().get(1).getId()));

        operation.operation();

        // The request also carries completionMode=true and an empty password.
        assertEquals(List.of("SecureErase Controllers/0/PhysicalDevices/0_6 {completionMode=true, erasePattern=2, password=}"),
                devices.requests);
    }

    @Test
    void theEraseDialogErasesWithTheChosenPattern() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        CcodeHardDrive drive = (CcodeHardDrive) devices.adapter.getPhysicalDeviceByDeviceID(0, 6);
        drive.setSanitizEraseMethods("");
        devices.selectInTree(drive);
        SecureErasePDDialogBean bean = devices.bean("secureErasePDDialogBean");
        // currentOpt binds the bean to the secureErasePD link before the pattern is chosen.
        // secureErasePD is then called with a null event.
        bean.currentOpt(devices.link("secureErasePD"));
        bean.setErasePattern(String.valueOf(bean.getSanitizeMethodList().get(1).getId()));

        bean.secureErasePD(null);

        assertEquals(List.of("SecureErase Controllers/0/PhysicalDevices/0_6 {completionMode=true, erasePattern=2, password=}"),
                devices.requests);
    }

    @Test
    void aReadyDriveOfARaidConnectorCanBeErased() throws Exception {
        // The sample's connector is in RAID mode, the mode the program sends for "RAID".
        ControllerTestContext context = new ControllerTestContext();
        try {
            // This assertion checks the premise: the ribbon result below only means something if
            // the connector really is in RAID mode.
            assertEquals(JCRMUtil.getConnectorFunctionalModeFromString("RAID"),
                    context.controller.getSASConnectors().first().getFunctionalMode());
            PDRibbonBean ribbon = new PDRibbonBean();
            // Drive 6 of controller 0 is selected under the pdisks node, and the ribbon computes
            // its disabled links from that selection.
            ribbon.assignDisabledReason(context.select("pdisks", context.controller.getPhysicalDeviceByDeviceID(0, 6), null, null));

            assertFalse(ribbon.isDisableSecureEraseLink());
        } finally {
            // The teardown only clears DeviceTestSupport, so the context this test builds is
            // closed here.
            context.close();
        }
    }
}
