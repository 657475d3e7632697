package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.EncryptionParams;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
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

/**
 * Bridges the controller actions picked in the enterprise tree to the system's data processor.
 * Redfish processors get a generic property or operation request. Other processors get the
 * dedicated call.
 */
public class ControllerServerCommunicator {
    private static ServerCommunicator communicator;

    /**
     * Keeps insertion order for the request log. It is an instance field that is never cleared, so
     * keys from earlier calls stay, and a repeated key is overwritten.
     */
    private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();


    /**
	 * Set controller mode.
	 *
	 * @param raidObject, the raidObject
	 * @param selectedMode, the selected functional mode
	 * @return StorRet, the storage return object
	 */
	public StorRet setControllerMode(RaidObject raidObject, int selectedMode) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}

		// Only the node's display name is used, and only for logging. The selected node and its
		// data must be non-null.
		Node selectedNode = (Node) treeBean.getSelectedNode().getData();
		String selectedNodeName = selectedNode.getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setControllerMode";
		AbstractDataProc dataProcessor = null;
		loggerPropertyMap.put("RaidObject", (Object) raidObject);
		loggerPropertyMap.put("Properties", "SetControllerMode");
		loggerPropertyMap.put("functionalMode", selectedMode);
		// raidObject must be an Adapter. This method has no catch, so a ClassCastException here
		// reaches the caller.
		Adapter adapter = (Adapter) raidObject;
		dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
		if (dataProcessor == null) {
			if (getLogger() != null)
				getLogger().error("dataProcessor is null");
			return new StorRet(-9);
		}

		AdapterParms parms = new AdapterParms(adapter.getID());

		// Holds the request endpoint, then the unique ID and host IP when available, so it has one
		// to three entries.
		List<String> systemIdentificationList = new ArrayList<>();
		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor));
		if (((AbstractDataProc) dataProcessor).getManagedSystem() != null)
			systemIdentificationList.add(((AbstractDataProc) dataProcessor).getManagedSystem().getUniqueID());

		if (((AbstractDataProc) dataProcessor).getCachedConfig() != null)
			systemIdentificationList.add(((AbstractDataProc) dataProcessor).getCachedConfig().getHostIP());

		// The event codes are registered for this system before the mode change is sent.
		GUIDataModel.getInstance().addEventCodeListMap(808,
				systemIdentificationList);

		GUIDataModel.getInstance().addEventCodeListMap(434,
				systemIdentificationList);

		GUIDataModel.getInstance().addEventCodeListMap(433,
				systemIdentificationList);

		StorRet ret;
		// Redfish sends the mode under the key "functionalMode" through setProperties. Other
		// processors take AdapterParms plus the mode.
		if (dataProcessor instanceof RedfishAdapterDataProc) {

			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("functionalMode", selectedMode);

			MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor),
					Thread.currentThread().getName());

			@SuppressWarnings("unchecked")
			ArrayList<StorRet> retValues = ((RedfishAdapterDataProc) dataProcessor)
					.setProperties(null, raidObject, (Map) propertiesMap);
			// Only the first result is used. An empty list throws IndexOutOfBoundsException, which
			// is not caught here.
			ret = retValues.get(0);

		} else {
			
			MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor),
					Thread.currentThread().getName());

			ret = dataProcessor.setControllerMode(parms, selectedMode);
		}

		// One response log entry is written for either path, wrapping the single result in a list.
		MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { ret })), methodName,
				MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), Thread.currentThread().getName(),
				null);

		return ret;
	}

    /**
     * Set master key.
     *
     * @param raidObject, the raidObject
     * @param masterKey, the masterKey string
     * @return StorRet, the storage return object
     */
    public StorRet setMasterKey(RaidObject raidObject, String masterKey) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (treeBean == null) {
            if (getLogger() != null)
                getLogger().error("treeBean is null");
            return new StorRet(-9);
        }

        Node selectedNode = (Node) treeBean.getSelectedNode().getData();
        String selectedNodeName = selectedNode.getDisplayName();
        loggerPropertyMap.put("SelectedNode", selectedNodeName);

        String methodName = "setMasterKey";
        Adapter adapter;
        // This runs before the try block, so a ClassCastException from a non-CcodeAdapter is not
        // turned into -9.
        CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject.getAdapter();
        AbstractDataProc dataProcessor = null;
        // This value is fixed for this method. It is logged and passed unchanged to
        // masterKeyOperations.
        int operationType = 2;

        try {
            loggerPropertyMap.put("RaidObject", (Object) raidObject);
            loggerPropertyMap.put("Properties", "SetMasterKey");
            loggerPropertyMap.put("operationType", operationType);
            loggerPropertyMap.put("masterKey", masterKey);// pragma: allowlist secret

            adapter = raidObject.getAdapter();
            if (adapter == null) {
                if (getLogger() != null)
                    getLogger().error("adapter is null");
                return new StorRet(-9);
            }

            dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
            // These defaults are used when the returned map lacks a "role" or "accountPassword"
            // key.
            int role = 2;
            String accountPassword = null;

            Map<String, Object> roleAndPassword = communicator
                    .getMaxCryptoRoleAndPassword(dataProcessor, ccodeAdapter);

            // Keys match case-insensitively, and the last matching entry wins. A value that is not
            // an Integer or String throws ClassCastException, which the catch below turns into -9.
            for (Map.Entry<String, Object> entry : roleAndPassword.entrySet()) {
                if (((String) entry.getKey()).equalsIgnoreCase("role")) {
                    role = ((Integer) entry.getValue()).intValue();
                }
                if (((String) entry.getKey()).equalsIgnoreCase("accountPassword")) {
                    accountPassword = (String) entry.getValue();
                }
            }

            this.loggerPropertyMap.put("role", Integer.valueOf(role));
            this.loggerPropertyMap.put("accountPassword", accountPassword);
            StorRet ret;

            if (dataProcessor instanceof RedfishAdapterDataProc) {
                RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("masterKey", masterKey);// pragma: allowlist secret
                propertiesMap.put("role", Integer.valueOf(role));
                propertiesMap.put("accountPassword", accountPassword);

                MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), new String[] { "masterKey",// pragma: allowlist secret
                                "accountPassword" });

                // The "SetMasterKey" operation receives the key, the role and the password. Only
                // the first result is used.
                ArrayList<StorRet> retValues = redfishDataProc.doOperation(raidObject, "SetMasterKey",
                        (Map) propertiesMap);
                ret = retValues.get(0);
            } else
            {

                MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
                        MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), new String[] { "masterKey", //pragma: allowlist secret
                                "accountPassword" });

                // "dp" is read again here. If it is null, the result is -9, and that is still
                // written to the response log.
                Object dataProc = adapter.getRaidSystem().getGUIfield("dp");

                if (dataProc != null) {
                    ret = ((GUIDataProc) dataProc).masterKeyOperations(adapter.getID(), operationType, masterKey,
                            role, accountPassword);
                } else {
                    if (getLogger() != null)
                        getLogger().error("dataProc is null");
                    ret = new StorRet(-9);
                }
            }

            MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { ret })), methodName,
                    MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), Thread.currentThread().getName(),
                    null);

            return ret;
        } catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
                | IndexOutOfBoundsException e) {
            if (getLogger() != null)
                getLogger().error(new Object[] { e });
            MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays
                    .asList(new StorRet[] { new StorRet(-9) })), methodName,
                    MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), Thread.currentThread().getName(),
                    e.getMessage());

            return new StorRet(-9);
        }
    }

    /**
     * Setup initial data encryption
     * 
     * @param raidObject, the raidObject
     * @return StorRet, the storage return object
     */
	public StorRet setPropertiesControllerEncryption(RaidObject raidObject) {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (treeBean == null) {
			if (getLogger() != null)
				getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return new StorRet(-9);
		}

		Node selectedNode = (Node) treeBean.getSelectedNode().getData();
		String selectedNodeName = selectedNode.getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setPropertiesControllerEncryption";
		AbstractDataProc dataProcessor = null;

		try {
			SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = (SetPropertiesControllerEncryptionDialogBean) BackingBean
					.getBackingBean("setPropertiesControllerEncryptionDialogBean");
			if (setPropertiesControllerEncryptionDialogBean == null) {
				if (getLogger() != null)
					getLogger().error(
							"BackingBean.getBackingBean(\"setPropertiesControllerEncryptionDialogBean\") is null");
				return new StorRet(-9);
			}

			// encryptionSetType is fixed at 0, so the block below always runs. encodeDataSetting
			// stays 255 and is sent as is.
			int encryptionSetType = 0;
			int keyManagementMode = 0;
			int encryptionMode = 255;
			int encodeDataSetting = 255;
			int encryptionMixedVolume = 255;

			if (encryptionSetType == 0) {
				// A mode that is neither "Enabled" nor "Disabled" leaves encryptionMode at 255.
				// Mixed volumes become 1 only for "Enabled" and 0 otherwise. For example,
				// "Enabled" with "No" gives toggle=1 and mixedVolumes=0.
				if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Enabled"))
					encryptionMode = 1;
				else if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Disabled")) {
					encryptionMode = 0;
				}
				if (setPropertiesControllerEncryptionDialogBean.getInitialEncryptionMixedVolume()
						.equalsIgnoreCase("Enabled")) {
					encryptionMixedVolume = 1;
				} else {
					encryptionMixedVolume = 0;
				}
			}

			// Only a CcodeAdapter continues. Any other object falls through to the -9 return at
			// the end.
			if (raidObject instanceof CcodeAdapter adapter) {
			StorRet ret = null;
			
		    dataProcessor = (AbstractDataProc) adapter.getRaidSystem().getGUIfield("dp");
	
			if (dataProcessor == null) {
				if (getLogger() != null)
					getLogger().error("dataProcessor is null");
				return new StorRet(-9);
			}
			
	        // If registering the event codes fails, the failure is logged and the setup still goes
	        // ahead.
	        try 
	        {
	            List<String> systemIdentificationList = new ArrayList<>();
	            systemIdentificationList.add(MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor));
	            
	    		if (((AbstractDataProc) dataProcessor).getManagedSystem() != null)
	    			systemIdentificationList.add(((AbstractDataProc) dataProcessor).getManagedSystem().getUniqueID());

	    		if (((AbstractDataProc) dataProcessor).getCachedConfig() != null)
	    			systemIdentificationList.add(((AbstractDataProc) dataProcessor).getCachedConfig().getHostIP());
	    		        
	            GUIDataModel.getInstance().addEventCodeListMap(11102,
	            		systemIdentificationList);
	            
	            GUIDataModel.getInstance().addEventCodeListMap(11105,
	            		systemIdentificationList);
	        } 
	        catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException e) 
	        {
	            if (getLogger() != null)
	                getLogger().error("Exception occured while adding the event code to the list: " + e);
	        } 
            
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

				Map<String, Object> propertiesMap = new HashMap<>();
				// These keys name the setup fields for the "SetupEncryption" operation. The
				// non-Redfish path passes the same values through EncryptionParams.
				propertiesMap.put("setup", Integer.valueOf(encryptionSetType));
				propertiesMap.put("encodeData", Integer.valueOf(encodeDataSetting));
				propertiesMap.put("toggle", Integer.valueOf(encryptionMode));
				propertiesMap.put("mode", Integer.valueOf(keyManagementMode));
				propertiesMap.put("mixedVolumes", Integer.valueOf(encryptionMixedVolume));
				propertiesMap.put("masterKey", setPropertiesControllerEncryptionDialogBean.getInitialMasterKey());
				propertiesMap.put("accountPassword", setPropertiesControllerEncryptionDialogBean.getInitialPassword());

				this.loggerPropertyMap.put("RaidObject", raidObject);
				this.loggerPropertyMap.put("Properties", "SetMaxCryptoInitialProperties");

				// Every property is copied into the log map, including the master key and the
				// password.
				for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
					this.loggerPropertyMap.put(entry.getKey(), entry.getValue());
				}

				MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), new String[] {
								"accountPassword", "masterKey" });

				@SuppressWarnings("unchecked")
				ArrayList<StorRet> retValues = redfishDataProc.doOperation(
						(RaidObject) adapter, "SetupEncryption", (Map) propertiesMap);
				ret = retValues.get(0);

			} else {

				// The argument order differs from the map keys: password, then toggle, mixed
				// volumes, master key, encode data and mode.
				EncryptionParams parms = new EncryptionParams(adapter.getID(), encryptionSetType,
						setPropertiesControllerEncryptionDialogBean.getInitialPassword(), encryptionMode,
						encryptionMixedVolume, setPropertiesControllerEncryptionDialogBean.getInitialMasterKey(),
						encodeDataSetting, keyManagementMode);

				this.loggerPropertyMap.put("RaidObject", raidObject);
				this.loggerPropertyMap.put("Properties", "SetMaxCryptoInitialProperties");
				this.loggerPropertyMap.put("setup", Integer.valueOf(encryptionSetType));
				this.loggerPropertyMap.put("encodeData", Integer.valueOf(encodeDataSetting));
				this.loggerPropertyMap.put("toggle", Integer.valueOf(encryptionMode));
				this.loggerPropertyMap.put("mode", Integer.valueOf(keyManagementMode));
				this.loggerPropertyMap.put("mixedVolumes", Integer.valueOf(encryptionMixedVolume));
				this.loggerPropertyMap.put("masterKey",
						setPropertiesControllerEncryptionDialogBean.getInitialMasterKey());
				this.loggerPropertyMap.put("accountPassword",
						setPropertiesControllerEncryptionDialogBean.getInitialPassword());

				MaxviewUtil.methodRequestCallLogger(methodName, this.loggerPropertyMap,
						MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor), new String[] {
								"accountPassword", "masterKey" });

				// The cast goes through Object because AbstractDataProc and GUIDataProc are
				// unrelated types here.
				ret = ((GUIDataProc) (Object) dataProcessor).setPropertiesControllerEncryption(parms, adapter.getID());

			}

			// Local state changes only on success. A session is registered with Launch using the
			// initial password, and the adapter model is updated to match what was sent.
			if (ret.isSuccessful()) {
				MaxCryptoSessionManagement maxCryptoSessionManagement = new MaxCryptoSessionManagement("Crypto",
						setPropertiesControllerEncryptionDialogBean.getInitialPassword());
				maxCryptoSessionManagement.setControllerID(adapter.getID());
				maxCryptoSessionManagement.setControllerWWN(adapter.getControllerWWN());
				maxCryptoSessionManagement.setHostAddress(adapter.getRaidSystem().getHostIP());
				maxCryptoSessionManagement.setHostname(MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor));
				maxCryptoSessionManagement.setMaxCryptoLoginStatus("Crypto");

				Launch.getLaunch().addMaxCryptoSessionManagementToList(maxCryptoSessionManagement);

				adapter.setEncryptionLoginStatus("Crypto");
				// This can store 255 when the dialog mode was neither "Enabled" nor "Disabled".
				adapter.setEnryptionToggleSettingValue(encryptionMode);

				// For any other mode value, the enabled flag is left unchanged.
				if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Enabled")) {
					adapter.setEncryptionEnabled(true);
				} else if (setPropertiesControllerEncryptionDialogBean.getEncryptionMode().equalsIgnoreCase("Disabled")) {
					adapter.setEncryptionEnabled(false);
				}
				adapter.setEncryptionMixedVolumesValue(encryptionMixedVolume);

				// This mirrors encryptionMixedVolume: 1 means plain-text volumes are allowed, and
				// 0 means they are not.
				if (setPropertiesControllerEncryptionDialogBean.getInitialEncryptionMixedVolume()
						.equalsIgnoreCase("Enabled"))
					adapter.setAllowPlainTextVolumes(true);
				else {
					adapter.setAllowPlainTextVolumes(false);
				}

				// Both flags are set after any successful setup, on either path.
				adapter.setEncryptionMasterKeyConfigured(true);

				adapter.setEncryptionCryptoOfficerPasswordConfigured(true);
			}

			MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { ret })),
					methodName, MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor),
					Thread.currentThread().getName(), null);

			return ret;
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException
				| IndexOutOfBoundsException e) {
			if (getLogger() != null)
				getLogger().error(new Object[] { e });
			MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { new StorRet(-9) })),
					methodName, MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor),
					Thread.currentThread().getName(), e.getMessage());

			return new StorRet(-9);
		}

		// Not a CcodeAdapter: nothing to set up
		MaxviewUtil.methodResponseCallLogger(new ArrayList(Arrays.asList(new StorRet[] { new StorRet(-9) })),
				methodName, MaxviewUtil.getRequestEndPoint((AbstractDataProc) dataProcessor),
				Thread.currentThread().getName(), null);
		return new StorRet(-9);
	}

}
