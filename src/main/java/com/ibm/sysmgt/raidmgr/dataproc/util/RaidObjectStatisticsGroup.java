/*
 * Subclass of the property group that keeps its own name and row list in fields shadowing the
 * parent's. Every overridden method uses these subclass fields, so rows never reach the parent's
 * list. The inherited data-set name accessors still use the parent's field.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Enumeration;
import java.util.Vector;

public class RaidObjectStatisticsGroup extends RaidObjectPropertyGroup
{
	private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Shadows the parent field; the constructor gives both the same value.
	 */
	private String displayName = null;
	private Vector data;

	public RaidObjectStatisticsGroup(final String displayNameIN)
	{
		super(displayNameIN);
		if (displayNameIN != null)
		{
			this.displayName = displayNameIN;
		}
		this.data = new Vector();
	}

	@Override
	public void addElement(final Object[] element)
	{
		if (element == null)
		{
			LOGGER.trace("element is null");
		}
		this.data.addElement(element);
	}

	@Override
	public Enumeration elements()
	{
		return this.data.elements();
	}

	@Override
	public String getDisplayName()
	{
		return this.displayName;
	}

	@Override
	public Vector getPropertyData()
	{
		// Same shallow copy as the parent: a new list sharing the row arrays.
		return this.data == null ? new Vector() : (Vector) this.data.clone();
	}

	@Override
	public void insertElementAt(final Object[] element, final int index)
	{
		if (element == null)
		{
			LOGGER.trace("element is null");
		}
		if (index < 0)
		{
			LOGGER.trace("index is negative");
		}
		try
		{
			this.data.insertElementAt(element, index);
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			// Out-of-range or negative indexes fall back to appending, as in the parent.
			this.data.addElement(element);
		}
	}

	@Override
	public boolean isEmpty()
	{
		return this.data.isEmpty();
	}
}
