package com.bratavik.maxview.advancedstats;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The pages the advanced statistics tab shows for the selected node. */
class AdvancedStatsBeanTest {

    @AfterEach
    void clear() {
        DeviceTestSupport.clear();
    }

    @Test
    void aDataLogicalDeviceShowsItsOwnGeneralTabAfterACacheOne() throws Exception {
        DeviceTestSupport page = new DeviceTestSupport();
        AdvancedStatsBean bean = page.bean("advancedStatsBean");
        // the maxCache statistics were named for a cache logical device before
        bean.setGeneralTab("../ldisk/advancedstats/MaxCacheStatistic.xhtml");
        page.select("vdisks", page.adapter.getLogicalDrive(0));
        bean.init();
        assertTrue(bean.isRenderGeneralTab());
        assertNull(bean.getGeneralTab());
    }
}
