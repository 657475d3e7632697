package com.ibm.sysmgt.raidmgr.redfishclient.dataproc;

import com.ibm.sysmgt.raidmgr.cimadapter.event.EventHandler;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.CDRomDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.MediaChanger;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.RemovableDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.SASChannel;
import com.ibm.sysmgt.raidmgr.dataproc.config.Scanner;
import com.ibm.sysmgt.raidmgr.dataproc.config.TapeDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterFeatures;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeSCSIChannel;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.EnclosureDeviceFactory;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESDeviceElement;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.InitiatorIDs;
import com.ibm.sysmgt.storage.api.Progress;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * Builds the configuration model from the configuration JSON: the answer of the agent to a
 * get-configuration, the {@code Oem.Microsemi.Configuration} of its events, and the
 * {@code Storlib/arcconfig-<host>.json} entries of a support archive (simulator).
 * <p>
 * <b>The dialect.</b> One JSON object per system. Every object of the model is a JSON object whose
 * keys are of two kinds: the <i>structural</i> keys listed below (the values the object is built
 * from and its lists of children), and any other key, which names a property of the model object:
 * key {@code K} calls the object's setter {@code setK} with the value (numbers, true/false,
 * strings; a string of one character for a char). A key the object has no setter for is an error,
 * as is a missing required key (marked *) or a member that names no device. Keys starting with
 * {@code @} (Redfish annotations) are ignored. Sizes are in 512-byte sectors (drives) or MB
 * (arrays, logical devices).
 * <ul>
 * <li>system (RaidSystem): {@code Controllers} [controller], {@code MaxCacheAdapters} [maxCache
 * Pro]; properties such as ServerName, OperatingSystem, OperatingSystemVersion, BuildVersion,
 * HostIP, OverallStatus</li>
 * <li>controller (CcodeAdapter): ID*, Type (1280), Status (0 optimal), BIOSVersion,
 * FirmwareVersion, DriverVersion, PhysicalSlot, Vendor, Model, SerialNumber, InstalledMemory,
 * CacheMemory (MB), BatteryStatus, BatteryPercentCharged, BatteryMinutesRemaining, AlarmState,
 * FsaVersion, Unattended, Clustering, FuncMode (the controller mode, numbered as the program sends
 * it: 0 Auto volume, 1 RAID (Expose RAW), 2 HBA, 3 RAID (Hide RAW), shown as RAID with connector
 * modes, 4 Simple Volume, 5 Mixed; -1, the default, none); {@code Features} {properties of CcodeAdapterFeatures over its defaults, e.g.
 * "FeatSmartArrayController": 1}; {@code Limits} {properties of
 * CcodeAdapterLimits}; {@code Progress} {progress}; {@code Channels}, {@code PhysicalDevices},
 * {@code Enclosures}, {@code Arrays}, {@code LogicalDevices}, {@code Connectors} [...],
 * {@code TemperatureSensors} [{SensorId, Location, CurrentValue, MaxValueSincePowerOn} (degrees C as text)]
 * with TemperatureSensorSupport true and the HeatSensorThreshold Warning, Hi and Dead</li>
 * <li>channel: ID*, Protocol ("SAS", the default, or "SCSI"), TransferSpeed (Mb/s)</li>
 * <li>physical device (CcodeHardDrive): Channel*, DeviceID*, Sectors*, State (129 ready, 137
 * online, 133 hot spare, 8 failed), Vendor, Model, SerialNumber, FirmwareLevel, SpareType (1
 * global, 2 dedicated), {@code SpareFor} [array IDs], ConnectorID (also its connector list),
 * Jbod (true: a JBOD drive), IsBlinking (true: its locate LED blinks, and so the controller's Blinking
 * is true), {@code Progress}; with DeviceType (1 tape, 5 CD-ROM, 6 scanner, 8 media
 * changer, 30 removable; 0, the default, a disk) a device that is no disk: Channel*, DeviceID*,
 * Vendor, Model, SerialNumber, FirmwareLevel</li>
 * <li>enclosure (SES enclosure device): Channel*, DeviceID*, Vendor, Model, SerialNumber,
 * FirmwareLevel, {@code Slots} [slot numbers]</li>
 * <li>array (CcodeArray): ID*, {@code Members}* [{"Channel": c, "DeviceID": d}], Size, FreeSpace
 * (also the array's UnUsedSpace, in sectors);
 * each member drive gets a chunk of its whole size in the array, named as the array</li>
 * <li>logical device (CcodeLogicalDrive): ID*, Array (the array it lies on; its members are the
 * device's members), RaidLevel*, State (3 optimal), DataSpace, ParitySpace (MB), DateCreated,
 * WriteCacheMode, WriteCacheSetting, {@code Progress}; with {@code SubLogicalDevices} [logical device IDs]
 * a RAID volume (CcodeRaidVolume) spanning those logical devices, which then show only as its
 * members</li>
 * <li>connector (SASConnector): ConnectorID*, LaneID, ChannelID, DeviceID, PhyID, SASAddress,
 * ConnectorType, ConnectorName, RaidCapable, HbaCapable, FunctionalMode (2 RAID, 1 HBA, 3 Mixed), InTransitMode,
 * ConnectorLocation, PendingFunctionalMode, ConnectorModeChanged, ConnectorModechangeSupported and
 * DiscoveryProtocolChangeOperationSupport (true: the mode, the discovery protocol can be changed)</li>
 * <li>progress (Progress): properties only, e.g. Opcode, PercentComplete, TaskState</li>
 * <li>maxCache Pro (McpAdapter): ID*, Name, MajorRev, MinorRev, BuildNumber, MaxTierLevels,
 * MaxTiers, MaxVolumes, MaxLogicalDrivesPerVirtualPool, MinimumTotalPoolSize (sectors);
 * {@code SupportedFeatures} {"MCP_FEATURE_CACHE": 1, "MCP_FEATURE_TIER": 1};
 * {@code MaxVolumeSizes} {chunk size in sectors: largest volume in sectors};
 * {@code LogicalDevices}, {@code VirtualPools}, {@code VirtualVolumes} [...]</li>
 * <li>maxCache Pro logical device (McpLogicalDevice): ID*, DeviceNumber (default the ID), Name,
 * LogicalDeviceName, RaidLevel, SerialNumber, Sectors*, State (1 online, 0 offline),
 * UsageStatus</li>
 * <li>virtual pool (McpVirtualPool): ID*, Name, Description, TierLevel, ChunkSize (sectors, 2048),
 * {@code Members}* [device numbers of logical devices], Sectors*, State (1 online); its used space
 * is the sum of the volumes' parts on it, the rest is free</li>
 * <li>virtual volume (McpVirtualVolume): ID*, Name, Description, Type* (1 tiered, 2 cached, 3
 * cached logical device), FetchFlushMode (2 normal), Sectors, {@code VirtualPools}*
 * [{"ID": pool, "Sectors": the volume's part of it}], State (1 online), {@code AdvancedStats}
 * {counter: value}, CachedLogicalDevice (device number of the logical device a cached logical
 * device volume caches)</li>
 * </ul>
 * Events ({@link #parseEventInResponse}): {@code {"Events": [event]}}, each event with MessageId*
 * (an integer event code), Message, MessageArgs [...], Severity ("OK", "Warning", "Critical"),
 * EventId, EventTimestamp, ControllerId with LogicalDeviceId or ChannelId and DeviceId (the object
 * the event is about), and optionally EventKey (default "ALERT_EVENT"), Source,
 * Component, RecommendedAction.
 */
public final class JsonConfigParser {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private static final long SECTORS_PER_MB = 2048L;

    private JsonConfigParser() {
    }

    /**
     * Fills the system from the configuration JSON: its properties and its controllers with
     * everything below them.
     *
     * @param simulated marks every object built as simulated (a system of the simulator)
     * @throws JSONException when the JSON is not readable or breaks a rule of the dialect
     */
    public static void parse(String json, RaidSystem system, boolean simulated) throws JSONException {
        JSONObject config = new JSONObject(json);
        JSONArray controllers = config.optJSONArray("Controllers");
        JSONArray maxCacheAdapters = config.optJSONArray("MaxCacheAdapters");
        parseSystem(config, system);
        if (controllers != null) {
            for (int i = 0; i < controllers.length(); i++) {
                CcodeAdapter adapter = parseController(new Entry(controllers.getJSONObject(i), "controller"), system);
                if (system.getAdapter(adapter.getID()) != null) {
                    throw new JSONException("Two controllers with ID " + adapter.getID());
                }
                adapter.setSimulated(simulated);
                system.add(adapter);
            }
        }
        Set<Integer> mcpIDs = new HashSet<>();
        for (int i = 0; maxCacheAdapters != null && i < maxCacheAdapters.length(); i++) {
            McpAdapter mcpAdapter = parseMaxCachePro(new Entry(maxCacheAdapters.getJSONObject(i), "maxCache Pro"));
            if (!mcpIDs.add(mcpAdapter.getID())) {
                throw new JSONException("Two maxCache Pro with ID " + mcpAdapter.getID());
            }
            mcpAdapter.setSimulated(simulated);
            system.add(mcpAdapter);
        }
        system.setSimulated(simulated);
        system.updateOverallStatus(true);
    }

    /** Sets the properties of the system (every key but Controllers and MaxCacheAdapters). */
    static void parseSystem(JSONObject config, RaidSystem system) throws JSONException {
        Entry entry = new Entry(config, "system");
        entry.take("Controllers");
        entry.take("MaxCacheAdapters");
        entry.applyRest(system);
    }

    private static CcodeAdapter parseController(Entry e, RaidSystem system) throws JSONException {
        int type = e.optInt("Type", 1280);
        CcodeAdapterFeatures features = new CcodeAdapterFeatures(type);
        JsonToJavaConverter.setProperties(features, e.optObject("Features"));
        CcodeAdapterLimits limits = new CcodeAdapterLimits();
        JsonToJavaConverter.setProperties(limits, e.optObject("Limits"));
        int id = e.getInt("ID");
        JSONObject progress = e.optObject("Progress");
        CcodeAdapter adapter = new CcodeAdapter(system, type, id, e.optInt("Status", 0),
                e.optString("BIOSVersion"), e.optString("FirmwareVersion"), e.optString("DriverVersion"),
                e.optInt("PhysicalSlot", 0), e.optBoolean("Unattended"), e.optBoolean("Clustering"), features,
                new InitiatorIDs(), progress == null ? null : parseProgress(progress, id), limits,
                e.optString("Vendor"), e.optString("Model"),
                e.optInt("InstalledMemory", 0), e.optInt("CacheMemory", 0), e.optInt("BatteryStatus", 0),
                e.optInt("BatteryPercentCharged", 0), e.optInt("BatteryMinutesRemaining", 0),
                e.optInt("AlarmState", 0), e.optString("FsaVersion"), e.optString("SerialNumber"));
        for (JSONObject o : e.list("Channels")) {
            parseChannel(new Entry(o, "channel"), adapter);
        }
        for (JSONObject o : e.list("PhysicalDevices")) {
            parseDrive(new Entry(o, "physical device"), adapter);
        }
        for (Enumeration d = adapter.enumerateHardDrives(); d.hasMoreElements();) {   // blinks while a drive does
            adapter.setBlinking(((CcodeHardDrive) d.nextElement()).isBlinking() || adapter.isBlinking());
        }
        for (JSONObject o : e.list("Enclosures")) {
            Entry enc = new Entry(o, "enclosure");
            ChannelBase channel = channel(adapter, enc.getInt("Channel"));
            PhysicalDevice device = EnclosureDeviceFactory.createSESEnclosure(adapter, channel, enc.getInt("DeviceID"),
                    enc.optString("Vendor"), enc.optString("Model"), enc.optString("SerialNumber"),
                    enc.optString("FirmwareLevel"));
            JSONArray slots = enc.has("Slots") ? enc.getArray("Slots") : new JSONArray();
            for (int i = 0; i < slots.length(); i++) {   // a device element per slot
                ((SESEnclosureDevice) device).addElement(new SESDeviceElement((long) slots.getInt(i) << 8, "Slot", 6));
            }
            enc.applyRest(device);
            channel.add(device);
        }
        for (JSONObject o : e.list("Arrays")) {
            parseArray(new Entry(o, "array"), adapter);
        }
        for (JSONObject o : e.list("LogicalDevices")) {
            if (!o.has("SubLogicalDevices")) {
                parseLogicalDrive(new Entry(o, "logical device"), adapter);
            }
        }
        for (JSONObject o : e.list("LogicalDevices")) {   // RAID volumes, once their members exist
            if (o.has("SubLogicalDevices")) {
                parseRaidVolume(new Entry(o, "RAID volume"), adapter);
            }
        }
        for (JSONObject o : e.list("Connectors")) {
            adapter.addConnector(parseConnector(new Entry(o, "connector")));
        }
        for (JSONObject o : e.list("TemperatureSensors")) {
            TemperatureSensor sensor = new TemperatureSensor();
            new Entry(o, "temperature sensor").applyRest(sensor);
            adapter.setTemperatureSensor(sensor);
        }
        // The controller numbers Auto volume and RAID (Expose RAW) the other way round: 1 and 0.
        int mode = e.optInt("FuncMode", -1);
        adapter.setFuncMode(mode == 0 || mode == 1 ? 1 - mode : mode);
        e.applyRest(adapter);
        // Dedicated spares name arrays, which exist only now.
        for (JSONObject o : e.list("PhysicalDevices")) {
            JSONArray spareFor = o.optJSONArray("SpareFor");
            if (spareFor != null) {
                CcodeHardDrive drive = (CcodeHardDrive) adapter.getPhysicalDeviceByDeviceID(o.getInt("Channel"),
                        o.getInt("DeviceID"));
                for (int i = 0; i < spareFor.length(); i++) {
                    drive.addSparedObject(array(adapter, spareFor.getInt(i)));
                }
            }
        }
        fillDriveLists(adapter);
        return adapter;
    }

    /**
     * Lists anew the drives the wizards offer: ready drives, dedicated spares and drives to erase.
     * The simulator calls it too, after its operations change the drives in place.
     */
    public static void fillDriveLists(CcodeAdapter adapter) {
        adapter.setCompleteReadyDriveMap(new ConcurrentHashMap<>());
        adapter.setDedicatedSpareMap(new ConcurrentHashMap<>());
        adapter.setSecureEraseDriveList(new ArrayList<>());
        for (Object device : adapter.getPhysicalDeviceCollection(null)) {
            if (device instanceof CcodeHardDrive) {
                adapter.addToReadyDrivesMap((CcodeHardDrive) device);
                adapter.addToDedicatedSpareMap((CcodeHardDrive) device);
            }
        }
    }

    private static void parseChannel(Entry e, CcodeAdapter adapter) throws JSONException {
        int id = e.getInt("ID");
        if (adapter.getChannel(id) != null) {
            throw new JSONException("Two channels with ID " + id);
        }
        String protocol = e.optString("Protocol", "SAS");
        ChannelBase channel;
        if ("SAS".equals(protocol)) {
            channel = new SASChannel(adapter, id, e.optInt("TransferSpeed", 0));
        } else if ("SCSI".equals(protocol)) {
            channel = new CcodeSCSIChannel(adapter, id, 7, e.optInt("TransferSpeed", 0), false, false);
        } else {
            throw new JSONException("Unknown channel protocol " + protocol);
        }
        e.applyRest(channel);
        adapter.getPhysicalDrivesContainer().add(channel);
    }

    private static void parseDrive(Entry e, CcodeAdapter adapter) throws JSONException {
        ChannelBase channel = channel(adapter, e.getInt("Channel"));
        int deviceID = e.getInt("DeviceID");
        if (channel.getDriveWithDeviceID(deviceID) != null) {
            throw new JSONException("Two devices with ID " + deviceID + " on channel " + channel.getID());
        }
        int type = e.optInt("DeviceType", 0);
        if (type != 0) {
            PhysicalDevice device = otherDevice(e, adapter, channel, deviceID, type);
            e.applyRest(device);
            channel.add(device);
            return;
        }
        e.take("SpareFor");
        CcodeHardDrive drive = new CcodeHardDrive(adapter, channel, deviceID, e.getLong("Sectors"),
                e.optInt("State", 129), e.optString("Vendor"), e.optString("Model"), e.optString("SerialNumber"),
                e.optString("FirmwareLevel"), false, 0, false, false, "", false, "", 0, false, false, 0,
                e.optInt("SpareType", 0));
        JSONObject progress = e.optObject("Progress");
        if (progress != null) {
            Progress p = parseProgress(progress, adapter.getID());
            p.setChannelID(channel.getID());
            p.setTargetID(deviceID);
            drive.setProgress(p);
        }
        // The drive's connector is also the first of its connector list.
        int connectorID = e.optInt("ConnectorID", -1);
        if (connectorID >= 0) {
            drive.setConnectorID(connectorID);
            drive.getConnectorIDVec().add(connectorID);
        }
        e.applyRest(drive);
        channel.add(drive);
    }

    /** A device that is no disk, of its SCSI device type. */
    private static PhysicalDevice otherDevice(Entry e, CcodeAdapter adapter, ChannelBase channel, int deviceID, int type)
            throws JSONException {
        String vendor = e.optString("Vendor");
        String model = e.optString("Model");
        String serialNumber = e.optString("SerialNumber");
        String firmwareLevel = e.optString("FirmwareLevel");
        switch (type) {
        case 1:
            return new TapeDrive(adapter, channel, deviceID, type, vendor, model, serialNumber, firmwareLevel);
        case 5:
            return new CDRomDrive(adapter, channel, deviceID, type, vendor, model, serialNumber, firmwareLevel);
        case 6:
            return new Scanner(adapter, channel, deviceID, type, vendor, model, serialNumber, firmwareLevel);
        case 8:
            return new MediaChanger(adapter, channel, deviceID, type, vendor, model, serialNumber, firmwareLevel);
        case 30:
            return new RemovableDrive(adapter, channel, deviceID, type, vendor, model, serialNumber, firmwareLevel);
        default:
            throw new JSONException("Unknown device type " + type);
        }
    }

    private static void parseArray(Entry e, CcodeAdapter adapter) throws JSONException {
        int id = e.getInt("ID");
        if (adapter.getArray(id) != null) {
            throw new JSONException("Two arrays with ID " + id);
        }
        CcodeArray array = new CcodeArray(adapter, id, e.optInt("Size", 0), e.optInt("FreeSpace", 0));
        JSONArray members = e.getArray("Members");
        if (members.length() == 0) {
            throw new JSONException("Array " + id + " has no members");
        }
        for (int i = 0; i < members.length(); i++) {
            Entry m = new Entry(members.getJSONObject(i), "member");
            ChannelBase channel = channel(adapter, m.getInt("Channel"));
            int deviceID = m.getInt("DeviceID");
            Object device = channel.getDriveWithDeviceID(deviceID);
            if (!(device instanceof CcodeHardDrive)) {
                throw new JSONException("Array " + id + ": no drive " + deviceID + " on channel " + channel.getID());
            }
            CcodeHardDrive drive = (CcodeHardDrive) device;
            array.addPhysicalDeviceChunk(
                    new Chunk(channel, drive, 0, drive.getLongSectorCount(), 0, Chunk.CHUNK_TYPE_DATA));
            m.applyRest(null);
        }
        e.applyRest(array);
        if (e.has("FreeSpace")) {   // the unused space the wizards read, in 512-byte blocks
            array.setUnUsedSpace(Long.toString(array.getFreeSpace() * SECTORS_PER_MB));
        }
        // A member chunk is shown under the name of its array.
        for (Enumeration c = array.enumeratePhysicalDriveChunks(); c.hasMoreElements();) {
            ((Chunk) c.nextElement()).setDisplayName(array.getArrayName());
        }
        adapter.getArraysContainer().add(array);
    }

    private static void parseLogicalDrive(Entry e, CcodeAdapter adapter) throws JSONException {
        int id = e.getInt("ID");
        if (adapter.getLogicalDrive(id) != null) {
            throw new JSONException("Two logical devices with ID " + id);
        }
        int dataSpace = e.optInt("DataSpace", 0);
        int paritySpace = e.optInt("ParitySpace", 0);
        CcodeLogicalDrive drive = new CcodeLogicalDrive(adapter, id, e.optInt("State", 3), e.getInt("RaidLevel"),
                dataSpace, paritySpace, e.optString("DateCreated"), false, e.optInt("WriteCacheMode", 0),
                e.optInt("WriteCacheSetting", 0), false, new BitSet(), new int[0], Integer.MAX_VALUE, new BitSet());
        if (e.has("Array")) {
            CcodeArray array = array(adapter, e.getInt("Array"));
            long start = 0;
            for (Enumeration c = array.enumerateLogicalDeviceChunks(); c.hasMoreElements();) {
                Chunk chunk = (Chunk) c.nextElement();
                start = Math.max(start, chunk.getLongStartSector() + chunk.getLongSectorCount());
            }
            for (Enumeration c = array.enumeratePhysicalDriveChunks(); c.hasMoreElements();) {
                Chunk chunk = (Chunk) c.nextElement();
                drive.addMemberDrive((CcodeHardDrive) chunk.getTarget());
                drive.addChunk(chunk);
            }
            array.addLogicalDeviceChunk(new Chunk(drive, start, (dataSpace + paritySpace) * SECTORS_PER_MB, 0,
                    Chunk.CHUNK_TYPE_DATA));
            drive.setConsumerArrayID(array.getID());
        }
        drive.setDeviceType();
        JSONObject progress = e.optObject("Progress");
        if (progress != null) {
            Progress p = parseProgress(progress, adapter.getID());
            p.setLogicalDriveID(id);
            drive.setProgress(p);
        }
        e.applyRest(drive);
        adapter.getLogicalDrivesContainer().add(drive);
    }

    private static void parseRaidVolume(Entry e, CcodeAdapter adapter) throws JSONException {
        int id = e.getInt("ID");
        if (adapter.getLogicalDrive(id) != null) {
            throw new JSONException("Two logical devices with ID " + id);
        }
        CcodeRaidVolume volume = new CcodeRaidVolume(adapter, id, e.optInt("State", 3), e.getInt("RaidLevel"),
                e.optInt("DataSpace", 0), e.optInt("ParitySpace", 0), e.optString("DateCreated"), false,
                e.optInt("WriteCacheMode", 0), e.optInt("WriteCacheSetting", 0), false, new BitSet());
        JSONArray members = e.getArray("SubLogicalDevices");
        for (int i = 0; i < members.length(); i++) {
            Object member = adapter.getLogicalDrive(members.getInt(i));
            if (!(member instanceof CcodeLogicalDrive)) {
                throw new JSONException("RAID volume " + id + ": no logical device " + members.getInt(i));
            }
            volume.addSubLogicalDrive((CcodeLogicalDrive) member);
            // the member's chunks in stripe order, which the volume shows as its segments
            ((CcodeLogicalDrive) member).setArray(array(adapter, ((CcodeLogicalDrive) member).getConsumerArrayID()));
            int position = 0;
            for (Enumeration c = ((CcodeLogicalDrive) member).enumerateChunks(); c.hasMoreElements(); position++) {
                Chunk chunk = (Chunk) c.nextElement();
                chunk.setGroupSize(((CcodeLogicalDrive) member).getChunkCount());
                chunk.setGroupPosition(position);
            }
            adapter.getLogicalDrivesContainer().remove((CcodeLogicalDrive) member);
        }
        e.applyRest(volume);
        adapter.getLogicalDrivesContainer().add(volume);
    }

    private static SASConnector parseConnector(Entry e) throws JSONException {
        SASConnector connector = new SASConnector((short) e.getInt("ConnectorID"), (short) e.optInt("LaneID", 0),
                e.optInt("ChannelID", 0), e.optInt("DeviceID", 0), (short) e.optInt("PhyID", 0),
                e.optString("SASAddress"), (short) e.optInt("ConnectorType", 0), e.optString("ConnectorName"),
                e.optBoolean("RaidCapable"), e.optBoolean("HbaCapable"), e.optInt("FunctionalMode", 0),
                e.optBoolean("InTransitMode"), e.optString("ConnectorLocation"), e.optInt("PendingFunctionalMode", 0),
                e.optBoolean("ConnectorModeChanged"));
        e.applyRest(connector);
        return connector;
    }

    private static McpAdapter parseMaxCachePro(Entry e) throws JSONException {
        Hashtable<String, Integer> features = new Hashtable<>();
        JSONObject json = e.optObject("SupportedFeatures");
        for (Iterator keys = json == null ? null : json.keySet().iterator(); keys != null && keys.hasNext();) {
            String key = (String) keys.next();
            features.put(key, json.getInt(key));
        }
        Hashtable<String, Long> maxVolumeSizes = new Hashtable<>();
        json = e.optObject("MaxVolumeSizes");
        for (Iterator keys = json == null ? null : json.keySet().iterator(); keys != null && keys.hasNext();) {
            String key = (String) keys.next();
            maxVolumeSizes.put(key, json.getLong(key));
        }
        McpAdapter adapter = new McpAdapter(e.getInt("ID"), e.optString("Name"), e.optInt("MajorRev", 0),
                e.optInt("MinorRev", 0), e.optInt("BuildNumber", 0), e.optInt("MaxTierLevels", 0),
                e.optInt("MaxTiers", 0), e.optInt("MaxVolumes", 0), e.optInt("MaxLogicalDrivesPerVirtualPool", 0),
                e.optLong("MinimumTotalPoolSize", 0), features, maxVolumeSizes);
        Set<Integer> deviceNumbers = new HashSet<>();
        for (JSONObject o : e.list("LogicalDevices")) {
            Entry d = new Entry(o, "maxCache Pro logical device");
            int id = d.getInt("ID");
            int number = d.optInt("DeviceNumber", id);
            if (!deviceNumbers.add(number)) {
                throw new JSONException("Two maxCache Pro logical devices with number " + number);
            }
            McpLogicalDevice device = new McpLogicalDevice(id, number, d.optString("Name"),
                    d.optString("LogicalDeviceName"), d.optString("RaidLevel"), d.optString("SerialNumber"),
                    d.getLong("Sectors"), d.optInt("State", 1), d.optString("UsageStatus"));
            d.applyRest(device);
            adapter.addChild(device);
        }
        // A pool's used space is what the volumes take of it, so the volumes' parts come first.
        Map<Long, Long> usedSectors = new HashMap<>();
        for (JSONObject o : e.list("VirtualVolumes")) {
            JSONArray parts = o.optJSONArray("VirtualPools");
            for (int i = 0; parts != null && i < parts.length(); i++) {
                usedSectors.merge(parts.getJSONObject(i).getLong("ID"), parts.getJSONObject(i).getLong("Sectors"), Long::sum);
            }
        }
        Set<Long> poolIDs = new HashSet<>();
        for (JSONObject o : e.list("VirtualPools")) {
            Entry p = new Entry(o, "virtual pool");
            long id = p.getLong("ID");
            if (!poolIDs.add(id)) {
                throw new JSONException("Two virtual pools with ID " + id);
            }
            JSONArray members = p.getArray("Members");
            int[] numbers = new int[members.length()];
            for (int i = 0; i < numbers.length; i++) {
                numbers[i] = members.getInt(i);
                if (!deviceNumbers.contains(numbers[i])) {
                    throw new JSONException("Virtual pool " + id + ": no logical device " + numbers[i]);
                }
            }
            long used = usedSectors.getOrDefault(id, 0L);
            McpVirtualPool pool = new McpVirtualPool(id, p.optString("Name"), p.optString("Description"),
                    p.optInt("TierLevel", 0), p.optLong("ChunkSize", 2048), numbers, p.optInt("State", 1),
                    p.getLong("Sectors") - used, used);
            p.applyRest(pool);
            adapter.addChild(pool);
        }
        Set<Long> volumeIDs = new HashSet<>();
        for (JSONObject o : e.list("VirtualVolumes")) {
            Entry v = new Entry(o, "virtual volume");
            long id = v.getLong("ID");
            if (!volumeIDs.add(id)) {
                throw new JSONException("Two virtual volumes with ID " + id);
            }
            JSONArray parts = v.getArray("VirtualPools");
            long[] pools = new long[parts.length()];
            for (int i = 0; i < pools.length; i++) {
                Entry part = new Entry(parts.getJSONObject(i), "virtual volume part");
                pools[i] = part.getLong("ID");
                part.getLong("Sectors");
                part.applyRest(null);
                if (!poolIDs.contains(pools[i])) {
                    throw new JSONException("Virtual volume " + id + ": no virtual pool " + pools[i]);
                }
            }
            McpVirtualVolume volume = new McpVirtualVolume(id, v.optString("Name"), v.optString("Description"),
                    v.getInt("Type"), v.optInt("FetchFlushMode", 2), v.optLong("Sectors", 0), pools,
                    v.optInt("State", 1));
            JSONObject stats = v.optObject("AdvancedStats");
            for (Iterator keys = stats == null ? null : stats.keySet().iterator(); keys != null && keys.hasNext();) {
                String key = (String) keys.next();
                volume.getAdvancedStatsData().put(key, String.valueOf(stats.get(key)));
            }
            v.applyRest(volume);
            adapter.addChild(volume);
        }
        e.applyRest(adapter);
        return adapter;
    }

    private static Progress parseProgress(JSONObject json, int adapterID) throws JSONException {
        Progress progress = new Progress();
        progress.setAdapterID(adapterID);
        JsonToJavaConverter.setProperties(progress, json);
        return progress;
    }

    private static ChannelBase channel(CcodeAdapter adapter, int id) throws JSONException {
        ChannelBase channel = adapter.getChannel(id);
        if (channel == null) {
            throw new JSONException("No channel " + id + " on controller " + adapter.getID());
        }
        return channel;
    }

    private static CcodeArray array(CcodeAdapter adapter, int id) throws JSONException {
        Object array = adapter.getArray(id);
        if (!(array instanceof CcodeArray)) {
            throw new JSONException("No array " + id + " on controller " + adapter.getID());
        }
        return (CcodeArray) array;
    }

    /**
     * The events of an event message or of the agent's event file. An event that breaks the dialect
     * is logged and left out.
     *
     * @param serverName the system the events come from
     * @param serverAddress its address
     */
    public static List<RaidEvent> parseEventInResponse(String serverName, String serverAddress, JSONObject message) {
        List<RaidEvent> events = new ArrayList<>();
        JSONArray list;
        try {
            list = message.optJSONArray("Events");
        } catch (JSONException e) {
            LOGGER.error("Events of " + serverName + " not readable", e);
            return events;
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            try {
                events.add(parseEvent(serverName, serverAddress, list.getJSONObject(i)));
            } catch (JSONException e) {
                LOGGER.error("Event of " + serverName + " left out: " + e.getMessage());
            }
        }
        return events;
    }

    private static RaidEvent parseEvent(String serverName, String serverAddress, JSONObject json) throws JSONException {
        int code = json.getInt("MessageId");
        JSONArray argList = json.optJSONArray("MessageArgs");
        Object[] args = new Object[argList == null ? 0 : argList.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = argList.get(i);
        }
        int adapter = json.optInt("ControllerId", Integer.MAX_VALUE);
        int logicalDrive = json.optInt("LogicalDeviceId", Integer.MAX_VALUE);
        int channel = json.optInt("ChannelId", Integer.MAX_VALUE);
        int device = json.optInt("DeviceId", Integer.MAX_VALUE);
        RaidEvent event = new RaidEvent(serverName, severity(json.optString("Severity", "OK")),
                json.optString("EventKey", "ALERT_EVENT"), args, json.optString("Message", ""), adapter, true, code,
                adapter == Integer.MAX_VALUE ? EventHandler.createId(serverName, null, "HOST")
                        : EventHandler.createId(serverName, adapter, logicalDrive, channel, device),
                serverAddress);
        event.setLogDrv(logicalDrive);   // kept in the event log, whose replay gives the same filter ID
        event.setChannel(channel);
        event.setScsiId(device);
        event.setEventCodeFromServer(code);
        event.setEventID(json.optInt("EventId", 0));
        event.setServerAddress(serverAddress);
        if (json.has("EventTimestamp")) {
            event.setEventDateInServerFormat(json.getString("EventTimestamp"));
        }
        if (json.has("Source")) {
            event.setSource(json.getString("Source"));
        }
        if (json.has("Component")) {
            event.setComponent(json.getString("Component"));
        }
        if (json.has("RecommendedAction")) {
            event.setRecommendedAction(json.getString("RecommendedAction"));
        }
        return event;
    }

    /** The event type of a Redfish severity: 1 information, 2 warning, 4 error. */
    static int severity(String severity) throws JSONException {
        switch (severity) {
        case "OK":
            return 1;
        case "Warning":
            return 2;
        case "Critical":
            return 4;
        default:
            throw new JSONException("Unknown severity " + severity);
        }
    }

    /**
     * One JSON object of the dialect: the structural keys are read through it, and applyRest hands
     * every other key to the model object's setters.
     */
    private static final class Entry {
        private final JSONObject json;
        private final String kind;
        private final Set<String> taken = new HashSet<>();

        Entry(JSONObject json, String kind) {
            this.json = json;
            this.kind = kind;
        }

        boolean has(String key) {
            taken.add(key);
            return json.has(key);
        }

        void take(String key) {
            taken.add(key);
        }

        int getInt(String key) throws JSONException {
            require(key);
            return json.getInt(key);
        }

        long getLong(String key) throws JSONException {
            require(key);
            return json.getLong(key);
        }

        JSONArray getArray(String key) throws JSONException {
            require(key);
            return json.getJSONArray(key);
        }

        int optInt(String key, int value) throws JSONException {
            return has(key) ? json.getInt(key) : value;
        }

        long optLong(String key, long value) throws JSONException {
            return has(key) ? json.getLong(key) : value;
        }

        boolean optBoolean(String key) throws JSONException {
            return has(key) && json.getBoolean(key);
        }

        String optString(String key) throws JSONException {
            return optString(key, "");
        }

        String optString(String key, String value) throws JSONException {
            return has(key) ? json.getString(key) : value;
        }

        JSONObject optObject(String key) throws JSONException {
            return has(key) ? json.getJSONObject(key) : null;
        }

        List<JSONObject> list(String key) throws JSONException {
            List<JSONObject> objects = new ArrayList<>();
            if (has(key)) {
                JSONArray array = json.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    objects.add(array.getJSONObject(i));
                }
            }
            return objects;
        }

        private void require(String key) throws JSONException {
            if (!has(key)) {
                throw new JSONException("The " + kind + " has no " + key);
            }
        }

        /** Sets every key not read as structural on the target (none is allowed with a null target). */
        void applyRest(Object target) throws JSONException {
            for (Iterator keys = json.keySet().iterator(); keys.hasNext();) {
                String key = (String) keys.next();
                if (taken.contains(key) || key.startsWith("@")) {
                    continue;
                }
                if (target == null) {
                    throw new JSONException("The " + kind + " has no property " + key);
                }
                JsonToJavaConverter.setProperty(target, key, json.get(key));
            }
        }
    }
}
