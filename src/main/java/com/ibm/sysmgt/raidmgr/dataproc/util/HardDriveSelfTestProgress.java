/*
 * Holds a drive self-test percentage and derives a numeric state code from it once, at
 * construction; nothing changes either value afterwards. toDebugString turns the state code into
 * readable text.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

public class HardDriveSelfTestProgress implements Debuggable, MaxViewConstants
{
	private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    private int percentComplete;
    private int selfTestState;

    /**
     * The state comes from the range the percent falls in. A negative value gives 1, 0 to 99 gives
     * 48, and 100 or more gives 3. For example, 42 gives 48 and 100 gives 3. The raw percent is
     * stored unchanged, even when it is negative or above 100.
     */
    public HardDriveSelfTestProgress(int percent)
    {
        // 1 = unsupported, 48 = test in progress, 3 = no test in progress.
        if (percent < 0)
        {
            this.selfTestState = 1;
        }
        else if (percent < 100)
        {
            this.selfTestState = 48;
        }
        else
        {
            this.selfTestState = 3;
        }
        this.percentComplete = percent;
    }
    
    
    public final int getPercentComplete()
    {
    	return this.percentComplete;
    }
    
    public final int getSelfTestState()
    {
    	return this.selfTestState;
    }
    
    public String toDebugString()
    {
        String status = "Unknown";
        String separator = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer();
        
        // State 1, and any code other than 3 or 48, leaves the status as "Unknown".
        switch (selfTestState)
        {
        case 3:
            status = "Supported, nothing in progress";
            break;

        case 48:
            status = "Supported, in progress";
            break;
        }
        buffer.append("HardDriveSelfTestProgress").append(separator);
        buffer.append("% complete: ").append(percentComplete).append(separator);
        buffer.append("State:      ").append(status).append(separator);
                
        // trim drops the line separator that follows the last line.
        return buffer.toString().trim();
        
    }
    
}
