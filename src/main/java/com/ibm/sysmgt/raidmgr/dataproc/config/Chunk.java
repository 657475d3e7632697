/*
 * Models a contiguous run of sectors on a hard drive, or on a logical drive, tagged with a type
 * code, group data, state and RAID level. The constructors set the location. Setters then fill in
 * group, state and level as configuration is read. Display, XML, ChunkSpec and adjacency methods
 * read that state back. Equality and hashing use start, count, channel, target and the superclass.
 * compareTo orders chunks by length alone. One static lock is shared by every instance and is used
 * only by isAdjacentTo.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;

import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Chunk extends RaidObject {

	private static final long serialVersionUID = 4608287450082049415L;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Static, so every Chunk shares this one lock.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();

	public final static int CHUNK_TYPE_DATA = 0;
	public final static int CHUNK_TYPE_METADATA = 1;
	public final static int CHUNK_TYPE_AVAILABLE = 2;
	public final static int CHUNK_TYPE_SPARE = 3;
	public final static int CHUNK_TYPE_NEW_DATA = 4;
	public final static int CHUNK_TYPE_LEGACY = 5;
	public final static int CHUNK_TYPE_DATA_LDM_SOURCE = 6;
	public final static int CHUNK_TYPE_JBOD = 7;
	public final static int CHUNK_TYPE_ITP = 8;

	/**
	 * The hard-drive constructors set channel and target. The logical-drive constructor sets only
	 * targetLogicalDrive, leaving both null. Any method that dereferences target needs a
	 * hard-drive chunk.
	 */
	private ChannelBase channel;
	private HardDrive target;
	private LogicalDrive targetLogicalDrive;
	private int reserved;

	private volatile int type;
	private volatile int group = 0;
	private volatile long lStartSector;
	private volatile long lNumSector;
	private volatile boolean mirrorSlaveSpace = false;
	private volatile int state = 137;
	/**
	 * groupSize and groupPosition stay at Integer.MAX_VALUE until their setters assign a value.
	 */
	private volatile int groupSize = Integer.MAX_VALUE;
	private volatile int groupPosition = Integer.MAX_VALUE;

	// Raid level of the logical drive that created this chunk.
	private transient volatile int raidLevel = Integer.MAX_VALUE;
	/**
	 * When non-null, this replaces the generated display string. Being transient, it is null after
	 * deserialization, so getDisplayName builds the string again.
	 */
	private transient volatile String displayName;

	public Chunk() {
		super();
	}

	/**
	 * Copies only channel, target, start, count and reserved. Group, state, RAID level, the mirror
	 * flag and the target logical drive keep their defaults. A null source leaves every field at
	 * its default, and a negative type leaves type at 0 (CHUNK_TYPE_DATA).
	 */
	public Chunk(final Chunk chunkIN, final int typeIN) {

		if (chunkIN == null) {
			LOGGER.trace("chunk is null");
		} else {
			channel = chunkIN.channel;
			target = chunkIN.target;
			lStartSector = chunkIN.lStartSector;
			lNumSector = chunkIN.lNumSector;
			reserved = chunkIN.reserved;
			if (typeIN < 0) {
				LOGGER.trace("typeIN is negative");
			} else {
				type = typeIN;
			}
		}
	}

	/**
	 * Bad arguments are only traced, never rejected: each value is stored as given, and the type
	 * is fixed to CHUNK_TYPE_DATA.
	 */
	public Chunk(final ChannelBase channelIN, final HardDrive targetIN,
			final long startSectorIN, final long numSectorIN,
			final int reservedIN) {
		super();

		if (channelIN == null) {
			LOGGER.trace("channelIN is null");
		}
		if (targetIN == null) {
			LOGGER.trace("targetIN is null");
		}
		if (startSectorIN < 0) {
			LOGGER.trace("startSectorIN is negative");
		}
		if (numSectorIN < 0) {
			LOGGER.trace("numSectorIN is negative");
		}
		if (reservedIN < 0) {
			LOGGER.trace("reservedIN is negative");
		}

		channel = channelIN;
		target = targetIN;
		lStartSector = startSectorIN;
		lNumSector = numSectorIN;
		reserved = reservedIN;
		type = CHUNK_TYPE_DATA;
	}

	/**
	 * Same as the five-argument constructor, but the caller's type is stored even when it is
	 * negative.
	 */
	public Chunk(final ChannelBase channelIN, final HardDrive targetIN,
			final long startSectorIN, final long numSectorIN,
			final int reservedIN, final int typeIN) {
		super();

		if (channelIN == null) {
			LOGGER.trace("channelIN is null");
		}
		if (targetIN == null) {
			LOGGER.trace("targetIN is null");
		}
		if (startSectorIN < 0) {
			LOGGER.trace("startSectorIN is negative");
		}
		if (numSectorIN < 0) {
			LOGGER.trace("numSectorIN is negative");
		}
		if (reservedIN < 0) {
			LOGGER.trace("reservedIN is negative");
		}
		if (typeIN < 0) {
			LOGGER.trace("typeIN is negative");
		}

		channel = channelIN;
		target = targetIN;
		lStartSector = startSectorIN;
		lNumSector = numSectorIN;
		reserved = reservedIN;
		type = typeIN;
	}

	/**
	 * Chunk placed on a logical drive; channel and target stay null.
	 */
	public Chunk(final LogicalDrive targetIN, final long startSectorIN,
			final long numSectorIN, final int reservedIN, final int typeIN) {
		super();

		if (targetIN == null) {
			LOGGER.trace("targetIN is null");
		}
		if (startSectorIN < 0) {
			LOGGER.trace("startSectorIN is negative");
		}
		if (numSectorIN < 0) {
			LOGGER.trace("numSectorIN is negative");
		}
		if (reservedIN < 0) {
			LOGGER.trace("reservedIN is negative");
		}
		if (typeIN < 0) {
			LOGGER.trace("typeIN is negative");
		}

		targetLogicalDrive = targetIN;
		lStartSector = startSectorIN;
		lNumSector = numSectorIN;
		reserved = reservedIN;
		type = typeIN;
	}

	@Override
	public int compareTo(final Object objectIN) throws ClassCastException {
		if (objectIN == null) {
			LOGGER.info("object is null, returning");
			throw new NullPointerException("Chunk object is null");
		} else if (objectIN instanceof Chunk) {
			final Chunk chunkIN = (Chunk) objectIN;
			if (getLongSectorCount() < chunkIN.getLongSectorCount()) {
				return (-1);
			} else if (getLongSectorCount() > chunkIN.getLongSectorCount()) {
				return (1);
			} else {
				return (0);
			}
		} else {
			throw new ClassCastException(
					"Object of type "
							+ objectIN.getClass().getName()
							+ " may not be compared to "
							+ this.getClass().getName());
		}
	}

	@Override
	public boolean equals(final Object objectIN) {

		if (objectIN == null) {
			LOGGER.trace("object is null");
		}

		if (objectIN == null) {
			LOGGER.info("object is null, returning");
			return (false);
		} else if (this == objectIN) {
			return (true);
		} else if (!super.equals(objectIN)) {
			return (false);
		} else {
			final Chunk chunkIN = (Chunk) objectIN;
			// A mismatch is any difference in start or count, in channel or target nullness, or in
			// a non-null channel or target. A null on both sides counts as a match.
			if (getLongStartSector() != chunkIN.getLongStartSector()
					|| getLongSectorCount() != chunkIN.getLongSectorCount()
					|| (getChannel() == null ? true : false) != (chunkIN
							.getChannel() == null ? true : false)
					|| (getChannel() != null && !getChannel().equals(
							chunkIN.getChannel()))
					|| (getTarget() == null ? true : false) != (chunkIN
							.getTarget() == null ? true : false)
					|| (getTarget() != null && !getTarget().equals(
							chunkIN.getTarget()))) {
				return (false);
			} else {
				return (true);
			}
		}
	}

	@Override
	public final Adapter getAdapter() {
		// Needs a non-null target, so it cannot serve a chunk built on a logical drive.
		return (target.getAdapter());
	}

	public final ChannelBase getChannel() {

		// Returns the channel field as is, which is null for a logical-drive chunk.
		final ChannelBase[] channels = { channel };
		return (channels[0]);
	}

	public int getCylChunkReserved() {
		return (getReserved());
	}

	public int getCylChunkState() {
		return (getState());
	}

	@Deprecated
	public int getCylChunkType() {
		return (getType());
	}

	/**
	 * The Cyl methods return the sector-based values unchanged.
	 */
	public long getCylUnitCount() {
		return (getLongSectorCount());
	}

	@Override
	public String[] getDisplayDataSetNames() {
		return (target.getDisplayDataSetNames());
	}

	@Override
	public String[] getDisplayDataSetToolTips() {
		return (target.getDisplayDataSetToolTips());
	}

	@Override
	public String getDisplayIconFilename() {
		return ("");
	}

	@Override
	public String getDisplayName() {

		// A null target, as on a logical-drive chunk, yields an empty name before any size is
		// worked out.
		if (target == null) {
			return ("");
		} else if (displayName != null) {
			return (displayName);
		} else {
			// 2048 sectors per megabyte
			final String size = new RaidObjectSize(this.getLongSectorCount()
					/ 2048L)
					.getDisplayStringWithUnit();
			// The type picks the message key. Metadata chunks show a byte-scaled reserved size.
			// Data, new-data, LDM-source, ITP and unknown types fall to the default, which adds
			// the RAID string for raidLevel. Example: 4,194,304 sectors / 2048 = 2048 passed to
			// RaidObjectSize; integer division makes 1000 sectors give 0.
			switch (getType()) {
			case Chunk.CHUNK_TYPE_AVAILABLE: {
				final Object[] args = { size };
				return (JCRMUtil.nls("infoChunkAvailable", args));
			}

			case Chunk.CHUNK_TYPE_JBOD: {
				final Object[] args = { size };
				return (JCRMUtil.nls("infoChunkJBOD", args));
			}

			case Chunk.CHUNK_TYPE_SPARE: {
				final Object[] args = { size };
				return (JCRMUtil.nls("infoChunkHotSpare", args));
			}

			case Chunk.CHUNK_TYPE_LEGACY: {
				final Object[] args = { size };
				return (JCRMUtil.nls("infoChunkLegacy", args));
			}

			case Chunk.CHUNK_TYPE_METADATA: {
				final Object[] args = {
						this.getDisplayReservedSectorSize(this
								.getLongSectorCount()), };
				return (JCRMUtil.nls("infoChunkReserved", args));
			}

			default: {
				final Object[] args = { size,
						RaidLevel.getRaidString(raidLevel) };
				return (JCRMUtil.nls("infoChunkRaid", args));
			}
			}
		}
	}

	/**
	 * Picks KB below 1,048,576 bytes, MB below 1,073,741,824, and GB otherwise, with at most one
	 * decimal. Example: 3000 sectors at 512 bytes each is 1,536,000 bytes, which takes the MB
	 * branch: 1.46 formats as "1.5".
	 */
	private String getDisplayReservedSectorSize(final long sectors) {
		final double bytes = sectors * this.getHardDriveBlockSize();
		final DecimalFormat decimalFormat = new DecimalFormat("###0.#");
		if (bytes < 1.048576E06) {
			return decimalFormat.format(bytes
					/ 1024.0) + " "
					+ JCRMUtil.nls("kiloBytes");
		} else if (bytes < 1.073741824E09) {
			return decimalFormat.format(bytes
					/ 1.048576E06) + " "
					+ JCRMUtil.nls("megaBytes");
		} else {
			return decimalFormat.format(bytes
					/ 1.073741824E09) + " "
					+ JCRMUtil.nls("gigaBytes");
		}
	}

	public int getGroup() {
		return (group);
	}

	public int getGroupPosition() {
		return (groupPosition);
	}

	public int getGroupSize() {
		return (groupSize);
	}

	public long getHardDriveBlockSize() {
		// The target must be a CcodeHardDrive; any other drive type makes the cast throw
		// ClassCastException.
		final long blockSize = ((CcodeHardDrive) this.getTarget())
				.getBlockSize();
		return blockSize;
	}

	public final long getLongEndSector() {
		// Gives the inclusive last sector: start 100 with count 50 gives 149, and a count of 0
		// gives 99. addExact and subtractExact throw ArithmeticException on long overflow instead
		// of wrapping.
		long longSectorCount = Math.addExact(lStartSector, this
				.getLongSectorCount());
		longSectorCount = Math.subtractExact(longSectorCount, 1);
		return (longSectorCount);
	}

	public long getLongSectorCount() {
		return (lNumSector);
	}

	public final long getLongStartSector() {
		return (lStartSector);

	}

	public final int getRaidLevel() {
		return (raidLevel);
	}

	@Override
	public RaidObjectPropertySet getRaidObjectPropertySet() {
		return (target.getRaidObjectPropertySet());
	}

	public final int getReserved() {
		return (reserved);
	}

	public RaidObjectSize getSizeObject() {
		// Uses the same 2048-sectors-per-unit division as getDisplayName, truncating any
		// remainder.
		return (new RaidObjectSize(this.getLongSectorCount()
				/ 2048L));
	}

	public long getStartCylUnit() {
		return (getLongStartSector());
	}

	public int getState() {
		return (state);
	}

	@Override
	public RaidSystem getSystem() {
		return (this.getTarget().getSystem());
	}

	public final HardDrive getTarget() {
		// Both branches return the same target reference unchanged.
		if (target instanceof CcodeHardDrive) {
			final CcodeHardDrive[] ccodeHardDrives = { (CcodeHardDrive) target };
			return ccodeHardDrives[0];
		} else {
			final HardDrive[] hardDrives = { target };
			return hardDrives[0];
		}
	}

	public LogicalDrive getTargetLogicalDrive() {
		// such a small code - but a big reason that this chunk belongs to the
		// Logical Drive
		final LogicalDrive[] targetLogicalDrives = { targetLogicalDrive };
		return targetLogicalDrives[0];
	}

	public final int getType() {
		return (type);
	}

	@Override
	protected void getXMLElements(final HashMap map) {

		if (map == null) {
			LOGGER.info("map is null, returning");
			return;
		} else {
			super.getXMLElements(map);
			// These entries are added on top of the superclass entries. The deviceID entry needs a
			// non-null target.
			map.put("startSector", XMLUtilities.makeLongArg(
					"startSector", lStartSector));
			map.put("numSectors", XMLUtilities.makeLongArg("numSectors",
					this.getLongSectorCount()));
			map.put("deviceID",
					XMLUtilities.makeObjectArg(target.toDeviceID()));
			// Drops the superclass overallStatus entry so it is not written for chunks.
			map.remove("overallStatus");
			return;
		}
	}

	@Override
	protected String getXMLQName() {
		return ("ac:chunk");
	}

	@Override
	protected String getXMLQType() {
		return ("o:Chunk");
	}

	@Override
	public int hashCode() {
		// Mixes the superclass hash with the same fields that equals compares, so equal chunks
		// hash alike. Overflow simply wraps.
		int result = 0;
		result = result ^ super.hashCode();
		result = (101 * result) + Long.hashCode(this
				.getLongStartSector());
		result = (101 * result) + Long.hashCode(this
				.getLongSectorCount());
		result = (101 * result)
				+ (getChannel() == null ? 0 : getChannel().hashCode());
		result = (101 * result) + (getTarget() == null ? 0
				: getTarget().hashCode());
		return (result);
	}

	public boolean isAdjacentTo(final Chunk chunk) {

		// tryLock does not wait. The check runs whether or not the lock was obtained, and the
		// finally block releases it only when this thread holds it.
		if (LOCK.tryLock()) {
			LOGGER.trace("Acquired lock");
		}

		try {
			if (chunk == null) {
				LOGGER.info("chunk is null, returning");
				return (false);
			} else {
				// This chunk's own channel and target must be non-null, because equals is called
				// on them.
				if (!channel.equals(chunk.getChannel())
						|| !target.equals(chunk.getTarget())) {
					return (false);
				} else if ((Math.addExact(lStartSector, this
						.getLongSectorCount()) == chunk.getLongStartSector())
						|| (Math.addExact(chunk.getLongStartSector(),
								chunk.getLongSectorCount()) == lStartSector)) {
					return (true);
				} else {
					return (false);
				}

			}

		} finally {
			if (LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}

	}

	public boolean isMirrorSlaveSpace() {
		return (mirrorSlaveSpace);
	}

	public boolean isSpareForAnything() {

		// True only when the drive is flagged spare and some logical drive on the same adapter
		// lists an equal chunk among its hot-spare chunks. Equal means same start, count, channel
		// and target.
		if (!getTarget().isSpare()) {
			return (false);
		} else {
			for (final Enumeration e = this.getAdapter()
					.getLogicalDriveCollection(null).elements(); e
					.hasMoreElements();) {
				final LogicalDrive ld = (LogicalDrive) e.nextElement();
				for (final Enumeration e2 = ld.enumerateHotSpareChunks(); e2
						.hasMoreElements();) {
					if (equals(e2.nextElement())) {
						return (true);
					}
				}
			}
			return (false);
		}
	}

	public void setDisplayName(final String name) {
		// Passing null clears the override, so getDisplayName generates the text again.
		this.displayName = null;
		if (name != null) {
			this.displayName = name;
		}
	}

	public void setGroup(final int groupIN) {

		// This setter, like the others in the class, writes only when the value changes; the
		// result is the same as a plain assignment.
		if (group != groupIN) {
			group = groupIN;
		}
	}

	public void setGroupPosition(final int groupPositionIN) {

		if (groupPosition != groupPositionIN) {
			groupPosition = groupPositionIN;
		}
	}

	public void setGroupSize(final int groupSizeIN) {

		if (groupSize != groupSizeIN) {
			groupSize = groupSizeIN;
		}
	}

	public void setMirrorSlaveSpace(final boolean val) {
		if (mirrorSlaveSpace != val) {
			mirrorSlaveSpace = val;
		}
	}

	public void setParent(final RaidObject parent, final boolean addToParent) {
		if (parent == null) {
			LOGGER.trace("parent is null");
		}
		if (addToParent) {
			LOGGER.trace("addToParent is true");
		}

		// The parent is set even when it is null, which detaches the chunk. The parent's add runs
		// only for a non-null parent with addToParent true.
		super.setParent(parent); // need this outside of if block
		if (parent != null) {
			if (addToParent) {
				parent.add(this);
			}
		}
	}

	public final void setRaidLevel(final int raidLevelIN) {

		if (raidLevel != raidLevelIN) {
			raidLevel = raidLevelIN;
		}
	}

	public void setSectorCount(final long numSectorIN) {
		// Negative counts are clamped to 0.
		if (numSectorIN < 0) {
			lNumSector = 0;
		} else {
			lNumSector = numSectorIN;
		}
	}

	public final void setStartSector(final long startSectorIN) {
		if (lStartSector != startSectorIN) {
			lStartSector = startSectorIN;
		}
	}

	public void setState(final int stateIN) {
		if (state != stateIN) {
			state = stateIN;
		}
	}

	public final void setTarget(final HardDrive drive) {

		if (drive == null) {
			LOGGER.info("drive is null, returning");
			return;
		} else {
			target = drive;
			// The channel is taken from the drive, so channel and target stay consistent. A null
			// drive leaves both unchanged.
			channel = drive.getChannel();
		}
	}

	public void setTargetLogicalDrive(final LogicalDrive targetLogicalDrive) {
		// A null argument is ignored and the existing link is kept.
		if (targetLogicalDrive == null) {
			LOGGER.info("targetLogicalDrive is null, returning");
			return;
		} else {
			this.targetLogicalDrive = targetLogicalDrive;
		}
	}

	public void setType(final int typeIN) {

		if (type != typeIN) {
			type = typeIN;
		}
	}

	public ChunkSpec toChunkSpec() {
		// Needs a non-null target. Group is carried over; state and RAID level are not.
		return (new ChunkSpec(target.toDeviceID(), getLongStartSector(),
				getLongSectorCount(), getType(), group));
	}

	@Override
	public String toString() {

		// Produces text such as Chunk:channel=A:target=B:start=0:length=100:type=0, where A and B
		// are display IDs, or null when unset.
		final StringBuffer buffer = new StringBuffer("Chunk");

		buffer.append(":channel=").append(
				(channel == null ? "null" : channel.getDisplayID()));
		buffer.append(":target=").append(
				(target == null ? "null" : target.getDisplayID()));
		buffer.append(":start=").append(lStartSector);
		buffer.append(":length=").append(this.getLongSectorCount());
		buffer.append(":type=").append(type);

		return (buffer.toString());
	}

}
