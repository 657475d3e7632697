/*
 * Serves integer sizes for the GUI's dialogs and wizard from GUIComponent.pps. The file is loaded
 * once, on the first request, and a stored value that is not a number falls back to its built-in
 * default.
 */
package com.ibm.sysmgt.raidmgr.util;

import java.util.Properties;

/**
 * Sizes of the GUI's dialogs and wizard (GUIComponent.pps in the settings folder): heights and
 * widths in pixels, the header/navigation/body/footer parts in percent.
 */
public final class JCRMGUIComponentParameters extends JCRMParameters {

	/**
	 * Each pair is a key and its built-in value. setDefaults places these under the file's values,
	 * and get uses them again when a stored value does not parse. The big dialog's header, body
	 * and footer add up to 100, as do the small dialog's body and footer.
	 */
	private static final String[][] DEFAULTS = { { "bigDialog.height", "600" }, { "bigDialog.width", "900" },
			{ "bigDialog.header", "10" }, { "bigDialog.body", "80" }, { "bigDialog.footer", "10" },
			{ "smallDialog.body", "80" }, { "smallDialog.footer", "20" }, { "wizard.height", "600" },
			{ "wizard.width", "1000" }, { "wizard.header", "10" }, { "wizard.navigation", "20" },
			{ "wizard.body", "80" }, { "wizard.footer", "10" } };

	/**
	 * The first get call creates and loads this, and get never reloads it afterwards.
	 */
	private static JCRMGUIComponentParameters instance;

	private JCRMGUIComponentParameters() {
		super("GUIComponent.pps", "GUI Component Properties");
	}

	@Override
	protected void setDefaults(Properties defaults) {
		for (String[] entry : DEFAULTS) {
			defaults.setProperty(entry[0], entry[1]);
		}
	}

	/**
	 * Synchronized so that concurrent first calls create and load one instance only. Each call
	 * reads from a fresh copy that getProperties returns.
	 */
	private static synchronized int get(String key) {
		if (instance == null) {
			instance = new JCRMGUIComponentParameters();
			instance.loadParameters();
		}
		final String value = instance.getProperties().getProperty(key);
		try {
			// trim lets a value such as " 600 " parse. A null value makes trim throw, and that is
			// caught below together with parse failures.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException | NullPointerException e) {
			JCRMLogger.getMaxViewLogger().error("Invalid " + key + " in GUIComponent.pps: " + value);
			// Example: wizard.width=wide in the file logs an error and returns 1000 from the
			// table. A key that is not in the table gives 0.
			for (String[] entry : DEFAULTS) {
				if (entry[0].equals(key)) {
					return Integer.parseInt(entry[1]);
				}
			}
			return 0;
		}
	}

	public static int getBigDialogHeight() {
		return get("bigDialog.height");
	}

	public static int getBigDialogWidth() {
		return get("bigDialog.width");
	}

	public static int getBigDialogHeader() {
		return get("bigDialog.header");
	}

	public static int getBigDialogBody() {
		return get("bigDialog.body");
	}

	public static int getBigDialogFooter() {
		return get("bigDialog.footer");
	}

	public static int getSmallDialogBody() {
		return get("smallDialog.body");
	}

	public static int getSmallDialogFooter() {
		return get("smallDialog.footer");
	}

	public static int getWizardHeight() {
		return get("wizard.height");
	}

	public static int getWizardWidth() {
		return get("wizard.width");
	}

	public static int getWizardHeader() {
		return get("wizard.header");
	}

	public static int getWizardNavigation() {
		return get("wizard.navigation");
	}

	public static int getWizardBody() {
		return get("wizard.body");
	}

	public static int getWizardFooter() {
		return get("wizard.footer");
	}
}
