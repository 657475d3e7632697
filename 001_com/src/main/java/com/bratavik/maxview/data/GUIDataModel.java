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
import org.apache.wink.json4j.JSONObject;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class GUIDataModel {

	private static GUIDataModel dataModelBean = null;

	public static final int ENTERP = 0;
	public static final int PD = 1;
	public static final int LD = 2;
	public static final int CTL = 3;
	public static final int ENCL = 4;
	public static final int SYS = 5;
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

	static final String SEP = "_";
	private static Set<String> disconnectedHosts = new TreeSet<String>();
	private static GUIEventListener listener = null;
	private static Hashtable<String, Double> sizeData = new Hashtable<String, Double>();
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	public GUIDataModel() {
		int maxeventsize = ServerFacade.getInstance().getMaximumEvents();

		// The same pool is shared by the alert list and the event listener. The list is bounded by
		// the server's maximum event count.
		FreeObjectPool<AlertData> pool = new FreeObjectPool<AlertData>();
		alerts = new CircularList(maxeventsize);
		((CircularList<AlertData>)alerts).setPool(pool);
		getGuiEventListener().setFreeObjectPool(pool);
		statsLock = new Object();
		root = new DefaultTreeNode("Root", null);
	}


	public static void addDisconnectedHost(String disconnectedHost) {
		disconnectedHosts.add(disconnectedHost);
	}


	public static void clearSizeData() {
		sizeData.clear();
	}

	public static Set<String> getDisconnectedHosts() {
		// Returns a read-only view that reflects later changes; after setDisconnectedHosts(null)
		// an empty set is returned instead.
		return disconnectedHosts == null ? new TreeSet<String>() : Collections
				.unmodifiableSet(disconnectedHosts);
	}

	/**
	 * Created lazily under the class lock, which isNull also takes.
	 */
	public static synchronized GUIDataModel getInstance() {

		GUIDataModel[] guiDataModel = { dataModelBean };

		if (dataModelBean == null) {
			dataModelBean = new GUIDataModel();

			guiDataModel[0] = dataModelBean;

			return guiDataModel[0];
		}
		return guiDataModel[0];
	}

	public static Hashtable<String, Double> getSizeData() {

		// Returns a shallow copy, so callers can iterate without holding the table's lock.
		return (Hashtable<String, Double>) sizeData.clone();
	}


	public static synchronized boolean isNull() {
		if (dataModelBean == null) {
			return true;
		} else {
			return false;
		}
	}

	public static void putSizeData(String key, Double value) {
		sizeData.put(key, value);
	}

	public static void removeDisconnectedHost(Object disconnectedHost) {
		disconnectedHosts.remove(disconnectedHost);
	}

	public static void removeSizeData(String key) {
		try {
			// When a security manager is installed, removal needs AllPermission; if it is denied
			// the entry stays and the error is only logged.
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
		// Keeps the caller's set itself, so changes the caller makes afterwards show through.
		GUIDataModel.disconnectedHosts = disconnectedHosts;
	}


	private Map<String, Boolean> treeNodeIDMap = new ConcurrentHashMap<String, Boolean>();
	private Map<Integer, List<String>> eventCodeListMap = new ConcurrentHashMap<Integer, List<String>>();

	private boolean hideAjaxProgressDialog;
	private boolean hideLocateOperationAjaxProgressDialog;
	private AlertData lastReceivedAlert;
	private boolean expectedEventReceived;
	private boolean expectedEventReceivedToCloseAjaxProgressDialog;

	/** The root of the tree */
	private TreeNode root = null;
	private ManagedSystems managedSystems = null;
	private List<SystemTable> systemTableListForAddSystem = new ArrayList<SystemTable>();
	private List<SystemTable> systemTable = new ArrayList<SystemTable>();
	private volatile List<AlertData> alerts = null;
	private volatile List<Job> jobs = new ArrayList<Job>();
	private HashMap<String, ArrayList<Job>> jobMap = new HashMap<String, ArrayList<Job>>();

	private ArrayList managedSystemTable = new ArrayList();
	private boolean mcpAdapterPresent = false;

	private boolean onlyProgressPercentageChange;
	private boolean isStatDataSync = false;

	private RaidObject statDataObj = null;

	private Object statsLock;
	private volatile boolean alertEventReceived;
	private boolean progressEventReceived;
	private boolean dialogCloseEventReceived;

	private JSONObject enterPriseDetails = new JSONObject();

	private String eventDescription;

	private boolean isWizardOrDialogOpened;
	private boolean expectedEventReceivedBeforeClosingStatusDialog;


	/**
	 * Background sync means status 15 with a checkOption other than 0 or 1; those two mark a
	 * foreground sync.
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

		int alertDataHash;
		// To add the check for if the event is part of refresh screen or not
		if (alertIN.isRefreshScreen()) {
			setAlertEventReceived(true);
		}
		alertDataHash = alertIN.hashCode();
		LOGGER.debug(new Object[] { "hash value of AlertData" + alertDataHash });
		// Alerts equal to one already listed are rejected before lastReceivedAlert is updated, so
		// a repeat never replaces the last alert.
		if (alerts.contains(alertIN)) {
			return false;
		}
		// Only the immediately previous alert is compared: ids 307 and 308 repeated back to back
		// with the same system, source and component are dropped even when the two objects are not
		// equal.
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
		// Set before the filtering below, so an alert that is never listed still becomes the last
		// received one.
		setLastReceivedAlert(alertIN);

		// System and event code are matched independently: any list holding the system plus any
		// key equal to the code is enough, even if they belong to different entries.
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
				// Code 851 also hides the locate dialog; every matched code hides the general
				// progress dialog.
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
		// The description is recorded even for alerts that are not listed.
		setEventDescription(alertIN.getDesc());
		// Task monitor events and events with code 20 are not listed.

		if (alertIN.getDesc().contains("Task monitor") || alertIN.getEventCode() == 20) {
			return false;
		} else {
				// The list's capacity comes from the server's maximum event count.
				return alerts.add(alertIN);
			}


	}

	/**
	 * @param fileAlerts
	 */
	public void addAllAlerts(List<AlertData> fileAlerts) {

		// The constructor normally creates the list; a list made here has no object pool.
		if (alerts == null) {
			int maxeventsize = ServerFacade.getInstance().getMaximumEvents();
			alerts = new CircularList(maxeventsize);
		}

		alerts.addAll(fileAlerts);
	}

	/**
	 * @param eventCode
	 * @param serverName
	 */
	public void addEventCodeListMap(int eventCode, List<String> serverName) {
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

		// Jobs are unique by job key: a job whose key already exists is ignored, and a new one
		// goes to the front.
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
		// hostName must not be null; an empty name means the local system.
		if (hostName.length() > 0) { // If not local.
			// In Redfish local mode only the text before the first space is kept. Otherwise a name
			// that is not IPv4 is cut to its first dot-separated label, so names with and without
			// a domain give the same key.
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
			// Example: host "alpha.beta", adapter 1, logicalID 3 gives "alpha_1_JOB_2_3". With
			// logicalID Integer.MAX_VALUE, channel 0 and device 5 it gives "alpha_1_JOB_4_0_3_5".
			// A local host gives "1_JOB_2_3".
			jobKey = hostName + "_" + adapterID + "_JOB_";
		} else {
			jobKey = adapterID + "_JOB_";
		}
		// this if block is meant if any PD operation is in progress. It take PDID instead of VDID for logicalid in jobKey
		if (logicalID == Integer.MAX_VALUE ) {
			jobKey = jobKey + "4_" + channelID + "_3_" + deviceID;
		} else {
			jobKey = jobKey + "2_" + logicalID;
		}

		// Progress is shown only while a job with this key is in the localized "running" state.
		if (getJob(jobKey) != null
				&& getJob(jobKey).getState().equalsIgnoreCase(MaxviewUtil.getMsgNls() .getString("running"))) {
			if (raidObject instanceof CcodeLogicalDrive) {
				CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
				// The logical drive status is OK and parity initialization is not in state 2, then remove job from list.
				if (ccodeLogicalDrive.getAdapter().supports(203) &&
						ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("OK")
						&& (ccodeLogicalDrive.getParityInitializationStatus() != 2)) {
					// A finished logical drive task drops its job, so its progress is no longer
					// reported.
					removeJobs(getJob(jobKey));
					return false;
				} else {
					return true;
				}
			} else if (raidObject instanceof CcodeHardDrive) {
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
				// The physical drive status is OK or erase completed, then remove job from list.
				if (ccodeHardDrive.getAdapter().supports(203) &&
						(ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("OK")
								|| ccodeHardDrive.getSmartArrayPDStatus().equalsIgnoreCase(JCRMUtil.nls(
								"treeStateEraseCompleted")))) {
					// A finished or erased physical drive drops its job the same way.
					jobs.remove(getJob(jobKey));
					return false;
				} else {
					return true;
				}
			}
		} else {
			return false;
		}
		// Reached only when a running job exists and raidObject is neither a logical nor a
		// physical drive; progress is then shown.
		return true;
	}

	public void clearAlerts(ManagedSystem managedSystem) {

		alerts.clear();
		ServerCommunicator.getInstance().systemRefreshConfiguration(managedSystem);
	}


	public void clearEventCodeListMap() {
		eventCodeListMap.clear();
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
		// An empty or null IP and a null addr are each replaced by Integer.MAX_VALUE. Example: IP
		// "h" with adapter 1, array 0, logical drive 2, channel 0, device 4 gives "h_1_0_2_0_4".
		// With a null addr every field after the IP is "2147483647".
		String id;
		String notDefStr = Integer.toString(Integer.MAX_VALUE);
		if (IP == null || IP.equals("")) {
			IP = notDefStr;
		}
		if (addr == null) {
			id = IP + SEP + notDefStr + SEP + notDefStr + SEP + notDefStr + SEP + notDefStr + SEP + notDefStr;
		} else {
			id = IP + SEP + addr.getAdapter() + SEP + addr.getArray() + SEP + addr.getLogicalDrive() + SEP + addr
					.getChannel() + SEP + addr.getDevice();
		}
		return id;
	}


}
