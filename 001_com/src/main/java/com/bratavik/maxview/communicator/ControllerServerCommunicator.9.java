package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.storage.api.StorRet;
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
 * Sends SED encryption password and alarm requests for a controller, using either the Redfish data
 * processor or the non-Redfish path. Log properties build up in one instance map, so a key written
 * in an earlier call stays until a later call overwrites it.
 */
public class ControllerServerCommunicator {

    /**
     * A LinkedHashMap keeps the log properties in the order they were put, so request logs list
     * them in insertion order.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

    /**
     * Sets or changes the controller password and master key. Returns the first result from the
     * data processor, or StorRet(-9) when there is no data processor or one of the four caught
     * runtime exceptions occurs. Any other exception, including a NullPointerException, reaches
     * the caller.
     */
    public StorRet setSEDEncryptionSetOrChangeControllerPassword(RaidObject raidObject) {
        String methodName = "setSEDEncryptionSetOrChangeControllerPassword";
        // This cast runs before the try block, so an adapter that is not a CcodeAdapter throws
        // straight to the caller.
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

            // This starting value is always replaced by the branch below. The type is 1 when the
            // controller password status is set and 0 otherwise.
            int operationType = 1;
            if (ccodeAdapter.isControllerPasswordStatusSEDEncryption()) {
                operationType = 1;
            }
            else {
                operationType = 0;
            }
            List<String> systemIdentificationList = new ArrayList<String>();
            // The endpoint is always first. The unique ID and host IP follow only when they exist,
            // so the list has one to three entries.
            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProcessor));
            if (dataProcessor.getManagedSystem() != null) {
                systemIdentificationList.add(dataProcessor.getManagedSystem().getUniqueID());
            }
            if (dataProcessor.getCachedConfig() != null) {
                systemIdentificationList.add(dataProcessor.getCachedConfig().getHostIP());
            }
            // The event code is registered before the request is sent.
            GUIDataModel.getInstance().addEventCodeListMap(11155, systemIdentificationList);
            if(dataProcessor instanceof RedfishAdapterDataProc){
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc)dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<String, Object>();
                propertiesMap.put("OperationType", operationType);
                loggerPropertyMap.put("OperationType", operationType);
                // For type 0, the key and password come from the "setting" fields if SED
                // encryption is already on, and from the "initial" fields if it is not. Type 1
                // always uses the "setting" fields.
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
                // The Redfish branch logs its own response and returns here, so it never reaches
                // the shared response log below. An empty result list throws
                // IndexOutOfBoundsException, which is caught and turned into -9.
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
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "controllerPassword", "MasterKey");
                // Casting through Object lets this compile for any AbstractDataProc. If the
                // processor is not a GUIDataProc, the ClassCastException is caught and returns -9.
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
     * Unlocks the controller with the controller password. Null handling, return values and
     * exception handling match setSEDEncryptionSetOrChangeControllerPassword.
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
            // Both event codes are registered with the same identification list.
            GUIDataModel.getInstance().addEventCodeListMap(11152, systemIdentificationList);
            GUIDataModel.getInstance().addEventCodeListMap(11156, systemIdentificationList);

            if(dataProcessor instanceof RedfishAdapterDataProc){
                RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc)dataProcessor;
                Map<String, Object> propertiesMap = new HashMap<String, Object>();
                propertiesMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingControllerPassword());
                loggerPropertyMap.put("controllerPassword", setPropertiesControllerSEDEncryptionDialogBean.getSettingControllerPassword());
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), "controllerPassword");
                ArrayList<StorRet> retVals = redfishAdapterDataProc.doOperation(ccodeAdapter, "SEDEncryptionUnlockController", propertiesMap);
                MaxviewUtil.methodResponseCallLogger(retVals, methodName, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
                // Only the first Redfish result is returned. An empty list ends in the catch block
                // with -9.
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
     * Silences the controller alarm. Returns -9 when the tree bean, adapter or data processor is
     * null, or when one of the four caught exceptions occurs.
     */
    public StorRet silenceAlarm(RaidObject raidObject){
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
            if ( null != getLogger() ) {
            	getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
            }
            return new StorRet(-9);
		}
		// A null selected node or node data is not checked here. It throws before the try block
		// and reaches the caller.
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
        loggerPropertyMap.put("SelectedNode", selectedNodeName);
    	String methodName = "silenceAlarm";

    	// This is declared outside the try block so the catch block can pass it to the response
    	// logger. It is still null there if the failure comes before the assignment.
    	AbstractDataProc dataProcessor = null;
    	try {
    		loggerPropertyMap.put("RaidObject", raidObject);
            // The "Properties" entry holds the method name, not a property set.
            loggerPropertyMap.put("Properties", methodName);

            Adapter adapter = (Adapter)raidObject.getAdapter();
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
            
    		// This reads the adapter again from raidObject. It is the same object already checked
    		// for null above.
    		int adapterId = raidObject.getAdapter().getID();
    		AdapterParms params = new AdapterParms(adapterId);
    		StorRet ret = null;

    		if(dataProcessor instanceof RedfishAdapterDataProc){
				RedfishAdapterDataProc redfishAdapterDataProc = (RedfishAdapterDataProc)dataProcessor;
				Map<String,Object> propertiesMap = new HashMap<String,Object>();
				propertiesMap.put("alarmState", 3);
				loggerPropertyMap.put("alarmState", 3);
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
				// Only the first result is used. An empty list is caught and returns -9.
				ArrayList<StorRet> retValues = redfishAdapterDataProc.setProperties (null, raidObject, propertiesMap);
				ret = retValues.get(0);
			}
			else {
				// The logged alarmState is 3 in both branches, but this branch passes 0 to
				// setAlarmON.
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
    
}
