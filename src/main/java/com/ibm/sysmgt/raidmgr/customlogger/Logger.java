package com.ibm.sysmgt.raidmgr.customlogger;

import com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent;

/**
 * The logging calls of the program's named loggers (see JCRMLogger).
 */
public interface Logger {

	void trace(Object message);

	void trace(Object message, Throwable t);

	void trace(String message, Object... params);

	void debug(Object message);

	void debug(Object message, Throwable t);

	void debug(String message, Object... params);

	void info(Object message);

	void info(Object message, Throwable t);

	void info(String message, Object... params);

	/** Writes the record's own text (see LogEvent). */
	void info(LogEvent event);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void warn(String message, Object... params);

	void error(Object message);

	void error(Object message, Throwable t);

	void error(String message, Object... params);
}
