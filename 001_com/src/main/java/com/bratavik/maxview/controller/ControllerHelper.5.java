package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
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
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

// Builds the list of controller highlight properties (model, status, serial number, WWN,
// firmware, hardware revisions, memory, mode, temperature, power and NVRAM checksum)
// from the adapter.
public class ControllerHelper extends BasicHelper implements IHelper {
	
	/** The adapter. */
	private CcodeAdapter adapter = null;

	/** The prop. */
	private Property prop;
	/** The controller mode str. */
	private String controllerModeStr;
	
	/**
	 * Unmodifiable so that callers cannot alter these shared static code lists, which are passed
	 * to getDeviceAlertDetails.
	 */
	public static final List<Integer> statusAlertCode = Collections.unmodifiableList(Arrays.asList(283, 285, 290, 720,
			721, 722, 723, 724, 725, 726, 727, 728, 729, 731, 851, 858, 859, 860, 861, 862, 863, 975, 979));

	public static final List<Integer> modeAlertCode = Collections.unmodifiableList(Arrays.asList(964, 965));	

	public static final List<Integer> nvramAlertCode = Collections.unmodifiableList(Arrays.asList(250, 251, 252));	
	
	private List<Property> connectors = new ArrayList<>();

	private List<Property> ctlrhighProp = new ArrayList<>();
	
	/**
	 * Appends the controller highlight properties to ctlrhighProp in display order. The list is
	 * never cleared here, so each call adds another full set. The adapter must be set beforehand
	 * because every step reads it. Feature 203 gates the extra hardware rows, the power and NVRAM
	 * rows, and the alert-detail wrapping.
	 */
	public void initControllerHighlightsProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("model"));

		// Blank means null, empty or exactly one space. Longer whitespace-only names are shown as
		// they are.
		if (adapter.getAdapterTypeName() == null || adapter.getAdapterTypeName().isEmpty() || adapter.getAdapterTypeName().equalsIgnoreCase(" "))
			prop.setValue("Unknown");
		else {
			// When the type name contains the localized text under the
			// "controllerStatusUpdateDriver" key, the model is shown as "Not Available" instead.
			if (adapter.getAdapterTypeName().contains(MaxviewUtil.getMsgNls().getString("controllerStatusUpdateDriver"))) {
				prop.setValue("Not Available");
			} else {
				prop.setValue(adapter.getAdapterTypeName());
			}
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModelToolTip").toString());
		ctlrhighProp.add(prop);
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("status"));

		// The order sets precedence: status 1 and 8 win over a preserved cache, which in turn wins
		// over status 14. Any other status is shown as "Optimal".
		if (adapter.getStatus() == 1)
			prop.setValue("Not responding");
		else if (adapter.getStatus() == 8)
			prop.setValue("Driver update required");
		else if (adapter.supports(199) && adapter.hasEnabled(199)
				&& adapter.getPreserveCacheState() == 1)
			prop.setValue("Cache Preserved");
		else if (adapter.getStatus() == 14)
			prop.setValue("Not Ok");
		else
			prop.setValue("Optimal");

		// With feature 203 the status property is added wrapped by getDeviceAlertDetails using
		// statusAlertCode. Otherwise the bare property is added.
		if (adapter.supports(203)) {
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
			ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.statusAlertCode));
		} else {
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
			ctlrhighProp.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("serialNumber"));
		// Whitespace is stripped only for the checks. A valid serial is shown with its original
		// spacing, and "NA" or "UNKNOWN" in any case becomes "Unknown".
		String serialNumber = adapter.getSerialNumber().replaceAll("\\s+", "");
		if (serialNumber == null
				|| serialNumber.equals("")
				|| serialNumber.equalsIgnoreCase("NA")
				|| serialNumber.equalsIgnoreCase("UNKNOWN"))
			prop.setValue("Unknown");
		else
			prop.setValue(adapter.getSerialNumber());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropSerialNumberToolTip").toString());
		ctlrhighProp.add(prop);
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));
		if (adapter.getControllerWWN() == null || adapter.getControllerWWN().isEmpty() || adapter.getControllerWWN().equalsIgnoreCase(" "))
			prop.setValue("Unknown");
		else
			prop.setValue(adapter.getControllerWWN());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropWorldWideNameTooltip").toString());
		ctlrhighProp.add(prop);
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
		prop.setValue(adapter.getDisplayFirmwareVersion());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropFirmWareToolTip").toString());
		ctlrhighProp.add(prop);
		if (adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("hardwareRevision"));
			prop.setValue(adapter.getHardwareRevision());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayHardwareRevisionToolTip").toString());
			ctlrhighProp.add(prop);
			// The minor revision row is left out entirely when the adapter returns null.
			if (adapter.getHardwareMinorRevision() != null) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("hardwareMinorRevision"));
				prop.setValue(adapter.getHardwareMinorRevision());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayHardwareMinorRevisionToolTip").toString());
				ctlrhighProp.add(prop);
			}
			// The three manufacturing fields follow the same rule: empty after stripping
			// whitespace, or exactly "Not Available" or "Unknown" ignoring case, shows "Not
			// Applicable".
			String manufacturingPartNumber = adapter.getManufacturingPartNumber().replaceAll("\\s+", "");
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("manufacturingPartNumber"));
			if (manufacturingPartNumber == null || manufacturingPartNumber.equals(""))
				prop.setValue("Not Applicable");
			else if (adapter.getManufacturingPartNumber().equalsIgnoreCase("Not Available") || 
					adapter.getManufacturingPartNumber().equalsIgnoreCase("Unknown"))
				prop.setValue("Not Applicable");
			else
				prop.setValue(adapter.getManufacturingPartNumber());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayManufacturingPartNumberToolTip").toString());
			ctlrhighProp.add(prop);

			String manufacturingSparePartNumber = adapter.getManufacturingSparePartNumber().replaceAll("\\s+", "");
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("manufacturingSparePartNumber"));
			if (manufacturingSparePartNumber == null || manufacturingSparePartNumber.equals(""))
				prop.setValue("Not Applicable");
			else if (adapter.getManufacturingSparePartNumber().equalsIgnoreCase("Not Available") || 
					adapter.getManufacturingSparePartNumber().equalsIgnoreCase("Unknown"))
				prop.setValue("Not Applicable");
			else
				prop.setValue(adapter.getManufacturingSparePartNumber());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayManufacturingSparePartNumberToolTip").toString());
			ctlrhighProp.add(prop);

			String manufacturingWellnessLog = adapter.getManufacturingWellnessLog().replaceAll("\\s+", "");
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("manufacturingWellnessLog"));
			if (manufacturingWellnessLog == null || manufacturingWellnessLog.equals(""))
				prop.setValue("Not Applicable");
			else if (adapter.getManufacturingWellnessLog().equalsIgnoreCase("Not Available") || 
					adapter.getManufacturingWellnessLog().equalsIgnoreCase("Unknown"))
				prop.setValue("Not Applicable");
			else
				prop.setValue(adapter.getManufacturingWellnessLog());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerSummayManufacturingWellnessLogToolTip").toString());
			ctlrhighProp.add(prop);
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("installedMemory"));
		// Under feature 203, functional mode 2 (shown below as "HBA") reports memory as "Not
		// Applicable".
		if (adapter.supports(203) && adapter.getFuncMode() == 2)
			prop.setValue("Not Applicable");
		else
			prop.setValue(adapter.getInstalledMemorySize() + " MB");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMemoryToolTip").toString());
		ctlrhighProp.add(prop);
		if (adapter.supports(203) && adapter.supports(80)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheMemory"));
			prop.setValue(adapter.getCacheMemorySize() + " MB");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCacheMemoryToolTip").toString());
			ctlrhighProp.add(prop);
		}
		if (adapter.supports(190) || adapter.supports(197) || adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("mode"));
			// controllerModeStr keeps the last mode text in the field. Code 3 reads "RAID" on
			// feature-203 adapters and "RAID (Hide RAW)" elsewhere. Unlisted codes give "Not
			// Applicable".
			switch (adapter.getFuncMode()) {
			case 0: {
				controllerModeStr = "RAID (Expose RAW)";
				prop.setValue(controllerModeStr);
				break;
			}
			case 1: {
				controllerModeStr = "Auto volume";
				prop.setValue(controllerModeStr);
				break;
			}
			case 2: {
				controllerModeStr = "HBA";
				prop.setValue(controllerModeStr);
				break;
			}
			case 3: {
				if (adapter.supports(203)) {
					controllerModeStr = "RAID";
				} else {
					controllerModeStr = "RAID (Hide RAW)";
				}
				prop.setValue(controllerModeStr);
				break;
			}
			case 4: {
				controllerModeStr = "Simple Volume";
				prop.setValue(controllerModeStr);
				break;
			}
			case 5: {
				controllerModeStr = "Mixed";
				prop.setValue(controllerModeStr);
				break;
			}
			default:
				controllerModeStr = "Not Applicable";
				prop.setValue(controllerModeStr);
				break;
			}
			if (adapter.supports(203)) {
				// An abnormal state replaces the shown mode with the localized "unknown", while
				// controllerModeStr keeps the mapped text.
				if (adapter.isAbnormalState()) {
					prop.setValue(MaxviewUtil.getMsgNls().getString("unknown"));
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModeToolTip").toString());
				ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.modeAlertCode));
			} else {
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModeToolTip").toString());
				ctlrhighProp.add(prop);
			}
			// A pending mode is shown only when every connector is in transit mode
			int count = 0;
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			Iterator connectorsItr = connectors.iterator();
			while (connectorsItr != null && connectorsItr.hasNext()) {
				SASConnector connector = (SASConnector) connectorsItr.next();
				if (connector.isInTransitMode()) {
					count++;
					// Each in-transit connector overwrites the pending mode, so the last one
					// iterated wins.
					setControllerPendingMode(JCRMUtil.getConnectorFunctionalModeFromInt(connector.getPendingFunctionalMode()));
				}
			}
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("controllerPendingMode"));
			// With no connectors, count 0 equals size 0, so the stored pending mode is still
			// shown.
			if (count == adapter.getSASConnectors().size()) {
				prop.setValue(getControllerPendingMode());
			} else 
				prop.setValue("Not Applicable");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropModePendingToolTip").toString());
			ctlrhighProp.add(prop);
		}
		String degree = "\u00b0";
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("infoControllerTemperature"));
		if (adapter.supports(136)) {
			// tempStatus is 3 when the CPU reading reaches the second element of
			// getCPUTemperatureInfo, else 1. It is only used in the non-203 branch.
			int tempStatus = adapter.getCPUTemperatureInfo()[0] >= adapter.getCPUTemperatureInfo()[1] ? 3 : 1;
			// Branches are tested in order and the first match wins, so the exact-equal "Max
			// continues" check takes precedence over the rest. If no branch matches, no value is
			// set on the property.
			if (adapter.supports(203)) {
				if (adapter.getCPUTemperatureInfo()[0] == 
						adapter.getControllerTemperatureInfo()[0]) {
					// Fahrenheit is 32 + C * 1.8 cast to int, which truncates: 41 gives 105.8,
					// shown as 105.
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Max continues)");
				} else if (adapter.getCPUTemperatureInfo()[0] >= 
						adapter.getCPUTemperatureInfo()[1] && adapter.getCPUTemperatureInfo()[0] < 
						adapter.getControllerTemperatureInfo()[1]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Cautious)"));
				} else if (adapter.getCPUTemperatureInfo()[0] > 
						adapter.getControllerTemperatureInfo()[0] && adapter.getCPUTemperatureInfo()[0] < 
						adapter.getControllerTemperatureInfo()[2]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Abnormal)"));
				} else if (adapter.getCPUTemperatureInfo()[0] < 
						adapter.getControllerTemperatureInfo()[0]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (" + 
							MaxviewUtil.getMsgNls().getString("normal") +")"));
				} else if (adapter.getCPUTemperatureInfo()[0] >= 
						adapter.getControllerTemperatureInfo()[1]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
							(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue((JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Dead)"));
				} else if (adapter.getCPUTemperatureInfo()[0] > 
						adapter.getControllerTemperatureInfo()[2] && adapter.getCPUTemperatureInfo()[0] < 
						adapter.getCPUTemperatureInfo()[1]) {
					Object[] objs = { new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, (int) (32 + 
							(adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
					prop.setValue(JCRMUtil.nls("infoSmartArrayTemperatureStatus", objs) + " (Warning)");
				}
			} else {
				Object[] objs = { 
						tempStatus == 1 ? "Normal" : "Abnormal", new Integer(adapter.getCPUTemperatureInfo()[0]) + degree, 
						(int) (32 + (adapter.getCPUTemperatureInfo()[0] * 1.8)) + degree };
				prop.setValue(JCRMUtil.nls("infoTemperatureStatus", objs));
				// The over-temperature flag is raised only when event 213 exists for this adapter
				// and the adapter also reports over temperature.
				if (getManagedSystem().getEventByCode(adapter.getID(), 213) != null) {
					if (adapter.isOverTemperature()) {
						setDisplayControllerTemperatureEvent(true);
					}
				}		
			}
		} else {
			prop.setValue("Not Supported");
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerTemperatureToolTip").toString());
		ctlrhighProp.add(prop);

		if (adapter.supports(203)) {
			// The power row is skipped when the extended name contains "thor" in any case. A
			// reading of 0 is shown as "Not Available".
			if (!(adapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("powerConsumption"));
				if (adapter.getPowerConsumption() == 0) {
					prop.setValue("Not Available");
				} else {
					prop.setValue(String.valueOf(adapter.getPowerConsumption()) + " milliWatts");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("powerConsumption"));
				ctlrhighProp.add(prop);
			}
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"));
			int NVRAMChecksumStatus = adapter.getControllerNVRAMChecksumStatus();
			switch (NVRAMChecksumStatus) {
			case 0: {
				prop.setValue("Passed");
				break;
			}
			case 1: {
				prop.setValue("No Board ID");
				break;
			}
			case 2: {
				prop.setValue("Using Backup");
				break;
			}
			case 3: {
				prop.setValue("Failed");
				break;
			}
			// 255 shares the default, so any code outside 0-3 shows "Unknown".
			case 255:
			default: {
				prop.setValue("Unknown");
				break;
			}
			}
			if (adapter.supports(203)) {
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"));
				ctlrhighProp.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, ControllerHelper.nvramAlertCode));
			} else {
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvramChecksumStatus"));
				ctlrhighProp.add(prop);
			}
		}
	}
}
