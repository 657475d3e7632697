/*
 * Checks the force-online dialog and the ribbon rule behind its link. The first test sends one
 * ForceOnline request for logical drive 1 and reports success. The second loads the second
 * simulator host's configuration, adds a failed RAID 0 cache array and device on SSD 8, and checks
 * that the ribbon enables the link while drive 8 has the state set in the JSON, then disables it
 * once the drive's state is changed to 8 in the model. The ribbon is recomputed each time by
 * passing the node that selectInTree returns to assignDisabledReason.
 */
package com.bratavik.maxview.maxcache.forceonline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.maxcache.MaxCacheRibbonBean;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ForceOnlineMaxCacheDeviceDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void okForcesTheSelectedCacheDeviceOnline() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        ForceOnlineMaxCacheDeviceDialogBean bean = devices.bean("forceOnlineMaxCacheDeviceDialogBean");
        // currentOpt with the forceOnlineMaxCache link prepares the dialog for the selected drive.
        bean.currentOpt(devices.link("forceOnlineMaxCache"));

        bean.forceOnline(null);

        // One request carries the command, options and state values shown.
        assertEquals(List.of("ForceOnline Controllers/0/LogicalDrives/1 {command=0, options=0, state=3}"), devices.requests);
        assertTrue(devices.status().getStatusMessage().endsWith(" operation successful"));
    }

    @Test
    void theRibbonOffersForceOnlineForAFailedCacheDeviceOnlyOnceItsDrivesAreBack() throws Exception {
        // the second sample host (maxCache support, SSDs 8 and 9) with a failed RAID 0 maxCache on its SSD 8
        JSONObject config = new JSONObject(new String(getClass().getResourceAsStream("/simulator/Storlib/arcconfig-sim-host2.json")
                .readAllBytes(), StandardCharsets.UTF_8));
        JSONObject controller = config.getJSONArray("Controllers").getJSONObject(0);
        // Drive 8's state is edited in the JSON, before parsing.
        controller.getJSONArray("PhysicalDevices").getJSONObject(8).put("State", 137);
        // (copies of its RAID 0 array and logical device)
        controller.getJSONArray("Arrays").put(new JSONObject(controller.getJSONArray("Arrays").getJSONObject(0).toString())
                .put("ID", 2).put("ArrayType", "Cache").put("Members", new JSONArray("[{'Channel': 0, 'DeviceID': 8}]")));
        // The logical device copy points at array 2 with state 2 and is marked as a maxCache
        // device.
        controller.getJSONArray("LogicalDevices").put(new JSONObject(controller.getJSONArray("LogicalDevices").getJSONObject(0).toString())
                .put("ID", 2).put("Array", 2).put("State", 2).put("DriveType", "Cache").put("MaxCache", true));
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        // The ribbon bean is built directly, with no dialog.
        MaxCacheRibbonBean ribbon = new MaxCacheRibbonBean();

        // selectInTree returns the selected node, which the ribbon inspects.
        ribbon.assignDisabledReason(devices.selectInTree(devices.adapter.getLogicalDrive(2)));
        assertFalse(ribbon.isDisableForceOnLineMaxCacheLink());

        ((CcodeHardDrive) devices.adapter.getPhysicalDeviceByDeviceID(0, 8)).setState(8);   // failed beyond RAID 0's tolerance
        // Selecting again after the state change lets the ribbon see drive 8's new state.
        ribbon.assignDisabledReason(devices.selectInTree(devices.adapter.getLogicalDrive(2)));
        assertTrue(ribbon.isDisableForceOnLineMaxCacheLink());
    }
}
