/*
 * Opens the set-drive-cache dialog for drive 0_6 of the DeviceTestSupport sample, ticks the option
 * to clear the device error counters and runs the operation. The only request expected is
 * ClearDeviceErrorCounters, with counter type 13 and log type 0.
 */
package com.bratavik.maxview.pdisk.setdrivecache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetDriveCacheDialogOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void clearsTheErrorCountersOfTheDrive() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getPhysicalDeviceByDeviceID(0, 6));
        SetDriveCacheDialogOperation operation = new SetDriveCacheDialogOperation();
        operation.init(devices.link("setDriveCache"));
        SetDriveCacheDialogBean bean = devices.bean("setDriveCacheDialogBean");
        // Only the error-counter option is set, and the single-entry request list shows nothing
        // else is sent with it.
        bean.setDeviceErrorCounters(true);

        operation.operation();

        assertEquals(List.of("ClearDeviceErrorCounters Controllers/0/PhysicalDevices/0_6 {deviceErrorCounterType=13, logType=0}"),
                devices.requests);
    }
}
