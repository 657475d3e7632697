/*
 * Builds the display data for one RAID array held as a CcodeArray. The output is two lists of
 * named, localized Property rows, copies of the array's member device collections, and megabyte
 * and text figures for a free/used pie chart. A caller supplies the array through the constructor,
 * init or setArray, then calls initProperties, which clears both lists, fills them in a fixed
 * order, runs createPieModel and asks PropertyObjectFactory to swap its ARRAY objects. Sizes
 * arrive as block counts plus a block size in bytes and are turned into megabytes before
 * RaidObjectSize formats them. Which rows appear, and which size sources feed them, depends on
 * adapter capability numbers tested with supports, on the array type text and on whether the array
 * reports gaps.
 */
package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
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
import java.util.Vector;

/**
 * Helper class that initializes the Array object's properties.
 */
public class ArrayHelper extends BasicHelper implements IHelper {

	/**
	 * This variable holds the list of alert codes associated with the device
	 * "status" property.
	 */
	public static final List<Integer> statusAlertCode = Collections.unmodifiableList(
            Arrays.asList(3000, 3008, 3001, 3009, 3003, 3004, 3007, 3005, 3006));

	/** This variable holds the alert code associated with "array type" property. */
	public static final List<Integer> arrayTypeAlertCode = Collections.unmodifiableList(Arrays.asList(3010));
	
	/** This variable holds the alert code associated with "has gaps/holes" property.*/
	public static final List<Integer> arrayHasGapAlertCode = Collections.unmodifiableList(Arrays.asList(3002));

	/**
	 * Shared static logger used by most instance methods. getLogger below fetches the logger from
	 * JCRMLogger again on each call instead of reading this field.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Convenient method to print log.
	 */
	public static MaxViewLogger getLogger() {
		// Looked up on every call. The percentage getters null-check the result before logging a
		// NumberFormatException.
		return JCRMLogger.getMaxViewLogger();
	}

	/** The array. */
	private CcodeArray array = null;

	/** The device props array. */
	private List<Property> deviceProps = new ArrayList<>();

	/** The device settings and status props array. */
	private List<Property> deviceSettingsAndStatusProps = new ArrayList<>();
	/** The prop. */
	private Property prop;
	/**
	 * These volatile String fields are plain holders written through their setters. In the code
	 * here, only arrayName (from init) and ssdIOBypass (from initArraySettingsAndStatusProps) are
	 * filled automatically.
	 */
	private volatile String arrayName;
	private volatile String interfaceType;
	private volatile String totalUsableSize;
	private volatile String unusedSpace;
	private volatile String status;
	private volatile String multiDomainStatus;
	private volatile String arrayType;
	private volatile String blockSize;
	private volatile String transformationStatus;
	private volatile String spareRebuildMode;
	private volatile String driveTypeMixing;
	private volatile String ssdSmartPath;
	private volatile String ssdIOBypass;
	/**
	 * Raw Vectors of member devices, replaced as a whole by initLDSegment. The getters hand out
	 * shallow clones, so callers cannot add or remove entries in these.
	 */
	private Vector logicalDevices = new Vector();
	private Vector physicalDevices = new Vector();
	private volatile String arrayEncrypted;
	// variables for Pie Chart
	private volatile float freeSpacePercentage;
	/**
	 * Both percentages start at 0 and change only through their setters, which keep the old value
	 * when given a negative number. The exception is getUsedSpacePercentage, which writes the
	 * field directly.
	 */
	private volatile float usedSpacePercentage;
    // variable for legend
	private volatile Double freeSpaceInMegaBytes;
	/**
	 * Megabyte figures for the pie chart, filled by createPieModel and null until it succeeds.
	 */
	private volatile Double usedSpaceInMegaBytes;
	/**
	 * Formatted size text with a unit for the chart legend, also filled by createPieModel.
	 */
	private volatile String freeSpace;
	private volatile String usedSpace;
	// End of variables for legend

	/**
	 * Instantiates a new array helper.
	 */
	public ArrayHelper() {
	}

	/**
	 * Instantiates a new array helper.
	 * 
	 * @param array
	 *            the array
	 */
	public ArrayHelper(CcodeArray array) {
		// A null array is only traced. The helper then has no array, and every method that reads
		// one needs init or setArray first.
		if (array == null) {
			LOGGER.trace("array is null");
		} else {
			this.init(array);
		}
	}

	// ------------------------------------------------------------------------
	// Instance Methods

	/* Creating Pie chart model for array */
	public void createPieModel() {
		// Precondition: array must be set, since its toString is logged first. Sizes are block
		// counts: dividing by 1048576 and multiplying by the block size in bytes yields megabytes.
		// For example, 2097152 blocks of 512 bytes gives 2097152 / 1048576 * 512 = 1024.
		try {
			LOGGER.info("Array in create pie model is " + array.toString());
			// With adapter capability 325 and an array reporting gaps (True in any case), free
			// space comes from the total free space size when that is positive, otherwise from the
			// unused space. Every other case uses the unused space.
			if (array.getAdapter().supports(325)
					&& ("True".equalsIgnoreCase(array.getArrayHasGaps()))) {
				// The arithmetic is done in double, then the long cast truncates to a whole number
				// of megabytes.
				long totalSize = (long) ((Double.parseDouble(array.getTotalUsableSize()) / 1048576.0)
						* Double.parseDouble(array.getBlockSize()));
				long unUsedSize = 0L;
				if (array.getTotalFreeSpaceSize() > 0) {
					unUsedSize = (long) ((Double.valueOf(array.getTotalFreeSpaceSize()) / 1048576.0)
							* Double.parseDouble(array.getBlockSize()));
				} else {
					unUsedSize = (long) ((Double.parseDouble(array.getUnUsedSpace()) / 1048576.0)
							* Double.parseDouble(array.getBlockSize()));
				}
				// Used space is what the total leaves after the free part. For example, 1024 MB
				// total and 256 MB free gives 768 MB used.
				long usedSize = totalSize - unUsedSize;
				// This inner catch covers failures while building the RaidObjectSize values. A
				// parse failure in the size strings above is caught by the outer handler instead.
				try {
					setFreeSpaceInMegaBytes(new RaidObjectSize(unUsedSize).getMegaBytes());
					setUsedSpaceInMegaBytes(new RaidObjectSize(usedSize).getMegaBytes());
					setFreeSpace(new RaidObjectSize(unUsedSize).getDisplayStringWithUnit());
					setUsedSpace(new RaidObjectSize(usedSize).getDisplayStringWithUnit());
				} catch (NumberFormatException ex) {
					LOGGER.error("Exception occurred while forming the data of Pie chart ", ex);
				}
			} else {
				// Same megabyte arithmetic as the gaps branch, but free space is always taken from
				// the unused-space string.
				long totalSize = (long) ((Double.parseDouble(array.getTotalUsableSize()) / 1048576.0)
						* Double.parseDouble(array.getBlockSize()));
				long unUsedSize = (long) ((Double.parseDouble(array.getUnUsedSpace()) / 1048576.0)
						* Double.parseDouble(array.getBlockSize()));
				long usedSize = totalSize - unUsedSize;
				try {
					setFreeSpaceInMegaBytes(new RaidObjectSize(unUsedSize).getMegaBytes());
					setUsedSpaceInMegaBytes(new RaidObjectSize(usedSize).getMegaBytes());
					setFreeSpace(new RaidObjectSize(unUsedSize).getDisplayStringWithUnit());
					setUsedSpace(new RaidObjectSize(usedSize).getDisplayStringWithUnit());
				} catch (NumberFormatException ex) {
					LOGGER.error("Exception occurred while forming the data of Pie chart ", ex);
				}
			}
		} catch (NumberFormatException e) {
			// After a parse failure the pie fields keep the values from an earlier successful
			// call, or stay null.
			LOGGER.error("Unable to create the controller pie chart: " + e);
		}
	}

	/**
	 * Returns the array associated with this ArrayHelper.
	 * 
	 * @return the array
	 */
	public CcodeArray getArray() {
		return array;
	}

	/**
	 * Returns the state of encryption.
	 * 
	 * @return the state of encryption
	 */
	public String getArrayEncrypted() {
		return arrayEncrypted;
	}

	/**
	 * Gets the array name.
	 * 
	 * @return the arrayName
	 */
	public String getArrayName() {
		return arrayName;
	}

	/**
	 * Gets the array type.
	 * 
	 * @return the ArrayType
	 */
	public String getArrayType() {
		return arrayType;
	}

	/**
	 * Gets the block size.
	 * 
	 * @return the blockSize
	 */
	public String getBlockSize() {
		return blockSize;
	}

	/**
	 * Gets the device props.
	 * 
	 * @return the device props
	 */
	public List<Property> getDeviceProps() {
		// Returns the live list, not a copy. initProperties clears and refills this same list
		// object.
		return deviceProps;
	}

	/**
	 * Live list of the status and settings rows built by initArraySettingsAndStatusProps.
	 */
	public List<Property> getDeviceSettingsAndStatusProps() {
		return deviceSettingsAndStatusProps;
	}

	/**
	 * Gets the drive type mixing.
	 * 
	 * @return the drive type mixing
	 */
	public String getDriveTypeMixing() {
		return driveTypeMixing;
	}

	/**
	 * Returns the free space percentage of the array.
	 * 
	 * @return the freeSpacePercentage
	 */
	public float getFreeSpacePercentage() {

		// Recomputed from the array on each call as unused space over total usable size, rounded
		// to a whole percent: 250 free of 1000 gives 25. If either value is infinite or NaN, or a
		// string fails to parse, the previously stored value is returned.
		try {
			// Double.valueOf accepts decimal text. Both strings must parse, or the
			// NumberFormatException is logged and the old field value returned.
			double total = Double.valueOf(array.getTotalUsableSize());
			double free = Double.valueOf(array.getUnUsedSpace());
			if (!Double.isInfinite(free) && !Double.isNaN(free) && !Double.isInfinite(total) && !Double.isNaN(total)) {
				// Stores through the setter, so a negative result leaves the previous value in
				// place.
				setFreeSpacePercentage(Math.round((free / total) * 100));
			}
		} catch (NumberFormatException e) {
			if (getLogger() != null) {
				getLogger().error(e);
			}
		}
		return freeSpacePercentage;
	}

	/**
	 * Used for arrays with gaps. It divides the total free space size by the total size, both
	 * longs: 333 of 1000 gives 33.3, rounded to 33. The local variable shadows the field. It is
	 * returned as 0 when total is not positive or free is negative, and in that case the field
	 * keeps its earlier value.
	 */
	public float getTotalFreeSpacePercentage() {
		float freeSpacePercentage = 0;
		try {
			long total = array.getTotalSize();
			long free = array.getTotalFreeSpaceSize();

			if (total > 0 && free >= 0) {
				float percentage = ((float) free / (float) total) * 100;

				int roundedPercentage = Math.round(percentage);

				freeSpacePercentage = roundedPercentage;

				setFreeSpacePercentage(freeSpacePercentage);
			}
		} catch (NumberFormatException e) {

			if (getLogger() != null) {

				getLogger().error(e);
			}

		}

		return freeSpacePercentage;
	}

	/**
	 * Gets the interface type.
	 * 
	 * @return the interface type
	 */
	public String getInterfaceType() {
		return interfaceType;
	}

	/**
	 * Gets the logical devices.
	 * 
	 * @return the logical devices
	 */
	public Vector getLogicalDevices() {
		// Vector.clone makes a shallow copy: the device objects are shared, but adding or removing
		// entries on the result leaves this helper's Vector unchanged.
		return (Vector) logicalDevices.clone();
	}
	
	/**
	 * Gets the multi domain status.
	 * 
	 * @return the multi domain status
	 */
	public String getMultiDomainStatus() {
		return multiDomainStatus;
	}

	/**
	 * Gets the physical devices.
	 * 
	 * @return the physical devices
	 */
	public Vector getPhysicalDevices() {
		// Shallow copy, the same as in getLogicalDevices.
		return (Vector) physicalDevices.clone();
	}

	/**
	 * Gets the spare rebuild mode.
	 * 
	 * @return the spare rebuild mode
	 */
	public String getSpareRebuildMode() {
		return spareRebuildMode;
	}

	/**
	 * Gets the sSDIOBypass.
	 * 
	 * @return the sSDIOBypass
	 */
	public String getSSDIOBypass() {
		return ssdIOBypass;
	}

	/**
	 * Gets the ssdSmartPath.
	 * 
	 * @return the ssdSmartPath
	 */
	public String getSsdSmartPath() {
		return ssdSmartPath;
	}

	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Gets the total usable size.
	 * 
	 * @return the total usable size
	 */
	public String getTotalUsableSize() {
		return totalUsableSize;
	}

	/**
	 * Gets the transformation status.
	 * 
	 * @return the transformation status
	 */
	public String getTransformationStatus() {
		return transformationStatus;
	}

	/**
	 * Gets the unusedSpace.
	 * 
	 * @return the unusedSpace
	 */
	public String getUnusedSpace() {
		return unusedSpace;
	}

	/**
	 * Parses total usable size as a long and takes the total free space size, then computes used =
	 * total - free: 1000 and 250 give 75. It returns 0 and leaves the field alone unless total > 0
	 * and 0 <= free <= total. A non-integer size string is logged and also yields 0.
	 */
	public float getTotalUsedSpacePercentage() {

		float usedSpacePercentage = 0;
		try {
			long total = Long.parseLong(array.getTotalUsableSize());
			long free = array.getTotalFreeSpaceSize();

			if (total > 0 && free >= 0 && free <= total) {
				long used = total - free;

				float percentage = ((float) used / (float) total) * 100;

				int roundedPercentage = Math.round(percentage);

				usedSpacePercentage = roundedPercentage;

				setUsedSpacePercentage(usedSpacePercentage);
			}
		} catch (NumberFormatException e) {

			if (getLogger() != null) {

				getLogger().error(e);
			}

		}
		return usedSpacePercentage;
	}

	/**
	 * Returns the used space percentage of the array.
	 * 
	 * @return the usedSpacePercentage
	 */
	public float getUsedSpacePercentage() {
		// Counterpart of getFreeSpacePercentage using total minus unused space: 1000 total and 250
		// unused gives 75. The rounded long is turned into text and parsed back to float. The
		// field is written directly rather than through setUsedSpacePercentage.
		try {
			double total = Double.valueOf(array.getTotalUsableSize());
			double free = Double.valueOf(array.getUnUsedSpace());
			if (!Double.isInfinite(free) && !Double.isNaN(free) && !Double.isInfinite(total) && !Double.isNaN(total)) {

				double used = total - free;
				usedSpacePercentage = Float.parseFloat(String.valueOf(Math.round((used / total) * 100)));
			}
		} catch (NumberFormatException e) {
			if (getLogger() != null) {
				getLogger().error(e);
			}
		}
		return usedSpacePercentage;
	}

	/**
	 * Initializes this ArrayHelper.
	 * 
	 * @param array
	 *            the array
	 * 
	 * 
	 *            Note: Made this final so that its not overridden.
	 */
	public final void init(CcodeArray array) {
		// A null argument leaves the current array and name untouched.
		if (array == null) {
			return;
		}

		// Only the array and its name are taken here. The property lists stay as they were until
		// initProperties runs.
		this.array = array;

		if (array != null) {
			setArrayName(array.getArrayName());
		}
	}

	/**
	 * Inits the array device props.
	 */
	// -- initArrayDeviceProps-->
	private void initArrayDeviceProps() {
		// Rebuilds the summary list from scratch. Rows are added in display order: ID, name, type,
		// interface type, size rows, block size, then the optional split mirror and boot connector
		// rows.
		PropertyObjectFactory localFactory = PropertyObjectFactory.INSTANCE;
		deviceProps.clear();

		// Each row takes a Property from the shared factory and reuses the prop field as scratch,
		// so afterwards prop holds only the last row built.
		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("id"));
		prop.setValue("" + array.getArrayIndex());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryIDToolTip").toString());

		// ArrayList.add always returns true, so this trace message is written for each row.
		if (deviceProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("name"));
		prop.setValue(array.getArrayName());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryNameToolTip").toString());

		if (deviceProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("deviceType"));
		prop.setValue(array.getArrayType());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryTypeToolTip").toString());
		// The row stored is the Property returned by getDeviceAlertDetails for this prop and the
		// array-type alert codes.
		if (deviceProps.add(MaxviewUtil.getDeviceAlertDetails(array, prop, ArrayHelper.arrayTypeAlertCode))) {
			LOGGER.trace("Added the element");
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("interfaceType"));
		// Three cases: the text Unknown (any case) shows Not Available, interface type code 8
		// keeps the text as given, and any other code shows it upper-cased.
		if (array.getArrayInterfaceType().equalsIgnoreCase("Unknown")) {
			prop.setValue("Not Available");
		} else if (array.getInterfaceType() == 8) {
			prop.setValue(array.getArrayInterfaceType());
		} else {
			prop.setValue(array.getArrayInterfaceType().toUpperCase());
		}

		// The alternative tooltip key is chosen only when the adapter supports both capability 253
		// and capability 254.
		if (array.getAdapter().supports(253)
				&& array.getAdapter().supports(254)) {
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryInterfaceTypeToolTipForNVMeSupported")
					.toString());
		} else {
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryInterfaceTypeToolTip").toString());
		}

		if (deviceProps.add(prop)) {
			LOGGER.trace("Added the element");
		}
		// E.O interfaceType propertty
		
		//total usable size property
		if (array.getAdapter().supports(325)
				&& ("True".equalsIgnoreCase(array.getArrayHasGaps()))) {

			// Integer arithmetic multiplies blocks by block size before dividing by 1048576, so
			// results are whole megabytes rounded down: 3000 blocks of 512 bytes is 1536000 bytes,
			// giving 1. Non-integer size or block size strings throw NumberFormatException out of
			// this method and out of initProperties.
			long totalSize = ((Long.parseLong(array.getTotalUsableSize()) * (Long.parseLong(array.getBlockSize()))
					/ (1024 * 1024)));
			// With gaps, unused space is the total free space size, while the unused-space string
			// is shown as the largest contiguous free space.
			long unUsedSize = ((array.getTotalFreeSpaceSize() * (Long.parseLong(array.getBlockSize())) / (1024
					* 1024)));
			long usedSize = totalSize - unUsedSize;
			long largestContigousSpace = ((Long.parseLong(array.getUnUsedSpace()) * (Long.parseLong(array
					.getBlockSize())) / (1024 * 1024)));

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("totalSpace"));
			prop.setValue(new RaidObjectSize(totalSize).getDisplayStringWithUnit());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryTotalUsableSizeToolTip").toString());
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("usedsize"));
			// Percentages in this branch come from the Total variants of the getters, which also
			// store their results in the percentage fields.
			prop.setValue(new RaidObjectSize(usedSize).getDisplayStringWithUnit() + " ("
					+ getTotalUsedSpacePercentage() + " %)");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummayUsedSizeToolTip").toString());
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			// Falls back to 512 when the block size string is not a whole number.
			long localBlockSize = 512;
			try {
				localBlockSize = Long.parseLong(array.getBlockSize());

			} catch (NumberFormatException e) {
				localBlockSize = 512;
			}

			// Total free space size times block size, integer-divided to whole megabytes: 4194304
			// blocks of 512 bytes gives 2048.
			long totalUnusedSize = ((array.getTotalFreeSpaceSize()) * (localBlockSize) / (1024 * 1024));
			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("unUsedSize"));
			prop.setValue(new RaidObjectSize(totalUnusedSize).getDisplayStringWithUnit() + " ("
					+ getTotalFreeSpacePercentage() + " %)");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummayUnusedSizeToolTip").toString());
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			// Not shown for Cache arrays
			if (!array.getArrayType().equalsIgnoreCase("Cache")) {
				prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
				prop.setName(MaxviewUtil.getMsgNls().getString("arrayHasGaps"));
				prop.setValue(array.getArrayHasGaps());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("arrayHasGapsTooltip").toString());
				if (deviceProps.add(MaxviewUtil.getDeviceAlertDetails(array, prop, ArrayHelper.arrayHasGapAlertCode))) {
					LOGGER.trace("Added the element");
				}

				prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
				prop.setName(MaxviewUtil.getMsgNls().getString("largestContigousFreeSpaceSize"));
				prop.setValue(new RaidObjectSize(largestContigousSpace).getDisplayStringWithUnit());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("largestContigousFreeSpaceSizeTooltip").toString());
				if (deviceProps.add(prop)) {
					LOGGER.trace("Added the element");
				}
			}

		} else {

			// Reached without gaps or without capability 325. Unused space is the unused-space
			// string, and the percentages come from the double-based getters.
			long totalSize = ((Long.parseLong(array.getTotalUsableSize()) * (Long.parseLong(array.getBlockSize())) / (1024 * 1024)));

			long unUsedSize = ((Long.parseLong(array.getUnUsedSpace()) * (Long.parseLong(array.getBlockSize())) / (1024 * 1024)));
			long usedSize = totalSize - unUsedSize;

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("totalSpace"));
			prop.setValue(new RaidObjectSize(totalSize).getDisplayStringWithUnit());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryTotalUsableSizeToolTip").toString());
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("usedsize"));
			prop.setValue(new RaidObjectSize(usedSize).getDisplayStringWithUnit() + " (" + getUsedSpacePercentage()
					+ " %)");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummayUsedSizeToolTip").toString());
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("unUsedSize"));
			prop.setValue(new RaidObjectSize(unUsedSize).getDisplayStringWithUnit() + " (" + getFreeSpacePercentage()
					+ " %)");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummayUnusedSizeToolTip").toString());
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}
			
			// Not shown for Cache arrays
			if (array.getAdapter().supports(325)
					&& !array.getArrayType().equalsIgnoreCase("Cache")) {

				prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
				prop.setName(MaxviewUtil.getMsgNls().getString("arrayHasGaps"));
				prop.setValue(array.getArrayHasGaps());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("arrayHasGapsTooltip").toString());
				if (deviceProps.add(MaxviewUtil.getDeviceAlertDetails(array, prop, ArrayHelper.arrayHasGapAlertCode))) {
					LOGGER.trace("Added the element");
				}

				long largestContigousSpace = ((array.getTotalFreeSpaceSize()) * (Long.parseLong(array
						.getBlockSize())) / (1024 * 1024));
				prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
				prop.setName(MaxviewUtil.getMsgNls().getString("largestContigousFreeSpaceSize"));
				prop.setValue(new RaidObjectSize(largestContigousSpace).getDisplayStringWithUnit());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("largestContigousFreeSpaceSizeTooltip").toString());
				if (deviceProps.add(prop)) {
					LOGGER.trace("Added the element");
				}

			}
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("memberDevicesBlockSize"));

		// Block size text: 0 shows Not Available, 512 shows 512 Bytes, and anything else drops the
		// last character of getBlockSizeAsString and appends KB. That string therefore needs at
		// least one character.
		if (array.getBlockSize().equalsIgnoreCase("0")) {
			prop.setValue("Not Available");
		} else if (array.getBlockSize().equals("512")) {
			prop.setValue(array.getBlockSize() + " Bytes");
		} else {
			prop.setValue(array.getBlockSizeAsString().substring(0, array.getBlockSizeAsString().length() - 1) + " KB");
		}

		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryBlockSizeToolTip").toString());
		if (deviceProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

		// The associated split mirror row appears only for the Split Mirror Set Primary and Split
		// Mirror Set Backup types, matched exactly, case included.
		if (!array.getArrayType().equals("Split Mirror Set Backup Orphan")) {
			if (array.getArrayType().equals("Split Mirror Set Primary")
					|| array.getArrayType().equals("Split Mirror Set Backup")) {
				prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
				prop.setName(MaxviewUtil.getMsgNls().getString("associatedSplitMirrorArray"));
				prop.setValue(array.getAssociatedSplitMirrorArray());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySummaryAssociatedSplitMirrorArrayToolTip"));
				if (deviceProps.add(prop)) {
					LOGGER.trace("Added the element");
				}
			}
		}
		// The boot connector row appears only with adapter capability 251 and shows True or False.
		if (array.getAdapter().supports(251)) {
			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("arrayOnBootConnector"));
			if (array.isArrayOnBootConnector()) {
				prop.setValue("True");
			} else {
				prop.setValue("False");
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arrayOnBootPortTooltip"));
			if (deviceProps.add(prop)) {
				LOGGER.trace("Added the element");
			}
		}
		
	}

	/**
	 * Inits the array settings and status props.
	 */
	// -- initArraySettingsAndStatusProps-->
	private void initArraySettingsAndStatusProps() {
		// Rebuilds the status and settings list in order: status, transformation status, hot
		// spare, rebuild mode, the optional SSD I/O bypass, the optional SED management row, then
		// the member logical, physical and spare counts.
		PropertyObjectFactory localFactory = PropertyObjectFactory.INSTANCE;
		deviceSettingsAndStatusProps.clear();
		CcodeAdapter localAdapter;
		// Finding the correct adapter that owns the running Array.
		localAdapter = (CcodeAdapter) array.getAdapter();

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("status"));

		prop.setValue(array.getStatus());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySettingsStatusToolTip").toString());
		// When the adapter lacks capability 325 and the status text is Logical Drives Not
		// Contiguous, alert code 3002 is added to the status codes. The list is copied first
		// because statusAlertCode is unmodifiable, and add on it would throw
		// UnsupportedOperationException.
		if (!(localAdapter.supports(325))
				&& array.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous")) {

			List<Integer> alertCodeList = new ArrayList<Integer>(statusAlertCode);
			if (alertCodeList.add(3002)) {// arrays with holes
				LOGGER.trace("Element added to the list");
			}
			if (deviceSettingsAndStatusProps.add(MaxviewUtil.getDeviceAlertDetails(array, prop, alertCodeList))) {
				LOGGER.trace("Added the element");
			}

		} else {

			if (deviceSettingsAndStatusProps.add(MaxviewUtil.getDeviceAlertDetails(array, prop,
					ArrayHelper.statusAlertCode))) {
				LOGGER.trace("Added the element");
			}
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("transformationStatus"));
		String transformationStatusStr = array.getTransformationStatus();
		// Both Not Applicable (any case) and the exact text NA show as Not Applicable. Anything
		// else passes through unchanged.
		if (transformationStatusStr.equalsIgnoreCase("Not Applicable") || transformationStatusStr.equals("NA")) {
			prop.setValue("Not Applicable");
		} else {
			prop.setValue(transformationStatusStr);
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySettingTransformationStatusToolTip").toString());
		if (deviceSettingsAndStatusProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

		// This check compares exactly against the localized cache message rather than the literal
		// Cache. For matching arrays, the hot spare, rebuild mode and SSD I/O bypass rows all show
		// Not Applicable.
		if (array.getArrayType().equals(MaxviewUtil.getMsgNls().getString("cache"))) {
			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("protectedHotSpare"));
			prop.setValue("Not Applicable");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("protecedHotSpareTooltipForArray"));
			if (deviceSettingsAndStatusProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("spareRebuildMode"));
			prop.setValue("Not Applicable");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySettingSpareRebuildModeToolTip").toString());
			if (deviceSettingsAndStatusProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("ssdIOByPass"));
			prop.setValue("Not Applicable");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySettingSSDIOByPassToolTip"));
			if (deviceSettingsAndStatusProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

		} else {

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("protectedHotSpare"));
			// Protected hot spare is True as soon as one assigned spare has a state other than 4.
			// It is False when the count is 0 or every spare seen has state 4.
			if (array.getAssignedSpareCount() != 0) {
				Iterator spareDrivesItr = array.getAssignedSpares();
				while (spareDrivesItr.hasNext()) {
					CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
					// State 4 counts toward False. The loop stops at the first spare with any
					// other state.
					if (spareDrive.getState() != 4) {
						prop.setValue("True");
						break;
					} else {
						prop.setValue("False");

					}
				}
			} else {
				prop.setValue("False");
			}

			prop.setToolTip(MaxviewUtil.getMsgNls().getString("protecedHotSpareTooltipForArray"));
			if (deviceSettingsAndStatusProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("spareRebuildMode"));
			prop.setValue(array.getSpareRebuildMode());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySettingSpareRebuildModeToolTip").toString());
			if (deviceSettingsAndStatusProps.add(prop)) {
				LOGGER.trace("Added the element");
			}

			// The SSD I/O bypass row appears only with adapter capability 256. It shows a real
			// setting only for arrays whose interface text contains SSD and whose type is Data or
			// Split Mirror Set Primary, and only then updates the ssdIOBypass field.
			if (localAdapter.supports(256)) {
				prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
				prop.setName(MaxviewUtil.getMsgNls().getString("ssdIOByPass"));
				if (array.getInterfaceTypeStr().contains("SSD")) {
					if (!array.getArrayType().equalsIgnoreCase("Data")
							&& !array.getArrayType().equalsIgnoreCase("Split Mirror Set Primary")) {
						prop.setValue("Not Applicable");
					} else if (array.isSSDIOBypass()) {
						prop.setValue("Enabled");
						setSSDIOBypass("Enabled");
					} else {
						prop.setValue("Disabled");
						setSSDIOBypass("Disabled");
					}
				} else {
					prop.setValue("Not Applicable");
				}

				prop.setToolTip(MaxviewUtil.getMsgNls().getString("arraySettingSSDIOByPassToolTip"));
				if (deviceSettingsAndStatusProps.add(prop)) {
					LOGGER.trace("Added the element");
				}
			}
		}
		
	
		// The SED management row is shown only with adapter capability 267 and reflects
		// isSedBasedEncryptedArray.
		if (localAdapter.supports(267)) {
			prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
			prop.setName(MaxviewUtil.getMsgNls().getString("sedManagement"));
			prop.setValue(array.isSedBasedEncryptedArray() ? "Enabled" : "Disabled");
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("encryptSEDArrayDataTooltip").toString());
			if (deviceSettingsAndStatusProps.add(prop)) {
				LOGGER.trace("Added the element");
			}
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("memberlogicaldevice"));
		// The logical count comes straight from getLogicalDriveCount, while the physical count
		// below is the size of the collection returned for a null argument.
		prop.setValue("" + array.getLogicalDriveCount());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arrayPropLogicalDeviceTotalToolTip"));
		if (deviceSettingsAndStatusProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("memberPhysicaldevice"));
		prop.setValue("" + array.getPhysicalDeviceCollection(null).size());
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arrayPropPhysicalDeviceTotalToolTip"));
		if (deviceSettingsAndStatusProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

		prop = localFactory.getPropertyObject(PropertyObjectType.ARRAY);
		prop.setName(MaxviewUtil.getMsgNls().getString("spareDriveOrS"));
		// A negative spare count from the array is shown as 0.
		int assignedSpareCount = 0;
		int arraySpareCount = array.getAssignedSpareCount();
		if (arraySpareCount > 0)
			assignedSpareCount = arraySpareCount;
		prop.setValue("" + assignedSpareCount);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("arrayPropSpareDeviceTotalToolTip"));
		if (deviceSettingsAndStatusProps.add(prop)) {
			LOGGER.trace("Added the element");
		}

	}// method ends

	/**
	 * Inits the lD segment.
	 */
	private void initLDSegment() {
		// The empty Vectors set first are overwritten straight away by the array's collections.
		// The setters store whatever the array returns, null included.
		this.setLogicalDevices(new Vector());
		this.setPhysicalDevices(new Vector());

		this.setPhysicalDevices(array.getPhysicalDeviceCollection(null));
		this.setLogicalDevices(array.getLogicalDeviceCollection(null));

	}

	/**
	 * Inits the properties.
	 */
	public void initProperties() {
		// Requires an array set beforehand, since each step reads it. The lists are cleared here
		// and again inside each builder. The percentage getters run while the size rows are built,
		// so the percentage fields are fresh once this returns.
		PropertyObjectFactory localFactory = PropertyObjectFactory.INSTANCE;
		deviceProps.clear();
		deviceSettingsAndStatusProps.clear();

		this.initArrayDeviceProps();
		this.initArraySettingsAndStatusProps();
		this.initLDSegment();
		this.createPieModel();
		// The factory swap for ARRAY objects is the last step, after every row has been taken from
		// the factory.
		localFactory.swap(PropertyObjectType.ARRAY);

	}

	/**
	 * Sets the array.
	 * 
	 * @param array
	 *            the new array
	 */
	public void setArray(CcodeArray array) {

		// Null clears the array, and any other value replaces it. The setters below follow the
		// same pattern of storing the argument as given, null included.
		this.array = null;

		if (array != null) {
			this.array = array;
		}
	}

	/**
	 * Sets the state of encryption.
	 * 
	 * @param arrayEncrypted
	 *            the state of encryption
	 */
	public void setArrayEncrypted(String arrayEncrypted) {
		this.arrayEncrypted = null;

		if (arrayEncrypted != null) {
			this.arrayEncrypted = arrayEncrypted;
		}
	}

	/**
	 * Sets the array name.
	 * 
	 * @param arrayName
	 *            the new array name
	 */
	public void setArrayName(String arrayName) {
		this.arrayName = null;

		if (arrayName != null) {
			this.arrayName = arrayName;
		}
	}

	/**
	 * Sets the array type.
	 * 
	 * @param arrayType
	 *            the new array type
	 */
	public void setArrayType(String arrayType) {
		this.arrayType = null;

		if (arrayType != null) {
			this.arrayType = arrayType;
		}
	}

	/**
	 * Sets the block size.
	 * 
	 * @param blockSize
	 *            the blockSize to set
	 */
	public void setBlockSize(String blockSize) {
		this.blockSize = null;

		if (blockSize != null) {
			this.blockSize = blockSize;
		}
	}

	/**
	 * Sets the device props.
	 * 
	 * @param deviceProps
	 *            the new device props
	 */
	public void setDeviceProps(List<Property> deviceProps) {
		// A null argument stores null, and initProperties then calls clear on this field, so only
		// non-null lists should be passed before it runs.
		this.deviceProps = null;

		if (deviceProps != null) {
			this.deviceProps = deviceProps;
		}
	}

	public void setDeviceSettingsAndStatusProps(List<Property> deviceSettingsAndStatusProps) {
		this.deviceSettingsAndStatusProps = null;

		if (deviceSettingsAndStatusProps != null) {
			this.deviceSettingsAndStatusProps = deviceSettingsAndStatusProps;
		}
	}

	/**
	 * Sets the drive type mixing.
	 * 
	 * @param driveTypeMixing
	 *            the new drive type mixing
	 */
	public void setDriveTypeMixing(String driveTypeMixing) {
		this.driveTypeMixing = null;

		if (driveTypeMixing != null) {
			this.driveTypeMixing = driveTypeMixing;
		}
	}

	/**
	 * Sets the free space percentage.
	 * 
	 * @param freeSpacePercentage
	 *            the freeSpacePercentage to set
	 */
	public void setFreeSpacePercentage(float freeSpacePercentage) {
		// Negative values are only traced, and the previous percentage is kept.
		if (freeSpacePercentage < 0) {
			LOGGER.trace("freeSpacePercentage is negative");
		} else {
			this.freeSpacePercentage = freeSpacePercentage;
		}
	}

	/**
	 * Sets the interface type.
	 * 
	 * @param interfaceType
	 *            the new interface type
	 */
	public void setInterfaceType(String interfaceType) {
		this.interfaceType = null;

		if (interfaceType != null) {
			this.interfaceType = interfaceType;
		}
	}

	/**
	 * Sets the logical devices.
	 * 
	 * @param logicalDevices
	 *            the new logical devices
	 */
	public void setLogicalDevices(Vector logicalDevices) {
		this.logicalDevices = null;

		if (logicalDevices != null) {
			this.logicalDevices = logicalDevices;
		}
	}

	/**
	 * Sets the multi domain status.
	 * 
	 * @param multiDomainStatus
	 *            the new multi domain status
	 */
	public void setMultiDomainStatus(String multiDomainStatus) {
		this.multiDomainStatus = null;

		if (multiDomainStatus != null) {
			this.multiDomainStatus = multiDomainStatus;
		}
	}

	/**
	 * Sets the physical devices.
	 * 
	 * @param physicalDevices
	 *            the new physical devices
	 */
	public void setPhysicalDevices(Vector physicalDevices) {
		this.physicalDevices = null;

		if (physicalDevices != null) {
			this.physicalDevices = physicalDevices;
		}
	}

	/**
	 * Sets the spare rebuild mode.
	 * 
	 * @param spareRebuildMode
	 *            the new spare rebuild mode
	 */
	public void setSpareRebuildMode(String spareRebuildMode) {
		this.spareRebuildMode = null;

		if (spareRebuildMode != null) {
			this.spareRebuildMode = spareRebuildMode;
		}
	}

	/**
	 * Sets the sSDIOBypass.
	 * 
	 * @param ssdIOBypass
	 *            the sSDIOBypass to set
	 */
	public void setSSDIOBypass(String ssdIOBypass) {
		this.ssdIOBypass = null;

		if (ssdIOBypass != null) {
			this.ssdIOBypass = ssdIOBypass;
		}
	}

	/**
	 * Sets the ssdSmartPath.
	 * 
	 * @param ssdSmartPath
	 *            the ssdSmartPath to set
	 */
	public void setSsdSmartPath(String ssdSmartPath) {
		this.ssdSmartPath = null;

		if (ssdSmartPath != null) {
			this.ssdSmartPath = ssdSmartPath;
		}
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(String status) {
		this.status = null;

		if (status != null) {
			this.status = status;
		}
	}

	/**
	 * Sets the total usable size.
	 * 
	 * @param totalUsableSize
	 *            the new total usable size
	 */
	public void setTotalUsableSize(String totalUsableSize) {
		this.totalUsableSize = null;

		if (totalUsableSize != null) {
			this.totalUsableSize = totalUsableSize;
		}
	}

	/**
	 * Sets the transformation status.
	 * 
	 * @param transformationStatus
	 *            the new transformation status
	 */
	public void setTransformationStatus(String transformationStatus) {
		this.transformationStatus = null;

		if (transformationStatus != null) {
			this.transformationStatus = transformationStatus;
		}
	}

	/**
	 * Sets the unusedSpace.
	 * 
	 * @param unusedSpace
	 *            the unusedSpace to set
	 */
	public void setUnusedSpace(String unusedSpace) {
		this.unusedSpace = null;

		if (unusedSpace != null) {
			this.unusedSpace = unusedSpace;
		}
	}

	/**
	 * Sets the used space percentage.
	 * 
	 * @param usedSpacePercentage
	 *            the new usedSpacePercentage
	 */
	public void setUsedSpacePercentage(float usedSpacePercentage) {
		// Same rule as setFreeSpacePercentage: negatives are ignored and the old value stays.
		if (usedSpacePercentage < 0) {
			LOGGER.trace("usedSpacePercentage is negative");
		} else {
			this.usedSpacePercentage = usedSpacePercentage;
		}
	}

	/**
	 * Megabyte value from the last successful createPieModel, or null.
	 */
	public Double getFreeSpaceInMegaBytes() {
		return freeSpaceInMegaBytes;
	}

	public void setFreeSpaceInMegaBytes(Double freeSpaceInMegaBytes) {
		this.freeSpaceInMegaBytes = null;
		if (freeSpaceInMegaBytes != null) {
			this.freeSpaceInMegaBytes = freeSpaceInMegaBytes;
		}
	}

	public Double getUsedSpaceInMegaBytes() {
		return usedSpaceInMegaBytes;
	}

	public void setUsedSpaceInMegaBytes(Double usedSpaceInMegaBytes) {
		this.usedSpaceInMegaBytes = null;
		if (usedSpaceInMegaBytes != null) {
			this.usedSpaceInMegaBytes = usedSpaceInMegaBytes;
		}
	}

	/**
	 * Legend text with a unit from createPieModel, or null before it has run.
	 */
	public String getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(String freeSpace) {
		this.freeSpace = null;
		if (freeSpace != null) {
			this.freeSpace = freeSpace;
		}
	}

	public String getUsedSpace() {
		return usedSpace;
	}

	public void setUsedSpace(String usedSpace) {
		this.usedSpace = null;
		if (usedSpace != null) {
			this.usedSpace = usedSpace;
		}
	}

}
