package com.ibm.sysmgt.raidmgr.customlogger;

import com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.logging.log4j.LogManager;

/**
 * A named logger of the program on log4j 2; JCRMLogger decides the file each name writes to.
 */
public class MaxViewLogger implements Logger {

	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss,SSS");

	private final org.apache.logging.log4j.Logger delegate;

	public MaxViewLogger(final String name) {
		this.delegate = LogManager.getLogger(name);
	}

	public String getName() {
		return delegate.getName();
	}

	@Override
	public void trace(Object message) {
		delegate.trace(message);
	}

	@Override
	public void trace(Object message, Throwable t) {
		delegate.trace(message, t);
	}

	@Override
	public void trace(String message, Object... params) {
		delegate.trace(message, params);
	}

	@Override
	public void debug(Object message) {
		delegate.debug(message);
	}

	@Override
	public void debug(Object message, Throwable t) {
		delegate.debug(message, t);
	}

	@Override
	public void debug(String message, Object... params) {
		delegate.debug(message, params);
	}

	@Override
	public void info(Object message) {
		delegate.info(message);
	}

	@Override
	public void info(Object message, Throwable t) {
		delegate.info(message, t);
	}

	@Override
	public void info(String message, Object... params) {
		delegate.info(message, params);
	}

	@Override
	public void info(LogEvent event) {
		if (event != null && delegate.isInfoEnabled()) {
			delegate.info(event.toSerializableString(DATE_FORMAT.format(ZonedDateTime.now())));
		}
	}

	@Override
	public void warn(Object message) {
		delegate.warn(message);
	}

	@Override
	public void warn(Object message, Throwable t) {
		delegate.warn(message, t);
	}

	@Override
	public void warn(String message, Object... params) {
		delegate.warn(message, params);
	}

	@Override
	public void error(Object message) {
		delegate.error(message);
	}

	@Override
	public void error(Object message, Throwable t) {
		delegate.error(message, t);
	}

	@Override
	public void error(String message, Object... params) {
		delegate.error(message, params);
	}
}
