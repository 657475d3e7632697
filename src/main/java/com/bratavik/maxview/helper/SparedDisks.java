/*
 * Extends the LDisksList row with four display strings (state, size, RAID level and device type).
 * Each is set through a setter that traces a null argument and stores it anyway.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;

public class SparedDisks extends LDisksList 
{

    private static final long serialVersionUID = 1L;

	private volatile String state;

	private volatile String size;

	private volatile String raidLevel;

	private volatile String deviceType;

	/**
	 * Passes its three arguments straight to the LDisksList constructor; the four added fields
	 * start null until their setters run.
	 */
	public SparedDisks(String checkBoxCondition, String slot, RaidObject RaidObject) 
	{
		super(checkBoxCondition, slot, RaidObject);
	}

	public String getDeviceType() 
	{
		return deviceType;
	}

	public String getRaidLevel() 
	{
		return raidLevel;
	}
	
	public String getSize() 
	{
		return size;
	}
	
	public String getState() 
	{
		return state;
	}
	
	public void setDeviceType(String deviceTypeIN) 
	{
		// The logger comes from the inherited getLogger and is looked up only when the argument is
		// null.
		if(deviceTypeIN == null && getLogger() != null) 
		{
			getLogger().trace("deviceType is null");
		}
		
		this.deviceType = deviceTypeIN;
	}
	
	public void setRaidLevel(String raidLevelIN) 
	{
		if(raidLevelIN == null && getLogger() != null) 
		{
			getLogger().trace("raidLevel is null");
		}
		
		this.raidLevel = raidLevelIN;
	}
	
	public void setSize(String sizeIN)
	{
		if(sizeIN == null && getLogger() != null) 
		{
			getLogger().trace("size is null");
		}
		
		this.size = sizeIN;
	}
	
	public void setState(String stateIN)
	{
		if(stateIN == null && getLogger() != null) 
		{
			getLogger().trace("state is null");
		}
		
		this.state = stateIN;
	}
}
