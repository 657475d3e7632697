/*
 * Checks when the connector helper shows its PCIe data rate warning. helper() loads the sample
 * configuration with the chosen feature flags, gives the first SAS connector a current and a
 * pending maximum data rate, and initialises a ConnectorHelper on it. Each test then reads the
 * warning icon flag and tooltip, and tearDown clears the shared device state after every test.
 */
package com.bratavik.maxview.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConnectorHelperTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    /**
     * rate and pendingRate are the connector's current and pending maximum PCIe data rates;
     * differing values, as 3 and 4, form the change that waits for a reboot and so draws the
     * warning.
     */
    private static ConnectorHelper helper(String features, int rate, int pendingRate) throws Exception {
        // the sample's own PCIe data rate support left out: the features given decide
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sampleWithFeatures(features)
                .replace("\"FeatControllerSupportsPCIeDataRates\": 1,\n", ""));
        SASConnector connector = devices.adapter.getSASConnectors().first();
        connector.setMaximumPCIeDataRate(rate);
        connector.setMaximumPendingPCIeDataRate(pendingRate);
        ConnectorHelper helper = new ConnectorHelper(devices.adapter, connector);
        helper.initProperties(null);
        return helper;
    }

    @Test
    void aPCIeDataRateChangingAtTheNextRebootIsWarnedOf() throws Exception {
        ConnectorHelper helper = helper("\"FeatControllerSupportsPCIeDataRates\": 1", 3, 4);

        assertTrue(helper.isRenderPCIeDataRateWarningIcon());
        assertEquals(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"), helper.getPcieDataRateWarningTooltip());
    }

    @Test
    void noWarningWithoutAChangeOrWithoutPCIeDataRates() throws Exception {
        assertFalse(helper("\"FeatControllerSupportsPCIeDataRates\": 1", 3, 3).isRenderPCIeDataRateWarningIcon());
        // This keeps the 3-to-4 change but enables only a different feature, so without PCIe data
        // rate support no warning icon is drawn.
        assertFalse(helper("\"FeatSmartArrayController\": 1", 3, 4).isRenderPCIeDataRateWarningIcon());
    }
}
