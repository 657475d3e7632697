/*
 * Runs the silence-alarm operation from its ribbon click. It checks for a single SetProperties
 * request with alarmState=3, and that the OK button on the shared template bean is then disabled.
 */
package com.bratavik.maxview.controller.silencealarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogTemplateBean;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SilenceAlarmOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void silenceGoesToTheControllerAndThenIsDisabled() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        SilenceAlarmOperation operation = new SilenceAlarmOperation();
        operation.init(context.click("silenceAlarm"));

        operation.operation();

        // List equality also means no other request was sent.
        assertEquals(List.of("SetProperties " + context.controller.getDisplayName() + " {alarmState=3}"), context.requests);
        assertTrue(((DialogTemplateBean) context.beans.get("dialogTemplateBean")).isDisableOperationBtn());
    }
}
