package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * Serializable holder for one physical-disk segment. With only the default constructor, every
 * field starts null and is filled through setters. The String values are stored as given and never
 * parsed here.
 */
public class PDSegmentData implements Serializable
{
    public static MaxViewLogger getLogger()
    {
        return (JCRMLogger.getMaxViewLogger());
    }

	private static final long serialVersionUID = 1L;
	private volatile String start;
	private volatile String memberOfLogicalDevice;
	private volatile String end;
	private volatile String block;
	private volatile String size;
	private volatile String type;
	private volatile String id;

	/**
	 * Resets all seven fields to null without tracing, unlike the setters. The writes are
	 * separate, so a concurrent reader may see some fields already cleared and others not.
	 */
	public void clear() {
		start = null;
		memberOfLogicalDevice = null;
		end = null;
		block = null;
		size = null;
		type = null;
		id = null;
	}

	/**
	 * @return the block
	 */
	public String getBlock() {
		return block;
	}

	/**
	 * @return the end
	 */
	public String getEnd() {
		return end;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the memberOfLogicalDevice
	 */
	public String getMemberOfLogicalDevice() {
		return memberOfLogicalDevice;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @return the start
	 */
	public String getStart() {
		return start;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param block the block to set
	 */
	public void setBlock(String block) {
	    // A null here is traced and then stored, so a null value can come either from this setter
	    // or from clear().
	    if (null == block)
        {
            if (null != getLogger())
                getLogger().trace("block is null");
        }

		this.block = block;
	}

	/**
	 * @param end the end to set
	 */
	public void setEnd(String end) {
	    if (null == end)
        {
            if (null != getLogger())
                getLogger().trace("end is null");
        }

		this.end = end;
	}



	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
	    if (null == id)
        {
            if (null != getLogger())
                getLogger().trace("id is null");
        }

		this.id = id;
	}

	/**
	 * @param memberOfLogicalDevice the memberOfLogicalDevice to set
	 */
	public void setMemberOfLogicalDevice(String memberOfLogicalDevice) {
	    if (null == memberOfLogicalDevice)
        {
            if (null != getLogger())
                getLogger().trace("memberOfLogicalDevice is null");
        }

		this.memberOfLogicalDevice = memberOfLogicalDevice;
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
	 * @param start the start to set
	 */
	public void setStart(String start) {
	    if (null == start)
        {
            if (null != getLogger())
                getLogger().trace("start is null");
        }
		
		this.start = start;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
	    if (null == type)
        {
            if (null != getLogger())
                getLogger().trace("type is null");
        }

		this.type = type;
	}
}
