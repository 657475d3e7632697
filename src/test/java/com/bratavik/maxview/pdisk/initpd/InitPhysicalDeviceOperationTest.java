package com.bratavik.maxview.pdisk.initpd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InitPhysicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void aDriveNotInStateInitializedIsUninitialized() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 6));

        devices.run(new InitPhysicalDeviceOperation(), "initPD");

        assertEquals(List.of("Uninitialize Controllers/0/PhysicalDevices/0_6 {}"), devices.requests);
    }
}
