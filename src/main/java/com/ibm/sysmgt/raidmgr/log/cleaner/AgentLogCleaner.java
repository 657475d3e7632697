/*
 * Names four fixed agent log files, all resolved in the main log directory, so that the base
 * cleaner's clean can archive and empty them; the logging hooks are empty, so files are copied and
 * truncated without any pause.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Set;
import java.util.TreeSet;

public class AgentLogCleaner extends LogCleaner {
	/**
	 * Shared by every instance and passed straight to the base constructor; the base cleaner
	 * iterates a copy of it, so callers never walk this set directly.
	 */
	private static Set<String> AGENT_LOG_FILE_SET = new TreeSet<String>();

	static {
		if (AGENT_LOG_FILE_SET.add("RaidErrA.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}

		if (AGENT_LOG_FILE_SET.add("RaidEvtA.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}
		if (AGENT_LOG_FILE_SET.add("SMTPErr.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}
		if (AGENT_LOG_FILE_SET.add("RedfishClientCallTracer.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}

	}
	

	public AgentLogCleaner(String moduleName) {
		super(moduleName, AGENT_LOG_FILE_SET);

	}

	@Override
	protected void startLogging() {
	}

	@Override
	protected void stopLogging() {

	}

	@Override
	protected String getLogDirectory(final String fileName) {

		return JCRMUtil.getMaxViewLogDirectoryPath();

	}

}
