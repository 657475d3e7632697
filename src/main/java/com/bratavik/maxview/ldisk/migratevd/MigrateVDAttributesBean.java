/*
 * Backs the attributes page of a wizard that migrates or expands a logical drive: it works out the
 * new size, the stripe sizes that may be offered and, for some levels, the sub-array counts, and
 * it checks a size the user types. customNext prepares the page and branches on whether
 * adapter.supports(203) holds. Without that feature, recalculateSize turns the drives chosen in
 * SelectPDisksBean and the level chosen in SelectNewRaidLevelBean into a maximum data size and
 * stores the resulting chunks in finalChunks. With it, sizes come from the drive's max extend
 * logical size, and the page follows the operation chosen in SelectOperationTypeBean.
 * onSizeChange, onChangeMaxSizeCheck, onStripeSizeChange and setValChange react to edits and
 * update the help text, the Next button or the visited flags of later pages on the shared
 * WizardBean, while newSize, originalSize, sizeValue and sizeValStatus carry locale-formatted
 * display values between them.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.Constants;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.migration.container.MigrationChunk;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class MigrateVDAttributesBean extends WizBackingBean {

	/**
	 * Compared with JCRMUtil.getGUIParameters().getDisplayUnits() in getFormatter to pick the
	 * fraction digits; any other display-unit value leaves the formatter's default.
	 */
	public static final int TERABYTES = 2;
	public static final int AUTOBYTES = 3;
	/**
	 * Size as shown on the page, a locale-formatted string that may contain grouping separators;
	 * getNewSize strips those before callers compare or parse it.
	 */
	private String newSize;
	private String stripeSize;
	/**
	 * Stripe sizes offered, as decimal strings; rebuilt on every customNext and possibly trimmed
	 * by validateStripesLimit, so its contents depend on both the adapter and the chosen level.
	 */
	private List<String> stripeSizeList;
	private boolean disabledStripe;
	/**
	 * Starts true, so the size field is locked until customNext decides otherwise; recalculateSize
	 * reads it to choose between keeping the current chunk size and adding the free hole.
	 */
	private boolean disabledSize = true;
	private boolean disableNewRaidLevel;
	/**
	 * Whether the max-size option is selected; starts true, and customNext sets it back to true
	 * when the operation type page reports a change.
	 */
	private boolean maxSize = true;
	private boolean disableMaxSize;

	/**
	 * Three fraction digits for the auto-unit display, against five for terabytes in the next
	 * constant.
	 */
	private static final int MAX_FRACTION_DIGITS = 3;
	private static final int MAX_TERA_FRACTION_DIGITS = 5;
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Unit the user selected (MB, GB or TB); sizeValStatus holds the unit newSize is currently
	 * written in, and setValChange converts from the second to the first.
	 */
	private String sizeValue;
	private String sizeValStatus;
	/**
	 * Set when getNewSize differs from getOriginalSizeWithFormatted; while it is false,
	 * setValChange moves originalSize along with each unit conversion.
	 */
	private boolean isSizeChanged = false;
	/**
	 * Display string of the maximum size captured when the Expand branch of customNext runs.
	 */
	private String originalSize;
	/**
	 * MigrationChunks built by recalculateSize, one for each selected drive that yields a chunk,
	 * all cut to one sector count.
	 */
	private Vector finalChunks;
	/**
	 * Maximum size in MB that customNext computes for adapters where supports(203) is false.
	 */
	private long sizeInMB;
	/**
	 * Mirror of the stripe sizes added in the first customNext branch, keyed and valued by the
	 * same string; getStripeMap hands out a copy.
	 */
	private HashMap<String, String> stripeMap;
	private String stripeSizeForRaid;
	private boolean disableNewSize;
	/**
	 * Set by customNext from adapter.supports(203); onSizeChange branches on the WizardBean's own
	 * flag instead.
	 */
	private boolean smartArrayController;
	/**
	 * Starts at 1; customNext replaces it for levels 150, 160 and 19 on adapters that support 203.
	 */
	private int selectedSubArrayCount = 1;
	private List<Integer> selectedSubArrayCountList;
	private boolean renderSubArrayCount;
	/**
	 * Display string of the maximum size from customNext; onSizeChange compares getNewSize with
	 * it, without grouping separators, to set customSizeEntered.
	 */
	private String maximumLogicalDeviceSizeForARCInGB;
	/**
	 * Original size in MB, kept for calculations.
	 */
	private long originalSizeForCalculation;
	/**
	 * Used to identify a custom size entered.
	 */
	private boolean customSizeEntered;

	/**
	 * Coerce the lengths of the Chunks in a Vector to the smallest length in that Vector.
	 *
	 * @param chunks
	 * @return the same Vector with the Chunk lengths coerced.
	 */
	private Vector coerceChunkSizes(Vector chunks) {
		// Starts at Long.MAX_VALUE so the first chunk always lowers it; for an empty Vector
		// neither loop runs and the Vector comes back unchanged. Example: counts of 500, 300 and
		// 400 leave 300 on all three.
		long minSectorCount = Long.MAX_VALUE;
		Enumeration e = chunks.elements();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();

			if (chunk.getLongSectorCount() < minSectorCount) {
				minSectorCount = chunk.getLongSectorCount();
			}
		}

		e = chunks.elements();
		while (e.hasMoreElements()) {
			// The second pass casts to MigrationChunk, so every element must be one;
			// recalculateSize passes only MigrationChunks here.
			MigrationChunk chunk = (MigrationChunk) e.nextElement();
			chunk.setSectorCount(minSectorCount);
		}
		return chunks;
	}

	/**
	 * @return true if, on every selected drive after the first that belongs to the logical drive, the largest hole starts
	 *         right after the drive's chunk
	 */
	private boolean considerLogicalDeviceChunkSize(ArrayList<CcodeHardDrive> selectedDrives, CcodeLogicalDrive ccodeLogicalDrive) {
		// Index 0 is skipped, as in newSetOfDrives. Drives outside the logical drive, drives with
		// no chunk in it and drives with no hole do not fail the test.
		for (int driveCount = 1; driveCount < selectedDrives.size(); driveCount++) {
			if (ccodeLogicalDrive.getPhysicalDeviceCollection(null).contains(selectedDrives.get(driveCount))) {
				Chunk chunk = ccodeLogicalDrive.getChunk(selectedDrives.get(driveCount));
				if (chunk != null) {
					long endSector = chunk.getLongEndSector();
					Chunk largestHole = selectedDrives.get(driveCount).getLargestHole();
					if (largestHole != null) {
						long driveStartSector = largestHole.getLongStartSector();
						// Contiguous means the hole starts one sector past the chunk's last
						// sector: a chunk ending at sector 999 needs a hole starting at 1000, and
						// only then does recalculateSize add chunk and hole together.
						if (endSector + 1 != driveStartSector) {
							return false;
						}
					}
				}

			}
		}
		return true;
	}

	/**
	 * Prepares the page when the wizard moves onto it: marks it changed and visited, rebuilds the
	 * stripe lists from scratch, reads the logical drive from the wizard's tree node and the
	 * target level from SelectNewRaidLevelBean, then takes one of two branches on
	 * adapter.supports(203). It ends by passing the display string in newSize to the page script
	 * getSizeForExpand.
	 */
	@Override
	public void customNext() {
		this.setChanged(true);
		this.setVisited(true);
		disabledSize = false;
		disabledStripe = false;
		stripeMap = new HashMap<String, String>();
		stripeSizeList = new ArrayList<String>();
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode ldNode = wizardBean.getNode();
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) ldNode.getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter();
		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");

		// The locale's decimal separator is sent to the page script decimalSeperator, matching the
		// separator that getFormatter uses on this side.
		DecimalFormat format = (DecimalFormat) getFormatter();
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		char decimalSeperator = symbols.getDecimalSeparator();

		PrimeFaces.current().executeScript("decimalSeperator('" + decimalSeperator + "')");

		// Adapters for which supports(203) is false: stripe sizes come from individual feature
		// checks and the size from recalculateSize.
		if (!adapter.supports(203)) {
			setSmartArrayController(false);
			setCustomSizeEntered(false);
			int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();
			HashMap<String, String> map = new HashMap<String, String>();
			wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("lDExpandMigrateRaidAttrTabHelperTxt"));

			// Each supported feature adds one stripe size to map, stripeMap and stripeSizeList in
			// ascending order; map is local and serves only to pick stripeSize below.
			if (adapter.supports(35)) {
				map.put("16", "16");
				stripeMap.put("16", "16");
				stripeSizeList.add("16");
			}
			if (adapter.supports(36)) {
				map.put("32", "32");
				stripeMap.put("32", "32");
				stripeSizeList.add("32");
			}
			if (adapter.supports(37)) {
				if (!adapter.supports(39)) {
					stripeSize = "64";
				}
				stripeMap.put("64", "64");
				map.put("64", "64");
				stripeSizeList.add("64");
			}
			if (adapter.supports(38)) {
				stripeMap.put("128", "128");
				map.put("128", "128");
				stripeSizeList.add("128");
			}
			if (adapter.supports(39)) {
				stripeSize = "256";
				stripeMap.put("256", "256");
				map.put("256", "256");
				stripeSizeList.add("256");
			}

			if (adapter.supports(97)) {

				stripeMap.put("512", "512");
				map.put("512", "512");
				stripeSizeList.add("512");
			}

			if (adapter.supports(98)) {

				stripeMap.put("1024", "1024");
				map.put("1024", "1024");
				stripeSizeList.add("1024");
			}

			// A level that RaidLevel.isStriped rejects gets the stripe field disabled; the list is
			// still filled.
			if (!RaidLevel.isStriped(raidLevel)) {
				disabledStripe = true;
			}
			// When the level is not changing, a 0 or -1 from the adapter's expand feature for that
			// level locks the size field; for other levels the field stays open.
			int currentRaidLevel = lDrive.getRaidLevel();
			if (currentRaidLevel == raidLevel) {
				switch (raidLevel) {
					case 0:
						if (adapter.getFeatures().getExpandRaid0() == 0 || adapter.getFeatures().getExpandRaid0() == -1) {
							disabledSize = true;
						}
						break;
					case 1:
						if (adapter.getFeatures().getExpandRaid1() == 0 || adapter.getFeatures().getExpandRaid1() == -1) {
							disabledSize = true;
						}
						break;
					case 5:
						if (adapter.getFeatures().getExpandRaid5() == 0 || adapter.getFeatures().getExpandRaid5() == -1) {
							disabledSize = true;
						}
						break;
					case 6:
						if (adapter.getFeatures().getExpandRaid6() == 0 || adapter.getFeatures().getExpandRaid6() == -1) {
							disabledSize = true;
						}
						break;

					default:
						break;
				}
			}

			// The current stripe size is looked up as a string key; if the adapter's list lacks
			// it, stripeSize becomes null.
			int striprSizeInt = lDrive.getStripeSize();
			long blockSize = lDrive.getBlockSize();
			SelectPDisksBean selectPDisksBean = (SelectPDisksBean) BackingBean.getBackingBean("selectPDisksBean");
			int noOfSelectedDrives = selectPDisksBean.getSelectedDrives().size();
			RaidObjectSize raidObjectSize = null;
			stripeSize = map.get("" + striprSizeInt);
			// recalculateSize must run after disabledSize is settled above, since it reads that
			// flag. Its sector count is multiplied by the block size before dividing: 2,097,152
			// sectors of 512 bytes give 1,073,741,824 / 1,048,576 = 1024 MB.
			sizeInMB = recalculateSize() * blockSize / (1024 * 1024);
			raidObjectSize = new RaidObjectSize(sizeInMB);
			this.setOriginalSizeForCalculation(sizeInMB);
			newSize = raidObjectSize.getDisplayString(1);
			this.setMaximumLogicalDeviceSizeForARCInGB(raidObjectSize.getDisplayString(1));
			
			// With level 9 on either side, the size is fixed to the drive's current data space and
			// the field is locked, replacing the computed display value.
			if (raidLevel == 9 || currentRaidLevel == 9) {
				newSize = lDrive.getDataSpaceSizeObject().getDisplayString(1);
				this.setMaximumLogicalDeviceSizeForARCInGB(lDrive.getDataSpaceSizeObject().getDisplayString(1));
				this.setDisabledSize(true);
			}
			// Levels 18, 19, 5 and 150 trim stripeSizeList through validateStripesLimit, using the
			// adapter's major-cycle limit and the number of selected drives.
			long majorCycle = ((CcodeAdapterLimits) adapter.getLimits()).getlMaxRaid6MajorCycle();
			if (raidLevel == 18 || raidLevel == 19) {
				validateStripesLimit((ArrayList<String>) stripeSizeList, majorCycle, noOfSelectedDrives);
			}
			if (raidLevel == 5 || raidLevel == 150) {

				validateStripesLimit((ArrayList<String>) stripeSizeList, majorCycle, noOfSelectedDrives);
			}
			this.setDisableNewSize(true);
		} else {
			// Adapters that support 203: sizes come from the drive's max extend logical size, and
			// the page layout follows the operation type chosen earlier.
			setSmartArrayController(true);
			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			// A changed operation type puts the max-size option back to selected.
			if (selectOperationTypeBean.isChanged()) {
				setMaxSize(true);
			}

			// Migrate: the offered stripe sizes come from the drive's comma-separated list for the
			// target level; a level not listed here leaves stripeSizeForRaid as it was.
			if (operationType.equalsIgnoreCase("Migrate")) {
				int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();
				if (raidLevel == 0) {
					setStripeSizeForRaid(lDrive.getRaid0WithStripeSize());
				} else if (raidLevel == 1) {
					setStripeSizeForRaid(lDrive.getRaid1WithStripeSize());
				} else if (raidLevel == 5) {
					setStripeSizeForRaid(lDrive.getRaid5WithStripeSize());
				} else if (raidLevel == 110) {
					setStripeSizeForRaid(lDrive.getRaid10WithStripeSize());
				} else if (raidLevel == 150) {
					setStripeSizeForRaid(lDrive.getRaid50WithStripeSize());
				} else if (raidLevel == 6) {
					setStripeSizeForRaid(lDrive.getRaid6WithStripeSize());
				} else if (raidLevel == 160) {
					setStripeSizeForRaid(lDrive.getRaid60WithStripeSize());
				} else if (raidLevel == 18) {
					setStripeSizeForRaid(lDrive.getRaid6RSWithStripeSize());
				} else if (raidLevel == 19) {
					if (lDrive.getRaid60RSWithStripeSize() != null) {
						setStripeSizeForRaid(lDrive.getRaid60RSWithStripeSize());
					} else {
						setStripeSizeForRaid(lDrive.getRaid60WithStripeSize());
					}
				} else if (raidLevel == 14) {
					setStripeSizeForRaid(lDrive.getRaid1ADMWithStripeSize());
				} else if (raidLevel == 15) {
					setStripeSizeForRaid(lDrive.getRaid10ADMWithStripeSize());
				}
				// stripeSize starts as the drive's current stripe size, and
				// supportedStripeSizeList appends to the fresh list created at the top of
				// customNext.
				stripeSize = Integer.toString(lDrive.getStripeSize());
				supportedStripeSizeList(getStripeSizeForRaid());
				this.setDisableNewSize(true);
				this.setDisabledStripe(false);
				this.setDisableNewRaidLevel(false);
				// Levels 150, 160 and 19 list sub-array counts from 2 up to
				// getSubArrayCountForSmartControllers, keeping those that divide the array's drive
				// count and pass isSubArrayCountValidForLogicalDevice. Example: 12 drives moving
				// to level 150 give an upper bound of 4, and 2, 3 and 4 all divide 12.
				if (raidLevel == 150 || raidLevel == 160 || raidLevel == 19) {
					selectedSubArrayCountList = new ArrayList<Integer>();
					for (int subArrayCount = 2; subArrayCount <= getSubArrayCountForSmartControllers(); subArrayCount++) {
						if (lDrive.getArray() != null && lDrive.getArray().getPhysicalDeviceCollection(null).size()
								% subArrayCount == 0 && isSubArrayCountValidForLogicalDevice(lDrive, subArrayCount)) {

							selectedSubArrayCountList.add(subArrayCount);
						}
					}
					// When no count qualifies, 2 is offered as the only choice; otherwise the
					// drive's current sub-array count is preselected.
					if (selectedSubArrayCountList == null || selectedSubArrayCountList.isEmpty()) {
						selectedSubArrayCount = 2;
						selectedSubArrayCountList.add(selectedSubArrayCount);
					} else {
						selectedSubArrayCount = lDrive.getSubArrayCount();
					}
					setRenderSubArrayCount(true);
				} else {
					setRenderSubArrayCount(false);
				}
				// A negative max extend size is only logged; it is still passed to RaidObjectSize
				// and shown.
				int maxExtendLogicalSize = lDrive.getMaxExtendLogicalSize();
				if (maxExtendLogicalSize < 0) {
					LOGGER.error("Max Extend Logical Size value is not proper :" + String.valueOf(maxExtendLogicalSize));
				}
				RaidObjectSize raidObjectSize = new RaidObjectSize(maxExtendLogicalSize);
				newSize = raidObjectSize.getDisplayString(1);
			} else if (operationType.equalsIgnoreCase("Expand")) {
				if (isMaxSize()) {
					setDisabledSize(true);
				} else {
					setDisabledSize(false);
				}
				this.setSizeValue("GB");
				sizeValStatus = "GB";
				this.setDisableNewSize(false);

				this.setDisabledStripe(true);
				this.setDisableNewRaidLevel(true);
				setRenderSubArrayCount(false);
				int maxExtendLogicalSize = lDrive.getMaxExtendLogicalSize();
				if (maxExtendLogicalSize < 0) {
					LOGGER.error("Max Extend Logical Size value is not proper :" + String.valueOf(maxExtendLogicalSize));
				}
				RaidObjectSize raidObjectSize = new RaidObjectSize(maxExtendLogicalSize);
				newSize = raidObjectSize.getDisplayString(1);
				// originalSize keeps this starting maximum; later handlers compare getNewSize with
				// it to set isSizeChanged.
				originalSize = newSize;
			}
		}
		PrimeFaces.current().executeScript("getSizeForExpand('" + newSize + "')");
	}

	/**
	 * Returns null until recalculateSize has run, otherwise a shallow copy of the Vector, so
	 * callers get their own Vector but share the MigrationChunk objects.
	 */
	public Vector getFinalChunks() {
		return (finalChunks == null ? finalChunks : (Vector) finalChunks.clone());
	}

	/**
	 * Builds a new default-locale number formatter on each call, with 3 fraction digits for
	 * AUTOBYTES and 5 for TERABYTES. Callers cast it to DecimalFormat to read the locale's
	 * separators.
	 */
	public NumberFormat getFormatter() {
		NumberFormat formatter = NumberFormat.getNumberInstance();
		if (JCRMUtil.getGUIParameters().getDisplayUnits() == AUTOBYTES) {
			formatter.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
		} else if (JCRMUtil.getGUIParameters().getDisplayUnits() == TERABYTES) {
			formatter.setMaximumFractionDigits(MAX_TERA_FRACTION_DIGITS);
		}
		return formatter;
	}

	/**
	 * @return the maximum logical device size in GB without grouping separators.
	 */
	public String getMaximumLogicalDeviceSizeForARCInGB() {
		DecimalFormat format = (DecimalFormat) getFormatter();
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		char seperator = symbols.getGroupingSeparator();
		String groupDelimiter = Character.toString(seperator);
		// A comma can go to replaceAll as it is, while any other separator is escaped so that one
		// such as '.' is matched literally instead of as any character. Example: '1,234.5' becomes
		// '1234.5'.
		if (groupDelimiter.equalsIgnoreCase(",")) {
			return maximumLogicalDeviceSizeForARCInGB.replaceAll(groupDelimiter, "");
		} else {
			return maximumLogicalDeviceSizeForARCInGB.replaceAll("\\" + groupDelimiter, "");
		}
	}

	/**
	 * Creates a MigrationChunk for each Chunk in a Vector.
	 *
	 * @param chunks
	 * @return chunks converted to MigrationChunks
	 */
	private Vector getMigrationChunks(Vector chunks) {
		// The result keeps the input order; an empty input gives an empty Vector.
		Vector migrationChunks = new Vector();
		Enumeration e = chunks.elements();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			MigrationChunk migrationChunk = new MigrationChunk(chunk);
			migrationChunks.add(migrationChunk);
		}
		return migrationChunks;
	}

	/**
	 * Calculates the data space in MB of a logical drive from the total sector count of its chunks.
	 *
	 * @param source
	 */
	public long getMinDataSpace(CcodeLogicalDrive source) {
		// blockSize ends as the block size of the last chunk enumerated; with no chunks it stays 0
		// and the method returns 0.
		long totalSpace = 0;
		int maxGroup = 0;
		long blockSize = 0;

		Enumeration e = source.enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();

			totalSpace += chunk.getLongSectorCount();
			if (chunk.getGroup() > maxGroup) {
				maxGroup = chunk.getGroup();
			}
			blockSize = chunk.getHardDriveBlockSize();
		}

		int sourceSubArrayCount = 1;
		// For a hierarchical level the sub-array count is the highest group number plus one, so
		// chunks in groups 0 and 1 give 2.
		if (RaidLevel.isHierarchical(source.getRaidLevel())) {
			sourceSubArrayCount = maxGroup + 1;
		}

		int sourceChunkCount = source.getChunkCount();
		int sourceRaidLevel = source.getRaidLevel();

		long sectors = RaidLevel.calculateMaxDataSize(totalSpace, sourceChunkCount, sourceRaidLevel, sourceSubArrayCount,
				source.getAdapter());
		// Sectors times block size, divided by 1,048,576: 4,194,304 sectors of 512 bytes give 2048
		// MB.
		return sectors * blockSize / (1024 * 1024);
	}

	/**
	 * @return the newSize
	 */
	public String getNewSize() {
		DecimalFormat format = (DecimalFormat) getFormatter();
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		char seperator = symbols.getGroupingSeparator();
		String groupDelimiter = Character.toString(seperator);
		// Same separator handling as getMaximumLogicalDeviceSizeForARCInGB; in a locale that
		// groups with '.', '1.234,5' becomes '1234,5' and keeps its decimal comma.
		if (groupDelimiter.equalsIgnoreCase(",")) {
			return newSize.replaceAll(groupDelimiter, "");
		} else {
			return newSize.replaceAll("\\" + groupDelimiter, "");
		}
	}

	public String getOriginalSize() {
		return originalSize;
	}

	/**
	 * @return The Original Size stored to retrieve the original size for calculation.
	 */
	public long getOriginalSizeForCalculation() {
		return originalSizeForCalculation;
	}

	/**
	 * @return the original size without grouping separators.
	 */
	public String getOriginalSizeWithFormatted() {
		DecimalFormat format = (DecimalFormat) getFormatter();
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		char seperator = symbols.getGroupingSeparator();
		String groupDelimiter = Character.toString(seperator);
		// Stripping matters here because onSizeChange and onChangeMaxSizeCheck compare this string
		// with getNewSize as text.
		if (groupDelimiter.equalsIgnoreCase(",")) {
			return originalSize.replaceAll(groupDelimiter, "");
		} else {
			return originalSize.replaceAll("\\" + groupDelimiter, "");
		}
	}

	/**
	 * @return the selectedSubArrayCount
	 */
	public int getSelectedSubArrayCount() {
		return selectedSubArrayCount;
	}

	/**
	 * @return the selectedSubArrayCountList
	 */
	public List<Integer> getSelectedSubArrayCountList() {
		// Read-only view over the live list; customNext must have created the list first, since
		// Collections.unmodifiableList rejects null.
		return Collections.unmodifiableList(selectedSubArrayCountList);
	}

	/**
	 * @return the sizeInMB
	 */
	public long getSizeInMB() {
		return sizeInMB;
	}

	/**
	 * @return the sizeValue
	 */
	public String getSizeValue() {
		return sizeValue;
	}

	/**
	 * Returns the smallest sector count among the largest holes of the selected drives.
	 */
	private long getSmallestSectorCount(ArrayList<CcodeHardDrive> selectedDrives, CcodeLogicalDrive ccodeLogicalDrive) {
		// Seeded from the first drive's largest hole; if that drive has none, the seed is 0 and no
		// later count can be lower, so the result is 0. Later drives without a hole are skipped.
		// Example: holes of 400, 250 and 900 sectors give 250.
		long minimumLongSectorCount = 0;
		Chunk largestHole = selectedDrives.get(0).getLargestHole();
		if (largestHole != null) {
			minimumLongSectorCount = largestHole.getLongSectorCount();
		}
		for (int driveCount = 1; driveCount < selectedDrives.size(); driveCount++) {
			largestHole = selectedDrives.get(driveCount).getLargestHole();
			if (largestHole != null) {
				if (largestHole.getLongSectorCount() < minimumLongSectorCount) {
					minimumLongSectorCount = largestHole.getLongSectorCount();
				}
			}
		}
		return minimumLongSectorCount;
	}

	/**
	 * @return the stripeMap
	 */
	public HashMap<String, String> getStripeMap() {
		// Hands out an empty map before customNext has built one, otherwise a copy, so page code
		// cannot change stripeMap itself.
		return (stripeMap == null ? new HashMap<String, String>() : (HashMap<String, String>) stripeMap.clone());
	}

	/**
	 * @return the stripeSize
	 */
	public String getStripeSize() {
		return stripeSize;
	}

	/**
	 * @return the stripeSizeForRaid
	 */
	public String getStripeSizeForRaid() {
		return stripeSizeForRaid;
	}

	/**
	 * @return the stripeSizeList
	 */
	public List<String> getStripeSizeList() {
		// Read-only view over the live list; customNext creates the list before the page reads it.
		return Collections.unmodifiableList(stripeSizeList);
	}

	/**
	 * @return the subArrayCount
	 */
	public int getSubArrayCount() {
		// Fixed counts for the chosen level: 2 for levels 150, 160 and 19; for level 110, half the
		// selected drives but at least 2 (6 drives give 3, 3 drives give 2); 1 for any other
		// level. recalculateSize passes this to calculateMaxDataSize.
		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		SelectPDisksBean selectPDisksBean = (SelectPDisksBean) BackingBean.getBackingBean("selectPDisksBean");
		int subArrayCount = 1;
		switch (selectNewRaidLevelBean.getSelectedLevel().getRaidLevel()) {
			case 150:
			case 160:
			case 19:
				subArrayCount = 2;
				break;
			case 110:
				subArrayCount = Math.max(selectPDisksBean.getSelectedDrives().size() / 2, 2);
				break;
			default:
				subArrayCount = 1;
		}
		return subArrayCount;
	}

	/**
	 * Upper bound for the sub-array choices in customNext, taken from the number of drives in the
	 * logical drive's array: a third for level 150, a quarter for 160 and 19, at least 2 for
	 * these, and 1 for other levels or when there is no array. Example: 10 drives give 3 for level
	 * 150 and 2 for level 160.
	 */
	public int getSubArrayCountForSmartControllers() {
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode ldNode = wizardBean.getNode();
		CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((Node) ldNode.getData()).getRaidObject();
		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		int raidLevel = selectNewRaidLevelBean.getSelectedLevel().getRaidLevel();
		int subArrayCount = 1;
		if (ccodeLogicalDrive.getArray() == null) {
			LOGGER.error("array value is null");
			return subArrayCount;
		}
		int chunkCount = ccodeLogicalDrive.getArray().getPhysicalDeviceCollection(null).size();
		switch (raidLevel) {
			case 150:
				subArrayCount = Math.max(chunkCount / 3, 2);
				break;
			case 160:
			case 19:
				subArrayCount = Math.max(chunkCount / 4, 2);
				break;
			default:
				subArrayCount = 1;
		}
		return subArrayCount;
	}

	/**
	 * @return the customSizeEntered
	 */
	public boolean isCustomSizeEntered() {
		return customSizeEntered;
	}

	/**
	 * @return the disabledSize
	 */
	public boolean isDisabledSize() {
		return disabledSize;
	}

	/**
	 * @return the disabledStripe
	 */
	public boolean isDisabledStripe() {
		return disabledStripe;
	}

	/**
	 * @return the disableMaxSize
	 */
	public boolean isDisableMaxSize() {
		return disableMaxSize;
	}

	/**
	 * @return the disableNewRaidLevel
	 */
	public boolean isDisableNewRaidLevel() {
		return disableNewRaidLevel;
	}

	/**
	 * @return the disableNewSize
	 */
	public boolean isDisableNewSize() {
		return disableNewSize;
	}

	/**
	 * @return the maxSize
	 */
	public boolean isMaxSize() {
		return maxSize;
	}

	/**
	 * @return the renderSubArrayCount
	 */
	public boolean isRenderSubArrayCount() {
		return renderSubArrayCount;
	}

	/**
	 * @return the isSizeChanged
	 */
	public boolean isSizeChanged() {
		return isSizeChanged;
	}

	/**
	 * @return the smartArrayController
	 */
	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	/**
	 * The space check applies only when subArrayCount exceeds the number of chunks in stripe
	 * order, and passes when the array's unused space, as getGigaBytes returns it, is above the
	 * whole-number gap between old and new parity space in GB. A gap of 2.7 GB counts as 2.
	 */
	private boolean isSubArrayCountValidForLogicalDevice(CcodeLogicalDrive ccodeLogicalDrive, int subArrayCount) {

		TreeMap chunksInStripeOrder = ccodeLogicalDrive.getChunksInStripeOrder();
		// A null stripe-order map, or a count not above its size, needs no space check and passes.
		if (chunksInStripeOrder != null && subArrayCount > chunksInStripeOrder.size()) {
			CcodeArray array = (CcodeArray) ccodeLogicalDrive.getArray();
			if (array == null) {
				LOGGER.error("array value is null");
				return false;
			}
			// The unused space is divided by 1,048,576 before it is multiplied by the block size,
			// so the division truncates first; both strings must hold decimal integers or
			// Long.parseLong throws. Example: 4,194,304 unused and block size 512 give 4 * 512 =
			// 2048 before conversion to gigabytes.
			double arrayUnusedSpacedInDouble = new RaidObjectSize((Long.parseLong(array.getUnUsedSpace()) / (1024 * 1024))
					* Long.parseLong(array.getBlockSize())).getGigaBytes();
			// New parity is the array's smallest physical device size times the candidate count.
			double newParitySpace = new RaidObjectSize(array.getPhysicalDeviceMinSize() * subArrayCount).getGigaBytes();
			double oldParitySpace = new RaidObjectSize(ccodeLogicalDrive.getParitySpace()).getGigaBytes();
			int validParitySpace = (int) (Math.abs(oldParitySpace - newParitySpace));
			if (arrayUnusedSpacedInDouble > validParitySpace) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * True when none of the selected drives after the first belongs to the logical drive, which
	 * recalculateSize treats as a new set; the first drive is not checked, and lists of one or
	 * zero drives return true.
	 */
	private boolean newSetOfDrives(ArrayList<CcodeHardDrive> selectedDrives, CcodeLogicalDrive ccodeLogicalDrive) {
		for (int driveCount = 1; driveCount < selectedDrives.size(); driveCount++) {
			if (ccodeLogicalDrive.getPhysicalDeviceCollection(null).contains(selectedDrives.get(driveCount))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Method to invoke when max size radio button checked.
	 */
	public void onChangeMaxSizeCheck() {
		// update the isSizeChange boolean value to the comparison of old value and new value.
		if (!getNewSize().equals(getOriginalSizeWithFormatted())) {
			isSizeChanged = true;
		} else {
			isSizeChanged = false;
		}
		// Unchecking unlocks the size field and keeps the typed value. Checking resets the unit to
		// GB and newSize to the drive's max extend size, locks the field and reruns onSizeChange,
		// so the help text and Next button match the restored value.
		if (!isMaxSize()) {
			setDisabledSize(false);
		} else {
			setSizeValue("GB");
			sizeValStatus = "GB";
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode ldNode = wizardBean.getNode();
			CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((Node) ldNode.getData()).getRaidObject();
			int maxExtendLogicalSize = ccodeLogicalDrive.getMaxExtendLogicalSize();
			if (maxExtendLogicalSize < 0) {
				LOGGER.error("Max extend Logical Drive size is Not proper. " + String.valueOf(maxExtendLogicalSize));
			}
			RaidObjectSize raidObjectSize = new RaidObjectSize(maxExtendLogicalSize);

			newSize = raidObjectSize.getDisplayString(1);
			setDisabledSize(true);
			onSizeChange();
		}

	}

	/**
	 * On change of Logical Drive Size custom from the UI.
	 */

	public void onSizeChange() {
		// Checks the size typed on the page. When the WizardBean reports a smart array controller,
		// the value is checked against the current data size and the max extend size; otherwise it
		// is accepted, the usual help text returns and customSizeEntered is set.
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean.isSmartArrayController()) {
			CcodeLogicalDrive ldrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode().getData()).getRaidObject();
			String logicalDeviceSize = ldrive.getDataSpaceSizeObject().getDisplayStringWithUnit();
			int maxExtendLogicalSize = ldrive.getMaxExtendLogicalSize();
			if (maxExtendLogicalSize < 0) {
				LOGGER.error("Max Extend Logical Size value is not proper :" + String.valueOf(maxExtendLogicalSize));
			}
			RaidObjectSize raidObjectSize = new RaidObjectSize(maxExtendLogicalSize);
			// The lower bound shown to the user is the drive's current data space and the upper
			// bound its max extend size; both are formatted in MB, GB and TB so the message can
			// use the selected unit.
			RaidObjectSize minimumRaidObjectSize = new RaidObjectSize(ldrive.getDataSpace());
			double newSizeEnteredByUserInDouble = 0D;
			String maxSizeInGB = raidObjectSize.getDisplayString(1);
			String maxSizeInMB = raidObjectSize.getDisplayString(0);
			String maxSizeInTB = raidObjectSize.getDisplayString(2);
			String minSizeInGB = minimumRaidObjectSize.getDisplayString(1);
			String minSizeInMB = minimumRaidObjectSize.getDisplayString(0);
			String minSizeInTB = minimumRaidObjectSize.getDisplayString(2);

			String maximumSizeWithUnit;
			String minimumSizeWithUnit;
			if (sizeValue.equalsIgnoreCase("MB")) {
				maximumSizeWithUnit = maxSizeInMB + " MB";
				minimumSizeWithUnit = minSizeInMB + " MB";
			} else if (sizeValue.equalsIgnoreCase("TB")) {
				maximumSizeWithUnit = maxSizeInTB + " TB";
				minimumSizeWithUnit = minSizeInTB + " TB";
			} else {
				maximumSizeWithUnit = maxSizeInGB + " GB";
				minimumSizeWithUnit = minSizeInGB + " GB";
			}

			try {
				// The default-locale NumberFormat reads the leading number and ignores the unit
				// suffix of logicalDeviceSize; maxSize starts out in GB.
				Number numberFormattedSize = NumberFormat.getInstance().parse(logicalDeviceSize);
				double currentSize = numberFormattedSize.doubleValue();
				Number numberFormattedMaxSize = NumberFormat.getInstance().parse(maxSizeInGB);
				double maxSize = numberFormattedMaxSize.doubleValue();

				// Empty input, or input containing a space, goes to the error branch at the end.
				if (!newSize.isEmpty() && newSize != "" && !newSize.contains(" ")) {

					String newSizeEnteredByUser = newSize;
					DecimalFormat format = (DecimalFormat) getFormatter();
					DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
					char groupSeperator = symbols.getGroupingSeparator();
					String groupSeperatorInString = Character.toString(groupSeperator);
					char decimalSeperator = symbols.getDecimalSeparator();
					String decimalSeperatorInString = Character.toString(decimalSeperator);

					// the size is user input, so escape it for the script string literal
					PrimeFaces.current().executeScript(
							"getSizeForExpand('" + getNewSize().replace("\\", "\\\\").replace("'", "\\'") + "')");

					if (!getNewSize().equals(getOriginalSizeWithFormatted())) {
						isSizeChanged = true;
					} else {
						isSizeChanged = false;
					}
					// Brings currentSize from the unit in logicalDeviceSize, and maxSize from GB,
					// into the selected unit. Example: a current size of '2 TB' with GB selected
					// becomes 2048; with MB selected, a 500 GB maximum becomes 512,000.
					if (logicalDeviceSize.contains("MB")) {
						if (sizeValue.equalsIgnoreCase("GB")) {
							currentSize = currentSize / 1024;
						} else if (sizeValue.equalsIgnoreCase("TB")) {
							currentSize = currentSize / 1024 / 1024;
							maxSize = maxSize / 1024;
						} else if (sizeValue.equalsIgnoreCase("MB")) {
							maxSize = maxSize * 1024;
						}
					} else if (logicalDeviceSize.contains("GB")) {
						if (sizeValue.equalsIgnoreCase("TB")) {
							currentSize = currentSize / 1024;
							maxSize = maxSize / 1024;
						} else if (sizeValue.equalsIgnoreCase("MB")) {
							maxSize = maxSize * 1024;
							currentSize = currentSize * 1024;
						}
					} else if (logicalDeviceSize.contains("TB")) {
						if (sizeValue.equalsIgnoreCase("GB")) {
							currentSize = currentSize * 1024;
						} else if (sizeValue.equalsIgnoreCase("TB")) {
							maxSize = maxSize / 1024;
						} else if (sizeValue.equalsIgnoreCase("MB")) {
							currentSize = currentSize * 1024 * 1024;
							maxSize = maxSize * 1024;
						}
					}
					// Separators are counted by splitting with limit -1, which keeps trailing
					// empty parts: '1.2.' splits into three parts, giving a count of 2. The split
					// pattern is an escaped '.' when the separator is '.', and a comma otherwise.
					int decimalSeperatorCount = 0;
					int groupSeperatorCount = 0;
					if (decimalSeperatorInString.equals(".") && newSize.contains(".")) {

						decimalSeperatorCount = newSize.split("\\" + decimalSeperatorInString, -1).length - 1;
					} else if (newSize.contains(decimalSeperatorInString)) {
						decimalSeperatorCount = newSize.split(",", -1).length - 1;

					}

					if (groupSeperatorInString.equals(".") && newSize.contains(".")) {

						groupSeperatorCount = newSize.split("\\" + groupSeperatorInString, -1).length - 1;
					} else if (newSize.contains(groupSeperatorInString)) {
						groupSeperatorCount = newSize.split(",", -1).length - 1;

					}

					// With '.' grouping, the dots are removed and format.parse reads the decimal
					// comma, its toString giving a '.'-decimal string; other grouping separators
					// are removed and Double.parseDouble reads the rest. Example: '1.234,5'
					// becomes '1234,5' and then 1234.5.
					if (newSizeEnteredByUser.contains(groupSeperatorInString)) {
						String formatSize;
						if (groupSeperatorInString.equalsIgnoreCase(".")) {
							formatSize = newSizeEnteredByUser.replaceAll("\\" + groupSeperatorInString, "");
							formatSize = format.parse(formatSize).toString();
						} else {
							formatSize = newSizeEnteredByUser.replaceAll(groupSeperatorInString, "");
						}
						newSizeEnteredByUserInDouble = Double.parseDouble(formatSize);
					} else {
						// format.parse stops at the first character it cannot use, so '12abc'
						// yields 12 here and the character checks below reject it afterwards;
						// input with no leading number throws ParseException, caught below.
						String formatSize = format.parse(newSizeEnteredByUser).toString();
						newSizeEnteredByUserInDouble = Double.parseDouble(formatSize);
					}

					String newErrorMessage;
					// The new size must be strictly above the current size and at most the
					// maximum: with a current size of 100 and a maximum of 500 in the selected
					// unit, 100 fails, 100.5 and 500 pass, and 500.1 fails.
					if (newSizeEnteredByUserInDouble <= currentSize || newSizeEnteredByUserInDouble > maxSize) {
						newErrorMessage = MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage1") + " "
								+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage2") + " " + minimumSizeWithUnit + " "
								+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage3") + " " + maximumSizeWithUnit;
						wizardBean.setHelpText(newErrorMessage);
						wizardBean.setWarningIcon(true);
						wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						wizardBean.setDisableNext(true);
						return;
					}

					else if (newSizeEnteredByUser.matches(".*[a-zA-Z].*")
							|| newSizeEnteredByUser
									.matches(".*[/\"<>?\\\\!@#$|%^&*()_\\-\\+\\={};:'\\]\\[\\~\\`].*")
							|| (decimalSeperatorCount > 1 || groupSeperatorCount > 1)) {
						// issues with the string entered by the User

						newErrorMessage = MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage1") + " "

								+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage2") + " " + minimumSizeWithUnit + " "
								+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage3") + " " + maximumSizeWithUnit;
						// Reached for letters, listed punctuation, or more than one decimal or
						// grouping separator; the user sees the same range message as above.
						wizardBean.setHelpText(newErrorMessage);
						wizardBean.setWarningIcon(true);
						wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						wizardBean.setDisableNext(true);
						return;

					} else if (newSize.endsWith(decimalSeperatorInString) || newSize.endsWith(groupSeperatorInString)) {

						// Input ending in a separator, such as '12.' or '1,', is rejected with the
						// same range message.
						newErrorMessage = MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage1") + " "

								+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage2") + " " + minimumSizeWithUnit + " "
								+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage3") + " " + maximumSizeWithUnit;
						wizardBean.setHelpText(newErrorMessage);
						wizardBean.setWarningIcon(true);
						wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						wizardBean.setDisableNext(true);
						return;

					} else {
						// Accepted input still shows a warning icon with the optimization message,
						// but Next is enabled.
						newErrorMessage = MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning");
						wizardBean.setHelpText(newErrorMessage);
						wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						wizardBean.setWarningIcon(true);
						wizardBean.setDisableNext(false);
						// Later pages are marked unvisited and lose their navigation image, so
						// they are built again from the new size; onStripeSizeChange and
						// setValChange run the same loop.
						for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
							if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
								wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
							}
							((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
						}
						this.setChanged(true);
					}

				} else {

					String newErrorMessage = MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage1") + " "

							+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage2") + " " + minimumSizeWithUnit + " "
							+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage3") + " " + maximumSizeWithUnit;

					wizardBean.setHelpText(newErrorMessage);
					wizardBean.setWarningIcon(true);
					wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
					wizardBean.setDisableNext(true);
					return;

				}
			} catch (ParseException | NumberFormatException e) {
				// A failed parse of any of the three strings, or a NumberFormatException from
				// Double.parseDouble, disables Next and shows the range message.
				String newErrorMessage = MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage1") + " "

						+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage2") + " " + minimumSizeWithUnit + " "
						+ MaxviewUtil.getMsgNls().getString("logicalExpandWarningMessage3") + " " + maximumSizeWithUnit;

				wizardBean.setHelpText(newErrorMessage);
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
				wizardBean.setDisableNext(true);
				return;
			}
		} else {
			// Adapters not reported as smart skip the range check; the input is accepted and Next
			// is enabled.
			wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("setLDAttributesHelp"));
			wizardBean.setHelpImageURL("");
			wizardBean.setWarningIcon(false);
			wizardBean.setDisableNext(false);
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			this.setChanged(true);

			// customSizeEntered is true when the separator-free input differs as text from the
			// separator-free maximum, so '1024.0' against '1024' counts as custom.
			if (!getNewSize().equalsIgnoreCase(getMaximumLogicalDeviceSizeForARCInGB())) {
				setCustomSizeEntered(true);
			} else {
				setCustomSizeEntered(false);
			}
		}
	}

	/**
	 * Later pages are reset first. Next stays disabled only when the stripe size and level both
	 * equal the drive's current ones and, if the sub-array selector is shown, the sub-array count
	 * is unchanged as well; any difference enables it. getStripeSize must hold a decimal integer
	 * string, as Integer.valueOf rejects anything else.
	 */
	public void onStripeSizeChange() {
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode().getData()).getRaidObject();
		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		this.setChanged(true);
		if (Integer.valueOf(getStripeSize()).intValue() == lDrive.getStripeSize()
				&& selectNewRaidLevelBean.getSelectedLevel().getRaidLevel() == lDrive.getRaidLevel()) {
			if (isRenderSubArrayCount()) {
				if (getSelectedSubArrayCount() != lDrive.getSubArrayCount()) {
					wizardBean.setDisableNext(false);
				} else {
					wizardBean.setDisableNext(true);
				}
			} else {
				wizardBean.setDisableNext(true);
			}
		} else {
			wizardBean.setDisableNext(false);
		}
	}

	/**
	 * Computes the maximum data size in sectors for the selected drives and the chosen level, and
	 * stores the per-drive MigrationChunks in finalChunks on the way. The raw sector total is
	 * worked out first, then the chunks are built, and the total goes through
	 * RaidLevel.calculateMaxDataSize with getSubArrayCount.
	 */
	public long recalculateSize() {
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode().getData()).getRaidObject();
		CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter();
		Vector newChunks;
		Vector migrationNewChunks;
		long size = 0;
		SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean.getBackingBean("selectNewRaidLevelBean");
		SelectPDisksBean selectPDisksBean = (SelectPDisksBean) BackingBean.getBackingBean("selectPDisksBean");
		ArrayList<CcodeHardDrive> selectedDrives = selectPDisksBean.getSelectedDrives();
		long minimumLongSectorCount = getSmallestSectorCount(selectedDrives, lDrive);

		// A new set of drives contributes the smallest largest hole, once for each drive.
		if (newSetOfDrives(selectedDrives, lDrive)) {
			size += minimumLongSectorCount * selectedDrives.size();
		} else {
			// Otherwise the chunk size comes from the logical drive's first physical device, and
			// the total stays 0 if that device has no chunk. With the size locked each drive
			// contributes that chunk; with it open the hole is added only when the holes follow
			// the chunks. Example: chunk 1000, smallest hole 400, three contiguous drives: (1000 +
			// 400) * 3 = 4200 sectors.
			Chunk phyDeviceChunk = lDrive.getChunk((HardDrive) lDrive.getPhysicalDeviceCollection(null).get(0));
			if (phyDeviceChunk != null) {
				long logicalDeviceChunkSectorCount = phyDeviceChunk.getLongSectorCount();

				if (isDisabledSize()) {
					size += logicalDeviceChunkSectorCount * selectedDrives.size();
				} else {

					if (considerLogicalDeviceChunkSize(selectedDrives, lDrive)) {
						size += (logicalDeviceChunkSectorCount + minimumLongSectorCount) * selectedDrives.size();

					} else {

						size += minimumLongSectorCount * selectedDrives.size();
					}

				}

			}

		}
		newChunks = new Vector();

		for (int i = 0; i < selectedDrives.size(); i++) {

			// Drives outside the logical drive contribute their largest hole as a new chunk; these
			// are wrapped as MigrationChunks next.
			if (!lDrive.getPhysicalDeviceCollection(null).contains(selectedDrives.get(i))) {
				Chunk chunk = ((HardDrive) selectedDrives.get(i)).getLargestHole();
				newChunks.add(chunk);
			}

		}
		migrationNewChunks = getMigrationChunks(newChunks);

		for (int i = 0; i < selectedDrives.size(); i++) {
			// Drives inside the logical drive contribute a chunk that gets shoveLeft before it
			// joins the list.
			if (lDrive.getPhysicalDeviceCollection(null).contains(selectedDrives.get(i))) {
				Chunk chunk = null;
				if (selectedDrives.get(i).getLargestHole() != null) {
					chunk = selectedDrives.get(i).getLargestHole();
					Chunk phyDeviceChunk = lDrive.getChunk(selectedDrives.get(i));
					if (phyDeviceChunk != null && (chunk != null)) {

						// When the hole begins exactly where the drive's chunk ends (chunk at 0
						// with 1000 sectors, hole at 1000), the hole's start sector is set to the
						// chunk's start, 0.
						if ((phyDeviceChunk.getLongStartSector() + phyDeviceChunk.getLongSectorCount()) == chunk.getLongStartSector()) {

							chunk.setStartSector(phyDeviceChunk.getLongStartSector());
						}
					}

				} else {
					// With no hole, the drive's existing chunk is used.
					chunk = lDrive.getChunk(selectedDrives.get(i));
				}
				if (chunk != null) {
					MigrationChunk migrationChunk = new MigrationChunk(chunk);
					migrationChunk.shoveLeft();
					migrationNewChunks.add(migrationChunk);
				}
			}
		}

		// All chunks are cut to the smallest sector count among them before being stored; the
		// returned total is computed separately from these chunks.
		migrationNewChunks = coerceChunkSizes(migrationNewChunks);

		setFinalChunks(migrationNewChunks);

		return RaidLevel.calculateMaxDataSize(size, selectedDrives.size(), selectNewRaidLevelBean.getSelectedLevel().getRaidLevel(),
				getSubArrayCount(), adapter);
	}

	/**
	 * @param customSizeEntered
	 *          whether a custom size was entered
	 */
	public void setCustomSizeEntered(boolean customSizeEntered) {
		this.customSizeEntered = customSizeEntered;
	}

	/**
	 * @param disabledSize
	 *          the disabledSize to set
	 */
	public void setDisabledSize(boolean disabledSize) {
		this.disabledSize = disabledSize;
	}

	/**
	 * @param disabledStripe
	 *          the disabledStripe to set
	 */
	public void setDisabledStripe(boolean disabledStripe) {
		this.disabledStripe = disabledStripe;
	}

	/**
	 * @param disableMaxSize
	 *          the disableMaxSize to set
	 */
	public void setDisableMaxSize(boolean disableMaxSize) {
		this.disableMaxSize = disableMaxSize;
	}

	/**
	 * @param disableNewRaidLevel
	 *          the disableNewRaidLevel to set
	 */
	public void setDisableNewRaidLevel(boolean disableNewRaidLevel) {
		this.disableNewRaidLevel = disableNewRaidLevel;
	}

	/**
	 * @param disableNewSize
	 *          the disableNewSize to set
	 */
	public void setDisableNewSize(boolean disableNewSize) {
		this.disableNewSize = disableNewSize;
	}

	/**
	 * @param finalChunks
	 *          the finalChunks to set
	 */
	public void setFinalChunks(Vector finalChunks) {
		this.finalChunks = finalChunks;
	}

	/**
	 * Setter of Maximum Logical Device Size for ARC
	 *
	 * @param maximumLogicalDeviceSizeForARCInGB
	 */
	public void setMaximumLogicalDeviceSizeForARCInGB(String maximumLogicalDeviceSizeForARCInGB) {
		this.maximumLogicalDeviceSizeForARCInGB = maximumLogicalDeviceSizeForARCInGB;
	}

	/**
	 * @param maxSize
	 *          the maxSize to set
	 */
	public void setMaxSize(boolean maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * @param newSize
	 *          the newSize to set
	 */
	public void setNewSize(String newSize) {
		this.newSize = newSize;
	}

	public void setOriginalSize(String originalSize) {
		this.originalSize = originalSize;
	}

	/**
	 * Setter for the Stored Original size for Calculation.
	 *
	 * @param originalSizeForCalculation
	 */
	public void setOriginalSizeForCalculation(long originalSizeForCalculation) {
		this.originalSizeForCalculation = originalSizeForCalculation;
	}

	/**
	 * @param renderSubArrayCount
	 *          the renderSubArrayCount to set
	 */
	public void setRenderSubArrayCount(boolean renderSubArrayCount) {
		this.renderSubArrayCount = renderSubArrayCount;
	}

	/**
	 * @param selectedSubArrayCount
	 *          the selectedSubArrayCount to set
	 */
	public void setSelectedSubArrayCount(int selectedSubArrayCount) {
		this.selectedSubArrayCount = selectedSubArrayCount;
	}

	/**
	 * @param selectedSubArrayCountList
	 *          the selectedSubArrayCountList to set
	 */
	public void setSelectedSubArrayCountList(List<Integer> selectedSubArrayCountList) {
		this.selectedSubArrayCountList = selectedSubArrayCountList;
	}

	/**
	 * @param isSizeChanged
	 *          the isSizeChanged to set
	 */
	public void setSizeChanged(boolean isSizeChanged) {
		this.isSizeChanged = isSizeChanged;
	}

	/**
	 * @param sizeInMB
	 *          the sizeInMB to set
	 */
	public void setSizeInMB(long sizeInMB) {
		this.sizeInMB = sizeInMB;
	}

	/**
	 * @param sizeValue
	 *          the sizeValue to set
	 */
	public void setSizeValue(String sizeValue) {
		this.sizeValue = sizeValue;
	}

	/**
	 * @param smartArrayController
	 *          the smartArrayController to set
	 */
	public void setSmartArrayController(boolean smartArrayController) {
		this.smartArrayController = smartArrayController;
	}

	/**
	 * @param stripeMap
	 *          the stripeMap to set
	 */
	public void setStripeMap(HashMap<String, String> stripeMap) {
		this.stripeMap = stripeMap;
	}

	/**
	 * @param stripeSize
	 *          the stripeSize to set
	 */
	public void setStripeSize(String stripeSize) {
		this.stripeSize = stripeSize;
	}

	/**
	 * @param stripeSizeForRaid
	 *          the stripeSizeForRaid to set
	 */
	public void setStripeSizeForRaid(String stripeSizeForRaid) {
		this.stripeSizeForRaid = stripeSizeForRaid;
	}

	/**
	 * @param stripeSizeList
	 *          the stripeSizeList to set
	 */
	public void setStripeSizeList(List<String> stripeSizeList) {
		this.stripeSizeList = stripeSizeList;
	}

	/**
	 * Converts the value in newSize from the unit in sizeValStatus to the one now in sizeValue,
	 * writes it back as Double.toString output, and resets later pages. Example: 2.5 in GB
	 * switched to MB becomes '2560.0'.
	 */
	public void setValChange() {
		MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean.getBackingBean("migrateVDAttributesBean");
		double newSize = 0;

		String comma = ",";
		// Commas are stripped, or, where the locale uses a decimal comma, its grouping separators
		// are stripped and the comma turned into '.', before Double.parseDouble, which accepts only
		// '.' as the decimal point.
		DecimalFormatSymbols symbols = ((DecimalFormat) getFormatter()).getDecimalFormatSymbols();
		boolean result = migrateVDAttributesBean.getNewSize().contains(comma);
		if (result && symbols.getDecimalSeparator() == ',') {
			newSize = Double.parseDouble(migrateVDAttributesBean.getNewSize()
					.replace(String.valueOf(symbols.getGroupingSeparator()), "").replace(',', '.'));
		} else if (result) {
			newSize = Double.parseDouble(migrateVDAttributesBean.getNewSize().replaceAll(",", ""));
		} else {
			newSize = Double.parseDouble(migrateVDAttributesBean.getNewSize());
		}
		// Within each target unit the checks run one after another, but a match sets sizeValStatus
		// to the target, so at most one conversion runs per call; when the units already agree,
		// newSize is left as it was.
		if (sizeValue.equalsIgnoreCase("GB")) {
			if (sizeValStatus.equalsIgnoreCase("MB")) {
				newSize = newSize / 1024;
				migrateVDAttributesBean.setNewSize(Double.toString(newSize));
				// While the user has not changed the size, originalSize follows each conversion,
				// so the later text comparison with getNewSize still matches.
				if (!isSizeChanged) {
					originalSize = getNewSize();
				}
				sizeValStatus = "GB";

			}
			if (sizeValStatus.equalsIgnoreCase("TB")) {
				newSize = newSize * 1024;
				migrateVDAttributesBean.setNewSize(Double.toString(newSize));
				if (!isSizeChanged) {
					originalSize = getNewSize();
				}
				sizeValStatus = "GB";

			}
		} else if (sizeValue.equalsIgnoreCase("MB")) {
			if (sizeValStatus.equalsIgnoreCase("GB")) {
				newSize = newSize * 1024;
				migrateVDAttributesBean.setNewSize(Double.toString(newSize));
				if (!isSizeChanged) {
					originalSize = getNewSize();
				}
				sizeValStatus = "MB";
			} else if (sizeValStatus.equalsIgnoreCase("TB")) {

				// Conversions between TB and MB scale by Constants.BYTES_PER_MEGABYTE, while the
				// steps involving GB use 1024.
				newSize = Constants.BYTES_PER_MEGABYTE * newSize;
				migrateVDAttributesBean.setNewSize(Double.toString(newSize));
				if (!isSizeChanged) {
					originalSize = getNewSize();
				}
				sizeValStatus = "MB";
			}
		} else {
			// Any unit other than GB or MB is handled as TB here.
			if (sizeValStatus.equalsIgnoreCase("GB")) {
				newSize = newSize / 1024;
				migrateVDAttributesBean.setNewSize(Double.toString(newSize));
				if (!isSizeChanged) {
					originalSize = getNewSize();
				}
				sizeValStatus = "TB";
			}

			if (sizeValStatus.equalsIgnoreCase("MB")) {
				newSize = newSize / Constants.BYTES_PER_MEGABYTE;
				migrateVDAttributesBean.setNewSize(Double.toString(newSize));
				if (!isSizeChanged) {
					originalSize = getNewSize();
				}
				sizeValStatus = "TB";

			}

		}
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		this.setChanged(true);
	}

	/**
	 * Appends each comma-separated entry of the level's stripe list as it stands: '64,128,256'
	 * adds three entries. It adds to the current list, so customNext creates a fresh list before
	 * calling it; a null argument throws.
	 */
	public void supportedStripeSizeList(String stripeSizeForRaid) {
		Collections.addAll(stripeSizeList, stripeSizeForRaid.split(","));
	}

	/**
	 * Extends each Chunk in a Vector by the hole that directly follows it on its drive.
	 *
	 * @param migrationChunks
	 * @return migrationChunks with longer lengths
	 */
	public Vector uncoerceChunkSizes(Vector migrationChunks) {
		// For each chunk, the first hole on its target drive that begins exactly at the chunk's
		// end is added to its sector count. Example: a chunk at sector 0 with 100 sectors and a
		// hole at 100 with 50 sectors becomes 150; with no such hole the count stays as it is.
		Enumeration e = migrationChunks.elements();
		while (e.hasMoreElements()) {
			MigrationChunk chunk = (MigrationChunk) e.nextElement();
			HardDrive drive = chunk.getTarget();

			Chunk next = null;
			Enumeration e2 = drive.enumerateHoles();
			while (e2.hasMoreElements()) {
				Chunk hole = (Chunk) e2.nextElement();

				if ((chunk.getLongStartSector() + chunk.getLongSectorCount()) == hole.getLongStartSector()) {
					next = hole;
					break;
				}
			}

			long maxSectorCount = chunk.getLongSectorCount();
			if (next != null) {
				maxSectorCount += next.getLongSectorCount();
			}

			chunk.setSectorCount(maxSectorCount);
		}

		return migrationChunks;
	}

	/*
	 * Removes the stripe sizes larger than majorCycle / (1024 * number of selected physical disks).
	 */
	private void validateStripesLimit(ArrayList<String> stripeSizeList, long majorCycle, int noOfSelectedDrives) {

		// The limit comes from long division, and stripes above it are removed in place through
		// the iterator. Example: majorCycle 1,048,576 with 4 drives gives 1,048,576 / 4096 = 256,
		// so 512 and 1024 are dropped. Entries must be decimal strings for Long.parseLong.
		long desiredStripes = majorCycle / (1024 * noOfSelectedDrives);

		Iterator<String> it = stripeSizeList.iterator();
		while (it.hasNext()) {
			String stripe = it.next();
			Long newStripe = Long.parseLong(stripe);
			if (newStripe > desiredStripes) {
				it.remove();
			}
		}

	}

}
