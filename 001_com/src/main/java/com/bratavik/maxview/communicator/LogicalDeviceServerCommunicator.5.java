package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.LdiskSummaryBean;
import com.bratavik.maxview.ldisk.setpropertiesvd.SetPropertiesVDDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * Mirrors property changes that were just submitted onto the in-memory drive object and the
 * Logical Drive Summary page beans, so the page shows them before the next refresh.
 */
public class LogicalDeviceServerCommunicator {

	/**
	 * This method immediately updates the Logical Drive and VD properties on the Logical Drive Summary Page
	 * @param setPropertiesVDDialogBean
	 */
	public void immediateUpdateLogicalDeviceProperties(SetPropertiesVDDialogBean setPropertiesVDDialogBean,LogicalDrive logicalDrive, Map<String,Object> propertiesMap , ArrayList<String> failedProps){
		// Both beans are looked up by name. If either is missing, nothing is updated and only an
		// error is logged.
		LdiskSummaryBean ldiskSummaryBean = (LdiskSummaryBean) BackingBean.getBackingBean("ldiskSummaryBean");
		EnterPriseTreeBean treeBean= (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		if(ldiskSummaryBean!=null && treeBean!=null){
			// The tree must have a selected node, and its helper must be an LDiskHelper, or this
			// cast fails.
			Node selectedNode = (Node)treeBean.getSelectedNode().getData();
			LDiskHelper lDiskHelper = (LDiskHelper) selectedNode.getHelper();
			int ldControllerCachePropertiesCount;
			int ldMaxCacheStatusPropertiesCount;
			CcodeLogicalDrive ccodeLogicalDrive = null;
			for(Map.Entry<String,Object> propertiesMapEntry: propertiesMap.entrySet()) {
				
				// Properties the caller reports as failed are skipped, so the page keeps showing
				// their old values.
				if (!failedProps.contains(propertiesMapEntry.getKey()))
				{
					// Only CcodeLogicalDrive instances are updated. For any other drive type,
					// every entry is ignored.
					if (logicalDrive instanceof CcodeLogicalDrive) {
						   ccodeLogicalDrive = (CcodeLogicalDrive)logicalDrive;
						   // Each property is matched case-insensitively by either its plain key
						   // or its SP-prefixed alias.
						   if(propertiesMapEntry.getKey().equalsIgnoreCase("name") || propertiesMapEntry.getKey().equalsIgnoreCase("SPElementName")){
							   ccodeLogicalDrive.setLogicalDriveName(propertiesMapEntry.getValue().toString());
						   }
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("readCacheSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPReadCacheMode")){
							   // The map value is converted to int and then mapped from JCRM codes
							   // to RaidLib codes before it is stored.
							   ccodeLogicalDrive.setReadCacheMode(DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
						   }
						   else if(propertiesMapEntry.getKey().equalsIgnoreCase("writeCacheSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPWriteCacheMode")){
							   // Only this branch catches these exceptions. A failure is logged
							   // and the loop moves on to the next entry.
							   try {
								// adapters with feature 203 take the caching setting on the drive itself
								if(ccodeLogicalDrive.getAdapter().supports(203))  {	
									// This decision uses the dialog's write-cache string, not the
									// map value. Strings other than "Enabled" or "Disabled" leave
									// caching unchanged.
									if(setPropertiesVDDialogBean.getWriteCacheStr().equalsIgnoreCase("Enabled")){	
										ccodeLogicalDrive.setCaching("true");
										// An acceleration method of "SSD IO Bypass" or "maxCache"
										// is kept. Only other methods are switched to "Controller
										// Cache".
										if ((!ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("SSD IO Bypass") && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))) {
											ccodeLogicalDrive.setLogicalDeviceAccelerationMethod("Controller Cache");
										}
									}	
									else {	
										if(setPropertiesVDDialogBean.getWriteCacheStr().equalsIgnoreCase("Disabled")) {
											ccodeLogicalDrive.setCaching("false");
											// As with enabling, "SSD IO Bypass" and "maxCache" are
											// left in place. Only other methods become "None".
											if (!ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("SSD IO Bypass") && !ccodeLogicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("maxCache"))  {
												ccodeLogicalDrive.setLogicalDeviceAccelerationMethod("None");	
											}
										}
									}	
								} else {
									//update LDController Cache
									for(ldControllerCachePropertiesCount=0;ldControllerCachePropertiesCount<ldiskSummaryBean.getControllerCacheProp().size();ldControllerCachePropertiesCount++){
										// Rows are matched by their localized labels. A missing
										// resource key throws MissingResourceException, which is
										// caught below.
										if (ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))||ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) {
											if (ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))) {
												// The incoming value is compared against JCRM codes
												// 1, 0 and 2 after conversion to RaidLib codes. Any
												// other value leaves the status row untouched.
												if ((Integer)propertiesMapEntry.getValue() == DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(1)) { 
													ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue("On (write-back)");
												} else if ((Integer)propertiesMapEntry.getValue() == DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(0)) {
													ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue("Off (write-through)");
												} else if ((Integer)propertiesMapEntry.getValue() == DataProcConstants.logicalDriveWriteCacheMode_JCRMToRaidLib(2)) {
													ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).setValue("Enabled (Write Back when protected by battery/ZMM)");
												} 
											}
											if (ldiskSummaryBean.getControllerCacheProp().get(ldControllerCachePropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) {
												// The mode row and the helper both take the dialog's
												// string, so they stay in step with each other.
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
							   // The same value is written as both the current setting and the
							   // preferred setting.
							   ccodeLogicalDrive.setITPCacheSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
							   ccodeLogicalDrive.setITPCachePreferredSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						   }
						   /**
						 	* Update MaxCache Policy
						 	*/
					       else if(propertiesMapEntry.getKey().equalsIgnoreCase("maxCacheWriteCachePreferredSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPPreferredMaxCacheWriteCacheSetting") || propertiesMapEntry.getKey().equalsIgnoreCase("maxCacheWriteCachePolicySetting") || propertiesMapEntry.getKey().equalsIgnoreCase("SPMaxCacheWriteCachePolicySetting")) {
								// This uses a case-sensitive match on the plain key. The SP alias
								// and the policy keys therefore fall through to the policy branch
								// below.
								if(propertiesMapEntry.getKey().equals("maxCacheWriteCachePreferredSetting") && (Integer)propertiesMapEntry.getValue() == 2) {
								    //Update properties in status properties array list in backing bean
								    for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
								    	 if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheStatus"))) {
											 // The status row reflects the drive's current
											 // setting, not the requested one. A setting of 2
											 // shows "On", a protected flag of "2" shows
											 // "Protected", and anything else shows "Off".
											 if (ccodeLogicalDrive.getMaxCacheWriteCacheSetting() == 2) {
													ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("On");
												} else if (ccodeLogicalDrive.getMaxCacheWriteCacheProtected() != null && "2".equals(ccodeLogicalDrive.getMaxCacheWriteCacheProtected())) {
													ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Protected"); 
												} else {
													ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Off");
												}
											}
									    	if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCacheMode"))) { 
									    		ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Enabled");
									    		lDiskHelper.setMaxCacheWriteCacheStr("Enabled");
									    	}
									    } 
								 } else if (propertiesMapEntry.getKey().equals("maxCacheWriteCachePreferredSetting") && (Integer)propertiesMapEntry.getValue() == 1) {
								    // A preferred setting of 1 shows status "Off" and mode
								    // "Disabled" in every matching row.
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
									// Policy codes work as follows: 1 means Write-Back, 3 means
									// Write-Through and 2 means Instant Write-Back. Any other
									// value changes nothing.
									if ((Integer)propertiesMapEntry.getValue() == 1) {
										// With feature 203, only the drive object is updated and
										// the status list is left alone. Without it, only the page
										// beans and the dialog are updated.
										if (ccodeLogicalDrive.getAdapter().supports(203)) {
									    	ccodeLogicalDrive.setMaxCacheWriteCachePolicySetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
									    	ccodeLogicalDrive.setMaxCacheWriteCachePreferredSetting((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
								    	} else {
												//Update Status properties array list in backing bean
											   for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
											     if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCachePolicy"))) { 
											    	 	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Write-Back");
											    	 	lDiskHelper.setMaxCachePolicyStr("Write-Back");
											         if (ccodeLogicalDrive.getAdapter().supports(203)) {
											    	 	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount+1).setValue("Write-Back");
											    	 	}
											    	 	ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).setValue("Write-Back");
											    	 	lDiskHelper.setMaxCacheWriteCacheStr("Write-Back");
											    	 	setPropertiesVDDialogBean.setMaxCacheWriteCachePolicy("Write-Back");
											      	// Only the first row labelled with the write-cache
											      	// policy is updated.
											      	break;
											      }	
											    } 
								    	}
								    }
								else if ((Integer)propertiesMapEntry.getValue() == 3) {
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
										// This case touches only the page beans, whether or not
										// the adapter supports feature 203.
										for(ldMaxCacheStatusPropertiesCount=0;ldMaxCacheStatusPropertiesCount<ldiskSummaryBean.getStatusMaxCacheProp().size();ldMaxCacheStatusPropertiesCount++){
								        	if (ldiskSummaryBean.getStatusMaxCacheProp().get(ldMaxCacheStatusPropertiesCount).getName().equals(MaxviewUtil.getMsgNls().getString("writeCachePolicy"))) {
								            	// Instant Write-Back is shown only when the dialog's
								            	// own policy string already says so.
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
							   // The power-management timers are converted to int and stored as
							   // given, with no range check here.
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
							   ccodeLogicalDrive.setBootType((Integer)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
						   }
					   }
				}
				}
			}
			else{
				// The missing-bean error is written only when a logger is available.
				if(getLogger()!= null){
					getLogger().error("ldiskSummaryBean or treeBean is null");	
				}
			}	
	}	
	
}
