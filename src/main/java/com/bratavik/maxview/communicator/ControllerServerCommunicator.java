/*
 * Turns controller-level requests from the GUI dialogs into calls on the data processor that each
 * adapter's raid system keeps under the GUI field "dp". These cover controller and SED passwords,
 * encryption setup, login and logout, master keys, drive import and ownership, connector and
 * controller modes, alarm, locate and SMART statistics. Most methods first read the selected tree
 * node from the "treeBean" backing bean and register the event codes they expect against the
 * system's identifiers. They then branch: a RedfishAdapterDataProc gets a named doOperation or
 * setProperties call with a property map, and any other data processor gets a direct typed call.
 * Request parameters are gathered in the instance-wide loggerPropertyMap and written through
 * MaxviewUtil's request and response loggers around each call. Encryption logins are kept as
 * MaxCryptoSessionManagement entries in the Launch list, and most lookup failures and caught
 * runtime exceptions come back as a StorRet with code -9.
 */
package com.bratavik.maxview.communicator;

import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerSEDEncryptionDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.cimadapter.common.BooleanValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.cimadapter.common.StringValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.ValueAttribute;
import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSmartStatsParser;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.EncryptionParams;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import org.apache.wink.json4j.JSONArray;
import org.xml.sax.SAXException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.xml.parsers.ParserConfigurationException;

public class ControllerServerCommunicator {
    private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
    /**
     * Static, so each constructor call replaces it for every instance, and all instances use the
     * communicator passed most recently. It supplies the crypto session credentials, configuration
     * refreshes and the runOperation helper used by the shorter methods at the end.
     */
    private static ServerCommunicator communicator;

    /**
     * Fetched from JCRMLogger on every call rather than cached; callers mostly test it for null
     * and skip the message when there is no logger.
     */
    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Logger for the raid events fired after an encryption login or logout; like getLogger, it is
     * asked from JCRMLogger on each call and checked for null by its callers.
     */
    public static Logger getRedfishEvtLogger() {
        return JCRMLogger.getRaidEventALogger();
    }

    /**
     * Instance-level map. The request logger empties it after each request; a key put by an
     * operation that returns or throws before logging stays until the next request is logged.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

    /**
     * Only stores the given communicator in the static field shared by all instances;
     * loggerPropertyMap starts empty for each new instance.
     */
    public ControllerServerCommunicator(ServerCommunicator serverCommunicator) {
        communicator = serverCommunicator;
    }

    /**
     * Picks the password operation from the encryption dialog bean and the adapter's state, then
     * sends it to the Redfish "SetEncryptionControllerPassword" operation or to the data
     * processor's changeControllerPassword. It never touches loggerPropertyMap and writes no
     * request or response log. The adapter is cast to CcodeAdapter before any check, so another
     * adapter type throws ClassCastException straight to the caller.
     */
    public StorRet changeControllerPassword(Adapter adapter) {
        SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = (SetPropertiesControllerEncryptionDialogBean) BackingBean
                .getBackingBean("setPropertiesControllerEncryptionDialogBean");
        // 0: set password, 1: suspend or resume, 2: remove password
        int operationType = 0;
        boolean suspend = false;
        CcodeAdapter ccodeAdapter = (CcodeAdapter) adapter;
        String password = null;
        // Without the dialog bean every default stays in force: operation 0, no password and
        // suspend false.
        if (setPropertiesControllerEncryptionDialogBean != null) {
            password = setPropertiesControllerEncryptionDialogBean.getControllerPassword();
            // An adapter with no controller password configured can only be given one, whatever
            // operation the dialog names.
            if (!ccodeAdapter.isEncryptionControllerPasswordConfigured()) {
                operationType = 0;
            } else {
                // The three operation checks are independent ifs over the same string, compared
                // ignoring case; an unrecognised word leaves operationType 0, so the dialog
                // password is set anew. Example: "Resume" matches the second check, giving
                // operationType 1, and the third check then sets suspend false.
                if (setPropertiesControllerEncryptionDialogBean.getControllerPasswordOperations()
                        .equalsIgnoreCase("Remove")) {
                    operationType = 2;
                }
                if (setPropertiesControllerEncryptionDialogBean.getControllerPasswordOperations()
                        .equalsIgnoreCase("Suspend")
                        || setPropertiesControllerEncryptionDialogBean.getControllerPasswordOperations()
                        .equalsIgnoreCase("Resume")) {
                    operationType = 1;
                }
                if (setPropertiesControllerEncryptionDialogBean.getControllerPasswordOperations()
                        .equalsIgnoreCase("Suspend")) {
                    suspend = true;
                } else {
                    suspend = false;
                }
            }
        }
        // Operation 2 replaces the dialog password and clears the suspend flag; operation 1 drops
        // the password so only the suspend flag carries meaning. Operation 0 sends the dialog
        // password with suspend false.
        if (operationType == 2) {
            password = "";
            suspend = false;
        } else if (operationType == 1) {
            password = null;
        }
        StorRet ret = null;
        // The data processor lives on the raid system's GUI field "dp"; a missing one ends the
        // call with -9 before anything is sent.
        AbstractDataProc dataProcessor = (AbstractDataProc) adapter.getRaidSystem()
                .getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error("dataProcessor is null");
            }
            return new StorRet(-9);
        }
        // Redfish data processors take the operation by name with a property map; only the first
        // StorRet of the returned list is used, so the list must not be empty.
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("passwordOption", operationType);
            propertiesMap.put("controllerPassword", password);
            propertiesMap.put("suspend", suspend);
            ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(adapter,
                    "SetEncryptionControllerPassword", propertiesMap);
            ret = retValues.get(0);
        } else {
            // Direct call arguments in order: adapter ID, operation type, password (null for
            // suspend or resume), suspend flag.
            ret = dataProcessor.changeControllerPassword(adapter.getID(), operationType, password, suspend);
        }
        return ret;
    }

    /**
     * Clears the controller configuration and returns the single result. The simulator path
     * returns before any bean lookup. Otherwise the selected node is read, raidObject is cast to
     * Adapter outside any try, six event codes are registered for the system, and the call is
     * wrapped by request and response log entries.
     */
    public StorRet clearConfiguration(RaidObject raidObject) {
        // In simulator mode the whole request goes to ServerCommunicatorSimulator, skipping the
        // logger map, the event registration and both log entries.
        if (JCRMAgentParameters.isSimulator()) {
            return ServerCommunicatorSimulator.getInstance().clearConfiguration(raidObject);
        }
        String selectedNodeName = null;
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null) {
                getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
            }
            return new StorRet(-9);
        }
        // Assumes a selected node whose data is a Node; the display name is what the request log
        // records as "SelectedNode".
        selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "clearConfiguration";
        AbstractDataProc dataProcessor = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "ClearConfiguration");
        StorRet retVal = null;
        Adapter adapter = (Adapter) raidObject;
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error("dataProcessor is null");
            }
            return new StorRet(-9);
        }
        // The identifiers the expected event codes are registered under: the request endpoint
        // always, then the managed system's unique ID and the cached configuration's host IP when
        // those exist, so the list holds one to three entries. Most methods below build this same
        // list.
        List<String> systemIdentificationList = new ArrayList<>();
        systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
        if (dataProcessor.getManagedSystem() != null) {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
        }
        if (dataProcessor.getCachedConfig() != null) {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
        }
        // Each code is registered before the request is sent, so registration happens even when
        // the call later fails.
        GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(514, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(953, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(433, systemIdentificationList);
        // Both branches write the same request log first; only the call that follows differs.
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            // Redfish clear takes no properties, so the map argument is null.
            ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
                    .doOperation(raidObject, "ClearConfiguration", null);
            retVal = retValues.get(0);
        } else {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            retVal = dataProcessor.clearConfig(adapter.getID());
        }
        // The single result is wrapped in a list because the response logger takes a list of
        // StorRet.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(retVal)), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
        return retVal;
    }

    /**
     * Sets the password of a crypto account, officer or user, on a CcodeAdapter, authenticated
     * with the role and password of the session already logged in to that controller. On success
     * it updates the stored session password when the reset account is the logged-in one, and
     * marks the reset account as configured on the adapter. Raid objects that are not a
     * CcodeAdapter are refused with -9 before any device call.
     */
    public StorRet encryptionAccountReset(RaidObject raidObject, String userRole, String password) {
        String selectedNodeName = null;
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null) {
                getLogger().error("treeBean is null");
            }
            return new StorRet(-9);
        }
        selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "encryptionAccountReset";
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        // The raid object may be any node; its owning adapter supplies the data processor, and a
        // node with no adapter gets -9.
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (getLogger() != null) {
                getLogger().error("adapter is null");
            }
            return new StorRet(-9);
        }
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error("dataProcessor is null");
            }
            return new StorRet(-9);
        }
        // 0: crypto officer, 1: user, 2: none
        int role = 0;
        // Role mapping, compared ignoring case: "Crypto" gives 0, "User" gives 1, and any other
        // text gives 2. A null userRole throws NullPointerException here.
        if (userRole.equalsIgnoreCase("Crypto")) {
            role = 0;
        } else if (userRole.equalsIgnoreCase("User")) {
            role = 1;
        } else {
            role = 2;
        }
        // The test is on the raid object itself, not on its adapter, so a child node of a
        // CcodeAdapter fails it even though the adapter lookup above succeeded.
        if (raidObject instanceof CcodeAdapter) {
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "SetEncryptionAccountPassword");
            loggerPropertyMap.put("role", role);
            CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
            List<String> systemIdentificationList = new ArrayList<>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11104, systemIdentificationList);
            // Defaults kept when the session map lacks a key: role 2, and the four-letter text
            // "null" as the password, not a null reference.
            int loggedInRole = 2;
            String loggedInAccountPassword = "null";
            // Reads the current session's credentials from the communicator; keys are compared
            // ignoring case, so if case variants of a key both appear, the one iterated last wins.
            for (Map.Entry<String, Object> entry : communicator.getMaxCryptoRoleAndPassword(dataProcessor, ccodeAdapter)
                    .entrySet()) {
                if (entry.getKey().equalsIgnoreCase("role")) {
                    // The int cast unboxes the map value, so a value that is not an Integer throws
                    // ClassCastException, which nothing in this method catches.
                    loggedInRole = (int) entry.getValue();
                }
                if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                    loggedInAccountPassword = (String) entry.getValue();
                }
            }
            // The new password and the session password both go into the shared map; their key
            // names are handed to the request logger as extra arguments on either branch.
            loggerPropertyMap.put("accountPassword", password);
            loggerPropertyMap.put("loggedInRole", loggedInRole);
            loggerPropertyMap.put("loggedInAccountPassword", loggedInAccountPassword);
            // Redfish receives the target role and new password together with the session role and
            // session password in one map.
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("role", role);
                propertiesMap.put("accountPassword", password);
                propertiesMap.put("loggedInRole", loggedInRole);
                propertiesMap.put("loggedInAccountPassword", loggedInAccountPassword);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        "accountPassword", "loggedInAccountPassword");
                ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
                        .doOperation(raidObject, "SetEncryptionAccountPassword", propertiesMap);
                ret = retValues.get(0);
            } else {
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        "accountPassword", "loggedInAccountPassword");
                // Argument order for the direct call: adapter ID, target role, new password,
                // session password, session role.
                ret = dataProcessor.encryptionAccountReset(ccodeAdapter.getID(), role, password, loggedInAccountPassword,
                        loggedInRole);
            }
            // Session and adapter flags change only after a successful reset; a failed result is
            // logged and returned with nothing else touched.
            if (ret.isSuccessful()) {
                // Only when the reset account is the logged-in one does the stored session need
                // the new password, for example officer (0) resetting officer (0); user (1)
                // resetting officer (0) leaves the session as it was.
                if (loggedInRole == role) {
                    // Keep the stored session password of the matching controller in step
                    String hostName = MaxviewUtil.getRequestEndPoint(dataProcessor);
                    Set<MaxCryptoSessionManagement> maxCryptoSessionManagementList = Launch.getLaunch()
                            .getMaxCryptoSessionManagementList();
                    for (MaxCryptoSessionManagement maxCryptoSessionManagement : maxCryptoSessionManagementList) {
                        // A session entry matches when its hostname equals the endpoint or its
                        // host address equals the system's host IP, and also both the controller
                        // ID and the WWN (ignoring case) match. Every matching entry is updated,
                        // not only the first.
                        if (((maxCryptoSessionManagement.getHostname().equalsIgnoreCase(hostName))
                                || (maxCryptoSessionManagement.getHostAddress()
                                .equalsIgnoreCase(ccodeAdapter.getRaidSystem().getHostIP())))
                                && ((ccodeAdapter.getID() == maxCryptoSessionManagement.getControllerID()))
                                && ((ccodeAdapter.getControllerWWN()
                                .equalsIgnoreCase(maxCryptoSessionManagement.getControllerWWN())))) {
                            maxCryptoSessionManagement.setControllerSubVendorID(password);
                        }
                    }
                }
                // Role 2 marks no account as configured.
                if (role == 0) {
                    ccodeAdapter.setEncryptionCryptoOfficerPasswordConfigured(true);
                } else if (role == 1) {
                    ccodeAdapter.setEncryptionUserPasswordConfigured(true);
                }
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
            return ret;
        } else {
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
            return new StorRet(-9);
        }
    }

	/**
	 * @description : helps to call Login Encryption
	 * @param selectedNode
	 * @param role
	 * @param password
	 * @return StorRet
	 */
	public StorRet encryptionLogin(Adapter selectedNode, int role, String password) {
		// Logs in to controller encryption with a role and password. On success it stores a crypto
		// session in the Launch list, sets the adapter's login status, fires a logged-in raid
		// event with code 11105 to listeners, and on Redfish also asks the host to write that
		// event to the OS log. The post-login steps sit in a try, so a listed runtime exception
		// there is only logged and the login result is still returned.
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
		dataProcessor = (AbstractDataProc) selectedNode.getRaidSystem().getGUIfield("dp");
		if(dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error("dataProcessor is null");
			}
			return new StorRet(-9);
		}
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		// Here the adapter's display name is logged, not the object itself as in most other
		// methods.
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
		// 11105 is also the code given to the client raid event built after a successful login.
		GUIDataModel.getInstance().addEventCodeListMap(11105, systemIdentificationList);
		// The pattern binding names the Redfish data processor for this branch and again for the
		// OS-log step further down.
		if (dataProcessor instanceof RedfishAdapterDataProc redfishDataProc) {
			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("role", role);
			propertiesMap.put("accountPassword", password);
			// The extra "accountPassword" argument names the secret key to the request logger; the
			// same is done on the other branch.
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(selectedNode, "LoginEncryption", propertiesMap);
			ret = retValues.get(0);
		} else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
			// The double cast through Object lets the compiler accept GUIDataProc; a data
			// processor of another type throws ClassCastException here, which is outside the try
			// below.
			ret = ((GUIDataProc) (Object) dataProcessor).encryptionLogin(selectedNode.getID(), role, password);
		}
		// The password must not stay in the shared logger map for later log calls
		loggerPropertyMap.remove("accountPassword");
		if (ret.isSuccessful()) {
			try {
				// Role 0 maps to "Crypto" and every other role to "User"; that string names the
				// session, its login status and the event text.
				String userRoleInString = "Crypto";
				if (role != 0) {
					userRoleInString = "User";
				}
				// The session entry holds the login password and identifies the controller by ID,
				// WWN, host address and endpoint hostname, the fields that logout, account reset
				// and encryption clearing match on.
				MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(userRoleInString, password);
				maxCryptoSessionManagement.setControllerID(selectedNode.getID());
				// Cast to CcodeAdapter; another adapter type throws ClassCastException, which the
				// catch below logs while the login result is still returned.
				maxCryptoSessionManagement.setControllerWWN(((CcodeAdapter) selectedNode).getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(selectedNode.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
				maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
				// Added to the Launch session set, where logout, account reset and encryption
				// clearing later look it up.
				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
				// Roles other than 0 and 1 leave the adapter's login status unchanged, though the
				// session itself is stored as "User".
				if (role == 0) {
					((CcodeAdapter) selectedNode).setEncryptionLoginStatus("Crypto");
				} else if (role == 1) {
					((CcodeAdapter) selectedNode).setEncryptionLoginStatus("User");
				}
				String id = "";
				String component = "";
				// If the node's data is null, id and component keep their initial values in the
				// event.
				Node node = (Node) treeBean.getSelectedNode().getData();
				if (node != null) {
					component = node.getDisplayName();
					id = node.getId();
				}
				String model = ((CcodeAdapter) selectedNode).getModel();
				// Model text for the event: a null, empty or single-space adapter type name gives
				// "Unknown", one containing the localized "controllerStatusUpdateDriver" text
				// gives "Not Available", and any other type name is used as it stands.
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
				// Message arguments in order: role text, display ID, model, serial number,
				// physical slot.
				Object[] argDescription = { userRoleInString, selectedNode.getDisplayID(),
						model, selectedNode.getSerialNumber(),
						selectedNode.getPhysicalSlot() };
				// The event is built for the server named by the cached configuration, so
				// getCachedConfig() must return a value here.
				RaidEvent raidEvent = new ClientRaidEvent(
						dataProcessor.getCachedConfig().getServerName(),
						1, "guiEventInfMaxCryptoLoggedIn", argDescription,
						JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription), selectedNode.getID(), false, id);
				// Both the event code and the code from the server are set to 11105.
				raidEvent.setEventCode(11105);
				raidEvent.setEventCodeFromServer(11105);
				// Set source node name
				raidEvent.setSource(selectedNode.getDisplayName());
				// Set object node name
				raidEvent.setComponent(component);
				// Listeners of RedfishEventProcessor receive the event as a "RaidEvent" property
				// change with the fixed old value "dummyOldEvent".
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

				if (getRedfishEvtLogger() != null) {
					getRedfishEvtLogger().info(raidEvent);
				}

				// Only Redfish hosts get the OS-log request, sent on the raid system with event
				// code 11105 and event type 3; its failure is only logged and does not change the
				// returned login result.
				if (dataProcessor instanceof RedfishAdapterDataProc redfishDataProc) {
					Map<String, Object> propertiesMap = new HashMap<>();
					propertiesMap.put("eventCode", 11105);
					propertiesMap.put("eventType", 3);
					propertiesMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
					loggerPropertyMap.put("eventCode", 11105);
					loggerPropertyMap.put("eventType", 3);
					loggerPropertyMap.put("eventDescription", JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
					// The OS-log request gets its own "SendEventToOS" request and response
					// entries; the logger map still carries the keys put earlier in this login.
					MaxviewUtil.methodRequestCallLogger("SendEventToOS", loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(selectedNode.getRaidSystem(), "SendEventToOS", propertiesMap);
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
		// The response log and the return always use the login result, whatever happened in the
		// post-login steps.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;
	}

	/**
	 * @description : helps to call Logout Encryption
	 * @param selectedNode
	 * @return StorRet
	 */
	public StorRet encryptionLogout(Adapter selectedNode) {
		// Logs out of controller encryption. Before the call it finds the crypto session stored
		// for this controller; on success it removes that session, sets the adapter to "Not Logged
		// In", fires a logged-out event with code 11117 and, on Redfish, forwards it to the OS
		// log. The listed runtime exceptions are caught around everything after the tree-bean
		// check and turn the result into -9.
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
			// 11117 is also the code given to the logged-out event fired below.
			GUIDataModel.getInstance().addEventCodeListMap(11117, systemIdentificationList);
			String hostName = MaxviewUtil.getRequestEndPoint(dataProcessor);
			// Defaults used when no session matches: no entry to delete, and "Crypto" as the role
			// text in the event.
			MaxCryptoSessionManagement validMaxCryptoSessionManagement = null;
			String userRoleInString = "Crypto";
			// Works on an array copy of the session set taken before the call, so the later
			// deletion does not touch the collection being looped over.
			Object[] maxCryptoSessionManagementList = Launch.getLaunch().getMaxCryptoSessionManagementList().toArray();
			for (Object obj : maxCryptoSessionManagementList) {
				// A session matches on hostname or host address, and then on WWN or controller ID;
				// the loop never stops early, so the last matching entry wins. The WWN read casts
				// selectedNode to CcodeAdapter, so another adapter type ends in the catch below
				// with -9.
				if (((MaxCryptoSessionManagement) obj).getHostname().equalsIgnoreCase(hostName) || ((MaxCryptoSessionManagement) obj).getHostAddress().equalsIgnoreCase(selectedNode.getRaidSystem().getHostIP())) {
					if ((((CcodeAdapter) selectedNode).getControllerWWN().equalsIgnoreCase(((MaxCryptoSessionManagement) obj).getControllerWWN()))
							|| selectedNode.getID() == ((MaxCryptoSessionManagement) obj).getControllerID()) {
						validMaxCryptoSessionManagement = (MaxCryptoSessionManagement) obj;
						// The role text for the event comes from the matched session's
						// getControllerVendorID.
						userRoleInString = ((MaxCryptoSessionManagement) obj).getControllerVendorID();
					}
				}
			}
			// Redfish logout takes no properties, so the map argument is null.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(selectedNode, "LogoutEncryption", null);
				ret = retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ret = dataProcessor.encryptionLogout(selectedNode.getID());
			}
			if (ret.isSuccessful()) {
				// Without a matching session the logout still fires the event but leaves the
				// adapter's login status as it was.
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
				// Same five message arguments as the login event: role text, display ID, model,
				// serial number, physical slot.
				Object[] argDescription = { userRoleInString, selectedNode.getDisplayID(),
						model, selectedNode.getSerialNumber(), selectedNode.getPhysicalSlot() };
				RaidEvent raidEvent = new ClientRaidEvent(
						dataProcessor.getCachedConfig().getServerName(),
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

				// Same OS-log forwarding as in encryptionLogin, here with code 11117 and event
				// type 3.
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
		// Reached only after one of the caught exceptions.
		return new StorRet(-9);
	}

	/**
	 * @description : helps to call Encryption Operations using the Selected node
	 *              (clearEncryptionConfiguration)
	 * @param selectedNode
	 * @return StorRet
	 */
	public StorRet encryptionOperations(Adapter selectedNode) {
		// Clears the controller's encryption configuration. The response is logged right after the
		// call; on success the matching crypto session is removed and the adapter marked as having
		// no officer password and "Not Configured". Without a matching session the call's result
		// stands but the adapter flags are left unchanged.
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
			// 11102 is also registered by setPropertiesControllerEncryption.
			GUIDataModel.getInstance().addEventCodeListMap(11102, systemIdentificationList);
			// Redfish clearing takes no properties.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(selectedNode, "ClearEncryptionConfiguration", null);
				ret = retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// Reads "dp" again and casts it to GUIDataProc; if it came back null, ret stays
				// null, the null result is logged and returned, and the success block is skipped.
				Object dataProc = selectedNode.getRaidSystem().getGUIfield("dp");
				if (dataProc != null) {
					ret = ((GUIDataProc) dataProc).encryptionOperations(selectedNode.getID());
				}
			}
			// Logged before the session cleanup, so the response entry does not reflect anything
			// that happens in that step.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			if ((ret != null) && (ret.isSuccessful())) {
				String hostName = MaxviewUtil.getRequestEndPoint(dataProcessor);
				MaxCryptoSessionManagement validMaxCryptoSessionManagement = null;
				Object[] maxCryptoSessionManagementList = Launch.getLaunch().getMaxCryptoSessionManagementList().toArray();
				for (Object obj : maxCryptoSessionManagementList) {
					// Same host-then-WWN-or-ID matching as in encryptionLogout; the last match
					// wins.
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
				// Removing the session and resetting both adapter flags happen together, and only
				// when a session was found.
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

    /**
     * Sets the encryption password recovery options: the option number, question, answer and a
     * password. Option 0 also sends the role and password of the logged-in crypto session, fetched
     * from the communicator. On success the CcodeAdapter is flagged as having its recovery
     * parameters set.
     */
    public StorRet encryptionSetRecoverQuestion(RaidObject selectedRaidObject, int recoveryOption, String question,
            String answer, String password) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        
        String methodName = "encryptionSetRecoverQuestion";
        AbstractDataProc dataProcessor = null;
        // This cast comes before the try, so an adapter that is not a CcodeAdapter throws
        // ClassCastException to the caller; a null adapter passes the cast and is stopped by the
        // check below.
        CcodeAdapter ccAdapter = (CcodeAdapter) selectedRaidObject.getAdapter();
        try {
            StorRet ret = null;

            Adapter adapter = selectedRaidObject.getAdapter();
            if (adapter == null) {
                if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"adapter is null"});
                return new StorRet(-9);
            }
            
            dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
            if (dataProcessor == null) {
                if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"dataProcessor is null"});
                return new StorRet(-9);
            }
            
            // To log parameters
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedRaidObject);
            loggerPropertyMap.put("OperationName", "SetEncryptionRecoveryOptions");
            loggerPropertyMap.put("recoveryOption", recoveryOption);
            loggerPropertyMap.put("question", question);
            // The answer and password go into the shared map; both key names are handed to the
            // request logger as extra arguments.
            loggerPropertyMap.put("answer", answer);
            loggerPropertyMap.put("accountPassword", password);

            // Register the event codes to watch for this system
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Two codes are registered here, 11108 and 11105.
            GUIDataModel.getInstance().addEventCodeListMap(11108, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11105, systemIdentificationList);

            // Defaults for options other than 0: role 2 and the four-letter text "null" as the
            // session password.
            int role = 2;
            String accountPassword = "null";

            // Only option 0 looks up the session; its role and password then replace the logged
            // values, so the request log shows the session password under "accountPassword"
            // instead of the one passed in.
            if (0 == recoveryOption) {
                for (Map.Entry<String, Object> entry : communicator.getMaxCryptoRoleAndPassword(dataProcessor, ccAdapter).entrySet()) {
                    if (entry.getKey().equalsIgnoreCase("role")) {
                        role = ((Integer) entry.getValue()).intValue();
                    }
                    if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                        accountPassword = (String) entry.getValue();
                    }
                }
                loggerPropertyMap.put("role", role);
                loggerPropertyMap.put("accountPassword", accountPassword);
            }

            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDP = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> properties = new HashMap<>();
                properties.put("recoveryOption", recoveryOption);
                properties.put("question", question);
                properties.put("answer", answer);
                properties.put("accountPassword", password);
                // For option 0 the session password overwrites the given password under
                // "accountPassword", so the Redfish request carries only the session one.
                if (0 == recoveryOption) {
                    properties.put("role", role);
                    properties.put("accountPassword", accountPassword);
                }
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword", "answer");
                ret = redfishDP.doOperation(selectedRaidObject, "SetEncryptionRecoveryOptions", properties).get(0);
            } else if (selectedRaidObject instanceof CcodeAdapter) {
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword", "answer");
                ret = ((GUIDataProc) (Object) dataProcessor).encryptionSetRecoverQuestion(ccAdapter.getID(), recoveryOption, question, answer, password, role, accountPassword);
            }
            // The flag is set on the raid object itself, so it changes only when the selected
            // object is the CcodeAdapter.
            if ((ret != null) && ret.isSuccessful() && selectedRaidObject instanceof CcodeAdapter) {
                ((CcodeAdapter) selectedRaidObject).setEncryptionPasswordRecoveryParametersSet(true);
            }
            
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            
            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException excep) {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), excep.getMessage());
            if (getLogger() != null) getLogger().error(new Object[]{excep});
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            return new StorRet(-9);
        }
    }

    /**
     * Fetches SMART statistics into the cached model and returns nothing. Redfish requests the
     * controller log of type 11 and parses each controller's part of the returned XML; other data
     * processors are used only when the raid object is a CcodeHardDrive. Whichever branch ran, and
     * also when neither did, it ends by firing an "ALERT_EVENT_NO_PUBLISH" raid event for the host
     * if a cached configuration exists.
     */
    public void getSmartStats(RaidObject raidObject) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return;
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

        String methodName = "getSmartStats";
        AbstractDataProc dataProcessor = null;
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"adapter is null"});
            return;
        }
        
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            getLogger().error(new Object[]{"dataProcessor is null"});
            return;
        }

        if (dataProcessor instanceof RedfishAdapterDataProc) {
            RedfishAdapterDataProc redfishDP = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> properties = new HashMap<>();
            // logType is boxed as a Short, both in the request and in the log.
            properties.put("logType", (short) 11);
            properties.put("forceSpinUp", false);
            
            // To log parameters
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "GetControllerLog");
            loggerPropertyMap.put("logType", (short) 11);
            loggerPropertyMap.put("forceSpinUp", false);
            
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            // Passes the adapter, not the raid object, so the log is requested for the whole
            // controller even when a drive is selected.
            ArrayList<StorRet> ret = redfishDP.doOperation(raidObject.getAdapter(), "GetControllerLog", properties);
            MaxviewUtil.methodResponseCallLogger(ret, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            // A failed request, or one without a lookup string, parses nothing; the trailing event
            // still fires.
            if (ret.get(0).isSuccessful()) {
                if (ret.get(0).hasLookupString()) {
                    StringBuffer smartStatsXMLStringBuffer = new StringBuffer(ret.get(0).getLookupString());

                    // The lookup string is split into one XML string per controller before
                    // parsing.
                    List<String> smartStatsList = JCRMUtil.splitSmartStatsXMLPerController(smartStatsXMLStringBuffer.toString());

                    for (Iterator<String> smartStatsIterator = smartStatsList.iterator(); smartStatsIterator.hasNext();) {
                        String smartStatsPerController = smartStatsIterator.next();
                        try {
                            // Each part is parsed into raidObject's system with the last flag
                            // false; a parse failure is logged with the offending text and the
                            // loop moves on to the next part.
                            CcodeSmartStatsParser.parse(smartStatsPerController, raidObject.getSystem(), false);
                        } catch (IOException | ParserConfigurationException | SAXException ioe) {
                            if (getLogger() != null)
                                getLogger().error(new Object[]{"Error in calling SmartStatsParser - Could not parse " +
                                        smartStatsPerController + " - Exception -", ioe});
                        }
                    }
                }
            }
        } else if (raidObject instanceof CcodeHardDrive) {
            // To log parameters
            loggerPropertyMap.put("RaidObject", raidObject.getDisplayName());
            // This branch logs the display name and the adapter ID but, unlike the Redfish one, no
            // selected node.
            loggerPropertyMap.put("OperationName", "GetControllerLog");
            loggerPropertyMap.put("AdapterID", raidObject.getAdapter().getID());
            
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            // The call's result is not read: the response log records a StorRet(0) regardless.
            dataProcessor.getSmartStats(raidObject.getAdapter().getID());
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(0))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
        }
        // Runs after either branch, and also when neither applied.
        RaidSystem system = dataProcessor.getCachedConfig();
        if (system != null) {
            // Message arguments are a null followed by the server name twice; the event ID comes
            // from EventHandler.createId with the "HOST" kind.
            Object[] args = { null, system.getServerName(), system.getServerName() };
            RaidEvent smartEvent = new ClientRaidEvent(system.getServerName(), 1,
                    "ALERT_EVENT_NO_PUBLISH", args, "noLogs",
                    -1, EventHandler
                            .createId(system.getServerName(), null, "HOST"));
            RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
                    "dummyOldEvent", smartEvent);
        } else {
            if (ControllerServerCommunicator.getLogger() != null) ControllerServerCommunicator.getLogger().error(new Object[]{"raidSystem is null"});
        }
    }

    /**
     * Copies requested encryption settings onto the cached CcodeAdapter at once, without waiting
     * for a refresh. Each setting is accepted under its Redfish key and under its "CS" property
     * key; keys listed in failedProperties are skipped, and any other key, such as role or
     * password, falls through every test and is ignored.
     */
    public void immediateUpdateMaxCryptoProperties(SetPropertiesControllerEncryptionDialogBean bean,
            CcodeAdapter ccAdapter, Map<String, Object> properties, ArrayList<String> failedProperties) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            // List.contains compares exactly, so a failure blocks a key only when the recorded
            // operation name equals the key character for character.
            if (failedProperties.contains(entry.getKey())) {
                continue;
            }
            if (entry.getKey().equalsIgnoreCase("encryptionFWLockedForUpdate")
                    || entry.getKey().equalsIgnoreCase("CSEncryptionFwLockedForUpdate")) {
                // Each value goes through MaxviewUtil.convertToPrimitiveDataType and is then cast
                // to the boxed type; for example "encryptionToggleSettingValue" with Integer 1
                // sets the toggle value to 1. A value that converts to another type throws
                // ClassCastException.
                ccAdapter.setEncryptionFWLockedForUpdate(
                        ((Boolean) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), boolean.class))
                                .booleanValue());
            } else if (entry.getKey().equalsIgnoreCase("encryptionToggleSettingValue")
                    || entry.getKey().equalsIgnoreCase("CSEncryptionToggleSetting")) {
                ccAdapter.setEnryptionToggleSettingValue(((Integer) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), int.class)).intValue());
            } else if (entry.getKey().equalsIgnoreCase("encryptionMixedVolumesSettingValue")
                    || entry.getKey().equalsIgnoreCase("CSEncryptionMixedVolumes")) {
                ccAdapter.setEncryptionMixedVolumesValue(((Integer) MaxviewUtil.convertToPrimitiveDataType(entry.getValue(), int.class)).intValue());
            }
        }
    }

    /**
     * Imports all listed foreign SED drives with the foreign key, plus a foreign reset key when
     * the controller uses one. After a successful import the managed system's configuration is
     * refreshed through the communicator, on either path, before the result is returned.
     */
    public StorRet importALLForeignSEDDrives(RaidObject selectedRaidObject, List<Integer> deviceIds,
            String primaryEncryptionKey, String primaryResetENcryptionKey) {
        
        String methodName = "importALLForeignSEDDrives";
        // Follows raidObject to its adapter and raid system without null checks; only a missing
        // data processor is turned into -9 here, with no log entry.
        AbstractDataProc dataProcessor = (AbstractDataProc) selectedRaidObject.getAdapter().getRaidSystem()
                .getGUIfield("dp");
        if (dataProcessor == null) {
            if (ControllerServerCommunicator.getLogger() != null) {
                ControllerServerCommunicator.getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet ret = null;

            //for selected node
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            
            // To log parameters
            loggerPropertyMap.put("RaidObject", selectedRaidObject);
            loggerPropertyMap.put("OperationName", "ImportForeignDriveALL");

            // Register the event codes to watch for this system
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // 13820 and 13821 are the same pair registered by
            // revertALLSEDDrivesToOriginalFactoryState and takeSEDOwnershipAll.
            GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

            // The reset key applies only to a CcodeAdapter that reports
            // isImportSEDForeignResetKeyOnControllerApplicable.
            boolean isForeignResetKeyNeeded = false;

            if ((selectedRaidObject instanceof CcodeAdapter ccAdapter)
                    && ccAdapter.isImportSEDForeignResetKeyOnControllerApplicable()) {
                isForeignResetKeyNeeded = true;
            }
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> properties = new HashMap<String, Object>();
                // The device IDs travel as the list itself; their toString form is what gets
                // logged.
                properties.put("deviceId", deviceIds);
                loggerPropertyMap.put("deviceId", deviceIds.toString());
                properties.put("ForeignKey", primaryEncryptionKey);
                loggerPropertyMap.put("ForeignKey", primaryEncryptionKey);
                if (isForeignResetKeyNeeded) {
                    // Even when the reset key applies, a null or blank one is left out of both the
                    // request and the log.
                    if ((primaryResetENcryptionKey != null) && !(primaryResetENcryptionKey.trim().isEmpty())) {
                        properties.put("ForeignResetKey", primaryResetENcryptionKey);
                        loggerPropertyMap.put("ForeignResetKey", primaryResetENcryptionKey);
                    }
                }
                RedfishAdapterDataProc redfishDP = (RedfishAdapterDataProc) dataProcessor;
                // When the reset key applies, its key name is handed to the request logger next to
                // "ForeignKey".
                if (isForeignResetKeyNeeded) {
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey", "ForeignResetKey");
                } else {
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey");
                }
                ArrayList<StorRet> retVals = redfishDP.doOperation(selectedRaidObject, "ImportForeignDriveALL",
                        properties);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
                // Refresh the system configuration after a successful import
                if (retVals.get(0).isSuccessful()) {
                    communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
                }
                // Returns the first result whether or not the refresh ran.
                return retVals.get(0);
            } 

            // Non-Redfish path; the reset key argument becomes "Not applicable" when the
            // controller does not use one, while the request log holds only the keys put above.
            int adapterID = selectedRaidObject.getAdapter().getID();
            if (!isForeignResetKeyNeeded) {
                primaryResetENcryptionKey = "Not applicable";
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey");
            } else {
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "ForeignKey", "ForeignResetKey");
            }
            // The device IDs are copied into a Vector for the GUIDataProc call.
            ret = ((GUIDataProc) (Object) dataProcessor).importAllForeignSEDDrives(adapterID, new Vector<Integer>(deviceIds), primaryEncryptionKey,
                    primaryResetENcryptionKey);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), (String) null);
            // Refresh the system configuration after a successful import
            if (ret.isSuccessful()) {
                communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
            }
            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException excep) {
            getLogger().error(new Object[]{excep});
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), excep.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * Accepts the argument as the master key and imports it using the current crypto role and password.
     *
     * @param raidObject  the selected Device Object
     * @param masterKey   the master key to import
     * @return StorRet
     */
    public StorRet importMasterKey(RaidObject raidObject, String masterKey) {
        // Imports a master key on the controller, authenticated with the role and password of the
        // logged-in crypto session. The key option sent differs by path: 2 in the Redfish property
        // map and 1 in the direct masterKeyOperations call, while the log records 1 on both. The
        // raid object's adapter must be a CcodeAdapter, since it is cast before any check.
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if(getLogger() != null) {
                getLogger().error("treeBean is null");
             }
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "importMasterKey";
        AbstractDataProc  dataProcessor = null;
        // A null adapter passes this cast and is then stopped by the check below with -9.
        CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject.getAdapter();
        int operationType = 1;
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if(getLogger() != null) {
                getLogger().error("adapter is null");
             }
            return new StorRet(-9);
        }
        // No null check follows: the value goes to getMaxCryptoRoleAndPassword as it is, and if
        // that returns, a null data processor takes the non-Redfish path, where the second lookup
        // ends with -9.
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        loggerPropertyMap.put("SelectedNode",selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "SetEncryptionKey");
        loggerPropertyMap.put("keyOption", Integer.valueOf(operationType));
        loggerPropertyMap.put("masterKey", masterKey);
        // Defaults kept if the session map lacks the keys: role 2 and a null password.
        int role = 2;
        String accountPassword = null;
        // Credentials are read before branching, so both paths authenticate with the same session
        // role and password.
        Map<String, Object> currentMap = communicator.getMaxCryptoRoleAndPassword(dataProcessor, ccodeAdapter);
        for (Map.Entry<String, Object> entry : currentMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("role")) {
                role = (Integer) entry.getValue();
            }
            if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                accountPassword = (String) entry.getValue();
            }
        }
        loggerPropertyMap.put("role", Integer.valueOf(role));
        loggerPropertyMap.put("accountPassword", accountPassword);
        StorRet ret;
        if (dataProcessor instanceof RedfishAdapterDataProc) {
           RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc)dataProcessor;
           Map<String, Object> propertiesMap = new HashMap<>(); 
           // Redfish takes key option 2; operationType stays 1 for the direct call only when this
           // branch is not taken.
           operationType = 2;
           propertiesMap.put("keyOption", Integer.valueOf(operationType));
           propertiesMap.put("masterKey", masterKey);
           propertiesMap.put("role", Integer.valueOf(role));
           propertiesMap.put("accountPassword", accountPassword);
           MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                 MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                 "masterKey",
                 "accountPassword");
           // keep the secrets out of the shared map used by later requests
           loggerPropertyMap.remove("masterKey");
           loggerPropertyMap.remove("accountPassword");
           ArrayList<StorRet> retValues = (redfishDataProc).doOperation(raidObject, "SetEncryptionKey",
                 propertiesMap);
           ret = retValues.get(0);
        } else {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                  MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                  "masterKey",
                  "accountPassword");
            // keep the secrets out of the shared map used by later requests
            loggerPropertyMap.remove("masterKey");
            loggerPropertyMap.remove("accountPassword");
            // Reads "dp" again; a null value returns -9 without any response log entry.
            Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
            if (dataProc == null) {
               getLogger().error("dataProc is null");
               return new StorRet(-9);
            }
            // Argument order: adapter ID, key option, master key, session role, session password.
            ret = ((GUIDataProc) dataProc).masterKeyOperations(adapter.getID(), operationType, masterKey, role,
                  accountPassword);
        }
        MaxviewUtil.methodResponseCallLogger(
              new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
              MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
        return ret;
    }

    /**
     * Reverts the given SED drives of the adapter to their original factory state.
     * 
     * @param raidObject  the selected Device Object
     * @param deviceIds   the ids of the drives to revert
     * @return StorRet
     */
    public StorRet revertALLSEDDrivesToOriginalFactoryState(RaidObject raidObject, List<Integer> deviceIds) {
        // Reverts the listed SED drives. It registers event codes 13820 and 13821, then sends the
        // device ID list to the Redfish "RevertDriveSEDEncryption" operation or, as a Vector, to
        // the GUIDataProc call. The listed runtime exceptions become a logged -9.
        String methodName = "revertALLSEDDrivesToOriginalFactoryState";
        AbstractDataProc  dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem()
              .getGUIfield("dp");
        if (dataProcessor == null) {
            if(getLogger() != null) {
                getLogger().error("dataProcessor is null");
             }
            return new StorRet(-9);
        }

        try {
           StorRet storRet = null;
           EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
           String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode",selectedNodeName);
           loggerPropertyMap.put("RaidObject", raidObject);
           loggerPropertyMap.put("OperationName", "RevertDriveSEDEncryption");
           List<String> systemIdentificationList = new ArrayList<>();
           systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
           if(dataProcessor.getManagedSystem() != null) {
              systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
           }
           if(dataProcessor.getCachedConfig() != null) {
              systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
           }
           GUIDataModel.getInstance().addEventCodeListMap(13820,
                 systemIdentificationList);
           GUIDataModel.getInstance().addEventCodeListMap(13821,
                 systemIdentificationList);
           if (dataProcessor instanceof RedfishAdapterDataProc) {
                    Map<String, Object> propertiesMap = new HashMap<>(); 
                    propertiesMap.put("deviceId", deviceIds);
                    // Only the Redfish path adds the device IDs to the log.
                    loggerPropertyMap.put("deviceId", deviceIds.toString());
                    RedfishAdapterDataProc redfishAdapterDataProc = ((RedfishAdapterDataProc)dataProcessor);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                 	  MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    ArrayList<StorRet> retVals = (redfishAdapterDataProc).doOperation(raidObject,
                          "RevertDriveSEDEncryption", propertiesMap);
                    MaxviewUtil.methodResponseCallLogger(retVals, methodName,
                               MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                               null);
                    // Returns from inside the Redfish branch, so the code below runs only for
                    // other data processors.
                    return retVals.get(0);
                }

            int adapterID = raidObject.getAdapter().getID();
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                     MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            // The device IDs are copied into a Vector; the single result is logged and returned.
            storRet = ((GUIDataProc) (Object) dataProcessor).revertAllSEDDrivesToOriginalFactoryState(adapterID,
                    new Vector<>(deviceIds));
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(storRet)), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    null);
            return storRet;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                 | IndexOutOfBoundsException e) {
            if(getLogger() != null) {
                  getLogger().error(e);
               }
            MaxviewUtil.methodResponseCallLogger(
                  new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                  MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                  e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * Performs the SetBackplaneDiscoveryProtocol on the given adapter.
     * 
     * @param adapter the adapter
     * @param object  the selected connector
     * @return Standard Return object
     */
    public StorRet setBackplaneDiscoveryProtocol(Adapter adapter, Object object) {
       // Sends the backplane discovery protocol arguments string from the controller dialog bean,
       // as a Redfish property or as a "CS"-prefixed controller property. On success it copies the
       // new protocol into the selected connector's pending-protocol property shown in the tree.
       EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
       if (treeBean == null) {
          if(getLogger() != null) {
             getLogger().error("treeBean is null");
          }
          return new StorRet(-9);
       }
       // The dialog bean must exist and object must be a SASConnector; both are used below outside
       // any try.
       SetPropertiesControllerDialogBean setPropertiesControllerDialogBean = (SetPropertiesControllerDialogBean) BackingBean
             .getBackingBean("setPropertiesControllerDialogBean");
       String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
       loggerPropertyMap.put("SelectedNode",selectedNodeName);

       String methodName = "setBackplaneDiscoveryProtocol";
       AbstractDataProc  dataProcessor = null;
       SASConnector sasconnector = (SASConnector) object;
       dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
       if (dataProcessor == null) {
          if(getLogger() != null) {
             getLogger().error("dataProcessor is null");
          }
          return new StorRet(-9);
       }
       StorRet ret = null;
       // The connector is logged through its toString form, with its ID and the raw arguments
       // string.
       loggerPropertyMap.put("RaidObject", object.toString());
       loggerPropertyMap.put("Properties", "setBackplaneDiscoveryProtocol");
       loggerPropertyMap.put("connectorId", sasconnector.getConnectorID());
       loggerPropertyMap.put("ConnectorWithBackplaneDiscoveryOperation",
             setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString());

       // Event registration sits in its own try, so a failure there is logged and the protocol
       // change still goes ahead.
       try {
          List<String> systemIdentificationList = new ArrayList<>();
          systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
          if (dataProcessor.getManagedSystem() != null) {
             systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
          }
          if (dataProcessor.getCachedConfig() != null) {
             systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
          }
          GUIDataModel.getInstance().addEventCodeListMap(
                16501,
                systemIdentificationList);
          GUIDataModel.getInstance().addEventCodeListMap(
                16502,
                systemIdentificationList);
       } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
          if (getLogger() != null) {
             getLogger().error("Exception occured while adding the event code to the list: " + ex);
          }
       }
       if (dataProcessor instanceof RedfishAdapterDataProc) {
          RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
          Map<String, Object> propertiesMap = new HashMap<>();
          propertiesMap.put("ConnectorWithBackplaneDiscoveryOperation",
                setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString());
          MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
          // Redfish sets the value through setProperties with a null first argument rather than
          // through doOperation.
          ArrayList<StorRet> retValues = (redfishDataProc).setProperties(null, adapter, propertiesMap);
          ret = retValues.get(0);
       } else {
          MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
          // The direct path wraps one "CSConnectorWithBackplaneDiscoveryOperation" property in a
          // list, and the list in the Object[] argument array setControllerProperties takes.
          ArrayList<Property> props = new ArrayList<Property>();
          Property prop = new Property("CSConnectorWithBackplaneDiscoveryOperation",
                new ValueAttribute(setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString()));
          props.add(prop);
          Object[] setControllerPropertiesArgs = new Object[] { props };
          ArrayList<StorRet> retValues = dataProcessor.setControllerProperties(adapter.getID(),
                  setControllerPropertiesArgs);
          ret = retValues.get(0);
       }

       // The selected node's helper must be a ConnectorHelper; it is fetched even when the call
       // failed.
       ConnectorHelper connectorHelper = (ConnectorHelper) ((Node) treeBean.getSelectedNode().getData())
             .getHelper();
       if(ret.isSuccessful()) {
          // The arguments string is split on ':' and only the second field is read. For example
          // "x:3-1" gives "3-1", whose part before '-' parses to 3, while "x:3" parses to 3
          // directly. A string without ':' or a non-numeric field throws here, and nothing in this
          // method catches it.
          String[] argsArray = setPropertiesControllerDialogBean.getDiscoveryProtocolArgumentsString().split(":");
          for (int connectorPropertyCount = 0; connectorPropertyCount < connectorHelper.getConnectorProp()
                .size(); connectorPropertyCount++) {
             // Every connector property whose name equals the localized "pendingDiscoveryProtocol"
             // text gets the readable name from MaxviewUtil.getDiscoveryProtocolInString.
             if (connectorHelper.getConnectorProp().get(connectorPropertyCount)
                   .getName().equals(MaxviewUtil.getMsgNls().getString("pendingDiscoveryProtocol"))) {
                if (argsArray[1].contains("-")) {
                   String arguments = argsArray[1].split("-")[0];
                   connectorHelper.getConnectorProp().get(connectorPropertyCount)
                         .setValue(MaxviewUtil.getDiscoveryProtocolInString(Integer.parseInt(arguments)));
                } else {
                   connectorHelper.getConnectorProp().get(connectorPropertyCount)
                         .setValue(MaxviewUtil.getDiscoveryProtocolInString(Integer.parseInt(argsArray[1])));
                }
             }
          }
       }
       MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
             MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
       return ret;
    }

    /**
     * Sets the Connector mode for the selected connector
     *
     * @param adapter        the adapter
     * @param object         the selected Device Object
     * @param functionalMode the functional mode to set
     * @return StorRet
     */
    public StorRet setConnectorMode(Adapter adapter, Object object, String functionalMode) {
       // Sets a SAS connector's functional mode from its display string. The text is turned into a
       // number by JCRMUtil, sent according to the data processor's type, and copied on success
       // into the selected node's connector property; then the managed system that owns the
       // adapter is refreshed.
       EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
       if (treeBean == null) {
          if(getLogger() != null) {
             getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
          }
          return new StorRet(-9);
       }
       String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
       loggerPropertyMap.put("SelectedNode",selectedNodeName);
       String methodName = "setConnectorMode";
       AbstractDataProc dataProcessor = null;
       try {
          // The number is what is sent and logged; the original string is what the tree shows
          // after success.
          int connectorFunctionalMode = JCRMUtil.getConnectorFunctionalModeFromString(functionalMode);
          SASConnector sasconnector = (SASConnector) object;
          dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
          if (dataProcessor == null) {
             if(getLogger() != null) {
                getLogger().error("dataProcessor is null");
             }
             return new StorRet(-9);
          }
          StorRet ret = null;
          loggerPropertyMap.put("RaidObject", object.toString());
          loggerPropertyMap.put("Properties", "SetConnectorMode");
          loggerPropertyMap.put("connectorId", sasconnector.getConnectorID());
          loggerPropertyMap.put("connectorFunctionalMode", connectorFunctionalMode);
          List<String> systemIdentificationList = new ArrayList<>();
          systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
          if (dataProcessor.getManagedSystem() != null) {
             systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
          }
          if (dataProcessor.getCachedConfig() != null) {
             systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
          }
          // Registers 843, 434 and 433; the last two are also registered by setControllerMode.
          GUIDataModel.getInstance().addEventCodeListMap(
                843,
                systemIdentificationList);
          GUIDataModel.getInstance().addEventCodeListMap(
                434,
                systemIdentificationList);
          GUIDataModel.getInstance().addEventCodeListMap(
                433,
                systemIdentificationList);
          if (dataProcessor instanceof RedfishAdapterDataProc) {
             RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
             Map<String, Object> propertiesMap = new HashMap<>();
             // Redfish takes the connector ID and numeric mode by name; the direct call passes
             // adapter ID, connector ID and mode in that order.
             propertiesMap.put("connectorId", sasconnector.getConnectorID());
             propertiesMap.put("connectorFunctionalMode", connectorFunctionalMode);
             MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                   MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
             ArrayList<StorRet> retValues = (redfishDataProc).doOperation(adapter,
                   "SetConnectorFunctionalMode", propertiesMap);
             ret = retValues.get(0);
          } else {
             MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                   MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
             ret = dataProcessor.setConnectorFunctionalMode(adapter.getID(),
                   sasconnector.getConnectorID(), connectorFunctionalMode);
          }

          // The ConnectorHelper cast runs even after a failed call; another helper type throws
          // ClassCastException into the catch, which turns the result into -9.
          ConnectorHelper connectorHelper = (ConnectorHelper) ((Node) treeBean.getSelectedNode().getData())
                .getHelper();
          if (ret.isSuccessful()) {
             for (int connectorPropertyCount = 0; connectorPropertyCount < connectorHelper.getConnectorProp()
                   .size(); connectorPropertyCount++) {
                if (connectorHelper.getConnectorProp().get(connectorPropertyCount)
                      .getName().equals(MaxviewUtil.getMsgNls().getString("connectorFunctionMode"))) {
                   connectorHelper.getConnectorProp().get(connectorPropertyCount)
                         .setValue(functionalMode);
                }
             }
          }
          // Logged before the refresh, which runs whether or not the change succeeded.
          MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                null);
          // Linear search of the managed systems for the one whose tree raid system equals the
          // adapter's; only the first match is refreshed, and no match means no refresh.
          for (int systemCount = 0; systemCount < Launch.getLaunch().getManagedSystems()
                .getManagedSystems().size(); systemCount++) {
             ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems()
                   .getManagedSystems().get(systemCount);
             if (adapter.getRaidSystem().equals(managedSystem.getRaidSystemForTree())) {
                   communicator.systemRefreshConfiguration(managedSystem);
                break;
             }
          }
          return ret;
       } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                 | IndexOutOfBoundsException e) {
          if(getLogger() != null) {
                getLogger().error(e);
             }
          MaxviewUtil.methodResponseCallLogger(
                new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                e.getMessage());
          return new StorRet(-9);
       }
    }


    /**
	 * Set controller mode.
	 *
	 * @param raidObject, the raidObject
	 * @param selectedMode, the selected functional mode
	 * @return StorRet, the storage return object
	 */
	public StorRet setControllerMode(RaidObject raidObject, int selectedMode) {
		// Sets the controller's functional mode number. Redfish gets it as the "functionalMode"
		// property through setProperties; other data processors get setControllerMode with
		// AdapterParms for the adapter. raidObject must be an Adapter, because the cast sits
		// outside any try.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}

		Node selectedNode = (Node) treeBean.getSelectedNode().getData();
		String selectedNodeName = selectedNode.getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setControllerMode";
		AbstractDataProc dataProcessor = null;
		loggerPropertyMap.put("RaidObject", (Object) raidObject);
		loggerPropertyMap.put("Properties", "SetControllerMode");
		loggerPropertyMap.put("functionalMode", selectedMode);
		Adapter adapter = (Adapter) raidObject;
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null)
				getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}

		// Built before the branch, but only the non-Redfish call uses it.
		AdapterParms parms = new AdapterParms(adapter.getID());

		List<String> systemIdentificationList = new ArrayList<>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null)
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());

		if (dataProcessor.getCachedConfig() != null)
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

		// Registers 808, 434 and 433.
		GUIDataModel.getInstance().addEventCodeListMap(808,
				systemIdentificationList);

		GUIDataModel.getInstance().addEventCodeListMap(434,
				systemIdentificationList);

		GUIDataModel.getInstance().addEventCodeListMap(433,
				systemIdentificationList);

		StorRet ret;
		if (dataProcessor instanceof RedfishAdapterDataProc) {

			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("functionalMode", selectedMode);

			MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName());

			// The raw Map cast passes the typed map to setProperties, and the annotation quiets
			// the unchecked warning that results.
			@SuppressWarnings("unchecked")
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
					.setProperties(null, raidObject, (Map) propertiesMap);
			ret = retValues.get(0);

		} else {
			
			MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName());

			ret = dataProcessor.setControllerMode(parms, selectedMode);
		}

		MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { ret })), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
				null);

		return ret;
	}

    /**
     * Set master key.
     *
     * @param raidObject, the raidObject
     * @param masterKey, the masterKey string
     * @return StorRet, the storage return object
     */
    public StorRet setMasterKey(RaidObject raidObject, String masterKey) {
        // Sets a new master key with key option 2 on both paths, authenticated by the role and
        // password of the logged-in crypto session. The flow matches importMasterKey, except that
        // the caught runtime exceptions become a logged -9.
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error("treeBean is null");
            return new StorRet(-9);
        }

        Node selectedNode = (Node) treeBean.getSelectedNode().getData();
        String selectedNodeName = selectedNode.getDisplayName();
        loggerPropertyMap.put("SelectedNode", selectedNodeName);

        String methodName = "setMasterKey";
        Adapter adapter;
        // Cast before the try, so a non-Ccode adapter throws ClassCastException to the caller; the
        // catch below does not cover this line.
        CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();
        AbstractDataProc dataProcessor = null;
        int operationType = 2;

        try {
            loggerPropertyMap.put("RaidObject", (Object) raidObject);
            loggerPropertyMap.put("Properties", "SetMasterKey");
            loggerPropertyMap.put("operationType", operationType);

            adapter = raidObject.getAdapter();
            if (adapter == null) {
                if (getLogger() != null)
                    getLogger().error("adapter is null");
                return new StorRet(-9);
            }

            // Not checked for null; the value reaches getMaxCryptoRoleAndPassword as it is, and if
            // that returns, the non-Redfish branch finds "dp" missing again and produces -9.
            dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
            int role = 2;
            String accountPassword = null;

            Map<String, Object> roleAndPassword = communicator
                    .getMaxCryptoRoleAndPassword(dataProcessor, ccodeAdapter);

            // Same case-insensitive key scan as elsewhere; role stays 2 and the password null if
            // the keys are absent.
            for (Map.Entry<String, Object> entry : roleAndPassword.entrySet()) {
                if (entry.getKey().equalsIgnoreCase("role")) {
                    role = ((Integer) entry.getValue()).intValue();
                }
                if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                    accountPassword = (String) entry.getValue();
                }
            }

            this.loggerPropertyMap.put("masterKey", masterKey);// pragma: allowlist secret
            this.loggerPropertyMap.put("role", Integer.valueOf(role));
            this.loggerPropertyMap.put("accountPassword", accountPassword);
            StorRet ret;

            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("masterKey", masterKey);// pragma: allowlist secret
                propertiesMap.put("role", Integer.valueOf(role));
                propertiesMap.put("accountPassword", accountPassword);

                MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), new String[] { "masterKey",// pragma: allowlist secret
                                "accountPassword" });

                ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "SetMasterKey",
                        (Map) propertiesMap);
                ret = retValues.get(0);
            } else
            {

                MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), new String[] { "masterKey", //pragma: allowlist secret
                                "accountPassword" });

                // Looked up again; when missing, ret becomes -9 and is still written to the
                // response log.
                Object dataProc = adapter.getRaidSystem().getGUIfield("dp");

                if (dataProc != null) {
                    // Argument order: adapter ID, key option 2, master key, session role, session
                    // password.
                    ret = ((GUIDataProc) dataProc).masterKeyOperations(adapter.getID(), operationType, masterKey,
                            role, accountPassword);
                } else {
                    if (getLogger() != null)
                        getLogger().error("dataProc is null");
                    ret = new StorRet(-9);
                }
            }

            MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { ret })), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    null);

            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null)
                getLogger().error(new Object[] { e });
            MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays
                    .asList(new StorRet[] { new StorRet(-9) })), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());

            return new StorRet(-9);
        }
    }

    /**
     * Setup initial data encryption
     * 
     * @param raidObject, the raidObject
     * @return StorRet, the storage return object
     */
	public StorRet setPropertiesControllerEncryption(RaidObject raidObject) {
		// Performs the first encryption setup of a CcodeAdapter from the encryption dialog:
		// encryption toggle, mixed volumes, initial master key and initial password. On success it
		// stores a "Crypto" session holding the new password and updates the adapter's cached
		// encryption flags to match what was sent. Raid objects that are not a CcodeAdapter get a
		// logged -9.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}

		Node selectedNode = (Node) treeBean.getSelectedNode().getData();
		String selectedNodeName = selectedNode.getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setPropertiesControllerEncryption";
		AbstractDataProc dataProcessor = null;

		try {
			SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = (SetPropertiesControllerEncryptionDialogBean) BackingBean
					.getBackingBean("setPropertiesControllerEncryptionDialogBean");
			if (setPropertiesControllerEncryptionDialogBean == null) {
				if (getLogger() != null)
					getLogger().error(
							"BackingBean.getBackingBean(\"setPropertiesControllerEncryptionDialogBean\") is null");
				return new StorRet(-9);
			}

			// Starting values: setup type 0, key mode 0, and 255 for encryption mode, encoded data
			// and mixed volumes. Encoded data always stays 255; encryption mode stays 255 only
			// when the dialog says neither "Enabled" nor "Disabled".
			int encryptionSetType = 0;
			int keyManagementMode = 0;
			int encryptionMode = 255;
			int encodeDataSetting = 255;
			int encryptionMixedVolume = 255;

			// With setup type 0 the dialog decides: an "Enabled" mode gives 1 and "Disabled" gives
			// 0; mixed volumes become 1 for "Enabled" and 0 for anything else.
			if (encryptionSetType == 0) {
				if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Enabled"))
					encryptionMode = 1;
				else if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Disabled")) {
					encryptionMode = 0;
				}
				if (setPropertiesControllerEncryptionDialogBean.getInitialEncryptionMixedVolume()
						.equalsIgnoreCase("Enabled")) {
					encryptionMixedVolume = 1;
				} else {
					encryptionMixedVolume = 0;
				}
			}

			// The binding names the CcodeAdapter for the rest of the block; other raid objects
			// drop to the -9 after the catch.
			if (raidObject instanceof CcodeAdapter adapter) {
			StorRet ret = null;
			
		    dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
	
			if (dataProcessor == null) {
				if (getLogger() != null)
					getLogger().error("dataProcessor is null");
				return new StorRet(-9);
			}
			
	        // Event registration failures are logged and do not stop the setup;
	        // IndexOutOfBoundsException is not caught here but by the outer catch.
	        try 
	        {
	            List<String> systemIdentificationList = new ArrayList<>();
	            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
	            
	    		if (dataProcessor.getManagedSystem() != null)
	    			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());

	    		if (dataProcessor.getCachedConfig() != null)
	    			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
	    		        
	            GUIDataModel.getInstance().addEventCodeListMap(11102,
	            		systemIdentificationList);
	            
	            GUIDataModel.getInstance().addEventCodeListMap(11105,
	            		systemIdentificationList);
	        } 
	        catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) 
	        {
	            if (getLogger() != null)
	                getLogger().error("Exception occured while adding the event code to the list: " + e);
	        } 
            
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<>();
				propertiesMap.put("setup", Integer.valueOf(encryptionSetType));
				propertiesMap.put("encodeData", Integer.valueOf(encodeDataSetting));
				propertiesMap.put("toggle", Integer.valueOf(encryptionMode));
				propertiesMap.put("mode", Integer.valueOf(keyManagementMode));
				propertiesMap.put("mixedVolumes", Integer.valueOf(encryptionMixedVolume));
				// Both secrets come straight from the dialog bean; no existing session is
				// consulted for this setup.
				propertiesMap.put("masterKey", setPropertiesControllerEncryptionDialogBean.getInitialMasterKey());
				propertiesMap.put("accountPassword", setPropertiesControllerEncryptionDialogBean.getInitialPassword());

				this.loggerPropertyMap.put("RaidObject", raidObject);
				this.loggerPropertyMap.put("Properties", "SetMaxCryptoInitialProperties");

				// Every Redfish property, both secrets included, is copied into the logger map;
				// the two secret key names are handed to the request logger.
				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					this.loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}

				MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), new String[] {
								"accountPassword", "masterKey" });

				@SuppressWarnings("unchecked")
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(
						(RaidObject) adapter, "SetupEncryption", (Map) propertiesMap);
				ret = retValues.get(0);

			} else {

				// EncryptionParams constructor order: adapter ID, setup type, password, encryption
				// mode, mixed volumes, master key, encoded data, key mode.
				EncryptionParams parms = new EncryptionParams(adapter.getID(), encryptionSetType,
						setPropertiesControllerEncryptionDialogBean.getInitialPassword(), encryptionMode,
						encryptionMixedVolume, setPropertiesControllerEncryptionDialogBean.getInitialMasterKey(),
						encodeDataSetting, keyManagementMode);

				this.loggerPropertyMap.put("RaidObject", raidObject);
				this.loggerPropertyMap.put("Properties", "SetMaxCryptoInitialProperties");
				this.loggerPropertyMap.put("setup", Integer.valueOf(encryptionSetType));
				this.loggerPropertyMap.put("encodeData", Integer.valueOf(encodeDataSetting));
				this.loggerPropertyMap.put("toggle", Integer.valueOf(encryptionMode));
				this.loggerPropertyMap.put("mode", Integer.valueOf(keyManagementMode));
				this.loggerPropertyMap.put("mixedVolumes", Integer.valueOf(encryptionMixedVolume));
				this.loggerPropertyMap.put("masterKey",
						setPropertiesControllerEncryptionDialogBean.getInitialMasterKey());
				this.loggerPropertyMap.put("accountPassword",
						setPropertiesControllerEncryptionDialogBean.getInitialPassword());

				MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), new String[] {
								"accountPassword", "masterKey" });

				ret = ((GUIDataProc) (Object) dataProcessor).setPropertiesControllerEncryption(parms, adapter.getID());

			}

			// Cached state is updated only on success, from the values sent rather than from a
			// re-read of the controller.
			if (ret.isSuccessful()) {
				// The new session stores the initial password under role "Crypto" and is matched
				// later by ID, WWN, host address and endpoint.
				MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement("Crypto",
						setPropertiesControllerEncryptionDialogBean.getInitialPassword());
				maxCryptoSessionManagement.setControllerID(adapter.getID());
				maxCryptoSessionManagement.setControllerWWN(adapter.getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(adapter.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
				maxCryptoSessionManagement.setMaxCryptoLoginStatus("Crypto");

				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);

				adapter.setEncryptionLoginStatus("Crypto");
				// The stored toggle is the number sent, so 255 is kept when the dialog said
				// neither "Enabled" nor "Disabled"; the enabled flag is then left as it was.
				adapter.setEnryptionToggleSettingValue(encryptionMode);

				if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Enabled")) {
					adapter.setEncryptionEnabled(true);
				} else if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Disabled")) {
					adapter.setEncryptionEnabled(false);
				}
				adapter.setEncryptionMixedVolumesValue(encryptionMixedVolume);

				// Plain-text volumes are allowed exactly when the dialog's mixed-volume text is
				// "Enabled", the case in which 1 was sent.
				if (setPropertiesControllerEncryptionDialogBean.getInitialEncryptionMixedVolume()
						.equalsIgnoreCase("Enabled"))
					adapter.setAllowPlainTextVolumes(true);
				else {
					adapter.setAllowPlainTextVolumes(false);
				}

				adapter.setEncryptionMasterKeyConfigured(true);

				adapter.setEncryptionCryptoOfficerPasswordConfigured(true);
			}

			MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { ret })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), null);

			return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			// The outer catch also covers the success block, so an exception there returns -9 even
			// after the device call succeeded.
			if (getLogger() != null)
				getLogger().error(new Object[] { e });
			MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());

			return new StorRet(-9);
		}

		// Not a CcodeAdapter: nothing to set up
		MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { new StorRet(-9) })),
				methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		return new StorRet(-9);
	}

	/**
	 * This method sets the MaxCrypto properties.
	 *
	 * @param raidObject the adapter object
	 * @return the ArrayList
	 */
	public ArrayList<StorRet> setPropertiesEncryption(RaidObject raidObject) {
		// Changes encryption settings of an existing setup from the dialog and returns every
		// result. Redfish data processors are handed to setRedfishPropertiesEncryption. Otherwise
		// only settings whose dialog value differs from the adapter's cached one are sent, as "CS"
		// controller properties, in up to two setControllerProperties calls: toggle and mixed
		// volumes first, then, after a 3-second pause, the firmware update lock. The accepted
		// values are then applied to the cached adapter.
		ArrayList<StorRet> retValues = new ArrayList<>();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null) {
			if(getLogger() != null) {
				getLogger().error(new Object[] {"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			retValues.add(new StorRet(-9));
			return retValues;
		}
		String selectedNodeName = ((Node) (treeBean.getSelectedNode().getData())).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setPropertiesEncryption";
		AbstractDataProc dataProc = null;	
		try {
			// props collects the first call's properties and firmwareLockForUpdateProp the
			// second's; each ends with the role and password properties when it is sent.
			ArrayList<Property> props = new ArrayList<>();
			ArrayList<Property> firmwareLockForUpdateProp = new ArrayList<>();
			SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = 
					(SetPropertiesControllerEncryptionDialogBean)BackingBean.getBackingBean("setPropertiesControllerEncryptionDialogBean");
			Adapter adapter = raidObject.getAdapter();
			if(adapter == null) {
				if(getLogger() != null) {
					getLogger().error(new Object[] {"adapter is null"});
				}
				retValues.add(new StorRet(-9));
				return retValues;
			}
			dataProc = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
			if(dataProc == null) {
				if(getLogger() != null) {
					getLogger().error(new Object[] {"dataProcessor is null"});
				}
				retValues.add(new StorRet(-9));
				return retValues;
			}
			// Redfish controllers are handled wholly by setRedfishPropertiesEncryption, which
			// repeats the bean and node lookups.
			if(dataProc instanceof RedfishAdapterDataProc) {
				return setRedfishPropertiesEncryption(raidObject);
			}
			// A raid object that is not a CcodeAdapter returns the empty list, with no request
			// sent or logged.
			CcodeAdapter ccodeAdapter = null;
			if (raidObject instanceof CcodeAdapter) {
				ccodeAdapter = (CcodeAdapter) raidObject;
			}
			if (ccodeAdapter != null) {
				// The toggle is sent only on a change: "Enabled" against a cached 0 sends 1, any
				// other dialog value against a cached 1 sends 0, and matching values add nothing.
				if (setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled")) {
					if (ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
						Property prop = new Property("CSEncryptionToggleSetting", new IntValue(1));
						props.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11101, systemIdentificationList);
					}
				} else {
					if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {
						Property prop = new Property("CSEncryptionToggleSetting", new IntValue(0));
						props.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11101, systemIdentificationList);
					}
				}
				// Mixed volumes follow the same rule, using getAllowPlainTextVolumes and event
				// code 11107.
				if (setPropertiesControllerEncryptionDialogBean.getAllowPlainTextVolumes().equalsIgnoreCase("Enabled")) {
					if (ccodeAdapter.getEncryptionMixedVolumesValue() == 0) {
						Property prop = new Property("CSEncryptionMixedVolumes", new IntValue(1));
						props.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11107, systemIdentificationList);
					}
				} else {
					if (ccodeAdapter.getEncryptionMixedVolumesValue() == 1) {
						Property prop = new Property("CSEncryptionMixedVolumes", new IntValue(0));
						props.add(prop);
						// Only this registration is wrapped in its own try; a failure in the
						// others reaches the caller.
						try {
							List<String> systemIdentificationList = new ArrayList<>();
				    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
				    		if (dataProc.getManagedSystem() != null) {
				        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
				        	}
				        	if(dataProc.getCachedConfig() != null) {
				        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
				        	}
							GUIDataModel.getInstance().addEventCodeListMap(11107, systemIdentificationList);
						}catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							if(getLogger() != null) {
					    		getLogger().error(new Object[] {"Exception occured while adding the event code to the list: " + ex});
					    	}
						}
					}
				}
				Map<String, Object> maxCryptoDetails;
				int role = 2;
				String accountPassword = null;
				// Credentials are fetched and appended only when there is something to send; the
				// defaults are role 2 and a null password.
				if (props.size() > 0) {
					maxCryptoDetails = communicator.getMaxCryptoRoleAndPassword(dataProc, (CcodeAdapter) raidObject.getAdapter());
					for (Map.Entry<String, Object> entry : maxCryptoDetails.entrySet()) {
						if (entry.getKey().equalsIgnoreCase("role")) {
							role = (Integer) entry.getValue();
						}
						if (entry.getKey().equalsIgnoreCase("accountPassword")) {
							accountPassword = (String) entry.getValue();
						}
					}
					Property propertyUserRole = new Property("CSEncryptionUserRole", new IntValue(role));
					props.add(propertyUserRole);
					Property propertyPassword = new Property("CSEncryptionAccountPassword",
							new StringValue(accountPassword));
					props.add(propertyPassword);
				}
				// setControllerProperties takes the property list wrapped in an Object[] argument
				// array.
				Object setControllerPropertiesArgs[] = { props };
				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("Properties", "SetMaxCryptoSettingProperties");
				// Property values are logged as they stand, and the password property's name is
				// handed to the request logger.
				for (Property prop : props) {
					loggerPropertyMap.put(prop.getName(), prop.getValue());
				}
				if (props.size() > 0) {
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), "CSEncryptionAccountPassword");					
					// Replaces retValues with this call's list, so with nothing to send the list
					// stays empty.
					retValues = dataProc.setControllerProperties(ccodeAdapter.getID(), setControllerPropertiesArgs);
					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), null);
				}
				// The firmware lock changes only while the dialog has encryption "Enabled":
				// "Locked" on an unlocked adapter sends true, any other lock value on a locked
				// adapter sends false.
				if (setPropertiesControllerEncryptionDialogBean.getLockFrimware().equalsIgnoreCase("Locked")) {
					if (!ccodeAdapter.isEncryptionFWLockedForUpdate() && setPropertiesControllerEncryptionDialogBean.getEnableEncryption()
							.equalsIgnoreCase("Enabled")) {
						Property prop = new Property("CSEncryptionFwLockedForUpdate", new BooleanValue(true));
						firmwareLockForUpdateProp.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
					}
				} else if (ccodeAdapter.isEncryptionFWLockedForUpdate()
						&& setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled")) {
					Property prop = new Property("CSEncryptionFwLockedForUpdate", new BooleanValue(false));
					firmwareLockForUpdateProp.add(prop);
					List<String> systemIdentificationList = new ArrayList<>();
		    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
		    		if (dataProc.getManagedSystem() != null) {
		        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
		        	}
		        	if(dataProc.getCachedConfig() != null) {
		        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
		        	}
					GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
				}
				// The second call waits 3 seconds, then reuses the role and password from the
				// first batch if it carried them, or fetches them now.
				if (firmwareLockForUpdateProp.size() > 0) {
					Thread.sleep(3000);
					boolean hasPassword = false;
					for (Property eachProperty : props) {
						if (eachProperty.getName().equalsIgnoreCase("CSEncryptionAccountPassword")) {	
							hasPassword = true;
							break;
						}
					}
					// props holds the password only when the first batch was sent, so this branch
					// runs when the lock is the only change.
					if (hasPassword == false) {
						maxCryptoDetails = communicator.getMaxCryptoRoleAndPassword(dataProc, (CcodeAdapter) raidObject.getAdapter());
						for (Map.Entry<String, Object> entry : maxCryptoDetails.entrySet()) {
							if (entry.getKey().equalsIgnoreCase("role")) {
								role = (Integer) entry.getValue();
							}
							if (entry.getKey().equalsIgnoreCase("accountPassword")) {
								accountPassword = (String) entry.getValue();
							}
						}
						Property propertyUserRole = new Property("CSEncryptionUserRole", new IntValue(role));
						firmwareLockForUpdateProp.add(propertyUserRole);
						Property propertyPassword = new Property("CSEncryptionAccountPassword",
								new StringValue(accountPassword));
						firmwareLockForUpdateProp.add(propertyPassword);
					} else {
						for (Property eachProperty : props) {
							if (eachProperty.getName().equalsIgnoreCase("CSEncryptionUserRole")) {
								firmwareLockForUpdateProp.add(eachProperty);
							} else if (eachProperty.getName().equalsIgnoreCase("CSEncryptionAccountPassword")) {
								firmwareLockForUpdateProp.add(eachProperty);
							}
						}
					}
					// Sent as its own request; its results are appended after the first call's.
					setControllerPropertiesArgs = new Object[] { firmwareLockForUpdateProp };
					loggerPropertyMap.put("RaidObject", raidObject);
					loggerPropertyMap.put("Properties", "SetMaxCryptoSettingProperties");
					for (Property prop : firmwareLockForUpdateProp) {
						loggerPropertyMap.put(prop.getName(), prop.getValue());
					}			
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), "CSEncryptionAccountPassword");
					ArrayList<StorRet> firmwareLockForUpdateReturnValues = dataProc.setControllerProperties(ccodeAdapter.getID(),
							setControllerPropertiesArgs);
					MaxviewUtil.methodResponseCallLogger(firmwareLockForUpdateReturnValues, methodName, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), null);
					retValues.addAll(firmwareLockForUpdateReturnValues);
				}
				ArrayList<String> failedProps = new ArrayList<>();
				// Waits one more second, then collects the operation names of the failed results;
				// these decide which keys immediateUpdateMaxCryptoProperties skips.
				Thread.sleep(1000);
				for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
					StorRet retVaule = retValues.get(retunValueItr);
					if(!retVaule.isSuccessful()) {
						failedProps.add(retVaule.getOperationName());
					}
				}
				// Worked case: dialog "Enabled" with a cached toggle 0 and a lock change gives one
				// map with CSEncryptionToggleSetting, CSEncryptionFwLockedForUpdate,
				// CSEncryptionUserRole and CSEncryptionAccountPassword; the last two are ignored
				// when the values are applied.
				props.addAll(firmwareLockForUpdateProp);
				Map<String, Object> propertiesMap = new HashMap<>();
				for (Property eachProperty : props) {
					propertiesMap.put(eachProperty.getName(), eachProperty.getValue());
				}
				immediateUpdateMaxCryptoProperties(setPropertiesControllerEncryptionDialogBean, ccodeAdapter, propertiesMap, failedProps);
			}
		} catch (InterruptedException e) {
			if(getLogger() != null) {
	    		getLogger().error(new Object[] {e});
	    	}
			retValues.add(new StorRet(-9));
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProc),
					Thread.currentThread().getName(), e.getMessage());
		}
		return retValues;
	}

	/**
	 * Redfish counterpart of setPropertiesEncryption and called from it. It builds a map of
	 * changed settings under Redfish names (toggle, mixed volumes, and the firmware lock when
	 * encryption is to be "Disabled") and sends it through setProperties. When encryption is to be
	 * "Enabled" it sends the lock in a second setProperties call. The results of both are
	 * combined, and the accepted values applied to the cached adapter.
	 */
	private ArrayList<StorRet> setRedfishPropertiesEncryption(RaidObject raidObject) {
		ArrayList<StorRet> retValues = new ArrayList<StorRet>();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		
		if(treeBean ==null){
			if (getLogger() != null)
				getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
			retValues.add(new StorRet(-9));
			return retValues;
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		final String methodName = "setRedfishPropertiesEncryption";
		AbstractDataProc dataProcessor = null;
		Map<String, Object> firmwareLockForUpdateProp = new HashMap<String, Object>();
		ArrayList<StorRet> firmwareLockForUpdateReturnValues = new ArrayList<StorRet>();
		try{
			Adapter adapter = raidObject.getAdapter();

			if (adapter == null) {
				if (getLogger() != null) getLogger().error(new Object[]{"adapter is null"});
				retValues.add(new StorRet(-9));
				return retValues;
			}

			dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

			if (dataProcessor == null) {
				if (getLogger() != null) getLogger().error(new Object[]{"dataProcessor is null"});
				retValues.add(new StorRet(-9));
				return retValues;
			}

			SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = (SetPropertiesControllerEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerEncryptionDialogBean");
			// The adapter is cast to CcodeAdapter without a type check; a ClassCastException here
			// is not among the caught exceptions.
			CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();		
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
	
			// Credentials are fetched once up front, whether or not any setting changes, and added
			// to the map next to each change.
			int role = 2;
			String accountPassword = null;
			for (Map.Entry<String,Object> entry : communicator.getMaxCryptoRoleAndPassword(dataProcessor, (CcodeAdapter) raidObject.getAdapter()).entrySet()) {
				if (entry.getKey().equalsIgnoreCase("role")) {
					role = (Integer) entry.getValue();
				} 
				if (entry.getKey().equalsIgnoreCase("accountPassword")) {
					accountPassword = (String) entry.getValue();
				} 
			}
	
			// Same change rule as the non-Redfish path: a value is put only when the dialog
			// differs from the cached toggle or mixed-volume value.
			if(setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled")){
				if(ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
					propertiesMap.put("encryptionToggleSettingValue", 1);  //1-Enable, 0-Disable
					propertiesMap.put("role", role);
					propertiesMap.put("accountPassword", accountPassword); 
					
					List<String> systemIdentificationList = new ArrayList<String>();
					systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			    	if(dataProcessor.getManagedSystem() != null) {
			    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			    	}
			    	if(dataProcessor.getCachedConfig() != null) {
			    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			    	}

					//EventCodeListMap
					GUIDataModel.getInstance().addEventCodeListMap(11101, systemIdentificationList);
				}
			}else{
				if(ccodeAdapter.getEnryptionToggleSettingValue() == 1) { 
					propertiesMap.put("encryptionToggleSettingValue", 0); //1-Enable, 0-Disable
					propertiesMap.put("role", role);
					propertiesMap.put("accountPassword", accountPassword); 
					
					try {
						List<String> systemIdentificationList = new ArrayList<String>();
						systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
				    	if(dataProcessor.getManagedSystem() != null) {
				    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
				    	}
				    	
				    	if(dataProcessor.getCachedConfig() != null) {
				    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
				    	}
						
						//EventCodeListMap
						GUIDataModel.getInstance().addEventCodeListMap(11101, systemIdentificationList);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						if (getLogger() != null)
							getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
					}
				}
			}
		
			if(setPropertiesControllerEncryptionDialogBean.getAllowPlainTextVolumes().equalsIgnoreCase("Enabled")){
				if(ccodeAdapter.getEncryptionMixedVolumesValue() == 0) {
					propertiesMap.put("encryptionMixedVolumesSettingValue", 1); //1-Enable, 0-Disable
					propertiesMap.put("role", role);
					propertiesMap.put("accountPassword", accountPassword);
					
					List<String> systemIdentificationList = new ArrayList<String>();
					systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			    	if(dataProcessor.getManagedSystem() != null) {
			    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			    	}
			    	if(dataProcessor.getCachedConfig() != null) {
			    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			    	}

					//EventCodeListMap
					GUIDataModel.getInstance().addEventCodeListMap(11107, systemIdentificationList);
				}
			} else {
				if(ccodeAdapter.getEncryptionMixedVolumesValue() == 1) {
					propertiesMap.put("encryptionMixedVolumesSettingValue", 0); //1-Enable, 0-Disable
					propertiesMap.put("role", role);
					propertiesMap.put("accountPassword", accountPassword);
					
					try {
						List<String> systemIdentificationList = new ArrayList<String>();
						systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
				    	if(dataProcessor.getManagedSystem() != null) {
				    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
				    	}
				    	if(dataProcessor.getCachedConfig() != null) {
				    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
				    	}
						
						//EventCodeListMap
						GUIDataModel.getInstance().addEventCodeListMap(11107, systemIdentificationList);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						if (getLogger() != null)
							getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
					}
				}
			}
			
			//If Encryption is Disable Then Only FW Locked Can Be Change
			if(setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Disabled")) {
				// With encryption "Disabled" the lock goes in this first request: "Locked" on an
				// unlocked adapter sends true, any other lock value on a locked adapter sends
				// false.
				if(setPropertiesControllerEncryptionDialogBean.getLockFrimware().equalsIgnoreCase("Locked")){
					if(!ccodeAdapter.isEncryptionFWLockedForUpdate()) {	
						propertiesMap.put("encryptionFWLockedForUpdate", true);
						propertiesMap.put("role", role);
						propertiesMap.put("accountPassword", accountPassword);
						
						List<String> systemIdentificationList = new ArrayList<String>();
						systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
				    	if(dataProcessor.getManagedSystem() != null) {
				    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
				    	}
				    	if(dataProcessor.getCachedConfig() != null) {
				    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
				    	}

						//EventCodeListMap
						GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
					}
				} else{
					if(ccodeAdapter.isEncryptionFWLockedForUpdate()) {
						propertiesMap.put("encryptionFWLockedForUpdate", false);
						propertiesMap.put("role", role);
						propertiesMap.put("accountPassword", accountPassword);
						try {
							List<String> systemIdentificationList = new ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
					    	if(dataProcessor.getManagedSystem() != null) {
					    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
					    	}
					    	if(dataProcessor.getCachedConfig() != null) {
					    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
					    	}

							//EventCodeListMap
							GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							if (getLogger() != null)
								getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
						}
					} 
				} 
			}
					
			//logger
			loggerPropertyMap.put("RaidObject", raidObject);	
			loggerPropertyMap.put("Properties", "SetMaxCryptoSettingsProperties");
			for (Map.Entry<String,Object> entry : propertiesMap.entrySet()) {
				loggerPropertyMap.put(entry.getKey(), entry.getValue());
			}
			
			// The first setProperties runs even when no setting changed, with whatever the map
			// holds.
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(),"accountPassword");		    
			// setProperties takes a null first argument and the raid object itself, not its
			// adapter.
			ArrayList<StorRet> retVals = redfishDataProc.setProperties(null, raidObject, propertiesMap);
			MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), null);
			retValues.addAll(retVals);
	
			// With encryption "Enabled" the lock goes in a second request; that call is made even
			// when the lock map is empty, while the 3-second wait happens only when it holds a
			// change.
			if(setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled") ) {
				if(setPropertiesControllerEncryptionDialogBean.getLockFrimware().equalsIgnoreCase("Locked")){
					if(!ccodeAdapter.isEncryptionFWLockedForUpdate()) {	
						firmwareLockForUpdateProp.put("encryptionFWLockedForUpdate", true);
						firmwareLockForUpdateProp.put("role", role);
						firmwareLockForUpdateProp.put("accountPassword", accountPassword);
						try {
							List<String> systemIdentificationList = new ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
					    	if(dataProcessor.getManagedSystem() != null) {
					    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
					    	}
					    	if(dataProcessor.getCachedConfig() != null) {
					    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
					    	}

							//EventCodeListMap
							GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							if (getLogger() != null)
								getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
						}
					}
				} else{
					if(ccodeAdapter.isEncryptionFWLockedForUpdate()) {
						firmwareLockForUpdateProp.put("encryptionFWLockedForUpdate", false);
						firmwareLockForUpdateProp.put("role", role);
						firmwareLockForUpdateProp.put("accountPassword", accountPassword);
						List<String> systemIdentificationList = new ArrayList<String>();
						systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
				    	if(dataProcessor.getManagedSystem() != null) {
				    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
				    	}
				    	if(dataProcessor.getCachedConfig() != null) {
				    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
				    	}

						//EventCodeListMap
						GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
					} 
				} 
				if(firmwareLockForUpdateProp.size()>0){
					// wait before sending the firmware lock request after the previous one
					Thread.sleep(3000);
				}	
							
				//logger
				loggerPropertyMap.put("RaidObject", raidObject);	
				loggerPropertyMap.put("Properties", "SetMaxCryptoSettingsProperties");
				for (Map.Entry<String,Object> entry : firmwareLockForUpdateProp.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(),"accountPassword");		    
				ArrayList<StorRet> returnVals = redfishDataProc.setProperties(null, raidObject, firmwareLockForUpdateProp);
				MaxviewUtil.methodResponseCallLogger(returnVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
				firmwareLockForUpdateReturnValues.addAll(returnVals);
				// The second request's results go after the first's in retValues.
				retValues.addAll(firmwareLockForUpdateReturnValues);
			}
			// Names of failed operations decide which keys the local update skips.
			ArrayList<String> failedProps = new ArrayList<String>();
			for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
				StorRet retVaule = retValues.get(retunValueItr);
				if(!retVaule.isSuccessful()) {
					failedProps.add(retVaule.getOperationName());
				}
			}
			
			// Apply the requested values locally right away, skipping failed properties
			propertiesMap.putAll(firmwareLockForUpdateProp);
			immediateUpdateMaxCryptoProperties(setPropertiesControllerEncryptionDialogBean, ccodeAdapter, propertiesMap, failedProps);
		}catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
			retValues.add(new StorRet(-9));
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), interruptedException.getMessage());
		}
		return retValues;
	}

	/**
	 * Turns controller-based SED encryption off by sending mode false with key management mode 0,
	 * after registering event codes 11151 to 11154. The raid object's adapter must be a
	 * CcodeAdapter, since the cast precedes every check.
	 */
	public StorRet setSEDBasedEncryptionDisable(RaidObject raidObject){
		final String methodName = "setSEDBasedEncryptionDisable";
		CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();
		AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null) getLogger().error(new Object[]{"dataProcessor is null"});
			return new StorRet(-9);
		}
		try {
			StorRet storRet = null;
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
			SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
			String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
			//logger
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", raidObject);	
			loggerPropertyMap.put("OperationName", "SetupSEDEncryption");
			
			//EventCodeListMap
	    	List<String> systemIdentificationList = new ArrayList<String>();
	    	systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
	    	if(dataProcessor.getManagedSystem() != null) {
	    		systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
	    	}
	    	if(dataProcessor.getCachedConfig() != null) {
	    		systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
	    	}
	    	
			GUIDataModel.getInstance().addEventCodeListMap(11151, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11152, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11153, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11154, systemIdentificationList);
			if(dataProcessor instanceof RedfishAdapterDataProc){
				Map<String, Object> propertiesMap = new HashMap<String, Object>();
				propertiesMap.put("Mode",false); //Enable -> false
				loggerPropertyMap.put("Mode", false);
				propertiesMap.put("KeyManagementMode",0); 
				// The request sends key mode 0 while the log records the dialog's key management
				// mode text.
				loggerPropertyMap.put("KeyManagementMode", setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode());
				RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(),"MasterKey", "MasterKeyIdentifier");
				// Redfish receives the adapter rather than the raid object, with the two-entry
				// property map.
				ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SetupSEDEncryption", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
				return retVals.get(0); 
			}else{
				loggerPropertyMap.put("Mode",false);  
				loggerPropertyMap.put("KeyManagementMode", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName());
				// Direct call with adapter ID, mode false and key mode 0.
				storRet = ((GUIDataProc)(Object)dataProcessor).disableControllerBasedSEDConfiguration(ccodeAdapter.getID(), false, 0);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] {storRet})), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
			}
			return storRet;
		}catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e){
			if (getLogger() != null)
				getLogger().error(new Object[]{e});
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] {new StorRet(-9)})), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
			return new StorRet(-9);
		}
	}
    /**
     * method used to setup SED encryption initial set up for controller
     * @param selectedControllerObject
     * @return
     */
    public StorRet setSEDBasedEncryptionInitialSetUp(RaidObject selectedControllerObject) {
        // Sets up controller-based SED encryption: mode true, the key management mode chosen in
        // the dialog, the initial master key, and optionally a master key identifier and a
        // controller password. It registers the same four event codes as
        // setSEDBasedEncryptionDisable.
        String methodName = "setSEDBasedEncryptionInitialSetUp";
        CcodeAdapter ccodeAdapter= (CcodeAdapter) selectedControllerObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean
                    .getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedControllerObject);
            loggerPropertyMap.put("OperationName", "SetupSEDEncryption");
            loggerPropertyMap.put("Mode", true);
            // adding specific identification for Event code
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11151, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11152, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11153, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11154, systemIdentificationList);
            int keyManagementMode = 255;
            // Text to number: "None" 0, "Local" 1, "Remote" 2, anything else 0xFF, which is 255.
            // The switch is case-sensitive, so "local" gives 255.
            switch (setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode()) {
            case "None":
                keyManagementMode = 0;
                break;
            case "Local":
                keyManagementMode = 1;
                break;
            case "Remote":
                keyManagementMode = 2;
                break;
            default:
                keyManagementMode = 0xFF;
                break;
            }
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("Mode", true);
                propertiesMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                propertiesMap.put("KeyManagementMode", keyManagementMode);
                loggerPropertyMap.put("KeyManagementMode", setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode());
                // The identifier is sent only when it has text after trimming; a blank one is left
                // out on both paths, and the direct path then passes null.
                if (!setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier().trim().isEmpty()) {
                    propertiesMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier());
                    loggerPropertyMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier());
                }
                // The controller password goes in only when the dialog's checkbox is checked;
                // otherwise the direct path passes null.
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedInitialSetupControllerPasswordCheckBoxChecked()) {
                    propertiesMap.put("controllerPassword",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword());
                    loggerPropertyMap.put("controllerPassword",
                            setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword());
                }
                // The secret key names "MasterKey" and "controllerPassword" are handed to the
                // request logger on both paths.
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey", "controllerPassword");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SetupSEDEncryption",
                        propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retVals.get(0);
            } else {
                String masterKeyIdentifier = null;
                String controllerPassword = null;
                loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                loggerPropertyMap.put("KeyManagementMode",
                        setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode());
                if (!setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier().trim().isEmpty()) {
                    masterKeyIdentifier = setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKeyIdentifier();
                    loggerPropertyMap.put("MasterKeyIdentifier", masterKeyIdentifier);
                }
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedInitialSetupControllerPasswordCheckBoxChecked()) {
                    controllerPassword = setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword();
                    loggerPropertyMap.put("controllerPassword", controllerPassword);
                }
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey", "controllerPassword");
                // Argument order: adapter ID, mode true, key mode number, master key, identifier,
                // controller password.
                storRet = ((GUIDataProc) (Object) dataProcessor).controllerBasedSEDInitialConfigurationSetup(
                        ccodeAdapter.getID(), true, keyManagementMode,
                        setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey(), masterKeyIdentifier,
                        controllerPassword);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] { storRet })),
                        methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
                return storRet;
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * method used for changing SED master key and master key identifier of a controller
     * @param selectedControllerObject
     * @return
     */
    public StorRet setSEDEncryptionChangeMasterKey(RaidObject selectedControllerObject) {
        // Changes the SED master key, its identifier, or both, each chosen by a dialog checkbox
        // and proven with the current master key. An identifier change is sent only if the new
        // identifier differs from the adapter's current one, compared case-sensitively. Redfish
        // gets both changes in one request; other data processors get one call per change.
        String methodName = "setSEDEncryptionChangeMasterKey";
        CcodeAdapter ccodeAdapter= (CcodeAdapter) selectedControllerObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean
                    .getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedControllerObject);
            loggerPropertyMap.put("OperationName", "SEDEncryptionMasterKeyChange");
            // adding specific identification for Event code
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11151, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11157, systemIdentificationList);
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                // With the master key checkbox set, the new key joins the request; the current key
                // is always sent.
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedSettingChangeMasterKeyCheckBoxChecked()) {
                    loggerPropertyMap.put("SubOperationName", "MasterKeyChange");
                    propertiesMap.put("NewMasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey());
                    loggerPropertyMap.put("NewMasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey());
                }
                propertiesMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                loggerPropertyMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                if (setPropertiesControllerSEDEncryptionDialogBean
                        .isSedSettingChangeMasterKeyIdentifierCheckBoxChecked()
                        && !setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier()
                                .equals(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier())) {
                    // SubOperationName ends as the last change chosen, so with both selected it
                    // reads "MasterKeyIdentifierChange".
                    loggerPropertyMap.put("SubOperationName", "MasterKeyIdentifierChange");
                    propertiesMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                    loggerPropertyMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                }
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey", "NewMasterKey");
                // Redfish receives the adapter and a single map holding every selected change.
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter,
                        "SEDEncryptionMasterKeyChange", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retVals.get(0);
            } else {
                if (setPropertiesControllerSEDEncryptionDialogBean.isSedSettingChangeMasterKeyCheckBoxChecked()) {
                    loggerPropertyMap.put("SubOperationName", "MasterKeyChange");
                    loggerPropertyMap.put("NewMasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey());
                    loggerPropertyMap.put("MasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), "NewMasterKey", "MasterKey");
                    // Each selected change is sent as its own call, and storRet keeps the first
                    // failure, or else the result of the last one that ran. If neither change
                    // applies, storRet stays null, and null is both logged and returned.
                    storRet = ((GUIDataProc) (Object) dataProcessor).changeMasterKeyForSEDBasedEncryption(
                            ccodeAdapter.getID(),
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKey(),
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey(), "Not applicable");
                }
                if (setPropertiesControllerSEDEncryptionDialogBean
                        .isSedSettingChangeMasterKeyIdentifierCheckBoxChecked()
                        && !setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier()
                                .equals(ccodeAdapter.getControllerSEDEncryptionMasterKeyIdentifier())) {
                    loggerPropertyMap.put("SubOperationName", "MasterKeyIdentifierChange");
                    loggerPropertyMap.put("MasterKeyIdentifier",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                    loggerPropertyMap.put("MasterKey",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                    // the map may still hold the new master key from the branch above
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), "MasterKey", "NewMasterKey");
                    // In each direct call the value not being changed is "Not applicable": the
                    // identifier for the key change, the new key for the identifier change.
                    StorRet identifierRet = ((GUIDataProc) (Object) dataProcessor).changeMasterKeyForSEDBasedEncryption(
                            ccodeAdapter.getID(), "Not applicable",
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey(),
                            setPropertiesControllerSEDEncryptionDialogBean.getSettingNewMasterKeyIdentifier());
                    if (storRet == null || storRet.isSuccessful()) {
                        storRet = identifierRet;
                    }
                }
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] { storRet })),
                        methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
                return storRet;
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * method used to clear SED controller password
     * @param selectedControllerObject
     * @return
     */
    public StorRet setSEDEncryptionClearControllerPassword(RaidObject selectedControllerObject) {
        // Clears the SED controller password using operation type 2 and the current master key
        // from the dialog. Redfish gets both in a map; the direct call passes null as the new
        // password.
        String methodName = "setSEDEncryptionClearControllerPassword";
        CcodeAdapter ccodeAdapter= (CcodeAdapter) selectedControllerObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc) ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = (SetPropertiesControllerSEDEncryptionDialogBean) BackingBean
                    .getBackingBean("setPropertiesControllerSEDEncryptionDialogBean");
            String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", selectedControllerObject);
            loggerPropertyMap.put("OperationName", "SEDEncryptionAdapterPassword");
            // adding specific identification for Event code
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Registers 11155, also registered when the password is set or changed.
            GUIDataModel.getInstance().addEventCodeListMap(11155, systemIdentificationList);
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("OperationType", 2);
                loggerPropertyMap.put("OperationType", 2);
                propertiesMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                loggerPropertyMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter,
                        "SEDEncryptionAdapterPassword", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retVals.get(0);
            } else {
                loggerPropertyMap.put("OperationType", 2);
                loggerPropertyMap.put("MasterKey",
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), "MasterKey");
                storRet = ((GUIDataProc) (Object) dataProcessor).setOrChangeControllerPasswordForSEDBasedEncryption(
                        ccodeAdapter.getID(), 2,
                        setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey(), null);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] { storRet })),
                        methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
                return storRet;
            }

        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(
                    new ArrayList<StorRet>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * Sets or changes the SED controller password. The operation type comes from the adapter: 1 if
     * a controller password is already set, 0 if not. Which master key and password are sent
     * depends on that type and on whether SED encryption is already active.
     */
    public StorRet setSEDEncryptionSetOrChangeControllerPassword(RaidObject raidObject) {
        String methodName = "setSEDEncryptionSetOrChangeControllerPassword";
        CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc)ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (null == dataProcessor) {
            if (null != getLogger()) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = ((SetPropertiesControllerSEDEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerSEDEncryptionDialogBean"));
            String selectedNodeName = ((Node)treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "SEDEncryptionAdapterPassword");

            // The initial 1 is overwritten on both branches; for example, a false
            // isControllerPasswordStatusSEDEncryption gives 0.
            int operationType = 1;
            if (ccodeAdapter.isControllerPasswordStatusSEDEncryption()) {
                operationType = 1;
            }
            else {
                operationType = 0;
            }
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11155, systemIdentificationList);
            if(dataProcessor instanceof RedfishAdapterDataProc){
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc)dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<String, Object>();
                propertiesMap.put("OperationType", operationType);
                loggerPropertyMap.put("OperationType", operationType);
                // Type 0 with SED encryption on uses the settings master key and the new password;
                // type 0 with SED encryption off uses the initial master key and initial password;
                // type 1 uses the settings key and new password.
                if (operationType == 0){
                    if (ccodeAdapter.isControllerSEDEncryption()){
                        propertiesMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                        loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                        propertiesMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingNewControllerPassword());
                        loggerPropertyMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingNewControllerPassword());
                    }else{
                        propertiesMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                        loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey());
                        propertiesMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword());
                        loggerPropertyMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword());
                    }
                }else{
                    propertiesMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                    loggerPropertyMap.put("MasterKey", setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey());
                    propertiesMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingNewControllerPassword());
                    loggerPropertyMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingNewControllerPassword());
                }
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "MasterKey", "controllerPassword");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SEDEncryptionAdapterPassword", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
                return retVals.get(0);
            }else{ // For Non-Redfish
                loggerPropertyMap.put("OperationType", operationType);
                String masterKey = null;
                String controllerPassword = null;
                if (operationType == 0){
                    if (ccodeAdapter.isControllerSEDEncryption()){
                        masterKey = setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey();
                        controllerPassword = setPropertiesControllerSEDEncryptionDialogBean.getSettingNewControllerPassword();
                        loggerPropertyMap.put("MasterKey", masterKey);
                        loggerPropertyMap.put("controllerPassword", controllerPassword);
                    }else{
                        masterKey = setPropertiesControllerSEDEncryptionDialogBean.getInitialMasterKey();
                        controllerPassword = setPropertiesControllerSEDEncryptionDialogBean.getInitialControllerPassword();
                        loggerPropertyMap.put("MasterKey", masterKey);
                        loggerPropertyMap.put("controllerPassword", controllerPassword);
                    }
                }else{
                    masterKey = setPropertiesControllerSEDEncryptionDialogBean.getSettingMasterKey();
                    controllerPassword = setPropertiesControllerSEDEncryptionDialogBean.getSettingNewControllerPassword();
                    loggerPropertyMap.put("MasterKey", masterKey);
                    loggerPropertyMap.put("controllerPassword", controllerPassword);
                }
                // The direct path passes the same values in the order adapter ID, type, master
                // key, password.
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "controllerPassword", "MasterKey");
                storRet = ((GUIDataProc) (Object) dataProcessor).setOrChangeControllerPasswordForSEDBasedEncryption(ccodeAdapter.getID(), operationType, masterKey, controllerPassword);
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
            return storRet;
        }catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
            if (null != getLogger()) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
            return new StorRet(-9);
        }
    }

    /**
     * Unlocks the controller with the SED controller password from the dialog, after registering
     * codes 11152 and 11156.
     */
    public StorRet setSEDEncryptionUnlockControllerPassword(RaidObject raidObject) {
        String methodName = "setSEDEncryptionUnlockControllerPassword";
        CcodeAdapter ccodeAdapter = (CcodeAdapter)raidObject.getAdapter();
        AbstractDataProc dataProcessor = (AbstractDataProc)ccodeAdapter.getRaidSystem().getGUIfield("dp");
        if (null == dataProcessor) {
            if (null != getLogger()) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        try {
            StorRet storRet = null;
            EnterPriseTreeBean treeBean = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"));
            SetPropertiesControllerSEDEncryptionDialogBean setPropertiesControllerSEDEncryptionDialogBean = ((SetPropertiesControllerSEDEncryptionDialogBean) BackingBean.getBackingBean("setPropertiesControllerSEDEncryptionDialogBean"));
            String selectedNodeName = ((Node)treeBean.getSelectedNode().getData()).getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "SEDEncryptionUnlockController");

            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(11152, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11156, systemIdentificationList);

            if(dataProcessor instanceof RedfishAdapterDataProc){
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc)dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<String, Object>();
                // The password goes to Redfish by name and to the direct call as the second
                // argument after the adapter ID.
                propertiesMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingControllerPassword());
                loggerPropertyMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingControllerPassword());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "controllerPassword");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SEDEncryptionUnlockController", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
                return retVals.get(0);
            }else{ // For Non-Redfish
                loggerPropertyMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingControllerPassword());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "controllerPassword");
                storRet = ((GUIDataProc) (Object) dataProcessor).unlockWithControllerPasswordForSEDBasedEncryption(ccodeAdapter.getID(), setPropertiesControllerSEDEncryptionDialogBean.getSettingControllerPassword());
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
            return storRet;
        }catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
            if (null != getLogger()) {
                getLogger().error(new Object[]{e});
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
            return new StorRet(-9);
        }
    }

    
    /**
     * Silences the controller alarm. Redfish sets the "alarmState" property to 3 through
     * setProperties; the direct path calls setAlarmON with AdapterParms for the adapter and 0. The
     * log records alarmState 3 on both paths.
     */
    public StorRet silenceAlarm(RaidObject raidObject){
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
            if ( null != getLogger() ) {
            	getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
            }
            return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
    	String methodName = "silenceAlarm";

    	AbstractDataProc dataProcessor = null;
    	try {
    		loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("Properties", methodName);

            Adapter adapter = raidObject.getAdapter();
            if (adapter == null) {
                if ( null != getLogger() ) {
                	getLogger().error(new Object[] { "adapter is null" });
                }
                return new StorRet(-9);
            }

            dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
            if (dataProcessor == null) {
                if ( null != getLogger() ) {
                	getLogger().error(new Object[] { "dataProcessor is null" });
                }
                return new StorRet(-9);
            }
            
    		// Reads the adapter again from raidObject; the ID goes into AdapterParms, which only
    		// the direct call uses.
    		int adapterId = raidObject.getAdapter().getID();
    		AdapterParms params = new AdapterParms(adapterId);
    		StorRet ret = null;

    		if(dataProcessor instanceof RedfishAdapterDataProc){
				RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc)dataProcessor;
				Map<String,Object> propertiesMap = new HashMap<String,Object>();
				propertiesMap.put("alarmState", 3);
				loggerPropertyMap.put("alarmState", 3);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishAdapterDataProc.setProperties (null, raidObject, propertiesMap);
				ret = retValues.get(0);
			}
			else {
				loggerPropertyMap.put("alarmState", 3);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
    			ret = dataProcessor.setAlarmON(params, 0);
			}
    		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
    		return ret;
    	}
    	catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
    		if ( null != getLogger() ) {
            	getLogger().error(new Object[] { e });
            }
    		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
    		return new StorRet(-9);
    	}
    }


	/**
	 * Stops locate on all physical devices of the adapter by sending locate option 1 with a blink
	 * time of 0. On success it refreshes the whole configuration when the adapter does not support
	 * 203, then fires an "ALERT_EVENT_NO_SHOW" raid event. For non-Redfish data processors only a
	 * CcodeAdapter raid object is handled; others get -9.
	 */
	public StorRet stopLocateAllPhysicalDevices(RaidObject raidObject) {
		
		EnterPriseTreeBean treeBean=(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		if(treeBean==null)
		{
			if(getLogger()!=null)getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}


		String selectedNodeName=((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName="stopLocateAllPhysicalDevices";
		
		AbstractDataProc dataProcessor=null;

		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Locate");
		
		Adapter adapter = raidObject.getAdapter();
		if (adapter == null) {
			if(getLogger()!=null)getLogger().error("adapter is null");
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

		if (dataProcessor == null) {
			if(getLogger()!=null)getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}
		
		List<String> systemIdentificationList = new ArrayList<String>();

		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if (dataProcessor.getManagedSystem() != null) {
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		}

		if (dataProcessor.getCachedConfig() != null) {
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		}
		
		// Registers code 851 before the request.
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);


		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			propertiesMap.put("locateOption", (short)1);
			propertiesMap.put("locateBlinkTimeSecs", 0);
			
			loggerPropertyMap.put("locateOption", (short)1);
			loggerPropertyMap.put("locateBlinkTimeSecs", 0);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());

			ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject,"LocateAllPhysicalDevices", propertiesMap);
			// The refresh and the event follow only a successful stop; the response is logged
			// afterwards either way.
			if (retValues.get(0).isSuccessful()) {
				
				// The refresh is skipped when the adapter reports support for 203.
				if (!raidObject.getAdapter().supports(203)) {
					communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());	
				}

				// The event text is "Stop locate operation on controller"; the server name comes
				// from the cached configuration, which must exist here.
				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),1,"ALERT_EVENT_NO_SHOW",null,"Stop locate operation on controller",-1,false,MaxviewUtil.getRequestEndPoint(dataProcessor),MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
			}

			MaxviewUtil.methodResponseCallLogger( retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return retValues.get(0);

		} else {
			// For a non-Redfish data processor only a CcodeAdapter raid object is handled; its
			// adapter ID is logged as well.
			if (raidObject instanceof CcodeAdapter) {
				
				loggerPropertyMap.put("AdapterID", ((CcodeAdapter) raidObject).getID());
				
				loggerPropertyMap.put("locateOption", (short)1);
				loggerPropertyMap.put("locateBlinkTimeSecs", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				StorRet ret = dataProcessor.locateAllPhysicalDevices(((CcodeAdapter) raidObject).getID(),(short)1, 0);
				if (ret.isSuccessful()) {
					
					if (!((CcodeAdapter) raidObject).supports(203)) {
						communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());	
					}
					
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),1,"ALERT_EVENT_NO_SHOW",null,"Stop locate operation on controller",-1,false,MaxviewUtil.getRequestEndPoint(dataProcessor),MaxviewUtil.getRequestEndPoint(dataProcessor),"Not Applicable");
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
				}
				MaxviewUtil.methodResponseCallLogger( new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return ret;
			}
			// Other raid objects get a logged -9 response without a request entry.
			MaxviewUtil.methodResponseCallLogger( new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}

	}
	
	/**
	 * Takes ownership of the listed SED drives, sending the IDs as a list to the Redfish
	 * "SEDEncryptionTakeOwnershipALL" operation or as a Vector to
	 * takeOwnershipOnAllPhysicalDevices. It registers 13820 and 13821 like the import and revert
	 * methods.
	 */
	public StorRet takeSEDOwnershipAll(RaidObject raidObject,List<Integer> deviceIds)
	{	
		String methodName="takeSEDOwnershipAll";
		
		AbstractDataProc dataProcessor=(AbstractDataProc)raidObject.getAdapter().getRaidSystem().getGUIfield("dp");

		if(dataProcessor==null)
		{
			if(getLogger()!=null)getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}
		try {
			StorRet storRet = null;
			EnterPriseTreeBean treeBean=(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

			String selectedNodeName=((Node) treeBean.getSelectedNode().getData()).getDisplayName();
			
			loggerPropertyMap.put("SelectedNode", selectedNodeName);

			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "SEDEncryptionTakeOwnershipALL");

			List<String> systemIdentificationList = new ArrayList<String>();

			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}

			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			GUIDataModel.getInstance().addEventCodeListMap(13820, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(13821, systemIdentificationList);

			// RedFish connection
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propMap = new HashMap<String, Object>();
				propMap.put("deviceId", deviceIds);
				// Only the Redfish path adds the device IDs to the log, as their toString form.
				loggerPropertyMap.put("deviceId",deviceIds.toString());
				RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(raidObject, "SEDEncryptionTakeOwnershipALL", propMap);
				MaxviewUtil.methodResponseCallLogger( retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return retVals.get(0);
			} else {

				// local connection

				int adapterId = raidObject.getAdapter().getID();
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				storRet = ((GUIDataProc) (Object) dataProcessor).takeOwnershipOnAllPhysicalDevices(adapterId, new Vector<Integer>(deviceIds));
				MaxviewUtil.methodResponseCallLogger( new ArrayList<StorRet>(Arrays.asList(storRet)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				return storRet;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException ex) {
			
			// Logs the exception and a -9 response, then falls through to the final -9.
			if(getLogger()!=null)getLogger().error(ex);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), ex.getMessage());
		}
		return new StorRet(-9);
		
	}

    /**
     * Sets the maximum PHY link rate of the connectors chosen in the controller properties dialog,
     * one {connectorID, maxPhyLinkRate} entry each.
     */
    public StorRet setPhyLinkRate(Adapter adapter, Object object) {
        // Reads the connector entries as a JSONArray from the dialog bean and passes them under
        // "ConnectorPhyLinkRate" to communicator.runOperation with two callbacks: one taking a
        // Redfish data processor that calls "SetConnectorPhyLinkRate" and keeps the first result,
        // and one taking another data processor that calls setPhyLinkRate with the adapter ID.
        SetPropertiesControllerDialogBean setPropertiesControllerDialogBean = (SetPropertiesControllerDialogBean) BackingBean
                .getBackingBean("setPropertiesControllerDialogBean");
        JSONArray connectors = setPropertiesControllerDialogBean.getPhysicalLinkRateArgumentsString();
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("ConnectorPhyLinkRate", connectors);
        // The same map object is given to runOperation and captured by the Redfish callback.
        return communicator.runOperation("setPhyLinkRate", adapter, "SetConnectorPhyLinkRate", propertiesMap,
                redfishDataProc -> redfishDataProc.doOperation(adapter, "SetConnectorPhyLinkRate", propertiesMap).get(0),
                dataProcessor -> dataProcessor.setPhyLinkRate(adapter.getID(), connectors));
    }

    /**
     * Sets the maximum PCIe data rate of the connectors chosen in the controller properties
     * dialog, one {connectorID, maxPCIeDataRate} entry each.
     */
    public StorRet setPCIeDataRate(Adapter adapter, Object object) {
        // Same shape as setPhyLinkRate, for the PCIe data rate under "ConnectorPCIeDataRate" and
        // the "SetConnectorPCIeDataRate" operation.
        SetPropertiesControllerDialogBean setPropertiesControllerDialogBean = (SetPropertiesControllerDialogBean) BackingBean
                .getBackingBean("setPropertiesControllerDialogBean");
        JSONArray connectors = setPropertiesControllerDialogBean.getPcieDataRateArgumentsString();
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("ConnectorPCIeDataRate", connectors);
        return communicator.runOperation("setPCIeDataRate", adapter, "SetConnectorPCIeDataRate", propertiesMap,
                redfishDataProc -> redfishDataProc.doOperation(adapter, "SetConnectorPCIeDataRate", propertiesMap).get(0),
                dataProcessor -> dataProcessor.setPCIeDataRate(adapter.getID(), connectors));
    }

    /**
     * Changes the key management mode given as text, through runOperation like the connector-rate
     * setters. The map starts from the crypto session's role and password and gains
     * "keyManagementMode"; the direct callback reads role and password back out of the same map.
     * The adapter must be a CcodeAdapter, because maxCryptoRoleAndPassword casts it.
     */
    public StorRet maxCryptoChangeKeyManagementModeOperation(RaidObject raidObject, String keyManagementMode) {
        Adapter adapter = raidObject.getAdapter();
        Map<String, Object> propertiesMap = maxCryptoRoleAndPassword(adapter);
        // Adds to the map returned by the communicator, so that same map is what runOperation and
        // both callbacks see.
        propertiesMap.put("keyManagementMode", keyManagementMode);
        return communicator.runOperation("maxCryptoChangeKeyManagementModeOperation", adapter,
                "ChangeKeyManagementMode", propertiesMap,
                redfishDataProc -> redfishDataProc.doOperation(adapter, "ChangeKeyManagementMode", propertiesMap).get(0),
                dataProcessor -> dataProcessor.changeKeyManagementMode(adapter.getID(), keyManagementMode,
                        (Integer) propertiesMap.get("role"), (String) propertiesMap.get("accountPassword")));
    }

    /**
     * Enables ("Enabled") or disables the local key cache, with the attempts before the cache is
     * cleared and the retry interval.
     */
    public StorRet setLocalKeyCacheOperation(RaidObject raidObject, String localKeyCache, int attemptsBeforeClearing,
            int retryIntervalInMinutes) {
        // Builds the map from the session credentials plus the three cache settings and gives
        // runOperation a Redfish "SetLocalKeyCache" callback and a direct setLocalKeyCache
        // callback carrying the same values.
        Adapter adapter = raidObject.getAdapter();
        // Compared ignoring case, so "enabled" gives true and any other text, such as "Off",
        // disables the cache.
        boolean enable = localKeyCache.equalsIgnoreCase("Enabled");
        Map<String, Object> propertiesMap = maxCryptoRoleAndPassword(adapter);
        propertiesMap.put("localKeyCacheEnabled", enable);
        propertiesMap.put("attemptsBeforeClearingLocalKeyCache", attemptsBeforeClearing);
        propertiesMap.put("retryIntervalInMinutes", retryIntervalInMinutes);
        return communicator.runOperation("setLocalKeyCacheOperation", adapter, "SetLocalKeyCache", propertiesMap,
                redfishDataProc -> redfishDataProc.doOperation(adapter, "SetLocalKeyCache", propertiesMap).get(0),
                dataProcessor -> dataProcessor.setLocalKeyCache(adapter.getID(), enable, attemptsBeforeClearing,
                        retryIntervalInMinutes, (Integer) propertiesMap.get("role"),
                        (String) propertiesMap.get("accountPassword")));
    }

    /**
     * Rescans keys with only the session credentials as properties; the direct callback passes the
     * adapter ID, role and password.
     */
    public StorRet maxCryptoRescanKeys(RaidObject raidObject) {
        Adapter adapter = raidObject.getAdapter();
        Map<String, Object> propertiesMap = maxCryptoRoleAndPassword(adapter);
        return communicator.runOperation("maxCryptoRescanKeys", adapter, "RescanKeys", propertiesMap,
                redfishDataProc -> redfishDataProc.doOperation(adapter, "RescanKeys", propertiesMap).get(0),
                dataProcessor -> dataProcessor.rescanKeys(adapter.getID(), (Integer) propertiesMap.get("role"),
                        (String) propertiesMap.get("accountPassword")));
    }

    /** Asks the remote key management server for new SED keys of the controller. */
    public StorRet setSEDEncryptionRemoteRekey(RaidObject raidObject) {
        // Passes an empty property map to runOperation; the Redfish callback builds its own new
        // empty map rather than using that one, and the direct callback needs only the adapter ID.
        Adapter adapter = raidObject.getAdapter();
        return communicator.runOperation("setSEDEncryptionRemoteRekey", adapter, "SEDEncryptionRemoteRekey",
                new HashMap<>(),
                redfishDataProc -> redfishDataProc.doOperation(adapter, "SEDEncryptionRemoteRekey", new HashMap<>())
                        .get(0),
                dataProcessor -> dataProcessor.sedEncryptionRemoteRekey(adapter.getID()));
    }

    /** The maxCrypto role and account password of the session logged in to the adapter. */
    private Map<String, Object> maxCryptoRoleAndPassword(Adapter adapter) {
        // Reads "dp" without a null check and casts the adapter to CcodeAdapter, so another
        // adapter type throws ClassCastException before any request is made.
        return communicator.getMaxCryptoRoleAndPassword(
                (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp"), (CcodeAdapter) adapter);
    }

}
