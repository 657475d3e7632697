package com.bratavik.maxview.controller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.primefaces.model.TreeNode;
import org.primefaces.model.chart.PieChartModel;

/**
 * Backing helper that exposes one controller's properties to the view. Most getters return stored
 * fields, and list getters wrap them with Collections.unmodifiableList so callers cannot change
 * the stored lists. A few getters read the adapter again on each call, so adapter must be set
 * before they are used.
 */
public class ControllerHelper extends BasicHelper implements IHelper {
	private CcodeAdapter adapter = null;
	private String id = null;
	private List<Property> ctlrstatusProps = new ArrayList<Property>();
	private List<Property> maxCache = new ArrayList<Property>();
	private List<Property> controllerCache = new ArrayList<Property>();
	private List<Property> preserveCache = new ArrayList<Property>();
	private List<Property> ctlrdeviceProps = new ArrayList<Property>();
	private List<Property> ctlrversions = new ArrayList<Property>();
	private List<Property> spinuplims = new ArrayList<Property>();
	private List<Property> powerSettings = new ArrayList<Property>();
	private List<Property> phys = new ArrayList<Property>();
	private List<Property> superCapa = new ArrayList<Property>();
	private List<Property> connectors = new ArrayList<Property>();
	private List<Property> encryptionInformationProps = new ArrayList<Property>();
	private List<Property> encryptionProps = new ArrayList<Property>();
	private List<Property> encryptionAccountProps = new ArrayList<Property>();
	private List<Property> ctlrhighProp = new ArrayList<Property>();
	private List<Property> keyFeatures = new ArrayList<Property>();
	private List<Property> ldstatesumm = new ArrayList<Property>();
	private List<Property> keyFeaturesMaxCache = new ArrayList<Property>();
	private List<Property> hddCount = new ArrayList<>();
	private List<Property> ssdCount = new ArrayList<>();
	private List<Property> pdstateinfo = new ArrayList<>();
	private List<Property> pdCountsInfo = new ArrayList<Property>();
	private List<Property> pdCountsInfoByState = new ArrayList<Property>();
	private List<Property> stayAwake = new ArrayList<>();
	private List<Property> driveWriteCachePolicyPropertyList = new ArrayList<Property>();
	private List<Property> onlineFirmwareActivationProperties = new ArrayList<Property>();
	private List<Property> outOfBandInterfaceProperties=new ArrayList<Property>();
	private PieChartModel pieModel;
	private String stayAwakeStet = "2";
	private String superCap = "AFM";

	private String performanceModeStr;
	private ArrayList<String> performanceModes = new ArrayList<String>();
	private String ncqStr;
	private String statsStr;
	private List<LDisksList> ldisks = new ArrayList<LDisksList>();
	private String copyBackStr; 
	private String preserveCacheStr;
	private String consistencyCheckStr;
	private int consistencyCheckPeriod;
	private String powerManagementStr;
	private String enableStayAwakePeriodStr;
	private String stayAwakePeriodStart;
	private String stayAwakePeriodStop;
	private String globalPhysicalDevicesWriteCachePolicyStr;
	private String globalMaxSASPhyLinkRateStr;
	private List<String> connectorModes = new ArrayList<String>();
	/**
	 * Connectors 0 to 3 start as empty strings while connectors 4 to 7 start as null. Views bound
	 * to the later getters must allow for null until those fields are set.
	 */
	private String connector0Str = "";
	private String connector1Str = "";
	private String connector2Str = "";
	private String connector3Str = "";
	private String connector4Str;
	private String connector5Str;
	private String connector6Str;
	private String connector7Str;
	
	private String controllerModeStr;
	private String queueDepthStr;
	private int monitorAndPerformanceDelay;
	private String elevatorSortStr;
	private String degradedPerformanceOptimizationStr;
	private int postPromptTimeout;
	private String noBatteryWriteCacheStr;
	private String rebuildPriorityStr;
	private String expandPriorityStr;
	private String spareActivationModeStr;
	private String consistencyCheckModeStr;
	private String consistencyCheckDelayStr;
	private String parallelConsistencyCheckCountStr;

	private String powerMode;
	private String powerModeOperational;
 	private int readCachePercentage;
 	private String controllerPendingMode;
 	
 	private String latencyStr;
 	private String recoverQuestion;
	private String loginStatus;
	private String controllerConfigured;
 
	private String enableEncryption;
	private String enableEncryptionString;
	private String keyManagementMode;
	private String lockFirmware; 
	private String passwordOperations;
	private String cryptoOfficerPasswordConfigured;
	private String passwordRecoveryParametersConfigured;
	private int cryptoPasswordUnlockAttemptsRemaining;
	private int controllerNVRAMChecksumStatus;
	
	private boolean abnormalStatus; 
	
	private String sanitizeLockValue;
	private String sanitizeLockPendingValue;
	private String inConsistencyRepairPolicy;
	private String consistencyCheckInconsistencyNotification;
	private int faliedLogicalDeviceCount;
	private ManagedSystem managedSystem;
	
	//Online Firmware Activation
	private String onlineFirmwareActivationStatus;
	private String onlineFirmwareActivationPercentage;
	private String onlineFirmwareActivationDelayTimeRemaining;
	
	//OOB Interface Support
	private String oobInterface;
	private String pendingOOBInterface;
	private String i2cAddress;
	private String pendingI2CAddress;
	private String i2cClockSpeed;
	private String pendingI2CClockSpeed;
	private String i2cClockStretching;
	private String pendingI2CClockStretching;
	private String smBusDeviceType;
	private String pendingSMBusDeviceType;
	private String smBusChannel;
	private String pendingSMBusChannel;
	private String pendingVDMDiscovery;
	private String staticEID;
	private String pendingStaticEID;
	
	private long expanderMinimumScanDuration;
	
	private String encryptionLegendName;
	private List<Property> sedEncryptionProps = new ArrayList<Property>();

	public String getConnector0Str() {
		return connector0Str;
	}

	public String getConnector1Str() {
		return connector1Str;
	}

	public String getConnector2Str() {
		return connector2Str;
	}

	public String getConnector3Str() {
		return connector3Str;
	}

	
	public String getConnector4Str() {
		return connector4Str;
	}

	public String getConnector5Str() {
		return connector5Str;
	}

	public String getConnector6Str() {
		return connector6Str;
	}

	public String getConnector7Str() {
		return connector7Str;
	}

	public List<String> getConnectorModes() {
		// A null field yields a new empty mutable list, while a non-null one yields a read-only
		// view. Callers must not rely on either behaviour for writes.
		return connectorModes == null ? new ArrayList<String>() : Collections.unmodifiableList(connectorModes);
	}

	public List<Property> getConnectors() {
		return connectors == null ? new ArrayList<Property>() : Collections.unmodifiableList(connectors);
	}

	public String getConsistencyCheckDelayStr() {
		return consistencyCheckDelayStr;
	}

	public String getConsistencyCheckInconsistencyNotification() {
		return consistencyCheckInconsistencyNotification;
	}

	public String getConsistencyCheckModeStr() {
		return consistencyCheckModeStr;
	}

	public int getConsistencyCheckPeriod() {
		return consistencyCheckPeriod;
	}

	public String getConsistencyCheckStr() {
		return consistencyCheckStr;
	}

	public List<Property> getControllerCache() {
		return controllerCache == null ? new ArrayList<Property>() : Collections.unmodifiableList(controllerCache);
	}

	public String getControllerConfigured() {
		return controllerConfigured;
	}

	public String getControllerModeStr() {
		return controllerModeStr;
	}
	
	public int getControllerNVRAMChecksumStatus() {
		// This re-reads the checksum status from the adapter on each call and overwrites the
		// cached field, so the field is never older than the last call.
		controllerNVRAMChecksumStatus = adapter.getControllerNVRAMChecksumStatus();
		return controllerNVRAMChecksumStatus;
	}

	public String getControllerPendingMode() {
		return controllerPendingMode;
	}

	public String getCopyBackStr() {
		return copyBackStr;
	}

	public String getCryptoOfficerPasswordConfigured() {
		return cryptoOfficerPasswordConfigured;
	}

	public int getCryptoPasswordUnlockAttemptsRemaining() {
		return cryptoPasswordUnlockAttemptsRemaining;
	}

	public List<Property> getCtlrdeviceProps() {
		return Collections.unmodifiableList(ctlrdeviceProps);
	}

	public List<Property> getCtlrhighProp() {
		// When the status is abnormal, only the status, slot, mode, model, serial number and WWN
		// rows are kept. The status row's value is replaced by getAbnormalStatus() on the stored
		// Property object, so ctlrhighProp itself carries that value afterwards. The returned list
		// is a new mutable list, not a view.
		if(!abnormalStatus) {
			return Collections.unmodifiableList(ctlrhighProp);
		} else {
			List<Property> abnormalList = new ArrayList<Property>();
			for(Property property : ctlrhighProp) {
				// Rows are matched by their display name from the message bundle, so the names
				// must have been built from that same bundle. A row whose name is a literal string
				// would never match and would be dropped.
				if(property.getName().equals(MaxviewUtil.getMsgNls().getString("status"))) {
					property.setValue(getAbnormalStatus());
					abnormalList.add(property);
				} else if(property.getName().equals(MaxviewUtil.getMsgNls().getString("slot")) ||
						property.getName().equals(MaxviewUtil.getMsgNls().getString("mode")) || 
						property.getName().equals(MaxviewUtil.getMsgNls().getString("model")) || 
						property.getName().equals(MaxviewUtil.getMsgNls().getString("serialnumber")) ||
						property.getName().equals(MaxviewUtil.getMsgNls().getString("wwn"))) {
					abnormalList.add(property);
				}
			}
			return abnormalList;
		}
	}

	public List<Property> getCtlrstatusProps() {
		return ctlrstatusProps == null ? new ArrayList<Property>() : Collections.unmodifiableList(ctlrstatusProps);
	}

	public List<Property> getCtlrversions() {
		return ctlrversions == null ? new ArrayList<Property>() : Collections.unmodifiableList(ctlrversions);
	}

	public String getDegradedPerformanceOptimizationStr() {
		return degradedPerformanceOptimizationStr;
	}

	/**
	 * Whole years are 365 days and months are 30 days, so leftover days under 30 are dropped. For
	 * example, 400 days gives 1 year and (35 / 30) = 1 month, shown as "1 Year, 1 Month". The
	 * plural form is used only for counts above 1, so 0 shows as "0 Year" and "0 Month".
	 */
	private String getDisplayStrForEstimatedLifeTime(int days) {
		int year = 0;
		int month = 0;
		if( days >= 365 ) {
			year = days / 365;
			month = ( days % 365 ) / 30; // each month considered as 30 days
		} else
			month = days / 30;
		String y_str;
		if (year > 1)
			y_str = "Years";
		else
			y_str = "Year";
		String m_str;
		if (month > 1)
			m_str = "Months";
		else
			m_str = "Month";
		return (year + " " + y_str + ", " + month + " " + m_str );
	}

	private String getDisplayStrForTemperature(CcodeAdapter adapter) {

		// Holds only the degree sign; "C" is appended separately at each use.
		String temperatureUnitInCelcius = "\u00B0";
		StringBuffer tempStr = new StringBuffer();
		tempStr.append(adapter.getSuperCapBUFuelCurrentTemp() + temperatureUnitInCelcius + "C");
		// 65535 is the "nothing recorded" marker, and only other values add the parenthesised
		// maximum. For example, a current temperature of 30 and a maximum of 45 gives "30°C
		// (45°C)".
		int maxRecordedTemp = adapter.getBsuperCapBUFuelLifeTimeMaxTemperature();
		// 65535 means no maximum temperature has been recorded
		if (maxRecordedTemp != 65535)
			tempStr.append(" (" + maxRecordedTemp + temperatureUnitInCelcius + "C)");
		return tempStr.toString();
	}
	
	/**
	 * Codes 0 to 9 map to fixed English labels, and any other code yields an empty string rather
	 * than an error.
	 */
	private String getDisplayStringForSuperCap( int data ) {
		String displayStr = "";
		switch ( data ) {
			case 0: displayStr="Not Present"; break;
			case 1: displayStr="Not Ready"; break;
			case 2: displayStr="Ready"; break;
			case 3: displayStr="Failed"; break;
			case 4: displayStr="Fatal"; break;
			case 5: displayStr="Preparing"; break;
			case 6: displayStr="Health Normal"; break;
			case 7: displayStr="Health Low"; break;
			case 8: displayStr="Health Dead"; break;
			case 9: displayStr="Not Supported"; break;
			
			default: break;
		}
		return displayStr;
	}

	public List<Property> getDriveWriteCachePolicyPropertyList() {
		return Collections.unmodifiableList(driveWriteCachePolicyPropertyList);
	}

	public String getElevatorSortStr() {
		return elevatorSortStr;
	}

	public String getEnableEncryption() {
		return enableEncryption;
	}

	public String getEnableEncryptionString() {
		return enableEncryptionString;
	}

	public String getEnableStayAwakePeriodStr() {
		return enableStayAwakePeriodStr;
	}

	public List<Property> getEncryptionAccountProps() {
		return Collections.unmodifiableList(encryptionAccountProps);
	}

	public List<Property> getEncryptionInformationProps() {
		return Collections.unmodifiableList(encryptionInformationProps);
	}

	public String getEncryptionLegendName() {
		return encryptionLegendName;
	}

	public List<Property> getEncryptionProps() {
		return Collections.unmodifiableList(encryptionProps);
	}
	
	public long getExpanderMinimumScanDuration() {
		return expanderMinimumScanDuration;
	}
	
	public String getExpandPriorityStr() {
		return expandPriorityStr;
	}

	public int getFaliedLogicalDeviceCount() {
		return faliedLogicalDeviceCount;
	}

	public String getGlobalMaxSASPhyLinkRateStr() {
		return globalMaxSASPhyLinkRateStr;
	}

	public String getGlobalPhysicalDevicesWriteCachePolicyStr() {
		return globalPhysicalDevicesWriteCachePolicyStr;
	}

	public List<Property> getHddCount() {
		return Collections.unmodifiableList(hddCount);
	}

	public String getI2CAddress() {
		return i2cAddress;
	}

	public String getI2CClockSpeed() {
		return i2cClockSpeed;
	}

	public String getI2CClockStretching() {
		return i2cClockStretching;
	}

	public String getId() {
		return id;
	}

	public String getInConsistencyRepairPolicy() {
		return inConsistencyRepairPolicy;
	}

	/**
	 * An abnormal controller shows no key features. An empty mutable list is returned, not null,
	 * so the view can iterate either way.
	 */
	public List<Property> getKeyFeatures() {
		if(!abnormalStatus) {
			return Collections.unmodifiableList(keyFeatures);
		} else {
			return new ArrayList<Property>();
		}
	}

	public List<Property> getKeyFeaturesMaxCache() {
		return Collections.unmodifiableList(keyFeaturesMaxCache);
	}

	public String getKeyManagementMode() {
		return keyManagementMode;
	}

	public String getLatencyStr() {
		return latencyStr;
	}

	/**
	 * Returns the event with the latest date, or null when the list is empty. The comparison uses
	 * a strict after(), so among events with equal dates the first one in list order is kept. A
	 * null list throws.
	 */
	private RaidEvent getLatestEvent(List<RaidEvent> eventListIn) {
		RaidEvent latestEvent = null;
		int eventCount;
		if (!eventListIn.isEmpty())
			latestEvent = eventListIn.get(0);
		for (eventCount = 1; eventCount < eventListIn.size(); eventCount++) {
			RaidEvent nextEvent = eventListIn.get(eventCount);
			if (nextEvent.getEventDate().after(latestEvent.getEventDate()))
				latestEvent = eventListIn.get(eventCount);
		}
		return latestEvent;
	}

	public List<LDisksList> getLdisks() {
		return Collections.unmodifiableList(ldisks);
	}

	public List<Property> getLdstatesumm() {
		return Collections.unmodifiableList(ldstatesumm);
	}

	public String getLockFirmware() {
		return lockFirmware;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	/**
	 * A stored managedSystem takes priority. The array expression returns that same reference, not
	 * a copy.
	 */
	public ManagedSystem getManagedSystem() {
		if(managedSystem != null)
			return new ManagedSystem[] { managedSystem } [0];
		
		// Otherwise the system is taken from the tree bean: root, then its first child, then that
		// child's first child, whose Node data holds the system. The tree must have at least that
		// depth, or get(0) throws.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode systemNode = treeBean.getRoot();
		return (ManagedSystem) ((Node) ((TreeNode) ((TreeNode) (systemNode.getChildren().get(0))).getChildren().get(0)).getData()).getRaidObject();
	}

	public List<Property> getMaxCache() {
		return Collections.unmodifiableList(maxCache);
	}
	
	public int getMonitorAndPerformanceDelay() {
		return monitorAndPerformanceDelay;
	}

	public String getNcqStr() {
		return ncqStr;
	}

	public String getNoBatteryWriteCacheStr() {
		return noBatteryWriteCacheStr;
	}
	
	public String getOnlineFirmwareActivationDelayTimeRemaining() {
		return onlineFirmwareActivationDelayTimeRemaining;
	}

	public String getOnlineFirmwareActivationPercentage() {
		return onlineFirmwareActivationPercentage;
	}

	public List<Property> getOnlineFirmwareActivationProperties() {
		return Collections.unmodifiableList(onlineFirmwareActivationProperties);
	}

	public String getOnlineFirmwareActivationStatus() {
		return onlineFirmwareActivationStatus;
	}

	public String getOOBInterface() {
		return oobInterface;
	}
	
	/**
	 * 255 maps to "Not Applicable", 1 to "Enabled" and 0 to "Disabled". Every other value falls
	 * through to "Unknown".
	 */
	private String getOOBPropertyValueInString(int propertyValue) {
		switch(propertyValue) {
		case 255: return "Not Applicable";
		case 1: return "Enabled";
		case 0: return "Disabled";
		}
		
		return "Unknown";
	}

	public List<Property> getOutOfBandInterfaceProperties() {
		return Collections.unmodifiableList(outOfBandInterfaceProperties);
	}

	public String getParallelConsistencyCheckCountStr() {
		return parallelConsistencyCheckCountStr;
	}

	public String getPasswordOperations() {
		return passwordOperations;
	}

	public String getPasswordRecoveryParametersConfigured() {
		return passwordRecoveryParametersConfigured;
	}

	public List<Property> getPDCountsInfo() {
		return Collections.unmodifiableList(pdCountsInfo);
	}

	public List<Property> getPdCountsInfoByState() {
		return Collections.unmodifiableList(pdCountsInfoByState);
	}
	
	public List<Property> getPdstateinfo() {
		return Collections.unmodifiableList(pdstateinfo);
	}

	public String getPendingI2CAddress() {
		return pendingI2CAddress;
	}

	public String getPendingI2CClockSpeed() {
		return pendingI2CClockSpeed;
	}

	public String getPendingI2CClockStretching() {
		return pendingI2CClockStretching;
	}

	public String getPendingOOBInterface() {
		return pendingOOBInterface;
	}

	public String getPendingSMBusChannel() {
		return pendingSMBusChannel;
	}

	public String getPendingSMBusDeviceType() {
		return pendingSMBusDeviceType;
	}

	public String getPendingStaticEID() {
		return pendingStaticEID;
	}

	public String getPendingVDMDiscovery() {
		return pendingVDMDiscovery;
	}

	public List<String> getPerformanceModes() {
		return Collections.unmodifiableList(performanceModes);
	}

	public String getPerformanceModeStr() {
		return performanceModeStr;
	}

	public List<Property> getPhys() {
		return Collections.unmodifiableList(phys);
	}

	public PieChartModel getPieModel() {
		// The chart is rebuilt on every call, so each render reflects the current counts. As in
		// getManagedSystem, the array index returns the same instance.
		createPieModel();
		return new PieChartModel[] { this.pieModel } [0];
	}

	public int getPostPromptTimeout() {
		return postPromptTimeout;
	}

	public String getPowerManagementStr() {
		return powerManagementStr;
	}

	public String getPowerMode() {
		return powerMode;
	}

	public String getPowerModeOperational() {
		return powerModeOperational;
	}

	public List<Property> getPowerSettings() {
		return Collections.unmodifiableList(powerSettings);
	}

	public List<Property> getPreserveCache() {
		return Collections.unmodifiableList(preserveCache);
	}

	public String getPreserveCacheStr() {
		return preserveCacheStr;
	}

	public String getQueueDepthStr() {
		return queueDepthStr;
	}

	public int getReadCachePercentage() {
		return readCachePercentage;
	}

	public String getRebuildPriorityStr() {
		return rebuildPriorityStr;
	}

	public String getRecoverQuestion() {
		// This is fetched from the adapter on each call rather than being set once with the other
		// fields.
		recoverQuestion = adapter.getEncryptionPasswordRecoveryQuestion();
		return recoverQuestion;
	}

	public String getSanitizeLockPendingValue() {
		return sanitizeLockPendingValue;
	}

	public String getSanitizeLockValue() {
		return sanitizeLockValue;
	}

	public List<Property> getSedEncryptionProps() {
		return Collections.unmodifiableList(sedEncryptionProps);
	}

	public String getSMBusChannel() {
		return smBusChannel;
	}

	public String getSMBusDeviceType() {
		return smBusDeviceType;
	}

	public String getSpareActivationModeStr() {
		return spareActivationModeStr;
	}

	public List<Property> getSpinuplims() {
		return Collections.unmodifiableList(spinuplims);
	}

	public List<Property> getSsdCount() {
		return Collections.unmodifiableList(ssdCount);
	}

	public String getStaticEID() {
		return staticEID;
	}
	
	public String getStatsStr() {
		return statsStr;
	}

	public List<Property> getStayAwake() {
		return Collections.unmodifiableList(stayAwake);
	}

	public String getStayAwakePeriodStart() {
		return stayAwakePeriodStart;
	}

	public String getStayAwakePeriodStop() {
		return stayAwakePeriodStop;
	}

	public String getStayAwakeStet() {
		return stayAwakeStet;
	}

	public String getSuperCap() {
		return superCap;
	}

	public List<Property> getSuperCapa() {
		return Collections.unmodifiableList(superCapa);
	}

	public String getSurvivalMode() {
		return survivalMode;
	}

	public String getTaskPriority() {
		return taskPriority;
	}
	
	public List<TemperatureSensor> getTemperatureSensors() {
		// Unlike the other list getters, this returns the adapter's list as it comes, without an
		// unmodifiable wrapper.
		List<TemperatureSensor> list = adapter.getTemperatureSensorList();
		return list;
	}
	
	public String getTotalArrays() {
		return totalArrays;
	}
	
	public List<Property> getTotalLogicalDevice() {
		return Collections.unmodifiableList(totalLogicalDevice);
	}

	public String getTotalPDs() {
		return totalPDs;
	}

	public String getTotalSMRDevices() {
		return totalSMRDevices;
	}

	
	public String getTotHdd() {
		return totHdd;
	}

	
	public String getTotLDs() {
		return totLDs;
	}

	
	public String getTotSsd() {
		return totSsd;
	}

	
	public String getUserPasswordConfigured() {
		return userPasswordConfigured;
	}

	
	public int getUserPasswordUnlockAttemptsRemaining() {
		return userPasswordUnlockAttemptsRemaining;
	}

	
	public String getVDMDiscovery() {
		return vdmDiscovery;
	}

	
	public String getVerifyWriteStr() {
		return verifyWriteStr;
	}

	
	public String getWaitForCacheRoomStr() {
		return waitForCacheRoomStr;
	}

	
	public List<String> getWeekDaysSelected() {
		return Collections.unmodifiableList(weekDaysSelected);
	}

	
	public int getWriteCacheBypassThreshold() {
		return writeCacheBypassThreshold;
	}

	
	public int getWriteCachePercentage() {
		return writeCachePercentage;
	}

	
	public String getWriteCachePolicyForConfiguredDrives() {
		return writeCachePolicyForConfiguredDrives;
	}

	
	public String getWriteCachePolicyForHBADrives() {
		return writeCachePolicyForHBADrives;
	}

	
	public String getWriteCachePolicyForUnconfiguredDrives() {
		return writeCachePolicyForUnconfiguredDrives;
	}
}
