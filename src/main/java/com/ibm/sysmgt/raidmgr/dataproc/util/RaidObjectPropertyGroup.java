/*
 * Holds a named, ordered list of Object[] display rows plus an optional array of data-set names.
 * Rows are appended or inserted, then read either as a live enumeration or as a copied Vector. The
 * names array is stored and returned as the same reference, with no copy. Null arguments are only
 * logged, never rejected.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Enumeration;
import java.util.Vector;

public class RaidObjectPropertyGroup
{
	private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Stays null when the constructor gets a null name.
	 */
	private String displayName = null;
	private Vector data;
	private volatile String[] dataSetNames;

	public RaidObjectPropertyGroup(final String displayNameIN)
	{
		if (displayNameIN != null)
		{
			this.displayName = displayNameIN;
		}
		this.data = new Vector();
	}

	public void addElement(final Object[] element)
	{
		if (element == null)
		{
			LOGGER.trace("element is null");
		}
		// A null row is logged but still stored, so readers may see null elements.
		this.data.addElement(element);
	}

	public Enumeration elements()
	{
		return this.data.elements();
	}

	public String[] getDisplayDataSetNames()
	{
		String[][] namesHolder = {this.dataSetNames};
		return namesHolder[0];
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public Vector getPropertyData()
	{
		if (this.data == null)
		{
			return new Vector();
		}
		// Vector.clone is shallow: callers get their own list, but the Object[] rows inside are
		// shared with this group.
		return (Vector) this.data.clone();
	}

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
			// Vector throws this when index < 0 or index > size, so an out-of-range insert becomes
			// an append; e.g. size 2 with index 5 or -1 puts the row at position 2.
			this.data.addElement(element);
		}
	}

	public boolean isEmpty()
	{
		return this.data.isEmpty();
	}

	public void setDisplayDataSetNames(final String names[])
	{
		if (names == null)
		{
			LOGGER.trace("names is null");
		}
		this.dataSetNames = names;
	}
}
