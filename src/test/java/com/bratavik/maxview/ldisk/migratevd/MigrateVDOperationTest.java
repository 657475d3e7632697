/*
 * Opens the expand wizard on the sample's RAID 5 logical device. It checks that the
 * level-selection bean reports the current level with the word RAID only once.
 */
package com.bratavik.maxview.ldisk.migratevd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MigrateVDOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void theCurrentLevelOfTheDeviceReadsRaidOnce() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.adapter.getLogicalDrive(1).setArray(devices.adapter.getArray(1));   // as the tree (GUIDataModel) links them
        devices.selectInTree(devices.adapter.getLogicalDrive(1));   // "Parity", RAID 5
        // The wizard's operation id is set before the level bean is fetched.
        devices.wizard().setOptId("expandVD");

        SelectNewRaidLevelBean levels = devices.bean("selectNewRaidLevelBean");
        // The leading space belongs to the expected text, so the whole value is a single " RAID
        // 5".
        assertEquals(" RAID 5", levels.getCurrentRaidLevel());
    }
}
