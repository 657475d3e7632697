package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.Progress;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the adapter's stored configuration values and the setters that store
 * them, with the value-change checks and the logging of invalid input.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf {
	// logger
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Each volatile field makes a completed write visible to other threads. The setters take no
	 * lock, though, so related fields such as a start and stop pair can be seen out of step.
	 */
	private volatile int preserveCacheState;
	private volatile int preserveCachePercentage;

	/**
	 * Transient, so the progress object is excluded from Java serialization and is null on a
	 * deserialized instance until set again.
	 */
	private transient Progress progress = null;

	private volatile String seepromVersionLoaded;
	private volatile int seepromVersionInFlash;
	private volatile int pciVendorID;
	private volatile int pciDeviceID;
	private volatile int pciSubVendorID;
	private volatile int pciSubDeviceID;
	private volatile int scrubPeriod;
	private volatile int performanceMode;
	private volatile int powerMgtSpinupInternal;
	private volatile int powerMgtSpinupExternal;
	private volatile boolean powerMgtBlackoutEnabled;
	private volatile int powerMgtBlackoutStart;
	private volatile int powerMgtBlackoutStop;
	private volatile boolean powerMgtBlackoutDaysSupported;
	/**
	 * Not volatile, unlike the primitive and String fields around it. It is written only through
	 * setPowerMgtBlackoutDays.
	 */
	private BitSet pmStayAwakeDays;
	private volatile boolean sataNCQStatus;
	private volatile boolean sataNCQSupported;
	private volatile boolean smartStatsSupport;
	private volatile int pmStayAwakeStart;
	private volatile int pmStayAwakeStop;
	private volatile boolean pmStayAwakeEnabled;
	private volatile boolean runTimeBIOSEnabled;
	private volatile boolean physicalDrivesDisplayedDuringPOSTEnabled;
	private volatile boolean raid6ADGStatus;
	private volatile int rebuildPriority;
	private volatile int queueDepth;
	private volatile int postPromptTimeout;
	private volatile int readCachePercentage;

	private volatile String primaryBootVolume;
	private volatile String secondaryBootVolume;
	private volatile boolean spareActivationMode;
	private volatile int restoreGreenBackupTime;
	private volatile int powerMode;
	private volatile int powerModeOperational;
	private volatile boolean performantPowerModeSupport;
	private volatile boolean powerModeRebootRequired;
	private volatile int sparePhysicalDriveCount;
	private volatile boolean smartCacheEnabled;
	private volatile int powerConsumption;
	private volatile int sanitizeLockSetting;
	private volatile boolean sanitizeLockSettingChanged;
	private volatile int pendingSanitizeLockSetting;
	private volatile int smartPollSetting;

	private volatile String physicalDeviceBootTypeConnectorName;
	/**
	 * These three boot device fields are plain Object references, not volatile. Their setters
	 * store null as well as non-null values.
	 */
	private Object primaryBootDevice;
	private Object secondaryBootDevice;
	private Object primaryAndSecondaryBootDevice;
	private volatile String physicalDeviceOSPartitionConnectorName;

	/**
	 * These pending fields start at -1, and the clock speed at "Unknown", until their setters run.
	 * Nothing in this class writes those defaults back later.
	 */
	private volatile int pendingI2CAddress = -1;
	private volatile int pendingOutOfBandInterface = -1;
	private volatile String pendingI2CClockSpeed = "Unknown";
	private volatile int pendingI2CClockStretchingStatus = -1;
	private volatile int pendingSMBusDeviceType = -1;
	private volatile int pendingSMBusChannel = -1;
	private volatile int pendingStaticEID = -1;
	private volatile int pendingVDMNotification = -1;
	private volatile boolean rebootRequiredForBackplaneDiscoveryProtocol;
	private volatile String physicalSlotInString;
	private volatile int readCacheSize;
	private volatile boolean rebootReasonSupport;
	private volatile String rebootStatus;
	private volatile int predictiveFailureSATASSDDriveCount;
	private volatile int predictiveFailureSASSSDDriveCount;
	private volatile boolean revertingToOFSOnControllerApplicable;
	private volatile int pendingMaximumReadRequestSize;
	private volatile int persistentEventLogPolicy;

	private volatile String spdmEndpointID;
	private volatile int spdmCryptoTimeoutExponent;
	private volatile String spdmSlotStatus;
	/**
	 * Both start empty, but each can become null: the map through a null passed to
	 * setSpdmSlotStatusMap, and the list through a null passed to setSpdmAvailableSlotStatusList.
	 */
	private  Map<String, String> spdmSlotStatusMap = new HashMap<String, String>();
	private List<String> spdmAvailableSlotStatusList = new ArrayList<String>();

	/**
	 * Set the PCI IDs.
	 *
	 * @param vendor
	 *            The PCI Vendor ID of the adapter.
	 * @param device
	 *            The PCI Device ID of the adapter.
	 * @param subVendor
	 *            The PCI Sub Vendor ID of the adapter.
	 * @param subDevice
	 *            The PCI Sub Device ID of the adapter.
	 */
	public void setPCIIDs(final int vendor, final int device, final int subVendor, final int subDevice) {

		// These sign checks only trace. All four IDs are stored below even when negative.
		if (vendor < 0) {
			LOGGER.trace("vendor value is in negative");
		}

		if (device < 0) {
			LOGGER.trace("device value is in negative");
		}
		if (subVendor < 0) {
			LOGGER.trace("subVendor value is in negative");
		}
		if (subDevice < 0) {
			LOGGER.trace("subDevice value is in negative");
		}
		// The four IDs are separate volatile writes with no lock, so a concurrent reader can see
		// some new IDs next to old ones.
		pciVendorID = vendor;
		pciDeviceID = device;
		pciSubVendorID = subVendor;
		pciSubDeviceID = subDevice;
	}

	/**
	 * Set the pciVendorID of the adapter.
	 */
	public void setPciVendorID(final int pciVendorIDIN) {

		// The comparison only skips writing an equal value. The result is the same as a plain
		// assignment, and nothing is logged or notified on change. The other primitive setters
		// below follow the same pattern.
		if (pciVendorID != pciVendorIDIN) {
			pciVendorID = pciVendorIDIN;
		}
	}

	public void setPendingI2CAddress(final int pendingI2CAddress) {

		if (this.pendingI2CAddress != pendingI2CAddress) {
			this.pendingI2CAddress = pendingI2CAddress;
		}
	}

	public void setPendingI2CClockSpeed(final String pendingI2CClockSpeed) {

		// Clearing first and then copying a non-null argument leaves the field equal to the
		// argument in every case. A null argument therefore clears the speed instead of keeping
		// the previous value, and "Unknown" is not restored.
		this.pendingI2CClockSpeed = null;
		if (pendingI2CClockSpeed != null) {
			this.pendingI2CClockSpeed = pendingI2CClockSpeed;
		}
	}

	public void setPendingI2CClockStretchingStatus(final int pendingI2CClockStretchingStatus) {

		if (this.pendingI2CClockStretchingStatus != pendingI2CClockStretchingStatus) {
			this.pendingI2CClockStretchingStatus = pendingI2CClockStretchingStatus;
		}
	}

	public void setPendingMaximumReadRequestSize(final int pendingMaximumReadRequestSize) {

		if (this.pendingMaximumReadRequestSize != pendingMaximumReadRequestSize) {
			this.pendingMaximumReadRequestSize = pendingMaximumReadRequestSize;
		}
	}

	public void setPendingOutOfBandInterface(final int pendingOutOfBandInterface) {

		if (this.pendingOutOfBandInterface != pendingOutOfBandInterface) {
			this.pendingOutOfBandInterface = pendingOutOfBandInterface;
		}
	}

	public void setPendingSanitizeLockSetting(final int pendingSanitizeLockSetting) {
		if (this.pendingSanitizeLockSetting != pendingSanitizeLockSetting) {
			this.pendingSanitizeLockSetting = pendingSanitizeLockSetting;
		}
	}

	public void setPendingSMBusChannel(final int pendingSMBusChannel) {
		if (this.pendingSMBusChannel != pendingSMBusChannel) {
			this.pendingSMBusChannel = pendingSMBusChannel;
		}
	}

	public void setPendingSMBusDeviceType(final int pendingSMBusDeviceType) {
		if (this.pendingSMBusDeviceType != pendingSMBusDeviceType) {
			this.pendingSMBusDeviceType = pendingSMBusDeviceType;
		}
	}

	/**
	 * Set the pendingStaticEID of the adapter.
	 */
	public void setPendingStaticEID(final int pendingStaticEID) {

		if (this.pendingStaticEID != pendingStaticEID) {
			this.pendingStaticEID = pendingStaticEID;
		}
	}

	/**
	 * Set the pendingVDMNotification of the adapter.
	 */
	public void setPendingVDMNotification(final int pendingVDMNotification) {

		if (this.pendingVDMNotification != pendingVDMNotification) {
			this.pendingVDMNotification = pendingVDMNotification;
		}
	}

	public void setPerformanceMode(final int performanceModeIN) {

		if (performanceMode != performanceModeIN) {
			performanceMode = performanceModeIN;
		}

	}

	public void setPerformantPowerModeSupport(final boolean performantPowerModeSupport) {

		if (this.performantPowerModeSupport != performantPowerModeSupport) {
			this.performantPowerModeSupport = performantPowerModeSupport;
		}
	}

	/**
	 * Set the persistentEventLogPolicy of the adapter.
	 */
	public void setPersistentEventLogPolicy(final int persistentEventLogPolicy) {

		if (this.persistentEventLogPolicy != persistentEventLogPolicy) {
			this.persistentEventLogPolicy = persistentEventLogPolicy;
		}
	}

	public void setPhysicalDeviceBootTypeConnectorName(final String physicalDeviceBootTypeConnectorName) {

		// The same clearing pattern applies to the other String setters below: null always
		// overwrites the stored value.
		this.physicalDeviceBootTypeConnectorName = null;
		if (physicalDeviceBootTypeConnectorName != null) {
			this.physicalDeviceBootTypeConnectorName = physicalDeviceBootTypeConnectorName;
		}
	}

	public void setPhysicalDeviceOSPartitionConnectorName(final String physicalDeviceOSPartitionConnectorName) {

		this.physicalDeviceOSPartitionConnectorName = null;
		if (physicalDeviceOSPartitionConnectorName != null) {
			this.physicalDeviceOSPartitionConnectorName = physicalDeviceOSPartitionConnectorName;
		}
	}

	public void setPhysicalDrivesDisplayedDuringPOSTEnabled(final boolean physicalDrivesDisplayedDuringPOSTEnabled) {

		if (this.physicalDrivesDisplayedDuringPOSTEnabled != physicalDrivesDisplayedDuringPOSTEnabled) {
			this.physicalDrivesDisplayedDuringPOSTEnabled = physicalDrivesDisplayedDuringPOSTEnabled;
		}
	}

	public void setPhysicalSlotInString(final String physicalSlotInString) {

		this.physicalSlotInString = null;
		if (physicalSlotInString != null) {
			this.physicalSlotInString = physicalSlotInString;
		}
	}

	public void setPMStayAwakeEnabled(final boolean pmStayAwakeEnabled) {
		if (this.pmStayAwakeEnabled != pmStayAwakeEnabled) {
			this.pmStayAwakeEnabled = pmStayAwakeEnabled;
		}
	}

	public void setPMStayAwakeStart(final int pmStayAwakeStart) {
		if (this.pmStayAwakeStart != pmStayAwakeStart) {

			this.pmStayAwakeStart = pmStayAwakeStart;

		}

	}

	public void setPMStayAwakeStop(final int pmStayAwakeStop) {
		if (this.pmStayAwakeStop != pmStayAwakeStop) {
			this.pmStayAwakeStop = pmStayAwakeStop;

		}

	}

	public void setPostPromptTimeout(final int postPromptTimeout) {
		if (this.postPromptTimeout != postPromptTimeout) {
			this.postPromptTimeout = postPromptTimeout;
		}
	}

	public void setPowerConsumption(final int powerConsumption) {

		if (this.powerConsumption != powerConsumption) {
			this.powerConsumption = powerConsumption;
		}
	}

	/**
	 * @param pmStayAwakeDaysIN
	 *            the pmStayAwakeDays to set
	 */
	public void setPowerMgtBlackoutDays(final BitSet pmStayAwakeDaysIN) {
		// Clearing first means a null argument leaves no days set at all. Otherwise the caller's
		// BitSet object is kept, and this field is not volatile, unlike most fields here.
		pmStayAwakeDays = null;
		if (pmStayAwakeDaysIN != null) {
			pmStayAwakeDays = pmStayAwakeDaysIN;
		}
	}

	/**
	 * @param powerMgtBlackoutDaysSupportedIN
	 *            the powerMgtBlackoutDaysSupported to set
	 */
	public void setPowerMgtBlackoutDaysSupported(final boolean powerMgtBlackoutDaysSupportedIN) {
		if (powerMgtBlackoutDaysSupported != powerMgtBlackoutDaysSupportedIN) {
			powerMgtBlackoutDaysSupported = powerMgtBlackoutDaysSupportedIN;
		}
	}

	/**
	 * @param bEnabled
	 *            the powerMgtBlackoutEnabled to set
	 */
	public void setPowerMgtBlackoutEnabled(final boolean bEnabled) {
		if (powerMgtBlackoutEnabled != bEnabled) {
			powerMgtBlackoutEnabled = bEnabled;
		}
	}

	/**
	 * @param powerMgtBlackoutStartIN
	 *            the powerMgtBlackoutStart to set
	 */
	public void setPowerMgtBlackoutStart(final int powerMgtBlackoutStartIN) {

		// A negative start is only traced. It still passes the range check below and is stored.
		if (powerMgtBlackoutStartIN < 0) {
			LOGGER.trace("powerMgtBlackoutStartIN value is in negative");
		}
		// Only values below 1439 are stored, so 1439 itself is dropped here even though the stop
		// setter accepts it. An out-of-range start leaves the previous start in place and writes
		// no log entry.
		if (powerMgtBlackoutStartIN < 1439) {
			powerMgtBlackoutStart = powerMgtBlackoutStartIN;

		}
	}

	/**
	 * @param powerMgtBlackoutStopIN
	 *            the powerMgtBlackoutStop to set
	 */
	public void setPowerMgtBlackoutStop(final int powerMgtBlackoutStopIN) {

		if (powerMgtBlackoutStopIN < 0) {
			LOGGER.trace("powerMgtBlackoutStopIN value is in negative");
		}
		// Any value up to and including 1439 is stored, and that includes the negative values
		// traced above. Larger values are ignored without a log entry, so the earlier stop
		// remains.
		if (powerMgtBlackoutStopIN <= 1439) {
			powerMgtBlackoutStop = powerMgtBlackoutStopIN;
		}
	}

	/**
	 * @param powerMgtSpinupExternalIN
	 *            the powerMgtSpinupExternal to set
	 */
	public void setPowerMgtSpinupExternal(final int powerMgtSpinupExternalIN) {
		if (powerMgtSpinupExternal != powerMgtSpinupExternalIN) {
			powerMgtSpinupExternal = powerMgtSpinupExternalIN;
		}
	}

	/**
	 * @param powerMgtSpinupInternalIN
	 *            the powerMgtSpinupInternal to set
	 */
	public void setPowerMgtSpinupInternal(final int powerMgtSpinupInternalIN) {
		if (powerMgtSpinupInternal != powerMgtSpinupInternalIN) {
			powerMgtSpinupInternal = powerMgtSpinupInternalIN;
		}
	}

	public void setPowerMode(final int powerMode) {

		if (this.powerMode != powerMode) {
			this.powerMode = powerMode;
		}

	}

	public void setPowerModeOperational(final int powerModeOperational) {
		if (this.powerModeOperational != powerModeOperational) {
			this.powerModeOperational = powerModeOperational;
		}
	}

	public void setPowerModeRebootRequired(final boolean powerModeRebootRequired) {
		if (this.powerModeRebootRequired != powerModeRebootRequired) {
			this.powerModeRebootRequired = powerModeRebootRequired;
		}
	}

	public void setPredictiveFailureSASSSDDriveCount(final int predictiveFailureSASSSDDriveCount) {

		if (this.predictiveFailureSASSSDDriveCount != predictiveFailureSASSSDDriveCount) {
			this.predictiveFailureSASSSDDriveCount = predictiveFailureSASSSDDriveCount;
		}
	}

	public void setPredictiveFailureSATASSDDriveCount(final int predictiveFailureSATASSDDriveCount) {

		if (this.predictiveFailureSATASSDDriveCount != predictiveFailureSATASSDDriveCount) {
			this.predictiveFailureSATASSDDriveCount = predictiveFailureSATASSDDriveCount;
		}
	}

	public void setPreserveCachePercentage(final int preserveCachePercentage) {
		if (this.preserveCachePercentage != preserveCachePercentage) {
			this.preserveCachePercentage = preserveCachePercentage;
		}
	}

	public void setPreserveCacheState(final int preserveCacheState) {

		if (this.preserveCacheState != preserveCacheState) {
			this.preserveCacheState = preserveCacheState;
		}
	}

	public void setPrimaryAndSecondaryBootDevice(final Object primaryAndSecondaryBootDevice) {

		if (primaryAndSecondaryBootDevice == null) {
			LOGGER.trace("primaryAndSecondaryBootDevice is null");
		}
		// Wrapping the argument in a one-element array and reading index 0 stores exactly the
		// argument. A null device is therefore stored after being traced, and it replaces any
		// earlier device.
		final Object[] primaryAndSecondaryBootDeviceObjects = { primaryAndSecondaryBootDevice };
		this.primaryAndSecondaryBootDevice = primaryAndSecondaryBootDeviceObjects[0];
	}

	public void setPrimaryBootDevice(final Object primaryBootDevice) {
		if (primaryBootDevice == null) {
			LOGGER.trace("primaryBootDevice is null");
		}
		// As with the combined boot device, a null primary device is traced and then stored,
		// replacing the previous one.
		final Object[] primaryBootDeviceObjects = { primaryBootDevice };
		this.primaryBootDevice = primaryBootDeviceObjects[0];
	}

	public void setPrimaryBootVolume(final String primaryBootVolume) {

		this.primaryBootVolume = null;
		if (primaryBootVolume != null) {
			this.primaryBootVolume = primaryBootVolume;
		}
	}

	/**
	 * Sets the progress object.
	 *
	 * @param p
	 *            the progress to set
	 */
	public final void setProgress(final Progress p) {
		// A null argument clears any earlier progress object.
		progress = null;
		if (p != null) {
			progress = p;
		}
	}

	public void setQueueDepth(final int queueDepth) {

		if (this.queueDepth != queueDepth) {
			this.queueDepth = queueDepth;
		}
	}

	/**
	 * Set the raid6ADGStatus of the adapter.
	 */
	public void setRaid6ADGStatus(final boolean raid6adgStatus) {

		if (raid6ADGStatus != raid6adgStatus) {
			raid6ADGStatus = raid6adgStatus;
		}

	}

	public void setReadCachePercentage(final int readCachePercentage) {

		if (this.readCachePercentage != readCachePercentage) {
			this.readCachePercentage = readCachePercentage;
		}
	}

	public void setReadCacheSize(final int readCacheSize) {
		if (this.readCacheSize != readCacheSize) {
			this.readCacheSize = readCacheSize;
		}
	}

	public void setRebootReasonSupport(final boolean rebootReasonSupport) {

		if (this.rebootReasonSupport != rebootReasonSupport) {
			this.rebootReasonSupport = rebootReasonSupport;
		}
	}

	public void setRebootRequiredForBackplaneDiscoveryProtocol(final boolean rebootRequiredForBackplaneDiscoveryProtocol) {

		if (this.rebootRequiredForBackplaneDiscoveryProtocol != rebootRequiredForBackplaneDiscoveryProtocol) {
			this.rebootRequiredForBackplaneDiscoveryProtocol = rebootRequiredForBackplaneDiscoveryProtocol;
		}
	}

	public void setRebootStatus(final String rebootStatus) {

		this.rebootStatus = null;
		if (rebootStatus != null) {
			this.rebootStatus = rebootStatus;
		}
	}

	public void setRebuildPriority(final int rebuildPriority) {

		if (this.rebuildPriority != rebuildPriority) {
			this.rebuildPriority = rebuildPriority;
		}
	}

	public void setRestoreGreenBackupTime(final int restoreGreenBackupTime) {
		if (this.restoreGreenBackupTime != restoreGreenBackupTime) {
			this.restoreGreenBackupTime = restoreGreenBackupTime;
		}
	}

	public void setRevertingToOFSOnControllerApplicable(final boolean revertingToOFSOnControllerApplicable) {
		if (this.revertingToOFSOnControllerApplicable != revertingToOFSOnControllerApplicable) {
			this.revertingToOFSOnControllerApplicable = revertingToOFSOnControllerApplicable;
		}
	}

	public void setRunTimeBIOSEnabled(final boolean runTimeBIOSEnabled) {
		if (this.runTimeBIOSEnabled != runTimeBIOSEnabled) {
			this.runTimeBIOSEnabled = runTimeBIOSEnabled;
		}
	}

	public void setSanitizeLockSetting(final int sanitizeLockSetting) {

		if (this.sanitizeLockSetting != sanitizeLockSetting) {
			this.sanitizeLockSetting = sanitizeLockSetting;
		}
	}

	/**
	 * Set the sanitizeLockSettingChanged of the adapter.
	 */
	public void setSanitizeLockSettingChanged(final boolean sanitizeLockSettingChanged) {

		if (this.sanitizeLockSettingChanged != sanitizeLockSettingChanged) {
			this.sanitizeLockSettingChanged = sanitizeLockSettingChanged;
		}
	}

	public void setSataNCQStatus(final boolean updateNCQStatus) {

		if (sataNCQStatus != updateNCQStatus) {
			sataNCQStatus = updateNCQStatus;
		}
	}

	public void setSataNCQSupported(final boolean sataNCQSupported) {
		if (this.sataNCQSupported != sataNCQSupported) {
			this.sataNCQSupported = sataNCQSupported;
		}
	}

	/**
	 * The value is stored with no range check, so zero and negative day counts are accepted.
	 */
	public final void setScrubPeriod(final int days) {

		if (scrubPeriod != days) {
			scrubPeriod = days;
		}
	}

	public void setSecondaryBootDevice(final Object secondaryBootDevice) {
		if (secondaryBootDevice == null) {
			LOGGER.trace("secondaryBootDevice is null");
		}
		// A null secondary device is traced and then stored, replacing the previous one.
		final Object[] secondaryBootDeviceObjects = { secondaryBootDevice };
		this.secondaryBootDevice = secondaryBootDeviceObjects[0];
	}

	public void setSecondaryBootVolume(final String secondaryBootVolume) {

		this.secondaryBootVolume = null;
		if (secondaryBootVolume != null) {
			this.secondaryBootVolume = secondaryBootVolume;
		}
	}

	public void setSeepromVersionInFlash(final int seepromVersionInFlash) {
		if (this.seepromVersionInFlash != seepromVersionInFlash) {
			this.seepromVersionInFlash = seepromVersionInFlash;
		}
	}

	public void setSeepromVersionLoaded(final String seepromVersionLoaded) {

		this.seepromVersionLoaded = null;
		if (seepromVersionLoaded != null) {
			this.seepromVersionLoaded = seepromVersionLoaded;
		}
	}

	public void setSimulated() {

		// This always passes true; no method in this class clears the simulated flag.
		super.setSimulated(true);
	}

	public void setSmartCacheEnabled(final boolean smartCacheEnabled) {
		if (this.smartCacheEnabled != smartCacheEnabled) {
			this.smartCacheEnabled = smartCacheEnabled;
		}
	}

	public void setSmartPollSetting(final int smartPollSetting) {
		if (this.smartPollSetting != smartPollSetting) {
			this.smartPollSetting = smartPollSetting;
		}
	}

	/**
	 *
	 * @param isSupported
	 *            sets the smartStatsSupport Bit.
	 */
	public void setSmartStatsSupported(final boolean isSupported) {
		if (smartStatsSupport != isSupported) {
			smartStatsSupport = isSupported;
		}
	}

	public void setSpareActivationMode(final boolean spareActivationMode) {

		if (this.spareActivationMode != spareActivationMode) {
			this.spareActivationMode = spareActivationMode;
		}
	}

	public void setSparePhysicalDriveCount(final int sparePhysicalDriveCount) {
		if (this.sparePhysicalDriveCount != sparePhysicalDriveCount) {
			this.sparePhysicalDriveCount = sparePhysicalDriveCount;
		}
	}

	public void setSpdmAvailableSlotStatusList(final List<String> spdmAvailableSlotStatusList) {
		// A null argument replaces the initial empty list with null, so readers cannot rely on a
		// list being present after this call. A non-null list is kept as the caller's own object.
		this.spdmAvailableSlotStatusList = null;
		if (spdmAvailableSlotStatusList != null) {
			this.spdmAvailableSlotStatusList = spdmAvailableSlotStatusList;
		}
	}

	public void setSpdmCryptoTimeoutExponent(final int spdmCryptoTimeoutExponent) {

		if (this.spdmCryptoTimeoutExponent != spdmCryptoTimeoutExponent) {
			this.spdmCryptoTimeoutExponent = spdmCryptoTimeoutExponent;
		}
	}

	public void setSpdmEndpointID(final String spdmEndpointID) {
		this.spdmEndpointID = null;
		if (spdmEndpointID != null) {
			this.spdmEndpointID = spdmEndpointID;
		}
	}

	public void setSpdmSlotStatus(final String spdmSlotStatus) {

		this.spdmSlotStatus = null;
		if (spdmSlotStatus != null) {
			this.spdmSlotStatus = spdmSlotStatus;
		}
	}

	public void setSpdmSlotStatusMap(final Map<String, String> spdmSlotStatusMap) {

		if (spdmSlotStatusMap == null) {
			LOGGER.trace("spdmSlotStatusMap is null");
		}
		// The caller's map itself is stored, null included, and it replaces the initial empty map.
		// Later changes the caller makes to that map show through this field.
		final Map[] spdmSlotStatusMaps = { spdmSlotStatusMap };
		this.spdmSlotStatusMap = spdmSlotStatusMaps[0];
	}

}
