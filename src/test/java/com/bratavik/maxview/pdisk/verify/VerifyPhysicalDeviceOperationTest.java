/*
 * Selects drive 0_0 of the DeviceTestSupport sample and runs the verify operation from its
 * verifypd link. A single StartTask request for that drive with taskId=1 is expected. The
 * support's static state is cleared after the test.
 */
package com.bratavik.maxview.pdisk.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VerifyPhysicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void startsTheVerifyTaskOfTheDrive() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 0));

        devices.run(new VerifyPhysicalDeviceOperation(), "verifypd");

        assertEquals(List.of("StartTask Controllers/0/PhysicalDevices/0_0 {taskId=1}"), devices.requests);
    }
}
