/*
 * Holds one row of drive health data as strings: either a simple name and value pair, or a
 * seven-column row with an ID, current and worst normalized values, threshold, status and raw
 * value. Each constructor and setter logs a null argument at trace level, but only when the logger
 * lookup returns non-null, and stores the argument as given. Rows built one way leave the other
 * form's fields null until setters fill them.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class SmartDataList implements Serializable 
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Fetches the logger anew on every call, with no caching.
     */
    public static MaxViewLogger getLogger()
    {
    	return JCRMLogger.getMaxViewLogger();
    }
    
	private volatile String id;

	private volatile String name;

	private volatile String normalizedCurrent;

	private volatile String normalizedWorst;

	private volatile String rawValue;

	/**
	 * Only the two-argument constructor and setValue fill this field.
	 */
	private volatile String value;
	
	private volatile String thresholdValue;

	private volatile String status;

	/**
	 * Pair form: id, normalizedCurrent, normalizedWorst, thresholdValue, status and rawValue stay
	 * null.
	 */
	public SmartDataList(String nameIN, String valueIN) 
	{
		// The && short-circuits, so the logger is looked up only for null inputs.
		if(nameIN == null &&  getLogger() != null) 
		{
			getLogger().trace("name is null");			
		}
		if(valueIN == null && getLogger() != null) 
		{
			getLogger().trace("value is null");
		}
		
		this.name = nameIN;
		this.value = valueIN;
	}

	/**
	 * Seven-column form: value stays null, so getValue returns null for these rows unless setValue
	 * is called.
	 */
	public SmartDataList(String idIN, String nameIN, String normalizedCurrentIN, String normalizedWorstIN, String thresholdValueIN, String statusIN, String rawValueIN) 
	{
		if(idIN == null && getLogger() != null) 
		{
			getLogger().trace("id is null");
		}
		if(nameIN == null && getLogger() != null) 
		{
			getLogger().trace("name is null");
		}
		if(normalizedCurrentIN == null && getLogger() != null) 
		{
			getLogger().trace("normalizedCurrent is null");
		}
		if(normalizedWorstIN == null && getLogger() != null) 
		{
			getLogger().trace("normalizedWorst is null");
		}
		if(thresholdValueIN == null && getLogger() != null) 
		{
			getLogger().trace("thresholdValue is null");
		}
		if(statusIN == null && getLogger() != null) 
		{
			getLogger().trace("status is null");
		}
		if(rawValueIN == null && getLogger() != null) 
		{
			getLogger().trace("rawValue is null");
		}
		
		this.id = idIN;
		this.name = nameIN;
		this.normalizedCurrent = normalizedCurrentIN;
		this.normalizedWorst = normalizedWorstIN;
		this.thresholdValue = thresholdValueIN;
		this.status = statusIN;
		this.rawValue = rawValueIN;
	}	
	
	public String getId()
	{
		return id;
	}

	public String getName() 
	{
		return name;
	}

	public String getNormalizedCurrent() 
	{
		return normalizedCurrent;
	}

	public String getNormalizedWorst() 
	{
		return normalizedWorst;
	}

	public String getRawValue() 
	{
		return rawValue;
	}	
	
	public String getStatus()
	{
		return status;
	}

	public String getThresholdValue() 
	{
		return thresholdValue;
	}	

	public String getValue() 
	{
		return value;
	}
	
	/**
	 * Setters follow the same rule as the constructors: a null is traced, then stored, replacing
	 * any earlier value.
	 */
	public void setId(String idIN) 
	{
		if(idIN == null && getLogger() != null) 
		{
			getLogger().trace("id is null");
		}
		
		this.id = idIN;
	}

	public void setName(String nameIN) 
	{
		if(nameIN == null && getLogger() != null) 
		{
			getLogger().trace("name is null");
		}
		
		this.name = nameIN;
	}

	public void setNormalizedCurrent(String normalizedCurrentIN) 
	{
		if(normalizedCurrentIN == null && getLogger() != null) 
		{
			getLogger().trace("normalizedCurrent is null");
		}
		
		this.normalizedCurrent = normalizedCurrentIN;
	}

	public void setNormalizedWorst(String normalizedWorstIN) 
	{
		if(normalizedWorstIN == null && getLogger() != null) 
		{
			getLogger().trace("normalizedWorst is null");
		}
		
		this.normalizedWorst = normalizedWorstIN;
	}	
	
	public void setRawValue(String rawValueIN) 
	{
		if(rawValueIN == null && getLogger() != null) 
		{
			getLogger().trace("rawValue is null");
		}
		
		this.rawValue = rawValueIN;
	}

	public void setStatus(String statusIN) 
	{
		if(statusIN == null && getLogger() != null) 
		{
			getLogger().trace("status is null");
		}
		
		this.status = statusIN;
	}

	public void setThresholdValue(String thresholdValueIN) 
	{
		if (thresholdValueIN == null && getLogger() != null) 
		{
			getLogger().trace("thresholdValue is null");
		}

		this.thresholdValue = thresholdValueIN;
	}	
	
	public void setValue(String valueIN) 
	{
		if(valueIN == null && getLogger() != null) 
		{
			getLogger().trace("value is null");
		}
		this.value = valueIN;
	}
}
