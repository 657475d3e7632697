/*
 * Checks that locate on array 0 sends a blink request for 3600 seconds, and that running the same
 * operation a second time sends a stop request with zero time and option 1.
 */
package com.bratavik.maxview.maxcache.locatemaxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocateMaxCacheDialogOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void locateBlinksTheArrayForAnHourAndTheSecondClickStopsIt() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getArray(0));
        LocateMaxCacheDialogOperation operation = new LocateMaxCacheDialogOperation();

        // run does init and the first operation.
        devices.run(operation, "locatemaxcache");
        assertTrue(devices.status().getStatusMessage().endsWith(" operation successful"));
        // Reusing the same instance sends the stop request.
        operation.operation();

        assertEquals(List.of("Locate Controllers/0/Arrays/0 {locateBlinkTimeSecs=3600, locateOption=0}",
                "Locate Controllers/0/Arrays/0 {locateBlinkTimeSecs=0, locateOption=1}"), devices.requests);
    }
}
