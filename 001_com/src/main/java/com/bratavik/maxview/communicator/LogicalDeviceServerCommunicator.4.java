package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Logical device operations: rekeying encryption, erasing a virtual drive,
 * and forcing a logical device online. Each operation logs its request and
 * response and runs through the Redfish or the native data processor.
 */
public class LogicalDeviceServerCommunicator {

	private static ServerCommunicator communicator;
	private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();

	/**
	 * Instance field shared by all three operations. Entries are added but never cleared, so keys
	 * from one call stay in the map for later calls unless removed, as the password is after the
	 * rekey.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

	/**
	 * Rekeys a logical drive's encryption through the Redfish or native data processor. Returns
	 * StorRet(-9) when the tree bean or the "dp" data processor is missing, or when one of the
	 * caught runtime exceptions occurs. On success, a login event is raised and a session is added
	 * only when the caller passed credentials.
	 */
	public StorRet encryptionRekeyLogicalDrive(Adapter adapter, int adapterID, int arrayID, int logicalID,
			Object[] maxCryptCredentialsAsArguments) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "encryptionRekeyLogicalDrive";
		AbstractDataProc dataProcessor = null;
		try {
			StorRet ret = null;
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}

			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", adapter.getDisplayName());
			loggerPropertyMap.put("OperationName", "ResetEncryptionKey");
			loggerPropertyMap.put("AdapterID", adapterID);
			loggerPropertyMap.put("ArrayID", arrayID);
			loggerPropertyMap.put("LogicalDeviceID", logicalID);

			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// The same identifier list is registered under each event code: the endpoint always,
			// plus the unique ID and host IP when they are available.
			GUIDataModel.getInstance().addEventCodeListMap(959, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentificationList);

			int role = 2;
			String accountPassword = null;
			// An array with two or more entries supplies [0] as an Integer role and [1] as a
			// String password. A one-entry array keeps role 2 and a null password without looking
			// anything up.
			if ((maxCryptCredentialsAsArguments != null) && (maxCryptCredentialsAsArguments.length != 0)) {
				if (maxCryptCredentialsAsArguments.length > 1) {
					role = (Integer) maxCryptCredentialsAsArguments[0];
					accountPassword = (String) maxCryptCredentialsAsArguments[1];
				}
			} else {
				Map<String, Object> maxCryptoPasswordWithRole = communicator
						.getMaxCryptoRoleAndPassword(dataProcessor, (CcodeAdapter) adapter);
				// Keys match case-insensitively. A missing key leaves role at 2 or the password
				// null.
				for (Map.Entry<String, Object> entry : maxCryptoPasswordWithRole.entrySet()) {
					if (entry.getKey().equalsIgnoreCase("role")) {
						role = (Integer) entry.getValue();
					}
					if (entry.getKey().equalsIgnoreCase("accountPassword")) {
						accountPassword = (String) entry.getValue();
					}
				}

			}
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			propertiesMap.put("role", role);
			propertiesMap.put("accountPassword", accountPassword);

			loggerPropertyMap.put("role", role);
			loggerPropertyMap.put("accountPassword", accountPassword);
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
						"accountPassword");
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
						.doOperation(adapter.getLogicalDrive(logicalID), "ResetEncryptionKey", propertiesMap);
				// Only the first result is used. An empty list throws IndexOutOfBoundsException,
				// which the catch below turns into -9.
				ret = retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
						"accountPassword");
				// If "dp" is absent here, ret stays null, the response is logged with null, and
				// null is returned. A non-GUIDataProc value throws ClassCastException, which maps
				// to -9.
				Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
				if (dataProc != null) {
					ret = ((GUIDataProc) dataProc).encryptionRekeyLogicalDrive(adapterID, arrayID, logicalID, role,
							accountPassword);
				}
			}
			// keep the password out of later log entries built from this map
			loggerPropertyMap.remove("accountPassword");
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { ret })), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			// Credentials obtained through getMaxCryptoRoleAndPassword never reach this block, so
			// only caller-supplied credentials produce the login event and session.
			if ((ret != null) && (ret.isSuccessful()) && (maxCryptCredentialsAsArguments != null)
					&& (maxCryptCredentialsAsArguments.length != 0)) {
				String userRoleInString = "Crypto";
				// Role 0 maps to "Crypto" and any other value to "User", so the default role 2
				// yields "User".
				if (role != 0) {
					userRoleInString = "User";
				}
				if ((maxCryptCredentialsAsArguments != null) && (maxCryptCredentialsAsArguments.length != 0)) {

					String id = "";
					String component = "";
					Node selectedNode = (Node) treeBean.getSelectedNode().getData();
					if (selectedNode != null) {
						component = selectedNode.getDisplayName();
						id = selectedNode.getId();
					}
					String model = ((CcodeAdapter) adapter).getModel();
					// A null, empty or single-space type name gives "Unknown". A name containing
					// the localized controllerStatusUpdateDriver text gives "Not Available".
					// Otherwise the type name itself is used.
					if ((adapter.getAdapterTypeName() != null)
							&& (!adapter.getAdapterTypeName().isEmpty())
							&& (!adapter.getAdapterTypeName().equalsIgnoreCase(" "))) {
						if (adapter.getAdapterTypeName()
								.contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
							model = "Not Available";
						} else {
							model = adapter.getAdapterTypeName();
						}
					} else {
						model = "Unknown";
					}
					Object[] argDescription = { userRoleInString, adapter.getDisplayID(), model,
							adapter.getSerialNumber(), adapter.getPhysicalSlot() };
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1,
							"guiEventInfMaxCryptoLoggedIn", argDescription,
							JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription),
							adapter.getID(), false, id);
					raidEvent.setEventCode(11105);
					raidEvent.setEventCodeFromServer(11105);
					raidEvent.setSource(adapter.getDisplayName());
					raidEvent.setComponent(component);
					// The event goes to RedfishEventProcessor listeners and the event log for both
					// data processor kinds.
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					REDFISH_EVT_LOGGER.info(new Object[] { raidEvent });

					// Only Redfish data processors also forward the event to the OS log. A failure
					// there is only logged and does not change ret.
					if (dataProcessor instanceof RedfishAdapterDataProc) {
						RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
						Map<String, Object> osPropertiesMap = new HashMap<String, Object>();
						osPropertiesMap.put("eventCode", 11105);
						osPropertiesMap.put("eventType", 3);
						osPropertiesMap.put("eventDescription",
								JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
						// These keys stay in loggerPropertyMap after this call returns.
						loggerPropertyMap.put("eventCode", 11105);
						loggerPropertyMap.put("eventType", 3);
						loggerPropertyMap.put("eventDescription",
								JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));

						MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap,
								MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
						ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter.getRaidSystem(),
								"SendEventToOS", osPropertiesMap);
						MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] {
								retValues.get(0) })), "SendEventToOS",
								MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
						if (retValues.get(0).isSuccessful()) {
							if (getLogger() != null) {
								getLogger().info(new Object[] { "Sent events to OS Log" });
							}
						} else if (getLogger() != null) {
							getLogger().info(new Object[] { "Unable to Send event to OS Log" });
						}
					}
				}
				// The session keeps the role string and password used for the successful rekey.
				final MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(
						userRoleInString, accountPassword);
				maxCryptoSessionManagement.setControllerID(adapter.getID());
				maxCryptoSessionManagement.setControllerWWN(((CcodeAdapter) adapter).getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(adapter.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
				maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
			}
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			// Only these four exception types become -9. Others, such as NullPointerException,
			// reach the caller.
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
					e.getMessage());
			return new StorRet(-9);
		}
	}

	/**
	 * Initializes (erases) a logical drive with method 1 and the adapter's default task priority.
	 * raidObject must be a LogicalDrive on the native path and whenever the result is a failure.
	 * There is no catch here, so exceptions reach the caller.
	 */
	public StorRet eraseVD(RaidObject raidObject) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}

		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "eraseVD";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;
		Adapter adapter = raidObject.getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "adapter is null" });
			}
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}

		// Key spelled as it stands. It is separate from the "SelectedNode" key used by the other
		// operations, so both can be present in the shared map.
		loggerPropertyMap.put("SelecedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Initialize");
		loggerPropertyMap.put("initializationMethod", 1);
		loggerPropertyMap.put("taskPriority", raidObject.getAdapter().getDefaultLDTaskPriority());

		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			propertiesMap.put("initializationMethod", 1);
			propertiesMap.put("taskPriority", raidObject.getAdapter().getDefaultLDTaskPriority());
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// The operation goes to raidObject itself, and only the first returned StorRet is
			// used.
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Initialize", propertiesMap);
			ret = retValues.get(0);
		} else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ret = dataProcessor.initializeVirtDev(raidObject.getAdapter().getID(),
					((LogicalDrive) raidObject).getID());
		}
		// ret must be non-null here. A failure raises an error event built from the drive's event
		// ID, adapter name and selected node.
		if (!ret.isSuccessful()) {
			String component = "";
			String id = "";
			Node selectedNode = (Node) treeBean.getSelectedNode().getData();
			if (selectedNode != null) {
				component = selectedNode.getDisplayName();
				id = selectedNode.getId();
			}
			Object[] args = { ((LogicalDrive) raidObject).getEventID(),
					((LogicalDrive) raidObject).getAdapter().getDisplayName(), component };
			RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 4,
					"guiEventErrInitLogDrive", args, JCRMUtil.nls("guiEventErrInitLogDrive", args),
					raidObject.getAdapter().getID(), false, id);
			// The event is fired before the response is logged, and ret is returned unchanged
			// either way.
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { ret })), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;

	}

	/**
	 * Forces a logical device online. In simulator mode the request is delegated before any tree
	 * bean or data processor check.
	 */
	public StorRet forceOnlineLogicalDevice(RaidObject raidObject, LogicalDriveParms parms) {
		if (JCRMAgentParameters.isSimulator()) {
			return ServerCommunicatorSimulator.getInstance().forceOnlineLogicalDevice(raidObject, parms);
		}
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}

		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "forceOnlineLogicalDevice";
		AbstractDataProc dataProcessor = null;
		try {
			Adapter adapter = raidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "adapter is null" });
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return new StorRet(-9);
			}

			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "ForceOnline");
			// The state is the JCRM value 3 converted to its RaidLib form. The same converted
			// value goes into the request properties below.
			loggerPropertyMap.put("state", DataProcConstants.logicalDriveState_JCRMToRaidLib(3));
			loggerPropertyMap.put("command", parms.getCommand());
			// The options BitSet is sent and logged as a long.
			loggerPropertyMap.put("options", JCRMUtil.convertBitSetToLong(parms.getOptions()));

			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// The identifiers are registered only under event code 940 for this operation.
			GUIDataModel.getInstance().addEventCodeListMap(940, systemIdentificationList);

			// The Redfish path logs the whole result list but returns only its first entry.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				Map<String, Object> propertiesMap = new HashMap<String, Object>();
				propertiesMap.put("state", DataProcConstants.logicalDriveState_JCRMToRaidLib(3));
				propertiesMap.put("command", parms.getCommand());
				propertiesMap.put("options", JCRMUtil.convertBitSetToLong(parms.getOptions()));
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "ForceOnline", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return retValues.get(0);
			}
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// The native path passes parms directly. raidObject is used only to reach the adapter
			// and for logging.
			StorRet ret = dataProcessor.forceLogicalDeviceOnline(parms);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { ret })), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
					e.getMessage());
			// The response is logged before the exception, and a -9 StorRet is returned regardless
			// of which caught exception occurred.
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
	}

}
