package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.agent.AgentGUIManagerRMI;
import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfoIntf;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.JBODParms;
import com.ibm.sysmgt.raidmgr.log.cleaner.FirmwareLogCleaner;
import com.ibm.sysmgt.raidmgr.log.cleaner.LogCleaner;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentRemote;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.ControllerLogEnum;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

/**
 * Entry point for management operations on managed systems. Controller, logical-device and
 * physical-device requests are forwarded to static delegates. Task priority, log clearing, email
 * notification and JBOD creation are handled here, using either the Redfish processor or the GUI
 * data processor of the system. Each operation logs its request before the call and its response
 * afterwards, with endpoint and thread name.
 */
public class ServerCommunicator {

    private ManagedSystems managedSystems = null;
    /**
     * The delegate communicators are static and shared by all instances. The methods that only
     * forward rely on them being set before use.
     */
    private static ControllerServerCommunicator controllerServerCommunicator;
    private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;
    private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;

    private List<String> enterpriseLevelEventDescriptionsList = new ArrayList<String>();
    private List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();

    /**
     * Insertion-ordered map shared by every method of this instance. Keys are never removed, so
     * values put by an earlier call stay in later log entries unless overwritten.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

    public StorRet changeTaskPriority(Job selectedTask, int priorityLevel) {
        String methodName = "changeTaskPriority";
        AbstractDataProc dataProcessor = null;
        try {
            String source = selectedTask.getSource();
            String jobKey = selectedTask.getJobKey();
            Object cimObjectPath = selectedTask.getCimObjectPath();
            StorRet ret = new StorRet(-9);
            // The task source is parsed as a URL and only its host is used for the lookup. A
            // malformed source is caught below and yields -9.
            URL aURL = new URL(source);
            source = aURL.getHost();
            ManagedSystem managedSystem = this.managedSystems.findManagedSystemByAddress(source);
            RaidSystem system = null;
            // If we have a managed system, get the system from there
            if (managedSystem != null) {
                system = managedSystem.getRaidSystemForTree();
            }
                // Else, check for the host name
            else {
                managedSystem = this.managedSystems.findManagedSystemByName(source);
                // If there is no managed system, exit
                if (managedSystem == null) {
                    return ret;
                } else {
                    system = managedSystem.getRaidSystemForTree();
                }
            }
            if (system != null) {
                loggerPropertyMap.put("ManagedSystem", system.getServerName());
                loggerPropertyMap.put("Properties", "ChangeTaskPriority");
                // The job key is split on "_" and the token just before "JOB" is read as the
                // adapter ID. For "2_JOB_5" the parts are ["2", "JOB", "5"], jobIndex is 1, and
                // adapter 2 is used.
                String[] jobKeyArguments = jobKey.split("_");
                int jobIndex = 0;
                for (int itr = 0; itr < jobKeyArguments.length; itr++) {
                    if (jobKeyArguments[itr].equals("JOB")) {
                        jobIndex = itr;
                        break;
                    }
                }
                // If no "JOB" token exists, or it is the first token, jobIndex - 1 is -1. The
                // ArrayIndexOutOfBoundsException is caught below and yields -9. A non-numeric
                // token ends the same way, as a NumberFormatException.
                Adapter adapter = system.getAdapter(Integer.parseInt(jobKeyArguments[jobIndex - 1]));
                if (adapter != null) {
                    dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");

                    if (dataProcessor == null) {
                        if (getLogger() != null)
                            getLogger().error(new Object[] { "dataProcessor is null" });
                        return new StorRet(-9);
                    }
                    if (dataProcessor instanceof RedfishAdapterDataProc) {
                        RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                        Map<String, Object> propertiesMap = new HashMap<>();
                        propertiesMap.put("TaskPriority", priorityLevel);
                        loggerPropertyMap.put("TaskPriority", priorityLevel);
                        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                       // For Redfish the priority is written as the TaskPriority property on the
                       // task's own URI, and only the first returned result is kept.
                       ArrayList<StorRet>  retList = redfishDataProc.setProperties(selectedTask.getTaskURI(), null, propertiesMap);
                       ret = retList.get(0);
                    } else {
                        loggerPropertyMap.put("TaskPriority", priorityLevel);
                        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                        // Other processors receive the adapter ID, the whole job key and the CIM
                        // object path of the task.
                        ret = dataProcessor.changeTaskPriority(adapter.getID(), jobKey, cimObjectPath, priorityLevel);
                    }
                    MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                    return ret;
                }
            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | MalformedURLException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null)
                getLogger().error(new Object[] { e });
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),e.getMessage());
        }
        // Reached when no system or adapter is found, and also after a caught exception. In the
        // exception case the -9 response is logged a second time.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
        return new StorRet(-9);
    }

    public StorRet checkCoherency(RaidObject raidObject, int option) {
        return logicalDeviceServerCommunicator.checkCoherency(raidObject, option);
    }

    public StorRet clearAllLogs(ManagedSystem managedSystem, List<String> selectedLogModuleNames) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
            return new StorRet(-9);
        }
        // The selected tree node is read only to name it in the log properties.
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "clearAllLogs";
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("ManagedSystem", managedSystem.getHostname());
        loggerPropertyMap.put("OperationName", "ClearControllerLog");

        StorRet ret = new StorRet(0);
        StorRet errRet = null;
        RaidSystem system = managedSystem.getRaidSystemForTree();
        if (system == null) {
            if (getLogger() != null)
                getLogger().error(new Object[] { "system is null" });
            return new StorRet(-9);
        }

        // The processor type is decided once per system, and the Redfish cast below is made only
        // when that check passed.
        AbstractDataProc dataProcessor = (AbstractDataProc) system.getGUIfield("dp");
        boolean isRedfish = dataProcessor instanceof RedfishAdapterDataProc;
        try {
            if (selectedLogModuleNames != null && selectedLogModuleNames.size() > 0) {

                loggerPropertyMap.put("SelectedLogModuleNames", selectedLogModuleNames.toString());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                // The modules named in the list are cleaned first. If that fails, the method
                // returns before any adapter is touched. With a null or empty list, ret stays 0
                // and only the per-adapter step runs.
                ret = internalCleanLogs(managedSystem, selectedLogModuleNames, isRedfish);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
            }
            if (!ret.isSuccessful()) {
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                return ret;
            }

            Enumeration controllers = system.enumerateAdapters();
            while (controllers.hasMoreElements()) {
                Adapter adapter = (Adapter) controllers.nextElement();

                // Adapters that report support for 203 are left out of this step.
                if (!adapter.supports(203)) {
                    // Only online ccode adapters are cleared here
                    if (adapter instanceof CcodeAdapter && adapter.getStatus() == 0) {
                        if (isRedfish) {
                            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

                            // Each log type whose isClear is true gets its own ClearControllerLog
                            // request, once per qualifying adapter.
                            ControllerLogEnum[] logs = ControllerLogEnum.values();
                            for (ControllerLogEnum log : logs) {

                                if (log.isClear()) {
                                    Map<String, Object> propertiesMap = new HashMap<String, Object>();
                                    propertiesMap.put("logType", log.getCode());
                                    loggerPropertyMap.put("logType", log.getCode());
                                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                                    ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter,
                                            "ClearControllerLog", propertiesMap);
                                    MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                                    // ret always holds the latest result, while errRet keeps the
                                    // most recent failure. A later success therefore cannot hide
                                    // an earlier failure.
                                    ret = retValues.get(0);
                                    if (ret != null && !ret.isSuccessful()) {
                                        errRet = ret;
                                    }

                                }
                            }

                        } else {
                            // Without Redfish, only the firmware log is cleared here, and only
                            // when "Firmware" was selected. The processor must be a GUIDataProc,
                            // or the cast fails into the -3 path.
                            if (selectedLogModuleNames != null && selectedLogModuleNames.contains("Firmware")) {
                                LogCleaner cleaner = new FirmwareLogCleaner((String) "Firmware", adapter,
                                        (GUIDataProc) dataProcessor, Launch.getLaunch());
                                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                                ret = cleaner.cleanLogs();
                                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                            }
                        }
                    }
                }
            }
            // With no failure the last result is returned. If no adapter qualified, that is the
            // result of the module step or the initial 0.
            if (errRet == null) {
                return ret;
            } else {
                MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(errRet)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                return errRet;

            }
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException | NoSuchElementException | RemoteException ex) {
            if (getLogger() != null)
                getLogger().error(new Object[] { ex });
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),ex.getMessage());
            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-3))), methodName,
                    MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
            // Every caught exception maps to -3, although a -9 response is logged first.
            return new StorRet(-3);
        }

    }

    public StorRet clearConfiguration(RaidObject raidObject) {
        return controllerServerCommunicator.clearConfiguration(raidObject);
    }

    public StorRet clearDeviceErrorCounters(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.clearDeviceErrorCounters(raidObject);
    }

    public StorRet configureMaxCache(RaidObject raidObject, String flushAndFetchRate, int cachingWritePolicy,
            LogicalDrive logicalDrive) {
        return logicalDeviceServerCommunicator.configureMaxCache(raidObject, flushAndFetchRate, cachingWritePolicy,
                logicalDrive);
    }

    public boolean configureNotification(ManagedSystem managedSystem, SMTPServerInfoIntf serverInfo,
            Vector<EmailRecipientIntf> hostList, String smtpServerPort, boolean enableEmailNotification) {

        // The event lists are replaced at the start, so afterwards they hold only events raised by
        // this call.
        enterpriseLevelEventDescriptionsList = new ArrayList<String>();
        enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();

        try {
            GUIManagementAgent agent = managedSystem.getGUIManagementAgent();
            // Agent properties are read before any change, so the old smtpmessages value can later
            // be compared with the requested one.
            Properties oldSMTPProperties = JCRMUtil.getAgentParameters().getProperties();
            if (agent instanceof GUIManagementAgentRemote) {
                SMTPManagerIntf manager = ((GUIManagementAgentRemote) agent).getSMTPManager();
                AgentGUIManagerIntf guiManager = ((GUIManagementAgentRemote) agent).getAgentGUIManager();
                Object[] smtpServerPortArgs = new Object[] { "agent.enable.smtpServerPort", smtpServerPort };
                // The remote branch tolerates missing managers. Without a GUI manager the port is
                // not set.
                if (guiManager != null)
                guiManager.invokeMethod("setAgentProperty", smtpServerPortArgs);
                boolean valid = false;
                // Without an SMTP manager nothing else is applied, and valid stays false.
                if (manager != null) {
                manager.setSMTPMessagesEnabled(enableEmailNotification);
                createOrDeleteEmailNotificationFile(enableEmailNotification);
                manager.setSMTPServerInfo(serverInfo);
                valid = manager.setEmailRecipientList(hostList);
                // An event is recorded only if the recipient list was accepted and the enabled
                // flag actually changes. "" + boolean gives "true" or "false", which is compared,
                // ignoring case, with the stored property.
                if (valid &&  !oldSMTPProperties.getProperty("agent.enable.smtpmessages").equalsIgnoreCase("" + enableEmailNotification)) {
					String oldSMTPPropertyEnabledDisabled = "";
					String newSMTPPropertyEnabledDisabled = "";
					if (oldSMTPProperties.getProperty("agent.enable.smtpmessages")
							.equalsIgnoreCase("True")) {
						oldSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						oldSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					if (enableEmailNotification) {
						newSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						newSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					Object smtpEmailEnabledOrDisabledArgs[] = new Object[] {
							MaxviewUtil.getMsgNls().getString("enableDisableEmailNotification"),
							oldSMTPPropertyEnabledDisabled, newSMTPPropertyEnabledDisabled };
					enterpriseLevelEventDescriptionsList
							.add(JCRMUtil.nls("agentPropertyEventString", smtpEmailEnabledOrDisabledArgs));
					enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
				}
                }
                return valid;

            } else if (agent instanceof GUIManagementAgentLocal) {
                SMTPManagerIntf manager = ((GUIManagementAgentLocal) agent).getSMTPManager();
                AgentGUIManagerRMI guiManager = ((GUIManagementAgentLocal) agent).getAgentGUIManager();
                // Unlike the remote branch, the local branch uses both managers without null
                // checks.
                guiManager.setAgentProperty("agent.enable.smtpServerPort", smtpServerPort);
                manager.setSMTPMessagesEnabled(enableEmailNotification);
                manager.setSMTPServerInfo(serverInfo);
                getLogger().info(new Object[] { "Setting the email recipient to the host list and has size " + hostList.size() });
                boolean valid = manager.setEmailRecipientList(hostList);
                getLogger().info(new Object[] { "Done with setting the email recipient to the host list and has size " + hostList.size() });
                if (valid &&  !oldSMTPProperties.getProperty("agent.enable.smtpmessages").equalsIgnoreCase("" + enableEmailNotification)) {
					String oldSMTPPropertyEnabledDisabled = "";
					String newSMTPPropertyEnabledDisabled = "";
					if (oldSMTPProperties.getProperty("agent.enable.smtpmessages")
							.equalsIgnoreCase("True")) {
						oldSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						oldSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					if (enableEmailNotification) {
						newSMTPPropertyEnabledDisabled = "Enabled".toLowerCase();
					} else {
						newSMTPPropertyEnabledDisabled = "Disabled".toLowerCase();
					}
					Object smtpEmailEnabledOrDisabledArgs[] = new Object[] {
							MaxviewUtil.getMsgNls().getString("enableDisableEmailNotification"),
							oldSMTPPropertyEnabledDisabled, newSMTPPropertyEnabledDisabled };
					enterpriseLevelEventDescriptionsList
							.add(JCRMUtil.nls("agentPropertyEventString", smtpEmailEnabledOrDisabledArgs));
					enterpriseLevelEventRecommendedActionsList.add(JCRMUtil.nls("noActionRequired"));
				}
                return valid;
            } else {
                // Agents of any other type are not configured and give false.
                return false;
            }
        } catch (UnsupportedOperationException | IllegalArgumentException | NotFoundException | RemoteException
                | MissingResourceException | ClassCastException e) {

            if (getLogger() != null)
                getLogger().error(new Object[] { e });
            return false;
        }
    }

    public StorRet createJBOD(CcodeAdapter adapter, ArrayList<CcodeHardDrive> drives) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        String methodName = "createJBOD";
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("Adapter", adapter.getDisplayName());
        loggerPropertyMap.put("OperationName", "CreateJBOD");
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        // With an empty drive list nothing is sent, and null is logged and returned.
        if (drives.size() > 0) {
            for (int driveCount = 0; driveCount < drives.size(); driveCount++) {
                loggerPropertyMap.put("HardDrive", drives.get(driveCount).getDisplayName());
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    ArrayList<StorRet> retValues = redfishDataProc.doOperation(drives.get(driveCount), "CreateJBOD",
                            null);
                    MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
                    return retValues.get(0);
                } else {
                    // Reads the same "dp" field as dataProcessor, and returns -9 when it is
                    // absent.
                    Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
                    if (dataProc != null) {
                        // Each drive gets its own JBOD request. ret keeps only the result for the
                        // last drive, so earlier results are overwritten.
                        ret = ((GUIDataProc) dataProc).jbodAction(
                                new JBODParms(adapter.getID(), 1, drives.get(driveCount).toDeviceID()));
                    } else {
                        if (getLogger() != null)
                            getLogger().error(new Object[] { "dataProc is null" });
                        return new StorRet(-9);
                    }
                }
            }
        }
        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
        return ret;
    }

}
