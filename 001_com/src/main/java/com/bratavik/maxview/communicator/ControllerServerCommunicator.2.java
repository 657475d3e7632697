package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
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
 * Runs encryption login, logout and clear-configuration requests through either the Redfish data
 * processor or the GUI data processor. It keeps the Launch crypto session list and the adapter's
 * login status in step with the results. It also fires client events and, for Redfish, sends them
 * to the OS log.
 */
public class ControllerServerCommunicator {

	/**
	 * Properties passed to the request/response call logger
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

	/**
	 * @description : helps to call Login Encryption
	 * @param selectedNode
	 * @param role
	 * @param password
	 * @return StorRet
	 */
	public StorRet encryptionLogin(Adapter selectedNode, int role, String password) {
		// Every early failure in this class returns StorRet(-9) before anything is put into the
		// logger map.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("treeBean is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		final String methodName = "encryptionLogin";
		AbstractDataProc dataProcessor = null;
		StorRet ret = null;
		// The "dp" GUI field of the RAID system holds its data processor.
		dataProcessor = (AbstractDataProc) selectedNode.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", selectedNode.getDisplayName());
		loggerPropertyMap.put("OperationName", "LoginEncryption");
		loggerPropertyMap.put("role", role);
		loggerPropertyMap.put("accountPassword", password);
		List<String> systemIdentificationList = new ArrayList<String>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}
		if (dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		// The system identifiers are registered under event code 11105 before the request. The
		// same code is set on the event fired after a successful login.
		GUIDataModel.getInstance().addEventCodeListMap(11105, systemIdentificationList);
		if (dataProcessor instanceof RedfishAdapterDataProc redfishDataProc) {
			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("role", role);
			propertiesMap.put("accountPassword", password);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			ArrayList<StorRet> retValues = redfishDataProc.doOperation((Adapter) selectedNode, "LoginEncryption", propertiesMap);
			// Only the first result of the operation is used.
			ret = retValues.get(0);
		} else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			// This call throws ClassCastException unless dataProcessor is also a GUIDataProc.
			ret = ((GUIDataProc) (Object) dataProcessor).encryptionLogin(selectedNode.getID(), role, password);
		}
		// The password must not stay in the shared logger map for later log calls
		loggerPropertyMap.remove("accountPassword");
		if (ret.isSuccessful()) {
			try {
				// Role 0 maps to "Crypto" and any other value to "User". The string is used for
				// the session, the login status and the event text.
				String userRoleInString = "Crypto";
				if (role != 0) {
					userRoleInString = "User";
				}
				// The session object keeps the password given at login.
				MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(userRoleInString, password);
				maxCryptoSessionManagement.setControllerID(selectedNode.getID());
				// Only a CcodeAdapter passes this cast. Otherwise a ClassCastException is raised
				// before the session is added to the Launch list, and the catch below handles it.
				maxCryptoSessionManagement.setControllerWWN(((CcodeAdapter) selectedNode).getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(((Adapter) selectedNode).getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
				maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
				// A role other than 0 or 1 still opens a session labelled "User" above, but leaves
				// the adapter's login status unchanged.
				if (role == 0) {
					((CcodeAdapter) selectedNode).setEncryptionLoginStatus("Crypto");
				} else if (role == 1) {
					((CcodeAdapter) selectedNode).setEncryptionLoginStatus("User");
				}
				String id = "";
				String component = "";
				Node node = (Node) treeBean.getSelectedNode().getData();
				if (node != null) {
					component = node.getDisplayName();
					id = node.getId();
				}
				String model = ((CcodeAdapter) selectedNode).getModel();
				// A type name that is null, empty or a single space gives "Unknown". A name
				// containing the localized "controllerStatusUpdateDriver" text gives "Not
				// Available". Any other name is used as the model.
				if ((selectedNode.getAdapterTypeName() != null) && (!selectedNode.getAdapterTypeName().isEmpty())
						&& (!selectedNode.getAdapterTypeName().equalsIgnoreCase(" "))) {
					if (selectedNode.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
						model = "Not Available";
					} else {
						model = selectedNode.getAdapterTypeName();
					}
				} else {
					model = "Unknown";
				}
				// The same array fills the event message and the OS log description, so both show
				// these values in this order: role, display ID, model, serial number, slot.
				Object[] argDescription = { userRoleInString, ((Adapter) selectedNode).getDisplayID(),
						model, ((Adapter) selectedNode).getSerialNumber(),
						((Adapter) selectedNode).getPhysicalSlot() };
				RaidEvent raidEvent = new ClientRaidEvent(
						((AbstractDataProc) dataProcessor).getCachedConfig().getServerName(),
						1, "guiEventInfMaxCryptoLoggedIn", argDescription,
						JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription), selectedNode.getID(), false, id);
				raidEvent.setEventCode(11105);
				raidEvent.setEventCodeFromServer(11105);
				// Set source node name
				raidEvent.setSource(selectedNode.getDisplayName());
				// Set object node name
				raidEvent.setComponent(component);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

				if (getRedfishEvtLogger() != null) {
					getRedfishEvtLogger().info(raidEvent);
				}

				// Only the Redfish path also sends the event to the OS log. The event keys are
				// copied into loggerPropertyMap so the request log shows what was sent.
				if (dataProcessor instanceof RedfishAdapterDataProc redfishDataProc) {
					Map<String, Object> propertiesMap = new HashMap<>();
					propertiesMap.put("eventCode", 11105);
					propertiesMap.put("eventType", 3);
					propertiesMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
					loggerPropertyMap.put("eventCode", 11105);
					loggerPropertyMap.put("eventType", 3);
					loggerPropertyMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
					MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(selectedNode.getRaidSystem(), "SendEventToOS", propertiesMap);
					MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValues.get(0))), "SendEventToOS", MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
					// The OS log result is only logged. It never changes the login result returned
					// to the caller.
					if (retValues.get(0).isSuccessful()) {
						if (getLogger() != null) {
							getLogger().info("Sent events to OS Log");
						}
					} else {
						if (getLogger() != null) {
							getLogger().info("Unable to Send event to OS Log");
						}
					}
				}
			} catch (UnsupportedOperationException | ClassCastException evt) {
				if (getLogger() != null) {
					getLogger().error("Unable to update the property: encryptionLogin immediately: " + evt);
				}
			} catch (IllegalArgumentException evt) {
				if (getLogger() != null) {
					getLogger().error("Unable to update the property: encryptionLogin immediately: " + evt);
				}
			} catch (IndexOutOfBoundsException evt) {
				if (getLogger() != null) {
					getLogger().error("Unable to update the property: encryptionLogin immediately: " + evt);
				}
			}
		}
		// The response is logged on both success and failure, after any session changes.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;
	}

	/**
	 * @description : helps to call Logout Encryption
	 * @param selectedNode
	 * @return StorRet
	 */
	public StorRet encryptionLogout(Adapter selectedNode) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		final String methodName = "encryptionLogout";
		AbstractDataProc dataProcessor = null;
		try {
			StorRet ret = null;
			dataProcessor = (AbstractDataProc) selectedNode.getRaidSystem().getGUIfield("dp");
			if(dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", selectedNode.getDisplayName());
			loggerPropertyMap.put("OperationName", "LogoutEncryption");
			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// The identifiers are registered under 11117, the code of the logout event fired
			// below.
			GUIDataModel.getInstance().addEventCodeListMap(11117, systemIdentificationList);
			String hostName = MaxviewUtil.getRequestEndPoint(dataProcessor);
			MaxCryptoSessionManagement validMaxCryptoSessionManagement = null;
			// If no stored session matches, the event reports "Crypto". When several sessions
			// match, the last one in the list decides both the session to delete and the reported
			// value.
			String userRoleInString = "Crypto";
			// The loop walks an array copy of the session list, so changes to the list during the
			// loop do not affect it.
			Object[] maxCryptoSessionManagementList = Launch.getLaunch().getMaxCryptoSessionManagementList().toArray();
			for (Object obj : maxCryptoSessionManagementList) {
				// A session matches when its host name equals the request endpoint or its host
				// address equals the system's host IP, and either its WWN equals the controller's
				// (ignoring case) or its controller ID is equal.
				if (((MaxCryptoSessionManagement) obj).getHostname().equalsIgnoreCase(hostName) || ((MaxCryptoSessionManagement) obj).getHostAddress().equalsIgnoreCase(selectedNode.getRaidSystem().getHostIP())) {
					if ((((CcodeAdapter) selectedNode).getControllerWWN().equalsIgnoreCase(((MaxCryptoSessionManagement) obj).getControllerWWN()))
							|| selectedNode.getID() == ((MaxCryptoSessionManagement) obj).getControllerID()) {
						validMaxCryptoSessionManagement = (MaxCryptoSessionManagement) obj;
						userRoleInString = ((MaxCryptoSessionManagement) obj).getControllerVendorID();
					}
				}
			}
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// The Redfish logout operation takes no properties.
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(selectedNode, "LogoutEncryption", null);
				ret = retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ret = dataProcessor.encryptionLogout(selectedNode.getID());
			}
			if (ret.isSuccessful()) {
				// The session is removed and the status reset only when a matching session was
				// found. The logout event below is fired either way.
				if (validMaxCryptoSessionManagement != null) {
					Launch.getLaunch().deleteMaxCryptoSessionManagementFromList(validMaxCryptoSessionManagement);
					((CcodeAdapter) selectedNode).setEncryptionLoginStatus("Not Logged In");
				}
				String id = "";
				String component = "";
				Node node = (Node) treeBean.getSelectedNode().getData();
				if (node != null) {
					component = node.getDisplayName();
					id = node.getId();
				}
				String model = ((CcodeAdapter) selectedNode).getModel();
				if ((selectedNode.getAdapterTypeName() != null) && (!selectedNode.getAdapterTypeName().isEmpty())
						&& (!selectedNode.getAdapterTypeName().equalsIgnoreCase(" "))) {
					if (selectedNode.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
						model = "Not Available";
					} else {
						model = selectedNode.getAdapterTypeName();
					}
				} else {
					model = "Unknown";
				}
				Object[] argDescription = { userRoleInString, ((Adapter) selectedNode).getDisplayID(),
						model, ((Adapter) selectedNode).getSerialNumber(), ((Adapter) selectedNode).getPhysicalSlot() };
				RaidEvent raidEvent = new ClientRaidEvent(
						((AbstractDataProc) dataProcessor).getCachedConfig().getServerName(),
						1, "guiEventInfMaxCryptoLoggedOut", argDescription,
						JCRMUtil.nls("guiEventInfMaxCryptoLoggedOut", argDescription), selectedNode.getID(), false,
						id);
				raidEvent.setEventCode(11117);
				raidEvent.setEventCodeFromServer(11117);
				// Set source node name
				raidEvent.setSource(selectedNode.getDisplayName());
				// Set object node name
				raidEvent.setComponent(component);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				
				if (getRedfishEvtLogger() != null) {
					getRedfishEvtLogger().info(raidEvent);
				}

				if (dataProcessor instanceof RedfishAdapterDataProc) {
					RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
					HashMap<String, Object> propertiesMap = new HashMap<>();
					propertiesMap.put("eventCode", 11117);
					propertiesMap.put("eventType", 3);
					propertiesMap.put("eventDescription", JCRMUtil.nls(
							"guiEventInfMaxCryptoLoggedOut", argDescription));
					loggerPropertyMap.put("eventCode", 11117);
					loggerPropertyMap.put("eventType", 3);
					loggerPropertyMap.put("eventDescription", JCRMUtil.nls(
							"guiEventInfMaxCryptoLoggedOut", argDescription));
					MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(selectedNode.getRaidSystem(),
							"SendEventToOS", propertiesMap);
					MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValues.get(0))), "SendEventToOS", MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
					if (retValues.get(0).isSuccessful()) {
						if (getLogger() != null) {
							getLogger().info("Sent events to OS Log");
						}
					} else {
						if (getLogger() != null) {
							getLogger().info("Unable to Send event to OS Log");
						}
					}
				}
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return ret;
		} catch (UnsupportedOperationException | ClassCastException evt) {
			if (getLogger() != null) {
				getLogger().error(evt);
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), evt.getMessage());
		} catch (IllegalArgumentException evt) {
			if (getLogger() != null) {
				getLogger().error(evt);
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), evt.getMessage());
		} catch (IndexOutOfBoundsException evt) {
			if (getLogger() != null) {
				getLogger().error(evt);
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), evt.getMessage());
		}
		return new StorRet(-9);
	}

	/**
	 * @description : helps to call Encryption Operations using the Selected node
	 *              (clearEncryptionConfiguration)
	 * @param selectedNode
	 * @return StorRet
	 */
	public StorRet encryptionOperations(Adapter selectedNode) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null) {
			if (getLogger() != null) {
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		final String methodName = "encryptionOperations";
		AbstractDataProc dataProcessor = null;
		try {
			StorRet ret = null;
			dataProcessor = (AbstractDataProc) selectedNode.getRaidSystem().getGUIfield("dp");
			if(dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error("dataProcessor is null");
				}
				return new StorRet(-9);
			}
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", selectedNode.getDisplayName());
			loggerPropertyMap.put("OperationName", "ClearEncryptionConfiguration");
			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// The identifiers are registered under 11102 before the clear request is sent.
			GUIDataModel.getInstance().addEventCodeListMap(11102, systemIdentificationList);
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(selectedNode, "ClearEncryptionConfiguration", null);
				ret = retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				Object dataProc = selectedNode.getRaidSystem().getGUIfield("dp");
				// If this lookup yields null, ret stays null. The check below skips the cleanup
				// and the method returns null.
				if (dataProc != null) {
					ret = ((GUIDataProc) dataProc).encryptionOperations(selectedNode.getID());
				}
			}
			// The response is logged before the session cleanup, so a failure during cleanup does
			// not change what was logged.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			if ((ret != null) && (ret.isSuccessful())) {
				String hostName = MaxviewUtil.getRequestEndPoint(dataProcessor);
				MaxCryptoSessionManagement validMaxCryptoSessionManagement = null;
				Object[] maxCryptoSessionManagementList = Launch.getLaunch().getMaxCryptoSessionManagementList().toArray();
				for (Object obj : maxCryptoSessionManagementList) {
					if (((MaxCryptoSessionManagement) obj).getHostname().equalsIgnoreCase(hostName)
							|| ((MaxCryptoSessionManagement) obj).getHostAddress()
									.equalsIgnoreCase(selectedNode.getRaidSystem().getHostIP())) {
						if ((((CcodeAdapter) selectedNode).getControllerWWN()
								.equalsIgnoreCase(((MaxCryptoSessionManagement) obj).getControllerWWN()))
								|| selectedNode.getID() == ((MaxCryptoSessionManagement) obj).getControllerID()) {
							validMaxCryptoSessionManagement = (MaxCryptoSessionManagement) obj;
						}
					}
				}
				// After a successful clear, the matching session is dropped and the adapter is
				// marked as having no officer password configured. No event is fired for this
				// operation.
				if (validMaxCryptoSessionManagement != null) {
					Launch.getLaunch().deleteMaxCryptoSessionManagementFromList(validMaxCryptoSessionManagement);
					((CcodeAdapter) selectedNode).setEncryptionCryptoOfficerPasswordConfigured(false);
					((CcodeAdapter) selectedNode).setEncryptionLoginStatus("Not Configured");
				}
			}
			return ret;
		} catch (UnsupportedOperationException | ClassCastException evt) {
			if (getLogger() != null) {
				getLogger().error(evt);
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), evt.getMessage());
		} catch (IllegalArgumentException evt) {
			if (getLogger() != null) {
				getLogger().error(evt);
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), evt.getMessage());
		} catch (IndexOutOfBoundsException evt) {
			if (getLogger() != null) {
				getLogger().error(evt);
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), evt.getMessage());
		}
		return new StorRet(-9);
	}
}
