/*
 * Keeps the list of systems the management GUI knows about and answers lookups on it by address,
 * name, data processor, event or unique ID. Adding and most lookups serialize on one static
 * reentrant lock, and the lookups loop over a copy of the vector rather than the live one.
 * Additions may insert at index 0, and findLocalManagedSystem reads index 0 back. Name and address
 * lookups that miss retry through findManagedSystemByDomainName when the text contains a dot.
 * getGroupedSystems sorts the visible systems into named groups, and getRaidSystemsForTree turns
 * those groups into tree nodes.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystemGroup;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ManagedSystems implements RaidManGUIExitingListener
{


	static final long serialVersionUID = 5570119823845973285l;
	/**
	 * One minute in milliseconds (60000); the constants below scale it to 180000, 600000 and
	 * 6000000 ms.
	 */
	static final int PING_CYCLE_TIME_10 = 60 * 1000;
	static final int PING_CYCLE_TIME_30 = 3 * PING_CYCLE_TIME_10;
	static final int PING_CYCLE_TIME_100 = 10 * PING_CYCLE_TIME_10;
	static final int PING_CYCLE_TIME_1000 = 10 * PING_CYCLE_TIME_100;

	private static final MaxViewLogger LOGGER = JCRMLogger
			.getRaidLogger();
	/**
	 * Static, so every instance shares it, including copies made by the copy constructor. It must
	 * be reentrant because addManagedSystem(ManagedSystem) calls the two-argument overload while
	 * holding it, and findManagedSystemByAddress and findManagedSystemByName call
	 * findManagedSystemByDomainName while holding it.
	 */
	private final static Lock LOCK = new ReentrantLock();


	private boolean isNetworkEnabled;
	private Vector<ManagedSystem> managedSystems;
	/**
	 * Raw table read by getGroupName; created lazily there, and shared by reference with copies
	 * made by the copy constructor.
	 */
	private Hashtable groups;
	private transient int thePort;

	private transient Launch launch;
	private final Object lockObject = new Object();


	/**
	 * Leaves launch and groups null and the port at 0.
	 */
	public ManagedSystems()
	{
		super();
		managedSystems = new Vector<ManagedSystem>();
		isNetworkEnabled = true;

	}

	/**
	 * A null launch or a disabled network is only traced, not rejected.
	 */
	public ManagedSystems(Launch l, boolean isNetworkEnabledIN)
	{
		if (l == null)
		{
			LOGGER.trace("l is null");
		}
		if (isNetworkEnabledIN)
		{
			LOGGER.trace("isNetworkEnabledIN is true");
		}
		isNetworkEnabled = isNetworkEnabledIN;
		managedSystems = new Vector<ManagedSystem>();

		thePort = 0;
		this.launch = l;
	}

	/**
	 * Copies the list of systems (the systems themselves are shared), so adding or removing
	 * systems on the copy leaves the original list unchanged.
	 */
	public ManagedSystems(ManagedSystems other)
	{
		isNetworkEnabled = other.isNetworkEnabled;
		managedSystems = new Vector<ManagedSystem>(other.managedSystems);
		groups = other.groups;
		thePort = other.thePort;
		launch = other.launch;
	}


	/**
	 * Requires non-null login info. Systems flagged as remote additions are appended, and all
	 * others go to the front. The two-argument overload takes LOCK again while this method still
	 * holds it.
	 */
	public void addManagedSystem(final ManagedSystem newManagedSystem)
	{
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			if (newManagedSystem == null)
			{
				LOGGER.trace("newManagedSystem is null");
				return;
			}

			ManagedSystem[] managedSystemArray = new ManagedSystem[] {
					newManagedSystem };

			if (managedSystemArray[0].getLoginInfo().isAddRemoteSystem())
			{
				addManagedSystem(managedSystemArray[0], false);
			}
			else
			{
				addManagedSystem(managedSystemArray[0], true);
			}
		}
		finally
		{
			LOCK.unlock();
		}
	}

	/**
	 * A null newSystem is only traced, so callers must pass a system because its hostname is read
	 * straight away.
	 */
	public void addManagedSystem(final ManagedSystem newSystem,
			boolean addFirst)
	{
		if (newSystem == null)
		{
			LOGGER.trace("newSystem is null");
		}
		if (addFirst)
		{
			LOGGER.trace("addFirst is True");
		}
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			// A system whose hostname matches this host's dynamic address always goes to the
			// front, whatever addFirst says.
			if (newSystem.getHostname().equalsIgnoreCase(
					JCRMNet.getDynamicHostAddress()))
			{
				addFirst = true;
			}
			ManagedSystem m = null;
			// If a system already answers to the login hostname, nothing is added, so one address
			// gives at most one entry.
			if (newSystem.getLoginInfo() != null)
			{
				if (newSystem.getLoginInfo().getHostname() != null)
				{
					m = findManagedSystemByAddress(newSystem.getLoginInfo().getHostname());
				if(m != null){
					return;
				}
				}
			}
				
			// Second duplicate check, by equals, against LOCAL and REMOTE systems only.
			m = findManagedSystem(newSystem);

			if (m == null)
			{
				if (addFirst)
				{
					// Shifts the others back, e.g. [A, B] becomes [C, A, B], which keeps the local
					// system at index 0 for findLocalManagedSystem.
					managedSystems.insertElementAt(newSystem, 0);
				}
				else
				{
					managedSystems.addElement(newSystem);
				}
			}

		}
		finally
		{
			LOCK.unlock();
		}
	}

	public void debug()
	{
		for (int i = 0; i < managedSystems.size(); i++)
		{
			LOGGER.info("Managed System "
					+ i
					+ " : "
					+ managedSystems.elementAt(i)
							.getHostname());
		}
	}

	/**
	 * An index past the end gives null. A negative index is not checked here, so Vector still
	 * throws for it.
	 */
	public ManagedSystem elementAt(int i)
	{

		if (i >= managedSystems.size())
		{
			return null;
		}
		return (managedSystems.elementAt(i));

	}

	/**
	 * Works on a snapshot, drops XML_RPC systems and returns an enumeration over a new vector, so
	 * later list changes do not affect the caller.
	 */
	public Enumeration enumerateManagedSystems()
	{

		Vector visibleSystems;

		List<ManagedSystem> managedsystemlist = new Vector<ManagedSystem>(managedSystems);
		visibleSystems = new Vector<ManagedSystem>();

		for (Object element : managedsystemlist)
		{
			ManagedSystem temp = (ManagedSystem) element;
			if (temp.getSystemType() != ManagedSystem.XML_RPC)
			{
				if (visibleSystems.add(temp))
				{
					LOGGER.trace("Added the element");
				}
			}
		}

		return (visibleSystems.elements());

	}

	/**
	 * Relies on addManagedSystem placing the local system first. An empty list gives null.
	 */
	public ManagedSystem findLocalManagedSystem()
	{

		if (managedSystems.size() == 0)
		{
			return (null);
		}
		else
		{
			return (managedSystems.elementAt(0));
		}

	}

	/**
	 * Takes no lock itself. addManagedSystem calls it while holding LOCK. Only LOCAL and REMOTE
	 * systems are compared, using ManagedSystem.equals, and the first match wins.
	 */
	public ManagedSystem findManagedSystem(ManagedSystem findThis)
	{
		if (findThis == null)
		{
			LOGGER.trace("findThis is null");
		}

		ManagedSystem returnSystem = null;
		Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
				getManagedSystems());
		for (ManagedSystem allSystem : allSystems)
		{
			if ((allSystem.getSystemType() == ManagedSystem.LOCAL)
					|| (allSystem.getSystemType() == ManagedSystem.REMOTE))
			{
				if (allSystem.equals(findThis))
				{
					returnSystem = allSystem;
					break;
				}
			}
		}

		return (returnSystem);

	}


	/**
	 * Redfish systems match through isServerExistsInTree or their cached config server name. Other
	 * systems match only on the exact host address of their ID. On a
	 * ConcurrentModificationException the method logs it and calls itself again, still holding the
	 * reentrant lock.
	 */
	public ManagedSystem findManagedSystemByAddress(String address)
	{
		if (address == null)
		{
			LOGGER.trace("address is null");
		}
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			ManagedSystem tempM;
			ManagedSystem returnSystem = null;
			Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
					getManagedSystems());
			// The lock is already held, and the finally block releases it on this early return
			// too.
			if (address == null || address.length() == 0)
			{
				return null;
			}
			for (ManagedSystem allSystem : allSystems)
			{
				tempM = allSystem;
				if (tempM == null)
				{
					continue;
				}

				if (tempM.getDataProc() instanceof RedfishAdapterDataProc)
				{
					if (tempM.getManagedSystemID() != null
							&& tempM.getDataProc() != null)
					{
						if (isServerExistsInTree(address, tempM)
								|| address.equals(((RedfishAdapterDataProc) tempM.getDataProc()).getCachedConfig().getServerName()))
						{
							returnSystem = tempM;
							break;
						}
					}
				}
				else
				{
					if (tempM.getManagedSystemID() != null)
					{
						if (address
								.equals(tempM.getManagedSystemID()
										.getHostAddress()))
						{
							returnSystem = tempM;
							break;
						}
					}
				}

			}

			if (returnSystem == null)
			{
				// A dotted name such as host.domain is converted by JCRMNet and searched again. A
				// name without a dot is not retried.
				if (address.contains("."))
				{
					returnSystem = findManagedSystemByDomainName(JCRMNet
							.getHostnameOrIPAddress(address));
				}
			}
			return (returnSystem);
		}
		catch (ConcurrentModificationException e)
		{
			LOGGER.error(
					"ConcurrentModificationException occured while finding ManagedSystems by address: "
							+ e.getMessage(), e);
			return findManagedSystemByAddress(address);
		}
		finally
		{
			LOCK.unlock();
		}
	}

	/**
	 * Uses the same matching rules as findManagedSystemByAddress, but has no dot fallback and no
	 * retry, so it never recurses.
	 */
	public ManagedSystem findManagedSystemByDomainName(String address)
	{
		if (address == null)
		{
			LOGGER.trace("address is null");
		}
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			ManagedSystem tempM;
			ManagedSystem returnSystem = null;
			Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
					getManagedSystems());
			if (address == null || address.length() == 0)
			{
				return null;
			}
			for (ManagedSystem allSystem : allSystems)
			{
				tempM = allSystem;
				if (tempM == null)
				{
					continue;
				}

				if (tempM.getDataProc() instanceof RedfishAdapterDataProc)
				{
					if (tempM.getManagedSystemID() != null
							&& tempM.getDataProc() != null)
					{
						if (isServerExistsInTree(address, tempM)
								|| address.equals(((RedfishAdapterDataProc) tempM.getDataProc()).getCachedConfig().getServerName()))
						{
							returnSystem = tempM;
							break;
						}
					}
				}
				else
				{
					if (tempM.getManagedSystemID() != null)
					{
						if (address
								.equals(tempM.getManagedSystemID()
										.getHostAddress()))
						{
							returnSystem = tempM;
							break;
						}
					}
				}

			}

			return (returnSystem);
		}
		finally
		{
			LOCK.unlock();
		}
	}

	/**
	 * Redfish systems match through isServerExistsInTree. Other systems match the exact host name
	 * of their ID, the exact system name, or their cached short display name ignoring case. A
	 * dotted name that misses is retried through findManagedSystemByDomainName.
	 */
	public ManagedSystem findManagedSystemByName(String name)
	{
		if (name == null)
		{
			LOGGER.trace("name is null");
		}
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			ManagedSystem tempM;
			ManagedSystem returnSystem = null;
			Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
					getManagedSystems());

			if (name == null || name.length() == 0)
			{
				return null;
			}
			for (ManagedSystem allSystem : allSystems)
			{
				tempM = allSystem;
				if (tempM == null)
				{
					continue;
				}

				if (tempM.getDataProc() instanceof RedfishAdapterDataProc)
				{
					if (tempM.getManagedSystemID() != null
							&& tempM.getDataProc() != null)
					{
						if (isServerExistsInTree(name, tempM))
						{
							returnSystem = tempM;
							break;
						}
					}
				}

				else
				{
					// The empty default can never match, because empty names have already returned
					// null above.
					String hostNameFromDataProc = "";
					// Non-Redfish systems must have a data processor here, because only the cached
					// config is checked for null.
					if (tempM.getDataProc().getCachedConfig() != null)
					{
						hostNameFromDataProc = tempM.getDataProc()
								.getCachedConfig().getShortDisplayName();
					}
					if (tempM.getManagedSystemID() != null
							&& name.equals(tempM.getManagedSystemID().getHostName()))
					{
						returnSystem = tempM;
						break;
					}
					else if (name.equals(tempM.getManagedSystemName())
							|| name.equalsIgnoreCase(hostNameFromDataProc))
					{
						returnSystem = tempM;
						break;
					}
				}

			}

			if (returnSystem == null)
			{
				if (name.contains("."))
				{
					returnSystem = findManagedSystemByDomainName(JCRMNet
							.getHostnameOrIPAddress(name));
				}
			}
			return (returnSystem);
		}
		catch (ConcurrentModificationException e)
		{
			LOGGER.error(
					"ConcurrentModificationException occured while finding ManagedSystems by name: "
							+ e.getMessage(), e);
			return findManagedSystemByName(name);
		}
		finally
		{
			LOCK.unlock();
		}
	}
	
	
	/**
	 * True if systemName equals the ID host address, equals the Redfish config server name
	 * ignoring case, or equals the hostname. Callers first check that the data processor is a
	 * RedfishAdapterDataProc and that the ID is non-null, since this method casts and dereferences
	 * both.
	 */
	public boolean isServerExistsInTree(String systemName, ManagedSystem system)
	{
	
		if(systemName == null || system == null) {
			LOGGER.trace("name or system is null");
			return false;
		}
		ManagedSystem tempMS[]={system};
		
		return ( ( systemName.equals(tempMS[0].getManagedSystemID().getHostAddress())) ||
				  (systemName.equalsIgnoreCase((( RedfishAdapterDataProc)tempMS[0].getDataProc()).getServerNameFormConfig())) ||
				  (systemName.equals(tempMS[0].getHostname()))
				); 
	}
	

	/**
	 * Compares by identity (==), not equals, so only the exact processor object matches. A null
	 * argument matches a system whose processor is null.
	 */
	public ManagedSystem findManagedSystemForDataProc(
			AbstractDataProc findDataproc)
	{
		if (findDataproc == null)
		{
			LOGGER.trace("findDataproc is null");
		}
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			ManagedSystem tempM;
			ManagedSystem returnSystem = null;
			// This iterates a copy of the vector, not the live one.
			Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
					getManagedSystems());
			for (ManagedSystem allSystem : allSystems)
			{
				tempM = allSystem;
				if (tempM.getDataProc() == findDataproc)
				{
					returnSystem = tempM;
					break;
				}
			}

			return (returnSystem);
		}

		finally
		{
			LOCK.unlock();
		}
	}

	/**
	 * Takes no lock. In local IP mode the first system is returned whatever the event says.
	 * Otherwise a system matches when its tree server name equals the event's server name or
	 * server address.
	 */
	public ManagedSystem findManagedSystemForEvent(RaidEvent evt)
	{
		if (evt == null)
		{
			LOGGER.trace("evt is null");
		}
		ManagedSystem tempM;
		String systemServerName = null;

		ManagedSystem returnSystem = null;
		Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
				getManagedSystems());

		for (ManagedSystem allSystem : allSystems)
		{
			tempM = allSystem;

			if (ServerFacade.getInstance().isLocalIPMode())
			{
				returnSystem = tempM;
				break;
			}
			systemServerName = tempM.getRaidSystemForTree().getServerName();

			if (systemServerName != null)
			{
				if (evt != null
						&& (systemServerName.equals(evt.getServerName()) || systemServerName
								.equals(evt.getServerAddress())))
				{
					returnSystem = tempM;
					break;
				}
			}
		}

		// A miss is logged unless the event text contains "Refresh the GUI" or "Dialog", ignoring
		// case. The name in the message is the last one examined.
		if (returnSystem == null
				&& evt != null
				&& (!JCRMUtil.containsIgnoreCase("Refresh the GUI",
						evt.getEventString()) && !JCRMUtil.containsIgnoreCase(
						"Dialog", evt.getEventString())))
		{
			LOGGER.error("Could not find Managed System " + systemServerName
					+ " for " + evt.getServerName() + " and "
					+ evt.getServerAddress() + " with event code: "
					+ evt.getEventCode());
		}

		return (returnSystem);
	}

	/**
	 * Time each missing uniqueID was last logged. It is static and shared, and gains one entry per
	 * distinct missing ID.
	 */
	private static final ConcurrentHashMap<String, Long> notFoundLogTimes = new ConcurrentHashMap<String, Long>();
	private static final long ERROR_LOG_INTERVAL_MS = 3 * 60 * 1000;

	/**
	 * A null ID returns before the lock is taken.
	 */
	public ManagedSystem findManagementStationByUniqueID(String uniqueID)
	{
		if (uniqueID == null)
		{
			LOGGER.trace("uniqueID is null");
			return null;
		}
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			ManagedSystem returnSystem = null;
			Vector<ManagedSystem> allSystems = new Vector<ManagedSystem>(
					getManagedSystems());
			for (ManagedSystem tempM : allSystems)
			{
				if (tempM.getUniqueID() != null
						&& tempM.getUniqueID().equals(uniqueID))
				{
					returnSystem = tempM;
					break;
				}
			}

			if (returnSystem == null)
			{

				long now = System.currentTimeMillis();
				Long lastLog = notFoundLogTimes.get(uniqueID);

				// A miss at time t logs; a repeat 60 seconds later is suppressed; a repeat 181
				// seconds later logs again and records the new time, since the interval is 180000
				// ms.
				if (lastLog == null || (now - lastLog) > ERROR_LOG_INTERVAL_MS)
				{
					LOGGER.error("Could not find system for uniqueID = "
							+ uniqueID);
					notFoundLogTimes.put(uniqueID, now);
				}
			}
			return (returnSystem);
		}
		finally
		{
			LOCK.unlock();
		}
	}

	/**
	 * Only visible (non-XML_RPC) systems are grouped, and a null group becomes the "" key. Because
	 * TreeMap sorts its keys, "" comes first, and each vector keeps the enumeration order.
	 */
	public TreeMap getGroupedSystems()
	{
		final TreeMap m = new TreeMap();
		Enumeration e;

		e = enumerateManagedSystems();
		while (e.hasMoreElements())
		{
			final ManagedSystem system = (ManagedSystem) e.nextElement();
			String groupName = system.getGroupName();

			if (groupName == null)
			{
				groupName = "";
			}

			Vector group = (Vector) m.get(groupName);
			if (group == null)
			{
				group = new Vector();
				m.put(groupName, group);
			}

			group.addElement(system);
		}

		return (m);
	}

	/**
	 * The table is created on first use with a capacity of twice the system count, e.g. 3 systems
	 * give 6. A null name looks up "localhost", and an unmapped name gives "".
	 */
	public String getGroupName(String s)
	{
		if (groups == null)
		{
			String sSize = String.valueOf(size() * 2);
			groups = new Hashtable(Integer.parseInt(sSize));
		}

		if (s == null)
		{
			s = "localhost";
		}

		final Object g = groups.get(s);
		return (g != null ? g.toString() : "");
	}

	/**
	 * Cloning the one-element array copies only the reference, so the caller gets the same Launch
	 * object.
	 */
	public Launch getLaunch()
	{

		Launch[] launchHolder = new Launch[1];
		launchHolder[0] = launch;
		return ((launchHolder.clone())[0]);
	}

	/**
	 * Returns the live vector, not a copy, so callers that loop over it wrap it in a new Vector
	 * first. A null list gives a fresh empty vector.
	 */
	public Vector<ManagedSystem> getManagedSystems()
	{

		if (managedSystems == null)
		{
			return new Vector<ManagedSystem>();
		}

		@SuppressWarnings("unchecked")
		Vector<ManagedSystem>[] managedSystemsArray = new Vector[1];
		managedSystemsArray[0] = managedSystems;
		return (managedSystemsArray[0]);
	}

	public int getPort()
	{
		return (thePort);
	}

	/**
	 * Each named group becomes a RaidSystemGroup that is sorted and given its status before being
	 * added. Systems in the "" group are added directly to the tree, which is then sorted. The
	 * final status update covers everything added.
	 */
	public RaidSystems getRaidSystemsForTree()
	{
		final RaidSystems tree = new RaidSystems(launch);
		final TreeMap groups = getGroupedSystems();
		Iterator groupsIterator;
		Iterator groupIterator;

		groupsIterator = groups.entrySet().iterator();
		while (groupsIterator.hasNext())
		{
			final Map.Entry mapEntry = (Map.Entry) groupsIterator.next();
			final String name = (String) mapEntry.getKey();
			final Vector group = (Vector) mapEntry.getValue();

			if (name.length() > 0)
			{
				final RaidSystemGroup s = new RaidSystemGroup(name, launch, 1);

				groupIterator = group.iterator();
				while (groupIterator.hasNext())
				{
					final ManagedSystem system = (ManagedSystem) groupIterator
							.next();
					s.add(system.getRaidSystemForTree());
				}

				s.sortChildren();
				s.updateOverallStatus(false);

				tree.add(s);
			}
			else
			{
				groupIterator = group.iterator();
				while (groupIterator.hasNext())
				{
					final ManagedSystem system = (ManagedSystem) groupIterator
							.next();
					tree.add(system.getRaidSystemForTree());
				}

				tree.sortChildren();
			}
		}

		tree.updateOverallStatus(false);
		return tree;
	}

	/**
	 * Returns 3 as soon as any non-simulated system reports status 3, otherwise 1; an empty list
	 * gives 1.
	 */
	public int getStatus()
	{
		LOCK.lock();
		LOGGER.trace("Acquired lock");

		try
		{
			int returnStatus = 1;
			Vector<ManagedSystem> allSystems = getManagedSystems();
			for (int i = 0; allSystems != null && i < allSystems.size(); i++)
			{
				if ((allSystems.get(i).getSystemType() != ManagedSystem.SIMULATED)
						&& (allSystems.get(i).getSystemStatus() == 3))
				{
					returnStatus = 3;
					break;
				}
			}

			return (returnStatus);
		}
		finally
		{
			LOCK.unlock();
		}
	}

	public boolean isNetworkEnabled()
	{
		return isNetworkEnabled;
	}

	@Override
	public void raidManGUIExiting()
	{
	}

	/**
	 * Transient fields are not restored, so thePort reads 0 and launch is null until setLaunch is
	 * called.
	 */
	private void readObject(final ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{

		if (in == null)
		{
			LOGGER.trace("in is null");
		}

		in.defaultReadObject();

	}

	/**
	 * Takes no lock and removes the first equal element. It returns false for null or when nothing
	 * matched.
	 */
	public boolean removeManagedSystem(ManagedSystem rmManagedSystem)
	{
		if (rmManagedSystem == null)
		{
			LOGGER.info("rmManagedSystem is null , returning");

			return false;
		}

		boolean result;

		result = managedSystems.removeElement(rmManagedSystem);
		return result;
	}

	/**
	 * Clears the list, then re-adds through addManagedSystem, so the front or back placement rules
	 * still apply. A null argument leaves the list untouched.
	 */
	public void resetManagedSystemsTree(final ManagedSystem newManagedSystem)
	{
		if (newManagedSystem == null)
		{
			LOGGER.trace("newManagedSystem is null");
			return;
		}

		managedSystems.removeAllElements();
		addManagedSystem(newManagedSystem);
	}

	/**
	 * Passing null clears the launch.
	 */
	void setLaunch(Launch l)
	{
		this.launch = null;
		if (l != null)
		{
			this.launch = l;
		}

	}

	/**
	 * Returns 0 when the vector is null.
	 */
	public long size()
	{
		if (managedSystems == null)
		{
			return 0;
		}

		return (managedSystems.size());
	}

}
