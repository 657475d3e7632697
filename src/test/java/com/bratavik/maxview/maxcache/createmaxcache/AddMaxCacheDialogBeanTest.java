/*
 * Tests the dialog that adds drives to the maxCache pool, on a controller edited so the Smart
 * Array feature is off and a maximum number of cache drives is set. Drives that can cache are
 * listed on the left; forwardMove moves the selected ones right, and addMaxCache sends one
 * AddDriveToMaxCachePool request with the right-hand drive ids. forwardMove stops at the
 * controller's maximum and then disables itself.
 */
package com.bratavik.maxview.maxcache.createmaxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.helper.SSDList;

import java.util.List;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AddMaxCacheDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void okAddsTheMovedSsdToTheCachePool() throws Exception {
        // a controller of the first maxCache generation, taking up to two cache drives, whose ready
        // drive 6 can cache
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        JSONObject controller = config.getJSONArray("Controllers").getJSONObject(0);
        // Turns off the Smart Array feature flag, giving the first-generation controller the
        // comment above describes.
        controller.getJSONObject("Features").put("FeatSmartArrayController", 0);
        controller.put("MaxNumOfITPCacheAssignedDrives", 2);
        // Drive 6 is marked able to cache.
        controller.getJSONArray("PhysicalDevices").getJSONObject(6).put("ITPCacheCapable", true);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter);
        AddMaxCacheDialogBean bean = devices.bean("addMaxCacheDialogBean");
        // currentOpt with the addmaxcache link fills the left list from the configuration, so the
        // lists are read after it.
        bean.currentOpt(devices.link("addmaxcache"));
        // Selects every listed drive at once.
        bean.setSelectedSSDLeft(bean.getSsdDrivesLeft().toArray(new SSDList[0]));
        bean.forwardMove(null);

        bean.addMaxCache(null);

        // The drive ids go in a list, here the single drive 6.
        assertEquals(List.of("AddDriveToMaxCachePool Controllers/0 {DiskDriveDeviceID=[6]}"), devices.requests);
        assertTrue(devices.status().getStatusMessage().endsWith(" operation successful"));
    }

    @Test
    void noMoreDrivesThanTheControllersMaximumAreAdded() throws Exception {
        // a controller taking one cache drive, with two ready drives (6, and 7 made ready) that can cache
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        JSONObject controller = config.getJSONArray("Controllers").getJSONObject(0);
        controller.getJSONObject("Features").put("FeatSmartArrayController", 0);
        // A maximum of one cache drive.
        controller.put("MaxNumOfITPCacheAssignedDrives", 1);
        controller.getJSONArray("PhysicalDevices").getJSONObject(6).put("ITPCacheCapable", true);
        // Drive 7 also gets the state value and Jbod=false, which put it on the left list, as the
        // count of two below shows.
        controller.getJSONArray("PhysicalDevices").getJSONObject(7).put("ITPCacheCapable", true).put("State", 129).put("Jbod", false);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter);
        AddMaxCacheDialogBean bean = devices.bean("addMaxCacheDialogBean");
        bean.currentOpt(devices.link("addmaxcache"));
        // Both drives 6 and 7 are offered before the move.
        assertEquals(2, bean.getSsdDrivesLeft().size());
        bean.setSelectedSSDLeft(bean.getSsdDrivesLeft().toArray(new SSDList[0]));
        bean.forwardMove(null);

        // With a maximum of 1, only one of the two selected drives moves right.
        assertEquals(1, bean.getSsdDrivesRight().size());
        // Once the maximum is reached, the move button is disabled.
        assertTrue(bean.isDisableForwardMove());
        bean.addMaxCache(null);
        // Only the one moved drive is sent.
        assertEquals(1, devices.requests.size());
    }
}
