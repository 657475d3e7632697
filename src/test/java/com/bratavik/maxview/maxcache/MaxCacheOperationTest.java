/*
 * Walks the maxCache creation wizard for logical drive 0 on a sample with the cache feature on and
 * drive 6 marked non-spinning, then checks the single CreateLogicalDevice request. The beans are
 * advanced in page order: the RAID-level bean starts on level 0, the members bean's customNext
 * loads the drive list, and one drive is chosen and its handler fired. Page 1 is then validated,
 * and the attribute and summary beans advance before finish.
 */
package com.bratavik.maxview.maxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaxCacheOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void finishCachesTheLogicalDeviceOnTheReadySsd() throws Exception {
        // the sample with maxCache support and its one ready drive (6) an SSD
        JSONObject config = new JSONObject(DeviceTestSupport.sampleWithFeatures("\"FeatSmartCacheSupport\": 1"));
        // Sets NonSpinning on entry 6 of PhysicalDevices in the JSON, before the support parses
        // it.
        config.getJSONArray("Controllers").getJSONObject(0).getJSONArray("PhysicalDevices").getJSONObject(6)
                .put("NonSpinning", true);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter.getLogicalDrive(0));
        // Opens the wizard context that the beans below are read from.
        devices.wizard();
        MaxCacheOperation operation = new MaxCacheOperation();
        operation.init();
        SelectMaxCacheRaidLevelBean levels = devices.bean("selectMaxCacheRaidLevelBean");
        assertEquals(0, levels.getSelectedLevel().getRaidLevel());
        SelectMaxCacheRaidMembersBean members = devices.bean("selectMaxCacheRaidMembersBean");
        // customNext loads the list of drives that can hold the cache.
        members.customNext();
        // Only the first listed drive is chosen; the request below shows it is drive 6.
        members.setSelectedPDiskList(List.of(members.getPhysicalDeviceList().get(0)));
        members.onRowSelectUnSelect(null);
        // Page 1, the member choice, must validate before the later pages run.
        assertTrue(operation.validate(1));
        ((SetMaxCacheRaidAttributesBean) devices.bean("setMaxCacheRaidAttributesBean")).customNext();
        ((MaxCacheSummaryBean) devices.bean("maxCacheSummaryBean")).customNext();

        assertTrue(operation.finish());

        String request = devices.requests.get(0);
        assertTrue(request.startsWith("CreateLogicalDevice Controllers/0 {Chunk=[{"), request);
        // Each field is checked on its own, since the order inside the Chunk map is not asserted;
        // the name and dataLogicalDevice both refer to data device 0.
        for (String part : List.of("deviceId=6", "dataLogicalDevice=0", "maxCache=true", "name=Cache for LD 0",
                "raidLevel=0", "size=0", "writeCacheSetting=1")) {
            assertTrue(request.contains(part), part);
        }
        assertEquals(1, devices.requests.size());
        // Success is reported in the status text after the request.
        assertTrue(devices.status().getStatusMessage().endsWith(" operation successful"));
    }
}
