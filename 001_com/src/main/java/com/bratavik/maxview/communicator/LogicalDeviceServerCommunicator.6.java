package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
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

@SuppressWarnings({ "deprecation", "unused" })
public class LogicalDeviceServerCommunicator {
	
	private static ServerCommunicator communicator;
	
	// Entries persist between calls on this instance; each call overwrites only the keys it puts,
	// and insertion order fixes the order they are logged in.
	private Map<String,Object> loggerPropertyMap = new LinkedHashMap<>();
	
	// Starts a blink of the given logical drive for duration seconds, over Redfish or through the
	// data processor. Only a CcodeLogicalDrive is handled; any other object, a missing tree bean,
	// adapter or data processor returns status -9.
	public StorRet locateVD(RaidObject raidObject, int duration) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) (BackingBean.getBackingBean("treeBean"));

		if(null == treeBean) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node)treeBean.getSelectedNode().getData()).getDisplayName();
		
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
		
		// The data processor is looked up through the adapter's raid system under the GUI field
		// "dp", so a drive with no adapter never gets this far.
		dataProcessor = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
		if(null == dataProcessor) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"dataProcessor is null"});
			}
			return new StorRet(-9);
		}
		List<String> systemIdentificationList = new ArrayList<>();
		
		// The endpoint is always present; unique ID and host IP are added only when available, so
		// the list holds one to three identifiers.
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
		if(null != dataProcessor.getManagedSystem())
			systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());		
		if(null != dataProcessor.getCachedConfig())
			systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
		
		// Event 851 is registered before the request is sent, and also when the object turns out
		// not to be a logical drive.
		GUIDataModel.getInstance().addEventCodeListMap(851, systemIdentificationList);
		
		if (raidObject instanceof CcodeLogicalDrive) {

			loggerPropertyMap.put("RaidObject", raidObject);
			loggerPropertyMap.put("OperationName", "Locate");	
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
			
			if(dataProcessor instanceof RedfishAdapterDataProc) {
				
				RedfishAdapterDataProc  redfishDataProc = (RedfishAdapterDataProc) dataProcessor;				
				Map<String,Object> propertiesMap = new HashMap<String, Object>();
				// Locate option 0 is the same value the non-Redfish path passes to
				// identifyLogicalDrive.
				propertiesMap.put("locateOption", (short) 0);
				propertiesMap.put("locateBlinkTimeSecs", duration);
				
				// Copied so the request log shows the exact parameters sent.
				for(Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}				
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Locate", propertiesMap);
				
				MaxviewUtil.methodResponseCallLogger(retValues, methodName, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				
				// Only the first result is checked and returned; an empty list would throw
				// IndexOutOfBoundsException here.
				if(retValues.get(0).isSuccessful()) {
					
					// An explicit configuration refresh is requested only when the adapter does
					// not report support for 203.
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
				
				return retValues.get(0);
			}
			else {
				
				loggerPropertyMap.put("locateOption", (short) 0);
				loggerPropertyMap.put("locateBlinkTimeSecs", duration);
				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				StorRet ret = dataProcessor.identifyLogicalDrive(logicalDrive.getAdapterID(), logicalDrive.getID(), (short) 0, duration);
				// Wrapped in a list so the response logger gets the same shape as on the Redfish
				// path.
				MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
				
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
			
			// Only a response is logged here; no request was made for a non-logical-drive object.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName, 
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			return new StorRet(-9);
		}
		
	}
	
	// Modifies a logical drive from parms. The Redfish path sends a property map built from parms;
	// the other path hands parms straight to modifyLogDrv. Failures return status -9.
	public StorRet migrateVD(RaidObject raidObject, ContainerParms parms, int modifyType, boolean parityGroup) {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) (BackingBean.getBackingBean("treeBean"));

		if(null == treeBean) {
			if(null != getLogger()) {
				getLogger().error(new Object[]{"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			return new StorRet(-9);
		}
		
		String selectedNodeName = ((Node)treeBean.getSelectedNode().getData()).getDisplayName();
				
		loggerPropertyMap.put("SelectedNode", selectedNodeName);				
		String methodName = "migrateVD";
		AbstractDataProc dataProcessor = null;
		// The try also covers building the property map, so a bad chunk or conversion returns -9
		// before any request is sent.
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
				// Other values pass through unchanged. The non-Redfish path keeps the caller's
				// value because the remap happens only here.
				if(4 == modifyType)
					modifyType = 1;
				else if(5 == modifyType)
					modifyType = 0;
			}
			
			// The map is built on both paths, but only the Redfish path sends it; the other path
			// only logs it.
			Map<String,Object> propertiesMap = new HashMap<String, Object>();

			// Raw Vector: an element that is not a ChunkSpec throws ClassCastException, which the
			// catch below turns into -9.
			Vector chunks = parms.getChunkSpecs();
			List<Map> chunksList = new ArrayList<Map>();

			for (int i = 0; i < chunks.size(); i++) {
				
				ChunkSpec chunk = (ChunkSpec) chunks.get(i);
				
				Map<String,Object> chunkPropertiesMap = new HashMap<String, Object>();
				
				chunkPropertiesMap.put("channelId", chunk.getDeviceID().getChannelID());
				chunkPropertiesMap.put("deviceId", chunk.getDeviceID().getDeviceID());
				chunkPropertiesMap.put("arrayId", chunk.getArrayID());
				// The logical drive ID is narrowed to int for the Redfish payload.
				chunkPropertiesMap.put("logicalDeviceId", (int)chunk.getLogicalDriveID());
				chunkPropertiesMap.put("chunkType", chunk.getType());
				chunkPropertiesMap.put("groupNumber", chunk.getGroup());
				// Sector count and start use the long forms so large drives keep full block
				// addresses.
				chunkPropertiesMap.put("numberOfBlocks", chunk.getLongSectorCount());
				chunkPropertiesMap.put("startBlock", chunk.getLongStartSector());
				
				chunksList.add(chunkPropertiesMap);
			}			
			
			propertiesMap.put("Chunk", chunksList);
			propertiesMap.put("raidLevel", DataProcConstants.raidLevel_JCRMToRaidLib(parms.getRaidLevel()));
			propertiesMap.put("stripeSize", DataProcConstants.stripeSize_JCRMToRaidLib(parms.getStripeUnitSize()));
			propertiesMap.put("maxCache", parms.isMaxCache());
			propertiesMap.put("initializationMethod", parms.getInitMethod());
			propertiesMap.put("taskPriority", DataProcConstants.taskPriority_JCRMToRaidLib(parms.getInitPriority()));
			propertiesMap.put("ssdIoByPass", parms.isSSDIOBypass());
			propertiesMap.put("ssdOverProvisioningOptimization", false);
			propertiesMap.put("dataLogicalDevice", Integer.MAX_VALUE);
			propertiesMap.put("sectors", parms.getSectorsPerTrack());
			propertiesMap.put("size", parms.getSize());
			propertiesMap.put("blockSize", parms.getBlockSize());
			propertiesMap.put("name", parms.getLogicalDriveName());
			propertiesMap.put("readCacheSetting", DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(parms.getReadCacheMode()));
			propertiesMap.put("writeCacheSetting", DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(parms.getWriteCacheMode()));
			propertiesMap.put("maxCachePreferredSetting", DataProcConstants.logicalDriveMaxCacheWriteCacheMode_JCRMToRaidLib(parms.getITPCachePreferredSetting()));
			propertiesMap.put("verifyWithOs", false);
			propertiesMap.put("encode", parms.isAllowPlainTextVolumes());
			propertiesMap.put("arrayId", parms.getArrayID());
			// Carries the remapped value on Redfish, where 4 becomes 1 and 5 becomes 0.
			propertiesMap.put("modifyAction", modifyType);
			propertiesMap.put("modifyParityGroups", parityGroup);
			propertiesMap.put("spannedSegments", parms.getSubArrayCount());
			
			for(Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
				loggerPropertyMap.put(entry.getKey(), entry.getValue());
			}
			
			if(dataProcessor instanceof RedfishAdapterDataProc) {
				
				RedfishAdapterDataProc  redfishDataProc = (RedfishAdapterDataProc) dataProcessor;				
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "Modify", propertiesMap);
				
				// Only the first result is kept; an empty list would throw
				// IndexOutOfBoundsException, which the catch does not handle.
				ret = retValues.get(0) ;
			}
			else {
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, 
						MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				ret = dataProcessor.modifyLogDrv(parms, modifyType, parityGroup);
			}
			
			// Unlike locateVD, these event codes are registered after the operation returns,
			// whether it succeeded or not.
			List<String> systemIdentificationList = new ArrayList<>();
			
			systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
			if(null != dataProcessor.getManagedSystem())
				systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
			if(null != dataProcessor.getCachedConfig())
				systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
			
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
			
			MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(ret)), methodName, 
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
			
			return ret;
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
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

}
