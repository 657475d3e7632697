/*
 * Tests the initialise-physical-devices wizard on one unassigned drive. The wizard, task-type,
 * device-selection and summary beans are registered under their lookup names. The wizard is then
 * pointed at the controller node, the operation is initialised, and the task type and the drive
 * are chosen. After the summary step is advanced, finish must send exactly one request naming that
 * drive and must report success.
 */
package com.bratavik.maxview.controller.initpds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InitPhysicalDevicesOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theChosenDrivesAreInitialized() throws Exception {
        context = new ControllerTestContext();
        WizardBean wizardBean = new WizardBean();
        context.beans.put("wizardBean", wizardBean);
        context.beans.put("selectTaskTypeBean", new SelectTaskTypeBean());
        SelectPhysicalDevicesBean devicesBean = new SelectPhysicalDevicesBean();
        context.beans.put("selectPhysicalDevicesBean", devicesBean);
        InitPhysicalDevicesSummaryBean summaryBean = new InitPhysicalDevicesSummaryBean();
        context.beans.put("initPhysicalDevicesSummaryBean", summaryBean);
        wizardBean.setNode(context.selectController());
        InitPhysicalDevicesOperation operation = new InitPhysicalDevicesOperation();
        operation.init();
        ((SelectTaskTypeBean) context.beans.get("selectTaskTypeBean"))
                .setTaskType(MaxviewUtil.getMsgNls().getString("initPhysicalDevices"));
        // Uses the first drive whose configuration type is Unassigned; get throws
        // NoSuchElementException if the sample controller has none, which fails the test.
        CcodeHardDrive unassigned = ((List<CcodeHardDrive>) context.controller
                .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))).stream()
                .filter(drive -> drive.getDriveConfigurationType().equals("Unassigned")).findFirst().get();
        // The assertions below check only that the request names this drive's display name.
        devicesBean.setSelectedPhysicalDeviceList(List.of(new RaidMemberList(unassigned, "", unassigned.getDisplayName(), "",
                "", "", false, true, "512 Bytes")));
        // customNext runs on the summary bean before finish, as it would when the summary step is
        // left.
        summaryBean.customNext();

        assertTrue(operation.finish());

        // Exactly one request is expected for the one chosen drive; the log is shown if the check
        // fails.
        assertEquals(1, context.requests.size(), context.requests.toString());
        assertTrue(context.requests.get(0).contains(unassigned.getDisplayName()), context.requests.get(0));
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }
}
