/*
 * Forwards each logging call to the log4j 2 logger of the same name, which the constructor looks
 * up once. The Object forms pass their message through text, which turns an Object[] into its
 * parts joined by spaces. The String-with-params forms go to log4j unchanged, so log4j fills their
 * {} placeholders. info(LogEvent) asks the record for its own text, stamped with the current time.
 */
package com.ibm.sysmgt.raidmgr.customlogger;

import com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;

/**
 * A named logger of the program on log4j 2; JCRMLogger decides the file each name writes to.
 */
public class MaxViewLogger implements Logger {

	/**
	 * Milliseconds follow a comma; ZonedDateTime.now() takes the system default zone.
	 */
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss,SSS");

	private final org.apache.logging.log4j.Logger delegate;

	public MaxViewLogger(final String name) {
		this.delegate = LogManager.getLogger(name);
	}

	/** The callers often pass their message parts as an Object[]: it is logged as the parts. */
	private static Object text(Object message) {
		// Example: new Object[] {"Disk", 3, null} is logged as "Disk 3 null". Any other message
		// passes through unchanged, so log4j formats it as it would by itself.
		return message instanceof Object[] ? Arrays.stream((Object[]) message).map(String::valueOf)
				.collect(Collectors.joining(" ")) : message;
	}

	public String getName() {
		return delegate.getName();
	}

	@Override
	public void trace(Object message) {
		delegate.trace(text(message));
	}

	@Override
	public void trace(Object message, Throwable t) {
		delegate.trace(text(message), t);
	}

	@Override
	public void trace(String message, Object... params) {
		// The params are not joined like an Object[] message; log4j substitutes them into the {}
		// placeholders of the message.
		delegate.trace(message, params);
	}

	@Override
	public void debug(Object message) {
		delegate.debug(text(message));
	}

	@Override
	public void debug(Object message, Throwable t) {
		delegate.debug(text(message), t);
	}

	@Override
	public void debug(String message, Object... params) {
		delegate.debug(message, params);
	}

	@Override
	public void info(Object message) {
		delegate.info(text(message));
	}

	@Override
	public void info(Object message, Throwable t) {
		delegate.info(text(message), t);
	}

	@Override
	public void info(String message, Object... params) {
		delegate.info(message, params);
	}

	@Override
	public void info(LogEvent event) {
		// A null event is ignored. When info is off, neither the clock is read nor the record's
		// text is built.
		if (event != null && delegate.isInfoEnabled()) {
			delegate.info(event.toSerializableString(DATE_FORMAT.format(ZonedDateTime.now())));
		}
	}

	@Override
	public void warn(Object message) {
		delegate.warn(text(message));
	}

	@Override
	public void warn(Object message, Throwable t) {
		delegate.warn(text(message), t);
	}

	@Override
	public void warn(String message, Object... params) {
		delegate.warn(message, params);
	}

	@Override
	public void error(Object message) {
		delegate.error(text(message));
	}

	@Override
	public void error(Object message, Throwable t) {
		delegate.error(text(message), t);
	}

	@Override
	public void error(String message, Object... params) {
		delegate.error(message, params);
	}
}
