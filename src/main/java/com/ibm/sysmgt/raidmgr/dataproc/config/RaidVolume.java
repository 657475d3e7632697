/*
 * Declares an abstract kind of basic logical drive. Its constructor passes every argument
 * unchanged, in the same order, to BasicLogicalDrive, and it adds no state or behavior of its own.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import java.util.BitSet;

/**
 * A logical drive that spans other logical drives (its members), one per group.
 */
public abstract class RaidVolume extends BasicLogicalDrive {

    static final long serialVersionUID = -3470286955219716032L;

    public RaidVolume(Adapter adapterIN, SmartArray arrayIN, int logicalDriveIDIN, int stateIN, int raidLevelIN,
            int dataSpaceIN, int paritySpaceIN, String dateCreatedIN, boolean blockedAccessIN, int writeCacheModeIN,
            int mergeGroupIN, boolean sharedIN, boolean existingIN, boolean temporaryWriteThroughIN,
            boolean lastDriveInArrayIN, BitSet stateFlagsIN) {
        // The argument order must match BasicLogicalDrive's constructor exactly. Several
        // neighboring parameters share a type (ints, booleans), so a swap would still compile and
        // silently misassign values.
        super(adapterIN, arrayIN, logicalDriveIDIN, stateIN, raidLevelIN, dataSpaceIN, paritySpaceIN, dateCreatedIN,
                blockedAccessIN, writeCacheModeIN, mergeGroupIN, sharedIN, existingIN, temporaryWriteThroughIN,
                lastDriveInArrayIN, stateFlagsIN);
    }
}
