package com.ibm.sysmgt.raidmgr.mgtGUI.heron;

import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Data of the physical device properties panel.
 */
public final class HeronPropertiesPanelExtensions {

    private HeronPropertiesPanelExtensions() {
    }

    /**
     * The segment table of a hard drive: one row {segment number, owner, start sector, sector
     * count} per chunk, then the rows used, unused and total with their sector count (Long) in
     * column 3. Unused is the drive's sectors not in a chunk.
     */
    public static Object[][] getHDSegmentData(HardDrive drive) {
        List<Object[]> rows = new ArrayList<>();
        long used = 0;
        int segment = 0;
        for (Enumeration e = drive.enumerateChunks(); e.hasMoreElements();) {
            Chunk chunk = (Chunk) e.nextElement();
            rows.add(new Object[] { segment++, chunk.getDisplayName(), chunk.getLongStartSector(), chunk.getLongSectorCount() });
            used += chunk.getLongSectorCount();
        }
        long total = drive.getLongSectorCount();
        rows.add(new Object[] { "used", null, null, used });
        rows.add(new Object[] { "unused", null, null, Math.max(0L, total - used) });
        rows.add(new Object[] { "total", null, null, total });
        return rows.toArray(new Object[0][]);
    }
}
