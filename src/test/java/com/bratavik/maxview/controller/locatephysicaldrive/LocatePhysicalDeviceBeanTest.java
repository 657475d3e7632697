/*
 * Tests the locate action from the locatePd link on a selected controller. With All devices and
 * the first blink interval chosen, it must send one request naming the controller and report
 * success.
 */
package com.bratavik.maxview.controller.locatephysicaldrive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocatePhysicalDeviceBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void allDrivesOfTheControllerBlinkForTheChosenTime() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        LocatePhysicalDeviceBean bean = new LocatePhysicalDeviceBean();
        bean.currentOpt(context.click("locatePd"));
        bean.setBlinkDeviceSelected("All");
        // Takes the first entry of the bean's own interval list, so the test needs that list to be
        // non-empty but does not depend on its values.
        bean.setBlinkIntervalSelected(bean.getBlinkIntervalList().get(0));

        bean.locateAction();

        // Locating all drives produces a single request that names the controller, not one request
        // per drive.
        assertEquals(1, context.requests.size());
        assertTrue(context.requests.get(0).contains(context.controller.getDisplayName()), context.requests.get(0));
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"), context.statusMessages.toString());
    }
}
