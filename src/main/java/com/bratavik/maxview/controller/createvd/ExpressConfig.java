package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The <code>ExpressConfig</code> object can be used to create new containers
 * based on available chunks on ready drives.
 */
public class ExpressConfig {

	private static ExpressConfig expressConfig = null;
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private Vector raidLevels;
	private Vector expressChunks;
	private CcodeAdapter adapter;
	private CcodeAdapterLimits limits;
	private boolean isHotSpare;
	private HardDrive hotSpare4K;
	private HardDrive hotSpare512;

	/**
	 * Get an instance of this <code>ExpressConfig</code> object.
	 *
	 * @return the current instance of this <code>ExpressConfig</code> object
	 */

	public static ExpressConfig getInstance() {
		// A single shared instance is created on first use, so chunk groups, RAID levels and hot
		// spare choices stay in place between calls until define() runs again.
		if (expressConfig == null) {
			expressConfig = new ExpressConfig();
		}

		return expressConfig;
	}

	/**
	 * Check if two chunks are similar in size. Chunks are similar if (sizeA /
	 * sizeB > 0.98 && sizeA / sizeB < 1.02)
	 *
	 * @param chunkA
	 * @param chunkB
	 * @return true if chunks are similar, false otherwise
	 */

	private boolean chunksAreSimilarInSize(Chunk chunkA, Chunk chunkB) {
		// A zero-sector chunkB never matches, and the division by zero is never reached.
		if (chunkB.getLongSectorCount() == 0) {
			return false;
		}

		// The ratio is taken against chunkB, which is always the largest hole in getChunkGroups.
		// For a largest hole of 100000 sectors, a hole must be over 98000 sectors to match.
		double ratio = (double) chunkA.getLongSectorCount()
					   / chunkB.getLongSectorCount();
		return (ratio > 0.98) && (ratio < 1.02);
	}

	/**
	 * Create new containers from a list of chunk groups
	 *
	 * @param chunkGroups
	 */

	private void createLogicalFromChunks(Vector chunkGroups) {

		int maxAddlConfiguredDrives = 0;
		Vector selectedChunkGroups = new Vector();

		// Keep looking for groups one at a time until we run out
		while ((maxAddlConfiguredDrives = adapter.getMaxAdditionalConfiguredDrives()) > 0) {

			// On each pass the largest group that fits the remaining drive allowance is taken and
			// removed from chunkGroups. The loop ends once no group fits.
			Vector largestChunkGroup = null;
			Iterator iter = chunkGroups.iterator();

			// Look for the largest group that will fit dimensions of the adapter
			while (iter.hasNext()) {
				Vector chunkGroup = (Vector) iter.next();

				// Because of the >= test, the group met first wins a tie in size.
				if (((largestChunkGroup != null)
					&& (largestChunkGroup.size() >= chunkGroup.size()))
					|| (chunkGroup.size() > maxAddlConfiguredDrives)) {
					continue;
				}
				largestChunkGroup = chunkGroup;
			}

			if (largestChunkGroup == null) {
				break;
			}

			// remove selected largest group from list
			chunkGroups.remove(largestChunkGroup);

			// and add to the list of groups to be turned into containers
			selectedChunkGroups.addElement(largestChunkGroup);
		}

		// Finally, make containers from the selected groups, if adapter can
		// support another logical drive
		for (Enumeration e = selectedChunkGroups.elements();
			 e.hasMoreElements();) {
			Vector chunkGroup = (Vector) e.nextElement();

			// makeNewContainer may add two containers for one group when it splits off an odd
			// chunk. Groups are dropped once planned plus existing logical drives reach the
			// adapter maximum.
			if ((adapter.getLogicalDriveCount() + expressChunks.size()) < adapter.getMaxLogicalDrives()) {
				makeNewContainer(chunkGroup);
			}
		}
	}

	/**
	 * Define express configuration. Sorts through the ready/unassigned drives
	 * attached to an adapter creating logical drives from groups of chunks.
	 *
	 * @param adapter
	 *            the <code>CcodeAdapter</code> on which to define a
	 *            configuration
	 */

	public boolean define(CcodeAdapter adapter) {

		// Both lists are rebuilt on every call, so the per-container entries always match the
		// latest definition.
		expressChunks = new Vector();
		raidLevels = new Vector();

		this.adapter = adapter;
		this.limits = (CcodeAdapterLimits) (Object) adapter.getLimits();

		// Get the drive list from different sources depending on the
		// functions the controller supports
		Vector driveList;
		// The drive list comes from one of three sources depending on adapter support. Only the
		// non-203 branch starts from ready drives and drops dead metadata.
		if (adapter.supports(197) && adapter.getFuncMode() == 5) {

			driveList = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

			// drop drives of connectors in transit mode
			driveList = adapter.removePhysicalDevicesOfConnectorInTransitMode(driveList);

		} else if (!adapter.supports(203)) {
			driveList = adapter.getReadyDriveCollection();

			//ignore drives with dead metadata
			driveList = adapter.removePhysicalDevicesWithDeadMetaData(driveList);

		} else {
			driveList = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
		}

		boolean adapter4K = adapter.supports(192);

		Vector drives4K = new Vector();
		Vector drives512 = new Vector();
		Vector chunkGroups4K = new Vector();
		Vector chunkGroups512 = new Vector();

		Iterator drivesItr = driveList.iterator();
		while (drivesItr.hasNext()) {
			CcodeHardDrive thisDrive = (CcodeHardDrive) drivesItr.next();
			//only valid drives without a running task
			if (validDrive(thisDrive) && !thisDrive.hasProgress()) {
				// On a 4K-capable adapter, drives reporting any other block size are left out.
				// Otherwise every drive is treated as 512.
				if(adapter4K) {
					if(thisDrive.getBlockSizeAsString().equals("4K")){
						drives4K.add(thisDrive);
					} else if(thisDrive.getBlockSizeAsString().equals("512")) {
						drives512.add(thisDrive);
					}
				} else {
					drives512.add(thisDrive);
				}
			}
		}

		if (adapter4K) {
			chunkGroups4K = getChunkGroups(drives4K);
			chunkGroups512 = getChunkGroups(drives512);
			//make hotspare
			hotSpare4K = findNewHotSpare(chunkGroups4K, "4K");
			if (hotSpare4K != null) {
				defineHotSpare(hotSpare4K);
			}
			//make hotspare
			hotSpare512 = findNewHotSpare(chunkGroups512, "512");
			if (hotSpare512 != null) {
				defineHotSpare(hotSpare512);
			}

			chunkGroups4K = getChunkGroups(drives4K);
			chunkGroups512 = getChunkGroups(drives512);

			// Returns false without defining any container, which leaves expressChunks empty.
			if (chunkGroups4K.isEmpty() && chunkGroups512.isEmpty()) {
				return false;
			}

			if (!chunkGroups4K.isEmpty()) {
				createLogicalFromChunks(chunkGroups4K);
			}
			if (!chunkGroups512.isEmpty()) {
				createLogicalFromChunks(chunkGroups512);
			}
		} else {

			chunkGroups512 = getChunkGroups(drives512);
			//make hotspare
			hotSpare512 = findNewHotSpare(chunkGroups512, "ALL");
			if (hotSpare512 != null) {
				defineHotSpare(hotSpare512);
			}

			// make a vector of vectors of similar sized holes on unassigned drives
			chunkGroups512 = getChunkGroups(drives512);

			// if no chunk groups were found, return to user
			if (chunkGroups512.isEmpty()) {
				return false;
			}
			createLogicalFromChunks(chunkGroups512);
		}

		// failsafe test
		if (getExpressChunks().size() == 0) {
			return false;
		}

		return true;
	}

	/**
	 * Define express hot spare. Define a given unassigned drive as a new
	 * hotspare.
	 *
	 * @param hardDrive
	 *            the <code>HardDrive</code> the user wants to use as a
	 *            hotspare
	 */

	public void defineHotSpare(HardDrive hardDrive) {
		hardDrive.setNewHotspare( true );
	}

	/**
	 * Check if chunks are on drives with the same interface type
	 *
	 * @param chunkA
	 * @param chunkB
	 * @return true if drives are the same interface type, false otherwise
	 */

	private boolean drivesAreSameInterfaceType(Chunk chunkA, Chunk chunkB) {
		HardDrive d1 = chunkA.getTarget();
		HardDrive d2 = chunkB.getTarget();

		if (d1.getInterfaceType() == d2.getInterfaceType()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Find the best hotspare candidate from the processed chunk groups
	 * (unassigned drives) and adapter info.
	 *
	 * @param chunkGroups
	 * @param blockSize
	 * @return HardDrive better hotspare available candidate
	 */
	private HardDrive findNewHotSpare(final Vector chunkGroups, String blockSize) {
		// Feature 11 is the same check that enables level 5 in getHighestRaidLevel. A group of
		// three or more chunks is the size that level needs.
		if (!adapter.supports(11) || chunkGroups.isEmpty()) {
			return null;
		}

		//finds if there are any possible redundant array
		boolean foundPossibleRedundantChunkGroup = false;

		//check if any chunk group has at least 3 chunks
		Enumeration chunkGroupItr = chunkGroups.elements();
		while (chunkGroupItr.hasMoreElements()) {
			Vector chunkGroup = (Vector) chunkGroupItr.nextElement();
			if (chunkGroup.size() >= 3) {
				foundPossibleRedundantChunkGroup = true;
			}
		}

		// otherwise there are no redundant chunks available
		if (!foundPossibleRedundantChunkGroup) {
			return null;
		}

		// look for the largest unused spare device
		Vector spares = adapter.getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(133));
		HardDrive largestSpare = null;
		Iterator iter = spares.iterator();
		while (iter.hasNext()) {
			HardDrive drive = (HardDrive) iter.next();

			// Only unused, unassigned spares count. Because the test is strictly larger, the first
			// drive found wins a tie.
			if ((drive.getChunkCount() > 0) || drive.isAssignedSpare() ||
			    (
			     (largestSpare != null)&&(drive.getLongSectorCount() <= largestSpare.getLongSectorCount())
			    )){
				continue;
			}
				largestSpare = drive;
		}


		// if there is only one ready drive, do not take it as a hotspare
		Vector readyDrives = adapter
					   .getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129));
		// A lone ready drive is never taken as a hot spare.
		if (readyDrives.size() == 1) {
			return null;
		}

		// find the largest ready drive we will use for a new hotspare
		HardDrive largestReadyDrive = null;
		Iterator iter1 = readyDrives.iterator();
		while (iter1.hasNext()) {
			HardDrive drive = (HardDrive) iter1.next();
			CcodeHardDrive cCodeDrive = (CcodeHardDrive)drive;
			// skip drives of another block size, in use, busy or not larger
			if (!(blockSize.equals("ALL") || cCodeDrive.getBlockSizeAsString().equals(blockSize))
				|| drive.getChunkCount() > 0 
				|| drive.hasProgress() ||
				(
				 (largestReadyDrive != null)&&(drive.getLongSectorCount() <= largestReadyDrive.getLongSectorCount())
				)) {
				continue;
			}
			 largestReadyDrive = drive;
		}

		// if largest ready drive is bigger than largest
		// hotspare or no hotspares, return this drive
		if (largestReadyDrive != null) {
			// The ready drive is chosen only if it is strictly larger than every existing unused
			// spare. An equal size gives null.
			if (largestSpare == null
				|| largestSpare.getLongSectorCount()
				   < largestReadyDrive.getLongSectorCount()) {
				return largestReadyDrive;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * Processes the full list of usable drives. It generates a map of chunks
	 * that represents a container of similar and fitting chunks.
	 *
	 * @param drives
	 *            A List of unassigned drives
	 * @return List[] container
	 */
	private Vector getChunkGroups(final Vector drives) {
		// Vector Vector Chunks to return
		Vector holeGroups = new Vector();
		// temporary holes Vector
		Vector masterHoleList = new Vector();

		// go through all drives looking for Chunks that are in holes
		// Chunks are added to masterHoleList vector
		Enumeration driveItr = drives.elements();
		while (driveItr.hasMoreElements()) {
			HardDrive hardDrive = (HardDrive) driveItr.nextElement();

			// skip new hotspares, busy drives and drives that can't take
			// another Chunk
			if (hardDrive.getNewHotspare()) {
				continue;
			}
			if (hardDrive.hasProgress()) {
				continue;
			}
			// This uses the same per-drive chunk limit as validDrive, so a drive already at the
			// limit contributes no holes.
			if (hardDrive.getChunkCount() >= adapter.getLimit(14)) {
				continue;
			}

			Enumeration chunksItr = hardDrive.enumerateHoles();
			while (chunksItr.hasMoreElements()) {
				Chunk hole = (Chunk) chunksItr.nextElement();
				// If the chunk has fewer than 10240 sectors,
				// we don't want to consider it
				if (hole.getLongSectorCount() < 10240) {
					continue;
				}
				// Store in temporary master list
				masterHoleList.addElement(hole);
			}
		}

		// if master List is non-zero then keep going
		while (!masterHoleList.isEmpty()) {
			// find the hole with greatest sector count
			Chunk largestHole = (Chunk) masterHoleList.firstElement();
			// The first largest hole in list order wins a tie.
			Enumeration chunkItr = masterHoleList.elements();
			while (chunkItr.hasMoreElements()) {
				Chunk hole = (Chunk) chunkItr.nextElement();
				if (largestHole.getLongSectorCount()
					< hole.getLongSectorCount()) {
					largestHole = hole;
				}
			}

			// holeGroup is smaller group meant to store chunks passing conditions below
			Vector holeGroup = new Vector();

			// add largest sized hole to holeGroup to kick things off
			holeGroup.addElement(largestHole);

			// Iterate through master list of Chunks
			Enumeration chunkItr1 = masterHoleList.elements();
			// largestHole is itself in masterHoleList. Condition 3 keeps it from being added a
			// second time.
			while (chunkItr1.hasMoreElements()) {
				Chunk hole = (Chunk) chunkItr1.nextElement();

				// Conditions
				// 1) Sector count of hole within 2% of largest hole
				// 2) Interface Type must be the same
				// 3) Hole and largest hole are not on same target

				if ((chunksAreSimilarInSize(hole, largestHole))
					&& (drivesAreSameInterfaceType(hole, largestHole))
					&& !(hole.getTarget().equals(largestHole.getTarget()))) {
					// group size is limited by the maximum RAID 5 members
					if (((adapter.supports(11))
							 && (holeGroup.size() < limits.getiMaxRaid5Members()))
						|| ((adapter.supports(20))
							&& (holeGroup.size() < limits.getiMaxRaid5Members()))
						|| ((adapter.supports(9))
							&& (holeGroup.size() < limits.getiMaxRaid5Members()))) {
						holeGroup.addElement(hole);
					}
				}
			}

			// remove holes from master list that were added to holeGroup
			masterHoleList.removeAll(holeGroup);

			// add this group of Chunks to the 2D array to return
			holeGroups.addElement(holeGroup);
		}

		return holeGroups;
	}

	/**
	 * Get the current list of express chunks.
	 *
	 * @return List[] expressChunks
	 */

	public Vector getExpressChunks() {
        // Returns the live vector, not a copy, so changes made by callers affect this instance.
		return expressChunks;
	}

	/**
	 * Get the highest available logical drive type that can be defined given
	 * the chunks
	 *
	 * @param chunks
	 *            list of chunks
	 * @return highestRaidLevel
	 */

	private int getHighestRaidLevel(Vector chunks) {
		int chunkCount = chunks.size();

		// Order matters. With more than two chunks, level 5 beats 110 and 1. Level 9 is returned
		// for any count. A result of -1 makes makeNewContainer skip the group.
		if ((chunkCount > 2) && (adapter.supports(11))) {
			return 5;
		}

		if ((chunkCount >= 4) && (adapter.supports(20))) {
			return 110;
		}

		if ((chunkCount >= 2) && (adapter.supports(9))) {
			return 1;
		}

		if (adapter.supports(65)) {
			return 9;
		}

		return -1;
	}

	/**
	 * Get the raid levels per container
	 *
	 * @return List raid levels per container
	 */

	public Vector getRaidLevels() {
		// A copy is returned here, unlike getExpressChunks.
		return raidLevels == null ? new Vector() : (Vector) raidLevels.clone();
	}

	/**
	 * Get true if a hot spare can be defined by the user
	 *
	 * @return
	 */

	public boolean isHotSpare() {
		return isHotSpare;
	}

	/**
	 * Make a new container of raid type highestRaidLevel with specified
	 * chunkGroup (chunk list)
	 *
	 * @param chunks
	 */

	private void makeNewContainer(Vector chunks) {
		int highestRaidLevel = getHighestRaidLevel(chunks);
		int chunkCount = chunks.size();
		// With 5 chunks at level 110, the last chunk becomes its own level 9 container and 4
		// chunks stay at 110. With 3 chunks at level 1, the split leaves 2 chunks.
		int extraChunkCount = (chunkCount % 2);

		Vector<Chunk> extraChunkVector = new Vector<Chunk>();

		// Returns before touching either list, so the two lists stay the same length.
		if (highestRaidLevel == -1) {
			return;
		}

		// on an odd chunk count, split off the last chunk into its own
		// single-chunk container
		if (highestRaidLevel == 110) {
			if ((extraChunkCount != 0)
				&& (adapter.supports(65))) {
				// This removes the chunk from the caller's group vector. The single-chunk
				// container is added before the main one.
				extraChunkVector.add( (Chunk) chunks.remove(chunkCount - 1));
				expressChunks.add(extraChunkVector);
				raidLevels.add(9);
			}
		}
		// if raid level 1 check if there is an odd chunk to split off
		else if (highestRaidLevel == 1) {
			if ((extraChunkCount != 0)
				&& (adapter.supports(65))) {
				extraChunkVector.add((Chunk) chunks.remove(chunkCount - 1));
				expressChunks.add(extraChunkVector);
				raidLevels.add(9);
			}
		}

		// Index i of raidLevels is always the level for index i of expressChunks, since every add
		// to one is paired with an add to the other.
		expressChunks.add(chunks);
		raidLevels.add(highestRaidLevel);
	}

	/**
	 * Set the current list of express chunks.
	 *
	 * @param expressChunks
	 *            List[] the global list of chunks
	 */

	public void setExpressChunks(Vector expressChunks) {
		this.expressChunks = expressChunks;
	}

	/**
	 * Set a hotspare flag true (if a good current candidate is available)
	 *
	 * @param isHotSpare
	 */

	public void setHotSpare(boolean isHotSpare) {
		this.isHotSpare = isHotSpare;
	}

	/**
	 * Clear the new hotspare flag of the chosen hotspares when express
	 * configuration is the selected creation mode.
	 */

	public void setHotSpareFalse() {
		// get a handle to whether or not the user has selected express config
		// from the create wizard
		SelectCreationModeBean selectCreationModeBean = (SelectCreationModeBean) BackingBean.getBackingBean("selectCreationModeBean");
		if (selectCreationModeBean == null) {
			LOGGER.error(new Object[]{"BackingBean.getBackingBean('selectCreationModeBean') returns null value"});
			return;
		}
		String creationMode = selectCreationModeBean.getCreationMode();

		// The mode is compared against the localized message text, ignoring case.
		if (creationMode.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("expressConfiguration"))) {
			if (hotSpare4K != null) {
				hotSpare4K.setNewHotspare(false);
			}
			if (hotSpare512 != null) {
				hotSpare512.setNewHotspare(false);
			}
		 }
	}

	/**
	 * Set the current list of raid levels per container.
	 *
	 * @param raidLevels
	 *            List[] the global list of raid levels
	 */

	public void setRaidLevels(Vector raidLevels) {
		this.raidLevels = raidLevels;
	}

	/**
	 * Define whether or not a drive state is good and it can have chunks
	 * moved to it.
	 *
	 * @param drive
	 */
	private boolean validDrive(CcodeHardDrive drive) {
		int chunkCount = drive.getChunkCount();
		switch (drive.getState()) {
			case 129:
			case 137:
				// Without feature 81 a drive may hold no chunks at all. With it, the drive must
				// stay below the adapter's per-drive chunk limit.
				if (!drive.getAdapter().supports(81)) {
					// Make sure the chunk count is zero if we only support 1
					if (chunkCount > 0) {
						return false;
					} else {
						return true;
					}
				} else {
					// Make sure the chunk count is less than max for this
					// adapter
					if (chunkCount >= drive.getAdapter().getLimit(14)) {
						return false;
					} else {
						return true;
					}
				}
			default:
					return false;
		}
	}
}
