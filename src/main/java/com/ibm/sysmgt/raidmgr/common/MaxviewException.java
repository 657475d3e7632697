package com.ibm.sysmgt.raidmgr.common;

/**
 * Checked exception whose message can be shown in the UI.
 */
public class MaxviewException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MaxviewException(String msg)
	{
		super(msg);
	}
	
	public MaxviewException(Throwable cause)
	{
		super(cause);
	}
	
	public String getMessageUI()
	{
		// For the cause constructor, getMessage() is the cause's toString(), so the UI shows the
		// cause's class name and message.
		return "Operation failed, " + getMessage();
	}

}
