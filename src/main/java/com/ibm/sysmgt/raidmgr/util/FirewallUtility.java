package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Inbound TCP rules of the host firewall for the program's ports: netsh on Windows, firewall-cmd
 * on Linux where it is installed (elsewhere nothing is changed).
 */
public class FirewallUtility {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private static final String FIREWALL_CMD = "/usr/bin/firewall-cmd";

	private volatile String port;

	private final String previousPort;

	private final boolean replaceExisting;

	public FirewallUtility() {
		this(null, (String) null);
	}

	/**
	 * @param previousPort
	 *            the port the rule had before; unInitializeFirewall removes the rule for it
	 */
	public FirewallUtility(String port, String previousPort) {
		this.port = port;
		this.previousPort = previousPort;
		this.replaceExisting = false;
	}

	/**
	 * @param replaceExisting
	 *            whether initializeFirewall first removes a rule of the same name (for a port
	 *            that moves)
	 */
	public FirewallUtility(String port, boolean replaceExisting) {
		this.port = port;
		this.previousPort = null;
		this.replaceExisting = replaceExisting;
	}

	public void setPort(String port) {
		this.port = port;
	}

	private static boolean isWindows() {
		return JCRMOS.getOS() == JCRMOS.WINDOWS;
	}

	/** Allows inbound TCP to the port under the given rule name. */
	public void initializeFirewall(String ruleName, String displayName, String rulePort) {
		if (isWindows()) {
			if (replaceExisting) {
				run("netsh", "advfirewall", "firewall", "delete", "rule", "name=" + displayName);
			}
			run("netsh", "advfirewall", "firewall", "add", "rule", "name=" + displayName, "dir=in", "action=allow",
					"protocol=TCP", "localport=" + rulePort);
		} else if (new File(FIREWALL_CMD).canExecute()) {
			run(FIREWALL_CMD, "--permanent", "--add-port=" + rulePort + "/tcp");
			run(FIREWALL_CMD, "--reload");
		} else {
			LOGGER.debug("No firewall tool; rule " + ruleName + " for port " + rulePort + " not made");
		}
	}

	/** Removes the rule of that name (on Linux the port's rule: the previous port where one was given). */
	public void unInitializeFirewall(String ruleName) {
		if (isWindows()) {
			run("netsh", "advfirewall", "firewall", "delete", "rule", "name=" + ruleName);
		} else if (new File(FIREWALL_CMD).canExecute()) {
			final String oldPort = previousPort != null ? previousPort : port;
			if (oldPort != null) {
				run(FIREWALL_CMD, "--permanent", "--remove-port=" + oldPort + "/tcp");
				run(FIREWALL_CMD, "--reload");
			}
		}
	}

	/** @return whether a rule of that name exists (Windows; inbound or outbound rules) */
	public boolean isFirewallRulesAlreadyExist(String displayName, boolean inbound) {
		if (!isWindows()) {
			return false;
		}
		return run("netsh", "advfirewall", "firewall", "show", "rule", "name=" + displayName,
				"dir=" + (inbound ? "in" : "out")).contains(displayName);
	}

	/** @return whether the Windows rule of that name opens the port */
	public boolean getWindowsFirewallPortBaseOnDisplayName(String displayName, String rulePort) {
		if (!isWindows()) {
			return false;
		}
		for (String line : run("netsh", "advfirewall", "firewall", "show", "rule", "name=" + displayName, "verbose")
				.split("\n")) {
			final String trimmed = line.trim();
			if (trimmed.startsWith("LocalPort:") && Arrays.asList(trimmed.substring(10).trim().split(","))
					.contains(rulePort)) {
				return true;
			}
		}
		return false;
	}

	/** @return the first local port of the Windows rule of that name, null where there is none */
	public String getEventPortByDisplayName(String displayName) {
		if (!isWindows()) {
			return null;
		}
		for (String line : run("netsh", "advfirewall", "firewall", "show", "rule", "name=" + displayName, "verbose")
				.split("\n")) {
			final String trimmed = line.trim();
			if (trimmed.startsWith("LocalPort:")) {
				return trimmed.substring(10).trim().split(",")[0];
			}
		}
		return null;
	}

	private static String run(String... command) {
		final List<String> args = Arrays.asList(command);
		final StringBuilder out = new StringBuilder();
		try {
			final Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
			process.getOutputStream().close();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					out.append(line).append('\n');
				}
			}
			if (process.waitFor() != 0) {
				LOGGER.debug("Firewall command " + args + " failed: " + out);
			}
		} catch (IOException e) {
			LOGGER.error("Unable to run " + args + ": " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return out.toString();
	}
}
