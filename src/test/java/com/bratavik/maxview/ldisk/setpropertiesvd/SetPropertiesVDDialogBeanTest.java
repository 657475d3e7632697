/*
 * Checks the logical-device properties dialog: a changed name becomes one SetProperties request
 * for logical drive 1, and a dialog left untouched sends no request at all.
 */
package com.bratavik.maxview.ldisk.setpropertiesvd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetPropertiesVDDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void renamesTheLogicalDevice() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        SetPropertiesVDDialogOperation operation = new SetPropertiesVDDialogOperation();
        // init with the setPropVD link fills the dialog bean from the selected drive, so the bean
        // is read afterwards.
        operation.init(devices.link("setPropVD"));
        SetPropertiesVDDialogBean bean = devices.bean("setPropertiesVDDialogBean");
        bean.setLdiskName("Renamed");

        // Only the changed field, the name, is sent.
        operation.operation();

        assertEquals(List.of("SetProperties Controllers/0/LogicalDrives/1 {name=Renamed}"), devices.requests);
    }

    @Test
    void anUnchangedDialogSendsNothing() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));

        // run performs init and the operation with no field changed, so the dialog still matches
        // the drive.
        devices.run(new SetPropertiesVDDialogOperation(), "setPropVD");

        assertEquals(List.of(), devices.requests);
    }
}
