package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.primefaces.model.chart.PieChartModel;

/**
 * Helper that turns controller settings into display properties, builds the
 * pie chart model for storage usage, and provides accessors and reset logic.
 */
public class ControllerHelper extends BasicHelper implements IHelper {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	private CcodeAdapter adapter = null;

	private List<Property> maxCache = new ArrayList<Property>();
	private List<Property> arrayAndLdSumm = new ArrayList<Property>();

	private String totalArrays = "0";
	private String totLDs = "0";
	private String totHdd = "0";
	private String totalSMRDevices = "0";
	private String totalPDs = "0";
	private String totSsd = "0";

	private PieChartModel pieModel;

	private Property prop;

	private String stayAwakeStet = "2";

	private String superCap = "AFM";

	private String alarmStr;
	private String bootDisk;

	private String automaticFailoverStr;

	private String serverName = "";

	private double maxCachePoolSize = 0;

	private String queueDepthStr;

	private String rebuildPriorityStr;

	private String expandPriorityStr;

	private String latencyStr;

	private String allowPlainTextVolumes;

	private int state;

	// ----------------------------------------------------------
	// Adds the Expand Priority property
	// ----------------------------------------------------------
	private void addExpandPriorityProperty(final CcodeAdapter adapter, final Property prop) {
		// Unlike latency, queue depth and rebuild priority, this value is not overridden when
		// there are no logical drives.
		switch (adapter.getExpandPriority()) {
		case 0:
			expandPriorityStr = "High";
			break;
		case 1:
			expandPriorityStr = "Medium";
			break;
		case 2:
			expandPriorityStr = "Low";
			break;
		default:
			expandPriorityStr = "Not Applicable";
			break;
		}
		prop.setValue(expandPriorityStr);
	}

	// ----------------------------------------------------------
	// Adds the Global Maximum PHY Link Rate property
	// ----------------------------------------------------------
	private void addGlobalMaxSASPhyLinkRateProperty(final CcodeAdapter adapter, final Property prop) {
		if (adapter.supports(194)) {
			// Even when capability 194 is supported, any rate other than 6 or 12 is shown as "Not
			// Supported".
			if (adapter.getGlobalMaxSASPhyLinkRate() == 6) {
				prop.setValue("6 Gb/s");
			} else if (adapter.getGlobalMaxSASPhyLinkRate() == 12) {
				prop.setValue("12 Gb/s");
			} else {
				prop.setValue("Not Supported");
			}
		} else {
			prop.setValue("Not Supported");
		}

	}

	// ----------------------------------------------------------
	// Adds the Global Physical Devices Write Cache Policy property
	// ----------------------------------------------------------
	private void addGlobalPhysicalDevicesWriteCachePolicyProperty(final CcodeAdapter adapter, final Property prop) {
		if (adapter.supports(193)) {
			// Codes other than 0, 1 and 2 are shown as "Not Supported" even when capability 193 is
			// present.
			if (adapter.getGlobalPhysicalDevicesWriteCachePolicy() == 0) {
				prop.setValue("Disabled All");
			} else if (adapter.getGlobalPhysicalDevicesWriteCachePolicy() == 1) {
				prop.setValue("Enabled All");
			} else if (adapter.getGlobalPhysicalDevicesWriteCachePolicy() == 2) {
				prop.setValue("Drive Specific");
			} else {
				prop.setValue("Not Supported");
			}
		} else {
			prop.setValue("Not Supported");
		}
	}

	// ----------------------------------------------------------
	// Adds the Latency property
	// ----------------------------------------------------------
	private void addLatencyProperty(final CcodeAdapter adapter, final Property prop) {
		switch (adapter.getLatency()) {
		case 0:
			latencyStr = "Disabled";
			break;
		case 1:
			latencyStr = "Low";
			break;
		case 2:
			latencyStr = "Medium";
			break;
		case 3:
			latencyStr = "High";
			break;
		case 4:
			latencyStr = "Aggressive level-1 (30ms)";
			break;
		case 5:
			latencyStr = "Aggressive level-2 (10ms)";
			break;
		default:
			latencyStr = "Not Applicable";
			break;
		}

		// Without logical drives the setting is shown as "Not Applicable", whatever code the
		// adapter returns.
		if (adapter.getLogicalDriveCount() == 0) {
			latencyStr = "Not Applicable";
		}

		prop.setValue(latencyStr);
	}

	// ----------------------------------------------------------
	// Adds the Max Cache Status property, Max Cache Status & Pool Size properties
	// ----------------------------------------------------------
	private void addMaxCacheProperties(final CcodeAdapter adapter, final PropertyObjectFactory propertyObjectFactory) {
		CcodeLogicalDrive maxContainer = null;
		boolean maxCaheContainerAvailable = false;
		// If both smart cache capabilities are supported
		// then display the smart cache section
		if (adapter.supports(203) && adapter.supports(209)) {

			final Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));

			if (adapter.hasSmartCache()) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
			maxCache.add(prop);
		} else if (adapter.supports(196) && !adapter.isControllerModeSupportsMaxCache()) {

			final Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
			prop.setValue("Not Supported");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
			maxCache.add(prop);
		}

		else {
			if (adapter.supports(184)) {
				final LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
				final Enumeration<?> e = lDrives.enumerateChildren();

				while (e.hasMoreElements()) {
					final Object obj = e.nextElement();
					// Only the first max-cache logical drive found is used for status, size and
					// type.
					if (obj instanceof CcodeLogicalDrive && ((CcodeLogicalDrive) obj).isMaxCache()) {
						maxContainer = (CcodeLogicalDrive) obj;
						break;
					}
				}

				if (maxContainer != null) {
					maxCaheContainerAvailable = true;
				} else {
					maxCaheContainerAvailable = false;
				}

				Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
				if (maxCaheContainerAvailable) {
					prop.setValue("" + maxContainer.getDisplayState());
				} else {
					prop.setValue("Supported, Not Present");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("poolsize"));
				if (maxCaheContainerAvailable) {
					final DecimalFormat maxCacheSizeFormat = new DecimalFormat("#.###");
					// The data space is divided by 1024 and shown with up to three decimals: 1536
					// becomes "1.5 GB".
					maxCachePoolSize = (maxContainer.getDataSpace() / 1024.0);
					prop.setValue(maxCacheSizeFormat.format(maxCachePoolSize) + " GB");
				} else {
					prop.setValue("Not Applicable");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("poolType"));
				if (maxCaheContainerAvailable) {
					prop.setValue("" + maxContainer.getDisplayRaidLevel());
				} else {
					prop.setValue("Not Applicable");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);
			} else if (adapter.supports(176) && !adapter.supports(184)) {

				Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
				// Any positive count of assigned cache drives reports "Available". Zero reports
				// "Not Configured".
				if (adapter.getNumOfITPCacheAssignedDrives() > 0) {
					prop.setValue("Available");
				} else {
					prop.setValue("Not Configured");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxDrivesAllowed"));
				prop.setValue(String.valueOf(adapter.getMaxNumOfITPCacheAssignedDrives()));
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("drivesAssigned"));
				final int numOfITPCacheAssignedDrives = adapter.getNumOfITPCacheAssignedDrives();
				if (numOfITPCacheAssignedDrives > 0) {
					prop.setValue(String.valueOf(numOfITPCacheAssignedDrives));
				} else {
					prop.setValue("0");
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("poolsize"));
				// This starts from the adapter-reported pool size. The capacity of each assigned
				// cache drive is added only when the controller does not report a read-cache pool
				// size itself.
				long maxCacheSize = adapter.getMaxCachePoolSize();
				final Enumeration<?> physicalDeviceItr = adapter.getPhysicalDeviceCollection(null).elements();
				while (physicalDeviceItr.hasMoreElements()) {
					final Object obj = physicalDeviceItr.nextElement();
					if (obj instanceof CcodeHardDrive) {
						final CcodeHardDrive hDrive = (CcodeHardDrive) obj;
						if (hDrive.isITPCacheCapable() && !hDrive.hasProgress() && hDrive.isITPCacheAssigned() && !adapter.isMaxCacheReadCachePoolSizeSupported()) {
							// add the usable capacity of each assigned cache drive
							maxCacheSize += ((hDrive.getLongSectorCount() - hDrive.getReservedSectorCount()) * hDrive.getBlockSize());
						}
					}
				}
				final RaidObjectSize maxCacheSizeObject = new RaidObjectSize(maxCacheSize);
				// Display unit 3 is shown with unit 1 for this value. Every other unit setting is
				// passed through as is.
				if (JCRMUtil.getGUIParameters().getDisplayUnits() == 3) {
					prop.setValue(maxCacheSizeObject.getDisplayStringWithUnit(1));
				} else {
					prop.setValue(maxCacheSizeObject.getDisplayStringWithUnit(JCRMUtil.getGUIParameters().getDisplayUnits()));
				}

				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropControllerStatusToolTip").toString());
				maxCache.add(prop);

			} else {
				final Property prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("maxcachestatus"));
				prop.setValue("Not Supported");
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheStatusToolTip").toString());
				maxCache.add(prop);
			}
		}
	}

	// ----------------------------------------------------------
	// Adds the Performance Mode property
	// ----------------------------------------------------------
	private void addPerformanceModeProperty(final CcodeAdapter adapter, final Property prop) {
		if (adapter.supports(168)) {
			// Codes 29, 30 and 31 all map to "User defined". Any unlisted code leaves the property
			// value untouched.
			switch (adapter.getPerformanceMode()) {
			case 0:
				prop.setValue("Dynamic");
				break;
			case 1:
				prop.setValue("Media / application server");
				break;
			case 2:
				prop.setValue("Media capture / virtual tape library");
				break;
			case 3:
				prop.setValue("OLTP / database");
				break;
			case 4:
				prop.setValue("Email / decision support systems");
				break;
			case 5:
				prop.setValue("Web services");
				break;
			case 6:
				prop.setValue("Content creation / backup / reference data");
				break;
			case 7:
				prop.setValue("File / print server");
				break;
			case 8:
				prop.setValue("Workstation / business productivity");
				break;
			case 9:
				prop.setValue("Gaming");
				break;
			case 10:
				prop.setValue("Benchmarking");
				break;
			case 11:
				prop.setValue("Big Block Bypass");
				break;
			case 29:
				prop.setValue("User defined");
				break;
			case 30:
				prop.setValue("User defined");
				break;
			case 31:
				prop.setValue("User defined");
				break;
			default:
				break;
			}
		} else {
			prop.setValue("Not Supported");
		}
	}

	// ----------------------------------------------------------
	// Adds the Queue Depth property
	// ----------------------------------------------------------
	private void addQueueDepthProperty(final CcodeAdapter adapter, final Property prop) {
		switch (adapter.getQueueDepth()) {
		case 0:
			queueDepthStr = "Automatic";
			break;
		case 2:
			queueDepthStr = "2";
			break;
		case 4:
			queueDepthStr = "4";
			break;
		case 8:
			queueDepthStr = "8";
			break;
		case 16:
			queueDepthStr = "16";
			break;
		case 32:
			queueDepthStr = "32";
			break;
		default:
			queueDepthStr = "Not Applicable";
			break;
		}

		// As with latency, having no logical drives overrides any queue depth code.
		if (adapter.getLogicalDriveCount() == 0) {
			queueDepthStr = "Not Applicable";
		}

		prop.setValue(queueDepthStr);
	}

	// ----------------------------------------------------------
	// Adds the Rebuild Priority Status property
	// ----------------------------------------------------------
	private void addRebuildPriorityProperty(final CcodeAdapter adapter, final Property prop) {
		switch (adapter.getRebuildPriority()) {
		case 0:
			rebuildPriorityStr = "High";
			break;
		case 1:
			rebuildPriorityStr = "Medium";
			break;
		case 2:
			rebuildPriorityStr = "Low";
			break;
		case 3:
			rebuildPriorityStr = "Medium High";
			break;
		default:
			rebuildPriorityStr = "Not Applicable";
			break;
		}

		// Having no logical drives overrides any rebuild priority code.
		if (adapter.getLogicalDriveCount() == 0) {
			rebuildPriorityStr = "Not Applicable";
		}

		prop.setValue(rebuildPriorityStr);

	}

	// ----------------------------------------------------------
	// Adds the NCQ Supported property
	// ----------------------------------------------------------
	private void addSataNCQSupportedProperty(final CcodeAdapter adapter, final Property prop) {
		if (adapter.isSataNCQSupported()) {
			// Only reached when NCQ is supported. Capability flag 177 decides between enabled and
			// disabled.
			if (adapter.hasEnabled(177)) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Disabled");
			}
		} else {
			prop.setValue("Not Supported");
		}
	}

	// ----------------------------------------------------------
	// Adds the Smart Poll Setting property
	// ----------------------------------------------------------
	private void addSmartPollSettingProperty(final CcodeAdapter adapter, final Property prop) {
		final int smartPoll = adapter.getSmartPollSetting();

		// -1 means the setting is not supported. 255 and every unlisted code show "Unknown".
		switch (smartPoll) {
		case -1:
			prop.setValue("Not Supported");
			break;
		case 0:
			prop.setValue("Enabled");
			break;
		case 1:
			prop.setValue("Reserved");
			break;
		case 2:
			prop.setValue("Disabled for RAW drives");
			break;
		case 3:
			prop.setValue("Disabled for all drives");
			break;
		case 255:
			prop.setValue("Unknown");
			break;
		default:
			prop.setValue("Unknown");
			break;
		}

	}

	// ----------------------------------------------------------
	// Adds the Verify Write Setting property
	// ----------------------------------------------------------
	private void addVerifyWriteSettingProperty(final CcodeAdapter adapter, final Property prop) {
		if (adapter.supports(205)) {
			// The setting is shown only with capability 196 and function mode 4 or 1. Any non-zero
			// value counts as enabled.
			if (adapter.supports(196) && (adapter.getFuncMode() == 4 || adapter.getFuncMode() == 1)) {
				if (adapter.getVerifyWriteSetting() == 0L) {
					prop.setValue("Disabled");
				} else {
					prop.setValue("Enabled");
				}
			} else {
				prop.setValue("Not Applicable");
			}
		} else {
			prop.setValue("Not Supported");
		}
	}

	// ----------------------------------------------------------
	// Clears the data in the helper
	// ----------------------------------------------------------
	@Override
	public void clear() {
		IHelper.super.clear();
		// These defaults match the field initializers, so keep both in step when either changes.
		maxCachePoolSize = 0;
		totalArrays = "0";
		totLDs = "0";
		totHdd = "0";
		totSsd = "0";
		totalSMRDevices = "0";
		totalPDs = "0";
		stayAwakeStet = "2";
		superCap = "AFM";
	}

	// ----------------------------------------------------------
	// Creates Alert when nothing is found in the event log about
	// the super Cap battery backup not available.
	// ----------------------------------------------------------
	public AlertData createNotDefinedAlert() {
		final String eventNotFound = JCRMUtil.nls("agentEventNotFound");
		final String eventDescription = MaxviewUtil.getMsgNls().getString("superCapBackUpUnitRemoved");
		// The same not-found text fills every field except the description.
		return new AlertData(eventNotFound, eventNotFound, eventDescription, eventNotFound, eventNotFound, eventNotFound);
	}

	// ----------------------------------------------------------
	// Creates the pie chart model for the controller space usage
	// ----------------------------------------------------------
	public void createPieModel() {
		// create pie chart
		try {
			pieModel = new PieChartModel();
			// Colours apply in the order slices are added below, so free space is first and used
			// space second.
			pieModel.setSeriesColors("a6acaf, 3498db"); // Colors of slices
			pieModel.setShowDataLabels(true); // to show percentages
			pieModel.setShowDatatip(false);
			pieModel.setShadow(false); // no shadow
			// "s" places the legend below the chart (south).
			pieModel.setLegendPosition("s");
			pieModel.setExtender("ext");
			// The size-data keys are "used_", "unused_" or "total_" plus serverName and the
			// adapter's adjusted ID. The adapter must be set before this call, because the outer
			// catch only handles NumberFormatException.
			final String usedKey = "used_" + serverName + "_" + adapter.getAdjustedID();
			final String unusedKey = "unused_" + serverName + "_" + adapter.getAdjustedID();
			Double used = new Double(0);
			Double unused = new Double(0);

			if (GUIDataModel.getSizeData().containsKey(usedKey)) {
				// Stored size values must be Double for this cast to work. A key that is absent
				// leaves the slice at 0.
				used = (Double) GUIDataModel.getSizeData().get(usedKey);
			}
			if (GUIDataModel.getSizeData().containsKey(unusedKey)) {
				unused = (Double) GUIDataModel.getSizeData().get(unusedKey);
			}

			// need to format the size values to display correct size value in GUI.
			try {
				String usedStr = Double.toString(used);
				// Truncates to three decimals rather than rounding: 12.34567 becomes "12.345" (the
				// text after the point is cut at index of "." plus 4). Values with three or fewer
				// decimals pass through unchanged.
				if (usedStr.contains(".") && usedStr.length() - usedStr.indexOf(".") > 4) {
					usedStr = usedStr.substring(0, usedStr.indexOf(".") + 4);
				}
				used = Double.valueOf(usedStr);
				String unusedStr = Double.toString(unused);
				if (unusedStr.contains(".") && unusedStr.length() - unusedStr.indexOf(".") > 4) {
					unusedStr = unusedStr.substring(0, unusedStr.indexOf(".") + 4);
				}
				unused = Double.valueOf(unusedStr);
			} catch (final NumberFormatException ex) {
				LOGGER.error(new Object[] { "Unable to get the used and unused size to form the controller pie chart: " + ex });
			}

			// With capability 203 the used slice is total minus free instead of the stored used
			// value. A missing total key counts as 0.
			if (adapter.supports(203)) {
				final String totalKey = "total_" + serverName + "_" + adapter.getAdjustedID();
				Double total = (Double) GUIDataModel.getSizeData().get(totalKey);
				if (total == null) {
					total = 0.0;
				}

				String totalStr = Double.toString(total);
				if (totalStr.contains(".") && totalStr.length() - totalStr.indexOf(".") > 4) {
					totalStr = totalStr.substring(0, totalStr.indexOf(".") + 4);
				}
				total = Double.valueOf(totalStr);
				// Slice values stay in the stored unit, while the labels scale by 1024 for
				// RaidObjectSize. For example, free 2.5 is plotted as 2.5 but labelled from 2560.
				pieModel.set("Free Space (" + new RaidObjectSize(unused * 1024).getDisplayStringWithUnit() + ")", unused);
				pieModel.set("Used Space (" + new RaidObjectSize((total - unused) * 1024).getDisplayStringWithUnit() + ")", (total - unused));
			} else {
				pieModel.set("Free Space (" + new RaidObjectSize((unused * 1024)).getDisplayStringWithUnit() + ")", unused);
				pieModel.set("Used Space (" + new RaidObjectSize((used * 1024)).getDisplayStringWithUnit() + ")", used);
			}

		} catch (final NumberFormatException e) {
			LOGGER.error(new Object[] { "Unable to create the controller pie chart: " + e });
			pieModel = new PieChartModel();
			pieModel.setSeriesColors("a6acaf, 3498db"); // Colors of slices
			pieModel.setShowDataLabels(true); // to show percentages
			pieModel.setShowDatatip(false);
			pieModel.setShadow(false); // no shadow
			pieModel.setLegendPosition("s");
			pieModel.setExtender("ext");
			pieModel.set("Free Space", 0);
			pieModel.set("Used Space", 0);
		}
	}

	// ----------------------------------------------------------
	// Formats the time value.
	// Argument - min in minutes string
	// Return - time in HHMM format.
	// ----------------------------------------------------------
	private String formatTime(String minute) {
		final StringBuffer fmtTime = new StringBuffer();
		// Throws NumberFormatException for non-numeric input. Example: "125" gives hour 2 and min
		// 5, so the result is "0205". Hours are not wrapped at 24, so "1500" gives "2500".
		final int totalMin = Integer.parseInt(minute);

		final int hour = totalMin / 60;
		final int min = totalMin % 60;

		fmtTime.append(hour == 0 ? "00" : (hour < 10 ? "0" + hour : hour));
		fmtTime.append(min == 0 ? "00" : (min < 10 ? "0" + min : min));

		return fmtTime.toString();
	}

	// ----------------------------------------------------------
	// Returns the representation of the cache abnormal status.
	// ----------------------------------------------------------
	private String getAbnormalStatus() {
		// Only states 9 to 14 have an abnormal label. Any other state yields an empty string.
		switch (state) {
		case 9:
			return "Lockup Error";
		case 10:
			return "PQI Driver Conflict";
		case 11:
			return "Missing Node";
		case 12:
			return "Powered Off";
		case 13:
			return "Communication Failed";
		case 14:
			return "Not Ok";
		default:
			return "";

		}
	}

	// ----------------------------------------------------------
	// Gets the adapter object
	// ----------------------------------------------------------
	public CcodeAdapter getAdapter() {
		// Returns the adapter reference held by this helper, which is null until one is assigned.
		final CcodeAdapter[] ccodeAdapters = { adapter };
		return ccodeAdapters[0];
	}

	// ----------------------------------------------------------
	// Get the alarm string for the controller
	// ----------------------------------------------------------
	public String getAlarmStr() {
		return alarmStr;
	}

	// ----------------------------------------------------------
	// Get the allow plain text string
	// ----------------------------------------------------------
	public String getAllowPlainTextVolumes() {
		return allowPlainTextVolumes;
	}

	// ----------------------------------------------------------
	// Gets the array summary information
	// ----------------------------------------------------------
	public List<Property> getArrayAndLdSumm() {
		// Callers get a read-only view, but it still reflects later changes made through this
		// helper. The null case returns a new empty list.
		return arrayAndLdSumm == null ? new ArrayList<Property>() : Collections.unmodifiableList(arrayAndLdSumm);
	}

	// ----------------------------------------------------------
	// Get the automatic fail-over status
	// ----------------------------------------------------------
	public String getAutomaticFailoverStr() {
		return automaticFailoverStr;
	}

	// ----------------------------------------------------------
	// Gets the boot disk information
	// ----------------------------------------------------------
	public String getBootDisk() {
		return bootDisk;
	}

	// ----------------------------------------------------------
	// Gets the String status of the cache backup unit.
	// ----------------------------------------------------------
	private String getCacheBackupUnitStatus(final int status) {
		// Status 0 and any unlisted code share the same unknown text.
		switch (status) {
		case 0:
			return "ZMM Staus Unknow";
		case 1:
			return "ZMM Optimal";
		case 2:
			return "ZMM Charging / Not Ready";
		case 3:
			return "ZMM Failed";
		case 4:
			return "ZMM Not Installed";
		default:
			return "ZMM Staus Unknow";

		}
	}

	// ----------------------------------------------------------
	// Gets the return code for the event type
	// ----------------------------------------------------------
	private List<Integer> getCodeForEvent(final String eventType) {
		// Each event type is checked independently. An unknown type returns an empty list, and the
		// super cap status warning maps to three codes.
		final List<Integer> returnCode = new ArrayList<Integer>();

		if ("controllerPropTemperatureWarning".equals(eventType)) {
			returnCode.add(213);
		}
		if ("controllerPropSuperCapStatusWarning".equals(eventType)) {
			returnCode.add(907);
			returnCode.add(909);
			returnCode.add(911);
		}
		if ("controllerPropSuperCapTemperatureWarning".equals(eventType)) {
			returnCode.add(906);
		}
		return returnCode;
	}
}
