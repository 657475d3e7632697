/*
 * Runs the assign-spare wizard against the DeviceTestSupport sample and checks the requests it
 * sends. The open helper builds the support, lets the physical-device ribbon evaluate the selected
 * array, starts the wizard and creates the operation. Each test then steps through the spare-type,
 * drive-selection and summary beans taken from that same support. Requests are compared as
 * strings, and the support's static state is cleared after each test.
 */
package com.bratavik.maxview.pdisk.assignspare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.pdisk.PDRibbonBean;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AssignSpareOperationTest {

    /**
     * Assigned by open, so every test calls open before using it.
     */
    private DeviceTestSupport devices;

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    /** Opens the spare wizard on the array, as the ribbon (which works out the candidates) and the wizard do. */
    private AssignSpareOperation open(int arrayID) throws Exception {
        devices = new DeviceTestSupport();
        ((PDRibbonBean) devices.bean("pdRibbonBean")).assignDisabledReason(devices.selectInTree(devices.adapter.getArray(arrayID)));
        devices.wizard();
        AssignSpareOperation operation = new AssignSpareOperation();
        // The operation is created and initialised only after devices.wizard() has set up the
        // beans it reads.
        operation.init();
        return operation;
    }

    private static List<Integer> deviceIDs(List<RaidMemberList> drives) {
        // Maps each row to the device ID of its hard drive. The cast fails if a row holds any
        // other kind of raid object.
        return drives.stream().map(drive -> ((CcodeHardDrive) drive.getRaidObject()).getDeviceID()).collect(Collectors.toList());
    }

    @Test
    void assignsTheChosenDrivesAsDedicatedSpares() throws Exception {
        AssignSpareOperation operation = open(0);
        SelectPhysicalDeviceSpareBean drives = devices.bean("selectPhysicalDeviceSpareBean");
        // customNext fills the drive list. Row 1 is then ticked, and onRowSelect is called with a
        // null event to record the choice.
        drives.customNext();
        drives.getPhysicalDeviceList().get(1).setSelected(true);
        drives.onRowSelect(null);
        ((AssignSPSummaryBean) devices.bean("assignSPSummaryBean")).customNext();

        operation.finish();

        // Row 1 of the list [5, 6] seen in the next test is drive 6. The preselected Dedicated
        // type is sent as spareType=2 for array 0.
        assertEquals(List.of("AssignHotSpare Controllers/0/Arrays/0 {HardDrives=[6], spareType=2}"), devices.requests);
        assertEquals("Assign spare Operation successful", devices.status().getStatusMessage());
    }

    @Test
    void anArrayWithoutSparesIsOfferedTheOtherArraysSpareAndTheReadyDrive() throws Exception {
        open(0);
        SelectSpareTypeBean type = devices.bean("selectSpareTypeBean");
        SelectPhysicalDeviceSpareBean drives = devices.bean("selectPhysicalDeviceSpareBean");
        drives.customNext();

        assertEquals("Dedicated", type.getSelectedAssignSpareOperation().getType());
        // The list holds drives 5 and 6 in that order. Nothing is selected yet, and no drive tree
        // is built.
        assertEquals(List.of(5, 6), deviceIDs(drives.getPhysicalDeviceList()));
        assertEquals(List.of(), drives.getSelectedPDiskList());
        assertNull(drives.getPdiskTree());
    }

    @Test
    void unassigningListsOnlyTheArraysOwnSpares() throws Exception {
        open(1);
        SelectSpareTypeBean type = devices.bean("selectSpareTypeBean");
        // The assign choice is cleared first, so only the unassign choice is in effect when the
        // drive page is filled.
        type.setSelectedAssignSpareOperation(null);
        type.setSelectedUnassignSpareOperation(type.getUnassignSpareList().get(0));
        SelectPhysicalDeviceSpareBean drives = devices.bean("selectPhysicalDeviceSpareBean");
        drives.customNext();

        // Array 1 lists drive 5 alone, and that row starts out unselected.
        assertEquals(List.of(5), deviceIDs(drives.getPhysicalDeviceList()));
        assertFalse(drives.getPhysicalDeviceList().get(0).isSelected());
    }
}
