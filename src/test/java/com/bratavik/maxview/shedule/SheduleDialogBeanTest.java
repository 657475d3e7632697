/*
 * Checks the schedule dialog for logical drive 1 of the DeviceTestSupport sample. A verify set an
 * hour ahead sends one ScheduleTask request whose startTime is the chosen date in milliseconds. A
 * verify chosen through the second-operation template under German still sends taskType=Verify. A
 * start an hour in the past sends nothing and sets the bean's error flag.
 */
package com.bratavik.maxview.shedule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.dialog.SecondOperationDialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SheduleDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void schedulesTheVerifyOfTheLogicalDevice() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        SheduleDialogBean bean = devices.bean("sheduleDialogBean");
        bean.init();
        // 3,600,000 ms is one hour, so the start lies in the future no matter when the test runs.
        Date start = new Date(System.currentTimeMillis() + 3_600_000L);
        bean.setDate(start);
        // The operation is named here by its English label, with the default bundle active.
        bean.setOperationName("Schedule Verify Logical Device");

        bean.shedule();

        // startTime is compared as the date's epoch milliseconds. For example, a start of
        // 1,000,000 ms would appear as startTime=1000000.
        assertEquals(List.of("ScheduleTask Controllers/0/LogicalDrives/1 {recurring=0, startTime=" + start.getTime()
                + ", taskType=Verify}"), devices.requests);
    }

    @Test
    void aVerifyScheduledInAnotherLanguageStaysAVerify() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        SecondOperationDialogTemplateBean template = devices.bean("secondOperationDialogTemplateBean");
        // The template holds "Verify" before the operation is initialised from the sheduleVerify
        // link.
        template.setCurrentOperationName("Verify");
        ScheduleDialogOperation operation = new ScheduleDialogOperation();
        Date start = new Date(System.currentTimeMillis() + 3_600_000L);
        // The German bundle is active while the dialog is opened and run, so the task type sent
        // cannot come from a translated label.
        MaxviewUtil.setResourceBundle(Locale.GERMAN);
        try {
            operation.init(devices.link("sheduleVerify"));
            SheduleDialogBean bean = devices.bean("sheduleDialogBean");
            bean.setDate(start);
            operation.operation();
        } finally {
            MaxviewUtil.setResourceBundle(Locale.getDefault());
        }

        assertEquals(List.of("ScheduleTask Controllers/0/LogicalDrives/1 {recurring=0, startTime=" + start.getTime()
                + ", taskType=Verify}"), devices.requests);
    }

    @Test
    void aStartInThePastIsRefused() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        SheduleDialogBean bean = devices.bean("sheduleDialogBean");
        bean.init();
        // An hour before now, which shedule must refuse without sending a request.
        bean.setDate(new Date(System.currentTimeMillis() - 3_600_000L));

        bean.shedule();

        assertEquals(List.of(), devices.requests);
        assertTrue(bean.isError());
    }
}
