package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.cimadapter.common.IntValue;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.bratavik.maxview.controller.ControllerAdvancedPropertiesBean;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerPropBean;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Map;

/**
 * Pushes the properties chosen in the controller properties dialog to the controller adapter
 * straight away, and mirrors the out-of-band and stay-awake values into the backing beans that
 * feed the property views.
 */
public class ServerCommunicator {

	/**
	 * Applies the given controller properties immediately, skipping the ones listed in failedProps.
	 * 
	 * @param setPropertiesControllerDialogBean
	 * @param ccodeAdapter
	 * @param propertiesMap
	 * @param failedProps
	 */
	public void immediateUpdateControllerProperties(SetPropertiesControllerDialogBean setPropertiesControllerDialogBean, CcodeAdapter ccodeAdapter, Map<String, Object> propertiesMap, ArrayList<String> failedProps) {
	
		// Without the tree bean there is no selected controller to update, so nothing from
		// propertiesMap is applied at all.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if(treeBean == null){
			if(getLogger() != null) getLogger().error("BackingBean.getBackingBean(\"treeBean\") is null");
			return;
		}
		// Assumes a node is selected and that its helper is a ControllerHelper; the pending
		// out-of-band and stay-awake values are recorded on this helper.
		ControllerHelper controllerHelper = (ControllerHelper) ((Node)treeBean.getSelectedNode().getData()).getHelper();
		// May be null; it is checked only in the stay-awake branch, so every other property is
		// still applied without it.
		ControllerPropBean controllerPropBean = (ControllerPropBean)BackingBean.getBackingBean("controllerPropBean");
		

		// Each entry goes through two independent if/else chains: first the out-of-band display
		// update, then the adapter update. Keys that match neither chain are ignored. Keys are
		// cast to String, so propertiesMap must be keyed by strings.
		for (@SuppressWarnings("rawtypes") Map.Entry propertiesMapEntry : propertiesMap.entrySet()) {

			// Properties listed in failedProps are skipped entirely, in both the display update
			// and the adapter update.
			if(failedProps.contains(propertiesMapEntry.getKey()))
				continue;

			// Looked up again for every entry. When it is missing, only the out-of-band display
			// update is skipped; the adapter chain below still runs for this entry.
			ControllerAdvancedPropertiesBean controllerAdvancedPropertiesBean = (ControllerAdvancedPropertiesBean)BackingBean.getBackingBean("controllerAdvancedPropertiesBean");
			if(controllerAdvancedPropertiesBean == null){
				if(getLogger() != null) getLogger().error("BackingBean.getBackingBean(\"controllerAdvancedPropertiesBean\") is null");
			}
			else{

				// The out-of-band keys only change rows in the advanced properties list and the
				// helper's pending values; none of them reaches ccodeAdapter in this method.
				if(((String)propertiesMapEntry.getKey()).equals("OOBInterface")){

					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						// Rows are matched by their localized display name, so a row is found only
						// if its name was built from the same message key.
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("pendingOutOfBandInterface"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getOutOfBandInterfaceValue());
							controllerHelper.setPendingOOBInterface(setPropertiesControllerDialogBean.getOutOfBandInterfaceValue());
						}
					}

					// The OOBInterface value must be an IntValue, or the cast fails. Rows for the
					// interface that is not in use are shown as "Not Applicable": 0 blanks the
					// SMBus, VDM and static EID rows, 1 blanks the two I2C rows, and any other
					// value blanks all six.
					if(((IntValue)propertiesMap.get("OOBInterface")).getIntData() == 0){
						for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
							if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusChannelPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("vdmNotificationPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("staticEidPending"))	
									){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("Not Applicable");
							}
						}
					}
					else if(((IntValue)propertiesMap.get("OOBInterface")).getIntData() == 1){
						for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
							if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"))
									){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("Not Applicable");
							}
						}

					}
					else{
						for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
							if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusChannelPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("vdmNotificationPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("staticEidPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending")) ||
									controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"))
									){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("Not Applicable");
							}
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("i2cAddress")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cAddressPending"))){

							// The dialog value has no "0x" prefix, and the comparison ignores
							// case. With a current address of "0x1a", a dialog value of "1A"
							// changes nothing, while "2b" sets the row and the helper to "0x2B".
							if(!controllerHelper.getI2CAddress().equalsIgnoreCase("0x" + setPropertiesControllerDialogBean.getI2cAddressValue())){
								controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue("0x" + setPropertiesControllerDialogBean.getI2cAddressValue().toUpperCase());
								controllerHelper.setPendingI2CAddress("0x" + setPropertiesControllerDialogBean.getI2cAddressValue().toUpperCase());
							}
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("I2CClockSpeed")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getI2cClockSpeedValue());
							controllerHelper.setPendingI2CClockSpeed(setPropertiesControllerDialogBean.getI2cClockSpeedValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("I2CClockStretch")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getI2cClockStretchingValue());
							controllerHelper.setPendingI2CClockStretching(setPropertiesControllerDialogBean.getI2cClockStretchingValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("SMBusDeviceType")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getSmBusDeviceTypeValue());
							controllerHelper.setPendingSMBusDeviceType(setPropertiesControllerDialogBean.getSmBusDeviceTypeValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("SMBusChannel")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("smBusChannelPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getSmBusChannelValue());
							controllerHelper.setPendingSMBusChannel(setPropertiesControllerDialogBean.getSmBusChannelValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("VDMNotification")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("vdmNotificationPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getVdmDiscoveryValue());
							controllerHelper.setPendingVDMDiscovery(setPropertiesControllerDialogBean.getVdmDiscoveryValue());
						}
					}
				}

				else if(((String)propertiesMapEntry.getKey()).equals("staticEIDUsage")){
					for(int i=0;i<controllerAdvancedPropertiesBean.getOutOfBandProperties().size();i++){
						if(controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).getName().equals(MaxviewUtil.getMsgNls().getString("staticEidPending"))){
							controllerAdvancedPropertiesBean.getOutOfBandProperties().get(i).setValue(setPropertiesControllerDialogBean.getStaticEIDValue());
							controllerHelper.setPendingStaticEID(setPropertiesControllerDialogBean.getStaticEIDValue());
						}
					}
				}
			}

			// This second chain always runs, whether or not the out-of-band update above matched,
			// and applies at most one adapter call per entry.
			if(((String)propertiesMapEntry.getKey()).equals("alarmState") || ((String)propertiesMapEntry.getKey()).equals("CSAlarmState")){
				try{
					// Only an Integer value of 1 or 2 has an effect: 1 turns the alarm on and
					// marks it supported, 2 turns both off. Any other value, or any other type,
					// leaves the alarm unchanged.
					if(propertiesMapEntry.getValue() instanceof Integer){
						if((int)propertiesMapEntry.getValue() == 1){
							ccodeAdapter.setAlarmSupported(true);
							ccodeAdapter.setAlarmEnabled(true);
						}
						else if((int)propertiesMapEntry.getValue() == 2){
							ccodeAdapter.setAlarmSupported(false);
							ccodeAdapter.setAlarmEnabled(false);
						}
					}

				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}

			}
			else if(((String)propertiesMapEntry.getKey()).equals("performanceMode") || ((String)propertiesMapEntry.getKey()).equals("CSPerfMode")){
				try{
					// Only IllegalStateException is caught here. A conversion result that cannot
					// be cast to the expected primitive throws out of the method and stops the
					// remaining entries.
					ccodeAdapter.setPerformanceMode((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}
			else if(((String)propertiesMapEntry.getKey()).equals("copyBackEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSCopyBack")){
				try{
					ccodeAdapter.setEnabled(59, (boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("ddrCachePreservationEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSDDRPreservedCacheStatus")){
				try{
					ccodeAdapter.setEnabled(199, (boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("sataNCQEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSNCQStatus")){
				try{
					ccodeAdapter.setSataNCQStatus((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
				
			}
			else if(!ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckMode") || ((String)propertiesMapEntry.getKey()).equals("CSBackgroundConsistencyCheck"))){
				try{
					// 1 enables feature 2 and 0 disables it; any other value leaves it as it is.
					// The scrub period comes from the dialog bean, not from propertiesMap, and is
					// set only while feature 2 ends up enabled.
					if(((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)) == 1){
						ccodeAdapter.setEnabled(2, true);
					}
					if(((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)) == 0){
						ccodeAdapter.setEnabled(2, false);
					}
					if(ccodeAdapter.hasEnabled(2)){
						ccodeAdapter.setScrubPeriod(setPropertiesControllerDialogBean.getConsistencyCheckPeriod());
					}	

				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(!ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckDelay") || ((String)propertiesMapEntry.getKey()).equals("CSBackgroundConsistencyCheckPeriod"))){
				try{
					ccodeAdapter.setScrubPeriod((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("pmStayAwakeMainEnabled") || ((String)propertiesMapEntry.getKey()).equals("pmStayAwakeStart")
					|| ((String)propertiesMapEntry.getKey()).equals("pmStayAwakeStop") || ((String)propertiesMapEntry.getKey()).equals("pmStayAwakeDays")
					|| ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeMainEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeStart")
					|| ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeStop") || ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeEnabledDays")){
				
				if(controllerPropBean == null){
					if(getLogger() != null) getLogger().error("BackingBean.getBackingBean(\"controllerPropBean\") is null");
				}else{
					// All eight stay-awake keys are matched by the branch above so that they go no
					// further down the chain, but only the main-enabled key rebuilds the
					// stay-awake rows. Start, stop and days are read from the dialog bean.
					if(((String)propertiesMapEntry.getKey()).equals("pmStayAwakeMainEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSStayAwakeMainEnabled")){
						// A value of 1 rebuilds four rows in this order: status, start, stop and
						// days. A value of 0 leaves only the status row. Any other value leaves
						// the list untouched.
						if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 1){
							controllerPropBean.getStayAwake().clear();
							Property prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("status"));
							prop1.setValue(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							controllerPropBean.getStayAwake().add(prop1);
							controllerHelper.setEnableStayAwakePeriodStr(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("start"));
							// Start and stop are passed as minute counts turned into strings; the
							// helper stores the raw minutes and the row shows the formatted value.
							prop1.setValue(formatTime(""+setPropertiesControllerDialogBean.getStayAwakePeriodStartInMinutes()));
							controllerPropBean.getStayAwake().add(prop1);
							controllerHelper.setStayAwakePeriodStart(""+setPropertiesControllerDialogBean.getStayAwakePeriodStartInMinutes());
							prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("stop"));
							prop1.setValue(formatTime(""+setPropertiesControllerDialogBean.getStayAwakePeriodStopInMinutes()));
							controllerPropBean.getStayAwake().add(prop1);
							controllerHelper.setStayAwakePeriodStop(""+setPropertiesControllerDialogBean.getStayAwakePeriodStopInMinutes());
							prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("days"));
							String stayAwakeDaysInShortForm = "";
							// Days are always listed Monday to Sunday, whatever the order of the
							// selection. Mon, Wed and Sun give "M, W, Su". An empty selection
							// gives "None".
							if(!setPropertiesControllerDialogBean.getWeekDaysSelected().isEmpty()){
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Mon")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "M, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Tue")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Tu, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Wed")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "W, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Thu")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Th, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Fri")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "F, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Sat")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Sa, ";
								}
								if(setPropertiesControllerDialogBean.getWeekDaysSelected().contains("Sun")){
									stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Su, ";
								}
							}
							else{
								stayAwakeDaysInShortForm = "None";
							}
							// Strips the trailing ", " left by the last appended day. This needs
							// at least one recognised day name to have been appended; otherwise
							// the string is empty and substring gets a negative end index.
							if(!stayAwakeDaysInShortForm.equals("None")){
								stayAwakeDaysInShortForm = stayAwakeDaysInShortForm.substring(0, stayAwakeDaysInShortForm.length()-2);
							}
							prop1.setValue(stayAwakeDaysInShortForm);
							controllerPropBean.getStayAwake().add(prop1);
						}
						else if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 0){
							// A value of 0 does not touch the helper's start and stop values; it
							// only replaces the status.
							controllerPropBean.getStayAwake().clear();
							Property prop1=new Property();
							prop1.setName(MaxviewUtil.getMsgNls().getString("status"));
							prop1.setValue(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							controllerHelper.setEnableStayAwakePeriodStr(setPropertiesControllerDialogBean.getEnableStayAwakePeriodStr());
							controllerPropBean.getStayAwake().add(prop1);
						}
					}
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("defaultLDTaskPriority")){
				try{
					// The dialog priority is converted with taskPriority_JCRMToRaidLib before it
					// is passed to the adapter, and the same applies to rebuild and expand
					// priority.
					ccodeAdapter.setDefaultLDTaskPriority(DataProcConstants.taskPriority_JCRMToRaidLib((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("StatisticDataCollectionEnabled")){
				try{
					ccodeAdapter.setAdvancedIOMonitoringStatus((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("autoFailoverEnabled") || ((String)propertiesMapEntry.getKey()).equals("CSAutomaticFailOver")){
				try{
					ccodeAdapter.setAutomaticFailover((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitInternal") || ((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitExternal")
					|| ((String)propertiesMapEntry.getKey()).equals("CSInternalSpinUpLimit") || ((String)propertiesMapEntry.getKey()).equals("CSExtSpinUpLimit")){
				try{
					if(((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitInternal") || ((String)propertiesMapEntry.getKey()).equals("CSInternalSpinUpLimit")){
						ccodeAdapter.setPowerMgtSpinupInternal((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					}
					if(((String)propertiesMapEntry.getKey()).equals("pmSpinupLimitExternal") || ((String)propertiesMapEntry.getKey()).equals("CSExtSpinUpLimit")){
						ccodeAdapter.setPowerMgtSpinupExternal((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					}
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}

			}

			else if(((String)propertiesMapEntry.getKey()).equals("globalPhysicalDevicesWriteCachePolicy") || ((String)propertiesMapEntry.getKey()).equals("CSGlobalPhysicalDevicesWriteCachePolicy")){
				try{
					ccodeAdapter.setGlobalPhysicalDevicesWriteCachePolicy((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}


			else if(((String)propertiesMapEntry.getKey()).equals("globalMaxSASPhyLinkRate") || ((String)propertiesMapEntry.getKey()).equals("CSGlobalMaxSASPhyLinkRate")){
				try{
					ccodeAdapter.setGlobalMaxSASPhyLinkRate((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}
			else if(((String)propertiesMapEntry.getKey()).equals("verifyWriteSetting") || ((String)propertiesMapEntry.getKey()).equals("CSVerifyWriteSetting")){
				try{
					ccodeAdapter.setVerifyWriteSetting((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("bootController") || ((String)propertiesMapEntry.getKey()).equals("CSBootController")){
				try{

					ccodeAdapter.setVerifyWriteSetting((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("postPromptTimeout") || ((String)propertiesMapEntry.getKey()).equals("CSPostPromptTimeout")){
				try{

					ccodeAdapter.setPostPromptTimeout((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("rebuildPriority") || ((String)propertiesMapEntry.getKey()).equals("CSRebuildPriority")){
				try{

					ccodeAdapter.setRebuildPriority(DataProcConstants.taskPriority_JCRMToRaidLib((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("expandPriority") || ((String)propertiesMapEntry.getKey()).equals("CSExpandPriority")){
				// This call has no try/catch, so any exception it throws leaves the method and the
				// remaining entries are not applied. The same is true of the survival mode, repair
				// policy, notification and drive write cache policy branches below.
				ccodeAdapter.setExpandPriority(DataProcConstants.taskPriority_JCRMToRaidLib((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("queueDepth") || ((String)propertiesMapEntry.getKey()).equals("CSQueueDepth")){
				try{

					ccodeAdapter.setQueueDepth((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("monitorAndPerformanceDelay") || ((String)propertiesMapEntry.getKey()).equals("CSMonitorAndPerformanceDelay")){
				try{
					// Even when int.class is requested, the conversion can return a Long, so both
					// boxed types are handled before the value is narrowed to int.
					Object value = MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class);
					if(value instanceof Long){
						ccodeAdapter.setMonitorAndPerformanceDelay(((Long)value).intValue());
					}
					else{
						ccodeAdapter.setMonitorAndPerformanceDelay((int) value);
					}
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
					try{
						// After an IllegalStateException, the value is applied once more by
						// unboxing it as a long. A second failure is logged and the entry is given
						// up.
						ccodeAdapter.setMonitorAndPerformanceDelay((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
					}
					catch(IllegalStateException ise2){
						if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise2);
					}
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("elevatorSort") || ((String)propertiesMapEntry.getKey()).equals("CSElevatorSort")){
				try{
					ccodeAdapter.setElevatorSort((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("degradedPerformanceOptimization") || ((String)propertiesMapEntry.getKey()).equals("CSDegradedPerformanceOptimization")){
				try{

					ccodeAdapter.setDegradedPerformanceOptimization((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckMode") || ((String)propertiesMapEntry.getKey()).equals("CSConsistencyCheckMode"))){
				try{

					ccodeAdapter.setConsistencyCheckMode((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 0){
						ccodeAdapter.setConsistencyCheckDelay(0);
					}
					if(propertiesMap.containsKey("consistencyCheckDelay")){
						if((int)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == 1){
							// The stored delay is unboxed as a long, so it must convert to a Long.
							// A ClassCastException from this is caught and logged below.
							ccodeAdapter.setConsistencyCheckDelay((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMap.get("consistencyCheckDelay"), int.class)));
						}
					}
				}
				catch(IllegalStateException | ClassCastException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}			
			}
			
			else if(ccodeAdapter.supports(203) && (((String)propertiesMapEntry.getKey()).equals("consistencyCheckDelay") || ((String)propertiesMapEntry.getKey()).equals("CSConsistencyCheckDelay"))){
				try{
					// The value is unboxed as a long; a conversion result of any other boxed type
					// throws a ClassCastException, which is not caught here.
					ccodeAdapter.setConsistencyCheckDelay((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					if(getLogger() != null) getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}			
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("parallelConsistencyCheckCount") || ((String)propertiesMapEntry.getKey()).equals("CSParallelConsistencyCheckCount")){
				try{
					ccodeAdapter.setParallelConsistencyCheckCount((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("spareActivationMode") || ((String)propertiesMapEntry.getKey()).equals("CSSpareActivationMode")){
				try{
					ccodeAdapter.setSpareActivationMode((boolean)MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("waitForCacheRoom") || ((String)propertiesMapEntry.getKey()).equals("CSWaitForCacheRoom")){
				try{

					ccodeAdapter.setWaitForCacheRoom((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException ex ){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ex);
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("noBatteryWriteCache") || ((String)propertiesMapEntry.getKey()).equals("CSNoBatteryWriteCache")){
				try{

					ccodeAdapter.setNoBatteryWriteCache((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
			else if(((String)propertiesMapEntry.getKey()).equals("readCachePercentage") || ((String)propertiesMapEntry.getKey()).equals("CSReadCachePercentage")){
				try{
					// The write share is always set to the rest of 100: a read percentage of 30
					// gives a write percentage of 70.
					ccodeAdapter.setReadCachePercentage((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					ccodeAdapter.setWriteCachePercentage(100-(int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
					try{
					// The retry unboxes the value as a long and applies both percentages again,
					// keeping their sum at 100.
					ccodeAdapter.setReadCachePercentage((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
					ccodeAdapter.setWriteCachePercentage(100-((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class))));
					}
					catch(IllegalStateException ise2){
						getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise2);
					}
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("writeCacheBypassThreshold") || ((String)propertiesMapEntry.getKey()).equals("CSWriteCacheBypassThreshold")){
				try{
					// Same Long-or-Integer handling as the monitor delay; any other boxed type
					// fails the Integer cast, which is not caught here.
					Object value = MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class);
					if(value instanceof Long){
						ccodeAdapter.setWriteCacheBypassThreshold(((Long) value).intValue());
					}
					else{
						ccodeAdapter.setWriteCacheBypassThreshold(((Integer) value).intValue());
					}
					
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
					try{
						ccodeAdapter.setWriteCacheBypassThreshold((int)((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)));
						}
					catch(IllegalStateException ise2){
						getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise2);
					}
						
				}				
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("latency") || ((String)propertiesMapEntry.getKey()).equals("CSLatency")){
				try{

					ccodeAdapter.setLatency((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}			
			
			else if(((String)propertiesMapEntry.getKey()).equals("sanitizeLockSetting") || ((String)propertiesMapEntry.getKey()).equals("CSSanitizeLockSetting")){
				// Both branches leave the pending sanitize lock setting equal to the requested
				// value. This branch has no try/catch.
				if((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class) == ccodeAdapter.getSanitizeLockSetting()){
					ccodeAdapter.setPendingSanitizeLockSetting(ccodeAdapter.getSanitizeLockSetting());
				}
				else{
					ccodeAdapter.setPendingSanitizeLockSetting((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
				}
			}

			else if(((String)propertiesMapEntry.getKey()).equals("powerMode") || ((String)propertiesMapEntry.getKey()).equals("CSPowerMode")){
				try{
					// As with the sanitize lock, the operational power mode ends up equal to the
					// requested value on either path.
					if(ccodeAdapter.getPowerMode() == (int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class)){
						ccodeAdapter.setPowerModeOperational(ccodeAdapter.getPowerMode());
					}
					else{
						ccodeAdapter.setPowerModeOperational((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
					}
				}
				catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException exe ){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+exe);
				}				
			}

			else if(((String)propertiesMapEntry.getKey()).equals("survivalMode") || ((String)propertiesMapEntry.getKey()).equals("CSSurvivalMode")){
				ccodeAdapter.setSurvivalMode((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("inconsistencyRepairPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSInconsistencyRepairPolicy")){
				ccodeAdapter.setInconsistencyRepairPolicy((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
			}
			else if(((String)propertiesMapEntry.getKey()).equals("consistencyCheckInconsistencyNotification") || ((String)propertiesMapEntry.getKey()).equals("CSConsistencyCheckInconsistencyNotification")){
				ccodeAdapter.setConsistencyCheckInconsistencyNotification((boolean) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), boolean.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("configuredDriveWCPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSConfiguredDriveWCPolicy")){
				ccodeAdapter.setWriteCachePolicyForConfiguredDrives((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("unconfiguredDriveWCPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSUnconfiguredDriveWCPolicy")){
				ccodeAdapter.setWriteCachePolicyForUnconfiguredDrives((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("hbaDriveWCPolicy") || ((String)propertiesMapEntry.getKey()).equals("CSHBADriveWCPolicy")){
				ccodeAdapter.setWriteCachePolicyForHBADrives((int) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), int.class));
			}
			
			else if(((String)propertiesMapEntry.getKey()).equals("expanderMinimumScanDuration") || ((String)propertiesMapEntry.getKey()).equals("CSExpanderMinimumScanDuration")){
				try{
					// The scan duration is converted to and passed as a long rather than an int.
					ccodeAdapter.setExpanderMinimumScanDuration((long) MaxviewUtil.convertToPrimitiveDataType(propertiesMapEntry.getValue(), long.class));
				}
				catch(IllegalStateException ise){
					getLogger().error("Unable to update the property: " + ((String)propertiesMapEntry.getKey()) + " immediately: "+ise);
				}				
			}
		}	
	}
	
}
