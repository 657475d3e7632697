/*
 * Checks the maxCache properties dialog. Choosing Write-Through on logical drive 0 sends one
 * SetProperties request with both policy keys at 3 and reports success. A system whose data
 * processor is a SimulatedDataProc reports failure instead.
 */
package com.bratavik.maxview.maxcache.setpropertiesmaxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.SimulatedDataProc;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetMaxCacheDialogOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void okSendsTheChosenWritePolicyOfTheCachedDevice() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(0));
        SetMaxCacheDialogOperation operation = new SetMaxCacheDialogOperation();
        // init with the setprops link fills the dialog bean, so the bean is read after it.
        operation.init(devices.link("setprops"));
        SetMaxCacheDialogBean bean = devices.bean("setMaxCacheDialogBean");
        bean.setCachingWritePolicy("Write-Through");   // on a maxCache whose policy is neither 1 nor 3

        operation.operation();

        // Both the policy and the preferred setting get the same value for Write-Through.
        assertEquals(List.of("SetProperties Controllers/0/LogicalDrives/0 {maxCacheWriteCachePolicySetting=3, maxCacheWriteCachePreferredSetting=3}"),
                devices.requests);
        assertEquals("Set properties operation successful", devices.status().getStatusMessage());
    }

    @Test
    void aSimulatedSystemHasNoWritePolicyToSetAndSaysSo() throws Exception {
        // no simulator branch: the simulated system's processor answers, as for the other such jobs
        DeviceTestSupport devices = new DeviceTestSupport();
        // Replaces the raid system's dp field with a simulated processor over a remote managed
        // system with no other details.
        devices.adapter.getRaidSystem().setGUIfield("dp", new SimulatedDataProc(new ManagedSystem(null, ManagedSystem.REMOTE, null)));
        devices.selectInTree(devices.adapter.getLogicalDrive(0));
        SetMaxCacheDialogOperation operation = new SetMaxCacheDialogOperation();
        // init runs after the processor swap, so the operation works against the simulated one.
        operation.init(devices.link("setprops"));
        ((SetMaxCacheDialogBean) devices.bean("setMaxCacheDialogBean")).setCachingWritePolicy("Write-Back");

        operation.operation();

        // The failure comes back as status text, not an exception, so the test checks the message.
        assertEquals("Set properties operation failed", devices.status().getStatusMessage());
    }
}
