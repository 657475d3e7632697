/*
 * Builds the set of GUI and web server log names once, at class load, by listing two directories
 * with name filters, then hands that set to the base cleaner. Files created after loading are not
 * in the set. During a clean, getLogDirectory routes each name by repeating the web server name
 * tests, and the logger is stopped before and restarted after each file, even when that file
 * fails.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Set;
import java.util.TreeSet;

public class GUILogCleaner extends LogCleaner {
	private static Set<String> GUI_LOG_FILE_SET = new TreeSet<String>();

	static {

		try {

			final String strApacheLogPath = JCRMUtil.getMaxViewApacheLogsDirectoryPath();
			final File apacheLogPath = new File(strApacheLogPath);
			final File[] apacheLogFiles = apacheLogPath.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					boolean requiredFile = false;

					// Substring tests, so rotated or prefixed variants such as catalina.out, or
					// names with a date suffix, also match.
					if (null != name && (name.contains("catalina") || name.contains("maxviewwebserver-stderr")
							|| name.contains("maxviewwebserver-stdout") || name.contains("maxView-webserver-stderr.log")
							|| name.contains("maxView-webserver-stdout.log")
							|| name.contains("maxView-javascript-stderr.log")
							|| name.contains("maxView-javascript-stdout.log"))) {
						requiredFile = true;
					}
					return requiredFile;
				}
			});

			final String varLogPath = JCRMUtil.getMaxViewLogDirectoryPath();
			final File varLogDir = new File(varLogPath);
			final File[] varLogFiles = varLogDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					boolean requiredFile = false;

					// Prefix tests: RaidErr.log.1 matches through RaidErr.log, and any name
					// starting with RedfishClient is taken.
					if (null != name && (name.startsWith("RedfishClient") || name.startsWith("RedfishServerEvt.log")
							|| name.startsWith("RaidDP.log") || name.startsWith("RaidEvt.log")
							|| name.startsWith("RaidErr.log") || name.startsWith("RaidEvtA.log")
							|| name.startsWith("RaidErrA.log") || name.startsWith("SMTPErr.log")
							|| name.startsWith("SMTPInfo.log") || name.startsWith("Raidman-stdout.log")
							|| name.startsWith("Raidman-stderr.log") || name.startsWith("Redfish-client-stdout.log")
							|| name.startsWith("Redfish-client-stderr.log"))) {
						requiredFile = true;
					}
					return requiredFile;
				}
			});
			// Lists the same main log directory a second time, this time for arcconf output that
			// ends in json.
			final String saveLogPath = JCRMUtil.getMaxViewLogDirectoryPath();
			final File saveLogDir = new File(saveLogPath);
			final File[] savePathLogFiles = saveLogDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					boolean requiredFile = false;
					if (null != name && name.startsWith("arcconf") && name.endsWith("json")) {
						requiredFile = true;
					}
					return requiredFile;
				}
			});
			// listFiles returns null when a directory is missing or unreadable, so each group is
			// skipped on its own; being a TreeSet, the set keeps a name seen twice only once.
			if (null != apacheLogFiles) {

				for (File logFile : apacheLogFiles) {
					if (GUI_LOG_FILE_SET.add(logFile.getName()) && (JCRMLogger.getRaidLogger() != null)) {
						JCRMLogger.getRaidLogger().trace("Added the element");
					}

				}
			}
			if (null != savePathLogFiles) {

				for (File logFile : savePathLogFiles) {
					if (GUI_LOG_FILE_SET.add(logFile.getName()) && (JCRMLogger.getRaidLogger() != null)) {
						JCRMLogger.getRaidLogger().trace("Added the element");
					}

				}

			}
			if (null != varLogFiles) {

				for (File logFile : varLogFiles) {
					if (GUI_LOG_FILE_SET.add(logFile.getName()) && (JCRMLogger.getRaidLogger() != null)) {
						JCRMLogger.getRaidLogger().trace("Added the element");
					}

				}

			}

		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| SecurityException e) {

			// Names added before the exception stay in the set, and the class still loads with
			// that partial list.
			if ((JCRMLogger.getRaidLogger()) != null) {
				JCRMLogger.getRaidLogger().error("Exception Occured" + e.getMessage());
			}
		}

	}

	
	public GUILogCleaner(String moduleName) {
		super(moduleName, GUI_LOG_FILE_SET);

	}

	@Override
	protected void startLogging() {
		JCRMUtil.startLogger();
	}

	@Override
	protected void stopLogging() {
		JCRMUtil.stopLogger();

	}

	@Override
	protected String getLogDirectory(String fileName) {
		// These substrings must match the Apache filter above; a name added there but missing here
		// would be looked for in the main log directory and skipped by clean if absent there.
		if (fileName.contains("catalina") || fileName.contains("maxviewwebserver-stderr")
				|| fileName.contains("maxviewwebserver-stdout") || fileName.contains("maxView-webserver-stderr.log")
				|| fileName.contains("maxView-webserver-stdout.log") || fileName.contains("maxView-javascript-stderr.log")
				|| fileName.contains("maxView-javascript-stdout.log")) {
			return JCRMUtil.getMaxViewApacheLogsDirectoryPath();
		} else {
			return JCRMUtil.getMaxViewLogDirectoryPath();
		}

	}

}
