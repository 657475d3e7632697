package com.bratavik.maxview.ldisk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The delete link of the logical-device ribbon: it deletes a selected logical device, while on a
 * controller (where it would open the bulk delete) the ribbon leaves it disabled.
 */
class LDRibbonBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void deleteIsOfferedForALogicalDeviceButNotForTheController() throws Exception {
        context = new ControllerTestContext();
        LDRibbonBean ribbon = new LDRibbonBean();

        ribbon.assignDisabledReason(context.select("vdisks", context.controller.getLogicalDrive(1), null, null));
        assertFalse(ribbon.isDisableDeleteVDLink());

        ribbon.assignDisabledReason(context.selectController());
        assertTrue(ribbon.isDisableDeleteVDLink());
        assertEquals(MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2"),
                ribbon.getDeleteLogicalDeviceDisabledReason());
    }

    @Test
    void forceOnlineOfAFailedDeviceNotReadyToReenableStaysDisabledAfterTheController() throws Exception {
        context = new ControllerTestContext();
        LDRibbonBean ribbon = new LDRibbonBean();
        CcodeLogicalDrive failed = (CcodeLogicalDrive) context.controller.getLogicalDrive(1);
        failed.setArray(context.controller.getArray(1));   // as the tree (GUIDataModel) links them
        failed.setState(2);   // failed, and the controller has not reported it ready to re-enable

        ribbon.assignDisabledReason(context.selectController());
        ribbon.assignDisabledReason(context.select("vdisks", failed, null, null));

        assertTrue(ribbon.isDisableForceOnlineLogicalDeviceLink());
        assertEquals(MaxviewUtil.getMsgNls().getString("logicalRibbonIconForceOnlineVDDisabledReason14"),
                ribbon.getForceOnlineLogicalDeviceDisabledReason());
    }
}
