package com.bratavik.maxview.data;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.SanitizeMethod;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.Job;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class GUIDataModel {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    private Map<String, Boolean> treeNodeIDMap = new ConcurrentHashMap<>();
    private AlertData lastReceivedAlert;
    private TreeNode root = null;
    private ManagedSystems managedSystems = null;
    private List<SystemTable> systemTableListForAddSystem = new ArrayList<>();
    private List<SystemTable> systemTable = new ArrayList<>();
    private volatile List<Job> jobs = new ArrayList<>();
    private HashMap<String, ArrayList<Job>> jobMap = new HashMap<>();
    private ArrayList managedSystemTable = new ArrayList();
    private RaidObject statDataObj = null;
    private Object statsLock;

    private int getHighestSeverityForEnclosure(CcodeAdapter adapter, SESEnclosureDevice enclosure, PhysicalDrives drives) {
        // Starts at 1, so the result is never below 1 even if every status is lower. The
        // enclosure's own status is folded in after its drives.
        int enclosureSeverity = 1;
        drives = adapter.getPhysicalDrivesContainer();
        Enumeration enumChannels = drives.enumerateChannels();
        while (enumChannels.hasMoreElements()) {
            Channel channel = (Channel) enumChannels.nextElement();
            Enumeration enumPhysicalDrives = channel.getPhysicalDrives();
            while (enumPhysicalDrives.hasMoreElements()) {
                CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
                // A null connector name on either side becomes a single space, so two null names
                // match and equalsIgnoreCase never sees null.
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

    private int getHighestSeverityForMaxCacheGroup(LogicalDrives lDrives) {
        int hiSev = 1;
        Enumeration e2 = lDrives.enumerateChildren();
        while (e2.hasMoreElements()) {
            LogicalDrive lDrive = (LogicalDrive) e2.nextElement();
            if (lDrive instanceof CcodeLogicalDrive) {
                CcodeLogicalDrive ld = (CcodeLogicalDrive) lDrive;
                // A drive of type "Cache" that is not flagged maxCache is counted both here and in
                // getHighestSeverityForLDGroup, which excludes only isMaxCache drives.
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
        Enumeration e3 = enclosureDevices.elements();
        while (e3.hasMoreElements()) {
            SESEnclosureDevice enclosure = (SESEnclosureDevice) e3.nextElement();
            if (enclosure.getOverallStatus() > hiSev) {
                hiSev = enclosure.getOverallStatus();
            }
        }
        // Get sas connectors
        SortedSet<SASConnector> connectors = adapter.getSASConnectors();
        Iterator connectorsItr = connectors.iterator();
        // Null connectors are skipped. getSASConnectors must not return null, because iterator is
        // called on it before the check.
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

        final int[] connectorSeverity = {connectorIn.getHighestSeverity(adapter)};

        List<SESEnclosureDevice> enclosureConnectedList = (getEnclosureConnected(connectorIn, adapter));

        // Severity starts at the connector's own value and only rises. Each non-null enclosure
        // adds its own and its drives' severity. A null entry, or an empty list, falls back to
        // scanning drives by enclosure ID. The list must not be null, because isEmpty is called on
        // it.
        if (!enclosureConnectedList.isEmpty()) {
            for (SESEnclosureDevice eachEnclosure : enclosureConnectedList) {

                if (eachEnclosure != null) {
                    int severityFromEnclosure = getHighestSeverityForEnclosure(adapter, eachEnclosure, pdrives);
                    if (severityFromEnclosure > connectorSeverity[0]) {
                        connectorSeverity[0] = severityFromEnclosure;
                    }
                } else {
                    Enumeration<?> enumChannels = pdrives.enumerateChannels();
                    while (enumChannels.hasMoreElements()) {
                        Channel channel = (Channel) enumChannels.nextElement();
                        Enumeration<?> enumPhysicalDrives = channel.getPhysicalDrives();
                        while (enumPhysicalDrives.hasMoreElements()) {
                            CcodeHardDrive drive = (CcodeHardDrive) enumPhysicalDrives.nextElement();
                            // Only drives whose enclosure ID is Integer.MAX_VALUE are checked
                            // here. A drive counts toward this connector either through
                            // isConnectedTo or through a matching ID in its connector ID list.
                            if (drive.getEnclosureID() == Integer.MAX_VALUE) {
                                if (connectorIn.isConnectedTo(drive)) {
                                    if (drive.getOverallStatus() > connectorSeverity[0]) {
                                        connectorSeverity[0] = drive.getOverallStatus();
                                    }
                                } else if (drive.getConnectorIDVec() != null && drive.getConnectorIDVec().size() > 0) {
                                    for (int connectorIndex = 0; connectorIndex < drive.getConnectorIDVec().size(); connectorIndex++) {
                                        int driveConnectorID = (Integer) drive.getConnectorIDVec().get(connectorIndex);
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
                                int driveConnectorID = (Integer) drive.getConnectorIDVec().get(connectorIndex);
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
        for (int i = 0; i < mgedSystems.getManagedSystems().size(); i++) {
            ManagedSystem managedSystem = (ManagedSystem) managedSystems.getManagedSystems().get(i);

            int status = managedSystem.getHighestSeverity();
            if (status > hiSev) {
                hiSev = status;
            }
        }
        return hiSev;
    }

    private String getId(String id) {
        try {
            // Keeps the last four characters and parses them as hex, e.g. "0x001A" gives "26".
            // Strings shorter than four characters or not hex are logged and return null.
            id = id.substring(id.length() - 4, id.length());
            return String.valueOf(Integer.parseInt(id, 16));
        } catch (IndexOutOfBoundsException | NumberFormatException ex) {
            LOGGER.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Null entries are skipped; the first job with an equal key is returned, or null if none
     * matches.
     */
    public Job getJob(String jobKey) {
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
        // With more than one entry in jobMap, the host name is ignored and the first job matching
        // task ID and job key wins. With zero or one entry, the job's source must also equal
        // hostName. Every job needs non-null task ID, job key and source.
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

    /**
     * Read-only view: later changes to jobMap show through, and the lists inside it stay
     * modifiable.
     */
    public Map<String, ArrayList<Job>> getJobMap() {
        return Collections.unmodifiableMap(jobMap);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller reach this model.
     */
    public List<Job> getJobs() {
        final List[] jobsArr = {jobs};
        return jobsArr[0];
    }

    /**
     * Never returns null. Callers get a new AlertData object, not the stored one.
     */
    public AlertData getLastReceivedAlert() {
        if (lastReceivedAlert == null) {
            return new AlertData();
        } else {
            return new AlertData(lastReceivedAlert);
        }
    }

    /**
     * Returns the login host name, or null after logging when login info or its host name is
     * missing.
     */
    private String getManagedSystemIPAddress(ManagedSystem managedSystem) {
        if (managedSystem.getLoginInfo() != null && managedSystem.getLoginInfo().getHostname() != null) {
            return managedSystem.getLoginInfo().getHostname();
        } else {
            LOGGER.info("Unable to set the hostIP, skipping the system: " + managedSystem.toString());
        }
        return null;
    }

    /**
     * Returns the field itself; callers share the same ManagedSystems object.
     */
    public ManagedSystems getManagedSystems() {
        final ManagedSystems[] managedSystem = {managedSystems};
        return managedSystem[0];
    }

    /**
     * A new list each call, so callers cannot change the stored table.
     */
    public ArrayList getManagedSystemTable() {
        return new ArrayList<>(managedSystemTable);
    }

    /**
     * Unknown device types fall back to the removable-media icon. Paths are relative to the
     * requesting page.
     */
    private String getOtherDeviceIcon(int devType) {
        String iconStr = "";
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

    /**
     * A null or non-numeric progress string throws NumberFormatException.
     */
    public int getPercentCompleted(Job job) {
        String prog = job.getProgress();
        return Integer.parseInt(prog);
    }

    /**
     * Clamps to 0..100, e.g. 150 gives "100" and -5 gives "0".
     */
    public String getPercentCompleteString(int percent) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        return (new Integer(percent)).toString();
    }

    /**
     * Status 10 gives 1, 11 gives 2 and 9 gives 3; anything else gives -1. Opcode 22, which
     * getTaskNameString also names "Rebuilding", yields -1 here.
     */
    public int getRebuildMode(int status) {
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

    /**
     * Out-of-range indexes are reported as "Never".
     */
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
                reccStr = "Never";
        }
        return reccStr;
    }

    /**
     * The new node only wraps root, so this returns root itself. root must be a DefaultTreeNode or
     * null for the cast.
     */
    public TreeNode getRoot() {
        return (DefaultTreeNode) new DefaultTreeNode(root).getData();
    }

    public void getScheduledJobs() {
    }

    /**
     * Codes 1, 2, 4 and 8 each map to one label; any other value, including combinations such as
     * 3, falls back to the info label.
     */
    public String getSeverityStr(int eventType) {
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
        final RaidObject[] rObj = {statDataObj};
        return rObj[0];
    }

    /**
     * Returns the shared lock object itself, so callers synchronize on the same instance.
     */
    public Object getStatsLock() {
        final Object[] sLock = {statsLock};
        return sLock[0];
    }

    public String getSubTaskNameString(int subTaskType) {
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
                // This label is a fixed English string and is not taken from SanitizeMethod like
                // the others.
                subTaskName = JCRMUtil.nls("agentInfoSecureEraseTaskString") + " (Sanitize Erase)";
                break;
            default:
                JCRMUtil.nls("agentInfoSecureEraseTaskString");
        }
        return subTaskName;
    }

    /**
     * Each call first runs initSystemTable with the shared communicator, then returns a read-only
     * view.
     */
    public List<SystemTable> getSystemTable() {
        initSystemTable(ServerCommunicator.getInstance());
        return Collections.unmodifiableList(systemTable);
    }

    /**
     * Each call reruns initSystemTable and returns a new list, so callers cannot change the stored
     * one.
     */
    public List<SystemTable> getSystemTableListForAddSystem() {
        initSystemTable(ServerCommunicator.getInstance());
        return new ArrayList<>(systemTableListForAddSystem);
    }

    /**
     * Some names are localized through JCRMUtil.nls and the rest are fixed English strings.
     * Negative opcodes are accepted, and unknown codes give "None".
     */
    public String getTaskNameString(int opCode) {
        String taskName;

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

    /**
     * Any value other than 0 or 1 is reported as "Low".
     */
    public String getTaskPriorityString(int priority) {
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

    /**
     * Read-only view over the concurrent map; later puts and removes show through it.
     */
    public synchronized Map<String, Boolean> getTreeNodeIDMap() {
        return Collections.unmodifiableMap(treeNodeIDMap);
    }

    public void init(ServerCommunicator communicator) {
        // Refresh the managed systems from the communicator
        setManagedSystems(communicator.getManagedSystems());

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
        // The table is rebuilt from scratch on every call.
        managedSystemTable.clear();
        ManagedSystem system = null;
        SystemTable sysTable = null;

        // The index i stored in each row is the position in the managed systems list, so rows keep
        // gaps where a null or type 1 system is skipped.
        for (int i = 0; i < managedSystems.getManagedSystems().size(); i++) {
            system = (ManagedSystem) managedSystems.getManagedSystems().get(i);
            if (system == null) {
                LOGGER.error("managedSystems.getManagedSystems().get(" + i + ") returns null value");
            } else if (system.getSystemType() != 1) {
                // Paths 1 and 2 use the host name for both host fields and read
                // getRaidSystemForTree without a null check; only the other paths check for a
                // missing RAID system.
                if (system.getCommunicationPath() == 2) {
                    sysTable = new SystemTable(i,
                            system.getHostname(),
                            system.getLoginInfo().getUserID(),
                            system.getLoginInfo().getPassword(),
                            system.getHostname(),
                            system.getRaidSystemForTree().getServerName());
                } else if (system.getCommunicationPath() == 1) {
                    sysTable = new SystemTable(i,
                            system.getHostname(),
                            system.getLoginInfo().getUserID(),
                            system.getLoginInfo().getPassword(),
                            system.getHostname(),
                            system.getRaidSystemForTree().getServerName());
                } else {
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
                        // Cleared so that the row built for the previous system is not added a
                        // second time when this system has no RAID system.
                        sysTable = null;
                    }
                }
                if (sysTable != null) {
                    managedSystemTable.add(sysTable);
                }
            }
        }
    }


}
