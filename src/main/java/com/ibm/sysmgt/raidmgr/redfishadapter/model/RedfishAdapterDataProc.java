package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.actions.raid.FileSaveSupportArchive;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Data processor of a system managed through its storage agent (a Redfish server). It logs in
 * through a {@link RedfishClient}, keeps the configuration the agent reports (parsed by
 * {@link JsonConfigParser}) and sends the operations on the configuration's objects.
 * <p>
 * URI of an object: the system is {@value #SYSTEM_URI}; below it
 * {@code /Controllers/<adapter>}, and below a controller {@code /Arrays/<array>},
 * {@code /LogicalDrives/<logical drive>} and {@code /PhysicalDevices/<channel>_<device>}; a maxCache
 * Pro is {@code /MaxCacheAdapters/<id>} with {@code /VirtualPools/<id>} and
 * {@code /VirtualVolumes/<id>} below it. An
 * operation is a POST of its parameters as a JSON object to
 * {@code <object URI>/Actions/Microsemi.<operation name>}; properties are PATCHed to the object
 * URI and a resource is deleted with DELETE on it.
 */
public class RedfishAdapterDataProc extends AbstractDataProc {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();

    public static final String SYSTEM_URI = "/redfish/v1/StorageSystems/0000160400000000000000000001";

    private RedfishClientRemote redfishClient;
    private volatile String lastConfiguration;
    private volatile boolean subscriptionSuccess;
    private volatile boolean monitoring;
    private volatile boolean configRequested;

    /**
     * Writes the configuration of a system to {@code arcconfig-<system>.json} in the save path,
     * where the support archive takes it from.
     */
    public static final class ConfigPersistWorker extends Thread {

        private final String configuration;
        private final String systemName;

        public ConfigPersistWorker(final String configuration, final String systemName) {
            super("Config-Persist-" + systemName);
            setDaemon(true);
            this.configuration = configuration;
            this.systemName = systemName;
        }

        @Override
        public void run() {
            try {
                Files.write(configFile(systemName).toPath(), configuration.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                LOGGER.error("Unable to save the configuration of " + systemName, e);
            }
        }
    }

    static File configFile(final String systemName) {
        return new File(JCRMUtil.getSavePath(), "arcconfig-" + systemName + ".json");
    }

    public RedfishAdapterDataProc(final ManagedSystem managedSystem) {
        super(managedSystem);
        // The client reads the processor from the system while it connects, before init returns.
        managedSystem.setDataProc(this);
    }

    /**
     * Logs in to the agent at serverURL, reads its configuration, subscribes for its events and
     * starts watching it. When the login fails and addFailed is set, the system is still watched,
     * so that it is connected once it answers.
     */
    public void init(final String serverURL, final boolean addFailed) throws MaxviewException {
        final ManagedSystem managedSystem = getManagedSystem();
        this.redfishClient = new RedfishClientRemote(serverURL);
        final StorRet ret = redfishClient.connect(managedSystem);
        if (ret.isSuccessful()) {
            subscriptionSuccess = managedSystem.isSubscribedForEvents();
            readServerSettings(managedSystem);
        }
        if (ret.isSuccessful() || addFailed) {
            final RaidSystem system = super.getCachedConfig();
            redfishClient.postConnect(system != null ? system.getServerName() : managedSystem.getHostname(),
                    managedSystem.getManagedSystemID().getHostAddress(), managedSystem);
            monitoring = true;
        }
        if (!ret.isSuccessful()) {
            throw new MaxviewException(ret.getLookupString() != null ? ret.getLookupString() : JCRMUtil.nls("redfishConnectUnknownFailure"));
        }
    }

    // ---------------------------------------------------------------- configuration

    /**
     * The configuration last read or received; the first call without one reads it from the agent.
     */
    @Override
    public RaidSystem getCachedConfig() {
        if (super.getCachedConfig() == null && !configRequested && redfishClient != null && getManagedSystem().isReachable()) {
            configRequested = true;
            getConfig();
        }
        return super.getCachedConfig();
    }

    @Override
    public RaidSystem getConfig() {
        return readConfiguration("GetConfiguration");
    }

    /**
     * Has the agent read its controllers again and takes the configuration it answers.
     */
    @Override
    public boolean refreshConfiguration() {
        return readConfiguration("RefreshConfiguration") != null;
    }

    private RaidSystem readConfiguration(final String action) {
        try {
            final RedfishClientResponse response = "GetConfiguration".equals(action)
                    ? redfishClient.getConfig(SYSTEM_URI + "/Actions/Microsemi." + action)
                    : redfishClient.refreshConfiguration(SYSTEM_URI + "/Actions/Microsemi." + action);
            if (response == null || !"Success".equals(response.getStatus()) || response.getJsonResponse() == null
                    || new JSONObject(response.getJsonResponse()).has("Error")) {
                LOGGER.info(action + " failed on " + redfishClient.getBaseURL() + ": " + (response == null ? null : response.getError()));
                return null;
            }
            final RaidSystem system = parseConfig(response.getJsonResponse());
            if (system != null) {
                new ConfigPersistWorker(response.getJsonResponse(), system.getDisplayName()).start();
            }
            return system;
        } catch (MaxviewException | JSONException e) {
            LOGGER.error(action + " failed on " + redfishClient.getBaseURL(), e);
            return null;
        }
    }

    /**
     * Builds the system from the agent's configuration JSON and makes it the cached one.
     */
    @Override
    public RaidSystem parseConfig(final String configuration) {
        final RaidSystem system = super.parseConfig(configuration);
        if (system != null) {
            system.setLocalSystem(getManagedSystem().getSystemType() == ManagedSystem.LOCAL);
            if (system.getHostIP() == null || system.getHostIP().isEmpty()) {
                system.setHostIP(getManagedSystem().getManagedSystemID().getHostAddress());
            }
            if (redfishClient != null) {
                system.setRedfishServerBaseURL(redfishClient.getBaseURL());
            }
            lastConfiguration = configuration;
        }
        return system;
    }

    /**
     * The agent's own properties (the top-level values of the storage system resource).
     */
    @Override
    public Properties getServerConfiguration(final ManagedSystem system) throws MaxviewException {
        final RedfishClientResponse response = redfishClient.doGetRequest(SYSTEM_URI);
        if (response == null || !"Success".equals(response.getStatus())) {
            throw new MaxviewException("Unable to read the server configuration: " + (response == null ? null : response.getError()));
        }
        try {
            final JSONObject resource = new JSONObject(response.getJsonResponse());
            final Properties properties = new Properties();
            for (Iterator<?> keys = resource.keys(); keys.hasNext();) {
                final String key = String.valueOf(keys.next());
                final Object value = resource.opt(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    properties.setProperty(key, String.valueOf(value));
                }
            }
            return properties;
        } catch (JSONException e) {
            throw new MaxviewException(e);
        }
    }

    /**
     * The agent's event logging level and alarm setting, as the system settings dialog shows and
     * compares them (for the local system also the program's own).
     */
    private void readServerSettings(final ManagedSystem managedSystem) {
        try {
            final Properties settings = getServerConfiguration(managedSystem);
            managedSystem.setSystemOSEventLoggingLevel(settings.getProperty("OsEventLoggingLevel"));
            managedSystem.setSystemSoundAlarm(settings.getProperty("SystemAlarmEnabled"));
            if (managedSystem.getSystemType() == ManagedSystem.LOCAL) {
                Launch.getLaunch().setOSEventLoggingLevel(settings.getProperty("OsEventLoggingLevel"));
                Launch.getLaunch().setSystemAlarmStatus(Boolean.parseBoolean(settings.getProperty("SystemAlarmEnabled")) ? "on" : "off");
            }
        } catch (MaxviewException e) {
            LOGGER.info("No settings of " + redfishClient.getBaseURL() + ": " + e.getMessage());
        }
    }

    /**
     * PATCHes the agent's own properties (the top-level values of the storage system resource).
     */
    @Override
    public StorRet setServerConfiguration(final ManagedSystem system, final Properties properties) {
        final Map<String, Object> values = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            values.put(name, properties.getProperty(name));
        }
        final ArrayList<StorRet> results = setProperties(SYSTEM_URI, null, values);
        final StorRet ret = results.isEmpty() ? new StorRet(0) : results.get(0);
        if (ret.isSuccessful()) {
            // the system keeps what the agent took (read from the agent only at connect)
            if (properties.getProperty("OsEventLoggingLevel") != null) {
                system.setSystemOSEventLoggingLevel(properties.getProperty("OsEventLoggingLevel"));
            }
            if (properties.getProperty("SystemAlarmEnabled") != null) {
                system.setSystemSoundAlarm(properties.getProperty("SystemAlarmEnabled"));
            }
        }
        return ret;
    }

    public String getConfigurationForSupportArchieve() {
        final RaidSystem system = super.getCachedConfig();
        final File file = configFile(system != null ? system.getDisplayName() : getServerName());
        try {
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            LOGGER.error("Unable to read " + file, e);
        }
        return lastConfiguration;
    }

    public String getServerNameFormConfig() {
        final RaidSystem system = super.getCachedConfig();
        return system == null ? null : system.getServerName();
    }

    public boolean isSubscriptionSuccess() {
        return subscriptionSuccess;
    }

    /**
     * A host reached through its agent has no monitor of its own here.
     */
    public MasterRaidMonitor getMasterRaidMonitor() {
        return null;
    }

    // ---------------------------------------------------------------- connection

    /**
     * Stops watching the agent and ends its event subscription.
     */
    @Override
    public void clean() {
        if (monitoring) {
            monitoring = false;
            redfishClient.clean();
        }
        super.clean();
    }

    public void notifyRedfishTaskMonitor() {
        if (monitoring) {
            redfishClient.notifyRedfishTaskMonitor();
        }
    }

    public void wakeUpWatchDogThread() {
        if (monitoring) {
            redfishClient.wakeUpWatchDogThread();
        }
    }

    @Override
    public void redfishPortChangeDetected(final URL url) {
        redfishClient.redfishPortChangeDetected(url);
    }

    // ---------------------------------------------------------------- operations

    /**
     * The URI of an object of the configuration.
     */
    public static String getObjectURI(final RaidObject raidObject) {
        if (raidObject instanceof RaidSystem) {
            return SYSTEM_URI;
        } else if (raidObject instanceof Adapter) {
            return controllerURI(((Adapter) raidObject).getID());
        } else if (raidObject instanceof SmartArray) {
            return controllerURI(((SmartArray) raidObject).getAdapterID()) + "/Arrays/" + ((SmartArray) raidObject).getID();
        } else if (raidObject instanceof LogicalDrive) {
            return controllerURI(((LogicalDrive) raidObject).getAdapterID()) + "/LogicalDrives/" + ((LogicalDrive) raidObject).getID();
        } else if (raidObject instanceof PhysicalDevice) {
            final PhysicalDevice device = (PhysicalDevice) raidObject;
            return controllerURI(device.getAdapterID()) + "/PhysicalDevices/" + device.getChannelID() + "_" + device.getDeviceID();
        } else if (raidObject instanceof McpAdapter) {
            return SYSTEM_URI + "/MaxCacheAdapters/" + ((McpAdapter) raidObject).getID();
        } else if (raidObject instanceof McpVirtualPool) {
            return getObjectURI(raidObject.getParent()) + "/VirtualPools/" + ((McpVirtualPool) raidObject).getID();
        } else if (raidObject instanceof McpVirtualVolume) {
            return getObjectURI(raidObject.getParent()) + "/VirtualVolumes/" + ((McpVirtualVolume) raidObject).getID();
        }
        throw new IllegalArgumentException("No URI for " + (raidObject == null ? null : raidObject.getClass().getSimpleName()));
    }

    private static String controllerURI(final int adapterID) {
        return SYSTEM_URI + "/Controllers/" + adapterID;
    }

    static String getActionURI(final RaidObject raidObject, final String operationName) {
        return getObjectURI(raidObject) + "/Actions/Microsemi." + operationName;
    }

    /**
     * The request body of an operation: the parameters as a JSON object (none gives an empty
     * object); collections and arrays become JSON arrays, maps JSON objects.
     */
    static JSONObject toJSON(final Map<String, ?> parameters) throws JSONException {
        final JSONObject json = new JSONObject();
        if (parameters != null) {
            for (Map.Entry<String, ?> entry : parameters.entrySet()) {
                json.put(entry.getKey(), toJSONValue(entry.getValue()));
            }
        }
        return json;
    }

    private static Object toJSONValue(final Object value) throws JSONException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        } else if (value instanceof Map) {
            return toJSON((Map<String, ?>) value);
        } else if (value instanceof Collection || value.getClass().isArray()) {
            final JSONArray array = new JSONArray();
            final int length = value instanceof Collection ? ((Collection<?>) value).size() : java.lang.reflect.Array.getLength(value);
            final Iterator<?> iterator = value instanceof Collection ? ((Collection<?>) value).iterator() : null;
            for (int index = 0; index < length; index++) {
                array.add(toJSONValue(iterator != null ? iterator.next() : java.lang.reflect.Array.get(value, index)));
            }
            return array;
        }
        return String.valueOf(value);
    }

    /**
     * A response as the result of an operation: 0 on success, else -9 with the error as lookup
     * string; a successful response's body is its lookup string.
     */
    static StorRet toStorRet(final RedfishClientResponse response, final String operationName) {
        final boolean success = response != null && "Success".equals(response.getStatus());
        final StorRet ret = new StorRet(success ? 0 : -9);
        ret.setOperationName(operationName);
        final String text = response == null ? null : success ? response.getJsonResponse() : response.getError();
        if (text != null && !text.isEmpty()) {
            ret.setLookupString(text);
        }
        return ret;
    }

    private static StorRet failure(final String operationName, final Exception e) {
        LOGGER.error(operationName + " failed", e);
        final StorRet ret = new StorRet(-9);
        ret.setOperationName(operationName);
        ret.setLookupString(e.getMessage());
        return ret;
    }

    public ArrayList<StorRet> doOperation(final RaidObject raidObject, final String operationName, final Map<String, Object> parameters) {
        final ArrayList<StorRet> results = new ArrayList<>();
        try {
            results.add(toStorRet(redfishClient.doOperation(getActionURI(raidObject, operationName), toJSON(parameters)), operationName));
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            results.add(failure(operationName, e));
        }
        return results;
    }

    /**
     * PATCHes the properties to objectURI, or to the object's URI when objectURI is null. There is
     * one result per property, named by the property.
     */
    public ArrayList<StorRet> setProperties(final String objectURI, final RaidObject raidObject, final Map<String, Object> properties) {
        final ArrayList<StorRet> results = new ArrayList<>();
        RedfishClientResponse response = null;
        Exception error = null;
        try {
            response = redfishClient.setProperties(objectURI != null ? toPath(objectURI) : getObjectURI(raidObject), toJSON(properties));
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            error = e;
        }
        for (String name : properties.keySet()) {
            results.add(error == null ? toStorRet(response, name) : failure(name, error));
        }
        return results;
    }

    public StorRet deleteResource(final String objectURI, final RaidObject raidObject, final String operationName) {
        try {
            return toStorRet(redfishClient.deleteResource(objectURI != null ? toPath(objectURI) : getObjectURI(raidObject)), operationName);
        } catch (MaxviewException | IllegalArgumentException e) {
            return failure(operationName, e);
        }
    }

    private static String toPath(final String uri) {
        try {
            return uri.startsWith("http") ? new URL(uri).getFile() : uri;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The text (or the content) a log action answers, null when it fails.
     */
    public char[] getLogs(final RaidObject raidObject, final String logName, final Map<String, Object> parameters) {
        try {
            final RedfishClientResponse response = redfishClient.getLogs(getActionURI(raidObject, logName), toJSON(parameters));
            if (response == null || !"Success".equals(response.getStatus())) {
                return null;
            }
            final String text = response.getJsonResponse() != null ? response.getJsonResponse()
                    : new String(response.getJsonResponseInBytes(), StandardCharsets.UTF_8);
            return text.toCharArray();
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            LOGGER.error(logName + " failed", e);
            return null;
        }
    }

    public List<byte[]> getControllerDiagnosticDataLog(final RaidObject adapter, final String logName, final Map<String, Object> parameters) {
        final List<byte[]> logs = new ArrayList<>();
        try {
            final RedfishClientResponse response = redfishClient.getLogs(getActionURI(adapter, logName), toJSON(parameters));
            if (response != null && "Success".equals(response.getStatus()) && response.getJsonResponseInBytes().length > 0) {
                logs.add(response.getJsonResponseInBytes());
            }
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            LOGGER.error(logName + " failed", e);
        }
        return logs;
    }

    public Map<String, byte[]> getBaseCodeLogsForSmartStorageCore(final RaidObject adapter, final String logName,
            final Map<String, Object> parameters) {
        try {
            return redfishClient.getBaseCodeLogsForSmartStorageCore(getActionURI(adapter, logName), toJSON(parameters));
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            LOGGER.error(logName + " failed", e);
            return null;
        }
    }

    public Map<String, byte[]> getDriverLastCrashDumpLogs(final RaidObject adapter, final Map<String, Object> parameters) {
        return getBaseCodeLogsForSmartStorageCore(adapter, "GetDriverLastCrashDumpLog", parameters);
    }

    /**
     * Runs a command on the controller of the local system: with the local command line tool when
     * it is installed, else through the agent.
     */
    public Object getControllerConfigTextLogForLocalSystem(final JSONObject command, final int adapterIndex) {
        final String uri = SYSTEM_URI + "/Actions/Microsemi.ExecuteArcconfCommand";
        try {
            RedfishClientResponse response = redfishClient.executeArcconfCommandForLocalSystem(uri, command);
            if (response == null) {
                response = redfishClient.executeArcconfCommand(uri, command);
            }
            return response != null && "Success".equals(response.getStatus()) ? response.getJsonResponse() : null;
        } catch (MaxviewException e) {
            LOGGER.error("Configuration text of controller " + adapterIndex + " failed", e);
            return null;
        }
    }

    /**
     * Uploads a firmware image (filePath; an empty path sends only the parameters) to the object.
     */
    public StorRet updateFirmware(final RaidObject raidObject, final String filePath, final Map<String, Object> parameters) {
        try {
            return toStorRet(redfishClient.updateFirmware(getActionURI(raidObject, "UpdateFirmware"), filePath, toJSON(parameters)),
                    "UpdateFirmware");
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            return failure("UpdateFirmware", e);
        }
    }

    /**
     * Uploads an SPDM certificate file (filePath; an empty path sends only the parameters) to the
     * controller.
     */
    public StorRet importSPDMCertificateOperation(final RaidObject adapter, final String filePath, final Map<String, Object> parameters) {
        try {
            return toStorRet(redfishClient.importSPDMCertificateOperation(getActionURI(adapter, "ImportSPDMCertificate"), filePath,
                    toJSON(parameters)), "ImportSPDMCertificate");
        } catch (MaxviewException | JSONException | IllegalArgumentException e) {
            return failure("ImportSPDMCertificate", e);
        }
    }

    /**
     * Sends a feature (licence) key to the controller; the controller judges it.
     */
    public StorRet addFeatureKey(final RaidObject adapter, final String featureKey) {
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("featureKey", featureKey);
        return doOperation(adapter, "AddFeatureKey", parameters).get(0);
    }

    /**
     * Restores a saved configuration on a controller, or on every controller of the system.
     */
    public StorRet restoreConfiguration(final RaidObject controller, final String fileName, final byte[] data, final int forceOption,
            final boolean slotIdFlag) {
        try {
            final JSONObject parameters = new JSONObject();
            parameters.put("forceOption", forceOption);
            parameters.put("slotIdFlag", slotIdFlag);
            return toStorRet(redfishClient.restoreConfiguration(getActionURI(controller, "RestoreConfiguration"), fileName, data, parameters),
                    "RestoreConfiguration");
        } catch (MaxviewException | JSONException e) {
            return failure("RestoreConfiguration", e);
        }
    }

    /**
     * Writes the support archive of this system to {@code <user.dir>/archive/support.zip}.
     */
    public StorRet saveSupportArchive(final ArrayList<String> logNameList) {
        final File file = new File(System.getProperty("user.dir") + File.separator + "archive", "support.zip");
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            LOGGER.error("Unable to create " + file.getParent());
            return new StorRet(-9);
        }
        return new StorRet(new FileSaveSupportArchive(getCachedConfig()).saveArchive(file, logNameList) ? 0 : -9);
    }
}
