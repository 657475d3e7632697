package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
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

public class ControllerServerCommunicator {
    private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();
    /**
     * Static field. Every constructor call replaces it, so all instances use the communicator
     * passed most recently.
     */
    private static ServerCommunicator communicator;

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    public static Logger getRedfishEvtLogger() {
        return JCRMLogger.getRaidEventALogger();
    }

    /**
     * Instance-level map whose entries are never removed. Keys set by one operation, including the
     * password entries, are still present when a later call on the same instance logs its request.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

    public ControllerServerCommunicator(ServerCommunicator serverCommunicator) {
        communicator = serverCommunicator;
    }

    public StorRet changeControllerPassword(Adapter adapter) {
        SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = (SetPropertiesControllerEncryptionDialogBean) BackingBean
                .getBackingBean("setPropertiesControllerEncryptionDialogBean");
        // 0: set password, 1: suspend or resume, 2: remove password
        int operationType = 0;
        boolean suspend = false;
        CcodeAdapter ccodeAdapter = (CcodeAdapter) adapter;
        String password = null;
        if (setPropertiesControllerEncryptionDialogBean != null) {
            password = setPropertiesControllerEncryptionDialogBean.getControllerPassword();
            // With no controller password configured, the operation is always "set" (0) and
            // suspend stays false, whatever the dialog selected.
            if (!((CcodeAdapter) ccodeAdapter).isEncryptionControllerPasswordConfigured()) {
                operationType = 0;
            } else {
                // Any operation string other than Remove, Suspend or Resume leaves the type at 0.
                // The string must be non-null whenever a password is already configured.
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
                // Only "Suspend" sets the flag, so "Resume" is type 1 with suspend false.
                if (setPropertiesControllerEncryptionDialogBean.getControllerPasswordOperations()
                        .equalsIgnoreCase("Suspend")) {
                    suspend = true;
                } else {
                    suspend = false;
                }
            }
        }
        // Remove sends an empty password with suspend false. Suspend or resume sends a null
        // password, so only the flag matters. Set keeps the dialog password, which is null if the
        // dialog bean was absent.
        if (operationType == 2) {
            password = "";
            suspend = false;
        } else if (operationType == 1) {
            password = null;
        }
        StorRet ret = null;
        AbstractDataProc dataProcessor = (AbstractDataProc) adapter.getRaidSystem()
                .getGUIfield("dp");
        // -9 is the failure status every early exit in this class returns.
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error("dataProcessor is null");
            }
            return new StorRet(-9);
        }
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("passwordOption", operationType);
            propertiesMap.put("controllerPassword", password);
            propertiesMap.put("suspend", suspend);
            ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(adapter,
                    "SetEncryptionControllerPassword", propertiesMap);
            // Only the first result is used, so the Redfish call must return a non-empty list.
            ret = (StorRet) retValues.get(0);
        } else {
            ret = dataProcessor.changeControllerPassword(adapter.getID(), operationType, password, suspend);
        }
        return ret;
    }

    public StorRet clearConfiguration(RaidObject raidObject) {
        // In simulator mode the call returns before any tree lookup, event registration or
        // logging.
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
        // This requires a selected node. Without one the call fails here, before any request is
        // made.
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
        // The request endpoint is always the first entry. The unique ID and host IP are added only
        // when they are available.
        List<String> systemIdentificationList = new ArrayList<>();
        systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
        if (dataProcessor.getManagedSystem() != null) {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
        }
        if (dataProcessor.getCachedConfig() != null) {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
        }
        // The same identification list is registered under each event code before the clear
        // request is sent.
        GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(514, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(953, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
        GUIDataModel.getInstance().addEventCodeListMap(433, systemIdentificationList);
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            // The request is logged before dispatch in both branches. The response is logged once
            // afterwards with the single result.
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
                    .doOperation(raidObject, "ClearConfiguration", null);
            retVal = (StorRet) retValues.get(0);
        } else {
            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
            retVal = (StorRet) dataProcessor.clearConfig(adapter.getID());
        }
        MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(retVal)), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
        return retVal;
    }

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
        // Any value other than "Crypto" or "User" maps to role 2. A null role string fails here.
        if (userRole.equalsIgnoreCase("Crypto")) {
            role = 0;
        } else if (userRole.equalsIgnoreCase("User")) {
            role = 1;
        } else {
            role = 2;
        }
        // Only a CcodeAdapter proceeds. Any other object gets -9, which is logged as the response.
        if (raidObject instanceof CcodeAdapter) {
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "SetEncryptionAccountPassword");
            loggerPropertyMap.put("role", role);
            loggerPropertyMap.put("accountPassword", password);
            CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
            List<String> systemIdentificationList = new ArrayList<>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // Registered before the logged-in credentials are fetched and the reset is sent.
            GUIDataModel.getInstance().addEventCodeListMap(11104, systemIdentificationList);
            // Defaults are used when the returned map lacks these keys: role 2 and the literal
            // string "null", not a null reference.
            int loggedInRole = 2;
            String loggedInAccountPassword = "null";
            for (Map.Entry<String, Object> entry : communicator.getMaxCryptoRoleAndPassword(dataProcessor, ccodeAdapter)
                    .entrySet()) {
                if (entry.getKey().equalsIgnoreCase("role")) {
                    loggedInRole = (int) entry.getValue();
                }
                if (entry.getKey().equalsIgnoreCase("accountPassword")) {
                    loggedInAccountPassword = (String) entry.getValue();
                }
            }
            loggerPropertyMap.put("loggedInRole", loggedInRole);
            loggerPropertyMap.put("loggedInAccountPassword", loggedInAccountPassword);
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("role", role);
                propertiesMap.put("accountPassword", password);
                propertiesMap.put("loggedInRole", loggedInRole);
                propertiesMap.put("loggedInAccountPassword", loggedInAccountPassword);
                // Both branches pass the two password key names to the request logger. If either
                // key is renamed, update the map entries and these arguments together.
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        "accountPassword", "loggedInAccountPassword");
                ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
                        .doOperation(raidObject, "SetEncryptionAccountPassword", propertiesMap);
                ret = (StorRet) retValues.get(0);
            } else {
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        "accountPassword", "loggedInAccountPassword");
                ret = dataProcessor.encryptionAccountReset(ccodeAdapter.getID(), role, password, loggedInAccountPassword,
                        loggedInRole);
            }
            // Neither the session records nor the configured flags change unless the reset
            // succeeded.
            if (ret.isSuccessful()) {
                // The stored session password is refreshed only when the reset account has the
                // same role as the logged-in account. Resetting the other role's account leaves
                // the sessions unchanged.
                if (loggedInRole == role) {
                    // Keep the stored session password of the matching controller in step
                    String hostName = MaxviewUtil.getRequestEndPoint(dataProcessor);
                    List<MaxCryptoSessionManagement> maxCryptoSessionManagementList = Launch.getLaunch()
                            .getMaxCryptoSessionManagementList();
                    for (MaxCryptoSessionManagement maxCryptoSessionManagement : maxCryptoSessionManagementList) {
                        // A session record is updated only when three things match: the hostname
                        // or the host address, the controller ID, and the controller WWN. Records
                        // for other controllers on the same host keep their stored value.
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
                // Role 2 marks no password as configured.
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

}
