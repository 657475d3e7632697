/*
 * Tests that the createmaxcache link, on an adapter whose sample features include
 * FeatSmartCacheSupport 1, opens the create-maxCache wizard at its RAID level page. tearDown
 * clears DeviceTestSupport's static state after each test.
 */
package com.bratavik.maxview.controller.maxcache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.wizard.WizardBean;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaxCacheDialogBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void configuringMaxCacheOpensTheCreateMaxCacheWizard() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sampleWithFeatures("\"FeatSmartCacheSupport\": 1"));
        devices.selectInTree(devices.adapter);
        MaxCacheDialogBean bean = devices.bean("maxCacheDialogBean");

        bean.currentOpt(devices.link("createmaxcache"));

        WizardBean wizard = devices.bean("wizardBean");
        assertEquals("controller/maxcache/SelectMaxCacheRaidLevel.xhtml", wizard.getDisplayPage());
        // maxCacheLow must be present and false; assertEquals against false fails if the parameter
        // is missing.
        assertEquals(false, devices.callbackParams().get("maxCacheLow"));
    }
}
