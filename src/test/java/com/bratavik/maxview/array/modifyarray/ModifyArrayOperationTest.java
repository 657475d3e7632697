/*
 * Drives the modify-array wizard page by page on the sample configuration. Each test edits the
 * JSON to enable a controller feature and an array flag, selects the array, and hands the node to
 * the wizard bean. It then initialises the operation and works the page beans (action type,
 * members, attributes, summary) in page order before finish. The recorded requests and the status
 * message show what the controller was asked to do.
 */
package com.bratavik.maxview.array.modifyarray;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.helper.RaidMemberList;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModifyArrayOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    /** The sample with drive addition supported and array A expandable. */
    private static DeviceTestSupport expandableArray() throws Exception {
        // The first edit adds the feature inside the controller's Features object. The second
        // inserts ExpandOperationAvailable right after the first "ArrayName": "A", so only array A
        // gets it.
        return new DeviceTestSupport(DeviceTestSupport.sampleWithFeatures("\"FeatControllerSupportsArrayDriveAdd\": 1")
                .replaceFirst("\"ArrayName\": \"A\",", "\"ArrayName\": \"A\", \"ExpandOperationAvailable\": true,"));
    }

    @Test
    void addsTheReadyDriveToTheArray() throws Exception {
        DeviceTestSupport devices = expandableArray();
        devices.selectInTree(devices.adapter.getArray(0));
        // The wizard bean gets the selected node before the operation is initialised.
        devices.wizard();
        ModifyArrayOperation operation = new ModifyArrayOperation();
        operation.init();
        assertTrue(operation.validate(0));
        SelectArrayMembersBean members = devices.bean("selectArrayMembersBean");
        members.getPhysicalDeviceList().forEach(drive -> drive.setSelected(true));
        // The row event is called by hand with no event object, after the ticks in the drive list
        // have changed.
        members.onRowSelect(null);
        ((ModifyArrayAttributesBean) devices.bean("modifyArrayAttributesBean")).customNext();
        ((ModifyArraySummaryBean) devices.bean("modifyArraySummaryBean")).customNext();

        assertTrue(operation.finish());

        assertEquals(1, devices.requests.size());
        // The single request starts with Chunk, the first key of the sorted parameters.
        assertTrue(devices.requests.get(0).startsWith("Modify Controllers/0/Arrays/0 {Chunk=[{"), devices.requests.get(0));
        // Drive 6 is the drive listed but not selected in the next test, so it is the one being
        // added.
        assertTrue(devices.requests.get(0).contains("deviceId=6"), devices.requests.get(0));
        assertEquals("Add drive operation successful", devices.status().getStatusMessage());
    }

    @Test
    void addingOffersTheMembersAndTheDrivesThatMayJoin() throws Exception {
        DeviceTestSupport devices = expandableArray();
        devices.selectInTree(devices.adapter.getArray(0));
        devices.wizard();
        new ModifyArrayOperation().init();
        ModifyArrayActionTypeBean actions = devices.bean("modifyArrayActionTypeBean");
        SelectArrayMembersBean members = devices.bean("selectArrayMembersBean");
        // The member page's customNext runs first, and the drive list and counts are read after
        // it.
        members.customNext();

        // drive 6 is as large as the members: it may also take a member's place
        assertEquals(List.of("Add drive", "Move drive"), actions.getActionTypeList().stream().map(a -> a.getType()).collect(Collectors.toList()));
        // Members 0 and 1 come first and start selected. Drive 6 follows, unselected, as the drive
        // that may join.
        assertEquals(List.of(0, 1, 6), members.getPhysicalDeviceList().stream()
                .map(drive -> ((CcodeHardDrive) drive.getRaidObject()).getDeviceID()).collect(Collectors.toList()));
        assertEquals(List.of(true, true, false), members.getPhysicalDeviceList().stream()
                .map(RaidMemberList::isSelected).collect(Collectors.toList()));
        // For this sample both the member page and the action page count 1 valid drive.
        assertEquals(1, members.getValidMemberDriveCount());
        assertEquals(1, actions.getValidDriveCount());
    }

    @Test
    void removingADriveAsksForTheSizeOfTheDrivesThatStay() throws Exception {
        // Array B gets the shrink flags with minimum, maximum and step all 1 per parity group, and
        // the controller gets drive removal.
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sampleWithFeatures("\"FeatControllerSupportsArrayDriveRemoval\": 1")
                .replaceFirst("\"ArrayName\": \"B\",", "\"ArrayName\": \"B\", \"ShrinkOperationAvailable\": true,"
                        + " \"ShrinkDrivesPerParityGroup\": true, \"MinShrinkableDrivesPerParityGroup\": 1, \"MaxShrinkableDrivesPerParityGroup\": 1,"
                        + " \"IncrementOfShrinkableDrivesPerParityGroup\": 1,"));
        CcodeArray array = (CcodeArray) devices.adapter.getArray(1);
        devices.selectInTree(array);
        devices.wizard();
        ModifyArrayOperation operation = new ModifyArrayOperation();
        operation.init();
        ModifyArrayActionTypeBean actions = devices.bean("modifyArrayActionTypeBean");
        // Picks the action whose index is 2, the removal this test exercises.
        actions.setSelectedAction(actions.getActionTypeList().stream().filter(a -> a.getIndex() == 2).findFirst().get());
        SelectArrayMembersBean members = devices.bean("selectArrayMembersBean");
        members.customNext();
        // the members start selected; drive 4 is unselected, so it is removed
        members.getPhysicalDeviceList().stream()
                .filter(drive -> ((CcodeHardDrive) drive.getRaidObject()).getDeviceID() == 4).forEach(drive -> drive.setSelected(false));
        members.onRowSelect(null);

        assertTrue(operation.finish());

        // staying adds up the sizes of the array's first two drives, the ones kept once drive 4
        // leaves. If each drive is N, the request must show size=2N.
        long staying = ((CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(0)).getSize()
                + ((CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(1)).getSize();
        assertEquals(1, devices.requests.size());
        // The leading space keeps a longer key ending in size from matching. The trailing comma
        // stops the number there, so 100 cannot match 1000.
        assertTrue(devices.requests.get(0).contains("deviceId=4") && devices.requests.get(0).contains(" size=" + staying + ","),
                devices.requests.get(0));
    }
}
