package com.ibm.sysmgt.raidmgr.wizard.raidcfg.container;

import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;

/**
 * A chunk planned for a new logical drive in a configuration wizard. Its sector count is worked
 * on as a temporary value: commitSectorCount keeps the current count, rollbackSectorCount goes
 * back to the last kept one (at first the count of the chunk it was made from).
 */
public class NewChunk extends Chunk {

    private static final long serialVersionUID = -1316420582203372914L;

    private volatile long committedSectorCount;

    public NewChunk(Chunk chunk) {
        super(chunk, CHUNK_TYPE_NEW_DATA);
        committedSectorCount = getLongSectorCount();
    }

    public void commitSectorCount() {
        committedSectorCount = getLongSectorCount();
    }

    public long getCommittedSectorCount() {
        return committedSectorCount;
    }

    public void rollbackSectorCount() {
        setSectorCount(committedSectorCount);
    }

    public void setTemporarySectorCount(long sectorCount) {
        setSectorCount(sectorCount);
    }
}
