package com.bratavik.maxview.ldisk.verify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VerifyLogicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void verifiesTheSelectedLogicalDeviceWithoutFixing() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));

        devices.run(new VerifyLogicalDeviceOperation(), "verifyVD");

        assertEquals(List.of("Verify Controllers/0/LogicalDrives/1 {fix=false}"), devices.requests);
    }
}
