/*
 * Models one RAID logical drive: its identity, state codes and substate flags, sizes, cache
 * settings and I/O statistics, together with the chunks that make it up, each chunk targeting a
 * hard drive. Each concrete subclass supplies the chunk vector through getChunks. Most queries
 * walk those chunks to derive membership, hot-spare candidates, a combined interface type, the
 * drive mix and the stripe-group layout. The results become tree labels, icon overlays, a property
 * sheet or an XML field map. The adapter and optional array given to the constructor are consulted
 * for capabilities, spares and stripe size, and a few setters and checkSMRWithPMR write values
 * onto the adapter. A static ReentrantLock is tried but never awaited around equality, hashing and
 * display building, and a static monitor guards the cached interface type.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.NLSString;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.storage.api.Progress;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Subclasses must provide getChunks and getType. Most chunk walks go through enumerateChunks,
 * which copes with a null vector. addChunk, getChunk(int), insertChunkAt and removeChunk call
 * getChunks directly instead.
 */
public abstract class LogicalDrive extends RaidObject implements MaxViewConstants , PhysicalDeviceCollectionIntf {
	// Class attributes ///////////////////////////////////////////////////////
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Shared by every instance rather than held per drive. Callers use tryLock, which never waits:
	 * the guarded body runs whether or not the lock was obtained, and each finally block unlocks
	 * only when this thread holds it. Because the lock is reentrant, a method holding it can call
	 * equals or isHotSpareProtected, and each finally releases only its own hold.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();

	/**
	 * Static monitor shared by all instances. It serialises the interfaceType cache fill in
	 * getInterfaceType and the scan in hasNonSSDSATA.
	 */
	private static final Object OBJECTLOCK = new Object();

	public static final String CIM_CREATION_CLASS_NAME = "IBMPSG_RAIDLogicalDrive";

	public static final String CIM_SNMP_CREATION_CLASS_NAME = "IBMPSG_SNMPLogicalDevice";

	public static final int BASIC = 1;

	public static final int HIERARCHICAL = 2;

	/**
	 * The R5EE_* values are bit indices into stateFlags. They are read only when raidLevel is 52
	 * and state is not 2, and they use indices 0 to 3, apart from the substate indices 5 to 13
	 * below.
	 */
	public static final int R5EE_OKAY = 0;

	public static final int R5EE_COMPACTED = 1;

	public static final int R5EE_COMPACTING = 2;

	public static final int R5EE_EXPANDING = 3;

	// Bit indices into the state flags for substates
	public static final int UNINITIALIZED = 5;

	public static final int INITIALIZING = 6;

	public static final int IMPACTED = 7;

	public static final int QUICK_INIT = 8;

	public static final int RESCAN = 9;

	public static final int TRANSITIONING = 10;

	public static final int SNAPSHOT_EXHAUSTION = 11;

	public static final int NO_BUILD = 12;

	public static final int FORCED_ONLINE = 13;

	/**
	 * Values for osPartitionState. hasOSPartition is true only for TRUE, and isOSPartitionKnown
	 * accepts only FALSE and TRUE.
	 */
	public static final int LD_HAS_PARTITION_FALSE = 0;

	public static final int LD_HAS_PARTITION_TRUE = 1;

	public static final int LD_HAS_PARTITION_UNKNOWN = 2;

	public static final int LD_HAS_PARTITION_NOT_SUPPORTED = 3;

	// Instance attributes ////////////////////////////////////////////////////
	private Adapter adapter;

	private SmartArray array;

	/**
	 * Raw ID as stored. getAdjustedID gives the number shown to users, which may be one greater.
	 */
	private volatile int logicalDriveID;

	/**
	 * Numeric state code. getDisplayState, updateOverallStatus, isOSPartitionKnown and the R5EE
	 * checks all branch on its value.
	 */
	private volatile int state;

	private volatile int raidLevel;

	private volatile int dataSpace; // In megabytes

	private volatile int paritySpace; // In megabytes

	private volatile int additionalSpace; // In megabytes

	private volatile String dateCreated;

	private volatile boolean blockedAccess;

	/**
	 * The property sheet shows 1 as write-back and any other value as write-through.
	 */
	private volatile int writeCacheMode;

	/**
	 * When true, the property sheet shows the temporary write-through text in place of the
	 * writeCacheMode text.
	 */
	private volatile boolean temporaryWriteThrough;

	private volatile int mergeGroup;

	private volatile boolean shared;

	private boolean existing;

	private volatile boolean lastDriveInArray;

	/**
	 * Indexed by the substate and R5EE constants. It may be null until isStateFlagSet installs an
	 * empty set.
	 */
	private BitSet stateFlags;

	/**
	 * Null when no operation is recorded; getProgress then hands out a new Progress.
	 */
	private Progress progress;

	/**
	 * The constructor sets -1, meaning no LUN. getDisplayName and the property sheet skip the LUN
	 * for that value.
	 */
	private volatile long unitNumber;

	private volatile boolean displayUnitNumber;

	private volatile boolean smallIcon;

	private volatile String logicalDriveName;

	private boolean hasOSPartition;

	private volatile int stripeSize;

	private volatile int readCacheMode;

	/**
	 * Holds one of the LD_HAS_PARTITION_* values, or any int passed to setOSPartition(int).
	 */
	private volatile int osPartitionState;

	private volatile String backupCreationTimeStamp;

	private volatile String volumeUniqueID;

	/**
	 * Set only by setProgress(boolean), independently of the progress object.
	 */
	private volatile boolean hasProgress;

	/**
	 * Cached size objects reused by the three size getters. They are transient, so after
	 * deserialisation they are null and get rebuilt on the next call.
	 */
	transient RaidObjectSize dataSpaceObj;

	transient RaidObjectSize paritySpaceObj;

	transient RaidObjectSize additionalSpaceObj;

	/**
	 * Cached result of getInterfaceType, read and written under OBJECTLOCK. A null value forces a
	 * rescan, as do Integer.MAX_VALUE and an empty chunk list. resetInterfaceType clears it.
	 */
	private transient volatile Integer interfaceType;

	/**
	 * Cache settings that getXMLElements writes out. Some of them are rewritten there; see that
	 * method.
	 */
	private volatile int itpCachePreferredSetting = 0;

	private volatile int itpCacheSetting = 0;

	private volatile int maxCacheWriteCachePreferredSetting = 1;

	private volatile int maxCacheWriteCacheSetting = 0;

	private volatile int maxCacheWriteCachePolicySetting = 0;

	// Query and statistics data
	private volatile int numReads;

	private volatile int numWrites;

	private volatile int ttlBlkRead;

	private volatile int ttlBlkWrite;

	private volatile int overAllDiskFailures;

	/**
	 * Statistic tables keyed by caller-supplied strings. Each matching getter returns 0 for a
	 * missing key, and each setter replaces the whole table by reference.
	 */
	private Hashtable cmdTimeUsec = new Hashtable();

	private Hashtable rCompTimeUsec = new Hashtable();

	private Hashtable wCompTimeUsec = new Hashtable();

	private Hashtable rCmdDisp = new Hashtable();

	private Hashtable wCmdDisp = new Hashtable();

	private Hashtable rCmdSize = new Hashtable();

	private Hashtable wCmdSize = new Hashtable();

	private Hashtable ssdPagesHit = new Hashtable();

	private volatile int uncachedReads;

	private volatile int uncachedWrites;

	// DiskCache Dynamic Data
	private volatile int dramFullHitReads;

	private volatile int dramWaitHitReads;

	private volatile int dramHybridHitReads;

	private volatile int dramCacheWrites;

	private volatile int dramFlushWaitWrites;

	private volatile int dramCacheFlushes;

	// SSDCache Dynamic Data
	private volatile int ssdHitReads;

	private volatile int ssdHitWrites;

	private volatile int ssdPageUpdates;

	private volatile int ssdPageDirectAllocations;

	// Invalidations
	private volatile int ssdInvalidationsReplace;

	private volatile int ssdInvalidationsRWBalance;

	private volatile int ssdInvalidationsFSW;

	private volatile int ssdInvalidationsLargeWrite;

	private volatile int ssdInvalidationsOther;

	// Asynch page movement
	private volatile int ssdFetches;

	private volatile int ssdFlushes;

	// Misc
	private volatile int ssdCacheValidPages;

	private volatile int ssdCacheDirtyPages;

	private volatile String maxCacheWriteCacheProtected;

	/**
	 * Filled by addMemberDrive. getMemberDrives returns a shallow clone, and setMemberDrives
	 * replaces the vector by reference.
	 */
	private Vector<CcodeHardDrive> memberDrives = new Vector<>();

	// Performance statistics
	private volatile int averageQueueDepth;

	private volatile int averageReadLatency;

	private volatile int averageWriteLatency;

	private volatile int cacheHits;

	private volatile int cacheMisses;

	private volatile int coalescedRequests;

	private volatile int flushReadRequests;

	private volatile int flushWriteRequests;

	private volatile int logicalReads;

	private volatile int logicalWrites;

	private volatile int maxRequestLatency;

	private volatile int maxWriteRequestLatency;

	private volatile int nonSeqReads;

	private volatile int nonSeqWrites;

	private volatile int postedWrites;

	private volatile int readAheadSectorCount;

	private volatile int sectorsFlushed;

	private volatile int sectorsRead;

	private volatile int sectorsWritten;

	private volatile int unalignedReads;

	private volatile int unalignedWrites;

	private volatile int volumeFlags;

	// SMR device composition of this logical drive
	private volatile boolean smrWithPMRDevice;

	private volatile boolean onlySMRDevice;

	/**
	 * Localised text set by setDeviceType from the mix of member drives. It stays null until that
	 * method runs.
	 */
	private volatile String deviceType;

	/**
	 * Written by getChunksInStripeOrder as a side effect, taking the group size of the last chunk
	 * it groups.
	 */
	private volatile int groupSize;

	// Request counts
	private Hashtable<String, Integer> readReqCountByLbaZone = new Hashtable<>(); // Key = Zone Resolution in LBA, Value=IO count

	private Hashtable<String, Integer> readReqCountBySize = new Hashtable<>(); // Key = Sequential Read Request Block Size, Value=IO count

	private Hashtable<String, Integer> writeReqCountByLbaZone = new Hashtable<>(); // Key = Zone Resolution in LBA, Value=IO count

	private Hashtable<String, Integer> writeReqCountBySize = new Hashtable<>(); // Key = Sequential Write Request Block Size, Value=IO count

	// Constructors ///////////////////////////////////////////////////////////
	public LogicalDrive(Adapter adapterIN, SmartArray arrayIN, int logicalDriveIDIN, int stateIN, int raidLevelIN,
			int dataSpaceIN, int paritySpaceIN, String dateCreatedIN, boolean blockedAccessIN, int writeCacheModeIN,
			int mergeGroupIN, boolean sharedIN, boolean existingIN, boolean temporaryWriteThroughIN,
			boolean lastDriveInArrayIN, BitSet stateFlagsIN) {
		// Each argument is stored as given. A null argument leaves the matching field null, and
		// the trace calls only log.
		this.adapter = null;
		if (adapterIN != null) {
			this.adapter = adapterIN;
		}

		this.array = null;
		if (arrayIN != null) {
			this.array = arrayIN;
		}

		if (logicalDriveIDIN > 0) {
			LOGGER.trace("logicalDriveIDIN is not negative");
		}
		this.logicalDriveID = logicalDriveIDIN;
		if (stateIN > 0) {
			LOGGER.trace("stateIN is null");
		}
		this.state = stateIN;
		if (raidLevelIN > 0) {
			LOGGER.trace("raidLevelIN is not negative");
		}
		this.raidLevel = raidLevelIN;
		if (dataSpaceIN > 0) {
			LOGGER.trace("dataSpaceIN is not negative");
		}
		this.dataSpace = dataSpaceIN;
		if (paritySpaceIN > 0) {
			LOGGER.trace("paritySpaceIN is not negative");
		}
		this.paritySpace = paritySpaceIN;

		this.dateCreated = null;
		if (dateCreatedIN != null) {
			this.dateCreated = dateCreatedIN;
		}

		if (blockedAccessIN) {
			LOGGER.trace("blockedAccessIN is true");
		}
		this.blockedAccess = blockedAccessIN;

		if (writeCacheModeIN > 0) {
			LOGGER.trace("writeCacheModeIN is not negative");
		}
		this.writeCacheMode = writeCacheModeIN;

		if (mergeGroupIN > 0) {
			LOGGER.trace("mergeGroupIN is not negative");
		}
		this.mergeGroup = mergeGroupIN;
		if (sharedIN) {
			LOGGER.trace("sharedIN is true");
		}
		this.shared = sharedIN;
		if (existingIN) {
			LOGGER.trace("existingIN is true");
		}
		this.existing = existingIN;
		if (temporaryWriteThroughIN) {
			LOGGER.trace("temporaryWriteThroughIN is true");
		}
		this.temporaryWriteThrough = temporaryWriteThroughIN;
		if (lastDriveInArrayIN) {
			LOGGER.trace("lastDriveInArrayIN is true");
		}
		this.lastDriveInArray = lastDriveInArrayIN;

		this.stateFlags = null;
		if (stateFlagsIN != null) {
			this.stateFlags = stateFlagsIN;
		}

		// -1 means no LUN is assigned. getDisplayName and getRaidObjectPropertySet test for this
		// value.
		unitNumber = -1;

		// A null name reads back as empty text from getLogicalDriveName.
		this.logicalDriveName = null;
		// Default read cache mode until setReadCacheMode is called. getXMLElements converts it
		// through DataProcConstants before writing.
		this.readCacheMode = 3;
	} // end LogicalDrive

	// Static methods /////////////////////////////////////////////////////////
	public static int displayIDToLogicalDriveID(String displayID) {
		// Returns -1 for null input. Otherwise the shown ID is one greater than the index, so "3"
		// gives 2. Text that is not an integer makes Integer.parseInt throw NumberFormatException.
		int logicalDriveID = -1;

		if (displayID == null) {
			LOGGER.trace("displayID is null");
			return logicalDriveID;
		}

		// The logical device number is one greater than the ordinal number
		// in the logical device array.

		logicalDriveID = Integer.parseInt(displayID) - 1;
		return logicalDriveID;
	} // end displayIDToLogicalDriveID

	// Instance methods ///////////////////////////////////////////////////////
	public void add(Chunk object) {
		// Null is ignored. Otherwise the chunk goes through addChunk, which appends it and makes
		// this drive its parent.
		if (object == null) {
			LOGGER.trace("object is null");
			return;
		}
		Chunk objects[] = { object };
		boolean status = addChunk(objects[0]);
		if (status) {
			LOGGER.trace("object is added to the chuuk");
		}
	}

	public boolean addChunk(Chunk chunk) {
		if ((chunk == null)) {
			// illegal argument
			return false;
		}
		// Appends to the subclass's vector, so the new chunk comes last in enumeration order.
		// Tie-breaking in getSmallestChunk depends on that order.
		getChunks().addElement(chunk);
		// this logical drive becomes the chunk's parent
		chunk.setParent(this);

		return true;
	} // end addChunk

	/**
	 * A null drive is logged but still added, because Vector accepts null elements.
	 */
	public void addMemberDrive(CcodeHardDrive drive) {
		if (drive == null) {
			LOGGER.trace("drive is null");
		}
		boolean status = this.memberDrives.add(drive);
		if (status) {
			LOGGER.trace("drive is added to a member drives vector");
		}

	} // end addMemberDrive

	/**
	 * Classifies member drives by SMR zoned type: values 1 to 3 count as SMR and anything else as
	 * PMR, and null chunks or targets are skipped. The loop stops as soon as both kinds are seen.
	 * Every target must be a CcodeHardDrive for the cast to succeed. Each call overwrites the
	 * adapter's two SMR flags, so after several drives are checked those flags reflect the last
	 * one.
	 */
	public void checkSMRWithPMR() {
		boolean pmrDevice = false;
		boolean smrDevice = false;
		Enumeration e = enumerateChunks();
		while (e.hasMoreElements() && (!smrDevice || !pmrDevice)) {
			Chunk chunk = (Chunk) e.nextElement();
			if (chunk != null) {
				CcodeHardDrive hDrive = (CcodeHardDrive) chunk.getTarget();
				if (hDrive != null) {
					int smrDriveZonedType = hDrive.getSMRDriveType();
					// check whether the drive is SMR drive or not
					if ((smrDriveZonedType > 0) && (smrDriveZonedType < 4)) {
						smrDevice = true;
					} else {
						pmrDevice = true;
					}
				}
			}
		}
		// Both kinds were found, so the drive is mixed and not SMR-only.
		if (smrDevice && pmrDevice) {
			this.smrWithPMRDevice = true;
			this.onlySMRDevice = false;
			this.adapter.setSMRWithPMRLogical(true);
			this.adapter.setSMRLogical(false);
		} else if (smrDevice) {
			this.smrWithPMRDevice = false;
			this.onlySMRDevice = true;
			this.adapter.setSMRLogical(true);
			this.adapter.setSMRWithPMRLogical(false);
		} else {
			this.smrWithPMRDevice = false;
			this.onlySMRDevice = false;
			this.adapter.setSMRLogical(false);
			this.adapter.setSMRWithPMRLogical(false);
		}
	}

	/**
	 * The base class clears this drive first. With recurse, each chunk is then told to clear
	 * itself without recursing further.
	 */
	public void clearHighlightAndSelection(boolean recurse) {
		if (recurse) {
			LOGGER.trace("recurse is true");
		}
		super.clearHighlightAndSelection(recurse);
		if (recurse) {
			Enumeration e = enumerateChunks();
			while (e.hasMoreElements()) {
				((RaidObject) e.nextElement()).clearHighlightAndSelection(false);
			}
		}
	} // end clearHighlightAndSelection

	/**
	 * Orders drives by raw ID, and a null argument compares as ID 0, so drive 5 against null gives
	 * 5. Objects of another class throw ClassCastException. Math.subtractExact throws
	 * ArithmeticException when the difference leaves int range, for example Integer.MIN_VALUE
	 * minus 1.
	 */
	public int compareTo(Object object) throws ClassCastException {

		if (object != null && !(getClass().isInstance(object))) {
			throw new ClassCastException("Object of type " + object.getClass().getName()
					+ " may not be compared to " + getClass().getName());
		}

		LogicalDrive drive = (LogicalDrive) object;
		int driveID = 0;
		if (drive != null) {
			driveID = drive.getID();
		}
		return Math.subtractExact(this.getID(), driveID);
	} // end compareTo

	/**
	 * Never returns null. When the subclass has no chunk vector, the result is an empty
	 * enumeration.
	 */
	public Enumeration enumerateChunks() {
		Vector v = getChunks();
		if (v == null) {
			return (new Vector()).elements();
		} else {
			return v.elements();
		}
	} // end enumerateChunks

	/**
	 * Builds spare chunks from each drive that getHotSpares returns. With an array, each spare
	 * contributes its single largest spare chunk. Without one, each spare contributes every spare
	 * chunk that compares at or above this drive's smallest data chunk.
	 */
	public Enumeration enumerateHotSpareChunks() {
		Vector hotSpareChunks = new Vector();

		Enumeration e = enumerateHotSpares();
		while (e.hasMoreElements()) {
			HardDrive spare = (HardDrive) e.nextElement();

			if (array != null) {
				hotSpareChunks.addElement(spare.getLargestSpare());
			} else {
				Chunk smallestDataChunk = getSmallestChunk();

				Enumeration e2 = spare.enumerateSpares();
				while (e2.hasMoreElements()) {
					Chunk spareChunk = (Chunk) e2.nextElement();

					if (spareChunk.compareTo(smallestDataChunk) >= 0) {
						boolean status = hotSpareChunks.add(spareChunk);
						if (status) {
							LOGGER.trace("spare chunk was added to the hotSpareChunks");
						}
					}
				}
			}
		}

		return hotSpareChunks.elements();
	} // end enumerateHotSpareChunks

	public Enumeration enumerateHotSpares() {
		// Returns the collection of hot spares for this logical drive.
		return getHotSpares().elements();
	} // end enumerateHotSpares

	/**
	 * Returns true at once for the same instance, then requires the base class to agree. After
	 * that, two drives are equal when adjusted ID, adapter ID and RAID level match, and either
	 * both have equal arrays or both have none.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			LOGGER.trace("object is null");
		}
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			if (object == null) {
				LOGGER.trace("object is null");
				return false;
			}
			Object objects[] = { object };
			if (this == objects[0]) {
				return true;
			}

			if (!(super.equals(objects[0]))) {
				return false;
			}

			LogicalDrive drive = (LogicalDrive) objects[0];
			// The ?1:0 terms compare only whether each side has an array, so a drive with an array
			// never equals one without.
			if (getAdjustedID() != drive.getAdjustedID() || getAdapterID() != drive.getAdapterID()
					|| getRaidLevel() != drive.getRaidLevel()
					|| (getArray() == null ? 1 : 0) != (drive.getArray() == null ? 1 : 0)) {
				return false;
			}
			// At this point both arrays are null or both are present, so a null getArray() means
			// equal.
			if (getArray() == null || getArray().equals(drive.getArray())) {
				return true;
			} else {
				return false;
			}
		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	} // end equals

	public final boolean exists() {
		return this.existing;
	}

	public final Adapter getAdapter() {
		Adapter adapters[] = { adapter };
		return adapters[0];
	}

	/**
	 * Returns -1 when no adapter is set. This value also feeds equals and hashCode.
	 */
	public final int getAdapterID() {
		return (adapter == null) ? -1 : adapter.getID();
	}

	public int getAdditionalSpace() {
		return additionalSpace;
	}

	/**
	 * Keeps one cached RaidObjectSize per drive and refreshes it to the current megabyte value on
	 * each call. It returns a new RaidObjectSize built from the cache, so callers never receive
	 * the cached instance itself.
	 */
	public RaidObjectSize getAdditionalSpaceSizeObject() {
		if (additionalSpaceObj == null) {
			additionalSpaceObj = new RaidObjectSize(getAdditionalSpace());
		} else {
			additionalSpaceObj.setMegaBytes(getAdditionalSpace());
		}

		return new RaidObjectSize(additionalSpaceObj);
	}

	/**
	 * Builds a TAddr from the adapter ID and this drive's raw ID, with Integer.MAX_VALUE in the
	 * three other positions.
	 */
	public TAddr getAddr() {
		return new TAddr(getAdapterID(), Integer.MAX_VALUE, getID(), Integer.MAX_VALUE, Integer.MAX_VALUE);

	}

	/**
	 * For example, raw ID 0 shows as 0 when the adapter supports 161 and as 1 otherwise, including
	 * when there is no adapter. Math.addExact throws ArithmeticException for raw ID
	 * Integer.MAX_VALUE.
	 */
	public int getAdjustedID() {
		// The displayed ID is zero-based only on adapters that support it;
		// otherwise it is one-based.
		if (adapter != null && adapter.supports(161)) {
			return logicalDriveID;
		} else {
			return Math.addExact(logicalDriveID, 1);
		}
	}

	public final SmartArray getArray() {
		SmartArray arrays[] = { array };
		return arrays[0];
	}

	/**
	 * Returns Integer.MAX_VALUE when there is no array.
	 */
	public final int getArrayID() {
		return (array == null ? Integer.MAX_VALUE : array.getID());
	}

	/**
	 * Counts adapter drives that pass PhysicalDeviceTypeFilter(0) and are spares either for this
	 * drive or for its array. The else branch keeps a drive from being counted twice, and only the
	 * size of the vector is used.
	 */
	public int getAssignedSpareCount() {
		Vector hardDrives = new Vector();
		Enumeration e = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0))
				.elements();

		while (e.hasMoreElements()) {
			HardDrive hardDrive = (HardDrive) e.nextElement();
			if (hardDrive.isSpareForObject(this)) {
				hardDrives.addElement(hardDrive);
			} else {
				// Add Assigned Array Spare.
				if (hardDrive.isSpareForObject(array)) {
					hardDrives.addElement(hardDrive);
				}
			}
		}
		return hardDrives.size();
	}

	public int getAverageQueueDepth() {
		return averageQueueDepth;
	}

	public int getAverageReadLatency() {
		return averageReadLatency;
	}

	public int getAverageWriteLatency() {
		return averageWriteLatency;
	}

	public String getBackupCreationTimeStamp() {
		return backupCreationTimeStamp;
	}

	public long getBadBlockCount() {
		return 0;
	} // override in subclass

	public int getCacheHits() {
		return cacheHits;
	}

	public int getCacheMisses() {
		return cacheMisses;
	}

	/**
	 * Adds every chunk equal to object to matches, then lets the base class add its own matches to
	 * the same vector. No chunks are added when matches is null.
	 */
	public void getChild(RaidObject object, Vector matches) {
		if (object == null) {
			LOGGER.trace("object is null");
		}
		if (matches == null) {
			LOGGER.trace("matches is null");
		}
		RaidObject objects[] = { object };
		Vector matchesArray[] = { matches };
		Vector v = getChunks();

		if (v != null) {
			Enumeration e = v.elements();
			while (e.hasMoreElements()) {
				RaidObject child = (RaidObject) e.nextElement();
				if ((matchesArray[0] != null) && (Objects.equals(child, objects[0]))) {
					matchesArray[0].addElement(child);
				}
			}
		}

		if (matches == null) {
			LOGGER.trace("matches is null");
		}
		super.getChild(objects[0], matchesArray[0]);
	} // end getChild

	/**
	 * Returns the first chunk whose target equals hd, compared with Objects.equals, so a null hd
	 * matches a chunk with no target. Null chunks are skipped, and null is returned when nothing
	 * matches.
	 */
	public Chunk getChunk(HardDrive hd) {
		if (hd == null) {
			LOGGER.trace("drive is null");
		}
		HardDrive hardDrives[] = { hd };
		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			if (chunk != null && Objects.equals(chunk.getTarget(), hardDrives[0])) {
				return chunk;
			}
		}
		return null;
	} // end getChunk

	/**
	 * An index at or past the end yields null rather than throwing.
	 */
	public Chunk getChunk(int index) {
		if (index > 0) {
			LOGGER.trace("index is not negative");
		}
		if (getChunks().size() > index) {
			return (Chunk) getChunks().elementAt(index);
		} else {
			return null;
		}
	} // end getChunk

	/**
	 * Returns 0 when the subclass has no chunk vector.
	 */
	public int getChunkCount() {
		return (getChunks() != null ? getChunks().size() : 0);
	} // end getChunkCount

	/**
	 * Changes made through addChunk, insertChunkAt and removeChunk go into whatever vector this
	 * returns.
	 */
	protected abstract Vector getChunks();

	/**
	 * Groups chunks by stripe group number into a TreeMap in ascending key order; each value is a
	 * Chunk[] in enumeration order. It returns null if any chunk has Integer.MAX_VALUE as its
	 * group, group size or position, and LDM source chunks are included in that check even though
	 * the grouping skips them. A member with an associated active spare also gets a copy chunk
	 * targeting that spare, with the same group and position, placed right after it.
	 */
	public TreeMap getChunksInStripeOrder() {
		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk c = (Chunk) e.nextElement();
			if (c.getGroup() == Integer.MAX_VALUE || c.getGroupSize() == Integer.MAX_VALUE
					|| c.getGroupPosition() == Integer.MAX_VALUE) {
				return null;
			}
		}

		// Create map of chunk lists like this:
		// <integer, List<Chunk>>
		// The integer is the stripe number (1, 2, 3, etc.) and the List
		// is a group of chunks that are part of that stripe.

		TreeMap map = new TreeMap();
		Enumeration e1 = enumerateChunks();

		while (e1.hasMoreElements()) {
			Chunk chunk = (Chunk) e1.nextElement();

			if (chunk.getCylChunkType() == Chunk.CHUNK_TYPE_DATA_LDM_SOURCE) {
				continue;
			}

			int groupNum = chunk.getGroup();
			int groupSize = chunk.getGroupSize();
			chunk.getGroupPosition();

			// set parent group size
			this.setGroupSize(groupSize);

			Integer groupKey = new Integer(groupNum);
			List group = (List) map.get(groupKey);
			if (group == null) {
				group = new ArrayList();
				map.put(groupKey, group);
			} // end if

			boolean status = group.add(chunk);
			if (status) {
				LOGGER.trace("chunk is added to group list");
			}

			// Now if this chunk has an associated spare, let's pretend
			// that we have an incognito spare chunk that can pose as
			// a substitute for the real data chunk when figuring out what
			// order the chunks go in. Let's pretend that the spare has
			// the same group and group position as the data chunk that
			// it is associated with.
			CcodeHardDrive associatedsSpareDrive = null;

			CcodeHardDrive hardDrive = (CcodeHardDrive) chunk.getTarget();
			// Integer.MAX_VALUE means no associated active spare, and a null target is treated the
			// same way. A non-null target must be a CcodeHardDrive for the cast to succeed.
			int associatedsSpareDriveID = (hardDrive == null) ? Integer.MAX_VALUE : hardDrive.getAssociatedActiveSpare();
			if (associatedsSpareDriveID != Integer.MAX_VALUE) {
				// Loop through the spare drives for this array to
				// find which one is the associated one.

				Iterator spareDrives = array.getAssignedSpares();
				// Searches the array's assigned spares. Only CcodeHardDrive entries are matched,
				// by device ID, and the first match wins.
				while (spareDrives.hasNext()) {
					Object spareObject = spareDrives.next();

					if (spareObject instanceof CcodeHardDrive) {
						CcodeHardDrive drive = (CcodeHardDrive) spareObject;
						if (drive.getDeviceID() == associatedsSpareDriveID) {
							// found it!!
							associatedsSpareDrive = drive;
							break;
						}
					}
				}

				if (associatedsSpareDrive != null) {
					// now create an incognito spare chunk
					Chunk spareChunk = new Chunk(chunk, chunk.getType());
					spareChunk.setTarget(associatedsSpareDrive);
					spareChunk.setGroup(chunk.getGroup());
					spareChunk.setGroupPosition(chunk.getGroupPosition());

					// add the spare chunk to the group
					status = group.add(spareChunk);
					if (status) {
						LOGGER.trace("chunk is added to group list");
					}
				}
			}
		} // end while

		// When sorting the chunks within a stripe, we're going
		// to use the comparable interface. In order to make this easy,
		// let's convert all the lists to arrays of chunks
		TreeMap convertedMap = new TreeMap();
		for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Integer key = (Integer) entry.getKey();
			List chunks = (List) entry.getValue();
			Chunk[] chunkArray = (Chunk[]) chunks.toArray(new Chunk[0]);
			convertedMap.put(key, chunkArray);
		} // end for

		return convertedMap;
	} // end getChunksInStripeOrder

	/**
	 * Like the other per-key statistic getters below, returns the stored Integer, or a new 0 when
	 * the key is absent.
	 */
	public Integer getCmdTimeUsec(String cmdTime) {
		return (cmdTimeUsec.get(cmdTime) != null ? (Integer) cmdTimeUsec.get(cmdTime) : new Integer(0));
	}

	public int getCoalescedRequests() {
		return coalescedRequests;
	}

	public int getDataSpace() {
		return dataSpace;
	}

	/**
	 * Data and parity space together, in megabytes.
	 */
	public int getTotalSpace() {
		// For example, 1000 MB of data plus 250 MB of parity gives 1250. Math.addExact throws
		// ArithmeticException rather than wrapping past Integer.MAX_VALUE.
		return Math.addExact(dataSpace, paritySpace);
	}

	/**
	 * Works on the drive passed in, not on this one. It divides that drive's data space by the
	 * number of drives carrying data, which depends on its RAID level and on its array's drive
	 * count, all drives the array reports for a null filter. Null input gives 0, a drive with no
	 * array gives its whole data space, and unlisted levels leave the value unchanged. Division is
	 * integer and truncates.
	 */
	public int getDataSpacePerDrive(CcodeLogicalDrive ccodeLogicalDrive) {

		if (ccodeLogicalDrive == null) {
			LOGGER.trace("ccodeLogicalDrive is null");
			return 0;
		}

		CcodeLogicalDrive ccodeLogicalDriveArray[] = { ccodeLogicalDrive };
		int dataSpacePerDrive = ccodeLogicalDriveArray[0].getDataSpace();

		SmartArray array = ccodeLogicalDriveArray[0].getArray();
		if (array == null) {
			// skip if arrays are not supported
			if (JCRMLogger.getRaidLogger() != null) {
				JCRMLogger.getRaidLogger().error("array is null");
			}
			return dataSpacePerDrive;
		}

		// How many drives does the array have?
		int numberOfDrives = array.getPhysicalDeviceCollection(null).size();

		// Only levels 19, 160 and 150 use this map, taking its size as the number of stripe
		// groups. When the map is null, those levels leave the value undivided.
		TreeMap chunksInStripeOrder = ccodeLogicalDriveArray[0].getChunksInStripeOrder();

		// Adjust the dataSpace number to take RAID overhead into account.
		switch (ccodeLogicalDriveArray[0].getRaidLevel()) {
			// Level 0 divides by the full drive count, so 2 drives and 1000 MB give 500.
			case 0: {
				dataSpacePerDrive /= numberOfDrives;
			}
				break;
			case 5: {
				// One drive's worth is removed: 4 drives and 3000 MB give 3000 / 3 = 1000.
				dataSpacePerDrive /= (numberOfDrives - 1);
			}
				break;
			case 6:
			case 18: {
				// Two drives are removed: 6 drives and 2000 MB give 2000 / 4 = 500.
				dataSpacePerDrive /= (numberOfDrives - 2);
			}
				break;
			case 14: {
				dataSpacePerDrive /= (numberOfDrives - 2);
			}
				break;
			case 15: {
				// numberOfDrives / 3 * 2 is integer math. With 6 drives, 6 - 4 = 2 drives remain,
				// so 1200 MB gives 600.
				dataSpacePerDrive /= (numberOfDrives - (numberOfDrives / 3 * 2));
			}
				break;
			case 19:
			case 160: {
				if (chunksInStripeOrder != null) {
					// Two drives per stripe group are removed: 8 drives in 2 groups leave 8 - 4 =
					// 4.
					dataSpacePerDrive /= (numberOfDrives - (chunksInStripeOrder.size() * 2));
				}
			}
				break;
			case 1:
			case 110:
				// Half the drives, rounded down, are removed: 4 drives leave 2, and 5 drives leave
				// 3.
				dataSpacePerDrive /= (numberOfDrives - (numberOfDrives / 2));
				break;
			case 150: {
				if (chunksInStripeOrder != null) {
					// One drive per stripe group is removed: 6 drives in 2 groups leave 4.
					dataSpacePerDrive /= (numberOfDrives - (chunksInStripeOrder.size()));
				}
			}
				break;
			default:
				break;
		} // end switch

		// Only the exact int extremes match, since the value is an int, and this branch only logs.
		if ((dataSpacePerDrive <= Integer.MIN_VALUE) || (dataSpacePerDrive >= Integer.MAX_VALUE)) {
			// the value of dataSpacePerDrive is at the lower or upper limit
			LOGGER.trace("dataSpacePerDrive value overflow");
		}

		return dataSpacePerDrive;
	} // end getDataSpacePerDrive

	/**
	 * Uses the same caching scheme as getAdditionalSpaceSizeObject, but for data space.
	 */
	public RaidObjectSize getDataSpaceSizeObject() {
		if (dataSpaceObj == null) {
			dataSpaceObj = new RaidObjectSize(getDataSpace());
		} else {
			dataSpaceObj.setMegaBytes(getDataSpace());
		}

		return new RaidObjectSize(dataSpaceObj);
	} // end getDataSpaceSizeObject

	/**
	 * Parses the stored month/day/year text and reformats it with the pattern from
	 * JCRMUtil.getDateFormatString. Null or empty stored text gives "". Text without three
	 * slash-separated integers makes StringTokenizer or Integer.parseInt throw.
	 */
	public final String getDateCreated() {
		if (dateCreated != null && !dateCreated.equals("")) {
			StringTokenizer tokenizer = new StringTokenizer(dateCreated, "/");
			int month = Integer.parseInt(tokenizer.nextToken());
			int day = Integer.parseInt(tokenizer.nextToken());
			int year = Integer.parseInt(tokenizer.nextToken());

			// Add 2000 to 2-digit years less than 90.
			// Add 1900 to 2-digit years of 90 or greater.
			if (year < 90) {
				year += 2000;
			} else if (year < 100) {
				year += 1900;
			}
			// GregorianCalendar months are zero-based, hence month - 1. So "12/25/05" becomes 25
			// December 2005, "12/25/95" becomes 1995, and a four-digit year is used as it is.
			GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
			DateTimeFormatter df = DateTimeFormatter.ofPattern(JCRMUtil.getDateFormatString());
			return df.format(cal.toZonedDateTime());
		} else {
			return "";
		}
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	/**
	 * Always Integer.MAX_VALUE here, and setDiskSetID stores nothing in this class.
	 */
	public int getDiskSetID() {
		return Integer.MAX_VALUE;
	}

	public String[] getDisplayDataSetNames() {
		String[] dataSetNames = new String[2];
		dataSetNames[0] = JCRMUtil.nls("infoLogDriveName");
		dataSetNames[1] = JCRMUtil.nls("infoLogDriveValue");

		return dataSetNames;
	} // end getDisplayDataSetNames

	public String[] getDisplayDataSetToolTips() {
		return new String[] { JCRMUtil.nls("TTinfoLogDriveName"), JCRMUtil.nls("TTinfoLogDriveValue") };
	}

	/**
	 * Small-icon mode takes precedence over everything else. Otherwise an active operation picks
	 * the verify or build icon from the progress opcode, and an idle drive gets the plain icon.
	 */
	public String getDisplayIconFilename() {
		if (smallIcon == true) {
			return "config/s_ld.gif";
		}

		if (hasActiveProgress()) {
			int opcode = progress.getbOpcode();

			switch (opcode) {
				// verify-type operations
				case -53:
				case 1:
				case 5:
				case 0xF:
					return "config/m_ld_verify.gif";
				default:
					return "config/m_ld_build.gif";
			}
		} else {
			return "config/m_ld.gif";
		}
	}

	/**
	 * A real name, meaning non-empty and not "Unknown" in any letter case, is combined with the
	 * adjusted ID through the eventArgControllerLogicalDrive2 message. Otherwise only the adjusted
	 * ID is shown.
	 */
	public String getDisplayID() {
		if ((getLogicalDriveName() != null) && (getLogicalDriveName().length() > 0)
				&& !getLogicalDriveName().equalsIgnoreCase("Unknown")) {
			Object extended[] = new Object[] { getLogicalDriveName(), String.valueOf(getAdjustedID()), };

			return JCRMUtil.nls("eventArgControllerLogicalDrive2", extended);
		} else {
			return String.valueOf(getAdjustedID());
		}
	}

	/**
	 * Picks one of three tree labels. Active progress shows the percent complete with the
	 * activity, and queued progress shows the activity marked pending. Otherwise the label shows
	 * state and size. A LUN suffix is appended when LUN display is on and a LUN other than -1 is
	 * set.
	 */
	public String getDisplayName() {
		String displayName;

		if (hasActiveProgress()) {
			Object args1[] = { new Integer(getProgress().getPercentComplete()) + JCRMUtil.nls("percentSign") };
			Object args[] = { getShortDisplayName(), getDataSpaceSizeObject().getDisplayStringWithUnit(),
					JCRMUtil.nls(getProgress().getActivityKey(), args1) };

			displayName = JCRMUtil.nls("treeLogDrvIdProgress", args);
		} else if (hasQueuedProgress()) {
			Object args1[] = { JCRMUtil.nls("pending") };
			Object args[] = { getShortDisplayName(), getDataSpaceSizeObject().getDisplayStringWithUnit(),
					JCRMUtil.nls(getProgress().getActivityKey(), args1) };

			displayName = JCRMUtil.nls("treeLogDrvIdProgress", args);
		} else {
			Object args[] = { getShortDisplayName(), getDisplayState(),
					getDataSpaceSizeObject().getDisplayStringWithUnit() };

			displayName = JCRMUtil.nls("treeLogDrvId", args);
		}

		if (getLunDisplay() && getLUN() != -1) {
			Object args1[] = { new Long(unitNumber).toString() };

			displayName = displayName + JCRMUtil.nls("infoLogicalDriveDisplayLUN", args1);
		}

		return displayName;
	}

	public final String getDisplayRaidLevel() {
		return RaidLevel.getString(getRaidLevel());
	}

	/**
	 * State 2 is refined by substate flags in the order uninitialized, initializing,
	 * transitioning, snapshot exhaustion, and otherwise falls back to the offline key. State 3 is
	 * split on the impacted flag, and unlisted codes get the unknown key. The blocked check runs
	 * last, so a blocked drive shows as blocked whatever its state.
	 */
	public String getDisplayState() {
		String stateString = null;
		switch (state) {
			case 2:
				if (isStateFlagSet(UNINITIALIZED)) {
					stateString = JCRMUtil.nls("infoLogDriveUninitialized");
				} else if (isStateFlagSet(INITIALIZING)) {
					stateString = JCRMUtil.nls("infoLogDriveInitializing");
				} else if (isStateFlagSet(TRANSITIONING)) {
					stateString = JCRMUtil.nls("infoLogDriveTransitioning");
				} else if (isStateFlagSet(SNAPSHOT_EXHAUSTION)) {
					stateString = JCRMUtil.nls("infoLogDriveSnapshotExhaustion");
				} else {
					stateString = JCRMUtil.nls("infoLogDriveOffline");
				}
				break;
			case 3:
				if (isStateFlagSet(IMPACTED)) {
					stateString = JCRMUtil.nls("infoLogDriveImpacted");
				} else {
					stateString = JCRMUtil.nls("infoLogDriveOkay");
				}
				break;
			case 4:
				stateString = JCRMUtil.nls("infoLogDriveCritical");
				break;
			case 5:
				stateString = JCRMUtil.nls("infoLogDriveMigrating");
				break;
			case 6:
				stateString = JCRMUtil.nls("infoLogDriveSystem");
				break;
			case 8:
				stateString = JCRMUtil.nls("infoLogDriveDFT");
				break;
			case 9:
				stateString = JCRMUtil.nls("infoLogDriveDFTMig");
				break;
			case 10:
				stateString = JCRMUtil.nls("infoLogDriveDFTSystem");
				break;
			case 11:
				stateString = JCRMUtil.nls("infoLogDriveUnavailable");
				break;
			case 13:
				stateString = JCRMUtil.nls("infoLogDriveCritRebuid");
				break;
			case 14:
				stateString = JCRMUtil.nls("infoLogDriveFlushing");
				break;
			case 15:
				stateString = JCRMUtil.nls("infoLogDriveDFTRebuid");
				break;
			case 20:
				stateString = JCRMUtil.nls("infoLogDriveCritMig");
				break;
			case 36:
				stateString = JCRMUtil.nls("infoLogDriveCritSystem");
				break;
			default:
				stateString = JCRMUtil.nls("unknown");
				break;
		}
		if (isBlocked()) {
			stateString = JCRMUtil.nls("infoLogDriveBlocked");
		}
		return stateString;
	} // end getDisplayState

	public int getDramCacheFlushes() {
		return dramCacheFlushes;
	}

	public int getDramCacheWrites() {
		return dramCacheWrites;
	}

	public int getDramFlushWaitWrites() {
		return dramFlushWaitWrites;
	}

	public int getDramFullHitReads() {
		return dramFullHitReads;
	}

	public int getDramHybridHitReads() {
		return dramHybridHitReads;
	}

	public int getDramWaitHitReads() {
		return dramWaitHitReads;
	}

	/**
	 * Returns a NLSString that is a displayable ID for this logical device that includes the adapter and the logical device number.
	 */
	public NLSString getEventID() {
		Object args[] = { getAdapter().getDisplayID(), getDisplayID(), };

		return new NLSString("eventArgControllerLogicalDrive", args);
	}

	/**
	 * When getSelectedType() is 1, the drive returns the first selection any of its chunks
	 * reports, in chunk order, or null if none does. For any other selected type, the drive itself
	 * is returned.
	 */
	public RaidObject getFirstSelection() {
		if (getSelectedType() == 1) {
			Vector v = getChunks();
			if (v != null) {
				Enumeration e = v.elements();
				while (e.hasMoreElements()) {
					RaidObject chunk = (RaidObject) e.nextElement();
					RaidObject selection = chunk.getFirstSelection();
					if (selection != null) {
						return selection;
					}
				}
			}
			return null;
		} else {
			return this;
		}
	}

	public int getFlushReadRequests() {
		return flushReadRequests;
	}

	public int getFlushWriteRequests() {
		return flushWriteRequests;
	}

	public int getGroupSize() {
		return this.groupSize;
	}

	public String getHelpContext() {
		return "helpLogicalDrive";
	}

	/**
	 * Returns an empty vector for RAID levels that RaidLevel.hasFaultTolerance rejects. Otherwise
	 * it scans the adapter's drives that pass PhysicalDeviceTypeFilter(0), and every candidate
	 * must also pass validHSPInterfaceType for this drive's combined interface type. Without an
	 * array, neither global nor assigned spares may already be members of this drive.
	 */
	public Vector getHotSpares() {
		Vector hotSpares = new Vector();
		Vector members = getPhysicalDeviceCollection(null);

		if (RaidLevel.hasFaultTolerance(getRaidLevel())) {
			Enumeration e = adapter.getPhysicalDeviceCollection(
					new PhysicalDeviceTypeFilter(0)).elements();
			while (e.hasMoreElements()) {
				HardDrive hardDrive = (HardDrive) e.nextElement();

				// With an array, a global spare qualifies when it is at least as large as the
				// array's smallest drive and its interface fits. Assigned spares of the array are
				// checked whether or not getSmallestDrive returns null.
				if (array != null) {
					HardDrive smallestHardDrive = array.getSmallestDrive();

					if (smallestHardDrive != null) {
						if (hardDrive.isGlobalSpare() && hardDrive.getSize() >= smallestHardDrive.getSize()) {
							// take interface type into account to check if the drive is hot spare for the array/LD
							if (hardDrive.validHSPInterfaceType(this.getInterfaceType())) {
								hotSpares.addElement(hardDrive);
							}
						}
					}
					if (hardDrive.isAssignedSpare() && hardDrive.isSpareForObject(array)) {
						// check if hdd interface is compatible with arrays interface
						if (hardDrive.validHSPInterfaceType(this.getInterfaceType())) {
							hotSpares.addElement(hardDrive);
						}
					}
				} else {
					// check if hdd interface is compatible with arrays interface
					if (hardDrive.isGlobalSpare() && hardDrive.validHSPInterfaceType(this.getInterfaceType())) {
						Chunk smallestDataChunk = getSmallestChunk();
						Chunk largestSpareHole = hardDrive.getLargestSpare();

						if (smallestDataChunk != null && largestSpareHole != null) {
							// a drive that is already a member of the logical drive is not a hot spare for it
							if (largestSpareHole.compareTo(smallestDataChunk) >= 0 && !members.contains(hardDrive)) {
								hotSpares.addElement(hardDrive);
							}
						}
					} else {
						// Reached by any drive that is not a global spare with a fitting
						// interface, including global spares whose interface does not fit. Here
						// only assigned spares for this drive itself count.
						if (hardDrive.isAssignedSpare()) {
							if (hardDrive.isSpareForObject(this)) {
								// a hot spare must not be a member of this logical drive
								if (!members.contains(hardDrive) && hardDrive.validHSPInterfaceType(this.getInterfaceType())) {
									hotSpares.addElement(hardDrive);
								}
							}
						}
					}
				}
			}
		}

		return hotSpares;
	} // end getHotSpares

	public final int getID() {
		return logicalDriveID;
	}

	/**
	 * Derives one interface type for all member drives and caches it. Matching types keep their
	 * value, a mix of only 2 and 5 becomes 6, and any other mix gives Integer.MAX_VALUE. For
	 * example, 2, 5, 2 gives 6, while 2 followed by 3 gives Integer.MAX_VALUE. Chunks without a
	 * target change nothing.
	 */
	public int getInterfaceType() {
		synchronized (OBJECTLOCK) {
			if ((interfaceType == null) || (interfaceType.intValue() == Integer.MAX_VALUE) || (this.getChunkCount() == 0)) {
				int type = Integer.MAX_VALUE;
				// seeded records that a real drive set the first type. Once a mismatch drops type
				// back to Integer.MAX_VALUE, the first case therefore cannot be seeded again by a
				// later drive.
				boolean seeded = false;
				Enumeration e = enumerateChunks();
				while (e.hasMoreElements()) {
					Chunk chunk = (Chunk) e.nextElement();
					HardDrive hDrive = chunk.getTarget();
					int hdType;

					if (hDrive == null) {
						// Using the current type as the drive type makes a targetless chunk match
						// whatever has been seen so far.
						hdType = type;
					} else {
						hdType = hDrive.getInterfaceType();
					}
					// 2 and 5 are the two interface types that combine into mixed type 6
					switch (type) {
						case Integer.MAX_VALUE:
							if (!seeded) {
								type = hdType;
								seeded = (hDrive != null);
							}
							break;
						case 2:
							if (hdType == 2) {
								// matches
							} else if (hdType == 5) {
								type = 6;
							} else {
								type = Integer.MAX_VALUE;
							}
							break;
						case 5:
							if (hdType == 5) {
								// matches
							} else if (hdType == 2) {
								type = 6;
							} else {
								type = Integer.MAX_VALUE;
							}
							break;
						case 6:
							if ((hdType == 2) || (hdType == 5)) {
								// matches
							} else {
								type = Integer.MAX_VALUE;
							}
							break;
						default:
							if (type != hdType) {
								type = Integer.MAX_VALUE;
							} else {
								type = hdType;
							}
							break;
					} // end switch
				} // end while loop
				interfaceType = new Integer(type);
			} // end if
			return interfaceType.intValue();
		}
	} // end getInterfaceType

	public int getITPCachePreferredSetting() {
		return this.itpCachePreferredSetting;
	}

	public int getITPCacheSetting() {
		return this.itpCacheSetting;
	}

	public String getLargeDisplayIconFilename() {
		return "config/l_ld.gif";
	}

	public String getLogicalDriveName() {
		return ((logicalDriveName == null) ? "" : logicalDriveName);
	}

	/**
	 * The name of the logical drive; the same as getLogicalDriveName.
	 */
	public String getName() {
		return getLogicalDriveName();
	}

	public int getLogicalReads() {
		return logicalReads;
	}

	public int getLogicalWrites() {
		return logicalWrites;
	}

	public long getLUN() {
		return unitNumber;
	}

	public boolean getLunDisplay() {
		return displayUnitNumber;
	}

	public int getMaxCacheWriteCachePolicySetting() {
		return this.maxCacheWriteCachePolicySetting;
	}

	public int getMaxCacheWriteCachePreferredSetting() {
		return this.maxCacheWriteCachePreferredSetting;
	}

	public String getMaxCacheWriteCacheProtected() {
		return this.maxCacheWriteCacheProtected;
	}

	public int getMaxCacheWriteCacheSetting() {
		return this.maxCacheWriteCacheSetting;
	}

	public int getMaxRequestLatency() {
		return maxRequestLatency;
	}

	public int getMaxWriteRequestLatency() {
		return maxWriteRequestLatency;
	}

	/**
	 * Vector.clone is shallow: the vector is new, but it holds the same drive objects.
	 */
	public Vector<CcodeHardDrive> getMemberDrives() {
		return (Vector) this.memberDrives.clone();
	}

	public final int getMergeGroup() {
		return mergeGroup;
	}

	public int getNonSeqReads() {
		return nonSeqReads;
	}

	public int getNonSeqWrites() {
		return nonSeqWrites;
	}

	public int getNumReads() {
		return numReads;
	}

	public int getNumWrites() {
		return numWrites;
	}

	public int getOSPartitionState() {
		return osPartitionState;
	}

	public int getOverAllDiskFailures() {
		return overAllDiskFailures;
	}

	/**
	 * Builds a position-to-image map on top of the base-class overlays. It adds a check mark when
	 * the highlighted type is 4 and a spare mark when any hot spare exists. It also adds a centre
	 * image chosen by RAID level (none for unlisted levels), and a top-left image when the
	 * adapter's interface type is 5 and this drive's is 2 or 6.
	 */
	public Map getOverlayDisplayIconFilenames() {
		// The tryLock result is kept so that the finally block unlocks only a lock this call
		// actually obtained.
		boolean isLocked = LOCK.tryLock();
		if (isLocked) {
			LOGGER.trace("Lock is acquired");
		}
		try {
			Hashtable overlays = new Hashtable();
			overlays.putAll(super.getOverlayDisplayIconFilenames());

			if (getHighlightedType() == 4) {
				overlays.put("center right", "wizard/icon-check.gif");
			}

			if (enumerateHotSpares().hasMoreElements()) {
				overlays.put("bottom left", "overlay/spare+.gif");
			}

			switch (getRaidLevel()) {
				case 0:
					overlays.put("center", "overlay/icon-0.gif");
					break;
				case 1:
					overlays.put("center", "overlay/icon-1.gif");
					break;
				case 3:
					overlays.put("center", "overlay/icon-3.gif");
					break;
				case 4:
					overlays.put("center", "overlay/icon-4.gif");
					break;
				case 5:
					overlays.put("center", "overlay/icon-5.gif");
					break;
				case 6:
				case 18:
					overlays.put("center", "overlay/icon-6.gif");
					break;
				case 11:
					overlays.put("center", "overlay/icon-1E.gif");
					break;
				case 19:
				case 160:
					overlays.put("center", "overlay/icon-60.gif");
					break;
				case 52:
					overlays.put("center", "overlay/icon-5EE.gif");
					break;
				case 94:
					overlays.put("center", "overlay/icon-5E.gif");
					break;
				case 100:
					overlays.put("center", "overlay/icon-00.gif");
					break;
				case 110:
					overlays.put("center", "overlay/icon-10.gif");
					break;
				case 111:
					overlays.put("center", "overlay/icon-1E0.gif");
					break;
				case 150:
					overlays.put("center", "overlay/icon-50.gif");
					break;
				default:
					// no icon
					break;
			}
			if (adapter.getInterfaceType() == 5) {
				if ((getInterfaceType() == 2) || (getInterfaceType() == 6)) {
					overlays.put("top left", "overlay/sata.gif");
				}
			}

			return overlays;
		} finally {
			if (isLocked) {
				LOCK.unlock();
			}
		}
	} // end getOverlayDisplayIconFilenames

	public final int getParitySpace() {
		return paritySpace;
	}

	/**
	 * Uses the same caching scheme as getAdditionalSpaceSizeObject, but for parity space.
	 */
	public RaidObjectSize getParitySpaceSizeObject() {
		if (paritySpaceObj == null) {
			paritySpaceObj = new RaidObjectSize(getParitySpace());
		} else {
			paritySpaceObj.setMegaBytes(getParitySpace());
		}

		return new RaidObjectSize(paritySpaceObj);
	} // end getParitySpaceSizeObject

	/**
	 * Collects the targets of all chunks except those of type CHUNK_TYPE_DATA_LDM_SOURCE that the
	 * filter accepts, in chunk order. A null filter accepts everything, so a chunk without a
	 * target then contributes null.
	 */
	public Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filter) {
		if (filter == null) {
			LOGGER.trace("filter is null");
		}
		Vector v = new Vector(getChunkCount());

		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();

			if (chunk.getCylChunkType() == Chunk.CHUNK_TYPE_DATA_LDM_SOURCE) {
				continue;
			}

			HardDrive drive = chunk.getTarget();

			PhysicalDeviceFilterIntf filters[] = { filter };
			if ((filters[0] == null) || (filters[0].accept(drive))) {
				v.addElement(drive);
			}
		}
		return v;
	} // end getPhysicalDeviceCollection

	/**
	 * Unlike getPhysicalDeviceCollection, this skips chunks without a target but keeps LDM source
	 * chunks. It collects each drive's toDeviceID() rather than the drive itself.
	 */
	public Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filter) {
		if (filter == null) {
			LOGGER.trace("filter is null");
		}
		PhysicalDeviceFilterIntf filters[] = { filter };
		Vector v = new Vector(getChunkCount());

		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			HardDrive drive = chunk.getTarget();
			if (drive == null) {
				continue;
			}

			if ((filters[0] == null) || (filters[0].accept(drive))) {
				v.addElement(drive.toDeviceID());
			}
		}
		return v;
	} // end getPhysicalDeviceIDCollection

	public int getPostedWrites() {
		return postedWrites;
	}

	/**
	 * Never returns null. With no progress set, a new Progress is returned on every call and is
	 * not stored, so changes made to it are lost.
	 */
	public Progress getProgress() {
		if (this.progress == null) {
			return (new Progress());
		} else {
			Progress progressArray[] = { progress };
			return progressArray[0];
		}
	}

	public final int getRaidLevel() {
		return raidLevel;
	}

	/**
	 * Builds the property sheet from a device group and a status group, in the row order below.
	 * The cache row reads write-back for mode 1 and write-through otherwise, and the temporary
	 * write-through text overrides both. State 3 is shown as plain text, while any other state is
	 * wrapped in a StatusString with the overall status.
	 */
	public RaidObjectPropertySet getRaidObjectPropertySet() {
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
			RaidObjectPropertyGroup deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
			RaidObjectPropertyGroup statusGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("status"));

			set.addGroup(deviceGroup);
			set.addGroup(statusGroup);

			String mode = ((writeCacheMode == 1) ? JCRMUtil.nls("infoLogDriveWriteBack") : JCRMUtil
					.nls("infoLogDriveWriteThru"));

			if (isTemporaryWriteThrough()) {
				mode = JCRMUtil.nls("infoLogDriveWriteThruTemp");
			}

			deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDrive"), new Integer(getAdjustedID()) });

			if (!(getLogicalDriveName().equals(""))) {
				deviceGroup.addElement(new Object[] { new ToolTipString("infoLogicalDriveName"),
						getLogicalDriveName() });
			}

			if (state == 3) {
				statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveState"), getDisplayState() });
			} else {
				statusGroup.addElement(new Object[] {
						new ToolTipString("infoLogDriveState"),
						new StatusString(getDisplayState(), getOverallStatus()) });
			}

			deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDriveRaid"), getDisplayRaidLevel() });

			// R5EE rows appear only for RAID level 52 when state is not 2. Flags are tried in the
			// order OKAY, COMPACTED, COMPACTING, EXPANDING, and the compacted and compacting rows
			// carry status 3.
			if ((raidLevel == 52) && (state != 2)) {
				if (isStateFlagSet(R5EE_OKAY)) {
					statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveR5EEState"),
							JCRMUtil.nls("infoLogDriveExpanded") });
				} else if (isStateFlagSet(R5EE_COMPACTED)) {
					statusGroup.addElement(new Object[] {
							new ToolTipString("infoLogDriveR5EEState"),
							new StatusString(JCRMUtil.nls("infoLogDriveCompacted"), 3) });
				} else if (isStateFlagSet(R5EE_COMPACTING)) {
					statusGroup.addElement(new Object[] {
							new ToolTipString("infoLogDriveR5EEState"),
							new StatusString(JCRMUtil.nls("infoLogDriveCompacting"), 3) });
				} else if (isStateFlagSet(R5EE_EXPANDING)) {
					statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveR5EEState"),
							JCRMUtil.nls("infoLogDriveExpanding") });
				}
			}

			deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDriveData"),
					getDataSpaceSizeObject().getDisplayStringWithUnit() });
			deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDriveParity"),
					getParitySpaceSizeObject().getDisplayStringWithUnit() });
			deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDriveSUS"),
					String.valueOf(getStripeSize()) + "K" });
			deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDriveDate"), getDateCreated() });

			statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveCache"), mode });
			statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveProtected"),
					isHotSpareProtected() ? JCRMUtil.nls("yes") : JCRMUtil.nls("no") });

			long lunValue = getLUN();
			if (lunValue != -1) {
				deviceGroup.addElement(new Object[] { new ToolTipString("infoLogDriveLUN"), Long.toString(lunValue) });
			}

			// Merge rows appear only when the adapter supports 4 and the merge group is positive.
			if (adapter.supports(4)) {
				String sharedString = isShared() ? JCRMUtil.nls("infoLogDriveShared") : JCRMUtil
						.nls("infoLogDriveNonShared");

				if (getMergeGroup() > 0) {
					statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveMergeNum"),
							String.valueOf(getMergeGroup()) });
					statusGroup.addElement(new Object[] { new ToolTipString("infoLogDriveMergeState"), sharedString });
				}
			}

			// Mixed interface type 6 is marked with status 2, and every other type with status 1.
			int interfaceStatus = 1;
			if (getInterfaceType() == 6) {
				interfaceStatus = 2;
			}

			deviceGroup.addElement(new Object[] { new ToolTipString("infoPhysDriveInterface"),
					new StatusString(ChannelBase.getDisplayType(getInterfaceType()), interfaceStatus) });

			return set;
		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	} // end getRaidObjectPropertySet

	public final String getRawDateCreated() {
		return dateCreated == null ? "" : dateCreated;
	}

	public Integer getRCmdDisp(String rCDisp) {
		return (rCmdDisp.get(rCDisp) != null ? (Integer) rCmdDisp.get(rCDisp) : new Integer(0));
	}

	public Integer getRCmdSize(String rCSize) {
		return (rCmdSize.get(rCSize) != null ? (Integer) rCmdSize.get(rCSize) : new Integer(0));
	}

	public Integer getRCompTimeUsec(String rCompTime) {
		return (rCompTimeUsec.get(rCompTime) != null ? (Integer) rCompTimeUsec.get(rCompTime) : new Integer(0));
	}

	public int getReadAheadSectorCount() {
		return readAheadSectorCount;
	}

	public final int getReadCacheMode() {
		return readCacheMode;
	}

	public Integer getReadReqCountByLbaZone(String name) {
		return (this.readReqCountByLbaZone.get(name) != null ? this.readReqCountByLbaZone.get(name)
				: new Integer(0));
	}

	public Integer getReadReqCountBySize(String name) {
		return (this.readReqCountBySize.get(name) != null ? this.readReqCountBySize.get(name)
				: new Integer(0));
	}

	public int getSectorsFlushed() {
		return sectorsFlushed;
	}

	public int getSectorsRead() {
		return sectorsRead;
	}

	public int getSectorsWritten() {
		return sectorsWritten;
	}

	/**
	 * A real name is returned as it is. Otherwise the treeLogicalDriveShort message wraps
	 * getDisplayID, which then holds only the adjusted ID.
	 */
	public String getShortDisplayName() {
		if ((getLogicalDriveName() != null) && (getLogicalDriveName().length() > 0)
				&& !getLogicalDriveName().equalsIgnoreCase("Unknown")) {
			return getLogicalDriveName();
		} else {
			Object args[] = { getDisplayID() };
			return JCRMUtil.nls("treeLogicalDriveShort", args);
		}
	}

	/**
	 * Returns the chunk with the fewest sectors by getLongSectorCount. On a tie the earlier chunk
	 * wins, and no chunks gives null.
	 */
	public Chunk getSmallestChunk() {
		long size = Long.MAX_VALUE;
		Chunk smallestChunk = null;

		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			if (chunk.getLongSectorCount() < size) {
				size = chunk.getLongSectorCount();
				smallestChunk = chunk;
			}
		}

		return smallestChunk;
	}

	/**
	 * Returns the target drive with the fewest sectors, skipping null targets and zero-sized
	 * drives. Returns null when no drive qualifies.
	 */
	public HardDrive getSmallestDrive() {
		long size = Long.MAX_VALUE;
		HardDrive smallestDrive = null;

		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			HardDrive drive = chunk.getTarget();

			// ignore drives of size 0 ...
			if (drive != null) {
				if ((drive.getLongSectorCount() > 0) && (drive.getLongSectorCount() < size)) {
					size = drive.getLongSectorCount();
					smallestDrive = drive;
				}
			}
		}
		return smallestDrive;
	} // end getSmallestDrive

	public int getSsdCacheDirtyPages() {
		return ssdCacheDirtyPages;
	}

	public int getSsdCacheValidPages() {
		return ssdCacheValidPages;
	}

	public int getSsdFetches() {
		return ssdFetches;
	}

	public int getSsdFlushes() {
		return ssdFlushes;
	}

	public int getSsdHitReads() {
		return ssdHitReads;
	}

	public int getSsdHitWrites() {
		return ssdHitWrites;
	}

	public int getSsdInvalidationsFSW() {
		return ssdInvalidationsFSW;
	}

	public int getSsdInvalidationsLargeWrite() {
		return ssdInvalidationsLargeWrite;
	}

	public int getSsdInvalidationsOther() {
		return ssdInvalidationsOther;
	}

	public int getSsdInvalidationsReplace() {
		return ssdInvalidationsReplace;
	}

	public int getSsdInvalidationsRWBalance() {
		return ssdInvalidationsRWBalance;
	}

	public int getSsdPageDirectAllocations() {
		return ssdPageDirectAllocations;
	}

	public Integer getSsdPagesHit(String ssdpage) {
		return (ssdPagesHit.get(ssdpage) != null ? (Integer) ssdPagesHit.get(ssdpage) : new Integer(0));
	}

	public int getSsdPageUpdates() {
		return ssdPageUpdates;
	}

	public final int getState() {
		return state;
	}

	/**
	 * Returns a clone, so changes made by the caller do not reach this drive's flags.
	 */
	public BitSet getStateFlags() {
		return (BitSet) this.stateFlags.clone();
	}

	/**
	 * Takes the stripe size from the first source the adapter allows. That is this drive's own
	 * value when the adapter supports 76, then the array's value when it supports 33 and an array
	 * exists, and otherwise the adapter default.
	 */
	public int getStripeSize() {
		if (getAdapter().supports(76)) {
			// stripe size kept at the logical drive level
			return this.stripeSize;
		} else if ((getAdapter().supports(33)) && (array != null)) {
			// use the array value
			return array.getStripeSize();
		} else {
			// use the adapter default
			return getAdapter().getDefaultStripeUnitSize();
		}
	}

	/**
	 * Non-hierarchical levels count as one. Hierarchical levels count distinct chunk group
	 * numbers, so groups 0, 0, 1, 1 give 2.
	 */
	public int getSubLogicalDriveCount() {
		if (!RaidLevel.isHierarchical(raidLevel)) {
			return 1;
		}

		Set groups = new HashSet();

		final Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			final Chunk chunk = (Chunk) e.nextElement();
			final boolean status = groups.add(new Integer(chunk.getGroup()));
			if (status) {
				LOGGER.trace("chunk was added to the groups");
			}
		}

		return groups.size();
	} // end getSubLogicalDriveCount

	/**
	 * Uses the same flag priority as the substate written by getXMLElements: uninitialized,
	 * initializing, impacted, quick init. Returns empty text when none of these flags is set.
	 */
	public String getSubStateString() {
		if (isStateFlagSet(UNINITIALIZED)) {
			return JCRMUtil.nls("LD_SUB_UNINITIALIZED");

		} else if (isStateFlagSet(INITIALIZING)) {
			return JCRMUtil.nls("LD_SUB_INITIALIZING");

		} else if (isStateFlagSet(IMPACTED)) {
			return JCRMUtil.nls("LD_SUB_IMPACTED");

		} else if (isStateFlagSet(QUICK_INIT)) {
			return JCRMUtil.nls("LD_SUB_QUICK_INIT");

		} else {
			return "";
		}
	} // end getSubStateString

	public int getTtlBlkRead() {
		return ttlBlkRead;
	}

	public int getTtlBlkWrite() {
		return ttlBlkWrite;
	}

	/**
	 * Subclass-defined type code, written to XML as "type" and included by toString.
	 */
	public abstract int getType();

	public int getUnalignedReads() {
		return unalignedReads;
	}

	public int getUnalignedWrites() {
		return unalignedWrites;
	}

	public int getUnCachedReads() {
		return uncachedReads;
	}

	public int getUnCachedWrites() {
		return uncachedWrites;
	}

	public int getVolumeFlags() {
		return volumeFlags;
	}

	public String getVolumeUniqueID() {
		return volumeUniqueID;
	}

	public Integer getWCmdDisp(String wCDisp) {
		return (wCmdDisp.get(wCDisp) != null ? (Integer) wCmdDisp.get(wCDisp) : new Integer(0));
	}

	public Integer getWCmdSize(String wCSize) {
		return (wCmdSize.get(wCSize) != null ? (Integer) wCmdSize.get(wCSize) : new Integer(0));
	}

	public Integer getWCompTimeUsec(String wCompTime) {
		return (wCompTimeUsec.get(wCompTime) != null ? (Integer) wCompTimeUsec.get(wCompTime) : new Integer(0));
	}

	public final int getWriteCacheMode() {
		return writeCacheMode;
	}

	public Integer getWriteReqCountByLbaZone(String name) {
		return (this.writeReqCountByLbaZone.get(name) != null ? this.writeReqCountByLbaZone.get(name)
				: new Integer(0));
	}

	public Integer getWriteReqCountBySize(String name) {
		return (this.writeReqCountBySize.get(name) != null ? this.writeReqCountBySize.get(name)
				: new Integer(0));
	}

	/**
	 * Fills map with XML arguments after the base class adds its own, and ignores a null map.
	 * Several values are normalised on the way out. A maxCacheSetting or maxCacheWriteCacheSetting
	 * of 1 or less is written as 1, so 0 becomes 1 while 3 stays 3. A negative write cache policy
	 * is written as 5, so -2 becomes 5 while 0 stays 0.
	 */
	protected void getXMLElements(HashMap map) {
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			if (map == null) {
				LOGGER.trace("map is null, returning");
				return;
			}
			HashMap hashMaps[] = { map };

			super.getXMLElements(hashMaps[0]);

			hashMaps[0].put("type", XMLUtilities.makeIntArg("type", getType()));

			int ITPCachePreferredSetting = getITPCachePreferredSetting();
			// Both branches write the stored value, since the else case only occurs when that
			// value is 0.
			if (ITPCachePreferredSetting != 0) {
				hashMaps[0].put("maxCachePreferredSetting", XMLUtilities.makeIntArg("maxCachePreferredSetting",
						ITPCachePreferredSetting));
			} else {
				hashMaps[0].put("maxCachePreferredSetting", XMLUtilities.makeIntArg("maxCachePreferredSetting", 0));
			}

			int itpCacheSetting = getITPCacheSetting();
			if (itpCacheSetting > 1) {
				hashMaps[0].put("maxCacheSetting", XMLUtilities.makeIntArg("maxCacheSetting", itpCacheSetting));
			} else {
				hashMaps[0].put("maxCacheSetting", XMLUtilities.makeIntArg("maxCacheSetting", 1));
			}

			int maxCacheWriteCachePreferredSetting = getMaxCacheWriteCachePreferredSetting();
			if (maxCacheWriteCachePreferredSetting != 0) {
				hashMaps[0].put("maxCacheWriteCachePreferredSetting", XMLUtilities.makeIntArg(
						"maxCacheWriteCachePreferredSetting", maxCacheWriteCachePreferredSetting));
			} else {
				hashMaps[0].put("maxCacheWriteCachePreferredSetting", XMLUtilities.makeIntArg(
						"maxCacheWriteCachePreferredSetting", 0));
			}

			int maxCacheWriteCacheSetting = getMaxCacheWriteCacheSetting();
			if (maxCacheWriteCacheSetting > 1) {
				hashMaps[0].put("maxCacheWriteCacheSetting", XMLUtilities.makeIntArg("maxCacheWriteCacheSetting",
						maxCacheWriteCacheSetting));
			} else {
				hashMaps[0].put("maxCacheWriteCacheSetting", XMLUtilities.makeIntArg("maxCacheWriteCacheSetting", 1));
			}

			hashMaps[0].put("maxCacheWriteCacheProtected", XMLUtilities.makeStringArg("maxCacheWriteCacheProtected",
					getMaxCacheWriteCacheProtected()));

			hashMaps[0].put("logicalDriveID", XMLUtilities.makeIntArg("logicalDriveID", logicalDriveID));
			// State, RAID level and read cache mode pass through the DataProcConstants
			// JCRMToRaidLib conversions before being written, and the two space values are written
			// as longs.
			hashMaps[0].put("state",
					XMLUtilities.makeIntArg("state", DataProcConstants.logicalDriveState_JCRMToRaidLib(state)));
			hashMaps[0].put("raidLevel", XMLUtilities.makeIntArg("raidLevel",
					DataProcConstants.raidLevel_JCRMToRaidLib(raidLevel)));
			hashMaps[0].put("dataSpace", XMLUtilities.makeLongArg("dataSpace", dataSpace));
			hashMaps[0].put("paritySpace", XMLUtilities.makeLongArg("paritySpace", paritySpace));
			hashMaps[0].put("blocked", XMLUtilities.makeBooleanArg("blocked", blockedAccess));
			hashMaps[0].put("shared", XMLUtilities.makeBooleanArg("shared", shared));
			hashMaps[0].put("name", XMLUtilities.makeStringArg("name", getLogicalDriveName()));
			hashMaps[0].put("stripeUnitSize", XMLUtilities.makeIntArg("stripeUnitSize", this.getStripeSize()));
			// Writes the stored field, which may be null, not the fallback object from
			// getProgress().
			hashMaps[0].put("progress", XMLUtilities.makeObjectArg(progress));
			hashMaps[0].put("readCacheMode", XMLUtilities.makeIntArg("readCacheMode",
					DataProcConstants.logicalDriveReadCacheMode_JCRMToRaidLib(getReadCacheMode())));

			hashMaps[0].put("location", XMLUtilities.makeStringArg("location", getEventID().toString()));
			hashMaps[0].put("lastDriveInArray", XMLUtilities.makeBooleanArg("lastDriveInArray", isLastDriveInArray()));

			int maxCacheWriteCachePolicySetting = getMaxCacheWriteCachePolicySetting();
			if (maxCacheWriteCachePolicySetting >= 0) {
				hashMaps[0].put("maxCacheWriteCachePolicySetting", XMLUtilities.makeIntArg(
						"maxCacheWriteCachePolicySetting", maxCacheWriteCachePolicySetting));
			} else {
				hashMaps[0].put("maxCacheWriteCachePolicySetting", XMLUtilities.makeIntArg(
						"maxCacheWriteCachePolicySetting", 5));
			}

			// Logical Drive Status

			int subState = Integer.MAX_VALUE;

			// Takes the first set flag in priority order and writes its bit index, or
			// Integer.MAX_VALUE when none of these flags is set.
			if (isStateFlagSet(UNINITIALIZED)) {
				subState = UNINITIALIZED;
			} else if (isStateFlagSet(INITIALIZING)) {
				subState = INITIALIZING;
			} else if (isStateFlagSet(IMPACTED)) {
				subState = IMPACTED;
			} else if (isStateFlagSet(QUICK_INIT)) {
				subState = QUICK_INIT;
			}

			hashMaps[0].put("substate", XMLUtilities.makeIntArg("substate", subState));

			int r5eeSubState = Integer.MAX_VALUE;

			// Applies the same RAID level 52 and state rule as the property sheet. The value stays
			// Integer.MAX_VALUE when the rule does not apply or no R5EE flag is set.
			if ((raidLevel == 52) && (state != 2)) {
				if (isStateFlagSet(R5EE_OKAY)) {
					r5eeSubState = R5EE_OKAY;
				} else if (isStateFlagSet(R5EE_COMPACTED)) {
					r5eeSubState = R5EE_COMPACTED;
				} else if (isStateFlagSet(R5EE_COMPACTING)) {
					r5eeSubState = R5EE_COMPACTING;
				} else if (isStateFlagSet(R5EE_EXPANDING)) {
					r5eeSubState = R5EE_EXPANDING;
				}
			}

			hashMaps[0].put("r5eeSubstate", XMLUtilities.makeIntArg("r5eeSubstate", r5eeSubState));
		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	} // end getXMLElements

	protected String getXMLQName() {
		return "ac:logicalDrive";
	}

	protected String getXMLQType() {
		return "o:LogicalDrive";
	}

	/**
	 * A selection equal to this drive marks it with selected type 2 without recursing. The
	 * selection is then passed on to every chunk regardless.
	 */
	public void handleObjectSelection(RaidObject selection) {
		if (selection == null) {
			LOGGER.trace("selection is null");
		}
		RaidObject selections[] = { selection };
		if (equals(selections[0])) {
			setSelectedType(false, 2);
		}

		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			((RaidObject) e.nextElement()).handleObjectSelection(selections[0]);
		}
	} // end handleObjectSelection

	public boolean hasActiveProgress() {

		return getProgress().getActive();
	}

	/**
	 * Returns false for any object that equals does not match, so a different drive never reports
	 * changes. For the same drive, only write cache mode, temporary write-through and the
	 * OS partition state are compared.
	 */
	public boolean hasChangesRelativeTo(RaidObject object) {
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			if (object == null) {
				LOGGER.trace("object is null");
				return false;
			}
			RaidObject objects[] = { object };
			// equals tries the same reentrant lock, and its finally releases only the hold it
			// added, so this method keeps its own hold until its finally block.
			if (!equals(objects[0])) {
				return false;
			}

			LogicalDrive drive = (LogicalDrive) objects[0];

			if ((writeCacheMode != drive.writeCacheMode) || (temporaryWriteThrough != drive.temporaryWriteThrough)
					|| (osPartitionState != drive.osPartitionState)) {
				return true;
			} else {
				return false;
			}
		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	} // end hasChangesRelativeTo

	public boolean hasDynamicData() {
		return false;
	}

	/**
	 * Decided by parity space alone, whereas getHotSpares asks RaidLevel about the level.
	 */
	public boolean hasFaultTolerance() {
		return getParitySpace() != 0;
	}

	/**
	 * Combines the same fields that equals compares, so equal drives get equal hashes. For
	 * example, with a base hash of 0, adapter 1, adjusted ID 2, level 5 and no array, the steps
	 * give 1, 103, 10408 and then 1051208. Overflow wraps silently.
	 */
	public int hashCode() {
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			int raidLevel = getRaidLevel();
			int result = 0;

			result ^= super.hashCode();
			result = 101 * result + getAdapterID();
			result = 101 * result + getAdjustedID();
			// A RAID level of -1 is left out of the hash.
			if (raidLevel != -1) {
				result = 101 * result + raidLevel;
			}
			result = 101 * result + (getArray() == null ? 0 : getArray().hashCode());
			if ((result <= Integer.MIN_VALUE) || (result >= Integer.MAX_VALUE)) {
				LOGGER.trace("int value overflow");
			}
			return result;
		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	} // end hashCode

	/**
	 * Objects.equals makes a null drive match a chunk that has no target.
	 */
	public boolean hasMember(HardDrive drive) {
		if (drive == null) {
			LOGGER.trace("drive is null");
		}
		HardDrive driveArray[] = { drive };
		Enumeration e = enumerateChunks();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			if (chunk != null && Objects.equals(chunk.getTarget(), driveArray[0])) {
				return true;
			}
		}
		return false;
	} // end hasMember

	/**
	 * Returns true as soon as one member has interface type 2 and is not non-spinning. The scan
	 * runs under OBJECTLOCK, like the interface type cache.
	 */
	public boolean hasNonSSDSATA() {
		boolean result = false;

		synchronized (OBJECTLOCK) {
			final Enumeration enumChunks = enumerateChunks();
			while (enumChunks.hasMoreElements()) {
				final Chunk chunk = (Chunk) enumChunks.nextElement();
				if (chunk != null) {
					final HardDrive hardDrive = chunk.getTarget();
					if (hardDrive != null) {
						if ((hardDrive.getInterfaceType() == 2) && !hardDrive.isNonSpinning()) {
							result = true;
							break;
						}
					}
				}
			}
			return result;
		}
	} // end hasNonSSDSATA

	public boolean hasOSPartition() {
		return osPartitionState == LD_HAS_PARTITION_TRUE;
	}

	public boolean hasProgress() {
		return hasProgress;
	}

	public boolean hasQueuedProgress() {
		return getProgress().isQueued();
	}

	/**
	 * An index past the end makes insertElementAt throw ArrayIndexOutOfBoundsException, which is
	 * caught so the chunk is appended instead. For example, index 7 on 3 chunks places it at
	 * position 3.
	 */
	public void insertChunkAt(Chunk chunk, int index) {
		Vector v = getChunks();

		if (chunk == null) {
			LOGGER.trace("chunk is null");
		}
		Chunk chunkArray[] = { chunk };
		try {
			if (index > 0) {
				LOGGER.trace("index is not negative");
			}
			v.insertElementAt(chunkArray[0], index);
		} catch (ArrayIndexOutOfBoundsException ex) {
			v.addElement(chunkArray[0]);
		}
	} // end insertChunkAt

	public final boolean isBlocked() {
		return blockedAccess;
	}

	/**
	 * A RAID level 52 drive in state 3 with the R5EE_OKAY flag counts as protected without any
	 * spare search. Otherwise protection means getHotSpares is not empty.
	 */
	public boolean isHotSpareProtected() {
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}
		try {
			// an optimal R5EE drive in the expanded state is considered to be hotspare protected
			if ((raidLevel == 52) && (state == 3)) {
				if (isStateFlagSet(R5EE_OKAY)) {
					return true;
				}
			}
			return enumerateHotSpares().hasMoreElements();
		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * A drive with no array always counts as the last drive in its array.
	 */
	public final boolean isLastDriveInArray() {
		return (array != null ? lastDriveInArray : true);
	}

	public boolean isMirrorManager() {
		return (false);
	}

	public boolean isOnlySMRDevice() {
		return this.onlySMRDevice;
	}// end isOnlySMRDevice

	public boolean isOSPartitionKnown() {
		// If the LD is OFFLINE, then the OS partition information is unknown.
		if (getState() == 2) {
			return false;
		}

		// Only FALSE and TRUE count as known; UNKNOWN, NOT_SUPPORTED and any other int do not.
		switch (osPartitionState) {
			case LD_HAS_PARTITION_FALSE:
			case LD_HAS_PARTITION_TRUE:
				return true;
			default:
				return false;
		}
	}

	public boolean isRemoteMirror() {
		return false;
	}

	public boolean isReplicaChild() {
		return (false);
	}

	public boolean isReplicaParent() {
		return (false);
	}

	public final boolean isShared() {
		return shared;
	}

	public boolean isSMRWithPMRDevice() {
		return this.smrWithPMRDevice;
	}// end isSMRWithPMRDevice

	public boolean isSnapshotChild() {
		return (false);
	}

	public boolean isSnapshotParent() {
		return (false);
	}

	/**
	 * Installs an empty BitSet on first use, so a drive built without flags reads every flag as
	 * clear. A negative index makes BitSet.get throw IndexOutOfBoundsException, which is caught
	 * and read as clear.
	 */
	public final boolean isStateFlagSet(int flagIndex) {
		if (this.stateFlags == null) {
			this.stateFlags = new BitSet();
		}

		if (flagIndex > 0) {
			LOGGER.trace("flagIndex is not negative");
		}
		try {
			return this.stateFlags.get(flagIndex);
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}

	public final boolean isTemporaryWriteThrough() {
		return temporaryWriteThrough;
	}

	/**
	 * Removes the first chunk equal to the argument. Returns false for null or when the chunk is
	 * not present.
	 */
	public boolean removeChunk(Chunk chunk) {
		if (chunk == null) {
			LOGGER.trace("chunk is null");
			return false;
		}
		Chunk chunkArray[] = { chunk };
		return getChunks().remove(chunkArray[0]);
	}

	/**
	 * Makes the next getInterfaceType call rescan the chunks. Otherwise the cached value is kept
	 * while it is not Integer.MAX_VALUE and the drive has chunks.
	 */
	protected void resetInterfaceType() {
		interfaceType = null;
	}

	/**
	 * Like the other scalar setters below, assigns only when the value differs, which has the same
	 * result as a plain assignment.
	 */
	public void setAdditionalSpace(int newAdditionalSpace) {
		if (additionalSpace != newAdditionalSpace) {
			additionalSpace = newAdditionalSpace;
		}
	}

	public void setArray(SmartArray arrayIN) {
		this.array = null;
		if (arrayIN != null) {
			this.array = arrayIN;
		}
	} // end setArray

	/**
	 * Highlights this drive with type 3 when object is one of its hot spares, or type 2 when
	 * object equals one of its chunks. Other object types are ignored, and neither highlight
	 * recurses.
	 */
	public void setAssociation(RaidObject object) {
		if (object == null) {
			LOGGER.trace("object is null");
			return;
		}
		RaidObject objects[] = { object };
		if (objects[0] instanceof HardDrive) {
			Enumeration e = enumerateHotSpares();
			while (e.hasMoreElements()) {
				HardDrive spareDrive = (HardDrive) e.nextElement();

				if (spareDrive.equals(objects[0])) {
					setHighlightedType(false, 3);
					break;
				}
			}
		} else if (objects[0] instanceof Chunk) {
			Enumeration e = enumerateChunks();
			while (e.hasMoreElements()) {
				Chunk chunk = (Chunk) e.nextElement();

				if (objects[0].equals(chunk)) {
					setHighlightedType(false, 2);
					break;
				}
			}
		}
	} // end setAssociation

	public void setAverageQueueDepth(int averageQueueDepth) {
		if (this.averageQueueDepth != averageQueueDepth) {
			this.averageQueueDepth = averageQueueDepth;
		}
	} // end setAverageQueueDepth

	public void setAverageReadLatency(int averageReadLatency) {
		if (this.averageReadLatency != averageReadLatency) {
			this.averageReadLatency = averageReadLatency;
		}
	} // end setAverageReadLatency

	public void setAverageWriteLatency(int averageWriteLatency) {
		if (this.averageWriteLatency != averageWriteLatency) {
			this.averageWriteLatency = averageWriteLatency;
		}
	} // end setAverageWriteLatency

	public void setBackupCreationTimeStamp(String backupCreationTimeStamp) {
		this.backupCreationTimeStamp = null;

		if (backupCreationTimeStamp != null) {
			this.backupCreationTimeStamp = backupCreationTimeStamp;
		}

	}// end setBackupCreationTimeStamp

	protected void setBlocked(boolean b) {
		if (blockedAccess != b) {
			blockedAccess = b;
		}
	}

	public void setCacheHits(int cacheHits) {
		if (this.cacheHits != cacheHits) {
			this.cacheHits = cacheHits;
		}
	} // end setCacheHits

	public void setCacheMisses(int cacheMisses) {
		if (this.cacheMisses != cacheMisses) {
			this.cacheMisses = cacheMisses;
		}
	} // end setCacheMisses

	/**
	 * Like the other table setters, stores the given Hashtable itself. A null argument leaves the
	 * field null.
	 */
	public void setCmdTimeUsec(Hashtable cmdTimeUsec) {
		this.cmdTimeUsec = null;

		if (cmdTimeUsec != null) {
			this.cmdTimeUsec = cmdTimeUsec;
		}
	}

	public void setCoalescedRequests(int coalescedRequests) {
		if (this.coalescedRequests != coalescedRequests) {
			this.coalescedRequests = coalescedRequests;
		}
	} // end setCoalescedRequests

	public void setDataSpace(int newDataSpace) {
		if (dataSpace != newDataSpace) {
			dataSpace = newDataSpace;
		}
	} // end setDataSpace

	/**
	 * Sorts members that are CcodeHardDrive into SSD (non-spinning), SMR (zoned type 1 to 3) and
	 * other HDD, and stops once all three kinds are seen. Other target types and null targets are
	 * ignored. Each of the seven possible mixes maps to its own localised label, and no counted
	 * drives gives the notAvailable text.
	 */
	public void setDeviceType() {
		boolean containsSSD = false;
		boolean containsSMR = false;
		boolean containsHDD = false;

		Enumeration e = enumerateChunks();
		while (e.hasMoreElements() && (!containsSSD || !containsSMR || !containsHDD)) {
			Chunk chunk = (Chunk) e.nextElement();
			HardDrive hDrive = chunk.getTarget();

			if (hDrive instanceof CcodeHardDrive) {
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hDrive;
				int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();

				// check whether the drive is solid state device
				if (hDrive.isNonSpinning()) {
					containsSSD = true;
					// A non-spinning drive is counted only as an SSD, whatever its zoned type.
					continue;
				} else {
					// check whether the drive is SMR drive or not
					if ((smrDriveZonedType > 0) && (smrDriveZonedType < 4)) {
						containsSMR = true;
					} else {
						containsHDD = true;
					}
				}
			}
		}

		if (containsSSD && containsSMR && containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeHDDSSDSMRHDD");
		} else if (containsSSD && containsSMR && !containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeSSDSMRHDD");
		} else if (containsSSD && !containsSMR && !containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeSSD");
		} else if (containsSSD && !containsSMR && containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeHDDSSD");
		} else if (!containsSSD && !containsSMR && containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeHDD");
		} else if (!containsSSD && containsSMR && containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeHDDSMRHDD");
		} else if (!containsSSD && containsSMR && !containsHDD) {
			this.deviceType = JCRMUtil.nls("ldDeviceTypeSMRHDD");
		} else {
			this.deviceType = JCRMUtil.nls("notAvailable");
		}
	}

	public void setDiskSetID(int ID) { // virtual method not implemented
	}

	public void setDramCacheFlushes(int dramCacheFlushesIN) {
		if (this.dramCacheFlushes != dramCacheFlushesIN) {
			this.dramCacheFlushes = dramCacheFlushesIN;
		}
	}

	public void setDramCacheWrites(int dramCacheWritesIN) {
		if (this.dramCacheWrites != dramCacheWritesIN) {
			this.dramCacheWrites = dramCacheWritesIN;
		}
	}

	public void setDramFlushWaitWrites(int dramFlushWaitWritesIN) {
		if (this.dramFlushWaitWrites != dramFlushWaitWritesIN) {
			this.dramFlushWaitWrites = dramFlushWaitWritesIN;
		}
	}

	public void setDramFullHitReads(int dramFullHitReadsIN) {
		if (this.dramFullHitReads != dramFullHitReadsIN) {
			this.dramFullHitReads = dramFullHitReadsIN;
		}
	}

	public void setDramHybridHitReads(int dramHybridHitReadsIN) {
		if (this.dramHybridHitReads != dramHybridHitReadsIN) {
			this.dramHybridHitReads = dramHybridHitReadsIN;
		}
	}

	public void setDramWaitHitReads(int dramWaitHitReadsIN) {
		if (this.dramWaitHitReads != dramWaitHitReadsIN) {
			this.dramWaitHitReads = dramWaitHitReadsIN;
		}
	}

	public void setFlushReadRequests(int flushReadRequests) {
		if (this.flushReadRequests != flushReadRequests) {
			this.flushReadRequests = flushReadRequests;
		}
	} // end setFlushReadRequests

	public void setFlushWriteRequests(int flushWriteRequests) {
		if (this.flushWriteRequests != flushWriteRequests) {
			this.flushWriteRequests = flushWriteRequests;
		}
	} // end setFlushWriteRequests

	public void setGroupSize(int groupSize) {
		if (this.groupSize != groupSize) {
			this.groupSize = groupSize;
		}
	}

	/**
	 * With recurse, the same type is pushed to every chunk first, also recursively. The base class
	 * then applies it to this drive.
	 */
	public void setHighlightedType(boolean recurse, int type) {
		if (recurse) {
			Vector v = getChunks();
			if (v != null) {
				Enumeration e = v.elements();
				while (e.hasMoreElements()) {
					if (type > 0) {
						LOGGER.trace("type is not negative");
					}
					((RaidObject) e.nextElement()).setHighlightedType(recurse, type);
				}
			}
		}
		if (type > 0) {
			LOGGER.trace("type is not negative");
		}
		super.setHighlightedType(recurse, type);
	} // end setHighlightedType

	public void setID(int logicalDriveID) {
		if (this.logicalDriveID != logicalDriveID) {
			this.logicalDriveID = logicalDriveID;
		}
	} // end setID

	public void setITPCachePreferredSetting(int cacheSetting) {
		if (this.itpCachePreferredSetting != cacheSetting) {
			this.itpCachePreferredSetting = cacheSetting;
		}
	}

	public void setITPCacheSetting(int cacheSetting) {
		if (this.itpCacheSetting != cacheSetting) {
			this.itpCacheSetting = cacheSetting;
		}
	}

	protected void setLastDriveInArray(boolean b) {
		if (lastDriveInArray != b) {
			lastDriveInArray = b;
		}
	}

	public void setLogicalDriveName(String name) {
		this.logicalDriveName = null;
		if (name != null) {
			this.logicalDriveName = name;
		}
	}

	public void setLogicalReads(int logicalReads) {
		if (this.logicalReads != logicalReads) {
			this.logicalReads = logicalReads;
		}
	} // end setLogicalReads

	/**
	 * Passes the flag straight to the adapter; this drive keeps no copy. The other count setters
	 * that forward to the adapter behave the same way.
	 */
	public void setLogicalWithControllerCachingEnabledAvailable(boolean logicalWithControllerCachingEnabledAvailable) {
		if (logicalWithControllerCachingEnabledAvailable) {
			LOGGER.trace("logicalWithControllerCachingEnabledAvailable is true");
		}
		adapter.setLogicalWithControllerCachingEnabledAvailable(logicalWithControllerCachingEnabledAvailable);
	} // end setLogicalWithControllerCachingEnabledAvailable

	public void setLogicalWrites(int logicalWrites) {
		if (this.logicalWrites != logicalWrites) {
			this.logicalWrites = logicalWrites;
		}
	} // end setLogicalWrites

	public void setLUN(long unitNumberIN) {
		if (unitNumber != unitNumberIN) {
			unitNumber = unitNumberIN;
		}
	}

	public void setLunDisplay(boolean value) {
		if (displayUnitNumber != value) {
			displayUnitNumber = value;
		}
	}

	/**
	 * Forwards directly to the adapter; only the trace call looks at the value.
	 */
	public void setMaxCachedLogicalDeviceCount(int maxCachedLogicalDeviceCount) {
		if (maxCachedLogicalDeviceCount > 0) {
			LOGGER.trace("maxCachedLogicalDeviceCount is not negative");
		}
		adapter.setMaxCachedLogicalDeviceCount(maxCachedLogicalDeviceCount);
	} // end setMaxCachedLogicalDeviceCount

	public void setMaxCacheWriteCachePolicySetting(int maxCacheWriteCachePolicySettingIN) {
		if (this.maxCacheWriteCachePolicySetting != maxCacheWriteCachePolicySettingIN) {
			this.maxCacheWriteCachePolicySetting = maxCacheWriteCachePolicySettingIN;
		}
	}

	public void setMaxCacheWriteCachePreferredSetting(int cacheSetting) {
		if (this.maxCacheWriteCachePreferredSetting != cacheSetting) {
			this.maxCacheWriteCachePreferredSetting = cacheSetting;
		}
	}

	public void setMaxCacheWriteCacheProtected(String cacheProtected) {
		this.maxCacheWriteCacheProtected = null;

		if (cacheProtected != null) {
			this.maxCacheWriteCacheProtected = cacheProtected;
		}
	}

	public void setMaxCacheWriteCacheSetting(int cacheSetting) {
		if (this.maxCacheWriteCacheSetting != cacheSetting) {
			this.maxCacheWriteCacheSetting = cacheSetting;
		}
	}

	public void setMaxRequestLatency(int maxRequestLatency) {
		if (this.maxRequestLatency != maxRequestLatency) {
			this.maxRequestLatency = maxRequestLatency;
		}
	} // end setMaxRequestLatency

	public void setMaxWriteRequestLatency(int maxWriteRequestLatency) {
		if (this.maxWriteRequestLatency != maxWriteRequestLatency) {
			this.maxWriteRequestLatency = maxWriteRequestLatency;
		}
	} // end setMaxWriteRequestLatency

	/**
	 * Stores the given vector itself. A null argument leaves memberDrives null.
	 */
	public void setMemberDrives(Vector<CcodeHardDrive> memberDrives) {
		this.memberDrives = null;

		if (memberDrives != null) {
			this.memberDrives = memberDrives;
		}
	}

	protected void setMergeGroup(int ID) {
		if (mergeGroup != ID) {
			mergeGroup = ID;
		}
	}

	public void setNonSeqReads(int nonSeqReads) {
		if (this.nonSeqReads != nonSeqReads) {
			this.nonSeqReads = nonSeqReads;
		}
	} // end setNonSeqReads

	public void setNonSeqWrites(int nonSeqWrites) {
		if (this.nonSeqWrites != nonSeqWrites) {
			this.nonSeqWrites = nonSeqWrites;
		}
	} // end setNonSeqWrites

	public void setNumReads(int numReadsIN) {
		if (this.numReads != numReadsIN) {
			this.numReads = numReadsIN;
		}
	}

	public void setNumWrites(int numWritesIN) {
		if (this.numWrites != numWritesIN) {
			this.numWrites = numWritesIN;
		}
	}

	public void setOnlySMRDevice(boolean onlySMRDevice) {
		if (this.onlySMRDevice != onlySMRDevice) {
			this.onlySMRDevice = onlySMRDevice;
		}
	}// end setOnlySMRDevice

	/**
	 * The boolean form stores TRUE or FALSE. The int form below stores any value as given.
	 */
	public void setOSPartition(boolean b) {
		osPartitionState = (b ? LD_HAS_PARTITION_TRUE : LD_HAS_PARTITION_FALSE);
	}

	public void setOSPartition(int i) {
		if (osPartitionState != i) {
			osPartitionState = i;
		}
	}

	public void setOverAllDiskFailures(int overAllDiskFailuresIN) {
		if (this.overAllDiskFailures != overAllDiskFailuresIN) {
			this.overAllDiskFailures = overAllDiskFailuresIN;
		}
	}

	/**
	 * Always sets the parent, even to null. It adds this drive to the parent only when addToParent
	 * is true and parent is not null.
	 */
	public void setParent(LogicalDrives parent, boolean addToParent) {
		if (parent == null) {
			LOGGER.trace("parent is null");
		}
		if (addToParent) {
			LOGGER.trace("addToParent is True");
		}
		setParent(parent);

		if (addToParent) {
			if (parent != null) {
				parent.add(this);
			}
		}
	}

	public void setParitySpace(int newParitySpace) {
		if (paritySpace != newParitySpace) {
			paritySpace = newParitySpace;
		}
	}

	public void setPostedWrites(int postedWrites) {
		if (this.postedWrites != postedWrites) {
			this.postedWrites = postedWrites;
		}
	} // end setPostedWrites

	/**
	 * Sets only the hasProgress flag; the overload below sets the progress object.
	 */
	public void setProgress(boolean progressIN) {
		if (hasProgress != progressIN) {
			hasProgress = progressIN;
		}
	}

	/**
	 * Null clears the progress, after which getProgress returns a fresh object again.
	 */
	public void setProgress(Progress progressIN) {
		this.progress = null;

		if (progressIN != null) {
			this.progress = progressIN;
		}
	}

	protected void setRaidLevel(int newRaidLevel) {
		if (raidLevel != newRaidLevel) {
			raidLevel = newRaidLevel;
		}
	}

	public void setRCmdDisp(Hashtable rCmdDisp) {
		this.rCmdDisp = null;

		if (rCmdDisp != null) {
			this.rCmdDisp = rCmdDisp;
		}
	}

	public void setRCmdSize(Hashtable rCmdSize) {
		this.rCmdSize = null;

		if (rCmdSize != null) {
			this.rCmdSize = rCmdSize;
		}
	}

	public void setRCompTimeUsec(Hashtable rCompTimeUsec) {
		this.rCompTimeUsec = null;

		if (rCompTimeUsec != null) {
			this.rCompTimeUsec = rCompTimeUsec;
		}
	}

	public void setReadAheadSectorCount(int readAheadSectorCount) {
		if (this.readAheadSectorCount != readAheadSectorCount) {
			this.readAheadSectorCount = readAheadSectorCount;
		}
	} // end setReadAheadSectorCount

	public void setReadCacheMode(int mode) {
		if (readCacheMode != mode) {
			readCacheMode = mode;
		}
	}

	public void setReadReqCountByLbaZone(Hashtable<String, Integer> readReqCountByLbaZone) {
		this.readReqCountByLbaZone = null;

		if (readReqCountByLbaZone != null) {
			this.readReqCountByLbaZone = readReqCountByLbaZone;
		}
	}

	public void setReadReqCountBySize(Hashtable<String, Integer> readReqCountBySize) {
		this.readReqCountBySize = null;

		if (readReqCountBySize != null) {
			this.readReqCountBySize = readReqCountBySize;
		}
	}

	public void setSectorsFlushed(int sectorsFlushed) {
		if (this.sectorsFlushed != sectorsFlushed) {
			this.sectorsFlushed = sectorsFlushed;
		}
	} // end setSectorsFlushed

	public void setSectorsRead(int sectorsRead) {
		if (this.sectorsRead != sectorsRead) {
			this.sectorsRead = sectorsRead;
		}
	} // end setSectorsRead

	public void setSectorsWritten(int sectorsWritten) {
		if (this.sectorsWritten != sectorsWritten) {
			this.sectorsWritten = sectorsWritten;
		}
	} // end setSectorsWritten

	/**
	 * Mirrors setHighlightedType: the chunks are updated first when recursing, then the base
	 * class.
	 */
	public void setSelectedType(boolean recurse, int type) {
		if (recurse) {
			Vector v = getChunks();
			if (v != null) {
				Enumeration e = v.elements();
				while (e.hasMoreElements()) {
					if (type > 0) {
						LOGGER.trace("type is not negative");
					}
					((RaidObject) e.nextElement()).setSelectedType(recurse, type);
				}
			}
		}
		if (type > 0) {
			LOGGER.trace("type is not negative");
		}
		super.setSelectedType(recurse, type);
	} // end setSelectedType

	protected void setShared(boolean b) {
		if (shared != b) {
			shared = b;
		}
	}

	public void setSmallIcon(boolean value) {
		if (smallIcon != value) {
			smallIcon = value;
		}
	}

	public void setSMRWithPMRDevice(boolean smrWithPMRDevice) {
		if (this.smrWithPMRDevice != smrWithPMRDevice) {
			this.smrWithPMRDevice = smrWithPMRDevice;
		}
	}// end setSMRWithPMRDevice

	public void setSplitMirroredOrphanLogicalCount(int splitMirroredOrphanLogicalCount) {
		if (splitMirroredOrphanLogicalCount > 0) {
			LOGGER.trace("splitMirroredOrphanLogicalCount is not negative");
		}
		adapter.setSplitMirroredOrphanLogicalCount(splitMirroredOrphanLogicalCount);
	} // end setSplitMirroredOrphanLogicalCount

	public void setSsdCacheDirtyPages(int ssdCacheDirtyPagesIN) {
		if (this.ssdCacheDirtyPages != ssdCacheDirtyPagesIN) {
			this.ssdCacheDirtyPages = ssdCacheDirtyPagesIN;
		}
	}

	public void setSsdCacheValidPages(int ssdCacheValidPagesIN) {
		if (this.ssdCacheValidPages != ssdCacheValidPagesIN) {
			this.ssdCacheValidPages = ssdCacheValidPagesIN;
		}
	}

	public void setSsdFetches(int ssdFetchesIN) {
		if (this.ssdFetches != ssdFetchesIN) {
			this.ssdFetches = ssdFetchesIN;
		}
	}

	public void setSsdFlushes(int ssdFlushesIN) {
		if (this.ssdFlushes != ssdFlushesIN) {
			this.ssdFlushes = ssdFlushesIN;
		}
	}

	public void setSsdHitReads(int ssdHitReadsIN) {
		if (this.ssdHitReads != ssdHitReadsIN) {
			this.ssdHitReads = ssdHitReadsIN;
		}
	}

	public void setSsdHitWrites(int ssdHitWritesIN) {
		if (this.ssdHitWrites != ssdHitWritesIN) {
			this.ssdHitWrites = ssdHitWritesIN;
		}
	}

	public void setSsdInvalidationsFSW(int ssdInvalidationsFSWIN) {
		if (this.ssdInvalidationsFSW != ssdInvalidationsFSWIN) {
			this.ssdInvalidationsFSW = ssdInvalidationsFSWIN;
		}
	}

	public void setSsdInvalidationsLargeWrite(int ssdInvalidationsLargeWriteIN) {
		if (this.ssdInvalidationsLargeWrite != ssdInvalidationsLargeWriteIN) {
			this.ssdInvalidationsLargeWrite = ssdInvalidationsLargeWriteIN;
		}
	}

	public void setSsdInvalidationsOther(int ssdInvalidationsOtherIN) {
		if (this.ssdInvalidationsOther != ssdInvalidationsOtherIN) {
			this.ssdInvalidationsOther = ssdInvalidationsOtherIN;
		}
	}

	public void setSsdInvalidationsReplace(int ssdInvalidationsReplaceIN) {
		if (this.ssdInvalidationsReplace != ssdInvalidationsReplaceIN) {
			this.ssdInvalidationsReplace = ssdInvalidationsReplaceIN;
		}
	}

	public void setSsdInvalidationsRWBalance(int ssdInvalidationsRWBalanceIN) {
		if (this.ssdInvalidationsRWBalance != ssdInvalidationsRWBalanceIN) {
			this.ssdInvalidationsRWBalance = ssdInvalidationsRWBalanceIN;
		}
	}

	public void setSSDIOBypassEnabledLogicalDeviceCount(int ssdIOBypassEnabledLogicalDeviceCount) {
		if (ssdIOBypassEnabledLogicalDeviceCount > 0) {
			LOGGER.trace("ssdIOBypassEnabledLogicalDeviceCount is not negative");
		}
		adapter.setSSDIOBypassEnabledLogicalDeviceCount(ssdIOBypassEnabledLogicalDeviceCount);

	} // end setSSDIOBypassEnabledLogicalDeviceCount

	public void setSsdPageDirectAllocations(int ssdPageDirectAllocationsIN) {
		if (this.ssdPageDirectAllocations != ssdPageDirectAllocationsIN) {
			this.ssdPageDirectAllocations = ssdPageDirectAllocationsIN;
		}
	}

	public void setSsdPagesHit(Hashtable ssdPagesHit) {
		this.ssdPagesHit = null;

		if (ssdPagesHit != null) {
			this.ssdPagesHit = ssdPagesHit;
		}
	}

	public void setSsdPageUpdates(int ssdPageUpdatesIN) {
		if (this.ssdPageUpdates != ssdPageUpdatesIN) {
			this.ssdPageUpdates = ssdPageUpdatesIN;
		}
	}

	/**
	 * Changes only the code. The overall status is not touched here; updateOverallStatus
	 * recomputes it.
	 */
	public void setState(int newState) {
		if (state != newState) {
			state = newState;
		}
	}

	/**
	 * Stores the given BitSet itself. Null is allowed, and isStateFlagSet then installs an empty
	 * set on its next call.
	 */
	public void setStateFlags(BitSet stateFlagsIN) {
		this.stateFlags = null;
		if (stateFlagsIN != null) {
			this.stateFlags = stateFlagsIN;
		}
	}

	/**
	 * getStripeSize reads this value only when the adapter supports 76.
	 */
	public void setStripeSize(int size) {
		if (stripeSize != size) {
			stripeSize = size;
		}
	}

	protected void setTemporaryWriteThrough(boolean b) {
		if (temporaryWriteThrough != b) {
			temporaryWriteThrough = b;
		}
	}

	public void setTtlBlkRead(int ttlBlkReadIN) {
		if (this.ttlBlkRead != ttlBlkReadIN) {
			this.ttlBlkRead = ttlBlkReadIN;
		}
	}

	public void setTtlBlkWrite(int ttlBlkWriteIN) {
		if (this.ttlBlkWrite != ttlBlkWriteIN) {
			this.ttlBlkWrite = ttlBlkWriteIN;
		}
	}

	public void setUnalignedReads(int unalignedReads) {
		if (this.unalignedReads != unalignedReads) {
			this.unalignedReads = unalignedReads;
		}
	} // end setUnalignedReads

	public void setUnalignedWrites(int unalignedWrites) {
		if (this.unalignedWrites != unalignedWrites) {
			this.unalignedWrites = unalignedWrites;
		}
	} // end setUnalignedWrites

	public void setUnCachedReads(int uncachedReadsIN) {
		if (this.uncachedReads != uncachedReadsIN) {
			this.uncachedReads = uncachedReadsIN;
		}
	}

	public void setUnCachedWrites(int uncachedWritesIN) {
		if (this.uncachedWrites != uncachedWritesIN) {
			this.uncachedWrites = uncachedWritesIN;
		}
	}

	public void setVolumeFlags(int volumeFlags) {
		if (this.volumeFlags != volumeFlags) {
			this.volumeFlags = volumeFlags;
		}
	}

	public void setVolumeUniqueID(String volumeUniqueID) {
		this.volumeUniqueID = null;
		if (volumeUniqueID != null) {
			this.volumeUniqueID = volumeUniqueID;
		}
	}

	public void setWCmdDisp(Hashtable wCmdDisp) {
		this.wCmdDisp = null;

		if (wCmdDisp != null) {
			this.wCmdDisp = wCmdDisp;
		}
	}

	public void setWCmdSize(Hashtable wCmdSize) {
		this.wCmdSize = null;

		if (wCmdSize != null) {
			this.wCmdSize = wCmdSize;
		}
	}

	public void setWCompTimeUsec(Hashtable wCompTimeUsec) {
		this.wCompTimeUsec = null;

		if (wCompTimeUsec != null) {
			this.wCompTimeUsec = wCompTimeUsec;
		}
	}

	public void setWriteCacheMode(int mode) {
		if (writeCacheMode != mode) {
			writeCacheMode = mode;
		}
	}

	public void setWriteReqCountByLbaZone(Hashtable<String, Integer> writeReqCountByLbaZone) {
		this.writeReqCountByLbaZone = null;

		if (writeReqCountByLbaZone != null) {
			this.writeReqCountByLbaZone = writeReqCountByLbaZone;
		}
	}

	public void setWriteReqCountBySize(Hashtable<String, Integer> writeReqCountBySize) {
		this.writeReqCountBySize = null;

		if (writeReqCountBySize != null) {
			this.writeReqCountBySize = writeReqCountBySize;
		}
	}

	public boolean shouldBlockAllActions() {
		return false;
	} // end shouldBlockAllActions

	/**
	 * Debug text built from the display ID, the array's display ID or "null", the RAID level text,
	 * the raw state code and the type.
	 */
	public String toString() {

		String arrayString = (array == null ? "null" : array.getDisplayID());
		return ("Logical Drive " + getDisplayID() + ":array " + arrayString + " :raidlevel="
				+ getDisplayRaidLevel() + ":state=" + state + ":type=" + getType());
	}

	/**
	 * Starts from status 1 and overrides it by state code: 2 and 11 give 4, the listed codes give
	 * 3, and 6 gives 5. The blocked check sits only in the default branch, so a blocked drive in
	 * state 3 gets 4, while a blocked drive in state 4 keeps 3.
	 */
	public void updateOverallStatus(boolean recurse) {
		setOverallStatus(1);
		switch (state) {
			case 2:
			case 11:
				setOverallStatus(4);
				break;
			case 4:
			case 8:
			case 13:
			case 15:
			case 20:
			case 36:
				setOverallStatus(3);
				break;
			case 6:
				setOverallStatus(5);
				break;
			default:
				if (isBlocked()) {
					setOverallStatus(4);
				}
				break;
		}
	} // end updateOverallStatus

} // end LogicalDrive
