package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is final and keeps controller state filled in through setters. Most scalar fields are
 * volatile, while the collections are plain references.
 */
public final class CcodeAdapter extends Adapter implements FlashableAdapterIntf
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	// The specific features this adapter supports
	private CcodeAdapterFeatures features;

	// VPD (Vital Product Data) strings
	private String partNumber;
	private String FRU;
	private String batteryFRU;
	private String ecVersion;
	private BitSet supportedPerformanceModes;

	/**
	 * These status fields are volatile so that a value written by one thread is seen by readers on
	 * other threads. A pair of fields is not updated atomically.
	 */
	private volatile int superCapBUStatus;

	private volatile int superCapBUStorageStatus;

	private volatile int superCapBUFuelStatus;

	private volatile int superCapBUFuelCurrentTemp;

	private volatile int superCapBUFuelTempThreshold;

	private volatile boolean isSuperCap = false;

	private volatile boolean isSuperCapTempThreshold = false;

	private volatile int taskPriority;

	private volatile String vpdECVersion = null;
	private volatile String superCapSerialNumber = null;

	// OT Cache
	private volatile boolean waitForCacheRoom;
	private volatile int writeCachePercentage;

	// SSD Caching Variables
	private volatile String ssdCachingVersion = null;
	private volatile int verifyWriteSetting;
	private volatile int totalNumberOfGreenBackups;

	private volatile int survivalMode;
	private volatile int versionMatching;
	private volatile int writeCacheBypassThreshold;
	private volatile boolean temperatureSensorSupported;
	private volatile int unassignedPhysicalDriveCount;
	private volatile boolean ssdCachingRaid5WriteBackEnabled;
	private volatile int writeCachePolicyForConfiguredDrives;
	private volatile int writeCachePolicyForUnconfiguredDrives;
	private volatile int writeCachePolicyForHBADrives;
	private volatile boolean survivalModeConfigurable;

	private volatile String wwn = null;

	/**
	 * Starts as an empty map, so it is non-null until a setter stores null.
	 */
	Map<Integer, RaidEvent> warningAndErrorEventMap = new HashMap<Integer, RaidEvent>();
	private List<TemperatureSensor> temperatureSensorList = new ArrayList<TemperatureSensor>();

	private volatile int transformationCacheSize;

	//Supports get and put interfaces for Discovery_protocol feature
	private volatile boolean supportsGetCurrentDiscoveryProtocol;
	private volatile boolean supportsGetDefaultDiscoveryProtocol;
	private volatile boolean supportsGetnextRebootForDiscoveryProtocol;
	private volatile boolean supportsSetnextRebootForDiscoveryProtocol;

	// Write cache size
	private volatile int writeCacheSize;

	private volatile int systemVendorID;
	private volatile int systemDeviceID;
	private volatile int subSystemVendorID;
	private volatile int subSystemDeviceID;
	private volatile boolean takingSEDOwnershipOnControllerApplicable;
	private volatile int uefiHealthReportingMode;
	
	/**
	 * Starts empty, so it is non-null until setSpdmValidAndSealedSlotStatusList is given null.
	 */
	private List<String> spdmValidAndSealedSlotStatusList = new ArrayList<String>();

	private volatile String spdmVersion;

	/**
	 * Keeps the caller's list reference and replaces the empty list created at construction. Null
	 * is stored after a trace, so readers must allow for a null list.
	 */
	public void setSpdmValidAndSealedSlotStatusList(List<String> spdmValidAndSealedSlotStatusList) {
		if(spdmValidAndSealedSlotStatusList == null)
			LOGGER.trace("spdmValidAndSealedSlotStatusList is null");
		this.spdmValidAndSealedSlotStatusList = spdmValidAndSealedSlotStatusList;
	}
	
	/**
	 * The field is cleared first and then set only for a non-null argument. The end state always
	 * equals the argument. Because the field is volatile, another thread may briefly read null
	 * between the two writes.
	 */
	public void setSpdmVersion(String spdmVersion) {
		this.spdmVersion = null;
		if(spdmVersion != null)
			this.spdmVersion = spdmVersion;
		return;
	}
	
	/**
	 * Setters of this form write only when the value differs. The final value is the same as with
	 * a plain assignment; only a redundant volatile write is skipped.
	 */
	public void setSSDCachingRaid5WriteBackEnabled(boolean ssdCachingRaid5WriteBackEnabled)
	{	
		if (this.ssdCachingRaid5WriteBackEnabled != ssdCachingRaid5WriteBackEnabled) {
			this.ssdCachingRaid5WriteBackEnabled = ssdCachingRaid5WriteBackEnabled;
		}
	}

	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setSsdCachingVersion(String ssdCachingVersion) {
		this.ssdCachingVersion = null;
		if (ssdCachingVersion != null)
			this.ssdCachingVersion = ssdCachingVersion;
		return;
	}
	public void setSubSystemDeviceID(int subSystemDeviceID) {
		if(this.subSystemDeviceID != subSystemDeviceID) 
		{
			this.subSystemDeviceID = subSystemDeviceID;
		}
	}

	public void setSubSystemVendorID(int subSystemVendorID) {
		if(this.subSystemVendorID != subSystemVendorID) 
		{
			this.subSystemVendorID = subSystemVendorID;
		}
	}
	
	public void setSuperCap(boolean isSuperCap) 
	{
		if (this.isSuperCap != isSuperCap) 
		{
			this.isSuperCap = isSuperCap;
		}
	}

	public void setSuperCapBUFuelCurrentTemp(int superCapBUFuelCurrentTemp) 
	{
		if(this.superCapBUFuelCurrentTemp != superCapBUFuelCurrentTemp) 
		{
			this.superCapBUFuelCurrentTemp = superCapBUFuelCurrentTemp;
		}
	}

	public void setSuperCapBUFuelStatus(int superCapBUFuelStatus) 
	{
		if(this.superCapBUFuelStatus != superCapBUFuelStatus) 
		{
			this.superCapBUFuelStatus = superCapBUFuelStatus;
		}
	}

	public void setSuperCapBUFuelTempThreshold(int superCapBUFuelTempThreshold) 
	{
		if (this.superCapBUFuelTempThreshold != superCapBUFuelTempThreshold) 
		{
			this.superCapBUFuelTempThreshold = superCapBUFuelTempThreshold;
		}
	}
	public void setSuperCapBUStatus(int superCapBUStatus) 
	{
		if (this.superCapBUStatus != superCapBUStatus) 
		{
			this.superCapBUStatus = superCapBUStatus;
		}
	}

	public void setSuperCapBUStorageStatus(int superCapBUStorageStatus) 
	{
		if (this.superCapBUStorageStatus != superCapBUStorageStatus) 
		{
			this.superCapBUStorageStatus = superCapBUStorageStatus;
		}
	}

	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setSuperCapSerialNumber(String superCapSerialNumber) {
		this.superCapSerialNumber = null;
		if (superCapSerialNumber != null)
			this.superCapSerialNumber = superCapSerialNumber;
		return;
	}

	public void setSuperCapTempThreshold(boolean isSuperCapTempThreshold) 
	{
		if (this.isSuperCapTempThreshold != isSuperCapTempThreshold) 
		{
			this.isSuperCapTempThreshold = isSuperCapTempThreshold;
		}
	}
	/**
	 * Stores the caller's BitSet itself, not a copy, so later changes to it show through. Null is
	 * accepted and only traced.
	 */
	public void setSupportedPerformanceModes(BitSet supportedPerformanceModesIN) {
		if(supportedPerformanceModesIN == null)
			LOGGER.trace("supportedPerformanceModesIN is null");
		supportedPerformanceModes = supportedPerformanceModesIN;
	}	

	/**
	 * Only bits 0 to 62 are copied into the BitSet, so bit 63, the sign bit, is never set. A
	 * negative value is only traced: its low 63 bits are still kept, and bit 63 is dropped. For
	 * example, 5 (binary 101) sets bits 0 and 2.
	 */
	public void setSupportedPerformanceModes(long l) {
		if(l<0) {
			LOGGER.trace("l value is in negative");
		}
		BitSet b = new BitSet();
		for(int loop = 0; loop < 63; loop++) {
		      // The 1L literal keeps the shift in 64-bit arithmetic. An int 1 shifted by 32 or
		      // more would wrap and test a low bit again.
		      if ((l & (1L << loop)) != 0)
		         b.set(loop);
		}
		supportedPerformanceModes = b;
	}	
	public void setSupportsGetCurrentDiscoveryProtocol(boolean supportsGetCurrentDiscoveryProtocol) 
	{
		if (this.supportsGetCurrentDiscoveryProtocol != supportsGetCurrentDiscoveryProtocol) 
		{
			this.supportsGetCurrentDiscoveryProtocol = supportsGetCurrentDiscoveryProtocol;
		}
	}

	public void setSupportsGetDefaultDiscoveryProtocol(boolean supportsGetDefaultDiscoveryProtocol) 
	{
		if (this.supportsGetDefaultDiscoveryProtocol != supportsGetDefaultDiscoveryProtocol) 
		{
			this.supportsGetDefaultDiscoveryProtocol = supportsGetDefaultDiscoveryProtocol;
		}
	}

	public void setSupportsGetnextRebootForDiscoveryProtocol(boolean supportsGetnextRebootForDiscoveryProtocol) 
	{
		if (this.supportsGetnextRebootForDiscoveryProtocol != supportsGetnextRebootForDiscoveryProtocol) 
		{
			this.supportsGetnextRebootForDiscoveryProtocol = supportsGetnextRebootForDiscoveryProtocol;
		}
	}

	public void setSupportsSetnextRebootForDiscoveryProtocol(boolean supportsSetnextRebootForDiscoveryProtocol)
	{
		if (this.supportsSetnextRebootForDiscoveryProtocol != supportsSetnextRebootForDiscoveryProtocol) 
		{
			this.supportsSetnextRebootForDiscoveryProtocol = supportsSetnextRebootForDiscoveryProtocol;
		}
	}
	
	public void setSurvivalMode(int survivalMode) 
	{
		if (this.survivalMode != survivalMode) 
		{
			this.survivalMode = survivalMode;
		}
	}
	
	public void setSurvivalModeConfigurable(boolean survivalModeConfigurable) 
	{
		if (this.survivalModeConfigurable != survivalModeConfigurable) 
		{
			this.survivalModeConfigurable = survivalModeConfigurable;
		}
	}
	
	public void setSystemDeviceID(int systemDeviceID) {
		if(this.systemDeviceID != systemDeviceID) {
			this.systemDeviceID = systemDeviceID;
		}
	}
	public void setSystemVendorID(int systemVendorID) {
		if(this.systemVendorID != systemVendorID) {
			this.systemVendorID = systemVendorID;
		}
	}	
	public void setTakingSEDOwnershipOnControllerApplicable(boolean takingSEDOwnershipOnControllerApplicable) {
		if(this.takingSEDOwnershipOnControllerApplicable != takingSEDOwnershipOnControllerApplicable)
		{
			this.takingSEDOwnershipOnControllerApplicable = takingSEDOwnershipOnControllerApplicable;
		}
	}

	
	public void setTaskPriority(int taskPriority) {
		if (this.taskPriority != taskPriority)
			this.taskPriority = taskPriority;
	}

	/**
	 * Appends to the sensor list and ignores null. ArrayList.add always returns true, so the trace
	 * always runs for a non-null sensor. The same sensor can be added more than once, and nothing
	 * here ever removes sensors.
	 */
	public void setTemperatureSensor(TemperatureSensor sensor)
	{
		if((sensor) != null)
		{
			if( temperatureSensorList.add(sensor) == true)
				LOGGER.trace("Added the element");
		}
		return;
	}
	
	public void setTemperatureSensorSupport(boolean temperatureSensorSupport) {
		if (this.temperatureSensorSupported != temperatureSensorSupport) {
			this.temperatureSensorSupported = temperatureSensorSupport;
		}
	}
	
	public void setTotalNumberOfGreenBackups(int totalNumberOfGreenBackups)
	{
		if (this.totalNumberOfGreenBackups != totalNumberOfGreenBackups) 
			this.totalNumberOfGreenBackups = totalNumberOfGreenBackups;
	}
	public void setTransformationCacheSize(int transformationCacheSize) {
		if (this.transformationCacheSize != transformationCacheSize)
			this.transformationCacheSize = transformationCacheSize;
	}

	public void setUefiHealthReportingMode(int uefiHealthReportingMode) {
		if (this.uefiHealthReportingMode != uefiHealthReportingMode)
			this.uefiHealthReportingMode = uefiHealthReportingMode;
	}
	
	public void setUnassignedPhysicalDriveCount(int unassignedPhysicalDriveCount) {
		if (this.unassignedPhysicalDriveCount != unassignedPhysicalDriveCount) {
			this.unassignedPhysicalDriveCount = unassignedPhysicalDriveCount;
		}
	}
	
	public void setVerifyWriteSetting(int verifyWriteSetting)
	{
		if (this.verifyWriteSetting != verifyWriteSetting) 
		{
			this.verifyWriteSetting = verifyWriteSetting;
		}
		
	}
	public void setVersionMatching(int match) 
	{
		if(this.versionMatching != match)
			versionMatching = match;
	}
	
	public void setVPD(String partNumberIN, String FRUIN, String batteryFRUIN, String ecVersionIN) 
	{
		// Each VPD string is trimmed of leading and trailing whitespace, and a null argument
		// leaves that field null. All four fields are overwritten on every call.
		partNumber = (partNumberIN == null) ? null : partNumberIN.trim();
		FRU = (FRUIN == null) ? null : FRUIN.trim();
		batteryFRU = (batteryFRUIN == null) ? null :  batteryFRUIN.trim();
		ecVersion = (ecVersionIN == null) ? null : ecVersionIN.trim();
	}
	
	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setVpdECVersion(String vpdECVersion) 
	{
		this.vpdECVersion = null;

		if (vpdECVersion != null)
			this.vpdECVersion = vpdECVersion;

		return;
	}
	
	
	public void setWaitForCacheRoom(boolean waitForCacheRoom)
	{
		if (this.waitForCacheRoom != waitForCacheRoom)
			this.waitForCacheRoom = waitForCacheRoom;
	}
	
	/**
	 * Replaces the map reference, null included, after a trace. The field is package-private and
	 * not volatile, unlike most fields here.
	 */
	public void setWarningAndErrorEventMap(Map<Integer, RaidEvent> warningAndErrorEventMap) {
		if(warningAndErrorEventMap == null)
			LOGGER.trace("warningAndErrorEventMap is null");
		this.warningAndErrorEventMap = warningAndErrorEventMap;
	}
	
	public void setWriteCacheBypassThreshold(int writeCacheBypassThreshold)
	{
		if (this.writeCacheBypassThreshold != writeCacheBypassThreshold) {
			this.writeCacheBypassThreshold = writeCacheBypassThreshold;
		}
	}
	public void setWriteCachePercentage(int writeCachePercentage) {
		if (this.writeCachePercentage != writeCachePercentage) 
			this.writeCachePercentage = writeCachePercentage;
	}
	
	public void setWriteCachePolicyForConfiguredDrives(int writeCachePolicyForConfiguredDrives) 
	{
		if (this.writeCachePolicyForConfiguredDrives != writeCachePolicyForConfiguredDrives)
			this.writeCachePolicyForConfiguredDrives = writeCachePolicyForConfiguredDrives;
	}
	
	public void setWriteCachePolicyForHBADrives(int writeCachePolicyForHBADrives)
	{
		if (this.writeCachePolicyForHBADrives != writeCachePolicyForHBADrives)
			this.writeCachePolicyForHBADrives = writeCachePolicyForHBADrives;
	}

	public void setWriteCachePolicyForUnconfiguredDrives(int writeCachePolicyForUnconfiguredDrives) {
		if (this.writeCachePolicyForUnconfiguredDrives != writeCachePolicyForUnconfiguredDrives)
			this.writeCachePolicyForUnconfiguredDrives = writeCachePolicyForUnconfiguredDrives;
	}
	
	public void setWriteCacheSize(int writeCacheSize) {
		if (this.writeCacheSize != writeCacheSize)
			this.writeCacheSize = writeCacheSize;
	}

	/**
	 * Follows the same clear-then-set order as setSpdmVersion, with the same brief window where
	 * the field reads null.
	 */
	public void setWwn(String wwn) {
		this.wwn = null;

		if (wwn != null)
			this.wwn = wwn;

		return;
	}
	/**
	 * While adapter is in paused state, we should block all the actions.
	 * Returns false for this adapter.
	 * 
	 *	overrides Adapter
	 * */
	@Override
	public boolean shouldBlockAllActions() {
		return false;
	}

	/**
	 * checks this adapter for a feature that is supported but not keyed
	 *	param feature feature to check
	 *	return true if supported but not keyed, false otherwise 
	 */ 
	@Override
	public boolean supportedButNotKeyed ( int feature ) {
		// Feature codes are matched as raw ints. For a listed code, a getter result of -1 means
		// supported but not keyed. features must have been set before a listed code is checked, or
		// this throws NullPointerException.
		switch ( feature ) {
			case 114:
				return ( features.getSnapshot() == -1 );
			case 10:
				return ( features.getRaid1E() == -1 );
			case 29:
				return ( features.getRaid5EE() == -1 );
			case 100:
				return ( features.getRaid6() == -1 );
			case 119:
				return ( features.getRaid60() == -1 );
			case 59:
				return ( features.getCopyBack() == -1 );
			case 168:
				return ( features.getPerformanceMode() == -1 );
			case 152:
				return ( features.getRaid60RS() == -1 );
			case 151:
				return ( features.getRaid6RS() == -1 );
			// Unlisted codes return false without reading features.
			default:
				return false;
		}
	}
}
