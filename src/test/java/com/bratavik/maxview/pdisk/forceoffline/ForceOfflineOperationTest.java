/*
 * Selects drive 0_0 of the DeviceTestSupport sample and runs the force-offline operation from its
 * forceOffline link. Exactly one ForceOffline request for that drive, with no parameters, is
 * expected. The support's static state is cleared after the test.
 */
package com.bratavik.maxview.pdisk.forceoffline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ForceOfflineOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void failsTheSelectedDrive() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 0));

        devices.run(new ForceOfflineOperation(), "forceOffline");

        assertEquals(List.of("ForceOffline Controllers/0/PhysicalDevices/0_0 {}"), devices.requests);
    }
}
