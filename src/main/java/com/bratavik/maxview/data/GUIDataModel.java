/*
 * Keeps one shared, lazily created instance of the GUI's storage state: a bounded alert list, the
 * running jobs of each host, tables of systems to add, a PrimeFaces tree of every managed system,
 * and flags that the page beans poll. initRoot walks each managed system's controllers, arrays,
 * logical and physical drives, connectors and enclosures and hangs DefaultTreeNode children under
 * one root. Before it clears the old tree it records each node's expanded state in treeNodeIDMap,
 * and it reads that map back while building the new nodes. The severity helpers take the highest
 * status found among a group's members, and getDeviceStatusIcon turns that status into an icon
 * path. Jobs come in through createJob, updateJobList (CIM instances) or updateProgressList
 * (Redfish progress), and updateJobMap decides whether the GUI must refresh; checkProgress reads
 * the same job list while the tree is built.
 */
package com.bratavik.maxview.data;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.CircularList;
import com.ibm.sysmgt.raidmgr.util.FreeObjectPool;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.event.GUIEventListener;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.maxcachepro.MaxCacheProHelper;
import com.bratavik.maxview.virtualpool.VirtualPoolHelper;
import com.bratavik.maxview.virtualvolume.VirtualVolumeHelper;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import java.security.AllPermission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;
import com.google.gson.Gson;
import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.storage.api.Progress;
import com.bratavik.maxview.util.persona.ControllerPersonaData;
import com.bratavik.maxview.util.persona.EnclosurePersonaData;
import com.bratavik.maxview.util.persona.LogicalDevicePersonaData;
import com.bratavik.maxview.util.persona.PhysicalDevicePersonaData;
import com.bratavik.maxview.util.persona.SystemPersonaData;
import java.net.InetAddress;
import java.util.Date;
import java.util.Enumeration;
import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import com.ibm.sysmgt.raidmgr.dataproc.config.Array;
import com.ibm.sysmgt.raidmgr.dataproc.config.Arrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import java.util.Vector;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.SanitizeMethod;
import java.util.SortedSet;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.CDRomDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.MediaChanger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RemovableDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.Scanner;
import com.ibm.sysmgt.raidmgr.dataproc.config.TapeDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.enclosure.EnclosureHelper;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.ldisk.RaidVolumeHelper;
import com.bratavik.maxview.pdisk.OtherDeviceHelper;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.system.SystemHelper;
import com.bratavik.maxview.util.HelperObjectPool;
import com.bratavik.maxview.util.HelperObjectType;
import java.util.Comparator;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.util.AutoDiscoveryEntry;
import java.util.LinkedList;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;


public class GUIDataModel {

	private static GUIDataModel dataModelBean = null;

	/**
	 * Device type codes accepted as devType by getDeviceStatusIcon. addMaxCacheProNodes,
	 * createInventoryData and initRoot pass the literal numbers rather than these names, so
	 * changing a value here does not change what those calls pass.
	 */
	public static final int ENTERP = 0;
	public static final int PD = 1;
	public static final int LD = 2;
	public static final int CTL = 3;
	public static final int ENCL = 4;
	public static final int SYS = 5;
	/**
	 * Also used as a status value: for devType 5, getDeviceStatusIcon maps overall status 6 to the
	 * no-access icon, and initRoot passes 6 for hosts listed in disconnectedHosts.
	 */
	public static final int NO_ACCESS = 6;
	public static final int MCGROUP = 7;
	public static final int LDGROUP = 8;
	public static final int PDGROUP = 9;
	public static final int CONNECTORS = 10;
	public static final int ENCLOSURE = 11;
	public static final int MC = 12;
	public static final int OTHER = 13;
	public static final int SSD = 14;
	public static final int MCP = 15;
	public static final int VPG = 16;
	public static final int VP = 17;
	public static final int VVG = 18;
	public static final int VV = 19;
	public static final int SMARTHBA_CTL = 20;
	public static final int ARRAY = 21;
	public static final int ARRAYGROUP = 22;
	public static final int SMR_HDD = 23;
	public static final int MAXCACHE_ARRAY = 24;
	public static final int SMARTHBA_ENCRYPTION_CTL = 25;

	/**
	 * Joins the parts of every tree node ID built by createId, and also appears in the IDs derived
	 * from them such as controllerID + "_Arrays".
	 */
	static final String SEP = "_";
	/**
	 * Static and shared by every caller. It holds server names, kept sorted by the TreeSet.
	 * initRoot adds a host when its GUIDataProc reports invalid data, and updateJobList leaves out
	 * the jobs of listed hosts. Nothing here synchronizes access to the set.
	 */
	private static Set<String> disconnectedHosts = new TreeSet<String>();
	/**
	 * Static so that every GUIDataModel uses one listener; getGuiEventListener creates it on first
	 * use.
	 */
	private static GUIEventListener listener = null;
	/**
	 * Static table shared by all callers; initRoot empties it at the start of every tree rebuild,
	 * and getSizeData hands out a clone instead of the table itself.
	 */
	private static Hashtable<String, Double> sizeData = new Hashtable<String, Double>();
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Sizes the alert ring to the server's maximum event count and gives the same FreeObjectPool
	 * to the ring and to the event listener, so both draw AlertData objects from one pool.
	 * statsLock and root are created once here; initRoot only clears root's children and never
	 * replaces root.
	 */
	public GUIDataModel() {
		int maxeventsize = ServerFacade.getInstance().getMaximumEvents();

		FreeObjectPool<AlertData> pool = new FreeObjectPool<AlertData>();
		alerts = new CircularList(maxeventsize);
		((CircularList<AlertData>)alerts).setPool(pool);
		// getGuiEventListener creates the static listener if none exists yet, so building the
		// model also builds the listener.
		getGuiEventListener().setFreeObjectPool(pool);
		statsLock = new Object();
		root = new DefaultTreeNode("Root", null);
	}


	/**
	 * The set ignores a name that is already present, so repeated calls are harmless.
	 */
	public static void addDisconnectedHost(String disconnectedHost) {
		disconnectedHosts.add(disconnectedHost);
	}


	/**
	 * initRoot performs the same clear at the start of each rebuild.
	 */
	public static void clearSizeData() {
		sizeData.clear();
	}

	/**
	 * Returns a read-only view that still follows later changes to the set. The empty TreeSet is
	 * returned only after setDisconnectedHosts(null).
	 */
	public static Set<String> getDisconnectedHosts() {
		return disconnectedHosts == null ? new TreeSet<String>() : Collections
				.unmodifiableSet(disconnectedHosts);
	}

	/**
	 * Hands out the live ConcurrentHashMap, so callers see and make changes without copying.
	 */
	public Map<Object, Object> getLogicalDeviceNameMap() {
		return logicalDeviceNameMap;
	}

	/**
	 * Synchronized on the class, so two first callers cannot create two instances. The constructor
	 * runs while the lock is held, and it contacts ServerFacade.
	 */
	public static synchronized GUIDataModel getInstance() {

		if (dataModelBean == null) {
			dataModelBean = new GUIDataModel();

			return dataModelBean;
		}
		return dataModelBean;
	}

	public static Hashtable<String, Double> getSizeData() {

		// Hashtable.clone copies the table structure but not the Double values; a caller may add
		// or remove keys without touching the stored table.
		return (Hashtable<String, Double>) sizeData.clone();
	}


	/**
	 * Lets callers test for the instance without triggering creation through getInstance.
	 */
	public static synchronized boolean isNull() {
		if (dataModelBean == null) {
			return true;
		} else {
			return false;
		}
	}

	public static void putSizeData(String key, Double value) {
		// Hashtable rejects a null key or value with a NullPointerException.
		sizeData.put(key, value);
	}

	public static void removeDisconnectedHost(Object disconnectedHost) {
		disconnectedHosts.remove(disconnectedHost);
	}

	public static void removeSizeData(String key) {
		// Only when a security manager is installed does removal demand AllPermission. A denied
		// check is logged and the entry stays in place; without a security manager the entry is
		// always removed.
		try {
			SecurityManager sm = System.getSecurityManager();
			if (sm != null) {
				sm.checkPermission(new AllPermission());
			}
			sizeData.remove(key);
		} catch (SecurityException ex) {
			LOGGER.error(new Object[] { "Security Error", ex });
		}
	}

	/**
	 * @param disconnectedHosts
	 * the disconnectedHosts to set
	 */
	public static void setDisconnectedHosts(Set<String> disconnectedHosts) {
		// Replaces the shared set for every caller. After a null, getDisconnectedHosts returns an
		// empty set, but addDisconnectedHost, removeDisconnectedHost, initRoot and updateJobList
		// use the field directly, so callers must pass a real set if those run afterwards.
		GUIDataModel.disconnectedHosts = disconnectedHosts;
	}


	/**
	 * Maps tree node IDs from createId and its suffixed forms to their expanded flag.
	 * mapTreeNodeIdWithTreeExpanded fills it from the old tree and initRoot reads it for each new
	 * node, so an ID that is absent means collapsed. IDs of removed nodes are never evicted.
	 */
	private Map<String, Boolean> treeNodeIDMap = new ConcurrentHashMap<String, Boolean>();
	/**
	 * Maps an event code to the server names waiting for it; addAlert raises the expected-event
	 * and hide-dialog flags when an incoming alert's system and code are both found here.
	 */
	private Map<Integer, List<String>> eventCodeListMap = new ConcurrentHashMap<Integer, List<String>>();
	/** Operating-system names of logical devices, by system. */
	private Map<Object, Object> logicalDeviceNameMap = new ConcurrentHashMap<Object, Object>();

	/**
	 * Set to true by addAlert when an awaited event arrives; nothing in this class resets it, so
	 * the reader must clear it through the setter.
	 */
	private boolean hideAjaxProgressDialog;
	private boolean hideLocateOperationAjaxProgressDialog;
	/**
	 * Only the latest alert is kept; addAlert compares against it to drop a repeated 307 or 308
	 * event that arrives directly after the same one.
	 */
	private AlertData lastReceivedAlert;
	private boolean expectedEventReceived;
	private boolean expectedEventReceivedToCloseAjaxProgressDialog;

	/** The root of the tree */
	private TreeNode root = null;
	/**
	 * Replaced by init and update; initRoot, initManagedSystemTable, createInventoryData and
	 * isStandardUserLoggedInToLocalSystem iterate it without a null check, except initRoot, which
	 * tolerates null.
	 */
	private ManagedSystems managedSystems = null;
	/**
	 * Holds the same SystemTable rows as systemTable, copied into this separate list each time
	 * initSystemTable runs.
	 */
	private List<SystemTable> systemTableListForAddSystem = new ArrayList<SystemTable>();
	private List<SystemTable> systemTable = new ArrayList<SystemTable>();
	/**
	 * volatile only makes a new list reference visible to other threads; the CircularList itself
	 * is shared without extra locking here.
	 */
	private volatile List<AlertData> alerts = null;
	/**
	 * Holds the jobs shown to the user, newest first when added by addJob. updateJobMap clears it
	 * and refills it from every host in jobMap, so it is always the union of the latest per-host
	 * lists after a refresh.
	 */
	private volatile List<Job> jobs = new ArrayList<Job>();
	/**
	 * Host name to that host's latest job list, as last stored by updateJobMap. When it holds more
	 * than one host, getJob(host, key, taskId) stops comparing host names.
	 */
	private HashMap<String, ArrayList<Job>> jobMap = new HashMap<String, ArrayList<Job>>();

	/**
	 * Raw list of SystemTable rows rebuilt by initManagedSystemTable; getManagedSystemTable
	 * returns a new ArrayList so callers cannot change this one.
	 */
	private ArrayList managedSystemTable = new ArrayList();
	/**
	 * initRoot resets it to false before each rebuild, and addMaxCacheProNodes sets it again for
	 * every McpAdapter it finds.
	 */
	private boolean mcpAdapterPresent = false;

	/**
	 * Set by updateJobMap to report whether the last refresh was triggered by a change in progress
	 * percentage.
	 */
	private boolean onlyProgressPercentageChange;
	private boolean isStatDataSync = false;

	private RaidObject statDataObj = null;

	/**
	 * Created once in the constructor and handed out by getStatsLock so that callers can
	 * synchronize on a shared object; this class never locks it itself.
	 */
	private Object statsLock;
	/**
	 * Raised by addAlert for alerts flagged as refresh-screen; nothing here lowers it, so the
	 * reader must clear it.
	 */
	private volatile boolean alertEventReceived;
	private boolean progressEventReceived;
	private boolean dialogCloseEventReceived;
	/**
	 * Set while the browser window is unfocused (MainBean.maxViewGUIFocusInOrFocusOut); an event
	 * queued for the GUI meanwhile sets maxViewGUILostFocusAndEventReceived, and the next
	 * focus-in refreshes the GUI.
	 */
	private volatile boolean maxViewGUILostFocus;
	private volatile boolean maxViewGUILostFocusAndEventReceived;

	/**
	 * Filled on a background thread by createInventoryData under the key "systems"; the thread
	 * clears it first, so a reader may briefly see it empty or without that key.
	 */
	private JSONObject enterPriseDetails = new JSONObject();

	private String eventDescription;

	private boolean isWizardOrDialogOpened;
	private boolean expectedEventReceivedBeforeClosingStatusDialog;


	/**
	 * Background sync means opcode 15 with a check option other than 0 or 1. For example,
	 * updateJobList passes -128 for opcode 15, so the foreground test fails and this one returns
	 * true.
	 */
	private boolean activityIsBackgroundSync(int status, int checkOption) {
		if ((status == 15) && !activityIsForegroundSync(status, checkOption)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean activityIsBackgroundSyncNoFix(int status) {
		return (status == 5);
	}

	private boolean activityIsClearHardDrive(int status) {
		if (status == 1) {
			return true;
		} else {
			return false;
		}
	}

	private boolean activityIsCoherencyDetected(int status) {
		return (status == -52);
	}

	private boolean activityIsCopyback(int status) {
		switch (status) {
			case 9:
				return true;
			default:
				return false;
		}
	}

	private boolean activityIsCryptoEraseLogicalDriveDetected (int status) {
		return (status == 22);
	}

	private boolean activityIsEncryptionMigrationDetected (int status) {
		return (status == 21);
	}

	private boolean activityIsExpansion(int status) {
		switch (status) {
			case 11:
				return true;
			default:
				return false;
		}
	}

	private boolean activityIsFlushDetected(int status) {
		return (status == -53);
	}

	/**
	 * Foreground sync needs opcode 15 and a check option of 0 or 1; any other option sends opcode
	 * 15 to the background test instead.
	 */
	private boolean activityIsForegroundSync(int status,
			int checkOption) {
		return ((status == 15) && ((checkOption == 0) || (checkOption == 1)));
	}

	private boolean activityIsInitializeLogicalDevice(int status) {
		if (status == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only the opcode is compared; the checkOption argument is accepted but not used.
	 */
	private boolean activityIsMigration(int status, int checkOption) {
		return (status == -69);

	}

	private boolean activityIsNormalRebuild(int status) {
		return (status == 22);
	}

	private boolean activityIsReKeyDetected (int status) {
		return (status == 20);
	}

	private boolean activityIsRPIDetected(int status) {
		return (status == -51);
	}

	private boolean activityIsSecureEraseHardDrive(int status) {
		return (status == 12);
	}

	private boolean activityIsVerifyHardDrive(int status) {
		return (status == 3);
	}

	/**
	 * @param alertIN
	 * @return true if the alert was added to the list
	 */
	public boolean addAlert(AlertData alertIN) {

		// The alert's hashCode is computed only so it can be logged; equality for the duplicate
		// check comes from AlertData.equals inside contains.
		int alertDataHash;
		// To add the check for if the event is part of refresh screen or not
		if (alertIN.isRefreshScreen()) {
			// The refresh flag is raised before any duplicate check, so even an alert that is then
			// rejected as a repeat still marks the screen for refresh.
			setAlertEventReceived(true);
		}
		alertDataHash = alertIN.hashCode();
		LOGGER.debug(new Object[] { "hash value of AlertData" + alertDataHash });
		// A repeat already in the ring returns false before lastReceivedAlert is updated, so the
		// next comparison still uses the previous alert.
		if (alerts.contains(alertIN)) {
			return false;
		}
		// Only the immediately preceding alert is compared. A 307 or 308 event with the same ID,
		// system, source and component as the last one is dropped, while any other alert arriving
		// in between lets the repeat through.
		if (lastReceivedAlert != null) {
			boolean isDuplicateVerifyFixStartedEvent = lastReceivedAlert.getId() == alertIN
					.getId() && lastReceivedAlert.getId() == 307 && lastReceivedAlert.getSystem()
					.equals(alertIN.getSystem()) && lastReceivedAlert.getSource()
					.equals(alertIN.getSource()) && lastReceivedAlert.getComponent()
					.equals(alertIN.getComponent());

			boolean isDuplicateVerifyFixCompletedEvent = lastReceivedAlert.getId() == alertIN.getId()
					&& lastReceivedAlert.getId() == 308
					&& lastReceivedAlert.getSystem()
					.equals(alertIN.getSystem()) && lastReceivedAlert.getSource()
					.equals(alertIN.getSource()) && lastReceivedAlert.getComponent()
					.equals(alertIN.getComponent());

			if (isDuplicateVerifyFixStartedEvent || isDuplicateVerifyFixCompletedEvent) {

				return false;
			}
		}
		// Recorded before the text filter below, so an alert that is left out of the list still
		// becomes the last received alert and still sets eventDescription.
		setLastReceivedAlert(alertIN);

		// The system may appear in any list and the code may be any key; the two checks do not
		// require the system to belong to the list stored under that same code.
		boolean containsServerName = false;
		for (List<String> data : eventCodeListMap.values()) {
			if (data.contains(alertIN.getSystem())) {
				containsServerName = true;
			}
		}
		boolean containsEventCode = false;
		for (Integer data : eventCodeListMap.keySet()) {
			if (data == alertIN.getEventCode()) {
				containsEventCode = true;
			}
		}
		if (containsServerName) {
			if (containsEventCode) {
				// Code 851 additionally hides the locate-operation progress dialog; every matching
				// code sets the other four flags.
				if (alertIN.getEventCode() == 851) {
					setHideLocateOperationAjaxProgressDialog(true);
				}
				setHideAjaxProgressDialog(true);
				setExpectedEventReceived(true);
				setExpectedEventReceivedBeforeClosingStatusDialog(true);
				setExpectedEventReceivedToCloseAjaxProgressDialog(true);
			}
		}

		LOGGER.info(new Object[] { "Added the events to list in addAlert() on " + alertIN
				.getDateString() + " for event code: " + alertIN.getDesc() });
		// Alerts whose description contains "Task monitor", or whose event code is 20, return
		// false here and never enter the list, although they have already updated the flags and
		// the last received alert.
		setEventDescription(alertIN.getDesc());
		// Task monitor events and events with code 20 are not listed.

		if (alertIN.getDesc().contains("Task monitor") || alertIN.getEventCode() == 20) {
			return false;
		} else {
				// The result of CircularList.add is returned, so the caller learns whether the
				// ring accepted the alert.
				return alerts.add(alertIN);
			}


	}

	/**
	 * @param fileAlerts
	 */
	public void addAllAlerts(List<AlertData> fileAlerts) {

		// The constructor always sets alerts, so this branch only matters if the field is cleared
		// later. A list built here gets no FreeObjectPool, unlike the constructor's list.
		if (alerts == null) {
			int maxeventsize = ServerFacade.getInstance().getMaximumEvents();
			alerts = new CircularList(maxeventsize);
		}

		// Appends in the given order without the duplicate checks or text filters that addAlert
		// applies.
		alerts.addAll(fileAlerts);
	}

	/**
	 * @param eventCode
	 * @param serverName
	 */
	public void addEventCodeListMap(int eventCode, List<String> serverName) {
		// put replaces any list already stored for the same code, so callers must merge server
		// names themselves.
		eventCodeListMap.put(eventCode, serverName);
	}


	/**
	 * Add a new Job to the model, the new job is added to the list at the first position.
	 *
	 * @param
	 * job       New job that is added.
	 *
	 */
	public void addJob(Job job) {

		// Linear scan by job key; an existing key leaves the list unchanged, so the older job
		// keeps its state and progress.
		Iterator<?> itr = jobs.iterator();
		Job tJob = null;
		while (itr.hasNext()) {
			tJob = (Job) itr.next();
			if (tJob.getJobKey().equals(job.getJobKey())) {
				LOGGER.info(new Object[] { "Returning without adding the job as it already exists " + tJob
						.getJobKey() });

				return;
			}
		}

		// Inserting at index 0 keeps the newest job first, but updateJobMap later rebuilds the
		// list in jobMap's iteration order.
		jobs.add(0, job);
	}

	/**
	 * This function determines whether the progress of the running process is to be shown to the user, If we are
	 * getting the progress for an event, we might have already shown this event progress to user previously so not
	 * showing it again in the log.
	 *
	 * @param
	 * hostName - String - Host Name.
	 * @param
	 * adapterID - int - Adapter ID under which we want to search for LD.
	 *
	 * @param
	 * logicalID - int - Logical Drive ID which we need to find is already present in internal event log.
	 *
	 * @param
	 * channelID - visiable channel id
	 * @param
	 * deviceID - visiable device id
	 *
	 * @param
	 * raidObject - LD or PD Object for which the Progress is to be found out.
	 *
	 *
	 * @return - boolean - The boolean value is set whether the progress is to be shown to the user.
	 */
	private boolean checkProgress(String hostName, int adapterID, int logicalID,
			int channelID, int deviceID, Object raidObject) {

		String jobKey;
		// An empty host name means the local system, and the key then starts with the adapter ID
		// alone.
		if (hostName.length() > 0) { // If not local.
			// In Redfish local mode only the part before the first space is kept, for example
			// "alpha (beta)" becomes "alpha".
			if (ServerFacade.getInstance().isRedfishLocalMode()) {
				if (hostName.contains(" ")) {
					String[] secondHalfOfHostName = hostName.split(" ");
					hostName = secondHalfOfHostName[0];
				}
			} else

			if (!JCRMNet.isValidIPV4Address(hostName)) {
				if (hostName.contains(".")) {
					String[] hostNameWithDomain = hostName.split("\\.");
					hostName = hostNameWithDomain[0];
				}
			}
			jobKey = hostName + "_" + adapterID + "_JOB_";
		} else {
			jobKey = adapterID + "_JOB_";
		}
		// this if block is meant if any PD operation is in progress. It take PDID instead of VDID for logicalid in jobKey
		if (logicalID == Integer.MAX_VALUE ) {
			// Integer.MAX_VALUE as logicalID selects a physical device key. With host "alpha" and
			// adapter 1: channel 0 and device 5 give "alpha_1_JOB_4_0_3_5", and logical ID 3 gives
			// "alpha_1_JOB_2_3".
			jobKey = jobKey + "4_" + channelID + "_3_" + deviceID;
		} else {
			jobKey = jobKey + "2_" + logicalID;
		}

		// Each getJob call is a linear scan, and it runs up to three times here. The state must
		// equal the localized "running" text, ignoring case; a job in any other state counts as
		// absent and the method returns false.
		if (getJob(jobKey) != null
				&& getJob(jobKey).getState().equalsIgnoreCase(MaxviewUtil.getMsgNls() .getString("running"))) {
			if (raidObject instanceof CcodeLogicalDrive) {
				// For a logical drive on an adapter supporting 203 whose status reads "OK" and
				// whose parity initialization status is not 2, the job is treated as finished: it
				// is removed and false is returned. Any other logical drive keeps it.
				CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
				// The logical drive status is OK and parity initialization is not in state 2, then remove job from list.
				if (ccodeLogicalDrive.getAdapter().supports(203) &&
						ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("OK")
						&& (ccodeLogicalDrive.getParityInitializationStatus() != 2)) {
					removeJobs(getJob(jobKey));
					return false;
				} else {
					return true;
				}
			} else if (raidObject instanceof CcodeHardDrive) {
				// For a hard drive on an adapter supporting 203, the job is dropped once the
				// status is "OK" or the localized erase-completed text; otherwise the drive still
				// reports progress.
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
				// The physical drive status is OK or erase completed, then remove job from list.
				if (ccodeHardDrive.getAdapter().supports(203) &&
						(ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("OK")
								|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase(JCRMUtil.nls(
								"treeStateEraseCompleted")))) {
					jobs.remove(getJob(jobKey));
					return false;
				} else {
					return true;
				}
			}
		} else {
			return false;
		}
		// Reached only for a running job whose object is neither a CcodeLogicalDrive nor a
		// CcodeHardDrive; such a job always counts as in progress.
		return true;
	}

	public void clearAlerts(ManagedSystem managedSystem) {

		// The ring is emptied for every system, but the refresh request goes only to the managed
		// system that was passed in.
		alerts.clear();
		ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
	}


	public void clearEventCodeListMap() {
		eventCodeListMap.clear();
	}

	/**
	 * Adds the maxCache Pro node of a host under hostNode: a virtual pools group with a node per
	 * pool, and a virtual volumes group with a node per volume and per pass-through logical device
	 * (MaxviewUtil.getAvailableLDs). The IDs extend the host's ID; expansion is restored by ID.
	 */
	private void addMaxCacheProNodes(McpAdapter mcpAdapter, TreeNode hostNode, String hostID,
			HelperObjectPool helperObjp) {
		this.mcpAdapterPresent = true;
		// Pulls a pooled Node for an ID and marks it expanded only when the saved map holds TRUE;
		// a missing entry or FALSE leaves it collapsed.
		Function<String, Node> restoredNode = nodeID -> {
			Node node = (Node) helperObjp.getHelper(HelperObjectType.NODE);
			node.setNodeExpanded(Boolean.TRUE.equals(this.treeNodeIDMap.get(nodeID)));
			return node;
		};
		// Nested IDs extend the host ID, so adapter 7 gets hostID + "_maxCachePro_7", and its
		// pools and volumes append "_VirtualPool_<id>" or "_VirtualVolume_<id>" to that.
		String mcpID = hostID + "_maxCachePro_" + mcpAdapter.getID();
		int status = mcpAdapter.getOverallStatus();
		TreeNode mcpNode = new DefaultTreeNode("maxCachePro", Node.build(restoredNode.apply(mcpID), mcpAdapter,
				mcpAdapter.getDisplayName(), this.getDeviceStatusIcon(15, status, false),
				new MaxCacheProHelper(mcpAdapter), mcpID), hostNode);
		// Both group nodes take their icon from the adapter's overall status, not from the status
		// of their children.
		TreeNode poolsNode = new DefaultTreeNode("Virtualpoolsgroup", Node.build(restoredNode.apply(mcpID + "_VirtualPools"),
				null, "Virtual Pools", this.getDeviceStatusIcon(16, status, false), null, mcpID + "_VirtualPools"), mcpNode);
		for (McpVirtualPool virtualPool : mcpAdapter.getVirtualPools()) {
			String poolID = mcpID + "_VirtualPool_" + virtualPool.getID();
			new DefaultTreeNode("Virtualpool", Node.build(restoredNode.apply(poolID), virtualPool, virtualPool.getDisplayName(),
					this.getDeviceStatusIcon(17, virtualPool.getOverallStatus(), false), new VirtualPoolHelper(virtualPool),
					poolID), poolsNode);
		}
		TreeNode volumesNode = new DefaultTreeNode("Virtualvolumesgroup", Node.build(restoredNode.apply(mcpID + "_VirtualVolumes"),
				null, "Virtual Volumes", this.getDeviceStatusIcon(18, status, false), null, mcpID + "_VirtualVolumes"), mcpNode);
		for (McpVirtualVolume virtualVolume : mcpAdapter.getVirtualVolumes()) {
			String volumeID = mcpID + "_VirtualVolume_" + virtualVolume.getID();
			new DefaultTreeNode("Virtualvolume", Node.build(restoredNode.apply(volumeID), virtualVolume,
					virtualVolume.getDisplayName(), this.getDeviceStatusIcon(19, virtualVolume.getOverallStatus(), false),
					new VirtualVolumeHelper(virtualVolume), volumeID), volumesNode);
		}
		// Pass-through logical devices go into the same volumes group. Their "_McpLD_" prefix
		// keeps their IDs apart from those of volumes with the same number.
		for (McpLogicalDevice logicalDevice : MaxviewUtil.getAvailableLDs(mcpAdapter)) {
			String deviceID = mcpID + "_McpLD_" + logicalDevice.getID();
			new DefaultTreeNode("Virtualvolume", Node.build(restoredNode.apply(deviceID), logicalDevice,
					logicalDevice.getDisplayName(), this.getDeviceStatusIcon(19, logicalDevice.getOverallStatus(), false),
					new VirtualVolumeHelper(logicalDevice), deviceID), volumesNode);
		}
	}

	/**
	 * Create ID String before LD level key only.
	 *
	 * @param
	 * IP
	 * @param
	 * addr
	 *
	 * @return the ID built from the IP and the address parts
	 */
	private String createId(String IP, TAddr addr) {
		String id;
		// Every missing part becomes "2147483647". createId(null, null) gives six such parts
		// joined by "_", which initRoot uses as the enterprise node's ID.
		String notDefStr = Integer.toString(Integer.MAX_VALUE);
		if (IP == null || IP.equals("")) {
			IP = notDefStr;
		}
		if (addr == null) {
			id = IP + SEP + notDefStr + SEP + notDefStr + SEP + notDefStr + SEP + notDefStr + SEP + notDefStr;
		} else {
			// Each address part is appended in a fixed order. An IP of "hostA" with adapter 1,
			// array 0, logical drive 2, channel 3 and device 4 gives "hostA_1_0_2_3_4".
			id = IP + SEP + addr.getAdapter() + SEP + addr.getArray() + SEP + addr.getLogicalDrive() + SEP + addr
					.getChannel() + SEP + addr.getDevice();
		}
		return id;
	}
    
    /**
     * Builds the persona inventory on a new thread, so the caller returns at once and
     * enterPriseDetails stays without "systems" until the thread stores it. Each call starts
     * another thread writing to the same JSONObject.
     */
    private void createInventoryData() {
        enterPriseDetails.clear();
        new Thread(new Runnable() {
            public void run() {
                List<SystemPersonaData> systemDatas = new ArrayList<>();
                try {
                    // managedSystems is read from the worker thread without a lock, so it sees
                    // whatever reference the field holds when the loop starts.
                    for (ManagedSystem managedSystem : managedSystems.getManagedSystems()) {
                        RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
                        // Systems without a raid system are logged and left out of the inventory
                        // entirely.
                        if (raidSystem == null) {
                            LOGGER.error(new Object[] { "raid system is null for Hostname : " + managedSystem.getHostname() });
                            continue;
                        }
                        SystemPersonaData systemPersonaData = new SystemPersonaData(raidSystem.getOverallStatus(),
                                raidSystem.getServerName(), raidSystem.getAdapterCount());
                        systemPersonaData.setTreeIcon(getDeviceStatusIcon(5, managedSystem.getHighestSeverity(), false));
                        Enumeration<CcodeAdapter> adapters = raidSystem.enumerateAdapters();
                        // Collections.list takes a snapshot of the enumeration, and the loop
                        // iterates that snapshot.
                        for (CcodeAdapter ccodeAdapter : Collections.synchronizedList(Collections.list(adapters))) {
                            ControllerPersonaData controllerPersonaData = new ControllerPersonaData(
                                    ccodeAdapter.getHighestSeverity(), ccodeAdapter.getModel(),
                                    ccodeAdapter.getSerialNumber(), ccodeAdapter.getControllerWWN(),
                                    ccodeAdapter.getFirmwareVersion());
                            controllerPersonaData.setTreeNodeName(
                                    (ccodeAdapter.getDisplayName()));
                            // The controller icon code follows the adapter's features: 25 when it
                            // supports both 203 and 222, 20 for 203 alone, and 3 otherwise.
                            if (ccodeAdapter.supports(203) && ccodeAdapter.supports(222)) {
                                controllerPersonaData.setTreeIcon(
                                		getDeviceStatusIcon(25, ccodeAdapter.getHighestSeverity(), ccodeAdapter.supports(222)));
                            } else if (ccodeAdapter.supports(203)) {
                                controllerPersonaData.setTreeIcon(
                                		getDeviceStatusIcon(20, ccodeAdapter.getHighestSeverity(), ccodeAdapter.supports(222)));
                            } else {
                                controllerPersonaData.setTreeIcon(
                                		getDeviceStatusIcon(3, ccodeAdapter.getHighestSeverity(), ccodeAdapter.supports(222)));
                            }
                            try {
                                // The controller's logical drives; a RAID volume (CcodeRaidVolume) has no row.
                                List<CcodeLogicalDrive> ccodeLogicalDriveList = new ArrayList<>();
                                // Only CcodeLogicalDrive entries are copied; the list size becomes
                                // the logical device count of both the system and the controller
                                // row.
                                for (Object drive : ccodeAdapter.getLogicalDriveCollection(null)) {
                                    if (drive instanceof CcodeLogicalDrive) {
                                        ccodeLogicalDriveList.add((CcodeLogicalDrive) drive);
                                    }
                                }
                                systemPersonaData.setTotalLogicalDeviceCount(ccodeLogicalDriveList.size());
                                controllerPersonaData.setLogicalDeviceCount(ccodeLogicalDriveList.size());
                                for (CcodeLogicalDrive ccodeLogicalDrive : Collections
                                        .synchronizedList(ccodeLogicalDriveList)) {
                                    LogicalDevicePersonaData logicalDevicePersonaData = null;
                                    if (ccodeAdapter.supports(203)) {
                                        // The array is looked up by the drive's consumer array ID.
                                        // When none is found, interface type, member counts and
                                        // the tree icon stay unset for this row.
                                        CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getAdapter()
                                                .getArray(ccodeLogicalDrive.getConsumerArrayID());
                                        logicalDevicePersonaData = new LogicalDevicePersonaData(
                                                ccodeLogicalDrive.getOverallStatus(), ccodeLogicalDrive.getID(),
                                                ccodeLogicalDrive.getSmartArrayLDStatus());
                                        // "512" is shown as "512 Bytes". Any other value loses its
                                        // last character and gains " KB", so a value such as "4K"
                                        // would be shown as "4 KB".
                                        if (ccodeLogicalDrive.getMemberBlockSize().equals("512")) {
                                            logicalDevicePersonaData
                                                    .setBlockSize(ccodeLogicalDrive.getMemberBlockSize() + " Bytes");
                                        } else {
                                            logicalDevicePersonaData.setBlockSize(
                                                    ccodeLogicalDrive
                                                            .getMemberBlockSize().substring(0,
                                                                    ccodeLogicalDrive.getMemberBlockSize().length() - 1)
                                                            + " KB");
                                        }
                                        logicalDevicePersonaData.setDeviceType(ccodeLogicalDrive.getDriveType());
                                        logicalDevicePersonaData
                                                .setDiskName(ccodeLogicalDrive.getOperatingSystemDiskName());
                                        if (ccodeArray != null) {
                                            logicalDevicePersonaData.setInterfaceType(ccodeArray.getArrayInterfaceType());
                                            logicalDevicePersonaData.setPhysicalDeviceMemberCount(ccodeArray.getChildCount());
                                            // The spare count is first set to 0 and is replaced
                                            // only when the array reports a nonzero count.
                                            logicalDevicePersonaData.setSparePhysicalDeviceMemberCount(0);
                                            int assignedSpareCount=ccodeArray.getAssignedSpareCount();
                                            if (assignedSpareCount!=0) {
                                                logicalDevicePersonaData.setSparePhysicalDeviceMemberCount(
                                                assignedSpareCount);
                                            }
                                        }
                                        logicalDevicePersonaData.setRaidLevel(ccodeLogicalDrive.getDisplayRaidLevel());
                                        logicalDevicePersonaData
                                                .setStripeSize(ccodeLogicalDrive.getStripeSize() + " KB");
                                        logicalDevicePersonaData
                                                .setLogicalDeviceName(ccodeLogicalDrive.getDisplayName());
                                        {
                                            if (ccodeArray != null) {
                                                // Members of an array whose type is "Cache" get icon
                                                // code 12, and all other arrays get code 2. The
                                                // encryption flag comes from isPlainTextVolume.
                                                if (ccodeArray.getArrayType().equalsIgnoreCase("Cache")) {
                                                    logicalDevicePersonaData.setTreeIcon(
                                                            getDeviceStatusIcon(12, ccodeLogicalDrive.getOverallStatus(),
                                                                    ccodeLogicalDrive.isPlainTextVolume()));
                                                } else {
                                                    logicalDevicePersonaData.setTreeIcon(
                                                            getDeviceStatusIcon(2, ccodeLogicalDrive.getOverallStatus(),
                                                                    ccodeLogicalDrive.isPlainTextVolume()));
                                                }
                                            }
                                        }

                                    } else {
                                        // Without feature 203 the row takes its interface, member
                                        // count and spare count from the drive itself instead of
                                        // from an array.
                                        logicalDevicePersonaData = new LogicalDevicePersonaData(
                                                ccodeLogicalDrive.getOverallStatus(), ccodeLogicalDrive.getID(),
                                                ccodeLogicalDrive.getSmartArrayLDStatus());
                                        if (ccodeLogicalDrive.getMemberBlockSize().equals("512")) {
                                            logicalDevicePersonaData
                                                    .setBlockSize(ccodeLogicalDrive.getMemberBlockSize() + " Bytes");
                                        } else {
                                            logicalDevicePersonaData.setBlockSize(
                                                    ccodeLogicalDrive
                                                            .getMemberBlockSize().substring(0,
                                                                    ccodeLogicalDrive.getMemberBlockSize().length() - 1)
                                                            + " KB");
                                        }
                                        logicalDevicePersonaData.setDeviceType(ccodeLogicalDrive.getDriveType());
                                        logicalDevicePersonaData
                                                .setDiskName(ccodeLogicalDrive.getOperatingSystemDiskName());
                                        logicalDevicePersonaData.setInterfaceType(
                                                Channel.getDisplayType(ccodeLogicalDrive.getInterfaceType()));
                                        logicalDevicePersonaData.setPhysicalDeviceMemberCount(
                                                ccodeLogicalDrive.getPhysicalDeviceCollection(null).size());
                                        logicalDevicePersonaData.setRaidLevel(ccodeLogicalDrive.getDisplayRaidLevel());
                                        logicalDevicePersonaData.setStripeSize(ccodeLogicalDrive.getStripeSize() + " KB");
                                        logicalDevicePersonaData.setSparePhysicalDeviceMemberCount(ccodeLogicalDrive.getAssignedSpareCount());
                                        logicalDevicePersonaData
                                                .setLogicalDeviceName(ccodeLogicalDrive.getDisplayName());
                                        logicalDevicePersonaData.setTreeIcon(
                                                getDeviceStatusIcon(2, ccodeLogicalDrive.getOverallStatus(),
                                                        ccodeLogicalDrive.isPlainTextVolume()));
                                    }
                                    controllerPersonaData.addLogicalDevicePersonaData(logicalDevicePersonaData);

                                }
                            } catch (IndexOutOfBoundsException e) {
                                // An IndexOutOfBoundsException ends this adapter's logical drive
                                // rows early, but the rows already added stay and the physical
                                // drive section still runs.
                                LOGGER.error(new Object[] {
                                        "Exception occured while getting the details for the logical device due to ",e });
                            }
                            try {
                                Enumeration<CcodeHardDrive> ccodeHardDrives = ccodeAdapter
                                        .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
                                List<CcodeHardDrive> ccodeHardDriveList = Collections.list(ccodeHardDrives);
                                systemPersonaData.setTotalPhysicalDeviceCount(ccodeHardDriveList.size());
                                controllerPersonaData.setPhysicalDeviceCount(ccodeHardDriveList.size());
                                for (CcodeHardDrive ccodeHardDrive : Collections
                                        .synchronizedList(ccodeHardDriveList)) {
                                    PhysicalDevicePersonaData physicalDevicePersonaData = null;
                
                                    if (ccodeAdapter.supports(203)) {
                                        physicalDevicePersonaData = new PhysicalDevicePersonaData(
                                                ccodeHardDrive.getOverallStatus(), ccodeHardDrive.getSlotID(),
                                                ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
                                    } else {
                                        // Without feature 203, a drive whose enclosure ID is
                                        // Integer.MAX_VALUE gets its device ID passed in the slot
                                        // position.
                                        if (ccodeHardDrive.getEnclosureID() == Integer.MAX_VALUE) {
                                            physicalDevicePersonaData = new PhysicalDevicePersonaData(
                                                    ccodeHardDrive.getOverallStatus(), ccodeHardDrive.getDeviceID(),
                                                    ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
                                        } else {
                                            physicalDevicePersonaData = new PhysicalDevicePersonaData(
                                                    ccodeHardDrive.getOverallStatus(), ccodeHardDrive.getSlotID(),
                                                    ccodeHardDrive.getChannelID(), ccodeHardDrive.getDeviceID());
                
                                        }
                                    }
                                    if (ccodeHardDrive.getBlockSizeAsString().equals("512")) {
                                        physicalDevicePersonaData
                                                .setBlockSize(ccodeHardDrive.getBlockSizeAsString() + " Bytes");
                                    } else {
                                        physicalDevicePersonaData.setBlockSize(
                                                ccodeHardDrive.getBlockSizeAsString().substring(0,
                                                        ccodeHardDrive.getBlockSizeAsString().length() - 1) + " KB");
                                    }
                                    physicalDevicePersonaData.setDiskName((ccodeHardDrive.getOperatingSystemDiskName()));
                                    int interfaceType = ccodeHardDrive.getInterfaceType();
                                    // An interface type below 1 is logged and shown as "Not
                                    // Available" instead of being looked up.
                                    if (interfaceType>=1){
                                        physicalDevicePersonaData.setInterfaceType(
                                                Channel.getDisplayType(interfaceType));       
                                        }
                                        else {
                                            LOGGER.error(new Object[] { "The value of interfaceType is Not Available. Current interfaceType value is "+interfaceType });
                                            physicalDevicePersonaData.setInterfaceType("Not Available");    
                                        }   
                                    physicalDevicePersonaData.setEnclosureID(ccodeHardDrive.getEnclosureID());
                                    physicalDevicePersonaData.setModel(ccodeHardDrive.getModel());
                                    physicalDevicePersonaData.setSerialNumber(ccodeHardDrive.getSerialNumber());
                                    physicalDevicePersonaData.setVendor(ccodeHardDrive.getVendor());
                                    physicalDevicePersonaData.setWorldWideName(ccodeHardDrive.getWorldWideName());
                                    
                                    int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();    

                                    // Icon codes: 14 for non-spinning drives, 23 for SMR zoned
                                    // types 1 to 3, and 1 for every other drive. The third
                                    // argument is true for drives that are not encrypted.
                                    if (ccodeHardDrive.isNonSpinning()) {
                                        physicalDevicePersonaData.setTreeIcon(
                                                getDeviceStatusIcon(14, ccodeHardDrive.getOverallStatus(), !ccodeHardDrive.isEncryptedDrive()));
                                    } else {
                                        if (smrDriveZonedType > 0 && smrDriveZonedType < 4) { 
                                            physicalDevicePersonaData.setTreeIcon(
                                                    getDeviceStatusIcon(23, ccodeHardDrive.getOverallStatus(), !ccodeHardDrive.isEncryptedDrive()));
                                        } else {
                                            physicalDevicePersonaData.setTreeIcon(
                                                    getDeviceStatusIcon(1, ccodeHardDrive.getOverallStatus(), !ccodeHardDrive.isEncryptedDrive()));
                                        }
                                    }
                                    if (ccodeAdapter.supports(203)) {
                                        physicalDevicePersonaData.setConnectorName(ccodeHardDrive.getConnectorName());
                                    }
                                    controllerPersonaData.addPhysicalDevicePersonaData(physicalDevicePersonaData);
                                }
                            } catch (IndexOutOfBoundsException e) {
                                LOGGER.error(new Object[] {
                                        "Exception occured while getting the details for the physical device due to ",e });
                            }
                
                          // This enclosure section is not inside a try block, so a runtime
                          // exception here ends the thread before "systems" is stored.
                          Enumeration<SESEnclosureDevice> sesEnclosureDevices = ccodeAdapter
                                    .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3)).elements();
                            List<SESEnclosureDevice> sesEnclosureDeviceList = Collections.list(sesEnclosureDevices);
                            systemPersonaData.setTotalEnclosureCount(sesEnclosureDeviceList.size());
                            controllerPersonaData.setEnclosureCount(sesEnclosureDeviceList.size());
                            for (SESEnclosureDevice sesEnclosureDevice : Collections
                                    .synchronizedList(sesEnclosureDeviceList)) {
                               EnclosurePersonaData enclosurePersonaData = new EnclosurePersonaData(
                                        sesEnclosureDevice.getOverallStatus(), sesEnclosureDevice.getEnclosureID());
                                enclosurePersonaData.setModel(sesEnclosureDevice.getModel());
                                enclosurePersonaData.setSerialNumber(sesEnclosureDevice.getSerialNumber());
                                enclosurePersonaData.setVendor(sesEnclosureDevice.getVendor());
                                enclosurePersonaData.setWorldWideName(sesEnclosureDevice.getWorldWideName());
                                enclosurePersonaData.setTotalSlots(sesEnclosureDevice.getSlotCount());
                                if (ccodeAdapter.supports(203)) {
                                    // Drives connected come from the Smart Array drive map with
                                    // feature 203 and from the plain drive map without it. The two
                                    // branches set the same value for size 0.
                                    int size = sesEnclosureDevice.getSmartArrayAdapterDriveMap().size();
                                    if (size > 0) {
                                        enclosurePersonaData.setDrivesConnected(size);
                                    } else {
                                        enclosurePersonaData.setDrivesConnected(0);
                                    }
                                    enclosurePersonaData.setConnectorName(sesEnclosureDevice.getConnectorName());
                                } else {
                                    int size = sesEnclosureDevice.getDriveMap().size();
                                    if (size > 0) {
                                        enclosurePersonaData.setDrivesConnected(size);
                                    } else {
                                        enclosurePersonaData.setDrivesConnected(0);
                                    }
                                }
                                // The enclosure icon combines the enclosure's own status with the
                                // status of the drives in it, via getHighestSeverityForEnclosure.
                                enclosurePersonaData
                                        .setTreeIcon(getDeviceStatusIcon(4,  getHighestSeverityForEnclosure(ccodeAdapter,
                                                sesEnclosureDevice,ccodeAdapter.getPhysicalDrivesContainer()),false));
                controllerPersonaData.addEnclosurePersonaData(enclosurePersonaData);
                            }
                            systemPersonaData.addControllerPersonaData(controllerPersonaData);
                        }
                        systemDatas.add(systemPersonaData);
                    }
                    // Gson turns the persona objects into JSON text, and json4j parses that text
                    // back into a JSONArray. A JSONException is logged and leaves "systems" unset.
                    enterPriseDetails.put("systems", new JSONArray(new Gson().toJson(systemDatas)));

                } catch (JSONException e) {
                    LOGGER.error(new Object[] {
                            "Exception occured while getting the details for the system due to ", e });
                }
            }
        }).start();
    }
    
/**
 * Turns a progress event payload into a running Job and passes it to addJob. param[2] must be the
 * key and param[3] a Progress, and a shorter array yields null. The key must contain an
 * underscore, because the text before the first one becomes the source host.
 */
public Job createJob(Object[] param) {
        
        if(param.length < 4) {      
            LOGGER.info(new Object[] { "Returning null as the progress event key value is found invalid " + param.length });
            return null;    
        }       
        String jobKey = (String ) param[2];
        Progress progress = (Progress ) param[3];
        
        Job job = new Job();
    job.setJobKey(jobKey);              
        job.setPriority(getTaskPriorityString(progress.getTaskPriority()));
    job.setProgress(getPercentCompleteString(progress.getPercentComplete()));
    job.setTaskId(new Integer(progress.getTaskID()).toString());                
    job.setSource(jobKey.substring(0, jobKey.indexOf("_")));
    job.setTaskType(progress.getOpcode());
        
    // A source equal to the local IP is replaced by the local managed system's host address. If no
    // local system is found, null is returned and no job is added.
    if (job.getSource().equals(JCRMUtil.getLocalIpAddress())) {          
        ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
        if (localManagedSystem == null) {
            LOGGER.error(new Object [] {"local managed system is null"});
            return null;
        }
        job.setSource(localManagedSystem.getManagedSystemID().getHostAddress());
    }
    
    // Local-IP mode runs after the step above and overrides whatever source was set with the
    // loopback host name.
    if (ServerFacade.getInstance().isLocalIPMode()) {
        job.setSource(InetAddress.getLoopbackAddress().getHostName());
    }
    
    
    // A logical drive ID other than Integer.MAX_VALUE or -1 selects a logical device task name,
    // and ID 100 selects the maxCache wording. Anything else is named as a physical device task by
    // channel and target.
    if (progress.getLogicalDriveID() != Integer.MAX_VALUE && progress.getLogicalDriveID() != -1) {
               if(progress.getLogicalDriveID() == 100) {
                    Object args []={progress.getActivityKeyString(),progress.getAdapterID(),progress.getLogicalDriveID()};
                    job.setTaskName(JCRMUtil.nls("guiInfoMaxCacheTaskString", args));
		} else {
			Object args[] = {progress.getActivityKeyString(), progress.getAdapterID(), progress.getLogicalDriveID()};
			job.setTaskName(JCRMUtil.nls("guiInfoLogicalDeviceTaskString", args));
		}
    }
	else {
            Object args[] = {getTaskNameString(progress.getOpcode()), progress.getAdapterID(), progress.getChannelID(), progress.getTargetID()};
	    job.setTaskName(JCRMUtil.nls("guiInfoPhysicalDeviceTaskString", args));
	}
               
	job.setRecurring(JCRMUtil.nls("notEventNever"));
	job.setState(JCRMUtil.nls("sanJobStateRunning"));
	// The start time comes from the progress record when present, and from the current time
	// otherwise.
	Date progressStartTime = progress.getStartTime() == null ? null : Date.from(progress.getStartTime().toInstant());
	if (progressStartTime != null) {
            job.setStartTime(progressStartTime.toString());  
            job.setStartDate(progressStartTime);  
        } else {
            job.setStartTime(new Date().toString());
            job.setStartDate(new Date());
        }       
        // addJob ignores a job whose key is already listed, yet this new Job object is still
        // returned to the caller.
        getInstance().addJob(job);
    return job;
}
    
  /**
   * Removes only the first job with a matching key. Breaking right after remove keeps the iterator
   * from advancing over a list it did not modify, which for an ArrayList would throw
   * ConcurrentModificationException.
   */
  public void deleteJob(String jobKey) {
  	Iterator itr=jobs.iterator();
  	Job job = null;
  	while(itr.hasNext()) {
  		job=(Job)itr.next();
  		if(job.getJobKey().equals(jobKey)){
  			jobs.remove(job);
  			LOGGER.info(new Object[] { "The job"+job+"has been removed"});
  			break;
  		}
  	}   	
  }



   /**
    * The caller gets the same list reference that alerts holds, not a copy, and gets null while
    * alerts is still null.
    */
   public List<AlertData> getAlerts() {
       return alerts;
   }
	
	/**
    * Maps a device type and its overall status to the path of the icon shown for it.
    * @param devType device type code
    * @param overallStatus overall status code of the device
    * @param nonEncrypted true to pick the icon of a non-encrypted device
    * @return icon path, or an empty string for an unknown device type
    */
	public String getDeviceStatusIcon( int devType, int overallStatus , boolean nonEncrypted ){
	   
	   String iconStr = ""; 
	       
	      // Every branch maps status 1 to an OK icon, 2 and 3 to a warning icon, 4 to an error
	      // icon, and any other status to a plain icon. An unknown devType leaves the empty
	      // string.
	      switch(devType){
	         case 4:
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/enclosure_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/enclosure_warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/enclusure_error.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/enclosure.png";
	                  break;
	            }                  
	            break;
	         case 10:
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/connector_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/connector_warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/connector_failed.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/connector.png";
	                  break;
	            }                  
	            break;
	         case 3:
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/ctlr_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/ctlr_warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/ctlr_error.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/ctlr.png";
	                  break;
	            }                 
	            break;
	      // Type 2 uses nonEncrypted to choose between the plain vd icons and the encrypted
	      // logical drive icons.
	      case 2:
	         if( nonEncrypted ){
	            switch(overallStatus){
	               case 1:
	                  iconStr =  "../resource/images/vd_ok.png";
	                  break;
	               case 2: case 3:
	                  iconStr =  "../resource/images/vd-warning.png";
	                  break;
	               case 4:
	                  iconStr =  "../resource/images/vd-error.png";
	                  break;
	               default:
	                  iconStr =  "../resource/images/vd.png";
	                  break;
	               }
	            }
	            else{
                  switch(overallStatus){
                     case 1:
                        iconStr =  "../resource/images/ld_encrypted_good.png";
                        break;
                     case 2: case 3:
                        iconStr =  "../resource/images/ld_encrypted_warning.png";
                        break;
                     case 4:
                        iconStr =  "../resource/images/ld_encrypted_error.png";
                        break;
                     default:
                        iconStr =  "../resource/images/ld_encrypted.png";
                     break;
                  }   
	            }
	         break;
	         case 1:
	            if( nonEncrypted ){
	               switch(overallStatus){
	                  case 1:
	                     iconStr =  "../resource/images/pd_ok.png";
	                     break;
	                  case 2: case 3:
	                     iconStr =  "../resource/images/pd-warning.png";
	                     break;
	                  case 4:
	                     iconStr =  "../resource/images/pd-error.png";
	                     break;
	                  default:
	                     iconStr =  "../resource/images/pd.png";
	                     break;
	                  }
	               }
	            else{
	                  switch(overallStatus){
	                     case 1:
	                        iconStr =  "../resource/images/hdd_encrypted_good.png";
	                        break;
	                     case 2: case 3:
	                        iconStr =  "../resource/images/hdd_encrypted_warning.png";
	                        break;
	                     case 4:
	                        iconStr =  "../resource/images/hdd_encrypted_error.png";
	                        break;
	                     default:
	                        iconStr =  "../resource/images/hdd_encrypted.png";
	                     break;
	                  }   
	            }
	            break;
	         // For type 21 an unknown status shows the plain good icon, whether or not the array
	         // is encrypted.
	         case 21:
	            if( nonEncrypted ){
	               switch(overallStatus){
	                  case 1:
	                     iconStr =  "../resource/images/array-good.png";
	                     break;
	                  case 2: case 3:
	                     iconStr =  "../resource/images/array-warning.png";
	                     break;
	                  case 4:
	                     iconStr =  "../resource/images/array-error.png";
	                     break;
	                  default:
	                     iconStr =  "../resource/images/array-good.png";
	                     break;
	                  }
	               }
	            else{
	                  switch(overallStatus){
	                     case 1:
	                        iconStr =  "../resource/images/array-good-encrypted.png";
	                        break;
	                     case 2: case 3:
	                        iconStr =  "../resource/images/array-warning-encrypted.png";
	                        break;
	                     case 4:
	                        iconStr =  "../resource/images/array-error-encrypted.png";
	                        break;
	                     default:
	                        iconStr =  "../resource/images/array-good.png";
	                     break;
	                  }   
	            }
	            break;
	      // Type 12 picks the encrypted or plain variant for each status; an unknown status shows
	      // the OK variant.
	      case 12:
	            switch(overallStatus){
	               case 1:
	                  if(nonEncrypted){
	                    iconStr =  "../resource/images/maxcache_ok.png";
	                  }else{
	                    iconStr =  "../resource/images/maxcache_encrypted_ok.png";
	                  }
	                  break;
	               case 2: case 3:
	            	   if(nonEncrypted){
	            		   iconStr =  "../resource/images/maxcache_warning.png";
	                   }else{
	                     iconStr =  "../resource/images/maxcache_encrypted_warning.png";
	                   }
	                  break;
	               case 4:
	            	   if(nonEncrypted){
	            		   iconStr =  "../resource/images/maxcache_error.png";
	                   }else{
	                     iconStr =  "../resource/images/maxcache_encrypted_failed.png";
	                   }
	                  break;
	               default:
	            	   if(nonEncrypted){
	            		   iconStr =  "../resource/images/maxcache_ok.png";
	                   }else{
	                     iconStr =  "../resource/images/maxcache_encrypted_ok.png";
	                   }
	                  break;
	            }                  
	         break;
	      case 14:
	    		 if(nonEncrypted){
	     	        switch(overallStatus){
	     		         case 1:
	     		        	iconStr =  "../resource/images/ssd_ok.png";
	     	            	break;
	     		         case 2: case 3:
	     		        	iconStr =  "../resource/images/ssd_warning.png";
	     	            	break;
	     		         case 4:
	     		        	iconStr =  "../resource/images/ssd_error.png";
	     	            	break;
	     		         default:
	     		        	iconStr =  "../resource/images/ssd.png";
	     		         break;
	     		      }   
	      		   }
	     		 else{
	     		        switch(overallStatus){
	     			         case 1:
	     			        	iconStr = "../resource/images/ssd_encryption_good.png";
	     			        	break;
	     			         case 2: case 3:
	     			        	iconStr = "../resource/images/ssd_encryption_warning.png";
	     		            	break;
	     			         case 4: 
	     			        	iconStr =  "../resource/images/ssd_encryption_error.png";
	     		            	break;
	     		         default:
	     			        	iconStr =  "../resource/images/ssd_encryption.png";
	     			         break;
	     			    }
	     		 }
	     		break;
			case 15:
				 switch(overallStatus){
			         case 1:
	                  iconStr =  "../resource/images/maxCachePro_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/maxCachePro_warning.png";
	                  break;
	               case 4:
	            	   iconStr =  "../resource/images/maxCachePro_error.png";
	                  break;
	               default:
	            	   iconStr =  "../resource/images/maxCachePro.png";
	               break;
			      }
				 break;
 	     case 16:
             switch(overallStatus){
                 case 1:
                 	iconStr =  "../resource/images/VPs_ok.png";
                 	break;
                 case 2: case 3:
                 	iconStr =  "../resource/images/VPs_warning.png";
	            	break;
                 case 4:
                 	iconStr =  "../resource/images/VPs_error.png";
	            	break;
                 default:
                 	iconStr =  "../resource/images/VPs.png";
                 break;
              }                  
	     break;
 	     case 17:
             switch(overallStatus){
                 case 1:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
                 	break;
                 case 2: case 3:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
	            	break;
                 case 4:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
	            	break;
                 default:
                 	iconStr =  "../resource/images/vv_pool_ok.png";
                 break;
              }                  
	     break;
			case 18:   
				 switch(overallStatus){
			         case 1:
	                  iconStr =  "../resource/images/VVs_ok.png";
	                  break;
	               case 2: case 3:
	            	   iconStr =  "../resource/images/VVs_warning.png";
	                  break;
	               case 4:
	            	   iconStr =  "../resource/images/VVs_error.png";
	                  break;
	               default:
	            	   iconStr =  "../resource/images/VVs.png";
	               break;
			      }
				 break;
			 case 19:
			 switch(overallStatus) {
				 case 1:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
				 case 2: case 3:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
				 case 4:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
				 default:
					iconStr = "../resource/images/vv_ok_16.png";
					break;
			 }
			 break;
	      case 0:
			 switch(overallStatus){
	         	case 1:
	         		iconStr =  "../resource/images/enterprise_ok.png";
	         		break;
	         	case 2: case 3:
	         		iconStr =  "../resource/images/enterprise_warning.png";
	         		break;
	         	case 4:
	         		iconStr =  "../resource/images/enterprise_error.png";
	         		break;
	         	default:
	         		iconStr =  "../resource/images/enterprise.png";
	         		break;
	            }                  
	         break;
	      // Only type 5 accepts status 6, which initRoot passes for disconnected hosts.
	      case 5 :
             switch(overallStatus){
                 case 1:
                 	iconStr =  "../resource/images/sys_ok.png";
                 	break;
                 case 2: case 3:
                 	iconStr =  "../resource/images/sys_warning.png";
	            	break;
                 case 4:
                 	iconStr =  "../resource/images/sys_error.png";
	            	break;
	             case 6:
	                 iconStr =  "../resource/images/sys_noaccess.png";
	                 break;
                 default:
                 	iconStr =  "../resource/images/system.png";
                 break;
              }                  
	         break;
	      case 7 :
          switch(overallStatus){
              case 1:
              	iconStr =  "../resource/images/maxlds_ok.png";
              	break;
              case 2: case 3:
              	iconStr =  "../resource/images/maxlds_warning.png";
	            	break;
              case 4:
              	iconStr =  "../resource/images/maxlds_failed.png";
	            	break;
              default:
              	iconStr =  "../resource/images/maxlds_ok.png";
              break;
           }                  
		   break;
	      case 8 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/vds_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/vds_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/vds_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/vds.png";
	              break;
	           }                  
			   break;
	      case 9 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/pds_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/pds_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/pds_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/pds.png";
	              break;
	           }                  
			   break;
		 case 22 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/Array_group_good.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/Array_group_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/Array_group_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/Array_group.png";
	              break;
	           }                  
			   break;
		 case 23 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/pd_blue_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/pd_blue_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/pd_blue_error.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/pd_blue.png";
	              break;
	           }                  
			   break;
		 case 20 :
	          switch(overallStatus){
	              case 1:
	              	iconStr =  "../resource/images/ctlr_blue_ok.png";
	              	break;
	              case 2: case 3:
	              	iconStr =  "../resource/images/ctlr_blue_warning.png";
		            	break;
	              case 4:
	              	iconStr =  "../resource/images/ctlr_blue_failed.png";
		            	break;
	              default:
	              	iconStr =  "../resource/images/ctlr_blue.png";
	              break;
	           }                  
			   break;
		 case 25 :
	          switch(overallStatus){
	              case 1:
	            	  iconStr =  "../resource/images/controller_encrypted_good.png";
	              	break;
	              case 2: case 3:
	            	  iconStr =  "../resource/images/controller_encrypted_warning.png";
		            	break;
	              case 4:
	            	  iconStr =  "../resource/images/controller_encrypted_error.png";
		            	break;
	              default:
	            	  iconStr =  "../resource/images/controller_encrypted.png";
	              break;
	           }		    	      
		 	     break;
		 // For type 24 an unknown status shows the plain good icon even when nonEncrypted is
		 // false.
		 case 24 :
	          switch(overallStatus){
	              case 1:
	            	  if(nonEncrypted){
	            		  iconStr =  "../resource/images/Maxcache-array-good.png";
	                  }else{
	                     iconStr =  "../resource/images/Maxcache-array-good-encrypted.png";
	                  }
	              	break;
	              case 2: case 3:
	            	  if(nonEncrypted){
	            		  iconStr =  "../resource/images/Maxcache-array_warning.png";
	                  }else{
	                     iconStr =  "../resource/images/Maxcache-array_warning-encrypted.png";
	                  }
		            	break;
	              case 4:
	            	  if(nonEncrypted){
	            		  iconStr =  "../resource/images/Maxcache-array_error.png";
	                  }else{
	                     iconStr =  "../resource/images/Maxcache-array_error-encrypted.png";
	                  }
		            	break;
	              default:
	            	  iconStr =  "../resource/images/Maxcache-array-good.png";
	              break;
	           }		    	      
		 	break;
	  }
	      return iconStr;
	   }
	
	/**
	    * Derives the Enclosures connected to the given SAS Connector.
	    * 
	    * @param connector
	    *            The SAS Connector to derive the Enclosures information from.
	    * @param adapter
	    *            The CCode Adapter to search through for Enclosure information.
	    * @return List of the connected SES Enclosure devices.
	    * 
	    */
	    @SuppressWarnings("rawtypes")
		private List<SESEnclosureDevice> getEnclosureConnected( final SASConnector connector,
	                                                    final CcodeAdapter adapter )
	    {
	        List<SESEnclosureDevice> sesEnclosureDevices = new ArrayList<SESEnclosureDevice>();
	        // Type filter 3 returns the adapter's enclosure collection; entries that are not
	        // SESEnclosureDevice are skipped.
	        Vector enclosureDevices = adapter.getPhysicalDeviceCollection( new PhysicalDeviceTypeFilter( 3 ) );
	        SESEnclosureDevice enclosureDevice;
	        for( int i = 0; i < enclosureDevices.size(); i++ )
	        {
	            Object obj = enclosureDevices.get( i );
	            if( obj instanceof SESEnclosureDevice ) 
	            {
	            	enclosureDevice = (SESEnclosureDevice) obj;                   	                   
	                // A null connector name becomes a single space, so the case-insensitive
	                // comparison never runs on null.
	                String connectorName = enclosureDevice.getConnectorName() == null ? " "
	                                                                            : enclosureDevice.getConnectorName();
	                if( connectorName.equalsIgnoreCase( connector.getConnectorName() ) )
	                {
	                	sesEnclosureDevices.add(enclosureDevice);
	                }
	            }
	        }
	        return sesEnclosureDevices;
	    }
	
	
	/**
	 * Returns the live object that createInventoryData's thread fills, so its contents may change
	 * after the call.
	 */
	public JSONObject getEnterPriseDetails() {
	       return enterPriseDetails;
	   }
	
	public Map<Integer, List<String>> getEventCodeListMap(){
		// Read-only view over the current map; a later setEventCodeListMap call is not reflected
		// in a view obtained earlier.
		return Collections.unmodifiableMap(eventCodeListMap);
	}
	
	public String getEventDescription(){
		return eventDescription;
	}
	
	public synchronized  GUIEventListener getGuiEventListener() {
	      // The listener is static, so the class-level lock is what prevents two instances from
	      // each creating a listener; the instance lock alone would not.
	      synchronized (GUIDataModel.class) {
	         if(null == listener){
	            listener = new GUIEventListener();
	         }
	         return listener;
	      }
	   }	
	/**
	 * Gets highest severity of an array group by looping through
	 * its arrays and taking the highest severity.
	 * @param arrays controller.getArrays
	 * @return highest severity
	 */
	private int getHighestSeverityForArrayGroup(Arrays arrays) {
		// Starting at 1 means an empty array group reports status 1; only CcodeArray children are
		// compared.
		int hiSev = 1;
		Enumeration<?> e2 = arrays.enumerateChildren();
		Array array;
		while (e2.hasMoreElements()) {
			array = (Array) e2.nextElement();
			 if ((array instanceof CcodeArray) && (((CcodeArray) array).getOverallStatus()) > hiSev) {
				hiSev = ((CcodeArray) array).getOverallStatus();
			 }									   
		}								
		return hiSev;
	}
	
	/**
	 * Get connector status
	 * This peeks at the given drives and if a drive is connected to the connector being
	 * inspected, or lists its connector ID, then we factor its severity in.
	 * This does this by looking at the drives overall status. If the drive has a higher severity
	 * status, then that will be the connectors status too.
	 * @param connectorIn connector we want to calculate its overall status
	 * @param pdrives collection of drives we need to inspect in order to calculate the connectors overall status
	 * @return overall status (severity) of the connector itself
	 */
	private int getHighestSeverityForConnector(SASConnector connectorIn, PhysicalDrives pdrives) {
		int nConnectorSeverity = 1;
					
		Enumeration<?> enumChannels = pdrives.enumerateChannels();
		while (enumChannels.hasMoreElements()) {
			Channel channel = (Channel) enumChannels.nextElement();
			Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
			while (enumPhysicalDrives.hasMoreElements()) {
				CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
	
				// Drive directly connected to the connector: if the drive's severity is higher,
				// take it over. If not, leave it the way it is.	
				if (connectorIn.isConnectedTo(drive)) {
					// Takes the higher status, so one drive at 4 lifts the connector to 4 whatever
					// the other drives report.
					if (drive.getOverallStatus() > nConnectorSeverity) {
						nConnectorSeverity = drive.getOverallStatus();
					}
					// continue skips the connector ID check below, so a directly connected drive
					// is counted once.
					continue;
				}
				
				// Drive that lists the connector among its connector IDs.
	            if ((drive.getConnectorIDVec() != null) && ( drive.getConnectorIDVec().size() > 0)){
	              // Every ID in the drive's connector list is compared, so one drive can raise the
	              // status of several connectors.
	              for (int j = 0; j < drive.getConnectorIDVec().size(); j++) {
	                int connectorID = drive.getConnectorIDVec().get(j).intValue();
	                if ((connectorID == connectorIn.getConnectorID()) && (drive.getOverallStatus() > nConnectorSeverity)) {
	                	nConnectorSeverity = drive.getOverallStatus();
	              	}
	              }
	            }
			} // while drives
		} // while channels
	
		return nConnectorSeverity;
	}

	public String getActivityKeyString(int status, int opCode, int checkOption) {
		//Set default string so we are never returning null!
		String activityKeyString = "";

		// Names an activity only when isActiveOrQueued accepts the status (1, 2, 3, 48, 51 or 52);
		// any other status returns the empty string.
		if (isActiveOrQueued(status)) {
			//Find the activity key and initialize the string according to the activity
			if (activityIsNormalRebuild(opCode)) {
				// The tests run in this order and the first match wins, so when two tests accept
				// the same opcode the earlier one decides the text. For example, status 1 with
				// opcode 15 and check option -128 fails the foreground test and yields the
				// build/verify text.
				activityKeyString = JCRMUtil.nls("agentInfoRebuildTaskString");
			} else if (activityIsForegroundSync(opCode, checkOption))	{
				activityKeyString = JCRMUtil.nls("agentInfoVerifyTaskString");
			} else if (activityIsBackgroundSync(opCode, checkOption)) {
				activityKeyString = JCRMUtil.nls("agentInfoBuildVerifyTaskString");
			} else if (activityIsMigration(opCode, checkOption)) {
				activityKeyString = JCRMUtil.nls("agentInfoMigrationTaskString");
			} else if (activityIsExpansion(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoExpansionTaskString");
			} else if (activityIsCopyback(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoCopyBackTaskString");
			} else if (activityIsInitializeLogicalDevice(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoClearTaskString");
			} else if (activityIsBackgroundSyncNoFix(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoVerifyTaskString");
			} else if (activityIsClearHardDrive(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoClearTaskString");
			} else if (activityIsVerifyHardDrive(opCode)) {
				activityKeyString = "agentEventInfHDSyncDetected";
			} else if (activityIsSecureEraseHardDrive(opCode)) {
				activityKeyString = JCRMUtil.nls("agentInfoSecureEraseTaskString");
			}
			else if ( activityIsFlushDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfoFlushTaskString");
			}
			else if	( activityIsCoherencyDetected (opCode) ){
 				activityKeyString = JCRMUtil.nls("agentInfoCoherencyTaskString");
			}
			else if	( activityIsRPIDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfRPITaskString");
			}
			else if ( activityIsReKeyDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfReKeyTaskString");
			}
			else if ( activityIsEncryptionMigrationDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfEncryptionMigrationTaskString");
			}
			else if ( activityIsCryptoEraseLogicalDriveDetected (opCode) ){
				activityKeyString = JCRMUtil.nls("agentInfCryptoEraseLogicalDriveTaskString");
			}
		}
		return activityKeyString;
	}

    private int getHighestSeverityForEnclosure(CcodeAdapter adapter, SESEnclosureDevice enclosure, PhysicalDrives drives) {
        // Drives count only when both the enclosure ID and the connector name match, with null
        // names treated as a single space. The enclosure's own status is compared last.
        int enclosureSeverity = 1;
        // The drives argument is replaced by the adapter's own container, so the value callers
        // pass has no effect on the result.
        drives = adapter.getPhysicalDrivesContainer();
        Enumeration enumChannels = drives.enumerateChannels();
        while (enumChannels.hasMoreElements()) {
            Channel channel = (Channel) enumChannels.nextElement();
            Enumeration enumPhysicalDrives = channel.getPhysicalDrives();
            while (enumPhysicalDrives.hasMoreElements()) {
                CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
                String driveConnectorName = drive.getConnectorName() == null ? " " : drive.getConnectorName();
                String enclosureConnectorName = enclosure.getConnectorName() == null ? " " : enclosure.getConnectorName();
                if (drive.getEnclosureID() == enclosure.getEnclosureID() && driveConnectorName.equalsIgnoreCase(enclosureConnectorName)) {
                    if (drive.getOverallStatus() > enclosureSeverity) {
                        enclosureSeverity = drive.getOverallStatus();
                    }
                }
            }
        }
        if (enclosure.getOverallStatus() > enclosureSeverity) {
            enclosureSeverity = enclosure.getOverallStatus();
        }
        return enclosureSeverity;
    }

    /**
     * Sums nothing; it returns the highest status among CcodeLogicalDrive children that are not
     * maxCache volumes, or 1 when there are none.
     */
    private int getHighestSeverityForLDGroup(LogicalDrives lDrives) {
        int hiSev = 1;
        Enumeration e2 = lDrives.enumerateChildren();
        while (e2.hasMoreElements()) {
            LogicalDrive lDrive = (LogicalDrive) e2.nextElement();
            if (lDrive instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ld = (CcodeLogicalDrive) lDrive;
                if (!ld.isMaxCache()) // exclude maxcache volumes
                {
                    if (ld.getOverallStatus() > hiSev) {
                        hiSev = ld.getOverallStatus();
                    }
                }
            }
        }
        return hiSev;
    }

    /**
     * Counts a drive when it is a maxCache volume or its drive type is "Cache", so this set is the
     * complement of the logical device group's set only for drives that report one of those.
     */
    private int getHighestSeverityForMaxCacheGroup(LogicalDrives lDrives) {
        int hiSev = 1;
        Enumeration e2 = lDrives.enumerateChildren();
        while (e2.hasMoreElements()) {
            LogicalDrive lDrive = (LogicalDrive) e2.nextElement();
            if (lDrive instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ld = (CcodeLogicalDrive) lDrive;
                if (ld.isMaxCache() || ld.getDriveType().equalsIgnoreCase("Cache")) // Only MaxCache volumes
                {
                    if (ld.getOverallStatus() > hiSev) {
                        hiSev = ld.getOverallStatus();
                    }
                }
            }
        }
        return hiSev;
    }

    /**
     * Takes the highest status over three sources: every drive on every channel, every enclosure,
     * and every SAS connector.
     */
    private int getHighestSeverityForPDGroup(CcodeAdapter adapter) {
        int hiSev = 1;
        PhysicalDrives drives = adapter.getPhysicalDrivesContainer();
        Enumeration e2 = drives.enumerateChannels();
        while (e2.hasMoreElements()) {
            Channel ch = (Channel) e2.nextElement();
            Enumeration e3 = ch.getPhysicalDrives();
            while (e3.hasMoreElements()) {
                CcodeHardDrive drive = (CcodeHardDrive) e3.nextElement();
                if (drive.getOverallStatus() > hiSev) {
                    hiSev = drive.getOverallStatus();
                }
            }
        }
        // Get enclosures and enclosures drive's status.
        Vector enclosureDevices = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
        // Enclosure entries are cast without an instanceof test, so this collection must hold only
        // SESEnclosureDevice objects.
        Enumeration e3 = enclosureDevices.elements();
        while (e3.hasMoreElements()) {
            SESEnclosureDevice enclosure = (SESEnclosureDevice) e3.nextElement();
            if (enclosure.getOverallStatus() > hiSev) {
                hiSev = enclosure.getOverallStatus();
            }
        }
        // Get sas connectors
        SortedSet<SASConnector> connectors = adapter.getSASConnectors();
        // Null connectors inside the set are skipped; the iterator itself is never null for a set
        // obtained this way, so the null test only guards the loop.
        Iterator connectorsItr = connectors.iterator();
        while (connectorsItr != null && connectorsItr.hasNext()) {
            SASConnector connector = (SASConnector) connectorsItr.next();
            if (connector != null) {
                if (connector.getHighestSeverity(adapter) > hiSev) {
                    hiSev = connector.getHighestSeverity(adapter);

                }
            }
        }
        return hiSev;
    }

    private int getHighestSeverityForSmartConnector(SASConnector connectorIn, PhysicalDrives pdrives, CcodeAdapter adapter) {

        // A one-element array used as a mutable int. It starts at the connector's own highest
        // severity, so the result is never lower than that.
        final int[] connectorSeverity = {connectorIn.getHighestSeverity(adapter)};

        List<SESEnclosureDevice> enclosureConnectedList = (getEnclosureConnected(connectorIn, adapter));

        // When enclosures hang off this connector, their combined severities decide the result;
        // only drives outside any enclosure are checked when the list is empty.
        if (!enclosureConnectedList.isEmpty()) {
            for (SESEnclosureDevice eachEnclosure : enclosureConnectedList) {

                if (eachEnclosure != null) {
                    int severityFromEnclosure = getHighestSeverityForEnclosure(adapter, eachEnclosure, pdrives);
                    if (severityFromEnclosure > connectorSeverity[0]) {
                        connectorSeverity[0] = severityFromEnclosure;
                    }
                } else {
                    // This path runs only for a null entry in the enclosure list.
                    Enumeration<?> enumChannels = pdrives.enumerateChannels();
                    while (enumChannels.hasMoreElements()) {
                        Channel channel = (Channel) enumChannels.nextElement();
                        Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
                        while (enumPhysicalDrives.hasMoreElements()) {
                            CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
                            // An enclosure ID of Integer.MAX_VALUE marks a drive that sits outside
                            // any enclosure; only such drives are matched to the connector here.
                            if (drive.getEnclosureID() == Integer.MAX_VALUE) {
                                if (connectorIn.isConnectedTo(drive)) {
                                    if (drive.getOverallStatus() > connectorSeverity[0]) {
                                        connectorSeverity[0] = drive.getOverallStatus();
                                    }
                                } else if (drive.getConnectorIDVec() != null && drive.getConnectorIDVec().size() > 0) {
                                    for (int connectorIndex = 0; connectorIndex < drive.getConnectorIDVec().size(); connectorIndex++) {
                                        int driveConnectorID = drive.getConnectorIDVec().get(connectorIndex);
                                        if (driveConnectorID == connectorIn.getConnectorID()) {
                                            if (drive.getOverallStatus() > connectorSeverity[0]) {
                                                connectorSeverity[0] = drive.getOverallStatus();
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no enclosure on the connector, a drive counts when it is directly connected or
            // lists this connector's ID.
            Enumeration<?> enumChannels = pdrives.enumerateChannels();
            while (enumChannels.hasMoreElements()) {
                Channel channel = (Channel) enumChannels.nextElement();
                Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
                while (enumPhysicalDrives.hasMoreElements()) {
                    CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
                    if (drive.getEnclosureID() == Integer.MAX_VALUE) {
                        if (connectorIn.isConnectedTo(drive)) {
                            if (drive.getOverallStatus() > connectorSeverity[0]) {
                                connectorSeverity[0] = drive.getOverallStatus();
                            }
                        } else if (drive.getConnectorIDVec() != null && drive.getConnectorIDVec().size() > 0) {
                            for (int connectorIndex = 0; connectorIndex < drive.getConnectorIDVec().size(); connectorIndex++) {
                                int driveConnectorID = drive.getConnectorIDVec().get(connectorIndex);
                                if (driveConnectorID == connectorIn.getConnectorID()) {
                                    if (drive.getOverallStatus() > connectorSeverity[0]) {
                                        connectorSeverity[0] = drive.getOverallStatus();
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return connectorSeverity[0];
    }

    private int getHighestSeverityForSystem(ManagedSystems mgedSystems) {
        int hiSev = 1;
        // With no managed systems the enterprise icon reports status 1.
        if (mgedSystems == null) {
            return hiSev;
        }
        // The loop bound comes from the argument, while the elements are read from the
        // managedSystems field; initRoot passes the field itself, so both are the same list there.
        for (int i = 0; i < mgedSystems.getManagedSystems().size(); i++) {
            ManagedSystem managedSystem = managedSystems.getManagedSystems().get(i);

            int status = managedSystem.getHighestSeverity();
            if (status > hiSev) {
                hiSev = status;
            }
        }
        return hiSev;
    }

    private String getId(String id) {
        try {
            // The last four characters are read as hexadecimal, so a segment ending in "0010"
            // yields "16". A shorter segment or non-hex text is logged and returns null, which
            // makes updateProgressList skip the entry.
            id = id.substring(id.length() - 4, id.length());
            return String.valueOf(Integer.parseInt(id, 16));
        } catch (IndexOutOfBoundsException | NumberFormatException ex) {
            LOGGER.error(ex.getMessage(), ex);
            return null;
        }
    }

    public Job getJob(String jobKey) {
        // Returns the first job with the key. Null entries are skipped, but a job with a null key
        // would throw.
        Iterator itr = jobs.iterator();
        Job job = null;
        while (itr.hasNext()) {
            job = (Job) itr.next();
            if (job != null && job.getJobKey().equals(jobKey)) {
                return job;
            }
        }
        return null;
    }

    public Job getJob(String hostName, String jobKey, String taskId) {
        // With more than one host in jobMap, the task ID and key alone identify the job and the
        // host name is ignored.
        boolean isMultipleHosts = jobMap.size() > 1;

        for (Job job : jobs) {

            if (job.getTaskId().equals(taskId)) {
                if (job.getJobKey().equals(jobKey)) {
                    if (!isMultipleHosts) {
                        if (job.getSource().equals(hostName)) {
                            return job;
                        }
                    } else {
                        // With multiple hosts the host name is not compared
                        return job;
                    }
                }
            }
        }

        return null;
    }

    public Map<String, ArrayList<Job>> getJobMap() {
        // Read-only at the map level; the job lists inside it are the same ArrayLists updateJobMap
        // stored.
        return Collections.unmodifiableMap(jobMap);
    }

    public List<Job> getJobs() {
        // Returns the live list, so callers that change it change the model's job list directly.
        return jobs;
    }

    public AlertData getLastReceivedAlert() {
        // When no alert has arrived yet, callers get a new empty AlertData instead of null;
        // otherwise a new AlertData is built from the last one.
        if (lastReceivedAlert == null) {
            return new AlertData();
        } else {
            return new AlertData(lastReceivedAlert);
        }
    }

    private String getManagedSystemIPAddress(ManagedSystem managedSystem) {
        // Falls back to the login host name and returns null when that is missing too, which
        // initRoot treats as a reason to skip the system.
        if (managedSystem.getLoginInfo() != null && managedSystem.getLoginInfo().getHostname() != null) {
            return managedSystem.getLoginInfo().getHostname();
        } else {
            LOGGER.info("Unable to set the hostIP, skipping the system: " + managedSystem.toString());
        }
        return null;
    }

    public ManagedSystems getManagedSystems() {
        return managedSystems;
    }

    public ArrayList getManagedSystemTable() {
        // The new ArrayList holds the same row objects, so callers can change the list without
        // touching the table.
        return new ArrayList<>(managedSystemTable);
    }

    private String getOtherDeviceIcon(int devType) {
        String iconStr = "";
        // Maps the device type to an icon for devices that are neither disks nor enclosures; types
        // 30, 5, 1 and 6 have their own icons and any other type shows the removable icon.
        switch (devType) {
            case 30:
                iconStr = "../resource/images/s_removable.gif";
                break;
            case 5:
                iconStr = "../resource/images/s_cdrom.gif";
                break;
            case 1:
                iconStr = "../resource/images/s_tape.gif";
                break;
            case 6:
                iconStr = "../resource/images/s_scanner.gif";
                break;
            default:
                iconStr = "../resource/images/s_removable.gif";
                break;
        }
        return iconStr;
    }

    public int getPercentCompleted(Job job) {
        String prog = job.getProgress();
        // Throws NumberFormatException for a non-numeric progress; progress strings built through
        // getPercentCompleteString are always whole numbers from 0 to 100.
        return Integer.parseInt(prog);
    }

    public String getPercentCompleteString(int percent) {
        // Clamps to the range 0 to 100 before formatting, so 130 gives "100" and -1, the default
        // used in updateJobList, gives "0".
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        return (new Integer(percent)).toString();
    }

    public int getRebuildMode(int status) {
        // Opcode 10 maps to rebuild mode 1, 11 to 2 and 9 to 3; any other opcode returns -1.
        switch (status) {
            case 10:
                return 1;
            case 11:
                return 2;
            case 9:
                return 3;
            default:
                return -1;
        }
    }

    public String getRecurringString(int index) {
        String reccStr = "";
        switch (index) {
            case 0:
                reccStr = "Never";
                break;
            case 1:
                reccStr = "Daily";
                break;
            case 2:
                reccStr = "Weekly";
                break;
            case 3:
                reccStr = "Monthly";
                break;
            default:
                // Any index outside 0 to 3 is reported as "Never".
                reccStr = "Never";
        }
        return reccStr;
    }

    public TreeNode getRoot() {
        // Wrapping root as the data of a throwaway node and reading it back returns the same root
        // reference, so callers share the live tree.
        return (DefaultTreeNode) new DefaultTreeNode(root).getData();
    }

    /**
     * Empty body; init and updateJobMap still call it after loading systems or replacing jobs.
     */
    public void getScheduledJobs() {
    }

    public String getSeverityStr(int eventType) {
        // Codes 1, 2, 4 and 8 have their own text; any other code is shown as information.
        switch (eventType) {
            case 1:
                return JCRMUtil.nls("eventViewerInfo", null);
            case 2:
                return JCRMUtil.nls("eventViewerWarning", null);
            case 4:
                return JCRMUtil.nls("eventViewerError", null);
            case 8:
                return JCRMUtil.nls("eventViewerProgress", null);
            default:
                return JCRMUtil.nls("eventViewerInfo", null);
        }
    }

    public RaidObject getStatDataObj() {
        return statDataObj;
    }

    public Object getStatsLock() {
        return statsLock;
    }

    public String getSubTaskNameString(int subTaskType) {
        // The local constants give names to subtask codes 1 to 7. Codes 1 to 6 append the matching
        // SanitizeMethod name, code 7 appends a fixed label, and any other code gives the plain
        // secure-erase text.
        final int ZEROES = 1;
        final int RANDOM_ZEROES = 2;
        final int RANDOM_RANDOM_ZEROES = 3;
        final int CRYPTO_SCRAMBLE = 4;
        final int BLOCK_ERASE = 5;
        final int OVERWRITE = 6;
        final int SANITIZE_ERASE = 7;

        String subTaskName = "";

        switch (subTaskType) {
            case ZEROES:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (" + SanitizeMethod.ZERO.getName() + ")";
                break;
            case RANDOM_ZEROES:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (" + SanitizeMethod.RANDOM_ZERO.getName() + ")";
                break;
            case RANDOM_RANDOM_ZEROES:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (" + SanitizeMethod.RANDOM_RANDOM_ZERO.getName() + ")";
                break;
            case CRYPTO_SCRAMBLE:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (" + SanitizeMethod.CRYPTO_SCRAMBLE.getName() + ")";
                break;
            case BLOCK_ERASE:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (" + SanitizeMethod.BLOCK_ERASE.getName() + ")";
                break;
            case OVERWRITE:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (" + SanitizeMethod.OVERWRITE.getName() + ")";
                break;
            case SANITIZE_ERASE:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (Sanitize Erase)";
                break;
            default:
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString");
        }
        return subTaskName;
    }

    public List<SystemTable> getSystemTable() {
        // Runs initSystemTable on every call, which reads and then clears the Redfish discovery
        // set, before returning a read-only view.
        initSystemTable(ServerCommunicator.getInstance());
        return Collections.unmodifiableList(systemTable);
    }

    public List<SystemTable> getSystemTableListForAddSystem() {
        // Same rebuild as getSystemTable, but the caller gets a new ArrayList of the rows.
        initSystemTable(ServerCommunicator.getInstance());
        return new ArrayList<>(systemTableListForAddSystem);
    }

    public String getTaskNameString(int opCode) {
        String taskName;

        // Opcodes 10, 11 and 22 all map to "Rebuilding"; an opcode not listed gives "None".
        switch (opCode) {
            case 1:
                taskName = "Clear (zero init)";
                break;
            case 2:
                taskName = "Format";
                break;
            case 3:
                taskName = "Verify with fix";
                break;
            case 5:
                taskName = "Verify";
                break;
            case 10:
            case 11:
            case 22:
                taskName = "Rebuilding";
                break;
            case 15:
                taskName = "Build/Verify";
                break;
            case 9:
                taskName = "Copyback";
                break;
            case 18:
                taskName = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
                break;
            case 12:
                taskName = JCRMUtil.nls("agentInfoSecureEraseTaskString");
                break;
            case -52: {
                taskName = "MaxCache Coherency check";
                break;
            }
            case -53: {
                taskName = "MaxCache Flushing";
                break;

            }

            case -69: {
                taskName = "Reconfiguring";
                break;

            }

            case -54: {
                taskName = "Flashcopy";
                break;

            }

            default:
                taskName = "None";
        }

        return taskName;
    }

    public String getTaskPriorityString(int priority) {
        // 0, 1 and 2 map to High, Medium and Low; any other value, such as the -1 left when no
        // priority is reported, maps to Low.
        switch (priority) {
            case 0:
                return "High";
            case 1:
                return "Medium";
            case 2:
                return "Low";
            default:
                return "Low";
        }
    }

    public synchronized Map<String, Boolean> getTreeNodeIDMap() {
        // Read-only view over the current map; setTreeNodeIDMap replaces the map without affecting
        // views handed out earlier.
        return Collections.unmodifiableMap(treeNodeIDMap);
    }

    public void init(ServerCommunicator communicator) {
        // Refresh the managed systems from the communicator
        setManagedSystems(communicator.getManagedSystems());

        // The order matters: initRoot and initManagedSystemTable both iterate the managed systems
        // just set, and initManagedSystemTable does not check them for null.
        LOGGER.debug("******** Initializing and creating the enterprise tree node ********");
        initRoot(communicator);
        LOGGER.debug("******** Initialization and creation the enterprise tree node completed ********");

        // Initialize the managed system table to get the details of all the managed systems
        LOGGER.debug("******** Initializating and creating the system table ********");
        initManagedSystemTable(communicator);
        LOGGER.debug("******** Initialization and creation the system table completed ********");
        getScheduledJobs();

    }

    public void initManagedSystemTable(ServerCommunicator communicator) {
        // Row keys are the index in the managed system list, so a skipped system leaves a gap in
        // the numbering.
        managedSystemTable.clear();
        ManagedSystem system = null;
        SystemTable sysTable = null;

        for (int i = 0; i < managedSystems.getManagedSystems().size(); i++) {
            system = managedSystems.getManagedSystems().get(i);
            if (system == null) {
                LOGGER.error("managedSystems.getManagedSystems().get(" + i + ") returns null value");
            } else if (system.getSystemType() != ManagedSystem.LOCAL) {
                if (system.getCommunicationPath() == ManagedSystem.REMOTE) {
                    sysTable = new SystemTable(i,
                            system.getHostname(),
                            system.getLoginInfo().getUserID(),
                            system.getLoginInfo().getPassword(),
                            system.getHostname(),
                            system.getRaidSystemForTree().getServerName());
                } else if (system.getCommunicationPath() == ManagedSystem.LOCAL) {
                    sysTable = new SystemTable(i,
                            system.getHostname(),
                            system.getLoginInfo().getUserID(),
                            system.getLoginInfo().getPassword(),
                            system.getHostname(),
                            system.getRaidSystemForTree().getServerName());
                } else {
                    // Any other communication path uses the managed system ID's host address and
                    // needs a raid system for the server name; without one the system gets no row.
                    RaidSystem raidSystem = system.getRaidSystemForTree();
                    if (raidSystem != null) {
                        sysTable = new SystemTable(i,
                                system.getHostname(),
                                system.getLoginInfo().getUserID(),
                                system.getLoginInfo().getPassword(),
                                system.getManagedSystemID().getHostAddress(),
                                raidSystem.getServerName());
                    } else {
                        LOGGER.error("raid system is null for " + system.getHostname());
                        sysTable = null;
                    }
                }
                if (sysTable != null) {
                    managedSystemTable.add(sysTable);
                }
            }
        }
    }

	/**
	 * Rebuilds the whole tree under root. Each level takes a pooled Node and helper, restores the
	 * node's expanded flag from treeNodeIDMap by ID, and attaches a DefaultTreeNode to its parent.
	 * Synchronized on the instance, so a second rebuild waits until the first is done.
	 */
	public synchronized void initRoot(ServerCommunicator serverCommunicator) {
		LOGGER.debug("Landed in initRoot() method and creating Helper object Instance");
		HelperObjectPool helperObjp = HelperObjectPool.INSTANCE;
		LOGGER.debug("Creation of Helper object Instance completed");
		RaidSystem system = null;
		CcodeAdapter controller = null;
		LogicalDrives logicalDriveCollectionOfController = null;
		Arrays arrays = null;
		CcodeLogicalDrive logicalDrive = null;
		PhysicalDrives physicalDriveContainer = null;
		Channel channel = null;
		CcodeHardDrive pd = null;
		String id = "";
		String controllerID = "";
		String hostIP = "";
		String hostName = "localhost-dummy";
		boolean renderTooltip = false;
		LOGGER.debug("Getting the current state of each node whether the node is expanded/collapsed");
		// The expanded state must be saved before the children are cleared below; afterwards there
		// would be nothing left to read it from.
		this.mapTreeNodeIdWithTreeExpanded(this.root);
		LOGGER.debug("Received and stored the current state of each node whether the node is expanded/collapsed");
		sizeData.clear();
		try {

			// Only the children are cleared; root itself stays the same object, so references from
			// getRoot remain valid.
			this.root.getChildren().clear();
			this.mcpAdapterPresent = false;
			EnterpriseHelper enterHelper = (EnterpriseHelper) helperObjp.getHelper(HelperObjectType.ENTERPRISE);
			enterHelper.init(this.managedSystems);
			id = this.createId(null, null);
			Node enterPriseNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
			// The same pattern is used for every node below: an ID missing from treeNodeIDMap
			// means collapsed, otherwise the saved flag is used.
			if (this.treeNodeIDMap.get(id) == null) {
				enterPriseNode.setNodeExpanded(false);
			} else {
				enterPriseNode.setNodeExpanded(this.treeNodeIDMap.get(id));
			}
			// The enterprise icon reflects the highest severity over all managed systems.
			TreeNode enterpView = new DefaultTreeNode("enter",
					Node.build(enterPriseNode, null, MaxviewUtil.getMsgNls().getString("enterpriseView"),
							this.getDeviceStatusIcon(0, this.getHighestSeverityForSystem(this.managedSystems), false),
							enterHelper, id),
					this.root);
			// Systems
			if (this.managedSystems == null) {
				LOGGER.info(
						"no systems found, no need to proceed further to fetch the config and populate the view component");
			} else {
				for (int i = 0; i < this.managedSystems.getManagedSystems().size(); i++) {
					ManagedSystem managedSystem = this.managedSystems.getManagedSystems().get(i);
					// Host Node
					system = managedSystem.getRaidSystemForTree();
					// A system without a raid system is logged and left out of the tree.
					if (system == null) {
						LOGGER.error("raid system is null for " + managedSystem.getHostname());
						continue;
					}
					hostName = system.getServerName();
					// A data processor reporting invalid data marks the host as disconnected;
					// nothing in this method removes a host from that set again.
					AbstractDataProc dp = (AbstractDataProc) managedSystem.getRaidSystemForTree()
							.getGUIfield("dp");
					if (dp instanceof GUIDataProc) {
						if (!((GUIDataProc) dp).isDataprocValid() && !disconnectedHosts.contains(hostName)) {
							disconnectedHosts.add(hostName);
						}
					}
					// The return value is discarded; isSimulator is read right after it.
					JCRMUtil.getAgentParameters();
					// Host address choice: the host name in simulator mode, otherwise the managed
					// system ID's address, and then the login host name. A system with none of
					// these is skipped.
					if (JCRMAgentParameters.isSimulator()) {
						hostIP = managedSystem.getHostname();
					} else if (managedSystem.getManagedSystemID() != null) {
						if (managedSystem.getManagedSystemID().getHostAddress() != null) {
							hostIP = managedSystem.getManagedSystemID().getHostAddress();
						} else {
							hostIP = this.getManagedSystemIPAddress(managedSystem);
							if (hostIP == null) {
								continue;
							}
						}
					} else {
						LOGGER.info("ManagedSystemID is null trying with other method");
						hostIP = this.getManagedSystemIPAddress(managedSystem);
						if (hostIP == null) {
							continue;
						}
					}
					SystemHelper systemHelper = (SystemHelper) helperObjp.getHelper(HelperObjectType.SYSTEM);
					systemHelper.init(managedSystem);
					// The host ID has only the IP filled in; every child ID extends from this host
					// IP.
					id = this.createId(hostIP, null);
					Node managedSystemNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
					if (this.treeNodeIDMap.get(id) == null) {
						managedSystemNode.setNodeExpanded(false);
					} else {
						managedSystemNode.setNodeExpanded(this.treeNodeIDMap.get(id));
					}
					TreeNode node0 = null;
					String statusIcon = this.getDeviceStatusIcon(5, managedSystem.getHighestSeverity(), false);

					// A disconnected host always shows the no-access icon, whatever severity it
					// reports.
					if (disconnectedHosts.contains(hostName)) {
						statusIcon = this.getDeviceStatusIcon(5, 6, false);
					}
					// The " (ip)" suffix is added after the disconnected check, so that check uses
					// the plain server name. The suffixed name is then used for the job keys built
					// below.
					if (hostName.contains("localhost")) {
						hostName += " (" + hostIP + ")";
					}
					node0 = new DefaultTreeNode("host",
							Node.build(managedSystemNode, managedSystem, hostName, statusIcon, systemHelper, id),
							enterpView);
					// Controller/Adapter Node
					if (system.enumerateChildren() != null) {

						// connNodes is created again for each controller further down; it is
						// declared here only so that it survives between loop iterations.
						TreeNode[] connNodes = null;
						ControllerHelper cntlHelper = null;

						for (Enumeration it = system.enumerateChildren(); it.hasMoreElements();) {
							Object obj = it.nextElement();
							if (obj != null && obj instanceof CcodeAdapter) {
								controller = (CcodeAdapter) obj;
								cntlHelper = (ControllerHelper) helperObjp.getHelper(HelperObjectType.CONTROLLER);
								cntlHelper.init(controller, managedSystem);
								controllerID = this.createId(hostIP, controller.getAddr());
								TreeNode node00 = null;
								Node controllerNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
								if (this.treeNodeIDMap.get(controllerID) == null) {
									controllerNode.setNodeExpanded(false);
								} else {
									controllerNode.setNodeExpanded(this.treeNodeIDMap.get(controllerID));
								}
								// Icon codes: 20 for controllers supporting 197 without 222, 25
								// with both, and 3 otherwise. createInventoryData bases the same
								// choice on 203 instead of 197.
								if (controller.supports(197) && !controller.supports(222)) {
									node00 = new DefaultTreeNode("Controller",
											Node.build(controllerNode, controller, controller.getDisplayName(),
													this.getDeviceStatusIcon(20, controller.getHighestSeverity(),
															controller.supports(222)),
													cntlHelper, controllerID),
											node0);
								} else if (controller.supports(197) && (controller.supports(222))) {
									node00 = new DefaultTreeNode("Controller",
											Node.build(controllerNode, controller, controller.getDisplayName(),
													this.getDeviceStatusIcon(25, controller.getHighestSeverity(),
															controller.supports(222)),
													cntlHelper, controllerID),
											node0);
								} else {
									node00 = new DefaultTreeNode("Controller",
											Node.build(controllerNode, controller, controller.getDisplayName(),
													this.getDeviceStatusIcon(3, controller.getHighestSeverity(),
															controller.supports(222)),
													cntlHelper, controllerID),
											node0);
								}

								// Logical device node
								logicalDriveCollectionOfController = controller.getLogicalDrivesContainer();
								// The three containers are read once per controller and shared by
								// the group severity helpers and the drive loops below.
								physicalDriveContainer = controller.getPhysicalDrivesContainer();
								arrays = controller.getArraysContainer();
								TreeNode maxPoolNode = null;
								
								// Feature 184 adds a maxCache pool node right under the
								// controller; the 203 branch below can add another one and then
								// refers to the newer node.
								if(controller.supports(184)) {
									Node maxCachePoolNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(controllerID + "_MaxCachePool") == null) {
										maxCachePoolNode.setNodeExpanded(false);
									} else {
										maxCachePoolNode
												.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_MaxCachePool"));
									}
									maxPoolNode = new DefaultTreeNode("MaxCachePool",
											Node.build(maxCachePoolNode, null,
													MaxviewUtil.getMsgNls().getString("maxCacheContainer"),
													this.getDeviceStatusIcon(7, this.getHighestSeverityForMaxCacheGroup(
															logicalDriveCollectionOfController), false),
													null, controllerID + "_MaxCachePool"),
											node00);
								}
								
								TreeNode arrayNode = null;
								TreeNode vdNode = null;
								// With feature 203 the controller gets an arrays group (and a
								// maxCache pool when 209 is supported) unless its function mode is
								// 2; without 203 it gets a flat logical devices group instead.
								if (controller.supports(203)) {
									if(controller.supports(209) 
											&& controller.getFuncMode() != 2) {
										Node maxCachePoolNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
										if (this.treeNodeIDMap.get(controllerID + "_MaxCachePool") == null) {
											maxCachePoolNode.setNodeExpanded(false);
										} else {
											maxCachePoolNode
													.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_MaxCachePool"));
										}
										maxPoolNode = new DefaultTreeNode("MaxCachePool",
												Node.build(maxCachePoolNode, null,
														MaxviewUtil.getMsgNls().getString("maxCacheContainer"),
														this.getDeviceStatusIcon(7, this.getHighestSeverityForMaxCacheGroup(
																logicalDriveCollectionOfController), false),
														null, controllerID + "_MaxCachePool"),
												node00);
									}
									if (controller.getFuncMode() != 2) {
										Node arrayGroupNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
										if (this.treeNodeIDMap.get(controllerID + "_Arrays") == null) {
											arrayGroupNode.setNodeExpanded(false);
										} else {
											arrayGroupNode.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_Arrays"));
										}
										arrayNode = new DefaultTreeNode("Arrays",
												Node.build(arrayGroupNode, arrays,
														MaxviewUtil.getMsgNls().getString("arrayAndLogicalDevices"),
														this.getDeviceStatusIcon(22,
																this.getHighestSeverityForArrayGroup(arrays), false),
														null, controllerID + "_Arrays"),
												node00);
									}

								} else {
									Node logicalGroupNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(controllerID + "_LogicalDevices") == null) {
										logicalGroupNode.setNodeExpanded(false);
									} else {
										logicalGroupNode
												.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_LogicalDevices"));
									}
									vdNode = new DefaultTreeNode("LogicalDevices",
											Node.build(logicalGroupNode, null,
													MaxviewUtil.getMsgNls().getString("logicalDevices1"),
													this.getDeviceStatusIcon(8,
															this.getHighestSeverityForLDGroup(
																	logicalDriveCollectionOfController),
															false),
													null, controllerID + "_LogicalDevices"),
											node00);
								}

								// Physical devices
								Node physicalGroupNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
								if (this.treeNodeIDMap.get(controllerID + "_PhysicalDevices") == null) {
									physicalGroupNode.setNodeExpanded(false);
								} else {
									physicalGroupNode
											.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_PhysicalDevices"));
								}

								// Every controller gets a physical devices group; connectors,
								// enclosures and the "other" node all hang beneath it.
								TreeNode pdNode = new DefaultTreeNode("PhysicalDevices",
										Node.build(physicalGroupNode, null,
												MaxviewUtil.getMsgNls().getString("physicalDevices1"),
												this.getDeviceStatusIcon(9, this.getHighestSeverityForPDGroup(controller),
														false),
												null, controllerID + "_PhysicalDevices"),
										node00);

								ArrayList<String> connDispList = new ArrayList<>();
								int n = 0;
								int otherDevNode = 0;
								Vector otherDev = new Vector();
								SortedSet connectors = controller.getSASConnectors();
								Iterator connectorsItr = connectors.iterator();
								ArrayList<TreeNode> enclsrList = new ArrayList<>();
								// Collect the devices that are neither disks nor enclosures
								Vector physicalDrives = controller.getPhysicalDeviceCollection(null);
								// Devices that are neither disks nor enclosures are collected
								// first, because their count sizes connNodes.
								for (int physicalDevices = 0; physicalDevices < physicalDrives.size(); physicalDevices++) {
									Object device = physicalDrives.get(physicalDevices);
									if (device instanceof CDRomDrive || device instanceof TapeDrive
											|| device instanceof RemovableDrive || device instanceof MediaChanger
											|| device instanceof Scanner) {
										otherDev.add(device);
									}
								}
								// Slots are filled in order through n. Three connectors and one
								// other device give four slots, while zero connectors give one
								// slot whatever the number of other devices.
								connNodes = new TreeNode[connectors.size() == 0 ? 1 : connectors.size() + otherDev.size()];
								if (controller.supports(203)) {
									Vector enclosureDevices = controller
											.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
									Object enclosures[] = enclosureDevices.toArray();
									// sorting from low to high
									for (int k = 0; k < enclosures.length - 1; k++) {
										// Exchange sort by enclosure ID, ascending, in place, so
										// IDs [3, 1, 2] become [1, 2, 3]. Entries that are not
										// SESEnclosureDevice are never swapped.
										for (int l = k + 1; l < enclosures.length; l++) {
											SESEnclosureDevice enclsrPrev = null, enclsrNext = null;
											if (enclosures[k] instanceof SESEnclosureDevice) {
												enclsrPrev = (SESEnclosureDevice) enclosures[k];
											}
											if (enclosures[l] instanceof SESEnclosureDevice) {
												enclsrNext = (SESEnclosureDevice) enclosures[l];
											}
											if ((enclsrPrev != null && enclsrNext != null)
													&& enclsrPrev.getEnclosureID() > enclsrNext.getEnclosureID()) {
												enclosures[k] = enclsrNext;
												enclosures[l] = enclsrPrev;
											}
										}
									}
									// Connector nodes
									while (connectorsItr != null && connectorsItr.hasNext()) {
										// connDispList keeps two connectors with the same display
										// text from adding two nodes.
										SASConnector connector = (SASConnector) connectorsItr.next();
										String displayString = JCRMUtil.nls("sasGroupTypeConnector",
												new String[] { String.valueOf(connector.getConnectorID()) });
										String connectorName = "";
										if (controller.supports(203)) {
											// Feature 251 adds a boot-port tag to the name of a
											// boot connector.
											if (controller.supports(251)) {
												if (connector.isBootConnector()) {
													connectorName = " (" + connector.getConnectorName() + ": "
															+ MaxviewUtil.getMsgNls().getString("bootPortTree") + " )";
												} else {
													connectorName = " (" + connector.getConnectorName() + ")";
												}
											} else {
												connectorName = " (" + connector.getConnectorName() + ")";
											}
										}
										if (!connDispList.contains(displayString)) {
											ConnectorHelper conntrHelper = (ConnectorHelper) helperObjp
													.getHelper(HelperObjectType.CONNECTOR);
											conntrHelper.init(controller, connector);
											Node connectorsNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											// The connector ID is added as a string, so connector 1
											// gets the ID controllerID + "_Connector1".
											if (this.treeNodeIDMap.get(controllerID + "_Connector"
													+ String.valueOf(connector.getConnectorID())) == null) {
												connectorsNode.setNodeExpanded(false);
											} else {
												connectorsNode
														.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_Connector"
																+ String.valueOf(connector.getConnectorID())));
											}

											// The node ID uses the connector ID, not its slot, so
											// connector 1 is always controllerID + "_Connector1"
											// and its expanded state survives a change in
											// connector order.
											connNodes[n++] = new DefaultTreeNode("Connectors",
													Node.build(connectorsNode, connector, displayString,
															this.getDeviceStatusIcon(10,
																	this.getHighestSeverityForSmartConnector(connector,
																			physicalDriveContainer, controller),
																	false),
															conntrHelper,
															controllerID + "_Connector"
																	+ String.valueOf(connector.getConnectorID()),
															connectorName),
													pdNode);
											connDispList.add(displayString);

											// After each connector node is added, every enclosure
											// is checked against it and attached under connNodes[n
											// - 1] when the connector names match. Enclosures
											// whose model is "Virtual SGPIO" are never shown.
											for (Object element : enclosures) {
												SESEnclosureDevice enclosure = (SESEnclosureDevice) element;
												EnclosureHelper enclsrHelper = (EnclosureHelper) helperObjp
														.getHelper(HelperObjectType.ENCLOSURE);
												enclsrHelper.init(enclosure);
												id = this.createId(hostIP, enclosure.getAddr());
												Node enclosureNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
												if (this.treeNodeIDMap.get(id) == null) {
													enclosureNode.setNodeExpanded(false);
												} else {
													enclosureNode.setNodeExpanded(this.treeNodeIDMap.get(id));
												}
												if (!enclosure.getModel().equalsIgnoreCase("Virtual SGPIO")) {
													if (!controller.supports(203)) {
														if (enclosure.getConnectorIDVec().get(0)
																.intValue() == connector.getConnectorID()) {
															enclsrList.add(new DefaultTreeNode("Enclosure",
																	Node.build(enclosureNode, enclosure,
																			MaxviewUtil.getMsgNls().getString("enclosure") + " "
																					+ enclosure.getEnclosureID(),
																			this.getDeviceStatusIcon(4, this.getHighestSeverityForEnclosure(
																					controller, enclosure, physicalDriveContainer), false),
																			enclsrHelper, id),
																	connNodes[n - 1]));
														}
													} else if (enclosure.getConnectorName().equalsIgnoreCase(connector.getConnectorName())) {
														enclsrList.add(new DefaultTreeNode("Enclosure", Node.build(enclosureNode,
																enclosure, MaxviewUtil.getMsgNls().getString("enclosure") + " "
																		+ enclosure.getEnclosureID(),
																this.getDeviceStatusIcon(4, this.getHighestSeverityForEnclosure(
																		controller, enclosure, physicalDriveContainer),
																		false),
																enclsrHelper, id), connNodes[n - 1]));
													}
												}
											}

										}

									}

								} else {
									Vector enclosureDevices = controller
											.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(3));
									Object enclosures[] = enclosureDevices.toArray();
									// sorting from low to high
									for (int k = 0; k < enclosures.length - 1; k++) {
										for (int l = k + 1; l < enclosures.length; l++) {
											SESEnclosureDevice enclsrPrev = null, enclsrNext = null;
											if (enclosures[k] instanceof SESEnclosureDevice) {
												enclsrPrev = (SESEnclosureDevice) enclosures[k];
											}
											if (enclosures[l] instanceof SESEnclosureDevice) {
												enclsrNext = (SESEnclosureDevice) enclosures[l];
											}
											if ((enclsrPrev != null && enclsrNext != null)
													&& enclsrPrev.getEnclosureID() > enclsrNext.getEnclosureID()) {
												enclosures[k] = enclsrNext;
												enclosures[l] = enclsrPrev;
											}
										}
									}
									// Without feature 203, enclosures hang directly under the
									// physical devices group and are added before the connectors,
									// so they appear first.
									for (Object element : enclosures) {
										SESEnclosureDevice enclosure = (SESEnclosureDevice) element;
										EnclosureHelper enclsrHelper = (EnclosureHelper) helperObjp
												.getHelper(HelperObjectType.ENCLOSURE);
										enclsrHelper.init(enclosure);
										id = this.createId(hostIP, enclosure.getAddr());
										Node enclosureNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
										if (this.treeNodeIDMap.get(id) == null) {
											enclosureNode.setNodeExpanded(false);
										} else {
											enclosureNode.setNodeExpanded(this.treeNodeIDMap.get(id));
										}

										enclsrList.add(new DefaultTreeNode("Enclosure",
												Node.build(enclosureNode, enclosure,
														MaxviewUtil.getMsgNls().getString("enclosure") + " "
																+ enclosure.getEnclosureID(),
														this.getDeviceStatusIcon(4, this.getHighestSeverityForEnclosure(
																controller, enclosure, physicalDriveContainer), false),
														enclsrHelper, id),
												pdNode));

									}

									// Connector nodes
									while (connectorsItr != null && connectorsItr.hasNext()) {
										// Connector severity here comes from
										// getHighestSeverityForConnector, which looks only at the
										// drives.
										SASConnector connector = (SASConnector) connectorsItr.next();
										String displayString = MaxviewUtil.getMsgNls("sasGroupTypeConnector",
												new String[] { String.valueOf(connector.getConnectorID()) });
										if (!connDispList.contains(displayString)) {
											ConnectorHelper conntrHelper = (ConnectorHelper) helperObjp
													.getHelper(HelperObjectType.CONNECTOR);
											conntrHelper.init(controller, connector);
											Node connectorsNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(controllerID + "_Connector"
													+ String.valueOf(connector.getConnectorID())) == null) {
												connectorsNode.setNodeExpanded(false);
											} else {
												connectorsNode
														.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_Connector"
																+ String.valueOf(connector.getConnectorID())));
											}
											connNodes[n++] = new DefaultTreeNode("Connectors",
													Node.build(connectorsNode, connector, displayString,
															this.getDeviceStatusIcon(10, this.getHighestSeverityForConnector(
																	connector, physicalDriveContainer), false),
															conntrHelper, controllerID + "_Connector"
																	+ String.valueOf(connector.getConnectorID())),
													pdNode);
											connDispList.add(displayString);
										}

									}
								}

								if (controller.supports(203)) {

									// Arrays are sorted by ascending ID so the tree order does not
									// depend on enumeration order.
									ArrayList<CcodeArray> arrayCollection = Collections
											.list(arrays.enumerateArrays());

									Collections.sort(arrayCollection, new Comparator<CcodeArray>() {
										@Override
										public int compare(CcodeArray array, CcodeArray comparingArray) {
											return array.getID() - comparingArray.getID();
										}
									});

									for (int arrayDevice = 0; arrayDevice < arrayCollection.size(); arrayDevice++) {
										Object arrayObj = arrayCollection.get(arrayDevice);
										Array array = (Array) arrayObj;
										if (array instanceof CcodeArray) {
											CcodeArray ccodearray = (CcodeArray) array;
											id = this.createId(hostIP, array.getAddr());
											Node arrayEachNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												arrayEachNode.setNodeExpanded(false);
											} else {
												arrayEachNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}

											TreeNode node001 = null;
											ArrayHelper helper = (ArrayHelper) helperObjp
													.getHelper(HelperObjectType.ARRAY);
											helper.init(ccodearray);
											
											// "Cache" arrays go under the maxCache pool node and
											// all other arrays under the arrays group. With SED
											// encryption on the controller, the encryption flag
											// comes from the array itself.
											if(ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
												if (controller.isControllerSEDEncryption()) {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(), this
																	.getDeviceStatusIcon(24,
																			array.getOverallStatus(),
																			!ccodearray.isSedBasedEncryptedArray()),
																	helper, id),
															maxPoolNode);
												} else {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(),
																	this.getDeviceStatusIcon(24,
																			array.getOverallStatus(), true),
																	helper, id),
															maxPoolNode);
												}
											} else {
												if (controller.isControllerSEDEncryption()) {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(), this
																	.getDeviceStatusIcon(21,
																			array.getOverallStatus(),
																			!ccodearray.isSedBasedEncryptedArray()),
																	helper, id),
															arrayNode);
												} else {
													node001 = new DefaultTreeNode("Array",
															Node.build(arrayEachNode, array, array.getArrayName(),
																	this.getDeviceStatusIcon(21,
																			array.getOverallStatus(), true),
																	helper, id),
															arrayNode);
												}
											}
											
											// Members of the array
											for (Enumeration e11 = ccodearray
													.enumerateLogicalDeviceChunks(); e11.hasMoreElements();) {
												// Each chunk names the logical drive it belongs to;
												// CcodeLogicalDrive and CcodeRaidVolume targets get
												// nodes, and any other kind is skipped.
												Chunk logicalDriveChunk = (Chunk) e11.nextElement();
												LogicalDrive lDrive = logicalDriveChunk.getTargetLogicalDrive();
												if (lDrive instanceof CcodeLogicalDrive) {
													logicalDrive = (CcodeLogicalDrive) lDrive;
													id = this.createId(hostIP, logicalDrive.getAddr());
													Node logicalNode = (Node) helperObjp
															.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														logicalNode.setNodeExpanded(false);
													} else {
														logicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													boolean logicalDeviceHasProgressTask = false;
													// hostName is shortened in place, so this and every
													// later step for the same system, including the
													// physical drive progress checks, use the short
													// name.
													String hostNameWithDomain[];
													if (!JCRMNet.isValidIPV4Address(hostName)
															&& hostName.contains(".")) {
														hostNameWithDomain = hostName.split("\\.");
														hostName = hostNameWithDomain[0];
													}
													// Integer.MAX_VALUE for both channel and device
													// makes checkProgress build a logical drive key;
													// checkProgress may also remove a finished job as a
													// side effect.
													if (this.checkProgress(hostName, controller.getID(),
															logicalDrive.getID(), Integer.MAX_VALUE,
															Integer.MAX_VALUE, lDrive) == true) {
														logicalDeviceHasProgressTask = true;
													}
													// A cache logical drive is named after the drive it
													// serves, whose ID is parsed from
													// getAssociatedLogicalDevice. When that drive is not
													// found, no node is added.
													if (ccodearray.getArrayType().equalsIgnoreCase("Cache")) {
														LogicalDrive logicalDevice = controller.getLogicalDrive(
																Integer.parseInt(logicalDrive.getAssociatedLogicalDevice()));
														renderTooltip=false;
														if (logicalDevice != null) {
															String maxCacheLogicalDisplayName = "Cache for " + logicalDevice
																	.getShortDisplayName();
															// Names longer than 20 characters get a tooltip;
															// renderTooltip is reset for each drive because the
															// variable is shared across the whole method.
															if (maxCacheLogicalDisplayName.length() > 20) {
																renderTooltip = true;
															}
															LDiskHelper ldiskHelper = (LDiskHelper) helperObjp
																	.getHelper(HelperObjectType.LD);
															ldiskHelper.init(logicalDrive);
															if (controller.isControllerSEDEncryption()) {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				maxCacheLogicalDisplayName,
																				this.getDeviceStatusIcon(12,
																						logicalDrive
																								.getOverallStatus(),
																						!logicalDrive
																								.isSedBasedEncryptedLogicalDevice()),
																				ldiskHelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															} else {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				maxCacheLogicalDisplayName,
																				this.getDeviceStatusIcon(12,
																						logicalDrive
																								.getOverallStatus(),
																						logicalDrive
																								.isPlainTextVolume()),
																				ldiskHelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															}
														}
													} else {
														renderTooltip = false;
														LDiskHelper ldhelper = (LDiskHelper) helperObjp
																.getHelper(HelperObjectType.LD);
														ldhelper.init(logicalDrive);
														if (logicalDrive.getShortDisplayName().length() > 20) {
															renderTooltip = true;
														}
														// The encryption flag comes from SED encryption when
														// the controller supports 267 and has it enabled,
														// and from isPlainTextVolume otherwise; without 222
														// and without SED it is always true.
														if (controller.supports(222)) {
															if (controller.supports(267)
																	&& controller.isControllerSEDEncryption()) {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				logicalDrive.getShortDisplayName(),
																				this.getDeviceStatusIcon(2, logicalDrive
																						.getOverallStatus(),
																						!logicalDrive
																								.isSedBasedEncryptedLogicalDevice()),
																				ldhelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															} else {
																new DefaultTreeNode("vdisks",
																		Node.build(logicalNode, logicalDrive,
																				logicalDrive.getShortDisplayName(),
																				this.getDeviceStatusIcon(2, logicalDrive
																						.getOverallStatus(),
																						logicalDrive
																								.isPlainTextVolume()),
																				ldhelper, id, "",
																				logicalDeviceHasProgressTask,
																				renderTooltip),
																		node001);
															}
														} else if (controller.supports(267)
															&& controller.isControllerSEDEncryption()) {
															new DefaultTreeNode("vdisks",
																	Node.build(logicalNode, logicalDrive,
																			logicalDrive.getShortDisplayName(),
																			this.getDeviceStatusIcon(2,
																					logicalDrive.getOverallStatus(),
																					!logicalDrive
																							.isSedBasedEncryptedLogicalDevice()),
																			ldhelper, id, "",
																			logicalDeviceHasProgressTask, renderTooltip),
																	node001);
														} else {
															new DefaultTreeNode("vdisks",
																	Node.build(logicalNode, logicalDrive,
																			logicalDrive.getShortDisplayName(),
																			this.getDeviceStatusIcon(2,
																					logicalDrive.getOverallStatus(),
																					true),
																			ldhelper, id, "",
																			logicalDeviceHasProgressTask, renderTooltip),
																	node001);
														}
													}
													// Links the logical drive back to the array that
													// contains it, after its node has been created.
													lDrive.setArray(ccodearray);
												} else if (lDrive instanceof CcodeRaidVolume) {
													CcodeRaidVolume raidVolume = (CcodeRaidVolume) lDrive;
													RaidVolumeHelper raidvolhelper = (RaidVolumeHelper) helperObjp
															.getHelper(HelperObjectType.RAIDVOLUME);
													raidvolhelper.init(raidVolume);
													id = this.createId(hostIP, raidVolume.getAddr());
													Node raidVolumeNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														raidVolumeNode.setNodeExpanded(false);
													} else {
														raidVolumeNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													new DefaultTreeNode("RaidVolume",
															Node.build(raidVolumeNode, raidVolume,
																	raidVolume.getShortDisplayName(),
																	"../resource/images/vd.png", raidvolhelper, id),
															node001);
												}
											}
										}
									}
								} else {

									// Only the first maxCache logical drive gets a node under the
									// pool; later ones are skipped.
									boolean hasMaxCache = false;
									for (Enumeration e1 = logicalDriveCollectionOfController
											.enumerateChildren(); e1
													.hasMoreElements();) {
										LogicalDrive lDrive = (LogicalDrive) e1
												.nextElement();
										if (lDrive instanceof CcodeLogicalDrive) {
											logicalDrive = (CcodeLogicalDrive) lDrive;
											id = this.createId(hostIP, logicalDrive.getAddr());
											Node logicalNode = (Node) helperObjp
													.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												logicalNode.setNodeExpanded(false);
											} else {
												logicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											boolean logicalDeviceHasProgressTask = false;
											String hostNameWithDomain[];
											if (!JCRMNet.isValidIPV4Address(hostName)
													&& hostName.contains(".")) {
												hostNameWithDomain = hostName.split("\\.");
												hostName = hostNameWithDomain[0];
											}
											if (this.checkProgress(hostName, controller.getID(),
													logicalDrive.getID(), Integer.MAX_VALUE,
													Integer.MAX_VALUE, lDrive) == true) {
												logicalDeviceHasProgressTask = true;
												// Unlike the array path above, this path also
												// records the in-progress state on the logical
												// drive.
												logicalDrive.setProgress(true);
											}
											renderTooltip = false;
											if (logicalDrive.getShortDisplayName().length() > 20) {
												renderTooltip = true;
											}
											if (logicalDrive.isMaxCache()) {
												LDiskHelper ldhelper = (LDiskHelper) helperObjp
														.getHelper(HelperObjectType.LD);
												ldhelper.init(logicalDrive);
												if (!hasMaxCache) {
													new DefaultTreeNode("vdisks",
															Node.build(logicalNode, logicalDrive,
																	logicalDrive.getShortDisplayName(), this
																			.getDeviceStatusIcon(
																					12,
																					logicalDrive
																							.getOverallStatus(),
																					true),
																	ldhelper, id, "", logicalDeviceHasProgressTask,
																	renderTooltip),
															maxPoolNode);
													hasMaxCache = true;
												}
											} else {
												LDiskHelper ldhelper = (LDiskHelper) helperObjp
														.getHelper(HelperObjectType.LD);
												ldhelper.init(logicalDrive);
												new DefaultTreeNode("vdisks",
														Node.build(logicalNode, logicalDrive,
																logicalDrive.getShortDisplayName(), this
																		.getDeviceStatusIcon(
																				2,
																				logicalDrive
																						.getOverallStatus(),
																				true),
																ldhelper, id, "", logicalDeviceHasProgressTask,
																renderTooltip),
														vdNode);

											}

										} else if (lDrive instanceof CcodeRaidVolume) {
											CcodeRaidVolume raidVolume = (CcodeRaidVolume) lDrive;
											RaidVolumeHelper raidvolhelper = (RaidVolumeHelper) helperObjp
													.getHelper(HelperObjectType.RAIDVOLUME);
											raidvolhelper.init(raidVolume);
											id = this.createId(hostIP, raidVolume.getAddr());
											Node raidVolumeNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												raidVolumeNode.setNodeExpanded(false);
											} else {
												raidVolumeNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											new DefaultTreeNode("RaidVolume",
													Node.build(raidVolumeNode, raidVolume,
															raidVolume.getShortDisplayName(),
															"../resource/images/vd.png", raidvolhelper, id),
													vdNode);
										}
									}

								}

								// The "other" node is added when there are no connectors but there
								// are hard drives, or when any other devices exist; in both cases
								// it takes the next free slot.
								if ((connectors.size() == 0 && ((controller.enumerateHardDrives().hasMoreElements()))
										|| otherDev.size() > 0)) {
									Node otherDeviceNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(controllerID + "_OtherDevices") == null) {
										otherDeviceNode.setNodeExpanded(false);
									} else {
										otherDeviceNode
												.setNodeExpanded(this.treeNodeIDMap.get(controllerID + "_OtherDevices"));
									}
									connNodes[n++] = new DefaultTreeNode("otherdevice",
											Node.build(otherDeviceNode, null,
													JCRMUtil.nls("sasGroupTypeOther"),
													"../resource/images/connector.png", null,
													controllerID + "_OtherDevices"),
											pdNode);
									// Remembers the slot of the "other" node so the other-device
									// loop below can attach its children there.
									otherDevNode = n - 1;
								}
								// Physical drives of each channel
								for (Enumeration e2 = physicalDriveContainer
										.enumerateChannels(); e2.hasMoreElements();) {
									// Drives are visited per channel in the channel's sorted
									// order, which is also their order within each parent node.
									channel = (Channel) e2.nextElement();
									Enumeration channelDrivesEnum = null;
									channelDrivesEnum = channel.getSortedPhysicalDrives();
									while (channelDrivesEnum.hasMoreElements()) {
										pd = (CcodeHardDrive) channelDrivesEnum.nextElement();
										String displayStateStr = pd.getDisplayState();
										// With feature 203, a drive state of 0xff shows the Smart
										// Array status text instead of the plain display state.
										if (pd.getAdapter().supports(203) && (pd.getState() == 0xff)) {
											displayStateStr = pd.getSmartArrayPDStatus();
										}
										String driveDisplayNameOnTree = "";
										if (pd.getAdapter().supports(203)) {
											driveDisplayNameOnTree = pd.getDisplayNameForSmartArrayController();
										} else {
											driveDisplayNameOnTree = pd.getDisplayName();
										}
										// With feature 267 and SED encryption on the controller, a
										// drive counts as encrypted when it is self-encrypting;
										// otherwise the drive's own encryption flag is used.
										boolean nonEncrypted = !pd.isEncryptedDrive();
										if (controller.supports(267) && controller.isControllerSEDEncryption()) {
											nonEncrypted = !pd.isSelfEncryptingDrive();
										}
										renderTooltip = false;
										// The tooltip length test uses getDisplayState, while the
										// label shown uses displayStateStr, so the two can differ
										// for 0xff drives.
										String displayNameAndState = MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree)
												+ " (" + pd.getDisplayState() + ")";
										if (displayNameAndState.length() > 20) {
											renderTooltip = true;
										}
										boolean physicalDeviceHasProgressTask = false;
										if (this.checkProgress(hostName, controller.getID(), Integer.MAX_VALUE,
												pd.getChannelID(), pd.getDeviceID(), pd) == true) {
											physicalDeviceHasProgressTask = true;
										}
										boolean drvAdded = false;
										// Placement order with feature 203: first an enclosure
										// with the same ID and connector name, then the connector
										// whose ID equals the drive's SAS connector ID.
										if (controller.supports(203)) {
											int m = 0;
											while (m < enclsrList.size()) {
												PDiskHelper helper = (PDiskHelper) helperObjp
														.getHelper(HelperObjectType.PD);
												helper.init(pd);
												SESEnclosureDevice enclosure = (SESEnclosureDevice) ((Node) enclsrList
														.get(m).getData()).getRaidObject();
												int smrDriveZonedType = pd.getSMRDriveType();

												if ((pd.getEnclosureID() == enclosure.getEnclosureID())
														&& pd.getConnectorName()
																.equalsIgnoreCase(enclosure.getConnectorName())) {
													id = this.createId(hostIP, pd.getAddr());
													Node physicalNode = (Node) helperObjp
															.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														physicalNode.setNodeExpanded(false);
													} else {
														physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													if (pd.isNonSpinning()) {
														// With a progress task the tooltip argument is left
														// out of the call, so no renderTooltip value is
														// passed for such drives.
														if (physicalDeviceHasProgressTask) {
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask),
																	enclsrList.get(m));
														} else {
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														}
													} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
														new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
																MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
																this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																		nonEncrypted),
																helper, id,
																"(" + MaxviewUtil.getTreeNodeName(displayStateStr)
																		+ ")",
																physicalDeviceHasProgressTask, renderTooltip),
																enclsrList.get(m));
													} else {

														new DefaultTreeNode("pdisks",
																Node.build(physicalNode, pd,
																		MaxviewUtil.getTreeNodeName(
																				driveDisplayNameOnTree),
																		this.getDeviceStatusIcon(1,
																				pd.getOverallStatus(), nonEncrypted),
																		helper, id,
																		"(" + MaxviewUtil.getTreeNodeName(
																				displayStateStr) + ")",
																		physicalDeviceHasProgressTask,
																		renderTooltip),
																enclsrList.get(m));
													}
													drvAdded = true;
													break;
												}
												++m;
											}

											if (!drvAdded) {
												for (TreeNode connNode : connNodes) {
													// Null slots form the unused tail of connNodes, so
													// the loop can stop at the first one.
													if (connNode == null) {
														LOGGER.info(
																"While constructing the tree connector object found as empty"
																		+ connNode);
														break;
													}
													Node node = (Node) connNode.getData();
													if (node == null) {
														LOGGER.info(
																"While constructing the tree node object found as empty"
																		+ node);
														break;
													}
													SASConnector conctr = (SASConnector) node.getRaidObject();
													if (conctr == null) {
														LOGGER.info(
																"While constructing the tree SASConnector object found as empty"
																		+ node);
														break;
													}
													// The slot's own connector ID is compared with the
													// drive's SAS connector ID, so matching does not
													// depend on the slot order.
													if ((conctr.getConnectorID() == pd.getSASID().getConnectorID())) {
														int smrDriveZonedType = pd.getSMRDriveType();
														id = this.createId(hostIP, pd.getAddr());
														Node physicalNode = (Node) helperObjp
																.getHelper(HelperObjectType.NODE);
														if (this.treeNodeIDMap.get(id) == null) {
															physicalNode.setNodeExpanded(false);
														} else {
															physicalNode
																	.setNodeExpanded(this.treeNodeIDMap.get(id));
														}
														if (pd.isNonSpinning()) {
															PDiskHelper helper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	connNode);
														} else if (smrDriveZonedType > 0 && smrDriveZonedType < 4) {
															PDiskHelper helper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(23,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	connNode);
														} else {

															PDiskHelper helper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(1,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	connNode);
														}
														drvAdded = true;
														break;
													}
												}
											}
										} else {
											// Placement order without feature 203: first the
											// connector whose ID matches, then the first enclosure
											// with the drive's enclosure ID; the connector name is
											// not compared here.
											for (TreeNode connNode : connNodes) {
												if (connNode == null) {
													LOGGER.info(
															"While constructing the tree connector object found as empty"
																	+ connNode);
													break;
												}
												Node node = (Node) connNode.getData();
												if (node == null) {
													LOGGER.info(
															"While constructing the tree node object found as empty"
																	+ node);
													break;
												}
												SASConnector conctr = (SASConnector) node.getRaidObject();
												if (conctr == null) {
													LOGGER.info(
															"While constructing the tree SASConnector object found as empty"
																	+ node);
													break;
												}
												if ((conctr.getConnectorID() == pd.getSASID().getConnectorID())) {
													id = this.createId(hostIP, pd.getAddr());
													Node physicalNode = (Node) helperObjp
															.getHelper(HelperObjectType.NODE);
													if (this.treeNodeIDMap.get(id) == null) {
														physicalNode.setNodeExpanded(false);
													} else {
														physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
													}
													int smrDriveZonedType = pd.getSMRDriveType();
													if (pd.isNonSpinning()) {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														helper.init(pd);
														new DefaultTreeNode("pdisks",
																Node.build(physicalNode, pd,
																		MaxviewUtil.getTreeNodeName(
																				driveDisplayNameOnTree),
																		this.getDeviceStatusIcon(14,
																				pd.getOverallStatus(), nonEncrypted),
																		helper, id,
																		"(" + MaxviewUtil.getTreeNodeName(
																				displayStateStr) + ")",
																		physicalDeviceHasProgressTask,
																		renderTooltip),
																connNode);
													} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														helper.init(pd);
														new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
																MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
																this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																		nonEncrypted),
																helper, id,
																"(" + MaxviewUtil.getTreeNodeName(displayStateStr)
																		+ ")",
																physicalDeviceHasProgressTask, renderTooltip),
																connNode);
													} else {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														helper.init(pd);
														new DefaultTreeNode("pdisks",
																Node.build(physicalNode, pd,
																		MaxviewUtil.getTreeNodeName(
																				driveDisplayNameOnTree),
																		this.getDeviceStatusIcon(1,
																				pd.getOverallStatus(), nonEncrypted),
																		helper, id,
																		"(" + MaxviewUtil.getTreeNodeName(
																				displayStateStr) + ")",
																		physicalDeviceHasProgressTask,
																		renderTooltip),
																connNode);
													}
													drvAdded = true;
													break;
												}
											}
											if (!drvAdded) {
												for (int m = 0; m < enclsrList.size(); m++) {
													SESEnclosureDevice enclosure = (SESEnclosureDevice) ((Node) enclsrList
															.get(m).getData()).getRaidObject();
													if (pd.getEnclosureID() == enclosure.getEnclosureID()) {
														PDiskHelper helper = (PDiskHelper) helperObjp
																.getHelper(HelperObjectType.PD);
														id = this.createId(hostIP, pd.getAddr());
														Node physicalNode = (Node) helperObjp
																.getHelper(HelperObjectType.NODE);
														if (this.treeNodeIDMap.get(id) == null) {
															physicalNode.setNodeExpanded(false);
														} else {
															physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
														}
														int smrDriveZonedType = pd.getSMRDriveType();
														if (pd.isNonSpinning()) {
															helper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(14,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			helper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
															PDiskHelper pdhelper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															pdhelper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(23,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			pdhelper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														} else {
															PDiskHelper pdhelper = (PDiskHelper) helperObjp
																	.getHelper(HelperObjectType.PD);
															pdhelper.init(pd);
															new DefaultTreeNode("pdisks",
																	Node.build(physicalNode, pd,
																			MaxviewUtil.getTreeNodeName(
																					driveDisplayNameOnTree),
																			this.getDeviceStatusIcon(1,
																					pd.getOverallStatus(),
																					nonEncrypted),
																			pdhelper, id,
																			"(" + MaxviewUtil
																					.getTreeNodeName(displayStateStr) + ")",
																			physicalDeviceHasProgressTask,
																			renderTooltip),
																	enclsrList.get(m));
														}
														drvAdded = true;
														break;
													}
												}
											}
										}

										// When a drive still has no parent, its first listed
										// connector ID is used directly as the index into
										// connNodes, so this path relies on connector IDs being
										// equal to slot positions.
										if (!drvAdded && pd.getConnectorIDVec() != null
												&& pd.getConnectorIDVec().size() > 0) {
											int connectorId = pd.getConnectorIDVec().get(0);
											id = this.createId(hostIP, pd.getAddr());
											Node physicalNode = (Node) helperObjp
													.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												physicalNode.setNodeExpanded(false);
											} else {
												physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											int smrDriveZonedType = pd.getSMRDriveType();
											if (pd.isNonSpinning()) {

												// checkProgress runs again here, so the progress
												// flag shown comes from this call rather than from
												// the earlier one.
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {

													PDiskHelper helper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													helper.init(pd);

													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	helper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	true, renderTooltip),
															connNodes[connectorId]);

												} else {
													PDiskHelper helper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													helper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	helper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[connectorId]);

												}

											} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
															MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
															this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																	nonEncrypted),
															pdhelper, id,
															"("
																	+ MaxviewUtil.getTreeNodeName(displayStateStr)
																	+ ")",
															pd.getChannelID() + "_" + pd.getDeviceID(), true,
															renderTooltip),
															connNodes[connectorId]);

												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks", Node.build(physicalNode, pd,
															MaxviewUtil.getTreeNodeName(driveDisplayNameOnTree),
															this.getDeviceStatusIcon(23, pd.getOverallStatus(),
																	nonEncrypted),
															pdhelper, id,
															"("
																	+ MaxviewUtil.getTreeNodeName(displayStateStr)
																	+ ")",
															false, renderTooltip),
															connNodes[connectorId]);
												}
											} else {

												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {

													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	true, renderTooltip),
															connNodes[connectorId]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[connectorId]);
												}

											}
											drvAdded = true;

										}
										// The last fallback puts the drive under slot 0, which
										// exists in every case because connNodes has at least one
										// slot.
										if (!drvAdded) {
											id = this.createId(hostIP, pd.getAddr());
											Node physicalNode = (Node) helperObjp
													.getHelper(HelperObjectType.NODE);
											if (this.treeNodeIDMap.get(id) == null) {
												physicalNode.setNodeExpanded(false);
											} else {
												physicalNode.setNodeExpanded(this.treeNodeIDMap.get(id));
											}
											int smrDriveZonedType = pd.getSMRDriveType();
											if (pd.isNonSpinning()) {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	pd.getChannelID() + "_" + pd.getDeviceID(), true,
																	renderTooltip),
															connNodes[0]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(14,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[0]);
												}
											} else if ((smrDriveZonedType > 0 && smrDriveZonedType < 4)) {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(23,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	pd.getChannelID() + "_" + pd.getDeviceID(), true,
																	renderTooltip),
															connNodes[0]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(23,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[0]);
												}
											} else {
												if (this.checkProgress(hostName, controller.getID(),
														Integer.MAX_VALUE, pd.getChannelID(),
														pd.getDeviceID(), pd) == true) {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	pd.getChannelID() + "_" + pd.getDeviceID(), true,
																	renderTooltip),
															connNodes[0]);
												} else {
													PDiskHelper pdhelper = (PDiskHelper) helperObjp
															.getHelper(HelperObjectType.PD);
													pdhelper.init(pd);
													new DefaultTreeNode("pdisks",
															Node.build(physicalNode, pd,
																	MaxviewUtil.getTreeNodeName(
																			driveDisplayNameOnTree),
																	this.getDeviceStatusIcon(1,
																			pd.getOverallStatus(), nonEncrypted),
																	pdhelper, id,
																	"(" + MaxviewUtil
																			.getTreeNodeName(displayStateStr) + ")",
																	false, renderTooltip),
															connNodes[0]);
												}
											}
										}
									}
								}
								// The "other" node is created whenever otherDev is non-empty, so
								// otherDevNode points at it whenever this loop runs.
								for (int m = 0; m < otherDev.size(); m++) {
									PhysicalDevice otherDevice = (PhysicalDevice) otherDev.get(m);
									id = this.createId(hostIP, otherDevice.getAddr());
									OtherDeviceHelper pdhelper = (OtherDeviceHelper) helperObjp
											.getHelper(HelperObjectType.OTHER_DEVICE);
									Node otherNode = (Node) helperObjp.getHelper(HelperObjectType.NODE);
									if (this.treeNodeIDMap.get(id) == null) {
										otherNode.setNodeExpanded(false);
									} else {
										otherNode.setNodeExpanded(this.treeNodeIDMap.get(id));
									}
									pdhelper.init(otherDevice);
									new DefaultTreeNode("non-dasd", Node.build(otherNode, otherDevice,
											MaxviewUtil.getTreeNodeName(otherDevice.getDisplayName()),
											this.getOtherDeviceIcon(otherDevice.getDeviceType()), pdhelper, id),
											connNodes[otherDevNode]);
								}
								// Without feature 203, connector nodes that ended up with no
								// children are removed; with feature 203, empty connectors stay
								// visible.
								if (!controller.supports(203)) {
									for (TreeNode connNode : connNodes) {
										if (connNode != null && connNode.getChildCount() == 0) {
											connNode.getParent().getChildren().remove(connNode);
										}
									}
								}
								// force load of info needed for pie chart
								cntlHelper.createPieModel();
							} else if (obj instanceof McpAdapter) {
								// A maxCache Pro adapter gets its own subtree under the host and
								// sets mcpAdapterPresent.
								this.addMaxCacheProNodes((McpAdapter) obj, node0, this.createId(hostIP, null), helperObjp);
							}
						}
					}
					// force load of info needed for pie chart
					systemHelper.createPieModel();

				}
			}
			// force load of info needed for pie chart
			enterHelper.createPieModel();
			// Only UnsupportedOperationException is caught below; any other exception leaves the
			// tree partly built and propagates after the finally block.
			LOGGER.debug("Formation of enterprise tree is completed and coming out of initRoot() method");
		} catch (final UnsupportedOperationException e) {
			LOGGER.error("Exception occured while forming/creating the enterprise treeview: ", e);
		} finally {
			// Runs even after an exception, so the helper pool is always swapped and, when the
			// persona tab is enabled, the inventory thread is always started.
			helperObjp.swap();
			if(JCRMAgentParameters.isEnablePersonaTab()) {
				createInventoryData();
			}
		}
	}
	
	
	public void initSystemTable(ServerCommunicator communicator)
	{           
		// Builds a row for each host found by Redfish discovery, so the add-system dialog can
		// offer them.
		List<SystemTable> localSystemTable =  new LinkedList<SystemTable>();
		systemTableListForAddSystem.clear();
		
		String ipAddress;
		SystemTable sysTable = null;
		int rowKey = 0;
	
	    Set<AutoDiscoveryEntry> systems = RedfishAdapterModel.getInstance().getDiscoveredHosts();
	    
	    
	    for (AutoDiscoveryEntry discoveredServer : systems)
	    {
			ipAddress = discoveredServer.getHostName();
	
			// Entries without a host name are skipped.
			if ((ipAddress == null) )
			{  continue;
			
	
			} 
			else if (!ipAddress.equals(JCRMNet.getDynamicHostAddress()))
			{                        
	
				// Row keys count only the accepted entries, starting at 0. User ID and password
				// are empty, and the host name serves as both the address and the server name.
				sysTable = new SystemTable(rowKey++, ipAddress, "", "", ipAddress, ipAddress);
	
				// 2 selects the Redfish communication protocol
				sysTable.setCommunicationProtocol( 2 );
			
				sysTable.setRedfishAccessPath( discoveredServer.getTransportProtocol(),
                                       		   discoveredServer.getPortNumber(),
                                       		   "/redfish/v1" );  
			
				localSystemTable.add(sysTable);
			
			} 
			else {
				LOGGER.debug( "we found the system in the tree already" );
			}
			
	    } 
	    
	    // The discovery set is cleared after being read, so a later call only sees hosts
	    // discovered since then.
	    RedfishAdapterModel.getInstance().clearDiscoveredRedfishServers();
	    
		// systemTable is replaced by a new list, and then the same rows are copied into
		// systemTableListForAddSystem.
		this.setSystemTable(localSystemTable);
    
		for (SystemTable systemTableClone : systemTable)
		{
			this.systemTableListForAddSystem.add(systemTableClone);
		}
	    
	}
	
	
	public  boolean isActiveOrQueued(int status)
	{
		// Statuses 1, 2, 3, 48, 51 and 52 count as active or queued; getActivityKeyString names an
		// activity only for these.
		switch (status)
		{
		case 1 :   
		case 2 :    
		case 3 :
		case 48 :    
		case 51 :  
		case 52 : 
		{
			return true;
		}
		}
		return false;
	}
	
	public boolean isAlertEventReceived() {
		return alertEventReceived;
	}

	public boolean isMaxViewGUILostFocus() {
		return maxViewGUILostFocus;
	}

	public boolean isMaxViewGUILostFocusAndEventReceived() {
		return maxViewGUILostFocusAndEventReceived;
	}
	
	public boolean isDialogCloseEventReceived() {
		return dialogCloseEventReceived;
	}
	
	public boolean isExpectedEventReceived() {
		return expectedEventReceived;
	}
	
	public boolean isExpectedEventReceivedToCloseAjaxProgressDialog() {
		return expectedEventReceivedToCloseAjaxProgressDialog;
	}

	
	public boolean isHideAjaxProgressDialog() {
		return hideAjaxProgressDialog;
	}

	
	public boolean isHideLocateOperationAjaxProgressDialog() {
		return hideLocateOperationAjaxProgressDialog;
	}

	
	public boolean isMCPAdapterPresent() {
		return mcpAdapterPresent;
	}
	
	public boolean isOnlyProgressPercentageChange() {
		return onlyProgressPercentageChange;
	}
	
	public boolean isProgressEventReceived() {
		return progressEventReceived;
	}
	
	public boolean isStandardUserLoggedInToLocalSystem() {
		boolean retValue = false;
	
		// managedSystems must be set, since it is dereferenced without a null check.
		Vector<ManagedSystem> ms = managedSystems.getManagedSystems(); 
		ManagedSystem system = null; 
		Iterator<ManagedSystem> it = ms.iterator(); 
		while(it.hasNext())
		{
			// Returns true on the first system that qualifies, so the order of managed systems
			// affects only how soon the loop stops, not the result.
			system = it.next();
			// A local system (type 1) with an access level other than 1 counts as logged in
			if((system.getSystemType()  == ManagedSystem.LOCAL) &&
					system.getAccessLevel() != 1)
			{return true;}

			// Otherwise match the local host by name or address
			String hostName = system.getManagedSystemID().getHostName();
			String hostAddress = system.getManagedSystemID().getHostAddress();

			// A system counts as the local host when its ID's host name equals the local host name
			// or its address equals the local address; an access level of 1 never qualifies.
			if(((hostName!=null && hostName.equals(JCRMNet.getHostname())) ||
					(hostAddress!=null && hostAddress.equals(JCRMNet.getHostAddress()))) &&
					system.getAccessLevel() != 1)
			{return true;}
		}

		return retValue;                       
	}
	
	public boolean isStatDataSync() {
		return isStatDataSync;
	}
	
	/**
	 * Depth-first walk that stores each Node's ID with its expanded flag. Entries for nodes no
	 * longer in the tree are never removed. A StackOverflowError on a very deep tree is logged and
	 * leaves the map partly updated.
	 */
	private synchronized void mapTreeNodeIdWithTreeExpanded(TreeNode<?> node) {
		try {
			for(TreeNode treeNode : node.getChildren()) {
				treeNodeIDMap.put( ((Node)treeNode.getData()).getId(), ((Node)treeNode.getData()).isNodeExpanded());
				mapTreeNodeIdWithTreeExpanded(treeNode);
			}
		}catch (StackOverflowError stackOverflowError) {
			LOGGER.error("StackOverflowError occured while storing the expand/collapse node for the enterprise tree node: " + stackOverflowError.getMessage() );
		}
	}
	
	public void refresh()
	{

		// Before the first initRoot there is no enterprise node, so there is nothing to refresh.
		if(root.getChildren() == null || root.getChildren().isEmpty()) {

			return ;
		}

		TreeNode entNode = null;
		// The first child of root is the enterprise node that initRoot creates before any host
		// node.
		entNode =(TreeNode) root.getChildren().iterator().next();

		// A new EnterpriseHelper bound to the current managed systems replaces the node's helper,
		// so its summary reflects systems added since the last rebuild.
		EnterpriseHelper helper =   new EnterpriseHelper();

		helper.init(this.managedSystems);
		
		((Node)entNode.getData()).setHelper(helper);
		
		entNode.setExpanded(true);
	}
	 
	public void removeJobs(Job job)
	{
		// Matching uses Job.equals through List.remove; only the first equal entry is removed.
		jobs.remove(job);
	}
	
	public void setAlertEventReceived(boolean alertEventReceived) {
		this.alertEventReceived = alertEventReceived;
	}

	public void setMaxViewGUILostFocus(boolean maxViewGUILostFocus) {
		this.maxViewGUILostFocus = maxViewGUILostFocus;
	}

	public void setMaxViewGUILostFocusAndEventReceived(boolean maxViewGUILostFocusAndEventReceived) {
		this.maxViewGUILostFocusAndEventReceived = maxViewGUILostFocusAndEventReceived;
	}
	
	public void setDialogCloseEventReceived(boolean dialogCloseEventReceived) {
		this.dialogCloseEventReceived = dialogCloseEventReceived;
	}
	public void setEnterPriseDetails(JSONObject enterPriseDetails) {
		this.enterPriseDetails = enterPriseDetails;
	}

	public void setEventCodeListMap(Map<Integer, List<String>> eventCodeListMap) {
		// Replaces the concurrent map with the caller's map, which this class then reads and
		// clears directly.
		this.eventCodeListMap = eventCodeListMap;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}
	

	public void setExpectedEventReceived(boolean expectedEventReceived) {
		this.expectedEventReceived = expectedEventReceived;
	}
	
	public void setExpectedEventReceivedToCloseAjaxProgressDialog(boolean expectedEventReceivedToCloseAjaxProgressDialog) {
		this.expectedEventReceivedToCloseAjaxProgressDialog = expectedEventReceivedToCloseAjaxProgressDialog;
	}
	
	
	public void setHideAjaxProgressDialog(boolean hideAjaxProgressDialog) {
		this.hideAjaxProgressDialog = hideAjaxProgressDialog;
	}

	
	public void setHideLocateOperationAjaxProgressDialog(
			boolean hideLocateOperationAjaxProgressDialog) {
		this.hideLocateOperationAjaxProgressDialog = hideLocateOperationAjaxProgressDialog;
	}

	public void setJobs(ArrayList<Job> jobs) {
		// The caller's list becomes the live job list, so updateJobMap will clear and refill that
		// same list.
		this.jobs = jobs;
	}

	public void setLastReceivedAlert(AlertData lastReceivedAlert) {
		this.lastReceivedAlert = lastReceivedAlert;
	}

	public void setManagedSystems(ManagedSystems managedSystems) {
		this.managedSystems = managedSystems;
	}

	public void setManagedSystemTable(ArrayList managedSystemTable) {
		this.managedSystemTable = managedSystemTable;
	}

	
	public void setMCPAdapterPresent(boolean mcpAdapterPresent) {
		this.mcpAdapterPresent = mcpAdapterPresent;
	}

	public void setOnlyProgressPercentageChange(boolean onlyProgressPercentageChange) {
		this.onlyProgressPercentageChange = onlyProgressPercentageChange;
	}

	public void setProgressEventReceived(boolean progressEventReceived) {
		this.progressEventReceived = progressEventReceived;
	}

	public void setRoot(TreeNode root) {
		this.root = root;
	}

	public void setStatDataObj(RaidObject statDataObj) {
		this.statDataObj = statDataObj;
	}

	public void setStatDataSync(boolean isStatDataSync) {
		this.isStatDataSync = isStatDataSync;
	}
	public void setSystemTable(List<SystemTable> systemTable) {
		this.systemTable = systemTable;
	}

	public void setSystemTableListForAddSystem(
			List<SystemTable> systemTableListForAddSystem) {
		this.systemTableListForAddSystem = systemTableListForAddSystem;
	}

	public synchronized void setTreeNodeIDMap(Map<String, Boolean> treeNodeIDMap) {
		// Replaces the map used by the next rebuild; initRoot writes into whatever map is set
		// here.
		this.treeNodeIDMap = treeNodeIDMap;
	}

	public void update(String id)
	{

		// The id argument is not used; the call only reloads the managed systems from Launch and
		// shares them with the communicator.
		managedSystems = Launch.getLaunch().getManagedSystems();
		ServerCommunicator.getInstance().setManagedSystems(managedSystems);
	}

	public boolean updateJobList(ArrayList<CIMInstance> jobs, String hostName) {

		// update runs first so that the disconnected-host filter at the end works on the latest
		// managed systems.
		update("");
		ArrayList<Job> newJobs = new ArrayList<>();
		// The host name is shortened before the loop so the job keys and the jobMap key use the
		// same short form.
		if (hostName != null && !JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
			hostName = hostName.split("\\.")[0];
		}

		for (CIMInstance jobView : jobs) {
			CIMObjectPath objectPath = jobView.getObjectPath();
			String adapterId;
			String devTypeId = null;
			String taskIDs;
			String instanceIDString = ((String) jobView.getPropertyValue("InstanceID"));
			if (instanceIDString != null) {
				// The first character of InstanceID is taken as the adapter ID, so only
				// single-digit adapter IDs are read whole.
				adapterId = instanceIDString.substring(0, 1);
				devTypeId = ((String) jobView.getPropertyValue("DeviceTypeAndID"));
				TAddr addr = new TAddr(new Integer(adapterId).intValue() + 1);
				if (devTypeId != null) {
					// DeviceTypeAndID is read token by token: "2" is followed by the logical
					// drive, and "4" by the channel, one skipped token and the device. For
					// example, "4_0_3_5" gives channel 0 and device 5.
					StringTokenizer st = new StringTokenizer(devTypeId, "_");
					while (st.hasMoreTokens()) {
						String token = st.nextToken();
						if (token.equals("2")) {
							addr.setLogicalDrive(new Integer(st.nextToken()));
							break;
						} else if (token.equals("4")) {
							addr.setChannel(new Integer(st.nextToken()));
							st.nextToken();
							addr.setDevice(new Integer(st.nextToken()));
							break;
						}
					}
				}

				if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
					String hostNameWithDomain[] = hostName.split("\\.");
					hostName = hostNameWithDomain[0];
				}
				/* hostName added to job key to differentiate jobs from different endpoints */
				String jobKey = hostName + "_" + adapterId + "_" + devTypeId;
				// The job key is host, adapter and the raw DeviceTypeAndID joined by "_". A null
				// DeviceTypeAndID appears in the key as "null".
				Integer taskID;
				Job job = new Job();
				job.setJobKey(jobKey);
				job.setCimObjectPath(objectPath);
				Object val = null;
				Object[] valObject = null;
				int priority = -1;
				val = jobView.getPropertyValue("Priority");
				if (val != null) {
					priority = ((UnsignedInteger32) val).intValue();
				}

				int percentComplete = -1;
				val = jobView.getPropertyValue("PercentComplete");
				if (val != null) {
					percentComplete = ((UnsignedInteger16) val).intValue();
				}

				int status = -1;
				valObject = (Object[]) jobView.getPropertyValue("OperationalStatus");
				if (valObject != null && valObject.length > 0) {
					status = DataProcConstants.taskState_ProviderToRaidLib(((UnsignedInteger16) valObject[0]).intValue());
				}
				taskIDs = (String) jobView.getPropertyValue("InstanceID");
				if (taskIDs != null) {
					// The task ID is whatever follows the first "_" in InstanceID, so "0_12" gives
					// adapter "0" and task 12.
					taskID = new Integer(taskIDs.substring(taskIDs.indexOf("_") + 1, taskIDs.length()));

					int taskType = -1;
					val = jobView.getPropertyValue("TypeAndSubTypeOfOperation");
					if (val != null) {
						taskType = new Integer(((String) val));
					}
					// The provider's task type is converted to this GUI's opcode before it is used
					// for the task name and the check option.
					byte opCode = (byte) DataProcConstants.taskType_RaidLibToJCRM(taskType);

					Date startTime = new Date();
					val = jobView.getPropertyValue("JobStartTime");
					if (val != null) {
						startTime = new Date(((String) val));
					}

					job.setPriority(getTaskPriorityString(DataProcConstants.taskPriority_RaidLibToJCRM(priority)));
					job.setProgress(getPercentCompleteString(percentComplete));
					job.setTaskId(taskID.toString());
					job.setSource(jobKey.substring(0, jobKey.indexOf("_")));
					job.setTaskType(opCode);

					int checkOption = -1;
					// Opcodes 15 and 5 get check option -128, which makes getActivityKeyString
					// choose build/verify rather than verify for opcode 15.
					if ((opCode == 15) || (opCode == 5)) {
						checkOption = -128;
					}

					// replace the local IP address with the address of the local managed system
					if (job.getSource().equals(JCRMUtil.getLocalIpAddress())) {
						// A source equal to the local IP is replaced by the local managed system's
						// address. Without a local managed system the whole update stops and
						// returns false, so no job list is stored.
						ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
						if (localManagedSystem == null) {
							LOGGER.error(new Object[] { "local managed system is null" });
							return false;
						}
						job.setSource(localManagedSystem.getManagedSystemID().getHostAddress());
					}
					if (ServerFacade.getInstance().isLocalIPMode()) {
						job.setSource(InetAddress.getLoopbackAddress().getHostName());
					}

					// A logical drive ID other than Integer.MAX_VALUE or -1 names a logical device
					// task, and ID 100 names a maxCache task; everything else is named as a
					// physical device task.
					if (addr.getLogicalDrive() != Integer.MAX_VALUE && addr.getLogicalDrive() != -1) {
						if (addr.getLogicalDrive() == 100) {
							Object[] args = { getActivityKeyString(status, opCode, checkOption), addr.getAdapter(), addr.getLogicalDrive() };
							job.setTaskName(JCRMUtil.nls("guiInfoMaxCacheTaskString", args));
						} else {
							String logicalName = "Unknown";
							ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findManagedSystemByName(hostName);

							if (managedSystem != null) {
								try {
									RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
									if (raidSystem != null) {
										// The logical drive name is looked up on the adapter whose
										// adjusted ID equals the address's adapter; when none
										// matches, the name stays "Unknown".
										for (Enumeration adapters = raidSystem.enumerateChildren(); adapters.hasMoreElements();) {
											Object obj = adapters.nextElement();
											if (obj != null && obj instanceof CcodeAdapter) {
												CcodeAdapter ccodeAdapter = (CcodeAdapter) obj;
												if (ccodeAdapter.getAdjustedID() == addr.getAdapter()) {
													LogicalDrive logicalDrive = ccodeAdapter.getLogicalDrive(addr.getLogicalDrive());
													if (logicalDrive != null) {
														logicalName = logicalDrive.getLogicalDriveName();
													}
												}
											}
										}
									}
								} catch (NoSuchElementException e) {
									LOGGER.error(new Object[] { "Exception occured while getting the logical device name for the task: " + e });
								}
							}

							Object[] args = null;
							val = jobView.getPropertyValue("Name");
							Object jobStatus = jobView.getPropertyValue("JobStatus");
							// Background parity, pending rekey and pending encryption migration
							// jobs get fixed texts; the rekey and migration texts apply only when
							// JobStatus reads the localized "pending".
							if (val != null && val.toString().equals(JCRMUtil.nls("agentInfBPITaskString"))) {
								args = new Object[] { JCRMUtil.nls("agentInfBPITaskString"), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							} else if (val != null && val.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("encryptionVolumeRekeyingTaskName")) && jobStatus != null && jobStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("pending"))) {
								args = new Object[] { JCRMUtil.nls("agentInfReKeyTaskQueuedString"), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							} else if (val != null && val.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("encryptionMigration")) && jobStatus != null && jobStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("pending"))) {
								args = new Object[] { JCRMUtil.nls("agentInfEncryptionMigrationTaskQueuedString"), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							} else {
								args = new Object[] { getActivityKeyString(status, opCode, checkOption), addr.getAdapter(), addr.getLogicalDrive(), logicalName };
							}
							job.setTaskName(JCRMUtil.nls("guiInfoLogicalDeviceTaskString", args));
						}
					} else {
						Object[] args = null;
						// Task type 13 uses DetailedStatus to name the erase method through
						// getSubTaskNameString, and falls back to the opcode name without it.
						if (taskType == 13) {
							val = jobView.getPropertyValue("DetailedStatus");
							if (val != null) {
								int subTaskType = ((UnsignedInteger16) val).intValue();
								args = new Object[] { getSubTaskNameString(subTaskType), addr.getAdapter(), addr.getChannel(), addr.getDevice() };
							} else {
								args = new Object[] { getTaskNameString(opCode), addr.getAdapter(), addr.getChannel(), addr.getDevice() };
							}
						} else {
							args = new Object[] { getTaskNameString(opCode), addr.getAdapter(), addr.getChannel(), addr.getDevice() };
						}
						job.setTaskName(JCRMUtil.nls("guiInfoPhysicalDeviceTaskString", args));
					}

					// JobStatus "Pending", compared ignoring case, shows a pending state; any
					// other value or none shows running.
					if (jobView.getPropertyValue("JobStatus") != null && jobView.getPropertyValue("JobStatus").toString().equalsIgnoreCase("Pending")) {
						job.setState(MaxviewUtil.getMsgNls().getString("pending"));
					} else {
						job.setState(JCRMUtil.nls("sanJobStateRunning"));
					}
					job.setRecurring(JCRMUtil.nls("notEventNever"));
					if (startTime != null) {
						job.setStartTime(startTime.toString());
						job.setStartDate(startTime);
					}

					/* Skip the job for disconnected hosts */
					ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
					// A job is added once for each managed system whose shortened server name
					// equals the host name and which is not disconnected; a system without a raid
					// system is only logged.
					for (int managedSystemsIndex = 0; managedSystemsIndex < managedSystems.getManagedSystems().size(); managedSystemsIndex++) {
						ManagedSystem managedSystem = managedSystems.getManagedSystems().get(managedSystemsIndex);
						GUIDataModel dataModel = GUIDataModel.getInstance();
						RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
						if (raidSystem == null) {
							LOGGER.error(new Object[] { "raid sytem tree is null for Hostname : " + managedSystem.getHostname() });
						} else if (dataModel.disconnectedHosts.contains(raidSystem.getServerName())) {
							LOGGER.info(new Object[] { "The system containes disconnected hosts" + dataModel.disconnectedHosts.contains(raidSystem.getServerName()) });
						} else {
							String serverName = raidSystem.getServerName();
							if (!JCRMNet.isValidIPV4Address(serverName) && serverName.contains(".")) {
								String serverNameWithDomain[] = serverName.split("\\.");
								serverName = serverNameWithDomain[0];
							}
							if (serverName.equalsIgnoreCase(hostName)) {
								newJobs.add(job);
							}
						}
					}
				}
			}
		}
		// getInstance() is the singleton, so this call stores the list in the shared model
		// whichever instance ran the parsing.
		return getInstance().updateJobMap(hostName, newJobs);
	}

	public boolean updateJobMap(String hostName, ArrayList<Job> newJobList) {
		// Compares the stored list for the host with the new one to decide whether the GUI needs
		// to redraw.
		ArrayList<Job> oldJobList = jobMap.get(hostName);
		boolean needsGUIRefresh = false;

		// The first list seen for a host always counts as a change, even when it is empty.
		if (oldJobList == null) {
			needsGUIRefresh = true;
		} else {
			if (oldJobList.size() == newJobList.size()) {
				// The flag is reset only when the sizes match; in the other branches it keeps the
				// value from an earlier call.
				setOnlyProgressPercentageChange(false);
				int existingJobCount = 0;
				for (Job oldJob : oldJobList) {
					for (Job newJob : newJobList) {
						// Jobs are paired by task ID; a change in progress, priority or task name
						// for any pair is enough, and a progress change also marks the refresh as
						// percentage-only.
						if (oldJob.getTaskId().equals(newJob.getTaskId())) {
							existingJobCount++;
							if (!oldJob.getProgress().equals(newJob.getProgress())) {
								needsGUIRefresh = true;
								/* The progress of an existing task has changed. */
								setOnlyProgressPercentageChange(true);
								break;
							}
							if (!oldJob.getPriority().equals(newJob.getPriority())) {
								needsGUIRefresh = true;
								break;
							}
							if (!oldJob.getTaskName().equals(newJob.getTaskName())) {
								needsGUIRefresh = true;
								break;
							}
						}
					}
					if (needsGUIRefresh) {
						break;
					}
				}
				// When every pair is unchanged but the number of pairs differs from the new size,
				// a task was replaced by another with a different ID, which also counts as a
				// change.
				if (!needsGUIRefresh && existingJobCount != newJobList.size()) {
					needsGUIRefresh = true;
				}
			} else {
				needsGUIRefresh = true;
			}
		}
		// On a change, the host's list is stored and the shared jobs list is rebuilt from every
		// host's list in jobMap's iteration order, so jobs added by addJob but not in jobMap are
		// dropped.
		if (needsGUIRefresh) {
			setProgressEventReceived(true);
			jobMap.put(hostName, newJobList);
			jobs.clear();
			for (ArrayList<Job> value : jobMap.values()) {
				jobs.addAll(value);
			}
			getScheduledJobs();
		}
		return needsGUIRefresh;
	}

	/**
	 * Builds Job entries from Redfish progress records and passes them to updateJobMap, using the
	 * same key shape as checkProgress so that tree nodes can find their running tasks.
	 */
	public boolean updateProgressList(ArrayList<Progress> jobs, String hostName) {

		ArrayList<Job> newJobs = new ArrayList<>();
		if (hostName != null && !JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
			hostName = hostName.split("\\.")[0];
		}

		for (Progress progress : jobs) {
			Job job = new Job();
			String targetResourceURI = progress.getTargetResourceURI();
			// The URI is split on "/" and the segment after "StorageServices", "Volumes" or
			// "Drives" holds the ID; when a name repeats, its last occurrence wins.
			String[] resourceURISplit = targetResourceURI.split("/");
			int adapterIndex = -1;
			int logicalDeviceIndex = -1;
			int physicalDeviceIndex = -1;
			for (int index = 0; index < resourceURISplit.length; index++) {
				if (resourceURISplit[index].equals("StorageServices")) {
					adapterIndex = index;
				} else if (resourceURISplit[index].equals("Drives")) {
					physicalDeviceIndex = index;
				} else if (resourceURISplit[index].equals("Volumes")) {
					logicalDeviceIndex = index;
				}
			}
			// Without a "StorageServices" segment adapterIndex stays -1 and the first segment is
			// read instead. getId decodes the last four hex characters, so a segment ending in
			// "0001" gives adapter 1.
			String adapterId = getId(resourceURISplit[adapterIndex + 1]);
			if (adapterId == null) {
				LOGGER.info(new Object[] { "Unable to find controller id in url " + targetResourceURI });
				continue;
			}
			int actualAdapterId = Integer.parseInt(adapterId);
			String logicalId = null;
			String deviceId = null;
			// A volume ID takes precedence over a drive ID. With neither present, logicalId stays
			// null and the key ends in "2_null".
			if (logicalDeviceIndex != -1) {
				logicalId = getId(resourceURISplit[logicalDeviceIndex + 1]);
				if (logicalId == null) {
					LOGGER.info(new Object[] { "Unable to fetch logical drive id in url " + targetResourceURI });
					continue;
				}
			} else if (physicalDeviceIndex != -1) {
				deviceId = getId(resourceURISplit[physicalDeviceIndex + 1]);
				if (deviceId == null) {
					LOGGER.info(new Object[] { "Unable to find disk id in url " + targetResourceURI });
					continue;
				}
			}

			if (!JCRMNet.isValidIPV4Address(hostName) && hostName.contains(".")) {
				String hostNameWithDomain[] = hostName.split("\\.");
				hostName = hostNameWithDomain[0];
			}
			String jobKey;
			if (!hostName.isEmpty()) {
				jobKey = hostName + "_" + actualAdapterId + "_JOB_";
			} else {
				jobKey = actualAdapterId + "_JOB_";
			}
			if (deviceId != null) {
				// Physical device keys always use channel 0, so device 5 on adapter 1 of host
				// "alpha" gives "alpha_1_JOB_4_0_3_5".
				jobKey += (4 + "_" + 0 + "_" + 3 + "_" + deviceId);
			} else {
				jobKey += ("2_" + logicalId);
			}
			job.setJobKey(jobKey);
			job.setTaskURI(progress.getTaskURI());
			job.setPriority(progress.getPriority());
			job.setProgress(getPercentCompleteString(progress.getPercentComplete()));
			job.setTaskId(new Integer(progress.getTaskID()).toString());
			byte taskType = progress.getTaskType();
			// A task type of -1 is logged and the record is skipped, so it never reaches the job
			// list.
			if (taskType == -1) {
				LOGGER.error(new Object[] { "The taskType value is invalid. taskType = " + taskType });
				continue;
			}
			job.setTaskType(taskType);
			// The opcode is computed from the task type but is not used in this method.
			byte opCode = (byte) DataProcConstants.taskType_RaidLibToJCRM(job.getTaskType());

			// Source and task name come straight from the progress record, without the
			// local-address replacement that createJob and updateJobList apply.
			job.setSource(progress.getSourceAddress());
			job.setTaskName(progress.getTaskDescription());
			job.setRecurring(JCRMUtil.nls("notEventNever"));
			job.setState(JCRMUtil.nls("sanJobStateRunning"));
			Date startTime = progress.getStartTime() == null ? null : Date.from(progress.getStartTime().toInstant());
			if (startTime != null) {
				job.setStartTime(startTime.toString());
				job.setStartDate(startTime);
			}
			newJobs.add(job);
		}
		// An empty result for a host that already has a non-empty list counts as a change and
		// clears that host's jobs.
		return getInstance().updateJobMap(hostName, newJobs);
	}

	public boolean isWizardOrDialogOpened() {
		return isWizardOrDialogOpened;
	}

	public void setWizardOrDialogOpened(boolean isWizardOrDialogOpened) {
		this.isWizardOrDialogOpened = isWizardOrDialogOpened;
	}

	public boolean isExpectedEventReceivedBeforeClosingStatusDialog() {
		return expectedEventReceivedBeforeClosingStatusDialog;
	}

	public void setExpectedEventReceivedBeforeClosingStatusDialog(boolean expectedEventReceivedBeforeClosingStatusDialog) {
		this.expectedEventReceivedBeforeClosingStatusDialog = expectedEventReceivedBeforeClosingStatusDialog;
	}
}
