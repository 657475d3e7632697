package com.ibm.sysmgt.raidmgr.util;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

//! All parameters for an agent
/*!
 * These parameters must be accessed as static unless they can really be
 * considered as local to an instance of an agent
 *
 * Parameters contained in this class may be retrieved from and saved to a
 * properties file
 *
 */
public final class JCRMAgentParameters extends JCRMParameters {
	//! synchronization lock
	private static final Lock LOCK = new ReentrantLock();

	////////////////////////////////////////////////////////////////////////////
	//! state
	////////////////////////////////////////////////////////////////////////////
	//! whether to start the agent in simulator mode
	private static volatile boolean simulator = false;
	//! input zip file path for simulator mode
	private static String simulatorInputFilePath = "";
	//! automatic pop-up dialog notification
	private static boolean enablePopupDialog = false;
	//! system alarm
	private static volatile boolean enableSystemAlarm = true;
	//! alarm auto off
	private static boolean alarmAutoOff = true;
	//! SNMP traps
	private static volatile boolean enableSNMPTraps = true;
	//! SMTP server port
	private static volatile int smtpServerPort = Integer.parseInt("25");
	//! E-mail
	private static volatile boolean enableSMTPMessages = false;
	//! the agent's port number used during startup
	private static int startupPortNum = 34571;
	//! time at which properties were last updated and saved
	private static volatile long timestamp = System.currentTimeMillis();
	//! default poll interval time for serveraid progress
	private static int serveraidProgressPollInterval = 1000;
	//! time of last transmitting system configuration to JCRM
	private static long timeOfLastTransmission = System.currentTimeMillis();
	//! default poll interval time for statistics
	private static long statisticsPollInterval = 10000;
	//! Determine whether to allow auto discovery of other systems
	public static final boolean defaultEnableAutoDiscovery = false;
	//! Heartbeat timeout value
	public static final int defaultHeartbeatInterval = 360;
	//! Port to use for auto discovery
	public static final int defaultAutoDiscoveryPortNum = 34570;
	//! default SLP DA address
	public static final String defaultSlpDaAddress = "";
	//! Default scopes to use for locating other systems through SLP
	public static final String defaultAutoDiscoveryScopes = "Auto Discovery";
	/**
	 * This is the default for enableMNPEvents and matches that field's initializer.
	 */
	public static final boolean defaultEnableMNPEvents = false;
	//! Enable InterActive Tool Tips
	public static final boolean defaultEnableInteractiveToolTips = false;
	//! Enable Imported Systems Functions
	public static final boolean defaultEnableImportAndExportSystems = true;
	//! Device alert
	private static volatile boolean enableDeviceAlert = true;
	//! Redfish server port configuration
	private static volatile boolean enableRedfishServerPort = false;
	//! WebServer IP configuration
	private static volatile boolean enableWebServerIP = true;
	//! IE browser support
	private static volatile boolean supportIEBrowser = false;
	//! Redfish SSDP Discovery ports
	private static volatile String redfishSSDPDiscoveryPorts = "";
	//! Auto discovery of other systems
	private static volatile boolean enableAutoDiscovery = false;
	//! Length of time (in seconds) between heartbeats
	private static volatile int heartbeatInterval = 360;
	//! SLP DA address
	private static volatile String slpDaAddress = "";
	//! Scopes to use for locating other systems through SLP
	private static volatile String autoDiscoveryScopes = "Auto Discovery";
	//! Allow other than admin user to be admin
	private static volatile boolean allowStandardUserAsAdmin;
	//! enable MNP events
	private static volatile boolean enableMNPEvents = false;
	//! Enable InterActive Tool Tips
	private static volatile boolean enableInteractiveToolTips = false;
	//! Enable maxView Logging Level setting
	private static volatile int maxViewLoggingLevel = 4;
	//! Enable ADU Report Tab
	private static volatile boolean enableMaxViewADUReportTab = false;
	//! Enable maxView event Recovery
	private static volatile boolean enableEventRecovery = true;
	//! LDAP authentication
	private static volatile boolean enableLDAPAuthentication = false;
	//! Translations
	private static volatile boolean enableLocalization = false;
	/**
	 * This stays null until the manual locale key is read from properties.
	 */
	private static volatile String manualSettingLocale = null;
	//! enable live UART
	private static volatile boolean enableLiveUART = false;
	//! enable GUI device alerts
	private static volatile boolean enableGUIDeviceAlerts = false;
	//! enable disabled reason notification
	private static volatile boolean enableDisabledReason = true;
	private static volatile boolean enableWindowsToastNotification = true;
	/**
	 * The level is kept as text with default "0". The stored value becomes "1" whenever toast
	 * notification is disabled.
	 */
	private static volatile String windowsToastNotificationLevel = "0";
	//! Add the feature of Update Firmware in Data Center Level
	private static volatile boolean enableDataCenterLevelFWUpgrade = false;
	// default display units
	private static volatile int displayUnits = 3;
	private static volatile boolean storlibSupportArchiveConfiguration = false;
	private static volatile boolean enableMNPDelay = false;
	private static volatile boolean enableSecureErase= false;
	private static volatile boolean enableDisabledReasonLog= false;
	private static volatile boolean enableClassicRibbonView= true;
	// a second browser session is refused while one is logged in
	private static volatile boolean enableMultipleBrowserSessionBlocking = true;
	private static volatile boolean enablePersonaTab = true;
	////////////////////////////////////////////////////////////////////////////
	//! class constants
	////////////////////////////////////////////////////////////////////////////
	//! SNMP traps
	public static final String enableSNMPTrapsName = "agent.enable.snmptraps";
	/**
	 * This key holds the SMTP server port as decimal text. A malformed value stops the reading of
	 * later keys in updateFieldsFromProperties.
	 */
	public static final String smtpServerPortName = "agent.enable.smtpServerPort";
	//! email messages
	public static final String enableSMTPMessagesName = "agent.enable.smtpmessages";
	//! the agent's default locale to be used
	public static final String localeLanguageName = "agent.locale.language";
	//! the agent's default country to be used
	public static final String localeCountryName = "agent.locale.country";
	// Timestamp property name - used to determine when properties have been updated/saved
	public static final String timestampName = "agent.properties.timestamp";
	// Length of time (in seconds) between heartbeats
	public static final String heartbeatIntervalName = "agent.heartbeat.interval";
	// Auto discovery of other systems
	public static final String enableAutoDiscoveryName = "agent.enable.autodiscover";
	// Enable MNP Events
	public static final String enableMNPEventsName = "enable.MNP.Events";
	//! Enable InterActive Tool Tips
	public static final String enableInteractiveToolTipsName = "enable.InteractiveToolTips.option";
	//! Add the feature of Import/Export System
	public static final String enableImportAndExportSystemsName = "enable.ImportAndExportSystems.option";

	// SLP DA address
	public static final String slpDaAddressName = "slp.da.address";
	// Scopes to use for locating other systems through SLP
	public static final String autoDiscoveryScopesName = "agent.auto.discovery.scopes";
	//! name of the tag with which to specify the RAID Event Log file size to reference in the properties file
	public static final String raidEventLogSizeMBName = "agent.raidEventLogSize";
	//! name of the tag with which to specify the RAID Error Log file size to reference in the properties file
	public static final String raidErrorLogSizeMBName = "agent.raidErrorLogSize";
	// Enable maxView WebServer IP
	public static final String webServerIPName = "enable.webserver.ip.configuration";
	// Allow other than admin user to be admin
	public static final String allowStandardUserAsAdminName = "agent.allow.standardUserAsAdmin";
	// Specify whether to run in simulator mode
	public static final String simulatedSystem = "agent.simulator.simulatedSystem";
	//! name of the tag with which to specify the input file for simulator mode
	public static final String simulatedFilePath = "agent.simulator.simulatorFilePath";
	//! name of the tag with which to specify support for device alert functionality
	public static final String deviceAlertName = "enable.device.alerts";
	//! name of the tag with which to specify enabling IE Browser
	public static final String supportIEBrowserName = "enable.IE.browser";
	//! name of the tag with which to specify enabling redfish server port number and discovery
	public static final String redFishServerPortName = "enable.redfish.server.port.configuration";
	//! name of the the tag with which to specify enabling maxView Logging Level
	private static final String maxViewLoggingLevelName = "maxView.logging.level";
	//! name of ADU Report Tab
	private static final String enableMaxViewADUReportTabName = "maxView.enable.adureport.tab";

	public static final String eventRecoveryName = "maxView.event.recovery";

	public static final String enableLDAPAuthenticationName = "maxView.enable.ldap.authentication";
	// Translations
	public static final String enableLocalizationName = "maxView.enable.localization";
	public static final String manualSettingLocaleName = "maxView.manual.locale";
	// enable live UART
	public static final String liveUARTName = "maxView.live.UART";
	// enable disabled reason notification
	public static final String enableDisabledReasonsName = "maxView.enable.Disabled.Reasons";
	// enable windows toast notification
	public static final String enableWindowsToastNotificationName = "maxView.enable.windows.toast.notfication";
	// enable windows toast notification level
	public static final String windowsToastNotificationLevelName = "maxView.windows.toast.notfication.level";
	// enable GUI device alerts
	public static final String guiDeviceAlertsName = "maxView.GUI.Device.Alerts";
	// enable data center level firmware upgrade
	public static final String enableDataCenterLevelFWUpgradeName = "maxView.enable.data.center.level.fw.upgrade";
	// Redfish SSDP Discovery ports
	public static final String redfishAutoDiscoverySSDPPortsName = "redfish.discovery.SSDP.ports";
	// display units
	private static final String displayUnitsName = "display.units";
	public static final String supportArchiveConfiguration ="maxview.enable.support.archive.configuration";
	public static final String enableMNPDelayName ="maxview.enable.mnp.delay";
	public static final String enableSecureEraseName ="maxview.enable.secure.erase";
	public static final String enableDisabledReasonLogName ="maxview.enable.disabled.reason.log";
	public static final String enableClassicRibbonViewName ="maxview.enable.classic.ribbon.view";
	public static final String enableMultipleBrowserSessionBlockingName ="maxview.enable.multiple.browser.session.blocking";
	public static final String enablePersonaTabName ="maxview.enable.persona.tab";
	////////////////////////////////////////////////////////////////////////////
	//! accessors
	////////////////////////////////////////////////////////////////////////////

	//! Access
	/*!
	* \return manually set locale
	*/
	public static String getManualSettingLocale() {
		return manualSettingLocale;
	}

	//! Access
	/*!
	* \return Logging Level
	*/
	public static int getMaxViewLoggingLevel() {
		return maxViewLoggingLevel;
	}

	//! Access
	/*!
	* \return input zip file path for simulator mode
	*/
	public static String getSimulatorInputFilePath() {
		return simulatorInputFilePath;
	}
	
	public static String getWindowsToastNotificationLevel() {
		return windowsToastNotificationLevel;
	}
	
	/**
	 * Indicates whether the feature of date center level fw upgrade is supported
	 */
	public static boolean isEnableDataCenterFWUpgrade() {
		return enableDataCenterLevelFWUpgrade;
	}
	
	/**
	 * Indicates whether the feature of device alert is supported
	 */
	public static boolean isEnableDeviceAlert() {
		return enableDeviceAlert;
	}
	
	//! Access
	/*!
	 * \return whether ADUReportTab is enabled
	 */
	public static boolean isEnableMaxViewADUReportTab() {
		return enableMaxViewADUReportTab;
	}
	
	

	public static boolean isRedfishServerPort() {
		return enableRedfishServerPort;
	}
	
	//! Access
	/*!
	* \return whether enable system alarm
	*/
	public static boolean isEnableSystemAlarm() {
		return enableSystemAlarm;
	}
	
	public static boolean isEnableWindowsToastNotification() {
		return enableWindowsToastNotification;
	}
	
	//! Access
	/*!
	* \return whether Agent is running in simulator mode
	*/
	public static boolean isSimulator() {
		return simulator;
	}

	public static boolean isStorlibSupportArchiveConfiguration() {
		return storlibSupportArchiveConfiguration;
	}
	
	//! Access
	/*!
	 * \return whether IE Browser is supported
	 */
	public static boolean isSupportIEBrowser() {
		return supportIEBrowser;
	}

	//! enable WebServer IP
	public static boolean isWebServerIP() {
		return enableWebServerIP;
	}

	public static boolean isEnableMNPDelay(){
		return enableMNPDelay;
	}

	public static boolean isEnableSecureErase() {
		return enableSecureErase;
	}

	//! mutator
	/*!
	* enable or disable the system alarm for this system
	* \param enableBoolean whether to enable the system alarm for this system
	*/
	public static void setEnableSystemAlarm(boolean enableBoolean) {
		// Acquire the lock and register it with the logger
		boolean isLocked = LOCK.tryLock();
		// The logger may be null, so it is checked before each use. The debug line is written only
		// when the lock was acquired.
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug("lock acquired" );
		}

		try {
			// Only the field changes. enableSystemAlarm has no property key, so setDefaults and
			// updatePropertiesFromFields never store it and this class does not persist it.
			enableSystemAlarm = enableBoolean;
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////
	//! constructors
	////////////////////////////////////////////////////////////////////////////

	//! constructor
	/*!
	* initialize
	*/
	public JCRMAgentParameters() {
		this("RaidAgnt.pps", "Agent Properties");
	}

	//! Constructor
	/*!
	* initialize
	*/
	public JCRMAgentParameters(String propertiesFilenameStr, String propertiesFileHeaderStr) {
		// All state is static, so every instance shares it. Building another instance reruns the
		// OEM overrides and the load and save over the same fields.
		super(propertiesFilenameStr, propertiesFileHeaderStr);
		// Acquire the lock and register it with the logger
		LOCK.lock();
		boolean isLocked = true;
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug("lock acquired" );
		}

		try {
			// OEM type 3 turns on the pop-up dialog and turns off SNMP traps and e-mail before
			// loading. Every other type keeps the field initializers.
			int oem = JCRMUtil.getOEMParameters().getOEMType();
			switch (oem) {
			case 3:
				enablePopupDialog = true;
				enableSNMPTraps = false;
				enableSMTPMessages = false;
				break;
			default:
				break;
			}

			// load and save for sys integrity
			loadParameters();
			saveParameters();
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

////////////////////////////////////////////////////////////////////////////
//! accessors
////////////////////////////////////////////////////////////////////////////

	//! Access
	/*
	* \return whether alarm will be automatically turned off user action
	*/
	public boolean getAlarmAutoOff() {
		return alarmAutoOff;
	}

	//! Access
	/*!
	* \return whether to allow other than admin user to be admin
	*/
	public boolean getAllowStandardUserAsAdmin() {
		return allowStandardUserAsAdmin;
	}

	//! Access
	/*!
	* \return scopes to use for locating other systems through SLP
	*/
	public String getAutoDiscoveryScopes() {
		return autoDiscoveryScopes;
	}
	
	
	//! Access
	/*!
	* \return the starting port used for auto discovery
	*/

	public int getAutoDiscoveryStartPort() {
		// This is the startup port plus 6, as in getFileTransferPortNum, which is 34577 by
		// default. defaultAutoDiscoveryPortNum, 34570, is a separate value one below the startup
		// port.
		int port = Math.addExact(startupPortNum,6);
		return port;
	}

	//! Access
	/*!
	* \return whether enable auto discovery
	*/
	public boolean getEnableAutoDiscovery(Object agentOrLaunch) {
			return enableAutoDiscovery;
	}

	public boolean getEnableEventRecovery(Object agentOrLaunch) {
		return enableEventRecovery;
}

	//enable InterActive Tool Tips
	public boolean getEnableInteractiveToolTips(Object agentOrLaunch) {
		return enableInteractiveToolTips;
	}

	//! Access
	//Enable MNP Events
	public boolean getEnableMNPEvents(Object agentOrLaunch) {
		return enableMNPEvents;
	}

	//! Access
	/*!
	* \return whether automatic pop-up dialog notification enabled
	*/
	public boolean getEnablePopupDialog() {
		return enablePopupDialog;
	}

	//! Access
	/*!
	 * \return whether E-mailing message is enabled
	 */
	public boolean getEnableSMTPMessages() {
		return enableSMTPMessages;
	}

	//! Access
	/*!
	* \return whether SNMP traps are enabled
	*/
	public boolean getEnableSNMPTraps() {
		return enableSNMPTraps;
	}

	//! Access
	/**
	* \return the port number used for file transfer
	*/
	public int getFileTransferPortNum() {
		// This is the startup port plus 6, which is 34577 by default. It is the same port that
		// getAutoDiscoveryStartPort returns.
		int port = Math.addExact(startupPortNum,6);
		return port;
	}

	//! Access
	/**
	* \return the port number used to register GUI Objects
	*/
	public int getGUIObjectsPortNum() {
		// This is the startup port plus 4, which is 34575 by default.
		int port = Math.addExact(startupPortNum,4);
				return port;
	}

	//! Access
	/**
	* \return the port number used to register GUI Objects for legacy clients
	*/
	public int getGUIObjectsPortNumLegacy() {
		// This is the startup port plus 3, which is 34574 by default and one below the port from
		// getGUIObjectsPortNum.
		int port= Math.addExact(startupPortNum,3);
		return port;
	}

	//! Access
	/*!
	* \return Agent heartbeat interval in seconds
	*/
	public int getHeartbeatInterval() {
		return heartbeatInterval;
	}

	/**
	 * \return the port number used by the secured server
	 */
	public int getSecuredPortNum() {
		// This is the startup port plus 2, which is 34573 by default.
		int port = Math.addExact(startupPortNum,2);
		return port;
	}

	//! Access
	/*!
	* \return the poll interval time for serveraid progress
	*/
	public long getServeRAIDProgressPollInterval() {
		return serveraidProgressPollInterval;
	}

	//!Access
	public int getServicesPortNum() {
		// This is the startup port plus 1, which is 34572 with the default 34571. Math.addExact
		// throws ArithmeticException on int overflow instead of wrapping.
		int port = Math.addExact(startupPortNum,1);
		return port;
	}

	//! Access
	/*!
	* \return SLP DA address
	*/
	public String getSlpDaAddress() {
		return slpDaAddress;
	}

	//!Access
	/*!
	* \return the SMTP server port
	*/

	public int getsmtpServerPort() {
		return smtpServerPort;
	}

	////////////////////////////////////////////////////////////////////////////
	//! accessors
	////////////////////////////////////////////////////////////////////////////
	//! Access
	/*!
	* \return the startup port number of the agent.
	*/
	public int getStartupPortNum() {
		return startupPortNum;
	}

	//! Access
	/**
	* \return the poll interval time for statistics(in milliseconds)
	*/
	public long getStatisticsPollInterval() {
		return statisticsPollInterval;
	}

	//! accessor
	/*!
	* Get time of last transmission
	* \return time of last transmission
	*/
	public long getTimeOfLastTransmission() {
		return timeOfLastTransmission;
	}

	//! Access
	/*!
	* \return time at which properties were last updated and saved
	*/
	public long getTimestamp() {
		return timestamp;
	}
	
	public boolean isEnableDisabledReason() {
		return enableDisabledReason;
	}

	//! GUI device alerts
	public boolean isEnableGUIDeviceAlerts() {
		return enableGUIDeviceAlerts;
	}
	
	public boolean isEnableLDAPAuthentication() {
			return enableLDAPAuthentication;
	}
	
	public boolean isEnableLiveUART() {
		return enableLiveUART;
	}
	
	public boolean isEnableLocalization() {
			return enableLocalization;
	}

	//! merge given properties into the current ones, then update fields and save
	public void replaceProperties(Properties newProperties) {
		// Acquire the lock and register it with the logger
		LOCK.lock();
		boolean isLocked = true;
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug( "lock acquired" );
		}

		try {
			// putAll merges. Keys in newProperties replace existing values, keys absent from it
			// stay, and nothing is removed. A null newProperties throws NullPointerException
			// before any field changes.
			properties.putAll(newProperties);
			// Fields are refreshed before saving. A malformed number stops the field updates
			// partway, since updateFieldsFromProperties catches the exception itself, but
			// saveParameters still runs.
			updateFieldsFromProperties();
			saveParameters();
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	//! mutator
	/*!
	* set to whether bothDataCenter
	*/
	public void setBothDataCenters(boolean bothDataCenterIN) {
	}

	/*!
	* set to default parameters
	* \param inProperties defaults Properties object
	*/
	@Override
	protected void setDefaults( Properties inProperties ) {
		// Acquire the lock and register it with the logger
		boolean isLocked = LOCK.tryLock();
		if ( isLocked && (JCRMLogger.getRaidLogger() != null) ) {
			JCRMLogger.getRaidLogger().debug( "lock acquired" );
		}

		try {
			// The path is built before the defaults are written, because the simulatedFilePath
			// default below records it. It is the log directory, the file separator and
			// "Support.zip".
			simulatorInputFilePath = JCRMUtil.getMaxViewLogDirectoryPath() + File.separator + "Support.zip";
		}
		finally {
			if ( isLocked ) {
				LOCK.unlock();
			}
		}

		// The remaining puts run outside LOCK. Each default is the current field value as text, so
		// the defaults follow whatever the fields hold when this runs, including the OEM
		// overrides.
		inProperties.put(enableSNMPTrapsName, Boolean.valueOf(enableSNMPTraps).toString());
		inProperties.put(smtpServerPortName, Integer.valueOf(smtpServerPort).toString());
		inProperties.put(enableSMTPMessagesName, Boolean.valueOf(enableSMTPMessages).toString());
		inProperties.put(heartbeatIntervalName, Integer.valueOf(heartbeatInterval).toString());
		inProperties.put(enableAutoDiscoveryName, Boolean.valueOf(enableAutoDiscovery).toString());
		inProperties.put(enableMNPEventsName, Boolean.valueOf(enableMNPEvents).toString());
		inProperties.put(enableInteractiveToolTipsName, Boolean.valueOf(enableInteractiveToolTips).toString());
		inProperties.put(slpDaAddressName, slpDaAddress);
		inProperties.put(autoDiscoveryScopesName, autoDiscoveryScopes);
		inProperties.put(allowStandardUserAsAdminName, Boolean.valueOf(allowStandardUserAsAdmin).toString());
		inProperties.put(simulatedSystem, Boolean.valueOf(simulator).toString());
		inProperties.put(simulatedFilePath, simulatorInputFilePath);
		inProperties.put(deviceAlertName, Boolean.valueOf(enableDeviceAlert).toString());
		inProperties.put(redFishServerPortName, Boolean.valueOf(enableRedfishServerPort).toString());
		inProperties.put(supportIEBrowserName, Boolean.valueOf(supportIEBrowser).toString());
		inProperties.put(webServerIPName, Boolean.valueOf(enableWebServerIP).toString());
		inProperties.put(maxViewLoggingLevelName, Integer.valueOf(maxViewLoggingLevel).toString());
		inProperties.put(enableMaxViewADUReportTabName, String.valueOf(enableMaxViewADUReportTab));
		inProperties.put(eventRecoveryName, String.valueOf(enableEventRecovery));
		inProperties.put(enableLDAPAuthenticationName, String.valueOf(enableLDAPAuthentication));
		inProperties.put(enableLocalizationName, String.valueOf(enableLocalization));
		inProperties.put(liveUARTName, String.valueOf(enableLiveUART));
		inProperties.put(enableDisabledReasonsName, String.valueOf(enableDisabledReason));
		inProperties.put(enableWindowsToastNotificationName, String.valueOf(enableWindowsToastNotification));
		inProperties.put(windowsToastNotificationLevelName, String.valueOf(windowsToastNotificationLevel));
		inProperties.put(guiDeviceAlertsName, String.valueOf(enableGUIDeviceAlerts));
		inProperties.put(enableDataCenterLevelFWUpgradeName, String.valueOf(enableDataCenterLevelFWUpgrade));
		// This must stay after the level put above. It overwrites the stored level with "1"
		// whenever toast notification is disabled, whatever windowsToastNotificationLevel holds.
		if (!isEnableWindowsToastNotification()) {
			inProperties.put(windowsToastNotificationLevelName, String.valueOf("1"));
		}
		inProperties.put(redfishAutoDiscoverySSDPPortsName, redfishSSDPDiscoveryPorts);
		inProperties.put(displayUnitsName, Integer.valueOf(displayUnits).toString());
		inProperties.put(supportArchiveConfiguration, Boolean.valueOf(storlibSupportArchiveConfiguration).toString());
		inProperties.put(enableMNPDelayName, Boolean.valueOf(enableMNPDelay).toString());
		inProperties.put(enableSecureEraseName, Boolean.valueOf(enableSecureErase).toString());
		inProperties.put(enableDisabledReasonLogName, Boolean.valueOf(enableDisabledReasonLog).toString());
		inProperties.put(enableClassicRibbonViewName, Boolean.valueOf(enableClassicRibbonView).toString());
		inProperties.put(enableMultipleBrowserSessionBlockingName, Boolean.valueOf(enableMultipleBrowserSessionBlocking).toString());
		inProperties.put(enablePersonaTabName, Boolean.valueOf(enablePersonaTab).toString());
	}

	public void setDisplayUnits(int displayUnits_) {
		boolean isLocked = LOCK.tryLock();
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug("lock acquired" );
		}

		try {
			// Only the field changes. It reaches the properties the next time
			// updatePropertiesFromFields runs.
			displayUnits = displayUnits_;
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	//! Mutator
	/**
	* set time at which properties were last updated and saved
	*/
	@Override
	public Object setProperty(String key, String value) {
		LOCK.lock();
		boolean isLocked = true;
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug("lock acquired" );
		}

		try {
			// A null key or value is only traced, not rejected, and the call still reaches the
			// superclass.
			if ( (key == null) && (JCRMLogger.getRaidLogger() != null)) {
				JCRMLogger.getRaidLogger().trace("key is null");
				}

			if ( (value == null) && (JCRMLogger.getRaidLogger() != null)) {
				JCRMLogger.getRaidLogger().trace( "value is null" );
				}

			// The timestamp goes through properties.setProperty, not this.setProperty, because
			// calling this method again would recurse without end. It is stamped before the
			// delegated call, so it changes for every key even if that call fails.
			timestamp = System.currentTimeMillis();
			properties.setProperty(timestampName, (new Long(timestamp)).toString());
			return super.setProperty(key, value);
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	//!String representation
	/*!
	* \return a string representation of the class parameters.
	*/
	@Override
	public String toString() {
		boolean isLocked = LOCK.tryLock();
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug("lock acquired" );
		}

		try {
			// The output order is pop-up, system alarm, startup port, alarm auto-off, SNMP traps,
			// SMTP port, SMTP messages, timestamp and the standard-user-as-admin flag.
			return "[" + enablePopupDialog + "," + enableSystemAlarm + "," + startupPortNum + "," + alarmAutoOff + "," + enableSNMPTraps +
				"," + smtpServerPort + "," + enableSMTPMessages + "'," + timestamp + "," + allowStandardUserAsAdmin + "]";
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	//! update fields from properties
	/*!
	* update fields from properties
	*/
	@Override
	protected void updateFieldsFromProperties() {
		// lock waits until LOCK is free, so the body always runs under it, and the finally
		// unlocks it. The constructor, replaceProperties and setProperty, which reach this
		// through the synchronized loadParameters or setProperty, take LOCK the same way first,
		// so LOCK is always taken before the object's monitor. A thread that already holds the
		// lock gets it again, because the lock is reentrant.
		LOCK.lock();
		boolean isLocked = true;
		if (isLocked && (JCRMLogger.getRaidLogger() != null)) {
			JCRMLogger.getRaidLogger().debug("lock acquired" );
		}

		// Each key is optional: a missing key leaves its field at the current value, so
		// initializers and the OEM overrides stay in force. Boolean.valueOf gives true only for
		// "true" in any letter case. Any other text, including "1" or "yes", gives false.
		try {
			String strVal = properties.getProperty( enableSNMPTrapsName );
			if (strVal != null) {
				enableSNMPTraps = Boolean.valueOf(strVal);
			}

			// Integer.valueOf, Integer.parseInt and new Long throw NumberFormatException on
			// malformed or out-of-range text. That ends the try block at once, so every key read
			// after the bad one is skipped and keeps its previous field value. Fields read before
			// it are already updated. A bad SMTP port value here, for example, stops everything
			// from the SMTP messages key onward, so moving a numeric key earlier widens what one
			// bad value can block.
			strVal = properties.getProperty( smtpServerPortName);
			if (strVal != null) {
				smtpServerPort = Integer.valueOf(strVal);
			}

			strVal = properties.getProperty( enableSMTPMessagesName );
			if (strVal != null) {
				enableSMTPMessages = Boolean.valueOf(strVal);
			}

			strVal = properties.getProperty( timestampName );
			if (strVal != null) {
				// This parses the milliseconds that setProperty stores. Malformed text throws
				// NumberFormatException just as the integer keys do.
				timestamp = new Long(strVal);
			}

			strVal = properties.getProperty( heartbeatIntervalName );
			if (strVal != null) {
				heartbeatInterval = Integer.valueOf(strVal);
			}

			strVal = properties.getProperty( enableAutoDiscoveryName );
			if (strVal != null) {
				enableAutoDiscovery = Boolean.valueOf(strVal);
			}

			strVal = properties.getProperty( enableMNPEventsName );
			if (strVal != null) {
				enableMNPEvents = Boolean.valueOf(strVal);
			}

			strVal = properties.getProperty( enableInteractiveToolTipsName );
			if (strVal != null) {
				enableInteractiveToolTips = Boolean.valueOf(strVal);
			}

			strVal = properties.getProperty( allowStandardUserAsAdminName );
			if (strVal != null) {
				allowStandardUserAsAdmin = Boolean.valueOf(strVal);
			}

			strVal = properties.getProperty( slpDaAddressName );
			if (strVal != null) {
				slpDaAddress = strVal;
			}

			strVal = properties.getProperty( autoDiscoveryScopesName );
			if (strVal != null) {
				autoDiscoveryScopes = strVal;
			}

			strVal = properties.getProperty( simulatedSystem );
			if (strVal != null) {
				simulator = Boolean.valueOf(strVal);
			}

			strVal = properties.getProperty( simulatedFilePath );
			// An empty path counts as missing, so the default built in setDefaults from the
			// maxView log directory stays in place.
			if (strVal != null && !strVal.isEmpty() ) {
				simulatorInputFilePath = strVal;
			}
			strVal = properties.getProperty( deviceAlertName );
			if (strVal != null) {
				enableDeviceAlert = Boolean.valueOf(strVal);
			}
			strVal = properties.getProperty( supportIEBrowserName );
			if (strVal != null) {
				supportIEBrowser = Boolean.valueOf(strVal);
			}
			strVal = properties.getProperty( webServerIPName );
			if (strVal != null) {
				enableWebServerIP = Boolean.valueOf(strVal);
			}
			strVal = properties.getProperty( redFishServerPortName  );
			if (strVal != null) {
				enableRedfishServerPort = Boolean.valueOf(strVal);
			}
			strVal = properties.getProperty( maxViewLoggingLevelName  );
			if (strVal != null) {
				// Any integer is accepted here, with no range check.
				maxViewLoggingLevel = Integer.valueOf(strVal);
			}
			strVal = properties.getProperty(enableMaxViewADUReportTabName);
				if (strVal != null) {
					enableMaxViewADUReportTab = Boolean.valueOf(strVal);
				}
			strVal = properties.getProperty( eventRecoveryName  );
			if (strVal != null) {
			enableEventRecovery = Boolean.valueOf(strVal);
			}
			strVal = properties.getProperty( enableLDAPAuthenticationName  );
					if (strVal != null) {
						enableLDAPAuthentication = Boolean.valueOf(strVal);
					}
			strVal = properties.getProperty(enableLocalizationName);
				if (strVal != null) {
					enableLocalization = Boolean.valueOf(strVal);
				}
			// This key is only read. Neither setDefaults nor updatePropertiesFromFields writes it,
			// so manualSettingLocale stays null until the file or merged properties supply it.
			strVal = properties.getProperty(manualSettingLocaleName);
				if (strVal != null) {
					manualSettingLocale = strVal;
				}
			strVal = properties.getProperty( liveUARTName  );
					if (strVal != null) {
						enableLiveUART = Boolean.valueOf(strVal);
					}
			strVal = properties.getProperty( guiDeviceAlertsName  );
					if (strVal != null) {
						enableGUIDeviceAlerts = Boolean.valueOf(strVal);
					}
			strVal = properties.getProperty( enableDisabledReasonsName  );
						if (strVal != null) {
							enableDisabledReason = Boolean.valueOf(strVal);
						}
			strVal = properties.getProperty( enableWindowsToastNotificationName );
				if (strVal != null) {
					enableWindowsToastNotification = Boolean.valueOf(strVal);
				}
			// The level is kept as given text with no range check. Since the stored level is
			// forced to "1" while toast notification is off, a later reload sets this field to
			// "1".
			strVal = properties.getProperty( windowsToastNotificationLevelName );
				if (strVal != null) {
					windowsToastNotificationLevel = String.valueOf(strVal);
				}
			strVal = properties.getProperty( enableDataCenterLevelFWUpgradeName );
					if (strVal != null) {
						enableDataCenterLevelFWUpgrade = Boolean.valueOf(strVal);
					}

			strVal = properties.getProperty( redfishAutoDiscoverySSDPPortsName);
				if (strVal != null) {
					redfishSSDPDiscoveryPorts = strVal;
				}
			strVal = properties.getProperty( displayUnitsName );
					if (strVal != null) {
						displayUnits = Integer.parseInt(strVal);
					}
			strVal = properties.getProperty( supportArchiveConfiguration );
						if (strVal != null) {
							storlibSupportArchiveConfiguration = Boolean.valueOf(strVal);
						}
			strVal = properties.getProperty( enableMNPDelayName );
							if (strVal != null) {
								enableMNPDelay = Boolean.valueOf(strVal);
							}
			strVal = properties.getProperty( enableSecureEraseName );
								if (strVal != null) {
									enableSecureErase = Boolean.valueOf(strVal);
								}
			strVal = properties.getProperty( enableDisabledReasonLogName );
									if (strVal != null) {
											enableDisabledReasonLog = Boolean.valueOf(strVal);
										}
			strVal = properties.getProperty( enableClassicRibbonViewName );
											if (strVal != null) {
												enableClassicRibbonView = Boolean.valueOf(strVal);
											}
			strVal = properties.getProperty( enableMultipleBrowserSessionBlockingName );
			if (strVal != null) {
				enableMultipleBrowserSessionBlocking = Boolean.valueOf(strVal);
			}
			strVal = properties.getProperty( enablePersonaTabName );
			if (strVal != null) {
				enablePersonaTab = Boolean.valueOf(strVal);
			}
		}

		catch (NumberFormatException e){
			// Only the message is logged. Fields assigned before the bad key keep their new
			// values, nothing is rolled back, and the caller is not told.
			if(JCRMLogger.getRaidLogger() != null)
				JCRMLogger.getRaidLogger().debug("NumberFormatException Occurred",e.getMessage());
		}
		finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	//! update properties from fields
	@Override
	protected void updatePropertiesFromFields() {
		// This runs without LOCK. The timestamp key is not written here, because setProperty alone
		// maintains it. No value written here is null in this class, which matters because
		// Properties rejects null values.
		properties.put(enableSNMPTrapsName, Boolean.valueOf(enableSNMPTraps).toString());
		properties.put(smtpServerPortName, Integer.valueOf(smtpServerPort).toString());
		properties.put(enableSMTPMessagesName, Boolean.valueOf(enableSMTPMessages).toString());
		properties.put(allowStandardUserAsAdminName, Boolean.valueOf(allowStandardUserAsAdmin).toString());
		properties.put(enableMNPEventsName, Boolean.valueOf(enableMNPEvents).toString());
		properties.put(enableInteractiveToolTipsName, Boolean.valueOf(enableInteractiveToolTips).toString());
		properties.put(enableAutoDiscoveryName, Boolean.valueOf(enableAutoDiscovery).toString());
		properties.put(heartbeatIntervalName, Integer.valueOf(heartbeatInterval).toString());
		properties.put(simulatedSystem, Boolean.valueOf(simulator).toString());
		properties.put(simulatedFilePath, simulatorInputFilePath);
		properties.put(deviceAlertName, Boolean.valueOf(enableDeviceAlert).toString());
		properties.put(supportIEBrowserName, Boolean.valueOf(supportIEBrowser).toString());
		properties.put(webServerIPName, Boolean.valueOf(enableWebServerIP).toString());
		properties.put(redFishServerPortName , Boolean.valueOf(enableRedfishServerPort).toString());
		properties.put(maxViewLoggingLevelName, Integer.valueOf(maxViewLoggingLevel).toString());
		properties.put(enableMaxViewADUReportTabName, String.valueOf(enableMaxViewADUReportTab));
		properties.put(eventRecoveryName, String.valueOf(enableEventRecovery));
		properties.put(enableLDAPAuthenticationName, String.valueOf(enableLDAPAuthentication));
		properties.put(enableLocalizationName, String.valueOf(enableLocalization));
		properties.put(liveUARTName, String.valueOf(enableLiveUART));
		properties.put(guiDeviceAlertsName, String.valueOf(enableGUIDeviceAlerts));
		properties.put(enableDisabledReasonsName, String.valueOf(enableDisabledReason));
		properties.put(enableWindowsToastNotificationName, String.valueOf(enableWindowsToastNotification));
		properties.put(windowsToastNotificationLevelName, String.valueOf(windowsToastNotificationLevel));
		properties.put(enableDataCenterLevelFWUpgradeName, String.valueOf(enableDataCenterLevelFWUpgrade));
		// This is the same override as in setDefaults and must stay after the level put, or the
		// field's own value would be stored instead.
		if (!isEnableWindowsToastNotification()) {
			properties.put(windowsToastNotificationLevelName, String.valueOf("1"));
		}
		properties.put(redfishAutoDiscoverySSDPPortsName, redfishSSDPDiscoveryPorts);
		properties.put(displayUnitsName, Integer.valueOf(displayUnits).toString());
		properties.put(supportArchiveConfiguration, Boolean.valueOf(storlibSupportArchiveConfiguration).toString());
		properties.put(enableMNPDelayName, String.valueOf(enableMNPDelay).toString());
		properties.put(enableSecureEraseName, String.valueOf(enableSecureErase).toString());
		properties.put(enableDisabledReasonLogName, Boolean.valueOf(enableDisabledReasonLog).toString());
		properties.put(enableClassicRibbonViewName, Boolean.valueOf(enableClassicRibbonView).toString());
		properties.put(enableMultipleBrowserSessionBlockingName, Boolean.valueOf(enableMultipleBrowserSessionBlocking).toString());
		properties.put(enablePersonaTabName, Boolean.valueOf(enablePersonaTab).toString());
	}

	public static String getRedfishSSDPDiscoveryPorts() {
		return redfishSSDPDiscoveryPorts;
	}

	public int getDisplayUnits() {
		return displayUnits;
	}

	public static boolean isEnableClassicRibbonView() {
		return enableClassicRibbonView;
	}

	public static boolean isEnableMultipleBrowserSessionBlocking() {
		return enableMultipleBrowserSessionBlocking;
	}

	public static boolean isEnablePersonaTab() {
		return enablePersonaTab;
	}
}
