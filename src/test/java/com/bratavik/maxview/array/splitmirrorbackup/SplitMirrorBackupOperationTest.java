/*
 * Checks that split mirror backup on array 0 sends one ManageSplitMirrorBackup request with
 * splitMirrorAction 0.
 */
package com.bratavik.maxview.array.splitmirrorbackup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SplitMirrorBackupOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void splitsTheMirroredArray() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getArray(0));

        // run opens the dialog from the splitMirrorBackup link and presses OK straight away, with
        // no field changed.
        devices.run(new SplitMirrorBackupOperation(), "splitMirrorBackup");

        assertEquals(List.of("ManageSplitMirrorBackup Controllers/0/Arrays/0 {splitMirrorAction=0}"), devices.requests);
    }
}
