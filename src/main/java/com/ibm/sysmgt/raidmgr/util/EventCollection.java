package com.ibm.sysmgt.raidmgr.util;

import java.util.Vector;

/**
 * Events gathered for one delivery, in the order they were added.
 */
public class EventCollection {

	private final Vector<RaidEvent> events = new Vector<>();

	public void setEvent(RaidEvent event) {
		events.addElement(event);
	}

	public Vector<RaidEvent> getAllEvents() {
		return events;
	}

	public void clearAllEvents() {
		events.clear();
	}

	public int getTotalEventCount() {
		return events.size();
	}
}
