/*
 * Wraps a received event payload string and renders it as JSON that holds the time of rendering
 * under "Received Time" and the payload, parsed as an object, under "Received Event". When the
 * payload does not parse as a JSON object, the same two values are joined into a plain text line
 * instead. Each render overwrites receivedTime, so a value from setReceivedTime is replaced on the
 * next toSerializableString.
 */
package com.ibm.sysmgt.raidmgr.customlogger.layout.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class RedfishEventLogEvent implements LogEvent, Serializable {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();

	private static final long serialVersionUID = 1852291214396933906L;

	private volatile String redfishEventInString;

	private volatile String receivedTime;

	/**
	 * Static, so one lock is shared across all instances rather than held per event.
	 */
	private static final Lock LOCK = new ReentrantLock();

	private static final DateTimeFormatter LOG_TIME_FORMAT = DateTimeFormatter
			.ofPattern("EEE MMM d HH:mm:ss:SSS z yyyy");

	public RedfishEventLogEvent() {

	}

	public String getRedfishEventInString() {
		return redfishEventInString;
	}

	/**
	 * @param redfishEventInString
	 *            the redfishEventInString to set
	 */
	public void setRedfishEventInString(final String redfishEventInString) {
		this.redfishEventInString = null;
		if (redfishEventInString != null) {
			this.redfishEventInString = redfishEventInString;
		}
	}

	@Override
	public String toSerializableString() {
		// tryLock returns at once instead of waiting; rendering continues whether or not the lock
		// was acquired.
		final boolean locked = LOCK.tryLock();
		if (locked) {
			LOGGER.trace("LOCK acquired");
		}
		try {
			// The time is stamped at render time, not when the payload was stored.
			this.receivedTime = LOG_TIME_FORMAT.format(ZonedDateTime.now());
			final JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("Received Time", this.receivedTime);
				// Parsing the payload as a JSONObject nests it as structured JSON rather than as
				// an escaped string value.
				jsonObject.put("Received Event", new JSONObject(this.redfishEventInString));
				return jsonObject.toString();
			} catch (JSONException e) {
				LOGGER.error("JSONException occurred during task log formation, trying to add in string");
				// Fallback text has the shape "Received Time: <time>:: Received Event: <raw
				// payload>".
				final String data = "Received Time: " + this.receivedTime + ":: Received Event: "
						+ this.redfishEventInString;
				return data;
			}
		} finally {
			// unlock runs only if tryLock succeeded, because ReentrantLock.unlock from a thread
			// that does not hold the lock throws IllegalMonitorStateException.
			if (locked) {
				LOCK.unlock();
			}
		}
	}

	@Override
	public String toSerializableString(String date) {
		// The date argument is ignored, and the time comes from the render-time stamp.
		return this.toSerializableString();

	}

	public String getReceivedTime() {
		return receivedTime;
	}

	/**
	 * @param receivedTime
	 *            the receivedTime to set
	 */
	public void setReceivedTime(final String receivedTime) {
		this.receivedTime = null;
		if (receivedTime != null) {
			this.receivedTime = receivedTime;
		}
	}
}
