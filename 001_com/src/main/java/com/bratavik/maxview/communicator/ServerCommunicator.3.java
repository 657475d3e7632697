package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.JBODParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.FirewallUtility;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class ServerCommunicator
{

	private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator;

	private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;

	/**
	 * This map is shared by all calls on this instance and entries are never removed, so a request
	 * log can carry keys left by an earlier operation.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();


	/**
	 * When a script path is known, enabling creates the file only if it is missing, and disabling
	 * deletes it, logging only on success. When no path is known, enabling creates the file and
	 * disabling does nothing. OS code 1 takes the Windows path and every other value the Linux
	 * path.
	 */
	public void createOrDeleteEmailNotificationFile(boolean aIsAlertNotificationSMTPEnabled)
	{
		File fileLocation = null;

		// Windows
		if (JCRMOS.getOS() == 1)
		{
			if (JCRMUtil.getWindowsEmailNotificationScriptPath() != null)
			{
				fileLocation = new File(JCRMUtil.getWindowsEmailNotificationScriptPath());
				// The permission check comes before any create or delete, so a refusal throws
				// SecurityException with the file untouched.
				FilePermission permission = new FilePermission(fileLocation.getAbsolutePath(), "read,write,delete");
				SecurityManager sm = System.getSecurityManager();
				if (sm != null)
				{
					sm.checkPermission(permission);
				}
				// E mail notification enabled: create the file if missing, else delete it
				if (fileLocation != null)
				{
					if (aIsAlertNotificationSMTPEnabled)
					{
						if (!fileLocation.exists())
						{
							JCRMUtil.createWindowsSMTPEmailNotificationFile();
						}
					}
					else if (fileLocation.delete())
					{
						if (getLogger() != null)
						{
							getLogger().info(new Object[] { "Successfully deleted file" });
						}

					}
				}
			}
			else
			{
				if (aIsAlertNotificationSMTPEnabled)
				{
					JCRMUtil.createWindowsSMTPEmailNotificationFile();
				}
			}

		}
		else
		{
			if (JCRMUtil.getLinuxEmailNotificationScriptPath() != null)
			{
				fileLocation = new File(JCRMUtil.getLinuxEmailNotificationScriptPath());
				FilePermission permission = new FilePermission(fileLocation.getAbsolutePath(), "read,write,delete");
				SecurityManager sm = System.getSecurityManager();
				if (sm != null)
				{
					sm.checkPermission(permission);
				}

				// E mail notification enabled: create the file if missing, else delete it
				if (fileLocation != null)
				{
					if (aIsAlertNotificationSMTPEnabled)
					{
						if (!fileLocation.exists())
						{
							JCRMUtil.createLinuxSMTPEmailNotificationFile();
						}
					}
					else
					{
						if (fileLocation.delete())
						{
							if (getLogger() != null)
							{
								getLogger().info(new Object[] { "Successfully deleted file" });
							}

						}
					}
				}
			}
			else
			{
				// no script path known: create the file when notification is enabled
				if (aIsAlertNotificationSMTPEnabled)
				{
					JCRMUtil.createLinuxSMTPEmailNotificationFile();

				}

			}

		}
	}


	/**
	 * Delegates to the shared static array communicator, which must be set before this is called.
	 */
	public StorRet createSplitMirrorBackup(CcodeArray aCcodeArray, ContainerParms aContainerParms)
	{
		return arrayDeviceServerCommunicator.createSplitMirrorBackup(aCcodeArray, aContainerParms);
	}


	/**
	 * EVENT item 346
	 *
	 * create a virtual drive
	 *
	 */
	public StorRet createVD(Adapter aCcodeAdapter, ContainerParms aContainerParms, boolean aVerifyWithOS)
	{
		// The simulator returns before the tree-bean lookup, so no logging or event registration
		// happens for it.
		if (JCRMAgentParameters.isSimulator())
		{
			return ServerCommunicatorSimulator.getInstance().createVD(aCcodeAdapter, aContainerParms, aVerifyWithOS);
		}
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null)
		{
			if (getLogger() != null)
			{
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			// Each early exit in these methods returns -9 without logging a request or a response.
			return new StorRet(-9);
		}
		// This assumes a node is selected in the tree; a null selection throws here.
		String selectedNode = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		String methodName = "createVD";
		String maskedPropertyName = "accountPassword";
		AbstractDataProc dataProcessor = null;
		StorRet retValue = null;

		loggerPropertyMap.put("SelectedNode", selectedNode);
		loggerPropertyMap.put("RaidObject", aCcodeAdapter.getDisplayName());
		loggerPropertyMap.put("OperationName", "CreateLogicalDevice");
		
		dataProcessor = (AbstractDataProc) aCcodeAdapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null)
		{
			if (getLogger() != null)
			{
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}

		// Create a property map for the operation
		Map<String, Object> propertyMap = new HashMap<String, Object>();
		// One map per chunk, kept in the same order as the parms' chunk specs.
		Vector aChunks = aContainerParms.getChunkSpecs();
		List<Map> chunkPropertyMap = new ArrayList<Map>();
		for (int chunkIndex = 0; chunkIndex < aChunks.size(); chunkIndex++)
		{
			ChunkSpec chunkSpec = (ChunkSpec) aChunks.get(chunkIndex);
			Map<String, Object> chunkPropertyMap1 = new HashMap<String, Object>();
			chunkPropertyMap1.put("channelId", chunkSpec.getDeviceID().getChannelID());
			chunkPropertyMap1.put("deviceId", chunkSpec.getDeviceID().getDeviceID());
			chunkPropertyMap1.put("arrayId", chunkSpec.getArrayID());
			chunkPropertyMap1.put("logicalDeviceId", (int) chunkSpec.getLogicalDriveID());
			chunkPropertyMap1.put("chunkType", chunkSpec.getType());
			chunkPropertyMap1.put("groupNumber", chunkSpec.getGroup());
			chunkPropertyMap1.put("numberOfBlocks", chunkSpec.getLongSectorCount());
			chunkPropertyMap1.put("startBlock", chunkSpec.getLongStartSector());
			chunkPropertyMap.add(chunkPropertyMap1);
		}
		propertyMap.put("Chunk", chunkPropertyMap);
		propertyMap.put("verifyWithOs", aVerifyWithOS);

		propertyMap.put("raidLevel", DataProcConstants.raidLevel_JCRMToRaidLib(aContainerParms.getRaidLevel()));
		propertyMap.put("stripeSize", DataProcConstants.stripeSize_JCRMToRaidLib(aContainerParms.getStripeUnitSize()));
		propertyMap.put("maxCache", aContainerParms.isMaxCache());
		propertyMap.put("initializationMethod", aContainerParms.getInitMethod());
		propertyMap.put("taskPriority",
				DataProcConstants.taskPriority_JCRMToRaidLib(aContainerParms.getInitPriority()));
		propertyMap.put("ssdIoBypass", aContainerParms.isSSDIOBypass());
		propertyMap.put("ssdOverProvisioningOptimization", aContainerParms.isSSDOverProvisioningOptimization());
		propertyMap.put("dataLogicalDevice", aContainerParms.getLogicalDriveID());
		propertyMap.put("sectors", aContainerParms.getSectorsPerTrack()); 
		propertyMap.put("size", aContainerParms.getSize());
		propertyMap.put("blockSize", aContainerParms.getBlockSize());
		propertyMap.put("encode", aContainerParms.isAllowPlainTextVolumes());
		propertyMap.put("name", aContainerParms.getLogicalDriveName());
		propertyMap.put("readCacheSetting",
				DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(aContainerParms.getReadCacheMode()));
		propertyMap.put("writeCacheSetting",
				DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(aContainerParms.getWriteCacheMode()));
		propertyMap.put("maxCachePreferredSetting", DataProcConstants
				.logicalDriveMaxCacheWriteCacheMode_JCRMToRaidLib(aContainerParms.getITPCachePreferredSetting()));
		propertyMap.put("logicalType", aContainerParms.getLogicalType());
		propertyMap.put("controllerCaching", aContainerParms.getControllerCachingEnabled());
		propertyMap.put("spannedSegments", aContainerParms.getSubArrayCount());
		// CacheLineSize is sent only when the adapter supports 237; otherwise the key is absent,
		// not null.
		if(aCcodeAdapter.supports(237))
		propertyMap.put("CacheLineSize", aContainerParms.getCacheLineSize());

		// For encrypted volumes, pass the maxCrypto role and password
		if ((aCcodeAdapter.supports(203)))
		{
			if (!aContainerParms.isAllowPlainTextVolumes())
			{
				// Role and password are added only when plain-text volumes are not allowed and the
				// login status is Crypto or User, compared ignoring case.
				if (((CcodeAdapter) aCcodeAdapter).getEncryptionLoginStatus().equalsIgnoreCase("Crypto")
						|| ((CcodeAdapter) aCcodeAdapter).getEncryptionLoginStatus().equalsIgnoreCase("User"))
				{

					Map<String, Object> secureEraseSettingsMap = getMaxCryptoRoleAndPassword(dataProcessor,
							(CcodeAdapter) aCcodeAdapter);
					for (Map.Entry<String, Object> entry : secureEraseSettingsMap.entrySet())
					{
						if (entry.getKey().equalsIgnoreCase("role"))
						{
							propertyMap.put("role", entry.getValue());
						
							// The role value must be an Integer, or this cast throws
							// ClassCastException.
							aContainerParms.setMaxCryptoRole((Integer) entry.getValue());
						}

						if (entry.getKey().equalsIgnoreCase("accountPassword"))
						{
							propertyMap.put("accountPassword", entry.getValue());
							aContainerParms.setMaxCryptoPassword((String) entry.getValue());
							
						}
					}
				}
			}
		}
		
		// Everything in propertyMap is copied into the logger map, including accountPassword; that
		// is why maskedPropertyName is passed to both request loggers below.
		for (Map.Entry<String, Object> entry : propertyMap.entrySet())
		{
			loggerPropertyMap.put(entry.getKey(), entry.getValue());
			
		}
		// Endpoint first, then the unique ID and the host IP when each is available, so the list
		// holds one to three entries.
		List<String> hostAddressList = new ArrayList<String>();
		hostAddressList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null)
		{
			hostAddressList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null)
		{
			hostAddressList.add(dataProcessor.getCachedConfig().getHostIP());
		}

		// Codes 346 and 937 are registered for this host before the create request is sent.
		GUIDataModel.getInstance().addEventCodeListMap(346, hostAddressList);
		GUIDataModel.getInstance().addEventCodeListMap(937, hostAddressList);
		if (dataProcessor instanceof RedfishAdapterDataProc)
		{
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), maskedPropertyName);
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(aCcodeAdapter,
					"CreateLogicalDevice", propertyMap);
			MaxviewUtil.methodResponseCallLogger(retValues, methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			// Only the first result is returned. An empty list would throw
			// IndexOutOfBoundsException.
			retValue = retValues.get(0);
		} else
		{
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), maskedPropertyName);
			retValue = dataProcessor.createLogDrv(aContainerParms, aVerifyWithOS);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValue)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		}

		return retValue;


	}


	// *************************************
	// LOGICAL DEVICE METHODS
	// *************************************

	public StorRet cryptoEraseVD(RaidObject aRaidObject)
	{
		return logicalDeviceServerCommunicator.cryptoEraseVD(aRaidObject);
	}


	// *************************************
	// ARRAY DEVICE METHODS
	// *************************************

	/**
	 * delete the array
	 * 
	 */
	public StorRet deleteArray(Vector<Integer> arrays, RaidObject namingObject)
	{
		return arrayDeviceServerCommunicator.deleteArray(arrays, namingObject);
	}


	// *************************************
	// ADAPTER & HARD DRIVE METHODS
	// *************************************


	public StorRet deletejbod(CcodeAdapter nccodeAdapter, CcodeHardDrive drive)
	{
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null)
		{
			if (getLogger() != null)
			{
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNode = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		String methodName = "deletejbod";
		StorRet retValue = null;
		AbstractDataProc ccodeDataProc = null;

		try
		{
			loggerPropertyMap.put("SelectedNode", selectedNode);
			loggerPropertyMap.put("Adapter", nccodeAdapter.getDisplayName());
			loggerPropertyMap.put("HardDrive", drive.getDisplayName());
			loggerPropertyMap.put("OperationName", "DeleteJBOD");
			ccodeDataProc = (AbstractDataProc) nccodeAdapter.getRaidSystem().getGUIfield("dp");
			if (ccodeDataProc == null)
			{
				if (getLogger() != null)
				{
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}
			if (ccodeDataProc instanceof RedfishAdapterDataProc)
			{
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName());
				// The Redfish path targets the drive itself and sends no properties.
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) ccodeDataProc).doOperation(drive,
						"DeleteJBOD", null);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), null);
				return retValues.get(0);
			} else
			{
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName());
				// Non-Redfish deletion goes through a JBOD action built from the adapter ID and
				// the drive's device ID.
				retValue = ccodeDataProc.jbodAction(new JBODParms(nccodeAdapter.getID(), 2, drive.toDeviceID()));
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValue)), methodName,
						MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), null);
				return retValue;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e)
		{
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
					MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), e.getMessage());
			if (getLogger() != null)
			{
				// These exceptions are logged and turned into a -9 result rather than propagated.
				getLogger().error(new Object[] { e });
			}

		}
		// Reached only after one of the caught exceptions, since every other path through the try
		// returns. The response is then logged a second time, without the message.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
				MaxviewUtil.getRequestEndPoint(ccodeDataProc), Thread.currentThread().getName(), null);
		return new StorRet(-9);

	}


	// *************************************
	// SYSTEM METHODS
	// *************************************

	public boolean deleteSystem(SystemTable[] systemIDs)
	{
		// Null or empty input returns false without doing any work.
		if (systemIDs == null || systemIDs.length < 1)
		{
			return false;
		}
		boolean failedToRemoveAtLeastOneSystem = false;
		for (SystemTable curID : systemIDs)
		{
			if (curID == null)
			{
				// Null entries are skipped without counting as a failure.
				continue;
			}
			ManagedSystem systemToRemove = Launch.getLaunch().getManagedSystems()
					.findManagedSystemByName(curID.getSysName());

			if (systemToRemove == null)
			{
				if (getLogger() != null)
				{
					getLogger().info(new Object[] { "systemToRemove is null" });
				}
				// A missing system counts as a failure, but the remaining entries are still
				// processed.
				failedToRemoveAtLeastOneSystem = true;
				continue;
			}
			RaidSystem raidSystem = systemToRemove.getRaidSystemForTree();
			if (raidSystem == null)
			{
				if (getLogger() != null)
				{
					getLogger().info(new Object[] { "Unable to delete the managed system as systemToRemove or raidSystem is null" });
				}
				failedToRemoveAtLeastOneSystem = true;
				continue;
			}
			// The server name is read before the system is removed, because it is needed
			// afterwards to clear the disconnected-host entry.
			String ip_Address = raidSystem.getServerName();
			// Removal happens before the event-ID file cleanup, so a read, parse or write error
			// there does not undo it. Such errors are only logged.
			Launch.getLaunch().getManagedSystems().removeManagedSystem(systemToRemove);

			String managedSystemEventIDMapJsonFileName = JCRMUtil.getVarLogDirectory() + File.separator
					+ "ManagedSystemEventIDMapping.json";
			FilePermission managedSystemEventIDMapJsonFilePermission = new FilePermission(
					managedSystemEventIDMapJsonFileName, "read");
			SecurityManager managedSystemEventIDMapJsonFileSecMan = System.getSecurityManager();
			if (managedSystemEventIDMapJsonFileSecMan != null)
			{
				managedSystemEventIDMapJsonFileSecMan.checkPermission(managedSystemEventIDMapJsonFilePermission);
			}
			try (FileInputStream managedSystemEventIDMapJsonFileInputStream = new FileInputStream(
					managedSystemEventIDMapJsonFileName);
					InputStreamReader managedSystemEventIDMapJsonFileInputStreamReader = new InputStreamReader(
							managedSystemEventIDMapJsonFileInputStream, StandardCharsets.UTF_8);
					BufferedReader managedSystemEventIDMapJsonFileBufferedReader = new BufferedReader(
							managedSystemEventIDMapJsonFileInputStreamReader);)
			{
				StringBuilder managedSystemEventIDMapJsonFileData = new StringBuilder();
				String managedSystemEventIDMapJsonLine = null;
				while ((managedSystemEventIDMapJsonLine = managedSystemEventIDMapJsonFileBufferedReader
						.readLine()) != null)
				{
					// Lines are joined without separators. This is enough for JSON parsing, but
					// the rewritten file is a single line.
					managedSystemEventIDMapJsonFileData.append(managedSystemEventIDMapJsonLine);
				}

				JSONObject managedSystemsLastEventIDJsonObject = new JSONObject(
						managedSystemEventIDMapJsonFileData.toString());
				if (managedSystemsLastEventIDJsonObject
						.has(systemToRemove.getManagedSystemID().getHostAddress()))
				{
					managedSystemsLastEventIDJsonObject.remove(systemToRemove.getManagedSystemID().getHostAddress());
				}
				// The whole file was already read into memory, so it can be overwritten while the
				// reader is still open. The result is the same object minus this host's entry.
				try (FileOutputStream logmanagedSystemsLastEventIdInfoFileOutputStream = new FileOutputStream(
						JCRMUtil.getVarLogDirectory() + File.separator + "ManagedSystemEventIDMapping.json");
						OutputStreamWriter logmanagedSystemsLastEventIdInfoFileOutputStreamWriter = new OutputStreamWriter(
								logmanagedSystemsLastEventIdInfoFileOutputStream, StandardCharsets.UTF_8);
						BufferedWriter logmanagedSystemsLastEventIdInfoFileBufferedWriter = new BufferedWriter(
								logmanagedSystemsLastEventIdInfoFileOutputStreamWriter);)
				{
					logmanagedSystemsLastEventIdInfoFileBufferedWriter
							.write(managedSystemsLastEventIDJsonObject.toString());
				}
				catch (IOException ioe)
				{
					if (getLogger() != null)
					{
						getLogger().error(
								new Object[] { "Exception occurred " + ioe.getMessage() });
					}
				}
			}
			catch (JSONException | IOException e)
			{
				if (getLogger() != null)
				{
					getLogger().error(new Object[] { "Exception occurred: " + e.getMessage() });
				}
			}

			// Path 2 only needs the Redfish processor cleaned. Every other path unregisters
			// notifications, event handling and the firewall rule.
			if (systemToRemove.getCommunicationPath() == 2)
			{
				AbstractDataProc dp = systemToRemove.getDataProc();
				if (dp instanceof RedfishAdapterDataProc)
					((RedfishAdapterDataProc) dp).clean();
			}
			else
			{
				systemToRemove.removeFromNotificationList();
				EventHandler.clear(systemToRemove.getLoginInfo().getHostname());
				FirewallUtility fu = new FirewallUtility();
				if (JCRMOS.getOsName().equalsIgnoreCase("Windows"))
				{
					RaidSystem maxConfig = systemToRemove.getGUIDataProc().getCachedConfig();
					if (maxConfig != null)
					{
						String displayName = raidSystem.getServerName();
						// The Windows rule name has a space before "(", while the Linux names
						// below use "-(". Each must match the name the rule was created with.
						fu.unInitializeFirewall("maxView_Event_Listener_Port (" + displayName + ")");
					}
					else
					{
						if (getLogger() != null)
						{
							getLogger().error(new Object[] { "raidSystem is null" });
						}
					}
				}
				else if (JCRMOS.getOsName().equalsIgnoreCase("Linux"))
				{
					RaidSystem maxConfig = systemToRemove.getGUIDataProc().getCachedConfig();
					if (maxConfig != null)
					{
						String displayName = maxConfig.getServerName();
						// On Linux the port is looked up by rule name and set before
						// uninitializing.
						fu.setPort(fu.getEventPortByDisplayName("maxView_Event_Listener_Port-(" + displayName + ")"));
						fu.unInitializeFirewall("maxView_Event_Listener_Port-(" + displayName + ")");
					}
					else
					{
						if (getLogger() != null)
						{
							getLogger().error(new Object[] { "raidSystem is null" });
						}
						// without a cached config, fall back to the login host name
						fu.setPort(fu.getEventPortByDisplayName(
								"maxView_Event_Listener_Port-(" + systemToRemove.getLoginInfo().getHostname() + ")"));
						fu.unInitializeFirewall(
								"maxView_Event_Listener_Port-(" + systemToRemove.getLoginInfo().getHostname() + ")");
					}
				}
			}
			Object[] arguments = new Object[2];
			arguments[0] = systemToRemove.getManagedSystemName();
			arguments[1] = new Integer(systemToRemove.getLoginInfo().getPort());


			RaidEvent event = new ClientRaidEvent(curID.getSysName(), 1, "eventLoggedOut",
					arguments, null, 0, curID.getSysName(), curID.getSysName(),
					JCRMUtil.nls("noActionRequired"));
			event.setEventCodeFromServer(11);
			event.setEventCode(11);
			// The old value is a fixed string that never equals the event.
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", event);
			// Persistent data is deleted only after the logged-out event has been fired.
			ManagedSystemPersistentHelper.delete(curID);
			if (GUIDataModel.getDisconnectedHosts().contains(ip_Address))
			{
				GUIDataModel.removeDisconnectedHost(ip_Address);
			}
		}
		// Returns true only if every non-null entry was found with a raid system.
		if (failedToRemoveAtLeastOneSystem)
		{
			return false;
		}
		return true;
	}
}
