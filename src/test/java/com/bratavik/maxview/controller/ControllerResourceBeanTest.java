/*
 * Checks that selecting logical devices in the controller's resource tables also selects the
 * physical drives behind them. The test links each logical device to its array, selects the
 * adapter in the tree and lets the bean load its tables through getInitRequest. It then selects
 * every logical device and fires onLDSelect, and compares the selected physical rows by their raid
 * objects.
 */
package com.bratavik.maxview.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.helper.ResourceNode;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The resources of the sample controller: rows selected in one table select their links. */
class ControllerResourceBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void selectingBothLogicalDevicesSelectsTheDrivesOfBoth() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        // the tree links each logical device to its array (GUIDataModel)
        for (Object array : devices.adapter.getArrayCollection(null)) {
            for (Object logicalDrive : ((CcodeArray) array).getLogicalDriveCollection(null)) {
                ((CcodeLogicalDrive) logicalDrive).setArray((CcodeArray) array);
            }
        }
        devices.selectInTree(devices.adapter);
        ControllerResourceBean resources = devices.bean("controllerResourceBean");
        // getInitRequest fills the logical device list from the selected adapter; the sample holds
        // two logical devices.
        resources.getInitRequest();
        assertEquals(2, resources.getLdiskList().size());

        resources.setSelectedLdisksList(new ArrayList<>(resources.getLdiskList()));
        resources.onLDSelect(null);

        // array A: drives 0 and 1; array B: drives 2 to 4 and its spare, drive 5
        Set<Object> expected = new HashSet<>();
        for (int device = 0; device <= 5; device++) {
            expected.add(devices.adapter.getPhysicalDeviceByDeviceID(0, device));
        }
        // Mapping rows to raid objects and collecting them into a set makes the check ignore row
        // order and repeated rows.
        assertEquals(expected, resources.getSelectedPdisksList().stream().map(ResourceNode::getRaidObject)
                .collect(Collectors.toSet()));
    }
}
