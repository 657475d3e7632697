/*
 * Accepts a logical drive that passes any chained filter and also holds, among its chunks, one
 * equal to the chunk given at construction. Matching relies on Chunk.equals, so the result depends
 * on how Chunk defines equality.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Enumeration;

public class LogicalDriveChunkFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private Chunk chunk;
    private LogicalDriveFilterIntf nextFilter;

    public LogicalDriveChunkFilter(final Chunk chunkIN)
    {
        // A null chunkIN leaves chunk null, the same result as assigning it directly.
        this.chunk = null;
        if (chunkIN != null)
        {
            this.chunk = chunkIN;
        }
        this.nextFilter = null;
    }

    public LogicalDriveChunkFilter(final Chunk chunkIN, final LogicalDriveFilterIntf filter)
    {
        if (chunkIN == null)
        {
            LOGGER.trace("chunkIN is null");
        }
        
        if (filter == null)
        {
            LOGGER.trace("filter is null");
        }
        
        this.chunk = chunkIN;
        this.nextFilter = filter;
    }

    public boolean accept(final LogicalDrive drive)
    {
    	if (drive == null)
		{
			LOGGER.info("drive is null, returning");
			return false;
		}
    	
        // The chain is checked before the chunk scan, so a rejected drive is never enumerated.
        if (this.nextFilter != null && !this.nextFilter.accept(drive))
        {
            return false;
        }

		final Enumeration chunks = drive.enumerateChunks();
		while (chunks.hasMoreElements())
		{
			final Chunk concsider = (Chunk) chunks.nextElement();
			// equals is called on each of the drive's chunks, with the stored chunk as the
			// argument. The first match ends the scan with true.
			if (concsider.equals(this.chunk))
            {
                return true;
            }
		}

		// A drive with no chunks, or none equal to the stored one, ends here with false.
		return false;
    }

}
