/*
 * Supplies the two command-line tool log names to the base cleaner, which archives and empties
 * each one found in the main log directory; the pause and resume hooks do nothing.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Set;
import java.util.TreeSet;

public class ArcConfLogCleaner extends LogCleaner {
	private static Set<String> ARCCONF_LOG_FILE_SET = new TreeSet<String>();

	static {
		// The set starts empty and the names differ, so each add returns true and the trace runs
		// whenever a logger exists.
		if (ARCCONF_LOG_FILE_SET.add("UcliErr.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}
		if (ARCCONF_LOG_FILE_SET.add("UcliEvt.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}

	}
	

	public ArcConfLogCleaner(String moduleName) {
		super(moduleName, ARCCONF_LOG_FILE_SET);
	}

	@Override
	protected String getLogDirectory(final String fileName) {
		return JCRMUtil.getMaxViewLogDirectoryPath();

	}

	@Override
	protected void startLogging() {
		// Nothing to do here
	}

	@Override
	protected void stopLogging() {
	}

}
