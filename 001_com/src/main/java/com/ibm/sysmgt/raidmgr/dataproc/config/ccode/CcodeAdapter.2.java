package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASLaneInfo;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.AdapterLimits;
import com.ibm.sysmgt.storage.api.InitiatorIDs;
import com.ibm.sysmgt.storage.api.Progress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter model for controllers of adapter type 1280 and any other type passed in. It fills in the
 * logical drive, array, hot spare and physical drive containers at construction and keeps SAS
 * topology, cache, battery and power-management state.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private volatile boolean unattended;

    private boolean clustering;

    private String adapterTypeKey;

    private CcodeAdapterFeatures features;

    private InitiatorIDs initiatorIDs;

    /**
     * Transient, so this field is not serialized and is null in a deserialized copy until it is
     * set again.
     */
    private transient Progress progress;

    private String vendor;

    private String model;

    private String typeName;

    private int installedMemory;

    private int cacheMemory;

    /**
     * The constructor always overwrites this initial 1 with batteryStatusIN.
     */
    private int batteryStatus = 1;

    private volatile int blbuStatus = 0;

    private volatile int bsuperCapBUFuelLifeTimeMaxTemperature;

    private volatile int bsuperCapBUFuelVoltage;

    private volatile int bsuperCapBUFuelLifeTimeMaxVoltage;

    private volatile int bsuperCapBUFuelCurrentDraw;

    private volatile int bsuperCapBUHealth;

    private int batteryPercentCharged;

    private int batteryMinutesRemaining;

    private int alarmState;

    private String serialNumber;

    private String fsaVersion;

    private String biosBuildNum;

    private TreeSet sasPhys = null;

    private String batteryFRU;

    private volatile int scrubPeriod;

    private TreeSet onboardExpanderAddresses = null;

    private TreeSet<SASConnector> sasConnectors = null;

    private TreeSet<SASLaneInfo> sasLanes = null;

    private volatile int powerMgtSpinupInternal;

    private volatile int powerMgtSpinupExternal;

    private volatile boolean powerMgtBlackoutEnabled;

    private volatile int powerMgtBlackoutStart;

    private volatile int powerMgtBlackoutStop;

    private volatile int backgroundCoherencyCheckStatus;

    private volatile int bsuperCapBUFuelChargeLevel;

    private volatile int bsuperCapBUFuelLifeTimeEstimate;

    private volatile int backplaneMode;

    private volatile int biosHaltOnMissingDriveCount;

    private volatile String cacheSerialNumber;

    private volatile String cacheBackupPowerSource;

    private volatile int batteryOrCapacitorCount;

    private volatile String batteryOrCapacitorStatus;

    private volatile boolean bootController;

    private volatile int cacheArrayCount;

    private volatile int cacheLogicalDriveCount;

    private volatile int cachePhysicalDriveCount;

    private volatile int cacheStatus;

    private volatile String cacheState;

    private volatile long cacheMemoryInMB;

    private volatile int associatedLogicalDeviceIdOfLastMaxCache;

    Map<Integer, RaidEvent> warningAndErrorEventMap = new HashMap<Integer, RaidEvent>();

    private volatile String cacheStateDisabledReason;

    private volatile int activeI2CAddress = -1;

    private volatile int activeOutOfBandInterface = -1;

    private volatile String activeI2CClockSpeed = "Unknown";

    private volatile int activeI2CClockStretchingStatus = -1;

    private volatile int activeSMBusDeviceType = -1;

    private volatile int activeSMBusChannel = -1;

    private volatile int activeStaticEID = -1;

    private volatile int activeVDMNotification = -1;

    private volatile int connectorCountWithAutoDetectProtocolSupport;

    private volatile int connectorCountWithUBMProtocolSupport;

    private volatile int connectorCountWithSGPIOProtocolSupport;

    private volatile int connectorCountWithUBMPCIeProtocolSupport;

    private volatile int connectorCountWithDirectAttachProtocolSupport;

    private volatile int connectorCountWithVPPProtocolSupport;

    private volatile int batteryBackedCacheSize;

    private volatile int cacheRatioMaxWritePercentage;

    private volatile int activeMaximumReadRequestSize;

    private volatile int defaultMaximumPhylinkRate;

    private volatile int defaultInternalPortPCIeRateLimit;

    private volatile int maxPhysicalDriveCountSupported;

    private String failedControllerLockupCode;

    /**
     * ConcurrentHashMap accepts no null keys or values, so a put with either throws
     * NullPointerException.
     */
    private ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveMap = new ConcurrentHashMap<String, List<CcodeHardDrive>>();

    private Map<String, List<CcodeHardDrive>> dedicatedSpareMap = new ConcurrentHashMap<String, List<CcodeHardDrive>>();

    private List<CcodeHardDrive> secureEraseDriveList = new ArrayList<CcodeHardDrive>();

    private volatile boolean nvmeDriveLabelModifiedRebootReason;

    private volatile boolean atleastOneXLRManagedNVMeDrive;

    public int getDefaultInternalPortPCIeRateLimit() {

        return this.defaultInternalPortPCIeRateLimit;
    }

    public void setDefaultInternalPortPCIeRateLimit(int defaultInternalPortPCIeRateLimit) {

        // The comparison only skips a redundant volatile write. The end state is the same as a
        // plain assignment.
        if (this.defaultInternalPortPCIeRateLimit != defaultInternalPortPCIeRateLimit) {
            this.defaultInternalPortPCIeRateLimit = defaultInternalPortPCIeRateLimit;
        }
    }

    private volatile int controllerAdditionalStatus;

    private volatile int numberOfRemainingNVMeConfigUpdates;

    private volatile int numaNode;

    private volatile int defaultExternalPortPCIeRateLimit;

    public int getDefaultExternalPortPCIeRateLimit() {

        return defaultExternalPortPCIeRateLimit;
    }

    public void setDefaultExternalPortPCIeRateLimit(int defaultExternalPortPCIeRateLimit) {

        if (this.defaultExternalPortPCIeRateLimit != defaultExternalPortPCIeRateLimit) {
            this.defaultExternalPortPCIeRateLimit = defaultExternalPortPCIeRateLimit;
        }
    }

    public int getDefaultMaximumPhylinkRate() {

        return this.defaultMaximumPhylinkRate;
    }

    public void setDefaultMaximumPhylinkRate(int defaultMaximumPhylinkRate) {

        if (this.defaultMaximumPhylinkRate != defaultMaximumPhylinkRate) {
            this.defaultMaximumPhylinkRate = defaultMaximumPhylinkRate;
        }
    }

    public CcodeAdapter(RaidSystem systemIN, int adapterTypeIN, int adapterIDIN, int adapterStatusIN,
            String biosVersionIN, String firmwareVersionIN, String driverVersionIN, int physicalSlotIN,
            boolean unattendedIN, boolean clusteringIN, CcodeAdapterFeatures featuresIN, InitiatorIDs initiatorIDsIN,
            Progress progressIN, AdapterLimits limitsIN, String vendorIN, String modelIN, int installedMemoryIN,
            int cacheMemoryIN, int batteryStatusIN, int batteryPercentChargedIN, int batteryMinutesRemainingIN,
            int alarmStateIN, String fsaVersionIN, String serialNumberIN) {

        // The null and negative checks below only write trace logs. They reject nothing, so a null
        // or negative argument is stored as given.
        super(systemIN, adapterTypeIN, adapterIDIN, adapterStatusIN, biosVersionIN, firmwareVersionIN, driverVersionIN,
                physicalSlotIN, limitsIN);

        if (systemIN == null) {
            CcodeAdapter.LOGGER.trace("systemIN is null");
        }
        if (adapterTypeIN < 0) {
            CcodeAdapter.LOGGER.trace("adapterTypeIN is negative");
        }
        if (adapterIDIN < 0) {
            CcodeAdapter.LOGGER.trace("adapterIDIN is negative");
        }
        if (adapterStatusIN < 0) {
            CcodeAdapter.LOGGER.trace("adapterStatusIN is negative");
        }
        if (biosVersionIN == null) {
            CcodeAdapter.LOGGER.trace("biosVersionIN is null");
        }
        if (firmwareVersionIN == null) {
            CcodeAdapter.LOGGER.trace("firmwareVersionIN is null");
        }
        if (driverVersionIN == null) {
            CcodeAdapter.LOGGER.trace("driverVersionIN is null");
        }
        if (physicalSlotIN < 0) {
            CcodeAdapter.LOGGER.trace("physicalSlotIN is negative");
        }
        if (unattendedIN) {
            CcodeAdapter.LOGGER.trace("unattendedIN is true");
        }
        if (clusteringIN) {
            CcodeAdapter.LOGGER.trace("clusteringIN is true");
        }
        if (featuresIN == null) {
            CcodeAdapter.LOGGER.trace("featuresIN is null");
        }
        if (initiatorIDsIN == null) {
            CcodeAdapter.LOGGER.trace("initiatorIDsIN is null");
        }
        if (progressIN == null) {
            CcodeAdapter.LOGGER.trace("progressIN is null");
        }
        if (limitsIN == null) {
            CcodeAdapter.LOGGER.trace("limitsIN is null");
        }
        if (vendorIN == null) {
            CcodeAdapter.LOGGER.trace("vendorIN is null");
        }
        if (modelIN == null) {
            CcodeAdapter.LOGGER.trace("modelIN is null");
        }
        if (installedMemoryIN < 0) {
            CcodeAdapter.LOGGER.trace("installedMemoryIN is negative");
        }
        if (cacheMemoryIN < 0) {
            CcodeAdapter.LOGGER.trace("cacheMemoryIN is negative");
        }
        if (batteryStatusIN < 0) {
            CcodeAdapter.LOGGER.trace("batteryStatusIN is negative");
        }
        if (batteryPercentChargedIN < 0) {
            CcodeAdapter.LOGGER.trace("batteryPercentChargedIN is negative");
        }
        if (batteryMinutesRemainingIN < 0) {
            CcodeAdapter.LOGGER.trace("batteryMinutesRemainingIN is negative");
        }
        if (alarmStateIN < 0) {
            CcodeAdapter.LOGGER.trace("alarmStateIN is negative");
        }
        if (fsaVersionIN == null) {
            CcodeAdapter.LOGGER.trace("fsaVersionIN is null");
        }
        if (serialNumberIN == null) {
            CcodeAdapter.LOGGER.trace("serialNumberIN is null");
        }

        unattended = unattendedIN;
        clustering = clusteringIN;
        initiatorIDs = initiatorIDsIN;
        progress = progressIN;
        features = featuresIN;
        // Vendor and model are both derived from the raw pair before typeName is built, so
        // typeName must stay after these two calls. With a derived vendor "V" and model "M",
        // typeName is "V M".
        vendor = rebrandVendor(modelIN, vendorIN);
        model = rebrandModel(modelIN, vendorIN);
        typeName = vendor + " " + model;
        installedMemory = installedMemoryIN;
        cacheMemory = cacheMemoryIN;
        batteryStatus = batteryStatusIN;
        batteryPercentCharged = batteryPercentChargedIN;
        batteryMinutesRemaining = batteryMinutesRemainingIN;
        alarmState = alarmStateIN;
        fsaVersion = fsaVersionIN;
        serialNumber = serialNumberIN;

        scrubPeriod = 0;

        // Only type 1280 gets the CCODE key. Every other value falls to the unknown-controller
        // key.
        switch (adapterTypeIN) {
        default:
            adapterTypeKey = "infoControllerAdaptecUnknown";
            break;
        case 1280:
            adapterTypeKey = "infoControllerCCODE";
            break;
        }

        // The containers receive this adapter, so they must be created after super() and the field
        // setup above.
        setLogicalDrivesContainer(new CcodeLogicalDrives(this));
        setArraysContainer(new CcodeArrays(this));
        setHotSpareDrivesContainer(new CcodeHotSpareDrives(this));
        setPhysicalDrivesContainer(new CcodePhysicalDrives(this));

        powerMgtSpinupInternal = 0;
        powerMgtSpinupExternal = 0;
        powerMgtBlackoutEnabled = false;
        powerMgtBlackoutStart = 0;
        powerMgtBlackoutStop = 0;

    }

    /**
     * A null connector is logged but still passed to add. A TreeSet with natural ordering throws
     * NullPointerException on a null element.
     */
    public final void addConnector(SASConnector connector) {

        if (connector == null) {
            CcodeAdapter.LOGGER.trace("connector is null");
        }
        // The set is created on the first add, so sasConnectors stays null until a connector is
        // added.
        if (sasConnectors == null) {
            sasConnectors = new TreeSet<SASConnector>();
        }

        SASConnector[] sasConnectorsArray = new SASConnector[1];
        sasConnectorsArray[0] = connector;

        // TreeSet drops an element that compares equal to one already present. Duplicates are
        // ignored silently, and only new connectors are logged.
        if (sasConnectors.add(sasConnectorsArray[0])) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }

    }

    public final void addLaneInfo(SASLaneInfo laneInfo) {

        if (laneInfo == null) {
            CcodeAdapter.LOGGER.trace("laneInfo si null");
        }
        // Created on the first add. As with connectors, an equal lane entry is ignored and a null
        // is still handed to the set.
        if (sasLanes == null) {
            sasLanes = new TreeSet<SASLaneInfo>();
        }

        SASLaneInfo[] sasLaneInfosArray = new SASLaneInfo[1];
        sasLaneInfosArray[0] = laneInfo;

        if (sasLanes.add(sasLaneInfosArray[0])) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }
    }

    public void addOnboardExpanderAddress(String wwn) {

        // Addresses are kept sorted and unique. Adding the same WWN twice leaves one entry.
        if (onboardExpanderAddresses == null) {
            onboardExpanderAddresses = new TreeSet();
        }
        if (onboardExpanderAddresses.add(wwn)) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }
    }

    public final void addPhy(SASPhy phy) {

        if (phy == null) {
            CcodeAdapter.LOGGER.trace("phy is null");
        }
        // This is a raw TreeSet, so the element type is not checked. The elements must still be
        // mutually comparable, or add throws ClassCastException.
        if (sasPhys == null) {
            sasPhys = new TreeSet();
        }

        SASPhy[] sasPhyArray = new SASPhy[1];
        sasPhyArray[0] = phy;

        if (sasPhys.add(sasPhyArray[0])) {
            CcodeAdapter.LOGGER.trace("Added the element");
        }
    }

    /**
     * Events are keyed by event code. A later event with the same code replaces the earlier one,
     * so one event is kept per code.
     */
    public void addWarningAndErrorEvent(RaidEvent event) {

        // A null event is ignored with an info log rather than stored.
        if (event == null) {
            CcodeAdapter.LOGGER.info("event is null, returning");

            return;

        }

        RaidEvent[] raidEvents = new RaidEvent[1];
        raidEvents[0] = event;

        warningAndErrorEventMap.put(raidEvents[0].getEventCode(), raidEvents[0]);

    }

    @Override
    public boolean canSupportAdditionOf(RaidObject obj) {

        // A null object is only logged. The decision is left entirely to the superclass.
        if (obj == null) {
            CcodeAdapter.LOGGER.trace("obj is null");

        }

        RaidObject[] raidObjects = new RaidObject[1];
        raidObjects[0] = obj;

        return super.canSupportAdditionOf(raidObjects[0]);
    }

    @Override
    public RaidObject emptyClone() {

        // A copy is built only for a non-negative status or -5. For any other status this returns
        // null, and callers must handle that.
        int status = getStatus();
        CcodeAdapter adapter = null;
        if (status >= 0 || status == -5) {
            // hasEnabled(103) and hasEnabled(4) are passed in the unattended and clustering
            // positions. The copy gets its own fresh containers from the constructor.
            adapter = new CcodeAdapter(getRaidSystem(), getAdapterType(), getID(), status, getBIOSVersion(),
                    getFirmwareVersion(), getDriverVersion(), getPhysicalSlot(), hasEnabled(103),
                    hasEnabled(4), features, getInitiatorIDs(), getProgress(), getLimits(), vendor,
                    model, installedMemory, cacheMemory, batteryStatus, batteryPercentCharged, batteryMinutesRemaining, alarmState,
                    fsaVersion, serialNumber);
            if (adapter != null) {
                // remove is called on the new copy with this adapter's containers as arguments.
                // Each successful removal is only trace-logged.
                if (adapter.remove(getLogicalDrivesContainer())) {
                    CcodeAdapter.LOGGER.trace("Removed the element");
                }
                if (adapter.remove(getHotSpareDrivesContainer())) {
                    CcodeAdapter.LOGGER.trace("Removed the element");
                }
                if (adapter.remove(getPhysicalDrivesContainer())) {
                    CcodeAdapter.LOGGER.trace("Removed the element");
                }
            }
        }
        return adapter;
    }

    /**
     * @return the activeI2CAddress
     */
    public int getActiveI2CAddress() {

        return this.activeI2CAddress;
    }

    public String getActiveI2CClockSpeed() {

        return this.activeI2CClockSpeed;
    }

    public int getActiveI2CClockStretchingStatus() {

        return this.activeI2CClockStretchingStatus;
    }

    /**
     * @return the activeMaximumReadRequestSize
     */
    public int getActiveMaximumReadRequestSize() {

        return this.activeMaximumReadRequestSize;
    }

    /**
     * @return the activeOutOfBandInterface
     */
    public int getActiveOutOfBandInterface() {

        return this.activeOutOfBandInterface;
    }

    public int getActiveSMBusChannel() {

        return this.activeSMBusChannel;
    }

    public int getActiveSMBusDeviceType() {

        return this.activeSMBusDeviceType;
    }

    private String getActiveSMBUSDeviceTypeStr(int devType) {

        String activeSMBUSDeviceTypeStr = "";
        // Codes 0, 1, 2 and 255 map to their own localized text. Any other value, including
        // negatives such as the -1 initial value, shows as unknown.
        switch (devType) {
        case 0:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("default");
            break;
        case 1:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("smBusDeviceTypeFixed");
            break;
        case 2:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("smBusDeviceTypeARP");
            break;
        case 255:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("notApplicable");
            break;
        default:
            activeSMBUSDeviceTypeStr = JCRMUtil.nls("unknown");
            break;
        }
        return activeSMBUSDeviceTypeStr;
    }

    /**
     * @return the activeStaticEID
     */
    public int getActiveStaticEID() {

        return this.activeStaticEID;
    }

    /**
     * @return the activeVDMNotification
     */
    public int getActiveVDMNotification() {

        return this.activeVDMNotification;
    }

    @Override
    public final String getAdapterTypeKey() {

        return adapterTypeKey;
    }

    @Override
    public final String getAdapterTypeName() {

        // Status 8 replaces the controller name with the driver-update message. Callers that need
        // the model name in every state should read it elsewhere.
        if ((getStatus() == 8)) {
            return JCRMUtil.nls("infoControllerUpdateDriver");
        } else {
            return typeName;
        }
    }

    public int getAlarmState() {

        return alarmState;
    }

    /**
     * Returns a new list holding only the CcodeHardDrive instances that report self-encryption.
     * The list is empty, never null, when none match.
     */
    private List<CcodeHardDrive> getAllSEDPhysicalDevice() {

        List<CcodeHardDrive> sedHardDriveList = new ArrayList<CcodeHardDrive>();

        Vector physicalDeviceCollection = this
                .getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

        for (Object object : physicalDeviceCollection) {

            if (object instanceof CcodeHardDrive) {

                CcodeHardDrive eachHardDrive = (CcodeHardDrive) object;

                if (eachHardDrive.isSelfEncryptingDrive()) {

                    if (sedHardDriveList.add(eachHardDrive)) {
                        CcodeAdapter.LOGGER.trace("Added the element");
                    }
                }
            }
        }

        return sedHardDriveList;
    }

    public int getAssociatedLogicalDeviceIdOfLastMaxCache() {
        return associatedLogicalDeviceIdOfLastMaxCache;
    }

    /*
     * Method to know the number of RAID physical drives/HDD attached/connected
     * to given SAS Connector
     *
     * @param connIN - SAS Connector whose drives to be enumerated
     * @return int - number of drives attached to given connector
     */
    public int getAttachedDriveCount(SASConnector connIN) {

        // A null connector yields 0 unless capability 259 is supported, because only that path
        // counts drives without looking at a connector.
        if (connIN == null && !this.supports(259)) {
            CcodeAdapter.LOGGER.trace("connector is null and not softwatre raid, returning");
            return 0;
        }
        SASConnector[] connectorArray = new SASConnector[1];
        connectorArray[0] = connIN;

        int totalDriveCount = 0;
        int driveCount = 0;
        CcodeHardDrive drive;
        // A null filter asks for all physical devices. Only CcodeHardDrive entries are counted.
        Vector drives = getPhysicalDeviceCollection(null);
        RaidObject physicalDevice = null;
        while (driveCount < drives.size()) {
            physicalDevice = (RaidObject) drives.get(driveCount);

            if (physicalDevice instanceof CcodeHardDrive) {
                drive = (CcodeHardDrive) physicalDevice;

                // With 203 and 259 both supported, every drive counts regardless of connector.
                // With 203 alone, drives are matched by connector name. Otherwise they are matched
                // by connector ID.
                if (this.supports(203)) {
                    if (this.supports(259)) {
                        // software RAID
                        totalDriveCount = Math.addExact(totalDriveCount, 1);
                    } else {
                        // Names are compared ignoring case. A drive whose connector name is null
                        // would throw here.
                        if (drive.getConnectorName().equalsIgnoreCase(connectorArray[0].getConnectorName())) {
                            // Math.addExact throws ArithmeticException on int overflow instead of
                            // wrapping to a negative count.
                            totalDriveCount = Math.addExact(totalDriveCount, 1);
                        }
                    }
                } else {
                    // The cast makes the boxed argument an Integer, so contains can match Integer
                    // entries in the vector.
                    if (drive.getConnectorIDVec().contains((int) connectorArray[0].getConnectorID())) {
                        totalDriveCount = Math.addExact(totalDriveCount, 1);
                    }
                }
            }
            driveCount = Math.addExact(driveCount, 1);
        }

        return totalDriveCount;
    }

    /**
     * @return the backgroundCoherencyCheckStatus
     */
    public int getBackgroundCoherencyCheckStatus() {

        return this.backgroundCoherencyCheckStatus;
    }

    /**
     * @return the backplaneMode
     */
    public int getBackplaneMode() {

        return this.backplaneMode;
    }

    public int getBatteryBackedCacheSize() {
        return batteryBackedCacheSize;
    }

    /**
     * @return the batteryFRU
     */
    public String getBatteryFRU() {

        // Both a null and an empty FRU come back as "", so callers never get null.
        if (batteryFRU != null && batteryFRU.length() > 0) { return batteryFRU; }

        return "";
    }

    public int getBatteryMinutesRemaining() {

        return batteryMinutesRemaining;
    }

    /**
     * @return the batteryOrCapacitorCount
     */
    public int getBatteryOrCapacitorCount() {

        return this.batteryOrCapacitorCount;
    }

    /**
     * @return the batteryOrCapacitorStatus
     */
    public String getBatteryOrCapacitorStatus() {

        return this.batteryOrCapacitorStatus;
    }

    public int getBatteryPercentCharged() {

        return batteryPercentCharged;
    }

    @Override
    public int getBatteryStatus() {

        return batteryStatus;
    }

    /**
     * @return the BIOS build number, or an empty string if unknown
     */
    public String getBIOSBuildNum() {

        // A null build number is returned as "".
        return biosBuildNum != null ? biosBuildNum : "";

    }

    /**
     * @return the biosHaltOnMissingDriveCount
     */
    public int getBiosHaltOnMissingDriveCount() {

        return this.biosHaltOnMissingDriveCount;
    }

    @Override
    public int getBLBUStatus() {

        return blbuStatus;
    }

    /**
     * @return the bootController
     */
    public boolean getBootController() {

        return this.bootController;
    }

    public int getBsuperCapBUFuelChargeLevel() {

        return bsuperCapBUFuelChargeLevel;
    }

    public int getBsuperCapBUFuelCurrentDraw() {

        return bsuperCapBUFuelCurrentDraw;
    }

    public int getBsuperCapBUFuelLifeTimeEstimate() {

        return bsuperCapBUFuelLifeTimeEstimate;
    }

    public int getBsuperCapBUFuelLifeTimeMaxTemperature() {

        return bsuperCapBUFuelLifeTimeMaxTemperature;
    }

    public int getBsuperCapBUFuelLifeTimeMaxVoltage() {

        return bsuperCapBUFuelLifeTimeMaxVoltage;
    }

    public int getBsuperCapBUFuelVoltage() {

        return bsuperCapBUFuelVoltage;
    }

    public int getBsuperCapBUHealth() {

        return bsuperCapBUHealth;
    }

    public int getCacheArrayCount() {

        return this.cacheArrayCount;
    }

    /**
     * @return the cacheBackupPowerSource
     */
    public String getCacheBackupPowerSource() {

        return this.cacheBackupPowerSource;
    }

    /**
     * @return the cacheLogicalDriveCount
     */
    public int getCacheLogicalDriveCount() {

        return this.cacheLogicalDriveCount;
    }

    public long getCacheMemoryInMB() {

        return cacheMemoryInMB;
    }

    public int getCacheMemorySize() {

        return cacheMemory;
    }

    /**
     * @return the cachePhysicalDriveCount
     */
    public int getCachePhysicalDriveCount() {

        return this.cachePhysicalDriveCount;
    }

    public int getCacheRatioMaxWritePercentage() {

        return cacheRatioMaxWritePercentage;
    }

    /**
     * @return the cacheSerialNumber
     */
    public String getCacheSerialNumber() {

        return this.cacheSerialNumber;
    }

    public String getCacheState() {

        return this.cacheState;
    }

    /**
     * @return the cacheStateDisabledReason
     */
    public String getCacheStateDisabledReason() {

        return this.cacheStateDisabledReason;
    }

    /**
     * @return the cacheStatus
     */
    public int getCacheStatus() {

        return this.cacheStatus;
    }

    @Override
    public String getConfigWizardName() {

        // This is a fully qualified class name held as a string. Renaming or moving that class
        // needs this string updated to match.
        return "com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.gui.ContainerConfigWizard";
    }

    /**
     * @return the connectorCountWithAutoDetectProtocolSupport
     */
    public int getConnectorCountWithAutoDetectProtocolSupport() {

        return this.connectorCountWithAutoDetectProtocolSupport;
    }

    /**
     * @return the connectorCountWithDirectAttachProtocolSupport
     */
    public int getConnectorCountWithDirectAttachProtocolSupport() {

        return this.connectorCountWithDirectAttachProtocolSupport;
    }

    /**
     * @return the connectorCountWithSGPIOProtocolSupport
     */
    public int getConnectorCountWithSGPIOProtocolSupport() {

        return this.connectorCountWithSGPIOProtocolSupport;
    }

    /**
     * @return the connectorCountWithUBMPCIeProtocolSupport
     */
    public int getConnectorCountWithUBMPCIeProtocolSupport() {

        return this.connectorCountWithUBMPCIeProtocolSupport;
    }

    /**
     * @return the connectorCountWithUBMProtocolSupport
     */
    public int getConnectorCountWithUBMProtocolSupport() {

        return this.connectorCountWithUBMProtocolSupport;
    }

    /**
     * @return the connectorCountWithVPPProtocolSupport
     */
    public int getConnectorCountWithVPPProtocolSupport() {

        return this.connectorCountWithVPPProtocolSupport;
    }

}

// End of class CcodeAdapter
