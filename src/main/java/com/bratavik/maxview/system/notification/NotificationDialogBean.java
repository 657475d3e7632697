/*
 * Backs a PrimeFaces settings dialog for the node selected in the enterprise tree, and also acts
 * as a Faces validator registered under the name NotificationDialogBean. currentOpt records the
 * clicked link and calls init, which loads agent, SMTP, email recipient, web server and Redfish
 * values into fields. init also sets node, helper, smtpServerInfo, genarlProperties, agtProps and
 * dlgTemplateBean, which most other methods then read, so init has to run first. The change
 * listeners compare edited fields with the stored values, set the *PropertyChanged and invalid
 * flags, and push help text, error state and OK/Apply state to the shared DialogTemplateBean.
 * configureNotification validates and writes the changes through ServerCommunicator, handling an
 * "enter" node (through its first child) and a "host" node differently, while validate only sets
 * flags, including a static one that configureNotification reads and clears.
 */
package com.bratavik.maxview.system.notification;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.EmailRecipient;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfo;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfoIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.util.FirewallUtility;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EmailList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.SystemHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.WebServerProperties;

import jakarta.faces.component.UIComponent;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;
import jakarta.faces.validator.FacesValidator;
import jakarta.faces.validator.Validator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

/**
 * Registered as a Faces validator by name, so the same class both validates inputs through
 * validate and holds the dialog state; validate reports nothing back to the Faces lifecycle and
 * only sets portValidator and the OK-button state.
 */
@FacesValidator("NotificationDialogBean")
public final class NotificationDialogBean implements Validator {
	/**
	 * Tab ids compared with event.getTab().getId() in onTabChange; entering either tab re-applies
	 * the enabled or disabled state of the SMTP and email controls from enableEmailNotification.
	 */
	private static final String SMTP_TAB_ID = "smtpTab";

	private static final String EMAIL_TAB_ID = "emailTab";

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Help texts shown after sendTestEmail, chosen by the boolean that
	 * ServerCommunicator.sendTestEmail returns; they are literal strings, not message-bundle
	 * entries.
	 */
	private static final String SUCCESS_TEXT = "Mail Sent to Selected Users";

	private static final String FAILURE_TEXT = "Mail Not Sent";

	/**
	 * Static, so one value is shared by all instances: validate sets it when a validated value is
	 * not all digits (except in the web server IP field), and configureNotification reads it on
	 * the enterprise path, clears it and returns before the agent properties are sent.
	 */
	private volatile static boolean portValidator = false;

	private static final String IPADDRESS_PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

	/**
	 * Static lock shared by all instances; deleteSelectedEmail, IPValidator, modifyEmail,
	 * onTabChange, validateInputs and websettingPropertyChangeListner synchronize on it, so these
	 * run one at a time across sessions. Java monitors are reentrant, which lets onTabChange and
	 * websettingPropertyChangeListner call IPValidator while already holding it.
	 */
	private static final Object LOCK = new Object();

	public static boolean isPortvalidator() {
		return portValidator;
	}

	/**
	 * @param portvalidator the portvalidator to set
	 */
	public static void setPortvalidator(final boolean portvalidator) {
		if (portvalidator) {
			LOGGER.trace("portvalidator is true");
		}
		portValidator = portvalidator;
	}

	/**
	 * Icon path and display name of the selected tree node, filled by assignDeviceLogo and passed
	 * to each status dialog that configureNotification opens.
	 */
	private volatile String deviceIcon;

	private volatile String deviceType;

	/**
	 * Option Id for Identifying Current Operation
	 */
	private volatile String optId;

	/**
	 * The node whose settings the dialog edits: for an "enter" selection init stores its first
	 * child, for a "host" selection the selected node itself. Most methods cast its data to
	 * MaxViewNode without a null check, so init must have set it first.
	 */
	private TreeNode node;

	/**
	 * SMTP fields bound to the SMTP tab; init copies them from smtpServerInfo and the helper, and
	 * the SMTP listeners compare them with those stored values to decide whether a change is
	 * pending.
	 */
	private volatile String smtpServerAddress;

	private volatile String smtpServerPort;

	private volatile String userName;

	private volatile String password;

	/**
	 * Reply-to address; getEmailAddress overwrites it with userName on every read, so a value
	 * stored through setEmailAddress only lasts until the next getter call.
	 */
	private volatile String emailAddress;

	/**
	 * Recipient rows shown in the email table, holding display strings for event and notification
	 * type; init rebuilds it from the helper, and the add, modify and delete actions edit it in
	 * place.
	 */
	private ArrayList<EmailList> emailList;

	/**
	 * Rows checked in the table; init resets it to null, and setButtonStatus treats null the same
	 * way as an empty selection.
	 */
	private List<EmailList> emailsSelected;

	private volatile String emailSubject;

	private volatile String emailMessage;

	/**
	 * When true the credential inputs are enabled and emptyFieldReturnCodeSmtpTab requires a
	 * password; when false validateInputs requires the user name to have the form of an email
	 * address.
	 */
	private volatile boolean secureServer;

	/**
	 * When true the SMTP port is forced to "25" and its input disabled, both in init and in
	 * onDefaultPortSelection.
	 */
	private volatile boolean defaultPort;

	private volatile boolean disableCredentials;

	private volatile boolean disableSmtpPortInpt;

	/**
	 * Agent-tab text values start as empty strings; emptyFieldReturnCodeAgentTab receives
	 * agentPort, alarmInterval and autoDiscoveryPort but only checks the discovery interval.
	 */
	private volatile String agentPort = "";

	private volatile String eventType;

	private volatile String notificationType;

	private volatile boolean broadCastEvents;

	private volatile boolean soundAlarm;

	private volatile String alarmInterval = "";

	private volatile boolean enableAutoDiscovery;

	private volatile String autoDiscoveryPort = "";

	/**
	 * Heartbeat interval text as typed; setInputTextDisableAgentDlgOkBtn accepts 1 to 4 digits
	 * with a value from 1 to 3600, and configureNotification writes it to
	 * agent.heartbeat.interval.
	 */
	private volatile String autoDiscoveryInetrval = "";

	/**
	 * Index of the active dialog tab; init resets it to 0 so the dialog opens on its first tab.
	 */
	private volatile int selectedIndex;

	private volatile String helpText;

	private volatile boolean allowStandardUserAsAdmin;

	private volatile boolean renderAllowStandardUserAsAdmin;

	/**
	 * Agent properties to send, created fresh by init and filled by configureNotification just
	 * before setServerConfiguration is called with "enter"; it holds only the keys this bean sets,
	 * not a copy of the stored properties.
	 */
	private Properties agtProps;

	private volatile boolean enableEmailNotification;

	private volatile boolean disableSmtpServerAddress;

	private volatile boolean disableEmailAddress;

	private volatile boolean disableSecureServer;

	private volatile boolean disableAddEmail;

	private volatile boolean disableModifyEmail;

	private volatile boolean renderWebServerIPAddress;

	private volatile boolean disableDeleteEmail;

	private volatile boolean disableSendTestEmail;

	/**
	 * Message bundle read once when the bean is built; other code calls MaxviewUtil.getMsgNls()
	 * again for each lookup.
	 */
	private ResourceBundle messages = MaxviewUtil.getMsgNls();

	private volatile boolean errorMessage;

	private volatile String contextHelpURLName;

	private volatile boolean enableAutoDiscoveryOptions;

	private volatile boolean enableSoundAlarmOption;

	private volatile boolean disableOKButton;

	private volatile boolean disableApplyButton;

	/**
	 * Shared dialog template obtained in init; setHelpText, setErrorMessage, setDisableOKButton
	 * and setDisableApplyButton forward to it, so calling them before init dereferences null.
	 */
	private DialogTemplateBean dlgTemplateBean;

	private volatile String webServerPort;

	private volatile boolean secure;

	/**
	 * Expressions used by validate. [0-9]* accepts only digits and also the empty string, so an
	 * empty field never sets portValidator there; configureNotification and validateInputs check
	 * emptiness themselves.
	 */
	private volatile String webServerPortValidatorExpr = "[0-9]*";

	private volatile String autoDiscoveryIntervalValidatorExpr = "[0-9]*";

	SystemHelper helper;

	/**
	 * Stored SMTP configuration from the helper; re-read in init, disableEmailTabOnInit and the
	 * SMTP listeners, and replaced by an object built from the inputs in configureNotification.
	 */
	SMTPServerInfoIntf smtpServerInfo;

	private volatile boolean bindWithIP;

	private volatile String specificIP;

	private volatile boolean enableSpecificIP;

	private volatile boolean enableLocalIPSettings;

	private volatile String webserverSessionTimeOut;

	/**
	 * Scratch regex objects for IPValidator, recreated on each call while LOCK is held.
	 */
	private Pattern pattern;

	private Matcher matcher;

	/**
	 * Read once at construction; selects the local IP mode variants of the help map, the general
	 * tab help and the web settings checks.
	 */
	private boolean localIPMode = ServerFacade.getInstance().isLocalIPMode();

	/**
	 * Agent properties loaded from the helper in init and setCheckBoxDisableAgentDlgOkBtn; they
	 * are the baseline for the heartbeat interval, allow-standard-user and SMTP port comparisons,
	 * so those listeners need init to have run on an "enter" node.
	 */
	private Properties genarlProperties;

	private volatile boolean disableDefaultPort;

	private volatile boolean disableEmailTab;

	private volatile boolean stringLengthCheck;

	private volatile boolean renderAutDiscoveryRelatedProperties;

	private volatile boolean textBoxValueChangedInAgentTab;

	private volatile boolean enableMNPEvents;

	private boolean local;

	private volatile boolean redfish;

	private volatile String oldEventName = "";

	private volatile String selectedEventName = "";

	private volatile boolean serverReachable;

	private volatile boolean disableUserName;

	/**
	 * Pending-change flags per area; the listeners combine them so that a valid change on one tab
	 * keeps OK/Apply enabled while another tab is edited, unless invalidValueEntered or
	 * invalidAutoDiscoveryInterval is set.
	 */
	private volatile boolean agentPropertyChanged;

	private volatile boolean webServerPropertyChanged;

	private volatile boolean smtpPropertyChanged;

	/**
	 * Set when a tab holds an invalid or missing value; the reconciliation blocks at the end of
	 * the listeners keep OK/Apply disabled while it is true.
	 */
	private volatile boolean invalidValueEntered;

	private volatile boolean invalidAutoDiscoveryInterval;

	private volatile boolean enableInteractiveToolTips;

	private volatile boolean webServerIPChanged;

	private volatile String webServerIP;

	private volatile boolean renderRedfishTab;

	private volatile boolean redfishPropertyChanged;

	private volatile String redfishServerPort;

	private volatile boolean renderGeneralTabSystemSpecificProperties;

	private volatile boolean hideEnterpriseNodeSpecificPropertiesAtSystemLevel;

	private volatile boolean systemGeneralPropertyChanged;

	private volatile boolean renderWindowsToastNotification;

	private volatile boolean enableWindowsToastNotification;

	private volatile String windowsToastNotificationType;

	private volatile boolean enableLocaleSetting;

	private volatile String selectedLocale;

	/**
	 * IPv4 addresses of all local interfaces, gathered by init on the "enter" path for the view.
	 */
	private List<String> ipAddressList = new ArrayList<>();

	private volatile boolean renderLocaleSetting;

	private volatile String webServerIPAllZerosTooltipMessage;

	private volatile String webServerIPLocalhostTooltipMessage;

	private volatile boolean renderSMTPServerAddressInfoIcon;

	private volatile boolean renderSecureMailServerInfoIcon;

	private volatile boolean renderUserNameorEmailAddressInfoIcon;

	private volatile String emailTabDisabledReason;

	/**
	 * Prepares the add dialog with an empty address and message, the "error" event level,
	 * "instant" delivery and no support archive; a missing bundle key or a wrong bean type is only
	 * logged, leaving the dialog partly reset.
	 */
	public void addEmail(final ActionEvent evt) {
		try {
			AddEmailDialogBean addEmailDialogBean = (AddEmailDialogBean) BackingBean.getBackingBean("addEmailDialogBean");
			addEmailDialogBean.setHelpLink();
			addEmailDialogBean.setEmail("");
			addEmailDialogBean.setMessage("");
			addEmailDialogBean.setEventType(MaxviewUtil.getMsgNls().getString("error"));
			addEmailDialogBean.setNotificationType(MaxviewUtil.getMsgNls().getString("instant"));
			addEmailDialogBean.setAttachSupportZip(false);
		} catch (ClassCastException | MissingResourceException e) {
			// Only logged, so the add dialog opens with whatever fields were reset before the
			// failure.
			LOGGER.error(e);

		}
	}

	/**
	 * Appends to the list init created; the null check only logs, so a null entry is still
	 * appended, and calling this before init dereferences a null list.
	 */
	public void addEmailList(final EmailList emailList) {
		if (emailList == null) {
			LOGGER.trace("emailList is null");
		}
		if (this.emailList.add(emailList)) {
			LOGGER.trace("Added the element");
		}
	}

	/**
	 * Reads the tree bean's current selection rather than the node field. "enter" and "host" nodes
	 * use their own image and any other type gets the help icon; with a null node or optId nothing
	 * changes, so the previous icon and name remain.
	 */
	private void assignDeviceLogo(final String optId) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		final TreeNode node = treeBean.getSelectedNode();
		if ((node != null) && (optId != null)) {
			deviceType = ((MaxViewNode) node.getData()).getDisplayName();
			if (node.getType().equals("enter")) {
				deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
			}

			else if (node.getType().equals("host")) {

				deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
			} else {
				deviceIcon = "../resource/images/wizard/help.png";
			}
		}
	}

	/**
	 * Applies the dialog. For a "host" selection it sends only the Redfish port, OS event logging
	 * level and alarm values that differ from the managed system; for an "enter" selection it
	 * validates all tabs, sends SMTP and recipients, then the agent properties, and moves the
	 * firewall rule when the web port changed. Paths that do not throw run updateEnterpriseTree in
	 * the browser.
	 */
	public void configureNotification() {
		try {

			ServerCommunicator communicator = ServerCommunicator.getInstance();

			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

			// The host branch marks the request valid up front; it performs no input validation,
			// so the client callback sees validNotification true on this path.
			if (treeBean.getSelectedNode().getType().equals("host")) {

				PrimeFaces.current().ajax().addCallbackParam("validNotification", true);

				// Uses the node field, which init set to the selected node on this branch.
				ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

				// Only changed keys are added, so with no changes an empty Properties object is
				// still sent and a status dialog still appears.
				Properties props = new Properties();

				// The Redfish port is sent as CommunicationPortHttps only after
				// redfishPropertyChangeListner has flagged it as changed.
				if (isRedfishPropertyChanged()) {
					props.put("CommunicationPortHttps", getRedfishServerPort());

				}

				// Both agent values are compared with what the managed system currently reports,
				// and the alarm is compared as the text "true" or "false" from Boolean.toString,
				// so an unchanged checkbox contributes no key.
				if (isAgentPropertyChanged()) {

					if (!managedSystem.getSystemOSEventLoggingLevel().equals(getEventType())) {
						props.put("OsEventLoggingLevel", getEventType());

					}
					if (!managedSystem.getSystemSoundAlarm().equals(Boolean.toString(isSoundAlarm()))) {
						props.put("SystemAlarmEnabled", Boolean.toString(isSoundAlarm()));

					}

				}

				final String configureNotification = MaxviewUtil.getMsgNls().getString("systemSettings");

				StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

				// The third argument selects host-level settings; the enterprise path below passes
				// "enter" for the agent properties.
				StorRet ret = communicator.setServerConfiguration(managedSystem, props, "host");

				final String configureNotificationStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(configureNotification);

				if (ret.isSuccessful()) {

					statusDialogBean.setStatusDialog("../resource/images/sys_settings.png", configureNotification, deviceIcon, deviceType, configureNotificationStatusDlgTxt + " operation successful");
				}

				else

					statusDialogBean.setStatusDialog("../resource/images/sys_settings.png", configureNotification, deviceIcon, deviceType, configureNotificationStatusDlgTxt + " operation failed");

			} else {
				// When validation fails nothing is sent; validateInputs has already set the help
				// text and validNotification=false, and control falls through to the tree refresh.
				if (validateInputs()) {

					// Captured before anything is applied, so the firewall step can tell whether
					// the port was edited and which port the old rule used.
					String previousWebServerPort = ManagedSystem.getWebServerPropertiesMap().get("WebServerPort");

					if (node != null) {

						final Vector<EmailRecipientIntf> hostList = new Vector<>();
						if (emailList != null) {

							// Turns display strings back into codes: error to 0, errWrn to 1,
							// errWrnInf to 2, instant to 0, coalesced to 1, with unmatched strings
							// left at 0. For example a row with errWrn and coalesced becomes event
							// 1, notification 1. deleteEmail, deleteSelectedEmail and
							// sendTestEmail repeat the same mapping and init performs the reverse.
							for (int emailRecipientIndex = 0; emailRecipientIndex < emailList.size(); emailRecipientIndex++) {

								final EmailList record = emailList.get(emailRecipientIndex);

								int eventType = 0;
								int notificationType = 0;

								if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("error"))) {

									eventType = 0;
								} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrn"))) {

									eventType = 1;
								} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrnInf"))) {

									eventType = 2;
								}

								if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("instant"))) {
									notificationType = 0;
								} else if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("coalesced"))) {
									notificationType = 1;

								}

								// The first argument is passed as null here and in the other
								// copies of this loop; the row's id, event code and attachment
								// flag form the recipient.
								final EmailRecipientIntf rec = EmailRecipient.create(null,
										record.getId(),
										eventType,
										record.isAttachSupportZip());
								rec.setNotificationType(notificationType);

								if (hostList.add(rec)) {
									LOGGER.trace("Added the element");
								}

							}
						}

						// Rebuilt from the inputs; the reply-to argument is getEmailAddress, which
						// returns userName, and the second argument is null.
						smtpServerInfo = SMTPServerInfo.create(smtpServerAddress, null,
								getEmailAddress(), userName, password, secureServer, isDefaultPort());

						StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

						// General-tab checkboxes are written as "true" or "false" via
						// Boolean.toString, together with the toast level as selected.
						agtProps.setProperty("agent.allow.standardUserAsAdmin", Boolean.toString(isAllowStandardUserAsAdmin()));

						agtProps.setProperty("enable.MNP.Events", Boolean.toString(isEnableMNPEvents()));

						agtProps.setProperty("enable.InteractiveToolTips.option", Boolean.toString(isEnableInteractiveToolTips()));

						agtProps.setProperty("maxView.windows.toast.notfication.level", getWindowsToastNotificationType());

						// The manual locale is sent only when localization is enabled, matching
						// init, which only renders the locale setting in that case.
						if (JCRMUtil.getAgentParameters().isEnableLocalization()) {

							agtProps.setProperty("maxView.manual.locale", getSelectedLocale());
						}

						// A failed SMTP call does not stop the method; the flag is folded into the
						// status message after the agent properties are sent.
						boolean smtpConfigured = true;
						if (!communicator.configureNotification((ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject(), smtpServerInfo, hostList, smtpServerPort, isEnableEmailNotification())) {
							LOGGER.trace("return value is false");
							smtpConfigured = false;
						}

						// An empty web port only sets the error state and validNotification=false;
						// the method does not return here and processing continues.
						if (getWebServerPort().equalsIgnoreCase("")) {

							dlgTemplateBean.setErrorMessage(true);

							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");

							setHelpText(MaxviewUtil.getMsgNls().getString("validPort"));

							PrimeFaces.current().ajax().addCallbackParam("validNotification", false);
						}

						// An empty web server IP, when that option is on, is reported the same way
						// without returning; otherwise a port error flagged by validate stops the
						// method below.
						if (JCRMAgentParameters.isWebServerIP() && (getWebServerIP() != null) && (getWebServerIP().equalsIgnoreCase(""))) {

							dlgTemplateBean.setErrorMessage(true);

							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");

							setHelpText(MaxviewUtil.getMsgNls().getString("validIP"));

							PrimeFaces.current().ajax().addCallbackParam("validNotification", false);

						}

						else if (portValidator) {

							dlgTemplateBean.setErrorMessage(true);

							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");

							setHelpText(MaxviewUtil.getMsgNls().getString("validPort"));

							PrimeFaces.current().ajax().addCallbackParam("validNotification", false);

							// The static flag is cleared before returning, so the next
							// configureNotification call on any instance starts clean. The SMTP
							// and recipient settings were already sent above; only the agent
							// properties, status dialog and firewall step are skipped.
							portValidator = false;

							PrimeFaces.current().executeScript("updateEnterpriseTree();");
							return;
						}

						/** Status Dialog Operation Start Handle in Below Lines **/

						final String configureNotification = MaxviewUtil.getMsgNls().getString("configureNotification");

						final String configureNotificationStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(configureNotification);

						ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

						try {

							// The interval goes through String.valueOf, which keeps a String
							// unchanged; the SMTP port is also stored as an agent property, which
							// setDisableSmtpDlgOkBtn later compares the port field with.
							agtProps.setProperty("agent.enable.autodiscover", Boolean.toString(isEnableAutoDiscovery()));

							agtProps.setProperty("agent.heartbeat.interval", String.valueOf(getAutoDiscoveryInetrval()));

							agtProps.setProperty("agent.enable.smtpServerPort", getSmtpServerPort());

							// The Redfish adapter's discovery run follows the same auto-discovery
							// checkbox as the agent property.
							RedfishAdapterModel.getInstance().setRunDiscovery(isEnableAutoDiscovery());

							// Sent with "enter" so the agent-level properties are applied; a
							// MaxviewException here is caught below and reported as a failed
							// operation.
							StorRet agentRet = communicator.setServerConfiguration(managedSystem, agtProps, "enter");

							// Success requires both the SMTP call and the agent call to succeed.
							if (smtpConfigured && agentRet.isSuccessful()) {
								statusDialogBean.setStatusDialog("../resource/images/sys_settings.png", configureNotification, deviceIcon, deviceType, configureNotificationStatusDlgTxt + " operation successful");
							} else {
								statusDialogBean.setStatusDialog("../resource/images/sys_settings.png", configureNotification, deviceIcon, deviceType, configureNotificationStatusDlgTxt + " operation failed");
							}

							// Marks the status dialog as carrying a configuration change when web
							// settings were edited.
							if (isWebServerPropertyChanged()) {
								statusDialogBean.setConfigChange(true);
							}

							// Example: previous port "8443" and field "9443" remove the old rule
							// and add one for 9443, while equal values (compared ignoring case)
							// skip the step. A null previous port also counts as different, since
							// equalsIgnoreCase(null) is false.
							if (!getWebServerPort().equalsIgnoreCase(previousWebServerPort)) {

								final FirewallUtility firewallUtility = new FirewallUtility(getWebServerPort(), previousWebServerPort);

								firewallUtility.unInitializeFirewall("maxview_WebServer_Port1");

								firewallUtility.initializeFirewall("maxview_WebServer_Port1", "maxview_WebServer_Port1", getWebServerPort());

							}
						} catch (MaxviewException t) {

							// A MaxviewException from the agent call replaces any earlier status
							// with a failed operation; the firewall step is skipped.
							statusDialogBean.setStatusDialog("../resource/images/sys_settings.png", configureNotification, deviceIcon, deviceType, configureNotificationStatusDlgTxt + " operation failed");
						}

						statusDialogBean.setCloseAjaxDialogAfter5Seconds(true);
					} else {

						// With no node the enterprise path does nothing beyond validation; the
						// tree refresh below still runs.
						LOGGER.debug("Selected node is null, unable to form status dialog");

					}
				}
			}

			// Reached by every path that neither threw nor returned early, including failed
			// validation.
			PrimeFaces.current().executeScript("updateEnterpriseTree();");

		} catch (MaxviewException | ClassCastException | MissingResourceException | IndexOutOfBoundsException t) {
			// All listed failures are only logged; no status dialog or further callback update
			// follows, so the client keeps the last validNotification value added.
			LOGGER.error(t);
		}

	}

	/**
	 * Entry point when a settings link is clicked: the link id becomes optId and init reloads the
	 * dialog.
	 */
	public void currentOpt(final ActionEvent evt) {
		if (evt == null) {
			LOGGER.trace("evt is null, returning");
			return;
		}
		// A source that is not a CommandLink throws ClassCastException, which this method does not
		// catch.
		final CommandLink source = (CommandLink) evt.getSource();
		if (source != null) {
			final String id = source.getId();
			String operationIDModified = id;
			if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
				// Example: "Simplified-notification" becomes "notification"; the replacement
				// ignores case and removes each occurrence of the prefix, while an id containing
				// "simplified" without the hyphen stays unchanged.
				operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
				optId = operationIDModified;
			} else {
				optId = id;
			}
			// optId is set before init because assignDeviceLogo, called from init, skips its work
			// when optId is null.
			init();
		} else {
			LOGGER.debug("evt.getSource() is returning null");
		}
	}

	/**
	 * Pushes the current email recipient list to the agent's SMTP manager.
	 */

	public void deleteEmail() {
		// valid keeps only the result of the last setEmailRecipientList call; it stays false when
		// emailList is empty or the manager is unavailable, and then communicator.init is not
		// called.
		boolean valid = false;

		try {

			final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// Only an "enter" node with at least one child is handled; its first child is used
			// locally and the node field is not consulted.
			if (treeBean.getSelectedNode().getType().equals("enter") && (treeBean.getSelectedNode().getChildCount() > 0)) {
				final TreeNode node = (TreeNode) treeBean.getSelectedNode().getChildren().get(0);

				if (node != null) {

					final Vector<EmailRecipientIntf> hostList = new Vector<>();
					if (emailList != null) {

						for (int emailRecipientIndex = 0; emailRecipientIndex < emailList.size(); emailRecipientIndex++) {

							final EmailList record = emailList.get(emailRecipientIndex);

							int eventType = 0;
							int notificationType = 0;

							if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("error"))) {

								eventType = 0;
							} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrn"))) {

								eventType = 1;
							} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrnInf"))) {

								eventType = 2;
							}

							if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("instant"))) {
								notificationType = 0;
							} else if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("coalesced"))) {
								notificationType = 1;

							}

							final EmailRecipientIntf rec = EmailRecipient.create(null,
									record.getId(),
									eventType,
									record.isAttachSupportZip());
							rec.setNotificationType(notificationType);

							if (hostList.add(rec)) {
								LOGGER.trace("Added the element");
							}
							// The manager lookup and setEmailRecipientList run inside the loop,
							// once per row, each time with the list built so far, so the last call
							// receives the complete list.
							final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
							if (managedSystem != null) {
								final GUIManagementAgent guiManagementAgent = managedSystem.getGUIManagementAgent();
								if (guiManagementAgent != null) {
									final SMTPManagerIntf manager = ((GUIManagementAgentLocal) guiManagementAgent).getSMTPManager();
									if (manager != null) {

										valid = manager.setEmailRecipientList(hostList);

									}

								}
							}

						}
					}
					if (valid) {
						final ServerCommunicator communicator = ServerCommunicator.getInstance();
						communicator.init();
					}
				}
			}
		} catch (IndexOutOfBoundsException | ClassCastException | MissingResourceException | NotFoundException | RemoteException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Removes the checked rows from emailList, and the final deleteEmail() call sends the
	 * remaining rows to the agent's SMTP manager. With no selection it only shows
	 * selectEmailFirst, yet the button reset and the final push still run.
	 */
	public void deleteEmail(final ActionEvent evt) {
		EnterPriseTreeBean treeBean;
		try {

			if (emailsSelected == null) {

				setHelpText(messages.getString("selectEmailFirst"));
				setErrorMessage(true);
			} else if (emailsSelected.isEmpty()) {

				setHelpText(messages.getString("selectEmailFirst"));
				setErrorMessage(true);
			} else {

				for (EmailList element : emailsSelected) {

					// Removal relies on EmailList equality; rows that do not compare equal stay in
					// the list.
					if (emailList.remove(element)) {
						LOGGER.trace("Removed the element");
					}

				}

				final Vector<EmailRecipientIntf> hostList = new Vector<>();
				// The returned flag reports whether an "enter" node with a child and a non-null
				// selection were found; it gates the manager update and tree refresh below.
				boolean valid = deleteSelectedEmail(emailsSelected, hostList);
				if (valid) {
					// Uses the node field set by init; when the push succeeds the communicator is
					// re-initialized and the tree refreshed.
					final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
					if (managedSystem != null) {

						final GUIManagementAgent guiManagementAgent = managedSystem.getGUIManagementAgent();
						if (guiManagementAgent != null) {
							final SMTPManagerIntf manager = ((GUIManagementAgentLocal) guiManagementAgent).getSMTPManager();
							if (manager != null) {
								valid = manager.setEmailRecipientList(hostList);
								if (valid) {

									final ServerCommunicator communicator = ServerCommunicator.getInstance();
									communicator.init();
									treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
									if (treeBean != null) {
										treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
										treeBean.updateTree();
									}

								}
							}
						}
					}
				}

				setHelpText("Selected Emails Deleted");

				setErrorMessage(false);
			}

			// The selection is stale after removal, so Modify, Delete and Test stay disabled until
			// setButtonStatus runs on the next row event.
			setDisableModifyEmail(true);
			setDisableDeleteEmail(true);
			setDisableSendTestEmail(true);
			// Must follow the removal loop, since it rebuilds the recipient list from what remains
			// in emailList.
			deleteEmail();
		} catch (ClassCastException | MissingResourceException | RemoteException | NotFoundException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Returns true once at least one selected row is processed on an "enter" node with a child;
	 * the two null checks above only log. Each row is converted with the shared code mapping and
	 * removed from hostList, which depends on EmailRecipientIntf equality.
	 */
	private boolean deleteSelectedEmail(final List<EmailList> emailsSelected, final Vector<EmailRecipientIntf> hostList) throws RemoteException, NotFoundException {

		if (emailsSelected == null) {
			LOGGER.trace("emailsSelected is null");
		}

		if (hostList == null) {
			LOGGER.trace("hostList is null");
		}

		synchronized (LOCK) {
			boolean valid = false;

			final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			if (treeBean.getSelectedNode().getType().equals("enter") && (treeBean.getSelectedNode().getChildCount() > 0)) {
				final TreeNode node = (TreeNode) treeBean.getSelectedNode().getChildren().get(0);
				if ((node != null) && (emailsSelected != null)) {
					for (Iterator iterator = emailsSelected.iterator(); iterator.hasNext();) {
						final EmailList record = (EmailList) iterator.next();

						int eventType = 0;
						int notificationType = 0;

						if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("error"))) {

							eventType = 0;
						} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrn"))) {

							eventType = 1;
						} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrnInf"))) {

							eventType = 2;
						}

						if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("instant"))) {
							notificationType = 0;
						} else if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("coalesced"))) {
							notificationType = 1;

						}

						final EmailRecipientIntf rec = EmailRecipient.create(null,
								record.getId(),
								eventType,
								record.isAttachSupportZip());
						rec.setNotificationType(notificationType);

						if (hostList.remove(rec)) {
							LOGGER.trace("Removed the element");
						}
						valid = true;
					}

				}
			}

			return valid;
		}
	}

	/**
	 * Returns true when the email tab has to be disabled because email
	 * notification is off or the SMTP settings are incomplete.
	 *
	 * @return true to disable the email tab
	 */
	public boolean disableEmailTabOnInit() {
		// Needs node set by init. Checks in order: notifications disabled, missing server address,
		// missing port, missing reply-to address; the first hit returns true. A RemoteException is
		// logged and also yields true, so the tab stays disabled when the state cannot be read.
		helper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();
		smtpServerInfo = helper.getSmtpServerInfoIntf();

		final SMTPManagerIntf smtpManager = helper.getSmtpManagerIntf();

		try {
			if (smtpManager.isSMTPMessagesEnabled() == false) {
				return true;
			} else if ((smtpServerInfo.getSmtpServerAddress() == null) || smtpServerInfo.getSmtpServerAddress().equals("")) {
				return true;
			} else if ((helper.getSmtpPort() == null) || helper.getSmtpPort().equals("")) {
				return true;

			} else if ((smtpServerInfo.getReplyToAddress() == null) || smtpServerInfo.getReplyToAddress().equals("")) {
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			LOGGER.error(e);

		}
		return true;

	}

	public void disableEmailTabOnPropertyChange() {
		// stringLengthCheck becomes true when the port, server address or user name (through
		// getEmailAddress) is empty; onTabChange and setButtonStatus read it to warn and to
		// disable Send Test. All three values must be non-null here.
		if ((getSmtpServerPort().length() != 0) && (getSmtpServerAddress().length() != 0) && (getEmailAddress().length() != 0)) {
			setStringLengthCheck(false);
		} else {
			setStringLengthCheck(true);

		}
	}

	/**
	 * true disables the server address, port, reply-to, secure, credential, default-port and
	 * email-button controls and shows the info icons; false re-enables them, except that the port
	 * input follows defaultPort and the credentials follow secureServer.
	 */
	public void disableSmtpAndEmailTabComponents(final boolean disable) {

		if (disable) {
			setDisableSmtpServerAddress(true);
			setDisableSmtpPortInpt(true);
			setDisableEmailAddress(true);
			setDisableSecureServer(true);
			setDisableCredentials(true);
			setDisableModifyEmail(true);
			setDisableAddEmail(true);
			setDisableDeleteEmail(true);
			setDisableSendTestEmail(true);
			setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt"));
			setErrorMessage(false);
			setDisableDefaultPort(true);
			setRenderSMTPServerAddressInfoIcon(true);
			setRenderSecureMailServerInfoIcon(true);
			setRenderUserNameorEmailAddressInfoIcon(true);

		}

		else {
			setRenderSMTPServerAddressInfoIcon(false);
			setRenderSecureMailServerInfoIcon(false);
			setRenderUserNameorEmailAddressInfoIcon(false);

			setDisableSmtpServerAddress(false);

			if (isDefaultPort()) {
				setDisableSmtpPortInpt(true);
			} else {
				setDisableSmtpPortInpt(false);
			}
			setDisableEmailAddress(false);

			setDisableSecureServer(false);

			if (isSecureServer()) {
				setDisableCredentials(false);
			}

			else {
				setDisableCredentials(true);
			}

			setDisableAddEmail(false);
			setDisableModifyEmail(false);
			setDisableDeleteEmail(false);
			setDisableSendTestEmail(false);
			setDisableDefaultPort(false);

			// After enabling, an empty server address or user name shows the failure message and
			// sets the error state, which also disables the operation button through
			// setErrorMessage.
			if ((smtpServerAddress == null) || (smtpServerAddress.length() == 0) || ((getEmailAddress() == null) || getEmailAddress().equals(""))) {

				setHelpText(JCRMUtil.nls("smtpSetSMTPServerInfoFailed"));
				setErrorMessage(true);
			}

		}

	}

	/**
	 * Builds a comma-joined list of messages for empty agent fields from parallel lists, pairing
	 * inputArgs[i] with errorMessages[i]. Only discoveryInterval is entered, so the result is
	 * either "" or the autoDiscoveryIntervalEmpty message; for example null or "" gives the
	 * message and "120" gives "".
	 */
	public String emptyFieldReturnCodeAgentTab(final String AgentPort, final String AlarmInterval, final String discoveryPort, final String discoveryInterval) {

		if (discoveryInterval == null) {
			LOGGER.trace("discoveryInterval is null");
		}

		final ArrayList<String> inputArgs = new ArrayList<>();
		if (inputArgs.add(discoveryInterval)) {
			LOGGER.trace("Added the element");
		}

		final ArrayList<String> errorMessages = new ArrayList<>();
		if (errorMessages.add(messages.getString("autoDiscoveryIntervalEmpty"))) {
			LOGGER.trace("Added the element");
		}

		String returnCode = "";

		for (int indexCount = 0; indexCount < inputArgs.size(); indexCount++) {
			if ((inputArgs.get(indexCount) == null) || inputArgs.get(indexCount).isEmpty()) {
				if (returnCode.equals("")) {
					returnCode = errorMessages.get(indexCount);
				} else {
					returnCode += ("," + errorMessages.get(indexCount));
				}
			}
		}
		return returnCode;

	}

	/**
	 * Returns "" when each required SMTP field has text, otherwise the missing-field labels joined
	 * by ", " plus the localized "required" word. Whitespace-only text counts as empty, and the
	 * password is required only while the secureServer field is true. Example: address "  ", user
	 * set, port "", not secure gives "<address label>, <port label> <required>".
	 */
	public String emptyFieldReturnCodeSmtpTab(final String smtpServerAddress, final String smtpServerPort, final String userName, final String password) {

		if (smtpServerAddress == null) {
			LOGGER.trace("smtpServerAddress is null");
		}

		if (userName == null) {
			LOGGER.trace("userName is null");
		}

		if (smtpServerPort == null) {
			LOGGER.trace("smtpServerPort is null");
		}

		if (password == null) {
			LOGGER.trace("password is null");
		}

		final List<String> missingFields = new ArrayList<>();
		if ((smtpServerAddress == null) || smtpServerAddress.trim().isEmpty()) {
			final boolean added = missingFields.add(messages.getString("smtpServeAddressRequired"));
			if (!added) {
				LOGGER.trace("Failed to add smtpServeAddressRequired to missingFields");
			}

		}

		if ((userName == null) || userName.trim().isEmpty()) {
			final boolean added = missingFields.add(messages.getString("smtpEmailAddressRequired"));
			if (!added) {
				LOGGER.trace("Failed to add smtpEmailAddressRequired to missingFields");
			}
		}

		if ((smtpServerPort == null) || smtpServerPort.trim().isEmpty()) {
			final boolean added = missingFields.add(messages.getString("smtpPortReq"));
			if (!added) {
				LOGGER.trace("Failed to add smtpPortReq to missingFields");
			}

		}

		if (isSecureServer()) {
			if ((password == null) || password.trim().isEmpty()) {
				final boolean added = missingFields.add(messages.getString("password"));
				if (!added) {
					LOGGER.trace("Failed to add password to missingFields");
				}

			}
		}

		if (!missingFields.isEmpty()) {
			final StringBuilder stringAppend = new StringBuilder();
			for (int i = 0; i < missingFields.size(); i++) {
				stringAppend.append(missingFields.get(i));
				if (i < (missingFields.size() - 1)) {
					stringAppend.append(", ");
				}
			}

			stringAppend.append(" ").append(messages.getString("required"));
			return stringAppend.toString();
		} else {
			return "";
		}
	}

	public String getAgentPort() {
		return agentPort;
	}

	public String getAlarmInterval() {
		return alarmInterval;
	}

	public String getAutoDiscoveryInetrval() {
		return autoDiscoveryInetrval;
	}

	public String getAutoDiscoveryPort() {
		return autoDiscoveryPort;
	}

	public String getContextHelpURLName() {
		return contextHelpURLName;
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Because of the write below, each caller that reads getEmailAddress, such as
	 * configureNotification, onSecurityChange and the SMTP comparison, works with the user name.
	 */
	public String getEmailAddress() {
		// The reply-to address always follows the SMTP user name.
		emailAddress = getUserName();
		return emailAddress;
	}

	public List<EmailList> getEmailList() {
		return emailList;
	}

	public String getEmailMessage() {
		return emailMessage;
	}

	public List<EmailList> getEmailsSelected() {
		return emailsSelected;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public String getEventType() {
		return eventType;
	}

	public String getHelpText() {
		return helpText;
	}

	/**
	 * @return the ipAddressList
	 */
	public List<String> getIpAddressList() {
		return ipAddressList;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public String getOldEventName() {
		return oldEventName;
	}

	public String getOptId() {
		return optId;
	}

	public String getPassword() {
		return password;
	}

	public String getRedfishServerPort() {
		return redfishServerPort;
	}

	public String getSelectedEventName() {
		return selectedEventName;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * @return the selectedLocale
	 */
	public String getSelectedLocale() {
		return selectedLocale;
	}

	public String getSmtpServerAddress() {
		return smtpServerAddress;
	}

	public String getSmtpServerPort() {
		return smtpServerPort;
	}

	public String getSpecificIP() {
		return specificIP;
	}

	public String getUserName() {
		return userName;
	}

	public String getWebServerIP() {
		return webServerIP;
	}

	/**
	 * @return the webServerIPAllZerosTooltipMessage
	 */
	public String getWebServerIPAllZerosTooltipMessage() {
		return webServerIPAllZerosTooltipMessage;
	}

	/**
	 * @return the webServerIPLocalhostTooltipMessage
	 */
	public String getWebServerIPLocalhostTooltipMessage() {
		return webServerIPLocalhostTooltipMessage;
	}

	/**
	 * @return the emailTabDisabledReason
	 */
	public String getEmailTabDisabledReason() {
		return emailTabDisabledReason;
	}

	public String getWebServerPort() {
		return webServerPort;
	}

	public String getWebserverSessionTimeOut() {
		return webserverSessionTimeOut;
	}

	/**
	 * @return the windowsToastNotificationType
	 */
	public String getWindowsToastNotificationType() {
		return windowsToastNotificationType;
	}

	/**
	 * Loads the dialog for the tree selection. For an "enter" node with children it reads SMTP,
	 * recipients, agent properties and web server values from the first child's helper and system,
	 * then derives the enable and render flags; for a "host" node it loads only the logging level,
	 * alarm and optional Redfish port. Tooltip texts are built in both cases.
	 */
	private void init() {
		// Reset so that only a host whose data processor is a RedfishAdapterDataProc sets it again
		// below.
		redfish = false;
		setRenderLocaleSetting(false);

		if (JCRMUtil.getAgentParameters().isEnableLocalization()) {

			setRenderLocaleSetting(true);
		}

		// Toast notification settings are rendered only when the OS name is "Windows" (ignoring
		// case) and the agent parameter enables them.
		if (JCRMOS.getOsName().equalsIgnoreCase("Windows")) {
			renderWindowsToastNotification = JCRMAgentParameters.isEnableWindowsToastNotification();
		} else {
			renderWindowsToastNotification = false;
		}

		setRedfishPropertyChanged(false);
		// Fetched before any call to setHelpText, setErrorMessage or the button setters, all of
		// which forward to this bean.
		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

		final HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");

		// The context help list is rebuilt on every open: one entry in local IP mode, four tab
		// entries otherwise.
		helpBean.clearContextHelpURLMap();

		if (localIPMode) {

			helpBean.addContextHelpURLMap(MaxviewUtil.getMsgNls().getString("standAloneModeSystemSettingGeneralTabContextHelp"));

		} else {

			helpBean.addContextHelpURLMap(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab"));
			helpBean.addContextHelpURLMap(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogSmtpTab"));
			helpBean.addContextHelpURLMap(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogEmailTab"));
			helpBean.addContextHelpURLMap(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogWebTab"));
		}
		final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		setInvalidAutoDiscoveryInterval(false);

		if (treeBean.getSelectedNode().getType().equals("enter")) {
			// An "enter" node without children skips all loading; only the flag resets after this
			// block run.
			if (treeBean.getSelectedNode().getChildCount() > 0) {

				ipAddressList = JCRMNet.getAllIPv4IPAddressFromAllInterfaces();

				// The first child is the system whose settings are shown for the enterprise node.
				node = (TreeNode) treeBean.getSelectedNode().getChildren().get(0);

				assignDeviceLogo(optId);

				helper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();

				// Toast level and manual locale come from the agent parameters, not from the
				// helper.
				windowsToastNotificationType = JCRMAgentParameters.getWindowsToastNotificationLevel();

				selectedLocale = JCRMAgentParameters.getManualSettingLocale();

				final SMTPManagerIntf smtpManager = helper.getSmtpManagerIntf();

				if (smtpManager != null) {

					try {

						// A RemoteException while reading the state is treated as notifications
						// disabled.
						setEnableEmailNotification(smtpManager.isSMTPMessagesEnabled());

					} catch (RemoteException re) {

						setEnableEmailNotification(false);

					}

				}

				smtpServerInfo = helper.getSmtpServerInfoIntf();

				if (smtpServerInfo != null) {

					setSmtpServerAddress(smtpServerInfo.getSmtpServerAddress());

					// When the stored configuration uses the default port, the helper's port is
					// overwritten with "25" before it is copied into the field below.
					if (smtpServerInfo.getDefaultPort()) {

						helper.setSmtpPort("25");

					}
				}

				// Rebuilt from scratch, so reopening the dialog drops unsaved table edits.
				emailList = new ArrayList<>();

				final Vector<EmailRecipientIntf> emailRecipentList = helper.getEmailList();

				String eventType = null;
				String notificationType = null;
				if (emailRecipentList != null) {
					for (int i = 0; i < emailRecipentList.size(); i++) {
						final EmailRecipientIntf emailRecipent = emailRecipentList.get(i);

						// Reverse of the mapping in configureNotification: 0 to error, 1 to
						// errWrn, 2 to errWrnInf and any other code shown as error; for
						// notification 0 to instant, 1 to coalesced, others to instant. For
						// example codes (2, 1) give errWrnInf and coalesced.
						switch (emailRecipent.getEventType()) {
							case 0 -> eventType = MaxviewUtil.getMsgNls().getString("error");
							case 1 -> eventType = MaxviewUtil.getMsgNls().getString("errWrn");
							case 2 -> eventType = MaxviewUtil.getMsgNls().getString("errWrnInf");
							default -> eventType = MaxviewUtil.getMsgNls().getString("error");
						}

						switch (emailRecipent.getNotificationType()) {
							case 0 -> notificationType = MaxviewUtil.getMsgNls().getString("instant");
							case 1 -> notificationType = MaxviewUtil.getMsgNls().getString("coalesced");
							default -> notificationType = MaxviewUtil.getMsgNls().getString("instant");
						}

						if (emailList.add(new EmailList(emailRecipent.getEmailAddress(), eventType, notificationType, emailRecipent.isAttachSupportZip()))) {
							LOGGER.trace("Added the element");
						}

					}
				}

				// Cleared so that setButtonStatus starts with Modify, Delete and Test
				// disabled.
				emailsSelected = null;

				// Checking the condition if email controls cannot be enabled

				setDisableEmailTab(disableEmailTabOnInit());

				// The reason text is set only when the tab is disabled.
				if (disableEmailTab) {
					emailTabDisabledReason = MaxviewUtil.getMsgNls().getString("emailTabDisabledReason");
				}

				// The helper's port is loaded first and then replaced by "25" when the stored
				// configuration uses the default port.
				setSmtpServerPort(helper.getSmtpPort());

				if (smtpServerInfo != null) {

					setDefaultPort(smtpServerInfo.getDefaultPort());

				}

				if (isDefaultPort()) {
					setSmtpServerPort("25");
					setDisableSmtpPortInpt(true);

				}

				else {
					setDisableSmtpPortInpt(false);
				}

				if (smtpServerInfo != null) {

					setSecureServer(smtpServerInfo.isSecureServer());

				}

				// Credential inputs follow the secure-server flag, as in onSecurityChange.
				if (isSecureServer()) {
					setDisableCredentials(false);
				}

				else {
					setDisableCredentials(true);
				}

				setSelectedIndex(0);

				if (smtpServerInfo != null) {

					// Reply-to, user name and password come from smtpServerInfo; getEmailAddress
					// later replaces the reply-to value with the user name.
					setEmailAddress(smtpServerInfo.getReplyToAddress());

				}

				if (smtpServerInfo != null) {

					setUserName(smtpServerInfo.getUserName());

				}

				if (smtpServerInfo != null) {

					setPassword(smtpServerInfo.getPassword());

				}

				final ManagedSystem system = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

				// A fresh Properties object, so keys written by an earlier configureNotification
				// are not carried over.
				agtProps = new Properties();

				try {
					// The allow-standard-user option is rendered only when the login id equals the
					// localized "administrator" string, ignoring case;
					// isRenderAllowStandardUserAsAdmin recomputes this value whenever the view
					// reads it.
					if (system.getLoginInfo().getId().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("administrator"))) {

						setRenderAllowStandardUserAsAdmin(true);
					}

					else {

						setRenderAllowStandardUserAsAdmin(false);
					}
					genarlProperties = helper.getAgentProperties();

					// new Boolean(String) yields true only for "true" in any case, so a missing
					// property gives false; the same holds for the other new Boolean calls below.
					setAllowStandardUserAsAdmin(new Boolean(genarlProperties.getProperty("agent.allow.standardUserAsAdmin")));

					final String osEventLoggingLevel = Launch.getLaunch().getOSEventLoggingLevel();

					// The alarm checkbox is on only when the launch status is "on", ignoring case.
					final String enableAlarm = "on".equalsIgnoreCase(Launch.getLaunch().getSystemAlarmStatus()) ? "true" : "false";

					setEventType(osEventLoggingLevel);

					setSoundAlarm(Boolean.parseBoolean(enableAlarm));
					setEnableMNPEvents(new Boolean(genarlProperties.getProperty("enable.MNP.Events")));

					setEnableInteractiveToolTips(new Boolean(genarlProperties.getProperty("enable.InteractiveToolTips.option")));
					setEnableAutoDiscovery(new Boolean(genarlProperties.getProperty("agent.enable.autodiscover")));
					// Stored as read; it is the baseline setInputTextDisableAgentDlgOkBtn compares
					// the edited interval with.
					autoDiscoveryInetrval = genarlProperties.getProperty("agent.heartbeat.interval");

				} catch (ClassCastException | MissingResourceException ex) {

					// On these failures only the event type and alarm fall back to "0" and off;
					// the other agent values keep whatever they held before.
					setEventType("0");
					setSoundAlarm(false);
				}

				// Needs helper and smtpServerInfo from above; it recomputes the SMTP widget state,
				// help text and OK/Apply buttons, which the lines after it partly overwrite.
				onEnableDisableEmailNotification();

				setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogGeneralTabHelperTxt"));

				setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab"));

				setErrorMessage(false);

				setStringLengthCheck(false);

				// enableAutoDiscoveryOptions is set to the opposite of enableAutoDiscovery, and
				// enableSoundAlarmOption below to the opposite of soundAlarm;
				// setCheckBoxDisableAgentDlgOkBtn keeps the same relation when the boxes change.
				if (enableAutoDiscovery) {
					setEnableAutoDiscoveryOptions(false);
				} else {

					setEnableAutoDiscoveryOptions(true);

				}

				if (soundAlarm) {
					setEnableSoundAlarmOption(false);
				} else {

					setEnableSoundAlarmOption(true);

				}

				// Parses the web server configuration before its IP and binding address are read.
				WebServerProperties.parseWebServer();

				if (JCRMAgentParameters.isWebServerIP()) {

					// The web server IP input is shown only when the parameter enables it and the
					// server is not in Redfish local mode.
					if (ServerFacade.getInstance().isRedfishLocalMode()) {
						setRenderWebServerIPAddress(false);
					} else {
						setRenderWebServerIPAddress(true);
					}

					setWebServerIP(WebServerProperties.getWebServerIP());

				}

				setSpecificIP(WebServerProperties.getBindingAddress());

				// Both branches leave local IP settings disabled; only the auto-discovery rows
				// differ, hidden in local IP mode.
				if (localIPMode) {
					setEnableLocalIPSettings(false);

					setRenderAutDiscoveryRelatedProperties(false);

				} else {
					setEnableLocalIPSettings(false);

					setRenderAutDiscoveryRelatedProperties(true);

				}

				// Binding to a specific IP is reported only in local IP mode; enableSpecificIP
				// then holds the opposite of bindWithIP.
				if (localIPMode && WebServerProperties.isBindWithIP()) {

					setBindWithIP(true);

				} else {
					setBindWithIP(false);

				}

				if (isBindWithIP()) {
					setEnableSpecificIP(false);
				} else {
					setEnableSpecificIP(true);

				}

			}
			// Runs for each "enter" node, with or without children, clearing all pending-change
			// state and hiding host-only parts.
			setInvalidValueEntered(false);
			setAgentPropertyChanged(false);
			setSmtpPropertyChanged(false);
			setWebServerPropertyChanged(false);
			setRenderRedfishTab(false);
			setHideEnterpriseNodeSpecificPropertiesAtSystemLevel(false);
			setRenderGeneralTabSystemSpecificProperties(false);

		}

		else if (treeBean.getSelectedNode().getType().equals("host")) {
			// Host selection: the node field becomes the selected node itself, and only logging
			// level, alarm and optionally the Redfish port are loaded.
			setSelectedIndex(0);

			node = treeBean.getSelectedNode();

			ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

			assignDeviceLogo(optId);

			// The Redfish tab appears when the agent parameter enables a Redfish server port; the
			// field shows the login port, and redfish is true only for a RedfishAdapterDataProc.
			if (JCRMAgentParameters.isRedfishServerPort()) {

				setRenderRedfishTab(true);

				setSelectedIndex(0);

				setHelpText(messages.getString("systemPropertyDialogRedfishHelpTxt"));

				setRedfishServerPort("" + managedSystem.getLoginInfo().getPort());

				final AbstractDataProc dataProc = managedSystem.getDataProc();

				redfish = (dataProc instanceof RedfishAdapterDataProc);

			}

			setRenderGeneralTabSystemSpecificProperties(true);

			setHideEnterpriseNodeSpecificPropertiesAtSystemLevel(true);

			setEventType(managedSystem.getSystemOSEventLoggingLevel());

			setSoundAlarm(Boolean.parseBoolean(managedSystem.getSystemSoundAlarm()));

			setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogGeneralTabHelperTxt"));

			setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab"));

		}

		// Each address is wrapped in single quotes before being passed as the message argument, so
		// the tooltip shows it quoted.
		Object[] webServreDefaultIPArgs = { "'" + JCRMUtil.getWebServerDefaltIpAddress() + "'" };

		setWebServerIPAllZerosTooltipMessage(MaxviewUtil.getMsgNls("webServerIPAllZerosTooltipMessage", webServreDefaultIPArgs));

		Object[] localIPArgs = { "'" + JCRMUtil.getLocalIpAddress() + "'" };

		setWebServerIPLocalhostTooltipMessage(MaxviewUtil.getMsgNls("webServerIPLocalhostTooltipMessage", localIPArgs));

	}

	/**
	 * Re-checks the SMTP inputs when an input text component is clicked.
	 */

	public void inputTextOnClickEventListner() {

		// Delegates to setInputTextDisableSmtpDlgOkBtn, which needs node set by init.
		setInputTextDisableSmtpDlgOkBtn();

	}

	/**
	 * Returns whether specificIP is a dotted IPv4 address per IPADDRESS_PATTERN; specificIP must
	 * not be null. The pattern is compiled again on each call and kept in the shared fields while
	 * LOCK is held.
	 */
	public boolean IPValidator() {

		synchronized (LOCK) {
			pattern = Pattern.compile(IPADDRESS_PATTERN);
			matcher = pattern.matcher(specificIP);

			return matcher.matches();
		}
	}

	public boolean isAgentPropertyChanged() {
		return agentPropertyChanged;
	}

	public boolean isAllowStandardUserAsAdmin() {
		return allowStandardUserAsAdmin;
	}

	public boolean isBindWithIP() {
		return bindWithIP;
	}

	public boolean isBroadCastEvents() {
		return broadCastEvents;
	}

	public boolean isDefaultPort() {
		return defaultPort;
	}

	public boolean isDisableAddEmail() {
		return disableAddEmail;
	}

	public boolean isDisableApplyButton() {
		return disableApplyButton;
	}

	public boolean isDisableCredentials() {
		return disableCredentials;
	}

	public boolean isDisableDefaultPort() {
		return disableDefaultPort;
	}

	public boolean isDisableDeleteEmail() {
		return disableDeleteEmail;
	}

	public boolean isDisableEmailAddress() {

		return disableEmailAddress;
	}

	public boolean isDisableEmailTab() {
		return disableEmailTab;
	}

	public boolean isDisableModifyEmail() {
		return disableModifyEmail;
	}

	public boolean isDisableOKButton() {
		return disableOKButton;
	}

	public boolean isDisableSecureServer() {
		return disableSecureServer;
	}

	public boolean isDisableSendTestEmail() {
		return disableSendTestEmail;
	}

	public boolean isDisableSmtpPortInpt() {
		return disableSmtpPortInpt;
	}

	public boolean isDisableSmtpServerAddress() {
		return disableSmtpServerAddress;
	}

	public boolean isDisableUserName() {
		return disableUserName;
	}

	public boolean isEnableAutoDiscovery() {
		return enableAutoDiscovery;
	}

	public boolean isEnableAutoDiscoveryOptions() {
		return enableAutoDiscoveryOptions;
	}

	public boolean isEnableEmailNotification() {
		return enableEmailNotification;
	}

	/**
	 * @return the enableInteractiveToolTips
	 */
	public boolean isEnableInteractiveToolTips() {
		return enableInteractiveToolTips;
	}

	/**
	 * @return the enableLocaleSetting
	 */
	public boolean isEnableLocaleSetting() {
		return enableLocaleSetting;
	}

	public boolean isEnableLocalIPSettings() {
		return enableLocalIPSettings;
	}

	public boolean isEnableMNPEvents() {
		return enableMNPEvents;
	}

	public boolean isEnableSoundAlarmOption() {
		return enableSoundAlarmOption;
	}

	public boolean isEnableSpecificIP() {
		return enableSpecificIP;
	}

	public boolean isEnableWindowsToastNotification() {
		return enableWindowsToastNotification;
	}

	public boolean isErrorMessage() {
		return errorMessage;
	}

	public boolean isHideEnterpriseNodeSpecificPropertiesAtSystemLevel() {
		return hideEnterpriseNodeSpecificPropertiesAtSystemLevel;
	}

	public boolean isInvalidAutoDiscoveryInterval() {
		return invalidAutoDiscoveryInterval;
	}

	public boolean isInvalidValueEntered() {
		return invalidValueEntered;
	}

	public boolean isLocal() {

		final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
		// Recomputed on every read from the managed system's type, compared with
		// ManagedSystem.LOCAL.
		local = managedSystem.getSystemType() == ManagedSystem.LOCAL;

		return local;

	}

	public boolean isRedfish() {
		return redfish;
	}

	public boolean isRedfishPropertyChanged() {
		return redfishPropertyChanged;
	}

	/**
	 * This getter recomputes the value on every call and overwrites what init set. The agent
	 * properties are read only when getCommunicationPath() returns ManagedSystem.REMOTE; otherwise the option is
	 * hidden.
	 */
	public boolean isRenderAllowStandardUserAsAdmin() {

		// When agent properties were read, access level 2 combined with
		// agent.allow.standardUserAsAdmin true hides the option and any other combination shows
		// it; a RemoteException keeps the value from the previous call.
		final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

		final GUIManagementAgent guiManagementAgent = managedSystem.getGUIManagementAgent();

		Properties agentProperties = null;

		try {

			if (managedSystem.getCommunicationPath() == ManagedSystem.REMOTE) {

				agentProperties = ((GUIManagementAgentLocal) guiManagementAgent).getAgentGUIManager().getAgentProperties();
			}

			if (agentProperties != null) {

				final boolean allowStandardUserAsAdmin = Boolean.valueOf(agentProperties.getProperty("agent.allow.standardUserAsAdmin"));

				if ((managedSystem.getDataProc().getAccessLevel() == 2) && allowStandardUserAsAdmin) {

					setRenderAllowStandardUserAsAdmin(false);

				} else {
					setRenderAllowStandardUserAsAdmin(true);
				}

			}

			else {
				setRenderAllowStandardUserAsAdmin(false);
			}

		} catch (RemoteException e) {
			LOGGER.error(e);
		}

		return renderAllowStandardUserAsAdmin;
	}

	public boolean isRenderAutDiscoveryRelatedProperties() {
		return renderAutDiscoveryRelatedProperties;
	}

	public boolean isRenderGeneralTabSystemSpecificProperties() {
		return renderGeneralTabSystemSpecificProperties;
	}

	/**
	 * @return the renderLocaleSetting
	 */
	public boolean isRenderLocaleSetting() {
		return renderLocaleSetting;
	}

	public boolean isRenderRedfishTab() {
		return renderRedfishTab;
	}

	public boolean isRenderWebServerIPAddress() {
		return renderWebServerIPAddress;
	}

	/**
	 * @return the renderWindowsToastNotification
	 */
	public boolean isRenderWindowsToastNotification() {
		return renderWindowsToastNotification;
	}

	public boolean isSecure() {
		return secure;
	}

	public boolean isSecureServer() {
		return secureServer;
	}

	public boolean isServerReachable() {
		// Queries the managed system on every read, so the view sees current reachability rather
		// than a cached value.
		final ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

		if (managedSystem.isReachable()) {

			setServerReachable(true);
		} else {
			setServerReachable(false);

		}

		return serverReachable;
	}

	public boolean isSmtpPropertyChanged() {
		return smtpPropertyChanged;
	}

	public boolean isSoundAlarm() {
		return soundAlarm;
	}

	public boolean isStringLengthCheck() {
		return stringLengthCheck;
	}

	public boolean isSystemGeneralPropertyChanged() {
		return systemGeneralPropertyChanged;
	}

	public boolean isTextBoxValueChangedInAgentTab() {
		return textBoxValueChangedInAgentTab;
	}

	public boolean isWebServerIPChanged() {
		return webServerIPChanged;
	}

	public boolean isWebServerPropertyChanged() {
		return webServerPropertyChanged;
	}

	/**
	 * @return the renderUserNameorEmailAddressInfoIcon
	 */
	public boolean isRenderUserNameorEmailAddressInfoIcon() {
		return renderUserNameorEmailAddressInfoIcon;
	}

	/**
	 * @return the renderSecureMailServerInfoIcon
	 */
	public boolean isRenderSecureMailServerInfoIcon() {
		return renderSecureMailServerInfoIcon;
	}

	/**
	 * @return the renderSMTPServerAddressInfoIcon
	 */
	public boolean isRenderSMTPServerAddressInfoIcon() {
		return renderSMTPServerAddressInfoIcon;
	}

	/**
	 * Fills the modify email dialog with the single selected email entry.
	 *
	 * @param evt
	 */
	public void modifyEmail(final ActionEvent evt) {
		// Opens the modify dialog only for exactly one selected row, reporting validToModifyEmail
		// to the client. The row's position in emailList is found by case-insensitive id
		// comparison and handed to ModifyEmailDialogBean, which later passes it to
		// modifyEmailList. If no row matches, the help text is cleared but no callback parameter
		// is added.
		synchronized (LOCK) {
			try {
				final ModifyEmailDialogBean modifyEmailDialogBean = (ModifyEmailDialogBean) BackingBean.getBackingBean("modifyEmailDialogBean");
				if ((emailsSelected == null) || emailsSelected.isEmpty()) {
					setHelpText(messages.getString("selectEmailFirst"));
					setErrorMessage(true);
					PrimeFaces.current().ajax().addCallbackParam("validToModifyEmail", false);
				} else if (emailsSelected.size() > 1) {
					setHelpText(messages.getString("selectSingleEmailToModify"));
					setErrorMessage(true);
					PrimeFaces.current().ajax().addCallbackParam("validToModifyEmail", false);
				} else {

					for (EmailList element : emailsSelected) {
						modifyEmailDialogBean.setHelpLink();

						int indexOfMail = 0;
						// The inner synchronized block re-enters the LOCK already held by this
						// method, which Java monitors allow.
						synchronized (LOCK) {
							for (EmailList emailListElement : emailList) {
								if (emailListElement.getId().equalsIgnoreCase(element.getId())) {
									setErrorMessage(false);
									PrimeFaces.current().ajax().addCallbackParam("validToModifyEmail", true);
									modifyEmailDialogBean.setEmailindex(indexOfMail);
									modifyEmailDialogBean.setEmail(element.getId());
									modifyEmailDialogBean.setEventType(element.getEventType());
									modifyEmailDialogBean.setNotificationType(element.getNotificationType());
									// The attachment flag comes from the matching emailList row,
									// the other values from the selected row.
									modifyEmailDialogBean.setAttachSupportZip(emailListElement.isAttachSupportZip());

									break;
								}
								// Math.addExact throws ArithmeticException instead of wrapping
								// past Integer.MAX_VALUE.
								indexOfMail = Math.addExact(indexOfMail, 1);
							}
						}
					}
					setHelpText("");
					setErrorMessage(false);
				}
			} catch (MissingResourceException | ClassCastException e) {

				LOGGER.error(e);
			}
		}
	}

	/**
	 * Replaces the row at index, normally the index modifyEmail found; the checks only log, and an
	 * index outside 0..size-1 makes ArrayList.set throw IndexOutOfBoundsException.
	 */
	public void modifyEmailList(final int index, final EmailList emailList) {

		if (index < 0) {
			LOGGER.trace("index is negative");
		}

		if (emailList == null) {
			LOGGER.trace("emailList is null");
		}

		this.emailList.set(index, emailList);

	}

	public void onClickEventForSmtpTabOkButton() {
		setDisableSmtpDlgOkBtn();

	}

	public void onClickEventListnerForAgentTab() {
		setInputTextDisableAgentDlgOkBtn();
	}

	public void onClose() {

	}

	/**
	 * Ticking default port forces "25" and locks the input; unticking only unlocks it and keeps
	 * the current value. setDisableSmtpDlgOkBtn then re-evaluates the change state.
	 */
	public void onDefaultPortSelection() {
		if (isDefaultPort()) {
			setSmtpServerPort("25");
			setDisableSmtpPortInpt(true);
		}

		else {
			setDisableSmtpPortInpt(false);
		}

		setDisableSmtpDlgOkBtn();

	}

	/**
	 * Reacts to the email notification checkbox. It first sets the controls, then compares the
	 * checkbox with the stored enabled state: equal means no SMTP change, different means a
	 * pending change whose OK/Apply state depends on the empty-field check. A port range check and
	 * a cross-tab reconciliation follow.
	 */
	public void onEnableDisableEmailNotification() {
		setHelpText("");

		helper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();

		// With stored SMTP info, turning notifications off reloads the stored server address,
		// port, reply-to and secure flag, discarding unsaved SMTP edits, and disables the email
		// tab.
		if ((smtpServerInfo != null) && !isEnableEmailNotification()) {

			setRenderSMTPServerAddressInfoIcon(true);
			setRenderSecureMailServerInfoIcon(true);
			setRenderUserNameorEmailAddressInfoIcon(true);

			disableSmtpAndEmailTabComponents(true);
			setSmtpServerAddress(smtpServerInfo.getSmtpServerAddress());

			setSmtpServerPort(helper.getSmtpPort());
			setEmailAddress(smtpServerInfo.getReplyToAddress());
			setSecureServer(smtpServerInfo.isSecureServer());

			setDisableEmailTab(true);
			setDisableUserName(true);
			emailTabDisabledReason = MaxviewUtil.getMsgNls().getString("emailTabDisabledReason");

		}

		else {
			setRenderSMTPServerAddressInfoIcon(false);
			setRenderSecureMailServerInfoIcon(false);
			setRenderUserNameorEmailAddressInfoIcon(false);

			disableEmailTabOnPropertyChange();

			disableSmtpAndEmailTabComponents(false);

			setDisableEmailTab(false);
			setDisableUserName(false);

		}

		final SMTPManagerIntf smtpManager = helper.getSmtpManagerIntf();

		try {
			// Unchanged checkbox: SMTP is not pending, so OK/Apply are disabled here; they can be
			// re-enabled at the end when agent or web changes are pending.
			if (isEnableEmailNotification() == smtpManager.isSMTPMessagesEnabled()) {
				String warningMesssage = "";
				if (isEnableEmailNotification()) {
					setRenderSMTPServerAddressInfoIcon(false);
					setRenderSecureMailServerInfoIcon(false);
					setRenderUserNameorEmailAddressInfoIcon(false);
					warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

				}

				if (!warningMesssage.equals("")) {
					setHelpText(warningMesssage);
					setErrorMessage(true);
					setInvalidValueEntered(true);
				} else {
					helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt");
					setErrorMessage(false);
					setInvalidValueEntered(false);
				}
				setDisableOKButton(true);
				setDisableApplyButton(true);
				setSmtpPropertyChanged(false);

			} else {

				String warningMesssage = "";

				warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

				// Changed checkbox: enabling with missing fields blocks OK/Apply; any other case,
				// including disabling, enables them and marks SMTP as pending.
				if (isEnableEmailNotification() && !warningMesssage.equals("")) {
					setRenderSMTPServerAddressInfoIcon(false);
					setRenderSecureMailServerInfoIcon(false);
					setRenderUserNameorEmailAddressInfoIcon(false);
					setHelpText(warningMesssage);
					setErrorMessage(true);
					setInvalidValueEntered(true);

					setDisableOKButton(true);
					setDisableApplyButton(true);
					setSmtpPropertyChanged(true);

				} else {
					setRenderSMTPServerAddressInfoIcon(true);
					setRenderSecureMailServerInfoIcon(true);
					setRenderUserNameorEmailAddressInfoIcon(true);

					helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt");
					setErrorMessage(false);
					setInvalidValueEntered(false);

					setDisableOKButton(false);
					setDisableApplyButton(false);
					setSmtpPropertyChanged(true);
				}
			}
			// The port range check 0..65535 overrides the messages above: "70000" gives the range
			// warning, "25a" gives the numeric-port message, and both block OK/Apply. A null port
			// skips the check.
			if (getSmtpServerPort() != null) {
				try {
					final int smtpServerPort = Integer.parseInt(getSmtpServerPort());
					if ((smtpServerPort < 0) || (smtpServerPort > 65535)) {
						setHelpText(MaxviewUtil.getMsgNls().getString("smtpServerPortWarningMessage"));
						setErrorMessage(true);
						setInvalidValueEntered(true);
						setDisableApplyButton(true);
						setDisableOKButton(true);
						setSmtpPropertyChanged(true);
					}
				} catch (NumberFormatException formatException) {
					setHelpText(MaxviewUtil.getMsgNls().getString("portShouldbeNum"));
					setErrorMessage(true);
					setInvalidValueEntered(true);
					setDisableApplyButton(true);
					setDisableOKButton(true);
					setSmtpPropertyChanged(true);
				}
			}

			// Cross-tab reconciliation shared with the other SMTP listeners: a pending agent or
			// web change re-enables OK/Apply unless an invalid flag is set, overriding the SMTP
			// result above.
			if (isAgentPropertyChanged() || isWebServerPropertyChanged()) {

				if ((!isInvalidValueEntered() && !isInvalidAutoDiscoveryInterval())) {

					setDisableOKButton(false);
					setDisableApplyButton(false);
				} else {

					setDisableOKButton(true);
					setDisableApplyButton(true);
				}

			}
		} catch (RemoteException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * The four row events and toggleSelect only recompute the email buttons through
	 * setButtonStatus.
	 */
	public void onRowCheckboxSelect(final SelectEvent event) {
		setButtonStatus();
	}

	public void onRowCheckboxUnselect(final UnselectEvent event) {
		setButtonStatus();

	}

	/**
	 * Email Server Address Row Select Event Capture here
	 *
	 * @param event
	 */
	public void onRowSelect(final SelectEvent event) {

		setButtonStatus();

	}

	public void onRowUnselect(final UnselectEvent event) {
		setButtonStatus();
	}

	/**
	 * Handles the secure-server checkbox. Credentials follow the checkbox, and OK/Apply are
	 * enabled when the user name (via getEmailAddress) or the secure flag differ from the stored
	 * values.
	 */
	public void onSecurityChange(final AjaxBehaviorEvent evt) {
		if (isSecureServer()) {
			setDisableCredentials(false);
		}

		else {
			setDisableCredentials(true);
		}

		if (getEmailAddress().equalsIgnoreCase(smtpServerInfo.getReplyToAddress()) && (isSecureServer() == smtpServerInfo.isSecureServer())) {

			setDisableOKButton(true);
			setDisableApplyButton(true);
			setSmtpPropertyChanged(false);
		} else {

			setDisableOKButton(false);
			setDisableApplyButton(false);
			setSmtpPropertyChanged(true);
		}

		// With notifications enabled and secure on, OK/Apply are disabled regardless of the
		// comparison above; otherwise they follow the empty-field check, which also sets
		// invalidValueEntered.
		if (isEnableEmailNotification() && isSecureServer()) {
			setDisableOKButton(true);
			setDisableApplyButton(true);

		} else {
			String warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());
			if (!warningMesssage.equals("")) {

				setInvalidValueEntered(true);
				setDisableOKButton(true);
				setDisableApplyButton(true);
			} else {

				setInvalidValueEntered(false);
				setDisableOKButton(false);
				setDisableApplyButton(false);
			}
		}

		// Same port range check and reconciliation as in onEnableDisableEmailNotification.
		if (getSmtpServerPort() != null) {
			try {
				final int smtpServerPort = Integer.parseInt(getSmtpServerPort());

				if ((smtpServerPort < 0) || (smtpServerPort > 65535)) {
					setHelpText(MaxviewUtil.getMsgNls().getString("smtpServerPortWarningMessage"));
					setErrorMessage(true);
					setInvalidValueEntered(true);
					setDisableApplyButton(true);
					setDisableOKButton(true);
					setSmtpPropertyChanged(true);
				}

			} catch (NumberFormatException formatException) {
				setHelpText(MaxviewUtil.getMsgNls().getString("portShouldbeNum"));
				setErrorMessage(true);
				setInvalidValueEntered(true);
				setDisableApplyButton(true);
				setDisableOKButton(true);
				setSmtpPropertyChanged(true);
			}
		}
		if (isAgentPropertyChanged() || isWebServerPropertyChanged()) {

			if ((!isInvalidValueEntered() && !isInvalidAutoDiscoveryInterval())) {

				setDisableOKButton(false);
				setDisableApplyButton(false);
			} else {

				setDisableOKButton(true);
				setDisableApplyButton(true);
			}

		}
	}

	/**
	 * Updates help text, context help and the SMTP/email components when the
	 * selected dialog tab changes.
	 *
	 * @param event
	 */
	public void onTabChange(final TabChangeEvent event) {
		// A null event returns without changes. Host selections only switch help text and context
		// help between the general and Redfish tabs; other selections handle all tabs, choosing
		// help text by tab title compared with localized strings, so the titles in the view must
		// match the bundle.
		synchronized (LOCK) {
			try {
				if (event == null) {
					LOGGER.trace("event is null returning");
					return;
				}
				final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				if (treeBean.getSelectedNode().getType().equals("host")) {
					final String currentTab = event.getTab().getTitle();
					String helpText = "";
					String contextHelpName = "";
					if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {
						helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogGeneralTabHelperTxt");
						setErrorMessage(false);

						if (localIPMode) {
							contextHelpName = MaxviewUtil.getMsgNls().getString("standAloneModeSystemSettingGeneralTabContextHelp");
						} else {
							contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab");
						}

					}
					if (currentTab.equals(MaxviewUtil.getMsgNls().getString("redfish"))) {

						helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogRedfishHelpTxt");
					}

					setHelpText(helpText);
					dlgTemplateBean.setContextHelp(contextHelpName);

				} else {

					final String tabId = event.getTab().getId();
					// Entering the SMTP or email tab re-applies control state from the
					// notification checkbox, matched by tab id rather than title.
					if ((tabId != null) && (tabId.equals(SMTP_TAB_ID) || tabId.equals(EMAIL_TAB_ID))) {
						if (!isEnableEmailNotification()) {
							setRenderSMTPServerAddressInfoIcon(true);
							setRenderSecureMailServerInfoIcon(true);
							setRenderUserNameorEmailAddressInfoIcon(true);

							disableSmtpAndEmailTabComponents(true);

						} else {

							setRenderSMTPServerAddressInfoIcon(false);
							setRenderSecureMailServerInfoIcon(false);
							setRenderUserNameorEmailAddressInfoIcon(false);

							disableSmtpAndEmailTabComponents(false);
						}
					}

					final String currentTab = event.getTab().getTitle();

					String helpText = "";

					String contextHelpName = "";

					if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {

						// General tab priority: an invalid discovery interval first, then a
						// pending locale change, then an empty interval, else the default help
						// text.
						final String warningMesssage = emptyFieldReturnCodeAgentTab(getAgentPort(), getAlarmInterval(), getAutoDiscoveryPort(), getAutoDiscoveryInetrval());

						if (isInvalidAutoDiscoveryInterval()) {
							helpText = MaxviewUtil.getMsgNls().getString("autoDIcoveryIntervalWarningMessage");
							setErrorMessage(true);

						} else if (isRenderLocaleSetting() && !getSelectedLocale().equalsIgnoreCase(JCRMAgentParameters.getManualSettingLocale())) {

							helpText = MaxviewUtil.getMsgNls().getString("webServerPropertiesToolTip");
							setErrorMessage(true);
						} else {
							if (!warningMesssage.equals("")) {
								helpText = warningMesssage;
								setErrorMessage(true);
							} else {
								helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogGeneralTabHelperTxt");
								setErrorMessage(false);
							}
						}

					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("smtp"))) {

						String warningMesssage = "";

						// The SMTP fields are checked for missing values only while notifications
						// are enabled; the port check below can still replace the message.
						if (enableEmailNotification) {
							setRenderSMTPServerAddressInfoIcon(false);
							setRenderSecureMailServerInfoIcon(false);
							setRenderUserNameorEmailAddressInfoIcon(false);

							warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

							setDisableUserName(false);
						} else {
							setRenderSMTPServerAddressInfoIcon(true);
							setRenderSecureMailServerInfoIcon(true);
							setRenderUserNameorEmailAddressInfoIcon(true);

							setDisableUserName(true);
						}
						if (!warningMesssage.equals("")) {
							helpText = warningMesssage;
							setErrorMessage(true);
						} else {
							helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt");
							setErrorMessage(false);

						}

						if (getSmtpServerPort() != null) {

							try {
								final int smtpServerPort = Integer.parseInt(getSmtpServerPort());
								if ((smtpServerPort < 0) || (smtpServerPort > 65535)) {

									helpText = MaxviewUtil.getMsgNls().getString("smtpServerPortWarningMessage");
									setErrorMessage(true);
								}
							} catch (NumberFormatException formatException) {
								helpText = MaxviewUtil.getMsgNls().getString("portShouldbeNum");
								setErrorMessage(true);
							}
						}

					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("email2"))) {
						helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogEmailtabHelperTxt");
						setErrorMessage(false);

						// Later assignments win: with notifications disabled the no-notification
						// text replaces the default, and stringLengthCheck replaces both.
						if (!enableEmailNotification) {
							setRenderSMTPServerAddressInfoIcon(true);
							setRenderSecureMailServerInfoIcon(true);
							setRenderUserNameorEmailAddressInfoIcon(true);

							helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogNoEmailNotification");
							setErrorMessage(true);
						}

						if (isStringLengthCheck()) {
							helpText = MaxviewUtil.getMsgNls().getString("smtpSettingsErrorMessage");
							setErrorMessage(true);
						}

						// Recomputes the email button states from the current selection on entry.
						setButtonStatus();
					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("webSettings"))) {

						setErrorMessage(false);

						// Port and secure flag equal to the stored web settings, or a changed web
						// IP, show the normal help; anything else shows the reboot warning with
						// the warning icon.
						if (getWebServerPort().equalsIgnoreCase(WebServerProperties.getWebServerPort()) && (isSecure() == WebServerProperties.isWebServerSecuredProtocol())) {

							dlgTemplateBean.setErrorMessage(false);
							helpText = MaxviewUtil.getMsgNls().getString("webServerTabHelpText");

						} else if (isWebServerIPChanged()) {

							dlgTemplateBean.setErrorMessage(false);
							helpText = MaxviewUtil.getMsgNls().getString("webServerTabHelpText");

						}

						else {

							dlgTemplateBean.setErrorMessage(true);
							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
							helpText = MaxviewUtil.getMsgNls().getString("webSettingsRebootWarning");
						}

						if (localIPMode) {
							try {

								if (IPValidator()) {

									// With a valid IP, binding configured and an address that is
									// neither the loopback nor the local host address, the IP is
									// reported as not found; otherwise the normal help text is
									// shown.
									if (!getSpecificIP().equals(InetAddress.getLoopbackAddress().getHostAddress()) && !getSpecificIP().equals(InetAddress.getLocalHost().getHostAddress()) && WebServerProperties.isBindWithIP()) {
										dlgTemplateBean.setErrorMessage(true);
										dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
										helpText = MaxviewUtil.getMsgNls().getString("unableToFindIP");
									} else {
										dlgTemplateBean.setErrorMessage(false);
										helpText = MaxviewUtil.getMsgNls().getString("webServerTabHelpText");
									}

								} else {

									// An IP failing the pattern is reported as an error only when
									// binding to an IP is selected.
									if (isBindWithIP()) {
										dlgTemplateBean.setErrorMessage(true);
										dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
										helpText = MaxviewUtil.getMsgNls().getString("invalidIPAddress");
									} else {
										dlgTemplateBean.setErrorMessage(false);
										helpText = MaxviewUtil.getMsgNls().getString("webServerTabHelpText");
									}

								}

							} catch (UnknownHostException e) {
								LOGGER.error(e);
							}

						} else {

							if (getWebserverSessionTimeOut() != null) {

								try {
									final int sessionTimeOut = Integer.parseInt(getWebserverSessionTimeOut());
									// The session timeout must parse and lie in 0..300; for
									// example "301" and "ten" both show the invalid-timeout text.
									if ((sessionTimeOut < 0) || (sessionTimeOut > 300)) {

										helpText = MaxviewUtil.getMsgNls().getString("invalidWebServerSessionTimeOut");
										setErrorMessage(true);
									}
								} catch (NumberFormatException formatException) {
									helpText = MaxviewUtil.getMsgNls().getString("invalidWebServerSessionTimeOut");
									setErrorMessage(true);
								}
							}

							// An empty web port, or one outside 0..65535, replaces the help text
							// chosen above.
							if (getWebServerPort() != null) {

								if (getWebServerPort().length() == 0) {
									helpText = MaxviewUtil.getMsgNls().getString("webserverPortCannotBeEmpty");
									setErrorMessage(true);

								} else if ((Integer.parseInt(getWebServerPort()) < 0) || (Integer.parseInt(getWebServerPort()) > 65535)) {
									setErrorMessage(true);

									helpText = MaxviewUtil.getMsgNls().getString("agentWebServerPortWarningMessage");
								}

							}

							if ((getWebServerIP() != null) && JCRMAgentParameters.isWebServerIP() && (getWebServerIP().length() == 0)) {
								helpText = MaxviewUtil.getMsgNls().getString("webServerIPCannotBeEmpty");
								setErrorMessage(true);
							}

						}
					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("redfish"))) {

						helpText = MaxviewUtil.getMsgNls().getString("systemPropertyDialogRedfishHelpTxt");

					}

					// The help text chosen above is applied once here; context help is then chosen
					// separately from the same title.
					setHelpText(helpText);
					// Context help keys per title; the agentSetting title is checked first, and a
					// title matching none leaves the empty name.
					if (currentTab.equals(MaxviewUtil.getMsgNls().getString("agentSetting"))) {

						contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab");

					} else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("general"))) {

						if (localIPMode) {
							contextHelpName = MaxviewUtil.getMsgNls().getString("standAloneModeSystemSettingGeneralTabContextHelp");
						} else {
							contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab");
						}

					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("smtp"))) {
						contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogSmtpTab");
					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("email2"))) {
						contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogEmailTab");
					}

					else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("webSettings"))) {
						contextHelpName = MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogWebTab");
					}

					dlgTemplateBean.setContextHelp(contextHelpName);
				}
			} catch (UnsupportedOperationException | MissingResourceException | ClassCastException e) {
				LOGGER.error(e);
			}
		}
	}

	public void redfishPropertyChangeListner() {

		// Handles edits of the Redfish port. OK/Apply start disabled; a value equal to the current
		// communication port leaves nothing to apply, any other value marks the Redfish property
		// changed.
		setDisableOKButton(true);
		setDisableApplyButton(true);
		if (("" + JCRMUtil.getRedfishCommunicationPort()).equals(getRedfishServerPort())) {
			dlgTemplateBean.setErrorMessage(false);
			dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
			setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogRedfishHelpTxt"));
		}

		else {
			setRedfishPropertyChanged(true);
			// && binds tighter than ||, so the last two terms form one operand. The pattern test
			// runs first and short-circuits, so parseInt never sees non-digits: "8a" fails the
			// pattern, "70000" fails the upper bound, and "8443" passes to the reboot warning with
			// OK/Apply enabled.
			if (!getRedfishServerPort().matches("[0-9]{1,5}") || Integer.parseInt(getRedfishServerPort()) > 65535 || Integer.parseInt(getRedfishServerPort()) < 0 && !isSystemGeneralPropertyChanged()) {

				dlgTemplateBean.setErrorMessage(true);
				dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
				setHelpText(MaxviewUtil.getMsgNls().getString("validPort"));

			} else {
				// A valid new port still shows a warning-styled message, the reboot notice, while
				// enabling OK/Apply.
				dlgTemplateBean.setErrorMessage(true);
				dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
				setHelpText(MaxviewUtil.getMsgNls().getString("redfishServerRebootWarning"));
				setDisableOKButton(false);
				setDisableApplyButton(false);
			}

		}

	}

	/**
	 * Sends a test message to the checked rows only, converting them with the shared code mapping;
	 * without a node it returns silently, and without a selection it shows selectEmailFirst.
	 */
	public void sendTestEmail(final ActionEvent evt) {

		try {

			final ServerCommunicator communicator = ServerCommunicator.getInstance();

			if (node == null) {
				return;
			}
			final Vector<EmailRecipientIntf> hostList = new Vector<>();
			if (emailsSelected != null) {
				if (emailsSelected.size() != 0) {
					for (EmailList record : emailsSelected) {
						int eventType = 0;
						int notificationType = 0;

						if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("error"))) {

							eventType = 0;
						} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrn"))) {

							eventType = 1;
						} else if (record.getEventType().equals(MaxviewUtil.getMsgNls().getString("errWrnInf"))) {

							eventType = 2;
						}

						if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("instant"))) {
							notificationType = 0;
						} else if (record.getNotificationType().equals(MaxviewUtil.getMsgNls().getString("coalesced"))) {
							notificationType = 1;

						}

						final EmailRecipientIntf rec = EmailRecipient.create(null,
								record.getId(),
								eventType,
								record.isAttachSupportZip());
						rec.setNotificationType(notificationType);

						if (hostList.add(rec)) {
							LOGGER.trace("Added the element");
						}
					}

					// The boolean result picks the literal success or failure text.
					final boolean status = communicator.sendTestEmail((ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject(), hostList);

					if (status) {

						setHelpText(SUCCESS_TEXT);

						setErrorMessage(false);

					} else {
						setHelpText(FAILURE_TEXT);

						setErrorMessage(true);
					}
				} else {

					setHelpText(messages.getString("selectEmailFirst"));
					setErrorMessage(true);
				}
			} else {

				setHelpText(messages.getString("selectEmailFirst"));
				setErrorMessage(true);
			}

		} catch (MissingResourceException | ClassCastException e) {
			LOGGER.error(e);
		}

	}

	public void setAgentPort(final String agentPort) {
		// Clearing to null and then assigning when non-null has the same result as a plain
		// assignment, so a null argument stores null; the other String setters follow this
		// pattern.
		this.agentPort = null;
		if (agentPort != null) {
			this.agentPort = agentPort;
		}
	}

	/**
	 * If properties Changed we have to set it as true
	 *
	 * @param agentPropertyChanged the agentPropertyChanged to set
	 */
	public void setAgentPropertyChanged(final boolean agentPropertyChanged) {
		// Assigning only when the value differs has the same effect as a direct assignment; the
		// other boolean setters follow this pattern.
		if (this.agentPropertyChanged != agentPropertyChanged) {
			this.agentPropertyChanged = agentPropertyChanged;
		}
	}

	public void setAlarmInterval(final String alarmInterval) {
		this.alarmInterval = null;
		if (alarmInterval != null) {
			this.alarmInterval = alarmInterval;
		}
	}

	public void setAllowStandardUserAsAdmin(final boolean allowStandardUserAsAdmin) {
		if (this.allowStandardUserAsAdmin != allowStandardUserAsAdmin) {
			this.allowStandardUserAsAdmin = allowStandardUserAsAdmin;
		}
	}

	public void setAutoDiscoveryInetrval(final String autoDiscoveryInetrval) {
		this.autoDiscoveryInetrval = null;
		if (autoDiscoveryInetrval != null) {
			this.autoDiscoveryInetrval = autoDiscoveryInetrval;
		}
	}

	public void setAutoDiscoveryPort(final String autoDiscoveryPort) {
		this.autoDiscoveryPort = null;
		if (autoDiscoveryPort != null) {
			this.autoDiscoveryPort = autoDiscoveryPort;
		}
	}

	public void setBindWithIP(final boolean bindWithIP) {
		if (this.bindWithIP != bindWithIP) {
			this.bindWithIP = bindWithIP;
		}

	}

	public void setBroadCastEvents(final boolean broadCastEvents) {
		if (this.broadCastEvents != broadCastEvents) {
			this.broadCastEvents = broadCastEvents;
		}
	}

	/**
	 * Delete is enabled for any selection, Send Test only when something is selected and
	 * stringLengthCheck is false. The two Modify conditions together enable it exactly when one
	 * row is selected: list 3 with 1 selected meets the first, list 1 with 1 selected meets the
	 * second, and list 3 with 3 selected disables it. A null selection disables all three.
	 */
	private void setButtonStatus() {

		if (emailsSelected != null) {

			setDisableDeleteEmail(emailsSelected.size() == 0);

			setDisableSendTestEmail((emailsSelected.size() == 0) || isStringLengthCheck());
			/**
			 * When One Email Server Address is Selected while emails size is greater than 1
			 * then Modify Can be Allowed
			 **/
			if (((emailList.size() != emailsSelected.size()) && (emailsSelected.size() == 1))) {
				setDisableModifyEmail(false);

			}
			/**
			 * if Email List size is one and while selecting that email then Modify Can be
			 * Allowed
			 **/
			else if ((emailList.size() == 1) && (emailsSelected.size() == 1)) {
				setDisableModifyEmail(false);

			} else {
				setDisableModifyEmail(true);
			}
		}

		else {
			setDisableModifyEmail(true);
			setDisableDeleteEmail(true);
			setDisableSendTestEmail(true);
		}

		// Re-pushes the OK/Apply state to the dialog template: both stay enabled only if neither
		// is currently disabled, otherwise both become disabled.
		if ((!(isDisableOKButton()) && !(isDisableApplyButton()))) {
			setDisableOKButton(false);
			setDisableApplyButton(false);

		} else {
			setDisableOKButton(true);
			setDisableApplyButton(true);
		}

	}

	/**
	 * Re-evaluates the general tab after a checkbox or selector change. For an "enter" node with
	 * children it compares each agent value with the stored baseline; for a "host" node it
	 * compares the logging level, alarm and Redfish flag with the managed system. Needs node, and
	 * on the enterprise path genarlProperties is reloaded here.
	 */
	public void setCheckBoxDisableAgentDlgOkBtn() throws MaxviewException {

		final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if (treeBean.getSelectedNode().getType().equals("enter")) {
			if (treeBean.getSelectedNode().getChildCount() > 0) {
				helper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();

				genarlProperties = helper.getAgentProperties();

				final Properties oldGeneralProperties = JCRMUtil.getAgentParameters().getProperties();

				if (isSoundAlarm()) {
					setEnableSoundAlarmOption(false);
				}

				else {

					setEnableSoundAlarmOption(true);

				}
				if (isAllowStandardUserAsAdmin()) {

					setAllowStandardUserAsAdmin(true);
				}

				else {
					setAllowStandardUserAsAdmin(false);
				}
				if (isEnableMNPEvents()) {
					setEnableMNPEvents(true);
				} else {
					setEnableMNPEvents(false);
				}

				if (isEnableInteractiveToolTips()) {
					setEnableInteractiveToolTips(true);
				} else {
					setEnableInteractiveToolTips(false);
				}

				// Turning auto discovery off resets the interval to the stored heartbeat value and
				// the default help text and disables OK; the comparison below can enable it again.
				if (enableAutoDiscovery) {
					setEnableAutoDiscoveryOptions(false);
				} else {
					setEnableAutoDiscoveryOptions(true);
					autoDiscoveryInetrval = genarlProperties.getProperty("agent.heartbeat.interval");
					setHelpText(MaxviewUtil.getMsgNls().getString("lDPropertyDialogGeneralTabHelperTxt"));
					setErrorMessage(false);
					setDisableOKButton(true);
				}
				// A locale differing from the stored manual locale shows the properties tooltip
				// text as an error.
				if (isRenderLocaleSetting() && !getSelectedLocale().equalsIgnoreCase(JCRMAgentParameters.getManualSettingLocale())) {
					setHelpText(MaxviewUtil.getMsgNls().getString("webServerPropertiesToolTip"));
					setErrorMessage(true);
				}

				// Defaults used when a stored property is absent: notification toggles count as
				// "false", the toast level as "1" and the locale as empty.
				String eventLog = "";
				String enableAutodiscovery = "false";
				String heartBeatInterval = "";
				String enableMNPEventsName = "false";
				String enableInteractiveToolTipsName = "false";
				String windowsToastNotificationLevelName = "1";
				String localeSettingName = "";

				if (Launch.getLaunch().getOSEventLoggingLevel() != null) {
					eventLog = Launch.getLaunch().getOSEventLoggingLevel();
				}

				// Stored alarm state converted to "true" or "false" the same way init derives the
				// checkbox.
				final String enableAlarm = "on".equalsIgnoreCase(Launch.getLaunch().getSystemAlarmStatus()) ? "true" : "false";

				if (oldGeneralProperties.getProperty("agent.heartbeat.interval") != null) {
					heartBeatInterval = oldGeneralProperties.getProperty("agent.heartbeat.interval");
				}

				if (oldGeneralProperties.getProperty("agent.enable.autodiscover") != null) {
					enableAutodiscovery = oldGeneralProperties.getProperty("agent.enable.autodiscover");
				}

				if (oldGeneralProperties.getProperty("enable.MNP.Events") != null) {
					enableMNPEventsName = oldGeneralProperties.getProperty("enable.MNP.Events");
				}

				if (oldGeneralProperties.getProperty("enable.InteractiveToolTips.option") != null) {
					enableInteractiveToolTipsName = oldGeneralProperties.getProperty("enable.InteractiveToolTips.option");
				}

				if (JCRMAgentParameters.isEnableWindowsToastNotification() && (oldGeneralProperties.getProperty("maxView.windows.toast.notfication.level") != null)) {
					windowsToastNotificationLevelName = oldGeneralProperties.getProperty("maxView.windows.toast.notfication.level");
				}

				if (oldGeneralProperties.getProperty("maxView.manual.locale") != null) {
					localeSettingName = oldGeneralProperties.getProperty("maxView.manual.locale");
				}

				// Each edited value must match its stored counterpart for the tab to count as
				// unchanged. The locale clause accepts a null selection with an empty stored
				// locale, and booleans are compared as text or through Boolean.valueOf.
				if (getEventType().equalsIgnoreCase(eventLog) && getAutoDiscoveryInetrval().equalsIgnoreCase(heartBeatInterval) && Boolean.toString(isAllowStandardUserAsAdmin()).equalsIgnoreCase(genarlProperties.getProperty("agent.allow.standardUserAsAdmin")) && Boolean.toString(isSoundAlarm()).equalsIgnoreCase(enableAlarm)
						&& Boolean.toString(isEnableAutoDiscovery()).equalsIgnoreCase(enableAutodiscovery) && (isEnableMNPEvents() == Boolean.valueOf(enableMNPEventsName)) && (isEnableInteractiveToolTips() == Boolean.valueOf(enableInteractiveToolTipsName)) && getWindowsToastNotificationType().equalsIgnoreCase(windowsToastNotificationLevelName)
						&& ((((getSelectedLocale() == null) && localeSettingName.isEmpty()) || getSelectedLocale().equalsIgnoreCase(localeSettingName)))) {

					setDisableOKButton(true);
					setDisableApplyButton(true);

					setAgentPropertyChanged(false);
				} else {
					// An invalid interval keeps OK/Apply disabled even though a change is pending.
					if (isInvalidAutoDiscoveryInterval()) {
						setDisableOKButton(true);
						setDisableApplyButton(true);
					} else {
						setDisableOKButton(false);
						setDisableApplyButton(false);
					}

					setAgentPropertyChanged(true);
				}

				// A pending web or SMTP change enables OK/Apply unless invalidValueEntered is set.
				if (isWebServerPropertyChanged() || isSmtpPropertyChanged()) {
					if (isInvalidValueEntered()) {
						setDisableOKButton(true);
						setDisableApplyButton(true);
					} else {
						setDisableOKButton(false);
						setDisableApplyButton(false);

					}

				}

			}
		}

		else if (treeBean.getSelectedNode().getType().equals("host")) {

			// Host path: any difference in logging level or alarm, or a pending Redfish port
			// change, marks both agentPropertyChanged and systemGeneralPropertyChanged.
			final ManagedSystem system = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

			String eventLog = "";

			if (system.getSystemOSEventLoggingLevel() != null) {
				eventLog = system.getSystemOSEventLoggingLevel();
			}

			final String enableAlarm = system.getSystemSoundAlarm();

			if (getEventType().equalsIgnoreCase(eventLog) && Boolean.toString(isSoundAlarm()).equalsIgnoreCase(enableAlarm) && !(isRedfishPropertyChanged())) {

				setDisableOKButton(true);
				setDisableApplyButton(true);

				setAgentPropertyChanged(false);
				setSystemGeneralPropertyChanged(false);

			} else {

				setDisableOKButton(false);
				setDisableApplyButton(false);

				setAgentPropertyChanged(true);
				setSystemGeneralPropertyChanged(true);
			}
		}

	}

	public void setCheckBoxDisableWebSettingDlgOkBtn() {
		// Only the secure-protocol checkbox is compared with the stored setting; a difference
		// enables OK/Apply.
		if (isSecure() == WebServerProperties.isWebServerSecuredProtocol()) {

			setDisableApplyButton(true);
			setDisableOKButton(true);

		} else {
			setDisableApplyButton(false);
			setDisableOKButton(false);

		}
	}

	public void setContextHelpURLName(final String contextHelpURLName) {
		this.contextHelpURLName = null;
		if (contextHelpURLName != null) {
			this.contextHelpURLName = contextHelpURLName;
		}
	}

	public void setDefaultPort(final boolean defaultPort) {

		if (this.defaultPort != defaultPort) {

			this.defaultPort = defaultPort;

		}

	}

	public void setDeviceIcon(final String deviceIcon) {
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}
	}

	public void setDeviceType(final String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}
	}

	public void setDisableAddEmail(final boolean disableAddEmail) {
		if (this.disableAddEmail != disableAddEmail) {
			this.disableAddEmail = disableAddEmail;
		}
	}

	public void setDisableApplyButton(final boolean disableApplyButton) {
		if (this.disableApplyButton != disableApplyButton) {
			this.disableApplyButton = disableApplyButton;
		}
		// The template's apply flag is the inverse, so disabling here sets applyBtn false; it is
		// pushed on every call, even when the field is unchanged.
		dlgTemplateBean.setApplyBtn(!disableApplyButton);
	}

	public void setDisableCredentials(final boolean disableCredentials) {
		if (this.disableCredentials != disableCredentials) {
			this.disableCredentials = disableCredentials;
		}
	}

	public void setDisableDefaultPort(final boolean disableDefaultPort) {
		if (this.disableDefaultPort != disableDefaultPort) {
			this.disableDefaultPort = disableDefaultPort;
		}
	}

	public void setDisableDeleteEmail(final boolean disableDeleteEmail) {
		if (this.disableDeleteEmail != disableDeleteEmail) {
			this.disableDeleteEmail = disableDeleteEmail;
		}

	}

	public void setDisableEmailAddress(final boolean disableEmailAddress) {

		if (this.disableEmailAddress != disableEmailAddress) {
			this.disableEmailAddress = disableEmailAddress;
		}

	}

	public void setDisableEmailTab(final boolean disableEmailTab) {
		if (this.disableEmailTab != disableEmailTab) {
			this.disableEmailTab = disableEmailTab;
		}
	}

	public void setDisableModifyEmail(final boolean disableModifyEmail) {
		if (this.disableModifyEmail != disableModifyEmail) {
			this.disableModifyEmail = disableModifyEmail;
		}

	}

	public void setDisableOKButton(final boolean disableOKButton) {
		if (this.disableOKButton != disableOKButton) {
			this.disableOKButton = disableOKButton;
		}
		// Pushed on every call; setErrorMessage writes the same template flag, so whichever of the
		// two runs last decides the operation button's state.
		dlgTemplateBean.setDisableOperationBtn(disableOKButton);
	}

	public void setDisableSecureServer(final boolean disableSecureServer) {
		if (this.disableSecureServer != disableSecureServer) {
			this.disableSecureServer = disableSecureServer;
		}

	}

	public void setDisableSendTestEmail(final boolean disableSendTestEmail) {
		if (this.disableSendTestEmail != disableSendTestEmail) {
			this.disableSendTestEmail = disableSendTestEmail;
		}
	}

	public void setDisableSmtpDlgOkBtn() {
		// Re-reads helper and smtpServerInfo and compares address, port and default-port flag; the
		// port is compared with agent.enable.smtpServerPort in genarlProperties, so init must have
		// loaded them.
		helper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();

		smtpServerInfo = helper.getSmtpServerInfoIntf();

		// Unchanged address, port and default flag: SMTP is not pending and OK/Apply are disabled,
		// while the empty-field check still sets the message.
		if (getSmtpServerAddress().equalsIgnoreCase(smtpServerInfo.getSmtpServerAddress()) && getSmtpServerPort().equalsIgnoreCase(genarlProperties.getProperty("agent.enable.smtpServerPort")) && (isDefaultPort() == smtpServerInfo.getDefaultPort())) {

			final String warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

			if (!warningMesssage.equals("")) {
				setHelpText(warningMesssage);
				setErrorMessage(true);
				setInvalidValueEntered(true);
			} else {
				setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt"));
				setErrorMessage(false);
				setInvalidValueEntered(false);
			}
			setDisableOKButton(true);
			setDisableApplyButton(true);
			setSmtpPropertyChanged(false);

		} else {
			// Changed values with a missing field set stringLengthCheck and block OK/Apply;
			// complete values mark SMTP as pending.
			String warningMesssage = "";
			warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

			if (!warningMesssage.equals("")) {
				setStringLengthCheck(true);
				setHelpText(warningMesssage);
				setErrorMessage(true);
				setInvalidValueEntered(true);
				setDisableOKButton(true);
				setDisableApplyButton(true);
				setSmtpPropertyChanged(false);
			} else {

				setStringLengthCheck(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt"));
				setErrorMessage(false);
				setInvalidValueEntered(false);

				setDisableOKButton(false);
				setDisableApplyButton(false);
				setSmtpPropertyChanged(true);
			}
		}

		// Same port range check and cross-tab reconciliation as in the other SMTP listeners.
		if (getSmtpServerPort() != null) {

			try {
				final int smtpServerPort = Integer.parseInt(getSmtpServerPort());

				if ((smtpServerPort < 0) || (smtpServerPort > 65535)) {
					setHelpText(MaxviewUtil.getMsgNls().getString("smtpServerPortWarningMessage"));
					setErrorMessage(true);
					setInvalidValueEntered(true);
					setDisableApplyButton(true);
					setDisableOKButton(true);
					setSmtpPropertyChanged(true);
				}

			} catch (NumberFormatException formatException) {
				setHelpText(MaxviewUtil.getMsgNls().getString("portShouldbeNum"));
				setErrorMessage(true);
				setInvalidValueEntered(true);
				setDisableApplyButton(true);
				setDisableOKButton(true);
				setSmtpPropertyChanged(true);
			}
		}
		if (isAgentPropertyChanged() || isWebServerPropertyChanged()) {

			if ((!isInvalidValueEntered() && !isInvalidAutoDiscoveryInterval())) {

				setDisableOKButton(false);
				setDisableApplyButton(false);
			} else {

				setDisableOKButton(true);
				setDisableApplyButton(true);
			}

		}

	}

	public void setDisableSmtpPortInpt(final boolean disableSmtpPortInpt) {
		if (this.disableSmtpPortInpt != disableSmtpPortInpt) {
			this.disableSmtpPortInpt = disableSmtpPortInpt;
		}
	}

	public void setDisableSmtpServerAddress(final boolean disableSmtpServerAddress) {
		if (this.disableSmtpServerAddress != disableSmtpServerAddress) {
			this.disableSmtpServerAddress = disableSmtpServerAddress;
		}

	}

	public void setDisableUserName(final boolean disableUserName) {
		if (this.disableUserName != disableUserName) {
			this.disableUserName = disableUserName;
		}
	}

	public void setDisableWebSettingDlgOkBtn() {

		// Compares the port (ignoring case) and the session timeout with the stored web settings;
		// both fields must be non-null.
		if (getWebServerPort().equalsIgnoreCase(WebServerProperties.getWebServerPort()) && getWebserverSessionTimeOut().equals(WebServerProperties.getWebServerSessionTimeOut())) {

			setDisableApplyButton(true);
			setDisableOKButton(true);
		} else {
			setDisableApplyButton(false);
			setDisableOKButton(false);

		}

	}

	public void setEmailAddress(final String emailAddress) {
		// Any value stored here is replaced by userName on the next getEmailAddress call.
		this.emailAddress = null;
		if (emailAddress != null) {

			this.emailAddress = emailAddress;
		}
	}

	public void setEmailList(final ArrayList<EmailList> emailList) {
		this.emailList = null;
		if (emailList != null) {
			this.emailList = emailList;
		}
	}

	public void setEmailMessage(final String emailMessage) {
		this.emailMessage = null;
		if (emailMessage != null) {
			this.emailMessage = emailMessage;
		}
	}

	public void setEmailsSelected(final List<EmailList> emailsSelected) {
		if (emailsSelected == null) {
			LOGGER.trace("emailsSelected is null");
		}
		this.emailsSelected = emailsSelected;

	}

	public void setEmailSubject(final String emailSubject) {
		this.emailSubject = null;
		if (emailSubject != null) {
			this.emailSubject = emailSubject;
		}
	}

	public void setEnableAutoDiscovery(final boolean enableAutoDiscovery) {
		if (this.enableAutoDiscovery != enableAutoDiscovery) {
			this.enableAutoDiscovery = enableAutoDiscovery;
		}
	}

	public void setEnableAutoDiscoveryOptions(final boolean enableAutoDiscoveryOptions) {
		if (this.enableAutoDiscoveryOptions != enableAutoDiscoveryOptions) {
			this.enableAutoDiscoveryOptions = enableAutoDiscoveryOptions;
		}
	}

	public void setEnableEmailNotification(final boolean enableEmailNotification) {

		if (this.enableEmailNotification != enableEmailNotification) {
			this.enableEmailNotification = enableEmailNotification;
		}

	}

	/**
	 * @param enableInteractiveToolTips the enableInteractiveToolTips to set
	 */
	public void setEnableInteractiveToolTips(final boolean enableInteractiveToolTips) {
		if (this.enableInteractiveToolTips != enableInteractiveToolTips) {
			this.enableInteractiveToolTips = enableInteractiveToolTips;
		}
	}

	/**
	 * @param enableLocaleSetting the enableLocaleSetting to set
	 */
	public void setEnableLocaleSetting(final boolean enableLocaleSetting) {
		if (this.enableLocaleSetting != enableLocaleSetting) {
			this.enableLocaleSetting = enableLocaleSetting;
		}
	}

	public void setEnableLocalIPSettings(final boolean enableLocalIPSettings) {
		if (this.enableLocalIPSettings != enableLocalIPSettings) {
			this.enableLocalIPSettings = enableLocalIPSettings;
		}
	}

	public void setEnableMNPEvents(final boolean enableMNPEvents) {
		if (this.enableMNPEvents != enableMNPEvents) {
			this.enableMNPEvents = enableMNPEvents;
		}
	}

	public void setEnableSoundAlarmOption(final boolean enableSoundAlarmOption) {
		if (this.enableSoundAlarmOption != enableSoundAlarmOption) {
			this.enableSoundAlarmOption = enableSoundAlarmOption;
		}
	}

	public void setEnableSpecificIP(final boolean enableSpecificIP) {

		if (this.enableSpecificIP != enableSpecificIP) {
			this.enableSpecificIP = enableSpecificIP;
		}
	}

	/**
	 * @param enableWindowsToastNotification the enableWindowsToastNotification to
	 *                                       set
	 */
	public void setEnableWindowsToastNotification(final boolean enableWindowsToastNotification) {
		if (this.enableWindowsToastNotification != enableWindowsToastNotification) {
			this.enableWindowsToastNotification = enableWindowsToastNotification;
		}
	}

	/**
	 * Besides the error icon state, the flag also disables the template's operation button. Order
	 * matters: setErrorMessage(true) followed by setDisableOKButton(false) leaves the operation
	 * button enabled while the error shows, as for a heartbeat interval below 60 in
	 * setInputTextDisableAgentDlgOkBtn.
	 */
	public void setErrorMessage(final boolean errorMessage) {
		if (this.errorMessage != errorMessage) {
			this.errorMessage = errorMessage;
		}
		dlgTemplateBean.setErrorMessage(errorMessage);
		dlgTemplateBean.setDisableOperationBtn(errorMessage);

	}

	public void setEventType(final String eventType) {
		this.eventType = null;
		if (eventType != null) {
			this.eventType = eventType;
		}
	}

	public void setGenarlProperties(final Properties genarlProperties) {
		if (genarlProperties == null) {
			LOGGER.trace("genarlProperties is null");
		}
		this.genarlProperties = genarlProperties;
	}

	public void setHelpText(final String helpText) {
		this.helpText = null;
		if (helpText != null) {
			this.helpText = helpText;
		}
		// The raw argument, including null, is forwarded to the template.
		dlgTemplateBean.setHelpText(helpText);
	}

	public void setHideEnterpriseNodeSpecificPropertiesAtSystemLevel(final boolean hideEnterpriseNodeSpecificPropertiesAtSystemLevel) {

		if (this.hideEnterpriseNodeSpecificPropertiesAtSystemLevel != hideEnterpriseNodeSpecificPropertiesAtSystemLevel) {
			this.hideEnterpriseNodeSpecificPropertiesAtSystemLevel = hideEnterpriseNodeSpecificPropertiesAtSystemLevel;
		}
	}

	/**
	 * Validates the auto discovery interval typed in the general tab and updates
	 * the help text and the OK/Apply buttons accordingly.
	 */

	public void setInputTextDisableAgentDlgOkBtn() {

		// Handles edits of the heartbeat interval. An interval equal to the stored one only gets
		// the empty check and, when auto discovery is enabled in the agent parameters, a full
		// comparison of the other agent values; any other interval is range-checked.
		textBoxValueChangedInAgentTab = false;

		if (getAutoDiscoveryInetrval().equalsIgnoreCase(genarlProperties.getProperty("agent.heartbeat.interval"))) {

			final String warningMesssage = emptyFieldReturnCodeAgentTab(getAgentPort(), getAlarmInterval(), getAutoDiscoveryPort(), getAutoDiscoveryInetrval());

			if (!warningMesssage.equals("")) {

				setHelpText(warningMesssage);
				setErrorMessage(true);
				setDisableOKButton(true);
				setDisableApplyButton(true);
				setAgentPropertyChanged(false);
				setInvalidValueEntered(true);

			} else {
				setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogGeneralTabHelperTxt"));
				setErrorMessage(false);
				if (JCRMUtil.getAgentParameters().getEnableAutoDiscovery(null)) {
					inputTextDisableAgentPropertiesChanged();
				} else {
					setDisableOKButton(false);
					setDisableApplyButton(false);
					setAgentPropertyChanged(true);

				}
				setInvalidValueEntered(false);

			}

			setInvalidAutoDiscoveryInterval(false);
		}

		else {

			// Accepts 1 to 4 digits with a value 1..3600, and the pattern runs before parseInt so
			// no NumberFormatException can occur. Example: "30" is accepted with the
			// short-interval warning, "120" with the default help, "0" and "5000" are rejected,
			// and "abc" fails the pattern.
			if (!getAutoDiscoveryInetrval().isEmpty() && getAutoDiscoveryInetrval().matches("[0-9]{1,4}") && (Integer.parseInt(getAutoDiscoveryInetrval()) >= 1) && (Integer.parseInt(getAutoDiscoveryInetrval())) <= 3600) {

				if (Integer.parseInt(getAutoDiscoveryInetrval()) < 60) {
					setHelpText(MaxviewUtil.getMsgNls().getString("autoDiscoveryIntervalWarningMessage"));
					setErrorMessage(true);
				} else {
					setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogGeneralTabHelperTxt"));
					setErrorMessage(false);
				}

				setInvalidAutoDiscoveryInterval(false);
				setDisableOKButton(false);
				setDisableApplyButton(false);
				setInvalidValueEntered(false);

			} else {
				setHelpText(MaxviewUtil.getMsgNls().getString("autoDIcoveryIntervalWarningMessage"));
				setDisableOKButton(true);
				setDisableApplyButton(true);
				setErrorMessage(true);

				setInvalidAutoDiscoveryInterval(true);
				setInvalidValueEntered(true);
			}
			// Any edited interval, valid or not, marks the agent properties as changed.
			setAgentPropertyChanged(true);
		}

		// A pending web or SMTP change re-enables OK/Apply unless a value is invalid.
		if (isWebServerPropertyChanged() || isSmtpPropertyChanged()) {

			if (isInvalidValueEntered()) {
				setDisableOKButton(true);
				setDisableApplyButton(true);
			} else {

				setDisableOKButton(false);
				setDisableApplyButton(false);

			}
		}

	}

	/**
	 * Compares the SMTP tab inputs with the stored SMTP settings, checks for empty
	 * fields and an invalid port, and updates the help text and the OK/Apply
	 * buttons accordingly.
	 */
	public void setInputTextDisableSmtpDlgOkBtn() {

		helper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();

		smtpServerInfo = helper.getSmtpServerInfoIntf();

		final SMTPManagerIntf smtpManager = helper.getSmtpManagerIntf();
		// Recomputes stringLengthCheck before the comparison, so the email tab's state follows the
		// current inputs.
		disableEmailTabOnPropertyChange();
		try {

			// Every comparison except the password ignores case. getEmailAddress returns the user
			// name, so the reply-to comparison is against the current user name.
			if ((isEnableEmailNotification() == smtpManager.isSMTPMessagesEnabled()) && (isSecureServer() == smtpServerInfo.isSecureServer()) && getUserName().equalsIgnoreCase(smtpServerInfo.getUserName()) && getPassword().equals(smtpServerInfo.getPassword()) && getEmailAddress().equalsIgnoreCase(smtpServerInfo.getReplyToAddress())
					&& String.valueOf(getSmtpServerAddress()).equalsIgnoreCase(String.valueOf(smtpServerInfo.getSmtpServerAddress())) && String.valueOf(getSmtpServerPort()).equals(String.valueOf(helper.getSmtpPort()))) {
				// Inputs match the stored configuration: SMTP not pending, buttons disabled and
				// info icons hidden, with only the message reflecting missing fields.
				// String.valueOf turns null into "null", so a null address or port on both sides
				// compares equal instead of throwing.
				final String warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

				if (!warningMesssage.equals("")) {
					setStringLengthCheck(true);
					setHelpText(warningMesssage);
					setErrorMessage(true);
				} else {
					setStringLengthCheck(false);
					setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt"));
					setErrorMessage(false);
				}
				setDisableOKButton(true);
				setDisableApplyButton(true);
				setSmtpPropertyChanged(false);

				setRenderSMTPServerAddressInfoIcon(false);
				setRenderSecureMailServerInfoIcon(false);
				setRenderUserNameorEmailAddressInfoIcon(false);
			} else {

				// Inputs differ: missing fields block OK/Apply and leave SMTP not pending, while
				// complete fields mark SMTP as pending.
				final String warningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

				if (!warningMesssage.equals("")) {
					setStringLengthCheck(true);
					setHelpText(warningMesssage);
					setErrorMessage(true);
					setInvalidValueEntered(true);

					setDisableOKButton(true);
					setDisableApplyButton(true);
					setSmtpPropertyChanged(false);
				} else {

					setStringLengthCheck(false);
					setHelpText(MaxviewUtil.getMsgNls().getString("systemPropertyDialogSmtpTabHelperTxt"));
					setErrorMessage(false);
					setInvalidValueEntered(false);

					setDisableOKButton(false);
					setDisableApplyButton(false);
					setSmtpPropertyChanged(true);

				}

			}

			// Same port range check and reconciliation as in the other SMTP listeners; it can
			// override the state just set.
			if (getSmtpServerPort() != null) {

				try {
					final int smtpServerPort = Integer.parseInt(getSmtpServerPort());

					if ((smtpServerPort < 0) || (smtpServerPort > 65535)) {
						setHelpText(MaxviewUtil.getMsgNls().getString("smtpServerPortWarningMessage"));
						setErrorMessage(true);
						setInvalidValueEntered(true);
						setDisableApplyButton(true);
						setDisableOKButton(true);
						setSmtpPropertyChanged(true);
					}

				} catch (NumberFormatException formatException) {
					setHelpText(MaxviewUtil.getMsgNls().getString("portShouldbeNum"));
					setErrorMessage(true);
					setInvalidValueEntered(true);
					setDisableApplyButton(true);
					setDisableOKButton(true);
					setSmtpPropertyChanged(true);
				}
			}
			if (isAgentPropertyChanged() || isWebServerPropertyChanged()) {

				if ((!isInvalidValueEntered() && !isInvalidAutoDiscoveryInterval())) {

					setDisableOKButton(false);
					setDisableApplyButton(false);
				} else {

					setDisableOKButton(true);
					setDisableApplyButton(true);
				}

			}

		}

		catch (RemoteException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * @param invalidAutoDiscoveryInterval the invalidAutoDiscoveryInterval to set
	 */
	public void setInvalidAutoDiscoveryInterval(final boolean invalidAutoDiscoveryInterval) {

		if (this.invalidAutoDiscoveryInterval != invalidAutoDiscoveryInterval) {
			this.invalidAutoDiscoveryInterval = invalidAutoDiscoveryInterval;
		}
	}

	/**
	 * @param invalidValueEntered the invalidValueEntered to set
	 */
	public void setInvalidValueEntered(final boolean invalidValueEntered) {

		if (this.invalidValueEntered != invalidValueEntered) {

			this.invalidValueEntered = invalidValueEntered;
		}
	}

	/**
	 * @param ipAddressList the ipAddressList to set
	 */
	public void setIpAddressList(final List<String> ipAddressList) {
		this.ipAddressList = null;
		if (ipAddressList != null) {
			this.ipAddressList = ipAddressList;
		}
	}

	public void setNode(final TreeNode node) {
		this.node = null;
		if (node != null) {
			this.node = node;
		}
	}

	public void setNotificationType(String notificationType) {

		// A null argument keeps the previous value; an empty string is stored as "1".
		if (notificationType == null) {
			LOGGER.trace("noificationType is null");
		} else {
			if (notificationType.isEmpty()) {
				notificationType = "1";
			}
			this.notificationType = notificationType;
		}

	}

	public void setOldEventName(final String oldEventName) {

		this.oldEventName = null;
		if (oldEventName != null) {
			this.oldEventName = oldEventName;
		}
	}

	public void setOptId(final String optId) {
		this.optId = null;
		if (optId != null) {
			this.optId = optId;
		}
	}

	public void setPassword(final String password) {
		this.password = null;
		if (password != null) {
			this.password = password;
		}
	}

	public void setRedfishPropertyChanged(final boolean redfishPropertyChanged) {
		if (this.redfishPropertyChanged != redfishPropertyChanged) {
			this.redfishPropertyChanged = redfishPropertyChanged;
		}
	}

	public void setRedfishServerPort(final String redfishServerPort) {
		this.redfishServerPort = null;
		if (redfishServerPort != null) {
			this.redfishServerPort = redfishServerPort;
		}
	}

	public void setRenderAllowStandardUserAsAdmin(final boolean renderAllowStandardUserAsAdmin) {
		if (this.renderAllowStandardUserAsAdmin != renderAllowStandardUserAsAdmin) {
			this.renderAllowStandardUserAsAdmin = renderAllowStandardUserAsAdmin;
		}
	}

	public void setRenderAutDiscoveryRelatedProperties(final boolean renderAutDiscoveryRelatedProperties) {
		if (this.renderAutDiscoveryRelatedProperties != renderAutDiscoveryRelatedProperties) {
			this.renderAutDiscoveryRelatedProperties = renderAutDiscoveryRelatedProperties;
		}
	}

	public void setRenderGeneralTabSystemSpecificProperties(final boolean renderGeneralTabSystemSpecificProperties) {
		if (this.renderGeneralTabSystemSpecificProperties != renderGeneralTabSystemSpecificProperties) {
			this.renderGeneralTabSystemSpecificProperties = renderGeneralTabSystemSpecificProperties;
		}
	}

	/**
	 * @param renderLocaleSetting the renderLocaleSetting to set
	 */
	public void setRenderLocaleSetting(final boolean renderLocaleSetting) {
		if (this.renderLocaleSetting != renderLocaleSetting) {
			this.renderLocaleSetting = renderLocaleSetting;
		}
	}

	public void setRenderRedfishTab(final boolean renderRedfishTab) {
		if (this.renderRedfishTab != renderRedfishTab) {
			this.renderRedfishTab = renderRedfishTab;
		}
	}

	public void setRenderWebServerIPAddress(final boolean renderWebServerIPAddress) {
		if (this.renderWebServerIPAddress != renderWebServerIPAddress) {
			this.renderWebServerIPAddress = renderWebServerIPAddress;
		}

	}

	/**
	 * @param renderWindowsToastNotification the renderWindowsToastNotification to
	 *                                       set
	 */
	public void setRenderWindowsToastNotification(final boolean renderWindowsToastNotification) {
		if (this.renderWindowsToastNotification != renderWindowsToastNotification) {
			this.renderWindowsToastNotification = renderWindowsToastNotification;
		}
	}

	public void setSecure(final boolean secure) {
		if (this.secure != secure) {
			this.secure = secure;
		}
	}

	public void setSecureServer(final boolean secureServer) {
		if (this.secureServer != secureServer) {
			this.secureServer = secureServer;
		}

	}

	public void setSelectedEventName(final String selectedEventName) {

		this.selectedEventName = null;
		if (selectedEventName != null) {
			this.selectedEventName = selectedEventName;
		}

	}

	public void setSelectedIndex(final int selectedIndex) {
		if (this.selectedIndex != selectedIndex) {
			this.selectedIndex = selectedIndex;
		}
	}

	/**
	 * @param selectedLocale the selectedLocale to set
	 */
	public void setSelectedLocale(final String selectedLocale) {
		this.selectedLocale = null;
		if (selectedLocale != null) {
			this.selectedLocale = selectedLocale;
		}
	}

	public void setServerReachable(final boolean serverReachable) {
		if (this.serverReachable != serverReachable) {
			this.serverReachable = serverReachable;
		}
	}

	public void setSmtpPropertyChanged(final boolean smtpPropertyChanged) {
		if (this.smtpPropertyChanged != smtpPropertyChanged) {
			this.smtpPropertyChanged = smtpPropertyChanged;
		}
	}

	public void setSmtpServerAddress(final String smtpServerAddress) {
		this.smtpServerAddress = null;
		if (smtpServerAddress != null) {
			this.smtpServerAddress = smtpServerAddress;
		}

	}

	public void setSmtpServerPort(final String smtpServerPort) {

		this.smtpServerPort = null;

		if (smtpServerPort != null) {

			this.smtpServerPort = smtpServerPort;
		}
	}

	public void setSoundAlarm(final boolean soundAlarm) {
		if (this.soundAlarm != soundAlarm) {
			this.soundAlarm = soundAlarm;
		}
	}

	public void setSpecificIP(final String specificIP) {
		this.specificIP = null;
		if (specificIP != null) {
			this.specificIP = specificIP;
		}
	}

	public void setStringLengthCheck(final boolean stringLengthCheck) {
		if (this.stringLengthCheck != stringLengthCheck) {
			this.stringLengthCheck = stringLengthCheck;
		}
	}

	public void setSystemGeneralPropertyChanged(final boolean systemGeneralPropertyChanged) {
		if (this.systemGeneralPropertyChanged != systemGeneralPropertyChanged) {
			this.systemGeneralPropertyChanged = systemGeneralPropertyChanged;
		}
	}

	public void setTextBoxValueChangedInAgentTab(final boolean textBoxValueChangedInAgentTab) {
		if (this.textBoxValueChangedInAgentTab != textBoxValueChangedInAgentTab) {
			this.textBoxValueChangedInAgentTab = textBoxValueChangedInAgentTab;
		}
	}

	public void setUserName(final String userName) {
		this.userName = null;
		if (userName != null) {
			this.userName = userName;
		}
	}

	public void setWebServerIP(final String webServerIP) {
		this.webServerIP = null;
		if (webServerIP != null) {
			this.webServerIP = webServerIP;
		}
	}

	/**
	 * @param webServerIPAllZerosTooltipMessage the
	 *                                          webServerIPAllZerosTooltipMessage to
	 *                                          set
	 */
	public void setWebServerIPAllZerosTooltipMessage(final String webServerIPAllZerosTooltipMessage) {
		this.webServerIPAllZerosTooltipMessage = null;
		if (webServerIPAllZerosTooltipMessage != null) {
			this.webServerIPAllZerosTooltipMessage = webServerIPAllZerosTooltipMessage;
		}
	}

	public void setWebServerIPChanged(final boolean webServerIPChanged) {
		if (this.webServerIPChanged != webServerIPChanged) {

			this.webServerIPChanged = webServerIPChanged;
		}
	}

	/**
	 * @param webServerIPLocalhostTooltipMessage the
	 *                                           webServerIPLocalhostTooltipMessage
	 *                                           to set
	 */
	public void setWebServerIPLocalhostTooltipMessage(final String webServerIPLocalhostTooltipMessage) {
		this.webServerIPLocalhostTooltipMessage = null;
		if (webServerIPLocalhostTooltipMessage != null) {
			this.webServerIPLocalhostTooltipMessage = webServerIPLocalhostTooltipMessage;
		}
	}

	/**
	 * @param emailTabDisabledReason the emailTabDisabledReason to set
	 */
	public void setEmailTabDisabledReason(final String emailTabDisabledReason) {
		this.emailTabDisabledReason = null;
		if (emailTabDisabledReason != null) {
			this.emailTabDisabledReason = emailTabDisabledReason;
		}
	}

	public void setWebServerPort(final String webServerPort) {
		this.webServerPort = null;
		if (webServerPort != null) {
			this.webServerPort = webServerPort;
		}
	}

	public void setWebServerPropertyChanged(final boolean webServerPropertyChanged) {
		if (this.webServerPropertyChanged != webServerPropertyChanged) {
			this.webServerPropertyChanged = webServerPropertyChanged;
		}
	}

	public void setWebserverSessionTimeOut(final String webserverSessionTimeOut) {
		this.webserverSessionTimeOut = null;
		if (webserverSessionTimeOut != null) {
			this.webserverSessionTimeOut = webserverSessionTimeOut;
		}

	}

	/**
	 * @param windowsToastNotificationType the windowsToastNotificationType to set
	 */
	public void setWindowsToastNotificationType(final String windowsToastNotificationType) {
		this.windowsToastNotificationType = null;
		if (windowsToastNotificationType != null) {
			this.windowsToastNotificationType = windowsToastNotificationType;
		}
	}

	/**
	 * @param renderUserNameorEmailAddressInfoIcon the
	 *                                              renderUserNameorEmailAddressInfoIcon
	 *                                              to set
	 */
	public void setRenderUserNameorEmailAddressInfoIcon(final boolean renderUserNameorEmailAddressInfoIcon) {

		if (this.renderUserNameorEmailAddressInfoIcon != renderUserNameorEmailAddressInfoIcon) {

			this.renderUserNameorEmailAddressInfoIcon = renderUserNameorEmailAddressInfoIcon;

		}

	}

	/**
	 * @param renderSecureMailServerInfoIcon the renderSecureMailServerInfoIcon to
	 *                                       set
	 */
	public void setRenderSecureMailServerInfoIcon(final boolean renderSecureMailServerInfoIcon) {

		if (this.renderSecureMailServerInfoIcon != renderSecureMailServerInfoIcon) {
			this.renderSecureMailServerInfoIcon = renderSecureMailServerInfoIcon;
		}
	}

	/**
	 * @param renderSMTPServerAddressInfoIcon the renderSMTPServerAddressInfoIcon to
	 *                                        set
	 */
	public void setRenderSMTPServerAddressInfoIcon(final boolean renderSMTPServerAddressInfoIcon) {

		if (this.renderSMTPServerAddressInfoIcon != renderSMTPServerAddressInfoIcon) {
			this.renderSMTPServerAddressInfoIcon = renderSMTPServerAddressInfoIcon;
		}
	}

	/**
	 * This method is used to enable and disable the modify, delete and send test
	 * mail buttons
	 *
	 * @param event
	 */
	public void toggleSelect(final ToggleSelectEvent event) {
		setButtonStatus();
	}

	/**
	 * Never reports failure to Faces; it only sets flags. A value not made only of digits sets the
	 * static portValidator unless the component is the web server IP text field, and the same
	 * value checked against the interval expression disables OK. For example "80a" triggers both,
	 * while "" passes both; the value is cast to String, so it must be one.
	 */
	@Override
	public void validate(final FacesContext context, final UIComponent component, final Object value) {
		if (context == null) {
			LOGGER.trace("context is null");
		}
		if (component == null) {
			LOGGER.trace("component is null");
		}
		if (value == null) {
			LOGGER.trace("value is null");
		}


		if (!((String) value).matches(webServerPortValidatorExpr) && !component.getClientId().equals("notificationForm_notificationTab_webServerIPText")) {

			portValidator = true;

		}

		if (!((String) value).matches(autoDiscoveryIntervalValidatorExpr)) {

			setDisableOKButton(true);

		}
	}

	/**
	 * Validates the inputs of all tabs before the settings are applied.
	 *
	 * @return true when all inputs are valid
	 */
	private boolean validateInputs() {
		// Checks all tabs before applying: SMTP fields only while notifications are enabled, then
		// session timeout, web port and web server IP. Problems within a group are collected into
		// one help text, and the method returns false at the first group with a problem, setting
		// validNotification=false and the error state.
		synchronized (LOCK) {
			boolean isValid = true;
			String helpTxt = "";
			// Set to true first; each failure path adds false later, and the later entry under the
			// same name replaces this one.
			PrimeFaces.current().ajax().addCallbackParam("validNotification", true);
			if (isEnableEmailNotification()) {
				setRenderSMTPServerAddressInfoIcon(false);
				setRenderSecureMailServerInfoIcon(false);
				setRenderUserNameorEmailAddressInfoIcon(false);

				final String smtpTabwarningMesssage = emptyFieldReturnCodeSmtpTab(getSmtpServerAddress(), getSmtpServerPort(), getUserName(), getPassword());

				if (!smtpTabwarningMesssage.equals("")) {
					helpTxt = smtpTabwarningMesssage;
					PrimeFaces.current().ajax().addCallbackParam("validNotification", false);

					isValid = false;

				}

				// A missing port fails without a message of its own, since the empty-field text
				// above already names it; a non-numeric one adds portShouldbeNum. Negative values
				// are only logged here.
				if ((smtpServerPort != null) && (smtpServerPort.length() != 0)) {
					try {
						final int parseValue = Integer.parseInt(smtpServerPort);
						if (parseValue < 0) {
							LOGGER.trace("parseValue is in negative");
						}

					} catch (NumberFormatException e) {
						helpTxt += "\n " + messages.getString("portShouldbeNum");
						isValid = false;
					}

				} else {
					isValid = false;
				}

				// Without secure mode the user name must have the form of an email address: a
				// local part of word and symbol characters, an @, dotted labels and a 2 to 6
				// letter final label; a bare name without @ fails.
				if (!isSecureServer() && (userName != null)) {

					final String regex = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$";
					final Pattern pattern = Pattern.compile(regex);
					final Matcher matcher = pattern.matcher(getUserName());

					if (!matcher.matches()) {

						helpTxt += "\n " + messages.getString("invalidEmail");

						isValid = false;
					}

				}

				// SMTP format errors return here, before the secure-mode and later checks run.
				if (!isValid) {
					setHelpText(helpTxt);
					PrimeFaces.current().ajax().addCallbackParam("validNotification", false);

					setErrorMessage(true);

					return isValid;
				}

				// Secure mode needs both user name and password, and binding to an IP also needs a
				// specific IP; these messages are appended without a separator and reported with
				// the web checks below.
				if (isSecureServer()) {
					if ((userName == null) || (userName.length() == 0) || (password == null) || (password.length() == 0)) {
						helpTxt += messages.getString("usernameAndPasswordReq");
						isValid = false;
					}

					if (isBindWithIP() && ((specificIP == null) || (specificIP.length() == 0))) {
						helpTxt += "Inavlid IP address";
						isValid = false;
					}

				}

			}

			// Only the upper bound 300 is enforced here; a non-numeric value is rejected, and a
			// null timeout skips the check.
			if (getWebserverSessionTimeOut() != null) {
				try {
					final int sessionTimeOut = Integer.parseInt(getWebserverSessionTimeOut());
					if (sessionTimeOut > 300) {
						helpTxt += MaxviewUtil.getMsgNls().getString("invalidWebServerSessionTimeOut");

						setErrorMessage(true);
						isValid = false;
					}
				} catch (NumberFormatException formatException) {
					helpTxt += MaxviewUtil.getMsgNls().getString("invalidWebServerSessionTimeOut");
					setErrorMessage(true);
					isValid = false;
				}
			}

			// An empty port is reported before any parsing. Otherwise non-numeric values and
			// values above 65535 are rejected here.
			if (getWebServerPort().length() == 0) {
				// getWebServerPort must be non-null. Example: "70000" is rejected by the upper
				// bound and "123456" by the five-digit pattern, before parseInt runs.
				helpTxt += MaxviewUtil.getMsgNls().getString("webserverPortCannotBeEmpty");
				setErrorMessage(true);
				isValid = false;
			} else {
				if (!getWebServerPort().matches("[0-9]{1,5}") || Integer.parseInt(getWebServerPort()) > 65535) {
					helpTxt += MaxviewUtil.getMsgNls().getString("agentWebServerPortWarningMessage");
					setErrorMessage(true);
					isValid = false;
				}
			}

			if (!isValid) {
				setHelpText(helpTxt);
				setErrorMessage(true);
				PrimeFaces.current().ajax().addCallbackParam("validNotification", false);

				return isValid;
			}
			// The web server IP check runs only after the earlier groups passed, so its message is
			// reported on its own.
			if ((getWebServerIP() != null) && (getWebServerIP().length() == 0) && JCRMAgentParameters.isWebServerIP()) {

				helpTxt += MaxviewUtil.getMsgNls().getString("webserverIPCannotBeEmpty");
				setErrorMessage(true);
				isValid = false;
			}

			if (!isValid) {
				setHelpText(helpTxt);
				setErrorMessage(true);
				PrimeFaces.current().ajax().addCallbackParam("validNotification", false);
				return isValid;
			}
			// Success clears the error state; validNotification stays true from the start.
			setErrorMessage(false);
			return isValid;

		}
	}

	public void webServerIpChangeListner() {
		// The edited IP is compared, ignoring case, with the stored WebServerIP: equal clears
		// webServerIPChanged, a different non-empty value warns about a reboot, and an empty value
		// shows the valid-IP message. getWebServerIP must be non-null.
		if (getWebServerIP().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"))) {
			setWebServerIPChanged(false);
			dlgTemplateBean.setErrorMessage(false);
			dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
			setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));

		} else {
			setWebServerIPChanged(true);

			if (getWebServerIP().length() != 0 && !getWebServerIP().equals(ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"))) {

				/** User Entered IP Can Be change with OK and Apply Button **/
				dlgTemplateBean.setErrorMessage(true);
				dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
				setHelpText(MaxviewUtil.getMsgNls().getString("webSettingsRebootWithoutFirewallWarning"));

			} else {

				/** Validations For IP Can't be Empty **/

				dlgTemplateBean.setErrorMessage(true);
				dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
				setHelpText(MaxviewUtil.getMsgNls().getString("validIP"));
			}

		}

		// OK/Apply follow the pending-change flags alone; the IP message above does not affect
		// them.
		if (!(isWebServerIPChanged()) && !(isWebServerPropertyChanged()) && !(isSmtpPropertyChanged()) && !(isAgentPropertyChanged())) {
			setDisableOKButton(true);
			setDisableApplyButton(true);
		} else {
			setDisableOKButton(false);
			setDisableApplyButton(false);
		}
	}

	/**
	 * Web Port Change Event & Security Event & IP Change Event &TimeOut Change
	 * Event Listner Send To Here
	 */

	public void websettingPropertyChangeListner() {
		// Handles edits on the web settings tab. In local IP mode the first block validates the
		// binding IP and the second block re-derives the state from the stored values, overriding
		// the first block's button settings; otherwise port, protocol, timeout and IP are compared
		// with the stored web settings and range-checked. A final reconciliation and the
		// specific-IP enable flag follow.
		synchronized (LOCK) {

			if (localIPMode) {

				try {

					if (IPValidator()) {

						// The IP is usable when it is the loopback or local host address, or when
						// binding is not configured; otherwise it is reported as not found and the
						// web change stays blocked.
						if (getSpecificIP().equals(InetAddress.getLoopbackAddress().getHostAddress()) || getSpecificIP().equals(InetAddress.getLocalHost().getHostAddress()) || !WebServerProperties.isBindWithIP()) {

							setDisableApplyButton(false);
							setDisableOKButton(false);

							dlgTemplateBean.setErrorMessage(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));

							// Binding choice and IP equal to the stored ones leave nothing pending
							// from this field; otherwise the other web values decide whether a
							// change is pending.
							if ((isBindWithIP() == WebServerProperties.isBindWithIP()) && getSpecificIP().equals(WebServerProperties.getBindingAddress())) {
								dlgTemplateBean.setErrorMessage(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));

								setDisableApplyButton(true);
								setDisableOKButton(true);

								setWebServerPropertyChanged(false);

								setInvalidValueEntered(false);
							} else {
								dlgTemplateBean.setErrorMessage(false);
								setHelpText(MaxviewUtil.getMsgNls().getString("webSettingsRebootWarning"));

								if (getWebServerPort().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort")) && getWebserverSessionTimeOut().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout"))
										&& Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol")) == isSecure()) {

									setDisableApplyButton(true);
									setDisableOKButton(true);
									setWebServerPropertyChanged(false);
								}

								else {
									setDisableApplyButton(false);
									setDisableOKButton(false);
									setWebServerPropertyChanged(true);
								}
							}

						} else {

							dlgTemplateBean.setErrorMessage(true);
							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
							setHelpText(MaxviewUtil.getMsgNls().getString("unableToFindIP"));

							setDisableApplyButton(true);
							setDisableOKButton(true);
							setWebServerPropertyChanged(true);
							setInvalidValueEntered(true);

						}

					} else {

						// An IP that fails the pattern blocks OK/Apply, but it only counts as
						// invalid when binding to an IP is selected.
						setDisableApplyButton(true);
						setDisableOKButton(true);
						setWebServerPropertyChanged(false);

						if (isBindWithIP()) {
							dlgTemplateBean.setErrorMessage(true);
							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidIPAddress"));
							setInvalidValueEntered(true);
						} else {
							dlgTemplateBean.setErrorMessage(false);
							setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));
							setInvalidValueEntered(false);
						}

					}

				} catch (UnknownHostException e) {
					LOGGER.error(e);
				}

			}

			try {
				if (localIPMode) {

					// All web values and the binding choice equal to the stored ones: nothing
					// pending.
					if (getWebServerPort().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort")) && (isSecure() == Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol"))) && getWebserverSessionTimeOut().equals(ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout")) && (isBindWithIP() == WebServerProperties.isBindWithIP())
							&& getSpecificIP().equals(WebServerProperties.getBindingAddress())) {
						dlgTemplateBean.setErrorMessage(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));

						setDisableApplyButton(true);
						setDisableOKButton(true);

						setWebServerPropertyChanged(false);
						setInvalidValueEntered(false);
					} else if (!getSpecificIP().equals("") && !getSpecificIP().equals(InetAddress.getLoopbackAddress().getHostAddress())) {
						// A non-empty IP other than the loopback address also leaves nothing
						// pending; only the remaining case enables OK/Apply with the reboot
						// warning.
						dlgTemplateBean.setErrorMessage(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));

						setDisableApplyButton(true);
						setDisableOKButton(true);

						setWebServerPropertyChanged(false);
						setInvalidValueEntered(false);
					}

					else {

						dlgTemplateBean.setErrorMessage(true);

						dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");

						setHelpText(MaxviewUtil.getMsgNls().getString("webSettingsRebootWarning"));

						setDisableApplyButton(false);
						setDisableOKButton(false);
						setWebServerPropertyChanged(true);
						setInvalidValueEntered(false);

					}

				}

				else {

					// Outside local IP mode, with port, secure flag and timeout unchanged, nothing
					// is pending.
					if (getWebServerPort().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort")) && (isSecure() == Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol"))) && getWebserverSessionTimeOut().equals(ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout"))) {
						dlgTemplateBean.setErrorMessage(false);
						setHelpText(MaxviewUtil.getMsgNls().getString("webServerTabHelpText"));
						setDisableApplyButton(true);
						setDisableOKButton(true);
						setWebServerPropertyChanged(false);

						setInvalidValueEntered(false);

					} else if (JCRMAgentParameters.isWebServerIP() && (getWebServerIP() != null) && isWebServerIPChanged()) {

						// A changed web server IP, when that option is on, enables OK/Apply with
						// the reboot warning.
						dlgTemplateBean.setErrorMessage(true);
						setHelpText(MaxviewUtil.getMsgNls().getString("webSettingsRebootWarning"));
						setDisableApplyButton(false);
						setDisableOKButton(false);
						setWebServerPropertyChanged(true);
						setInvalidValueEntered(false);

					}

					else if (!getWebServerPort().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"))) {
						// A changed port shows the reboot warning; any other difference, such as
						// timeout or protocol, shows the webSettingsRebootWithoutFirewallWarning
						// text instead.
						setErrorMessage(true);
						setHelpText(MaxviewUtil.getMsgNls().getString("webSettingsRebootWarning"));
						setDisableApplyButton(false);
						setDisableOKButton(false);
						setWebServerPropertyChanged(true);
						setInvalidValueEntered(false);
					}

					else {

						setErrorMessage(true);

						setHelpText(MaxviewUtil.getMsgNls().getString("webSettingsRebootWithoutFirewallWarning"));

						setDisableApplyButton(false);

						setDisableOKButton(false);
						setWebServerPropertyChanged(true);
						setInvalidValueEntered(false);
					}

					// A timeout outside 0..300, or a non-numeric one, blocks OK/Apply and
					// overrides the comparison result above.
					if (getWebserverSessionTimeOut() != null) {

						try {
							final int sessionTimeOut = Integer.parseInt(getWebserverSessionTimeOut());
							if ((sessionTimeOut < 0) || (sessionTimeOut > 300)) {

								setHelpText(MaxviewUtil.getMsgNls().getString("invalidWebServerSessionTimeOut"));
								setErrorMessage(true);
								setInvalidValueEntered(true);
								setDisableApplyButton(true);
								setDisableOKButton(true);
								setWebServerPropertyChanged(true);
							}

						} catch (NumberFormatException formatException) {
							setHelpText(MaxviewUtil.getMsgNls().getString("invalidWebServerSessionTimeOut"));
							setErrorMessage(true);
							setInvalidValueEntered(true);
							setDisableApplyButton(true);
							setDisableOKButton(true);
							setWebServerPropertyChanged(true);
						}

					}

					if (getWebServerPort() != null) {

						// An empty port sets the empty-port message; parseInt on "" then throws
						// NumberFormatException, which the catch below logs, so that message and
						// button state remain and the reconciliation step is skipped.
						if (getWebServerPort().length() == 0) {
							setHelpText(MaxviewUtil.getMsgNls().getString("webserverPortCannotBeEmpty"));
							setErrorMessage(true);
							setInvalidValueEntered(true);
							setDisableApplyButton(true);
							setDisableOKButton(true);

						}

						if ((Integer.parseInt(getWebServerPort()) < 0) || (Integer.parseInt(getWebServerPort()) > 65535)) {
							setErrorMessage(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("agentWebServerPortWarningMessage"));

							setDisableApplyButton(true);
							setDisableOKButton(true);
							setWebServerPropertyChanged(true);
							setInvalidValueEntered(true);
						}

					}

				}

				// A pending change in any area re-enables OK/Apply unless a value is invalid.
				if (isAgentPropertyChanged() || isSmtpPropertyChanged() || isWebServerIPChanged() || isWebServerPropertyChanged()) {

					if ((!isInvalidValueEntered() && !isInvalidAutoDiscoveryInterval())) {
						setDisableApplyButton(false);

						setDisableOKButton(false);
					} else {

						setDisableOKButton(true);
						setDisableApplyButton(true);
					}

				}

			} catch (NumberFormatException | ClassCastException | MissingResourceException e) {
				LOGGER.error(e);
			}

			// enableSpecificIP holds the opposite of bindWithIP, as in init.
			if (isBindWithIP()) {
				setEnableSpecificIP(false);
			} else {
				setEnableSpecificIP(true);
			}

		}

	}

	private void inputTextDisableAgentPropertiesChanged() {
		// Called from setInputTextDisableAgentDlgOkBtn when the interval is unchanged and auto
		// discovery is enabled. Compares interval, allow-standard-user, MNP events and toast level
		// with the stored values, and the web server IP with the stored map; OK/Apply are enabled
		// when either the agent values or the IP differ.
		boolean autoDiscoveryInetrvalChanged = false;
		boolean allowStandardUserAdminChanged = false;
		boolean enableMNPEventsChanged = false;
		boolean windowsToastNotificationTypeChnaged = false;
		boolean webServerIpChanged = false;
		String enableMNPEventsName = "false";
		String windowsToastNotificationLevelName = "1";

		// Stored agent parameters supply the MNP and toast baselines, falling back to "false" and
		// "1"; the interval and allow-standard-user baselines come from genarlProperties.
		final Properties oldGeneralProperties = JCRMUtil.getAgentParameters().getProperties();

		if (oldGeneralProperties.getProperty("enable.MNP.Events") != null) {
			enableMNPEventsName = oldGeneralProperties.getProperty("enable.MNP.Events");
		}

		if (JCRMAgentParameters.isEnableWindowsToastNotification() && (oldGeneralProperties.getProperty("maxView.windows.toast.notfication.level") != null)) {
			windowsToastNotificationLevelName = oldGeneralProperties.getProperty("maxView.windows.toast.notfication.level");
		}

		if (!getAutoDiscoveryInetrval().equalsIgnoreCase(genarlProperties.getProperty("agent.heartbeat.interval"))) {
			autoDiscoveryInetrvalChanged = true;

		}

		if (!Boolean.toString(isAllowStandardUserAsAdmin()).equalsIgnoreCase(genarlProperties.getProperty("agent.allow.standardUserAsAdmin"))) {
			allowStandardUserAdminChanged = true;
		}

		// The negation applies to the current value only: current true with stored "false" gives
		// false == false, so a change is recorded, while current true with stored "true" gives
		// false == true and no change.
		if (!(isEnableMNPEvents()) == Boolean.valueOf(enableMNPEventsName)) {
			enableMNPEventsChanged = true;
		}

		if (!getWindowsToastNotificationType().equalsIgnoreCase(windowsToastNotificationLevelName)) {
			windowsToastNotificationTypeChnaged = true;
		}

		if (!(autoDiscoveryInetrvalChanged) && !(allowStandardUserAdminChanged) && !(enableMNPEventsChanged) && !(windowsToastNotificationTypeChnaged)) {
			setAgentPropertyChanged(false);

		} else {
			setAgentPropertyChanged(true);
		}

		// A null IP counts as unchanged; otherwise the comparison ignores case.
		if ((getWebServerIP() != null) && !getWebServerIP().equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"))) {
			webServerIpChanged = true;
		}

		if (webServerIpChanged) {
			setWebServerIPChanged(true);
		} else {
			setWebServerIPChanged(false);
		}

		if (!(isAgentPropertyChanged()) && !(isWebServerIPChanged())) {
			setDisableOKButton(true);
			setDisableApplyButton(true);
		} else {
			setDisableOKButton(false);
			setDisableApplyButton(false);
		}

	}

}
