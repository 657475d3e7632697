/*
 * Checks the text of the maxCache write-cache status dialog. Each case edits logical device 1 of
 * the sample into a cache device with a given write-cache setting, selects a logical drive and
 * opens the dialog with currentOpt. From data drive 0 the page is the write-cache status dialog,
 * and the text is the no-battery notice taken from the cache device. From the cache device itself,
 * setting 2 gives the disabled status and setting 1 the unknown-reason notice.
 */
package com.bratavik.maxview.maxcache.writecachestatus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaxCacheWriteCacheStatusDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void aDataDeviceShowsTheWriteCacheStatusOfTheControllersCacheDevice() throws Exception {
        // logical device 1 is the cache device, its write cache on without battery protection
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        config.getJSONArray("Controllers").getJSONObject(0).getJSONArray("LogicalDevices").getJSONObject(1)
                .put("MaxCache", true).put("MaxCacheWriteCacheSetting", 1).put("MaxCacheWriteCacheNoBattery", 2);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter.getLogicalDrive(0));
        MaxCacheWriteCacheStatusDialogBean bean = devices.bean("maxCacheWriteCacheStatusDialogBean");

        // currentOpt also sets the shared dialog bean's page source to this dialog's xhtml.
        bean.currentOpt(devices.link("maxCacheWriteCacheStatus"));

        assertEquals("com/bratavik/maxview/maxcache/writecachestatus/MaxCacheWriteCacheStatusDialog.xhtml",
                ((DialogBean) devices.bean("dialogBean")).getSource());
        // MaxCacheWriteCacheNoBattery set to 2 selects this message.
        assertEquals(JCRMUtil.nls("infoMaxCacheNoBatteryProtection"), bean.getMaxCacheWriteCacheStatusInformation());
    }

    @Test
    void theMessageFollowsTheWriteCacheSettingOfTheConfiguration() throws Exception {
        // Each call builds and clears its own configuration, so the two settings don't see each
        // other's state.
        assertEquals(MaxviewUtil.getMsgNls().getString("logicalMaxCacheWriteCacheDisabledStatus"), statusWithSetting(2));
        // disabled (1) with no reason reported, on an okay device
        assertEquals(JCRMUtil.nls("infoMaxCacheWriteCacheDisabledUnkonwn"), statusWithSetting(1));
    }

    private static String statusWithSetting(int setting) throws Exception {
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        config.getJSONArray("Controllers").getJSONObject(0).getJSONArray("LogicalDevices").getJSONObject(1)
                .put("MaxCache", true).put("MaxCacheWriteCacheSetting", setting);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        // Here the cache device itself is selected, not a data device.
        devices.selectInTree(devices.adapter.getLogicalDrive(1));
        MaxCacheWriteCacheStatusDialogBean bean = devices.bean("maxCacheWriteCacheStatusDialogBean");
        bean.currentOpt(devices.link("maxCacheWriteCacheStatus"));
        String status = bean.getMaxCacheWriteCacheStatusInformation();
        // Clears inside the helper because it runs twice in one test; the AfterEach clear runs
        // only once, at the end.
        DeviceTestSupport.clear();
        return status;
    }
}
