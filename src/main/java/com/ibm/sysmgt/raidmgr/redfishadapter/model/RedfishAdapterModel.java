package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.agent.SMTPManagerRMI;
import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventListenerServer;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishServersDiscoveryThread;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.AutoDiscoveryEntry;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class RedfishAdapterModel
{
	private static class RedfishAdapterModelSingleton
	{
		private static final RedfishAdapterModel INSTANCE = new RedfishAdapterModel();
	}
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();

	public static RedfishAdapterModel getInstance()
	{
		return RedfishAdapterModelSingleton.INSTANCE;
	}
	
	/**
	 * Generate the event for the login failed scenario.
	 * 
	 * @param serverURL
	 * @param error
	 */
	public static void recordErrorAndGenerateEvent(ManagedSystem remoteSystem, String serverURL, String error)
	{
		if (serverURL == null || error == null || remoteSystem == null)
		{
			LOGGER.trace("serverURL or error or remoteSystem is null");
		}
		else
		{
			// If the current status of the system is Failed to login then no need to update the status with Login failed.
			if (remoteSystem.isReachable())
			{
				// we start monitoring even if you provide wrong URL or unreachable URL
				// then, we need to show the status as logged in as failed.
				remoteSystem.setSystemStatus(4);
			}
			remoteSystem.setSystemErrorDetail(error);
			remoteSystem.setDataProc(remoteSystem.getDataProc());
			if (!ServerFacade.getInstance().isDesktopApplication())
			{
				String hostname = remoteSystem.getHostname();
				Object[] msgArgs =
				{	hostname, error
				};
				RaidEvent raidEvent = new ClientRaidEvent(hostname, 4, "guiEventErrLogInWithReason",
						msgArgs, null, 0, hostname, hostname, JCRMUtil.nls("notSupported"));
				raidEvent.setEventCodeFromServer(11);
				raidEvent.setEventCode(11);
				((RedfishAdapterDataProc) remoteSystem.getDataProc()).notifyRedfishTaskMonitor();
				RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
			}
		}
	}
	
	private RedfishServersDiscoveryThread discoveryThread = new RedfishServersDiscoveryThread();
	
	private Set<AutoDiscoveryEntry> discoveredRedfishServers = new HashSet<>();
	
	private RedfishEventListenerServer eventListenerServer = new RedfishEventListenerServer();
	
	private final Object OBJECTLOCK = new Object();
	
	private volatile boolean runDiscovery = false;

	private RedfishAdapterModel ( )
	{
	}

	public void clearDiscoveredRedfishServers()
	{
		discoveredRedfishServers.clear();
	}

	public StorRet doLoginToLocalRedfishServer() throws MaxviewException
	{
		try
		{
			// Logging into local redfish server.
			LOGGER.info("---------------------- 'Initializing the local redfish server' section started ----------------------");

			LoginInfo loginInfo = new LoginInfo();
			StorRet loginResult = new StorRet();

			if (JCRMNet.isValidIPV4Address(ServerFacade.getInstance().getLocalIPFromPropertiesFile())) // check the case without
																										// hardcoded IP
			{
				loginInfo.setHostname(ServerFacade.getInstance().getLocalIPFromPropertiesFile());
			}
			else
			{
				loginInfo.setHostname(JCRMNet.getDynamicHostAddress());
			}
			loginInfo.setId(Launch.getLaunch().getId2());
			loginInfo.setCode(Launch.getLaunch().getCode2());
			loginInfo.setTheDomain("localhost");
			loginInfo.setAddRemoteSystem(false);
			loginInfo.setSaveUIDandPW(true);
			loginInfo.setPort(JCRMUtil.getRedfishCommunicationPort());
			String protocol = "https";
			loginInfo.setTransportProtocol(protocol);
			loginInfo.setCommunicationProtocol(2);
			try
			{
				loginResult = this.doLoginToRedfishServer(loginInfo, 1, false);
				if (loginResult.isSuccessful())
				{
					LOGGER.info("Successfully Initialized local redfish server");
				}
				else
				{
					LOGGER.error("Failed to login, trying again with alternative host details");
					loginInfo.setHostname(JCRMUtil.getLocalIpAddress());
					loginResult = this.doLoginToRedfishServer(loginInfo, 1, true);
					LOGGER.info("Login status is " + loginResult.getiReturnCode());
					LOGGER.info("Failed to Initialized local redfish server");
				}
			}
			catch (MaxviewException e)
			{
				LOGGER.error("Exception while login into local redfish server, trying again with alternative host details ", e);
				loginInfo.setHostname(JCRMUtil.getLocalIpAddress());
				try
				{
					loginResult = this.doLoginToRedfishServer(loginInfo, 1, true);
				} catch (MaxviewException ex)
				{
					LOGGER.error("Exception occurred while attempting to retry the login using the local IP address on the local Redfish server.",ex);
				}
				LOGGER.info("Login status is " + loginResult.getiReturnCode());
				LOGGER.info("Failed to Initialized local redfish server");
			}
			return loginResult;
		}
		finally
		{
			LOGGER.info(
					"---------------------- 'Initializing the local redfish server' section completed ----------------------");
			LOGGER.debug("---------------------- 'Auto discovery' section started ----------------------");
			boolean redfishServerAutoDiscovery = JCRMUtil.getAgentParameters().getEnableAutoDiscovery(null);
			if ( redfishServerAutoDiscovery )
			{
				LOGGER.debug("Redfish auto discovery is enabled, going to Configure the SSDP connectivity");
				discoveryThread.startDiscovery();
			}
			else
			{
				LOGGER.debug("Redfish auto discovery is disabled no need to configure the SSDP connectivity");
			}
			LOGGER.debug("---------------------- 'Auto discovery' section completed ----------------------");
			redfishPluginEventFileHandler = new RedfishPluginEventFileHandler("","");
		}
	}

	/*
	 * Login to remote/local Redfish server
	 */
	public StorRet doLoginToRedfishServer(LoginInfo loginDetails, int systemType, boolean addFailedSystem)
			throws MaxviewException
	{
		if (loginDetails == null)
		{
			LOGGER.trace("loginDetails is null");
		}
		if (systemType < 0)
		{
			LOGGER.trace("systemType is in negative");
		}
		if (addFailedSystem)
		{
			LOGGER.trace("addFailedSystem is in true");
		}

		String methodName = "doLoginToRedfishServer";
		// Find the name of the calling method.
		try
		{
			StackTraceElement[] stackTraceElementList = Thread.currentThread().getStackTrace();
			StackTraceElement stackTraceElement = stackTraceElementList[2];
			methodName = stackTraceElement.getMethodName();
		}
		catch (SecurityException e)
		{
			LOGGER.error("Unable to get from which method systemRefreshConfiguration() method is called: " + e);
		}

		if (methodName.equalsIgnoreCase("doLoginToLocalRedfishServer") == false)
		{
			LOGGER.info("---------------------- 'Initializing the remote redfish server' section started ----------------------");
		}
		ManagedSystem remoteSystem = null;
		String serverURL = loginDetails.getServerBaseURL();
		if (loginDetails.isRedfishESXI() == true)
		{
			serverURL = loginDetails.getTransportProtocol() + "://" + loginDetails.getHostname() + "/AdaptecRedfishServer";
		}
		StorRet ret = new StorRet (0);
		LOGGER.info("Login with Redfish server URL : " + serverURL);
		ManagedSystem newSystem = null;
		try
		{
			Launch launch = Launch.getLaunch();
			
			LOGGER.debug("Creating the new managed system");
			
			newSystem = new ManagedSystem(launch.getManagedSystems(), systemType, loginDetails, 2);
			newSystem.setAlreadyConnected(addFailedSystem);
			LOGGER.info("Trying to check whether the new managed system for host " + newSystem.getHostname() + " already exist in Launch");
			remoteSystem = launch.getManagedSystems().findManagedSystem(newSystem);

			// Fall back to a lookup by address so that we don't end up adding a duplicate system.
			if (remoteSystem == null)
			{
				remoteSystem = launch.getManagedSystems()
						.findManagedSystemByAddress(newSystem.getLoginInfo().getHostname());
			}

			if (remoteSystem != null)
			{
				LOGGER.info("New managed system for host " + remoteSystem.getHostname() + " already exists in Launch, so returning...");
				// To show message in browser with error.
				LOGGER.error("Add System Failed, the system already exists");
				throw new MaxviewException(JCRMUtil.nls("serverAlreadyExists"));
			}

			LOGGER.debug("New managed system does not exists in Launch, so continuing with next steps...");

			remoteSystem = newSystem;
			String hostname = remoteSystem.getHostname();
			if (newSystem != null)
			{
				GUIManagementAgent guiManagementAgent = newSystem.getGUIManagementAgent();
				if (guiManagementAgent != null)
				{
					if (newSystem.getLoginInfo().isRedfishESXI() != true)
					{
						SMTPManagerRMI manager = (SMTPManagerRMI) ((GUIManagementAgentLocal) guiManagementAgent).getSMTPManager();
						RedfishEventProcessor.getInstance().setSmtpManagerRMI(manager);
						LOGGER.debug("Adding the observer in alert process for SMTP Manager");
					}
				}
				else
				{
					LOGGER.error("Managed system " + newSystem.getDisplayName() + " doesn't have any associated GUI manager");
				}
			}
			
			/* Generate a new unique ID for the newly added redfish managed system. */
			if (remoteSystem.getUniqueID() == null)
			{
				LOGGER.info("Generating new unique ID for the managed system " + remoteSystem.toString());
				remoteSystem.setUniqueID(JCRMUtil.getUniqueID());
				LOGGER.info("Unique ID for the managed system " + remoteSystem.toString() + " is " + remoteSystem.getUniqueID());
			}
			
			AbstractDataProc dataProc = new RedfishAdapterDataProc(remoteSystem);
			if (ServerFacade.getInstance().isDesktopApplication() && systemType == ManagedSystem.LOCAL)
			{
				remoteSystem.setConnectingToRedfish(true);
			}
			if (systemType == ManagedSystem.LOCAL)
			{
				ServerCommunicator.getInstance().setManagedSystemLastEventIDFromFile(remoteSystem);
			}
			((RedfishAdapterDataProc) dataProc).init(serverURL, addFailedSystem);
			LOGGER.debug("Successfully created the dataproc instance for " + newSystem.getDisplayName());
			remoteSystem.setDataProc(dataProc);
			RaidSystem raidSystem = dataProc.getCachedConfig();
			if (raidSystem != null && raidSystem.getOperatingSystem() != null)
			{
				LOGGER.debug("Successfully retrived the latest data from the redfish server: " + raidSystem.getServerName());
	
				// Setting agent OS based on controller OS
				if (raidSystem.getOperatingSystem().toUpperCase().contains("WINDOWS") == true)
				{
					LOGGER.debug("The operating system of host " + raidSystem.getServerName() + " is Windows");
					loginDetails.setOperatingSystem('\u0001');
				}
				else if (raidSystem.getOperatingSystem().toUpperCase().contains("LINUX") == true)
				{
					LOGGER.debug("The operating system of host " + raidSystem.getServerName() + " is Linux");
					loginDetails.setOperatingSystem('\u0006');
				}
				else if (raidSystem.getOperatingSystem().toUpperCase().contains("UNIX") == true)
				{
					LOGGER.debug("The operating system of host " + raidSystem.getServerName() + " is Unix");
					loginDetails.setOperatingSystem('\u0002');
				}
			}

			boolean systemAlreadyAdded = false;
			// Event will be subscribed only when we add a system which is not already added 
			try{
				for (ManagedSystem eachManagedSystem : Launch.getLaunch().getManagedSystems().getManagedSystems())
				{
					
					if(eachManagedSystem == null)
					{
						continue;
					}
					// For the local system, compare against the addresses of this host.
					if ( eachManagedSystem.getSystemType() == ManagedSystem.LOCAL )
					{
						List < InetAddress > inetAddressList = Arrays.asList( JCRMNet.getAll() );
						if (inetAddressList != null && inetAddressList.isEmpty() == false)
						{
							List < String > adresses = new ArrayList < String > ();
							for (InetAddress inetAddress : inetAddressList)
							{
								if (adresses.add(inetAddress.getHostAddress())) 
								{
									LOGGER.trace("Added the element"); 
								}
							}
							if ( adresses != null && adresses.isEmpty() == false && remoteSystem != null &&
								adresses.contains(remoteSystem.getHostname()) == true)
							{
								systemAlreadyAdded = true;
								break;
							}
						}
					}
					if ( eachManagedSystem.getUniqueID() != null && remoteSystem != null && remoteSystem.getUniqueID() != null &&
							eachManagedSystem.getUniqueID().equalsIgnoreCase(remoteSystem.getUniqueID()) == true)
					{
						systemAlreadyAdded = true;
						break;
					}
				}
			} catch (ClassCastException e){
				systemAlreadyAdded = false;
				LOGGER.error("Exception occured while checking for duplicate system :" + e, e);
			}
			if (systemAlreadyAdded ==  false)
			{
				if (remoteSystem != null)
				{
					launch.getManagedSystems().addManagedSystem(remoteSystem);
					/**
					 * Used to restart the SNMP services when we add the managed
					 * system manually.
					 */
					Launch.getLaunch().onDemandStopAndStartSNMPService();
					
					String dataProcHostName = null;
					if (dataProc.getServerName() != null && dataProc.getServerName().isEmpty() == false)
					{
						dataProcHostName = dataProc.getServerName();
					}
					else
					{
						dataProcHostName = hostname;
					}
					Object[] msgArgs =
					{	dataProcHostName, remoteSystem.getLoginInfo().getPort()
					};
					if ( ((RedfishAdapterDataProc) dataProc).isSubscriptionSuccess())
					{
						RaidEvent raidEvent = new ClientRaidEvent(dataProcHostName, 1,
								"guiEventSubscribedForEvent", msgArgs,
								"Successfully subscribed for events with server " + serverURL, 0,
								dataProcHostName, dataProcHostName, JCRMUtil.nls("noActionRequired"));
						RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
					}
					else
					{
						if (remoteSystem.getLoginInfo().isRedfishESXI() !=  true)
						{
							LOGGER.info("Unable to subscribing for events with the server " + serverURL);
							RaidEvent raidEvent = new ClientRaidEvent(dataProcHostName, 4, "guiEventNotSubscribedForEvent",
									msgArgs, "Error subscribing for events with server " + serverURL, 0, dataProcHostName,
									dataProcHostName, JCRMUtil.nls("notSubscribeEventRecommendedAction"));
							RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
						}
					}
					
					if (raidSystem != null)
					{
						hostname = raidSystem.getServerName();
						if (ServerFacade.getInstance().isRedfishLocalMode() == false)
						{
							RaidEvent raidEvent = new ClientRaidEvent(hostname, 1, "eventLoggedIn", msgArgs, null, 0, hostname, hostname, JCRMUtil.nls("noActionRequired"));
							raidEvent.setEventCode(10);
							raidEvent.setEventCodeFromServer(10);
							RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
						}
						if (remoteSystem.getRaidSystemForTree().getAdapterCount() == 0)
						{
							if (ServerFacade.getInstance().isDesktopApplication() == true)
							{
								
								if (remoteSystem.isConnectingToRedfish() == false)
								{
									LOGGER.error("Adapter count found as 0 for " + newSystem.getDisplayName());
									RaidEvent noControllersEvent = new ClientRaidEvent(hostname, 1, "agentEventInfNoControllers",
											null, null, 0, hostname, hostname, JCRMUtil.nls("noActionRequired"));
									noControllersEvent.setEventCode(201);
									RedfishEventProcessor.getInstance().addToEventCollection(noControllersEvent);
								}
							}
							else 
							{
								LOGGER.error("Adapter count found as 0 for " + newSystem.getDisplayName());
								RaidEvent noControllersEvent = new ClientRaidEvent(hostname, 1, "agentEventInfNoControllers",
										null, null, 0, hostname, hostname, JCRMUtil.nls("noActionRequired"));
								noControllersEvent.setEventCode(201);
								RedfishEventProcessor.getInstance().addToEventCollection(noControllersEvent);
							}
							
						}
						else
						{
							/**
							 * Used to restart the SNMP services when we add the
							 * managed system manually.
							 */
							Launch.getLaunch().onDemandStopAndStartSNMPService();
						}
					}
				}
				else
				{
					LOGGER.error("Raid system is null, Event subscription failed");

				}
			}
		}// end of try
		catch (MaxviewException ex)
		{
			LOGGER.error("Exception while adding the system with URL " + serverURL, ex);
			if (addFailedSystem && remoteSystem != null && remoteSystem == newSystem)
			{
				LOGGER.error("Started monitoring the system " + serverURL + " for reachabilty");
				Launch.getLaunch().getManagedSystems().addManagedSystem(remoteSystem);
				remoteSystem.setReachable(false);
				recordErrorAndGenerateEvent(remoteSystem,serverURL, ex.getMessage());
			}
			throw ex;
		}
		finally
		{
			if (systemType == ManagedSystem.LOCAL)
			{
				if (remoteSystem != null)
				{
					RaidSystem raidSystem = remoteSystem.getDataProc().getCachedConfig();
					if (raidSystem != null)
					{
						String hostName = raidSystem.getServerName();
						if (ServerFacade.getInstance().getLocalIPFromPropertiesFile() != null && ServerFacade.getInstance().getLocalIPFromPropertiesFile().isEmpty() == false)
						{
							// Code to validate IP address of local system and send an event to UI, which can be shown in dashboard.
							if(JCRMNet.isValidIPV4Address(ServerFacade.getInstance().getLocalIPFromPropertiesFile()) != true)
							{
								RaidEvent raidEvent = new ClientRaidEvent(hostName, 2, "agentEventInfInvalidIP", null,
										null, 0, hostName, hostName, JCRMUtil.nls("noActionRequired"));
								RedfishEventProcessor.getInstance().addToEventCollection(raidEvent);
							}
						}
					}
					else
					{
						LOGGER.error("RaidSystem is null");
					}
				}
			}
			if (methodName.equalsIgnoreCase("doLoginToLocalRedfishServer") == false)
			{
				LOGGER.info("---------------------- 'Initializing the remote redfish server' section completed ----------------------");
			}
		}
		return ret;
	}

	public Set<AutoDiscoveryEntry> getDiscoveredHosts()
	{
		setDiscoveredRedfishServers(getDiscoveredServers());
		return getDiscoveredRedfishServers();
	}

	public Set<AutoDiscoveryEntry> getDiscoveredRedfishServers()
	{
		if ( discoveredRedfishServers == null)
		{
			return new HashSet < AutoDiscoveryEntry > ();
		}
		return discoveredRedfishServers;
	}

	public String getDiscoveredRedfishServerURL(String serverIP)
	{
		for (AutoDiscoveryEntry discoveredServer : getDiscoveredRedfishServers())
		{
			if (discoveredServer.getHostName().equals(serverIP))
			{
				return discoveredServer.getTransportProtocol() + "://" + discoveredServer.getHostName() + ":" + discoveredServer.getPortNumber();
			}
		}
		// No discovered server matches the given address.
		return null;
	}
	
	private Set<String> getDiscoveredServers()
	{
		runDiscovery = JCRMUtil.getAgentParameters().getEnableAutoDiscovery(null);
		
		if (runDiscovery == false && discoveryThread.isDiscoveryThreadRunning() == true)
		{
			discoveryThread.stopDiscovery();
			LOGGER.info("Stopping the discovery service");
		}
		return discoveryThread.getDiscoveredServers();
	}

	public RedfishEventListenerServer getEventServerInstance()
	{
		if (null == eventListenerServer)
		{
			return new RedfishEventListenerServer();
		}
		else
		{
			return new RedfishEventListenerServer(eventListenerServer);
		}
	}

	public void initialize()
	{
		// Listen for the incoming redfish event notifications.
		eventListenerServer.startServer();
		LOGGER.info("---------------------- 'Redfish event listener server' section completed ----------------------");
	}

	public boolean isRunDiscovery()
	{
		return runDiscovery;
	}

	public StorRet loadXMLOrJSONConfigAsSimulatedSystem() throws MaxviewException
	{
		RaidSystem raidSystem = null;
		ZipFile supportZipFile = null;
		ManagedSystem newSystem = null;
		try
		{
			JCRMAgentParameters agentParameters = JCRMUtil.getAgentParameters();
			supportZipFile = new ZipFile(agentParameters.getSimulatorInputFilePath());
			if (supportZipFile != null)
			{
				Enumeration < ? extends ZipEntry > supportZipEntries = supportZipFile.entries();
				List < ? extends ZipEntry > supportZipEntriesList = Collections.list(supportZipEntries);

				for (ZipEntry eachZipEntry : supportZipEntriesList)
				{
					if (eachZipEntry.getName().contains("GUI/arcconfig") && eachZipEntry.getName().contains(".json"))
					{

					}
				}

				for (ZipEntry zipEntry: supportZipEntriesList)
				{
					if (zipEntry.getName().contains("arcconfig") && (zipEntry.getName().contains(".json") || zipEntry.getName().contains(".xml")))
					{
						String zipName;
						if (zipEntry.getName().contains(".json"))
						{
							String[] splitedName = zipEntry.getName().split("\\.json");
							zipName = splitedName[0];

						}
						else
						{
							String[] splitedName = zipEntry.getName().split("\\.xml");
							zipName = splitedName[0];
						}
						if (zipName.split("arcconfig-").length > 1)
						{
							raidSystem = new RaidSystem(zipName.split("arcconfig-")[1], "Simulated OS", "Simulated Version");
							try
							{
								LoginInfo loginInfo = new LoginInfo();
								loginInfo.setHostname(zipName.split("arcconfig-")[1]);
								loginInfo.setId(Launch.getLaunch().getId2());
								loginInfo.setCode(Launch.getLaunch().getCode2());
								loginInfo.setTheDomain("localhost");
								loginInfo.setAddRemoteSystem(false);
								loginInfo.setSaveUIDandPW(true);
								loginInfo.setPort(JCRMUtil.getRedfishCommunicationPort());
								String protocol = "https";
								loginInfo.setTransportProtocol(protocol);
								loginInfo.setCommunicationProtocol(2);
								newSystem = new ManagedSystem(Launch.getLaunch().getManagedSystems(), 2, loginInfo, 2);
								AbstractDataProc dataProc = new SimulatedDataProc(newSystem);
								LOGGER.debug("Successfully created the dataproc instance for " + newSystem.getDisplayName());
								newSystem.setDataProc(dataProc);

								try (InputStream inputStream = supportZipFile.getInputStream(zipEntry))
								{
									try
									{
										JSONObject jsonObject = new JSONObject(inputStream);
										JsonConfigParser.parse(jsonObject.toString(), raidSystem, true);
									}
									catch (JSONException e)
									{
										LOGGER.error("Unable to parse JSON simulator file" + e);
										continue;
									}
									raidSystem.setHostIP("Simulated OS");
									((SimulatedDataProc) dataProc).getConfig(raidSystem);

									Launch.getLaunch().getManagedSystems().addManagedSystem(newSystem);
								}
								catch (IllegalStateException | IOException e)
								{
									LOGGER.info("Exception occured while reading the inputstream from the .json/.xml files due to ", e);
								}
							}
							catch (PatternSyntaxException e)
							{
								LOGGER.info("Problem in loading the .json or .xml files");
								throw e;
							}
						}
					}
				}
			}
		}
		catch (IOException ex)
		{
			LOGGER.info("Problem in extracting the .zip file");
		}
		finally
		{
			try
			{
				if (supportZipFile != null)
				{
					supportZipFile.close();
				}
			}
			catch (IOException e)
			{
				LOGGER.info("Unable to close input stream");
			}
		}

		return new StorRet(0);
	}

	private AutoDiscoveryEntry parseURL(String url)
	{
		AutoDiscoveryEntry discoveredEntry = null;
		try
		{
			URL aURL = new URL(url);
			discoveredEntry = new AutoDiscoveryEntry(aURL.getHost());
			discoveredEntry.setTransportProtocol(aURL.getProtocol());
			discoveredEntry.setPortNumber(aURL.getPort());
			discoveredEntry.setRedfishAccessURL(aURL.getPath());
			return discoveredEntry;
		}
		catch (MalformedURLException e)
		{
			LOGGER.error("URL provided is not valid " + url, e);
			return null;
		}
	}

	public void setDiscoveredRedfishServers(Set < String > discoveredServersString)
	{
		Set < AutoDiscoveryEntry > discoveredServers = new HashSet < AutoDiscoveryEntry > ();
		if (discoveredServersString == null)
		{
			LOGGER.trace("discoveredServersString is null");
		}
		else
		{
			Set < String > discoveredServersStringCopy = new HashSet < String > (discoveredServersString);
			for (String discoveredServerString : discoveredServersStringCopy)
			{
				AutoDiscoveryEntry discoveredServer = parseURL(discoveredServerString);
				if (discoveredServer != null)
				{
					if (discoveredServers.add(discoveredServer)) 
					{
						LOGGER.trace("Added the element"); 
					}
				}
			}
			discoveredRedfishServers = discoveredServers;
		}
	}

	public void setRunDiscovery(boolean discover)
	{
		if (runDiscovery != discover)
		{
			this.runDiscovery = discover;
		}
		if (runDiscovery)
		{
			LOGGER.info("Starting the redfish Auto discovery service");
			startDiscovery();
		}
		else
		{
			LOGGER.info("Stoping the redfish Auto discovery service");
			discoveryThread.stopDiscovery();
			discoveryThread = new RedfishServersDiscoveryThread();
		}
	}

	/**
	 * Handler to stop the redfish client executed when application
	 * gracefully shutdown.
	 */
	public void shutdownHandler()
	{
		synchronized (OBJECTLOCK)
		{
			LOGGER.info("Going to shutdown the maxview redfish modules");
			if (RedfishEventProcessor.getInstance() != null)
			{
				RedfishEventProcessor.getInstance().stopPolling();
				LOGGER.info("Stopped event polling");
			}
			RedfishAdapterModel model = RedfishAdapterModel.getInstance();
			model.eventListenerServer.shutdownServer();
			LOGGER.info("Shut down the event listener server");
			try
			{
				uninitializeClient();
				LOGGER.info("Stopped the discovery thread");
			} catch (IOException | JSONException e)
			{
				LOGGER.error("Exception trying to uninitialize client - " + e.getMessage());
			}
		}
	}

	public void startDiscovery()
	{
		discoveryThread.startDiscovery();
	}

	public void uninitializeClient() throws ProtocolException, IOException, JSONException
	{
		discoveryThread.stopDiscovery();
	}

	public void fetchSSDPRedfishServerManually()
	{
		discoveryThread.discoverRedfishServers();
	}

	private RedfishPluginEventFileHandler redfishPluginEventFileHandler;
	private static final Lock LOCK = new ReentrantLock();

	public RedfishPluginEventFileHandler getRedfishPluginEventFileHandler()
	{
		LOCK.lock();
		try
		{
			LOGGER.trace("Lock acquired");
			return redfishPluginEventFileHandler;
		}
		finally
		{
			LOCK.unlock();
		}

	}

	public void setRedfishPluginEventFileHandler(RedfishPluginEventFileHandler redfishPluginEventFileHandler)
	{
		LOCK.lock();
		try
		{
			LOGGER.trace("Lock acquired");
			if ( redfishPluginEventFileHandler == null )
			{
				LOGGER.trace("redfishPluginEventFileHandler is null");
			}
			this.redfishPluginEventFileHandler = redfishPluginEventFileHandler;
		}
		finally
		{
			LOCK.unlock();
		}
	}
}
