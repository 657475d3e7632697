package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Accepts a logical drive only when the array it belongs to has the ID given at construction. This
 * filter has no chained filter. A null drive, or a drive with no array, is rejected.
 */
public class LogicalDriveArrayIDFilter implements LogicalDriveFilterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * This field is package-private, so other code in the same package can read or change the ID
	 * after construction.
	 */
	int filterID;

    public LogicalDriveArrayIDFilter(int ID)
    {
        if (ID > 0)
        {
            LOGGER.trace("ID is not negative");
        }
        
        this.filterID = ID;
    }

	public boolean accept(final LogicalDrive drive)
    {
    	if (drive == null)
		{
			LOGGER.info("drive is null");
			return false;
		}
    	
        final SmartArray array = drive.getArray();
        if (array == null)
        {
        	if(JCRMLogger.getRaidLogger() != null)
        	{
        		JCRMLogger.getRaidLogger().error("array is null");
        	}
            return false;
        }

        // With filterID 2, a drive on array 2 passes and a drive on array 0 fails.
        return (array.getID() == this.filterID);
    }

}
