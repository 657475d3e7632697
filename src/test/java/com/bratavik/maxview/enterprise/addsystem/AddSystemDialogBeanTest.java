/*
 * Checks when the add-system dialog enables its Add button for a system typed in by hand. Each
 * test starts from a filled-in name, user and password and sets only the port text. It then calls
 * onKeyUpData, which the assertions show parses the port and also sets the button state and the
 * help text.
 */
package com.bratavik.maxview.enterprise.addsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.MaxviewUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * When a system entered by hand may be added.
 */
class AddSystemDialogBeanTest {

    private ControllerTestContext context;

    private AddSystemDialogBean bean;

    @BeforeEach
    void setUp() throws Exception {
        // The context is built first because the bean's dialog template bean is taken from
        // context.beans.
        context = new ControllerTestContext();
        bean = new AddSystemDialogBean();
        bean.setDlgTemplateBean((DialogTemplateBean) context.beans.get("dialogTemplateBean"));
        bean.setSysName("192.0.2.20");
        bean.setUserName("admin");
        bean.setPassword("secret");
    }

    @AfterEach
    void tearDown() {
        // Closing the context after each test stops one test's context from reaching the next.
        context.close();
    }

    @Test
    void completeEntryWithAPortInRangeMayBeAdded() {
        bean.setStringPort("8081");

        bean.onKeyUpData();

        assertFalse(bean.isDisableAddButton());
        assertEquals(8081, bean.getPort());
    }

    @Test
    void portOutOfRangeKeepsAddDisabledWithTheReason() {
        // 70000 parses as an int, so this case reaches the range check itself rather than failing
        // on parsing.
        bean.setStringPort("70000");

        bean.onKeyUpData();

        assertTrue(bean.isDisableAddButton());
        assertEquals(MaxviewUtil.getMsgNls().getString("rangeInvalid"), bean.getHelpText());
    }

    @Test
    void portBeyondTheIntegerRangeKeepsAddDisabledWithTheReason() {
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it cannot parse as an int,
        // yet the expected help text is the same rangeInvalid message as for 70000.
        bean.setStringPort("99999999999");

        bean.onKeyUpData();

        assertTrue(bean.isDisableAddButton());
        assertEquals(MaxviewUtil.getMsgNls().getString("rangeInvalid"), bean.getHelpText());
    }
}
