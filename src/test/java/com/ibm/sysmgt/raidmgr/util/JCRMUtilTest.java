/*
 * Points the run folder at a temporary directory through the "catalina.base" property, writes
 * RaidAgnt.pps by hand, and checks what JCRMAgentParameters loads from it and writes back. The
 * tests read the settings through static getters, so each test builds a new JCRMAgentParameters to
 * reload the file. The teardown rewrites the file so that simulator mode is off for later tests.
 * The remaining cases cover the JCRMUtil encrypt/decrypt round trip and message bundle lookup.
 */
package com.ibm.sysmgt.raidmgr.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings file (RaidAgnt.pps through JCRMParameters), saved credentials and the model's
 * message bundle.
 */
class JCRMUtilTest {

	@TempDir
	Path run;

	private File settings;

	@BeforeEach
	void runFolder() {
		// The run folder is the parent of Tomcat's folder.
		System.setProperty("catalina.base", run.resolve("tomcat").toString());
		// Must run after the property is set, because the settings directory is derived from it,
		// which places the file inside the temporary folder.
		settings = new File(JCRMUtil.getMaxViewPPSDirectoryPath(), "RaidAgnt.pps");
	}

	@AfterEach
	void noTomcat() throws IOException {
		// Later tests run outside simulator mode.
		write("agent.simulator.simulatedSystem=false\n");
		// Marks the settings as changed before getAgentParameters, so that the rewritten file
		// takes effect.
		JCRMUtil.setAgentPropertiesModified(true);
		JCRMUtil.getAgentParameters();
		// Cleared last, after the reload has used the temporary path.
		System.clearProperty("catalina.base");
	}

	private void write(String text) throws IOException {
		// ISO-8859-1 matches the encoding that Properties.load uses for byte streams.
		Files.write(settings.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/**
	 * Reads the file with java.util.Properties, without going through the code under test.
	 */
	private Properties saved() throws IOException {
		final Properties props = new Properties();
		try (InputStream in = new FileInputStream(settings)) {
			props.load(in);
		}
		return props;
	}

	@Test
	void simulatorSettingIsLoadedAndTheFileCompletedOnSave() throws IOException {
		write("agent.simulator.simulatedSystem=true\nagent.simulator.simulatorFilePath=/x/sample.zip\n");

		// Building an instance both loads the file and saves it, which adds default keys such as
		// display.units and standardUserAsAdmin to the two keys written above.
		new JCRMAgentParameters();

		assertTrue(JCRMAgentParameters.isSimulator());
		assertEquals("/x/sample.zip", JCRMAgentParameters.getSimulatorInputFilePath());
		assertEquals("true", saved().getProperty("agent.simulator.simulatedSystem"));
		assertEquals("3", saved().getProperty("display.units"));
		assertEquals("false", saved().getProperty("agent.allow.standardUserAsAdmin"));
	}

	@Test
	void malformedNumberStopsReadingTheLaterKeys() throws IOException {
		final boolean before = JCRMAgentParameters.isSimulator();
		// The port is not a number, and the simulator key after it asks for the opposite of the
		// current value; the value staying the same shows that reading stopped at the bad line.
		write("agent.enable.smtpServerPort=twenty-five\nagent.simulator.simulatedSystem=" + !before + "\n");

		new JCRMAgentParameters();

		assertEquals(before, JCRMAgentParameters.isSimulator());
	}

	@Test
	void setPropertyIsSavedAndReadBack() throws IOException {
		// An empty file, so every value starts from its default.
		write("");
		final JCRMAgentParameters params = new JCRMAgentParameters();

		// Written straight to the file, as the read right after shows.
		params.setProperty(JCRMAgentParameters.enableClassicRibbonViewName, "false");

		assertEquals("false", saved().getProperty(JCRMAgentParameters.enableClassicRibbonViewName));
		// A new instance reloads the file, so the static getter sees the saved value.
		new JCRMAgentParameters();
		assertEquals(false, JCRMAgentParameters.isEnableClassicRibbonView());
	}

	@Test
	void savedCredentialDecryptsToItself() {
		final String saved = JCRMUtil.encrypt("s3cret");

		assertNotEquals("s3cret", saved);
		// Encrypting the same text twice gives different output, so comparisons must go through
		// decrypt.
		assertNotEquals(saved, JCRMUtil.encrypt("s3cret"));
		assertEquals("s3cret", JCRMUtil.decrypt(saved));
		// Overwriting the last four characters makes decrypt return null.
		assertNull(JCRMUtil.decrypt(saved.substring(0, saved.length() - 4) + "AAAA"));
	}

	@Test
	void bundleLookupFillsTheArguments() {
		JCRMUtil.setResourceBundle(Locale.US);

		// The arguments are filled into the bundle pattern, so both appear in the text.
		final String text = JCRMUtil.nls("eventLoggedIn", new Object[] { "admin", "host1" });

		assertTrue(text.contains("admin") && text.contains("host1"), text);
		// For a missing key, nls returns the key itself, while makeNLSStringThrows lets the
		// MissingResourceException through.
		assertEquals("noSuchKey", JCRMUtil.nls("noSuchKey"));
		assertThrows(MissingResourceException.class, () -> JCRMUtil.makeNLSStringThrows("noSuchKey", null));
	}
}
