/*
 * Holds one row of array data as a serializable bean. The constructor fills all six fields,
 * getters read them back, and each setter replaces one field. Every constructor argument and
 * setter value is checked for null. A null only produces a trace message through the shared
 * logger, and the value is stored anyway, so callers must not rely on this class to reject missing
 * data. Fields are read and written independently, with no step that keeps them consistent with
 * each other.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class NewArrayList implements Serializable
{
    /**
     * Fetches the logger from JCRMLogger on each call rather than caching it, so every null check
     * below calls it twice: once to test for null and again to trace. When it returns null, the
     * callers skip tracing.
     */
    public static MaxViewLogger getLogger()
    {
        return (JCRMLogger.getMaxViewLogger());
    }

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each String field is volatile, so a value written by one thread is seen by later reads in
	 * another thread. Updating several fields is still not done as one step.
	 */
	private volatile String displayName;
	private volatile String state;
	private volatile String freeSpace;
	private volatile String totalSpace;
	private volatile String hotSpareSupport;
	/**
	 * Not volatile, unlike the other fields, and typed as Object, so serializing this bean
	 * succeeds only if the object stored here is itself serializable or null.
	 */
	private Object raidObject;

    public NewArrayList( Object raidObject, String displayName, String state, String freeSpace,
                         String totalSpace, String hotSpareSupport )
    {
         if (null == raidObject)
        {
            if (null != getLogger())
                getLogger().trace("raidObject is null");
        }
        if (null == displayName)
        {
            if (null != getLogger())
                getLogger().trace("displayName is null");
        }
        if (null == state)
        {
            if (null != getLogger())
                getLogger().trace("state is null");
        }
        if (null == freeSpace)
        {
            if (null != getLogger())
                getLogger().trace("freeSpace is null");
        }
        if (null == totalSpace)
        {
            if (null != getLogger())
                getLogger().trace("totalSpace is null");
        }
        if (null == hotSpareSupport)
        {
            if (null != getLogger())
                getLogger().trace("hotSpareSupport is null");
        }

    	// The assignments run after all checks, whatever the checks found. For example, passing
    	// null for state traces "state is null", and getState then returns null.
    	this.raidObject = raidObject;
    	this.displayName = displayName;
    	this.state = state;
    	this.freeSpace = freeSpace;
    	this.totalSpace = totalSpace;
    	this.hotSpareSupport = hotSpareSupport;

    }

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the freeSpace
	 */
	public String getFreeSpace() {
		return freeSpace;
	}

	/**
	 * @return the hotSpareSupport
	 */
	public String getHotSpareSupport() {
		return hotSpareSupport;
	}

	/**
	 * @return the raidObject
	 */
	public Object getRaidObject() {
		return raidObject;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return the totalSpace
	 */
	public String getTotalSpace() {
		return totalSpace;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
	    if (null == displayName)
        {
            if (null != getLogger())
                getLogger().trace("displayName is null");
        }

		this.displayName = displayName;
	}

	/**
	 * @param freeSpace the freeSpace to set
	 */
	public void setFreeSpace(String freeSpace) {
	    if (null == freeSpace)
        {
            if (null != getLogger())
                getLogger().trace("freeSpace is null");
        }

		this.freeSpace = freeSpace;
	}

	/**
	 * @param hotSpareSupport the hotSpareSupport to set
	 */
	public void setHotSpareSupport(String hotSpareSupport) {
	    if (null == hotSpareSupport)
        {
            if (null != getLogger())
                getLogger().trace("hotSpareSupport is null");
        }

		this.hotSpareSupport = hotSpareSupport;
	}

	/**
	 * @param raidObject the raidObject to set
	 */
	public void setRaidObject(Object raidObject) {
	    if (null == raidObject)
        {
            if (null != getLogger())
                getLogger().trace("raidObject is null");
        }

		this.raidObject = raidObject;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
	    if (null == state)
        {
            if (null != getLogger())
                getLogger().trace("state is null");
        }

		this.state = state;
	}

	/**
	 * @param totalSpace the totalSpace to set
	 */
	public void setTotalSpace(String totalSpace) {
	    if (null == totalSpace)
        {
            if (null != getLogger())
                getLogger().trace("totalSpace is null");
        }

		this.totalSpace = totalSpace;
	}
}
