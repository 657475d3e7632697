/*
 * Checks the locate requests sent for a drive and for a whole controller. The first case expects a
 * one-hour blink on drive 0_6. The second case starts from a sample in which drive 0_6 is already
 * blinking, and expects stop requests: one for the drive and one for all of the controller's
 * drives.
 */
package com.bratavik.maxview.pdisk.locatepd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocatePhysicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void blinksTheDriveForAnHour() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 6));

        devices.run(new LocatePhysicalDeviceOperation(), "locatePd");

        // 3600 seconds is one hour, sent with locateOption=0 when the drive is not blinking.
        assertEquals(List.of("Locate Controllers/0/PhysicalDevices/0_6 {locateBlinkTimeSecs=3600, locateOption=0}"), devices.requests);
    }

    @Test
    void stopsTheDriveOrTheControllersDrivesTheConfigurationSaysBlink() throws Exception {
        // the configuration the agent posts after a locate of the drive
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sample().replaceFirst(
                "\"DeviceID\": 6,", "\"DeviceID\": 6, \"IsBlinking\": true,"));
        // Because the edited sample marks drive 6 as blinking, the operation sends a stop instead
        // of a start.
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 6));
        devices.run(new LocatePhysicalDeviceOperation(), "locatePd");
        // Selecting the adapter itself makes the operation address every drive of controller 0.
        devices.selectInTree(devices.adapter);
        devices.run(new LocatePhysicalDeviceOperation(), "locatePd");

        // Both stops carry a zero blink time and locateOption=1.
        assertEquals(List.of("Locate Controllers/0/PhysicalDevices/0_6 {locateBlinkTimeSecs=0, locateOption=1}",
                "LocateAllPhysicalDevices Controllers/0 {locateBlinkTimeSecs=0, locateOption=1}"), devices.requests);
    }
}
