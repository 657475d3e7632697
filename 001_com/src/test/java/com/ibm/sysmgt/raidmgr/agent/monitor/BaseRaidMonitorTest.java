package com.ibm.sysmgt.raidmgr.agent.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import org.junit.jupiter.api.Test;

class BaseRaidMonitorTest {

    @Test
    void readsBackWhatTheEventLogWrote() {
        RaidEvent logged = new RaidEvent("host1", 4, "noMessageKey", null, "Logical device 1 failed", 0, "Controller 0", null,
                "Replace the drive", "host1");
        logged.setEventCode(1234);
        logged.setLogDrv(1);
        EventCollection events = new EventCollection();

        BaseRaidMonitor.parseBuffer((logged + "\nnot an event line\r\n").toCharArray(), events);

        assertEquals(1, events.getTotalEventCount());
        RaidEvent read = events.getAllEvents().get(0);
        assertTrue(read.getEventDate().isEqual(logged.getEventDate().withNano(0)));
        assertEquals(4, read.getEventType());
        assertEquals(1234, read.getEventCode());
        assertEquals("host1", read.getServerName());
        assertEquals("Logical device 1 failed", read.getEventString());
        assertEquals(0, read.getAdapterID());
        assertEquals(1, read.getLogicalDriveID());
        assertEquals("Replace the drive", read.getRecommendedAction());
        assertNull(read.getComponent());
        assertTrue(read.isInitialEvent());
    }
}
