package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLTargetIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 ****************************************************************
 * The DeviceID class is the unique identifier for a device,
 * given by its adapter, channel and device numbers.
 **************************************************************** 
 */

public final class DeviceID implements Debuggable, XMLTargetIntf, XMLSourceIntf
{
	private transient final static MaxViewLogger LOGGER = JCRMLogger
			.getRaidLogger();
    private transient final static Lock LOCK = new ReentrantLock();
	
    /**
     * The controller.
     */

    private volatile int adapterID;
    
    /**
     * The channel.
     */

    private volatile int channelID;
    
    /**
     * The device.
     */

    private volatile int deviceID;
    
    /**
     * The combined value adapter * 1000000 + channel * 1000 + device.
     */

    private volatile int hash;
    
    
	/**
	 * Constructor for instantiating an unfinalized <code>DeviceID</code>.
	 */
	
	public DeviceID()
	{
		// Initializing instance variables.
		this.adapterID = -1;
		// Every field starts at -1, so isFullyInitialized stays false until all three ids are set.
		// The stored hash is -1 here, not the formula's value for -1,-1,-1.
		this.channelID = -1;
		this.deviceID = -1;
		this.hash = -1;

	}
	
	
	/**
	 * Copy constructor.
	 * @param deviceIDIN The <code>DeviceID</code> to copy.
	 */
	
	public DeviceID(final DeviceID deviceIDIN)
	{
	    // A null source leaves every field at the int default 0, not -1. The copy then counts as
	    // fully initialized, with adapter, channel and device all 0.
	    if (deviceIDIN == null)
        {
            LOGGER.trace("deviceID is null");
            return;
        }

		// Initializing instance variables from input parameter.
		this.adapterID = deviceIDIN.adapterID;
		this.channelID = deviceIDIN.channelID;
		this.deviceID = deviceIDIN.deviceID;
		// The stored hash is copied as is, not recomputed from the three ids.
		this.hash = deviceIDIN.hash;
		
	}
	
	
	/**
	 * Constructor for instantiating a <code>DeviceID</code>.
	 * @param adapterIDIN The controller.
	 * @param channelIDIN The channel.
	 * @param deviceIDIN The device.
	 */
	
	public DeviceID(final int adapterIDIN, final int channelIDIN, final int deviceIDIN)
	{
	    // Negative ids are only traced. They are still stored, and any negative one makes
	    // isFullyInitialized false.
	    if (adapterIDIN < 0)
        {
            LOGGER.trace("adapter is negative");
        }
	    if (channelIDIN < 0)
        {
            LOGGER.trace("channel is negative");
        }
	    if (deviceIDIN < 0)
        {
            LOGGER.trace("device is negative");
        }
	    
		// Setting instance variables from input parameters.
		this.adapterID = adapterIDIN;
		this.channelID = channelIDIN;
		this.deviceID = deviceIDIN;
		// For example, adapter 2, channel 3 and device 4 give 2003004. A channel or device of 1000
		// or more spills into the next group, so (0,1,0) and (0,0,1000) both give 1000. The int
		// product wraps for adapters above 2147.
		this.hash = Integer.parseInt(String.valueOf(adapterID * 1000000 + channelID * 1000 + deviceID));
	}
	
	
	/**
	 * Returns <code>true</code> if the objects are equal, otherwise <code>false</code>.
	 * @return <code>true</code> if the objects are equal, otherwise <code>false</code>.
	 * @param objectIN The <code>DeviceID</code> to consider for equality.
	 */
	
	public boolean equals(final Object objectIN)
	{
		// Logging thread-safe lock attempt.
		final boolean locked = LOCK.tryLock();
		if (locked)
		{
			LOGGER.trace("Acquired lock");
		}
		// tryLock never blocks, so the body runs whether or not the lock was acquired.
		try
		{
    	    // A null argument is only traced here; the check below returns false for it.
    	    if (objectIN == null)
            {
                LOGGER.trace("object is null");
            }

			if (objectIN == this)
            {
                return true;
            }
            
            // DeviceID is final, so this class test equals an instanceof test apart from null.
            if (objectIN == null || objectIN.getClass() != this.getClass())
            {
                return false;
            }
            
            final DeviceID other = (DeviceID) objectIN;

            // Checking for equality of each instance field.
			if (this.getHash() != other.getHash() || this.getAdapterID() != other.getAdapterID()
					|| this.getChannelID() != other.getChannelID() || this.getDeviceID() != other.getDeviceID())
			{
				return false;
			}

			return true;
		}
		finally
		{
			// Unlocking after a successful lock attempt.
			if (locked)
			{
				LOCK.unlock();
			}
		}
	}
	
		
	/**
	 * Returns the controller.
	 * @return The controller.
	 */
	
	public final int getAdapterID()
	{
		return this.adapterID;
	}
	
	/**
	 * Returns the hash code.
	 * @return The hash code.
	 */
	
	public final int getHash()
	{
		return this.hash;
	}
	
	/**
	 * Returns the channel.
	 * @return The channel.
	 */
	
	public final int getChannelID()
	{
		return this.channelID;
	}
	
		
	/**
	 * Returns the device.
	 * @return The device.
	 */
	
	public final int getDeviceID()
	{
		return this.deviceID;
	}
	
	
	/**
	 * Returns the computed hash code.
	 * @return The computed hash code.
	 */
	
	public final int hashCode()
	{
		// Logging thread-safe lock attempt.
		final boolean locked = LOCK.tryLock();
		if (locked)
		{
			LOGGER.trace("Acquired lock");
		}
		try
		{
		    // This is computed from the fields each time, not read from the stored hash. It gives
		    // -1001001 for a default-constructed object whose stored hash is -1.
		    int result = this.getAdapterID() * 1000000 + this.getChannelID()  * 1000 + this.getDeviceID();
		    // An int can never go past its limits, so this traces only when result equals one of
		    // them exactly.
		    if ((result <= Integer.MIN_VALUE) || (result >= Integer.MAX_VALUE))
            {
                LOGGER.trace("int value overflow");
            }
		    
			return result;
		}
		finally
		{
			// Unlocking after a successful lock attempt.
			if (locked)
			{
				LOCK.unlock();
			}
		}
	}
	
	
	/**
	 * Returns <code>true</code> if the controller, channel and device
	 * are all set, otherwise <code>false</code>.
	 */

	public boolean isFullyInitialized()
	{
		// Logging thread-safe lock attempt.
		final boolean locked = LOCK.tryLock();
		if (locked)
		{
			LOGGER.trace("Acquired lock");
		}
		try
		{
            // Only the three ids are checked; the stored hash is not.
            return (this.adapterID >= 0 && this.channelID >= 0 && this.deviceID >= 0);
		}
		finally
		{
			// Unlocking after a successful lock attempt.
			if (locked)
			{
				LOCK.unlock();
			}
		}
	}
	
	/**
	 * Setting the controller.
	 */

	public void setAdapterID(final int adapterIDIN)
	{
		// Only the adapter is written, and the stored hash is recomputed as after setField.
		if (this.adapterID != adapterIDIN)
        {
            this.adapterID = adapterIDIN;
            this.hash = Integer.parseInt(String.valueOf(adapterID * 1000000 + channelID * 1000 + deviceID));
        }
	}
	
	
    /**
     * Setting the specified field name to the specified value.
     */

    public void setField(final String fieldNameIN, final Object valueIN)
    {
		// Logging thread-safe lock attempt.
		final boolean locked = LOCK.tryLock();
		if (locked)
		{
			LOGGER.trace("Acquired lock");
		}
		try
		{
    	    // A null name or value returns without changing anything.
    	    if (fieldNameIN == null)
            {
                LOGGER.info("fieldName is null, returning");
                return;
            }

    	    if (valueIN == null)
            {
                LOGGER.info("value is null, returning");
                return;
            }
    	    
            // Names match ignoring case, and the value must be an Integer. An unknown name throws
            // before the hash is touched.
            if (fieldNameIN.equalsIgnoreCase("adapterID"))
            {
                this.adapterID = ((Integer) valueIN).intValue();
            }
            else if (fieldNameIN.equalsIgnoreCase("channelID"))
            {
                this.channelID = ((Integer) valueIN).intValue();
            }
            else if (fieldNameIN.equalsIgnoreCase("deviceID"))
            {
                this.deviceID = ((Integer) valueIN).intValue();
            }
            else
            {
                throw(new IllegalArgumentException(fieldNameIN + ":" + valueIN));
            }
            // This uses all three fields, even ones still at -1. Setting only adapterID to 1 on a
            // fresh object gives 1000000 - 1000 - 1 = 998999.
            this.hash = Integer.parseInt(String.valueOf(adapterID * 1000000 + channelID * 1000 + deviceID));
		}
		finally
		{
			// Unlocking after a successful lock attempt.
			if (locked)
			{
				LOCK.unlock();
			}
		}
    }
    
    
    /**
     * Returns a detailed string version of all the instance fields.
     */
    
    public String toDebugString()
    {
    	// Unlike the other methods, this one takes no lock, and it leaves out the hash.
    	StringBuffer strbuff = new StringBuffer();
        strbuff.append("DeviceID");
        strbuff.append(" : adapterID = " + this.adapterID);
        strbuff.append(" : channelID = " + this.channelID);
        strbuff.append(" : deviceID = " + this.deviceID);
    	return strbuff.toString();
    }
	
	
	/**
	 * Returns the string representation of the current state.
	 * @return The string representation of the current state.
	 */
	
	public String toString()
	{
		// Logging thread-safe lock attempt.
		final boolean locked = LOCK.tryLock();
		if (locked)
		{
			LOGGER.trace("Acquired lock");
		}
		try
		{
			return new String("DeviceID" + ":" + "adapter" + " " + this.adapterID + ":"
					+ "channel" + " " + this.channelID + ":" + "device" + " " + this.deviceID);
		}
		finally
		{
			// Unlocking after a successful lock attempt.
			if (locked)
			{
				LOCK.unlock();
			}
		}
	}
	
	
	/**
	 * Both flags are only traced, apart from includeHeaderIN adding the XML declaration; recurseIN
	 * has no other effect. Unset ids are written as -1.
	 */
	public String toXML(final boolean includeHeaderIN, final boolean recurseIN)
	{
		// Logging header value.
		if (includeHeaderIN)
        {
            LOGGER.trace("includeHeader is true");
        }
		
		// Logging recursive value.
		if (recurseIN)
        {
            LOGGER.trace("recurse is true");
        }
		
		// Initializing the string buffer for building the XML text.
		StringBuffer strbuff = new StringBuffer(256);
		
		// Appending the header.
		if (includeHeaderIN)
        {
        	strbuff.append("<?xml version=\"1.0\" ?>");
        }
		
		// Appending this object.
		strbuff.append("<ac:deviceID xsi:type=\"o:DeviceID\">");
    	strbuff.append(XMLUtilities.makeIntArg("adapterID",this.adapterID));
    	strbuff.append(XMLUtilities.makeIntArg("channelID",this.channelID));
    	strbuff.append(XMLUtilities.makeIntArg("deviceID",this.deviceID));
		strbuff.append("</ac:deviceID>");
		
		// Returning the XML text.
		return strbuff.toString();
		
	}
	
}
