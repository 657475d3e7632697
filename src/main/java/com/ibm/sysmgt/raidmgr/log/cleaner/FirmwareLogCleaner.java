/*
 * Takes its file set from the caller, but getLogDirectory always returns null, so the base clean
 * skips every name and neither copies nor empties any file; the hooks and backup do nothing.
 */
package com.ibm.sysmgt.raidmgr.log.cleaner;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.util.Set;

public class FirmwareLogCleaner extends LogCleaner {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	public FirmwareLogCleaner(String moduleName, Set<String> fileSet) {
		super(moduleName, fileSet);
	}

	@Override
	protected String getLogDirectory(final String fileName) {

		return null;
	}

	@Override
	protected void startLogging() {
		// no operation
	}

	@Override
	protected void stopLogging() {
		// no operation
	}

	public void backup() throws IOException {
		// no operation

	}

}
