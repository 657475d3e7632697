package com.bratavik.maxview.login;

import com.ibm.sysmgt.raidmgr.agent.monitor.BaseRaidMonitor;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishClientService;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.Constants;
import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewFileUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.main.MainBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.application.Application;
import jakarta.faces.component.UIComponent;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.AjaxBehaviorEvent;
import jakarta.faces.validator.FacesValidator;
import jakarta.faces.validator.Validator;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SerializablePermission;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

import org.primefaces.PrimeFaces;
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;

@FacesValidator(value = "LoginBean")
public class LoginBean implements Validator {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();


	private static String currentIPAddress;

	/**
	 * Gets the currentIPAddress.
	 *
	 * @return the currentIPAddress
	 */
	public static String getCurrentIPAddress() {
		return currentIPAddress;
	}

	/**
	 * Init events.
	 */
	private static void initEvents() {
		EventCollection eventCollection = new EventCollection();
		String fileName = JCRMUtil.getVarLogDirectory() + File.separator + "RaidEvtA.log";
		File eventFile = new File(fileName);
		if (eventFile.exists()) {
			byte[] bytes = MaxViewFileUtil.getInstance().read(eventFile);
			if (bytes != null && bytes.length > 0) {
				String buffer = new String(bytes, StandardCharsets.UTF_8);
				RedfishEventProcessor processor = RedfishEventProcessor.getInstance();
				BaseRaidMonitor.parseBuffer(buffer.toCharArray(), eventCollection);
				processor.sendEvents(eventCollection, false);
			}
		}
	}

	private static void initSimulatedEvents() {
		try (ZipFile supportZipFile = new ZipFile(JCRMAgentParameters.getSimulatorInputFilePath())) {
			EventCollection eventCollection = new EventCollection();
			if(supportZipFile != null) {
				Enumeration<? extends ZipEntry> supportZipEntries = supportZipFile.entries();
				List<? extends ZipEntry> supportZipEntriesList = Collections.list(supportZipEntries);

				int raidEventCount = (int) supportZipEntriesList.stream()
						.filter(eachZipEntry -> eachZipEntry.getName().contains("RaidEvtA.log"))
						.count();

				if (raidEventCount > 0) {
					for (ZipEntry zipEntry : supportZipEntriesList) {

						if (zipEntry.getName().contains("RaidEvtA.log")) {
							try (InputStream inputStream = supportZipFile.getInputStream(zipEntry)) {
								byte[] bytes = toByteArray(inputStream);
								if (bytes != null && bytes.length > 0) {
									String buffer = new String(bytes, StandardCharsets.UTF_8);
									RedfishEventProcessor processor = RedfishEventProcessor.getInstance();
									BaseRaidMonitor.parseBuffer(buffer.toCharArray(), eventCollection);
									processor.sendEvents(eventCollection, false);
								}
							} catch (IOException | IllegalStateException e) {
								LOGGER.error("Unable to parse simulated events from RaidEvtA.log file");
							}
						}
					}
				}
			}

		}catch(IllegalStateException | IOException e) {
			LOGGER.error("Unable to parse simulated events from RaidEvtA.log file");
		}
	}

	/**
	 * Checks if it is ipValidator.
	 *
	 * @return true, if it is ipValidator
	 */
	public static boolean isIpValidator() {
		return ipValidator;
	}

	/**
	 * Sets the currentIPAddress.
	 *
	 * @param currentIPAddress the currentIPAddress to set
	 */
	public static void setCurrentIPAddress(String currentIPAddress) {
		LoginBean.currentIPAddress = currentIPAddress;
	}

	/**
	 * Sets the ipValidator.
	 *
	 * @param ipValidator
	 *            the ipValidator to set
	 */
	public static void setIpValidator(boolean ipValidator) {
		LoginBean.ipValidator = ipValidator;
	}

	/*
	 *
	 * Reads all bytes from an input stream into a byte array. WARNING: returns a
	 * copy of the underlying byte[] array. Use with care.
	 *
	 * @returns a byte[] representing an input stream's contents
	 *
	 * @throws an IOException if the input stream cannot be read
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;

		// Check the permission when a security manager is installed
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null) {
			securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
		}

		while ((len = in.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}
		return os.toByteArray();
	}

	private String outText = "";

	/** The login error message. */
	private String loginErrorMessage;

	/** The dvd mode. */
	private boolean dvdMode;

	/** The disable login. */
	private boolean disableLogin = false;

	/** The locale. */
	private String locale;

	/** The enable remote IP. */
	private boolean enableRemoteIP;

	/** The ip address. */
	private String ipAddress;

	/** The console only. */
	private boolean consoleOnly = ServerFacade.getInstance().getConsoleOnly();

	/** The return code after successful autentication */
	private int returnCode;

	/**
	 * renderLDAPBasedAuthentication property is used to enable the LDAP checkbox 
	 * renderLDAPExtraFields property is used to render the IP ,PORT ,Distinguished Name fields on UI
	 * enableLDAPAuthentication property is used to enable the LDAP Checkbox 
	 */
	private boolean renderLDAPBasedAuthentication, renderLDAPExtraFields, enableLDAPAuthentication;

	/**
	 * Properties to store values of user name, domain, password, IP, PORT and
	 * Distinguished name values entered on login screen.
	 */
	private String userid, pwd, domain, domainUsername, ldapIPAddress, ldapDistinguishedName, ldapPort;

	static {
		JCRMLogger.setup();

		final Launch launch = Launch.getLaunch();
		final File alertsFile = new File(JCRMUtil.getApacheLogsPath() + File.separator + "alerts.ser");
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (launch.getLaunchLock()) {
					while (launch.isInitialized() != true) {
						try {
							launch.getLaunchLock().wait();
						} catch (InterruptedException e) {
							// Ignore
						}
					}
				}
				if (JCRMAgentParameters.isSimulator()) {
					initSimulatedEvents();
				} else {
					if (!alertsFile.exists()) {
						initEvents();
					}
				}
			}
		}, "Maxview::LoginInitThread");
		thread.start();
	}

	/** The build version passed to the HTML pages */
	private String buildVersionForHtml = "version="+Constants.JCRM_USER_VERSION;

	/**
	 * Instantiates a new login bean.
	 */
	public LoginBean() {

		if (consoleOnly) {
			setEnableRemoteIP(true);
		} else {
			setEnableRemoteIP(false);
		}

		try {
			if (!JCRMUtil.getAgentParameters().isEnableLocalization()) {
				return;
			}
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if (facesContext != null) {
				facesContext.getApplication().setDefaultLocale(Locale.getDefault());
				if (JCRMUtil.getAgentParameters().getManualSettingLocale() != null) {
					facesContext.getApplication()
							.setDefaultLocale(MaxviewUtil.getManualLocale(JCRMUtil.getAgentParameters().getManualSettingLocale()));
				}
			} else {
				LOGGER.error("faces context is null");
				return;
			}
		} catch (NumberFormatException e) {
			LOGGER.error("Exception occured while setting the locale for LoginBean class: " + e);
		}

	}


	/**
	 * Authenticate user.
	 *
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @param domain
	 *            the domain
	 * @return true, if successful
	 * @throws MaxviewException
	 *             the maxview exception
	 */
	private boolean authenticateUser(String username, String password, String domain) throws MaxviewException {

		LOGGER.info("Landed in authenticateUSer method, forming all the request parameters");

		if (domain == null) {
			String[] userdomain = username.split("\\\\");
			if (userdomain != null && userdomain.length == 2) {
				username = userdomain[1];
				domain = userdomain[0];
			}
		}
		if (domain != null && !domain.equalsIgnoreCase("localhost")) {
			username = domain + "\\" + username;
		}

		/*
		 * If enableLDAPAuthentication is enabled 
		 * then need to do the LDAP Login
		 */
		if (isEnableLDAPAuthentication()) {
			LOGGER.info("Going to call LDAP auth, with all the info");
			DirContext connection = null;
			// Only the directory server of the settings (RaidAgnt.pps) is trusted: the IP address, port
			// and distinguished name entered on the login page must be its own
			Properties agentProperties = JCRMUtil.getAgentParameters().getProperties();
			if (!getLdapIPAddress().equalsIgnoreCase(agentProperties.getProperty("maxView.ldap.server.address"))
					|| !getLdapPort().equals(agentProperties.getProperty("maxView.ldap.server.port"))
					|| !getLdapDistinguishedName().equalsIgnoreCase(agentProperties.getProperty("maxView.ldap.distinguished.name"))) {
				throw new MaxviewException(MaxviewUtil.getMsgNls().getString("LDAPGeneralFailureMessage"));
			}
			String distinguishedName = "uid=" + Rdn.escapeValue(username) + "," + getLdapDistinguishedName();
			String ldapURL = "ldap://" + getLdapIPAddress() + ":" + getLdapPort();
			Properties ldapUserDetails = new Properties();

			ldapUserDetails.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");

			ldapUserDetails.put(Context.PROVIDER_URL, ldapURL);

			ldapUserDetails.put(Context.SECURITY_PRINCIPAL, distinguishedName);

			ldapUserDetails.put(Context.SECURITY_CREDENTIALS, password);

			try {

				connection = new InitialDirContext(ldapUserDetails);
				connection.close();
				LOGGER.info("Successfully authenticated via LDAP");

			} catch (NamingException ex) {
				LOGGER.info("LDAP Login failed with error : " + ex.getMessage());
				if (ex instanceof CommunicationException)
					throw new MaxviewException(MaxviewUtil.getMsgNls().getString("LDAPCommunicationErrorMessage"));
				// 49 is the LDAP result code for invalid credentials
				else if (ex.getMessage().contains(String.valueOf(49)))
					throw new MaxviewException(
							MaxviewUtil.getMsgNls().getString("loginFailureCode.1002"));
				else {
					LOGGER.error("Exception during LDAP Login : " + ex.getMessage());
					throw new MaxviewException(MaxviewUtil.getMsgNls().getString("LDAPGeneralFailureMessage"));
				}
			}

		} else {
			String userdirTemp = System.getProperty("user.dir");
			char[] charactorsUserDir = userdirTemp.toCharArray();
			char[] charactorsUserDirCloned = charactorsUserDir.clone();
			String userdir = new String(charactorsUserDirCloned);
			File authenticationFile = null;
			String command = null;
			if (JCRMOS.getOsName().equalsIgnoreCase("Windows")) {
				authenticationFile = new File(userdir + File.separator + "storutil.exe");
				if (!authenticationFile.exists()) {
					LOGGER.info("storutil.exe does not exist.");
				} else {
					command = authenticationFile.getAbsolutePath();
				}
			} else {
				authenticationFile = new File(userdir + File.separator + "storutil");
				if (!authenticationFile.exists()) {
					LOGGER.info("storutil does not exist.");
				} else {
					command = userdir + File.separator + "./storutil";
				}
			}
			if (command == null) {
				LOGGER.info("Storutil module is not present, trying with Redfish...");
				return maxViewLoginUsingLocalRedfishServer();

			} else {
				try {
					ProcessBuilder processBuilder = new ProcessBuilder(command, username);
					Process process = processBuilder.start();
					if (process != null) {
						// the password goes to the helper on its standard input, not on its command line
						process.getOutputStream().write((password + "\n").getBytes(StandardCharsets.UTF_8));
						process.getOutputStream().close();

						returnCode = process.waitFor();
						LOGGER.info("Login return status code " + returnCode);
						if (returnCode == -1 || returnCode == 255) {
							LOGGER.error("Invalid username and password during login");
							throw new MaxviewException(
									MaxviewUtil.getMsgNls().getString(
											"loginFailureCode.1002"));
						} else if (returnCode == -6 || returnCode == 250) {
							LOGGER.error("Invalid parameters during login");
							throw new MaxviewException(
									MaxviewUtil.getMsgNls().getString(
											"loginFailureCode.1000"));
						}
					}
				} catch (IOException e) {
					LOGGER.info("IOException occurred, trying with Redfish...");
					return maxViewLoginUsingLocalRedfishServer();
				} catch (InterruptedException e) {
					LOGGER.info("InterruptedException occurred, trying with Redfish...");
					return maxViewLoginUsingLocalRedfishServer();
				}
			}
		}
		return true;
	}

	/**
	 * Do login is method which will be 
	 * hit on the Instance of this object
	 * on clicking the login button
	 * 
	 * It will call the login in normal 
	 * scenario if LDAP authentication is
	 * not enabled
	 * 
	 * If LDAP authentication is enabled it 
	 * will collect all the required details
	 * and then call the login method
	 * 
	 * @return String having the
	 *         status of Login
	 */
	public String doLogin() {

		LOGGER.info("Clicked the login button and landed in doLogin method");

		/*
		 * If enableLDAPAuthentication is enabled
		 * then need to validate all the required 
		 * parametes, if we are not getting any
		 * of the required arguments then need to return
		 * back and ask user to enter it properly
		 */
		if (isEnableLDAPAuthentication()) {
			try {
				LOGGER.info("LDAP Authentication is enabled, going to collect all the related information");

				Launch.getLaunch().setLoggedIn(true);

				/*
				 * The domain name and user name may be separated by a backslash,
				 * Example : LocalHost\UserName, Domain\UserName
				 */
				if (domainUsername.contains("\\")) {
					String[] split = domainUsername.split("\\\\", -1);
					setDomain(split[0]);
					setUserid(split[1]);
				} else {
					setDomain("localhost");
					setUserid(domainUsername);
				}

				if (userid == null) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterUserName");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (userid.equals("") || userid.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterUserName");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (pwd == null) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterPassword");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (pwd.equals("") || pwd.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterPassword");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}

				if (ldapIPAddress == null) {
					outText = MaxviewUtil.getMsgNls().getString("enterLDAPIPAddress");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (ldapIPAddress.equals("") || ldapIPAddress.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("enterLDAPIPAddress");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}

				if (ldapPort == null) {
					outText = MaxviewUtil.getMsgNls().getString("enterLDAPPort");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (ldapPort.equals("") || ldapPort.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("enterLDAPPort");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}

				if (ldapDistinguishedName == null) {
					outText = MaxviewUtil.getMsgNls().getString("enterLDAPDistinguishedName");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (ldapDistinguishedName.equals("") || ldapDistinguishedName.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("enterLDAPDistinguishedName");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}

				LOGGER.info("Collected all the information, calling the Login Method");
				return login();

			} catch (PatternSyntaxException | IOException | MissingResourceException | ClassCastException ex) {
				Launch.getLaunch().setLoggedIn(false);
				ex.printStackTrace();
				userid = "";
				pwd = "";
				ldapDistinguishedName = "";
				ldapIPAddress = "";
				ldapPort = "";

				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext()
						.getSession(false);
				session.removeAttribute("user");
				outText = MaxviewUtil.getMsgNls().getString("loginFailureCode.1002");
				LOGGER.info("Exception in doLogin: " + ex.getMessage());
				return "failure";
			} finally {
				LOGGER.info("Done with Login, going to wake watchDOg threads of all the system");
				try {
					for (int managedSystemCount = 0; managedSystemCount < 
							Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildCount(); managedSystemCount++) {
						RaidSystem raidSystem = Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildAt(managedSystemCount).getSystem();
						if(raidSystem == null) {
							LOGGER.error("raid syatem is null");
							continue;
						}
						AbstractDataProc dataProcessor = (AbstractDataProc) raidSystem.getGUIfield("dp");
						if(dataProcessor instanceof RedfishAdapterDataProc) {
							((RedfishAdapterDataProc) dataProcessor).wakeUpWatchDogThread();
						}
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					LOGGER.error("Unable to wake up the watchdog thread: " + e);
				}
				LOGGER.info("Waking up process of watchdogs is done, COming out of LoginBean");
			}			
		}

		/*
		 * If enableLDAPAuthentication is not enabled 
		 * need to follow the normal path, we need to 
		 * login with the empty string of LDAP related 
		 * values 
		 */
		else {

			try {
				LOGGER.info("LDAP Authentication is not enabled, following the normal path");
				Launch.getLaunch().setLoggedIn(true);

				/*
				 * The domain name and user name may be separated by a backslash,
				 * Example : LocalHost\UserName, Domain\UserName
				 */
				if (domainUsername.contains("\\")) {
					String[] split = domainUsername.split("\\\\", -1);
					setDomain(split[0]);
					setUserid(split[1]);
				} else {
					setDomain("localhost");
					setUserid(domainUsername);
				}

				if (userid == null) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterUserName");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (userid.equals("") || userid.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterUserName");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (pwd == null) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterPassword");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}
				if (pwd.equals("") || pwd.length() == 0) {
					outText = MaxviewUtil.getMsgNls().getString("pleaseEnterPassword");
					Launch.getLaunch().setLoggedIn(false);
					return "failure";
				}

				if (consoleOnly) {

					if (ipAddress.equals("")) {
						outText = MaxviewUtil.getMsgNls().getString("blankRemoteIP");
						Launch.getLaunch().setLoggedIn(false);
						return MaxviewUtil.getMsgNls().getString("loginFailure");
					}
				}

				if (consoleOnly) {
					if (ipValidator == true) {
						outText = MaxviewUtil.getMsgNls().getString("validRemoteIP");
						ipValidator = false;
						Launch.getLaunch().setLoggedIn(false);
						return MaxviewUtil.getMsgNls().getString("loginFailure");
					}
				}
				LOGGER.info("Collected all the information for OS uthentication, calling the login method");
				return login();
			} catch (PatternSyntaxException | ClassCastException | MissingResourceException | IOException ex) {
				Launch.getLaunch().setLoggedIn(false);
				ex.printStackTrace();
				userid = "";
				pwd = "";
				HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
				session.removeAttribute("user");
				outText = MaxviewUtil.getMsgNls().getString("loginFailureCode.1002");
				LOGGER.info("Exception in doLogin: " + ex.getMessage());
				return "failure";
			} finally {
				LOGGER.info("Done with Login, going to wake watchDOg threads of all the system");
				try {
					for (int managedSystemCount = 0; managedSystemCount < 
							Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildCount(); managedSystemCount++) {
						RaidSystem raidSystem = Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildAt(managedSystemCount).getSystem();
						if(raidSystem == null) {
							LOGGER.error("raid system is null");
							continue;
						}
						AbstractDataProc dataProcessor = (AbstractDataProc) raidSystem.getGUIfield("dp");
						if(dataProcessor instanceof RedfishAdapterDataProc) {
							((RedfishAdapterDataProc) dataProcessor).wakeUpWatchDogThread();
						}
					}
				} catch (IndexOutOfBoundsException e) {
					LOGGER.error("Unable to wake up the watchdog thread: " + e);
				}
				LOGGER.info("Waking up process of watchdogs is done, COming out of LoginBean");
			}						
		}
	}

	/**
	 * @throws IOException
	 */
	public void dvdLogin() throws IOException {
		userid = "administrator";
		pwd = "<DVD_LOGIN_PASSWORD>";
		String status = login();
		FacesContext context = FacesContext.getCurrentInstance();
		if(context == null) {
			LOGGER.error("context is null");
			return;
		}
		Application application = context.getApplication();
		application.getNavigationHandler().handleNavigation(context, "#{loginBean.doLogin}", status);
		context.renderResponse();
	}

	/**
	 * Gets the connectivity error.
	 *
	 * @return the connectivity error
	 */
	public String getConnectivityError() {
		if (consoleOnly) {
			return "";
		}
		ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
		if (localManagedSystem != null) {
			String connectionString = localManagedSystem.getResponseStatus();
			if (!connectionString.equals("")) {
				setDisableLogin(true);
				return connectionString;
			}
		}

		return "";
	}


	/**
	 * Gets the domain.
	 *
	 * @return the domain
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * Gets the domainUsername.
	 *
	 * @return the userDomain
	 */
	public String getDomainUsername() {
		return domainUsername;
	}

	/**
	 * Gets the ip address.
	 *
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Returns the LDAP DIstinguished Name
	 *
	 * @return ldapDistinguishedName
	 */
	public String getLdapDistinguishedName() {
		return ldapDistinguishedName;
	}

	/**
	 * Returns the LDAP IP
	 *
	 * @return ldapIPAddress
	 */
	public String getLdapIPAddress() {
		return ldapIPAddress;
	}

	/**
	 * Returns the LDAP Port Number
	 *
	 * @return ldapPort
	 */
	public String getLdapPort() {
		return ldapPort;
	}

	/**
	 * Gets the locale.
	 *
	 * @return the locale
	 */
	public String getLocale() {
		locale = "en";

		if (JCRMUtil.getAgentParameters().isEnableLocalization()) {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if(facesContext == null) {
				LOGGER.error("facesContext is null");
				return locale;
			}
			facesContext.getApplication().setDefaultLocale(Locale.getDefault());
			if (JCRMUtil.getAgentParameters().getManualSettingLocale() != null) {
				facesContext.getApplication()
						.setDefaultLocale(MaxviewUtil.getManualLocale(JCRMUtil.getAgentParameters().getManualSettingLocale()));
				locale = JCRMUtil.getAgentParameters().getManualSettingLocale();
			}
		}
		return locale;

	}

	/**
	 * Gets the outText.
	 *
	 * @return the outText
	 */
	public String getOutText() {
		return outText;
	}

	/**
	 * Gets the pwd.
	 *
	 * @return the pwd
	 */
	public String getPwd() {
		return pwd;
	}

	/**
	 * Gets the userid.
	 *
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * Hide or show LDAP extra fields. It will hide or show extra fields like,
	 * LDAPIPAddress ,LDAPDistinguishedName and LDAPPort depending upon enabling or
	 * disabling of EnableLDAPAthentication checkbox.
	 *
	 * @param event
	 *            the event
	 */
	public void hideOrShowLDAPExtraFields(AjaxBehaviorEvent event) {
		boolean booleanCheckboxValue = false;
		if (event.getSource() instanceof SelectBooleanCheckbox) {
			Object objectValue = ((SelectBooleanCheckbox) event.getSource()).getValue();
			if (objectValue != null)
				booleanCheckboxValue = ((Boolean) objectValue).booleanValue();
		}
		if (booleanCheckboxValue)
			setRenderLDAPExtraFields(true);
		else
			setRenderLDAPExtraFields(false);
		outText = "";
	}

	/**
	 * Checks if it is disable login.
	 *
	 * @return true, if it is disable login
	 */
	public boolean isDisableLogin() {
		return disableLogin;
	}

	/**
	 * Checks if it is dvd mode.
	 *
	 * @return the dvdMode
	 */
	public boolean isDvdMode() {
		return dvdMode;
	}

	/**
	 * Checks if LDAP based authentication is selected on the login screen.
	 *
	 * @return the enableLDAPAuthentication
	 */
	public boolean isEnableLDAPAuthentication() {
		return enableLDAPAuthentication;
	}

	/**
	 * Checks if it is enable remote IP.
	 *
	 * @return true, if it is enable remote IP
	 */
	public boolean isEnableRemoteIP() {
		return enableRemoteIP;
	}

	/**
	 * Checks if LDAP based authentication is enabled.
	 *
	 * @return the renderLDAPBasedAuthentication
	 */
	public boolean isRenderLDAPBasedAuthentication() {
		renderLDAPBasedAuthentication = JCRMUtil.getAgentParameters().isEnableLDAPAuthentication();
		return renderLDAPBasedAuthentication;
	}

	/**
	 * Checks if to show LDAP IP Address ,LDAP Distinguished Name and Port fields.
	 *
	 * @return the renderLDAPExtraFields
	 */
	public boolean isRenderLDAPExtraFields() {
		return renderLDAPExtraFields;
	}

	/**
	 * Checks if  is support IE browser.
	 *
	 *
	 * @return true, if is support IE browser
	 */
	public boolean isSupportIEBrowser() {
		return JCRMUtil.getAgentParameters().isSupportIEBrowser();
	}

	/**
	 * logging in to main page throgh this function.
	 *
	 * @return String indicating the login status
	 * @throws IOException                      Signals that an I/O exception has
	 *                                          occurred.
	 */
	private String login() throws IOException {

		LOGGER.info("Landed in login method(zero arguments), extracting all the info to form loginInfo object");
		LoginInfo loginInfo = new LoginInfo();
		HttpSession session = null;
		LOGGER.info("calling initializeProperties");
		ServerFacade.getInstance().initializeProperties();
		LOGGER.info("Done with initialization of props in serverFacade");
		LOGGER.info("fetching serverIP");
		String serverIp = ServerFacade.getInstance().getServerIP();
		LOGGER.info("Fetched serverIP " + serverIp);
		LOGGER.info("Fetching VMWareMode");
		boolean vmWareMode = ServerFacade.getInstance().getVMWareMode();
		LOGGER.info("fetched the variable of VMWareMode" + vmWareMode);

		loginInfo.setUserID(userid);
		loginInfo.setPassword(pwd);
		loginInfo.setTheDomain(domain);
		loginInfo.setSaveUIDandPW(false);
		if (consoleOnly) {
			loginInfo.setHostname(ipAddress);
		}

		try {
			// Authentication type 1 is OS authentication
			if (JCRMUtil.getOEMParameters().getAuthType() == 1) {
				LOGGER.info("Authentication type is OS authentication, calling login method(parameterized)");
				if (login(userid, pwd, domain)) {
					LOGGER.info("Authentication is successful, going for further process");
					// Wait for initialize to complete before loading the data
					Launch launch = Launch.getLaunch();
					LOGGER.info("Created the Launch object, waiting for the lock");
					synchronized (launch.getLaunchLock()) {
						LOGGER.info("Acquired the Lock from Launch");
						while (launch.isInitialized() == false) {
							LOGGER.info("isInitialized variable is found to be false, waiting for it to complete");
							try {
								LOGGER.info("Waiting on the Launch lock till initialization is completed");
								launch.getLaunchLock().wait();
							} catch (InterruptedException ex) {
								LOGGER.info("Exception while waiting on launch lock: " + ex.getMessage());
							}
						}
						LOGGER.info("isInitialized is found to be true, coming out of while loop");
					}
					LOGGER.info("Came out of synchronized block, as the launch lock got notified");

					// Creating a session
					LOGGER.info("Creating the session object");
					FacesContext facesContext = FacesContext.getCurrentInstance();
					if(facesContext == null) {
						LOGGER.error("faces context is null");
						Launch.getLaunch().setLoggedIn(false);
						return "failure";
					}
					ExternalContext externalContext = facesContext.getExternalContext();
					if (externalContext != null) {
						session = (HttpSession) externalContext.getSession(false);
					}
					if (session != null) {
						session.setAttribute("user", loginInfo.getUserID());
					    Launch.getLaunch().getSessionListener().newSessionCreated(session);
					}

					LOGGER.info("Done with Creating the session object, calling the initRequest");
					MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");
					mainBean.sendInitRequest();
					LOGGER.info("initRequest Completed, going to set the access level");
					JCRMUtil.setAgentPropertiesModified(true);
					ManagedSystem managedSystem = GUIDataModel.getInstance().getManagedSystems().findLocalManagedSystem();
					if (managedSystem != null) {
						AbstractDataProc dataProc = managedSystem.getDataProc();
						if(dataProc instanceof RedfishAdapterDataProc) {
							((RedfishAdapterDataProc) dataProc).setAccesLevel(returnCode);
						}
					}
					updateLatestConfiguration();
					LOGGER.info("access level is set, going to return success");
					return "success";
				}
			}
			Launch.getLaunch().setLoggedIn(false);
			return "failure";
		} catch (MaxviewException ex) {
			Launch.getLaunch().setLoggedIn(false);
			loginErrorMessage = ex.getMessage();
			outText = loginErrorMessage;
			domainUsername = "";
			userid = "";
			pwd = "";
			ldapDistinguishedName = "";
			ldapIPAddress = "";
			ldapPort = "";
			
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if(facesContext == null) {
				LOGGER.error("faces context is null");
				return "failure";
			}
			ExternalContext externalContext = facesContext.getExternalContext();
			if (externalContext != null) {
				session = (HttpSession) externalContext.getSession(false);
			}

			if (session != null) {
				session.removeAttribute("user");
			}
			if (consoleOnly) {
				return "Unable to connect to remote IP";
			}

			ex.printStackTrace();
			return "failure";
		}

	}

	/**
	 * Authenticates the user.
	 *
	 * @param username the username
	 * @param password the password
	 * @param domain   the domain
	 * @return status of the authentication
	 * @throws MaxviewException the maxview exception
	 */
	private boolean login(String username, String password, String domain) throws MaxviewException {
		LOGGER.info("Landed in parameterizd login function, going to call authenticateUser");
		return authenticateUser(username, password, domain);
	}

	/**
	 * Logout function called from the web interface on click of the
	 * logout button.
	 *
	 * @return the string
	 */
	public String logout() {

		LOGGER.info("Clicked the logout button and landed in logout() method");

		try {
			//Reset all the tree selections
			EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
			if(enterPriseTreeBean != null && enterPriseTreeBean.getSelectedNode() != null) {
				enterPriseTreeBean.getSelectedNode().setSelected(false);
				enterPriseTreeBean.getRoot().setExpanded(false);
			}
			
			Launch.getLaunch().setLoggedIn(false);

			for (int managedSystemCount = 0; managedSystemCount < Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildCount(); managedSystemCount++) {
				RaidSystem raidSystem = Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildAt(managedSystemCount).getSystem();
				if(raidSystem == null) {
					LOGGER.error("raid system is null");
					return "logout";
				}
				for(int adapterCount = 0; adapterCount < raidSystem.getChildCount(); adapterCount++) {
					RaidObject raidObject = raidSystem.getChildAt(adapterCount).getAdapter();
					boolean encryptionLoggedOut = false;
					if (raidObject instanceof CcodeAdapter) {
						CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject;
						if (ccodeAdapter.supports(222)) {//Checking whether the controller supports encryption
							if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
								if (ccodeAdapter.getEncryptionLoginStatus().equals(MaxviewUtil.getMsgNls().getString("notLoggedIn")) || ccodeAdapter.getEncryptionLoginStatus().equals(MaxviewUtil.getMsgNls().getString("timeout"))) {
									encryptionLoggedOut = true;
								} else
									encryptionLoggedOut = false;
								//If already User Logged out from web session. It need to check the Encryption status for Logout
								if (!encryptionLoggedOut) {
									ServerCommunicator communicator = ServerCommunicator.getInstance();
									communicator.encryptionLogout(ccodeAdapter);
								}
							}
						}
					}
				}
			}

			GUIDataModel.clearSizeData();

			HttpSession session = null;
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if(facesContext == null) {
				LOGGER.error("faces context is null");
				return "logout";
			}
			ExternalContext externalContext = facesContext.getExternalContext();
			if (externalContext != null) {
				session = (HttpSession) externalContext.getSession(false);
			}
			
			if (JCRMUtil.getAgentParameters().isEnableMultipleBrowserSessionBlocking() && !Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
				Launch.getLaunch().removeMaxViewSessionFromList();
			}

			if (session != null) {
				session.invalidate();
			}

			PrimeFaces.current().executeScript("cleanUpJavaScriptCalled()");
			return "logout";
		} catch (ArrayIndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
		return "logout";
	}

	/**
	 * Maxview login using local redfish server.
	 *
	 * @return true, if successful
	 * @throws MaxviewException
	 */
	private boolean maxViewLoginUsingLocalRedfishServer() throws MaxviewException {
		try {
			LOGGER.info("**********   maxView login through redfish server **********");
			ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
			if(managedSystem == null) {
				LOGGER.error("local manged syatem is null");
				return false;
			}
			if (managedSystem.getSystemType() != ManagedSystem.LOCAL) {
				return false;
			}
			LoginInfo loginInfo = managedSystem.getLoginInfo();
			RedfishClientService redfishClientService = new RedfishClientService();
			RedfishClientResponse redfishClientResponse = null;

			// check redfish reachable
			LOGGER.info("1.   Checking whether redfish server is reachable/not");
			redfishClientResponse = redfishClientService.checkRedfishReachability(loginInfo.getServerBaseURL(),
					"/redfish/v1", true);
			if (redfishClientResponse == null) {
				return false;
			}
			LOGGER.info("1.1.   Redfish server is reachable");

			// verify session service
			LOGGER.info("2.   Verifying the session service");
			String sessionURL = redfishClientService.verifySessionService(loginInfo.getServerBaseURL(),
					redfishClientResponse);
			if (sessionURL == null) {
				return false;
			} else if (sessionURL.equalsIgnoreCase("Server Not Found")) {
				LOGGER.info("2.1  Failed to verify the session service");
				throw new MaxviewException(
						MaxviewUtil.getMsgNls().getString(
								"loginFailureCode.1030"));
			}
			LOGGER.info("2.1  Verified the session service");

			// Authenticate
			redfishClientResponse = null;
			LOGGER.info("3.   Authenticating the user");
			redfishClientResponse = redfishClientService.authentication(loginInfo.getServerBaseURL(), sessionURL,
					domainUsername, pwd);
			if (redfishClientResponse == null) {
				return false;
			}else if (redfishClientResponse.getHTTPStatus() == 401) {
				LOGGER.info("3.1  Failed to authenticate user");

				throw new MaxviewException(
						MaxviewUtil.getMsgNls().getString(
								"loginFailureCode.1002"));
			}
			LOGGER.info("3.1  Authenticated the user");
			// Authorize
			LOGGER.info("3.2  Authorizing the user");
			String status = redfishClientService.authorization(loginInfo.getServerBaseURL(), sessionURL,
					redfishClientResponse);
			if (!status.equalsIgnoreCase("Success")) {
				LOGGER.info("3.2.1.  Failed to Authorize user");
				throw new MaxviewException(
						MaxviewUtil.getMsgNls().getString(
								"loginFailureCode.1030"));
			}
			LOGGER.info("3.2.1.  Authorized the user");
			returnCode = redfishClientService.getAccessLevel();
			LOGGER.info("3.2.2.  The Access level is " + returnCode);
			return true;
		} catch (MissingResourceException | ClassCastException e) {
			LOGGER.error("Exception occurred while authenticating user through redfish server: " + e.getMessage());
			throw e;
		} finally {
			LOGGER.info("**********   End of maxView login through redfish server **********");
		}
	}

	/**
	 * Checks whether it is DVD mode or not and logs in when it is.
	 *
	 * @throws IOException                      Signals that an I/O exception has
	 *                                          occurred.
	 */
	public void process() throws IOException {
		HttpServletRequest httpRequest = null;
		String mode = null;
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if(facesContext == null) {
			LOGGER.error("faces context is null");
			return;
		}
		ExternalContext externalContext = facesContext.getExternalContext();
		if (externalContext != null) {
			httpRequest = (HttpServletRequest) externalContext.getRequest();
		}
		if (httpRequest != null) {
			mode = (String) httpRequest.getAttribute("mode");
		}

		if (mode != null && mode.equals("dvd")) {
			setDvdMode(true);
			// logging in to main page
			dvdLogin();
		} else {
			setDvdMode(false);
		}
	}

	/**
	 * Refresh.
	 */
	public void refresh() {
		ServerCommunicator communicator = ServerCommunicator.getInstance();
		communicator.setRefresh(true);
		communicator.refreshConfiguration();
	}

	/**
	 * SessionLog function will be called from web interface
	 * functions of the instance of LoginBean class. This will
	 * be called when session expired. It logs out and redirects
	 * to the login page.
	 */
	public String sessionLogout() {

		LOGGER.info("Session is expired logging-out and landed in sessionLogout() method");

		try {
			//Reset all the tree selections
			EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
			if(enterPriseTreeBean != null && enterPriseTreeBean.getSelectedNode() != null) {
				enterPriseTreeBean.getSelectedNode().setSelected(false);
				enterPriseTreeBean.getRoot().setExpanded(false);
			}
			
			Launch.getLaunch().setLoggedIn(false);

			for (int managedSystemCount = 0; managedSystemCount < Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildCount(); managedSystemCount++) {
				RaidSystem raidSystem = Launch.getLaunch().getManagedSystems().getRaidSystemsForTree().getChildAt(managedSystemCount).getSystem();
				if(raidSystem == null) {
					LOGGER.error("raid system is null");
					return "logout";
				}
				for(int adapterCount = 0; adapterCount < raidSystem.getChildCount(); adapterCount++) {
					RaidObject raidObject = raidSystem.getChildAt(adapterCount).getAdapter();
					boolean encryptionLoggedOut = false;
					if (raidObject instanceof CcodeAdapter) {
						CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject;
						if (ccodeAdapter.supports(222)) {//Checking whether the controller supports encryption
							if (ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
								if (ccodeAdapter.getEncryptionLoginStatus().equals(MaxviewUtil.getMsgNls().getString("notLoggedIn")) || ccodeAdapter.getEncryptionLoginStatus().equals(MaxviewUtil.getMsgNls().getString("timeout"))) {
									encryptionLoggedOut = true;
								} else
									encryptionLoggedOut = false;
								//If already User Logged out from web session. It need to check the Encryption status for Logout
								if (!encryptionLoggedOut) {
									ServerCommunicator communicator = ServerCommunicator.getInstance();
									communicator.encryptionLogout(ccodeAdapter);
								}
							}
						}
					}
				}
			}

			GUIDataModel.clearSizeData();

			HttpSession session = null;
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if(facesContext == null) {
				LOGGER.error("faces context is null");
				return "logout";
			}
			ExternalContext externalContext = facesContext.getExternalContext();
			if (externalContext != null) {
				session = (HttpSession) externalContext.getSession(false);
			}
			
			if (JCRMUtil.getAgentParameters().isEnableMultipleBrowserSessionBlocking() && !Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
				Launch.getLaunch().removeMaxViewSessionFromList();
			}

			if (session != null) {
				session.invalidate();
			}

			PrimeFaces.current().executeScript("cleanUpJavaScriptCalled()");
			facesContext = FacesContext.getCurrentInstance();
			if(facesContext == null) {
				LOGGER.error("faces context is null");
				return "logout";
			}
			externalContext = facesContext.getExternalContext();
			if (externalContext != null) {
				externalContext.redirect("/maxview/manager/login.xhtml?reason=expired");
			}

			return "logout";
		} catch (IOException e) {
			LOGGER.error(e);
		}
		return "logout";
	}

	/**
	 * Sets the connectivity error.
	 *
	 * @param connectivityError the new connectivity error
	 */
	public void setConnectivityError(String connectivityError) {
	}

	/**
	 * Sets the disable login.
	 *
	 * @param disableLogin the new disable login
	 */
	public void setDisableLogin(boolean disableLogin) {
		this.disableLogin = disableLogin;
	}

	/**
	 * Sets the domain.
	 *
	 * @param domain the domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * Sets the domainUsername.
	 *
	 * @param domainUsername the domainUsername to set
	 */
	public void setDomainUsername(String domainUsername) {
		this.domainUsername = domainUsername;
	}

	/**
	 * Sets the dvdmode.
	 *
	 * @param dvdMode the new dvd mode
	 */
	public void setDvdMode(boolean dvdMode) {
		this.dvdMode = dvdMode;
	}

	/**
	 * Sets the enableLDAPAuthentication.
	 *
	 * @param enableLDAPAuthentication the new enableLDAPAuthentication
	 */
	public void setEnableLDAPAuthentication(boolean enableLDAPAuthentication) {
		this.enableLDAPAuthentication = enableLDAPAuthentication;
	}

	/**
	 * Sets the enable remote IP.
	 *
	 * @param enableRemoteIP the new enable remote IP
	 */
	public void setEnableRemoteIP(boolean enableRemoteIP) {
		this.enableRemoteIP = enableRemoteIP;
	}

	/**
	 * Sets the ip address.
	 *
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * Sets the ldapDistinguishedName.
	 *
	 * @param ldapDistinguishedName the new ldapDistinguishedName
	 */
	public void setLdapDistinguishedName(String ldapDistinguishedName) {
		this.ldapDistinguishedName = ldapDistinguishedName;
	}

	/**
	 * Sets the ldapIPAddress.
	 *
	 * @param ldapIPAddress the new ldapIPAddress
	 */
	public void setLdapIPAddress(String ldapIPAddress) {
		this.ldapIPAddress = ldapIPAddress;
	}

	/**
	 * Sets the ldapPort.
	 *
	 * @param ldapPort the new ldapPort
	 */
	public void setLdapPort(String ldapPort) {
		this.ldapPort = ldapPort;
	}

	/**
	 * Sets the locale.
	 *
	 * @param locale the locale to set
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Sets the outText.
	 *
	 * @param outText the outText to set
	 */
	public void setOutText(String outText) {
		this.outText = outText;
	}

	/**
	 * Sets the pwd.
	 *
	 * @param pwd the pwd to set
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * Sets the renderLDAPBasedAuthentication.
	 *
	 * @param renderLDAPBasedAuthentication the new
	 *                                      renderLDAPBasedAuthentication
	 */
	public void setRenderLDAPBasedAuthentication(boolean renderLDAPBasedAuthentication) {
		this.renderLDAPBasedAuthentication = renderLDAPBasedAuthentication;
	}

	/**
	 * Sets the renderLDAPExtraFields.
	 *
	 * @param renderLDAPExtraFields the new renderLDAPExtraFields
	 */
	public void setRenderLDAPExtraFields(boolean renderLDAPExtraFields) {
		this.renderLDAPExtraFields = renderLDAPExtraFields;
	}

	/**
	 * Sets the support IE browser.
	 */
	public void setSupportIEBrowser(boolean supportIEBrowser) {
	}

	/**
	 * Sets the userid.
	 *
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	private void updateLatestConfiguration() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if(Launch.getLaunch().getLatestEventConfigurationBeforeLogin() != null && !Launch.getLaunch().getLatestEventConfigurationBeforeLogin().isEmpty()) {
					long startTime = Instant.now().toEpochMilli();
					int systemCount = 0;
					for(Map.Entry<ManagedSystem, String> entry : Launch.getLaunch().getLatestEventConfigurationBeforeLogin().entrySet()) {
						try {
							ManagedSystem managedSystem = entry.getKey();
							if(managedSystem != null) {
								AbstractDataProc abstractDataProc = managedSystem.getDataProc();
								if (abstractDataProc instanceof RedfishAdapterDataProc dataProc) {
									try {
										String configuration = Launch.getLaunch().getLatestEventConfigurationBeforeLogin().get(managedSystem);
										if(configuration != null) {
											if (configuration.equalsIgnoreCase("No Configuration")) {
												LOGGER.info("Managed system received event after logout, but with no configuration");
												boolean status = dataProc.refreshConfiguration();
												if(status) {
													LOGGER.info("Refresh configuration during login is success");
												}else {
													LOGGER.info("Refresh configuration during login is failed");
												}
												RaidEvent raidEvent = new ClientRaidEvent(dataProc.getServerName(), 1, "ALERT_EVENT", null, "During login, Managed system does not have event with configuration, invoking system refresh configuration",  -1,null);
												raidEvent.setEventCode(20);
												raidEvent.setEventCodeFromServer(20);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											} else {
												LOGGER.info("Managed system has stored configuration and its length is " + configuration.length());
												dataProc.parseConfig(configuration);
												RaidEvent raidEvent = new ClientRaidEvent(dataProc.getServerName(), 1, "ALERT_EVENT", null, "During login, Managed system has stored configuration, parsing stored configuration",  -1,null);
												raidEvent.setEventCode(20);
												raidEvent.setEventCodeFromServer(20);
												RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
											}
				
				
										}
									}catch(ClassCastException e) {
										LOGGER.error("Exception occured while getting the latest configuration during login due to ", e);
									}
								}
							} else {
								LOGGER.info("Managed system is null");
							}
						} catch(IllegalStateException e) {
							LOGGER.error("Exception occured while parsing the latest configuration map to parse data due to ", e);
						}
						systemCount ++;
					}
					Launch.getLaunch().clearLatestEventConfigurationBeforeLogin();
					long endTime = Instant.now().toEpochMilli();
					long timeElapsed = endTime - startTime;
					LOGGER.info("Time taken to parse " + systemCount + " system in milliseconds: "+ timeElapsed);
				} else {
					LOGGER.info("None of the Managed system has the stored configuration during login");
				}
			}
		}, "UpdateConfigurationThread");
		thread.setDaemon(true);
		thread.start();

	}

	/** The ip validator. */
	private static boolean ipValidator;

	/**
	 * Validate.
	 *
	 * @param context   the context
	 * @param component the component
	 * @param value     the value
	 */

	@Override
	public void validate(FacesContext context, UIComponent component, Object value) {
		final String IP_ADDRESS_PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
				+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

		String ipAddress = (String) value;

		if (!ipAddress.matches(IP_ADDRESS_PATTERN)) {
			ipValidator = true;
		}
	}

	public String getBuildVersionForHtml() {
		return buildVersionForHtml;
	}

	/**
	 * @param buildVersionForHtml the buildVersionForHtml to set
	 */
	public void setBuildVersionForHtml(String buildVersionForHtml) {
		this.buildVersionForHtml = buildVersionForHtml;
	}

}
