package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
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
import java.util.List;
import java.util.MissingResourceException;

/**
 * This class builds the display property rows for a single controller adapter. The init method
 * only appends rows, so calling it again without clearing the lists duplicates every row.
 */
public class ControllerHelper extends BasicHelper implements IHelper {

	// alert codes that relate to the controller cache status
	public static final List<Integer> cacheStatusAlertCode = Collections.unmodifiableList(Arrays.asList(new Integer[] {
			262, 303, 305, 323, 324, 325, 346, 347, 733, 771, 773, 774, 784, 788, 789, 790, 791, 792, 793, 794, 809,
			822, 823, 824, 825, 826, 827, 828, 830, 856, 857 }));
	// alert codes that relate to consistency checking
	public static final List<Integer> consistencyCheckAlertCode = Collections
			.unmodifiableList(Arrays.asList(new Integer[] { 732 }));

	// adapter
	private CcodeAdapter adapter = null;
	// list holding the controller status properties
	private List<Property> ctlrstatusProps = new ArrayList<>();
	/**
	 * Rows for the max cache section, filled after the branch for every controller.
	 */
	private List<Property> maxCache = new ArrayList<>();
	/**
	 * Rows for the cache section, filled only with capability 203 and capability 80.
	 */
	private List<Property> controllerCache = new ArrayList<>();
	/**
	 * Rows for the preserve cache section, filled only without capability 203.
	 */
	private List<Property> preserveCache = new ArrayList<>();

	/**
	 * This is a shared scratch field. Each row reassigns it from the factory before its setters
	 * run, so the object from the previous row stays untouched in its list.
	 */
	private Property prop;
	private String statsStr;
	private int monitorAndPerformanceDelay;
	private String elevatorSortStr;
	private String degradedPerformanceOptimizationStr;
	private int postPromptTimeout;
	private String waitForCacheRoomStr;
	private String noBatteryWriteCacheStr;
	private String spareActivationModeStr;
	private String consistencyCheckDelayStr;
	private int readCachePercentage;
	private int writeCachePercentage;

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Populates the controller status properties list
	 */
	private void initControllerStatusProps() {
		// Only UnsupportedOperationException, IllegalArgumentException and
		// MissingResourceException are caught. When one is thrown, the remaining rows are skipped,
		// and the lists keep the rows added before the failure. Any other exception, including a
		// NullPointerException from an unset adapter, goes to the caller.
		try {
			PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
			// The adapter must be assigned before this runs, because it starts as null. The branch
			// is chosen by capability 203. Without 203, function mode 2 with capability 190 gets a
			// short list of mostly "Not Applicable" rows, and every other mode gets the full list
			// below. With 203, the priority, consistency check and cache settings rows are built.
			if (!adapter.supports(203) && adapter.supports(190)
					&& adapter.getFuncMode() == 2) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerAutomaticFailover"));
				prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerFailOverToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerConsistencyCheck"));
				prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerRAIDConsistencyToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerCopyBack"));
				prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerCopyBackToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerTaskPriority"));
				prop.setValue("Not Applicable");
				ctlrstatusProps.add(prop);
				// The row is already in the list at this point. The tooltip still shows, because
				// the list holds a reference to this same object.
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerTaskPriorityToolTip")
						.toString());

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(JCRMUtil.nls("infoControllerPerfMode"));
				addPerformanceModeProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPerformanceModeToolTip")
						.toString());
				ctlrstatusProps.add(prop);
				if (adapter.supports(257)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("smartPoll"));
					addSmartPollSettingProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("smartPoll"));
					ctlrstatusProps.add(prop);
				}

			} else if (!adapter.supports(203)) {
				// The alarm row appears only with capability 198, so the row count differs between
				// controllers.
				if (adapter.supports(198)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("alarm"));
					prop.setValue(adapter.isAlarmEnabled() ? "Enabled" : "Disabled");
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerAlarmToolTip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("taskPriority"));
				addDefaultLDTaskPriorityProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerTaskPriorityToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("performanceMode"));
				addPerformanceModeProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPerformanceModeToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("ncq"));
				addSataNCQSupportedProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerNCQToolTip").toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("globalPhysicalDevicesWriteCachePolicy"));
				addGlobalPhysicalDevicesWriteCachePolicyProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerGlobalWriteCachetoolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("automaticFailover"));
				prop.setValue(adapter.isAutomaticFailover() ? "Enabled" : "Disabled");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerFailOverToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("copyBackString"));
				// Copy back is reported only when capability 59 is supported and feature 4 is not
				// enabled. Otherwise the row reads "Not Supported".
				if (adapter.supports(59) && !adapter.hasEnabled(4)) {
					prop.setValue(adapter.hasEnabled(59) ? "Enabled" : "Disabled");
				} else {
					prop.setValue("Not Supported");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerCopyBackToolTip").toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckString"));
				prop.setValue(adapter.hasEnabled(2) ? "Enabled" : "Disabled");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerRAIDConsistencyToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckPeriod"));
				// The period is meaningful only while consistency checking (feature 2) is enabled.
				if (adapter.hasEnabled(2))
					prop.setValue(Integer.toString(adapter.getScrubPeriod()));
				else
					prop.setValue("Not Applicable");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerRaidConsistencyPeriodToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("globalMaxSASPhyLinkRate"));
				addGlobalMaxSASPhyLinkRateProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerGlobalMaxSASPhyLinkRateToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("advanceStatistics"));
				if (!adapter.isAdvancedIOMonitoringStatusEnabled()) {
					statsStr = "Disabled";
				} else {
					statsStr = "Enabled";
				}
				prop.setValue(statsStr);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerAdvancedStatsticsToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("verifyWrite"));
				addVerifyWriteSettingProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsVerifyWriteToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				if (adapter.supports(257)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("smartPoll"));
					addSmartPollSettingProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("smartPoll"));
					ctlrstatusProps.add(prop);
				}

			} else if (adapter.supports(203)) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("postPromptTimeout"));
				// The adapter is queried twice. The field keeps the number, and the row shows the
				// second result with " sec" appended.
				postPromptTimeout = adapter.getPostPromptTimeout();
				String postPromptTimeoutStr = Integer.toString(adapter.getPostPromptTimeout());
				prop.setValue(postPromptTimeoutStr + " sec");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPostPromptTimeoutToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("rebuildPriority"));
				addRebuildPriorityProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsRebuildPriorityToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("expandPriority"));
				addExpandPriorityProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsExpandPriorityToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckPriority"));
				addConsistencyCheckModeProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsConsistencyCheckModeToolTip").toString());
				// The list gets whatever getDeviceAlertDetails returns for this row and alert code
				// 732, not necessarily prop itself.
				ctlrstatusProps
						.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, consistencyCheckAlertCode));

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckDelay"));
				// The delay is shown only when the consistency check mode is not 2 and at least
				// one logical drive exists. In every other case the field and the value are both
				// "Not Applicable".
				if (adapter.getConsistencyCheckMode() != 2
						&& adapter.getLogicalDriveCount() != 0) {
					consistencyCheckDelayStr = Integer.toString(adapter.getConsistencyCheckDelay());
					prop.setValue(consistencyCheckDelayStr + " sec");
				} else {
					consistencyCheckDelayStr = "Not Applicable";
					prop.setValue(consistencyCheckDelayStr);
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsConsistencyCheckDelayToolTip")
						.toString());
				ctlrstatusProps.add(prop);
				
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("parallelConsistencyCheckCount"));
				if (adapter.getLogicalDriveCount() == 0) {
					prop.setValue("Not Applicable");
				} else {
					prop.setValue(Integer.toString(adapter.getParallelConsistencyCheckCount()));
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
				ctlrstatusProps.add(prop);

				// With capability 241, the setters record the real Enabled or Disabled state even
				// when the displayed value is then replaced by "Not Applicable" for a controller
				// with no logical drives. Without 241, the setters are not called and both rows
				// read "Not Supported".
				if (adapter.supports(241)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls()
							.getString("raid6Or60AlternateInconsistencyRepairPolicy"));
					if (adapter.isInconsistencyRepairPolicy()) {
						prop.setValue("Enabled");
						this.setInConsistencyRepairPolicy("Enabled");
					} else {
						prop.setValue("Disabled");
						this.setInConsistencyRepairPolicy("Disabled");
					}
					if (adapter.getLogicalDriveCount() == 0) {
						prop.setValue("Not Applicable");
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("raid6Or60AlternateInconsistencyRepairPolicyTooltip")
							.toString());
					ctlrstatusProps.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckInconsistencyNotify"));
					if (adapter.isConsistencyCheckInconsistencyNotification()) {
						prop.setValue("Enabled");
						this.setConsistencyCheckInconsistencyNotification("Enabled");
					} else {
						prop.setValue("Disabled");
						this.setConsistencyCheckInconsistencyNotification("Disabled");
					}
					if (adapter.getLogicalDriveCount() == 0) {
						prop.setValue("Not Applicable");
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("consistencyCheckInconsistencyNotifyTooltip").toString());
					ctlrstatusProps.add(prop);
				} else {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls()
							.getString("raid6Or60AlternateInconsistencyRepairPolicy"));
					prop.setValue("Not Supported");
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
					ctlrstatusProps.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("consistencyCheckInconsistencyNotify"));
					prop.setValue("Not Supported");
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsParallelConsistencyCheckCountToolTip").toString());
					ctlrstatusProps.add(prop);
				}

				// Function mode 2 gets no spare activation mode row.
				if (adapter.getFuncMode() != 2) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("spareActivationMode"));
					if (adapter.isSpareActivationMode()) {
						spareActivationModeStr = "Predictive";
					} else {
						spareActivationModeStr = "Failure";
					}
					prop.setValue(spareActivationModeStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsSpareActivationModeToolTip").toString());
					ctlrstatusProps.add(prop);
				}

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maximumDriveRequestQueueDepth"));
				addQueueDepthProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsQueueDepthToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("monitorAndPerformanceMode"));
				if (adapter.getLogicalDriveCount() == 0) {
					prop.setValue("Not Applicable");
				} else {
					String monitorAndPerformanceDelayStr = Integer.toString(adapter.getMonitorAndPerformanceDelay());
					prop.setValue(monitorAndPerformanceDelayStr + " min");
				}
				// This field is always read from the adapter, even when the row shows "Not
				// Applicable" because there are no logical drives.
				monitorAndPerformanceDelay = adapter.getMonitorAndPerformanceDelay();
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsMonitorAndPerformanceDelayToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				// In function mode 2, neither of these rows is added. When there are no logical
				// drives, the fields are set to "Not Applicable" as well as the displayed value.
				if (adapter.getFuncMode() != 2) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("physicalDriveRequestElevatorSort"));
					if (adapter.getElevatorSort()) {
						elevatorSortStr = "Enabled";
					} else {
						elevatorSortStr = "Disabled";
					}
					if (adapter.getLogicalDriveCount() == 0) {
						elevatorSortStr = "Not Applicable";
					}
					prop.setValue(elevatorSortStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsElevatorSortToolTip").toString());
					ctlrstatusProps.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("degradedModePerformanceOptimization"));
					if (adapter.getDegradedPerformanceOptimization()) {
						degradedPerformanceOptimizationStr = "Enabled";
					} else {
						degradedPerformanceOptimizationStr = "Disabled";
					}
					if (adapter.getLogicalDriveCount() == 0) {
						degradedPerformanceOptimizationStr = "Not Applicable";
					}
					prop.setValue(degradedPerformanceOptimizationStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsDegradedPerformanceOptimizationToolTip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("HDDFlexibleLatencyOptimization"));
				addLatencyProperty(adapter, prop);
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsLatencyToolTip")
						.toString());
				ctlrstatusProps.add(prop);

				/* global physical drive write cache policy */
				if (!adapter.supports(244)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("globalPhysicalDevicesWriteCachePolicy"));
					addGlobalPhysicalDevicesWriteCachePolicyProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerGlobalWriteCachetoolTip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				// Cache rows go into controllerCache, not ctlrstatusProps, so callers read them
				// from a separate list. The status row is passed through getDeviceAlertDetails
				// with the cache status alert codes.
				if (adapter.supports(80)) {

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("cacheStatus"));
					addCacheStatusProperty(adapter, prop);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsCacheStatusToolTip")
							.toString());
					controllerCache.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, cacheStatusAlertCode));

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("cacheRatio"));
					// A cache status of 0 hides the ratio. Otherwise the ratio is shown as, for
					// example, "10% Read / 90% Write".
					if (adapter.getCacheStatus() == 0) {
						prop.setValue("Not Applicable");
					} else {
						String cacheRatio = Integer.toString(adapter.getReadCachePercentage()) + "% Read"
								+ " / " + Integer.toString(adapter.getWriteCachePercentage()) + "% Write";
						prop.setValue(cacheRatio);
					}
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsCacheRatioToolTip")
							.toString());
					controllerCache.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("writeCacheBypassThreshold") + " (KB)");
					// The setter always stores the adapter value times 16, even when 218 is
					// unsupported. For example, a raw value of 4 is stored and displayed as 64,
					// under a label that ends in " (KB)".
					setWriteCacheBypassThreshold(adapter.getWriteCacheBypassThreshold() * 16);
					if (adapter.supports(218)) {
						prop.setValue(Integer.toString(getWriteCacheBypassThreshold()));
					} else {
						prop.setValue("Not Supported");
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsWriteCacheBypassThresholdToolTip"));
					controllerCache.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("noBatteryWriteCache"));
					if (adapter.getNoBatteryWriteCache()) {
						noBatteryWriteCacheStr = "Enabled";
					} else {
						noBatteryWriteCacheStr = "Disabled";
					}
					prop.setValue(noBatteryWriteCacheStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsNoBatteryWriteCacheToolTip"));
					controllerCache.add(prop);

					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("waitForCacheRoom"));
					if (adapter.getWaitForCacheRoom()) {
						waitForCacheRoomStr = "Enabled";
					} else {
						waitForCacheRoomStr = "Disabled";
					}
					prop.setValue(waitForCacheRoomStr);
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("controllerPropertiesSettingsWaitForCacheRoomToolTip").toString());
					controllerCache.add(prop);

				}
				// This is recorded whether or not the controller has logical drives, while the
				// displayed row shows "Not Applicable" when it has none.
				this.setParallelConsistencyCheckCountStr(Integer.toString(adapter.getParallelConsistencyCheckCount()));
				// These fields are filled even when capability 80 is missing or the cache status
				// is 0. So they can hold percentages that were never displayed.
				readCachePercentage = adapter.getReadCachePercentage();
				writeCachePercentage = adapter.getWriteCachePercentage();

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("primaryBootVolume"));
				prop.setValue(adapter.getPrimaryBootVolume());
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsPrimaryBootVolumeToolTip").toString());
				ctlrstatusProps.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("secondaryBootVolume"));
				prop.setValue(adapter.getSecondaryBootVolume());
				prop.setToolTip(MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsSecondaryBootVolumeToolTip").toString());
				ctlrstatusProps.add(prop);

				// Sanitize lock values need capability 226 plus one capability that depends on the
				// mode: mode 2 needs 227, mode 3 needs 229, and mode 5 needs 228. Any other
				// function mode adds nothing.
				if (adapter.supports(226)) {
					if (adapter.getFuncMode() == 2) {
						if (adapter.supports(227)) {
							this.setSanitizeLockValueInProperties();
						}
					} else if (adapter.getFuncMode() == 3) {
						if (adapter.supports(229)) {
							this.setSanitizeLockValueInProperties();
						}
					} else if (adapter.getFuncMode() == 5) {
						if (adapter.supports(228)) {
							this.setSanitizeLockValueInProperties();
						}
					}
				}
				if (adapter.supports(261)) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("expanderMinimumScanDuration"));
					prop.setValue(adapter.getExpanderMinimumScanDuration() + " sec");
					this.setExpanderMinimumScanDuration(adapter.getExpanderMinimumScanDuration());
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("expanderMinimumScanDurationTooltip")
							.toString());
					ctlrstatusProps.add(prop);
				}

				// A null reboot status falls back to the localized "notAvailable" text, never to
				// an empty value.
				if (adapter.isRebootReasonSupport()) {
					prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("rebootRequiredReason"));
					if (adapter.getRebootStatus() != null) {
						prop.setValue(adapter.getRebootStatus());
					} else {
						prop.setValue(MaxviewUtil.getMsgNls().getString("notAvailable"));
					}
					prop.setToolTip(MaxviewUtil.getMsgNls()
							.getString("rebootRequiredReasonToolTip"));
					ctlrstatusProps.add(prop);
				}

			}

			// This runs after all three branches, so max cache rows are added in every case.
			addMaxCacheProperties(adapter, propertyObjectFactory);

			//SSD caching version
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("version"));
			// Both "Not Applicable" and "NA" are shown as "Not Applicable". If the version were
			// null, the NullPointerException would not be caught by the handler below.
			if (adapter.getSsdCachingVersion().equals("Not Applicable")
					|| adapter.getSsdCachingVersion().equals("NA")) {
				prop.setValue("Not Applicable");
			} else {
				prop.setValue(adapter.getSsdCachingVersion());
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoSSDCachingVersionToolTip")
					.toString());
			maxCache.add(prop);

			//preserve cache
			if (!adapter.supports(203)) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("preserveCacheStatus"));
				// This uses the same rule as copy back: capability 199 must be supported and
				// feature 4 must not be enabled.
				if (adapter.supports(199) && !adapter.hasEnabled(4))
					prop.setValue(adapter.hasEnabled(199) ? "Enabled" : "Disabled");
				else
					prop.setValue("Not Supported");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPreserveCacheToolTip")
						.toString());
				preserveCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("preserveCacheState"));

				// The state reads "Preserved", and the percentage is shown, only when feature 199
				// is enabled and the preserve state is 1. In every other case the rows show
				// "Normal" and "0%".
				if (adapter.hasEnabled(199) && (adapter.getPreserveCacheState() == 1))
					prop.setValue("Preserved");
				else
					prop.setValue("Normal");
				prop.setToolTip(
						MaxviewUtil.getMsgNls().getString("controllerPropPreserveCacheStateToolTip")
								.toString());
				preserveCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("preserveCachePercentage"));
				if (adapter.hasEnabled(199) && (adapter.getPreserveCacheState() == 1))
					prop.setValue(String.valueOf(adapter.getPreserveCachePercentage()) + "%");
				else
					prop.setValue("0%");

				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPreserveCachePercentageToolTip").toString());
				preserveCache.add(prop);
			}
		} catch (UnsupportedOperationException | IllegalArgumentException | MissingResourceException e) {
			// The error is logged and printed, and the method then returns normally with whatever
			// partial lists were built.
			LOGGER.error(new Object[] { e });
			e.printStackTrace();
		}
	}
}
