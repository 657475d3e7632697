/*
 * Tests the controller Set properties dialog through openDialog. openDialog creates and selects a
 * default context only when the test has not built one, and registers the dialog bean, the login
 * bean and the three controller tab beans. It then calls init on the operation with the ribbon
 * click and keeps the operation in a field. Some tests change a setting on the returned bean and
 * call operation() to check the SetProperties request. Others alter the sample controller or its
 * connectors before opening, to check the offered rate options or the per-connector protocol
 * entries. One test calls the simulator singleton directly to check that it applies only the
 * changed setting.
 */
package com.bratavik.maxview.controller.setpropertiescontroller;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.communicator.ServerCommunicatorSimulator;
import com.bratavik.maxview.controller.ControllerAdvancedPropertiesBean;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerPropBean;
import com.bratavik.maxview.controller.ControllerSummaryBean;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.login.LoginBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;

import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SetPropertiesControllerDialogOperationTest {

    /**
     * Stays null in tests that let openDialog build the default context with the first controller
     * selected.
     */
    private ControllerTestContext context;
    /**
     * Assigned by openDialog, so it always belongs to the most recently opened dialog.
     */
    private SetPropertiesControllerDialogOperation operation;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void aChangedRebuildPriorityIsSetOnTheController() throws Exception {
        SetPropertiesControllerDialogBean bean = openDialog();
        // The choice Low is sent as rebuildPriority=2.
        bean.setRebuildPriorityStr("Low");

        operation.operation();

        // Only checks that this request is among those sent, not that it is the only one.
        assertTrue(context.requests.contains("SetProperties " + context.controller.getDisplayName() + " {rebuildPriority=2}"),
                context.requests.toString());
        // The connectors keep the controller's mode (RAID), so no mode goes with it.
        assertFalse(context.requests.toString().contains("functionalMode"), context.requests.toString());
    }

    @Test
    void theSimulatorChangesOnlyTheChangedSetting() throws Exception {
        SetPropertiesControllerDialogBean bean = openDialog();
        // Queue depth is the single changed setting, matching the one result expected below.
        bean.setQueueDepthStr("8");
        // Sets catalina.base only when it is absent, to a tomcat path under a new temporary
        // directory. The property then stays set for the rest of the JVM run.
        if (System.getProperty("catalina.base") == null) {
            System.setProperty("catalina.base", Files.createTempDirectory("run").resolve("tomcat").toString());
        }
        context.manageHost();
        // Read before the simulator applies the changes, so it can be compared afterwards.
        int latency = context.controller.getLatency();

        // One result per setting the simulator changes; the latency, which the controller
        // doesn't offer, stays as it was.
        assertEquals(1, ServerCommunicatorSimulator.getInstance().setPropertiesController(context.controller).size());
        assertEquals(latency, context.controller.getLatency());
    }

    @Test
    void theDialogOpensOnTheSecondControllerOfTheSample() throws Exception {
        // Its arrays stand in the tree under no array node, yet the dialog reads each array's type.
        context = new ControllerTestContext();
        // The first adapter is skipped. The second one gets its own initialized helper and is
        // selected as the Controller node.
        Enumeration<?> adapters = context.system.enumerateAdapters();
        adapters.nextElement();
        CcodeAdapter second = (CcodeAdapter) adapters.nextElement();
        ControllerHelper helper = new ControllerHelper(second);
        helper.initProperties();
        context.select("Controller", second, helper, null);

        // openDialog reuses this context because it is no longer null.
        assertDoesNotThrow(this::openDialog);
    }

    @Test
    void aControllerWithInternalAndExternalPortsOffersTheRatesOfBoth() throws Exception {
        context = new ControllerTestContext();
        CcodeAdapter controller = context.controller;
        // CN0, the internal connector, allows Gen3 and Gen4; an external one allows the same
        SASConnector external = new SASConnector((short) 1, (short) 0, 0, 0, (short) 0, "", (short) 0, "CN1", true, true,
                2, false, "External", 0, false);
        external.setAllowedConnectorExternalPCIeDataRate("3,4");
        controller.addConnector(external);
        controller.setNumberOfInternalPorts(1);
        controller.setNumberOfExternalPorts(1);
        // External Gen3 and Gen4 feature flags are set together with the counts of one internal
        // and one external port.
        controller.getFeatures().setFeatControllerSupportsExternalPCIeDataRateGen3(1);
        controller.getFeatures().setFeatControllerSupportsExternalPCIeDataRateGen4(1);
        // Selected only after the connector and feature changes, so the dialog opens on the
        // changed controller.
        context.selectController();

        SetPropertiesControllerDialogBean bean = openDialog();

        // Independent comes first, then the strings for rates 3 and 4, each listed once even
        // though both connectors allow both.
        assertEquals(List.of("Independent", MaxviewUtil.getPCIeDataRateInString(3, controller),
                MaxviewUtil.getPCIeDataRateInString(4, controller)), bean.getCtrlPCIeDataRateOptions());
    }

    @Test
    void aDirectAttachedCableOnAllConnectorsSendsOneEntryPerConnector() throws Exception {
        context = new ControllerTestContext();
        CcodeAdapter controller = context.controller;
        // CN0 and a second connector, each with 4 phys at width 4: one direct-attached target
        SASConnector second = new SASConnector((short) 1, (short) 0, 1, 0, (short) 0, "", (short) 0, "CN1", true, true,
                2, false, "Internal", 0, false);
        // CN1 must report that its discovery protocol can be changed.
        second.setDiscoveryProtocolChangeOperationSupport(true);
        controller.addConnector(second);
        // Both CN0 and CN1 get direct-attach support, 4 phys and width-4 links.
        for (SASConnector connector : controller.getSASConnectors()) {
            connector.setDiscoveryProtocolDirectAttachSupported(true);
            connector.setPhyCount(4);
            connector.setPortLinkWidth4Supported(true);
        }
        controller.getFeatures().setFeatBackplaneDirectAttachSupport(1);
        // The count matches the two connectors just prepared.
        controller.setConnectorCountWithDirectAttachProtocolSupport(2);
        context.selectController();
        SetPropertiesControllerDialogBean bean = openDialog();
        bean.setSelectedProtocol("Direct-Attached Cable");
        // Called with a null event to update the dialog after the protocol choice, before the
        // operation runs.
        bean.setDisableConnectorDlgOkBtnProtocolTab(null);

        operation.operation();

        // Each entry is connector index:value, so 0:5,1:5 gives both connectors the value 5 for
        // Direct-Attached Cable.
        assertTrue(context.requests.toString().contains("ConnectorWithBackplaneDiscoveryOperation=0:5,1:5"),
                context.requests.toString());
    }

    /** The Set properties dialog of the selected controller (by default the first), as its ribbon link opens it. */
    private SetPropertiesControllerDialogBean openDialog() throws Exception {
        // A test that selected a different controller keeps its own context here.
        if (context == null) {
            context = new ControllerTestContext();
            context.selectController();
        }
        SetPropertiesControllerDialogBean bean = new SetPropertiesControllerDialogBean();
        context.beans.put("setPropertiesControllerDialogBean", bean);
        context.beans.put("loginBean", new LoginBean());
        // The controller tabs the change is shown in.
        context.beans.put("controllerSummaryBean", new ControllerSummaryBean());
        context.beans.put("controllerPropBean", new ControllerPropBean());
        context.beans.put("controllerAdvancedPropertiesBean", new ControllerAdvancedPropertiesBean());
        // Kept in the field so the test can call operation() after setting values on the returned
        // bean.
        operation = new SetPropertiesControllerDialogOperation();
        operation.init(context.click("setPropCtrl"));
        return bean;
    }
}
