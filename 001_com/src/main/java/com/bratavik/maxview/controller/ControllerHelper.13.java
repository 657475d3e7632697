package com.bratavik.maxview.controller;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Builds the Property rows that describe one controller from its CcodeAdapter: array and logical
 * device summaries, settings, cache and online firmware activation. Every init method reads
 * adapter without a null check, so adapter must be set before any of them runs. Rows are only
 * appended and the lists are never cleared, so running an init method twice duplicates its rows.
 */
public class ControllerHelper extends BasicHelper implements IHelper {
	/**
	 * Passed to MaxviewUtil.getDeviceAlertDetails for the consistency check priority row only.
	 */
	public static final List<Integer> consistencyCheckAlertCode = Collections
			.unmodifiableList(Arrays.asList(732));
	private CcodeAdapter adapter = null;
	private List<Property> ctlrstatusProps = new ArrayList<Property>();
	private List<Property> controllerCache = new ArrayList<Property>();
	private List<Property> ldstatesumm = new ArrayList<Property>();
	private List<Property> arrayAndLdSumm = new ArrayList<Property>();
	private List<Property> totalLogicalDevice = new ArrayList<Property>();
	private List<Property> onlineFirmwareActivationProperties = new ArrayList<>();
	/**
	 * Stays "0" unless the adapter reports at least one logical drive.
	 */
	private String totLDs = "0";
	/**
	 * Scratch reference shared by every block. Each block reassigns it from the factory before
	 * setting name, value and tooltip, and the list keeps whichever object was current when add
	 * ran.
	 */
	private Property prop;

	private boolean displayBlockSize;

	private boolean displayControllerTemperatureEvent;

	private boolean displaySuperCapStatusEvent;

	private boolean displaySuperCapTemperatureEvent;

	private boolean displayGreenBackupStaus;

	private boolean globalMaxSASPhyLinkRateSupported;

	private boolean advancedStatisticsSupported;

	private boolean aduReportSupported;

	private int monitorAndPerformanceDelay;

	private String elevatorSortStr;
	private int postPromptTimeout;
	private String rebuildPriorityStr;
	private String spareActivationModeStr;
	private String consistencyCheckModeStr;
	private String consistencyCheckDelayStr;
	private boolean bootController;
	private String latencyStr;
	private boolean abnormalStatus;
	private int state;
	private boolean controllerAbnormalState;

	private boolean driverOnlineFirmwareActivationSupported;
	private boolean renderOFAAbortOption;
	private boolean controllerSEDEncryptionSupported;

	/**
	 * Fills arrayAndLdSumm (all arrays, data arrays), totalLogicalDevice (all drives, data drives)
	 * and ldstatesumm. ldstatesumm gets the total first, then six counts in a fixed order:
	 * optimal, impacted, failed, degraded, rebuilding, clearing.
	 */
	private void initSoftwareRaidControllerLDProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		// A drive whose state is not listed in the switch below goes into none of these counts, so
		// the six counts can add up to less than the total.
		int optimalCount = 0, failedCount = 0, degradedCount = 0, rebuildingCount = 0, initializingCount = 0,impactedCount=0;
		int logicalDriveCount = adapter.getLogicalDriveCount();
		if (logicalDriveCount > 0) {
			totLDs = String.valueOf(logicalDriveCount);
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("arrayOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(adapter.getArrayCount()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataArrayToolTip"));

		arrayAndLdSumm.add(prop);
		int dataArrayCount = 0;
		Enumeration<?> arrayEnumerate = adapter.enumerateArrays();
		while (arrayEnumerate.hasMoreElements()) {
			Array arrays = (Array) arrayEnumerate.nextElement();
			if (arrays instanceof CcodeArray) {
				CcodeArray ccodeArray = (CcodeArray) arrays;
				// Data arrays are found by comparing the type with the localized "data" text.
				// Arrays that are not CcodeArray are never counted as data arrays.
				if (ccodeArray.getArrayType()
						.equals(MaxviewUtil.getMsgNls().getString("data")))
					dataArrayCount++;
			}
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("dataArrayOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(dataArrayCount));
		prop.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropDataArrayToolTip"));//$NON-NLS-1$

		arrayAndLdSumm.add(prop);

		int dataLogicalCount = 0;

		Enumeration<?> logicalEnumerate = adapter.enumerateLogicalDrives();
		while (logicalEnumerate.hasMoreElements()) {
			LogicalDrive drive = (LogicalDrive) logicalEnumerate
					.nextElement();
			if (drive instanceof CcodeLogicalDrive) {
				CcodeLogicalDrive ccodeLogical = (CcodeLogicalDrive) drive;
				if (ccodeLogical.getDriveType()
						.equals(MaxviewUtil.getMsgNls().getString("data")))
					dataLogicalCount++;
			}
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));//$NON-NLS-1$
		// This total counts every logical drive, not only data drives.
		prop.setValue(Integer.toString(logicalDriveCount));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceTotalToolTip").toString());//$NON-NLS-1$
		totalLogicalDevice.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("dataLogicalDeviceOrS"));
		prop.setValue(Integer.toString(dataLogicalCount));
		prop.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropDataLogicalDeviceToolTip").toString());//$NON-NLS-1$
		totalLogicalDevice.add(prop);
		Property propOpt = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propOpt.setName(MaxviewUtil.getMsgNls().getString("optimal"));//$NON-NLS-1$
		propOpt.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceOptimalToolTip").toString());//$NON-NLS-1$

		Property propImpact = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propImpact.setName(MaxviewUtil.getMsgNls().getString("impacted"));//$NON-NLS-1$
		propImpact.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceImpactedToolTip").toString());//$NON-NLS-1$

		Property propFail = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propFail.setName(MaxviewUtil.getMsgNls().getString("failed"));//$NON-NLS-1$
		propFail.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceFailedToolTip").toString());//$NON-NLS-1$

		Property propDeg = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propDeg.setName(MaxviewUtil.getMsgNls().getString("enclosureStatusDegraded"));//$NON-NLS-1$
		propDeg.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceDegradedToolTip").toString());//$NON-NLS-1$

		Property propRbld = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propRbld.setName(MaxviewUtil.getMsgNls().getString("rebuilding"));//$NON-NLS-1$
		propRbld.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceRebuildingToolTip")
				.toString());//$NON-NLS-1$

		Property propClr = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propClr.setName(MaxviewUtil.getMsgNls().getString("clearing"));//$NON-NLS-1$
		propClr.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceClaringToolTip")
				.toString());//$NON-NLS-1$

		// A separate object with the same total, so this row is independent of the one in
		// totalLogicalDevice.
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));//$NON-NLS-1$
		prop.setValue(Integer.toString(logicalDriveCount));
		prop.setToolTip(MaxviewUtil.getMsgNls()
				.getString("controllerPropLogicalDeviceTotalToolTip")
				.toString());// $NON-NLS-1$
		ldstatesumm.add(prop);

		// A fresh enumeration is needed because the one used for data drives is already exhausted.
		Enumeration<?> ldEnum = adapter.enumerateLogicalDrives();
		// With no drives (null or empty), the else branch still adds all six rows as "0" in the
		// same order, so the list has the same layout either way.
		if (ldEnum != null && ldEnum.hasMoreElements()) {
			// This local hides the state field, so the field is never written here.
			int state = 0;
			while (ldEnum.hasMoreElements()) {
				LogicalDrive drive = (LogicalDrive) ldEnum
						.nextElement();
				state = drive.getState();
				switch (state) {
					case 2:
						// a drive in state 2 that is still clearing counts as initializing
						if (drive.isStateFlagSet(6)) {
							initializingCount++;
						} else {
							failedCount++;
						}
						break;
					// A state 3 drive with flag 7 set counts as impacted instead of optimal.
					// Example: drives in state 3 with flag 7, state 3 without it, and state 11
					// give optimal 1, impacted 1, failed 1.
					case 3:
						if (drive.isStateFlagSet(7)) {
							impactedCount++;
						} else {
							optimalCount++;
						}
						break;
					case 4:
					case 36:
						degradedCount++;
						break;
					case 5:
					case 13:
					case 20:
						rebuildingCount++;
						break;
					case 6:
					case 8:
					case 9:
					case 10:
						optimalCount++;
						break;
					case 11:
						failedCount++;
						break;
					default:
						break;
				}
			}
			// The "clearing" row below shows initializingCount.
			propOpt.setValue(Integer.toString(optimalCount));
			propImpact.setValue(Integer.toString(impactedCount));
			propFail.setValue(Integer.toString(failedCount));
			// Only this branch passes the failed count to the base helper. With no drives, the
			// stored value is left unchanged.
			this.setFaliedLogicalDeviceCount(failedCount);
			propDeg.setValue(Integer.toString(degradedCount));
			propRbld.setValue(Integer.toString(rebuildingCount));
			propClr.setValue(Integer.toString(initializingCount));
			ldstatesumm.add(propOpt);
			ldstatesumm.add(propImpact);
			ldstatesumm.add(propFail);
			ldstatesumm.add(propDeg);
			ldstatesumm.add(propRbld);
			ldstatesumm.add(propClr);
		} else {
			propOpt.setValue("0");
			ldstatesumm.add(propOpt);

			propImpact.setValue("0");
			ldstatesumm.add(propImpact);
			
			propFail.setValue("0");
			ldstatesumm.add(propFail);
			propDeg.setValue("0");
			ldstatesumm.add(propDeg);
			propRbld.setValue("0");
			ldstatesumm.add(propRbld);

			propClr.setValue("0");
			ldstatesumm.add(propClr);
		}
	}

	/**
	 * Fills ctlrstatusProps and controllerCache, and keeps the raw or display values in fields.
	 * For most settings, zero logical drives overrides the value with "Not Applicable". That check
	 * runs after each switch, so it wins over any code the adapter returns.
	 */
	private void initSoftwareRaidControllerStatusProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("postPromptTimeout"));//$NON-NLS-1$
		// The field holds the bare number; only the displayed value gets " sec".
		postPromptTimeout=adapter.getPostPromptTimeout();
		String postPromptTimeoutStr=Integer.toString(adapter.getPostPromptTimeout());
		prop.setValue(postPromptTimeoutStr + " sec");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPostPromptTimeoutToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("rebuildPriority"));//$NON-NLS-1$
		// Code 3 maps to "Medium High", so the codes are not in priority order. Any unknown code
		// shows "Not Applicable".
		switch (adapter.getRebuildPriority()) {
		case 0:
			rebuildPriorityStr=("High");
			break;
		case 1:
			rebuildPriorityStr=("Medium");
			break;
		case 2:
			rebuildPriorityStr=("Low");
			break;
		case 3:
			rebuildPriorityStr=("Medium High");
			break;
		default:
			rebuildPriorityStr=("Not Applicable");
			break;
		}
		if (adapter.getLogicalDriveCount() == 0) {
			rebuildPriorityStr=("Not Applicable");
		}
		prop.setValue(rebuildPriorityStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsRebuildPriorityToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckPriority"));//$NON-NLS-1$
		switch (adapter.getConsistencyCheckMode()) {
		case 0:
			consistencyCheckModeStr=("Disabled");
			break;
		case 1:
			consistencyCheckModeStr=("Idle");
			break;
		case 2:
			consistencyCheckModeStr=("High");
			break;
		default:
			consistencyCheckModeStr=("Not Applicable");
			break;
		}
		if (adapter.getLogicalDriveCount() == 0) {
			consistencyCheckModeStr=("Not Applicable");
		}
		prop.setValue(consistencyCheckModeStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsConsistencyCheckModeToolTip").toString());
		// Unlike the other rows, this one is added through getDeviceAlertDetails with
		// consistencyCheckAlertCode.
		ctlrstatusProps.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, consistencyCheckAlertCode));

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckDelay"));//$NON-NLS-1$

		// The delay does not apply when the mode is 2 ("High") or there are no logical drives.
		// Otherwise the field keeps the bare number and only the display gets " sec".
		if (adapter.getConsistencyCheckMode() == 2 || adapter.getLogicalDriveCount() == 0) {
			consistencyCheckDelayStr=("Not Applicable");
			prop.setValue(consistencyCheckDelayStr);
		} else {
			consistencyCheckDelayStr=Integer.toString(adapter.getConsistencyCheckDelay());
			prop.setValue(consistencyCheckDelayStr + " sec");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsConsistencyCheckDelayToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("parallelConsistencyCheckCount"));//$NON-NLS-1$
		if (adapter.getLogicalDriveCount() == 0) {
			prop.setValue("Not Applicable");
		} else {
			prop.setValue(Integer.toString(adapter.getParallelConsistencyCheckCount()));
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
		ctlrstatusProps.add(prop);

		// The stored count is the adapter value even when the row shows "Not Applicable".
		this.setParallelConsistencyCheckCountStr(Integer
				.toString(adapter.getParallelConsistencyCheckCount()));
		
		// When func mode is 2 the spare activation row is left out entirely. Every later row in
		// ctlrstatusProps then moves up one position, and spareActivationModeStr keeps its earlier
		// value, which is null if it was never set.
		if(adapter.getFuncMode()!=2){
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("spareActivationMode"));//$NON-NLS-1$
		if (adapter.isSpareActivationMode())
		{
			spareActivationModeStr=("Predictive");
		}else{
			spareActivationModeStr=("Failure");
		}
		prop.setValue(spareActivationModeStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsSpareActivationModeToolTip").toString());
		ctlrstatusProps.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("monitorAndPerformanceMode"));//$NON-NLS-1$
		if (adapter.getLogicalDriveCount() == 0) { 
			prop.setValue("Not Applicable");
		} else {
			String monitorAndPerformanceDelayStr=Integer.toString(adapter.getMonitorAndPerformanceDelay());
			prop.setValue(monitorAndPerformanceDelayStr + " min");
		}
		// The field keeps the raw minutes whatever the logical drive count.
		this.monitorAndPerformanceDelay=adapter.getMonitorAndPerformanceDelay(); 
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsMonitorAndPerformanceDelayToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("physicalDriveRequestElevatorSort"));//$NON-NLS-1$
		if (adapter.getElevatorSort()){
			elevatorSortStr=("Enabled"); 
		}else{
			elevatorSortStr=("Disabled");
		}
		if (adapter.getLogicalDriveCount() == 0) {
			elevatorSortStr=("Not Applicable");
		}
		prop.setValue(elevatorSortStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsElevatorSortToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("HDDFlexibleLatencyOptimization"));//$NON-NLS-1$
		// Codes 0 to 5 are mapped. Any other code shows "Not Applicable".
		switch (adapter.getLatency()) {
		case 0:
			latencyStr=("Disabled");
			break;
		case 1:
			latencyStr=("Low");
			break;
		case 2:
			latencyStr=("Medium");
			break;
		case 3:
			latencyStr=("High");
			break;
		case 4:
			latencyStr=("Aggressive level-1 (30ms)");
			break;
		case 5:
			latencyStr=("Aggressive level-2 (10ms)");
			break;
		default:
			latencyStr=("Not Applicable");
			break;
		}
		if (adapter.getLogicalDriveCount() == 0) {
			latencyStr=("Not Applicable");
		}
		prop.setValue(latencyStr);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsLatencyToolTip").toString());
		ctlrstatusProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("cacheRatio"));//$NON-NLS-1$
		String cacheRatio;
		// Example: read 25 and write 75 give "25% Read / 75% Write". The two percentages are shown
		// as they are, with no check that they add up to 100.
		cacheRatio = Integer.toString(adapter.getReadCachePercentage())
				+ "% Read / " + Integer.toString(adapter.getWriteCachePercentage()) + "% Write";
		prop.setValue(cacheRatio);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsCacheRatioToolTip").toString());
		controllerCache.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("controllerReadCacheSize"));//$NON-NLS-1$
		prop.setValue(adapter.getReadCacheSize() + " MB");//$NON-NLS-1$ 
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerReadCacheTooltip").toString());//$NON-NLS-1$
		controllerCache.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("controllerWriteCacheSize"));//$NON-NLS-1$
		prop.setValue(adapter.getWriteCacheSize() + " MB");//$NON-NLS-1$ 
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerWriteCacheTooltip").toString());//$NON-NLS-1$
		controllerCache.add(prop);

	}

	/**
	 * Adds three rows: status, percentage and delay remaining. renderOFAAbortOption is reset to
	 * false on every call and becomes true only when the delay remaining is not zero.
	 */
	private void intOnlineFirmwareActivationProp() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		renderOFAAbortOption = false;
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("status"));
		prop.setValue(JCRMUtil.getOFAStatusInString(adapter.getOnlineFirmwareActivationStatus()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationStatusTooltip").toString());

		onlineFirmwareActivationProperties.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationPercentage"));//$NON-NLS-1$
		int onlineFirmwareActivationPercentage = adapter.getOnlineFirmwareActivationPercentage();
		// Both Integer.MAX_VALUE and 255 are shown as "Not Applicable". Any other value is shown
		// as a bare number with no unit.
		if (onlineFirmwareActivationPercentage == Integer.MAX_VALUE || onlineFirmwareActivationPercentage == 255)
			prop.setValue("Not Applicable");
		else
			prop.setValue( "" + onlineFirmwareActivationPercentage);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationPercentageTooltip").toString());
		onlineFirmwareActivationProperties.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationDelayRemaining"));//$NON-NLS-1$
		int onlineFirmwareActivationDelayTimeRemaining = adapter.getOnlineFirmwareActivationDelayTimeRemaining();
		// A delay of zero shows "Not Applicable" and leaves the abort option off. Any other value,
		// negative included, turns the option on.
		if (onlineFirmwareActivationDelayTimeRemaining == 0)
			prop.setValue("Not Applicable");
		else {
			renderOFAAbortOption = true;
			prop.setValue( "" + onlineFirmwareActivationDelayTimeRemaining);
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("OnlineFirmwareActivationDelayRemainingTooltip").toString());
		onlineFirmwareActivationProperties.add(prop);
	}

	public boolean isAbnormalStatus() {
		return abnormalStatus;
	}

	public boolean isAduReportSupported() {
		return aduReportSupported;
	}



	public boolean isAdvancedStatisticsSupported() {
		return advancedStatisticsSupported;
	}



	public boolean isBootController() {
		return bootController;
	}



	public boolean isControllerAbnormalState() {
		return controllerAbnormalState;
	}


	public boolean isControllerSEDEncryptionSupported() {
		return controllerSEDEncryptionSupported;
	}


	public boolean isDisplayBlockSize() {
		return displayBlockSize;
	}


	public boolean isDisplayControllerTemperatureEvent() {
		return displayControllerTemperatureEvent;
	}



	public boolean isDisplayGreenBackupStaus() {
		return displayGreenBackupStaus;
	}



	public boolean isDisplaySuperCapStatusEvent() {
		return displaySuperCapStatusEvent;
	}



	public boolean isDisplaySuperCapTemperatureEvent() {
		return displaySuperCapTemperatureEvent;
	}



	public boolean isDriverOnlineFirmwareActivationSupported() {
		return driverOnlineFirmwareActivationSupported;
	}



	public boolean isGlobalMaxSASPhyLinkRateSupported() {
		return globalMaxSASPhyLinkRateSupported;
	} 

}
