package com.ibm.sysmgt.raidmgr.customlogger.layout.event;

/**
 * A record that writes itself as one entry of its own log file (events, method and task traces).
 */
public interface LogEvent {

	/** @return the text of this entry */
	String toSerializableString();

	/**
	 * @param date
	 *            the formatted time of logging
	 * @return the text of this entry stamped with the given time where the record carries none
	 */
	String toSerializableString(String date);
}
