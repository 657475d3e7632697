package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceListParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.AddrCollectionRet;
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
 * Routes MaxCache pool, flush-and-fetch rate and coherency requests through Redfish operations
 * when the adapter's data processor is a RedfishAdapterDataProc, and through AbstractDataProc
 * calls otherwise.
 */
public class LogicalDeviceServerCommunicator {

    /**
     * Static, so every new instance replaces the communicator seen by all instances.
     */
    private static ServerCommunicator communicator;
    private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }
    
    /**
     * Belongs to the instance and is never cleared, so keys written by one call still appear in
     * the request logs of later calls on the same instance.
     */
    private Map<String,Object> loggerPropertyMap = new LinkedHashMap<>();
    
    public LogicalDeviceServerCommunicator(ServerCommunicator serverCommunicator) {
        communicator = serverCommunicator;
    }
    
    /**
     * Adds drives to the pool first, then removes drives, then changes the flush-and-fetch rate,
     * and reports overall success as StorRet(0) and any failure as StorRet(-9). Both lists must be
     * non-null. Removal and the rate change still run when an earlier step failed.
     */
    public StorRet addMaxCache(RaidObject raidObject, ArrayList<CcodeHardDrive> objectsAdded, ArrayList<CcodeHardDrive> objectsRemoved, int flushAndFetchRate) {
        EnterPriseTreeBean treeBean = (com.bratavik.maxview.enterprisetree.EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return new StorRet(-9);
        }
        // Assumes the tree has a selected node whose data is a Node.
        String selectedNodeName = ((Node)(treeBean.getSelectedNode().getData())).getDisplayName();
        String methodName = "";
        
        AbstractDataProc dataProcessor = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "AddMaxCache");
         
        boolean status = true;
        DeviceListParms listParms = null;
        List<Integer> deviceIDList = null;
        // The caller must pass a CcodeAdapter; any other RaidObject throws ClassCastException
        // here.
        CcodeAdapter adapter = (CcodeAdapter) raidObject;
        StorRet ret = null;
        StorRet retValues = null;
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
        }

        if (!objectsAdded.isEmpty()) {
            boolean allowed = true;
            
            if (allowed) {
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    // One list is cleared and refilled for each drive, and the same instance goes
                    // into both the request and the log map. Each Redfish call therefore carries
                    // exactly one device ID, and the log map keeps the last one after the loop.
                    deviceIDList = new ArrayList<>();
                    for (int driveCount = 0; driveCount < objectsAdded.size(); ++driveCount) {
                        deviceIDList.clear();
                        CcodeHardDrive drive = objectsAdded.get(driveCount);
                        deviceIDList.add(drive.getDeviceID());
                        RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                        Map<String, Object> propertiesMap = new HashMap<>();
                        propertiesMap.put("DiskDriveDeviceID", deviceIDList);
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        // Only the first StorRet of the returned list is read, so the list must
                        // not be empty.
                        ArrayList<StorRet> retValue = redfishDataProc.doOperation(adapter, "AddDriveToMaxCachePool", propertiesMap);
                        MaxviewUtil.methodResponseCallLogger(retValue,methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);
                        retValues = retValue.get(0);
                    }
                    if (status && retValues.isSuccessful() )
                        status = true;
                    else
                        status = false;
                } else {
                    for (int driveCount = 0; driveCount < objectsAdded.size(); ++driveCount) {
                        // A fresh DeviceListParms for each drive gives one drive per backend call.
                        // For three drives, addDriveToCachePool is called three times.
                        listParms = new DeviceListParms(adapter.getID());
                        CcodeHardDrive drive = (CcodeHardDrive) objectsAdded.get(driveCount);
                        DeviceParms parms = new DeviceParms(adapter.getID(),
                                                            drive.getChannelID(), drive.getDeviceID(),
                                                            Integer.MAX_VALUE);
                        listParms.addDevice(parms);
                        AddrCollectionRet retValues1 = null;
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        retValues1 = dataProcessor.addDriveToCachePool(listParms);
                        // Once status is false, the remaining drives are still submitted, but
                        // their results are neither logged nor folded into status.
                        if (status) {
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);
                            status = retValues1.getRet().isSuccessful() ;
                        }
                    }
                }
            }
        }

        // Runs whatever the add step returned. A failure there stays in status.
        if (!objectsRemoved.isEmpty()) {
            boolean allowed = true;
            if (allowed) {
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    deviceIDList = new ArrayList<>();
                    for (int driveCount = 0; driveCount < objectsRemoved.size(); ++driveCount) {
                        deviceIDList.clear();
                        CcodeHardDrive drive = (CcodeHardDrive) objectsRemoved.get(driveCount);
                        deviceIDList.add(drive.getDeviceID());
                        RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                        Map<String, Object> propertiesMap = new HashMap<>();
                        propertiesMap.put("DiskDriveDeviceID", deviceIDList);
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
                        ArrayList<StorRet> retValue = redfishDataProc.doOperation(adapter, "RemoveDriveFromMaxCachePool", propertiesMap);
                        MaxviewUtil.methodResponseCallLogger(retValue,methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                        
                        retValues = retValue.get(0);
                    }
                    if (status && retValues.isSuccessful() )
                        status = true;
                    else
                        status = false;
                } else {
                    for (int driveCount = 0; driveCount < objectsRemoved.size(); ++driveCount) {
                        listParms = new DeviceListParms(adapter.getID());
                        CcodeHardDrive drive = (CcodeHardDrive) objectsRemoved.get(driveCount);
                        DeviceParms params = new DeviceParms(adapter.getID(),
                                                             drive.getChannelID(), drive.getDeviceID(),
                                                             Integer.MAX_VALUE);
                        listParms.addDevice(params);
                        AddrCollectionRet retValues1 = null;
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
                        retValues1 = dataProcessor.removeDriveFromCachePool(listParms);
                        if (status) {
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                            
                            status = retValues1.getRet().isSuccessful();
                        }
                    }
                }
            }
        }
        
        // No request is sent when the adapter lacks capability 180 or the requested rate equals
        // the current one. In that case only the pool changes decide the result.
        if (adapter.supports(180) &&
            adapter.getMaxCacheFlushAndFetchRate() != flushAndFetchRate) {
            ret = null;
            
            // Collects the endpoint, then the managed system's unique ID and the cached host IP
            // when each is present. The list therefore has one to three entries.
            List<String> systemIdentificationList = new ArrayList<>();
            
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            
            if (dataProcessor.getManagedSystem() != null ) {
                String uniqueID = ( String ) dataProcessor.getManagedSystem().getUniqueID();
                systemIdentificationList.add(uniqueID);
            }
            
            if( dataProcessor.getCachedConfig() != null ) {
                String serverIP = ( String ) dataProcessor.getCachedConfig().getHostIP();
                systemIdentificationList.add(serverIP);
            }
            
            // Registered under event code 752 before the request is sent.
            GUIDataModel.getInstance().addEventCodeListMap ( 752, systemIdentificationList );
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = ( RedfishAdapterDataProc ) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("maxCacheFlushAndFetchRate", flushAndFetchRate);
                loggerPropertyMap.put("maxCacheFlushAndFetchRate", flushAndFetchRate);
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
                ArrayList<StorRet> retValue = (ArrayList<StorRet>) redfishDataProc.setProperties(null, adapter, propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retValue,methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                        

                retValues = retValue.get(0);
                if (status && retValues.isSuccessful() )
                    status = true;
                else
                    status = false;            
            } else {
                loggerPropertyMap.put("maxCacheFlushAndFetchRate", flushAndFetchRate);
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                                        
                ret = dataProcessor.setMaxCacheFlushAndFetchRate(adapter.getID(), flushAndFetchRate);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                        

                // status is only overwritten while it is still true, so an earlier pool failure is
                // never cleared by a successful rate change.
                if (status)
                    status = ret.isSuccessful();
                Object[] args = {new Boolean(true)};
                
                // Marks the cached configuration dirty only on a GUIDataProc that reports support
                // for setCachedConfigDirty with a Boolean argument. Other processors are left
                // alone.
                if ((Object) dataProcessor instanceof GUIDataProc && ((GUIDataProc) (Object) dataProcessor).supportsMethod("setCachedConfigDirty", args)) {
                    dataProcessor.setCachedConfigDirty(true);
                }
            }
        }

        if (status)
            return new StorRet(0);
        else
            return new StorRet(-9);
    }
    
    /**
     * Starts or enables MaxCache coherency for the logical drive that raidObject addresses. It
     * returns the backend's StorRet unchanged, or StorRet(-9) when the tree bean, adapter or data
     * processor is missing.
     */
    public StorRet checkCoherency(RaidObject raidObject, int option) {
        EnterPriseTreeBean treeBean = (com.bratavik.maxview.enterprisetree.EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node)(treeBean.getSelectedNode().getData())).getDisplayName();
        String methodName = "checkCoherency";
        
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "StartMaxCacheCoherency");
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
        }
        // Built before the data processor check, but only the non-Redfish path uses it.
        LogicalDriveParms params = new LogicalDriveParms(adapter.getID(), -1, raidObject.getAddr().getLogicalDrive());
        
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
        }

        List<String> systemIdentificationList = new ArrayList<>();
        
        systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
        
        if (dataProcessor.getManagedSystem() != null ) {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
        }
        
        if( dataProcessor.getCachedConfig() != null ) {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
        }        
        
        // Registered under event code 432 before the request is sent.
        GUIDataModel.getInstance().addEventCodeListMap ( 432, systemIdentificationList );
        
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("enableMaxCacheBackgroundCheck", true);
            loggerPropertyMap.put("enableMaxCacheBackgroundCheck", true);
            // On Redfish, option 0 starts coherency with no properties. Any other value enables it
            // with enableMaxCacheBackgroundCheck set to true.
            if (option == 0) {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                
                ArrayList<StorRet> retValues = redfishDataProc.doOperation((Adapter) raidObject.getAdapter(), "StartMaxCacheCoherency", null);
                ret = retValues.get(0);
            } else {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                
                ArrayList<StorRet> retValues = redfishDataProc.doOperation((Adapter) raidObject.getAdapter(), "EnableMaxCacheCoherency", propertiesMap);
                ret = retValues.get(0);
            }
        } else {
            loggerPropertyMap.put("AdapterID", raidObject.getAdapter().getID());
            loggerPropertyMap.put("LogicalDriveID", raidObject.getAddr().getLogicalDrive());            
            MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
            // The non-Redfish path passes option through unchanged.
            ret = dataProcessor.checkCoherency(params, option);        
        }

        // One response log covers both paths, so ret must be set in every branch above.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null); 
        
        return ret;
    }
}
