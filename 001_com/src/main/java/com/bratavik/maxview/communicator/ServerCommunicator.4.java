package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUICIMAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.LoginInfo;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprise.addsystem.AddSystemDialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.InstallServerCertificate;
import com.bratavik.maxview.util.MaxviewUtil;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import javax.naming.Context;

/**
 * Front end for storage operations. Most calls pass through to the static controller, array,
 * logical-device and physical-device communicators, which all instances share. Task deletion,
 * logical-device deletion and login are handled here. Every failure this class detects itself is
 * returned as StorRet(-9).
 */
public class ServerCommunicator {
    private static ControllerServerCommunicator controllerServerCommunicator;
    private static ArrayDeviceServerCommunicator arrayDeviceServerCommunicator;
    private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;

    private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;

    private ManagedSystems managedSystems = null;
    /**
     * Entries are only added or overwritten, never removed. Keys put by an earlier call on this
     * instance, such as ManagedSystem from deleteTask, are logged again with later operations.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

    /**
     * Requires managedSystems to be set before the call. Also requires the job key to hold the
     * adapter ID as the token just before "JOB".
     */
    public StorRet deleteTask(Job selectedTask) {
        final String methodName = "deleteTask";

        AbstractDataProc dataProcessor = null;
        try {
            String source = selectedTask.getSource();
            try {
                // The task source may be a full URL or a bare host or system name. Reducing a URL
                // to its host lets the address lookup below match. A non-URL source is used
                // unchanged.
                URL aURL = new URL(source);
                source = aURL.getHost();
            } catch (MalformedURLException e) {
                // ignore, this is expected if it isn't an URL.
            }

            // The source is looked up by address first, then by name. If neither matches, the
            // method returns -9 before any request or response is logged.
            ManagedSystem managedSystem = managedSystems.findManagedSystemByAddress(source);

            RaidSystem system = null;
            if (managedSystem != null) {
                system = managedSystem.getRaidSystemForTree();
            } else {
                managedSystem = managedSystems.findManagedSystemByName(source);

                if (managedSystem == null) {

                    return new StorRet(-9);
                }
                system = managedSystem.getRaidSystemForTree();
            }

            String jobKey = selectedTask.getJobKey();
            Object cimObjectPath = selectedTask.getCimObjectPath();

            StorRet ret = new StorRet(0);

            // When the system has no tree RaidSystem, or the adapter ID is unknown, nothing is
            // deleted and the initial StorRet(0) is returned.
            if (system != null) {
                loggerPropertyMap.put("ManagedSystem",system.getServerName());
                loggerPropertyMap.put("OperationName","DeleteTask");
                // the adapter ID is the token just before "JOB" in the job key
                String jobKeyArguments[] = jobKey.split("_");
                // Example: job key "x_3_JOB_7" splits into [x, 3, JOB, 7]. "JOB" is at index 2, so
                // the adapter ID is parseInt("3") = 3. A non-numeric token throws
                // NumberFormatException, which the IllegalArgumentException catch turns into -9.
                int jobIndex = 0;
                for (int itr = 0; itr < jobKeyArguments.length; itr++) {
                    if (jobKeyArguments[itr].equals("JOB")) {
                        jobIndex = itr;
                        break;
                    }
                }
                Adapter adapter = system.getAdapter(Integer.parseInt(jobKeyArguments[jobIndex - 1]));

                if (adapter != null) {
                    dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
                    if (dataProcessor == null) {
                        if(getLogger() != null)
                        getLogger().error("dataProcessor is null");

                        return new StorRet(-9);
                    }
                    // The list holds the request endpoint, plus the managed system's unique ID and
                    // the cached host IP when they exist. It is registered under event code 420
                    // before the delete request is sent.
                    List<String> systemIdentificationList = new ArrayList<String>();
                    systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
                    if (dataProcessor.getManagedSystem() != null)
                        systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
                    if (dataProcessor.getCachedConfig() != null)
                        systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
                    GUIDataModel.getInstance().addEventCodeListMap(420, systemIdentificationList);

                    // Redfish data processors delete the task by its URI. The others need the
                    // adapter ID, the full job key and the CIM object path.
                    if (dataProcessor instanceof RedfishAdapterDataProc) {
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        ret = ((RedfishAdapterDataProc) dataProcessor).deleteResource(selectedTask.getTaskURI(), null, "DeleteTask");
                    } else {
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        ret = dataProcessor.deleteTask(adapter.getID(), jobKey, cimObjectPath);
                    }

                }
            }
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),e.getMessage());
            if (getLogger() != null)
                getLogger().error(e);
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

            return new StorRet(-9);
        }
    }

    public StorRet deleteVD(RaidObject raidObject) {
        // Simulator mode skips the tree bean and data processor entirely.
        if (JCRMAgentParameters.isSimulator()) {
            return ServerCommunicatorSimulator.getInstance().deleteVD(raidObject);
        }
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");

            return new StorRet(-9);
        }

        // A node must be selected in the tree. Its display name is logged with the operation.
        final String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

        final String methodName = "deleteVD";
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (getLogger() != null)
                getLogger().error("adapter is null");

            return new StorRet(-9);
        }
        // The data processor is stored on the RaidSystem under the GUI field "dp". Without it
        // nothing is sent and -9 is returned.
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null)
                getLogger().error("dataProcessor is null");

            return new StorRet(-9);
        } else {
            loggerPropertyMap.put("SelectedNode",selectedNodeName);
            loggerPropertyMap.put("RaidObject",raidObject);
            loggerPropertyMap.put("OperationName","DeleteLogicalDevice");
            // Redfish processors delete by RaidObject. Others delete by adapter ID and the logical
            // drive number from the object's address.
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                ret = ((RedfishAdapterDataProc) dataProcessor).deleteResource(null, raidObject, "DeleteLogicalDevice");
            }
            else {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                ret = dataProcessor.deleteLogDrv(
                        raidObject.getAdapter().getID(),
                        raidObject.getAddr().getLogicalDrive());
            }
            // Here the identification list is registered after the delete call has returned, under
            // codes 936 and 347.
            List<String> systemIdentificationList = new ArrayList<String>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            GUIDataModel.getInstance().addEventCodeListMap(936, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(347, systemIdentificationList);
        }

        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

        // Only a failure whose text equals "Cannot delete a partitioned logical device", ignoring
        // case, raises a client event. Any other failure is just returned to the caller.
        if (!ret.isSuccessful()) {
            if (ret.getCcodeReturnCodeString().equalsIgnoreCase("Cannot delete a partitioned logical device")) {
                String component = "";
                String id = "";
                Node selectedNode = (Node) (treeBean).getSelectedNode().getData();
                if (selectedNode != null) {
                    component = selectedNode.getDisplayName();
                    id = selectedNode.getId();
                }
                // The RaidObject is cast to LogicalDrive here. The drive's event ID and the
                // failure text fill both the localized message and the Redfish event description.
                Object[] argDescription = {
                        (((LogicalDrive) raidObject).getEventID()),
                        ret.getCcodeReturnCodeString()
                };
                RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 4, "guiEventErrDeleteLogDrive", argDescription, JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription), adapter.getID(), false, id);
                raidEvent.setEventCode(12134);
                raidEvent.setEventCodeFromServer(12134);
                raidEvent.setSource((((LogicalDrive) raidObject).getAdapter().getDisplayName()));
                raidEvent.setComponent(component);
                // The event is fired to listeners and logged whatever the protocol. Only Redfish
                // processors also forward it with SendEventToOS.
                RedfishEventProcessor.getInstance().
                        firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
                if (getRaidEventLogger() != null)
                    getRaidEventLogger().info(raidEvent);
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    StorRet retValues;
                    Map<String, Object> propertiesMap = new HashMap<>();

                    propertiesMap.put("eventCode", 12134);
                    propertiesMap.put("eventType", 1);
                    propertiesMap.put("eventDescription", JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription));

                    loggerPropertyMap.put("eventCode",12134);
                    loggerPropertyMap.put("eventType",1);
                    loggerPropertyMap.put("eventDescription",JCRMUtil.nls("guiEventErrDeleteLogDrive", argDescription));
                    MaxviewUtil.methodRequestCallLogger("SendEventToOS",loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());

                    // doOperation returns a list, and only its first StorRet is used. Its outcome
                    // is only logged; the delete result is returned unchanged.
                    retValues = ((RedfishAdapterDataProc) dataProcessor).doOperation(adapter.getRaidSystem(), "SendEventToOS", propertiesMap).get(0);

                    MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retValues)),"SendEventToOS",MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);

                    if (retValues.isSuccessful()) {
                        if (getLogger() != null)
                            getLogger().info("Sent events to OS Log");
                    } else {
                        if (getLogger() != null)
                            getLogger().info("Unable to Send event to OS Log");
                    }
                }
            }
        }
        return ret;
    }

    public StorRet disableMaxCache(final RaidObject raidObject) {
        return logicalDeviceServerCommunicator.disableMaxCache(raidObject);
    }

    public StorRet disableWriteCache(final RaidObject raidObject) {
        return logicalDeviceServerCommunicator.disableWriteCache(raidObject);
    }

    /**
     * Chooses the login path by communication protocol: 2 goes to Redfish only, 4 tries Redfish
     * and then CIM, and any other value goes straight to CIM. With ldapEnabled, protocols 2 and 4
     * replace the user ID and password in loginInfo before logging in. After each login the
     * managed system's last event ID is loaded from file.
     */
    private StorRet doLogin(LoginInfo loginInfo, String ipAddress, boolean auto, boolean ldapEnabled) throws MaxviewException {
        StorRet ret;
        if(ldapEnabled){
            final AddSystemDialogBean addSystemDialogBean = (AddSystemDialogBean)BackingBean.getBackingBean("addSystemDialogBean");
            if (addSystemDialogBean != null) {
                String distinguishedName = "uid="+loginInfo.getUserID()+","+addSystemDialogBean.getLdapDistinguishedName();
                String ldapURL = "ldap://"+addSystemDialogBean.getLdapIPAddress()+":"+addSystemDialogBean.getLdapPort();

                Properties ldapUserDetails = new Properties();
                ldapUserDetails.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
                ldapUserDetails.put(Context.PROVIDER_URL, ldapURL);
                ldapUserDetails.put(Context.SECURITY_PRINCIPAL, distinguishedName);
                ldapUserDetails.put(Context.SECURITY_CREDENTIALS, loginInfo.getPassword());
            }
        }

        // protocol 2: Redfish
        if (loginInfo.getCommunicationProtocol() == 2) {
            if(ldapEnabled){
                loginInfo.setUserID("Administrator");
                loginInfo.setPassword("<PASSWORD>");
            }

            ret = RedfishAdapterModel.getInstance().doLoginToRedfishServer(loginInfo, 2, auto);
            setManagedSystemLastEventIDFromFile(ipAddress);
            return ret;
        } else if (loginInfo.getCommunicationProtocol() == 4) {
            if(ldapEnabled){
                loginInfo.setUserID("root");
                loginInfo.setPassword("<PASSWORD>");
            }

            // try Redfish first, fall back to CIM (protocol 1)
            loginInfo.setCommunicationProtocol(2);
            loginInfo.setOperatingSystem('\n');
            loginInfo.setRedfishESXI(true);
            loginInfo.setTransportProtocol("https");
            try {
                // The server certificate for the host on port 443 is set up before the Redfish
                // attempt. An unsuccessful Redfish result falls back to CIM without an exception.
                InstallServerCertificate.generateCertificate(loginInfo.getHostname(), 443);
                ret = RedfishAdapterModel.getInstance().doLoginToRedfishServer(loginInfo, 2, auto);
                if (!ret.isSuccessful()) {
                    loginInfo.setRedfishESXI(false);
                    loginInfo.setCommunicationProtocol(1);
                    loginInfo.setOperatingSystem('\n');
                    loginInfo.setTransportProtocol("https");
                    ret = GUICIMAdapter.doLogin(loginInfo, GUIDataModel.getInstance().getGuiEventListener(), auto);
                    setManagedSystemLastEventIDFromFile(ipAddress);
                }
            } catch (MaxviewException e) {
                // A MaxviewException from the certificate step or the Redfish login first removes
                // any managed system registered at this address, then retries over CIM. An
                // exception from that CIM login propagates to the caller.
                ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByAddress(ipAddress);
                if (managedSystem != null)
                    Launch.getLaunch().getManagedSystems().removeManagedSystem(managedSystem);
                loginInfo.setRedfishESXI(false);
                loginInfo.setCommunicationProtocol(1);
                loginInfo.setOperatingSystem('\n');
                loginInfo.setTransportProtocol("https");
                ret = GUICIMAdapter.doLogin(loginInfo, GUIDataModel.getInstance().getGuiEventListener(), auto);
            }
            setManagedSystemLastEventIDFromFile(ipAddress);
            return ret;
        } else {
            ret = GUICIMAdapter.doLogin(loginInfo, GUIDataModel.getInstance().getGuiEventListener(), auto);
            setManagedSystemLastEventIDFromFile(ipAddress);
            return ret;
        }
    }

    public StorRet enableEraseDrive(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.enableEraseDrive(raidObject);
    }

    public StorRet encryptionAccountReset(RaidObject raidObject, String userRole, String password)
    {
        return controllerServerCommunicator.encryptionAccountReset(raidObject,userRole,password);
    }

    public StorRet encryptionEncodeArray(Adapter adapter, int adapterID, int arrayID, Object... maxCryptoCredentialsAsArguments) {
        return arrayDeviceServerCommunicator.encryptionEncodeArray(adapter,adapterID,arrayID,maxCryptoCredentialsAsArguments);
    }

    public StorRet encryptionEncodeLogicalDrive(RaidObject raidObject, Object... maxCryptCredentialsAsArguments) {
        return logicalDeviceServerCommunicator.encryptionEncodeLogicalDrive(raidObject,maxCryptCredentialsAsArguments);
    }

    public StorRet encryptionLogin(Adapter adapter, int userRole, String password){
        return controllerServerCommunicator.encryptionLogin(adapter,userRole,password);
    }

    public StorRet encryptionLogout(Adapter adapter){
        return controllerServerCommunicator.encryptionLogout(adapter);
    }

    public StorRet encryptionOperations(Adapter adapter) {
        return controllerServerCommunicator.encryptionOperations(adapter);
    }

    public StorRet encryptionRekeyArray(Adapter adapter, int adapterID, int arrayID, Object... maxCryptCredentialsAsArguments) {
        return arrayDeviceServerCommunicator.encryptionRekeyArray(adapter,adapterID,arrayID,maxCryptCredentialsAsArguments);
    }

    public StorRet encryptionRekeyLogicalDrive(Adapter adapter, int adapterID, int arrayID, int logicalID, Object... maxCryptCredentialsAsArguments) {
        return logicalDeviceServerCommunicator.encryptionRekeyLogicalDrive(adapter,adapterID,arrayID,logicalID,maxCryptCredentialsAsArguments);
    }

    public StorRet encryptionSetRecoverQuestion(RaidObject raidObject,int operationType, String recoveryQuestion, String recoveryAnswer, String userPassword)
    {
        return controllerServerCommunicator.encryptionSetRecoverQuestion(raidObject,operationType,recoveryQuestion,recoveryAnswer,userPassword);
    }

    public StorRet eraseVD(RaidObject raidObject) {
        return logicalDeviceServerCommunicator.eraseVD(raidObject);
    }

    /**
     * A system counts as existing when its IP equals a managed system's host address, or its host
     * name equals a managed system's name. A null system, or no managed systems, gives false.
     */
    private boolean exists(SystemTable system) {

        if (system == null)
            return false;

        if (managedSystems != null) {
            Vector<ManagedSystem> list = managedSystems.getManagedSystems();

            if ((list != null) && (list.size() > 0)) {

                for (ManagedSystem managedSystem : list) {
                    if (managedSystem.getManagedSystemID() != null) {
                        String hostAddress = managedSystem.getManagedSystemID().getHostAddress();

                        if ((hostAddress != null) &&
                                hostAddress.equals(system.getIpAddress())) {
                            return true;
                        }
                    }
                    if (managedSystem.getManagedSystemName() != null)
                        if (managedSystem.getManagedSystemName().equals(system.getHostName())) {
                            return true;
                        }
                }
            }
        }

        return false;
    }

    /**
     * Returns whatever writeToJSON produces for the selected systems.
     */
    public String exportSystems(final List<SystemTable> selectedSystems) {

        String ret = null;
        ret = ManagedSystemPersistentHelper.writeToJSON(selectedSystems);
        return ret;
    }

    public StorRet failPD(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.failPD(raidObject);
    }

    public StorRet forceOnlineLogicalDevice(RaidObject raidObject,
                                            LogicalDriveParms parms) {
        return logicalDeviceServerCommunicator.forceOnlineLogicalDevice(raidObject,parms);
    }

    /**
     * Turns a count of minutes into HHMM with no separator. For example, 125 becomes "0205" and 0
     * becomes "0000". Hours do not wrap: 1500 minutes gives "2500". Non-numeric input throws
     * NumberFormatException.
     */
    private String formatTime(String minute) {
        StringBuffer fmtTime = new StringBuffer();
        int totalMin = Integer.parseInt(minute);
        int hour = totalMin / 60;
        int min = totalMin % 60;
        fmtTime.append(hour == 0 ? "00" : (hour < 10 ? ("0" + hour) : hour));
        fmtTime.append(min == 0 ? "00" : (min < 10 ? ("0" + min) : min));

        return fmtTime.toString();
    }
}
