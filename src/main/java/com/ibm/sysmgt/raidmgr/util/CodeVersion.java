/*
 * Holds four firmware strings: boot version, version, build date and name. They are set only by
 * the constructors and read through getters, so an instance never changes after it is built. No
 * value is validated; null arguments are traced and stored as null.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

public class CodeVersion {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private String firmwareBootVersion;
	private String firmwareVersion;
	private String firmwareBuildDate;
	private String firmwareName;

	/**
	 * Copies the four string references from the source. A null source leaves all four fields
	 * null.
	 */
	public CodeVersion(CodeVersion codeVersion) {

		// Checking for null reference
		if (codeVersion == null) {

			LOGGER.info("codeVersion is null, returning");

			return;

		}

		this.firmwareBootVersion = codeVersion.firmwareBootVersion;
		this.firmwareVersion = codeVersion.firmwareVersion;
		this.firmwareBuildDate = codeVersion.firmwareBuildDate;
		this.firmwareName = codeVersion.firmwareName;

	}

	/**
	 * Only the version is set; boot version, build date and name stay null.
	 */
	public CodeVersion(String firmwareVersion) {

		this.firmwareVersion = null;

		if (firmwareVersion != null) {

			this.firmwareVersion = firmwareVersion;

		}

	}

	/**
	 * Build date and name stay null with this constructor.
	 */
	public CodeVersion(String firmwareBootVersion, String firmwareVersion) {

		// Checking for null reference
		if (firmwareBootVersion == null) {

			LOGGER.trace("firmwareBootVersion is null");

		}

		// Checking for null reference
		if (firmwareVersion == null) {

			LOGGER.trace("firmwareVersion is null");

		}

		this.firmwareBootVersion = firmwareBootVersion;
		this.firmwareVersion = firmwareVersion;

	}

	public CodeVersion(String firmwareBootVersion, String firmwareVersion, String firmwareBuildDate,
			String firmwareName) {

		// Checking for null reference
		if (firmwareBootVersion == null) {

			LOGGER.trace("firmwareBootVersion is null");

		}

		// Checking for null reference
		if (firmwareVersion == null) {

			LOGGER.trace("firmwareVersion is null");

		}

		// Checking for null reference
		if (firmwareBuildDate == null) {

			LOGGER.trace("firmwareBuildDate is null");

		}

		// Checking for null reference
		if (firmwareName == null) {

			LOGGER.trace("firmwareName is null");

		}

		this.firmwareBootVersion = firmwareBootVersion;
		this.firmwareVersion = firmwareVersion;
		this.firmwareBuildDate = firmwareBuildDate;
		this.firmwareName = firmwareName;

	}

	public String getFirmwareBootVersion() {

		return this.firmwareBootVersion;

	}

	public String getFirmwareBuildDate() {

		return this.firmwareBuildDate;

	}

	public String getFirmwareName() {

		return this.firmwareName;

	}

	public String getFirmwareVersion() {

		return this.firmwareVersion;

	}

}
