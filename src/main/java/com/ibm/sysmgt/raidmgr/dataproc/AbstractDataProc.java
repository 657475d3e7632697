/*
 * Holds the state shared by every data processor: its managed system, the cached configuration and
 * the access level. It also gives a fallback for each controller operation. A subclass supplies
 * getConfig(), which reads a configuration. getConfig(RaidSystem) and parseConfig instead take one
 * from the caller or from JSON. Both end in setCachedConfig, which tags the system for the views
 * before caching it. Each operation here only logs through notAvailable and returns the
 * StorRet(-9) failure, wrapped as its return type needs, so a subclass overrides the ones it can
 * carry out.
 */
package com.ibm.sysmgt.raidmgr.dataproc;

import com.ibm.sysmgt.raidmgr.agent.scheduler.Job;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AssignedHotSpareParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceListParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.JBODParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.RescanParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.AddrCollectionRet;
import com.ibm.sysmgt.storage.api.ByteBlk;
import com.ibm.sysmgt.storage.api.StorRet;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Base of every data processor. A data processor belongs to one managed system and holds that
 * system's configuration (the cached {@link RaidSystem}); the views reach it through the system's
 * {@code "dp"} GUI field. The Redfish processor talks to the system's agent; the simulated one
 * works on the configuration loaded from a support archive.
 * <p>
 * The operation methods below are the ones the communicators call on a processor that is not the
 * Redfish one. A processor without a controller behind it cannot carry them out: they fail with
 * StorRet(-9), the code the communicators report as a failed operation.
 */
public abstract class AbstractDataProc {

    /**
     * Protected so every subclass logs to the same raid logger.
     */
    protected static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Fixed at construction and possibly null, since the constructor only traces a null. In that
     * case getServerName returns null until a configuration is cached.
     */
    private final ManagedSystem managedSystem;

    /**
     * Volatile so a configuration cached by one thread is seen by views reading it on another. It
     * is replaced whole and never edited here, and clean sets it back to null.
     */
    private volatile RaidSystem cachedConfig;

    /**
     * Every setCachedConfig resets this to false, so a newly cached configuration always counts as
     * current.
     */
    private volatile boolean cachedConfigDirty;

    /**
     * Starts at 1, the administrator level, until setAccesLevel is called.
     */
    private volatile int accessLevel = 1;

    protected AbstractDataProc(ManagedSystem managedSystem) {
        // A null system is not rejected; it is traced and stored as is.
        if (managedSystem == null) {
            LOGGER.trace("managedSystem is null");
        }
        this.managedSystem = managedSystem;
    }

    public ManagedSystem getManagedSystem() {
        return managedSystem;
    }

    /** The configuration last read, or null before the first read. */
    public RaidSystem getCachedConfig() {
        return cachedConfig;
    }

    /**
     * Makes the system the configuration of this processor: it is tagged with this processor
     * ({@code "dp"}) and the launcher ({@code "launch"}) for the views.
     */
    protected void setCachedConfig(RaidSystem system) {
        // The tags are set before the system is published in cachedConfig, so a view that fetches
        // it through getCachedConfig already finds "dp" and "launch". A null system skips the
        // tagging and empties the cache.
        if (system != null) {
            system.setGUIfield("dp", this);
            system.setGUIfield("launch", Launch.getLaunch());
        }
        cachedConfig = system;
        cachedConfigDirty = false;
    }

    /** Marks the configuration as outdated; the next getConfig reads it again. */
    public void setCachedConfigDirty(boolean dirty) {
        cachedConfigDirty = dirty;
    }

    /** Reads the configuration of the system anew and caches it; null when it cannot be read. */
    public abstract RaidSystem getConfig();

    /**
     * Takes the given system as the configuration; with null the configuration is read anew.
     *
     * @return the configuration now cached
     */
    public RaidSystem getConfig(RaidSystem system) {
        // Null means no configuration was given, so the subclass reads a fresh one. Its result,
        // which may be null, is returned as is.
        if (system == null) {
            return getConfig();
        }
        // A given system is tagged and cached without any read, replacing whatever was cached
        // before.
        setCachedConfig(system);
        return system;
    }

    /**
     * Builds the configuration from a configuration JSON (see {@link JsonConfigParser}) and caches
     * it.
     *
     * @return the new configuration, or null when the JSON cannot be parsed
     */
    public RaidSystem parseConfig(String configuration) {
        // The name comes from getServerName, so it is the previous configuration's server name
        // when one is cached, else the host name. The other two constructor arguments are left
        // empty.
        RaidSystem system = new RaidSystem(getServerName(), "", "");
        try {
            // The parser fills the new system in place. Only JSONException is caught here; any
            // other exception reaches the caller.
            JsonConfigParser.parse(configuration, system, false);
        } catch (JSONException e) {
            LOGGER.error("Unable to parse the configuration of " + getServerName(), e);
            // On failure the cache is left untouched, so the earlier configuration stays in use
            // and isDataprocValid keeps its value.
            return null;
        }
        setCachedConfig(system);
        return system;
    }

    /** Reads the configuration again. */
    public boolean refreshConfiguration() {
        // The result only tells whether the subclass's read returned a configuration; a failed
        // read gives false.
        return getConfig() != null;
    }

    /** True while the processor has a configuration to show. */
    public boolean isDataprocValid() {
        // Becomes false after clean. It stays true through a failed parseConfig when a
        // configuration was cached before.
        return cachedConfig != null;
    }

    /** The server name of the configuration, else the host name of the managed system. */
    public String getServerName() {
        // Once any configuration is cached, its server name wins over the managed system's host
        // name, even when the two differ.
        if (cachedConfig != null) {
            return cachedConfig.getServerName();
        }
        return managedSystem != null ? managedSystem.getHostname() : null;
    }

    /** 1 administrator, 2 user, 3 operator. */
    public int getAccessLevel() {
        return accessLevel;
    }

    /**
     * The level is stored as given, with no check against the three known levels.
     */
    public void setAccesLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    /** Releases what the processor holds; it is not used afterwards. */
    public void clean() {
        // Only the configuration is dropped; the managed system and access level stay.
        // getServerName then falls back to the host name.
        cachedConfig = null;
    }

    /** The agent of the system now answers at the given URL. Only a processor with an agent moves. */
    public void redfishPortChangeDetected(URL url) {
        // The move is logged at info level and otherwise ignored, so the call never fails here.
        LOGGER.info(getServerName() + " has no agent to move to " + url);
    }

    /**
     * The server settings of the system (ports, alarm, event logging). Only a processor with an
     * agent has them.
     */
    public Properties getServerConfiguration(ManagedSystem system) throws MaxviewException {
        // Unlike the other operations, this one fails by throwing, so callers must catch
        // MaxviewException rather than test a return code.
        throw new MaxviewException("No server configuration for " + getServerName());
    }

    public StorRet setServerConfiguration(ManagedSystem system, Properties properties) {
        // Writing the settings fails through the common path with -9, while reading them throws.
        return notAvailable("setServerConfiguration");
    }

    /** The failure of an operation that this processor cannot carry out. */
    protected StorRet notAvailable(String operation) {
        // The message names the operation, the server and the runtime subclass. For example,
        // deleteLogDrv on a system named host1 logs "deleteLogDrv is not available on host1 ("
        // followed by the subclass's simple name and ")".
        LOGGER.error(operation + " is not available on " + getServerName() + " ("
                + getClass().getSimpleName() + ")");
        // A new StorRet is built on each call, so a caller may keep or change the returned one
        // without affecting any other caller.
        return new StorRet(-9);
    }

    public AddrCollectionRet addDriveToCachePool(DeviceListParms params) {
        // The -9 failure is wrapped in an AddrCollectionRet, so cache pool callers read the same
        // code from their own return type. No addresses come back.
        return new AddrCollectionRet(notAvailable("addDriveToCachePool"));
    }

    public AddrCollectionRet removeDriveFromCachePool(DeviceListParms params) {
        return new AddrCollectionRet(notAvailable("removeDriveFromCachePool"));
    }

    /**
     * Every argument, including spareType, is ignored; nothing about the device or the arrays
     * changes.
     */
    public StorRet assignHotSpareToArrays(DeviceID deviceID, Vector<Integer> arrayIDs, int spareType) {
        return notAvailable("assignHotSpareToArrays");
    }

    public StorRet createAssignedHotSpare(AssignedHotSpareParms params) {
        return notAvailable("createAssignedHotSpare");
    }

    public StorRet removeAssignedHotSpare(AssignedHotSpareParms params) {
        return notAvailable("removeAssignedHotSpare");
    }

    /**
     * Erase requests never reach a drive. The password is not logged, only the operation name.
     */
    public StorRet ataSecureErase(DeviceID deviceID, String password, int mode) {
        return notAvailable("ataSecureErase");
    }

    public StorRet secureErase(DeviceID deviceID, int pattern, boolean all) {
        return notAvailable("secureErase");
    }

    public StorRet enableEraseDrive(DeviceParms params) {
        return notAvailable("enableEraseDrive");
    }

    public StorRet initializeHardDrive(DeviceParms params) {
        return notAvailable("initializeHardDrive");
    }

    public StorRet uninitializeHardDrive(DeviceParms params) {
        return notAvailable("uninitializeHardDrive");
    }

    public StorRet setPhysDevState(DeviceID deviceID, short state) {
        return notAvailable("setPhysDevState");
    }

    /**
     * As with the cache pool calls, the failure comes back inside an AddrCollectionRet.
     */
    public AddrCollectionRet protectHardDriveSet(DeviceListParms params, boolean protect, boolean all) {
        return new AddrCollectionRet(notAvailable("protectHardDriveSet"));
    }

    /**
     * Creating, modifying and mirroring logical drives all fail with the same -9, whatever the
     * parameters.
     */
    public StorRet createLogDrv(ContainerParms params, boolean verifyWithOS) {
        return notAvailable("createLogDrv");
    }

    public StorRet modifyLogDrv(ContainerParms params, int modifyType, boolean parityGroup) {
        return notAvailable("modifyLogDrv");
    }

    public StorRet createSplitMirrorBackup(ContainerParms params) {
        return notAvailable("createSplitMirrorBackup");
    }

    public StorRet remirrorSplitBackupArray(ContainerParms params, int option) {
        return notAvailable("remirrorSplitBackupArray");
    }

    public StorRet identifyLogicalDrive(int adapterID, int logicalDriveID, short action, int seconds) {
        return notAvailable("identifyLogicalDrive");
    }

    public StorRet setMaxCacheWriteCachePreferredSettings(int adapterID, int logicalDriveID, int setting) {
        return notAvailable("setMaxCacheWriteCachePreferredSettings");
    }

    /**
     * The flash calls never open the directory or the image names they are given.
     */
    public StorRet flashImage(DeviceParms params, String serialNumber, String directory, String imageNames,
            boolean vmware, int flashMode, int ofaCommand, int ofaDelay) {
        return notAvailable("flashImage");
    }

    public StorRet flashExpanderImage(DeviceParms params, String serialNumber, String directory,
            List nameList, int chunkSize, int mode, int type) {
        return notAvailable("flashExpanderImage");
    }

    public StorRet flashSASMicrocode(DeviceParms params, String serialNumber, String directory,
            List nameList, int chunkSize, int mode, boolean vmware) {
        return notAvailable("flashSASMicrocode");
    }

    public StorRet flashSATAMicrocode(DeviceParms params, String serialNumber, String directory,
            List nameList, int chunkSize, int mode, boolean vmware) {
        return notAvailable("flashSATAMicrocode");
    }

    /**
     * The JSON slot arrays and the label are not read.
     */
    public StorRet configureXLRNVMeSlot(RaidObject raidObject, int operationType, JSONArray slots, String label) {
        return notAvailable("configureXLRNVMeSlot");
    }

    public StorRet updateXLRNVMeSlotLabel(RaidObject raidObject, JSONArray slots, String label) {
        return notAvailable("updateXLRNVMeSlotLabel");
    }

    /** The drive with its SMART statistics; null, as this processor reads none. */
    public CcodeHardDrive getSmartStatsForSingleDrive(DeviceID deviceID) {
        // The failure is only logged. The method returns null rather than a status, so callers
        // must test for null.
        notAvailable("getSmartStatsForSingleDrive");
        return null;
    }

    /**
     * The job is not stored or scheduled when this base version runs.
     */
    public StorRet addScheduledJob(Job job) {
        return notAvailable("addScheduledJob");
    }

    public StorRet changeControllerPassword(int adapterID, int operationType, String password, boolean suspend) {
        return notAvailable("changeControllerPassword");
    }

    public StorRet changeKeyManagementMode(int adapterID, String mode, Integer role, String password) {
        return notAvailable("changeKeyManagementMode");
    }

    /**
     * jobKey and taskPath are ignored, here as in deleteTask.
     */
    public StorRet changeTaskPriority(int adapterID, String jobKey, Object taskPath, int priority) {
        return notAvailable("changeTaskPriority");
    }

    public StorRet clearConfig(int adapterID) {
        return notAvailable("clearConfig");
    }

    /**
     * The args arrays of the three create calls are not inspected, so any length, or null, gives
     * the same result.
     */
    public StorRet createDataCacheVolume(McpAdapter adapter, Object[] args) {
        return notAvailable("createDataCacheVolume");
    }

    public StorRet createVirtualPool(McpAdapter adapter, Object[] args) {
        return notAvailable("createVirtualPool");
    }

    public StorRet createVirtualVolume(McpAdapter adapter, Object[] args) {
        return notAvailable("createVirtualVolume");
    }

    public StorRet setVirtualPool(McpVirtualPool pool, Map<String, Object> properties) {
        return notAvailable("setVirtualPool");
    }

    public StorRet setVirtualVolume(McpVirtualVolume volume, Map<String, Object> properties) {
        return notAvailable("setVirtualVolume");
    }

    public StorRet deleteVirtualPool(McpVirtualPool pool) {
        return notAvailable("deleteVirtualPool");
    }

    public StorRet deleteVirtualVolume(McpVirtualVolume volume) {
        return notAvailable("deleteVirtualVolume");
    }

    public StorRet flushVirtualVolume(McpVirtualVolume volume) {
        return notAvailable("flushVirtualVolume");
    }

    /**
     * The encryption and key calls fail without using the role or the password.
     */
    public StorRet cryptoEraseVD(int adapterID, int logicalDriveID, int role, String password) {
        return notAvailable("cryptoEraseVD");
    }

    public StorRet deleteArray(int adapterID, Vector<Integer> arrayIDs) {
        return notAvailable("deleteArray");
    }

    public StorRet deleteLogDrv(int adapterID, int logicalDriveID) {
        return notAvailable("deleteLogDrv");
    }

    public StorRet deleteTask(int adapterID, String jobKey, Object taskPath) {
        return notAvailable("deleteTask");
    }

    public StorRet disableMaxCache(int adapterID) {
        return notAvailable("disableMaxCache");
    }

    public StorRet encryptionAccountReset(int adapterID, int role, String password, String newPassword, int option) {
        return notAvailable("encryptionAccountReset");
    }

    public StorRet encryptionLogout(int adapterID) {
        return notAvailable("encryptionLogout");
    }

    /**
     * Even the read-style calls return only the -9 status, with no log or statistics data.
     */
    public StorRet getAdapterEventLog(int adapterID, int size, short logType) {
        return notAvailable("getAdapterEventLog");
    }

    public StorRet getSmartStats(int adapterID) {
        return notAvailable("getSmartStats");
    }

    public StorRet initializeVirtDev(int adapterID, int logicalDriveID) {
        return notAvailable("initializeVirtDev");
    }

    public StorRet jbodAction(JBODParms params) {
        return notAvailable("jbodAction");
    }

    public StorRet locateAllPhysicalDevices(int adapterID, short action, int seconds) {
        return notAvailable("locateAllPhysicalDevices");
    }

    public StorRet refreshAllSEDSecurityStatus(int adapterID, boolean all) {
        return notAvailable("refreshAllSEDSecurityStatus");
    }

    public StorRet rescanKeys(int adapterID, Integer role, String password) {
        return notAvailable("rescanKeys");
    }

    public StorRet scanForDrives(RescanParms params) {
        return notAvailable("scanForDrives");
    }

    public StorRet sedEncryptionRemoteRekey(int adapterID) {
        return notAvailable("sedEncryptionRemoteRekey");
    }

    public StorRet setConnectorFunctionalMode(int adapterID, short connectorID, int mode) {
        return notAvailable("setConnectorFunctionalMode");
    }

    public StorRet setLocalKeyCache(int adapterID, boolean enable, int attempts, int retryMinutes,
            Integer role, String password) {
        return notAvailable("setLocalKeyCache");
    }

    public StorRet setMaxCacheFlushAndFetchRate(int adapterID, int rate) {
        return notAvailable("setMaxCacheFlushAndFetchRate");
    }

    /**
     * The rate arrays are not read, so an empty or malformed array fails the same way.
     */
    public StorRet setPCIeDataRate(int adapterID, JSONArray rates) {
        return notAvailable("setPCIeDataRate");
    }

    public StorRet setPhyLinkRate(int adapterID, JSONArray rates) {
        return notAvailable("setPhyLinkRate");
    }

    public StorRet synchronizeVirtDev(int adapterID, int logicalDriveID, short option) {
        return notAvailable("synchronizeVirtDev");
    }

    public StorRet volatileKeyOperation(int adapterID, int logicalDriveID, String operation, String key,
            Integer role, String password) {
        return notAvailable("volatileKeyOperation");
    }

    public ArrayList<StorRet> setControllerProperties(int adapterID, Object[] properties) {
        // The list holds one failed StorRet for the whole request, not one per property, so its
        // size does not match properties.length. It is a new ArrayList, so callers may add to it.
        return new ArrayList<>(java.util.Arrays.asList(notAvailable("setControllerProperties")));
    }

    /** The names of the controller's log files, separated by ";"; null, as this processor reads none. */
    public Object getSmartControllerLog(int adapterID, short logType) {
        // The failure is logged and null comes back instead of a list of names, so callers that
        // split the result on ";" must test for null first.
        notAvailable("getSmartControllerLog");
        return null;
    }

    /** The content of a controller file; null, as this processor reads none. */
    public Object getFileGeneric(int adapterID, String fileName) {
        // As with the log names, a null result stands for the failure, so callers must test for
        // null before reading the content.
        notAvailable("getFileGeneric");
        return null;
    }

    /**
     * The ByteBlk data is not written anywhere.
     */
    public StorRet transferImage(AdapterParms params, String directory, String fileName, ByteBlk data) {
        return notAvailable("transferImage");
    }

    public StorRet addFeatureKey(AdapterParms params, String featureKey) {
        return notAvailable("addFeatureKey");
    }

    /**
     * Adding and removing simulated adapters also fails in this base; only an overriding subclass
     * can do either.
     */
    public StorRet addSimulatedAdapter(int type, Object description) {
        return notAvailable("addSimulatedAdapter");
    }

    public StorRet removeSimulatedAdapter(AdapterParms params) {
        return notAvailable("removeSimulatedAdapter");
    }

    /**
     * The device IDs vector is not read, so its order and any duplicates do not matter.
     */
    public StorRet assignMultipleSparesForArray(int adapterID, int arrayID, int spareType, Vector<Integer> deviceIDs) {
        return notAvailable("assignMultipleSparesForArray");
    }

    public StorRet checkCoherency(LogicalDriveParms params, int option) {
        return notAvailable("checkCoherency");
    }

    public StorRet clearDeviceErrorCounters(DeviceID deviceID, int logType, int counterType) {
        return notAvailable("clearDeviceErrorCounters");
    }

    public StorRet clearAllDeviceErrorCounters(int adapterID, int logType, int counterType) {
        return notAvailable("clearAllDeviceErrorCounters");
    }

    public StorRet consolidateSpace(int adapterID, int arrayID) {
        return notAvailable("consolidateSpace");
    }

    public StorRet forceLogicalDeviceOnline(LogicalDriveParms params) {
        return notAvailable("forceLogicalDeviceOnline");
    }

    public StorRet identifyArray(int adapterID, int arrayID, short action, int seconds) {
        return notAvailable("identifyArray");
    }

    public StorRet identifyPhysicalDrive(DeviceID deviceID, short action, int seconds) {
        return notAvailable("identifyPhysicalDrive");
    }

    public StorRet refreshSEDSecurityStatus(DeviceID deviceID, boolean all) {
        return notAvailable("refreshSEDSecurityStatus");
    }

    public StorRet setAlarmON(AdapterParms params, int state) {
        return notAvailable("setAlarmON");
    }

    public ArrayList<StorRet> setArrayProperties(int adapterID, int arrayID, Object[] properties) {
        // The same single-element list as setControllerProperties, however many array properties
        // are passed.
        return new ArrayList<>(java.util.Arrays.asList(notAvailable("setArrayProperties")));
    }

    public ArrayList<StorRet> setLogicalDeviceProperties(int adapterID, int logicalDriveID, Object[] properties) {
        // Logical device properties fail the same way: one -9 entry for the whole set.
        return new ArrayList<>(java.util.Arrays.asList(notAvailable("setLogicalDeviceProperties")));
    }

    public StorRet setBootDevice(DeviceID deviceID, int bootType) {
        return notAvailable("setBootDevice");
    }

    public StorRet setBootVolume(int adapterID, int logicalDriveID, int bootType) {
        return notAvailable("setBootVolume");
    }

    public StorRet setControllerMode(AdapterParms params, int mode) {
        return notAvailable("setControllerMode");
    }

    public StorRet setHardDriveWriteCacheEnable(DeviceID deviceID, int enable) {
        return notAvailable("setHardDriveWriteCacheEnable");
    }

    public StorRet startHardDriveTask(DeviceID deviceID, int task) {
        return notAvailable("startHardDriveTask");
    }

    public StorRet verifyLogicalDrive(LogicalDriveParms params) {
        // Verification fails like the other logical drive tasks, without reading params.
        return notAvailable("verifyLogicalDrive");
    }
}
