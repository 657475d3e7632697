package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;

/**
 * Rules of the RAID levels by level code: 0 RAID 0, 1 RAID 1, 5 RAID 5, 6 RAID 6, 11 RAID 1E,
 * 13 JBOD, 14 RAID 1 Triple, 15 RAID 10 Triple, 18 RAID 6 (RS), 19 RAID 60 (RS), 52 RAID 5EE,
 * 94 RAID 5E, 100 RAID 00, 110 RAID 10, 111 RAID 1E0, 150 RAID 50, 160 RAID 60; 9 keeps one
 * drive of parity but members of any size. Other codes count as plain volumes (no striping, no
 * redundancy, capacity = total).
 */
public final class RaidLevel {

	private RaidLevel() {
	}

	/** @return the plain name of the level ("RAID 5"), "RAID &lt;code&gt;" for an unknown code */
	public static String getRaidString(int level) {
		switch (level) {
		case 0: return "RAID 0";
		case 1: return "RAID 1";
		case 5: return "RAID 5";
		case 6:
		case 18: return "RAID 6";
		case 11: return "RAID 1E";
		case 13: return "JBOD";
		case 14: return "RAID 1 Triple";
		case 15: return "RAID 10 Triple";
		case 19:
		case 160: return "RAID 60";
		case 52: return "RAID 5EE";
		case 94: return "RAID 5E";
		case 100: return "RAID 00";
		case 110: return "RAID 10";
		case 111: return "RAID 1E0";
		case 150: return "RAID 50";
		default: return "RAID " + level;
		}
	}

	/**
	 * @return the level without the word RAID ("5", "1E"; "JBOD"), as LogicalDrive.getDisplayRaidLevel
	 *         gives it: its callers put "RAID " before it or read it as a number
	 */
	public static String getString(int level) {
		String name = getRaidString(level);
		return name.startsWith("RAID ") ? name.substring("RAID ".length()) : name;
	}

	/** @return whether the level survives a drive failure */
	public static boolean hasFaultTolerance(int level) {
		return isRedundantLevel(level) || level == 9;
	}

	private static boolean isRedundantLevel(int level) {
		switch (level) {
		case 1: case 5: case 6: case 11: case 14: case 15: case 18: case 19:
		case 52: case 94: case 110: case 111: case 150: case 160:
			return true;
		default:
			return false;
		}
	}

	/** @return whether the level is a span of sub arrays (00, 10, 10 Triple, 1E0, 50, 60) */
	public static boolean isHierarchical(int level) {
		switch (level) {
		case 15: case 19: case 100: case 110: case 111: case 150: case 160:
			return true;
		default:
			return false;
		}
	}

	/** @return whether data is striped over the drives (all levels but RAID 1, 1 Triple and volumes) */
	public static boolean isStriped(int level) {
		return level == 0 || (isRedundantLevel(level) && level != 1 && level != 14) || level == 100;
	}

	/** @return whether every member must give the same size (all RAID levels, not JBOD or volumes) */
	public static boolean requiresUniformChunkSize(int level) {
		return level == 0 || level == 100 || isRedundantLevel(level);
	}

	/** @return the fewest drives the level needs */
	public static int getMinimumDriveCount(int level) {
		switch (level) {
		case 1: return 2;
		case 5: case 11: case 14: return 3;
		case 6: case 18: case 52: case 94: case 110: return 4;
		case 100: return 2;
		case 15: case 111: case 150: return 6;
		case 19: case 160: return 8;
		default: return 1;
		}
	}

	/** @return the fewest drives each sub array of a spanned level needs (the level itself for others) */
	public static int getMinimumSubArrayDriveCount(int level) {
		switch (level) {
		case 100: return 1;
		case 110: return 2;
		case 15: case 111: case 150: return 3;
		case 19: case 160: return 4;
		default: return getMinimumDriveCount(level);
		}
	}

	/** @return the fewest drives the level needs on a Smart Array controller */
	public static int getSmartArrayMinimumDriveCount(int level) {
		return getMinimumDriveCount(level);
	}

	/** @return the data capacity in drive equivalents of chunkCount members in subArrayCount sub arrays */
	private static double dataDrives(int level, int chunkCount, int subArrayCount) {
		final int legs = Math.max(subArrayCount, 1);
		switch (level) {
		case 1: case 11: case 110: case 111: return chunkCount / 2.0;
		case 14: case 15: return chunkCount / 3.0;
		case 5: case 9: return chunkCount - 1;
		case 6: case 18: case 52: case 94: return chunkCount - 2;
		case 150: return chunkCount - legs;
		case 19: case 160: return chunkCount - 2.0 * legs;
		default: return chunkCount;
		}
	}

	/**
	 * @param totalSize
	 *            the sum of the members' sizes
	 * @param adapter
	 *            the controller (the rules here do not differ by controller)
	 * @return the data capacity (same unit as totalSize) of the members at the level
	 */
	public static long calculateMaxDataSize(long totalSize, int chunkCount, int level, int subArrayCount,
			Adapter adapter) {
		if (chunkCount <= 0) {
			return 0;
		}
		if (!requiresUniformChunkSize(level) && level != 9) {
			return totalSize;
		}
		final long perChunk = totalSize / chunkCount;
		return (long) Math.max(0, Math.floor(perChunk * dataDrives(level, chunkCount, subArrayCount)));
	}

	/** @return the parity (or mirror) space the level adds to dataSize of data */
	public static long calculateParitySizeFromData(long dataSize, int chunkCount, int level, int subArrayCount,
			Adapter adapter) {
		final double drives = dataDrives(level, chunkCount, subArrayCount);
		return drives <= 0 ? 0 : (long) Math.ceil(dataSize * (chunkCount - drives) / drives);
	}

	/** @return the size each member needs for dataSize of data at the level */
	public static long getChunkSize(int level, long dataSize, int chunkCount, int subArrayCount, Adapter adapter) {
		final double drives = dataDrives(level, chunkCount, subArrayCount);
		return drives <= 0 ? 0 : (long) Math.ceil(dataSize / drives);
	}
}
