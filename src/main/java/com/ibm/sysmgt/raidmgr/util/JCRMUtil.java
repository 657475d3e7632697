package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Common services of the program: the folders of the run layout, the settings, the message bundle
 * of the model (nls), saved credentials (encrypt/decrypt), ports and addresses, the notification
 * scripts, and small conversions.
 * <p>
 * Run layout: the run folder is the parent of Tomcat's folder (catalina.base), without Tomcat the
 * working folder. Under it <code>data/conf</code> holds the settings files, <code>data/logs</code>
 * the program's logs, <code>data/save</code> the saved systems, <code>data/redfish</code> the local
 * agent's files and <code>data/scripts</code> the notification scripts.
 */
public final class JCRMUtil {

	public static final String EMPTY_STRING = "";

	/** Base name of the model's message bundle. */
	public static final String BUNDLE_NAME = "com.ibm.sysmgt.raidmgr.msg.RaidNLS";

	private static final String DEFAULT_SERVER_ADDRESS = "127.0.0.1";
	private static final String SSDP_ADDRESS = "239.255.255.250";
	private static final int DEFAULT_REDFISH_PORT = 8081;

	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;
	private static final String CREDENTIAL_KEY_SOURCE = "maxView saved credentials";

	private static volatile Locale locale = Locale.US;
	private static volatile ResourceBundle bundle;
	private static ResourceBundle savedBundle;

	private static volatile boolean serverAlive = false;
	private static volatile boolean agentPropertiesModified = false;
	private static JCRMAgentParameters agentParameters;
	private static JCRMParameters serverParameters;
	private static final OEMParametersIntf OEM_PARAMETERS = new JCRMOEMParameters();

	private JCRMUtil() {
	}

	// ------------------------------------------------------------------ folders of the run layout

	private static String catalinaBase() {
		return System.getProperty("catalina.base");
	}

	/** @return the run folder: the parent of Tomcat's folder, without Tomcat the working folder */
	public static File getRunDirectory() {
		final String base = catalinaBase();
		if (base != null) {
			final File parent = new File(base).getAbsoluteFile().getParentFile();
			if (parent != null) {
				return parent;
			}
		}
		return new File(System.getProperty("user.dir")).getAbsoluteFile();
	}

	private static String dataDirectory(final String name) {
		final File dir = new File(new File(getRunDirectory(), "data"), name);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			JCRMLogger.getRaidLogger().error("Unable to create the folder " + dir);
		}
		return dir.getPath();
	}

	/** @return Tomcat's folder, ending with a separator */
	public static String getMaxViewApacheDirectoryPath() {
		final String base = catalinaBase();
		final File dir = base != null ? new File(base).getAbsoluteFile() : getRunDirectory();
		return dir.getPath() + File.separator;
	}

	/** @return Tomcat's logs folder (no separator at the end) */
	public static String getApacheLogsPath() {
		return getMaxViewApacheDirectoryPath() + "logs";
	}

	public static String getMaxViewApacheLogsDirectoryPath() {
		return getApacheLogsPath();
	}

	/** @return the folder of the program's logs */
	public static String getMaxViewLogDirectoryPath() {
		return dataDirectory("logs");
	}

	/** @return the folder of the event log and the event bookkeeping (the log folder) */
	public static String getVarLogDirectory() {
		return getMaxViewLogDirectoryPath();
	}

	/** @return the folder of the settings files (RaidAgnt.pps, server.properties) */
	public static String getMaxViewPPSDirectoryPath() {
		return dataDirectory("conf");
	}

	/** @return the folder of the saved systems */
	public static String getSavePath() {
		return dataDirectory("save");
	}

	/** @return the writable folder of the bootable-media mode: its RAM drive (jcrm.ramdrive), else the temporary folder */
	public static String getDVDSavePath() {
		return System.getProperty("jcrm.ramdrive", System.getProperty("java.io.tmpdir"));
	}

	/** @return the folder of the local agent's files */
	public static String getRedfishServerDirectoryPath() {
		return dataDirectory("redfish");
	}

	public static File getServerPropertiesFile() {
		return new File(getMaxViewPPSDirectoryPath(), "server.properties");
	}

	public static String getWindowsEmailNotificationScriptPath() {
		return dataDirectory("scripts") + File.separator + "EmailNotification.bat";
	}

	public static String getLinuxEmailNotificationScriptPath() {
		return dataDirectory("scripts") + File.separator + "EmailNotification.sh";
	}

	public static String getWindowsToastNotificationScriptPath() {
		return dataDirectory("scripts") + File.separator + "ToastNotification.ps1";
	}

	// ------------------------------------------------------------------ settings

	/**
	 * @return the agent settings (RaidAgnt.pps); read once, and again after
	 *         setAgentPropertiesModified(true)
	 */
	public static synchronized JCRMAgentParameters getAgentParameters() {
		if (agentParameters == null || agentPropertiesModified) {
			agentPropertiesModified = false;
			agentParameters = new JCRMAgentParameters();
		}
		return agentParameters;
	}

	/** Marks the agent settings file as changed, so the next getAgentParameters() reads it again. */
	public static void setAgentPropertiesModified(boolean modified) {
		agentPropertiesModified = modified;
	}

	/** @return the settings of the GUI (display units), kept with the agent settings */
	public static JCRMAgentParameters getGUIParameters() {
		return getAgentParameters();
	}

	/** @return the server settings (server.properties) */
	public static synchronized JCRMParameters getServerParameters() {
		if (serverParameters == null) {
			serverParameters = new JCRMParameters(getServerPropertiesFile().getPath(), "Server Properties");
		}
		serverParameters.loadParameters();
		return serverParameters;
	}

	public static OEMParametersIntf getOEMParameters() {
		return OEM_PARAMETERS;
	}

	public static void setServerAlive(boolean alive) {
		serverAlive = alive;
	}

	public static boolean isServerAlive() {
		return serverAlive;
	}

	// ------------------------------------------------------------------ logging

	/** Points the log files at the current log folders. */
	public static void changeLoggerFile() {
		JCRMLogger.configure(true);
	}

	public static void startLogger() {
		JCRMLogger.configure(true);
	}

	/** Closes the log files; logging is off until startLogger(). */
	public static void stopLogger() {
		JCRMLogger.configure(false);
	}

	public static void ErrorLog(String message) {
		JCRMLogger.getRaidLogger().error(message);
	}

	public static String throwableStackTraceToString(Throwable t) {
		final StringWriter writer = new StringWriter();
		t.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	// ------------------------------------------------------------------ messages

	/** Loads the model's message bundle for the given locale. */
	public static synchronized void setResourceBundle(Locale newLocale) {
		locale = newLocale;
		bundle = ResourceBundle.getBundle(BUNDLE_NAME, newLocale);
	}

	public static Locale getLocale() {
		return locale;
	}

	private static ResourceBundle getBundle() {
		if (bundle == null) {
			setResourceBundle(locale);
		}
		return bundle;
	}

	/** @return the message of the key, or the key itself where the bundle has none */
	public static String nls(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			JCRMLogger.getRaidLogger().debug("No message for key " + key);
			return key;
		}
	}

	/** @return the message of the key with {0}.. filled from args, or the key where the bundle has none */
	public static String nls(String key, Object[] args) {
		try {
			return makeNLSStringThrows(key, args);
		} catch (MissingResourceException e) {
			JCRMLogger.getRaidLogger().debug("No message for key " + key);
			return key;
		}
	}

	/** Like nls(key, args), but a missing key throws MissingResourceException. */
	public static String makeNLSStringThrows(String key, Object[] args) {
		final String pattern = getBundle().getString(key);
		if (args == null || args.length == 0) {
			return pattern;
		}
		return new MessageFormat(pattern, locale).format(args);
	}

	/** @return the message of the key, or the text itself where it is no key of the bundle */
	public static String checkNLSString(String keyOrText) {
		final ResourceBundle current = getBundle();
		return keyOrText != null && current.containsKey(keyOrText) ? current.getString(keyOrText) : keyOrText;
	}

	/** Uses the English messages until restoreJpMsgBundle() where the messages are Japanese. */
	public static synchronized void changeJpMsgBundle() {
		savedBundle = getBundle();
		if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
			bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.US);
		}
	}

	public static synchronized void restoreJpMsgBundle() {
		if (savedBundle != null) {
			bundle = savedBundle;
			savedBundle = null;
		}
	}

	public static String getDateFormatString() {
		return "MM/dd/yyyy";
	}

	public static String getTimeFormatString() {
		return "HH:mm:ss";
	}

	// ------------------------------------------------------------------ saved credentials

	private static SecretKeySpec credentialKey() throws GeneralSecurityException {
		final byte[] digest = MessageDigest.getInstance("SHA-256")
				.digest(CREDENTIAL_KEY_SOURCE.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	/** @return the text encrypted for saving (AES-GCM, Base64), null for null */
	public static String encrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			final byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, credentialKey(), new GCMParameterSpec(TAG_BITS, iv));
			final byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			final byte[] out = new byte[iv.length + sealed.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(sealed, 0, out, iv.length, sealed.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			JCRMLogger.getRaidLogger().error("Unable to encrypt", e);
			return null;
		}
	}

	/** @return the text of a value made by encrypt, null for null or a value encrypt did not make */
	public static String decrypt(String encrypted) {
		if (encrypted == null) {
			return null;
		}
		try {
			final byte[] in = Base64.getDecoder().decode(encrypted);
			if (in.length <= IV_LENGTH) {
				throw new GeneralSecurityException("value too short");
			}
			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, credentialKey(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			JCRMLogger.getRaidLogger().error("Unable to decrypt a saved value: " + e.getMessage());
			return null;
		}
	}

	// ------------------------------------------------------------------ addresses and ports

	/** @return the loopback address the web server answers on by default */
	public static String getWebServerDefaltIpAddress() {
		return DEFAULT_SERVER_ADDRESS;
	}

	/** @return the SSDP multicast address */
	public static String getMaxviewSsdpIPAddress() {
		return SSDP_ADDRESS;
	}

	/** @return this host's address: the localip setting, else the primary address */
	public static String getLocalIpAddress() {
		return JCRMNet.getLocalIPFromConfig();
	}

	/** @return the port of the local agent (server setting redfish_server_port, default 8081) */
	public static int getRedfishCommunicationPort() {
		final String value = getServerParameters().getProperties().getProperty("redfish_server_port");
		if (value != null) {
			try {
				return Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				JCRMLogger.getRaidLogger().error("Invalid redfish_server_port " + value);
			}
		}
		return DEFAULT_REDFISH_PORT;
	}

	/**
	 * @param baseURL
	 *            the agent's base URL
	 * @return the URL of the program's event listener as the agent reaches it
	 */
	public static String getEventDestinationURLRedfish(String baseURL) {
		String host = baseURL;
		try {
			host = new URL(baseURL).getHost();
		} catch (MalformedURLException e) {
			JCRMLogger.getRedfishClientLogger().debug("Not a URL: " + baseURL);
		}
		return "http://" + JCRMNet.getIPFromSameSubnet(host, "Redfish") + ":"
				+ ServerFacade.getInstance().getRedfishEventListenerPort() + "/events/";
	}

	/** @return a new identifier of this program for event subscriptions */
	public static String getUniqueID() {
		return UUID.randomUUID().toString();
	}

	// ------------------------------------------------------------------ SNMP traps

	/** @return whether the SNMP trap settings file is present */
	public static boolean isMaxViewSNMPInstalled() {
		return MaxViewFileUtil.getInstance().getSNMPTrapPropertiesFile().isFile();
	}

	/** @return whether events with this code are sent as traps */
	public static boolean isEventIDIncluded(int eventCode) {
		return MaxViewFileUtil.getInstance().isTrapEventIncluded(eventCode);
	}

	/** @return whether traps are switched off for the event's system */
	public static boolean disableTrapForSystem(RaidEvent event) {
		return MaxViewFileUtil.getInstance().isTrapDisabledForSystem(event.getServerName(), event.getServerAddress());
	}

	// ------------------------------------------------------------------ notification scripts

	/** Writes the Windows toast notification script (arguments: server, component, text, image). */
	public static void createToastNotificationFile() {
		writeScript(getWindowsToastNotificationScriptPath(),
				"param([string]$server, [string]$component, [string]$text, [string]$image)\r\n"
						+ "[Windows.UI.Notifications.ToastNotificationManager, Windows.UI.Notifications, ContentType = WindowsRuntime] > $null\r\n"
						+ "$xml = [Windows.UI.Notifications.ToastNotificationManager]::GetTemplateContent([Windows.UI.Notifications.ToastTemplateType]::ToastImageAndText02)\r\n"
						+ "$xml.GetElementsByTagName('text')[0].AppendChild($xml.CreateTextNode($server + ' - ' + $component)) > $null\r\n"
						+ "$xml.GetElementsByTagName('text')[1].AppendChild($xml.CreateTextNode($text)) > $null\r\n"
						+ "$xml.GetElementsByTagName('image')[0].SetAttribute('src', $image)\r\n"
						+ "[Windows.UI.Notifications.ToastNotificationManager]::CreateToastNotifier('maxView').Show([Windows.UI.Notifications.ToastNotification]::new($xml))\r\n");
	}

	/** Writes the Windows e-mail notification script; it is present while e-mail notification is on. */
	public static void createWindowsSMTPEmailNotificationFile() {
		writeScript(getWindowsEmailNotificationScriptPath(),
				"@echo off\r\nrem Present while e-mail notification is on: sends the message file given as argument.\r\n"
						+ "\"" + getMaxViewApacheDirectoryPath() + "webapps\\maxview\\WEB-INF\\lib\\CMail\\cmail.exe\" %*\r\n");
	}

	/** Writes the Linux e-mail notification script; it is present while e-mail notification is on. */
	public static void createLinuxSMTPEmailNotificationFile() {
		writeScript(getLinuxEmailNotificationScriptPath(),
				"#!/bin/sh\n# Present while e-mail notification is on: sends the message given on standard input.\nexec sendmail -t\n");
	}

	private static void writeScript(final String path, final String content) {
		final File file = new File(path);
		try {
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
			if (!file.setExecutable(true, true)) {
				JCRMLogger.getRaidLogger().debug("Unable to mark " + file + " executable");
			}
		} catch (IOException e) {
			JCRMLogger.getRaidLogger().error("Unable to write " + file + ": " + e.getMessage());
		}
	}

	// ------------------------------------------------------------------ Windows registry

	private static String powerShell(final String command) {
		final StringBuilder out = new StringBuilder();
		try {
			final Process process = new ProcessBuilder("powershell.exe", "-NoProfile", "-NonInteractive", "-Command",
					command).redirectErrorStream(true).start();
			process.getOutputStream().close();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					out.append(line.trim());
				}
			}
			process.waitFor();
		} catch (IOException e) {
			JCRMLogger.getRaidLogger().error("Unable to run PowerShell: " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return out.toString();
	}

	private static String quote(final String text) {
		return "'" + String.valueOf(text).replace("'", "''") + "'";
	}

	public static boolean checkRegistryPathExist(String path) {
		return "True".equalsIgnoreCase(powerShell("Test-Path -Path " + quote(path)));
	}

	/** Creates the registry key name under path. */
	public static void writeNewRegistryValue(String path, String name) {
		powerShell("New-Item -Path " + quote(path) + " -Name " + quote(name) + " -Force");
	}

	public static void writeRegistryValue(String path, String name, String value) {
		powerShell("Set-ItemProperty -Path " + quote(path) + " -Name " + quote(name) + " -Value " + quote(value));
	}

	// ------------------------------------------------------------------ conversions

	public static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	/** @return whether text contains part, ignoring case; false where either is null */
	public static boolean containsIgnoreCase(String part, String text) {
		return part != null && text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/**
	 * @return text padded with pad to length characters, on the left (right-aligned) when left is
	 *         true; longer text is kept whole
	 */
	public static String padString(String text, int length, char pad, boolean left) {
		final StringBuilder padding = new StringBuilder();
		for (int i = text.length(); i < length; i++) {
			padding.append(pad);
		}
		return left ? padding + text : text + padding;
	}

	/** @return the first 64 bits of the set as a number */
	public static long convertBitSetToLong(BitSet bits) {
		final long[] words = bits.toLongArray();
		return words.length == 0 ? 0L : words[0];
	}

	/** @return the drive itself; the helpers hand out the model object they show */
	public static LogicalDrive getNewLogicalDrive(LogicalDrive drive) {
		return drive;
	}

	/** @return the enclosure itself; the helpers hand out the model object they show */
	public static EnclosureDevice getNewEnclosureDevice(EnclosureDevice enclosure) {
		return enclosure;
	}

	/** Connector modes: 0 RAID, 1 HBA, 2 RAID (Hide RAW), 3 Mixed. */
	private static final String[] CONNECTOR_MODES = { "RAID", "HBA", "RAID (Hide RAW)", "Mixed" };

	/**
	 * Controller modes as the program sends them (functionalMode, numbered as SetControllerModeDialogBean
	 * does): 0 Auto volume, 1 RAID (Expose RAW), 2 HBA, 3 RAID (Hide RAW), 4 Simple Volume, 5 Mixed.
	 */
	private static final String[] CONTROLLER_MODES = { "Auto volume", "RAID (Expose RAW)", "HBA", "RAID (Hide RAW)",
			"Simple Volume", "Mixed" };

	/**
	 * @return the number of a connector mode name ("RAID" is mode 2, the RAID mode the connector and
	 *         drive rules read), -1 for an unknown name
	 */
	public static int getConnectorFunctionalModeFromString(String mode) {
		if ("RAID".equalsIgnoreCase(mode)) {
			return 2;
		}
		for (int i = 0; i < CONNECTOR_MODES.length; i++) {
			if (CONNECTOR_MODES[i].equalsIgnoreCase(mode)) {
				return i;
			}
		}
		return -1;
	}

	/** @return the name of a connector mode number, "Unknown" for an unknown number */
	public static String getConnectorFunctionalModeFromInt(int mode) {
		return mode >= 0 && mode < CONNECTOR_MODES.length ? CONNECTOR_MODES[mode] : nls("unknown");
	}

	/**
	 * @return the number of a controller mode name ("RAID" is mode 3, which a controller with connector
	 *         modes shows as RAID), -1 for an unknown name
	 */
	public static int getControllerFunctionalModeFromString(String mode) {
		if ("RAID".equalsIgnoreCase(mode)) {
			return 3;
		}
		for (int i = 0; i < CONTROLLER_MODES.length; i++) {
			if (CONTROLLER_MODES[i].equalsIgnoreCase(mode)) {
				return i;
			}
		}
		return -1;
	}

	/** @return the name of a connector discovery protocol number, nls("unknown") for an unknown one */
	public static String getDiscoveryProtocolInString(int protocol) {
		switch (protocol) {
		case 0:
			return "Auto Detect";
		case 1:
			return "UBM";
		case 2:
			return "SGPIO";
		case 3:
			return "UBM PCIe";
		case 4:
			return "VPP";
		case 5:
			return "Direct-Attached Cable";
		default:
			return nls("unknown");
		}
	}

	/** @return the text of an online firmware activation status */
	public static String getOFAStatusInString(int status) {
		switch (status) {
		case 0:
			return nls("ofaStatusIdle");
		case 1:
			return nls("ofaStatusInProgress");
		case 2:
			return nls("ofaStatusCompleted");
		case 3:
			return nls("ofaStatusFailed");
		case 4:
			return nls("ofaStatusAborted");
		default:
			return nls("unknown");
		}
	}

	private static final Pattern SMART_STATS = Pattern.compile("<SmartStats\\b.*?</SmartStats\\s*>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** @return the &lt;SmartStats&gt; section of each controller, the whole text where it has none */
	public static List<String> splitSmartStatsXMLPerController(String xml) {
		final List<String> sections = new ArrayList<>();
		final Matcher matcher = SMART_STATS.matcher(xml);
		while (matcher.find()) {
			sections.add(matcher.group());
		}
		if (sections.isEmpty()) {
			sections.add(xml);
		}
		return sections;
	}
}
