/*
 * Checks that deleting array 1 sends one DeleteArray request for that array's URI and leaves the
 * success message in the status dialog bean.
 */
package com.bratavik.maxview.array.deletearray;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeleteArrayDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void deletesTheSelectedArrayOfItsController() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getArray(1));

        // run passes the deleteArray link click to init and then calls operation, as the OK button
        // would.
        devices.run(new DeleteArrayDeviceOperation(), "deleteArray");

        assertEquals(List.of("DeleteArray Controllers/0/Arrays/1"), devices.requests);
        assertEquals("Delete array operation successful", devices.status().getStatusMessage());
    }
}
