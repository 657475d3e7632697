/*
 * Holds one fixed logger per channel and builds the log4j configuration in code, so callers can
 * log before or without setup. configure always adds a console appender on standard error for the
 * root logger. When files are wanted, it also adds a size-rolled file appender for each named
 * logger. setup runs configure once, guarded by the configured flag that configure itself writes.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.File;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.AppenderComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ComponentBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

/**
 * The program's named loggers and their log files. The loggers exist from class loading on (they
 * are never null); setup() points each at its file in the log folders that JCRMUtil names, at the
 * level of the agent setting maxView.logging.level (0 off, 1 error, 2 warn, 3 info, 4 debug,
 * 5 and up trace).
 */
public final class JCRMLogger {

	/**
	 * Event and trace files get just the message on each line; text files and the console also get
	 * the time, level, thread and logger name.
	 */
	private static final String EVENT_LAYOUT = "%m%n";
	private static final String TEXT_LAYOUT = "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%t] %c - %m%n";

	private static final MaxViewLogger MAXVIEW_LOGGER = new MaxViewLogger("maxView");
	private static final MaxViewLogger RAID_LOGGER = new MaxViewLogger("raid");
	private static final MaxViewLogger REDFISH_CLIENT_LOGGER = new MaxViewLogger("redfishClient");
	private static final MaxViewLogger RAID_EVENT_A_LOGGER = new MaxViewLogger("raidEventA");
	private static final MaxViewLogger REDFISH_METHOD_CALL_LOGGER = new MaxViewLogger("redfishMethodCall");
	private static final MaxViewLogger REDFISH_TASK_CALL_LOGGER = new MaxViewLogger("redfishTaskCall");
	private static final MaxViewLogger REDFISH_SERVER_EVENT_LOGGER = new MaxViewLogger("redfishServerEvent");
	private static final MaxViewLogger MAXVIEW_METHOD_CALL_LOGGER = new MaxViewLogger("maxViewMethodCall");

	/**
	 * True only after a configuration with files. configure(false) sets it back to false, so the
	 * next setup call writes the files again. It is read and written only under the class lock.
	 */
	private static boolean configured = false;

	private JCRMLogger() {
	}

	/** Points the loggers at their files once; later calls leave the set-up as it is. */
	public static synchronized void setup() {
		if (!configured) {
			configure(true);
		}
	}

	/**
	 * (Re)writes the logging set-up: with files true each logger writes to its file in the current
	 * log folders, else logging is off and every file is closed.
	 */
	static synchronized void configure(final boolean files) {
		final ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
		builder.setConfigurationName("maxView");
		builder.setStatusLevel(Level.ERROR);
		builder.add(builder.newAppender("console", "Console")
				.addAttribute("target", ConsoleAppender.Target.SYSTEM_ERR)
				.add(builder.newLayout("PatternLayout").addAttribute("pattern", TEXT_LAYOUT)));
		// The root logger passes only errors, to the console. With files false it is OFF, and
		// since no named loggers are added then, all output stops.
		builder.add(builder.newRootLogger(files ? Level.ERROR : Level.OFF).add(builder.newAppenderRef("console")));
		if (files) {
			// Only the three text logs follow the agent setting; the five event and trace logs
			// below stay at INFO whatever the setting is.
			final Level level = toLevel(JCRMAgentParameters.getMaxViewLoggingLevel());
			final String logDir = JCRMUtil.getMaxViewLogDirectoryPath();
			// This log goes to the folder that getApacheLogsPath names, not to the log folder used
			// by the others.
			addFileLogger(builder, "maxView", JCRMUtil.getApacheLogsPath(), "maxView-webserver-stdout.log", TEXT_LAYOUT, level);
			addFileLogger(builder, "raid", logDir, "Raidman-stdout.log", TEXT_LAYOUT, level);
			addFileLogger(builder, "redfishClient", logDir, "Redfish-client-stdout.log", TEXT_LAYOUT, level);
			addFileLogger(builder, "raidEventA", logDir, "RaidEvtA.log", EVENT_LAYOUT, Level.INFO);
			addFileLogger(builder, "redfishMethodCall", logDir, "RedfishClientCallTracer.log", EVENT_LAYOUT, Level.INFO);
			addFileLogger(builder, "redfishTaskCall", logDir, "RedfishClientTaskTracer.log", EVENT_LAYOUT, Level.INFO);
			addFileLogger(builder, "redfishServerEvent", logDir, "RedfishServerEvt.log", EVENT_LAYOUT, Level.INFO);
			addFileLogger(builder, "maxViewMethodCall", logDir, "maxView-method-call-trace.log", EVENT_LAYOUT, Level.INFO);
		}
		// reconfigure replaces the running configuration as a whole, so the appenders of an
		// earlier call are dropped.
		Configurator.reconfigure(builder.build());
		configured = files;
	}

	private static void addFileLogger(final ConfigurationBuilder<BuiltConfiguration> builder, final String name,
			final String dir, final String fileName, final String pattern, final Level level) {
		final String path = dir + File.separator + fileName;
		final ComponentBuilder<?> policies = builder.newComponent("Policies")
				.addComponent(builder.newComponent("SizeBasedTriggeringPolicy").addAttribute("size", "10 MB"));
		final AppenderComponentBuilder appender = builder.newAppender(name + "File", "RollingFile")
				.addAttribute("fileName", path).addAttribute("filePattern", path + ".%i")
				.add(builder.newLayout("PatternLayout").addAttribute("pattern", pattern)).addComponent(policies)
				.addComponent(builder.newComponent("DefaultRolloverStrategy").addAttribute("max", "5"));
		builder.add(appender);
		// additivity false keeps these messages out of the root logger's console appender, so file
		// output is not repeated on standard error.
		builder.add(builder.newLogger(name, level).add(builder.newAppenderRef(name + "File")).addAttribute("additivity", false));
	}

	private static Level toLevel(final int setting) {
		switch (setting) {
		case 0:
			return Level.OFF;
		case 1:
			return Level.ERROR;
		case 2:
			return Level.WARN;
		case 3:
			return Level.INFO;
		case 4:
			return Level.DEBUG;
		default:
			// Values above 4 give TRACE, so 7 gives TRACE. The only other values that reach here
			// are negative ones, and those fall back to DEBUG, so -1 gives DEBUG.
			return setting > 4 ? Level.TRACE : Level.DEBUG;
		}
	}

	public static MaxViewLogger getMaxViewLogger() {
		return MAXVIEW_LOGGER;
	}

	public static MaxViewLogger getRaidLogger() {
		return RAID_LOGGER;
	}

	public static MaxViewLogger getRedfishClientLogger() {
		return REDFISH_CLIENT_LOGGER;
	}

	public static MaxViewLogger getRaidEventALogger() {
		return RAID_EVENT_A_LOGGER;
	}

	public static MaxViewLogger getRedfishMethodCallLogger() {
		return REDFISH_METHOD_CALL_LOGGER;
	}

	public static MaxViewLogger getRedfishTaskCallLogger() {
		return REDFISH_TASK_CALL_LOGGER;
	}

	public static MaxViewLogger getRedfishServerEventLogger() {
		return REDFISH_SERVER_EVENT_LOGGER;
	}

	public static MaxViewLogger getMaxViewMethodCallLogger() {
		return MAXVIEW_METHOD_CALL_LOGGER;
	}
}
