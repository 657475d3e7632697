/*
 * Carries the location and status text of one device for display, identified by system,
 * controller, connector, slot and device serial number. Setters trace null arguments but store
 * them. getShowToolTip alone derives a value, comparing the status length against a limit from a
 * looked-up constant bean.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.ConstantBean;

public class SegmentData 
{
    public static MaxViewLogger getLogger()
    {
    	return JCRMLogger.getMaxViewLogger();
    }
    
	private volatile String systemName;

	private volatile String controller;

	private volatile String deviceSN;

	private volatile String connector;

	private volatile String slot;

	private volatile String status;
	
	/**
	 * Recomputed by every getShowToolTip call, so it never keeps a value between calls.
	 */
	private boolean showToolTip;
	
	public String getConnector() 
	{
		return connector;
	}

	public String getController() 
	{
		return controller;
	}

	public String getDeviceSN() 
	{
		return deviceSN;
	}	

	/**
	 * True only when the constantBean is found and the status is shorter than its tooltip length.
	 * With a limit of 20, a status of "Optimal" (7 characters) gives true, while a status of 20 or
	 * more characters gives false. Status must be non-null whenever the bean exists, or the length
	 * check throws.
	 */
	public boolean getShowToolTip()
	{
		ConstantBean constantBean = (ConstantBean)BackingBean.getBackingBean("constantBean");
		
		if(constantBean != null)
		{		
			if(getStatus().toString().length() < constantBean.getToolTipLength())
			{
				showToolTip = true;				
			}
			else
			{
				showToolTip = false;
			}
		}
		else
		{
			showToolTip = false;
		}
		
		return showToolTip;
	}
	
	public String getSlot() 
	{
		return slot;
	}

	public String getStatus() 
	{
		return status;
	}	
	
	public String getSystemName() 
	{
		return systemName;
	}

	public void setConnector(String connectorIN) 
	{
		if(connectorIN == null) 
		{
			if(getLogger() != null)
			{
				getLogger().trace("connector is null");
			}			
		}
		
		this.connector = connectorIN;
	}

	public void setController(String controllerIN) 
	{
		if(controllerIN == null) 
		{
			if(getLogger() != null)
			{
				getLogger().trace("controller is null");
			}			
		}
		
		this.controller = controllerIN;
	}

	public void setDeviceSN(String deviceSNIN) 
	{
		if(deviceSNIN == null) 
		{
			if(getLogger() != null)
			{
				getLogger().trace("deviceSN is null");
			}			
		}
		
		this.deviceSN = deviceSNIN;
	}	

	public void setSlot(String slotIN) 
	{
		if(slotIN == null) 
		{
			if(getLogger() != null)
			{
				getLogger().trace("slot is null");
			}			
		}
		
		this.slot = slotIN;
	}

	public void setStatus(String statusIN) 
	{
		if(statusIN == null) 
		{
			if(getLogger() != null)
			{
				getLogger().trace("status is null");
			}			
		}
		
		this.status = statusIN;
	}	
	
	public void setSystemName(String systemNameIN) 
	{
		if(systemNameIN == null) 
		{
			if(getLogger() != null)
			{
				getLogger().trace("systemName is null");
			}			
		}
		
		this.systemName = systemNameIN;
	}
}
