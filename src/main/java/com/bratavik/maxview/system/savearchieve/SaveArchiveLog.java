package com.bratavik.maxview.system.savearchieve;

/**
 * The <code>SaveArchiveLog</code> is a POJO that contains information about the save archive log options
 *
 */

public class SaveArchiveLog {
	/**
	 * Constructor for the save archive log object. Initializes the logName
	 * and logDescriptor fields (disableModule stays false)
	 *
	 * @param logName		the string that represents the log name
	 * @param logDescriptor	the string that represents the type of the log being saved
	 */
	public SaveArchiveLog(String logName, String logDescriptor){
		// disableModule keeps its default false with this constructor.
		this.logName = logName;
		this.logDescriptor = logDescriptor;
	}
	/**
	 * Constructor for the save archive log object. Initializes the logName,
	 * logDescriptor and disableModule fields
	 *
	 * @param logName		the string that represents the log name
	 * @param logDescriptor	the string that represents the type of the log being saved
	 * @param disableModule	the boolean that represents whether the module for viewing the log is disabled
	 */
	public SaveArchiveLog(String logName, String logDescriptor, boolean disableModule){
		this.logName = logName;
		this.logDescriptor = logDescriptor;
		this.disableModule = disableModule;
	}

	/**
	 * @return String that represents the type of log being saved
	 */
	public String getLogDescriptor() {
		return logDescriptor;
	}

	/**
	 * @return String that represents the name of the log being saved
	 */
	public String getLogName() {
		return logName;
	}

	/**
	 * @return boolean value that represents whether or not to enable the save log button
	 *         for this particular log option
	 */
	public boolean isDisableModule() {
		return disableModule;
	}

	/**
	 * @param	disableModule boolean value that represents whether or not to enable
	 * 			the save log button for this particular log option
	 */
	public void setDisableModule(boolean disableModule) {
		this.disableModule = disableModule;
	}

	/**
	 * @return String that tells why the option is disabled (shown as the row's tooltip)
	 */
	public String getDisableReason() {
		return disableReason;
	}

	public void setDisableReason(String disableReason) {
		this.disableReason = disableReason;
	}

	public void setLogDescriptor(String logDescriptor) {
		this.logDescriptor = logDescriptor;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	/**
	 * None of the fields is final, so the setters can change a log option after it is built.
	 */
	private String logName;
	private String logDescriptor;
	private boolean disableModule;
	private String disableReason;
}
