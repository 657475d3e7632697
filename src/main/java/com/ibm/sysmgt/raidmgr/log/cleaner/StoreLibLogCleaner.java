/*
 * Lists four storage library trace and configuration log names, all resolved in the main log
 * directory, for the base cleaner to archive under the module name and then empty; logging is not
 * paused.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Set;
import java.util.TreeSet;

public class StoreLibLogCleaner extends LogCleaner {
	private static Set<String> STORE_LIB_FILE_SET = new TreeSet<String>();

	static {
		// Each name is added once to an empty TreeSet, so every add returns true and is traced
		// when a logger exists; clean later walks the names in sorted order.
		if (STORE_LIB_FILE_SET.add("arcerror.txt")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}
		if (STORE_LIB_FILE_SET.add("arctrace.txt")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}
		if (STORE_LIB_FILE_SET.add("playconfig.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}

		if (STORE_LIB_FILE_SET.add("saveconfig.log")) {
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().trace("Added the element");
			}
		}

	}

	public StoreLibLogCleaner(String moduleName) {
		super(moduleName, STORE_LIB_FILE_SET);
		

	}

	@Override
	protected void startLogging() {
		// Nothing to do

	}

	@Override
	protected void stopLogging() {
		// Nothing to do

	}

	@Override
	protected String getLogDirectory(final String fileName) {
		return JCRMUtil.getMaxViewLogDirectoryPath();

	}

}
