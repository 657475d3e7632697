package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.common.NotificationManagerIntf;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDevice_DeviceIDFilter;
import com.ibm.sysmgt.raidmgr.log.cleaner.GUILogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.LogCleaner;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Front end for the GUI. Most calls forward to the static per-device communicators. The locate
 * operations choose here between a Redfish data processor and the direct data processor, and log
 * cleaning is also done here.
 */
public class ServerCommunicator {

	private static ControllerServerCommunicator controllerServerCommunicator;

	private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator;

	private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;

	private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;

	private ManagedSystems managedSystems = null;

	private boolean refresh = false;

	/**
	 * Keys are overwritten and never removed, so every request logged through this map also
	 * carries entries that earlier calls on this instance put here. LinkedHashMap keeps the order
	 * of first insertion in the log.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

	/* Menu - Intiate import secured drives */
	public StorRet importALLForeignSEDDrives(RaidObject raidObject, List<Integer> deviceIds, String foreignKey, String foreignResetKey) {
		return controllerServerCommunicator.importALLForeignSEDDrives(raidObject, deviceIds, foreignKey, foreignResetKey);
	}

	/* Array - Intiate import secured drives */
	public StorRet importForeignSEDArray(Adapter adapter, int adapterID, int arrayID, Object... foreignKeyAsArguments) {
		// The varargs array is passed on as it is. Java does not wrap an Object[] handed to an
		// Object... parameter, so the callee sees the same keys in the same positions.
		return arrayDeviceServerCommunicator.importForeignSEDArray(adapter, adapterID, arrayID, foreignKeyAsArguments);
	}

	/* Physical drive - Intiate import secured drives */
	public StorRet importForeignSEDDrive(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.importForeignSEDDrive(raidObject);
	}

	public StorRet importMasterKey(RaidObject raidObject, String masterKey) {
		return controllerServerCommunicator.importMasterKey(raidObject, masterKey);
	}

	/**
	 * With no managed systems only a log line is written, and the data model is not initialised.
	 */
	public void init() {

		managedSystems = Launch.getLaunch().getManagedSystems();
		
		if(managedSystems == null) {
			
			if(getLogger()!=null){
                getLogger().info("*****  No management system found ******");
            }
		} else {
			GUIDataModel dataModelBean = GUIDataModel.getInstance();
			dataModelBean.init(this);
		}
	}
	

	public StorRet initializePD(RaidObject raidObject) {
		return physicalDeviceServerCommunicator.initializePD(raidObject);
	}

	/**
	 * Cleans the GUI log locally first, then asks the server through the notification manager to
	 * clean all named logs. Returns -9 when the tree has no RAID system or that system has no "dp"
	 * data processor.
	 */
	private StorRet internalCleanLogs(ManagedSystem managedSystem, List<String> checkedLogNamesList, boolean isRedfish)
			throws RemoteException {

		RaidSystem system = managedSystem.getRaidSystemForTree();

		if (system == null) {
			if(getLogger()!=null){
                getLogger().error("dataProcessor is null");
            }
			// -9 is the status every failed precondition in this class returns.
			return new StorRet(-9);
		}

		StorRet status = new StorRet(0);

		AbstractDataProc dataProcessor = (AbstractDataProc) system.getGUIfield("dp");
		
		if (dataProcessor == null) {
			if(getLogger()!=null){
                getLogger().error("dataProcessor is null");
            }
			return new StorRet(-9);

		}

		GUIManagementAgent agent = dataProcessor.getManagedSystem().getGUIManagementAgent();

		NotificationManagerIntf notifManager = agent.getNotificationManager();

		// The list is wrapped as the sole element, so invokeMethod receives the whole list as one
		// argument instead of one argument per log name.
		Object[] args = { checkedLogNamesList };

		LogCleaner guiLogCleaner = null;

		if (checkedLogNamesList.contains("GUI")) {

			guiLogCleaner = new GUILogCleaner("GUI");
			
			status = guiLogCleaner.cleanLogs();
			
			// Alerts are cleared right after the local clean, before its result is checked.
			GUIDataModel.getInstance().clearAlerts(managedSystem);

		}

		// This check comes before the server call, so a failed GUI clean rolls back and leaves the
		// server logs untouched. When "GUI" is not in the list, the status is still the initial 0
		// and the server call goes ahead.
		if (!status.isSuccessful()) {

			if (guiLogCleaner != null) {
				// cleaning failed for a gui log and may have to rollback

				guiLogCleaner.rollback();

			}

			return status;

		}

		// Without a notification manager the result is the GUI step's status, or success when
		// "GUI" was not requested.
		if (notifManager != null) {

			status = (StorRet) notifManager.invokeMethod("cleanAllLogFiles", args);

		}

		return status;
	}

	public boolean isRefresh() {
		return refresh;
	}

	/**
	 * Starts blinking every drive on a controller. Only CcodeAdapter objects are handled; anything
	 * else gets a logged -9. A selected tree node with data is required, because its display name
	 * is read without a check.
	 */
	public StorRet locateAllPhysicalDevices(RaidObject raidObject, int duration) {

		EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
		if (treeBean == null) {
			if(getLogger()!=null){
                getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
            }
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		String methodName = "locateAllPhysicalDevices";
		AbstractDataProc dataProcessor = null;
		Adapter adapter = raidObject.getAdapter();
		
		ArrayList<StorRet> retValues = null;
		
		if (adapter == null) {
			if(getLogger()!=null){
                getLogger().error("adapter is null");
            }
			return new StorRet(-9);
		} else {
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if(getLogger()!=null){
                    getLogger().error("dataProcessor is null");
                }
				return new StorRet(-9);
			}			
		}
		
		// identifiers under which event code 851 is registered for this system
		List<String> systemIdentificationList = new ArrayList<String>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		
		if(dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if(dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		
		// This is registered before the request is sent. It stays registered even when the locate
		// fails or the object type is unsupported.
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Locate");

		// Redfish processors take an operation name and a property map. Other processors take the
		// same values as direct method arguments.
		if (dataProcessor instanceof RedfishAdapterDataProc) {

			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

			Map<String, Object> propertiesMap = new HashMap<String, Object>();

			propertiesMap.put("locateOption", (short) 0);
			propertiesMap.put("locateBlinkTimeSecs", duration);

			// Copied so the request log shows the same locateOption and locateBlinkTimeSecs keys
			// that the direct path logs.
			for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
				loggerPropertyMap.put(entry.getKey(), entry.getValue());
			}

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

				retValues = redfishDataProc.doOperation(raidObject, "LocateAllPhysicalDevices", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

				// Assumes doOperation returns at least one result; only the first one is used.
				StorRet returnObject = (StorRet) retValues.get(0);

				if (returnObject.isSuccessful()) {
					
					// The blinking flag is set only after success and is not touched on failure.
					ccodeAdapter.setBlinking(true);
													
					// Without capability 203, the whole managed system is refreshed after a
					// successful locate.
					if(!ccodeAdapter.supports(203)) {
						systemRefreshConfiguration(dataProcessor.getManagedSystem());
					}

					// The cached config is read without a null check, so a successful locate needs
					// it to be present. Only the identifier list above tolerates null.
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "ALERT_EVENT_NO_SHOW", null,
							"Locate operation on controller", -1, false, MaxviewUtil.getRequestEndPoint(dataProcessor),
							MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");	
					
					// Fired on both the Redfish and the direct path once the locate succeeds.
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				}
				
				return returnObject;
																
			}

		} else {

			if (raidObject instanceof CcodeAdapter) {
				CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;

				loggerPropertyMap.put("locateOption", (short) 0);
				loggerPropertyMap.put("locateBlinkTimeSecs", duration);

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

				StorRet ret = dataProcessor.locateAllPhysicalDevices(ccodeAdapter.getID(), (short) 0, duration);

				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

				if (ret.isSuccessful()) {
					
					ccodeAdapter.setBlinking(true);
					
						
					if(!ccodeAdapter.supports(203)) {
						systemRefreshConfiguration(dataProcessor.getManagedSystem());
					}

					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "ALERT_EVENT_NO_SHOW",
							null, "Locate operation on controller", -1, false,
							MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
							"Not Applicable");

					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					
				}

				return ret;
			}

		}
		
		// Reached for any object that is not a CcodeAdapter. The -9 is logged as a response even
		// though no request log was written.
		retValues = new ArrayList<StorRet>(Arrays.asList(new StorRet(-9)));
		MaxviewUtil.methodResponseCallLogger(retValues, methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}
	
	public StorRet locateArray(RaidObject raidObject, int duration) {

		return arrayDeviceServerCommunicator.locateArray(raidObject, duration);
	}
	
	public StorRet locatePD(RaidObject raidObject, int duration) {
		return physicalDeviceServerCommunicator.locatePD(raidObject, duration);
	}

	/**
	 * Starts blinking one logical drive or one physical drive. The object must be a RaidObject, or
	 * the cast throws. Types other than CcodeLogicalDrive and CcodeHardDrive get a logged -9.
	 */
	public StorRet locatePhysicalDevice(Object object, int duration) {
		
		EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
		
		if (treeBean == null) {
			if(getLogger()!=null){
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
            }
			
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		
		loggerPropertyMap.put("SelectedNode", selectedNodeName);

		String methodName = "locatePhysicalDevice";
		ArrayList<StorRet> retValues = null;

		AbstractDataProc dataProcessor = null;
		
		RaidObject raidObject = (RaidObject)object;
		
		Adapter adapter = raidObject.getAdapter();
		
		if (adapter == null) {
			if(getLogger()!=null){
				getLogger().error("adapter is null");
            }
			
			return new StorRet(-9);
		} else {
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			
			if (dataProcessor == null) {
				getLogger().error("dataProcessor is null");
				
				return new StorRet(-9);
			}
		}
		
		// identifiers under which event code 851 is registered for this system
		List<String> systemIdentificationList = new ArrayList<String>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		
		if(dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if(dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

		if (raidObject instanceof CcodeLogicalDrive) {
			
			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			
			loggerPropertyMap.put("RaidObject", raidObject);
			
			loggerPropertyMap.put("OperationName", "Locate");

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<String, Object>();

				propertiesMap.put("locateOption", (short) 0);
				propertiesMap.put("locateBlinkTimeSecs", duration);
				
				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

				retValues= redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);

				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

						if (retValues.get(0).isSuccessful()) {

							if (!ccodeLogicalDrive.getAdapter().supports(203)) {
								systemRefreshConfiguration(dataProcessor.getManagedSystem());
							}
									
							RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
									1, "ALERT_EVENT_NO_SHOW",
									null, "Locate operation on logical device", -1, false,
									MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
									"Not Applicable");

							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

						}

				return retValues.get(0);
			}

			StorRet ret = null;

			loggerPropertyMap.put("locateOption", (short) 0);
			loggerPropertyMap.put("locateBlinkTimeSecs", duration);

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			// Uses the same option 0 and duration as the Redfish branch, addressed by adapter ID
			// and logical drive ID.
			ret = dataProcessor.identifyLogicalDrive(ccodeLogicalDrive.getAdapterID(), ccodeLogicalDrive.getID(),
					(short) 0, duration);

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

			if (ret.isSuccessful()) {
				
				if (!ccodeLogicalDrive.getAdapter().supports(203)) {
					systemRefreshConfiguration(dataProcessor.getManagedSystem());
					
				}

				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						1, "ALERT_EVENT_NO_SHOW",
						null, "Locate operation on logical device", -1, false,
						MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
						"Not Applicable");

				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				
			}
			return ret;
		} else if (raidObject instanceof CcodeHardDrive) {
			
			CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
			
			DeviceID deviceId = new DeviceID(ccodeHardDrive.getAdapter().getID(),
					ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
			
			// The locate only goes ahead when the adapter's collection holds a device with this
			// adapter, channel and device ID that passes type filter 0.
			Vector pdv  = ccodeHardDrive.getAdapter().getPhysicalDeviceCollection
					(new PhysicalDevice_DeviceIDFilter(deviceId, new PhysicalDeviceTypeFilter(0)));

			// Returns before any request log or RaidObject entry is written, so only a -9 response
			// is logged.
			if(pdv == null || pdv.isEmpty()) {
				retValues = new ArrayList<StorRet>(Arrays.asList(new StorRet(-9)));
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return new StorRet(-9);
			}

			// This branch logs the object's string form, while the logical-drive branch logs the
			// object itself.
			loggerPropertyMap.put("RaidObject", raidObject.toString());
			loggerPropertyMap.put("OperationName", "Locate");

			if (dataProcessor instanceof RedfishAdapterDataProc) {

				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<String, Object>();

				propertiesMap.put("locateOption", (short) 0);
				propertiesMap.put("locateBlinkTimeSecs", duration);

				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

				retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);

				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

						if (retValues.get(0).isSuccessful()) {

							if (!ccodeHardDrive.getAdapter().supports(203)) {
								systemRefreshConfiguration(dataProcessor.getManagedSystem());
							}

							RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
									1, "ALERT_EVENT_NO_SHOW",
									null, "Locate operation on spare drives", -1, false,
									MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
									"Not Applicable");

							RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

						}

				return retValues.get(0);
			}
			
			
			StorRet ret = null;

			loggerPropertyMap.put("locateOption", (short) 0);
			loggerPropertyMap.put("locateBlinkTimeSecs", duration);

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			// Addressed by the DeviceID built above, the same one used to look the device up.
			ret = dataProcessor.identifyPhysicalDrive(deviceId, (short) 0, duration);

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

			if (ret.isSuccessful()) {
				
				if (!ccodeHardDrive.getAdapter().supports(203)) {
					
					systemRefreshConfiguration(dataProcessor.getManagedSystem());
					
				}

				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						1, "ALERT_EVENT_NO_SHOW",
						null, "Locate operation on spare drives", -1, false,
						MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor),
						"Not Applicable");

				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				
			}

			return ret;
		}
		
		retValues = new ArrayList<StorRet>(Arrays.asList(new StorRet(-9)));
		MaxviewUtil.methodResponseCallLogger(retValues, methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

		
		return new StorRet(-9);
	}

	public StorRet locateVD(RaidObject raidObject, int duration) {
		return logicalDeviceServerCommunicator.locateVD(raidObject, duration);
	}

	public StorRet migrateVD(RaidObject raidObject, ContainerParms parms, int modifyType, 
			boolean parityGroup) {
		
		return logicalDeviceServerCommunicator.migrateVD(raidObject, parms, modifyType, parityGroup);
	}

}
