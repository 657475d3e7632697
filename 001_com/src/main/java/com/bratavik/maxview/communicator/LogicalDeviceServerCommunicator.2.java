package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.setpropertiesvd.SetPropertiesVDDialogBean;
import com.bratavik.maxview.maxcache.setpropertiesmaxcache.SetMaxCacheDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LogicalDeviceServerCommunicator {
	private static ServerCommunicator communicator;
	
    /**
     * Shared by every call on this instance and never cleared. Keys from an earlier call, such as
     * maxCacheFlushAndFetchRate, stay in it and appear in later request logs. The linked map logs
     * entries in insertion order.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

    /**
     * Returns -9 when the tree bean or data processor is missing. Returns null when raidObject is
     * neither a CcodeAdapter nor a CcodeLogicalDrive, or when neither change is requested. A null
     * flushAndFetchRate skips the rate change. A cachingWritePolicy of 0 skips the write policy
     * change.
     */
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
        SetPropertiesVDDialogBean setPropertiesVDDialogBean = (SetPropertiesVDDialogBean)BackingBean.getBackingBean("setPropertiesVDDialogBean");
        SetMaxCacheDialogBean setMaxCacheDialogBean = (SetMaxCacheDialogBean)BackingBean.getBackingBean("setMaxCacheDialogBean");
        ArrayList<Property> props = new ArrayList<Property>();
        
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
        loggerPropertyMap.put("RaidObject", raidObject);
        loggerPropertyMap.put("Properties", methodName);
        //If the call is from LogicalDrive then get Adapter from LogicalDrive
        CcodeAdapter adapter = null;
        // A logical drive is resolved to its owning adapter, because the rate is an adapter
        // setting and the data processor hangs off the adapter's raid system.
        if (raidObject instanceof CcodeAdapter) {
            adapter = (CcodeAdapter) raidObject;
        } else if (raidObject instanceof CcodeLogicalDrive){
            adapter = (CcodeAdapter)raidObject.getAdapter();
        }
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
            if (flushAndFetchRate != null) {
                // Starts at the current rate so that the cache update at the end of this block
                // writes back an unchanged value when no change was sent.
                int flushFetchRate = adapter.getMaxCacheFlushAndFetchRate();
                if ((Object) dataProc instanceof GUIDataProc) {
                	dp = (GUIDataProc) (Object) dataProc;
            		int ffRate = adapter.getMaxCacheFlushAndFetchRate();
                    if ("Low".equalsIgnoreCase(flushAndFetchRate)) {
                        // Rate bands used by both paths: Low is 50 or less, Medium is 51 to 199,
                        // High is 200 or more. A request inside its current band sends nothing.
                        // For example, Medium at a current 120 makes no call and flushFetchRate
                        // stays 120.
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
                        if (ffRate <=50 || ffRate > 199) {
                            // Set the medium rate only when the current rate is outside the medium range
                            flushFetchRate = 100;
                            loggerPropertyMap.put("maxCacheFlushAndFetchRate", 100);                            
                            MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName());   
                            ret =  dp.setMaxCacheFlushAndFetchRate(adapter.getID(), 100);
                            MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProc), Thread.currentThread().getName(),null);
                        }
                    } else if ("High".equalsIgnoreCase(flushAndFetchRate)) {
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
                	AbstractDataProc dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
                    if (dataProcessor == null) {
                        if (getLogger() != null){
                        	getLogger().error(new Object[]{"dataProcessor is null"});
                        }
                        return new StorRet(-9);
                    }           	
                	int currentFetchandFlushRate = adapter.getMaxCacheFlushAndFetchRate();
                	Map<String,Object> propertiesMap = new HashMap<String, Object>();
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
                	for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
                        loggerPropertyMap.put(entry.getKey(), entry.getValue());
                    }
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName()); 
                	// Called even when propertiesMap is empty because the requested band already
                	// holds. Only the first returned status is kept.
                	retValues =  ((RedfishAdapterDataProc)dataProcessor).setProperties(null,adapter,propertiesMap);
                	MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(
                			dataProcessor), Thread.currentThread().getName(),null);
                	ret = (StorRet) (retValues.get(0));
                }
                // The cached adapter value is updated only when the dialog reports a change. The
                // locally chosen rate is stored, not one read back from the controller.
                if(setMaxCacheDialogBean!=null && setMaxCacheDialogBean.isMaxCacheFlushAndFetchChanged()){
                	adapter.setMaxCacheFlushAndFetchRate(flushFetchRate);
                }
            }
            // The write policy change also needs a logical drive: logicalDrive is dereferenced on
            // both paths below.
            if (cachingWritePolicy != 0) {
            	AbstractDataProc dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
                if (dataProcessor == null) {
                	if (getLogger() != null){
                		getLogger().error(new Object[]{"dataProcessor is null"});
                	}
                    return new StorRet(-9);
                }
            	// Every identifier this system may be known by (endpoint, managed system ID, host
            	// IP) is registered with code 370, so the list is built before the request is
            	// sent.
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
            	// The preferred setting is always sent with the requested policy. The active
            	// setting is added by the toggle below.
            	if (dataProcessor instanceof RedfishAdapterDataProc){
	            	Map<String,Object> propertiesMap = new HashMap<String, Object>();
	            	propertiesMap.put("maxCacheWriteCachePreferredSetting", cachingWritePolicy);
	            	// The two checks toggle the policy. From 3 only the second fires and 1 is
	            	// sent; from 1 only the first fires and 3 is sent. From any other value both
	            	// fire, the second overwrites the first, and 1 ("Write-Back") is sent.
	            	if(logicalDrive.getMaxCacheWriteCachePolicySetting() != 3){
	            		propertiesMap.put("maxCacheWriteCachePolicySetting", 3);
	            		setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Through");
	            	}
	            	if (logicalDrive.getMaxCacheWriteCachePolicySetting() != 1) {
	            		propertiesMap.put("maxCacheWriteCachePolicySetting", 1);
	            		setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Back");
	            	}
	            	for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
	                    loggerPropertyMap.put(entry.getKey(), entry.getValue());
	                }
	                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName());    
	                retValues =  ((RedfishAdapterDataProc)dataProcessor).setProperties(null,raidObject,propertiesMap);
	                MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName(),null);
            	} else{
            		dp = (GUIDataProc) (Object) dataProc;
            		// When the adapter lacks either 203 or 209, props stays empty but
            		// setLogicalDeviceProperties is still called with the empty list.
            		if(logicalDrive.getAdapter().supports(203) && logicalDrive.getAdapter().supports(209)) {
		    			// From a value other than 1 or 3 both properties are added, 3 then 1,
		    			// under the same name. The dialog is left showing "Write-Back".
		    			if(logicalDrive.getMaxCacheWriteCachePolicySetting() != 3){
		                    Property prop = new Property("SPMaxCacheWriteCachePolicySetting",new IntValue(3));
		                    props.add(prop);
		                    setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Through");
		                }
		                if (logicalDrive.getMaxCacheWriteCachePolicySetting() != 1) {
		                    Property prop = new Property("SPMaxCacheWriteCachePolicySetting",new IntValue(1));
		                    props.add(prop);
		                    setPropertiesVDDialogBean.setMaxCacheWritePolicy("Write-Back");
		                }
	    			}
	                Object[] setLogicalDevicePropertiesArgs = {props};
	                for (Property prop : props) {
	                    // Properties with the same name overwrite one key, so only the last value
	                    // added is logged.
	                    loggerPropertyMap.put(prop.getName(), prop.getValue());
	                }
	                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName());    
	                retValues = dp.setLogicalDeviceProperties(logicalDrive.getAdapterID(), logicalDrive.getID(), setLogicalDevicePropertiesArgs);
	                MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(
                            dataProcessor), Thread.currentThread().getName(),null);
            	}
                // The local model is flipped to the value just sent, 1 and 3 swapping, without
                // waiting for a refresh. The preferred setting is set to the same value.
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
                // This overwrites any status from the flush and fetch rate change. When both
                // changes are requested, only the write policy result reaches the caller.
                ret = (StorRet) (retValues.get(0));
            }
        }
        return ret;
    }
    
    /**
     * raidObject must be a LogicalDrive on the non-Redfish path and its adapter a CcodeAdapter,
     * because both are cast without a check. Returns -9 when the tree bean, adapter or data
     * processor is missing.
     */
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
        // Defaults used when the map lacks an entry. Keys are matched ignoring case, and a later
        // matching entry replaces an earlier one.
        int role = 2;
        String accountPassword = null;
	
		Map<String, Object> maxCryptoMap = communicator.getMaxCryptoRoleAndPassword(dataProcessor,(CcodeAdapter)adapter);
		for (Map.Entry<String, Object> entry : maxCryptoMap.entrySet()) {
			if(entry.getKey().equalsIgnoreCase("role"))
				role = (Integer) entry.getValue();
			if(entry.getKey().equalsIgnoreCase("accountPassword"))
				accountPassword = (String) entry.getValue();
		}
		
		Map<String,Object> propertiesMap = new HashMap<String, Object>();
		propertiesMap.put("role", role);
		propertiesMap.put("accountPassword", accountPassword);
		if (dataProcessor instanceof RedfishAdapterDataProc){
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),"accountPassword");
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc)dataProcessor).doOperation(raidObject,"CryptoErase",propertiesMap);
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
			// Only the first returned status is reported.
			return retValues.get(0);
		} else{
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),"accountPassword");
			ret = dataProcessor.cryptoEraseVD(raidObject.getAdapter().getID(), ((LogicalDrive)raidObject).getID(), role, accountPassword);    
	        // On failure a client-side error event with code 18 is raised so the failure shows in
	        // the events tree. On the Redfish path no such event is raised here.
	        if (!ret.isSuccessful()) {
	        	Object[] args = {((LogicalDrive)raidObject).getEventID()};
	    		Object[] argDescription = {((LogicalDrive)raidObject).getEventID(), ret.getCcodeReturnCodeString()};
	    		//Fetch the node Id of the selected node. We will need this to create the corresponding node in the events tree.
	    		String id = ((Node) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getId();
	    		RaidEvent raidEvent = new ClientRaidEvent(dataProcessor.getCachedConfig().getServerName(), 4, "guiEventErrCryptoEraseLogDrive", args, JCRMUtil.nls("guiEventErrCryptoEraseLogDrive", argDescription), adapter.getID(), false, id);
	    		raidEvent.setEventCodeFromServer(18);
	    		raidEvent.setEventCode(18);
	    		RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
	        }
	        // Logged after any failure event is raised, and for both outcomes.
	        MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(ret)), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),null);
			return ret;
		}		
	}

}
