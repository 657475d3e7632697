/*
 * Drives the move-logical-device wizard down its "to a new array" path on the sample configuration
 * and checks the single request it sends. The test selects logical drive 0, sets the wizard's
 * operation id, inits the operation and picks the type on the operation-type bean. It then
 * validates page 0, steps to the members bean, selects every listed drive and finishes. Beans are
 * read from the shared test support after the step that fills them, so the calls must keep this
 * order.
 */
package com.bratavik.maxview.ldisk.migratevd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MoveLogicalDeviceOperationsTest {

    @AfterEach
    void tearDown() {
        // Resets the static state DeviceTestSupport keeps, since each test builds its own
        // configuration.
        DeviceTestSupport.clear();
    }

    @Test
    void movesTheMirrorToANewArrayOfTheReadyDrives() throws Exception {
        // the hot spare (drive 5) ready too: with drive 6, two drives for the mirror
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sample().replace("\"State\": 133,", "\"State\": 129,"));
        devices.adapter.getLogicalDrive(0).setArray(devices.adapter.getArray(0));   // as the tree (GUIDataModel) links them
        devices.selectInTree(devices.adapter.getLogicalDrive(0));
        devices.wizard().setOptId("moveVD");
        MoveLogicalDeviceOperations operation = new MoveLogicalDeviceOperations();
        // init builds the wizard's beans, so the type bean is read only after it.
        operation.init();
        SelectOperationTypeBean types = devices.bean("selectOperationTypeBean");
        types.setSelectedType(types.getSelectedTypeList().stream().filter(t -> t.getType().equals("To a new array")).findFirst().get());
        // validate(0) checks the first page, the type choice, before next() moves to the members
        // page.
        assertTrue(operation.validate(0));
        operation.next();
        SelectSmartArrayMembersBean members = devices.bean("selectSmartArrayMembersBean");
        members.getPhysicalDeviceList().forEach(drive -> drive.setSelected(true));
        // Fires the selection handler as the page would, so the bean picks up the drives marked
        // above.
        members.onRowSelect(null);

        assertTrue(operation.finish());

        assertEquals(1, devices.requests.size());
        String request = devices.requests.get(0);
        // The move is a Modify on the logical device itself, carrying its members in a Chunk list.
        assertTrue(request.startsWith("Modify Controllers/0/LogicalDrives/0 {Chunk=[{"), request);
        // Both ready drives, 5 and 6, appear as members, and modifyAction=1 is the value this path
        // sends.
        assertTrue(request.contains("deviceId=5") && request.contains("deviceId=6") && request.contains("modifyAction=1"), request);
    }
}
