/*
 * Builds the product version string from fixed build constants.
 */
package com.ibm.sysmgt.raidmgr.util;

class BuildEnvironment {
	private static String buildVersion = "5.12.00";
	private static String developmentalVersion = "0.00-B00000";
	private static String buildID = "28542";

	private static String getBuildID() {

		// A buildID starting with "$$" gives no suffix; otherwise it becomes " (28542)".
		String version = buildID.startsWith("$$") ? "" : new String(" ("+ buildID +")");

		return version;

	}

	// get the version string
	static String getVersion() {
		// A buildVersion starting with "$$" selects developmentalVersion. Otherwise the result is
		// "5.12.00" plus " (28542)", which is "5.12.00 (28542)".
		String version = buildVersion.startsWith("$$") ? developmentalVersion : (buildVersion + getBuildID());

		return version;
	}

}
