/*
 * Maps a command link's component id to the event codes that link should display.
 */
package com.bratavik.maxview.event;

import java.util.List;

public interface EventBeanHelper {
	public List<Integer> getEventCode(String commandLinkId);
}
