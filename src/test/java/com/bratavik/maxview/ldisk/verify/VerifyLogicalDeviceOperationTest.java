/*
 * Checks verifying logical drive 1 two ways: the operation alone sends one Verify request with
 * fix=false, while the dialog's second button leads through the schedule dialog to one
 * ScheduleTask request instead. The scheduling path needs the template's operation id set before
 * init, and the schedule date set before the second dialog's OK.
 */
package com.bratavik.maxview.ldisk.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.dialog.SecondOperationDialogTemplateBean;
import com.bratavik.maxview.shedule.SheduleDialogBean;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VerifyLogicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void verifiesTheSelectedLogicalDeviceWithoutFixing() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));

        devices.run(new VerifyLogicalDeviceOperation(), "verifyVD");

        // The plain verify only checks; fix stays false.
        assertEquals(List.of("Verify Controllers/0/LogicalDrives/1 {fix=false}"), devices.requests);
    }

    @Test
    void itsScheduleButtonSchedulesTheVerify() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        DialogTemplateBean dialog = devices.bean("dialogTemplateBean");
        // The operation id tells the template whose second button to build.
        dialog.setOperationId("verifyVD");
        // init comes after the id is set; it configures the template whose second-button id is
        // clicked next.
        new VerifyLogicalDeviceOperation().init(devices.link("verifyVD"));

        dialog.secondOpt(devices.link(dialog.getSecondOptBtnID()));
        // One hour ahead keeps the start in the future; the request carries it as epoch
        // milliseconds, the value of start.getTime().
        Date start = new Date(System.currentTimeMillis() + 3_600_000L);
        ((SheduleDialogBean) devices.bean("sheduleDialogBean")).setDate(start);
        ((SecondOperationDialogTemplateBean) devices.bean("secondOperationDialogTemplateBean")).onOperation();

        // The template shows a second button for this operation.
        assertEquals(true, dialog.isSecondOptBtn());
        // No repeat is chosen in the schedule dialog, and the request shows recurring=0 with the
        // start time and the Verify task type.
        assertEquals(List.of("ScheduleTask Controllers/0/LogicalDrives/1 {recurring=0, startTime=" + start.getTime()
                + ", taskType=Verify}"), devices.requests);
    }
}
