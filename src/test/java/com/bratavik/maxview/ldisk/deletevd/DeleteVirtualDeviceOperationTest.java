/*
 * Selects logical device 1 of the DeviceTestSupport sample controller and runs the delete
 * operation under the deleteVD id. It then checks that exactly one request was recorded, a
 * DeleteLogicalDevice on that device's path.
 */
package com.bratavik.maxview.ldisk.deletevd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeleteVirtualDeviceOperationTest {

    @AfterEach
    void tearDown() {
        // Clearing after each test stops the recorded requests and selection from reaching the
        // next test.
        DeviceTestSupport.clear();
    }

    @Test
    void deletesTheSelectedLogicalDevice() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));

        devices.run(new DeleteVirtualDeviceOperation(), "deleteVD");

        assertEquals(List.of("DeleteLogicalDevice Controllers/0/LogicalDrives/1"), devices.requests);
    }
}
