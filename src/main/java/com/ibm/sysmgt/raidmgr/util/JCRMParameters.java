package com.ibm.sysmgt.raidmgr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * A set of settings kept in a properties file in the settings folder
 * (JCRMUtil.getMaxViewPPSDirectoryPath()). Subclasses keep the settings in fields: setDefaults
 * gives the values of keys the file lacks, updateFieldsFromProperties reads the keys into the
 * fields and updatePropertiesFromFields writes them back before a save.
 */
public class JCRMParameters {

	protected Properties properties = new Properties();

	private final String propertiesFileName;

	private final String propertiesFileHeader;

	public JCRMParameters(String propertiesFileName, String propertiesFileHeader) {
		this.propertiesFileName = propertiesFileName;
		this.propertiesFileHeader = propertiesFileHeader;
	}

	/** @return the settings file */
	public File getPropertiesFile() {
		final File file = new File(propertiesFileName);
		return file.isAbsolute() ? file : new File(JCRMUtil.getMaxViewPPSDirectoryPath(), propertiesFileName);
	}

	/** Reads the file over the defaults (a missing file leaves the defaults) and updates the fields. */
	public synchronized void loadParameters() {
		final Properties defaults = new Properties();
		setDefaults(defaults);
		properties = new Properties(defaults);
		final File file = getPropertiesFile();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException | IllegalArgumentException e) {
				JCRMLogger.getRaidLogger().error("Unable to read " + file + ": " + e.getMessage());
			}
		}
		updateFieldsFromProperties();
	}

	/** Writes the fields and the other settings to the file. */
	public synchronized void saveParameters() {
		updatePropertiesFromFields();
		final Properties out = new Properties();
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			out.setProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		final File file = getPropertiesFile();
		if (file.getParentFile() != null && !file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
			JCRMLogger.getRaidLogger().error("Unable to create the folder of " + file);
		}
		try (OutputStream os = new FileOutputStream(file)) {
			out.store(os, propertiesFileHeader);
		} catch (IOException e) {
			JCRMLogger.getRaidLogger().error("Unable to write " + file + ": " + e.getMessage());
		}
	}

	/** @return a copy of the settings */
	public synchronized Properties getProperties() {
		final Properties copy = new Properties();
		for (String key : properties.stringPropertyNames()) {
			copy.setProperty(key, properties.getProperty(key));
		}
		return copy;
	}

	/**
	 * Sets one setting, updates the fields from it and saves the file.
	 *
	 * @return the previous value
	 */
	public synchronized Object setProperty(String key, String value) {
		final Object previous = properties.setProperty(key, value);
		updateFieldsFromProperties();
		saveParameters();
		return previous;
	}

	protected void setDefaults(Properties defaults) {
	}

	protected void updateFieldsFromProperties() {
	}

	protected void updatePropertiesFromFields() {
	}
}
