/*
 * Checks single rows of the controller's advanced statistics tab. Each test loads the sample into
 * the shared model and parses a small controller log into the adapter's statistics. It marks the
 * adapter as the model's statistics object, runs the bean's init request and looks a row up by its
 * localized name. tearDown clears the shared device state between tests.
 */
package com.bratavik.maxview.controller.advancedstats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AdvancedStatsData;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeCallHomeParser;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The statistics rows of the sample controller. No agent answers here, so the tab waits its five
 * seconds and then shows the statistics the model holds.
 */
class AdvancedCntrlGeneralTabBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    /** The value of the row named by the message key. */
    private static String row(AdvancedCntrlGeneralTabBean bean, String key) {
        // Rows are matched by their localized parameter text; if no row matches, null is returned
        // and the assertion fails against it.
        String name = MaxviewUtil.getMsgNls().getString(key);
        return bean.getCtrlAdvancedStatsData().stream().filter(r -> r.getStatsParameter().equals(name))
                .map(AdvancedStatsData::getValue).findFirst().orElse(null);
    }

    @Test
    void theDmaQueueDepthRowShowsTheControllersQueueDepth() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        // The XML sets only the attributes the test reads plus the statistics version; the buffer
        // and vector are passed empty.
        CcodeCallHomeParser.parse(devices.adapter, "<ControllerLog statisticsVersion=\"3\"><Controller commandListLatency=\"2\" "
                + "maxDmaTransferQueueDepth=\"16\"/></ControllerLog>", new StringBuffer(), new Vector());
        // Set after parsing, so the model points at the adapter that holds the parsed statistics.
        GUIDataModel.getInstance().setStatDataObj(devices.adapter);
        AdvancedCntrlGeneralTabBean bean = new AdvancedCntrlGeneralTabBean();

        bean.getInitRequest();

        assertEquals("16", row(bean, "maximumDmaTransferQueueDepth"));
    }

    @Test
    void theFailedListRowShowsTheFailedPages() throws Exception {
        // a controller without the averaged statistics (feature 203) shows its cache page counts
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sample()
                .replace("\"FeatSmartArrayController\": 1", "\"FeatSmartArrayController\": 0"));
        devices.selectInTree(devices.adapter);
        CcodeCallHomeParser.parse(devices.adapter, "<ControllerLog statisticsVersion=\"3\"><Controller pagesOnDirtyList=\"40\" "
                + "pagesOnFailedList=\"3\"/></ControllerLog>", new StringBuffer(), new Vector());
        GUIDataModel.getInstance().setStatDataObj(devices.adapter);
        AdvancedCntrlGeneralTabBean bean = new AdvancedCntrlGeneralTabBean();

        bean.getInitRequest();

        // The row shows the failed-list count 3, not the dirty-list 40, so the two parsed values
        // are told apart.
        assertEquals("3", row(bean, "pagesOnFailedList"));
    }
}
