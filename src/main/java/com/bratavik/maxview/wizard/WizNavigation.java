/*
 * Holds a wizard navigation item's text and an image flag, which the constructor and setters both
 * fill. A true flag or a null text is traced to the MaxView logger when one is available.
 */
package com.bratavik.maxview.wizard;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class WizNavigation
{
    /**
     * Volatile, so a value written on one thread is seen by readers on another without locking.
     */
    private volatile String navigText;
    private volatile boolean showImage;
    
    public static MaxViewLogger getLogger()
    {
        return JCRMLogger.getMaxViewLogger();
    }

    public WizNavigation(boolean showImage, String navigText)
    {
        
        if (showImage && (getLogger() != null))
        {
            getLogger().trace("showImage is true");
        }
        this.showImage = showImage;
        
        // A null text is traced but still stored, so getNavigText may return null.
        if (navigText == null && (getLogger() != null))
        {
            getLogger().trace("navigText is null");
        }
        this.navigText = navigText;
    }

    public String getNavigText()
    {
        return navigText;
    }

    public boolean isShowImage()
    {
        return showImage;
    }

    public void setNavigText(String navigText)
    {
        if (navigText == null && (getLogger() != null))
        {
            getLogger().trace("navigText is null");
        }
        this.navigText = navigText;
    }

    public void setShowImage(boolean showImage)
    {
        if (showImage && (getLogger() != null))
        {
            getLogger().trace("showImage is true");
        }
        this.showImage = showImage;
    }
}
