package com.ibm.sysmgt.raidmgr.agent.monitor;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceVector;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The monitor that the SNMP sub-agent asks for events over the SOAP service: it keeps the events
 * sent to it (at most ServerFacade.getMaximumEvents, oldest dropped first) and lets a waiting
 * request go on when new events arrive.
 */
public class MasterRaidMonitor extends BaseRaidMonitor {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private static final List<RaidEvent> EVENTS = new ArrayList<>();

    private final Object snmpLock = new Object();
    private boolean eventsArrived;
    private volatile RaidEvent newestEvent;

    /**
     * The kept events from index start up to, not including, end, oldest first.
     */
    public static Vector getEvents(int start, int end) {
        XMLSourceVector<RaidEvent> events = new XMLSourceVector<>("ac:events", "o:RaidEvent");
        synchronized (EVENTS) {
            int to = Math.min(end, EVENTS.size());
            if (start >= 0 && start < to) {
                events.addAll(EVENTS.subList(start, to));
            }
        }
        return events;
    }

    public void sendEvents(EventCollection events) {
        int max = ServerFacade.getInstance().getMaximumEvents();
        synchronized (EVENTS) {
            for (Object event : events.getAllEvents()) {
                EVENTS.add((RaidEvent) event);
                newestEvent = (RaidEvent) event;
            }
            if (max > 0 && EVENTS.size() > max) {
                EVENTS.subList(0, EVENTS.size() - max).clear();
            }
        }
    }

    public RaidEvent getNewestEvent() {
        return newestEvent;
    }

    /**
     * Wakes the request waiting in acquireLock.
     */
    public void notifySNMPLock() {
        synchronized (snmpLock) {
            eventsArrived = true;
            snmpLock.notifyAll();
        }
    }

    /**
     * Waits until notifySNMPLock reports new events since the last return.
     */
    public void acquireLock() {
        synchronized (snmpLock) {
            while (!eventsArrived) {
                try {
                    snmpLock.wait();
                } catch (InterruptedException e) {
                    LOGGER.debug("Wait for events interrupted");
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            eventsArrived = false;
        }
    }
}
