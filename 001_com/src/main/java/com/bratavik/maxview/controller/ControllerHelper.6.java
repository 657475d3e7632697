package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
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
 * Builds the Property rows for a controller summary from the CcodeAdapter in adapter. Each init
 * method appends to its own lists and never clears them, so a second call adds duplicate rows.
 * Every init method dereferences adapter without a check, so it must be set first.
 */
public class ControllerHelper extends BasicHelper implements IHelper {

	/**
	 * Alert codes passed to getDeviceAlertDetails only for the cache-array count row; the list
	 * cannot be modified.
	 */
	public static final List<Integer> cacheArrayCountAlertCode = Collections.unmodifiableList(Arrays.asList(new Integer[] { 813 }));
	private CcodeAdapter adapter = null;
	private List<Property> keyFeatures = new ArrayList<>();
	private List<Property> ldstatesumm = new ArrayList<>();
	private List<Property> keyFeaturesMaxCache = new ArrayList<>();
	private List<Property> arrayAndLdSumm = new ArrayList<>();
	private List<Property> totalLogicalDevice = new ArrayList<>();
	private String totLDs = "0";
	private Property prop;
	private int state;

	public void initControllerKeyProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		/** Key features **/

		/** MaxCache Feature Status **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("maxCache1"));
		// Feature 203 also decides which other rows appear. Without it, the power management and
		// backup unit rows are added. With it, the encryption group below is added.
		if (adapter.supports(203)) {
			if (adapter.supports(209) && adapter.getFuncMode() != 2) {
				prop.setValue("Enabled");
			} else {
				prop.setValue("Not Supported");
			}
		} else {
			if (adapter.supports(196) && !adapter.isControllerModeSupportsMaxCache()) {
				prop.setValue("Not Supported");
			} else {
				if (adapter.supports(176)) {
					// Exactly one assigned drive still reads Disabled: 1 gives Disabled, 2 gives
					// Enabled.
					if (adapter.getNumOfITPCacheAssignedDrives() > 1) {
						prop.setValue("Enabled");
					} else {
						prop.setValue("Disabled");
					}
				} else {
					if (adapter.supports(184)) {
						// Disabled is the default before the scan, so an empty container stays
						// Disabled.
						prop.setValue("Disabled");
						LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
						Enumeration<?> e = lDrives.enumerateChildren();
						for (; e.hasMoreElements();) {
							LogicalDrive ldrive = (LogicalDrive) e.nextElement();

							// Enabled as soon as one logical drive is a MaxCache drive
							if (ldrive instanceof CcodeLogicalDrive) {
								if (((CcodeLogicalDrive) ldrive).isMaxCache()) {
									prop.setValue("Enabled");
									break;
								}
							}
						}
					} else {
						prop.setValue("Not Supported");
					}
				}
			}
		}
		// The tooltip is set on every branch, so the MaxCache row is always added with a tooltip.
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropMaxCacheToolTip").toString());
		keyFeatures.add(prop);

		/** Power Management **/
		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("powerManag"));
			prop.setValue(adapter.supports(173) ? "Enabled" : "Disabled");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPowerManagementToolTip").toString());
			keyFeatures.add(prop);
		}

		/** Cache Backup unit Status **/
		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheBackupUnit"));
			if (adapter.isBLBUPresent()) {
				int BLBUStatus = adapter.getBLBUStatus();
				// A negative status means Not Available, while 0 is passed on to
				// getCacheBackupUnitStatus. For the super capacitor below, 0 means Not Available.
				if (BLBUStatus >= 0) {
					prop.setValue(getCacheBackupUnitStatus(BLBUStatus));
				} else {
					prop.setValue("Not Available");
				}
			} else {
				if (adapter.isSuperCap()) {
					int superCapBUStatus = adapter.getSuperCapBUStatus();
					if (superCapBUStatus != 0) {
						prop.setValue(getDisplayStringForSuperCap(superCapBUStatus));
					} else {
						prop.setValue("Not Available");
					}
				} else {
					prop.setValue("Not Available");
				}
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropBackUpUnitToolTip").toString());

			keyFeatures.add(prop);
		}

		/** Encryption **/
		if (adapter.supports(203) && !adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("encryption"));
			if (adapter.supports(222)) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("maxCryptoFeatureTooltip"));

			keyFeatures.add(prop);


			// The row appears if either check passes, but its value comes from feature 252 alone.
			// Driver support by itself therefore shows Not Supported.
			if(adapter.supports(252) || adapter.isDriverSupportsOnlineFirmwareActivation() ){
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationSupport"));
			if (adapter.supports(252)) {
				prop.setValue("Supported");
			} else {
				prop.setValue("Not Supported");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationSupportTooltip"));

			keyFeatures.add(prop);
			}

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("nvmeSupported"));
			if (adapter.supports(253)) {
				// Values here are localized strings, unlike the English literals in the other
				// rows.
				prop.setValue(MaxviewUtil.getMsgNls().getString("supported"));
			} else {
				prop.setValue(MaxviewUtil.getMsgNls().getString("notsupported"));
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("nvmeSupportToolTip"));

			keyFeatures.add(prop);
		}
	}

	public void initControllerLDProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		int optCnt, failCnt, degCnt, rbldCnt, clrCnt, impact;
		failCnt = degCnt = rbldCnt = clrCnt = impact = optCnt = 0;

		Property propOpt = null, propImpact = null, propFail = null, propDeg = null, propRbld = null, propClr = null;

		int logicalDriveCount = adapter.getLogicalDriveCount();
		// A count of zero or less leaves totLDs as it was, which is "0" unless an earlier call set
		// it.
		if (logicalDriveCount > 0)
			totLDs = String.valueOf(logicalDriveCount);

		if (adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("arrayOrS"));
			// Total array count from the adapter. It shares the data-array tooltip.
			prop.setValue(Integer.toString(adapter.getArrayCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataArrayToolTip"));
			arrayAndLdSumm.add(prop);

			Enumeration<?> arrayEnumerate = adapter.enumerateArrays();
			int dataArrayCount = 0;
			int cacheArrayCount = 0;

			while (arrayEnumerate.hasMoreElements()) {
				Array arrays = (Array) arrayEnumerate.nextElement();

				if (arrays instanceof CcodeArray) {
					CcodeArray ccodeArray = (CcodeArray) arrays;
					// Types are compared against localized message text, so getArrayType must
					// return text in the same locale. Other types, and arrays that are not
					// CcodeArray, count as neither data nor cache.
					if (ccodeArray.getArrayType().equals(MaxviewUtil.getMsgNls().getString("data"))) {
						dataArrayCount++;
					} else if (ccodeArray.getArrayType().equals(MaxviewUtil.getMsgNls().getString("cache"))) {
						cacheArrayCount++;
					}
				}
			}

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("dataArrayOrS"));
			prop.setValue(Integer.toString(dataArrayCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataArrayToolTip"));
			arrayAndLdSumm.add(prop);
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheArrayOrS"));
			prop.setValue(Integer.toString(cacheArrayCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCacheArrayToolTip"));

			if (adapter.supports(203))
				arrayAndLdSumm.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, cacheArrayCountAlertCode));
			else
				arrayAndLdSumm.add(prop);

			// Logical device counts by type
			Enumeration<?> logicalEnumerate = adapter.enumerateLogicalDrives();
			// Same type matching as for arrays. Drives that are not CcodeLogicalDrive are skipped.
			int dataLogicalCount = 0;
			int cacheLogicalCount = 0;
			while (logicalEnumerate.hasMoreElements()) {

				LogicalDrive drive = (LogicalDrive) logicalEnumerate.nextElement();
				if (drive instanceof CcodeLogicalDrive) {
					CcodeLogicalDrive ccodeLogical = (CcodeLogicalDrive) drive;

					if (ccodeLogical.getDriveType().equals(MaxviewUtil.getMsgNls().getString("data"))) {
						dataLogicalCount++;
					} else if (ccodeLogical.getDriveType().equals(MaxviewUtil.getMsgNls().getString("cache"))) {
						cacheLogicalCount++;
					}
				}
			}
			// These three rows exist only when feature 203 is supported. Otherwise
			// totalLogicalDevice stays empty.
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));
			prop.setValue(Integer.toString(logicalDriveCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceTotalToolTip").toString());
			totalLogicalDevice.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("dataLogicalDeviceOrS"));
			prop.setValue(Integer.toString(dataLogicalCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropDataLogicalDeviceToolTip").toString());
			totalLogicalDevice.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("cacheLogicalDeviceOrS"));
			prop.setValue(Integer.toString(cacheLogicalCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropCacheLogicalDeviceToolTip").toString());
			totalLogicalDevice.add(prop);
		}

		// All six state rows are built before counting so that both branches below add them in one
		// fixed order: optimal, impacted, failed, degraded, rebuilding, clearing.
		propOpt = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propOpt.setName(MaxviewUtil.getMsgNls().getString("optimal"));
		propOpt.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceOptimalToolTip").toString());

		propImpact = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propImpact.setName(MaxviewUtil.getMsgNls().getString("impacted"));
		propImpact.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceImpactedToolTip").toString());

		propFail = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propFail.setName(MaxviewUtil.getMsgNls().getString("failed"));
		propFail.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceFailedToolTip").toString());

		propDeg = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propDeg.setName(MaxviewUtil.getMsgNls().getString("enclosureStatusDegraded"));
		propDeg.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceDegradedToolTip").toString());

		propRbld = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propRbld.setName(MaxviewUtil.getMsgNls().getString("rebuilding"));
		propRbld.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceRebuildingToolTip").toString());

		propClr = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		propClr.setName(MaxviewUtil.getMsgNls().getString("clearing"));
		propClr.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceClaringToolTip").toString());

		// The total row always comes first in ldstatesumm and is added whether or not any drives
		// are found.
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceOrS"));
		prop.setValue(Integer.toString(logicalDriveCount));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropLogicalDeviceTotalToolTip").toString());
		ldstatesumm.add(prop);

		Enumeration<?> ldEnum = adapter.enumerateLogicalDrives();
		// A null or empty enumeration shows all six rows as "0" in the same order as the loop
		// branch. setFaliedLogicalDeviceCount is not called here.
		if (ldEnum != null && ldEnum.hasMoreElements()) {
			LogicalDrive ld;
			int state = 0;
			while (ldEnum.hasMoreElements()) {
				ld = (LogicalDrive) ldEnum.nextElement();
				state = ld.getState();
				// States that no case lists are counted nowhere, so the six counts can add up to
				// less than the total row. For example, three drives in states 3, 4 and 99 give
				// optimal 1, degraded 1 and a total of 3.
				switch (state) {
				case 2:
					// A state-2 drive with flag 6 counts as clearing, not failed.
					if (ld.isStateFlagSet(6)) {
						clrCnt++;
					} else {
						failCnt++;
					}
					break;
				case 3:
					// A state-3 drive with flag 7 counts as impacted, not optimal.
					if (ld.isStateFlagSet(7)) {
						impact++;
					} else {
						optCnt++;
					}
					break;
				case 4:
				case 36:
					degCnt++;
					break;
				case 5:
				case 13:
				case 20:
					rbldCnt++;
					break;
				case 6:
				case 8:
				case 9:
				case 10:
					optCnt++;
					break;
				case 11:
					failCnt++;
					break;
				}
			}
			propOpt.setValue(Integer.toString(optCnt));
			propImpact.setValue(Integer.toString(impact));
			propFail.setValue(Integer.toString(failCnt));
			setFaliedLogicalDeviceCount(failCnt);
			propDeg.setValue(Integer.toString(degCnt));
			propRbld.setValue(Integer.toString(rbldCnt));
			propClr.setValue(Integer.toString(clrCnt));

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
	 * Adds four rows, State, Mode, LD(s) and SSD(s), in that order. Their names are fixed English
	 * text and their values are empty strings.
	 */
	public void initControllerMaxcacheProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

		/** MaxCache Properties **/

		/** MaxCache Feature State **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("State");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);

		/** MaxCache Feature Mode **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Mode");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);

		/** MaxCache Logical Devices **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("LD(s)");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);

		/** MaxCache SSDs **/
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("SSD(s)");
		prop.setValue("");
		keyFeaturesMaxCache.add(prop);
	}
}
