/*
 * Base class for wizard page beans that records whether a page was visited or changed, with
 * subclasses supplying customNext.
 */
package com.bratavik.maxview.wizard;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public abstract class WizBackingBean
{
   
    private boolean changed;
    private boolean visited;

    public static MaxViewLogger getLogger()
    {
        return JCRMLogger.getMaxViewLogger();
    }

    public abstract void customNext();

    public boolean isChanged()
    {
        return changed;
    }

    public boolean isVisited()
    {
        return visited;
    }

    public void setChanged(boolean changed)
    {
        // Only true values are traced, and only when a logger exists; the field is assigned either
        // way.
        if (changed && getLogger() != null)
        {
            getLogger().trace("changed is true");
        }
        this.changed = changed;
    }

    public void setVisited(boolean visited)
    {
        if (visited && getLogger() != null)
        {
            getLogger().trace("visited is true");
        }
        this.visited = visited;
    }
}
