/*
 * Builds the sample device tree through DeviceTestSupport and finds an SES enclosure among the
 * adapter's physical devices. It selects the enclosure's tree node and initializes its helper
 * before reading the enclosureSummaryBean. The first test checks the slot state counts and the
 * model. The second turns on dual-domain path support and sets a path string in which one entry
 * has no status. DeviceTestSupport.clear runs after each test.
 */
package com.bratavik.maxview.enclosure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.system.Property;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnclosureSummaryBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void theSummaryCountsTheDrivesOfTheEnclosureByState() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        SESEnclosureDevice enclosure = null;
        // The loop keeps the last matching device, so with several enclosures the last one is
        // used.
        for (Object device : devices.adapter.getPhysicalDeviceCollection(null)) {
            if (device instanceof SESEnclosureDevice) {
                enclosure = (SESEnclosureDevice) device;
            }
        }
        ((EnclosureHelper) ((com.bratavik.maxview.helper.Node) devices.selectInTree(enclosure).getData()).getHelper()).initProps();
        EnclosureSummaryBean summary = devices.bean("enclosureSummaryBean");

        Map<String, Object> slots = new LinkedHashMap<>();
        for (Property property : summary.getSlotStateSummary()) {
            slots.put(property.getName(), property.getValue());
        }
        // 8 connected drives split into 5 Optimal, 1 Ready and 1 Spare, leaving one drive in a
        // state not checked here; 8 slots, none empty.
        assertEquals("8", String.valueOf(slots.get("Connected drive count")));
        assertEquals("5", String.valueOf(slots.get("Optimal")));
        assertEquals("1", String.valueOf(slots.get("Ready")));
        assertEquals("1", String.valueOf(slots.get("Spare")));
        assertEquals("8", String.valueOf(slots.get("Total slot ors")));
        assertEquals("0", String.valueOf(slots.get("Empty slot count")));
        assertEquals("Backplane Sim", summary.getAssetProps().stream()
                .filter(p -> "Model colon".equals(p.getName())).findFirst().get().getValue());
    }

    @Test
    void aPathEntryWithoutStatusLeavesTheRestOfTheSummary() throws Exception {
        // The sample is rebuilt with the dual-domain path feature flag added.
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sampleWithFeatures("\"FeatDualDomainPathSupported\": 1"));
        SESEnclosureDevice enclosure = null;
        for (Object device : devices.adapter.getPhysicalDeviceCollection(null)) {
            if (device instanceof SESEnclosureDevice) {
                enclosure = (SESEnclosureDevice) device;
            }
        }
        // Entries are split by semicolons, each holding a path and its status after a comma; Path1
        // has no status.
        enclosure.setActivePath("Path0,Optimal;Path1");
        ((EnclosureHelper) ((com.bratavik.maxview.helper.Node) devices.selectInTree(enclosure).getData()).getHelper()).initProps();
        EnclosureSummaryBean summary = devices.bean("enclosureSummaryBean");

        // Only Path0, which has a status, yields an entry.
        assertEquals(1, summary.getMultipleActivePathEnclosureInformationList().size());
        assertEquals("Optimal", summary.getMultipleActivePathEnclosureInformationList().get(0).getValue());
        Map<String, Object> slots = new LinkedHashMap<>();
        for (Property property : summary.getSlotStateSummary()) {
            slots.put(property.getName(), property.getValue());
        }
        // The slot summary is still built despite the incomplete path entry.
        assertEquals("8", String.valueOf(slots.get("Connected drive count")));
    }
}
