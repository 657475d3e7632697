package com.ibm.sysmgt.raidmgr.dataproc.config;

import java.util.BitSet;
import java.util.Vector;

/**
 * A logical drive built from chunks of physical drives, usually within one array. It keeps its
 * chunks in the order they are added, which is their order in the stripe.
 */
public abstract class BasicLogicalDrive extends LogicalDrive {

    static final long serialVersionUID = 6125946436370834906L;

    private Vector chunks = new Vector();

    public BasicLogicalDrive(Adapter adapterIN, SmartArray arrayIN, int logicalDriveIDIN, int stateIN, int raidLevelIN,
            int dataSpaceIN, int paritySpaceIN, String dateCreatedIN, boolean blockedAccessIN, int writeCacheModeIN,
            int mergeGroupIN, boolean sharedIN, boolean existingIN, boolean temporaryWriteThroughIN,
            boolean lastDriveInArrayIN, BitSet stateFlagsIN) {
        super(adapterIN, arrayIN, logicalDriveIDIN, stateIN, raidLevelIN, dataSpaceIN, paritySpaceIN, dateCreatedIN,
                blockedAccessIN, writeCacheModeIN, mergeGroupIN, sharedIN, existingIN, temporaryWriteThroughIN,
                lastDriveInArrayIN, stateFlagsIN);
    }

    /** The live chunk list; addChunk, removeChunk and insertChunkAt change it. */
    protected Vector getChunks() {
        return chunks;
    }

    /** A regular logical drive (LogicalDriveParms.REGULAR). */
    public int getType() {
        return 0;
    }
}
