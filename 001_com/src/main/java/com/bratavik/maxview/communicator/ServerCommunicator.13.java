package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDevice_DeviceIDFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ServerCommunicator {

    private static ControllerServerCommunicator controllerServerCommunicator;

    private static LogicalDeviceServerCommunicator logicalDeviceServerCommunicator;

    private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator;

    /**
     * Shared by every call on this instance and never cleared here, so keys put by an earlier call
     * stay and appear in later request logs; LinkedHashMap keeps them in insertion order.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

    /**
     * Stops locate on a logical drive or a hard drive. Any other object, or a hard drive not found
     * on its adapter, returns StorRet(-9), as does any missing tree bean, adapter or data
     * processor.
     */
    public StorRet stopLocatePhysicalDevice(Object object) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            }
            return new StorRet(-9);
        }
        // The tree must have a selected node; only the tree bean itself is null-checked.
        Node selectedNode = (Node) treeBean.getSelectedNode().getData();
        String selectedNodeName = selectedNode.getDisplayName();
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        String methodName = "stopLocatePhysicalDevice";
        AbstractDataProc dataProcessor = null;
        // object must be a RaidObject; any other type throws ClassCastException here, before the
        // type checks below.
        RaidObject raidObject = (RaidObject) object;
        Adapter adapter = raidObject.getAdapter();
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

        // The system is identified by request endpoint and, when present, managed-system unique ID
        // and host IP, so an incoming event can be matched by any of them.
        List<String> systemIdentificationList = new ArrayList<>();
        systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
        if (dataProcessor.getManagedSystem() != null) {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
        }

        if (dataProcessor.getCachedConfig() != null) {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
        }
        // Registered before the operation is sent, so the GUI knows event 851 is expected from
        // this system when it arrives.
        GUIDataModel.getInstance().addEventCodeListMap(851,
                systemIdentificationList);

        if (object instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) object;
            loggerPropertyMap.put("RaidObject", raidObject);
            loggerPropertyMap.put("OperationName", "Locate");
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<String, Object>();
                // Both paths send locate option 1 with a blink time of 0; the same values go into
                // the log map.
                propertiesMap.put("locateOption", (short) 1);
                propertiesMap.put("locateBlinkTimeSecs", 0);
                loggerPropertyMap.put("locateOption", (short) 1);
                loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                ArrayList<StorRet> retValues = redfishDataProc.doOperation((RaidObject) object, "Locate",
                        propertiesMap);
                // Only the first result is checked and returned, so doOperation must return at
                // least one; an empty list throws IndexOutOfBoundsException.
                if (retValues.get(0).isSuccessful()) {
                    // Adapters without feature 203 get a full configuration refresh after a
                    // successful stop; adapters with it do not.
                    if (!ccodeLogicalDrive.getAdapter().supports(203)) {
                        systemRefreshConfiguration(dataProcessor.getManagedSystem());
                    }
                    // Fired only on success, with the NO_SHOW type and fixed description text,
                    // through the Redfish event processor on both the Redfish and non-Redfish
                    // paths.
                    RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                            1, "ALERT_EVENT_NO_SHOW", null,
                            "Stop locate operation on logical device", -1, false,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                    RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                            raidEvent);
                }
                MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return retValues.get(0);
            } else {
                // The non-Redfish path addresses the drive by adapter ID and logical drive ID
                // instead of passing the object.
                loggerPropertyMap.put("AdapterID", ccodeLogicalDrive.getAdapterID());
                loggerPropertyMap.put("LogicalDeviceID", ccodeLogicalDrive.getID());
                loggerPropertyMap.put("locateOption", (short) 1);
                loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                StorRet ret = dataProcessor.identifyLogicalDrive(ccodeLogicalDrive.getAdapterID(),
                        ccodeLogicalDrive.getID(), (short) 1, 0);
                if (ret.isSuccessful()) {
                    if (!ccodeLogicalDrive.getAdapter().supports(203)) {
                        systemRefreshConfiguration(dataProcessor.getManagedSystem());
                    }
                    RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                            1, "ALERT_EVENT_NO_SHOW", null,
                            "Stop locate operation on logical device", -1, false,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                    RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                            raidEvent);
                }
                MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
                        MaxviewUtil.getRequestEndPoint(dataProcessor),
                        Thread.currentThread().getName(), null);
                return ret;
            }
        } else if (object instanceof CcodeHardDrive) {
            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) object;
            // Built from the adapter, channel and device IDs; it is used both for the lookup below
            // and as the target of identifyPhysicalDrive.
            DeviceID deviceId = new DeviceID(ccodeHardDrive.getAdapter().getID(), ccodeHardDrive.getChannelID(),
                    ccodeHardDrive.getDeviceID());
            // Only devices matching this ID and physical device type 0 are taken; an empty or null
            // result skips the operation and falls through to the -9 return.
            Vector hardDrives = ccodeHardDrive.getAdapter()
                    .getPhysicalDeviceCollection(new PhysicalDevice_DeviceIDFilter(
                            deviceId,
                            new PhysicalDeviceTypeFilter(0)));
            if (hardDrives != null && !hardDrives.isEmpty()) {
                // Unlike the logical drive branch, only the display name is logged here.
                loggerPropertyMap.put("RaidObject", raidObject.getDisplayName());
                loggerPropertyMap.put("OperationName", "Locate");
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                    Map<String, Object> propertiesMap = new HashMap<String, Object>();
                    propertiesMap.put("locateOption", (short) 1);
                    propertiesMap.put("locateBlinkTimeSecs", 0);
                    loggerPropertyMap.put("locateOption", (short) 1);
                    loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    ArrayList<StorRet> retValues = redfishDataProc.doOperation((RaidObject) object, "Locate",
                            propertiesMap);
                    if (retValues.get(0).isSuccessful()) {
                        if (!ccodeHardDrive.getAdapter().supports(203)) {
                            systemRefreshConfiguration(dataProcessor.getManagedSystem());
                        }
                        RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                                1,
                                "ALERT_EVENT_NO_SHOW", null,
                                "Stop locate operation on spare drives", -1, false,
                                MaxviewUtil.getRequestEndPoint(dataProcessor),
                                MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                        RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
                                "dummyOldEvent", raidEvent);
                    }
                    MaxviewUtil.methodResponseCallLogger(retValues, methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), null);
                    return retValues.get(0);
                } else {
                    loggerPropertyMap.put("DeviceId", deviceId);
                    loggerPropertyMap.put("locateOption", (short) 1);
                    loggerPropertyMap.put("locateBlinkTimeSecs", 0);
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                            MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                    StorRet ret = dataProcessor.identifyPhysicalDrive(deviceId, (short) 1, 0);
                    if (ret.isSuccessful()) {
                        if (!ccodeHardDrive.getAdapter().supports(203)) {
                            systemRefreshConfiguration(dataProcessor.getManagedSystem());
                        }
                        RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                                1,
                                "ALERT_EVENT_NO_SHOW", null,
                                "Stop locate operation on spare drives", -1, false,
                                MaxviewUtil.getRequestEndPoint(dataProcessor),
                                MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
                        RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent",
                                "dummyOldEvent", raidEvent);
                    }
                    MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName,
                            MaxviewUtil.getRequestEndPoint(dataProcessor),
                            Thread.currentThread().getName(), null);
                    return ret;
                }
            }
        }
        // Reached for unsupported object types or when no matching hard drive was found; the -9 is
        // logged like a normal response.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
        return new StorRet(-9);
    }

    public StorRet stopLocateVD(RaidObject raidObject) {
        // Delegates to the static communicator, which must already be assigned; a null field
        // throws NullPointerException.
        return logicalDeviceServerCommunicator.stopLocateVD(raidObject);
    }

    public boolean systemRefreshConfiguration(ManagedSystem system) {
        boolean isActualSystemRefreshCall = false;
        EnterPriseTreeBean treeBean = null;
        // Index 2 of the stack trace is the direct caller of this method
        StackTraceElement[] stackTraceElementList = Thread.currentThread().getStackTrace();
        // Frame 0 is getStackTrace itself and frame 1 is this method, so this holds only while the
        // method is called directly and not through a wrapper.
        StackTraceElement stackTraceElement = stackTraceElementList[2];
        String methodName = stackTraceElement.getMethodName();
        String className = stackTraceElement.getClassName();
        // Only a call from SystemRefreshOperation.operation counts as a real refresh; it alone
        // re-runs init() and updates the tree at the end.
        if (methodName.equalsIgnoreCase("operation")
                && className.equalsIgnoreCase("com.bratavik.maxview.system.refresh.SystemRefreshOperation")) {
            isActualSystemRefreshCall = true;
        }
        // A call from the event listener skips the tree bean lookup, so a refresh raised by an
        // event does not fail when there is no tree bean; treeBean then stays null and the tree
        // update below is skipped.
        if (!methodName.isEmpty() && methodName.equalsIgnoreCase("addAlertInGUIDataModel") && !className.isEmpty()
                && className.contains("GUIEventListener")) {
            loggerPropertyMap.put("InvokedFrom", "GUIEventListener");
        } else {
            treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            if (treeBean == null) {
                if (getLogger() != null) {
                    getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
                }
                return false;
            }
            Node selectedNode = (Node) treeBean.getSelectedNode().getData();
            String selectedNodeName = selectedNode.getDisplayName();
            loggerPropertyMap.put("SelectedNode", selectedNodeName);
        }
        boolean retVal = false;
        RaidSystem raidSystem = null;
        methodName = "systemRefreshConfiguration";
        AbstractDataProc dataProcessor = null;
        // system must be non-null; only the raid system and data processor are checked.
        raidSystem = system.getRaidSystemForTree();
        if (raidSystem == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"raidSystem is null"});
            }
            return false;
        }
        dataProcessor = (AbstractDataProc) raidSystem.getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return false;
        }
        loggerPropertyMap.put("systemName", raidSystem.getServerName());
        loggerPropertyMap.put("OperationName", "RefreshConfiguration");

        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
        retVal = dataProcessor.refreshConfiguration();
        // The same server name fills both the second and third slots.
        Object[] args = {null, dataProcessor.getCachedConfig().getServerName(),
                dataProcessor.getCachedConfig().getServerName()};
        // With the refresh flag set, the result is posted as a shown ALERT_EVENT with event code
        // 12, registered first for this system. The flag is cleared afterwards, so only one
        // refresh per set gets the shown alert; later ones fall to the NO_SHOW branches.
        if (isRefresh()) {
            List<String> systemIdentificationList = new ArrayList<>();
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }

            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            GUIDataModel.getInstance().addEventCodeListMap(12, systemIdentificationList);
            if (retVal) {
                RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                        1,
                        "ALERT_EVENT", args, "System refreshed", -1,
                        EventHandler.createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
                raidEvent.setEventCode(12);
                raidEvent.setEventCodeFromServer(12);
                RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                        raidEvent);
            } else {
                RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                        1,
                        "ALERT_EVENT", args, "System refresh failed", -1,
                        EventHandler.createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
                raidEvent.setEventCode(12);
                raidEvent.setEventCodeFromServer(12);
                RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent",
                        raidEvent);
            }
            setRefresh(false);
        } else if (retVal) {
            RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                    1,
                    "ALERT_EVENT_NO_SHOW",
                    args, "System refreshed", -1, EventHandler
                            .createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
            RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
        } else {
            RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
                    1,
                    "ALERT_EVENT_NO_SHOW",
                    args, "System refresh failed", -1, EventHandler
                            .createId(dataProcessor.getCachedConfig().getServerName(), null, "HOST"));
            RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
        }
        // Runs after the events are fired, so the rebuilt state and tree are based on the
        // refreshed configuration.
        if (isActualSystemRefreshCall) {
            init();
            if (treeBean != null) {
                treeBean.updateTree();
            }
        }

        // The boolean result is logged as StorRet 0 on success or -9 on failure, matching the
        // codes used elsewhere in this class.
        if (retVal) {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                    Thread.currentThread().getName(), null);
        } else {
            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))),
                    methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
                    Thread.currentThread().getName(), null);
        }
        return retVal;
    }

    public StorRet takeSEDOwnership(RaidObject raidObject) {
        // Delegates to the static physical device communicator, which must already be assigned.
        return physicalDeviceServerCommunicator.takeSEDOwnership(raidObject);
    }

    public StorRet takeSEDOwnershipAll(RaidObject raidObject, List<Integer> deviceIds) {
        // Delegates to the static controller communicator with the given device IDs, which are
        // passed unchanged.
        return controllerServerCommunicator.takeSEDOwnershipAll(raidObject, deviceIds);

    }

    public StorRet unAssignSpare(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.unAssignSpare(raidObject);
    }

    public StorRet unAssignSpare(RaidObject raidObject, LogicalDrive logicalDrive) {
        return physicalDeviceServerCommunicator.unAssignSpare(raidObject, logicalDrive);
    }

    public StorRet uninitializePD(RaidObject raidObject) {
        return physicalDeviceServerCommunicator.uninitializePD(raidObject);
    }

}
