/*
 * Drives the physical-device summary through a simulated web session. A drive of the simulated
 * host is looked up as a tree node, the tree bean's nodeSelected fills the summary bean, and the
 * test reads what the summary shows. One case feeds a warning event through the Redfish event
 * processor and follows the summary's temperature link into the event panel. The other case
 * changes the drive's adapter features, operating system and PCI address, then puts them back.
 */
package com.bratavik.maxview.pdisk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterFeatures;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.EventCollection;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.component.tree.Tree;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.TreeNode;

import jakarta.faces.event.ActionEvent;

/**
 * The temperature warning of a drive above its threshold: the agent's warning event about the
 * drive shows the link on its summary, and the link opens that event.
 */
class PdiskSummaryBeanTest {

    private SimulatorSession session;

    @BeforeEach
    void start() throws Exception {
        session = new SimulatorSession();
    }

    @AfterEach
    void end() throws Exception {
        // The warning and error event map is static, so without clearing it the event sent by one
        // case would still be there for the next.
        ManagedSystem.getWarningAndErrorEventMap().clear();
        session.close();
    }

    @Test
    void temperatureWarningOpensTheDrivesEvent() throws Exception {
        // The communicator singleton is initialised before any tree node is looked up or any event
        // is sent.
        ServerCommunicator.getInstance().init();
        // The arguments 0 and 3 match the ControllerId and DeviceId named in the event built
        // below.
        TreeNode<?> node = SimulatorSession.physicalDevice("sim-host1", 0, 3);
        CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
        // The drive gets a current temperature of 61, given as a string, before the event arrives.
        drive.setCurrentTemperature("61");
        EventCollection events = new EventCollection();
        // The parser reads a reply holding an Events array with a single entry, and get(0) takes
        // that entry. Message id 13801 with Warning severity, plus controller 0, channel 0 and
        // device 3, is what ties the event to this drive.
        events.setEvent(JsonConfigParser.parseEventInResponse("sim-host1", "sim-host1", new JSONObject("{\"Events\":[{"
                + "\"MessageId\":13801,\"Severity\":\"Warning\",\"ControllerId\":0,\"ChannelId\":0,\"DeviceId\":3,"
                + "\"Component\":\"Controller 0: Channel: 0: Device: 3\",\"Message\":\"Drive 0_3 above its threshold temperature\"}]}")).get(0));
        // The event must go through the processor before the node is selected, because the summary
        // is filled only when the selection happens.
        RedfishEventProcessor.getInstance().sendEvents(events, false);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // nodeSelected is what fills the summary for the drive, so the summary bean is fetched
        // only afterwards.
        treeBean.nodeSelected(session.outside(() -> new NodeSelectEvent(new Tree(), new AjaxBehavior(), node)));
        PdiskSummaryBean pdiskSummaryBean = (PdiskSummaryBean) BackingBean.getBackingBean("pdiskSummaryBean");
        assertTrue(pdiskSummaryBean.isThresholdTemperatureWarning());

        // The action comes from a new command link. The method is expected to select the drive's
        // event in the event panel bean, which is checked next.
        pdiskSummaryBean.showDetailDialogForTemperatureEvent(session.outside(() -> new ActionEvent(new CommandLink())));
        EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
        // The selected event's description is the Message text of the event sent above.
        assertEquals("Drive 0_3 above its threshold temperature", eventPanBean.getSelectedEvent().getDesc());
    }

    @Test
    void aThreeFieldPciAddressOnAWindowsHostLeavesTheSummaryWhole() throws Exception {
        ServerCommunicator.getInstance().init();
        TreeNode<?> node = SimulatorSession.physicalDevice("sim-host1", 0, 3);
        CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject();
        CcodeAdapterFeatures features = ((CcodeAdapter) drive.getAdapter()).getFeatures();
        // The current feature flags, operating system and PCI address are saved so the finally
        // block can restore them.
        int softwareRaid = features.getFeatSoftwareRAIDSupport();
        int nvmePciInfo = features.getFeatNVMePCIInfoSupport();
        String system = drive.getSystem().getOperatingSystem();
        String address = drive.getPciAddress();
        try {
            // Software RAID support, NVMe PCI info support and a Windows host together set up the
            // case the test is named for.
            features.setFeatSoftwareRAIDSupport(1);
            features.setFeatNVMePCIInfoSupport(1);
            drive.getSystem().setOperatingSystem("Windows");
            // The address has three fields, bus:device.function, with no domain part in front.
            drive.setPciAddress("3b:00.0");

            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            treeBean.nodeSelected(session.outside(() -> new NodeSelectEvent(new Tree(), new AjaxBehavior(), node)));
            PdiskSummaryBean pdiskSummaryBean = (PdiskSummaryBean) BackingBean.getBackingBean("pdiskSummaryBean");
            // The PCI address row is found by its name prefix. get() throws if no row starts with
            // that prefix, so a missing row also fails the test. The row's value must be the
            // address exactly as it was set.
            assertEquals("3b:00.0", pdiskSummaryBean.getPhysicalDeviceSummaryTabNonChangeablePropertiesList().stream()
                    .filter(property -> property.getName().startsWith("PCI Address")).findFirst().get().getValue());
        } finally {
            // The restore runs even when an assertion fails, because the other case selects the
            // same simulated drive.
            features.setFeatSoftwareRAIDSupport(softwareRaid);
            features.setFeatNVMePCIInfoSupport(nvmePciInfo);
            drive.getSystem().setOperatingSystem(system);
            drive.setPciAddress(address);
        }
    }
}
