/*
 * Holds one row of logical drive data as a serializable bean. The constructor takes a sequence
 * number, name, level, size and two support flags, and a write cache policy is filled only by its
 * own setter. Strings are checked for null and the sequence number for a negative value. A failed
 * check only passes a trace message to the shared logger, and the value is then stored unchanged.
 * Getters return whatever was last stored.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class NewLDiskList implements Serializable
{
    /**
     * Looks up the logger anew on each call. Every check calls it twice, once to test for null and
     * once to trace, and skips tracing when it returns null.
     */
    public static MaxViewLogger getLogger()
    {
        return (JCRMLogger.getMaxViewLogger());
    }

	private static final long serialVersionUID = 1L;
	private volatile String newLDName;
	private volatile String level;
	private volatile String size;
	/**
	 * Zero is allowed without a trace; only values below zero are reported.
	 */
	private volatile int sno;
	private volatile String initSupport;
	private volatile String hotSpareSupport;
	/**
	 * Not taken by the constructor, so it stays null until setWriteCachePolicy is called, and
	 * getWriteCachePolicy returns null before that.
	 */
	private volatile String writeCachePolicy;


	public NewLDiskList(int sno, String newLDName, String level, String size,
	                    String initSupport, String hotSpareSupport)
	{
	    // A negative sno is still stored. For example, sno -1 traces "sno is negative", and getSno
	    // then returns -1.
	    if (sno < 0)
        {
	        if (null != getLogger())
                getLogger().trace("sno is negative");
        }
	    if (null == newLDName)
	    {
	        if (null != getLogger())
                getLogger().trace("newLDName is null");
	    }   
	    if (null == level)
	    {
	        if (null != getLogger())
                getLogger().trace("level is null");
	    }
	    if (null == size)
	    {
	        if (null != getLogger())
                getLogger().trace("size is null");
	    }
	    if (null == initSupport)
	    {
	        if (null != getLogger())
                getLogger().trace("initSupport is null");
	    }
	    if (null == hotSpareSupport)
	    {
	        if (null != getLogger())
                getLogger().trace("hotSpareSupport is null");
	    }

	    // These six assignments happen after all checks, whatever they found. writeCachePolicy is
	    // left at its default of null.
	    this.sno = sno;
    	this.newLDName = newLDName;
    	this.level = level;
    	this.size = size;
    	this.initSupport = initSupport;
    	this.hotSpareSupport = hotSpareSupport;
	}

    /**
     * @return the hotSpareSupport
     */
    public String getHotSpareSupport() {
        return hotSpareSupport;
    }

    /**
     * @return the initSupport
     */
    public String getInitSupport() {
        return initSupport;
    }

    public String getLevel() {
        return level;
    }


    public String getNewLDName() {
        return newLDName;
    }


    public String getSize() {
        return size;
    }

    /**
     * @return the sno
     */
    public int getSno() {
        return sno;
    }

    /**
     * @return the writeCachePolicy
     */
    public String getWriteCachePolicy() {
        return writeCachePolicy;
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
     * @param initSupport the initSupport to set
     */
    public void setInitSupport(String initSupport) {
        if (null == initSupport)
        {
            if (null != getLogger())
                getLogger().trace("initSupport is null");
        }

        this.initSupport = initSupport;
    }

    public void setLevel(String level) {
        if (null == level)
        {
            if (null != getLogger())
                getLogger().trace("level is null");
        }

        this.level = level;
    }

    public void setNewLDName(String newLDName) {
        if (null == newLDName)
        {
            if (null != getLogger())
                getLogger().trace("newLDName is null");
        }

        this.newLDName = newLDName;
    }

    public void setSize(String size) {
        if (null == size)
        {
            if (null != getLogger())
                getLogger().trace("size is null");
        }
        this.size = size;
    }

    /**
     * @param sno the sno to set
     */
    public void setSno(int sno) {
        // Same rule as the constructor: zero and positive values pass silently, and negatives are
        // traced but still stored.
        if (sno < 0)
        {
            if (null != getLogger())
                getLogger().trace("sno is negative");
        }

        this.sno = sno;
    }

    /**
     * @param writeCachePolicy the writeCachePolicy to set
     */
    public void setWriteCachePolicy(String writeCachePolicy) {
        // Null is accepted and traced, which puts the field back in the state it had right after
        // construction.
        if (null == writeCachePolicy)
        {
            if (null != getLogger())
                getLogger().trace("writeCachePolicy is null");
        }

        this.writeCachePolicy = writeCachePolicy;
    }



}
