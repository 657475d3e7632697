/*
 * Checks that locating array 0 sends one Locate request with a blink time of 3600 seconds and
 * option 0.
 */
package com.bratavik.maxview.array.locatearray;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocateArrayDialogOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void blinksTheArrayDrivesForAnHour() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getArray(0));

        devices.run(new LocateArrayDialogOperation(), "locateArray");

        // The recorder prints parameters through a TreeMap, so the keys come out sorted whatever
        // order the operation used.
        assertEquals(List.of("Locate Controllers/0/Arrays/0 {locateBlinkTimeSecs=3600, locateOption=0}"), devices.requests);
    }
}
