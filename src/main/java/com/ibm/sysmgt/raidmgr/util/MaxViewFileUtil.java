package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * File services: reading whole files, and the SNMP trap settings (SNMPTrap.properties in the
 * settings folder: trap.event.ids, the event codes sent as traps, all when empty;
 * trap.disabled.systems, the names or addresses of systems whose traps are off; both
 * comma-separated).
 */
public final class MaxViewFileUtil {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private static final MaxViewFileUtil INSTANCE = new MaxViewFileUtil();

	private volatile Set<Integer> trapEventIds = Collections.emptySet();

	private volatile Set<String> trapDisabledSystems = Collections.emptySet();

	private MaxViewFileUtil() {
	}

	public static MaxViewFileUtil getInstance() {
		return INSTANCE;
	}

	/** @return the whole file, null where it cannot be read */
	public byte[] read(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			LOGGER.error("Unable to read " + file + ": " + e.getMessage());
			return null;
		}
	}

	public File getSNMPTrapPropertiesFile() {
		return new File(JCRMUtil.getMaxViewPPSDirectoryPath(), "SNMPTrap.properties");
	}

	/** Reads the SNMP trap settings; without the file every event is sent and no system is off. */
	public void initializeSNMPTrapProperties() {
		final Properties props = new Properties();
		final File file = getSNMPTrapPropertiesFile();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException | IllegalArgumentException e) {
				LOGGER.error("Unable to read " + file + ": " + e.getMessage());
			}
		}
		final Set<Integer> ids = new HashSet<>();
		for (String id : props.getProperty("trap.event.ids", "").split(",")) {
			if (!id.trim().isEmpty()) {
				try {
					ids.add(Integer.valueOf(id.trim()));
				} catch (NumberFormatException e) {
					LOGGER.error("Invalid event code " + id + " in " + file);
				}
			}
		}
		final Set<String> systems = new HashSet<>();
		for (String system : props.getProperty("trap.disabled.systems", "").split(",")) {
			if (!system.trim().isEmpty()) {
				systems.add(system.trim().toLowerCase());
			}
		}
		trapEventIds = ids;
		trapDisabledSystems = systems;
	}

	public boolean isTrapEventIncluded(int eventCode) {
		return trapEventIds.isEmpty() || trapEventIds.contains(eventCode);
	}

	public boolean isTrapDisabledForSystem(String serverName, String serverAddress) {
		return (serverName != null && trapDisabledSystems.contains(serverName.toLowerCase()))
				|| (serverAddress != null && trapDisabledSystems.contains(serverAddress.toLowerCase()));
	}
}
