package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;
import org.primefaces.model.chart.PieChartModel;

/**
 * Turns adapter state into display strings and property rows for one controller.
 */
public class ControllerHelper extends BasicHelper implements IHelper {

	/**
	 * Logger reference for MaxView Application.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Adapter of the controller shown by this helper.
	 */
	private CcodeAdapter adapter = null;

	/**
	 * List to hold controller device properties.
	 */
	private List<Property> ctlrdeviceProps = new ArrayList<Property>();

	/**
	 * List to hold controller version properties.
	 */
	private List<Property> ctlrversions = new ArrayList<Property>();

	/**
	 * Pie chart model of the controller.
	 */
	private PieChartModel pieModel;

	/**
	 * Represents {@link Property} object.
	 */
	private Property prop;

	/**
	 * List to hold all supported performance modes.
	 */
	private ArrayList<String> performanceModes = new ArrayList<String>();

	/**
	 * Advanced I/O monitoring status as display text.
	 */
	private String statsStr;

	/**
	 * Week days of the stay awake period.
	 */
	private List<String> weekDaysSelected = new ArrayList<String>();

	/**
	 * Stores server name.
	 */
	private String serverName = "";

	/**
	 * Reference to the managed system.
	 */
	private ManagedSystem managedSystem;

	/**
	 * Initializes the controller settings and keeps the managed system.
	 * 
	 * @param adapter
	 * @param managedSystem
	 */

	public void init(CcodeAdapter adapter, ManagedSystem managedSystem) {
		// init(adapter) runs first. The managed system is stored even when the adapter is null.
		this.init(adapter);
		this.managedSystem = managedSystem;
	}

	/**
	 * This method will initialize the various controller settings from the adapter.
	 * 
	 * @param adapter
	 */

	public void init(CcodeAdapter adapter) {

		this.adapter = adapter;
		// A null adapter is stored before returning, so every other field keeps its value from the
		// previous init.
		if (adapter == null) {
			return;
		}

		// Cleared so that calling init again rebuilds the list instead of appending duplicates.
		performanceModes.clear();
		// getRaidSystem must return non-null here, or a NullPointerException escapes, since only
		// UnsupportedOperationException is caught below.
		serverName = adapter.getRaidSystem().getServerName();

		// A new chart model per init, so an earlier model is dropped.
		pieModel = new PieChartModel();
		// The first UnsupportedOperationException from the adapter stops all later settings.
		// Fields set before it keep their new values, later ones keep whatever an earlier init
		// left. The exception is only logged.
		try {
			String weekDays = null;

			CcodeAdapter controller = adapter;
			if (controller.supports(192)) {
				setDisplayBlockSize(true);
			} else {
				setDisplayBlockSize(false);
			}

			if (controller.supports(197) && controller.getFuncMode() == 5) {
				setSmartHBASupported(true);
			} else {
				setSmartHBASupported(false);
			}
			// When smart HBA is supported, isAlarmEnabled is never consulted. The text is "Not
			// Supported" without capability 198 and "Disabled" otherwise.
			if (isSmartHBASupported() && !adapter.supports(198)) {
				setAlarmStr("Not Supported");
			} else if (isSmartHBASupported()) {
				setAlarmStr("Disabled");
			} else if (adapter.isAlarmEnabled()) {
				setAlarmStr("Enabled");
			} else {
				setAlarmStr("Disabled");
			}

			// A mode code not listed below calls no setter, so the previous performance mode text
			// stays.
			if (controller.getPerformanceMode() == 0) {
				setPerformanceModeStr("Dynamic");
			}

			if (controller.getPerformanceMode() == 3) {
				setPerformanceModeStr("OLTP / database");
			}

			if (controller.getPerformanceMode() == 11) {
				setPerformanceModeStr("Big Block Bypass");
			}
			if (controller.getPerformanceMode() == 29) {
				setPerformanceModeStr("User defined");
			}
			if (controller.getPerformanceMode() == 20) {
				setPerformanceModeStr("Default setting");
			}
			if (controller.getPerformanceMode() == 21) {
				setPerformanceModeStr("Video on demand");
			}
			if (controller.getPerformanceMode() == 22) {
				setPerformanceModeStr("Custom setting");
			}

			// List order follows the order of these checks, not the numeric mode codes.
			if (adapter.supportsPerformanceMode(0)) {
				performanceModes.add("Dynamic");
			}
			if (adapter.supportsPerformanceMode(3)) {
				performanceModes.add("OLTP / database");
			}

			if (adapter.supportsPerformanceMode(11)) {
				performanceModes.add("Big Block Bypass");
			}

			if (adapter.supportsPerformanceMode(29)) {
				performanceModes.add("User defined");
			}

			if (adapter.supportsPerformanceMode(20)) {
				performanceModes.add("Default setting");
			}
			if (adapter.supportsPerformanceMode(21)) {
				performanceModes.add("Video on demand");
			}
			if (adapter.supportsPerformanceMode(22)) {
				performanceModes.add("Custom setting");
			}

			setPerformanceModes(performanceModes);

			if (controller.hasEnabled(59)) {
				setCopyBackStr("Enabled");
			} else {
				setCopyBackStr("Disabled");
			}

			if (controller.hasEnabled(199)) {
				setPreserveCacheStr("Enabled");
			} else {
				setPreserveCacheStr("Disabled");
			}

			if (controller.hasEnabled(177)) {
				setNcqStr("Enabled");
			} else {
				setNcqStr("Disabled");
			}

			if (controller.supports(193)) {

				setGlobalPhysicalDevicesWriteCachePolicySupported(true);

				// Any policy value other than 0, 1 or 2 turns the supported flag back to false,
				// even though capability 193 is present.
				if (controller.getGlobalPhysicalDevicesWriteCachePolicy() == 0) {
					setGlobalPhysicalDevicesWriteCachePolicyStr("Disable All");
				} else if (controller.getGlobalPhysicalDevicesWriteCachePolicy() == 1) {
					setGlobalPhysicalDevicesWriteCachePolicyStr("Enable All");
				} else if (controller.getGlobalPhysicalDevicesWriteCachePolicy() == 2) {
					setGlobalPhysicalDevicesWriteCachePolicyStr("Drive Specific");
				} else {
					setGlobalPhysicalDevicesWriteCachePolicySupported(false);
					setGlobalPhysicalDevicesWriteCachePolicyStr("Not Supported");
				}

			} else {
				setGlobalPhysicalDevicesWriteCachePolicySupported(false);
				setGlobalPhysicalDevicesWriteCachePolicyStr("Not Supported");
			}

			if (controller.supports(194)) {

				setGlobalMaxSASPhyLinkRateSupported(true);

				// Only rates 6 and 12 are shown; any other value is reported as not supported.
				if (controller.getGlobalMaxSASPhyLinkRate() == 6) {
					setGlobalMaxSASPhyLinkRateStr("6 Gb/s");
				} else if (controller.getGlobalMaxSASPhyLinkRate() == 12) {
					setGlobalMaxSASPhyLinkRateStr("12 Gb/s");
				} else {
					setGlobalMaxSASPhyLinkRateSupported(false);
					setGlobalMaxSASPhyLinkRateStr("Not Supported");
				}

			} else {
				setGlobalMaxSASPhyLinkRateSupported(false);
				setGlobalMaxSASPhyLinkRateStr("Not Supported");
			}

			if (controller.hasEnabled(2)) {
				setConsistencyCheckStr("Enabled");
				// The period is only updated when the check is enabled, so a disabled check keeps
				// the previous period.
				setConsistencyCheckPeriod(controller.getScrubPeriod());
			} else {
				setConsistencyCheckStr("Disabled");
			}

			if (controller.supports(173)) {
				setPowerManagementStr("Enabled");
			} else {
				setPowerManagementStr("Disabled");
			}

			if (controller.getPowerMgtBlackoutEnabled()) {
				setEnableStayAwakePeriodStr("Enabled");
			} else {
				setEnableStayAwakePeriodStr("Disabled");
			}
			if (controller.isAdvancedIOMonitoringStatusEnabled()) {
				statsStr = "Enabled";
			} else {
				statsStr = "Disabled";
			}

			// Start and stop are shown as plain decimal strings.
			setStayAwakePeriodStart(Integer.toString(controller.getPowerMgtBlackoutStart()));
			setStayAwakePeriodStop(Integer.toString(controller.getPowerMgtBlackoutStop()));
			weekDays = controller.getPowerMgtBlackoutDaysString();
			if (weekDays != null) {
				// Days are separated by ", "
				String weekdaysCopy = weekDays;
				int index;
				// Splits on ", " by skipping two characters after each comma. For example, "Mon,
				// Wed, Fri" yields "Mon", "Wed", "Fri". A string with no comma becomes one entry,
				// and an empty string becomes one empty entry. Entries are appended to
				// weekDaysSelected, which is not cleared here.
				while ((index = weekdaysCopy.indexOf(",")) != -1) {
					weekDaysSelected.add(weekdaysCopy.substring(0, index));
					weekdaysCopy = weekdaysCopy.substring(index + 2);
				}
				weekDaysSelected.add(weekdaysCopy);
			}

			// Priorities other than 0, 1 and 2 leave the previous task priority text unchanged.
			if (controller.getDefaultLDTaskPriority() == 0) {
				setTaskPriority("High");
			}
			if (controller.getDefaultLDTaskPriority() == 2) {
				setTaskPriority("Low");
			}
			if (controller.getDefaultLDTaskPriority() == 1) {
				setTaskPriority("Medium");
			}
			if (controller.isAutomaticFailover()) {
				setAutomaticFailoverStr("Enabled");
			} else {
				setAutomaticFailoverStr("Disabled");
			}
			// Verify-write text is only set when capability 203 is absent and 205 is present.
			// Otherwise it keeps its previous value.
			if (!(adapter.supports(203))) {
				if (adapter.supports(205)) {
					if (adapter.supports(196) && (adapter.getFuncMode() == 4 || adapter.getFuncMode() == 1)) {
						if (controller.getVerifyWriteSetting() == 0) {
							setVerifyWriteStr("Disabled");
						} else {
							setVerifyWriteStr("Enabled");
						}
					} else {
						setVerifyWriteStr("Disabled");
					}
				}

			}
			// Advanced statistics and the ADU report are always set to opposite values.
			if (controller.supports(203)) {
				setAdvancedStatisticsSupported(false);
				setAduReportSupported(true);
			} else {
				setAdvancedStatisticsSupported(true);
				setAduReportSupported(false);
			}

		} catch (UnsupportedOperationException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Initialize controller devices properties.
	 */

	private void initControllerDeviceProps() {

		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("biosVersion"));
			prop.setValue(adapter.getDisplayBIOSVersion());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBIOSVersionToolTip").toString());
			ctlrversions.add(prop);
		}

		// The row appears if either condition holds, but its value depends only on driver support.
		if (adapter.supports(252) || adapter.isDriverSupportsOnlineFirmwareActivation()) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDriverSupport"));
			if (adapter.isDriverSupportsOnlineFirmwareActivation()) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDriverSupportTooltip"));
			ctlrversions.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("driverVersion"));
		prop.setValue(adapter.getDisplayDriverVersion());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDriverVersionToolTip").toString());
		ctlrversions.add(prop);

		if (!adapter.supports(203)) {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("CPLDVersion"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCPLDVersionToolTip").toString());
			if (adapter.supports(201)) {
				// Shown as "loaded/flash", for example 5 and 6 give "5/6".
				String CPLDLoadVersion = String.valueOf(adapter.getCpldVersionLoaded());
				String CPLDFlashVersion = String.valueOf(adapter.getCpldVersionInFlash());
				prop.setValue(CPLDLoadVersion + "/" + CPLDFlashVersion);
			} else {
				prop.setValue("Not Supported");
			}
			ctlrversions.add(prop);
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("SEEPROMVersion"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropSEEPROMVersionToolTip").toString());
			if (adapter.supports(202)) {
				String SEEPROMLoadVersion = String.valueOf(adapter.getSeepromVersionLoaded());
				String SEEPROMFlashVersion = String.valueOf(adapter.getSeepromVersionInFlash());
				prop.setValue(SEEPROMLoadVersion + "/" + SEEPROMFlashVersion);
			} else {
				prop.setValue("Not Supported");
			}
			ctlrversions.add(prop);

		}

		if (adapter.supports(203)) {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("driverName"));
			prop.setValue(adapter.getDriverName());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoDriverNameToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(JCRMUtil.nls("infoControllerSlot"));
			int physicalSlot = adapter.getPhysicalSlot();
			// Integer.MAX_VALUE marks a slot that was not reported. This branch shows it as 255,
			// while the branch for controllers without capability 203 shows "Unknown" for the same
			// value.
			if (physicalSlot == Integer.MAX_VALUE) {
				physicalSlot = 255;
			}
			// The slot text is only consulted with capability 259; without it, or when the text is
			// null, the numeric slot is shown.
			if (adapter.supports(259)) {
				// Prefer the slot text when the controller reports one.
				if (adapter.getPhysicalSlotInString() != null) {
					prop.setValue(adapter.getPhysicalSlotInString());
				} else {
					prop.setValue(Integer.toString(physicalSlot));
				}
			} else {
				prop.setValue(Integer.toString(physicalSlot));
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalSlotToolTip").toString());
			ctlrdeviceProps.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("negotiatedPCIeDataRate"));

			if (adapter.getDisplayPCIBusType().equalsIgnoreCase(JCRMUtil.nls("infoControllerHostBusTypePCIE"))) {

				// Example: version 3, width 8 and speed 7880 give "<bus type> 3.0 x8 (7880 MB/s)".
				// Wrapping the version in a Double forces the ".0" form.
				prop.setValue(adapter.getDisplayPCIBusType() + " " + new Double(adapter.getHostBusTypeVersion()) + " x" + adapter.getPCIBusWidth() + " (" + Integer.toString(adapter.getPCIBusSpeed()) + " MB/s)");
			} else if (adapter.getDisplayPCIBusType().equalsIgnoreCase("Unknown")) {
				prop.setValue("Not Available");
			} else {
				prop.setValue(adapter.getDisplayPCIBusType());
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("negotiatedPCIeDataRateTooltip").toString());
			ctlrversions.add(prop);
		}

		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("physicalSlot"));
			if (adapter.getPhysicalSlot() != Integer.MAX_VALUE) {
				prop.setValue(Integer.toString(adapter.getPhysicalSlot()));
			} else {
				prop.setValue("Unknown");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalSlotToolTip").toString());
			ctlrdeviceProps.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hostBusType"));
			prop.setValue(adapter.getDisplayPCIBusType());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeTypeToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hostBusSpeed"));
			prop.setValue(Integer.toString(adapter.getPCIBusSpeed()) + " " + JCRMUtil.nls("infoControllerHostBusSpeedUnit"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeSpeedToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hostBusLinkWidth"));
			prop.setValue(Integer.toString(adapter.getPCIBusWidth()) + " " + JCRMUtil.nls("infoControllerHostBusLinkWidthUnit"));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModelToolTip").toString());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIeSpeedToolTip").toString());
			ctlrversions.add(prop);
		}

		// Branches on capability 203 exactly as the blocks above do. Each controller gets either
		// the PCI address group or the PCI device ID, never both.
		if (adapter.supports(203)) {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			// Counts ':' characters to choose the label. Exactly three colons selects the "with
			// domain" label, and any other count, including zero, selects the other. getPciAddress
			// must not return null here.
			long membersCount = 0L;
			for (char ch : adapter.getPciAddress().toCharArray()) {
				if (ch == ':') {
					membersCount++;
				}
			}
			// Three colons mean the address includes the domain part
			if (membersCount == 3) {
				prop.setName(MaxviewUtil.getMsgNls().getString("pciAddressWithDomain"));
			} else {
				prop.setName(MaxviewUtil.getMsgNls().getString("pciAddressWithoutDomain"));
			}
			prop.setValue(adapter.getPciAddress());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoPCIAddressToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName("I2C Address");
			if (adapter.supports(206)) {
				// Hex is upper-cased after the "0x" prefix, so an address of 160 shows as "0xA0".
				prop.setValue("0x" + Integer.toHexString(adapter.getI2CAddress()).toUpperCase());
			} else {
				prop.setValue("Not Applicable");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoI2CAddressToolTip"));
			ctlrversions.add(prop);
			// Clock speed and stretching rows are added only when the I2C address is supported and
			// I2C is enabled.
			if (adapter.supports(206) && adapter.isI2cEnabled()) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockSpeed"));
				prop.setValue(adapter.getI2cClockSpeed());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoI2CClockSpeedToolTip"));
				ctlrversions.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockStretchingStatus"));
				if (adapter.isI2cClockStretchingStatus()) {
					prop.setValue("Enabled");
				} else {
					prop.setValue("Disabled");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoI2CStretchingStatusToolTip"));
				ctlrversions.add(prop);
			}
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(JCRMUtil.nls("actionNCQSettings"));
			if (adapter.isSataNCQSupported()) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerNCQToolTip").toString());
			ctlrversions.add(prop);
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("numberOfPorts"));
			// External ports are tested first, so when both counts are zero the text is "<total>
			// Internal Only". The first two cases print getNumberOfPorts, not the per-kind count.
			if (adapter.getNumberOfExternalPorts() == 0) {
				prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " Internal Only");
			} else if (adapter.getNumberOfInternalPorts() == 0) {
				prop.setValue(Integer.toString(adapter.getNumberOfPorts()) + " External Only");
			} else {
				prop.setValue(Integer.toString(adapter.getNumberOfInternalPorts()) + " Internal and " + Integer.toString(adapter.getNumberOfExternalPorts()) + " External");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesInfoNumberOfPortsToolTip").toString());
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("nvmeConfigurationSupported"));
			if (adapter.supports(254)) {
				prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
			} else {
				prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvmeConfigurationSupportToolTip"));
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerManufacturingModel"));
			prop.setValue(adapter.getManufacturingModel());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerManufacturingModelToolTip"));
			ctlrversions.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerManufacturingCardSKU"));
			prop.setValue(adapter.getManufacturingCardSKU());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerManufacturingSKUNumberToolTip"));

			ctlrversions.add(prop);

			if (adapter.supports(251)) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("bootConnectorSupported"));
				prop.setValue("True");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropertiesSettingsBootControllerToolTip").toString());
				ctlrversions.add(prop);
			}
		} else {

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("pciDeviceID"));
			prop.setValue(Integer.toString(adapter.getPciDeviceID()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPCIDeviceIDToolTip"));
			ctlrversions.add(prop);

		}

	}
}
