package com.ibm.sysmgt.raidmgr.wizard.migration.container;

import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;

import java.util.Enumeration;

/**
 * A chunk of a logical drive being migrated (changed RAID level or member drives). It remembers
 * the space it was made from as its maximum, whatever sector count it is later given.
 */
public class MigrationChunk extends Chunk {

    private static final long serialVersionUID = 2278546617512590416L;

    private final long maxSectorCount;

    public MigrationChunk(Chunk chunk) {
        super(chunk, CHUNK_TYPE_NEW_DATA);
        maxSectorCount = getLongSectorCount();
    }

    public long getMaxSectorCount() {
        return maxSectorCount;
    }

    /**
     * Moves the chunk's start back to the start of the free space that ends right where the chunk
     * starts on its drive, if there is such free space; the sector count stays.
     */
    public void shoveLeft() {
        for (Enumeration e = getTarget().enumerateHoles(); e.hasMoreElements();) {
            Chunk hole = (Chunk) e.nextElement();
            if (hole.getLongStartSector() + hole.getLongSectorCount() == getLongStartSector()) {
                setStartSector(hole.getLongStartSector());
                return;
            }
        }
    }
}
