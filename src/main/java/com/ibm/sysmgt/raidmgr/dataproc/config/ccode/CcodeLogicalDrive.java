/*
 * Holds the state of one logical drive on a controller and turns it into GUI property rows, an XML
 * argument map and an overall status. The controller-reported attributes live in volatile fields,
 * and the small setters write each one only when it differs. getRaidObjectPropertySet,
 * getXMLElements and updateOverallStatus read these fields together with data inherited from
 * BasicLogicalDrive. They also reach through getAdapter() to arrays, hard drives and hot spares.
 * Four methods share a single static lock taken with tryLock, so they run whether or not the lock
 * was won. The ID, state, state-flag, disk-set and write-cache setters throw unless the adapter is
 * simulated.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.BasicLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectStatisticsGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Represents a logical device in a controller.
 */
public class CcodeLogicalDrive extends BasicLogicalDrive implements CcodeLogicalDriveIntf {

	/**
	 * Fixed stream identifier, so serialized instances still match this class when fields are
	 * added. readObject below then fills defaults for fields the stream does not carry.
	 */
	private static final long serialVersionUID = -3961259996448471747L;
	/**
	 * One logger shared by every instance. Most calls in this class are trace-level notes on
	 * argument checks and list additions, and none of them change results.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Static, so one lock is shared by every CcodeLogicalDrive in the process, not one per object.
	 * containsSecondaryContainer, getRaidObjectPropertySet, getSecondaryContainers and
	 * getXMLElements take it with tryLock, which returns at once. If another thread holds it, the
	 * body still runs without it. Each finally block unlocks only when isHeldByCurrentThread is
	 * true, so a thread that did not win the lock never calls unlock and never gets
	 * IllegalMonitorStateException.
	 */
	private static final Lock LOCK = new ReentrantLock();

	// Volume unique identifier
	private volatile String serialNumber = "";

	// task in progress or not
	private volatile boolean taskInProgress;

	/**
	 * Configured write cache setting, kept apart from the effective write cache mode held by the
	 * superclass. setWriteCacheMode with mode 2 stores 2 here but sets the inherited mode to 0 or
	 * 1 depending on battery or BLBU status. The legacy property view maps 0, 1, 2 and 4 to names
	 * and shows anything else as unknown. getXMLElements converts it through DataProcConstants
	 * before export.
	 */
	private volatile int writeCacheSetting;

	// the set of secondary container IDs associated with this object
	private final int[] secondaryContainers;

	// the diskSet ID
	private volatile int diskSetID;

	// the task priority for current task or none
	private volatile int taskPriority;

	// the ID this container is morphing/will morph to
	private volatile int morphPartnerID;

	/**
	 * readObject resets this count to 0 before the stream is read. getXMLElements exports it only
	 * when it is zero or positive, so a negative value is left out of the XML map.
	 */
	private volatile long badBlockCount;

	// does the container have any missing physical devices you know about
	private volatile boolean hasMissingMembers;

	/**
	 * Cached cast of getAdapter(), overwritten by getRaidObjectPropertySet and
	 * isCurrentBootContainer each time they run. It is an instance field, not a local, so its
	 * value is whatever the latest of those calls stored.
	 */
	private CcodeAdapter ccodeadapter;

	// If a container has missing physical devices in it, store the count here
	private AtomicInteger numMissingMembers = new AtomicInteger();

	// force online flags
	private BitSet forceOnlineFlags;


	// power management attrbutes
	private volatile boolean bPowerMgtEnabled; // Power Management Enabled

	/**
	 * Logical drive power state code. Values 1 to 5 map straight to names in
	 * getPowerMgtDriveStatesString. Any other value, including the default 0, makes that method
	 * derive the state from the member drives instead.
	 */
	private volatile int powerMgtState; // power mgt state

	/**
	 * Timer value that pmConvertTimerToString maps to a display string. The constructor starts it
	 * at 0, which that method shows as the "never" string, and values outside its list show as
	 * unknown.
	 */
	private volatile int PowerMgtOffTimer;

	/**
	 * Same encoding as the off timer. It is read back through getPowerMgtStandbyTimer for the
	 * legacy power management group and for the XML map.
	 */
	private volatile int PowerMgtStandbyTimer;

	/**
	 * Same encoding as the other two timers. It is exported under the pmVerifyTimer key in
	 * getXMLElements.
	 */
	private volatile int PowerMgtVerifyTimer;

	/**
	 * When true, enumerateHotSpares offers only non-spinning spares and skips the disk-set and
	 * clustered-channel matching used for other drives.
	 */
	private volatile boolean isMaxCache;

	private volatile String unixMountPoint;

	private volatile int containPartition;

	/**
	 * Block size of the member drives. getAllHotSpares requires a global spare to have exactly
	 * this size, and getMemberBlockSize maps 4096 and 512 to labels. The smart-controller property
	 * view shows 512 as "512 Bytes" and every other value, 0 included, as "4 KB".
	 */
	private volatile long blockSize;

	private volatile int maxCacheWriteCacheNonRedundant;

	private volatile int maxCacheWriteCacheNoBattery;

	private volatile String typeName;

	private volatile String diskName = "";

	private volatile String heads;

	private volatile String sectorsPerTrack;

	private volatile String cylinders;

	private volatile String fullStripeSize;

	private volatile String multiDomainStatus;

	private volatile String caching;

	private volatile String mountPoints;

	/**
	 * Device type string. Many branches compare it case-insensitively with "Cache" to choose
	 * cache-only rows. Those calls dereference it directly, so it must be non-null whenever the
	 * adapter supports feature 203.
	 */
	private volatile String driveType;

	private volatile String logicalDeviceAccelerationMethod;

	private volatile boolean quickInitMethod;

	private volatile boolean skipInitMethod;

	private volatile int bootType;

	/**
	 * Key passed to getAdapter().getArray(...) to find the array that holds this logical drive.
	 * getRaidObjectPropertySet and hasSEDLockedPhysicalDevice use it, and both handle a null
	 * array.
	 */
	private volatile int consumerArrayID;

	/**
	 * Free-text status from the controller. On the smart-controller path it is dereferenced
	 * without a null check both in the property view and in updateOverallStatus, which maps its
	 * text to overall status codes.
	 */
	private volatile String smartArrayLDStatus;

	/**
	 * ID of the associated logical device, held as text. getAssociatedMaxCacheDevice passes it to
	 * Integer.parseInt, so it must hold a decimal integer when that lookup runs.
	 */
	private volatile String associatedLogicalDevice;

	private volatile boolean lastLogicalInArray;

	private volatile String operatingSystemDiskName;

	private volatile String maxCacheState;

	private volatile String maxCacheWritePolicyStatus;

	private volatile boolean plainTextVolume;

	private volatile boolean volatileKeysEnabled;

	/**
	 * This field and the twelve after it hold, per RAID level, the stripe size offered for
	 * migration as text, or null when that level is not offered. isValidForMigration compares the
	 * one matching the current level with String.valueOf(getStripeSize()).
	 */
	private volatile String raid0WithStripeSize;

	private volatile String raid1WithStripeSize;

	private volatile String raid5WithStripeSize;

	private volatile String raid10WithStripeSize;

	private volatile String raid50WithStripeSize;

	private volatile String raid6WithStripeSize;

	private volatile String raid60WithStripeSize;

	private volatile String raid6RSWithStripeSize;

	private volatile String raid60RSWithStripeSize;

	private volatile String raid1ADMWithStripeSize;

	private volatile String raid10ADMWithStripeSize;

	private volatile String raid51WithStripeSize;

	private volatile String raid61WithStripeSize;

	private volatile int maxExtendLogicalSize;

	private volatile String maxCacheReadCacheHits;

	private volatile String maxCacheReadCacheMissesTotal;

	private volatile double maxCacheReadCacheHitRate;

	private volatile String maxCacheWriteCacheHits;

	private volatile String maxCacheWriteCacheMissesTotal;

	private volatile double maxCacheWriteCacheHitRate;

	private volatile int drivesFaultToleranceCount;

	/**
	 * Stored in AtomicIntegers rather than volatile ints, but read and written only through plain
	 * get and set. On the smart-controller path, type 2 together with status 2 adds a parity
	 * initialization suffix to an Optimal state.
	 */
	private AtomicInteger parityInitializationStatus = new AtomicInteger();

	private AtomicInteger parityInitializationType = new AtomicInteger();

	private volatile int cacheLineSize;

	private volatile int signatureTypeOther;

	private volatile boolean encryptionKeyWait;

	private volatile boolean logicalOnBootConnector;

	private volatile boolean moveLogicalDeviceOperationSupport;

	private volatile boolean migrateLogicalDeviceOperationSupport;

	private volatile boolean expandLogicalDeviceOperationSupport;

	/**
	 * Number of sub-arrays. getSizePerMemberDrive divides by it for RAID codes 150, 160 and 19, so
	 * it must be non-zero before that method runs on such a drive.
	 */
	private volatile int subArrayCount;

	private volatile int deviceAlertCount;

	private volatile boolean containsOnlyReservedPartition;

	private volatile boolean sedBasedEncryptedLogicalDevice;

	private volatile boolean logicaldriveReadyToReenabled;

	/**
	 * Consistency check text shown when the adapter supports feature 273. Null, blank or "Unknown"
	 * shows as not available, and RAID level 0 shows not applicable no matter what this holds.
	 */
	private volatile String consistencyCheckStatus;

	private volatile String lastConsistencyCheckCompletionTime;

	private volatile String lastConsistencyCheckDurationInString;

	private volatile boolean maxCryptoVolatileKeyEnabled;

	private volatile boolean maxCryptoVolatileKeyWithBackupEnabled;

	private volatile boolean volatileKeyStatusBackupInProgress;

	private volatile boolean volatileKeyStatusBackupAndSetInProgress;

	// is this logical drive the current boot container
	private volatile boolean isBootContainer;

	/**
	 * Monitor used only by hasMissingMembers. It is separate from the static LOCK and does not
	 * guard any other field.
	 */
	private final Object lock = new Object();

	// the constructor
	public CcodeLogicalDrive(Adapter adapter, int logicalDriveID, int state, int raidLevel, int dataSpace,
							 int paritySpace, String dateCreated, boolean blockedAccess, int writeCacheMode,
							 int writeCacheSettingIN, boolean temporaryWriteThrough, BitSet stateFlags,
							 int[] secondaryContainers, int diskSetID, BitSet forceOnlineFlags) {
		// Hands the shared drive attributes to BasicLogicalDrive and passes fixed values for the
		// parameters this constructor does not take. The write cache setting, secondary
		// containers, disk set and force-online flags stay in this class.
		super(adapter, null, logicalDriveID, state, raidLevel, dataSpace, paritySpace, dateCreated, blockedAccess,
				writeCacheMode, -1, false, true, temporaryWriteThrough, false, stateFlags);

		if (writeCacheSettingIN > 0) {
			LOGGER.trace("writeCacheSettingIN is not negative");
		}

		// Stored as given, with no range check; the trace call above only logs.
		this.writeCacheSetting = writeCacheSettingIN;

		if (secondaryContainers != null) {
			LOGGER.trace("secondaryContainersIN is null");
		}

		// Keeps the caller's array itself, with no copy. Later changes the caller makes to that
		// array show up in containsSecondaryContainer and in the clones returned by
		// getSecondaryContainers.
		this.secondaryContainers = secondaryContainers;

		if (diskSetID > 0) {
			LOGGER.trace("diskSetIDIN is not negative");
		}

		this.diskSetID = diskSetID;

		// we don't know yet
		morphPartnerID = Integer.MAX_VALUE;

		// force online flags
		this.forceOnlineFlags = null;

		// With a null argument the field stays null. getForceOnlineFlags then returns an empty
		// BitSet, and isForceOnlineFlagSet creates one on first use.
		if (forceOnlineFlags != null) {
			this.forceOnlineFlags = forceOnlineFlags;

		}


		// power management attributes
		this.bPowerMgtEnabled = false;
		// All three timers start at 0, which pmConvertTimerToString shows as the "never" string
		// until a setter stores a real value.
		this.PowerMgtOffTimer = 0;
		this.PowerMgtStandbyTimer = 0;
		this.PowerMgtVerifyTimer = 0;
	}

	/**
	 * Linear scan of the secondary container IDs under the shared lock. It returns true on the
	 * first equal entry and false after checking every entry, so a duplicate ID changes nothing.
	 */
	@Override
	public boolean containsSecondaryContainer(int secondaryID) {
		// tryLock does not wait. The loop below runs whether or not this thread won the lock.
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			for (int secondaryContainer : secondaryContainers) {
				if (secondaryContainer == secondaryID) {
					return true;
				}
			}

		} finally {
			// Releasing only when this thread holds the lock keeps the finally block from
			// unlocking a lock that another thread owns.
			if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
		return false;
	}

	/**
	 * Get available spares
	 */
	@Override
	public Enumeration enumerateHotSpares() {
		// The Vector is built fresh on each call, so the Enumeration returned below walks a
		// snapshot and never sees later changes to the spare list.
		Vector spares = new Vector();
		// Candidates come from getAllHotSpares, which has already dropped non-Ccode drives and
		// global spares whose block size differs from this drive's.
		Iterator allHotSpares = getAllHotSpares().iterator();
		while (allHotSpares.hasNext()) {
			CcodeHardDrive drive = (CcodeHardDrive) allHotSpares.next();
			ChannelBase channel = drive.getChannel();
			// A maxCache logical drive accepts any spare that reports isNonSpinning, whatever its
			// disk set or channel.
			if (isMaxCache()) {
				if (drive.isNonSpinning()) {
					boolean status = spares.add(drive);
					if (status) {
						LOGGER.trace("drive is added to a spare vector");
					}
				}
			} else {
				// the hot spare must be checked to see if it belongs
				// in this array, ie. compatible with any array based HSs
				int driveDiskSetID = drive.getDiskSetID();
				// Otherwise a spare qualifies only when both sides are outside any disk set (both
				// IDs Integer.MAX_VALUE) on a non-clustered channel, or both are in disk sets on a
				// clustered channel with equal IDs. For example, spare disk set 3 and drive disk
				// set 3 on a clustered channel qualifies. A spare at MAX_VALUE with the drive at 3
				// matches neither branch and is skipped.
				if ((driveDiskSetID == Integer.MAX_VALUE) && (diskSetID == Integer.MAX_VALUE)
						&& (channel.isClustered() == false)) {

					boolean status = spares.add(drive);
					if (status) {
						LOGGER.trace("drive is added to a spare vector");
					}

				} else if ((driveDiskSetID != Integer.MAX_VALUE) && (diskSetID != Integer.MAX_VALUE)
						&& (channel.isClustered() == true)) {
					// Both IDs are known here, so only an exact match is accepted. A spare whose
					// disk set is 2 is left out for a drive in disk set 3.
					if (driveDiskSetID == diskSetID) {
						boolean status = spares.add(drive);
						if (status) {
							LOGGER.trace("drive is added to a spare vector");
						}
					}
				}
			}
		}

		// Returns an Enumeration over the snapshot Vector. An empty Vector gives an Enumeration
		// that has no elements.
		return spares.elements();
	} // end of method: enumerateHotSpares

	/**
	 * Filters the inherited hot spare list down to CcodeHardDrive instances. Dedicated spares pass
	 * as they are, and global spares pass only when their block size equals this drive's
	 * blockSize.
	 */
	public Vector getAllHotSpares() {
		Iterator hotSparesItr = getHotSpares().iterator();
		Vector returnHotSpares = new Vector();
		while (hotSparesItr.hasNext()) {
			HardDrive hotSpare = (HardDrive) hotSparesItr.next();
			// Spares of any other HardDrive type are dropped silently, so callers that cast to
			// CcodeHardDrive, such as enumerateHotSpares, get no ClassCastException.
			if (hotSpare instanceof CcodeHardDrive) {
				CcodeHardDrive ccodeSpareDrive = (CcodeHardDrive) hotSpare;
				// global spares are only returned if they have the same block size
				if (ccodeSpareDrive.isGlobalSpare()) {
					// For example, with blockSize 512 a global spare of 4096 is excluded, while a
					// dedicated spare of 4096 is still added by the else branch.
					if (blockSize == ccodeSpareDrive.getBlockSize()) {
						boolean status = returnHotSpares.add(ccodeSpareDrive);
						if (status) {
							LOGGER.trace("spare drive is added in vector");
						}
					}
				} else {
					boolean status = returnHotSpares.add(ccodeSpareDrive);
					if (status) {
						LOGGER.trace("spare drive is added in vector");
					}
				}
			}
		}

		return returnHotSpares;
	}

	public String getAssociatedLogicalDevice() {
		return associatedLogicalDevice;
	}

	/**
	 * Looks up a logical drive for the drive passed in, not for this object. That drive's
	 * acceleration method must equal the localized "maxCache" string, ignoring case. It then
	 * returns the adapter's logical drive whose type matches the localized cache label and whose
	 * ID equals the parsed associated-device string. A null argument returns null.
	 */
	public CcodeLogicalDrive getAssociatedMaxCacheDevice(CcodeLogicalDrive logicalDrive) {
		CcodeLogicalDrive associatedMaxCache = null;
		if (logicalDrive == null) {
			LOGGER.trace("logicalDrive is null");
			return associatedMaxCache;
		}

		CcodeAdapter ccodeAdapter = (CcodeAdapter) logicalDrive.getAdapter();
		// The check is against JCRMUtil.nls output, so the stored method text must match the
		// localized string, ignoring case, and not a fixed literal.
		if ((logicalDrive.getLogicalDeviceAccelerationMethod() != null) && (logicalDrive
				.getLogicalDeviceAccelerationMethod().equalsIgnoreCase(JCRMUtil.nls("maxCache")))) {
			Vector<CcodeLogicalDrive> logicalDrives = ccodeAdapter.getLogicalDriveCollection(null);
			for (CcodeLogicalDrive logicalDevice : logicalDrives) {
				// Every drive in the collection must have a non-null type, and the argument's
				// associated device must parse as an int. Integer.parseInt throws
				// NumberFormatException otherwise.
				if ((logicalDevice.getDriveType().equalsIgnoreCase(JCRMUtil.nls("infoControllerCacheICP"))) &&
						(Integer.parseInt(logicalDrive.getAssociatedLogicalDevice()) == logicalDevice
								.getID())) {
					// The result is fetched again from the adapter by ID instead of using the loop
					// variable. Every match reassigns it, so the last matching drive in collection
					// order wins.
					associatedMaxCache = (CcodeLogicalDrive) logicalDrive.getAdapter()
							.getLogicalDrive(logicalDevice.getID());
				}
			}
		}
		// Null when the acceleration method is not maxCache or when no cache drive matches the
		// associated ID.
		return associatedMaxCache;
	}

	@Override
	public long getBadBlockCount() {
		return badBlockCount;
	}

	public long getBlockSize() {
		return blockSize;
	}

	public int getBootType() {
		return bootType;
	}

	public int getCacheLineSize() {
		return cacheLineSize;
	}

	public String getCaching() {
		return caching;
	}

	/**
	 * @return the consistencyCheckStatus
	 */
	public String getConsistencyCheckStatus() {
		return consistencyCheckStatus;
	}

	public int getConsumerArrayID() {
		return consumerArrayID;
	}

	public int getContainPartition() {
		return containPartition;
	}

	public String getCylinders() {
		return cylinders;
	}

	public int getDeviceAlertCount() {
		return deviceAlertCount;
	}

	public String getDiskName() {
		return diskName;
	}

	/**
	 * @return the diskSetID
	 */
	@Override
	public int getDiskSetID() {
		return diskSetID;
	}

	public int getDrivesFaultToleranceCount() {
		return drivesFaultToleranceCount;
	}

	public String getDriveType() {
		return driveType;
	}

	/**
	 * @return the forceOnlineFlags
	 */
	@Override
	public BitSet getForceOnlineFlags() {
		// Returns a clone, so callers cannot change this object's flags through the result. A null
		// field gives a new empty BitSet, and the field itself stays null here.
		return (forceOnlineFlags == null) ? new BitSet() : (BitSet) forceOnlineFlags.clone();
	}

	public String getFullStripeSize() {
		return fullStripeSize;
	}

	public String getHeads() {
		return heads;
	}

	@Override
	public int getITPCachePreferredSetting() {
		return super.getITPCachePreferredSetting();
	}

	@Override
	public int getITPCacheSetting() {
		return super.getITPCacheSetting();
	}

	public String getLastConsistencyCheckCompletionTime() {
		return lastConsistencyCheckCompletionTime;
	}

	public String getLastConsistencyCheckDurationInString() {
		return lastConsistencyCheckDurationInString;
	}

	public String getLogicalDeviceAccelerationMethod() {
		return logicalDeviceAccelerationMethod;
	}

	public double getMaxCacheReadCacheHitRate() {
		return maxCacheReadCacheHitRate;
	}

	public String getMaxCacheReadCacheHits() {
		return maxCacheReadCacheHits;
	}

	public String getMaxCacheReadCacheMissesTotal() {
		return maxCacheReadCacheMissesTotal;
	}

	public String getMaxCacheState() {
		return maxCacheState;
	}

	public double getMaxCacheWriteCacheHitRate() {
		return maxCacheWriteCacheHitRate;
	}

	public String getMaxCacheWriteCacheHits() {
		return maxCacheWriteCacheHits;
	}

	public String getMaxCacheWriteCacheMissesTotal() {
		return maxCacheWriteCacheMissesTotal;
	}

	public int getMaxCacheWriteCacheNoBattery() {
		return maxCacheWriteCacheNoBattery;
	}

	public int getMaxCacheWriteCacheNonRedundant() {
		return maxCacheWriteCacheNonRedundant;
	}

	@Override
	public int getMaxCacheWriteCachePolicySetting() {
		return super.getMaxCacheWriteCachePolicySetting();
	}

	@Override
	public int getMaxCacheWriteCachePreferredSetting() {
		return super.getMaxCacheWriteCachePreferredSetting();
	}

	@Override
	public String getMaxCacheWriteCacheProtected() {
		return super.getMaxCacheWriteCacheProtected();
	}

	@Override
	public int getMaxCacheWriteCacheSetting() {
		return super.getMaxCacheWriteCacheSetting();
	}

	public String getMaxCacheWritePolicyStatus() {
		return maxCacheWritePolicyStatus;
	}

	public int getMaxExtendLogicalSize() {
		return maxExtendLogicalSize;
	}

	/**
	 * Maps the stored block size to a short label: 4096 gives "4K", 512 gives "512", and anything
	 * else, such as 520 or 0, stays "UNKNOWN". The legacy property view shows this label.
	 */
	public String getMemberBlockSize() {
		String memberHDDBlockSize = "UNKNOWN";
		if (getBlockSize() == 4096) {

			memberHDDBlockSize = "4K";
		}
		if (getBlockSize() == 512) {

			memberHDDBlockSize = "512";

		}

		return memberHDDBlockSize;
	}

	/**
	 * Gets the morphPartnerID attribute
	 *
	 * @return the morphPartnerID value
	 */
	public int getMorphPartnerID() {
		return morphPartnerID;
	}

	public String getMountPoints() {
		return mountPoints;
	}

	public String getMultiDomainStatus() {
		return multiDomainStatus;
	}

	/**
	 * After deserialization this can hold Integer.MAX_VALUE, which readObject sets.
	 * hasMissingMembers treats that value as unknown rather than as a count.
	 */
	public int getNumMissingMembers() {
		return numMissingMembers.get();
	}

	public String getOperatingSystemDiskName() {
		return operatingSystemDiskName;
	}

	public int getParityInitializationStatus() {
		return parityInitializationStatus.get();
	}

	public int getParityInitializationType() {
		return parityInitializationType.get();
	}

	/**
	 * Builds the device type text used in the member and spare rows of the property view. It
	 * returns null for a null drive, and callers concatenate that result directly.
	 */
	public String getPhysicalDeviceType(CcodeHardDrive drive) {
		if (drive == null) {
			LOGGER.trace("drive is null");
			return null;
		}

		// Base text comes from the rotation flag alone: a non-spinning drive is "SSD" and every
		// other drive is "HDD".
		String deviceType = (drive.isNonSpinning() ? "SSD" : "HDD");

		int smrDriveZonedType = drive.getSMRDriveType();
		// SMR types 1 to 3 replace the base text completely. For example, a drive with SMR type 2
		// becomes "SMR HDD (Host Aware)" even if it reports as non-spinning. Type 0 or 4 and above
		// keep the base text, so the default branch of the switch is never reached.
		if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
			switch (smrDriveZonedType) {
				case 1:
					deviceType = "SMR HDD (Drive Managed)";
					break;
				case 2:
					deviceType = "SMR HDD (Host Aware)";
					break;
				case 3:
					deviceType = "SMR HDD (Host Managed)";
					break;
				default:
					break;
			}
		}
		return deviceType;
	}

	/**
	 * Returns a localized power state name. Codes 1 to 5 in powerMgtState map directly, and any
	 * other code falls back to scanning the member physical drives.
	 */
	public String getPowerMgtDriveStatesString() {
		switch (powerMgtState) {
			case 1:
				return JCRMUtil.nls("pmLdStateActive");

			case 2:
				return JCRMUtil.nls("pmLdStateStandby");

			case 3:
				return JCRMUtil.nls("pmLdStateOff");

			case 4:
				return JCRMUtil.nls("pmLdStateVerify");

			case 5:
				return JCRMUtil.nls("pmLdStateStayAwake");

			default:
				//Now check whether state of logical drive is STANDBY or OFF
				//based on state of underlying PDs.
				//If any one of PDs is in ACTIVE
				//then LD is also in ACTIVE state
				//If any one of PDs is in STANDBY
				//then LD is also in STANDBY state
				//By default LD will be in OFF state,
				//if none of PDs is in ACTIVE or STANDBY state.

				Vector driveVector = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
				// Returns on the first member whose power state is 1 or 2, in collection order.
				// For example, members reporting [2, 1] give the standby string because the
				// standby drive is checked first. Members that report only other states, or an
				// empty collection, fall through to the off string.
				for (Object element : driveVector) {
					CcodeHardDrive drive = (CcodeHardDrive) element;
					//Check drive state
					if (drive.getPowerMgtState() == 1) {
						return JCRMUtil.nls("pmLdStateActive");
					} else if (drive.getPowerMgtState() == 2) {
						return JCRMUtil.nls("pmLdStateStandby");
					}
				}
				return JCRMUtil.nls("pmLdStateOff");
		} // end switch
	} // end method: getPowerMgtDriveStatesString

	/**
	 * Gets the powerMgtEnabled attribute
	 *
	 * @return the powerMgtEnabled value
	 */
	public boolean getPowerMgtEnabled() {
		return bPowerMgtEnabled;
	} // end method: getPowerMgtEnabled

	/**
	 * Feeds the legacy power management group, which is added only when the adapter supports
	 * feature 173.
	 */
	public String getPowerMgtEnabledString() {

		return (bPowerMgtEnabled ? JCRMUtil.nls("enabled") : JCRMUtil.nls("disabled"));
	}

	/**
	 * Gets the powerMgtOffTimer attribute
	 *
	 * @return the powerMgtOffTimer value
	 */
	public int getPowerMgtOffTimer() {
		return PowerMgtOffTimer;
	} // end method: getPowerMgtOffTimer

	/**
	 * Gets the powerMgtStandbyTimer attribute
	 *
	 * @return the powerMgtStandbyTimer value
	 */
	public int getPowerMgtStandbyTimer() {
		return PowerMgtStandbyTimer;
	} // end method: getPowerMgtStandbyTimer

	/**
	 * Gets the powerMgtState attribute
	 *
	 * @return the powerMgtState value
	 */
	public int getPowerMgtState() {
		return powerMgtState;
	} // end method: getPowerMgtState

	/**
	 * Gets the powerMgtVerifyTimer attribute
	 *
	 * @return the powerMgtVerifyTimer value
	 */
	public int getPowerMgtVerifyTimer() {
		return PowerMgtVerifyTimer;
	} // end method: getPowerMgtVerifyTimer

	public String getRaid0WithStripeSize() {
		return raid0WithStripeSize;
	}

	public String getRaid10ADMWithStripeSize() {
		return raid10ADMWithStripeSize;
	}

	public String getRaid10WithStripeSize() {
		return raid10WithStripeSize;
	}

	public String getRaid1ADMWithStripeSize() {
		return raid1ADMWithStripeSize;
	}

	public String getRaid1WithStripeSize() {
		return raid1WithStripeSize;
	}

	public String getRaid50WithStripeSize() {
		return raid50WithStripeSize;
	}

	public String getRaid51WithStripeSize() {
		return raid51WithStripeSize;
	}

	public String getRaid5WithStripeSize() {
		return raid5WithStripeSize;
	}

	public String getRaid60RSWithStripeSize() {
		return raid60RSWithStripeSize;
	}

	public String getRaid60WithStripeSize() {
		return raid60WithStripeSize;
	}

	public String getRaid61WithStripeSize() {
		return raid61WithStripeSize;
	}

	public String getRaid6RSWithStripeSize() {
		return raid6RSWithStripeSize;
	}

	public String getRaid6WithStripeSize() {
		return raid6WithStripeSize;
	}

	/**
	 * Get properties for GUI etc
	 */
	@Override
	public RaidObjectPropertySet getRaidObjectPropertySet() {

		// Builds the GUI property set. When the adapter supports feature 203 it fills one flat
		// device group with labelled rows, member drive rows and hot spare rows. Otherwise it
		// fills separate device, status, segment, power and statistics groups. The shared lock is
		// attempted with tryLock, and the body runs either way.
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			// The device and status groups are added to the set at once in both branches. The
			// segment and power groups are created here but added only in the legacy branch, so on
			// the smart-controller path they are never part of the set.
			RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
			RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
			RaidObjectPropertyGroup gStatus = new RaidObjectPropertyGroup(JCRMUtil.nls("status"));
			RaidObjectPropertyGroup gSegs = new RaidObjectPropertyGroup(JCRMUtil.nls("segments"));
			RaidObjectPropertyGroup gPowerMgt = new RaidObjectPropertyGroup(JCRMUtil.nls("powerMgt"));
			set.addGroup(deviceGroup);
			set.addGroup(gStatus);

			// Feature 203 selects the smart-controller layout. Every row in this branch goes into
			// deviceGroup, and gStatus stays empty.
			if (getAdapter().supports(203)) {
				Object[] args = {getAdjustedID()};
				deviceGroup.addElement(new Object[]{new ToolTipString("infoLogicalDeviceNumber", args), "##0"});
				deviceGroup.addElement(new Object[]{"", "##1"});

				if (this.getLogicalDriveName() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Logical Device name"), this.getLogicalDriveName()});
				}
				if (this.getOperatingSystemDiskName() != null) {
					// The OS disk name row is left out when it reads "Not Applicable" or when the
					// drive type is Cache. The type must be non-null here because equalsIgnoreCase
					// is called on it.
					if (!"Not Applicable".equals(this.getOperatingSystemDiskName()) && !this.getDriveType()
							.equalsIgnoreCase("Cache")) {
						deviceGroup.addElement(new Object[]{new ToolTipString("Disk Name"), this.getOperatingSystemDiskName()});
					}
				}
				String blockSizeWithUnit;
				// Only an exact 512 shows as "512 Bytes". Every other value, 0 and 520 included,
				// shows as "4 KB", unlike getMemberBlockSize which returns "UNKNOWN" for those
				// values.
				if (getBlockSize() == 512) {
					blockSizeWithUnit = "512 Bytes";
				} else {
					blockSizeWithUnit = "4 KB";
				}
				deviceGroup.addElement(new Object[]{new ToolTipString("Block Size of member drives"), blockSizeWithUnit});
				deviceGroup.addElement(new Object[]{new ToolTipString("Array"), this.getArrayID()});

				deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveRaid"), this.getDisplayRaidLevel()});
				// Status row priority: one of the listed localized status strings, or state 5,
				// shows the raw controller status text. Otherwise state 255 with non-empty status
				// text shows that text. Otherwise an Optimal display state with parity type 2 and
				// parity status 2 gets the suffix "(Background Parity Initialization)". Anything
				// else shows the plain display state.
				if (getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiInProgress")) ||
						getState() == 5 ||
						getSmartArrayLDStatus()
								.equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveEncryptionMigration")) ||
						getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding")) ||
						getSmartArrayLDStatus().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRekey"))) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Status of Logical Device"), getSmartArrayLDStatus()});
				} else {
					if (getState() == 255 &&
							!getSmartArrayLDStatus().equals("")) {
						deviceGroup.addElement(new Object[]{new ToolTipString("Status of Logical Device"),
								getSmartArrayLDStatus()});
					} else if ((getDisplayState().equalsIgnoreCase("Optimal")) &&
							(getParityInitializationType() == 2) &&
							(getParityInitializationStatus() == 2)) {
						deviceGroup.addElement(new Object[]{new ToolTipString("Status of Logical Device"),
								getDisplayState() + "(Background Parity Initialization)"});
					} else {
						deviceGroup.addElement(new Object[]{new ToolTipString("Status of Logical Device"), getDisplayState()});
					}
				}


				if (getAdapter().supports(203)) {
					// not displayed for the RAID 0, 1, 10 and ADM levels
					if ((getRaidLevel() != 0) && (getRaidLevel() != 1) &&
							(getRaidLevel() != 110) && (getRaidLevel() != 14) &&
							(getRaidLevel() != 15)) {
						// Only RAID codes other than 0, 1, 110, 14 and 15 reach here. Status 0 to
						// 3 map to Failed, Queued, In Progress and Completed, and 4 or any
						// unlisted value reads "Not Applicable".
						String parityInitializationStatus;
						switch (getParityInitializationStatus()) {
							case 0:
								parityInitializationStatus = "Failed";
								break;
							case 1:
								parityInitializationStatus = "Queued";
								break;
							case 2:
								parityInitializationStatus = "In Progress";
								break;
							case 3:
								parityInitializationStatus = "Completed";
								break;
							case 4:
								parityInitializationStatus = "Not Applicable";
								break;
							default:
								parityInitializationStatus = "Not Applicable";
								break;
						}
						deviceGroup.addElement(new Object[]{new ToolTipString("parityInitializationStatus"),
								parityInitializationStatus});
					}
				}

				if (this.getDriveType().equalsIgnoreCase("Cache")) {
					deviceGroup.addElement(new Object[]{new ToolTipString("maxCache state"), this.getMaxCacheState()});
				}
				// Size, stripe-unit size and full stripe size are concatenated with fixed units. A
				// null full stripe size therefore prints as "null KB".
				deviceGroup.addElement(new Object[]{new ToolTipString("Size"), this.getTotalSpace() + " MB"});
				deviceGroup.addElement(new Object[]{new ToolTipString("Stripe-unit size"), this.getStripeSize() + " KB"});
				deviceGroup.addElement(new Object[]{new ToolTipString("Full Stripe Size"), this.getFullStripeSize() + " KB"});
				if (this.getDriveType().equalsIgnoreCase("Cache")) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Cache Line Size"), this.getCacheLineSize() + " KB"});
				}
				// Looks up the array that holds this drive by consumerArrayID. A null result gives
				// the "Unknown" interface row below instead of an exception.
				CcodeArray array = (CcodeArray) getAdapter().getArray(getConsumerArrayID());
				if (array != null) {
					// For cache arrays, interface codes 2 and 5 get SSD-specific labels and other
					// codes use ChannelBase.getDisplayType. For other arrays the row is left out
					// entirely when the code is Integer.MAX_VALUE.
					if (array.getArrayType().equalsIgnoreCase("Cache")) {
						int interfaceType = array.getInterfaceType();
						if (interfaceType == 2) {
							deviceGroup.addElement(new Object[]{new ToolTipString("Interface Type"), "SATA SSD"});
						} else if (interfaceType == 5) {
							deviceGroup.addElement(new Object[]{new ToolTipString("Interface Type"), "SAS SSD"});
						} else {
							deviceGroup.addElement(new Object[]{new ToolTipString("Interface Type"),
									ChannelBase.getDisplayType(interfaceType)});
						}
					} else {
						int interfaceType = array.getInterfaceType();
						if (interfaceType != Integer.MAX_VALUE) {
							deviceGroup.addElement(new Object[]{new ToolTipString("Interface Type"),
									ChannelBase.getDisplayType(interfaceType)});
						}
					}
				} else {
					deviceGroup.addElement(new Object[]{new ToolTipString("Interface Type"), "Unknown"});
				}
				if (this.getDriveType() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Device Type"), this.getDriveType()});
				}

				// The boot type row appears only when feature 259 is not supported and the drive
				// is not a Cache type. Codes 1 to 4 map to Primary, Secondary, None and "Primary
				// and Secondary", and anything else stays "Unknown".
				if (!getAdapter().supports(259)) {
					String bootType = "Unknown";
					if (this.getBootType() == 1) {
						bootType = "Primary";
					} else if (this.getBootType() == 2) {
						bootType = "Secondary";
					} else if (this.getBootType() == 3) {
						bootType = "None";
					} else if (this.getBootType() == 4) {
						bootType = "Primary and Secondary";
					}


					if (!this.getDriveType().equalsIgnoreCase("Cache")) {
						deviceGroup.addElement(new Object[]{new ToolTipString("Boot Type"), bootType});
					}
				}

				if (this.getHeads() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Heads"), this.getHeads()});
				}
				if (this.getSectorsPerTrack() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Sectors Per Track"), this.getSectorsPerTrack()});
				}
				if (this.getCylinders() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Cylinders"), this.getCylinders()});
				}
				// The Caching row compares the stored text with "false", so caching must be
				// non-null when feature 216 is supported. Any text other than "false", "true"
				// included, shows as Enabled.
				if (!this.getDriveType().equalsIgnoreCase("Cache")) {
					if (getAdapter().supports(216)) {
						if (this.getCaching().equals("false")) {
							deviceGroup.addElement(new Object[]{new ToolTipString("Caching"), "Disabled"});
						} else {
							deviceGroup.addElement(new Object[]{new ToolTipString("Caching"), "Enabled"});
						}
					}
					if (this.getMountPoints() != null) {
						deviceGroup.addElement(new Object[]{new ToolTipString("Mount Points"), this.getMountPoints()});
					}
					if (this.getLogicalDeviceAccelerationMethod() != null) {
						if (getAdapter().supports(216) ||
								getAdapter().supports(256) ||
								getAdapter().supports(209)) {
							deviceGroup.addElement(new Object[]{new ToolTipString("LD Acceleration Method"),
									this.getLogicalDeviceAccelerationMethod()});
						}
					}
				}
				// A non-null backup timestamp shows only that row. Otherwise the associated device
				// ID, the maxCache policy rows and the policy status appear. Policy and preferred
				// settings 1 and 3 become "Write Back" and "Write Through" once the hyphen is
				// replaced, and other values add no row.
				if (this.getBackupCreationTimeStamp() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Backup Creation Timestamp"),
							this.getBackupCreationTimeStamp()});
				} else {
					deviceGroup.addElement(new Object[]{new ToolTipString("Associated Logical Device ID"),
							this.getAssociatedLogicalDevice()});
					if (this.getMaxCacheWriteCachePolicySetting() == 1) {
						deviceGroup.addElement(new Object[]{new ToolTipString("maxCache write cache policy"),
								"Write-Back".replace("-", " ")});
					} else if (this.getMaxCacheWriteCachePolicySetting() == 3) {
						deviceGroup.addElement(new Object[]{new ToolTipString("maxCache write cache policy"),
								"Write-Through".replace("-", " ")});
					}

					if (this.getMaxCacheWriteCachePreferredSetting() == 1) {
						deviceGroup.addElement(new Object[]{new ToolTipString("maxCache write cache preferred setting"),
								"Write-Back".replace("-", " ")});
					} else if (this.getMaxCacheWriteCachePreferredSetting() == 3) {
						deviceGroup.addElement(new Object[]{new ToolTipString("maxCache write cache preferred setting"),
								"Write-Through".replace("-", " ")});

					}

					deviceGroup.addElement(new Object[]{new ToolTipString("maxCache write policy status"),
							this.getMaxCacheWritePolicyStatus()});

				}
				if (getAdapter().supports(267)) {
					if (isSedBasedEncryptedLogicalDevice()) {
						deviceGroup.addElement(new Object[]{"SED Encryption", JCRMUtil.nls("enabled")});
					} else {
						deviceGroup.addElement(new Object[]{"SED Encryption", JCRMUtil.nls("disabled")});
					}
				}

				if (getVolumeUniqueID() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Volume Unique Identifier"), getVolumeUniqueID()});
				}
				// The plain-text row appears only when feature 222 is supported and the adapter
				// reports a configured crypto officer password. It then shows "True" or "False"
				// from plainTextVolume.
				if (getAdapter().supports(222)) {
					if (((CcodeAdapter) getAdapter()).isEncryptionCryptoOfficerPasswordConfigured()) {
						if (isPlainTextVolume()) {
							deviceGroup.addElement(new Object[]{new ToolTipString("infoPlainTextLogicalDevice"), "True"});
						} else {
							deviceGroup.addElement(new Object[]{new ToolTipString("infoPlainTextLogicalDevice"), "False"});
						}
					}
				}
				// The consistency check section has three rows. RAID level 0 gives not applicable
				// for each. Otherwise null or blank text gives not available, and for status and
				// completion time so does "Unknown", ignoring case; the duration row does not test
				// for "Unknown".
				if (getAdapter().supports(273)) {
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(" Consistency Check Information"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
					if (this.getRaidLevel() == 0) {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("consistencyCheckStatus")),
								JCRMUtil.nls("notApplicable")});
					} else if ((this.getConsistencyCheckStatus() != null) &&
							!this.getConsistencyCheckStatus().trim().isEmpty() &&
							(!this.getConsistencyCheckStatus().equalsIgnoreCase("Unknown"))) {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("consistencyCheckStatus")),
								this.getConsistencyCheckStatus()});
					} else {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("consistencyCheckStatus")),
								JCRMUtil.nls("notAvailable")});
					}
					if (this.getRaidLevel() == 0) {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("lastConsistencyCheckCompletionTime")),
								JCRMUtil.nls("notApplicable")});
					} else if ((this.getLastConsistencyCheckCompletionTime() != null) &&
							!this.getLastConsistencyCheckCompletionTime().trim().isEmpty() &&
							(!this.getLastConsistencyCheckCompletionTime().equalsIgnoreCase("Unknown"))) {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("lastConsistencyCheckCompletionTime")),
								this.getLastConsistencyCheckCompletionTime()});
					} else {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("lastConsistencyCheckCompletionTime")),
								JCRMUtil.nls("notAvailable")});
					}
					if (this.getRaidLevel() == 0) {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("lastConsistencyCheckDuration")),
								JCRMUtil.nls("notApplicable")});
					} else if ((this.getLastConsistencyCheckDurationInString() != null) &&
							!this.getLastConsistencyCheckDurationInString().trim().isEmpty()) {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("lastConsistencyCheckDuration")),
								this.getLastConsistencyCheckDurationInString()});
					} else {
						deviceGroup.addElement(new Object[]{new ToolTipString(JCRMUtil.nls("lastConsistencyCheckDuration")),
								JCRMUtil.nls("notAvailable")});
					}
				}
				if (this.getDriveType().equalsIgnoreCase("Cache")) {
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString("maxCache Statistics"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString("Read Cache Hits"), this.getMaxCacheReadCacheHits()});
					deviceGroup.addElement(new Object[]{new ToolTipString("Read Cache Miss (Total)"),
							this.getMaxCacheReadCacheMissesTotal()});
					// The hit rates are formatted with six decimals and a word suffix. For
					// example, 12.5 becomes "12.500000 percent".
					deviceGroup.addElement(new Object[]{new ToolTipString("Read Cache Hit Rate"),
							String.format("%.6f", (Double) this.getMaxCacheReadCacheHitRate()) + " percent"});
					deviceGroup.addElement(new Object[]{new ToolTipString("Write Cache Hits"), this.getMaxCacheWriteCacheHits()});
					deviceGroup.addElement(new Object[]{new ToolTipString("Write Cache Miss (Total)"),
							this.getMaxCacheWriteCacheMissesTotal()});
					deviceGroup.addElement(new Object[]{new ToolTipString("Write Cache Hit Rate"),
							String.format("%.6f", (Double) this.getMaxCacheWriteCacheHitRate()) + " percent"});

				}
				deviceGroup.addElement(new Object[]{new ToolTipString(
						"--------------------------------------------------------"), "##1"});
				// The header names segment positions for complex RAID levels and device IDs for
				// the rest, matching the labels the member rows below receive.
				if (isComplexRaidLevel()) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Logical Device Segment Information"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"Segment                                                 : Availability (SizeMB, Protocol, Type, Connector ID, Location) Serial Number"),
							"##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
				} else {
					deviceGroup.addElement(new Object[]{new ToolTipString("Array Physical Device Information"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"Device ID                                               : Availability (SizeMB, Protocol, Type, Connector ID, Location) Serial Number"),
							"##1"});
					deviceGroup.addElement(new Object[]{new ToolTipString(
							"--------------------------------------------------------"), "##1"});
				}

				// Same lookup as above. When the array is missing, no member or spare rows are
				// added and the set ends after the separator.
				CcodeArray ccodeArray = (CcodeArray) getAdapter().getArray(getConsumerArrayID());
				if (ccodeArray != null) {
					Vector<CcodeHardDrive> physicalDevices = ccodeArray.getPhysicalDeviceCollection(null);
					// Rows are collected in a list first so that complex levels can be sorted by
					// label before they are copied into deviceGroup.
					List<Object[]> physicalDeviceGroupList = new ArrayList<Object[]>(physicalDevices.size());
					// Filled as the loop runs, so a drive is tagged Active Spare only if a drive
					// earlier in the collection named its device ID. For example, drive A naming
					// spare 7 and then drive 7 tags drive 7. If drive 7 comes first, it gets a
					// plain Present or Missing row.
					List<Integer> activeSpareDeviceID = new ArrayList<Integer>();
					for (CcodeHardDrive physicalDrive : physicalDevices) {
						int interfaceType = physicalDrive.getInterfaceType();

						String physicalDeviceInterfaceType;
						// Codes 2, 5 and 8 use fixed text, codes 1, 3, 4 and 6 use localized
						// names, and any other code goes through ChannelBase.getDisplayType.
						switch (interfaceType) {
							case 1:
								physicalDeviceInterfaceType = JCRMUtil.nls("infoScsiInterface");
								break;
							case 2:
								physicalDeviceInterfaceType = "SATA";
								break;
							case 3:
								physicalDeviceInterfaceType = JCRMUtil.nls("infoIDEInterface");
								break;
							case 4:
								physicalDeviceInterfaceType = JCRMUtil.nls("infoFcInterface");
								break;
							case 5:
								physicalDeviceInterfaceType = "SAS";
								break;
							case 6:
								physicalDeviceInterfaceType = JCRMUtil.nls("infoSasSataInterface");
								break;
							case 8:
								physicalDeviceInterfaceType = "NVMe SSD";
								break;
							default:
								physicalDeviceInterfaceType = ChannelBase.getDisplayType(interfaceType);
								break;
						}

						// The default label is the localized device string followed by the device
						// ID. For complex levels it is replaced below when a matching stripe
						// member is found.
						String deviceOrGroupAndSegment =
								new ToolTipString("infoArrayDeviceString") + " " + physicalDrive.getDeviceID();

						if (isComplexRaidLevel()) {
							// Scans groups in TreeMap key order and members in array order for a
							// chunk whose target drive's trimmed display serial equals this
							// drive's trimmed serial. The first match sets the label and exits
							// both loops. With one group the label has only the segment. With
							// several it also has the group key, and the segment is the chunk's
							// group position, or the array index when the chunk is null.
							TreeMap<?, ?> orderedChunks = (TreeMap<?, ?>) getChunksInStripeOrder();
							if (orderedChunks != null) {
								boolean groupAndSegmentFound = false;
								for (Map.Entry<?, ?> orderedChunksMapEntry : orderedChunks.entrySet()) {
									Chunk[] chunks = (Chunk[]) orderedChunksMapEntry.getValue();
									for (int i = 0; i < chunks.length; i++) {
										Chunk memberChunk = chunks[i];
										int segment = i;
										if (memberChunk != null) {
											segment = memberChunk.getGroupPosition();
										}
										String stripePosition;
										if (orderedChunks.size() == 1) {
											stripePosition = JCRMUtil.nls("ldSegment", new Object[]{segment});
											// no group string
											// Segment (x):
										} else {
											stripePosition = JCRMUtil.nls("ldGroupSegment",
													new Object[]{orderedChunksMapEntry.getKey(), segment});
											// group string
											// Segment (y, x):
										}
										HardDrive memberDrive = null;
										if (memberChunk != null) {
											memberDrive = memberChunk.getTarget();
										}
										if (memberChunk != null && memberDrive != null
												&& physicalDrive.getSerialNumber().trim().equals(
												memberDrive.getDisplaySerialNumber().trim())) {
											deviceOrGroupAndSegment = stripePosition;
											groupAndSegmentFound = true;
											break;
										}
									}
									if (groupAndSegmentFound) {
										break;
									}
								}
							}
						}

						// Integer.MAX_VALUE means no associated active spare. Any other value is
						// recorded for the check on later drives.
						if ((physicalDrive.getAssociatedActiveSpare() != Integer.MAX_VALUE) &&
								(activeSpareDeviceID.add(Integer.valueOf(physicalDrive.getAssociatedActiveSpare())))) {
							LOGGER.trace("activeSpareDeviceID item added to list");
						}
						// Drives without an enclosure (Integer.MAX_VALUE) are addressed by channel
						// and device, others by connector, enclosure and slot. For example:
						// "Present (500000 MB, SAS, HDD, Channel:0, Device:3) S1", or "Present
						// (500000 MB, SAS, HDD, Connector:CN0, Enclosure:1,Slot:2) S1".
						if (physicalDrive.getEnclosureID() == Integer.MAX_VALUE) {
							if (activeSpareDeviceID.contains(physicalDrive.getDeviceID())) {
								if (physicalDeviceGroupList.add(new Object[]{deviceOrGroupAndSegment,
										"Present" + " " + "( Active Spare ) (" + physicalDrive.getSizeInMB() +
												" MB, " + physicalDeviceInterfaceType + ", " +
												getPhysicalDeviceType(physicalDrive) + "," + " " + "Channel" + ":" +
												physicalDrive.getChannelID() + ", " + "Device" + ":" +
												physicalDrive.getDeviceID() + ")" + " " +
												physicalDrive.getSerialNumber()})) {
									LOGGER.trace("element added to the list");
								}
							} else {
								// A member whose SmartArray status is "Failed", ignoring case, is
								// listed as Missing. The text is dereferenced directly, so it must
								// be non-null.
								if (physicalDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
									if (physicalDeviceGroupList.add(new Object[]{deviceOrGroupAndSegment,
											"Missing" + " " + "(" + physicalDrive.getSizeInMB() + " MB, " +
													physicalDeviceInterfaceType + ", " +
													getPhysicalDeviceType(physicalDrive) + "," + " " + "Channel" + ":" +
													physicalDrive.getChannelID() + ", " + "Device" + ":" +
													physicalDrive.getDeviceID() + ")" + " " +
													physicalDrive.getSerialNumber()})) {
										LOGGER.trace("element added to the list");
									}
								} else {
									if (physicalDeviceGroupList.add(new Object[]{deviceOrGroupAndSegment,
											"Present" + " " + "(" + physicalDrive.getSizeInMB() + " MB, " +
													physicalDeviceInterfaceType + ", " +
													getPhysicalDeviceType(physicalDrive) + "," + " " + "Channel" + ":" +
													physicalDrive.getChannelID() + ", " + "Device" + ":" +
													physicalDrive.getDeviceID() + ")" + " " +
													physicalDrive.getSerialNumber()})) {
										LOGGER.trace("element added to the list");
									}
								}

							}

						} else {
							if (activeSpareDeviceID.contains(physicalDrive.getDeviceID())) {
								if (physicalDeviceGroupList.add(new Object[]{deviceOrGroupAndSegment,
										"Present" + " " + "( Active Spare ) (" + physicalDrive.getSizeInMB() +
												" MB, " + physicalDeviceInterfaceType + ", " +
												getPhysicalDeviceType(physicalDrive) + "," + " " + "Connector" + ":" +
												physicalDrive.getConnectorName() + ", " + "Enclosure" + ":" +
												physicalDrive.getEnclosureID() + "," + "Slot" + ":" +
												physicalDrive.getSlotID() + ")" + " " +
												physicalDrive.getSerialNumber()})) {
									LOGGER.trace("element added to the list");
								}
							} else {
								if (physicalDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
									if (physicalDeviceGroupList.add(new Object[]{deviceOrGroupAndSegment,
											"Missing" + " " + "(" + physicalDrive.getSizeInMB() + " MB, " +
													physicalDeviceInterfaceType + ", " +
													getPhysicalDeviceType(physicalDrive) + "," + " " + "Connector" +
													":" + physicalDrive.getConnectorName() + ", " + "Enclosure" + ":" +
													physicalDrive.getEnclosureID() + "," + "Slot" + ":" +
													physicalDrive.getSlotID() + ")" + " " +
													physicalDrive.getSerialNumber()})) {
										LOGGER.trace("element added to the list");
									}
								} else {
									if (physicalDeviceGroupList.add(new Object[]{deviceOrGroupAndSegment,
											"Present" + " " + "(" + physicalDrive.getSizeInMB() + " MB, " +
													physicalDeviceInterfaceType + ", " +
													getPhysicalDeviceType(physicalDrive) + "," + " " + "Connector" +
													":" + physicalDrive.getConnectorName() + ", " + "Enclosure" + ":" +
													physicalDrive.getEnclosureID() + "," + "Slot" + ":" +
													physicalDrive.getSlotID() + ")" + " " +
													physicalDrive.getSerialNumber()})) {
										LOGGER.trace("element added to the list");
									}
								}
							}
						}


					}
					// The sort compares labels with String.compareTo, which orders digits as text.
					// A label ending in "10" therefore sorts before one ending in "2" when the
					// text before them is equal. Legacy-order lists are left in collection order.
					if (isComplexRaidLevel()) {
						physicalDeviceGroupList.sort(new Comparator<Object[]>() {
							@Override
							public int compare(Object[] o1, Object[] o2) {
								if (o1 == null) {
									LOGGER.trace("o1 is null");
								}
								if (o2 == null) {
									LOGGER.trace("o2 is null");
								}
								return o1[0].toString().compareTo(o2[0].toString());
							}
						});
					}
					for (Object[] physicalDeviceGroupElement : physicalDeviceGroupList) {
						deviceGroup.addElement(physicalDeviceGroupElement);
					}

					// The spare header is added only when the array reports more than zero
					// assigned spares. The loop then lists every spare the iterator returns.
					Iterator<?> spareHardDrives = null;
					spareHardDrives = ccodeArray.getAssignedSpares();
					if (spareHardDrives != null) {
						if (ccodeArray.getAssignedSpareCount() > 0) {
							deviceGroup.addElement(new Object[]{new ToolTipString(
									"--------------------------------------------------------"), "##1"});
							deviceGroup.addElement(new Object[]{new ToolTipString(" Array Hotspare Information"), "##1"});
							deviceGroup.addElement(new Object[]{new ToolTipString(
									"--------------------------------------------------------"), "##1"});
						}

						while (spareHardDrives.hasNext()) {
							CcodeHardDrive spareHardDrive = (CcodeHardDrive) spareHardDrives.next();
							// Starts as "0" and stays "0" when the code is unlisted and below 1.
							// In that case an error is logged and the row shows "0" as its
							// interface.
							String physicalDeviceInterfaceType = "0";
							switch (spareHardDrive.getInterfaceType()) {
								case 1:
									physicalDeviceInterfaceType = JCRMUtil.nls("infoScsiInterface");
									break;

								case 2:
									physicalDeviceInterfaceType = "SATA";
									break;
								case 3:
									physicalDeviceInterfaceType = JCRMUtil.nls("infoIDEInterface");
									break;
								case 4:
									physicalDeviceInterfaceType = JCRMUtil.nls("infoFcInterface");

									break;
								case 5: // SAS
									physicalDeviceInterfaceType = "SAS";
									break;
								case 6:
									physicalDeviceInterfaceType = JCRMUtil.nls("infoSasSataInterface");
									break;
								case 8:
									physicalDeviceInterfaceType = "NVMe SSD";
									break;
								default:
									int phyInterfaceType = spareHardDrive.getInterfaceType();
									if (phyInterfaceType >= 1) {
										physicalDeviceInterfaceType = ChannelBase.getDisplayType(phyInterfaceType);
									} else {
										LOGGER.error(
												"The Interface Type of Physical device Not Available. Current value of Physical device Interface type is " +
														phyInterfaceType);
									}
							}
							if (spareHardDrive.getEnclosureID() == Integer.MAX_VALUE) {
								// A spare in state 255 shows its own display state. Any other
								// spare shows the array's spare rebuild mode followed by
								// "Hot-Spare". Both forms then use the same addressing rule as
								// member rows.
								if (spareHardDrive.getState() == 255) {
									deviceGroup.addElement(new Object[]{
											new ToolTipString("infoArrayDeviceString") + " " +
													spareHardDrive.getDeviceID(), spareHardDrive.getDisplayState() +
											" " + "(" + spareHardDrive.getSizeInMB() + " MB, " +
											physicalDeviceInterfaceType + "," + " " +
											getPhysicalDeviceType(spareHardDrive) + "," + " " + "Channel" + ":" +
											spareHardDrive.getChannelID() + ", " + "Device" + ":" +
											spareHardDrive.getDeviceID() + ")" + " " +
											spareHardDrive.getSerialNumber()});
								} else {
									deviceGroup.addElement(new Object[]{
											new ToolTipString("infoArrayDeviceString") + " " +
													spareHardDrive.getDeviceID(),
											ccodeArray.getSpareRebuildMode() + " " + "Hot-Spare" + " (" +
													spareHardDrive.getSizeInMB() + " MB, " +
													physicalDeviceInterfaceType + "," + " " +
													getPhysicalDeviceType(spareHardDrive) + "," + " " + "Channel" + ":" +
													spareHardDrive.getChannelID() + ", " + "Device" + ":" +
													spareHardDrive.getDeviceID() + ")" + " " +
													spareHardDrive.getSerialNumber()});
								}
							} else {
								if (spareHardDrive.getState() == 255) {
									deviceGroup.addElement(new Object[]{
											new ToolTipString("infoArrayDeviceString") + " " +
													spareHardDrive.getDeviceID(), spareHardDrive.getDisplayState() +
											" " + "(" + spareHardDrive.getSizeInMB() + " MB, " +
											physicalDeviceInterfaceType + "," + " " +
											getPhysicalDeviceType(spareHardDrive) + "," + " " + "Connector" + ":" +
											spareHardDrive.getConnectorName() + "," + " " + "Enclosure" + ":" +
											spareHardDrive.getEnclosureID() + "," + "Slot" + ":" +
											spareHardDrive.getSlotID() + ")" + " " + spareHardDrive.getSerialNumber()});
								} else {
									deviceGroup.addElement(new Object[]{
											new ToolTipString("infoArrayDeviceString") + " " +
													spareHardDrive.getDeviceID(),
											ccodeArray.getSpareRebuildMode() + " " + "Hot-Spare" + " (" +
													spareHardDrive.getSizeInMB() + " MB, " +
													physicalDeviceInterfaceType + "," + " " +
													getPhysicalDeviceType(spareHardDrive) + "," + " " + "Connector" +
													":" + spareHardDrive.getConnectorName() + "," + " " + "Enclosure" +
													":" + spareHardDrive.getEnclosureID() + "," + "Slot" + ":" +
													spareHardDrive.getSlotID() + ")" + " " +
													spareHardDrive.getSerialNumber()});
								}
							}
						}  // end spare dump

					} // end if spare list != null
				}
			} else {
				// Legacy layout for adapters without feature 203. The power management group joins
				// the set only with feature 173, and the same check gates its rows further down.
				if (getAdapter().supports(173)) {
					set.addGroup(gPowerMgt);
				}
				String writeCacheMode;
				// Temporary write-through replaces the mode text. Otherwise mode 0, 1, 2 and 4
				// have names, and codes such as 3 show as unknown.
				if (isTemporaryWriteThrough()) {
					writeCacheMode = JCRMUtil.nls("infoLogDriveWriteThruTemp");
				} else {
					switch (getWriteCacheMode()) {
						case 0:
							writeCacheMode = JCRMUtil.nls("infoLogDriveWriteThru");
							break;
						case 1:
							writeCacheMode = JCRMUtil.nls("infoLogDriveWriteBack");
							break;
						case 2:
							writeCacheMode = JCRMUtil.nls("infoLogDriveWriteBackWhenProtected");
							break;
						case 4:
							writeCacheMode = JCRMUtil.nls("notSupported");
							break;
						default:
							writeCacheMode = JCRMUtil.nls("unknown");
							break;
					} // end switch
				}
				String writeCacheSettingValue;
				// The configured setting uses the same name table as the effective mode, so
				// setting 2 alongside mode 0 shows the gap left by setWriteCacheMode when the
				// battery is not good.
				switch (writeCacheSetting) {
					case 0:
						writeCacheSettingValue = JCRMUtil.nls("infoLogDriveWriteThru");
						break;
					case 1:
						writeCacheSettingValue = JCRMUtil.nls("infoLogDriveWriteBack");
						break;
					case 2:
						writeCacheSettingValue = JCRMUtil.nls("infoLogDriveWriteBackWhenProtected");
						break;
					case 4:
						writeCacheSettingValue = JCRMUtil.nls("notSupported");
						break;
					default:
						writeCacheSettingValue = JCRMUtil.nls("unknown");
						break;
				} // end switch

				String readCacheMode;
				// Read cache code 0 shows enabled and 1 shows disabled, the reverse order of the
				// ITP and maxCache rows, where 1 is disabled and 2 is enabled.
				switch (getReadCacheMode()) {
					case 0:
						readCacheMode = JCRMUtil.nls("enabled");
						break;
					case 1:
						readCacheMode = JCRMUtil.nls("disabled");
						break;
					case 2:
						readCacheMode = JCRMUtil.nls("notSupported");
						break;
					default:
						readCacheMode = JCRMUtil.nls("unknown");
						break;
				} // end switch

				deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDrive"), new Integer(getAdjustedID())});
				if (this.getLogicalDriveName() != null) {
					deviceGroup.addElement(new Object[]{new ToolTipString("Logical Device name"), this.getLogicalDriveName()});
				}
				deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveRaid"), getDisplayRaidLevel()});
				// RAID 6 type description
				switch (getRaidLevel()) {
					// RAID codes 6 and 160 add the XOR type row, 18 and 19 add the RS row, and
					// other levels add none.
					case 6: //xor
					case 160:
						deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveRaid6Type"),
								JCRMUtil.nls("infoLogDriveRaid6XOR")});
						break;
					case 18: //rs
					case 19:
						deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveRaid6Type"),
								JCRMUtil.nls("infoLogDriveRaid6RS")});
						break;
					default:
						break;
				} // end switch
				// State 3 shows the plain display string. Every other state is wrapped in a
				// StatusString carrying the current overall status.
				if (getState() == 3) {
					gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveState"), getDisplayState()});
				} else {
					gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveState"),
							new StatusString(getDisplayState(), getOverallStatus())});
				}
				if (isStateFlagSet(13)) {
					gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveSubState"),
							JCRMUtil.nls("infoLogDriveForcedOnline")});
				}
				if (isStateFlagSet(12)) {
					gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveSubState"),
							JCRMUtil.nls("infoLogDriveNoBuild")});
				}
				// The test uses the display string, so any level whose display text is "0" skips
				// the sub-state row. Quick init takes priority over skip init, and neither flag
				// gives the build-clear string.
				if (!(getDisplayRaidLevel().equals("0"))) {
					if (isQuickInitMethod()) {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveSubState"),
								JCRMUtil.nls("LD_SUB_QUICK_INIT")});
					} else if (isSkipInitMethod()) {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveSubState"),
								JCRMUtil.nls("infoLogDriveNoBuild")});
					} else {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveSubState"),
								JCRMUtil.nls("infoLogicalDriveBuildClear")});
					}
				}
				// For RAID 5EE only
				if ((getRaidLevel() == 52) && (getState() != 2)) {
					// Only RAID code 52 outside state 2 reaches here. Flags 0 to 3 are checked in
					// order and the first one set decides the single row.
					if (isStateFlagSet(0)) {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveR5EEState"),
								JCRMUtil.nls("infoLogDriveExpanded")});
					} else if (isStateFlagSet(1)) {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveR5EEState"),
								new StatusString(JCRMUtil.nls("infoLogDriveCompacted"), 3)});
					} else if (isStateFlagSet(2)) {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveR5EEState"),
								new StatusString(JCRMUtil.nls("infoLogDriveCompacting"), 3)});
					} else if (isStateFlagSet(3)) {
						gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveR5EEState"),
								JCRMUtil.nls("infoLogDriveExpanding")});
					}
				}
				deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveData"), getDataSpaceSizeObject()
						.getDisplayStringWithUnit()});

				// mirrored raid levels show the mirror space instead of the parity space
				if ((getRaidLevel() == 1) || (getRaidLevel() == 110) || (getRaidLevel() == 11)) {
					// size is always the same as the data size
					deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveMirror"),
							getDataSpaceSizeObject().getDisplayStringWithUnit()});
				} else {
					// Every level outside the three mirrored codes shows parity space instead.
					deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveParity"),
							getParitySpaceSizeObject().getDisplayStringWithUnit()});
				}

				deviceGroup.addElement(new Object[]{new ToolTipString("infoPhysDrivesSectorSize"), getMemberBlockSize()});
				deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveDate"), getDateCreated()});
				// The stripe-unit row is added only when RaidLevel.isStriped accepts the level.
				// For example, a stripe size of 256 shows as "256K".
				if (RaidLevel.isStriped(getRaidLevel())) {
					deviceGroup.addElement(new Object[]{new ToolTipString("infoLogDriveSUS"), String.valueOf(getStripeSize()) +
							"K"});
				}
				gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveReadCache"), readCacheMode});
				// Each ITP row is added only for values 1 (disabled) and 2 (enabled). Other values
				// leave that row out.
				if (getAdapter().supports(176)) {
					if (getITPCachePreferredSetting() == 1) {
						gStatus.addElement(new Object[]{new ToolTipString("itpCachePreferredSetting"),
								JCRMUtil.nls("disabled")});
					} else if (getITPCachePreferredSetting() == 2) {
						gStatus.addElement(new Object[]{new ToolTipString("itpCachePreferredSetting"),
								JCRMUtil.nls("enabled")});
					}
					if (getITPCacheSetting() == 1) {
						gStatus.addElement(new Object[]{new ToolTipString("itpCacheSetting"),
								JCRMUtil.nls("disabled")});
					} else if (getITPCacheSetting() == 2) {
						gStatus.addElement(new Object[]{new ToolTipString("itpCacheSetting"),
								JCRMUtil.nls("enabled")});
					}
				}
				gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveCache"), writeCacheMode});
				gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveCacheSetting"), writeCacheSettingValue});
				// Feature 183 adds the maxCache rows. The protected row shows the "protected"
				// label for any non-null value, and the two counters are shown as raw ints.
				if (getAdapter().supports(183)) {
					if (getMaxCacheWriteCachePreferredSetting() == 1) {
						gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCachePreferredSetting"),
								JCRMUtil.nls("disabled")});
					} else if (getMaxCacheWriteCachePreferredSetting() == 2) {
						gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCachePreferredSetting"),
								JCRMUtil.nls("enabled")});
					}

					if (getMaxCacheWriteCacheSetting() == 1) {
						gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCacheSetting"),
								JCRMUtil.nls("disabled")});
					} else if (getMaxCacheWriteCacheSetting() == 2) {
						gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCacheSetting"),
								JCRMUtil.nls("enabled")});
					}

					if (getMaxCacheWriteCacheProtected() != null) {
						gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCacheProtected"),
								JCRMUtil.nls("protected")});
					} else {
						gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCacheProtected"),
								JCRMUtil.nls("")});
					}
					gStatus.addElement(
							new Object[]{new ToolTipString("maxCacheWriteCacheNonRedundant"), getMaxCacheWriteCacheNonRedundant()});
					gStatus.addElement(
							new Object[]{new ToolTipString("maxCacheWriteCacheNoBattery"), getMaxCacheWriteCacheNoBattery()});
				}
				// Policy rows appear only while the maxCache write cache setting is 2. Policies 1
				// to 4 each map to one localized label, and other values add nothing.
				if (getAdapter().supports(183) && getMaxCacheWriteCacheSetting() == 2) {
					switch (getMaxCacheWriteCachePolicySetting()) {
						case 1:
							gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCachePolicySetting"),
									JCRMUtil.nls("maxCacheWriteCachePolicyWB")});
							break;
						case 2:
							gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCachePolicySetting"),
									JCRMUtil.nls("maxCacheWriteCachePolicyInstWB")});
							break;
						case 3:
							gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCachePolicySetting"),
									JCRMUtil.nls("maxCacheWriteCachePolicyWT")});
							break;
						case 4:
							gStatus.addElement(new Object[]{new ToolTipString("maxCacheWriteCachePolicySetting"),
									JCRMUtil.nls("maxCacheWriteCachePolicyWBWithWT")});
							break;
						default:
							//              display nothing
					}
				}
				// Unknown is shown until isOSPartitionKnown is true, and then hasOSPartition
				// selects yes or no.
				StatusString partitionString = new StatusString(JCRMUtil.nls("unknown"));
				if (isOSPartitionKnown()) {
					partitionString = (hasOSPartition() ? new StatusString(JCRMUtil.nls("yes")) :
							new StatusString(JCRMUtil.nls("no")));
				}
				gStatus.addElement(new Object[]{new ToolTipString("infoPhysDriveOSPartition"), partitionString});
				gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveProtected"), (isHotSpareProtected() ?
						JCRMUtil.nls("yes") : JCRMUtil.nls("no"))});
				// Bootable compares object identity with the adapter's first logical drive.
				// isCurrentBootContainer matches that drive by display name instead.
				gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveBootable"),
						(this == getAdapter().getFirstLogicalDrive() ? JCRMUtil.nls("yes") : JCRMUtil.nls("no"))});
				StatusString badBlockString =
						(badBlockCount != 1 ? new StatusString(JCRMUtil.nls("yes"), 3) :
								new StatusString(JCRMUtil.nls("no")));
				gStatus.addElement(new Object[]{new ToolTipString("infoLogDriveHasBadStripes"), badBlockString});

				// Interface type 6 is given status 2 and every other type status 1. The number
				// only sets how the StatusString shows, not the interface text.
				int interfaceStatus = 1;
				if (this.getInterfaceType() == 6) {
					interfaceStatus = 2;
				}
				deviceGroup.addElement(new Object[]{new ToolTipString("infoPhysDriveInterface"),
						new StatusString(ChannelBase.getDisplayType(getInterfaceType()), interfaceStatus)});
				// add in segment locations of hard drives
				TreeMap<?, ?> orderedChunks = (TreeMap<?, ?>) getChunksInStripeOrder();
				// One segment row per chunk slot, labelled with the array index i rather than the
				// chunk's group position used in the other branch. Chunk state 8 and 139 give
				// warning-styled rows with the drive's event ID, another state gives a present
				// row, and a null chunk or target gives a missing row.
				if (orderedChunks != null) {
					set.addGroup(gSegs);
					for (Map.Entry<?, ?> orderedChunksMapEntry : orderedChunks.entrySet()) {
						Chunk[] chunks = (Chunk[]) orderedChunksMapEntry.getValue();
						for (int i = 0; i < chunks.length; i++) {
							String stripePosition;
							if (orderedChunks.size() == 1) {
								stripePosition = JCRMUtil.nls("ldSegment",
										new Object[]{new Integer(i)});  // no group string
							} // Segment (x):
							else {
								stripePosition = JCRMUtil.nls("ldGroupSegment",
										new Object[]{orderedChunksMapEntry.getKey(),
												new Integer(i)});  // group string Segment (y,
								// x):
							}
							Chunk memberChunk = chunks[i];
							HardDrive memberDrive = null;
							if (memberChunk != null) {
								memberDrive = memberChunk.getTarget();
							}
							if ((memberChunk != null) && (memberDrive != null)) {
								Object[] driveArgs = {memberDrive.getEventID()};
								if (memberChunk.getState() == 8) {
									gSegs.addElement(new Object[]{stripePosition, new StatusString(
											JCRMUtil.nls("ldInconsistentSegment", driveArgs), 3)});
								} else if (memberChunk.getState() == 139) {
									gSegs.addElement(new Object[]{stripePosition, new StatusString(
											JCRMUtil.nls("ldRebuildingSegment", driveArgs), 3)});
								} else {
									gSegs.addElement(new Object[]{stripePosition,
											JCRMUtil.nls("ldPresentSegment", driveArgs)});
								}
							} else {
								gSegs.addElement(new Object[]{stripePosition, new StatusString(
										JCRMUtil.nls("ldMissingSegment"), 4)});
							}
						}
					}
				}

				if (getAdapter().supports(173)) {
					gPowerMgt.addElement(new Object[]{new ToolTipString("infoPowerMgtStatus"), getPowerMgtEnabledString()});
					gPowerMgt.addElement(
							new Object[]{new ToolTipString("infoPowerMgtLogDrvState"), getPowerMgtDriveStatesString()});
					gPowerMgt.addElement(new Object[]{new ToolTipString("infoPowerMgtStandby"),
							pmConvertTimerToString(getPowerMgtStandbyTimer())});
					gPowerMgt.addElement(
							new Object[]{new ToolTipString("infoPowerMgtOff"), pmConvertTimerToString(getPowerMgtOffTimer())});
					gPowerMgt.addElement(new Object[]{new ToolTipString("infoPowerMgtVerify"),
							pmConvertTimerToString(getPowerMgtVerifyTimer())});
				}

				// Refreshes the cached adapter field before the feature 181 statistics check.
				// isCurrentBootContainer writes the same field.
				ccodeadapter = (CcodeAdapter) getAdapter();
				if (ccodeadapter.supports(181)) {

					RaidObjectStatisticsGroup generalIOStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("General"));
					RaidObjectStatisticsGroup gernalStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("General"));
					RaidObjectStatisticsGroup dramStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("DRAM"));
					RaidObjectStatisticsGroup ssdcacheStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("SSDcache"));
					RaidObjectStatisticsGroup pghitStatsgroup = new RaidObjectStatisticsGroup(
							JCRMUtil.nls("SSDcachepagehitdistribution"));
					RaidObjectStatisticsGroup ioUSecStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("IOtimes(usecs)"));
					RaidObjectStatisticsGroup ioSecStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("IOtimes(secs)"));
					RaidObjectStatisticsGroup ioCompletionTimeReadStatsgroup = new RaidObjectStatisticsGroup(
							JCRMUtil.nls("IOcompletiontimereads(usec)"));
					RaidObjectStatisticsGroup ioCompletionTimeWriteStatsgroup = new RaidObjectStatisticsGroup(
							JCRMUtil.nls("IOcompletiontimewrites(usec)"));
					RaidObjectStatisticsGroup ioDisplacementReadsStatsgroup = new RaidObjectStatisticsGroup(
							JCRMUtil.nls("IOdisplacementreads(sectors)"));
					RaidObjectStatisticsGroup ioDisplacementWriteStatsgroup = new RaidObjectStatisticsGroup(
							JCRMUtil.nls("IOdisplacementwrites(sectors)"));
					RaidObjectStatisticsGroup ioSizeReadStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("IOsizereads(sectors)"));
					RaidObjectStatisticsGroup ioSizeWriteStatsgroup =
							new RaidObjectStatisticsGroup(JCRMUtil.nls("IOsizewrites(sectors)"));

					set.addGroup(generalIOStatsgroup);
					set.addGroup(gernalStatsgroup);
					set.addGroup(dramStatsgroup);
					set.addGroup(ssdcacheStatsgroup);
					set.addGroup(pghitStatsgroup);
					set.addGroup(ioUSecStatsgroup);
					set.addGroup(ioSecStatsgroup);

					set.addGroup(ioCompletionTimeReadStatsgroup);
					set.addGroup(ioCompletionTimeWriteStatsgroup);
					set.addGroup(ioDisplacementReadsStatsgroup);
					set.addGroup(ioDisplacementWriteStatsgroup);
					set.addGroup(ioSizeReadStatsgroup);
					set.addGroup(ioSizeWriteStatsgroup);

					// Each group's column names come from a localized comma-separated header,
					// split on ",". Rows added to a group are meant to line up with those columns.
					generalIOStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveGeneralTableHeader").split(","));
					generalIOStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOhostIO"), String.valueOf(getNumReads()),
							String.valueOf(getNumWrites())});
					generalIOStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOBlocks"), String.valueOf(getTtlBlkRead()),
							String.valueOf(getTtlBlkWrite())});

					generalIOStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOCacheHit"), String.valueOf(getDramFullHitReads()),
							String.valueOf(getDramCacheWrites())});
					generalIOStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOSSDCacheHit"), String.valueOf(getSsdHitReads()),
							String.valueOf(getSsdHitWrites())});
					generalIOStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOuncachedIO"), String.valueOf(getUnCachedReads()),
							String.valueOf(getUnCachedWrites())});
					gernalStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicalGeneralTableHeader").split(","));
					gernalStatsgroup.addElement(new Object[]{new ToolTipString("infoAdvancedIODriveFailures"),
							String.valueOf(getOverAllDiskFailures())});
					dramStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveGeneralTableHeader").split(","));
					dramStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOhostDRAMhit"), String.valueOf(getDramFullHitReads()),
							String.valueOf(getDramCacheWrites())});
					dramStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOhostIODRAMfetch"), String.valueOf(getDramWaitHitReads()),
							String.valueOf(getDramFlushWaitWrites())});
					dramStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOhostIODRAMhybridread"),
							String.valueOf(getDramHybridHitReads()),
							JCRMUtil.nls("NoValueString")});
					dramStatsgroup.addElement(new Object[]{
							new ToolTipString("infoAdvancedIOhostIODRAMflush"),
							JCRMUtil.nls("NoValueString"),
							String.valueOf(getDramCacheFlushes())});

					ssdcacheStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveSSDCacheTableHeader").split(","));
					ssdcacheStatsgroup.addElement(
							new Object[]{new ToolTipString("infoAdvancedIOSSDHitReads"), String.valueOf(getSsdHitReads())});
					ssdcacheStatsgroup.addElement(new Object[]{new ToolTipString("infoAdvancedIOSSDHitWrites"),
							String.valueOf(getSsdHitWrites())});
					ssdcacheStatsgroup.addElement(
							new Object[]{new ToolTipString("infoAdvancedIOSSDPages"), String.valueOf(getSsdCacheValidPages())});
					ssdcacheStatsgroup.addElement(
							new Object[]{new ToolTipString("infoAdvancedIOSSDupdates"), String.valueOf(getSsdPageUpdates())});


					// Version-dependent rows: the large-write invalidation row only for statistics
					// version two, and three extra rows only for version three. Each is checked
					// against the localized version strings and skipped for the localized null
					// version.
					if (!ccodeadapter.getStatisticsVersion().equals(JCRMUtil.nls("StatsVersionNull"))) {
						if (ccodeadapter.getStatisticsVersion().equals(JCRMUtil.nls("StatsVersionTwo"))) {
							ssdcacheStatsgroup.addElement(new Object[]{
									new ToolTipString("infoAdvancedIOSSDInvLargewrite"),
									String.valueOf(getSsdInvalidationsLargeWrite())});
						}
					}
					ssdcacheStatsgroup.addElement(new Object[]{new ToolTipString("infoAdvancedIOSSDInvRW"),
							String.valueOf(getSsdInvalidationsRWBalance())});
					ssdcacheStatsgroup.addElement(new Object[]{new ToolTipString("infoAdvancedIOSSDInvReplace"),
							String.valueOf(getSsdInvalidationsReplace())});
					ssdcacheStatsgroup.addElement(new Object[]{new ToolTipString("infoAdvancedIOSSDInvothers"),
							String.valueOf(getSsdInvalidationsOther())});
					ssdcacheStatsgroup.addElement(
							new Object[]{new ToolTipString("infoAdvancedIOSSDFetchs"), String.valueOf(getSsdFetches())});


					if (!ccodeadapter.getStatisticsVersion().equals(JCRMUtil.nls("StatsVersionNull"))) {
						if (ccodeadapter.getStatisticsVersion().equals(JCRMUtil.nls("StatsVersionThree"))) {
							ssdcacheStatsgroup.addElement(new Object[]{
									new ToolTipString("infoAdvancedIOSSPageDirectAllocations"),
									String.valueOf(getSsdPageDirectAllocations())});
							ssdcacheStatsgroup.addElement(new Object[]{
									new ToolTipString("infoAdvancedIOSSDInvByFSW"),
									String.valueOf(getSsdInvalidationsFSW())});
							ssdcacheStatsgroup.addElement(
									new Object[]{new ToolTipString("infoAdvancedIOSSDFlushes"), String.valueOf(getSsdFlushes())});

						}
					}


					// The page-hit histogram uses the advanced 10-bucket header and keys for
					// version three. Every other version uses the 17-bucket form, so the header
					// choice must stay paired with the matching key list.
					if (!ccodeadapter.getStatisticsVersion().equals(JCRMUtil.nls("StatsVersionNull"))
							&& ccodeadapter.getStatisticsVersion().equals(JCRMUtil.nls("StatsVersionThree"))) {
						pghitStatsgroup.setDisplayDataSetNames(
								JCRMUtil.nls("LogicaldrivessdPageHitGroupTableHeaderAdvanced").split(","));
						pghitStatsgroup.addElement(new Object[]{
								String.valueOf(getSsdPagesHit("ssdpageshit0")),
								String.valueOf(getSsdPagesHit("ssdpageshit1")),
								String.valueOf(getSsdPagesHit("ssdpageshit2to3")),
								String.valueOf(getSsdPagesHit("ssdpageshit4to7")),
								String.valueOf(getSsdPagesHit("ssdpageshit8to15")),
								String.valueOf(getSsdPagesHit("ssdpageshit16to31")),
								String.valueOf(getSsdPagesHit("ssdpageshit32to63")),
								String.valueOf(getSsdPagesHit("ssdpageshit64to127")),
								String.valueOf(getSsdPagesHit("ssdpageshit128to255")),
								String.valueOf(getSsdPagesHit("ssdpageshit256plus")),

						});
					} else {
						pghitStatsgroup.setDisplayDataSetNames(
								JCRMUtil.nls("LogicaldrivessdPageHitGroupTableHeader").split(","));
						pghitStatsgroup.addElement(new Object[]{
								String.valueOf(getSsdPagesHit("ssdpageshit0")),
								String.valueOf(getSsdPagesHit("ssdpageshit1")),
								String.valueOf(getSsdPagesHit("ssdpageshit2to3")),
								String.valueOf(getSsdPagesHit("ssdpageshit4to7")),
								String.valueOf(getSsdPagesHit("ssdpageshit8to15")),
								String.valueOf(getSsdPagesHit("ssdpageshit16to31")),
								String.valueOf(getSsdPagesHit("ssdpageshit32to63")),
								String.valueOf(getSsdPagesHit("ssdpageshit64to127")),
								String.valueOf(getSsdPagesHit("ssdpageshit128to255")),
								String.valueOf(getSsdPagesHit("ssdpageshit256to511")),
								String.valueOf(getSsdPagesHit("ssdpageshit512to1023")),
								String.valueOf(getSsdPagesHit("ssdpageshit1Kto2047")),
								String.valueOf(getSsdPagesHit("ssdpageshit2Kto4095")),
								String.valueOf(getSsdPagesHit("ssdpageshit4Kto9191")),
								String.valueOf(getSsdPagesHit("ssdpageshit8Kto16383")),
								String.valueOf(getSsdPagesHit("ssdpageshit16Kto32767")),
								String.valueOf(getSsdPagesHit("ssdpageshit32Kplus")),

						});
					}


					// Command time histogram in microsecond buckets, one value per key, in the
					// same order as its localized header.
					ioUSecStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIOUSecGroupTableHeader").split(","));
					ioUSecStatsgroup.addElement(new Object[]{
							String.valueOf(getCmdTimeUsec("cmdTimeUsec16")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec64")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec256")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec1K")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec4K")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec16K")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec64K")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec256K")),
							String.valueOf(getCmdTimeUsec("cmdTimeUsec1M")),

					});


					// The seconds histogram also reads through getCmdTimeUsec, with sec-named
					// keys. The eight values must stay aligned with the seconds header.
					ioSecStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIOSecGroupTableHeader").split(","));
					ioSecStatsgroup.addElement(new Object[]{
							String.valueOf(getCmdTimeUsec("cmdTimeSec2")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec8")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec32")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec128")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec512")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec2K")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec8K")),
							String.valueOf(getCmdTimeUsec("cmdTimeSec32K")),


					});

					// Read and write completion-time histograms share one header, so both key
					// lists must keep the same fourteen buckets in the same order.
					ioCompletionTimeReadStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIOcompletionTimeGroupTableHeader").split(","));
					ioCompletionTimeReadStatsgroup.addElement(new Object[]{
							String.valueOf(getRCompTimeUsec("rCompTimeUsec64")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec128")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec512")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec1K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec2K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec4K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec8K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec16K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec32K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec64K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec128K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec256K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec512K")),
							String.valueOf(getRCompTimeUsec("rCompTimeUsec1M")),
					});

					ioCompletionTimeWriteStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIOcompletionTimeGroupTableHeader").split(","));
					ioCompletionTimeWriteStatsgroup.addElement(new Object[]{
							String.valueOf(getWCompTimeUsec("wCompTimeUsec64")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec128")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec512")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec1K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec2K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec4K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec8K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec16K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec32K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec64K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec128K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec256K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec512K")),
							String.valueOf(getWCompTimeUsec("wCompTimeUsec1M")),
					});


					// Displacement histograms for reads and writes share a header of 22 buckets.
					// Each row is built from getRCmdDisp or getWCmdDisp keys in ascending size
					// order.
					ioDisplacementReadsStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIODisplacementGroupTableHeader").split(","));
					ioDisplacementReadsStatsgroup.addElement(new Object[]{
							String.valueOf(getRCmdDisp("rCmdDisp0")), String.valueOf(getRCmdDisp("rCmdDisp1")),
							String.valueOf(getRCmdDisp("rCmdDisp4")), String.valueOf(getRCmdDisp("rCmdDisp16")),
							String.valueOf(getRCmdDisp("rCmdDisp64")), String.valueOf(getRCmdDisp("rCmdDisp256")),
							String.valueOf(getRCmdDisp("rCmdDisp1K")), String.valueOf(getRCmdDisp("rCmdDisp4K")),
							String.valueOf(getRCmdDisp("rCmdDisp16K")), String.valueOf(getRCmdDisp("rCmdDisp64K")),
							String.valueOf(getRCmdDisp("rCmdDisp256K")), String.valueOf(getRCmdDisp("rCmdDisp1M")),
							String.valueOf(getRCmdDisp("rCmdDisp4M")), String.valueOf(getRCmdDisp("rCmdDisp16M")),
							String.valueOf(getRCmdDisp("rCmdDisp64M")), String.valueOf(getRCmdDisp("rCmdDisp256M")),
							String.valueOf(getRCmdDisp("rCmdDisp1G")), String.valueOf(getRCmdDisp("rCmdDisp4G")),
							String.valueOf(getRCmdDisp("rCmdDisp16G")), String.valueOf(getRCmdDisp("rCmdDisp64G")),
							String.valueOf(getRCmdDisp("rCmdDisp256G")), String.valueOf(getRCmdDisp("rCmdDisp1T")),


					});
					ioDisplacementWriteStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIODisplacementGroupTableHeader").split(","));
					ioDisplacementWriteStatsgroup.addElement(new Object[]{
							String.valueOf(getWCmdDisp("wCmdDisp0")), String.valueOf(getWCmdDisp("wCmdDisp1")),
							String.valueOf(getWCmdDisp("wCmdDisp4")), String.valueOf(getWCmdDisp("wCmdDisp16")),
							String.valueOf(getWCmdDisp("wCmdDisp64")), String.valueOf(getWCmdDisp("wCmdDisp256")),
							String.valueOf(getWCmdDisp("wCmdDisp1K")), String.valueOf(getWCmdDisp("wCmdDisp4K")),
							String.valueOf(getWCmdDisp("wCmdDisp16K")), String.valueOf(getWCmdDisp("wCmdDisp64K")),
							String.valueOf(getWCmdDisp("wCmdDisp256K")), String.valueOf(getWCmdDisp("wCmdDisp1M")),
							String.valueOf(getWCmdDisp("wCmdDisp4M")), String.valueOf(getWCmdDisp("wCmdDisp16M")),
							String.valueOf(getWCmdDisp("wCmdDisp64M")), String.valueOf(getWCmdDisp("wCmdDisp256M")),
							String.valueOf(getWCmdDisp("wCmdDisp1G")), String.valueOf(getWCmdDisp("wCmdDisp4G")),
							String.valueOf(getWCmdDisp("wCmdDisp16G")), String.valueOf(getWCmdDisp("wCmdDisp64G")),
							String.valueOf(getWCmdDisp("wCmdDisp256G")), String.valueOf(getWCmdDisp("wCmdDisp1T")),


					});

					// Read and write size histograms share one header of twelve buckets.
					ioSizeReadStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIOSizeGroupTableHeader").split(","));
					ioSizeReadStatsgroup.addElement(new Object[]{
							String.valueOf(getRCmdSize("rCmdSize1")),
							String.valueOf(getRCmdSize("rCmdSize2")),
							String.valueOf(getRCmdSize("rCmdSize4")),
							String.valueOf(getRCmdSize("rCmdSize8")),
							String.valueOf(getRCmdSize("rCmdSize16")),
							String.valueOf(getRCmdSize("rCmdSize32")),
							String.valueOf(getRCmdSize("rCmdSize64")),
							String.valueOf(getRCmdSize("rCmdSize128")),
							String.valueOf(getRCmdSize("rCmdSize256")),
							String.valueOf(getRCmdSize("rCmdSize512")),
							String.valueOf(getRCmdSize("rCmdSize1K")),
							String.valueOf(getRCmdSize("rCmdSize2K")),


					});

					ioSizeWriteStatsgroup.setDisplayDataSetNames(
							JCRMUtil.nls("LogicaldriveIOSizeGroupTableHeader").split(","));
					ioSizeWriteStatsgroup.addElement(new Object[]{
							String.valueOf(getWCmdSize("wCmdSize1")),
							String.valueOf(getWCmdSize("wCmdSize2")),
							String.valueOf(getWCmdSize("wCmdSize4")),
							String.valueOf(getWCmdSize("wCmdSize8")),
							String.valueOf(getWCmdSize("wCmdSize16")),
							String.valueOf(getWCmdSize("wCmdSize32")),
							String.valueOf(getWCmdSize("wCmdSize64")),
							String.valueOf(getWCmdSize("wCmdSize128")),
							String.valueOf(getWCmdSize("wCmdSize256")),
							String.valueOf(getWCmdSize("wCmdSize512")),
							String.valueOf(getWCmdSize("wCmdSize1K")),
							String.valueOf(getWCmdSize("wCmdSize2K")),


					});


				}
			}
			// Returned from inside try, so the finally block still releases the lock when this
			// thread holds it.
			return set;
		} finally {
			if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * get the set of secondary container IDs associated with this object
	 *
	 * @return the set of secondary container IDs associated with this object
	 */
	@Override
	public int[] getSecondaryContainers() {
		// Returns a clone, so callers cannot change this object's secondary container list through
		// the result.
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			return secondaryContainers.clone();
		} finally {
			if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	}

	public String getSectorsPerTrack() {
		return sectorsPerTrack;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public int getSignatureTypeOther() {
		return signatureTypeOther;
	}

	/**
	 * Gets the size per member drive of this logical drive
	 *
	 * @return The size per member drive
	 */
	public long getSizePerMemberDrive() {
		// Space per member drive by RAID code. Codes 0, 5, 6, 18, 16 and the default divide data
		// plus parity by the drive count: 300 + 100 over 4 drives gives 100. Codes 1 and 14 return
		// data space. Code 110 divides data by drives/2 (200 over 4 drives gives 100), and 15
		// divides by drives/3. Codes 150, 160 and 19 divide by sub-arrays, then by drives per
		// sub-array: (400 + 200)/2 = 300, 300/3 = 100 for 6 drives.
		SmartArray array = getArray();

		// No array gives 0. Otherwise the hard drive count must be non-zero, and for the grouped
		// codes it must be at least 2, 3 or the sub-array count, or integer division by zero
		// throws ArithmeticException.
		if (getArray() != null) {
			long sizePerMemberDrive = (getDataSpace() + getParitySpace()) / array.getHardDriveCount();

			switch (getRaidLevel()) {
				case 0:
				case 5:
				case 6:
				case 18:
					return sizePerMemberDrive;
				case 1:
				case 14:

					return getDataSpace();

				case 110:
					int totalRaid10GroupCount = getArray().getHardDriveCount() / 2;

					sizePerMemberDrive = getDataSpace() / totalRaid10GroupCount;
					return sizePerMemberDrive;

				case 150:
				case 160:
				case 19:
					long sizePerGroup = (getDataSpace() + getParitySpace()) / getSubArrayCount();
					int segmentCount = getArray().getHardDriveCount() / getSubArrayCount();

					sizePerMemberDrive = sizePerGroup / segmentCount;
					return sizePerMemberDrive;

				case 15:
					int totalRaid10TripleGroupCount = getArray().getHardDriveCount() / 3;

					sizePerMemberDrive = getDataSpace() / totalRaid10TripleGroupCount;
					return sizePerMemberDrive;

				case 16:
					return sizePerMemberDrive;

				default:
					return sizePerMemberDrive;
			}
		}

		return 0;

	}

	public String getSmartArrayLDStatus() {
		return smartArrayLDStatus;
	}

	public int getSubArrayCount() {
		return subArrayCount;
	}

	/**
	 * Gets the taskPriority attribute of the LogicalDrive object
	 *
	 * @return The taskPriority value
	 */
	public int getTaskPriority() {
		return taskPriority;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getUnixMountPoint() {
		return unixMountPoint;
	}

	/**
	 * Obtain the configured write cache setting
	 *
	 * @return write cache setting
	 * @see #setWriteCacheMode
	 */
	@Override
	public int getWriteCacheSetting() {
		return writeCacheSetting;
	}

	/**
	 * XML parse this object's values into a HashMap
	 *
	 * @param map
	 */
	@Override
	protected void getXMLElements(HashMap map) {

		// Adds this drive's values to the XML map after the superclass has put its own entries,
		// under the shared lock taken with tryLock. A null map returns at once, and the finally
		// block still runs.
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}

		try {
			if (map == null) {
				LOGGER.trace("map is null, returning");
				return;
			}

			// The superclass runs first, so any key it also uses, such as writeCacheMode, is
			// replaced by the put calls below.
			super.getXMLElements(map);

			// power management
			map.put("pmEnabled", XMLUtilities.makeBooleanArg("pmEnabled", getPowerMgtEnabled()));
			map.put("pmStandbyTimer", XMLUtilities.makeIntArg("pmStandbyTimer", getPowerMgtStandbyTimer()));
			map.put("pmOffTimer", XMLUtilities.makeIntArg("pmOffTimer", getPowerMgtOffTimer()));
			map.put("pmVerifyTimer", XMLUtilities.makeIntArg("pmVerifyTimer", getPowerMgtVerifyTimer()));
			map.put("pmState", XMLUtilities.makeIntArg("pmState", getPowerMgtState()));

			map.put("blockSize", XMLUtilities.makeLongArg("blockSize", blockSize));
			map.put("hasPartition", XMLUtilities.makeIntArg("hasPartition", getOSPartitionState()));
			// add in new parameters from the library to show
			if (getAdapter().supports(203)) {
				// The volume identifier goes under the serialNumber key only for feature 203
				// adapters.
				map.put("serialNumber", XMLUtilities.makeStringArg("serialNumber", getVolumeUniqueID()));
			}
			// The setting is converted from the JCRM encoding to the RAID library encoding before
			// export.
			map
					.put("writeCacheSetting", XMLUtilities.makeIntArg("writeCacheSetting", DataProcConstants
							.logicalDriveWriteCacheMode_JCRMToRaidLib(getWriteCacheSetting())));

			map.put("diskSetID", XMLUtilities.makeIntArg("diskSetID", getDiskSetID()));
			map.put("taskPriority", XMLUtilities.makeIntArg("taskPriority", getTaskPriority()));
			// The local copy hides the field of the same name. Negative counts are left out of the
			// map.
			long badBlockCount = getBadBlockCount();
			if (badBlockCount >= 0) {
				map.put("badBlockCount", XMLUtilities.makeLongArg("badBlockCount", badBlockCount));
			}
			map.put("numMissingMembers", XMLUtilities.makeIntArg("numMissingMembers", getNumMissingMembers()));
			map.put("unixMountPoint", XMLUtilities.makeStringArg("unixMountPoint", getUnixMountPoint()));

			// isCurrentBootContainer recomputes and stores the boot flag, so building this map
			// also updates isBootContainer.
			map.put("isBootContainer", XMLUtilities.makeBooleanArg("isBootContainer", isCurrentBootContainer
					()));
			map
					.put("isSmartController", XMLUtilities.makeBooleanArg("isSmartController", getAdapter()
							.supports(203)));
			// For feature 203 adapters, cache drives export their maxCache policy as
			// writeCacheMode: policy 1 exports 3, policy 3 exports 1, and anything else exports 0.
			// Non-cache drives always export 0.
			if (getAdapter().supports(203)) {
				if (this.getDriveType().equalsIgnoreCase("Cache")) {
					int writeBack = 3;
					int writeThrough = 1;
					int notSupported = 0;
					switch (getMaxCacheWriteCachePolicySetting()) {
						case 1:
							map.put("writeCacheMode", XMLUtilities.makeIntArg("writeCacheMode", writeBack));

							break;
						case 3:
							map
									.put("writeCacheMode", XMLUtilities.makeIntArg("writeCacheMode", writeThrough));

							break;
						default:
							map
									.put("writeCacheMode", XMLUtilities.makeIntArg("writeCacheMode", notSupported));

					}
				} else {
					map.put("writeCacheMode", XMLUtilities.makeIntArg("writeCacheMode", 0));
				}
				map
						.put("smartArrayLDStatus", XMLUtilities.makeStringArg("smartArrayLDStatus",
								getSmartArrayLDStatus()));
			}
		} finally {
			if (((ReentrantLock) LOCK).isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * XML query type tag. Returns "o:CcodeLogicalDrive".
	 *
	 * @return the query type
	 */
	@Override
	protected String getXMLQType() {
		return "o:CcodeLogicalDrive";
	}

	@Override
	public boolean hasMissingMembers() {
		// True when the count is a real positive number, meaning above 0 and not the
		// Integer.MAX_VALUE value set by readObject, or when the explicit flag is set. Since &&
		// binds tighter than ||, a count of MAX_VALUE leaves the decision to hasMissingMembers
		// alone, while a count of 2 returns true whatever the flag says.
		synchronized (lock) {
			return (numMissingMembers.get() > 0) && (numMissingMembers.get() != Integer.MAX_VALUE) || (hasMissingMembers);
		}
	}

	public boolean hasSEDLockedPhysicalDevice() {

		// True as soon as any physical device of the consumer array reports SED security status 1.
		// A missing array or one without such a device gives false.
		CcodeArray ccodeArray = (CcodeArray) getAdapter().getArray(getConsumerArrayID());
		if (ccodeArray != null) {
			Vector<?> physicalDevices = ccodeArray.getPhysicalDeviceCollection(null);
			for (Object ccodeHardDrive : physicalDevices) {
				if (((CcodeHardDrive) ccodeHardDrive).getSedSecurityStatus() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true on the first member drive that is blinking and false once the iterator is
	 * exhausted. NoSuchElementException from the iterator is also treated as not blinking.
	 */
	public boolean isBlinking() {
		try {
			Iterator iterator = getPhysicalDeviceCollection(null).iterator();
			Object ccodeHardDrive;

			do {
				if (!iterator.hasNext()) {
					return false;
				}

				ccodeHardDrive = iterator.next();
			} while (!((CcodeHardDrive) ccodeHardDrive).isBlinking());
			return true;
		} catch (NoSuchElementException exp) {
			return false;
		}

	}

	/**
	 * Codes 15, 19, 110, 150 and 160 count as complex and change how the property view labels and
	 * sorts member rows. Every other code, listed or not, returns false.
	 */
	public boolean isComplexRaidLevel() {
		switch (getRaidLevel()) {
			case 0:
			case 1:
			case 5:
			case 6:
			case 14:
			case 16:
			case 18:
				return false;

			case 15:
			case 19:
			case 110:
			case 150:
			case 160:
				return true;

		}
		return false;
	}

	public boolean isContainsOnlyReservedPartition() {
		return containsOnlyReservedPartition;
	}

	/**
	 * Determine if the logical drive is current boot container
	 *
	 * @return boolean, true if the boot container, false otherwise
	 */
	@Override
	public boolean isCurrentBootContainer() {
		// The boot container is the adapter's first logical drive, matched by display name
		// ignoring case. A match sets the flag, and a mismatch or a missing first drive clears it,
		// and the stored flag is then returned.
		ccodeadapter = (CcodeAdapter) getAdapter();
		LogicalDrive firstLogicalDrive = ccodeadapter.getFirstLogicalDrive();
		if (firstLogicalDrive != null) {
			if ((firstLogicalDrive.getDisplayName()).equalsIgnoreCase(this.getDisplayName())) {
				setCurrentBootContainer(true);
			} else {
				setCurrentBootContainer(false);
			}
		} else {
			setCurrentBootContainer(false);
		}
		return isBootContainer;

	}

	public boolean isEncryptionKeyWait() {
		return encryptionKeyWait;
	}

	public boolean isExpandLogicalDeviceOperationSupport() {
		return expandLogicalDeviceOperationSupport;
	}

	/**
	 * gets the flag which might force this container online
	 *
	 * @param flagIndex the flag index
	 * @return true if the flag can force this container online
	 */
	@Override
	public final boolean isForceOnlineFlagSet(int flagIndex) {

		// Creates an empty set on first use, so later calls and getForceOnlineFlags see a non-null
		// field.
		if (forceOnlineFlags == null) {
			forceOnlineFlags = new BitSet();
		}
		if (flagIndex < 0) {
			LOGGER.trace("flagIndex is negative");
		}
		// BitSet.get throws IndexOutOfBoundsException for a negative index, which is reported as
		// false. An index beyond the highest set bit returns false without throwing.
		try {
			return forceOnlineFlags.get(flagIndex);
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}

	public boolean isLastLogicalInArray() {
		return lastLogicalInArray;
	}

	public boolean isLogicaldriveReadyToReenabled() {
		return logicaldriveReadyToReenabled;
	}

	public boolean isLogicalOnBootConnector() {
		return logicalOnBootConnector;
	}

	public boolean isMaxCache() {
		return isMaxCache;
	}

	public boolean isMaxCryptoVolatileKeyEnabled() {
		return maxCryptoVolatileKeyEnabled;
	}

	public boolean isMaxCryptoVolatileKeyWithBackupEnabled() {
		return maxCryptoVolatileKeyWithBackupEnabled;
	}

	public boolean isMigrateLogicalDeviceOperationSupport() {
		return migrateLogicalDeviceOperationSupport;
	}

	public boolean isMoveLogicalDeviceOperationSupport() {
		return moveLogicalDeviceOperationSupport;
	}

	public boolean isPlainTextVolume() {
		return plainTextVolume;
	}

	public boolean isQuickInitMethod() {
		return quickInitMethod;
	}

	public boolean isSedBasedEncryptedLogicalDevice() {
		return sedBasedEncryptedLogicalDevice;
	}

	public boolean isSkipInitMethod() {
		return skipInitMethod;
	}

	public boolean isTaskInProgress() {
		return taskInProgress;
	}

	// not valid if the only offered raid level has the same stripe size as this logical drive
	public boolean isValidForMigration() {
		// No offered stripe size among the eleven levels tested here makes the drive not valid for
		// migration.
		if (getRaid0WithStripeSize() == null && getRaid1WithStripeSize() == null &&
				getRaid1ADMWithStripeSize() == null && getRaid5WithStripeSize() == null &&
				getRaid6WithStripeSize() == null && getRaid6RSWithStripeSize() == null &&
				getRaid10WithStripeSize() == null && getRaid10ADMWithStripeSize() == null &&
				getRaid50WithStripeSize() == null && getRaid60WithStripeSize() == null &&
				getRaid60RSWithStripeSize() == null) {
			return false;
		}
		// Only the block matching the current RAID code can fire, so the counter ends at 0 or 1.
		// The result is false exactly when that level's offered stripe size equals the current
		// stripe size. For example, a RAID 5 drive with stripe size 256 and "256" offered returns
		// false, while "128" returns true.
		boolean valid = true;
		int onlyOneRaidSupport = 0;
		if (getRaidLevel() == 0) {
			if (getRaid0WithStripeSize() != null &&
					getRaid0WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 1) {
			if (getRaid1WithStripeSize() != null &&
					getRaid1WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 14) {
			if (getRaid1ADMWithStripeSize() != null &&
					getRaid1ADMWithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 5) {
			if (getRaid5WithStripeSize() != null &&
					getRaid5WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 6) {
			if (getRaid6WithStripeSize() != null &&
					getRaid6WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 18) {
			if (getRaid6RSWithStripeSize() != null &&
					getRaid6RSWithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 110) {
			if (getRaid10WithStripeSize() != null &&
					getRaid10WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 15) {
			if (getRaid10ADMWithStripeSize() != null &&
					getRaid10ADMWithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 150) {
			if (getRaid50WithStripeSize() != null &&
					getRaid50WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 160) {
			if (getRaid60WithStripeSize() != null &&
					getRaid60WithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}
		if (getRaidLevel() == 19) {
			if (getRaid60RSWithStripeSize() != null &&
					getRaid60RSWithStripeSize().equalsIgnoreCase(String.valueOf(getStripeSize()))) {
				onlyOneRaidSupport++;
				valid = false;
			}
		}

		if ((onlyOneRaidSupport == 1) && !valid) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isVolatileKeysEnabled() {
		return volatileKeysEnabled;
	}

	public boolean isVolatileKeyStatusBackupAndSetInProgress() {
		return volatileKeyStatusBackupAndSetInProgress;
	}

	public boolean isVolatileKeyStatusBackupInProgress() {
		return volatileKeyStatusBackupInProgress;
	}

	/**
	 * Maps timer values to localized strings: 0 is never, and 3, 5, 10, 20, 30, 60, 120, 180, 240,
	 * 480, 720 and 1440 have their own keys. Any other value, such as 45, gives the unknown
	 * string.
	 */
	public String pmConvertTimerToString(int value) {
		switch (value) {
			case 3:
				return JCRMUtil.nls("pmTimer3Min");
			case 5:
				return JCRMUtil.nls("pmTimer5Min");
			case 10:
				return JCRMUtil.nls("pmTimer10Min");
			case 20:
				return JCRMUtil.nls("pmTimer20Min");
			case 30:
				return JCRMUtil.nls("pmTimer30Min");
			case 60:
				return JCRMUtil.nls("pmTimer1Hour");
			case 120:
				return JCRMUtil.nls("pmTimer2Hour");
			case 180:
				return JCRMUtil.nls("pmTimer3Hour");
			case 240:
				return JCRMUtil.nls("pmTimer4Hour");
			case 480:
				return JCRMUtil.nls("pmTimer8Hour");
			case 720:
				return JCRMUtil.nls("pmTimer12Hour");
			case 1440:
				return JCRMUtil.nls("pmTimer24Hour");
			case 0:
				return JCRMUtil.nls("pmTimerNever");
			default:
				return JCRMUtil.nls("unknown");
		} // end switch
	} // end method: pmConvertTimerToString

	/**
	 * Force readObject to recalculate force online flags
	 *
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

		// Defaults are assigned before defaultReadObject, which then overwrites every field
		// present in the stream, so these values survive only for fields the stream does not
		// carry. The null check afterwards gives forceOnlineFlags a non-null value even when null
		// was serialized.
		morphPartnerID = Integer.MAX_VALUE;
		numMissingMembers.set(Integer.MAX_VALUE);
		badBlockCount = 0;
		isBootContainer = false;

		in.defaultReadObject();

		if (forceOnlineFlags == null) {
			forceOnlineFlags = new BitSet();
		}
	}

	/**
	 * Set the associated logical device
	 *
	 */
	public void setAssociatedLogicalDevice(String associatedLogicalDevice) {
		// Same pattern as most string setters here: clear, then assign when non-null. The end
		// value equals the argument, null included.
		this.associatedLogicalDevice = null;
		if (associatedLogicalDevice != null) {
			this.associatedLogicalDevice = associatedLogicalDevice;
		}
	}

	/**
	 * Sets the object which this object will be associated with on the GUI.
	 *
	 * @param object the object we are associated with
	 */
	@Override
	public void setAssociation(RaidObject object) {
		// A logical drive association highlights this drive with type 2 only when the other
		// drive's ID equals morphPartnerID. Other objects go to the superclass. After either path,
		// highlight type 1 is changed to 6 when the adapter supports power management, the Launch
		// GUI shows power highlighting and this drive has power management on.
		if (object == null) {
			LOGGER.trace("object is null");
			return;
		}
		if (object instanceof CcodeLogicalDrive) {
			if (morphPartnerID == ((CcodeLogicalDrive) object).getID()) {
				setHighlightedType(false, 2);
			}
		} else {
			super.setAssociation(object);
		}

		if (getHighlightedType() == 1) {
			// The Launch object is fetched from the RAID system's GUI fields. When it is absent an
			// error is logged and the power highlighting step is skipped.
			Launch launch = (Launch) getAdapter().getRaidSystem().getGUIfield("launch");
			if (launch == null) {
				LOGGER.error("lunch object is null");
				return;
			}

			if (getAdapter().isPowerManagementSupported() && launch.isShowPowerManagementHighlighting() &&
					getPowerMgtEnabled()) {

				setHighlightedType(false, 6);
			}
		}
	}

	public void setBadBlockCount(long count) {
		// Same compare-then-write pattern as the other primitive setters. Writing only on change
		// has the same end result as a plain assignment.
		if (badBlockCount != count) {
			badBlockCount = count;
		}
	}

	public void setBlockSize(long blockSize) {
		if (this.blockSize != blockSize) {
			this.blockSize = blockSize;
		}
	}

	public void setBootType(int bootType) {
		if (this.bootType != bootType) {
			this.bootType = bootType;
		}
	}

	public void setCacheLineSize(int cacheLineSize) {
		if (this.cacheLineSize != cacheLineSize) {
			this.cacheLineSize = cacheLineSize;
		}
	}

	public void setCaching(String caching) {
		this.caching = null;
		if (caching != null) {
			this.caching = caching;
		}
	}

	/**
	 * @param consistencyCheckStatus the consistencyCheckStatus to set
	 */
	public void setConsistencyCheckStatus(String consistencyCheckStatus) {
		this.consistencyCheckStatus = null;
		if (consistencyCheckStatus != null) {
			this.consistencyCheckStatus = consistencyCheckStatus;
		}
	}

	public void setConsumerArrayID(int consumerArrayID) {
		if (this.consumerArrayID != consumerArrayID) {
			this.consumerArrayID = consumerArrayID;
		}
	}

	public void setContainPartition(int containPartition) {
		if (this.containPartition != containPartition) {
			this.containPartition = containPartition;
		}
	}

	public void setContainsOnlyReservedPartition(boolean containsOnlyReservedPartition) {
		if (this.containsOnlyReservedPartition != containsOnlyReservedPartition) {
			this.containsOnlyReservedPartition = containsOnlyReservedPartition;
		}
	}

	/**
	 * Set the current boot container status
	 *
	 */
	public void setCurrentBootContainer(boolean booted) {
		// Written by isCurrentBootContainer on every call, so a value stored here directly is
		// replaced the next time that method runs.
		if (isBootContainer != booted) {
			isBootContainer = booted;
		}
	}

	public void setCylinders(String cylinders) {
		this.cylinders = null;
		if (cylinders != null) {
			this.cylinders = cylinders;
		}
	}

	public void setDeviceAlertCount(int deviceAlertCount) {
		if (this.deviceAlertCount != deviceAlertCount) {
			this.deviceAlertCount = deviceAlertCount;
		}
	}

	public void setDiskName(String diskName) {
		this.diskName = null;
		if (diskName != null) {
			this.diskName = diskName;
		}
	}

	/**
	 * @param ID the diskSetID to set
	 */
	@Override
	public void setDiskSetID(int ID) {
		// only allowed on simulated adapters
		if (!getAdapter().isSimulated()) {
			// Throws IllegalStateException on real adapters. Disk set changes are accepted only
			// for simulated ones.
			throw new IllegalStateException("Not simulated");
		}
		if (diskSetID != ID) {
			diskSetID = ID;
		}
	}

	public void setDrivesFaultToleranceCount(int drivesFaultToleranceCount) {
		if (this.drivesFaultToleranceCount != drivesFaultToleranceCount) {
			this.drivesFaultToleranceCount = drivesFaultToleranceCount;
		}
	}

	public void setDriveType(String driveType) {
		this.driveType = null;
		if (driveType != null) {
			this.driveType = driveType;
		}
	}

	public void setEncryptionKeyWait(boolean encryptionKeyWait) {
		if (this.encryptionKeyWait != encryptionKeyWait) {
			this.encryptionKeyWait = encryptionKeyWait;
		}
	}

	public void setExpandLogicalDeviceOperationSupport(boolean expandLogicalDeviceOperationSupport) {
		if (this.expandLogicalDeviceOperationSupport != expandLogicalDeviceOperationSupport) {
			this.expandLogicalDeviceOperationSupport = expandLogicalDeviceOperationSupport;
		}
	}

	/**
	 * sets the BitSet array indicating which flags might force this container
	 * online.
	 *
	 * @param set the BitSet array of force online flags
	 */
	protected void setForceOnlineFlags(BitSet set) {
		forceOnlineFlags = null;
		if (set != null) {
			// Stores the caller's BitSet itself, not a copy. A null argument leaves the field null
			// until isForceOnlineFlagSet recreates it.
			forceOnlineFlags = set;
		}
	}

	public void setFullStripeSize(String fullStripeSize) {
		this.fullStripeSize = null;
		if (fullStripeSize != null) {
			this.fullStripeSize = fullStripeSize;
		}
	}

	public void setHasMissingMembers(boolean hasMissingMembers) {
		if (this.hasMissingMembers != hasMissingMembers) {
			this.hasMissingMembers = hasMissingMembers;
		}
	}

	public void setHeads(String heads) {
		this.heads = null;
		if (heads != null) {
			this.heads = heads;
		}
	}

	/**
	 * sets the logical drive ID (simulated adapters only)
	 *
	 * @param logicalDriveID the logical drive ID
	 */
	@Override
	public final void setID(int logicalDriveID) {
		if (logicalDriveID < 0) {
			LOGGER.trace("logicalDriveID is null");
		}
		// only allowed on simulated adapters
		if (!getAdapter().isSimulated()) {
			// Same simulated-only guard as setDiskSetID. A negative ID is only traced and is still
			// passed to the superclass.
			throw new IllegalStateException("Not simulated");
		}
		if (logicalDriveID < 0) {
			LOGGER.trace("logicalDriveID is in negative");
		}
		super.setID(logicalDriveID);
	}

	@Override
	public void setITPCachePreferredSetting(int cacheSetting) {
		if (cacheSetting < 0) {
			LOGGER.trace("cacheSetting is in negative");
		}
		super.setITPCachePreferredSetting(cacheSetting);
	}

	@Override
	public void setITPCacheSetting(int cacheSetting) {
		if (cacheSetting < 0) {
			LOGGER.trace("cacheSetting is in negative");
		}
		super.setITPCacheSetting(cacheSetting);
	}

	public void setLastConsistencyCheckCompletionTime(String lastConsistencyCheckCompletionTime) {
		this.lastConsistencyCheckCompletionTime = null;
		if (lastConsistencyCheckCompletionTime != null) {
			this.lastConsistencyCheckCompletionTime = lastConsistencyCheckCompletionTime;
		}
	}

	public void setLastConsistencyCheckDurationInString(String lastConsistencyCheckDurationInString) {
		this.lastConsistencyCheckDurationInString = null;
		if (lastConsistencyCheckDurationInString != null) {
			this.lastConsistencyCheckDurationInString = lastConsistencyCheckDurationInString;
		}
	}

	public void setLastLogicalInArray(boolean lastLogicalInArray) {
		if (this.lastLogicalInArray != lastLogicalInArray) {
			this.lastLogicalInArray = lastLogicalInArray;
		}
	}

	public void setLogicalDeviceAccelerationMethod(String logicalDeviceAccelerationMethod) {
		this.logicalDeviceAccelerationMethod = null;
		if (logicalDeviceAccelerationMethod != null) {
			this.logicalDeviceAccelerationMethod = logicalDeviceAccelerationMethod;
		}
	}

	public void setLogicaldriveReadyToReenabled(boolean logicaldriveReadyToReenabled) {
		if (this.logicaldriveReadyToReenabled != logicaldriveReadyToReenabled) {
			this.logicaldriveReadyToReenabled = logicaldriveReadyToReenabled;
		}
	}

	public void setLogicalOnBootConnector(boolean logicalOnBootConnector) {
		if (this.logicalOnBootConnector != logicalOnBootConnector) {
			this.logicalOnBootConnector = logicalOnBootConnector;
		}
	}

	public void setMaxCache(boolean isMaxCache) {
		if (this.isMaxCache != isMaxCache) {
			this.isMaxCache = isMaxCache;
		}
	}

	public void setMaxCacheReadCacheHitRate(double maxCacheReadCacheHitRate) {
		if (this.maxCacheReadCacheHitRate != maxCacheReadCacheHitRate) {
			this.maxCacheReadCacheHitRate = maxCacheReadCacheHitRate;
		}
	}

	public void setMaxCacheReadCacheHits(String maxCacheReadCacheHits) {
		this.maxCacheReadCacheHits = null;
		if (maxCacheReadCacheHits != null) {
			this.maxCacheReadCacheHits = maxCacheReadCacheHits;
		}
	}

	public void setMaxCacheReadCacheMissesTotal(String maxCacheReadCacheMissesTotal) {
		this.maxCacheReadCacheMissesTotal = null;
		if (maxCacheReadCacheMissesTotal != null) {
			this.maxCacheReadCacheMissesTotal = maxCacheReadCacheMissesTotal;
		}
	}

	public void setMaxCacheState(String maxCacheState) {
		this.maxCacheState = null;
		if (maxCacheState != null) {
			this.maxCacheState = maxCacheState;
		}
	}

	public void setMaxCacheWriteCacheHitRate(double maxCacheWriteCacheHitRate) {
		if (this.maxCacheWriteCacheHitRate != maxCacheWriteCacheHitRate) {
			this.maxCacheWriteCacheHitRate = maxCacheWriteCacheHitRate;
		}
	}

	public void setMaxCacheWriteCacheHits(String maxCacheWriteCacheHits) {
		this.maxCacheWriteCacheHits = null;
		if (maxCacheWriteCacheHits != null) {
			this.maxCacheWriteCacheHits = maxCacheWriteCacheHits;
		}
	}

	public void setMaxCacheWriteCacheMissesTotal(String maxCacheWriteCacheMissesTotal) {
		this.maxCacheWriteCacheMissesTotal = null;
		if (maxCacheWriteCacheMissesTotal != null) {
			this.maxCacheWriteCacheMissesTotal = maxCacheWriteCacheMissesTotal;
		}
	}

	public void setMaxCacheWriteCacheNoBattery(int maxCacheWriteCacheNoBattery) {
		if (this.maxCacheWriteCacheNoBattery != maxCacheWriteCacheNoBattery) {
			this.maxCacheWriteCacheNoBattery = maxCacheWriteCacheNoBattery;
		}
	}

	public void setMaxCacheWriteCacheNonRedundant(int maxCacheWriteCacheNonRedundant) {
		if (this.maxCacheWriteCacheNonRedundant != maxCacheWriteCacheNonRedundant) {
			this.maxCacheWriteCacheNonRedundant = maxCacheWriteCacheNonRedundant;
		}
	}

	@Override
	public void setMaxCacheWriteCachePolicySetting(int maxCacheWriteCachePolicySetting) {

		if (maxCacheWriteCachePolicySetting < 0) {
			LOGGER.trace("maxCacheWriteCachePolicySetting is in negative");
		}
		super.setMaxCacheWriteCachePolicySetting(maxCacheWriteCachePolicySetting);
	}

	/**
	 * @param cacheSetting the suggested caching setting
	 */
	@Override
	public void setMaxCacheWriteCachePreferredSetting(int cacheSetting) {
		if (cacheSetting < 0) {
			LOGGER.trace("cacheSetting is in negative");
		}
		super.setMaxCacheWriteCachePreferredSetting(cacheSetting);
	}

	/**
	 * @param cacheSetting the cacheSetting flag
	 */
	@Override
	public void setMaxCacheWriteCacheSetting(int cacheSetting) {
		if (cacheSetting < 0) {
			LOGGER.trace("cacheSetting is in negative");
		}
		super.setMaxCacheWriteCacheSetting(cacheSetting);
	}

	public void setMaxCacheWritePolicyStatus(String maxCacheWritePolicyStatus) {
		this.maxCacheWritePolicyStatus = null;
		if (maxCacheWritePolicyStatus != null) {
			this.maxCacheWritePolicyStatus = maxCacheWritePolicyStatus;
		}
	}

	public void setMaxCryptoVolatileKeyEnabled(boolean maxCryptoVolatileKeyEnabled) {
		if (this.maxCryptoVolatileKeyEnabled != maxCryptoVolatileKeyEnabled) {
			this.maxCryptoVolatileKeyEnabled = maxCryptoVolatileKeyEnabled;
		}
	}

	public void setMaxCryptoVolatileKeyWithBackupEnabled(boolean maxCryptoVolatileKeyWithBackupEnabled) {
		if (this.maxCryptoVolatileKeyWithBackupEnabled != maxCryptoVolatileKeyWithBackupEnabled) {
			this.maxCryptoVolatileKeyWithBackupEnabled = maxCryptoVolatileKeyWithBackupEnabled;
		}
	}

	public void setMaxExtendLogicalSize(int maxExtendLogicalSize) {
		if (this.maxExtendLogicalSize != maxExtendLogicalSize) {
			this.maxExtendLogicalSize = maxExtendLogicalSize;
		}
	}

	public void setMigrateLogicalDeviceOperationSupport(boolean migrateLogicalDeviceOperationSupport) {
		if (this.migrateLogicalDeviceOperationSupport != migrateLogicalDeviceOperationSupport) {
			this.migrateLogicalDeviceOperationSupport = migrateLogicalDeviceOperationSupport;
		}
	}

	/**
	 * @param ID sets the ID of the resulting container that this container will
	 *           morph to.
	 */
	public void setMorphPartnerID(int ID) {
		if (morphPartnerID != ID) {
			morphPartnerID = ID;
		}
	}

	public void setMountPoints(String mountPoints) {
		this.mountPoints = null;
		if (mountPoints != null) {
			this.mountPoints = mountPoints;
		}
	}

	public void setMoveLogicalDeviceOperationSupport(boolean moveLogicalDeviceOperationSupport) {
		if (this.moveLogicalDeviceOperationSupport != moveLogicalDeviceOperationSupport) {
			this.moveLogicalDeviceOperationSupport = moveLogicalDeviceOperationSupport;
		}
	}

	public void setMultiDomainStatus(String multiDomainStatus) {
		this.multiDomainStatus = null;
		if (multiDomainStatus != null) {
			this.multiDomainStatus = multiDomainStatus;
		}
	}

	public void setNumMissingMembers(int numMissing) {
		if (numMissing < 0) {
			LOGGER.trace("numMissing is in negative");
		}
		// Stored as given. Negative values are traced but kept, and hasMissingMembers treats any
		// value of 0 or below as no missing members.
		numMissingMembers.set(numMissing);
	}

	public void setOperatingSystemDiskName(String operatingSystemDiskName) {
		this.operatingSystemDiskName = null;
		if (operatingSystemDiskName != null) {
			this.operatingSystemDiskName = operatingSystemDiskName;
		}
	}

	public void setParityInitializationStatus(int parityInitializationStatus) {
		if (parityInitializationStatus < 0) {
			LOGGER.trace("parityInitializationStatus is in negative");
		}
		// Plain set on the AtomicInteger. Negative values are traced and still stored, so the
		// property view then shows "Not Applicable".
		this.parityInitializationStatus.set(parityInitializationStatus);
	}

	public void setParityInitializationType(int parityInitializationType) {
		if (parityInitializationType < 0) {
			LOGGER.trace("parityInitializationType is in negative");
		}
		this.parityInitializationType.set(parityInitializationType);
	}

	public void setPlainTextVolume(boolean plainTextVolume) {
		if (this.plainTextVolume != plainTextVolume) {
			this.plainTextVolume = plainTextVolume;
		}
	}

	/**
	 * Sets the powerMgtEnabled attribute
	 *
	 * @param bEnabled
	 */
	public void setPowerMgtEnabled(boolean bEnabled) {
		if (bPowerMgtEnabled != bEnabled) {
			bPowerMgtEnabled = bEnabled;
		}
	} // end method: setPowerMgtEnabled

	/**
	 * Sets the powerMgtOffTimer attribute
	 *
	 * @param timerIN
	 */
	public void setPowerMgtOffTimer(int timerIN) {
		if (PowerMgtOffTimer != timerIN) {
			PowerMgtOffTimer = timerIN;
		}
	} // end method: setPowerMgtOffTimer

	/**
	 * Sets the powerMgtStandbyTimer attribute
	 *
	 * @param timerIN
	 */
	public void setPowerMgtStandbyTimer(int timerIN) {
		if (PowerMgtStandbyTimer != timerIN) {
			PowerMgtStandbyTimer = timerIN;
		}
	} // end method: setPowerMgtStandbyTimer

	/**
	 * Sets the powerMgtState attribute
	 *
	 * @param powerMgtStateIN
	 */
	public void setPowerMgtState(int powerMgtStateIN) {
		if (powerMgtState != powerMgtStateIN) {
			powerMgtState = powerMgtStateIN;
		}
	} // end method: setPowerMgtState

	/**
	 * Sets the powerMgtVerifyTimer attribute
	 *
	 * @param timerIN
	 */
	public void setPowerMgtVerifyTimer(int timerIN) {
		if (PowerMgtVerifyTimer != timerIN) {
			PowerMgtVerifyTimer = timerIN;
		}
	} // end method: setPowerMgtVerifyTimer

	public void setQuickInitMethod(boolean quickInitMethod) {
		if (this.quickInitMethod != quickInitMethod) {
			this.quickInitMethod = quickInitMethod;
		}
	}

	public void setRaid0WithStripeSize(String raid0WithStripeSize) {
		this.raid0WithStripeSize = null;
		if (raid0WithStripeSize != null) {
			this.raid0WithStripeSize = raid0WithStripeSize;
		}

	}

	public void setRaid10ADMWithStripeSize(String raid10admWithStripeSize) {
		this.raid10ADMWithStripeSize = null;
		if (raid10admWithStripeSize != null) {
			this.raid10ADMWithStripeSize = raid10admWithStripeSize;
		}
	}

	public void setRaid10WithStripeSize(String raid10WithStripeSize) {
		this.raid10WithStripeSize = null;
		if (raid10WithStripeSize != null) {
			this.raid10WithStripeSize = raid10WithStripeSize;
		}

	}

	public void setRaid1ADMWithStripeSize(String raid1admWithStripeSize) {
		this.raid1ADMWithStripeSize = null;
		if (raid1admWithStripeSize != null) {
			this.raid1ADMWithStripeSize = raid1admWithStripeSize;
		}

	}

	public void setRaid1WithStripeSize(String raid1WithStripeSize) {
		this.raid1WithStripeSize = null;
		if (raid1WithStripeSize != null) {
			this.raid1WithStripeSize = raid1WithStripeSize;
		}

	}

	public void setRaid50WithStripeSize(String raid50WithStripeSize) {
		this.raid50WithStripeSize = null;
		if (raid50WithStripeSize != null) {
			this.raid50WithStripeSize = raid50WithStripeSize;
		}

	}

	public void setRaid51WithStripeSize(String raid51WithStripeSize) {
		this.raid51WithStripeSize = null;
		if (raid51WithStripeSize != null) {
			this.raid51WithStripeSize = raid51WithStripeSize;
		}

	}

	public void setRaid5WithStripeSize(String raid5WithStripeSize) {
		this.raid5WithStripeSize = null;
		if (raid5WithStripeSize != null) {
			this.raid5WithStripeSize = raid5WithStripeSize;
		}

	}

	public void setRaid60RSWithStripeSize(String raid60rsWithStripeSize) {
		this.raid60RSWithStripeSize = null;
		if (raid60rsWithStripeSize != null) {
			this.raid60RSWithStripeSize = raid60rsWithStripeSize;
		}

	}

	public void setRaid60WithStripeSize(String raid60WithStripeSize) {
		this.raid60WithStripeSize = null;
		if (raid60WithStripeSize != null) {
			this.raid60WithStripeSize = raid60WithStripeSize;
		}

	}

	public void setRaid61WithStripeSize(String raid61WithStripeSize) {
		this.raid61WithStripeSize = null;
		if (raid61WithStripeSize != null) {
			this.raid61WithStripeSize = raid61WithStripeSize;
		}

	}

	public void setRaid6RSWithStripeSize(String raid6rsWithStripeSize) {
		this.raid6RSWithStripeSize = null;
		if (raid6rsWithStripeSize != null) {
			this.raid6RSWithStripeSize = raid6rsWithStripeSize;
		}
	}

	public void setRaid6WithStripeSize(String raid6WithStripeSize) {
		this.raid6WithStripeSize = null;
		if (raid6WithStripeSize != null) {
			this.raid6WithStripeSize = raid6WithStripeSize;
		}

	}

	@Override
	protected void setRaidLevel(int newRaidLevel) {
		if (newRaidLevel < 0) {
			LOGGER.trace("newRaidLevel is in negative");
		}
		super.setRaidLevel(newRaidLevel);
	}

	public void setSectorsPerTrack(String sectorsPerTrack) {
		this.sectorsPerTrack = null;
		if (sectorsPerTrack != null) {
			this.sectorsPerTrack = sectorsPerTrack;
		}

	}

	public void setSedBasedEncryptedLogicalDevice(boolean sedBasedEncryptedLogicalDevice) {
		if (this.sedBasedEncryptedLogicalDevice != sedBasedEncryptedLogicalDevice) {
			this.sedBasedEncryptedLogicalDevice = sedBasedEncryptedLogicalDevice;
		}
	}

	/**
	 * Set the Volume unique identifier
	 *
	 * @param serialNumber the volume unique identifier
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = null;
		if (serialNumber != null) {
			this.serialNumber = serialNumber;
		}
	} // end method: setSerialNumber

	public void setSignatureTypeOther(int signatureTypeOther) {
		if (this.signatureTypeOther != signatureTypeOther) {
			this.signatureTypeOther = signatureTypeOther;
		}
	}

	public void setSkipInitMethod(boolean skipInitMethod) {
		if (this.skipInitMethod != skipInitMethod) {
			this.skipInitMethod = skipInitMethod;
		}
	}

	public void setSmartArrayLDStatus(String smartArrayLDStatus) {
		this.smartArrayLDStatus = null;
		if (smartArrayLDStatus != null) {
			this.smartArrayLDStatus = smartArrayLDStatus;
		}
	}

	/**
	 * @param newState the new state
	 */
	@Override
	public final void setState(int newState) {
		if (newState < 0) {
			LOGGER.trace("newState is in negative");
		}
		// only allowed on simulated adapters
		if (!getAdapter().isSimulated()) {
			// On a simulated adapter the state goes to the superclass unchanged. Negative values
			// are only traced.
			throw new IllegalStateException("Not simulated");
		}
		if (newState < 0) {
			LOGGER.trace("newState is in negative");
		}
		super.setState(newState);
	}

	@Override
	public final void setStateFlags(BitSet set) {
		if (set == null) {
			LOGGER.trace("set is null");
		}
		// only allowed on simulated adapters
		if (!getAdapter().isSimulated()) {
			// Null sets reach the superclass when simulated; this method only traces them.
			throw new IllegalStateException("Not simulated");
		}
		if (set == null) {
			LOGGER.trace("set is null");
		}
		super.setStateFlags(set);
	}

	public void setSubArrayCount(int subArrayCount) {
		if (this.subArrayCount != subArrayCount) {
			this.subArrayCount = subArrayCount;
		}
	}

	/**
	 * Sets the taskInProgress attribute of the LogicalDrive object
	 *
	 * @param taskInProgress The new taskInProgress value
	 */
	public void setTaskInProgress(boolean taskInProgress) {
		if (this.taskInProgress != taskInProgress) {
			this.taskInProgress = taskInProgress;
		}
	}

	/**
	 * sets the task priority for the current task or none
	 *
	 * @param newPriority the new task priority
	 */
	public void setTaskPriority(int newPriority) {
		if (taskPriority != newPriority) {
			taskPriority = newPriority;
		}
	}

	public void setTypeName(String typeName) {
		this.typeName = null;
		if (typeName != null) {
			this.typeName = typeName;
		}

	}

	public void setUnixMountPoint(String unixMountPoint) {
		this.unixMountPoint = null;
		if (unixMountPoint != null) {
			this.unixMountPoint = unixMountPoint;
		}

	}

	public void setVolatileKeysEnabled(boolean volatileKeysEnabled) {
		if (this.volatileKeysEnabled != volatileKeysEnabled) {
			this.volatileKeysEnabled = volatileKeysEnabled;
		}
	}

	public void setVolatileKeyStatusBackupAndSetInProgress(boolean volatileKeyStatusBackupAndSetInProgress) {
		if (this.volatileKeyStatusBackupAndSetInProgress != volatileKeyStatusBackupAndSetInProgress) {
			this.volatileKeyStatusBackupAndSetInProgress = volatileKeyStatusBackupAndSetInProgress;
		}
	}

	public void setVolatileKeyStatusBackupInProgress(boolean volatileKeyStatusBackupInProgress) {
		if (this.volatileKeyStatusBackupInProgress != volatileKeyStatusBackupInProgress) {
			this.volatileKeyStatusBackupInProgress = volatileKeyStatusBackupInProgress;
		}
	}

	/**
	 * sets the write cache mode (only allowed on simulated adapters)
	 * <br>
	 * <br>If the demand is write back when protected and the battery or BLBU
	 * status is not good, the write cache mode is set to write through and a
	 * flag is set indicating we are in temporary write through mode.
	 *
	 * @param mode set the write cache mode
	 */
	@Override
	public final void setWriteCacheMode(int mode) {
		// Simulated only. Modes 0 and 1 are stored as both setting and mode and clear temporary
		// write-through. Mode 2 stores setting 2, then chooses the effective mode: a present BLBU
		// with status 0 or 3, or a battery with status 1, 2, 3, 4, 6 or 9, gives mode 0 with
		// temporary write-through. For example, battery status 5 gives mode 1. Any other mode
		// changes nothing.
		if (mode < 0) {
			LOGGER.trace("mode is in negative");
		}
		// only allowed on simulated adapters
		if (!getAdapter().isSimulated()) {
			throw new IllegalStateException("Not simulated");
		}
		switch (mode) {
			case 0:
			case 1:
				writeCacheSetting = mode;
				super.setWriteCacheMode(mode);
				super.setTemporaryWriteThrough(false);
				break;
			case 2:
				// set the value to write back when the demand is set to write back when protected
				writeCacheSetting = mode;
				if (getAdapter().isBLBUPresent()) {
					switch (getAdapter().getBLBUStatus()) {
						case 0:
						case 3:
							super.setWriteCacheMode(0);
							super.setTemporaryWriteThrough(true);
							break;
						default:
							super.setWriteCacheMode(1);
							super.setTemporaryWriteThrough(false);
							break;
					}
				} else {
					switch (getAdapter().getBatteryStatus()) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 6:
						case 9:
							super.setWriteCacheMode(0);
							super.setTemporaryWriteThrough(true);
							break;
						default:
							super.setWriteCacheMode(1);
							super.setTemporaryWriteThrough(false);
					}
				}
				break;
			default:
				// do nothing
		} // end switch
	}

	/**
	 * Check if the controller should block all adapter actions.
	 */
	@Override
	public boolean shouldBlockAllActions() {
		// Blocks all actions only while a progress record exists and its opcode is one of the two
		// listed values. Any other opcode, or no progress, allows actions.
		if (!hasProgress()) {
			return false;
		} else {
			switch (getProgress().getOpcode()) {
				case 0xffffffbb:
				case 0xffffffca:
					return true;
			} // end switch
			return false;
		} // end if
	}

	/**
	 * recursively update the overall status of this container object,
	 * recursively updating its component objects if recurse is true
	 *
	 * @param recurse recursively update its component objects if true.
	 */
	@Override
	public void updateOverallStatus(boolean recurse) {
		// Runs the superclass status update first and then adjusts the overall status for this
		// drive. The order matters because the checks read the value the superclass just set.
		if (recurse) {
			LOGGER.trace("recurse is true");
		}
		super.updateOverallStatus(recurse);

		// container specific status
		if ((getOverallStatus() == 1) && (badBlockCount != 1)) {
			setOverallStatus(3);
		}
		// For feature 203 adapters, state 3 with the localized split-mirror orphan type gives
		// status 3. State 255 maps the controller status text, ignoring case, through the chain
		// below, and the first match decides. Text not in the chain keeps the current status.
		if (getAdapter().supports(203)) {

			if ((getState() == 3) &&
					getDriveType().equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveSplitMirrorBackupOrphan"))) {
				setOverallStatus(3);
			}
			if (getState() == 255) {
				if (getSmartArrayLDStatus().equalsIgnoreCase("disabled from SCSI ID conflict")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("drive improperly connected")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("expanding")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("failed")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("hardware has overheated")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("hardware is overheating")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("Interim Recovery")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("not configured")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("Not Yet Available")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("ejected")) {
					setOverallStatus(1);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("erase in progress")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("ok")) {
					setOverallStatus(1);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("Queued For Expansion")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("ready for recovery")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("recovering")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("Wrong Drive Replaced")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("RPI in progress")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("RPI queued")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("unsupported on the controller")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("encrypted logical device without key")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase(
						"plaintext volume rejected in encrypting mode")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("encryption migration")) {
					setOverallStatus(1);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("encrypted logical device rekeying")) {
					setOverallStatus(1);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase(
						"encrypted logical device with maxcrypto off") || getSmartArrayLDStatus()
						.equalsIgnoreCase("Encryption off on encrypted logical device")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("encryption migration requested")) {
					setOverallStatus(1);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("encrypted logical device rekey requested")) {
					setOverallStatus(1);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("rebuilding")) {
					setOverallStatus(3);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("unknown")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("SED Locked")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")) {
					setOverallStatus(4);
				} else if (getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")) {
					setOverallStatus(3);
				}
			}
			// Always applied for feature 203 adapters, whatever the state, so every status set
			// above is passed through getSmartControllerOverAllStatus before it is final.
			setOverallStatus(getSmartControllerOverAllStatus(getOverallStatus()));
		}
	}
}
