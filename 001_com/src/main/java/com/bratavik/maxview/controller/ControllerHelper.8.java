package com.bratavik.maxview.controller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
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

public class ControllerHelper extends BasicHelper implements IHelper {

	/**
	 * Alert codes applied to the backup power status row; the list cannot be modified.
	 */
	public static final List<Integer> backupPowerStatusAlertCode = Collections
			.unmodifiableList(Arrays.asList(263,
					772,
					981));

	/**
	 * Alert codes applied to the current power mode row; the list cannot be modified.
	 */
	public static final List<Integer> currentPowerModeAlertCode = Collections
			.unmodifiableList(Arrays.asList(841,
					842,
					843,
					844,
					845,
					846,
					847,
					848,
					849));

	/**
	 * Must be set before initControllerPowerProps runs, since every row reads from it.
	 */
	private CcodeAdapter adapter = null;

	/**
	 * These lists only grow. Each call to initControllerPowerProps appends a full set of rows
	 * without clearing earlier ones.
	 */
	private List<Property> spinuplims = new ArrayList<Property>();
	private List<Property> powerSettings = new ArrayList<Property>();
	private List<Property> superCapa = new ArrayList<Property>();
	private List<Property> stayAwake = new ArrayList<Property>();

	/**
	 * Reassigned from the factory before each row is built and added to a list.
	 */
	private Property prop;
	private String powerMode;
	private String powerModeOperational;
	private String survivalMode;

	/**
	 * Builds the display rows for spin-up limits, stay-awake period, power settings and cache
	 * backup, each with a localized name and tooltip. The order of adds is the order of rows
	 * within each list.
	 */
	private void initControllerPowerProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("internalDriveSpinUpLimit")); //$NON-NLS-1$
		prop.setValue(String.valueOf(adapter.getPowerMgtSpinupInternal()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerInternalDriveSpinToolTip").toString()); //$NON-NLS-1$
		spinuplims.add(prop);

		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("externalDriveSpinUpLimit")); //$NON-NLS-1$
		prop.setValue(String.valueOf(adapter.getPowerMgtSpinupExternal()));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerExternalDriveSpinToolTip").toString()); //$NON-NLS-1$
		spinuplims.add(prop);

		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("status")); //$NON-NLS-1$
		// The comparison is case-insensitive, and the shown value is normalized to "Enabled" or
		// "Disabled".
		prop.setValue((getEnableStayAwakePeriodStr().equalsIgnoreCase("Enabled")) ? "Enabled" //$NON-NLS-1$
				: "Disabled"); //$NON-NLS-1$
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakePeriodToolTip").toString()); //$NON-NLS-1$
		stayAwake.add(prop);

		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("currentPowerMode")); //$NON-NLS-1$
		// Mode codes 1 to 3 map to labels; any other code shows as Unknown.
		if (adapter.supports(233)) {
			switch (adapter.getPowerMode()) {
				case 1:
					powerMode = "Minimum Power"; //$NON-NLS-1$
					break;
				case 2:
					powerMode = "Balanced"; //$NON-NLS-1$
					break;
				case 3:
					powerMode = "Maximum Performance"; //$NON-NLS-1$
					break;
				default:
					powerMode = "Unknown"; //$NON-NLS-1$
					break;
			}
			prop.setValue(powerMode);
		} else {
			prop.setValue("Not Supported"); //$NON-NLS-1$
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeMinimumPowerToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsPowerModeMaximumPerformanceToolTip")); //$NON-NLS-1$
		// With feature 233, the row stored is the one returned by getDeviceAlertDetails for the
		// power mode alert codes, not prop itself.
		if (adapter.supports(233)) {
			powerSettings.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.currentPowerModeAlertCode));
		} else {
			powerSettings.add(prop);
		}
		// Pending Power Mode
		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("pendingPowerMode")); //$NON-NLS-1$
		// Uses the same code-to-label mapping as the current mode, so the two can be compared as
		// strings.
		if (adapter.supports(233)) {
			switch (adapter.getPowerModeOperational()) {
				case 1:
					powerModeOperational = "Minimum Power"; //$NON-NLS-1$
					break;
				case 2:
					powerModeOperational = "Balanced"; //$NON-NLS-1$
					break;
				case 3:
					powerModeOperational = "Maximum Performance"; //$NON-NLS-1$
					break;
				default:
					powerModeOperational = "Unknown"; //$NON-NLS-1$
					break;
			}
			// A pending mode whose label matches getPowerMode() is shown as Not Applicable, so the
			// row only carries a value when a different mode is pending.
			if (getPowerMode().equalsIgnoreCase(powerModeOperational)) {
				prop.setValue("Not Applicable"); //$NON-NLS-1$
			} else {
				prop.setValue(powerModeOperational);
			}
		} else {
			prop.setValue("Not Applicable"); //$NON-NLS-1$
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeOperationalToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsPowerModeMinimumPowerToolTip") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
				+ MaxviewUtil.getMsgNls()
						.getString("controllerPropertiesSettingsPowerModeMaximumPerformanceToolTip")); //$NON-NLS-1$
		powerSettings.add(prop);

		// Survival Mode
		prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("survivalMode")); //$NON-NLS-1$
		if (adapter.supports(236)) {
			// Only 1 and 0 map to Enabled and Disabled; any other value shows as Unknown.
			if (adapter.getSurvivalMode() == 1) {
				survivalMode = "Enabled"; //$NON-NLS-1$
			} else if (adapter.getSurvivalMode() == 0) {
				survivalMode = "Disabled"; //$NON-NLS-1$
			} else {
				survivalMode = "Unknown"; //$NON-NLS-1$
			}
			prop.setValue(survivalMode);
		} else {
			prop.setValue("Not Supported"); //$NON-NLS-1$
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsSurvivalToolTip").toString()); //$NON-NLS-1$
		powerSettings.add(prop);

		// Start, stop and days rows are added only when the period is enabled. Otherwise stayAwake
		// holds just the status row.
		if (getEnableStayAwakePeriodStr().equalsIgnoreCase("Enabled")) { //$NON-NLS-1$
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("start")); //$NON-NLS-1$
			prop.setValue(formatTime(getStayAwakePeriodStart()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakeStartTimeToolTip").toString()); //$NON-NLS-1$
			stayAwake.add(prop);

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("stop")); //$NON-NLS-1$
			prop.setValue(formatTime(getStayAwakePeriodStop()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakeStopTimeToolTip").toString()); //$NON-NLS-1$
			stayAwake.add(prop);

			String stayAwakeDaysInShortForm = "";
			if (!getWeekDaysSelected().isEmpty()) {
				if (getWeekDaysSelected().contains("Mon"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "M, ";

				if (getWeekDaysSelected().contains("Tue"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Tu, ";

				if (getWeekDaysSelected().contains("Wed"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "W, ";

				if (getWeekDaysSelected().contains("Thu"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Th, ";

				if (getWeekDaysSelected().contains("Fri"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "F, ";

				if (getWeekDaysSelected().contains("Sat"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Sa, ";

				if (getWeekDaysSelected().contains("Sun"))
					stayAwakeDaysInShortForm = stayAwakeDaysInShortForm + "Su, ";
			} else {
				stayAwakeDaysInShortForm = "None";
			}

			// Cuts the trailing ", " left by the last day, so "M, W, " becomes "M, W". This relies
			// on a non-empty selection holding at least one of the seven day names; otherwise
			// there is no ", " to cut.
			if (!stayAwakeDaysInShortForm.equals("None"))
				stayAwakeDaysInShortForm = stayAwakeDaysInShortForm.substring(0, stayAwakeDaysInShortForm.length() - 2);

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("days")); //$NON-NLS-1$
			prop.setValue(stayAwakeDaysInShortForm);
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerStayAwakeDaysToolTip").toString()); //$NON-NLS-1$
			stayAwake.add(prop);
		}

		if ((adapter.isSuperCap() == true) && (adapter.getSuperCapBUStatus() != 0)) {
			if (!adapter.supports(203)) {
				prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("cacheBackUpUnitType")); //$NON-NLS-1$
				prop.setValue(MaxviewUtil.getMsgNls().getString("afm700")); //$NON-NLS-1$
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString()); //$NON-NLS-1$
				superCapa.add(prop);
			}

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("overrallbackupunitstatus")); //$NON-NLS-1$

			int cacheStatus = adapter.getSuperCapBUStatus();
			// The enclosing check already excludes status 0, so only positive values are mapped.
			// Negative values show as Not Applicable.
			if (cacheStatus >= 0) {
				prop.setValue(getDisplayStringForSuperCap(cacheStatus));
			} else {
				prop.setValue("Not Applicable");
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitStatusToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);

			// In both branches only status 1 turns the status-event flag on; nothing here clears
			// it.
			if ((getManagedSystem().getEventByCode(adapter.getID(), 0x38b) != null)
					|| (getManagedSystem().getEventByCode(adapter.getID(), 0x38d) != null)
					|| (getManagedSystem().getEventByCode(adapter.getID(), 0x38f) != null)) {
				if (adapter.getSuperCapBUStatus() == 1) {
					this.setDisplaySuperCapStatusEvent(true);
				}
			} else {
				if (adapter.getSuperCapBUStatus() == 1) {
					this.setDisplaySuperCapStatusEvent(true);
				}
			}

			// The temperature row is added only when the fuel status is neither 0 nor 4.
			if ((adapter.getSuperCapBUFuelStatus() != 0) && (adapter.getSuperCapBUFuelStatus() != 4)) {
				prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("temperatureandmax")); //$NON-NLS-1$
				prop.setValue(getDisplayStrForTemperature(adapter));
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitTempratureToolTip").toString()); //$NON-NLS-1$
				superCapa.add(prop);

				if ((getManagedSystem().getEventByCode(adapter.getID(), 0x38a) != null)
						|| (adapter.getSuperCapBUFuelCurrentTemp() >= adapter.getSuperCapBUFuelTempThreshold())) {
					this.setDisplaySuperCapTemperatureEvent(true);
				}

				// This runs after the check above. Whenever the temperature is below the
				// threshold, the flag ends up false even if event 0x38a is logged. For example, at
				// 40 against a threshold of 50, the flag is set and then cleared.
				if (adapter.getSuperCapBUFuelCurrentTemp() < adapter.getSuperCapBUFuelTempThreshold()) {
					this.setDisplaySuperCapTemperatureEvent(false);
				}
			}

			if (!adapter.supports(203) && adapter.supports(191)) {
				// The charge level row is skipped for statuses 1, 3 and 4. It also needs feature
				// 191 without 203.
				if ((adapter.getSuperCapBUStatus() != 1) && (adapter.getSuperCapBUStatus() != 3)
						&& (adapter.getSuperCapBUStatus() != 4)) {
					prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
					prop.setName(MaxviewUtil.getMsgNls().getString("chargeLevel")); //$NON-NLS-1$
					prop.setValue(adapter.getBsuperCapBUFuelChargeLevel() + " %");
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitChargeLevelToolTip").toString()); //$NON-NLS-1$
					superCapa.add(prop);

					// The estimated lifetime row appears only for estimates from 30 to 2920
					// inclusive. Outside that range the row is omitted, not shown as empty.
					if ((adapter.getBsuperCapBUFuelLifeTimeEstimate() >= 30)
							&& (adapter.getBsuperCapBUFuelLifeTimeEstimate() <= 2920)) {
						prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
						prop.setName(MaxviewUtil.getMsgNls().getString("estimatedLifeTime")); //$NON-NLS-1$
						prop.setValue(getDisplayStrForEstimatedLifeTime(adapter.getBsuperCapBUFuelLifeTimeEstimate()));
						prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitLifeTimeToolTip").toString()); //$NON-NLS-1$
						superCapa.add(prop);
					}
				}
			}
		}
		else if (adapter.supports(208)) {
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupPowerStatus")); //$NON-NLS-1$
			if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Disconnected");
			} else if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")) {
				prop.setValue("Disconnected(Hot Removed)");
			} else if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")) {
				prop.setValue("Battery Not Connected");
			} else {
				// Any status other than those matched above shows the battery status string
				// instead.
				prop.setValue(adapter.getGreenBackupBatteryStatus());
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitStatusToolTip").toString()); //$NON-NLS-1$
			// The stored row is the one returned after applying the backup power alert codes.
			superCapa.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.backupPowerStatusAlertCode));

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupBatteryPackCount")); //$NON-NLS-1$
			prop.setValue(Integer.toString(adapter.getGreenBackupBatteryPackCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitBatteryPackCountTimeToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);

			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupHardwareError")); //$NON-NLS-1$
			prop.setValue(adapter.getGreenBackupHardWareError());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitHardwareErrorToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);
		} else if ((adapter.supports(203)) && !(adapter.supports(208))) {
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("greenBackupPowerStatus")); //$NON-NLS-1$
			prop.setValue("Not Supported");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);
		} else {
			prop = (propertyObjectFactory).getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheBackupStatus")); //$NON-NLS-1$
			prop.setValue("Not Supported");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString()); //$NON-NLS-1$
			superCapa.add(prop);
		}

		// The highest severity is recomputed only when a display flag is set. The flags may have
		// been set here or before this method ran.
		if ((isDisplayControllerTemperatureEvent() == true) || (isDisplaySuperCapStatusEvent() == true)
				|| (isDisplaySuperCapTemperatureEvent() == true)) {
			adapter.setHighestSeverity(getManagedSystem().getHighestSeverityFromEventMap(adapter.getID()));
		}
	}
}
