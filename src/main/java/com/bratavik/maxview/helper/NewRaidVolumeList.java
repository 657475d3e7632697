/*
 * Holds one row of RAID volume display data as a serializable bean. It covers an image path, name,
 * state, level, size, boot type, selection and render flags, and a reference to an underlying
 * object. Two constructors fill different subsets: one takes a boot type, the other a RAID level
 * and size, and fields outside the chosen subset keep their defaults until a setter fills them.
 * Constructors and setters trace null strings, true flags or a negative free size through the
 * shared logger, but store every value regardless.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class NewRaidVolumeList implements Serializable
{
    /**
     * Queried fresh each time. Callers test the result for null and, if it is not null, call this
     * method a second time to trace.
     */
    public static MaxViewLogger getLogger()
    {
        return (JCRMLogger.getMaxViewLogger());
    }

	private static final long serialVersionUID = 1L;
	
	private volatile String imgURL;
	private volatile String displayName;
	private volatile String state;
	private volatile String raidLevel;
	private volatile String size;
	/**
	 * No constructor takes this value, so it starts at 0.0 and changes only through setUiFreeSize.
	 */
	private volatile double uiFreeSize;
	private volatile String bootType;
	/**
	 * selected and rendered start false in the no-argument constructor; the other constructors set
	 * them from their arguments.
	 */
	private volatile boolean selected;
	private volatile boolean rendered;
	/**
	 * Not volatile, unlike the fields around it. Because it is typed as Object, it must hold a
	 * serializable value or null for serialization of this bean to succeed.
	 */
	private Object raidObject;
    /**
     * No constructor sets protocol or totalSize, so their getters return null until the matching
     * setter runs.
     */
    private volatile String protocol;
    private volatile String totalSize;

    /**
     * Leaves all strings and raidObject null, uiFreeSize at 0.0 and both flags false, so callers
     * fill the bean through setters.
     */
    public NewRaidVolumeList()
    {
        
    }

	/**
	 * Sets bootType but not raidLevel or size, so getRaidLevel and getSize return null for a bean
	 * built this way.
	 */
	public NewRaidVolumeList(Object raidObject, String imgURL, String displayName, 
	                         String state, String bootType, boolean selected, boolean rendered)
    {
        if (null == raidObject)
        {
            if (null != getLogger())
                getLogger().trace("raidObject is null");
        }
        if (null == imgURL)
        {
            if (null != getLogger())
                getLogger().trace("imgURL is null");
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
        if (null == bootType)
        {
            if (null != getLogger())
                getLogger().trace("bootType is null");
        }
        // For booleans the trace fires on true, not on false. A call with selected true and
        // rendered false logs only "selected is true".
        if (selected)
        {
            if (null != getLogger())
                getLogger().trace("selected is true");
        }
        if (rendered)
        {
            if (null != getLogger())
                getLogger().trace("rendered is true");
        }

    	this.raidObject = raidObject;
    	this.imgURL = imgURL;
    	this.displayName = displayName;
    	this.state = state;
    	this.bootType = bootType;
    	this.selected = selected;
    	this.rendered = rendered;
    }
    
    /**
     * Sets raidLevel and size but not bootType, which stays null until setBootType is called.
     */
    public NewRaidVolumeList(Object raidObject, String imgURL, String displayName, 
                             String state, String raidLevel, String size, boolean selected, boolean rendered)
    {
        if (null == raidObject)
        {
            if (null != getLogger())
                getLogger().trace("raidObject is null");
        }
        if (null == imgURL)
        {
            if (null != getLogger())
                getLogger().trace("imgURL is null");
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
        if (null == raidLevel)
        {
            if (null != getLogger())
                getLogger().trace("raidLevel is null");
        }
        if (null == size)
        {
            if (null != getLogger())
                getLogger().trace("size is null");
        }
        if (selected)
        {
            if (null != getLogger())
                getLogger().trace("selected is true");
        }
        if (rendered)
        {
            if (null != getLogger())
                getLogger().trace("rendered is true");
        }

        // All eight assignments run after the checks, no matter what the checks found.
        this.raidObject = raidObject;
        this.imgURL = imgURL;
        this.displayName = displayName;
        this.state = state;
        this.raidLevel = raidLevel;
        this.size = size;
        this.selected = selected;
        this.rendered = rendered;
    }
    
    /**
     * @return the bootType
     */
    public String getBootType() {
        return bootType;
    }


    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }


    /**
     * @return the imgURL
     */
    public String getImgURL() {
        return imgURL;
    }


    /**
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }


    /**
     * @return the raidLevel
     */
    public String getRaidLevel() {
        return raidLevel;
    }


    /**
     * @return the raidObject
     */
    public Object getRaidObject() {
        // Returns the same reference that was stored, not a copy.
        return raidObject;
    }


    /**
     * @return the size
     */
    public String getSize() {
        return size;
    }


    /**
     * @return the state
     */
    public String getState() {
        return state;
    }


    /**
     * @return the totalSize
     */
    public String getTotalSize() {
        return totalSize;
    }


    /**
     * @return the uiFreeSize
     */
    public double getUiFreeSize() {
        return uiFreeSize;
    }


    /**
     * @return the rendered
     */
    public boolean isRendered() {
        return rendered;
    }


    /**
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }


    /**
     * @param bootType the bootType to set
     */
    public void setBootType(String bootType) {
        if (null == bootType)
        {
            if (null != getLogger())
                getLogger().trace("bootType is null");
        }

        this.bootType = bootType;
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
     * @param imgURL the imgURL to set
     */
    public void setImgURL(String imgURL) {
        if (null == imgURL)
        {
            if (null != getLogger())
                getLogger().trace("imgURL is null");
        }

        this.imgURL = imgURL;
    }


    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol) {
        if (null == protocol)
        {
            if (null != getLogger())
                getLogger().trace("protocol is null");
        }

        this.protocol = protocol;
    }


    /**
     * @param raidLevel the raidLevel to set
     */
    public void setRaidLevel(String raidLevel) {
        if (null == raidLevel)
        {
            if (null != getLogger())
                getLogger().trace("raidLevel is null");
        }

        this.raidLevel = raidLevel;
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

        // Null is stored after the trace, and getRaidObject then returns null.
        this.raidObject = raidObject;
    }


    /**
     * @param rendered the rendered to set
     */
    public void setRendered(boolean rendered) {
        // A false value is stored without a trace, because the check only reports true.
        if (rendered)
        {
            if (null != getLogger())
                getLogger().trace("rendered is true");
        }
        
        this.rendered = rendered;
    }


    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        if (selected)
        {
            if (null != getLogger())
                getLogger().trace("selected is true");
        }

        this.selected = selected;
    }


    /**
     * @param size the size to set
     */
    public void setSize(String size) {
        if (null == size)
        {
            if (null != getLogger())
                getLogger().trace("size is null");
        }

        this.size = size;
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
     * @param totalSize the totalSize to set
     */
    public void setTotalSize(String totalSize) {
        if (null == totalSize)
        {
            if (null != getLogger())
                getLogger().trace("totalSize is null");
        }

        this.totalSize = totalSize;
    }


    /**
     * @param uiFreeSize the uiFreeSize to set
     */
    public void setUiFreeSize(double uiFreeSize) {
        // Only values below zero are traced. For example, -1.5 traces and is stored, while 0.0
        // passes silently. NaN also passes silently, because any comparison with NaN is false.
        if (uiFreeSize < 0)
        {
            if (null != getLogger())
                getLogger().trace("uiFreeSize is negative");
        }
        
        this.uiFreeSize = uiFreeSize;
    }
	
}
