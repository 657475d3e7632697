package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.cimadapter.common.BooleanValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.cimadapter.common.Property;
import com.ibm.sysmgt.raidmgr.cimadapter.common.StringValue;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.controller.setpropertiescontrollerencryption.SetPropertiesControllerEncryptionDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ControllerServerCommunicator {
	
	private static ServerCommunicator communicator;

	/**
	 * The map lives on the instance and is never cleared, so entries from earlier calls remain and
	 * same-named keys are overwritten.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

	/**
	 * This method sets the MaxCrypto properties.
	 *
	 * @param raidObject the adapter object
	 * @return the ArrayList
	 */
	public ArrayList<StorRet> setPropertiesEncryption(RaidObject raidObject) {
		// The returned list stays empty when the raid object is not a CcodeAdapter or when no
		// setting differs from the controller's current state; every early failure returns a
		// single StorRet(-9).
		ArrayList<StorRet> retValues = new ArrayList<>();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null) {
			if(getLogger() != null) {
				getLogger().error(new Object[] {"BackingBean.getBackingBean(\"treeBean\") is null"});
			}
			retValues.add(new StorRet(-9));
			return retValues;
		}
		// Assumes the tree has a selected node; a null selection throws here, before any null
		// checks run.
		String selectedNodeName = ((Node) (treeBean.getSelectedNode().getData())).getDisplayName();
		loggerPropertyMap.put("SelectedNode", selectedNodeName);
		String methodName = "setPropertiesEncryption";
		AbstractDataProc dataProc = null;	
		try {
			ArrayList<Property> props = new ArrayList<>();
			ArrayList<Property> firmwareLockForUpdateProp = new ArrayList<>();
			SetPropertiesControllerEncryptionDialogBean setPropertiesControllerEncryptionDialogBean = 
					(SetPropertiesControllerEncryptionDialogBean)BackingBean.getBackingBean("setPropertiesControllerEncryptionDialogBean");
			Adapter adapter = raidObject.getAdapter();
			if(adapter == null) {
				if(getLogger() != null) {
					getLogger().error(new Object[] {"adapter is null"});
				}
				retValues.add(new StorRet(-9));
				return retValues;
			}
			dataProc = (AbstractDataProc)adapter.getRaidSystem().getGUIfield("dp");
			if(dataProc == null) {
				if(getLogger() != null) {
					getLogger().error(new Object[] {"dataProcessor is null"});
				}
				retValues.add(new StorRet(-9));
				return retValues;
			}
			// Redfish controllers take a separate path before any CcodeAdapter handling.
			if(dataProc instanceof RedfishAdapterDataProc) {
				return setRedfishPropertiesEncryption(raidObject);
			}
			CcodeAdapter ccodeAdapter = null;
			if (raidObject instanceof CcodeAdapter) {
				ccodeAdapter = (CcodeAdapter) raidObject;
			}
			if (ccodeAdapter != null) {
				// A toggle is queued only when the dialog differs from the controller: for
				// example, "Enabled" with a current value of 0 sends 1. Any current value other
				// than 0 or 1 sends nothing.
				if (setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled")) {
					if (ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
						Property prop = new Property("CSEncryptionToggleSetting", new IntValue(1));
						props.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						// Each queued change registers its event code with the request endpoint,
						// followed by the managed system ID and host IP when those are available.
						GUIDataModel.getInstance().addEventCodeListMap(11101, systemIdentificationList);
					}
				} else {
					if (ccodeAdapter.getEnryptionToggleSettingValue() == 1) {
						Property prop = new Property("CSEncryptionToggleSetting", new IntValue(0));
						props.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11101, systemIdentificationList);
					}
				}
				if (setPropertiesControllerEncryptionDialogBean.getAllowPlainTextVolumes().equalsIgnoreCase("Enabled")) {
					if (ccodeAdapter.getEncryptionMixedVolumesValue() == 0) {
						Property prop = new Property("CSEncryptionMixedVolumes", new IntValue(1));
						props.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11107, systemIdentificationList);
					}
				} else {
					if (ccodeAdapter.getEncryptionMixedVolumesValue() == 1) {
						Property prop = new Property("CSEncryptionMixedVolumes", new IntValue(0));
						props.add(prop);
						try {
							List<String> systemIdentificationList = new ArrayList<>();
				    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
				    		if (dataProc.getManagedSystem() != null) {
				        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
				        	}
				        	if(dataProc.getCachedConfig() != null) {
				        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
				        	}
							GUIDataModel.getInstance().addEventCodeListMap(11107, systemIdentificationList);
						}catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							if(getLogger() != null) {
					    		getLogger().error(new Object[] {"Exception occured while adding the event code to the list: " + ex});
					    	}
						}
					}
				}
				Map<String, Object> maxCryptoDetails;
				// Role 2 is the fallback when the MaxCrypto details hold no "role" entry; the
				// password stays null if no "accountPassword" entry exists.
				int role = 2;
				String accountPassword = null;
				// Role and password are appended only when at least one encryption setting
				// changed, so an unchanged dialog sends nothing.
				if (props.size() > 0) {
					maxCryptoDetails = communicator.getMaxCryptoRoleAndPassword(dataProc, (CcodeAdapter) raidObject.getAdapter());
					for (Map.Entry<String, Object> entry : maxCryptoDetails.entrySet()) {
						if (entry.getKey().equalsIgnoreCase("role")) {
							role = (Integer) entry.getValue();
						}
						if (entry.getKey().equalsIgnoreCase("accountPassword")) {
							accountPassword = (String) entry.getValue();
						}
					}
					Property propertyUserRole = new Property("CSEncryptionUserRole", new IntValue(role));
					props.add(propertyUserRole);
					Property propertyPassword = new Property("CSEncryptionAccountPassword",
							new StringValue(accountPassword));
					props.add(propertyPassword);
				}
				// The whole property list is passed as a single argument element.
				Object setControllerPropertiesArgs[] = { props };
				loggerPropertyMap.put("RaidObject", raidObject);
				loggerPropertyMap.put("Properties", "SetMaxCryptoSettingProperties");
				for (Property prop : props) {
					loggerPropertyMap.put(prop.getName(), prop.getValue());
				}
				if (props.size() > 0) {
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), "CSEncryptionAccountPassword");					
					// This call replaces the list, so the lock results added later are appended to
					// the controller's answer for the first batch.
					retValues = dataProc.setControllerProperties(ccodeAdapter.getID(), setControllerPropertiesArgs);
					MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), null);
				}
				if (setPropertiesControllerEncryptionDialogBean.getLockFrimware().equalsIgnoreCase("Locked")) {
					// The firmware lock is changed only while the dialog has encryption set to
					// "Enabled"; with encryption disabled the lock choice is ignored.
					if (!ccodeAdapter.isEncryptionFWLockedForUpdate() && setPropertiesControllerEncryptionDialogBean.getEnableEncryption()
							.equalsIgnoreCase("Enabled")) {
						Property prop = new Property("CSEncryptionFwLockedForUpdate", new BooleanValue(true));
						firmwareLockForUpdateProp.add(prop);
						List<String> systemIdentificationList = new ArrayList<>();
			    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
			    		if (dataProc.getManagedSystem() != null) {
			        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
			        	}
			        	if(dataProc.getCachedConfig() != null) {
			        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
			        	}
						GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
					}
				} else if (ccodeAdapter.isEncryptionFWLockedForUpdate()
						&& setPropertiesControllerEncryptionDialogBean.getEnableEncryption().equalsIgnoreCase("Enabled")) {
					Property prop = new Property("CSEncryptionFwLockedForUpdate", new BooleanValue(false));
					firmwareLockForUpdateProp.add(prop);
					List<String> systemIdentificationList = new ArrayList<>();
		    		systemIdentificationList.add(MaxviewUtil.getRequestEndPoint(dataProc));
		    		if (dataProc.getManagedSystem() != null) {
		        		systemIdentificationList.add(dataProc.getManagedSystem().getUniqueID());
		        	}
		        	if(dataProc.getCachedConfig() != null) {
		        		systemIdentificationList.add(dataProc.getCachedConfig().getHostIP());
		        	}
					GUIDataModel.getInstance().addEventCodeListMap(11109, systemIdentificationList);
				}
				if (firmwareLockForUpdateProp.size() > 0) {
					// Waits 3 seconds after the first settings call before sending the firmware
					// lock as a separate request; an interrupt here or at the later 1-second wait
					// lands in the catch below.
					Thread.sleep(3000);
					boolean hasPassword = false;
					// The lock request carries its own role and password: the entries already sent
					// with the first batch are reused, and they are fetched only when that batch
					// was empty.
					for (Property eachProperty : props) {
						if (eachProperty.getName().equalsIgnoreCase("CSEncryptionAccountPassword")) {	
							hasPassword = true;
							break;
						}
					}
					if (hasPassword == false) {
						maxCryptoDetails = communicator.getMaxCryptoRoleAndPassword(dataProc, (CcodeAdapter) raidObject.getAdapter());
						for (Map.Entry<String, Object> entry : maxCryptoDetails.entrySet()) {
							if (entry.getKey().equalsIgnoreCase("role")) {
								role = (Integer) entry.getValue();
							}
							if (entry.getKey().equalsIgnoreCase("accountPassword")) {
								accountPassword = (String) entry.getValue();
							}
						}
						Property propertyUserRole = new Property("CSEncryptionUserRole", new IntValue(role));
						firmwareLockForUpdateProp.add(propertyUserRole);
						Property propertyPassword = new Property("CSEncryptionAccountPassword",
								new StringValue(accountPassword));
						firmwareLockForUpdateProp.add(propertyPassword);
					} else {
						for (Property eachProperty : props) {
							if (eachProperty.getName().equalsIgnoreCase("CSEncryptionUserRole")) {
								firmwareLockForUpdateProp.add(eachProperty);
							} else if (eachProperty.getName().equalsIgnoreCase("CSEncryptionAccountPassword")) {
								firmwareLockForUpdateProp.add(eachProperty);
							}
						}
					}
					setControllerPropertiesArgs = new Object[] { firmwareLockForUpdateProp };
					loggerPropertyMap.put("RaidObject", raidObject);
					loggerPropertyMap.put("Properties", "SetMaxCryptoSettingProperties");
					for (Property prop : firmwareLockForUpdateProp) {
						loggerPropertyMap.put(prop.getName(), prop.getValue());
					}			
					MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), "CSEncryptionAccountPassword");
					ArrayList<StorRet> firmwareLockForUpdateReturnValues = dataProc.setControllerProperties(ccodeAdapter.getID(),
							setControllerPropertiesArgs);
					MaxviewUtil.methodResponseCallLogger(firmwareLockForUpdateReturnValues, methodName, MaxviewUtil.getRequestEndPoint(dataProc),
							Thread.currentThread().getName(), null);
					retValues.addAll(firmwareLockForUpdateReturnValues);
				}
				ArrayList<String> failedProps = new ArrayList<>();
				Thread.sleep(1000);
				// Failed properties are identified by the operation name of each unsuccessful
				// result from both requests.
				for (int retunValueItr = 0; retunValueItr < retValues.size(); retunValueItr++) {
					StorRet retVaule = retValues.get(retunValueItr);
					if(!retVaule.isSuccessful()) {
						failedProps.add(retVaule.getOperationName());
					}
				}
				// Keys are property names, so role and password entries present in both batches
				// collapse into one map entry.
				props.addAll(firmwareLockForUpdateProp);
				Map<String, Object> propertiesMap = new HashMap<>();
				for (Property eachProperty : props) {
					propertiesMap.put(eachProperty.getName(), eachProperty.getValue());
				}
				immediateUpdateMaxCryptoProperties(setPropertiesControllerEncryptionDialogBean, ccodeAdapter, propertiesMap, failedProps);
			}
		} catch (InterruptedException e) {
			if(getLogger() != null) {
	    		getLogger().error(new Object[] {e});
	    	}
			retValues.add(new StorRet(-9));
			MaxviewUtil.methodResponseCallLogger(retValues, methodName, MaxviewUtil.getRequestEndPoint(dataProc),
					Thread.currentThread().getName(), e.getMessage());
		}
		return retValues;
	}

}
