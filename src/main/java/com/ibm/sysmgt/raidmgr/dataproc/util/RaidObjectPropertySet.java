/*
 * Collects named property groups, with a display name and icon, for one object. getGroup and
 * getStatGroup find a group by display name, creating and appending one when none matches.
 * coalesce flattens the non-empty groups into one row list. setDisplayDataSetNames hands one names
 * array to every group.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Enumeration;
import java.util.Vector;

public class RaidObjectPropertySet
{
	private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private String displayName;
	private String displayIconFilename;
	private Vector groups;

	public RaidObjectPropertySet(final String displayNameIN, final String displayIconFilenameIN)
	{
		if (displayNameIN == null)
		{
			LOGGER.trace("displayNameIN is null");
		}
		if (displayIconFilenameIN == null)
		{
			LOGGER.trace("displayIconFilenameIN is null");
		}
		this.displayName = displayNameIN;
		this.displayIconFilename = displayIconFilenameIN;
		this.groups = new Vector();
	}

	public void addGroup(final RaidObjectPropertyGroup group)
	{
		if (group == null)
		{
			LOGGER.trace("group is null");
		}
		this.groups.addElement(group);
	}

	public void addGroup(final RaidObjectStatisticsGroup group)
	{
		if (group == null)
		{
			LOGGER.trace("group is null");
		}
		this.groups.addElement(group);
	}

	/**
	 * Each non-empty group adds its rows and then a blank two-cell row; e.g. groups of 2, 0 and 1
	 * rows give 2 rows, blank, 1 row, blank, five elements in all.
	 */
	public Vector coalesce()
	{
		final Vector v = new Vector();
		for (final Enumeration e = this.elements(); e.hasMoreElements();)
		{
			// Both addGroup overloads satisfy this cast because RaidObjectStatisticsGroup extends
			// RaidObjectPropertyGroup; a null group added earlier would throw NullPointerException
			// at isEmpty.
			final RaidObjectPropertyGroup group = (RaidObjectPropertyGroup) e.nextElement();
			if (!group.isEmpty())
			{
				if (v.addAll(group.getPropertyData()))
				{
					LOGGER.trace("Added the element");
				}
				v.addElement(new String[] {"", ""});
			}
		}
		return v;
	}

	public Enumeration elements()
	{
		return this.groups.elements();
	}

	public String getDisplayIconFilename()
	{
		return this.displayIconFilename;
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public RaidObjectPropertyGroup getGroup(final String nameIN)
	{
		if (nameIN == null)
		{
			LOGGER.trace("nameIN is null");
		}
		for (final Enumeration e = this.elements(); e.hasMoreElements();)
		{
			final RaidObjectPropertyGroup group = (RaidObjectPropertyGroup) e.nextElement();
			// A statistics group with a matching name is also returned here. A null nameIN never
			// matches, so each such call appends another group.
			if (group.getDisplayName().equals(nameIN))
			{
				return group;
			}
		}
		// The new group is appended, so a later call with the same name finds it instead of
		// creating another.
		final RaidObjectPropertyGroup group = new RaidObjectPropertyGroup(nameIN);
		this.addGroup(group);
		return group;
	}

	public RaidObjectStatisticsGroup getStatGroup(final String nameIN)
	{
		if (nameIN == null)
		{
			LOGGER.trace("nameIN is null");
		}
		for (final Enumeration e = this.elements(); e.hasMoreElements();)
		{
			final Vector v = new Vector();
			if (v.add(e.nextElement()))
			{
				LOGGER.trace("Added the element");
			}
			// Only statistics groups are compared; a plain property group with the same name is
			// skipped and a new statistics group is created.
			if (v.elementAt(0) instanceof RaidObjectStatisticsGroup)
			{
				final RaidObjectStatisticsGroup group = (RaidObjectStatisticsGroup) v.elementAt(0);
				if (group.getDisplayName().equals(nameIN))
				{
					return group;
				}
			}
			v.removeAllElements();
		}
		final RaidObjectStatisticsGroup group = new RaidObjectStatisticsGroup(nameIN);
		this.addGroup(group);
		return group;
	}

	public boolean removeGroup(final RaidObjectPropertyGroup group)
	{
		if (group == null)
		{
			LOGGER.trace("group is null");
		}
		// Removes only the first matching element and returns false when the group is not held.
		return this.groups.removeElement(group);
	}

	public void setDisplayDataSetNames(final String names[])
	{
		if (names == null)
		{
			LOGGER.trace("names is null");
		}
		for (final Enumeration e = this.elements(); e.hasMoreElements();)
		{
			final RaidObjectPropertyGroup group = (RaidObjectPropertyGroup) e.nextElement();
			group.setDisplayDataSetNames(names);
		}
	}

	public void setDisplayIconFilename(final String displayIconFilenameIN)
	{
		// A null argument clears the icon name.
		this.displayIconFilename = null;
		if (displayIconFilenameIN != null)
		{
			this.displayIconFilename = displayIconFilenameIN;
		}
	}
}
