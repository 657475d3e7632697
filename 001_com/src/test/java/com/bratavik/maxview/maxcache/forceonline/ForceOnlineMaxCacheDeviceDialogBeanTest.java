package com.bratavik.maxview.maxcache.forceonline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;

import java.util.List;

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
        bean.currentOpt(devices.link("forceOnlineMaxCache"));

        bean.forceOnline(null);

        assertEquals(List.of("ForceOnline Controllers/0/LogicalDrives/1 {command=0, options=0, state=3}"), devices.requests);
        assertTrue(devices.status().getStatusMessage().endsWith(" operation successful"));
    }
}
