/*
 * Checks the status rows of a logical device's summary page by reading the page's facelet source.
 * shown finds each PropertyList include, calls the bean getter that the include's list expression
 * names, and groups the returned Property lists by section title. The first test selects the
 * simulator's Parity device in the tree and compares its Status section with the device's helper.
 * The second edits the second sample host's JSON configuration to add a maxCache array and logical
 * device, and loads it through DeviceTestSupport. It then checks the cache device's state row and
 * the maxCache rows of the device it accelerates.
 */
package com.bratavik.maxview.ldisk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.summary.SummaryBean;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.Test;
import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.tree.Tree;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.TreeNode;

/**
 * The status rows of a logical device's summary, as its view lists them from the summary bean: each
 * row of the helper's status list once, the status first; a maxCache device's state; the maxCache
 * rows of the device a maxCache accelerates.
 */
class LogicalDiskSummaryTest {

    @Test
    void theStatusSectionOfALogicalDeviceStartsWithItsStatus() throws Exception {
        // This test has no AfterEach, so the session is closed in its own finally block.
        SimulatorSession session = new SimulatorSession();
        try {
            ServerCommunicator.getInstance().init();
            // The device is found among the simulator's tree nodes by its logical-drive name
            // Parity.
            TreeNode<?> node = SimulatorSession.node(object -> object instanceof CcodeLogicalDrive
                    && "Parity".equals(((CcodeLogicalDrive) object).getLogicalDriveName()));
            ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
                    .nodeSelected(session.outside(() -> new NodeSelectEvent(new Tree(), new AjaxBehavior(), node)));
            LDiskHelper helper = (LDiskHelper) ((MaxViewNode) node.getData()).getHelper();

            // The view file that is read is the one the summary bean reports after the selection.
            List<Property> status = shown(((SummaryBean) BackingBean.getBackingBean("summaryBean")).getSource()).get("Status");

            // Whole-list equality checks order and content, so a list included twice in the Status
            // section would add duplicate rows and fail here.
            assertEquals(helper.getStatusProp(), status);
            assertEquals(MaxviewUtil.getMsgNls().getString("status"), status.get(0).getName());
            assertEquals(((CcodeLogicalDrive) ((MaxViewNode) node.getData()).getRaidObject()).getDisplayState(), status.get(0).getValue());
        } finally {
            session.close();
        }
    }

    @Test
    void aMaxCacheDeviceShowsItsStateAndTheDeviceItAcceleratesItsMaxCacheRows() throws Exception {
        // the second sample host (maxCache support) with a maxCache (2) of its logical device 0, Write-Back
        JSONObject config = new JSONObject(new String(getClass().getResourceAsStream("/simulator/Storlib/arcconfig-sim-host2.json")
                .readAllBytes(), StandardCharsets.UTF_8));
        // The first controller of the configuration gets the new array and logical device.
        JSONObject controller = config.getJSONArray("Controllers").getJSONObject(0);
        // Array 0 is copied through its JSON text so the original entry stays unchanged, then
        // renumbered 2 and typed Cache with one member at channel 0, device 8.
        controller.getJSONArray("Arrays").put(new JSONObject(controller.getJSONArray("Arrays").getJSONObject(0).toString())
                .put("ID", 2).put("ArrayType", "Cache").put("Members", new JSONArray("[{'Channel': 0, 'DeviceID': 8}]")));
        // Logical device 2 is a copy of device 0 placed on array 2, flagged as a maxCache in state
        // Good and linked back to device 0.
        controller.getJSONArray("LogicalDevices").put(new JSONObject(controller.getJSONArray("LogicalDevices").getJSONObject(0).toString())
                .put("ID", 2).put("Array", 2).put("DriveType", "Cache").put("MaxCache", true).put("MaxCacheState", "Good")
                .put("AssociatedLogicalDevice", "0"));
        // Device 0 is linked to device 2 as its maxCache accelerator; policy setting 1 is expected
        // to read Write-Back in the rows below.
        controller.getJSONArray("LogicalDevices").getJSONObject(0).put("LogicalDeviceAccelerationMethod", "maxCache")
                .put("AssociatedLogicalDevice", "2").put("MaxCacheState", "Good").put("MaxCacheWriteCachePolicySetting", 1);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        try {
            devices.selectInTree(devices.adapter.getLogicalDrive(2));
            // The maxCache view path is given directly here instead of being taken from the
            // summary bean.
            assertTrue(shown("../maxcache/MaxCacheDisplaySummary.xhtml").get("Status").stream().anyMatch(
                    p -> p.getName().equals(MaxviewUtil.getMsgNls().getString("state")) && "Good".equals(p.getValue())));

            LDiskHelper helper = (LDiskHelper) ((MaxViewNode) devices.selectInTree(devices.adapter.getLogicalDrive(0)).getData()).getHelper();
            List<Property> maxCache = shown("../ldisk/LogicalDiskSummary.xhtml").get("maxCache");
            assertEquals(helper.getStatusMaxCacheProp(), maxCache);
            // The first two maxCache rows are expected to be the state followed by the write cache
            // policy.
            assertEquals(List.of("Good", "Write-Back"), List.of(maxCache.get(0).getValue(), maxCache.get(1).getValue()));
        } finally {
            // Clearing in finally releases the test support even when an assertion fails.
            DeviceTestSupport.clear();
        }
    }

    /**
     * The rows of each titled section of the summary view (source as the summary bean names it), from
     * the beans its property lists name; a list without a title continues the section before it.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, List<Property>> shown(String source) throws Exception {
        // The path is relative to the working directory; a source such as
        // ../ldisk/LogicalDiskSummary.xhtml resolves from the main directory into its sibling
        // ldisk directory.
        String view = Files.readString(Paths.get("src/main/webapp/manager/com/bratavik/maxview/main").resolve(source));
        // DOTALL lets an include's body span several lines, and the reluctant .*? stops at the
        // first closing tag, so each include is matched on its own.
        Matcher include = Pattern.compile("<ui:include src=\"../main/PropertyList.xhtml\">(.*?)</ui:include>", Pattern.DOTALL).matcher(view);
        Map<String, List<Property>> sections = new LinkedHashMap<>();
        String title = null;
        while (include.find()) {
            Matcher titled = Pattern.compile("name=\"title\" value=\"([^\"]*)\"").matcher(include.group(1));
            // Lists before any title are grouped under a null key, which LinkedHashMap allows.
            title = titled.find() ? titled.group(1) : title;
            // The expression is split into bean name, first property letter and the rest;
            // #{bean.statusProp} gives bean, s and tatusProp, and so the getter getStatusProp.
            Matcher list = Pattern.compile("name=\"list\" value=\"#\\{(\\w+)\\.(\\w)(\\w*)\\}\"").matcher(include.group(1));
            // The find result is not checked, so an include with no list parameter of this form
            // makes group throw IllegalStateException and fails the test.
            list.find();
            Object bean = BackingBean.getBackingBean(list.group(1));
            // LinkedHashMap keeps sections in page order, and a title that appears again adds to
            // its existing list.
            sections.computeIfAbsent(title, t -> new ArrayList<>()).addAll(
                    (List<Property>) bean.getClass().getMethod("get" + list.group(2).toUpperCase() + list.group(3)).invoke(bean));
        }
        return sections;
    }
}
