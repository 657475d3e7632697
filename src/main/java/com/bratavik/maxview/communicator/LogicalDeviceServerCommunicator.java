/*
 * Each public method turns one user action on a logical drive or adapter into a controller
 * request. It reads the selected node from the "treeBean" backing bean and finds the data
 * processor stored under the "dp" GUI field of the adapter's RAID system. A RedfishAdapterDataProc
 * then receives a named operation or a property map, while any other processor gets the matching
 * direct method call. Most methods first register expected event codes in GUIDataModel against a
 * list holding the request end point, the managed system's unique ID and the cached host IP. Most
 * calls are wrapped in MaxviewUtil request and response logging, which reads the shared
 * loggerPropertyMap that each method fills. Guards and caught runtime exceptions return
 * StorRet(-9). The ServerCommunicator passed to the constructor supplies crypto credentials,
 * configuration refresh and the generic runOperation dispatch.
 */
package com.bratavik.maxview.communicator;

import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.ldisk.setpropertiesvd.SetPropertiesVDDialogBean;
import com.bratavik.maxview.maxcache.setpropertiesmaxcache.SetMaxCacheDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.cimadapter.common.BooleanValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.LongValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.cimadapter.common.StringValue;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceListParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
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
import com.ibm.sysmgt.storage.api.AddrCollectionRet;
import com.ibm.sysmgt.storage.api.StorRet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Issues logical-device and maxCache operations through the data processor of the device's
 * adapter. A Redfish data processor gets a generic named operation; any other processor gets a
 * direct call.
 */
@SuppressWarnings({ "deprecation", "unused" })
public class LogicalDeviceServerCommunicator {

    // Static, so every instance of this class uses the ServerCommunicator passed to the most
    // recently run constructor. It supplies getMaxCryptoRoleAndPassword for the crypto operations,
    // systemRefreshConfiguration after locate requests, and runOperation for the volatile key
    // method at the end of the class.
    private static ServerCommunicator communicator;
    // Receives the crypto login RaidEvent that encryptionEncodeLogicalDrive and
    // encryptionRekeyLogicalDrive build after a successful call made with caller-supplied
    // credentials. It is kept apart from the general logger returned by getLogger().
    private static final Logger REDFISH_EVT_LOGGER = JCRMLogger.getRaidEventALogger();

    // Looks the logger up through JCRMLogger on every call rather than caching it. Callers still
    // test the result for null before each use, so logging here is optional and never the only
    // effect of a branch.
    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }
    
    // Insertion-ordered map passed to MaxviewUtil.methodRequestCallLogger, so log entries list
    // keys in the order they were first put. Methods add keys to it but never clear it. A key set
    // by one operation, such as DiskDriveDeviceID or maxCacheFlushAndFetchRate, therefore still
    // shows in later request logs from the same instance until another put overwrites it. The only
    // removal in this class is the accountPassword key in encryptionRekeyLogicalDrive.
    private Map<String,Object> loggerPropertyMap = new LinkedHashMap<>();
    
    // Assigns the shared static field, so constructing a second instance changes the communicator
    // used by instances created earlier.
    public LogicalDeviceServerCommunicator(ServerCommunicator serverCommunicator) {
        communicator = serverCommunicator;
    }
    
    // Applies a cache pool edit in three steps: add each drive in objectsAdded, remove each drive
    // in objectsRemoved, then change the flush-and-fetch rate only when supports(180) holds and
    // the rate differs. Every step feeds one status flag, and the method returns StorRet(0) if it
    // stayed true and StorRet(-9) otherwise. The caller therefore cannot tell which step or drive
    // failed. With both lists empty and an unchanged rate, no request is made and StorRet(0) is
    // returned.
    public StorRet addMaxCache(RaidObject raidObject, ArrayList<CcodeHardDrive> objectsAdded, ArrayList<CcodeHardDrive> objectsRemoved, int flushAndFetchRate) {
        // The tree bean is needed only for the selected node's display name, which goes into the
        // log map. A missing bean still stops the method before any controller request.
        EnterPriseTreeBean treeBean = (com.bratavik.maxview.enterprisetree.EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return new StorRet(-9);
        }
        String selectedNodeName = ((Node)(treeBean.getSelectedNode().getData())).getDisplayName();
        String methodName = "";
        
        AbstractDataProc dataProcessor = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "AddMaxCache");
         
        // Starts true and only ever moves to false. Every later step can clear it, so one failure
        // anywhere decides the final result.
        boolean status = true;
        DeviceListParms listParms = null;
        List<Integer> deviceIDList = null;
        // raidObject must be a CcodeAdapter. Any other type throws ClassCastException here, and
        // this method has no catch block, so the exception reaches the caller.
        CcodeAdapter adapter = (CcodeAdapter) raidObject;
        StorRet ret = null;
        StorRet retValues = null;
        // The processor is read from the adapter's RAID system under the "dp" GUI field and cast
        // to AbstractDataProc. A null field ends the method with StorRet(-9) before any drive is
        // touched.
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
        }

        // An empty objectsAdded list skips straight to the removal step, so a pure removal or a
        // pure rate change makes no add requests.
        if (!objectsAdded.isEmpty()) {
            boolean allowed = true;
            
            if (allowed) {
                // Redfish path: one AddDriveToMaxCachePool operation is sent per drive, targeted
                // at the adapter, rather than one batch request for all drives.
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    deviceIDList = new ArrayList<>();
                    for (int driveCount = 0; driveCount < objectsAdded.size(); ++driveCount) {
                        // The same list object is cleared and refilled with one device ID on each
                        // pass, so each request carries exactly one drive. The list is also put
                        // into loggerPropertyMap, so the log map shows only the latest drive after
                        // the loop.
                        deviceIDList.clear();
                        CcodeHardDrive drive = objectsAdded.get(driveCount);
                        deviceIDList.add(drive.getDeviceID());
                        RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                        Map<String, Object> propertiesMap = new HashMap<>();
                        // The device ID list goes under "DiskDriveDeviceID" in a new properties
                        // map built for this single request.
                        propertiesMap.put("DiskDriveDeviceID", deviceIDList);
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        // Only the first StorRet in the returned list is examined as the outcome
                        // for this drive. Any further entries are logged by the response logger
                        // but not checked.
                        ArrayList<StorRet> retValue = redfishDataProc.doOperation(adapter, "AddDriveToMaxCachePool", propertiesMap);
                        MaxviewUtil.methodResponseCallLogger(retValue,methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);
                        retValues = retValue.get(0);
                        // A failure for one drive clears status, but the loop goes on and sends
                        // requests for the remaining drives.
                        if (!retValues.isSuccessful())
                            status = false;
                    }
                    // Combines the loop's status with the last drive's result. Example: three
                    // drives returning success, failure, success leave status false, because the
                    // second pass already cleared it.
                    if (status && retValues.isSuccessful() )
                        status = true;
                    else
                        status = false;
                } else {
                    // Direct path: a fresh DeviceListParms is built per drive and holds one
                    // DeviceParms, so each addDriveToCachePool call also carries a single drive.
                    for (int driveCount = 0; driveCount < objectsAdded.size(); ++driveCount) {
                        listParms = new DeviceListParms(adapter.getID());
                        CcodeHardDrive drive = objectsAdded.get(driveCount);
                        // DeviceParms takes the adapter ID, the drive's channel ID and its device
                        // ID, with Integer.MAX_VALUE as the fourth argument.
                        DeviceParms parms = new DeviceParms(adapter.getID(),
                                                            drive.getChannelID(), drive.getDeviceID(),
                                                            Integer.MAX_VALUE);
                        listParms.addDevice(parms);
                        AddrCollectionRet retValues1 = null;
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());
                        // The AddrCollectionRet wraps a StorRet, which is read through getRet()
                        // below to decide success.
                        retValues1 = dataProcessor.addDriveToCachePool(listParms);
                        // Once status is false, later drives are still sent to
                        // addDriveToCachePool, but their response logging and result checks are
                        // skipped. The response log records a fixed StorRet(0) rather than the
                        // call's own result.
                        if (status) {
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);
                            status = retValues1.getRet().isSuccessful() ;
                        }
                    }
                }
            }
        }

        // Removal mirrors the add step. It uses RemoveDriveFromMaxCachePool on Redfish and
        // removeDriveFromCachePool otherwise, one drive per request. status carries over from the
        // add step, so a failed add keeps the final result at StorRet(-9) even when every removal
        // succeeds.
        if (!objectsRemoved.isEmpty()) {
            boolean allowed = true;
            if (allowed) {
                if (dataProcessor instanceof RedfishAdapterDataProc) {
                    // A new list object replaces the one from the add step. The clears below
                    // therefore do not touch the list still referenced from the earlier properties
                    // maps.
                    deviceIDList = new ArrayList<>();
                    for (int driveCount = 0; driveCount < objectsRemoved.size(); ++driveCount) {
                        deviceIDList.clear();
                        CcodeHardDrive drive = objectsRemoved.get(driveCount);
                        deviceIDList.add(drive.getDeviceID());
                        RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                        Map<String, Object> propertiesMap = new HashMap<>();
                        propertiesMap.put("DiskDriveDeviceID", deviceIDList);
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
                        // Sent against the adapter with one device ID, the same way as the add
                        // operation above.
                        ArrayList<StorRet> retValue = redfishDataProc.doOperation(adapter, "RemoveDriveFromMaxCachePool", propertiesMap);
                        MaxviewUtil.methodResponseCallLogger(retValue,methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                        
                        retValues = retValue.get(0);
                        if (!retValues.isSuccessful())
                            status = false;
                    }
                    // As in the add step, the final check also needs the last removal's result to
                    // be successful.
                    if (status && retValues.isSuccessful() )
                        status = true;
                    else
                        status = false;
                } else {
                    // Each removal gets its own DeviceListParms and DeviceParms, built exactly as
                    // for an add.
                    for (int driveCount = 0; driveCount < objectsRemoved.size(); ++driveCount) {
                        listParms = new DeviceListParms(adapter.getID());
                        CcodeHardDrive drive = objectsRemoved.get(driveCount);
                        DeviceParms params = new DeviceParms(adapter.getID(),
                                                             drive.getChannelID(), drive.getDeviceID(),
                                                             Integer.MAX_VALUE);
                        listParms.addDevice(params);
                        AddrCollectionRet retValues1 = null;
                        loggerPropertyMap.put("DiskDriveDeviceID", deviceIDList);
                        MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
                        // As in the add loop, once status is false later removals still run, but
                        // their results are not checked.
                        retValues1 = dataProcessor.removeDriveFromCachePool(listParms);
                        if (status) {
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                            
                            // The controller's own result is read only through getRet() of the
                            // AddrCollectionRet.
                            status = retValues1.getRet().isSuccessful();
                        }
                    }
                }
            }
        }
        
        // The rate step runs only when the adapter supports(180) and its current
        // getMaxCacheFlushAndFetchRate() differs from the requested value. With current 100 and
        // requested 100, neither the event registration nor any request happens. Example: current
        // 50 and requested 200 sends 200.
        if (adapter.supports(180) &&
            adapter.getMaxCacheFlushAndFetchRate() != flushAndFetchRate) {
            ret = null;
            
            // Identifies this system to GUIDataModel. It always holds the request end point, then
            // the managed system's unique ID and the cached config's host IP when those objects
            // exist, so it has one to three entries.
            List<String> systemIdentificationList = new ArrayList<>();
            
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            
            if (dataProcessor.getManagedSystem() != null ) {
                String uniqueID = dataProcessor.getManagedSystem().getUniqueID();
                systemIdentificationList.add(uniqueID);
            }
            
            if( dataProcessor.getCachedConfig() != null ) {
                String serverIP = dataProcessor.getCachedConfig().getHostIP();
                systemIdentificationList.add(serverIP);
            }
            
            // Registers event code 752 against this system before the rate change is sent, so that
            // code is already expected when it arrives from the server.
            GUIDataModel.getInstance().addEventCodeListMap ( 752, systemIdentificationList );
            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = ( RedfishAdapterDataProc ) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("maxCacheFlushAndFetchRate", flushAndFetchRate);
                loggerPropertyMap.put("maxCacheFlushAndFetchRate", flushAndFetchRate);
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
                // setProperties receives null as its first argument and the adapter as the target,
                // with the single key maxCacheFlushAndFetchRate.
                ArrayList<StorRet> retValue = redfishDataProc.setProperties(null, adapter, propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retValue,methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                        

                retValues = retValue.get(0);
                // The rate result is combined with the earlier status, so success here cannot undo
                // a failed drive edit.
                if (status && retValues.isSuccessful() )
                    status = true;
                else
                    status = false;            
            } else {
                loggerPropertyMap.put("maxCacheFlushAndFetchRate", flushAndFetchRate);
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                                        
                // The direct processor takes the adapter ID and the raw requested rate, with no
                // level mapping such as configureMaxCache uses.
                ret = dataProcessor.setMaxCacheFlushAndFetchRate(adapter.getID(), flushAndFetchRate);
                MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null);                        

                // The rate result is recorded only when no earlier step failed. Otherwise status
                // stays false whatever this call returns.
                if (status)
                    status = ret.isSuccessful();
                // This argument array is passed only to supportsMethod, to ask whether the
                // processor has a setCachedConfigDirty method taking one boolean.
                Object[] args = {new Boolean(true)};
                
                // The cached configuration is marked dirty only for a GUIDataProc that reports
                // this method. The Redfish path and other processors do not mark it.
                if ((Object) dataProcessor instanceof GUIDataProc && ((GUIDataProc) (Object) dataProcessor).supportsMethod("setCachedConfigDirty", args)) {
                    dataProcessor.setCachedConfigDirty(true);
                }
            }
        }

        // Only StorRet(0) or StorRet(-9) is returned. The individual StorRet values gathered above
        // are dropped after logging.
        if (status)
            return new StorRet(0);
        else
            return new StorRet(-9);
    }
    
    // Starts or enables a background coherency check for the cache of raidObject's adapter. On
    // Redfish, option 0 sends StartMaxCacheCoherency with no properties, and any other option
    // sends EnableMaxCacheCoherency with enableMaxCacheBackgroundCheck true. A direct processor
    // receives option unchanged through checkCoherency, along with a LogicalDriveParms. Both paths
    // meet at one response log and return the StorRet obtained.
    public StorRet checkCoherency(RaidObject raidObject, int option) {
        EnterPriseTreeBean treeBean = (com.bratavik.maxview.enterprisetree.EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            return new StorRet(-9);
        }
        // The display name is read only to fill the SelectedNode log entry.
        String selectedNodeName = ((Node)(treeBean.getSelectedNode().getData())).getDisplayName();
        String methodName = "checkCoherency";
        
        AbstractDataProc dataProcessor = null;
        StorRet ret = null;
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "StartMaxCacheCoherency");
        // raidObject may be any RAID object that reports an adapter. A null adapter returns
        // StorRet(-9) before the processor is looked up.
        Adapter adapter = raidObject.getAdapter();
        if (adapter == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"adapter is null"});
            return new StorRet(-9);
        }
        // Built before the processor check so it is ready for the direct path. It uses the adapter
        // ID, -1 as the array ID argument, and the logical drive part of the object's address.
        LogicalDriveParms params = new LogicalDriveParms(adapter.getID(), -1, raidObject.getAddr().getLogicalDrive());
        
        // Same "dp" lookup as the other methods, taken from the adapter rather than from
        // raidObject itself.
        dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null)
                getLogger().error(new Object[]{"dataProcessor is null"});
            return new StorRet(-9);
        }

        // System identification list for the event registration: end point first, then the unique
        // ID and host IP when available.
        List<String> systemIdentificationList = new ArrayList<>();
        
        systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
        
        if (dataProcessor.getManagedSystem() != null ) {
            systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
        }
        
        if( dataProcessor.getCachedConfig() != null ) {
            systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
        }        
        
        // Event code 432 is registered for this system before either path sends its request.
        GUIDataModel.getInstance().addEventCodeListMap ( 432, systemIdentificationList );
        
        // Only the Redfish branch changes behaviour based on option. The direct branch passes
        // option straight through.
        if (dataProcessor instanceof RedfishAdapterDataProc) {
            RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
            Map<String, Object> propertiesMap = new HashMap<>();
            // Put into the map on both options but sent only with EnableMaxCacheCoherency. It is
            // still copied into the log map when option is 0.
            propertiesMap.put("enableMaxCacheBackgroundCheck", true);
            loggerPropertyMap.put("enableMaxCacheBackgroundCheck", true);
            if (option == 0) {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                
                // Targets the adapter, not raidObject, with a null properties argument. The first
                // returned StorRet becomes the method's result.
                ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject.getAdapter(), "StartMaxCacheCoherency", null);
                ret = retValues.get(0);
            } else {
                MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                
                // The enable operation also targets the adapter and carries the single
                // background-check key.
                ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject.getAdapter(), "EnableMaxCacheCoherency", propertiesMap);
                ret = retValues.get(0);
            }
        } else {
            // The adapter and logical drive IDs are logged only on the direct path, where they
            // match the values inside params.
            loggerPropertyMap.put("AdapterID", raidObject.getAdapter().getID());
            loggerPropertyMap.put("LogicalDriveID", raidObject.getAddr().getLogicalDrive());            
            MaxviewUtil.methodRequestCallLogger(methodName,loggerPropertyMap,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName());                        
            // checkCoherency receives the prebuilt params and the caller's option value.
            ret = dataProcessor.checkCoherency(params, option);        
        }

        // Both branches reach this single response log, so the request and response entries pair
        // up whichever path ran.
        MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)),methodName,MaxviewUtil.getRequestEndPoint(dataProcessor),Thread.currentThread().getName(),null); 
        
        // The result is returned as the processor produced it, with no success test or event
        // raised here.
        return ret;
    }

    // Applies two independent cache changes. The first runs when flushAndFetchRate is non-null and
    // names a level: "Low", "Medium" or "High", matched case-insensitively and mapped to rates 50,
    // 100 and 200. The second runs when cachingWritePolicy is non-zero and toggles the logical
    // drive's cache write policy. ret holds the last result obtained, so the write-policy result
    // replaces the rate result. It stays null when the adapter cannot be found or when neither
    // part makes a call.
    public StorRet configureMaxCache(RaidObject raidObject, String flushAndFetchRate, int cachingWritePolicy, LogicalDrive logicalDrive) {
    	
    	EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null){
            	getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            }
            return new StorRet(-9);
        }
    	String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
    	
    	final String methodName = "configureMaxCache";
    	AbstractDataProc dataProc = null;
        StorRet ret = null;
        // Either dialog bean may be missing. The set-cache bean is tested for null before its
        // single use. The properties dialog bean is written only inside the write-policy part, to
        // show the new policy name.
        SetPropertiesVDDialogBean setPropertiesVDDialogBean = (SetPropertiesVDDialogBean)BackingBean.getBackingBean("setPropertiesVDDialogBean");
        SetMaxCacheDialogBean setMaxCacheDialogBean = (SetMaxCacheDialogBean)BackingBean.getBackingBean("setMaxCacheDialogBean");
        ArrayList<Property> props = new ArrayList<Property>();
        
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("Properties", methodName);
        //If the call is from LogicalDrive then get Adapter from LogicalDrive
        CcodeAdapter adapter = null;
        // An adapter object is used as given, and a logical drive contributes its adapter. Any
        // other type leaves adapter null, and the method returns null without touching the
        // controller.
        if (raidObject instanceof CcodeAdapter) {
            adapter = (CcodeAdapter) raidObject;
        } else if (raidObject instanceof CcodeLogicalDrive){
            adapter = (CcodeAdapter)raidObject.getAdapter();
        }
        // Everything that follows depends on the adapter, including the processor lookup and both
        // change parts.
        if (adapter != null){
        	dataProc = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
        	if (dataProc == null) {
        	    if (getLogger() != null){
        	    	getLogger().error(new Object[]{"dataProcessor is null"});
        	    }
        	    return new StorRet(-9);
        	}
        	GUIDataProc dp = null;
        	ArrayList<StorRet> retValues = null;
            // A null flushAndFetchRate skips the whole rate part, including the local model update
            // below.
            if (flushAndFetchRate != null) {
                // Starts at the current rate, so that when no level applies, writing
                // flushFetchRate back to the adapter at the end leaves the model value unchanged.
                int flushFetchRate = adapter.getMaxCacheFlushAndFetchRate();
                // A GUIDataProc gets direct setMaxCacheFlushAndFetchRate calls per level. A
                // Redfish processor is handled in the next branch, and any other processor type
                // gets no rate request at all.
                if ((Object) dataProc instanceof GUIDataProc) {
                	dp = (GUIDataProc) (Object) dataProc;
            		int ffRate = adapter.getMaxCacheFlushAndFetchRate();
                    if ("Low".equalsIgnoreCase(flushAndFetchRate)) {
                        // The Low band is any rate up to 50. From a current rate of 120, 50 is
                        // sent and recorded. From 40, nothing is sent and flushFetchRate stays 40.
                        if (ffRate > 50) {
                            // Reduce current flush and fetch rate to new flush and fetch rate
                            // Otherwise not making any call since new flush and fetch rate is not lower than current
                        	loggerPropertyMap.put("maxCacheFlushAndFetchRate", 50);
                            flushFetchRate = 50; 
                            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName());                            
                            ret =  dp.setMaxCacheFlushAndFetchRate(adapter.getID(), 50);
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName(),null);
                        }
                    } else if ("Medium".equalsIgnoreCase(flushAndFetchRate)) {
                        // The Medium band is 51 through 199. A current rate of 30 or 250 moves to
                        // 100, while 150 is left alone and no call is made.
                        if (ffRate <=50 || ffRate > 199) {
                            // Set the medium rate only when the current rate is outside the medium range
                            flushFetchRate = 100;
                            loggerPropertyMap.put("maxCacheFlushAndFetchRate", 100);                            
                            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName());   
                            ret =  dp.setMaxCacheFlushAndFetchRate(adapter.getID(), 100);
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName(),null);
                        }
                    } else if ("High".equalsIgnoreCase(flushAndFetchRate)) {
                        // The High band is 200 and above. A current rate of 150 moves to 200,
                        // while 220 is left alone.
                        if (ffRate < 200) {
                        	// flushAndFetchRate is been changed from Medium/ or Low to High
                            // Increase current flush and fetch rate to new flush and fetch rate
                            // Otherwise not making any call since current flush and fetch rate is already high
                            flushFetchRate = 200;
                            loggerPropertyMap.put("maxCacheFlushAndFetchRate", 200);
                            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName());                            
                            ret =  dp.setMaxCacheFlushAndFetchRate(adapter.getID(), 200);                        
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName(),null);
                        }
                    }
                } else if (dataProc instanceof RedfishAdapterDataProc){
                	// The Redfish branch reads the "dp" field again and repeats the null guard
                	// before casting it for setProperties.
                	AbstractDataProc dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
                    if (dataProcessor == null) {
                        if (getLogger() != null){
                        	getLogger().error(new Object[]{"dataProcessor is null"});
                        }
                        return new StorRet(-9);
                    }           	
                	int currentFetchandFlushRate = adapter.getMaxCacheFlushAndFetchRate();
                	// Holds at most one key. When the current rate is already inside the chosen
                	// band the map stays empty, but it is still sent to setProperties below.
                	Map<String,Object> propertiesMap = new HashMap<String, Object>();
                	// The same band limits as in the direct branch are applied to the current rate
                	// read from the adapter model.
                	if("Low".equalsIgnoreCase(flushAndFetchRate)){
                		if (currentFetchandFlushRate > 50) {
                    		propertiesMap.put("maxCacheFlushAndFetchRate", 50);
                    		flushFetchRate = 50;
                        }
                	} else if ("Medium".equalsIgnoreCase(flushAndFetchRate)) {
                		if (currentFetchandFlushRate <=50 || currentFetchandFlushRate > 199) {
                    		// Set the medium rate only when the current rate is outside the medium range
                    		propertiesMap.put("maxCacheFlushAndFetchRate", 100);
                    		flushFetchRate = 100;
                        }
                	} else if("High".equalsIgnoreCase(flushAndFetchRate)) {
                		if (currentFetchandFlushRate < 200) {
                    		// flushAndFetchRate is been changed from Medium/ or Low to High
                            // Increase current flush and fetch rate to new flush and fetch rate
                            // Otherwise not making any call since current flush and fetch rate is already high
                    		propertiesMap.put("maxCacheFlushAndFetchRate", 200);
                    		flushFetchRate = 200;
                        }
                	}
                	// Copies each request key into the log map so the request log shows the rate
                	// being sent.
                	for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
                        loggerPropertyMap.put(entry.getKey(), entry.getValue());
                    }
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName()); 
                	// Sent against the adapter with a null first argument, as in addMaxCache.
                	retValues =  ((RedfishAdapterDataProc)dataProcessor).setProperties(null,adapter,propertiesMap);
                	MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(
                			dataProcessor), Thread.currentThread().getName(),null);
                	// The first StorRet becomes ret. A later write-policy call in this method
                	// overwrites it.
                	ret = (retValues.get(0));
                }
                // The local adapter model takes the new rate at once, without waiting for a
                // configuration refresh. This happens only when the dialog bean exists and reports
                // a changed rate, and it does not depend on ret.
                if(setMaxCacheDialogBean!=null && setMaxCacheDialogBean.isMaxCacheFlushAndFetchChanged()){
                	adapter.setMaxCacheFlushAndFetchRate(flushFetchRate);
                }
            }
            // A non-zero cachingWritePolicy selects this part. Its value is sent only on Redfish,
            // as maxCacheWriteCachePreferredSetting. The policy itself is toggled from the drive's
            // current setting on both paths, not taken from this argument.
            if (cachingWritePolicy != 0) {
            	// logicalDrive must be non-null for this part. It supplies the current policy, the
            	// adapter for the support checks, and the adapter and drive IDs for the direct
            	// call.
            	AbstractDataProc dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
                if (dataProcessor == null) {
                	if (getLogger() != null){
                		getLogger().error(new Object[]{"dataProcessor is null"});
                	}
                    return new StorRet(-9);
                }
            	// Same system identification list as in the other methods, here used for event
            	// code 370.
            	List<String> systemIdentificationList = new ArrayList<String>();
		   		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		   		if(dataProcessor.getManagedSystem() != null) {
		   			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
		   		}
		   		if(dataProcessor.getCachedConfig() != null) {
		   			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		   		}

		   		// register the expected event code for this system
		   		GUIDataModel.getInstance().addEventCodeListMap(370, systemIdentificationList);
            	// Redfish sends the preferred setting and the toggled policy in one map. The
            	// direct path builds SP-prefixed Property objects instead.
            	if (dataProcessor instanceof RedfishAdapterDataProc){
	            	// The caller's cachingWritePolicy is forwarded unchanged under the
	            	// preferred-setting key.
	            	Map<String,Object> propertiesMap = new HashMap<String, Object>();
	            	propertiesMap.put("maxCacheWriteCachePreferredSetting", cachingWritePolicy);
	            	// The two checks toggle the policy: from 3 1 ("Write-Back") is sent, from any
	            	// other value 3 ("Write-Through").
	            	if(logicalDrive.getMaxCacheWriteCachePolicySetting() != 3){
	            		propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
	            		// The dialog bean is updated before the request is sent, so it shows the
	            		// new policy name whatever the controller returns.
	            		setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Through");
	            	}
	            	else if (logicalDrive.getMaxCacheWriteCachePolicySetting() != 1) {
	            		propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
	            		setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Back");
	            	}
	            	for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
	                    loggerPropertyMap.put(entry.getKey(), entry.getValue());
	                }
	                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName());    
	                // The target is raidObject, which is the adapter itself when the method is
	                // called for an adapter, rather than logicalDrive.
	                retValues =  ((RedfishAdapterDataProc)dataProcessor).setProperties(null,raidObject,propertiesMap);
	                MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName(),null);
            	} else{
            		// Any data processor answers, as for the other jobs without a simulator branch.
            		// When the adapter lacks either 203 or 209, props stays empty but
            		// setLogicalDeviceProperties is still called with the empty list.
            		if(logicalDrive.getAdapter().supports(203) && logicalDrive.getAdapter().supports(209)) {
		    			// The same toggle: from 3 the property is 1, from any other value 3.
		    			if(logicalDrive.getMaxCacheWriteCachePolicySetting() != 3){
		                    // The property name carries the SP prefix used by
		                    // setLogicalDeviceProperties, paired with a raw IntValue.
		                    Property prop = new Property("SPMaxCacheWriteCachePolicySetting",new IntValue(3));
		                    props.add(prop);
		                    setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Through");
		                }
		                else if (logicalDrive.getMaxCacheWriteCachePolicySetting() != 1) {
		                    Property prop = new Property("SPMaxCacheWriteCachePolicySetting",new IntValue(1));
		                    props.add(prop);
		                    setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Back");
		                }
	    			}
	                // setLogicalDeviceProperties takes the property list wrapped as the single
	                // element of an Object array.
	                Object[] setLogicalDevicePropertiesArgs = {props};
	                for (Property prop : props) {
	                    loggerPropertyMap.put(prop.getName(), prop.getValue());
	                }
	                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName());    
	                // Uses logicalDrive's own adapter ID and drive ID, not raidObject's, so the
	                // request reaches the drive even when raidObject is the adapter.
	                retValues = dataProcessor.setLogicalDeviceProperties(logicalDrive.getAdapterID(), logicalDrive.getID(), setLogicalDevicePropertiesArgs);
	                MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName(),null);
            	}
                // Updates the local model to the toggled policy using the pre-change value read
                // here: 1 becomes 3, and 3 becomes 1, for both the policy and the preferred
                // setting. This happens only when the drive's adapter supports(203), and whatever
                // the call returned. Any other starting value leaves the model unchanged.
                if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 1) {
                	if(logicalDrive.getAdapter().supports(203)) {
	                    // Since it may take a few sec to update the model so assuming it is already done.
	                    // But if both write policy & flushAndFetchRatio is going to set the same time, then it should
	                    // be aware that write policy will change & flushAndFetchRatio may not change.
	                    logicalDrive.setMaxCacheWriteCachePolicySetting(3);
	                    logicalDrive.setMaxCacheWriteCachePreferredSetting(3);
                	}
                } else if (logicalDrive.getMaxCacheWriteCachePolicySetting() == 3) {
                	if(logicalDrive.getAdapter().supports(203)) {
	                    // Since it may take a few sec to update the model so assuming it is already done.
	                    // But if both write policy & flushAndFetchRatio is going to set the same time, then it should
	                    // be aware that write policy will change & flushAndFetchRatio may not change.
	                    logicalDrive.setMaxCacheWriteCachePolicySetting(1);
	                    logicalDrive.setMaxCacheWriteCachePreferredSetting(1);
                	}
                }
                // The first result of the write-policy request replaces any ret left by the rate
                // part.
                ret = (retValues.get(0));
            }
        }
        // May return null: when the adapter could not be determined, or when no request was made
        // in either part.
        return ret;
    }
    
    // Runs a crypto erase on a logical drive, using the role and password returned by the
    // communicator's crypto session lookup. The role starts at 2 and the password at null when the
    // lookup lacks those keys. Redfish sends CryptoErase on raidObject. The direct path calls
    // cryptoEraseVD with the adapter and drive IDs and raises a client RaidEvent when that call
    // fails.
    public StorRet cryptoEraseVD(RaidObject raidObject) {
    	
    	EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null) {
            	getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
            }
            return new StorRet(-9);
        }
    	String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
    	final String methodName = "cryptoErase";
    	AbstractDataProc dataProcessor = null;
        StorRet ret = null;
	    // The adapter is needed both for the processor lookup and for the credential lookup, which
	    // takes it cast to CcodeAdapter.
	    Adapter adapter = raidObject.getAdapter();
	    if (adapter == null){
	    	if(getLogger() != null){
	    		getLogger().error(new Object[]{"adapter is null"});
	    	}
	        return new StorRet(-9);
	    }

	    dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
        if (dataProcessor == null) {
            if (getLogger() != null){
            	getLogger().error(new Object[]{"dataProcessor is null"});
            }
            return new StorRet(-9);
        }
        
	    loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("OperationName", "CryptoErase");
        // Default values used when the lookup map has no matching entry.
        int role = 2;
        String accountPassword = null;
	
		// The lookup result is scanned with case-insensitive key matches, so "Role" or "ROLE" also
		// count. Any entry under another name is ignored.
		Map<String, Object> maxCryptoMap = communicator.getMaxCryptoRoleAndPassword(dataProcessor,(CcodeAdapter)adapter);
		for (Map.Entry<String, Object> entry : maxCryptoMap.entrySet()) {
			if(entry.getKey().equalsIgnoreCase("role"))
				role = (Integer) entry.getValue();
			if(entry.getKey().equalsIgnoreCase("accountPassword"))
				accountPassword = (String) entry.getValue();
		}
		
		// Both credential values go into the map for the Redfish request. The direct path passes
		// them as separate arguments.
		Map<String,Object> propertiesMap = new HashMap<String, Object>();
		propertiesMap.put("role", role);
		propertiesMap.put("accountPassword", accountPassword);
		// Only the direct branch below raises an error event on failure. The Redfish branch logs
		// and returns the first result.
		if (dataProcessor instanceof RedfishAdapterDataProc){
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),"accountPassword");
			// The target is raidObject itself, and the first StorRet of the returned list is the
			// method's result.
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc)dataProcessor).doOperation(raidObject,"CryptoErase",propertiesMap);
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
			return retValues.get(0);
		} else{
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),"accountPassword");
			// raidObject must be a LogicalDrive for this cast, which is not caught in this method.
			ret = dataProcessor.cryptoEraseVD(raidObject.getAdapter().getID(), ((LogicalDrive)raidObject).getID(), role, accountPassword);    
	        // The event is built only for a failed erase. A success is simply logged and returned.
	        if (!ret.isSuccessful()) {
	        	// args carries the drive's event ID as the event parameters. argDescription adds
	        	// the controller return-code string, which is used for the localized message text.
	        	Object[] args = {((LogicalDrive)raidObject).getEventID()};
	    		Object[] argDescription = {((LogicalDrive)raidObject).getEventID(), ret.getCcodeReturnCodeString()};
	    		//Fetch the node Id of the selected node. We will need this to create the corresponding node in the events tree.
	    		String id = ((Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getId();
	    		// The selected node is fetched again from a fresh bean lookup, to give the event
	    		// the ID of the node it belongs to.
	    		RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 4, "guiEventErrCryptoEraseLogDrive", args, JCRMUtil.nls("guiEventErrCryptoEraseLogDrive", argDescription), adapter.getID(), false, id);
	    		// The server-side and local event codes are both set to 18 before the event is
	    		// published as a "RaidEvent" property change through RedfishEventProcessor.
	    		raidEvent.setEventCodeFromServer(18);
	    		raidEvent.setEventCode(18);
	    		RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
	        }
	        // The direct path logs its response after the failure event is fired.
	        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
			return ret;
		}		
	}

	// Disables the cache for an adapter. Redfish sets setPreferredMaxCacheWriteCache to 1 on the
	// object. A direct processor calls disableMaxCache with the adapter ID. No event codes are
	// registered, and the single result is logged and returned from both paths.
	public StorRet disableMaxCache(RaidObject aRaidObject) {

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();

		String methodName = "disableMaxCache";
		AbstractDataProc dataProcessor = null;


		// aRaidObject is cast directly to Adapter, so this method accepts only an adapter object,
		// not a drive that has one.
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
		// Logged for both paths, although only the Redfish request actually carries this key.
		loggerPropertyMap.put("setPreferredMaxCacheWriteCache", 1);

		// The cast to RedfishAdapterDataProc is made only inside this test, so other processors go
		// to the direct call.
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProcessor = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<>();
			// This single key is the whole Redfish request. The direct call has no equivalent
			// argument.
			propertiesMap.put("setPreferredMaxCacheWriteCache", 1);

			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// setProperties gets null as its first argument and the adapter object as target. Only
			// the first StorRet is kept.
			ArrayList<StorRet> retValues = redfishDataProcessor.setProperties(null, aRaidObject, propertiesMap);

			retVal = retValues.get(0);

		}else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// The direct call needs only the adapter ID.
			retVal = dataProcessor.disableMaxCache(adapter.getID());
		}

		// A single response log covers both branches.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(retVal)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

		return retVal;
	}

	// Disables the cache write cache of one logical drive. Redfish sets the preferred setting to 1
	// and the policy to 0. The direct path sets only the preferred setting, to 1. A failure raises
	// an error event. An object that is not a CcodeLogicalDrive makes no request and gets the
	// preset StorRet(-9), which is logged and returned.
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
		// Preset so that a non-logical-drive object still has a result to log and return.
		StorRet ret = new StorRet(-9);

		// Unlike disableMaxCache, this method takes the adapter from the object, so it works on a
		// drive.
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
		// Stays null unless the object is a CcodeLogicalDrive, and then the request block below is
		// skipped.
		CcodeLogicalDrive lDrive = null;

		if (aRaidObject instanceof CcodeLogicalDrive) {
			lDrive = (CcodeLogicalDrive) aRaidObject;
		}

		if (lDrive != null) {


			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", aRaidObject);
			loggerPropertyMap.put("OperationName", "DisableWriteCache");
			// The log entries are added only when a request will actually be made.
			loggerPropertyMap.put("maxCacheWriteCachePreferredSetting", 1);
			loggerPropertyMap.put("maxCacheWriteCachePolicySetting", 0);

			// Redfish sends both keys in one setProperties call against the drive.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				Map<String, Object> propertiesMap = new HashMap<>();
				propertiesMap.put("maxCacheWriteCachePreferredSetting", 1);
				propertiesMap.put("maxCacheWriteCachePolicySetting", 0);

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc)dataProcessor).setProperties(null, aRaidObject, propertiesMap);

				ret = retValues.get(0);

			}else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// The direct call takes the drive's adapter ID and drive ID, plus the preferred
				// setting value 1.
				ret = dataProcessor.setMaxCacheWriteCachePreferredSettings(lDrive.getAdapterID(), lDrive.getID(), 1);
			}

			// On failure the event shows the drive's event ID, its adapter's display name and the
			// selected node's display name. Both component and id fall back to empty strings when
			// the node data is null.
			if (!ret.isSuccessful()) {
				String component = "";
				String id = "";
				Node selectedNode = ((Node) treeBean.getSelectedNode().getData());
				if (selectedNode != null) {
					component = selectedNode.getDisplayName();
					id = selectedNode.getId();
				}

				// These three values fill both the event parameters and the localized message
				// text.
				Object[] args = {lDrive.getEventID(), lDrive.getAdapter().getDisplayName(), component};
				RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
						4, "guiEventErrDisableMaxCacheWriteCache", args,
						JCRMUtil.nls("guiEventErrDisableMaxCacheWriteCache", args), lDrive.getAdapter().getID(),
						false, id);
				// Both the server-side and local event codes are set to 19 before publication.
				raidEvent.setEventCodeFromServer(19);
				raidEvent.setEventCode(19);

				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
			}
		}

		MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

		return ret;
	}

	// Converts a logical drive to encrypted data. Credentials come from the caller as [role,
	// password]. When that array is null or empty, they come from the communicator's session
	// lookup. The conversion runs only when the selected node's type is "vdisks" and the object is
	// a CcodeLogicalDrive. In any other case ret stays null, which is logged and returned. After a
	// successful call made with a non-empty credential array, a login event is raised and logged,
	// sent to the OS log on Redfish, and a new MaxCryptoSessionManagement is registered with
	// Launch.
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

		// The try covers the whole operation. Only the four runtime exception types listed in the
		// catch become a logged StorRet(-9).
		try {

			int adapterID = 0;
			StorRet ret = null;
			int operationType = 0;
			boolean preserveData = false;

			// Read before the adapter checks. It decides below whether any conversion request is
			// sent at all.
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
			// Cast before any request is made. An adapter that is not a CcodeAdapter throws
			// ClassCastException here, which the catch turns into StorRet(-9).
			CcodeAdapter ccodeAdapter = (CcodeAdapter) aRaidObject.getAdapter();


			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", aRaidObject);
			loggerPropertyMap.put("OperationName", "ConvertEncryptionData");

			//Create list with server and host IP identifying the system
			List<String> systemIdentificationList = new ArrayList<>();
			// The system list built here is used for four event code registrations below.
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if(dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if(dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			//Adding event codes for this system to the GUIDataModel map
			GUIDataModel.getInstance().addEventCodeListMap(964, systemIdentificationList);
			// The four codes are registered before the credentials are resolved, so they are in
			// place even if nothing is sent.
			GUIDataModel.getInstance().addEventCodeListMap(12121, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentificationList);

			/* Default role is USER */
			int role = 2;
			// Default credentials, used unchanged when the caller passes exactly one element.
			String accountPassword = null;
			// A null or empty array triggers the lookup. A one-element array gets neither branch,
			// so role stays 2 and the password stays null. That one-element array still counts as
			// caller-supplied for the login event below, because that test checks only for a
			// non-zero length.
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
				// With two or more elements, element 0 must be an Integer and element 1 a String.
				// Any other type throws ClassCastException, which the catch handles.
				if (maxCryptCredentialsAsArguments.length > 1) {
					role = (Integer) maxCryptCredentialsAsArguments[0];
					accountPassword = (String) maxCryptCredentialsAsArguments[1];
				}
			}
			// Case-insensitive match on the selected node's type. Any other node type skips the
			// conversion entirely.
			if (nodeType.equalsIgnoreCase("vdisks")) {
				SetPropertiesVDDialogBean setPropertiesVDDialogBean = (SetPropertiesVDDialogBean) BackingBean
						.getBackingBean("setPropertiesVDDialogBean");
				// A RAID volume that is not a CcodeLogicalDrive is skipped as well.
				if (aRaidObject instanceof CcodeLogicalDrive) {
					// operationType 0 is passed only to the direct call. The Redfish request
					// expresses the same thing with decode false.
					operationType = 0;
					loggerPropertyMap.put("OperationType", operationType);

					// preserveData follows the dialog bean's checkbox, and is false when the bean
					// is missing.
					if ((setPropertiesVDDialogBean != null) && (setPropertiesVDDialogBean.isPreserveData())) {
						preserveData = true;
					} else {
						preserveData = false;
					}

					// Redfish sends ConvertEncryptionData against the drive, with the preserve
					// flag, decode false and both credentials.
					if (dataProcessor instanceof RedfishAdapterDataProc) {
						RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
						Map<String, Object> propertiesMap = new HashMap<>();
						propertiesMap.put("preserveData", preserveData);
						propertiesMap.put("decode", false);
						propertiesMap.put("role", role);
						propertiesMap.put("accountPassword", accountPassword);

						loggerPropertyMap.put("preserveData", preserveData);
						loggerPropertyMap.put("decode", false);
						loggerPropertyMap.put("role", role);
						loggerPropertyMap.put("accountPassword", accountPassword);

						MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
						// Only the first StorRet of the returned list is kept as ret.
						ArrayList<StorRet> retValues = redfishDataProc.doOperation(aRaidObject, "ConvertEncryptionData",
								propertiesMap);

						ret = retValues.get(0);

					}else {
						loggerPropertyMap.put("preserveData", preserveData);
						CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) aRaidObject;

						// The adapter ID comes from the drive rather than from the adapter
						// variable above.
						adapterID = ccodeLogicalDrive.getAdapterID();
						MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "accountPassword");
						// The processor is cast through Object to GUIDataProc for this call. The
						// drive's array ID and drive ID are passed, with -1 in the argument
						// position before preserveData.
						ret = ((GUIDataProc) (Object) dataProcessor).encryptionEncodeLogicalDrive(adapterID, operationType,
								ccodeLogicalDrive.getArrayID(), ccodeLogicalDrive.getID(), -1, preserveData, role,
								accountPassword);

					}
				}
			}

			// Logged even when ret is null because no conversion was attempted.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);

			// Sending RaidEvent to OS Event Log and registering the crypto session
			if (ret != null && ret.isSuccessful() && maxCryptCredentialsAsArguments != null
					&& maxCryptCredentialsAsArguments.length != 0) {
				String userRoleInString = "Crypto";
				// A role of 0 is reported as "Crypto". Any other role is reported as "User".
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
					// The getModel() value read here is always replaced by one of the three
					// branches below.
					String model = ccodeAdapter.getModel();

					// The event's model is "Unknown" for a null, empty or single-space type name.
					// It is "Not Available" when the type name contains the localized
					// controllerStatusUpdateDriver text, and otherwise the type name itself.
					if((ccodeAdapter.getAdapterTypeName() == null || ccodeAdapter.getAdapterTypeName().isEmpty()) || ccodeAdapter.getAdapterTypeName().equalsIgnoreCase(" ")) {
						model = "Unknown";
					} else if(ccodeAdapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
						model = "Not Available";
					}else {
						model = ccodeAdapter.getAdapterTypeName();
					}

					// The parameters give the role string, display ID, model, serial number and
					// physical slot. They also fill the localized login message.
					Object[] argDescription = new Object[] { userRoleInString, ccodeAdapter.getDisplayID(), model,
							ccodeAdapter.getSerialNumber(), ccodeAdapter.getPhysicalSlot() };
					// The event is tagged with the selected node's ID, or an empty string when the
					// node data is null.
					RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(),
							1, "guiEventInfMaxCryptoLoggedIn", argDescription,
							JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription), ccodeAdapter.getID(), false,
							id);
					// The same code, 11105, is set as both the local and server event code, and is
					// sent again to the OS log below.
					raidEvent.setEventCode(11105);
					raidEvent.setEventCodeFromServer(11105);
					// The event's source is the adapter's display name, and its component is the
					// selected node's display name.
					raidEvent.setSource(ccodeAdapter.getDisplayName());
					raidEvent.setComponent(component);

					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);

					// The login event is also written to the raid event logger held by
					// REDFISH_EVT_LOGGER.
					REDFISH_EVT_LOGGER.info(new Object[] { raidEvent });

					// Only a Redfish processor forwards the event to the host OS log. It uses
					// SendEventToOS on the RAID system object, with event code 11105, type 3 and
					// the localized description.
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
						// The result only decides which info line is logged. It does not change
						// ret or stop the session registration.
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

				// The session records the role string and the password, with the adapter's ID,
				// WWN, host IP and the request end point as host name.
				MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(
						userRoleInString, accountPassword);
				maxCryptoSessionManagement.setControllerID(ccodeAdapter.getID());
				maxCryptoSessionManagement.setControllerWWN(ccodeAdapter.getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(ccodeAdapter.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));

				// The login status is the same "Crypto" or "User" string used for the event.
				maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
				// Registered with the shared Launch instance, so the session outlives this call.
				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
			}
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			// The exception is logged, and the response is logged with its message. Control then
			// falls through to the final return.
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}

			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
		}
		// Reached only from the catch block. Every other path returns earlier.
		return new StorRet(-9);
	}

	// Resets the encryption key of one logical drive, identified by adapterID, arrayID and
	// logicalID, on the given adapter. Credentials come from the caller when the array has two or
	// more elements. They come from the session lookup only when the array is null or empty, and a
	// one-element array keeps role 2 and a null password. A successful call with a non-empty
	// credential array raises the login event, forwards it to the OS log on Redfish, and registers
	// a session, as encryptionEncodeLogicalDrive does.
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
			// adapter is used as passed. The three ID parameters are forwarded as given and are
			// not checked against it.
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
			// Three event codes are registered for this system before the key reset is sent.
			GUIDataModel.getInstance().addEventCodeListMap(959, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentificationList);

			// Default credentials, as in the encode method.
			int role = 2;
			String accountPassword = null;
			// This mirrors the encode method with its tests in the opposite order. The lookup runs
			// only for a null or empty array.
			if ((maxCryptCredentialsAsArguments != null) && (maxCryptCredentialsAsArguments.length != 0)) {
				if (maxCryptCredentialsAsArguments.length > 1) {
					role = (Integer) maxCryptCredentialsAsArguments[0];
					accountPassword = (String) maxCryptCredentialsAsArguments[1];
				}
			} else {
				// The lookup casts adapter to CcodeAdapter. Its result is scanned with
				// case-insensitive key matches.
				Map<String, Object> maxCryptoPasswordWithRole = communicator
						.getMaxCryptoRoleAndPassword(dataProcessor, (CcodeAdapter) adapter);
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
			// Redfish targets the logical drive that adapter.getLogicalDrive(logicalID) returns,
			// not the adapter.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
						"accountPassword");
				// Only the first StorRet is kept.
				ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
						.doOperation(adapter.getLogicalDrive(logicalID), "ResetEncryptionKey", propertiesMap);
				ret = retValues.get(0);
			} else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
						"accountPassword");
				// The direct branch reads the "dp" field again and casts it straight to
				// GUIDataProc. If that read returned null, ret would stay null and null would be
				// logged and returned.
				Object dataProc = adapter.getRaidSystem().getGUIfield("dp");
				if (dataProc != null) {
					ret = ((GUIDataProc) dataProc).encryptionRekeyLogicalDrive(adapterID, arrayID, logicalID, role,
							accountPassword);
				}
			}
			// keep the password out of later log entries built from this map
			loggerPropertyMap.remove("accountPassword");
			// Logged after the password key is removed, so the response entry is built from the
			// map without it.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { ret })), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			// Same condition as in the encode method. Credentials found by the lookup create
			// neither the event nor a session.
			if ((ret != null) && (ret.isSuccessful()) && (maxCryptCredentialsAsArguments != null)
					&& (maxCryptCredentialsAsArguments.length != 0)) {
				String userRoleInString = "Crypto";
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
					// The getModel() value is replaced by one of the branches below in every case.
					String model = ((CcodeAdapter) adapter).getModel();
					// Same model rules as the encode method: "Not Available" for a type name
					// containing the localized controllerStatusUpdateDriver text, the type name
					// itself for other non-blank names, and "Unknown" for null, empty or single
					// space.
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
					// The event uses the adapter argument's display ID, serial number and physical
					// slot.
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
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					REDFISH_EVT_LOGGER.info(new Object[] { raidEvent });

					// The OS log forwarding, as in the encode method, happens only on a Redfish
					// processor. Its result changes only the info line that is logged.
					if (dataProcessor instanceof RedfishAdapterDataProc) {
						RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
						Map<String, Object> osPropertiesMap = new HashMap<String, Object>();
						osPropertiesMap.put("eventCode", 11105);
						osPropertiesMap.put("eventType", 3);
						osPropertiesMap.put("eventDescription",
								JCRMUtil.nls("guiEventInfMaxCryptoLoggedIn", argDescription));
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
				// The session registered here is built from the same role string and password as
				// the event, using the adapter argument's ID, WWN and host.
				final MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement(
						userRoleInString, accountPassword);
				maxCryptoSessionManagement.setControllerID(adapter.getID());
				maxCryptoSessionManagement.setControllerWWN(((CcodeAdapter) adapter).getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(adapter.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint(dataProcessor));
				maxCryptoSessionManagement.setMaxCryptoLoginStatus(userRoleInString);
				// Added to the shared Launch list, as in the encode method.
				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);
			}
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			// Only these four runtime exception types are turned into StorRet(-9). Any other
			// exception propagates to the caller.
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
					e.getMessage());
			// Unlike the encode method, the catch returns directly.
			return new StorRet(-9);
		}
	}

	// Starts an initialization of a logical drive. Redfish sends Initialize with initialization
	// method 1 and the adapter's default task priority. A direct processor calls initializeVirtDev
	// with the adapter and drive IDs. A failure on either path raises an error event naming the
	// drive.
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
		// A null adapter returns StorRet(-9) before the processor lookup.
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

		loggerPropertyMap.put("SelecedNode", selectedNodeName);
		loggerPropertyMap.put("RaidObject", raidObject);
		loggerPropertyMap.put("OperationName", "Initialize");
		// The logged method and priority match the Redfish request. The direct call takes only the
		// two IDs and none of these values.
		loggerPropertyMap.put("initializationMethod", 1);
		loggerPropertyMap.put("taskPriority", raidObject.getAdapter().getDefaultLDTaskPriority());

		// Unlike most methods here, no event codes are registered before the request.
		if (dataProcessor instanceof RedfishAdapterDataProc) {
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
			propertiesMap.put("initializationMethod", 1);
			propertiesMap.put("taskPriority", raidObject.getAdapter().getDefaultLDTaskPriority());
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// The first StorRet of the operation on raidObject becomes ret.
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Initialize", propertiesMap);
			ret = retValues.get(0);
		} else {
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// raidObject must be a LogicalDrive for this cast.
			ret = dataProcessor.initializeVirtDev(raidObject.getAdapter().getID(),
					((LogicalDrive) raidObject).getID());
		}
		// Unlike cryptoEraseVD, both paths reach this failure event.
		if (!ret.isSuccessful()) {
			String component = "";
			String id = "";
			Node selectedNode = (Node) treeBean.getSelectedNode().getData();
			if (selectedNode != null) {
				component = selectedNode.getDisplayName();
				id = selectedNode.getId();
			}
			// The event parameters are the drive's event ID, its adapter's display name and the
			// selected node's display name.
			Object[] args = { ((LogicalDrive) raidObject).getEventID(),
					((LogicalDrive) raidObject).getAdapter().getDisplayName(), component };
			// No event code is set on this event before it is fired, unlike the erase and
			// write-cache events.
			RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 4,
					"guiEventErrInitLogDrive", args, JCRMUtil.nls("guiEventErrInitLogDrive", args),
					raidObject.getAdapter().getID(), false, id);
			RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
		}
		// Logged after any failure event has been fired.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { ret })), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return ret;

	}

	// Forces a logical drive back online using the caller's LogicalDriveParms. Redfish sends
	// ForceOnline with the raid-library form of logical drive state 3, parms' command, and its
	// option bits packed into a long. A direct processor receives parms unchanged through
	// forceLogicalDeviceOnline.
	public StorRet forceOnlineLogicalDevice(RaidObject raidObject, LogicalDriveParms parms) {
		// In simulator mode the call is handed to ServerCommunicatorSimulator before any bean
		// lookup or logging.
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
			// The state value comes from DataProcConstants.logicalDriveState_JCRMToRaidLib(3), so
			// the number sent is in raid-library form.
			loggerPropertyMap.put("state", DataProcConstants.logicalDriveState_JCRMToRaidLib(3));
			loggerPropertyMap.put("command", parms.getCommand());
			// convertBitSetToLong packs parms' option BitSet into a single long for the log and
			// for the Redfish map.
			loggerPropertyMap.put("options", JCRMUtil.convertBitSetToLong(parms.getOptions()));

			List<String> systemIdentificationList = new ArrayList<String>();
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if (dataProcessor.getManagedSystem() != null) {
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			}
			if (dataProcessor.getCachedConfig() != null) {
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			}
			// Event code 940 is registered before either path sends its request.
			GUIDataModel.getInstance().addEventCodeListMap(940, systemIdentificationList);

			// The Redfish map repeats the three values logged above.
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
				// The Redfish branch returns here. Code below this point runs only for other
				// processors.
				return retValues.get(0);
			}
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			// The direct call takes parms as given, so its command and options match what was
			// logged.
			StorRet ret = dataProcessor.forceLogicalDeviceOnline(parms);
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { ret })), methodName,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			// In the catch path the response is logged twice: first with the exception message,
			// then with a null message.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
					e.getMessage());
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
	}

	/**
	 * This method immediately updates the Logical Drive and VD properties on the Logical Drive Summary Page
	 * @param setPropertiesVDDialogBean
	 */
	public void immediateUpdateLogicalDeviceProperties(SetPropertiesVDDialogBean setPropertiesVDDialogBean,LogicalDrive logicalDrive, Map<String,Object> propertiesMap , ArrayList<String> failedProps){
		// For each property key that is not listed as failed, writes the new value into the cached
		// CcodeLogicalDrive or into the summary page's property rows, so the page shows the change
		// before the next refresh. Most keys are matched case-insensitively against both the
		// Redfish name and the SP-prefixed property name, so both setPropertiesVD paths can use
		// this method. A logical drive that is not a CcodeLogicalDrive is left untouched.
		LdiskSummaryBean ldiskSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");
		EnterPriseTreeBean treeBean= (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		// Both beans must exist. Otherwise nothing is updated and only an error line is logged.
		if(ldiskSummaryBean!=null && treeBean!=null){
			Node selectedNode = (Node)treeBean.getSelectedNode().getData();
			// The helper is cast to LDiskHelper, so the selected node must be a logical disk node.
			// It keeps the strings the page shows for cache modes and policies.
			LDiskHelper lDiskHelper = (LDiskHelper) selectedNode.getHelper();
			int ldControllerCachePropertiesCount;
			int ldMaxCacheStatusPropertiesCount;
			CcodeLogicalDrive ccodeLogicalDrive = null;
			// Entries are processed in the map's iteration order. A HashMap from setPropertiesVD
			// gives no fixed order, so no key may depend on another being handled first.
			for(Map.Entry<String,Object> propertiesMapEntry: propertiesMap.entrySet()) {
				
				// failedProps holds operation names from failed StorRet values. List.contains uses
				// equals, so a key is skipped only when a failed name matches it exactly,
				// including case.
				if (!failedProps.contains(propertiesMapEntry.getKey()))
				{
					// The cast result is reused by every key branch below.
					if (logicalDrive instanceof CcodeLogicalDrive) {
						   ccodeLogicalDrive = (CcodeLogicalDrive)logicalDrive;
						   if(propertiesMapEntry.getKey().equalsIgnoreCase("name") || propertiesMapEntry.getKey().equalsIgnoreCase("SPElementName")){
							   // The value's toString() becomes the name, so any value type can be
							   // stored.
							   ccodeLogicalDrive.setLogicalDriveName(propertiesMapEntry.getValue().toString());
						   }
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("readCacheSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPReadCacheMode")){
							   // The value is converted to int and then passed through
							   // logicalDriveReadCacheMode_JCRMToRaidLib before it is stored as
							   // the read cache mode.
							   ccodeLogicalDrive.setReadCacheMode(DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
						   }
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("writeCacheSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPWriteCacheMode")){
							   // Failures inside this branch are caught and logged, and the loop
							   // goes on with the next key.
							   try {
								// adapters with feature 203 take the caching setting on the drive itself
								if(ccodeLogicalDrive.getAdapter().supports(203))  {	
									// With supports(203) the dialog's text decides, not the map
									// value. "Enabled" sets caching to "true" and "Disabled" sets
									// it to "false". The acceleration method becomes "Controller
									// Cache" or "None", unless it is already "SSD IO Bypass" or
									// "maxCache".
									if(setPropertiesVDDialogBean.getWriteCacheStr().equalsIgnoreCase("Enabled")){	
										ccodeLogicalDrive.setCaching("true");
										// The acceleration method is left alone for the two
										// cache-based methods, so enabling write cache does not
										// relabel those drives.
										if ((!ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("SSD IO Bypass") && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))) {
											ccodeLogicalDrive.setLogicalDeviceAccelerationMethod("Controller Cache");
										}
									}	
									else {	
										if(setPropertiesVDDialogBean.getWriteCacheStr().equalsIgnoreCase("Disabled")) {
											ccodeLogicalDrive.setCaching("false");
											if (!ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("SSD IO Bypass") && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))  {
												ccodeLogicalDrive.setLogicalDeviceAccelerationMethod("None");	
											}
										}
									}	
								} else {
									//update LDController Cache
									for(ldControllerCachePropertiesCount=0;ldControllerCachePropertiesCount<ldiskSummaryBean.getControllerCacheProp().size();ldControllerCachePropertiesCount++){
										// Without 203, the summary rows are found by their
										// localized labels "writeCacheStatus" and
										// "writeCacheMode". A missing resource key throws
										// MissingResourceException, which is caught above.
										if (ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))||ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) {
											if (ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))) {
												// The value is unboxed and compared with the
												// raid-library form of modes 1, 0 and 2. For
												// example, a value equal to
												// logicalDriveWriteCacheMode_JCRMToRaidLib(1) shows
												// "On (write-back)". A value matching none of the
												// three leaves the status row unchanged, and a value
												// that is not an Integer throws ClassCastException,
												// which is caught.
												if ((Integer)propertiesMapEntry.getValue() == DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)) { 
													ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue("On (write-back)");
												} else if ((Integer)propertiesMapEntry.getValue() == DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)) {
													ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue("Off (write-through)");
												} else if ((Integer)propertiesMapEntry.getValue() == DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2)) {
													ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue("Enabled (Write Back when protected by battery/ZMM)");
												} 
											}
											// The mode row and the helper both take the dialog's
											// write cache string, not the map value.
											if (ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) {
												ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue(setPropertiesVDDialogBean.getWriteCacheStr());
												lDiskHelper.setWriteCacheStr(setPropertiesVDDialogBean.getWriteCacheStr());
											}
										}
									}
								}
							  } catch(IndexOutOfBoundsException | MissingResourceException | ClassCastException e) {
								  getLogger().error("Unable to update the property: "+propertiesMapEntry.getKey()+" immediately: "+e );
							  }
						   }
					 	   else if (propertiesMapEntry.getKey().equalsIgnoreCase("maxCachePreferredSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPreferredMaxCacheSetting")){	
							   // Both the current and the preferred read cache settings take the
							   // same converted value.
							   ccodeLogicalDrive.setITPCacheSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
							   ccodeLogicalDrive.setITPCachePreferredSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						   }
						   /**
						 	* Update MaxCache Policy
						 	*/
					       else if(propertiesMapEntry.getKey().equalsIgnoreCase("maxCacheWriteCachePreferredSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPreferredMaxCacheWriteCacheSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("maxCacheWriteCachePolicySetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPMaxCacheWriteCachePolicySetting")) {
								// This matches the plain key or its SP alias. The policy keys
								// therefore fall through to the policy branch below.
								if((propertiesMapEntry.getKey().equals("maxCacheWriteCachePreferredSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPreferredMaxCacheWriteCacheSetting")) && (Integer)propertiesMapEntry.getValue() == 2) {
								    //Update properties in status properties array list in backing bean
								    for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
								    	 // For preferred setting 2, the status row is derived from
								    	 // the drive's current write cache values, not from the
								    	 // new value. It reads "On" when
								    	 // getMaxCacheWriteCacheSetting() is 2, "Protected" when
								    	 // the protected string is "2", and "Off" otherwise.
								    	 if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))) {
											 // Because the cached drive has not been refreshed
											 // yet, this reflects the state before the change
											 // unless something else has updated it.
											 if (ccodeLogicalDrive.getMaxCacheWriteCacheSetting() == 2) {
													ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("On");
												} else if (ccodeLogicalDrive.getMaxCacheWriteCacheProtected() != null && "2".equals(ccodeLogicalDrive.getMaxCacheWriteCacheProtected())) {
													ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Protected"); 
												} else {
													ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Off");
												}
											}
									    	// The mode row and the helper become "Enabled"
									    	// whatever the status row shows.
									    	if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) { 
									    		ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Enabled");
									    		lDiskHelper.setMaxCacheWriteCacheStr("Enabled");
									    	}
									    } 
								 } else if ((propertiesMapEntry.getKey().equals("maxCacheWriteCachePreferredSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPreferredMaxCacheWriteCacheSetting")) && (Integer)propertiesMapEntry.getValue() == 1) {
								    // For preferred setting 1, the status row shows "Off", and the
								    // mode row and helper show "Disabled".
								    for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
										if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))) {
											ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Off");
										}
										if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) {
											ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Disabled");
											lDiskHelper.setMaxCacheWriteCacheStr("Disabled");
										}
								    }	
								}
								//Update policy
							   
								else {
									// Reached by the policy keys, and by preferred-setting keys
									// whose value is neither 1 nor 2. For values 1 and 3 with
									// supports(203), the drive's policy and preferred settings
									// both take the value. Otherwise the rows labelled
									// "writeCachePolicy" are relabelled.
									if ((Integer)propertiesMapEntry.getValue() == 1) {
										if (ccodeLogicalDrive.getAdapter().supports(203)) {
									    	// The same converted value is stored twice, once as
									    	// the policy and once as the preferred setting.
									    	ccodeLogicalDrive.setMaxCacheWriteCachePolicySetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
									    	ccodeLogicalDrive.setMaxCacheWriteCachePreferredSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
								    	} else {
												//Update Status properties array list in backing bean
											   for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
											     // The first row labelled "writeCachePolicy" gets
											     // "Write-Back". The helper's policy and write cache
											     // strings and the dialog's policy are updated to
											     // match.
											     if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCachePolicy"))) { 
											    	 	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Write-Back");
											    	 	lDiskHelper.setMaxCachePolicyStr("Write-Back");
											         if (ccodeLogicalDrive.getAdapter().supports(203)) {
											    	 	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount+1).setValue("Write-Back");
											    	 	}
											    	 	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Write-Back");
											    	 	lDiskHelper.setMaxCacheWriteCacheStr("Write-Back");
											    	 	setPropertiesVDDialogBean.setMaxCacheWriteCachePolicy("Write-Back");
											      	// break stops at the first policy row found, so any
											      	// later rows with the same label are left as they
											      	// were.
											      	break;
											      }	
											    } 
								    	}
								    }
								else if ((Integer)propertiesMapEntry.getValue() == 3) {
									// Value 3 follows the same rules as value 1, with
									// "Write-Through" as the shown text.
									if (ccodeLogicalDrive.getAdapter().supports(203)) {
								    	ccodeLogicalDrive.setMaxCacheWriteCachePolicySetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
								    	ccodeLogicalDrive.setMaxCacheWriteCachePreferredSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
							    	}else {
										//Update Status properties array list in backing bean
										for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
									        if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCachePolicy"))) { 
									        	 ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Write-Through");
										         lDiskHelper.setMaxCachePolicyStr("Write-Through");
									        	 if (ccodeLogicalDrive.getAdapter().supports(203)) {
									        	 ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount+1).setValue("Write-Through");
										         }
									        	 ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Write-Through");
									        	 lDiskHelper.setMaxCacheWriteCacheStr("Write-Through");
									        	 setPropertiesVDDialogBean.setMaxCacheWriteCachePolicy("Write-Through");
									        	 break;
										    }
										} 
									}
								}
								//Instant Write-Back case
								else if ((Integer)propertiesMapEntry.getValue() == 2) {
										// Value 2 changes the policy row only when the dialog
										// already says "Instant Write-Back". The cached drive
										// model is not changed for this value.
										for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
								        	if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCachePolicy"))) {
								            	// The dialog's policy string, not the map value,
								            	// decides whether the row is relabelled, so another
								            	// dialog text leaves the row as it was.
								            	if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Instant Write-Back")) {
								                	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Instant Write-Back");
								    	         	lDiskHelper.setMaxCacheWriteCachePolicy("Instant Write-Back");
								        		}
								        	}
								        }
								} 
							} 
						} 
						else if (propertiesMapEntry.getKey().equalsIgnoreCase("pmVerifyTimer")  || propertiesMapEntry.getKey().equalsIgnoreCase("SPVerifytimer")){	
							   // The three power-management timers accept either the Redfish key
							   // or the SP name. Each is converted to int before it is stored.
							   ccodeLogicalDrive.setPowerMgtVerifyTimer((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						 } 						   
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("pmOffTimer") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPowerOfftimer")){
							   ccodeLogicalDrive.setPowerMgtOffTimer((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						   }
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("pmStandbyTimer") || propertiesMapEntry.getKey().equalsIgnoreCase("SPReduceRPMtimer")){
							   ccodeLogicalDrive.setPowerMgtStandbyTimer((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						   }
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("pmEnabled") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPowerEnabled")){
							   // The enabled flag is converted to boolean before it is stored.
							   ccodeLogicalDrive.setPowerMgtEnabled((Boolean)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
						   }
						   else if (propertiesMapEntry.getKey().equalsIgnoreCase("bootType")){	
							   // Boot type is stored as an int. Only the Redfish path of
							   // setPropertiesVD sends this key, since the direct path sets boot
							   // type through separate calls.
							   ccodeLogicalDrive.setBootType((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						   }
					   }
				}
				}
			}
			else{
				// The else pairs with the bean check at the top, so a missing bean skips every
				// key.
				if(getLogger()!= null){
					getLogger().error("ldiskSummaryBean or treeBean is null");	
				}
			}	
	}
	
	// Starts blinking a logical drive's locate indicator, using locate option 0 and duration as
	// the blink time in seconds. Only a CcodeLogicalDrive is acted on, and other objects get a
	// logged and returned StorRet(-9). After a successful request, an adapter without
	// supports(203) has its system configuration refreshed. Then an event with the key
	// "ALERT_EVENT_NO_SHOW" and fixed text is fired.
	public StorRet locateVD(RaidObject raidObject, int duration) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) (BackingBean.getBackingBean("treeBean"));

		if(null == treeBean) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node)treeBean.getSelectedNode().getData()).getDisplayName();
		
		// SelectedNode is put before the adapter checks, so an early return still leaves it in the
		// shared log map.
		loggerPropertyMap.put("SelectedNode", selectedNodeName);	
		
		String methodName = "locateVD";
		AbstractDataProc dataProcessor = null;
		
		Adapter adapter = raidObject.getAdapter();
		if(null == adapter) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"adapter is null"});
			}
			return new StorRet(-9);
		}
		
		dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
		if(null == dataProcessor) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"dataProcessor is null"});
			}
			return new StorRet(-9);
		}
		// System identification for event code 851, built the same way as in the other methods.
		List<String> systemIdentificationList = new ArrayList<>();
		
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if(null != dataProcessor.getManagedSystem())
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());		
		if(null != dataProcessor.getCachedConfig())
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		
		// Registered before the type check, so it is also registered for objects that then get
		// StorRet(-9).
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);
		
		// Only a CcodeLogicalDrive goes further. The else branch at the end logs and returns the
		// failure.
		if (raidObject instanceof CcodeLogicalDrive) {

			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Locate");	
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
			
			if(dataProcessor instanceof RedfishAdapterDataProc) {
				
				RedfishAdapterDataProc  redfishDataProc = (RedfishAdapterDataProc) dataProcessor;				
				Map<String,Object> propertiesMap = new HashMap<String, Object>();
				// locateOption is boxed as a Short, matching the short that the direct call takes.
				propertiesMap.put("locateOption", (short) 0);
				// The blink time goes to the controller as given, with no range check here.
				propertiesMap.put("locateBlinkTimeSecs", duration);
				
				for(Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}				
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
				
				MaxviewUtil.methodResponseCallLogger(retValues, methodName, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				
				// Only the first StorRet decides whether the refresh and event happen.
				if(retValues.get(0).isSuccessful()) {
					
					// The refresh through the communicator runs only when the drive's adapter
					// lacks supports(203).
					if(!logicalDrive.getAdapter().supports(203))
						communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());

					// The event has no argument array and an adapter ID of -1. It uses the request
					// end point for two of its string arguments and "Not Applicable" for the last.
					RaidEvent raidEvent = new ClientRaidEvent(
							dataProcessor.getCachedConfig().getServerName(), 
							1, 
							"ALERT_EVENT_NO_SHOW", 
							null, 
							"Locate operation on logical device", 
							-1, 
							false, 
							MaxviewUtil.getRequestEndPoint(dataProcessor), 
							MaxviewUtil.getRequestEndPoint(dataProcessor), 
							"Not Applicable");
					
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);					
				}
				
				return retValues.get(0);
			}
			else {
				
				loggerPropertyMap.put("locateOption", (short) 0);
				loggerPropertyMap.put("locateBlinkTimeSecs", duration);
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				// The direct call takes the drive's adapter ID, its drive ID, option 0 and the
				// duration.
				StorRet ret = dataProcessor.identifyLogicalDrive(logicalDrive.getAdapterID(), logicalDrive.getID(), (short) 0, duration);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				
				// The same refresh and event rules as the Redfish branch apply after a successful
				// direct call.
				if(ret.isSuccessful()) {
					
					if(!logicalDrive.getAdapter().supports(203))
						communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
								
					RaidEvent raidEvent = new ClientRaidEvent(
							dataProcessor.getCachedConfig().getServerName(), 
							1, 
							"ALERT_EVENT_NO_SHOW", 
							null, 
							"Locate operation on logical device", 
							-1, 
							false, 
							MaxviewUtil.getRequestEndPoint(dataProcessor), 
							MaxviewUtil.getRequestEndPoint(dataProcessor), 
							"Not Applicable");
					
					RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);	
				}
					
						
				return ret;
			}
		} else {
			
			// Non-logical-drive objects get a response log entry but no request log entry.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, 
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
		
	}
	
	// Changes a logical drive's layout, for example its RAID level or size. Every chunk spec in
	// parms is turned into a map, and these maps plus 21 more settings form a 22-key property map.
	// Redfish sends the map as a Modify operation on raidObject. A direct processor receives parms
	// unchanged through modifyLogDrv. Event codes are registered after the request returns,
	// whatever its result.
	public StorRet migrateVD(RaidObject raidObject, ContainerParms parms, int modifyType, boolean parityGroup) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) (BackingBean.getBackingBean("treeBean"));

		if(null == treeBean) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node)treeBean.getSelectedNode().getData()).getDisplayName();
				
		// Logged before the try, so it is in the map even if a guard returns early.
		loggerPropertyMap.put("SelectedNode", selectedNodeName);				
		String methodName = "migrateVD";
		AbstractDataProc dataProcessor = null;
		try {
			StorRet ret = null;
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Modify");
			
			Adapter adapter = raidObject.getAdapter();
			if(null == adapter) {
				if(null != getLogger()) {
					getLogger().error(new Object[]{"adapter is null"});
				}
				return new StorRet(-9);
			}
			
			dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
			if(null == dataProcessor) {
				if(null != getLogger()) {
					getLogger().error(new Object[]{"dataProcessor is null"});
				}
				return new StorRet(-9);
			}
			
			// Redfish expects different modify action codes for these two cases
			if(dataProcessor instanceof RedfishAdapterDataProc) {
				// For Redfish only, modifyType 4 becomes 1 and 5 becomes 0. Other values are sent
				// as given. The direct path receives the original value, because this remapping
				// happens only when the processor is Redfish.
				if(4 == modifyType)
					modifyType = 1;
				else if(5 == modifyType)
					modifyType = 0;
			}
			
			Map<String,Object> propertiesMap = new HashMap<String, Object>();

			// Raw Vector of ChunkSpec elements. Each element is cast, so an element of any other
			// type throws ClassCastException, which the catch turns into StorRet(-9).
			Vector chunks = parms.getChunkSpecs();
			List<Map> chunksList = new ArrayList<Map>();

			// An empty chunk list still sends the operation, with an empty "Chunk" list.
			for (int i = 0; i < chunks.size(); i++) {
				
				ChunkSpec chunk = (ChunkSpec) chunks.get(i);
				
				Map<String,Object> chunkPropertiesMap = new HashMap<String, Object>();
				
				// Channel and device IDs come from the chunk's device ID object.
				chunkPropertiesMap.put("channelId", chunk.getDeviceID().getChannelID());
				chunkPropertiesMap.put("deviceId", chunk.getDeviceID().getDeviceID());
				chunkPropertiesMap.put("arrayId", chunk.getArrayID());
				// The logical drive ID is narrowed to int.
				chunkPropertiesMap.put("logicalDeviceId", (int)chunk.getLogicalDriveID());
				chunkPropertiesMap.put("chunkType", chunk.getType());
				chunkPropertiesMap.put("groupNumber", chunk.getGroup());
				// Block counts and start blocks use the long sector getters.
				chunkPropertiesMap.put("numberOfBlocks", chunk.getLongSectorCount());
				chunkPropertiesMap.put("startBlock", chunk.getLongStartSector());
				
				chunksList.add(chunkPropertiesMap);
			}			
			
			// The list of per-chunk maps is sent under the single key "Chunk".
			propertiesMap.put("Chunk", chunksList);
			// RAID level, stripe size, task priority and the cache modes are converted to
			// raid-library form through DataProcConstants. The other values are passed through as
			// read from parms.
			propertiesMap.put("raidLevel", DataProcConstants.raidLevel_JCRMToRaidLib(parms.getRaidLevel()));
			propertiesMap.put("stripeSize", DataProcConstants.stripeSize_JCRMToRaidLib(parms.getStripeUnitSize()));
			propertiesMap.put("maxCache", parms.isMaxCache());
			propertiesMap.put("initializationMethod", parms.getInitMethod());
			propertiesMap.put("taskPriority", DataProcConstants.taskPriority_JCRMToRaidLib(parms.getInitPriority()));
			propertiesMap.put("ssdIoByPass", parms.isSSDIOBypass());
			// Fixed values on every request: false for ssdOverProvisioningOptimization and
			// verifyWithOs.
			propertiesMap.put("ssdOverProvisioningOptimization", false);
			// dataLogicalDevice is always Integer.MAX_VALUE, the same placeholder argument used
			// for DeviceParms in addMaxCache.
			propertiesMap.put("dataLogicalDevice", Integer.MAX_VALUE);
			propertiesMap.put("sectors", parms.getSectorsPerTrack());
			propertiesMap.put("size", parms.getSize());
			propertiesMap.put("blockSize", parms.getBlockSize());
			propertiesMap.put("name", parms.getLogicalDriveName());
			propertiesMap.put("readCacheSetting", DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(parms.getReadCacheMode()));
			propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(parms.getWriteCacheMode()));
			propertiesMap.put("maxCachePreferredSetting", DataProcConstants.logicalDriveMaxCacheWriteCacheMode_JCRMToRaidLib(parms.getITPCachePreferredSetting()));
			propertiesMap.put("verifyWithOs", false);
			// "encode" takes parms' plain-text-volume flag.
			propertiesMap.put("encode", parms.isAllowPlainTextVolumes());
			propertiesMap.put("arrayId", parms.getArrayID());
			// For Redfish this already holds the remapped action code.
			propertiesMap.put("modifyAction", modifyType);
			propertiesMap.put("modifyParityGroups", parityGroup);
			propertiesMap.put("spannedSegments", parms.getSubArrayCount());
			
			// The whole map is built and logged on both paths, although only Redfish sends it.
			for(Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
				loggerPropertyMap.put(entry.getKey(), entry.getValue());
			}
			
			// Only the first StorRet of the Modify operation becomes ret.
			if(dataProcessor instanceof RedfishAdapterDataProc) {
				
				RedfishAdapterDataProc  redfishDataProc = (RedfishAdapterDataProc) dataProcessor;				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Modify", propertiesMap);
				
				ret = retValues.get(0) ;
			}
			else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// The direct call takes parms, modifyType and parityGroup, and ignores the map
				// built above.
				ret = dataProcessor.modifyLogDrv(parms, modifyType, parityGroup);
			}
			
			// The list is built after the request, so the event registrations below follow the
			// call instead of preceding it as in the other methods.
			List<String> systemIdentificationList = new ArrayList<>();
			
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if(null != dataProcessor.getManagedSystem())
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			if(null != dataProcessor.getCachedConfig())
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			
			// These registrations run whether or not ret reports success.
			GUIDataModel.getInstance().addEventCodeListMap(335, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(15012, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(933, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(11135, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(441, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(441, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(12124, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(916, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(915, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(307, systemIdentificationList);	
			GUIDataModel.getInstance().addEventCodeListMap(310, systemIdentificationList);	
			
			// Logged after the event registrations, then ret is returned.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, 
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
			// As in forceOnlineLogicalDevice, the failure response is logged twice: first with the
			// exception message, then without.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, 
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), e.getMessage());
			if(null != getLogger()) {
				getLogger().error(new Object[]{e});	
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, 
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
	}

	/**
	 * Apply the settings chosen in the logical drive properties dialog.
	 *
	 * @param raidObject The logical drive (or RAID volume) whose settings are being changed.
	 *
	 * @return ArrayList of StorRet showing whether each individual setting succeeded.
	 */
    public ArrayList<StorRet> setPropertiesVD(RaidObject raidObject) {

		// Compares each dialog choice with the drive's current value and collects only the
		// changes. On Redfish the changes go into one map under Redfish keys, boot type included,
		// and are sent in one setProperties call. Other processors get SP-prefixed Property
		// objects in one setLogicalDeviceProperties call, after boot type has been set by separate
		// setBootVolume calls. The names of failed properties are then passed to
		// immediateUpdateLogicalDeviceProperties, so only accepted changes show at once.
		String methodName = "setPropertiesVD";

		AbstractDataProc dataProcessor = null;

		// Starts empty and is returned empty when nothing changed. A caught exception appends
		// StorRet(-9) to whatever it already holds.
		ArrayList<StorRet> retValues = new ArrayList<StorRet>();
		try {

			dataProcessor = (AbstractDataProc) raidObject.getAdapter().getRaidSystem().getGUIfield("dp");

			LogicalDrive lDrive = null;

			LdiskSummaryBean ldiskSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");

			// The helper from the selected node is used by the Redfish boot type check, which
			// compares the dialog's boot string with the string the page shows.
			LDiskHelper lDiskHelper = (LDiskHelper) ((Node)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getHelper();

			// raidObject must be a LogicalDrive. Its runtime type, CcodeRaidVolume or
			// CcodeLogicalDrive, selects the branches below.
			lDrive = (LogicalDrive) raidObject;

			/* Contains the options chosen by the user */
			SetPropertiesVDDialogBean setPropertiesVDDialogBean = (SetPropertiesVDDialogBean) BackingBean.getBackingBean("setPropertiesVDDialogBean");

			// The Redfish path fills propertiesMap. The else branch builds the SP Property list
			// instead.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				final RedfishAdapterDataProc redfishDataProcessor = (RedfishAdapterDataProc) dataProcessor;

				// Filled only with changed values, so an unchanged dialog sends no request at all.
				Map<String, Object> propertiesMap = new HashMap<>();
				// The rename is sent only when the dialog name differs by case-sensitive equals. A
				// change in case alone still counts as a change.
				if (!setPropertiesVDDialogBean.getLdiskName().equals(lDrive.getLogicalDriveName())) {
					propertiesMap.put("name", setPropertiesVDDialogBean.getLdiskName());
					// Each event registration sits in its own try, so a failure while registering
					// is logged and the property is still sent.
					try {
						java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
						systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
						if (dataProcessor.getManagedSystem() != null) {
							systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
						}
						if (dataProcessor.getCachedConfig() != null) {
							systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(919,systemIdentificationList);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						if (getLogger() != null) {
							getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
						}
					}
				}
				// Read cache is handled here only without supports(203). "Enabled" sends the
				// raid-library form of 0 unless the mode is already 0. Any other text sends the
				// form of 1 unless the mode is 1 or 2. Example: mode 2 with "Disabled" sends
				// nothing.
				if (!lDrive.getAdapter().supports(203)) {
					// The match is case-insensitive and has no trim, unlike the write cache texts
					// below.
					if (setPropertiesVDDialogBean.getReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getReadCacheMode() != 0) {
							propertiesMap.put("readCacheSetting", DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(0));
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(918,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					} else {
						// Both 1 and 2 count as already disabled, so only a mode of 0 or some
						// other value triggers the change.
						if ((lDrive.getReadCacheMode() != 2) && (lDrive.getReadCacheMode() != 1)) {
							propertiesMap.put("readCacheSetting", DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(1));
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(918,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					}
				}

				// Write cache is handled only when supports(50) holds. A drive that is neither a
				// RAID volume nor a CcodeLogicalDrive is skipped.
				if (lDrive.getAdapter().supports(50)) {
					// A RAID volume maps three dialog texts to settings 1, 2 and 0, where any text
					// other than the first two counts as 0. Each change is sent only when the
					// current setting differs.
					if (lDrive instanceof CcodeRaidVolume raidVolume) {
						final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
						// trim() drops surrounding blanks before the case-insensitive match
						// against the full label.
						if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
							if (raidVolume.getWriteCacheSetting() != 1) {
								propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
							if (raidVolume.getWriteCacheSetting() != 2) {
								propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (raidVolume.getWriteCacheSetting() != 0) {
								propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					} else if (lDrive instanceof CcodeLogicalDrive logicalDrive) {
						// A logical drive on a 203 adapter has only "Enabled" (setting 1) and
						// anything else (setting 0), and registers events 931 and 932. Without 203
						// it uses the same three texts and event 920 as a RAID volume.
						if (logicalDrive.getAdapter().supports(203)) {
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										// Both codes are registered for each change on a 203
										// adapter.
										GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
										GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
										GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}
						} else {
							// The non-203 logical drive branch repeats the RAID volume rules,
							// using the drive's own getWriteCacheSetting().
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
								if (logicalDrive.getWriteCacheSetting() != 2) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0));
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}
						}
					}
				}

				// Cache policy branch 1 needs supports 203 and 209, the acceleration method
				// "maxCache", and the dialog's changed flag. The cast to CcodeLogicalDrive is
				// evaluated only after both support checks pass.
				if (lDrive.getAdapter().supports(203) && lDrive.getAdapter().supports(209)
						&& ((CcodeLogicalDrive) lDrive).getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache")
						&& setPropertiesVDDialogBean.isMaxCacheWriteCacheAndPolicyChanged()) {
					// Only "Write-Through" (3) and "Write-Back" (1) are handled here. Any other
					// text, or a null policy, sends nothing.
					final String maxWritePolicy = setPropertiesVDDialogBean.getMaxCacheWritePolicy();
					// This null test applies only here. The later branches call equalsIgnoreCase
					// on the policy string directly.
					if (maxWritePolicy != null) {
						if (maxWritePolicy.equalsIgnoreCase("Write-Through")) {
							if (lDrive.getMaxCacheWriteCachePolicySetting() != 3) {
								propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370, systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else if (maxWritePolicy.equalsIgnoreCase("Write-Back")) {
							if (lDrive.getMaxCacheWriteCachePolicySetting() != 1) {
								propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
								// This change registers event 370 without the try wrapper used by
								// the other changes.
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370, systemIdentificationList);
							}
						}
					}
				} else if (!lDrive.hasProgress() && (lDrive.getState() != 2)
						&& (lDrive.getAdapter().supports(176) || lDrive.getAdapter().supports(184))) {

					// Branch 2 runs only when branch 1's full condition is false. It also needs no
					// task in progress, a state other than 2, and supports 176 or 184. Read cache
					// "Enabled" sends preferred setting 2 and "Disabled" sends 1, each only when
					// different, and any other text sends nothing.
					if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getITPCachePreferredSetting() != 2) {
							propertiesMap.put("maxCachePreferredSetting", 2);
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(12132,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					} else if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Disabled")) {
						if (lDrive.getITPCachePreferredSetting() != 1) {
							propertiesMap.put("maxCachePreferredSetting", 1);
							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(12133,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					}

					// Write cache settings in branch 2 also need supports(183). The dialog's
					// changed flag selects between the two blocks below.
					if (lDrive.getAdapter().supports(183)) {
						// With the flag set, "Enabled" sends preferred setting 2, and "Disabled"
						// sends preferred setting 1 together with policy 0.
						if (setPropertiesVDDialogBean.isMaxCacheWriteCacheAndPolicyChanged()) {
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {
								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 2) {
									propertiesMap.put("maxCacheWriteCachePreferredSetting", 2);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Disabled")) {
								// Disabling also registers 370 because the policy key is sent with
								// it.
								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 1) {
									propertiesMap.put("maxCacheWriteCachePreferredSetting", 1);
									// Policy 0 is sent only together with preferred setting 1,
									// both under one change test.
									propertiesMap.put("maxCacheWriteCachePolicySetting", 0);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}

							// When enabled, the policy text picks 1, 2 or 3 for "Write-Back",
							// "Instant Write-Back" or "Write-Through". Each is sent only when the
							// current policy differs. A policy chosen while disabling is not sent,
							// since the Disabled case already put 0.
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {
								final String maxCacheWritePolicyStr = setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy();
								if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Back")) {
									if (lDrive.getMaxCacheWriteCachePolicySetting() != 1) {
										propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
										try {
											java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
											systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
											if (dataProcessor.getManagedSystem() != null) {
												systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
											}
											if (dataProcessor.getCachedConfig() != null) {
												systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
											}
											GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
										} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
											if (getLogger() != null) {
												getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
											}
										}
									}
								} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Instant Write-Back")) {
									if (lDrive.getMaxCacheWriteCachePolicySetting() != 2) {
										propertiesMap.put("maxCacheWriteCachePolicySetting", 2);
										try {
											java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
											systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
											if (dataProcessor.getManagedSystem() != null) {
												systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
											}
											if (dataProcessor.getCachedConfig() != null) {
												systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
											}
											GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
										} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
											if (getLogger() != null) {
												getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
											}
										}
									}
								} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Through")) {
									if (lDrive.getMaxCacheWriteCachePolicySetting() != 3) {
										propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
										try {
											java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
											systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
											if (dataProcessor.getManagedSystem() != null) {
												systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
											}
											if (dataProcessor.getCachedConfig() != null) {
												systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
											}
											GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
										} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
											if (getLogger() != null) {
												getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
											}
										}
									}
								}
							}
						} else {

							// Without the changed flag, preferred setting 3 is always put. The
							// policy then comes from getMaxCacheWritePolicy(), a different getter
							// from the getMaxCacheWriteCachePolicy() used above, with the same 1,
							// 2, 3 mapping.
							propertiesMap.put("maxCacheWriteCachePreferredSetting", 3);

							// A null string from this getter throws NullPointerException here,
							// which is not among the exception types caught at the end of the
							// method.
							final String maxCacheWritePolicyStr = setPropertiesVDDialogBean.getMaxCacheWritePolicy();
							if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Back")) {
								if (lDrive.getMaxCacheWriteCachePolicySetting() != 1) {
									propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Instant Write-Back")) {
								if (lDrive.getMaxCacheWriteCachePolicySetting() != 2) {
									propertiesMap.put("maxCacheWriteCachePolicySetting", 2);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else if (maxCacheWritePolicyStr.equalsIgnoreCase("Write-Through")) {
								if (lDrive.getMaxCacheWriteCachePolicySetting() != 3) {
									propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							}
						}
					}
				}

				// Power settings need supports(173). "Enabled" turns power management on if it is
				// off, and sends all three timers when any of them differs. Any other text turns
				// it off if it is on.
				if (lDrive instanceof CcodeRaidVolume raidVolume) {
					if (lDrive.getAdapter().supports(173)) {
						// The power choice is matched case-insensitively, so any other text counts
						// as "off".
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!raidVolume.getPowerMgtEnabled()) { // Enable it if it is already not enabled
								propertiesMap.put("pmEnabled", true);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
							// For a RAID volume, the dialog timer strings are parsed directly for
							// the comparison, but the values sent go through
							// stringToValueMapperForTimer. A non-numeric string throws
							// NumberFormatException, an IllegalArgumentException, which the outer
							// catch turns into StorRet(-9).
							if ((raidVolume.getPowerMgtStandbyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getSlowTimer()))
									|| (raidVolume.getPowerMgtOffTimer() != Integer.parseInt(setPropertiesVDDialogBean.getPowerOffTimer()))
									|| (raidVolume.getPowerMgtVerifyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getVerifyTimer()))) { // power settings has changed
								// All three timers are sent together even when only one of them
								// changed.
								propertiesMap.put("pmOffTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer())));
								propertiesMap.put("pmStandbyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer())));
								propertiesMap.put("pmVerifyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())));
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (raidVolume.getPowerMgtEnabled()) { // Disable it if it is already enabled
								propertiesMap.put("pmEnabled", false);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}
				} else {


					// Any drive that is not a RAID volume is cast to CcodeLogicalDrive here.
					CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					// Only on the Redfish path is the summary bean marked as not
					// smart-array-supported for a plain logical drive. The direct path leaves it
					// as it is.
					ldiskSummaryBean.setSmartArraySupported(false);

					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!logicalDrive.getPowerMgtEnabled()) { // Enable it if it is already not enabled
								propertiesMap.put("pmEnabled", true);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
							// For a logical drive, the dialog strings go through
							// stringToValueMapperForTimer before parsing, for the comparison as
							// well as for the values sent.
							if ((logicalDrive.getPowerMgtStandbyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer())))
									|| (logicalDrive.getPowerMgtOffTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer())))
									|| (logicalDrive.getPowerMgtVerifyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())))) { // power settings has changed
								propertiesMap.put("pmOffTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer())));
								propertiesMap.put("pmStandbyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer())));
								propertiesMap.put("pmVerifyTimer", Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())));

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (logicalDrive.getPowerMgtEnabled()) { // Disable it if it is already enabled
								propertiesMap.put("pmEnabled", false);
								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}

				}

				/*
				 * Boot device
				 */
				if (lDrive.getAdapter().supports(203)) {
					// Boot type needs supports(203). "Primary" maps to 1, "Secondary" to 2, "None"
					// to 3 and "Primary and Secondary" to 4. On Redfish it is also sent when the
					// helper's shown boot string differs from the dialog, even if the drive
					// already has that type.
					final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary")) {

						// Example: the drive's boot type is 1, but the helper shows "None" while
						// the dialog says "Primary", so bootType 1 is sent again.
						if((logicalDrive.getBootType() != 1) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr()))) {

							propertiesMap.put("bootType", 1);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}

					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Secondary")){

						if((logicalDrive.getBootType() != 2) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr()))) {

							propertiesMap.put("bootType", 2);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("None")){

						if((logicalDrive.getBootType() != 3) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr())) ) {
							propertiesMap.put("bootType", 3);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary and Secondary")){

						if((logicalDrive.getBootType() != 4) ||
								(!setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase(lDiskHelper.getBootVolumeStr())) ) {
							propertiesMap.put("bootType", 4);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
						}
					}
				}
				// Nothing is sent, and the empty list is returned, when no change was collected.
				if (!propertiesMap.isEmpty()){

					// The log map gets the object, a fixed "Properties" label and every key being
					// sent.
					loggerPropertyMap.put("RaidObject", raidObject);
					loggerPropertyMap.put("Properties", "SetLogicalDeviceProperties");
					for (Map.Entry<String, Object> entry : propertiesMap.entrySet()){
						loggerPropertyMap.put(entry.getKey(), entry.getValue());
					}
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName());
					// One setProperties call carries all collected changes, with null as its first
					// argument and raidObject as target.
					retValues = redfishDataProcessor.setProperties(null, raidObject, propertiesMap);

					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName(), null);

					// The operation name of each failed StorRet is matched by
					// immediateUpdateLogicalDeviceProperties against the map keys, which decides
					// which values are skipped.
					ArrayList<String> failedProps = new ArrayList<String>();
					for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
						final StorRet retValue = retValues.get(retunValueItr);
						if (!retValue.isSuccessful()) {
							failedProps.add(retValue.getOperationName());
						}
					}
					// Updates the page from the Redfish-keyed map just sent.
					immediateUpdateLogicalDeviceProperties(setPropertiesVDDialogBean, lDrive, propertiesMap, failedProps);
				}
			} else {
				// Direct path: the same dialog comparisons build SP-prefixed Property objects,
				// which are sent together in one call at the end.
				ArrayList<Property> props = new ArrayList<Property> ();

				// status turns false on the first failed boot call, and ret keeps the last boot
				// result. Both are read only at the end of this path.
				boolean status = true;
				StorRet ret = null; // used for bootdevice operations

				/*
				 *  Rename only if the name was changed
				 */
				if (!setPropertiesVDDialogBean.getLdiskName().equals(lDrive.getLogicalDriveName())) {
					// The new name is wrapped in a StringValue under SPElementName.
					Property prop = new Property("SPElementName", new StringValue(setPropertiesVDDialogBean.getLdiskName()));
					props.add(prop);

					java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
					systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
					if (dataProcessor.getManagedSystem() != null) {
						systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
					}
					if (dataProcessor.getCachedConfig() != null) {
						systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(919,systemIdentificationList);

				}

				// Same read cache rules as the Redfish path, but sent as SPReadCacheMode with raw
				// 0 or 1, not converted to raid-library form. Events 12132 or 12133 are registered
				// instead of 918.
				if (!lDrive.getAdapter().supports(203)) {
					if (setPropertiesVDDialogBean.getReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getReadCacheMode() != 0){
							// The raw value 0 is sent here, while the Redfish path sends
							// logicalDriveReadCacheMode_JCRMToRaidLib(0).
							Property prop = new Property("SPReadCacheMode", new IntValue(0));
							props.add(prop);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(12132,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}
						}
					}
					else {
						// Modes 1 and 2 both count as already disabled, as on the Redfish path.
						if ((lDrive.getReadCacheMode() != 2)&&(lDrive.getReadCacheMode() != 1)){
							Property prop = new Property("SPReadCacheMode", new IntValue(1));
							props.add(prop);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(12133,systemIdentificationList);
						}
					}
				}

				// Same write cache rules as the Redfish path, sent as SPWriteCacheMode with the
				// raid-library values wrapped in IntValue.
				if (lDrive.getAdapter().supports(50)) {
					if (lDrive instanceof CcodeRaidVolume raidVolume) {
						final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
						if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
							if (raidVolume.getWriteCacheSetting() != 1) {
								// The value is converted through
								// logicalDriveWriteCacheMode_JCRMToRaidLib, as on the Redfish
								// path.
								final Property prop = new Property("SPWriteCacheMode",
										new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
							}
						} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
							if (raidVolume.getWriteCacheSetting() != 2) {
								final Property prop = new Property("SPWriteCacheMode",
										new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2)));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
							}
						} else {
							if (raidVolume.getWriteCacheSetting() != 0) {
								final Property prop = new Property("SPWriteCacheMode",
										new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
							}
						}
					} else if (lDrive instanceof CcodeLogicalDrive logicalDrive) {
						if(logicalDrive.getAdapter().supports(203)) {
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(931,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(932,systemIdentificationList);
								}
							}
						} else {
							final String writeCacheState = setPropertiesVDDialogBean.getWriteCacheStr();
							if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back)")) {
								if (logicalDrive.getWriteCacheSetting() != 1) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								}
							} else if (writeCacheState.trim().equalsIgnoreCase("Enabled (Write Back when protected by battery/ZMM)")) {
								if (logicalDrive.getWriteCacheSetting() != 2) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2)));
									props.add(prop);
									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
							} else {
								if (logicalDrive.getWriteCacheSetting() != 0) {
									final Property prop = new Property("SPWriteCacheMode",
											new IntValue(DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(920,systemIdentificationList);
								}
							}
						}
					}
				}

				// Direct-path policy branch 1 has the same support and acceleration tests as on
				// Redfish, but does not test isMaxCacheWriteCacheAndPolicyChanged().
				if(lDrive.getAdapter().supports(203) && lDrive.getAdapter().supports(209)
						&& ((CcodeLogicalDrive) lDrive).getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))
				{

					// A null policy string skips this branch without sending anything.
					if (setPropertiesVDDialogBean.getMaxCacheWritePolicy()!=null){
						if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Through")) {
							if ((lDrive.getMaxCacheWriteCachePolicySetting()!= 3)) {
								final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(3));
								props.add(prop);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Back")) {
							if ((lDrive.getMaxCacheWriteCachePolicySetting()!= 1)) {
								final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(1));
								props.add(prop);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}
				} else if (!lDrive.hasProgress() && (lDrive.getState() != 2)
						&& ((lDrive.getAdapter().supports(176)) || (lDrive.getAdapter().supports(184)))){

					if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Enabled")) {
						if (lDrive.getITPCachePreferredSetting() != 2){
							final Property prop = new Property("SPPreferredMaxCacheSetting",
									new IntValue(2));
							props.add(prop);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(12132,systemIdentificationList);
						}
					}
					else if (setPropertiesVDDialogBean.getMaxCacheReadCacheStr().equalsIgnoreCase("Disabled")) {
						if (lDrive.getITPCachePreferredSetting() != 1){
							final Property prop = new Property("SPPreferredMaxCacheSetting",
									new IntValue(1));
							props.add(prop);

							java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
							systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
							if (dataProcessor.getManagedSystem() != null) {
								systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
							}
							if (dataProcessor.getCachedConfig() != null) {
								systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(12133,systemIdentificationList);
						}
					}


					// As on Redfish, write cache settings need supports(183), and the changed flag
					// selects between the two blocks.
					if(lDrive.getAdapter().supports(183)){
						if (setPropertiesVDDialogBean.isMaxCacheWriteCacheAndPolicyChanged()){
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {

								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 2){
									final Property prop = new Property("SPPreferredMaxCacheWriteCacheSetting",
											new IntValue(2));
									props.add(prop);

									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}

							} else if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Disabled")) {
								if (lDrive.getMaxCacheWriteCachePreferredSetting() != 1){
									final Property prop = new Property("SPPreferredMaxCacheWriteCacheSetting",
											new IntValue(1));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(369,systemIdentificationList);
								}
							}

							// In the enabled case the policy property is added even when the drive
							// already has that policy, unlike the Redfish path, which compares
							// first.
							if (setPropertiesVDDialogBean.getMaxCacheWriteCacheStr().equalsIgnoreCase("Enabled")) {

								// getMaxCacheWriteCachePolicy() is called again for each
								// comparison. A null value throws NullPointerException, which is
								// not in the final catch.
								if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Write-Back")) {
									final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
											new IntValue(1));
									props.add(prop);

									try {
										java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
										systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
										if (dataProcessor.getManagedSystem() != null) {
											systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
										}
										if (dataProcessor.getCachedConfig() != null) {
											systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
									} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
										if (getLogger() != null) {
											getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
										}
									}
								}
								else if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Instant Write-Back")) {
									final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
											new IntValue(2));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);

								}
								else if (setPropertiesVDDialogBean.getMaxCacheWriteCachePolicy().equalsIgnoreCase("Write-Through")) {
									final Property prop = new Property("SPMaxCacheWriteCachePolicySetting",
											new IntValue(3));
									props.add(prop);

									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
								}
							}
						} else {

							// Without the changed flag, preferred setting 3 and a policy property
							// are always added, so this branch always leaves props non-empty.
							final Property prop = new Property("SPPreferredMaxCacheWriteCacheSetting",
									new IntValue(3));
							props.add(prop);

							if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Back")) {
								final Property prop2 = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(1));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);
							}
							else if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Instant Write-Back")) {
								final Property prop2 = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(2));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);

							}
							else if (setPropertiesVDDialogBean.getMaxCacheWritePolicy().equalsIgnoreCase("Write-Through")) {
								final Property prop2 = new Property("SPMaxCacheWriteCachePolicySetting",
										new IntValue(3));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(370,systemIdentificationList);

							}
						}
					}
				}

				// Power settings follow the Redfish rules, here sent as SPPowerEnabled and the
				// three SP timer properties.
				if (lDrive instanceof CcodeRaidVolume raidVolume) {
					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!raidVolume.getPowerMgtEnabled()) {
								// Enable it if it is already not enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(true));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
							}

							// RAID volume timers are compared and sent as the raw parsed dialog
							// strings wrapped in IntValue, with no mapping through
							// stringToValueMapperForTimer.
							if ((raidVolume.getPowerMgtStandbyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getSlowTimer())) || (raidVolume.getPowerMgtOffTimer() != Integer.parseInt(setPropertiesVDDialogBean.getPowerOffTimer())) || (raidVolume.getPowerMgtVerifyTimer() != Integer.parseInt(setPropertiesVDDialogBean.getVerifyTimer()))) {
								// power settings has changed
								final Property prop = new Property("SPPowerOfftimer", new IntValue(Integer.parseInt(setPropertiesVDDialogBean.getPowerOffTimer())));
								// The three timer properties are added together whenever any one
								// of them differs.
								props.add(prop);
								final Property prop1 = new Property("SPReduceRPMtimer", new IntValue(Integer.parseInt(setPropertiesVDDialogBean.getSlowTimer())));
								props.add(prop1);
								final Property prop2 = new Property("SPVerifytimer", new IntValue(Integer.parseInt(setPropertiesVDDialogBean.getVerifyTimer())));
								props.add(prop2);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
								GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
								GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);

							}
						} else {
							if (raidVolume.getPowerMgtEnabled()) {
								// Disable it if it is already enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(false));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);

							}
						}
					}
				} else {

					// A plain logical drive uses mapped timer values, and here the summary bean is
					// not changed.
					final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					if (lDrive.getAdapter().supports(173)) {
						if (setPropertiesVDDialogBean.getPowerSettingsStr().equalsIgnoreCase("Enabled")) {
							if (!logicalDrive.getPowerMgtEnabled()) {
								// Enable it if it is already not enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(true));
								props.add(prop);

								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
							}

							// Logical drive timers are mapped through stringToValueMapperForTimer
							// for both the comparison and the values sent, and are wrapped in
							// LongValue, not IntValue.
							if ((logicalDrive.getPowerMgtStandbyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer()))) || (logicalDrive.getPowerMgtOffTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer()))) || (logicalDrive.getPowerMgtVerifyTimer() != Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer())))) {
								// power settings has changed
								final Property prop = new Property("SPPowerOfftimer", new LongValue(Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getPowerOffTimer()))));
								// The parsed int is widened to long by the LongValue constructor.
								props.add(prop);
								final Property prop1 = new Property("SPReduceRPMtimer", new LongValue(Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getSlowTimer()))));
								props.add(prop1);
								final Property prop2 = new Property("SPVerifytimer", new LongValue(Integer.parseInt(MaxviewUtil.stringToValueMapperForTimer(setPropertiesVDDialogBean.getVerifyTimer()))));
								props.add(prop2);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(925,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(924,systemIdentificationList);
									GUIDataModel.getInstance().addEventCodeListMap(926,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						} else {
							if (logicalDrive.getPowerMgtEnabled()) {
								// Disable it if it is already enabled
								final Property prop = new Property("SPPowerEnabled", new BooleanValue(false));
								props.add(prop);

								try {
									java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
									systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
									if (dataProcessor.getManagedSystem() != null) {
										systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
									}
									if (dataProcessor.getCachedConfig() != null) {
										systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(923,systemIdentificationList);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									if (getLogger() != null) {
										getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
									}
								}
							}
						}
					}
				}
				/*
				 * Boot device
				 */
				if (lDrive.getAdapter().supports(203)) {

					// On the direct path, boot type is set at once through setBootVolume, before
					// the batched property call and outside the props list. It is sent only when
					// the drive's boot type differs, and the helper string is not consulted.
					final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) lDrive;

					if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary")) {

						// Example: boot type already 1 with "Primary" chosen makes no call,
						// leaving ret null and status true.
						if(logicalDrive.getBootType() != 1) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 1);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							// Called with the drive's adapter ID, drive ID and the boot type
							// number.
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 1);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								// status stays false once any boot call fails. The last boot
								// result is then added to retValues after the batched property
								// call.
								status = ret.isSuccessful();
							}

							// The cached drive takes the new boot type only on success, so a
							// failed call leaves the page unchanged.
							if (ret.isSuccessful()) {
								logicalDrive.setBootType(1);
							}
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Secondary")){

						if(logicalDrive.getBootType() != 2) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 2);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 2);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								status = ret.isSuccessful();
							}

							if (ret.isSuccessful()) {
								logicalDrive.setBootType(2);
							}
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("None")){

						if(logicalDrive.getBootType() != 3) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 3);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 3);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								status = ret.isSuccessful();
							}

							if (ret.isSuccessful()) {
								logicalDrive.setBootType(3);
							}
						}
					} else if (setPropertiesVDDialogBean.getBootVolumeStr().equalsIgnoreCase("Primary and Secondary")){

						if(logicalDrive.getBootType() != 4) {

							loggerPropertyMap.put("RaidObject", raidObject);
							loggerPropertyMap.put("BootType", 4);
							MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName());
							ret = dataProcessor.setBootVolume(lDrive.getAdapterID(), lDrive.getID(), 4);

							MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(java.util.Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
									Thread.currentThread().getName(), null);

							try {
								java.util.List<String> systemIdentificationList = new java.util.ArrayList<String>();
								systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
								if (dataProcessor.getManagedSystem() != null) {
									systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
								}
								if (dataProcessor.getCachedConfig() != null) {
									systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(953,systemIdentificationList);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								if (getLogger() != null) {
									getLogger().error(new Object[]{"Exception occured while adding the event code to the list: "+ex});
								}
							}

							if (status) {
								status = ret.isSuccessful();
							}

							if (ret.isSuccessful()) {
								logicalDrive.setBootType(4);
							}
						}
					}
				}


				// The properties are sent only when at least one was collected. The log map gets
				// each property's name and value.
				if (!props.isEmpty()){
					Object[] setLogicalDevicePropertiesArgs = new Object[1];
					setLogicalDevicePropertiesArgs[0] = props;
					loggerPropertyMap.put("RaidObject", raidObject);
					loggerPropertyMap.put("Properties", "SetLogicalDeviceProperties");
					for (Property eachProperty : props){
						loggerPropertyMap.put(eachProperty.getName(), eachProperty.getValue());
					}
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName());
					// The list is passed as the single element of the argument array, with the
					// drive's adapter ID and drive ID.
					retValues = dataProcessor.setLogicalDeviceProperties(lDrive.getAdapterID(),
							lDrive.getID(), setLogicalDevicePropertiesArgs);

					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName(), null);

					// Failed results are collected by operation name for the immediate update
					// below.
					ArrayList<String> failedProps = new ArrayList<String>();
					for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
						final StorRet retVaule = retValues.get(retunValueItr);
						if (!retVaule.isSuccessful()) {
							failedProps.add(retVaule.getOperationName());
						}
					}
					// Rebuilds a name-to-value map from the SP properties, so
					// immediateUpdateLogicalDeviceProperties can match the SP-prefixed names.
					Map<String, Object> propertiesMap = new HashMap<String, Object>();
					for (Property eachProperty : props){
						propertiesMap.put(eachProperty.getName(), eachProperty.getValue());
					}
					// Called only when properties were sent. Boot type changes on this path were
					// already written to the model above.
					immediateUpdateLogicalDeviceProperties(setPropertiesVDDialogBean, lDrive, propertiesMap, failedProps);
				}
				// A failed boot call appends its StorRet to the batch results. When no properties
				// were sent, the list holds only that boot result.
				if (!status) {
					retValues.add(ret);
				}
			}
		}

		catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			if(getLogger() != null) {
				getLogger().error(new Object[]{e});
			}
			// The catch appends StorRet(-9) to the results already collected, so the caller may
			// see real results followed by the failure marker.
			retValues.add(new StorRet(-9));
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
		}
		// The list returned holds per-property results, possibly a boot result, and possibly the
		// failure marker.
		return (retValues);

	}
	/**Stop the locate operation on logical device
	 * 
	 * @param raidObject The raid object
	 * @return StorRet The return type
	 */
	public StorRet stopLocateVD(RaidObject raidObject) {
		
		// Stops a logical drive's locate indicator, using locate option 1 and a blink time of 0.
		// Only a CcodeLogicalDrive is acted on, and other objects fall through to a logged
		// StorRet(-9). A successful stop follows locateVD's rules: a refresh when the drive's
		// adapter lacks supports(203), then an event with fixed text.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		// Put before the guards, so it stays in the shared log map even on early returns.
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		
		String methodName = "stopLocateVD";
		
		AbstractDataProc dataProcessor = null;
		
		try {
			
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Locate");
			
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

            List<String> systemIdentificationList = new ArrayList<>();

            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

			// Event code 851 is the same code that locateVD registers.
			GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);

			// A non-logical-drive object skips both branches and reaches the failure return at the
			// end.
			if (raidObject instanceof CcodeLogicalDrive) {
				if (dataProcessor instanceof RedfishAdapterDataProc) {
					
					RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
					
					Map<String, Object> propertiesMap = new HashMap<>();
					// Option 1 with time 0 is the stop request, where locateVD sends option 0 with
					// the caller's duration.
					propertiesMap.put("locateOption", (short)1);
					propertiesMap.put("locateBlinkTimeSecs", 0);
					
					loggerPropertyMap.put("locateOption", (short)1);
					loggerPropertyMap.put("locateBlinkTimeSecs", 0);
					
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
					
					// On Redfish the refresh and the event happen before the response is logged.
					if(retValues.get(0).isSuccessful()) {
						if (!((CcodeLogicalDrive) raidObject).getAdapter().supports(203)) {
							communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
						}
						RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1,
								"ALERT_EVENT_NO_SHOW", null, "Stop locate operation on logical device", -1, false,
								MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					}

					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							null);
					
					// Returns the first StorRet of the Locate operation.
					return retValues.get(0);
				}
				else {
					CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
					loggerPropertyMap.put("AdapterID", logicalDrive.getAdapterID());
					loggerPropertyMap.put("LogicalDeviceID", logicalDrive.getID());
					loggerPropertyMap.put("locateOption", (short)1);
					loggerPropertyMap.put("locateBlinkTimeSecs", 0);
					
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
					// The direct call takes the drive's adapter ID, its drive ID, option 1 and
					// time 0.
					StorRet ret = dataProcessor.identifyLogicalDrive(((CcodeLogicalDrive) raidObject).getAdapterID(), ((CcodeLogicalDrive) raidObject).getID(), (short)1, 0);
					// Same refresh and event rules as in the Redfish branch.
					if(ret.isSuccessful()) {
						if (!((CcodeLogicalDrive) raidObject).getAdapter().supports(203)) {
							communicator.systemRefreshConfiguration(dataProcessor.getManagedSystem());
						}
						RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 1,
								"ALERT_EVENT_NO_SHOW", null, "Stop locate operation on logical device", -1, false,
								MaxviewUtil.getRequestEndPoint(dataProcessor), MaxviewUtil.getRequestEndPoint(dataProcessor), "Not Applicable");
						RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
					}
					
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
							Thread.currentThread().getName(), null);
					
					return ret;
				}
			}

		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
		}
		
		// Reached for non-logical-drive objects and after a caught exception. After an exception
		// the response is logged a second time, here without the message.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}

	/**verify Logical device
	 * 
	 * @param raidObject The raid object
	 * @return StorRet The return type
	 */
	public StorRet verify(RaidObject raidObject) {
		
		// Starts a verify of a logical drive, with the only Redfish key set false so the drive is
		// not changed. Redfish sends Verify on raidObject. A direct processor gets
		// verifyLogicalDrive with a LogicalDriveParms holding the adapter ID, -1 as array ID and
		// the drive part of the object's address.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		
		String methodName = "verify";
		
		AbstractDataProc dataProcessor = null;
		
		try {
			
			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Verify");
			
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

            List<String> systemIdentificationList = new ArrayList<>();

            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

			// Event code 307 is registered before either path, the same code verifyFix registers.
			GUIDataModel.getInstance().addEventCodeListMap(307, systemIdentificationList);

			// Any processor other than Redfish takes the else branch.
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				Map<String, Object> propertiesMap = new HashMap<>();
				// This boolean is the only difference in the Redfish request between verify and
				// verifyFix.
				propertiesMap.put("fix", false);
				
				loggerPropertyMap.put("fix", false);
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Verify", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
						null);
				
				return retValues.get(0);
			}
			else {
				// Built the same way as in checkCoherency. The logged IDs are read back from the
				// parms object.
				LogicalDriveParms m_parms = new LogicalDriveParms(raidObject.getAdapter().getID(), -1,
						raidObject.getAddr().getLogicalDrive());
				loggerPropertyMap.put("AdapterID", m_parms.getAdapterID());
				loggerPropertyMap.put("ArrayID", m_parms.getArrayID());
				loggerPropertyMap.put("LogicalDeviceID", m_parms.getLogicalDriveID());
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// verifyLogicalDrive takes only the parms object.
				StorRet ret = dataProcessor.verifyLogicalDrive(m_parms);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
				
				return ret;
			}

		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}
		
		// Reached only after a caught exception. It logs the failure again, this time without the
		// message.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}

	/**verify Fix Logical device
	 * 
	 * @param raidObject The raid object
	 * @return StorRet The return type
	 */
	public StorRet verifyFix(RaidObject raidObject) {
		
		// Same as verify, but the Redfish map entry is true, and a direct processor uses
		// synchronizeVirtDev with option 1 instead of verifyLogicalDrive. Guards, event code 307
		// and logging match verify.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		
		String methodName = "verifyFix";
		
		AbstractDataProc dataProcessor = null;
		
		try {
			loggerPropertyMap.put("RaidObject", raidObject);
			// Logs the same "Verify" operation name as verify. Only the map entry and the method
			// name tell the two apart in the log.
			loggerPropertyMap.put("OperationName", "Verify");
			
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
			
            List<String> systemIdentificationList = new ArrayList<>();

            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null)
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            if (dataProcessor.getCachedConfig() != null)
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());

			GUIDataModel.getInstance().addEventCodeListMap(307, systemIdentificationList);            

            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<>();
                // Set true here, where verify sets it false. The operation name sent stays
                // "Verify".
                propertiesMap.put("fix", true);
				
				loggerPropertyMap.put("fix", true);
				
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
                ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Verify", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
                        null);
				
                return retValues.get(0);
            } else {

				// The IDs come straight from the object's adapter and address, without building a
				// LogicalDriveParms.
				loggerPropertyMap.put("AdapterID", raidObject.getAdapter().getID());
				loggerPropertyMap.put("LogicalDeviceID", raidObject.getAddr().getLogicalDrive());
				loggerPropertyMap.put("Option", (short)1);

				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// The direct call takes the adapter ID, the logical drive address and option 1 as
				// a short.
				StorRet ret = dataProcessor.synchronizeVirtDev(raidObject.getAdapter().getID(), raidObject.getAddr().getLogicalDrive(), (short)1);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);

				return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}
		
		// Reached only after a caught exception, as in verify.
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
				Thread.currentThread().getName(), null);
		
		return new StorRet(-9);
	}

	/**
	 * Sets the volatile key and volatile key backup of a logical drive. Credentials come from the
	 * caller as [role, password], else from the maxCrypto session of the adapter.
	 */
	public StorRet maxCryptoLogicalDeviceVolatileKeyOperation(Adapter adapter, String volatileKey,
			String volatileKeyWithBackup, int logicalID, Object[] maxCryptCredentialsAsArguments) {
		// Unlike the other methods, this one makes no bean lookup, registers no event codes and
		// has no null guards. It builds one properties map and passes it to
		// communicator.runOperation together with two lambdas: one for a Redfish processor and one
		// for a direct processor. Which lambda runs, and how the call is logged, is decided inside
		// runOperation.
		Map<String, Object> propertiesMap = new HashMap<String, Object>();
		// Caller credentials need at least two elements. A one-element array falls back to the
		// lookup here, whereas in the encode and rekey methods it keeps the default role and a
		// null password.
		if ((maxCryptCredentialsAsArguments != null) && (maxCryptCredentialsAsArguments.length > 1)) {
			propertiesMap.put("role", (Integer) maxCryptCredentialsAsArguments[0]);
			propertiesMap.put("accountPassword", (String) maxCryptCredentialsAsArguments[1]);
		} else {
			// putAll copies every entry the lookup returns. Role and password are later read back
			// by the exact keys "role" and "accountPassword", while other methods match them
			// case-insensitively.
			propertiesMap.putAll(communicator.getMaxCryptoRoleAndPassword(
					(AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp"), (CcodeAdapter) adapter));
		}
		// The key values are put after the credentials, so a lookup entry with one of these names
		// is overwritten.
		propertiesMap.put("volatileKey", volatileKey);
		propertiesMap.put("volatileKeyWithBackup", volatileKeyWithBackup);
		// The Redfish lambda sends SetVolatileKey to adapter.getLogicalDrive(logicalID) and
		// returns its first StorRet. The direct lambda passes the adapter ID, logicalID, both
		// keys, and the role and password read back from the same map.
		return communicator.runOperation("maxCryptoLogicalDeviceVolatileKeyOperation", adapter, "SetVolatileKey",
				propertiesMap,
				redfishDataProc -> redfishDataProc.doOperation(adapter.getLogicalDrive(logicalID), "SetVolatileKey",
						propertiesMap).get(0),
				dataProcessor -> dataProcessor.volatileKeyOperation(adapter.getID(), logicalID, volatileKey,
						volatileKeyWithBackup, (Integer) propertiesMap.get("role"),
						(String) propertiesMap.get("accountPassword")));
	}

}
