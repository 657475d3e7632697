/*
 * Backs the attributes page of a wizard that creates a cache logical device for a logical drive:
 * it works out the largest allowed size, offers cache line sizes, checks the size text and keeps
 * the wizard's help text and later pages in step. customNext runs when the page is entered; it
 * finds the controller from the wizard's selected tree node, reads the RAID level, drives and
 * logical drive chosen on earlier pages through named backing beans, and stores the upper bound in
 * size and maxSizeRaidObject. Listeners such as onChangeCacheLine, onChangeMaxSizeCheck and
 * onSizeChange then recompute or check that bound, and each marks later wizard pages unvisited.
 * The bounds used by the validators are set only by getMaxCacheLogicalDeviceSizeToolTip, so it
 * must run before a size is checked. One static lock is shared by all instances and taken with
 * tryLock, which does not wait.
 */
package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterFeatures;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Holds the page state between JSF requests; most fields are volatile because listeners, getters
 * and customNext may run on different request threads, while the static LOCK guards only the few
 * blocks that take it.
 */
public class SetMaxCacheRaidAttributesBean extends WizBackingBean {
	/**
	 * Display units setting for terabytes.
	 */
	public static final int TERABYTES = 2;

	/**
	 * Display units setting for automatic unit selection.
	 */
	public static final int AUTOBYTES = 3;

	/**
	 * Fraction digits used by getFormatter when units are chosen automatically; terabytes get more
	 * digits so small terabyte values still show.
	 */
	private static final int MAX_FRACTION_DIGITS = 3;
	private static final int MAX_TERA_FRACTION_DIGITS = 5;
	/**
	 * Shared logger; trace lines record lock acquisition and list additions, debug and error lines
	 * record missing beans and caught exceptions.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Default name built in customNext from the ID of the logical drive being cached.
	 */
	private volatile String name;
	/**
	 * Size text shown in the size box, in the unit named by sizeValStatus; getSize returns it with
	 * grouping separators removed.
	 */
	private volatile String size;
	private volatile String initMethodStr;

	/**
	 * Reset to an empty list by customNext; onSkipInitSelect takes its first entry as the init
	 * method when skipping is turned off.
	 */
	private List<String> initMethods = new ArrayList<String>();
	private volatile boolean skipInit = false;
	private volatile String initPriorityStr;
	/**
	 * Largest cache size in megabytes found by customNext (or by the tooltip and
	 * calculateRaidObjectMaxSize paths); onChangeCacheLine reads it back, so customNext must have
	 * run first.
	 */
	private volatile int sizeInMB;
	private volatile boolean disableInit;
	/**
	 * The equal-sized chunks made by coerceChunkSizes from the largest free hole of each selected
	 * drive.
	 */
	private Vector finalChunks;
	/**
	 * Unit the user selected ("MB", "GB" or anything else, treated as TB); sizeValStatus records
	 * the unit the current size text is actually in.
	 */
	private volatile String sizeVal;
	/**
	 * Unit the size text and the bounds maximumSize and minimumSize are expressed in; setValChange
	 * compares it with sizeVal to decide which conversion to apply, then updates it.
	 */
	private volatile String sizeValStatus = null;
	private volatile boolean disableSize;
	/**
	 * Maximum-size checkbox; while true the size box is disabled and size follows the computed
	 * maximum.
	 */
	private volatile boolean maxSize = true;
	private volatile boolean disableMaxSize;
	private volatile boolean smartArraySupported;

	// Writeto policy comboBox
	private volatile String cachingWritePolicy;

	/**
	 * Computed upper bound of the cache size; getMaxSizeRaidObject hands out a new RaidObjectSize
	 * built from it, and onSizeChange compares the size text with its display string to tell
	 * whether the user edited the size.
	 */
	private RaidObjectSize maxSizeRaidObject;
	/**
	 * True once the size text differs from the display string of maxSizeRaidObject.
	 */
	private volatile boolean isSizeChanged = false;
	/**
	 * Variable for the Cache line size COMBO BOX OPTION.
	 */
	private volatile int cacheLineSize;

	/**
	 * for setting all types of cache line size supported by the controller.
	 */
	private List<Integer> supportedCacheLineList = new ArrayList<Integer>();

	// final max cache array size limited by controller cache line size.
	private volatile int sizeBasedOnCacheLineInMB;

	/**
	 * this represents cache line size defines for controller supported value.
	 */
	private volatile boolean cacheLineSupported;

	/**
	 * Maxcache Array object.
	 */
	private CcodeArray maxacheArray;

	/**
	 * Recomputed on every call to isRenderWarningMessageForRAID5 from the current drive count.
	 */
	private volatile boolean renderWarningMessageForRAID5;
	private volatile String maxCacheLogicalDeviceSizeToolTip;
	/**
	 * Upper and lower size bounds in sizeValStatus units, written by
	 * getMaxCacheLogicalDeviceSizeToolTip and read by both validators; both stay 0.0 until that
	 * method has run.
	 */
	private volatile double maximumSize;
	private volatile double minimumSize;
	/**
	 * Static, so every instance of this bean in the JVM shares it; callers use tryLock and run
	 * their body whether or not they got the lock, unlocking only when they did.
	 */
	private static final Lock LOCK = new ReentrantLock();

	/**
	 * <p>
	 * Calculates max size of the MaxCache object that can be created by the selected
	 * drives and raidlevel.
	 *
	 */
	private void calculateRaidObjectMaxSize() {
		// Looks up the members page bean by its managed name; a null result only logs and leaves
		// sizeInMB and size unchanged.
		final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
				.getBackingBean("selectMaxCacheRaidMembersBean");
		if (selectMaxCacheRaidMembersBean != null) {
			@SuppressWarnings("unchecked")
			final ArrayList<CcodeHardDrive> maxCacheRaidMembers = selectMaxCacheRaidMembersBean
					.getSelectedDrives();
			// Uses the first selected drive's block size for the whole set; an empty selection
			// makes get(0) throw IndexOutOfBoundsException.
			final long selectedRaidMemberBlockSize = maxCacheRaidMembers.get(0).getBlockSize();
			// recalculateSize gives a block count; multiplying by the block size gives bytes and
			// dividing by 1,048,576 gives megabytes. Example: 4,194,304 blocks of 512 bytes give
			// 2048 MB. toIntExact throws ArithmeticException if the result does not fit an int.
			sizeInMB = Math
					.toIntExact(recalculateSize() * selectedRaidMemberBlockSize / 1048576L);
			final RaidObjectSize raidObjectSize = new RaidObjectSize(sizeInMB);
			this.size = raidObjectSize.getDisplayString(1);
		} else {
			LOGGER.debug("selectMaxCacheRaidMembersBean is null");
		}
	}

	/**
	 * @param chunks
	 *            - To Coerce adapter chunk sizes to equal size.
	 *
	 * @return chunks - NewChunk(s) with equal sector count.
	 */
	private Vector coerceChunkSizes(final Vector chunks) {
		if (chunks == null) {
			LOGGER.trace("chunks is null");
		}
		final Vector newChunks = new Vector();
		Chunk chunk;
		NewChunk newChunk;
		// Starts at Long.MAX_VALUE so the first chunk always becomes the minimum; with no chunks
		// it stays there but no NewChunk receives it.
		long minSectorCount = Long.MAX_VALUE;
		// first big pass, copy chunk related info from the Chunk to the
		// NewChunk, and get the smallest sector size
		Enumeration e = chunks.elements();
		// First pass wraps each Chunk in a NewChunk and tracks the smallest sector count. Example:
		// chunks of 1000, 1200 and 900 sectors give a minimum of 900.
		while (e.hasMoreElements()) {
			chunk = (Chunk) e.nextElement();
			if (chunk.getLongSectorCount() < minSectorCount) {
				minSectorCount = chunk.getLongSectorCount();
			}
			newChunk = new NewChunk(chunk);
			if (newChunks.add(newChunk)) {
				LOGGER.trace("Added the element");
			}
		}
		// second pass, Set all chunk's temp sector counts to the smallest
		// sector size.
		e = newChunks.elements();
		while (e.hasMoreElements()) {
			newChunk = (NewChunk) e.nextElement();
			newChunk.setTemporarySectorCount(minSectorCount);
		}
		// Keeps the coerced chunks in finalChunks as well as returning them, so getFinalChunks can
		// read the last result.
		setFinalChunks(newChunks);
		return newChunks;
	}

	/** {@inheritDoc} */
	@Override
	public void customNext() {
		// tryLock returns at once; if another thread holds LOCK the page set-up still runs, just
		// without the lock, and the finally block releases only a lock that was obtained.
		final boolean isLocked = LOCK.tryLock();
		if (isLocked) {
			LOGGER.trace("Lock acquired");
		}
		try {
			setVisited(true);
			setChanged(true);
			// Each entry to the page starts with an empty init method list and a cache line size
			// of 64, which getSupportedCacheLineList may replace with the first supported size.
			initMethods = new ArrayList<String>();
			cacheLineSize = 64;
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if (wizardBean != null) {
				CcodeLogicalDrive ccodeLogicalDrive = null;
				// The wizard's selected tree node may carry a logical drive, an adapter or an
				// array; each case is resolved to its adapter below, and any other type leaves
				// adapter null.
				final Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
				CcodeAdapter adapter = null;
				CcodeArray ccodeArray = null;
				// The formatter is locale-aware; its decimal separator is pushed to the client
				// script so browser-side size handling uses the same character.
				final DecimalFormat format = (DecimalFormat) getFormatter();
				final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
				format.setDecimalFormatSymbols(symbols);
				final char decimalSeperator = symbols.getDecimalSeparator();
				PrimeFaces.current().executeScript("decimalSeperator('" + decimalSeperator + "')");
				if (raidObject instanceof CcodeLogicalDrive) {
					ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
					adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
				} else if (raidObject instanceof CcodeAdapter) {
					adapter = (CcodeAdapter) raidObject;
				} else if (raidObject instanceof CcodeArray) {
					ccodeArray = (CcodeArray) raidObject;
					adapter = (CcodeAdapter) ccodeArray.getAdapter();
				}
				final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
						.getBackingBean("selectMaxCacheRaidLevelBean");
				// The RAID level comes from the level page; without a selection the method returns
				// early and the finally block still releases the lock.
				final RaidLevelList raidLevelList = selectMaxCacheRaidLevelBean.getSelectedLevel();
				if (raidLevelList == null) {
					LOGGER.debug("raidLevelList is null");
					// Returning here leaves size, maxSizeRaidObject and the size flags as they
					// were before this call.
					return;
				}
				final int raidLevel = raidLevelList.getRaidLevel();
				// All sizing below runs only when the adapter reports feature 203; without it the
				// method only sets the units and the maximum-size flag after this block.
				if (adapter != null && adapter.supports(203)) {
					/*
					 * setting all types of cache line size
					 */
					getSupportedCacheLineList();
					// getSupportedCacheLineList was just called for its side effects: it rebuilds
					// the supported list, may change cacheLineSize and sets maxacheArray from the
					// controller's cache array.
					LogicalDrive selectedLogicalDevice = null;
					Double megaBytes = (double) 0;
					if (raidObject instanceof CcodeLogicalDrive) {
						selectedLogicalDevice = ccodeLogicalDrive;
					} else {
						final SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
								.getBackingBean("selectMaxCachedLogicalBean");
						selectedLogicalDevice = selectMaxCachedLogicalBean.getSelectedLogicalDevice();

					}
					// From here the page is treated as a smart array page, which switches the
					// tooltip and validation paths used by getMaxCacheLogicalDeviceSizeToolTip and
					// onSizeChange.
					this.setSmartArraySupported(true);
					if (selectedLogicalDevice != null) {
						// With no logical drive known the name keeps its earlier value.
						this.name = "Cache for LD " + selectedLogicalDevice.getID();
					}

					this.setDisableSize(false);
					this.setDisableMaxSize(false);
					// Stored lowercased; later checks use equalsIgnoreCase("Write-Back"), so this
					// default matches them.
					this.setCachingWritePolicy("Write-Back".toLowerCase());

					CcodeArray cacheArray = null;
					/*
					 * Finding unused space for GBs
					 */
					final double maxCacheUnusedSizeInGB = adapter.getMaxCacheUnusedSize()
							/ 1.048576E06;
					// When the controller already has a smart cache, the bound comes from the
					// existing array whose type is "Cache"; otherwise it comes from the drives
					// selected on the members page.
					if (adapter.hasSmartCache()) {
						for (final Enumeration e1 = adapter.getArraysContainer().enumerateChildren(); e1
								.hasMoreElements();) {
							final SmartArray array = (SmartArray) e1.nextElement();
							if (array instanceof CcodeArray) {
								final CcodeArray ccodearray = (CcodeArray) array;
								// Takes the first array whose type is "Cache", ignoring case, and
								// stops looking.
								if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
									cacheArray = ccodearray;
									this.setMaxacheArray(cacheArray);
									break;
								}
							}
						}
						int blockSize = 0;
						if (cacheArray != null) {
							// Unused space is reported as a string; parseDouble throws
							// NumberFormatException on bad text, which the outer catch logs.
							double unUsedSpace = Double.parseDouble(cacheArray.getUnUsedSpace());
							final int numberOfDrives = cacheArray.getPhysicalDeviceCollection(null).size();
							// Adjusts the raw unused space for the parity or mirror overhead of
							// the selected level; any other level keeps the raw value.
							if (!(Double.isInfinite(unUsedSpace) || Double.isNaN(unUsedSpace))) {
								switch (raidLevel) {
								case 1: // RAID 1
									unUsedSpace = unUsedSpace / 2;
									break;
								case 5: // RAID 5
									// RAID 5 keeps n-1 of n drives of data. Example: 1200 units on
									// 4 drives give 1200 / 4 * 3 = 900.
									unUsedSpace = (unUsedSpace / numberOfDrives) * (numberOfDrives - 1);
									break;
								case 110:
									unUsedSpace = (unUsedSpace / numberOfDrives) * (numberOfDrives - 2);
									break;
								default:
									// do nothing
									break;
								}
								// Divides by 1024 twice and multiplies by the array's block size
								// to get megabytes, then truncates to int. Example: 2,097,152
								// units and a block size of 512 give 2 * 512 = 1024 MB.
								blockSize = Integer.parseInt(cacheArray.getBlockSize());
								sizeInMB = (int) ((unUsedSpace / 1024) / 1024 * blockSize);
								if (sizeInMB <= Integer.MIN_VALUE || sizeInMB >= Integer.MAX_VALUE) {
									throw new ArithmeticException("Integer value overflow");
								}
							}
							// Wraps the array's megabyte size so it can be compared with the
							// logical drive's size in gigabytes on the path without feature 237.
							RaidObjectSize cacheArraySize = new RaidObjectSize(sizeInMB);
							RaidObjectSize selectedLogicalSize = null;
							if (selectedLogicalDevice != null) {
								megaBytes = selectedLogicalDevice.getDataSpaceSizeObject().getMegaBytes();
							}
							selectedLogicalSize = new RaidObjectSize(megaBytes.doubleValue());
							// With feature 237 the bound is the smallest of the cache array space,
							// the logical drive's data space and the limit set by the current
							// cache line size.
							if (adapter.supports(237)) {
								// Caching version 1 selects algorithm argument 0, any other
								// version 1; a version string that is not an integer throws
								// NumberFormatException.
								if (Integer.parseInt(adapter.getSsdCachingVersion()) == 1) {
									final long sizeBasedOnCacheLineInBlocks = maxCacheMaximumSizeBlocks(0,
											this.getCacheLineSize());
									// Converts the block limit to megabytes the same way as the
									// array size. Example: 134,217,728 blocks give 128, times a
									// block size of 512 gives 65,536 MB.
									sizeBasedOnCacheLineInMB = Integer.parseInt(String
											.valueOf((sizeBasedOnCacheLineInBlocks / 1024) / 1024 * blockSize));
								} else {
									final long sizeBasedOnCacheLine = maxCacheMaximumSizeBlocks(1,
											this.getCacheLineSize());
									sizeBasedOnCacheLineInMB = Integer.parseInt(String
											.valueOf((sizeBasedOnCacheLine / 1024) / 1024 * blockSize));
								}
								/*
								 * finding maximum size and setting it to sizeInMB.
								 */
								double minimumOfCacheArrayAndLogicalDataSpace;
								// Without a logical drive, only the array space and the cache line
								// limit bound the size.
								if (selectedLogicalDevice != null) {
									minimumOfCacheArrayAndLogicalDataSpace = Math.min(sizeInMB,
											selectedLogicalDevice.getDataSpaceSizeObject().getMegaBytes());
								} else {
									LOGGER.error("assigning sizeInMB for minimumOfCacheArrayAndLogicalDataSpace "
											+ "due to selectedLogicalDevice is null");
									minimumOfCacheArrayAndLogicalDataSpace = sizeInMB;
								}
								// Example: array 1024 MB, logical drive 500,000 MB, cache line
								// limit 65,536 MB give a bound of 1024 MB.
								final double maxVolumeSizeInMB = Math
										.min(minimumOfCacheArrayAndLogicalDataSpace, sizeBasedOnCacheLineInMB);
								this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(1);
								this.maxSizeRaidObject = new RaidObjectSize(maxVolumeSizeInMB);
							} else {
								// Without feature 237 the bound is only changed when the array is
								// larger than 16,384 MB; smaller arrays leave size and
								// maxSizeRaidObject unchanged.
								if (sizeInMB > 16384) {
									if (selectedLogicalDevice != null) {
										megaBytes = selectedLogicalDevice.getDataSpaceSizeObject().getMegaBytes();
									}
									selectedLogicalSize = new RaidObjectSize(megaBytes.doubleValue());
									// Takes the smaller of logical drive and cache array, then
									// caps it by the controller's unused cache space; above 1024
									// GB the bound is instead built from
									// MaxViewConstants.BYTES_PER_MEGABYTE when unused space is
									// also above 1024 GB.
									if (selectedLogicalSize
											.getGigaBytes() < cacheArraySize.getGigaBytes()) {
										if (selectedLogicalSize
												.getGigaBytes() > 1024.0) {
											// Unused space above 1024 GB caps the bound at the
											// constant size; otherwise the unused space, converted
											// back to megabytes by multiplying by 1024, is the
											// bound.
											if (maxCacheUnusedSizeInGB > 1024.0) {
												this.size = new RaidObjectSize(
														MaxViewConstants.BYTES_PER_MEGABYTE.longValue())
																.getDisplayString(1);
												this.maxSizeRaidObject = new RaidObjectSize(
														MaxViewConstants.BYTES_PER_MEGABYTE.longValue());
											} else {
												this.size = new RaidObjectSize(
														maxCacheUnusedSizeInGB * 1024.0)
																.getDisplayString(1);
												this.maxSizeRaidObject = new RaidObjectSize(
														maxCacheUnusedSizeInGB * 1024.0);
											}
										} else {
											// Logical drive under 1024 GB: the bound is the
											// smaller of the logical drive size and the unused
											// cache space.
											if (maxCacheUnusedSizeInGB > selectedLogicalSize.getGigaBytes()) {
												this.size = selectedLogicalSize.getDisplayString(1);
												this.maxSizeRaidObject = selectedLogicalSize;
											} else {
												this.size = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0)
														.getDisplayString(1);
												this.maxSizeRaidObject = new RaidObjectSize(
														maxCacheUnusedSizeInGB * 1024.0);

											}
										}
									} else {
										// Cache array not larger than the logical drive: the same
										// rules apply with the array size in its place.
										if (cacheArraySize.getGigaBytes() > 1024.0) {
											if (maxCacheUnusedSizeInGB > 1024.0) {
												this.size = new RaidObjectSize(
														MaxViewConstants.BYTES_PER_MEGABYTE.longValue())
																.getDisplayString(1);
												this.maxSizeRaidObject = new RaidObjectSize(
														MaxViewConstants.BYTES_PER_MEGABYTE.longValue());
											} else {
												this.size = new RaidObjectSize(
														maxCacheUnusedSizeInGB * 1024.0)
																.getDisplayString(1);
												this.maxSizeRaidObject = new RaidObjectSize(
														maxCacheUnusedSizeInGB * 1024.0);
											}
										} else {
											// Example: array 200 GB and unused space 150 GB give a
											// bound of 150 * 1024 = 153,600 MB.
											if (maxCacheUnusedSizeInGB > cacheArraySize.getGigaBytes()) {
												this.size = cacheArraySize.getDisplayString(1);
												this.maxSizeRaidObject = cacheArraySize;
											} else {

												this.size = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0)
														.getDisplayString(1);
												this.maxSizeRaidObject = new RaidObjectSize(
														maxCacheUnusedSizeInGB * 1024.0);
											}

										}
									}
								}
							}
						}
					} else {
						// No existing cache array: the bound is derived from the drives chosen on
						// the members page.
						final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
								.getBackingBean("selectMaxCacheRaidMembersBean");
						@SuppressWarnings("unchecked")
						final ArrayList<CcodeHardDrive> maxCacheRaidMembers = selectMaxCacheRaidMembersBean
								.getSelectedDrives();
						// Uses the first selected drive's block size for all drives; an empty
						// selection throws IndexOutOfBoundsException, which is caught and logged.
						final long selectedRaidMemberBlockSize = maxCacheRaidMembers.get(0).getBlockSize();
						// Round-trips through a String so a value too large for an int throws
						// NumberFormatException instead of wrapping.
						sizeInMB = Integer
								.parseInt(String.valueOf(recalculateSize() * selectedRaidMemberBlockSize
										/ 1048576L));
						// Subtracts 32 MB per drive with a level-dependent count. Example: RAID 5
						// on 3 drives subtracts (3 - 1) * 32 = 64, turning 2048 MB into 1984 MB;
						// RAID 0 on 3 drives subtracts 96.
						switch (raidLevel) {
						case 1: // RAID 1
							sizeInMB -= (maxCacheRaidMembers.size() - 1) * 32;
							break;
						case 5: // RAID 5
							sizeInMB -= (maxCacheRaidMembers.size() - 1) * 32;
							break;
						case 0:
							sizeInMB -= maxCacheRaidMembers.size() * 32;
							break;
						case 110:
							sizeInMB -= (maxCacheRaidMembers.size() - 2) * 32;
							break;
						default:
							// do nothing
							break;
						}
						// Wraps the reduced drive size so the no-237 path can compare it in
						// gigabytes.
						final RaidObjectSize cacheArraySize = new RaidObjectSize(sizeInMB);
						if (selectedLogicalDevice != null) {
							megaBytes = selectedLogicalDevice.getDataSpaceSizeObject().getMegaBytes();
						}
						RaidObjectSize selectedLogicalSize = new RaidObjectSize(megaBytes.doubleValue());
						// Same three-way minimum as the cache array path, but the block size comes
						// from the first selected drive and the logical drive size defaults to 0
						// MB when none is known, which makes the bound 0.
						if (adapter.supports(237)) {
							if (Integer.parseInt(adapter.getSsdCachingVersion()) == 1) {
								final long sizeBasedOnCacheLineInBlocks = maxCacheMaximumSizeBlocks(0,
										this.getCacheLineSize());
								sizeBasedOnCacheLineInMB = Integer.parseInt(String.valueOf(
										(sizeBasedOnCacheLineInBlocks / 1024) / 1024 * selectedRaidMemberBlockSize));
							} else {
								final long sizeBasedOnCacheLine = maxCacheMaximumSizeBlocks(1,
										this.getCacheLineSize());
								sizeBasedOnCacheLineInMB = Integer.parseInt(String.valueOf(
										(sizeBasedOnCacheLine / 1024) / 1024 * selectedRaidMemberBlockSize));
							}
							// Example: cache line limit 65,536 MB, drive size 1984 MB and logical
							// drive 500,000 MB give 1984 MB.
							final double minimumOfCacheArrayAndLogicalDataSpace = Math.min(sizeBasedOnCacheLineInMB,
									sizeInMB);
							final double maxVolumeSizeInMB = Math.min(minimumOfCacheArrayAndLogicalDataSpace,
									megaBytes.doubleValue());
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(1);
							this.maxSizeRaidObject = new RaidObjectSize(maxVolumeSizeInMB);
						} else {
							// Same nested comparison as the cache array path: the smaller of
							// logical drive and new array, capped by unused cache space, with the
							// special case above 1024 GB.
							if (selectedLogicalSize
									.getGigaBytes() < cacheArraySize.getGigaBytes()) {
								if (selectedLogicalSize.getGigaBytes() > 1024.0) {
									if (maxCacheUnusedSizeInGB > 1024.0) {
										this.size = new RaidObjectSize(MaxViewConstants.BYTES_PER_MEGABYTE.longValue())
												.getDisplayString(1);
										this.maxSizeRaidObject = new RaidObjectSize(
												MaxViewConstants.BYTES_PER_MEGABYTE.longValue());
									} else {
										this.size = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0)
												.getDisplayString(1);
										this.maxSizeRaidObject = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0);
									}
								} else {
									if (maxCacheUnusedSizeInGB > selectedLogicalSize.getGigaBytes()) {
										this.size = selectedLogicalSize.getDisplayString(1);
										this.maxSizeRaidObject = selectedLogicalSize;
									} else {
										this.size = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0)
												.getDisplayString(1);
										this.maxSizeRaidObject = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0);
									}
								}
							} else {
								if (cacheArraySize.getGigaBytes() > 1024.0) {
									if (maxCacheUnusedSizeInGB > 1024.0) {
										this.size = new RaidObjectSize(MaxViewConstants.BYTES_PER_MEGABYTE.longValue())
												.getDisplayString(1);
										this.maxSizeRaidObject = new RaidObjectSize(
												MaxViewConstants.BYTES_PER_MEGABYTE.longValue());
									} else {
										this.size = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0)
												.getDisplayString(1);
										this.maxSizeRaidObject = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0);
									}
								} else {
									if (maxCacheUnusedSizeInGB > cacheArraySize.getGigaBytes()) {
										this.size = cacheArraySize.getDisplayString(1);
										this.maxSizeRaidObject = cacheArraySize;
									} else {
										this.size = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0)
												.getDisplayString(1);
										this.maxSizeRaidObject = new RaidObjectSize(maxCacheUnusedSizeInGB * 1024.0);

									}
								}
							}
						}
						// Size and maximum-size controls are re-enabled here; the maximum-size
						// flag below may disable the size box again.
						this.setDisableSize(false);
						this.setDisableMaxSize(false);
					}
				}
				// Both the chosen unit and the unit of the size text are reset to gigabytes,
				// matching the display strings built above with index 1.
				this.sizeVal = "GB";
				this.sizeValStatus = "GB";
				final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
						.getBackingBean("selectMaxCacheRaidMembersBean");
				final SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
						.getBackingBean("selectMaxCachedLogicalBean");
				// A change on any of the three earlier pages forces the maximum-size box back on,
				// so a stale custom size is not carried into the new selection.
				if (selectMaxCacheRaidMembersBean.isChanged() || selectMaxCacheRaidLevelBean.isChanged()
						|| selectMaxCachedLogicalBean.isChanged()) {
					this.setMaxSize(true);
				}
				// While maximum size is selected the user cannot type a size.
				if (this.isMaxSize()) {
					this.setDisableSize(true);
				}
				// To assign the Max size as default for new Maxcache
				PrimeFaces.current().executeScript("getSizeForMaxCache('" + this.size + "')");
			} else {
				LOGGER.debug("wizardBean is null");
			}
		} catch (NumberFormatException | NoSuchElementException | IndexOutOfBoundsException e) {
			// Number parsing, empty enumerations and an empty drive list end the set-up here with
			// only a log entry; size and flags keep whatever was set before the failure.
			LOGGER.error(e);
		} finally {
			// Unlocks only when this call's tryLock succeeded, so a lock held by another thread is
			// never released here.
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * @return {@link CcodeAdapter}
	 */
	private CcodeAdapter getadapter() {
		// Resolves the controller from the wizard's selected node, whatever its type; returns null
		// when the wizard bean is missing or the node holds another type.
		CcodeAdapter adapter = null;
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			final Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			if (raidObject instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) raidObject;
			} else if (raidObject instanceof CcodeLogicalDrive) {
				final CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) raidObject;
				adapter = (CcodeAdapter) logicalDrive.getAdapter();
			} else if (raidObject instanceof CcodeArray) {
				final CcodeArray ccodeArray = (CcodeArray) raidObject;
				adapter = (CcodeAdapter) ccodeArray.getAdapter();
			}
		} else {
			LOGGER.debug("wizardBean is null");
		}
		return adapter;
	}

	/**
	 * Gets the selected cache line size from combo box.
	 *
	 * @return int value
	 */
	public int getCacheLineSize() {
		return cacheLineSize;
	}

	/**
	 * @return the caching write policy.
	 */
	public String getCachingWritePolicy() {
		return cachingWritePolicy;
	}

	/**
	 * @return finalChunks The chunks (with equal sizes) of the selected Members.
	 */
	public Vector getFinalChunks() {
		// Returns a clone so callers cannot change the stored Vector, and an empty Vector when no
		// chunks have been coerced yet.
		return finalChunks == null ? new Vector() : (Vector) finalChunks.clone();
	}

	/**
	 * Retrieves a suitable {@link NumberFormat} instance which
	 * takes the preference "Storage capacity units" into account.
	 *
	 */
	public NumberFormat getFormatter() {
		// Reentrant: when customNext already holds LOCK on this thread, this tryLock succeeds and
		// the hold count rises and falls again.
		final boolean isLocked = LOCK.tryLock();
		if (isLocked) {
			LOGGER.trace("Lock acquired");
		}
		try {
			// Built for the default locale; callers cast it to DecimalFormat to read its
			// separators.
			final NumberFormat formatter = NumberFormat.getNumberInstance();
			// The display-units setting picks the fraction digits: 3 for automatic units, 5 for
			// terabytes, the NumberFormat default for anything else.
			if (JCRMUtil.getAgentParameters().getDisplayUnits() == AUTOBYTES) {
				formatter.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
			} else if (JCRMUtil.getAgentParameters().getDisplayUnits() == TERABYTES) {
				formatter.setMaximumFractionDigits(MAX_TERA_FRACTION_DIGITS);
			}
			return formatter;
		} finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * @return initMethods
	 */
	public List<String> getInitMethods() {

		return initMethods;
	}

	/**
	 * @return initMethodStr
	 */
	public String getInitMethodStr() {
		return initMethodStr;
	}

	/**
	 * @return initPriorityStr
	 */
	public String getInitPriorityStr() {
		return initPriorityStr;
	}

	/**
	 * @return the logical drive that is to be cached, or null if none is known.
	 */
	private CcodeLogicalDrive getLogicalDeviceToBeCached() {
		// Finds the logical drive to be cached: the node itself when it is a logical drive,
		// otherwise the drive selected on the logical drive page; null when none is known.
		CcodeLogicalDrive ccodeLogicalDrive = null;
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			final Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			if (raidObject instanceof CcodeAdapter) {
				final SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
						.getBackingBean("selectMaxCachedLogicalBean");
				if (selectMaxCachedLogicalBean != null) {
					ccodeLogicalDrive = selectMaxCachedLogicalBean.getSelectedLogicalDevice();
				} else {
					LOGGER.debug("selectMaxCachedLogicalBean is null");
				}
			} else if (raidObject instanceof CcodeLogicalDrive) {
				ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
			} else if (raidObject instanceof CcodeArray) {
				final SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
						.getBackingBean("selectMaxCachedLogicalBean");
				if (selectMaxCachedLogicalBean != null) {
					ccodeLogicalDrive = selectMaxCachedLogicalBean.getSelectedLogicalDevice();
				}
			}
		} else {
			LOGGER.debug("wizardBean is null");
		}
		return ccodeLogicalDrive;
	}

	/**
	 * Gets the Maxcache array
	 *
	 * @return maxacheArray
	 */
	public CcodeArray getMaxacheArray() {
		return maxacheArray;
	}

	/**
	 * Gets the tool tip for selected MaxCache logical drive size text box.
	 *
	 * @return maxCacheLogicalDeviceSizeToolTip
	 */
	public String getMaxCacheLogicalDeviceSizeToolTip() {
		// Besides building the tooltip text, this sets maximumSize, minimumSize and sizeValStatus,
		// which validateSizeForSmart and validateSizeTextbox depend on.
		try {
			final String sizeToolTip = MaxviewUtil.getMsgNls().getString("CreateLogicalSizeToolTip");
			String maxLogicalSize;
			String minLogicalSize;
			// Smart array pages take the maximum from maxSizeRaidObject and a fixed minimum of
			// 16,384 MB; other pages recompute the maximum from the selected drives and use 20 MB
			// as the minimum.
			if (isSmartArraySupported()) {
				maxLogicalSize = getMaxSizeRaidObject().getDisplayString(1);

				int minLogicalSizeInMB = 16384;
				final RaidObjectSize minRaidObjectSize = new RaidObjectSize(minLogicalSizeInMB);
				minLogicalSize = minRaidObjectSize.getDisplayString(1);
			} else {
				// With no members bean the previous tooltip is returned and the bounds keep their
				// old values.
				final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
						.getBackingBean("selectMaxCacheRaidMembersBean");
				if (selectMaxCacheRaidMembersBean == null) {
					LOGGER.debug("selectMaxCacheRaidMembersBean is null");
					return maxCacheLogicalDeviceSizeToolTip;
				}
				@SuppressWarnings("unchecked")
				final ArrayList<CcodeHardDrive> maxCacheRaidMembers = selectMaxCacheRaidMembersBean
						.getSelectedDrives();
				// An empty drive list throws IndexOutOfBoundsException here, which the catch at
				// the end logs before the previous tooltip is returned.
				final long selectedRaidMemberBlockSize = maxCacheRaidMembers.get(0).getBlockSize();
				this.sizeInMB = Math
						.toIntExact(recalculateSize() * selectedRaidMemberBlockSize / 1048576L);
				final RaidObjectSize raidObjectSize = new RaidObjectSize(this.sizeInMB);
				maxLogicalSize = raidObjectSize.getDisplayString(1);

				final RaidObjectSize minRaidObjectSize = new RaidObjectSize(20);
				minLogicalSize = minRaidObjectSize.getDisplayString(1);
			}
			double newMaxSize = 0;
			double newMinSize = 0;

			// Both display strings are parsed back with the locale formatter so the numbers can be
			// rescaled into the selected unit.
			final DecimalFormat df = (DecimalFormat) getFormatter();
			final DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
			final char seperator = symbols.getGroupingSeparator();
			final String groupDelimiter = Character.toString(seperator);
			// Strings with a grouping separator are parsed straight to a double; otherwise the
			// parsed Number is turned into text and parsed again, which gives the same value.
			if (maxLogicalSize.contains(groupDelimiter) || minLogicalSize.contains(groupDelimiter)) {
				newMaxSize = df.parse(maxLogicalSize).doubleValue();
				newMinSize = df.parse(minLogicalSize).doubleValue();
			} else {
				maxLogicalSize = df.parse(maxLogicalSize).toString();
				minLogicalSize = df.parse(minLogicalSize).toString();
				newMaxSize = Double.parseDouble(maxLogicalSize);
				newMinSize = Double.parseDouble(minLogicalSize);
			}

			// An infinite or NaN bound leaves the tooltip and stored bounds unchanged.
			if ((Double.isInfinite(newMaxSize) || Double.isNaN(newMaxSize)
					|| Double.isInfinite(newMinSize) || Double.isNaN(newMinSize))) {
				return maxCacheLogicalDeviceSizeToolTip;
			}

			// Display strings are taken as gigabytes; MB multiplies by 1024 and any other unit
			// divides by 1024. Example: 2.5 GB becomes 2560 MB or 0.00244140625 TB.
			if (this.sizeVal.equalsIgnoreCase("GB")) {
				maxLogicalSize = Double.toString(newMaxSize);
				minLogicalSize = Double.toString(newMinSize);
				this.sizeValStatus = "GB";
				this.maximumSize = newMaxSize;
				this.minimumSize = newMinSize;
			} else if (this.sizeVal.equalsIgnoreCase("MB")) {
				newMaxSize = newMaxSize * 1024.0;
				newMinSize = newMinSize * 1024.0;
				maxLogicalSize = Double.toString(newMaxSize);
				minLogicalSize = Double.toString(newMinSize);
				this.sizeValStatus = "MB";
				this.maximumSize = newMaxSize;
				this.minimumSize = newMinSize;

			} else {
				newMaxSize = newMaxSize / 1024.0;
				newMinSize = newMinSize / 1024.0;
				minLogicalSize = Double.toString(newMinSize);
				maxLogicalSize = Double.toString(newMaxSize);
				this.sizeValStatus = "TB";
				this.maximumSize = newMaxSize;
				this.minimumSize = newMinSize;
			}

			// Locale-formatted versions of the bounds, used only by the smart array tooltip.
			final String maxStringToolTip = df.format(newMaxSize);
			final String minStringToolTip = df.format(newMinSize);
			/*
			 * smart array tool tip shows the locale formatted sizes
			 */
			if (isSmartArraySupported()) {
				// The tooltip field is written under the shared lock when it is free; the message
				// key text is followed by "min unit to max unit".
				final boolean isLocked = LOCK.tryLock();
				if (isLocked) {
					LOGGER.trace("Lock acquired");
				}
				try {
					setMaxCacheLogicalDeviceSizeToolTip(sizeToolTip + " " + minStringToolTip + " " + sizeValStatus
							+ " to " + maxStringToolTip + " " + sizeValStatus);
				} finally {
					if (isLocked) {
						LOCK.unlock();
					}
				}
			} else {
				// Non-smart pages show the bounds through Double.toString, so they use a dot and
				// no grouping separators whatever the locale.
				final boolean isLocked = LOCK.tryLock();
				if (isLocked) {
					LOGGER.trace("Lock acquired");
				}
				try {
					setMaxCacheLogicalDeviceSizeToolTip(sizeToolTip + " " + minLogicalSize + " " + sizeValStatus
							+ " to " + maxLogicalSize + " " + sizeValStatus);
				} finally {
					if (isLocked) {
						LOCK.unlock();
					}
				}
			}
		} catch (MissingResourceException | ParseException | ArithmeticException | IndexOutOfBoundsException
				| ClassCastException e) {
			LOGGER.error(e);
		}
		return maxCacheLogicalDeviceSizeToolTip;
	}

	/**
	 * @return maximumSize for Smart RAID objects.
	 */
	public double getMaximumSize() {
		return maximumSize;
	}

	/**
	 * @return maxSizeRaidObject for Smart RAID objects.
	 */
	public RaidObjectSize getMaxSizeRaidObject() {
		// Hands out a new RaidObjectSize built from the stored one so callers work on their own
		// object.
		final RaidObjectSize copyOfraidObjectSize = new RaidObjectSize(maxSizeRaidObject);
		return copyOfraidObjectSize;
	}

	/**
	 * @return minimumSize for Smart RAID objects.
	 */
	public double getMinimumSize() {
		return minimumSize;
	}

	/** @return name */
	public String getName() {
		return name;
	}

	/** @return size */
	public String getSize() {
		// Strips the locale's grouping separator from the size text. Example: "1,024.5" becomes
		// "1024.5".
		final DecimalFormat format = (DecimalFormat) getFormatter();
		final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		final char seperator = symbols.getGroupingSeparator();
		final String groupDelimiter = Character.toString(seperator);
		// A comma is not special in a regular expression, so it can be used as the pattern as is.
		if (groupDelimiter.equalsIgnoreCase(",")) {
			return this.size.replaceAll(groupDelimiter, "");
		}
		// Other separators are escaped with a backslash so, for example, a dot matches only a
		// literal dot instead of any character.
		return this.size.replaceAll("\\" + groupDelimiter, "");
	}

	/**
	 * @return {@link #sizeInMB}
	 */
	public int getSizeInMB() {
		return sizeInMB;
	}

	/** @return sizeVal */
	public String getSizeVal() {
		return sizeVal;
	}

	/**
	 * @return Sub-array count: 2 for RAID levels built from sub-arrays, 1 for others.
	 */
	public int getSubArrayCount() {
		// Defaults to 1 and returns 1 when no level is selected; only level codes 19, 110, 150 and
		// 160 give 2.
		int subArrayCount = 1;
		final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");
		if (selectMaxCacheRaidLevelBean != null && selectMaxCacheRaidLevelBean.getSelectedLevel() != null) {
			// Fall-through groups the four level codes that use two sub-arrays.
			switch (selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel()) {
			case 19:
			case 110:
			case 150:
			case 160:
				subArrayCount = 2;
				break;
			default:
				subArrayCount = 1;
			}
		} else {
			LOGGER.debug("selectMaxCacheRaidLevelBean is null");
		}
		return subArrayCount;
	}

	/*
	 * getting supported cache value for selected raid level and having cache array
	 */
	/**
	 * @return supportedCacheLineList
	 */
	public List<Integer> getSupportedCacheLineList() {
		// Replaces the list on every call, so a getter call also recomputes it and can change
		// cacheLineSize.
		this.supportedCacheLineList = new ArrayList<Integer>();
		// Drive count used for the RAID 5 divisibility checks, taken from the existing cache array
		// or from the members page.
		int selectedNoOfDrives = 0;
		final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
				.getBackingBean("selectMaxCacheRaidLevelBean");
		if (selectMaxCacheRaidLevelBean != null && selectMaxCacheRaidLevelBean.getSelectedLevel() != null) {
			final int raidLevel = selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel();
			final CcodeAdapter adapter = this.getadapter();
			CcodeArray cacheArray = null;
			RaidObjectSize logicalSizeObject = null;
			// The logical drive's size limits the 64 line size: it is offered only when the size
			// is not shown in terabytes or is at most 256 TB.
			final CcodeLogicalDrive logicalDriveToBeCached = this.getLogicalDeviceToBeCached();
			if (logicalDriveToBeCached != null) {
				logicalSizeObject = logicalDriveToBeCached.getDataSpaceSizeObject();
			}
			if (adapter != null) {
				// With an existing smart cache the drive count comes from that array, and the
				// array is stored through setMaxacheArray for onChangeCacheLine to read its block
				// size.
				if (adapter.hasSmartCache()) {
					for (final Enumeration e1 = adapter.getArraysContainer().enumerateChildren(); e1
							.hasMoreElements();) {
						final SmartArray array = (SmartArray) e1.nextElement();
						if (array instanceof CcodeArray) {
							final CcodeArray ccodearray = (CcodeArray) array;
							if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
								cacheArray = ccodearray;
								this.setMaxacheArray(cacheArray);
								break;
							}
						}
					}
					// With no cache array found the list stays empty.
					if (cacheArray != null) {
						selectedNoOfDrives = cacheArray.getPhysicalDeviceCollection(null).size();
						// RAID 5 offers a line size only when that size divided by the data drive
						// count (n - 1), in integer division, is a multiple of 8. Example: 3
						// drives give 64 / 2 = 32, accepted; 4 drives give 64 / 3 = 21, 128 / 3 =
						// 42 and 256 / 3 = 85, none accepted. One drive makes the divisor 0 and
						// throws ArithmeticException.
						if (raidLevel == 5) {
							// Each size also needs its own controller feature: 238 for 64, 239 for
							// 128, 240 for 256.
							if (adapter.supports(238)
									&& (64 / (selectedNoOfDrives - 1)) % 8 == 0 && logicalSizeObject != null) {
								// The 64 size is added only for logical drives shown in units
								// other than TB, or in TB up to 256.
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 256) {
										if (supportedCacheLineList.add(64)) {
											LOGGER.trace("Added the element");
										}
									}
								} else {
									if (supportedCacheLineList.add(64)) {
										LOGGER.trace("Added the element");
									}
								}
							}
							// Sizes are added in ascending order, so the first entry is the
							// smallest supported size.
							if (adapter.supports(239)
									&& (128 / (selectedNoOfDrives - 1)) % 8 == 0) {
								if (supportedCacheLineList.add(128)) {
									LOGGER.trace("Added the element");
								}
							}
							if (adapter.supports(240)
									&& (256 / (selectedNoOfDrives - 1)) % 8 == 0) {
								if (supportedCacheLineList.add(256)) {
									LOGGER.trace("Added the element");
								}
							}
						} else {
							// Levels other than RAID 5 skip the divisibility test and depend only
							// on the features and, for 64, the logical drive size.
							if (adapter.supports(238)
									&& logicalSizeObject != null) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 256) {
										if (supportedCacheLineList.add(64)) {
											LOGGER.trace("Added the element");
										}
									}
								} else {
									if (supportedCacheLineList.add(64)) {
										LOGGER.trace("Added the element");
									}
								}
							}
							if (adapter.supports(239)) {
								if (supportedCacheLineList.add(128)) {
									LOGGER.trace("Added the element");
								}
							}
							if (adapter.supports(240)) {
								if (supportedCacheLineList.add(256)) {
									LOGGER.trace("Added the element");
								}
							}
						}
					}
				} else {
					// Without a smart cache the drive count comes from the drives chosen on the
					// members page.
					final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
							.getBackingBean("selectMaxCacheRaidMembersBean");
					if (selectMaxCacheRaidMembersBean != null) {
						// Same rules as the cache array case above, but counting the selected
						// drives.
						selectedNoOfDrives = selectMaxCacheRaidMembersBean.getSelectedDrives().size();
						if (raidLevel == 5) {
							if (adapter.supports(238)
									&& (64 / (selectedNoOfDrives - 1)) % 8 == 0 && logicalSizeObject != null) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 256) {
										if (supportedCacheLineList.add(64)) {
											LOGGER.trace("Added the element");
										}
									}
								} else {
									if (supportedCacheLineList.add(64)) {
										LOGGER.trace("Added the element");
									}
								}
							}
							if (adapter.supports(239)
									&& (128 / (selectedNoOfDrives - 1)) % 8 == 0) {
								if (supportedCacheLineList.add(128)) {
									LOGGER.trace("Added the element");
								}
							}
							if (adapter.supports(240)
									&& (256 / (selectedNoOfDrives - 1)) % 8 == 0) {
								if (supportedCacheLineList.add(256)) {
									LOGGER.trace("Added the element");
								}
							}
						} else {
							if (adapter.supports(238)
									&& logicalSizeObject != null) {
								if (logicalSizeObject.getDisplayUnit().equalsIgnoreCase("TB")) {
									if (logicalSizeObject.getTeraBytes() <= 256) {
										if (supportedCacheLineList.add(64)) {
											LOGGER.trace("Added the element");
										}
									}
								} else {
									if (supportedCacheLineList.add(64)) {
										LOGGER.trace("Added the element");
									}
								}
							}
							if (adapter.supports(239)) {
								if (supportedCacheLineList.add(128)) {
									LOGGER.trace("Added the element");
								}
							}
							if (adapter.supports(240)) {
								if (supportedCacheLineList.add(256)) {
									LOGGER.trace("Added the element");
								}
							}
						}
					} else {
						LOGGER.debug("selectMaxCacheRaidMembersBean is null");
					}
				}
			}
			// Keeps the current cache line size if it is still supported; otherwise switches to
			// the first, smallest, supported size. An empty list leaves the size unchanged.
			if (!supportedCacheLineList.isEmpty()) {
				if (!supportedCacheLineList.contains(cacheLineSize)) {
					this.setCacheLineSize(supportedCacheLineList.get(0));
				}
			}
		} else {
			LOGGER.debug("selectMaxCacheRaidLevelBean is null");
		}
		return supportedCacheLineList;
	}

	/**
	 * Returns a list of supported initialization methods.
	 *
	 * @param raidLevel
	 *            The RAID level to get supported initialization methods for.
	 *            raidLevel - The selected RAID Level as an integer.
	 * @return A list of supported methods.
	 */
	public int[] getValidInitMethods(final int raidLevel) {
		// The node's raid object is cast straight to CcodeAdapter here, unlike the other methods
		// that also accept logical drives and arrays.
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			final TreeNode adapterNode = wizardBean.getNode();
			final CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();

			switch (raidLevel) {
			// RAID 0 offers a single init method and, as a side effect, disables both size
			// controls.
			case 0: // RAID 0
				this.setDisableSize(true);
				this.setDisableMaxSize(true);
				return new int[] { 2 };
			case 11:
			case 1: // RAID 1
			case 110:
				// For the mirrored levels the order depends on the adapter's mirror fast-init
				// feature count: a positive count puts 2 first, otherwise 0 comes first.
				final CcodeAdapterFeatures features = adapter.getFeatures();
				if (features.getMirrorFastInit() > 0) {
					return new int[] { 2, 0, 1 };
				}
				return new int[] { 0, 1, 2 };
			// The parity and multi-level codes listed share one fixed order.
			case 5: // RAID 5
			case 6: // RAID 6
			case 19:
			case 150:
			case 160:
			case 18:
			case 52:
				return new int[] { 0, 1, 2 };
			// Any unlisted level, or a missing wizard bean, gives an empty array.
			default:
				return new int[] {};
			}
		} else {
			LOGGER.error("wizardBean is null");
		}
		return new int[] {};
	}

	/**
	 *
	 * @return true if cache line supports for controller\logical \array.
	 */
	public boolean isCacheLineSupported() {
		// Recomputed on every call from feature 237 of the current adapter; a missing adapter
		// gives false.
		final CcodeAdapter adapter = this.getadapter();
		if (adapter != null) {
			if (adapter.supports(237)) {
				cacheLineSupported = true;
			} else {
				cacheLineSupported = false;
			}
		} else {
			cacheLineSupported = false;
		}
		return this.cacheLineSupported;
	}

	/** @return disableInit */
	public boolean isDisableInit() {
		return disableInit;
	}

	/**
	 * @return the disableMaxSize
	 */
	public boolean isDisableMaxSize() {
		return disableMaxSize;
	}

	/**
	 * @return the disableSize
	 */
	public boolean isDisableSize() {
		return disableSize;
	}

	/**
	 * @return the maxSize
	 */
	public boolean isMaxSize() {
		return maxSize;
	}

	/**
	 * @return true if no supported cache line size fits the selected drive count for RAID 5.
	 */
	public boolean isRenderWarningMessageForRAID5() {
		// Starts as true, so the warning shows unless a line size is found that fits the drive
		// count; a missing members bean leaves it true.
		this.renderWarningMessageForRAID5 = true;
		final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
				.getBackingBean("selectMaxCacheRaidMembersBean");
		if (selectMaxCacheRaidMembersBean != null) {
			int selectedNoOfDrives = 0;
			@SuppressWarnings("unchecked")
			final List<CcodeHardDrive> drivesBeingCached = selectMaxCacheRaidMembersBean.getSelectedDrives();
			// The divisibility tests below divide by the drive count minus one, so a single
			// selected drive throws ArithmeticException.
			selectedNoOfDrives = drivesBeingCached.size();
			final CcodeAdapter adapter = this.getadapter();
			// With feature 237, any supported size among 64, 128 and 256 that passes the (size /
			// (n - 1)) % 8 test clears the warning; without it only 64 is tested. Example: 5
			// drives give 64 / 4 = 16, so no warning.
			if (adapter != null && adapter.supports(237)) {
				if (adapter.supports(238)
						&& (64 / (selectedNoOfDrives - 1)) % 8 == 0) {
					this.renderWarningMessageForRAID5 = false;
				} else if (adapter.supports(239)
						&& (128 / (selectedNoOfDrives - 1)) % 8 == 0) {
					this.renderWarningMessageForRAID5 = false;
				} else if (adapter.supports(240)
						&& (256 / (selectedNoOfDrives - 1)) % 8 == 0) {
					this.renderWarningMessageForRAID5 = false;
				}
			} else {
				if ((64 / (selectedNoOfDrives - 1)) % 8 == 0) {
					this.renderWarningMessageForRAID5 = false;
				}
			}
		} else {
			LOGGER.error("selectMaxCacheRaidMembersBean is null");
		}
		return this.renderWarningMessageForRAID5;
	}

	/**
	 * @return true if size value changed from default one.
	 */
	public boolean isSizeChangedFromDefault() {
		return isSizeChanged;
	}

	/** @return skipInit */
	public boolean isSkipInit() {
		return skipInit;
	}

	/**
	 * @return smartArraySupported
	 */
	public boolean isSmartArraySupported() {
		return smartArraySupported;
	}

	/*
	 * calculate max no of cache lines by each caching algorithm
	 */
	private long maxCacheLinesByAlgorithm(final int algorithm) {
		// Returns how many cache lines fit in the controller's unused cache space; 0 when the
		// adapter, the algorithm info or a usable line size is missing.
		long cacheLineSize = 0;
		long headerSize = 0;
		long maxCacheLines = 0;
		final CcodeAdapter adapter = this.getadapter();
		String algoInfoValues = null;
		if (adapter != null) {
			algoInfoValues = adapter.getMaxCacheAlgoInfoValues();
			// The info string holds two groups split by ";", each a comma list; field 3 is read as
			// the header size and field 4 as the cache line size.
			if (algoInfoValues != null) {
				// separates algorithmspecificvalues and algorithmspecificheadersizes
				final String colonSeperatedValues[] = algoInfoValues.split(";");
				// comma separated values of type 1 info and type 2 info
				final String algoInfoValuesType1[] = colonSeperatedValues[0].split(",");
				final String algoInfoValuesType2[] = colonSeperatedValues[1].split(",");
				// The first group is used when its whole text is "0" (ignoring case); otherwise
				// fields come from the second group.
				if (colonSeperatedValues[0].equalsIgnoreCase("0")) {
					cacheLineSize = (Long.parseLong(algoInfoValuesType1[4]));
					headerSize = (Long.parseLong(algoInfoValuesType1[3]));
				} else {
					cacheLineSize = (Long.parseLong(algoInfoValuesType2[4]));
					headerSize = (Long.parseLong(algoInfoValuesType2[3]));
				}
			}
			// For algorithm 0 the line size is raised to at least 50, including when no info
			// string was found.
			if (cacheLineSize < 50 && algorithm == 0) {
				cacheLineSize = 50;
			}
			// Subtracts the header before dividing and skips the division when unused space does
			// not exceed the header. Example: 10,000 unused, header 1000, line size 100 give 90
			// lines.
			if (cacheLineSize > 0 && adapter.getMaxCacheUnusedSize() > headerSize) {
				if (cacheLineSize > 0) {
					maxCacheLines = (adapter.getMaxCacheUnusedSize() - headerSize) / cacheLineSize;
				}
			}
		}
		return maxCacheLines;
	}

	/**
	 * Returns the largest cache volume size in blocks allowed by both the bit report and the
	 * number of cache lines for the given line size, whichever is smaller.
	 */
	private long maxCacheMaximumSizeBlocks(final int algorithm, final long cacheLineSize) {
		long maxCacheVolSizeInBlocksAsCalcByBits = 0;
		long maxCacheVolSizeInBlocksAsCalcByCacheLines;
		long maxCacheLines = 0;
		long maxSize;
		// Argument 1 reads both limits with algorithm 0, any other argument with algorithm 1.
		if (algorithm == 1) {
			maxCacheVolSizeInBlocksAsCalcByBits = maxCacheVolumeSizeBlocksPerBitReport(0);
			maxCacheLines = maxCacheLinesByAlgorithm(0);
		} else {
			maxCacheVolSizeInBlocksAsCalcByBits = maxCacheVolumeSizeBlocksPerBitReport(1);
			maxCacheLines = maxCacheLinesByAlgorithm(1);
		}

		// Multiplies lines by the line size and by 2. Example: 90 lines and a 64 line size give
		// 11,520 blocks.
		maxCacheVolSizeInBlocksAsCalcByCacheLines = maxCacheLines * cacheLineSize * 2;
		if (maxCacheVolSizeInBlocksAsCalcByCacheLines <= Long.MIN_VALUE
				|| maxCacheVolSizeInBlocksAsCalcByCacheLines >= Long.MAX_VALUE) {
			LOGGER.trace("long value overflow");
		}
		// Example: a bit limit of 134,217,728 blocks and a line limit of 11,520 blocks give
		// 11,520.
		maxSize = Math.min(maxCacheVolSizeInBlocksAsCalcByBits,
				maxCacheVolSizeInBlocksAsCalcByCacheLines);
		return maxSize;
	}

	/*
	 * to calculate maximum size for SSDc
	 */
	private long maxCacheVolumeSizeBlocksPerBitReport(final int algorithm) {
		// Reads field 2 of the selected algorithm group as the number of address bits; missing
		// info leaves it 0 and the result 0.
		final CcodeAdapter adapter = this.getadapter();
		int cacheBits = 0;
		String algoInfoValues = null;
		if (adapter != null) {
			algoInfoValues = adapter.getMaxCacheAlgoInfoValues();
		}
		if (algoInfoValues != null) {
			// separates algorithmspecificvalues and algorithmspecificheadersizes
			final String colonSeperatedValues[] = algoInfoValues.split(";");
			// comma separated values of type 1 info and type 2 info
			final String algoInfoValuesType1[] = colonSeperatedValues[0].split(",");
			final String algoInfoValuesType2[] = colonSeperatedValues[1].split(",");
			// Uses the same group choice as maxCacheLinesByAlgorithm: the first group only when it
			// is exactly "0".
			if (colonSeperatedValues[0].equalsIgnoreCase("0")) {
				cacheBits = Integer.parseInt(algoInfoValuesType1[2]);
			} else {
				cacheBits = Integer.parseInt(algoInfoValuesType2[2]);
			}
		}
		long maxCacheVolSize = 0;
		// 64 bits is handled with a fixed hexadecimal constant because in Java 1L << 64 masks the
		// shift to 0 and yields 1.
		if (cacheBits == 64) {
			maxCacheVolSize = new BigInteger("FFFFFFFFFFFFFF", 16).longValue();
		} else if (cacheBits > 0) {
			// Example: 20 bits give 1,048,576, and after multiplying by 128 the result is
			// 134,217,728 blocks.
			maxCacheVolSize = (long) 1 << cacheBits; // 2^i
		}
		// multiplyExact throws ArithmeticException instead of wrapping; bit counts from 56 to 63
		// push the product past the long range.
		maxCacheVolSize = Math.multiplyExact(maxCacheVolSize, 128);
		return maxCacheVolSize;
	}

	/*
	 * cacheline change listener event
	 */
	/**
	 * cache line size is changed in wizard.
	 */
	public void onChangeCacheLine() {
		// Called when the cache line size combo box changes; recomputes the cache line limit and
		// the bound, updates the size text if maximum size is on, and invalidates later pages.
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			final CcodeAdapter adapter = this.getadapter();
			final Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			LogicalDrive selectedLogicalDevice = null;
			double minimumOfCacheArrayAndLogicalDataSpace;
			double minimumOfSizeBasedOnCacheLineInBlocksAndMaxCacheVolumeSizeBlocksPerBitReport;
			double maxVolumeSizeBasedOnCacheLineSize = 0;
			// Chooses the logical drive the same way as customNext: the node itself or the one
			// picked on the logical drive page.
			if (raidObject instanceof CcodeLogicalDrive) {
				selectedLogicalDevice = (LogicalDrive) raidObject;
			} else {
				final SelectMaxCachedLogicalBean selectMaxCachedLogicalBean = (SelectMaxCachedLogicalBean) BackingBean
						.getBackingBean("selectMaxCachedLogicalBean");
				if (selectMaxCachedLogicalBean != null) {
					selectedLogicalDevice = selectMaxCachedLogicalBean.getSelectedLogicalDevice();
				} else {
					LOGGER.debug("selectMaxCachedLogicalBean is null");
				}

			}
			if (adapter != null) {
				// On the smart cache path the block size comes from maxacheArray, so
				// getSupportedCacheLineList or customNext must have found the cache array first.
				if (adapter.hasSmartCache()) {
					// Caching version 1 selects algorithm argument 0, as in customNext.
					if (Integer.parseInt(adapter.getSsdCachingVersion()) == 1) {
						final long sizeBasedOnCacheLineInBlocks = maxCacheMaximumSizeBlocks(0,this.getCacheLineSize());
						// toIntExact throws ArithmeticException if the megabyte count before
						// multiplying by the block size does not fit an int.
						sizeBasedOnCacheLineInMB = Math.toIntExact((sizeBasedOnCacheLineInBlocks / 1024) / 1024)
								* Integer.parseInt(this.getMaxacheArray().getBlockSize());
					} else {
						final long sizeBasedOnCacheLine = maxCacheMaximumSizeBlocks(1,this.getCacheLineSize());
						sizeBasedOnCacheLineInMB = Integer.parseInt(String.valueOf((sizeBasedOnCacheLine / 1024)
								/ 1024 * Integer.parseInt(this.getMaxacheArray().getBlockSize())));
					}
					minimumOfCacheArrayAndLogicalDataSpace = 0;
					// Without a logical drive the minimum stays 0, so the bound becomes 0.
					if (selectedLogicalDevice != null) {
						minimumOfCacheArrayAndLogicalDataSpace = Math.min(this.sizeInMB,
								selectedLogicalDevice.getDataSpaceSizeObject().getMegaBytes());
					}
					// Example: sizeInMB 1024, logical drive 500,000 MB and cache line limit 512 MB
					// give 512 MB.
					final double maxVolumeSizeInMB = Math
							.min(minimumOfCacheArrayAndLogicalDataSpace, sizeBasedOnCacheLineInMB);
					minimumOfSizeBasedOnCacheLineInBlocksAndMaxCacheVolumeSizeBlocksPerBitReport = maxVolumeSizeInMB;
					maxVolumeSizeBasedOnCacheLineSize = minimumOfSizeBasedOnCacheLineInBlocksAndMaxCacheVolumeSizeBlocksPerBitReport;
					// With maximum size on, the size text follows the new bound in the selected
					// unit: index 0 for MB, 1 for GB, 2 otherwise.
					if (this.isMaxSize()) {
						this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(1);
						this.maxSizeRaidObject = new RaidObjectSize(maxVolumeSizeInMB);
						if (this.getSizeVal().equalsIgnoreCase("MB")) {
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(0);
						} else if (this.getSizeVal().equalsIgnoreCase("GB")) {
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(1);
						} else {
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(2);
						}
					} else {
						// With a custom size, only the bound changes; the user's size text is kept
						// and is checked against the new bound later.
						this.maxSizeRaidObject = new RaidObjectSize(maxVolumeSizeBasedOnCacheLineSize);
					}
				} else {
					minimumOfCacheArrayAndLogicalDataSpace = 0;
					final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
							.getBackingBean("selectMaxCacheRaidMembersBean");
					// Without a members bean the minimum stays 0, which makes the bound 0.
					if (selectMaxCacheRaidMembersBean != null) {
						@SuppressWarnings("unchecked")
						final ArrayList<CcodeHardDrive> maxCacheRaidMembers = selectMaxCacheRaidMembersBean
								.getSelectedDrives();
						final long selectedRaidMemberBlockSize = maxCacheRaidMembers.get(0).getBlockSize();
						if (Integer.parseInt(adapter.getSsdCachingVersion()) == 1) {
							final long sizeBasedOnCacheLineInBlocks = maxCacheMaximumSizeBlocks(0,
									this.getCacheLineSize());
							sizeBasedOnCacheLineInMB = Math.toIntExact((sizeBasedOnCacheLineInBlocks / 1024)
									/ 1024) * Math.toIntExact(selectedRaidMemberBlockSize);
						} else {
							final long sizeBasedOnCacheLine = maxCacheMaximumSizeBlocks(1,
									this.getCacheLineSize());
							sizeBasedOnCacheLineInMB = Integer
									.parseInt(String.valueOf((sizeBasedOnCacheLine / 1024) / 1024
											* Math.toIntExact(selectedRaidMemberBlockSize)));
						}
						// Bounds the drive size held in sizeInMB by the cache line limit.
						minimumOfCacheArrayAndLogicalDataSpace = Math.min(sizeBasedOnCacheLineInMB, this.sizeInMB);
					}
					double selectedLogicalDataSpace = 0;
					if (selectedLogicalDevice != null) {
						selectedLogicalDataSpace = selectedLogicalDevice.getDataSpaceSizeObject()
								.getMegaBytes();
					}
					// Caps by the logical drive's data space, or by 0 when no logical drive is
					// known.
					final double maxVolumeSizeInMB = Math.min(minimumOfCacheArrayAndLogicalDataSpace,
							selectedLogicalDataSpace);
					minimumOfSizeBasedOnCacheLineInBlocksAndMaxCacheVolumeSizeBlocksPerBitReport = maxVolumeSizeInMB;
					maxVolumeSizeBasedOnCacheLineSize = minimumOfSizeBasedOnCacheLineInBlocksAndMaxCacheVolumeSizeBlocksPerBitReport;
					if (this.isMaxSize()) {
						this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(1);
						this.maxSizeRaidObject = new RaidObjectSize(maxVolumeSizeInMB);
						if (this.getSizeVal().equals("MB")) {
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(0);
						} else if (this.getSizeVal().equals("GB")) {
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(1);
						} else {
							this.size = new RaidObjectSize(maxVolumeSizeInMB).getDisplayString(2);
						}
					} else {
						this.maxSizeRaidObject = new RaidObjectSize(maxVolumeSizeBasedOnCacheLineSize);
					}
				}
			}

			// reset the following wizard pages
			int wizardPageCount = wizardBean.getCurrentPageIndex() + 1;
			// Marks every later wizard page unvisited and hides its navigation image, so pages
			// built from the old choice are rebuilt when the user moves on.
			for (wizardPageCount = wizardBean.getCurrentPageIndex() + 1; wizardPageCount < wizardBean
					.getCurrentBackingBeans()
					.size(); wizardPageCount++) {
				if (wizardBean.getCurrentBackingBeans().get(wizardPageCount).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(wizardPageCount)
							.setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(wizardPageCount))
						.setShowImage(false);
			}
			// Flags this page as changed for the wizard.
			this.setChanged(true);

		} else {
			LOGGER.debug("wizardBean is null");
		}
	}

	/*
	 * maxsize checkbox and size textbox listeners
	 */
	/**
	 * Max size checkbox listner.
	 */
	public void onChangeMaxSizeCheck() {
		// Checkbox listener: records whether the size was edited, then either enables the size box
		// or snaps the size back to the bound and resets the help text.
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
					.getBackingBean("selectMaxCacheRaidLevelBean");
			CcodeLogicalDrive ccodeLogicalDrive = null;
			final Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			CcodeAdapter adapter = null;
			CcodeArray ccodeArray = null;
			if (raidObject instanceof CcodeLogicalDrive) {
				ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
				adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
			} else if (raidObject instanceof CcodeArray) {
				ccodeArray = (CcodeArray) raidObject;
				adapter = (CcodeAdapter) ccodeArray.getAdapter();
			} else if (raidObject instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) raidObject;
			}
			if (adapter != null) {
				if (adapter.supports(203)) {
					// Compares the stripped size text with the bound's default display string; a
					// missing bound counts as unchanged.
					if (maxSizeRaidObject != null && !this.getSize().equals(maxSizeRaidObject.getDisplayString())) {
						isSizeChanged = true;
					} else {
						isSizeChanged = false;
					}
				}
				// Unchecking the box only enables the size box; the size text keeps its value.
				if (!this.isMaxSize()) {
					this.setDisableSize(false);
				} else {
					// Snapping back to the maximum resets both units to GB, matching the index-1
					// display strings used below.
					this.setSizeVal("GB");
					this.sizeValStatus = "GB";
					if (adapter.supports(203)) {
						// With feature 237 the bound depends on the cache line size, so it is
						// recomputed, which also invalidates later pages; otherwise the stored
						// bound's GB text is used.
						if (adapter.supports(237)) {
							this.onChangeCacheLine();
						} else if (maxSizeRaidObject != null) {
							this.size = maxSizeRaidObject.getDisplayString(1);
						}
						if (this.isMaxSize()) {
							wizardBean.setDisableBack(false);
						}
						// Write-back caching on level 0 shows the non-redundant warning; every
						// other case shows the normal page help. Next and Back are enabled in all
						// cases.
						if (this.getCachingWritePolicy().equalsIgnoreCase("Write-Back")) {
							if (selectMaxCacheRaidLevelBean != null
									&& selectMaxCacheRaidLevelBean.getSelectedLevel() != null
									&& selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls()
										.getString("maxCacheWriteBackTooltipForNonRendudantRaidLevel"));
								wizardBean.setWarningIcon(true);
								wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
								wizardBean.setDisableNext(false);
								wizardBean.setDisableBack(false);
							} else {
								wizardBean.setHelpText(
										MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
								wizardBean.setWarningIcon(false);
								wizardBean.setHelpImageURL("");
								wizardBean.setDisableNext(false);
								wizardBean.setDisableBack(false);
							}
						} else {
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL(" ");
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
							wizardBean.setDisableNext(false);
							wizardBean.setDisableBack(false);
						}
					}

					this.setDisableSize(true);
				}
			}
			// Flags the page as changed even when no adapter was found.
			this.setChanged(true);
		} else {
			LOGGER.debug("wizardBean is null");
		}
	}

	/**
	 * initMethod combobox listener to handle the initialization of the logical drives.
	 */
	public void onInitMethodChange() {
		// Only invalidates later pages; the new init method itself is stored through the setter by
		// the framework.
		try {
			int i;
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if (wizardBean != null) {
				// Same later-page reset as onChangeCacheLine; an index mismatch between the page
				// and navigation lists is caught below.
				for (i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans()
						.size(); i++) {
					if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
						wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
					}
					((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
				}
				this.setChanged(true);
			} else {
				LOGGER.debug("wizardBean is null");
			}
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * initPriority combobox listener to handle the initialization priority of the logical drives.
	 */
	public void onInitPriorityChange() {
		// Same page reset as onInitMethodChange, triggered by the priority box.
		try {
			int i;
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if (wizardBean != null) {
				for (i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans()
						.size(); i++) {
					if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
						wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
					}
					((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
				}
				this.setChanged(true);
			} else {
				LOGGER.debug("wizardBean is null");
			}
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Name text box listener.
	 */
	public void onNameChange() {
		// Same page reset, triggered by the name box.
		try {
			int i;
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if (wizardBean != null) {
				for (i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans()
						.size(); i++) {
					if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
						wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
					}
					((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
				}
				this.setChanged(true);
			} else {
				LOGGER.debug("wizardBean is null");
			}
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Size text box listener.
	 */
	public void onSizeChange() {
		// Size box listener: invalidates later pages, then checks the new size against the bound
		// and sets help text and navigation.
		try {
			int i;
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if (wizardBean != null) {
				final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
						.getBackingBean("selectMaxCacheRaidLevelBean");
				if (selectMaxCacheRaidLevelBean != null) {
					for (i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans()
							.size(); i++) {
						if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
							wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
						}
						((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
					}
					this.setChanged(true);
					// An unchanged size, or no known bound, restores the normal help text and
					// clears isSizeChanged.
					if (maxSizeRaidObject == null || this.getSize().equals(maxSizeRaidObject.getDisplayString())) {
						/*
						 * tool tip message for the smart raid controller when the size is unchanged
						 */
						if (wizardBean.isSmartArrayController()) {

							// Write-back on level 0 keeps its warning even for an unchanged size.
							if (this.getCachingWritePolicy().equalsIgnoreCase("Write-Back")) {
								if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null
										&& selectMaxCacheRaidLevelBean.getSelectedLevel()
												.getRaidLevel() == 0) {
									wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
											"maxCacheWriteBackTooltipForNonRendudantRaidLevel"));
									wizardBean.setWarningIcon(true);
									wizardBean
											.setHelpImageURL("../resource/images/warning-icon.png");
									wizardBean.setDisableNext(false);
									wizardBean.setDisableBack(false);
								} else {
									wizardBean.setHelpText(MaxviewUtil.getMsgNls()
											.getString("setRaidAttributesHelp"));
									wizardBean.setWarningIcon(false);
									wizardBean.setHelpImageURL("");
									wizardBean.setDisableNext(false);
									wizardBean.setDisableBack(false);
								}
							} else {
								wizardBean.setWarningIcon(false);
								wizardBean.setHelpImageURL(" ");
								wizardBean.setHelpText(
										MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
								wizardBean.setDisableNext(false);
								wizardBean.setDisableBack(false);
							}
						}
						// Reached for unchanged sizes on any controller; help text is only touched
						// on smart array controllers.
						isSizeChanged = false;
					} else {

						if (wizardBean.isSmartArrayController()) {
							// Called before validateSizeForSmart because it sets the minimum and
							// maximum bounds that the validator compares against.
							final String invalidSizeWarningMessage = getMaxCacheLogicalDeviceSizeToolTip();
							/*
							 * for smart controller size validations logic and message display
							 */

							if (!this.validateSizeForSmart(this.getSize())) {
								// An invalid size shows the warning with the allowed range and
								// disables both Next and Back until it is fixed.
								wizardBean.setWarningIcon(true);
								wizardBean
										.setHelpImageURL("../resource/images/warning-icon.png");
								wizardBean
										.setHelpText(MaxviewUtil.getMsgNls()
												.getString("logicalExpandWarningMessage1")
												+ invalidSizeWarningMessage);
								// Both navigation buttons stay disabled until a later change
								// passes validation or restores the maximum size.
								wizardBean.setDisableNext(true);
								wizardBean.setDisableBack(true);
							} else {
								if (this.getCachingWritePolicy().equalsIgnoreCase("Write-Back")) {
									if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null
											&& selectMaxCacheRaidLevelBean.getSelectedLevel()
													.getRaidLevel() == 0) {
										wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
												"maxCacheWriteBackTooltipForNonRendudantRaidLevel"));
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL(
												"../resource/images/warning-icon.png");
										wizardBean.setDisableNext(false);
										wizardBean.setDisableBack(false);
									} else {
										wizardBean.setHelpText(MaxviewUtil.getMsgNls()
												.getString("setRaidAttributesHelp"));
										wizardBean.setWarningIcon(false);
										wizardBean.setHelpImageURL("");
										wizardBean.setDisableNext(false);
										wizardBean.setDisableBack(false);
									}
								} else {
									wizardBean.setWarningIcon(false);
									wizardBean.setHelpImageURL(" ");
									wizardBean.setHelpText(MaxviewUtil.getMsgNls()
											.getString("setRaidAttributesHelp"));
									wizardBean.setDisableNext(false);
									wizardBean.setDisableBack(false);
								}
							}
						}
						// Set for edited sizes whether or not they passed validation.
						isSizeChanged = true;
					}
				} else {
					LOGGER.debug("selectMaxCacheRaidLevelBean is null");
				}
			} else {
				LOGGER.debug("wizardBean is null");
			}
		} catch (IndexOutOfBoundsException | MissingResourceException | ClassCastException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Skip init checkbox listener.
	 */
	public void onSkipInitSelect() {
		try {
			int i;
			// Skipping forces "None" and disables the method box; turning skipping off restores
			// the first offered method, or "None" when the list is empty, as it is right after
			// customNext.
			if (skipInit) {
				this.setDisableInit(true);
				this.initMethodStr = "None";
			} else {
				this.setDisableInit(false);
				// Uses the first entry of initMethods as the default when skipping is turned off.
				if (!initMethods.isEmpty()) {
					initMethodStr = initMethods.get(0);
				} else {
					this.initMethodStr = "None";
				}
			}
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if (wizardBean != null) {
				for (i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans()
						.size(); i++) {
					if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
						wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
					}
					((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
				}
				this.setChanged(true);
			} else {
				LOGGER.debug("wizardBean is null");
			}
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * This method Coerce adapter chunk sizes to equal size and calculates the size.
	 *
	 * @return The maximum size the new MaxCache Array can be based on the selected Members.
	 */

	public long recalculateSize() {
		// Returns the usable data size of the selected drives for the selected level, or 0 when a
		// bean is missing or there are too few drives.
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			CcodeLogicalDrive ccodeLogicalDrive = null;
			final Object raidObject = ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
			CcodeAdapter adapter = null;
			CcodeArray ccodeArray = null;
			// Resolves the adapter from the node type; adapter.supports is called later without a
			// null check.
			if (raidObject instanceof CcodeLogicalDrive) {
				ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
				adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
			} else if (raidObject instanceof CcodeArray) {
				ccodeArray = (CcodeArray) raidObject;
				adapter = (CcodeAdapter) ccodeArray.getAdapter();
			} else if (raidObject instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) raidObject;
			}
			Chunk chunk;
			long size = 0;
			final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
					.getBackingBean("selectMaxCacheRaidLevelBean");
			if (selectMaxCacheRaidLevelBean != null) {
				final SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean = (SelectMaxCacheRaidMembersBean) BackingBean
						.getBackingBean("selectMaxCacheRaidMembersBean");
				if (selectMaxCacheRaidMembersBean != null) {
					@SuppressWarnings("unchecked")
					final ArrayList<CcodeHardDrive> selectedDrives = selectMaxCacheRaidMembersBean
							.getSelectedDrives();
					Vector newChunks;
					final Vector chunks = new Vector();
					final Iterator<CcodeHardDrive> it = selectedDrives.iterator();
					CcodeHardDrive element;
					while (it.hasNext()) {
						element = it.next();
						// Takes the largest free hole of each selected drive as its member chunk.
						chunk = element.getLargestHole();
						if (chunks.add(chunk)) {
							LOGGER.trace("Added the element");
						}
					}
					// Trims all chunks to the smallest one so every member contributes the same
					// space.
					newChunks = coerceChunkSizes(chunks);
					// No selected drives gives 0.
					if (newChunks.isEmpty()) {
						return 0;
					}
					// With feature 203, RAID 0 needs only one chunk; other levels need at least
					// the level's minimum drive count from RaidLevel.
					if (adapter.supports(203)) {
						if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null
								&& selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel() == 0) {
							// Can only be true with an empty list, which was already handled
							// above.
							if (newChunks.size() < 1) {
								return 0;
							}
						} else if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null
								&& newChunks.size() < RaidLevel
										.getMinimumDriveCount(
												selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel())) {
							return 0;
						}
					} else {
						// Without feature 203 every level, including RAID 0, needs its minimum
						// drive count.
						if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null
								&& newChunks.size() < RaidLevel
										.getMinimumDriveCount(
												selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel())) {
							return 0;
						}
					}
					Chunk element2;
					for (Enumeration e = newChunks.elements(); e.hasMoreElements();) {
						element2 = (Chunk) e.nextElement();
						// Sums the coerced chunks' sector counts; addExact throws
						// ArithmeticException on long overflow. Example: three chunks of 900 give
						// 2700.
						size = Math.addExact(size, element2.getLongSectorCount());
					}
					final int chunkCount = newChunks.size();
					// RaidLevel turns the raw total into data capacity using the chunk count,
					// level and sub-array count from getSubArrayCount.
					return RaidLevel.calculateMaxDataSize(size, chunkCount,
							selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel(),
							this.getSubArrayCount(), adapter);
				}
				LOGGER.debug("selectMaxCacheRaidMembersBean is null");
				return 0;
			}
			LOGGER.debug("selectMaxCacheRaidLevelBean is null");
			return 0;
		}
		LOGGER.debug("wizardBean is null");
		return 0;

	}

	/**
	 * Sets the cache line size property.
	 *
	 * @param cacheLineSize
	 *            The cache line size to be selected.
	 */

	public void setCacheLineSize(final int cacheLineSize) {
		// Setters here write only when the value differs; the result is the same as a plain
		// assignment.
		if (this.cacheLineSize != cacheLineSize) {
			this.cacheLineSize = cacheLineSize;
		}
	}

	/**
	 * @param cacheLineSupported
	 *            true if cache line size supports for controller\logical \array
	 */
	public void setCacheLineSupported(final boolean cacheLineSupported) {
		if (this.cacheLineSupported != cacheLineSupported) {
			this.cacheLineSupported = cacheLineSupported;
		}
	}

	/**
	 * @param cachingWritePolicy
	 *            This method is used for set the caching policy for the selected MaxCache array.
	 */
	public void setCachingWritePolicy(final String cachingWritePolicy) {
		// A null argument leaves the field null; any other value is stored as given. The other
		// object setters below follow the same pattern.
		this.cachingWritePolicy = null;
		if (cachingWritePolicy != null) {
			this.cachingWritePolicy = cachingWritePolicy;
		}
	}

	/** @param disableInit */
	public void setDisableInit(final boolean disableInit) {
		if (this.disableInit != disableInit) {
			this.disableInit = disableInit;
		}
	}

	/**
	 * @param disableMaxSize
	 *            the disableMaxSize to set
	 */
	public void setDisableMaxSize(final boolean disableMaxSize) {
		if (this.disableMaxSize != disableMaxSize) {
			this.disableMaxSize = disableMaxSize;
		}
	}

	/**
	 * @param disableSize
	 *            the disableSize to set
	 */
	public void setDisableSize(final boolean disableSize) {
		if (this.disableSize != disableSize) {
			this.disableSize = disableSize;
		}
	}

	/**
	 *
	 * @param finalChunks
	 *            - set final chunks.
	 */
	public void setFinalChunks(final Vector finalChunks) {
		this.finalChunks = null;
		if (finalChunks != null) {
			this.finalChunks = finalChunks;
		}
	}

	/**
	 * Updates the wizard help text and warning icon for the selected write cache policy and size.
	 */
	public void setHelpTextForWriteCache() {
		// Refreshes the page help after a write policy change, invalidates later pages, then
		// overrides the help with a size warning when the size text is out of range.
		final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			final SelectMaxCacheRaidLevelBean selectMaxCacheRaidLevelBean = (SelectMaxCacheRaidLevelBean) BackingBean
					.getBackingBean("selectMaxCacheRaidLevelBean");
			if (selectMaxCacheRaidLevelBean != null) {
				// Only smart array controllers get policy-specific help: write-back on level 0
				// warns about non-redundancy, and any non-write-back policy on RAID 5 warns about
				// performance.
				if (wizardBean.isSmartArrayController()) {

					// The stored policy may be lowercase, as set in customNext, so the comparison
					// ignores case.
					if (this.getCachingWritePolicy().equalsIgnoreCase("Write-Back")) {
						if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean
								.getSelectedLevel().getRaidLevel() == 0) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls()
									.getString("maxCacheWriteBackTooltipForNonRendudantRaidLevel"));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						} else {
							wizardBean.setHelpText(
									MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL("");
						}
					} else {
						if (selectMaxCacheRaidLevelBean.getSelectedLevel() != null && selectMaxCacheRaidLevelBean
								.getSelectedLevel().getRaidLevel() == 5) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls()
									.getString("maxCachePerformanceWarningMessage"));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						} else {
							wizardBean.setHelpText(
									MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
							wizardBean.setWarningIcon(false);
							wizardBean.setHelpImageURL("");
						}
					}
				}
				int wizardPageCount = wizardBean.getCurrentPageIndex() + 1;
				// Same later-page reset as the other listeners.
				for (wizardPageCount = wizardBean.getCurrentPageIndex() + 1; wizardPageCount < wizardBean
						.getCurrentBackingBeans()
						.size(); wizardPageCount++) {
					if (wizardBean.getCurrentBackingBeans().get(wizardPageCount)
							.isVisited()) {
						wizardBean.getCurrentBackingBeans().get(wizardPageCount)
								.setVisited(false);
					}
					((WizNavigation) wizardBean.getNavList().get(wizardPageCount)).setShowImage(false);
				}
				this.setChanged(true);
			} else {
				LOGGER.debug("selectMaxCacheRaidLevelBean is null");
			}
			/*
			 * got value from the properties
			 */
			String helpText = wizardBean.getHelpText();
			// An out-of-range size replaces whatever help text was chosen above; the tooltip call
			// also refreshes the bounds in the current unit.
			if (!validateSizeTextbox()) {
				helpText = MaxviewUtil.getMsgNls()
						.getString("logicalExpandWarningMessage1") + getMaxCacheLogicalDeviceSizeToolTip();
			}
			// The icon is decided only by the final text: the plain page help clears it, any other
			// text shows the warning icon.
			if (MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp").equalsIgnoreCase(helpText)) {
				wizardBean.setHelpText(helpText);
				wizardBean.setWarningIcon(false);
				wizardBean.setHelpImageURL("");
			} else {
				wizardBean.setHelpText(helpText);
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
			}

		} else {
			LOGGER.debug("wizardBean is null");
		}
	}

	/** @param initMethods */
	public void setInitMethods(final List<String> initMethods) {
		this.initMethods = null;
		if (initMethods != null) {
			this.initMethods = initMethods;
		}
	}

	/** @param initMethodStr */
	public void setInitMethodStr(final String initMethodStr) {
		this.initMethodStr = null;
		if (initMethodStr != null) {
			this.initMethodStr = initMethodStr;
		}
	}

	/** @param initPriorityStr */
	public void setInitPriorityStr(final String initPriorityStr) {
		this.initPriorityStr = null;
		if (initPriorityStr != null) {
			this.initPriorityStr = initPriorityStr;
		}
	}

	/**
	 * Sets Maxcache array
	 *
	 * @param maxacheArray
	 */
	public void setMaxacheArray(final CcodeArray maxacheArray) {
		this.maxacheArray = null;
		if (maxacheArray != null) {
			this.maxacheArray = maxacheArray;
		}
	}

	/**
	 * Sets the tool tip for selected MaxCache logical drive size text box.
	 *
	 * @param maxCacheLogicalDeviceSizeToolTip
	 */
	public void setMaxCacheLogicalDeviceSizeToolTip(final String maxCacheLogicalDeviceSizeToolTip) {
		this.maxCacheLogicalDeviceSizeToolTip = null;
		if (maxCacheLogicalDeviceSizeToolTip != null) {
			this.maxCacheLogicalDeviceSizeToolTip = maxCacheLogicalDeviceSizeToolTip;
		}
	}

	/**
	 * @param maximumSize
	 *            calculated maximum size for smart RAID objects.
	 */
	public void setMaximumSize(final double maximumSize) {
		if (this.maximumSize != maximumSize) {
			this.maximumSize = maximumSize;
		}
	}

	/**
	 * @param maxSize
	 *            the maxSize to set
	 */
	public void setMaxSize(final boolean maxSize) {
		if (this.maxSize != maxSize) {
			this.maxSize = maxSize;
		}
	}

	/**
	 * @param maxSizeRaidObject
	 *            for smart RAID objects max size.
	 */
	public void setMaxSizeRaidObject(final RaidObjectSize maxSizeRaidObject) {
		this.maxSizeRaidObject = null;
		if (maxSizeRaidObject != null) {
			this.maxSizeRaidObject = maxSizeRaidObject;
		}
	}

	/**
	 * @param minimumSize
	 *            calculated minimum size for smart RAID objects.
	 */
	public void setMinimumSize(final double minimumSize) {
		if (this.minimumSize != minimumSize) {
			this.minimumSize = minimumSize;
		}
	}

	/** @param name */
	public void setName(final String name) {
		this.name = null;
		if (name != null) {
			this.name = name;
		}
	}

	/**
	 * @param renderWarningMessageForRAID5
	 *            true to show the RAID 5 cache line size warning.
	 */
	public void setRenderWarningMessageForRAID5(final boolean renderWarningMessageForRAID5) {
		if (this.renderWarningMessageForRAID5 != renderWarningMessageForRAID5) {
			this.renderWarningMessageForRAID5 = renderWarningMessageForRAID5;
		}
	}

	/** @param size */
	public void setSize(final String size) {
		this.size = null;
		if (size != null) {
			this.size = size;
		}
	}

	/** @param sizeVal */
	public void setSizeVal(final String sizeVal) {
		this.sizeVal = null;
		if (sizeVal != null) {
			this.sizeVal = sizeVal;
		}
	}

	/** @param skipInit */
	public void setSkipInit(final boolean skipInit) {
		if (this.skipInit != skipInit) {
			this.skipInit = skipInit;
		}
	}

	/**
	 * @param smartArraySupported
	 *            - flag to set smart controller supported.
	 */
	public void setSmartArraySupported(final boolean smartArraySupported) {
		if (this.smartArraySupported != smartArraySupported) {
			this.smartArraySupported = smartArraySupported;
		}
	}

	/**
	 * @param supportedCacheLineList
	 *            the supported cache line sizes.
	 */
	public void setSupportedCacheLineList(final List<Integer> supportedCacheLineList) {
		this.supportedCacheLineList = null;
		if (supportedCacheLineList != null) {
			this.supportedCacheLineList = supportedCacheLineList;
		}
	}

	/**
	 * Converts the value of sizeVal if changes
	 */
	public void setValChange() {
		double newSize = 0;
		// Looks this bean up by its managed name and reads and writes the size through that
		// instance.
		final SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean = (SetMaxCacheRaidAttributesBean) BackingBean
				.getBackingBean("setMaxCacheRaidAttributesBean");

		try {
			final DecimalFormat decimalFormatter = (DecimalFormat) getFormatter();
			final DecimalFormatSymbols symbols = decimalFormatter.getDecimalFormatSymbols();
			final char seperator = symbols.getGroupingSeparator();
			final String groupDelimiter = Character.toString(seperator);
			// getSize already strips grouping separators, so the size is usually parsed with the
			// locale formatter in the else branch.
			if (setMaxCacheRaidAttributesBean.getSize().contains(groupDelimiter)) {
				newSize = Double
						.parseDouble(setMaxCacheRaidAttributesBean.getSize().replaceAll(groupDelimiter, ""));
			} else {
				newSize = Double
						.parseDouble(decimalFormatter.parse(setMaxCacheRaidAttributesBean.getSize()).toString());
			}

			// Converts the size text from the unit it is in (sizeValStatus) to the newly chosen
			// unit (sizeVal), then records the new unit; choosing the same unit leaves the text
			// unchanged.
			if (this.sizeVal.equalsIgnoreCase("GB")) {
				if (!(Double.isInfinite(newSize) || Double.isNaN(newSize))) {
					// Example: 2048 in MB switching to GB becomes 2.0 and the status becomes GB,
					// so the TB check that follows does not also apply.
					if (this.sizeValStatus.equalsIgnoreCase("MB")) {
						newSize = newSize / 1024.0;
						setMaxCacheRaidAttributesBean.setSize(Double.toString(newSize));
						this.sizeValStatus = "GB";
					}
					// Example: 1.5 in TB switching to GB becomes 1536.0.
					if (this.sizeValStatus.equalsIgnoreCase("TB")) {
						newSize = newSize * 1024.0;
						setMaxCacheRaidAttributesBean.setSize(Double.toString(newSize));
						this.sizeValStatus = "GB";
					}
				}
			} else if (this.sizeVal.equalsIgnoreCase("MB")) {
				if (!(Double.isInfinite(newSize) || Double.isNaN(newSize))) {
					if (this.sizeValStatus.equalsIgnoreCase("GB")) {
						newSize = newSize * 1024.0;
						setMaxCacheRaidAttributesBean.setSize(Double.toString(newSize));
						this.sizeValStatus = "MB";
					} else if (this.sizeValStatus.equalsIgnoreCase("TB")) {
						// From TB to MB the factor is MaxViewConstants.BYTES_PER_MEGABYTE, whereas
						// the steps between neighbouring units use 1024.
						newSize = MaxViewConstants.BYTES_PER_MEGABYTE.longValue() * newSize;
						setMaxCacheRaidAttributesBean.setSize(Double.toString(newSize));
						this.sizeValStatus = "MB";
					}
				}
			} else {
				if (!(Double.isInfinite(newSize) || Double.isNaN(newSize))) {
					if (this.sizeValStatus.equalsIgnoreCase("GB")) {
						newSize = newSize / 1024.0;
						setMaxCacheRaidAttributesBean.setSize(Double.toString(newSize));
						this.sizeValStatus = "TB";
					}
					if (this.sizeValStatus.equalsIgnoreCase("MB")) {
						// From MB to TB the size is divided by the same constant used for TB to
						// MB, so the two conversions reverse each other.
						newSize = newSize / MaxViewConstants.BYTES_PER_MEGABYTE.longValue();
						setMaxCacheRaidAttributesBean.setSize(Double.toString(newSize));
						this.sizeValStatus = "TB";
					}
				}
			}
			// The wizard bean is not null-checked here; the page reset matches the other
			// listeners.
			final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int i = wizardBean.getCurrentPageIndex() + 1;
			for (i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans()
					.size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			this.setChanged(true);
		} catch (ParseException | NumberFormatException | IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * validate the text box values for smart controllers.
	 *
	 * @param size
	 * @return true if valid false if invalid.
	 */
	private boolean validateSizeForSmart(String size) {
		// Only digits, commas and dots pass; anything else, including spaces, letters and minus
		// signs, fails at once.
		if (!Pattern.matches("^[0-9,.]*$", size)) {
			return false;
		}
		boolean validSizeFormat = true;
		try {
			final DecimalFormat format = (DecimalFormat) getFormatter();
			final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
			format.setDecimalFormatSymbols(symbols);
			final char seperator = symbols.getGroupingSeparator();
			final String groupDelimiter = Character.toString(seperator);
			final double maxSize = getMaximumSize();
			final double minSize = getMinimumSize();
			double newSize = 0;
			final char decimalSeperator = symbols.getDecimalSeparator();
			final String decimalSeperatorInString = Character.toString(decimalSeperator);
			// Sends the current size text to the client script before checking it.
			PrimeFaces.current().executeScript("getSizeForMaxCache('" + this.getSize() + "')");
			String[] splitValueBasedOnDecimalSeparator = new String[2];
			int decimalSeperatorCount = 0;
			// With a dot decimal separator, split with limit -1 keeps trailing empty parts, so
			// "5." counts one separator and "1.2.3" counts two. Other locales count commas
			// instead.
			if (decimalSeperatorInString.equals(".") && size.contains(".")) {
				decimalSeperatorCount = size.split("\\" + decimalSeperatorInString, -1).length - 1;
				splitValueBasedOnDecimalSeparator = size.split("\\" + decimalSeperatorInString);
			} else if (size.contains(decimalSeperatorInString)) {
				decimalSeperatorCount = size.split(",", -1).length - 1;
				splitValueBasedOnDecimalSeparator = size.split(decimalSeperatorInString);
			}
			// A fraction made only of zeros is dropped before parsing. Example: "2.000" becomes
			// "2".
			if (splitValueBasedOnDecimalSeparator.length > 1
					&& splitValueBasedOnDecimalSeparator[1] != null
					&& splitValueBasedOnDecimalSeparator[1].matches("^[0]+$")) {
				/*
				 * the size is decimal but the fraction is only zeros, like 2.00000
				 */
				size = splitValueBasedOnDecimalSeparator[0];
			}
			// The locale formatter parses the size; text that does not start with a number throws
			// ParseException and the method returns false.
			final String formatSize = format.parse(size).toString();
			newSize = Double.parseDouble(formatSize);
			/* sizes shorter than 4 characters must not contain the grouping separator */
			if (size.length() < 4) {
				// Short inputs may not contain the grouping separator. Example: in a locale with
				// comma grouping, "1,5" is rejected.
				if (size.contains(groupDelimiter)) {

					validSizeFormat = false;
				}
			}
			// Checks run in order and the first failing one marks the size invalid: outside the
			// bounds from getMaxCacheLogicalDeviceSizeToolTip, or more than one decimal separator.
			if (!(Double.isInfinite(newSize) || Double.isNaN(newSize))) {
				// Bounds are in sizeValStatus units. Example: with a minimum of 16 and a maximum
				// of 1024, 2048 fails.
				if (newSize < minSize || newSize > maxSize) {
					validSizeFormat = false;
				} else if (decimalSeperatorCount > 1) {
					validSizeFormat = false;
				} else if (size.matches(".*[a-zA-Z].*")
						|| size.matches(".*[/\"<>?\\\\!@#$|%^&*()_\\-\\+\\={};:'\\]\\[\\~\\`].*")
						|| size.matches(".*([ \t]).*")) {
					validSizeFormat = false;
				} else if (size.length() >= 4 && size.contains(groupDelimiter)) {
					// With grouping, the input must equal the formatter's own output for the same
					// number. Example: "1,024" reformats to "1,024" and passes, "10,24" parses to
					// 1024, reformats to "1,024" and fails.
					final String numberFormat = format.format(newSize);
					if (!numberFormat.equals(size)) {
						validSizeFormat = false;
					}
				} else {
					for (int index = 0; index < size.length(); index++) {
						final ParsePosition position = new ParsePosition(index);
						NumberFormat.getInstance().parse(size, position);
					}
				}
			}
		} catch (PatternSyntaxException | ParseException | ArithmeticException | NumberFormatException e) {
			return false;
		}
		// A size of "0" is rejected even when the bounds would allow it.
		if (size.equals("") || size.equals("0") || !validSizeFormat) {
			return false;
		}
		return true;
	}

	/**
	 * This method validates the logical size text box.
	 *
	 * @return true if success and false on failure.
	 */
	public boolean validateSizeTextbox() {
		// Checks the size text against the bounds set by getMaxCacheLogicalDeviceSizeToolTip;
		// while those are still 0, any positive size counts as too large.
		double size = 0;
		boolean valid = true;
		final DecimalFormat format = (DecimalFormat) getFormatter();
		try {
			// Parses the grouping-free size with the locale formatter; unparseable text is logged
			// and counts as invalid.
			size = Double.parseDouble(format.parse(this.getSize()).toString());
			if (!(Double.isInfinite(size) || Double.isNaN(size))) {
				// Infinite or NaN values skip the range checks and count as valid.
				if (size < this.getMinimumSize()) {
					valid = false;
				} else if (size > this.getMaximumSize()) {
					valid = false;
				}
			}
		} catch (final NumberFormatException e) {
			LOGGER.error("Exception occurred: ", e);
			valid = false;
		} catch (final ParseException e) {
			LOGGER.error("Exception occurred: ", e);
			valid = false;
		}
		return valid;
	}
}
