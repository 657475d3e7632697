package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerSEDEncryptionDialogBean;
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
 * Pushes encryption and firmware-lock settings to a controller and disables
 * SED-based encryption, logging each request and response.
 */
public class ControllerServerCommunicator {
	private static ServerCommunicator communicator;	
	/**
	 * Entries are only ever added or overwritten, never removed. Keys written by an earlier call
	 * on this instance therefore stay in the log records of later calls.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

	/**
	 * Builds one Redfish property request from the encryption dialog, holding only the settings
	 * that differ from the adapter's current values. When encryption is requested Enabled, any
	 * firmware-lock change goes in a second request. Results come back in request order: first
	 * request, then lock request.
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
			Adapter adapter = (Adapter) raidObject.getAdapter();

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
			CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();		
			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
			Map<String, Object> propertiesMap = new HashMap<String, Object>();
	
			// Role falls back to 2 and the password to null when the returned map lacks those
			// keys. Keys are matched ignoring case.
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
	
			// Any value other than "Enabled", ignoring case, is taken as a request to turn
			// encryption off.
			if(setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled")){
				if(ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
					propertiesMap.put("encryptionToggleSettingValue", 1);  //1-Enable, 0-Disable
					// Role and password travel with every changed setting. Repeated puts overwrite
					// them with the same values, so the map holds one copy.
					propertiesMap.put("role", role);
					propertiesMap.put("accountPassword", accountPassword); 
					
					List<String> systemIdentificationList = new ArrayList<String>();
					// The endpoint is always the first entry. Unique ID and host IP follow only
					// when available, so the list has one to three entries.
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
					
					// A failure to register the event code is logged and does not stop the
					// property request.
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
			
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(),"accountPassword");		    
			// This request is sent even when no setting changed and the map is empty.
			ArrayList<StorRet> retVals = redfishDataProc.setProperties(null, raidObject, propertiesMap);
			MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), null);
			retValues.addAll(retVals);
	
			// The firmware lock is sent separately only when encryption is being enabled. This
			// call runs whenever this branch is taken, even if no lock change was queued and the
			// map is empty.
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
				// The pause applies only when a lock change is actually queued. With no change,
				// the second request goes out immediately.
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
				// Lock results go after the first request's results in the returned list.
				retValues.addAll(firmwareLockForUpdateReturnValues);
			}
			ArrayList<String> failedProps = new ArrayList<String>();
			// Failures are recorded by operation name, not by property key.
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
	 * Turns SED-based encryption off, using a Redfish operation when the data processor supports
	 * it and the GUI data processor call otherwise. Returns the first result, or a -9 result on
	 * the early and caught failures.
	 */
	public StorRet setSEDBasedEncryptionDisable(RaidObject raidObject){
		final String methodName = "setSEDBasedEncryptionDisable";
		CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();
		// The adapter is cast and dereferenced before the try block. A failure here is not turned
		// into a -9 result.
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
	    	
			// All four event codes are registered before either path sends anything. They stay
			// registered even if the request fails.
			GUIDataModel.getInstance().addEventCodeListMap(11151, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11152, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11153, systemIdentificationList);
			GUIDataModel.getInstance().addEventCodeListMap(11154, systemIdentificationList);
			if(dataProcessor instanceof RedfishAdapterDataProc){
				Map<String, Object> propertiesMap = new HashMap<String, Object>();
				// Mode false turns encryption off, and key management mode is always sent as 0.
				propertiesMap.put("Mode",false); //Enable -> false
				loggerPropertyMap.put("Mode", false);
				propertiesMap.put("KeyManagementMode",0); 
				// The log records the dialog's key management mode, which can differ from the 0
				// actually sent.
				loggerPropertyMap.put("KeyManagementMode", setPropertiesControllerSEDEncryptionDialogBean.getKeyManagementMode());
				RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc) dataProcessor;
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(),"MasterKey", "MasterKeyIdentifier");
				ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SetupSEDEncryption", propertiesMap);
				MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
				// An empty result list throws IndexOutOfBoundsException here, which the catch
				// below turns into a -9 result.
				return retVals.get(0); 
			}else{
				loggerPropertyMap.put("Mode",false);  
				loggerPropertyMap.put("KeyManagementMode", 0);
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName());
				// The cast goes through Object so the compiler accepts it. An incompatible
				// processor raises ClassCastException, which is handled below.
				storRet = ((GUIDataProc)(Object)dataProcessor).disableControllerBasedSEDConfiguration(ccodeAdapter.getID(), false, 0);
				MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] {storRet})), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
						Thread.currentThread().getName(), null);
			}
			return storRet;
		}catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e){
			if (getLogger() != null)
				getLogger().error(new Object[]{e});
			// The response log gets the same single -9 result that is returned.
			MaxviewUtil.methodResponseCallLogger(new ArrayList<StorRet>(Arrays.asList(new StorRet[] {new StorRet(-9)})), methodName, MaxviewUtil.getRequestEndPoint(dataProcessor),
					Thread.currentThread().getName(), e.getMessage());
			return new StorRet(-9);
		}
	}
}
