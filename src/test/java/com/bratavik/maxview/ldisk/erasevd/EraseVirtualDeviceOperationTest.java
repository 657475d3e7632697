/*
 * Runs the erase operation on logical device 1 of the sample controller, with and without the
 * encryption feature flag in the configuration. It checks which single request is sent:
 * CryptoErase when encryption is supported, otherwise Initialize with method 1, together with its
 * status name and message.
 */
package com.bratavik.maxview.ldisk.erasevd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EraseVirtualDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void cryptoErasesOnAnEncryptingController() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sampleWithFeatures("\"FeatEncryptionSupport\": 1"));
        devices.selectInTree(devices.adapter.getLogicalDrive(1));

        devices.run(new EraseVirtualDeviceOperation(), "eraseVD");

        assertEquals(1, devices.requests.size());
        // Only the prefix is compared, since the parameters after the brace are not fixed by this
        // test.
        assertTrue(devices.requests.get(0).startsWith("CryptoErase Controllers/0/LogicalDrives/1 {"), devices.requests.get(0));
    }

    @Test
    void withoutEncryptionThePlainEraseRuns() throws Exception {
        // The flag is removed together with its trailing comma so the JSON stays valid; if the
        // sample's spacing differed, replace would change nothing and the Initialize check below
        // would fail.
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sample().replace("\"FeatEncryptionSupport\": 1,", ""));
        devices.selectInTree(devices.adapter.getLogicalDrive(1));

        devices.run(new EraseVirtualDeviceOperation(), "eraseVD");

        assertEquals(1, devices.requests.size());
        assertTrue(devices.requests.get(0).startsWith("Initialize Controllers/0/LogicalDrives/1 {initializationMethod=1, "),
                devices.requests.get(0));
        assertEquals("Erase LD", devices.status().getOperationName());
        assertEquals("Erase ld operation successful", devices.status().getStatusMessage());
    }
}
