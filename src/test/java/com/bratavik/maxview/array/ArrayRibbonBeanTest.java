/*
 * Checks the reason the array ribbon gives for disabling split mirror backup. The first drive of
 * array A is given SED security status 1, the array is selected in the tree, and the ribbon works
 * out its disabled reasons from that node.
 */
package com.bratavik.maxview.array;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * What the array ribbon allows on an array, and why not.
 */
class ArrayRibbonBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void anArrayWithALockedSelfEncryptingDriveMayNotBeSplit() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        CcodeArray array = (CcodeArray) devices.adapter.getArray(0);
        ((CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(0)).setSedSecurityStatus(1);
        ArrayRibbonBean ribbon = new ArrayRibbonBean();

        // assignDisabledReason gets the node that selectInTree returns, whose helper has already
        // run initProperties.
        ribbon.assignDisabledReason(devices.selectInTree(array));

        assertTrue(ribbon.isDisableSplitMirrorBackupLink());
        assertEquals(MaxviewUtil.getMsgNls().getString("ribbonIconArrayHasSEDLockedPhysicalDeviceDisabledReason"),
                ribbon.getSplitMirrorArrayDisabledReason());
    }
}
