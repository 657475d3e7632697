/*
 * Checks that BaseRaidMonitor.parseBuffer turns the text form of RaidEvent objects back into
 * events in an EventCollection. One test round-trips an event built in code through its string
 * form. The other reads the event log resource /simulator/RaidEvtA.log from the classpath. In both
 * tests, text lines that are not events are expected to add nothing to the collection.
 */
package com.ibm.sysmgt.raidmgr.agent.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class BaseRaidMonitorTest {

    @Test
    void readsBackWhatTheEventLogWrote() {
        RaidEvent logged = new RaidEvent("host1", 4, "noMessageKey", null, "Logical device 1 failed", 0, "Controller 0", null,
                "Replace the drive", "host1");
        logged.setEventCode(1234);
        logged.setLogDrv(1);
        EventCollection events = new EventCollection();

        // The event's string form is followed by a line that is no event and ends in CRLF; the
        // count of exactly one below shows that the extra line adds no event.
        BaseRaidMonitor.parseBuffer((logged + "\nnot an event line\r\n").toCharArray(), events);

        assertEquals(1, events.getTotalEventCount());
        RaidEvent read = events.getAllEvents().get(0);
        // The read-back date keeps whole seconds only, so it is compared with the logged date
        // after its nanoseconds are set to zero.
        assertTrue(read.getEventDate().isEqual(logged.getEventDate().withNano(0)));
        assertEquals(4, read.getEventType());
        assertEquals(1234, read.getEventCode());
        assertEquals("host1", read.getServerName());
        assertEquals("Logical device 1 failed", read.getEventString());
        assertEquals(0, read.getAdapterID());
        assertEquals(1, read.getLogicalDriveID());
        assertEquals("Replace the drive", read.getRecommendedAction());
        // The component was null when logged and must come back as null.
        assertNull(read.getComponent());
        assertTrue(read.isInitialEvent());
    }

    @Test
    void readsTheEventLogOfTheSimulatorArchive() throws Exception {
        EventCollection events = new EventCollection();
        try (InputStream log = getClass().getResourceAsStream("/simulator/RaidEvtA.log")) {
            BaseRaidMonitor.parseBuffer(new String(log.readAllBytes(), StandardCharsets.UTF_8).toCharArray(), events);
        }

        // The resource holds four events. The second, at index 1, is the failure with event code
        // 408 on SCSI ID 3, and the fourth comes from a second host.
        assertEquals(4, events.getTotalEventCount());
        RaidEvent failed = events.getAllEvents().get(1);
        assertEquals("sim-host1", failed.getServerName());
        assertEquals(4, failed.getEventType());
        assertEquals(408, failed.getEventCode());
        assertEquals(0, failed.getAdapterID());
        assertEquals(3, failed.getSCSIID());
        assertEquals("sim-host2", events.getAllEvents().get(3).getServerName());
    }
}
