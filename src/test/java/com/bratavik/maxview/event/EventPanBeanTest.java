/*
 * Feeds events to the events panel the way the monitor does. Event text is parsed by
 * BaseRaidMonitor.parseBuffer into an EventCollection and handed to the Redfish event processor,
 * and only then is the panel bean's alert list read. The first test builds a single event, finds
 * its alert by description and opens its detail dialog. The second replays a sample log, selects a
 * drive in the tree and reads the events filtered for that drive.
 */
package com.bratavik.maxview.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.agent.monitor.BaseRaidMonitor;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.component.tree.Tree;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

/**
 * The events panel: an event of the event log, replayed as at the start, is listed, and choosing
 * it opens its detail dialog.
 */
class EventPanBeanTest {

    private SimulatorSession session;

    @BeforeEach
    void start() throws Exception {
        session = new SimulatorSession();
    }

    @AfterEach
    void end() throws Exception {
        session.close();
    }

    @Test
    void loggedEventIsListedAndOpensItsDetails() {
        // The event is turned into text with toString and parsed back below, so it reaches the
        // panel through the same parser that a log goes through.
        RaidEvent logged = new RaidEvent("sim-host1", 4, "noMessageKey", null, "Logical device 1 failed", 0, "Controller 0",
                null, "Replace the drive", "sim-host1");
        EventCollection events = new EventCollection();
        BaseRaidMonitor.parseBuffer(logged.toString().toCharArray(), events);
        RedfishEventProcessor.getInstance().sendEvents(events, false);

        EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
        // findFirst().get() throws NoSuchElementException when no alert carries this description,
        // so a missing alert fails the test at this line.
        AlertData alert = eventPanBean.getAlerts().stream().filter(a -> "Logical device 1 failed".equals(a.getDesc()))
                .findFirst().get();
        assertEquals("sim-host1", alert.getSystem());

        // The SelectEvent carries the alert as the chosen data-table row, as a click on that row
        // would.
        eventPanBean.showDetailDialog(session.outside(() -> new SelectEvent<>(new DataTable(), new AjaxBehavior(), alert)));

        assertSame(alert, eventPanBean.getSelectedEvent());
        assertEquals("com/bratavik/maxview/event/EventLogDialog.xhtml",
                ((DialogBean) BackingBean.getBackingBean("dialogBean")).getSource());
    }

    @Test
    void anEventOfTheLogAboutADriveIsListedOnThatDrive() throws Exception {
        EventCollection events = new EventCollection();
        // The sample log is read from the test resources and decoded as UTF-8; try-with-resources
        // closes the stream before the events are sent.
        try (InputStream log = getClass().getResourceAsStream("/simulator/RaidEvtA.log")) {
            BaseRaidMonitor.parseBuffer(new String(log.readAllBytes(), StandardCharsets.UTF_8).toCharArray(), events);
        }
        RedfishEventProcessor.getInstance().sendEvents(events, false);
        EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
        // The alert list is read once before the communicator is initialised and the drive is
        // selected.
        eventPanBean.getAlerts();
        ServerCommunicator.getInstance().init();
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // Channel 0, device 3 is the drive that the expected description "Physical device 0_3
        // failed" names.
        TreeNode<?> drive = SimulatorSession.physicalDevice("sim-host1", 0, 3);
        treeBean.nodeSelected(session.outside(() -> new NodeSelectEvent(new Tree(), new AjaxBehavior(), drive)));

        List<String> listed = eventPanBean.getDeviceFilteredEvents().stream().map(AlertData::getDesc).collect(Collectors.toList());

        assertTrue(listed.contains("Physical device 0_3 failed"), listed.toString());
        // An event about a logical device must not show up in this drive's list even though it is
        // in the same log.
        assertFalse(listed.contains("Logical device 1 created"), listed.toString());
    }
}
