/*
 * Checks that ticking consolidate in the set-properties dialog sends one ConsolidateSpace request
 * for array 0, with no parameters, and reports success.
 */
package com.bratavik.maxview.array.setpropertiesarray;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetPropertiesArrayDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void consolidatesTheSpaceOnce() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getArray(0));
        SetPropertiesArrayDialogOperation operation = new SetPropertiesArrayDialogOperation();
        // init and operation are called apart, unlike run, so the dialog bean can be changed
        // between the link click and the OK.
        operation.init(devices.link("setPropertiesArray"));
        SetPropertiesArrayDialogBean bean = devices.bean("setPropertiesArrayDialogBean");
        bean.setConsolidate(true);

        operation.operation();

        assertEquals(List.of("ConsolidateSpace Controllers/0/Arrays/0 {}"), devices.requests);
        assertEquals("Set properties operation successful", devices.status().getStatusMessage());
    }
}
