/*
 * Holds one restore choice for display: a position number, the option text and its explanation. It
 * has a copy constructor, and its setters log suspicious input at trace level but store it
 * unchanged.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class RestoreOptionList implements Serializable 
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Looks up the shared logger anew on each call rather than caching it.
     */
    public static MaxViewLogger getLogger()
    {
    	return JCRMLogger.getMaxViewLogger();
    }
    
	private volatile int index;

	private volatile String restoreOption;

	private volatile String explanation;
	
	/**
	 * A negative index or null text is only traced, never rejected; each trace first checks that
	 * the logger lookup returned non-null.
	 */
	public RestoreOptionList(int indexIN, String restoreOptionIN, String explanationIN) 
	{
		if(indexIN < 0)
		{
			if(getLogger() != null)
			{
				getLogger().trace("index is negative");
			}
		}
		if(restoreOptionIN == null)
		{
			if(getLogger() != null)
			{
				getLogger().trace("restoreOption is null");
			}
		}
		if(explanationIN == null)
		{
			if(getLogger() != null)
			{
				getLogger().trace("explanation is null");
			}
		}
		
		this.index = indexIN;
		this.restoreOption = restoreOptionIN;
		this.explanation = explanationIN;
	}	
	
	/**
	 * Copies all three fields from the argument; a null argument leaves index 0 and both strings
	 * null.
	 */
	public RestoreOptionList(RestoreOptionList property)
	{
		if(property != null)
		{
			this.index = property.index;
			this.restoreOption = property.restoreOption;
			this.explanation = property.explanation;
		}
	}
	
	public String getExplanation() 
	{
			return explanation;
	}	
	
	public int getIndex() 
	{
			return index;
	}
	
	public String getRestoreOption() 
	{
			return restoreOption;
	}
	
	public void setExplanation(String explanationIN) 
	{
		if(explanationIN == null)
		{
			if(getLogger() != null)
			{
				getLogger().trace("explanation is null");
			}
		}
				
		this.explanation = explanationIN;
	}
	
	/**
	 * Negative values are accepted here, as in the constructor.
	 */
	public void setIndex(int indexIN) 
	{
		if(indexIN < 0)
		{
			if(getLogger() != null)
			{
				getLogger().trace("index is negative");
			}
		}
				
		this.index = indexIN;
	}

	public void setRestoreOption(String restoreOptionIN) 
	{
		if(restoreOptionIN == null)
		{
			if(getLogger() != null)
			{
				getLogger().trace("restoreOption is null");
			}
		}
				
		this.restoreOption = restoreOptionIN;
	}
}
