/*
 * Checks what the system ribbon enables for a selected host or controller, and the reason text it
 * gives. Each test builds a new ControllerTestContext, selects the host or controller, and reads
 * the ribbon's flags and the save-archive reason. That reason is empty when the link is enabled,
 * and otherwise a message from the NLS bundle.
 */
package com.bratavik.maxview.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.util.MaxviewUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What the system ribbon allows on a host and on a controller, and why not.
 */
class SysRibbonBeanTest {

    private ControllerTestContext context;

    @BeforeEach
    void setUp() throws Exception {
        context = new ControllerTestContext();
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void administratorMaySaveTheSupportArchiveOfAHost() {
        SysRibbonBean ribbon = new SysRibbonBean();
        ribbon.assignDisabledReason(context.selectHost());

        assertFalse(ribbon.isDisableSaveArchieveLink());
        assertEquals("", ribbon.getSaveArchiveDisabledReason());
    }

    @Test
    void nonAdministratorGetsTheCommonReasonOnEveryLink() {
        // The data processor's access level is changed before the ribbon evaluates the host.
        context.dataProc.setAccesLevel(2);
        SysRibbonBean ribbon = new SysRibbonBean();
        ribbon.assignDisabledReason(context.selectHost());

        assertTrue(ribbon.isAllLinkDisabled());
        // The save-archive reason equals the common ribbon reason taken from the NLS bundle.
        assertEquals(MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason"), ribbon.getSaveArchiveDisabledReason());
    }

    @Test
    void onAnOlderControllerTheSystemLinksAreDisabledAsForAnyDevice() {
        context.selectController();
        SysRibbonBean ribbon = new SysRibbonBean();

        // setDisableLinks is called directly instead of assignDisabledReason. Every link is then
        // disabled with the system-specific reason rather than the common one.
        ribbon.setDisableLinks(true, context.controller);

        assertTrue(ribbon.isAllLinkDisabled());
        assertEquals(MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason2"),
                ribbon.getSaveArchiveDisabledReason());
    }
}
