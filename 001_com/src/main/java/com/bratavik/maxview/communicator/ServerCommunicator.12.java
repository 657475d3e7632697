package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.notification.NotificationDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class ServerCommunicator {

	/**
	 * Shared by every instance. The delegating methods below throw NullPointerException if their
	 * communicator has not been assigned.
	 */
	private static SetProperiesServerCommunicator setProperiesServerCommunicator;
	private static ControllerServerCommunicator controllerServerCommunicator;
	private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator;
	private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;
	private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;

	private ManagedSystems managedSystems = null;
	private boolean refresh = false;
	private List<String> enterpriseLevelEventDescriptionsList = new ArrayList<String>();
	private List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();
	
	// Name..............: setLicenseKey
	// Description.......: this method will set license key for the given raidObject and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: it provide the {@link StorRet} for this command execution
	public StorRet setLicenseKey(RaidObject raidObject, Vector<String> updatedKeyList) {
		// Returns -9 without logging a request when the tree bean is unavailable.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if(getLogger() != null)
				getLogger().error("treeBean is null");
			return new StorRet(-9);
		}

		// Assumes a node is selected in the tree, because getSelectedNode() is dereferenced
		// directly.
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);

		// variable used for method request and response call logger
		String methodName = "setLicenseKey";
		AbstractDataProc dataProcessor = null;
		StorRet ret = new StorRet(-9);
		
		try {
			CcodeAdapter adapter = (CcodeAdapter) raidObject;
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			// Only Redfish data processors are handled. Any other processor leaves ret at -9.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				Map<String, Object> propertiesMap = new HashMap<>();
				propertiesMap.put("licenseKey", "");

				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("Properties", "setLicenseKey");
				loggerPropertyMap.put("licenseKey", "");

				// logging before calling set properties license key.
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "SetLicenseKey", propertiesMap);
				// Only the first result is used. An empty result list throws
				// IndexOutOfBoundsException, which the catch below turns into the -9 return.
				ret = retValues.get(0);

				// logging after calling set properties license key.
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			// Failed casts and operation errors are logged, and the initial -9 is returned.
			if (getLogger() != null)
				getLogger().error(e);
		}
		return ret;
	}

	// Name..............: setManagedSystemLastEventIDFromFile
	// Description.......: this method will get last event ID managed system from file.
	// Input Parameter...: String ipAddress = contains ipAddress
	// Return Value......: no return
	private void setManagedSystemLastEventIDFromFile(String ipAddress) {
		// Does nothing when no managed system has this address.
		ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
		if (managedSystem != null) {
			// The file holds one JSON object that maps each system address to its last event ID as
			// an integer.
			String filePath = JCRMUtil.getVarLogDirectory() + File.separator + "ManagedSystemEventIDMapping.json";
			FilePermission filePermission = new FilePermission(filePath, "read");
			SecurityManager manager = System.getSecurityManager();
			// Runs outside the try, so a SecurityException propagates to the caller.
			if (manager != null) {
				manager.checkPermission(filePermission);
			}
			try (FileInputStream fileInputStream = new FileInputStream(filePath);
					InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);) {
				StringBuilder stringBuilder = new StringBuilder();
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are joined without separators, which is harmless for JSON.
					stringBuilder.append(line);
				}
				JSONObject managedSystemsLastEventID = new JSONObject(stringBuilder.toString());
				// A missing address leaves the managed system's last event ID unchanged.
				if (managedSystemsLastEventID.has(ipAddress))
					managedSystem.setLastEventID(managedSystemsLastEventID.getInt(ipAddress));
			} catch (JSONException e) {
				// Parse and read errors are only logged, so the last event ID stays as it was.
				if (getLogger() != null)
					getLogger().error("Exception occurred: " + e.getMessage());

			} catch (IOException e) {
				if (getLogger() != null)
					getLogger().error("Exception occurred: " + e.getMessage());

			}
		}
	}

	/*
	 * used to set the ManagedSystems object.
	 */
	public void setManagedSystems(ManagedSystems managedSystems) {
		this.managedSystems = managedSystems;
	}

	// Name..............: setMasterKey
	// Description.......: this method will set master key for the given raidObject and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: it provide the {@link StorRet} for this command execution
	public StorRet setMasterKey(RaidObject raidObject, String masterKey) {
		// Delegates to the shared controller communicator.
		return controllerServerCommunicator.setMasterKey(raidObject, masterKey);
	}

	// Name..............: setPropertiesController
	// Description.......: this method will set properties of controller for the given raidObjects
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: return list of {@link StorRet} for this command execution it performed on the given raidObjectList.
	public ArrayList<StorRet> setPropertiesController(RaidObject raidObject) {
		return setProperiesServerCommunicator.setPropertiesController(raidObject);
	}

	// Name..............: setPropertiesControllerEncryption
	// Description.......: this method will set properties of controller encryption for the given raidObject
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: return the {@link StorRet} for this command execution.
	public StorRet setPropertiesControllerEncryption(RaidObject raidObject) {
		return controllerServerCommunicator.setPropertiesControllerEncryption(raidObject);
	}

	// Name..............: setPropertiesEncryption
	// Description.......: this method will set encryption properties for the given raidObject
	// Input Parameter...: 	RaidObject raidObject = contains RAID object.
	// Return Value......: return list of {@link StorRet} for this command execution.
	public ArrayList<StorRet> setPropertiesEncryption(RaidObject raidObject) {
		return controllerServerCommunicator.setPropertiesEncryption(raidObject);
	}

	// Name..............: setPropertiesVD
	// Description.......: this method will set properties of given virtual drive RAID object.  
	// Input Parameter...: 	RaidObject raidObject = contains the VD RAID object.
	// Return Value......: return list of {@link StorRet} for this command execution.
	public ArrayList<StorRet> setPropertiesVD(RaidObject raidObject) {
		return logicalDeviceServerCommunicator.setPropertiesVD(raidObject);
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public StorRet setSEDBasedEncryptionDisable(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDBasedEncryptionDisable(raidObject);
	}

	public StorRet setSEDBasedEncryptionInitialSetUp(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDBasedEncryptionInitialSetUp(raidObject);
	}

	public StorRet setSEDEncryptionChangeMasterKey(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionChangeMasterKey(raidObject);
	}

	public StorRet setSEDEncryptionClearControllerPassword(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionClearControllerPassword(raidObject);
	}

	public StorRet setSEDEncryptionSetOrChangeControllerPassword(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionSetOrChangeControllerPassword(raidObject);
	}

	public StorRet setSEDEncryptionUnlockControllerPassword(RaidObject raidObject) {
		return controllerServerCommunicator.setSEDEncryptionUnlockControllerPassword(raidObject);
	}

	public StorRet setServerConfiguration(ManagedSystem managedSystem, Properties props,String nodeType) throws MaxviewException {
		// getting the selected node name
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if(getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();		
		// These lists are instance fields, so they are cleared before each call. loggerPropertyMap
		// is not cleared and still carries keys from earlier calls into the log output.
		enterpriseLevelEventDescriptionsList.clear();
		enterpriseLevelEventRecommendedActionsList.clear();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		NotificationDialogBean notificationBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
		// Checked before any server call so nothing is sent when the notification settings cannot
		// be read.
		if(notificationBean == null){
			if(getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"notificationDialogBean\") is null");
			return new StorRet(-9);
		}
		// Stays 0 when no server call is made on any path.
		StorRet storRetObj = new StorRet(0);
		AbstractDataProc dataProcessor = managedSystem.getDataProc();
		Node selectedNode = ((Node) treeBean.getSelectedNode().getData());
		// The selected node's display name fills all three message arguments of each fired event.
		Object[] args = { selectedNode.getDisplayName(), selectedNode.getDisplayName(), selectedNode.getDisplayName() };
		// variable used for method request and response call logger
		String methodName = "setServerConfiguration";
		Object[] argsValueForOSEventLoggingLevel = null;
		Object[] argsValueForAlarm = null;
		String oldSoundAlram ="";
		String newSoundAlarm = "";
		/*
		 * Redfish properties such as the port are set through the data processor
		 * separately from the enterprise level properties.
		 */
		if (notificationBean.isRedfishPropertyChanged()) {
			// The port change goes through the data processor only when the new HTTPS port is
			// supplied and the agent runs with a Redfish server port. The event and the manual
			// restart action are queued whatever the server returns.
			if (props.getProperty("CommunicationPortHttps") != null && JCRMAgentParameters.isRedfishServerPort()) {
				String oldPort = String.valueOf(managedSystem.getLoginInfo().getPort());
				String newPort = props.getProperty("CommunicationPortHttps");
				RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
				if (raidSystem != null) {
					loggerPropertyMap.put("ManagedSystem", raidSystem.getServerName());
					loggerPropertyMap.put("Properties", "SetRedfishServerConfiguration");
					loggerPropertyMap.put("Port", newPort);
					// logging before calling set redfish server port.
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName());
					storRetObj = dataProcessor.setServerConfiguration(managedSystem, props);
					Object[] portChangeArgs = { oldPort, newPort };
					enterpriseLevelEventDescriptionsList
							.add(JCRMUtil.nls("guiEventRedfishPortChangeStarted", portChangeArgs));
					enterpriseLevelEventRecommendedActionsList.add(MaxviewUtil.getMsgNls().getString("manualServiceRestart"));
				}
				//logging this event only if redfish port is changed irrespective of the value returned from agent
			} else {
				if(getLogger() != null)
					getLogger().error("raidSystem is null");
			}
		} else {
			// Enterprise-level properties are applied first. For a "host" node, the alarm and OS
			// logging settings follow. nodeType must not be null.
			this.setEnterpriseLevelSetProperties(managedSystem, props, notificationBean);
			if (nodeType.equalsIgnoreCase("host")) {
				RaidSystem raidSystem ;
				try {					
					// Launch stores the alarm status as text, and "On" in any case counts as
					// enabled.
					String enableAlarm = "On".equalsIgnoreCase(Launch.getLaunch().getSystemAlarmStatus()) ?  "true" : "false";
					String newOSEventLoggingLevelType = notificationBean.getEventType();
					raidSystem = managedSystem.getRaidSystemForTree();
					if (raidSystem != null) {
						loggerPropertyMap.put("ManagedSystem", raidSystem.getServerName());
						loggerPropertyMap.put("Properties", "SetRedfishServerConfiguration");
						for(Map.Entry<Object, Object> entry : props.entrySet()){
							loggerPropertyMap.put(entry.getKey().toString(), entry.getValue());
						}
						// logging before calling set server configuration
						MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
								Thread.currentThread().getName());					
						// The server is called only when the alarm setting or the OS event logging
						// level actually differs from the stored one. Otherwise storRetObj keeps
						// its initial StorRet(0), and the later event checks use that value.
						if (Boolean.parseBoolean(enableAlarm) != notificationBean.isSoundAlarm()
								|| !newOSEventLoggingLevelType.equals(Launch.getLaunch().getOSEventLoggingLevel())) {
							storRetObj = dataProcessor.setServerConfiguration(managedSystem, props);
						}
                        // event for a change of the system alarm setting
						if (Boolean.parseBoolean(enableAlarm)){
								oldSoundAlram = "Enabled".toLowerCase();
						}else {
							oldSoundAlram = "Disabled".toLowerCase() ;
						}	
						if(notificationBean.isSoundAlarm()){
								newSoundAlarm = "Enabled".toLowerCase();
						}else {
							newSoundAlarm = "Disabled".toLowerCase();
						}	
						argsValueForAlarm = new Object[] { oldSoundAlram,newSoundAlarm};
						// The alarm event needs the property to be present, a successful result
						// and an actual enabled/disabled change.
						if (props.getProperty("SystemAlarmEnabled") != null
						&& storRetObj.isSuccessful()
						&& !oldSoundAlram.equalsIgnoreCase(newSoundAlarm)){
							enterpriseLevelEventDescriptionsList.add(JCRMUtil.nls("guiEventSystemAlarmChangeStarted", argsValueForAlarm));
							enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
						}
					} else {
						if(getLogger() != null)
							getLogger().error("raidSystem is null");
					}
                    // event for a change of the OS event logging level
					if (!newOSEventLoggingLevelType.equals(Launch.getLaunch().getOSEventLoggingLevel())) {					
						String oldOSEventLoggingLevel;
                           // The Integer is unboxed for the switch. A non-numeric or null level
                           // makes new Integer throw NumberFormatException, an
                           // IllegalArgumentException, which the catch below logs and rethrows.
                           switch (new Integer(Launch.getLaunch().getOSEventLoggingLevel())) {			   
			               case  0 :
						       oldOSEventLoggingLevel = "None";
						        break;
						   case 1 :
						    	 oldOSEventLoggingLevel = "Error";
						         break;
						   case 2 :
						        oldOSEventLoggingLevel = "Error, Warning";
						         break;
						   case 3 :
						        oldOSEventLoggingLevel = "Error, Warning, Information";
						        break;
						   // Unknown levels read as "Error". For example, a stored 1 and a new 7
						   // both give "Error", so no event is queued for that change.
						   default :
							    oldOSEventLoggingLevel = "Error";
				           }				   
                           String newOSEventLoggingLevel;
				           switch (new Integer(newOSEventLoggingLevelType)) {			   
			               case  0 :
			            	   newOSEventLoggingLevel = "None";
						        break;
						   case 1 :
							   newOSEventLoggingLevel = "Error";
						         break;
						   case 2 :
							   newOSEventLoggingLevel = "Error, Warning";
						         break;
						   case 3 :
							   newOSEventLoggingLevel = "Error, Warning, Information";
						        break;
						   default :
							   newOSEventLoggingLevel = "Error";
				           }	

						argsValueForOSEventLoggingLevel = new Object[] { MaxviewUtil.getMsgNls().getString("saveEventstoOSLog"),
								oldOSEventLoggingLevel,newOSEventLoggingLevel};
						// Same three conditions as the alarm event, applied to the OS event
						// logging level.
						if (props.getProperty("OsEventLoggingLevel") != null
								&& storRetObj.isSuccessful()
								&& !oldOSEventLoggingLevel.equalsIgnoreCase(newOSEventLoggingLevel)){
							enterpriseLevelEventDescriptionsList
									.add(JCRMUtil.nls("agentPropertyEventString", argsValueForOSEventLoggingLevel));
							enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
						}
					}					
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
					// Logs a -9 response and rethrows the original exception, so the caller sees
					// it and no events are fired for this call.
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
					throw e;
				}
			}
		}
		// Descriptions and recommended actions are read by the same index, so every add to one
		// list must be paired with an add to the other. A description without its action would
		// throw IndexOutOfBoundsException here.
		if (!enterpriseLevelEventDescriptionsList.isEmpty()) {
			for (int indexCount = 0; indexCount < enterpriseLevelEventDescriptionsList.size(); indexCount++) {
				// Events are fired only while the data processor has a cached configuration. If it
				// has none, the descriptions are dropped, but the settings at 386 and 390 are
				// still updated.
				RaidSystem raidSystem = dataProcessor.getCachedConfig();
				if (raidSystem != null) {
					RaidEvent raidEvent = new ClientRaidEvent(raidSystem.getServerName(),
							1, enterpriseLevelEventDescriptionsList.get(indexCount), args,
							enterpriseLevelEventDescriptionsList.get(indexCount), 0,
							enterpriseLevelEventRecommendedActionsList.get(indexCount));
					// The local and server event codes are set to the same value.
					raidEvent.setEventCode(17);
					raidEvent.setEventCodeFromServer(17);
					raidEvent.setRecommendedAction(enterpriseLevelEventRecommendedActionsList.get(indexCount));
					/*
					 * fire the above raidEvent object to the event processor's listeners
					 */
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

				}
			}
			// The stored OS event logging level is only updated when its event was queued, that
			// is, the server call succeeded and the level text changed. The message is rebuilt
			// from the same arguments so that contains() matches the queued string.
			if(argsValueForOSEventLoggingLevel != null && enterpriseLevelEventDescriptionsList
					.contains(JCRMUtil.nls("agentPropertyEventString", argsValueForOSEventLoggingLevel))) {
				Launch.getLaunch().setOSEventLoggingLevel(notificationBean.getEventType());
			}
			if(argsValueForAlarm != null && enterpriseLevelEventDescriptionsList
					.contains(JCRMUtil.nls("guiEventSystemAlarmChangeStarted", argsValueForAlarm))) {
				if(notificationBean.isSoundAlarm()) {
					Launch.getLaunch().setSystemAlarmStatus("on");
				}	else {
					Launch.getLaunch().setSystemAlarmStatus("off");
				}
			}
		}
		// logging after calling set server configuration.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(storRetObj)), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);		
		return storRetObj;
	}

	public StorRet silenceAlarm(RaidObject raidObject) {
		return controllerServerCommunicator.silenceAlarm(raidObject);
	}

	// Name..............:stopLocateAllPhysicalDevices
	// Description.......: this method will stop locate all physical devices for the given RAID object and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains the RAID object.
	// Return Value......:  It return {@link StorRet} for this command execution performed on the given RAID object
	public StorRet stopLocateAllPhysicalDevices(RaidObject raidObject) {
		return controllerServerCommunicator.stopLocateAllPhysicalDevices(raidObject);
	}

	// Name..............: stopLocateArray
	// Description.......: this method will stop locate for the given array RAID object and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains the RAID object.
	// Return Value......:  It return {@link StorRet} return for this command execution
	public StorRet stopLocateArray(RaidObject raidObject) {
		return arrayDeviceServerCommunicator.stopLocateArray(raidObject);
	}

	// Name..............: stopLocatePD
	// Description.......: this method will stop Locate physical disk for the given RAID object and return {@link StorRet} for the command execution.
	// Input Parameter...: 	RaidObject raidObject = contains the RAID object.
	// Return Value......:  It return {@link StorRet} for this command execution performed on the given RAID object
	public StorRet stopLocatePD(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.stopLocatePD(raidObject);
	}
}
