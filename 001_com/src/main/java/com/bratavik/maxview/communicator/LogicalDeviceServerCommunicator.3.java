package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.setpropertiesvd.SetPropertiesVDDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LogicalDeviceServerCommunicator {

	private static ServerCommunicator communicator = null;
	private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

	public StorRet disableMaxCache(RaidObject aRaidObject) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			// Every early exit in this class returns the same -9 failure result.
			return new StorRet(-9);
		}
		// Assumes a node is selected in the tree. Its display name is only used for logging.
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "disableMaxCache";
		AbstractDataProc dataProcessor = null;


		// Assumes aRaidObject is an Adapter. Any other type throws ClassCastException, which is
		// not caught.
		Adapter adapter = (Adapter) aRaidObject;
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}

		StorRet retVal = null;

		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", aRaidObject);
		loggerPropertyMap.put("OperationName", "DisableMaxCache");
		loggerPropertyMap.put("setPreferredMaxCacheWriteCache", 1);

		// Redfish systems get the preferred write-cache setting as a property. Other systems call
		// disableMaxCache with the adapter ID.
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProcessor = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("setPreferredMaxCacheWriteCache", 1);

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ArrayList<StorRet> retValues = redfishDataProcessor.setProperties(null, aRaidObject, propertiesMap);

			// Only the first result is used. An empty list throws IndexOutOfBoundsException.
			retVal = retValues.get(0);

		}else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			retVal = (StorRet) dataProcessor.disableMaxCache(adapter.getID());
		}

		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retVal)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

		return retVal;
	}

	public StorRet disableWriteCache(RaidObject aRaidObject) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "disableWriteCache";
		// Stays -9 when aRaidObject is not a CcodeLogicalDrive. In that case nothing is sent and
		// no event is raised.
		StorRet ret = new StorRet(-9);

		// Unlike disableMaxCache, this works for any RaidObject by taking its adapter.
		Adapter adapter = aRaidObject.getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[]{"adapter is null"});
			}
			return new StorRet(-9);
		}
		AbstractDataProc dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[]{"dataProcessor is null"});
			}
			return new StorRet(-9);
		}
		CcodeLogicalDrive lDrive = null;

		if (aRaidObject instanceof CcodeLogicalDrive) {
			lDrive = (CcodeLogicalDrive) aRaidObject;
		}

		if (lDrive != null) {


			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", aRaidObject);
			loggerPropertyMap.put("OperationName", "DisableWriteCache");
			loggerPropertyMap.put("maxCacheWriteCachePreferredSetting", 1);
			loggerPropertyMap.put("maxCacheWriteCachePolicySetting", 0);

			// The Redfish path sends both the preferred value 1 and the policy value 0. The other
			// path sets only the preferred value 1.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propertiesMap = new HashMap<>();
				propertiesMap.put("maxCacheWriteCachePreferredSetting", 1);
				propertiesMap.put("maxCacheWriteCachePolicySetting", 0);

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc)dataProcessor).setProperties(null, aRaidObject, propertiesMap);

				ret = retValues.get(0);

			}else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ret = dataProcessor.setMaxCacheWriteCachePreferredSettings(lDrive.getAdapterID(), lDrive.getID(), 1);
			}

			// A failed disable is reported to listeners as a client event. It carries the drive's
			// event ID, the adapter name and the selected node name.
			if (!ret.isSuccessful()) {
				String component = "";
				String id = "";
				Node selectedNode = ((Node) treeBean.getSelectedNode().getData());
				if (selectedNode != null) {
					component = selectedNode.getDisplayName();
					id = selectedNode.getId();
				}

				Object[] args = {lDrive.getEventID(), lDrive.getAdapter().getDisplayName(), component};
				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						4, "guiEventErrDisableMaxCacheWriteCache", args,
						JCRMUtil.nls("guiEventErrDisableMaxCacheWriteCache", args), lDrive.getAdapter().getID(),
						false, id);
				// The same code, 19, is set as both the server and the local event code.
				raidEvent.setEventCodeFromServer(19);
				raidEvent.setEventCode(19);

				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
			}
		}

		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

		return ret;
	}

	public StorRet encryptionEncodeLogicalDrive(RaidObject aRaidObject, Object[] maxCryptCredentialsAsArguments) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "treeBean is null" });
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "encryptionEncodeLogicalDrive";
		AbstractDataProc dataProcessor = null;

		try {

			int adapterID = 0;
			StorRet ret = null;
			int operationType = 0;
			boolean preserveData = false;

			String nodeType = treeBean.getSelectedNode().getType();

			Adapter adapter = aRaidObject.getAdapter();
			if (adapter == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[]{"adapter is null"});
				}
				return new StorRet(-9);
			}
			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[]{"dataProcessor is null"});
				}
				return new StorRet(-9);
			}
			CcodeAdapter ccodeAdapter = (CcodeAdapter) aRaidObject.getAdapter();


			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", aRaidObject);
			loggerPropertyMap.put("OperationName", "ConvertEncryptionData");

			//Create list with server and host IP identifying the system
			List<String> systemIdentificationList = new ArrayList<>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if(dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if(dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			//Adding event codes for this system to the GUIDataModel map
			GUIDataModel.getInstance().addEventCodeListMap(964, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(12121, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentificationList);

			/* Default role is USER */
			int role = 2;
			String accountPassword = null;
			// Role and password come from the communicator when the array is null or empty. Keys
			// match case-insensitively, and a missing key keeps the defaults (role 2, null
			// password).
			if (maxCryptCredentialsAsArguments == null || maxCryptCredentialsAsArguments.length == 0) {
				Map<String, Object> credentials = communicator.getMaxCryptoRoleAndPassword(dataProcessor,
						(CcodeAdapter) aRaidObject.getAdapter());
				for (Map.Entry<String, Object> entry : credentials.entrySet()) {
					if (entry.getKey().equalsIgnoreCase("role")) {
						role = (Integer) entry.getValue();
					}

					if (entry.getKey().equalsIgnoreCase("accountPassword")) {
						accountPassword = (String) entry.getValue();
					}
				}
			} else {
				// An array with a single element leaves the defaults in place. Element 0 must be
				// an Integer and element 1 a String, or a ClassCastException follows.
				if (maxCryptCredentialsAsArguments.length > 1) {
					role = (Integer) maxCryptCredentialsAsArguments[0];
					accountPassword = (String) maxCryptCredentialsAsArguments[1];
				}
			}
			// Only a "vdisks" node holding a CcodeLogicalDrive runs the conversion. For any other
			// node, ret stays null. The response log then records a null entry, the session block
			// is skipped, and null is returned rather than -9.
			if (nodeType.equalsIgnoreCase("vdisks")) {
				SetPropertiesVDDialogBean setPropertiesVDDialogBean = (SetPropertiesVDDialogBean) BackingBean
						.getBackingBean("setPropertiesVDDialogBean");
				if (aRaidObject instanceof CcodeLogicalDrive) {
					operationType = 0;
					loggerPropertyMap.put("OperationType", operationType);

					if ((setPropertiesVDDialogBean != null) && (setPropertiesVDDialogBean.isPreserveData())) {
						// preserveData is true only when the dialog bean exists and has preserve
						// data selected.
						preserveData = true;
					} else {
						preserveData = false;
					}

					if (dataProcessor instanceof RedfishAdapterDataProc) {
						RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
						Map<String, Object> propertiesMap = new HashMap<>();
						propertiesMap.put("preserveData", preserveData);
						// This method only encodes, so decode is always false here.
						propertiesMap.put("decode", false);
						propertiesMap.put("role", role);
						propertiesMap.put("accountPassword", accountPassword);

						loggerPropertyMap.put("preserveData", preserveData);
						loggerPropertyMap.put("decode", false);
						loggerPropertyMap.put("role", role);
						loggerPropertyMap.put("accountPassword", accountPassword);

						MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
						ArrayList<StorRet> retValues = redfishDataProc.doOperation(aRaidObject, "ConvertEncryptionData",
								propertiesMap);

						ret = retValues.get(0);

					}else {
						loggerPropertyMap.put("preserveData", preserveData);
						CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) aRaidObject;

						adapterID = ccodeLogicalDrive.getAdapterID();
						MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
						// The cast through Object lets the code compile. If the data processor is
						// not a GUIDataProc, this throws ClassCastException, which the catch below
						// turns into -9.
						ret = ((GUIDataProc) (Object) dataProcessor).encryptionEncodeLogicalDrive(adapterID, operationType,
								ccodeLogicalDrive.getArrayID(), ccodeLogicalDrive.getID(), -1, preserveData, role,
								accountPassword);

					}
				}
			}

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

			// Sending RaidEvent to OS Event Log and registering the crypto session
			if (ret != null && ret.isSuccessful() && maxCryptCredentialsAsArguments != null
					&& maxCryptCredentialsAsArguments.length != 0) {
				String userRoleInString = "Crypto";
				// Only role 0 is reported as "Crypto". Every other value, including the default 2,
				// is reported as "User".
				if (role != 0) {
					userRoleInString = "User";
				}

				if (maxCryptCredentialsAsArguments != null && maxCryptCredentialsAsArguments.length != 0) {
					String id = "";
					String component = "";
					Node selectedNode = ((Node) treeBean.getSelectedNode().getData());
					if (selectedNode != null) {
						component = selectedNode.getDisplayName();
						id = selectedNode.getId();
					}
					String model = ccodeAdapter.getModel();

					// Model text: a null, empty or single-space type name gives "Unknown". A name
					// containing the localized driver-update message gives "Not Available".
					// Anything else uses the type name itself.
					if((ccodeAdapter.getAdapterTypeName() == null || ccodeAdapter.getAdapterTypeName().isEmpty()) || ccodeAdapter.getAdapterTypeName().equalsIgnoreCase(" ")) {
						model = "Unknown";
					} else if(ccodeAdapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
						model = "Not Available";
					}else {
						model = ccodeAdapter.getAdapterTypeName();
					}

					Object[] argDescription = new Object[] { userRoleInString, ccodeAdapter.getDisplayID(), model,
							ccodeAdapter.getSerialNumber(), ccodeAdapter.getPhysicalSlot() };
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "guiEventInfMaxCryptoLoggedIn", argDescription,
							JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription), ccodeAdapter.getID(), false,
							id);
					raidEvent.setEventCode(11105);
					raidEvent.setEventCodeFromServer(11105);
					raidEvent.setSource(ccodeAdapter.getDisplayName());
					raidEvent.setComponent(component);

					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

					// The login event goes both to property-change listeners and to the RAID event
					// log.
					REDFISH_EVT_LOGGER.info(new Object[] { raidEvent });

					// For Redfish systems the same event is also sent to the server's OS log. A
					// failed send is only logged at info level and does not change ret.
					if (dataProcessor instanceof RedfishAdapterDataProc) {
						RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
						Map<String, Object> propertiesMap = new HashMap<>();
						propertiesMap.put("eventCode", 11105);
						propertiesMap.put("eventType", 3);
						propertiesMap.put("eventDescription",
								JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));

						loggerPropertyMap.put("eventCode", 11105);
						loggerPropertyMap.put("eventType", 3);
						loggerPropertyMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));

						MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
						ArrayList<StorRet> retValues = redfishDataProc.doOperation(ccodeAdapter.getRaidSystem(), "SendEventToOS", propertiesMap);

						MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValues.get(0))), "SendEventToOS", MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

						if (retValues.get(0).isSuccessful()) {
							if (getLogger() != null) {
								getLogger().info(new Object[] { "Sent events to OS Log" });
							}
						} else {
							if (getLogger() != null) {
								getLogger().info(new Object[] { "Unable to Send event to OS Log" });
							}
						}
					}
				}

				// The session is registered even when the OS-log send fails. It stores the role
				// label and password for this controller.
				MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(
						userRoleInString, accountPassword);
				maxCryptoSessionManagement.setControllerID(ccodeAdapter.getID());
				maxCryptoSessionManagement.setControllerWWN(ccodeAdapter.getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(ccodeAdapter.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));

				maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
			}
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
		}
		return new StorRet(-9);
	}

}
