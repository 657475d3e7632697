package com.ibm.sysmgt.raidmgr.dataproc.config;

import java.util.BitSet;

public abstract class BasicLogicalDrive extends LogicalDrive {
    public BasicLogicalDrive(Adapter adapterIN, SmartArray arrayIN, int logicalDriveIDIN, int stateIN, int raidLevelIN,
            int dataSpaceIN, int paritySpaceIN, String dateCreatedIN, boolean blockedAccessIN, int writeCacheModeIN,
            int mergeGroupIN, boolean sharedIN, boolean existingIN, boolean temporaryWriteThroughIN,
            boolean lastDriveInArrayIN, BitSet stateFlagsIN) {
        super(adapterIN, arrayIN, logicalDriveIDIN, stateIN, raidLevelIN, dataSpaceIN, paritySpaceIN, dateCreatedIN,
                blockedAccessIN, writeCacheModeIN, mergeGroupIN, sharedIN, existingIN, temporaryWriteThroughIN,
                lastDriveInArrayIN, stateFlagsIN);
    }
}
